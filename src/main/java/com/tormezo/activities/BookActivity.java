/*
 * Builds the booking form for the tee time held in Globals.currentTeeTime. It shows the club name
 * and date, offers one or two price choices, and prefills the phone number and the first player's
 * name. It also hides the player fields beyond the tee time's player count. All setup runs only
 * when a network is available; otherwise onCreate shows NetworkErrorDialog and leaves every view
 * field null. The book button gets a BookButtonListener that holds this activity. When no user
 * profile is cached, LoadUserProfileTask runs behind a progress dialog instead of the name and
 * phone prefill.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.DateHelper;
import com.tormezo.utils.Globals;

public class BookActivity extends BaseSlidingMenuActivity {

	/**
	 * Holds one or two price labels. When both prices exist the full-holes label comes first, so
	 * position 0 is the full-holes price whenever it is offered.
	 */
	Spinner priceTypeSpinner;
	/**
	 * Set only when LoadUserProfileTask is started. It is a field rather than a local so that code
	 * outside onCreate can reach the dialog.
	 */
	ProgressDialog progressDialog;
	String errorMessage;
	String dateText;
	String timeText;
	String courseName;
	/**
	 * The four player-name fields. Only the first N stay visible, where N is the tee time's player
	 * count.
	 */
	EditText player1Edit;
	EditText player2Edit;
	EditText player3Edit;
	EditText player4Edit;
	EditText phoneEdit;
	String cachedPhone;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class forwards the result to the active Facebook session, when there is one,
		// so its login flow can finish.
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("BookingAcitivity", "OnBookingAcitivity called");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, this.getString(R.string.bugsensekeynumber));

		setContentView(R.layout.booking);

		com.androidquery.AQuery b = new com.androidquery.AQuery(this);
		b.hardwareAccelerated11();

		// When offline nothing below runs, so every view field stays null and the book button gets
		// no listener.
		if (!Globals.isNetworkAvailable(this)) {
			(new NetworkErrorDialog(this, "Book")).show();
		} else {

			// set activity header title
			TextView tv_header = (TextView) findViewById(R.id.tv_header);
			tv_header.setText(R.string.fillbookinginfo);

			TextView tv_clubname = (TextView) findViewById(R.id.clubname);
			TextView tv_date = (TextView) findViewById(R.id.date);

			// Globals.currentTeeTime must be set before this activity starts; a null here throws
			// at getClubName.
			TeeTime teetime = Globals.currentTeeTime;
			tv_clubname.setText(teetime.getClubName().toUpperCase());
			// A date that fails to format is caught and printed, so the date view keeps its layout
			// text and onCreate carries on.
			try {
				System.out.println("teetime.getDate():-" + teetime.getDate());
				tv_date.setText(DateHelper.formatDisplayDate(teetime.getDate()));
			} catch (Exception ee) {
				System.out.println("bookactivity.java:-" + ee.toString());
			}

			// handle pricetype spinner
			priceTypeSpinner = (Spinner) findViewById(R.id.pricetype);
			String[] pricetype = null;
			// Prices above zero decide the choices. For example, full 40 and half 25 give two
			// entries, "<unit>40/<full>" then "<unit>25/<half>", and a clickable spinner. Full 40
			// and half 0 give only the full entry. When the full price is not above zero, only the
			// half entry is shown, whatever its value.
			if (teetime.getFullHolesPrice() > 0 && teetime.getHalfHolesPrice() > 0) {
				pricetype = new String[] { getString(R.string.moneyunit) + teetime.getFullHolesPrice() + "/" + getString(R.string.fullholes), getString(R.string.moneyunit) + teetime.getHalfHolesPrice() + "/" + getString(R.string.halfholes) };
				priceTypeSpinner.setClickable(true);
			} else if (teetime.getFullHolesPrice() > 0) {
				pricetype = new String[] { getString(R.string.moneyunit) + teetime.getFullHolesPrice() + "/" + getString(R.string.fullholes) };
				priceTypeSpinner.setClickable(false);
			} else {
				pricetype = new String[] { getString(R.string.moneyunit) + teetime.getHalfHolesPrice() + "/" + getString(R.string.halfholes) };
				priceTypeSpinner.setClickable(false);
			}

			ArrayAdapter adapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, pricetype);
			// Apply the adapter to the spinner
			priceTypeSpinner.setAdapter(adapter);

			// display phone number
			phoneEdit = (EditText) findViewById(R.id.phonenumberEdit);
			TelephonyManager tMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number can return null when the device reports no number; the field is then
			// left empty for the profile prefill below.
			String mPhoneNumber = tMgr.getLine1Number();
			if (mPhoneNumber != null)
				phoneEdit.setText(mPhoneNumber);

			player1Edit = (EditText) findViewById(R.id.player1Edit);
			player2Edit = (EditText) findViewById(R.id.player2Edit);
			player3Edit = (EditText) findViewById(R.id.player3Edit);
			player4Edit = (EditText) findViewById(R.id.player4Edit);

			// handle 4somes
			int numberOfPlayer = Globals.currentTeeTime.getPlayerCount();
			// A count outside 1 to 4, such as 0 or 5, matches no case, so all four fields stay
			// visible.
			switch (numberOfPlayer) {
			case 4:
				break;
			case 3:
				player4Edit.setVisibility(View.GONE);
				break;
			case 2:
				player3Edit.setVisibility(View.GONE);
				player4Edit.setVisibility(View.GONE);
				break;
			case 1:
				player2Edit.setVisibility(View.GONE);
				player3Edit.setVisibility(View.GONE);
				player4Edit.setVisibility(View.GONE);
				break;
			}

			// add onclick handler for the book button
			Button nextButton = (Button) findViewById(R.id.bookbutton);
			nextButton.setOnClickListener(new BookButtonListener(this));

			// handle auto fill user name & phone number
			if (Globals.userProfile == null) {
				progressDialog = ProgressDialog.show(BookActivity.this, "", getString(R.string.general_loading), true);
				(new LoadUserProfileTask(this)).execute();
			} else {
				player1Edit.setText(Globals.userProfile.getName());
				if (phoneEdit != null || phoneEdit.length() == 0) {
					if (Globals.userProfile.getPhoneNumber() != null && Globals.userProfile.getPhoneNumber().length() > 0) {
						phoneEdit.setText(Globals.userProfile.getPhoneNumber());
					}
				}
			}

		}
	}

}
