/*
 * Forwards a click on the card form's Save button to PaymentFormFragment.onSaveClicked().
 */
package com.tormezo.booking;

import android.view.View;

class SaveCardClickListener implements View.OnClickListener {
	final PaymentFormFragment fragment;
	
    SaveCardClickListener(PaymentFormFragment fragment) {
		this.fragment= fragment;
	}
	@Override
	public void onClick(View view) {
		fragment.onSaveClicked(view);
    }
}
