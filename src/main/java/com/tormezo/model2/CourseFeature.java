/*
 * Catalogue of golf course, club and tee-time features, each carrying a numeric id, a display
 * label, a key string and a drawable resource id. Ids fall into three ranges: 1–15 for course
 * traits, 1001–1017 for club amenities and 10001–10011 for items labelled as included. A static id
 * map, built once when the enum loads, backs fromId. parseList uses fromId to turn a
 * comma-separated id string into constants. Two getters hand callers the club and included groups
 * as fixed arrays.
 */
package com.tormezo.model2;

import com.tormezo.R;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum CourseFeature  {

    NIGHT_GOLF(1,"Night Golfing Available","att.course.nightgolf", R.drawable.nightgolfing),
    FAIRWAY_WIDE(2,"Fairway Wide","att.course.fairway.wide", R.drawable.fairwide),
    FAIRWAY_NORMAL(3,"Fairway Normal","att.course.fairway.normal", R.drawable.fairwaynormal),
    FAIRWAY_NARROW(4,"Fairway Narrow","att.course.fairway.narrow", R.drawable.fairwaynarrow),
    HARZARD_WATER(5,"Water Hazards","att.course.hazard.water", R.drawable.waterhazards),
    HARZARD_SAND(6,"Sand Hazards","att.course.hazard.sand", R.drawable.sandhazards),
    SLOPE_MIN(10,"Slope 55-88n","att.course.slope.min", R.drawable.slope5558),
    SLOPE_AVG(12,"Slope 89-122","att.course.slope.avg", R.drawable.slope89122),
    SLOPE_MAX(13,"Slope 123-155","att.course.slope.max", R.drawable.slope123155),
    LENGTH_LONG(14,"Course Length Long","att.course.length.long", R.drawable.courselengthlong),
    LENGTH_AVG(15,"Course Length Average","att.course.length.average", R.drawable.courselengthaverage),

    CADDY(1001,"Caddy Available","att.club.caddy", R.drawable.caddy),
    GOLF_CART(1002,"Golf Carts Available","att.club.golfcart", R.drawable.golfcarts),
    PULL_CART(1003,"Pull Carts Available","att.club.pullcart", R.drawable.pullcarts),
    DRIVING(1004,"Driving Range Available","att.club.driving", R.drawable.drivingrange),
    NIGHT_GOLF2(1005,"Night Golfing Available","att.club.nightgolf", R.drawable.nightgolfing),
    GPS(1006,"GPS Available","att.club.gps", R.drawable.gps_available),
    LOCKER(1007,"Lockers Onsite","att.club.locker", R.drawable.lockersonsite),
    DINING(1008,"Dining Onsite","att.club.dining", R.drawable.diningonsite),
    RENTAL(1009,"Golf Club Rental Available","att.club.rental", R.drawable.golfclubrental),
    FITTING(1010,"Golf Club Fitting Available","att.club.rental", R.drawable.golfclubfitting),
    PROSHOP(1011,"Pro Shop Available","att.club.proshop", R.drawable.proshop),
    LESSONS(1012,"Lessons Available","att.club.lessons", R.drawable.lessons),
    RECEPTIONS(1013,"Receptions Available","att.club.receptions", R.drawable.receptions),
    LODGING(1014,"Lodging Available","att.club.lodging", R.drawable.lodging),
    PUTTING(1015,"Putting Green Available","att.club.putting", R.drawable.puttinggreen),
    CHIPPING(1016,"Chipping Green Available","att.club.chipping", R.drawable.chippinggreen),
    PRACTICE(1017,"Practice Green Available","att.club.practice", R.drawable.practicegreen),

    CADDY_INCLUDED(10001,"Caddy Included","att.tt.caddy", R.drawable.caddy01),
    GOLF_CART_INLCUDED(10002,"Golf Cart Included","att.tt.golfcart", R.drawable.golfcart01),
    PULL_CART_INLCUDED(10003,"Pull Cart Included","att.tt.pullcart", R.drawable.pullcart01),
    DRIVING_INLCUDED(10004,"Driving Range Balls Included","att.tt.driving", R.drawable.drivingrange02),
    GPS_INLCUDED(10005,"GPS Included","att.tt.gps", R.drawable.gps_included),
    LOCKER_INLCUDED(10006,"Locker Access Included","att.tt.locker", R.drawable.lockeraccess01),
    BREAKFAST_INLCUDED(10007,"Breakfast Included","att.tt.breakfast", R.drawable.food),
    LUNCH_INLCUDED(10008,"Lunch Included","att.tt.lunch", R.drawable.food),
    DINNER_INLCUDED(10009,"Dinner Included","att.tt.dinner", R.drawable.food),
    DRINK__INLCUDED(10010,"Drink Included","att.tt.drink", R.drawable.drink),
    TAX_INLCUDED(10011,"Tax Included","att.tt.tax", R.drawable.tax);

    /**
     * getClubFeatures returns this same array object, so a caller writing into it changes what
     * every later caller sees.
     */
    private static CourseFeature[] clubFeatures = {CADDY,GOLF_CART,PULL_CART,DRIVING,GPS,LOCKER,DINING,RENTAL,FITTING,PROSHOP,LESSONS,RECEPTIONS,LODGING,PUTTING,CHIPPING,PRACTICE};

    private static CourseFeature[] includedFeatures = {CADDY_INCLUDED,GOLF_CART_INLCUDED,PULL_CART_INLCUDED,DRIVING_INLCUDED,GPS_INLCUDED,LOCKER_INLCUDED,BREAKFAST_INLCUDED,LUNCH_INLCUDED,DINNER_INLCUDED,DRINK__INLCUDED,TAX_INLCUDED};

    private static CourseFeature[] courseFeatures = {NIGHT_GOLF,FAIRWAY_WIDE,FAIRWAY_NORMAL,FAIRWAY_NARROW,HARZARD_WATER,HARZARD_SAND,SLOPE_MIN,SLOPE_AVG,SLOPE_MAX,LENGTH_LONG,LENGTH_AVG};

    /**
     * Filled only by the static block below; ids are unique across all constants, so each id maps
     * to exactly one feature.
     */
    private static Map<Integer, CourseFeature> byId = new HashMap<Integer, CourseFeature>();

    static{
        // Runs after every constant and the map above exist, because an enum constructor may not
        // touch a non-constant static field; a repeated id would let the later constant in
        // declaration order replace the earlier one.
        for (CourseFeature s : EnumSet.allOf(CourseFeature.class))
            byId.put(s.getId(), s);
    }

    /**
     * Unique lookup key used by byId and by the strings parseList reads.
     */
    private int id;
    private String label;
    private String key;
    /**
     * Android drawable resource id; several constants share one drawable, such as the three meal
     * items using R.drawable.food.
     */
    private int iconRes;

    private CourseFeature(int id, String label,String key, int icon) {
        this.id = id;
        this.label = label;
        this.key = key;
        this.iconRes = icon;
    }

    /**
     * Returns null for an id no constant has, for example 7 or 1018.
     */
    public static CourseFeature fromId(int id) {
        return byId.get(id);
    }

    public static CourseFeature[] getClubFeatures() {
        return clubFeatures;
    }

    /**
     * Splits on commas and maps each token by position, so the result has one slot per token. A
     * literal "null" token or an unknown id leaves a null slot: "1,null,1002" gives [NIGHT_GOLF,
     * null, GOLF_CART]. The empty check matters because splitting "" yields one empty token that
     * parseInt would reject. A token with spaces or an empty middle token, as in "1,,2", makes
     * Integer.parseInt throw NumberFormatException. Trailing commas are dropped by String.split,
     * so "5," gives one element.
     */
    public static CourseFeature[] parseList(String str)
    {
        CourseFeature[] ids;

           if(str==null || str.length() == 0)
               ids = new CourseFeature[0];
           else  {
               String[] g = str.split(",");
               ids = new CourseFeature[g.length];
               for(int i=0;i<g.length;i++)
                   if(!g[i].equals("null"))
                   ids[i] =CourseFeature.fromId(Integer.parseInt(g[i]));
           }
        return ids;
    }

    public static CourseFeature[] getIncludedFeatures() {
        return includedFeatures;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }
}
