/*
 * Friend relation states, each with a numeric id from 1 to 5, a display label such as "Unfriend"
 * or "Add Friend", and a key string; fromId reads a map filled once in the static block.
 */
package com.tormezo.model2;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum FriendType  {

    INVITE(1,"Accept","friendtype.invite"),
    REMOVEFRIEND(2,"Unfriend","friendtype.friends"),
    BLOCKED(3,"Blocked","friendtype.blocked"),
    PENDING(4,"Pending","friendtype.blocked"),
    ADDFRIEND(5,"Add Friend","friendtype.blocked");


    private static Map<Integer, FriendType> byId = new HashMap<Integer, FriendType>();

    static{
        for (FriendType s : EnumSet.allOf(FriendType.class))
            byId.put(s.getId(), s);
    }

    private int id;
    private String label;
    private String key;

    private FriendType(int id, String label,String key) {
        this.id = id;
        this.label = label;
        this.key = key;
    }

    /**
     * Returns null for any id other than 1–5, such as 0.
     */
    public static FriendType fromId(int id) {
        return byId.get(id);
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
