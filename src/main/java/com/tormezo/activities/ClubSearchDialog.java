/*
 * Dialog for finding a club by name; its package-private fields are read and written directly by
 * its listeners and tasks. Typing feeds a delayed autocomplete lookup through scheduleSearch,
 * AutocompleteRunnable and AutocompleteTask, guarded by searchAllowed. A full search through
 * startSearch runs ClubSearchTask, which opens a result list. With source GolferWallPost the
 * search button becomes Select and delivers the picked club to the hosting context instead.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.model.LayoutUtils;
import com.tormezo.utils.GolfHelper;

public class ClubSearchDialog extends Dialog {
	/**
	 * Cast to Activity for the keyboard helper, and to ClubPickListener on the GolferWallPost
	 * select path, so the context must support those casts where they are used.
	 */
	Context context;
	AutoCompleteTextView searchField;
	TextView errorView;
	String source;
	int screenHeight;
	private LinearLayout layout;
	ClubSuggestionAdapter adapter;
	private Handler handler;

	String searchText;
	/**
	 * Set only by a suggestion tap in GolferWallPost mode; clubId stays null until then, and the
	 * Select button checks for that.
	 */
	String clubId, clubName;

	ProgressDialog progressDialog;
	
	/**
	 * Autocomplete gate. True means a delayed lookup may start. It is cleared when a lookup starts
	 * and set again when results arrive or when Delete is released.
	 */
	boolean searchAllowed = true;

	public ClubSearchDialog(Context context, String source) {
		super(context, R.style.GSDialogTheme);
		this.context = context;
		this.source = source;
	}

	// Drops any pending lookup so only the latest text is searched after the delay.
	final void scheduleSearch(String query) {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		// handler is created in onCreate, so this must run after the dialog is created. The 1000
		// ms delay means a lookup waits for a one-second pause in typing.
		handler.postDelayed(createSearchRunnable(query), 1000L);
	}

	private Runnable createSearchRunnable(final String query) {
		Runnable search = new AutocompleteRunnable(this, query);
		return search;
	}

	protected void startSearch() {
		GolfHelper.showKeyboard((Activity) context);
		// ClubSearchTask dismisses this progress dialog once results arrive.
		progressDialog = ProgressDialog.show(getContext(), "",
				getContext().getResources().getString(R.string.general_loading),
				true);
		// searchText must already be set; both the search button and the keyboard search action
		// set it before calling here.
		new ClubSearchTask(this).execute(new String[] { searchText });
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_popup);
		// Stored for AutocompleteTask, which sizes the dropdown as a fraction of it.
		screenHeight = LayoutUtils.getScreenHeight(context);
		layout = (LinearLayout) findViewById(R.id.linearlayout);
		LayoutUtils.setNarrowLayout(context, layout);
		handler = new Handler();
		errorView = (TextView) findViewById(R.id.tv_errormsg);
		searchField = (AutoCompleteTextView) findViewById(R.id.et_search);
		// Starts with an empty list; AutocompleteTask replaces the adapter with one holding the
		// results.
		adapter = new ClubSuggestionAdapter(this,
				context, R.layout.autocompleterow, new java.util.ArrayList());
		searchField.setAdapter(adapter);
		((Button)findViewById(R.id.btn_cancel)).setOnClickListener(new DismissClickListener(this));
		Button searchButton = (Button) findViewById(R.id.btn_search);
		// source sets the mode. GolferWallPost keeps the button, relabelled Select. Any other
		// source hides it and relies on the keyboard's search action.
		if (source.equals("GolferWallPost")){
			searchButton.setText(context.getString(R.string.Select));	
		} else {
			searchButton.setVisibility(View.GONE);
			searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
		}
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		searchField.addTextChangedListener(new SearchTextWatcher(this));
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releasing Delete reopens the autocomplete gate, so a shortened query can start a fresh
		// lookup.
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			
			searchAllowed = true;
		}
		return super.onKeyUp(keyCode, event);
	}

}
