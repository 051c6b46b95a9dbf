/*
 * Shows a dialog holding a tree of organisation units fetched from TaskService.getTreeEnforcement,
 * lets the user tick units and passes them to a ListUpdateListener. Construction inflates and
 * sizes the dialog, builds the tree view and requests the top level; each response reaches
 * onItemChanged, is parsed into orgList and attached under selectedNode or the root. Checking an
 * unloaded node makes NodeSelectListener call updateSelection and then requestUnits, so the
 * request fields are set first. selectedList is shared: pre-selection removes entries as they
 * match top-level nodes, and the choose button merges what remains with the tree's selection.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milerix.holder.OrgNodeHolder;
import com.milerix.holder.TreeItem;
import com.milerix.model.TreeNode;
import com.milerix.model.TreeNodeCheckListener;
import com.milerix.model.TreeNodeFilter;
import com.milerix.view.AndroidTreeView;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.OrgUnit;
import com.jalrolix.voffice.workpersonal.createoredit.EmployeeSelectAdapter;
import com.jalrolix.voffice.workpersonal.createoredit.TaskRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitSelectDialog implements DialogInterface.OnCancelListener, View.OnClickListener,
        ItemChangeListener {
    private TextView cancelButton, choseButton;
    private Context context;
    private ListUpdateListener listener;

    /**
     * keyword, level and parentCode are sent by requestUnits; level and parentCode start at "0"
     * and "" for the first, top-level request and are replaced by updateSelection.
     */
    private String keyword = "";
    private String level = "0";
    private String parentCode = "";
    private ProgressBar progressBar;
    /**
     * Holds only the units from the latest successful response; handleResponse clears it before
     * adding, and when it is empty refreshWithSelection and onSelectionChanged fetch again.
     */
    private List<OrgUnit> orgList;
    private ViewGroup containerView;
    private EmployeeSelectAdapter adapter;
    /**
     * Private copy of the caller's pre-selected units; entries are removed as they match top-level
     * tree nodes, so when Choose is pressed it holds only units not matched in the tree, which
     * onClick adds to the result.
     */
    private List<OrgUnit> selectedList;
    private TextView emptyView;
    private Dialog dialog;
    /**
     * Sent with requestUnits to name the unit whose children are wanted; empty for the top-level
     * request.
     */
    private String selectedOrgId = "";

    private TreeNode rootNode;
    private AndroidTreeView treeView;
    /**
     * Package-private so NodeSelectListener can set it; while null, responses are attached to
     * rootNode, afterwards to the last checked node.
     */
    TreeNode selectedNode;
    private TreeNodeCheckListener nodeSelectListener = new NodeSelectListener(this);

    private TreeNodeFilter nodeFilter = new NodeFilter(this);

    /**
     * Copies the given list rather than keeping it, then shows the dialog at once, which also
     * starts the first request; selectedList must not be null since addAll is called on it.
     */
    public UnitSelectDialog(Context context, List<OrgUnit> selectedList, ListUpdateListener listener) {
        this.context = context;
        this.listener = listener;
        this.selectedList = new ArrayList<>();
        this.selectedList.addAll(selectedList);
        orgList = new ArrayList<>();
        showDialog();
    }

    /**
     * Converts each element of the server array into an OrgUnit, copying only the keys present,
     * all read as strings. An element that fails to parse is still added with whatever fields were
     * set before the exception; a null or empty array gives an empty list.
     */
    private List<OrgUnit> parseOrgList(JSONArray listOrg) {
        List<OrgUnit> list = new ArrayList<>();
        if (listOrg != null && listOrg.length() > 0) {
            for (int i = 0; i < listOrg.length(); i++) {
                OrgUnit org = new OrgUnit();
                try {
                    JSONObject orgObj = listOrg.getJSONObject(i);
                    if (orgObj.has("type"))
                        org.setType(orgObj.getString("type"));
                    if (orgObj.has("path"))
                        org.setPath(orgObj.getString("path"));
                    if (orgObj.has("orgParentId"))
                        org.setOrgParentId(orgObj.getString("orgParentId"));
                    if (orgObj.has("orgLevel"))
                        org.setOrgLevel(orgObj.getString("orgLevel"));
                    if (orgObj.has("isRoot"))
                        org.setIsRoot(orgObj.getString("isRoot"));
                    if (orgObj.has("isLeaf"))
                        org.setIsLeaf(orgObj.getString("isLeaf"));
                    if (orgObj.has("orgId"))
                        org.setOrgId(orgObj.getString("orgId"));
                    if (orgObj.has("orgCode"))
                        org.setOrgCode(orgObj.getString("orgCode"));
                    if (orgObj.has("orgName"))
                        org.setOrgName(orgObj.getString("orgName"));
                    if (orgObj.has("roleId"))
                        org.setRoleId(orgObj.getString("roleId"));
                    if (orgObj.has("orgLead"))
                        org.setOrgLead(orgObj.getString("orgLead"));
                    if (orgObj.has("isConfig"))
                        org.setIsConfig(orgObj.getString("isConfig"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.add(org);
            }
        }
        return list;
    }

    /**
     * Shows the progress bar and asks for the units with the list-style parameters from
     * TaskRequestBuilder; without network it shows the error dialog and returns without a request.
     * The response comes back through onItemChanged, as for requestUnits.
     */
    private void fetchTree(int requestCode) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showErrorDialog(-1, "", context);
            DialogUtils.dismissProgressDialog();
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(0);
        request.executeRequest((Activity) context,
                new TaskRequestBuilder().buildListParams(1, 0, GlobalInfo.DEFAULT_PAGE_SIZE, null, ""),
                "TaskService.getTreeEnforcement", this);
    }

    /**
     * Creates a fresh root and tree view with selection mode on, wiring the check listener and the
     * accept-all filter; must run before any response is handled, since populateTree and the
     * selection code use treeView and rootNode.
     */
    private void initViews(View view) {
        containerView = (ViewGroup) view.findViewById(R.id.container);
        rootNode = TreeNode.root();
        treeView = new AndroidTreeView(context, rootNode);
        treeView.setDefaultAnimation(true);
        treeView.setSelectionModeEnabled(true);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        treeView.setNodeCheckListener(nodeSelectListener);
        treeView.setNodeFilter(nodeFilter);
        containerView.addView(treeView.getView());

        choseButton = (TextView) view.findViewById(R.id.popup_unit_btn_chose);
        cancelButton = (TextView) view.findViewById(R.id.popup_unit_btn_cancel);
        choseButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Adds one child under the given node for every unit in orgList, each carrying its OrgUnit as
     * value and an OrgNodeHolder for display. Pre-selection is applied only when the node is the
     * tree root; under a checked node the children are just added.
     */
    private void populateTree(TreeNode rootNode) {
        // Walks orgList backwards, so with three units the indices visited are 2, 1, 0 and the
        // last unit of the response is added first.
        int len = orgList.size() - 1;
        for (int i = len; i >= 0; i--) {
            TreeNode node = new TreeNode(new TreeItem(orgList.get(i).getOrgName()), orgList.get(i))
                    .setViewHolder(new OrgNodeHolder(context, treeView, orgList.get(i)));
            rootNode.addChild(node);
        }
        if (!rootNode.isRoot())
            return;

        if (treeView == null)
            return;
        // With no pre-selection the root is simply expanded.
        if (selectedList == null || selectedList.size() <= 0) {
            treeView.expandNode(rootNode);
            return;
        }
        // Mark the top-level nodes that were already selected; matched units leave the selected list
        for (int i = 0; i < treeView.getChildNodes(this.rootNode).size(); i++) {
            TreeNode treeNode = treeView.getChildNodes(this.rootNode).get(i);
            boolean isSelected = false;
            int k = 0;
            while (k < selectedList.size()) {
                OrgUnit selectedUnit = selectedList.get(k);
                if (treeNode.getValue().getOrgId().equals(selectedUnit.getOrgId())) {
                    isSelected = true;
                    // Removing the match keeps one selected unit from marking a second node and
                    // stops it being counted twice when onClick merges selectedList with the
                    // tree's selection; e.g. selectedList [A, B] against nodes [B, C] leaves [A],
                    // selects B and leaves C unselected.
                    selectedList.remove(k);
                    break;
                } else
                    k++;
            }
            treeView.selectNode(treeNode, isSelected);
        }
        treeView.expandNode(rootNode);
    }

    /**
     * On a non-200 code, shows the server message when there is one and the code is not 803, 804
     * or 805, and otherwise the error dialog with code 404 and no text; nothing is added to the
     * tree.
     */
    private void handleResponse(ServiceResult serviceResult) {
        if (serviceResult.getCode() != 200) {
            if (serviceResult.getMessage() != null && serviceResult.getMessage().length() > 0 &&
                    serviceResult.getCode() != 803 && serviceResult.getCode() != 804 && serviceResult.getCode() != 805) {
                DialogUtils.showErrorDialog(-100, serviceResult.getMessage(), context);
            } else {
                DialogUtils.showErrorDialog(404, "", context);
            }
        } else {
            try {
                // Reads the listOrg array from the response data and replaces orgList with it; a
                // JSON error is only printed and leaves orgList as it was.
                JSONObject responseObj = new JSONObject(serviceResult.getData());
                JSONArray listOrg = responseObj.getJSONArray("listOrg");
                if (orgList == null)
                    orgList = new ArrayList<>();
                if (orgList.size() > 0)
                    orgList.clear();
                orgList.addAll(parseOrgList(listOrg));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The empty view reflects whether the latest response had any units.
            if (orgList == null || orgList.size() == 0) {
                if (emptyView != null)
                    emptyView.setVisibility(View.VISIBLE);
            } else {
                if (emptyView != null)
                    emptyView.setVisibility(View.GONE);
            }
            // Children go under the last checked node if there is one, so the response to a node's
            // request lands beneath that node.
            if (selectedNode != null)
                populateTree(selectedNode);
            else
                populateTree(rootNode);
        }
    }

    /**
     * Sets the parameters the next requestUnits sends for the given unit; the check listener calls
     * it just before requestUnits. A unit whose orgId is the literal string orgParentId leaves
     * them unchanged.
     */
    void updateSelection(OrgUnit unit) {
        if (unit.getOrgId().equals("orgParentId")) {
            return;
        }
        parentCode = unit.getParentCode();
        // Without a parentCode on the unit, one is derived: for role ids 336952 and 336953 it is
        // the unit's own orgId when its type matches the don_vi_type string and "1" otherwise; for
        // any other role it is "0".
        if (parentCode == null || parentCode.length() == 0) {
            if (unit.getRoleId().equals("336952") || unit.getRoleId().equals("336953"))
                parentCode = unit.getType().equals(context.getResources().getString(R.string.don_vi_type))
                        ? unit.getOrgId() : "1";
            else
                parentCode = "0";
        }
        selectedOrgId = unit.getOrgId();
        level = unit.getLevel();
    }

    /**
     * Marks each unit in orgList as checked if its orgId appears in selectedList. The inner loop
     * sets false on every mismatch before a match and true on the match, so with selectedList [X,
     * Y] unit Y ends checked; with an empty selectedList the flags are left as they were. Then
     * tells the adapter to redraw.
     */
    private void refreshCheckedState() {
        for (int i = 0; i < orgList.size(); i++) {
            String orgId = orgList.get(i).getOrgId();
            for (int j = 0; j < selectedList.size(); j++) {
                if (orgId.equals(selectedList.get(j).getOrgId())) {
                    orgList.get(i).setChecked(true);
                    break;
                } else {
                    orgList.get(i).setChecked(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the blocking progress dialog, with this as its cancel listener, and asks
     * getTreeEnforcement for units using the current keyword, level, parentCode and selectedOrgId;
     * the result arrives in onItemChanged. Without network only the error dialog is shown.
     */
    final void requestUnits() {
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showErrorDialog(-1, "", context);
            DialogUtils.dismissProgressDialog();
            return;
        }
        DialogUtils.showProgressDialog(context.getString(R.string.EXECUTING), context, this);
        ServerRequest request = new ServerRequest();
        request.setRequestCode(0);
        request.executeRequest((Activity) context, new TaskRequestBuilder().buildCommanderParams(
                1, keyword, level, parentCode, 0, 10000, selectedOrgId, null, null),
                "TaskService.getTreeEnforcement", this);
    }

    public Map<String, Object> buildParams(String orgCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", orgCode);
        return params;
    }

    public void showDialog() {
        View dialogLayout = LayoutInflater.from(context).inflate(R.layout.popup_unit_coordination, null);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Sizes the window to 90% of the screen in each direction, except in landscape, where
        // width becomes half the screen width: on 1920x1080 the dialog is 960x972, on 1080x1920 it
        // is 972x1728.
        int dialogHeight = (displayMetrics.heightPixels * 90) / 100;
        int dialogWidth = (displayMetrics.widthPixels * 90) / 100;
        int h_deviceWidth = (int) (displayMetrics.widthPixels / 2);
        if (displayMetrics.widthPixels > displayMetrics.heightPixels)
            dialogWidth = (h_deviceWidth * 100) / 100;

        dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);
        dialog.show();
        dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // initViews must precede refreshWithSelection; passing null keeps the constructor's
        // selection, and since orgList is still empty this starts the top-level request.
        initViews(dialogLayout);
        refreshWithSelection(null);
    }

    /**
     * Called by ServerRequest with the response; hides both progress indicators before handling,
     * so they are cleared on failure codes as well.
     */
    @Override
    public void onItemChanged(int key, ServiceResult serviceResult) {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        DialogUtils.dismissProgressDialog();
        handleResponse(serviceResult);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Reapplies the showDialog sizing rules with metrics from the given context; does nothing
     * until the dialog exists.
     */
    public void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int dialogHeight = (displayMetrics.heightPixels * 90) / 100;
            int dialogWidth = (displayMetrics.widthPixels * 90) / 100;
            int h_deviceWidth = (int) (displayMetrics.widthPixels / 2);
            if (displayMetrics.widthPixels > displayMetrics.heightPixels)
                dialogWidth = (h_deviceWidth * 100) / 100;
            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }
    }

    /**
     * A non-null list replaces the stored selection; null keeps it. If no units are loaded yet,
     * only a request is made and the selection is applied later by populateTree. Otherwise the
     * tree's selection is cleared and top-level nodes are re-marked against selectedList, removing
     * each match as populateTree does.
     */
    public void refreshWithSelection(ArrayList<OrgUnit> list) {
        if (list != null) {
            if (selectedList != null) {
                selectedList.clear();
            } else {
                selectedList = new ArrayList<>();
            }
            selectedList.addAll(list);
        }
        if (dialog != null)
            dialog.show();
        if (orgList == null || orgList.size() == 0) {
            requestUnits();
            return;
        }
        if (list != null && treeView != null) {
            treeView.deselectAll();
            if (list.size() > 0) {
                for (int i = 0; i < treeView.getChildNodes(this.rootNode).size(); i++) {
                    TreeNode treeNode = treeView.getChildNodes(this.rootNode).get(i);
                    boolean isSelected = false;
                    int k = 0;
                    while (k < selectedList.size()) {
                        OrgUnit selectedUnit = selectedList.get(k);
                        if (treeNode.getValue().getOrgId().equals(selectedUnit.getOrgId())) {
                            isSelected = true;
                            selectedList.remove(k);
                            break;
                        } else
                            k++;
                    }
                    treeView.selectNode(treeNode, isSelected);
                }
            }else
                treeView.deselectAll();
        }
    }

    public void dismissDialog() {
        if (dialog != null)
            dialog.dismiss();

    }

    /**
     * Replaces the stored selection with list, which must not be null. With no units loaded it
     * fetches the tree and returns without showing the dialog; an empty list clears the tree's
     * selection, and any other list goes through refreshWithSelection, which copies it again and
     * re-marks the nodes.
     */
    public void onSelectionChanged(ArrayList<OrgUnit> list) {
        if (selectedList != null) {
            selectedList.clear();
        } else {
            selectedList = new ArrayList<>();
        }
        selectedList.addAll(list);
        if (orgList == null || orgList.size() == 0) {
            fetchTree(1);
            return;
        }
        if (selectedList == null || selectedList.size() <= 0)
            treeView.deselectAll();
        else
            refreshWithSelection(list);
        if (dialog != null)
            dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_unit_btn_chose:
                if (treeView == null) {
                    dismissDialog();
                    return;
                }
                // The result is the leftover selectedList entries, units not matched in the tree,
                // followed by the values of all selected tree nodes.
                ArrayList<OrgUnit> reList = new ArrayList<>();
                if (selectedList != null) {
                    reList.addAll(selectedList);
                }
                for (int i = 0; i < treeView.getSelected().size(); i++) {
                    reList.add(treeView.getSelected().get(i).getValue());
                }
                // The alert appears whenever the tree has no selected node, even if leftover
                // selectedList entries exist; e.g. selectedList [A] with nothing ticked shows the
                // alert, keeps the dialog open and delivers nothing.
                if (reList.size() <= 0 || treeView.getSelected().size() == 0) {
                    DialogHelper.showAlertWithAction(context, context.getResources().getString(R.string.no_unit),
                            context.getResources().getString(R.string.btn_close));
                    return;
                } else
                    listener.onListAdded(1, reList);
                // falls through so the dialog closes after delivering the selection
            case R.id.popup_unit_btn_cancel:
                dismissDialog();
                break;
        }
    }
}
