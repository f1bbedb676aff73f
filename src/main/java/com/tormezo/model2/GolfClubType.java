/*
 * Individual golf clubs, each with a numeric id, a label, a key string and a short code such as
 * "7I" or "PW". Two lookups turn stored values back into constants. fromId goes through a map
 * built at class load, and fromShortLabel scans every constant.
 */
package com.tormezo.model2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum GolfClubType  {

    DRIVER(4,"Driver","golfclubtype.driver","1W"),
    WOODS3(15,"Woods 3","golfclubtype.woods3","3W"),
    WOODS5(16,"Woods 5","golfclubtype.woods5","5W"),
    HYBRID3(12,"Hybrid 3","golfclubtype.hybrid3","3H"),
    HYBRID4(13,"Hybrid 4","golfclubtype.hybrid4","4H"),
    HYBRID5(14,"Hybrid 5","golfclubtype.hybrid5","5H"),
    IRON3(5,"Iron 3","golfclubtype.iron3","3I"),
    IRON4(6,"Iron 4","golfclubtype.iron4","4I"),
    IRON5(7,"Iron 5","golfclubtype.iron5","5I"),
    IRON6(8,"Iron 6","golfclubtype.iron6","6I"),
    IRON7(9,"Iron 7","golfclubtype.iron7","7I"),
    IRON8(10,"Iron 8","golfclubtype.iron8","8I"),
    IRON9(11,"Iron 9","golfclubtype.iron9","9I"),
    SANDWEDGE(2,"Sandwedge","golfclubtype.sandwedge","SW"),
    PITCHINGWEDGE(3,"Pitchingwedge","golfclubtype.pitchingwedge","PW"),
    PUTTER(1,"Putter","golfclubtype.putter","P");

    private static Map<Integer, GolfClubType> byId = new HashMap<Integer, GolfClubType>();

    static{
        for (GolfClubType s : EnumSet.allOf(GolfClubType.class))
            byId.put(s.getId(), s);
    }

    /**
     * Ids run 1–16 but not in declaration order; PUTTER, declared last, has id 1.
     */
    private int id;
    private String label;
    private String key;
    /**
     * Short code of at most two characters; PUTTER's is the single letter "P".
     */
    private String shortLabel;

    private GolfClubType(int id, String label, String key,String shortLabel) {
        this.id = id;
        this.label = label;
        this.key = key;
        this.shortLabel = shortLabel;
    }

    public static GolfClubType fromId(int id) {
        return byId.get(id);
    }

    /**
     * Matches case-sensitively in declaration order and returns null when nothing matches: "7I"
     * gives IRON7, while "7i" or a null argument gives null.
     */
    public static GolfClubType fromShortLabel(String shortLabel)
    {
       for(GolfClubType gc : GolfClubType.values())
           if(gc.getShortLabel().equals(shortLabel))
               return gc;
        return null;
    }

    public int getId() {
        return id;
    }

    public String getShortLabel() {
        return shortLabel;
    }
}
