package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client-side copy of one event, parsed from a single JSON object. There are no setters, so fields
 * do not change after construction.
 */
public class Event
{
	private String encryptedId;
	private String encryptedClubId;
	private String address;
	private String eventDate;
	private String eventTime;
	private String endDate;
	private String endTime;
	private String createdDate;
	private boolean activeFlag;
	private int typeCode;
	private int stickyOrder;
	private String titleText;
	private String contentText;
	private String contentTextHtml;
	private String titleText1;
	private String titleText0;
	private String titleText2;
	private String titleText3;
	private String contentText1;
	private String contentText0;
	private String contentText2;
	private String contentText3;
		
	public Event(){}
	
	/**
	 * The end date, end time and numbered variants are optional and stay null when absent. Every
	 * other key is read with a strict getter, so a missing or mistyped key throws. The catch only
	 * prints the trace: that field and every later one stay null, false or 0, while earlier ones
	 * keep their values.
	 */
	public Event(JSONObject eventObj)
	{
		try
		{		
			encryptedId = eventObj.getString("encryptedId");
			encryptedClubId = eventObj.getString("encryptedClubId");
			address = eventObj.getString("address");
			eventDate= eventObj.getString("eventDate");
			eventTime= eventObj.getString("eventTime");
			endDate = eventObj.optString("endDate", null);
			endTime = eventObj.optString("endTime", null);
			createdDate = eventObj.getString("createdDate");
			activeFlag = eventObj.getBoolean("activeFlag");
			typeCode = eventObj.getInt("typeCode");
			stickyOrder = eventObj.getInt("stickyOrder");
			titleText = eventObj.getString("titleText");
			contentText = eventObj.getString("contentText");
			// The JSON key is spelled "contentTextHTML", unlike the field name.
			contentTextHtml =  eventObj.getString("contentTextHTML");
			// The numbered variants use underscore keys, e.g. "titleText_1" for titleText1.
			titleText1 =  eventObj.optString("titleText_1", null);
			titleText0 = eventObj.optString("titleText_0", null);
			titleText2 = eventObj.optString("titleText_2", null);
			titleText3 = eventObj.optString("titleText_3", null);
			contentText1 = eventObj.optString("contentText_1", null);
			contentText0 = eventObj.optString("contentText_0", null);
			contentText2 = eventObj.optString("contentText_2", null);
			contentText3 = eventObj.optString("contentText_3", null);
		}
		catch(JSONException e) 
		{ 
			e.printStackTrace(); 
		}
	}

	public String getAddress() 
	{
		return address;
	}
	public String getEventDate()
	{
		return eventDate;
	}
	public String getEventTime()
	{
		return eventTime;
	}
	public String getEndDate() 
	{
		return endDate;
	}
	public String getEndTime()
	{
		return endTime;
	}
	public String getCreatedDate()
	{
		return createdDate;
	}
	public String getTitleText()
	{
		return titleText;
	}
	public String getContentText()
	{
		return contentText;
	}
}
