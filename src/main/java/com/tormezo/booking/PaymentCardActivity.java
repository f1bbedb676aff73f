/*
 * Collects card details and exchanges them for a payment token, then returns the token id to
 * PaymentActivity. submitCard() first checks the card locally, and only a card that passes is sent
 * for a token with the publishable key. StripeTokenCallback then hides the progress and either
 * shows the error or finishes this screen with the token.
 */
package com.tormezo.booking;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.activities.BaseSlidingMenuActivity;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.stripe.android.Stripe;
import com.stripe.android.model.Card;

public class PaymentCardActivity extends BaseSlidingMenuActivity {
	
	private TextView headerText;
	private ImageButton menuButton;
	private Button searchButton;
	private ImageView wallButton;	
	private ProgressDialogFragment progressFragment;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.payment_activity);
		
		getSlidingMenu().setTouchModeAbove(2);
		
		headerText=(TextView)findViewById(R.id.tv_header);
		menuButton=(ImageButton)findViewById(R.id.btn_menu);
		wallButton=(ImageView)findViewById(R.id.postGolferWallBtn);
		searchButton=(Button)findViewById(R.id.btn_search);
		
		headerText.setText(getString(R.string.general_paybycreditcard));
		
		// The shared header's menu, wall and search buttons are hidden on this screen.
		menuButton.setVisibility(View.GONE);
		wallButton.setVisibility(View.GONE);
		searchButton.setVisibility(View.GONE);
		
		// Built once and reused; it cannot be cancelled, so the user waits for the token reply.
		progressFragment = ProgressDialogFragment.newInstance(R.string.progressMessage);
        progressFragment.setCancelable(false);
	}
	
	
	public void submitCard(CardDetails card) {
		 Card cardToSave = new Card(
				 	card.getCardNumber(),
		            card.getExpMonth(),
		            card.getExpYear(),
		            card.getCvc());
		 
		 boolean validation = cardToSave.validateCard();
		 boolean validationCVC = cardToSave.validateCVC();
		 
		 // On failure, the branches below report the first check that fails, in the order number,
		 // expiry date, CVC, and fall back to a general message if none of those fail.
		 if (validation && validationCVC) {
			 // Show progress
			 showProgress();
			 
			 new Stripe().createToken(
					cardToSave,
			        ApiConfig.stripePublishableKey,
			        new StripeTokenCallback(this));		 
		 
		} else if(!cardToSave.validateNumber()){
		    showError("The card number that you entered is invalid");
		} else if(!cardToSave.validateExpiryDate()){
		    showError("The expiration date that you entered is invalid");
		} else if(!cardToSave.validateCVC()){
		    showError("The CVC code that you entered is invalid");
		} else {
		    showError("The card details that you entered are invalid");
		}

	}
	
	private void showProgress() {
	    GolfHelper.hideKeyboardIfFocused(PaymentCardActivity.this);
	        
	    progressFragment.show(getSupportFragmentManager(), "progress");
	}
	
	/**
	 * Called by StripeTokenCallback on both success and error.
	 */
	final void hideProgress() {
        progressFragment.dismiss();
    }
	
	final void showError(String msg) {
        ErrorDialogFragment newFragment = ErrorDialogFragment.newInstance(R.string.validationErrors, msg);
        newFragment.show(getSupportFragmentManager(), "error");
    }

}
