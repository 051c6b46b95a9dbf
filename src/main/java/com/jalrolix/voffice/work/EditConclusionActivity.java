/*
 * Edits an existing mission record. The form is filled from a TaskDetail passed in the launching
 * intent, and the user can change department, assigner, field, report frequency, dates, performing
 * and coordinating units and a manager before the input is validated and posted as an update.
 * Department/assigner and field lists are fetched with ServerRequest, and the answers return
 * through onItemChanged, keyed by request code: 1 for organizations, 2 for fields, 3 for the
 * update and REQUEST_USER_INFO. The flags orgLoaded and fieldLoaded control when the loading
 * dialog closes. Popup menus are rebuilt from the cached lists each time they open, and they
 * report choices to listener objects built with this activity. On save, the coordinating units are
 * compared with the original list to build three lists that go with the update, and a successful
 * update is broadcast before the screen finishes.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.constants.TaskConstants;
import com.jalrolix.model.CodeNameEntry;
import com.jalrolix.model.KeyValuePair;
import com.jalrolix.model.TaskDetail;
import com.jalrolix.popup.CoordinationPicker;
import com.jalrolix.popup.DepartPicker;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.EditMissionDialog;
import com.jalrolix.popup.StaffPickerDialog;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every clickable view, as the callback for every ServerRequest
 * through onItemChanged, as the date-picker callback through dispatch, and as the list receiver
 * for the unit pickers through onListAdded.
 */
public class EditConclusionActivity extends Activity implements DialogInterface.OnCancelListener, View.OnClickListener, ListUpdateListener, ItemChangeListener,
        RequestCodeHandler {
    private TextView titleView;

    TextView managerView;
    private ImageView backIcon;
    ImageView cancelIcon;
    ImageView performState;

    private ImageView managerIcon;
    private ImageView assignerIcon;
    private ImageView departIcon;
    private ImageView frequencyIcon;
    private ImageView taskFieldIcon;
    private ImageView createTaskIcon;
    private ImageView startDateIcon;
    private ImageView endDateIcon;

    private EditText taskNameEdit;
    private EditText taskContentEdit;
    private EditText taskTargetEdit;

    TextView departView;
    TextView assignerView;
    TextView taskFieldView;
    TextView frequencyView;
    private TextView originView;
    private TextView startDateView;
    private TextView endDateView;

    private TextView countNameView;
    private TextView countContentView;
    private TextView countTargetView;

    private LinearListView coordinationList;
    private LinearListView performList;

    UnitPerformAdapter performAdapter;
    private UnitCoordinationAdapter coordinationAdapter;

    /**
     * Selection state handed to StaffPickerDialog for the manager choice. bindViews creates every
     * list, and managerIdList is refilled with the current managerId each time the manager picker
     * is opened.
     */
    public ArrayList selectedGroups, managerOrgIds, managerStaffIds, managerGroupIds, managerUnitIds, managerIdList;
    public ArrayList pickedGroups, managerTypeIds, pickedStaffs;
    public ArrayList managerExtraIds;
    /**
     * OrgUnit entries shown in the coordination list. onListAdded type 1 replaces them in place,
     * and on save they are compared by code with originalUnits.
     */
    public ArrayList coordinationUnits;
    /**
     * OrgUnit entries for the performing unit. Only entry 0's code is sent with the update and
     * passed to CoordinationPicker.
     */
    public ArrayList performUnits;

    private DepartPicker departPicker;
    private CoordinationPicker coordinationPicker;
    private StaffPickerDialog managerPicker;

    private DatePickerHelper datePicker;
    Dialog loadingDialog;

    private ExpandableLayout performLayout;
    private ExpandableLayout coordinationLayout;

    ImageView coordinationState;
    private ImageView performButton;
    private ImageView coordinationButton;
    OptionPopup frequencyMenu;
    private OptionPopup extraMenu;
    OptionPopup assignerMenu;
    OptionPopup departMenu;
    OptionPopup fieldMenu;

    ServerRequest updateRequest;
    ServerRequest orgRequest;
    ServerRequest fieldRequest;

    /**
     * Report frequency codes. The same values 1 to 4 are the item ids in the frequency menu and
     * the report period sent with the update.
     */
    private final int PERIOD_DAY = 1;
    private final int PERIOD_WEEK = 2;
    private final int PERIOD_MONTH = 3;
    private final int PERIOD_3_MONTH = 4;

    /**
     * Routes the user-info answer in onItemChanged. It is kept apart from codes 1 to 3, which the
     * organization, field and update requests use.
     */
    public static final int REQUEST_USER_INFO = 10;

    /**
     * Static, so it holds the scroll view of the most recently created instance. bindListeners
     * attaches the touch listener to it.
     */
    public static ScrollView scrollView;

    String fieldId = "";
    String userId = "";
    String fullName = "";
    /**
     * Starts at weekly, which matches the label bindViews writes into frequencyView. onCreate
     * replaces it from the mission's task type.
     */
    int reportPeriod = PERIOD_WEEK;

    /**
     * Static and shared with the menu listeners. onCreate overwrites them only when a mission is
     * passed in, so otherwise the values of an earlier screen remain. showDepartMenu and
     * showAssignerMenu mark items against them, and submitMission sends them.
     */
    public static String assignerId = "";
    public static String departId = "";

    /**
     * Filled by parseOrgs. Each element is a List of AssignTaskInfo that share one organization
     * code, and entry 0 of each group stands for the whole group in the menus.
     */
    List orgGroups = new ArrayList();
    /**
     * ConclusionType entries from parseFields, used to build the field menu.
     */
    List fieldList = new ArrayList();

    private final int stateCode1 = 1;
    private final int stateCode2 = 2;
    private final int stateCode3 = 3;

    /**
     * Each flag turns true once its reference request has answered or could not be sent. The
     * loading dialog is dismissed when both are true.
     */
    private Boolean orgLoaded = false;
    private Boolean fieldLoaded = false;

    private Bundle intentExtras;

    private String departName = "";
    private String assignerName = "";
    private String fieldName = "";
    private String missionId = "";
    private String startDate = "";
    private String endDate = "";
    private String taskName = "";
    private String taskContent = "";
    private String taskTarget = "";
    /**
     * The value "0" means the staff picker gets an empty parent id.
     */
    private String defaultManagerId = "0";
    private String managerRole = "2";
    String managerId = "";
    String managerName = "";

    /**
     * Lists filled on save and cleared before each refill. unitsToAdd holds original units that
     * are no longer selected. unitsAdded holds selected units missing from originalUnits.
     * unitsRemoved holds selected units that were already in originalUnits.
     */
    private List unitsToAdd = new ArrayList();
    private List unitsAdded = new ArrayList();
    private List unitsRemoved = new ArrayList();
    /**
     * CodeNameEntry list read from the LIST_PHOI_HOP intent extra. It is the baseline for the
     * coordination comparison on save.
     */
    private List originalUnits = new ArrayList();
    private TaskDetail mission;
    /**
     * Taken from mission.getLevel() in onCreate and sent back as the count of the broadcast
     * WorkItem.
     */
    private int missionNumericId = 0;
    /**
     * ConclusionItem entries built in onCreate from the mission's sub-tasks. showMission renders
     * them.
     */
    private List origins = new ArrayList();
    /**
     * Department id the current departPicker was built for. A change of departId makes the next
     * open build a new picker.
     */
    private String lastDepartId = "";

    /**
     * Fills the form from the mission. The origins become one text block with a line per entry,
     * each labelled by source type. Types "1", "2", "3" and "5" add a label, a colon and the
     * HTML-decoded name, type "4" adds only its label, and any other type adds just the line
     * break. For example, types "2" then "4" give the origin_van_ban label with its name, a
     * newline, the origin_de_xuat label and a newline.
     */
    private void showMission(TaskDetail data, List phoiHop) {
        departView.setText(departName);
        assignerView.setText(assignerName);

        if (origins != null && origins.size() > 0) {
            String sourceName = "";
            for (int i = 0; i < origins.size(); i++) {
                if (((ConclusionItem) origins.get(i)).getSourceType().equals("1")) {
                    sourceName = sourceName + Html.fromHtml(getString(R.string.origin_nguon_goc)) + ": " + Html.fromHtml(((ConclusionItem) origins.get(i)).getSourceName());
                }

                if (((ConclusionItem) origins.get(i)).getSourceType().equals("2")) {
                    sourceName = sourceName + Html.fromHtml(getString(R.string.origin_van_ban)) + ": " + Html.fromHtml(((ConclusionItem) origins.get(i)).getSourceName());
                }

                if (((ConclusionItem) origins.get(i)).getSourceType().equals("3")) {
                    sourceName = sourceName + Html.fromHtml(getString(R.string.origin_bien_ban_hop)) + ": " + Html.fromHtml(((ConclusionItem) origins.get(i)).getSourceName());
                }

                if (((ConclusionItem) origins.get(i)).getSourceType().equals("4")) {
                    sourceName = sourceName + Html.fromHtml(getString(R.string.origin_de_xuat));
                }

                if (((ConclusionItem) origins.get(i)).getSourceType().equals("5")) {
                    sourceName = sourceName + Html.fromHtml(getString(R.string.origin_dinh_huong)) + ": " + Html.fromHtml(((ConclusionItem) origins.get(i)).getSourceName());
                }

                // The check sits inside the loop, so every entry, including the last, is followed
                // by a line break.
                if (i < origins.size())
                    sourceName = sourceName + "\n";
            }
            originView.setText(sourceName);
        } else {
            // With no origins, the text_data_xml resource is shown instead, decoded as HTML.
            originView.setText(Html.fromHtml(getString(R.string.text_data_xml)));
        }
        // TaskDetail getters map to the form as follows: the task code fills the name edit, the
        // content fills the content edit, and the department fills the target edit.
        taskNameEdit.setText(data.getTaskCode());
        // Moves the cursor to the end of the prefilled name.
        taskNameEdit.setSelection(taskNameEdit.getText().length());
        taskContentEdit.setText(data.getContent());
        taskTargetEdit.setText(data.getDepartment());

        // The priority and approver getters supply the start and end date labels. validateInput
        // later parses these labels as dates.
        startDateView.setText(data.getPriority());
        endDateView.setText(data.getApprover());

        // The performing unit takes its code from getTaskName and its name from getDeadline. It is
        // appended to the list bindViews just created, so it becomes entry 0.
        OrgUnit performUnit = new OrgUnit();
        performUnit.setCode(data.getTaskName());
        performUnit.setName(data.getDeadline());
        performUnits.add(performUnit);
        performAdapter.notifyDataSetChanged();

        // Each CodeNameEntry is copied into an OrgUnit with its code, name and type. The save
        // comparison then matches the two types by code alone.
        if (phoiHop != null && phoiHop.size() > 0) {
            for (int i = 0; i < phoiHop.size(); i++) {
                OrgUnit unit = new OrgUnit();
                unit.setCode(((CodeNameEntry) phoiHop.get(i)).getCode());
                unit.setName(((CodeNameEntry) phoiHop.get(i)).getName());
                unit.setType(((CodeNameEntry) phoiHop.get(i)).getType());
                coordinationUnits.add(unit);
            }
            coordinationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles request code 1. If the data does not parse, array stays null, parseOrgs returns null
     * and no menu is built. On code 200 with at least one group, the groups are stored and the
     * department and assigner menus are rebuilt. Any other code shows the server message, unless
     * the message is empty or the code is 803, 804 or 805, in which case the generic 404 error is
     * shown. The flag is set whatever the outcome.
     */
    private void handleOrgResponse(ServiceResult serviceResult) {
        List codeList = new ArrayList();
        JSONArray array = null;
        try {
            array = new JSONArray(serviceResult.getData());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (serviceResult.getCode() == 200) {
            try {
                codeList = parseOrgs(array);
                if (codeList != null && codeList.size() > 0) {
                    orgGroups.addAll(codeList);
                    showDepartMenu();
                    showAssignerMenu();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ((serviceResult.getMessage() != null && serviceResult.getMessage().length() > 0)
                && !(serviceResult.getCode() == 803 || serviceResult.getCode() == 804 || serviceResult.getCode() == 805)) {
            DialogUtils.showError(-100, serviceResult.getMessage(), EditConclusionActivity.this);
        } else {
            DialogUtils.showError(404, "", EditConclusionActivity.this);
        }
        orgLoaded = true;
        // The dialog is closed only when the field request has ended as well.
        if (orgLoaded && fieldLoaded) {
            dismissLoading();
        }
    }

    /**
     * Handles request code 2 in the same way as the organization answer. On success it also shows
     * the field name read from the mission, decoded as HTML, and rebuilds the field menu from
     * fieldList.
     */
    private void handleFieldResponse(ServiceResult serviceResult) {
        List codeList = new ArrayList();
        JSONArray array = null;
        try {
            array = new JSONArray(serviceResult.getData());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (serviceResult.getCode() == 200) {
            try {
                codeList = parseFields(array);
                if (codeList != null && codeList.size() > 0) {
                    fieldList.addAll(codeList);
                    taskFieldView.setText(Html.fromHtml(fieldName));
                    showFieldMenu();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if ((serviceResult.getMessage() != null && serviceResult.getMessage().length() > 0)
                && !(serviceResult.getCode() == 803 || serviceResult.getCode() == 804 || serviceResult.getCode() == 805)) {
            DialogUtils.showError(-100, serviceResult.getMessage(), EditConclusionActivity.this);
        } else {
            DialogUtils.showError(404, "", EditConclusionActivity.this);
        }
        fieldLoaded = true;
        if (orgLoaded && fieldLoaded) {
            dismissLoading();
        }
    }

    /**
     * Shows the loading dialog before starting both requests. onItemChanged also dismisses the
     * dialog on every answer, so it closes as soon as the first answer arrives.
     */
    private void loadRefData() {
        loadingDialog.show();
        loadOrgs();
        loadFields();
    }

    /**
     * Stores userId and fullName when the keys are present. A body that is not a JSON object
     * returns without change, and a missing key keeps the earlier value.
     */
    private void handleUserInfoResponse(ServiceResult result) {
        String body = result.getData();
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObj == null) return;

        try {
            if (jsonObj.has("userId")) {
                userId = jsonObj.getString("userId");
            }

            if (jsonObj.has("fullName")) {
                fullName = jsonObj.getString("fullName");
            }

            jsonObj.has("adOrgId");
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the manager selection lists, looks up every view, and wires both unit lists to their
     * adapters. It must run before showMission or onListAdded, which write into these lists and
     * notify the adapters.
     */
    private void bindViews() {
        EditConclusionActivity.this.selectedGroups = new ArrayList();
        EditConclusionActivity.this.managerGroupIds = new ArrayList();
        EditConclusionActivity.this.managerOrgIds = new ArrayList();
        this.managerExtraIds = new ArrayList();
        this.managerStaffIds = new ArrayList();
        this.pickedGroups = new ArrayList();
        this.pickedStaffs = new ArrayList();
        this.managerTypeIds = new ArrayList();
        this.managerUnitIds = new ArrayList();
        this.managerIdList = new ArrayList();

        managerView = (TextView) findViewById(R.id.tvManager);
        managerIcon = (ImageView) findViewById(R.id.imgManager);
        cancelIcon = (ImageView) findViewById(R.id.imgCancel);
        this.titleView = (TextView) this.findViewById(R.id.tv_title_task);

        departView = (TextView) this.findViewById(R.id.tvDepart);
        assignerView = (TextView) this.findViewById(R.id.tvAssigner);
        taskFieldView = (TextView) this.findViewById(R.id.tvTaskField);
        frequencyView = (TextView) this.findViewById(R.id.tvFrequency);
        originView = (TextView) this.findViewById(R.id.tvOrigin);

        backIcon = (ImageView) this.findViewById(R.id.ic_back);
        assignerIcon = (ImageView) this.findViewById(R.id.imvAssigner);
        departIcon = (ImageView) this.findViewById(R.id.imvDepart);
        frequencyIcon = (ImageView) this.findViewById(R.id.imvFrequency);
        taskFieldIcon = (ImageView) this.findViewById(R.id.imvTaskField);
        createTaskIcon = (ImageView) this.findViewById(R.id.img_create_task);
        startDateIcon = (ImageView) this.findViewById(R.id.imvChooseStartDate);
        endDateIcon = (ImageView) this.findViewById(R.id.imvChooseEndDate);

        taskNameEdit = (EditText) this.findViewById(R.id.edTaskName);
        taskContentEdit = (EditText) this.findViewById(R.id.edTaskContent);
        taskTargetEdit = (EditText) this.findViewById(R.id.edTaskTarget);
        startDateView = (TextView) this.findViewById(R.id.tvStartDate);
        endDateView = (TextView) this.findViewById(R.id.tvEndDate);

        // Stored in the static field, which bindListeners reads.
        EditConclusionActivity.scrollView = (ScrollView) this.findViewById(R.id.scrollView);

        departView.requestFocus();
        // This default label matches the weekly default of reportPeriod. onCreate overrides it
        // when the mission carries a known period.
        frequencyView.setText(getString(R.string.task_menu_report_week));

        performState = (ImageView) this.findViewById(R.id.img_state_unnit_perform);
        coordinationState = (ImageView) this.findViewById(R.id.img_state_unit_coordination);

        coordinationLayout = (ExpandableLayout) this.findViewById(R.id.ll_unit_coordination);
        coordinationLayout.setOnExpandStateListener(new EditConclusionExpandListener(this));

        performLayout = (ExpandableLayout) this.findViewById(R.id.ll_unit_perform);
        performLayout.setOnExpandStateListener(new EditConclusionAttachExpandListener(this));

        coordinationUnits = new ArrayList();
        // Each adapter is given the list object itself. Elsewhere the lists are changed only in
        // place with add, clear and addAll, so the adapters keep showing the current contents.
        coordinationAdapter = new UnitCoordinationAdapter(coordinationUnits, this, coordinationLayout);
        coordinationList = (LinearListView) this.findViewById(R.id.lv_don_vi_phoi_hop);
        coordinationList.setAdapter(coordinationAdapter);

        performUnits = new ArrayList();
        performAdapter = new UnitPerformAdapter(performUnits, this, performLayout, false);
        performList = (LinearListView) this.findViewById(R.id.lv_don_vi_thuc_hien);
        performList.setAdapter(performAdapter);

        countTargetView = (TextView) this.findViewById(R.id.tvCountTaskTarget);
        countContentView = (TextView) this.findViewById(R.id.tvCountTaskContent);
        countNameView = (TextView) this.findViewById(R.id.tvCountTaskName);

        // Both unit buttons are cast to ImageButton but stored as ImageView. Only click listeners
        // are set on them.
        performButton = (ImageButton) this.findViewById(R.id.img_don_vi_thuc_hien);
        coordinationButton = (ImageButton) this.findViewById(R.id.img_don_vi_phoi_hop);

        // Each counter follows one edit, with its limit taken from a GlobalInfo constant:
        // BUFFER_SIZE for the name and READ_TIMEOUT_MS for the content and target.
        DialogUtils.setupCharCounter(countNameView, taskNameEdit, GlobalInfo.BUFFER_SIZE);
        DialogUtils.setupCharCounter(countContentView, taskContentEdit, GlobalInfo.READ_TIMEOUT_MS);
        DialogUtils.setupCharCounter(countTargetView, taskTargetEdit, GlobalInfo.READ_TIMEOUT_MS);

        titleView.setText(getString(R.string.edit_mission));
        // The performing-unit button's listener is set here, while the coordination button's
        // listener is set in bindListeners.
        performButton.setOnClickListener(this);
        TextView noticePerform = (TextView) findViewById(R.id.tv_don_vi_thuc_hien);
        noticePerform.setText(Html.fromHtml(getResources().getString(R.string.task_create_selectdepart_html)));
    }

    /**
     * Routes every clickable view to onClick. Each label and its icon share one case there, so
     * tapping either opens the same menu or picker.
     */
    private void bindListeners() {
        managerIcon.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        assignerIcon.setOnClickListener(this);
        departIcon.setOnClickListener(this);
        frequencyIcon.setOnClickListener(this);
        createTaskIcon.setOnClickListener(this);
        taskFieldIcon.setOnClickListener(this);
        coordinationButton.setOnClickListener(this);
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        startDateIcon.setOnClickListener(this);
        endDateIcon.setOnClickListener(this);
        assignerView.setOnClickListener(this);
        departView.setOnClickListener(this);
        taskFieldView.setOnClickListener(this);
        frequencyView.setOnClickListener(this);
        EditConclusionActivity.scrollView.setOnTouchListener(new EditConclusionKeyboardHider(this));
        // Keeps the soft keyboard hidden when the window first appears, even though the edits are
        // on screen.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Sorts the current coordinating units against originalUnits by code. A unit whose code
     * matches any original goes to unitsRemoved, and every other unit goes to unitsAdded, as a new
     * CodeNameEntry. For example, originals {A, B} and current {B, C} put B in unitsRemoved and C
     * in unitsAdded. With no originals, every current unit is added.
     */
    private void collectCoordinationUnits() {
        Boolean isAdd = false;
        for (int i = 0; i < coordinationUnits.size(); i++) {
            OrgUnit unit = (OrgUnit) coordinationUnits.get(i);
            if (originalUnits != null && originalUnits.size() > 0) {
                for (int j = 0; j < originalUnits.size(); j++) {
                    // isAdd is overwritten on each inner pass, and the break keeps false once a
                    // match is found.
                    if (unit.getCode().equals(((CodeNameEntry) originalUnits.get(j)).getCode())) {
                        isAdd = false;
                        break;
                    } else {
                        isAdd = true;
                    }
                }
            } else {
                isAdd = true;
            }

            CodeNameEntry newUnit = new CodeNameEntry();
            newUnit.setCode(unit.getCode());
            newUnit.setName(unit.getName());
            newUnit.setType(unit.getType());

            if (isAdd) {
                unitsAdded.add(newUnit);
            } else {
                unitsRemoved.add(newUnit);
            }
        }
    }

    /**
     * Collects originals whose code no longer appears among the current coordinating units into
     * unitsToAdd. With originals {A, B} and current {B, C}, only A is collected. When the current
     * list is empty, every original is collected.
     */
    private void collectRemovedUnits() {
        Boolean isNew = false;
        if (coordinationUnits != null && coordinationUnits.size() > 0) {
            for (int i = 0; i < originalUnits.size(); i++) {
                CodeNameEntry unit = (CodeNameEntry) originalUnits.get(i);
                // The current list is non-empty here, so the inner loop runs at least once and
                // isNew is always set for each original before it is read.
                for (int j = 0; j < coordinationUnits.size(); j++) {
                    if (unit.getCode().equals(((OrgUnit) coordinationUnits.get(j)).getCode())) {
                        isNew = false;
                        break;
                    } else {
                        isNew = true;
                    }
                }
                if (isNew) {
                    unitsToAdd.add(unit);
                }
            }
        } else {
            unitsToAdd.addAll(originalUnits);
        }
    }

    /**
     * Validates the form, cancels any earlier update request, checks the network and sends the
     * update. The answer arrives in onItemChanged under request code 3. It reads the member fields
     * that the save click copied from the views just before the call.
     */
    private void submitMission() {
        if (!validateInput()) {
            return;
        }

        if (updateRequest != null)
            updateRequest.setCancelled(true);

        // Without a network connection the error dialog is shown and the method returns before the
        // loading dialog is opened.
        if (!AppUtils2.isNetworkAvailable(EditConclusionActivity.this)) {
            DialogUtils.showError(-1, "", EditConclusionActivity.this);
            dismissLoading();
            return;
        }
        updateRequest = new ServerRequest();
        updateRequest.setRequestCode(3);

        // validateInput has already required a performing unit, so this is normally the code of
        // entry 0.
        String selectedDepart = "";
        if (performUnits != null && performUnits.size() > 0) {
            selectedDepart = ((OrgUnit) performUnits.get(0)).getCode();
        }

        // API edit task
        FieldListRequest request = new FieldListRequest();
        // Arguments are passed by position, and the three unit lists come in the order unitsToAdd,
        // unitsAdded, unitsRemoved. departId and assignerId are the static fields set in onCreate
        // or by the menu listeners.
        Map params = request.buildMissionUpdateParams(taskName, taskContent, taskTarget, missionId,
                departId, assignerId, fieldId, String.valueOf(reportPeriod), startDate, endDate,
                selectedDepart, unitsToAdd, unitsAdded, unitsRemoved, managerId);

        // The loading dialog is dismissed at the start of onItemChanged when the answer arrives.
        loadingDialog.show();
        updateRequest.executeRequest(EditConclusionActivity.this, params, "missionAction.updateMission",
                EditConclusionActivity.this);
    }

    /**
     * Requests the organization list under request code 1. The flag is cleared first so that the
     * dialog waits for this answer.
     */
    private void loadOrgs() {
        orgLoaded = false;
        if (orgRequest != null) {
            orgRequest.setCancelled(true);
            orgLoaded = true;
        }
        // When offline, the request counts as finished so the loading dialog can still close once
        // the field side is done.
        if (!AppUtils2.isNetworkAvailable(EditConclusionActivity.this)) {
            DialogUtils.showError(-1, "", EditConclusionActivity.this);
            orgLoaded = true;
            if (orgLoaded && fieldLoaded) {
                dismissLoading();
            }
            return;
        }
        orgRequest = new ServerRequest();
        orgRequest.setRequestCode(1);

        // API list org
        orgRequest.executeRequest(EditConclusionActivity.this, null, "Meeting.getListOrganizationByUser", EditConclusionActivity.this);
    }

    /**
     * Requests the field list under request code 2. It follows the same flag and offline handling
     * as loadOrgs.
     */
    private void loadFields() {
        fieldLoaded = false;
        if (fieldRequest != null) {
            fieldLoaded = true;
            fieldRequest.setCancelled(true);
        }
        if (!AppUtils2.isNetworkAvailable(EditConclusionActivity.this)) {
            DialogUtils.showError(-1, "", EditConclusionActivity.this);
            fieldLoaded = true;
            if (orgLoaded && fieldLoaded) {
                dismissLoading();
            }
            return;
        }
        fieldRequest = new ServerRequest();
        fieldRequest.setRequestCode(2);
        // The language parameter is "en" when the english_text preference is true, otherwise "vi".
        String language = "vi";
        if (AppUtils2.getBooleanPref(this, getResources().getString(R.string.english_text), false)) {
            language = "en";
        }

        // API list type
        FieldListRequest request = new FieldListRequest();
        Map params = request.buildFieldParams("0", language, "1");
        fieldRequest.executeRequest(EditConclusionActivity.this, params, "Meeting.getListField", EditConclusionActivity.this);
    }

    /**
     * Rebuilds the four frequency items each time the menu opens, with ids 1 to 4 matching
     * PERIOD_DAY to PERIOD_3_MONTH. Only the item equal to reportPeriod gets the check icon and is
     * written into frequencyView. For example, reportPeriod 3 checks the month item. A value
     * outside 1 to 4 checks nothing and leaves the label as it was.
     */
    private void showFrequencyMenu() {
        int itemId = 0;
        if (frequencyMenu == null) {
            frequencyMenu = new OptionPopup(EditConclusionActivity.this, 1, true);
        }
        frequencyMenu.clearItems();

        OptionItem reportDay;
        if (reportPeriod == PERIOD_DAY) {
            reportDay = new OptionItem(++itemId, getString(R.string.task_menu_report_day), getResources().getDrawable(R.drawable.ic_check));
            frequencyView.setText(getString(R.string.task_menu_report_day));
        } else {
            reportDay = new OptionItem(++itemId, getString(R.string.task_menu_report_day), getResources().getDrawable(R.drawable.ic_uncheck));
        }
        OptionItem reportWeek;
        if (reportPeriod == PERIOD_WEEK) {
            reportWeek = new OptionItem(++itemId, getString(R.string.task_menu_report_week), getResources().getDrawable(R.drawable.ic_check));
            frequencyView.setText(getString(R.string.task_menu_report_week));
        } else {
            reportWeek = new OptionItem(++itemId, getString(R.string.task_menu_report_week), getResources().getDrawable(R.drawable.ic_uncheck));
        }
        OptionItem reportMonth;
        if (reportPeriod == PERIOD_MONTH) {
            reportMonth = new OptionItem(++itemId, getString(R.string.task_menu_report_month), getResources().getDrawable(R.drawable.ic_check));
            frequencyView.setText(getString(R.string.task_menu_report_month));
        } else {
            reportMonth = new OptionItem(++itemId, getString(R.string.task_menu_report_month), getResources().getDrawable(R.drawable.ic_uncheck));
        }
        OptionItem report3Month;
        if (reportPeriod == PERIOD_3_MONTH) {
            report3Month = new OptionItem(++itemId, getString(R.string.task_menu_report_3month), getResources().getDrawable(R.drawable.ic_check));
            frequencyView.setText(getString(R.string.task_menu_report_3month));
        } else {
            report3Month = new OptionItem(++itemId, getString(R.string.task_menu_report_3month), getResources().getDrawable(R.drawable.ic_uncheck));
        }
        // A divider follows every item except the last.
        frequencyMenu.addItemWithDivider(reportDay, true);
        frequencyMenu.addItemWithDivider(reportWeek, true);
        frequencyMenu.addItemWithDivider(reportMonth, true);
        frequencyMenu.addItemWithDivider(report3Month, false);
        frequencyMenu.setItemActionListener(new FrequencyMenuListener(this));
    }

    /**
     * Finds the group whose entry 0 has the trimmed code equal to departId and lists its members
     * as assigners. If no group matches, the menu is neither created nor changed, so onClick finds
     * it null the first time.
     */
    final void showAssignerMenu() {
        List selectedGroup = new ArrayList();
        for (int i = 0; i < orgGroups.size(); i++) {
            String groupCode = ((AssignTaskInfo) ((List) orgGroups.get(i)).get(0)).getCode().trim();
            if (departId.equals(groupCode)) {
                selectedGroup.addAll((List) orgGroups.get(i));
                break;
            }
        }
        if (selectedGroup.size() > 0) {
            if (assignerMenu == null) {
                assignerMenu = new OptionPopup(EditConclusionActivity.this, 1, true);
            }
            assignerMenu.clearItems();
            Boolean hasAssigned = false;

            for (int i = 0; i < selectedGroup.size(); i++) {
                AssignTaskInfo item = (AssignTaskInfo) selectedGroup.get(i);
                // parseOrgs stored the employee id in status, the display name in date and the
                // position in note, so these become the item id, title and subtitle.
                String id = item.getStatus();
                String name = item.getDate();
                String position = item.getNote();

                int value = -1;
                try {
                    // An id that is not numeric becomes -1 as the item id instead of aborting the
                    // menu.
                    value = Integer.valueOf(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OptionItem optItem;
                if (assignerId.equals(id)) {
                    hasAssigned = true;
                    optItem = new OptionItem(value, name, position, getResources().getDrawable(R.drawable.ic_check));
                } else {
                    optItem = new OptionItem(value, name, position, getResources().getDrawable(R.drawable.ic_uncheck));
                }

                if (i < selectedGroup.size() - 1) {
                    assignerMenu.addItem(optItem, true);
                } else {
                    assignerMenu.addItem(optItem, false);
                }
            }
            // When the current assignerId is not in this department's group, the shown assigner
            // name is cleared, though assignerId itself is kept.
            if (!hasAssigned) {
                assignerView.setText("");
            }
            // The listener receives the selected group so a chosen id can be matched back to its
            // entry.
            assignerMenu.setItemActionListener(new AssignerMenuListener(this, selectedGroup));
        }
    }

    /**
     * Builds one item per organization group from its entry 0, using the trimmed code as the id
     * and the path name as the title. The item whose code equals departId is checked. With no
     * groups loaded it returns and departMenu stays as it was.
     */
    private void showDepartMenu() {
        if (orgGroups == null || orgGroups.size() <= 0) {
            return;
        }
        if (departMenu == null) {
            departMenu = new OptionPopup(EditConclusionActivity.this, 1, true);
        }
        departMenu.clearItems();

        for (int i = 0; i < orgGroups.size(); i++) {
            AssignTaskInfo item = ((AssignTaskInfo) ((List) orgGroups.get(i)).get(0));
            String id = item.getCode().trim();
            String name = item.getName();

            int value = -1;
            try {
                value = Integer.valueOf(id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            OptionItem departItem;
            if (departId.equals(id)) {
                departItem = new OptionItem(value, name, getResources().getDrawable(R.drawable.ic_check));
            } else {
                departItem = new OptionItem(value, name, getResources().getDrawable(R.drawable.ic_uncheck));
            }

            if (i < orgGroups.size() - 1) {
                departMenu.addItemWithDivider(departItem, true);
            } else {
                departMenu.addItemWithDivider(departItem, false);
            }
        }
        departMenu.setItemActionListener(new EditConclusionSpinnerListener(this));
    }

    /**
     * Builds one item per ConclusionType with the trimmed id and name. The item equal to fieldId
     * is checked. With no fields loaded it returns, and onClick then skips showing the menu.
     */
    private void showFieldMenu() {
        if (fieldList == null || fieldList.size() <= 0) {
            return;
        }
        if (fieldMenu == null) {
            fieldMenu = new OptionPopup(EditConclusionActivity.this, 1, true);
        }
        fieldMenu.clearItems();

        for (int i = 0; i < fieldList.size(); i++) {
            ConclusionType item = (ConclusionType) fieldList.get(i);
            String id = item.getId().trim();
            String name = item.getName().trim();

            int value = -1;
            try {
                value = Integer.valueOf(id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            OptionItem fieldItem;
            if (fieldId.equals(id)) {
                fieldItem = new OptionItem(value, name, getResources().getDrawable(R.drawable.ic_check));
            } else {
                fieldItem = new OptionItem(value, name, getResources().getDrawable(R.drawable.ic_uncheck));
            }

            if (i < fieldList.size() - 1) {
                fieldMenu.addItemWithDivider(fieldItem, true);
            } else {
                fieldMenu.addItemWithDivider(fieldItem, false);
            }
        }
        fieldMenu.setItemActionListener(new EditConclusionTypeListener(this));
    }

    /**
     * Builds the loading dialog only once, so later calls reuse it. onCreate calls it before
     * loadRefData, which shows the dialog.
     */
    private void createLoadingDialog() {
        if (loadingDialog != null) {
            return;
        }
        LayoutInflater li = LayoutInflater.from(this);
        View dialogView = li.inflate(R.layout.loading_view, null);
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(dialogView);
        TextView textView = (TextView) dialogView.findViewById(R.id.title_progress);
        textView.setText(getResources().getString(R.string.TEXT_LOADING));
        // Back and outside taps cannot cancel the dialog. The key listener is the only other route
        // to it.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setOnCancelListener(new EditConclusionCancelListener(this));
        loadingDialog.setOnKeyListener(new EditConclusionKeyListener(this));
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Requests the user information under REQUEST_USER_INFO with a single "data" parameter. It
     * keeps no reference to the request, so it is never cancelled.
     */
    private void loadUserInfo() {
        Map params = new HashMap();
        params.put("data", "");

        ServerRequest getRequest = new ServerRequest();
        getRequest.setRequestCode(REQUEST_USER_INFO);
        getRequest.executeRequest(EditConclusionActivity.this, params, "staffAction.getUserInfor", EditConclusionActivity.this);
    }

    /**
     * Turns the organization array into groups keyed by sysOrganizationId. Every row becomes an
     * AssignTaskInfo and joins the first group whose entry 0 has the same code, or else starts a
     * new group. For example, rows with codes 10, 20 and 10 give [[row1, row3], [row2]]. A null
     * array gives null, and a malformed element throws JSONException to the caller.
     */
    public List parseOrgs(JSONArray jsonArray) throws JSONException {
        JSONObject obj = null;
        AssignTaskInfo info = null;
        String code, name, status, date, position;
        if (jsonArray == null || jsonArray.equals("")) {
            return null;
        }
        List orgList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            obj = jsonArray.getJSONObject(i);
            info = new AssignTaskInfo();

            // A key that is missing or holds the NULL_VALUE text is stored as an empty string.
            if (obj.has("sysOrganizationId") && !obj.getString("sysOrganizationId").equals(AppConstants2.NULL_VALUE)) {
                code = obj.getString("sysOrganizationId");
            } else {
                code = "";
            }

            if (obj.has("pathName") && !obj.getString("pathName").equals(AppConstants2.NULL_VALUE)) {
                name = obj.getString("pathName");
            } else {
                name = "";
            }

            //Get employee Id
            if (obj.has("employeeId") && !obj.getString("employeeId").equals(AppConstants2.NULL_VALUE)) {
                status = obj.getString("employeeId");
            } else {
                status = "";
            }

            if (obj.has("displayName") && !obj.getString("displayName").equals(AppConstants2.NULL_VALUE)) {
                date = obj.getString("displayName");
            } else {
                date = "";
            }

            if (obj.has("position") && !obj.getString("position").equals(AppConstants2.NULL_VALUE)) {
                position = obj.getString("position");
            } else {
                position = "";
            }

            // Set full info to object
            info.setCode(code);
            info.setName(name);
            info.setStatus(status);
            info.setDate(date);
            info.setNote(position);

            // Row 0 always starts the first group, since there is nothing yet to compare against.
            if (i != 0) {
                Boolean isNewGroup = false;
                for (int j = 0; j < orgList.size(); j++) {
                    AssignTaskInfo item = (AssignTaskInfo) ((List) orgList.get(j)).get(0);
                    if (item.getCode().equals(info.getCode())) {
                        isNewGroup = false;
                        ((List) orgList.get(j)).add(info);
                        break;
                    } else {
                        isNewGroup = true;
                    }
                }
                if (isNewGroup) {
                    List group = new ArrayList();
                    group.add(info);
                    orgList.add(group);
                }
            } else {
                List group = new ArrayList();
                group.add(info);
                orgList.add(group);
            }
        }
        return orgList;
    }

    public void setEditTouchListeners() {
        taskNameEdit.setOnTouchListener(new TaskNameTouchListener(EditConclusionActivity.this));
        taskTargetEdit.setOnTouchListener(new TaskTargetTouchListener(EditConclusionActivity.this));
        taskContentEdit.setOnTouchListener(new TaskContentTouchListener(EditConclusionActivity.this));
    }

    /**
     * Single callback for every request, routed by request code. The loading dialog is dismissed
     * first for any answer.
     */
    @Override
    public void onItemChanged(int requestId, ServiceResult result) {
        dismissLoading();
        switch (requestId) {
            case 1:
                handleOrgResponse(result);
                break;
            case 2:
                handleFieldResponse(result);
                break;
            case 3:
                if (result.getCode() == 200) {
                    // The update counts as successful only when the code is 200 and the data is
                    // exactly "1". Any other data with code 200 shows the failure toast and keeps
                    // the screen open.
                    if (result.getData().equals("1")) {
                        Toast.makeText(EditConclusionActivity.this, getResources().getString(R.string.edit_mission_success), Toast.LENGTH_LONG)
                                .show();
                        // Describes the edited mission for listeners: new name, department name,
                        // task id, start and end date text, sequence and numeric id.
                        WorkItem changedItem = new WorkItem();
                        changedItem.setCode(taskName);
                        changedItem.setSubject(departName);
                        changedItem.setContent(mission.getTaskId());
                        changedItem.setLocation(startDate);
                        changedItem.setPriority(endDate);
                        changedItem.setIndex(mission.getSequence());
                        changedItem.setCount(missionNumericId);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data_object", changedItem);
                        // The broadcast uses the action "broadsact_delete" and carries the
                        // UnitsAssignedFragment call-type extra. Receivers of that action get the
                        // changed item under "data_object".
                        Intent broadcastIntent = new Intent("broadsact_delete");
                        broadcastIntent.putExtras(bundle);
                        broadcastIntent.putExtra(UnitsAssignedFragment.callType, UnitsAssignedFragment.excludedStatusCode);
                        EditConclusionActivity.this.sendBroadcast(broadcastIntent);

                        // Returns RESULT_OK with the launching intent before closing.
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        Toast.makeText(EditConclusionActivity.this, getResources().getString(R.string.edit_mission_unsuccess), Toast.LENGTH_LONG)
                                .show();
                    }
                } else if ((result.getMessage() != null && result.getMessage().length() > 0)
                        && !(result.getCode() == 803 || result.getCode() == 804 || result.getCode() == 805)) {
                    DialogUtils.showError(-100, result.getMessage(), EditConclusionActivity.this);
                } else {
                    DialogUtils.showError(404, "", EditConclusionActivity.this);
                }
                break;
            case REQUEST_USER_INFO:
                handleUserInfoResponse(result);
                break;
            default:
                break;
        }
    }

    /**
     * Receives the chosen date from DatePickerHelper. DatePickerHelper.PICKER_TAG tells which
     * label to update: the from-date key writes the start label and the to-date key writes the end
     * label. The picker is then dismissed.
     */
    @Override
    public void dispatch(int requestId, Object data) {
        switch (requestId) {
            case 158111109:
                if (DatePickerHelper.PICKER_TAG.equals(GlobalInfo.FROM_DATE_KEY)) {
                    Date date = (Date) data;
                    Calendar cl = Calendar.getInstance(Locale.getDefault());
                    cl.setTime(date);
                    // Formats as day/month/year without zero padding. Calendar months start at 0,
                    // so the month gets +1; MONTH value 0 is written as 1.
                    String startDate = String.valueOf(cl.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf((cl.get(Calendar.MONTH)+1)) + "/" + String.valueOf(cl.get(Calendar.YEAR));
                    startDateView.setText(startDate);
                }
                if (DatePickerHelper.PICKER_TAG.equals(GlobalInfo.TO_DATE_KEY)) {
                    Date date = (Date) data;
                    Calendar cl = Calendar.getInstance(Locale.getDefault());
                    cl.setTime(date);
                    String endDate = String.valueOf(cl.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf((cl.get(Calendar.MONTH)+1)) + "/" + String.valueOf(cl.get(Calendar.YEAR));
                    endDateView.setText(endDate);
                }
                datePicker.dismiss();
                break;
        }
    }

    /**
     * Receives picker results. Type 0 replaces the performing units and type 1 replaces the
     * coordinating units and expands their list. Both lists are changed in place so their adapters
     * stay attached. Other types are ignored.
     */
    @Override
    public void onListAdded(int type, List items) {
        if (type == 0) {
            performUnits.clear();
            performUnits.addAll(items);
            performAdapter.notifyDataSetChanged();
        } else if (type == 1) {
            coordinationUnits.clear();
            coordinationUnits.addAll(items);
            coordinationAdapter.notifyDataSetChanged();
            coordinationAdapter.setExpanded(true);
        }
    }

    /**
     * Turns the field array into ConclusionType entries. fieldId and fieldName map to id and name,
     * and a missing or NULL_VALUE entry becomes an empty string. A null array gives null.
     */
    public List parseFields(JSONArray jsonArray) throws JSONException {
        JSONObject obj = null;
        ConclusionType conclusionType = null;
        String id;
        String name;

        if (jsonArray == null || jsonArray.equals("")) {
            return null;
        }
        List typeList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            obj = jsonArray.getJSONObject(i);
            conclusionType = new ConclusionType();

            if (obj.has("fieldId") && !obj.getString("fieldId").equals(AppConstants2.NULL_VALUE)) {
                id = obj.getString("fieldId");
            } else {
                id = "";
            }

            if (obj.has("fieldName") && !obj.getString("fieldName").equals(AppConstants2.NULL_VALUE)) {
                name = obj.getString("fieldName");
            } else {
                name = "";
            }

            // Set full info to object
            conclusionType.setId(id);
            conclusionType.setName(name);

            typeList.add(conclusionType);
        }
        return typeList;
    }

    @Override
    public void onListRemoved(int type, List items) {

    }

    /**
     * Checks the form in a fixed order: assigner, field, name, content, target, start date, end
     * date, date order, then units. The first failure shows an alert, focuses the related view
     * where there is one, and returns false.
     */
    public boolean validateInput() {
        if (AppUtils2.equalsIgnoreCaseText(assignerId, "")) {
            DialogHelper.showAlertWithAction(
                    this,
                    getString(R.string.str_validate_assigner),
                    getResources().getString(R.string.re_enter));
            assignerView.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(fieldId, "")) {
            DialogHelper.showAlertWithAction(
                    this,
                    getString(R.string.str_validate_field),
                    getResources().getString(R.string.re_enter));
            taskFieldView.requestFocus();
            return false;
        }

        String templateName = taskNameEdit.getText().toString().trim();
        String templateContent = taskContentEdit.getText().toString().trim();
        String templateTarget = taskTargetEdit.getText().toString().trim();
        String templateStart = startDateView.getText().toString().trim();
        String templateEnd = endDateView.getText().toString().trim();

        if (AppUtils2.equalsIgnoreCaseText(templateName, "")) {
            DialogHelper.showAlertWithAction(
                    this,
                    getString(R.string.str_validate_missionName),
                    getResources().getString(R.string.re_enter));
            taskNameEdit.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(templateContent, "")) {
            DialogHelper.showAlertWithAction(
                    this,
                    getString(R.string.str_validate_missionContent),
                    getResources().getString(R.string.re_enter));
            taskContentEdit.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(templateTarget, "")) {
            DialogHelper.showAlertWithAction(
                    this,
                    getString(R.string.str_validate_missionTarget),
                    getResources().getString(R.string.re_enter));
            taskTargetEdit.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(templateStart, "")) {
            DialogHelper.showAlertWithAction(
                    this,
                    getString(R.string.str_validate_missionStart),
                    getResources().getString(R.string.re_enter));
            startDateView.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(templateEnd, "")) {
            DialogHelper.showAlertWithAction(
                    this,
                    getString(R.string.str_validate_missionEnd),
                    getResources().getString(R.string.re_enter));
            endDateView.requestFocus();
            return false;
        }

        // Both dates are non-empty at this point, since the checks above already returned on an
        // empty date.
        if (!AppUtils2.equalsIgnoreCaseText(templateStart, "") && !AppUtils2.equalsIgnoreCaseText(templateEnd, "")) {
            Date date1 = DateUtils.parseDateOrYear(templateStart);
            Date date2 = DateUtils.parseDateOrYear(templateEnd);

            // The comparison uses after(), so a start equal to the end passes and only a start
            // later than the end is rejected.
            if (date1.after(date2)) {
                DialogHelper.showAlertWithAction(
                        this,
                        getString(R.string.str_validate_before),
                        getResources().getString(R.string.re_enter));
                return false;
            }
        }

        // A performing unit is required. Its code must not also be a coordinating unit's code. For
        // example, performing {A} with coordinating {B, A} fails on A.
        if (performUnits != null && performUnits.size() > 0 && performUnits != null && performUnits.size() > 0) {
            if (coordinationUnits != null && coordinationUnits.size() > 0 && coordinationUnits.size() > 0) {
                for (int i = 0; i < performUnits.size(); i++) {
                    for (int j = 0; j < coordinationUnits.size(); j++) {
                        if (((OrgUnit) performUnits.get(i)).getCode().equals(((OrgUnit) coordinationUnits.get(j)).getCode())) {
                            DialogHelper.showAlertWithAction(
                                    this,
                                    getString(R.string.str_validate_depart),
                                    getResources().getString(R.string.re_enter));
                            return false;
                        }
                    }
                }
            }
        } else {
            // No performing unit was chosen, so the alert uses the close-and-reselect button text.
            DialogHelper.showAlertWithAction(
                    this,
                    getResources().getString(R.string.str_validate_perform),
                    getResources().getString(R.string.btn_close_reselect));
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the reverse of the slide animation used in onCreate.
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Dispatches clicks by view id. Each label and its icon open the same menu, and each menu is
     * rebuilt from the current data before it is shown.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgManager:
                // The picker takes the current manager as a numeric id list, so a chosen manager
                // appears preselected.
                if (!managerId.equals("")) {
                    managerIdList.clear();
                    managerIdList.add(Long.parseLong(managerId));
                }
                // An existing picker with a live dialog is only updated with the current
                // selection. Otherwise a new one is built, with an empty parent id while
                // defaultManagerId is "0".
                if (EditConclusionActivity.this.managerPicker != null && EditConclusionActivity.this.managerPicker.dialog != null) {
                    EditConclusionActivity.this.managerPicker.updateSelection(
                            EditConclusionActivity.this.managerOrgIds,
                            EditConclusionActivity.this.managerStaffIds,
                            EditConclusionActivity.this.managerTypeIds,
                            EditConclusionActivity.this.managerIdList,
                            managerExtraIds);
                } else {
                    String parentId = "";
                    if (!defaultManagerId.equals("0")) {
                        parentId = defaultManagerId;
                    }
                    List activeGroups = new ArrayList();
                    EditConclusionActivity.this.managerPicker = new StaffPickerDialog(
                            EditConclusionActivity.this,
                            EditConclusionActivity.this,
                            managerRole,
                            activeGroups, new ActionListener(EditConclusionActivity.this),
                            true,
                            parentId);
                    EditConclusionActivity.this.managerPicker.showPicker(
                            EditConclusionActivity.this.managerOrgIds,
                            EditConclusionActivity.this.managerStaffIds,
                            EditConclusionActivity.this.managerTypeIds,
                            EditConclusionActivity.this.managerIdList,
                            managerExtraIds);
                }
                break;
            // Clears the manager and hides both the cancel icon and its container. The update then
            // sends an empty managerId.
            case R.id.imgCancel:
                managerId = "";
                managerName = "";
                managerView.setText("");
                cancelIcon.setVisibility(View.GONE);
                ((View) cancelIcon.getParent()).setVisibility(View.GONE);
                break;
            case R.id.ic_back:
                onBackPressed();
                break;

            case R.id.tvDepart:
            case R.id.imvDepart:
                showDepartMenu();
                if (departMenu != null) {
                    departMenu.showAt(departIcon, true);
                }
                break;

            case R.id.tvAssigner:
            case R.id.imvAssigner:
                showAssignerMenu();
                if (assignerMenu != null) {
                    assignerMenu.showAt(assignerIcon, true);
                }
                break;

            case R.id.tvFrequency:
            case R.id.imvFrequency:
                showFrequencyMenu();
                if (frequencyMenu != null) {
                    frequencyMenu.showAt(frequencyIcon, true);
                }
                break;

            case R.id.tvTaskField:
            case R.id.imvTaskField:
                showFieldMenu();
                if (fieldMenu != null) {
                    // The field menu is null only if no field list has arrived yet, so the click
                    // does nothing.
                    fieldMenu.showAt(taskFieldIcon, true);
                } else {
                    return;
                }
                break;

            // Copies the trimmed form values into the member fields, rebuilds the three unit lists
            // and submits. The member fields must be set before submitMission, because that method
            // reads them, not the views.
            case R.id.img_create_task:
                String templateName = "";
                String templateContent = "";
                String templateTarget = "";
                String startTime = "";
                String endTime = "";

                templateName = taskNameEdit.getText().toString().trim();
                templateContent = taskContentEdit.getText().toString().trim();
                templateTarget = taskTargetEdit.getText().toString().trim();
                startTime = startDateView.getText().toString().trim();
                endTime = endDateView.getText().toString().trim();

                taskName = templateName;
                taskContent = templateContent;
                taskTarget = templateTarget;
                startDate = startTime;
                endDate = endTime;

                // The lists are cleared first so that repeated save taps after a failed submit do
                // not pile up entries.
                unitsAdded.clear();
                unitsRemoved.clear();
                unitsToAdd.clear();
                collectCoordinationUnits();
                collectRemovedUnits();
                submitMission();

                // Hides the keyboard whether or not validation passed.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(createTaskIcon.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;

            case R.id.tvStartDate:
            case R.id.imvChooseStartDate:
                // The picker opens at the date currently shown in the label. Any picker that is
                // still open is dismissed so only one exists.
                Date startDay = DateUtils.parseDate(startDateView.getText().toString(), this);
                if (datePicker != null) {
                    datePicker.dismiss();
                }
                datePicker = new DatePickerHelper();
                datePicker.show(this, GlobalInfo.FROM_DATE_KEY, startDay, this);
                break;

            case R.id.tvEndDate:
            case R.id.imvChooseEndDate:
                Date endDay = DateUtils.parseDate(endDateView.getText().toString(), this);
                if (datePicker != null) {
                    datePicker.dismiss();
                }
                datePicker = new DatePickerHelper();
                datePicker.show(EditConclusionActivity.this, GlobalInfo.TO_DATE_KEY, endDay, this);
                break;

            // The department picker is rebuilt when departId has changed since it was last built,
            // or when the coordination list is expanded, in which case the list is also collapsed.
            // Otherwise the existing picker is reused with the current department and assigner.
            case R.id.img_don_vi_thuc_hien:
                if (!lastDepartId.equals(departId)) {
                    lastDepartId = departId;
                    if (departPicker != null) {
                        departPicker = null;
                    }
                }
                if (coordinationAdapter.isExpanded()) {
                    departPicker = null;
                    coordinationAdapter.setExpanded(false);
                }
                if (departPicker == null) {
                    departPicker = new DepartPicker(this, lastDepartId, this.coordinationUnits, assignerId, true, this, performUnits, 1);
                }
                departPicker.update(lastDepartId, assignerId);
                departPicker.show(performUnits);
                break;

            case R.id.img_don_vi_phoi_hop:
                // An expanded coordination list is collapsed and the picker dropped, so a new one
                // is built below.
                if (coordinationAdapter != null && coordinationPicker != null && coordinationAdapter.isExpanded()) {
                    coordinationAdapter.setExpanded(false);
                    coordinationPicker = null;
                }

                if (coordinationPicker == null) {
                    // The picker gets the code of the performing unit, or an empty string when
                    // none is chosen.
                    String selectedDepart = "";
                    if (performUnits != null && performUnits.size() > 0) {
                        selectedDepart = ((OrgUnit) performUnits.get(0)).getCode();
                    }
                    coordinationPicker = new CoordinationPicker(this, departId, selectedDepart, coordinationUnits, this);
                }

                // Passes the current coordinating units to the picker, including a newly built
                // one.
                coordinationPicker.setUnits(this.coordinationUnits);
                break;

            default:
                break;
        }
    }

    /**
     * Reapplies the chosen locale and refreshes the open popup menus and the mission dialog after
     * a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        CoordinationPicker.applyConfiguration(this);

        if (frequencyMenu != null) {
            frequencyMenu.refresh();
        }
        if (extraMenu != null) {
            extraMenu.refresh();
        }
        if (assignerMenu != null) {
            assignerMenu.refresh();
        }
        EditMissionDialog.resizeDialog();
    }

    /**
     * Setup order matters. The loading dialog must exist before loadRefData shows it, and
     * bindViews must run before bindListeners and showMission, which use its views and lists. The
     * menu builders in the response handlers read departId, assignerId and fieldId, which are
     * filled from the mission below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(EditConclusionActivity.this);
        setContentView(R.layout.edit_mission_layout);

        this.createLoadingDialog();
        this.bindViews();
        this.bindListeners();
        this.loadRefData();
        intentExtras = getIntent().getExtras();

        if (intentExtras != null) {
            Serializable itemData = intentExtras.getSerializable("ITEM_CLICK");
            Serializable phoiHopData = intentExtras.getSerializable("LIST_PHOI_HOP");
            // Manager id and name default to empty strings when the extras lack them.
            managerId = intentExtras.getString(TaskConstants.MANAGER_ID_KEY, "");
            managerName = intentExtras.getString(TaskConstants.MANAGER_NAME_KEY, "");
            if (itemData != null) {
                mission = (TaskDetail) itemData;
                // The numeric id is taken from getLevel and later sent back in the success
                // broadcast.
                missionNumericId = mission.getLevel();
            }
            if (phoiHopData != null) {
                originalUnits = (List) phoiHopData;
            }
            // The manager row and its cancel icon are shown only when both id and name are
            // present.
            if (!managerId.equals("") && !managerName.equals("")) {
                managerView.setText(managerName);
                cancelIcon.setVisibility(View.VISIBLE);
                ((View) cancelIcon.getParent()).setVisibility(View.VISIBLE);
            }
        }

        // Mission values map by getter: getStartTime gives the department name, getStatus the
        // department id, getProgressPercent the assigner id, getOwner the assigner name,
        // getAttachmentUrl the field id and getCloseDate the field name.
        if (mission != null) {
            departName = mission.getStartTime();
            departId = mission.getStatus();
            assignerId = mission.getProgressPercent();
            assignerName = mission.getOwner();

            fieldId = mission.getAttachmentUrl();
            fieldName = mission.getCloseDate();

            // Each sub-task pair becomes an origin, its value as the source name and its name as
            // the source type that showMission switches on.
            if (mission.getSubTasks() != null && mission.getSubTasks().size() > 0) {
                for (int i = 0; i < mission.getSubTasks().size(); i++) {
                    ConclusionItem item = new ConclusionItem();
                    item.setSourceName(((KeyValuePair) mission.getSubTasks().get(i)).getValue());
                    item.setSourceType(((KeyValuePair) mission.getSubTasks().get(i)).getName());
                    origins.add(item);
                }
            }

            missionId = mission.getTaskId();
            try {
                // A task type that is not numeric throws before assignment, leaving the weekly
                // default. A number outside 1 to 4 is stored but leaves the label unchanged.
                reportPeriod = Integer.parseInt(mission.getTaskType());
                switch (reportPeriod) {
                    case PERIOD_DAY:
                        frequencyView.setText(getString(R.string.task_menu_report_day));
                        break;
                    case PERIOD_WEEK:
                        frequencyView.setText(getString(R.string.task_menu_report_week));
                        break;
                    case PERIOD_MONTH:
                        frequencyView.setText(getString(R.string.task_menu_report_month));
                        break;
                    case PERIOD_3_MONTH:
                        frequencyView.setText(getString(R.string.task_menu_report_3month));
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Passes originalUnits, so the coordination list starts as a copy of the baseline that
            // the save comparison uses.
            showMission(mission, originalUnits);
        }

        // User information is requested only when GlobalInfo.recentList holds entries.
        if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
            loadUserInfo();
        }
    }
}
