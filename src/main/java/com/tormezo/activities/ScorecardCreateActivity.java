/*
 * Form for creating a scorecard, either from a past booking picked in a spinner or from a typed
 * club name with autocomplete. onCreate wires the views and starts LoadClubsTask, and
 * populateClubs fills the booking spinner with a "---None---" entry placed first. selectClub
 * switches between booking mode, where fields are filled, locked and course data is loaded, and
 * free-entry mode. onClick validates club, date and tee box and rejects future dates.
 * submitScorecard then copies values into static ApiConfig fields and starts CreateScorecardTask
 * with a mode number. The date and tee box come back through onActivityResult with request codes 1
 * and 2.
 */
package com.tormezo.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.Toast;

import com.imageloader.ImageLoaderHelper;
import com.tormezo.R;
import com.tormezo.model.BookingSummary;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.GolfHelper;

import java.util.ArrayList;

public class ScorecardCreateActivity extends BaseSlidingMenuActivity implements View.OnClickListener {
	
	AutoCompleteTextView clubNameInput;
	private EditText dateInput;
    private EditText notesInput;
    EditText teeboxInput,courseNameInput;
	Button createButton;
	private Spinner bookingSpinner;
	Spinner courseNameSpinner;
	TableRow courseLayout;
	ProgressDialog progressDialog,pendingDialog;
	Context context=this;
	ClubAutoCompleteAdapter clubAdapter;
	/**
	 * Zero until a tee box result arrives in onActivityResult; resetTeeType sets it back to zero.
	 */
	int teetypeCode=0;
	boolean initialLoad=true;
	/**
	 * Starts at 0; selectClub sets it to 1 when a real booking is picked and back to 0 for the
	 * "---None---" entry.
	 */
	private int clubSelectionMode;
	/**
	 * Used to debounce club-name searches in scheduleSearch and cleared in onDestroy.
	 */
	private Handler handler;
	
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber) );
		setContentView(R.layout.scorecard_add);
		ImageLoaderHelper imagehelper=new ImageLoaderHelper(this);
		imagehelper.init();
		handler = new Handler();
		
		bookingSpinner = (Spinner)findViewById(R.id.scorecardAddBookingspnr);
		teeboxInput=(EditText)findViewById(R.id.scorecardAddteebox);
		
		courseNameSpinner = (Spinner)findViewById(R.id.scorecardAddCoursenamespnr);
		
		clubNameInput = (AutoCompleteTextView)findViewById(R.id.scorecardAddClubname);
		
		courseNameInput = (EditText)findViewById(R.id.scorecardAddCoursename);
		dateInput = (EditText)findViewById(R.id.scorecardAddDateplayed);
		notesInput = (EditText)findViewById(R.id.scorecardAddNotes);
		
		courseLayout = (TableRow)findViewById(R.id.courselayout);
		
		createButton = (Button)findViewById(R.id.createScorecardBtn);
		createButton.setOnClickListener(this);
		
		// The date field stays disabled until the "---None---" entry is chosen in selectClub,
		// which enables it.
		dateInput.setEnabled(false);
		
		// Starts with no data; the text watcher added below drives what it shows.
		clubAdapter = new ClubAutoCompleteAdapter(this, context, R.layout.autocompleterow, null);
		clubNameInput.setAdapter(clubAdapter);
		
		progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading),true);
		
		new LoadClubsTask(this).execute();
		
		clubNameInput.addTextChangedListener(new ClubTextWatcher(this));
		
		dateInput.setOnTouchListener(new DateDialogTouchListener(this));
		
		teeboxInput.setOnTouchListener(new TeeBoxTouchListener(this));
		
	}

	void populateClubs(ArrayList<BookingSummary> response) {
		// A null list means the fetch failed: a toast is shown and the booking spinner is left
		// without an adapter.
		if(response==null){
			Toast.makeText(context, getApplicationContext().getText(R.string.error_connect), Toast.LENGTH_LONG).show();
			return;
		}
		BookingSummary b = new BookingSummary();
		b.setClubName("---None---");
		b.setBookingDate("");
		b.setDisplayDate("");
		
		// The placeholder goes in at index 0, so the spinner's first choice is "none". selectClub
		// recognises it by the exact club-name string, not by position.
		response.add(0, b);
		
		ArrayAdapter<BookingSummary> adapter = new ArrayAdapter<BookingSummary>(context,
				R.layout.spinnerrow,response);
		
		bookingSpinner.setAdapter(adapter);
		bookingSpinner.setOnItemSelectedListener(new ClubSelectionListener(this,response));
		
	}

	
	
	/**
	 * Debounce: pending callbacks are dropped before a new search is posted 1000 ms later. For
	 * example, typing "Oak" and then "Oaks" within a second runs only the search for "Oaks".
	 */
	final void scheduleSearch(String clunName) {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}

		handler.postDelayed(createSearchTask(clunName), 1000);
	}
	
	
	private Runnable createSearchTask(final String cluName) {
		return new ScorecardLoadRunnable(this, cluName);
	}
	
	
	/**
	 * ApiConfig is static shared state, so every value the task needs is written there before it
	 * starts. A chosen booking wins (mode 1). Otherwise the course spinner's visibility picks mode
	 * 2 or mode 3, and only mode 3 copies the typed club name.
	 */
	private void submitScorecard(String dateInputValue) {
		ApiConfig.datePlayed=dateInputValue;
		ApiConfig.teeTypeCode = teetypeCode;
		ApiConfig.notes = notesInput.getText().toString();
		GolfHelper.hideKeyboardIfFocused(this);
		progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading),true);
		// 1: booking selected, 2: course chosen from spinner, 3: club name typed in
		if(clubSelectionMode==1)
		{
			new CreateScorecardTask(this).execute(1);
		}else if(courseNameSpinner.getVisibility()==View.VISIBLE)
		{
			new CreateScorecardTask(this).execute(2);
		}else if(courseNameSpinner.getVisibility()==View.GONE)
		{
			ApiConfig.clubName=clubNameInput.getText().toString();
			new CreateScorecardTask(this).execute(3);
		}	
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
			case R.id.createScorecardBtn:
				
				// Disabled before validation to block repeated taps; each failed check re-enables
				// it, and on success it stays disabled.
				createButton.setEnabled(false);
				
				String clubNameValue = clubNameInput.getText().toString();
				String dateInputValue = dateInput.getText().toString();
				String teeboxValue = teeboxInput.getText().toString();
				
				// Checks run in order and stop at the first failure; trimming makes
				// whitespace-only input count as empty.
				if(clubNameValue.trim().equals("")){
					clubNameInput.setError(getString(R.string.please_select_a_club_name));
					createButton.setEnabled(true);
					return;
				}else if(dateInputValue.trim().equals("")){
					dateInput.setError(getString(R.string.please_select_date));
					Toast.makeText(context, getString(R.string.please_select_date), Toast.LENGTH_SHORT).show();
					createButton.setEnabled(true);
					return;
				}else if(teeboxValue.trim().equals("")){
					teeboxInput.setError(getString(R.string.please_select_a_teebox));
					Toast.makeText(context, getString(R.string.please_select_a_teebox), Toast.LENGTH_SHORT).show();
					createButton.setEnabled(true);
					return;
				}else if(DateUtil.isFutureDate(dateInputValue)){
					Toast.makeText(context, getString(R.string.future_date_is_not_allowed), Toast.LENGTH_SHORT).show();
					createButton.setEnabled(true);
					return;
				}
				else{
					submitScorecard(dateInputValue);
				}
				break;
		}	
	}
	
	
	/**
	 * id is a position in the same list given to populateClubs, so position 0 is the "---None---"
	 * placeholder.
	 */
	protected void selectClub(final ArrayList<BookingSummary> response, final int id) {
		if(response.get(id).getClubName().equals("---None---")){
			clubSelectionMode = 0;
			clubNameInput.setEnabled(true);
			courseNameInput.setEnabled(true);
			dateInput.setEnabled(true);
			clubNameInput.setText("");
			courseNameInput.setText("");
			dateInput.setText("");
			clubNameInput.setFocusableInTouchMode(true);
			courseLayout.setVisibility(View.GONE);

		}else{
			clubSelectionMode = 1;
			clubNameInput.setText(response.get(id).getClubName());
			courseNameInput.setText(response.get(id).getCourseName());
			dateInput.setText(response.get(id).getDatePlayed());
			courseLayout.setVisibility(View.VISIBLE);
			clubNameInput.setEnabled(false);
			courseNameInput.setEnabled(false);
			dateInput.setEnabled(false);
			clubNameInput.setFocusable(false);
			courseNameInput.setVisibility(View.VISIBLE);
			courseNameSpinner.setVisibility(View.GONE);
			ApiConfig.bookingId = response.get(id).getBookingId();
			ApiConfig.courseId=response.get(id).getCourseId();
			ApiConfig.selectedCourseName=response.get(id).getCourseName();
			// A course id equal to the text "null" (not a null reference) skips the course-data
			// load, and no loading dialog is shown.
			String clubNamesURL=ApiConfig.courseId;
			if(!clubNamesURL.equals("null")){
				progressDialog = ProgressDialog.show(context, "", getString(R.string.general_loading),true);
				new LoadCourseDataTask(this).execute(clubNamesURL);	
			}
		}

	}

	
	public void resetTeeType() {
		teetypeCode=0;
	}

	/**
	 * Request code 1 returns "selectedDate" and request code 2 returns a tee type code (1 if
	 * missing) and a name. Both clear the errors onClick set. The club input is re-enabled
	 * whatever the result, including in booking mode.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if(requestCode==1){
				String dateResult = data.getStringExtra("selectedDate");
				System.out.println("dateResult = "+dateResult);
				dateInput.setText(dateResult);
				dateInput.setError(null);
				
			}else if(requestCode==2){
				teetypeCode = data.getIntExtra("teetypeCode",1);
				String teetypeName = data.getStringExtra("teetypeName");
				System.out.println("teetypeCode = "+teetypeCode);
				System.out.println("teetypeName = "+teetypeName);
				teeboxInput.setText(teetypeName);
				teeboxInput.setError(null);
			}
		}
		clubNameInput.setEnabled(true);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dropping pending callbacks here keeps a debounced search from running after the activity
		// is gone.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	
	
}
