/*
 * Holds the backend's endpoint URLs as mutable static strings, all rebuilt together from one base
 * address, and static state that screens and tasks read and write directly. The class's static
 * initializer calls setServer, so every URL field is filled before any of them can be read. The
 * login lookups prefer the in-memory fields and fall back to the "LoginInfo" preferences. Nothing
 * here persists the shared fields or guards them against concurrent access.
 */
package com.tormezo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormezo.model.BookingSlot;
import com.tormezo.model.Scorecard;
import com.tormezo.model.ShortClub;
import com.tormezo.model.TeeTime;
import com.tormezo.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The backend's addresses and the app's shared state. Every URL is built from one base address,
 * read once from the system property "tormezo.server" (default http://127.0.0.1:8080) and
 * changed with setServer. An API URL is apiBaseUrl plus its name without "Url", capitalised
 * (queryClubUrl is .../api/v1/QueryClub).
 */
public class ApiConfig {

	/**
	 * Each of these is reassigned by setServer, so code that copies a URL into its own field keeps
	 * the old address after the server changes.
	 */
	public static String siteBaseUrl, apiBaseUrl, staticPath, staticVersion, termsOfUseUrl, mobileHelpUrl;
	public static String acceptFriendUrl, accountUrl, createClubReviewUrl, createContentCommentUrl,
			createScorecardUrl, deleteCommentUrl, deleteFeedUrl, deleteFriendUrl, deleteGolferScorecardsUrl,
			feedbackUrl, geoClubsUrl, loginUrl, queryBookingsForScorecardsUrl, queryBookingsUrl,
			queryClubCoursesUrl, queryClubEventsUrl, queryClubGalleriesUrl, queryClubGalleryDetailsUrl,
			queryClubNewsUrl, queryClubReviewsUrl, queryClubUrl, queryClubWallUrl, queryContentCommentsUrl,
			queryCourseDetailsUrl, queryDealsUrl, queryFeaturedDealsUrl, queryFriendsUrl, queryFriendsWallUrl,
			queryGolferClubsUrl, queryGolferEquipmentUrl, queryGolferReviewsUrl, queryGolferWallUrl,
			queryScorecardSwingsUrl, queryScorecardsCountUrl, queryTeetimesUrl, queryUserGalleriesUrl,
			queryUserGalleryDetailsUrl, queryUserUrl, regionClubsUrl, regionsUrl, resetPasswordUrl,
			sendFriendRequestUrl, signUpUrl, submitBookingUrl, toggleGolferClubsUrl, updateCourseHoleUrl,
			updateGolfUserUrl, updateGolferAvatarUrl, updateHoleScorecardUrl, updateScorecardSwingsUrl,
			uploadGolferImageUrl;

	/** searchClubs builds siteBaseUrl/api/v1/queryClubTextPath?queryParamName=... itself. */
	public static final String queryClubTextPath = "QueryClubText", queryParamName = "q";

	static {
		// The block runs before the field initializers declared below it, but setServer touches
		// none of those, so their starting values are unaffected.
		setServer(System.getProperty("tormezo.server", "http://127.0.0.1:8080"));
	}

	/** Points every URL at base, e.g. "http://127.0.0.1:8080". */
	public static void setServer(String base) {
		siteBaseUrl = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
		// apiBaseUrl ends in a slash, so each endpoint below appends a bare name; the local a only
		// shortens those lines.
		String a = apiBaseUrl = siteBaseUrl + "/api/v1/";
		staticPath = siteBaseUrl + "/static";
		termsOfUseUrl = siteBaseUrl + "/terms";
		mobileHelpUrl = siteBaseUrl + "/mobilehelp";
		// An endpoint added to the declaration above stays null until it is also assigned in this
		// list.
		acceptFriendUrl = a + "AcceptFriend"; accountUrl = a + "Account";
		createClubReviewUrl = a + "CreateClubReview"; createContentCommentUrl = a + "CreateContentComment";
		createScorecardUrl = a + "CreateScorecard"; deleteCommentUrl = a + "DeleteComment";
		deleteFeedUrl = a + "DeleteFeed"; deleteFriendUrl = a + "DeleteFriend";
		deleteGolferScorecardsUrl = a + "DeleteGolferScorecards"; feedbackUrl = a + "Feedback";
		geoClubsUrl = a + "GeoClubs"; loginUrl = a + "Login";
		queryBookingsForScorecardsUrl = a + "QueryBookingsForScorecards"; queryBookingsUrl = a + "QueryBookings";
		queryClubCoursesUrl = a + "QueryClubCourses"; queryClubEventsUrl = a + "QueryClubEvents";
		queryClubGalleriesUrl = a + "QueryClubGalleries"; queryClubGalleryDetailsUrl = a + "QueryClubGalleryDetails";
		queryClubNewsUrl = a + "QueryClubNews"; queryClubReviewsUrl = a + "QueryClubReviews";
		queryClubUrl = a + "QueryClub"; queryClubWallUrl = a + "QueryClubWall";
		queryContentCommentsUrl = a + "QueryContentComments"; queryCourseDetailsUrl = a + "QueryCourseDetails";
		queryDealsUrl = a + "QueryDeals"; queryFeaturedDealsUrl = a + "QueryFeaturedDeals";
		queryFriendsUrl = a + "QueryFriends"; queryFriendsWallUrl = a + "QueryFriendsWall";
		queryGolferClubsUrl = a + "QueryGolferClubs"; queryGolferEquipmentUrl = a + "QueryGolferEquipment";
		queryGolferReviewsUrl = a + "QueryGolferReviews"; queryGolferWallUrl = a + "QueryGolferWall";
		queryScorecardSwingsUrl = a + "QueryScorecardSwings"; queryScorecardsCountUrl = a + "QueryScorecardsCount";
		queryTeetimesUrl = a + "QueryTeetimes"; queryUserGalleriesUrl = a + "QueryUserGalleries";
		queryUserGalleryDetailsUrl = a + "QueryUserGalleryDetails"; queryUserUrl = a + "QueryUser";
		regionClubsUrl = a + "RegionClubs"; regionsUrl = a + "Regions";
		resetPasswordUrl = a + "ResetPassword"; sendFriendRequestUrl = a + "SendFriendRequest";
		signUpUrl = a + "SignUp"; submitBookingUrl = a + "SubmitBooking";
		toggleGolferClubsUrl = a + "ToggleGolferClubs"; updateCourseHoleUrl = a + "UpdateCourseHole";
		updateGolfUserUrl = a + "UpdateGolfUser"; updateGolferAvatarUrl = a + "UpdateGolferAvatar";
		updateHoleScorecardUrl = a + "UpdateHoleScorecard"; updateScorecardSwingsUrl = a + "UpdateScorecardSwings";
		uploadGolferImageUrl = a + "UploadGolferImage";
	}

	public static String getApkUrl(Context context) {
		return siteBaseUrl + "/apk/" + context.getPackageName() + ".apk";
	}

	/** The static files' base that QueryMobileInit last stored, else staticPath. */
	public static String getStaticBasePath(Context context) {
		// A stored "static_path" always wins. The fallback is read at call time, so it follows a
		// later setServer while a stored path does not.
		return context.getSharedPreferences("APISTATIC", Context.MODE_PRIVATE).getString("static_path", staticPath);
	}

	// The logged-in golfer; LoginQueryTask and MainActivity keep them in the "LoginInfo" preferences.
	public static String encryptedGolferId, golferApiKey, golferName, golferEmail;

	public static String getEncryptedGolferId(Context context) {
		// A non-null field, even an empty one, hides the stored value. The preference result is
		// not cached, so each call made while the field is null reads the preferences again.
		return encryptedGolferId != null ? encryptedGolferId : login(context).getString("encryptedGolferId", null);
	}

	public static String getGolferApiKey(Context context) {
		return golferApiKey != null ? golferApiKey : login(context).getString("GolferAPIKey", null);
	}

	/**
	 * Both values must be non-null and non-empty. Length is not trimmed, so a whitespace-only id
	 * and key still count as logged in.
	 */
	public static boolean isLoggedIn(Context context) {
		String id = getEncryptedGolferId(context), key = getGolferApiKey(context);
		return id != null && id.length() > 0 && key != null && key.length() > 0;
	}

	private static SharedPreferences login(Context context) {
		return context.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
	}

	// Region list modes (ServerApi's filter types: all regions, or those that take bookings).
	public static final int statusNone = 0, statusActive = 1, MODE_REGIONS = statusNone, MODE_SEARCHTEETIMEREGIONS = statusActive;
	public static final String regionsLabel = "Regions", regionsAllKey = "regionsAll", regionsBookKey = "regionsBook";
	/** Clubs' payment types. */
	public static final int statusCodeOne = 1, statusCodeTwo = 2, statusCodeThree = 3, statusCodeFour = 4,
			statusCodeFive = 5, statusCodeSix = 6, statusCodeSeven = 7;
	/** A tee time with this type code is reserved. */
	public static final int reservedTypeCode = 1;
	/** Booking answers' status codes. */
	public static final String statusNoTeeTime = "#T", statusNoCredit = "#N", statusAlreadyBooked = "#B";
	public static String stripePublishableKey = "pk_test_tormezo";

	// Shared state between screens and tasks.
	public static UserProfile userProfile;
	public static ShortClub selectedShortClub;
	public static TeeTime selectedTeeTime;
	/**
	 * Starts null. ScorecardDeleteDismissListener removes from this list only after checking it
	 * for null, so keep that check when code clears it.
	 */
	public static ArrayList<Scorecard> scorecards;
	/**
	 * Unlike scorecards, these collections start empty rather than null, so callers can add to
	 * them without a check.
	 */
	public static ArrayList<ArrayList<BookingSlot>> dealGroups = new ArrayList<ArrayList<BookingSlot>>();
	public static HashMap<Integer, ShortClub[]> clubsByRegion = new HashMap<Integer, ShortClub[]>(),
			clubsByCourse = new HashMap<Integer, ShortClub[]>();
	/**
	 * defaultIndex starts at 1; the other ints start at 0 until a screen sets them.
	 */
	public static int defaultIndex = 1, searchRegionId, bookingPlayerCount, teeTypeCode;
	public static String searchClubId, searchDate, searchTime, selectedClubId, selectedCourseId,
			selectedCourseName, bookingId, courseId, clubName, datePlayed, notes;
	/** The newest app version code, from QueryMobileInit. */
	public static String latestVersionCode = "0";
	public static String msgAddFriendFailed, msgRemoveFriendFailed, msgFriendRequestFailed, msgProfileUpdateFailed, errorMessage;
	/**
	 * All flags start false.
	 */
	public static boolean sessionActive, scoreSaved, profileImageChanged, courseHolesSaved,
			offlineScorecardsSynced, roundStatsSynced, swingsSynced, holeScoresSynced;
}
