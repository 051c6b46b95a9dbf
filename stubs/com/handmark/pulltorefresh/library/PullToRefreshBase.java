// Stand-in for the pull-to-refresh library's base view: a vertical layout holding a refresh indicator above a scrolling view; pulling past the top starts a refresh and calls the listeners.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Calls back when the user pulls the list down to refresh it. */
	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Calls back for a pull at the start (down) or at the end (up) of the list. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** Calls back when a scroll comes to rest with the last item on screen. */
	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	private final ProgressBar header;
	private final ProgressBar footer;
	T refreshableView;
	private OnRefreshListener onRefreshListener;
	private OnRefreshListener2 onRefreshListener2;
	private boolean refreshing;
	private float downY;
	private boolean tracking;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		header = new ProgressBar(context);
		header.setIndeterminate(true);
		header.setVisibility(GONE);
		footer = new ProgressBar(context);
		footer.setIndeterminate(true);
		footer.setVisibility(GONE);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		((LayoutParams) header.getLayoutParams()).gravity = android.view.Gravity.CENTER_HORIZONTAL;
		((LayoutParams) footer.getLayoutParams()).gravity = android.view.Gravity.CENTER_HORIZONTAL;
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the wrapped view shows its first row at the top. */
	protected abstract boolean isReadyForPullStart();

	/** True when the wrapped view shows its last row at the bottom. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** The view that holds the rows (the refreshable view itself here). */
	public final T J() {
		return refreshableView;
	}

	/** The view that holds the rows (the refreshable view itself here). */
	public final T K() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> l) {
		onRefreshListener = l;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> l) {
		onRefreshListener2 = l;
	}

	public final boolean isRefreshing() {
		return refreshing;
	}

	/** Starts a refresh from the start as a pull would: shows the indicator and calls the listeners. */
	public final void setRefreshing() {
		refreshing = true;
		header.setVisibility(VISIBLE);
		callListeners(true);
	}

	/** Hides the indicators once the new data is in. */
	public final void onRefreshComplete() {
		refreshing = false;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				tracking = !refreshing;
				break;
			case MotionEvent.ACTION_UP:
				if (tracking) {
					// A pull counts once the finger travelled a fifth of this view's height.
					float dy = ev.getY() - downY;
					float threshold = Math.max(getHeight() / 5f, 1f);
					if (dy > threshold && isReadyForPullStart()) {
						startRefresh(true);
					} else if (-dy > threshold && isReadyForPullEnd()) {
						startRefresh(false);
					}
				}
				tracking = false;
				break;
			case MotionEvent.ACTION_CANCEL:
				tracking = false;
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	void startRefresh(boolean fromStart) {
		if (onRefreshListener == null && onRefreshListener2 == null)
			return;
		// One-way listeners only refresh from the start.
		if (!fromStart && onRefreshListener2 == null)
			return;
		refreshing = true;
		(fromStart ? header : footer).setVisibility(VISIBLE);
		callListeners(fromStart);
	}

	@SuppressWarnings("unchecked")
	private void callListeners(boolean fromStart) {
		if (fromStart) {
			if (onRefreshListener != null)
				onRefreshListener.onRefresh(this);
			if (onRefreshListener2 != null)
				onRefreshListener2.onPullDownToRefresh(this);
		} else {
			if (onRefreshListener2 != null)
				onRefreshListener2.onPullUpToRefresh(this);
		}
	}
}
