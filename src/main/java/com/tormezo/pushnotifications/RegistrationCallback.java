package com.tormezo.pushnotifications;

/** Told the push registration id once registration has run ("" when there is none). */
public interface RegistrationCallback {
	void onRegistered(String regId);
}
