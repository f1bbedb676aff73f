/*
 * Loads the signed-in user's profile off the main thread and applies it to the account fragment if
 * that fragment is still attached. doInBackground asks ServerApi for the profile, and
 * onPostExecute hands it to showAccount on the UI thread. showAccount then shows an error, treats
 * a blank email as an expired login, or stores the profile in ApiConfig.userProfile and fills the
 * views.
 */
package com.tormezo.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.tormezo.R;
import com.tormezo.activities.LoginDialog;
import com.tormezo.model.UserProfile;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

/** 
 *	this thread fetches the profile details for the account page.
 */
class AccountLoadTask extends AsyncTask<Void, Void, UserProfile>
{
	final AccountFragment.AccountFragments accountFragments;
	
	AccountLoadTask(AccountFragment.AccountFragments accountFragments)
	{
		super();
		this.accountFragments = accountFragments;
	}
	
	@Override
	protected UserProfile doInBackground(Void... params)
	{
		return ServerApi.fetchUserProfile(accountFragments.getActivity());  
	}

	@Override
	protected void onPostExecute(UserProfile result)
	{
		showAccount(result);
	}

	protected void showAccount(UserProfile accountData)
	{
		// A result that arrives after the fragment is detached is dropped, so no toast or view
		// update touches a detached fragment.
		if (accountFragments.isAdded())
		{
			if (accountData == null)
			{
				Toast.makeText(accountFragments.getActivity(), accountFragments.getActivity().getText(R.string.error_account), Toast.LENGTH_LONG).show();				
			}
			else
			{
				// A null or empty email counts as an expired login.
				if (accountData.getEmail() == null || accountData.getEmail().length() == 0)
				{
					Toast.makeText(accountFragments.getActivity(), accountFragments.getActivity().getText(R.string.error_loginexpired), Toast.LENGTH_LONG).show();
										
					// Clears the stored credentials, the cached profile and the LoginInfo
					// preferences before the activity finishes, so the login dialog starts from
					// nothing saved.
					ApiConfig.encryptedGolferId = null;
					ApiConfig.golferApiKey = null;
					ApiConfig.userProfile = null;
					accountFragments.getActivity().getSharedPreferences("LoginInfo", Context.MODE_PRIVATE).edit().clear().commit();				

					accountFragments.getActivity().finish();
					
					LoginDialog loginDialog = new LoginDialog(accountFragments.getActivity(), "Account");
					loginDialog.show();					
					// The early return skips showContent, because the account screen is being
					// closed.
					return;
				}
				else
				{	
					ApiConfig.userProfile = accountData;
					accountFragments.populateProfile();
				}			
			}
			// Runs both after the null-profile error toast and after a valid profile, so the
			// content view replaces the loading state in either case.
			accountFragments.showContent();
		}
	}
}
