package com.tormezo.utils;

/** Told when a child view starts a touch its scrolling parent must not take over. */
public interface ParentTouchCallback {
	void onDisallowIntercept();
}
