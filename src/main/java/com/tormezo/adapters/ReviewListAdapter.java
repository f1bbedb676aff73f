/*
 * Shows course reviews with a star rating, review text and the reviewer's name. The reviews list
 * is shared with the base adapter and read directly by getCount, getItem and getView. getCount
 * stores the size in count, and getView uses that value to decide whether to attach a
 * ReviewTouchListener to the host ListView. That listener keeps the list's own scrolling from
 * being taken over by its parent.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.model.CourseReview;
import com.tormezo.utils.GolfHelper;

import java.util.List;

public class ReviewListAdapter extends ArrayAdapter {

    private List<CourseReview> reviews;
    private Context context;
    /**
     * Holds the size from the most recent getCount call and is 0 until then.
     */
    private int count;
    private ListView listView;

    public ReviewListAdapter(Context context, int layoutResourceId, List<CourseReview> reviews, ListView listView) {

        super(context, layoutResourceId, reviews);
        this.context = context;
        this.reviews = reviews;
        this.listView = listView;
    }
    public CourseReview getReview(int position){
        return reviews.get(position);
    }

    //return the count of the item for listview
    @Override
    public int getCount() {
        count =  reviews.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getReview(position);
    }

   
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // first check to see if the view is null. if so, we have to inflate it.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the row's XML layout parameters are not applied.
            convertView = inflater.inflate(R.layout.reviewslist, null);

        }
        if (count != 0) {
            // A new listener is set on every bind, replacing the previous one; with no reviews
            // counted, none is attached.
            this.listView.setOnTouchListener(new ReviewTouchListener(this));
        }
        CourseReview cReview = reviews.get(position);

        RatingBar ratingbarDealScore = (RatingBar)convertView.findViewById(R.id.ratingbarReview);
        TextView tvReviewsTitle = (TextView)convertView.findViewById(R.id.reviewsTitle);
        TextView tvUserName = (TextView)convertView.findViewById(R.id.userNameTV);

        tvReviewsTitle.setTypeface(AppFonts.stark);
        tvUserName.setTypeface(AppFonts.arialBold);

        // The overall rating passes through GolfHelper.scaleHandicap before being shown as stars.
        ratingbarDealScore.setRating((float) GolfHelper.scaleHandicap(cReview.getOverallRating()));
        tvReviewsTitle.setText(cReview.getReviewText());
        tvUserName.setText("-" + cReview.getUserName());

        return convertView;
    }

}
