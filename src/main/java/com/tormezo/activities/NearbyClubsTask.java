/*
 * Fetches clubs near a point given as two string arguments and routes the result by how the map
 * activity was opened. In map mode, the clubs become markers. Otherwise, an empty result shows a
 * toast and closes the activity. A non-empty one opens the wall-post club picker for a result or
 * the club list, and only the list case closes the map activity.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

class NearbyClubsTask extends AsyncTask<String, Void, ArrayList<ShortClub>> {
	final MapViewActivity mapActivity;
	
	NearbyClubsTask(MapViewActivity ma) {
		mapActivity = ma;
	}
	
	@Override
	protected ArrayList<ShortClub> doInBackground(String... args) {
		// Both arguments are required and passed in order to fetchClubsNearby.
		return ServerApi.fetchClubsNearby(args[0], args[1]);
	}
	
	@Override
	protected void onPostExecute(ArrayList<ShortClub> clubs) {
		if (!mapActivity.fromMap) {
			// An empty list shows the message, closes the loading dialog and finishes the
			// activity.
			if (clubs.size() == 0) {
				Toast
						.makeText(
								mapActivity.getBaseContext(),
								mapActivity
										.getString(R.string.general_noclubsfoundmsg),
								Toast.LENGTH_SHORT).show();
				if (mapActivity.loadingDialog != null && mapActivity.loadingDialog.isShowing()) {
					mapActivity.loadingDialog.dismiss();
				}
				mapActivity.finish();
				
			} else {
				if (mapActivity.fromGolferWallPost) {
					Intent intent = new Intent(mapActivity,
							GolferWallPostClubNearByListActivity.class);
					intent.putExtra("clubs",
							clubs.toArray(new ShortClub[0]));
					// Started for a result with request code 1, and the map activity stays open.
					mapActivity.startActivityForResult(intent, 1);
				} else {
					// The clubs are also kept on the activity as an array before it finishes.
					mapActivity.clubs = clubs.toArray(new ShortClub[0]);
					System.out.println("clubs length = "+mapActivity.clubs.length);
					Intent intent = new Intent(mapActivity,
							ClubListActivity.class);
					intent.putExtra("bysearch", true);
					intent.putExtra("clubs",
							clubs.toArray(new ShortClub[0]));
					mapActivity.startActivity(intent);
					mapActivity.finish();
				}
			
				// The loading dialog is dismissed here when clubs were found.
				if (mapActivity.loadingDialog != null && mapActivity.loadingDialog.isShowing()) {
					mapActivity.loadingDialog.dismiss();
				}
			}
		}
		else {
			// In map mode, the loading dialog is not touched here.
			mapActivity.showClubMarkers(clubs);
		}
	}
}
