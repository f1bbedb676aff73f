/*
 * Submits the selected tee time with a card token in the background while showing its own
 * non-cancellable dialog, then passes the raw server reply to
 * PaymentActivity.handleBookingResult(). It leaves the activity's shared progressDialog alone.
 */
package com.tormezo.booking;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.tormezo.R;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.ServerApi;

final class PaymentTokenTask extends AsyncTask<TeeTime, Void, String> {
    private ProgressDialog progressDialog;
    final PaymentActivity activity;
    private String token;

    public PaymentTokenTask(PaymentActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    protected String submitPayment(TeeTime... params) {
        // params[0] is the tee time passed to execute(); the token comes from the constructor.
        return ServerApi.submitBooking2(params[0], activity.context, token);
    }

    protected void onPaymentResult(String result) {
        // Closed before the reply is handled, since handleBookingResult() may open another dialog
        // or leave the screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        activity.handleBookingResult(result);
    }

    @Override
    protected void onPostExecute(String result) {
        onPaymentResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity.context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.payment_process_msg));
        progressDialog.show();
    }

    @Override
    protected String doInBackground(TeeTime... params) {
        return submitPayment(params);
    }
}
