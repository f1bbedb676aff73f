/*
 * Caches a user profile read from a server JSON object. The JSON constructor reads the optional
 * keys behind isNull checks, so JSON null or a missing key leaves null, or "5" for misc. The
 * required keys go through the throwing getters. A JSONException is printed and swallowed, so a
 * profile missing a required key ends up partly filled. The badge list starts empty at declaration
 * and is appended to in the order the JSON array gives; no badges are read unless every earlier
 * key succeeded.
 */
package com.tormezo.model;

import java.io.Serializable;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * POJO to cache a user profile
 *
 */
public class FriendProfile implements Serializable {

	
		/**
		 * Leaves strings null, flags false and friendCount 0, while badgeCodes is an empty list,
		 * not null.
		 */
		public FriendProfile() {}
	
	public FriendProfile(JSONObject json){
    	
		try {
			
			if (!json.isNull("aboutText")){
				this.aboutText = json.getString("aboutText");
			} else {
				this.aboutText = null;
			}
    		
			// Unlike aboutText, city and country have no else branch; they rely on the field
			// starting out null, which gives the same result here.
			if (!json.isNull("city")){
    			this.city = json.getString("city");
    		} 

			if (!json.isNull("country")){
    			this.country = json.getString("country");
    		}
    		
    		if (!json.isNull("avatarImage")){
				this.avatarImage  = json.getString("avatarImage");
			} else {
				this.avatarImage = null;
			}
    		
    		// From here to alias every key is required: a missing avatarPath, for example, leaves
    		// names, ids, flags, misc, friendCount and badges all at their defaults.
    		this.avatarPath = json.getString("avatarPath");
    		this.imagePath = json.getString("imagePath");
    		this.firstName = json.getString("firstName");
    		this.lastName = json.getString("lastName");
    		this.active = json.getBoolean("activeFlag");
    		this.confirmed = json.getBoolean("confirmFlag");
    		this.encryptedId = json.getString("encryptedId");
    		this.alias = json.getString("alias");
    		
    		if (!json.isNull("golfAverage")){
    			this.golfAverage = json.getString("golfAverage");
    		} else {
    			this.golfAverage = null;
    		}
    		
    		this.socialScoreName = json.getString("socialScoreName");
    		this.profileImage = json.getString("profileImage");
    		
    		if (!json.isNull("misc")){
    			this.misc = json.getString("misc");
    		} else {
    			// Absent or null misc falls back to the string "5" rather than null, so getMisc
    			// never returns null after a full parse.
    			this.misc = "5";
    		}
    		
    		if (!json.isNull("postalCode")){
    			this.postalCode = json.getString("postalCode");
    		} else {
    			this.postalCode = null;
    		}
    		
    		if (!json.isNull("province")){
    			this.province = json.getString("province");
    		} else {
    			this.province = null;
    		}
    		
    		if (!json.isNull("occupation")){
    			this.occupation = json.getString("occupation");
    		} else {
    			this.occupation = null;
    		}
    		
    		if (!json.isNull("regionName")){
    			this.regionName = json.getString("regionName");
    		} else {
    			this.regionName = null;
    		}
    		
    		if (!json.isNull("facebookLink")){
    			this.facebookLink = json.getString("facebookLink");
    		} else {
    			this.facebookLink = null;
    		}
    		
    		if (!json.isNull("sex")){
    			this.sex = json.getString("sex");
    		} else {
    			this.sex = null;
    		}
    		
    		if (!json.isNull("school")){
    			this.school = json.getString("school");
    		} else {
    			this.school = null;
    		}
    		
    		// getInt throws when friendCount is missing, which also skips the badge loop below.
    		this.friendCount = json.getInt("friendCount");
    		
    		// The JSON key is singular "badgeCode" but must hold an array; getJSONArray throws if
    		// it holds anything else.
    		JSONArray badgeCodes = json.getJSONArray("badgeCode");
    		
    		for (int i  = 0; i < badgeCodes.length(); i++){
    			// Works because the field initializer runs before this constructor body, so the
    			// list exists; each getInt throws on a non-numeric entry and stops the loop
    			// partway.
    			this.badgeCodes.add(badgeCodes.getInt(i));
    		}
    		
    	} catch (JSONException e){
    		e.printStackTrace();
    	}
    }
	
	/**
	 * Returns the live list, so callers that add or remove entries change this profile.
	 */
	public LinkedList<Integer> getBadgeCodes() {
		return badgeCodes;
	}

	/**
	 * misc is the only field that can be changed after construction.
	 */
	public void setMisc(String misc) {
		this.misc = misc;
	}

	private LinkedList<Integer> badgeCodes = new LinkedList<Integer>();
    private String aboutText;
    private String avatarImage;
    private String avatarPath;
    private String imagePath;
    private String firstName;
    private String lastName;
    private boolean active;
    private boolean confirmed;
    private String encryptedId;
    private String alias;
    private String golfAverage;
    private String socialScoreName;
    private String profileImage;
    private String misc;
    private String city;
    private String country;
    
    private String postalCode;
    private String province;
    private String occupation;
    private String regionName;
    private String facebookLink;
    private String sex;
    private String school;
    private int friendCount;
    
	public int getFriendCount() {
		return friendCount;
	}

	public String getSchool() {
		return school;
	}

	public String getSex() {
		return sex;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getProvince() {
		return province;
	}

	public String getOccupation() {
		return occupation;
	}

	public String getFacebookLink() {
		return facebookLink;
	}

	public String getMisc() {
		return misc;
	}

	public String getProfileImage() {
		return profileImage;
	}

	public String getGolfAverage() {
		return golfAverage;
	}

	public String getSocialScoreName() {
		return socialScoreName;
	}

	public String getAlias() {
		return alias;
	}

	public String getAboutText() {
		return aboutText;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getAvatarImage() {
		return avatarImage;
	}

	public String getAvatarPath() {
		return avatarPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getEncryptedId() {
		return encryptedId;
	}
    
}
