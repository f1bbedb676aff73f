/*
 * Records golf swings for one hole of a scorecard: the user taps one of sixteen club buttons,
 * presses start, and the swing is stored in ScorecardDatabase with ServerApi's last known
 * location, after which the list reloads with the next shot number. The finish button sends the
 * hole's coordinates from ServerApi.holeCache when they exist; otherwise it opens
 * SwingFinishDialog, whose cancel and dismiss listeners reach back into finishDialogPending,
 * activity and helpListener. The scorecard id, course id, page, hole number and creation count are
 * static and shared by every instance. newInstance sets them and writes them to shared
 * preferences, which onActivityCreated reads back.
 */
package com.tormezo.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.activities.ResultCallback;
import com.tormezo.activities.SwingFinishDialog;
import com.tormezo.adapters.SwingChangeListener;
import com.tormezo.adapters.SwingListAdapter;
import com.tormezo.model.Hole;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.model2.GolfClubType;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("ValidFragment")
public class ScorecardSwingFragment extends ListFragment implements OnPageChangeListener, View.OnClickListener, SwingChangeListener, ResultCallback {
	private Button startButton, finishButton;
	ListView listView;
	private List<Button> clubButtons;
	/**
	 * selectedClub holds a GolfClubType id, not a button index. swingStep is the shot number the
	 * next saved swing receives.
	 */
	private int selectedClub, swingStep = 1;
	private boolean clubSelected = false;
	/**
	 * Set true when the finish dialog opens; cancel sets it false so the following dismiss does
	 * nothing, and that dismiss sets it back to true.
	 */
	Boolean finishDialogPending;
	static String scorecardId, encryptedCourseId;
	static int currentPage = 0;
	/**
	 * createCount counts onActivityCreated calls since the last onDestroy; only the first of them
	 * reads the hole from the arguments.
	 */
	private static int holeNum, createCount = 0;
	Activity activity;
	private static View rootView;
	/**
	 * Instance most recently built by newInstance.
	 */
	static ScorecardSwingFragment current;
	private CheckBox dropSwingCheckBox;
	/**
	 * This fragment as a ResultCallback; SwingDismissListener registers it with
	 * ScorecardHelpUsMapViewActivity so that onResult can redraw the list.
	 */
	ResultCallback helpListener;
	private static Boolean isFromEdit;

	public ScorecardSwingFragment() {
	}

	/**
	 * Keeps the activity so database and dialog calls have a context; onAttach replaces it with
	 * the attached one.
	 */
	public ScorecardSwingFragment(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Creates a new instance of this fragment
	 * @param holeNumberInput the hole number this fragment will display
	 */
	public static final ScorecardSwingFragment newInstance(int holeNumberInput, Activity mainActivity, String scorecardId, Boolean isFromEdit, int currentSelectedPage, String encryptedCourseId) {
		// The statics are assigned first and then persisted with commit, which writes
		// synchronously, so onActivityCreated can restore them from preferences even if the
		// statics were cleared.
		ScorecardSwingFragment.scorecardId = scorecardId;
		ScorecardSwingFragment.isFromEdit = isFromEdit;
		ScorecardSwingFragment.currentPage = currentSelectedPage;
		ScorecardSwingFragment.encryptedCourseId = encryptedCourseId;
		SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("scorecardSwingFragment_Variables_Data", Context.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("isFromEdit", isFromEdit).putString("SCORECARDID", ScorecardSwingFragment.scorecardId).putString("encryptedCourseId", ScorecardSwingFragment.encryptedCourseId)
				.putInt("currentPageNo", currentSelectedPage).commit();
		current = new ScorecardSwingFragment(mainActivity);
		Bundle bdl = new Bundle();
		// holeNum is 1-based and currentPageNo 0-based; both travel in the arguments for
		// readHoleArguments and onCreateView.
		bdl.putInt("holeNum", holeNumberInput);
		bdl.putInt("currentPageNo", currentSelectedPage);
		current.setArguments(bdl);
		return current;
	}

	/**
	 * marks a club as selected, highlights its button and stores its club type
	 */
	private void selectClub(int holeNum, int selected) {
		// Every call from onClick passes 1 as holeNum, so the tapped button is always highlighted.
		clubSelected = true;
		if (holeNum == 1)
			highlightClub(selected);
		Button clubButton = clubButtons.get(selected);
		String btnText = clubButton.getText().toString();
		// The club id is looked up from the button's label text, not from its position in the
		// list.
		selectedClub = GolfClubType.fromShortLabel(btnText).getId();
	}

	/**
	 * Scroll to bottom of list view.
	 * Post an action to the looper so it will not take affect before the list populates.
	 */
	private void scrollToLast(SwingListAdapter adapter) {
		listView.post(new ScrollToLastRunnable(this, adapter));
	}

	/**
	 * puts swing in db, reloads the list and clears the club selection.
	 * */
	private void saveSwing(Double lat, Double lon) {
		ScorecardDatabase db = ScorecardDatabase.getInstance(activity);
		ScorecardShot swing = new ScorecardShot();
		// Hole is stored as the 0-based currentPage and the shot number as swingStep; stroke and
		// swing counts start at 0.
		swing.setHole(currentPage);
		swing.setShotNumber(swingStep);
		swing.setClubType(selectedClub);
		swing.setLatitude(lat);
		swing.setLongitude(lon);
		swing.setStrokeCount(0);
		if (dropSwingCheckBox.isChecked()) {
			swing.setDropped(1);
		} else {
			swing.setDropped(0);
		}
		swing.setSwingCount(0);
		// Timestamp is milliseconds since the epoch, stored as text.
		swing.setEpochTime(String.valueOf(new Date().getTime()));
		swing.setEncryptedScorecardId(scorecardId);
		db.saveSwing(swing);
		// Reloading recomputes swingStep from the saved swings. The selection is then cleared, so
		// a club must be picked again before the next start.
		reloadSwings();
		clubSelected = false;
		for (Button btn : clubButtons) {
			btn.setBackgroundResource(R.color.scorecard_swingbtn);
		}
		dropSwingCheckBox.setChecked(false);
	}

	private void highlightClub(int selected) {
		// The list is null until onCreateView builds it. An index such as -1 matches no button and
		// resets them all.
		if (clubButtons != null) {
			for (int i = 0; i < clubButtons.size(); i++) {
				if (selected == i) {
					clubButtons.get(i).setBackgroundResource(R.color.scorecard_step3HighlisghtBtn);
				} else {
					clubButtons.get(i).setBackgroundResource(R.color.scorecard_swingbtn);
				}
			}
		}

	}

	private void refreshView() {
	}

	/**
	 * show the finish hole dialog
	 */
	private void showFinishHoleDialog() {
		// Set before show() so the dismiss listener acts unless a cancel clears it first.
		finishDialogPending = true;
		SwingFinishDialog finishDialog = new SwingFinishDialog(activity, getString(R.string.finishholebtnmsg) + " " + (currentPage + 1));
		finishDialog.setCancelable(true);
		finishDialog.show();
		finishDialog.setOnCancelListener(new SwingCancelListener(this));
		finishDialog.setOnDismissListener(new SwingDismissListener(this));
	}

	/**
	 * Reads the hole number from the arguments and passes it on to the activity.
	 */
	private synchronized void readHoleArguments() {
		// Find out which page we're looking at via the bundle's arguments.
		Bundle args = getArguments();
		if (args != null) {
			// Example: holeNum 5 gives page 4, and the activity is told hole 5. Missing arguments
			// give holeNum 0 and page -1.
			holeNum = args.getInt("holeNum", 0);
			currentPage = (holeNum - 1);
			try {
				HoleNavigator navigator = (HoleNavigator) activity;
				navigator.setCurrentHole(currentPage + 1);
			} catch (NullPointerException npe) {
				Log.e("ScorecardSwingFragment", npe.toString());
			}
		}
	}

	private void reloadSwings() {
		ScorecardDatabase db = ScorecardDatabase.getInstance(activity);
		List<ScorecardShot> swings = db.loadSwings(currentPage, scorecardId);
		int numSwings = swings.size();
		// Example: three saved swings make swingStep 4, and the start button's label ends in 4.
		swingStep = numSwings + 1;
		startButton.setText(getString(R.string.scorecard_stepc_startswing_msg) + swingStep);
		// A new adapter is built on each reload, with this fragment as its listener, so adapter
		// changes come back through onChanged.
		SwingListAdapter adapter = new SwingListAdapter(getActivity(), swings, listView, currentPage, scorecardId);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		scrollToLast(adapter);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Only records the page; it neither reloads swings nor reads arguments.
		currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onChanged() {
		// The adapter reports a change, so the list is rebuilt from the database.
		reloadSwings();
	}

	@Override
	public void onResult(boolean success) {
		// Called through helpListener after the help map; the list rows are redrawn only on
		// success.
		if (success) {
			listView.invalidate();
			listView.invalidateViews();
			refreshView();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Keeps this instance across configuration changes, together with its static state.
		setRetainInstance(true);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		listView = getListView();
		getListView().setDividerHeight(1);
		LayoutUtils.setListLayout(getActivity(), listView);
		// Hole arguments are read only on the first creation since onDestroy.
		if (createCount == 0) {
			readHoleArguments();
		}
		// The preference values replace the statics, including the currentPage that
		// readHoleArguments set just above.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("scorecardSwingFragment_Variables_Data", Context.MODE_PRIVATE);
		isFromEdit = sharedPreferences.getBoolean("isFromEdit", false);
		scorecardId = sharedPreferences.getString("SCORECARDID", null);
		currentPage = sharedPreferences.getInt("currentPageNo", 0);
		ScorecardDatabase db = ScorecardDatabase.getInstance(activity);
		// This hole index comes from the arguments, not from currentPage; the arguments must be
		// present here.
		int hole = getArguments().getInt("holeNum") - 1;
		List<ScorecardShot> swings = db.loadSwings(hole, scorecardId);
		if (swings != null) {
			int swingCount = swings.size();
			if (swingCount != 0) {
				finishButton.setEnabled(true);
				SwingListAdapter adapter = new SwingListAdapter(getActivity(), swings, listView, hole, scorecardId);
				adapter.setListener(this);
				listView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				// Example: if the last saved shot is number 3, the next start is shot 4. With no
				// swings, finish stays disabled until one is saved.
				swingStep = (swings.get(swingCount - 1).getShotNumber()) + 1;
			} else {
				finishButton.setEnabled(false);
				swingStep = 1;
			}
			startButton.setText(getString(R.string.scorecard_stepc_startswing_msg) + swingStep);
		}
		// Any later onActivityCreated before onDestroy skips readHoleArguments.
		createCount++;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results are handled. Both request codes carry Lat and Long extras, which default
		// to 0.0.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 4) {
				Double lat = data.getDoubleExtra("Lat", 0.0);
				Double lon = data.getDoubleExtra("Long", 0.0);
				System.out.println("Lat = " + lat + " Long = " + lon);
				// Request code 4 stores the returned point as a swing.
				saveSwing(lat, lon);
			} else if (requestCode == 7) {
				Double lat = data.getDoubleExtra("Lat", 0.0);
				Double lon = data.getDoubleExtra("Long", 0.0);
				System.out.println("Lat = " + lat + " Long = " + lon);
				// Request code 7 sends the point as the hole location and then marks the hole in
				// the database.
				ScorecardApi.sendHoleLocation(String.valueOf(lat), String.valueOf(lon), 0, scorecardId, currentPage, activity, encryptedCourseId);
				ScorecardDatabase db = ScorecardDatabase.getInstance(getActivity());
				ScorecardApi.updateHoleInDatabase(activity, scorecardId, currentPage, 1, 0, db);
				refreshView();
			}
		}
	}

	@Override
	public void onAttach(Activity attached) {
		super.onAttach(attached);
		// Replaces any activity passed to the constructor with the one actually attached.
		this.activity = attached;
	}

	@Override
	public void onClick(View v) {
		// Club buttons 1 to 16 map to list indices 0 to 15.
		switch (v.getId()) {
		case R.id.golfClubbtn1:
			selectClub(1, 0);
			break;

		case R.id.golfClubbtn2:
			selectClub(1, 1);
			break;

		case R.id.golfClubbtn3:
			selectClub(1, 2);
			break;

		case R.id.golfClubbtn4:
			selectClub(1, 3);
			break;

		case R.id.golfClubbtn5:
			selectClub(1, 4);
			break;

		case R.id.golfClubbtn6:
			selectClub(1, 5);
			break;

		case R.id.golfClubbtn7:
			selectClub(1, 6);
			break;

		case R.id.golfClubbtn8:
			selectClub(1, 7);
			break;

		case R.id.golfClubbtn9:
			selectClub(1, 8);
			break;

		case R.id.golfClubbtn10:
			selectClub(1, 9);
			break;

		case R.id.golfClubbtn11:
			selectClub(1, 10);
			break;

		case R.id.golfClubbtn12:
			selectClub(1, 11);
			break;

		case R.id.golfClubbtn13:
			selectClub(1, 12);
			break;

		case R.id.golfClubbtn14:
			selectClub(1, 13);
			break;

		case R.id.golfClubbtn15:
			selectClub(1, 14);
			break;

		case R.id.golfClubbtn16:
			selectClub(1, 15);
			break;

		case R.id.startSwingBtn:
			// Without a selected club only a toast appears. Without a location a course load
			// starts and nothing is saved. Otherwise the swing is saved and finish becomes
			// available.
			startButton.setEnabled(false);
			if (clubSelected) {
				Location lastKnownLocation = ServerApi.lastLocation;
				if (lastKnownLocation == null) {
					new CourseLoadTask(activity, true).execute();
				} else {
					Double lat = lastKnownLocation.getLatitude();
					Double lon = lastKnownLocation.getLongitude();
					saveSwing(lat, lon);
					finishButton.setEnabled(true);
				}

			} else {
				Toast.makeText(getActivity(), getString(R.string.golfclub_notselect_msg), Toast.LENGTH_SHORT).show();
			}
			startButton.setEnabled(true);
			break;

		case R.id.swingFinishBtn:
			finishButton.setEnabled(false);
			// The hole is found in ServerApi.holeCache by the 1-based holeNum. Coordinates are
			// strings, and the literal "null" counts as missing. An empty cache, an unknown hole
			// or a missing coordinate all fall back to the finish dialog.
			if (ServerApi.holeCache.size() != 0) {
				ArrayList<Hole> holeList = ServerApi.holeCache;
				int index = ServerApi.indexOfId(holeList, holeNum);
				if (index != -1) {
					String lat = holeList.get(index).getHoleLatitude();
					String lon = holeList.get(index).getHoleLongitude();
					if (!lat.equals("null") && !lon.equals("null")) {
						ScorecardApi.sendHoleLocation(String.valueOf(lat), String.valueOf(lon), 0, scorecardId, currentPage, activity, encryptedCourseId);
						ScorecardDatabase db = ScorecardDatabase.getInstance(getActivity());
						ScorecardApi.updateHoleInDatabase(activity, scorecardId, currentPage, 1, 0, db);
						listView.invalidate();
						listView.invalidateViews();
						refreshView();
					} else {
						showFinishHoleDialog();
					}
				} else {
					showFinishHoleDialog();
				}

			} else {
				showFinishHoleDialog();
			}
			finishButton.setEnabled(true);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is static, so it is shared by all instances until onDestroy clears it.
		rootView = inflater.inflate(R.layout.scorecard_swing_items, container, false);
		helpListener = this;
		// Integer division: a screenHeight of 1200 makes each club button 80 wide and 100 high.
		LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(ServerApi.screenHeight / 15, ServerApi.screenHeight / 12);
		startButton = (Button) rootView.findViewById(R.id.startSwingBtn);
		finishButton = (Button) rootView.findViewById(R.id.swingFinishBtn);
		dropSwingCheckBox = (CheckBox) rootView.findViewById(R.id.dropSwingBox);
		clubButtons = new ArrayList<Button>();
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn1));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn2));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn3));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn4));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn5));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn6));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn7));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn8));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn9));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn10));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn11));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn12));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn13));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn14));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn15));
		clubButtons.add((Button) rootView.findViewById(R.id.golfClubbtn16));
		startButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		// Every club button reports to onClick and shares one size object.
		for (Button button : clubButtons) {
			button.setOnClickListener(this);
			button.setLayoutParams(btnLayoutParams);
		}
		// Starts with no club highlighted.
		highlightClub(-1);
		// Find out which page we're looking at via the bundle's arguments.
		Bundle args = getArguments();
		// The page comes from the arguments and the activity is told to show it; an activity that
		// does not implement HoleNavigator fails this cast.
		currentPage = (args != null) ? args.getInt("currentPageNo", 0) : 0;
		((HoleNavigator) activity).showHole(currentPage);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared root view, hole, page, scorecard id and creation count;
		// encryptedCourseId and isFromEdit keep their values.
		rootView = null;
		holeNum = 0;
		currentPage = 0;
		scorecardId = null;
		// A zero count makes the next onActivityCreated read the hole arguments again.
		createCount = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no course loaded yet, it is fetched using the static encrypted course id.
		if (ServerApi.currentCourse == null) {
			ScorecardApi.loadCourse(getActivity(), encryptedCourseId);
		}
	}

	
	
	@Override
	public void setMenuVisibility(boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (menuVisible) {
			readHoleArguments();
		}
	}
}
