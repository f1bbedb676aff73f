package com.tormezo.widget;

/** A screen with tabs (club page, friend details) told which tab was selected. */
public interface ClubClickListener {
	void onTabSelected(int index);
}
