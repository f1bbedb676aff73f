/*
 * Lists course reviews in userreviewlist rows with a scaled rating, the club name, two dates and
 * the text. The list given to the constructor is shared with ArrayAdapter and kept in reviews, so
 * addReviews appends to that one list and notifies the view. Tapping the club name opens the club
 * through ReviewShareListener, and the button found as editReviewImageBtn opens the review editor
 * through ReviewEditListener.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.CourseReview;
import com.tormezo.utils.GolfHelper;

import java.util.ArrayList;
import java.util.List;

public class ReviewAdapter extends ArrayAdapter {
	
    
    Context context;
    private List<CourseReview> reviews;
    private int count;
   
    /**
     * objects must hold CourseReview items; the field refers to the same List object ArrayAdapter
     * receives.
     */
    public ReviewAdapter(Context context,int resource, List objects) {
      super(context, resource, objects);
      this.context = context;
      this.reviews = objects;
     }
    
    private void refresh() {
        notifyDataSetChanged();
    }
    
    public CourseReview getReview(int poition) {
        return reviews.get(poition);
    }
  
   /**
    * Appends to the shared list and calls notifyDataSetChanged so the list view rebinds with the
    * new size.
    */
   public void addReviews(ArrayList<CourseReview> list) {
       reviews.addAll(list);
       
     refresh();
   }
    
    
    
    /**
     * Reads the live list size on each call; count only mirrors it.
     */
    public int getCount() {
    	count = reviews.size();
        return count;
    }
    
    public Object getItem(int position) {
        return getReview(position);
    }
    
    
    public View getView(int position, View convertView, ViewGroup parent) {
  	  
  	  View row = convertView;
  	   
  	  // Inflated only when no recycled row is given; every view below is set again for each
  	  // position.
  	  if (row == null) {
  	   LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   row = inflater.inflate(R.layout.userreviewlist, parent, false);
  	  }
	   
  	   final CourseReview review = reviews.get(position);
  	  
  	   RatingBar ratingRB = (RatingBar) row.findViewById(R.id.ratingbarReview);
  	  TextView clubNameTV= (TextView) row.findViewById(R.id.clubNameTV);
  	  TextView dateTV= (TextView) row.findViewById(R.id.dateTV);
  	  TextView createdDateTV= (TextView) row.findViewById(R.id.createddateTV);
  	   TextView commentTV= (TextView) row.findViewById(R.id.commentTV);
  	   
  	  
  	   ImageButton shareBtn = (ImageButton) row.findViewById(R.id.editReviewImageBtn);
  	  // The rating bar shows the overall rating after GolfHelper.scaleHandicap.
  	  ratingRB.setRating((float) GolfHelper.scaleHandicap(review.getOverallRating()));
  	  
  	  
  	  clubNameTV.setText(review.getMisc());
  	   dateTV.setText("Display Date : "+review.getDatePlayed());
  	   createdDateTV.setText("Created Date : "+review.getCreatedDate());
  	   commentTV.setText(review.getReviewText());
				
		clubNameTV.setOnClickListener(new ReviewShareListener(this, review));
			
		shareBtn.setOnClickListener(new ReviewEditListener(this, review));
			
		return row;
    }
    

}
