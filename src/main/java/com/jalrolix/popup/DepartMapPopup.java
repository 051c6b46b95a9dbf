/*
 * Shows one department tree picker as a dialog, with all state in static fields, so only one can
 * exist at a time. showPopup builds the dialog and fills visibleTree with copies of the root rows.
 * It then collects the given group's ancestors, root first, and expands each one in turn so the
 * group's row comes into view. Task objects serve as tree rows: content is the node key, date is
 * the parent's key, priority is the row index, and read, starred and archived stand for expanded,
 * shown and highlighted. toggleChildren inserts or removes the rows right after one row and
 * renumbers priority, and updateSelectedPosition stores the highlighted row's index in
 * selectedPosition.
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

import com.jalrolix.adapter.PopupDepartAdapter;
import com.jalrolix.model.RegionList;
import com.jalrolix.model.Task;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.ChartFragment;

import java.util.ArrayList;
import java.util.List;

public class DepartMapPopup {
	/**
	 * Kept across calls so hidePopup and resumePopup reuse the same dialog; it is null until
	 * showPopup runs.
	 */
	public static Dialog popupDialog;
	static LinearLayout popupLayout;
	static TextView closeButton;
	public static TextView titleView;
	static ListView departList;
	public static PopupDepartAdapter adapter;
	static RegionList hiddenTree;
	/**
	 * Rows the list shows, in display order; the adapter wraps its item list, so changes appear
	 * after notifyDataSetChanged.
	 */
	static RegionList visibleTree;
	/**
	 * The region list given to showPopup. Children are looked up here and inserted into
	 * visibleTree as the same objects, so flags set on a shown child change it here too.
	 */
	static RegionList sourceTree;
	public static int insertedCount;
	public static RequestCodeHandler adapterCallback;
	/**
	 * Only its size is read, as the number of rows a collapse removes.
	 */
	public static List pendingIndexes = new ArrayList();
	public static List selectedNodes = new ArrayList();
	public static int selectedPosition = 0;

	/**
	 * hide keeps the dialog and its views, unlike dismiss, so resumePopup can show the same tree
	 * again.
	 */
	public static void hidePopup() {
		if (popupDialog != null) {
			popupDialog.hide();
		}
	}

	/**
	 * Needs departList, so it only works after showPopup has looked up the list view.
	 */
	public static void initList(Context context) {
		hiddenTree = new RegionList();
		visibleTree = new RegionList();
		adapter = new PopupDepartAdapter(context, visibleTree.getItems(),
				adapterCallback);
		departList.setAdapter(adapter);
	}

	public static void showPopup(Context context, Activity activity,
			RegionList regionList, Task groupTask,
			View.OnClickListener backListener, RequestCodeHandler callback) {
		adapterCallback = callback;
		selectedPosition = 0;
		sourceTree = regionList;
		// The dialog takes 90% of the screen each way, e.g. 1080 x 1920 pixels gives 972 x 1728.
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
		titleView = (TextView) view.findViewById(R.id.tv_title);
		departList = (ListView) view.findViewById(R.id.lv_depart_map);
		closeButton.setOnClickListener(backListener);

		insertChildrenOf(context, regionList, "0");
		// Cleared so ancestors from an earlier popup do not carry over.
		selectedNodes.clear();
		addAncestors(groupTask);// Add ancestors of the group to selection list

		// selectedNodes is root first, so each ancestor is already in visibleTree from its
		// parent's expansion when the loop looks for it. For a group under B under root A,
		// expanding A inserts B, and expanding B then shows the group.
		for (int k = 0; k < selectedNodes.size(); k++) {
			for (int j = 0; j < visibleTree.getItems().size(); j++) {
				Task node = (Task) visibleTree.getItems().get(j);

				if (node.getContent().equals(
						((Task) selectedNodes.get(k)).getContent())) {
					node.setRead(true);
					toggleChildren(node, true);
					break;
				}
			}
		}

		// Puts the row above the highlighted one at the top, leaving the highlighted row second;
		// at 0 there is no row above.
		if (selectedPosition != 0) {
			departList.setSelection(selectedPosition - 1);
		} else {
			departList.setSelection(selectedPosition);
		}

		departList.requestFocus();

		selectRoots(regionList);
	}

	// this method inserts items of the regionList to the items
	// list which has a regionParentId equals to parentID argument
	private static void insertChildrenOf(Context context,
			RegionList regionList, String parentID) {
		// Resets the list and adapter, so each call replaces the whole list.
		initList(context);
		insertedCount = 0;
		for (int i = 0; i < regionList.getItems().size(); i++) {
			Task region = (Task) regionList.getItems().get(i);

			// Each match is copied into a new Task, so flags set on the row leave regionList
			// untouched; priority is its position, e.g. the third root gets 2.
			if (region.getSubject().equals(parentID)) {

				Task node = new Task();
				node.setPlace(region.getPlace());
				node.setReceiver(region.getReceiver());
				node.setTitle(region.getTitle());
				node.setDeadline(region.getDeadline());
				node.setSubject(region.getSubject());
				node.setStatus(region.getStatus());
				node.setDate(region.getDate());
				node.setContent(region.getContent());
				node.setSender(region.getSender());
				node.setPriority(insertedCount);
				node.setRead(true);// isExpanded
				node.setStarred(true);// isVisible
				node.setArchived(false);// isSelected
				visibleTree.getItems().add(insertedCount, node);
				adapter.notifyDataSetChanged();
				insertedCount++;
				hiddenTree.getItems().remove(node);

			}
		}
		updateSelectedPosition();
	}

	// select the root items of the tree - regions whose regionParentId = 0
	private static void selectRoots(RegionList regionList) {
		for (int i = 0; i < regionList.getItems().size(); i++) {
			Task region = (Task) regionList.getItems().get(i);

			// These are source objects, not the copies shown. Setting read first makes
			// toggleChildren take its expand branch and insert children after the index in the
			// root's own priority.
			if (region.getSubject().equals("0")) {
				region.setRead(true);
				toggleChildren(region, false);
			}

		}
		updateSelectedPosition();
	}

	// this method selects all descendants of a region.
	// this is helpful in shrinking a region, so that the children of the region
	// are removed from the screen automatically
	public static void selectDescendants(Task region) {
		for (int i = 0; i < sourceTree.getItems().size(); i++) {
			Task node = (Task) sourceTree.getItems().get(i);
			// Only shown children are counted and hidden, and the walk goes on only below them, so
			// rows already hidden under a closed child are not counted twice.
			if (node.getDate().equals(region.getContent())) {
				if (node.getStarred() == true) {
					pendingIndexes.add(1);
					node.setStarred(false);
					selectDescendants(node);
				}
			}
		}
	}

	// in case isExpanded = true, this method inserts items of the sourceTree to
	// the items list
	// which has a parentId equal to item.regionId argument.
	// in case isExpanded = false, this method removes all descendants of item
	// from the items list.
	public static void toggleChildren(Task node, Boolean updateState) {
		// The caller sets read first: true inserts the children, false removes the shown
		// descendants.
		int startPosition = node.getPriority();

		if (node.getRead()) {
			int depth = startPosition;

			for (int i = 0; i < sourceTree.getItems().size(); i++) {
				Task region = (Task) sourceTree.getItems().get(i);
				// Children go straight after the row in source order, e.g. a row at 4 with two
				// children puts them at 5 and 6, closed and shown.
				if (region.getDate().equals(node.getContent())) {
					depth++;
					insertedCount++;
					region.setPriority(depth);

					region.setStarred(true);
					region.setArchived(false);

					region.setRead(false);
					visibleTree.getItems().add(depth, region);
					adapter.notifyDataSetChanged();
				}
			}

			updateSelectedPosition();

		} else {
			pendingIndexes.clear();

			selectDescendants(node);

			// This relies on the shown descendants lying in one run right after the row: a row at
			// 2 with three of them loses rows 3, 4 and 5.
			for (int i = 0; i < pendingIndexes.size(); i++) {
				visibleTree.getItems().remove(startPosition + 1);
				adapter.notifyDataSetChanged();
			}
		}
		// Inserts and removes shift later rows, so priority is set back to each row's index.
		for (int i = 0; i < visibleTree.getItems().size(); i++) {
			((Task) visibleTree.getItems().get(i)).setPriority(i);
		}
		departList.setSelection(startPosition);
		departList.requestFocus();
		updateSelectedPosition();
	}

	// this method shows the popup again after closing the popup.
	public static void resumePopup() {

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

		if (popupDialog != null) {
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int width = dm.widthPixels * 90 / 100;
			int height = dm.heightPixels * 90 / 100;

			popupDialog.getWindow().setLayout(width, height);
		}
	}

	/**
	 * Finds the row whose content equals group's date, which is its parent, puts it first in
	 * selectedNodes and repeats from it until no parent is found, e.g. G under B under A gives [A,
	 * B].
	 */
	public static void addAncestors(Task group) {
		for (int i = 0; i < sourceTree.getItems().size(); i++) {
			Task region = (Task) sourceTree.getItems().get(i);
			if (group.getDate().equals(region.getContent())) {
				selectedNodes.add(0, region);
				addAncestors(region);
				break;
			}
		}
	}

	/**
	 * For each expanded row in hiddenTree, inserts its children after its stored priority plus
	 * offset, which counts the rows already added. A row at 1 with two children fills 2 and 3, so
	 * a row stored at 4 is taken as 6.
	 */
	public static void insertCheckedChildren() {
		int offset = 0;
		for (int i = 0; i < hiddenTree.getItems().size(); i++) {
			Task region = (Task) hiddenTree.getItems().get(i);

			int depth = region.getPriority() + offset;
			if (region.getRead()) {
				for (int j = 0; j < sourceTree.getItems().size(); j++) {
					Task child = (Task) sourceTree.getItems().get(j);
					if (child.getDate().equals(region.getContent())) {
						depth++;
						offset++;

						child.setStarred(true);
						child.setRead(true);
						child.setPriority(depth);

						visibleTree.getItems().add(depth, child);
						adapter.notifyDataSetChanged();
					}
				}

			}
			updateSelectedPosition();
		}
	}

	/**
	 * Marks only rows whose content equals ChartFragment.departId. If several rows match,
	 * the last one sets selectedPosition.
	 */
	public static void updateSelectedPosition() {
		for (int i = 0; i < visibleTree.getItems().size(); i++) {
			Task task = (Task) visibleTree.getItems().get(i);
			// If no row matches, selectedPosition keeps its earlier value.
			if (task.getContent().equals(ChartFragment.departId)) {

				task.setArchived(true);
				selectedPosition = task.getPriority();
			} else {
				task.setArchived(false);
			}
		}
	}

	/**
	 * Clears the highlight on every source and shown row, then redraws; the null checks let it run
	 * before any popup is shown.
	 */
	public static void resetSelection() {

		if (sourceTree != null) {
			if (sourceTree.getItems() != null) {
				for (int i = 0; i < sourceTree.getItems().size(); i++) {
					((Task) sourceTree.getItems().get(i)).setArchived(false);
				}
			}
		}

		if (visibleTree != null) {
			if (sourceTree != null) {
				if (sourceTree.getItems() != null) {
					for (int i = 0; i < visibleTree.getItems().size(); i++) {
						((Task) visibleTree.getItems().get(i)).setArchived(false);
					}
				}
			}
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
