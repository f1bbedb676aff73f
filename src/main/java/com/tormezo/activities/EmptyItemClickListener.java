/*
 * Item click listener whose handler does nothing, so taps on the list items it is attached to have
 * no effect.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemClickListener implements AdapterView.OnItemClickListener {

	final SearchTeeTimeActivity activity;
	
	EmptyItemClickListener(SearchTeeTimeActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
	}
}
