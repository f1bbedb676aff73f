/*
 * Shows a popup with no title bar whose heading comes from the constructor. A tap-me button
 * dismisses it and a close button cancels it.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tormezo.R;

public class SwingFinishDialog extends Dialog {
	private Button tapMeButton;
	private ImageButton closeButton;
	private TextView titleView;
	private String title;
	public SwingFinishDialog(Activity activity,String title) {
		super(activity, R.style.GSDialogTheme);
		// Kept until onCreate, because the heading view exists only after the layout is set.
		this.title = title;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.swing_finish_popup);
		tapMeButton = (Button)findViewById(R.id.helpus_tapmeBtn);
		closeButton = (ImageButton)findViewById(R.id.closeBtn);
		titleView = (TextView)findViewById(R.id.helpusTitle);
		titleView.setText(title);
		
		tapMeButton.setOnClickListener(new SwingFinishDismissListener(this));
		closeButton.setOnClickListener(new SwingFinishCancelListener(this));
	}
}
