/*
 * Shows the confirmation screen for a finished booking, using Globals.currentTeeTime plus club
 * details from a ShortClub. onCreate looks the club up among the clubs cached for the current
 * search region. When it finds the club it calls bindDetails at once; otherwise LoadBookedClubTask
 * fetches the club by id behind a progress dialog. bindDetails needs both teeTime and club set
 * before it runs. clickHandler routes the view-bookings button to the account screen.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.data.ClubAttribute;
import com.tormezo.fragments.AccountFragment;
import com.tormezo.model.ShortClub;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.DateHelper;
import com.tormezo.utils.Globals;

public class BookCompleteActivity extends BaseSlidingMenuActivity {

	/**
	 * The same object as Globals.currentTeeTime, so the time that bindDetails fills in is also
	 * seen by the global.
	 */
	TeeTime teeTime;

	ProgressDialog progressDialog;
	/**
	 * Stays null until it is found in the region list or supplied by the load task. bindDetails
	 * dereferences it without a check.
	 */
	ShortClub club = null;

	Context context = this;

	/**
	 * Fills every view from teeTime and club. It hides the title and value pair for the address
	 * and for the attributes when those are empty, so the layout shows no blank rows.
	 */
	final void bindDetails() {

		// add comfirmation id
		TextView tv_confirmId = (TextView) findViewById(R.id.comfirmation_id);
		tv_confirmId.setText(teeTime.getConfirmationId());

		// add clubname
		TextView tv_clubname = (TextView) findViewById(R.id.clubname);
		tv_clubname.setText(teeTime.getClubName());

		// add club address
		TextView tv_address = (TextView) findViewById(R.id.courseaddress);
		// Whether the address rows show depends on the club's address. The text shown is the tee
		// time's address, which PaymentActivity sets from the booking response.
		if (club.getAddress().length() > 0) {
			tv_address.setText(teeTime.getAddress());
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
		// When no time string is stored, it is derived from the date and written back to the tee
		// time, so later reads see it.
		if (teeTime.getTime() == null || teeTime.getTime().length() == 0) {
			teeTime.setTime(DateHelper.formatTime(teeTime.getDate()));
		}
		tv_time.setText(teeTime.getTime());

		// add club attributes
		LinearLayout club_attributes = (LinearLayout) findViewById(R.id.clubattributeslayout);
		if (club.getAttributes() != null && club.getAttributes().length() > 0) {
			// Each attribute parsed from the club's attribute string becomes an icon with 2-pixel
			// margins, added in parse order.
			for (ClubAttribute ga : ClubAttribute.parse(club.getAttributes())) {
				ImageView iv_symbol = new ImageView(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(2, 2, 2, 2);
				iv_symbol.setLayoutParams(lp);
				iv_symbol.setBackgroundResource(ga.getIconResource());
				club_attributes.addView(iv_symbol);
			}
		} else {
			TextView tv_title = (TextView) findViewById(R.id.bookincludetitle);
			tv_title.setVisibility(View.GONE);
			club_attributes.setVisibility(View.GONE);
		}

		// add price
		TextView tv_cost = (TextView) findViewById(R.id.bookcost);
		// Price type 1 shows the full-holes price. Any other value shows the half-holes price; for
		// example, type 2 with a half price of 25 shows "<unit>25/<half>".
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
		// The count shown is the size of the players list, not getPlayerCount.
		tv_playernumber.setText(teeTime.getPlayers().size() + "");

		// add player name
		TextView tv_playername = (TextView) findViewById(R.id.bookplayername);
		// Names are joined with ", ", so ["A", "B"] gives "A, B". A separator is added only once
		// the text is nonempty, so ["", "B"] gives "B".
		String playernames = "";
		for (String name : teeTime.getPlayers()) {
			if (playernames.length() > 0) {
				playernames = playernames + ", " + name;
			} else {
				playernames = playernames + name;
			}
		}
		tv_playername.setText(playernames);

		// add payment amount
		TextView tv_paymentamount = (TextView) findViewById(R.id.bookpayment);
		// This amount is the remaining payment that PaymentActivity.showPaymentSummary stored on
		// the tee time.
		tv_paymentamount.setText(getString(R.string.moneyunit) + teeTime.getPaymentAmount());

	}

	@Override
	public void clickHandler(View v) {
		// The view-bookings button opens the account screen on its bookings list (index 1). All
		// other clicks go to the base handler.
		if (v.getId() == R.id.btn_viewbookings) {
			startActivity(new Intent(this, AccountFragment.class).putExtra("indexOfFragment", 1));
		} else {
			super.clickHandler(v);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, this.getString(R.string.bugsensekeynumber));

		setContentView(R.layout.bookcomplete);

		teeTime = Globals.currentTeeTime;

		// If the region list is empty, LoadBookedClubTask fetches the club by id and nothing is
		// bound here. If no id matches, the club is fetched the same way.
		ShortClub[] cs = Globals.clubsByRegion.get(Globals.searchRegion);
		if (cs == null || cs.length == 0) {
			progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
			(new LoadBookedClubTask(this)).execute(new String[] { teeTime.getClubId() });
		} else {
			// The scan stops at the first club whose id matches the tee time's club id.
			for (ShortClub c : cs) {
				if (c.getId().equals(teeTime.getClubId())) {
					club = c;
					break;
				}
			}
			if (club == null) {
				progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
				(new LoadBookedClubTask(this)).execute(new String[] { teeTime.getClubId() });
			} else {
				// bind details to view
				bindDetails();
			}
		}
	}

}
