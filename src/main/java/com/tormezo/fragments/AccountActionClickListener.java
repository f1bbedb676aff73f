package com.tormezo.fragments;

import android.view.View;

import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;

class AccountActionClickListener implements View.OnClickListener
{
	final AccountFragment.AccountFragments accountFragments;
	AccountActionClickListener(AccountFragment.AccountFragments accountFragments)
	{
		super();
		this.accountFragments = accountFragments;
	}

	@Override
	public void onClick(View v)
	{				
		// Needs ApiConfig.userProfile set by a successful account load; if it is null, this call
		// throws.
		GolfHelper.openMyFriendDetails(accountFragments.getActivity(), true, ApiConfig.userProfile.getEncryptedId());
	}		
}
