/*
 * Reads one bookable tee slot from a JSON object into a serializable model, taking every field in
 * the constructor with strict getters. toTeeTime then copies the club, course, date and prices
 * into a new TeeTime. Most fields are fixed once constructed. Only the date can be replaced
 * through setDate, and toTeeTime reads it through getDate, so a changed date carries into every
 * later TeeTime.
 */
package com.tormezo.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookingSlot implements Serializable
{
	private String clubEncryptedId,courseEncryptedId,date,identifier,id,clubName,clubName0,clubName1,clubName2,clubName3,clubImage,clubUrl,
				   courseName,teeImage,imagePath;
	private int discount,regionCode,costFull,regularCostFull,costHalf,regularCostHalf;
	
	public BookingSlot(JSONObject slotObj)
	{
		try 
		{
			// Each key is read strictly, so a missing or mistyped key throws JSONException. The
			// catch only prints the trace: that field and every later one stay null or 0, while
			// earlier ones keep their values. Example: a missing "costFull" leaves all four costs
			// and every club, course and image string unset, but the ids, date, discount and
			// region code are kept.
			clubEncryptedId = slotObj.getString("clubEncryptedId");
			courseEncryptedId = slotObj.getString("courseEncryptedId");
			date  = slotObj.getString("date");
			identifier = slotObj.getString("identifier");
			discount = slotObj.getInt("discount");
			regionCode = slotObj.getInt("regionCode");
			id = slotObj.getString("id");
			costFull = slotObj.getInt("costFull");
			regularCostFull = slotObj.getInt("regularCostFull");
			costHalf = slotObj.getInt("costHalf");
			regularCostHalf = slotObj.getInt("regularCostHalf");
			clubName = slotObj.getString("clubName");
			clubName0 = slotObj.getString("clubName_0");
			clubName1 = slotObj.getString("clubName_1");
			clubName2 = slotObj.getString("clubName_2");
			clubName3 = slotObj.getString("clubName_3");
			clubImage = slotObj.getString("clubImage");
			clubUrl = slotObj.getString("clubUrl");
			courseName = slotObj.getString("courseName");
			teeImage = slotObj.getString("teeImage");
			imagePath = slotObj.getString("imagePath");
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
	}

	public String getClubEncryptedId() 
	{
		return clubEncryptedId;
	}

	public void setDate(String date) 
	{
		this.date = date;
	}
	
	public String getDate() 
	{
		return date;
	}
	
	public int getCostFull() 
	{
		return costFull;
	}	
	
	public String getClubName() 
	{
		return clubName;
	}
	
	public String getClubImage()
	{
		return clubImage;
	}	
	
	public String getTeeImage()
	{
		return teeImage;
	}	
	
	public String getImagePath()
	{
		return imagePath;
	}	
	
	public String getIdentifier()
	{
		return identifier;
	}	
	
	/**
	 * Builds a new TeeTime on each call. The int costs are widened to double, so a costFull of 45
	 * becomes a full holes price of 45.0.
	 */
	public TeeTime toTeeTime()
	{
		TeeTime teeTime = new TeeTime();		
		
		teeTime.setClubName(clubName);
		teeTime.setClubId(clubEncryptedId);
		teeTime.setCourseName(courseName);
		teeTime.setCourseId(courseEncryptedId);
		teeTime.setDate(getDate());
		// The TeeTime's time is taken from the teeImage string, not from the date or a separate
		// time value.
		teeTime.setTime(teeImage);;
		teeTime.setFullHolesPrice((double)costFull);
		teeTime.setHalfHolesPrice((double)costHalf);
		
		return teeTime;	
	}
}
