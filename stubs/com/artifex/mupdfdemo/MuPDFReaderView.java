// Stand-in for the MuPDF reader view: shows one page view of its adapter at a time; a sideways fling turns the page, a pinch zooms the page and a drag pans it, taps and zoom changes go to the listeners.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Holds only the current page view, unlike MuPDF's ReaderView, which also keeps the neighbouring
 * pages laid out beside it.
 */
public class MuPDFReaderView extends FrameLayout {

	private static final float MAX_SCALE = 5f;

	private Adapter adapter;
	private int current;
	private View currentView;
	private int rotate;
	private float scale = 1f;
	private SingleTabListener singleTabListener;
	private DoubleTabListener doubleTabListener;
	private ZoomPageListener zoomPageListener;
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			showCurrent();
		}
	};

	public MuPDFReaderView(Context context) {
		this(context, null);
	}

	public MuPDFReaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (singleTabListener != null)
					singleTabListener.onSingleTap();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (doubleTabListener != null)
					doubleTabListener.onDoubleTap();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				if (scale <= 1f || currentView == null)
					return false;
				currentView.setTranslationX(currentView.getTranslationX() - dx);
				currentView.setTranslationY(currentView.getTranslationY() - dy);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				if (scale > 1f || Math.abs(vx) < Math.abs(vy))
					return false;
				int next = current + (vx < 0 ? 1 : -1);
				if (adapter != null && next >= 0 && next < adapter.getCount())
					setDisplayedViewIndex(next);
				return true;
			}
		});
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				setScale(scale * detector.getScaleFactor());
				return true;
			}
		});
	}

	public void setAdapter(Adapter newAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(observer);
		adapter = newAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		current = 0;
		showCurrent();
	}

	public Adapter getAdapter() {
		return adapter;
	}

	public int getDisplayedViewIndex() {
		return current;
	}

	/** Shows page i and reports it through onMoveToChild, even when it is already shown. */
	public void setDisplayedViewIndex(int i) {
		if (adapter == null || i < 0 || i >= adapter.getCount())
			return;
		current = i;
		onMoveToChild(i);
		showCurrent();
	}

	/** Called when page i becomes the page shown. */
	protected void onMoveToChild(int i) {
	}

	private void showCurrent() {
		View old = currentView;
		currentView = null;
		if (adapter != null && current < adapter.getCount())
			currentView = adapter.getView(current, old, this);
		if (old != null && old != currentView)
			removeView(old);
		if (currentView != null && currentView.getParent() == null)
			addView(currentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setScale(1f);
		if (currentView != null)
			currentView.invalidate();
	}

	private void setScale(float s) {
		boolean wasZoomed = scale > 1f;
		scale = Math.max(1f, Math.min(MAX_SCALE, s));
		if (currentView != null) {
			currentView.setScaleX(scale);
			currentView.setScaleY(scale);
			if (scale == 1f) {
				currentView.setTranslationX(0);
				currentView.setTranslationY(0);
			}
		}
		if (wasZoomed != scale > 1f && zoomPageListener != null)
			zoomPageListener.onZoomPage(scale > 1f);
	}

	public int getRotate() {
		return rotate;
	}

	public void rotateLeft() {
		rotate = (rotate + 270) % 360;
	}

	public void rotateRight() {
		rotate = (rotate + 90) % 360;
	}

	public void setOnSingleTabListener(SingleTabListener l) {
		singleTabListener = l;
	}

	public void setOnDoubleTabListener(DoubleTabListener l) {
		doubleTabListener = l;
	}

	public void setZoomPageListener(ZoomPageListener l) {
		zoomPageListener = l;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress())
			gestureDetector.onTouchEvent(event);
		return true;
	}
}
