/*
 * Shows a dialog of pickable users, loaded page by page from the TaskService.getTreeEnforcement
 * service and filtered by the chosen departments and a search keyword. loadUsers sends a request
 * whose offset is the current row count; results come back through onItemChanged into
 * handleUserResponse and parseUsers, which append rows, restore checks and set reachedEnd. The
 * loading, refreshing and reachedEnd flags are shared with the scroll, pull-refresh and item-click
 * listeners and decide when another page may be fetched. Department picks arrive in onListAdded
 * from UnitSelectDialog, and the final selection goes back through the caller's onListRemoved.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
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
import com.jalrolix.voffice.workpersonal.createoredit.EnforcementAdapter;
import com.jalrolix.voffice.workpersonal.createoredit.SelectableItem;
import com.jalrolix.voffice.workpersonal.createoredit.TaskRequestBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserPickerDialog implements DialogInterface.OnCancelListener, View.OnClickListener, ListUpdateListener,
        ItemChangeListener {
    final int requestCode = 4;
    EnforcementAdapter userAdapter;
    /**
     * Rows shown in the list, and the list passed to the adapter's constructor; it grows by one
     * page per successful load and is emptied on refresh, department change or department removal.
     */
    List users;
    /**
     * Users currently picked; it is created in setupDialog before any load, because parseUsers
     * adds the auto-selected first user to it.
     */
    List selectedUsers;
    List cachedUsers;
    private PullToRefreshListView userListView;
    private LinearLayout loadingLayout;
    /**
     * Departments chosen in the unit dialog and sent with each request; when it is empty, the
     * label and the unit dialog fall back to rootDepartment.
     */
    private ArrayList<OrgUnit> departments;
    private ServerRequest currentRequest;
    private String currentOrgId = "";
    private ListUpdateListener callback;
    /**
     * Set by loadUsers and cleared by parseUsers or by the no-network exit; while it is set,
     * scrolling does not fetch another page.
     */
    boolean loading = false;
    /**
     * Set once a page comes back shorter than the page size; it is reset whenever the list
     * restarts from offset 0 after a refresh, a department change or a removal.
     */
    boolean reachedEnd = false;
    int maxSelectCount = 10;
    /**
     * While set, loadUsers asks for offset 0, and the next successful response empties users
     * before it adds the new page.
     */
    boolean refreshing = false;
    boolean singleSelect = false;
    String searchKeyword = "";
    private Dialog dialog;
    TextView emptyView;
    private TextView departmentLabel;
    private ProgressBar progressBar;
    private ImageView removeButton;
    ImageView clearSearchButton;
    EditText searchInput;
    private LinearLayout chooseDepartButton;
    private TextView deleteButton;
    private TextView viewAllButton;
    private TextView selectButton;
    private Activity activity;
    /**
     * Department the server reports as current; its name heads the label when no departments are
     * chosen.
     */
    private OrgUnit rootDepartment;
    private UnitSelectDialog departmentDialog;
    private String departmentText = "";
    private List loadedUsers;
    private boolean initialized = false;
    private TextWatcher searchWatcher;

    /**
     * Fields are set before setupDialog, because it inflates the views and may start the first
     * load, which reads users, departments and the search watcher.
     */
    public UserPickerDialog(Activity activity, ListUpdateListener listUpdateListener, boolean singleSelect) {
        searchWatcher = new UserPickerSearchWatcher(this);
        this.activity = activity;
        users = new ArrayList();
        departments = new ArrayList();
        rootDepartment = new OrgUnit();
        loadedUsers = new ArrayList();
        callback = listUpdateListener;
        this.singleSelect = singleSelect;
        setupDialog();
    }

    /**
     * Binds the view fields, restores the department label and creates the adapter; the adapter
     * must exist before loadUsers, because the response path calls notifyDataSetChanged on it.
     */
    private void initViews(View parent) {
        userListView = (PullToRefreshListView) parent.findViewById(R.id.pullLvUser);
        loadingLayout = (LinearLayout) parent.findViewById(R.id.ll_loading);
        emptyView = (TextView) parent.findViewById(R.id.tv_nodata);
        departmentLabel = (TextView) parent.findViewById(R.id.tv_check_depart);
        progressBar = (ProgressBar) parent.findViewById(R.id.prBar);
        removeButton = (ImageView) parent.findViewById(R.id.imgRemove);
        clearSearchButton = (ImageView) parent.findViewById(R.id.imgClearSearch);
        searchInput = (EditText) parent.findViewById(R.id.editSearch);
        chooseDepartButton = (LinearLayout) parent.findViewById(R.id.lnChooseDepart);
        deleteButton = (TextView) parent.findViewById(R.id.popuplistuser_btn_delete);
        viewAllButton = (TextView) parent.findViewById(R.id.tv_view_all);
        viewAllButton.setVisibility(View.VISIBLE);
        selectButton = (TextView) parent.findViewById(R.id.popuplistuser_btn_select);
        searchInput.setOnKeyListener(new UserPickerSearchKeyListener(this));
        searchInput.addTextChangedListener(searchWatcher);
        // A chosen department list takes precedence over the root department in the label, and
        // only then is the remove control shown.
        if (departments != null && departments.size() > 0) {
            departmentLabel.setText(departmentText);
            removeButton.setVisibility(View.VISIBLE);
            ((View) removeButton.getParent()).setVisibility(View.VISIBLE);
        } else if (rootDepartment != null && rootDepartment.getOrgName() != null) {
            departmentLabel.setText(activity.getResources().getString(R.string.chart_depart) + rootDepartment.getOrgName());
            removeButton.setVisibility(View.GONE);
            ((View) removeButton.getParent()).setVisibility(View.GONE);
        }
        if (userAdapter == null) {
            userAdapter = new EnforcementAdapter(users, activity, 1);
        }
        if (users.size() == 0) {
            loadUsers();
        }
        userAdapter.setSelectedItems(selectedUsers);
        if (singleSelect) {
            userAdapter.setMultiChoice(true);
        } else {
            userAdapter.setMultiChoice(false);
        }
        userListView.setAdapter(userAdapter);
    }

    /**
     * A non-200 result with a non-empty message and a code other than 803, 804 or 805 shows that
     * message; every other failure, a JSON error included, ends in the generic 404 error at the
     * bottom. A successful parse returns early, so that error is skipped.
     */
    private void handleUserResponse(ServiceResult response) {
        if (response.getCode() != 200) {
            if (response.getMessage() != null && response.getMessage().length() > 0 && response.getCode() != 803
                    && response.getCode() != 804 && response.getCode() != 805) {
                DialogUtils.showError(-100, response.getMessage(), activity);
                return;
            }
        } else {
            try {
                JSONObject result = new JSONObject(response.getData());
                JSONArray userResults = result.getJSONArray("listCommander");

                // On a pull refresh the old rows are dropped only once the new page has arrived,
                // so the list stays filled while the request runs.
                if (refreshing) {
                    users.clear();
                    refreshing = false;
                }
                parseUsers(userResults);

                // getString throws if either key is missing, which leads to the 404 error even
                // though the rows were already added.
                String curOrgId = result.getString("curOrgId");
                String curOrgName = result.getString("curOrgName");

                // The reported org replaces the root department only when the root is null or has
                // an empty, non-null name, and the server sent a non-empty id; a root that already
                // has a name is kept.
                if ((rootDepartment == null && curOrgId != null && curOrgId.length() > 0)
                        || (
                        rootDepartment != null && rootDepartment.getOrgName() != null && rootDepartment.getOrgName().length() == 0
                                && curOrgId != null && curOrgId.length() > 0
                )
                        ) {
                    rootDepartment = new OrgUnit();
                    rootDepartment.setOrgId(curOrgId);
                    rootDepartment.setOrgName(curOrgName);
                    departmentLabel.setText(activity.getResources().getString(R.string.chart_depart) + rootDepartment.getOrgName());
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        DialogUtils.showError(404, "", activity);
    }

    /**
     * Turns each entry into a SelectableItem, copying only the keys that are present; an entry
     * that throws while being read stays out of users but is still appended to loadedUsers.
     */
    private void parseUsers(JSONArray listCommander) {
        loading = false;
        for (int i = 0; i < listCommander.length(); i++) {
            SelectableItem signer = new SelectableItem();
            try {
                JSONObject commanderId = listCommander.getJSONObject(i);

                if (commanderId.has("sysOrganizationId") == true) {
                    signer.setOrganizationId(commanderId.getString("sysOrganizationId"));
                }

                if (commanderId.has("displayName") == true) {
                    signer.setDisplayName(commanderId.getString("displayName"));
                }

                if (commanderId.has("employeeId") == true) {
                    signer.setEmployeeId(commanderId.getString("employeeId"));
                }

                if (commanderId.has("position") == true) {
                    signer.setDepartment(commanderId.getString("position"));
                }

                if (commanderId.has("email") == true) {
                    signer.setPosition(commanderId.getString("email"));
                }

                // The first row of the first page this dialog parses is checked and added to the
                // selection once; later pages and reloads leave it alone.
                if (i == 0 && !initialized) {
                    initialized = true;
                    signer.setSelected(true);
                    selectedUsers.add(signer);
                }

                users.add(signer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadedUsers.add(signer);
        }

        // Re-applies checks by name, so rows loaded after a selection was made show as checked.
        if (selectedUsers != null && selectedUsers.size() > 0) {
            markSelectedUsers();
        }

        userAdapter.notifyDataSetChanged();

        if (users.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        // A short page marks the end; for example, if DEFAULT_PAGE_SIZE is 20, a page of 12 rows
        // stops further scroll loads.
        if (listCommander == null || listCommander.length() < GlobalInfo.DEFAULT_PAGE_SIZE) {
            reachedEnd = true;
        }
    }

    private void setupDialog() {
        if (selectedUsers == null) {
            selectedUsers = new ArrayList();
        }

        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        // The dialog takes 90% of each screen dimension, e.g. 1080x1920 pixels gives 972x1728.
        int dialogWidth = displayMetrics.widthPixels * 90 / 100;
        int dialogHeight = displayMetrics.heightPixels * 90 / 100;

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Views are inflated and listeners bound only on the first call, while dialog is still
        // null.
        if (dialog == null) {
            View parent = inflater.inflate(R.layout.pop_up_select_user_work_persional, null);

            dialog = new Dialog(activity, R.style.MyDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(parent);

            EditText editSearch = (EditText) parent.findViewById(R.id.editSearch);
            editSearch.setHint(activity.getResources().getString(R.string.popupSearch_titleSearch_staff));

            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
            dialog.getWindow().setGravity(Gravity.CENTER);

            initViews(parent);
            bindListeners();

            // The remove control shows only when the filter differs from the root alone: more than
            // one department, or a single one whose id is not the root's.
            if (
                    departments.size() > 1
                            ||
                            (
                                    departments.size() == 1
                                            && !departments.get(0).getOrgId().equals(rootDepartment.getOrgId())
                            )
                    ) {
                removeButton.setVisibility(View.VISIBLE);
                ((View) removeButton.getParent()).setVisibility(View.VISIBLE);
            } else {
                removeButton.setVisibility(View.GONE);
                ((View) removeButton.getParent()).setVisibility(View.GONE);
            }
        }
    }

    /**
     * For each row, scans the selection until a name matches; a match checks the row and ends the
     * scan, and each miss before it unchecks the row, so with a non-empty selection a row ends
     * checked exactly when some selected name equals its own.
     */
    private void markSelectedUsers() {
        for (int i = 0; i < users.size(); i++) {
            String currName = ((SelectableItem) users.get(i)).getName();
            for (int j = 0; j < selectedUsers.size(); j++) {
                try {
                    if (currName.equals(((SelectableItem) selectedUsers.get(j)).getName())) {
                        ((SelectableItem) users.get(i)).setSelected(true);
                        break;
                    } else {
                        ((SelectableItem) users.get(i)).setSelected(false);
                    }
                } catch (Exception e) {
                    // A row with a null name throws on equals and lands here, which leaves its
                    // check state as it was.
                    e.printStackTrace();
                }
            }
        }
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    private void bindListeners() {
        chooseDepartButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        viewAllButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        clearSearchButton.setOnClickListener(this);

        userListView.setOnItemClickListener(new UserItemClickListener(this));
        userListView.setOnScrollListener(new UserListScrollListener(this));
        userListView.setOnRefreshListener(new PullRefreshListener(this));
    }

    /**
     * Requests one page of users for the current departments and keyword; this dialog is passed as
     * the request's listener, and onItemChanged passes the result to handleUserResponse.
     */
    final void loadUsers() {
        loading = true;
        // Without a network the load is abandoned and loading is cleared, so scrolling can try
        // again.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            DialogUtils.dismissProgress();
            loading = false;
            return;
        }

        emptyView.setVisibility(View.GONE);

        int totalItems = 0;
        // A normal load continues after the rows already shown, e.g. 40 rows loaded means offset
        // 40, with the full spinner for the first page only and the footer spinner after that; a
        // refresh starts at offset 0 and shows neither.
        if (!refreshing) {
            if (users.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            totalItems = users.size();
        } else {
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        }

        // An earlier request that is still outstanding is marked cancelled before the new one
        // replaces it.
        if (currentRequest != null) {
            currentRequest.setCancelled(true);
        }

        currentRequest = new ServerRequest();
        currentRequest.setRequestCode(requestCode);
        currentRequest.executeRequest(activity,
                new TaskRequestBuilder().buildListParams(2, totalItems, GlobalInfo.DEFAULT_PAGE_SIZE, departments,
                        searchKeyword),
                "TaskService.getTreeEnforcement", this);
    }

    /**
     * Recomputes the size from the current metrics: 90% wide in portrait, 50% in landscape and
     * always 90% high, e.g. 1920x1080 gives 960x972; an open unit dialog is resized too.
     */
    public void resizeDialog() {
        if (dialog != null) {
            DisplayMetrics displayMetrics = activity.getBaseContext().getResources().getDisplayMetrics();

            int dialogWidth;
            if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
                dialogWidth = displayMetrics.widthPixels * 90 / 100;
            } else {
                dialogWidth = displayMetrics.widthPixels * 50 / 100;
            }
            int dialogHeight = displayMetrics.heightPixels * 90 / 100;

            dialog.getWindow().setLayout(dialogWidth, dialogHeight);
        }

        if (departmentDialog != null) {
            departmentDialog.resizeDialog(activity);
        }
    }

    /**
     * Both spinners are hidden and the pull-to-refresh state is ended before parsing, so they also
     * clear when the result is a failure.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult serviceResult) {
        progressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        userListView.onRefreshComplete();
        handleUserResponse(serviceResult);
    }

    /**
     * Receives the departments chosen in the unit dialog and restarts the list from offset 0 for
     * the new filter; the list is cast to ArrayList<OrgUnit>, so any other list type throws
     * ClassCastException.
     */
    @Override
    public void onListAdded(int requestCode, List addedItems) {
        departments = (ArrayList<OrgUnit>) addedItems;
        users.clear();
        userAdapter.notifyDataSetChanged();
        progressBar.setVisibility(View.VISIBLE);
        reachedEnd = false;
        departmentText = activity.getResources().getString(R.string.chart_depart);
        // Builds the label as the prefix plus the names joined by "; ", e.g. A and B give the
        // prefix plus "A; B"; an empty last name still gets the separator.
        for (int i = 0; i < departments.size(); i++) {
            if (i == departments.size() - 1 && departments.get(i).getOrgName() != null && departments.get(i).getOrgName().length() > 0) {
                departmentText += departments.get(i).getOrgName();
            } else {
                departmentText += departments.get(i).getOrgName() + "; ";
            }
            currentOrgId = departments.get(i).getQueryOrgId();
            // A department without a query id gets one from its type: for the two listed type ids
            // it gets its own org id when its type text equals the don_vi_type string, else "1";
            // any other type id gets "0".
            if (currentOrgId == null || currentOrgId.length() == 0) {
                if (
                        departments.get(i).getOrgTypeId().equals("336952")
                                ||
                                departments.get(i).getOrgTypeId().equals("336953")
                        ) {
                    if (departments.get(i).getOrgType().equals(activity.getResources().getString(R.string.don_vi_type))) {
                        departments.get(i).setQueryOrgId(departments.get(i).getOrgId());
                    } else {
                        departments.get(i).setQueryOrgId("1");
                    }
                } else {
                    departments.get(i).setQueryOrgId("0");
                }

            }
        }
        departmentLabel.setText(departmentText);
        if (
                departments.size() > 1
                        ||
                        (
                                departments.size() == 1
                                        && !departments.get(0).getOrgId().equals(rootDepartment.getOrgId())
                        )
                ) {
            removeButton.setVisibility(View.VISIBLE);
            ((View) removeButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.GONE);
            ((View) removeButton.getParent()).setVisibility(View.GONE);
        }
        loadUsers();
    }

    @Override
    public void onListRemoved(int requestCode, List removedItems) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // View all clears the selection, closes the dialog and reports the empty list to the
            // caller.
            case R.id.tv_view_all:
                selectedUsers.clear();
                userAdapter.setSelectedItems(selectedUsers);
                userAdapter.notifyDataSetChanged();
                dialog.dismiss();
                callback.onListRemoved(1, selectedUsers);
                break;
            // Select reports the adapter's checked items; an empty pick shows an alert and keeps
            // the dialog open, otherwise control falls through to the next case, which closes the
            // dialog.
            case R.id.popuplistuser_btn_select:
                selectedUsers = userAdapter.getSelectedItems();

                if (selectedUsers.size() == 0) {
                    DialogHelper.showAlertWithAction(
                            activity,
                            activity.getResources().getString(R.string.user_process_empty),
                            activity.getResources().getString(R.string.btn_close)
                    );
                    return;
                }
                callback.onListRemoved(1, selectedUsers);
            case R.id.popuplistuser_btn_delete:
                dialog.dismiss();
                break;
            // Removing the department filter returns to the root department, clears the keyword
            // and reloads from offset 0, since users was just emptied.
            case R.id.imgRemove:
                departments.clear();
                removeButton.setVisibility(View.GONE);
                ((View) removeButton.getParent()).setVisibility(View.GONE);
                users.clear();
                userAdapter.notifyDataSetChanged();
                departmentLabel.setText(rootDepartment.getOrgName());
                searchKeyword = "";
                reachedEnd = false;
                if (users.size() > 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
                loadUsers();
                break;
            // The unit dialog starts from the current departments, or from the root department
            // when none are chosen; it is created once and refreshed with the selection on later
            // opens.
            case R.id.lnChooseDepart:
                ArrayList selectedDepartment = new ArrayList();
                if (departments.size() == 0) {
                    selectedDepartment.add(rootDepartment);
                } else {
                    selectedDepartment.addAll(departments);
                }

                if (departmentDialog == null) {
                    departmentDialog = new UnitSelectDialog(activity, selectedDepartment, this);
                } else {
                    departmentDialog.refreshWithSelection(selectedDepartment);
                }

                break;
            case R.id.imgClearSearch:
                // Setting the text to empty fires the search watcher added in initViews.
                searchInput.setText("");
                break;
        }
    }

    /**
     * Replaces the selection with the caller's list, which must be non-null because addAll throws
     * on null, then loads the first page if none is loaded and re-applies or clears the checks
     * before showing.
     */
    public void showDialog(List selected) {
        selectedUsers.clear();
        selectedUsers.addAll(selected);
        if (users.size() == 0) {
            loadUsers();
        }

        if (selectedUsers != null && selectedUsers.size() > 0) {
            markSelectedUsers();
        } else {
            userAdapter.clearChecks();
        }
        dialog.show();
    }

}
