/*
 * Shows a popup for picking organisation units, either as a flat list backed by
 * EmployeeSelectAdapter or as an expandable tree. The first constructor builds the list popup and
 * fetches TaskService.getListCommander. The second builds the tree popup and fetches
 * TaskService.getTreeEnforcement, and later tree clicks fetch the children of the clicked node.
 * Server replies come back through onItemChanged, which parses them into the shared units list and
 * then either refreshes the list flags or adds tree nodes. selectedUnits holds the caller's
 * earlier choice and is matched against the loaded units; confirming passes the picked units to
 * the ListUpdateListener with option 1 and closes the dialog.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.milerix.holder.OrgNodeHolder;
import com.milerix.holder.TreeItem;
import com.milerix.model.NodeClickListener;
import com.milerix.model.NodeFilter;
import com.milerix.model.TreeNode;
import com.milerix.view.TreeView;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.work.OrgUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitPickerDialog implements DialogInterface.OnCancelListener,
        View.OnClickListener, ItemChangeListener {
    /**
     * MODE_DEFAULT marks the list popup and MODE_ALTERNATE the tree popup; handleOrgResponse and
     * the choose button branch on the mode field.
     */
    private final int MODE_DEFAULT = 0;
    private final int MODE_ALTERNATE = 1;
    int mode = MODE_DEFAULT;
    /**
     * orgFilter is set only by the second constructor and is sent with every tree request.
     */
    String orgFilter = "";
    /**
     * These three fields describe the last clicked tree node and go into each tree request. They
     * start as level "0" with an empty code and id until updateSelection fills them.
     */
    String selectedOrgLevel = "0";
    String selectedOrgCode = "";
    String selectedOrgId = "";
    private ViewGroup container;
    private TreeNode rootNode;
    /**
     * TreeNodeClickListener sets this on every click; when it is non-null, the next tree reply is
     * added as children of this node instead of the root.
     */
    TreeNode clickedNode;
    private TreeView treeView;
    private EmployeeSelectAdapter adapter;
    //list lua chon
    private List selectedUnits;
    private Context context;
    private ListUpdateListener selectionCallback;//lang nghe thay doi lua chon
    //chinh popup
    private Dialog dialog;
    //Danh sach du lieu
    List units;//all units
    private ListView listView;//listview chon
    //bat su kien submit button
    private TextView confirmButton;
    private TextView cancelButton;
    //khong co du lieu
    private TextView emptyText;
    private ProgressBar progressBar;
    /**
     * The click listener gets this dialog so it can set clickedNode and, for a node whose leaf
     * flag is not "0" and which has no children yet, call updateSelection and requestTreeData.
     */
    private NodeClickListener nodeClickListener = new TreeNodeClickListener(this);
    String keyword = "";
    private NodeFilter nodeFilter = new TreeNodeFilter(this);

    /**
     * Builds request params with the given parent id
     */
    public Map buildParentParams(String orgFilter) {
        // Returns a one-entry map keyed "parentId" that holds the given filter string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", orgFilter);
        return params;
    }

    private void setupListViews(View view) {
        emptyText = (TextView) view.findViewById(R.id.tv_nodata);
        progressBar = (ProgressBar) view.findViewById(R.id.prBar);
        listView = (ListView) view.findViewById(R.id.lvDepart);
        confirmButton = (TextView) view.findViewById(R.id.tvOk);
        cancelButton = (TextView) view.findViewById(R.id.tvCancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // The adapter is created together with a new units list, so the adapter and the dialog
        // share one list object. The clear/addAll in handleOrgResponse then shows up through
        // notifyDataSetChanged.
        if (units == null) {
            units = new ArrayList();
            adapter = new EmployeeSelectAdapter(units, context);

        }
        listView.setAdapter(adapter);
        // An empty list triggers the first commander fetch once the views exist, so the reply can
        // update the adapter and the empty-text view.
        if (units == null || units.size() == 0) {
            requestCommanders(null, 1);
        }
    }

    private void setupTreeView(View view) {
        container = (ViewGroup) view.findViewById(R.id.container);
        // A fresh root is made on each setup. populateTree adds the first reply's units under it,
        // and selection matching only scans its direct children.
        rootNode = TreeNode.root();
        //create treeview
        treeView = new TreeView(context, rootNode);
        treeView.setAnimationEnabled(true);
        treeView.setSelectionEnabled(true);
        treeView.setContainerStyle(R.style.TreeNodeStyleCustom);
        //click event
        treeView.setNodeClickListener(nodeClickListener);
        //filter node
        treeView.setNodeFilter(nodeFilter);
        container.addView(treeView.getView());

        //bind event handle
        confirmButton = (TextView) view.findViewById(R.id.popup_unit_btn_chose);
        cancelButton = (TextView) view.findViewById(R.id.popup_unit_btn_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Update tree selection
     */
    void updateSelection(OrgUnit ro) {
        //kiem tra phan tu click co root
        if (ro.getOrgId().equals("orgParentId")) return;
        // A node whose orgId equals the literal "orgParentId" returns before any field changes.
        // Otherwise the node's own orgCode is used when it is present.
        selectedOrgCode = ro.getOrgCode();
        if (selectedOrgCode == null || selectedOrgCode.length() == 0) {
            // Without an orgCode, the code is derived. roleId 336952 or 336953 with a type equal
            // to the don_vi_type string gives the node's orgId. Those roleIds with any other type
            // give "1", and every other roleId gives "0". For example, roleId 336953 with a
            // non-matching type yields "1".
            selectedOrgCode = (ro.getRoleId().equals("336952") || ro.getRoleId().equals("336953")) ?
                    (ro.getType().equals(context.getResources().getString(R.string.don_vi_type))) ?
                            ro.getOrgId() : "1"
                    : "0";
        }
        // The id and level are copied even when the code was derived, so all three fields describe
        // the same node for the next requestTreeData.
        selectedOrgId = ro.getOrgId();
        selectedOrgLevel = ro.getOrgLevel();
    }

    /**
     * Initialize unit picker popup dialog
     */
    public UnitPickerDialog(Context context, List currentSelection, ListUpdateListener callback) {
        this.context = context;
        this.selectionCallback = callback;
        // The caller's list is copied into a new list, so later changes to selectedUnits leave the
        // caller's list as it is.
        selectedUnits = new ArrayList();
        selectedUnits.addAll(currentSelection);//sao chep selection
        // showListPopup sets mode to MODE_DEFAULT itself and may start the first fetch before the
        // assignment below runs.
        showListPopup();
        mode = MODE_DEFAULT;
    }

    public UnitPickerDialog(Context context, List currentSelection, ListUpdateListener callback, String filter) {
        this.context = context;
        this.selectionCallback = callback;
        selectedUnits = new ArrayList();
        selectedUnits.addAll(currentSelection);//sao chep selection
        // units starts as an empty list in tree mode. handleOrgResponse only refills an existing
        // list, so a null units would drop every reply.
        units = new ArrayList();
        this.orgFilter = filter;
        //tree strucuture
        showTreePopup();
        mode = MODE_ALTERNATE;
        // Called with null so the copied selection is kept. Because units is still empty, it shows
        // the dialog and issues the first requestTreeData; the reply fills the root and applies
        // the selection.
        setSelectedUnits(null);
    }

    /**
     * Hien thi popup
     */
    public void showListPopup() {
        //tao view popup
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_list_depart, null);
        //lay do phan giai man hinh
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;//toan bo chieu dai man hinh
        int screenHeight = metrics.heightPixels;//toan bo chieu cao man hinh
        int pWidth = 90 * screenWidth / 100;//phan tram chieu dai phan giai
        // Landscape screens get half the width and portrait screens 90 percent; the height is 90
        // percent in both. For example, 1920x1080 gives 960x972, while 1080x1920 gives 972x1728.
        // The multiply comes before the integer divide, so the result is truncated only once.
        int width = (screenWidth > screenHeight) ? 50 * screenWidth / 100 : pWidth;//chia doi dialog neu la landscape
        int height = 90 * screenHeight / 100;//phan tram chieu dai phan giai
        dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        //fix phan giai
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The list views are bound only after the content view is set, because setupListViews
        // looks them up in the inflated view and may start the first fetch.
        setupListViews(view);
        mode = MODE_DEFAULT;
    }

    /**
     * Hien thi tree
     */
    public void showTreePopup() {
        //tao view popup
        View view = LayoutInflater.from(context).inflate(R.layout.popup_unit_coordination, null);
        //lay do phan giai man hinh
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;//toan bo chieu dai man hinh
        int screenHeight = metrics.heightPixels;//toan bo chieu cao man hinh
        int pWidth = 90 * screenWidth / 100;//phan tram chieu dai phan giai
        // Uses the same sizing rule as showListPopup.
        int width = (screenWidth > screenHeight) ? 50 * screenWidth / 100 : pWidth;//chia doi dialog neu la landscape
        int height = 90 * screenHeight / 100;//phan tram chieu dai phan giai
        dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature((int) Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        //fix phan giai
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // setupTreeView replaces any earlier rootNode, so nodes from a previous tree popup are not
        // reused.
        setupTreeView(view);
        mode = MODE_ALTERNATE;
    }

    /**
     * Parses orgs from JSONArray
     */
    private List parseOrgList(JSONArray array) {
        List list = new ArrayList();
        // Null or empty input yields an empty but non-null list, so handleOrgResponse can addAll
        // the result without a check.
        if (array == null || array.length() <= 0) {
            return list;
        }
        //start parsing
        for (int i = 0; i < array.length(); i++) {
            OrgUnit unit = new OrgUnit();
            JSONObject object;
            // Each key is copied only when it is present, so missing keys keep the OrgUnit
            // default. Every value is read as a string.
            try {
                object = array.getJSONObject(i);
                //assign data
                if (object.has("type")) {
                    unit.setType(object.getString("type"));
                }

                if (object.has("path")) {
                    unit.setPath(object.getString("path"));
                }
                if (object.has("orgParentId")) {
                    unit.setOrgParentId(object.getString("orgParentId"));
                }
                if (object.has("orgLevel")) {
                    unit.setOrgLevel(object.getString("orgLevel"));
                }
                if (object.has("isRoot")) {
                    unit.setRoot(object.getString("isRoot"));
                }
                if (object.has("isLeaf")) {
                    unit.setLeaf(object.getString("isLeaf"));
                }
                if (object.has("orgId")) {
                    unit.setOrgId(object.getString("orgId"));
                }
                if (object.has("orgCode")) {
                    unit.setOrgCode(object.getString("orgCode"));
                }
                if (object.has("orgName")) {
                    unit.setOrgName(object.getString("orgName"));
                }
                if (object.has("roleId")) {
                    unit.setRoleId(object.getString("roleId"));
                }
                if (object.has("orgLead")) {
                    unit.setOrgLead(object.getString("orgLead"));
                }
                if (object.has("isConfig")) {
                    unit.setConfig(object.getString("isConfig"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException stops filling this element, but the partly filled unit is still
            // added, so the list length always equals the array length.
            list.add(unit);

        }
        return list;
    }

    /**
     * Request new tree data
     */
    final void requestTreeData() {
        // Without network, a status message is shown and the method returns before any request.
        // updateSelection's field changes stay, but no children arrive.
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showStatusMessage(-1, "", context);
            DialogUtils.hideProgress();
            return;
        }
        // The progress dialog is hidden again in onItemChanged when the reply arrives.
        DialogUtils.showProgress(context.getString(R.string.EXECUTING), context, this);
        //server request object
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(0);
        // The level, code and id of the last clicked node go into the params together with
        // orgFilter. This dialog is passed as the callback for the reply.
        serverRequest.executeRequest((Activity) context, new TaskRequestBuilder().buildCommanderParams(1,
                orgFilter, selectedOrgLevel, selectedOrgCode, 0, 10000, selectedOrgId, null, null), "TaskService.getTreeEnforcement", this);
    }

    /**
     * Cap nhat cay o goc
     */
    private void populateTree(TreeNode node) {
        // Every entry of units becomes a child of the given node, carrying the OrgUnit as its
        // value and an OrgNodeHolder for display.
        for (int i = 0; i < units.size(); i++) {
            TreeNode entry = new TreeNode(new TreeItem(((OrgUnit) units.get(i)).getOrgName()),
                    (OrgUnit) units.get(i))
                    .setViewHolder(new OrgNodeHolder(context, treeView, (OrgUnit) units.get(i)));
            node.addChild(entry);
        }
        //expand root
        if (node.isRoot()) {
            if (treeView != null) {
                if (selectedUnits != null && selectedUnits.size() > 0) {
                    for (int i = 0; i < treeView.getChildren(rootNode).size(); i++) {
                        TreeNode e = (TreeNode) treeView.getChildren(rootNode).get(i);
                        OrgUnit node_ro;
                        boolean checked = false;
                        for (int j = 0; j < selectedUnits.size(); j++) {
                            node_ro = ((OrgUnit) selectedUnits.get(j));
                            //if found
                            if (e.getValue().getOrgId().equals(node_ro.getOrgId())) {
                                checked = true;
                                // A matched entry is removed from selectedUnits so it is not
                                // counted twice, because on confirm the tree's selected nodes are
                                // added to whatever selectedUnits still holds. For example, stored
                                // ids A and X with root children A and B leave only X, and A comes
                                // back through treeView.getSelected().
                                selectedUnits.remove(j);
                                break;
                            }
                        }
                        // Every root child is set explicitly, so unmatched children end up
                        // deselected.
                        treeView.selectNode(e, checked);
                    }
                }
                treeView.expandNode(node);
            }
        }
    }

    /**
     * hien thi thong bao, cap nhat du lieu
     */
    private void handleOrgResponse(ServiceResult result) {
        JSONArray array;
        // Only code 200 parses data; any other code only shows a message.
        if (result.getCode() == 200) {
            JSONObject object;
            try {
                object = new JSONObject(result.getData());
                array = object.getJSONArray("listOrg");
                // units is reused rather than replaced so the list adapter keeps pointing at it.
                // When units is null, the parsed data is dropped.
                if (units != null) {
                    if (units.size() > 0) {//clear data
                        units.clear();
                    }
                    units.addAll(parseOrgList(array));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //khong co du lieu ky hieu
            if (units == null || units.size() == 0) {
                if (emptyText != null) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            } else {
                if (emptyText != null) {
                    emptyText.setVisibility(View.GONE);
                }
            }
            // In list mode with no stored selection, the adapter is refreshed as it is, since
            // markSelectedUnits would change no flags with an empty selection.
            if (mode == MODE_DEFAULT) {
                //khong co du lieu hien thi
                if (selectedUnits == null || selectedUnits.size() <= 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    //chon su ky hieu da duoc lua chon
                    markSelectedUnits();
                }
            } else {
                // In tree mode the reply goes under the last clicked node, or under the root for
                // the first load.
                if (clickedNode != null) {
                    populateTree(clickedNode);
                } else
                    populateTree(rootNode);
            }
        } else {
            // A non-empty server message is shown as status -100 unless the code is 803, 804 or
            // 805. Those codes and empty messages fall back to the generic 404 status.
            if (result.getMessage() != null && result.getMessage().length() > 0
                    && result.getCode() != 803 && result.getCode() != 804
                    && result.getCode() != 805) {
                DialogUtils.showStatusMessage(-100, result.getMessage(), context);
            } else {
                DialogUtils.showStatusMessage(404, "", context);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onItemChanged(int option, ServiceResult result) {
        // Both progress indicators are hidden before parsing, whichever request method started the
        // call; the option argument is not read.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        DialogUtils.hideProgress();
        //populate trong tree, danh sach
        handleOrgResponse(result);
    }

    @Override
    public void onClick(View v) {
        // tvOk and tvCancel belong to the list layout, and the popup_unit_btn ids belong to the
        // tree layout.
        switch (v.getId()) {
            case R.id.tvOk:
                confirmSelection();
                break;
            case R.id.tvCancel:
                dismissDialog();
                break;
            case R.id.popup_unit_btn_chose:
                // Without a tree there is nothing to collect, so the choose button just closes the
                // dialog.
                if (treeView == null) {
                    dismissDialog();
                    return;
                }
                if (mode == MODE_DEFAULT) {
                    confirmSelection();
                    return;
                } else {
                    // The result combines the stored selections that were not matched among the
                    // root children with every node currently selected in the tree.
                    ArrayList linkedSelection = new ArrayList();
                    if (selectedUnits != null) {
                        linkedSelection.addAll(selectedUnits);
                    }
                    OrgUnit ro;
                    for (int i = 0; i < treeView.getSelected().size(); i++) {
                        ro = (OrgUnit) ((TreeNode) treeView.getSelected().get(i)).getValue();
                        linkedSelection.add(ro);
                    }
                    // The callback fires only when the tree itself has a selection. Stored
                    // selections alone bring up the no_unit alert and keep the dialog open.
                    if (linkedSelection != null && linkedSelection.size() > 0 &&
                            treeView.getSelected().size() != 0) {
                        selectionCallback.onListAdded(1, linkedSelection);
                    } else {
                        DialogHelper.showAlertWithAction((context),
                                context.getResources().getString(R.string.no_unit), (context.getResources().getString(R.string.btn_close)));
                        return;
                    }
                }
                // after a confirmed selection the dialog is closed below
            case R.id.popup_unit_btn_cancel:
                dismissDialog();
                break;
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void resizeDialog(Context context) {
        // Recomputes the size with the same rule as the show methods, using the given context's
        // metrics. Gravity is left as it was set when shown, and nothing happens before a popup
        // has been built.
        if (dialog != null) {
            //lay do phan giai man hinh
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int screenWidth = metrics.widthPixels;//toan bo chieu dai man hinh
            int screenHeight = metrics.heightPixels;//toan bo chieu cao man hinh
            int pWidth = 90 * screenWidth / 100;//phan tram chieu dai phan giai
            int width = (screenWidth > screenHeight) ? 50 * screenWidth / 100 : pWidth;//chia doi dialog neu la landscape
            int height = 90 * screenHeight / 100;//phan tram chieu dai phan giai
            dialog.getWindow().setLayout(width, height);

        }
    }

    public void setSelectedUnits(ArrayList list) {
        // A null list keeps the current selectedUnits, while a non-null one replaces their
        // content.
        if (list != null) {
            if (selectedUnits != null) {
                selectedUnits.clear();
            } else {
                selectedUnits = new ArrayList();
            }
            selectedUnits.addAll(list);
        }
        if (dialog != null) {
            // The dialog is shown on each call, so this also reopens a dismissed popup.
            dialog.show();
        }
        // With data already loaded, no request is sent. When a new list and a tree both exist, the
        // root children are re-marked the same way populateTree does, removing matched entries
        // from selectedUnits.
        if (units != null && units.size() != 0) {
            if (list != null && treeView != null) {
                treeView.deselectAll();
                if (list.size() > 0) {
                    //danh dau cac node da chon
                    for (int i = 0; i < treeView.getChildren(rootNode).size(); i++) {
                        TreeNode e = (TreeNode) treeView.getChildren(rootNode).get(i);
                        boolean checked = false;
                        for (int j = 0; j < selectedUnits.size(); j++) {
                            if (e.getValue().getOrgId().equals(((OrgUnit) selectedUnits.get(j)).getOrgId())) {
                                checked = true;
                                selectedUnits.remove(j);
                                break;
                            }
                        }
                        treeView.selectNode(e, checked);
                    }
                } else {
                    treeView.deselectAll();
                }
            }
            return;
        }
        // With no units loaded yet, a fresh tree request is made whatever list was passed, and
        // populateTree applies the selection when the root is filled.
        requestTreeData();
    }

    private void markSelectedUnits() {
        // Each loaded unit's flag is set by scanning the stored selection: a match sets true and
        // stops, and each earlier non-match sets false. With units A and B and selection [B], A
        // ends false and B ends true. With an empty selection the inner loop never runs and the
        // flags stay as they were.
        for (int i = 0; i < units.size(); i++) {//cac selection moi
            String unitId = ((OrgUnit) units.get(i)).getOrgId();//id cac item moi
            for (int j = 0; j < selectedUnits.size(); j++) {//vong lap selection cu
                if (unitId.equals(((OrgUnit) selectedUnits.get(j)).getOrgId())) {
                    ((OrgUnit) units.get(i)).setSelected(true);//selected
                    break;
                } else {
                    ((OrgUnit) units.get(i)).setSelected(false);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void confirmSelection() {
        List linkedSelection = new ArrayList();
        // Only the isSelected flags of loaded units count, so stored selections absent from the
        // server list are not returned.
        for (int i = 0; i < units.size(); i++) {
            if (((OrgUnit) units.get(i)).isSelected()) {
                linkedSelection.add(units.get(i));
            }
        }
        //update
        if (linkedSelection == null || linkedSelection.size() == 0) {

            // An empty pick shows the no_unit alert and leaves the dialog open.
            DialogHelper.showAlertWithAction((context), context.getResources().getString(R.string.no_unit),
                    (context.getResources().getString(R.string.btn_close)));
            return;
        }
        // Option 1 is passed to the listener, the same value the tree path uses.
        selectionCallback.onListAdded(1, linkedSelection);
        dismissDialog();
    }

    public void refreshSelectedUnits(ArrayList units) {
        // Replaces the stored selection, then either fetches the list or re-marks the loaded
        // units.
        if (selectedUnits != null) {
            selectedUnits.clear();
        } else {
            selectedUnits = new ArrayList();
        }
        selectedUnits.addAll(units);
        //populate list view
        if (this.units == null || this.units.size() == 0) {
            //goi den co quan
            requestCommanders(null, 1);
        } else {
            //lee chon cac item
            if (selectedUnits != null && selectedUnits.size() > 0) {
                // With loaded data, the flags are re-marked or cleared through the adapter, and
                // then the dialog is shown again. When a fetch is started instead, the dialog is
                // not shown here.
                markSelectedUnits();
            } else {
                adapter.deselectAll();
            }
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Requests the commander list
     */
    void requestCommanders(List units, int option) {
        // The inline progress bar is shown before the network check. The request sends the given
        // units and option to TaskService.getListCommander, and the reply lands in onItemChanged.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showStatusMessage(-1, "", context);
            DialogUtils.hideProgress();
            return;
        }
        //server request object
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(0);
        serverRequest.executeRequest((Activity) context, new TaskRequestBuilder().buildRoleParams(units, option), "TaskService.getListCommander", this);
    }

    /**
     * Request commander quietly
     */
    void requestCommandersQuietly(List units, int option) {
        // Sends the same request as requestCommanders but leaves the inline progress bar
        // untouched; a missing network still shows the status message.
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showStatusMessage(-1, "", context);
            DialogUtils.hideProgress();
            return;
        }
        //server request object
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(0);
        serverRequest.executeRequest((Activity) context, new TaskRequestBuilder().buildRoleParams(units, option), "TaskService.getListCommander", this);
    }

}
