package com.tormezo.model;

import com.tormezo.utils.DateUtil;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A booking built from a server JSON object.
 */
public class Booking {
    private int bookingTypeCode;
    private String courseId;
    private String golferUserId;
    private String displayDate;
    private String misc;
    private String courseName;
    private String identifier;
    private String displayPlayers;
    private String playTime;
    private String clubId;
    private String label3;
    private String clubName;
    private int numPlayers;
    private int hour;
    private String cancelReason;
    private String bookingId;
    private String externalId;
    private String label4;
    private String phoneNumber;
    private String confirmText;
    private int bookingStatusCode;
    private String label1;
    private String label2;
    private String bookingDate;
    private String playTimeText;
    private String teetimeId;
    private String golferName;
    private int holeTypeCode;
    private String error;
    
	/**
	 * @return the displayDate
	 */
	public String getDisplayDate() {
		return displayDate;
	}
	/**
	 * @return the courseName
	 */
	public String getCourseName() {
		return courseName;
	}
	/**
	 * @return the displayPlayers
	 */
	public String getDisplayPlayers() {
		return displayPlayers;
	}
	/**
	 * @return the playTime
	 */
	public String getPlayTime() {
		return playTime;
	}
	/**
	 * @return the clubId
	 */
	public String getClubId() {
		return clubId;
	}
	/**
	 * @return the clubName
	 */
	public String getClubName() {
		return clubName;
	}
	/**
	 * @param clubName the clubName to set
	 */
	public void setClubName(String clubName) {
		this.clubName = clubName;
	}
	/**
	 * @return the bookingId
	 */
	public String getBookingId() {
		return bookingId;
	}
	/**
	 * @return the confirmText
	 */
	public String getConfirmText() {
		return confirmText;
	}
	/**
	 * @return the bookingStatusCode
	 */
	public int getBookingStatusCode() {
		return bookingStatusCode;
	}
	/**
	 * @return the bookingDate
	 */
	public String getBookingDate() {
		return bookingDate;
	}
	/**
	 * @param bookingDate the bookingDate to set
	 */
	public void setBookingDate(String bookingDate) {
		this.bookingDate = bookingDate;
	}
	/**
	 * @return the holeTypeCode
	 */
	public int getHoleTypeCode() {
		return holeTypeCode;
	}
    
    public Booking() {}
    
    /**
     * Parse errors are logged, not thrown, so this always returns an object.
     */
    public Booking(JSONObject json) {
        parseJson(json);
    }
    
    /**
     * The cancel reason, error and misc texts may be absent and are then null. Any other
     * getString or getInt throws when its key is missing. The catch then skips every later key,
     * so those fields keep their old values (null or 0 on a new object).
     */
    public void parseJson(JSONObject json) {
        try {
            this.clubId = json.getString("encryptedClubId");
            this.bookingId = json.getString("encryptedId");
            this.bookingStatusCode = json.getInt("bookingStatusTypeCode");
            this.bookingTypeCode = json.getInt("bookingTypeCode");
            // "date" is epoch milliseconds, shown with the given pattern.
            this.bookingDate = DateUtil.formatMillis(json.getLong("date"),"MMM dd, yyyy h:mm aa");
            this.displayDate = json.getString("displayDate");
            this.playTimeText = json.getString("playTime");
            // "playTime" is stored in both playTimeText and playTime.
            this.playTime = json.getString("playTime");
            this.externalId = json.getString("externalId");
            this.courseId = json.getString("encryptedCourseId");
            this.phoneNumber = json.getString("phoneNumber");
            this.cancelReason = json.optString("cancelReasonText", null);
            this.displayPlayers = json.getString("displayPlayers");
            this.golferName = json.getString("golferName");
            this.clubName=json.getString("clubName");
            this.holeTypeCode = json.getInt("holeTypeCode");
            this.error = json.optString("error", null);
            this.hour = json.getInt("hour");
            this.teetimeId = json.getString("encryptedTeetimeId");
            this.misc = json.optString("misc", null); 
            this.confirmText = json.getString("confirmText");
            this.label3 = json.getString("name3");
            this.label4 = json.getString("name4");
            this.numPlayers = json.getInt("numPlayers");
            this.golferUserId = json.getString("encryptedGolfUserId");
            this.label1 = json.getString("name1");
            this.identifier = json.getString("identifier");
            this.label2 = json.getString("name2");
            this.courseName = json.getString("courseName");
        } catch(JSONException e) {
            e.printStackTrace();
        }
    }
    
	public String toString() {
        // Prints "null" for fields that were not parsed.
        return clubName + "  " + bookingDate;
    }
	}
