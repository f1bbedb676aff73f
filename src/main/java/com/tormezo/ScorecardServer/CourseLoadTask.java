package com.tormezo.ScorecardServer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.location.GPSTracker;
import com.tormezo.utils.ServerApi;

/**
 * Requests location updates: starts GPSTracker, which stores each fix in ServerApi.lastLocation.
 * With showMessage, tells the user when no fix is known yet.
 */
public class CourseLoadTask extends AsyncTask<Void, Void, Void> {
	private Context context;
	private boolean showMessage;

	public CourseLoadTask(Context context, boolean showMessage) {
		this.context = context;
		this.showMessage = showMessage;
	}

	@Override
	protected void onPreExecute() {
		context.startService(new Intent(context, GPSTracker.class));
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (showMessage && ServerApi.lastLocation == null) {
			Toast.makeText(context, R.string.location_is_still_search_msg, Toast.LENGTH_SHORT).show();
		}
	}
}
