/*
 * Told by SoftKeyboardHandledLayout when the soft keyboard shows or hides.
 */
package com.tormezo.widget;

public interface OnSoftKeyboardVisibilityChangeListener {
	void onSoftKeyboardShown();

	void onSoftKeyboardHidden();
}
