/*
 * Lists saved scorecards with course name, date, handicap, total, score-type counts, tee box, FIR
 * and GIR rates and putts. Row statistics come from each scorecard's own values once
 * ServerApi.scorecardsFetched is true. Before that, they are worked out from hole pars in the
 * local ScorecardDatabase and from GolfHelper. The delete path runs DeleteClickListener, then
 * confirmDelete, then CancelDialogListener and ScorecardDeleteDismissListener, which share
 * deleteConfirmed and selectedIndex to decide whether to remove a row and which one.
 */
package com.tormezo.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.activities.HelpUsDialog;
import com.tormezo.model.Hole;
import com.tormezo.model.Scorecard;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.DateUtil;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.Date;

/**
 * Rows come from the shared ApiConfig.scorecards, not from the base adapter's storage. A delete
 * removes entries from that shared list.
 */
public class ScorecardAdapter extends ArrayAdapter {

	/**
	 * Also used by ScorecardDeleteDismissListener to mark a scorecard deleted.
	 */
	ScorecardDatabase scoreDatabase;
	final Context context;
	/**
	 * Size cached by getCount. getView fills a row only while this is non-zero, so getCount must
	 * run before getView.
	 */
	private int count;
	/**
	 * Counts for the row being bound. Each getView call overwrites them before reading them, so
	 * they carry nothing between rows.
	 */
	private int doubleBogeyCount, bogeyCount, parCount, birdieCount, eagleCount;
	ListView listView;
	/**
	 * Null until confirmDelete sets it true. CancelDialogListener sets it false, and the dismiss
	 * listener reads it to decide whether to delete.
	 */
	Boolean deleteConfirmed;
	/**
	 * Set by the delete and edit listeners. The dismiss listener removes the ApiConfig.scorecards
	 * entry at this index.
	 */
	int selectedIndex;
	/**
	 * Optional. It is notified after a successful delete and skipped when null.
	 */
	ScorecardChangeListener changeListener;

	public ScorecardAdapter(Context context, ListView listView) {
		super(context, R.layout.scorecardlist);
		this.context = context;
		scoreDatabase = ScorecardDatabase.getInstance(context);
		this.listView = listView;
	}

	public Scorecard getClub(int position) {
		return ApiConfig.scorecards.get(position); 
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	public void setOnChangedListener(
			ScorecardChangeListener changeListener) {
		this.changeListener = changeListener;

	}

	@Override
	public int getCount() {

		count = ApiConfig.scorecards.size();
		return count;
	}

	@Override
	public Object getItem(int index) {
		return getClub(index);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.scorecardlist, parent, false);
		}
		// When the list is null or getCount last saw zero rows, the view is returned unfilled.
		if (ApiConfig.scorecards != null && count != 0) {
			final Scorecard club = ApiConfig.scorecards.get(position);

			TextView txtScorecardCoursename = (TextView) rowView
					.findViewById(R.id.txtScorecardCoursename);
			TextView txtScorecardDate = (TextView) rowView
					.findViewById(R.id.txtScorecardDate);
			TextView txtScorecardHandicap = (TextView) rowView
					.findViewById(R.id.txtScorecardHandicap);
			TextView txtScorecardTotal = (TextView) rowView
					.findViewById(R.id.txtScorecardTotal);
			TextView txtScorecardEagle = (TextView) rowView
					.findViewById(R.id.txtScorecardEagle);
			TextView txtScorecardBirdie = (TextView) rowView
					.findViewById(R.id.txtScorecardBirdie);
			TextView txtScorecardPar = (TextView) rowView
					.findViewById(R.id.txtScorecardPar);
			TextView txtScorecardBogey = (TextView) rowView
					.findViewById(R.id.txtScorecardBogey);
			TextView txtScorecardTeebox = (TextView) rowView
					.findViewById(R.id.txtScorecardTeebox);
			TextView txtScorecardFirrate = (TextView) rowView
					.findViewById(R.id.txtScorecardFirrate);
			TextView txtScorecardGirrate = (TextView) rowView
					.findViewById(R.id.txtScorecardGirrate);

			TextView txtScorecardDouble_bogey = (TextView) rowView
					.findViewById(R.id.txtScorecardDouble_bogey);
			TextView txtScorecardTotal_putts = (TextView) rowView
					.findViewById(R.id.txtScorecardTotal_putts);

			Button deleteButton = (Button) rowView.findViewById(R.id.scorecardDeleteBtn);
			// Fresh listeners are bound on every call, so a recycled row never keeps the position
			// or scorecard of the row it showed before.
			deleteButton.setOnClickListener(new DeleteClickListener(this, position, club));

			Button editButton = (Button) rowView.findViewById(R.id.scorecardEditBtn);
			editButton.setOnClickListener(new EditClickListener(this, position, club));

			String handicap;
			String firRate;
			String girRate;
			int totalPutts;
			// local data is used until the scorecards have been fetched from the server
			if (!ServerApi.scorecardsFetched) {
				int doubleBogeyCount1 = 0, bogeyCount1 = 0, parCount1 = 0, birdieCount1 = 0, eagleCount1 = 0, i;
				int holeIndex;
				int[] anotherData = club.getScoresData();
				ArrayList<Hole> tempHoles = (ArrayList<Hole>) scoreDatabase.loadCourseHoles(club.getEncryptedCourseId());
				// Walks holes 1 to 18, looking each one up by id among the course's holes. Holes
				// that are not found, or that have par -1 or score -1, are skipped, so
				// getScoresData must hold at least 18 entries.
				for (i = 0; i < 18; i++) {
					holeIndex = ServerApi.indexOfId(tempHoles, i + 1);
					if (holeIndex != -1 && tempHoles.get(holeIndex).getPar() != -1 && anotherData[i] != -1) {
						// Each score is classed by its difference from par. On a par 4, a 6 is a
						// double bogey, 5 a bogey, 3 a birdie and 2 an eagle, while 7 or 1 falls
						// in no bucket.
						if (tempHoles.get(holeIndex).getPar() + 2 == anotherData[i]) {
							doubleBogeyCount1++;
						} else if (tempHoles.get(holeIndex).getPar() + 1 == anotherData[i]) {
							bogeyCount1++;
						} else if (tempHoles.get(holeIndex).getPar() == anotherData[i]) {
							parCount1++;
						} else if (tempHoles.get(holeIndex).getPar() - 1 == anotherData[i]) {
							birdieCount1++;
						} else if (tempHoles.get(holeIndex).getPar() - 2 == anotherData[i]) {
							eagleCount1++;
						}
					}
				}
				doubleBogeyCount = doubleBogeyCount1;
				bogeyCount = bogeyCount1;
				parCount = parCount1;
				birdieCount = birdieCount1;
				eagleCount = eagleCount1;


				// These come from GolfHelper using the course's holes in the database. A null
				// result is shown as not applicable by the display code below.
				handicap = GolfHelper.computeScoreDifference(club, club.getEncryptedCourseId(), scoreDatabase);
				firRate = GolfHelper.calculateHitPercentage(club, club.getEncryptedCourseId(), scoreDatabase);
				girRate = GolfHelper.calculateUnderPercent(club, club.getEncryptedCourseId(), scoreDatabase);
				totalPutts = GolfHelper.totalScore(club, scoreDatabase);

			} else {
				doubleBogeyCount = club.getDoubleBogey();
				bogeyCount = club.getBogey();
				parCount = club.getPars();
				birdieCount = club.getBirdie();
				eagleCount = club.getEagle();

				handicap = club.getHandicap();
				// A percent sign is appended to the server value, so "55" becomes "55%". A null
				// value shows the not-applicable string instead.
				String handicapValue = club.getFirRate();
				if (handicapValue != null) {
					firRate = handicapValue + "%";
				} else {
					firRate = context.getString(R.string.notapplicable);
				}
				String girointValue = club.getGirRate();
				if (girointValue != null) {
					girRate = girointValue + "%";
				} else {
					girRate = context.getString(R.string.notapplicable);
				}
				totalPutts = club.getTotalPutts();
			}

			String name = club.getCourseName().toString();
			// A course name that is the literal text "null" is shown as not applicable.
			if (name.equals("null")) {
				txtScorecardCoursename.setText(context
						.getString(R.string.notapplicable));
			} else {
				txtScorecardCoursename.setText(name);
			}

			// getDatePlayed must be a decimal string of epoch milliseconds, or Long.parseLong
			// throws NumberFormatException.
			String formattedDate = DateUtil.formatDateWithPattern(new Date(Long.parseLong(club.getDatePlayed())), "MMM d, yyyy");
			txtScorecardDate.setText(formattedDate);
			if (handicap == null) {
				txtScorecardHandicap.setText(context
						.getString(R.string.handicap)
						+ ":"
						+ context.getString(R.string.notapplicable));
			} else {
				txtScorecardHandicap.setText(context
						.getString(R.string.handicap) + ":" + handicap);
			}
			// A total of -1 marks a missing total and is shown as not applicable.
			if (club.getTotal() == -1) {
				txtScorecardTotal.setText(context
						.getString(R.string.general_total)
						+ ":"
						+ context.getString(R.string.notapplicable));
			} else {
				txtScorecardTotal.setText(context
						.getString(R.string.general_total)
						+ ":"
						+ club.getTotal());
			}

			// Each statistic is rendered as HTML, with the label in one font color and the value
			// in another.
			txtScorecardEagle.setText(Html.fromHtml("<font color=#6CC5F0>" + "Eagle:" + "</font>"
					+ "<font color=#1B80B0>" + eagleCount + "</font>"));

			txtScorecardBirdie.setText(Html.fromHtml("<font color=#6CC5F0>" + "Birdie:" + "</font>"
					+ "<font color=#1B80B0>" + birdieCount + "</font>"));

			txtScorecardPar.setText(Html.fromHtml("<font color=#6CC5F0>" + "Par:" + "</font>"
					+ "<font color=#1B80B0>" + parCount + "</font>"));

			txtScorecardBogey.setText(Html.fromHtml("<font color=#6CC5F0>" + "Bogey:" + "</font>"
					+ "<font color=#1B80B0>" + bogeyCount + "</font>"));

			txtScorecardTeebox.setText(Html.fromHtml("<font color=#6CC5F0>" + "Tee Box" + ":" + "</font>"
					+ "<font color=#1B80B0>" + GolfHelper.getTeeDisplayName(club) + "</font>"));

			// firRate and girRate can be null only from the local path, because the server path
			// already substitutes the not-applicable string.
			if (firRate == null) {
				txtScorecardFirrate.setText(Html.fromHtml("<font color=#6CC5F0>" + "FIR Rate" + ":" + "</font>"
						+ "<font color=#1B80B0>" + context.getString(R.string.notapplicable) + "</font>"));
			} else {
				txtScorecardFirrate.setText(Html.fromHtml("<font color=#6CC5F0>" + "FIR Rate" + ":" + "</font>"
						+ "<font color=#1B80B0>" + firRate + "</font>"));
			}

			if (girRate == null) {
				txtScorecardGirrate.setText(Html.fromHtml("<font color=#6CC5F0>" + "GIR Rate" + ":" + "</font>"
						+ "<font color=#1B80B0>" + context.getString(R.string.notapplicable) + "</font>"));
			} else {
				txtScorecardGirrate.setText(Html.fromHtml("<font color=#6CC5F0>" + "GIR Rate" + ":" + "</font>"
						+ "<font color=#1B80B0>" + girRate + "</font>"));
			}

			txtScorecardDouble_bogey.setText(Html.fromHtml("<font color=#6CC5F0>" + "Double Bogey:" + "</font>"
					+ "<font color=#1B80B0>" + doubleBogeyCount + "</font>"));
			txtScorecardTotal_putts.setText(Html.fromHtml("<font color=#6CC5F0>" + "Total Putts:" + "</font>"
					+ "<font color=#1B80B0>" + totalPutts + "</font>"));
		}
		return rowView;
	}

	/**
	 * The flag is set true before the dialog shows, so closing it without a cancel counts as
	 * confirmation. The context must be an Activity for the cast. encId is handed to the dismiss
	 * listener, which deletes by it.
	 */
	protected void confirmDelete(String encId) {

		deleteConfirmed = true;
		HelpUsDialog helpUsDialog = new HelpUsDialog((Activity) context,
				context.getString(R.string.scorecard_Do_you_want_to_delete),
				context.getString(R.string.general_delete), false, false,
				context.getString(R.string.general_delete));
		helpUsDialog.setCancelable(true);
		helpUsDialog.show();
		// The delete happens in the dismiss listener. When the dialog is cancelled, Android calls
		// the cancel listener before the dismiss listener.
		helpUsDialog.setOnCancelListener(new CancelDialogListener(this));
		helpUsDialog.setOnDismissListener(new ScorecardDeleteDismissListener(this, encId));
	}

}
