/*
 * Tee colours, each with a numeric id from 1 to 5, a display label and a key string; the static
 * block indexes all five by id in a map.
 */
package com.tormezo.model2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TeeType  {

    GOLD(1,"Gold","teetype.gold"),
    BLACK(2,"Black","teetype.black"),
    BLUE(3,"Blue","teetype.blue"),
    WHITE(4,"White","teetype.white"),
    RED(5,"Red","teetype.red");
    
    private static Map<Integer, TeeType> byId = new HashMap<Integer, TeeType>();

    static{
        for (TeeType s : EnumSet.allOf(TeeType.class))
            byId.put(s.getId(), s);
    }

    private int id;
    private String label;
    private String key;

    private TeeType(int id, String label,String key) {
        this.id = id;
        this.label = label;
        this.key = key;
    }

    /**
     * Ids ascend with declaration order, from GOLD at 1 to RED at 5.
     */
    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
