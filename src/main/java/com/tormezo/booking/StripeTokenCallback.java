/*
 * Receives the outcome of the card token request made by PaymentCardActivity.
 */
package com.tormezo.booking;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.stripe.android.TokenCallback;
import com.stripe.android.model.Token;

final class StripeTokenCallback extends TokenCallback {
  
   private final PaymentCardActivity activity;

	StripeTokenCallback(PaymentCardActivity paymentCardActivity) {
		this.activity= paymentCardActivity;
	}

	@Override
	public void onError(Exception error) {
		// On an error the message is shown and the screen stays open for another try.
		activity.showError(error.getLocalizedMessage());
		activity.hideProgress();
		
	}

	@Override
	public void onSuccess(Token token) {
		Log.d("PaymentCardActivity", "onSuccess callback");
		activity.hideProgress();
		Intent result = new Intent();
		// The token id goes back under "token_id", the key that PaymentActivity.onActivityResult
		// reads.
		result.putExtra("token_id", token.getId());
		activity.setResult(Activity.RESULT_OK, result);
		activity.finish();
	   
	}
	   
}
