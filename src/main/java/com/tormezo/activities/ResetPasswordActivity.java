/*
 * Reset-password screen that pre-fills the email field from the "rememberme" preferences. It then
 * builds a non-cancelable alert whose OK button is handled by ResetPasswordDismissListener, and
 * gives the reset button to ResetPasswordSubmitListener. The alert is built but not shown here, so
 * the listeners receive this activity and can reach its package-visible dialog fields.
 */
package com.tormezo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.imageloader.ImageLoaderHelper;
import com.tormezo.R;

public class ResetPasswordActivity extends BaseSlidingMenuActivity {    
	EditText emailField;
	String email;
	Button resetButton;
	AlertDialog alertDialog;
	ProgressDialog progressDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber) );
		setContentView(R.layout.resetpassword);
		ImageLoaderHelper imagehelper=new ImageLoaderHelper(this);
		imagehelper.init();
		emailField=(EditText)findViewById(R.id.et_email);
		
		SharedPreferences mysettings = getSharedPreferences("rememberme", Context.MODE_PRIVATE);
		email = mysettings.getString("email", "");
		// The preference defaults to an empty string, so an empty result means nothing was stored
		// and the field keeps its layout text.
		if(email.length()>0){
			emailField.setText(email);
		}
		
		// setCancelable(false) means back or an outside tap will not close the alert; only the OK
		// button will.
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
		        builder.setCancelable(false)
		       .setNegativeButton(getString(R.string.OK), new ResetPasswordDismissListener(this));
		alertDialog = builder.create();
		
		resetButton=(Button)findViewById(R.id.btn_resetpassword);
		resetButton.setOnClickListener(new ResetPasswordSubmitListener(this));
		
	}

	
}
