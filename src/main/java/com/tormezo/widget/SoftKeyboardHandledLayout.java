package com.tormezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A layout that tells its listener when the soft keyboard shows or hides: its height shrinks or grows at the same width. */
public class SoftKeyboardHandledLayout extends RelativeLayout {
	private OnSoftKeyboardVisibilityChangeListener listener;

	public SoftKeyboardHandledLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSoftKeyboardVisibilityChangeListener(OnSoftKeyboardVisibilityChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener == null || oldh == 0 || w != oldw || h == oldh)
			return;
		if (h < oldh)
			listener.onSoftKeyboardShown();
		else
			listener.onSoftKeyboardHidden();
	}
}
