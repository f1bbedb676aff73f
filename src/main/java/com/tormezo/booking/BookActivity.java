/*
 * Collects the details for the tee time held in ApiConfig.selectedTeeTime and hands the booking on
 * to PaymentActivity. onCreate shows a login dialog when no user is logged in. Otherwise it finds
 * the views, sets this class as their click listener and calls showTeeTime. showTeeTime fills the
 * club, date and price choices, then fills player 1 and the phone number, either at once or after
 * starting BookAccountTask. onClick changes the player count through selectPlayerCount or, for the
 * book button, validates the input, writes the booking into the shared ApiConfig state and starts
 * PaymentActivity.
 */
package com.tormezo.booking;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.activities.BaseSlidingMenuActivity;
import com.tormezo.activities.LoginDialog;
import com.tormezo.model.TeeTime;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.InputValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * All screen state lives in the fields below. Besides the views, onClick reads only playerCount,
 * and showTeeTime sets it to 4 before any button can be pressed.
 */
public class BookActivity extends BaseSlidingMenuActivity implements View.OnClickListener {

    /**
     * Trimmed copies of the field text, taken again on every press of the book button. Nothing
     * else in this class reads them, so they only carry values within one onClick call.
     */
    private String phoneNumber;
    private String player1Name;
    private String player2Name;
    private String player3Name;
    private String player4Name;

    private TextView clubNameView;
    private TextView dateView;
    private Button player1Button;
    private Button player2Button;
    private Button player3Button;
    private Button player4Button;
    private Button bookButton;

    private EditText phoneEdit;
    private EditText player1Edit;
    private EditText player2Edit;
    private EditText player3Edit;
    private EditText player4Edit;

    private Spinner priceSpinner;

    /**
     * Set only when showTeeTime has to load the profile, so it stays null whenever the profile is
     * already cached.
     */
    ProgressDialog progressDialog;

    /**
     * Number of player fields in use, 1 to 4. It decides which name fields onClick reads and is
     * copied into ApiConfig.bookingPlayerCount when a booking passes validation.
     */
    private int playerCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        setContentView(R.layout.booking);

        new com.androidquery.AQuery(this).hardwareAccelerated11();

        getSlidingMenu().setTouchModeAbove(2);
        // Reset on every create so a count from an earlier booking is not carried over. It is set
        // again only when the book button passes every check.
        ApiConfig.bookingPlayerCount = 0;

        // On the login path no view is looked up and no click listener is set, so showTeeTime and
        // onClick are never reached from this screen until it is created again.
        if (!ApiConfig.isLoggedIn(this)) {
            LoginDialog loginDialog = new LoginDialog(this, "Book");
            loginDialog.show();
        }
        else {
            TextView navigateTextView=(TextView)findViewById(R.id.tv_header);
            navigateTextView.setText(R.string.fillbookinginfo);

            player1Button = (Button) findViewById(R.id.player1Btn);
            player2Button = (Button) findViewById(R.id.player2Btn);
            player3Button = (Button) findViewById(R.id.player3Btn);
            player4Button = (Button) findViewById(R.id.player4Btn);
            clubNameView = (TextView)findViewById(R.id.clubname);
            dateView = (TextView)findViewById(R.id.date);
            priceSpinner = (Spinner)findViewById(R.id.pricetype);
            phoneEdit=(EditText)findViewById(R.id.phonenumberEdit);
            player1Edit = (EditText)findViewById(R.id.player1Edit);
            player2Edit = (EditText)findViewById(R.id.player2Edit);
            player3Edit = (EditText)findViewById(R.id.player3Edit);
            player4Edit = (EditText)findViewById(R.id.player4Edit);
            bookButton = (Button)findViewById(R.id.bookbutton);

            player1Button.setOnClickListener(this);
            player2Button.setOnClickListener(this);
            player3Button.setOnClickListener(this);
            player4Button.setOnClickListener(this);
            bookButton.setOnClickListener(this);

            // Must run after every view above has been found, because showTeeTime writes to
            // player4Button, clubNameView, dateView and priceSpinner.
            showTeeTime();
        }
    }

    /**
     * Starts with four players and highlights the fourth button, but does not call
     * selectPlayerCount, so the name fields keep the visibility the layout gives them. It ends by
     * making sure a profile is available before player info is filled.
     */
    private void showTeeTime() {
        // The selection must already be set. A null here fails at the first getter call, before
        // any view is filled.
        TeeTime teeTime = ApiConfig.selectedTeeTime;

        playerCount = 4;
        player4Button.setBackgroundColor(Color.parseColor("#3E8AC8"));
        clubNameView.setText(teeTime.getClubName().toUpperCase());
        // A date that cannot be formatted is only printed. The date view keeps its layout text and
        // the rest of the screen still fills.
        try {
            System.out.println("teetime.getDate():-"+teeTime.getDate());
            dateView.setText(DateUtil.formatDateFromString(teeTime.getDate()));
        } catch (Exception e) {
            System.out.println("bookactivity.java:-"+e.toString());
        }

        String[] priceOptions;
        // The spinner can be clicked only when both prices are positive and there are two entries.
        // With a single entry, onClick later fixes the price type without reading the spinner.
        if (teeTime.getFullHolesPrice() > 0 && teeTime.getHalfHolesPrice() > 0) {
            priceOptions = new String[2];
            priceOptions[0] = GolfHelper.formatCurrency(teeTime.getFullHolesPrice()) + "/" + getString(R.string.fullholes);
            priceOptions[1] = GolfHelper.formatCurrency(teeTime.getHalfHolesPrice()) + "/" + getString(R.string.halfholes);

            priceSpinner.setClickable(true);
        }
        else if (teeTime.getFullHolesPrice() > 0) {
            priceOptions = new String[1];
            priceOptions[0] = GolfHelper.formatCurrency(teeTime.getFullHolesPrice()) + "/" + getString(R.string.fullholes);

            priceSpinner.setClickable(false);
        }
        else {
            priceOptions = new String[1];
            priceOptions[0] = GolfHelper.formatCurrency(teeTime.getHalfHolesPrice()) + "/" + getString(R.string.halfholes);

            priceSpinner.setClickable(false);
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, priceOptions);
        priceSpinner.setAdapter(adapter);

        // Without a cached profile, the account is loaded in the background behind a loading
        // dialog. With one, player 1 and the phone number are filled at once.
        if (ApiConfig.userProfile == null) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);

            new BookAccountTask(this).execute();
        }
        else {
            fillPlayerInfo();
        }
    }

    /**
     * Needs ApiConfig.userProfile to be non-null. Player 1 defaults to the account name. The phone
     * number comes from the account, or from the device line number when the account has none.
     */
    final void fillPlayerInfo() {
        player1Edit.setText(ApiConfig.userProfile.getAlias());

        if ((phoneEdit==null && phoneEdit.length() != 0) || ApiConfig.userProfile.getPhoneNumber()==null
                || ApiConfig.userProfile.getPhoneNumber().length()<=0)
        {
            // getLine1Number can return null, in which case the phone field keeps its current
            // text.
            TelephonyManager tMgr =(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
            String myPhoneNumber = tMgr.getLine1Number();
            if(myPhoneNumber!=null){
                phoneEdit.setText(myPhoneNumber);
            }
        } else {
            phoneEdit.setText(ApiConfig.userProfile.getPhoneNumber());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The base class forwards results to the active Facebook session, when there is one, so
        // login flows started from this screen can complete.
        super.onActivityResult(requestCode, resultCode, intent);
        Log.d("BookingAcitivity","OnBookingAcitivity called");
    }

    /**
     * The four player buttons only change the count and which fields are visible. The book button
     * does all validation, and any failing check shows a toast and returns without starting
     * payment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.player1Btn:
                selectPlayerCount(1);
                break;
            case R.id.player2Btn:
                selectPlayerCount(2);
                break;
            case R.id.player3Btn:
                selectPlayerCount(3);
                break;
            case R.id.player4Btn:
                selectPlayerCount(4);
                break;
            case R.id.bookbutton:
                // The wide space character is replaced with an ordinary space before trim(),
                // because trim() strips only characters up to U+0020 and would leave it at either
                // end.
                player1Name = player1Edit.getText().toString().replace("　", " ").trim();
                player2Name = player2Edit.getText().toString().replace("　", " ").trim();
                player3Name = player3Edit.getText().toString().replace("　", " ").trim();
                player4Name = player4Edit.getText().toString().replace("　", " ").trim();
                // Spaces are then removed everywhere, not just at the ends, so "12 34" is
                // validated and stored as "1234".
                phoneNumber = phoneEdit.getText().toString().trim();
                phoneNumber = phoneNumber.replaceAll(" ", "");

                List<String> playerNames = new ArrayList<String>();
                // Empty name fields are skipped, so playerNames can be shorter than playerCount.
                // Fields hidden by the selected player count are skipped as well.
                if (player1Name.length() > 0) {
                    if (InputValidator.isValidPlayerName(player1Name)) {
                        playerNames.add(player1Name);
                    }
                    else {
                        Toast.makeText(this, getText(R.string.error_player_wronginput), Toast.LENGTH_LONG).show();
                        // This break leaves the whole switch, so checking stops at the first bad
                        // name and the phone and price are never looked at.
                        break;
                    }
                }
                // Example: with count 3, field 1 filled, field 2 empty and field 3 filled, the
                // list holds two names in field order.
                if (playerCount >= 2 && player2Name.length() > 0) {
                    if (InputValidator.isValidPlayerName(player2Name)) {
                        playerNames.add(player2Name);
                    }
                    else {
                        Toast.makeText(this, getText(R.string.error_player_wronginput), Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                if (playerCount >= 3 && player3Name.length()  > 0) {
                    if (InputValidator.isValidPlayerName(player3Name)) {
                        playerNames.add(player3Name);
                    }
                    else {
                        Toast.makeText(this, getText(R.string.error_player_wronginput), Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                if (playerCount >= 4 && player4Name.length()  > 0) {
                    if (InputValidator.isValidPlayerName(player4Name)) {
                        playerNames.add(player4Name);
                    }
                    else {
                        Toast.makeText(this, getText(R.string.error_player_wronginput), Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                // Phone checks run only once every name that was read has passed. An empty number
                // gets its own message, separate from an invalid one.
                if (phoneNumber.length() == 0) {
                    Toast.makeText(this, getText(R.string.error_phonenumber_required), Toast.LENGTH_LONG).show();
                }
                else if (!InputValidator.isValidPhoneNumber(phoneNumber)) {
                    Toast.makeText(this, getText(R.string.error_phonenumber_invalid), Toast.LENGTH_LONG).show();
                }
                else {
                    // price type: 1 = full holes, 2 = half holes
                    if (ApiConfig.selectedTeeTime.getHalfHolesPrice() > 0 && ApiConfig.selectedTeeTime.getFullHolesPrice() > 0) {
                        // Position 0 gives 1 (full holes) and position 1 gives 2 (half holes),
                        // matching the option order built in showTeeTime().
                        ApiConfig.selectedTeeTime.setPriceType(priceSpinner.getSelectedItemPosition() + 1);
                    }
                    else if (ApiConfig.selectedTeeTime.getHalfHolesPrice() > 0) {
                        ApiConfig.selectedTeeTime.setPriceType(2);
                    }
                    else {
                        // Full holes is the fallback whenever the half price is not positive, and
                        // that includes the case where neither price is positive.
                        ApiConfig.selectedTeeTime.setPriceType(1);
                    }
                    // The booking reaches PaymentActivity only through the shared selectedTeeTime
                    // object, since the intent carries no extras. These writes must therefore
                    // happen before startActivity.
                    ApiConfig.selectedTeeTime.setPhoneNumber(phoneNumber);
                    ApiConfig.selectedTeeTime.setPlayers(playerNames);
                    // The stored count is the selected count, which can be larger than the number
                    // of names in the list.
                    ApiConfig.bookingPlayerCount = playerCount;

                    GolfHelper.hideKeyboardIfFocused(this);
                    Intent intent = new Intent(this, PaymentActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Highlights the chosen button, shows the first pCount name fields and hides the rest. Hidden
     * fields keep their text, but onClick ignores them. A value outside 1 to 4 still sets
     * playerCount but changes no view.
     */
    private void selectPlayerCount(int pCount) {
        playerCount = pCount;

        if (pCount == 1) {
            player1Button.setBackgroundColor(Color.parseColor("#3E8AC8"));
            player2Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player3Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player4Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player1Edit.setVisibility(View.VISIBLE);
            player2Edit.setVisibility(View.GONE);
            player3Edit.setVisibility(View.GONE);
            player4Edit.setVisibility(View.GONE);
        }
        else if (pCount == 2) {
            player2Button.setBackgroundColor(Color.parseColor("#3E8AC8"));
            player1Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player3Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player4Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player1Edit.setVisibility(View.VISIBLE);
            player2Edit.setVisibility(View.VISIBLE);
            player3Edit.setVisibility(View.GONE);
            player4Edit.setVisibility(View.GONE);
        }
        else if (pCount == 3) {
            player3Button.setBackgroundColor(Color.parseColor("#3E8AC8"));
            player1Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player2Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player4Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player1Edit.setVisibility(View.VISIBLE);
            player2Edit.setVisibility(View.VISIBLE);
            player3Edit.setVisibility(View.VISIBLE);
            player4Edit.setVisibility(View.GONE);
        }
        else if (pCount == 4) {
            player4Button.setBackgroundColor(Color.parseColor("#3E8AC8"));
            player1Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player2Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player3Button.setBackgroundColor(Color.parseColor("#ffffff"));
            player1Edit.setVisibility(View.VISIBLE);
            player2Edit.setVisibility(View.VISIBLE);
            player3Edit.setVisibility(View.VISIBLE);
            player4Edit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
