/*
 * Lists the five tee colours, each with a numeric code, display name and key. A static map from
 * code to constant, filled once at class load, lets fromCode look them up; toString returns the
 * display name.
 */
package com.tormezo.activities;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum TeeType {
	GOLD(1, "Gold", "teetype.gold"),
	BLACK(2, "Black", "teetype.black"),
	BLUE(3, "Blue", "teetype.blue"),
	WHITE(4, "White", "teetype.white"),
	RED(5, "Red", "teetype.red");
	
	private int code;
	private String name;
	private String key;
	
	private static Map<Integer, TeeType> codeLookup = new HashMap<Integer, TeeType>();
	
	static {
		for (TeeType type : EnumSet.allOf(TeeType.class))
			codeLookup.put(type.getCode(), type);
	}
	
	TeeType(int code, String name, String key) {
		this.code = code;
		this.name = name;
		this.key = key;
	}
	
	public static TeeType fromCode(int code) {
		// Codes with no constant, such as 0 or 6, return null.
		return codeLookup.get(code);
	}
	
	public int getCode() {
		return code;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
}
