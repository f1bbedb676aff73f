/*
 * Sets up a sliding-menu screen that shows up to three deal slots and a no-deal panel. onCreate
 * starts a crash-report session, inflates the layout and initializes image loading. It also
 * honours an "EXIT" extra by finishing. It then looks up every deal view into parallel arrays plus
 * the no-deal views. The views are only bound here; nothing in this class fills them.
 */
package com.tormezo.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.imageloader.ImageLoaderHelper;

public class MainLayoutActivity extends BaseSlidingMenuActivity {
	/**
	 * The five arrays are parallel: index i in each one holds the view for the same deal slot, the
	 * one whose ids end in i+1 (0 maps to the ids ending in 1, 2 to those ending in 3).
	 */
	LinearLayout[] dealRectangles;
	RelativeLayout[] dealLayouts;
	TextView[] dealClubNames;
	TextView[] dealCosts;
	TextView[] dealDates;

	LinearLayout noDealRectangle;
	ImageView noDealImage;

	/**
	 * Required by the base class. It is empty, so clicks routed through it have no effect on this
	 * screen.
	 */
	@Override
	public void clickHandler(View view) {

	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.mainlayout);

		ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(this);
		imageLoaderHelper.init();

		// The "EXIT" extra defaults to false. When it is true, finish() only schedules the
		// activity's end, so the view lookups below still run.
		boolean exit = getIntent().getBooleanExtra("EXIT", false);
		if (exit) {
			finish();
		}

		// Each array has length 3 to match the three deal slots in the layout. Adding a slot means
		// growing every array and adding a lookup to each.
		dealRectangles = new LinearLayout[3];
		dealRectangles[0] = (LinearLayout) findViewById(R.id.deal_rectangle1);
		dealRectangles[1] = (LinearLayout) findViewById(R.id.deal_rectangle2);
		dealRectangles[2] = (LinearLayout) findViewById(R.id.deal_rectangle3);

		dealLayouts = new RelativeLayout[3];
		dealLayouts[0] = (RelativeLayout) findViewById(R.id.layout_deals1);
		dealLayouts[1] = (RelativeLayout) findViewById(R.id.layout_deals2);
		dealLayouts[2] = (RelativeLayout) findViewById(R.id.layout_deals3);

		dealClubNames = new TextView[3];
		dealClubNames[0] = (TextView) findViewById(R.id.tv_deal1_clubname);
		dealClubNames[1] = (TextView) findViewById(R.id.tv_deal2_clubname);
		dealClubNames[2] = (TextView) findViewById(R.id.tv_deal3_clubname);

		dealCosts = new TextView[3];
		dealCosts[0] = (TextView) findViewById(R.id.tv_deal1_cost);
		dealCosts[1] = (TextView) findViewById(R.id.tv_deal2_cost);
		dealCosts[2] = (TextView) findViewById(R.id.tv_deal3_cost);

		dealDates = new TextView[3];
		dealDates[0] = (TextView) findViewById(R.id.tv_deal1_date);
		dealDates[1] = (TextView) findViewById(R.id.tv_deal2_date);
		dealDates[2] = (TextView) findViewById(R.id.tv_deal3_date);

		noDealRectangle = (LinearLayout) findViewById(R.id.nodeal_rectangle);
		noDealImage = (ImageView) findViewById(R.id.iv_nodealimage);

	}

}
