package com.tormezo.fragments;

/**
 * for passing an index selection.
 */
public interface IndexSelectionListener
{
	/**
	 * Called with the index the user selected; the caller defines its range.
	 */
	void onIndexSelected(int index);
}
