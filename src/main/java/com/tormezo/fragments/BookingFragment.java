/*
 * Shows the user's bookings in a list that pages in more entries as the user nears its end.
 * onCreateView starts at page 1 with a footer spinner and a BookingLoadTask, and each batch
 * returns through onBookingsLoaded, which advances pageNumber and either shows or appends the
 * entries. An empty batch stops paging. onScroll posts BookingRefreshRunnable one second later
 * when the last visible row is within scrollThreshold of the end, and loadingMore blocks a second
 * post. onStop cancels a pending post and resets the paging flags, and the next onStart posts a
 * load again.
 */
package com.tormezo.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tormezo.R;
import com.tormezo.activities.ClubSearchDialog;
import com.tormezo.adapters.BookingListAdapter;
import com.tormezo.model.Booking;
import com.tormezo.utils.GolfHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Booking fragment listing bookings made by user
 */
public class BookingFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private LinearLayout loadingBar;
    private ListView bookingList;
    private BookingListAdapter bookingAdapter;

    private Handler handler;
    /**
     * Set when a load is posted, which stops onScroll from posting another; within this class only
     * onStop clears it.
     */
    boolean loadingMore = false;
    /**
     * Set by onStop and consumed by the next onStart, which restarts loading.
     */
    boolean resumeLoad = false;

    private View footerView;
    /**
     * False once the footer is removed, which makes onScroll do nothing; hasMoreData below turns
     * false when a batch comes back empty.
     */
    private boolean hasMore = true;

    private boolean hasMoreData = true;

    /**
     * How many rows from the end trigger the next page.
     */
    private final int scrollThreshold = 5;
    /**
     * Starts at 1 in initList and is incremented once for every delivered batch, empty batches
     * included.
     */
    int pageNumber;

    private List<Booking> bookings;

    /**
     * The footer is added before any adapter is set, because older ListView versions reject
     * addFooterView after setAdapter; false makes the footer row non-selectable.
     */
    private synchronized void initList(){

        pageNumber = 1;
        handler = new Handler();
        final LayoutInflater inflater = LayoutInflater.from(BookingFragment.this.getActivity());
        footerView = inflater.inflate(R.layout.loading_view, null);

        bookingList.addFooterView(footerView, null, false);
        bookingList.setOnScrollListener(this);
    }       

    final void showContent(){
        loadingBar.setVisibility(View.GONE);
        bookingList.setVisibility(View.VISIBLE);
    }

    private void showLoading(){
        loadingBar.setVisibility(View.VISIBLE);
        bookingList.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
        View rootView = inflater.inflate(R.layout.bookings, container, false);
        bookingList = (ListView)rootView.findViewById(R.id.bookinglistlayout);
        loadingBar = (LinearLayout)rootView.findViewById(R.id.loadingBar);

        // Starts empty, so the first non-empty batch takes the branch that creates the adapter.
        bookings = new ArrayList<Booking>();
        initList();
        showLoading();
        new BookingLoadTask(this).execute();
        bookingList.setOnItemClickListener(this);
        return rootView;

    }

    @Override
    public void onDestroy() 
    {
        super.onDestroy();
    }


    /**
     * Example: with 20 rows, firstVisibleItem 10 and 6 visible, 20 - 5 = 15 <= 16, so a load is
     * posted one second later.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if(!loadingMore && hasMore){
            if(!hasMoreData){
                removeFooter();
            }
            else if (totalItemCount - scrollThreshold <= firstVisibleItem + visibleItemCount) {
                loadingMore = true;
                handler.postDelayed(loadMoreTask, 1000); 
            }
        }
    }        

    /**
     * The same runnable instance is posted and later removed in onStop, so removeCallbacks can
     * cancel it.
     */
    private Runnable loadMoreTask = new BookingRefreshRunnable(this);;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) 
    {
    }


    /**
     * Set on every delivered batch and in onStart, and cleared in onStop.
     */
    boolean dataLoaded = false;

    /**
     * Clearing hasMore turns onScroll into a no-op until onStop sets it back to true.
     */
    private void removeFooter(){ 
        hasMore = false;
        if(footerView != null)
            bookingList.removeFooterView(footerView);
    }

    /**
     * Called by ASYNC tasks after loading bookings
     * @param values - loaded bookings
     **/

    public void onBookingsLoaded(List<Booking> values){
        pageNumber++;

        dataLoaded = true;
        if(values.size() > 0){
            // The first batch creates the adapter over the delivered list, and bookings then
            // refers to that same list; later batches go through addBookings.
            if(bookings.size() == 0){
                bookingAdapter = new BookingListAdapter(getActivity(), values);
                bookingList.setAdapter(bookingAdapter);
                bookingAdapter.notifyDataSetChanged();
                bookings = values;
                System.out.println("myfrndListadater called");
            }
            else{
                System.out.println("myFrndList size before ="+bookings.size());
                bookingAdapter.addBookings(values);
            }
        }
        else{
            removeFooter();		
            hasMoreData = false;
            int len = bookings.size();
            // Moves the list near its end; for example, with 12 bookings it selects row 7.
            bookingList.setSelection(len -scrollThreshold);
            // With no bookings at all, a single message row replaces the list; a click on it finds
            // bookings empty and opens the club search dialog.
            if(len == 0){
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.emptymessagerow, new String[] { getString(R.string.nobookingmsg)});
                bookingList.setAdapter(adapter);
            }
        }
    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(bookings.size() == 0){
            ClubSearchDialog dialog = new ClubSearchDialog(getActivity(), "Search");
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);			
            dialog.show();	
        }else{
            // The row position is used directly as the index into bookings to find the club to
            // open.
            Booking slot = bookings.get(position);
            GolfHelper.openClubActivity(getActivity(), slot.getClubId());
        }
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
        System.out.println("onresume() called");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts paging after onStop by posting the load again, without waiting for a scroll.
        if(resumeLoad){
            resumeLoad = false;
            loadingMore = true;
            dataLoaded = true;
            handler.postDelayed(loadMoreTask, 1000); 
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("onStopCalled");
        // Cancels a load that is still waiting in the handler, then resets the flags, so paging
        // can start again once the fragment is visible.
        if(loadMoreTask != null && handler != null)
            handler.removeCallbacks(loadMoreTask);
        resumeLoad = true;
        loadingMore = false;
        dataLoaded = false;
        hasMore = true;
        hasMoreData = true;
    }
}
