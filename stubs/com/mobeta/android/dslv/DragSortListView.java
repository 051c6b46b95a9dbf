// Stand-in for the drag-sort-listview library's list: a ListView whose rows can be dragged (through its DragSortController) and dropped, telling the drop listener the old and new positions.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {

	/** Told when a dragged row is dropped: drop(from, to). */
	public interface DropListener {
		void drop(int from, int to);
	}

	private DropListener dropListener;
	private boolean dragEnabled = true;
	private DragSortController controller;

	public DragSortListView(Context context) {
		this(context, null);
	}

	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without a handle id a row is dragged after a long press anywhere on it.
		controller = new DragSortController(this);
		controller.setDragInitMode(DragSortController.ON_LONG_PRESS);
		setOnTouchListener(controller);
	}

	/** The controller that starts and follows drags. */
	public void setFloatViewManager(DragSortController c) {
		controller = c;
	}

	public void setDropListener(DropListener l) {
		dropListener = l;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public boolean isDragEnabled() {
		return dragEnabled;
	}

	/** Reports a drop; positions count adapter rows, headers left out. */
	void drop(int from, int to) {
		if (dropListener != null)
			dropListener.drop(from, to);
	}
}
