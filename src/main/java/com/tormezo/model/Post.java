/*
 * Holds one post read from a JSON object: its texts, the numbered title and content variants,
 * creation date, image path and list of image names. Every key here, the numbered variants
 * included, is read strictly. A post missing any of them therefore stops the read at that key, and
 * the later fields stay unset.
 */
package com.tormezo.model;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Post 
{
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
	private String createdDate;
	private String encryptedClubId;
	private String imagePath;
	/**
	 * Created at declaration, so getImageNames never returns null. After the empty constructor, or
	 * a read that failed before the names, the list is empty.
	 */
	private LinkedList<String> imageNames = new LinkedList<String>();
	
	public Post(){}
	
	public Post(JSONObject postObj)
	{
		try
		{		
			encryptedClubId = postObj.getString("encryptedClubId");
			activeFlag = postObj.getBoolean("activeFlag");
			typeCode = postObj.getInt("typeCode");
			stickyOrder = postObj.getInt("stickyOrder");
			titleText = postObj.getString("titleText");
			contentText = postObj.getString("contentText");
			contentTextHtml =  postObj.getString("contentTextHTML");
			titleText1 =  postObj.getString("titleText_1");
			titleText0 = postObj.getString("titleText_0");
			titleText2 = postObj.getString("titleText_2");
			titleText3 = postObj.getString("titleText_3");
			contentText1 = postObj.getString("contentText_1");
			contentText0 = postObj.getString("contentText_0");
			contentText2 = postObj.getString("contentText_2");
			contentText3 = postObj.getString("contentText_3");
			createdDate = postObj.getString("createdDate");
			imagePath = postObj.getString("imagePath");
			// Names are appended in array order. If the key is missing, no names are added. If an
			// element cannot be read as a string, the names added so far stay in the list and the
			// rest are skipped.
			JSONArray nameArray = postObj.getJSONArray("imageNames");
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
	
	public String getImagePath()
	{
		return imagePath;
	}
	/**
	 * Returns the list itself, not a copy, so changes a caller makes show in this post.
	 */
	public LinkedList<String> getImageNames()
	{
		return imageNames;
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
