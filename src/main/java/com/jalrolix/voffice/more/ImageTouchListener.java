/*
 * Works as a pair with LayoutTouchListener. A touch on the image turns page scrolling off, and it
 * stays off until a touch lands around the image.
 */
package com.jalrolix.voffice.more;

import android.view.MotionEvent;
import android.view.View;

/**
 * While a chart image is touched the page does not scroll, so the image can be zoomed and moved.
 */
class ImageTouchListener implements View.OnTouchListener {
	final ChartImageAdapter adapter;
	final ChartViewHolder holder;

	ImageTouchListener(ChartImageAdapter adapter, ChartViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without a scroll view there is nothing to switch.
		if (adapter.scrollView != null) {
			adapter.scrollView.setScrollEnabled(false);
		}
		// Not consumed, so the image view still handles the gesture.
		return false;
	}
}
