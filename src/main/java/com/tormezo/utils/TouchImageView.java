/*
 * Pinch zoom and drag for an image. A ScaleGestureDetector feeds each scale step into Zoom, which
 * keeps its own matrix and current scale. On leaving 1x, Zoom switches the view to matrix scaling,
 * and on returning to 1x it puts back the saved scale type. Touches reach Zoom either through
 * TouchImageView's onTouchEvent or as the touch listener that ImageZoomSetup sets on a plain
 * ImageView.
 */
package com.tormezo.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/** An ImageView that zooms by pinching (up to 4x) and is dragged while zoomed. */
public class TouchImageView extends ImageView {
	private final Zoom zoom;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		zoom = new Zoom(context, this);
	}

	/**
	 * Scale is clamped to at least exactly 1f, so this is false only when the image is back at 1x.
	 */
	public boolean isZoomed() {
		return zoom.scale > 1f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result of super is ignored: Zoom always returns true, so the view keeps receiving
		// the whole gesture.
		super.onTouchEvent(event);
		return zoom.onTouch(this, event);
	}

	/** Pinch zoom and drag for any ImageView, through its image matrix; at 1x the view keeps its own scale type. */
	static class Zoom implements View.OnTouchListener {
		private final ImageView view;
		private final ScaleGestureDetector detector;
		private final Matrix matrix = new Matrix();
		/**
		 * The scale type the view had at 1x, saved when zooming starts and put back when the scale
		 * returns to 1.
		 */
		private ScaleType fitType;
		float scale = 1f;
		private float lastX, lastY;

		Zoom(Context context, ImageView view) {
			this.view = view;
			detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
				@Override
				public boolean onScale(ScaleGestureDetector d) {
					zoomBy(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
					return true;
				}
			});
		}

		private void zoomBy(float factor, float x, float y) {
			// On leaving 1x, start from the matrix the view's own scale type produced, so the
			// first zoom step does not jump.
			if (scale == 1f) {
				fitType = view.getScaleType();
				matrix.set(view.getImageMatrix());
				view.setScaleType(ScaleType.MATRIX);
			}
			// Clamped to 1..4: at scale 3 a factor of 2 gives 4, so the matrix is scaled by 4/3
			// about the focus point.
			float next = Math.max(1f, Math.min(scale * factor, 4f));
			matrix.postScale(next / scale, next / scale, x, y);
			scale = next;
			if (scale == 1f)
				view.setScaleType(fitType);
			else
				view.setImageMatrix(matrix);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			detector.onTouchEvent(event);
			int pointer = 0;
			// When the first pointer lifts, the one that stays is index 1 in this event, so the
			// saved position follows it and the next drag does not jump.
			if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0)
				pointer = 1;
			else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && scale > 1f && !detector.isInProgress()) {
				// Drags only while zoomed and not pinching, by the distance from the position
				// saved at the previous event.
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				view.setImageMatrix(matrix);
			}
			lastX = event.getX(pointer);
			lastY = event.getY(pointer);
			return true;
		}
	}
}
