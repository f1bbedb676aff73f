/*
 * When the dialog closes, finishes the current hole, or starts a course load if no location is
 * known yet; a cancel just before suppresses both.
 */
package com.tormezo.fragments;

import android.content.DialogInterface;

import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.utils.ServerApi;

class ScorecardDismissListener implements DialogInterface.OnDismissListener {
	final ScorecardFragment fragment;

	ScorecardDismissListener(ScorecardFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// False means cancel ran first; it is reset to true so the next dismissal acts again.
		if (fragment.enabled) {
			if (ServerApi.lastLocation == null) {
				new CourseLoadTask(fragment.activity, true).execute();
			} else {
				// Pages count from 0, so hole number is currentPage + 1: page 3 is hole 4.
				ScorecardApi.finishHole(fragment.activity, ScorecardFragment.scorecardId, ScorecardFragment.currentPage, ScorecardFragment.encryptedCourseId, ScorecardFragment.currentPage + 1);
			}
		} else {
			fragment.enabled = true;
		}
	}
}
