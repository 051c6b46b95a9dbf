/*
 * Applies a finished drag to the tab adapter's list.
 */
package com.jalrolix.voffice.more;

import com.mobeta.android.dslv.DragSortListView.DropListener;

/**
 * Drop callback of the drag-sort list: moves the dropped row and enables OK so the new order can
 * be saved.
 */
class DragListener implements DropListener {
	final DSLVFragment activity;

	DragListener(DSLVFragment activity) {
		this.activity = activity;
	}

	@Override
	public void drop(int from, int to) {
		// A drop onto the same slot changes nothing.
		if (from != to) {
			Object item = activity.tabAdapter.getItem(from);
			// The adapter works on the caller's own list, so the move shows in it too.
			activity.tabAdapter.setNotifyOnChange(false);
			activity.tabAdapter.remove(item);
			activity.tabAdapter.insert(item, to);
			activity.tabAdapter.notifyDataSetChanged();
			activity.okButton.setAlpha(255);
			activity.okButton.setEnabled(true);
		}
	}
}
