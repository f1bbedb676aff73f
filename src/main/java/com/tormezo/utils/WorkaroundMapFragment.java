package com.tormezo.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/** A map fragment that tells its listener when the map is touched, so a scrolling parent leaves the drag to the map. */
public class WorkaroundMapFragment extends SupportMapFragment {
	private ParentTouchCallback listener;

	public void setListener(ParentTouchCallback listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout wrapper = new FrameLayout(inflater.getContext()) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				int action = event.getActionMasked();
				if (listener != null && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE))
					listener.onDisallowIntercept();
				return super.dispatchTouchEvent(event);
			}
		};
		wrapper.addView(super.onCreateView(inflater, wrapper, savedInstanceState));
		return wrapper;
	}
}
