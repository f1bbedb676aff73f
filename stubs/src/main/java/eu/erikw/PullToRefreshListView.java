// Stands in for erikw's PullToRefreshListView: a ListView that asks its listener to refresh when
// pulled down from the top (or when setRefreshing() is called) until onRefreshComplete().
package eu.erikw;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		listener = onRefreshListener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh unless one is running. */
	public void setRefreshing() {
		if (refreshing)
			return;
		refreshing = true;
		if (listener != null)
			listener.onRefresh();
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
		else if (event.getAction() == MotionEvent.ACTION_UP && downY >= 0 && event.getY() - downY > getHeight() / 4)
			setRefreshing();
		return super.onTouchEvent(event);
	}
}
