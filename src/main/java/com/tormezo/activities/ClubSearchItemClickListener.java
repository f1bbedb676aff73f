/*
 * Records the club tapped in the review screen's autocomplete list by copying its id and name from
 * the search results into the activity's clubId and clubName.
 */
package com.tormezo.activities;

import android.view.View;
import android.widget.AdapterView;

import com.tormezo.model.ShortClub;

import java.util.ArrayList;

class ClubSearchItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ReviewClubSearchTask task;
    private final ArrayList clubs;

    ClubSearchItemClickListener(ReviewClubSearchTask task, ArrayList arraylist)
    {
        super();
        this.task = task;
        clubs = arraylist;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        // The tapped position is used directly as an index into the captured results; with no
        // results nothing changes and any earlier choice stays.
        if(clubs.size() > 0)
        {
            task.activity.clubId = ((ShortClub)clubs.get(i)).getClubId();
            task.activity.clubName = ((ShortClub)clubs.get(i)).getName();
        }
    }
}
