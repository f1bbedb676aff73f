/*
 * Shot shapes in two sets: seven base shapes with ids 1–7, and matching dark variants whose id is
 * the base id times ten plus one. Each constant holds a label, a large drawable and a small
 * drawable. fromId resolves ids through a map built at class load.
 */
package com.tormezo.model2;

import com.tormezo.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ShotType  {

    HOOK(1,"Hook", R.drawable.hook,R.drawable.hooksmall),
    PULL(2,"Pull",R.drawable.pull,R.drawable.pullsmall),
    DRAW(3,"Draw",R.drawable.draw,R.drawable.drawsmall),
    HIT(4,"Hit",R.drawable.hit,R.drawable.hitsmall),
    PUSH(5,"Push",R.drawable.push,R.drawable.pushsmall),
    CUT(6,"Cut",R.drawable.cut,R.drawable.cutsmall),
    SLICE(7,"Slice",R.drawable.slice,R.drawable.slicesmall),

    /**
     * Dark variants use the "active" large drawable but share the base shape's small drawable; for
     * example CUT has id 6 and CUT_DARK has id 61, so fromId(61) returns CUT_DARK.
     */
    HOOK_DARK(11,"Hook", R.drawable.hookactive,R.drawable.hooksmall),
    PULL_DARK(21,"Pull",R.drawable.pullactive,R.drawable.pullsmall),
    DRAW_DARK(31,"Draw",R.drawable.drawactive,R.drawable.drawsmall),
    HIT_DARK(41,"Hit",R.drawable.hitactive,R.drawable.hitsmall),
    PUSH_DARK(51,"Push",R.drawable.pushactive,R.drawable.pushsmall),
    CUT_DARK(61,"Cut",R.drawable.cutactive,R.drawable.cutsmall),
    SLICE_DARK(71,"Slice",R.drawable.sliceactive,R.drawable.slicesmall);

    private static Map<Integer, ShotType> byId = new HashMap<Integer, ShotType>();

    static{
        for (ShotType s : EnumSet.allOf(ShotType.class))
            byId.put(s.getId(), s);
    }

    private int id;
    private String label;
    private int imageRes;
    private int smallImageRes;

    private ShotType(int id, String label,int imageRes,int smallImageRes) {
        this.id = id;
        this.label = label;
        this.imageRes = imageRes;
        this.smallImageRes = smallImageRes;
    }

    /**
     * Returns null for ids in neither set, such as 8 or 10.
     */
    public static ShotType fromId(int id) {
        return byId.get(id);
    }

    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getSmallImageRes() {
        return smallImageRes;
    }
}
