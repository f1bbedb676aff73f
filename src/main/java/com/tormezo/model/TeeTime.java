/*
 * Holds one tee time: club and course identity, date and time, hole prices, open slots, notes,
 * players and booking and payment details, all set through setters. Only part of it survives
 * parcelling: writeToParcel and readFromParcel move the same values in the same order, and
 * TeeTimeCreator rebuilds objects through the Parcel constructor. Fields outside that set must be
 * filled again on the receiving side.
 */
package com.tormezo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A class encapsulating a tee time
 */
public class TeeTime implements Parcelable {

    private String clubName;
    private String clubId;
    private String courseName;
    private String courseId;
    private String date;
    /**
     * setPlayers stores the caller's list itself, so later changes to that list show here.
     */
    private List<String> players;
    /**
     * Public, so it can be changed without setTypeCode.
     */
    public int typeCode;
    private double halfHolesPrice;
    private double fullHolesPrice;
    private int slots;
    private String publicNotes;
    private int lastPage;
    private String attributes;
    private String phoneNumber;
    /**
     * Kept as text, like confirmationId and piId, and not parcelled.
     */
    private String creditUsed;
    private String confirmationId;
    private String address;

    private String piId;

    public void setHalfHolesPrice(double halfHolesPrice) {
        this.halfHolesPrice = halfHolesPrice;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }


    /**
     * Separate from typeCode; set through setPriceType and not parcelled.
     */
    private int priceType;
    private String time;
    private double paymentAmount;

    /**
     * The parcel must be positioned at data written by writeToParcel, since reading starts at its
     * current position.
     */
    public TeeTime(Parcel in) {
        readFromParcel(in);
    }

    public TeeTime() {

    }

    /**
     * Reads twelve fields in writeToParcel's order. players, priceType, time, paymentAmount,
     * phoneNumber, creditUsed, confirmationId, address and piId are not parcelled and come back
     * null or 0.
     */
    public void readFromParcel(Parcel parcel) {
        this.clubName = parcel.readString();
        this.clubId = parcel.readString();
        this.courseName = parcel.readString();
        this.courseId = parcel.readString();
        this.date = parcel.readString();
        this.typeCode = parcel.readInt();
        this.halfHolesPrice = parcel.readDouble();
        this.fullHolesPrice = parcel.readDouble();
        this.slots = parcel.readInt();
        this.publicNotes = parcel.readString();
        this.lastPage = parcel.readInt();
        this.attributes = parcel.readString();
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR field required by Parcelable; TeeTimeCreator builds each object with new
     * TeeTime(Parcel).
     */
    public static final Parcelable.Creator<TeeTime> CREATOR = new TeeTimeCreator();


    public String getClubName() {
        return clubName;
    }

    /**
     * The argument is stored as clubName.
     */
    public void setClubName(String id) {
        this.clubName = id;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String s) {
        this.clubId = s;
    }

    public String getCourseName() {
        return courseName;
    }

    /**
     * The argument is stored as priceType, not slots.
     */
    public void setPriceType(int slots) {
        this.priceType = slots;
    }

    public void setCourseName(String e) {
        this.courseName = e;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String s) {
        this.courseId = s;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String n) {
        this.time = n;
    }

    public double getHalfHolesPrice() {
        return halfHolesPrice;
    }


    public void setPublicNotes(String s) {
        this.publicNotes = s;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setPhoneNumber(String s) {
        this.phoneNumber = s;
    }

    public double getFullHolesPrice() {
        return fullHolesPrice;
    }

    public void setAddress(String s) {
        this.address = s;
    }

    public int getSlots() {
        return slots;

    }

    public void setConfirmationId(String s) {
        this.confirmationId = s;
    }

    public String getPublicNotes() {
        return publicNotes;
    }

    public void setCreditUsed(String s) {
        this.creditUsed = s;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setPiId(String s) {
        this.piId = s;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPlayers(List<String> playerNames) {
        this.players = playerNames;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<String> getPlayers() {
        return players;
    }

    public String getAddress() {
        return address;
    }

    public String getConfirmationId() {
        return confirmationId;
    }

    public void setSlots(int slots) {
        this.slots = slots;
    }

    public void setFullHolesPrice(double fullHolesPrice) {
        this.fullHolesPrice = fullHolesPrice;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    /**
     * The flags argument is unused. Each write pairs with the read at the same position in
     * readFromParcel; for example, swapping the two writeDouble calls would load the full price
     * into halfHolesPrice on the other side.
     */
    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(this.clubName);
        dest.writeString(this.clubId);
        dest.writeString(this.courseName);
        dest.writeString(this.courseId);
        dest.writeString(this.date);
        dest.writeInt(this.typeCode);
        dest.writeDouble(this.halfHolesPrice);
        dest.writeDouble(this.fullHolesPrice);
        dest.writeInt(this.slots);
        dest.writeString(this.publicNotes);
        dest.writeInt(this.lastPage);
        dest.writeString(this.attributes);
    }

    /**
     * lastPage is parcelled, so a value set here reaches the receiving side.
     */
    public void setLastPage(int i) {
        this.lastPage = i;
    }

    public void setAttributes(String s) {
        this.attributes = s;
    }

    public String getAttributes() {
        return this.attributes;
    }
}
