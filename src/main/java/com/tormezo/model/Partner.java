/*
 * Holds one partner read from a JSON object. Only the link may be absent or JSON null; every other
 * key is read strictly.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Partner 
{
	private String name;
	private String image;
	private String link;
	private String location;
	private boolean activeFlag;
	private int weight;
	private String imagePath;
	private String encryptedId;
	private String error;
	private String misc;
	
	public Partner(JSONObject partnerObj)
	{
		try
		{		
			// A missing name or image throws before anything else is set, so after the trace is
			// printed every field is null, false or 0.
			name = partnerObj.getString("name");
			image = partnerObj.getString("image");
			
			// isNull also covers an absent key, so a partner without a link gets null here instead
			// of ending the read early.
			if(!partnerObj.isNull("link"))
				link = partnerObj.getString("link");
			else
				link = null;
			
			location = partnerObj.getString("location");
			activeFlag = partnerObj.getBoolean("activeFlag");
			weight = partnerObj.getInt("weight");
			imagePath = partnerObj.getString("imagePath");
			encryptedId = partnerObj.getString("encryptedId");
			error = partnerObj.getString("error");
			misc = partnerObj.getString("misc");

		}
		catch(JSONException e) 
		{ 
			e.printStackTrace(); 
		}	
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}

	public String getImagePath() 
	{
		return imagePath;
	}
}
