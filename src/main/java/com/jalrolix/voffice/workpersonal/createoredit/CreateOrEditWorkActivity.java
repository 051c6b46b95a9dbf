/*
 * Runs one Android screen that both creates and edits a personal work task. initViews reads the
 * launch intent, binds the views and picks the edit or create layout, then onCreate asks the
 * server for the field list. Every server reply comes back through onItemChanged, which routes by
 * request code: 2 is the field list, 3 is the current user's info (which chains to 4, the
 * commander tree), and 0 or 1 is a save result. Choices from the option popups, user pickers and
 * date picker land in shared fields such as the 1-based menu indexes, fieldId, assigner and
 * processerList. The validate methods check those fields, and createTask or editTask sends them
 * through TaskRequestBuilder.
 */
package com.jalrolix.voffice.workpersonal.createoredit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.popup.AttachmentPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.lib.common.CustomAutoCompleteView;
import com.jalrolix.voffice.lib.common.UserGroupAdapter;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.ConclusionType;
import com.jalrolix.voffice.work.FieldListRequest;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.RecipientInfo;
import com.jalrolix.voffice.workpersonal.detail.SourceListAdapter;
import com.jalrolix.voffice.workpersonal.detail.TaskDetail;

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
 * The activity is its own click, long-click and touch listener, so the single onClick switch on
 * view id handles every widget bound in bindListeners. It is also the ListUpdateListener,
 * RequestCodeHandler and ItemChangeListener that the user pickers, the date picker and
 * ServerRequest are given as callbacks.
 */
public class CreateOrEditWorkActivity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, View.OnTouchListener,
        ListUpdateListener, RequestCodeHandler, ItemChangeListener {
    /**
     * MODE_EDIT is also the request code editTask sends. Its reply therefore falls into the
     * default branch of onItemChanged, together with the create reply, which uses code 1.
     */
    public static final int MODE_EDIT = 0;
    public static final int MODE_CREATE = 1;
    /**
     * The three TYPE constants carry several meanings at once: 1-based menu indexes, assignMode
     * values, the pick types of the two user pickers, and the removedIndex tested in
     * onListRemoved. Changing one value shifts all of these uses together.
     */
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;
    public static final int TYPE_THIRD = 3;
    UserGroupAdapter userGroupAdapter;
    ImageView imgFileAttach;
    AttachmentPopup fileAttachHelper;
    UserPickerController assignerPicker;
    UserPickerController processerPicker;
    OptionPopup markMenu;
    OptionPopup frequencyMenu;
    OptionPopup groupMenu;
    LinearLayout layoutUserProcessCreate;
    OptionPopup statusMenu;
    OptionPopup typeMenu;
    OptionPopup fieldMenu;
    TextView tvMark;
    TextView tvField;
    TextView tvStatus;
    private TextView tvResult;
    private TextView tvDateEnd;
    private TextView titleUserProcessEdit;
    private TextView titleAssigner;
    TextView tvCountWorkName;
    TextView tvCountContent;
    private TextView tvWorkAssigned;

    private TextView tvWorkProfessional;
    TextView titleResult;
    private TextView tvSource;
    private TextView tvCreateManyWork;
    private TextView tvSelectManyWork;
    private TextView titleDateAssign;
    private TextView titleDateEnd;
    private TextView titleProgress;
    private TextView titleField;
    private TextView titleItemCategory;
    private TextView titleGroup;
    private TextView titleFrequency;
    private TextView titleStatus;
    private TextView titleProcesserCreate;

    private TextView titleDanhGia;
    EditText editTitle;
    /**
     * Holds the parsed ConclusionType entries from the field-list reply. It stays null until that
     * reply arrives, and showFieldMenu does nothing while it is null or empty.
     */
    List field;

    private ImageView imgBack;
    private ImageView imgAssigner;
    private ImageView imgUserProcess;
    private ImageView imgTypeOfWork;
    private ImageView imgDateEnd;
    private ImageView imgGroupWork;
    private ImageView imgFrequency;
    private ImageView imgDateAssign;
    private ImageView imgMark;

    private ImageView imgExcute;
    private ImageView imgField;
    private ImageView imgStatus;
    private ImageView imgUserProcessCreate;
    private TextView tvTitleCreateWork;
    private TextView tvAssigner;
    private TextView tvUserProcess;

    TextView tvTypeWork;
    TextView tvGroupWork;
    TextView tvFrequency;

    private TextView tvDateAssign;
    /**
     * Attachment list from the "listFile" extra; the attach icon opens a popup only when this list
     * is non-empty.
     */
    private List attachFiles;
    /**
     * Holds at most one entry, the current assigner: each write either clears it first or adds
     * only when it is empty. tvWorkAssigned restores assigner from its first element.
     */
    private List assignerList;

    EditText editContent;
    EditText editResult;
    EditText editProcess;

    private LinearLayout layoutMark;
    private LinearLayout layoutFrequency;
    private LinearLayout layoutUserProcessEdit;

    private LinearLayout layoutAssigner;

    private LinearLayout layoutEnterContentSource;
    private RelativeLayout layoutTypeCreateWork;

    RelativeLayout layoutChooseManyWork;
    ListView listUserProcessCreate;
    private ListView listSource;
    /**
     * The chosen processers. The list is shared with EnforcementAdapter and returned live by
     * getProcesserList. Each item's id is a role flag: "1" for the main processer and "2" for the
     * others.
     */
    List processerList;

    EnforcementAdapter processerAdapter;
    /**
     * The current assigner. In every SelectableItem built in this class for a user, getName holds
     * the user id, getEmail the display name and getTitle the organization id.
     */
    private SelectableItem assigner;

    /**
     * A copy of the assigner taken from the user-info reply and kept apart from assigner, so
     * resetForm can restore it after the picker has changed assigner. It stays null until that
     * reply arrives.
     */
    private SelectableItem originalAssigner;
    private SelectableItem processer;
    private SourceListAdapter workProcesserAdapter;
    /**
     * commanders, displayNames and userIds are filled together in loadCommanders, so index i in
     * each list refers to the same commander.
     */
    private ArrayList commanders;
    private RecipientInfo workObject;
    EditText editDocumentNote;
    TextView tvCountLength;
    /**
     * A snapshot of processerList, taken when switching to professional mode and copied back when
     * switching to assigned mode. It is only created in showCreateMode.
     */
    List processerListBackup;
    SelectableItem tempUser;
    TaskDetail workDetail;
    DatePickerHelper datePicker;
    public CustomAutoCompleteView autoCompleteUsers;
    public ArrayAdapter<String> userNameAdapter;
    public ArrayList displayNames;
    public ArrayList userIds;
    /**
     * The string "1" is compared against server replies, source types and processer role flags
     * alike.
     */
    private String CODE_SUCCESS = "1";
    private String SOURCE_TYPE_FIVE = "5";
    private String TAG = "CreateOrEditWork";
    String defaultProcess = "";
    private String processerName = "";
    /**
     * This default is overwritten in initViews from the "KEY_CREATE" extra, whose fallback value 0
     * selects edit mode. A launch without that extra therefore also needs a "WORK_DETAIL" extra.
     */
    int createMode = MODE_CREATE; // 0 mean edit,1 mean create
    int workKind = 1;
    int assignMode = TYPE_FIRST; // 1 assigned work, 2 professional work
    final int assignerPickType = TYPE_FIRST;
    final int processerPickType = TYPE_SECOND;
    String sourceName = "";
    String sourceId = "";
    String sourceType = "";
    /**
     * groupWork and the four indexes below are 1-based positions in their string arrays, and they
     * are sent to the server as numbers. The defaults (group 1, mark 3, frequency 1, status 1,
     * type 2) are the same values resetForm restores.
     */
    int groupWork = TYPE_FIRST;
    JSONArray pendingFieldsJson = null, pendingUsersJson = null;
    private String parentId = "";
    String messageText = "";
    String errorText = "";
    int markIndex = TYPE_THIRD;
    int frequencyIndex = TYPE_FIRST;
    int statusIndex = TYPE_FIRST;
    int typeIndex = TYPE_SECOND;
    String fieldId = "";

    boolean noNetwork = false;
    private final int defaultProcesserRole = TYPE_SECOND;
    private boolean singleMode = true;
    /**
     * Source type 4 is the only one that shows the attachment icon in initViews, and it selects
     * the type-4 label in showCreateMode.
     */
    final int defaultSourceType = 4;
    String searchKeyword = "";
    /**
     * Each watcher is built around this activity. initViews attaches the title, content and result
     * watchers, and bindListeners attaches the progress watcher.
     */
    TextWatcher processWatcher = new ProgressTextWatcher(this);
    TextWatcher titleWatcher = new TitleCounterWatcher(this);
    TextWatcher contentWatcher = new ContentCounterWatcher(this);
    TextWatcher resultWatcher = new ResultCounterWatcher(this);

    /**
     * Set only when the source type is "5". It switches the create screen to the note-entry
     * layout, makes the note mandatory in validateForCreate, and makes a successful save open the
     * repeat-create dialog instead of finishing.
     */
    private boolean hasSourceContent = false;

    /**
     * Sets the ListView to a fixed height equal to row 0's measured height times the item count;
     * for example, rows measured at 48 px with 3 items give 144 px. Rows of other heights are not
     * accounted for. Row 0 is always built, so the adapter needs at least one item.
     */
    void setListHeight(ListView listView, EnforcementAdapter adapter) {
        View listItem = adapter.getView(0, null, listView);
        listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int totalHeight = listItem.getMeasuredHeight() * adapter.getCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight);
        listView.setLayoutParams(params);
    }

    /**
     * Handles both save replies (request codes 0 and 1). A non-200 code shows an error dialog: the
     * generic 404 dialog when the message is null or empty or the code is 803, 804 or 805,
     * otherwise the server's own message with -100. Reply data "1" counts as success and anything
     * else as failure.
     */
    private void handleSaveResponse(ServiceResult result) {
        if (result.getCode() != 200) {
            if (result.getMessage() == null || result.getMessage().length() <= 0 || result.getCode() == 803 || result.getCode() == 804 || result.getCode() == 805) {
                DialogUtils.showError(404, "", this);
            } else {
                DialogUtils.showError(-100, result.getMessage(), this);
            }
            return;
        }
        // On success with source content, the repeat-create dialog replaces finishing. Otherwise
        // finish() is called, but the method keeps running, so the success toast below still
        // shows.
        if (result.getData().equals(CODE_SUCCESS)) {
            setResult(-1, getIntent());
            if (this.hasSourceContent) {
                showSuccessDialog();
                if (MissionRequestBuilder.pendingCallback != null) {
                    MissionRequestBuilder.pendingCallback.onClose();
                }
                return;
            }
            finish();
        }
        Resources resources;
        int stringId;
        // The success toast depends on mode. Create mode also closes
        // MissionRequestBuilder.pendingCallback when it is set. A createMode other than 0 or 1
        // gets the mission text.
        if (this.createMode == MODE_CREATE && result.getData().equals(CODE_SUCCESS)) {
            Toast.makeText(this, getResources().getString(R.string.taskrank_createtasksucess), Toast.LENGTH_LONG).show();
            if (MissionRequestBuilder.pendingCallback != null) {
                MissionRequestBuilder.pendingCallback.onClose();
            }
        } else if (this.createMode == MODE_EDIT && result.getData().equals(CODE_SUCCESS)) {
            resources = getResources();
            stringId = R.string.edit_task_success;
            Toast.makeText(this, resources.getString(stringId), Toast.LENGTH_LONG).show();
        } else if (result.getData().equals(CODE_SUCCESS)) {
            resources = getResources();
            stringId = R.string.edit_mission_success;
            Toast.makeText(this, resources.getString(stringId), Toast.LENGTH_LONG).show();
        }

        // A failure picks the matching unsuccess text. A success reaches the final else and
        // returns there, so only one toast appears.
        if (!result.getData().equals(CODE_SUCCESS) && this.createMode == MODE_CREATE) {
            resources = getResources();
            stringId = R.string.taskrank_createtask_unsucess;
        } else if (!result.getData().equals(CODE_SUCCESS) && this.createMode == MODE_EDIT) {
            resources = getResources();
            stringId = R.string.edit_task_unsuccess;
        } else {
            if (result.getData().equals(CODE_SUCCESS)) {
                return;
            }
            resources = getResources();
            stringId = R.string.edit_mission_unsuccess;
        }
        Toast.makeText(this, resources.getString(stringId), Toast.LENGTH_LONG).show();
    }

    /**
     * Turns each listCommander entry into a SelectableItem, following the same slot scheme as the
     * assigner: employeeId goes to name, displayName to email and sysOrganizationId to title.
     * position goes to department and email to position. An entry whose parsing throws is skipped
     * entirely, because the three adds come last in the try. The lists are appended to rather than
     * cleared, so a repeated reply adds its entries again.
     */
    private void loadCommanders(JSONArray listcommander) {
        for (int i = 0; i < listcommander.length(); i++) {
            SelectableItem user = new SelectableItem();
            try {
                JSONObject o = listcommander.getJSONObject(i);
                if (o.has("sysOrganizationId")) {
                    user.setTitle(o.getString("sysOrganizationId"));
                }
                if (o.has("displayName")) {
                    user.setEmail(o.getString("displayName"));
                }
                if (o.has("employeeId")) {
                    user.setName(o.getString("employeeId"));
                }
                if (o.has("position")) {
                    user.setDepartment(o.getString("position"));
                }
                if (o.has("email")) {
                    user.setPosition(o.getString("email"));
                }
                this.commanders.add(user);
                this.displayNames.add(user.getEmail());
                this.userIds.add(user.getName());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Only userGroupAdapter, built over commanders with an EnforcementAddListener for this
        // activity, is attached to the auto-complete view.
        this.userNameAdapter = new ArrayAdapter(this, R.layout.item_list, this.displayNames);
        this.autoCompleteUsers = (CustomAutoCompleteView) findViewById(R.id.tv_popupmenu_user_send);
        this.userGroupAdapter = new UserGroupAdapter(this, R.layout.layout_item_group_user_send_to_cc, this.commanders, new EnforcementAddListener(this));
        this.autoCompleteUsers.setAdapter(this.userGroupAdapter);
    }

    /**
     * Parses the reply body before checking the code. If the body is not a JSON array, jsonArray
     * stays null, parseFieldList returns null and the field menu stays unavailable. A non-200 code
     * shows the same error-dialog choice as a failed save and leaves field unchanged.
     */
    private void handleFieldListResponse(ServiceResult result) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(result.getData());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        if (result.getCode() != 200) {
            if (result.getMessage() == null || result.getMessage().length() <= 0 || result.getCode() == 803 || result.getCode() == 804 || result.getCode() == 805) {
                DialogUtils.showError(404, "", this);
            } else {
                DialogUtils.showError(-100, result.getMessage(), this);
            }
        } else {
            try {
                this.field = parseFieldList(jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * First step of a two-request chain. It fills assigner and originalAssigner from the reply's
     * userId, fullName and adOrgId, shows the name, then starts fetchTreeEnforcement with that
     * assigner's id. An unparsable body returns early and ends the chain; the reply code itself is
     * not checked.
     */
    private void handleUserInfoResponse(ServiceResult result) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result.getData());
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // Two separate objects receive the same values, so later changes to assigner leave
        // originalAssigner as it was.
        this.assigner = new SelectableItem();
        this.originalAssigner = new SelectableItem();
        try {
            if (jsonObject.has("userId")) {
                this.assigner.setName(jsonObject.getString("userId"));
                this.originalAssigner.setName(jsonObject.getString("userId"));
            }
            if (jsonObject.has("fullName")) {
                this.assigner.setEmail(jsonObject.getString("fullName"));
                this.originalAssigner.setEmail(jsonObject.getString("fullName"));
            }
            if (jsonObject.has("adOrgId")) {
                this.assigner.setTitle(jsonObject.getString("adOrgId"));
                this.originalAssigner.setTitle(jsonObject.getString("adOrgId"));
            }
            this.tvAssigner.setText(this.assigner.getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call runs even when a JSONException cut the fill short; in that case the assigner's
        // name may still be unset.
        fetchTreeEnforcement();
    }

    /**
     * Second step of the chain. Only a 200 reply that contains a listCommander array reaches
     * loadCommanders; any other reply is dropped without a message.
     */
    private void handleCommanderResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            try {
                JSONObject json = new JSONObject(result.getData());
                loadCommanders(json.getJSONArray("listCommander"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hide or show UI for editmode
     */
    private void showEditMode() {
        // Swaps the create-only widgets for the edit ones, then copies workDetail into the form.
        // workDetail must already be set, which initViews does from the "WORK_DETAIL" extra just
        // before calling this.
        this.tvTitleCreateWork.setText(getResources().getString(R.string.edit_work_persional));
        this.layoutUserProcessCreate.setVisibility(View.GONE);
        this.listUserProcessCreate.setVisibility(View.GONE);
        this.titleUserProcessEdit.setVisibility(View.VISIBLE);
        this.layoutUserProcessEdit.setVisibility(View.VISIBLE);
        this.layoutTypeCreateWork.setVisibility(View.GONE);
        this.layoutChooseManyWork.setVisibility(View.GONE);
        this.tvSource.setVisibility(View.GONE);
        this.listSource.setVisibility(View.VISIBLE);
        this.workProcesserAdapter = new SourceListAdapter(workDetail.getSources(), this, true);
        this.listSource.setAdapter(this.workProcesserAdapter);
        if (this.workDetail != null) {
            if (this.workDetail.getTitle() != null) {
                this.editTitle.setText(this.workDetail.getTitle());
            }
            this.processer = new SelectableItem();
            if (this.workDetail.getContent() != null) {
                this.editContent.setText(this.workDetail.getContent());
            }
            this.parentId = workDetail.getParentId();
            if (this.workDetail.getAssignerName() != null) {
                this.tvAssigner.setText(this.workDetail.getAssignerName());
                assigner = new SelectableItem(workDetail.getProcesserRole(), workDetail.getAssignerId(), "",
                        workDetail.getAssignerName(), ""); // set user giao viec
                // The work's assigner becomes the only assignerList entry, and that list is what
                // the assigner picker is given when it opens.
                this.assignerList.add(assigner);
            }
            if (this.workDetail.getProcesserName() != null) {
                tvUserProcess.setText(this.workDetail.getProcesserName());
                this.processer.setEmail(this.workDetail.getProcesserName());
                this.processer.setName(this.workDetail.getProcesserId());
                this.processer.setTitle(this.workDetail.getProcesserOrgId());
                this.processer.setId(workDetail.getProcesserRole());
                // processerList may already hold the recipient from the "oject" extra. After this
                // add it can therefore reach two entries, which shows the many-work row.
                this.processerList.add(this.processer);
                //bat hiện nút tạo nhiều
                if (this.processerList.size() >= 2) {

                    this.layoutChooseManyWork.setVisibility(View.VISIBLE);
                } else {
                    this.layoutChooseManyWork.setVisibility(View.GONE);
                }
            }
            // Stored codes are 1-based: type "3" shows menu_typeOfWork[2]. If parsing fails, the
            // field's default index is kept, so the lookup works only for values from 1 to the
            // array length. Group, frequency and status below follow the same scheme.
            if (this.workDetail.getTypeOfWork() != null) {
                try {
                    typeIndex = Integer.parseInt(this.workDetail.getTypeOfWork());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                tvTypeWork.setText(getResources().getStringArray(R.array.menu_typeOfWork)[typeIndex - 1]);
            }
            if (this.workDetail.getGroupWork() != null) {
                try {
                    groupWork = Integer.parseInt(this.workDetail.getGroupWork());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                tvGroupWork.setText(getResources().getStringArray(R.array.menu_group_work)[groupWork - 1]);
            }

            if (this.workDetail.getFrequency() != null) {
                try {
                    this.frequencyIndex = Integer.parseInt(this.workDetail.getFrequency());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.tvFrequency.setText(getResources().getStringArray(R.array.menu_frequencey)[this.frequencyIndex - 1]);
            }

            if (this.workDetail.getStartDate() != null && this.workDetail.getStartDate().length() > 0) {
                this.tvDateAssign.setText(this.workDetail.getStartDate());
            }
            if (this.workDetail.getEndDate() != null && this.workDetail.getEndDate().length() > 0) {
                this.tvDateEnd.setText(this.workDetail.getEndDate());
            }
            // The work's field id and name are taken as they are; the field menu later puts its
            // check mark on the entry with this id.
            if (this.workDetail.getFieldId() != null) {
                this.fieldId = this.workDetail.getFieldId();
                this.tvField.setText(this.workDetail.getFieldName());
            }
            // Any status other than 1 shows the mark, progress and result fields. Status 1 leaves
            // them hidden, as initViews set them.
            if (this.workDetail.getStatus() != null) {
                try {
                    statusIndex = Integer.parseInt(this.workDetail.getStatus());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.tvStatus.setText(getResources().getStringArray(R.array.menu_status)[this.statusIndex - 1]);
                if (statusIndex != 1)
                    setMarkAndProcessVisible(true);
            }
            if (this.workDetail != null && this.workDetail.getProgress() != null) {
                this.editProcess.setText(this.workDetail.getProgress());
            }
            if (this.workDetail != null && this.workDetail.getResult() != null) {
                this.editResult.setText(this.workDetail.getResult());
            }
        }
    }

    /**
     * Sets up the create layout and reads the new work's source from the intent. "sourceType" is
     * read as an int (default 0) and kept as a string. "sourceName" and "sourceId" are read as
     * given, and an optional "areaId" presets fieldId.
     */
    private void showCreateMode() {
        this.tvTitleCreateWork.setText(getResources().getString(R.string.create_work_persional));
        this.layoutUserProcessCreate.setVisibility(View.VISIBLE);
        this.listUserProcessCreate.setVisibility(View.VISIBLE);
        this.titleUserProcessEdit.setVisibility(View.GONE);
        this.layoutUserProcessEdit.setVisibility(View.GONE);
        this.layoutTypeCreateWork.setVisibility(View.VISIBLE);
        assignMode = TYPE_FIRST;
        this.tvResult.setVisibility(View.GONE);
        this.sourceType = Integer.toString(getIntent().getIntExtra("sourceType", 0));
        this.sourceName = getIntent().getStringExtra("sourceName");
        this.sourceId = getIntent().getStringExtra("sourceId");
        if (getIntent().hasExtra("areaId")) {
            this.fieldId = getIntent().getStringExtra("areaId");
        }
        // Types 1, 3, 4, 6, 7 and 8 each fill title_source with the source name and a type label;
        // 6 and 8 share the type-8 label. Type 5 shows the note entry instead and sets
        // hasSourceContent. Any other type, including the default 0, leaves tvSource with the text
        // initViews gave it.
        if (AppUtils2.equalsIgnoreCaseText(this.sourceType, CODE_SUCCESS)) {
            this.tvSource.setText(Html.fromHtml(getResources().getString(R.string.title_source,
                    new Object[]{this.sourceName, getResources().getString(R.string.str_tas_persion_source_type1)})));
        } else if (AppUtils2.equalsIgnoreCaseText(this.sourceType, "3")) {
            this.tvSource.setText(Html.fromHtml(getResources().getString(R.string.title_source,
                    new Object[]{this.sourceName, getResources().getString(R.string.str_tas_persion_source_type3)})));
        } else if (AppUtils2.equalsIgnoreCaseText(this.sourceType,
                Integer.toString(defaultSourceType))) {
            this.tvSource.setText(Html.fromHtml(getResources().getString(R.string.title_source,
                    new Object[]{this.sourceName, getResources().getString(R.string.str_tas_persion_source_type4)})));
        } else {
            if (AppUtils2.equalsIgnoreCaseText(this.sourceType, SOURCE_TYPE_FIVE)) {
                this.layoutEnterContentSource.setVisibility(View.VISIBLE);
                this.listSource.setVisibility(View.GONE);

                String contentSource = getResources().getString(R.string.str_tas_persion_source_type5);
                StringBuilder content = new StringBuilder();
                content.append("(");
                content.append(contentSource);
                content.append(")");
                this.tvSource.setText(content.toString());
                this.hasSourceContent = true;
            } else if (AppUtils2.equalsIgnoreCaseText(this.sourceType, "6")) {
                this.tvSource.setText(Html.fromHtml(getResources().getString(R.string.title_source,
                        new Object[]{this.sourceName, getResources().getString(R.string.str_tas_persion_source_type8)})));
            } else if (AppUtils2.equalsIgnoreCaseText(this.sourceType, "7")) {
                this.tvSource.setText(Html.fromHtml(getResources().getString(R.string.title_source,
                        new Object[]{this.sourceName, getResources().getString(R.string.str_tas_persion_source_type7)})));
            } else if (AppUtils2.equalsIgnoreCaseText(this.sourceType, "8")) {
                this.tvSource.setText(Html.fromHtml(getResources().getString(R.string.title_source,
                        new Object[]{this.sourceName, getResources().getString(R.string.str_tas_persion_source_type8)})));
            }
        }
        // The source name doubles as the initial work title.
        this.editTitle.setText(this.sourceName);
        this.processerListBackup = new ArrayList();
        // The adapter works on processerList itself, so changes to the list show once
        // notifyDataSetChanged runs. Delete buttons follow singleMode, which is true at this
        // point.
        this.processerAdapter = new EnforcementAdapter(this.processerList, this, defaultProcesserRole);
        processerAdapter.setShowDelete(singleMode);
        this.processerAdapter.setCallback(new EnforcementRefreshCallback(this));
        this.listUserProcessCreate.setAdapter(this.processerAdapter);
        if (this.processerList.size() >= 2) {
            this.layoutChooseManyWork.setVisibility(View.VISIBLE);
        } else {
            this.layoutChooseManyWork.setVisibility(View.GONE);
        }
        // The user-info request, and through it the commander tree, is only sent when
        // GlobalInfo.recentList has entries. Otherwise assigner stays unset unless the "dateDone"
        // extra in initViews fills it.
        if (GlobalInfo.recentList != null && !GlobalInfo.recentList.isEmpty()) {
            fetchUserInfo();
        }
        this.editDocumentNote = (EditText) findViewById(R.id.ed_document_note);
        this.tvCountLength = (TextView) findViewById(R.id.tv_countlengthconten);
        DocumentNoteWatcher sourceContentTextWatcher = new DocumentNoteWatcher(this);
        // The note counter starts by showing 2000, the same figure the content and result counters
        // start from.
        this.tvCountLength.setText(Html.fromHtml(getResources().getString(R.string.title_count_conten_source,
                new Object[]{Integer.valueOf(2000)})));
        this.editDocumentNote.addTextChangedListener(sourceContentTextWatcher);
        // For source type 5, the assigner and processer pickers are hidden and made unclickable.
        // The processer line shows the first processerList entry, so that list must be non-empty,
        // which here only the "oject" extra provides.
        if (this.hasSourceContent) {
            this.layoutUserProcessCreate.setVisibility(View.GONE);
            this.listUserProcessCreate.setVisibility(View.GONE);
            imgUserProcessCreate.setVisibility(View.GONE);
            ((View) imgUserProcessCreate.getParent()).setVisibility(View.GONE);
            this.titleUserProcessEdit.setVisibility(View.VISIBLE);
            this.layoutUserProcessEdit.setVisibility(View.VISIBLE);
            this.layoutTypeCreateWork.setVisibility(View.GONE);
            this.layoutChooseManyWork.setVisibility(View.GONE);
            this.tvSource.setVisibility(View.GONE);
            this.imgUserProcess.setVisibility(View.INVISIBLE);
            ((View) this.imgUserProcess.getParent()).setVisibility(View.INVISIBLE);
            this.imgUserProcess.setClickable(false);
            this.imgAssigner.setVisibility(View.INVISIBLE);
            ((View) this.imgAssigner.getParent()).setVisibility(View.INVISIBLE);
            this.imgAssigner.setClickable(false);
            // This overrides the GONE set for type 5 above, so the sources list ends up visible.
            this.listSource.setVisibility(View.VISIBLE);
            this.tvUserProcess.setText(((SelectableItem) this.processerList.get(0)).getEmail());
        }
    }

    /**
     * Must run after initViews has found every view. Only the four EditTexts get this activity as
     * touch listener, which the cast in onTouch relies on. The root and inner layouts get their
     * own listener objects.
     */
    private void bindListeners() {
        this.imgBack.setOnClickListener(this);
        this.imgAssigner.setOnClickListener(this);
        this.imgUserProcess.setOnClickListener(this);
        this.imgTypeOfWork.setOnClickListener(this);
        this.imgDateEnd.setOnClickListener(this);
        this.imgGroupWork.setOnClickListener(this);
        this.imgFrequency.setOnClickListener(this);
        this.layoutMark.setOnClickListener(this);
        this.layoutFrequency.setOnClickListener(this);
        this.tvGroupWork.setOnClickListener(this);
        this.tvStatus.setOnClickListener(this);
        this.imgStatus.setOnClickListener(this);

        this.imgTypeOfWork.setOnClickListener(this);
        this.tvTypeWork.setOnClickListener(this);
        this.tvDateAssign.setOnClickListener(this);
        this.imgDateAssign.setOnClickListener(this);
        this.tvDateEnd.setOnClickListener(this);
        this.imgDateEnd.setOnClickListener(this);
        this.tvField.setOnClickListener(this);
        this.imgField.setOnClickListener(this);
        this.imgExcute.setOnClickListener(this);
        this.editProcess.addTextChangedListener(this.processWatcher);
        this.tvWorkAssigned.setOnClickListener(this);
        this.tvWorkProfessional.setOnClickListener(this);
        this.editContent.setOnTouchListener(this);
        this.editTitle.setOnTouchListener(this);
        this.editResult.setOnTouchListener(this);
        this.editProcess.setOnTouchListener(this);
        this.tvSelectManyWork.setOnClickListener(this);
        this.tvCreateManyWork.setOnClickListener(this);
        this.imgUserProcessCreate.setOnClickListener(this);

        findViewById(R.id.rlRootCreateWorkPersional).setOnTouchListener(new TouchHideKeyboardListener(this));
        findViewById(R.id.lnInScroll).setOnClickListener(new ClickHideKeyboardListener(this));
    }

    /**
     * Reassign user role base on list position
     */
    private void syncProcesserFlags() {
        // Sets role flags by position: three processers end up with ids "1", "2", "2", which meets
        // validateForCreate's one-main-processer rule. A null or empty list is left alone.
        if (this.processerList == null || this.processerList.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.processerList.size(); i++) {
            SelectableItem processer;
            if (i == 0) {
                processer = (SelectableItem) this.processerList.get(0);
                processer.setId(CODE_SUCCESS);
            } else {
                processer = (SelectableItem) this.processerList.get(i);
                processer.setId("2");
            }
        }
    }

    /**
     * Loads the list of fields from the server.
     */
    private void fetchFieldList() {
        // noNetwork records whether the last attempt was skipped for lack of network. In that case
        // no request is sent and field stays null.
        this.noNetwork = false;
        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showError(-1, "", this);
            this.noNetwork = true;
            DialogUtils.hideProgress();
            return;
        }
        DialogUtils.showProgress(getString(R.string.TEXT_LOADING), this, null);
        ServerRequest request = new ServerRequest();
        request.setRequestCode(2);
        // The language parameter is "en" when the current app language matches the english_text
        // resource, otherwise "vi".
        String language = AppUtils2.isCurrentLanguage(this, getResources().getString(R.string.english_text), false)
                ? "en" : "vi";
        request.executeRequest(this, new FieldListRequest().buildFieldParams("0", language, CODE_SUCCESS),
                "Meeting.getListField", this);
    }

    /**
     * Backs up processerList before hiding the assigner and processer sections, so tvWorkAssigned
     * can restore it. processerListBackup only exists after showCreateMode, so this depends on the
     * create screen. The list itself is not cleared; createTask simply sends no processers in mode
     * 2.
     */
    private void showProfessionalMode() {
        this.processerListBackup.clear();
        this.processerListBackup.addAll(this.processerList);
        this.layoutUserProcessEdit.setVisibility(View.GONE);
        this.listUserProcessCreate.setVisibility(View.GONE);
        this.layoutAssigner.setVisibility(View.GONE);
        this.layoutUserProcessCreate.setVisibility(View.GONE);
        this.titleAssigner.setVisibility(View.GONE);
    }

    /**
     * One popup per menu is built once and reused, with its items cleared on each open. An item
     * gets the check icon when its 1-based position equals markIndex, so markIndex 3 checks item
     * 2. The second addItem argument is true for every item except the last. The frequency, group,
     * status and type menus repeat this pattern.
     */
    private void showMarkMenu() {
        OptionItem opItem;
        if (this.markMenu == null) {
            this.markMenu = new OptionPopup(this, MODE_CREATE, Boolean.valueOf(true));
        } else {
            this.markMenu.clearItems();
        }
        String[] markList = getResources().getStringArray(R.array.menu_mark);
        for (int i = 0; i < markList.length; i++) {
            opItem = this.markIndex == i + TYPE_FIRST
                    ? new OptionItem(i, markList[i],
                    getResources().getDrawable(R.drawable.ic_check))
                    : new OptionItem(i, markList[i],
                    getResources().getDrawable(R.drawable.ic_uncheck));
            if (i < markList.length - TYPE_FIRST) {
                this.markMenu.addItem(opItem, Boolean.valueOf(true));
            } else {
                this.markMenu.addItem(opItem, Boolean.valueOf(false));
            }
        }
        // Picks are passed with the label array to FieldPickListener, and the popup is anchored to
        // imgMark.
        this.markMenu.setOnItemSelectedListener(new FieldPickListener(this, markList));
        this.markMenu.show(this.imgMark, Boolean.valueOf(true));
    }

    /**
     * Same pattern over menu_frequencey: the check follows frequencyIndex and picks go to
     * PriorityPickListener.
     */
    private void showFrequencyMenu() {
        OptionItem opItem;
        if (this.frequencyMenu == null) {
            this.frequencyMenu = new OptionPopup(this, MODE_CREATE, Boolean.valueOf(true));
        } else {
            this.frequencyMenu.clearItems();
        }
        String[] frequencyList = getResources().getStringArray(R.array.menu_frequencey);
        for (int i = 0; i < frequencyList.length; i++) {
            opItem = this.frequencyIndex == i + TYPE_FIRST
                    ? new OptionItem(i, frequencyList[i],
                    getResources().getDrawable(R.drawable.ic_check))
                    : new OptionItem(i, frequencyList[i],
                    getResources().getDrawable(R.drawable.ic_uncheck));
            if (i < frequencyList.length - TYPE_FIRST) {
                this.frequencyMenu.addItem(opItem, Boolean.valueOf(true));
            } else {
                this.frequencyMenu.addItem(opItem, Boolean.valueOf(false));
            }
        }
        this.frequencyMenu.setOnItemSelectedListener(new PriorityPickListener(this, frequencyList));
        this.frequencyMenu.show(this.imgFrequency, Boolean.valueOf(true));
    }

    /**
     * Same pattern over menu_group_work: the check follows groupWork and picks go to
     * ScopePickListener. onClick blocks this menu when editing a work that has a parentId.
     */
    private void showGroupMenu() {
        if (this.groupMenu == null) {
            this.groupMenu = new OptionPopup(this, MODE_CREATE, Boolean.valueOf(true));
        } else {
            this.groupMenu.clearItems();
        }
        String[] groupList = getResources().getStringArray(
                R.array.menu_group_work);
        for (int i = 0; i < groupList.length; i++) {
            OptionItem opItem = this.groupWork == i + TYPE_FIRST ? new OptionItem(
                    i, groupList[i], getResources().getDrawable(R.drawable.ic_check))
                    : new OptionItem(i, groupList[i],
                    getResources().getDrawable(R.drawable.ic_uncheck));
            if (i < groupList.length - TYPE_FIRST) {
                this.groupMenu.addItem(opItem, Boolean.valueOf(true));
            } else {
                this.groupMenu.addItem(opItem, Boolean.valueOf(false));
            }
        }
        this.groupMenu.setOnItemSelectedListener(new ScopePickListener(this, groupList));
        this.groupMenu.show(this.imgGroupWork, Boolean.valueOf(true));
    }

    /**
     * Same pattern over menu_status with StatusPickListener. statusIndex, which this menu
     * reflects, decides whether validation requires result and progress.
     */
    private void showStatusMenu() {
        OptionItem opItem;
        if (this.statusMenu == null) {
            this.statusMenu = new OptionPopup(this, MODE_CREATE, Boolean.valueOf(true));
        } else {
            this.statusMenu.clearItems();
        }
        String[] statusList = getResources().getStringArray(R.array.menu_status);
        for (int i = 0; i < statusList.length; i++) {
            opItem = this.statusIndex == i + TYPE_FIRST
                    ? new OptionItem(i, statusList[i],
                    getResources().getDrawable(R.drawable.ic_check))
                    : new OptionItem(i, statusList[i],
                    getResources().getDrawable(R.drawable.ic_uncheck));
            if (i < statusList.length - TYPE_FIRST) {
                this.statusMenu.addItem(opItem, Boolean.valueOf(true));
            } else {
                this.statusMenu.addItem(opItem, Boolean.valueOf(false));
            }
        }
        this.statusMenu.setOnItemSelectedListener(new StatusPickListener(this, statusList));
        this.statusMenu.show(this.imgStatus, Boolean.valueOf(true));
    }

    /**
     * Same pattern over menu_typeOfWork: the check follows typeIndex and picks go to
     * FrequencyPickListener.
     */
    private void showTypeMenu() {
        OptionItem opItem;
        if (this.typeMenu == null) {
            this.typeMenu = new OptionPopup(this, MODE_CREATE, Boolean.valueOf(true));
        } else {
            this.typeMenu.clearItems();
        }
        String[] typeList = getResources().getStringArray(R.array.menu_typeOfWork);
        for (int i = 0; i < typeList.length; i++) {
            opItem = this.typeIndex == i + TYPE_FIRST
                    ? new OptionItem(i, typeList[i],
                    getResources().getDrawable(R.drawable.ic_check))
                    : new OptionItem(i, typeList[i],
                    getResources().getDrawable(R.drawable.ic_uncheck));
            if (i < typeList.length - TYPE_FIRST) {
                this.typeMenu.addItem(opItem, Boolean.valueOf(true));
            } else {
                this.typeMenu.addItem(opItem, Boolean.valueOf(false));
            }
        }
        this.typeMenu.setOnItemSelectedListener(new FrequencyPickListener(this, typeList));
        this.typeMenu.show(this.imgTypeOfWork, Boolean.valueOf(true));
    }

    /**
     * Builds the menu from the server list rather than a resource array, and only once that list
     * has arrived non-empty; earlier taps do nothing. Each item's id is the field id parsed as an
     * int, or -1 when it is not numeric. The check icon marks the entry whose id string equals
     * fieldId.
     */
    private void showFieldMenu() {
        if (this.field != null && !this.field.isEmpty()) {
            if (this.fieldMenu == null) {
                this.fieldMenu = new OptionPopup(this, MODE_CREATE, Boolean.valueOf(true));
            }
            this.fieldMenu.clearItems();
            for (int i = 0; i < this.field.size(); i++) {
                String fieldStr = ((ConclusionType) this.field.get(i)).getId()
                        .trim();
                String fieldNameStr = ((ConclusionType) this.field.get(i))
                        .getName().trim();
                int fieldInt = -1;
                try {
                    fieldInt = Integer.valueOf(fieldStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                OptionItem opItem = this.fieldId.equals(fieldStr) ? new OptionItem(
                        fieldInt,
                        fieldNameStr,
                        getResources().getDrawable(R.drawable.ic_check))
                        : new OptionItem(fieldInt, fieldNameStr,
                        getResources().getDrawable(R.drawable.ic_uncheck));
                if (i < this.field.size() - TYPE_FIRST) {
                    this.fieldMenu.addItem(opItem, Boolean.valueOf(true));
                } else {
                    this.fieldMenu.addItem(opItem, Boolean.valueOf(false));
                }
            }
            this.fieldMenu.setOnItemSelectedListener(new CommanderPickListener(this));
            this.fieldMenu.show(this.imgField, Boolean.valueOf(true));
        }
    }

    /**
     * Sends request code 3 with one empty "data" parameter and shows a progress dialog, which
     * onItemChanged hides. The reply goes to handleUserInfoResponse.
     */
    private void fetchUserInfo() {
        DialogUtils.showProgress(getString(R.string.EXECUTING), this, null);
        final Map pr = new HashMap();
        pr.put("data", "");
        ServerRequest request = new ServerRequest();
        request.setRequestCode(3);
        request.executeRequest(this, pr, "staffAction.getUserInfor",
                this);
    }

    /**
     * Request code 4 for the assigner's enforcement tree, passing assigner.getName() and
     * searchKeyword, which starts empty. It opens no progress dialog of its own because it runs
     * from inside the user-info reply. The numeric arguments go to TaskRequestBuilder exactly as
     * written.
     */
    private void fetchTreeEnforcement() {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(4);
        TaskRequestBuilder builder = new TaskRequestBuilder();
        request.executeRequest(this, builder.buildCommanderParams(2, this.assigner.getName(), null, null, 0, 100000, null, null, searchKeyword), "TaskService.getTreeEnforcement", this);
    }

    /**
     * Shows a modal confirmation after a type-5 create succeeds. The title joins the
     * create-success text and the repeat prompt with ". ", and a touch outside does not close it.
     * No goes to DismissAndFinishListener and Yes to DismissAndSaveListener; both are given the
     * dialog.
     */
    private void showSuccessDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.popup_setting_sign_confirm, null);
        final Dialog confirmDialog = new Dialog(this, R.style.MyDialogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(dialogView);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.show();
        ((TextView) dialogView.findViewById(R.id.tile)).setText(
                getResources().getString(R.string.taskrank_createtasksucess)
                        + ". " +
                        getResources().getString(R.string.text_cf_create_multi_cv));
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_close);
        tvCancel.setText(getResources().getString(R.string.NO));
        TextView tvContinue = (TextView) dialogView.findViewById(R.id.tv_confirm);
        tvContinue.setText(getResources().getString(R.string.YES));
        tvCancel.setOnClickListener(
                new DismissAndFinishListener(this, confirmDialog));
        tvContinue.setOnClickListener(
                new DismissAndSaveListener(this, confirmDialog));
    }

    /**
     * Resets the form after a work was created.
     */
    final void resetForm() {
        // Clears the inputs and restores the field initialisers' defaults. The one difference is
        // progress, which becomes "0" where initViews sets defaultProcess. The processer list is
        // kept.
        editTitle.setText("");
        editContent.setText("");
        fieldId = "";
        tvField.setText(getResources().getString(R.string.text_title_input_feild));
        tvDateEnd.setText("");

        statusIndex = TYPE_FIRST;
        tvStatus.setText(getResources().getStringArray(R.array.menu_status)[statusIndex - 1]);
        // statusIndex was just set to 1, so this check always takes the hide branch.
        if (statusIndex - 1 == 0) {
            setMarkAndProcessVisible(false);
        } else {
            setMarkAndProcessVisible(true);
        }

        editDocumentNote.setText("");
        typeIndex = TYPE_SECOND;
        tvTypeWork.setText(getResources().getStringArray(R.array.menu_typeOfWork)[typeIndex - 1]);
        groupWork = TYPE_FIRST;
        tvGroupWork.setText(getResources().getStringArray(R.array.menu_group_work)[groupWork - 1]);
        frequencyIndex = TYPE_FIRST;
        tvFrequency.setText(getResources().getStringArray(R.array.menu_frequencey)[frequencyIndex - 1]);
        // The assigner is rebuilt from originalAssigner's id and name only, so the user-info reply
        // must have set originalAssigner. The organization id is not copied.
        assigner = new SelectableItem();
        assigner.setName(originalAssigner.getName());
        assigner.setEmail(originalAssigner.getEmail());
        tvAssigner.setText(assigner.getEmail());
        assignerList.clear();
        assignerList.add(assigner);
        editResult.setText("");
        editProcess.setText("0");
        markIndex = TYPE_THIRD;
        tvMark.setText(getResources().getStringArray(R.array.menu_mark)[markIndex - 1]);
    }

    /**
     * Maps each entry's fieldId and fieldName, treating a missing key or the
     * AppConstants2.NULL_TEXT value as empty text. As a side effect it shows the name of the entry
     * matching fieldId, which is how a preset areaId or an edited work's field gets its label. A
     * null array returns null; an entry that is not an object throws JSONException to the caller.
     */
    public List parseFieldList(JSONArray dataArray) throws JSONException {
        if (dataArray == null) {
            return null;
        }
        List fieldList = new ArrayList();
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject object = dataArray.getJSONObject(i);
            ConclusionType feild = new ConclusionType();
            String string = object.has("fieldId")
                    && !object.getString("fieldId").equals(
                    AppConstants2.NULL_TEXT) ? object
                    .getString("fieldId") : "";
            feild.setId(string);
            feild.setName(object.has("fieldName")
                    && !object.getString("fieldName").equals(
                    AppConstants2.NULL_TEXT) ? object
                    .getString("fieldName") : "");
            if (feild.getId().equals(this.fieldId)) {
                this.tvField.setText(feild.getName());
            }
            fieldList.add(feild);
        }
        return fieldList;
    }

    /**
     * Reads the extras, binds views and sets defaults, then branches by mode. Views used by
     * showEditMode and showCreateMode are found before the branch, so moving one of those lookups
     * below it would leave a null field there. "oject" supplies a RecipientInfo and "listFile" the
     * attachments.
     */
    void initViews() {
        Serializable serializable;
        Bundle b = getIntent().getExtras();
        if (b != null) {
            serializable = b.getSerializable("oject");
            if (serializable != null) {
                this.workObject = (RecipientInfo) serializable;
            }
            serializable = b.getSerializable("listFile");
            if (serializable != null) {
                this.attachFiles = (List) serializable;
            }
        }

        layoutEnterContentSource = (LinearLayout) findViewById(R.id.ll_enter_content_source);
        listSource = (ListView) findViewById(R.id.lvSource);
        this.imgBack = (ImageView) findViewById(R.id.imgBack);
        this.imgAssigner = (ImageView) findViewById(R.id.imvAssigner);
        this.tvTitleCreateWork = (TextView) findViewById(R.id.tvTitleCreateWorkPersional);
        this.tvAssigner = (TextView) findViewById(R.id.tvAssigner);
        this.editTitle = (EditText) findViewById(R.id.editTitleWork);
        this.editContent = (EditText) findViewById(R.id.editContentWork);
        this.tvUserProcess = (TextView) findViewById(R.id.tvUserProcess);
        this.titleAssigner = (TextView) findViewById(R.id.tvTitleAssigner);
        this.titleAssigner.setText(Html.fromHtml(getResources().getString(R.string.create_work_assigner)));
        titleDanhGia = (TextView) findViewById(R.id.title_danhgia);

        titleDanhGia.setText(Html.fromHtml(getResources().getString(R.string.danh_gia_html)));
        this.imgUserProcess = (ImageView) findViewById(R.id.imgUserProcess);

        tvTypeWork = (TextView) findViewById(R.id.tvTypeWork);
        imgTypeOfWork = (ImageView) findViewById(R.id.imgTypeOfWork);
        tvGroupWork = (TextView) findViewById(R.id.tvGroupWork);
        imgGroupWork = (ImageView) findViewById(R.id.imgGroupWork);
        tvFrequency = (TextView) findViewById(R.id.tvFrequency);
        imgFrequency = (ImageView) findViewById(R.id.imgFrequency);
        tvDateAssign = (TextView) findViewById(R.id.tvDateAssign);
        imgDateAssign = (ImageView) findViewById(R.id.imgDateAssign);
        tvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
        imgDateEnd = (ImageView) findViewById(R.id.imgDateEnd);
        this.tvResult = (TextView) findViewById(R.id.tvResult);
        this.editResult = (EditText) findViewById(R.id.editTextResult);
        this.editProcess = (EditText) findViewById(R.id.editProcess);
        tvMark = (TextView) findViewById(R.id.tvMark);
        imgMark = (ImageView) findViewById(R.id.imgMark);
        layoutMark = (LinearLayout) findViewById(R.id.lnMark);
        layoutFrequency = (LinearLayout) findViewById(R.id.lnFrequency);
        tvStatus = (TextView) findViewById(R.id.tvStatus);
        imgStatus = (ImageView) findViewById(R.id.imgStatus);
        tvField = (TextView) findViewById(R.id.tvFeild);
        imgField = (ImageView) findViewById(R.id.imgFeild);
        // Initial labels come from the 1-based defaults: type 2 reads menu_typeOfWork[1], group,
        // frequency and status 1 read element 0, and mark 3 reads menu_mark[2].
        tvTypeWork.setText(getResources().getStringArray(R.array.menu_typeOfWork)[typeIndex - 1]);
        tvGroupWork.setText(getResources().getStringArray(R.array.menu_group_work)[groupWork - 1]);
        tvFrequency.setText(getResources().getStringArray(R.array.menu_frequencey)[frequencyIndex - 1]);
        tvStatus.setText(getResources().getStringArray(R.array.menu_status)[statusIndex - 1]);
        if (statusIndex - 1 == 0) {
            setMarkAndProcessVisible(false);
        } else {
            setMarkAndProcessVisible(true);
        }
        tvMark.setText(getResources().getStringArray(R.array.menu_mark)[markIndex - 1]);
        tvField.setText(getResources().getString(R.string.text_title_input_feild));
        // The start date defaults to the current date and time from DateUtils; the progress field
        // starts with defaultProcess.
        tvDateAssign.setText(DateUtils.getCurrentDateTime());
        editProcess.setText(defaultProcess);
        this.layoutUserProcessCreate = (LinearLayout) findViewById(R.id.rlUserProcessCreate);
        this.titleUserProcessEdit = (TextView) findViewById(R.id.tvTitleUseprocessEdit);
        this.titleUserProcessEdit.setText(Html.fromHtml(getResources().getString(R.string.work_received_progress_task_title_ex_person)));

        this.titleDateAssign = (TextView) findViewById(R.id.title_date_assign);
        this.titleDateAssign.setText(Html.fromHtml(getResources().getString(R.string.date_assign_html)));
        this.titleDateEnd = (TextView) findViewById(R.id.title_date_end);
        this.titleDateEnd.setText(Html.fromHtml(getResources().getString(R.string.date_end_html)));
        this.titleProgress = (TextView) findViewById(R.id.title_tien_do);
        this.titleProgress.setText(Html.fromHtml(getResources().getString(R.string.tien_do_html)));
        this.titleField = (TextView) findViewById(R.id.title_linh_vuc);
        this.titleField.setText(Html.fromHtml(getResources().getString(R.string.linh_vuc_html)));
        this.titleItemCategory = (TextView) findViewById(R.id.title_item_category);
        this.titleItemCategory.setText(Html.fromHtml(getResources().getString(R.string.task_item_category)));
        this.titleGroup = (TextView) findViewById(R.id.title_group);
        this.titleGroup.setText(Html.fromHtml(getResources().getString(R.string.text_title_group)));
        this.titleFrequency = (TextView) findViewById(R.id.title_frequency);
        this.titleFrequency.setText(Html.fromHtml(getResources().getString(R.string.text_title_frequency)));
        this.titleStatus = (TextView) findViewById(R.id.title_status);
        this.titleStatus.setText(Html.fromHtml(getResources().getString(R.string.text_title_status)));
        this.titleProcesserCreate = (TextView) findViewById(R.id.tvTitleProcesserCreate);
        this.titleProcesserCreate.setText(Html.fromHtml(getResources().getString(R.string.task_received_progress_task_title_ex_person_html)));

        this.layoutUserProcessEdit = (LinearLayout) findViewById(R.id.lnUserProcessEdit);
        this.listUserProcessCreate = (ListView) findViewById(R.id.lvUserProcessCreate);
        this.imgExcute = (ImageView) findViewById(R.id.imgExcute);
        this.imgExcute.setOnLongClickListener(this);
        this.layoutTypeCreateWork = (RelativeLayout) findViewById(R.id.rlTypeCreateWork);
        this.layoutChooseManyWork = (RelativeLayout) findViewById(R.id.rl_choose_many_work);
        this.tvWorkAssigned = (TextView) findViewById(R.id.tvWorkAssigned);
        this.tvWorkProfessional = (TextView) findViewById(R.id.tvWorkProfessional);

        this.tvCountContent = (TextView) findViewById(R.id.tvCountContent);
        this.tvCountWorkName = (TextView) findViewById(R.id.tvCountWorkName);
        this.editContent.addTextChangedListener(this.contentWatcher);
        this.editTitle.addTextChangedListener(this.titleWatcher);
        this.editResult.addTextChangedListener(this.resultWatcher);
        this.titleResult = (TextView) findViewById(R.id.tvTitleResult);
        this.tvSource = (TextView) findViewById(R.id.tvSource);
        // sourceName is still empty at this point; showCreateMode replaces this text for the known
        // source types.
        this.tvSource.setText(this.sourceName);
        this.imgUserProcessCreate = (ImageView) findViewById(R.id.imgUserProcessCreate);
        // Counters start at 500 for the title and 2000 for content. The result counter shows 2000
        // minus the current result length, which is 2000 while the field is empty.
        this.tvCountWorkName.setText(Html.fromHtml(getResources().getString(R.string.text_title_work,
                new Object[]{Integer.valueOf(500)})));
        this.tvCountContent.setText(Html.fromHtml(getResources().getString(R.string.text_title_content_work,
                new Object[]{Integer.valueOf(2000)})));
        this.titleResult.setText(Html.fromHtml(getResources().getString(R.string.ket_qua_html,
                new Object[]{Integer.valueOf(2000 - editResult.getText().toString().length())})));
        this.processerList = new ArrayList();
        // A recipient passed in "oject" becomes the first processer, with role flag "1" and the
        // "orgID" extra as organization id.
        if (this.workObject != null) {
            String orgId = getIntent().getStringExtra("orgID");
            SelectableItem processer = new SelectableItem();
            processer.setEmail(this.workObject.getName());
            processer.setName(this.workObject.getId());
            processer.setPosition(this.workObject.getEmail());
            processer.setType(this.workObject.getRole());
            processer.setNote(this.workObject.getPhone());
            processer.setTitle(orgId);
            processer.setId(CODE_SUCCESS);
            this.processerList.add(processer);
        }
        this.assignerList = new ArrayList();
        // A missing "KEY_CREATE" gives 0, which is edit mode, and edit mode then needs the
        // "WORK_DETAIL" extra.
        this.createMode = getIntent().getIntExtra("KEY_CREATE", 0);
        this.tvCreateManyWork = (TextView) findViewById(R.id.tvCreateManyWork);
        this.tvSelectManyWork = (TextView) findViewById(R.id.tvSelectManyWork);
        this.tvCreateManyWork.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getResources().getDrawable(R.drawable.ic_check), null);
        if (createMode == MODE_EDIT) {
            this.workDetail = (TaskDetail) getIntent().getExtras().getSerializable("WORK_DETAIL");
            showEditMode();
        } else {
            showCreateMode();
            String dateDone = getIntent().getStringExtra("dateDone");
            String recipientId = getIntent().getStringExtra("recipientId");
            String curRecipientFullname = getIntent().getStringExtra("curRecipientFullname");
            // A "dateDone" extra presets the assigner from "recipientId" and
            // "curRecipientFullname". It also sets the end date to that text with " 00:00"
            // appended and disables the end-date icon.
            if (dateDone != null) {
                tvAssigner.setText(curRecipientFullname);
                tvDateEnd.setText(dateDone.trim() + " 00:00");
                imgDateEnd.setEnabled(false);
                assigner = new SelectableItem();
                assigner.setName(recipientId);
                assigner.setEmail(curRecipientFullname);
            }
        }
        this.layoutAssigner = (LinearLayout) findViewById(R.id.lnAsigner);
        hideKeyboard();
        // These lists are created after showCreateMode may already have started fetchUserInfo.
        // They must exist before the commander reply reaches loadCommanders.
        this.commanders = new ArrayList();
        this.displayNames = new ArrayList();
        this.userIds = new ArrayList();
        imgFileAttach = (ImageView) findViewById(R.id.img_file_attach);
        // sourceType is only set in showCreateMode, so in edit mode it is still empty and the
        // attach icon and its parent stay hidden.
        if (AppUtils2.equalsIgnoreCaseText(sourceType,
                Integer.toString(defaultSourceType))) {
            imgFileAttach.setVisibility(View.VISIBLE);
            ((View) imgFileAttach.getParent()).setVisibility(View.VISIBLE);
            imgFileAttach.setOnClickListener(this);
        } else {
            imgFileAttach.setVisibility(View.GONE);
            ((View) imgFileAttach.getParent()).setVisibility(View.GONE);
        }

    }

    /**
     * The single callback for every ServerRequest started here. It hides the progress dialog
     * first, then routes by request code: 2 to the field list, 3 to user info, 4 to the commander
     * tree, and anything else (0 for edit, 1 for create) to handleSaveResponse.
     */
    @Override
    public void onItemChanged(final int param, ServiceResult result) {
        DialogUtils.hideProgress();
        switch (param) {
            case 2:
                this.handleFieldListResponse(result);
                break;
            case 3:
                this.handleUserInfoResponse(result);
                break;
            case 4:
                this.handleCommanderResponse(result);
                break;
            default:
                this.handleSaveResponse(result);
                break;
        }
    }

    /**
     * Only action 158111109 is handled, and DatePickerHelper.selectedKey decides whether the start
     * or end text gets the date. Each branch builds day/month/year hour:minute with day and month
     * unpadded but hour and minute padded: day 5 of the third month at 9:07 becomes "5/3/", the
     * year, then " 09:07". Calendar.MONTH counts from 0, hence the +1. The picker is dismissed
     * afterwards.
     */
    @Override
    public void dispatch(final int action, final Object data) {
        if (action == 158111109) {
            if (DatePickerHelper.selectedKey.equals(GlobalInfo.FROM_DATE_KEY)) {
                Date date = (Date) data;
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                cal.setTime(date);
                String s = "";
                String year = String.valueOf(cal.get(Calendar.YEAR));
                String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
                String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                s = day + "/" + month + "/" + year;
                if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
                    s += " 0";
                } else {
                    s += " ";
                }
                s += String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                if (cal.get(Calendar.MINUTE) < 10) {
                    s += ":0";
                } else {
                    s += ":";
                }
                s += String.valueOf(cal.get(Calendar.MINUTE));
                this.tvDateAssign.setText(s);
            }
            if (DatePickerHelper.selectedKey.equals(GlobalInfo.TO_DATE_KEY)) {
                Date date = (Date) data;
                Calendar cal = Calendar.getInstance(Locale.getDefault());
                cal.setTime(date);
                String s = "";
                String year = String.valueOf(cal.get(Calendar.YEAR));
                String month = String.valueOf(cal.get(Calendar.MONTH) + 1);

                String day = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
                s = day + "/" + month + "/" + year;
                if (cal.get(Calendar.HOUR_OF_DAY) < 10) {
                    s += " 0";
                } else {
                    s += " ";
                }
                s += String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                if (cal.get(Calendar.MINUTE) < 10) {
                    s += ":0";
                } else {
                    s += ":";
                }
                s += String.valueOf(cal.get(Calendar.MINUTE));
                this.tvDateEnd.setText(s);
            }
            datePicker.dismiss();
        }
    }

    /**
     * This activity reacts to list changes only in onListRemoved; additions reported here are
     * ignored.
     */
    @Override
    public void onListAdded(int param, List elements) {
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE. The view takes focus first
     * because the input method shows the keyboard for the focused view.
     */
    public void showKeyboard(View v) {
        InputMethodManager input = (InputMethodManager) getSystemService("input_method");
        v.requestFocus();
        input.showSoftInput(v, 0);
    }

    /**
     * Shows or hides the mark, progress and result fields.
     *
     * @param visible
     */
    void setMarkAndProcessVisible(boolean visible) {
        // The same visibility is applied to the mark and progress row, its title row, the result
        // title and the result input.
        int visibility;
        if (visible) {
            visibility = View.VISIBLE;
            findViewById(R.id.lnMarkAndProcess).setVisibility(View.VISIBLE);
        } else {
            visibility = View.GONE;
            findViewById(R.id.lnMarkAndProcess).setVisibility(View.GONE);
        }
        findViewById(R.id.lnTitleMarkAndProcess)
                .setVisibility(visibility);
        findViewById(R.id.tvTitleResult)
                .setVisibility(visibility);
        findViewById(R.id.editTextResult).setVisibility(visibility);
    }

    /**
     * Enables creating the task for many users.
     */
    void enableManyWorkMode() {
        // Runs after onClick has set singleMode to false. Delete buttons are turned off, and
        // syncProcesserFlags marks the first processer as main before the list redraws. The
        // unchecked icon indicates many-work mode.
        this.tvCreateManyWork.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getResources().getDrawable(R.drawable.ic_uncheck), null);
        processerAdapter.setShowDelete(singleMode);
        syncProcesserFlags();
        this.processerAdapter.notifyDataSetChanged();
    }

    /**
     * removedIndex 1, the value of assignerPickType, replaces the assigner with result's first
     * item and drops processerPicker, so the next processer pick is built for the new assigner.
     * Other values in create mode replace processerList with the whole result. In edit mode only
     * the first item is kept and given the work's processer role. The assigner and edit branches
     * need result to be non-empty.
     */
    @Override
    public void onListRemoved(int removedIndex, List result) {
        if (removedIndex == TYPE_FIRST) {
            assigner = (SelectableItem) result.get(0);
            processerPicker = null;
            tvAssigner.setText(assigner.getEmail());
            assignerList.clear();
            assignerList.add(assigner);
        } else if (createMode == MODE_CREATE) {
            processerList.clear();
            processerList.addAll(result);
            if (this.processerList.size() >= 2) {
                this.layoutChooseManyWork.setVisibility(View.VISIBLE);
            } else {
                this.layoutChooseManyWork.setVisibility(View.GONE);
            }

            // In single mode the adapter is refreshed. In many-work mode roles are reassigned by
            // position instead. The list height is then recomputed, which needs at least one
            // processer.
            if (this.singleMode) {
                this.processerAdapter.notifyDataSetChanged();
            } else {
                syncProcesserFlags();
            }
            setListHeight(listUserProcessCreate, processerAdapter);
        } else {
            processer = (SelectableItem) result.get(0);
            processer.setId(workDetail.getProcesserRole());
            tvUserProcess.setText(processer.getEmail());
            processerList.clear();
            processerList.add(processer);
            if (this.processerList.size() >= 2) {
                this.layoutChooseManyWork.setVisibility(View.VISIBLE);
            } else {
                this.layoutChooseManyWork.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Runs after singleMode has been set back to true, so delete buttons return and the check icon
     * shows. Role flags set in many-work mode are left as they are.
     */
    void disableManyWorkMode() {
        this.tvCreateManyWork.setCompoundDrawablesWithIntrinsicBounds(
                null, null, getResources().getDrawable(R.drawable.ic_check), null);
        this.processerAdapter.setShowDelete(singleMode);
        this.processerAdapter.notifyDataSetChanged();
    }

    /**
     * Runs the checks in order and stops at the first failure with a delayed message: title,
     * content, assigner name, processer text, assigner versus processer, dates, result and
     * progress when status is not 1, then field. Title and content are trimmed, so whitespace
     * alone fails.
     */
    boolean validateForEdit() {
        String title = editTitle.getText().toString().trim();
        if (title == null || title.length() == 0) {
            DialogHelper.showMessageDelayed(
                    this,
                    getString(R.string.alert_textemtytitle));
            return false;
        }
        String content = editContent.getText().toString().trim();
        if (content == null || content.length() == 0) {
            DialogHelper.showMessageDelayed(
                    this,
                    getString(R.string.alert_textemtyconten));
            return false;
        }
        // assigner must be non-null here. In edit mode showEditMode sets it only when the work has
        // an assigner name.
        if (assigner.getEmail() == null || assigner.getEmail().length() == 0) {
            DialogHelper.showMessageDelayed(
                    this,
                    getString(R.string.task_assigntaskuser_alert_emty));
            return false;
        }
        // The processer check reads the displayed text, not the processer object.
        processerName = tvUserProcess.getText().toString().trim();
        if (processerName == null || processerName.length() == 0) {
            DialogHelper.showMessageDelayed(
                    this,
                    getString(R.string.user_process_empty));
            return false;
        }
        // The same-person rule applies only when the work's processer role is "1",
        // GlobalInfo.recentList is null or empty, and assignMode is 1 or 3. It compares the user
        // ids held in getName.
        if (workDetail.getProcesserRole().equals(CODE_SUCCESS)
                && (GlobalInfo.recentList == null || GlobalInfo.recentList
                .isEmpty())) {
            if ((assignMode == TYPE_FIRST || assignMode == TYPE_THIRD)
                    && assigner.getName().equals(processer.getName())) {
                DialogHelper
                        .showMessageDelayed(
                                this,
                                getString(R.string.assigner_processer_is_same));
                return false;
            }
        }

        String startDate = tvDateAssign.getText().toString();
        String endDate = tvDateEnd.getText().toString();
        if (AppUtils2.equalsIgnoreCaseText(startDate, "")) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_missionStart));
            tvDateAssign.requestFocus();
            return false;
        }
        if (AppUtils2.equalsIgnoreCaseText(endDate, "")) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_missionEnd));
            tvDateEnd.requestFocus();
            return false;
        }
        // A start later than the end fails; equal times pass because after() is strict.
        if (!AppUtils2.equalsIgnoreCaseText(startDate, "")
                && !AppUtils2.equalsIgnoreCaseText(endDate, "")
                && DateUtils.parseDateTimeOrYear(startDate).after(DateUtils.parseDateTimeOrYear(endDate))) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_before));
            return false;
        }
        if (statusIndex != TYPE_FIRST) {
            String resultString = editResult.getText().toString().trim();
            if (resultString.length() == 0) {
                DialogHelper.showMessageDelayed(this,
                        getString(R.string.result_is_empty));
                editResult.requestFocus();
                return false;
            }
            String progressString = editProcess.getText().toString().trim();
            if (progressString.length() == 0) {
                DialogHelper.showMessageDelayed(this,
                        getString(R.string.process_is_empty));
                editProcess.requestFocus();
                return false;
            }

            // progress must be a number between 0 and 100
            int progress = 0;
            boolean isNumber = true;
            try {
                progress = Integer.parseInt(progressString);
            } catch (Exception e) {
                e.printStackTrace();
                isNumber = false;
            }

            // Examples: "100" passes, "101" fails the range check, and "50%" or "12.5" fail as not
            // a number.
            if (!isNumber) {
                DialogHelper
                        .showMessageDelayed(this,
                                getString(R.string.process_is_not_number));
                return false;
            } else if (progress < 0 || progress > 100) {
                DialogHelper.showMessageDelayed(this,
                        getString(R.string.process_invalid));
                return false;
            }
        }
        // An empty fieldId fails, so a field must have been preset from the intent or the work, or
        // chosen from the field menu.
        if (AppUtils2.equalsIgnoreCaseText(fieldId, "")) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_field));
            tvField.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Validates the data for creating a work.
     */
    boolean validateForCreate() {
        // Title, content and source-note failures use showAlertWithAction with a re-enter button
        // and move focus to the input. The other failures use showMessageDelayed, as
        // validateForEdit does.
        String title = editTitle.getText().toString().trim();
        if (title == null || title.length() == 0) {
            DialogHelper.showAlertWithAction(this, getResources().getString(R.string.alert_textemtytitle),
                    getResources().getString(R.string.re_enter));
            editTitle.requestFocus();
            return false;
        }

        String content = editContent.getText().toString().trim();
        if (content == null || content.length() == 0) {
            DialogHelper.showAlertWithAction(this, getResources().getString(R.string.alert_textemtyconten),
                    getResources().getString(R.string.re_enter));
            editContent.requestFocus();
            return false;
        }
        // An assigner and at least one processer are required only in assignMode 1; professional
        // mode skips both checks.
        if ((assignMode == TYPE_FIRST && assigner == null)
                || (assignMode == TYPE_FIRST && assigner.getEmail() == null)
                || (assignMode == TYPE_FIRST && assigner.getEmail()
                .length() == 0)) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.task_assigntaskuser_alert_emty));
            return false;
        }
        if ((assignMode == TYPE_FIRST && processerList == null)
                || (assignMode == TYPE_FIRST && processerList.isEmpty())) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.user_process_empty));
            return false;
        }
        // In many-work mode exactly one processer must carry role "1". Ids "1","2","2" pass;
        // "1","1","2" fail as more than one main; "2","2" fail because every item counted as
        // other. The loop may stop as soon as a second main is found, which is already enough to
        // reject.
        if (!singleMode) {
            int majorIndex = 0;
            int otherIndex = 0;
            for (int i = 0; i < processerList.size(); i++) {
                SelectableItem item = (SelectableItem) processerList.get(i);
                if (item.getId().equals(CODE_SUCCESS)) {
                    majorIndex++;
                } else {
                    otherIndex++;
                }
                if (majorIndex > TYPE_FIRST) {
                    break;
                }
            }
            if (majorIndex > TYPE_FIRST) {
                DialogHelper
                        .showMessageDelayed(
                                this,
                                getString(R.string.processer_ismajor_1_is_only));
                return false;
            }
            if (otherIndex == processerList.size()) {
                DialogHelper
                        .showMessageDelayed(
                                this,
                                getString(R.string.processer_ismajor_1_is_empty));
                return false;
            }
        }
        // When recentList is null or empty in assigned mode, the assigner may not appear among the
        // processers; the comparison uses user ids.
        if ((GlobalInfo.recentList == null || GlobalInfo.recentList.isEmpty())
                && assignMode == TYPE_FIRST) {
            for (int i = 0; i < processerList.size(); i++) {
                if (assigner.getName().equals(
                        ((SelectableItem) processerList.get(i)).getName())) {
                    DialogHelper
                            .showMessageDelayed(
                                    this,
                                    getString(R.string.assigner_processer_is_same));
                    return false;
                }
            }
        }

        String startDate = tvDateAssign.getText().toString();
        String endDate = tvDateEnd.getText().toString();
        if (AppUtils2.equalsIgnoreCaseText(startDate, "")) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_missionStart));
            tvDateAssign.requestFocus();
            return false;
        }
        if (AppUtils2.equalsIgnoreCaseText(endDate, "")) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_missionEnd));
            tvDateEnd.requestFocus();
            return false;
        }
        if (!AppUtils2.equalsIgnoreCaseText(startDate, "")
                && !AppUtils2.equalsIgnoreCaseText(endDate, "")
                && DateUtils.parseDateTimeOrYear(startDate).after(DateUtils.parseDateTimeOrYear(endDate))) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_before));
            return false;
        }
        // The status-dependent result and progress rules are the same as in validateForEdit.
        if (statusIndex != TYPE_FIRST) {
            String resultString = editResult.getText().toString().trim();
            if (resultString.length() == 0) {
                DialogHelper.showMessageDelayed(this,
                        getString(R.string.result_is_empty));
                editResult.requestFocus();
                return false;
            }
            String progressString = editProcess.getText().toString().trim();
            if (progressString.length() == 0) {
                DialogHelper.showMessageDelayed(this,
                        getString(R.string.process_is_empty));
                editProcess.requestFocus();
                return false;
            }

            // progress must be a number between 0 and 100
            int progress = 0;
            boolean isNumber = true;
            try {
                progress = Integer.parseInt(progressString);
            } catch (Exception e) {
                e.printStackTrace();
                isNumber = false;
            }

            if (!isNumber) {
                DialogHelper
                        .showMessageDelayed(this,
                                getString(R.string.process_is_not_number));
                return false;
            } else if (progress < 0 || progress > 100) {
                DialogHelper.showMessageDelayed(this,
                        getString(R.string.process_invalid));
                return false;
            }
        }
        if (AppUtils2.equalsIgnoreCaseText(fieldId, "")) {
            DialogHelper.showMessageDelayed(this,
                    getString(R.string.str_validate_field));
            tvField.requestFocus();
            return false;
        }
        // Source type 5 also needs a non-blank document note.
        if (this.hasSourceContent) {
            String txtContent = this.editDocumentNote.getText().toString().trim();
            if (txtContent == null || txtContent.length() == 0) {
                DialogHelper.showAlertWithAction(this, getResources().getString(R.string.alert_textemty_source_content),
                        getResources().getString(R.string.re_enter));
                editDocumentNote.requestFocus();
                return false;
            }
        }
        return true;

    }

    /**
     * Validates, then sends TaskService.addTask with request code 1; the reply goes to
     * handleSaveResponse. An empty progress field is sent as "0". Without network an error dialog
     * shows and nothing is sent.
     */
    void createTask() {
        if (this.validateForCreate()) {
            ServerRequest request = new ServerRequest();
            request.setRequestCode(1);
            String process = this.editProcess.getText().toString();
            if (process.length() == 0) {
                process = "0";
            }
            if (!AppUtils2.isNetworkAvailable(this)) {
                DialogUtils.showError(-1, "", this);
                DialogUtils.hideProgress();
                return;
            }
            DialogUtils.showProgress(getString(R.string.EXECUTING), this, null);
            Map<String, String> arguments = null;
            // Professional mode (2) sends an empty assigner id and no processer list. The other
            // arguments match the assigned-mode call.
            if (this.assignMode == TYPE_SECOND) {
                arguments = new TaskRequestBuilder().buildAddTaskParams(
                        editTitle.getText().toString(),
                        editContent.getText().toString().trim(),
                        tvDateAssign.getText().toString(),
                        tvDateEnd.getText().toString(), Integer.toString(groupWork),
                        "", Integer.toString(frequencyIndex), fieldId,
                        Integer.toString(assignMode), editResult.getText().toString(),
                        Integer.toString(markIndex), Integer.toString(typeIndex),
                        Integer.toString(statusIndex), sourceId, sourceName,
                        sourceType, Integer.toString(workKind), null, process);
            } else {
                // For source type 5 the document note replaces sourceName before the call. The
                // note is therefore sent in the source-name slot, and the field keeps that text
                // afterwards.
                if (this.sourceType.equals(SOURCE_TYPE_FIVE)) {
                    this.sourceName = this.editDocumentNote.getText().toString().trim();
                    arguments = new TaskRequestBuilder().buildAddTaskParams(
                            editTitle.getText().toString(),
                            editContent.getText().toString().trim(),
                            tvDateAssign.getText().toString(),
                            tvDateEnd.getText().toString(), Integer.toString(groupWork),
                            assigner.getName(), Integer.toString(frequencyIndex), fieldId,
                            Integer.toString(assignMode), editResult.getText().toString(),
                            Integer.toString(markIndex), Integer.toString(typeIndex),
                            Integer.toString(statusIndex), sourceId, sourceName,
                            sourceType, Integer.toString(workKind), processerList, process);
                } else {
                    arguments = new TaskRequestBuilder().buildAddTaskParams(
                            editTitle.getText().toString(),
                            editContent.getText().toString().trim(),
                            tvDateAssign.getText().toString(),
                            tvDateEnd.getText().toString(), Integer.toString(groupWork),
                            assigner.getName(), Integer.toString(frequencyIndex), fieldId,
                            Integer.toString(assignMode), editResult.getText().toString(),
                            Integer.toString(markIndex), Integer.toString(typeIndex),
                            Integer.toString(statusIndex), sourceId, sourceName,
                            sourceType, Integer.toString(workKind), processerList, process);
                }
            }
            request.executeRequest(this, arguments,
                    "TaskService.addTask", this);
        }
    }

    /**
     * Validates with validateForEdit and sends the update through the same TaskService.addTask
     * method, but with request code 0, which onItemChanged also routes to handleSaveResponse. The
     * task id and parent id from workDetail are passed along with the form values.
     */
    void editTask() {
        if (this.validateForEdit()) {
            ServerRequest request = new ServerRequest();
            request.setRequestCode(MODE_EDIT);
            if (!AppUtils2.isNetworkAvailable(this)) {
                DialogUtils.showError(-1, "", this);
                DialogUtils.hideProgress();
                return;
            }
            DialogUtils.showProgress(getString(R.string.EXECUTING), this, null);
            // The flag is "1" only when the progress text differs from workDetail's stored
            // progress, for example "40" against "30". Unchanged progress sends an empty flag.
            String temp = "";
            if (!this.editProcess.getText().toString()
                    .equals(workDetail.getProgress())) {
                temp = CODE_SUCCESS;
            }
            Map<String, String> arguments = new TaskRequestBuilder().buildUpdateTaskParams(
                    editTitle.getText().toString(),
                    editContent.getText().toString().trim(),
                    this.tvDateAssign.getText().toString(),
                    tvDateEnd.getText().toString(), Integer.toString(groupWork),
                    assigner.getName() + "", Integer.toString(frequencyIndex),
                    this.fieldId, Integer.toString(assignMode),
                    this.editResult.getText().toString(),
                    Integer.toString(markIndex), Integer.toString(typeIndex),
                    Integer.toString(statusIndex), temp, this.processerList,
                    this.workDetail.getTaskId(), editProcess
                            .getText().toString()
                            .trim(), this.workDetail.getParentId());
            request.executeRequest(this, arguments, "TaskService.addTask", this);
        }
    }

    /**
     * Does nothing when no view has focus, because the window token comes from the focused view.
     */
    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    0);
        }
    }

    /**
     * Returns the live list shared with the adapter, so a caller's changes become part of this
     * screen's state.
     */
    public List getProcesserList() {
        return this.processerList;
    }

    /**
     * The central click handler. The field, group and type menus are locked when editing a work
     * that has a parentId, and the user pickers are ignored in professional mode.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tvFeild:
            case R.id.imgFeild:
                if (createMode == MODE_EDIT && parentId != null && parentId.length() != 0) {
                    return;
                }
                showFieldMenu();
                return;
            // The attachment popup is built once and reused, and it only opens when the "listFile"
            // extra supplied files.
            case R.id.img_file_attach:
                if (this.attachFiles != null && this.attachFiles.size() > 0) {
                    if (this.fileAttachHelper == null) {
                        this.fileAttachHelper = new AttachmentPopup();
                    }
                    this.fileAttachHelper.show(this, this.attachFiles);
                }
                break;
            case R.id.tvGroupWork:
            case R.id.imgGroupWork:
                if (createMode == MODE_EDIT && parentId != null && parentId.length() != 0) {
                    return;
                }
                showGroupMenu();
                break;
            case R.id.lnFrequency:
            case R.id.imgFrequency:
                showFrequencyMenu();
                return;
            case R.id.lnMark:
            case R.id.imgMark:
                showMarkMenu();
                return;
            case R.id.tvStatus:
            case R.id.imgStatus:
                showStatusMenu();
                break;

            case R.id.tvTypeWork:
            case R.id.imgTypeOfWork:
                if (createMode == MODE_EDIT && parentId != null && parentId.length() != 0) {
                    return;
                }
                showTypeMenu();
                break;
            case R.id.imvAssigner:
            case R.id.tvAssigner:
                if (assignMode == TYPE_SECOND) { // professional mode
                    return;
                }
                // Seeds the picker list with the current assigner when it is empty, then reuses a
                // single picker built with assignerPickType.
                if (this.assignerList == null) {
                    this.assignerList = new ArrayList();
                }
                if (this.assignerList.isEmpty()) {
                    this.assignerList.add(assigner);
                }
                if (assignerPicker == null) {
                    assignerPicker = new UserPickerController(
                            this,
                            assignerPickType,
                            this);
                    assignerPicker.setActivity(this);
                }
                assignerPicker.showDialog(assignerList);
                break;
            case R.id.tvUserProcess:
            case R.id.imgUserProcess:
                if (assignMode == TYPE_SECOND) {
                    return;
                }
                // This path and imgUserProcessCreate share processerPicker. Whichever builds it
                // first fixes its last constructor argument (true here, false there). Only the
                // create path re-points its org id on later taps.
                if (processerPicker == null) {
                    processerPicker = new UserPickerController(
                            this,
                            assigner.getName(),
                            processerPickType,
                            this, true);
                }
                processerPicker.showDialog(processerList);
                break;
            // Each date tap dismisses any open picker and builds a new one keyed FROM_DATE_KEY or
            // TO_DATE_KEY, preset from the current date text. dispatch then writes the chosen date
            // back to the matching text.
            case R.id.imvChooseStartDate:
            case R.id.imgDateAssign:
                final Date assignerDate = DateUtils.parseDateTime(
                        tvDateAssign.getText().toString(), this);
                if (datePicker != null) {
                    datePicker.dismiss();
                }
                datePicker = new DatePickerHelper();
                datePicker.show(this, GlobalInfo.FROM_DATE_KEY,
                        assignerDate, CreateOrEditWorkActivity.this, createMode);
                break;
            case R.id.imgDateEnd:
            case R.id.imvChooseEndDate:
                final Date date = DateUtils.parseDateTime(
                        tvDateEnd.getText().toString(), this);
                if (datePicker != null) {
                    datePicker.dismiss();
                }
                datePicker = new DatePickerHelper();
                datePicker.show(this, GlobalInfo.TO_DATE_KEY,
                        date, CreateOrEditWorkActivity.this, createMode);
                break;
            // The execute button creates or edits depending on createMode.
            case R.id.imgExcute:
                if (this.createMode == MODE_CREATE) {
                    createTask();
                } else {
                    editTask();
                }
                break;
            // Does nothing when already in professional mode. Otherwise the icons swap and
            // showProfessionalMode backs up, then hides, the processer and assigner sections.
            case R.id.tvWorkProfessional:
                if (this.assignMode == TYPE_SECOND) {
                    return;
                }
                this.tvWorkProfessional.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.ic_check),
                        null, null, null);
                this.tvWorkAssigned.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.ic_uncheck),
                        null, null, null);
                assignMode = TYPE_SECOND;
                showProfessionalMode();
                break;
            // Switching back restores the assigner from assignerList and the processers from the
            // backup, refreshes the many-work row and shows the sections again.
            // processerListBackup must exist, which holds only on the create screen.
            case R.id.tvWorkAssigned:
                if (assignMode == TYPE_FIRST) {
                    return;
                }
                if (this.assignerList != null && !this.assignerList.isEmpty()) {
                    this.assigner = new SelectableItem();
                    this.assigner = (SelectableItem) this.assignerList.get(0);
                }

                this.processerList.clear();
                this.processerList.addAll(processerListBackup);
                if (this.processerList.size() >= 2) {
                    this.layoutChooseManyWork.setVisibility(View.VISIBLE);
                } else {
                    this.layoutChooseManyWork.setVisibility(View.GONE);
                }

                this.tvWorkAssigned.setCompoundDrawablesWithIntrinsicBounds(
                        getResources().getDrawable(R.drawable.ic_check),
                        null, null, null);
                this.tvWorkProfessional
                        .setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(
                                        R.drawable.ic_uncheck),
                                null, null, null);
                assignMode = TYPE_FIRST;
                this.processerAdapter.setSingleChoice(true);
                this.processerAdapter.notifyDataSetChanged();
                this.listUserProcessCreate.setVisibility(View.VISIBLE);
                this.layoutAssigner.setVisibility(View.VISIBLE);
                layoutUserProcessCreate
                        .setVisibility(View.VISIBLE);
                titleAssigner.setVisibility(View.VISIBLE);
                break;
            case R.id.imgUserProcessCreate:
                if (assignMode == TYPE_SECOND) {
                    return;
                }

                // The create picker needs an assigner id, because the processer picker is built or
                // re-pointed with it; without one a message shows instead.
                if (this.assigner == null
                        || (this.assigner != null && (this.assigner
                        .getName() == null || this.assigner.getName()
                        .length() == 0))) {
                    DialogHelper.showMessageDelayed(
                            this,
                            getString(R.string.task_assigntaskuser_alert_emty));
                    break;
                }
                if (this.processerPicker == null) {
                    this.processerPicker = new UserPickerController(
                            this,
                            this.assigner.getName(),
                            processerPickType,
                            this, false);
                    this.processerPicker.setActivity(this);
                } else {
                    processerPicker.setOrgId(this.assigner.getName());
                }
                this.processerPicker.showDialog(processerList);
                break;

            // Either many-work label flips singleMode before calling the matching method, which
            // reads the new value.
            case R.id.tvSelectManyWork:
            case R.id.tvCreateManyWork:
                if (this.singleMode) {
                    this.singleMode = false;
                    this.enableManyWorkMode();
                } else {
                    this.singleMode = true;
                    this.disableManyWorkMode();
                }
                break;
        }
    }

    /**
     * Re-applies the app locale, then resizes any picker or attachment popup that has already been
     * created, for the new configuration.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        if (assignerPicker != null) {
            assignerPicker.resizeDialog(this);
        }
        if (processerPicker != null) {
            processerPicker.resizeDialog(this);
        }
        if (fileAttachHelper != null) {
            fileAttachHelper.resize(this);
        }
    }

    /**
     * Order matters: the locale is applied before the layout is inflated, initViews must find the
     * views before bindListeners attaches to them, and the field list is requested last.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(this);
        setContentView(R.layout.create_work_personal);
        initViews();
        bindListeners();
        fetchFieldList();
    }

    /**
     * Only imgExcute registers this long-click listener. It shows a hint toast anchored to the
     * button, and returning true consumes the long click.
     */
    @Override
    public boolean onLongClick(final View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imgExcute:
                AppUtils2.showAnchoredToast(this, getResources().getString(R.string.description_button_create_task), v);
                break;

            default:
                break;
        }
        return true;
    }

    /**
     * On ACTION_DOWN this computes (root height minus view height) divided by root height, in
     * double arithmetic, and shows the keyboard when the result is below 0.2, that is, when the
     * view is over 80% of the root height. A root of 1000 with a view of 900 gives 0.1 and shows
     * it; a view of 100 gives 0.9 and does not. Returning false lets the EditText handle the touch
     * itself.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            double hiddenHeight = v.getRootView().getHeight() - v.getHeight();
            double rootHeight = v.getRootView().getHeight();
            // open the keyboard only when it is not shown yet
            if (hiddenHeight / rootHeight < 0.2) {
                showKeyboard(v);
            }
            ((EditText) v).setFocusableInTouchMode(true);
        }
        return false;
    }
}
