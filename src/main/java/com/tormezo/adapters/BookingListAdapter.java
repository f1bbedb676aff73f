/*
 * Shows course bookings, one row each, with status, club, course, tee time, hole type, players and
 * confirmation text. The adapter keeps its own ArrayList of bookings instead of the ArrayAdapter's
 * storage, and getCount and getItem read from that list. addBookings appends to the list and
 * redraws. getView reuses recycled rows, restores the status colours each time, then applies the
 * colour for the booking's status code.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.Booking;

import java.util.ArrayList;
import java.util.List;

/*
 * Adapter for course booking row
 */
public class BookingListAdapter extends ArrayAdapter {

    // declaring our ArrayList of items
    private final ArrayList<Booking> bookings;
    private final Context context;
    /**
     * Indexed by status code minus one, so codes 1 to 5 map to these labels; any other code throws
     * in getView.
     */
    private final String [] statusLabels = {"Processing","Ready","Claimed","No Show","Cancelled"};
    private int count;

    
    /*
     * the list passed in must be an ArrayList; it is the list of bookings to display.
     */
    public BookingListAdapter(Context context, List<Booking> bookings) {
        // The base adapter is given no items, so every count and lookup goes through the overrides
        // below.
        super(context, R.layout.bookinglist);
        this.context = context;
        // The list is kept, not copied, so changes made by the caller show after the next redraw.
        // A List that is not an ArrayList fails this cast.
        this.bookings = (ArrayList<Booking>)bookings;
        
    }
    
    
    
    private void refresh(){
    	this.notifyDataSetChanged();
    }

    /**
     * Positions index the kept list directly, so an out-of-range position throws.
     */
    public Booking getBooking(int position){
    	return bookings.get(position);
    }
    
    /**
     * Appends to the shared list and notifies the view so that the new rows appear.
     */
    public void addBookings(List<Booking> newBookings){
    	this.bookings.addAll(newBookings);
    	refresh();
    }
    
    
    //return the count of the item for listview
    @Override
    public int getCount() {
            count =  bookings.size();
            return count;
    }

    @Override
    public Object getItem(int position) {
	    return getBooking(position);
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView; 


        // first check to see if the view is null. if so, we have to inflate it.
        if(view == null) {
	        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        view = inflater.inflate(R.layout.bookinglist, parent, false);
	              
	   }

        // get the row's TextViews
        TextView tvStatus = (TextView)view.findViewById(R.id.bookstatus);
        TextView tvClub = (TextView)view.findViewById(R.id.clubname);
        TextView tvCourse = (TextView)view.findViewById(R.id.coursename);
        TextView tvTeeTime = (TextView)view.findViewById(R.id.displaydate);
        TextView tvHoleType = (TextView)view.findViewById(R.id.holetype);
        TextView tvPlayers = (TextView)view.findViewById(R.id.displayplayers);
        TextView tvConfirmationId = (TextView)view.findViewById(R.id.confirmationid);              
        
        Booking book = bookings.get(position);
      
		// handle background for statusText. if cancelled, show red.
		int bStatus = book.getBookingStatusCode();
		
		// The first time a row's status view is bound, its original text colours are saved under a
		// tag, so they can be restored when the row is reused for a booking with another status.
		if (tvStatus.getTag(R.id.bookstatus) == null) {
			tvStatus.setTag(R.id.bookstatus, tvStatus.getTextColors());
		}
		// Restores the saved colours first. Without this, a row last used for code 3 would keep
		// its dark gray text.
		tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.bookstatus));
		// Code 3 gets a light gray background with dark gray text, code 5 a red background, and
		// codes 1, 2 and 4 a light gray background.
		if (bStatus == 3) {
			tvStatus.setBackgroundColor(getContext().getResources().getColor(
					R.color.lightgray));
			tvStatus.setTextColor(getContext().getResources().getColor(
					R.color.darkgray));
			
		} else if (bStatus == 5) {
			tvStatus.setBackgroundColor(getContext().getResources().getColor(
					R.color.red));
		} else if ((bStatus == 1)||(bStatus==2)||(bStatus==4)){
			tvStatus.setBackgroundColor(getContext().getResources().getColor(
					R.color.lightgray));
		}

        // For example, code 4 reads index 3, "No Show".
        tvStatus.setText(statusLabels[book.getBookingStatusCode()-1]);

        tvClub.setText(book.getClubName());
    	tvCourse.setText(book.getCourseName());
    	tvTeeTime.setText(book.getPlayTime()+" "+book.getDisplayDate()); 
    	
    	// Hole type 1 shows the full-holes string; every other code shows the half-holes string.
    	if (book.getHoleTypeCode()==1){
    		tvHoleType.setText(R.string.fullholes);
    	} else {
    		tvHoleType.setText(R.string.halfholes);
    	}
        			
		// The players line is hidden when its text is null or only whitespace, and shown again
		// when a recycled row gets a booking that has players.
		if ((book.getDisplayPlayers() != null)
				&& (book.getDisplayPlayers().trim().length() > 0)) {
			tvPlayers.setVisibility(View.VISIBLE);
			tvPlayers.setText(getContext().getResources().getString(
					R.string.players)
					+ ": "
					+ book.getDisplayPlayers());
		} else {
			tvPlayers.setVisibility(View.GONE);
		}
		// The confirmation text is prefixed with the localised label and a colon.
		tvConfirmationId.setText(getContext().getResources().getString(
				R.string.general_confirmationid)
				+ ": " + book.getConfirmText());
		
      
                
        return view;
    }
 

}
