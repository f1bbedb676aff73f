package com.tormezo.adapters;

import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

/** One tee-time row's views, kept in the row's tag by TeeTimeListAdapter. */
class TeeTimeViewHolder {
	TextView clubName, date, courseName, fullPrice, halfPrice, slots, publicNotes;
	GridView attributes;
	Button bookButton;
}
