/*
 * Holds one golf round's scorecard for 18 holes. Per-hole pars and yardages are kept as JSON array
 * text; fairway, penalty, putt, score, played, green and swing data are kept as arrays, alongside
 * totals, score counts and tee names. loadScorecard fills the object from JSON and may run again
 * on the same instance, writing into the existing arrays through GolfHelper's fill methods; the
 * JSON constructor only delegates to it. After the empty constructor, the setters fill the same
 * object by hand. A load can set several arrays to null, so callers must check what those getters
 * return.
 */
package com.tormezo.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tormezo.utils.GolfHelper;

public class Scorecard implements Serializable
{		
	private int doubleBogey,bogey,pars,birdie,eagle;
	private String teeYardage,par,girData,misc;
	private String error;
	private int teeTypeCode;
	private String teeTypeString;
	private String encryptedId;
	private String encryptedBookingId;
	private String encryptedCourseId;
	/**
	 * Each array has 18 slots, one per hole. After the empty constructor the int arrays hold
	 * zeros, swingFinished holds false, and playedVector holds null in every slot.
	 */
	private int[] girValues = new int[18];
	private int[] scoreData = new int[18];
	private int[] puttData = new int[18];
	private Boolean[] playedVector = new Boolean[18];
	private int[] firData = new int[18];
	private int[] penaltyData = new int[18];
	private boolean[] swingFinished = new boolean[18];
	/**
	 * Boxed, so it stays null until a load or setTotal sets it; loadScorecard stores -1 when the
	 * JSON total is null.
	 */
	private Integer total;
	private String encryptedGolferId,handicap,firRate,girRate,courseName,datePlayed,notesText;
	private String nameGold,nameRed,nameWhite,nameBlack,nameBlue,storedGirText;
	private int totalPutts;

	public Scorecard(){}

	public Scorecard(JSONObject cardObj)
	{
		this.loadScorecard(cardObj);		
	}	
	
	public String getHandicap() {
		return handicap;
	}

	public int[] getGirValues() {
		return girValues;
	}

	public int[] getPenaltyData() {
		return penaltyData;
	}
	
	public String getNameGold(){
		return nameGold;
	}
	public String getNameRed(){
		return nameRed;
	}
	public String getNameWhite(){
		return nameWhite;
	}
	public String getNameBlack(){
		return nameBlack;
	}
	public String getNameBlue(){
		return nameBlue;
	}
	public String getGirText() {	
		return girData;
	}	
	public String getParData() {	
		return par;
	}
	
	/**
	 * Writes the same field that loadScorecard fills from "totalputts". A later load with a
	 * non-null value overwrites what was set here; a null or absent value keeps it.
	 */
	public void setTotalPutts(int total)
	{
		totalPutts = total;
	}
	
	public void setTotal(Integer total)
	{
		this.total = total;
	}
	
	public void setStoredGirText(String storedGirText){
		this.storedGirText = storedGirText;
	}
	
	public void loadScorecard(JSONObject cardObj)
	{
		try 
		{
			JSONArray tempArray;
			// When par or teeYardage is null or absent, the field gets the text of an 18-entry
			// JSON array with -1 in each slot, so it still holds 18 entries.
			if(!cardObj.isNull("par"))
				par = cardObj.getString("par");
			else
				par = "[-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1]";
			
			if(!cardObj.isNull("teeYardage"))
				teeYardage = cardObj.getString("teeYardage");
			else
				teeYardage = "[-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1]";
			
			// These counts have no else branch, so a null or absent key keeps the previous value:
			// 0 on a fresh object, or the last loaded count on a reload. The keys are lowercase,
			// such as "doublebogey".
			if(!cardObj.isNull("doublebogey"))
				doubleBogey = cardObj.getInt("doublebogey");
			
			if(!cardObj.isNull("bogey"))
				bogey = cardObj.getInt("bogey");
			
			if(!cardObj.isNull("pars"))
				pars = cardObj.getInt("pars");
			
			if(!cardObj.isNull("birdie"))
				birdie = cardObj.getInt("birdie");
			
			if(!cardObj.isNull("eagle"))
				eagle = cardObj.getInt("eagle");
			
			// Unlike the counts above, these strings are reset to null when a reload lacks them.
			if(!cardObj.isNull("handicap"))
				handicap = cardObj.getString("handicap");
			else
				handicap = null;
			
			if(!cardObj.isNull("firRate"))
				firRate = cardObj.getString("firRate");
			else
				firRate = null;
			
			if(!cardObj.isNull("girRate"))
				girRate = cardObj.getString("girRate");
			else
				girRate = null;
			
			if(!cardObj.isNull("totalputts"))
				totalPutts = cardObj.getInt("totalputts");
			
			if(cardObj.isNull("nameGold"))
				nameGold = null;
			else
				nameGold = cardObj.getString("nameGold");
			
			if(cardObj.isNull("nameRed"))
				nameRed = null;
			else
				nameRed = cardObj.getString("nameRed");
			
			if(cardObj.isNull("nameWhite"))
				nameWhite = null;
			else
				nameWhite = cardObj.getString("nameWhite");
			
			if(cardObj.isNull("nameBlack"))
				nameBlack = null;
			else
				nameBlack = cardObj.getString("nameBlack");
			
			if(cardObj.isNull("nameBlue"))
				nameBlue = null;
			else
				nameBlue = cardObj.getString("nameBlue");
			
			// From here the ids, course name and date are strict. A missing key throws, the trace
			// is printed, and every later field keeps its previous value, including all the
			// arrays, total and notesText.
			encryptedId = cardObj.getString("encryptedId");
			encryptedBookingId = cardObj.getString("encryptedBookingId");
			encryptedCourseId = cardObj.getString("encryptedCourseId");
			courseName = cardObj.getString("courseName");
			
			datePlayed = cardObj.getString("datePlayed");

			// The existing array is reused when it is not null. So an array a caller got from
			// getFirData before a reload sees the new values, unless this load set the field to
			// null.
			if(cardObj.isNull("fir"))
				firData = null;
			else
			{
				tempArray = cardObj.getJSONArray("fir");
				if(firData == null)
					firData = new int[18];
				GolfHelper.fillIntArrayFromJson(firData, tempArray);
			}
			// A null array sets the field itself to null, so callers of getPenaltyData,
			// getPuttsData and getScoresData must check for null. A later load that has the
			// array allocates it again.
			if(cardObj.isNull("penalty"))
				penaltyData = null;
			else
			{
				tempArray = cardObj.getJSONArray("penalty");
				if(penaltyData == null)
					penaltyData = new int[18];
				GolfHelper.fillIntArrayFromJson(penaltyData, tempArray);
			}
			if(cardObj.isNull("putts"))
				puttData = null;
			else
			{
				tempArray = cardObj.getJSONArray("putts");
				if(puttData == null)
					puttData = new int[18];
				GolfHelper.fillIntArrayFromJson(puttData, tempArray);
			}
			if(cardObj.isNull("scores"))
				scoreData = null;
			else
			{
				tempArray = cardObj.getJSONArray("scores");
				if(scoreData == null)
					scoreData = new int[18];
				GolfHelper.fillIntArrayFromJson(scoreData, tempArray);
			}
			// played has no null check, so a missing or null value throws and ends the load before
			// gir, swingFinished, total and the trailing strings are read. playedVector is never
			// reassigned, so getPlayed always returns the same 18-slot array.
			tempArray = cardObj.getJSONArray("played");
			GolfHelper.fillBooleanObjArrayFromJson(playedVector, tempArray);
			if(cardObj.isNull("gir"))
				girValues = null;
			else
			{
				tempArray = cardObj.getJSONArray("gir");	
				if(girValues == null)
					girValues = new int[18];
				// gir is filled with the tri-state helper, not the plain int one. The same key is
				// also kept as raw text in girData, which getGirText returns.
				GolfHelper.fillTriStateIntArrayFromJson(girValues, tempArray);
			}
			if(cardObj.isNull("gir"))
				girData = null;
			else
			{
				girData = cardObj.getString("gir");	
			}
			if(cardObj.isNull("swingFinished"))
				swingFinished = null;
			else
			{
				tempArray = cardObj.getJSONArray("swingFinished");	
				if(swingFinished == null)
					swingFinished = new boolean[18];
				GolfHelper.fillBooleanArrayFromJson(swingFinished, tempArray);
			}
			// A null or absent total becomes -1. getTotal therefore returns null only when no load
			// reached this line and setTotal was not used.
			if(cardObj.isNull("total"))
				total = -1;
			else
				total = cardObj.getInt("total");
			// Strict again: a missing notesText ends the load, and teeTypeCode, teeTypeString,
			// error, misc and encryptedGolferId keep their previous values.
			notesText = cardObj.getString("notesText");	
			teeTypeCode = cardObj.getInt("teeTypeCode");
			teeTypeString = cardObj.getString("teeTypeString");
			error = cardObj.getString("error");
			misc = cardObj.getString("misc");
			encryptedGolferId = cardObj.getString("encryptedGolferId");
			
		} catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	public String getTeeYardage() {
		return teeYardage;
	}

	public void setTeeTypeCode(int teeTypeCode) {
		this.teeTypeCode = teeTypeCode;
	}

	public void setTeeTypeString(String text) {
		this.teeTypeString = text;		
	}

	public String getTeeTypeString() {
		return teeTypeString;
	}

	/**
	 * loadScorecard never sets storedGirText; only setStoredGirText does, so it is independent of
	 * girData and getGirText.
	 */
	public String getStoredGirText(){
		return storedGirText;
	}
	public void setEncryptedGolferId(String id) {
		this.encryptedGolferId = id;		
	}

	public void setEncryptedId(String id) {
		this.encryptedId = id;
	}

	public boolean[] getSwingFinished() {
		return swingFinished;
	}

	public void setEncryptedBookingId(String id) {
		this.encryptedBookingId = id;		
	}

	public Boolean[] getPlayed() {
		return playedVector;
	}

	public String getNotesText() {
		return notesText;
	}

	public void setEncryptedCourseId(String id) {
		this.encryptedCourseId = id;
	}
	
	public int getDoubleBogey() {
		return doubleBogey;
	}

	public void setCourseName(String text) {
		this.courseName = text;		
	}

	public int getTotalPutts() {
		return totalPutts;
	}

	public void setDatePlayed(String text) {
		this.datePlayed = text;
	}

	public int getEagle() {
		return eagle;
	}

	public void setNotesText(String text) {
		this.notesText = text;
	}
	
	public int getBirdie() {
		return birdie;
	}

	public void setNameGold(String text) {
		this.nameGold = text;
	}

	public String getFirRate() {
		return firRate;
	}

	public void setNameRed(String text) {
		this.nameRed = text;
	}

	public String getGirRate() {
		return girRate;
	}

	public void setNameWhite(String text) {
		this.nameWhite = text;
	}

	public int getBogey() {
		return bogey;
	}

	public void setNameBlack(String text) {
		this.nameBlack = text;
	}

	public String getEncryptedGolferId() {
		return encryptedGolferId;
	}

	public void setNameBlue(String text) {
		this.nameBlue = text;
	}

	public int getPars() {
		return pars;
	}
	
	public int[] getFirData()
	{
		return firData;
	}
	
	public String getEncryptedId(){
		return encryptedId;
	}
	
	public String getEncryptedBookingId(){
		return encryptedBookingId;
	}
	
	public String getEncryptedCourseId(){
		return encryptedCourseId;
	}
	
	public String getCourseName(){
		return courseName;
	}
	
	public String getDatePlayed(){
		return datePlayed;
	}
	
	public Integer getTotal() {
		return total;
	}
	
	/**
	 * Returns the same field as getNotesText.
	 */
	public String getNotesTextValue(){
		return notesText;
	}
	
	public int getTeeTypeCode(){
		return teeTypeCode;
	}
	public int[] getPuttsData()
	{
		return puttData;
	}	
	public int[] getScoresData()
	{
		return scoreData;
	}	
}
