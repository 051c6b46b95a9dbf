/*
 * Configures the drag-sort list with the fragment's settings.
 */
package com.jalrolix.voffice.more;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.jalrolix.voffice.mb.R;

/**
 * Drag controller of the tab order list: rows are dragged by their handle, with the drag and
 * remove settings of the screen.
 */
class DragController extends DragSortController {

	DragController(DSLVFragment activity, DragSortListView dslv) {
		super(dslv);
		setDragHandleId(R.id.drag_handle);
		setClickRemoveId(R.id.click_remove);
		// The fragment's flags and modes are copied once here. Changing those fields later does
		// not reach this controller.
		setRemoveEnabled(activity.removeEnabled);
		setSortEnabled(activity.sortEnabled);
		setDragInitMode(activity.sortMode);
		setRemoveMode(activity.dragMode);
	}
}
