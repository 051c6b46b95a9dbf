/*
 * Base activity that hosts a drag-sortable list of tabs. onCreate inflates the layout, wires the
 * back and OK buttons, and builds the drag controller through the overridable
 * createDragController. It attaches that controller to the list as both float view manager and
 * touch listener. It then calls the setupContent hook last, so subclasses fill the list once
 * listView and okButton exist. onSaveRequested is the second hook and has an empty body here.
 */
package com.jalrolix.voffice.more;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

public class DSLVFragment extends Activity {

	private DragSortController dragController;

	public DragSortListView listView;
	public TabAdapter tabAdapter;
	public ImageView backButton;
	public ImageView okButton;

	/**
	 * These settings are read only during onCreate, by createDragController and setDragEnabled, so
	 * changing them afterwards does not affect the list.
	 */
	public int sortMode = 2;
	public boolean removeEnabled = false;
	public int dragMode = 1;
	public boolean sortEnabled = true;
	public boolean dragEnabled = true;

	/**
	 * Built at field initialisation with this activity and attached as the list's drop listener in
	 * onCreate.
	 */
	private DragSortListView.DropListener listener = new DragListener(this);

	/**
	 * Override if want to use different layout
	 */
	protected int getLayoutId() {
		return R.layout.list_item_tab;
	}

	/**
	 * sortMode is passed to setDragInitMode and dragMode to setRemoveMode. Subclasses may return
	 * their own controller instead.
	 */
	public DragSortController createDragController(DragSortListView dslv) {
		DragSortController controller =
				new DragSortController(dslv);

		controller.setDragHandleId(R.id.drag_handle);
		controller.setClickRemoveId(R.id.click_remove);
		controller.setRemoveEnabled(removeEnabled);
		controller.setSortEnabled(sortEnabled);
		controller.setDragInitMode(sortMode);
		controller.setRemoveMode(dragMode);

		return controller;
	}

	public DragSortController getDragController() {
		return dragController;
	}


	public void setupContent() {

	}


	public void onSaveRequested() {

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils2.applyLocale(this);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		setContentView(R.layout.dslv_fragment_main);
		listView = (DragSortListView) findViewById(R.id.dslv_tab);

		backButton = (ImageView) findViewById(R.id.ic_back);
		backButton.setOnClickListener(new BackClickListener(this));

		okButton = (ImageView) findViewById(R.id.imv_ok);
		okButton.setOnClickListener(new OkClickListener(this));
		okButton.setOnLongClickListener(new OkLongClickListener(this));
		// The OK button starts at alpha 155 of 255 and disabled.
		okButton.setAlpha(155);
		okButton.setEnabled(false);

		// The controller is created only after listView is found, and the same object handles both
		// the floating view and touch events.
		dragController = createDragController(listView);
		listView.setFloatViewManager(dragController);
		listView.setOnTouchListener(dragController);
		listView.setDragEnabled(dragEnabled);
		listView.setDropListener(listener);

		// Runs last so a subclass's setupContent can use listView, okButton and the controller.
		setupContent();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(this);
	}
}
