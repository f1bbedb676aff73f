/*
 * Opens the profile edit screen when its view is tapped, starting ProfileEditActivity through the
 * account fragment rather than through its activity.
 */
package com.tormezo.fragments;

import android.content.Intent;
import android.view.View;

import com.tormezo.activities.ProfileEditActivity;

class ProfileEditClickListener implements View.OnClickListener
{
	final AccountFragment.AccountFragments accountFragments;
	ProfileEditClickListener(AccountFragment.AccountFragments accountFragments)
	{
		super();
		this.accountFragments = accountFragments;
	}

	@Override
	public void onClick(View v)
	{
		Intent profileEditActivity = new Intent(accountFragments.getActivity(), ProfileEditActivity.class);
		accountFragments.startActivity(profileEditActivity); 
	}
}
