/*
 * The constructor sets only the adapter. The package-private view fields stay null until the code
 * binding the row assigns them, so none may be read before that.
 */
package com.tormezo.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Per-row view references, plus the FriendListAdapter the row belongs to.
 */
public class RegionViewHolder {
    TextView titleView;
    TextView subtitleView;
    TextView detailView;
    TextView statusView;
    ImageView imageView;
    Button actionButton;
    ProgressBar progressBar;
    final FriendListAdapter adapter;

    public RegionViewHolder(FriendListAdapter adapter) {
        this.adapter = adapter;
    }
}
