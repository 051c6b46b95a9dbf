/*
 * Drives an in-page form for entering one mission: task name, content, target, start and end
 * dates, performing units and coordinating units. The constructor binds child views from the given
 * parent and registers this object as click listener, so onClick routes each button. Date taps
 * open a DatePickerHelper whose result comes back through dispatch, and the unit buttons open a
 * DepartPicker or CoordinationPicker whose choices come back through onListAdded into performList
 * and coordinationList. Add runs validateInput, builds a Mission from the fields and lists, hands
 * it to callback and then resetForm clears the form. Static state read from
 * CreateConclusionActivity (departId, assignerId, scrollView) is shared with the surrounding
 * screen.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.popup.CoordinationPicker;
import com.jalrolix.popup.DepartPicker;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ListUpdateListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.callback.WorkItemListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Extends LinearLayout only as a host object; it looks up and drives views inside the parent
 * passed in rather than adding children of its own.
 */
public class MissionFormView extends LinearLayout implements
        View.OnClickListener, ListUpdateListener, RequestCodeHandler {

    private ExpandableLayout coordinationLayout, performLayout;
    ImageView coordinationArrow, performArrow;
    public Activity activity;
    public WorkItemListener callback;
    /**
     * The one open date picker, if any; it is dismissed before a new one is shown and again when
     * dispatch receives a date.
     */
    DatePickerHelper datePicker;
    private LinearListView performListView, coordinationListView;
    private DepartPicker performPicker;
    private CoordinationPicker coordinationPicker;
    private UnitCoordinationAdapter coordinationAdapter;
    private UnitPerformAdapter performAdapter;
    /**
     * Department id the cached pickers were built for; onClick compares it with
     * CreateConclusionActivity.departId and drops a picker when they differ.
     */
    private String currentUnitKey = "";
    private LinearLayout addItemLayout;
    public EditText taskNameInput, taskContentInput, taskTargetInput;
    public TextView startDateView, endDateView, targetCountView, contentCountView, nameCountView,
            cancelView, addView;
    public ImageView startDateButton, endDateButton;
    public ImageButton performUnitButton, coordinationUnitButton;
    public LinearLayout addButtonLayout, cancelButtonLayout;
    /**
     * Set only by showMission.
     */
    public Mission mission;
    /**
     * Raw lists whose elements the code casts to OrgUnit; bindViews creates each once, and later
     * code clears and refills those same objects.
     */
    public ArrayList performList;
    public ArrayList coordinationList;

    public MissionFormView(Activity activity, View parent,
                           WorkItemListener adapter) {
        // The view is created against the activity's base context, while activity itself is kept
        // for dialogs, string resources and the window.
        super(activity.getBaseContext());
        this.activity = activity;
        this.callback = adapter;
        // Reads the current department once here; onClick refreshes it whenever the static value
        // has changed.
        this.currentUnitKey = CreateConclusionActivity.departId;
        // bindViews must run first, because registerListeners attaches handlers to the views it
        // looks up.
        bindViews(parent);
        registerListeners();
    }

    /**
     * Ham bat su kien cho cac view
     *
     */
    private void registerListeners() {
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        startDateButton.setOnClickListener(this);
        endDateButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        addView.setOnClickListener(this);
        performUnitButton.setOnClickListener(this);
        coordinationUnitButton.setOnClickListener(this);
        cancelButtonLayout.setOnClickListener(this);
        addButtonLayout.setOnClickListener(this);
        // Touches on the add area drop the keyboard.
        addItemLayout.setOnTouchListener(new HideKeyboardTouchListener(this));
        // Asks the activity's window to keep the soft keyboard hidden when it gains focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Ham de bat su kien multiline
     *
     */
    private void registerTouchListeners() {
        // Each text field gets its own listener so it can scroll its multi-line text inside the
        // scrolling page.
        taskNameInput.setOnTouchListener(new TaskNameTouchListener(this));
        taskTargetInput.setOnTouchListener(new TaskTargetTouchListener(this));
        taskContentInput.setOnTouchListener(new TaskContentTouchListener(this));
    }

    /**
     * Ham validate u vao
     *
     */
    private boolean validateInput() {
        // Checks run in a fixed order and stop at the first failure: the three text fields, both
        // dates, date order, at least one performing unit, then no unit in both lists. Each
        // failure shows an alert with a re-enter action and, for the text and date fields, moves
        // focus to that view.
        String taskName = taskNameInput.getText().toString().trim();
        String taskContent = taskContentInput.getText().toString().trim();
        String taskTarget = taskTargetInput.getText().toString().trim();
        String startDate = startDateView.getText().toString().trim();
        String endDate = endDateView.getText().toString().trim();
        // Values are trimmed first, so input made only of spaces counts as empty.
        if (AppUtils2.equalsIgnoreCaseText(taskName, "")) {
            DialogHelper.showAlertWithAction(activity, activity
                            .getString(R.string.str_validate_missionName),
                    activity.getString(R.string.re_enter));
            taskNameInput.requestFocus();
            return false;
        }
        if (AppUtils2.equalsIgnoreCaseText(taskContent, "")) {
            DialogHelper.showAlertWithAction(activity, activity
                            .getString(R.string.str_validate_missionContent),
                    activity.getString(R.string.re_enter));
            taskContentInput.requestFocus();
            return false;
        }
        if (AppUtils2.equalsIgnoreCaseText(taskTarget, "")) {
            DialogHelper.showAlertWithAction(activity, activity
                            .getString(R.string.str_validate_missionTarget),
                    activity.getString(R.string.re_enter));
            taskTargetInput.requestFocus();
            return false;
        }
        if (AppUtils2.equalsIgnoreCaseText(startDate, "")) {
            DialogHelper.showAlertWithAction(activity, activity
                            .getString(R.string.str_validate_missionStart),
                    activity.getString(R.string.re_enter));
            startDateView.requestFocus();
            return false;
        }
        if (AppUtils2.equalsIgnoreCaseText(endDate, "")) {
            DialogHelper
                    .showAlertWithAction(
                            activity,
                            activity.getString(R.string.str_validate_missionEnd),
                            activity.getString(R.string.re_enter));
            endDateView.requestFocus();
            return false;
        }
        // So sánh ngày bắt đầu với ngày kết thúc
        if (!AppUtils2.equalsIgnoreCaseText(startDate, "")
                && !AppUtils2.equalsIgnoreCaseText(endDate, "")) {
            // Only a start strictly after the end fails; a start and end on the same day pass.
            if ((DateUtils.parseDateOrYear(startDate)).after(DateUtils
                    .parseDateOrYear(endDate))) {
                DialogHelper.showAlertWithAction(activity, activity
                                .getString(R.string.str_validate_before),
                        activity.getString(R.string.re_enter));
                return false;
            }
        }
        // An empty coordination list is allowed, but an empty or null performing list is not.
        if (performList == null || performList.size() <= 0) {
            DialogHelper.showAlertWithAction(activity, activity
                            .getString(R.string.str_validate_perform),
                    activity.getString(R.string.re_enter));
            return false;
        }
        // Đơn vị phối hợp không được trùng với đơn vị thực hiện
        if (performList != null && performList.size() > 0
                && coordinationList != null && coordinationList.size() > 0) {
            // Compares every performing unit with every coordinating unit by getUnitId, so 3
            // performing and 2 coordinating units cost up to 6 comparisons; the first match shows
            // one alert and stops.
            for (int i = 0; i < performList.size(); i++) {
                for (int j = 0; j < coordinationList.size(); j++) {
                    if (((OrgUnit) performList.get(i))
                            .getUnitId()
                            .equals(((OrgUnit) coordinationList
                                    .get(j))
                                    .getUnitId())) {
                        DialogHelper.showAlertWithAction(activity, activity
                                        .getString(R.string.str_validate_depart),
                                activity.getString(R.string.re_enter));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reset form
     *
     */
    private void resetForm() {
        // Start date goes back to today's date, as bindViews sets it, while end date is cleared.
        taskNameInput.setText("");
        taskContentInput.setText("");
        taskTargetInput.setText("");
        endDateView.setText("");
        startDateView.setText(DateUtils.getCurrentDate());
        // Lists are cleared in place, keeping the same objects that were handed to the pickers,
        // and then both adapters are told to redraw.
        coordinationList.clear();
        performList.clear();
        performAdapter.notifyDataSetChanged();
        coordinationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        Date selectedDate;
        int id = v.getId();
        switch (id) {
            case R.id.imvChooseStartDate:
            case R.id.tvStartDate:
                // Only one date picker is kept; the previous one is dismissed before a new one
                // replaces it.
                if (datePicker != null) {
                    datePicker.dismiss();
                }
                datePicker = new DatePickerHelper();
                // The field's current text is parsed to preselect a date, and FROM_DATE_KEY lets
                // dispatch know which field to fill.
                selectedDate = DateUtils.parseDate(startDateView.getText()
                        .toString(), activity);
                datePicker.show(activity, GlobalInfo.FROM_DATE_KEY, selectedDate,
                        this);
                break;

            case R.id.imvChooseEndDate:
            case R.id.tvEndDate:
                if (datePicker != null) {
                    datePicker.dismiss();
                }
                datePicker = new DatePickerHelper();
                selectedDate = DateUtils.parseDate(endDateView.getText()
                        .toString(), activity);
                datePicker.show(activity, GlobalInfo.TO_DATE_KEY, selectedDate,
                        this);
                break;

            case R.id.img_don_vi_thuc_hien:
                // If the department changed since the picker was built, the cached picker is
                // discarded so a fresh one is made for the new department.
                if (!currentUnitKey.equals(CreateConclusionActivity.departId)) {
                    currentUnitKey = CreateConclusionActivity.departId;
                    if (performPicker != null) {
                        performPicker = null;
                    }
                }
                // When the coordinating unit list is expanded, the picker is rebuilt as well and
                // that list is collapsed, so the two unit sections are not open together.
                if (coordinationAdapter.isExpanded()) {
                    performPicker = null;
                    coordinationAdapter.setExpanded(false);
                }
                // A new picker receives coordinationList along with the department and assigner
                // ids; a reused one only has the ids refreshed through update.
                if (performPicker == null) {
                    performPicker = new DepartPicker(activity, currentUnitKey,
                            coordinationList,
                            CreateConclusionActivity.assignerId, true, this);
                } else {
                    performPicker.update(currentUnitKey,
                            CreateConclusionActivity.assignerId);
                }
                // Opens with the current performing units passed in; onListAdded with code 0 is
                // what refills performList.
                performPicker.show(performList);
                break;

            case R.id.img_don_vi_phoi_hop:
                if (!currentUnitKey.equals(CreateConclusionActivity.departId)) {
                    currentUnitKey = CreateConclusionActivity.departId;
                    if (coordinationPicker != null) {
                        coordinationPicker = null;
                    }
                }
                // Mirrors the performing branch, except that an existing coordination picker is
                // reused as it is, with no update call.
                if (performAdapter.isExpanded()) {
                    coordinationPicker = null;
                    performAdapter.setExpanded(false);
                }
                if (coordinationPicker == null) {
                    coordinationPicker = new CoordinationPicker(activity,
                            performList, currentUnitKey, this);
                }
                coordinationPicker.show(coordinationList);
                break;
            case R.id.ll_cancel:
            case R.id.tv_cancel:
                // Cancel only clears the form; nothing is sent to callback.
                resetForm();
                break;

            case R.id.ll_add:
            case R.id.tv_add:
                // Nothing is built unless every check in validateInput passes.
                if (validateInput()) {
                    String taskName = taskNameInput.getText().toString().trim();
                    String taskContent = taskContentInput.getText().toString()
                            .trim();
                    String taskTarget = taskTargetInput.getText().toString()
                            .trim();
                    String startDate = startDateView.getText().toString()
                            .trim();
                    String endDate = endDateView.getText().toString().trim();
                    // Builds a new Mission each time; the field named mission is left unchanged
                    // here.
                    Mission mission = new Mission();
                    mission.setTaskName(taskName);
                    mission.setTaskContent(taskContent);
                    mission.setTaskTarget(taskTarget);
                    mission.setStartDate(startDate);
                    mission.setEndDate(endDate);
                    mission.setPerformUnits(performList);
                    // Copies each coordinating unit's alias, trimmed, from the text field in its
                    // row holder into the unit itself before the list goes to the mission.
                    for (int i = 0; i < coordinationList.size(); i++) {
                        String unitAlias = ((OrgUnit) coordinationList.get(i))
                                .getHolder()
                                .aliasInput.getText().toString().trim();
                        ((OrgUnit) coordinationList.get(i)).setAlias(unitAlias);
                    }
                    mission.setCoordinationUnits(coordinationList);
                    // The finished mission is passed to the callback's onItemRemoved method.
                    callback.onItemRemoved(mission);
                    // resetForm then clears performList and coordinationList, the same objects
                    // just passed to the mission's setters.
                    resetForm();
                    // Scrolls the shared page scroll view to its bottom after the add.
                    CreateConclusionActivity.scrollView
                            .fullScroll(ScrollView.FOCUS_DOWN);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Ham cap nhat du lieu
     *
     */
    public void showMission(Mission item, int position) {
        // Keeps the item and loads its code, name and state into the name, content and target
        // inputs.
        mission = item;
        taskNameInput.setText(mission.getCode());
        taskContentInput.setText(mission.getName());
        taskTargetInput.setText(mission.getState());
        // For a disabled mission the end date is shown from its category and the end date icon is
        // disabled.
        if (!mission.isEnabled()) {
            endDateView.setText(mission.getCategory());
            endDateButton.setEnabled(false);
        }
    }

    /**
     * Order matters: the arrows are looked up before the toggle listeners that change them are
     * attached, and each list is created before the adapter that shows it.
     */
    void bindViews(View v) {
        addItemLayout = (LinearLayout) v.findViewById(R.id.ll_item_add);
        performArrow = (ImageView) v
                .findViewById(R.id.img_state_unnit_perform);
        coordinationArrow = (ImageView) v
                .findViewById(R.id.img_state_unit_coordination);
        coordinationLayout = (ExpandableLayout) v.findViewById(R.id.ll_unit_coordination);
        coordinationLayout.setOnExpandStateListener(new CoordinationToggleListener(this));
        performLayout = (ExpandableLayout) v.findViewById(R.id.ll_unit_perform);
        performLayout.setOnExpandStateListener(new PerformToggleListener(this));
        coordinationList = new ArrayList();
        coordinationAdapter = new UnitCoordinationAdapter(coordinationList,
                activity, coordinationLayout);
        coordinationListView = (LinearListView) v.findViewById(R.id.lv_don_vi_phoi_hop);
        coordinationListView.setAdapter(coordinationAdapter);
        performList = new ArrayList();
        performAdapter = new UnitPerformAdapter(performList, activity,
                performLayout, false);
        performListView = (LinearListView) v.findViewById(R.id.lv_don_vi_thuc_hien);
        performListView.setAdapter(performAdapter);
        taskNameInput = (EditText) v.findViewById(R.id.edTaskName);
        taskContentInput = (EditText) v.findViewById(R.id.edTaskContent);
        taskTargetInput = (EditText) v.findViewById(R.id.edTaskTarget);
        startDateView = (TextView) v.findViewById(R.id.tvStartDate);
        endDateView = (TextView) v.findViewById(R.id.tvEndDate);
        targetCountView = (TextView) v.findViewById(R.id.tvCountTaskTarget);
        contentCountView = (TextView) v.findViewById(R.id.tvCountTaskContent);
        nameCountView = (TextView) v.findViewById(R.id.tvCountTaskName);
        cancelView = (TextView) v.findViewById(R.id.tv_cancel);
        addView = (TextView) v.findViewById(R.id.tv_add);
        startDateButton = (ImageView) v.findViewById(R.id.imvChooseStartDate);
        endDateButton = (ImageView) v.findViewById(R.id.imvChooseEndDate);
        performUnitButton = (ImageButton) v
                .findViewById(R.id.img_don_vi_thuc_hien);
        coordinationUnitButton = (ImageButton) v
                .findViewById(R.id.img_don_vi_phoi_hop);
        addButtonLayout = (LinearLayout) v.findViewById(R.id.ll_add);
        cancelButtonLayout = (LinearLayout) v.findViewById(R.id.ll_cancel);
        // Start date defaults to today's date as text.
        startDateView.setText(DateUtils.getCurrentDate());
        // Each counter view tracks its input against a length limit; the target field reuses the
        // content limit.
        DialogUtils.attachCounter(nameCountView, taskNameInput,
                GlobalInfo.MAX_NAME_LENGTH);
        DialogUtils.attachCounter(contentCountView, taskContentInput,
                GlobalInfo.MAX_CONTENT_LENGTH);
        DialogUtils.attachCounter(targetCountView, taskTargetInput,
                GlobalInfo.MAX_CONTENT_LENGTH);
    }

    @Override
    public void dispatch(int requestCode, Object result) {
        // Only the date picker's result code is handled; any other code is ignored.
        switch (requestCode) {
            // result of the date picker
            case 158111109:
                Date selected;
                Calendar cal;
                // The static DatePickerHelper.pickerKey decides which date field receives the
                // result.
                if (DatePickerHelper.pickerKey
                        .equals(GlobalInfo.FROM_DATE_KEY)) {
                    selected = (Date) result;
                    cal = Calendar.getInstance(Locale.getDefault());
                    cal.setTime(selected);
                    // Formats as day/month/year with no zero padding; Calendar.MONTH is
                    // zero-based, so day 5 with MONTH 2 gives 5/3/ followed by the year.
                    String startDay = String.valueOf(cal.get(Calendar.DATE))
                            + "/"
                            + String.valueOf(cal.get(Calendar.MONTH) + 1) + "/"
                            + String.valueOf(cal.get(Calendar.YEAR));
                    startDateView.setText(startDay);
                }
                if (DatePickerHelper.pickerKey.equals(GlobalInfo.TO_DATE_KEY)) {
                    selected = (Date) result;
                    cal = Calendar.getInstance(Locale.getDefault());
                    cal.setTime(selected);
                    String endDay = String.valueOf(cal.get(Calendar.DATE))
                            + "/"
                            + String.valueOf(cal.get(Calendar.MONTH) + 1) + "/"
                            + String.valueOf(cal.get(Calendar.YEAR));
                    endDateView.setText(endDay);
                }
                // The picker is dismissed after either field has been filled.
                datePicker.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onListAdded(int requestCode, List orgUnitList) {
        // Code 0 refills the performing units and code 1 the coordinating units; any other code
        // changes nothing.
        if (requestCode == 0) {
            // Clearing and then adding keeps the same list object, so the pickers given this list
            // see the new contents.
            performList.clear();
            performList.addAll(orgUnitList);
            performAdapter.notifyDataSetChanged();
        } else if (requestCode == 1) {
            coordinationList.clear();
            coordinationList.addAll(orgUnitList);
            coordinationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onListRemoved(int requestCode, List removedUnits) {
    }

}
