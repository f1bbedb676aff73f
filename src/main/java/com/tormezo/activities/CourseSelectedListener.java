/*
 * Reacts to a course chosen in the spinner: it saves the course id and name globally and, when the
 * id is usable, shows a loading dialog and starts fetching that course's hole data.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.tormezo.R;
import com.tormezo.model.CourseSummary;
import com.tormezo.utils.ApiConfig;

import java.util.ArrayList;

class CourseSelectedListener implements AdapterView.OnItemSelectedListener {
    final LoadCourseNamesTask outer;
    private final ArrayList courses;

    CourseSelectedListener(LoadCourseNamesTask outer, ArrayList courses) {
        super();
        this.outer = outer;
        this.courses = courses;
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        // arg2 is the spinner position, used as an index into the course list this listener was
        // built with, so that list must match the spinner's adapter.
        ApiConfig.selectedCourseId = ((ArrayList<CourseSummary>) courses).get(arg2).getCourseId();
        ApiConfig.selectedCourseName = ((ArrayList<CourseSummary>) courses).get(arg2).getName();

        String scorecards_course_id = ApiConfig.selectedCourseId;
        // A course id equal to the text "null" skips the fetch.
        if (!scorecards_course_id.equals("null")) {

            // show progress indicator
            outer.activity.progressDialog = ProgressDialog.show(outer.activity.context, "",
                    outer.activity.getString(R.string.general_loading), true);

            // load the course data
            (new LoadCourseDataTask(outer.activity)).execute(scorecards_course_id);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }
}
