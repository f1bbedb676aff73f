/*
 * Golf equipment categories, each with a numeric id, a display label and a key string; a static
 * map built at class load lets fromId turn a stored id back into a constant.
 */
package com.tormezo.model2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum EquipmentType  {

    DRIVER(1,"Driver","equipmenttype.driver"),
    FAIRWAYWOOD(2,"Fairway Woods","equipmenttype.fairwaywood"),
    HYBRID(7,"Hybrids","equipmenttype.hybrids"),
    IRONS(3,"Iron Set","equipmenttype.irons"),
    WEDGE(4,"Wedge","equipmenttype.wedge"),
    PUTTER(5,"Putter","equipmenttype.putter"),
    BAG(6,"Golf Bag","equipmenttype.bag");

    private static Map<Integer, EquipmentType> byId = new HashMap<Integer, EquipmentType>();


    static{
        for (EquipmentType s : EnumSet.allOf(EquipmentType.class))
            byId.put(s.getId(), s);
    }

    private int id;
    private String label;
    private String key;

    private EquipmentType(int id, String label,String key) {
        this.id = id;
        this.label = label;
        this.key = key;
    }

    /**
     * Ids follow no declaration order (HYBRID is 7, IRONS 3); an id outside 1–7 returns null.
     */
    public static EquipmentType fromId(int id) {
        return byId.get(id);
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
