/*
 * Lets the user pick a date on three wheels (month, a year from ten years back to now, and day)
 * and formats dates into selectedDate as MM/dd/yyyy. updateSelectedDate rebuilds the day wheel for
 * the chosen month's length; it takes the same three wheels that DateWheelListener is given.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.tormezo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;

public class DateDialog extends Activity {

	String selectedDate;
	private Button closeButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_layout);

		closeButton = (Button) findViewById(R.id.closeDialogBtn);

		Calendar c = Calendar.getInstance();

		final WheelView month = (WheelView) findViewById(R.id.month);
		final WheelView year = (WheelView) findViewById(R.id.year);
		final WheelView day = (WheelView) findViewById(R.id.day);

		DateWheelListener listener = new DateWheelListener(this, year, month,
				day);

		int curMonth = c.get(Calendar.MONTH);
		String months[] = new String[] { "January", "February", "March",
				"April", "May", "June", "July", "August", "September",
				"October", "November", "December" };

		month.setViewAdapter(new DateStringWheelAdapter(this, this, months,
				curMonth));
		month.setCurrentItem(curMonth);
		// Listeners are added after each wheel's initial setCurrentItem, so the setup itself does
		// not trigger them.
		month.addChangingListener(listener);

		int maxYear = c.get(Calendar.YEAR);
		int minYear = maxYear - 10;

		year.setViewAdapter(new DateNumericWheelAdapter(this, this, minYear,
				maxYear, (maxYear - minYear)));
		// Item i stands for year current - 10 + i, so item 10 is the current year.
		year.setCurrentItem(maxYear - minYear);

		year.addChangingListener(listener);

		// Must run before day.setCurrentItem, because it gives the day wheel its adapter.
		updateSelectedDate(year, month, day);

		int curDay = c.get(Calendar.DAY_OF_MONTH);
		day.setCurrentItem(curDay - 1);

		day.addChangingListener(listener);

		closeButton.setOnClickListener(new DateOkListener(this));

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Calendar c1 = Calendar.getInstance();

		c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 10 + year.getCurrentItem());

		// selectedDate ends up as today's date from c1, replacing the value updateSelectedDate
		// wrote.
		selectedDate = sdf.format(c1.getTime());
	}

	void updateSelectedDate(final WheelView year, final WheelView month,
			final WheelView day) {
		final Calendar c = Calendar.getInstance();
		int today = c.get(Calendar.DAY_OF_MONTH);
		// Day 1 is set before the year and month change so a day such as 31 cannot roll the
		// lenient Calendar into the next month.
		c.set(Calendar.DAY_OF_MONTH, 1);
		int curYear = c.get(Calendar.YEAR) - 10 + year.getCurrentItem();
		c.set(Calendar.YEAR, curYear);

		int curMonth = month.getCurrentItem();
		c.set(Calendar.MONTH, curMonth);

		int daysCount = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		day.setViewAdapter(new DateNumericWheelAdapter(this, this, 1, daysCount,
				Math.min(today, daysCount) - 1));

		// Keeps the chosen day within the new month: day 31 in a 28-day February becomes 28, item
		// 27.
		int curDay = Math.min(daysCount, day.getCurrentItem() + 1);
		day.setCurrentItem(curDay - 1, true);

		System.out.println("curDay = " + curDay);
		c.set(Calendar.DAY_OF_MONTH, curDay);

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		selectedDate = sdf.format(c.getTime());
	}
}
