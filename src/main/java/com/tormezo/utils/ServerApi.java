/*
 * Wraps the golf server's HTTP API in static methods and keeps app-wide state in static fields.
 * Read calls build a query string by hand, fetch it with httpGet and turn a JSON array, or a
 * status/msg envelope, into model objects. Most write calls put the golfer's apiKey and
 * encryptedGolferId into a JSON object, encrypt it with CryptoUtil and post it as the single form
 * field result through postForm; only a status of "#S" counts as success, and some msg payloads
 * are encrypted again. Scorecards flow from fetchScorecards through parseScorecards into
 * ScorecardSync, falling back to the local ScorecardDatabase via buildUnsyncedScorecardsJson.
 * Region lists are cached in static arrays and in SharedPreferences, written by refreshRegions and
 * read back by loadRegions.
 */
package com.tormezo.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import com.tormezo.R;
import com.tormezo.ScorecardServer.ScorecardSync;
import com.tormezo.activities.DialogHelper;
import com.tormezo.activities.ScorecardRemovedRunnable;
import com.tormezo.activities.ScorecardsActivity;
import com.tormezo.model.Booking;
import com.tormezo.model.BookingSummary;
import com.tormezo.model.ClubGallery;
import com.tormezo.model.Comment;
import com.tormezo.model.Course;
import com.tormezo.model.CourseReview;
import com.tormezo.model.CourseSummary;
import com.tormezo.model.BookingSlot;
import com.tormezo.model.Equipment;
import com.tormezo.model.Event;
import com.tormezo.model.Gallery;
import com.tormezo.model.GalleryImage;
import com.tormezo.model.Hole;
import com.tormezo.model.LabeledCount;
import com.tormezo.model.Partner;
import com.tormezo.model.Post;
import com.tormezo.model.RoundStats;
import com.tormezo.model.Scorecard;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.model.ScorecardShot;
import com.tormezo.model.ShortClub;
import com.tormezo.model.TeeTime;
import com.tormezo.model.UserProfile;
import com.tormezo.model.FriendProfile;
import com.tormezo.model.WallPost;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the fields below are process-wide state read and written by callers
 * and by these methods without locking; only the static synchronized methods serialize, all on the
 * ServerApi class lock.
 */
@SuppressLint("SimpleDateFormat")
public class ServerApi {
	
	public static Course currentCourse;
	public static ArrayList<Course> courseCache;
	public static ArrayList<Hole> holeCache;
	public static int selectedIndex = -1;
	/**
	 * When true, fetchScorecards replaces the server list with locally stored scorecards and
	 * parseScorecards does not start a ScorecardSync.
	 */
	public static boolean offlineMode = false; 
	public static boolean isLoading = false;
	public static boolean isLoggedOut = false;
	public static String separator = ",";      
	public static Map<String, Drawable> drawableCache = 
			new HashMap<String, Drawable>();
	public static HashMap<String, Integer> ratingsByMarker = 
			new HashMap<String, Integer>();
	public static Location lastLocation;
	
	/**
	 * Set true by fetchScorecards after a "#S" reply and reset to false on offline use or on a
	 * failed request; parseScorecards starts a sync only while it is true.
	 */
	public static boolean scorecardsFetched = false;
	/**
	 * Read by fetchScorecards, which wipes local scorecard data on page 1 while it is true, and by
	 * parseScorecards, which then pushes the fetched list to ScorecardSync.
	 */
	public static boolean hasPendingSync = false;
	
	public static boolean commentsChanged = false;
	public static boolean wallPostAdded = false;
	public static boolean userWallPostAdded = false;
	public static String loginEmail = "";
    
    public static int screenWidth;
    public static int screenHeight;
    public static int pageLimit = 1;
    public static int currentPage = 1;
    public static int pageNumber;
	
	/**
	 * In-memory region caches for loadRegions, one per filter type; null or empty forces a reload
	 * from SharedPreferences, and refreshRegions nulls the matching one after storing a fresh
	 * server reply.
	 */
	public static LabeledCount[] regionsAll = null;
	public static LabeledCount[] regionsBookable = null;
	
	public static List<Comment> comments = null;
	public static List<WallPost> friendPosts;
	public static List<WallPost> golferPosts;
	public static List<WallPost> clubPosts;
	public static List<WallPost> feedPosts;
	   
	/**
	 * These identity values are what registerDevice sends when its register argument is "2",
	 * instead of its own email and password arguments.
	 */
	public static String username = "";
    public static String firstName = "";
    public static String lastName = "";
    public static String facebookId = "";
    public static String email = "";
    
    public static boolean hasSession = false;
    public static boolean isRegistered = false;
    public static boolean isSyncing = false;
    
    /**
     * Returns whatever ScorecardDatabase reports as its database size; fetchScorecards divides it
     * by 1,000,000 to choose how much local data to clear.
     */
    private static Long getFreeStorage(Context context) {
    	return ScorecardDatabase.getInstance(context).getDatabaseSize();
    }
	
	/**
	 * Linear search for the first list position whose hole number equals index, returning -1 when
	 * none matches; for holes numbered 1, 2, 3 and index 2 the result is 1. A null list throws.
	 */
	public static int indexOfId(ArrayList<Hole> dataList, int index) {

		int findIndex = -1;
		int size = dataList.size();
		for(int i = 0; i < size; i++) {
			Hole data = dataList.get(i);
			int holeId = data.getHoleNumber();
			if (index == holeId) {
				findIndex = i;
				break;
			}
		}
		return findIndex;
	}
	
	/**
	 * Fetches one club by id and parses it into a ShortClub with page 0; returns null when the
	 * reply is empty, is the "server is not working" text, or any other text that is not a JSON
	 * object.
	 */
	public static ShortClub fetchClub(String clubId, Context context) {
		String url = ApiConfig.queryClubUrl
				+ "?"
				+ "id" + "="
				+ clubId + "&"
				+ "localeId" + "="
				+ 3;
		// The golfer id is appended only for a logged-in user, and as-is without URL encoding, so
		// the server can add golfer-specific fields to the club.
		if(ApiConfig.isLoggedIn(context)) {
			url = url + "&" + "gid" + "=" + ApiConfig.encryptedGolferId;
		}
		
		String andr_out = httpGet(url);
		if (andr_out != null && andr_out.length() > 0) {
			try {
				JSONObject jsonClub = new JSONObject(andr_out);
				return new ShortClub(jsonClub, 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Asks the server to create a scorecard from the values the UI left in ApiConfig and returns
	 * the Scorecard built from the reply, or null on a non-"#S" status or any failure.
	 */
	public static Scorecard fetchBookingScorecard(int shotCount, Context context) {
		String url = ApiConfig.createScorecardUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		JSONObject summaryJSON = null;
		Scorecard scorecard = null;
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			// shotCount picks the request shape: 1 adds the booking id, 2 adds club and course
			// ids, and only 3 sends ApiConfig.clubName as clubname; every other value, including 1
			// and 2, sends the selected course name.
			if(shotCount == 1){
				json.put("bookingid",ApiConfig.bookingId);
			}
			if(shotCount == 2){
				json.put("clubid",ApiConfig.selectedClubId);
				json.put("courseid",ApiConfig.selectedCourseId);
			}
			if(shotCount == 3){
				json.put("clubname", ApiConfig.clubName);
			}else{
				json.put("clubname", ApiConfig.selectedCourseName);
			}
			json.put("date", ApiConfig.datePlayed);
			json.put("localeId",3);
			json.put("teetype",ApiConfig.teeTypeCode);
			json.put("notes",ApiConfig.notes);
		
			// The whole JSON body is encrypted into one string and sent as the result form field,
			// the same framing used by the other authenticated posts.
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			String byres = postForm(url, nameValuePairs);
			
			JSONObject cJson = new JSONObject(byres);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				String msg = cJson.getString("msg");
				// On "#S" the msg field is itself JSON text, parsed a second time into the
				// scorecard summary.
				summaryJSON = new JSONObject(msg);
				scorecard = new Scorecard(summaryJSON);
				
				ArrayList<Scorecard> scoreCardList = new ArrayList<Scorecard>();
				scoreCardList.add(scorecard);
				// The new scorecard is handed at once to ScorecardSync as a one-item list, so it
				// enters the same sync path as fetched scorecards.
				new ScorecardSync(scoreCardList, context);
			} else {
				scorecard = null;
			}
				
		}catch (Exception res) {
			res.printStackTrace();
		}
		return scorecard;
	}
	
	/**
	 * Fetches another golfer's profile, passing the current golfer id as gid and the friend id as
	 * fid; the reply must be a JSON object or null is returned.
	 */
	public static FriendProfile fetchFriendProfile(Context context, String fId) {
		String url = ApiConfig.queryUserUrl
				+ "?"
				+ "gid" + "="
				+ ApiConfig.getEncryptedGolferId(context) + "&"
				+ "fid" + "="
				+ fId;
    	JSONObject rootObj = null;
		try {
			String andr_out = httpGet(url);
			rootObj = new JSONObject(andr_out);
			return new FriendProfile(rootObj);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
	}
	
	/**
	 * Despite building a URL, this returns the server's reply body: statusActive adds type=book to
	 * get bookable regions only, any other filter gets all regions.
	 */
	public static String buildLocalizedUrl(int filterType) {
		String regionUrl = "";
		if(filterType == ApiConfig.statusActive) {
			regionUrl = ApiConfig.regionsUrl
					+ "?"
					+ "localeId" + "="
					+ 3 + "&type=book";
		} else {
			regionUrl = ApiConfig.regionsUrl
					+ "?"
					+ "localeId" + "="
					+ 3;
		}
		
		return httpGet(regionUrl);		
	}
	
	/**
	 * Posts a comment on a content item and returns the reply's msg field on "#S", otherwise null,
	 * including when the request or parse fails.
	 */
	public static String postContentMessage(Context context, String contentId, String postMessage) {
		String nextPage = null;
		String url = ApiConfig.createContentCommentUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("contentId", contentId);
			json.put("msg", postMessage);
		
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			String byres = postForm(url, nameValuePairs);
			
			JSONObject cJson = new JSONObject(byres);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				nextPage = cJson.getString("msg");				
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
		return nextPage;
	}	

	/**
	 * Submits a tee-time booking built from the TeeTime and ApiConfig.bookingPlayerCount and
	 * returns the raw reply text, leaving status parsing to the caller.
	 */
	public static String submitBooking2(TeeTime cCourse, Context context, String token) {
		String url = ApiConfig.submitBookingUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		boolean savedCC = false;
		String byres = "";
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("cid", cCourse.getClubId());
			json.put("crid",cCourse.getCourseId());
			json.put("date",cCourse.getDate());
			json.put("id",cCourse.getClubName());
			json.put("holetype",cCourse.getPriceType());
			json.put("phone", cCourse.getPhoneNumber());
			json.put("localeId", 3);
			json.put("token", token);
			json.put("playernum", ApiConfig.bookingPlayerCount);
			// savedcc is always sent as false from this method.
			json.put("savedcc", savedCC);
			
			JSONArray namesArray = new JSONArray();
			// Player names are copied in list order into a JSON array under names.
			for(int i=0; i<cCourse.getPlayers().size(); i++) {
				namesArray.put(cCourse.getPlayers().get(i));
			}
			json.put("names", namesArray);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			byres = postForm(url, nameValuePairs);
			Log.d("submitBooking() Response Got = ", byres);
			
		} catch (Exception res) {
			res.printStackTrace();
			byres = "#F";
		}
		return byres;
	}

	/**
	 * Reads the whole stream line by line and joins the lines with no separator, so "a" and "b"
	 * become "ab"; it uses the platform default charset and closes the stream afterwards.
	 */
	public static String readStream(InputStream is) throws IOException {
		BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
		String line = "";
		String andr_out = "";
		while ((line = bufferedReader.readLine()) != null) {
			andr_out += line;
		}
		is.close();
		return andr_out;
	}
	
	/**
	 * Plain GET that always returns a string, never null: the body on success, the sentinel
	 * "server is not working" on a SocketException, and "" on any other failure.
	 */
	public static String httpGet(String url) {
		String andr_out = "";
		try {
			// The default client is used here without the 30 and 60 second limits that postForm
			// sets, and the body is read whatever the HTTP status code is.
			InputStream is = new org.apache.http.impl.client.DefaultHttpClient().execute(new org.apache.http.client.methods.HttpGet(url)).getEntity().getContent();
			if (is != null)
				andr_out = readStream(is);
		} catch (SocketException e) {
			// Callers such as fetchClubsPage, searchClubs and initMobile compare against this
			// exact text to show the service-unavailable dialog.
			Log.e("GET function error", e.toString());
			andr_out = "server is not working";
		} catch (Exception ex) {
			Log.d("InputStream", ex.toString());
		}
		return andr_out;
	}
	
	/**
	 * POSTs the pairs as a URL-encoded form and returns the body only for HTTP 200, otherwise
	 * null; callers parse that null as JSON, which throws into their catch blocks.
	 */
	public static String postForm(String url, List <NameValuePair> nameValuePairs) throws IOException {
		String byres = null;
		
		org.apache.http.params.BasicHttpParams httpParameters = new org.apache.http.params.BasicHttpParams();
		// Connection setup may take up to 30,000 ms and each socket read up to 60,000 ms before
		// the client gives up with an exception.
		int timeoutConnection = 30000;
		org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

		int timeoutSocket = 60000;
		org.apache.http.params.HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		
		org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient(
				httpParameters);

		org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(
				url);
		org.apache.http.HttpResponse httpResponse = null;
		// With null pairs the request goes out with no body at all.
		if(nameValuePairs != null) {
			httpPost.setEntity(new org.apache.http.client.entity.UrlEncodedFormEntity(nameValuePairs));
		}
		try {
			httpResponse = httpClient.execute(httpPost);
			int status = httpResponse.getStatusLine().getStatusCode();
			if(status == 200) {
				byres = org.apache.http.util.EntityUtils.toString(httpResponse.getEntity());
			}
		} finally {
			// The client's connection manager is shut down in finally so the connection is
			// released on success, non-200 and exceptions alike.
			httpClient.getConnectionManager().shutdown();
		}
		return byres;	
	}
	
	/**
	 * Sends edited hole data for a course, records success in ApiConfig.courseHolesSaved, and
	 * returns the raw reply or null.
	 */
	public static String saveCourseHoles(String courseId, JSONArray jsonArray, Context context) {
		String url = ApiConfig.updateCourseHoleUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		String byres = null;
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("encryptedCourseId", courseId);
			json.put("holes", jsonArray);
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			byres = postForm(url, nameValuePairs);
			JSONObject cJson = new JSONObject(byres);
			String rStatus = cJson.getString("status");
			System.out.println("rStatus = " + rStatus);
			if(rStatus.equals("#S")){
				ApiConfig.courseHolesSaved = true;
				
				SharedPreferences settings2 = context.getSharedPreferences("courseHole",
						Context.MODE_PRIVATE);
				// Clearing the courseHole preferences also drops the hasCourseHoleUpdateAtServer
				// flag that fetchCourseHoles sets.
				settings2.edit().clear().commit();
				String rMsg = cJson.getString("msg");
				JSONObject currentCourseJson = new JSONObject(rMsg);
				// The saved course comes back in msg and is re-parsed with isAdmin true, so Course
				// and its holes are written to the local database.
				parseCourseHoles(currentCourseJson.toString(), context, true);
			} else {
				ApiConfig.courseHolesSaved = false;
			}
		} catch (Exception e) {
			ApiConfig.courseHolesSaved = false;
			e.printStackTrace();
		}
		return byres;
	}
	
	/**
	 * Loads one page of clubs for a region; isFilter adds type=book, and the page number is stored
	 * in each ShortClub.
	 */
	public static ArrayList<ShortClub> fetchClubsPage(int regionId, 
			boolean isFilter, Context context, int pageCount) {
		String url = ApiConfig.regionClubsUrl
				+ "?"
				+ "localeId" + "="
				+ 3 + "&"
				+ "rid" + "="
				+ regionId + "&"
				+ "page" + "="
				+ pageCount;
		
		if(isFilter) {
			url += "&type=book";
		}
		ArrayList<ShortClub> clubList = new ArrayList<ShortClub>();
		String andr_out = httpGet(url);
		// The sentinel shows an alert and the method returns an empty list rather than trying to
		// parse the text.
		if(andr_out.equals("server is not working")) {
			DialogHelper.showAlert(R.string.error_serviceunavailable, 
					R.string.error_serviceunavailablemsg, context);
		} else if (andr_out != null && andr_out.length() > 0) {
		    clubList = ServerApi.parseClubs(andr_out, pageCount);
		}
		return clubList;
	}
	
	/**
	 * Loads one page of the current golfer's reviews from a bare JSON array; any failure or empty
	 * array yields an empty list, never null.
	 */
	public static ArrayList<CourseReview> fetchGolferPage(Context context, int pageCount) {
		String url = ApiConfig.queryGolferReviewsUrl
				+ "?"
				+ "gid" + "="
				+ ApiConfig.getEncryptedGolferId(context) + "&"
				+ "page" + "="
				+ pageCount;
		
		ArrayList<CourseReview> clubReviewList = new ArrayList<CourseReview>();
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					clubReviewList.add(new CourseReview(jsonObject));
				}
				return clubReviewList;
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return clubReviewList;
	}	
	
	/**
	 * Loads one page of friends, sending friendPhotoType as fid; the reply is a status/msg
	 * envelope whose msg is itself a JSON array string.
	 */
	public static ArrayList<FriendProfile> fetchFriendsPage(Context context, int pageCount, 
			String friendPhotoType) {
    	ArrayList<FriendProfile> friendsList = new ArrayList<FriendProfile>();
    	FriendProfile friendInfo = null;
    	JSONObject rootObj = null;
    	JSONArray msgArray = null;
    	String rStatus = "";
    	String rMsg = "";
		String url = ApiConfig.queryFriendsUrl
				+ "?"
				+ "gid" + "="
				+ ApiConfig.getEncryptedGolferId(context) + "&"
				+ "fid" + "="
				+ friendPhotoType + "&"
				+ "page" + "="
				+ pageCount;
		try {
			String andr_out = httpGet(url);
			rootObj = new JSONObject(andr_out);
			rStatus = rootObj.getString("status");
			if(rStatus.equals("#S")) {
				rMsg = rootObj.getString("msg");
				if(rMsg != null && rMsg.length() > 0) {
					msgArray = new JSONArray(rMsg);
					if (msgArray.length() > 0) {
						for (int i = 0; i < msgArray.length(); i++) {
							JSONObject friendObject = msgArray.getJSONObject(i);
							friendInfo = new FriendProfile(friendObject);
							friendsList.add(friendInfo);
						}
						return friendsList;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return friendsList;
	}	
	
	/**
	 * Parses a JSON array of clubs, tagging each with pageCount; a bad element stops parsing and
	 * returns the clubs read before it.
	 */
	public static ArrayList<ShortClub> parseClubs(String andr_out, int pageCount) {
		ArrayList<ShortClub> clubList = new ArrayList<ShortClub>();
		JSONArray jsonArrBookings;
		try {
			jsonArrBookings = new JSONArray(andr_out);
			for (int i = 0; i < jsonArrBookings.length(); i++) {
				// Each element is read as a string and parsed again, which works whether the array
				// holds JSON objects or strings of JSON.
				JSONObject jsonClub = new JSONObject(jsonArrBookings.getString(i));
				ShortClub club = new ShortClub(jsonClub, pageCount);
				clubList.add(club);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return clubList;
	}
	
	/**
	 * Fetches full details for one course; isAdmin is passed through so parseCourseHoles can also
	 * store them locally.
	 */
	public static ArrayList<Course> fetchCourseHoles(String currentCourseId, Context context, boolean isAdmin) {
		String url = ApiConfig.queryCourseDetailsUrl
				+ "?"
				+ "id" + "="
				+ currentCourseId + "&"
				+ "localeId" + "="
				+ 3;
		
		ArrayList<Course> courseList = new ArrayList<Course>();
		String andr_out = httpGet(url);
		if (andr_out != null && andr_out.length() > 0) {
			SharedPreferences pref = context.getSharedPreferences("courseHole", Context.MODE_PRIVATE);
			// The flag is written before parsing, so it is set even if the reply turns out not to
			// be valid course JSON.
			pref.edit().putBoolean("hasCourseHoleUpdateAtServer", true).commit();
			courseList = ServerApi.parseCourseHoles(andr_out, context, isAdmin);
		}
		return courseList;
	}
	
	/**
	 * Coordinates are sent as given, unencoded; the reply is parsed as a club array with page 0.
	 */
	public static ArrayList<ShortClub> fetchClubsNearby(String latitude, String longitude) {
		String url = ApiConfig.geoClubsUrl
				+ "?"
				+ "localeId" + "="
				+ 3 + "&"
				+ "lat" + "="
				+ latitude + "&"
				+ "lng" + "="
				+ longitude;
		
		ArrayList<ShortClub> clubList = new ArrayList<ShortClub>();
		String andr_out = httpGet(url);
		if (andr_out != null && andr_out.length() > 0) {
			clubList = ServerApi.parseClubs(andr_out, 0);
		}
		return clubList;
	}	
	
	/**
	 * numberHoles is sent under the hour key and filterType under the page key; an empty reply
	 * gives an empty list.
	 */
	public static ArrayList<TeeTime> fetchTeeTimes(String regionId, String clubId,
			String selectedDate, String numberHoles, String filterType) {
		
		String url = ApiConfig.queryTeetimesUrl
				+ "?"
				+ "rid" + "="
				+ regionId + "&"
				+ "cid" + "="
				+ clubId + "&"
				+ "date" + "="
				+ selectedDate + "&"
				+ "hour" + "="
				+ numberHoles + "&"
				+ "page" + "="
				+ filterType + "&"
				+ "localeId" + "="
				+ 3;
		
		ArrayList<TeeTime> teeTimeList = new ArrayList<TeeTime>();
		String andr_out = httpGet(url);
		if (andr_out != null && andr_out.length() > 0) {
			teeTimeList = ServerApi.parseTeeTimes(andr_out);
		}
		return teeTimeList;
	}
	
	/**
	 * Appends to the list passed in and returns that same list; input must be an object with a
	 * scorecards array, as fetchScorecards and buildUnsyncedScorecardsJson produce, and JSON
	 * errors propagate to the caller.
	 */
	private static ArrayList<Scorecard> parseScorecards(ArrayList<Scorecard> scorecardsList, 
			Context context, String andr_out)
			throws JSONException {
		ArrayList<Scorecard> returnList = scorecardsList;
		
		Scorecard summary = null;
		JSONArray jsonArrScorecards;
		if(GolfHelper.isNotEmpty(andr_out)) {
			JSONObject cJson = new JSONObject(andr_out);
			jsonArrScorecards = new JSONArray(cJson.getString("scorecards"));
			for (int i = 0; i < jsonArrScorecards.length(); i++) {
				JSONObject jsonScorecard = new JSONObject(jsonArrScorecards.getString(i));
				summary = new Scorecard(jsonScorecard);
    			returnList.add(summary);
			}
			// Syncing starts only when this batch came from the server, local changes are flagged
			// as pending, and the app is online, so the offline fallback list is never synced from
			// here.
			if(scorecardsFetched && hasPendingSync
					&& !ServerApi.offlineMode){
				new ScorecardSync(returnList, context);
			}			
		}
		return returnList;
	}
	
	/**
	 * Loads one page of comments for a content item from a bare JSON array, returning an empty
	 * list on any failure.
	 */
	public static List<Comment> fetchPostsPage(Context context, String contentId, int scorecardPage) {
		String url = ApiConfig.queryContentCommentsUrl
				+ "?"
				+ "localeId" + "="
				+ 3 + "&"
				+ "contentId" + "="
				+ contentId + "&"
				+ "page" + "="
				+ scorecardPage;
		
		Comment postObj = null;
		List<Comment> postList = new ArrayList<Comment>();
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					postObj = new Comment(jsonObject);
					postList.add(postObj);
				}
				
				return postList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return postList;
	}
	
	/**
	 * Loads one page of reviews for a club; the reply must be a bare JSON array or the list stays
	 * empty.
	 */
	public static List<CourseReview> fetchCoursePage(String clubId, 
			Context context, int pageCount) {
		String url = ApiConfig.queryClubReviewsUrl
				+ "?"
				+ "cid" + "="
				+ clubId + "&"
				+ "page" + "="
				+ pageCount;
		
		List<CourseReview> reviewList = new ArrayList<CourseReview>();
		CourseReview reviewObj = null;
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					reviewObj = new CourseReview(jsonObject);
					reviewList.add(reviewObj);
				}
				return reviewList;
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return reviewList;
	}	
	
	/**
	 * Stores the summary locally through the given database with a fixed 0 as the second argument.
	 */
	public static void saveScorecard(Context context, Scorecard scorecard, 
			String builtString, ScorecardDatabase scorecardDb) {
		scorecardDb.saveScorecardSummary(scorecard, 0, builtString);	
	}
	
	/**
	 * True on API level 11 (Honeycomb) and above.
	 */
	public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

	/**
	 * Refreshes the featured deals; returns false only when httpGet reports the sentinel, and true
	 * otherwise, even if the body was empty or parseDeals failed.
	 */
	public static boolean refreshStaticData(Context context) {
		boolean flagStatus = false;
		String regionUrl = "";
		regionUrl = ApiConfig.queryFeaturedDealsUrl
				+ "?"
				+ "localeId" + "="
				+ 3;
		String result = httpGet(regionUrl);
		if(result.equals("server is not working")) {
			DialogHelper.showAlert(R.string.error_serviceunavailable, 
					R.string.error_serviceunavailablemsg, context);
		}else{
			if(GolfHelper.isNotEmpty(result)){
				parseDeals(result);
			}
			flagStatus = true;	
		}
		return flagStatus;
	}
	
	/**
	 * Uploads a photo as multipart: the encrypted JSON goes in the result text part and the file,
	 * if a path is given, in the file part; returns true only on a "#S" reply.
	 */
	public static boolean uploadProfilePhoto(Context context, String encryptedId, 
			String message, String picturePath, String fId) {
		boolean response = false;
		String url = ApiConfig.updateGolferAvatarUrl;
		JSONObject json = new JSONObject();
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("fid", fId);
			json.put("encryptedId", encryptedId);
			json.put("msg", message);

			org.apache.http.entity.mime.MultipartEntityBuilder builder = org.apache.http.entity.mime.MultipartEntityBuilder.create();
			builder.setMode(org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			// The encrypted JSON is sent as a plain-text part so the server can read it the same
			// way as the form field used elsewhere.
			builder.addTextBody("result", jsonString, org.apache.http.entity.ContentType.TEXT_PLAIN);
			
			File finalFile = null;
			if(picturePath != null) {
				finalFile = new File(picturePath);
			}
			if(finalFile != null) {
				builder.addPart("file", new org.apache.http.entity.mime.content.FileBody(finalFile));
			}      
			
			HttpEntity entity = builder.build();
			String convertedString = "error result";
			String answer;
	        try {
	        	org.apache.http.params.BasicHttpParams httpParameters = new org.apache.http.params.BasicHttpParams();
	        	org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
	        	org.apache.http.params.HttpConnectionParams.setSoTimeout(httpParameters, 60000);
	        	org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient(httpParameters);
	            org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(
	        			url);
	            if(entity != null) {
	            	System.out.println("entity  not null");
	            	httpPost.setEntity(entity);
	            }           
	            org.apache.http.HttpResponse response2 = httpClient.execute(httpPost);
	            int status2 = response2.getStatusLine().getStatusCode();
	            System.out.println("statuss = " + status2);
	            // A non-200 status substitutes the text "error result", which is not JSON, so the
	            // parse below throws and the method returns false.
	            answer = status2 == 200 ? org.apache.http.util.EntityUtils.toString(response2.getEntity()) : convertedString;
	            httpClient.getConnectionManager().shutdown();
	        } catch(MalformedURLException e2) {
	        	// Request failures return false immediately, skipping the reply parsing.
	        	e2.printStackTrace();
	        	return response;
	        } catch (Exception e) {
				e.printStackTrace();
				return response;
			}
			JSONObject object = new JSONObject(answer);
			if (object.getString("status").equals("#S")) {
				response = true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}	
		return response;
	}	
	
	/**
	 * Posts a club review with three ratings and an optional anonymous flag; on failure the
	 * server's msg is kept in ApiConfig.errorMessage for display.
	 */
	public static boolean submitRating(Context context, String rid,  
			String bid, String cid, String clubname, 
			String date, float r1,
			float r2, float r3, String comment, boolean isAnonymous) {
		
		boolean status = false;
		String resultUrl = ApiConfig.createClubReviewUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("rid", rid);
			json.put("bid", bid);
			json.put("encryptedId", cid);
			json.put("clubname", clubname);
			json.put("date", date);
			json.put("r1", r1);
			json.put("r2", r2);
			json.put("r3", r3);
			json.put("cmt", comment);
			json.put("anon", isAnonymous);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String answer = postForm(resultUrl, nameValuePairs);
			final JSONObject cJson = new JSONObject(answer);
			String resultStatus = cJson.getString("status");
			if(resultStatus.equals("#S")) {
				status = true;	
				// A successful post clears any earlier error text so stale messages are not shown.
				ApiConfig.errorMessage = "";
			} else {
				ApiConfig.errorMessage = cJson.getString("msg");
			}				
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
        
		return status;	
	}
	
	/**
	 * Sends the full profile form and returns true on "#S"; the server's msg on other statuses is
	 * kept via setPendingMessage.
	 */
	public static boolean updateProfile(Context context, String alias, String fname, 
			String lname, String phNumber, String aboutMe, String city, 
			String state, String country, String occupation, String averageScore) {
		System.out.println("state = " + state);
		boolean status = false;
		String resultUrl = ApiConfig.updateGolfUserUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("alias", alias);
			json.put("fname", fname);
			json.put("lname", lname);
			json.put("phone", phNumber);
			json.put("about", aboutMe);
			json.put("city", city);
			json.put("state", state);
			json.put("country", country);
			json.put("occupation", occupation);
			json.put("avg", averageScore);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String convertedString = postForm(resultUrl, nameValuePairs);
			final JSONObject object = new JSONObject(convertedString);
			String responseStatus = object.getString("status");
			if(responseStatus.equals("#S")) {
				status = true;
				setPendingMessage("");
			} else {
				setPendingMessage(object.getString("msg"));
			}				
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
        
		return status;	
	}

	/**
	 * Holds the last profile update error for the UI to read; an empty string means the last
	 * update succeeded.
	 */
	private static void setPendingMessage(String msg) {
		ApiConfig.msgProfileUpdateFailed = msg;
	}

	/**
	 * Sends feedback with a contact email; works while logged out by sending empty credentials.
	 */
	public static boolean sendFeedback(String message, String email, Context context) {
		boolean status = false;
		String resultUrl = ApiConfig.feedbackUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try {
			// The raw ApiConfig fields are checked, not the getters, so if either stored value is
			// null both credentials go out as empty strings.
			if(ApiConfig.golferApiKey == null || ApiConfig.encryptedGolferId == null) {
				json.put("apiKey", "");
				json.put("encryptedGolferId", "");
			} else {
				json.put("apiKey", ApiConfig.getGolferApiKey(context));
				json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			}
			json.put("feedback", message);
			json.put("contact", email);
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		
			
			String byres = postForm(resultUrl, nameValuePairs);
			final JSONObject cJson = new JSONObject(byres);
			String resultStatus = cJson.getString("status");
			if(resultStatus.equals("#S")) {
				status = true;
			}				
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}	
		return status;
		
	}
	
	/**
	 * Signs the user up: type "1" sends email, password and alias, "2" sends an empty password;
	 * any other type sends only localeId.
	 */
	public static boolean loginUser(String email, String password, String alias,
			String type) {
		boolean status = false;
		String resultUrl = ApiConfig.signUpUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try {
			if(type.equals("1")) {
				json.put("email", email);
				json.put("pwd", password);
				json.put("alias", alias);
			} else if(type.equals("2")) {
				json.put("email", email);
				json.put("pwd", "");
				json.put("alias", alias);
			}
			
			json.put("localeId", 3);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		
			
			String byres = postForm(resultUrl, nameValuePairs);

			final JSONObject cJson = new JSONObject(byres);
			final String resultStatus = cJson.getString("status");
			if(resultStatus.equals("#S")) {
				// The msg field is decrypted to a JSON object whose apiKey is encrypted once more,
				// hence the second decrypt before storing it.
				JSONObject loginJSON = new JSONObject(CryptoUtil
						.decrypt(cJson.getString("msg")));
				
				ApiConfig.encryptedGolferId = loginJSON.getString("encryptedGolferId");
				ApiConfig.golferApiKey = CryptoUtil.decrypt(loginJSON.getString("apiKey"));
				status = true;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}				
		
		return status;	
	}

	/**
	 * Static synchronized, so it shares the class lock with gotoScorecards, restartScorecards and
	 * buildUnsyncedScorecardsJson; only one runs at a time, even through the network wait.
	 */
	public static synchronized boolean saveScore( 
			String scorecardId, 
			String score, 
			String fir, 
			String gir, 
			String played, 
			String putts,
			Context context, 
			String swingFinished) {
		boolean status = false;
		String url = ApiConfig.updateHoleScorecardUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		
		try {	
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("scoreCardId",scorecardId);
			json.put("score",score);
			json.put("fir",fir);
			json.put("gir",gir);
			json.put("played",played);
			json.put("putts",putts);
			json.put("swingFinished",swingFinished);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString));
			
			String byres = postForm(url, nameValuePairs);
			final JSONObject cJson = new JSONObject(byres);
			final String resultStatus = cJson.getString("status");
			if(resultStatus.equals("#S")) {
				status = true;
			}
				
		} catch (Exception res) {
			res.printStackTrace();
		}
		
		return status;	
	}
	
	/**
	 * Deletes several scorecards in one request and, on "#S", notifies the UI once per id; context
	 * must be an Activity for those notices.
	 */
	public static boolean deleteScorecards(JSONArray scorecardIdArray, Context context) {
		boolean status = false;
		String url = ApiConfig.deleteGolferScorecardsUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", 
					ApiConfig.getEncryptedGolferId(context));
			
			json.put("scid", scorecardIdArray);
			json.put("localeId", 3);

			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String byres = postForm(url, nameValuePairs);
			final JSONObject cJson = new JSONObject(byres);
			final String resultStatus = cJson.getString("status");
			if(resultStatus.equals("#S")) {
				status = true;
				// The notices are queued only after the server confirms, so local views are not
				// updated for a failed delete.
				for (int i = 0; i < scorecardIdArray.length(); i++) {
					showErrorOnUi("", scorecardIdArray.getString(i), context);
				}
			}
		} catch (Exception res) {
			res.printStackTrace();
		}
		return status;	
	}

	/**
	 * Casts context to Activity and posts a ScorecardRemovedRunnable onto its UI thread; a
	 * non-Activity context throws ClassCastException.
	 */
	private static void showErrorOnUi(String message, String scorecardId,
			Context context) {
		((Activity) context).runOnUiThread(new ScorecardRemovedRunnable(context, scorecardId));
	}

	/**
	 * Posts to the golfer-clubs toggle endpoint with isToggle "true"; returns msg on "#S", null on
	 * another status, and "" when the request or parse fails, so callers can tell the three
	 * outcomes apart.
	 */
	public static String setBookingToggle(Context context, String courseEncryptedId) {
		String url = ApiConfig.toggleGolferClubsUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		String byres = null;
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("encryptedId", courseEncryptedId);
			json.put("isToggle", "true");
			
			String jsonString = CryptoUtil.encrypt( json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			String answer = postForm(url, nameValuePairs);
			
			JSONObject cJson = new JSONObject(answer);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				byres = cJson.getString("msg");
			} else {
				byres = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			byres = "";
		}
		return byres;
	}

	/**
	 * Logs a device in and registers its push id; on "#S" the decrypted login data fills the
	 * ApiConfig golfer fields, and the returned value is the server status or "#C" on failure.
	 */
	public static String registerDevice(String email,
			String password,
			String register,
			String pushId,
			String deviceId) {
		System.out.println("deviceID = " + deviceId);
		String status;
		String url = ApiConfig.loginUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try {	
			// register "1" sends the caller's email and password, "2" sends the static Facebook
			// fields instead; any other value sends neither.
			if (register.equals("1")) {
				json.put("email", email);
				json.put("pwd", password);
				json.put("facebookid", "");
			} else if (register.equals("2")) {
				json.put("pwd", "");
				json.put("facebookid", ServerApi.facebookId);
				json.put("email", ServerApi.email);
				json.put("username", ServerApi.username);
				json.put("firstname", ServerApi.firstName);
				json.put("lastname", ServerApi.lastName);
				
			}
			json.put("pushid", pushId);
			json.put("pushtype", "1");
			json.put("deviceid", deviceId);
			json.put("localeId", 3);
			System.out.println("pushID param in queryLogin = " + pushId);
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString));

			String byres = postForm(url, nameValuePairs);
			
			final JSONObject cJson = new JSONObject(byres);
			status = cJson.getString("status");
			if(status.equals("#S")){
				// As in loginUser, msg is decrypted to JSON and its apiKey is decrypted a second
				// time.
				JSONObject loginJSON = new JSONObject(CryptoUtil.decrypt(cJson.getString("msg")));
				ApiConfig.encryptedGolferId = loginJSON.getString("encryptedGolferId");
				ApiConfig.golferApiKey = CryptoUtil.decrypt(loginJSON.getString("apiKey"));
				ApiConfig.golferName = loginJSON.getString("alias");
				// The reply's userimage value is what ends up in ApiConfig.golferEmail.
				ApiConfig.golferEmail = loginJSON.getString("userimage");
				
			}
			
		} catch (Exception res) {
			res.printStackTrace();
			status = "#C";
		}
		
		return status;	
	}
	
	/**
	 * Fetches the golfer's saved clubs; msg holds the club array as plain JSON text.
	 */
	public static ArrayList<ShortClub> fetchMyClubs(Context context) {
		ArrayList<ShortClub> clubList = new ArrayList<ShortClub>();
		String resultUrl = ApiConfig.queryGolferClubsUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		JSONObject cJson = null;	
		try{	
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("localeId",3);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String byres = postForm(resultUrl, nameValuePairs);

			cJson = new JSONObject(byres);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				String jsonMessage = cJson.getString("msg");
				if(jsonMessage != null && jsonMessage.length() > 0) {
					clubList = ServerApi.parseClubs(jsonMessage, 0);
				}
			} else {
				// A non-"#S" status returns null, while an exception or empty msg returns an empty
				// list.
				clubList = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
	
		return clubList;
	}	
	
	/**
	 * Builds TeeTime objects field by field; any missing key throws, which ends parsing and
	 * returns the tee times read so far.
	 */
	public static ArrayList<TeeTime> parseTeeTimes(String andr_out) {
		ArrayList<TeeTime> teeTimeList = new ArrayList<TeeTime>();
		TeeTime teeTime = null;
		JSONArray jsonArrBookings = null;
		try {
			jsonArrBookings = new JSONArray(andr_out);
			for (int i = 0; i < jsonArrBookings.length(); i++) {
				String jsonTeeTime = jsonArrBookings.getString(i);
				JSONObject object = new JSONObject(jsonTeeTime);	
				
				String clubName = object.getString("clubName");
				if(clubName != null) {
					teeTime = new TeeTime();
					teeTime.setClubName(clubName);
					String clubEncryptedId = object.getString("clubEncryptedId");
					teeTime.setClubId(clubEncryptedId);
					String courseEncryptedId = object.getString("courseEncryptedId");
					teeTime.setCourseId(courseEncryptedId);
					String courseName = object.getString("courseName");
					teeTime.setCourseName(courseName);
					String date = object.getString("date");
					teeTime.setDate(date);
					int typeCode = object.getInt("typeCode");
					teeTime.setTypeCode(typeCode);
					double costHalf = object.getDouble("costHalf");
					teeTime.setHalfHolesPrice(costHalf);
					double costFull = object.getDouble("costFull");
					teeTime.setFullHolesPrice(costFull);
					int slot = object.getInt("slot");
					teeTime.setSlots(slot);
					String publicNotes = object.getString("publicnotes");
					teeTime.setPublicNotes(publicNotes);
					int isLastPage = object.getInt("isLastPage");
					teeTime.setLastPage(isLastPage);
					String attributeString = object.getString("attributeString");
					teeTime.setAttributes(attributeString);
					teeTimeList.add(teeTime);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return teeTimeList;
	}
	
	/**
	 * Text search for clubs using a URI built from the site base URL; the query text is
	 * percent-encoded by Uri.Builder.
	 */
	public static ArrayList<ShortClub> searchClubs(String query, Context context) {
		String serverSet = ApiConfig.siteBaseUrl;
		String serverName = serverSet.substring(serverSet.indexOf("/") + 2);
		
		Uri builtUri = new Uri.Builder()
				.scheme("http")
				.authority(serverName.trim())
				.appendPath("api")
				.appendPath("v1")
				.appendPath(ApiConfig.queryClubTextPath)
				.appendQueryParameter(ApiConfig.queryParamName, query)
				.appendQueryParameter("localeId", String.valueOf(3))
				.build();
		
		String finalUrl = builtUri.toString();
		// The golfer id is appended raw after the encoded URI, only for logged-in users.
		if(ApiConfig.isLoggedIn(context)) {
			finalUrl = builtUri.toString() + "&"
					+ "gid" + "="
					+ ApiConfig.encryptedGolferId;
		}		
		
		ArrayList<ShortClub> clubList = new ArrayList<ShortClub>();
		String andr_out = httpGet(finalUrl.toString());
		// Unlike fetchClubsPage, parsing still runs after the alert, but the sentinel text is not
		// a JSON array, so the list ends up empty.
		if(andr_out.equals("server is not working")) {
			DialogHelper.showAlert(R.string.error_serviceunavailable, 
					R.string.error_serviceunavailablemsg, context);
		}
		if (andr_out != null && andr_out.length() > 0) {
			clubList = ServerApi.parseClubs(andr_out, 0);
		}
		return clubList;
	}

	/**
	 * Parses one course object into a one-item list; with isAdmin the course is also saved to the
	 * local database, and on bad JSON the list is empty.
	 */
	public static ArrayList<Course> parseCourseHoles(String andr_out, Context context, boolean isAdmin) {
		ArrayList<Course> courseList = new ArrayList<Course>();
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(andr_out);
			Course course = new Course(jsonObject, context, isAdmin);
			if(isAdmin){
				ScorecardDatabase scorecardDb = ScorecardDatabase
						.getInstance(context);
				scorecardDb.saveCourseDetails(course);
			}
			courseList.add(course);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return courseList;
	}
	
	/**
	 * Fetches one page of bookings; the msg field is encrypted and decrypts to a JSON array of
	 * booking objects.
	 */
	public static List<Booking> fetchDeals(Context context,
			int pageNumber) {
		String url = ApiConfig.queryBookingsUrl;

		Booking booking;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		List<Booking> bookingList = new ArrayList<Booking>();
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("localeId",3);
			json.put("page",pageNumber);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String byres = postForm(url, nameValuePairs);
			
			// A null reply from postForm skips parsing and returns the empty list.
			if(byres != null) {
				JSONObject cJson = new JSONObject(byres);
				String status = cJson.getString("status");
				if(status.equals("#S")){
					JSONArray jsonArrBookings = new JSONArray(CryptoUtil.decrypt(cJson.getString("msg")));
					for (int i = 0; i < jsonArrBookings.length(); i++) {
						JSONObject object = new JSONObject(jsonArrBookings.getString(i));
						booking = new Booking(object);
						bookingList.add(booking);
					}
					return bookingList;
				}		
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bookingList;
	}
	
	/**
	 * Reads a friend's wall page from the status/msg envelope; the request and parsing match
	 * fetchFriendWall, so both return the same posts.
	 */
	public static List<WallPost> fetchFriendScorecards(Context context,
			int pageNumber, String fId) {
		String url = ApiConfig.queryGolferWallUrl
				+ "?"
				+ "gid" + "="
				+ ApiConfig.getEncryptedGolferId(context) + "&"
				+ "fid" + "="
				+ fId + "&"
				+ "page" + "="
				+ pageNumber;
		
		List<WallPost> wallPostList = new ArrayList<WallPost>();
		JSONObject jsonObj = null;
		WallPost wallPost = null;
		try{
			String andr_out = httpGet(url);
			jsonObj = new JSONObject(andr_out);
			String status = jsonObj.getString("status");
			if(status.equals("#S")){
				JSONArray jsonArrBookings = new JSONArray(jsonObj.getString("msg"));
					for (int i = 0; i < jsonArrBookings.length(); i++) {
						JSONObject object = jsonArrBookings.getJSONObject(i);
						wallPost = new WallPost(object);
						wallPostList.add(wallPost);
					}
					return wallPostList;
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return wallPostList;
	}
	
	/**
	 * Same golfer-wall request as fetchFriendScorecards; msg is plain JSON array text of posts.
	 */
	public static List<WallPost> fetchFriendWall(Context context,
			int pageNumber, String fId) {
		String url = ApiConfig.queryGolferWallUrl
				+ "?"
				+ "gid" + "="
				+ ApiConfig.getEncryptedGolferId(context) + "&"
				+ "fid" + "="
				+ fId + "&"
				+ "page" + "="
				+ pageNumber;
		
		List<WallPost> wallPostList = new ArrayList<WallPost>();
		JSONObject jsonObj = null;
		try{
			String andr_out = httpGet(url);
			jsonObj = new JSONObject(andr_out);
			String status = jsonObj.getString("status");
			if(status.equals("#S")){
				JSONArray jsonArrPosts = new JSONArray(jsonObj.getString("msg"));
				for (int i = 0; i < jsonArrPosts.length(); i++) {
					wallPostList.add(new WallPost(jsonArrPosts.getJSONObject(i)));
				}
				return wallPostList;
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return wallPostList;
	}
	
	/**
	 * Loads one page of a club's wall as WallPost objects from a bare JSON array.
	 */
	public static List<WallPost> fetchReviewsPage(String clubId, int pageCount) {
		String url = ApiConfig.queryClubWallUrl
				+ "?"
				+ "localeId" + "="
				+ 3 + "&"
				+ "cid" + "="
				+ clubId + "&"
				+ "page" + "="
				+ pageCount;
		
		List<WallPost> reviewList = new ArrayList<WallPost>();
		WallPost reviewObj = null;
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			int length = jsonArray.length();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					reviewObj = new WallPost(jsonObject);
					reviewList.add(reviewObj);
				}
				return reviewList;
			}					
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return reviewList;
	}	
	
	/**
	 * Loads one page of club news items as Post objects from a bare JSON array.
	 */
	public static List<Post> fetchCourseGalleryPage(String clubId, Context context, int pageCount) {
		String url = ApiConfig.queryClubNewsUrl
				+ "?"
				+ "cid" + "="
				+ clubId + "&"
				+ "localeId" + "="
				+ 3 + "&"
				+ "page" + "="
				+ pageCount;
		
		List<Post> clubGalleryList = new ArrayList<Post>();
		Post clubGalleryObj = null;
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					clubGalleryObj = new Post(jsonObject);
					clubGalleryList.add(clubGalleryObj);
				}
				
				return clubGalleryList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clubGalleryList;
	}	
	
	/**
	 * Loads the images of one club gallery; unlike the paged loaders it returns the list even when
	 * the array is empty.
	 */
	public static List<GalleryImage> fetchCourseHoleInfo(String courseId,
			String galleryId,
			Context context) {
		String url = ApiConfig.queryClubGalleryDetailsUrl
				+ "?"
				+ "cid" + "="
				+ courseId + "&"
				+ "galid" + "="
				+ galleryId;
		
		List<GalleryImage> holeInfoList = new ArrayList<GalleryImage>();
		GalleryImage holeObject = null;
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				holeObject = new GalleryImage(jsonObject);
				holeInfoList.add(holeObject);
			}
			
			return holeInfoList;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return holeInfoList;
	}
	
	/**
	 * Uploads the swing data for one scorecard as a JSON array; returns true only on "#S".
	 */
	public static boolean saveSwings( 
			String scorecardId, 
	    	JSONArray swings,
			Context context) {
		boolean status = false;
		String url = ApiConfig.updateScorecardSwingsUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("scoreCardId", scorecardId);
			json.put("swings", swings);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String byres = postForm(url, nameValuePairs);
			final JSONObject object = new JSONObject(byres);
			String responseStatus = object.getString("status");
			if(responseStatus.equals("#S")) {
				status = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;	
	}
	
	/**
	 * Returns the region list for a filter, first from the static cache and otherwise from JSON
	 * stored in SharedPreferences; each LabeledCount holds the region id as its count and the name
	 * as its label.
	 */
	public static LabeledCount[] loadRegions(int filterType, Context context) {
		
		// A filter other than statusNone or statusActive keeps this empty array and finds no
		// stored string, so it returns a zero-length array.
		LabeledCount[] regionList = new LabeledCount[0];
		if(filterType == ApiConfig.statusNone) {
			regionList = regionsAll;
		} else if(filterType == ApiConfig.statusActive) {
			regionList = regionsBookable;
		}
		// The stored JSON is parsed only when the cache is null or empty; a filled cache returns
		// without touching preferences.
		if(regionList == null || regionList.length == 0) {
			int jsonListLength = 0;
			SharedPreferences sharePref = context.getSharedPreferences(
					ApiConfig.regionsLabel, Context.MODE_PRIVATE);
			String jsonString = "";
			if(filterType == ApiConfig.statusNone) {
				jsonString = sharePref.getString(ApiConfig.regionsAllKey, "");
			} else if(filterType == ApiConfig.statusActive) {
				jsonString = sharePref.getString(ApiConfig.regionsBookKey, "");
			}
			if(GolfHelper.isNotEmpty(jsonString)) {
				try {
					
					JSONArray jsonListArray = new JSONArray(jsonString);
					jsonListLength = jsonListArray.length();
					regionList = new LabeledCount[jsonListLength];
					for(int i = 0; i < jsonListLength; i++) {
						String objectString = jsonListArray.getString(i);
						JSONObject object = new JSONObject(
								objectString);
			        	int regionId = object.getInt("id");	
			        	String regionName = object.getString("name");
			        	regionList[i] = new LabeledCount();
			        	regionList[i].setCount(regionId);
			        	regionList[i].setLabel(regionName);
			       }
					// Parsed results are cached only when every entry parsed, since an exception
					// skips this block.
					if(filterType == ApiConfig.statusNone) {
						regionsAll = regionList;
					} else if(filterType == ApiConfig.statusActive) {
						regionsBookable = regionList;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		}
		
		return regionList;	

	}
	
	/**
	 * Fetches the current golfer's profile: an empty reply or "#F" gives an empty UserProfile,
	 * "#S" gives one built from the decrypted msg, and any other status or failure gives null.
	 */
	public static UserProfile fetchUserProfile(Context context) {
		String url = ApiConfig.accountUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try {	
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId",ApiConfig
					.getEncryptedGolferId(context));
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String answer = postForm(url, nameValuePairs);
			
			if(GolfHelper.isEmpty(answer)) {
				return new UserProfile();
			}
			JSONObject cJson = new JSONObject(answer);
			String responseStatus = cJson.getString("status");
            
			if (responseStatus.equals("#S")) {
				JSONObject profileJSON = new JSONObject(CryptoUtil
						.decrypt(cJson.getString("msg")));
				return new UserProfile(profileJSON);
            }
			if (responseStatus.equals("#F")) {
            	return new UserProfile();
            }
		} catch (Exception res) {
			res.printStackTrace();
		}
		return null;
	}	
	
	/**
	 * Counterpart of setBookingToggle with isToggle "false"; returns msg on "#S", null on another
	 * status and "" on failure.
	 */
	public static String clearBookingToggle(Context context, String encryptedId) {
		String url = ApiConfig.toggleGolferClubsUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		String byres = null;
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("encryptedId", encryptedId);
			json.put("isToggle", "false");
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			String answer = postForm(url, nameValuePairs);
			
			JSONObject cJson = new JSONObject(answer);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				byres = cJson.getString("msg");
			} else {
				byres = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			byres = "";
		}
		return byres;
	}
	
	/**
	 * Loads one page of scorecards from the server, handling offline mode and failures by falling
	 * back to locally stored scorecards, then parses them via parseScorecards.
	 */
	public static ArrayList<Scorecard> fetchScorecards(
			Context context,
			int pageNumber) {
		ArrayList<Scorecard> scoreCardList = new ArrayList<Scorecard>();
		String url = ApiConfig.queryScorecardsCountUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", 
					ApiConfig.getEncryptedGolferId(context));
			json.put("localeId",3);
			json.put("page",pageNumber);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		

			String scorecardsJson = null;
			try {
				String byres = postForm(url, nameValuePairs);
				JSONObject postJson = new JSONObject(byres);
				String sStatus = postJson.getString("status");
				if(sStatus.equals("#S")) {
					scorecardsJson = CryptoUtil.decrypt(postJson.getString("msg"));
					
					JSONObject andS = new JSONObject(scorecardsJson);
					// The total count is stored in the TOTALSCORECARD preferences only when the
					// reply includes a non-null count.
					if(!andS.isNull("count")) {
						int scoreCount = andS.getInt("count");
		    			SharedPreferences.Editor editor = context.getSharedPreferences(
		    					"TOTALSCORECARD", Context.MODE_PRIVATE).edit();
	    				editor.putInt("totalScorecardCount", scoreCount);
			    		editor.commit();
					}
					scorecardsFetched = true;	
					// Even after a good reply, offline mode discards the server data and uses the
					// local unsynced scorecards instead, with scorecardsFetched reset so no sync
					// starts.
					if(ServerApi.offlineMode) {
						scorecardsFetched = false;
						scorecardsJson = "";
						scorecardsJson = buildUnsyncedScorecardsJson(context).toString();
					} else {
						// Only on the first page with a pending sync is local data cleared before
						// the fresh list is synced.
						if(pageNumber == 1 && ServerApi.hasPendingSync){
							// The long division truncates: a reported size of 7,500,000 gives 7,
							// which is above 5 and clears all data, while 5,999,999 gives 5 and
							// clears only scorecard data.
							int freeSpace = (int) (getFreeStorage(context) / 1000000L);
							ScorecardDatabase scorecardDb = ScorecardDatabase
									.getInstance(context);
							if(freeSpace > 5) {
								scorecardDb.clearAllData();
							} else {
								scorecardDb.clearScorecardData();
							}
							
						}
					}
				}
			} catch (Exception e) {
				scorecardsFetched = false;
				if(pageNumber == 1) {
					scorecardsJson = buildUnsyncedScorecardsJson(context).toString();
				}
			}
			
			// A non-"#S" status leaves the JSON null, so no scorecards are added.
			scoreCardList = parseScorecards(scoreCardList, context, scorecardsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
		
		return scoreCardList;
	}
	
	/**
	 * Lists the courses of one club; the sentinel shows an alert and then fails to parse, giving
	 * an empty list.
	 */
	public static ArrayList<CourseSummary> fetchCourseDetails(String clubId, Context context) {
		String url = ApiConfig.queryClubCoursesUrl
				+ "?"
				+ "id" + "="
				+ clubId;
		
		ArrayList<CourseSummary> detailsList = new ArrayList<CourseSummary>();
		String andr_out = httpGet(url);
		if(andr_out.equals("server is not working")) {
			DialogHelper.showAlert(R.string.error_serviceunavailable, 
					R.string.error_serviceunavailablemsg, context);
		}
		if (andr_out != null && andr_out.length() > 0) {
			detailsList = ServerApi.parseCourseDetails(andr_out);
		}
		return detailsList;
	}

	/**
	 * Parses a JSON array of holes; with isAdmin each hole is also stored locally before being
	 * added, and a bad element stops parsing.
	 */
	public static ArrayList<Hole> parseClubShots(String andr_out, Context context, 
			boolean isAdmin) {
		ArrayList<Hole> clubShotList = new ArrayList<Hole>();
		JSONArray jsonArrBookings;
		try {
			jsonArrBookings = new JSONArray(andr_out);
			for (int i = 0; i < jsonArrBookings.length(); i++) {
				JSONObject object = new JSONObject(jsonArrBookings.getString(i));
				Hole hole = new Hole(object);
				if(isAdmin){
					ScorecardDatabase db = ScorecardDatabase.getInstance(context);
					db.saveCourseHole(hole);
				}
				clubShotList.add(hole);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return clubShotList;
	}
	
	/**
	 * Loads one page of a club's events from a bare JSON array.
	 */
	public static List<Event> fetchClubPhotos(String clubId, 
			Context context, 
			int pageCount) {
		String url = ApiConfig.queryClubEventsUrl
				+ "?"
				+ "cid" + "="
				+ clubId + "&"
				+ "page" + "="
				+ pageCount;
		
		List<Event> galleryList = new ArrayList<Event>();
		Event galleryObj = null;
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					galleryObj = new Event(jsonObject);
					galleryList.add(galleryObj);
				}
				
				return galleryList;
			}					
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return galleryList;
		
	}

	/**
	 * Loads the images of one gallery owned by a golfer; the list is returned even when empty.
	 */
	public static List<GalleryImage> fetchGolferGalleries(String userId,
			String galleryId,
			Context context) {
		String url = ApiConfig.queryUserGalleryDetailsUrl
				+ "?"
				+ "gid" + "="
				+ userId + "&"
				+ "galid" + "="
				+ galleryId;
		
		List<GalleryImage> holeInfoList = new ArrayList<GalleryImage>();
		GalleryImage holeObject = null;
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				holeObject = new GalleryImage(jsonObject);
				holeInfoList.add(holeObject);
			}
			
			return holeInfoList;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return holeInfoList;
	}
	
	/**
	 * Parses the three deal groups deals1, deals2 and deals3 into BookingSlot lists in that order.
	 */
	public static boolean parseDeals(String andr_out) {
		boolean status = false;
		try {
			JSONObject jsonObj = new JSONObject(andr_out);
			
			JSONArray firstArray = jsonObj.getJSONArray("deals1");
			ArrayList<BookingSlot> firstDeals = new ArrayList<BookingSlot>();
			for (int i = 0; i < firstArray.length(); i++) {
				JSONObject dealObject = firstArray.getJSONObject(i);
				BookingSlot deal = new BookingSlot(dealObject);
				if (deal != null) {
					firstDeals.add(deal);
				}
			}
			
			JSONArray secondArray = jsonObj.getJSONArray("deals2");
			ArrayList<BookingSlot> secondDeals = new ArrayList<BookingSlot>();
			for (int i = 0; i < secondArray.length(); i++) {
				JSONObject dealObject = secondArray.getJSONObject(i);
				BookingSlot deal = new BookingSlot(dealObject);
				if (deal != null) {
					secondDeals.add(deal);
				}
			}
			
			JSONArray thirdArray = jsonObj.getJSONArray("deals3");
			ArrayList<BookingSlot> thirdDeals = new ArrayList<BookingSlot>();
			for (int i = 0; i < thirdArray.length(); i++) {
				JSONObject dealObject = thirdArray.getJSONObject(i);
				BookingSlot deal = new BookingSlot(dealObject);
				if (deal != null) {
					thirdDeals.add(deal);
				}
			}
			
			// ApiConfig.dealGroups is replaced only after all three arrays parse, so a missing key
			// or bad entry leaves the previous groups in place and returns false.
			ApiConfig.dealGroups = new ArrayList<>();
			ApiConfig.dealGroups.add(firstDeals);
			ApiConfig.dealGroups.add(secondDeals);
			ApiConfig.dealGroups.add(thirdDeals);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return status;
	}
	
	/**
	 * Returns the cached regions first, then fetches fresh ones and, when the reply is not empty,
	 * stores the raw reply in preferences, drops the cache and reloads so the new data is parsed.
	 */
	public static LabeledCount[] refreshRegions(int filterType, Context context) {
		LabeledCount[] regions = loadRegions(filterType, context);
		String regionUrl = buildLocalizedUrl(filterType);
		if(regionUrl != null && regionUrl.length() > 0) {
			SharedPreferences sharePref = context.getSharedPreferences(
					ApiConfig.regionsLabel, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharePref.edit();
			if(filterType == ApiConfig.statusNone) {
				editor.putString(ApiConfig.regionsAllKey, regionUrl);
				regionsAll = null;
			} else if(filterType == ApiConfig.statusActive) {
				editor.putString(ApiConfig.regionsBookKey, regionUrl);
				regionsBookable = null;
			}
			editor.commit();
			// Reloading through loadRegions reuses its parsing and re-caches the result; an empty
			// reply keeps the list loaded before the fetch.
			regions = loadRegions(filterType, context);
		}	
		return regions;		
	}
	
	/**
	 * Deletes one comment and returns the server's status string, or null when the request or
	 * parse fails.
	 */
	public static String deleteComment(String contentId, String commentId, Context context) {
		String url = ApiConfig.deleteCommentUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		String status = null;
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", 
					ApiConfig.getEncryptedGolferId(context));
			json.put("contentId", contentId);
			json.put("commentId", commentId);
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		
			
			String byres = postForm(url, nameValuePairs);
			status = new JSONObject(byres).getString("status");
			status.equals("#S");
		} catch (Exception e) {
			e.printStackTrace();
			status = null;
		}
		
		return status;	
	}
	
	/**
	 * Fetches bookings that can have scorecards; returns null on a non-"#S" status and an empty
	 * list on failure, with msg decrypted before parsing.
	 */
	public static ArrayList<BookingSummary> fetchSavedCourses(
			Context context) {
		ArrayList<BookingSummary> summaryList = new ArrayList<BookingSummary>();
		BookingSummary booking = null;
		String url = ApiConfig.queryBookingsForScorecardsUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		JSONObject cJson = null;
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId",ApiConfig
					.getEncryptedGolferId(context));
			json.put("localeId",3);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		
			String byres = postForm(url, nameValuePairs);
			
			cJson = new JSONObject(byres);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				JSONArray jsonArrBookings = new JSONArray(CryptoUtil.decrypt(cJson.getString("msg")));
				for (int i = 0; i < jsonArrBookings.length(); i++) {
					JSONObject object = new JSONObject(jsonArrBookings.getString(i));
					booking = new BookingSummary(object);
					summaryList.add(booking);
				}
				return summaryList;
			} else {
				summaryList = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return summaryList;
	}

	/**
	 * Fetches one page of the friends wall; returns the posts on "#S" and an empty list otherwise.
	 */
	public static List<WallPost> uploadPhoto(Context context,
			int pageNumber) {
		String url = ApiConfig.queryFriendsWallUrl;
		
		WallPost wallPost;
		List<WallPost> wallPostList = new ArrayList<WallPost>();
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			
			json.put("page",pageNumber);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String byres = postForm(url, nameValuePairs);
		
			JSONObject cJson = new JSONObject(byres);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				JSONArray jsonArrBookings = new JSONArray(cJson.getString("msg"));
				for (int i = 0; i < jsonArrBookings.length(); i++) {
					JSONObject object = jsonArrBookings.getJSONObject(i);
					wallPost = new WallPost(object);
					wallPostList.add(wallPost);
				}
				return wallPostList;
			}	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return wallPostList;
	}	

	/**
	 * Delegates to gotoScorecards, which needs an Activity context.
	 */
	public static synchronized void restartScorecards(String encryptedId, Context context) {
    	gotoScorecards(context);
	}
	
	/**
	 * Uploads a new profile image and, on success, stores its derived URL in the user profile and
	 * in LoginInfo preferences; returns false on any failure.
	 */
	public static boolean uploadGolferImage(Context context, String picturePath) {
		boolean response = true;
		String url = ApiConfig.uploadGolferImageUrl;
		JSONObject json = new JSONObject();
		try {
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));

			org.apache.http.entity.mime.MultipartEntityBuilder builder = org.apache.http.entity.mime.MultipartEntityBuilder.create();
			builder.setMode(org.apache.http.entity.mime.HttpMultipartMode.BROWSER_COMPATIBLE);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			builder.addTextBody("result", jsonString, org.apache.http.entity.ContentType.TEXT_PLAIN);
			
			File finalFile = null;
			if(picturePath != null) {
				finalFile = new File(picturePath);
			}
			if(finalFile != null) {
				builder.addPart("file", new org.apache.http.entity.mime.content.FileBody(finalFile));
			}
			
			HttpEntity entity = builder.build();
			String convertedString = "error result";
			String answer;
	        try {
	        	org.apache.http.params.BasicHttpParams httpParameters = new org.apache.http.params.BasicHttpParams();
	        	org.apache.http.params.HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
	        	org.apache.http.params.HttpConnectionParams.setSoTimeout(httpParameters, 60000);
	        	org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient(httpParameters);
	            org.apache.http.client.methods.HttpPost httpPost = new org.apache.http.client.methods.HttpPost(url);
	            if(entity != null) {
	            	System.out.println("entity  not null");
	            	httpPost.setEntity(entity);
	            }
	            org.apache.http.HttpResponse response2 = httpClient.execute(httpPost);
	            int status2 = response2.getStatusLine().getStatusCode();
	            System.out.println("statuss = " + status2);
	            answer = status2 == 200 ? org.apache.http.util.EntityUtils.toString(response2.getEntity()) : convertedString;
	            httpClient.getConnectionManager().shutdown();
	        } catch(MalformedURLException e2) {
	        	e2.printStackTrace();
	        	return false;
	        } catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			JSONObject cJson = new JSONObject(answer);
			if (cJson.getString("status").equals("#S")) {
				String imageName = cJson.getString("msg");
				ApiConfig.profileImageChanged = true;
				// The stored URL is the profile image path plus "/220x220_SQ_" and the returned
				// file name, so a path p and a name a.jpg give p/220x220_SQ_a.jpg; a null
				// ApiConfig.userProfile throws and returns false.
				String newProfileUrl = ApiConfig.userProfile.getImagePath()
						+ "/220x220_SQ_" + imageName;
				System.out.println("newProfileUril = " + newProfileUrl);
				ApiConfig.userProfile.setUserImage(newProfileUrl);
				SharedPreferences loginPrefs = context.getSharedPreferences("LoginInfo", Context.MODE_PRIVATE);
				// The old value is removed in one commit and the new one written in a second.
				loginPrefs.edit().remove("userImage").commit();
				loginPrefs.edit().putString("userImage", newProfileUrl).commit();
				return response;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Asks the reset-password endpoint about an email and returns true only on "#S"; non-JSON
	 * exceptions are dropped without logging.
	 */
	public static boolean checkEmailExists(String checkEmail) {
		boolean status = false;
		String url = ApiConfig.resetPasswordUrl;
		List <NameValuePair>nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try{
			json.put("email", checkEmail);
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		

			String andr_out = postForm(url, nameValuePairs);	
			if(!GolfHelper.isEmpty(andr_out)) {
				final JSONObject cJson = new JSONObject(andr_out);
				final String resultStatus = cJson.getString("status");
				if(resultStatus.equals("#S")) {
					status = true;
				}
			}			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
		}       
		
		return status;
	}	

	/**
	 * Parses a JSON array of course summaries; a bad element stops parsing and returns those read
	 * so far.
	 */
	public static ArrayList<CourseSummary> parseCourseDetails(String andr_out) {
		ArrayList<CourseSummary> detailsList = new ArrayList<CourseSummary>();
		CourseSummary department = null;
		JSONArray jsonArrDepartments = null;
		try {
			jsonArrDepartments = new JSONArray(andr_out);
			for (int i = 0; i < jsonArrDepartments.length(); i++) {
				JSONObject object = new JSONObject(
						jsonArrDepartments.getString(i));
				department = new CourseSummary(object);
				detailsList.add(department);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return detailsList;
	}	
	
	/**
	 * Fetches the swings of one scorecard; on "#S" the locally stored swings are deleted, then the
	 * decrypted msg is parsed into ScorecardShot objects.
	 */
	public static List<ScorecardShot> fetchScorecardDetails(String scorecardId,
			Context context) {
		String url = ApiConfig.queryScorecardSwingsUrl;
		
		List<ScorecardShot> swingsList = new ArrayList<ScorecardShot>();
		ScorecardShot shotObject = null;
		List <NameValuePair>nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("scid", scorecardId);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		
			
			String byres = postForm(url, nameValuePairs);
			final JSONObject object = new JSONObject(byres);
			String status = object.getString("status");
			if(status.equals("#S")) {
				ScorecardDatabase scorecardDb = ScorecardDatabase
						.getInstance(context);
				// The local delete runs before decoding, so if decryption or parsing then fails
				// the old swings remain deleted and the method returns those parsed so far.
				scorecardDb.deleteSwingsForScorecard(scorecardId);
				
				String andStr = CryptoUtil.decrypt(object.getString("msg"));
				JSONArray jsonArray = new JSONArray(andStr);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					shotObject = new ScorecardShot(jsonObject);
					swingsList.add(shotObject);
				}			
				return swingsList;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return swingsList;
	}	
	
	/**
	 * Finishes the current Activity and starts ScorecardsActivity with FLAG_ACTIVITY_CLEAR_TOP, so
	 * an existing instance in the task is brought forward and activities above it are closed;
	 * context must be an Activity.
	 */
	public static synchronized void gotoScorecards(Context context) {
		((Activity) context).finish();
		Intent intent = new Intent(context, ScorecardsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
	
	/**
	 * Accepts a friend request; the server's msg on failure goes to ApiConfig.msgAddFriendFailed
	 * and is cleared on success.
	 */
	public static boolean acceptFriendRequest(Context context, String userId) {
		boolean status = false;
		String url = ApiConfig.acceptFriendUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		
		JSONObject json = new JSONObject();
		try {	
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig.getEncryptedGolferId(context));
			json.put("fid", userId);
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String answer = postForm(url, nameValuePairs);
			
			JSONObject cJson = new JSONObject(answer);
			String responseStatus = cJson.getString("status");
            if (responseStatus.equals("#S")) {
            	status = true;
            	ApiConfig.msgAddFriendFailed = "";
            } else {
            	String errorMsg = cJson.getString("msg");
    			ApiConfig.msgAddFriendFailed = errorMsg;
            }
			return status;	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
		return status;
	}

	/**
	 * Removes a friend or declines a request; failure text is kept in
	 * ApiConfig.msgRemoveFriendFailed and cleared on success.
	 */
	public static boolean declineFriendRequest(Context context,
			String userId) {
		boolean status = false;
		String url = ApiConfig.deleteFriendUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		
		JSONObject json = new JSONObject();
		try {	
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("fid", userId);

			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String answer = postForm(url, nameValuePairs);
			
			JSONObject cJson = new JSONObject(answer);
			String responseStatus = cJson.getString("status");
            if (responseStatus.equals("#S")) {
            	status = true;
            	ApiConfig.msgRemoveFriendFailed = "";
            } else {
            	String errorMsg = cJson.getString("msg");
    			ApiConfig.msgRemoveFriendFailed = errorMsg;
            }
			                
			return status;	
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
		
		return status;
	}

	/**
	 * Calls the mobile init endpoint, stores the static path and version in APISTATIC preferences
	 * and ApiConfig, records the latest app version, and returns the partner ads.
	 */
	public static ArrayList<Partner> initMobile(Context context) {
		ArrayList<Partner> adList = new ArrayList<Partner>();
		
		String regionUrl = ApiConfig.apiBaseUrl + "QueryMobileInit";
		
		String andr_out = httpGet(regionUrl);
		if(andr_out.equals("server is not working")) {
			DialogHelper.showAlert(R.string.error_serviceunavailable, 
					R.string.error_serviceunavailablemsg, context);
		}else if (andr_out != null && andr_out.length() > 0) {
			JSONObject jsonObj = null;
			try {
				jsonObj = new JSONObject(andr_out);
				String staticVersion = jsonObj.getString("static_version");
				String staticPath = jsonObj.getString("static_path");
				
				SharedPreferences prefs = context.getSharedPreferences(
	  	    		"APISTATIC", Context.MODE_PRIVATE);
	    		SharedPreferences.Editor editor = prefs.edit();
	    		editor.putString("static_path", staticPath);
	    		editor.putString("static_version", staticVersion);
	    		editor.commit();         		
    			ApiConfig.staticPath = staticPath;
    			ApiConfig.staticVersion = staticVersion;		
				ApiConfig.latestVersionCode = jsonObj.getString("app_version");
				// Ads are parsed in their own try, so a bad ads list still leaves the static
				// values saved and returns the ads parsed before the error.
				try {					
					JSONArray adListJson = new JSONArray(
							jsonObj.getString("ads"));
					Partner advert = null;
			        for (int i=0; i < adListJson.length(); i++) {
			            JSONObject adObject = adListJson.getJSONObject(i);
			            advert = new Partner(adObject);
			            adList.add(advert);
			         }
				} catch (JSONException e) {
					e.printStackTrace();
				}      
			} catch (JSONException e1) {
				e1.printStackTrace();
			} 
		}
		return adList;
	
	}
	
	/**
	 * Loads a club's galleries as ClubGallery objects from a bare JSON array.
	 */
	public static List<ClubGallery> fetchCourseReviews(String clubId, Context context) {
		String url = ApiConfig.queryClubGalleriesUrl
				+ "?"
				+ "cid" + "="
				+ clubId;
		
		List<ClubGallery> reviewList = new ArrayList<ClubGallery>();
		ClubGallery galleryObj;
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					galleryObj = new ClubGallery(jsonObject);
					reviewList.add(galleryObj);
				}
	
				return reviewList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return reviewList;
	}	

	/**
	 * Fetches the golfer's offers; msg is encrypted and decrypts to a JSON array of bookings.
	 */
	public static ArrayList<Booking> fetchMyOffers(Context context) {
		String resultUrl = ApiConfig.queryDealsUrl;
		
		ArrayList<Booking> bookingDeals = new ArrayList<Booking>();
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		
		JSONObject json = new JSONObject();
		try {	
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", 
					ApiConfig.getEncryptedGolferId(context));
			json.put("localeId",3);
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		
			
			String byres = postForm(resultUrl, nameValuePairs);
			
			JSONObject cJson = new JSONObject(byres);
			String status = cJson.getString("status");
			if(status.equals("#S")){
				JSONArray jsonArray = new JSONArray(CryptoUtil.decrypt(cJson
						.getString("msg")));
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					bookingDeals.add(new Booking(jsonObject));
				}
				return bookingDeals;
			}		
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
		
		return bookingDeals;
	}

	/**
	 * Loads the galleries of a golfer from a bare JSON array, returning an empty list on failure.
	 */
	public static List<Gallery> fetchUserGalleries(String userId, Context context) {
		String url = ApiConfig.queryUserGalleriesUrl
				+ "?"
				+ "gid" + "="
				+ userId;
		
		List<Gallery> galleryList = new ArrayList<Gallery>();
		try {
			String andr_out = httpGet(url);
			JSONArray jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					galleryList.add(new Gallery(jsonObject));
				}
				return galleryList;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return galleryList;
	}

	/**
	 * Posts to sendFriendRequestUrl with the friend id; failure text is kept in
	 * ApiConfig.msgFriendRequestFailed and cleared on success.
	 */
	public static boolean cancelFriendRequest(Context context, 
			String fId) {
		boolean status = false;
		String url = ApiConfig.sendFriendRequestUrl;
		List <NameValuePair> nameValuePairs = new ArrayList <NameValuePair>();
		
		JSONObject json = new JSONObject();
		try {	
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", ApiConfig
					.getEncryptedGolferId(context));
			json.put("fid", fId);
			
			String jsonString = CryptoUtil.encrypt(json.toString());
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 
			
			String answer = postForm(url, nameValuePairs);
			
			JSONObject cJson = new JSONObject(answer);
			
			String resultStatus = cJson.getString("status");
            if (resultStatus.equals("#S")) {
            	status = true;
            	ApiConfig.msgFriendRequestFailed = "";
            } else {
            	ApiConfig.msgFriendRequestFailed = cJson.getString("msg");
            }
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception res) {
			res.printStackTrace();
		}
        
		return status;
	}
	
	/**
	 * Loads a golfer's equipment list from a bare JSON array.
	 */
	public static List<Equipment> fetchGolferStats(String userId, Context context) {
		String url = ApiConfig.queryGolferEquipmentUrl
				+ "?"
				+ "gid" + "="
				+ userId + "&"
				+ "localeId" + "="
				+ 3;
				
		List<Equipment> statsList = new ArrayList<Equipment>();
		JSONObject jsonObject = null;
		Equipment shotObject = null;
		JSONArray jsonArray = null;
		
		try {
			String andr_out = httpGet(url);
			jsonArray = new JSONArray(andr_out);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					
					shotObject = new Equipment(jsonObject);
					statsList.add(shotObject);
				}			
				return statsList;
			} 
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statsList;
	}
	
	/**
	 * Deletes one feed item and returns the server's status string, or null on failure.
	 */
	public static String deleteContent(String contentId, Context context) {
		String url = ApiConfig.deleteFeedUrl;
		List <NameValuePair>nameValuePairs = new ArrayList <NameValuePair>();
		JSONObject json = new JSONObject();
		String status = null;
		String jsonString = "";
		try{
			json.put("apiKey", ApiConfig.getGolferApiKey(context));
			json.put("encryptedGolferId", 
					ApiConfig.getEncryptedGolferId(context));
			json.put("contentId", contentId);
			jsonString = CryptoUtil.encrypt(json.toString());
			
			nameValuePairs.add(new org.apache.http.message.BasicNameValuePair("result", jsonString)); 		
			
			String byres = postForm(url, nameValuePairs);
			JSONObject cJson = new JSONObject(byres);
			status = cJson.getString("status");
			status.equals("#S");
			
		} catch (Exception e) {
			e.printStackTrace();
			status = null;
		}
		
		return status;	
	}
		
	/**
	 * Rebuilds locally stored scorecards into the {"scorecards": [...]} shape that parseScorecards
	 * reads, so offline and failed fetches can reuse the same parsing.
	 */
	private synchronized static JSONObject buildUnsyncedScorecardsJson(Context context) throws JSONException {
		JSONObject jsonObject = new JSONObject();
		JSONObject swingsObj = null;

		JSONArray jsonArray = new JSONArray();
		ScorecardDatabase scorecardDb = ScorecardDatabase.getInstance(context);
		
		List<Scorecard> scorecardList = scorecardDb.loadScorecardSummaries();

		if (scorecardList.size() > 0) {
			for (int j = 0; j < scorecardList.size(); j++) {
				Scorecard scorecard = scorecardList.get(j);
				String scorecardId = scorecard.getEncryptedId();
				ArrayList<Integer> swingFinishValues = 
						scorecardDb.loadSwingFinishValues(scorecardId);				
				List<RoundStats> steps = scorecardDb.loadScoreSteps(scorecardId);
				// A scorecard is included only when it has both stored score steps and
				// swing-finish values; others are left out.
				if(steps.size() > 0) {
					if(swingFinishValues.size() > 0) {
						swingsObj = new JSONObject();
						
						JSONArray array = new JSONArray();
						
						int length = swingFinishValues.size();
						for (int i = 0; i < length; i++) {
							int swingValue = swingFinishValues.get(i);
							// Stored 1 becomes true and any other value false, so 1, 0, 1 become
							// true, false, true.
							if (swingValue == 1) {
								array.put(i, true);
							} else {
								array.put(i, false);
							}
						}
						swingsObj.put("swingFinished", array);
						swingsObj.put("total", scorecard.getTotal());
						swingsObj.put("encryptedId", scorecard.getEncryptedId());
						swingsObj.put("encryptedBookingId", scorecard.getEncryptedBookingId());
						swingsObj.put("datePlayed", scorecard.getDatePlayed());
						swingsObj.put("encryptedCourseId", scorecard.getEncryptedCourseId());
						swingsObj.put("teeTypeString", scorecard.getTeeTypeString());
						swingsObj.put("totalputts", scorecard.getTotalPutts());
							
						// A missing golfer id is written as JSON null rather than omitted, keeping
						// the key present.
						if (scorecard.getEncryptedGolferId() == null) {
							swingsObj.put("encryptedGolferId", JSONObject.NULL);
						} else {
							swingsObj.put("encryptedGolferId", scorecard.getEncryptedGolferId());
						}
					
						swingsObj.put("teeTypeCode", scorecard.getTeeTypeCode());
						
						swingsObj.put("courseName", scorecard.getCourseName());					
							
						swingsObj.put("notesText", scorecard.getNotesTextValue());
							
						// The stored GIR text must be valid JSON array text; otherwise the
						// JSONException leaves this method and the caller gets no local list.
						JSONArray gir = new JSONArray(scorecard.getStoredGirText());
						swingsObj.put("gir", gir);
					
						swingsObj.put("error", JSONObject.NULL);
						swingsObj.put("misc", JSONObject.NULL);

						swingsObj.put("nameGold",scorecard.getNameGold());
						swingsObj.put("nameRed",scorecard.getNameRed());
						swingsObj.put("nameWhite", scorecard.getNameWhite());
						swingsObj.put("nameBlack", scorecard.getNameBlack());
						swingsObj.put("nameBlue", scorecard.getNameBlue());
									
						JSONArray fir = new JSONArray();
						JSONArray scores = new JSONArray();
						JSONArray penalty = new JSONArray();
						JSONArray played = new JSONArray();
						JSONArray putts = new JSONArray();
							
						for (int i = 0; i < steps.size(); i++) {
							try {
								RoundStats step = steps.get(i);
								int firCount = step.getFir();
								// -1 marks a value not entered and is sent as JSON null; fir,
								// score, penalty and putts use this rule, while played is copied
								// unchanged.
								if (firCount == -1) {
									fir.put(i, JSONObject.NULL);							
								} else {
									fir.put(i, firCount);
								}							
								int score = step.getScore();
								if (score == -1) {
									scores.put(i, JSONObject.NULL);
								} else {
									scores.put(i, score);
								}
								int girCount = step.getPenalty();
								if (girCount == -1) {
									penalty.put(i, JSONObject.NULL);
								} else {
									penalty.put(i, girCount);
								}							
								int pen = step.getPutts();
								if (pen == -1) {
									putts.put(i, JSONObject.NULL);
								} else {
									putts.put(i, pen);
								}							
								played.put(i, step.getPlayed());
								
							} catch (JSONException e) {
								e.printStackTrace();
							} 
						}
						swingsObj.put("fir", fir);					
						swingsObj.put("scores", scores);
						swingsObj.put("penalty", penalty);
						swingsObj.put("played", played);
						swingsObj.put("putts", putts);

						// Only complete scorecard objects are added to the output array.
						jsonArray.put(swingsObj);
					}
				}
			}
				
		}	
		
		jsonObject.put("scorecards", jsonArray);
		
		return jsonObject;
	}

}
