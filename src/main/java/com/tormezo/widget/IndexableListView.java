/*
 * Draws a section index bar over the right 24dp of a ListView and turns touches on it into jumps
 * to sections. setFastScrollEnabled does not call super; it only toggles this bar. Sections come
 * from the adapter, unwrapped from a header wrapper. A down touch in the bar is intercepted, and
 * touching stays set until up or cancel. Each event in between selects the section under the
 * finger and redraws the bar, darker while touched.
 */
package com.tormezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * A ListView with an index bar along its right edge when fast scroll is enabled: the bar shows the
 * sections of the adapter's SectionIndexer, and touching a section selects its first row.
 */
public class IndexableListView extends ListView {
	/**
	 * Set through setFastScrollEnabled; the bar shows only while this is true and sections exist.
	 */
	private boolean indexed;
	/**
	 * True from a down in the bar until up or cancel, so later moves go to the index even when
	 * they leave the bar.
	 */
	private boolean touching;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density = getResources().getDisplayMetrics().density;

	public IndexableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setFastScrollEnabled(boolean enabled) {
		indexed = enabled;
		invalidate();
	}

	private SectionIndexer indexer() {
		ListAdapter adapter = getAdapter();
		if (adapter instanceof HeaderViewListAdapter)
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		return adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
	}

	private Object[] sections() {
		SectionIndexer indexer = indexer();
		Object[] sections = indexer == null ? null : indexer.getSections();
		// Null when the bar is off, the adapter has no indexer or there are no sections, so
		// callers need just one null check.
		return indexed && sections != null && sections.length > 0 ? sections : null;
	}

	private float barLeft() {
		return getWidth() - 24 * density;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Object[] sections = sections();
		if (sections == null)
			return;
		// Each section gets an equal slice: 26 sections in 520px give 20px each, and the text size
		// is the smaller of 16px and 12dp.
		float step = (float) getHeight() / sections.length;
		paint.setColor(touching ? 0x99000000 : 0x40000000);
		canvas.drawRect(barLeft(), 0, getWidth(), getHeight(), paint);
		paint.setColor(0xFFFFFFFF);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.min(step * 0.8f, 12 * density));
		for (int i = 0; i < sections.length; i++)
			canvas.drawText(String.valueOf(sections[i]), (barLeft() + getWidth()) / 2, step * i + (step + paint.getTextSize()) / 2, paint);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN && sections() != null && event.getX() >= barLeft())
			return true;
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Object[] sections = sections();
		int action = event.getActionMasked();
		if (sections != null && action == MotionEvent.ACTION_DOWN && event.getX() >= barLeft())
			touching = true;
		if (!touching)
			return super.onTouchEvent(event);
		// Sections vanishing mid-gesture also end it, since no position can be mapped then.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || sections == null) {
			touching = false;
		} else {
			// Maps y to a section: y=250 in a 500px view with 10 sections gives section 5. The
			// result is clamped because a drag can leave the view.
			int section = (int) (event.getY() * sections.length / getHeight());
			setSelection(indexer().getPositionForSection(Math.max(0, Math.min(section, sections.length - 1))));
		}
		invalidate();
		return true;
	}
}
