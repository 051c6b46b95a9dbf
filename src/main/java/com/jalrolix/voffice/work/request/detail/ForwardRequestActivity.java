/*
 * Screen for forwarding a request to another person. onCreate reads the RequestDetail passed under
 * "DATA", fills the form and then asks the server for the possible receivers. Both server calls go
 * through ServerRequest with this activity as callback; onItemChanged dismisses the progress
 * dialog and routes each reply by request code. The first receiver returned becomes the default,
 * and the picker popup can change it. Pressing forward validates the input, then sends the form as
 * TaskService.forwardRequest. A reply data value of "1" broadcasts and finishes with RESULT_OK.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.workpersonal.createoredit.SelectableItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForwardRequestActivity extends Activity implements View.OnClickListener, ItemChangeListener {

    /**
     * These codes tag each ServerRequest so onItemChanged can tell the replies apart. They must
     * stay final with constant initialisers because they are used as switch case labels.
     */
    private final int receiversCode = 1;
    private final int forwardCode = 2;

    private RequestDetail mDataDetail;
    TextView tvTitleRequest, tvContentRequest, tvReceiver;
    private TextView tvNgayBatDau, tvHanXuLy;

    TextView tvDateEnd;
    private TextView tvDateStart;
    private TextView tvFirstUserRequest, tvUserRequest, tvLevel, tvTitleReceiver;

    EditText editTitle, editContent;
    private ImageView imgBack, imgDateEnd, imgReceiver, imgForward;

    List receivers;
    /**
     * It is replaced by the first loaded receiver or by a picker choice; its getName() value is
     * what forwardRequest sends as forwardBy.
     */
    SelectableItem selectedReceiver;

    /**
     * Level sent with the forward. initViews parses it from mDataDetail.getTitle() and adds one;
     * if that title is null, it stays 0.
     */
    private int level = 0;
    private OptionPopup optionPopup;

    DatePickerHelper datePickerDialog;

    TextWatcher titleWatcher = new RequestTitleWatcher(this);
    TextWatcher contentWatcher = new RequestContentWatcher(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forward_request_layout);
        // The activity must be started with extras; the value under "DATA" may still be absent,
        // and initViews guards that with null checks.
        Bundle bundle = getIntent().getExtras();
        mDataDetail = (RequestDetail) bundle.getSerializable("DATA");

        receivers = new ArrayList<>();
        selectedReceiver = new SelectableItem();
        initViews();
        bindListeners();
        // loadProposeList runs last because its reply writes to tvReceiver, which initViews looks
        // up.
        loadProposeList();
    }

    /**
     * On Receivers Loaded
     */
    private void handleReceiversResponse(ServiceResult result) {
        // For a non-200 reply, a non-empty message with a code other than 803, 804 or 805 is shown
        // as is. Every other failure falls through to the generic 404 dialog at the end.
        if (result.getCode() != 200) {
            if (result.getMessage() != null && result.getMessage().length() > 0
                    && result.getCode() != 803 && result.getCode() != 804 && result.getCode() != 805) {
                DialogUtils.showErrorDialog(-100, result.getMessage(), this);
                return;
            }
        } else {
            try {
                // Each array element becomes one SelectableItem: sysOrganizationId is stored as
                // title, displayName as email, employeeId as name and position as department.
                // Missing keys are skipped.
                JSONArray lst = new JSONArray(result.getData());
                for (int i = 0; i < lst.length(); i++) {
                    SelectableItem role = new SelectableItem();
                    JSONObject obj = lst.getJSONObject(i);
                    if (obj.has("sysOrganizationId")) {
                        role.setTitle(obj.getString("sysOrganizationId"));
                    }
                    if (obj.has("displayName")) {
                        role.setEmail(obj.getString("displayName"));
                    }
                    if (obj.has("employeeId")) {
                        role.setName(obj.getString("employeeId"));
                    }
                    if (obj.has("position")) {
                        role.setDepartment(obj.getString("position"));
                    }
                    receivers.add(role);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The first receiver becomes the default selection and its display name is shown; an
            // empty result falls through to the 404 dialog.
            if (receivers.size() != 0) {
                selectedReceiver = (SelectableItem) receivers.get(0);
                tvReceiver.setText(selectedReceiver.getEmail());
                return;
            }
        }
        DialogUtils.showErrorDialog(404, "", this);
    }

    /**
     * On Forward Response
     */
    private void handleForwardResponse(ServiceResult result) {
        // Same error rules as handleReceiversResponse, except that the 404 dialog is shown inside
        // this branch.
        if (result.getCode() != 200) {
            if (result.getMessage() != null && result.getMessage().length() > 0
                    && result.getCode() != 803 && result.getCode() != 804 && result.getCode() != 805) {
                DialogUtils.showErrorDialog(-100, result.getMessage(), this);
                return;
            } else {
                DialogUtils.showErrorDialog(404, "", this);
            }
        } else {
            // Only a data value of exactly "1" counts as success; any other 200 reply shows the
            // failure toast and leaves the screen open.
            if (result.getData().equals("1")) {
                Toast.makeText(this, getResources().getString(R.string.chuyen_tiep_kien_nghi_dx_thanh_cong), Toast.LENGTH_LONG).show();
                // The broadcast carries update_after_forward=true. setResult returns the launching
                // intent with RESULT_OK before finish closes the screen.
                Intent intent = new Intent("fragmentMotional_broadsast_delete");
                intent.putExtra("update_after_forward", true);
                sendBroadcast(intent);
                setResult(RESULT_OK, getIntent());
                finish();
            } else {
                Toast.makeText(this, getResources().getString(R.string.chuyen_tiep_kien_nghi_dx_that_bai), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Load Propose List
     */
    private void loadProposeList() {
        // Without a network, the error dialog is shown and no request is sent. Otherwise progress
        // is shown until onItemChanged dismisses it.
        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showErrorDialog(-1, "", this);
            DialogUtils.dismissProgressDialog();
            return;
        } else {
            DialogUtils.showProgressDialog(getString(R.string.EXECUTING), this, null);
            DialogUtils.showProgressDialog(getString(R.string.TEXT_LOADING), this, null);
        }
        ServerRequest serverRequest = new ServerRequest();
        int requestCode = receiversCode;
        serverRequest.setRequestCode(requestCode);
        serverRequest.executeRequest(this, null, "TaskService.getListPropose", this);
    }

    /**
     * Show Receiver List
     */
    private void showReceiverPicker() {
        // The popup is created once and reused; later calls dismiss it before adding the items
        // again.
        if (optionPopup == null) {
            optionPopup = new OptionPopup(this, 1, true);
        } else {
            optionPopup.dismiss();
        }
        for (int i = 0; i < receivers.size(); i++) {
            OptionItem oItem;
            // Rows are matched to the current selection by getName(), which holds the employeeId,
            // and labelled with getEmail(), which holds the displayName. The matching row gets
            // ic_check and the others get ic_uncheck.
            if (selectedReceiver.getName() != null && selectedReceiver.getName().equals(((SelectableItem) receivers.get(i)).getName())) {
                oItem = new OptionItem(i, ((SelectableItem) receivers.get(i)).getEmail(), getResources().getDrawable(R.drawable.ic_check));
            } else {
                oItem = new OptionItem(i, ((SelectableItem) receivers.get(i)).getEmail(), getResources().getDrawable(R.drawable.ic_uncheck));
            }
            // The second argument is true for every item except the last; with three receivers it
            // is true, true, false.
            optionPopup.addItem(oItem, i < receivers.size() - 1 ? true : false);
        }

        optionPopup.setItemActionListener(new ReceiverSelectListener(this));
        optionPopup.show(imgReceiver, true);
    }

    /**
     * Forward Request
     */
    private void forwardRequest() {
        // Validation runs before the network check, so invalid input never shows a progress
        // dialog.
        if (!validateInput()) {
            return;
        }

        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showErrorDialog(-1, "", this);
            DialogUtils.dismissProgressDialog();
            return;
        } else {
            DialogUtils.showProgressDialog(getString(R.string.EXECUTING), this, null);
            DialogUtils.showProgressDialog(getString(R.string.TEXT_LOADING), this, null);
        }

        ServerRequest serverRequest = new ServerRequest();
        int requestCode = forwardCode;
        serverRequest.setRequestCode(requestCode);

        String serviceName = "TaskService.forwardRequest";
        // status is always "1" here; leveln is the level from initViews as text, for example 3
        // becomes "3".
        String status = "1";

        String id = mDataDetail.getRequestId();
        String title = editTitle.getText().toString().trim();
        String content = editContent.getText().toString().trim();
        // Both dates are sent exactly as the text shown on screen, with no reformatting.
        String startDate = tvDateStart.getText().toString();
        String endDate = tvDateEnd.getText().toString();
        String leveln = level + "";
        // forwardBy is the selected receiver's name, which handleReceiversResponse filled from
        // employeeId.
        String forwardBy = selectedReceiver.getName();

        ForwardRequestBuilder forwardRequest = new ForwardRequestBuilder();

        serverRequest.executeRequest(this,
                forwardRequest.updateRequestParams(id, title, content, startDate, endDate, leveln, forwardBy, status),
                serviceName, this);

    }

    /**
     * Validate Params before forward
     */
    private boolean validateInput() {
        // Checks stop at the first failure in this order: title, content, receiver, then dates.
        // Only that first problem's message is shown.
        boolean result = false;
        String message = null;
        if (editTitle.getText() == null || editTitle.getText().toString().trim().length() == 0) {
            message = getString(R.string.chua_nhap_tieu_de);
        } else if (editContent.getText() == null || editContent.getText().toString().trim().length() == 0) {
            message = getString(R.string.alert_textemtyconten);
        } else if (selectedReceiver == null || selectedReceiver.getName() == null || selectedReceiver.getName().length() == 0) {
            message = getString(R.string.chua_chon_nguoi_nhan_yeu_cau);
        } else {
            String startday = tvDateStart.getText().toString();
            String endday = tvDateEnd.getText().toString();

            // An empty start or end date skips the date comparison and accepts the input without
            // any message.
            if (AppUtils2.equalsIgnoreCaseText(startday, "") || AppUtils2.equalsIgnoreCaseText(endday, ""))
                return true;

            Date start = DateUtils.parseDateTimeOrYear(startday);
            Date end = DateUtils.parseDateTimeOrYear(endday);

            // Equal dates pass; only a start strictly after the end is rejected, for example a
            // start one minute later than the end.
            if (!start.after(end))
                result = true;
            else {
                message = getString(R.string.str_validate_before_forward);
            }
        }
        // message stays null when validation passes, so no popup appears then.
        if (message != null) {
            DialogHelper.showMessageDelayed(this, message);
        }
        return result;
    }

    /**
     * Init View On Create
     */
    void initViews() {
        tvTitleRequest = (TextView) findViewById(R.id.tvCountTitleRequest);
        tvContentRequest = (TextView) findViewById(R.id.tvCountContentRequest);
        tvNgayBatDau = (TextView) findViewById(R.id.tvTitleStartDate);
        tvHanXuLy = (TextView) findViewById(R.id.tvTitleEndDate);
        tvTitleReceiver = (TextView) findViewById(R.id.tvTitleReceiver);
        tvReceiver = (TextView) findViewById(R.id.tvReceiver);

        tvDateStart = (TextView) findViewById(R.id.tvDateStart);
        tvDateEnd = (TextView) findViewById(R.id.tvDateEnd);
        tvFirstUserRequest = (TextView) findViewById(R.id.tvFirstUserRequest);
        tvUserRequest = (TextView) findViewById(R.id.tvUserRequest);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        editContent = (EditText) findViewById(R.id.editContentRequest);
        editTitle = (EditText) findViewById(R.id.editTitleRequest);

        tvNgayBatDau.setText(Html.fromHtml(getResources().getString(R.string.ngay_bat_dau)));
        tvHanXuLy.setText(Html.fromHtml(getResources().getString(R.string.han_xu_ly)));
        // Both counters start with 0 as their format argument. The watchers are attached here,
        // before the title and content fields are prefilled below, so they also see that prefilled
        // text.
        tvTitleRequest.setText(Html.fromHtml(getResources().getString(R.string.tieu_de, 0)));
        tvContentRequest.setText(Html.fromHtml(getResources().getString(R.string.noi_dung, 0)));
        tvTitleReceiver.setText(Html.fromHtml(getResources().getString(R.string.nguoi_nhan_yeu_cau)));
        editContent.addTextChangedListener(contentWatcher);
        editTitle.addTextChangedListener(titleWatcher);

        imgBack = (ImageView) findViewById(R.id.imgBackForwordScreen);
        imgDateEnd = (ImageView) findViewById(R.id.imgDateEnd);
        imgReceiver = (ImageView) findViewById(R.id.imgReceiver);
        imgForward = (ImageView) findViewById(R.id.imgForward);


        // Start date is now; the end date keeps the current time and is moved ahead by a weekday-dependent number of days
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(new Date());
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        // Hours and minutes below 10 get a leading zero, so 9:05 is written as 09:05.
        final String hour = currentHour < 10 ? "0" + currentHour : "" + currentHour;
        final String minute = currentMinute < 10 ? "0" + currentMinute : "" + currentMinute;
        tvDateStart.setText(DateUtils.getCurrentDate() + " " + hour + ":" + minute);


        int dayOfTheWeek = calendar.get(Calendar.DAY_OF_WEEK);

        // The offset always lands on a weekday. Monday or Tuesday plus 3 gives Thursday or Friday,
        // Sunday plus 4 gives Thursday, and Wednesday to Saturday plus 5 gives Monday to Thursday.
        switch (dayOfTheWeek) {
            case Calendar.SUNDAY:
                calendar.add(Calendar.DAY_OF_YEAR, 4);
                break;
            case Calendar.WEDNESDAY:
            case Calendar.THURSDAY:
            case Calendar.FRIDAY:
            case Calendar.SATURDAY:
                calendar.add(Calendar.DAY_OF_YEAR, 5);
                break;
            default:
                calendar.add(Calendar.DAY_OF_YEAR, 3);
                break;
        }
        // Only the shifted end date is formatted here; the start date uses
        // DateUtils.getCurrentDate() instead, and both get the same hour and minute.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String endDay = df.format(calendar.getTime());
        tvDateEnd.setText(endDay + " " + hour + ":" + minute);

        // tvUserRequest shows GlobalInfo.deviceId. The other fields come from mDataDetail: the tag
        // value, the priority into the title field and the start date into the content field.
        tvUserRequest.setText(GlobalInfo.deviceId);
        if (mDataDetail != null && mDataDetail.getTagValue() != null) {
            tvFirstUserRequest.setText(mDataDetail.getTagValue());
        }
        if (mDataDetail != null && mDataDetail.getPriority() != null) {
            editTitle.setText(mDataDetail.getPriority());
        }
        if (mDataDetail != null && mDataDetail.getStartDate() != null) {
            editContent.setText(mDataDetail.getStartDate());
        }
        // Level is the parsed title plus one, so "2" gives 3; an unparsable title leaves level at
        // 0, so it becomes 1.
        if (mDataDetail != null && mDataDetail.getTitle() != null) {
            try {
                level = Integer.parseInt(mDataDetail.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }
            level++;
            tvLevel.setText(level + "");
        }
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // The progress dialog is dismissed for every reply before dispatch, including codes that
        // reach default.
        DialogUtils.dismissProgressDialog();
        switch (requestCode) {
            case receiversCode:
                handleReceiversResponse(result);
                break;

            case forwardCode:
                handleForwardResponse(result);
                break;

            default:
                break;
        }
    }

    /**
     * On Screen Loaded
     */
    void bindListeners() {
        imgBack.setOnClickListener(this);
        imgDateEnd.setOnClickListener(this);
        imgReceiver.setOnClickListener(this);
        imgForward.setOnClickListener(this);

        findViewById(R.id.rlRootForward).setOnTouchListener(new ForwardTouchListener(this));
        findViewById(R.id.lnViewContent).setOnClickListener(new ForwardClickListener(this));
    }

    /**
     * Hide Keyboard
     */
    public void hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBackForwordScreen) {
            finish();
        } else if (id == R.id.imgDateEnd) {
            hideKeyboard();
            // The picker opens on the date currently shown in tvDateEnd; any earlier picker is
            // dismissed first, so only one is open.
            Date date = DateUtils.parseDateTime(tvDateEnd.getText().toString(), this);
            if (datePickerDialog != null) {
                datePickerDialog.dismiss();
            }
            datePickerDialog = new DatePickerHelper();
            datePickerDialog.show(this, GlobalInfo.TO_DATE_KEY, date, new ForwardDateListener(this), 1);
        } else if (id == R.id.imgForward) {
            hideKeyboard();
            forwardRequest();
        } else if (id == R.id.imgReceiver) {
            hideKeyboard();
            // The receiver picker opens only after at least one receiver has loaded.
            if (receivers != null && receivers.size() > 0) {
                showReceiverPicker();
            }
        }

    }
}
