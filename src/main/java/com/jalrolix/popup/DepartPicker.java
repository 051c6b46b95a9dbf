/*
 * Shows a dialog with a tree of organization units and hands the units the user ticks to a
 * ListUpdateListener. Each constructor stores its filter lists and calls showDialog, which sizes
 * the dialog, binds the buttons and requests the top of the tree with request code 1.
 * onItemChanged routes that reply to handleResponse and buildRootNodes, which place the first two
 * levels. A tap on a node goes through ChildNodeClickListener to loadChildren, and the code 0
 * reply is added under that node by buildNodes. Exclusion lists decide which nodes can be ticked,
 * initial lists decide which start ticked, and the choose button returns the ticked units.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.milerix.model.NodeClickListener;
import com.milerix.model.NodeFilter;
import com.milerix.model.TreeHolder;
import com.milerix.node.ProfileNode;
import com.milerix.node.TreeNodeData;
import com.milerix.view.NodeSelectionCallback;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.model.KeyValuePair;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.OrgUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each picker is the listener for its own progress dialog, for both buttons and for every server
 * request it starts.
 */
public class DepartPicker implements
        DialogInterface.OnCancelListener, View.OnClickListener, ItemChangeListener {

    private TextView cancelButton;
    private TextView chooseButton;
    private ViewGroup container;
    private NodeSelectionCallback treeView;
    /**
     * Static, so it is shared by all pickers: resizeDialog and dismiss act on whichever dialog
     * showDialog created last.
     */
    private static Dialog dialog;
    private Activity activity;
    /**
     * Invisible root of the tree; bindViews creates a fresh one each time showDialog runs, and
     * buildRootNodes adds the top-level units under it.
     */
    private TreeHolder rootNode;
    /**
     * Node whose children were last requested; loadChildren must set it before a code 0 reply
     * arrives, because buildNodes attaches the reply under it and then clears it.
     */
    private TreeHolder parentNode;
    private ListUpdateListener callback;
    /**
     * Latest request; requestUnits marks it cancelled before starting another one.
     */
    private ServerRequest request;
    /**
     * KeyValuePair items whose name is compared with each unit's org id; a matching unit gets
     * selectable false in its ProfileNode.
     */
    private ArrayList excludedItems;
    /**
     * OrgUnit items already chosen elsewhere; a unit with the same org id is made unselectable,
     * like an excluded one.
     */
    private ArrayList selectedList;
    /**
     * OrgUnit items whose matching nodes start ticked, but only when those nodes are selectable.
     */
    private ArrayList preselected;
    /**
     * loading is set when a request starts, and responded when any reply arrives; handleResponse
     * clears both only when a root reply fails, and that is what lets updateSelection request the
     * root list again.
     */
    private boolean loading = false;
    private boolean responded = false;
    /**
     * Passed unchanged to every ProfileNode the picker builds.
     */
    private int level = 0;
    /**
     * The caller's own unit: a node with this org id is never selectable, and when useOrgId is
     * true this value is sent as the orgId parameter.
     */
    private String orgId = "";
    private boolean useOrgId = false;
    /**
     * Sent as the assignId parameter of every request; update compares it to decide whether to
     * rebuild the dialog.
     */
    private String assignId;

    /**
     * Both listeners hold this picker, and buildRootNodes installs them on the tree view.
     */
    private NodeClickListener nodeListener = new ChildNodeClickListener(this);

    private NodeFilter nodeFilter = new NodeFilterListener(this);


    /**
     * OrgUnit items that also start ticked, in addition to preselected, when their nodes are
     * selectable.
     */
    ArrayList initialItems;

    /**
     * Code handed to callback.onListAdded with the chosen units: 0 for perform units;
     * CoordinationPicker uses 1.
     */
    protected int listType = 0;

    public DepartPicker(Activity activity, ListUpdateListener callback) {
        this.activity = activity;
        this.callback = callback;
        // showDialog runs last in every constructor, because the root request and the nodes built
        // from its reply read the fields assigned before it.
        showDialog();
    }

    /**
     * No orgId or selection lists here, so only the exclusion list decides which units cannot be
     * ticked.
     */
    public DepartPicker(Activity activity, ListUpdateListener callback, ArrayList excludedItems, String assignId, int level) {
        this.activity = activity;
        this.callback = callback;
        this.excludedItems = excludedItems;
        this.level = level;
        this.assignId = assignId;
        showDialog();
    }

    /**
     * assignId becomes empty and useOrgId stays false, so requests carry no orgId; preselected
     * units start ticked.
     */
    public DepartPicker(Activity activity, String orgId, ArrayList selectedList, ListUpdateListener callback, ArrayList preselected) {
        this.activity = activity;
        this.callback = callback;
        this.selectedList = selectedList;
        this.preselected = preselected;
        this.orgId = orgId;
        this.assignId = "";
        showDialog();
    }

    /**
     * With useOrgId true, every request also sends this picker's orgId.
     */
    public DepartPicker(Activity activity, String orgId, ArrayList selectedList, String assignId, boolean useOrgId, ListUpdateListener callback) {
        this.activity = activity;
        this.callback = callback;
        this.selectedList = selectedList;
        this.orgId = orgId;
        this.assignId = assignId;
        this.useOrgId = useOrgId;
        showDialog();
    }

    /**
     * Like the previous constructor, plus initialItems to tick and a level to pass to the nodes.
     */
    public DepartPicker(Activity activity, String orgId, ArrayList selectedList, String assignId, boolean useOrgId, ListUpdateListener callback, ArrayList initialItems, int level) {
        this.activity = activity;
        this.callback = callback;
        this.selectedList = selectedList;
        this.orgId = orgId;
        this.assignId = assignId;
        this.useOrgId = useOrgId;
        this.initialItems = initialItems;
        this.level = level;
        showDialog();
    }

    /**
     * resize dialog
     */
    public static void resizeDialog(Context context) {
        if (dialog != null) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Width ends up as 50% of the screen in landscape and 90% in portrait, because the
            // percent is multiplied in below and the product is divided by 100 afterwards.
            // Example: on a 1920x1080 landscape screen the width is 1920*50/100 = 960 and the
            // height is 1080*90/100 = 972.
            int scaleWidth = displayMetrics.widthPixels * 90 / 100;

            //neu man hinh landscape
            if (displayMetrics.widthPixels > displayMetrics.heightPixels)
                scaleWidth = displayMetrics.widthPixels * 50;
            else
                scaleWidth = displayMetrics.widthPixels * 90;

            int scaleHeight = displayMetrics.heightPixels * 90 / 100;
            scaleWidth = scaleWidth/100;
            dialog.getWindow().setLayout(scaleWidth, scaleHeight);
        }
    }

    /**
     * Looks up the container and buttons in the newly inflated layout and starts an empty root. It
     * must run before the root reply arrives, since buildRootNodes adds nodes under rootNode and
     * puts the tree's view into container.
     */
    private void bindViews(View view) {
        container = (ViewGroup) view.findViewById(R.id.container);

        rootNode = TreeHolder.root();


        chooseButton = (TextView) view.findViewById(R.id.popup_unit_btn_chose);
        cancelButton = (TextView) view.findViewById(R.id.popup_unit_btn_cancel);
        chooseButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    /**
     * Called by ChildNodeClickListener. It remembers the node, so buildNodes knows where to attach
     * the reply, then asks for units whose parentId is the node's org id, using isFirst 0 and
     * request code 0.
     */
    void loadChildren(TreeHolder nodeHolder) {
        this.parentNode = nodeHolder;

        requestUnits(nodeHolder.getValue().getOrgId(), 0, 0);
    }

    private void handleResponse(ServiceResult result) {
        int code = result.getCode();
        String message = result.getMessage();

        // A body that does not parse leaves jsonArray null; buildRootNodes treats that like an
        // empty list and shows a toast.
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(result.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a 200 the flags stay set; every other code clears them, so that updateSelection
        // will try the root request again.
        switch (code) {
            case 200:
                buildRootNodes(jsonArray);
                break;
            // 404 and 806 end the attempt without a message, and 802 also sends the user to the
            // login screen.
            case 404:
            case 806:
                responded = false;
                loading = false;
                break;
            case 802:
                responded = false;
                loading = false;
                redirectToLogin();
                break;
            default:
                responded = false;
                loading = false;
                // A non-empty server message is shown as it is, except for codes 803 to 805.
                // Those, like an empty message, fall back to showError with code 404 and no text.
                // Example: code 500 with message "x" shows "x", and code 804 always shows the 404
                // error.
                if (message != null && message.length() > 0
                        && code != 803
                        && code != 804
                        && code != 805) {
                    if (activity != null)
                        DialogUtils.showError(-100, message, activity);
                } else {
                    if (activity != null)
                        DialogUtils.showError(404, "", activity);
                }
                break;
        }
    }

    /**
     * Sends one unit-list request: isFirst 1 asks for the top of the tree with an empty parentId,
     * and isFirst 0 asks for the children of orgId. requestCode is 1 for the root list and 0 for
     * children, the same values onItemChanged dispatches on.
     */
    private void requestUnits(String orgId, int isFirst, int requestCode) {
        if (request != null) {
            request.setCancelled(true);
        }

        // Without a network the method returns before loading is set, so a later updateSelection
        // can start the request again.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            return;
        }

        loading = true;
        // The progress dialog gets this picker as its listener; onItemChanged hides the dialog
        // when a reply arrives.
        DialogUtils.showProgress(activity.getString(R.string.EXECUTING), activity, this);

        this.request = new ServerRequest();
        request.setRequestCode(requestCode);
        Map<String, Object> params;
        // With useOrgId, the picker's own orgId is sent alongside parentId.
        if (useOrgId)
            params = buildParamsWithOrg(orgId, this.orgId, isFirst);
        else
            params = buildParams(orgId, isFirst);
        request.executeRequest(activity, params, "Meeting.getListOrganizationAssign", this);
    }

    /**
     * Adds a child reply under parentNode and then expands it. A unit is selectable unless its org
     * id is in excludedItems or selectedList, or equals orgId. Only a selectable unit can start
     * ticked, through preselected or initialItems. Example: with orgId "A", excludedItems holding
     * name "B" and preselected holding "C", units A and B are added unselectable and unticked, and
     * C is added ticked.
     */
    private void buildNodes(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            List<OrgUnit> unitList = parseOrgs(jsonArray);
            for (int i = 0; i < unitList.size(); i++) {
                boolean selectable = true;
                if (excludedItems != null)

                    for (int j = 0; j < excludedItems.size(); j++) {
                        KeyValuePair item = (KeyValuePair) excludedItems.get(j);
                        if (item.getName().equals(unitList.get(i).getOrgId())) {
                            selectable = false;
                            break;
                        }
                    }

                if (selectedList != null && selectable)
                    for (int j = 0; j < selectedList.size(); j++) {
                        OrgUnit unit = (OrgUnit) selectedList.get(j);
                        if (unit.getOrgId().equals(unitList.get(i).getOrgId())) {
                            selectable = false;
                            break;
                        }
                    }
                if (selectable)
                    if (orgId.equals(unitList.get(i).getOrgId())) {
                        selectable = false;
                    }
                boolean selected = false;
                if (selectable)
                    if (preselected != null) {
                        for (int j = 0; j < preselected.size(); j++) {
                            OrgUnit unit = (OrgUnit) preselected.get(j);
                            if (unit.getOrgId().equals(unitList.get(i).getOrgId())) {
                                selected = true;
                                break;
                            }
                        }
                    }

                if (initialItems != null && selectable)
                    for (int j = 0; j < initialItems.size(); j++) {
                        OrgUnit item = (OrgUnit) initialItems.get(j);
                        if (unitList.get(i).getOrgId().equals(item.getOrgId())) {
                            selected = true;
                            break;
                        }
                    }

                TreeNodeData nodeData = new TreeNodeData(unitList.get(i).getOrgName());
                ProfileNode bodyNode = new ProfileNode(activity, unitList.get(i), selectable, treeView, level);

                TreeHolder nodeHolder = new TreeHolder(nodeData, unitList.get(i)).setViewHolder(bodyNode);

                nodeHolder.setSelected(selected);
                parentNode.addChild(nodeHolder);
            }
            treeView.expandNode(parentNode);
            // Cleared once its children are attached; the next loadChildren sets it again.
            parentNode = null;
        } else {
            // An empty or unparsable reply only shows a toast, and parentNode stays set.
            Toast.makeText(activity, activity.getString(R.string.TEXT_NO_DOCUMENT), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles a children reply: 200 adds the nodes, 802 goes to the login screen, and any other
     * code is ignored without clearing loading or responded.
     */
    private void handleChildResponse(ServiceResult result) {
        int code = result.getCode();

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(result.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }

        switch (code) {
            case 200:
                buildNodes(jsonArray);
                break;
            case 802:
                redirectToLogin();
                break;
        }
    }

    /**
     * Builds the tree from the root reply in three passes. The first finds the smallest orgLevel,
     * the second attaches every unit at that level under rootNode, and the third attaches each
     * other unit under the top-level node whose org id equals its orgParentId. Deeper units, or
     * units whose parent is not at the top level, are not placed by this method.
     */
    private void buildRootNodes(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() > 0) {
            // The tree view is created only when a non-empty list arrives; until then treeView is
            // null and the choose button just closes the dialog.
            treeView = new NodeSelectionCallback(activity, rootNode);

            List<OrgUnit> unitList = parseOrgs(jsonArray);

            // Levels that do not parse count as 0. Example: levels "2", "3" and "2" give a top
            // level of 2, but adding one unparsable level makes the top level 0, and only that
            // unit becomes a root node.
            int highestlevelTmp = 1000;

            for (int i = 0; i < unitList.size(); i++) {
                int currentLevel;
                try {
                    currentLevel = Integer.parseInt(unitList.get(i).getOrgLevel());
                } catch (Exception e) {
                    currentLevel = 0;
                    e.printStackTrace();
                }
                if (highestlevelTmp > currentLevel)
                    highestlevelTmp = currentLevel;
            }

            TreeHolder firstNode = null;

            for (int i = 0; i < unitList.size(); i++) {
                int currentLevel;
                OrgUnit item = unitList.get(i);
                try {
                    currentLevel = Integer.parseInt(item.getOrgLevel());
                } catch (Exception e) {
                    currentLevel = 0;
                    e.printStackTrace();
                }

                if (highestlevelTmp == currentLevel) {
                    // Flags the OrgUnit itself as belonging to the top level.
                    item.setRootLevel(true);

                    // Same selectable and ticked rules as buildNodes, applied to top-level units.
                    boolean selectable = true;

                    if (excludedItems != null)
                        for (int j = 0; j < excludedItems.size(); j++) {
                            KeyValuePair e = (KeyValuePair) excludedItems.get(j);
                            if (e.getName().equals(item.getOrgId())) {
                                selectable = false;
                                break;
                            }
                        }

                    if (selectedList != null && selectable)
                        for (int j = 0; j < selectedList.size(); j++) {
                            OrgUnit unit = (OrgUnit) selectedList.get(j);
                            if (unit.getOrgId().equals(item.getOrgId())) {
                                selectable = false;
                                break;
                            }
                        }

                    if (selectable && orgId.equals(item.getOrgId())) {
                        selectable = false;
                    }

                    boolean selected = false;

                    if (selectable)
                        if (preselected != null) {
                            for (int j = 0; j < preselected.size(); j++) {
                                OrgUnit unit = (OrgUnit) preselected.get(j);
                                if (unit.getOrgId().equals(unitList.get(i).getOrgId())) {
                                    selected = true;
                                    break;
                                }
                            }
                        }


                    if (initialItems != null && selectable)
                        for (int j = 0; j < initialItems.size(); j++) {
                            OrgUnit initialUnit = (OrgUnit) initialItems.get(j);
                            if (unitList.get(i).getOrgId().equals(initialUnit.getOrgId())) {
                                selected = true;
                                break;
                            }
                        }

                    TreeNodeData nodeData = new TreeNodeData(item.getOrgName());

                    ProfileNode bodyNode = new ProfileNode(activity, item, selectable, treeView, level);

                    TreeHolder node = new TreeHolder(nodeData, item).setViewHolder(bodyNode);

                    node.setSelected(selected);

                    rootNode.addChildren(new TreeHolder[]{node});

                    // Overwritten on each match, so the last top-level unit in the list is the one
                    // expanded at the end.
                    firstNode = node;
                }
            }

            // The listeners are installed before the view goes into the container; the node click
            // listener is what drives loading of children.
            treeView.setAnimationEnabled(true);
            treeView.setSelectionModeEnabled(true);
            treeView.setContainerStyle(R.style.TreeNodeStyleCustom);
            treeView.setNodeClickListener(nodeListener);
            treeView.setNodeFilter(nodeFilter);

            // The second-level nodes below are added after the tree's view is already in the
            // container.
            container.addView(treeView.getView());


            for (int i = 0; i < unitList.size(); i++) {

                OrgUnit item = unitList.get(i);
                int currentLevel;
                try {
                    currentLevel = Integer.parseInt(item.getOrgLevel());
                } catch (Exception e) {
                    currentLevel = 0;
                    e.printStackTrace();
                }

                // Each unit outside the top level is matched against every top-level node; a unit
                // whose parent id matches none of them is left out of the tree.
                if (highestlevelTmp != currentLevel) {

                    for (int j = 0; j < rootNode.getChildren().size(); j++) {

                        //neu la cha cua node
                        if (item.getOrgParentId().equals(rootNode.getChildren().get(j).getValue().getOrgId())) {
                            boolean selectable = true;
                            if (excludedItems != null)
                                for (int k = 0; k < excludedItems.size(); k++) {
                                    KeyValuePair e = (KeyValuePair) excludedItems.get(k);
                                    if (e.getName().equals(item.getOrgId())) {
                                        selectable = false;
                                        break;
                                    }
                                }

                            if (selectedList != null && selectable)
                                for (int k = 0; k < selectedList.size(); k++) {
                                    OrgUnit unit = (OrgUnit) selectedList.get(k);
                                    if (unit.getOrgId().equals(item.getOrgId())) {
                                        selectable = false;
                                        break;
                                    }
                                }

                            if (selectable)
                                if (orgId.equals(item.getOrgId())) {
                                    selectable = false;
                                }

                            boolean selected = false;

                            if (selectable)
                                if (preselected != null) {
                                    for (int k = 0; k < preselected.size(); k++) {
                                        OrgUnit unit = (OrgUnit) preselected.get(k);
                                        if (unit.getOrgId().equals(unitList.get(i).getOrgId())) {
                                            selected = true;
                                            break;
                                        }
                                    }
                                }


                            // Also requires !selected, so initialItems is checked only when
                            // preselected has not already ticked the unit.
                            if (selectable && !selected && initialItems != null)
                                for (int k = 0; k < initialItems.size(); k++) {
                                    OrgUnit initialUnit = (OrgUnit) initialItems.get(k);
                                    if (unitList.get(i).getOrgId().equals(initialUnit.getOrgId())) {
                                        selected = true;
                                        break;
                                    }
                                }


                            TreeNodeData nodeData = new TreeNodeData(item.getOrgName());
                            ProfileNode bodyNode = new ProfileNode(activity, item, selectable, treeView, level);
                            TreeHolder node = new TreeHolder(nodeData, item).setViewHolder(bodyNode);
                            node.setSelected(selected);

                            rootNode.getChildren().get(j).addChild(node);
                        }
                    }


                }
            }
            // firstNode is null only when no unit matched the top level, and then nothing is
            // expanded.
            if (firstNode != null)
                treeView.expandNode(firstNode);
        } else {
            Toast.makeText(activity, activity.getString(R.string.TEXT_NO_DOCUMENT), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns each array entry into an OrgUnit, copying only the keys that are present, read as
     * strings. If an entry throws JSONException, the fields read before it are kept and the unit
     * is still added, so the list has one unit per entry. A null or empty array gives an empty
     * list.
     */
    private List<OrgUnit> parseOrgs(JSONArray jsonArray) {

        List<OrgUnit> unitList = new ArrayList<>();

        if (jsonArray != null && jsonArray.length() > 0) {

            for (int i = 0; i < jsonArray.length(); i++) {
                OrgUnit unit = new OrgUnit();

                try {
                    JSONObject baseObject = jsonArray.getJSONObject(i);

                    if (baseObject.has("orgId"))
                        unit.setOrgId(baseObject.getString("orgId"));

                    if (baseObject.has("orgCode"))
                        unit.setOrgCode(baseObject.getString("orgCode"));

                    if (baseObject.has("orgName"))
                        unit.setOrgName(baseObject.getString("orgName"));

                    if (baseObject.has("path"))
                        unit.setPath(baseObject.getString("path"));

                    if (baseObject.has("orgParentId"))
                        unit.setOrgParentId(baseObject.getString("orgParentId"));

                    if (baseObject.has("type"))
                        unit.setType(baseObject.getString("type"));

                    if (baseObject.has("orgLevel"))
                        unit.setOrgLevel(baseObject.getString("orgLevel"));

                    if (baseObject.has("isRoot"))
                        unit.setIsRoot(baseObject.getString("isRoot"));

                    if (baseObject.has("isLeaf"))
                        unit.setIsLeaf(baseObject.getString("isLeaf"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                unitList.add(unit);
            }
        }

        return unitList;
    }


    /**
     * While the static flag on LoginActivity2 is set, further 802 replies start nothing. The login
     * intent starts a new task with the back stack cleared, and this activity is finished.
     */
    private void redirectToLogin() {
        if (!LoginActivity2.loginScreenActive) {
            LoginActivity2.loginScreenActive = true;
            Intent loginIntent = new Intent(activity, LoginActivity2.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
            activity.startActivity(loginIntent);
            activity.finish();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.popup_unit_btn_chose:
                // Before the root list arrives there is nothing to pick, so choose just closes the
                // dialog.
                if (treeView == null) {
                    dismiss();
                    return;
                } else {
                    ArrayList selectedItems = new ArrayList();
                    // Collects the OrgUnit value of each ticked node, in the order getSelected
                    // returns them.
                    for (int i = 0; i < treeView.getSelected().size(); i++) {

                        TreeHolder n = (TreeHolder) treeView.getSelected().get(i);

                        selectedItems.add(n.getValue());
                    }
                    if (selectedItems.size() > 0) {
                        callback.onListAdded(listType, selectedItems);
                    } else {
                        // With nothing ticked, an alert is shown and the dialog stays open.
                        DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.no_unit), activity.getResources().getString(R.string.btn_close));
                        return;
                    }
                }
                // after delivering the selection, fall through to close the dialog
            case R.id.popup_unit_btn_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Builds a new dialog, replaces the static dialog reference, rebinds the views with a fresh
     * rootNode, and requests the root list with isFirst 1 and request code 1.
     */
    public void showDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View view = layoutInflater.inflate(R.layout.popup_unit_coordination, null);

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        // Same sizing as resizeDialog. Example: on a 1080x1920 portrait screen the width is
        // 1080*90/100 = 972 and the height is 1920*90/100 = 1728.
        int scaleWidth = displayMetrics.widthPixels * 90 / 100;

        //neu man hinh landscape
        if (displayMetrics.widthPixels > displayMetrics.heightPixels)
            scaleWidth = displayMetrics.widthPixels * 50;
        else
            scaleWidth = displayMetrics.widthPixels * 90;

        int scaleHeight = displayMetrics.heightPixels * 90 / 100;
        scaleWidth = scaleWidth/100;
        dialog = new Dialog(activity, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout(scaleWidth, scaleHeight);
        dialog.getWindow().setGravity(Gravity.CENTER);

        bindViews(view);

        requestUnits("", 1, 1);

    }

    /**
     * Receives every reply: it marks responded, hides the progress dialog, and routes request code
     * 0 to the child handler and 1 to the root handler; other codes are ignored.
     */
    @Override
    public void onItemChanged(int requestReason, ServiceResult result) {

        responded = true;

        DialogUtils.hideProgress();

        switch (requestReason) {
            case 0:
                handleChildResponse(result);
                break;
            case 1:
                handleResponse(result);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds only when orgId or assignId differs: the old dialog is dismissed, and showDialog
     * makes a new one and requests the root list with the new values. Example: update("A", "1") on
     * a picker that already holds "A" and "1" does nothing.
     */
    public void update(String orgId, String assignId) {
        if (!this.orgId.equals(orgId) || !this.assignId.equals(assignId)) {
            this.orgId = orgId;
            this.assignId = assignId;
            dismiss();
            showDialog();
        }
    }


    /**
     * Example: buildParams("42", 0) gives parentId "42", this picker's assignId and isFirst 0;
     * with isFirst 1, parentId is empty whatever orgId is.
     */
    public Map buildParams(String orgId, int isFirst) {
        Map<String, Object> params = new HashMap<>();

        if (isFirst == 0)
            params.put("parentId", orgId);
        else
            params.put("parentId", "");

        params.put("assignId", this.assignId);
        params.put("isFirst", isFirst);

        return params;
    }

    /**
     * Same as buildParams plus orgId set to currentOrgId, which requestUnits fills with the
     * picker's own orgId.
     */
    public Map buildParamsWithOrg(String orgId, String currentOrgId, int isFirst) {
        Map<String, Object> params = new HashMap<>();

        if (isFirst == 0)
            params.put("parentId", orgId);
        else
            params.put("parentId", "");

        params.put("assignId", this.assignId);
        params.put("orgId", currentOrgId);
        params.put("isFirst", isFirst);

        return params;
    }

    /**
     * Re-ticks the tree to match selectedItems by org id: a null list or a missing tree leaves the
     * ticks unchanged, and an empty list clears them. Afterwards it retries the root request if
     * needed and shows the static dialog again.
     */
    public void updateSelection(ArrayList selectedItems) {

        if (selectedItems != null && treeView != null) {

            treeView.deselectAll();

            if (selectedItems.size() > 0) {
                // Each node is ticked only if some item has its org id. Example: items with ids 5
                // and 7 tick nodes 5 and 7 and untick all the others.
                for (int i = 0; i < treeView.getNodes(rootNode).size(); i++) {
                    boolean selected = false;
                    TreeHolder n = (TreeHolder) treeView.getNodes(rootNode).get(i);

                    for (int j = 0; j < selectedItems.size(); j++) {
                        OrgUnit item = (OrgUnit) selectedItems.get(j);

                        if (n.getValue().getOrgId().equals(item.getOrgId())) {
                            selected = true;

                            break;
                        }
                    }

                    treeView.setNodeSelected(n, selected);
                }
            } else {
                treeView.deselectAll();
            }
        }

        // True when no request was started, for example because there was no network, or after a
        // failed root reply cleared both flags.
        if (!loading && !responded)
            requestUnits("", 1, 1);

        if (dialog != null)
            dialog.show();
    }

    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Units (KeyValuePair, name = org id) that cannot be picked in the tree built from now on.
     */
    protected void setExcludedItems(ArrayList excludedItems) {
        this.excludedItems = excludedItems;
    }

    /**
     * Shows the picker again with the given units ticked (see updateSelection).
     */
    public void show(ArrayList selectedItems) {
        updateSelection(selectedItems);
    }

    /**
     * Resizes the open picker after a configuration change (see resizeDialog).
     */
    public static void resize(Context context) {
        resizeDialog(context);
    }

    /**
     * Same as resize, for screens that call it on a configuration change.
     */
    public static void updateLayout(Context context) {
        resizeDialog(context);
    }
}
