/*
 * An activity built on the sliding-menu base that shows five account pages in a ViewPager:
 * profile, booking history, favourite clubs, friends and user reviews. A row of tab labels maps to
 * page indexes 0 to 4 through clickHandler. onCreate either shows a login dialog or builds the
 * pager, depending on the "showDialog" extra and the login state. The nested profile page reads
 * the shared ApiConfig.userProfile and loads it through a task while it is still null. The nested
 * clubs page reloads on every resume. The static clubCount and clubAdapter are shared between the
 * clubs page and this activity, which nulls the adapter when it is destroyed.
 */
package com.tormezo.fragments;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.Session;
import com.tormezo.R;
import com.tormezo.activities.BaseSlidingMenuActivity;
import com.tormezo.activities.LoginDialog;
import com.tormezo.adapters.ClubAdapter;
import com.tormezo.model.LayoutUtils;
import com.tormezo.model.ShortClub;
import com.tormezo.pushnotifications.PushNotifications;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;

/**
 * Hosts the account tabs in a view pager.
 */
@SuppressLint("ValidFragment")
public class AccountFragment extends BaseSlidingMenuActivity {

    /**
     * Holds the pages in the order they are added, so position i must match tabViews[i] and the
     * index used in clickHandler.
     */
    AccountPagerAdapter pagerAdapter;

    /**
     * Static, so one value is shared by every instance; loadClubs sets it to the loaded list size
     * and clearClubs resets it to 0.
     */
    static int clubCount = 0;
    

    /**
     * Set by GolferClubsFragment.loadClubs to an adapter built with that page's activity;
     * onDestroy sets it back to null.
     */
    static ClubAdapter clubAdapter;
    /**
     * Page to open first, read from the "indexOfFragment" extra; it defaults to 0, the profile
     * page.
     */
    private int startIndex;
    ViewPager pager;
    HorizontalScrollView tabScroll;
    LinearLayout tabContainer;

    /**
     * Index i holds the label for pager page i.
     */
    TextView[] tabViews;

    /**
     * Must run after setContentView, because every view is looked up in the inflated layout; it
     * builds the pages, attaches the adapter and listener, and then moves to startIndex.
     */
    private void setupViews(){
        startIndex = getIntent().getIntExtra("indexOfFragment", 0);
        tabViews = new TextView[5];
        tabViews[0] = (TextView)findViewById(R.id.tv_account);
        tabViews[1] = (TextView)findViewById(R.id.tv_bookhist);
        tabViews[2] = (TextView)findViewById(R.id.tv_favoriteclub);
        tabViews[3] = (TextView)findViewById(R.id.tv_myfrndlist);
        tabViews[4] = (TextView)findViewById(R.id.tv_userReviewList);

        //load fragments 
        AccountFragments accountFragment = new AccountFragments();
        BookingFragment bookingfrg2 = new BookingFragment();
        GolferClubsFragment favClubFrg = new GolferClubsFragment();
        MyFriendFragment myfriendListFrg = new MyFriendFragment();
        UserReviewFragment userReviewFrg = new UserReviewFragment();

        // The adapter gets this activity and the support fragment manager; the add order below
        // fixes the positions 0 to 4.
        pagerAdapter = new AccountPagerAdapter(this,getSupportFragmentManager());		
        pagerAdapter.addFragment(accountFragment);
        pagerAdapter.addFragment(bookingfrg2);
        pagerAdapter.addFragment(favClubFrg);
        pagerAdapter.addFragment(myfriendListFrg);
        pagerAdapter.addFragment(userReviewFrg);
        
        tabScroll = (HorizontalScrollView)findViewById(R.id.horizontalScrollView1);
        tabContainer = (LinearLayout) findViewById(R.id.linearLayoutHorizontal);
        pager = (ViewPager)findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);

        pager.setOnPageChangeListener(new AccountTabListener(this));
        // Smooth-scrolls to the requested page; ViewPager clamps an index outside 0 to 4 to the
        // nearest valid page.
        pager.setCurrentItem(startIndex, true);
    }

    /**
     * Each of the five label ids selects its fixed page index; any other view falls through to the
     * base class handler.
     */
    @Override
    public void clickHandler(View view) {

        if(view.getId() == R.id.tv_account){
            pager.setCurrentItem(0);
        }
        else if(view.getId() == R.id.tv_bookhist){
            pager.setCurrentItem(1);
        }
        else if(view.getId() == R.id.tv_favoriteclub){
            pager.setCurrentItem(2);
        }
        else if(view.getId() == R.id.tv_myfrndlist){
            pager.setCurrentItem(3);
        }
        else if(view.getId() == R.id.tv_userReviewList){
            pager.setCurrentItem(4);
        }
        else
            super.clickHandler(view);
    }

    /**
     * The result always reaches the base class, which hands it on to the fragment that asked for
     * it and to the active Facebook session, if any.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("accountfragement", "Request code is: " + requestCode);
        Log.d("accountfragement", "Result code is: " + resultCode);
        Log.d("AccountFragment session.getActiveSession()", ""+Session.getActiveSession());
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * "showDialog" defaults to true, so the login dialog replaces the pager only when the extra is
     * absent or true and the user is not logged in; in every other case setupViews builds the
     * pager at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Starts the crash-report session with the key stored in the string resources before any
        // layout work.
        com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        // The layout has to be set before setupViews, because its findViewById calls depend on it.
        setContentView(R.layout.accountfragmentfrm);
        if(getIntent().getBooleanExtra("showDialog", true)){
            if(!ApiConfig.isLoggedIn(this))
                new LoginDialog(this, "Account").show();
            else{
                setupViews();
            }
        }else{
            setupViews();
        }

    }

    @Override
    protected void onDestroy() {
        try 
        {
            // The push receiver lives in a static field; it is unregistered, and GCMRegistrar is
            // told of the destroy, only when it is set.
            if(PushNotifications.receiver != null)
            {
                this.unregisterReceiver(PushNotifications.receiver);
                GCMRegistrar.onDestroy(this);
            }
        } 
        catch (Exception e) 
        {
            // unregisterReceiver throws IllegalArgumentException for a receiver that this context
            // never registered; that case, and any other failure here, is only logged so onDestroy
            // still completes.
            Log.e("UnRegister Receiver Error", "> " + e.getMessage());
        }	
        // Drops the static reference, so the adapter built with this activity is no longer held
        // after the activity is destroyed.
        clubAdapter = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("onresume() called");

    }





    /**
     * account fragment inside viewpager
     */
    public static class AccountFragments extends Fragment {

        /**
         * Container for the badge views; addBadges empties and rebuilds it on every profile
         * population.
         */
        private LinearLayout galleryLayout;
        private LinearLayout loadingBar; 
        private LinearLayout contentLayout;
        private TextView emailView;
        private TextView aliasView;
        private TextView aboutView;
        private TextView fullNameView;
        private TextView scorecardsView;
        private ImageView userImageView;
        private TextView creditsView;
        private Button editProfileButton;

        /**
         * Rebuilds the badge row from ApiConfig.userProfile.getBadgeCodes(), adding one colour
         * badge per code in list order. With no codes it shows a single centred black message
         * instead.
         */
        private void addBadges(){

            if(galleryLayout != null)
                galleryLayout.removeAllViews();

            int size = ApiConfig.userProfile.getBadgeCodes().size();
            if(size > 0){

                for(int i = 0; i < size; i++){
                    // Each code goes to GolfHelper.createColorBadge as the colour index, so the
                    // codes [2, 5] produce two badges, in that order.
                    int colorIndex = ApiConfig.userProfile.getBadgeCodes().get(i);
                    View badge = GolfHelper.createColorBadge(colorIndex, getActivity());
                    galleryLayout.addView(badge);
                }
                // The help click listener is attached only when at least one badge exists, so
                // tapping the no-badge message does nothing.
                galleryLayout.setOnClickListener(new HelpDialogClickListener(this));
            }else{
                TextView tmgr = new TextView(getActivity());
                tmgr.setGravity(Gravity.CENTER_HORIZONTAL);
                tmgr.setTextColor(Color.BLACK);
                tmgr.setText(getString(R.string.general_no_badge_msg));
                galleryLayout.addView(tmgr);
            }
        }

        /**
         * Exactly one of the loading bar and the content is visible at a time; showLoading does
         * the reverse swap.
         */
        final void showContent(){
            loadingBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        private void showLoading(){
            loadingBar.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }

        /**
         * Needs ApiConfig.userProfile to be non-null. It clears sessionActive, so onResume
         * repopulates only once after it is set again.
         */
        final void populateProfile(){
            ApiConfig.sessionActive = false;
            emailView.setText(ApiConfig.userProfile.getEmail());
            aliasView.setText(ApiConfig.userProfile.getAlias());
            aboutView.setText(ApiConfig.userProfile.getAbout());
            // The full-name field is written only for a non-null alias, so otherwise it keeps the
            // text from the layout, while aliasView is always set.
            if(ApiConfig.userProfile.getAlias() != null)
                fullNameView.setText(ApiConfig.userProfile.getAlias());
            addBadges();

            // Null or blank scorecards show as "0"; for example, "  " trims to "" and takes the
            // else branch.
            if(ApiConfig.userProfile.getScorecards() != null && !ApiConfig.userProfile.getScorecards().trim().equals("") ){
                scorecardsView.setText(ApiConfig.userProfile.getScorecards());
            }else{
                scorecardsView.setText("0");
            }
            // AQuery loads the profile image URL into userImageView, and options.round makes it
            // draw with rounded corners.
            com.androidquery.AQuery imgHelper = new com.androidquery.AQuery(userImageView);
            com.androidquery.callback.ImageOptions options = new com.androidquery.callback.ImageOptions();
            options.round = 100;
            System.out.println("APPConstants.account.getUserimage() = "+ApiConfig.userProfile.getUserImage());
            imgHelper.id(userImageView).image(ApiConfig.userProfile.getUserImage(), options);
            // The credit string is parsed as a double and shown in currency format; a null credit
            // leaves the view's current text.
            if(ApiConfig.userProfile.getCredit() != null){
                creditsView.setText(com.tormezo.utils.GolfHelper.formatCurrency(Double.parseDouble(ApiConfig.userProfile.getCredit())));
            }

            // Both listeners are set again on each call, replacing any listener from an earlier
            // population.
            editProfileButton.setOnClickListener(new ProfileEditClickListener(this));
            userImageView.setOnClickListener(new AccountActionClickListener(this));
        }

        /**
         * Binds every view first; then either shows the loading bar and starts AccountLoadTask
         * when no profile is cached yet, or shows and fills the content at once.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
        {
            View rootView = inflater.inflate(R.layout.account, container, false);
            galleryLayout = (LinearLayout)rootView.findViewById(R.id.mygallery);
            loadingBar = (LinearLayout)rootView.findViewById(R.id.loadingBar);
            contentLayout = (LinearLayout)rootView.findViewById(R.id.linrlayout);
            emailView = (TextView)rootView.findViewById(R.id.tv_email);
            aliasView = (TextView)rootView.findViewById(R.id.tv_alias);
            aboutView = (TextView)rootView.findViewById(R.id.tv_about);
            creditsView = (TextView)rootView.findViewById(R.id.tv_credits);
            fullNameView = (TextView)rootView.findViewById(R.id.tv_fullname);
            scorecardsView = (TextView)rootView.findViewById(R.id.tv_scorecards);
            userImageView = (ImageView)rootView.findViewById(R.id.userimageView);
            editProfileButton = (Button)rootView.findViewById(R.id.editProfileBtn);
            // Sizes the profile image through LayoutUtils, using the application context.
            LayoutUtils.setImageSize((Application)com.tormezo.app.MyApplication.getAppContext(), userImageView);

            if(ApiConfig.userProfile == null){
                showLoading();
                new AccountLoadTask(this).execute();
            }
            else{
                showContent();
                populateProfile();	
            }
            return rootView;
        }



        @Override
        public void onDestroy() 
        {
            super.onDestroy();
        }

        @Override
        public void onPause() 
        {
            super.onPause();
        }

        @Override
        public void onResume() 
        {
            super.onResume();
            System.out.println("onresume() called of accountFragment");
            // populateProfile clears sessionActive, so a resume redraws the profile only after
            // something sets the flag again.
            if(ApiConfig.sessionActive)
                populateProfile();
        }

    }


    /**
     * Shows the user's clubs. Every onResume hides the list and starts GolferClubsLoadTask, and
     * the package-visible methods below let the loaded clubs be installed and shown.
     */
    public static class GolferClubsFragment extends Fragment {

        private LinearLayout loadingBar;
        ListView clubList;
        /**
         * Array backing the current ClubAdapter; clearClubs sets it to null.
         */
        ShortClub[] clubs;			

        final void showClubList(){
            loadingBar.setVisibility(View.GONE);
            clubList.setVisibility(ListView.VISIBLE);
        }

        /**
         * Copies the list into an array, records its size in the static clubCount, and installs a
         * new ClubAdapter each call; it does not change visibility, which showClubList handles.
         */
        final void loadClubs(ArrayList<ShortClub> friendsClubs, Application context){
            clubCount = friendsClubs.size();
            // Passing an empty array makes toArray allocate one of exactly the list's size.
            clubs = friendsClubs.toArray(new ShortClub[0]);
            clubAdapter = new ClubAdapter(getActivity(), clubs);
            clubList.setAdapter(clubAdapter);
        }


        private void showLoading(){
            loadingBar.setVisibility(View.VISIBLE);
            clubList.setVisibility(View.GONE);
        }   

        /**
         * Resets the array and the count only; the adapter already on the list stays in place.
         */
        final void clearClubs(){
            clubs = null;
            clubCount = 0;			
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
        {
            View rootView = inflater.inflate(R.layout.gloferclubs, container, false);
            clubList = (ListView)rootView.findViewById(R.id.clublistlayout);
            loadingBar = (LinearLayout)rootView.findViewById(R.id.loadingBar);
            // The item click listener is set once, when the view is created, and survives later
            // adapter swaps.
            clubList.setOnItemClickListener(new GolferClubItemClickListener(this));
            return rootView;
        }

        @Override
        public void onDestroy() 
        {
            super.onDestroy();
        }

        @Override
        public void onPause() 
        {
            super.onPause();
        }

        @Override
        public void onResume() 
        {
            super.onResume();
            System.out.println("onresume() called GolferClubsFragment");
            // The list is hidden and a fresh load started on each resume, so returning to this
            // page always refetches the clubs.
            showLoading();
            new GolferClubsLoadTask(this).execute();		
        }
    }
}
