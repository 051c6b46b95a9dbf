/*
 * Runs a dialog for picking departments or groups from a tree loaded over HTTP, keeping the chosen
 * ids, names, parent ids and nodes in static lists that callers can read and preset.
 * showDepartDialog builds the dialog and views, resets the selection and requests the tree;
 * onRequest flags preselected ids and loadTree fills the top-level rows. Row events come back
 * through dispatch, where updateSelection adds or removes one node and toggleChildren inserts or
 * removes child rows while passing the parent's check state down. Choose hands the lists to the
 * DataLoadListener and cancel discards them; each then closes the dialog, except a choose with
 * nothing selected.
 */
package com.jalrolix.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrolix.model.DepartNode;
import com.jalrolix.model.DepartNodeComparator;
import com.jalrolix.model.DepartTree;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.document.TreeDepartmentAdapter;
import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpRequest;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

public class RecipientSelectionHelper implements DialogInterface.OnCancelListener, OnClickListener,
        RequestCodeHandler, HttpCallback {

    public static Dialog dialog;
    public static DataLoadListener callback;

    static DepartTree departTree;
    static TreeDepartmentAdapter adapter;

    private static ListView departListView;
    private static TextView parentNameText;
    private static TextView choseButton;
    private static TextView cancelButton;

    private static ImageButton parentCheckButton;

    /**
     * updateSelection and toggleChildren add to parentIds, selectedIds, selectedNames and
     * selectedNodes together and remove the same index from each; removals check every list's size
     * first, since showDepartDialog and restoreSelection fill only some of them.
     */
    public static List parentIds = new ArrayList();
    public static List selectedIds = new ArrayList();
    public static List nodeList = new ArrayList();
    public static List selectedNames = new ArrayList();
    public static List extraList = new ArrayList();
    public static List groupList = new ArrayList();
    public static List selectedNodes = new ArrayList();

    /**
     * refreshNodes flags the row whose id equals currentId as current; resetSelection, and
     * updateSelection when that node is unchecked, set it back to 0.
     */
    public static Integer currentId = 0;
    public static String currentName = "";
    /**
     * onRequest flags nodes with these ids as preselected; showDepartDialog appends to it and
     * resetSelection does not clear it.
     */
    public static List initialIds = new ArrayList();
    private String rootName;

    private LinearLayout treeLayout;

    /**
     * Full tree from the last reply; toggleChildren searches it for children, while departTree
     * holds only the rows on screen.
     */
    private DepartTree loadedTree;

    private Context context;

    private String parentId = "";
    /**
     * Set by setRootParent; it switches the request id and header text to the root and makes
     * loadTree also accept nodes whose parent is parentId as top-level rows.
     */
    private boolean hasRoot = false;
    private Activity activity;
    private OnClickListener clickListener;
    ItemClickListener treeCallback;

    /**
     * callback is static, so building a second helper replaces the listener that every instance's
     * choose button reports to.
     */
    public RecipientSelectionHelper(Context context, Activity activity, OnClickListener clickListener,
                                    DataLoadListener callback) {
        super();
        this.context = context;
        this.activity = activity;
        this.clickListener = clickListener;
        RecipientSelectionHelper.callback = callback;
    }

    /**
     * Same as the other constructor, but also keeps treeCallback for the adapter built in
     * initAdapter.
     */
    public RecipientSelectionHelper(Context context, Activity activity, OnClickListener clickListener,
                                    ItemClickListener treeCallback,
                                    DataLoadListener callback) {
        super();
        this.context = context;
        this.activity = activity;
        this.clickListener = clickListener;
        RecipientSelectionHelper.callback = callback;
        this.treeCallback = treeCallback;
    }

    /**
     * The static reference is kept, so reshowDialog and restoreSelection can show the same dialog
     * again.
     */
    public static void dismissDialog() {
        if (null != dialog)
            dialog.dismiss();
    }

    /**
     * Width is 90% of the screen in portrait and 50% in landscape, height always 90%; e.g. a 2400
     * x 1080 px landscape screen gives 1200 x 972 px.
     */
    public static void resizeDialog(Context context) {
        if (dialog == null)
            return;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int widthDlg = 0, heightDlg = 0;
        if (metrics.widthPixels < metrics.heightPixels) {
            widthDlg = metrics.widthPixels * (90) / 100;
        } else {
            widthDlg = metrics.widthPixels * (50) / 100;
        }
        heightDlg = metrics.heightPixels * (90) / 100;
        dialog.getWindow().setLayout(widthDlg, heightDlg);
    }

    /**
     * Both buttons go to this helper's onClick, which tells choose and cancel apart by view id.
     */
    private void bindButtons(OnClickListener clickListener) {

        choseButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

    }

    /**
     * Must run after the dialog's content view is set, since it looks up views in the inflated
     * root and stores them in static fields.
     */
    private void initViews(View root) {
        departListView = (ListView) root.findViewById(R.id.lv_Depart);

        parentNameText = (TextView) root.findViewById(R.id.departparentname);

        if (hasRoot)
            parentNameText.setText(rootName);
        else
            parentNameText.setText(GlobalInfo.languageCode);

        choseButton = (TextView) root.findViewById(R.id.popupdepartlist_btn_chose);
        cancelButton = (TextView) root.findViewById(R.id.popupdepartlist_btn_cancel);

        parentCheckButton = (ImageButton) root.findViewById(R.id.imbt_checkparent);
        parentCheckButton.setVisibility(View.GONE);
        treeLayout = (LinearLayout) root.findViewById(R.id.ll_choosetree);
        treeLayout.setVisibility(View.GONE);
        parentNameText.setGravity(Gravity.CENTER);
    }

    /**
     * Rebuilds the visible list from scratch: initAdapter supplies a fresh, empty departTree, and
     * only top-level nodes are copied in as new level-1 rows, checked when their id is already in
     * selectedIds.
     */
    private void loadTree(final DepartTree tree, Context context, Boolean type) {
        initAdapter(context, type);
        // Sorting works in place on the reply tree, which onRequest also stores as loadedTree, so
        // child lookups see the same order.
        if (tree.getNodes().size() > 1)
            Collections.sort(tree.getNodes(), new DepartNodeComparator());

        int count = 0;
        for (int i = 0; i < tree.getCount(); i++) {
            DepartNode dnode = (DepartNode) tree.getNodes().get(i);
            DepartNode node = null;
            // A node is top-level when its parent id, as text, equals parentId (only with a root
            // set) or GlobalInfo.serverUrl; all other nodes appear only when their parent row is
            // expanded.
            if (hasRoot && String.valueOf(dnode.getParentId()).equals(parentId))
                node = new DepartNode();
            else if (String.valueOf(dnode.getParentId()).equals(GlobalInfo.serverUrl))
                node = new DepartNode();
            else {
                continue;
            }
            node.setId(dnode.getId());
            node.setName(dnode.getName());
            node.setParentId(dnode.getParentId());
            node.setChecked(selectedIds.contains(node.getId()));
            node.setPreselected(dnode.isPreselected());
            node.setHasChildren(dnode.hasChildren());
            node.setVisible(true);
            node.setLevel(1);
            // Inserting at count places each kept node after the previous one, so the rows keep
            // the sorted order.
            departTree.getNodes().add(count, node);
            count++;
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * Reads node.isExpanded() to decide: when true, each child found in loadedTree is inserted as
     * a level-2 row right below the node; otherwise one row below it is removed per child.
     */
    private void toggleChildren(DepartNode node) {
        // Row index of the node in departTree; the children go at position+1, position+2 and so
        // on, in loadedTree order.
        int position = node.getPosition();

        if (node.isExpanded()) {
            for (int i = 0; i < loadedTree.getNodes().size(); i++) {
                DepartNode tempDnode = (DepartNode) loadedTree.getNodes().get(i);
                if (tempDnode.getParentId() == node.getId()) {
                    DepartNode tempNode = null;
                    // The row is the loadedTree object itself, so check state set here stays in
                    // loadedTree and is seen again on later expansions.
                    tempNode = tempDnode;
                    tempNode.setId(tempDnode.getId());
                    tempNode.setName(tempDnode.getName());
                    tempNode.setPreselected(tempDnode.isPreselected());
                    tempNode.setHasChildren(tempDnode.hasChildren());
                    // a checked parent checks its children, an unchecked one unchecks them
                    if (node.isChecked()) {
                        if (!tempNode.isChecked()) {
                            tempNode.setChecked(node.isChecked());
                            // The id check keeps at most one entry per id when the child is
                            // already selected.
                            if (!selectedIds.contains(tempNode.getId())) {
                                selectedIds.add(tempNode.getId());
                                selectedNames.add(tempNode.getName());
                                parentIds.add(tempNode.getParentId());
                                selectedNodes.add(tempNode);
                            }
                        }
                    } else {
                        if (tempNode.isChecked()) {
                            tempNode.setChecked(false);
                            // This loop removes only the child's own entry from the selection
                            // lists.
                            for (int j = 0; j < selectedIds.size(); j++) {
                                if (((Long) selectedIds.get(j)).longValue() == tempNode.getId()) {
                                    selectedIds.remove(j);
                                    if (selectedNames.size() > j)
                                        selectedNames.remove(j);
                                    if (parentIds.size() > j)
                                        parentIds.remove(j);
                                    if (selectedNodes.size() > j)
                                        selectedNodes.remove(j);
                                    // Stopping at the first match is enough because adding never
                                    // creates a second entry for the same id.
                                    break;
                                }
                            }
                        }
                    }
                    tempNode.setParentId(tempDnode.getParentId());
                    tempNode.setVisible(true);
                    tempNode.setLevel(2);
                    // Incrementing before each insert keeps the children in order directly under
                    // the parent row.
                    position++;
                    departTree.getNodes().add(position, tempNode);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            for (int i = 0; i < loadedTree.getNodes().size(); i++) {
                DepartNode dnode = (DepartNode) loadedTree.getNodes().get(i);

                if (dnode.getParentId() == node.getId()) {
                    // Removes position+1 once per child in loadedTree, which requires exactly
                    // those children to sit directly below the row; e.g. a node at row 2 with
                    // three children has row 3 removed three times.
                    departTree.getNodes().remove(position + 1);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Re-derives every row's checked and current flags from selectedIds and currentId after
        // the rows changed.
        refreshNodes();

    }

    /**
     * Clears every row's checked and partial flags, then checks the rows whose id is in ids; does
     * nothing before a tree has rows.
     */
    public static void syncChecked(List ids, List names, List nodes) {
        if (departTree != null && departTree.getNodes().size() > 0) {
            for (int i = 0; i < departTree.getNodes().size();
                 i++) {
                DepartNode node = (DepartNode) departTree.getNodes().get(i);
                ((DepartNode) departTree.getNodes().get(i)).setChecked(false);
                ((DepartNode) departTree.getNodes().get(i)).setPartiallyChecked(false);
                if (ids.contains(node.getId())) {
                    ((DepartNode) departTree.getNodes().get(i)).setChecked(true);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the lists with new objects rather than clearing them, so lists already handed to a
     * caller through onDataLoaded keep their contents; initialIds, extraList and groupList are
     * left as they are.
     */
    public static void resetSelection() {
        parentIds = new ArrayList();
        selectedIds = new ArrayList();
        nodeList = new ArrayList();
        selectedNames = new ArrayList();
        selectedNodes = new ArrayList();

        currentId = 0;
        currentName = "";

    }

    /**
     * A checked node is added to all four selection lists unless its id is already there; an
     * unchecked node's entries are removed, clearing currentId and currentName if they pointed at
     * it, and refreshNodes then redraws the flags.
     */
    @SuppressLint("UseValueOf")
    private void updateSelection(DepartNode node) {
        int i = 0;
        if (node.isChecked()) {
            if (!selectedIds.contains(node.getId())) {
                selectedIds.add(node.getId());
                selectedNames.add(node.getName());
                parentIds.add(node.getParentId());
                selectedNodes.add(node);
            }
        } else {
            if (!node.isChecked()) {
                for (i = 0; i < selectedIds.size(); i++) {
                    if (((Long) selectedIds.get(i)).longValue() == node.getId()) {
                        selectedIds.remove(i);
                        if (selectedNames.size() > i)
                            selectedNames.remove(i);
                        if (parentIds.size() > i)
                            parentIds.remove(i);
                        if (selectedNodes.size() > i)
                            selectedNodes.remove(i);
                        if (node.isCurrent() || currentId == node.getId()) {
                            currentId = 0;
                            currentName = "";
                        }
                    }
                }
            }
        }
        refreshNodes();
    }

    /**
     * Each row is checked exactly when its id is in selectedIds and marked current exactly when it
     * equals currentId; departTree and adapter must already be set by initAdapter.
     */
    private static void refreshNodes() {
        int i = 0;
        DepartNode node;
        for (i = 0; i < departTree.getNodes().size(); i++) {
            node = (DepartNode) departTree.getNodes().get(i);
            ((DepartNode) departTree.getNodes().get(i)).setChecked(selectedIds.contains(node.getId()) ? true : false);
            ((DepartNode) departTree.getNodes().get(i)).setCurrent(node.getId() == currentId ? true : false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter is built with this helper in initAdapter; 158111101 hands a node to
     * updateSelection, 158111108 to toggleChildren, and any other code does nothing.
     */
    @Override
    public void dispatch(int requestCode, Object payload) {

        switch (requestCode) {
            case 158111101:
                updateSelection((DepartNode) payload);
                break;

            case 158111108:
                toggleChildren((DepartNode) payload);
                break;
        }


    }

    /**
     * Replaces departTree and adapter with new ones and binds them to departListView, so initViews
     * must have run first.
     */
    public void initAdapter(Context context, Boolean type) {
        departTree = new DepartTree();
        adapter = new TreeDepartmentAdapter(context, this, departTree.getNodes(), type, treeCallback);
        departListView.setAdapter(adapter);

    }

    public void setCallback(DataLoadListener callback2) {
        callback = callback2;
    }

    /**
     * The ListItem's position field carries the status: anything but 200 is shown as an error,
     * while 200 flags nodes whose id is in initialIds as preselected before loadTree shows the top
     * level. The progress indicator is hidden in both cases.
     */
    @Override
    public void onRequest(HttpMessage message) {

        ListItem item = new TaskApiParser().parseListResponse(message);

        if (item.getPosition() != 200) {
            DialogUtils.showStatusError(item.getPosition(), "", context);
        } else {

            DepartTree _departTree = (DepartTree) item.getPayload();
            if (initialIds != null && initialIds.size() > 0)
                for (int i = 0; i < _departTree.getNodes().size(); i++) {
                    long id = ((DepartNode) _departTree.getNodes().get(i)).getId();
                    if (initialIds.contains(id)) {
                        ((DepartNode) _departTree.getNodes().get(i)).setPreselected(true);
                    }
                }
            loadedTree = _departTree;

            loadTree(_departTree, context, true);
        }
        DialogUtils.hideProgress();
    }

    @Override
    public void onResponse(HttpResponse respone) {

        // Every status is folded into -1, 500 or 404, so any other code is reported as 404; e.g. a
        // 403 shows the 404 error.
        int statusCode = 0;
        if (respone.getStatusCode() == -1)
            statusCode = -1;
        else if (respone.getStatusCode() == 500)
            statusCode = 500;
        else
            statusCode = 404;
        DialogUtils.showStatusError(statusCode, "", context);
        DialogUtils.hideProgress();

    }

    /**
     * Shows a progress indicator, builds a staffGroup.getTreeGroup request for id with this helper
     * as its callback and runs it asynchronously; the result arrives in onRequest or onResponse.
     */
    public void loadGroupTree(String id, Context context) {
        DialogUtils.showProgress(context.getString(com.jalrolix.voffice.mb.R.string.EXECUTING), context, this);
        DisplayState displayState = new DisplayState();
        displayState.position = 18995805;
        TaskApiParser apiParser = new TaskApiParser();
        try {
            HttpRequest request = apiParser.buildRequest("staffGroup.getTreeGroup", apiParser.buildListRequest(id),
                    displayState, context, "", this);
            ApiReply reply = new ApiReply(request, 30000, context);
            // From Honeycomb on, AsyncTask.execute runs tasks one after another, so the thread
            // pool executor lets this request run alongside other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                reply.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                reply.execute();
            }
        } catch (JSONException e) {
            // A failure to build the JSON request is only logged, and the progress indicator stays
            // up.
            e.printStackTrace();
        }

    }


    /**
     * Must be called before showDepartDialog, which reads parentId and hasRoot for the request id
     * and the header text.
     */
    public void setRootParent(String id, String name) {
        this.parentId = id;
        hasRoot = true;
        rootName = name;


    }

    /**
     * Replaces selectedIds and selectedNodes with the given ids, rebuilds the row check flags
     * against the current tree, collects matching rows into selectedNodes and shows the dialog
     * again if one exists. With null ids, every row is unchecked while selectedNames and parentIds
     * keep their old contents.
     */
    public void restoreSelection(List ids, List names) {
        selectedIds = new ArrayList();
        selectedNodes = new ArrayList();
        if (ids != null) {
            selectedIds.addAll(ids);

            selectedNames = new ArrayList();
            if (names != null)
                selectedNames.addAll(names);
        }
        if (departTree != null && departTree.getNodes().size() > 0) {
            for (int i = 0; i < departTree.getNodes().size();
                 i++) {
                if (ids == null || ids.size() == 0)
                    ((DepartNode) departTree.getNodes().get(i)).setChecked(false);
                else {
                    DepartNode node = (DepartNode) departTree.getNodes().get(i);
                    ((DepartNode) departTree.getNodes().get(i)).setChecked(false);
                    ((DepartNode) departTree.getNodes().get(i)).setPartiallyChecked(false);
                    for (int j = 0; j < ids.size(); j++) {
                        // ids must hold Long values for this cast to succeed.
                        if (((Long) ids.get(j)).longValue() == node.getId()) {
                            ((DepartNode) departTree.getNodes().get(i)).setChecked(true);
                            selectedNodes.add(departTree.getNodes().get(i));
                            break;
                        }
                    }
                }

            }
            adapter.notifyDataSetChanged();
        }

        if (dialog != null)

            dialog.show();
    }

    /**
     * Shows the dialog before initViews and the tree request. Preset selections are synced against
     * a tree that is empty until onRequest arrives; loadTree applies them when it builds the rows.
     */
    public void showDepartDialog(List selectedList, List selectedNameList, List parentList, List list) {

        View root = LayoutInflater.from(activity).inflate(com.jalrolix.voffice.mb.R.layout.popup_depart_taskchose, null);
        dialog = new Dialog(activity, com.jalrolix.voffice.mb.R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(root);
        dialog.show();
        // resizeDialog works on the static dialog assigned just above, after show() has been
        // called.
        resizeDialog(activity);
        dialog.getWindow().setGravity(Gravity.CENTER);
        initViews(root);
        bindButtons(clickListener);
        // Clears the previous selection before the presets below are copied in.
        resetSelection();
        if (list != null)
            initialIds.addAll(list);
        // With no root set, GlobalInfo.serverUrl is sent as the tree id, the same value loadTree
        // uses to find top-level rows.
        String treeId = hasRoot ? parentId : GlobalInfo.serverUrl;
        loadGroupTree(treeId, activity);

        // Any non-null selectedList is applied, even an empty one, which clears the selection;
        // selectedNameList and parentList must then be non-null as well, since addAll is called on
        // them.
        if (selectedList != null && selectedList.size() >= 0) {
            selectedIds.clear();
            selectedNames.clear();
            parentIds.clear();
            selectedIds.addAll(selectedList);
            selectedNames.addAll(selectedNameList);
            parentIds.addAll(parentList);
            syncChecked(selectedList, selectedNameList, parentList);
        }

    }

    /**
     * Shows the existing dialog again and reapplies a preset selection to the tree already loaded,
     * without a new request; does nothing if no dialog was built yet.
     */
    public void reshowDialog(List selectedList, List selectedNameList, List parentList, List list) {
        if (dialog != null) {

            dialog.show();

            if (selectedList != null && selectedList.size() >= 0) {
                selectedIds.clear();
                selectedNames.clear();
                parentIds.clear();
                selectedIds.addAll(selectedList);
                selectedNames.addAll(selectedNameList);
                parentIds.addAll(parentList);
                syncChecked(selectedList, selectedNameList, parentList);
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.jalrolix.voffice.mb.R.id.popupdepartlist_btn_chose:
                // isCas is true only when exactly one id and one node are selected and that node
                // is marked.
                Boolean isCas = false;
                if (selectedIds != null && selectedIds.size() == 1 && selectedNodes != null
                        && selectedNodes.size() == 1) {
                    if (selectedNodes != null && selectedNodes.size() > 0
                            && ((DepartNode) selectedNodes.get(0)).isMarked() == true) {
                        isCas = true;
                    }
                }
                callback.onDataLoaded(null, selectedIds, selectedNames, parentIds, false, isCas);

                if (selectedIds != null && selectedIds.size() > 0) {
                    // A new list rather than clear(), so the list just passed to onDataLoaded
                    // keeps its contents; an empty selection returns early and leaves the dialog
                    // open.
                    selectedIds = new ArrayList();
                    if (selectedNodes != null)
                        selectedNodes.clear();
                } else
                    return;
                break;
            case com.jalrolix.voffice.mb.R.id.popupdepartlist_btn_cancel:
                // Cancel drops the ids, names and parent ids by replacing their lists;
                // selectedNodes is kept as it is.
                selectedIds = new ArrayList();
                selectedNames = new ArrayList();
                parentIds = new ArrayList();
                break;
            default:
                return;

        }
        // Reached by choose with a non-empty selection and by cancel; the dialog reference stays
        // set for later reshowing.
        dismissDialog();
    }

}
