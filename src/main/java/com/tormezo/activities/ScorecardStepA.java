/*
 * Shows an 18-hole scorecard as a pager of per-hole fragments under a row of hole labels, and
 * opens the map, swing and wall screens from toolbar buttons. onCreate finds the views, reads the
 * scorecard and course extras, highlights hole one, starts the scorecard load, then either starts
 * a server refresh or builds the 18 fragments and shows the pager at once. Tapping a label moves
 * the pager through selectHole, while onHoleChanged only restyles the labels. The 1-based current
 * hole in holeNo feeds the map and swing intents, and ServerApi.selectedIndex carries a hole back
 * from the swing screen into onResume.
 */
package com.tormezo.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.RegionPagerAdapter;
import com.tormezo.fragments.HoleChangeListener;
import com.tormezo.fragments.ScorecardFragment;
import com.tormezo.model.Hole;
import com.tormezo.model.LayoutUtils;
import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.ScorecardServer.ScorecardLoadTask;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.List;

public class ScorecardStepA extends BaseSlidingMenuActivity implements View.OnClickListener, HoleChangeListener {
	/**
	 * langHole and longHole hold the latitude and longitude of the current hole, read from
	 * ServerApi.holeCache when the map is opened.
	 */
	private String scorecardId, courseName, longHole, langHole;
	/**
	 * Comes from the intent, but the GPS and swing handlers overwrite it with the current course's
	 * id, so later launches use the overwritten value.
	 */
	String encryptedCourseId;
	private LinearLayout includeLayout, loadingBar;
	
	private Button doneButton, scorecardButton, gpsButton, swingButton, clubWallButton ,helpButton;
	private TextView headerText;
	HorizontalScrollView holeScrollView;
	LinearLayout holeLayout;
	/**
	 * Index i labels hole i + 1 and matches pager page i, which is why selectHole can use one
	 * index for both.
	 */
	public TextView[] holeTextViews;
	private Boolean isFromEdit;
	private int teeTypeCode;
	List<Fragment> fragments;
	public ViewPager viewPager;
	RegionPagerAdapter pagerAdapter;
	List<Fragment> holeFragments;
	private ImageView postGolferWallButton;
	/**
	 * One-based hole number, always the selected page index plus one; used as the hole id for
	 * lookups and intent extras.
	 */
	private int holeNo;
	Context context = this;
	
	
	private void initViews() {
		includeLayout = (LinearLayout) findViewById(R.id.include2);
		loadingBar = (LinearLayout) findViewById(R.id.loadingBarOnScorecard);
		doneButton = (Button) findViewById(R.id.doneBtn);
		scorecardButton = (Button) findViewById(R.id.scorecardBtn);
		gpsButton = (Button) findViewById(R.id.gpsBtn);
		swingButton = (Button) findViewById(R.id.swingBtn);
		clubWallButton = (Button) findViewById(R.id.clubWallBtn);
		helpButton = (Button)findViewById(R.id.btn_helpicon);
		headerText = (TextView) findViewById(R.id.tv_header);
		holeScrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewHole);
		holeLayout = (LinearLayout) findViewById(R.id.linearLayoutHole);
		// The array has exactly 18 slots, and the order of the ids below fixes which label maps to
		// which page.
		holeTextViews = new TextView[18];
		holeTextViews[0] = (TextView) findViewById(R.id.tv_hole1);
		holeTextViews[1] = (TextView) findViewById(R.id.tv_hole2);
		holeTextViews[2] = (TextView) findViewById(R.id.tv_hole3);
		holeTextViews[3] = (TextView) findViewById(R.id.tv_hole4);
		holeTextViews[4] = (TextView) findViewById(R.id.tv_hole5);
		holeTextViews[5] = (TextView) findViewById(R.id.tv_hole6);
		holeTextViews[6] = (TextView) findViewById(R.id.tv_hole7);
		holeTextViews[7] = (TextView) findViewById(R.id.tv_hole8);
		holeTextViews[8] = (TextView) findViewById(R.id.tv_hole9);
		holeTextViews[9] = (TextView) findViewById(R.id.tv_hole10);
		holeTextViews[10] = (TextView) findViewById(R.id.tv_hole11);
		holeTextViews[11] = (TextView) findViewById(R.id.tv_hole12);
		holeTextViews[12] = (TextView) findViewById(R.id.tv_hole13);
		holeTextViews[13] = (TextView) findViewById(R.id.tv_hole14);
		holeTextViews[14] = (TextView) findViewById(R.id.tv_hole15);
		holeTextViews[15] = (TextView) findViewById(R.id.tv_hole16);
		holeTextViews[16] = (TextView) findViewById(R.id.tv_hole17);
		holeTextViews[17] = (TextView) findViewById(R.id.tv_hole18);
		viewPager = (ViewPager) findViewById(R.id.viewpager1);
		postGolferWallButton = (ImageView) findViewById(R.id.postGolferWallBtn);
		headerText.setText(getString(R.string.scorecard));
		helpButton.setVisibility(View.VISIBLE);
		helpButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		gpsButton.setOnClickListener(this);
		swingButton.setOnClickListener(this);
		postGolferWallButton.setOnClickListener(this);
		clubWallButton.setOnClickListener(this);

		// Every label sends its taps to onClick, where its id is turned into a page index.
		for (TextView tv : holeTextViews) {
			tv.setOnClickListener(this);
		}
		GolfHelper.setButtonAlphas(scorecardButton, doneButton, gpsButton, swingButton);
		// Screen size is stored in shared static fields so other screens can read it without
		// measuring again.
		ServerApi.screenWidth = LayoutUtils.getScreenWidth(context);
		ServerApi.screenHeight = LayoutUtils.getScreenHeight(context);
	}
	private void loadScorecard() {
		// The flag defaults to true, so a refresh is attempted whenever it was never written.
		SharedPreferences prefers = getSharedPreferences("courseHole", Context.MODE_PRIVATE);
		boolean isInvalid = prefers.getBoolean("hasCourseHoleUpdateAtServer", true);
		// refresh the course holes from the server when an update is pending, else build the pages right away
		if(!encryptedCourseId.equals("null") && isInvalid){
			new RefreshScorecardTask(this).execute(encryptedCourseId);
		}else{
			// Without a refresh the pages are built at once, and the pager only becomes visible
			// after its adapter is set.
			ScorecardApi.prepareHoleData();
			holeFragments = buildFragments();
			setupPager();
			showContent();			
		}

	}

	/**
	 * Package-visible, like setupPager and buildFragments, so code outside this class in the
	 * package can finish the build after a refresh.
	 */
	final void showContent() {
		loadingBar.setVisibility(View.GONE);
		holeScrollView.setVisibility(View.VISIBLE);
		includeLayout.setVisibility(View.VISIBLE);
		viewPager.setVisibility(View.VISIBLE);
	}

	private void fetchScorecardData() {
		// Runs separately from loadScorecard; neither waits for the other.
		new ScorecardLoadTask(scorecardId, context).execute();
	}

	final void setupPager() {
		pagerAdapter = new RegionPagerAdapter(getSupportFragmentManager(), holeFragments);
		viewPager.setAdapter(pagerAdapter);
		// A limit of 17 on each side keeps all 18 hole fragments alive, so leaving a page does not
		// destroy its state.
		viewPager.setOffscreenPageLimit(17);
		// The page-change listener is a separate, new ScorecardFragment, not one of the 18 pages.
		viewPager.setOnPageChangeListener(new ScorecardFragment());
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * Each page receives its 1-based hole number, so page 0 is hole 1 and page 17 is hole 18,
	 * along with the scorecard, edit, tee and course values read in onCreate.
	 */
	final List<Fragment> buildFragments() {
		fragments = new ArrayList<Fragment>();
		for (int index = 0; index < 18; index++) {
			ScorecardFragment scorecardFragment = ScorecardFragment.newInstance((index + 1), this, scorecardId, isFromEdit, teeTypeCode, encryptedCourseId);
			fragments.add(scorecardFragment);
 		}
		return fragments;
	}

	@Override
	public void onHoleChanged(int holeIndex) {
		// Converts the zero-based page index to a hole number, so index 4 gives hole 5.
		holeNo = holeIndex + 1;
		selectHole(holeIndex, false);
	}
	public void selectHole(int holeIndex, Boolean fromClick) {
		if (holeTextViews != null) {
			// The pager moves only for taps; a call from a page change would otherwise ask the
			// pager to move to the page it is already showing.
			if(fromClick)
				viewPager.setCurrentItem(holeIndex, true);
			// The chosen label is drawn white, bold and 8 pt, and all others light grey, normal
			// and 7 pt, so exactly one label stands out.
			for (int index = 0; index < holeTextViews.length; index++) {
				if (index == holeIndex) {
					holeTextViews[index].setTextColor(Color.WHITE);
					holeTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_PT,8);
					holeTextViews[index].setTypeface(null, Typeface.BOLD);
				} else {
					holeTextViews[index].setTextColor(0xffe0e0e0);
					holeTextViews[index].setTextSize(TypedValue.COMPLEX_UNIT_PT,7);
					holeTextViews[index].setTypeface(null, Typeface.NORMAL);
				}
			}
			// Touch mode depends only on whether hole one is selected; every other hole gets the
			// same mode that onCreate sets.
			if(holeIndex == 0){
				getSlidingMenu().setTouchModeAbove(1);
			}else{
				getSlidingMenu().setTouchModeAbove(2);
			}
			// Scrolling the label strip is posted with a 50 ms delay instead of being run inside
			// this call.
			holeScrollView.postDelayed(new ScrollToHoleRunnable(this, holeIndex), 50);
		}
		// Set even when the labels are missing, so holeNo always follows the last requested hole.
		holeNo = holeIndex + 1;
	}
	/**
	 * Once set, the flag stays true for the life of this activity, so restartScorecards runs at
	 * most once from the back key; the default back behaviour is never invoked.
	 */
	boolean backPressed = false;
	@Override
	public void onBackPressed() {
		if (!backPressed) {
			backPressed = true;
			ServerApi.restartScorecards(scorecardId, context);
		}
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_helpicon:
			if (GolfHelper.helpScreenClosed) {
				GolfHelper.helpScreenClosed = false;
				GolfHelper.startTeeTimeHelp(context);
			}
			break;
		case R.id.doneBtn:
			// Done and back lead to the same call, ServerApi.restartScorecards.
			doneButton.setEnabled(false);
			ServerApi.restartScorecards(scorecardId, context);
			doneButton.setEnabled(true);
			break;
		case R.id.gpsBtn:
			gpsButton.setEnabled(false);
			// Resets the shared page number before leaving for the map.
			ServerApi.pageNumber = 0;
			// When holeCache is empty, langHole and longHole keep their earlier values, which
			// start as null.
			if (ServerApi.holeCache.size() != 0) {
				ArrayList<Hole> holes = ServerApi.holeCache;
				// Looks up holeNo as a hole id; when the id is absent, both coordinates become
				// null and are sent as null.
				int pos1 = ServerApi.indexOfId(holes, holeNo);
				if (pos1 != -1) {
					langHole = holes.get(pos1).getHoleLatitude();
					longHole = holes.get(pos1).getHoleLongitude();
				}else{
					langHole = null;
					longHole = null;
				}
			}
			String encryptedClubId = null;
			String clubName = courseName;
			// A current course replaces the club id, the club name and the stored course id;
			// otherwise the club id stays null and the club name falls back to courseName.
			if (ServerApi.currentCourse != null) { 
				if (!ServerApi.currentCourse.equals("null")) {
					encryptedClubId = ServerApi.currentCourse.getClubId();
					clubName = ServerApi.currentCourse.getName();
					encryptedCourseId = ServerApi.currentCourse.getCourseId();
				}
			}
			// The extras keys here must match what the map screen reads; holeNo goes as the
			// 1-based number.
			Intent intent = new Intent(context,	ScorecardMapViewActivityNew.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("langHole", langHole);
			intent.putExtra("longHole", longHole);
			intent.putExtra("SCORECARDID", scorecardId);
			intent.putExtra("isFromEdit", isFromEdit);
			intent.putExtra("holeNo", holeNo);
			intent.putExtra("encryptedClubId", encryptedClubId);
			intent.putExtra("clubName", clubName);
			intent.putExtra("encryptedCourseId", encryptedCourseId);
			intent.putExtra("courseName", courseName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			gpsButton.setEnabled(true);
			break;
		case R.id.swingBtn:
			swingButton.setEnabled(false);
			ServerApi.pageNumber = 0;
			if (ServerApi.currentCourse != null) { 
				if (!ServerApi.currentCourse.equals("null")) {
					// Same override as the GPS case, which also rewrites the encryptedCourseId
					// field.
					encryptedCourseId = ServerApi.currentCourse.getCourseId();
				}
			}
			// ScorecardSwing reads these exact keys, and its starting page comes from holeNo.
			Intent intentSwing = new Intent(context, ScorecardSwing.class);
			intentSwing.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intentSwing.putExtra("SCORECARDID", scorecardId);
			intentSwing.putExtra("isFromEdit", isFromEdit);
			intentSwing.putExtra("encryptedCourseId", encryptedCourseId);
			intentSwing.putExtra("holeNo", holeNo);
			intentSwing.putExtra("courseName", courseName);
			startActivity(intentSwing);
			overridePendingTransition(0, 0);
			swingButton.setEnabled(true);
			break;
		case R.id.postGolferWallBtn:
			postGolferWallButton.setEnabled(false);
			GolfHelper.openGolferWallPost(context, courseName);
			postGolferWallButton.setEnabled(true);
			break;
		case R.id.clubWallBtn:
			clubWallButton.setEnabled(false);
			GolfHelper.openClubWallByName(context, courseName);
			clubWallButton.setEnabled(true);
			break;
		case R.id.tv_hole1:
			selectHole(0, true);
			break;
		case R.id.tv_hole2:
			selectHole(1, true);
			break;
		case R.id.tv_hole3:
			selectHole(2, true);
			break;
		case R.id.tv_hole4:
			selectHole(3, true);
			break;
		case R.id.tv_hole5:
			selectHole(4, true);
			break;
		case R.id.tv_hole6:
			selectHole(5, true);
			break;
		case R.id.tv_hole7:
			selectHole(6, true);
			break;
		case R.id.tv_hole8:
			selectHole(7, true);
			break;
		case R.id.tv_hole9:
			selectHole(8, true);
			break;
		case R.id.tv_hole10:
			selectHole(9, true);
			break;
		case R.id.tv_hole11:
			selectHole(10, true);
			break;
		case R.id.tv_hole12:
			selectHole(11, true);
			break;
		case R.id.tv_hole13:
			selectHole(12, true);
			break;
		case R.id.tv_hole14:
			selectHole(13, true);
			break;
		case R.id.tv_hole15:
			selectHole(14, true);
			break;
		case R.id.tv_hole16:
			selectHole(15, true);
			break;
		case R.id.tv_hole17:
			selectHole(16, true);
			break;
		case R.id.tv_hole18:
			selectHole(17, true);
			break;
		default:

		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The crash session starts before the layout is set.
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.scorecardtabswing);
		// The course load is started before the views exist and is not awaited.
		new CourseLoadTask(context, false).execute();
		getSlidingMenu().setTouchModeAbove(2);
		// Views must be found before selectHole, which styles the labels, and the extras must be
		// read before loadScorecard, which passes them to each fragment.
		initViews();
		scorecardId = getIntent().getStringExtra("SCORECARDID");
		encryptedCourseId = getIntent().getStringExtra("encryptedCourseId");
		teeTypeCode = getIntent().getIntExtra("teetypeCode", 0);
		// The course name arrives under the clubName key but is passed on to other screens as
		// courseName.
		courseName = getIntent().getStringExtra("clubName");
		isFromEdit = getIntent().getBooleanExtra("FromEdit", false);
		// Starts on hole one, so holeNo is 1 before any tap or page change.
		selectHole(0, false);
		fetchScorecardData();
		loadScorecard();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		System.out.println("called scorecardTabSwing , swingToScorePageNo ="+ ServerApi.selectedIndex);
		// A value other than -1 is a zero-based hole left by ScorecardSwing, for example 4 for
		// hole 5; it is applied once and then reset so later resumes keep the current hole.
		if (ServerApi.selectedIndex != -1) {
			selectHole(ServerApi.selectedIndex,true);
			ServerApi.selectedIndex = -1;
		}

	}
}
