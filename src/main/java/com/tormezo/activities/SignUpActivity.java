/*
 * Sign-up form screen. onCreate binds the email, password and confirm-password fields, prepares an
 * error dialog whose OK button goes to SignUpCancelListener, and gives the sign-up button to
 * SignUpSubmitListener. clickHandler opens the terms-of-use address in an external viewer and
 * passes every other click to the base class.
 */
package com.tormezo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tormezo.R;
import com.tormezo.utils.ApiConfig;

public class SignUpActivity extends BaseSlidingMenuActivity {
	ProgressDialog progressDialog;
	EditText emailField, passwordField, confirmPasswordField;
	Button signUpButton;
	String email, password;
	AlertDialog errorDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
		setContentView(R.layout.singup);
		new com.androidquery.AQuery(this).hardwareAccelerated11();
		emailField = (EditText) findViewById(R.id.et_email);
		AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
		
		// Not cancelable, so the back key can't dismiss the error; only the OK button closes it.
		errorBuilder.setCancelable(false).setNegativeButton(
				this.getString(R.string.OK), new SignUpCancelListener(this));
		errorDialog = errorBuilder.create();

		passwordField = (EditText) findViewById(R.id.et_password);
		confirmPasswordField = (EditText) findViewById(R.id.et_confirmpassword);
		
		signUpButton = (Button) findViewById(R.id.btn_signup);
		signUpButton.setOnClickListener(new SignUpSubmitListener(this));

	}

	@Override
	public void clickHandler(View view) {
		if (view.getId() == R.id.tv_termsofuse) {
			Intent i = new Intent(Intent.ACTION_VIEW,
					Uri.parse(ApiConfig.termsOfUseUrl));
			startActivity(i);
		} else {
			super.clickHandler(view);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
