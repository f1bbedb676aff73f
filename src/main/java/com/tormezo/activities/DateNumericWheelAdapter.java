/*
 * Numeric wheel adapter for the date dialog that draws each item in 16-point sans-serif text and
 * colours the item at one chosen wheel position. getItem records which position is being built,
 * and configureTextView compares it with selectedIndex.
 */
package com.tormezo.activities;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

class DateNumericWheelAdapter extends NumericWheelAdapter 
{ 
	int currentIndex, selectedIndex; 
	final DateDialog dateDialog;

	public DateNumericWheelAdapter(DateDialog dateDialog, Context context, int minValue, int maxValue, int selectedIndex) 
	{ 
		super(context, minValue, maxValue); 
		this.dateDialog = dateDialog;
		// A wheel position, not a value: with minValue 1990, selectedIndex 5 marks the sixth item,
		// 1995.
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
