/*
 * Shows the department tree in one dialog, with the visible rows held as a flat list in
 * departmentData and the full unit list in source. A unit's parent is the unit whose id equals its
 * code. showPopup keeps only the roots, then collects the target item's ancestors with findParent
 * and expands them top down through clickItem, so the item ends up visible. clickItem inserts
 * children directly after their parent or removes the parent's visible descendants, and
 * findSelectItem marks the row matching FinancialDataFragment.indicatorId. The popup is hidden,
 * restored or resized through the same static fields, so showPopup must run first.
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

import com.jalrolix.adapter.DepartAdapter;
import com.jalrolix.model.DocumentItem;
import com.jalrolix.model.OrgUnitList;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.FinancialDataFragment;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holder for the department tree popup; one popup exists at a time and every call reuses
 * the same static fields.
 */
public class OrgUnitMapPopup {
    /**
     * Created again on every showPopup; hidePopup and restorePopup act on the latest one.
     */
    public static Dialog dialog;
    static LinearLayout ln_right_menu;
    static TextView btn_closepopup;
    /**
     * Must be assigned before resetData runs, since resetData sets the adapter on it.
     */
    static ListView lv_depart_map;
    public static DepartAdapter adapter;
    /**
     * source is the full unit list that children and parents are looked up in; departmentData
     * holds only the rows now shown.
     */
    static OrgUnitList source = null;
    static OrgUnitList departmentData = null;
    /**
     * Refilled by findChild for each collapse; only its size is read.
     */
    public static List remove = new ArrayList();
    /**
     * Ancestors of the item passed to showPopup, the topmost one first.
     */
    public static List anotherSource = new ArrayList();
    /**
     * Row index of the highlighted unit, used to restore the scroll position.
     */
    public static int selectedItem;

    /**
     * Handed to each new DepartAdapter.
     */
    public static RequestCodeHandler callback;

    /**
     * Rebuilds the list from orgMapList with roots only, then expands each ancestor of item so
     * that item ends up visible and highlighted.
     */
    public static void showPopup(final Context appContext, final Activity activity, OrgUnitList orgMapList, DocumentItem item,
                                 View.OnClickListener runn, RequestCodeHandler callback) {
        // callback is stored first because resetData, reached through buildList, hands it to the
        // new adapter.
        OrgUnitMapPopup.callback = callback;
        // Reset so that a target that is never found leaves the list scrolled to the top.
        selectedItem = 0;
        source = orgMapList;

        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        // Uses 90 percent of the screen in each direction; for example, a 1080 by 1920 display
        // gives a 972 by 1728 dialog.
        int w = 90 * dm.widthPixels / 100;
        int h = 90 * dm.heightPixels / 100;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View main_popup = inflater.inflate(R.layout.popup_choose_depart_map, null);
        dialog = new Dialog(appContext , R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(main_popup);
        // The window size is applied after show(), so the dialog comes up at 90 percent of the
        // screen.
        dialog.show();
        dialog.getWindow().setLayout(w, h);
        dialog.getWindow().setGravity(Gravity.CENTER);
        btn_closepopup = (TextView) main_popup.findViewById(R.id.btn_closepopup);
        btn_closepopup.setOnClickListener(runn);
        lv_depart_map = (ListView) main_popup.findViewById(R.id.lv_depart_map);
        tv_title = (TextView) main_popup.findViewById(R.id.tv_title);
        // buildList resets the adapter and anotherSource, so it has to run before findParent fills
        // anotherSource.
        buildList(appContext, orgMapList);
        // For example, with roots A and B, and item X whose parent C has B as its parent,
        // findParent leaves anotherSource as [B, C].
        findParent(item);
        // Expand every ancestor of the given item so that it becomes visible
        for (int i = 0; i < anotherSource.size(); i++) {
            // With that example, B is found at row 1 and expanded, which inserts C below it, so
            // the next pass finds C and expands it, showing X.
            for (int j = 0; j < departmentData.getItems().size(); j++) {
                DocumentItem child = (DocumentItem) departmentData.getItems().get(j);
                // Only an ancestor that is already in the visible list can be expanded, and
                // expanding it puts its children in place for the next ancestor.
                if (child.getId().equals(((DocumentItem) anotherSource.get(i)).getId())) {
                    // clickItem expands when getRead is true, so the flag is set first to force an
                    // expand.
                    child.setRead(true);
                    clickItem(child);
                    break;
                }
            }
        }
        // Scrolls one row above the selected row when possible, so the row is not pinned to the
        // top edge.
        if (selectedItem != 0) {
            // restorePopup repeats this scroll rule.
            lv_depart_map.setSelection(selectedItem - 1);
        } else {
            lv_depart_map.setSelection(selectedItem);
        }
        lv_depart_map.requestFocus();
    }

    public static TextView tv_title;


    /**
     * Adds only the root-status items, with levels 0, 1, 2 and so on, which match their positions
     * in the list.
     */
    private static void buildList(final Context appContext, OrgUnitList orgMapList) {
        // Starts with an empty list and a new adapter, and clears anotherSource.
        resetData(appContext);
        int index = 0;
        for (int i = 0; i < orgMapList.getItems().size(); i++) {
            DocumentItem d = (DocumentItem) orgMapList.getItems().get(i);
            if (d.getStatus().equals(AppConstants2.ROOT_STATUS)) {
                // Each root goes in as a new DocumentItem copied from the source, while expanded
                // children are the source objects themselves.
                DocumentItem p = new DocumentItem();
                p.setType(d.getType());
                p.setCreatedDate(d.getCreatedDate());
                p.setName(d.getName());
                p.setStatus(d.getStatus());
                p.setDisplayName(d.getDisplayName());
                p.setId(d.getId());
                p.setCode(d.getCode());
                // Here the level means the position in the flat list, not the tree depth;
                // clickItem uses it as an insert index.
                p.setLevel(index);
                p.setRead(false);
                // favorite marks a unit as shown; findChild clears it on collapse.
                p.setFavorite(true);
                departmentData.getItems().add(index, p);
                index++;
                adapter.notifyDataSetChanged();
            }
        }
        // Highlights the target if it is already a root.
        findSelectItem();

    }

    // Expanding inserts the direct children below the item, collapsing removes all its visible descendants
    public static void clickItem(DocumentItem item) {
        // pos is the item's row in departmentData; rows after it are shifted by the inserts or
        // removals below.
        int pos = departmentData.getItems().indexOf(item);
        if (item.getRead()) {
            int index = pos;
            // Children are added in source order.
            for (int i = 0; i < source.getItems().size(); i++) {
                DocumentItem p = (DocumentItem) source.getItems().get(i);
                // Children are the items whose code equals the parent's id; the item with id "125"
                // is never listed as a child.
                if (p.getCode().equals(item.getId()) && !(p.getId().equals("125"))) {
                    index = index + 1;
                    // Marked shown and collapsed, so a later collapse of this parent counts them
                    // and a click on a child first needs its read flag set to expand it.
                    p.setFavorite(true);
                    p.setRead(false);
                    // Each child gets its row index, so a parent at row 2 with three children puts
                    // them at rows 3, 4 and 5.
                    p.setLevel(index);
                    departmentData.getItems().add(index, p);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            remove.clear();
            findChild(item);
            // Each pass removes the row right after the parent, so N removals drop the N rows that
            // follow it, which are the descendants counted by findChild.
            for (int i = 0; i < remove.size(); i++) {
                departmentData.getItems().remove(pos + 1);
                adapter.notifyDataSetChanged();
            }
        }
        // The list scrolls to the clicked row, and findSelectItem then moves the highlight to
        // where the target row is now.
        lv_depart_map.setSelection(pos);
        lv_depart_map.requestFocus();
        findSelectItem();
    }

    /**
     * Replaces the list and its adapter; the ListView must already be inflated, or setAdapter
     * fails.
     */
    public static void resetData(final Context appContext) {
        // A new list rather than cleared contents, so findParent after this always starts empty.
        anotherSource = new ArrayList();
        departmentData = new OrgUnitList();
        adapter = new DepartAdapter(appContext, departmentData.getItems(), callback);
        lv_depart_map.setAdapter(adapter);
    }

    // Counts the visible descendants of the item and marks them as hidden
    public static void findChild(DocumentItem parent) {
        for (int j = 0; j < source.getItems().size(); j++) {
            DocumentItem c = (DocumentItem) source.getItems().get(j);
            // Only units still marked shown are counted, so an already collapsed branch adds
            // nothing, and the recursion counts deeper shown rows too.
            if (c.getCode().equals(parent.getId()) && c.getFavorite()) {
                // Only the size of remove matters; the value added is a counter token.
                remove.add(1);
                c.setFavorite(false);
                findChild(c);
            }
        }
    }

    /**
     * hide keeps the dialog and its list, so restorePopup can show them again unchanged.
     */
    public static void hidePopup() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Shows the same dialog again and restores the scroll to just above the selected row.
     */
    public static void restorePopup() {
        if (dialog != null) {
            if (selectedItem != 0) {
                lv_depart_map.setSelection(selectedItem - 1);
            } else {
                lv_depart_map.setSelection(selectedItem);
            }
            lv_depart_map.requestFocus();
            dialog.show();
        }
    }

    /**
     * Uses the same 90 percent rule as showPopup, so it should run after a rotation or size
     * change; the gravity stays as set.
     */
    public static void resizePopup(Context appContext) {
        if (dialog != null) {
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            int w = 90 * dm.widthPixels / 100;
            int h = 90 * dm.heightPixels / 100;
            dialog.getWindow().setLayout(w, h);
        }
    }

    /**
     * Marks the row whose id matches FinancialDataFragment.indicatorId and stores its row index in
     * selectedItem.
     */
    public static void findSelectItem() {
        // Every row is cleared except the match; if several rows match, the last one sets
        // selectedItem, and if none does, selectedItem keeps its previous value.
        for (int m = 0; m < departmentData.getItems().size(); m++) {
            DocumentItem d = (DocumentItem) departmentData.getItems().get(m);
            if (d.getId().equals(FinancialDataFragment.indicatorId)) {
                d.setSelected(true);
                selectedItem = m;
            } else {
                d.setSelected(false);
            }
        }
    }

    // Collects the ancestors of the item, the topmost one first
    public static void findParent(DocumentItem item) {
        for (int k = 0; k < source.getItems().size(); k++) {
            DocumentItem parent = (DocumentItem) source.getItems().get(k);
            // Only the first unit whose id equals item's code is taken; each ancestor goes in at
            // index 0, so the list ends up ordered from the top down.
            if (item.getCode().equals(parent.getId())) {
                anotherSource.add(0, parent);
                findParent(parent);
                break;
            }

        }
    }

}
