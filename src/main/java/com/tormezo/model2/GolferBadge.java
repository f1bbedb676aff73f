/*
 * Badges a golfer can hold, each with a numeric id from 1 to 5, a display name, title and
 * description key strings, and a drawable icon. fromId resolves ids through a map built at class
 * load, and getValues returns all five in declaration order.
 */
package com.tormezo.model2;

import com.tormezo.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum GolferBadge  {

    REVIEWER(1,"Trusted Reviewer","golferbadge.reviewer","golferbadge.reviewer.desc",R.drawable.user_badge_1),
    PROPLAYER(2,"Professional Golfer","golferbadge.proplayer","golferbadge.proplayer.desc",R.drawable.user_badge_2),
    COMMUNITYPRO(3,"Community Pro","golferbadge.communitypro","golferbadge.communitypro.desc",R.drawable.user_badge_3),
    PGA(4,"PGA","golferbadge.pga","golferbadge.pga.desc",R.drawable.user_badge_4),
    LPGA(5,"LPGA","golferbadge.lpga","golferbadge.lpga.desc",R.drawable.user_badge_5);

    /**
     * Same order as values(), but getValues returns this one shared array rather than a fresh
     * copy, so changes made by a caller persist.
     */
    private static GolferBadge[] VALUES = {REVIEWER,PROPLAYER,COMMUNITYPRO,PGA,LPGA};

    private static Map<Integer, GolferBadge> byId = new HashMap<Integer, GolferBadge>();

    static{
        for (GolferBadge s : EnumSet.allOf(GolferBadge.class))
            byId.put(s.getId(), s);
    }

    private int id;
    private String name;
    private int iconRes;
    private String titleKey;
    private String descKey;

    private GolferBadge(int id, String name,String titleKey,String descKey, int icon) {
        this.id = id;
        this.name = name;
        this.iconRes = icon;
        this.titleKey = titleKey;
        this.descKey = descKey;
    }

    /**
     * Returns null for an id outside 1–5.
     */
    public static GolferBadge fromId(int id) {
        return byId.get(id);
    }

    public static GolferBadge[] getValues() {
        return VALUES;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIconRes() {
        return iconRes;
    }
}
