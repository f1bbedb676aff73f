/*
 * Shows the home screen with an auto-sliding banner pager. onCreate starts HomeScreenDataTask when
 * a network is connected. showBanners builds the pager and one bullet per banner, then starts a
 * Timer that runs HomeScreenSlideTimerTask; the handler and runnable it creates are removed again
 * in onStop. bannersLoaded stops the pager being built twice, and onStop resets it so onResume can
 * rebuild from the kept banners. Back asks for confirmation, and exitApp performs the real back
 * action.
 */
package com.tormezo.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.Session;
import com.tormezo.R;
import com.tormezo.model.Partner;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;

import java.util.ArrayList;
import java.util.Timer;

public class HomeScreenTemp extends BaseSlidingMenuActivity implements
        ViewPager.OnPageChangeListener {

    Context context = this;
    ProgressDialog progressDialog;

    private TextView headerTitle;
    /**
     * This flag is reset in onStop, so a resumed screen rebuilds the pager and restarts the timer.
     */
    private boolean bannersLoaded = false;

    ViewPager bannerPager;

    int nextBanner = 0;
    /**
     * The index of the bullet currently drawn as selected.
     */
    int currentBanner = 0;

    private LinearLayout bannerCountLayout;

    /**
     * Bullets and the empty checks in showBanners use this field, not the list passed to
     * showBanners, while the adapter gets the passed list.
     */
    ArrayList<Partner> banners;

    Handler handler;
    Runnable slideRunnable;
    private Timer autoSlideTimer;

    @Override
    protected void onStop() {
        super.onStop();
        // Both the posted runnable and the timer are stopped so slides do not run while the screen
        // is stopped. A cancelled Timer cannot be scheduled again, so startBannerTimer creates a
        // new one.
        if (handler != null && slideRunnable != null) {
            handler.removeCallbacks(slideRunnable);
        }

        if (autoSlideTimer != null) {
            autoSlideTimer.cancel();
        }

        bannersLoaded = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banners != null && banners.size() > 0) {
            showBanners(banners);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The AQuery cache is cleaned in the background only when this activity is the task root.
        if (this.isTaskRoot()) {
            com.androidquery.util.AQUtility.cleanCacheAsync(HomeScreenTemp.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        setContentView(R.layout.homescreentempfrm);

        new com.androidquery.AQuery(this).hardwareAccelerated11();
        headerTitle = (TextView) findViewById(R.id.tv_header);
        headerTitle.setText(getString(R.string.home));

        banners = new ArrayList<Partner>();
        if (GolfHelper.checkNetworkConnected(context)) {
            progressDialog = ProgressDialog.show(this, "",
                    getString(R.string.general_loading), true);
            new HomeScreenDataTask(HomeScreenTemp.this).execute();
        }
    }

    public void showBanners(final ArrayList<Partner> bannerList) {

        if (!bannersLoaded) {
            bannersLoaded = true;
            HomeScreenPagerAdapter bannerAdapter = new HomeScreenPagerAdapter(
                    this, bannerList);

            bannerPager = (ViewPager) findViewById(R.id.bannerHomeScreen);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setOnPageChangeListener(this);
            bannerAdapter.notifyDataSetChanged();

            ImageView countImageView = (ImageView) findViewById(R.id.bannerimagecount);

            bannerCountLayout = (LinearLayout) findViewById(R.id.bannercount);
            if (banners.size() == 0) {
                bannerCountLayout.removeAllViewsInLayout();
            }

            if (bannerCountLayout != null) {
                // Old bullets are removed before each build so a rebuild from onResume does not
                // duplicate them.
                bannerCountLayout.removeAllViewsInLayout();
            }

            if (banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.icon_bullet);
                    // Each bullet's id and tag are its banner index, matching the child index that
                    // onPageScrolled looks up.
                    imageView.setId(i);
                    imageView.setTag(i);
                    bannerCountLayout.addView(imageView, i);
                }
            }

            startBannerTimer();
        }

    }

    private void startBannerTimer() {
        handler = new Handler();
        slideRunnable = new HomeScreenSlideRunnable(HomeScreenTemp.this);
        autoSlideTimer = new Timer();

        // After the first run, the task fires again every 4000 ms.
        autoSlideTimer.schedule(new HomeScreenSlideTimerTask(
                HomeScreenTemp.this), 1000, 4000); // 1000 for 1 sec delay
    }

    @Override
    public void onPageSelected(int arg0) {
        // The sliding menu uses touch mode 1 on the first banner and 2 on every later one.
        if (arg0 == 0) {
            getSlidingMenu().setTouchModeAbove(1);
        } else {
            getSlidingMenu().setTouchModeAbove(2);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The old bullet is reset and the bullet at the scrolled position is highlighted; the
        // position is the page at the left edge, so during a drag from page 0 to 1 it stays 0
        // until page 1 settles.
        if (banners.size() > 0) {
            ((ImageView) bannerCountLayout.getChildAt(currentBanner))
                    .setImageResource(R.drawable.icon_bullet);
            currentBanner = position;
            ((ImageView) bannerCountLayout.getChildAt(currentBanner))
                    .setImageResource(R.drawable.icon_bullet_1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * Shows UpdateApkDialog when the installed versionCode is below the number
     * parsed from ApiConfig.latestVersionCode.
     */
    public void checkAppVersion() {
        try {
            int app_ver_code = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
            Log.d("HomeScreenTemp", "app_ver_code = " + app_ver_code);
            if (app_ver_code < Integer.parseInt(ApiConfig.latestVersionCode)) {
                new UpdateApkDialog(context).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("HomeScreenTemp", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Yes goes to HomeScreenDialogListener and No to HomeScreenIgnoreListener.
        new AlertDialog.Builder(this).setMessage(
                (getApplicationContext().getText(R.string.confirm_exit)))
                .setPositiveButton(getApplicationContext().getText(R.string.yes), new HomeScreenDialogListener(this))
                .setNegativeButton(getApplicationContext().getText(R.string.no), new HomeScreenIgnoreListener(this))
                .show();
    }

    /**
     * Calls the inherited back handling directly, skipping the confirmation dialog that this
     * class's onBackPressed shows.
     */
    final void exitApp() {
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode, final Intent data) {
        Log.d("accountfragement", "Request code is: " + requestCode);
        Log.d("accountfragement", "Result code is: " + resultCode);
        Log.d("AccountFragment session.getActiveSession()",
                "" + Session.getActiveSession());
        // The base class forwards results to the Facebook session, if any, so its login flow can
        // complete.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
