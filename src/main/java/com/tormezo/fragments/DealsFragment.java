/*
 * Shows one tab of deals. It picks the group at tabIndex from the shared ApiConfig.dealGroups and
 * binds it to a DealListAdapter, or reveals a no-deals layout when that group is null or empty.
 * When the fragment becomes the visible page, setMenuVisibility reports its tabIndex to the host
 * activity as an IndexSelectionListener.
 */
package com.tormezo.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tormezo.R;
import com.tormezo.adapters.DealListAdapter;
import com.tormezo.model.BookingSlot;
import com.tormezo.utils.ApiConfig;

import java.util.ArrayList;

/**
 * Fragment listing deals for one tab
**/

public class DealsFragment extends Fragment {
	
	private View dealsView;
    private int tabIndex = 0;
    private Activity hostActivity;
    
    /**
     * Must be called before the view is created. tabIndex selects the group in
     * ApiConfig.dealGroups, and hostActivity receives the selection callback.
     */
    public void setTab(int index, Activity context){
    	tabIndex = index;
    	hostActivity = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	// A null container means the view is not being placed in a layout, so no view is built.
    	if(container == null) {
            return null;
        }
    	
    	dealsView = inflater.inflate(R.layout.deals_layout, container, false);
    	
    	LinearLayout noDealContentLayout = (LinearLayout)dealsView.findViewById(R.id.ll_nodeal_image);
    	
    	
    	
    	// With no deal groups at all, neither the list nor the no-deals layout is touched, so the
    	// layout's default visibility stands.
    	if(ApiConfig.dealGroups.size() > 0){
    		
    		ArrayList<BookingSlot> group = ApiConfig.dealGroups.get(tabIndex);
	    	if(group != null && group.size() != 0)
				{
					ListView dealsList = (ListView)dealsView.findViewById(R.id.lv_deallistlayout); 
					DealListAdapter dealAdapter = new DealListAdapter(inflater.getContext(), group, tabIndex);
					dealsList.setAdapter(dealAdapter);
				} else {
					noDealContentLayout.setVisibility(View.VISIBLE);
				}
    	}
    	return dealsView;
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
        System.out.println("DealsFragment onresume() called");
    }
    
    /**
     * ViewPager's pager adapters call setMenuVisibility(true) on the page that becomes current,
     * which is used here as the tab-selected signal.
     */
    @Override public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            // A host that is null or does not implement IndexSelectionListener makes the cast
            // fail; the exception is only logged.
            try{
                ((IndexSelectionListener)hostActivity).onIndexSelected(tabIndex);
            }catch(Exception e){
                Log.e("Deals Fragment", e.toString());
            }
        }
    }
}
