/*
 * Holds one photo gallery read from a JSON object, taking all nine keys with strict getters in the
 * constructor.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Gallery
{
	private	String encryptedUserId;
	private	String imagePath;
	private	String name;
	private	String description;
	private	int itemCount;
	private	String galleryImage;
	private	String encryptedId;
	private	String error;
	private	String misc;
	
	public Gallery(JSONObject galleryObj)
	{
		try
		{		
			// A missing or mistyped key throws and is only printed, so that field and every later
			// one stay null or 0. Example: a missing "itemCount" also leaves galleryImage,
			// encryptedId, error and misc null.
			encryptedUserId = galleryObj.getString("encryptedUserId");
			imagePath = galleryObj.getString("imagePath");
			name = galleryObj.getString("name");
			description = galleryObj.getString("description");
			itemCount = galleryObj.getInt("itemCount");
			galleryImage = galleryObj.getString("galleryImage");
			encryptedId = galleryObj.getString("encryptedId");
			error = galleryObj.getString("error");
			misc = galleryObj.getString("misc");
		}
		catch(JSONException e) 
		{ 
			e.printStackTrace(); 
		}	
	}

	public String getEncryptedUserId() {
		return encryptedUserId;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getGalleryImage() {
		return galleryImage;
	}

	public String getEncryptedId() {
		return encryptedId;
	}
}
