/*
 * Shows one club's detail screen. onCreate binds the layout, then starts a background load for the
 * "clubId" intent extra, and showClub fills the text, ratings, attribute icons and map marker and
 * starts a weather lookup. gotWeatherInfo either shows the weather or retries once by place name.
 * The review, news and event tabs load on first selection and page further through footer Load
 * More buttons. The touch callbacks switch the sliding menu's touch mode so the gallery pager can
 * take horizontal drags. The club shown is kept in the static ApiConfig.selectedShortClub, which
 * later clicks read, and one progressDialog field is reused by every load.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.tormezo.R;
import com.tormezo.adapters.GalleryPagerAdapter;
import com.tormezo.app.AppFonts;
import com.tormezo.helpusscreen.IncludesDialog;
import com.tormezo.model.CourseReview;
import com.tormezo.model.Event;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model.Post;
import com.tormezo.model.ShortClub;
import com.tormezo.model2.CourseFeature;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.model2.WeatherIcon;
import com.tormezo.pushnotifications.PushState;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;
import com.tormezo.utils.WorkaroundMapFragment;
import com.tormezo.widget.ClubClickListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;
import java.util.Locale;

import zh.wang.android.apis.yweathergetter4a.WeatherInfo;
import zh.wang.android.apis.yweathergetter4a.YahooWeather;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherExceptionListener;
import zh.wang.android.apis.yweathergetter4a.YahooWeatherInfoListener;

/**
 * Club detail screen. The weather lookup's listeners are implemented at the bottom of the class.
 */
public class ClubActivity extends BaseSlidingMenuActivity implements
ViewPager.OnPageChangeListener, View.OnClickListener, View.OnTouchListener,
AdapterView.OnItemClickListener, YahooWeatherInfoListener, YahooWeatherExceptionListener, ClubClickListener
{
	/**
	 * Alias of this activity, passed where dialogs, toasts and helper calls need a Context.
	 */
	final Context context = this;
	private TextView courseTitleTv;
	private TextView phoneTv;
	private TextView addressTv;
	private TextView websiteTv;
	private TextView aboutTv;
	private TextView websiteTitleTv;
	private TextView phoneTitleTv;
	private TextView overallRatingTv;
	private TextView outOfFiveTv;
	private TextView courseConditionTv;
	private TextView staffTv;
	private TextView valueTv;
	private TextView courseInfoTv;
	private TextView totalRatingTv;
	private ImageView clubImage;
	private Button writeReviewButton;
	private Button favorButton;
	private Button bookTeeTimeButton;
	private RatingBar courseConditionRatingBar;
	private RatingBar staffRatingBar;
	private RatingBar valueRatingBar;
	private RatingBar overallRatingBar;
	private RatingBar totalRatingBar;
	private WebView weatherWebView;
	private TextView headerTv;
	ScrollView scrollView;
	private FrameLayout reviewFrame;
	private ImageView weatherIcon;
	private TextView weatherTv;
	private ImageView postWallButton;
	private TextView clubWallTv;

	ViewPager pagerView;
	GalleryPagerAdapter pagerAdapter;
	LinearLayout galleryLayout;
	ListView reviewListView;

	ListView newsListView;
	ListView eventListView;
	int pageIndex = 1;

	Button newsLoadMoreButton;
	Button reviewLoadMoreButton;
	Button eventLoadMoreButton;
	ProgressBar loadingBar;

	/**
	 * These lists stay null until their tab is first selected, and onTabSelected uses null to mean
	 * "not fetched yet, start a task".
	 */
	List<Event> events;
	List<Post> news;
	List<CourseReview> reviews;
	private String clubName;
	private String clubAddress;
	/**
	 * Every load replaces this single field with a new dialog, so it always refers to the most
	 * recently shown one.
	 */
	ProgressDialog progressDialog;

	/**
	 * Ids for the three Load More buttons built in code, so the switch in onClick can tell them
	 * apart from views inflated from the layout.
	 */
	private final int newsMoreId = 1;
	private final int reviewMoreId = 2;
	private final int eventMoreId = 3;

	/**
	 * These start false, and onClick clears a flag before it starts a task, so tapping Load More
	 * again while a page is loading starts no second task.
	 */
	boolean newsHasMore = false;
	boolean reviewsHasMore = false;
	boolean eventsHasMore = false;
	/**
	 * A single lookup object serves both the coordinate search and the place-name search. Its
	 * exception listener is attached in onCreate and onResume and detached in onPause.
	 */
	private YahooWeather locationFinder = YahooWeather.getInstance(5000, 5000, true);

	/**
	 * While this is false, selecting tab 1 starts the gallery task.
	 */
	boolean infoLoaded = false;
	String clubId;

	int selectedTab = 1;
	int menuMode = 1;

	private WorkaroundMapFragment mapFragment;
	private com.google.android.gms.maps.GoogleMap googleMap;

	/**
	 * Builds the three footer buttons with this activity as their click listener, plus one small
	 * spinner. All three lists share the spinner as their footer while a page is loading.
	 */
	private void createLoadMoreButtons()
	{
		loadingBar = new ProgressBar(this, null,
				android.R.attr.progressBarStyleSmall);

		// news load more
		newsLoadMoreButton = new Button(this);
		newsLoadMoreButton.setId(newsMoreId);
		newsLoadMoreButton.setText("Load More");
		newsLoadMoreButton.setOnClickListener(this);

		// review load more
		reviewLoadMoreButton = new Button(this);
		reviewLoadMoreButton.setId(reviewMoreId);
		reviewLoadMoreButton.setText("Load More");
		reviewLoadMoreButton.setOnClickListener(this);

		// event load more
		eventLoadMoreButton = new Button(this);
		eventLoadMoreButton.setId(eventMoreId);
		eventLoadMoreButton.setText("Load More");
		eventLoadMoreButton.setOnClickListener(this);
	}

	/**
	 * Fills the screen from a loaded club. It also stores the club in ApiConfig.selectedShortClub,
	 * which the address, website and booking clicks read later, so this must run before those
	 * views can be used. It relies on bindViews having already set googleMap.
	 */
	void showClub(ShortClub club)
	{
		ApiConfig.selectedShortClub = club;

		// booking button
		if (club.isTeeTimesAvailable())
		{
			bookTeeTimeButton.setVisibility(View.VISIBLE);
		}
		else
		{
			bookTeeTimeButton.setVisibility(View.GONE);
		}

		// The raw name is kept for the review and wall screens opened from onClick, while the
		// title shows it in upper case.
		clubName = club.getName();
		courseTitleTv.setText(clubName.toUpperCase());

		// favorite button
		if (club.getFavoriteClub() == 0)
		{
			favorButton.setBackgroundResource(R.drawable.add);
		}
		else
		{
			favorButton.setBackgroundResource(R.drawable.minus);
		}

		// phone
		if (GolfHelper.isNotEmpty(club.getPhoneNumber()))
		{
			// Html.fromHtml turns markup and entities into plain styled text, and the underline
			// over its full length makes the number look tappable. Taps are handled in
			// clickHandler's tv_phone branch.
			SpannableString spannable = new SpannableString(
					Html.fromHtml(club.getPhoneNumber()));
			spannable
			.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
			phoneTv.setText(spannable);
		}
		// addr
		clubAddress = club.getAddress();
		if (GolfHelper.isNotEmpty(club.getAddress()))
		{
			addressTv.setMovementMethod(LinkMovementMethod.getInstance());
			SpannableString spannable = new SpannableString(
					Html.fromHtml(club.getAddress()));
			spannable
			.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);

			addressTv.setText(spannable);
		}
		// web
		if (GolfHelper.isNotEmpty(club.getWebsite()))
		{
			// The literal text "null" counts as no website, so the link and its title are both
			// hidden. An empty website matches neither branch and leaves the views as laid out.
			if (!club.getWebsite().equals("null")) {
				SpannableString spannable = new SpannableString(
						Html.fromHtml(club.getWebsite()));
				spannable.setSpan(new UnderlineSpan(), 0,
						spannable.length(), 0);
				websiteTv.setText(spannable);
			}else {
				websiteTv.setVisibility(View.GONE);
				TextView webtitle = (TextView) findViewById(R.id.tv_websiteTitle);
				webtitle.setVisibility(View.GONE);
			}
		}
		// about
		aboutTv.setText(Html.fromHtml(club.getDescription()));

		// image
		String clubimg = club.getImageName();
		// The image is loaded and made clickable only when an image name exists. The URL has the
		// form path + "/" + the 600 prefix + the URL-encoded name.
		if(clubimg != null && clubimg.length()>0)
		{
			String prefix = club.getImagePath();
			String url = prefix + "/"+ ImagePrefix.PREFIX_600.getPrefix()+GolfHelper.urlEncode(club.getImageName());
			Log.d("clubactivity url:-",url);
			AQuery imageLoader = new AQuery(clubImage);
			imageLoader.hardwareAccelerated11();
			imageLoader.id(clubImage).image(url,false,true,0,0,new ClubImageListener(this));	

			// set click for clubImage
			bindMapClick(clubimg, prefix);
		}

		// attributes
		LinearLayout clubAttributes = (LinearLayout) findViewById(R.id.ll_clubattributes);
		// A null, empty or literal "null" attribute string adds no icons. Otherwise each parsed
		// feature adds one wrap-content icon with 1px side margins and 2px top and bottom margins.
		if(club.getAttributeString()!=null && club.getAttributeString().length()>0 && !club.getAttributeString().equals("null")){
			CourseFeature[] attrs = CourseFeature.parseList(club
					.getAttributeString());
			for (CourseFeature attr : attrs)
			{
				ImageView attrIcon = new ImageView(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(1, 2, 1, 2);
				attrIcon.setLayoutParams(params);
				attrIcon.setBackgroundResource(attr.getIconRes());
				clubAttributes.addView(attrIcon);
			}
		}
		// Tapping the attribute strip opens IncludesDialog through onClick.
		clubAttributes.setOnClickListener(this);
		// ////show rating bar and comment
		if (club.getReviewCount() != 0)
		{
			overallRatingBar.setRating((float) GolfHelper
					.scaleHandicap(club.getOverallRating()));
			valueRatingBar.setRating((float) GolfHelper.scaleHandicap(club
					.getValueRating()));
			staffRatingBar.setRating((float) GolfHelper.scaleHandicap(club
					.getStaffFriendlinessRating()));
			courseConditionRatingBar.setRating((float) GolfHelper
					.scaleHandicap(club.getCourseConditionRating()));
			totalRatingTv.setText(Double.toString(GolfHelper.scaleHandicap(club
					.getOverallRating())));
			totalRatingBar.setRating((float) GolfHelper.scaleHandicap(club
					.getOverallRating()));
		}
		else
		// hide rating bar and comment
		{
			totalRatingBar.setVisibility(View.INVISIBLE);
			reviewFrame.setVisibility(View.GONE);
		}

		// Centres the map at zoom 10 on the club and adds a marker with the name as title and the
		// address as snippet. Tapping the marker's info window goes to MapInfoClickListener.
		googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(club.getLatitude(),
				club.getLongitude()), 10.0F));
		googleMap.addMarker(new MarkerOptions().title(club.getName())
				.snippet(club.getAddress()).position(new LatLng(club.getLatitude(), club.getLongitude()))
				.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory
						.fromResource(R.drawable.map_point)));
		googleMap.setOnInfoWindowClickListener(new MapInfoClickListener(this));

		// The coordinates are passed as decimal strings, and the result comes back to
		// gotWeatherInfo.
		locateByGps(Double.toString(club.getLatitude()),
				Double.toString(club.getLongitude()));

	}

	/**
	 * Attaches the click behaviour to the club picture, handing the listener the image name and
	 * path.
	 */
	private void bindMapClick(String clubimg, String prefix)
	{
		clubImage.setOnClickListener(new ClubImageClickListener(this, clubimg, prefix));
	}

	// //////////////favor//////////////////
	// /////////////////////////////////
	void showFavoriteResult(String result)
	{
		if (result != null && result.length() != 0)
		{
			if (result.equals("added"))
			{
				Toast.makeText(context, getString(R.string.club_favorite_add), Toast.LENGTH_SHORT).show();
				favorButton.setBackgroundResource(R.drawable.minus);
			}
			else
			{
				Toast.makeText(context, getString(R.string.club_favorite_minus), Toast.LENGTH_SHORT).show();
				favorButton.setBackgroundResource(R.drawable.add);
			}
		}
		else
		{
			Toast.makeText(this, R.string.error_connect, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Icon download is off in GPS mode but on in place-name mode. Both searches report to this
	 * activity's gotWeatherInfo.
	 */
	private void locateByGps(String lat, String lon)
	{
		locationFinder.setNeedDownloadIcons(false);
		locationFinder.setSearchMode(YahooWeather.SEARCH_MODE.GPS);
		locationFinder.queryYahooWeatherByLatLon(getApplicationContext(), lat, lon, this);
	}

	private void searchPlace(String name)
	{
		locateByPlaceName(name);
	}

	private void locateByPlaceName(String name)
	{
		locationFinder.setNeedDownloadIcons(true);
		locationFinder.setSearchMode(YahooWeather.SEARCH_MODE.PLACE_NAME);
		locationFinder.queryYahooWeatherByPlaceName(getApplicationContext(), name, this);
	}

	/**
	 * Clears PushState.state, then shows the loading dialog and starts ClubLoadTask with the id
	 * from the intent. If the extra was missing, clubId is null and is passed on as null.
	 */
	private void loadClub()
	{ 
		PushState.state=0;
		progressDialog = ProgressDialog.show(this, "",
				getString(R.string.general_loading), true);
		ClubLoadTask clubLoadTask = new ClubLoadTask(this);

		clubLoadTask.execute(new String[] { clubId });
	}


	/**
	 * Must run after setContentView, because every lookup here searches the inflated layout. It
	 * ends with setupMap so that googleMap exists before showClub uses it.
	 */
	private synchronized void bindViews()
	{
		writeReviewButton = (Button) findViewById(R.id.writeReviewImageBtn);

		// info
		phoneTv = (TextView) findViewById(R.id.tv_phone);
		addressTv = (TextView) findViewById(R.id.tv_address);
		websiteTv = (TextView) findViewById(R.id.tv_website);
		aboutTv = (TextView) findViewById(R.id.tv_about);
		courseTitleTv = (TextView) findViewById(R.id.tv_coursetitle);
		websiteTitleTv = (TextView) findViewById(R.id.tv_websiteTitle);
		phoneTitleTv = (TextView) findViewById(R.id.tv_phoneTitle);
		overallRatingTv = (TextView) findViewById(R.id.overallratingTV);
		outOfFiveTv = (TextView) findViewById(R.id.outoffiveTV);
		courseConditionTv = (TextView) findViewById(R.id.courseConditionTV);
		staffTv = (TextView) findViewById(R.id.staffTV);
		valueTv = (TextView) findViewById(R.id.valueTV);
		courseInfoTv = (TextView) findViewById(R.id.courseInfoTV);
		headerTv = (TextView) findViewById(R.id.textview_title);
		weatherTv = (TextView) findViewById(R.id.weatherTV);
		totalRatingTv = (TextView) findViewById(R.id.totalRatingTV);
		clubWallTv = (TextView) findViewById(R.id.clubWallTV);

		postWallButton = (ImageView) findViewById(R.id.postGolferWallBtn);
		favorButton = (Button) findViewById(R.id.ll_course_button2);
		bookTeeTimeButton = (Button) findViewById(R.id.btn_bookteetimeByClub);
		clubImage = (ImageView) findViewById(R.id.iv_clubimage);
		galleryLayout = (LinearLayout) findViewById(R.id.galleryLinearLayout);
		weatherIcon = (ImageView) findViewById(R.id.imageview_weather_info_0);

		// rating bar
		courseConditionRatingBar = (RatingBar) findViewById(R.id.courseConditionRatingBar);
		staffRatingBar = (RatingBar) findViewById(R.id.staffFriendlinessRatingBar);
		valueRatingBar = (RatingBar) findViewById(R.id.valueRatingBar);
		overallRatingBar = (RatingBar) findViewById(R.id.overallRatingBar);
		totalRatingBar = (RatingBar) findViewById(R.id.ratingBar1);

		reviewListView = (ListView) findViewById(R.id.reviewClubListView);
		newsListView = (ListView) findViewById(R.id.newsListView);

		eventListView = (ListView) findViewById(R.id.eventListView);
		pagerView = (ViewPager) findViewById(R.id.pagerClub);
		weatherWebView = (WebView) findViewById(R.id.progressBarWeatherShowWait);
		// The web view shows a bundled loading page until showWeatherPanel hides it.
		weatherWebView.loadUrl("file:///android_asset/loadmoredata.html");
		reviewFrame = (FrameLayout) findViewById(R.id.clubreviewFrameLayout);
		scrollView = (ScrollView) findViewById(R.id.scoreviewClubInfo);

		bookTeeTimeButton.setOnClickListener(this);
		writeReviewButton.setOnClickListener(this);
		newsListView.setOnItemClickListener(this);
		eventListView.setOnItemClickListener(this);
		// Touches on the pager and the scroll view both go to onTouch, which adjusts the sliding
		// menu and scroll interception.
		pagerView.setOnTouchListener(this);
		pagerView.setOnPageChangeListener(this);
		scrollView.setOnTouchListener(this);
		clubWallTv.setOnClickListener(this);
		postWallButton.setOnClickListener(this);
		//setting map
		setupMap();
	}

	/**
	 * Takes the map from the fragment declared in the layout and gives the fragment a
	 * ClubInterceptListener.
	 */
	private void setupMap() {

		mapFragment = (WorkaroundMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		googleMap = mapFragment.getMap();
		mapFragment.setListener(new ClubInterceptListener(this));
	}

	/**
	 * Dereferences the views found in bindViews, so it must run after that.
	 */
	private void applyTypefaces() {
		courseTitleTv.setTypeface(AppFonts.arialBold);
		phoneTitleTv.setTypeface(AppFonts.arialBold);
		websiteTitleTv.setTypeface(AppFonts.arialBold);
		phoneTv.setTypeface(AppFonts.stark);
		websiteTv.setTypeface(AppFonts.stark);
		totalRatingTv.setTypeface(AppFonts.arialBold);
		overallRatingTv.setTypeface(AppFonts.arialBold);
		outOfFiveTv.setTypeface(AppFonts.arialBold);
		courseConditionTv.setTypeface(AppFonts.arialBold);
		staffTv.setTypeface(AppFonts.arialBold);
		valueTv.setTypeface(AppFonts.arialBold);
		courseInfoTv.setTypeface(AppFonts.arialBold);
		aboutTv.setTypeface(AppFonts.stark);
		weatherTv.setTypeface(AppFonts.stark);
		clubWallTv.setTypeface(AppFonts.telegrafico);
	}

	/**
	 * Shows the loading dialog and starts ClubTitleTask for the favourite change.
	 */
	private void toggleFavorite() {
		progressDialog = ProgressDialog.show(this, "",
				getString(R.string.general_loading), true);
		new ClubTitleTask(this).execute();
	}

	/**
	 * Swaps the loading web view for the location header, icon and temperature. Only
	 * gotWeatherInfo calls it, and only with non-null data.
	 */
	private void showWeatherPanel() {
		weatherWebView.setVisibility(View.GONE);
		headerTv.setVisibility(View.VISIBLE);
		weatherIcon.setVisibility(View.VISIBLE);
		weatherTv.setVisibility(View.VISIBLE);
	}
	// ////////Interface////////////////
	// ///////////////////////////
	@Override
	public void onPageSelected(int paramInt)
	{
		// touch mode 1 = full screen, 2 = none
		if(paramInt==ViewPager.SCROLL_STATE_IDLE){
			getSlidingMenu().setTouchModeAbove(1);
		}else{
			getSlidingMenu().setTouchModeAbove(2);
		}

	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
	{

	}

	/**
	 * Tab numbers: 6 is reviews, 4 is news, 5 is events and 1 is info with gallery. Example: the
	 * first tap on tab 4 finds news null and starts ClubNewsTask. A later tap, once news is set,
	 * only calls refreshScroll. Tab 1 loads only while infoLoaded is false, and other numbers do
	 * nothing.
	 */
	@Override
	public void onTabSelected(int paramInt)
	{
		if(paramInt==6){
			if(reviews==null){
				progressDialog = ProgressDialog.show(context, "",
						getString(R.string.general_loading));
				new ClubReviewsTask(this).execute();
			}else {
				refreshScroll();
			}
		}else if(paramInt==4){
			if(news==null){
				progressDialog = ProgressDialog.show(context, "",
						getString(R.string.general_loading));
				new ClubNewsTask(this).execute();
			}else {
				refreshScroll();
			}
		}else if(paramInt==5){
			if(events==null){
				progressDialog = ProgressDialog.show(context, "",
						getString(R.string.general_loading));
				new ClubEventsTask(this).execute();
			}else {
				refreshScroll();
			}
		}else if(paramInt==1&&!infoLoaded){
			progressDialog = ProgressDialog.show(context, "",
					getString(R.string.general_loading));
			new ClubGalleryTask(this).execute();
		}
	}

	@Override
	public void clickHandler
	(View paramView)
	{

		//favor
		if(paramView.getId()==R.id.ll_course_button2){
			// The "showDialog" extra defaults to true. When it is true and the user is not logged
			// in, a LoginDialog tagged "favorClub" is shown. When it is false, the login check is
			// skipped and the favourite toggles directly.
			if(getIntent().getBooleanExtra("showDialog", true)){
				if(!ApiConfig.isLoggedIn(context)){
					new LoginDialog(this, "favorClub", clubId).show();
				}else {
					toggleFavorite();
				}
			}else {
				toggleFavorite();

			}
		}else if(paramView.getId()==R.id.tv_address){
			// Locale.US keeps a dot as the decimal separator whatever the device locale is.
			// Example: 51.5 and -0.12 give "geo:51.500000,-0.120000".
			String uri = String.format(Locale.US, "geo:%f,%f", ApiConfig.selectedShortClub.getLatitude(), ApiConfig.selectedShortClub.getLongitude()); 
			startActivity(new Intent(android.content.Intent.ACTION_VIEW,
					Uri.parse(uri))); 
		}else if(paramView.getId()==R.id.tv_phone){
			// Text such as "Phone: 555 1234" dials what follows the colon; text without one dials
			// it all.
			String number = phoneTv.getText().toString();
			// indexOf returns -1 when there is no colon, so substring(0) keeps the whole text.
			int index = number.indexOf(":");
			Intent callIntent = new Intent(Intent.ACTION_DIAL);
			callIntent.setData(Uri.parse("tel:" +number.substring(index+1).trim()));
			startActivity(callIntent);
		}else if(paramView.getId() == R.id.tv_website)
		{
			String url = ApiConfig.selectedShortClub.getWebsite();
			if (url.length() > 0)
			{
				if (url.indexOf("http://") != 0 && url.indexOf("https://") != 0)
				{
					url = "http://" + url;
				}

				startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
			}
		} else if (paramView.getTag() != null) {
			// The section tabs carry their number as tag.
			onTabSelected(Integer.parseInt(paramView.getTag().toString()));
		} else {
			// Views not handled above fall through to the base sliding-menu activity.
			super.clickHandler(paramView);
		}
	}

	public void refreshScroll()
	{
		// ClubScrollRunnable runs later on the UI thread, after the current event has been
		// handled.
		scrollView.post(new ClubScrollRunnable(this));

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onClick(View v)
	{
		// Each Load More case follows the same steps: clear its flag, replace the button footer
		// with the shared spinner, then start the page task.
		switch (v.getId())
		{
		case newsMoreId:
			if (newsHasMore)
			{
				newsHasMore = false;
				newsListView.removeFooterView(newsLoadMoreButton);
				// The false flag makes the spinner footer unselectable, so taps on it never reach
				// onItemClick.
				newsListView.addFooterView(loadingBar, null, false);

				ClubNewsTask newsTask = new ClubNewsTask(this);
				newsTask.execute();

			}
			break;
		case reviewMoreId:
			// review load more
			if (reviewsHasMore)
			{
				reviewsHasMore = false;

				reviewListView.removeFooterView(reviewLoadMoreButton);
				reviewListView.addFooterView(loadingBar, null, false);

				ClubReviewsTask reviewTask = new ClubReviewsTask(
						this);
				reviewTask.execute();
			}
			break;
		case eventMoreId:
			// event load more
			if (eventsHasMore)
			{
				eventsHasMore = false;

				eventListView.removeFooterView(eventLoadMoreButton);
				eventListView.addFooterView(loadingBar, null, false);

				ClubEventsTask eventTask = new ClubEventsTask(this);
				eventTask.execute();
			}
			break;
		case R.id.writeReviewImageBtn:
			// write your review
			GolfHelper.openWriteReview(context, clubId, clubName, false,
					new CourseReview());
			break;
		case R.id.btn_bookteetimeByClub:
			// Booking uses the id of the stored club rather than the clubId extra.
			GolfHelper.openDateTime(context, ApiConfig.selectedShortClub.getClubId(), 0);
			break;
		case R.id.clubWallTV:
			GolfHelper.openClubWall(context, clubId, clubName);

			break;
		case R.id.postGolferWallBtn:
			GolfHelper.openGolferWallPostWithFid(this, clubId, clubName, "");
			break;
		case R.id.ll_clubattributes:
			IncludesDialog dialog = new IncludesDialog(this, 1);
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		// Order matters here: the layout must exist before bindViews, and bindViews must set up
		// the map before loadClub's result reaches showClub. The screen size is stored in
		// ServerApi statics for other code to read.
		super.onCreate(paramBundle);

		/* bugsense register start */
		com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber)); 
		/* bugsense register end */

		setContentView(R.layout.clubinfodetail);

		new AQuery(this).hardwareAccelerated11();
		TextView headerTextView = (TextView) findViewById(R.id.tv_header);
		headerTextView.setText(R.string.course);

		// The club to show comes only from this extra.
		clubId = getIntent().getStringExtra("clubId");
		ServerApi.screenWidth = LayoutUtils.getScreenWidth(context);
		ServerApi.screenHeight = LayoutUtils.getScreenHeight(context);

		bindViews();
		loadClub();
		createLoadMoreButtons();
		applyTypefaces();
		locationFinder.setExceptionListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong)
	{
		// The row position is used directly as the list index. Example: the third row opens
		// news.get(2). The empty-list checks keep a tap from indexing into null or an empty list.
		switch (paramAdapterView.getId())
		{
		case R.id.newsListView:
			if (news != null && news.size() > 0)
			{
				NewsPopupDialog contectDialog = new NewsPopupDialog(context, news.get(paramInt).getCreatedDate(), news.get(paramInt).getContentText(), news.get(paramInt).getImageNames(), news.get(paramInt).getImagePath());
				contectDialog.setCanceledOnTouchOutside(true);
				contectDialog.show();
			}
			break;

		case R.id.eventListView:
			if (events != null && events.size() > 0)
			{
				Event event = events.get(paramInt);
				EventPopupDialog contectDialog = new EventPopupDialog(context, event.getEventDate(), event.getEndDate(), event.getTitleText(), event.getAddress(), event.getEventTime(), event.getEndTime(), event.getContentText());
				contectDialog.setCanceledOnTouchOutside(true);
				contectDialog.show();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onNewIntent(Intent intent)
	{
		// Instead of rebinding this screen, it opens the club again with the new id and finishes
		// this instance, so only one club screen stays open.
		super.onNewIntent(intent);
		clubId = intent.getStringExtra("clubId");
		System.out.println("onNewIntent = "+clubId);
		GolfHelper.openClub(context, clubId);
		finish();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// While the activity is paused, lookup errors have no listener. onResume attaches it
		// again.
		locationFinder.setExceptionListener(null);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		locationFinder.setExceptionListener(this);
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Pager touches stop the scroll view from intercepting them and turn off menu swipes, so
		// horizontal drags reach the gallery.
		if(v.getId()==R.id.pagerClub){
			scrollView.requestDisallowInterceptTouchEvent(true);
			getSlidingMenu().setTouchModeAbove(2);
		}else if(v.getId()==R.id.scoreviewClubInfo){
			// Only touches on the scroll view that are neither MOVE nor UP, such as DOWN, turn
			// menu swipes back on.
			if(v.getId()!=R.id.pagerClub&&event.getAction()!=MotionEvent.ACTION_MOVE&&event.getAction()!=MotionEvent.ACTION_UP){
				getSlidingMenu().setTouchModeAbove(1);
			}
		}
		// Returning false leaves each event to the view's own handling.
		return false;
	}

	@Override
	public void gotWeatherInfo(WeatherInfo data)
	{
		// A null result first triggers a place-name search with the club address. Clearing
		// clubAddress means a second null result ends the retries.
		if(data!=null){
			showWeatherPanel();
			headerTv.setText(data.getLocationCity()+", \n"+data.getLocationCountry());
			weatherTv.setText(data.getCurrentTemp()+"\u00ba");  
			int weatherCode = data.getCurrentCode();
			try {  
				// A code with no matching icon is caught and logged, and the icon keeps whatever
				// image it already had.
				weatherIcon.setImageResource(WeatherIcon.fromCode(weatherCode).getIconRes());
			} catch (Exception e) {
				Log.e("ClubActivity", "We have not icons for that code. Please check in WeatherAttributes Enum");
			}
		}else if (clubAddress != null) {
			// No data from the coordinate lookup, so retry once by place name using the club address.
			searchPlace(clubAddress);
			clubAddress = null;
		}
	}

	@Override
	public void onPageScrollStateChanged(int paramInt)
	{

	}

	/**
	 * Connection failures are ignored, so the loading web view stays visible.
	 */
	@Override
	public void onFailConnection(Exception paramException)
	{

	}

	/**
	 * Parsing failures are ignored in the same way.
	 */
	@Override
	public void onFailParsing(Exception paramException)
	{

	}
}
