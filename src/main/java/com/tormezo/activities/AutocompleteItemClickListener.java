/*
 * Handles a tap on an autocomplete suggestion using the club list that AutocompleteTask gave the
 * adapter. For the GolferWallPost source it fills the field and records the club's id and name on
 * the dialog for the Select button to deliver. For any other source it opens ClubActivity for that
 * club and closes the dialog.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tormezo.model.ShortClub;
import com.tormezo.utils.GolfHelper;

import java.util.ArrayList;

class AutocompleteItemClickListener implements AdapterView.OnItemClickListener {

	final AutocompleteTask task;
	private final ArrayList clubs;
	
	AutocompleteItemClickListener(AutocompleteTask task, ArrayList clubs) {
		this.task = task;
		this.clubs = clubs;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		// position indexes clubs directly, which works because the adapter builds its rows from
		// this same list in the same order.
		if (clubs.size() > 0) {
			if (task.dialog.source.equals("GolferWallPost")){
				String name = (String) list.getItemAtPosition(position);
				task.dialog.searchField.setText(name);
				task.dialog.clubId = ((ShortClub) clubs.get(position)).getClubId();
				task.dialog.clubName = ((ShortClub) clubs.get(position)).getName();
			} else {
				// Closing the autocomplete gate keeps a pending delayed lookup from starting while
				// ClubActivity opens.
				task.dialog.searchAllowed = false;
				GolfHelper.showKeyboard((Activity) task.dialog.context);
				Intent intent = new Intent(task.dialog.context, ClubActivity.class);
				intent.putExtra("clubId", ((ShortClub) clubs.get(position)).getClubId());
				task.dialog.context.startActivity(intent);
				task.dialog.dismiss();
			}
		}
	}
}
