/*
 * Shows a report tree picker as a single dialog held in static fields. Roots are rows whose level
 * equals AppConstants2.ROOT_REPORT_LEVEL, and a row's children are source rows whose parent code
 * equals its code. showPopup shows copies of the roots, collects the given item's ancestors root
 * first and expands each in turn so the item's row appears. ReportItem flags serve the tree: index
 * is the row position, expanded marks an open row, selected marks a shown row and visible marks
 * the row whose code equals ChartFragment.indicatorCode.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.adapter.PopupDepartSelectAdapter;
import com.jalrolix.model.ReportItem;
import com.jalrolix.model.ReportList;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.ChartFragment;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

public class GroupDepartMapPopup {
	public static Dialog popupDialog;
	static LinearLayout popupLayout;
	static TextView closeButton;
	public static TextView titleView;
	static ListView departList;
	public static PopupDepartSelectAdapter adapter;
	static ReportList displayTree;
	static ReportList sourceTree;
	public static RequestCodeHandler adapterCallback;
	public static List pendingIndexes = new ArrayList();
	public static List selectedNodes = new ArrayList();
	public static int selectedPosition = 0;

	public static void hidePopup() {
		if (popupDialog != null) {
			popupDialog.hide();
		}
	}

	/**
	 * Needs departList, so it only works after showPopup has looked up the list view.
	 */
	public static void initList(Context context) {
		displayTree = new ReportList();
		// insertChildrenOf calls this before addAncestors, so each showPopup starts with no
		// ancestors from before.
		selectedNodes = new ArrayList();
		adapter = new PopupDepartSelectAdapter(context,
				displayTree.getReports(), adapterCallback);
		departList.setAdapter(adapter);
	}

	public static void showPopup(Context context, Activity activity,
			ReportList reportList, ReportItem item,
			View.OnClickListener backListener, RequestCodeHandler callback) {
		adapterCallback = callback;
		selectedPosition = 0;
		sourceTree = reportList;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		LayoutInflater flater = LayoutInflater.from(activity);
		View view = flater.inflate(R.layout.popup_choose_depart_map, null);
		int width = dm.widthPixels * 90 / 100;
		int height = dm.heightPixels * 90 / 100;

		popupDialog = new Dialog(context, R.style.MyDialogTheme);
		popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popupDialog.setContentView(view);
		popupDialog.show();
		popupDialog.getWindow().setLayout(width, height);
		popupDialog.getWindow().setGravity(Gravity.CENTER);
		closeButton = (TextView) view.findViewById(R.id.btn_closepopup);
		closeButton.setOnClickListener(backListener);
		departList = (ListView) view.findViewById(R.id.lv_depart_map);

		titleView = (TextView) view.findViewById(R.id.tv_title);
		insertChildrenOf(context, reportList);
		addAncestors(item);// Add ancestors of the group to selection list
		// selectedNodes is root first, so each ancestor has already been inserted by its parent's
		// expansion when the loop looks for it by code.
		for (int k = 0; k < selectedNodes.size(); k++) {
			for (int j = 0; j < displayTree.getReports().size(); j++) {
				ReportItem node = (ReportItem) displayTree.getReports().get(j);

				if (node.getCode().equals(
						((ReportItem) selectedNodes.get(k)).getCode())) {
					node.setExpanded(true);
					toggleChildren(node);
					break;
				}
			}
		}

		// Leaves the row above the highlighted one in view when there is one.
		if (selectedPosition != 0) {
			departList.setSelection(selectedPosition - 1);
		} else {
			departList.setSelection(selectedPosition);
		}

		departList.requestFocus();
	}

	// this method inserts the top-level items of the reportList into the
	// displayed list
	private static void insertChildrenOf(Context context, ReportList reportLike) {
		initList(context);
		int insertedCount = 0;
		for (int i = 0; i < reportLike.getReports().size(); i++) {
			ReportItem item = (ReportItem) reportLike.getReports().get(i);
			// Each root is copied, so flags set on the shown row leave the source untouched; it
			// starts closed and shown, with index set to its position, e.g. the second root gets
			// 1.
			if (item.getLevel().equals(AppConstants2.ROOT_REPORT_LEVEL)) {
				ReportItem child = new ReportItem();
				child.setCode(item.getCode());
				child.setLeaf(item.getLeaf());
				child.setLevel(item.getLevel());
				child.setPath(item.getPath());
				child.setDisplayName(item.getDisplayName());
				child.setName(item.getName());
				child.setIndex(insertedCount);
				child.setExpanded(false);
				child.setSelected(true);
				child.setReportCodeParent(item.getReportCodeParent());
				child.setReportOrder(item.getReportOrder());
				child.setReportType(item.getReportType());
				child.setListImageId(item.getListImageId());
				displayTree.getReports().add(insertedCount, child);
				insertedCount++;
				adapter.notifyDataSetChanged();
			}
		}
		updateSelectedPosition();

	}

	// this method selects all descendants of a item.
	// this is helpful in shrinking a item, so that the children of the item
	// are removed from the screen automatically
	public static void selectDescendants(ReportItem item) {
		for (int i = 0; i < sourceTree.getReports().size(); i++) {
			ReportItem temp = (ReportItem) sourceTree.getReports().get(i);
			// Only shown children are counted and hidden, and the walk goes on below them; each
			// entry stands for one row to remove.
			if (temp.getReportCodeParent().equals(item.getCode())) {
				if (temp.isSelected() == true) {
					pendingIndexes.add(1);
					temp.setSelected(false);
					selectDescendants(temp);
				}
			}
		}
	}

	public static void toggleChildren(ReportItem item) {

		// The caller sets expanded first: true inserts the children, false removes the shown
		// descendants.
		int startPosition = item.getIndex();

		if (item.isExpanded()) {
			int depth = startPosition;

			for (int i = 0; i < sourceTree.getReports().size(); i++) {
				ReportItem temp = (ReportItem) sourceTree.getReports().get(i);
				// Children go straight after the row in source order, e.g. a row at 3 with two
				// children puts them at 4 and 5; they are source objects, so their flags change in
				// sourceTree too.
				if (temp.getReportCodeParent().equals(item.getCode())) {
					depth++;
					temp.setSelected(true);
					temp.setExpanded(false);
					temp.setIndex(depth);

					displayTree.getReports().add(depth, temp);
					adapter.notifyDataSetChanged();
				}
			}
		} else {
			pendingIndexes.clear();
			selectDescendants(item);

			// This relies on the shown descendants lying in one run right after the row, so index
			// startPosition + 1 is removed once per counted descendant.
			for (int i = 0; i < pendingIndexes.size(); i++) {
				displayTree.getReports().remove(startPosition + 1);
				adapter.notifyDataSetChanged();
			}
		}
		// Inserts and removes shift later rows, so every index is set back to its row position.
		reindexRows();
		departList.setSelection(startPosition);
		departList.requestFocus();
		updateSelectedPosition();
	}

	private static void reindexRows() {
		for (int i = 0; i < displayTree.getReports().size(); i++) {
			((ReportItem) displayTree.getReports().get(i)).setIndex(i);
		}
	}

	// this method shows the popup again after closing the popup.
	public static void resumePopup() {

		// Shows the kept dialog and scrolls as showPopup does.
		if (popupDialog != null) {
			popupDialog.show();
			if (selectedPosition != 0) {
				departList.setSelection(selectedPosition - 1);
			} else {
				departList.setSelection(selectedPosition);
			}
			departList.requestFocus();
		}
	}

	public static void updateSize(Context context) {

		// Resizes to 90% of the current display each way; it does nothing before showPopup.
		if (popupDialog != null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int width = dm.widthPixels * 90 / 100;
			int height = dm.heightPixels * 90 / 100;

			popupDialog.getWindow().setLayout(width, height);
		}
	}

	/**
	 * Follows parent codes up through sourceTree, adding each parent first in selectedNodes. It
	 * stops at an empty parent code or one with no row, e.g. C under B under A gives [A, B].
	 */
	public static void addAncestors(ReportItem report) {
		for (int i = 0; i < sourceTree.getReports().size(); i++) {
			ReportItem task = (ReportItem) sourceTree.getReports().get(i);
			if ((report.getReportCodeParent().length() > 0)
					&& ((report.getReportCodeParent()
							.equals(task.getCode())))) {
				selectedNodes.add(0, task);
				addAncestors(task);
				break;
			}
		}
	}

	public static void updateSelectedPosition() {
		for (int i = 0; i < displayTree.getReports().size(); i++) {
			ReportItem task = (ReportItem) displayTree.getReports().get(i);
			// If no row matches ChartFragment.indicatorCode, selectedPosition keeps its earlier
			// value.
			if (task.getCode().equals(ChartFragment.indicatorCode)) {
				task.setVisible(true);
				selectedPosition = task.getIndex();
			} else {
				task.setVisible(false);
			}
		}
	}

}
