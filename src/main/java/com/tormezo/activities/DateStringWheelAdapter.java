/*
 * String wheel adapter for the date dialog that shows an array of labels in 16-point sans-serif
 * text and colours the label at one chosen position. getItem records which position is being
 * built, and configureTextView compares it with selectedIndex to pick the highlight.
 */
package com.tormezo.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

class DateStringWheelAdapter extends ArrayWheelAdapter<String>	
{ 
	int currentIndex, selectedIndex; 
	final DateDialog dateDialog;
	
	public DateStringWheelAdapter(DateDialog dateDialog, Context context, String[] items, int selectedIndex) 
	{ 
		super(context, items); 
		this.dateDialog = dateDialog;
		// Index into items, so 0 highlights the first label.
		this.selectedIndex = selectedIndex;
		setTextSize(16); 
	} 

	@Override 
	public View getItem(int index, View cachedView, ViewGroup parent) 
	{ 
		// configureTextView receives only the view, so the index it compares must be stored here
		// before the item is built.
		currentIndex = index; 
		return super.getItem(index, cachedView, parent); 
	} 

	@Override 
	protected void configureTextView(TextView itemsTextView) 
	{ 
		super.configureTextView(itemsTextView); 
		// highlight the selected item
		if (currentIndex == selectedIndex) 
		{ 
			itemsTextView.setTextColor(0xFF0000F0); 
		} 
		itemsTextView.setTypeface(Typeface.SANS_SERIF); 
	} 
}
