/*
 * Holds the listing data of one golf club, including address, coordinates, costs, discounts,
 * payment settings and ratings, filled from a server JSON object and passed between components as
 * a Parcelable. loadFromJson maps server keys onto fields, while writeToParcel and the Parcel
 * constructor copy 23 values in the same order, so the two must change together. teeTimesAvailable
 * and index are not parcelled, so an unparcelled club reports false and 0 for them.
 */
package com.tormezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class containing information about a certain golf club
 */
public class ShortClub implements Parcelable {

    private String clubId;
    private String name;
    private String imageName;
    private String address;
    private double latitude;
    private double longitude;
    private String description;
    private String website;
    private String attributeString;

    private int fullCost;
    private int halfCost;
    private int fullDiscount;
    private int halfDiscount;
    private int favoriteClub;
    private int paymentType;
    private double paymentValue;

    private int overallRating;
    private int courseConditionRating;
    private int staffFriendlinessRating;
    private int valueRating;
    private int reviewCount;

    private String phoneNumber;

    private boolean teeTimesAvailable;

    private int index;

    /**
     * Copies a Parcelable array into a typed array of the same length; an element that is not a
     * ShortClub makes System.arraycopy throw ArrayStoreException, and a null list throws
     * NullPointerException.
     */
    public static ShortClub[] fromParcelables(Parcelable[] list) {
        ShortClub[] clubs = new ShortClub[list.length];
        System.arraycopy(list, 0, clubs, 0, list.length);
        return clubs;
    }

    /**
     * Package-private; reads in exactly the order writeToParcel writes, e.g. imagePath fourth,
     * between imageName and address. Reordering either side would shift every later value into the
     * wrong field.
     */
    ShortClub(Parcel parcel) {
        this.clubId = parcel.readString();
        this.name = parcel.readString();
        this.imageName = parcel.readString();
        this.imagePath = parcel.readString();
        this.address = parcel.readString();

        this.latitude = parcel.readDouble();
        this.longitude = parcel.readDouble();

        this.description = parcel.readString();
        this.phoneNumber = parcel.readString();
        this.website = parcel.readString();
        this.attributeString = parcel.readString();

        this.fullCost = parcel.readInt();
        this.halfCost = parcel.readInt();

        this.fullDiscount = parcel.readInt();
        this.halfDiscount = parcel.readInt();
        this.favoriteClub = parcel.readInt();

        this.paymentType = parcel.readInt();
        this.paymentValue = parcel.readDouble();

        this.overallRating = parcel.readInt();
        this.courseConditionRating = parcel.readInt();
        this.staffFriendlinessRating = parcel.readInt();
        this.valueRating = parcel.readInt();

        this.reviewCount = parcel.readInt();

    }

    /**
     * Leaves strings null, numbers 0 and teeTimesAvailable false until loadFromJson is called.
     */
    public ShortClub() {

    }

    private String imagePath;

    public ShortClub(JSONObject json, int index) {
        this.loadFromJson(json, index);
    }

    /**
     * Can also refill an existing club. Server keys differ from field names, e.g. lat and lng for
     * the coordinates. A missing or mistyped key stops at that point: earlier fields are
     * overwritten, later ones keep their old values, and index is assigned last, so it changes
     * only when every key was read.
     */
    public void loadFromJson(JSONObject json, int index) {
        try {
            clubId = json.getString("id");
            name = json.getString("name");

            imageName = json.getString("imageName");
            address = json.getString("address");
            imagePath = json.getString("imagePath");
            latitude = json.getDouble("lat");
            longitude = json.getDouble("lng");
            description = json.getString("description");
            phoneNumber = json.getString("phoneNumber");
            website = json.getString("website");
            attributeString = json.getString("attributeString");

            fullCost = json.getInt("costFull");
            halfCost = json.getInt("costHalf");

            fullDiscount = json.getInt("discountFull");
            halfDiscount = json.getInt("discountHalf");
            // Kept as an int flag read from isFavoriteClub, not as a boolean.
            favoriteClub = json.getInt("isFavoriteClub");

            paymentType = json.getInt("paymentType");
            paymentValue = json.getDouble("paymentValue");

            overallRating = json.getInt("ratingOverall");
            courseConditionRating = json.getInt("ratingCourseCondition");
            staffFriendlinessRating = json.getInt("ratingStaffFriendliness");
            valueRating = json.getInt("ratingValue");

            reviewCount = json.getInt("reviewCount");

            // Read from JSON only; writeToParcel does not carry it.
            teeTimesAvailable = json.getBoolean("hasTeetimes");
            this.index = index;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isTeeTimesAvailable() {
        return teeTimesAvailable;
    }

    public String getClubId() {
        return clubId;
    }

    public String getName() {
        return name;
    }

    public String getImageName() {
        return imageName;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public String getAddress() {
        return address;
    }

    public String getImagePath() {
        return imagePath;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getWebsite() {
        return website;
    }

    public String getAttributeString() {
        return attributeString;
    }

    public int getFullCost() {
        return fullCost;
    }

    public int getHalfCost() {
        return halfCost;
    }

    public int getFullDiscount() {
        return fullDiscount;
    }

    public int getHalfDiscount() {
        return halfDiscount;
    }

    public int getFavoriteClub() {
        return favoriteClub;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public double getPaymentValue() {
        return paymentValue;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns the club name, null if nothing was loaded.
     */
    public String toString() {
        return this.name;
    }

    public int getOverallRating() {
        return overallRating;
    }

    public int getCourseConditionRating() {
        return courseConditionRating;
    }

    public int getStaffFriendlinessRating() {
        return staffFriendlinessRating;
    }

    /**
     * Required by the Parcelable contract as a public static field named CREATOR.
     */
    public static final Parcelable.Creator<ShortClub> CREATOR = new ShortClubCreator();

    /**
     * flags is ignored. Writes 23 values; adding a field needs a matching read at the same
     * position in the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clubId);
        dest.writeString(this.name);
        dest.writeString(this.imageName);
        dest.writeString(this.imagePath);
        dest.writeString(this.address);

        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);

        dest.writeString(this.description);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.website);
        dest.writeString(this.attributeString);

        dest.writeInt(this.fullCost);
        dest.writeInt(this.halfCost);

        dest.writeInt(this.fullDiscount);
        dest.writeInt(this.halfDiscount);
        dest.writeInt(this.favoriteClub);

        dest.writeInt(this.paymentType);
        dest.writeDouble(this.paymentValue);

        dest.writeInt(this.overallRating);
        dest.writeInt(this.courseConditionRating);

        dest.writeInt(this.staffFriendlinessRating);
        dest.writeInt(this.valueRating);
        dest.writeInt(this.reviewCount);
    }

    public int getValueRating() {
        return valueRating;
    }

    public int getReviewCount() {
        return reviewCount;
    }
}
