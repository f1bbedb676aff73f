// Stand-in for the Facebook SDK's SessionState: the states the stand-in Session goes through.
package com.facebook;

public enum SessionState {
	CREATED, CREATED_TOKEN_LOADED, CLOSED_LOGIN_FAILED
}
