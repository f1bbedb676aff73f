/*
 * Screen for writing a new course review or editing an existing one, after an optional login check
 * in onCreate. For a new review, the club field autocompletes: each edit debounces a
 * WriteReviewLoadRunnable search through handler. WriteReviewClubsTask loads the user's bookings
 * into a spinner, and choosing one fills and locks the club and date. For an edit, loadReview
 * fills every field from the CourseReview in the intent. Changes to the three sub-ratings
 * recompute the overall bar, the date comes back from DateDialog, and onClick validates the form
 * before SubmitReviewTask runs.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.model.Booking;
import com.tormezo.model.CourseReview;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;

public class WriteCourseReviewActivity extends BaseSlidingMenuActivity implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener, RatingBar.OnRatingBarChangeListener {

	ProgressDialog progressDialog;
	Context context = this;
	private ImageButton closeButton;
	private EditText datePlayedInput;
	private Button submitButton;
	EditText commentInput;
	AutoCompleteTextView clubNameInput;
	private TextView totalRatingText;
	private TextView conditionRatingText;
	private TextView staffRatingText;
	private TextView valueRatingText;
	private RatingBar overallRating;
	private RatingBar conditionRating;
	private RatingBar staffRating;
	private RatingBar valueRating;
	private Spinner bookingSpinner;
	private Handler handler;
	ReviewClubAutoCompleteAdapter clubAdapter;
	private CheckBox anonymousCheckBox;
	private TableRow bookingRow;

	/**
	 * Mirrors the anonymous checkbox through onCheckedChanged, and loadReview sets it when
	 * editing.
	 */
	boolean anonymous = false;

	private boolean editReview = false;

	/**
	 * These stay 0 until the user rates or loadReview fills them in, and onClick refuses to submit
	 * while any of them is 0.
	 */
	float conditionScore;
	float staffScore;
	float valueScore;

	String clubId;
	String clubName;
	String datePlayed;
	String bookingId;

	/*
	 * id of the review if an existing review is being edited
	 */

	String reviewKey = "";
	boolean enableDialog = true;

	void onBookingSelected(ArrayList<Booking> bookingList, int position) {
		// Position 0 is the "---None---" entry that setBookingOptions puts first. It restores the
		// club from the intent extras and unlocks both fields. Any other position copies the
		// booking's id, club and date into the form and locks those inputs.
		if (position == 0) {
			resetClubSelection();
			setInputsEnabled(true, true);

		} else {
			Booking curBooking = bookingList.get(position);
			bookingId = curBooking.getBookingId();
			clubId = curBooking.getClubId();
			clubName = curBooking.getClubName();
			datePlayed = curBooking.getBookingDate();
			clubNameInput.setText(clubName);
			datePlayedInput.setText(datePlayed);
			setInputsEnabled(false, false);
			setClubFocusable(false);
		}
	}

	private void setInputsEnabled(boolean enabled, boolean dateEnabled) {
		clubNameInput.setEnabled(enabled);
		datePlayedInput.setEnabled(dateEnabled);
	}

	void searchClub(String query) {
		// Any search still waiting is dropped before a new one is scheduled one second later, so
		// only the last edit within a second runs. Typing three letters quickly leaves one search,
		// for the full text.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		handler.postDelayed(createSearchTask(query), 1000);
	}

	private void setClubFocusable(boolean value) {
		clubNameInput.setFocusable(value);
		clubNameInput.setFocusableInTouchMode(value);
	}

	private Runnable createSearchTask(String query) {
		return new WriteReviewLoadRunnable(this, query);
	}

	/*
	 * Uses values from activity's Intent to set initial values
	 */

	private void loadIntentExtras() {
		Intent intent = getIntent();
		// Either extra may be absent and come back null; resetClubSelection checks for this before
		// using them.
		clubId = intent.getStringExtra("clubID");
		clubName = intent.getStringExtra("clubName");
		editReview = intent.getBooleanExtra("editReview", false);
	}

	/*
	 * Instantiates views and adds views/event listeners to UI
	 */

	private void initViews() {
		// This shared static flag in ServerApi is cleared every time the views are set up.
		ServerApi.isLoading = false;
		handler = new Handler();

		/*
		 * Initializing UI elements
		 */

		bookingRow = (TableRow) findViewById(R.id.bookingTableRow);
		anonymousCheckBox = (CheckBox) findViewById(R.id.anonymousCheckBox);
		totalRatingText = (TextView) findViewById(R.id.totalRatingTV);
		overallRating = (RatingBar) findViewById(R.id.overallRatingBar);
		conditionRating = (RatingBar) findViewById(R.id.conditionRatingBar);
		conditionRatingText = (TextView) findViewById(R.id.conditionRatingBarTV);
		staffRating = (RatingBar) findViewById(R.id.staffFrdlinessRatingBar);
		staffRatingText = (TextView) findViewById(R.id.staffFrdlinessRatingBarTV);
		valueRating = (RatingBar) findViewById(R.id.valueRatingBar);
		valueRatingText = (TextView) findViewById(R.id.valueRatingBarTV);
		clubNameInput = (AutoCompleteTextView) findViewById(R.id.clubNameAutoCompleteTV);
		bookingSpinner = (Spinner) findViewById(R.id.bookingSpinner);
		datePlayedInput = (EditText) findViewById(R.id.datePlayedEV);
		commentInput = (EditText) findViewById(R.id.commentET);
		closeButton = (ImageButton) findViewById(R.id.closeBtn);
		submitButton = (Button) findViewById(R.id.submitWriteReviewBtn);

		/*
		 * Adding listeners
		 */

		conditionRating.setOnRatingBarChangeListener(this);
		staffRating.setOnRatingBarChangeListener(this);
		valueRating.setOnRatingBarChangeListener(this);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		datePlayedInput.setOnTouchListener(this);
		commentInput.setOnTouchListener(this);
		anonymousCheckBox.setOnCheckedChangeListener(this);

		/*
		 * If activity was used to write a review, load the user's bookings.
		 * Else, it is used to edit a review so load the review's data.
		 */

		if (editReview == false) {
			setupClubAutocomplete();
			// The dialog is kept in a field, so other code can dismiss it when the booking list
			// arrives.
			progressDialog = ProgressDialog.show(context, "", getString(R.string.general_loading), true);
			WriteReviewClubsTask bookingListTask = new WriteReviewClubsTask(this);
			bookingListTask.execute();
		} else {
			loadReview();
		}
	}

	/*
	 * Called when the views are set up if editing an existing review.
	 */

	private void loadReview() {
		bookingRow.setVisibility(View.GONE);
		clubNameInput.setEnabled(false);
		CourseReview review = (CourseReview) getIntent().getSerializableExtra("reviewObj");
		// The played date stays editable only for reviews not tied to a booking, matching how
		// onBookingSelected locks the date for a chosen booking.
		if (review.getBookingId().trim().length() == 0) {
			datePlayedInput.setEnabled(true);
		} else {
			datePlayedInput.setEnabled(false);
		}
		reviewKey = review.getEncryptedReviewId();
		clubId = review.getClubId();
		clubName = review.getMisc();
		anonymous = review.isAnonymous();
		datePlayed = review.getDatePlayed();

		/*
		 * Converting the review's ratings, then set initial values.
		 */

		conditionScore = (float) GolfHelper.scaleHandicap(review.getCourseConditionRating());
		staffScore = (float) GolfHelper.scaleHandicap(review.getStaffFriendlinessRating());
		valueScore = (float) GolfHelper.scaleHandicap(review.getValueRating());
		anonymousCheckBox.setChecked(anonymous);
		clubNameInput.setText(clubName);
		datePlayedInput.setText(datePlayed);
		commentInput.setText(review.getReviewText());
		overallRating.setRating((float) GolfHelper.scaleHandicap(review.getOverallRating()));
		conditionRating.setRating(conditionScore);
		staffRating.setRating(staffScore);
		valueRating.setRating(valueScore);
		totalRatingText.setText(GolfHelper.formatTenths(review.getOverallRating()));
		conditionRatingText.setText("(" + GolfHelper.formatTenths(review.getCourseConditionRating()) + "/5.0)");
		staffRatingText.setText("(" + GolfHelper.formatTenths(review.getStaffFriendlinessRating()) + "/5.0)");
		valueRatingText.setText("(" + GolfHelper.formatTenths(review.getValueRating()) + "/5.0)");
	}

	/*
	 * If new review, instantiates autocomplete adapter and adds text watcher to
	 * search for clubs when user enters text
	 */

	private void setupClubAutocomplete() {
		// The adapter starts with an empty list, and ClubNameWatcher is attached after it so that
		// typing starts club searches.
		clubAdapter = new ReviewClubAutoCompleteAdapter(this, context, R.layout.autocompleterow, new ArrayList());
		clubNameInput.setAdapter(clubAdapter);
		clubNameInput.addTextChangedListener(new ClubNameWatcher(this));
	}

	private void resetClubSelection() {
		bookingId = "";
		datePlayed = "";
		datePlayedInput.getText().clear();

		// check if club was selected from intent extras
		loadIntentExtras();
		// The intent's club is reused only when both id and name are non-empty, and the club field
		// is then locked. Otherwise the club is cleared and made editable again.
		if (clubId != null && clubName != null && clubId.equals("") == false && clubName.equals("") == false) {
			setClubFocusable(false);
			clubNameInput.setText(clubName);
		} else {
			clubId = "";
			clubName = "";
			clubNameInput.getText().clear();
			setClubFocusable(true);
		}
	}

	/*
	 * adds the values of the 3 other ratingbars for the overall ratingbar via
	 * the helper class, then sets the values of the overall ratingbar and
	 * text view
	 */

	private void updateTotalRating() {
		float conditions = conditionRating.getRating();
		float staff = staffRating.getRating();
		float value = valueRating.getRating();
		// The three sub-ratings are summed, for example 4 + 3.5 + 4.5 = 12, and the sum is
		// formatted by GolfHelper. The formatted text is then parsed back with Float.valueOf, so
		// it must be a plain number or a NumberFormatException is thrown.
		String ttl = GolfHelper.formatFeetAsYards(conditions + staff + value);
		overallRating.setRating(Float.valueOf(ttl));
		totalRatingText.setText(ttl);
	}

	/*
	 * Puts a "---None---" entry first in bookingList, then sets Spinner
	 * adapter and listener
	 */

	public void setBookingOptions(ArrayList<Booking> bookingList) {
		Booking noneBooking = new Booking();
		noneBooking.setClubName("---None---");
		noneBooking.setBookingDate("");

		// The none entry is inserted at index 0 and the bookings shift down one place.
		// An empty list has the entry appended. Either way onBookingSelected treats position 0 as
		// no booking.
		if (bookingList.size() != 0) {
			bookingList.add(0, noneBooking);
		} else {
			bookingList.add(noneBooking);
		}
		// ArrayAdapter displays each Booking through its toString, so the spinner rows show
		// whatever Booking returns there.
		ArrayAdapter<Booking> adapter = new ArrayAdapter<Booking>(context, R.layout.spinnerrow, bookingList);
		bookingSpinner.setAdapter(adapter);
		// The listener gets the same list the adapter shows, so spinner positions index it
		// directly, with the none entry at 0.
		bookingSpinner.setOnItemSelectedListener(new WriteReviewItemSelectedListener(this, bookingList));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (resultCode == RESULT_OK) {
			// Request code 1 is the DateDialog started from onTouch. Setting the chosen date also
			// clears any date error left by a failed submit.
			if (requestCode == 1) {
				String dateResult = data.getStringExtra("selectedDate");
				System.out.println("dateResult = " + dateResult);
				datePlayed = dateResult;
				datePlayedInput.setText(datePlayed);
				datePlayedInput.setError(null);
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		anonymous = isChecked;
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.closeBtn) {
			finish();
		} else if (view.getId() == R.id.submitWriteReviewBtn) {
			GolfHelper.hideKeyboardIfFocused(this);
			// The checks run in order and only the first failure is shown. The comment must be
			// longer than 60 characters after trimming, so 60 characters is rejected and 61 is
			// accepted.
			if (conditionScore == 0 || staffScore == 0 || valueScore == 0) {
				Toast.makeText(context, getString(R.string.general_ratingmsg), Toast.LENGTH_LONG).show();
			} else if (datePlayedInput.getText().toString().trim().equals("")) {
				datePlayedInput.setError(getString(R.string.please_select_date));
			} else if (commentInput.getText().toString().trim().length() <= 60) {
				commentInput.setError(getString(R.string.general_reviewcommentemptymsg));
			} else if (clubNameInput.getText().toString().trim().equals("")) {
				clubNameInput.setError(getString(R.string.general_clubNameemptymsg));
			} else {
				progressDialog = ProgressDialog.show(context, "", getString(R.string.general_loading), true);
				SubmitReviewTask submitReviewTask = new SubmitReviewTask(this);
				submitReviewTask.execute();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.writereviewfrm);
		getSlidingMenu().setTouchModeAbove(2);
		loadIntentExtras();

		// showDialog defaults to true. A guest then gets a LoginDialog carrying the club details,
		// and initViews is not called here. A false extra skips the login check entirely.
		if (getIntent().getBooleanExtra("showDialog", true)) {
			if (ApiConfig.isLoggedIn(context) == false) {
				new LoginDialog(this, "WriteCourseReview", clubId, clubName).show();
			} else {
				initViews();
			}
		} else {
			initViews();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (handler != null) {
			// Drops any queued club search so that it does not run after the activity is gone.
			handler.removeCallbacksAndMessages(null);
		}
	}

	/*
	 * Checks the Ratingbar that was changed then sets the rating to the correct
	 * textview and variable holding the score. called when user changes
	 * ratingbar level.
	 */

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		// Only user drags count. The setRating calls in loadReview also fire this listener, but
		// fromUser is false for them, so the loaded scores are not overwritten.
		if (fromUser) {
			if (ratingBar.equals(conditionRating)) {
				conditionScore = rating;
				conditionRatingText.setText("(" + rating + "/5.0)");
			} else if (ratingBar.equals(staffRating)) {
				staffScore = rating;
				staffRatingText.setText("(" + rating + "/5.0)");
			} else if (ratingBar.equals(valueRating)) {
				valueScore = rating;
				valueRatingText.setText("(" + rating + "/5.0)");
			}
			updateTotalRating();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view.getId() == R.id.datePlayedEV) {
			// The date picker opens on ACTION_DOWN only, not again on the move and up events.
			// Returning true consumes the touch so the field does not handle it itself.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Intent intent = new Intent(context, DateDialog.class);
				startActivityForResult(intent, 1);
				return true;
			}
		} else if (view.getId() == R.id.commentET) {
			// Touching the comment clears its validation error. Returning false lets the EditText
			// still take focus and the touch.
			commentInput.setError(null);
			return false;
		}
		return false;
	}
}
