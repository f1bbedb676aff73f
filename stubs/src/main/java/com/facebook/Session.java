// Stand-in for the Facebook SDK's Session (sign-in): no session opens; a login attempt ends as a refused
// sign-in does, in state CLOSED_LOGIN_FAILED with an exception, through the callbacks registered.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {
		StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	private static Session activeSession;
	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state = SessionState.CREATED;

	public Session(Context context) {
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/** No token is ever cached, so there is nothing to restore. */
	public static Session restoreSession(Context context, Object cachingStrategy, StatusCallback callback, Bundle bundle) {
		return null;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		if (allowLoginUI)
			session.openForRead(new OpenRequest(activity).setCallback(callback));
		return session;
	}

	/**
	 * Runs the callbacks at once, inside this call, with no login screen; the SDK starts its login
	 * activity and reports the outcome later.
	 */
	public void openForRead(OpenRequest request) {
		addCallback(request.callback);
		state = SessionState.CLOSED_LOGIN_FAILED;
		Exception refused = new Exception("Facebook sign-in was refused");
		for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
			callback.call(this, state, refused);
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return false;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED_LOGIN_FAILED;
	}

	public void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/**
	 * Always false here; the SDK uses this result to finish opening the session.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
