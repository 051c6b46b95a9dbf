// Stand-in for the pull-to-refresh library's list view: a PullToRefreshBase wrapping a real ListView and handing adapter and list calls to it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The list takes the XML attributes (divider, selector...) but not the id.
		ListView listView = new ListView(context, attrs);
		listView.setId(android.R.id.list);
		// Row 0 is the (empty) refresh header inside the list, so item clicks arrive at position + 1.
		listView.addHeaderView(new View(context), null, false);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				if (scrollListener != null)
					scrollListener.onScrollStateChanged(view, state);
				if (lastItemListener != null && state == SCROLL_STATE_IDLE && view.getCount() > 0
						&& view.getLastVisiblePosition() == view.getCount() - 1)
					lastItemListener.onLastItemVisible();
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (scrollListener != null)
					scrollListener.onScroll(view, first, visible, total);
			}
		});
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		return list.getChildCount() == 0
				|| (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int count = list.getCount();
		if (count == 0)
			return true;
		return list.getLastVisiblePosition() == count - 1
				&& list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	private AbsListView.OnScrollListener scrollListener;
	private OnLastItemVisibleListener lastItemListener;

	/** Kept here and handed real scroll events only (the list's own setter would call it at once). */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		scrollListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
