/*
 * Holds one piece of equipment read from a JSON object. The type name, name, brand, image name and
 * description may be absent or JSON null, and then become Java null.
 */
package com.tormezo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Equipment 
{
	private int equipmentTypeCode;
	private String equipmentTypeName;
	private String name;
	private String brand;
	private String imageName;
	private String description;
	private String encryptedId;
	private String misc;

	public Equipment(){}
	
	public Equipment(JSONObject eqObj)
	{
		try
		{		
			equipmentTypeCode = eqObj.getInt("equipmentTypeCode");
			// isNull is true both for an absent key and for a JSON null, so each of these five
			// fields becomes null instead of throwing.
			if(!eqObj.isNull("equipmentTypeName"))
				equipmentTypeName = eqObj.getString("equipmentTypeName");
			else
				equipmentTypeName = null;
			
			if(!eqObj.isNull("name"))
				name = eqObj.getString("name");
			else
				name = null;

			if(!eqObj.isNull("brand"))
				brand = eqObj.getString("brand");
			else
				brand = null;

			if(!eqObj.isNull("imageName"))
				imageName = eqObj.getString("imageName");
			else
				imageName = null;

			// The description is read from the key "desc".
			if(!eqObj.isNull("desc"))
				description = eqObj.getString("desc");
			else
				description = null;
			
			// These two keys are still strict: a missing encryptedId throws, the trace is printed,
			// and misc stays null as well.
			encryptedId = eqObj.getString("encryptedId");
			misc = eqObj.getString("misc");
		}
		catch(JSONException e) 
		{ 
			e.printStackTrace(); 
		}	
	}

	public int getEquipmentTypeCode()
	{
		return equipmentTypeCode;
	}
	public String getName()
	{
		return name;
	}
	public String getImageName()
	{
		return imageName;
	}
	public String getDescription()
	{
		return description;
	}
	public String getMisc()
	{
		return misc;
	}
}
