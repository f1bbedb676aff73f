/*
 * Shows one saved golf scorecard on a detail screen. onCreate takes the scorecard from a list
 * passed in the launching intent, countScores fills the summary counts and rates, the per-hole
 * rows and the par and yardage JSON are read from ScorecardDatabase, and bindViews writes
 * everything into the layout. The summary values come either from fields already on the scorecard
 * or from a local calculation, chosen by the static ServerApi.scorecardsFetched flag. Each
 * per-hole row is an array of 18 TextViews indexed by hole number minus one, and a missing value
 * is shown as the notapplicable string. bindViews must run last because it reads every field the
 * earlier steps set.
 */
package com.tormezo.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import com.tormezo.R;
import com.tormezo.model2.ShotType;
import com.tormezo.model.Hole;
import com.tormezo.model.RoundStats;
import com.tormezo.model.Scorecard;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

public class ScorecardViewActivity extends BaseSlidingMenuActivity {

    /**
     * Kept so that getString can be called through it and so confirmDelete can cast it to Activity
     * for the dialog.
     */
    Context context = this;
    private TextView courseNameText, handicapText, teeBoxText, firRateText,
	    dateText, totalText, girRateText, eagleText, birdieText,
	    parText, bogeyText, doubleBogeyText, totalPuttsText, yardageText, yardageSecondText;
    /**
     * Each per-hole array gets exactly 18 cells in bindViews, so index i is hole i + 1.
     */
    TextView[] parViews, yardageViews;
    private TextView[] scoreViews, girViews;
    private TextView[] firViews, puttsViews, playedViews, penaltyViews;
    int position;
    /**
     * A null here means the value could not be worked out; bindViews turns a null into the
     * notapplicable text.
     */
    private String handicapValue = null, firValue = null, girValue = null;
    /**
     * Per-hole rows from ScorecardDatabase.loadScoreSteps; the bind loops treat position i as hole
     * i + 1, so the list must hold at most 18 entries or the view arrays overflow.
     */
    private List<RoundStats> holeScores;
    Scorecard scorecard;
    ScorecardDatabase dataStore;
    private ArrayList<Scorecard> scorecards;
    String courseId;
    private int bogeyCount, parCount, birdieCount,
	    eagleCount, doubleBogeyCount, totalPutts;
    private Button deleteButton;
    private String scorecardKey;
    /**
     * Stays null until confirmDelete sets it to true.
     */
    Boolean deleted ;
    /**
     * Raw JSON array text for the course's par and tee yardage per hole; a null for either makes
     * bindViews blank both rows.
     */
    private String parJson, yardageJson;
    private TextView headerText;
    ProgressDialog progressDialog;

    /**
     * Shared by every row binder to write the notapplicable text into cell i.
     */
    private void setNotApplicable(TextView[] views, int i) {
	views[i].setText(getString(R.string.notapplicable));
    }

    /**
     * Uses only scorecard and dataStore, so it can run in onCreate before the hole rows and JSON
     * are loaded.
     */
    private synchronized void countScores() {

	// When the flag is false the counts are rebuilt from the stored course holes; when true they
	// are copied from the scorecard, and the rates get a "%" suffix.
	if (!ServerApi.scorecardsFetched) {
	    // Reset first because the loop only increments, and the method can be called again on the
	    // same activity.
	    doubleBogeyCount = 0;
	    bogeyCount = 0;
	    eagleCount = 0;
	    parCount = 0;
	    birdieCount = 0;
	    // Must hold at least 18 entries, one per hole in order, with -1 for an unplayed hole.
	    int[] jsonScores = scorecard.getScoresData();
	    ArrayList<Hole> pars = (ArrayList<Hole>) dataStore.loadCourseHoles(scorecard.getEncryptedCourseId());
	    for (int i = 0; i < 18; i++) {
		// iterate thru scores to calculate pars, bogeys, and doubles
		int parIndex = ServerApi.indexOfId(pars, i + 1);
		// No matching hole, an unknown par (-1) or an unplayed hole (-1) adds nothing to any
		// count.
		if (parIndex == -1) {
		} else if (pars.get(parIndex).getPar() == -1 || jsonScores[i] == -1) {
		} else if (pars.get(parIndex).getPar() + 2 == jsonScores[i]) {
		    doubleBogeyCount++;
		} else if (pars.get(parIndex).getPar() + 1 == jsonScores[i]) {
		    bogeyCount++;
		} else if (pars.get(parIndex).getPar() == jsonScores[i]) {
		    parCount++;
		} else if (pars.get(parIndex).getPar() - 1 == jsonScores[i]) {
		    birdieCount++;
		} else if (pars.get(parIndex).getPar() - 2 == jsonScores[i]) {
		    eagleCount++;
		}
	    }
	    // All four values here come from GolfHelper using the same scorecard and database;
	    // firValue and girValue may end up null and are patched in bindViews.
	    handicapValue = GolfHelper.computeScoreDifference(scorecard,scorecard.getEncryptedCourseId(), dataStore);
	    firValue = GolfHelper.calculateHitPercentage(scorecard,scorecard.getEncryptedCourseId(), dataStore);
	    girValue = GolfHelper.calculateUnderPercent(scorecard,scorecard.getEncryptedCourseId(), dataStore);
	    totalPutts =GolfHelper.totalScore(scorecard,dataStore);
	} else {
	    doubleBogeyCount = scorecard.getDoubleBogey();
	    bogeyCount = scorecard.getBogey();
	    eagleCount = scorecard.getEagle();
	    parCount = scorecard.getPars();
	    birdieCount = scorecard.getBirdie();

	    // Copied as is; a null still shows as notapplicable in bindViews.
	    handicapValue = scorecard.getHandicap();

	    // FIR rate
	    firValue = scorecard.getFirRate();
	    if (firValue != null) {
		firValue = firValue + "%";
	    }
	    else
	    {
		firValue = context.getString(R.string.notapplicable);
	    }
	    // GIR rate
	    girValue = scorecard.getGirRate();
	    if (girValue != null) {
		girValue = girValue + "%";
	    }
	    else
	    {
		girValue = context.getString(R.string.notapplicable);
	    }

	    // Taken straight from the scorecard in this branch, so no hole data is read.
	    totalPutts = scorecard.getTotalPutts();
	}

    }

    private void bindViews() {
	// Every lookup below needs setContentView to have run first in onCreate, or findViewById
	// returns null.
	courseNameText = (TextView) findViewById(R.id.txtScorecardCoursename);
	dateText = (TextView) findViewById(R.id.txtScorecardDate);
	handicapText = (TextView) findViewById(R.id.txtScorecardHandicap);
	totalText = (TextView) findViewById(R.id.txtScorecardTotal);

	yardageText = (TextView) findViewById(R.id.txtYardage);
	yardageSecondText = (TextView) findViewById(R.id.txtYardagesecond);

	scoreViews = new TextView[18];
	puttsViews = new TextView[18];
	penaltyViews = new TextView[18];
	firViews = new TextView[18];
	girViews = new TextView[18];
	playedViews = new TextView[18];
	yardageViews = new TextView[18];
	parViews = new TextView[18];

	scoreViews[0] = (TextView) findViewById(R.id.txtScore1);
	scoreViews[1] = (TextView) findViewById(R.id.txtScore2);
	scoreViews[2] = (TextView) findViewById(R.id.txtScore3);
	scoreViews[3] = (TextView) findViewById(R.id.txtScore4);
	scoreViews[4] = (TextView) findViewById(R.id.txtScore5);
	scoreViews[5] = (TextView) findViewById(R.id.txtScore6);
	scoreViews[6] = (TextView) findViewById(R.id.txtScore7);
	scoreViews[7] = (TextView) findViewById(R.id.txtScore8);
	scoreViews[8] = (TextView) findViewById(R.id.txtScore9);
	scoreViews[9] = (TextView) findViewById(R.id.txtScore10);
	scoreViews[10] = (TextView) findViewById(R.id.txtScore11);
	scoreViews[11] = (TextView) findViewById(R.id.txtScore12);
	scoreViews[12] = (TextView) findViewById(R.id.txtScore13);
	scoreViews[13] = (TextView) findViewById(R.id.txtScore14);
	scoreViews[14] = (TextView) findViewById(R.id.txtScore15);
	scoreViews[15] = (TextView) findViewById(R.id.txtScore16);
	scoreViews[16] = (TextView) findViewById(R.id.txtScore17);
	scoreViews[17] = (TextView) findViewById(R.id.txtScore18);

	puttsViews[0] = (TextView) findViewById(R.id.txtPutts1);
	puttsViews[1] = (TextView) findViewById(R.id.txtPutts2);
	puttsViews[2] = (TextView) findViewById(R.id.txtPutts3);
	puttsViews[3] = (TextView) findViewById(R.id.txtPutts4);
	puttsViews[4] = (TextView) findViewById(R.id.txtPutts5);
	puttsViews[5] = (TextView) findViewById(R.id.txtPutts6);
	puttsViews[6] = (TextView) findViewById(R.id.txtPutts7);
	puttsViews[7] = (TextView) findViewById(R.id.txtPutts8);
	puttsViews[8] = (TextView) findViewById(R.id.txtPutts9);
	puttsViews[9] = (TextView) findViewById(R.id.txtPutts10);
	puttsViews[10] = (TextView) findViewById(R.id.txtPutts11);
	puttsViews[11] = (TextView) findViewById(R.id.txtPutts12);
	puttsViews[12] = (TextView) findViewById(R.id.txtPutts13);
	puttsViews[13] = (TextView) findViewById(R.id.txtPutts14);
	puttsViews[14] = (TextView) findViewById(R.id.txtPutts15);
	puttsViews[15] = (TextView) findViewById(R.id.txtPutts16);
	puttsViews[16] = (TextView) findViewById(R.id.txtPutts17);
	puttsViews[17] = (TextView) findViewById(R.id.txtPutts18);

	penaltyViews[0] = (TextView) findViewById(R.id.txtPenalty1);
	penaltyViews[1] = (TextView) findViewById(R.id.txtPenalty2);
	penaltyViews[2] = (TextView) findViewById(R.id.txtPenalty3);
	penaltyViews[3] = (TextView) findViewById(R.id.txtPenalty4);
	penaltyViews[4] = (TextView) findViewById(R.id.txtPenalty5);
	penaltyViews[5] = (TextView) findViewById(R.id.txtPenalty6);
	penaltyViews[6] = (TextView) findViewById(R.id.txtPenalty7);
	penaltyViews[7] = (TextView) findViewById(R.id.txtPenalty8);
	penaltyViews[8] = (TextView) findViewById(R.id.txtPenalty9);
	penaltyViews[9] = (TextView) findViewById(R.id.txtPenalty10);
	penaltyViews[10] = (TextView) findViewById(R.id.txtPenalty11);
	penaltyViews[11] = (TextView) findViewById(R.id.txtPenalty12);
	penaltyViews[12] = (TextView) findViewById(R.id.txtPenalty13);
	penaltyViews[13] = (TextView) findViewById(R.id.txtPenalty14);
	penaltyViews[14] = (TextView) findViewById(R.id.txtPenalty15);
	penaltyViews[15] = (TextView) findViewById(R.id.txtPenalty16);
	penaltyViews[16] = (TextView) findViewById(R.id.txtPenalty17);
	penaltyViews[17] = (TextView) findViewById(R.id.txtPenalty18);

	parViews[0] = (TextView) findViewById(R.id.txtPar1);
	parViews[1] = (TextView) findViewById(R.id.txtPar2);
	parViews[2] = (TextView) findViewById(R.id.txtPar3);
	parViews[3] = (TextView) findViewById(R.id.txtPar4);
	parViews[4] = (TextView) findViewById(R.id.txtPar5);
	parViews[5] = (TextView) findViewById(R.id.txtPar6);
	parViews[6] = (TextView) findViewById(R.id.txtPar7);
	parViews[7] = (TextView) findViewById(R.id.txtPar8);
	parViews[8] = (TextView) findViewById(R.id.txtPar9);
	parViews[9] = (TextView) findViewById(R.id.txtPar10);
	parViews[10] = (TextView) findViewById(R.id.txtPar11);
	parViews[11] = (TextView) findViewById(R.id.txtPar12);
	parViews[12] = (TextView) findViewById(R.id.txtPar13);
	parViews[13] = (TextView) findViewById(R.id.txtPar14);
	parViews[14] = (TextView) findViewById(R.id.txtPar15);
	parViews[15] = (TextView) findViewById(R.id.txtPar16);
	parViews[16] = (TextView) findViewById(R.id.txtPar17);
	parViews[17] = (TextView) findViewById(R.id.txtPar18);

	firViews[0] = (TextView) findViewById(R.id.txtFIR1);
	firViews[1] = (TextView) findViewById(R.id.txtFIR2);
	firViews[2] = (TextView) findViewById(R.id.txtFIR3);
	firViews[3] = (TextView) findViewById(R.id.txtFIR4);
	firViews[4] = (TextView) findViewById(R.id.txtFIR5);
	firViews[5] = (TextView) findViewById(R.id.txtFIR6);
	firViews[6] = (TextView) findViewById(R.id.txtFIR7);
	firViews[7] = (TextView) findViewById(R.id.txtFIR8);
	firViews[8] = (TextView) findViewById(R.id.txtFIR9);
	firViews[9] = (TextView) findViewById(R.id.txtFIR10);
	firViews[10] = (TextView) findViewById(R.id.txtFIR11);
	firViews[11] = (TextView) findViewById(R.id.txtFIR12);
	firViews[12] = (TextView) findViewById(R.id.txtFIR13);
	firViews[13] = (TextView) findViewById(R.id.txtFIR14);
	firViews[14] = (TextView) findViewById(R.id.txtFIR15);
	firViews[15] = (TextView) findViewById(R.id.txtFIR16);
	firViews[16] = (TextView) findViewById(R.id.txtFIR17);
	firViews[17] = (TextView) findViewById(R.id.txtFIR18);

	girViews[0] = (TextView) findViewById(R.id.txtGIR1);
	girViews[1] = (TextView) findViewById(R.id.txtGIR2);
	girViews[2] = (TextView) findViewById(R.id.txtGIR3);
	girViews[3] = (TextView) findViewById(R.id.txtGIR4);
	girViews[4] = (TextView) findViewById(R.id.txtGIR5);
	girViews[5] = (TextView) findViewById(R.id.txtGIR6);
	girViews[6] = (TextView) findViewById(R.id.txtGIR7);
	girViews[7] = (TextView) findViewById(R.id.txtGIR8);
	girViews[8] = (TextView) findViewById(R.id.txtGIR9);
	girViews[9] = (TextView) findViewById(R.id.txtGIR10);
	girViews[10] = (TextView) findViewById(R.id.txtGIR11);
	girViews[11] = (TextView) findViewById(R.id.txtGIR12);
	girViews[12] = (TextView) findViewById(R.id.txtGIR13);
	girViews[13] = (TextView) findViewById(R.id.txtGIR14);
	girViews[14] = (TextView) findViewById(R.id.txtGIR15);
	girViews[15] = (TextView) findViewById(R.id.txtGIR16);
	girViews[16] = (TextView) findViewById(R.id.txtGIR17);
	girViews[17] = (TextView) findViewById(R.id.txtGIR18);

	playedViews[0] = (TextView) findViewById(R.id.txtPlayed1);
	playedViews[1] = (TextView) findViewById(R.id.txtPlayed2);
	playedViews[2] = (TextView) findViewById(R.id.txtPlayed3);
	playedViews[3] = (TextView) findViewById(R.id.txtPlayed4);
	playedViews[4] = (TextView) findViewById(R.id.txtPlayed5);
	playedViews[5] = (TextView) findViewById(R.id.txtPlayed6);
	playedViews[6] = (TextView) findViewById(R.id.txtPlayed7);
	playedViews[7] = (TextView) findViewById(R.id.txtPlayed8);
	playedViews[8] = (TextView) findViewById(R.id.txtPlayed9);
	playedViews[9] = (TextView) findViewById(R.id.txtPlayed10);
	playedViews[10] = (TextView) findViewById(R.id.txtPlayed11);
	playedViews[11] = (TextView) findViewById(R.id.txtPlayed12);
	playedViews[12] = (TextView) findViewById(R.id.txtPlayed13);
	playedViews[13] = (TextView) findViewById(R.id.txtPlayed14);
	playedViews[14] = (TextView) findViewById(R.id.txtPlayed15);
	playedViews[15] = (TextView) findViewById(R.id.txtPlayed16);
	playedViews[16] = (TextView) findViewById(R.id.txtPlayed17);
	playedViews[17] = (TextView) findViewById(R.id.txtPlayed18);

	yardageViews[0] = (TextView) findViewById(R.id.txtYardage1);
	yardageViews[1] = (TextView) findViewById(R.id.txtYardage2);
	yardageViews[2] = (TextView) findViewById(R.id.txtYardage3);
	yardageViews[3] = (TextView) findViewById(R.id.txtYardage4);
	yardageViews[4] = (TextView) findViewById(R.id.txtYardage5);
	yardageViews[5] = (TextView) findViewById(R.id.txtYardage6);
	yardageViews[6] = (TextView) findViewById(R.id.txtYardage7);
	yardageViews[7] = (TextView) findViewById(R.id.txtYardage8);
	yardageViews[8] = (TextView) findViewById(R.id.txtYardage9);
	yardageViews[9] = (TextView) findViewById(R.id.txtYardage10);
	yardageViews[10] = (TextView) findViewById(R.id.txtYardage11);
	yardageViews[11] = (TextView) findViewById(R.id.txtYardage12);
	yardageViews[12] = (TextView) findViewById(R.id.txtYardage13);
	yardageViews[13] = (TextView) findViewById(R.id.txtYardage14);
	yardageViews[14] = (TextView) findViewById(R.id.txtYardage15);
	yardageViews[15] = (TextView) findViewById(R.id.txtYardage16);
	yardageViews[16] = (TextView) findViewById(R.id.txtYardage17);
	yardageViews[17] = (TextView) findViewById(R.id.txtYardage18);

	eagleText = (TextView) findViewById(R.id.txtEagle);
	birdieText = (TextView) findViewById(R.id.txtBirdie);
	parText = (TextView) findViewById(R.id.txtPar);
	bogeyText = (TextView) findViewById(R.id.txtBogey);
	teeBoxText = (TextView) findViewById(R.id.txtTeebox);
	firRateText = (TextView) findViewById(R.id.txtFIRrate);
	girRateText = (TextView) findViewById(R.id.txtGIRrate);
	doubleBogeyText = (TextView) findViewById(R.id.txtDoubleBogey);
	totalPuttsText = (TextView) findViewById(R.id.txtTotalputts);

	deleteButton =(Button)findViewById(R.id.scorecardDeleteBtn);
	// Both listeners get this activity so they can reach its methods.
	deleteButton.setOnClickListener(new ScorecardActionClickListener(this));
	Button Option =(Button)findViewById(R.id.scorecardEditBtn);
	Option.setOnClickListener(new ScorecardOptionClickListener(this));

	// A course name stored as the text "null" means there is none.
	String courseNameValue = scorecard.getCourseName().toString();
	if (courseNameValue.equals("null")) {
	    courseNameText.setText(getString(R.string.notapplicable));
	} else {
	    courseNameText.setText(courseNameValue);
	}

	// getDatePlayed holds epoch milliseconds as a string; a non-numeric value makes Long.parseLong
	// throw NumberFormatException.
	String dateValue = DateUtil.formatDateWithPattern(new Date(Long.parseLong(scorecard.getDatePlayed())), "MMM d, yyyy");
	dateText.setText(dateValue);

	if (handicapValue == null) {
	    handicapText.setText("Handicap: " + getString(R.string.notapplicable));
	} else {
	    handicapText.setText("Handicap:" + handicapValue);
	}

	// A total of -1 marks a round with no total.
	if (scorecard.getTotal() == -1) {
	    totalText.setText("Total: " + getString(R.string.notapplicable));
	} else {
	    totalText.setText("Total:" + scorecard.getTotal());
	}

	// Each summary line is drawn in two colours, a light label followed by the value in a darker
	// shade.
	eagleText.setText(Html.fromHtml(
		"<font color=#6CC5F0>Eagle:</font><font color=#1B80B0>"
			+ eagleCount + "</font>"));
	birdieText.setText(Html.fromHtml(
		"<font color=#6CC5F0>Birdie:</font><font color=#1B80B0>"
			+ birdieCount + "</font>"));
	parText.setText(Html.fromHtml(
		"<font color=#6CC5F0>Par:</font><font color=#1B80B0>"
			+ parCount + "</font>"));
	bogeyText.setText(Html.fromHtml("<font color=#6CC5F0>Bogey:</font><font color=#1B80B0>"
			+ bogeyCount + "</font>"));

	teeBoxText.setText(Html.fromHtml(
		"<font color=#6CC5F0>Tee Box:</font><font color=#1B80B0>"
			+ GolfHelper.getTeeDisplayName(scorecard) + "</font>"));

	// Catches a null left by the computed branch of countScores. The copied branch has already put in
	// the text.
	if (firValue == null) {
	    firValue = getString(R.string.notapplicable);
	}
	firRateText.setText(Html.fromHtml(
		"<font color=#6CC5F0>FIR Rate</font><font color=#1B80B0>"
			+ firValue + "</font>"));

	if (girValue == null) {
	    girValue = getString(R.string.notapplicable);
	}
	girRateText.setText(Html.fromHtml(
		"<font color=#6CC5F0>GIR Rate</font><font color=#1B80B0>"
			+ girValue + "</font>"));
	doubleBogeyText.setText(Html.fromHtml("<font color=#6CC5F0>Double Bogey:</font><font color=#1B80B0>"
			+ doubleBogeyCount + "</font>"));
	totalPuttsText.setText(Html.fromHtml("<font color=#6CC5F0>Total Putts:</font><font color=#1B80B0>" + totalPutts
			+ "</font>"));

	// Both yardage headers show the same tee name, looked up from the scorecard's tee code.
	yardageText.setText(TeeType.fromCode(scorecard.getTeeTypeCode()).getName().toString());
	yardageSecondText.setText(TeeType.fromCode(scorecard.getTeeTypeCode()).getName().toString());

	// The six row binders read holeScores and the scorecard; a hole with fewer rows than 18 keeps
	// the layout's text in the cells that are not reached.
	bindFirs();
	bindScoreColors();
	bindScores();
	bindPutts();
	bindPenalties();
	bindGirs();
	// A course id stored as the text "null" means no course is linked, so par and yardage are
	// blank and no course load starts.
	if (!courseId.equals("null")) {

	    // If either JSON string is missing, both rows are blanked, even when the other is present.
	    if (parJson == null || yardageJson == null) {
		clearAllValues();
	    } else {
		applyParJson();
		applyYardageJson();
	    }

	    // Started only after the locally stored par and yardage are shown; it runs on this
	    // activity with the course id.
	    new LoadScoresTask(this).execute(courseId);
	} else {
	    clearAllValues();
	}

    }

    /**
     * Clears par and yardage only; score, putt and other rows are left alone.
     */
    private void clearAllValues() {
	for (int i = 0; i < 18; i++) {
	    setNotApplicable(parViews, i);
	    setNotApplicable(yardageViews, i);
	}
    }

    /**
     * Fills the yardage row from yardageJson. A null entry, -1 or an element getInt cannot read
     * gives notapplicable for that hole only: for [350, null, "x", -1] the row reads 350, then
     * three notapplicable cells. If the whole string fails to parse, the stack trace is printed
     * and no cell changes.
     */
    private void applyYardageJson() {
	JSONArray yardCourseHole;
	try {
	    yardCourseHole = new JSONArray(yardageJson);
	    for (int i = 0; i < yardCourseHole.length(); i++) {
		try {
		    if (yardCourseHole.isNull(i)) {
			setNotApplicable(yardageViews, i);
		    } else {
			int value = yardCourseHole.getInt(i);
			if (value != -1) {

			    yardageViews[i].setText(String.valueOf(value));
			} else {
			    setNotApplicable(yardageViews, i);
			}
		    }
		} catch (Exception e) {
		    setNotApplicable(yardageViews, i);
		}
	    }

	} catch (JSONException e) {
	    e.printStackTrace();
	}

    }

    /**
     * Same rules as applyYardageJson, applied to the par row: [4, -1, 5] shows 4, notapplicable,
     * 5, and cells past the array's length keep their layout text.
     */
    private void applyParJson() {
	JSONArray parCourseHole;
	try {
	    parCourseHole = new JSONArray(parJson);
	    for (int i = 0; i < parCourseHole.length(); i++) {
		try {
		    if (parCourseHole.isNull(i)) {
			setNotApplicable(parViews, i);
		    } else {
			int value = parCourseHole.getInt(i);
			if (value != -1) {

			    parViews[i].setText(String.valueOf(value));
			} else {
			    setNotApplicable(parViews, i);
			}
		    }
		} catch (Exception e) {
		    setNotApplicable(parViews, i);
		}
	    }

	} catch (JSONException e) {
	    e.printStackTrace();
	}

    }

    /**
     * Reads per-hole values from getGirValues: 1 shows T, 0 shows F and -1 shows not
     * applicable. Any other value leaves the cell unchanged. Needs 18 entries.
     */
    private void bindGirs() {

	// Calls getGirValues once per hole, so the array it returns must have at least 18 entries.
	for (int i = 0; i < 18; i++) {
	    int value = scorecard.getGirValues()[i];

	    if (value == 1) {
		girViews[i].setText("T");
	    } else if (value == 0) {
		girViews[i].setText("F");
	    } else if (value == -1) {
		setNotApplicable(girViews, i);
	    }

	}

    }

    /**
     * Writes each hole's score; -1 marks an unplayed hole.
     */
    private void bindScores() {

	for (int i = 0; i < holeScores.size(); i++) {

	    int value = holeScores.get(i).getScore();
	    if (value != -1) {

		scoreViews[i].setText(String.valueOf(value));
	    } else {
		setNotApplicable(scoreViews, i);
	    }

	}

    }

    /**
     * Same pattern as bindScores for the putt count of each hole.
     */
    private void bindPutts() {

	for (int i = 0; i < holeScores.size(); i++) {

	    int value = holeScores.get(i).getPutts();
	    if (value != -1) {
		puttsViews[i].setText(String.valueOf(value));
	    } else {
		setNotApplicable(puttsViews, i);
	    }

	}

    }

    /**
     * Same pattern as bindScores for the penalty count of each hole.
     */
    private void bindPenalties() {

	for (int i = 0; i < holeScores.size(); i++) {

	    int value = holeScores.get(i).getPenalty();
	    if (value != -1) {
		penaltyViews[i].setText(String.valueOf(value));
	    } else {
		setNotApplicable(penaltyViews, i);
	    }

	}

    }

    /**
     * The FIR row shows an image rather than text: a value other than -1 is mapped by
     * ShotType.fromId to its small image and set as the cell background.
     */
    private void bindScoreColors() {

	for (int i = 0; i < holeScores.size(); i++) {
	    int value = holeScores.get(i).getFir();
	    if (value != -1) {
		int image = ShotType.fromId(value).getSmallImageRes();
		firViews[i].setBackgroundResource(image);
	    } else {
		// A -1 writes text instead and leaves whatever background the cell had.
		setNotApplicable(firViews, i);
	    }

	}

    }

    /**
     * getPlayed has three states: null shows not applicable, otherwise the cell shows T or F.
     */
    private void bindFirs() {
	for (int i = 0; i < holeScores.size(); i++) {

	    Boolean value = holeScores.get(i).getPlayed();

	    if (value == null) {
		setNotApplicable(playedViews, i);
	    }
	    else if (value) {
		 playedViews[i].setText("T");
		}
		else
		{
		playedViews[i].setText("F");

		}

	}

    }

    /**
     * The deleted flag is set before the dialog appears, whatever the user then chooses.
     */
    protected void confirmDelete(final String scoreCardId) {
	deleted = true;
	HelpUsDialog alertDialog;
	alertDialog = new HelpUsDialog((Activity) context,
		getString(R.string.scorecard_Do_you_want_to_delete),
		getString(R.string.general_delete), false, false,
		getString(R.string.general_delete));
	// Being cancelable lets the back key close the dialog; on Android a cancel also dismisses, so
	// the dismiss listener runs after a cancel as well.
	alertDialog.setCancelable(true);
	alertDialog.show();
	alertDialog.setOnCancelListener(new DeleteCancelListener(this));
	// The scorecard id is handed to the dismiss listener, which runs once the dialog closes.
	alertDialog.setOnDismissListener(new DeleteScorecardDismissListener(this, scoreCardId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Starts the crash-report session with a key taken from string resources before any other
	// setup.
	com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
	setContentView(R.layout.scorecarddetails);
	new com.androidquery.AQuery(this).hardwareAccelerated11();

	dataStore = ScorecardDatabase.getInstance(context);

	headerText = (TextView) findViewById(R.id.tv_header);
	headerText.setText(getString(R.string.scorecard));

	// The caller must put the scorecard list and a valid position in the intent; position defaults
	// to 0 when missing.
	scorecards = (ArrayList<Scorecard>) getIntent().getSerializableExtra(
		"scorecard_list_array");
	position = getIntent().getIntExtra("position", 0);

	scorecard = scorecards.get(position);
	courseId = scorecard.getEncryptedCourseId();
	scorecardKey = scorecard.getEncryptedId();
	// Runs before the hole rows load because it needs only the scorecard and dataStore.
	countScores();

	// All three reads use the scorecard's encrypted id as the key.
	holeScores = dataStore.loadScoreSteps(scorecardKey);

	parJson = dataStore.getPar(scorecardKey);
	yardageJson = dataStore.getTeeYardage(scorecardKey);

	// Kept last: it reads the counts, hole rows, JSON strings and courseId set above.
	bindViews();
    }

    @Override
    public void onPause() {
	super.onPause();
    }

    @Override
    public void onResume() {
	super.onResume();
    }


}
