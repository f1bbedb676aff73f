// Stand-in for the Facebook SDK's GraphUser: the profile fields the code reads.
package com.facebook.model;

import java.util.Map;

public interface GraphUser {
	String getId();
	String getUsername();
	String getFirstName();
	String getLastName();
	Map<String, Object> asMap();
}
