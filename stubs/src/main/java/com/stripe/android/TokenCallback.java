// Stand-in for the Stripe SDK's TokenCallback: the answer to Stripe.createToken.
package com.stripe.android;

import com.stripe.android.model.Token;

public abstract class TokenCallback {
	public abstract void onError(Exception error);

	public abstract void onSuccess(Token token);
}
