/*
 * Shows a region tree picker as a single dialog held in static fields. It sorts the given regions
 * with RegionNameComparator and lists every root with its children already open. A root's level is
 * "0", and a region's children are source rows whose type equals its code and whose level is not
 * below its own. Region flags serve the tree: depth is the row position, selected marks an open
 * row, expanded marks a shown row and leaf marks the row whose code equals
 * FinancialDataFragment.regionId.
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

import com.jalrolix.adapter.DepartListAdapter;
import com.jalrolix.model.Region;
import com.jalrolix.model.RegionList2;
import com.jalrolix.model.RegionNameComparator;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.FinancialDataFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortedDepartMapPopup {
	public static Dialog popupDialog;
	static LinearLayout popupLayout;
	static TextView closeButton;
	public static TextView titleView;
	static ListView departList;
	public static DepartListAdapter adapter;
	static RegionList2 hiddenTree;
	static RegionList2 displayTree;
	static RegionList2 sourceTree;
	/**
	 * The next insert index while roots are built; it rises for each child toggleChildren inserts
	 * and once after each root.
	 */
	public static int insertedCount;
	public static RequestCodeHandler adapterCallback;
	public static List pendingIndexes = new ArrayList();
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
		hiddenTree = new RegionList2();
		displayTree = new RegionList2();
		adapter = new DepartListAdapter(context, displayTree.getRegions(),
				adapterCallback);
		departList.setAdapter(adapter);
	}

	public static void showPopup(Context context, Activity activity,
			RegionList2 regionList, View.OnClickListener listener,
			RequestCodeHandler callback) {
		adapterCallback = callback;
		selectedPosition = 0;
		sourceTree = regionList;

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
		closeButton.setOnClickListener(listener);

		insertChildrenOf(context, regionList, "0");

		// Leaves the row above the highlighted one in view when there is one.
		if (selectedPosition != 0) {
			departList.setSelection(selectedPosition - 1);
		} else {
			departList.setSelection(selectedPosition);
		}
		departList.requestFocus();

	}

	// this method inserts items of the regionList to the items
	// list which has a regionParentId equals to parentID argument
	private static void insertChildrenOf(Context context,
			RegionList2 regionList, String parentID) {
		initList(context);
		insertedCount = 0;

		// This sorts regionList itself, which is also sourceTree, so children are later inserted
		// in the comparator's order too.
		if (regionList.getRegions().size() > 1) {
			Collections.sort(regionList.getRegions(), new RegionNameComparator());
		}

		for (int i = 0; i < regionList.getRegions().size(); i++) {

			Region region = (Region) regionList.getRegions().get(i);

			// Each root is copied, so flags set on the row leave the source untouched; the copy is
			// open and shown, so toggleChildren adds its children at once.
			if (region.getRegionLevel().equals(parentID)) {

				Region newRegion = new Region();
				newRegion.setOwnerId(region.getOwnerId());
				newRegion.setRegionLevel(region.getRegionLevel());
				newRegion.setName(region.getName());
				newRegion.setRegionType(region.getRegionType());
				newRegion.setRegionCode(region.getRegionCode());
				newRegion.setShortName(region.getShortName());
				newRegion.setNote(region.getNote());

				newRegion.setDepth(insertedCount);
				newRegion.setSelected(true);// isExpanded
				newRegion.setExpanded(true);// isVisible
				newRegion.setLeaf(false);// isSelected
				// For example, root A with two children goes in at 0, toggleChildren fills 1 and 2
				// and raises insertedCount to 2, and the increment below gives 3 for the next
				// root.
				displayTree.getRegions().add(insertedCount, newRegion);
				adapter.notifyDataSetChanged();
				toggleChildren(newRegion, true);
				// insertedCount goes up after every root. After the root's children are added
				// through toggleChildren, it is the next insert index.
				insertedCount++;
				hiddenTree.getRegions().remove(newRegion);

			}
		}
		updateSelectedPosition();
	}

	// this method selects all descendants of a region.
	// this is helpful in shrinking a region, so that the children of the region
	// are removed from the screen automatically
	public static void selectDescendants(Region region) {
		for (int i = 0; i < sourceTree.getRegions().size(); i++) {
			Region temp = (Region) sourceTree.getRegions().get(i);
			// Only shown children are counted and hidden, with the walk going on below them; each
			// entry stands for one row to remove.
			if (temp.getRegionType().equals(region.getRegionCode())) {
				if (temp.getExpanded() == true) {
					pendingIndexes.add(1);
					temp.setExpanded(false);
					selectDescendants(temp);
				}
			}
		}
	}

	// in case isExpanded = true, this method inserts items of the sourceTree to
	// the items list
	// which has a parentId equal to item.regionId argument.
	// in case isExpanded = false, this method removes all descendants of item
	// from the items list.
	public static void toggleChildren(Region region, Boolean updateState) {
		// The caller sets selected first: true inserts the children, false removes the shown
		// descendants.
		int startPosition = region.getDepth();

		if (region.getSelected()) {
			int depth = startPosition;

			for (int i = 0; i < sourceTree.getRegions().size(); i++) {
				Region temp = (Region) sourceTree.getRegions().get(i);
				// Integer.parseInt throws NumberFormatException if either level is not a decimal
				// integer. Matches go right after the row in source order, e.g. a row at 2 with
				// two children puts them at 3 and 4, closed and shown.
				if (temp.getRegionType().equals(region.getRegionCode())
						&& Integer.parseInt(temp.getRegionLevel()) >= Integer
								.parseInt(region.getRegionLevel())) {
					depth++;
					insertedCount++;
					temp.setDepth(depth);

					temp.setExpanded(true);
					temp.setLeaf(false);

					temp.setSelected(false);
					displayTree.getRegions().add(depth, temp);
				}
				adapter.notifyDataSetChanged();
			}

		} else {
			pendingIndexes.clear();

			selectDescendants(region);

			// This relies on the shown descendants lying in one run right after the row, so index
			// startPosition + 1 is removed once per counted descendant.
			for (int i = 0; i < pendingIndexes.size(); i++) {
				displayTree.getRegions().remove(startPosition + 1);
			}
			adapter.notifyDataSetChanged();
		}
		// Inserts and removes shift later rows, so depth is set back to each row's position.
		for (int i = 0; i < displayTree.getRegions().size(); i++) {
			((Region) displayTree.getRegions().get(i)).setDepth(i);
		}
		departList.setSelection(startPosition);
		departList.requestFocus();
		updateSelectedPosition();
	}

	// this method shows the popup again after closing the popup.
	public static void resumePopup() {

		// Scrolls first, then shows the kept dialog.
		if (popupDialog != null) {
			if (selectedPosition != 0) {
				departList.setSelection(selectedPosition - 1);
			} else {
				departList.setSelection(selectedPosition);
			}
			departList.requestFocus();
			popupDialog.show();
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
	 * For each open row in hiddenTree, inserts its children after its stored depth plus offset,
	 * which counts the rows already added. A row at 1 with two children fills 2 and 3, so a row
	 * stored at 4 is taken as 6. Unlike toggleChildren, it neither renumbers depth nor updates the
	 * highlight.
	 */
	public static void insertCheckedChildren() {
		int offset = 0;
		for (int i = 0; i < hiddenTree.getRegions().size(); i++) {
			Region region = (Region) hiddenTree.getRegions().get(i);

			int depth = region.getDepth() + offset;
			if (region.getSelected()) {
				for (int j = 0; j < sourceTree.getRegions().size(); j++) {
					Region child = (Region) sourceTree.getRegions().get(j);
					if (child.getRegionType().equals(region.getRegionCode())) {
						depth++;
						offset++;

						child.setExpanded(true);
						child.setSelected(true);
						child.setDepth(depth);

						displayTree.getRegions().add(depth, child);
						adapter.notifyDataSetChanged();
					}
				}

			}
		}
	}

	/**
	 * leaf is set on the row whose code equals FinancialDataFragment.regionId and cleared on the
	 * rest. The last match sets selectedPosition, and with no match it keeps its earlier value.
	 */
	public static void updateSelectedPosition() {
		for (int i = 0; i < displayTree.getRegions().size(); i++) {
			Region task = (Region) displayTree.getRegions().get(i);
			if (task.getRegionCode().equals(FinancialDataFragment.regionId)) {

				task.setLeaf(true);
				selectedPosition = task.getDepth();
			} else {
				task.setLeaf(false);
			}
		}
	}
}
