/*
 * Holds one comment, either built empty and filled through setters or filled at once from a JSON
 * object by the second constructor. The epoch time can be replaced afterwards through
 * setEpochTime.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment 
{
	private String createdUserAlias;
	private String encryptedCreatedUserId;
	private String encryptedContentId;
	private String commentText;
	private String commentTextHtml;
	private String discriminator;
	private String date;
	/**
	 * These three are boxed, so they stay null rather than false or 0 when the JSON constructor
	 * stops before their key or the empty constructor is used.
	 */
	private Boolean activeFlag;
	private Integer order;
	private String createdUserImageSmall;
	private String createdUserImageLarge;
	private String userType;
	private String encryptedReplyCommentId;
	private String encryptedId;
	private Long epochTime; 
	
	/**
	 * Leaves every field null, for callers that fill the object through the setters.
	 */
	public Comment(){}
	
	public Comment(JSONObject commentObj)
	{
		try
		{		
			// Every key is read strictly: a missing or mistyped key throws, and the catch only
			// prints the trace. The field for that key and all later ones stay null, while earlier
			// ones are kept. The HTML text comes from the key "commentTextHTML", spelled
			// differently from the field.
			createdUserAlias = commentObj.getString("createdUserAlias");
			encryptedCreatedUserId = commentObj.getString("encryptedCreatedUserId");
			encryptedContentId = commentObj.getString("encryptedContentId");
			commentText = commentObj.getString("commentText");
			commentTextHtml = commentObj.getString("commentTextHTML");
			discriminator = commentObj.getString("discriminator");
			date = commentObj.getString("date");
			activeFlag = commentObj.getBoolean("activeFlag");
			order = commentObj.getInt("order");
			createdUserImageSmall = commentObj.getString("createdUserImageSmall");
			createdUserImageLarge = commentObj.getString("createdUserImageLarge");
			userType = commentObj.getString("userType");
			encryptedReplyCommentId = commentObj.getString("encryptedReplyCommentId");
			encryptedId = commentObj.getString("encryptedId");
			epochTime = commentObj.getLong("epochTime");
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
	 * Replaces the parsed epoch time; because the field is boxed, null is accepted and
	 * getEpochTime then returns null.
	 */
	public void setEpochTime(Long epochTime) 
	{
		this.epochTime = epochTime;
	}
	
	public void setCreatedUserAlias(String createdUserAlias) 
	{
		this.createdUserAlias = createdUserAlias;
	}

	public String getEncryptedCreatedUserId() 
	{
		return encryptedCreatedUserId;
	}

	public void setEncryptedCreatedUserId(String encryptedCreatedUserId) 
	{
		this.encryptedCreatedUserId = encryptedCreatedUserId;
	}
	
	public String getEncryptedContentId() 
	{
		return encryptedContentId;
	}

	public void setEncryptedContentId(String encryptedContentId) 
	{
		this.encryptedContentId = encryptedContentId;
	}

	public String getCommentTextHtml() 
	{
		return commentTextHtml;
	}

	public void setCommentTextHtml(String commentTextHtml) 
	{
		this.commentTextHtml = commentTextHtml;
	}

	public String getCreatedUserImageSmall() 
	{
		return createdUserImageSmall;
	}

	public void setCreatedUserImageSmall(String createdUserImageSmall) 
	{
		this.createdUserImageSmall = createdUserImageSmall;
	}

	public String getEncryptedId() 
	{
		return encryptedId;
	}

	public void setEncryptedId(String encryptedId) 
	{
		this.encryptedId = encryptedId;
	}

	public Long getEpochTime() 
	{
		return epochTime;
	}
}
