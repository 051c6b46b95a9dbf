// Stand-in for the drag-sort-listview library's controller: a touch listener on the list that starts a drag (on the row's handle view if one is set), moves the row with the finger and drops it on the row under the finger.
package com.mobeta.android.dslv;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

public class DragSortController extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

	public static final int ON_DOWN = 0;
	public static final int ON_DRAG = 1;
	public static final int ON_LONG_PRESS = 2;

	private final DragSortListView listView;
	private final GestureDetector detector;
	private int dragHandleId;
	private int clickRemoveId;
	private boolean removeEnabled;
	private int removeMode;
	private boolean sortEnabled = true;
	private int dragInitMode = ON_DOWN;

	private int touchPosition = AdapterView.INVALID_POSITION;
	private int dragFrom = AdapterView.INVALID_POSITION;
	private View dragView;
	private float downY;

	public DragSortController(DragSortListView dslv) {
		listView = dslv;
		detector = new GestureDetector(dslv.getContext(), this);
	}

	/** The view inside a row that must be touched to drag it (0: the whole row). */
	public void setDragHandleId(int id) {
		dragHandleId = id;
	}

	public void setClickRemoveId(int id) {
		clickRemoveId = id;
	}

	public void setRemoveEnabled(boolean enabled) {
		removeEnabled = enabled;
	}

	public void setRemoveMode(int mode) {
		removeMode = mode;
	}

	public void setSortEnabled(boolean enabled) {
		sortEnabled = enabled;
	}

	/** ON_DOWN, ON_DRAG or ON_LONG_PRESS. */
	public void setDragInitMode(int mode) {
		dragInitMode = mode;
	}

	/** The adapter position a drag may start from at this point, or INVALID_POSITION. */
	public int startDragPosition(MotionEvent ev) {
		int position = listView.pointToPosition((int) ev.getX(), (int) ev.getY());
		int headers = listView.getHeaderViewsCount();
		int rows = listView.getCount() - headers - listView.getFooterViewsCount();
		if (position == AdapterView.INVALID_POSITION || position < headers || position >= headers + rows)
			return AdapterView.INVALID_POSITION;
		if (dragHandleId == 0)
			return position;
		View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
		View handle = row == null ? null : row.findViewById(dragHandleId);
		if (handle == null || handle.getVisibility() != View.VISIBLE)
			return AdapterView.INVALID_POSITION;
		Rect r = new Rect();
		handle.getHitRect(r);
		for (View p = (View) handle.getParent(); p != null && p != row; p = (View) p.getParent())
			r.offset(p.getLeft(), p.getTop());
		r.offset(row.getLeft(), row.getTop());
		return r.contains((int) ev.getX(), (int) ev.getY()) ? position : AdapterView.INVALID_POSITION;
	}

	private void startDrag(int position) {
		dragFrom = position;
		dragView = listView.getChildAt(position - listView.getFirstVisiblePosition());
		if (dragView != null)
			dragView.setAlpha(0.6f);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		if (!listView.isDragEnabled() || !sortEnabled)
			return false;
		detector.onTouchEvent(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				touchPosition = startDragPosition(ev);
				if (touchPosition != AdapterView.INVALID_POSITION && dragInitMode == ON_DOWN) {
					startDrag(touchPosition);
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragFrom == AdapterView.INVALID_POSITION && touchPosition != AdapterView.INVALID_POSITION
						&& dragInitMode == ON_DRAG && Math.abs(ev.getY() - downY) > 8) {
					startDrag(touchPosition);
				}
				if (dragFrom != AdapterView.INVALID_POSITION) {
					if (dragView != null)
						dragView.setTranslationY(ev.getY() - downY);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragFrom != AdapterView.INVALID_POSITION) {
					int from = dragFrom;
					dragFrom = AdapterView.INVALID_POSITION;
					if (dragView != null) {
						dragView.setTranslationY(0);
						dragView.setAlpha(1f);
						dragView = null;
					}
					if (ev.getActionMasked() == MotionEvent.ACTION_UP)
						listView.drop(from - listView.getHeaderViewsCount(), dropPosition(ev) - listView.getHeaderViewsCount());
					return true;
				}
				touchPosition = AdapterView.INVALID_POSITION;
				break;
		}
		return false;
	}

	/** The row under the finger, kept inside the adapter rows. */
	private int dropPosition(MotionEvent ev) {
		int headers = listView.getHeaderViewsCount();
		int last = listView.getCount() - listView.getFooterViewsCount() - 1;
		int position = listView.pointToPosition((int) ev.getX(), (int) ev.getY());
		if (position == AdapterView.INVALID_POSITION)
			position = ev.getY() < 0 ? listView.getFirstVisiblePosition() : last;
		return Math.max(headers, Math.min(last, position));
	}

	@Override
	public void onLongPress(MotionEvent e) {
		if (dragInitMode == ON_LONG_PRESS && touchPosition != AdapterView.INVALID_POSITION && dragFrom == AdapterView.INVALID_POSITION)
			startDrag(touchPosition);
	}
}
