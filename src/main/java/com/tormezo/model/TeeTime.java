package com.tormezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A class encapsulating a tee time
 */
public class TeeTime implements Parcelable {

    private String teeTimeId;
    private String startTime;
    private String endTime;
    private String bookingCode;
    private String playerNames;
    private List<String> players;
    /**
     * Public, so it can be changed without setPlayerCount.
     */
    public int playerCount;
    private double price;
    private double fee;
    private int holes;
    private String cartType;
    private int ratingLevel;
    private String reservationId;
    private String courseName;
    private String tier;
    private String zone;
    private String region;

    private String tag;

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPlayerCount(int playerCount) {
        this.playerCount = playerCount;
    }


    private int openSlots;
    private String notes;
    private double discount;

    public TeeTime(Parcel in) {
        readFromParcel(in);
    }

    public TeeTime() {

    }

    /**
     * Reads twelve fields in writeToParcel's order. players, openSlots, notes, discount,
     * courseName, tier, zone, region and tag are not parcelled and come back null or 0.
     */
    public void readFromParcel(Parcel parcel) {
        this.teeTimeId = parcel.readString();
        this.startTime = parcel.readString();
        this.endTime = parcel.readString();
        this.bookingCode = parcel.readString();
        this.playerNames = parcel.readString();
        this.playerCount = parcel.readInt();
        this.price = parcel.readDouble();
        this.fee = parcel.readDouble();
        this.holes = parcel.readInt();
        this.cartType = parcel.readString();
        this.ratingLevel = parcel.readInt();
        this.reservationId = parcel.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild instances. It is typed but backed by a raw creator.
     */
    public static final Parcelable.Creator<TeeTime> CREATOR = new TeeTimeCreator();


    public String getTeeTimeId() {
        return teeTimeId;
    }

    public void setTeeTimeId(String id) {
        this.teeTimeId = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String s) {
        this.startTime = s;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setOpenSlots(int slots) {
        this.openSlots = slots;
    }

    public void setEndTime(String e) {
        this.endTime = e;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public void setBookingCode(String s) {
        this.bookingCode = s;
    }

    public String getPlayerNames() {
        return playerNames;
    }

    public void setPlayerNames(String playerNames) {
        this.playerNames = playerNames;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String n) {
        this.notes = n;
    }

    public double getPrice() {
        return price;
    }


    public void setCartType(String s) {
        this.cartType = s;
    }

    public int getPlayerCount() {
        return playerCount;
    }

    public void setCourseName(String s) {
        this.courseName = s;
    }

    public double getFee() {
        return fee;
    }

    public void setRegion(String s) {
        this.region = s;
    }

    public int getHoles() {
        return holes;

    }

    public void setZone(String s) {
        this.zone = s;
    }

    public String getCartType() {
        return cartType;
    }

    public void setTier(String s) {
        this.tier = s;
    }

    public int getRatingLevel() {
        return ratingLevel;
    }

    public void setTag(String s) {
        this.tag = s;
    }

    public int getOpenSlots() {
        return openSlots;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up here.
     */
    public void setPlayers(List<String> playerNames) {
        this.players = playerNames;
    }

    public String getCourseName() {
        return courseName;
    }

    public List<String> getPlayers() {
        return players;
    }

    public String getRegion() {
        return region;
    }

    public String getZone() {
        return zone;
    }

    public void setHoles(int holes) {
        this.holes = holes;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Order must match readFromParcel exactly. Adding a field means adding it to both methods at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.teeTimeId);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.bookingCode);
        dest.writeString(this.playerNames);
        dest.writeInt(this.playerCount);
        dest.writeDouble(this.price);
        dest.writeDouble(this.fee);
        dest.writeInt(this.holes);
        dest.writeString(this.cartType);
        dest.writeInt(this.ratingLevel);
        dest.writeString(this.reservationId);
    }

    public void setRatingLevel(int i) {
        this.ratingLevel = i;
    }

    public void setReservationId(String s) {
        this.reservationId = s;
    }

    public String getReservationId() {
        return this.reservationId;
    }
}
