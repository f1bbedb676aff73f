/*
 * Touch listener that ImagePagerAdapter sets on the ScrollView; it stops the view's parent from
 * intercepting touches between finger down and finger up.
 */
package com.tormezo.adapters;

import android.view.MotionEvent;
import android.view.View;

class ScrollLockTouchListener implements View.OnTouchListener {
	
	final ImagePagerAdapter owner;
	
	ScrollLockTouchListener(ImagePagerAdapter owner){
		this.owner = owner;
	}
	
	 @Override
	    public boolean onTouch(View v, MotionEvent m) {
         // getAction is compared whole, so only plain DOWN and UP match; cancel and other actions
         // leave the setting unchanged.
         switch (m.getAction()){
			case MotionEvent.ACTION_DOWN:
	              //Disallow the parent to intercept touch events. 
				  v.getParent().requestDisallowInterceptTouchEvent(true); 
	              break;
			case MotionEvent.ACTION_UP:
		            //Allow the parent to intercept touch events. 
			      v.getParent().requestDisallowInterceptTouchEvent(false); 
			      break;
		     default:
	              break;
         }

	     // Forwarding to onTouchEvent keeps the view's own scrolling working, while returning true
	     // consumes the event.
	     v.onTouchEvent(m); 
	    	
        return true;
	 }

}
