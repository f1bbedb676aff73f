package com.tormezo.pushnotifications;

/** Push messages received and not yet looked at; the screens that show them reset it to 0. */
public class PushState {
	public static int state;
}
