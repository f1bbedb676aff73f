/*
 * Gives plain activities a shared options menu. Each item id either starts a screen, opens the
 * dialer or shows a toast. Any id not listed returns false so the framework can go on handling the
 * item.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.fragments.AccountFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class BaseActivity extends Activity {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		Intent intent;
		// Both search and course items open the region list; the boolean extra tells it which mode
		// to start in.
		if (item.getItemId() == R.id.search_title) {
			intent = new Intent(this, RegionListActivity.class);
			intent.putExtra("isSearchTeeTimeMode", true);
			startActivity(intent);
		} else if(item.getItemId() == R.id.course_title) {
			intent = new Intent(this, RegionListActivity.class);
			intent.putExtra("isSearchTeeTimeMode", false);
			startActivity(intent);
		} else if (item.getItemId() == R.id.map_title) {
			// Play Services status is read twice. A status of 2 shows one message, and any other
			// failure shows the general no-Play message.
			if( GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
				intent = new Intent(this, MapViewActivity.class);
				startActivity(intent);
			}
			else if(GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == 2) {
				Toast toast = Toast.makeText(this, getString(R.string.error_maps_updateplay), Toast.LENGTH_SHORT);
				toast.show();
			}
			else {
				Toast toast = Toast.makeText(this, getString(R.string.error_maps_noplay), Toast.LENGTH_SHORT);
				toast.show();
			}

		} else if(item.getItemId() == R.id.account_title) {
			intent = new Intent(this, AccountFragment.class);
			startActivity(intent);
		} else if (item.getItemId() == R.id.service_title) {
			// ACTION_DIAL only opens the dialer with the number filled in; it does not place the
			// call.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
			startActivity(intent);
		} else if (item.getItemId() == R.id.exit_title) {		
			intent = new Intent(this, MainLayoutActivity.class);
			// CLEAR_TOP removes any activities above an existing main screen instance. The EXIT
			// extra is left for that screen to read.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("EXIT", true);
			finish();
			startActivity(intent);
		} else result = false;
		return result;
	}
}
