/*
 * Holds one booking read from a server JSON object. The JSON constructor calls parseJson, which
 * fills fields key by key in a fixed order and turns the "date" milliseconds into display text
 * through DateUtil. Setters can replace the booking date, display date and club name after
 * parsing, and toString joins club name and booking date with two spaces.
 */
package com.tormezo.model;

import com.tormezo.utils.DateUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class BookingSummary {
    private int bookingTypeCode;
    private String courseId;
    private String golferUserId;
    private String displayDate;
    private String misc;
    private String courseName;
    private String identifier;
    /**
     * Filled from the "displayPlayers" key.
     */
    private String reservedFor;
    private String playTime;
    private String label3;
    private String clubName;
    /**
     * Held as text, not as an int.
     */
    private String numPlayers;
    private int hour;
    private String cancelReason;
    private String bookingId;
    private String externalId;
    private String label4;
    private String phoneNumber;
    private String confirmText;
    private int bookingStatusCode;
    private String label2;
    /**
     * Already-formatted text rather than the raw milliseconds.
     */
    private String bookingDate;
    private String teetimeId;
    private String golferName;
    private int holeTypeCode;
    private String error;
    
	   /**
	    * All fields stay null or 0 until the setters are called.
	    */
	   public BookingSummary() {}
	   public BookingSummary(JSONObject json) {
	        // A failed parse is swallowed inside parseJson, so construction always succeeds,
	        // possibly with fields left null or 0.
	        parseJson(json);
	    }
    public String getBookingId() {
		return bookingId;
	}
	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}
	/**
	 * The cancel reason, error and misc texts may be absent and are then null. Any other missing
	 * key stops parsing at that point, leaving later fields at their previous values. "name1" is
	 * not read.
	 */
	public void parseJson(JSONObject json) {
        try {
            this.bookingId = json.getString("encryptedId");
            this.bookingStatusCode = json.getInt("bookingStatusTypeCode");
            this.bookingTypeCode = json.getInt("bookingTypeCode");
            // "date" must be a number of milliseconds. DateUtil.formatMillis receives a
            // month-abbreviation, day, year, 12-hour time and AM/PM pattern.
            this.bookingDate = DateUtil.formatMillis(json.getLong("date"),"MMM dd, yyyy h:mm aa");
            this.externalId = json.getString("externalId");
            this.courseId = json.getString("encryptedCourseId");
            this.phoneNumber = json.getString("phoneNumber");
            // A null default makes an absent key yield null rather than an empty string.
            this.cancelReason = json.optString("cancelReasonText", null);
            this.reservedFor = json.getString("displayPlayers");
            this.golferName = json.getString("golferName");
            this.clubName=json.getString("clubName");
            this.holeTypeCode = json.getInt("holeTypeCode");
            // Read after several required keys, so any earlier missing key leaves displayDate
            // unset.
            this.displayDate=json.getString("displayDate");
            this.error = json.optString("error", null);
            this.hour = json.getInt("hour");
            this.teetimeId = json.getString("encryptedTeetimeId");
            this.misc = json.optString("misc", null); 
            this.confirmText = json.getString("confirmText");
            this.label3 = json.getString("name3");
            this.label4 = json.getString("name4");
            this.label2 = json.getString("name2");
            this.playTime=json.getString("playTime");
            this.numPlayers = json.getString("numPlayers");
            this.golferUserId = json.getString("encryptedGolfUserId");
            this.identifier = json.getString("identifier");
            this.courseName = json.getString("courseName");
        } catch(JSONException e) {
            // Nothing is rethrown, so the caller can only spot a partial parse by null or 0
            // fields.
            e.printStackTrace();
        }
    }
    
    /**
     * @return the bookingDate
     */
    public String getBookingDate() {
        return bookingDate;
    }

    /** The played date as the server shows it (displayDate). */
    public String getDatePlayed() {
        // Returns the parsed displayDate, or whatever setDisplayDate last stored.
        return displayDate;
    }

    /**
     * @param clubName the clubName to set
     */
    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    
    /**
     * @return the courseId
     */
    public String getCourseId() {
        return courseId;
    }
    public void setDisplayDate(String chosenDate) {
    	 this.displayDate = chosenDate;
		
	}
	public String getClubName() {
		return clubName;
	}
	 public String getCourseName() {
			return courseName;
		}
	
	/**
	 * Unset fields print as "null", so an unparsed object gives "null  null".
	 */
	public String toString() {
        return clubName + "  " + bookingDate;
    }
}
