/*
 * Forwards each spinner selection to the review activity's onBookingSelected, together with the
 * list captured at construction, so position i indexes that list. A cleared selection does
 * nothing.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class WriteReviewItemSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
    final WriteCourseReviewActivity activity;
    private final ArrayList list;

    WriteReviewItemSelectedListener(WriteCourseReviewActivity writecoursereviewactivity, ArrayList arraylist)
    {
        super();
        activity = writecoursereviewactivity;
        list = arraylist;
    }

    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        WriteCourseReviewActivity writecoursereviewactivity = activity;
        ArrayList arraylist = list;
        writecoursereviewactivity.onBookingSelected(arraylist, i);
    }

    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
