package com.tormezo.ScorecardServer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Button;

import com.tormezo.activities.ScorecardHelpUsMapViewActivity;
import com.tormezo.model.Hole;
import com.tormezo.model.Scorecard;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.ServerApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scorecard steps shared by the scorecard screens and the sync.
 */
public class ScorecardApi {

	/** A new scorecards screen loads its list from page 1 (into an empty list: a screen below it may still show the list). */
	public static void init() {
		ApiConfig.scorecards = new ArrayList<Scorecard>();
	}

	/** Opens the database before the sync and the list use it. */
	public static void prepare(Context context) {
		ScorecardDatabase.getInstance(context);
	}

	public static void resetSync() {
		ServerApi.hasPendingSync = false;
	}

	/** Drops the last scorecard's course, so the hole pages load theirs with loadCourse. */
	public static void prepareHoleData() {
		ServerApi.currentCourse = null;
	}

	/** Puts the course and its holes kept in the database into ServerApi. */
	public static void loadCourse(Context context, String courseId) {
		ScorecardDatabase db = ScorecardDatabase.getInstance(context);
		ServerApi.currentCourse = db.loadCourseDetails(courseId);
		ServerApi.holeCache = new ArrayList<Hole>(db.loadCourseHoles(courseId));
	}

	/** Removes ids that name no scorecard (null or the text "null"). */
	public static void prepareIds(List<String> ids) {
		ids.removeIf(id -> id == null || id.equals("null"));
	}

	/** Newest first: ScorecardLoadTask numbers the shots it loads back from the highest index down. */
	public static void prepareSwings(List<ScorecardShot> swings) {
		Collections.reverse(swings);
	}

	/** The swings in the form ScorecardShot reads them back; holes are 1-based there. */
	public static JSONArray toSwingJson(List<ScorecardShot> swings) {
		JSONArray array = new JSONArray();
		try {
			for (int i = 0; i < swings.size(); i++) {
				ScorecardShot s = swings.get(i);
				array.put(new JSONObject().put("encryptedScorecardId", s.getEncryptedScorecardId())
						.put("hole", s.getHole() + 1).put("latitude", s.getLatitude())
						.put("longitude", s.getLongitude()).put("dropFlag", s.getDropped() == 1)
						.put("golfClubTypeCode", s.getClubType()).put("index", i)
						.put("epochTime", s.getEpochTime()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/** The holes' green locations under the keys Hole reads. */
	public static JSONArray toHoleScoreJson(List<Hole> holes) {
		JSONArray array = new JSONArray();
		try {
			for (Hole hole : holes) {
				array.put(new JSONObject().put("hole", hole.getHoleNumber())
						.put("latHole", hole.getHoleLatitude()).put("longHole", hole.getHoleLongitude()));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Keeps the green location of the hole on page pageNo (0-based), marked with loadedFlag (0:
	 * not yet on the server), refreshes the hole cache from it, and sends the course's pending holes in the background.
	 */
	public static void sendHoleLocation(String latitude, String longitude, int loadedFlag, String scorecardId,
			int pageNo, Context context, final String courseId) {
		final ScorecardDatabase db = ScorecardDatabase.getInstance(context);
		Hole hole = new Hole();
		hole.setCourseId(courseId);
		hole.setHoleNumber(pageNo + 1);
		hole.setHoleLatitude(latitude);
		hole.setHoleLongitude(longitude);
		hole.setLoadedFlag(loadedFlag);
		db.updateHoleLocation(hole);
		ServerApi.holeCache = new ArrayList<Hole>(db.loadCourseHoles(courseId));
		final Context appContext = context.getApplicationContext();
		AsyncTask.execute(() -> new ScorecardPusher(courseId, toHoleScoreJson(db.loadUnsyncedCourseHoles(courseId)), appContext));
	}

	public static void updateHoleInDatabase(Context context, String scorecardId, int pageNo, int isFinish,
			int isUpdate, ScorecardDatabase db) {
		db.saveSwingFinish(scorecardId, pageNo, isFinish, isUpdate);
	}

	/** The help-us map for a hole without a location. */
	public static void openHelpUs(Context context, String scorecardId, int pageNo, String courseId, int holeNo,
			boolean showMessage) {
		openHelpUsMap(context, scorecardId, pageNo, courseId, holeNo, "fromScorecardFragmentBottomHelpUs", showMessage);
	}

	/** The help-us map to report a wrong hole location. */
	public static void sendFeedback(Context context, String scorecardId, int pageNo, String courseId, int holeNo) {
		openHelpUsMap(context, scorecardId, pageNo, courseId, holeNo, "forFeedback", false);
	}

	/** The help-us map to finish the swings of the hole left by a swipe. */
	public static void finishHole(Context context, String scorecardId, int pageNo, String courseId, int holeNo) {
		openHelpUsMap(context, scorecardId, pageNo, courseId, holeNo, "fromScorecardFragmentSwipeBtn", false);
	}

	/** The help-us map to finish the swings of this hole. */
	public static void openHelpUsMap(Context context, String scorecardId, int pageNo, String courseId, int holeNo) {
		openHelpUsMap(context, scorecardId, pageNo, courseId, holeNo, "fromScorecardFragmentSwingFinish", false);
	}

	private static void openHelpUsMap(Context context, String scorecardId, int pageNo, String courseId, int holeNo,
			String mode, boolean showMessage) {
		Intent intent = new Intent(context, ScorecardHelpUsMapViewActivity.class);
		intent.putExtra("SCORECARDID", scorecardId);
		intent.putExtra("pageNo", pageNo);
		intent.putExtra("encryptedCourseId", courseId);
		intent.putExtra("holeNo", holeNo);
		intent.putExtra("dMsg", showMessage);
		intent.putExtra(mode, true);
		if (ServerApi.currentCourse != null)
			intent.putExtra("clubName", ServerApi.currentCourse.getName()).putExtra("encryptedClubId", ServerApi.currentCourse.getClubId());
		context.startActivity(intent);
	}

	/** The round is done; the caller leaves for the scorecards, which syncs it. */
	public static void submitScorecard(Context context, String scorecardId, Button doneButton) {
		doneButton.setEnabled(true);
	}
}
