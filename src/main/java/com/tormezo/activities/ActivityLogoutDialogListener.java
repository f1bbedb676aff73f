/*
 * Dialog click listener that passes its activity to BaseSlidingMenuActivity.performLogout; onClick
 * ignores which, so any button it is set on logs the user out.
 */
package com.tormezo.activities;

import android.content.DialogInterface;

class ActivityLogoutDialogListener implements android.content.DialogInterface.OnClickListener 
{	
	final BaseSlidingMenuActivity activity;
	
	ActivityLogoutDialogListener(BaseSlidingMenuActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		BaseSlidingMenuActivity.performLogout(activity);
	}
	
}
