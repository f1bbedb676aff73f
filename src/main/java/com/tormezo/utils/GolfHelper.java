package com.tormezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.tormezo.activities.ClubActivity;
import com.tormezo.activities.ClubWallActivity;
import com.tormezo.activities.DateTimeActivity;
import com.tormezo.activities.GolferWallCommentActivity;
import com.tormezo.activities.GolferWallPostActivity;
import com.tormezo.activities.ImageZoomActivity;
import com.tormezo.activities.MyFriendDetailsActivity;
import com.tormezo.activities.ScorecardStepA;
import com.tormezo.activities.UserWallActivity;
import com.tormezo.activities.WriteCourseReviewActivity;
import com.tormezo.helpusscreen.GPSHelpUs;
import com.tormezo.helpusscreen.SwingHelpUs;
import com.tormezo.helpusscreen.TeeTimeHelpUs;
import com.tormezo.model.CourseReview;
import com.tormezo.model.Hole;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model.Scorecard;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model2.GolferBadge;
import com.tormezo.model2.ShotType;
import com.tormezo.model2.TeeType;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class GolfHelper {

	/** Copies the array's numbers into target, in place, as far as both reach; a JSON null (no value) is -1. */
	public static void fillIntArrayFromJson(int[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.isNull(i) ? -1 : array.getInt(i);
	}

	/** Copies the array's booleans into target, in place; a JSON null stays null. */
	public static void fillBooleanObjArrayFromJson(Boolean[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.isNull(i) ? null : array.getBoolean(i);
	}

	/** Copies the array's booleans into target, in place. */
	public static void fillBooleanArrayFromJson(boolean[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.getBoolean(i);
	}

	/** Copies yes/no/unknown values into target, in place: true is 1, false 0, null -1. */
	public static void fillTriStateIntArrayFromJson(int[] target, JSONArray array) throws JSONException {
		for (int i = 0; i < target.length && i < array.length(); i++)
			target[i] = array.isNull(i) ? -1 : (array.getBoolean(i) ? 1 : 0);
	}

	/** True while no help screen is open; the help buttons open one only then, the help screens set it again on closing. */
	public static boolean helpScreenClosed = true;

	public static boolean checkNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isNotEmpty(String text) {
		return !isEmpty(text);
	}

	/** A file name made fit for a URL path (spaces as %20). */
	public static String urlEncode(String name) {
		try {
			return name == null ? "" : URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return name;
		}
	}

	public static String formatCurrency(double amount) {
		return String.format(Locale.US, "$%.2f", amount);
	}

	/** A rating sent in tenths (45) as stars (4.5). */
	public static double scaleHandicap(int tenths) {
		return tenths / 10.0;
	}

	/** A rating sent in tenths (45) as text with one decimal ("4.5"). */
	public static String formatTenths(int tenths) {
		return String.format(Locale.US, "%.1f", tenths / 10.0);
	}

	/** A third of the value with one decimal, e.g. the mean of three ratings from their sum. */
	public static String formatFeetAsYards(float feet) {
		return String.format(Locale.US, "%.1f", feet / 3);
	}

	public static double roundToScale(int scale, double value) {
		return Math.round(value * Math.pow(10, scale)) / Math.pow(10, scale);
	}

	public static LatLng toLatLng(Location location) {
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	private static InputMethodManager inputManager(Activity activity) {
		return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public static void hideKeyboardIfFocused(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null)
			inputManager(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
	}

	public static void hideKeyboard(Activity activity, View view) {
		inputManager(activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Toggles the soft keyboard: shows it when hidden, hides it when shown. */
	public static void showKeyboard(Activity activity) {
		inputManager(activity).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/** The scorecard screens' bottom bar: the current screen's button bright, the others dimmed. */
	public static void setButtonAlphas(Button current, Button done, Button other, Button other2) {
		current.setAlpha(1f);
		done.setAlpha(0.5f);
		other.setAlpha(0.5f);
		other2.setAlpha(0.5f);
	}

	/** Scrolls the tab strip so that the tab at position is centred. */
	public static void scrollToPosition(HorizontalScrollView scroll, int position, Context context, LinearLayout tabs) {
		scroll.smoothScrollTo(LayoutUtils.getCenteredOffset(position, tabs, context), 0);
	}

	/** The icon of the golfer badge with this code. */
	public static View createColorBadge(int code, Context context) {
		ImageView badge = new ImageView(context);
		GolferBadge type = GolferBadge.fromId(code);
		if (type != null)
			badge.setImageResource(type.getIconRes());
		return badge;
	}

	public static String getTeeName(int teeTypeCode) {
		for (TeeType type : TeeType.values())
			if (type.getId() == teeTypeCode)
				return type.getLabel();
		return "";
	}

	/** The course's own name for the scorecard's tee, else the tee colour. */
	public static String getTeeDisplayName(Scorecard card) {
		String[] names = { card.getNameGold(), card.getNameBlack(), card.getNameBlue(), card.getNameWhite(), card.getNameRed() };
		int code = card.getTeeTypeCode();
		String name = code >= 1 && code <= 5 ? names[code - 1] : null;
		return isEmpty(name) || name.equals("null") ? getTeeName(code) : name;
	}

	/** Pars of the course's 18 holes as stored on this device, -1 where unknown. */
	private static int[] pars(String courseId, ScorecardDatabase db) {
		ArrayList<Hole> holes = (ArrayList<Hole>) db.loadCourseHoles(courseId);
		int[] pars = new int[18];
		for (int i = 0; i < 18; i++) {
			int index = ServerApi.indexOfId(holes, i + 1);
			pars[i] = index == -1 ? -1 : holes.get(index).getPar();
		}
		return pars;
	}

	private static String percent(int count, int of) {
		return of == 0 ? null : Math.round(100f * count / of) + "%";
	}

	/** Strokes over par on the holes with a score, or null when there is none. */
	public static String computeScoreDifference(Scorecard card, String courseId, ScorecardDatabase db) {
		int[] par = pars(courseId, db), score = card.getScoresData();
		int diff = 0, holes = 0;
		for (int i = 0; score != null && i < 18; i++)
			if (par[i] > 0 && score[i] > 0) {
				diff += score[i] - par[i];
				holes++;
			}
		return holes == 0 ? null : String.valueOf(diff);
	}

	/** Fairways hit: the share of par 4 and 5 holes with a tee shot whose shot is "Hit". */
	public static String calculateHitPercentage(Scorecard card, String courseId, ScorecardDatabase db) {
		int[] par = pars(courseId, db), fir = card.getFirData();
		int hit = 0, holes = 0;
		for (int i = 0; fir != null && i < 18; i++)
			if (par[i] > 3 && fir[i] > 0) {
				holes++;
				if (fir[i] == ShotType.HIT.getId() || fir[i] == ShotType.HIT_DARK.getId())
					hit++;
			}
		return percent(hit, holes);
	}

	/** Greens in regulation: the share of scored holes reached in par - 2 strokes or fewer (score - putts). */
	public static String calculateUnderPercent(Scorecard card, String courseId, ScorecardDatabase db) {
		int[] par = pars(courseId, db), score = card.getScoresData(), putts = card.getPuttsData();
		int greens = 0, holes = 0;
		for (int i = 0; score != null && putts != null && i < 18; i++)
			if (par[i] > 0 && score[i] > 0 && putts[i] >= 0) {
				holes++;
				if (score[i] - putts[i] <= par[i] - 2)
					greens++;
			}
		return percent(greens, holes);
	}

	/** The scorecard's total putts. */
	public static int totalScore(Scorecard card, ScorecardDatabase db) {
		int total = 0;
		int[] putts = card.getPuttsData();
		for (int i = 0; putts != null && i < putts.length; i++)
			if (putts[i] > 0)
				total += putts[i];
		return total;
	}

	private static void start(Context context, Class<?> screen, Intent extras) {
		context.startActivity(extras.setClass(context, screen));
	}

	public static void openClub(Context context, String clubId) {
		start(context, ClubActivity.class, new Intent().putExtra("clubId", clubId));
	}

	/** Opens a club page; one open on top takes it through onNewIntent. */
	public static void openClubActivity(Context context, String clubId) {
		start(context, ClubActivity.class, new Intent().putExtra("clubId", clubId).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
	}

	public static void openDateTime(Context context, String clubId, int regionId) {
		start(context, DateTimeActivity.class, new Intent().putExtra("clubId", clubId).putExtra("regionId", regionId));
	}

	public static void openClubWall(Context context, String clubId, String clubName) {
		start(context, ClubWallActivity.class, new Intent().putExtra("clubID", clubId).putExtra("clubName", clubName));
	}

	/** The club of the course being scored, or null. */
	private static String currentClubId() {
		return ServerApi.currentCourse == null ? null : ServerApi.currentCourse.getClubId();
	}

	/** The wall of the club of the course being scored. */
	public static void openClubWallByName(Context context, String clubName) {
		openClubWall(context, currentClubId(), clubName);
	}

	public static void openGolferWallPostWithFid(Context context, String clubId, String clubName, String fid) {
		start(context, GolferWallPostActivity.class,
				new Intent().putExtra("clubID", clubId).putExtra("clubName", clubName).putExtra("fid", fid));
	}

	/** A new golfer wall post about the club of the course being scored. */
	public static void openGolferWallPost(Context context, String clubName) {
		openGolferWallPostWithFid(context, currentClubId(), clubName, "");
	}

	public static void openGolferWallComment(Context context, String contentId, int position, boolean golferWall,
			boolean friendWall, boolean clubWall, boolean myFriendWall) {
		start(context, GolferWallCommentActivity.class, new Intent().putExtra("contentId", contentId)
				.putExtra("position", position).putExtra("useAsGolferWall", golferWall).putExtra("useAsFrndWall", friendWall)
				.putExtra("useAsClubWall", clubWall).putExtra("useAsMyFriendWall", myFriendWall));
	}

	public static void openMyFriendDetails(Context context, boolean loadByApi, String fid) {
		start(context, MyFriendDetailsActivity.class, new Intent().putExtra("LoadDataByAPI", loadByApi).putExtra("fid", fid));
	}

	public static void openUserWall(Context context, String fid, String userName) {
		start(context, UserWallActivity.class, new Intent().putExtra("fid", fid).putExtra("userName", userName));
	}

	public static void openWriteReview(Context context, String clubId, String clubName, boolean editReview, CourseReview review) {
		start(context, WriteCourseReviewActivity.class, new Intent().putExtra("clubID", clubId)
				.putExtra("clubName", clubName).putExtra("editReview", editReview).putExtra("reviewObj", review));
	}

	public static void openImageZoom(Context context, String imageName, String imagePath) {
		start(context, ImageZoomActivity.class, new Intent().putExtra("imageName", imageName).putExtra("imagePath", imagePath));
	}

	public static void editScorecard(Scorecard card, Context context) {
		start(context, ScorecardStepA.class, new Intent().putExtra("SCORECARDID", card.getEncryptedId())
				.putExtra("encryptedCourseId", card.getEncryptedCourseId()).putExtra("teetypeCode", card.getTeeTypeCode())
				.putExtra("clubName", card.getCourseName()).putExtra("FromEdit", true));
	}

	public static void showHelp(Context context) {
		start(context, GPSHelpUs.class, new Intent());
	}

	public static void startSwingHelp(Context context) {
		start(context, SwingHelpUs.class, new Intent());
	}

	public static void startTeeTimeHelp(Context context) {
		start(context, TeeTimeHelpUs.class, new Intent());
	}
}
