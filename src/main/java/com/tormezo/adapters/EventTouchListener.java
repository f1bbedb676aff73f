/*
 * Keeps a scrolling parent from taking touches while a finger is down on the list. Every event is
 * still passed to the view itself.
 */
package com.tormezo.adapters;

import android.view.MotionEvent;
import android.view.View;

class EventTouchListener implements View.OnTouchListener {

    final EventListAdapter adapter;
    
    EventTouchListener(EventListAdapter a) {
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
        // Returning true consumes the event, which is why the view's own onTouchEvent is called
        // explicitly above.
        return true;
    }
}
