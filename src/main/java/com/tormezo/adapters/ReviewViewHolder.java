/*
 * Holds the title, subtitle, pager and dot-indicator views of one row for reuse, along with the
 * NewsListAdapter passed to its constructor; it has no behaviour of its own.
 */
package com.tormezo.adapters;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

class ReviewViewHolder {
    TextView titleView;
    TextView subtitleView;
    ViewPager pager;
    LinearLayout dotsLayout;
    final NewsListAdapter item;

    ReviewViewHolder(NewsListAdapter adapter) {
        super();
        item = adapter;
    }
}
