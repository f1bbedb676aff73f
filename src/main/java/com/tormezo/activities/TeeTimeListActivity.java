/*
 * Shows one page of tee-time results passed in the "teetime" parcelable list, with previous and
 * next arrows. The page number lives in ApiConfig.defaultIndex: next increments it and starts a
 * TeeTimeLoadTask with region, club, search date, search time and the new index, while previous
 * decrements it (not below 1) and finishes this screen. The next arrow shows only when the first
 * entry's getLastPage() is 0, and previous hides on page 1.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.adapters.TeeTimeListAdapter;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.DateUtil;

import java.util.ArrayList;

public class TeeTimeListActivity extends BaseSlidingMenuActivity {
	ProgressDialog progressDialog;
	private TeeTime[] teeTimes;
	private ListView teeTimeList;
	int regionId;
	String clubId;
	final Context context = this;

	@Override
	public void clickHandler(View view) {
		if (view.getId() == R.id.iv_nextpage) {
			progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
			
			// Incremented before the task starts, so the request carries the new page, e.g. 1
			// becomes 2.
			ApiConfig.defaultIndex++;

			new TeeTimeLoadTask(this).execute(new String[] { regionId + "", clubId,
					ApiConfig.searchDate, ApiConfig.searchTime,
					ApiConfig.defaultIndex + "" });

		} else if (view.getId() == R.id.iv_prevpage) {
			if (ApiConfig.defaultIndex > 1)
				ApiConfig.defaultIndex--;
			finish();
		} else {
			super.clickHandler(view);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.searchteetime);
		new com.androidquery.AQuery(this).hardwareAccelerated11();
		TextView headerText = (TextView)findViewById(R.id.tv_header); 
		headerText.setText(R.string.teetimes);

		regionId = getIntent().getIntExtra("regionId", 0);
		clubId = getIntent().getStringExtra("clubId");
		ArrayList<TeeTime> TeeTime_array;

		TeeTime_array = getIntent().getParcelableArrayListExtra("teetime");
		// The list must hold at least one tee time, since the date header and the last-page check
		// read element 0.
		teeTimes = new TeeTime[TeeTime_array.size()];
		
		TextView dateView = (TextView)findViewById(R.id.tv_teetimedate);
		ImageView prevPageView = (ImageView)findViewById(R.id.iv_prevpage);
		ImageView nextPageView = (ImageView)findViewById(R.id.iv_nextpage);

		for (int i = 0; i < TeeTime_array.size(); i++) {

			TeeTime teetimedata = TeeTime_array.get(i);
			teeTimes[i] = teetimedata;
			// The array holds the same objects as the intent list, so each time is rewritten in
			// place to the formatted form.
			teeTimes[i].setTime(DateUtil.formatTimeField(teetimedata.getDate()));
		}
		dateView.setText(DateUtil.formatDateFromString(TeeTime_array.get(0).getDate()));
		if(ApiConfig.defaultIndex == 1){
			prevPageView.setVisibility(View.INVISIBLE);
		}else{
			prevPageView.setVisibility(View.VISIBLE);
		}
		
		if(teeTimes[0].getLastPage() == 0){
			nextPageView.setVisibility(View.VISIBLE);
		}else{
			nextPageView.setVisibility(View.INVISIBLE);
		}
		
		// setup tee time list
		teeTimeList = (ListView) findViewById(R.id.teetimelist);
		teeTimeList.setAdapter(new TeeTimeListAdapter(this, teeTimes));
	}

	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
