/*
 * Gives scrolling back to the page when the area around a chart image is touched, undoing
 * ImageTouchListener.
 */
package com.jalrolix.voffice.more;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch around a chart image gives scrolling back to the page.
 */
class LayoutTouchListener implements View.OnTouchListener {
	final ChartImageAdapter adapter;
	final ChartViewHolder holder;

	LayoutTouchListener(ChartImageAdapter adapter, ChartViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (adapter.scrollView != null) {
			adapter.scrollView.setScrollEnabled(true);
		}
		// Returning false leaves the touch to the rest of the touch handling.
		return false;
	}
}
