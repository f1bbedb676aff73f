/*
 * Opens an IncludesDialog, built with argument 2 over the account tab's activity, whenever the
 * listened view is clicked; a touch outside the dialog closes it.
 */
package com.tormezo.fragments;

import android.view.View;

import com.tormezo.helpusscreen.IncludesDialog;

class HelpDialogClickListener implements View.OnClickListener {
	final AccountFragment.AccountFragments accountTabs;

	HelpDialogClickListener(AccountFragment.AccountFragments accountFragment) {
		this.accountTabs = accountFragment;
	}

	@Override
	public void onClick(View view) {
		IncludesDialog answerspopup = new IncludesDialog(accountTabs.getActivity(), 2);
		answerspopup.setCanceledOnTouchOutside(true);
		answerspopup.show();
	}
}
