/*
 * Confirms a tee-time booking by showing the cost breakdown, collecting a card token and
 * submitting the booking. onCreate either asks for a login or starts LoadAccountTask, which leads
 * to findClub(), then LoadClubTask when needed, and finally showBookingSummary(). The submit
 * button opens PaymentCardActivity, and the token it returns goes to PaymentTokenTask, whose reply
 * is handled by handleBookingResult(). The helper tasks reach back into the package-private fields
 * context, progressDialog and club, while the selection itself lives in static ApiConfig state
 * such as selectedTeeTime and bookingPlayerCount.
 */
package com.tormezo.booking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.activities.BaseSlidingMenuActivity;
import com.tormezo.activities.LoginDialog;
import com.tormezo.model.ShortClub;
import com.tormezo.model.TeeTime;
import com.tormezo.model2.CourseFeature;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.CryptoUtil;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.InputValidator;
import com.tormezo.utils.UtilityException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class PaymentActivity extends BaseSlidingMenuActivity {
	
	/**
	 * Kept as a field so the helper tasks can pass it on as activity.context.
	 */
	Context context = this;
	/**
	 * Shared with LoadAccountTask, LoadClubTask and TeeTimeSearchTask, which dismiss it. Each
	 * ProgressDialog.show here replaces the reference, so only the latest dialog can be reached
	 * through it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Set together by showBookingSummary(). With payment type statusCodeOne the whole totalCost is
	 * charged now; with the other types only processingFee is charged now and the rest is
	 * amountDueAtCourse. payByCredits is the part covered by credit, and amountDue is the
	 * remainder, stored as the tee time's payment amount.
	 */
	private double processingFee;
	private double amountDueAtCourse;
	private double payByCredits;
	private double amountDue;
	private double totalCost;
	
	/**
	 * True while PaymentCardActivity is open, so repeated taps on submit start it only once.
	 */
	private boolean cardFlowActive = false;

	/**
	 * Set from ApiConfig.selectedTeeTime in findClub(); showBookingSummary() needs it.
	 */
	private TeeTime teeTime;
	/**
	 * Filled by findClub() from the cache, or by LoadClubTask from the server, even when the
	 * server returns null.
	 */
	ShortClub club = null;
	@Override
	 public void onCreate(Bundle savedInstanceState){
		  super.onCreate(savedInstanceState);
		  CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		  this.setContentView(R.layout.payment);
		  new AQuery(this).hardwareAccelerated11();
		  
			TextView header_txt = (TextView)findViewById(R.id.tv_header);   
			header_txt.setText(R.string.general_confirmbooking);
			
			getSlidingMenu().setTouchModeAbove(2);

        // Without a login, only the login dialog is shown and no loading starts here.
        if (!ApiConfig.isLoggedIn(context)) {
            new LoginDialog(this, "Payment").show();
        } else {
            // Opened before the task runs, because LoadAccountTask dismisses it when the profile
            // arrives.
            progressDialog = ProgressDialog.show(context, "", getString(R.string.general_loading), true);
            new LoadAccountTask(PaymentActivity.this).execute();
        }
	  }
	 
	/**
	 * Looks up the club for the selected tee time in the cached region list, matching the club id
	 * against getClubId(). If the cache is empty or the club has no usable address, it fetches
	 * the club, and LoadClubTask then calls showBookingSummary.
	 */
	final void findClub() {     
        teeTime = ApiConfig.selectedTeeTime;

        // Cached clubs are keyed by the region of the last search; an absent or empty array sends
        // the lookup to the server.
        ShortClub[] myClubs = ApiConfig.clubsByRegion.get(ApiConfig.searchRegionId);
        if (myClubs == null || myClubs.length == 0) {
            progressDialog = ProgressDialog.show(context, "", getString(R.string.general_loading), true);
            new LoadClubTask(PaymentActivity.this).execute(teeTime.getClubId());
        } else {
            // The loop variable shadows the club field, so a match is stored through this.club;
            // with no match the field keeps its earlier value.
            for (ShortClub club: myClubs) {
                if (club.getClubId().equals(teeTime.getClubId())) {
                    this.club = club;
                    break;
                }
            }
            // Here club is the field again. No match, or an address that is null, empty or the
            // text "null", triggers a fresh fetch.
            if (club == null || club.getAddress()==null||club.getAddress().length()==0||club.getAddress().equals("null")) {
                progressDialog = ProgressDialog.show(context, "", getString(R.string.general_loading), true);
                new LoadClubTask(PaymentActivity.this).execute(teeTime.getClubId());
            } else {
                showBookingSummary();
            }
        }
    }
	
	/**
	 * Requires teeTime, club and ApiConfig.userProfile to be set. It computes totalCost,
	 * processingFee, amountDueAtCourse, payByCredits and amountDue, then fills the views.
	 */
	final void showBookingSummary() {
        // A price type of 1 selects the full-holes price and any other value the half-holes price,
        // per player: 4 players at 25.0 give totalCost 100.0.
        if (teeTime.getPriceType() == 1) {
            totalCost = ApiConfig.bookingPlayerCount * teeTime.getFullHolesPrice();
        } else {
            totalCost = ApiConfig.bookingPlayerCount * teeTime.getHalfHolesPrice();
        }
        String credit = ApiConfig.userProfile.getCredit();

        // Credit arrives as text and is truncated to whole units, so "30.75" becomes 30; a null
        // credit counts as 0.
        int userCredit = 0;
        if (credit != null) {
            userCredit = (int) Float.parseFloat(credit);
        }
        
        // With statusCodeOne the whole totalCost is charged now, less credit: total 100.0 with
        // credit 30 gives payByCredits 30 and amountDue 70, with nothing due at the course.
        if(club.getPaymentType()==ApiConfig.statusCodeOne){
        	processingFee = 0;
        	amountDueAtCourse = 0;
        	payByCredits = (userCredit > totalCost) ? totalCost : userCredit;
        	amountDue = totalCost - payByCredits;
        }else if(club.getPaymentType()==ApiConfig.statusCodeTwo){
        	// A per-player fee: paymentValue 5 with 4 players gives 20. The full totalCost is
        	// still due at the course, and credit only covers the fee.
        	processingFee = club.getPaymentValue()*ApiConfig.bookingPlayerCount;
            amountDueAtCourse = totalCost;
            payByCredits = (userCredit > processingFee) ? processingFee : userCredit;
            amountDue = processingFee - payByCredits;
        }else if(club.getPaymentType()==ApiConfig.statusCodeFour){
        	// A flat fee per booking, whatever the player count; the full totalCost stays due at
        	// the course.
        	processingFee = club.getPaymentValue();
            amountDueAtCourse = totalCost;
            payByCredits = (userCredit > processingFee) ? processingFee : userCredit;
            amountDue = processingFee - payByCredits;
        }else if(club.getPaymentType()==ApiConfig.statusCodeThree){
        	// A percentage fee: total 100.0 at paymentValue 10 gives 10.0, so with credit 30 the
        	// amountDue is 0.
        	processingFee = (totalCost * club.getPaymentValue())/100;
            amountDueAtCourse = totalCost;
            payByCredits = (userCredit > processingFee) ? processingFee : userCredit;
            amountDue = processingFee - payByCredits;
        }else if(club.getPaymentType()==ApiConfig.statusCodeFive){
        	// The same per-player amount as statusCodeTwo, but it is taken off the course balance:
        	// 100.0 minus 4 times 5 leaves 80.0 due at the course.
        	processingFee = club.getPaymentValue()*ApiConfig.bookingPlayerCount;
            amountDueAtCourse = totalCost - processingFee;
            payByCredits = (userCredit > processingFee) ? processingFee : userCredit;
            amountDue = processingFee - payByCredits;
        }else if(club.getPaymentType()==ApiConfig.statusCodeSix){
        	// A percentage deposit taken off the course balance: 10 percent of 100.0 leaves 90.0
        	// due at the course.
        	processingFee = (totalCost * club.getPaymentValue())/100;
            amountDueAtCourse = totalCost - processingFee;
            payByCredits = (userCredit > processingFee) ? processingFee : userCredit;
            amountDue = processingFee - payByCredits;
            Log.d("PaymentActivity", "totalCost = "+totalCost);
            Log.d("PaymentActivity", " club.getPaymentValue() = "+ club.getPaymentValue());
            Log.d("PaymentActivity", "processingfee = "+processingFee);
            Log.d("PaymentActivity", "payByCredits = "+payByCredits);
            Log.d("PaymentActivity", "amountDueAtCourse = "+amountDueAtCourse);
            Log.d("PaymentActivity", "payByCredits = "+payByCredits);
            Log.d("PaymentActivity", "amountDue = "+amountDue);
        }else if(club.getPaymentType()==ApiConfig.statusCodeSeven){
        	// A flat deposit taken off the course balance.
        	processingFee = club.getPaymentValue();
            amountDueAtCourse = totalCost - processingFee;
            payByCredits = (userCredit > processingFee) ? processingFee : userCredit;
            amountDue = processingFee - payByCredits;
        }
        
        // Only the statusCodeFive, Six and Seven branches subtract from totalCost, so a 120.0
        // deposit on a 100.0 booking gives -20.0, which is shown as 0. If no type matched, the
        // four amounts keep their earlier values.
        if (amountDueAtCourse < 0) {
            amountDueAtCourse = 0;
        }
        
        // Stored on the shared tee time, which PaymentTokenTask later submits with the card token.
        teeTime.setPaymentAmount(amountDue);
        
        TextView clubNameText = (TextView) findViewById(R.id.clubname);
        clubNameText.setText(club.getName());

        TextView courseAddress = (TextView) findViewById(R.id.courseaddress);
        // A club fetched by LoadClubTask may still have an empty address; in that case the address
        // and its title are hidden. The address text is rendered as HTML.
        if (club.getAddress().length() > 0) {	                
            courseAddress.setText(Html.fromHtml(club.getAddress()));	                
        } else {
        	TextView addressTitle = (TextView) findViewById(R.id.addresstitle);
        	addressTitle.setVisibility(View.GONE);
            courseAddress.setVisibility(View.GONE);
        }

        TextView bookDate = (TextView) findViewById(R.id.bookdate);
        bookDate.setText(DateUtil.formatDateFromString(teeTime.getDate()));

        TextView bookTime = (TextView) findViewById(R.id.booktime);
        
        // With no time string, the time is derived from the date and written back, so later
        // readers of the tee time see the same value.
        if (teeTime.getTime() != null && teeTime.getTime().length() > 0) {
            bookTime.setText(teeTime.getTime());
        } else {
            teeTime.setTime(DateUtil.formatTimeField(teeTime.getDate()));
            bookTime.setText(teeTime.getTime());
        }
        
        LinearLayout clubAttrsLayout = (LinearLayout) findViewById(R.id.clubattributeslayout);
        // getAttributes() holds the list parsed into course features, with one icon each.
        // Without it, the section and its title are hidden.
        if (teeTime.getAttributes() != null && teeTime.getAttributes().length() > 0) {
            CourseFeature[] attributes = CourseFeature.parseList(teeTime.getAttributes());
            for (CourseFeature feature: attributes) {
                ImageView attrImg = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(2, 2, 2, 2);
                attrImg.setLayoutParams(params);
                attrImg.setBackgroundResource(feature.getIconRes());
                clubAttrsLayout.addView(attrImg);
            }            
        } else {
        	TextView bookIncludeTitle = (TextView) findViewById(R.id.bookincludetitle);
        	bookIncludeTitle.setVisibility(View.GONE);
            clubAttrsLayout.setVisibility(View.GONE);
        }

        //Open the help-us dialog
        clubAttrsLayout.setOnClickListener(new HelpUsClickListener(this));

        
        // Shows the per-player price with its holes label, while totalcost below shows that price
        // times the player count.
        TextView bookCost = (TextView) findViewById(R.id.bookcost);
        if (teeTime.getPriceType() == 1) {
            bookCost.setText(GolfHelper.formatCurrency(teeTime.getFullHolesPrice()) + "/" + getString(R.string.fullholes));
        } else {
            bookCost.setText(GolfHelper.formatCurrency(teeTime.getHalfHolesPrice()) + "/" + getString(R.string.halfholes));
        }

        TextView bookPhoneNumber = (TextView) findViewById(R.id.bookphonenumber);
        bookPhoneNumber.setText(teeTime.getPhoneNumber()); 

        TextView bookPlayerNumber = (TextView) findViewById(R.id.bookplayernumber);
        bookPlayerNumber.setText(Integer.toString(ApiConfig.bookingPlayerCount));

        TextView bookPlayerName = (TextView) findViewById(R.id.bookplayername);
        String playerNameList = "";
        // Joins player names with commas, so ["P1", "P2"] becomes "P1, P2".
        for (String player: teeTime.getPlayers()) {
            if (playerNameList.length() > 0) {
                playerNameList += ", " + player;
            } else {
                playerNameList += player;
            }
        }
        bookPlayerName.setText(playerNameList);
        

        TextView txtTotalCost = (TextView) findViewById(R.id.totalcost);
        txtTotalCost.setText(GolfHelper.formatCurrency(totalCost));

        TextView txtPayByCredits = (TextView) findViewById(R.id.paybycredits);
        txtPayByCredits.setText(GolfHelper.formatCurrency(payByCredits));
        
        TextView bookPayment = (TextView) findViewById(R.id.bookpayment);
        bookPayment.setText(GolfHelper.formatCurrency(amountDue));

        TextView paymentTypeMessage = (TextView) findViewById(R.id.paymenttypemessage);

        TextView amountDueAtCourseTitle = (TextView) findViewById(R.id.amountdueatcoursetitle);
        TextView amountDueAtCourseText = (TextView) findViewById(R.id.amountdueatcourse);

        TextView processingFeeTitle = (TextView) findViewById(R.id.processingfeetitle);
        TextView processingFeeText = (TextView) findViewById(R.id.processingfee);

        // statusCodeOne charges everything now, so its fee and at-course amount are 0 and their
        // rows are hidden.
        if(club.getPaymentType()!=ApiConfig.statusCodeOne){                
            amountDueAtCourseText.setText(GolfHelper.formatCurrency(amountDueAtCourse));
            
            processingFeeTitle.setVisibility(View.VISIBLE);
            processingFeeText.setVisibility(View.VISIBLE);                
            processingFeeText.setText(GolfHelper.formatCurrency(processingFee));
            
            // Types below statusCodeFive label the charge as a processing fee, and the others as a
            // deposit.
            if(club.getPaymentType()<ApiConfig.statusCodeFive){
            	processingFeeTitle.setText(R.string.general_processingfee);
            	paymentTypeMessage.setText(R.string.general_processingfee_paymenttypemessage);
            }else{
            	processingFeeTitle.setText(R.string.general_deposit);
            	paymentTypeMessage.setText(R.string.general_deposit_paymenttypemessage);
            }
        }else {	                
        	amountDueAtCourseTitle.setVisibility(View.GONE);
        	amountDueAtCourseText.setVisibility(View.GONE);
        	processingFeeTitle.setVisibility(View.GONE);
        	processingFeeText.setVisibility(View.GONE);
        	paymentTypeMessage.setVisibility(View.GONE);
        }
        
    }

    @Override
    public void clickHandler(View src) {
        // Only the submit button is handled here; every other id goes to the base handler.
        int id = src.getId();

        if (id == R.id.btn_submitbooking2) {
            if (!cardFlowActive) {
                cardFlowActive = true;
                Intent i = new Intent(context, PaymentCardActivity.class);
                // Request code 420 ties the returned token to onActivityResult.
                startActivityForResult(i, 420);
            }
        } else {
            super.clickHandler(src);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 420) {
            // Reset on every result, including a cancel, so the button works again.
            cardFlowActive = false;
            // Only RESULT_OK carries the "token_id" extra from StripeTokenCallback; any other
            // result submits nothing.
            if (resultCode == Activity.RESULT_OK) {
                String tokenId = data.getStringExtra("token_id");
                Log.d("PaymentActivity","token received");

                PaymentTokenTask task = new PaymentTokenTask(PaymentActivity.this, tokenId);
                task.execute(ApiConfig.selectedTeeTime);
            }
        }
    }

    final void handleBookingResult(String result) {
        // A null reply or the bare string "#F" means the request failed outright.
        if (result != null && ! result.equals("#F")) {
            try {
                JSONObject object = new JSONObject(result);
                String status = object.getString("status");
                // Otherwise the reply is JSON whose status picks the outcome; an unknown status
                // does nothing.
                if (status.equals(ApiConfig.statusNoTeeTime)) {
                    Toast.makeText(this, getText(R.string.error_booking_noteetime), Toast.LENGTH_LONG).show();                    			
                } else if (status.equals(ApiConfig.statusNoCredit)) {
                    Toast.makeText(this, getText(R.string.error_booking_nocredit), Toast.LENGTH_LONG).show();
                } else if (status.equals(ApiConfig.statusAlreadyBooked)) { //Tee Time already booked
                    Toast.makeText(this, getText(R.string.error_teetimebooked), Toast.LENGTH_LONG).show();
                    // The search is rerun from the saved ApiConfig criteria, and TeeTimeSearchTask
                    // opens the next screen and closes this dialog.
                    progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);
                    new TeeTimeSearchTask(this).execute(String.valueOf(ApiConfig.searchRegionId), ApiConfig.searchClubId, ApiConfig.searchDate, ApiConfig.searchTime);
                } else if (status.equals("#S")) {
                	// The msg field holds encrypted JSON, whose fields are copied onto the
                	// selected tee time before BookCompleteActivity opens in place of this
                	// finished screen.
                	JSONObject temp = new JSONObject(CryptoUtil.decrypt(object.getString("msg")));
                	String address = temp.getString("address");
                	String confirmId = temp.getString("confirmId");
                	String creditsUsed = temp.getString("creditsused");
                	String piId = temp.getString("piId");
                	
                	ApiConfig.selectedTeeTime.setAddress(address);
                	ApiConfig.selectedTeeTime.setConfirmationId(confirmId);
                	ApiConfig.selectedTeeTime.setCreditUsed(creditsUsed);
                	ApiConfig.selectedTeeTime.setPiId(piId);
                    finish();
                    Intent intent = new Intent(PaymentActivity.this, BookCompleteActivity.class);
                    startActivity(intent);
                    
                } else if (status.equals("#F")) {
                    // A "#F" status inside the JSON carries a server message, which is shown as it
                    // is.
                    Toast.makeText(PaymentActivity.this, object.getString("msg"), Toast.LENGTH_LONG).show();
                }

            } catch (JSONException e) {
                // A malformed reply or a failed decryption only logs the stack trace, and the user
                // sees no message.
                e.printStackTrace();
            } catch (UtilityException e) {
				e.printStackTrace();
			}
        } else {
            Toast.makeText(this, getText(R.string.error_connect), Toast.LENGTH_LONG).show();
        }
    }
    
}
