/*
 * Shows a department tree inside one shared, lazily built dialog and keeps all its state in static
 * fields, so at most one such popup exists per process. Nodes arrive through selectNode, which
 * stores every loaded node flat in allNodes with a level and an id path. refreshList then rebuilds
 * visibleNodes, the list the adapter displays, by walking level-1 nodes and recursing into
 * expanded ones. Checkbox changes go through toggleNode, which keeps selectedIds and selectedNames
 * as parallel lists. The first selectNode(null) needs allNodes set and visibleNodes non-null and
 * empty, which dismissAndReset provides.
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.adapter.ContactPopupAdapter;
import com.jalrolix.model.ContactListResult;
import com.jalrolix.model.DepartNode2;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class DepartPopup {

    public static TextView chooseButton;
    public static TextView cancelButton;
    public static ListView listView;
    public static Dialog dialog;
    /**
     * Rows currently displayed; initAdapter hands its list to the adapter, so elsewhere it is
     * cleared and refilled in place rather than replaced.
     */
    public static ContactListResult visibleNodes;
    /**
     * Every node loaded so far, roots and children, in load order rather than tree order.
     */
    public static ContactListResult allNodes;
    public static ContactPopupAdapter adapter;
    public static ProgressBar progressBar;
    /**
     * Parallel to selectedNames: index i of each list refers to the same node.
     */
    public static List selectedIds = new ArrayList();
    public static List selectedNames = new ArrayList();
    /**
     * Nodes unchecked through toggleNode; nothing shown here ever clears it.
     */
    static List deselectedNodes = new ArrayList();
    /**
     * Shared cursor between refreshList and addChildren that gives the position where the next row
     * is inserted.
     */
    static int insertIndex = 0;

    /**
     * Builds the dialog only while dialog is null; after that it re-shows the same dialog with its
     * original views and listener.
     */
    public static void showPopup(Context context, Activity activity, View.OnClickListener onClickListener, ContactListResult nodes, int width, Boolean singleSelection, DepartNode2 selectedNode) {

        if (dialog != null) {
            dialog.show();
        } else {
            DisplayMetrics defaultDisplay = context.getResources().getDisplayMetrics();
            // 90% of the screen, multiplied before dividing so integer division runs on the larger
            // value: a 1080 px wide screen gives 972.
            int dialogWidth = defaultDisplay.widthPixels * 90 / 100;
            int dialogHeight = defaultDisplay.heightPixels * 90 / 100;
            View view = LayoutInflater.from(context).inflate(R.layout.popup_depart_chosesingle, null);
            dialog = new Dialog(context, R.style.MyDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.show();
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            dialog.getWindow().setGravity(Gravity.CENTER);
            listView = (ListView) view.findViewById(R.id.lv_Depart);
            chooseButton = (TextView) view.findViewById(R.id.popupdepartlist_btn_chose);
            chooseButton.setOnClickListener(onClickListener);

            cancelButton = (TextView) view.findViewById(R.id.popupdepartlist_btn_cancel);

            progressBar = (ProgressBar) view.findViewById(R.id.prBarPopup);
            // Both the choose and cancel buttons share the caller's listener, which can tell them
            // apart by the clicked view's id.
            cancelButton.setOnClickListener(onClickListener);

        }

    }

    public static void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * Loads nodes and applies selectedNode's expand/collapse state, then redraws. With a null
     * selectedNode, tempList is the root level; otherwise it holds selectedNode's children.
     */
    public static void selectNode(Context context, DepartNode2 selectedNode, ContactListResult tempList) {
        if (selectedNode == null) {
            // first load: the given nodes become the root level
            if (visibleNodes == null || visibleNodes.getList().size() > 0) {
                return;
            }
            // Installs a new visibleNodes and adapter, so listView must already be set by
            // showPopup.
            initAdapter(context);
            DepartNode2 departNode2;
            for (int index = 0; index < tempList.getList().size(); index++) {
                departNode2 = (DepartNode2) tempList.getList().get(index);
                departNode2.setLevel(1);
                // A root's path is just its id; children extend their parent's path with "&" and
                // their own id.
                departNode2.setPath(String.valueOf(departNode2.getId()));
                allNodes.getList().add(departNode2);
            }
        } else {
            // Children are attached only on the first expand; later toggles of the same node only
            // flip its collapsed flag.
            if (!(selectedNode.isCollapsed()) && !(selectedNode.isChildrenLoaded())) {
                // expanded node whose children are not loaded yet: attach them one level below
                DepartNode2 departNode2;
                DepartNode2 child;
                for (int index = 0; index < allNodes.getList().size(); index++) {
                    child = (DepartNode2) allNodes.getList().get(index);
                    // Entries are compared with == on getId(), so only those holding the identical
                    // id reference match.
                    if (child.getId() == selectedNode.getId()) {
                        ((DepartNode2) allNodes.getList().get(index)).setChildrenLoaded(true);
                        ((DepartNode2) allNodes.getList().get(index)).setCollapsed(selectedNode.isCollapsed());
                    }
                }
                for (int index = 0; index < tempList.getList().size(); index++) {
                    departNode2 = (DepartNode2) tempList.getList().get(index);
                    // For example, child "7" under a node with path "3" and level 1 gets path
                    // "3&7" and level 2.
                    departNode2.setPath((selectedNode.getPath() + "&" + departNode2.getId()));
                    departNode2.setLevel((selectedNode.getLevel() + 1));
                    // New children start collapsed, so their own children are attached only when
                    // they are expanded.
                    departNode2.setCollapsed(true);
                    allNodes.getList().add(departNode2);
                }
            }

            // Copies selectedNode's collapsed flag onto its matching entries in allNodes so
            // refreshList sees the new state.
            if (selectedNode.isCollapsed()) {
                for (int i = 0; i < allNodes.getList().size(); i++) {
                    if (((DepartNode2) allNodes.getList().get(i)).getId() == selectedNode.getId()) {
                        ((DepartNode2) allNodes.getList().get(i)).setCollapsed(selectedNode.isCollapsed());
                    }
                }
            } else {
                for (int i = 0; i < allNodes.getList().size(); i++) {
                    if (((DepartNode2) allNodes.getList().get(i)).getId() == selectedNode.getId()) {
                        ((DepartNode2) allNodes.getList().get(i)).setCollapsed(selectedNode.isCollapsed());
                    }
                }
            }
        }

        refreshList();

    }

    // inserts the children of parentId right after it, descending into expanded ones
    private static void addChildren(String parentId) {
        // Depth-first: an expanded child's own children follow it before its next sibling.
        // getParentId() must be non-null for every node in allNodes, since equals is called on it.
        for (int index = 0; index < allNodes.getList().size(); index++) {
            if (((DepartNode2) allNodes.getList().get(index)).getParentId().equals(parentId)) {
                // Incremented before inserting, so the first child lands directly after its
                // parent.
                insertIndex++;
                visibleNodes.getList().add(insertIndex, (DepartNode2) allNodes.getList().get(index));
                if (!((DepartNode2) allNodes.getList().get(index)).isCollapsed()) {
                    addChildren(((DepartNode2) allNodes.getList().get(index)).getId());
                }
            }

        }
    }

    public static void initAdapter(Context context) {
        visibleNodes = new ContactListResult();
        adapter = new ContactPopupAdapter(context, visibleNodes.getList());
        listView.setAdapter(adapter);
    }

    public static void toggleNode(DepartNode2 node) {
        // Reads the node's current checked flag: a checked node is appended to both lists on every
        // call, so a repeated call adds a duplicate.
        if (node.isChecked()) {
            selectedNames.add(node.getName());
            selectedIds.add(node.getId());
        } else {
            deselectedNodes.add(node);
            // Walks backwards so removing index i shifts no entry still to be checked, and removes
            // the same index from both lists to keep them aligned; every copy of the id goes.
            for (int i = selectedIds.size() - 1; i >= 0; i--) {
                if (((String) selectedIds.get(i)).equals(node.getId())) {
                    selectedIds.remove(i);
                    selectedNames.remove(i);
                }
            }
        }
        refreshList();
    }

    /**
     * Rebuilds the selection from a list of ids: all nodes are unchecked, then for each id the
     * first node with an equal id is checked and its id and name appended, in the order of
     * selections; ids with no node are dropped. Needs allNodes and adapter set.
     */
    public static void restoreSelection(List selections) {
        if (selectedIds != null) {
            selectedIds.clear();
        } else {
            selectedIds = new ArrayList();
        }
        if (selectedNames != null) {
            selectedNames.clear();
        } else {
            selectedNames = new ArrayList();
        }
        for (int j = 0; j < allNodes.getList().size(); j++) {
            ((DepartNode2) allNodes.getList().get(j)).setChecked(false);
        }
        for (int i = 0; i < selections.size(); i++) {
            for (int j = 0; j < allNodes.getList().size(); j++) {
                if (((DepartNode2) allNodes.getList().get(j)).getId().equals(selections.get(i))) {
                    ((DepartNode2) allNodes.getList().get(j)).setChecked(true);
                    selectedIds.add(selections.get(i));
                    selectedNames.add(((DepartNode2) allNodes.getList().get(j)).getName());
                    break;
                }

            }
        }

        // Only the adapter is notified; the checked flags were set on the same node objects
        // visibleNodes already holds.
        adapter.notifyDataSetChanged();
        if (dialog != null) dialog.show();
    }


    public static void clearVisible() {
        // Leaving visibleNodes empty lets the next selectNode(null) load a root level again.
        if (visibleNodes != null) visibleNodes.getList().clear();
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public static void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics defaultDisplay = context.getResources().getDisplayMetrics();
            int dialogWidth = defaultDisplay.widthPixels * 90 / 100;
            int dialogHeight = defaultDisplay.heightPixels * 90 / 100;
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    public static void releaseDialog() {
        // Only drops the reference; the dialog is neither hidden nor dismissed, and the next
        // showPopup builds a new one.
        dialog = null;
    }

    public static void dismissAndReset() {
        // dialog keeps its reference after dismiss, so the next showPopup re-shows this dialog
        // instead of building one.
        if (dialog != null) dialog.dismiss();
        allNodes = new ContactListResult();
        selectedIds = new ArrayList();
        selectedNames = new ArrayList();
        if (visibleNodes == null) {
            visibleNodes = new ContactListResult();
        } else {
            // Cleared in place so the adapter keeps showing the same list object.
            visibleNodes.getList().clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    // rebuilds the visible list from the root level nodes
    public static void refreshList() {
        // Example: roots A (expanded, children A1 and A2) and B put A at 0, addChildren puts A1 at
        // 1 and A2 at 2, insertIndex then becomes 3, and B lands at 3, giving A, A1, A2, B. Only
        // level-1 nodes start a walk; deeper nodes appear only under an expanded parent.
        visibleNodes.getList().clear();
        insertIndex = 0;
        for (int index = 0; index < allNodes.getList().size(); index++) {
            if (((DepartNode2) allNodes.getList().get(index)).getLevel() == 1) {
                visibleNodes.getList().add(insertIndex, (DepartNode2) allNodes.getList().get(index));
                if (!((DepartNode2) allNodes.getList().get(index)).isCollapsed()) {
                    addChildren(((DepartNode2) allNodes.getList().get(index)).getId());
                }
                insertIndex++;
            }
        }
        adapter.notifyDataSetChanged();
    }


}
