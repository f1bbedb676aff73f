/*
 * Eighteen numbered map markers, each linking an id to a drawable resource; fromId looks a marker
 * up through a map built when the enum loads.
 */
package com.tormezo.model2;

import com.tormezo.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum MapPoint
{
    
    /**
     * Each id equals the constant's ordinal plus one, so MAPPOINT1 has ordinal 0 and id 1.
     */
    MAPPOINT1(1, R.drawable.gps_mappoint01),
    MAPPOINT2(2, R.drawable.gps_mappoint02),
    MAPPOINT3(3, R.drawable.gps_mappoint03),
    MAPPOINT4(4, R.drawable.gps_mappoint04),
    MAPPOINT5(5, R.drawable.gps_mappoint05),
    MAPPOINT6(6, R.drawable.gps_mappoint06),
    MAPPOINT7(7, R.drawable.gps_mappoint07),
    MAPPOINT8(8, R.drawable.gps_mappoint08),
    MAPPOINT9(9, R.drawable.gps_mappoint09),
    MAPPOINT10(10, R.drawable.gps_mappoint10),
    MAPPOINT11(11, R.drawable.gps_mappoint11),
    MAPPOINT12(12, R.drawable.gps_mappoint12),
    MAPPOINT13(13, R.drawable.gps_mappoint13),
    MAPPOINT14(14, R.drawable.gps_mappoint14),
    MAPPOINT15(15, R.drawable.gps_mappoint15),
    MAPPOINT16(16, R.drawable.gps_mappoint16),
    MAPPOINT17(17, R.drawable.gps_mappoint17),
    MAPPOINT18(18, R.drawable.gps_mappoint18);

    private static Map<Integer, MapPoint> byId = new HashMap<Integer, MapPoint>();

    static{
        for (MapPoint s : EnumSet.allOf(MapPoint.class))
            byId.put(s.getId(), s);
    }

    private int id;
    private int imageRes;

    private MapPoint(int id, int imageRes) {
        this.id = id;
        this.imageRes = imageRes;
    }

    /**
     * Returns null for ids outside 1–18, for example 0 or 19.
     */
    public static MapPoint fromId(int id) {
        return byId.get(id);
    }

    public int getId() {
        return id;
    }

    /**
     * Android drawable resource id for the marker image.
     */
    public int getImageRes() {
        return imageRes;
    }
}
