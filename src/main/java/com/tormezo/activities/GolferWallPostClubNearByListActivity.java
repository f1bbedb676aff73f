/*
 * Lists the nearby clubs passed in the "clubs" parcelable array in a fast-scroll list;
 * NearbyClubClickListener handles taps. returnClubResult sends a club name and id back with
 * RESULT_OK and finishes. Pressing back does the same with two empty strings, so the caller always
 * receives RESULT_OK.
 */
package com.tormezo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.adapters.ClubAdapter;
import com.tormezo.model.ShortClub;
import com.tormezo.widget.IndexableListView;

public class GolferWallPostClubNearByListActivity extends BaseSlidingMenuActivity {

	ShortClub[] clubs = null;
	Context context = this;

	private IndexableListView clubList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.golfergpsclubs);

		new com.androidquery.AQuery(this).hardwareAccelerated11();
		clubList = (IndexableListView) this.findViewById(R.id.clublistlayout);
		clubList.setFastScrollEnabled(true);
		clubList.setOnItemClickListener(new NearbyClubClickListener(this));

		// Without the "clubs" extra the list stays empty and no toast is shown.
		if (getIntent().getParcelableArrayExtra("clubs") != null) {
			clubs = ShortClub.fromParcelables(getIntent()
					.getParcelableArrayExtra("clubs"));
			showClubs();
		}
	}

	/**
	 * Fills the list, or shows a toast when the array is empty.
	 */
	private void showClubs() {
		// An empty array gives a toast and no adapter; otherwise ClubAdapter fills the list.
		if (clubs.length == 0) {
			Toast.makeText(this, getString(R.string.clubs_none),
					Toast.LENGTH_LONG).show();
		} else {
			clubList.setAdapter(new ClubAdapter(this, clubs));

		}
	}

	@Override
	public void onBackPressed() {
		returnClubResult("", "");
	}

	void returnClubResult(String clubName, String clubId) {
		Intent intent = new Intent();
		intent.putExtra("clubName", clubName);
		intent.putExtra("clubID", clubId);

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
