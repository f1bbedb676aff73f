/*
 * Shows one event in a dialog without a title bar: title, location, start and end lines, and an
 * HTML description. The constructor only stores the strings; onCreate inflates events_popup, sizes
 * the layout with LayoutUtils and fills the views. Inline images in the description go through
 * getDrawable, which returns an empty LevelListDrawable at once and hands it to a ThumbnailLoader.
 */
package com.tormezo.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.ThumbnailLoader;

public class EventPopupDialog extends Dialog implements Html.ImageGetter
{
	private TextView titleView;
	private TextView locationView;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView descriptionView;
	private Context context;
	private LinearLayout eventsLayout;
	private String title;
	private String location;
	private String startTime;
	private String endTime;
	private String description;
	private String endDate;
	private String startDate;
	
	public EventPopupDialog(Context context, String startDate, String endDate, String title, String location,
			String startTime, String endTime, String description) {
	  super(context, R.style.GSDialogTheme);
	  this.context = context;
	  this.title = title;
	  this.location = location;
	  this.startTime = startTime;
	  this.endTime = endTime;
	  this.description = description;
	  this.startDate = startDate;
	  this.endDate = endDate;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // Android requires window features to be requested before setContentView.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.events_popup);
	    
	    eventsLayout = (LinearLayout) findViewById(R.id.eventsLinearLayout);
	    titleView = (TextView) findViewById(R.id.titleTV);
	    locationView = (TextView) findViewById(R.id.locationTV);
	    startTimeView = (TextView) findViewById(R.id.startTimeTV);
	    endTimeView = (TextView) findViewById(R.id.endTimeTV);
	    descriptionView = (TextView) findViewById(R.id.descriptionEventTV);
	    // The frame layout is sized before any text is set.
	    LayoutUtils.setFrameLayoutSize(context, eventsLayout);  
	    titleView.setText(title);
	    // Each line is built as HTML with one font colour for the label and another for the value.
	    // The start line renders as the label followed by startDate, " at ", startTime.
	    locationView.setText(Html.fromHtml("<font color=#ff4A81BA>Location: </font><font color=#7AA0C6>"+
	    		location+ "</font>"));
	    startTimeView.setText(Html.fromHtml("<font color=#ff4A81BA>Start Time: </font><font color=#7AA0C6>"+
	    		startDate +" at "+ startTime + "</font>"));
	    endTimeView.setText(Html.fromHtml("<font color=#ff4A81BA>End Time: </font><font color=#7AA0C6>"+
	    		endDate +" at "+ endTime + "</font>"));
	    descriptionView.setText(description);    
	    // Passing this as the ImageGetter makes every img tag in the description call getDrawable.
	    Spanned spanned = Html.fromHtml(description, this, null);
	    descriptionView.setText(spanned);		
	    // LinkMovementMethod makes links in the parsed description clickable.
	    descriptionView.setMovementMethod(LinkMovementMethod.getInstance());	 

	}

	@Override
	public Drawable getDrawable(String source) {
        // fromHtml needs a Drawable at once, so an empty LevelListDrawable is returned immediately
        // after it and the source are passed to a ThumbnailLoader built on descriptionView.
        final LevelListDrawable d = new LevelListDrawable();
        ThumbnailLoader task = new ThumbnailLoader(descriptionView, context);
        Object[] params = {source, d};
        task.execute(params);
        return d;
	}
}
