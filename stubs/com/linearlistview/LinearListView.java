// Stand-in for the LinearListView library: a LinearLayout that adds one child view per adapter item (rebuilt when the data changes) and reports row clicks.
package com.linearlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class LinearListView extends LinearLayout {

	/** Called when a row is tapped. */
	public interface OnItemClickListener {
		void onItemClick(LinearListView parent, View view, int position, long id);
	}

	private ListAdapter adapter;
	private OnItemClickListener onItemClickListener;
	private View emptyView;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public LinearListView(Context context) {
		this(context, null);
	}

	public LinearListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null)
			setOrientation(VERTICAL);
	}

	public ListAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(ListAdapter newAdapter) {
		if (adapter != null)
			adapter.unregisterDataSetObserver(observer);
		adapter = newAdapter;
		if (adapter != null)
			adapter.registerDataSetObserver(observer);
		rebuild();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	public void setEmptyView(View view) {
		emptyView = view;
		updateEmptyView();
	}

	public View getEmptyView() {
		return emptyView;
	}

	private void updateEmptyView() {
		if (emptyView == null)
			return;
		boolean empty = adapter == null || adapter.isEmpty();
		emptyView.setVisibility(empty ? VISIBLE : GONE);
		setVisibility(empty ? GONE : VISIBLE);
	}

	void rebuild() {
		removeAllViews();
		updateEmptyView();
		if (adapter == null)
			return;
		for (int i = 0; i < adapter.getCount(); i++) {
			View child = adapter.getView(i, null, this);
			if (adapter.isEnabled(i)) {
				final int position = i;
				child.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						performItemClick(v, position, adapter.getItemId(position));
					}
				});
			}
			addView(child);
		}
	}

	public boolean performItemClick(View view, int position, long id) {
		boolean handled = false;
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(this, view, position, id);
			handled = true;
		}
		return handled;
	}
}
