package com.tormezo.helpusscreen;

import android.view.View;

import com.tormezo.utils.GolfHelper;

/*****************************************************************
 * Listener for the "Close" button of the swing help screen
 *****************************************************************/
class SwingHelpUsCloseListener implements View.OnClickListener
{
	final SwingHelpUs activity;
	
	SwingHelpUsCloseListener(SwingHelpUs activity) {
		this.activity = activity;
	}
	
    @Override
    public void onClick(View v) 
    {
    	// Set before finish(), so it is already true when the previous screen resumes.
    	GolfHelper.helpScreenClosed = true;
    	activity.finish();
    }
}
