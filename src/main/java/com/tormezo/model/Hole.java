/*
 * Holds one hole of a course: yardages, handicaps, par, and the latitude and longitude of the hole
 * and of each tee colour, all as strings. loadFromJson fills it from a server JSON object and sets
 * loadedFlag to 1 only after the last key is read, so a flag of 1 means every key was present. Any
 * missing key stops the parse and leaves the rest unchanged, and the printed exception is the only
 * trace. The no-arg constructor and the setters let a hole be built by hand, in which case
 * loadedFlag stays 0 unless setLoadedFlag is called.
 */
package com.tormezo.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Hole implements Serializable {
	
	public Hole(JSONObject json) {
		
		loadFromJson(json);
	}
	
	/**
	 * par starts at 0 here, not at the -1 that loadFromJson uses for an unknown par, so a
	 * hand-built hole without setPar looks like a par of 0.
	 */
	public Hole() {
		
	}
	
	private String blueLongitude;
	
	public String getBlueLongitude() {
		return blueLongitude;
	}


	/**
	 * Reading again into the same instance overwrites each field in turn; a failure midway mixes
	 * new values with old ones, and loadedFlag keeps whatever it held before.
	 */
	public void loadFromJson(JSONObject json) {
		
		try {
			this.holeId = json.getString("encryptedId");
			// Required like almost every key here: an absent "error" aborts the load before any
			// yardage after it is read.
			this.errorMessage = json.getString("error");
			this.imageName = json.getString("imageName");
			this.description = json.getString("descriptionText");
			this.blueYardage = json.getString("yardageBlue");
			this.goldYardage = json.getString("yardageGold");
			this.maleHandicap = json.getString("handicapMale");
			this.femaleHandicap = json.getString("handicapFemale");
			this.misc = json.getString("misc");
			
		
			
			// isNull covers both a missing key and JSON null, so par alone can be absent; for
			// example {"par": null} gives -1, while {"par": 4} gives 4.
			if (json.isNull("par")){
				this.par = -1;
			} else {
				this.par = json.getInt("par");
			}
			
			this.courseId = json.getString("encryptedCourseId");
			this.redYardage = json.getString("yardageRed");
			this.whiteYardage = json.getString("yardageWhite");
			this.blackYardage = json.getString("yardageBlack");
			// getInt throws on a missing or non-numeric "hole", which also leaves every coordinate
			// unset.
			this.holeNumber = json.getInt("hole");
			// Coordinates are stored exactly as the server sends them, with no numeric parsing or
			// range check, so callers convert them and must handle bad text.
			this.holeLongitude = json.getString("longHole");
			this.goldLongitude = json.getString("longGold");
			this.blackLongitude = json.getString("longBlack");
			this.whiteLongitude = json.getString("longWhite");
			this.redLongitude = json.getString("longRed");
			this.holeLatitude = json.getString("latHole");
			this.goldLatitude = json.getString("latGold");
			this.blackLatitude = json.getString("latBlack");
			this.blueLatitude = json.getString("latBlue");
			this.whiteLatitude = json.getString("latWhite");
			this.redLatitude = json.getString("latRed");
			// blueLongitude is read last, after its matching latitude, so it is set only when all
			// other keys were present.
			this.blueLongitude = json.getString("longBlue");
			
			// Reached only when no key above threw, which makes loadedFlag the one signal that the
			// hole is complete.
			loadedFlag = 1;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public int getLoadedFlag() {
		return loadedFlag;
	}

	public void setLoadedFlag(int loadedFlag) {
		this.loadedFlag = loadedFlag;
	}

	/**
	 * 0 on a new instance, 1 after a full load, or whatever was last given to setLoadedFlag.
	 */
	private int loadedFlag;
	
	
	public void setBlueLongitude(String blueLongitude) {
		this.blueLongitude = blueLongitude;
	}


	public void setHoleLongitude(String holeLongitude) {
		this.holeLongitude = holeLongitude;
	}


	public void setPar(int par) {
		this.par = par;
	}


	private String holeId;
	private String errorMessage;
	
	
	private String imageName;
	
	
	private String description;
	
	
	private String blueYardage;
	
	
	private String goldYardage;
	
	
	private String maleHandicap;
	private String femaleHandicap;
	private String misc;
	/**
	 * -1 when the server sent no par, otherwise the received value.
	 */
	private int par;
	private String courseId;
	private String redYardage;
	private String whiteYardage;
	private String blackYardage;
	private int holeNumber;
	private String holeLongitude;
	private String goldLongitude;
	private String blackLongitude;
	private String whiteLongitude;
	private String redLongitude;
	private String holeLatitude;
	private String goldLatitude;
	private String blackLatitude;
	private String blueLatitude;
	private String whiteLatitude;
	private String redLatitude;
	
	
	public String getHoleLongitude() {
		return holeLongitude;
	}


	public void setGoldLongitude(String goldLongitude) {
		this.goldLongitude = goldLongitude;
	}


	public void setHoleNumber(int holeNumber) {
		this.holeNumber = holeNumber;
	}


	public String getGoldLongitude() {
		return goldLongitude;
	}


	public void setBlackLongitude(String blackLongitude) {
		this.blackLongitude = blackLongitude;
	}


	public String getBlackLongitude() {
		return blackLongitude;
	}


	public void setWhiteLongitude(String whiteLongitude) {
		this.whiteLongitude = whiteLongitude;
	}


	public String getWhiteLongitude() {
		return whiteLongitude;
	}


	public void setRedLongitude(String redLongitude) {
		this.redLongitude = redLongitude;
	}


	public String getRedLongitude() {
		return redLongitude;
	}


	public void setHoleLatitude(String holeLatitude) {
		this.holeLatitude = holeLatitude;
	}


	public String getHoleLatitude() {
		return holeLatitude;
	}


	public void setGoldLatitude(String goldLatitude) {
		this.goldLatitude = goldLatitude;
	}


	public String getGoldLatitude() {
		return goldLatitude;
	}


	public void setBlackLatitude(String blackLatitude) {
		this.blackLatitude = blackLatitude;
	}


	public String getBlackLatitude() {
		return blackLatitude;
	}


	public void setBlueLatitude(String blueLatitude) {
		this.blueLatitude = blueLatitude;
	}


	public String getBlueLatitude() {
		return blueLatitude;
	}


	public void setWhiteLatitude(String whiteLatitude) {
		this.whiteLatitude = whiteLatitude;
	}


	public String getWhiteLatitude() {
		return whiteLatitude;
	}


	public void setRedLatitude(String redLatitude) {
		this.redLatitude = redLatitude;
	}


	public String getRedLatitude() {
		return redLatitude;
	}


	public void setHoleId(String holeId) {
		this.holeId = holeId;
	}


	public String getHoleId() {
		return holeId;
	}


	public void setImageName(String imageName) {
		this.imageName = imageName;
	}


	public String getImageName() {
		return imageName;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	public String getDescription() {
		return description;
	}


	public void setBlueYardage(String blueYardage) {
		this.blueYardage = blueYardage;
	}


	public String getBlueYardage() {
		return blueYardage;
	}


	public void setGoldYardage(String goldYardage) {
		this.goldYardage = goldYardage;
	}


	public String getGoldYardage() {
		return goldYardage;
	}


	public void setMaleHandicap(String maleHandicap) {
		this.maleHandicap = maleHandicap;
	}


	public String getMaleHandicap() {
		return maleHandicap;
	}


	public void setFemaleHandicap(String femaleHandicap) {
		this.femaleHandicap = femaleHandicap;
	}


	public String getFemaleHandicap() {
		return femaleHandicap;
	}


	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}


	public int getPar() {
		return par;
	}


	public void setRedYardage(String redYardage) {
		this.redYardage = redYardage;
	}


	public String getCourseId() {
		return courseId;
	}


	public void setWhiteYardage(String whiteYardage) {
		this.whiteYardage = whiteYardage;
	}


	public String getRedYardage() {
		return redYardage;
	}


	public void setBlackYardage(String blackYardage) {
		this.blackYardage = blackYardage;
	}


	public String getWhiteYardage() {
		return whiteYardage;
	}


	public String getBlackYardage() {
		return blackYardage;
	}


	public int getHoleNumber() {
		return holeNumber;
	}
	
	
	

}
