/*
 * Collects the promulgation details for a document received through the launching intent, checks
 * them, and submits them to the server. onCreate reads a DocumentDetail and a WorkItem from the
 * extras, builds and prefills the form, creates the loading dialog and asks for the option lists
 * (request code 0). onItemChanged routes each server response by its request code: code 0 fills
 * the region, form, security and urgency lists and then asks for register numbers (code 2), code 2
 * fills register numbers per security level, and code 1 is the result of the submit. The chosen
 * ids and indexes are held in fields that validateInput checks and submitEnact sends. The loading
 * dialog must exist before either request method runs, because both call show on it.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DepartChooser;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.common.DatePickerHelper;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;
import com.jalrolix.voffice.work.ConclusionType;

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
 * Serves as the click listener for its own icons, date rows and the confirm dialog's buttons, all
 * handled in one switch on the view id. It also receives every ServerRequest response through
 * onItemChanged, which uses the request code to tell the three requests apart.
 */
public class EnactActivity extends Activity implements View.OnClickListener, ItemChangeListener {
    /**
     * Taken from the document's assignee in onCreate and sent as "orgId" when register numbers are
     * requested.
     */
    private String orgId = "";
    /**
     * Each of these icons is made clickable in bindClickListeners and dispatched by onClick.
     */
    private ImageView backIcon, formIcon, fieldIcon, secretIcon, urgencyIcon, docTypeIcon, scopeIcon, enactIcon,
            departSendIcon;
    /**
     * The three date views hold text in day/month/year form, which validateInput parses and
     * submitEnact sends unchanged.
     */
    TextView formView, fieldView, secretView, urgencyView, promulgateDateView, receiveDateView,
            deadlineDateView, docTypeView, scopeView;
    private TextView fileView;
    EditText registerNumberEdit, documentCodeEdit, senderOfficeEdit;
    private EditText titleEdit, contentEdit, copyCountEdit, keepCopyPlaceEdit, receivedPlaceEdit;
    private LinearLayout promulgateDateLayout, receiveDateLayout, deadlineDateLayout;
    TextView titleCountView;
    TextView contentCountView;
    private final int modeNone = 0;
    private final int modeFirst = 1;
    private final int modeSecond = 2;
    private TextView confirmMarkContentView;
    /**
     * A new dialog is built on every showConfirmDialog call. submitEnact dismisses it without a
     * null check, so submitEnact is only reached through the dialog's approve button.
     */
    public Dialog confirmDialog;
    /**
     * Only one picker is kept. Each date click dismisses the previous picker before a new one is
     * shown.
     */
    DatePickerHelper datePicker;
    /**
     * An empty string means nothing is chosen yet, and validateInput rejects that state for all
     * four ids. The ids are filled from the server lists and compared as strings with
     * ConclusionType ids.
     */
    String areaId = "", formId = "", securityId = "", urgencyId = "";
    OptionPopup formPopup, fieldPopup, securityPopup, urgencyPopup, docTypePopup, scopePopup;
    /**
     * Stay null until the field-list response is parsed. Each show*Popup method returns early
     * while its list is null, so the popups do nothing before that response arrives.
     */
    List<ConclusionType> formItems, regionItems, securityItems, urgencyItems;
    private TextView confirmCancelView, confirmApproveView;
    DocumentDetail docData;
    WorkItem signObject;
    TextView fileAttachTitleView;
    LinearLayout fileListLayout;
    /**
     * Raw list of Attachment objects copied from docData.getReceivers(). It drives both the
     * attachment rows and the lstAttachOrther array in submitEnact.
     */
    List attachedFiles;
    LinearLayout fileAttachOtherLayout;
    RelativeLayout fileAttachTitleLayout;
    ImageView fileAttachToggleIcon;
    /**
     * docTypeIndex is a 0-based index into arr_loai_cv. scopeIndex is 1-based into arr_pham_vi,
     * which is why initViews subtracts 1 and showScopePopup compares against i + 1. They are sent
     * as isArrive and isFromCoporation.
     */
    int docTypeIndex = 0, scopeIndex = 1;
    List spareItemsF, spareItemsG;
    /**
     * Kept so a repeated no-internet message cancels the toast still on screen instead of stacking
     * a new one.
     */
    Toast toast;
    private DepartChooser departPicker;
    /**
     * The trimmed sender-office text as it was the last time the department picker opened. It is
     * used to tell whether senderId must be reloaded.
     */
    String lastDepartSend = "";
    /**
     * Parsed from GlobalInfo.folderName. If parsing fails it keeps its last value, which starts at
     * 0.
     */
    long senderId = 0;
    Dialog loadingDialog;
    /**
     * Tracks whether the attachment list is expanded. toggleAttachments flips it on every call,
     * whatever height was measured.
     */
    boolean attachExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getExtras();

        // update resource theo ngon ngu
        AppUtils2.applyLocale(this);

        // The intent must carry a serializable DocumentDetail under "data", because it is
        // dereferenced on the next line without a null check.
        docData = (DocumentDetail) getIntent().getExtras().getSerializable("data");
        orgId = docData.getAssignee();
        signObject = (WorkItem) getIntent().getExtras().getSerializable("objSign");
        // A non-numeric folder name only logs the exception and leaves senderId at 0.
        try {
            senderId = Long.parseLong(GlobalInfo.folderName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order matters: the layout must be set before initViews looks up views.
        // showLoadingDialog must create the dialog before requestFieldList calls show on it.
        // Listeners are bound after initViews has assigned the view fields.
        setContentView(R.layout.enact_layout_activity);
        initViews();
        showLoadingDialog();
        bindClickListeners();
        requestFieldList();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Re-applies the app locale so resources loaded after a configuration change keep the
        // chosen language.
        AppUtils2.applyLocale(this);
    }

    /**
     * Looks up every form view, seeds defaults (zero counters, today's dates, a deadline three
     * days out, a copy count of 0), then overwrites code, title, content and sender office from
     * docData. It finishes by building the attachment section.
     */
    void initViews() {
        backIcon = (ImageView) findViewById(R.id.imgBack);

        titleCountView = (TextView) findViewById(R.id.tvCountTitle);
        titleEdit = (EditText) findViewById(R.id.editTitle);
        contentCountView = (TextView) findViewById(R.id.tvCountContent);
        contentEdit = (EditText) findViewById(R.id.editContent);
        registerNumberEdit = (EditText) findViewById(R.id.editNumRegister);
        documentCodeEdit = (EditText) findViewById(R.id.editNumOfDoc);
        senderOfficeEdit = (EditText) findViewById(R.id.editDepartSend);

        if (docData != null && docData.getCode() != null) {
            documentCodeEdit.setText(docData.getCode());
        }

        formView = (TextView) findViewById(R.id.tvForm);
        formIcon = (ImageView) findViewById(R.id.imgForm);
        docTypeView = (TextView) findViewById(R.id.tvDocType);
        docTypeIcon = (ImageView) findViewById(R.id.imgDocType);
        fieldView = (TextView) findViewById(R.id.tvFeild);
        fieldIcon = (ImageView) findViewById(R.id.imgFeild);
        secretView = (TextView) findViewById(R.id.tvSecret);
        secretIcon = (ImageView) findViewById(R.id.imgSecret);
        urgencyView = (TextView) findViewById(R.id.tvEmergency);
        urgencyIcon = (ImageView) findViewById(R.id.imgEmergency);

        promulgateDateLayout = (LinearLayout) findViewById(R.id.lnDateEnact);
        promulgateDateView = (TextView) findViewById(R.id.tvDateEnact);
        receiveDateLayout = (LinearLayout) findViewById(R.id.lnDateTo);
        receiveDateView = (TextView) findViewById(R.id.tvDateTo);
        deadlineDateLayout = (LinearLayout) findViewById(R.id.lnDateEnd);
        deadlineDateView = (TextView) findViewById(R.id.tvDateEnd);

        scopeView = (TextView) findViewById(R.id.tvLimit);
        scopeIcon = (ImageView) findViewById(R.id.imgLimit);
        // scopeIndex starts at 1, so this shows entry 0 of arr_pham_vi. docTypeIndex starts at 0
        // and also shows entry 0 of its array.
        scopeView.setText(getResources().getStringArray(R.array.arr_pham_vi)[scopeIndex - 1]);
        docTypeView.setText(getResources().getStringArray(R.array.arr_loai_cv)[docTypeIndex]);

        copyCountEdit = (EditText) findViewById(R.id.editSaveNum);
        keepCopyPlaceEdit = (EditText) findViewById(R.id.editDepartReceiveDocSave);
        receivedPlaceEdit = (EditText) findViewById(R.id.editDepartReceive);
        fileView = (TextView) findViewById(R.id.tvFile);

        enactIcon = (ImageView) findViewById(R.id.imgEnact);
        fileView = (TextView) findViewById(R.id.tvFile);

        departSendIcon = (ImageView) findViewById(R.id.imvDepartSend);

        // Both counters start with "0" formatted into their string resources. The text watchers
        // attached below receive this activity, presumably so they can update these counters.
        titleCountView.setText(getResources().getString(R.string.trich_yeu_noi_dung, "0"));
        TitleTextWatcher titleListener = new TitleTextWatcher(this);
        titleEdit.addTextChangedListener(titleListener);
        contentCountView.setText(getResources().getString(R.string.noi_dung_ban_hanh, "0"));
        ContentTextWatcher contentListener = new ContentTextWatcher(this);
        contentEdit.addTextChangedListener(contentListener);
        RegisterNumberTextWatcher registerListener = new RegisterNumberTextWatcher(this);

        // fileView shows the document's issue date only when it is non-empty. Otherwise it keeps
        // its layout text.
        if (docData != null && docData.getIssueDate() != null && docData.getIssueDate().length() > 0) {
            fileView.setText(docData.getIssueDate());
        }

        registerNumberEdit.addTextChangedListener(registerListener);

        // Default copy count. submitEnact strips one leading zero, so a typed "05" is sent as "5".
        copyCountEdit.setText("0");

        promulgateDateView.setText(DateUtils.getCurrentDate());
        receiveDateView.setText(DateUtils.getCurrentDate());
        // Adds 3 to the day of the year. If today is day 30 of a 31-day month, the deadline
        // becomes day 2 of the next month.
        deadlineDateView.setText(addDaysToDate(new Date(), 3));

        // Runs after the defaults, so the document's values replace any text set earlier. setText
        // on documentCodeEdit repeats the earlier assignment.
        if (docData != null) {
            documentCodeEdit.setText(docData.getCode());
            titleEdit.setText(docData.getTitle());
            contentEdit.setText(docData.getDescription());
            senderOfficeEdit.setText(docData.getOfficeSender());
        }

        loadAttachments();
    }

    /***
     * add ngay hien tai them mot so ngay truyen vao va thanh ngay bat dau
     *
     * @param currentDate ngay hien tai
     * @param dateNumber  so ngay muon them vao
     */
    String addDaysToDate(Date currentDate, int dateNumber) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(currentDate);
        cal.add(Calendar.DAY_OF_YEAR, dateNumber);
        return String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf(cal.get(Calendar.MONTH) + 1)
                + "/" + String.valueOf(cal.get(Calendar.YEAR));
    }

    /***
     * format date
     */
    String formatDate(Object data) {
        Date currentDate = (Date) data;
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(currentDate);
        return String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + "/" + String.valueOf(cal.get(Calendar.MONTH) + 1) + "/"
                + String.valueOf(cal.get(Calendar.YEAR));
    }

    /**
     * Builds one row per receiver of the document inside a list that starts collapsed at height 0.
     * When there are no receivers, the whole section is hidden and the title click listener is
     * never set.
     */
    private void loadAttachments() {
        // attachs item
        fileAttachTitleView = (TextView) findViewById(R.id.tvTitleFileAttach);
        fileListLayout = (LinearLayout) findViewById(R.id.lnListFileAttach);
        fileAttachOtherLayout = (LinearLayout) findViewById(R.id.lnFileAttachOther);
        fileAttachTitleLayout = (RelativeLayout) findViewById(R.id.rlFileAttachTitle);
        fileAttachToggleIcon = (ImageView) findViewById(R.id.imgTitleFileAttach);
        attachedFiles = new ArrayList<>();

        // A null or empty receivers list hides the section and returns early. attachedFiles then
        // stays empty, and submitEnact sends an empty attachment array.
        if (docData.getReceivers() == null || docData.getReceivers().size() == 0) {
            fileAttachOtherLayout.setVisibility(View.GONE);
            return;

        }
        fileAttachOtherLayout.setVisibility(View.VISIBLE);

        attachedFiles.addAll(docData.getReceivers());

        // add lists
        fileAttachTitleView.setText(getResources().getString(R.string.title_file_attath) + " ("
                + attachedFiles.size() + ")");
        fileListLayout.removeAllViews();
        fileListLayout.setVisibility(View.VISIBLE);

        // Forces the list height to 0 so it starts collapsed. toggleAttachments later measures the
        // natural height and animates to it.
        ViewGroup.LayoutParams param = fileListLayout.getLayoutParams();
        param.height = 0;
        fileListLayout.setLayoutParams(param);
        fileAttachToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));

        if (attachedFiles != null && attachedFiles.size() > 0)
            for (int i = 0; i < attachedFiles.size(); i++) {
                // Each row gets the document priority, the work item and its own 0-based index.
                DocumentExtendItemView item = new DocumentExtendItemView(this, docData.getPriority(), true, null,
                        signObject, i);

                item.deleteIcon.setVisibility(View.VISIBLE);
                ((View) item.deleteIcon.getParent()).setVisibility(View.VISIBLE);
                // Each row's remove action goes to a listener that holds this activity.
                item.setListener(new RemoveAttachmentListener(this));

                Attachment file = (Attachment) attachedFiles.get(i);
                // Overwrites the attachment's size with the work item's department value before
                // the row is bound.
                file.setSize(signObject.getDepartment());

                // Rows whose url and author are both non-empty use bindStatistic, and the rest use
                // bindData. Both receive a 1-based position, so the first file is numbered 1.
                if (file.getUrl().length() > 0 && file.getAuthor().length() > 0)
                    item.bindStatistic(file, i + 1);
                else
                    item.bindData(file, i + 1);

                item.onPagesUpdated(file.getContentType());

                // khong co icon extend
                item.icon.setVisibility(View.GONE);

                fileListLayout.addView(item);
            }

        else
            fileAttachToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));

        // The title bar is the tap target for this section.
        fileAttachTitleLayout.setOnClickListener(new OnEnactButtonClickListener(this));
    }

    /**
     * Builds a ConclusionType from the "id" and "title" keys. A missing key gives an empty string,
     * and any exception returns null, which the list loaders skip.
     */
    ConclusionType parseListItem(JSONObject json) {
        ConclusionType item = null;

        try {

            String id = "";
            String title = "";

            if (json.has("id"))
                id = json.getString("id");

            if (json.has("title"))
                title = json.getString("title");

            item = new ConclusionType();
            item.setId(id);
            item.setTitle(title);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * All icons and date rows go to onClick. Touches on the root layout and clicks on the scroll
     * content go to separate listeners that hold this activity.
     */
    void bindClickListeners() {
        formIcon.setOnClickListener(this);
        fieldIcon.setOnClickListener(this);
        secretIcon.setOnClickListener(this);
        urgencyIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        docTypeIcon.setOnClickListener(this);
        scopeIcon.setOnClickListener(this);

        promulgateDateLayout.setOnClickListener(this);
        receiveDateLayout.setOnClickListener(this);
        deadlineDateLayout.setOnClickListener(this);
        enactIcon.setOnClickListener(this);
        fileView.setOnClickListener(this);
        departSendIcon.setOnClickListener(this);

        findViewById(R.id.rlEnact).setOnTouchListener(new TouchHideListener(this));
        findViewById(R.id.lnInScroll).setOnClickListener(new ClickHideListener(this));
    }

    /**
     * Request code 0 makes onItemChanged pass the response to loadListsFromResponse, which in turn
     * starts the register-number request.
     */
    void requestFieldList() {
        loadingDialog.show();

        ServerRequest request = new ServerRequest();
        request.setRequestCode(0);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", 0);

        request.executeRequest(this, params, "DocumentService." + "getListFields", this);
    }

    @Override
    public void onClick(View v) {
        Date startDate;

        switch (v.getId()) {

            // tvCancel and tvApprove belong to the confirm dialog's layout. showConfirmDialog
            // registers this activity as their listener.
            case R.id.tvCancel:
                if (confirmDialog != null) {
                    confirmDialog.dismiss();
                }
                break;

            case R.id.imgForm:
                showFormPopup();
                break;

            case R.id.imgDocType:
                showDocTypePopup();
                break;

            case R.id.imgFeild:
                showFieldPopup();
                break;

            case R.id.imgSecret:
                showSecurityPopup();
                break;

            case R.id.imgEmergency:
                showUrgencyPopup();
                break;

            case R.id.imgEnact:
                showConfirmDialog();
                break;

            case R.id.tvApprove:
                submitEnact();
                break;

            case R.id.imgBack:
                finish();
                break;

            case R.id.lnDateEnact:
                // The field's current text is parsed as the picker's start date. Each date field
                // has its own callback class, so a picked value goes back to the matching field.
                startDate = DateUtils.parseDate(promulgateDateView.getText().toString(), this);

                if (datePicker != null) {
                    datePicker.dismiss();
                }

                datePicker = new DatePickerHelper();
                datePicker.show(this, "", startDate, new FirstValueCallback(this));
                break;

            case R.id.lnDateTo:
                startDate = DateUtils.parseDate(receiveDateView.getText().toString(), this);

                if (datePicker != null) {
                    datePicker.dismiss();
                }

                datePicker = new DatePickerHelper();
                datePicker.show(this, "", startDate, new SecondValueCallback(this));
                break;

            case R.id.lnDateEnd:
                startDate = DateUtils.parseDate(deadlineDateView.getText().toString(), this);

                if (datePicker != null) {
                    datePicker.dismiss();
                }

                datePicker = new DatePickerHelper();
                datePicker.show(this, "", startDate, new ThirdValueCallback(this));
                break;

            case R.id.imgLimit:
                showScopePopup();
                break;

            case R.id.tvFile:
                downloadAttachment();
                break;

            case R.id.imvDepartSend:
                // senderId is reloaded from GlobalInfo.folderName only when the sender-office text
                // changed since the last open. The current text is then remembered.
                if (!senderOfficeEdit.getText().toString().trim().equals(lastDepartSend)) {
                    try {
                        senderId = Long.parseLong(GlobalInfo.folderName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lastDepartSend = senderOfficeEdit.getText().toString().trim();
                }

                // The picker is opened with exactly one preselected id and name: the current
                // senderId and the remembered sender-office text.
                List<Long> pickedIds = new ArrayList<Long>();
                pickedIds.add(Long.valueOf(senderId));

                List<String> pickedNames = new ArrayList<String>();
                pickedNames.add(lastDepartSend);

                GroupSelectedCallback handler = new GroupSelectedCallback(this);

                // Creates a new chooser when none exists or when DepartChooser's static dialog is
                // null. Otherwise it reuses the chooser and refreshes it with the same
                // preselection and a new callback.
                if (departPicker == null || DepartChooser.dialog == null) {
                    departPicker = new DepartChooser(this, this, this, false, null, handler, true);
                    departPicker.setMultiSelect(true);
                    departPicker.showDepartDialog(pickedIds, pickedNames, null, null);
                } else {
                    departPicker.setCallback(handler);
                    departPicker.setMultiSelect(true);
                    departPicker.refreshDialog(pickedIds, pickedNames, null, null);
                }
                break;

            default:
                break;

        }
    }

    /**
     * Validation runs first, so the dialog only appears when every rule in validateInput passes. A
     * fresh dialog is inflated on each call and cannot be closed by tapping outside.
     */
    private void showConfirmDialog() {
        if (!validateInput())
            return;

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupConfirmation = inflater.inflate(R.layout.popup_confirm_layout, null);
        confirmDialog = new Dialog(this, R.style.MyDialogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setContentView(popupConfirmation);
        confirmDialog.show();
        confirmCancelView = (TextView) popupConfirmation.findViewById(R.id.tvCancel);
        confirmApproveView = (TextView) popupConfirmation.findViewById(R.id.tvApprove);
        confirmMarkContentView = (TextView) popupConfirmation.findViewById(R.id.tvMarkContent);
        confirmMarkContentView.setText(getResources().getString(R.string.title_confirm_enact_doc));
        confirmApproveView.setOnClickListener(this);
        confirmCancelView.setOnClickListener(this);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing that message. Text fields
     * take focus on failure, while the four selector ids do not because they have no edit view.
     */
    boolean validateInput() {
        if (titleEdit.getText().toString().trim().length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_trich_yeu_nd));
            titleEdit.requestFocus();
            return false;
        }

        if (registerNumberEdit.getText().toString().trim().length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_so_dk));
            registerNumberEdit.requestFocus();
            return false;
        }

        if (documentCodeEdit.getText().toString().trim().length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_so_ky_hieu_vb));
            documentCodeEdit.requestFocus();
            return false;
        }

        if (formId.length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_hinh_thuc_vb));
            return false;
        }

        if (areaId.length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_linh_vuc));
            return false;
        }

        if (securityId.length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_do_mat));
            return false;
        }

        if (urgencyId.length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_do_khan));
            return false;
        }

        // All four dates go through the same parser, so "today" is compared in the same
        // day/month/year form as the fields.
        Date startDate = DateUtils.parseDateOrYear(promulgateDateView.getText().toString());
        Date endDate = DateUtils.parseDateOrYear(receiveDateView.getText().toString());
        Date deadLine = DateUtils.parseDateOrYear(deadlineDateView.getText().toString());
        Date currentDate = DateUtils.parseDateOrYear(DateUtils.getCurrentDate());

        // compareTo below zero means strictly earlier, so equal dates pass. The defaults (today,
        // today, today plus 3) satisfy all three rules: promulgation is not before today, receipt
        // is not before promulgation, and the deadline is not before receipt.
        if (startDate.compareTo(currentDate) < 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.ngay_ban_hanh_nho_hon_ngay_hien_tai));
            return false;
        }

        if (endDate.compareTo(startDate) < 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.ngay_den_nho_hon_ngay_ban_hanh));
            return false;
        }

        if (deadLine.compareTo(endDate) < 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.han_cuoi_nho_hon_ngay_den));
            return false;
        }

        if (senderOfficeEdit.getText().toString().trim().length() == 0) {
            DialogHelper.showMessageDelayed(this, getString(R.string.chua_nhap_co_quan_gui));
            senderOfficeEdit.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Dismisses the loading dialog for every response, then dispatches by request code: 0 is the
     * field lists, 2 is the register numbers, 1 is the submit.
     */
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

        switch (requestCode) {

            case 0:
                loadListsFromResponse(result);
                break;

            case 2:
                applyRegisterNumbers(result);
                break;

            case 1:

                String msg = "";

                // Success needs both HTTP-style code 200 and data that parses as a positive int.
                // Data of "0" or non-numeric text falls through to the failure message.
                if (result.getCode() == 200) {

                    int docId = 0;

                    try {
                        docId = Integer.parseInt(result.getData());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (docId > 0) {
                        Toast.makeText(this, getResources().getString(R.string.ban_hanh_thanh_cong), Toast.LENGTH_SHORT)
                                .show();

                        // Returns the launching intent, with "docId" (the raw data string) and
                        // "isEnact" added, as the RESULT_OK result, and returns before the shared
                        // toast below.
                        Intent intent = getIntent();

                        try {
                            intent.putExtra("docId", result.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        intent.putExtra("isEnact", true);

                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    } else {
                        msg = getResources().getString(R.string.ban_hanh_khong_thanh_cong);
                    }

                } else if (result.getCode() == 1001) {
                    // Code 1001 gets its own message, separate from the generic failure.
                    msg = getResources().getString(R.string.so_dang_ky_da_ton_tai);
                } else {
                    msg = getResources().getString(R.string.ban_hanh_khong_thanh_cong);
                }

                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

                break;

            default:
                break;
        }

    }

    /**
     * Parses the four lists, each in its own try block, so a missing key empties only that list.
     * If the data is not valid JSON, response stays null, every block fails with a caught
     * exception, and all four lists end up empty. It always ends by starting the register-number
     * request.
     */
    void loadListsFromResponse(ServiceResult result) {
        JSONObject response = null;

        try {
            response = new JSONObject(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        regionItems = new ArrayList<ConclusionType>();

        try {
            JSONArray assignors = response.getJSONArray("listRegion");

            for (int i = 0; i < assignors.length(); i++) {
                JSONObject subItem = (JSONObject) assignors.get(i);

                ConclusionType assignor = parseListItem(subItem);

                if (assignor != null) {
                    regionItems.add(assignor);

                    // areaId is set on every match, so if several entries match, the last one
                    // wins.
                    if (docData != null && docData.getAreaId().equals(assignor.getId())) {
                        areaId = assignor.getId();
                        fieldView.setText(assignor.getTitle());
                    }
                }
            }

            // Only the region list falls back to its first entry when the document matches
            // nothing. The form, security and urgency ids can stay empty and will then fail
            // validation.
            if (regionItems.size() > 0 && areaId.length() == 0) {
                areaId = regionItems.get(0).getId();
                fieldView.setText(regionItems.get(0).getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        formItems = new ArrayList<ConclusionType>();

        try {
            JSONArray assignors = response.getJSONArray("listForm");

            for (int i = 0; i < assignors.length(); i++) {
                JSONObject subItem = (JSONObject) assignors.get(i);

                ConclusionType assignor = parseListItem(subItem);

                if (assignor != null) {
                    formItems.add(assignor);

                    // A form entry matches on either the document's unit id or its type name
                    // compared with the entry title.
                    if (docData != null && docData.getUnit().equals(assignor.getId())
                            || (docData != null && docData.getTypeName().equals(assignor.getTitle()))) {
                        formId = assignor.getId();
                        formView.setText(assignor.getTitle());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        securityItems = new ArrayList<ConclusionType>();

        try {
            JSONArray assignors = response.getJSONArray("listSecurity");

            for (int i = 0; i < assignors.length(); i++) {
                JSONObject subItem = (JSONObject) assignors.get(i);

                ConclusionType assignor = parseListItem(subItem);

                if (assignor != null) {
                    securityItems.add(assignor);

                    if (docData != null && docData.getStypeId().equals(assignor.getId())) {
                        securityId = assignor.getId();
                        secretView.setText(assignor.getTitle());
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        urgencyItems = new ArrayList<ConclusionType>();

        try {
            JSONArray assignors = response.getJSONArray("listUrgency");

            for (int i = 0; i < assignors.length(); i++) {
                JSONObject subItem = (JSONObject) assignors.get(i);

                ConclusionType assignor = parseListItem(subItem);

                if (assignor != null) {
                    urgencyItems.add(assignor);

                    // An urgency entry matches on either the priority name against the title or
                    // the priority id against the id.
                    if ((docData != null && docData.getPriorityName().equals(assignor.getTitle()))
                            || (docData != null && docData.getPriorityId().equals(assignor.getId()))) {
                        urgencyId = assignor.getId();
                        urgencyView.setText(assignor.getTitle());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Chained here so formId has been chosen before it is sent. If no form matched, the
        // request goes out with an empty typeId.
        requestRegisterNumbers();
    }

    /**
     * Request code 2 sends the current form id and orgId. The response is handled by
     * applyRegisterNumbers through onItemChanged.
     */
    void requestRegisterNumbers() {
        loadingDialog.show();

        ServerRequest request = new ServerRequest();
        request.setRequestCode(2);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("typeId", formId);
        params.put("orgId", orgId);

        request.executeRequest(this, params, "textAction.getListRegisterNumber", this);
    }

    /**
     * Each response entry pairs a security-level id with a register number. The number is stored
     * on the first matching security item, and it is also written into the edit field when that
     * level is the one currently selected. A non-200 code leaves everything unchanged.
     */
    private void applyRegisterNumbers(ServiceResult result) {
        loadingDialog.dismiss();

        if (result.getCode() == 200) {
            try {
                JSONArray subItems = new JSONArray(result.getData());

                for (int idx = 0; idx < subItems.length(); idx++) {
                    JSONObject result_data = (JSONObject) subItems.get(idx);

                    String regStype = "";
                    String regCode = "";

                    if (result_data.has("stypeId")) {
                        regStype = result_data.getString("stypeId");
                    }

                    if (result_data.has("registerNumber")) {
                        regCode = result_data.getString("registerNumber");
                    }

                    for (int i = 0; i < securityItems.size(); i++) {
                        if (securityItems.get(i).getId().equals(regStype)) {
                            securityItems.get(i).setRegisterNumber(regCode);
                            break;
                        }
                    }

                    // For example, with securityId "2", an entry whose stypeId is "2" fills
                    // registerNumberEdit, while other entries only update their list items.
                    if (regStype.equals(securityId)) {
                        registerNumberEdit.setText(regCode);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A missing connection shows a toast and leaves the confirm dialog open so the user can retry.
     * Otherwise the entered values are sent as the entityDocument JSON under request code 1.
     */
    void submitEnact() {
        if (!AppUtils2.isNetworkAvailable(this)) {

            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

            return;
        }

        confirmDialog.dismiss();
        loadingDialog.show();

        ServerRequest request = new ServerRequest();
        request.setRequestCode(1);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("textId", docData.getTextId());

        JSONObject json = new JSONObject();

        try {
            json.put("registerNumber", registerNumberEdit.getText().toString().trim());
            json.put("officeSender", senderOfficeEdit.getText().toString().trim());
            json.put("code", documentCodeEdit.getText().toString().trim());
            json.put("title", titleEdit.getText().toString().trim());
            json.put("promulgateDate", promulgateDateView.getText().toString().trim());
            json.put("receiveDate", receiveDateView.getText().toString().trim());
            json.put("deadlineDate", deadlineDateView.getText().toString().trim());
            json.put("signer", docData.getAssignerId());
            // The index fields are sent as they are stored: docTypeIndex is 0-based and scopeIndex
            // is 1-based.
            json.put("isArrive", docTypeIndex);
            json.put("priorityId", urgencyId);
            json.put("content", contentEdit.getText().toString().trim());
            json.put("typeId", formId);
            json.put("stypeId", securityId);
            json.put("areaId", areaId);
            json.put("creatorId", docData.getCreatorId());
            json.put("creatorGroupId", docData.getOfficeSenderId());
            json.put("isFromCoporation", scopeIndex);
            json.put("receivedPlace", receivedPlaceEdit.getText().toString().trim());
            json.put("keepCopyPlace", keepCopyPlaceEdit.getText().toString().trim());

            String copyNumStr = copyCountEdit.getText().toString().trim();

            // Only one leading zero is removed: "05" becomes "5", "007" becomes "07", and a lone
            // "0" is kept. The value is sent as a string.
            if (copyNumStr.startsWith("0") && copyNumStr.length() > 1) {
                copyNumStr = copyNumStr.substring(1);
            }

            json.put("numberOfCopy", copyNumStr);
            json.put("isRead", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // save files
        JSONArray files = new JSONArray();

        // Each attachment contributes only its getMimeType() value, in list order.
        if (attachedFiles != null && attachedFiles.size() > 0)
            for (int i = 0; i < attachedFiles.size(); i++) {
                String mimeType = ((Attachment) attachedFiles.get(i)).getMimeType();
                files.put(mimeType);
            }

        params.put("lstAttachOrther", files);

        params.put("entityDocument", json);

        request.executeRequest(this, params, "textAction.documentPromulgate", this);
    }

    /***
     * hien thi hoac an danh sach file dinh kem
     */
    void toggleAttachments() {
        if (!attachExpanded) {

            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            fileListLayout.measure(widthSpec, heightSpec);

            ValueAnimator mAnimator = ValueAnimator.ofInt(0, fileListLayout.getMeasuredHeight());
            mAnimator.addUpdateListener(new ExpandHeightUpdateListener(this));

            mAnimator.start();
            attachExpanded = true;

            // The state flag is already flipped before this check, but the icon only switches to
            // the minus drawable when there was something to show.
            if (fileListLayout.getMeasuredHeight() <= 0)
                return;

            fileAttachToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));

        } else {
            final int initialHeight = fileListLayout.getHeight();

            ValueAnimator mAnimator = ValueAnimator.ofInt(initialHeight, 0);
            mAnimator.addUpdateListener(new CollapseHeightUpdateListener(this));
            mAnimator.start();

            attachExpanded = false;

            // Collapsing from a height of 0 still marks the list collapsed but skips the icon
            // change.
            if (initialHeight <= 0)
                return;

            fileAttachToggleIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
    }

    /**
     * Creates the dialog once; later calls return at once. It cannot be cancelled by the user, and
     * cancel and key events go to listeners that hold this activity.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null)
            return;

        View loading_view = LayoutInflater.from(this).inflate(R.layout.loading_view, null);

        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(loading_view);

        TextView text_title = (TextView) loading_view.findViewById(R.id.title_progress);
        text_title.setText(getResources().getString(R.string.TEXT_LOADING));

        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);

        loadingDialog.setOnCancelListener(new EnactCancelListener(this));
        loadingDialog.setOnKeyListener(new BackKeyEnactDismissListener(this));
    }

    /**
     * Does nothing until the lists are loaded or when the list is empty. The popup is created once
     * and cleared on every show, so its items always reflect regionItems and the current areaId.
     */
    private void showFieldPopup() {
        if (regionItems == null)
            return;

        if (regionItems != null && regionItems.size() > 0) {
            if (fieldPopup == null) {
                fieldPopup = new OptionPopup(this, 1, true);
            }

            fieldPopup.clearItems();
            for (int i = 0; i < regionItems.size(); i++) {
                ConclusionType item = regionItems.get(i);

                String itemID = item.getId().trim();
                String itemName = item.getTitle().trim();

                int itId = -1;

                try {
                    // OptionItem needs an int id. A non-numeric id logs the exception and becomes
                    // -1.
                    itId = Integer.valueOf(itemID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OptionItem option;

                if (areaId.equals(itemID)) {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_check));
                } else {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_uncheck));
                }

                // The second argument is true for every item except the last.
                fieldPopup.addItem(option, i < regionItems.size() - 1 ? true : false);
            }

            // Set callback method when onclick item on option popup
            fieldPopup.setOnItemSelectedListener(new SelectBCcListener(this));

            // Show option popup
            fieldPopup.show(fieldIcon, true);
        }

    }

    /**
     * Same pattern as the field popup, but driven by formItems and formId and shown under the form
     * icon.
     */
    private void showFormPopup() {
        if (formItems == null)
            return;

        if (formItems != null && formItems.size() > 0) {
            if (formPopup == null) {
                formPopup = new OptionPopup(this, 1, true);
            }

            formPopup.clearItems();
            for (int i = 0; i < formItems.size(); i++) {
                ConclusionType item = formItems.get(i);

                String itemID = item.getId().trim();
                String itemName = item.getTitle().trim();

                int itId = -1;

                try {
                    itId = Integer.valueOf(itemID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OptionItem option;

                if (formId.equals(itemID)) {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_check));
                } else {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_uncheck));
                }

                formPopup.addItem(option, i < formItems.size() - 1 ? true : false);
            }

            // Set callback method when onclick item on option popup
            formPopup.setOnItemSelectedListener(new SelectCcAndRefreshListener(this));

            // Show option popup
            formPopup.show(formIcon, true);
        }

    }

    /**
     * Same pattern, driven by securityItems and securityId and shown under the secret icon.
     */
    private void showSecurityPopup() {
        if (securityItems == null)
            return;

        if (securityItems != null && securityItems.size() > 0) {
            if (securityPopup == null) {
                securityPopup = new OptionPopup(this, 1, true);
            }

            securityPopup.clearItems();
            for (int i = 0; i < securityItems.size(); i++) {
                ConclusionType item = securityItems.get(i);

                String itemID = item.getId().trim();
                String itemName = item.getTitle().trim();

                int itId = -1;

                try {
                    itId = Integer.valueOf(itemID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OptionItem option;

                if (securityId.equals(itemID)) {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_check));
                } else {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_uncheck));
                }

                securityPopup.addItem(option, i < securityItems.size() - 1 ? true : false);
            }

            // Set callback method when onclick item on option popup
            securityPopup.setOnItemSelectedListener(new SelectCcItemListener(this));

            // Show option popup
            securityPopup.show(secretIcon, true);
        }

    }

    /**
     * Same pattern, driven by urgencyItems and urgencyId and shown under the emergency icon.
     */
    private void showUrgencyPopup() {
        if (urgencyItems == null)
            return;

        if (urgencyItems != null && urgencyItems.size() > 0) {
            if (urgencyPopup == null) {
                urgencyPopup = new OptionPopup(this, 1, true);
            }

            urgencyPopup.clearItems();

            for (int i = 0; i < urgencyItems.size(); i++) {
                ConclusionType item = urgencyItems.get(i);

                String itemID = item.getId().trim();
                String itemName = item.getTitle().trim();

                int itId = -1;

                try {
                    itId = Integer.valueOf(itemID);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                OptionItem option;

                if (urgencyId.equals(itemID)) {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_check));
                } else {
                    option = new OptionItem(itId, itemName, getResources().getDrawable(R.drawable.ic_uncheck));
                }

                urgencyPopup.addItem(option, i < urgencyItems.size() - 1 ? true : false);
            }

            // Set callback method when onclick item on option popup
            urgencyPopup.setOnItemSelectedListener(new SelectSecondCcListener(this));

            // Show option popup
            urgencyPopup.show(urgencyIcon, true);
        }

    }

    /**
     * Options come from arr_loai_cv, with each option id equal to its 0-based array index,
     * matching docTypeIndex directly. The string array goes to the listener along with this
     * activity.
     */
    private void showDocTypePopup() {
        if (docTypePopup == null) {
            docTypePopup = new OptionPopup(this, 1, true);
        }

        docTypePopup.clearItems();

        String[] docTypes = getResources().getStringArray(R.array.arr_loai_cv);

        for (int i = 0; i < docTypes.length; i++) {

            ConclusionType item = new ConclusionType();
            item.setTitle(docTypes[i]);
            item.setId(i + "");

            OptionItem option;

            if (docTypeIndex == i) {
                option = new OptionItem(i, docTypes[i], getResources().getDrawable(R.drawable.ic_check));
            } else {
                option = new OptionItem(i, docTypes[i], getResources().getDrawable(R.drawable.ic_uncheck));
            }

            docTypePopup.addItem(option, i < docTypes.length - 1 ? true : false);
        }

        // Set callback method when onclick item on option popup
        docTypePopup.setOnItemSelectedListener(new SelectStringItemListener(this, docTypes));

        // Show option popup
        docTypePopup.show(docTypeIcon, true);
    }

    /**
     * Option ids here are 0-based array indexes, but scopeIndex is 1-based, so option i is checked
     * when scopeIndex equals i + 1.
     */
    private void showScopePopup() {
        if (scopePopup == null) {
            scopePopup = new OptionPopup(this, 1, true);
        }

        scopePopup.clearItems();

        String[] docTypes = getResources().getStringArray(R.array.arr_pham_vi);

        for (int i = 0; i < docTypes.length; i++) {

            ConclusionType item = new ConclusionType();
            item.setTitle(docTypes[i]);
            item.setId(i + "");

            OptionItem option;

            if (scopeIndex == i + 1) {
                option = new OptionItem(i, docTypes[i], getResources().getDrawable(R.drawable.ic_check));
            } else {
                option = new OptionItem(i, docTypes[i], getResources().getDrawable(R.drawable.ic_uncheck));
            }

            scopePopup.addItem(option, i < docTypes.length - 1 ? true : false);
        }

        // Set callback method when onclick item on option popup
        scopePopup.setOnItemSelectedListener(new SelectPriorityListener(this, docTypes));

        // Show option popup
        scopePopup.show(scopeIcon, true);
    }

    /**
     * Needs a connection first. It then hands the document's summary path to FileDownloader2 to
     * open or download through "Files.DownloadContentFile".
     */
    private void downloadAttachment() {
        // kiem ta ket noi mang
        if (!AppUtils2.isNetworkAvailable(this)) {
            if (toast != null)
                toast.cancel();

            toast = Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT);
            toast.show();
            return;
        }

        // Uses the last "/"-separated segment as the file name: "a/b/c.pdf" gives "c.pdf", and a
        // path with no slash is used whole.
        String[] parts = docData.getSummary().toString().trim().split("/");

        String extension = parts[parts.length - 1];

        Map<String, Object> param = new HashMap<String, Object>();

        param.put(RequestKeys.type, "0");
        param.put(RequestKeys.fileName, extension);
        param.put(RequestKeys.filePath, docData.getSummary());
        param.put(RequestKeys.documentId, docData.getTextId());

        FileDownloader2 downloader = new FileDownloader2(this, param, docData.getIssueDate(), false,
                docData.getTitle(), 0, null, docData.getTextId(), docData.getSummary(),
                getResources().getString(R.string.log_type_vanban), 0);
        downloader.openOrDownload("Files.DownloadContentFile");
    }

    /**
     * Focus is requested before showSoftInput, which acts on the focused view.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    public void hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

}
