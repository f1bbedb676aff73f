/*
 * Tints a touched view's background while a finger is down and removes the tint on release or
 * cancel.
 */
package com.tormezo.activities;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

class FeedbackTouchListener implements View.OnTouchListener {

	final FeedbackActivity activity;

	FeedbackTouchListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Drawable bd = v.getBackground();
			// SCREEN blending lightens the background with this mostly opaque orange ARGB colour.
			bd.setColorFilter(0xe0f47521, PorterDuff.Mode.SCREEN);
			v.invalidate();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Drawable bd1 = v.getBackground();
			bd1.clearColorFilter();
			v.invalidate();
			break;
		}

		// Returning false leaves the event unconsumed, so the view's own click handling still
		// runs.
		return false;
	}
}
