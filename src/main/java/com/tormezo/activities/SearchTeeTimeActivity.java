/*
 * Tee-time search screen: a date field plus a region and club browser in a ViewFlipper. onCreate
 * starts a CourseLoadTask for ApiConfig.statusActive, wires the search button and shows today's
 * date. showRegions adds one clickable row per region; showClubs caches clubs for the current
 * regionId in ApiConfig.clubsByRegion, and setupClubList reads that cache, starting a
 * RegionClubsLoadTask when it has no entry. Date picking goes through showDialog and
 * onCreateDialog, sharing year, month and day with the date listener.
 */
package com.tormezo.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.tormezo.R;
import com.tormezo.adapters.ClubAdapter;
import com.tormezo.model.LabeledCount;
import com.tormezo.model.ShortClub;
import com.tormezo.utils.ApiConfig;

import java.util.ArrayList;
import java.util.Calendar;

public class SearchTeeTimeActivity extends BaseSlidingMenuActivity {
	private Button searchButton;
	private TextView dateText;
	ProgressDialog progressDialog;
	ViewFlipper flipper;
	private TextView courseCountText;
	private LabeledCount[] regions;
	private ListView clubList;
	private ShortClub[] clubs;
	int regionId;
	int year, month, day;
	private DatePickerDialog.OnDateSetListener dateSetListener = new DateSetListener(this);

	/**
	 * The array is stored under regionId and read back: an empty result shows a toast and leaves
	 * the flipper on the region page, otherwise the club list is set up and the flipper advances.
	 */
	void showClubs(ArrayList<ShortClub> clubArray) {
		clubs = clubArray.toArray(new ShortClub[0]);
		ApiConfig.clubsByRegion.put(regionId, clubs);
		if (ApiConfig.clubsByRegion.get(regionId).length == 0)
			Toast.makeText(this, getString(R.string.clubs_none),
					Toast.LENGTH_LONG).show();
		else {
			setupClubList();
			flipper.showNext();
		}
	}

	void showRegions(LabeledCount[] regionList) {
		regions = regionList;

		LinearLayout layout = (LinearLayout) findViewById(R.id.regionlayout);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 10);

		// A null or empty region list shows an error toast and adds no rows.
		if (regionList == null || regionList.length == 0)
			Toast.makeText(this, getString(R.string.regions_downloading_error),
					Toast.LENGTH_SHORT).show();
		else {
			for (int i = 0; i < regionList.length; i++) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View regionView = inflater.inflate(R.layout.regionlistlayout,
						layout, false);
				TextView regionName = (TextView) regionView
						.findViewById(R.id.txtTitle);
				ImageView regionImage = (ImageView) regionView
						.findViewById(R.id.regionimageView);

				regionName.setText(regionList[i].getLabel());
				regionView
						.setOnClickListener(new RegionClickListener(this));
				// The region's count doubles as the row's view id and as the key for its image,
				// either the bundled drawable region_<count> or the remote region-<count>.jpg.
				regionView.setId(regionList[i].getCount());
				int resId = getResources().getIdentifier(
						"region_" + regionList[i].getCount(), "drawable",
						this.getPackageName());
				// getIdentifier returns 0 when no bundled drawable exists, so the image is fetched
				// from the static base path with the file cache on, the memory cache off and
				// default_image as fallback.
				if (resId == 0) {
					String url = ApiConfig.getStaticBasePath(this)
							+ "/images/golfer/region/region-"
							+ regionList[i].getCount() + ".jpg";
					com.androidquery.AQuery imageQuery = new com.androidquery.AQuery(regionImage);
					imageQuery.hardwareAccelerated11();
					imageQuery.id(regionImage).image(url, false, true, 0, R.drawable.default_image);
				}

				else
					regionImage
							.setImageDrawable(getResources().getDrawable(resId));
				layout.addView(regionView, params);
			}
		}
	}

	/**
	 * A null cache entry means the clubs were never fetched, so a load task starts; an empty array
	 * means the region has none. regions must already be set by showRegions, since the label loop
	 * reads it.
	 */
	final void setupClubList() {
		ShortClub[] availableClubs = ApiConfig.clubsByRegion.get(regionId);
		clubList = (ListView) findViewById(R.id.clublistlayout);
		clubList.setDivider(null);
		clubList.setDividerHeight(5);
		clubList.setOnItemClickListener(new ClubItemClickListener(this));

		if (availableClubs == null) {
			Toast.makeText(this, getString(R.string.regionclubs_loading),
					Toast.LENGTH_LONG).show();
			RegionClubsLoadTask task = new RegionClubsLoadTask(this);
			task.execute(regionId);
		} else if (availableClubs.length == 0) {
			Toast.makeText(this, getString(R.string.clubs_none),
					Toast.LENGTH_LONG).show();
		} else
			clubList.setAdapter(new ClubAdapter(this, availableClubs));

		for (LabeledCount ts : regions) {
			if (ts.getCount() == regionId) {
				courseCountText.setText(ts.getLabel() + " "
						+ getString(R.string.courses));
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.searchteetime);
		new com.androidquery.AQuery(this).hardwareAccelerated11();
		CourseLoadTask task = new CourseLoadTask(this);
		task.execute(ApiConfig.statusActive);
		// A missing search button is only logged, so the rest of the screen still sets up.
		try {
			searchButton = (Button) findViewById(R.id.btn_search);
			searchButton.setOnClickListener(new TeeTimeSearchClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dateText = (TextView) findViewById(R.id.et_date);
		flipper = (ViewFlipper) findViewById(R.id.vf_search);
		courseCountText = (TextView) findViewById(R.id.tv_coursecount);
		// Calendar months start at 0, so month holds 0 to 11 while the display adds 1.
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		updateDateDisplay();
	}

	public void updateDateDisplay() {

		// Fields are not zero-padded: month index 2 and day 5 show as -3-5 after the year.
		dateText.setText(new StringBuilder()
				.append(year).append("-").append(month+1).append("-")
				.append(day));
	}

	public void showDatePickerDialog(View v) {
		showDialog(0);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every dialog id yields a date picker seeded from the current fields.
		return new DatePickerDialog(this, dateSetListener, year, month, day);
	}

	/**
	 * showDialog reuses the dialog after its first creation, so the picker is reset here each time
	 * to the latest year, month and day.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		((DatePickerDialog) dialog).updateDate(year, month, day);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
