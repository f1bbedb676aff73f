/*
 * Orders scorecards by played date, newest first. Each played date is read as epoch milliseconds,
 * cut to day precision by formatting and parsing it again, and compared in reverse.
 */
package com.tormezo.activities;

import com.tormezo.model.Scorecard;
import com.tormezo.utils.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

class ScorecardDateComparator implements Comparator {
    final ScorecardsActivity activity;

    ScorecardDateComparator(ScorecardsActivity activity) {
        this.activity = activity;
    }

    public int compareByDate(Scorecard o1, Scorecard o2) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

        Scorecard emp1 = o1;
        Scorecard emp2 = o2;

        // A played date that is not epoch milliseconds keeps this oldest date, so it sorts last.
        Date date1 = new Date(Long.MIN_VALUE);
        Date date2 = new Date(Long.MIN_VALUE);

        String date_played1 = null, date_played2 = null;

        try {
            // Formatting and then parsing with "MMM d, yyyy" drops the time of day, so two rounds
            // played on the same day compare as equal.
            date_played1 = DateUtil.formatDateWithPattern(new Date(Long.parseLong(emp1.getDatePlayed())),
                    "MMM d, yyyy");
            date1 = dateFormat.parse(date_played1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            date_played2 = DateUtil.formatDateWithPattern(new Date(Long.parseLong(emp2.getDatePlayed())),
                    "MMM d, yyyy");
            date2 = dateFormat.parse(date_played2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Comparing date2 with date1 gives descending order: a card from March 5 sorts before one
        // from March 1.
        return date2.compareTo(date1);
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDate((Scorecard) lhs, (Scorecard) rhs);
    }
}
