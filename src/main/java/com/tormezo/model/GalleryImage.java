/*
 * Holds one image of a gallery read from a JSON object with strict getters, and exposes its
 * description and large image path.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryImage 
{
	private String encryptedId;
	private String encryptedGalleryId;
	private String description;
	private String descriptionHtml;
	private String imageName;
	private String fullImagePath;
	private String largeImagePath;
	private String mediumImagePath;
	
	public GalleryImage(){}
	
	public GalleryImage(JSONObject imgObj)
	{
		try
		{		
			// A missing or mistyped key stops the read after printing the trace. Example: without
			// "imageName", all three path fields stay null, so getLargeImagePath returns null.
			encryptedId = imgObj.getString("encryptedId");
			encryptedGalleryId = imgObj.getString("encryptedGalleryId");
			description = imgObj.getString("description");
			descriptionHtml = imgObj.getString("descriptionHTML");
			imageName = imgObj.getString("imageName");
			fullImagePath = imgObj.getString("fullImagePath");
			largeImagePath = imgObj.getString("largeImagePath");
			mediumImagePath = imgObj.getString("mediumImagePath");
		}
		catch(JSONException e) 
		{ 
			e.printStackTrace(); 
		}
	}
	
	public String getDescription()
	{
		return description;
	}
	public String getLargeImagePath()
	{
		return largeImagePath;
	}
	
}
