/*
 * Starts a tee time search for the selected region and the date typed into et_date, first
 * recording the search in ApiConfig's static fields.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

class TeeTimeSearchClickListener implements android.view.View.OnClickListener {

	final SearchTeeTimeActivity activity;
	
	TeeTimeSearchClickListener(SearchTeeTimeActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onClick(View v) {
		int regionId = activity.regionId;
		String date = ((EditText) activity.findViewById(R.id.et_date)).getText()
				.toString();
		// A spinner with empty title and message blocks input until the task closes it.
		activity.progressDialog = ProgressDialog.show(activity, "", "", true);
		ApiConfig.searchRegionId = regionId;
		// Club id and time are stored blank, because this search is made from region and date
		// only.
		ApiConfig.searchClubId = "";
		ApiConfig.searchDate = date;
		ApiConfig.searchTime = "";
		// The argument order must match RegionTeeTimeSearchTask's input[0..3]. That task dismisses the
		// progress dialog.
		new RegionTeeTimeSearchTask(activity).execute(new String[] {
				Integer.toString(regionId), "", date, "" });
	}
}
