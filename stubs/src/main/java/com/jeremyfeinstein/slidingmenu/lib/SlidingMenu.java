// Stands in for the SlidingMenu library's menu view: an overlay that holds the behind (menu) view
// and is shown or hidden; no sliding, swipe, shadow or fade.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_FULLSCREEN = 1;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public boolean isMenuShowing() {
		return getVisibility() == VISIBLE;
	}

	public void showMenu() {
		setVisibility(VISIBLE);
	}

	public void showContent(boolean animate) {
		setVisibility(GONE);
	}

	public void toggle() {
		setVisibility(isMenuShowing() ? GONE : VISIBLE);
	}

	/** The content stays visible in a strip this wide at the right of the open menu. */
	public void setBehindOffsetRes(int resId) {
		setPadding(0, 0, getResources().getDimensionPixelSize(resId), 0);
	}

	/** No swipe gesture here: the menu opens through toggle(). */
	public void setTouchModeAbove(int mode) {
	}

	public void setShadowWidthRes(int resId) {
	}

	public void setShadowDrawable(int resId) {
	}

	public void setFadeDegree(float degree) {
	}
}
