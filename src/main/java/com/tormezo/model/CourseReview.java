/*
 * Holds one course review parsed from a server JSON object by the constructor, with read-only
 * getters and no setters. The ratings are stored as ints and the dates as raw strings, without any
 * parsing or range checks. The no-arg constructor yields an empty review that cannot be filled
 * afterwards, because nothing else writes to the fields.
 */
package com.tormezo.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseReview implements Serializable {

	
	/**
	 * Every key except disputeText, error and misc is required. The first missing required key aborts the rest, leaving nulls, zeros and
	 * false, and the exception is only printed.
	 */
	public CourseReview(JSONObject json){
		
		try {
			this.clubId = json.getString("encryptedClubId");
			this.bookingId = json.getString("encryptedBookingId");
			// getInt also accepts a numeric string, but anything else throws, and that stops the
			// rest of the parse.
			this.courseConditionRating = json.getInt("ratingCourseCondition");
			this.staffFriendlinessRating = json.getInt("ratingStaffFriendliness");
			this.valueRating = json.getInt("ratingValue");
			this.overallRating = json.getInt("ratingOverall");
			this.datePlayed = json.getString("datePlayed");
			// The null default means a missing dispute gives null, not an empty string, so callers
			// must check for null.
			this.disputeText = json.optString("disputeText", null);
			this.encryptedReviewId = json.getString("encryptedId");
			this.errorMessage = json.optString("error", null);
			this.misc = json.optString("misc", null);
			this.reviewText = json.getString("reviewText");
			this.userName = json.getString("userName");
			// anonymous stays false if parsing fails earlier, so a broken record reads as
			// non-anonymous.
			this.anonymous = json.getBoolean("anonymousFlag");
			this.createdDate = json.getString("createdDate");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	
	/**
	 * All fields keep their Java defaults: null strings, zero ratings and false for anonymous.
	 */
	public CourseReview(){}
	
	private String clubId;
	
	
	private String bookingId;
	
	private int courseConditionRating;
	private int staffFriendlinessRating;
	private int valueRating;
	private int overallRating;
	private String datePlayed;
	private String disputeText;
	private String encryptedReviewId;
	private String errorMessage;
	private String misc;
	private String reviewText;
	private String userName;
	private boolean anonymous;
	private String createdDate;
	public String getCreatedDate() {
		return createdDate;
	}

	public String getClubId() {
		return clubId;
	}

	public String getBookingId() {
		return bookingId;
	}

	public int getCourseConditionRating() {
		return courseConditionRating;
	}

	public int getStaffFriendlinessRating() {
		return staffFriendlinessRating;
	}

	public int getValueRating() {
		return valueRating;
	}

	public int getOverallRating() {
		return overallRating;
	}

	public String getDatePlayed() {
		return datePlayed;
	}

	public String getEncryptedReviewId() {
		return encryptedReviewId;
	}

	public String getMisc() {
		return misc;
	}

	public String getReviewText() {
		return reviewText;
	}

	public String getUserName() {
		return userName;
	}

	public boolean isAnonymous() {
		return anonymous;
	}

}
