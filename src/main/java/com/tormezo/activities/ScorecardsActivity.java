/*
 * Shows the user's scorecards as a paged list. onCreate either shows a login dialog or calls
 * loadScorecards, which puts up a progress dialog and starts a background sync with this activity
 * registered as the sync listener. onSyncComplete unregisters it, records whether the server has
 * pending updates and starts the page load; showScorecards then binds a fresh adapter whose change
 * callbacks refresh the total count. Scrolling near the end posts a delayed runnable that loads
 * the next page, guarded by isLoading; onStop cancels that runnable and onStart posts it again.
 */
package com.tormezo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormezo.R;
import com.tormezo.ScorecardServer.CourseLoadTask;
import com.tormezo.ScorecardServer.ScorecardApi;
import com.tormezo.ScorecardServer.ScorecardSync2;
import com.tormezo.ScorecardServer.ScorecardSyncTask;
import com.tormezo.ScorecardServer.SyncListener;
import com.tormezo.adapters.ScorecardAdapter;
import com.tormezo.adapters.ScorecardChangeListener;
import com.tormezo.model.ScorecardDatabase;
import com.tormezo.utils.ApiConfig;
import com.tormezo.utils.GolfHelper;
import com.tormezo.utils.ServerApi;

import java.util.Collections;

/**
 * Activity showing the list of scorecards.
 * 
 */
public class ScorecardsActivity extends BaseSlidingMenuActivity implements AbsListView.OnScrollListener, SyncListener, ScorecardChangeListener {

    ListView listView;
    private TextView headerText;
    private TextView totalCountText;
    ScorecardAdapter apadapter;
    Context context = this;
    /**
     * Page number, starting at 1; showScorecards starts the course load only while it equals 1.
     */
    int page = 1;
    /**
     * Set by onScroll just before posting loadMoreRunnable, so later scroll events can't post a
     * second load until the flag is cleared.
     */
    boolean isLoading = false;
    /**
     * Saves isLoading across onStop/onStart: onStop clears isLoading after removing the pending
     * runnable, and onStart puts the flag back and posts the load again.
     */
    private boolean wasLoadingBeforeStop=false;
    /**
     * Once false, onScroll never schedules another load; it is cleared here when pagination is
     * off.
     */
    boolean moreDataAvailable = true;
    boolean paginationEnabled = true;
    /**
     * Created in onCreate on the main thread and used to post loadMoreRunnable with a one-second
     * delay.
     */
    private Handler handler;
    private View loadingView;
    ProgressDialog progressDialog;

    // Number of items before end of a page at which to prefetch the next page
    private final int prefetchCount = 5;
    /**
     * A single instance is kept so that onStop can remove the same callback that onScroll and
     * onStart posted.
     */
    private Runnable loadMoreRunnable = new LoadNextPageRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.crashreport.session.CrashReportHandler.startSession(this, getString(R.string.bugsensekeynumber));
        setContentView(R.layout.scorecards);
        new com.androidquery.AQuery(this).hardwareAccelerated11();
        ScorecardApi.init();

        handler = new Handler();

        headerText = (TextView) findViewById(R.id.tv_header);
        headerText.setText(R.string.scorecard);
        listView = (ListView) findViewById(R.id.scorecardlist);
        totalCountText = (TextView) findViewById(R.id.totalScorecardTV);

        // The footer is added before any adapter is set, since older ListView versions reject
        // addFooterView after setAdapter.
        setupFooter();
        // The extra defaults to true, so a plain launch checks the login first; passing false
        // skips the check and loads at once.
        if (getIntent().getBooleanExtra("showDialog", true)) {
            if (!ApiConfig.isLoggedIn(context)) {
                LoginDialog l = new LoginDialog(this, "Scorecards");
                l.show();
            } else {
                loadScorecards();
            }
        } else {
            loadScorecards();
        }
    }

    private void loadScorecards() {

        listView.setFastScrollEnabled(true);
        listView.setOnItemClickListener(new ScorecardItemClickListener(this));

        ScorecardApi.prepare(context);
        ServerApi.offlineMode = false;
        // Indeterminate and not cancelable from the caller's side; the field keeps the dialog so
        // it can be dismissed once loading ends.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.general_loading), true);

        // Sync scorecards in the background
        ScorecardSync2.setListener(this);
        ScorecardSyncTask syncTask = new ScorecardSyncTask(context);
        syncTask.execute();
    }

    /**
     * Shows the stored server total minus locally deleted scorecards, e.g. stored 20 with 3
     * deleted shows 17. If that leaves exactly 0 while ApiConfig.scorecards holds items, the list
     * size is shown instead: stored 0, none deleted, 12 loaded shows 12.
     */
    final void updateTotalCount() {
        ScorecardDatabase scdb = new ScorecardDatabase(context);

        int dltCont = scdb.countDeletedScorecards();
        System.out.println("dltCont = " + dltCont);

        int total;
        SharedPreferences preference;
        // A missing key reads as 0, so before any count is stored the fallback to the list size
        // decides the total.
        preference = context.getSharedPreferences("TOTALSCORECARD", MODE_PRIVATE);
        total = preference.getInt("totalScorecardCount", 0);
        System.out.println("total = " + total);
        total = total - dltCont;
        if (ApiConfig.scorecards != null && total == 0 && ApiConfig.scorecards.size() > 0) {
            total = ApiConfig.scorecards.size();
        }
        // Any negative total is mapped to 0. For example, stored 0 with one deletion shows 0.
        if (total < 0) {
            total = 0;
        }
        totalCountText.setText(getString(R.string.scorecard_totalcount) + " " + total);
    }

    final void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void setupFooter() {
        loadingView = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        // The false flag makes the loading row unselectable, so item clicks never land on it.
        listView.addFooterView(loadingView, null, false);
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onSyncComplete(boolean hasUpdate) {
        // Unregistering first keeps later sync completions from calling back into this activity
        // after the page load has started.
        ScorecardSync2.clearListener(this);
        System.out.println("hasUpdate at server = " + hasUpdate);
        ServerApi.hasPendingSync = hasUpdate;
        new LoadScorecardsPageTask(this).execute();
    }

    @Override
    public void clickHandler(View view) {
        if (GolfHelper.checkNetworkConnected(context)) {
            switch (view.getId()) {
            case R.id.addScorecardBtn:
                Intent i = new Intent(context, ScorecardCreateActivity.class);
                startActivity(i);
                break;
            default:
                super.clickHandler(view);
            }
        }
    }

    public void showScorecards() {

        // Sorting by date happens only when the network check fails, and it reorders the shared
        // ApiConfig.scorecards in place.
        if (!GolfHelper.checkNetworkConnected(context)) {
            Collections.sort(ApiConfig.scorecards, new ScorecardDateComparator(this));
        }
        // A new adapter is built on every call, replacing the previous one, and this activity
        // receives its onDataChanged callbacks.
        listView.setEnabled(true);
        apadapter = new ScorecardAdapter(this, listView);
        apadapter.setOnChangedListener(this);
        listView.setAdapter(apadapter);
        apadapter.notifyDataSetChanged();

        // Load courses only on the first page
        if (page == 1) {
            CourseLoadTask task = new CourseLoadTask(context, false);
            task.execute();
        }

    }

    @Override
    public void onDataChanged() {
        updateTotalCount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class forwards the result so the Facebook session, if any, can finish a login
        // started from this screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Until the first fetch has finished, paging is not attempted and the footer spinner stays
        // hidden.
        if (ServerApi.scorecardsFetched) {
            System.out.println("totalItemCount = " + totalItemCount);
            System.out.println("mIsLoading onScroll = " + isLoading);
            System.out.println("mMoreDataAvailable onScroll = " + moreDataAvailable);

            if (!isLoading && moreDataAvailable) {
                System.out.println("onScroll = 1");
                // With pagination off, the first scroll after fetching marks the list complete and
                // hides the footer for good.
                if (!paginationEnabled) {
                    System.out.println("onScroll = 2");
                    moreDataAvailable = false;
                    hideLoadingView();
                } else {
                    // With 40 items and a prefetch of 5, first visible 30 and 6 visible gives 35
                    // <= 36, so a load is scheduled; first visible 28 gives 35 <= 34 and nothing
                    // happens.
                    if (totalItemCount - prefetchCount <= (firstVisibleItem + visibleItemCount)) {
                        System.out.println("onScroll = 3");
                        showLoadingView();
                        isLoading = true;
                        handler.postDelayed(loadMoreRunnable, 1000);
                    }
                }
            }
        } else {
            hideLoadingView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ScorecardsActivity", "onDestroy() called");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restores a load that onStop interrupted, with the same one-second delay as onScroll.
        if (wasLoadingBeforeStop) {
            wasLoadingBeforeStop = false;
            isLoading = true;
            handler.postDelayed(loadMoreRunnable, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Removing the callback keeps a pending load from running while the activity is not
        // visible.
        if (loadMoreRunnable != null && handler != null) {
            handler.removeCallbacks(loadMoreRunnable);
        }

        wasLoadingBeforeStop = isLoading;
        isLoading = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("ScorecardsActivity", "onPause() called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ScorecardsActivity", "onResume() called");
    }

}
