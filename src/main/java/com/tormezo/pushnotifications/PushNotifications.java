package com.tormezo.pushnotifications;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/** Registers this device for push messages through GCM and hands the registration id to a callback. */
public class PushNotifications {
	/** The receiver registered for push messages, if any; screens unregister it when they close. */
	public static BroadcastReceiver receiver;
	private RegistrationCallback callback;

	public void setCallback(RegistrationCallback callback) {
		this.callback = callback;
	}

	public void register(Context context) {
		if (GCMRegistrar.getRegistrationId(context).length() == 0)
			GCMRegistrar.register(context);
		if (callback != null)
			callback.onRegistered(GCMRegistrar.getRegistrationId(context));
	}
}
