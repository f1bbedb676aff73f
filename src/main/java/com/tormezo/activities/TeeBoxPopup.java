/*
 * Wheel popup for choosing a tee box. onCreate reads the preset label "teebox_text" and code
 * "teetypeCode", then builds the entries: from the TeeType enum when ServerApi.courseCache is
 * null, otherwise from the non-empty tee names of the first cached course, each with a fixed code
 * from 1 (gold) to 5 (red). The selection is first set by code, then overridden by a
 * case-insensitive label match. selectedTeeType and selectedTeeBoxText are the state handed to the
 * wheel adapter and listeners, which all receive this activity.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.tormezo.R;
import com.tormezo.model.Course;
import com.tormezo.model.LabeledValue;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

public class TeeBoxPopup extends Activity {
	private Button closeButton;
	private String initialTeeBoxText;
	String selectedTeeBoxText;
	private boolean teeBoxMatched = false;
	int selectedTeeType;
	List<LabeledValue> teeBoxes;

	/**
	 * Assumes wheel index i holds the tee type with code i + 1, so code 3 selects index 2. For
	 * code 0 only the text and code are set to code 1; the wheel position is not moved.
	 */
	private void setupTeeTypeWheel(WheelView teebox) {
		if (selectedTeeType != 0) {
			// if there is initial teetype value available
			for (int i = 0; i < TeeType.values().length; i++) {
				if (selectedTeeType == TeeType.fromCode(i + 1).getCode()) {
					teebox.setCurrentItem(i);
					selectedTeeType = TeeType.fromCode(i + 1).getCode();
					selectedTeeBoxText = TeeType.fromCode(i + 1).getName();
				}
			}
		} else {
			// if the initial teetype is zero, default to tee type code 1
			selectedTeeBoxText = TeeType.fromCode(1).getName();
			selectedTeeType = TeeType.fromCode(1).getCode();
		}
	}
	
	/**
	 * Matches by code, so the position can differ from code minus 1; when nothing matches,
	 * position and text stay as they were.
	 */
	private void setupTeeBoxWheel(WheelView teebox) {
		if (selectedTeeType != 0) {
			// if there is initial teetype value available
			for (int i = 0; i < teeBoxes.size(); i++) {
				if (selectedTeeType == teeBoxes.get(i).getValue()) {
					teebox.setCurrentItem(i);
					selectedTeeType = teeBoxes.get(i).getValue();
					selectedTeeBoxText = teeBoxes.get(i).getLabel();
				}
			}
		} else {
			// if the initial teetype is zero, select the first tee box
			selectedTeeType = teeBoxes.get(0).getValue();
			selectedTeeBoxText = teeBoxes.get(0).getLabel();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teebox_wheel);
		Intent intent = getIntent();
		initialTeeBoxText = intent.getStringExtra("teebox_text");
		// A missing extra defaults to code 1, so the zero branches in the wheel setup run only
		// when 0 is passed explicitly.
		selectedTeeType = intent.getIntExtra("teetypeCode", 1);
		selectedTeeBoxText = initialTeeBoxText;
		System.out.println("teebox_text = " + initialTeeBoxText
				+ " teetypeCode =" + selectedTeeType);
		closeButton = (Button) findViewById(R.id.closeWheelBtn);
		WheelView teebox = (WheelView) findViewById(R.id.teebox);
		teeBoxes = new ArrayList<LabeledValue>();
		if (ServerApi.courseCache == null) {
			// If Course hole list is null
			for (TeeType aTeeType : TeeType.values()) {
				LabeledValue lv = new LabeledValue();
				lv.setValue(aTeeType.getCode());
				lv.setLabel(aTeeType.getName());
				teeBoxes.add(lv);
			}
			System.out.println("APIUtil.scorecardCourseDetailsListTemp is null");
		} else {
			// Only the first cached course is used, and each tee name getter must return non-null
			// since its length is read.
			Course courseDetails = ServerApi.courseCache.get(0);
			// if course details available
			String goldTee = courseDetails.getGoldName();
			// Blank names are skipped, so codes can have gaps: with no black name the entries are
			// gold 1, blue 3 and so on.
			if (goldTee.length() > 0) {
				LabeledValue lv = new LabeledValue();
				if (goldTee.trim().equalsIgnoreCase(TeeType.GOLD.getName())) {
					lv.setValue(1);
					lv.setLabel(goldTee.trim());
				} else {
					lv.setValue(1);
					lv.setLabel(goldTee.trim());
				}
				teeBoxes.add(lv);
			}
			String blackTee = courseDetails.getBlackName();
			if (blackTee.length() > 0) {
				LabeledValue lv = new LabeledValue();
				if (blackTee.trim().equalsIgnoreCase(TeeType.BLACK.getName())) {
					lv.setValue(2);
					lv.setLabel(blackTee.trim());
				} else {
					lv.setValue(2);
					lv.setLabel(blackTee.trim());
				}
				teeBoxes.add(lv);
			}
			String blueTee = courseDetails.getBlueName();
			if (blueTee.length() > 0) {
				LabeledValue lv = new LabeledValue();
				if (blueTee.trim().equalsIgnoreCase(TeeType.BLUE.getName())) {
					lv.setValue(3);
					lv.setLabel(blueTee.trim());
				} else {
					lv.setValue(3);
					lv.setLabel(blueTee.trim());
				}
				teeBoxes.add(lv);
			}
			String whiteTee = courseDetails.getWhiteName();
			if (whiteTee.length() > 0) {
				LabeledValue lv = new LabeledValue();
				if (whiteTee.trim().equalsIgnoreCase(TeeType.WHITE.getName())) {
					lv.setValue(4);
					lv.setLabel(whiteTee.trim());
				} else {
					lv.setValue(4);
					lv.setLabel(whiteTee.trim());
				}
				teeBoxes.add(lv);
			}
			String redTee = courseDetails.getRedName();
			if (redTee.length() > 0) {
				LabeledValue lv = new LabeledValue();
				if (redTee.trim().equalsIgnoreCase(TeeType.RED.getName())) {
					lv.setValue(5);
					lv.setLabel(redTee.trim());
				} else {
					lv.setValue(5);
					lv.setLabel(redTee.trim());
				}
				teeBoxes.add(lv);
			}
			// The wheel is positioned only when some entry exists, because its zero-code branch
			// reads the first entry.
			if (teeBoxes.size() > 0) {
				setupTeeBoxWheel(teebox);
			}
		}
		teebox.setViewAdapter(new TeeBoxWheelAdapter(this, this));
		// A label of "null", empty or blank counts as no preset label, leaving the code-based
		// selection in place.
		if (teeBoxes != null && teeBoxes.size() != 0
				&& initialTeeBoxText != null
				&& !initialTeeBoxText.equals("null")
				&& !initialTeeBoxText.trim().equals("")) {
			for (int i = 0; i < teeBoxes.size(); i++) {
				if (teeBoxes.get(i).getLabel()
						.equalsIgnoreCase(initialTeeBoxText)) {
					teebox.setCurrentItem(i);
					selectedTeeType = teeBoxes.get(i).getValue();
					selectedTeeBoxText = teeBoxes.get(i).getLabel();
					teeBoxMatched = true;
					break;
				}
			}
		}
		// The enum fallback runs only without a course cache; with a cache, a failed label match
		// keeps whatever setupTeeBoxWheel chose.
		if (!teeBoxMatched && ServerApi.courseCache == null) {
			// special case when course list is not yet retrieved
			setupTeeTypeWheel(teebox);
		}
		teebox.addChangingListener(new TeeBoxWheelChangeListener(this));
		closeButton.setOnClickListener(new TeeBoxConfirmListener(this));
	}
}
