package com.tormezo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	/** Formats a time in milliseconds with the given SimpleDateFormat pattern. */
	public static String formatMillis(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	/** A tee time's date as the backend sends it, e.g. "2024-05-18 07:30". */
	public static final String TEETIME_PATTERN = "yyyy-MM-dd HH:mm";

	public static String formatDateWithPattern(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	public static long nowMillis() {
		return System.currentTimeMillis();
	}

	/** A wall post's or comment's time, e.g. "May 18, 2024 7:30 AM". */
	public static String formatDateTime(long millis) {
		return formatMillis(millis, "MMM d, yyyy h:mm a");
	}

	/** A picked date (month zero-based, as DatePicker gives it) as MM/dd/yyyy, the form DateDialog gives. */
	public static String formatDate(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		return formatDateWithPattern(c.getTime(), "MM/dd/yyyy");
	}

	public static String formatHourMinute(int hour, int minute) {
		return String.format(Locale.US, "%02d:%02d", hour, minute);
	}

	/** True when an MM/dd/yyyy date lies after now; an unreadable date is not in the future. */
	public static boolean isFutureDate(String date) {
		try {
			return new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(date).getTime() > nowMillis();
		} catch (ParseException e) {
			return false;
		}
	}

	/** The date part of a tee time's date, e.g. "Sat, May 18, 2024"; text in another form comes back as it is. */
	public static String formatDateFromString(String teeTimeDate) {
		return reformat(teeTimeDate, "EEE, MMM d, yyyy");
	}

	/** The time part of a tee time's date, e.g. "7:30 AM". */
	public static String formatTimeField(String teeTimeDate) {
		return reformat(teeTimeDate, "h:mm a");
	}

	private static String reformat(String teeTimeDate, String pattern) {
		try {
			return formatDateWithPattern(new SimpleDateFormat(TEETIME_PATTERN, Locale.US).parse(teeTimeDate), pattern);
		} catch (ParseException e) {
			return teeTimeDate;
		}
	}
}
