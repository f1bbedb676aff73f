/*
 * Feeds the tee box popup's wheel with one row per entry in teeBoxes. Each row inflates
 * teebox_layout and puts the entry's label into its country_name text view.
 */
package com.tormezo.activities;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tormezo.R;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

class TeeBoxWheelAdapter extends AbstractWheelTextAdapter {
    final TeeBoxPopup popup;

    protected TeeBoxWheelAdapter(TeeBoxPopup teeboxpopup, Context context)
    {
        // The 0 given as item text resource is replaced by country_name just below.
        super(context, R.layout.teebox_layout, 0);
        popup = teeboxpopup;
        setItemTextResource(R.id.country_name);
    }

    @Override
    public int getItemsCount()
    {
        // The count and labels are both read live from the popup's list, so they always refer to
        // the same entries.
        return popup.teeBoxes.size();
    }

    @Override
    public View getItem(int i, View view, ViewGroup viewgroup)
    {
        return super.getItem(i, view, viewgroup);
    }

    @Override
    protected CharSequence getItemText(int i)
    {
        return popup.teeBoxes.get(i).getLabel();
    }
}
