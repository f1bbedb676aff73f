/*
 * Shows the swing view for 18 holes as a pager of swing fragments, with buttons back to the
 * scorecard and on to the map and wall screens. onCreate reads the scorecard, hole and course
 * extras before initViews, because initViews builds the fragments from them at once.
 * setCurrentHole records the visible hole and retitles the header, and showHole moves the pager.
 * Going back, to the scorecard or to the map writes the zero-based current hole to
 * ServerApi.selectedIndex, which the scorecard screen applies on resume.
 */
package com.tormezo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.adapters.FragmentListPagerAdapter;
import com.tormezo.fragments.HoleNavigator;
import com.tormezo.fragments.ScorecardSwingFragment;
import com.tormezo.model.Hole;
import com.tormezo.model.LayoutUtils;
import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.List;

public class ScorecardSwing extends BaseSlidingMenuActivity implements View.OnClickListener, HoleNavigator {
	/**
	 * One-based hole number, taken from the intent and then updated by setCurrentHole.
	 */
	private int holeNo;
	private String scorecardId, encryptedCourseId, courseName,  langHole, longHole;
	private Boolean isFromEdit;
	private TextView headerText;
	private Button doneButton, scorecardButton, gpsButton, swingButton, clubWallButton,helpButton;
	private ImageView postGolferWallButton;	
	ScorecardSwingFragment swingFragment;
	public ViewPager viewPager;
	FragmentListPagerAdapter pagerAdapter;
	List<Fragment> fragments;
	private List<Fragment> swingFragments;
	private Context context = this;
	
	private void initViews() {
		ServerApi.screenWidth = LayoutUtils.getScreenWidth(context);
		ServerApi.screenHeight = LayoutUtils.getScreenHeight(context);
		headerText = (TextView) findViewById(R.id.tv_header);
		headerText.setText(getString(R.string.swingbtn));
		doneButton = (Button) findViewById(R.id.doneBtn);
		scorecardButton = (Button) findViewById(R.id.scorecardBtn);
		gpsButton = (Button) findViewById(R.id.gpsBtn);
		swingButton = (Button) findViewById(R.id.swingBtn);
		helpButton = (Button)findViewById(R.id.btn_helpicon);
		postGolferWallButton= (ImageView) findViewById(R.id.postGolferWallBtn);
		clubWallButton = (Button) findViewById(R.id.clubWallBtn);
		helpButton.setVisibility(View.VISIBLE);
		helpButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		gpsButton.setOnClickListener(this);
		scorecardButton.setOnClickListener(this);
		postGolferWallButton.setOnClickListener(this);
		clubWallButton.setOnClickListener(this);
		GolfHelper.setButtonAlphas(swingButton, doneButton, gpsButton, scorecardButton);
		
		// Fragments are built before the pager is found, but both happen after the extras are read
		// in onCreate.
		swingFragments = buildFragments();
		viewPager = (ViewPager) findViewById(R.id.swingViewPager);
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), swingFragments);
		viewPager.setAdapter(pagerAdapter);
		// With 17 pages kept on each side of the current one, all 18 swing pages stay alive.
		viewPager.setOffscreenPageLimit(17);
		viewPager.setOnPageChangeListener(new ScorecardSwingFragment());
		pagerAdapter.notifyDataSetChanged();

	}

	private List<Fragment> buildFragments() {
		fragments = new ArrayList<Fragment>();
		for (int index = 0; index < 18; index++) {
			// Every page gets the same starting index holeNo - 1, so an intent with hole 5 passes
			// 4 to all 18 pages.
			swingFragment = ScorecardSwingFragment.newInstance((index+1), this, scorecardId, isFromEdit,holeNo-1,encryptedCourseId);
			fragments.add(swingFragment);
		}
		return fragments;
	}

	@Override
	public void setCurrentHole(int holeNumber) {
		if(headerText != null){
			// The header switches from the swing title to the hole label, for example "Hole 7".
			headerText.setText("Hole "+holeNumber);
		}
		holeNo = holeNumber;
		// Touch mode depends only on whether hole one is current; other holes use the same mode as
		// onCreate sets.
		if(holeNo == 1){
			getSlidingMenu().setTouchModeAbove(1);
		}else{
			getSlidingMenu().setTouchModeAbove(2);
		}
		
	}

	@Override
	public void showHole(int holeIndex) {
		// Index 18 is one past the last page (pages run from 0 to 17), so it leaves the pager
		// where it is.
		if (holeIndex != 18)
			viewPager.setCurrentItem(holeIndex);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The hole is stored as an index, so hole 5 becomes 4, ready for the scorecard's onResume.
		ServerApi.selectedIndex = holeNo - 1;
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_helpicon:
			if (GolfHelper.helpScreenClosed) {
				GolfHelper.helpScreenClosed = false;
				GolfHelper.startSwingHelp(context);
			}
			break;
		case R.id.scorecardBtn:
			scorecardButton.setEnabled(false);
			// The scorecard button also just closes this screen and hands the hole back through
			// selectedIndex.
			ServerApi.selectedIndex = holeNo - 1;
			finish();
			scorecardButton.setEnabled(true);
			break;
		case R.id.doneBtn:
			doneButton.setEnabled(false);
			// The done button is passed to the submit call and is not re-enabled here.
			ScorecardApi.submitScorecard(context, scorecardId, doneButton);
			ServerApi.gotoScorecards(context);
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
		case R.id.gpsBtn:
			gpsButton.setEnabled(false);
			// Stored before leaving so the scorecard screen moves to this hole when it resumes.
			ServerApi.selectedIndex = holeNo - 1;
			// Unlike the scorecard screen, an empty cache clears both coordinates, so stale values
			// are never sent.
			if (ServerApi.holeCache.size() != 0) {
				ArrayList<Hole> holes = ServerApi.holeCache;
				int pos1 = ServerApi.indexOfId(holes, holeNo);
				if (pos1 != -1) {
					langHole = holes.get(pos1).getHoleLatitude();
					longHole = holes.get(pos1).getHoleLongitude();
				}else{
					langHole = null;
					longHole = null;
				}
			}else{
				langHole = null;
				longHole = null;
			}
			String encryptedClubId = null;
			// The course id sent to the map comes only from the current course; without one it is
			// null, and the encryptedCourseId field is left unchanged.
			String currentCourseId = null;
			String clubName = courseName;
			if (ServerApi.currentCourse != null) { 
				if (!ServerApi.currentCourse.equals("null")) {
					encryptedClubId = ServerApi.currentCourse.getClubId();
					clubName = ServerApi.currentCourse.getName();
					currentCourseId = ServerApi.currentCourse.getCourseId();
				}
			}
			Intent intent = new Intent(context,	ScorecardMapViewActivityNew.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("langHole", langHole);
			intent.putExtra("longHole", longHole);
			intent.putExtra("SCORECARDID", scorecardId);
			intent.putExtra("isFromEdit", isFromEdit);
			intent.putExtra("holeNo", holeNo);
			intent.putExtra("encryptedClubId", encryptedClubId);
			intent.putExtra("clubName", clubName);
			intent.putExtra("encryptedCourseId", currentCourseId);
			intent.putExtra("courseName", courseName);
			startActivity(intent);
			overridePendingTransition(0, 0);
			// This screen closes after opening the map, so returning from the map does not come
			// back here.
			finish();
			gpsButton.setEnabled(true);
			break;

		default:

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.scorecard_swing);
		new CourseLoadTask(context, false).execute(); 
		scorecardId = getIntent().getStringExtra("SCORECARDID");
		isFromEdit = getIntent().getBooleanExtra("isFromEdit", false);
		// Defaults to hole 1 when the extra is absent; it must be read before initViews, which
		// uses it for every fragment.
		holeNo = getIntent().getIntExtra("holeNo", 1);
		encryptedCourseId = getIntent().getStringExtra("encryptedCourseId");
		courseName = getIntent().getStringExtra("courseName");
		Toast.makeText(context, "holeNum = "+holeNo, Toast.LENGTH_LONG).show();
		// Hole one leaves the inherited touch mode as it is, which matches what setCurrentHole
		// sets for hole one.
		if(holeNo != 1)
			getSlidingMenu().setTouchModeAbove(2);
		initViews();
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
	}
}
