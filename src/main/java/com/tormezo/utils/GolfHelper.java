package com.tormezo.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class GolfHelper {

	/** Copies the array's numbers into target, in place, as far as both reach. */
	public static void fillIntArrayFromJson(int[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.getInt(i);
	}

	/** Copies the array's booleans into target, in place; a JSON null stays null. */
	public static void fillBooleanObjArrayFromJson(Boolean[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.isNull(i) ? null : array.getBoolean(i);
	}

	/** Copies the array's booleans into target, in place. */
	public static void fillBooleanArrayFromJson(boolean[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.getBoolean(i);
	}

	/** Copies yes/no/unknown values into target, in place: true is 1, false 0, null -1. */
	public static void fillTriStateIntArrayFromJson(int[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.isNull(i) ? -1 : (array.getBoolean(i) ? 1 : 0);
	}
}
