/*
 * Keeps a scrolling parent from taking touches while a finger is down on the news list. Every
 * event is still forwarded to the view.
 */
package com.tormezo.adapters;

import android.view.MotionEvent;
import android.view.View;

class NewsTouchListener implements View.OnTouchListener {

    final NewsListAdapter adapter;
    
    NewsTouchListener(NewsListAdapter a) {
        adapter = a;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Disallow the parent to intercept touch events.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Allow the parent to intercept touch events.
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        
        v.onTouchEvent(event);
        // Returning true consumes the event, so the view's own onTouchEvent has to be called
        // explicitly above.
        return true;
    }

}
