/*
 * Shows one course review in a popup: club name, date played, comment, an overall rating and three
 * sub-ratings, each as a read-only star bar plus text. The constructor stores the review. onCreate
 * drops the title bar, inflates the layout and binds the views; bindViews then sizes the layout
 * and fills it from the review through bindReviewData. The data is bound only after every view
 * reference is set.
 */
package com.tormezo.activities;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.CourseReview;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.GolfHelper;

public class ReviewPopupDialog extends Dialog {
    private TextView clubNameText;
    private RatingBar conditionBar;
    private TextView commentText;
    private Context context;
    private RatingBar overallBar;
    private TextView conditionText;
    private TextView staffText;
    private RatingBar staffBar;
    private TextView dateText;
    private RatingBar valueBar;
    private TextView valueText;
    private CourseReview review;
    private TextView totalText;
    private LinearLayout reviewLayout;
    /**
     * review must be non-null by the time onCreate runs, since every getter is called on it
     * without a check.
     */
    public ReviewPopupDialog(Context context, CourseReview review) {
        super(context,R.style.GSDialogTheme);
        this.context = context;
        this.review = review;
    }

    private void bindViews() {
        this.reviewLayout = (LinearLayout) this.findViewById(R.id.reviewLinearLayout);
        this.clubNameText = (TextView)this.findViewById(R.id.clubNameTV);
        this.dateText = (TextView)this.findViewById(R.id.dateTV);
        this.commentText = (TextView)this.findViewById(R.id.commentTV);
        this.totalText = (TextView)this.findViewById(R.id.totalRatingTV);
        this.overallBar = (RatingBar)this.findViewById(R.id.overallRatingBar);
        this.conditionBar = (RatingBar)this.findViewById(R.id.conditionRatingBar);
        this.conditionText = (TextView)this.findViewById(R.id.conditionRatingBarTV);
        this.staffBar = (RatingBar)this.findViewById(R.id.staffFrdlinessRatingBar);
        this.staffText = (TextView)this.findViewById(R.id.staffFrdlinessRatingBarTV);
        this.valueBar = (RatingBar)this.findViewById(R.id.valueRatingBar);
        this.valueText = (TextView)this.findViewById(R.id.valueRatingBarTV);
        // Each bar is made an indicator and is neither clickable nor focusable, so the user cannot
        // change the shown rating by touch or by keys.
        this.overallBar.setClickable(false);
        this.overallBar.setIsIndicator(true);
        this.overallBar.setFocusable(false);
        this.conditionBar.setClickable(false);
        this.conditionBar.setFocusable(false);
        this.conditionBar.setIsIndicator(true);
        this.staffBar.setClickable(false);
        this.staffBar.setFocusable(false);
        this.staffBar.setIsIndicator(true);
        this.valueBar.setClickable(false);
        this.valueBar.setFocusable(false);
        this.valueBar.setIsIndicator(true);
        LayoutUtils.setFrameLayoutSize(this.context, this.reviewLayout);
        // bindReviewData is called last, once every view field is assigned; calling it earlier
        // would dereference null fields.
        this.bindReviewData();
    }

    private void bindReviewData() {
        // The club name shown is read from the review's misc field.
        this.clubNameText.setText(this.review.getMisc());
        this.dateText.setText(this.review.getDatePlayed());
        this.commentText.setText(this.review.getReviewText());
        // Ratings arrive in tenths; scaleHandicap turns each into the bar value.
        this.overallBar.setRating(((float)GolfHelper.scaleHandicap(this.review.getOverallRating())));
        this.conditionBar.setRating(((float)GolfHelper.scaleHandicap(this.review.getCourseConditionRating())));
        this.valueBar.setRating(((float)GolfHelper.scaleHandicap(this.review.getValueRating())));
        this.staffBar.setRating(((float)GolfHelper.scaleHandicap(this.review.getStaffFriendlinessRating())));
        // The total shows the formatted overall rating alone, without the "/5.0" suffix that the
        // sub-ratings get.
        this.totalText.setText(GolfHelper.formatTenths(this.review.getOverallRating()));
        // The sub-ratings read "(x/5.0)"; if formatTenths gives "4.5", the text is "(4.5/5.0)".
        this.conditionText.setText("(" + GolfHelper.formatTenths(this.review.getCourseConditionRating()) + "/5.0)");
        this.valueText.setText("(" + GolfHelper.formatTenths(this.review.getValueRating()) + "/5.0)");
        this.staffText.setText("(" + GolfHelper.formatTenths(this.review.getStaffFriendlinessRating()) + "/5.0)");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView.
        this.requestWindowFeature(1);
        this.setContentView(R.layout.review_popup);
        this.bindViews();
    }
}
