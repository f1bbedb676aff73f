/*
 * Lets the user pick a date and time for a tee-time search for the regionId and clubId passed in,
 * which are also stored in static ApiConfig fields. The date picker starts at today and the time
 * picker at 10:00, and two text fields show both values formatted by DateUtil. The pickers, the
 * checkbox and the search button report to listener classes that each receive this activity.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.DateUtil;

import java.util.Calendar;

public class DateTimeActivity extends BaseSlidingMenuActivity {

	private Button searchButton;
	int regionId;
	String clubId;
	
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;

	DatePicker datePicker;
	TimePicker timePicker;

	EditText dateField;
	EditText timeField;

	CheckBox pickTimeCheckBox;

	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datetime);
		
		new AQuery(this).hardwareAccelerated11();

		regionId = getIntent().getIntExtra("regionId", 0);
		clubId = getIntent().getStringExtra("clubId");
		
		ApiConfig.searchRegionId = regionId;
		ApiConfig.searchClubId = clubId;

		datePicker = (DatePicker) findViewById(R.id.dp_date);
		// Blocking descendant focus keeps the pickers' inner text fields from taking focus, so
		// values change only through the picker controls.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		timePicker = (TimePicker) findViewById(R.id.tp_time);
		timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

		dateField = (EditText) findViewById(R.id.et_date);
		timeField = (EditText) findViewById(R.id.et_time);

		pickTimeCheckBox = (CheckBox) findViewById(R.id.ck_picktime);

		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar months are zero-based, the same base DatePicker.init expects, so month passes
		// through unchanged.
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		dateField.setText(DateUtil.formatDate(year, month, day));
		datePicker.init(year, month, day,
				new DateTimeDateChangeListener(this));
		
		// The time starts at a fixed 10:00 rather than the current time.
		hour = 10;
		minute = 0;

		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		timePicker.setOnTimeChangedListener(new DateTimeTimeChangeListener(this));
		timeField.setText(DateUtil.formatHourMinute(hour, minute));
		
		pickTimeCheckBox.setOnCheckedChangeListener(new DateTimeCheckedListener(this));
		
		searchButton = (Button) findViewById(R.id.btn_searchteetime);
		searchButton.setOnClickListener(new DateTimeSearchListener(this));
		
	}
}
