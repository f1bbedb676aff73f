/*
 * Confirms and submits a tee time booking. onCreate, when online, shows a progress dialog and
 * starts LoadPaymentDataTask. loadClubInfo sets teeTime and finds the club, or loads it by id
 * through LoadPaymentClubTask. showPaymentSummary then computes the total, the fee or deposit, the
 * credit applied and the payment due now, and stores that last amount on the shared tee time. The
 * submit button starts SubmitBookingTask once, guarded by the submitting flag.
 * handleBookingResponse reads the server reply: it clears the flag on failures and reloads tee
 * times when the slot was taken. On success it updates Globals.currentTeeTime and then opens
 * BookCompleteActivity or passes the uncovered amount to onCardChargeAmount.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.ShortClub;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.CodecException;
import com.tormezo.utils.CurrencyFormat;
import com.tormezo.utils.DateHelper;
import com.tormezo.utils.Globals;
import com.tormezo.utils.MessageCodec;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseSlidingMenuActivity {

	/**
	 * Reassigned each time a load task starts, so it always holds the latest dialog.
	 */
	ProgressDialog progressDialog;
	Context context = this;
	/**
	 * Set in loadClubInfo before either branch runs. showPaymentSummary dereferences it, so
	 * loadClubInfo must run first.
	 */
	private TeeTime teeTime;
	ShortClub club = null;
	/**
	 * These amounts are computed in showPaymentSummary. The credit applied is capped at whatever
	 * is payable now, so the remaining payment is never negative.
	 */
	private double totalCost;
	private double creditsApplied;
	private double remainingPayment;
	private double processingFee;
	private double amountDueAtCourse;

	/**
	 * Set by the submit click. handleBookingResponse clears it only on a null or "#F" reply and on
	 * the no-tee-time and no-credit statuses.
	 */
	private boolean submitting = false;

	/**
	 * A null or "#F" reply counts as a connection failure. Any other reply is parsed as JSON with
	 * a "status" field. A status that matches none of the branches does nothing.
	 */
	final void handleBookingResponse(String bookingInfo) {
		if (bookingInfo == null || bookingInfo.equals("#F")) {
			Toast.makeText(this, getText(R.string.error_connect), Toast.LENGTH_LONG).show();
			submitting = false;
		} else {

			try {
				JSONObject jo = new JSONObject(bookingInfo);
				String status = jo.getString("status");
				if (status.equals(Globals.STATUS_NO_TEE_TIME)) {
					Toast.makeText(this, getText(R.string.error_booking_noteetime), Toast.LENGTH_LONG).show();
					submitting = false;
				} else if (status.equals(Globals.STATUS_NO_CREDIT)) {
					Toast.makeText(this, getText(R.string.error_booking_nocredit), Toast.LENGTH_LONG).show();
					submitting = false;
				} else if (status.equals(Globals.STATUS_TEE_TIME_BOOKED)) {
					Toast.makeText(this, getText(R.string.error_teetimebooked), Toast.LENGTH_LONG).show();

					// reload timeslots
					progressDialog = ProgressDialog.show(PaymentActivity.this, "", getString(R.string.general_loading), true);
					(new ReloadTeeTimesTask(this)).execute(new String[] { Globals.searchRegion + "", Globals.searchDate, Globals.searchStartTime, Globals.searchEndTime });
				} else if (status.equals("#S")) {
					
					// On "#S", the "msg" field is passed through MessageCodec.decode to get the
					// booking JSON. A codec failure or a missing key is caught below and only
					// printed, leaving the screen as it is.
					JSONObject bookingJO = new JSONObject(MessageCodec.decode(jo.getString("msg")));
					// Update tee time information
					Globals.currentTeeTime.setAddress(bookingJO.getString("address"));
					Globals.currentTeeTime.setConfirmationId(bookingJO.getString("confirmId"));
					Globals.currentTeeTime.setCreditUsed(bookingJO.getString("creditUsed"));
					Globals.currentTeeTime.setPiId(bookingJO.getLong("piId"));
					Globals.currentTeeTime.setPiPurchaseAttempts(bookingJO.getInt("piPurchaseAttempts"));
					double dbCost = bookingJO.getDouble("realCost");
					double dbCreditUsed = bookingJO.getInt("creditUsed");
					// For example, realCost 60 and creditUsed 60 complete the booking. realCost 60
					// and creditUsed 20 call onCardChargeAmount(40).
					if (dbCreditUsed >= dbCost) {
						// No additional credit card charge is necessary. Proceed to complete booking and go to teetime success page
						finish();
						Intent in = new Intent(this, BookCompleteActivity.class);
						startActivity(in);
					} else {
						// Charge credit card for additional dollar amount
						onCardChargeAmount(dbCost - dbCreditUsed);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (CodecException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Defers to LoadPaymentClubTask in two cases: the region list is empty, or no club matches or
	 * the matched club's address is null, empty or the literal text "null". In both cases the
	 * summary is not shown here.
	 */
	final void loadClubInfo() {

		// Get teetime
		teeTime = Globals.currentTeeTime;

		// get club info
		ShortClub[] cs = Globals.clubsByRegion.get(Globals.searchRegion);
		if (cs == null || cs.length == 0) {
			progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
			(new LoadPaymentClubTask(this)).execute(new String[] { teeTime.getClubId() });
			return;
		} else {
			for (ShortClub c : cs) {
				if (c.getId().equals(teeTime.getClubId())) {
					club = c;
					break;
				}
			}
		}

		if (club == null || club.getAddress() == null || club.getAddress().length() == 0 || club.getAddress().equals("null")) {
			progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
			(new LoadPaymentClubTask(this)).execute(new String[] { teeTime.getClubId() });
			return;
		}

		// show payment summary
		showPaymentSummary();
	}

	/**
	 * Example: 4 players at a full price of 40 give a total of 160, and a credit of "50.7" becomes
	 * 50. Prepaid then gives a credit applied of 50, a remaining payment of 110, and no fee or
	 * amount due at the course. A 10 percent deposit gives a fee of 16, 144 due at the course, a
	 * credit applied of 16 and a remaining payment of 0.
	 */
	final void showPaymentSummary() {

		// calculate total cost
		if (teeTime.getPriceType() == 1) {
			totalCost = teeTime.getPlayers().size() * teeTime.getFullHolesPrice();
		} else {
			totalCost = teeTime.getPlayers().size() * teeTime.getHalfHolesPrice();
		}

		// get the user's available credit
		String strCredit = Globals.userProfile.getCredit();
		int intCredit = 0;
		if (strCredit != null) {
			// The credit is parsed as a float and truncated toward zero, so "12.9" becomes 12. A
			// null credit counts as 0, and a non-numeric string throws NumberFormatException.
			intCredit = (int) Float.parseFloat(strCredit);
		}

		// calculate credit used, processing fee, remaining payment
		if (club.getPaymentType() == Globals.PAYMENT_PREPAID) {
			processingFee = 0;
			amountDueAtCourse = 0;
			creditsApplied = (intCredit > totalCost) ? totalCost : intCredit;
			remainingPayment = totalCost - creditsApplied;
		} else if (club.getPaymentType() == Globals.PAYMENT_FEE_PER_PLAYER) {
			processingFee = club.getFee() * teeTime.getPlayers().size();
			amountDueAtCourse = totalCost;
			creditsApplied = (intCredit > processingFee) ? processingFee : intCredit;
			remainingPayment = processingFee - creditsApplied;
		} else if (club.getPaymentType() == Globals.PAYMENT_FEE_FLAT) {
			processingFee = club.getFee();
			amountDueAtCourse = totalCost;
			creditsApplied = (intCredit > processingFee) ? processingFee : intCredit;
			remainingPayment = processingFee - creditsApplied;
		} else if (club.getPaymentType() == Globals.PAYMENT_FEE_PERCENT) {
			// Rounds to whole units; for example, a total of 155 at 3 percent is 4.65, which
			// becomes 5.
			processingFee = Math.round(totalCost * club.getFee() / 100.0);
			amountDueAtCourse = totalCost;
			creditsApplied = (intCredit > processingFee) ? processingFee : intCredit;
			remainingPayment = processingFee - creditsApplied;
		} else if (club.getPaymentType() == Globals.PAYMENT_DEPOSIT_PER_PLAYER) {
			processingFee = club.getFee() * teeTime.getPlayers().size();
			amountDueAtCourse = totalCost - processingFee;
			creditsApplied = (intCredit > processingFee) ? processingFee : intCredit;
			remainingPayment = processingFee - creditsApplied;
		} else if (club.getPaymentType() == Globals.PAYMENT_DEPOSIT_PERCENT) {
			// percentage
			processingFee = Math.round(totalCost * club.getFee() / 100.0);
			amountDueAtCourse = totalCost - processingFee;
			creditsApplied = (intCredit > processingFee) ? processingFee : intCredit;
			remainingPayment = processingFee - creditsApplied;
		} else if (club.getPaymentType() == Globals.PAYMENT_DEPOSIT_FLAT) {
			processingFee = club.getFee();
			amountDueAtCourse = totalCost - processingFee;
			creditsApplied = (intCredit > processingFee) ? processingFee : intCredit;
			remainingPayment = processingFee - creditsApplied;
		}

		// A deposit larger than the total, such as a flat 50 on a total of 30, would leave -20
		// due; it is clamped to 0.
		if (amountDueAtCourse < 0) {
			amountDueAtCourse = 0.0;
		}

		// set remaining payment amount
		teeTime.setPaymentAmount(remainingPayment);

		// add clubname
		TextView tv_clubname = (TextView) findViewById(R.id.clubname);
		tv_clubname.setText(club.getName());

		// add club address
		TextView tv_address = (TextView) findViewById(R.id.courseaddress);
		if (club.getAddress().length() > 0) {
			// The address is rendered through Html.fromHtml, so markup in it is interpreted rather
			// than shown as text.
			tv_address.setText(Html.fromHtml(club.getAddress()));
		} else {
			TextView tv_addresstitle = (TextView) findViewById(R.id.addresstitle);
			tv_addresstitle.setVisibility(View.GONE);
			tv_address.setVisibility(View.GONE);
		}

		// add date info
		TextView tv_date = (TextView) findViewById(R.id.bookdate);
		tv_date.setText(DateHelper.formatDate(teeTime.getDate()));

		// add time
		TextView tv_time = (TextView) findViewById(R.id.booktime);
		if (teeTime.getTime() == null || teeTime.getTime().length() == 0) {
			teeTime.setTime(DateHelper.formatTime(teeTime.getDate()));
		}
		tv_time.setText(teeTime.getTime());

		// add price
		TextView tv_cost = (TextView) findViewById(R.id.bookcost);
		if (teeTime.getPriceType() == 1) {
			tv_cost.setText(getString(R.string.moneyunit) + teeTime.getFullHolesPrice() + "/" + getString(R.string.fullholes));
		} else {
			tv_cost.setText(getString(R.string.moneyunit) + teeTime.getHalfHolesPrice() + "/" + getString(R.string.halfholes));
		}

		// add phone number
		TextView tv_phonenumber = (TextView) findViewById(R.id.bookphonenumber);
		tv_phonenumber.setText(teeTime.getPhoneNumber());

		// add player number
		TextView tv_playernumber = (TextView) findViewById(R.id.bookplayernumber);
		tv_playernumber.setText(teeTime.getPlayers().size() + "");

		// add player name
		TextView tv_playername = (TextView) findViewById(R.id.bookplayername);
		String playernames = "";
		for (String name : teeTime.getPlayers()) {
			if (playernames.length() > 0) {
				playernames = playernames + ", " + name;
			} else {
				playernames = playernames + name;
			}
		}
		tv_playername.setText(playernames);

		// add total cost
		TextView tv_totalcost = (TextView) findViewById(R.id.totalcost);
		tv_totalcost.setText(getString(R.string.moneyunit) + CurrencyFormat.format(totalCost));

		// add credits used
		TextView tv_paybycredit = (TextView) findViewById(R.id.paybycredits);
		tv_paybycredit.setText(getString(R.string.moneyunit) + CurrencyFormat.format(creditsApplied));

		// add payment amount
		TextView tv_paymentamount = (TextView) findViewById(R.id.bookpayment);
		tv_paymentamount.setText(getString(R.string.moneyunit) + CurrencyFormat.format(remainingPayment));

		// payment type message
		TextView tv_paymentTypeMessage = (TextView) findViewById(R.id.paymenttypemessage);

		// add amount due at course
		TextView tv_amountdueatcoursetitle = (TextView) findViewById(R.id.amountdueatcoursetitle);
		// The amount-due title is hidden in every case. The amount view is hidden only for
		// prepaid; otherwise it keeps its layout visibility.
		tv_amountdueatcoursetitle.setVisibility(View.GONE);
		TextView tv_amountDueAtCourse = (TextView) findViewById(R.id.amountdueatcourse);

		// add processing fee
		TextView tv_processingfeetitle = (TextView) findViewById(R.id.processingfeetitle);
		TextView tv_processingfee = (TextView) findViewById(R.id.processingfee);

		if (club.getPaymentType() == Globals.PAYMENT_PREPAID) {
			tv_amountdueatcoursetitle.setVisibility(View.GONE);
			tv_amountDueAtCourse.setVisibility(View.GONE);
			tv_processingfeetitle.setVisibility(View.GONE);
			tv_processingfee.setVisibility(View.GONE);
			tv_paymentTypeMessage.setVisibility(View.GONE);
		} else {
			tv_amountDueAtCourse.setText(getString(R.string.moneyunit) + CurrencyFormat.format(amountDueAtCourse));

			tv_processingfeetitle.setVisibility(View.VISIBLE);
			tv_processingfee.setVisibility(View.VISIBLE);
			tv_processingfee.setText(getString(R.string.moneyunit) + CurrencyFormat.format(processingFee));

			// Every payment type numerically below PAYMENT_DEPOSIT_PER_PLAYER is labeled a
			// processing fee and the rest a deposit, so the numeric order of the Globals constants
			// decides the label.
			if (club.getPaymentType() < Globals.PAYMENT_DEPOSIT_PER_PLAYER) {
				tv_processingfeetitle.setText(R.string.general_processingfee);
				tv_paymentTypeMessage.setText(R.string.general_processingfee_paymenttypemessage);
			} else {
				tv_processingfeetitle.setText(R.string.general_deposit);
				tv_paymentTypeMessage.setText(R.string.general_deposit_paymenttypemessage);
			}
		}
	}


	public void onCardChargeAmount(double dollars){;}

	@Override
	public void clickHandler(View v) {
		if (v.getId() == R.id.btn_submitbooking2) {

			// be sure to not proceed to submit twice
			if (submitting == false) {
				submitting = true;

				(new SubmitBookingTask(PaymentActivity.this)).execute(new TeeTime[] { Globals.currentTeeTime });
			}

		} else {
			super.clickHandler(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, this.getString(R.string.bugsensekeynumber));

		setContentView(R.layout.payment);

		com.androidquery.AQuery b = new com.androidquery.AQuery(this);
		b.hardwareAccelerated11();

		// set activity header title
		TextView tv_header = (TextView) findViewById(R.id.tv_header);
		tv_header.setText(R.string.general_confirmbooking);

		// When offline only the error dialog shows. No data loads, teeTime stays null and the
		// summary is never built.
		if (!Globals.isNetworkAvailable(context)) {
			(new NetworkErrorDialog(this, "Payment")).show();
		} else {
			progressDialog = ProgressDialog.show(PaymentActivity.this, "", getString(R.string.general_loading), true);
			(new LoadPaymentDataTask(this)).execute();
		}
	}

}
