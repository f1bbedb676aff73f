package com.tormezo.activities;

import android.app.ProgressDialog;
import android.view.View;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

/**
 * Captures the entered search date and optional search time
 * and begins a new tee-time search.
 */
class DateTimeSearchListener implements View.OnClickListener {

	final DateTimeActivity activity;

	DateTimeSearchListener(DateTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		int dayOfMonth = activity.datePicker.getDayOfMonth();
		// getMonth() is zero-based; adding 1 gives the unpadded month/day/year form used for the
		// search.
		int month = activity.datePicker.getMonth() + 1;
		int year = activity.datePicker.getYear();
		String startDateTimeStr = month + "/" + dayOfMonth + "/" + year;

		// Stays "" unless a start time was picked; the hour is rounded down to an even value
		String fromTimeStr = "";
		if (activity.pickTimeCheckBox.isChecked()) {
			int hour = activity.timePicker.getCurrentHour();
			// Integer division, then doubling: hour 15 gives 7, then 14.
			int time = hour / 2;
			fromTimeStr = time * 2 + "";
		}

		ApiConfig.searchDate = startDateTimeStr;
		ApiConfig.searchTime = fromTimeStr;

		// Must be assigned before the task starts, because TeeTimeSearchTask reads it in
		// onPostExecute.
		activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.general_loading),
				true);
		new TeeTimeSearchTask(activity).execute(activity.regionId + "", activity.clubId, startDateTimeStr, fromTimeStr);
	}
}
