/*
 * Shows the tee time help screen: onCreate inflates the layout, looks up twelve labels and a close
 * button, and gives every label the shared typeface. No text is set in code, so what the labels
 * show comes from the layout. The close button, through TeeTimeHelpUsCloseListener, and the back
 * key both set GolfHelper.helpScreenClosed to true as the screen goes away.
 */
package com.tormezo.helpusscreen;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.utils.GolfHelper;

public class TeeTimeHelpUs extends Activity {
	private Button 		closeButton;
	private TextView	label1;
	private TextView	label2;
	private TextView	label3;
	private TextView	label4;
	private TextView	label5;
	private TextView	label6;
	private TextView	label7;
	private TextView	label8;
	private TextView	label9;
	private TextView	label10;
	private TextView	label11;
	private TextView	label12;
	
	/**
	 * Called from onCreate once all twelve labels are looked up; any label still null would throw
	 * here.
	 */
	private void applyTypeface() {
		label1.setTypeface(AppFonts.telegrafico);
		label2.setTypeface(AppFonts.telegrafico);
		label3.setTypeface(AppFonts.telegrafico);
		label4.setTypeface(AppFonts.telegrafico);
		label5.setTypeface(AppFonts.telegrafico);
		label6.setTypeface(AppFonts.telegrafico);
		label7.setTypeface(AppFonts.telegrafico);
		label8.setTypeface(AppFonts.telegrafico);
		label9.setTypeface(AppFonts.telegrafico);
		label10.setTypeface(AppFonts.telegrafico);
		label11.setTypeface(AppFonts.telegrafico);
		label12.setTypeface(AppFonts.telegrafico);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpusteetime);
		closeButton = (Button) findViewById(R.id.closeHelpScreenBtn);
		
		label1 = (TextView) findViewById(R.id.textView1);
		label2 = (TextView) findViewById(R.id.textView2);
		label3 = (TextView) findViewById(R.id.textView3);
		label4 = (TextView) findViewById(R.id.textView4);
		label5 = (TextView) findViewById(R.id.textView5);
		label6 = (TextView) findViewById(R.id.textView6);
		label7 = (TextView) findViewById(R.id.textView7);
		label8 = (TextView) findViewById(R.id.textView8);
		label9 = (TextView) findViewById(R.id.textView9);
		label10 = (TextView) findViewById(R.id.textView10);
		label11 = (TextView) findViewById(R.id.textView11);
		label12 = (TextView) findViewById(R.id.textView12);
		
		applyTypeface();
		
		closeButton.setOnClickListener(new TeeTimeHelpUsCloseListener(this));
		
		return;
	}

	/**
	 * Only passes through to the superclass; no state is refreshed on resume.
	 */
	@Override
	public void onResume() {
		super.onResume();
		return;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after the superclass has finished the activity, matching the close button's
		// behaviour.
		GolfHelper.helpScreenClosed = true;
	}

}
