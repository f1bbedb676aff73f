/*
 * Binds a list of events to rows of the eventslist layout, showing the date and title in the app
 * fonts. Recycled row views are reused. Whenever the list is not empty, each getView call puts a
 * new EventTouchListener on the list view, so the list keeps touches from a scrolling parent.
 */
package com.tormezo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.model.Event;

import java.util.List;

public class EventListAdapter extends ArrayAdapter {
	
	private Context context;
	private List<Event> events;      
	/**
	 * Set by getCount and read by getView to decide whether to install the touch listener.
	 */
	private int itemCount;
	private ListView listView;

	public EventListAdapter(Context context, int textViewResourceId, List<Event> objects, ListView listView) {
		super(context, textViewResourceId, objects);
		this.context=context;
		events = objects;
		this.listView = listView;
	}
	
	public Event getEvent(int pos){
		return events.get(pos);
	}
	
	@Override
	public int getCount() {
		itemCount =  events.size();
		return itemCount;
	}
	
	@Override
	public Object getItem(int position) {
		return getEvent(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so layout params from the row's root are not applied.
			view = inflater.inflate(R.layout.eventslist, null);
		}

		Event data = events.get(position);
		
		TextView dateTV = (TextView) view
				.findViewById(R.id.dateEventTV);
		TextView titleTV = (TextView) view
				.findViewById(R.id.titleEventTV);
		

		dateTV.setTypeface(AppFonts.stark);
		titleTV.setTypeface(AppFonts.arialBold);
		
		dateTV.setText(data.getCreatedDate());
		titleTV.setText(data.getTitleText());
		// A new listener replaces the previous one on every bound row; only the last one is
		// active.
		if(itemCount != 0) listView.setOnTouchListener(new EventTouchListener(this));
		
		return view;
	}
}
