// Stands in for the SlidingMenu library's SlidingFragmentActivity: the menu view lies over the
// activity's content and toggle() shows or hides it.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private SlidingMenu menu;

	public SlidingMenu getSlidingMenu() {
		if (menu == null)
			menu = new SlidingMenu(this);
		return menu;
	}

	public void setBehindContentView(int layoutResId) {
		getSlidingMenu().removeAllViews();
		getLayoutInflater().inflate(layoutResId, menu, true);
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	// setContentView empties the content frame, so the menu is laid over it again (last, on top).
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		attachMenu();
	}

	@Override
	protected void onStart() {
		attachMenu();
		super.onStart();
	}

	private void attachMenu() {
		if (menu != null && menu.getParent() == null)
			((ViewGroup) findViewById(android.R.id.content)).addView(menu);
	}
}
