// Stand-in for the TouchImageView library: an ImageView the user can pinch to zoom, double-tap to zoom in or out, and drag while zoomed.
package com;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private static final float MAX_SCALE = 4f;

	private final Matrix base = new Matrix();
	private final Matrix zoom = new Matrix();
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomBy(scale > 1f ? 1f / scale : 2f, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale <= 1f)
					return false;
				zoom.postTranslate(-dx, -dy);
				apply();
				return true;
			}
		});
	}

	public boolean isZoomed() {
		return scale > 1f;
	}

	/** Shows the whole picture again. */
	public void resetZoom() {
		scale = 1f;
		zoom.reset();
		apply();
	}

	private void zoomBy(float factor, float x, float y) {
		float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		factor = next / scale;
		scale = next;
		if (scale == 1f)
			zoom.reset();
		else
			zoom.postScale(factor, factor, x, y);
		apply();
	}

	/** Fits the picture in the view, centred, then applies the user's zoom. */
	private void apply() {
		Drawable d = getDrawable();
		base.reset();
		if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
			float fit = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
			base.postScale(fit, fit);
			base.postTranslate((getWidth() - d.getIntrinsicWidth() * fit) / 2f, (getHeight() - d.getIntrinsicHeight() * fit) / 2f);
		}
		Matrix m = new Matrix(base);
		m.postConcat(zoom);
		setImageMatrix(m);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView's constructor sets an XML picture before this view's fields exist.
		if (zoom != null)
			resetZoom();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		apply();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (scale > 1f && getParent() != null)
			getParent().requestDisallowInterceptTouchEvent(true);
		return true;
	}
}
