/*
 * Shows an array of tee times as rows with the club, time, course, prices, open slots, notes, a
 * grid of course feature icons and a book button. Each row's child views are looked up once and
 * cached in a TeeTimeViewHolder stored as the view's tag. Every bind builds a CourseImageAdapter
 * for the attribute grid. It also attaches fresh click listeners that capture this adapter and the
 * row position, so booking and icon taps act on the tee time the row shows now.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.TeeTime;
import com.tormezo.model2.CourseFeature;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;

public class TeeTimeListAdapter extends ArrayAdapter<Object> {
	final Context context;
    final TeeTime[] teeTimes;
    
    public TeeTimeListAdapter(Context context, TeeTime[] objects) {
    	// The array also goes into ArrayAdapter's storage, but getCount and getView read teeTimes
    	// directly.
    	super(context, R.layout.teetimelist, objects);
        this.context = context;
        this.teeTimes = objects;
     }

    public TeeTime getTeeTime(int position) {
        return teeTimes[position];
    }

    @Override
    public int getCount() {
		return this.teeTimes.length;
    }

    @Override
    public Object getItem(int position) {
        return getTeeTime(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	TeeTime teeTime = teeTimes[position];
        // This holder is used only on first inflation; for a recycled view it is replaced by the
        // holder cached in the view's tag.
        TeeTimeViewHolder holder = new TeeTimeViewHolder();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.teetimelist, parent, false);
            TextView clubName = (TextView)convertView.findViewById(R.id.clubname);
            TextView date = (TextView)convertView.findViewById(R.id.date);
            TextView courseName = (TextView)convertView.findViewById(R.id.coursename);
            TextView fullprice = (TextView)convertView.findViewById(R.id.tv_fullprice);
            TextView halfprice = (TextView)convertView.findViewById(R.id.tv_halfprice);
            TextView slots = (TextView)convertView.findViewById(R.id.slots);
            TextView notes = (TextView)convertView.findViewById(R.id.publicnotes);
            GridView attributes = (GridView)convertView.findViewById(R.id.teetimesattributeslayout);
            Button bookBtn = (Button)convertView.findViewById(R.id.btn_bookteetime);
            holder.clubName = clubName;
            holder.date = date;
            holder.courseName = courseName;
            holder.fullPrice = fullprice;
            holder.halfPrice = halfprice;
            holder.slots = slots;
            holder.publicNotes = notes;
            holder.attributes = attributes;
            holder.bookButton = bookBtn;
            // Caching the holder in the tag avoids repeating the findViewById calls when the view
            // is recycled for another row.
            convertView.setTag(holder);
        } else {
        	holder = (TeeTimeViewHolder)convertView.getTag();
        }

        // The getAttributes text is parsed as a course feature list. Null or empty hides the
        // icon grid.
        if(teeTime.getAttributes() != null && teeTime.getAttributes().length() > 0) {
        	// A new image adapter is built on every bind, so a recycled row never keeps the icons
        	// of the tee time it showed before.
        	CourseFeature[] courseFeatures = CourseFeature.parseList(teeTime.getAttributes());
            CourseImageAdapter imageAdapter = new CourseImageAdapter(this, context, courseFeatures);

            holder.attributes.setAdapter(imageAdapter);
    	    holder.attributes.setVisibility(View.VISIBLE);
        } else
     	    holder.attributes.setVisibility(View.GONE);
         // The listener is set on every bind, even when the grid is hidden.
         holder.attributes.setOnItemClickListener(new TeeTimeItemClickListener(this));
 	
         holder.clubName.setText(teeTime.getClubName());
	     holder.date.setText(teeTime.getTime());
	     holder.courseName.setText(teeTime.getCourseName());
	     
	   	 // This is the suffix after the full price in the markup below: a slash, then the
	   	 // fullholes string.
	   	 String fullPrice = "/"+getContext().getResources().getString(R.string.fullholes);
		 // A full or half holes price of zero or less clears that text view.
		 if(teeTime.getFullHolesPrice() > 0)
             holder.fullPrice.setText(Html.fromHtml("<font color='red' size=\"6\">" + GolfHelper.formatCurrency(teeTime.getFullHolesPrice()) + "</font>" + "<font color='black' size=\"4\">" + fullPrice + "</font>"));
         else
             holder.fullPrice.setText("");
         // The markup matches the full price: the price in red at size 6, then a black size 4
         // slash and the halfholes string.
         if(teeTime.getHalfHolesPrice() > 0)
   	         holder.halfPrice.setText(Html.fromHtml("<font color='red' size=\"6\">" + (GolfHelper.formatCurrency(teeTime.getHalfHolesPrice())) + "</font>" + "<font color='black' size=\"4\">" + "/" +getContext().getResources().getString(R.string.halfholes) + "</font>"));
         else
             holder.halfPrice.setText("");
	     // A type code equal to ApiConfig.reservedTypeCode marks the time reserved. Otherwise
	     // getSlots gives the open slot count, e.g. 3 shows "3 " followed by the slots text.
	     if(teeTime.getTypeCode() == ApiConfig.reservedTypeCode )
	 	     holder.slots.setText(getContext().getResources().getString(R.string.general_reserved));
	     else
	         holder.slots.setText(Integer.toString(teeTime.getSlots())+" "+getContext().getResources().getString(R.string.slotsavailable));
	     holder.publicNotes.setText(teeTime.getPublicNotes());
          
	     // Each bind replaces the button's listener, so it books the tee time at this position.
	     holder.bookButton.setOnClickListener(new TeeTimeBookClickListener(this, position));

        return convertView;
    }

}
