/*
 * Opens the detail view for a tapped scorecard after a short toast, passing the whole global
 * scorecard list and the tapped position as extras.
 */
package com.tormezo.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

class ScorecardItemClickListener implements AdapterView.OnItemClickListener {
    final ScorecardsActivity activity;

    ScorecardItemClickListener(ScorecardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Toast.makeText(view.getContext(), activity.getString(R.string.scorecard_overview), Toast.LENGTH_SHORT).show();

        // launch the detail view activity
        Intent intent = new Intent(activity,
                com.tormezo.activities.ScorecardViewActivity.class);
        // The detail screen gets the whole list and finds the card by position, so the list order
        // must match the order of the rows.
        intent.putExtra("scorecard_list_array", ApiConfig.scorecards);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

}
