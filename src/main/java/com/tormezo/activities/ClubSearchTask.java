/*
 * Runs a full club search for the dialog's text in the background. On the UI thread it closes the
 * loading dialog, then either shows a not-found toast or opens ClubListActivity with the matches
 * as a Parcelable array and a bysearch flag.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class ClubSearchTask extends AsyncTask {
	final ClubSearchDialog dialog;

	ClubSearchTask(ClubSearchDialog dialog) {
		super();
		this.dialog = dialog;
	}

	protected ArrayList<ShortClub> searchClubs(String... input) {
		return ServerApi.searchClubs(input[0], dialog.context);
	}

	protected void showResults(ArrayList<ShortClub> clubs) {
		// This is the progress dialog that startSearch opened; the isShowing check skips
		// dismissing one that is already gone.
		if (dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
		if (clubs.size() == 0) {
			Toast.makeText(dialog.context, R.string.notfound,
					Toast.LENGTH_SHORT).show();
		} else {
			Intent intent = new Intent(dialog.context, ClubListActivity.class);
			// The array is created as ShortClub[], so the Parcelable[] cast relies on ShortClub
			// being Parcelable.
			intent.putExtra("clubs", (Parcelable[]) clubs.toArray(new ShortClub[] {}));
			intent.putExtra("bysearch", true);
			dialog.context.startActivity(intent);
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return searchClubs((String[]) arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResults((ArrayList<ShortClub>) result);
	}
}
