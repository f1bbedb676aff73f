/*
 * Home screen with three deal tabs in a ViewPager, each a DealsFragment given its tab index and
 * this activity as its IndexSelectionListener. onCreate binds the three tab titles and starts
 * DealTabsLoginCheckTask only when the network is connected, and setupPager builds the pager.
 * onIndexSelected restyles the titles to mark the current tab, clickHandler turns title taps into
 * page changes, and back asks for confirmation before leaving.
 */
package com.tormezo.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.adapters.FragmentsPagerAdapter;
import com.tormezo.fragments.DealsFragment;
import com.tormezo.fragments.IndexSelectionListener;
import com.tormezo.utils.GolfHelper;

import java.util.ArrayList;
import java.util.List;

public class DealTabsActivity extends BaseSlidingMenuActivity implements IndexSelectionListener {

	ViewPager pager;
	private PagerAdapter pagerAdapter;

	/**
	 * Filled only when onCreate finds a network connection; otherwise all three stay null.
	 */
	private TextView[] tabTitles = new TextView[3];
	Context context = this;

	final void setupPager() {

		List<Fragment> fragments = new ArrayList<Fragment>();

		DealsFragment fragment1 = new DealsFragment();
		DealsFragment fragment2 = new DealsFragment();
		DealsFragment fragment3 = new DealsFragment();

		fragment1.setTab(0, this);
		fragment2.setTab(1, this);
		fragment3.setTab(2, this);

		fragments.add(fragment1);
		fragments.add(fragment2);
		fragments.add(fragment3);

		pagerAdapter = new FragmentsPagerAdapter(
				super.getSupportFragmentManager(), fragments);

		pager = (ViewPager) super.findViewById(R.id.viewpager);
		pager.setAdapter(pagerAdapter);

		pager.setOnPageChangeListener(new DealTabsPageListener(this));

	}

	/**
	 * Gives access to the default back behaviour, which onBackPressed here replaces with a confirm
	 * dialog.
	 */
	final void handleBack() {
		super.onBackPressed();
	}

	@Override
	public void onIndexSelected(int index) {

		System.out.println("indexNo in DealTabsActivity = " + index);

		// Checking only the selected entry is enough because onCreate sets all three titles
		// together. The selected title turns white, bold and 6pt, the others light grey, regular
		// and 5pt.
		if (tabTitles[index] != null) {
			for (int i = 0; i < tabTitles.length; i++) {
				if (i == index) {
					tabTitles[i].setTextColor(0xFFFFFFFF);
					tabTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PT, 6);
					tabTitles[i].setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					tabTitles[i].setTextColor(0xFFE0E0E0);
					tabTitles[i].setTextSize(TypedValue.COMPLEX_UNIT_PT, 5);
					tabTitles[i].setTypeface(Typeface.DEFAULT);
				}
			}
		}
	}

	/** The no-deal image leads to the tee-time search by region. */
	private void handleNoDealClick() {
		// Opens the region list in tee-time search mode.
		startActivity(new Intent(this, RegionListActivity.class).putExtra("isSearchTeeTimeMode", true));
	}

	@Override
	public void clickHandler(View currentView) {

		if (currentView.getId() == R.id.tv_deal1title) {

			pager.setCurrentItem(0);
		} else if (currentView.getId() == R.id.tv_deal2title) {
			pager.setCurrentItem(1);
		} else if (currentView.getId() == R.id.tv_deal3title) {
			pager.setCurrentItem(2);
		} else if (currentView.getId() == R.id.ll_nodeal_image) {
			handleNoDealClick();
		} else {

			// Any other view goes to the base class handler.
			super.clickHandler(currentView);
		}
	}

	@Override
	public void onBackPressed() {

		new AlertDialog.Builder(this)
				.setMessage(
						getApplicationContext().getText(R.string.confirm_exit))
				.setPositiveButton(
						getApplicationContext().getText(R.string.yes),
						new DealTabsConfirmListener(this))
				.setNegativeButton(
						getApplicationContext().getText(R.string.no),
						new DealTabsCancelListener(this)).show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		CrashReportHandler.startSession(this,
				getString(R.string.bugsensekeynumber));
		super.setContentView(R.layout.deals);
		pager = (ViewPager) super.findViewById(R.id.viewpager);

		new AQuery(this).hardwareAccelerated11();

		boolean getIntent = getIntent().getBooleanExtra("EXIT", false);

		// With the EXIT extra set the activity finishes, but finish() does not end onCreate, so
		// the lines below still run.
		if (getIntent) {
			finish();
		}

		// Without a connection the tab titles stay unset and no task is started.
		if (GolfHelper.checkNetworkConnected(context)) {

			TextView headerText = (TextView) findViewById(R.id.tv_header);
			headerText.setText(R.string.home);

			tabTitles[0] = (TextView) findViewById(R.id.tv_deal1title);
			tabTitles[1] = (TextView) findViewById(R.id.tv_deal2title);
			tabTitles[2] = (TextView) findViewById(R.id.tv_deal3title);

			new DealTabsLoginCheckTask(this).execute();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
