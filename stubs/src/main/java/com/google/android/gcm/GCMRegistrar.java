// Stand-in for GCM's GCMRegistrar (push): registers nothing remote; keeps the registration id and the
// registered-on-server flag on this device only.
package com.google.android.gcm;

import android.content.Context;

public final class GCMRegistrar {
	private static String registrationId = "";
	private static boolean registeredOnServer;

	private GCMRegistrar() {
	}

	public static void register(Context context, String... senderIds) {
	}

	public static void unregister(Context context) {
		registrationId = "";
		registeredOnServer = false;
	}

	public static void onDestroy(Context context) {
	}

	/** The id set with setRegistrationId, or "" when none. */
	public static String getRegistrationId(Context context) {
		return registrationId;
	}

	public static void setRegistrationId(Context context, String id) {
		registrationId = id == null ? "" : id;
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		registeredOnServer = flag;
	}

	public static boolean isRegisteredOnServer(Context context) {
		return registeredOnServer;
	}
}
