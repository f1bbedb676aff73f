/*
 * Sends the login to the server and acts on the answer. In the background, it reads the device id
 * and calls ServerApi.registerDevice with email, password, login mode and push registration id. On
 * the main thread, it closes the progress dialog and re-enables the login button. On "#S", it
 * marks GCM registration as done on the server, saves values from ApiConfig to the "LoginInfo"
 * preferences, opens the screen chosen by the origin and dismisses the dialog. The other known
 * codes show an error and leave the dialog open.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tormezo.R;
import com.tormezo.booking.BookActivity;
import com.tormezo.fragments.AccountFragment;
import com.tormezo.model.CourseReview;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

class LoginQueryTask extends AsyncTask<String, Void, String> {
	final LoginDialog dialog;
	
	LoginQueryTask(LoginDialog loginDialog) {
		dialog = loginDialog;
	}
	
	@Override
	protected String doInBackground(String... params) {
		String mobileNo;
		TelephonyManager tp = (TelephonyManager) dialog.context.getSystemService(Context.TELEPHONY_SERVICE);
		mobileNo = tp.getDeviceId();
		// params needs four entries in RegistrationListener's order: email, password, loginMode,
		// regId; the device id fills the mobileNo slot.
		return ServerApi.registerDevice(params[0], params[1], params[2], params[3], mobileNo);
	}
	
	@Override
	protected void onPostExecute(String result) {
		if (dialog.progressDialog.isShowing()) {
			dialog.progressDialog.dismiss();
		}
		dialog.loginButton.setEnabled(true);
		System.out.println("querylogin tast:-"+result);
		// "#S" is the only success code; a result matched by no branch, including null, changes
		// nothing beyond the steps above.
		if ("#S".equals(result)) {
			
			com.google.android.gcm.GCMRegistrar.setRegisteredOnServer(dialog.context, true);
			
			boolean autoReLogin = dialog.autoLoginCheck.isChecked();
			SharedPreferences.Editor editor = dialog.getContext().getSharedPreferences(
					"LoginInfo", 0).edit();
			// Written with autoLogin false first, so a login without the checkbox clears an
			// earlier auto-login setting.
			editor.putString("encryptedGolferId",
					ApiConfig.encryptedGolferId);
			editor.putString("GolferAPIKey", ApiConfig.golferApiKey);
			editor.putString("userAlias", ApiConfig.golferName);
			editor.putString("userImage", ApiConfig.golferEmail);
			editor.putBoolean("autoLogin", false);
			
			editor.commit();
			// With the checkbox ticked, the same editor writes again and switches autoLogin to
			// true; the id and key are the same values as above.
			if (autoReLogin) {
				editor.putString("encryptedGolferId",
						ApiConfig.encryptedGolferId);
				editor.putString("GolferAPIKey", ApiConfig.golferApiKey);
				editor.putBoolean("autoLogin", true);

				editor.commit();
			}
			// "Book", "Bookings" and the default branch leave the host activity open, while the
			// others finish it; every intent branch except the default passes autoReLogin as
			// "showDialog".
			if ("favorClub".equals(dialog.origin)) {
				// The earlier progress dialog was already dismissed; a new one is stored on the
				// dialog so FavorClubTask can close it when its call returns.
				dialog.progressDialog = ProgressDialog.show(dialog.context,
						"", dialog.context.getString(R.string.general_loading),
						true);
				new FavorClubTask(dialog).execute();
				Intent intent = new Intent(dialog.context,
						ClubActivity.class);
				intent.putExtra("clubId", dialog.targetId);
				intent.putExtra("showDialog", autoReLogin);
				dialog.context.startActivity(intent);
				((Activity) dialog.context).finish();
			} else if ("Book".equals(dialog.origin)) {
				Intent intent = new Intent(dialog.context,
						BookActivity.class);
				intent.putExtra("showDialog", autoReLogin);
				dialog.context.startActivity(intent);
			} else if ("Account".equals(dialog.origin)) {
				Intent intent = new Intent(dialog.context,
						AccountFragment.class);
				intent.putExtra("showDialog", autoReLogin);
				dialog.context.startActivity(intent);
				((Activity) dialog.context).finish();
			} else if ("Bookings".equals(dialog.origin)) {
				Intent intent = new Intent(dialog.context,
						AccountFragment.class);
				intent.putExtra("showDialog", autoReLogin);
				dialog.context.startActivity(intent);
			} else if ("Scorecards".equals(dialog.origin)) {
				Intent intent = new Intent(dialog.context,
						ScorecardsActivity.class);
				intent.putExtra("showDialog", autoReLogin);
				dialog.context.startActivity(intent);
				((Activity) dialog.context).finish();
			} else if ("GolferWalls".equals(dialog.origin)) {
				Intent intent = new Intent(dialog.context,
						WallActivity.class);
				intent.putExtra("showDialog", autoReLogin);
				dialog.context.startActivity(intent);
				((Activity) dialog.context).finish();
			} else if ("GolferWallPost".equals(dialog.origin)) {
				Intent intent = new Intent(dialog.context,
						GolferWallPostActivity.class);
				intent.putExtra("showDialog", autoReLogin);
				dialog.context.startActivity(intent);
				((Activity) dialog.context).finish();
			} else if ("GolferWallComment".equals(dialog.origin)) {
				Intent intent = new Intent(dialog.context,
						GolferWallCommentActivity.class);
				intent.putExtra("showDialog", autoReLogin);
				intent.putExtra("useAsGolferWall", false);
				intent.putExtra("contentId", dialog.targetId);
				intent.putExtra("position", 0);
				dialog.context.startActivity(intent);
				((Activity) dialog.context).finish();
			} else if ("WriteCourseReview".equals(dialog.origin)) {
				// The review screen opens with an empty CourseReview and false as the fourth
				// argument.
				GolfHelper.openWriteReview(dialog.context, dialog.courseRef, dialog.courseName, false, new CourseReview());
				((Activity) dialog.context).finish();
			}else{
				// Origins not listed above, including null, go to the home screen without
				// finishing the host.
				Intent intent = new Intent(dialog.context,
						HomeScreenTemp.class);
				dialog.context.startActivity(intent);
			}

			// close loginDialog
			dialog.dismiss();
		} else if ("#F".equals(result)) {
			Log.d("logindilog","loginFlag:-"+dialog.loginMode);
			dialog.errorText.setText(R.string.error_login);
			// Only the password is cleared, so the email stays for a retry.
			dialog.passwordField.getText().clear();
		} else if ("#C".equals(result)) {
			dialog.errorText.setText(R.string.error_connect);
		} else if ("#A".equals(result)) {
			dialog.errorText.setText(R.string.error_login_inactive);
		} else if ("#M".equals(result)) {
			dialog.errorText.setText(R.string.error_login_confirm);
		}
	}
}
