/*
 * Shows the includes dialog over the payment screen when the course-attributes row is tapped; a
 * touch outside the dialog closes it.
 */
package com.tormezo.booking;

import android.app.Activity;
import android.view.View;

import com.tormezo.helpusscreen.IncludesDialog;

class HelpUsClickListener implements View.OnClickListener {
	 final PaymentActivity activity;
	 HelpUsClickListener(PaymentActivity activity) {
		 this.activity = activity;
	 }
	   @Override
	   public void onClick(View view) {
		   	IncludesDialog includeDialog = new IncludesDialog((Activity) activity.context, 3);
	        includeDialog.setCanceledOnTouchOutside(true);
	        includeDialog.show();
	   }
	}
