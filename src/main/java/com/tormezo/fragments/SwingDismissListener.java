/*
 * Acts when the finish-hole dialog closes. Unless it was cancelled, it starts a course load when
 * no location is known, or else registers the fragment's helpListener and opens the help map for
 * the current hole.
 */
package com.tormezo.fragments;

import android.content.DialogInterface;

import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.activities.ScorecardHelpUsMapViewActivity;
import com.tormezo.utils.ServerApi;

class SwingDismissListener implements DialogInterface.OnDismissListener {
	final ScorecardSwingFragment fragment;

	SwingDismissListener(ScorecardSwingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// False means cancel ran first; restoring true readies the flag for the next dialog.
		if (fragment.finishDialogPending) {
			if (ServerApi.lastLocation == null) {
				new CourseLoadTask(fragment.activity, true).execute();
			} else {
				// The listener is registered before the map opens so its result reaches onResult.
				ScorecardHelpUsMapViewActivity.setListener(fragment.helpListener);
				ScorecardApi.openHelpUsMap(fragment.activity, ScorecardSwingFragment.scorecardId, ScorecardSwingFragment.currentPage, ScorecardSwingFragment.encryptedCourseId, ScorecardSwingFragment.currentPage + 1);
			}
		} else {
			fragment.finishDialogPending = true;
		}
	}
}
