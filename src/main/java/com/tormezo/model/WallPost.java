/*
 * Holds one wall post read from a JSON object: author, date, ids and counts, the wall HTML, club,
 * titles and texts with their numbered variants, image names and epoch time. Only the club id and
 * club name may be absent or JSON null; every other key is read strictly. After construction,
 * setCommentCount can replace the comment count.
 */
package com.tormezo.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallPost 
{
	private String createdUserAlias;
	private String encryptedCreatedUserId;
	private String date;
	/**
	 * These are boxed, so each stays null, not 0 or false, when the constructor stops before its
	 * key or the empty constructor is used.
	 */
	private Integer golferId;
	private Integer createdUserId;
	private Integer commentCount;
	private String wallHtml;
	private String encryptedClubId;
	private String clubName;
	private String seoLink;
	private Boolean activeFlag;
	private Integer typeCode;
	private Integer stickyOrder;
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
	private LinkedList<String> imageNames = new LinkedList<String>();
	private String imagePath;
	private String encryptedId;
	private String misc;
	private Long epochTime; 
	
	public WallPost(){}
	
	public WallPost(JSONObject wallPostObj)
	{
		try
		{		
			// A missing or mistyped key throws JSONException, which the catch only prints. The
			// field for that key and every later one keep their defaults, while earlier fields
			// keep their values. Example: a missing "seoLink" leaves activeFlag, the texts,
			// imagePath, the ids and epochTime null, and imageNames empty.
			createdUserAlias = wallPostObj.getString("createdUserAlias");
			encryptedCreatedUserId = wallPostObj.getString("encryptedCreatedUserId");
			date = wallPostObj.getString("date");
			golferId = wallPostObj.getInt("golferId");
			createdUserId = wallPostObj.getInt("createdUserId");
			commentCount = wallPostObj.getInt("commentCount");
			// The HTML is read from the key "wallHTML", spelled differently from the field.
			wallHtml = wallPostObj.getString("wallHTML");			
			// isNull is true for an absent key as well as a JSON null, so a post without a club
			// gives null from getEncryptedClubId and getClubName instead of ending the read.
			if(wallPostObj.isNull("encryptedClubId"))
				encryptedClubId = null;
			else
				encryptedClubId = wallPostObj.getString("encryptedClubId");
			
			if(wallPostObj.isNull("clubName"))
				clubName = null;
			else
				clubName = wallPostObj.getString("clubName");
				
			seoLink = wallPostObj.getString("seoLink");
			activeFlag = wallPostObj.getBoolean("activeFlag");
			typeCode = wallPostObj.getInt("typeCode");
			stickyOrder = wallPostObj.getInt("stickyOrder");
			titleText = wallPostObj.getString("titleText");
			contentText = wallPostObj.getString("contentText");
			contentTextHtml = wallPostObj.getString("contentTextHTML");
			titleText1 =  wallPostObj.getString("titleText_1");
			titleText0 = wallPostObj.getString("titleText_0");
			titleText2 = wallPostObj.getString("titleText_2");
			titleText3 = wallPostObj.getString("titleText_3");
			contentText1 = wallPostObj.getString("contentText_1");
			contentText0 = wallPostObj.getString("contentText_0");
			contentText2 = wallPostObj.getString("contentText_2");
			contentText3 = wallPostObj.getString("contentText_3");
			imagePath = wallPostObj.getString("imagePath");
			encryptedId = wallPostObj.getString("encryptedId");
			misc = wallPostObj.getString("misc");
			epochTime = wallPostObj.getLong("epochTime");
			// Read last, so image names are collected only when every other key parsed. They are
			// appended in array order to the list created at declaration, so getImageNames never
			// returns null.
			JSONArray nameArray = wallPostObj.getJSONArray("imageNames");
			for(int idx = 0; idx < nameArray.length(); ++idx)
			{
				imageNames.add(nameArray.getString(idx));
			}
		}
		catch(JSONException e) 
		{ 
			e.printStackTrace(); 
		}
		
	}

	public String getCreatedUserAlias() 
	{
		return createdUserAlias;
	}

	/**
	 * Replaces the parsed count; because the field is boxed, null is accepted and getCommentCount
	 * then returns null.
	 */
	public void setCommentCount(Integer commentCount) 
	{
		this.commentCount = commentCount;
	}

	public String getEncryptedCreatedUserId() 
	{
		return encryptedCreatedUserId;
	}

	public Integer getCommentCount() 
	{
		return commentCount;
	}

	public String getWallHtml() 
	{
		return wallHtml;
	}
	
	public String getEncryptedClubId() 
	{
		return encryptedClubId;
	}

	public String getClubName() 
	{
		return clubName;
	}

	public String getImagePath()
	{
		return imagePath;
	}
	
	public String getEncryptedId()
	{
		return encryptedId;
	}

	public String getMisc() 
	{
		return misc;
	}

	public LinkedList<String> getImageNames() {
		return imageNames;
	}

	public Long getEpochTime() 
	{
		return epochTime;
	}
}
