// Stand-in for the Stripe SDK's Stripe (billing): a token request answers unpaid (onError) unless a
// test's own call to setTokenIdForTests has set the token id to give.
package com.stripe.android;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

public class Stripe {
	private static String testTokenId;

	/** Only tests call this: a non-null id makes createToken succeed with that token id. */
	public static void setTokenIdForTests(String tokenId) {
		testTokenId = tokenId;
	}

	public void createToken(Card card, String publishableKey, TokenCallback callback) {
		if (testTokenId == null)
			callback.onError(new Exception("Card payment is not available"));
		else
			callback.onSuccess(new Token(testTokenId));
	}
}
