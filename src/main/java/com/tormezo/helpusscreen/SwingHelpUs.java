/*
 * Shows the swing help screen: onCreate inflates the layout, looks up six labels and a close
 * button, applies the shared typeface, then fills label4 and label6 with HTML texts on using
 * swings and on club abbreviations. The other labels keep the text set in the layout. The close
 * button, through SwingHelpUsCloseListener, and the back key both set GolfHelper.helpScreenClosed
 * to true as the screen goes away.
 */
package com.tormezo.helpusscreen;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.utils.GolfHelper;

public class SwingHelpUs extends Activity {
	private Button 		closeButton;
	private TextView	label2;
	private TextView	label3;
	private TextView	label4;
	private TextView	label5;
	private TextView	label6;
	private TextView	label7;
	
	/**
	 * Needs the label fields already assigned, so it is only called from onCreate after the
	 * lookups.
	 */
	private void applyTypeface() {
		label2.setTypeface(AppFonts.telegrafico);
		// Size is in typographic points, 1/72 inch each, so 5 points stays the same physical size
		// on any screen density.
		label3.setTextSize(TypedValue.COMPLEX_UNIT_PT, 5);
		label3.setTypeface(AppFonts.telegrafico);
		label4.setTypeface(AppFonts.telegrafico);
		label5.setTypeface(AppFonts.telegrafico);
		label6.setTypeface(AppFonts.telegrafico);
		label7.setTypeface(AppFonts.telegrafico);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpusswing);
		closeButton = (Button) findViewById(R.id.closeHelpScreenBtn);
		
		label2 = (TextView) findViewById(R.id.textView2);
		label3 = (TextView) findViewById(R.id.textView3);
		label4 = (TextView) findViewById(R.id.textView4);
		label5 = (TextView) findViewById(R.id.textView5);
		label6 = (TextView) findViewById(R.id.textView6);
		label7 = (TextView) findViewById(R.id.textView7);

		applyTypeface();
		
		// Set through Html.fromHtml so entities like &quot; and the br and p tags are parsed
		// rather than shown as written.
		label4.setText(
				Html.fromHtml("<p>CLICK &quot;START SWING&quot; TO PLAY YOUR SWING.</p>"+
						"<p>ONCE THE SWING IS COMPLETE:</p>"+
						"<ul><br><li>THE NAME OF THE SWING</li><br><li>THE NAME OF YOUR GOLF CLUB"+
						"</li><br><li>THE NUMBER OF YARDS FOR THAT SWING</li></ul><br><br><br><p>SHOULD APPEAR AT THE TOP."+ 
						" TO DELETE A SWING JUST SIMPLY HIT DELETE.</p>"));
		// The club list is one paragraph with br separators, so every abbreviation starts its own
		// line.
		label6.setText(
				Html.fromHtml("<h3>LIST OF GOLF CLUBS</h3>"+
						"<p>1W: 1 WOOD OR DRIVER<br />3W: 3 WOOD<br />5W:5 WOOD<br />"+
						"3I: 3 IRON<br />5I: 5 IRON<br />6I: 6 IRON<br />7I: 7 IRON<br />"+
						"8I: 8 IRON<br />9I: 9 IRON<br />3H: 3 HYBRID<br />4H: 4 HYBRID<br />"+
						"5H: 5 HYBRID<br />PW: 3 PITCHING WEDGE<br />SW: 3 SAND WEDGE"+
						"<br />P: PUTTER</p>"));
		// The listener sets the closed flag and finishes this activity.
		closeButton.setOnClickListener(new SwingHelpUsCloseListener(this));
		return;
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set after the superclass has finished the activity, matching the close button.
		GolfHelper.helpScreenClosed = true;
	}

}
