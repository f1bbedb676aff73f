/*
 * Callback that receives the new hole number when the hole changes.
 */
package com.tormezo.fragments;

public interface HoleChangeListener {
	void onHoleChanged(int holeNumber);
}
