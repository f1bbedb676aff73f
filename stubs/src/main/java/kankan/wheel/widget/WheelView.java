// Stands in for the kankan wheel widget's WheelView: it shows the current item between its
// neighbours; a vertical drag scrolls by whole items and a tap tells the clicking listeners.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

public class WheelView extends LinearLayout {
	private WheelViewAdapter adapter;
	private int currentItem;
	private boolean cyclic;
	private float downY;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		adapter = viewAdapter;
		showItems();
	}

	public void setCyclic(boolean isCyclic) {
		cyclic = isCyclic;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/** An animated change is a scroll: the scrolling listeners are told around it. */
	public void setCurrentItem(int index, boolean animated) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count > 0)
			index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
		// No smooth scroll here: the item changes at once, between the two listener calls.
		if (animated)
			for (OnWheelScrollListener l : scrollingListeners)
				l.onScrollingStarted(this);
		int old = currentItem;
		if (index != old) {
			currentItem = index;
			showItems();
			for (OnWheelChangedListener l : changingListeners)
				l.onChanged(this, old, index);
		}
		if (animated)
			for (OnWheelScrollListener l : scrollingListeners)
				l.onScrollingFinished(this);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	/** The adapter index shown at position i, or -1 for an empty row. */
	private int indexOf(int i) {
		int count = adapter == null ? 0 : adapter.getItemsCount();
		if (count > 0 && cyclic)
			return (i % count + count) % count;
		return i >= 0 && i < count ? i : -1;
	}

	private void showItems() {
		removeAllViews();
		// Always three rows here, the current item between its neighbours; the kankan WheelView
		// shows five by default.
		for (int i = currentItem - 1; i <= currentItem + 1; i++) {
			int index = indexOf(i);
			View item = index < 0 ? new View(getContext()) : adapter.getItem(index, null, this);
			addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int rowHeight = getHeight() / 3;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && rowHeight > 0) {
			int steps = Math.round((downY - event.getY()) / rowHeight);
			int index = indexOf(currentItem + (int) (event.getY() / rowHeight) - 1);
			if (steps != 0)
				setCurrentItem(currentItem + steps, true);
			else if (index >= 0)
				for (OnWheelClickedListener l : clickingListeners)
					l.onItemClicked(this, index);
		}
		return true;
	}
}
