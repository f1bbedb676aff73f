/*
 * Click handler for the GPS help screen's close button: it sets the shared
 * GolfHelper.helpScreenClosed flag first and then finishes the activity it was built with.
 */
package com.tormezo.helpusscreen;

import android.view.View;

import com.tormezo.utils.GolfHelper;

/*****************************************************************
 * Listener for the "Close" button of the GPS help screen
 *****************************************************************/

class GPSHelpUsCloseListener implements View.OnClickListener
{
	final GPSHelpUs activity;
	
	GPSHelpUsCloseListener(GPSHelpUs activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) 
    {
    	GolfHelper.helpScreenClosed = true;
    	activity.finish();
    }
}
