/*
 * Screen for writing a new request or editing an existing one, then either saving it as a draft or
 * sending it to a chosen recipient. onCreate fills the form from a passed RequestInfo or from
 * defaults, then asks the server for the recipient list. Every server reply comes back through
 * onItemChanged, keyed by the request code (1 load, 2 send, 3 save), and is routed to
 * handleResponse. The flags proposeLoading and sending keep one shared progress dialog open until
 * both the recipient load and any submit have finished. Date-picker results arrive in dispatch,
 * which checks a minimum lead time that depends on the weekday.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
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
import com.jalrolix.voffice.work.ListenerEditText;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The click and long-click interfaces serve the toolbar buttons. The two callback interfaces
 * supply onItemChanged, which receives server results, and dispatch, which receives picked dates.
 */
public class CreateNewRequest extends Activity implements
        View.OnClickListener, View.OnLongClickListener, ItemChangeListener,
        RequestCodeHandler {
    /**
     * Set only in edit mode. It supplies the id sent on resubmission and the comment value used to
     * preselect a recipient.
     */
    private RequestInfo requestInfo;
    private TextView headerView, createNameView, dateView;
    TextView opinionView, titleCountView, reasonCountView, contentCountView;
    private ImageView imgBack, imgReject, imgOpinion, imgSave, imgSend, imgSelectTime;
    ListenerEditText titleEdit, reasonEdit, contentEdit;
    private ScrollView scrollView;

    private DatePickerHelper datePicker;
    OptionPopup popup;

    private Context context;
    private Activity activity;
    private ServerRequest request;
    private ProgressDialog progressDialog;
    /**
     * Each flag is raised while its server call is in flight and cleared in handleResponse.
     * dismissProgress refuses to close the dialog while either flag is true.
     */
    boolean proposeLoading = false, sending = false;
    /**
     * Holds RecipientItem objects. It stays null until the first successful load and is replaced,
     * not merged, on each load.
     */
    List recipients;

    /**
     * These values are also the request codes given to ServerRequest, so they come back unchanged
     * in onItemChanged and pick the response branch.
     */
    private final int loadAction = 1, sendAction = 2, saveAction = 3;
    /**
     * An empty string means no recipient is chosen, and that blocks both save and send.
     */
    String selectedId = "";
    /**
     * Changes the submitted id, turns on the date check before save or send, and makes a
     * successful submit return RESULT_OK.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        context = this;
        activity = this;
        setContentView(R.layout.layout_create_new_request);

        // Must run before either fill method, because both write straight into the views found
        // here.
        bindViews();

        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("INTENTDATA");
        // Without the INTENTDATA bundle neither fill method runs, so the header, labels and
        // counters keep their layout defaults.
        if (bundle != null) {
            String type = bundle.getString("TYPEDATA");
            if (type.equals("EDIT")) {
                Serializable temp = bundle.getSerializable("DATA");
                requestInfo = (RequestInfo) temp;
                editMode = true;
                fillEditRequest(requestInfo);
            } else {
                fillCreateFields();
            }
        }

        // Runs in both modes. In edit mode the loaded list is also used to preselect the request's
        // existing recipient.
        loadProposers();
    }

    @Override
    public boolean onLongClick(View v) {
        String label;
        switch (v.getId()) {
            case R.id.imgReject:
                label = getResources().getString(R.string.btn_delete);
                break;
            case R.id.imgSave:
                label = getResources().getString(R.string.request_save);
                break;
            case R.id.imgSend:
                label = getResources().getString(R.string.request_send);
                break;

            default:
                // Returning true for every view consumes the long press, so no click follows it;
                // only the three action buttons show a label.
                return true;
        }
        AppUtils2.showAnchoredToast(CreateNewRequest.this, label, v);
        return true;
    }

    private void submitRequest(final int requestType, String title, String reason,
                               String content, String date, String user) {
        // When offline, the call fails before any dialog is shown and resets sending, so a later
        // tap can try again.
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showError(-1, "", context);
            sending = false;
            return;
        }

        request = new ServerRequest();
        request.setRequestCode(requestType);

        showProgress(getResources().getString(R.string.TEXT_LOADING));
        sending = true;
        // Save and send post the same call and differ only in this flag: "0" for a draft save, "1"
        // for send.
        String saveFlag = requestType == saveAction ? "0" : "1";
        // An empty id makes the server create a new request. In edit mode the existing request's
        // id is sent instead.
        String id = editMode ? requestInfo.getRequestId() : "";
        ForwardRequestBuilder requestBuilder = new ForwardRequestBuilder();
        Map params = requestBuilder.addRequestParams(id, saveFlag, title, reason,
                content, date, user);

        // Passing this makes the server's reply come back through onItemChanged with requestType
        // as its code.
        request.executeRequest(activity, params,
                "requestAction.addRequest", this);
    }


    private void handleResponse(ServiceResult info, int requestType) {
        switch (info.getCode()) {
            case 200:
                JSONArray ja = null;
                String append = null;

                // The data is parsed first and acted on in the second switch. A load whose data is
                // not a JSON array leaves ja null, and parseRecipients then yields an empty list.
                switch (requestType){
                    case loadAction:
                        try {
                            ja = new JSONArray(info.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case sendAction:
                    case saveAction:
                        try {
                            append = info.getData();
                        } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                }
                
                switch (requestType){
                    case loadAction:
                        parseRecipients(ja);
                        break;
                    case sendAction:
                        handleSaveResult(append, sendAction);
                        break;
                    case saveAction:
                        handleSaveResult(append, saveAction);
                        break;
                }
                break;

            // These codes mean the session is no longer valid: the screen hands off to the login
            // screen and closes.
            case 801:
            case 802:
                redirectToLogin();
                finish();
                break;

            case 806:
                Toast.makeText(context,
                        getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT).show();
                break;
            // 404 is ignored silently, while any other unknown code shows the generic error dialog
            // with code 404.
            case 404:
                break;
            default:
                DialogUtils.showError(404, "", context);
                break;
        }

        // Runs for every result code, including errors, so a failed call never leaves its flag
        // stuck and the dialog can close.
        switch (requestType){
            case sendAction:
            case saveAction:
                sending = false;
                break;
            case loadAction:
                proposeLoading = false;
                break;
        }
        dismissProgress();
    }

    private void fillEditRequest(RequestInfo requestInfo) {
        headerView.setText(getString(R.string.srt_edit_request));

        // The creator line shows GlobalInfo.deviceId, trimmed, in both modes.
        String name = GlobalInfo.deviceId.trim();
        createNameView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_lable_create_name, name)));

        opinionView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_lable_user_perform, "")));
        // In edit mode the date label is filled from getRequestContent.
        dateView.setText(requestInfo.getRequestContent());

        // Each counter shows its limit minus the stored text length: a 120-character title shows
        // 380 of 500 left, and a 300-character reason shows 1700 of 2000.
        titleCountView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_title_create_request,
                500 - requestInfo.getRequestCode().length())));
        reasonCountView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_reson_create_request,
                2000 - requestInfo.getRequestTitle().length())));
        contentCountView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_content_create_request,
                2000 - requestInfo.getRequestType().length())));

        // Each edit field takes the same getter its counter above was computed from: title from
        // getRequestCode, reason from getRequestTitle, content from getRequestType.
        reasonEdit.setText(requestInfo.getRequestTitle());
        titleEdit.setText(requestInfo.getRequestCode());
        contentEdit.setText(requestInfo.getRequestType());
    }

    private void handleSaveResult(String push,int action) {
        // A reply of "0", in any case, means the save or send failed. The screen stays open so the
        // user can retry.
        if (AppUtils2.equalsIgnoreCaseText(push, "0")) {
            String message ="";
            if(action == sendAction){
                message = getResources().getString(R.string.note_send_error);
            } else if(action == saveAction){
                message = getResources().getString(R.string.note_save_error);
            }
            Toast.makeText(this,
                    message,
                    Toast.LENGTH_LONG).show();
        } else {
            String message ="";
            if(action == sendAction){
                message = getResources().getString(R.string.note_send_succes);
            } else if(action == saveAction){
                message = getResources().getString(R.string.note_save_succes);
            }
            Toast.makeText(this,
                    message, Toast.LENGTH_LONG).show();
            // Only an edited request reports RESULT_OK, handing back the intent that started the
            // screen.
            if(editMode) {
                setResult(RESULT_OK, getIntent());
            }

            // Broadcasts this action to any registered receivers, then closes the screen on every
            // success, in both modes.
            Intent intent = new Intent("fragmentMotional_broadsast_delete");
            sendBroadcast(intent);
            finish();
        }
    }

    private void parseRecipients(JSONArray jsonArray) {
        // Always replaced with a new list, so selectedId stays as it was when the array is null or
        // empty.
        recipients = new ArrayList();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    JSONObject item = jsonArray.getJSONObject(i);
                    ProposerParser parser = new ProposerParser(context);
                    RecipientItem empl = parser.parse(item);

                    boolean success = true;
                    // Linear scan that drops any entry whose recipient id is already in the list,
                    // so only the first occurrence of an id is kept.
                    for (int y = 0; y < recipients.size(); y++) {
                        RecipientItem recipientItem = (RecipientItem) recipients.get(y);
                        if (empl.getRecipientId().equals(recipientItem.getRecipientId())) {
                            success = false;
                            break;
                        }
                    }
                    if (success) {
                        recipients.add(empl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // In edit mode the recipient whose id equals requestInfo.getComment() is preselected.
            // If none matches, selectedId stays empty and save or send will ask for a recipient.
            if (editMode) {
                for (int i = 0; i < recipients.size(); i++) {
                    if (requestInfo != null
                            && requestInfo.getComment().equals(
                            ((RecipientItem) recipients.get(i)).getRecipientId())) {
                        opinionView.setText(Html.fromHtml(getResources().getString(
                                R.string.srt_lable_user_perform, requestInfo.getForwardedDate())));
                        selectedId = ((RecipientItem) recipients.get(i)).getRecipientId();
                        break;
                    }
                }
            } else if (recipients != null && recipients.size() > 0) {
                opinionView.setText(Html.fromHtml(getResources().getString(
                        R.string.srt_lable_user_perform, ((RecipientItem) recipients.get(0)).getName())));
                selectedId = ((RecipientItem) recipients.get(0)).getRecipientId();
            }

        }
    }

    private void fillCreateFields() {
        headerView.setText(getString(R.string.srt_create_new_request));

        String name = GlobalInfo.deviceId.trim();
        createNameView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_lable_create_name, name)));

        opinionView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_lable_user_perform, "")));
        // Starts at the earliest date that the weekday rule in defaultDate allows.
        dateView.setText(defaultDate());

        // A new form starts with all counters at their limits: 500 for the title, and 2000 each
        // for the reason and the content.
        titleCountView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_title_create_request, "500")));
        reasonCountView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_reson_create_request, "2000")));
        contentCountView.setText(Html.fromHtml(getResources().getString(
                R.string.srt_content_create_request, "2000")));
    }

    private void bindViews() {
        headerView = (TextView) findViewById(R.id.requestTitle);

        imgBack = (ImageView) findViewById(R.id.ic_back);
        imgBack.setOnClickListener(this);
        imgReject = (ImageView) findViewById(R.id.imgReject);
        imgReject.setOnClickListener(this);
        // Only the reject, save and send buttons get long-press labels; back, recipient and date
        // buttons react only to taps.
        imgReject.setOnLongClickListener(this);

        imgSave = (ImageView) findViewById(R.id.imgSave);
        imgSave.setOnClickListener(this);
        imgSave.setOnLongClickListener(this);

        imgSend = (ImageView) findViewById(R.id.imgSend);
        imgSend.setOnClickListener(this);
        imgSend.setOnLongClickListener(this);
        
        scrollView = (ScrollView)findViewById(R.id.my_sv);
        scrollView.setOnTouchListener(new CreateRequestTouchListener(this));

        createNameView = (TextView) findViewById(R.id.tvCreateName);
        dateView = (TextView) findViewById(R.id.tvDate);
        opinionView = (TextView) findViewById(R.id.tvOponion);
        titleCountView = (TextView) findViewById(R.id.tvTitleCreateRequest);
        reasonCountView = (TextView) findViewById(R.id.tvResonCreateRequest);
        contentCountView = (TextView) findViewById(R.id.tvCreateContentRequest);

        imgOpinion = (ImageView) findViewById(R.id.imgOponion);
        imgOpinion.setOnClickListener(this);
        imgSelectTime = (ImageView) findViewById(R.id.imgSelectTime);
        imgSelectTime.setOnClickListener(this);

        titleEdit = (ListenerEditText) findViewById(R.id.edTitleCreateRequest);
        reasonEdit = (ListenerEditText) findViewById(R.id.edResonCreateRequest);
        contentEdit = (ListenerEditText) findViewById(R.id.edCreateContentRequest);

        // Each edit field gets its own watcher, constructed with this activity.
        titleEdit.addTextChangedListener(new TitleTextWatcher(this));

        reasonEdit.addTextChangedListener(new ReasonTextWatcher(this));

        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
    }

    private void loadProposers() {
        if (!AppUtils2.isNetworkAvailable(context)) {
            DialogUtils.showError(-1, "", context);
            proposeLoading = false;
            return;
        }
        request = new ServerRequest();

        request.setRequestCode(loadAction);
        showProgress(getResources().getString(R.string.TEXT_LOADING));
        proposeLoading = true;
        // The recipient list call sends no parameters, so params is null.
        request.executeRequest(activity, null,
                "TaskService.getListPropose", this);
    }

    /**
     * Builds the dates Monday to Sunday of the current week, finds today's position among them,
     * and adds a day offset. Mon and Tue add 3, Wed to Fri add 5, Sat adds 4, and Sun adds 3,
     * which always lands on the third weekday after today. For example, a Wednesday plus 5 gives
     * next Monday (Thu, Fri, Mon).
     */
    private String defaultDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day, this moves the calendar to the Monday of today's week, so
        // index 0 is Monday and index 6 is Sunday.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String[] currentWeek = new String[7];
        for (int i = 0; i < currentWeek.length; i++) {
            currentWeek[i] = dateFormat.format(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }

        Calendar calDefaul = Calendar.getInstance();
        String calDefautl = dateFormat.format(calDefaul.getTime());

        // Today is matched by comparing formatted dd/MM/yyyy strings, so the time of day plays no
        // part.
        if (calDefautl.equals(currentWeek[0])
                || calDefautl.equals(currentWeek[1])) {
            calDefaul.add(Calendar.DATE, 3); // tăng giảm ngày
        } else if (calDefautl.equals(currentWeek[2])
                || calDefautl.equals(currentWeek[3])
                || calDefautl.equals(currentWeek[4])) {
            calDefaul.add(Calendar.DATE, 5); // tăng giảm ngày
        } else if (calDefautl.equals(currentWeek[5])) {
            calDefaul.add(Calendar.DATE, 4); // tăng giảm ngày
        } else if (calDefautl.equals(currentWeek[6])) {
            calDefaul.add(Calendar.DATE, 3); // tăng giảm ngày
        }
        return dateFormat.format(calDefaul.getTime());
    }

    /**
     * Returns the same weekday offset that defaultDate adds (3, 5, 4 or 3). dispatch uses it as
     * the minimum day count a picked date must reach.
     */
    private int allowedDays() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        String[] currentWeek = new String[7];
        for (int i = 0; i < currentWeek.length; i++) {
            currentWeek[i] = dateFormat.format(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }

        Calendar calDefaul = Calendar.getInstance();
        String calDefautl = dateFormat.format(calDefaul.getTime());

        int type = 3;
        if (calDefautl.equals(currentWeek[0])
                || calDefautl.equals(currentWeek[1])) {
            type = 3; // tăng giảm ngày
        } else if (calDefautl.equals(currentWeek[2])
                || calDefautl.equals(currentWeek[3])
                || calDefautl.equals(currentWeek[4])) {
            type = 5; // tăng giảm ngày
        } else if (calDefautl.equals(currentWeek[5])) {
            type = 4; // tăng giảm ngày
        } else if (calDefautl.equals(currentWeek[6])) {
            type = 3; // tăng giảm ngày
        }
        return type;
    }

    /**
     * Rebuilds the popup's items from recipients each time it opens, marking only the entry whose
     * trimmed id equals selectedId with the check icon.
     */
    private void showRecipientPopup() {
        if (recipients != null && recipients.size() > 0) {
            // Created once and reused. clear() below removes the previous entries, so reopening
            // does not duplicate them.
            if (popup == null)
                popup = new OptionPopup(this, 1, true);

            popup.clear();
            for (int i = 0; i < recipients.size(); i++) {
                RecipientItem item = (RecipientItem) recipients.get(i);
                String id = item.getRecipientId().trim();
                String name = item.getName().trim();
                int itemId = -1;
                // A non-numeric recipient id is kept in the popup under item id -1.
                try {
                    itemId = Integer.valueOf(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OptionItem itemOption;
                if (selectedId.equals(id)) {
                    itemOption = new OptionItem(itemId, name, getResources().getDrawable(
                            R.drawable.ic_check));
                } else {
                    itemOption = new OptionItem(itemId, name, getResources().getDrawable(
                            R.drawable.ic_uncheck));
                }

                // Every item but the last is added with true; the final one gets false.
                if (i < recipients.size() - 1) {
                    popup.add(itemOption, true);
                } else {
                    popup.add(itemOption, false);
                }

            }

            // A new listener is set on each rebuild; it is constructed with this activity.
            popup.setItemActionListener(new CreateRequestItemClickListener(this));
        }
    }

    private void redirectToLogin() {
        // The static flag keeps several expired-session replies from each launching a login
        // screen; only the first one redirects.
        if (!LoginActivity2.loginRedirecting) {
            LoginActivity2.loginRedirecting = true;
            Intent intent = new Intent(CreateNewRequest.this,
                    LoginActivity2.class);
            // CLEAR_TASK with NEW_TASK removes this screen's task stack, so back cannot return
            // here after login.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
            startActivity(intent);
            finish();
        }
    }

    /**
     * True only when the shown date parses and is not earlier than defaultDate(). A parse failure
     * of either date counts as invalid.
     */
    private boolean isDateValid() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date dateDefault;
        Date dateSelect;
        try {
            dateDefault = dateFormat.parse(defaultDate());
            dateSelect = dateFormat.parse(dateView.getText().toString().trim());
            // Both dates are parsed at midnight, so the gap is a whole number of days: a default
            // of 10/06 and a chosen 12/06 give 2, which is valid.
            int numberDay = daysBetween(dateDefault, dateSelect);
            if(numberDay >= 0) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Millisecond difference divided by 86,400,000 and cast to int, truncating toward zero. A
     * 36-hour gap gives 1, and a gap of minus 12 hours gives 0.
     */
    public int daysBetween(Date d1, Date d2){
        return (int)( (d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
    }   

    public void dismissProgress() {
        // The dialog closes only after both the recipient load and any submit have finished.
        // Nulling it lets showProgress create a new one later.
        if (this.progressDialog != null && !proposeLoading && !sending) {
            try {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        int requestType = -1;
        switch (requestCode){
            case loadAction:
                requestType = loadAction;
                break;
            case sendAction:
                requestType = sendAction;
                break;
            case saveAction:
                requestType = saveAction;
                break;
            default:
                return;
        }
        handleResponse(result, requestType);
    }

    @Override
    public void dispatch(int requestId, Object data) {
        switch (requestId) {
            // This is the only id handled. Its data is cast to Date, and the picker is dismissed
            // for this id whether or not the date is accepted.
            case 158111109:
                String pickerType = DatePickerHelper.pickerType;
                if (AppUtils2.equalsIgnoreCaseText(pickerType,
                        "TODATE")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                            "dd/MM/yyyy");

                    Date date = (Date) data;
                    Calendar calSelect = Calendar.getInstance(Locale
                            .getDefault());
                    calSelect.setTime(date);
                    Calendar calCurrent = Calendar.getInstance();
                    // The gap is measured from the current moment, time of day included, then 1 is
                    // added. For example, a date 3.5 days ahead truncates to 3, and adding 1 gives
                    // 4.
                    int days = daysBetween(calCurrent.getTime(),
                            calSelect.getTime()) + 1; // gap do bd tu 0
                    // Two limits apply. The count must be at least 3, and it must also reach
                    // allowedDays(). On a Wednesday, where allowedDays() is 5, a count of 4 is
                    // refused by the second check and 5 is accepted.
                    if (days < 3) {
                        Toast.makeText(
                                CreateNewRequest.this,
                                getResources().getString(R.string.end_nho_3),
                                Toast.LENGTH_LONG).show();
                    } else if (allowedDays() > days) {
                        Toast.makeText(
                                CreateNewRequest.this,
                                getResources().getString(
                                        R.string.end_nho_3_end),
                                Toast.LENGTH_LONG).show();
                    } else {
                        String timeStart = simpleDateFormat.format(calSelect
                                .getTime());

                        // Only an accepted date reaches the label; a refused pick leaves the
                        // earlier date in place.
                        dateView.setText(timeStart);
                    }

                }
                datePicker.dismiss();

                break;
        }
    }

    /**
     * HIDE_NOT_ALWAYS leaves the keyboard open if it was shown explicitly rather than implicitly.
     */
    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * A dialog is created only when none exists, so a load and a submit running together share one
     * dialog.
     */
    public void showProgress(String message) {
        try {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(this, "", message,
                        true, true);
                if (progressDialog != null) {
                    // Back cancels the dialog but a touch outside does not. The cancel listener is
                    // constructed with this activity.
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);

                    progressDialog
                            .setOnCancelListener(new CancelListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The reverse slide animation is applied after super, so it also covers the reject and
        // back buttons, which call this method.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onClick(View v) {

        int requestType;
        switch (v.getId()) {
            case R.id.imgOponion:
                // Does nothing until recipients have loaded, so tapping before the list arrives
                // opens no popup.
                if (recipients != null && recipients.size() > 0) {
                    showRecipientPopup();

                    if (popup != null)
                        popup.show(imgOpinion, true);
                }
                break;
            case R.id.ic_back:
            case R.id.imgReject:
                onBackPressed();
                break;
            case R.id.imgSelectTime:
                String val = dateView.getText().toString();
                // DateUtils.parseDateTime is given the shown date with a midnight time added, and
                // the picker opens on that date.
                if (val.length() > 0)
                    val = val + " 00:00";
                Date d = DateUtils.parseDateTime(val, CreateNewRequest.this);

                // Any earlier picker is dismissed first, so only one is open, and datePicker
                // always refers to the one that dispatch dismisses.
                if (datePicker != null)
                    datePicker.dismiss();

                datePicker = new DatePickerHelper();
                // The "TODATE" type is what dispatch checks before it validates and applies the
                // picked date.
                datePicker.show(CreateNewRequest.this,
                        "TODATE", d, this);
                break;
            case R.id.imgSave:
                // Checks run in a fixed order and stop at the first failure: date rule (edit mode
                // only), recipient, date, title, then content. The reason field is never required.
                if(editMode && !isDateValid()) {
                    DialogUtils.showError(-100, context.getResources().getString(R.string.lable_error_send), context);
                    return;
                }
                if (selectedId.length() == 0) {
                    Toast.makeText(
                            CreateNewRequest.this,
                            getResources().getString(R.string.note_propose_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dateView.getText().toString().trim().length() == 0) {
                    Toast.makeText(CreateNewRequest.this,
                            getResources().getString(R.string.note_date_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (titleEdit.getText().toString().trim().length() == 0) {
                    Toast.makeText(
                            CreateNewRequest.this,
                            getResources().getString(R.string.note_title_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (contentEdit.getText().toString().trim().length() == 0) {
                    Toast.makeText(
                            CreateNewRequest.this,
                            getResources().getString(R.string.note_content_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // All values are trimmed before submitting, so text that is only spaces was
                // already rejected by the checks above.
                requestType = saveAction;
                submitRequest(requestType, titleEdit.getText().toString().trim(), reasonEdit
                        .getText().toString().trim(), contentEdit.getText()
                        .toString().trim(), dateView.getText().toString().trim(),
                        selectedId);
                break;
            // Same checks as save; only the request type differs, which sends saveFlag "1" instead
            // of "0".
            case R.id.imgSend:
                if(editMode && !isDateValid()) {
                    DialogUtils.showError(-100, context.getResources().getString(R.string.lable_error_send), context);
                    return;
                }
                if (selectedId.length() == 0) {
                    Toast.makeText(
                            CreateNewRequest.this,
                            getResources().getString(R.string.note_propose_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (dateView.getText().toString().trim().length() == 0) {
                    Toast.makeText(CreateNewRequest.this,
                            getResources().getString(R.string.note_date_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (titleEdit.getText().toString().trim().length() == 0) {
                    Toast.makeText(
                            CreateNewRequest.this,
                            getResources().getString(R.string.note_title_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (contentEdit.getText().toString().trim().length() == 0) {
                    Toast.makeText(
                            CreateNewRequest.this,
                            getResources().getString(R.string.note_content_empty),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                requestType = sendAction;
                submitRequest(requestType, titleEdit.getText().toString().trim(), reasonEdit
                        .getText().toString().trim(), contentEdit.getText()
                        .toString().trim(), dateView.getText().toString().trim(),
                        selectedId);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The open date picker gets the activity context again after a screen rotation.
        super.onConfigurationChanged(newConfig);
        // khi thay đổi hướng màn hình
        if (datePicker != null)
            datePicker.updateContext(context);
    }
}
