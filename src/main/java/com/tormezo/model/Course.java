/*
 * Holds one golf course read from a server JSON object, built either by the JSON constructor or by
 * calling loadFromJson on an instance made with the no-arg constructor. loadFromJson reads the
 * keys one after another inside a single try block. The first missing or mistyped required key
 * throws a JSONException, which is printed and swallowed, so every field after it keeps its
 * earlier value. The two 18-slot int arrays are filled in place by GolfHelper. The hole list comes
 * from ServerApi.parseClubShots, which is handed the caller's Context and cameFromClub flag.
 */
package com.tormezo.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

public class Course implements Serializable {

	
	public Course(JSONObject json, Context context, boolean cameFromClub){
		
		loadFromJson(json, context, cameFromClub);
	}
	
	/**
	 * Leaves every field null except the two 18-slot arrays, which start as zeros, so setters or
	 * loadFromJson must fill it before use.
	 */
	public Course(){
		
	}

	private String courseId;
	private String errorMessage;
	
	
	private Boolean active;
	
	
	
	
	private String name;
	
	private String clubId;
	
	
	private String externalId;
	
	/**
	 * Allocated here and never reassigned, so its length stays 18 whatever the JSON array holds;
	 * getAttributeCodes returns this same array, and changes made by callers show up in this
	 * Course.
	 */
	private int[] attributeCodes = new int[18];
	
	public String getCourseId() {
		return courseId;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	/**
	 * Can be called again on an existing instance: each key that is read overwrites its field, and
	 * the arrays are refilled in place rather than replaced.
	 */
	public void loadFromJson(JSONObject json, Context context, boolean cameFromClub) {
		
		try {
			this.courseId = json.getString("encryptedId");
			// getString throws when "error" is absent, which aborts everything after it, so the
			// server must always send this key.
			this.errorMessage = json.getString("error");
			this.active = json.getBoolean("activeFlag");
			this.name = json.getString("name");
			this.clubId = json.getString("encryptedClubId");
			
			JSONArray attributesJsonArray = json.getJSONArray("attributes");
			GolfHelper.fillIntArrayFromJson(attributes, attributesJsonArray);
			
			JSONArray attributeCodesJsonArray = json.getJSONArray("attributeCodes");
			GolfHelper.fillIntArrayFromJson(this.attributeCodes, attributeCodesJsonArray);
			
			this.misc = json.getString("misc");
			
			// isNull is true both when the key is missing and when it holds JSON null, so an
			// absent tee name gives null rather than an exception.
			if (json.isNull("nameGold")){
				this.goldName = null;
			} else {
				this.goldName = json.getString("nameGold");
			}
			
			if (json.isNull("nameRed")){
				this.redName = null;
			} else {
				this.redName = json.getString("nameRed");
			}
			
			if (json.isNull("nameWhite")){
				this.whiteName = null;
			}  else {
				this.whiteName = json.getString("nameWhite");
			}
			
			if (json.isNull("nameBlack")){
				this.blackName = null;
			} else {
				this.blackName = json.getString("nameBlack");
			}
			
			if (json.isNull("nameBlue")){
				this.blueName = null;
			} else {
				this.blueName = json.getString("nameBlue");
			}
			
			// Holes arrive as a string value, not a JSON array, and are parsed last, so they are
			// set only if every earlier key was read without error.
			this.holes = ServerApi.parseClubShots(json.getString("holes"), context, cameFromClub);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	
	public void setBlackName(String blackName) {
		this.blackName = blackName;
	}

	public void setWhiteName(String whiteName) {
		this.whiteName = whiteName;
	}

	public void setRedName(String redName) {
		this.redName = redName;
	}

	public Boolean getActive() {
		return active;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClubId() {
		return clubId;
	}

	public void setClubId(String clubId) {
		this.clubId = clubId;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public int[] getAttributeCodes() {
		return attributeCodes;
	}
	
	/**
	 * Set only by loadFromJson; it stays null when parsing stops early or when the no-arg
	 * constructor is used.
	 */
	private ArrayList<Hole> holes;

	public int[] getAttributes() {
		return attributes;
	}
	
	private String misc;
	/**
	 * Like attributeCodes, fixed at 18 slots and filled in place, and getAttributes returns the
	 * live array.
	 */
	private int[] attributes = new int[18];
	
	private String goldName;

	private String blackName;
	
	private String blueName;
	
	private String whiteName;
	private String redName;
	
	public void setGoldName(String goldName) {
		this.goldName = goldName;
	}

	public String getGoldName() {
		return goldName;
	}

	public String getBlackName() {
		return blackName;
	}

	public void setBlueName(String blueName) {
		this.blueName = blueName;
	}

	public String getBlueName() {
		return blueName;
	}

	public String getWhiteName() {
		return whiteName;
	}

	public String getRedName() {
		return redName;
	}
	
	
}
