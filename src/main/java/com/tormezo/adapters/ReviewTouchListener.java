/*
 * Lets the reviews ListView scroll inside a scrolling parent. It asks the parent to stop
 * intercepting on touch down and allows interception again on touch up. Every event is then passed
 * to the touched view and consumed.
 */
package com.tormezo.adapters;

import android.view.MotionEvent;
import android.view.View;

class ReviewTouchListener implements View.OnTouchListener {
    final ReviewListAdapter adapter;

    ReviewTouchListener(ReviewListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    // keeps the parent from intercepting touches while a gesture is in progress
    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        view.onTouchEvent(motionevent);
        // Returning true consumes every event, so only the view's own onTouchEvent above handles
        // it.
        return true;

    }
}
