/*
 * Contract the host activity must meet; ScorecardSwingFragment casts its activity to it.
 */
package com.tormezo.fragments;

public interface HoleNavigator {
	void setCurrentHole(int currentHole);
	void showHole(int holePage);
}
