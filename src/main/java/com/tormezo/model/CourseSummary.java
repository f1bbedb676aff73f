/*
 * Reads a short description of a course from JSON, keeping every value, including holes, flags and
 * attribute lists, as raw text. The first missing key stops the parse, and the exception is only
 * printed.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseSummary {
	
	public CourseSummary(JSONObject json){
		
		loadFromJson(json);
	}

	private String holesText;
	
	private String clubId;
	
	
	private String externalId;
	
	private String activeFlag;
	
	
	private String attributeCodes;
	
	
	private String name;


	private String attributes;
	
	private String courseId;
	
	private String misc;
	
	private String errorMessage;
	
	
	
	public String getName() {
		return name;
	}

	/**
	 * Any of the ten keys being absent leaves that field and all fields after it null.
	 */
	public void loadFromJson(JSONObject json) {
		
		try {
			this.holesText = json.getString("holes");
			this.clubId = json.getString("encryptedClubId");
			this.externalId = json.getString("externalId");
			this.activeFlag = json.getString("activeFlag");
			this.attributeCodes = json.getString("attributeCodes");
			this.name = json.getString("name");
			this.attributes = json.getString("attributes");
			this.courseId = json.getString("encryptedId");
			this.misc = json.getString("misc");
			this.errorMessage = json.getString("error");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}

	public String getCourseId() {
		return courseId;
	}
	
	/**
	 * Lets the object show as its course name wherever toString is used; the result is null if
	 * parsing stopped before "name".
	 */
	@Override public String toString(){
		return name;
	}
}
