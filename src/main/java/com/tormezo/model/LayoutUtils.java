/*
 * Sizes Android views from display pixel metrics. The setters build new LayoutParams of a specific
 * parent type (LinearLayout, RelativeLayout or FrameLayout), which must match the view's actual
 * parent, and replace the view's params. setPagerSize reads ServerApi.screenWidth and screenHeight
 * without refreshing them, so setFrameLayoutSize or setFrameLayoutWideSize must have stored both
 * first. getCenteredOffset and measureListHeight only compute values for the caller to apply.
 */
package com.tormezo.model;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.tormezo.utils.ServerApi;

/**
 * Sizes views from the screen's pixel metrics. Several methods store the screen width and height
 * in ServerApi.screenWidth and ServerApi.screenHeight for later calls.
 */
public class LayoutUtils {

	/**
	 * Returns the horizontal scroll offset that brings child position near the screen centre. For
	 * a 1080 px display, 200 px items and a child left edge of 1400: itemsOnScreen is 5, left is
	 * 1400 - 500 = 900, and the result is 900 + 100 = 1000.
	 */
	public static int getCenteredOffset(int position, LinearLayout ll, Context context) {
	    int itemWitdh=0, scrollDistance = 0;
	    try {
	        // Uses the full display width, not the width of the scrolling container.
	        int displayWidth = getScreenWidth(context);
	        //get the width of an item in the list/ scrollview
	        itemWitdh = ll.getChildAt(0).getWidth();
	        //get the number of views that fit on the screen
	        int itemsOnScreen = displayWidth / itemWitdh;
	        //left edge of the child at the given position
	        int position_left = ll.getChildAt(position).getLeft();

	        Log.v("", "Position left to the 7th child = " + position_left); 

	        //shift back by half of the visible items' width

	        int left = position_left - ((itemsOnScreen * itemWitdh)/2);
	        //adjust to scroll to the center of the current child view
	        scrollDistance = left  + (itemWitdh / 2);
	    } catch (Exception e) {
	    }
	    // Stays 0 when anything above throws, because scrollDistance is assigned only as the last
	    // step. That covers no children, a position out of range, and a zero item width.
	    return scrollDistance;
	}    

	public static int getScreenWidth(Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return metrics.widthPixels;
	}

    /**
     * Each row is inflated fresh, with no recycled view, and measured without constraints. Rows of
     * 50, 60 and 70 px give 180 plus the last row's 70, so 250. An empty adapter gives 0.
     */
    public static int  measureListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        int totalHeight = 0,measuredItemHeight=0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), 
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));            
        	measuredItemHeight = item.getMeasuredHeight();
        	totalHeight += measuredItemHeight;
        }
        //one more item height as extra space
        totalHeight += measuredItemHeight;
         
        return totalHeight;
    }
    
	
	
	public static void setPagerSize(Context context,ViewPager pager) {
		// Values come from the last stored screen size. A 1080x1920 screen gives 900 wide and
		// (int) 698.18 = 698 high.
		int width= (int)(ServerApi.screenWidth/1.2);
		int height= (int)(ServerApi.screenHeight/2.75);
		
		LinearLayout.LayoutParams organicSmashParams = new LinearLayout.LayoutParams(width,height);
		pager.setLayoutParams(organicSmashParams);
	}
	
	public static void setImageSize(Context context,ImageView ivbgImage) {
		
		// Refreshes only the stored width, not the height.
		ServerApi.screenWidth = getScreenWidth(context);
		// Edits the existing params in place, so the view must already have LayoutParams. The
		// result is a square half the screen width on each side.
		ivbgImage.getLayoutParams().height = ServerApi.screenWidth/2;
		ivbgImage.getLayoutParams().width=ServerApi.screenWidth/2;
	}
	
	public static void setFrameLayoutSize(Context context,LinearLayout savedSmashesLayout) {
		
		ServerApi.screenWidth = getScreenWidth(context);
		ServerApi.screenHeight = getScreenHeight(context);
		
		int width = (int)(ServerApi.screenWidth/1.2);
		// The casts truncate: 1080x1920 gives 900 wide and 1097 high.
		int height = (int)(ServerApi.screenHeight/1.75);
		
		FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width,height);
		savedSmashesLayout.setLayoutParams(flayoutParams);
	}
	
	public static void setListLayout(Context context,ListView listView){
		
		// A third of the screen height, so 1920 px gives 640.
		int height = (int)(getScreenHeight(context)/3.0);
		RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
		// Margins are raw pixels, not density-independent units.
		layoutParams.setMargins(15,10,15,10);
		listView.setLayoutParams(layoutParams);
	}
	
	/**
	 * The height is supplied by the caller, for example from measureListHeight.
	 */
	public static void setListHeight(Context context,ListView listView,int height) {
		RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height);
		listView.setLayoutParams(layoutParams);
	}
	
	public static void setFullWidthLayout(Context context,RelativeLayout existSmashesLayout){
		RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		existSmashesLayout.setLayoutParams(layoutParams);
	}
	
	public static int getScreenHeight(Context context){
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return metrics.heightPixels;
	}

	public static void setFrameLayoutWideSize(Context context,
			LinearLayout organicSmashLayout) {
		
		ServerApi.screenWidth = getScreenWidth(context);
		ServerApi.screenHeight = getScreenHeight(context);
		
		int width = (int)(ServerApi.screenWidth/1.1);
		// Slightly wider than setFrameLayoutSize: 1080 / 1.1 truncates to 981.
		int height = (int)(ServerApi.screenHeight/1.75);
		
		FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width,height);
		organicSmashLayout.setLayoutParams(flayoutParams);
		
	}
	public static void setWrapListLayout(Context context,ListView listView){
		RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
				
		listView.setLayoutParams(layoutParams);
	}
	
	public static void setListLayoutMargins(Context context,ListView listView,int height){
		
		LinearLayout.LayoutParams layoutParams = new
				LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, height);
		// A 20 px margin on every side, on LinearLayout params.
		layoutParams.setMargins(20,20,20,20);
		listView.setLayoutParams(layoutParams);
	}
	
	public static void setNarrowLayout(Context context,LinearLayout bookNowSmashLayout){
		// This value becomes the layout width, and the height wraps content: a 1080 px wide screen
		// gives 830.
		int height = (int)(getScreenWidth(context)/1.3);
		FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(height, FrameLayout.LayoutParams.WRAP_CONTENT);
		bookNowSmashLayout.setLayoutParams(flayoutParams);
	}
	
	public static void setLinearWrapLayout(Context context,ListView listView){
		LinearLayout.LayoutParams layoutParams = new
				LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(layoutParams);
	}

	/**
	 * Same as setListHeight, but for a ListView whose parent is a LinearLayout.
	 */
	public static void setLinearListHeight(Context context,ListView listView, int height) {
		LinearLayout.LayoutParams layoutParams = new
				LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT,height);
		listView.setLayoutParams(layoutParams);		
	}

	public static void setLayoutWrap(Context context, LinearLayout linearLayout) {
		RelativeLayout.LayoutParams layoutParams = new
				RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(layoutParams);
	}
}
