/*
 * Click handler for the tee time help close button: it sets GolfHelper.helpScreenClosed, then
 * finishes the owning activity.
 */
package com.tormezo.helpusscreen;

import android.view.View;

import com.tormezo.utils.GolfHelper;

class TeeTimeHelpUsCloseListener implements View.OnClickListener
{
	final TeeTimeHelpUs activity;
	
	TeeTimeHelpUsCloseListener(TeeTimeHelpUs activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) 
    {
    	GolfHelper.helpScreenClosed = true;
    	activity.finish();
    }
}
