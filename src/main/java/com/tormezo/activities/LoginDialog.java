/*
 * Login popup shared by several screens. The origin passed to the constructor decides where the
 * user goes after login, cancel or back. Email login and Facebook login both end in
 * registerAndLogin, which registers for push notifications; RegistrationListener then runs
 * LoginQueryTask with email, password, loginMode and the registration id. The helper classes read
 * and write the dialog's package-private fields directly, so those fields are the shared state of
 * the whole flow.
 */
package com.tormezo.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.tormezo.R;
import com.tormezo.app.AppFonts;
import com.tormezo.pushnotifications.PushNotifications;

import java.util.Arrays;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LoginDialog extends Dialog {


	/**
	 * Package-private so the listeners and tasks can enable, disable and dim these buttons.
	 */
	Button loginButton,facebookButton;
	private Button signUpButton, resetPasswordButton;
	/**
	 * Static and replaced on every onCreate, so it points at the LoginHandler of the most recently
	 * created dialog.
	 */
	public static Handler messageHandler;
	Context context;
	EditText emailField, passwordField;
	/**
	 * Set by LoginClickListener only; the Facebook path leaves them as they were and they are
	 * still passed to LoginQueryTask.
	 */
	String email, password;
	CheckBox autoLoginCheck;
	TextView errorText;
	private Button cancelButton;
	ProgressBar progressBar;
	ProgressDialog progressDialog;
	/**
	 * Busy counter for Facebook login; a non-zero value makes SessionStatusCallback fetch the user
	 * on each status change.
	 */
	int facebookInProgress =0;
	
	
	/**
	 * "1" for email/password and "2" for Facebook; sent as the third argument to
	 * ServerApi.registerDevice.
	 */
	String loginMode;
	
	/**
	 * origin selects the branch in onBackPressed, CancelClickListener and LoginQueryTask; targetId
	 * is used by "favorClub" and "GolferWallComment", and courseRef and courseName by
	 * "WriteCourseReview".
	 */
	String origin, targetId, courseRef, courseName;

	public LoginDialog(Context context, String origin) {
		
		super(context, R.style.GSDialogTheme);
		this.context = context;
		this.origin = origin;
		
		
	}

	public LoginDialog(Context context, String origin, String targetId) {
		super(context, R.style.GSDialogTheme);
		this.context = context;
		this.origin = origin;
		this.targetId = targetId;
		
		
	}
	public LoginDialog(Context context, String origin, String courseRef, String courseName) {
		super(context, R.style.GSDialogTheme);
		this.context = context;
		this.origin = origin;
		this.courseRef = courseRef;
		this.courseName = courseName;
		
		
	}
	
	// Registers for push notifications, then logs in with the registration id
	final void registerAndLogin(){
		// Closed only in LoginQueryTask.onPostExecute, or by FavorClubTask after LoginQueryTask
		// replaces it.
		progressDialog = ProgressDialog.show(getContext(), "",
				getContext().getResources().getString(R.string.general_loading), true);
		PushNotifications pushNotifications = new PushNotifications();
		// The callback continues the login, so this method returns before the server is contacted.
		pushNotifications.setCallback(new RegistrationListener(this));
		 pushNotifications.register(context);
		
	}
	
	
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so the keyboard hides whichever field has focus.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	
	
	final void checkFacebookUser(){
		
		System.out.println("check in updateView:-" + facebookInProgress);
		Session activeSession = Session.getActiveSession();
		// Fetching the user needs an opened session; otherwise nothing happens and
		// facebookInProgress keeps its value.
		if (activeSession.isOpened()) {
			
			
			Request.newMeRequest(activeSession, new FacebookUserCallback(this)).executeAsync();
		}
		else
		{System.out.println("session not opened");};
	}
	
	
//set font
	private void applyFonts() {
		emailField.setTypeface(AppFonts.arialBold);
		passwordField.setTypeface(AppFonts.arialBold);
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed cancels the dialog first. Then origins listed here go to the home
		// screen, a wall post finishes the host activity, and any other origin does nothing more.
		if ("Book".equals(origin) || "Account".equals(origin)
					|| "Bookings".equals(origin) || "Scorecards".equals(origin)
					|| "GolferWalls".equals(origin)
					|| "WriteCourseReview".equals(origin)) {
				Intent intent = new Intent(context, HomeScreenTemp.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				
		} else if ("GolferWallPost".equals(origin)) {
			((Activity) context).finish();
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.login_popup);
		// Each dialog publishes its own handler through the static field.
		messageHandler = new LoginHandler(this);

		progressBar=(ProgressBar)findViewById(R.id.progressBar1);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(new CancelClickListener(this));

		errorText = (TextView) findViewById(R.id.tv_loginerrormsg);

		
		autoLoginCheck = (CheckBox) findViewById(R.id.chk_autologin);

		emailField = (EditText) findViewById(R.id.et_email);
		
		passwordField = (EditText) findViewById(R.id.et_password);

		loginButton = (Button) findViewById(R.id.btn_login);
		
		loginButton.setOnClickListener(new LoginClickListener(this));
		resetPasswordButton = (Button) findViewById(R.id.btn_resetpassword);
		resetPasswordButton.setOnClickListener(new ResetPasswordClickListener(this));
		
		signUpButton = (Button) findViewById(R.id.btn_signupnow);
		signUpButton.setOnClickListener(new SignUpClickListener(this));
		
		// If no session is active, one is restored from saved state or created and made active. If
		// a cached token was loaded, it is opened for read with the email permission, without a
		// login prompt.
		Session session = Session.getActiveSession();
        if (session == null) {
            if (savedInstanceState != null) {
                session = Session.restoreSession(context, null, sessionCallback, savedInstanceState);
            } 
            if (session == null) {
                session = new Session(context);
            }
            Session.setActiveSession(session);
            if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                session.openForRead(new Session.OpenRequest((Activity) context).setPermissions(Arrays.asList("email")).setCallback(sessionCallback));
            }
        }
		facebookButton = (Button) findViewById(R.id.loginbyFacebookbtn);
		facebookButton.setOnClickListener(new FacebookLoginClickListener(this));

		applyFonts();
	}
/**
 * Field initializers run before the constructor body, so the callback exists when onCreate hands
 * it to restoreSession and openForRead.
 */
Session.StatusCallback sessionCallback = new SessionStatusCallback(this);

	@Override
	public void onStart() {
		super.onStart();
		// onCreate guarantees an active session, so this is non-null. The callback is removed in
		// onStop, so session changes reach the dialog only between start and stop.
		Session.getActiveSession().addCallback(sessionCallback);
	}

	@Override
	public void onStop() {
		super.onStop();
		Session.getActiveSession().removeCallback(sessionCallback);
	}

	

	
	
	
	
}
