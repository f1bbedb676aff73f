/*
 * Callbacks through which the hosting context receives the id and name of a club chosen in
 * ClubSearchDialog.
 */
package com.tormezo.activities;

public interface ClubPickListener {
	public void onClubIdSelected(String id);
	public void onClubNameSelected(String name);
}
