/*
 * Shows one friend's profile, filled from the FriendProfile in friendModel. When the intent
 * carries that object, onCreate calls initViews right away; when "LoadDataByAPI" is true it only
 * shows the loading bar and starts LoadFriendTask with the "fid" extra. initViews looks up the
 * views, wires this class as click and touch listener, and runs the bind steps, which all read
 * friendModel, so friendModel must be set before it runs. Section tabs start the gallery or review
 * tasks, or open the user wall. The status button starts one of three friend-request tasks based
 * on friendStatus, and back hands friendStatus and listIndex to the caller.
 */
package com.tormezo.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.crashreport.session.CrashReportHandler;
import com.tormezo.R;
import com.tormezo.adapters.EquipmentListAdapter;
import com.tormezo.adapters.GolferGalleryPagerAdapter;
import com.tormezo.app.AppFonts;
import com.tormezo.helpusscreen.IncludesDialog;
import com.tormezo.model.Equipment;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model.FriendProfile;
import com.tormezo.model2.FriendType;
import com.tormezo.model2.ImagePrefix;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.widget.ClubClickListener;

import java.util.List;

/**
 * Shows one friend's profile. It is built from the FriendProfile passed as "myFrndObject", or, when
 * "LoadDataByAPI" is true, loaded through LoadFriendTask while a loading bar is shown. On back it
 * returns the friend status and the list index to the caller.
 */
@SuppressLint("ClickableViewAccessibility")
public class MyFriendDetailsActivity extends BaseSlidingMenuActivity implements View.OnClickListener,
        View.OnTouchListener, ClubClickListener {
    /**
     * Adapter for the club gallery pager; this file declares it but never reads or assigns it.
     */
    GolferGalleryPagerAdapter friendAdapter;
    ViewPager clubPager;
    RelativeLayout galleryLayout;

    ProgressBar galleryProgressBar;
    private ListView equipmentListView;
    private TextView emptyEquipmentText;
    ProgressBar eventListProgressBar;
    ScrollView scrollView;

    private TextView infoLabel1;
    private TextView infoLabel2;
    private TextView infoLabel3;
    private TextView infoLabel4;
    private TextView infoLabel5;
    private TextView infoLabel6;
    private TextView infoLabel7;
    private TextView schoolText;
    private TextView postalCodeText;
    private TextView provinceText;
    private TextView occupationText;
    private TextView sexText;
    private TextView facebookLinkText;
    private TextView golferAverageText;
    /**
     * contentFrame and loadingBar are looked up only on the LoadDataByAPI path in onCreate, so
     * showLoading and hideLoading depend on that path having run first.
     */
    private FrameLayout contentFrame;
    private LinearLayout loadingBar;


    /**
     * Holds the badge views that addBadges adds; a tap on it opens the includes dialog through
     * onClick.
     */
    private LinearLayout galleryContainer;

    ProgressBar friendStatusProgressBar;
    /**
     * Numeric friend relation parsed from friendModel.getMisc(); onClick maps 1, 2 and 5 to tasks,
     * and onBackPressed returns it as "changeStatusCode".
     */
    int friendStatus;
    /**
     * Position of this friend in the caller's list, from the "indexNo" extra, or -1 when the extra
     * is missing; it is echoed back unchanged on back.
     */
    private int listIndex;
    private TextView nameText;
    private TextView countryText;
    private TextView handicapText;
    private TextView statusText;
    private ImageView profileImage;
    FriendProfile friendModel;
    private Button totalFriendCountButton;
    Button friendStatusButton;

    Context context = this;
    /**
     * Together with eventsLoaded, this stops onTabSelected from starting a task for tab 1 or tab 2
     * while the flag is true.
     */
    boolean galleryLoaded = false;
    boolean eventsLoaded = false;

    private TextView aboutText;
    /**
     * Starts as true, so onBackPressed sets a result even if markResultChanged is never called.
     */
    private boolean resultChanged = true;

    // method to set image click listener
    private void setImageClickListener(String imgName, String imgPath) {
        // ImageClickListener gets the raw image name and path, not the full URL that loadAvatar
        // builds.
        profileImage.setOnClickListener(new ImageClickListener(this, imgName, imgPath));

    }

    final void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run after setContentView and after friendModel is set, because the bind calls at the
     * end read both the views and the model.
     */
    final void initViews() {
        friendStatusProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        galleryContainer = (LinearLayout) findViewById(R.id.mygallery);
        galleryProgressBar = (ProgressBar) findViewById(R.id.galleryLoadingProgressBar);
        eventListProgressBar = (ProgressBar) findViewById(R.id.eventListLoadingProgressBar);
        emptyEquipmentText = (TextView) findViewById(R.id.emptyEquipmentTV);
        nameText = (TextView) findViewById(R.id.myfrndName);
        countryText = (TextView) findViewById(R.id.countryTV);
        handicapText = (TextView) findViewById(R.id.handicapTV);
        statusText = (TextView) findViewById(R.id.statusTV);
        profileImage = (ImageView) findViewById(R.id.myfrndImageView);
        aboutText = (TextView) findViewById(R.id.tv_about);
        clubPager = (ViewPager) findViewById(R.id.pagerClub);
        galleryLayout = (RelativeLayout) findViewById(R.id.galleryRelativeLayout);
        equipmentListView = (ListView) findViewById(R.id.equipmentListView);
        scrollView = (ScrollView) findViewById(R.id.myfrndScrollView);
        totalFriendCountButton = (Button) findViewById(R.id.totalFrndCountBtn);
        friendStatusButton = (Button) findViewById(R.id.friendStatusBtn);

        galleryContainer.setOnClickListener(this);
        totalFriendCountButton.setOnClickListener(this);
        friendStatusButton.setOnClickListener(this);
        // The equipment list, the scroll view and the pager all send touches to onTouch, which
        // settles which of the nested scrolling views gets each gesture.
        equipmentListView.setOnTouchListener(this);
        scrollView.setOnTouchListener(this);

        clubPager.setOnTouchListener(this);

        infoLabel1 = (TextView) findViewById(R.id.textView1);
        infoLabel2 = (TextView) findViewById(R.id.textView2);
        infoLabel3 = (TextView) findViewById(R.id.textView3);
        infoLabel4 = (TextView) findViewById(R.id.textView4);
        infoLabel5 = (TextView) findViewById(R.id.textView5);
        infoLabel6 = (TextView) findViewById(R.id.textView6);
        infoLabel7 = (TextView) findViewById(R.id.textView7);
        schoolText = (TextView) findViewById(R.id.schoolTV);
        postalCodeText = (TextView) findViewById(R.id.postalCodeTV);
        provinceText = (TextView) findViewById(R.id.provinceTV);
        occupationText = (TextView) findViewById(R.id.occupationTV);
        sexText = (TextView) findViewById(R.id.sexNameTV);
        facebookLinkText = (TextView) findViewById(R.id.facebookLinkTV);
        golferAverageText = (TextView) findViewById(R.id.golferAverageTV);

        // Binding runs after every findViewById above, since each bind step writes into fields set
        // here.
        bindFriendInfo();
        bindAbout();
        applyTypeface();
        bindProfileFields();

    }

    /**
     * Each of the seven fields shows its value, or the "not available" string when the value is
     * null or only whitespace. For example, a school of "   " trims to "" and shows the fallback.
     */
    private void bindProfileFields() {
        String schoolName = friendModel.getSchool();
        String postalCode = friendModel.getPostalCode();
        String provienceName = friendModel.getProvince();
        String occupationName = friendModel.getOccupation();
        String sexName = friendModel.getSex();
        String facebookLink = friendModel.getFacebookLink();
        String avnInputText = friendModel.getGolfAverage();

        if (schoolName != null && !schoolName.trim().equals("")) {
            schoolText.setText(schoolName);
        } else {
            schoolText.setText(R.string.general_notavailable);
        }
        if (postalCode != null && !postalCode.trim().equals("")) {
            postalCodeText.setText(postalCode);
        } else {
            postalCodeText.setText(R.string.general_notavailable);
        }
        if (provienceName != null && !provienceName.trim().equals("")) {
            provinceText.setText(provienceName);
        } else {
            provinceText.setText(R.string.general_notavailable);
        }
        if (occupationName != null && !occupationName.trim().equals("")) {
            occupationText.setText(occupationName);
        } else {
            occupationText.setText(R.string.general_notavailable);
        }
        if (sexName != null && !sexName.trim().equals("")) {
            sexText.setText(sexName);
        } else {
            sexText.setText(R.string.general_notavailable);
        }
        if (facebookLink != null && !facebookLink.trim().equals("")) {
            facebookLinkText.setText(facebookLink);
        } else {
            facebookLinkText.setText(R.string.general_notavailable);
        }
        if (avnInputText != null && !avnInputText.trim().equals("")) {
            golferAverageText.setText(avnInputText);
        } else {
            golferAverageText.setText(R.string.general_notavailable);
        }

    }

    // method to apply the font style
    private void applyTypeface() {
        aboutText.setTypeface(AppFonts.stark);
        infoLabel1.setTypeface(AppFonts.stark);
        infoLabel2.setTypeface(AppFonts.stark);
        infoLabel3.setTypeface(AppFonts.stark);
        infoLabel4.setTypeface(AppFonts.stark);
        infoLabel5.setTypeface(AppFonts.stark);
        infoLabel6.setTypeface(AppFonts.stark);
        infoLabel7.setTypeface(AppFonts.stark);
        schoolText.setTypeface(AppFonts.stark);
        postalCodeText.setTypeface(AppFonts.stark);
        provinceText.setTypeface(AppFonts.stark);
        occupationText.setTypeface(AppFonts.stark);
        sexText.setTypeface(AppFonts.stark);
        facebookLinkText.setTypeface(AppFonts.stark);
        golferAverageText.setTypeface(AppFonts.stark);
    }

    private void bindAbout() {
        String aboutString = friendModel.getAboutText();
        // A null or blank about text shows the emptyaboutus string instead of an empty view.
        if (aboutString != null && !aboutString.trim().equals("")) {
            aboutText.setText(aboutString);
        } else {
            aboutText.setText(R.string.emptyaboutus);
        }
    }

    /**
     * Fills the header, name, status button, friend count, handicap, status and location, then
     * loads the avatar and adds the badges.
     */
    private void bindFriendInfo() {
        TextView header = (TextView) findViewById(R.id.tv_header);
        header.setText(friendModel.getAlias());
        nameText.setText(friendModel.getAlias());
        String city = friendModel.getCity();
        String country = friendModel.getCountry();
        String handicap = friendModel.getGolfAverage();
        String status = friendModel.getSocialScoreName();
        int totalFriend = friendModel.getFriendCount();
        // Integer.parseInt throws NumberFormatException if getMisc is null or not a plain integer,
        // so the model must carry a numeric status here.
        friendStatus = Integer.parseInt(friendModel.getMisc());
        SharedPreferences sp = context.getSharedPreferences("LoginInfo",
                Context.MODE_PRIVATE);
        String myEncodedId = sp.getString("encryptedGolferId", null);
        // Without a stored golfer id, the button keeps its layout visibility and text. With one,
        // the button is hidden on the user's own profile, and its label comes from FriendType for
        // the current status.
        if (myEncodedId != null) {
            if (friendModel.getEncryptedId().equals(myEncodedId)) {
                friendStatusButton.setVisibility(View.GONE);
            } else {
                friendStatusButton.setVisibility(View.VISIBLE);
            }
            FriendType ft = FriendType.fromId(friendStatus);
            String label = ft.getLabel();
            friendStatusButton.setText(label);
        }
        // A count of 12 gives "My Friends (12)".
        totalFriendCountButton.setText("My Friends (" + totalFriend + ")");

        if (handicap != null && !handicap.trim().equals("")) {
            handicapText.setText("Handicap: " + handicap);
        } else {
            handicapText.setText("Handicap: Not Specified");
        }
        // A null status hides the line, but an empty string still shows "Status: ".
        if (status != null) {
            statusText.setText("Status: " + status);
        } else {
            statusText.setVisibility(View.GONE);
        }

        // The line is hidden only when both parts are null; if one is missing it becomes "", so
        // city "Paris" with no country shows "Paris, ".
        if (city == null && country == null) {
            countryText.setVisibility(View.GONE);
        } else {
            countryText.setVisibility(View.VISIBLE);
            if (city == null) {
                city = "";
            }

            if (country == null) {
                country = "";
            }
            countryText.setText(city + ", " + country);
        }
        loadAvatar();
        addBadges();
    }

    /**
     * Adds one colour badge per code to galleryContainer, or a single black "no badge" message
     * when the list is empty. Views are appended and old children are never removed, so calling it
     * again doubles the badges.
     */
    private void addBadges() {
        int len = friendModel.getBadgeCodes().size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                galleryContainer
                        .addView(GolfHelper.createColorBadge(friendModel
                                .getBadgeCodes().get(i), context));
            }
        } else {
            TextView textView = new TextView(this);
            textView.setTextColor(Color.BLACK);
            textView.setText(getString(R.string.general_no_badge_msg));
            galleryContainer.addView(textView);
        }
    }

    /**
     * Builds the 130-square image URL in one of two shapes. With an avatar image it is static base
     * + avatar path + "/" + prefix + "/" + image. Otherwise it is image path + "/" + prefix +
     * image name, with no slash between the prefix and the name. Only the second case sets the
     * image click listener.
     */
    private void loadAvatar() {
        String profileImageURL = null;
        if (friendModel.getAvatarImage() != null) {
            profileImageURL = ApiConfig.getStaticBasePath(this)
                    + friendModel.getAvatarPath() + "/"
                    + ImagePrefix.PREFIX_130_SQ.getPrefix() + "/"
                    + friendModel.getAvatarImage();

            System.out.println("avatar Image path : " + profileImageURL);

        } else {
            String imageName = friendModel.getProfileImage();
            String imagePath = friendModel.getImagePath();
            profileImageURL = imagePath + "/"
                    + ImagePrefix.PREFIX_130_SQ.getPrefix() + imageName;

            System.out.println("profile Image path : " + profileImageURL);
            setImageClickListener(imageName, imagePath);
        }
        AQuery imgLoader = new AQuery(profileImage);
        imgLoader.hardwareAccelerated11();
        // AQuery arguments: no memory cache, file cache on, no target width, and the default club
        // image as fallback when loading fails.
        imgLoader.id(profileImage).image(profileImageURL,
                false, true, 0, R.drawable.default_clubimage_cn);
    }

    private void showLoading() {
        contentFrame.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
    }

    final void hideLoading() {
        contentFrame.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
    }

    final void markResultChanged() {
        resultChanged = true;
    }

    /**
     * Scrolls to the top first. A non-empty list gets a fresh adapter, then the list's total
     * height is measured and half of it is passed on as its margin. An empty list only shows the
     * empty-equipment text and leaves the list's visibility as it was.
     */
    public void showEquipment(List<Equipment> myequipmentList) {
        scrollToTop();
        if (myequipmentList.size() > 0) {
            equipmentListView.setVisibility(View.VISIBLE);
            EquipmentListAdapter clubadapter = new EquipmentListAdapter(
                    context, R.layout.equipmentrow,
                    myequipmentList);
            equipmentListView.setAdapter(clubadapter);
            clubadapter.notifyDataSetChanged();
            // Measured after setAdapter, so the height covers the rows of the new adapter.
            int totalHeight = LayoutUtils.measureListHeight(equipmentListView);
            LayoutUtils.setListLayoutMargins(context, equipmentListView,
                    totalHeight / 2);
        } else {
            emptyEquipmentText.setVisibility(View.VISIBLE);
            emptyEquipmentText.setText(R.string.equipment_emptymsg);
        }
    }

    /**
     * Tab 1 loads the gallery and tab 2 loads the reviews, each with its own progress bar and only
     * while its loaded flag is false. Tab 4 opens the friend's wall every time. Any other index
     * does nothing.
     */
    @Override
    public void onTabSelected(int index) {
        System.out.println("index = " + index);
        if (index == 1 && !galleryLoaded) {
            galleryProgressBar.setVisibility(View.VISIBLE);
            new LoadGalleryTask(this).execute(new Void[0]);
        } else if (index == 2 && !eventsLoaded) {
            scrollToTop();
            eventListProgressBar.setVisibility(View.VISIBLE);
            new LoadReviewsTask(this).execute(new Void[0]);
        } else if (index == 4) {
            GolfHelper.openUserWall(context, friendModel.getEncryptedId(),
                    friendModel.getAlias());
        }

    }

    // scrolls the details view back to the top
    public void scrollToTop() {
        // Posted rather than run at once, so the scroll happens after the pending layout and sees
        // the new content height.
        scrollView.post(new Runnable() {

            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });

    }

    /**
     * setResult has to come before super.onBackPressed, which finishes the activity and sends
     * whatever result is set at that moment.
     */
    @Override
    public void onBackPressed() {
        if (resultChanged) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("changeStatusCode", friendStatus);
            resultIntent.putExtra("indexNo", listIndex);
            setResult(RESULT_OK, resultIntent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Opens the friend list of the profile's owner, identified by encrypted id and alias.
        if (v.getId() == R.id.totalFrndCountBtn) {
            Intent intentObj = new Intent(context,
                    UserFriendsListActivity.class);
            intentObj.putExtra("fid", friendModel.getEncryptedId());
            intentObj.putExtra("frndName", friendModel.getAlias());
            startActivity(intentObj);
        } else if (v.getId() == R.id.friendStatusBtn) {
            // Each handled status shows the progress bar and disables the button, so repeated taps
            // cannot start a second task. Status 1 removes the friend, 2 adds one and 5 handles a
            // pending request; any other value does nothing.
            if (friendStatus == 1) {
                friendStatusProgressBar.setVisibility(View.VISIBLE);
                friendStatusButton.setEnabled(false);
                new RemoveFriendTask(this).execute(new String[0]);
            } else if (friendStatus == 2) {
                friendStatusProgressBar.setVisibility(View.VISIBLE);
                friendStatusButton.setEnabled(false);
                new AddFriendTask(this).execute(new String[0]);
            } else if (friendStatus == 5) {
                friendStatusProgressBar.setVisibility(View.VISIBLE);
                friendStatusButton.setEnabled(false);
                new PendingRequestTask(this).execute(new String[0]);
            }
        } else if (v.getId() == R.id.mygallery) {
            // The second constructor argument is passed as 2 without explanation here; the cast
            // needs context to be this activity.
            IncludesDialog dialog = new IncludesDialog((Activity) context, 2);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } else if (v.getTag() != null) {
            // The section tabs carry their number as tag.
            onTabSelected(Integer.parseInt(v.getTag().toString()));
        }

    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        setContentView(R.layout.myfrndinfodetail);
        AQuery imgLoader = new AQuery(this);
        imgLoader.hardwareAccelerated11();
        Intent intent2 = getIntent();
        // Stays null if the caller passed no "myFrndObject"; only the non-loading path calls
        // initViews with it at once.
        friendModel = (FriendProfile) intent2
                .getSerializableExtra("myFrndObject");
        listIndex = intent2.getIntExtra("indexNo", -1);
        // When true, only the frame and loading bar are looked up and the friend is fetched by
        // "fid"; the other views and friendModel are not set up in onCreate on this path.
        boolean loadMode = intent2.getBooleanExtra("LoadDataByAPI", false);
        System.out.println("myFrndModel = " + friendModel);
        if (!loadMode) {
            initViews();
        } else {
            contentFrame = (FrameLayout) findViewById(R.id.framLayout);
            loadingBar = (LinearLayout) findViewById(R.id.loadingBar);
            showLoading();
            String fid = intent2.getStringExtra("fid");
            new LoadFriendTask(this).execute(new String[] {fid});
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Touches on the club pager stop the scroll view from taking the gesture, so horizontal
        // swipes reach the pager; returning false lets the pager handle the event itself.
        if (v.getId() == R.id.pagerClub) {
            scrollView.requestDisallowInterceptTouchEvent(true);
            getSlidingMenu().setTouchModeAbove(2);
            return false;

        } else if (v.getId() == R.id.scoreviewClubInfo) {
            // For this view, down and other non-move, non-up events switch the sliding menu's
            // touch mode to 1, and moves and ups leave it alone.
            if (v.getId() != R.id.pagerClub) {
                if (event.getAction() == MotionEvent.ACTION_MOVE
                        || event.getAction() == MotionEvent.ACTION_UP) {

                } else {
                    getSlidingMenu().setTouchModeAbove(1);
                }
            }
            return false;
        } else if (v.getId() == R.id.equipmentListView) {
            // On down the parent is told not to intercept, so the list scrolls inside the outer
            // scroll view; on up the parent may intercept again.
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    v.getParent()
                            .requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(
                            false);
                    break;
            }
            // The event is passed straight to the list and marked consumed, so no other handler
            // sees touches on the list.
            v.onTouchEvent(event);
            return true;

        }

        // Other views, such as the scroll view, return false and keep their normal touch handling.
        return false;
    }
}
