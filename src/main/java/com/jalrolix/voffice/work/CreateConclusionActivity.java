/*
 * Builds and submits one or more missions (tasks) that come from a meeting conclusion or a
 * document: the user picks a department, an assigner, a report frequency, a field, an optional
 * manager, perform and coordination units, and dates. onCreate reads the intent extras, sets up
 * the views, then starts two server loads in parallel (organizations and fields). Their replies
 * arrive through onItemChanged, keyed by request code, and share two flags so the progress dialog
 * closes once both have settled. The add button stages form contents as Mission objects in
 * missionList. The create button turns the form and every staged mission into missionDrafts and
 * posts them with submitMissions. The static assignerId and departId are shared with other code
 * and cleared in onDestroy.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.adapter.MissionItemListAdapter;
import com.jalrolix.model.CodeName;
import com.jalrolix.popup.AttachmentPopup;
import com.jalrolix.popup.CoordinationPicker;
import com.jalrolix.popup.DepartPicker;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.EditMissionDialog;
import com.jalrolix.popup.StaffPickerDialog;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.callback.WorkItemListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.document.DocumentDetail;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;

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
 * The activity is its own listener for clicks, dialog cancels, server replies (onItemChanged),
 * picker results (onListAdded and onIndexSelected) and date picks (dispatch), so most flows end in
 * a method of this class.
 */
public class CreateConclusionActivity extends Activity implements DialogInterface.OnCancelListener, View.OnClickListener, WorkItemListener, ListUpdateListener,
        ItemChangeListener, RequestCodeHandler {

    /**
     * Request code for the field-list call; onItemChanged routes it to handleFieldResponse. The
     * organization load uses 1 and the mission submit uses 3, so these values must stay distinct.
     */
    public static final int FIELD_REQUEST_CODE = 2;
    /**
     * Request code for the user-info call; onItemChanged routes it to handleUserInfoResponse.
     */
    public static final int USER_INFO_REQUEST_CODE = 10;

    /**
     * Static, so it outlives a single instance until onDestroy clears it. It is filled from the
     * intent extras, the organization reply or the user-info reply. An empty value makes
     * validateAssigner and the create button refuse to submit.
     */
    public static String assignerId = "";

    /**
     * Holds the organization code (sysOrganizationId) of the chosen department. showAssignerPopup
     * and showDepartPopup compare it with each group's trimmed code to find the matching rows and
     * checked item.
     */
    public static String departId = "";

    /**
     * Static handle to the form's scroll container; it is scrolled to the bottom after a mission
     * is added or created, so the staged list stays in view.
     */
    public static ScrollView scrollView;

    /**
     * Frequency codes. frequencyType holds one of them, showFrequencyPopup checks the matching
     * item, and submitMissions sends it as a string, for example weekly becomes "2".
     */
    private final int dayFrequency = 1;
    private final int weekFrequency = 2;
    private final int monthFrequency = 3;
    private final int quarterFrequency = 4;

    private final int stateNew = 1;
    private final int stateDoing = 2;
    private final int stateDone = 3;

    /**
     * Filter lists handed to the staff picker by the manager button. They are created empty in
     * initViews, and the picker receives the same list objects on each open.
     */
    public ArrayList assignedUnits;
    public ArrayList departFilter;
    public ArrayList assignerFilter;
    public ArrayList performUnitFilter;
    public ArrayList coordinationFilter;

    //lưu danh sách manager
    public ArrayList managerIds;
    public ArrayList fieldFilter;
    public ArrayList personFilter;
    public ArrayList unitFilter;
    public ArrayList frequencyFilter;
    /**
     * The mission last shown in the form by showMission.
     */
    public Mission currentMission;
    /**
     * OrgUnit entries shared with coordinationAdapter and the pickers; onListAdded and resetForm
     * change the list in place so every holder of the reference sees the change.
     */
    public ArrayList coordinationUnits;
    /**
     * OrgUnit entries for the perform units; at least one is needed before validateForm accepts
     * the form.
     */
    public ArrayList performUnits;
    /* View component*/
    ImageView fileAttachButton;
    AttachmentPopup fileAttachDialog;
    TextView departText;
    TextView assignerText;
    /* Linh vuc nhiem vu*/
    TextView taskFieldText;
    TextView frequencyText;
    TextView managerText;
    /**
     * Weekly is the default, matching the label that initViews writes into frequencyText.
     */
    int frequencyType = weekFrequency;
    /**
     * Id of the chosen field, sent with the submit. parseFields writes the label of any field
     * whose id equals this value, so the default "0" changes the label only if the server returns
     * a field with that id.
     */
    String selectedFieldId = "0";
    /**
     * List of lists built by parseOrganizations: each inner list holds the rows of one
     * organization code, and element 0 of each is used for the department's code and name.
     */
    List orgGroups = new ArrayList<>();
    /**
     * ConclusionType entries from the field list; showTaskFieldPopup builds one popup item per
     * entry.
     */
    List fieldList = new ArrayList<>();
    /**
     * Stays -1 until onCreate copies the meeting-minutes id or document id. It is sent with the
     * submit and also serves as the staff picker's group code when managerFilterId is "0".
     */
    private int missionTypeId = -1;
    private String missionSubject = "";
    private String missionTitle = "";
    private TextView originText;
    private TextView listCountText;
    private TextView taskDetailText;
    private Bundle arguments;
    private ConclusionItem missionArgs;
    private DocumentDetail documentArgs;
    /**
     * WorkDetailInfo entries rebuilt on each create click from the form and the staged missions,
     * then passed to the submit parameters.
     */
    private List missionDrafts = new ArrayList<>();
    /**
     * Set to true when each load has finished, failed or been skipped offline; whichever handler
     * finishes second sees the other flag set and dismisses the shared progress dialog.
     */
    private Boolean organizationsLoaded = false;
    private Boolean fieldsLoaded = false;
    private RelativeLayout rootLayout;
    private LinearLayout fileAttachLayout, missionHeaderLayout;
    /**
     * Mode sent as the first submit parameter: "7" when the intent carries a done date, "3"
     * otherwise, and "2" whenever a document was passed, which overrides the other two.
     */
    private String assignMode = "";
    private ImageView backButton, assignerIcon, departIcon, frequencyIcon, taskFieldIcon;
    ImageView listConclusionIcon, conclusionToggleIcon;
    private ImageView createTaskButton;
    ImageView cancelImage;
    private ImageView managerIcon;
    OptionPopup frequencyPopup;
    private OptionPopup extraPopup;
    OptionPopup assignerPopup;
    OptionPopup departPopup;
    OptionPopup taskFieldPopup;
    /**
     * Done date from the intent. In mode "7" it becomes the end date of the initial mission, and
     * the end-date icon is disabled.
     */
    private String doneDate = "";
    /**
     * Organization name and id from the intent, used in mode "7" to override the department picked
     * by handleOrganizationResponse.
     */
    private String curOrgName = "";
    private String curOrgId = "";

    private TextView titleDepartText, titleAssignerText, titleFieldText, titleFrequencyText;
    TextView taskNameHint;
    TextView taskContentHint;
    TextView taskTargetHint;
    private TextView titleStartDateText, titleEndDateText;
    private TextView departHintText;

    /**
     * Picker type passed unchanged to StaffPickerDialog.
     */
    private String pickerType = "2";


    private LinearListView attachListView;
    private MissionItemListAdapter attachAdapter;
    /**
     * Group code for the staff picker; while it is "0" the mission type id is used instead.
     */
    private String managerFilterId = "0";
    /**
     * Staged Mission objects, backing attachAdapter; the create button converts each one into a
     * draft.
     */
    List missionList;


    /**
     * Department the cached perform and coordination pickers were built for; a change of departId
     * since the last open makes both pickers get rebuilt.
     */
    private String lastDepartId = "";

    /**
     * Copy of the assigner id and name from the user-info reply, kept alongside the static
     * assignerId.
     */
    String assignerUserId = "";

    String assignerName = "";

    public ImageButton performButton;
    public ImageButton coordinationButton;
    private LinearListView performListView;
    private LinearListView coordinationListView;
    private UnitCoordinationAdapter coordinationAdapter;
    UnitPerformAdapter performAdapter;
    private CoordinationPicker departSelector;
    private DepartPicker unitSelector;
    String managerId = "";
    String managerName = "";
    public LinearLayout addLayout;
    public LinearLayout cancelLayout;
    public TextView startDateText;
    public TextView endDateText;
    public TextView addText;
    public TextView cancelText;
    public ImageView chooseStartDateIcon;
    public ImageView chooseEndDateIcon;
    public EditText taskNameEdit;
    public EditText taskContentEdit;
    public EditText taskTargetEdit;
    private ExpandableLayout coordinationLayout;
    private ExpandableLayout performLayout;
    ImageView performStateIcon;
    ImageView coordinationStateIcon;
    private LinearLayout addItemLayout;
    private StaffPickerDialog personPicker;
    private List attachFiles;
    public ExpandableLayout addMissionLayout;
    public ExpandableLayout listMissionLayout;
    /**
     * Dialog from showProgressDialog, used while a submit runs; onItemChanged dismisses and clears
     * it before handling any reply.
     */
    ProgressDialog progressDialog;

    /**
     * Request objects are kept so that starting a new call of the same kind can cancel the one
     * still in flight.
     */
    ServerRequest addMissionRequest;
    ServerRequest organizationRequest;
    ServerRequest fieldRequest;


    /**
     * Current date picker; a new one replaces it on each date tap, and dispatch dismisses it after
     * a pick.
     */
    DatePickerHelper datePicker;

    int selectionIndex = 0;

    /**
     * Attaches listeners that hide the keyboard when the user touches areas outside the text
     * fields. It needs the views found by initViews, including the static scrollView, so onCreate
     * calls it after initViews.
     */
    private void bindTouchListeners() {
        rootLayout.setOnTouchListener(new KeyboardHideOnTouchListener(this));
        scrollView.setOnTouchListener(new SearchKeyboardHideListener(this));
        fileAttachLayout.setOnTouchListener(new CreateConclusionFileAttachKeyboardHider(this));
        missionHeaderLayout.setOnTouchListener(new CreateConclusionMissionHeaderKeyboardHider(this));
        assignerIcon.setOnTouchListener(new CreateConclusionAssignerIconKeyboardHider(this));
        departIcon.setOnTouchListener(new CreateConclusionDepartIconKeyboardHider(this));
        frequencyIcon.setOnTouchListener(new CreateConclusionFrequencyIconKeyboardHider(this));
        taskFieldIcon.setOnTouchListener(new CreateConclusionTaskFieldIconKeyboardHider(this));
        // Keeps the soft keyboard hidden when the window opens, instead of raising it for the
        // first focusable field.
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Reads the user-info reply as a JSON object. When the data is not valid JSON, the error is
     * printed and the method returns with nothing changed. Each key is read only if present, so a
     * reply without fullName still sets the assigner id but leaves the label as it was.
     */
    private void handleUserInfoResponse(ServiceResult result) {
        JSONObject response = null;
        try {
            response = new JSONObject(result.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops here when the reply data could not be parsed into a JSON object.
        if (response == null) {
            return;
        }

        try {
            // The same userId fills both the static assignerId used by validation and submit and
            // the instance copy.
            if (response.has("userId")) {
                assignerId = response.getString("userId");
                assignerUserId = response.getString("userId");
            }

            if (response.has("fullName")) {
                assignerText.setText(response.getString("fullName"));
                assignerName = response.getString("fullName");
            }

            response.has("adOrgId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Loads a mission into the form. Content and target are forced to "N/A" because their inputs
     * are hidden but validateForm still requires them to be non-empty. A disabled mission, as
     * built in mode "7", puts its category (the done date) into the end-date label and disables
     * the end-date icon.
     */
    private void showMission(Mission mission) {
        currentMission = mission;
        taskNameEdit.setText(currentMission.getCode());
        taskContentEdit.setText("N/A");
        taskTargetEdit.setText("N/A");
        if (!currentMission.isEnabled()) {
            endDateText.setText(currentMission.getCategory());
            chooseEndDateIcon.setEnabled(false);
        }
    }

    /**
     * Starts both startup loads under one progress dialog, with this activity as its cancel
     * listener. The dialog is dismissed by whichever load settles second, based on
     * organizationsLoaded and fieldsLoaded.
     */
    private void loadInitialData() {
        DialogUtils.showProgress(getString(R.string.TEXT_LOADING), this, this);
        listCountText.requestFocus();
        loadOrganizations();
        loadFields();
    }



    /*************************/
    private void addMissionToList(Mission mission) {
        // Stages a mission and shows the create button and its parent, which the layout may start
        // hidden. refreshMissionCount then updates the adapter, the count label and the toggle
        // icon.
        missionList.add(mission);
        createTaskButton.setVisibility(View.VISIBLE);
        ((View) createTaskButton.getParent()).setVisibility(View.VISIBLE);
        refreshMissionCount();
    }

    /**
     * Creates the empty filter lists, binds the views, writes the default labels and builds the
     * staged-mission list and its adapter. It reads missionTitle and documentArgs, so onCreate
     * must parse the extras before calling it. Both panels start expanded.
     */
    private void initViews() {
        assignedUnits = new ArrayList<>();
        performUnitFilter = new ArrayList();
        departFilter = new ArrayList();
        frequencyFilter = new ArrayList();
        assignerFilter = new ArrayList();
        fieldFilter = new ArrayList();
        unitFilter = new ArrayList();
        personFilter = new ArrayList();
        coordinationFilter = new ArrayList();
        managerIds = new ArrayList<>();

        rootLayout = findViewById(R.id.rl_createlayout);
        fileAttachLayout = findViewById(R.id.ll_fileattach_folowdoc);
        missionHeaderLayout = findViewById(R.id.ll_header_addmission);
        taskDetailText = findViewById(R.id.tv_list_conclusion);
        listCountText = findViewById(R.id.tv_file_finh_fem_conclusion);
        departText = findViewById(R.id.tvDepart);
        assignerText = findViewById(R.id.tvAssigner);
        taskFieldText = findViewById(R.id.tvTaskField);
        taskFieldText.setText(getResources().getString(R.string.text_title_input_feild));
        findViewById(R.id.title_create_task_field).setVisibility(View.GONE);
        findViewById(R.id.title_create_task_field).setVisibility(View.GONE);
        frequencyText = findViewById(R.id.tvFrequency);
        originText = findViewById(R.id.tvOrigin);
        managerText = findViewById(R.id.tvManager);
        backButton = findViewById(R.id.ic_back);
        assignerIcon = findViewById(R.id.imvAssigner);
        departIcon = findViewById(R.id.imvDepart);
        frequencyIcon = findViewById(R.id.imvFrequency);
        taskFieldIcon = findViewById(R.id.imvTaskField);
        listConclusionIcon = findViewById(R.id.imgLeft_list_conclusion);
        conclusionToggleIcon = findViewById(R.id.imgLeft_file_finh_fem_conclusion);
        createTaskButton = findViewById(R.id.img_create_task);

        managerIcon = findViewById(R.id.imgManager);

        titleDepartText = findViewById(R.id.title_create_task_depart);
        titleAssignerText = findViewById(R.id.title_create_task_assigner);
        titleFieldText = findViewById(R.id.title_create_task_field);
        titleFrequencyText = findViewById(R.id.title_create_task_frequency);

        // Title labels are rendered from HTML string resources so markup inside them shows as
        // formatting.
        titleDepartText.setText(Html.fromHtml(getResources().getString(R.string.create_task_depart_html)));
        titleAssignerText.setText(Html.fromHtml(getResources().getString(R.string.create_task_assigner_html)));
        titleFieldText.setText(Html.fromHtml(getResources().getString(R.string.create_task_field_html)));
        titleFrequencyText.setText(Html.fromHtml(getResources().getString(R.string.create_task_frequency_html)));

        createTaskButton.setOnLongClickListener(new CreateConclusionLongClickListener(this));

        addMissionLayout = findViewById(R.id.ll_add_mission);
        listMissionLayout = findViewById(R.id.ll_list_new_mission);
        scrollView = findViewById(R.id.scrollView);
        // A fresh missionList is created here. The adapter wraps this list, so
        // refreshMissionCount's notifyDataSetChanged reflects every add and remove.
        missionList = new ArrayList();
        if(attachAdapter==null)
            attachAdapter = new MissionItemListAdapter(missionList, this, this, false);
        attachListView = findViewById(R.id.lv_file_attach);
        attachListView.setAdapter(attachAdapter);

        addMissionLayout.setOnExpandStateListener(new ExpandIconListener(this));
        listMissionLayout.setOnExpandStateListener(new ExpandIconWithListListener(this));
        // The count label starts at zero; refreshMissionCount rewrites it in the same "label (n)"
        // form.
        listCountText.setText(getString(R.string.list_conclusion) + " (0) ");

        taskDetailText.setText(getString(R.string.taskdetail));
        // Mặc định tuần
        frequencyText.setText(getString(R.string.task_menu_report_week));
        originText.setText(missionTitle);
        addMissionLayout.show();
        listMissionLayout.show();


        // initCoordinationViews must run first because bindPanelListeners attaches listeners to
        // the views it finds.
        initCoordinationViews();
        bindPanelListeners();
        fileAttachButton =  findViewById(R.id.img_file_attach);

        // The attach button is shown only when the screen was opened from a document; otherwise
        // both it and its parent are hidden and no click listener is set.
        if (documentArgs != null) {
            fileAttachButton.setVisibility(View.VISIBLE);
            ((View) fileAttachButton.getParent()).setVisibility(View.VISIBLE);
            fileAttachButton.setOnClickListener(this);
        } else {
            fileAttachButton.setVisibility(View.GONE);
            ((View) fileAttachButton.getParent()).setVisibility(View.GONE);
        }
    }

    /**
     * Every listener set here is this activity, so taps on these views go to the id switch in
     * onClick.
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        assignerIcon.setOnClickListener(this);
        assignerText.setOnClickListener(this);
        departIcon.setOnClickListener(this);
        departText.setOnClickListener(this);
        frequencyIcon.setOnClickListener(this);
        frequencyText.setOnClickListener(this);
        taskFieldIcon.setOnClickListener(this);
        taskFieldText.setOnClickListener(this);
        conclusionToggleIcon.setOnClickListener(this);
        listConclusionIcon.setOnClickListener(this);
        createTaskButton.setOnClickListener(this);
        managerIcon.setOnClickListener(this);
    }


    /*******************************************************************************
     * Server requests
     ******************************************************************************/
    private void submitMissions() {
        // Posts all drafts in missionDrafts. It does nothing when validateAssigner fails, which
        // also shows the prompt. An earlier add request is cancelled first. When offline, an error
        // is shown, the progress is dismissed and nothing is sent. The reply returns to
        // onItemChanged with request code 3.
        if (validateAssigner()) {
            if (addMissionRequest != null)
                addMissionRequest.setCancelled(true);
            // Offline check: the error dialog replaces the request, and dismissProgress clears any
            // progress left over from the startup loads.
            if (!AppUtils2.isNetworkAvailable(this)) {
                DialogUtils.showError(-1, "", this);
                DialogUtils.dismissProgress();
                return;
            }

            addMissionRequest = new ServerRequest();
            addMissionRequest.setRequestCode(3);
            FieldListRequest serviceParams = new FieldListRequest();
            // Submit parameters come from the current state: the mode, department, subject,
            // drafts, frequency as text (monthly gives "3"), assigner, field, the mission type id
            // as text (-1 when none was passed) and the manager id.
            Map params = serviceParams.buildMissionAddWithPerformParams(assignMode, "", "1", "", "1",
                    departId, missionSubject, missionDrafts, String.valueOf(frequencyType), assignerId, "0", selectedFieldId, "2",
                    String.valueOf(missionTypeId), managerId);
            showProgressDialog(getResources().getString(R.string.TEXT_LOADING));
            addMissionRequest.executeRequest(this, params, "Meeting.addMission", this);
        }
    }

    /**
     * Requests the user's organizations with request code 1. When offline, this side is marked
     * done and the progress is dismissed only if the field load has already settled, so the dialog
     * closes once both sides are finished.
     */
    private void loadOrganizations() {
        organizationsLoaded = false;

        // An earlier organization request is cancelled before a new one replaces it.
        if (organizationRequest != null) {
            organizationRequest.setCancelled(true);
            organizationsLoaded = true;
        }

        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showError(-1, "", this);
            organizationsLoaded = true;

            if (fieldsLoaded)
                DialogUtils.dismissProgress();
            return;
        }

        organizationRequest = new ServerRequest();
        organizationRequest.setRequestCode(1);
        organizationRequest.executeRequest(this, null, "Meeting.getListOrganizationByUser", this);
    }

    /**
     * Requests the field list with request code 2, in the app's chosen language. The offline
     * branch mirrors loadOrganizations: it marks this side done and dismisses progress only when
     * organizations have already settled.
     */
    private void loadFields() {
        fieldsLoaded = false;

        if (fieldRequest != null) {
            fieldsLoaded = true;
            fieldRequest.setCancelled(true);
        }

        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showError(-1, "", this);
            fieldsLoaded = true;

            if (organizationsLoaded)
                DialogUtils.dismissProgress();
            return;
        }

        fieldRequest = new ServerRequest();
        fieldRequest.setRequestCode(FIELD_REQUEST_CODE);
        String fieldStatus = "1";
        String languageKey = "";
        // The language key is "en" when the English preference is set and "vi" otherwise, with
        // false as the default when the preference is missing.
        if (AppUtils2.getBooleanPref(this, this.getResources().getString(R.string.english_text), false)) languageKey = "en";
        else languageKey = "vi";

        FieldListRequest serviceParams = new FieldListRequest();
        Map params = serviceParams.buildFieldParams("0", languageKey, fieldStatus);
        fieldRequest.executeRequest(this, params, "Meeting.getListField", this);
    }

    /**
     * Turns the organization array into groups of AssignTaskInfo rows, one group per organization
     * code, in order of first appearance. Each row maps sysOrganizationId to code, pathName to
     * name, employeeId to status, displayName to date and position to note. A missing key or the
     * NULL_VALUE text becomes "". Null or empty input returns null, not an empty list. Example:
     * codes A, B, A give [[A1, A2], [B1]].
     */
    public List parseOrganizations(JSONArray response) throws JSONException {
        if (response == null || response.length() == 0)
            return null;
        List groups = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);

            AssignTaskInfo task = new AssignTaskInfo();
            task.setCode(obj.has("sysOrganizationId") && !obj.getString("sysOrganizationId").equals(AppConstants2.NULL_VALUE)
                    ? obj.getString("sysOrganizationId")
                    : "");
            task.setName(obj.has("pathName") && !obj.getString("pathName").equals(AppConstants2.NULL_VALUE)
                    ? obj.getString("pathName")
                    : "");
            task.setStatus(obj.has("employeeId") && !obj.getString("employeeId").equals(AppConstants2.NULL_VALUE)
                    ? obj.getString("employeeId")
                    : "");
            task.setDate(obj.has("displayName") && !obj.getString("displayName").equals(AppConstants2.NULL_VALUE)
                    ? obj.getString("displayName")
                    : "");
            task.setNote(obj.has("position") && !obj.getString("position").equals(AppConstants2.NULL_VALUE)
                    ? obj.getString("position")
                    : "");
            // Row 0 always opens the first group. Every later row scans the existing groups,
            // comparing its code with each group's first element.
            if (i != 0) {
                boolean addNew = false;
                // addNew is reset on each miss and set only just before the break, so it ends true
                // exactly when a matching group received the row.
                for (int j = 0; j < groups.size(); j++) {
                    if (((AssignTaskInfo) ((List) groups.get(j)).get(0)).getCode().equals(task.getCode())) {
                        ((List) groups.get(j)).add(task);
                        addNew = true;
                        break;
                    } else {
                        addNew = false;
                    }


                }
                if (addNew) {
                    continue;
                } else {
                    List taskList = new ArrayList();
                    taskList.add(task);
                    groups.add(taskList);
                }
            } else {
                List taskList = new ArrayList();
                taskList.add(task);
                groups.add(taskList);
            }
        }
        return groups;
    }

    /**
     * Maps each entry's fieldId and fieldName into a ConclusionType, using "" for a missing key or
     * NULL_VALUE. As a side effect, it writes the label of any entry whose id equals
     * selectedFieldId. Null or empty input returns null.
     */
    public List parseFields(JSONArray response) throws JSONException {
        if (response == null || response.length() == 0)
            return null;

        List fields = new ArrayList<>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject obj = response.getJSONObject(i);
            ConclusionType field = new ConclusionType();
            field.setId(obj.has("fieldId") && !obj.getString("fieldId").equals(AppConstants2.NULL_VALUE)
                    ? obj.getString("fieldId")
                    : "");
            field.setName(obj.has("fieldName") && !obj.getString("fieldName").equals(AppConstants2.NULL_VALUE)
                    ? obj.getString("fieldName")
                    : "");
            fields.add(field);

            if (field.getId().equals(selectedFieldId)) {
                taskFieldText.setText(field.getName());
            }
        }

        return fields;
    }

    /*******************************************************************************
     * View Handle functions
     ******************************************************************************/
    private void showFrequencyPopup() {
        // The popup is created once and refilled on every open. Exactly one of the four items gets
        // the check icon, the one whose code equals frequencyType.
        if (frequencyPopup == null) {
            frequencyPopup = new OptionPopup(this, 1, true);
        }

        frequencyPopup.clearItems();

        OptionItem dayItem = null;
        OptionItem weekItem = null;
        OptionItem monthItem = null;
        OptionItem quarterItem = null;

        if (frequencyType == dayFrequency) {
            dayItem = new OptionItem(dayFrequency, getString(R.string.task_menu_report_day),
                    getResources().getDrawable(R.drawable.ic_check));
        } else {
            dayItem = new OptionItem(dayFrequency, getString(R.string.task_menu_report_day),
                    getResources().getDrawable(R.drawable.ic_uncheck));
        }

        if (frequencyType == weekFrequency) {
            weekItem = new OptionItem(weekFrequency, getString(R.string.task_menu_report_week),
                    getResources().getDrawable(R.drawable.ic_check));
        } else {
            weekItem = new OptionItem(weekFrequency, getString(R.string.task_menu_report_week),
                    getResources().getDrawable(R.drawable.ic_uncheck));
        }

        if (frequencyType == monthFrequency) {
            monthItem = new OptionItem(monthFrequency, getString(R.string.task_menu_report_month),
                    getResources().getDrawable(R.drawable.ic_check));
        } else {
            monthItem = new OptionItem(monthFrequency, getString(R.string.task_menu_report_month),
                    getResources().getDrawable(R.drawable.ic_uncheck));
        }

        if (frequencyType == quarterFrequency) {
            quarterItem = new OptionItem(quarterFrequency, getString(R.string.task_menu_report_3month),
                    getResources().getDrawable(R.drawable.ic_check));
        } else {
            quarterItem = new OptionItem(quarterFrequency, getString(R.string.task_menu_report_3month),
                    getResources().getDrawable(R.drawable.ic_uncheck));
        }

        frequencyPopup.addItem(dayItem, true);
        frequencyPopup.addItem(weekItem, true);
        frequencyPopup.addItem(monthItem, true);

        // Like the other popup builders, the second argument is true for every item except the
        // last.
        frequencyPopup.addItem(quarterItem, false);

        frequencyPopup.setOnItemSelectedListener(new ReportPeriodSelectListener(this));
    }

    /**
     * Fills the assigner popup with the people of the selected department. It finds the group
     * whose trimmed code equals departId and copies its rows. When no group matches, it returns
     * before the popup is created or cleared.
     */
    final void showAssignerPopup() {
        List<AssignTaskInfo> lstOrgs = new ArrayList<>();

        for (int i = 0; i < orgGroups.size(); i++) {
            String orgId = ((AssignTaskInfo) ((List) orgGroups.get(i)).get(0)).getCode().trim();

            if (departId.equals(orgId)) {
                lstOrgs.addAll((List) orgGroups.get(i));
                break;
            }
        }

        if (lstOrgs == null || lstOrgs.size() <= 0)
            return;

        if (assignerPopup == null) {
            assignerPopup = new OptionPopup(CreateConclusionActivity.this, 1, true);
        }
        assignerPopup.clearItems();

        for (int i = 0; i < lstOrgs.size(); i++) {
            AssignTaskInfo task = (AssignTaskInfo) lstOrgs.get(i);
            // In these rows, status holds the employee id, date the display name and note the
            // position, as set by parseOrganizations. The local assignerName hides the field of
            // the same name.
            String orgId = task.getStatus();
            String assignerTitle = task.getDate();
            String assignerName = task.getNote();

            OptionItem item = null;
            // An employee id that is not numeric leaves the item id at -1 after printing the parse
            // error.
            int orgIdValue = -1;
            try {
                orgIdValue = Integer.valueOf(orgId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The checked row is the one whose employee id equals the static assignerId.
            if (assignerId.equals(orgId)) {
                item = new OptionItem(orgIdValue, assignerTitle, assignerName, getResources().getDrawable(R.drawable.ic_check));
            } else {
                item = new OptionItem(orgIdValue, assignerTitle, assignerName, getResources().getDrawable(R.drawable.ic_uncheck));
            }

            if (i < lstOrgs.size() - 1) {
                assignerPopup.addDetailItem(item, true);
            } else {
                assignerPopup.addDetailItem(item, false);
            }
        }

        // The selection listener receives the same row list, so an item can be mapped back to its
        // row.
        assignerPopup.setOnItemSelectedListener(new ListSelectListener(this, lstOrgs));
    }


    /**
     * Builds one popup item per organization group, taking the code and path name from the group's
     * first row. The item whose code equals departId is checked, and a non-numeric code gives item
     * id -1. With no groups loaded, it returns without creating the popup.
     */
    private void showDepartPopup() {
        if (orgGroups == null || orgGroups.size() <= 0)
            return;

        if (departPopup == null) {
            departPopup = new OptionPopup(this, 1, true);
        }

        departPopup.clearItems();

        for (int i = 0; i < orgGroups.size(); i++) {
            AssignTaskInfo task = (AssignTaskInfo) ((List) orgGroups.get(i)).get(0);
            String orgId = task.getCode().trim();
            String orgTitle = task.getName();

            OptionItem item = null;
            int orgIdValue = -1;
            try {
                orgIdValue = Integer.valueOf(orgId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (departId.equals(orgId)) {
                item = new OptionItem(orgIdValue, orgTitle, getResources().getDrawable(R.drawable.ic_check));
            } else {
                item = new OptionItem(orgIdValue, orgTitle, getResources().getDrawable(R.drawable.ic_uncheck));
            }

            if (i < orgGroups.size() - 1) {
                departPopup.addItem(item, true);
            } else {
                departPopup.addItem(item, false);
            }
        }

        departPopup.setOnItemSelectedListener(new OrgSelectListener(this));
    }

    /**
     * Builds one popup item per loaded field, checking the one whose trimmed id equals
     * selectedFieldId. It returns early when no fields have been loaded.
     */
    private void showTaskFieldPopup() {
        if (fieldList == null || fieldList.size() <= 0)
            return;

        if (taskFieldPopup == null) {
            taskFieldPopup = new OptionPopup(this, 1, true);
        }

        taskFieldPopup.clearItems();

        for (int i = 0; i < fieldList.size(); i++) {
            ConclusionType field = (ConclusionType) fieldList.get(i);
            String fieldId = field.getId().trim();
            String fieldTitle = field.getName().trim();

            OptionItem item = null;
            int fieldIdValue = -1;
            try {
                fieldIdValue = Integer.valueOf(fieldId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (selectedFieldId.equals(fieldId)) {
                item = new OptionItem(fieldIdValue, fieldTitle, getResources().getDrawable(R.drawable.ic_check));
            } else {
                item = new OptionItem(fieldIdValue, fieldTitle, getResources().getDrawable(R.drawable.ic_uncheck));
            }

            if (i < fieldList.size() - 1) {
                taskFieldPopup.addItem(item, true);
            } else {
                taskFieldPopup.addItem(item, false);
            }
        }

        taskFieldPopup.setOnItemSelectedListener(new ItemSelectListener(this));

    }

    /*******************************************************************************
     * Application Logic Handle Methods
     ******************************************************************************/
    private void redirectToLogin() {
        // Opens the login screen in a new, cleared task and finishes this activity. The static
        // loginScreenActive flag makes later calls return at once, so two replies that both get
        // 801 or 802 start login only once.
        if (LoginActivity2.loginScreenActive) {
            return;
        }
        LoginActivity2.loginScreenActive = true;
        Intent intent = new Intent(this, LoginActivity2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
        startActivity(intent);
        finish();
    }

    /**
     * Asks the server for the current user's info with request code 10 and a "data" parameter set
     * to an empty string. The progress dialog here has no cancel listener. The reply fills in the
     * assigner in handleUserInfoResponse.
     */
    private void loadUserInfo() {
        DialogUtils.showProgress(getString(R.string.EXECUTING), this, null);
        ServerRequest userInfoRequest = null;
        Map params = new HashMap<>();
        params.put("data", "");
        userInfoRequest = new ServerRequest();
        userInfoRequest.setRequestCode(USER_INFO_REQUEST_CODE);
        userInfoRequest.executeRequest(this, params, "staffAction.getUserInfor", this);
    }

    /*******************************************************************************
     * group Task view handle functions
     ******************************************************************************/

    private void initCoordinationViews() {
        // Binds the mission-entry panel: the perform and coordination lists with their adapters,
        // the text fields and the date labels. Content and target inputs are hidden and pre-filled
        // with "N/A" so validateForm accepts them. The start date defaults to today and the end
        // date to today plus seven days.
        addItemLayout = findViewById(R.id.ll_item_add);
        performStateIcon = findViewById(R.id.img_state_unnit_perform);
        coordinationStateIcon = findViewById(R.id.img_state_unit_coordination);

        coordinationLayout = findViewById(R.id.ll_unit_coordination);
        coordinationLayout.setOnExpandStateListener(new ExpandIconWithCountListener(this));
        performLayout = findViewById(R.id.ll_unit_perform);
        performLayout.setOnExpandStateListener(new ExpandIconWithItemsListener(this));

        //bind listview with adapter
        coordinationUnits = new ArrayList();
        // Each adapter gets the same list object the activity keeps, plus its expandable layout.
        coordinationAdapter = new UnitCoordinationAdapter(coordinationUnits, this, coordinationLayout);
        coordinationListView =  findViewById(R.id.lv_don_vi_phoi_hop);
        coordinationListView.setAdapter(coordinationAdapter);

        performUnits = new ArrayList();
        performAdapter = new UnitPerformAdapter(performUnits, this, performLayout, false);
        performListView =  findViewById(R.id.lv_don_vi_thuc_hien);
        performListView.setAdapter(performAdapter);

        taskNameEdit = findViewById(R.id.edTaskName);
        taskContentEdit = findViewById(R.id.edTaskContent);
        taskTargetEdit = findViewById(R.id.edTaskTarget);
        findViewById(R.id.tvTaskTarget).setVisibility(View.GONE);
        taskContentEdit.setText("N/A");
        taskTargetEdit.setText("N/A");
        taskContentEdit.setVisibility(View.GONE);
        taskTargetEdit.setVisibility(View.GONE);
        startDateText =  findViewById(R.id.tvStartDate);
        endDateText = findViewById(R.id.tvEndDate);
        cancelText =  findViewById(R.id.tv_cancel);
        addText =  findViewById(R.id.tv_add);
        cancelImage = findViewById(R.id.imgCancel);
        chooseStartDateIcon = findViewById(R.id.imvChooseStartDate);
        chooseEndDateIcon =  findViewById(R.id.imvChooseEndDate);

        performButton =  findViewById(R.id.img_don_vi_thuc_hien);
        coordinationButton =  findViewById(R.id.img_don_vi_phoi_hop);
        addLayout =  findViewById(R.id.ll_add);
        cancelLayout =  findViewById(R.id.ll_cancel);

        startDateText.setText(DateUtils.getCurrentDate());
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // Calendar.add rolls over month and year ends. MONTH is zero-based, hence the +1, and the
        // resulting d/M/yyyy text has no zero padding, matching the format dispatch writes.
        cal.add(Calendar.DATE, 7);
        String endDate = String.valueOf(cal.get(Calendar.DATE)) + "/" + String.valueOf(cal.get(Calendar.MONTH) + 1)
                + "/" + String.valueOf(cal.get(Calendar.YEAR));
        endDateText.setText(endDate);
        taskNameHint =findViewById(R.id.tvTaskName);
        // The hint text takes the character limit as a format argument: 500 for the name, 2000 for
        // content and target.
        taskNameHint.setText(Html.fromHtml(getResources().getString(R.string.create_task_content_html_MB,"500")));
        TaskNameWatcher tkNameWatcher = new TaskNameWatcher(this);
        taskNameEdit.addTextChangedListener(tkNameWatcher);
        taskContentHint =  findViewById(R.id.tvTaskContent);
        taskContentHint.setText(Html.fromHtml(getResources().getString(R.string.create_task_content_html,"2000")));
        TaskContentWatcher tkContentWatcher = new TaskContentWatcher(this);
        taskContentEdit.addTextChangedListener(tkContentWatcher);
        taskTargetHint =  findViewById(R.id.tvTaskTarget);
        taskTargetHint.setText(Html.fromHtml(getResources().getString(R.string.create_task_target_html,"2000")));
        TaskTargetWatcher targetWatcher = new TaskTargetWatcher(this);
        taskTargetEdit.addTextChangedListener(targetWatcher);

        titleStartDateText =  findViewById(R.id.title_create_task_startdate);
        titleStartDateText.setText(Html.fromHtml(getResources().getString(R.string.create_task_startdate_html)));

        titleEndDateText =  findViewById(R.id.title_create_task_enddate);
        titleEndDateText.setText(Html.fromHtml(getResources().getString(R.string.create_task_enddate_html)));

        departHintText =  findViewById(R.id.tv_don_vi_thuc_hien);
        departHintText.setText(Html.fromHtml(getResources().getString(R.string.task_create_selectdepart_html)));
    }

    /**
     * The panel's buttons and labels all report to onClick. Touching the add-item area hides the
     * keyboard.
     */
    private void bindPanelListeners() {
        cancelImage.setOnClickListener(this);
        startDateText.setOnClickListener(this);
        endDateText.setOnClickListener(this);
        chooseStartDateIcon.setOnClickListener(this);
        chooseEndDateIcon.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        addText.setOnClickListener(this);
        performButton.setOnClickListener(this);
        coordinationButton.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        addLayout.setOnClickListener(this);

        addItemLayout.setOnTouchListener(new CreateConclusionKeyboardHider(this));
    }

    /**
     * Checks the form in order (name, content, target, start, end, date order, perform units,
     * overlap) and stops at the first failure, focusing the field when there is one. A message
     * dialog is shown only while missionList is empty, so once missions are staged a failure
     * returns false without a message.
     */
    private boolean validateForm() {
        String name = taskNameEdit.getText().toString().trim();
        String content = taskContentEdit.getText().toString().trim();
        String target = taskTargetEdit.getText().toString().trim();
        String startDate = startDateText.getText().toString().trim();
        String endDate = endDateText.getText().toString().trim();

        if (AppUtils2.equalsIgnoreCaseText(name, "")) {
            if(missionList == null||missionList.size()==0)
            DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_missionName),
                    getResources().getString(R.string.re_enter));

            taskNameEdit.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(content, "")) {
            if(missionList == null||missionList.size()==0)
            DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_missionContent),
                    getResources().getString(R.string.re_enter));

            taskContentEdit.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(target, "")) {
            if(missionList == null||missionList.size()==0)
            DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_missionTarget),
                    getResources().getString(R.string.re_enter));

            taskTargetEdit.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(startDate, "")) {
            if(missionList == null||missionList.size()==0)
            DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_missionStart),
                    getResources().getString(R.string.re_enter));

            startDateText.requestFocus();
            return false;
        }

        if (AppUtils2.equalsIgnoreCaseText(endDate, "")) {
            if(missionList == null||missionList.size()==0)
            DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_missionEnd),
                    getResources().getString(R.string.re_enter));

            endDateText.requestFocus();
            return false;
        }

        // A start date strictly later than the end date is rejected; equal dates pass.
        if (!AppUtils2.equalsIgnoreCaseText(startDate, "") && !AppUtils2.equalsIgnoreCaseText(endDate, "")) {
            Date parseStartDate = DateUtils.parseDateOrYear(startDate);
            Date parseEndDate = DateUtils.parseDateOrYear(endDate);
            if (parseStartDate.after(parseEndDate)) {
                if(missionList == null||missionList.size()==0)
                DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_before),
                        getResources().getString(R.string.re_enter));

                return false;
            }
        }

        // At least one perform unit is required; this message offers a reselect button instead of
        // re-enter.
        if (performUnits == null || performUnits.size() <= 0) {
            if(missionList == null||missionList.size()==0)
            DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_perform),
                    getResources().getString(R.string.btn_close_reselect));

            return false;
        }

        // When either unit list is empty no overlap is possible, so the form is accepted here.
        if (ListUtils.isEmpty(performUnits) || ListUtils.isEmpty(coordinationUnits))
            return true;
        // A unit may not be both performer and coordinator. Every pair of ids is compared with
        // equals, so m perform and n coordination units cost m times n checks.
        for (int i = 0; i < performUnits.size(); i++) {
            for (int j = 0; j < coordinationUnits.size(); j++) {
                if (((OrgUnit) performUnits.get(i)).getId().equals(((OrgUnit) coordinationUnits.get(j)).getId())) {
                    if(missionList == null||missionList.size()==0)
                    DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_depart),
                            getResources().getString(R.string.re_enter));

                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Clears the form for the next mission. The end date is left empty rather than set to today
     * plus seven, so the next mission needs an end date before validateForm accepts it. The unit
     * lists are cleared in place and both adapters are notified.
     */
    private void resetForm() {
        taskNameEdit.setText("");
        taskContentEdit.setText("N/A");
        taskTargetEdit.setText("N/A");
        endDateText.setText("");
        startDateText.setText(DateUtils.getCurrentDate());
        coordinationUnits.clear();
        performUnits.clear();
        performAdapter.notifyDataSetChanged();
        coordinationAdapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the staged list and writes the count as "label (n)". The toggle icon shows the
     * minus image when missions are staged and the plus image when none are.
     */
    public void refreshMissionCount() {
        attachAdapter.notifyDataSetChanged();
        listCountText.setText(getString(R.string.list_conclusion) + " (" + missionList.size() + ") ");
        if(!ListUtils.isEmpty(missionList)){
            conclusionToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
        }
        else{
            conclusionToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
    }

    @Override
    public void onItemAdded(Mission mission) {

    }

    /**
     * Removes the staged mission at the given position; the index must be within missionList or
     * remove throws IndexOutOfBoundsException.
     */
    @Override
    public void onIndexSelected(int index) {
        missionList.remove(index);
        refreshMissionCount();
    }

    /**
     * Central handler for every server reply, chosen by request code. It first dismisses the
     * submit progress dialog, if any. The startup progress is separate and is closed by the load
     * handlers.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {

        if(progressDialog!=null)progressDialog.dismiss();
        progressDialog = null;

        switch (requestCode) {
            case 1:
                handleOrganizationResponse(result);
                break;
            case FIELD_REQUEST_CODE:
                handleFieldResponse(result);
                break;
            case 3:
                int status = result.getCode();
                switch (status) {
                    // Codes 801 and 802 send the user to the login screen for each request type.
                    case 801:
                    case 802:
                        redirectToLogin();
                        finish();
                        break;
                    case 200:
                        // A submit succeeds only when the reply data is exactly "1"; then
                        // RESULT_OK is returned with the original intent and the screen closes.
                        if (result.getData().equals("1")) {
                            Toast.makeText(this, getResources().getString(R.string.create_mission_success), Toast.LENGTH_LONG).show();
                            setResult(RESULT_OK, getIntent());
                            finish();
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.create_mission_unsuccess), Toast.LENGTH_LONG).show();
                        }
                        break;
                    default:
                        // The server message is shown when it is non-empty and the code is not
                        // 803, 804 or 805; otherwise a generic error with code 404 is shown.
                        if (result.getMessage() != null && result.getMessage().length() > 0
                                && result.getCode() != 803 && result.getCode() != 804
                                && result.getCode() != 805) {
                            DialogUtils.showError(-100, result.getMessage(), this);
                        } else {
                            DialogUtils.showError(404, "", this);
                        }
                }
                break;
            case USER_INFO_REQUEST_CODE:
                handleUserInfoResponse(result);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the organization reply. When the data is not a JSON array, the response stays null,
     * parseOrganizations returns null and nothing is filled. After a successful parse it picks a
     * default department, applies the mode "7" override, builds both popups and shows an empty
     * mission. The loaded flag is set at the end on every path.
     */
    private void handleOrganizationResponse(ServiceResult result) {
        JSONArray response = null;
        try {
            response = new JSONArray(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int status = result.getCode();
        switch (status) {
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;
            case 200:
                try {
                    List parsedGroups = parseOrganizations(response);
                    if (parsedGroups != null && parsedGroups.size() > 0) {
                        // Parsed groups are appended to orgGroups, so the groups from each
                        // successful load accumulate.
                        orgGroups.addAll(parsedGroups);

                        boolean assignerHasSelected = false;
                        // The default department comes from the first entry of the recent list
                        // when its name matches a group code, and otherwise from the first group.
                        if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
                            for (int i = 0; i < parsedGroups.size(); i++) {
                                AssignTaskInfo task = (AssignTaskInfo) ((List) parsedGroups.get(i)).get(0);
                                if (task.getCode().equals(((CodeName) GlobalInfo.recentList.get(0)).getName())) {
                                    departId = task.getCode();
                                    String orgName = task.getName();
                                    departText.setText(orgName);
                                    assignerHasSelected = true;
                                    break;
                                }
                            }
                            if (!assignerHasSelected) {
                                AssignTaskInfo task = (AssignTaskInfo) ((List) parsedGroups.get(0)).get(0);
                                departId = task.getCode();
                                String orgName = task.getName();
                                departText.setText(orgName);
                            }
                        } else if (GlobalInfo.attachmentList != null && GlobalInfo.attachmentList.size() > 0) {
                            for (int i = 0; i < parsedGroups.size(); i++) {
                                AssignTaskInfo task = (AssignTaskInfo) ((List) parsedGroups.get(i)).get(0);

                                if (task.getCode().equals(((CodeName) GlobalInfo.attachmentList.get(0)).getName())) {
                                    departId = task.getCode();
                                    String orgName = task.getName();
                                    departText.setText(orgName);
                                    assignerId = task.getStatus();
                                    assignerText.setText(task.getDate());
                                    assignerHasSelected = true;
                                    break;
                                }
                            }
                            if (!assignerHasSelected) {
                                AssignTaskInfo task = (AssignTaskInfo) ((List) parsedGroups.get(0)).get(0);
                                departId = task.getCode();
                                String orgName = task.getName();
                                departText.setText(orgName);
                            }
                        } else {
                            {
                                AssignTaskInfo task = (AssignTaskInfo) ((List) parsedGroups.get(0)).get(0);
                                departId = task.getCode();
                                String orgName = task.getName();
                                departText.setText(orgName);
                            }
                        }
                        showDepartPopup();

                        // In mode "7" the organization passed in the intent overrides the default
                        // chosen above, which is why the assigner popup is built after this step.
                        if (AppUtils2.equalsIgnoreCaseText(assignMode, "7") && curOrgId.length() > 0) {
                            departText.setText(curOrgName);
                            departId = curOrgId;
                        }

                        showAssignerPopup();

                        // The initial mission is empty. In mode "7" it carries the done date as
                        // its category and is disabled, so showMission locks the end date.
                        Mission mission = new Mission();
                        if (AppUtils2.equalsIgnoreCaseText(assignMode, "7")) {
                            mission.setCategory(doneDate);
                            mission.setEnabled(false);
                        }
                        showMission(mission);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (result.getMessage() != null && result.getMessage().length() > 0
                        && result.getCode() != 803 && result.getCode() != 804
                        && result.getCode() != 805) {
                    DialogUtils.showError(-100, result.getMessage(), this);
                } else {
                    DialogUtils.showError(404, "", this);
                }
                break;
        }

        // This side is now settled. When the field load has settled too, the shared progress
        // dialog is dismissed.
        organizationsLoaded = true;

        if (fieldsLoaded)
            DialogUtils.dismissProgress();
    }

    /**
     * Handles the field reply the same way as the organization reply. Parsed fields are appended
     * to fieldList and the popup is rebuilt. Invalid JSON leaves the list unchanged, and the
     * loaded flag is set on every path.
     */
    private void handleFieldResponse(ServiceResult result) {
        JSONArray response = null;
        try {
            response = new JSONArray(result.getData());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        int status = result.getCode();
        switch (status) {
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;
            case 200:
                try {
                    List parsedFields = parseFields(response);
                    if (parsedFields != null && parsedFields.size() > 0) {
                        fieldList.addAll(parsedFields);
                        showTaskFieldPopup();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                if (result.getMessage() != null && result.getMessage().length() > 0
                        && result.getCode() != 803 && result.getCode() != 804
                        && result.getCode() != 805) {
                    DialogUtils.showError(-100, result.getMessage(), this);
                } else {
                    DialogUtils.showError(404, "", this);
                }
                break;
        }

        fieldsLoaded = true;

        if (organizationsLoaded)
            DialogUtils.dismissProgress();
    }

    /**
     * The exit animation mirrors the slide used when onCreate opened the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    /**
     * Receives results from the date picker. For this dialog type the object is a Date, and the
     * picker's current key says which label it belongs to. A start pick also sets the end to seven
     * days later, overwriting any end chosen earlier. Example: a start on day 25 of a 30-day month
     * gives an end on day 2 of the next month.
     */
    @Override
    public void dispatch(int dialogType, Object object) {
        if (dialogType == 158111109) {
            if (DatePickerHelper.currentKey.equals(GlobalInfo.FROM_DATE_KEY)) {
                Date selectStartDate = (Date) object;
                Calendar selectStartCal = Calendar.getInstance(Locale.getDefault());
                selectStartCal.setTime(selectStartDate);
                String startDate = String.valueOf(selectStartCal.get(Calendar.DATE)) + "/"
                        + String.valueOf(selectStartCal.get(Calendar.MONTH) + 1) + "/"
                        + String.valueOf(selectStartCal.get(Calendar.YEAR));
                selectStartCal.add(Calendar.DATE, 7);
                String endDate = String.valueOf(selectStartCal.get(Calendar.DATE)) + "/"
                        + String.valueOf(selectStartCal.get(Calendar.MONTH) + 1) + "/"
                        + String.valueOf(selectStartCal.get(Calendar.YEAR));
                endDateText.setText(endDate);
                startDateText.setText(startDate);
            }
            if (DatePickerHelper.currentKey.equals(GlobalInfo.TO_DATE_KEY)) {
                Date endDate = (Date) object;
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                cal.setTime(endDate);
                String selectendDate = String.valueOf(cal.get(Calendar.DATE)) + "/"
                        + String.valueOf(cal.get(Calendar.MONTH) + 1) + "/" + String.valueOf(cal.get(Calendar.YEAR));
                endDateText.setText(selectendDate);
            }

            // The picker is dismissed after either key is handled.
            datePicker.dismiss();
        }
    }

    /**
     * Picker results arrive here: listId 0 replaces the perform units and listId 1 the
     * coordination units. Both are replaced in place so the adapters and pickers holding these
     * lists see the new contents. Other ids are ignored.
     */
    @Override
    public void onListAdded(int listId, List tasks) {
        if (listId == 0) {
            performUnits.clear();
            performUnits.addAll(tasks);
            performAdapter.notifyDataSetChanged();
        } else if (listId == 1) {
            coordinationUnits.clear();
            coordinationUnits.addAll(tasks);
            coordinationAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onListRemoved(int listId, List taskList) {

    }

    @Override
    public void onItemRemoved(Mission item) {

    }
    /**
     * Shows a dialog that the back key can cancel but a touch outside cannot. Any exception while
     * showing it is printed and the screen carries on without a dialog.
     */
    public void showProgressDialog(String title) {
        try {
            progressDialog = ProgressDialog.show(this, "", title, true, true);
            if(progressDialog!=null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new CancelDialogListener(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /******************************************************************************************************************/

    public boolean validateAssigner() {
        // Requires a non-empty static assignerId. Otherwise it shows the assigner prompt, focuses
        // the assigner label and returns false.
        if (AppUtils2.equalsIgnoreCaseText(assignerId, "")) {
            DialogHelper.showMessage(CreateConclusionActivity.this, getString(R.string.str_validate_assigner),
                    getResources().getString(R.string.re_enter));

            assignerText.requestFocus();
            return false;
        }
        return true;
    }
    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * All click listeners of the screen land here and are dispatched by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*Back view*/
            case R.id.ic_back:
                onBackPressed();
                break;
            /*Người duyệt*/
            case R.id.imgCancel:
                // Clears the chosen manager and hides the clear icon together with its parent.
                managerId = "";
                managerName = "";
                managerText.setText("");
                cancelImage.setVisibility(View.GONE);
                ((View) cancelImage.getParent()).setVisibility(View.GONE);
                break;
            /*Manager*/
            case R.id.imgManager:
                // The stored manager id is parsed back into a Long so the picker can mark it; the
                // id list is not cleared when no manager is set.
                if (!managerId.equals("")) {
                    managerIds.clear();
                    managerIds.add(Long.parseLong(managerId));
                }
                // An open picker is reused and given the current selection instead of being built
                // again.
                if (personPicker != null && personPicker.dialog != null) {
                    personPicker.updateSelection(departFilter, assignerFilter, personFilter, managerIds, frequencyFilter);
                    break;
                }
                String groupCode = "";
                // Example: with managerFilterId "0" and missionTypeId 42, the picker gets group
                // code "42".
                if (!managerFilterId.equals("0")) {
                    groupCode = managerFilterId;
                } else {
                    groupCode = "" + missionTypeId;
                }
                personPicker = new StaffPickerDialog(this, this, pickerType, new ArrayList<>(), new ConclusionDataLoadListener(this), true, groupCode);
                personPicker.showPicker(departFilter, assignerFilter, personFilter, managerIds, frequencyFilter);
                break;
            case R.id.img_create_task:
                // Create needs an assigner first. The drafts are then rebuilt from scratch: the
                // form, if valid, becomes the first draft and every staged mission follows.
                // submitMissions is called whether or not the form passed validation.
                if (AppUtils2.equalsIgnoreCaseText(assignerId, "")) {
                    DialogHelper.showMessage(CreateConclusionActivity.this, getResources().getString(R.string.str_validate_assigner),
                            getResources().getString(R.string.re_enter));

                    assignerText.requestFocus();
                    return;
                }

                if (missionDrafts != null) {
                    missionDrafts.clear();
                }

                if (validateForm()) {
                    String name = taskNameEdit.getText().toString().trim();
                    String content = taskContentEdit.getText().toString().trim();
                    String target = taskTargetEdit.getText().toString().trim();
                    String start = startDateText.getText().toString().trim();

                    String end = endDateText.getText().toString().trim();

                    WorkDetailInfo task = new WorkDetailInfo();
                    task.setName(name);
                    task.setContent(content);
                    task.setTarget(target);
                    task.setStartDate(start);
                    task.setEndDate(end);

                    // Each coordination row's note is copied from its row editor into the OrgUnit
                    // so the draft carries what is currently typed.
                    for (int i = 0; i < coordinationUnits.size(); i++) {
                        String assignerName = ((OrgUnit) coordinationUnits.get(i)).getHolder().contentEdit
                                .getText().toString().trim();
                        ((OrgUnit) coordinationUnits.get(i)).setContent(assignerName);
                    }

                    // Perform units become a list of ids. Coordination units become id-plus-note
                    // pairs (TaskLabelValue), the shape the submit parameters expect.
                    List g1IdList = new ArrayList<>();
                    List g2IdList = new ArrayList<>();

                    for (int i = 0; i < performUnits.size(); i++) {
                        g1IdList.add(((OrgUnit) performUnits.get(i)).getId());
                    }
                    for (int i = 0; i < coordinationUnits.size(); i++) {
                        TaskLabelValue idValue = new TaskLabelValue();
                        idValue.setId(((OrgUnit) coordinationUnits.get(i)).getId());
                        idValue.setContent(((OrgUnit) coordinationUnits.get(i)).getContent());
                        g2IdList.add(idValue);
                    }

                    task.setPerformIds(g1IdList);
                    task.setCoordinationList(g2IdList);

                    missionDrafts.add(task);

                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);

                }

                // Each pending Mission is converted back into a draft. Code maps to name, name
                // to content, state to target, group to start date and category to end date, as
                // set in the add case.
                for (int i = 0; i < missionList.size(); i++) {
                    WorkDetailInfo task = new WorkDetailInfo();

                    List g1IdList = new ArrayList<>();
                    List g2IdList = new ArrayList<>();


                    List copyMissionPerformUnits = ((Mission) missionList.get(i)).getItems();

                    List copyMissionCoordinationUnits = ((Mission) missionList.get(i)).getChildren();


                    for (int j = 0; j < copyMissionPerformUnits.size(); j++) {
                        g1IdList.add(((OrgUnit) copyMissionPerformUnits.get(j)).getId());
                    }
                    for (int j = 0; j < copyMissionCoordinationUnits.size(); j++) {
                        TaskLabelValue idValue = new TaskLabelValue();
                        idValue.setId(((OrgUnit) copyMissionCoordinationUnits.get(j)).getId());
                        idValue.setContent(((OrgUnit) copyMissionCoordinationUnits.get(j)).getContent());
                        g2IdList.add(idValue);
                    }
                    task.setName(((Mission) missionList.get(i)).getCode());
                    task.setContent(((Mission) missionList.get(i)).getName());
                    task.setTarget(((Mission) missionList.get(i)).getState());
                    task.setStartDate(((Mission) missionList.get(i)).getGroup());
                    task.setEndDate(((Mission) missionList.get(i)).getCategory());

                    task.setPerformIds(g1IdList);
                    task.setCoordinationList(g2IdList);
                    missionDrafts.add(task);
                }


                submitMissions();
                // Hides the keyboard using the create button's window token after the submit has
                // started.
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                im.hideSoftInputFromWindow(createTaskButton.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            // The coordination picker is built from the current perform units and department. It
            // is rebuilt when the department has changed since it was last opened or when the
            // perform list has changed, and the adapter's changed flag is then reset.
            case R.id.img_don_vi_phoi_hop:

                if (!lastDepartId.equals(departId)) {
                    lastDepartId = departId;
                    if (departSelector != null) {
                        departSelector = null;
                    }
                }

                if (performAdapter.isChanged()) {
                    departSelector = null;
                    performAdapter.setChanged(false);
                }

                if (departSelector == null) {
                    departSelector = new CoordinationPicker(this, performUnits,
                            lastDepartId, this);
                }

                departSelector.show(coordinationUnits);

                break;
            // The perform picker is rebuilt when the department changed or the coordination list
            // changed. Otherwise the cached one is updated with the department and assigner before
            // being shown.
            case R.id.img_don_vi_thuc_hien:

                if (!lastDepartId.equals(departId)) {
                    lastDepartId = departId;
                    if (unitSelector != null) {
                        unitSelector = null;
                    }
                }

                if (coordinationAdapter.isChanged()) {
                    unitSelector = null;
                    coordinationAdapter.setChanged(false);
                }

                if (unitSelector == null) {
                    unitSelector = new DepartPicker(this, lastDepartId, coordinationUnits, assignerId,
                            true, this);
                } else {
                    unitSelector.update(lastDepartId, assignerId);
                }


                unitSelector.show(performUnits);
                break;
            // The attachment popup opens only when a file list was passed in the "listFile" extra;
            // it is created once and reused.
            case R.id.img_file_attach:
                if (attachFiles != null && attachFiles.size() > 0) {
                    if (fileAttachDialog == null) {
                        fileAttachDialog = new AttachmentPopup();
                    }

                    fileAttachDialog.show(this, attachFiles);
                }
                break;
            // The assigner popup is rebuilt on every tap so it reflects the current department and
            // assigner. When no group matches, a popup from an earlier build is shown as it was.
            case R.id.imvAssigner:
            case R.id.tvAssigner:
                showAssignerPopup();
                if (assignerPopup != null) {
                    assignerPopup.showAt(assignerIcon, true);
                }
                break;
            // Any open picker is dismissed and a new one opens on the date currently in the label.
            // The TO_DATE_KEY lets dispatch write the pick back to the end date.
            case R.id.imvChooseEndDate:
            case R.id.tvEndDate:
                if (datePicker != null) {
                    datePicker.dismiss();
                }

                datePicker = new DatePickerHelper();

                Date endDate = DateUtils.parseDate(endDateText.getText().toString(), this);
                datePicker.show(this, GlobalInfo.TO_DATE_KEY, endDate, this);
                break;
            // Same as for the end date, but with FROM_DATE_KEY, so dispatch also moves the end
            // date to seven days after the pick.
            case R.id.imvChooseStartDate:
            case R.id.tvStartDate:
                if (datePicker != null) {
                    datePicker.dismiss();
                }

                datePicker = new DatePickerHelper();
                Date startDate = DateUtils.parseDate(startDateText.getText().toString(), this);
                datePicker.show(this, GlobalInfo.FROM_DATE_KEY, startDate, this);
                break;
            case R.id.imvDepart:
            case R.id.tvDepart:
                showDepartPopup();
                if (departPopup != null) {
                    departPopup.showAt(departIcon, true);
                }
                break;
            case R.id.imvFrequency:
            case R.id.tvFrequency:
                showFrequencyPopup();
                if (frequencyPopup != null) {
                    frequencyPopup.showAt(frequencyIcon, true);
                }
                break;
            case R.id.imvTaskField:
            case R.id.tvTaskField:
                showTaskFieldPopup();
                if (taskFieldPopup != null) {
                    taskFieldPopup.showAt(taskFieldIcon, true);
                }
                break;
            // Stages the current form as a Mission when it validates. The coordination notes are
            // copied from their row editors first, then the form is reset and scrolled so the
            // staged list is visible.
            case R.id.ll_add:
            case R.id.tv_add:
                if (validateForm()) {
                    String name = taskNameEdit.getText().toString().trim();
                    String content = taskContentEdit.getText().toString().trim();

                    String target = taskTargetEdit.getText().toString().trim();

                    String start = startDateText.getText().toString().trim();
                    String end = endDateText.getText().toString().trim();
                    Mission mission = new Mission();

                    mission.setCode(name);
                    mission.setName(content);
                    mission.setState(target);

                    mission.setGroup(start);
                    mission.setCategory(end);

                    mission.setItems(performUnits);
                    for (int i = 0; i < coordinationUnits.size(); i++) {
                        String assignerName = ((OrgUnit) coordinationUnits.get(i)).getHolder().contentEdit
                                .getText().toString().trim();
                        ((OrgUnit) coordinationUnits.get(i)).setContent(assignerName);
                    }

                    mission.setChildren(coordinationUnits);

                    addMissionToList(mission);

                    resetForm();
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
                break;
            // Cancel only clears the form; staged missions stay in missionList.
            case R.id.ll_cancel:
            case R.id.tv_cancel:
                resetForm();
                break;
        }

    }
    /**
     * Re-applies the app locale and resizes the pickers, the frequency, extra and assigner popups,
     * the edit dialog and the attachment popup so they fit the new screen configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        CoordinationPicker.resize(this);
        DepartPicker.resize(this);
        if (frequencyPopup != null) frequencyPopup.refreshLayout();
        if (extraPopup != null) extraPopup.refreshLayout();
        if (assignerPopup != null) assignerPopup.refreshLayout();
        EditMissionDialog.resizeDialog();
        if (fileAttachDialog != null) fileAttachDialog.resize(this);
    }

    /**
     * The intent extras are parsed before initViews because it reads missionTitle and
     * documentArgs. A "dateDone" extra selects mode "7" with the intent's organization and
     * assigner; otherwise the mode is "3", and a document overrides either with "2". Touch
     * listeners and the startup loads come last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(this);
        setContentView(R.layout.create_mission_layout);

        arguments = getIntent().getExtras();
        if (arguments != null) {
            Serializable temp = arguments.getSerializable("ADD_NEW_MISSION");
            if (temp != null) missionArgs = (ConclusionItem) temp;

            temp = arguments.getSerializable("ADD_NEW_MISSION_FORM_DOC");
            if (temp != null) documentArgs = (DocumentDetail) temp;

            temp = arguments.getSerializable("listFile");
            if (temp != null) attachFiles = (List) temp;
        }

        if (missionArgs != null) {
            // A meeting conclusion supplies the mission type id and subject; otherwise a document
            // supplies its doc id and remark.
            missionTypeId = missionArgs.getMeetingMinutesId();
            missionSubject = missionArgs.getTitle();
            missionTitle = missionArgs.getTitle();
        } else if (documentArgs != null) {
            missionTypeId = documentArgs.getDocId();
            missionSubject = documentArgs.getRemark();
            missionTitle = documentArgs.getRemark();
            getIntent().hasExtra("areaId");
        }
        initViews();
        bindClickListeners();

        doneDate = arguments.getString("dateDone");
        if (doneDate != null)
        {
            assignMode = "7";

            String currentAssignerId = arguments.getString("recipientId");
            String currentAssignerName = arguments.getString("curRecipientFullname");
            curOrgName = arguments.getString("curOrgName");
            curOrgId = arguments.getString("curOrgId");

            // An intent organization or assigner is applied only when its id is non-empty, leaving
            // the static defaults otherwise.
            if (curOrgId != null && curOrgId.length() > 0) {
                departText.setText(curOrgName);
                departId = curOrgId;
            }

            if (currentAssignerId != null && currentAssignerId.length() > 0) {
                assignerId = currentAssignerId;
                assignerText.setText(currentAssignerName);
            }
        } else {
            assignMode = "3";
        }

        if (documentArgs != null)
            assignMode = "2";

        bindTouchListeners();
        loadInitialData();

        // With a non-empty recent list, the current user's info is also loaded and becomes the
        // assigner when it arrives.
        if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
            loadUserInfo();
        }
    }

    /**
     * The static assigner and department ids are cleared so the next instance does not start with
     * this screen's selection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        assignerId = "";
        departId = "";
    }

}
