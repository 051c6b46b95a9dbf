package com.jalrolix.voffice.more;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.constants.TextReportConstants;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.KeyValue;
import com.jalrolix.popup.DepartChooser;
import com.jalrolix.popup.RecipientSelectionHelper;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.common.SignerItemView;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.DocumentAdapter;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.documentsign.detail.DocumentExtendItemView;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;
import com.jalrolix.voffice.utils.ServerUrls;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that is its own request callback (ItemChangeListener), its own row-toggle listener
 * (ToggleListener) and the click and long-click listener for the section headers, contact buttons
 * and see-all button, so those events all land in the methods of this one instance.
 */
public class StatistisDocDetail_Activity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, ItemChangeListener,
        ToggleListener {
    /**
     * Static, so a single value is shared by every instance of this activity and by any class that
     * reaches it through the class name.
     */
    public static TaskListener sharedState;
    /**
     * Static flag that showLoading checks before showing the dialog; this class writes it only in
     * onStart and onResume. Because loadDetail runs from onCreate, before onStart, the flag then
     * holds whatever an earlier instance left, and it is false on the first launch in a process,
     * so that first request runs without the loading dialog.
     */
    static boolean isResumed;

    Toast toast;
    Dialog loadingDialog;
    /**
     * Filled from the launch extras in onCreate. A missing string key leaves null here rather than
     * the empty initial value, because Bundle.getString returns null for an absent key.
     */
    String docIdentifier = "";
    /**
     * Key sent to the server by loadDetail; the attachment and signer renderers also stamp it on
     * every file row (as the attachment size field) and every enact or review row (as the document
     * id).
     */
    String documentKey = "";
    String detailKey = "";
    String signerKey = "";
    String documentTitle = "";
    int requestType;
    /**
     * Boxed Booleans, filled from Bundle.getBoolean, which gives false when the key is absent.
     */
    Boolean allowSigning = false;
    Boolean allowEditing = false;
    private Bundle extras;
    private ImageView backButton, mainSignArrow, reviewSignArrow, infoArrow,
            attachArrow, flashSignArrow, seeAllButton;
    private TextView mainSignTitle, reviewSignTitle,
            inforSignText, assignerNameText, titleText, flashSignTitle,
            attachTitle, statusText, statusText1, statusText2;
    LinearLayout infoContainer, attachList;
    private LinearLayout attachSignList;
    private LinearLayout reviewSignLayoutUnused;
    LinearLayout mainSignListLayout;
    LinearLayout flashSignLayout;
    /**
     * Open state of each collapsible panel, flipped by onClick when a header is tapped. The info
     * panel starts open, so the first tap on its header collapses it. The others start closed to
     * match the zero heights their renderers set.
     */
    private boolean infoExpanded = true, mainSignExpanded = false, mailSignExpandedUnused = false, flashSignExpanded = false, attachExpanded = false, reviewSignExpandedUnused = false;
    private RelativeLayout issuedTopLayout;
    private ImageView issuedArrow;
    private TextView issuedTitle;
    /**
     * Scalar results of the last parse. parseDocumentDetail writes stateCode, textId, securityCode
     * and documentIdValue, showDocumentInfo writes contentText and extraText, and showFlashSigners
     * writes firstFlashSignId; a field keeps its previous value when the matching key is absent or
     * holds a JSON null.
     */
    private String firstFlashSignId = "",
            contentText = "",
            extraText = "",
            securityCode = "",
            documentIdValue = "0",
            stateCode = "",
            textId = "";
    /**
     * Ids of the initial signers in render order; showFlashSigners appends to it on every call and
     * never clears it.
     */
    private List flashSignerIds;
    /**
     * Seeded in initViews with one directory value from GlobalInfo, so the chief ids that
     * showMainSigners appends start at index 1.
     */
    private List mainSignerIds;
    /**
     * Adapter of the linked-document list; it holds attachItems by reference, which is why
     * showFolowDocAttachments refills that list in place instead of replacing it.
     */
    private DocumentAdapter attachAdapter;
    private ExpandableLayout folowDocExpandable;
    private TextView folowDocCountText;
    LinearLayout issuedLayout;
    private RelativeLayout reviewSignHeaderLayout;
    private boolean issuedExpanded = false;
    private boolean reviewExpanded = false;
    /**
     * Passed to each initial-signer row as it is created; showDocumentInfo resets it to false
     * before the signer lists are rendered.
     */
    private boolean flashSignFlag = false;
    private ImageView mailButton, phoneButton, smsButton, flashMailButton, flashPhoneButton, flashSmsButton;
    private TextView cancelReasonText;
    /**
     * attachNames and attachUrls are parallel: entry i of each describes the same file.
     * showSignAttachments fills them first and loadSignFileAttachments continues, so main-sign
     * files come before sign attachments. attachItems is the backing list of attachAdapter.
     */
    ArrayList attachNames, attachUrls, attachItems;
    ImageView folowDocArrow;
    /**
     * When true, showEnactSigners and showReviewers rebuild their rows without resetting the panel
     * height to zero. onToggled sets it and parseDetailResponse clears it once a reply is
     * processed.
     */
    private boolean sizeLocked = false;
    List flashSigners;
    /**
     * The three id lists are passed by reference to every SignerItemView, so rows created later
     * see ids appended by earlier renderers in the same parse.
     */
    private List enactSigners, enactSignerIds, reviewSignerIds, flashSignerIdList, reviewSigners;
    LinearLayout reviewLayout;
    private RelativeLayout attachTopLayout, infoTopLayout, mainSignTopLayout, reviewSignTopLayout, flashSignTopLayout;
    RelativeLayout creatorLayout;
    /**
     * sessionToken is the request start time used when logging in onItemChanged; lastFileName ends
     * as the name of the last main-sign file parsed; rejectDate comes from the "DateReject" extra
     * and is shown in the info summary.
     */
    String sessionToken, lastFileName, rejectDate;
    LinearListView attachListView;
    TextView itemDetailText, itemDetailText1, itemDetailText2;
    /**
     * Replaced at the start of every parseDocumentDetail call and read by the enact and review
     * renderers for the security code given to their rows.
     */
    private DocumentDetail documentDetail;
    /**
     * First element of the list passed to showDocumentInfo. Because parseDocumentDetail returns a
     * one-element list holding documentDetail, it ends up as the same object. The contact-button
     * handlers in onClick read it.
     */
    DocumentDetail currentDetail;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter transition for this screen; onBackPressed applies the matching exit pair.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // Runs before the layout is inflated, and again in onConfigurationChanged, so both the
        // first inflation and later configuration changes go through the same locale step.
        AppUtils2.applyLocale(this);
        // The dialog must exist before loadDetail, which calls showLoading.
        initLoadingDialog();
        activity = this;
        setContentView(R.layout.statistic_doc_detail);
        // getExtras is dereferenced right away, so the launching intent has to carry an extras
        // bundle.
        extras = getIntent().getExtras();
        docIdentifier = extras.getString(TextReportConstants.KEY_ID);
        documentKey = extras.getString(TextReportConstants.KEY_TEXT_ID);
        documentTitle = extras.getString(TextReportConstants.KEY_TITLE);
        detailKey = extras.getString(TextReportConstants.KEY_DETAIL);
        signerKey = extras.getString(TextReportConstants.KEY_SIGNER);
        requestType = extras.getInt(TextReportConstants.KEY_TYPE);
        allowSigning = extras.getBoolean(TextReportConstants.KEY_CAN_SIGN);
        allowEditing = extras.getBoolean(TextReportConstants.KEY_CAN_EDIT);
        // Read from the same key as documentTitle, so the header first shows the plain title;
        // showDocumentInfo later replaces it with the formatted title.
        String title = extras.getString(TextReportConstants.KEY_TITLE);
        rejectDate = extras.getString("DateReject");
        // Binds every view field; it has to run before titleText is used and before the request,
        // whose reply writes into these views.
        initViews();
        titleText.setText(title);

        // Starts the only request this screen makes; everything else is filled when onItemChanged
        // receives the reply.
        loadDetail(documentKey);
    }

    private void initLoadingDialog() {
        // The early return keeps one dialog per activity even if this is called again.
        if (loadingDialog != null) {
            return;
        }
        View sub = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(sub);
        ((TextView) sub.findViewById(R.id.title_progress)).setText(getResources().getString(R.string.TEXT_LOADING));
        // Not cancelable, so back and outside touches do not close it on their own; hideLoading
        // dismisses it once a reply arrives. The key listener attached below still receives key
        // events while it is showing.
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setOnCancelListener(new CancelNoOpListener(this));
        loadingDialog.setOnKeyListener(new BackKeyPopupDismissListener(this));
    }

    public void initViews() {
        // Fresh lists on every call; the signer renderers and attachment renderers append into
        // these.
        attachNames = new ArrayList();
        attachUrls = new ArrayList();
        enactSignerIds = new ArrayList();
        reviewSignerIds = new ArrayList();
        flashSignerIdList = new ArrayList();
        creatorLayout = (RelativeLayout) findViewById(R.id.layout_creator);
        creatorLayout.setVisibility(View.GONE);

        mailButton = (ImageView) findViewById(R.id.img_mail);
        mailButton.setOnClickListener(this);
        smsButton = (ImageView) findViewById(R.id.img_sms);
        smsButton.setOnClickListener(this);
        phoneButton = (ImageView) findViewById(R.id.img_mobile);
        phoneButton.setOnClickListener(this);

        flashMailButton = (ImageView) findViewById(R.id.img_mail_sign_flash);
        flashMailButton.setOnClickListener(this);
        flashPhoneButton = (ImageView) findViewById(R.id.img_mobile_sign_flash);
        flashPhoneButton.setOnClickListener(this);
        flashSmsButton = (ImageView) findViewById(R.id.img_sms_sign_flash);
        flashSmsButton.setOnClickListener(this);
        mainSignerIds = new ArrayList();
        // Seeds the main-signer id list with fileSubDir when that is non-null and non-empty and
        // with attachmentSubDir otherwise, before any signer id is added.
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            mainSignerIds.add(GlobalInfo.fileSubDir);
        } else {
            mainSignerIds.add(GlobalInfo.attachmentSubDir);
        }
        backButton = (ImageView) findViewById(R.id.ic_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tvDetailVanBanKy);
        attachArrow = (ImageView) findViewById(R.id.imgLeft_File_Dinh_Kem_Ky);
        infoArrow = (ImageView) findViewById(R.id.imgLeft_Thong_Tin_Van_Ban);
        mainSignArrow = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Chinh);
        reviewSignArrow = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ra_Soat);
        flashSignArrow = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Nhay);
        attachTitle = (TextView) findViewById(R.id.tv_File_Dinh_Kem_Ky);
        mainSignTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Chinh);
        reviewSignTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ra_Soat);
        flashSignTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Nhay);
        statusText = (TextView) findViewById(R.id.documentsign_status);
        // The three status lines stay hidden until showDocumentInfo fills them.
        statusText.setVisibility(View.GONE);
        statusText1 = (TextView) findViewById(R.id.documentsign_status1);
        statusText1.setVisibility(View.GONE);
        statusText2 = (TextView) findViewById(R.id.documentsign_status2);
        statusText2.setVisibility(View.GONE);
        inforSignText = (TextView) findViewById(R.id.tv_inforSign);
        assignerNameText = (TextView) findViewById(R.id.documentsign_itemdetail_assignername);
        flashSignerIds = new ArrayList();
        attachSignList = (LinearLayout) findViewById(R.id.ll_documentsign_listattacksign);
        attachList = (LinearLayout) findViewById(R.id.ll_documentsign_listattach);

        attachTopLayout = (RelativeLayout) findViewById(R.id.layout_file_dinh_kem_top);
        infoTopLayout = (RelativeLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban_Top);
        mainSignTopLayout = (RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh_Top);
        reviewSignTopLayout = (RelativeLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top);
        flashSignTopLayout = (RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay_Top);

        infoContainer = (LinearLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban);
        mainSignListLayout = (LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh);
        reviewSignLayoutUnused = (LinearLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat);
        flashSignLayout = (LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay);
        // The see-all button gets both listeners; parseDetailResponse makes it visible only when
        // more than one attachment name was collected.
        seeAllButton = (ImageView) findViewById(R.id.img_see_all);
        seeAllButton.setOnClickListener(this);
        seeAllButton.setOnLongClickListener(this);
        // Header listeners are set here and again in registerClickListeners; setting the same
        // listener again just replaces it with itself.
        attachTopLayout.setOnClickListener(this);
        infoTopLayout.setOnClickListener(this);
        mainSignTopLayout.setOnClickListener(this);
        reviewSignTopLayout.setOnClickListener(this);
        flashSignTopLayout.setOnClickListener(this);

        folowDocCountText = (TextView) findViewById(R.id.tv_attachfolowdoc_count);
        // Created only when absent so the adapter and this field keep referring to the same list
        // object.
        if (attachItems == null)
            attachItems = new ArrayList();

        attachListView = (LinearListView) findViewById(R.id.lv_file_attack_folowdoc);

        // The adapter is created once and bound to attachItems; later refreshes go through
        // notifyDataSetChanged.
        if (attachAdapter == null) {
            attachAdapter = new DocumentAdapter(attachItems, this);
        }
        attachListView.setAdapter(attachAdapter);
        // Row taps in the linked-document list go to DocAttachClickListener, not to onClick.
        attachListView.setOnItemClickListener(new DocAttachClickListener(this));
        folowDocArrow = (ImageView) findViewById(R.id.img_state_fileattachfolowdoc);
        folowDocExpandable = (ExpandableLayout) findViewById(R.id.ll_listattachfolowdoc);

        // Expand and collapse events of the linked-document panel go to FolowDocExpandListener.
        folowDocExpandable.setOnExpandStateListener(new FolowDocExpandListener(this));

        issuedTopLayout = (RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_ban_hanh_top);
        issuedArrow = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ban_hanh);
        issuedTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ban_hanh);
        issuedLayout = (LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Ban_hanh);
        reviewSigners = new ArrayList();
        // Looked up by the same id as reviewSignTopLayout, so both fields hold one header view;
        // reviewLayout likewise holds the same view as reviewSignLayoutUnused.
        reviewSignHeaderLayout = (RelativeLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top);
        reviewLayout = (LinearLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat);

        // These ids are the ones bound to statusText, statusText1 and statusText2, so the
        // itemDetailText fields are the same three views; showDocumentInfo uses these names when
        // filling them.
        itemDetailText = (TextView) findViewById(R.id.documentsign_status);
        itemDetailText.setVisibility(View.GONE);
        itemDetailText1 = (TextView) findViewById(R.id.documentsign_status1);
        itemDetailText1.setVisibility(View.GONE);
        itemDetailText2 = (TextView) findViewById(R.id.documentsign_status2);
        itemDetailText2.setVisibility(View.GONE);
        cancelReasonText = (TextView) findViewById(R.id.tvCancelReason);
    }

    /**
     * Called at the end of parseDetailResponse. Besides repeating the header wiring from
     * initViews, it is the only place that wires issuedTopLayout and issuedLayout, so the enact
     * panel responds to taps only after a reply has been processed.
     */
    private void registerClickListeners() {
        attachTopLayout.setOnClickListener(this);
        infoTopLayout.setOnClickListener(this);
        mainSignTopLayout.setOnClickListener(this);

        reviewSignHeaderLayout.setOnClickListener(this);
        // The panel body is wired too, but its id has no case in onClick, so a tap on it does
        // nothing.
        issuedLayout.setOnClickListener(this);
        flashSignTopLayout.setOnClickListener(this);
        seeAllButton.setOnClickListener(this);
        seeAllButton.setOnLongClickListener(this);
        issuedTopLayout.setOnClickListener(this);
    }

    private void loadDetail(String documentKey) {
        // Offline: shows the message through DialogUtils and sends nothing, so the sections keep
        // their layout defaults and no listener re-registration happens.
        if (!AppUtils2.isNetworkConnected(this)) {
            DialogUtils.showMessage(-1, "", this);
            return;
        }
        // Start time of the request, kept so onItemChanged can log start and end together.
        sessionToken = AppUtils2.getCurrentTime();
        // Shown only when isResumed is true; see that field for the first-launch case.
        showLoading();
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest r = new ServerRequest();
        // onItemChanged and parseSignDocument both compare against this code, so the three places
        // have to change together.
        r.setTransactionCode(2045180);
        // The activity is passed as the listener; the reply comes back through onItemChanged. The
        // string names the server operation and is repeated in the log call.
        r.execute(this, builder.buildListFileParams(documentKey), "textAction.getTextDetail", this);
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        // Hidden before the code check, so a reply with any code closes the dialog.
        hideLoading();
        if (requestCode == 2045180) {
            parseDetailResponse(result);
            // Membership test on a comma-separated resource string: with ",12,34," and user id 34
            // the probe ",34," matches. The string must begin and end with a comma for its first
            // and last entries to match.
            if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                // Logs the operation name, the start time from loadDetail, the current time and
                // the result code.
                AppUtils2.logRequest(this, "textAction.getTextDetail",
                        sessionToken, AppUtils2.getCurrentTime(), "",
                        result.getCode() + "");
            }
        }
    }

    void parseDetailResponse(ServiceResult result) {
        JSONObject jResponse = null;
        try {
            // If the data is not valid JSON, the stack trace is printed and the method returns
            // before touching any view; the loading dialog is already hidden by onItemChanged.
            jResponse = new JSONObject(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jResponse == null) {
            return;
        }
        // Document detail is parsed first because parseDocumentDetail replaces documentDetail and
        // sets stateCode, which showDocumentInfo and the enact and review renderers read later in
        // this method.
        try {
            List listDetailDocument = parseDocumentDetail(jResponse);
            showDocumentInfo(listDetailDocument);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // getJSONArray throws JSONException when the key is absent or not an array; each catch
            // skips just that section and the following blocks still run.
            List mailSignFiles = parseMainSignFiles(jResponse);
            showSignAttachments(mailSignFiles);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Main-sign files are rendered before sign attachments, which fixes the order of
            // entries in attachNames and attachUrls.
            loadSignFileAttachments(jResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            List folowAttachFiles = parseFolowDocAttachments(jResponse);
            showFolowDocAttachments(folowAttachFiles);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Parsing "listSubmitter" also renders the enact panel from the last submitter, inside
            // parseSignerList, before showMainSigners runs.
            List mainSigners = parseSignerList(jResponse, "listSubmitter");
            showMainSigners(mainSigners);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            List reviewers = parseSignerList(jResponse, "listReviewer");
            showReviewers(reviewers);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // This local list shadows the flashSigners field; showFlashSigners copies it into the
            // field for the onClick guard.
            List flashSigners = parseSignerList(jResponse, "listInnitialSigner");
            showFlashSigners(flashSigners);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // attachNames holds names from both attachment renderers, so two files in total, from
        // either source, are enough to show the button and its parent.
        if (attachNames.size() > 1) {
            seeAllButton.setVisibility(View.VISIBLE);
            ((View) seeAllButton.getParent()).setVisibility(View.VISIBLE);
        }
        hideLoading();
        // Rewires the headers, including the enact header that initViews leaves unwired.
        registerClickListeners();
        // Cleared only after all panels are rebuilt, so a row toggle during this parse still kept
        // the enact and review heights untouched.
        sizeLocked = false;
    }

    /**
     * Returns an empty ListItem unless the message carries the detail transaction code; a parse
     * exception is printed and also yields the empty item.
     */
    private ListItem parseSignDocument(HttpMessage message) {
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ListItem document = new ListItem();
        if (message.getTransactionCode() == 2045180) {
            try {
                document = builder.parseResultRaw(message, activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return document;
    }

    /**
     * Builds DocumentDetail objects from a "textViewDetail" array. It returns null, not an empty
     * list, when the key is absent, when the array is empty, or when any element is null; in the
     * last case items already parsed are discarded.
     */
    private List parseTextViewDetails(JSONObject object) throws JSONException {
        if (!object.has("textViewDetail")) {
            return null;
        }
        JSONArray array = object.getJSONArray("textViewDetail");
        List list = new ArrayList();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject tmp = array.getJSONObject(i);
                DocumentDetail text = new DocumentDetail();
                if (tmp == null)
                    return null;
                DocumentDetail item = new DocumentDetail();
                if (tmp.has("state")) {
                    // org.json's getString returns the text "null" for a JSON null value, so every
                    // field maps that text to an empty string; absent keys leave the setter
                    // uncalled.
                    item.setState(tmp.getString("state").equals("null") ? "" : tmp.getString("state"));
                }
                if (tmp.has("textId")) {
                    item.setTextId(tmp.getString("textId").equals("null") ? "" : tmp.getString("textId"));
                }
                if (tmp.has("officePublishedName")) {
                    item.setOfficePublishedName(tmp.getString("officePublishedName").equals("null") ? "" : tmp.getString("officePublishedName"));
                }
                if (tmp.has("areaId")) {
                    item.setAreaId(tmp.getString("areaId").equals("null") ? "" : tmp.getString("areaId"));
                }
                if (tmp.has("officeSenderId")) {
                    item.setOfficeSenderId(tmp.getString("officeSenderId").equals("null") ? "" : tmp.getString("officeSenderId"));
                }
                if (tmp.has("officeSender")) {
                    item.setOfficeSender(tmp.getString("officeSender").equals("null") ? "" : tmp.getString("officeSender"));
                }
                if (tmp.has("title")) {
                    item.setTitle(tmp.getString("title").equals("null") ? "" : tmp.getString("title"));
                }
                if (tmp.has("recieverPlace")) {
                    item.setReceiverPlace(tmp.getString("recieverPlace").equals("null") ? "" : tmp.getString("recieverPlace"));
                }
                if (tmp.has("description")) {
                    item.setDescription(tmp.getString("description").equals("null") ? "" : tmp.getString("description"));
                }
                if (tmp.has("priorityName")) {
                    item.setPriorityName(tmp.getString("priorityName").equals("null") ? "" : tmp.getString("priorityName"));
                }
                if (tmp.has("priorityId")) {
                    item.setPriorityId(tmp.getString("priorityId").equals("null") ? "" : tmp.getString("priorityId"));
                }
                if (tmp.has("createDate")) {
                    item.setCreateDate(tmp.getString("createDate").equals("null") ? "" : tmp.getString("createDate"));
                }
                if (tmp.has("publishDate")) {
                    item.setPublishDate(tmp.getString("publishDate").equals("null") ? "" : tmp.getString("publishDate"));
                }
                if (tmp.has("loginName")) {
                    item.setLoginName(tmp.getString("loginName").equals("null") ? "" : tmp.getString("loginName"));
                }
                if (tmp.has("signLevel")) {
                    item.setSignLevel(tmp.getString("signLevel").equals("null") ? "" : tmp.getString("signLevel"));
                }
                if (tmp.has("creatorId")) {
                    item.setCreatorId(tmp.getString("creatorId").equals("null") ? "" : tmp
                            .getString("creatorId"));
                }
                // Runs after the creatorId block, so when "officeSender" is present its value is
                // what ends up in creatorId.
                if (tmp.has("officeSender")) {
                    item.setCreatorId(tmp.getString("officeSender").equals("null") ? "" : tmp
                            .getString("officeSender"));
                }
                if (tmp.has("code")) {
                    item.setCode(tmp.getString("code").equals("null") ? "" : tmp
                            .getString("code"));
                }
                if (tmp.has("typeName")) {
                    item.setTypeName(tmp.getString("typeName").equals("null") ? "" : tmp.getString("typeName"));
                }
                if (tmp.has("sTypeName")) {
                    item.setSTypeName(tmp.getString("sTypeName").equals("null") ? "" : tmp
                            .getString("sTypeName"));
                }
                if (tmp.has("creatorName")) {
                    item.setCreatorName(tmp.getString("creatorName").equals("null") ? "" : tmp
                            .getString("creatorName"));
                }
                if (tmp.has("areaName")) {
                    item.setAreaName(tmp.getString("areaName").equals("null") ? "" : tmp
                            .getString("areaName"));
                }
                if (tmp.has("stypeId")) {
                    item.setStypeId(tmp.getString("stypeId").equals("null") ? "" : tmp
                            .getString("stypeId"));
                }
                if (tmp.has("registerNumber")) {
                    item.setRegisterNumber(tmp.getString("registerNumber").equals("null") ? "" : tmp
                            .getString("registerNumber"));
                }
                if (tmp.has("documentId")) {
                    item.setDocumentId(tmp.getString("documentId").equals("null") ? ""
                            : tmp.getString("documentId"));
                }
                if (tmp.has("assignerComment")) {
                    item.setAssignerComment(tmp.getString("assignerComment").equals("null") ? ""
                            : tmp.getString("assignerComment"));
                }
                if (tmp.has("assignerName")) {
                    item.setAssignerName(tmp.getString("assignerName").equals("null") ? ""
                            : tmp.getString("assignerName"));
                }
                if (tmp.has("email")) {
                    item.setEmail(tmp.getString("email").equals("null") ? "" : tmp.getString("email"));
                }
                if (tmp.has("mobile")) {
                    item.setMobile(tmp.getString("mobile").equals("null") ? "" : tmp.getString("mobile"));
                }
                list.add(item);
            }
        } else {
            return null;
        }
        return list;
    }

    private List parseMainSignFiles(JSONObject object) throws JSONException {
        // Throws JSONException when "fileMainSign" is absent; parseDetailResponse catches it and
        // skips the main-sign section.
        JSONArray array = object.getJSONArray("fileMainSign");
        List list = new ArrayList();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject tmp = array.getJSONObject(i);
                Attachment item = new Attachment();
                String name;
                // Prefers "name" and falls back to "fileName" only when "name" is absent or JSON
                // null, giving "" when neither exists.
                if (tmp.has("name") && !tmp.getString("name").equals("null")) {
                    item.setFileName(tmp.getString("name"));
                    name = tmp.getString("name");
                } else {
                    item.setFileName("");
                    name = "";
                }
                // Overwritten for every element, so after the loop it holds the name of the last
                // file in the array.
                lastFileName = name;
                if (item.getFileName().equals("") && tmp.has("fileName")) {
                    item.setFileName(tmp.getString("fileName"));
                    lastFileName = tmp.getString("fileName");
                }
                // Path prefers "path" and falls back to "filePath"; the attachment id goes into
                // the mimeType field, preferring "attachId" over "fileAttachmentId".
                item.setPath(tmp.has("path") && !tmp.getString("path").equals("null") ? tmp.getString("path") : "");
                if (item.getPath().equals("") && tmp.has("filePath")) {
                    item.setPath(tmp.getString("filePath"));
                }
                item.setMimeType(tmp.has("attachId") && !tmp.getString("attachId").equals("null") ? tmp.getString("attachId") : "");
                if (item.getMimeType().equals("") && tmp.has("fileAttachmentId")) {
                    item.setMimeType(tmp.getString("fileAttachmentId"));
                }
                // lFilePage goes into the url field and lFileSize into the author field;
                // showSignAttachments later uses bindStatistic only when both are non-empty.
                if (item.getUrl().equals("") && tmp.has("lFilePage")) {
                    item.setUrl(tmp.getString("lFilePage"));
                }
                if (item.getAuthor().equals("") && tmp.has("lFileSize")) {
                    item.setAuthor(tmp.getString("lFileSize"));
                }
                list.add(item);
            }
        }
        return list;
    }

    private List parseFolowDocAttachments(JSONObject object) throws JSONException {
        List list = new ArrayList();
        // Every early return gives an empty list, so the caller always shows a count, possibly
        // zero.
        if (object == null) {
            return list;
        }
        // isNull is true both when the key is absent and when it holds JSON null.
        if (object.isNull("fileAttachFromDoc")) {
            return list;
        }
        JSONArray array = object.getJSONArray("fileAttachFromDoc");
        if (array == null || array.length() == 0) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            DocumentItem item = new DocumentItem();
            JSONObject tmp = array.getJSONObject(i);
            // Each top-level element becomes a DocumentItem; missing keys become empty strings.
            // "title" is stored as the recipient name and "receiveDate" as the send date.
            item.setCode(tmp.has(DocumentConstants.KEY_CODE) ? tmp.getString(DocumentConstants.KEY_CODE) : "");
            String documentId = "";
            if (tmp.has(DocumentConstants.KEY_DOCUMENT_ID)) {
                item.setDocId(tmp.getString(DocumentConstants.KEY_DOCUMENT_ID));
                documentId = tmp.getString(DocumentConstants.KEY_DOCUMENT_ID);
            } else {
                item.setDocId("");
            }
            item.setState(tmp.has(DocumentConstants.KEY_STATE) ? tmp.getString(DocumentConstants.KEY_STATE) : "");
            item.setSendDate(tmp.has("receiveDate") ? tmp.getString("receiveDate") : "");
            item.setSendDocType(tmp.has("sendDocType") ? tmp.getString("sendDocType") : "");
            item.setSigner(tmp.has("signer") ? tmp.getString("signer") : "");
            item.setRecipientName(tmp.has("title") ? tmp.getString("title") : "");
            item.setType(tmp.has("type") ? tmp.getString("type") : "");
            ArrayList fileAttach = new ArrayList();
            // Attachments are set only when "fileAttach" exists. If it exists but is not an array,
            // getJSONArray throws and the whole linked-document section is skipped by the caller.
            if (tmp.has("fileAttach")) {
                JSONArray fileArray = tmp.getJSONArray("fileAttach");
                if (fileArray != null) {
                    for (int j = 0; j < fileArray.length(); j++) {

                        FileItem itemSub = new FileItem();
                        JSONObject fileJson = fileArray.getJSONObject(j);
                        itemSub.setFileName(fileJson.has(DocumentConstants.KEY_FILE_NAME) ? fileJson.getString(DocumentConstants.KEY_FILE_NAME)
                                : "");
                        itemSub.setFilePath(fileJson.has(DocumentConstants.KEY_FILE_PATH) ? fileJson.getString(DocumentConstants.KEY_FILE_PATH)
                                : "");
                        itemSub.setFileId(fileJson.has(DocumentConstants.KEY_FILE_ID) ? fileJson.getString(DocumentConstants.KEY_FILE_ID)
                                : "");
                        // Each file carries its parent document's id, or "" when the parent has
                        // none, so a file row can be traced back to its document.
                        itemSub.setDocumentId(documentId);
                        itemSub.setStorage(fileJson.has("storage") ? fileJson.getString("storage") : "");
                        fileAttach.add(itemSub);
                    }
                }
                item.setAttachments(fileAttach);
            }
            list.add(item);
        }
        return list;
    }

    private void showFolowDocAttachments(List attachFolowDocs) {
        // The count uses the count_type_string format resource with the list size, or 0 when the
        // list is null.
        if (attachFolowDocs != null) {
            folowDocCountText.setText(getResources().getString(
                    R.string.count_type_string, attachFolowDocs.size()));
        } else {
            folowDocCountText.setText(getResources().getString(
                    R.string.count_type_string, 0));
        }
        if (attachFolowDocs != null) {
            // Refills the adapter's list in place and then notifies it; assigning a new list to
            // attachItems would leave the adapter showing the old one.
            attachItems.clear();
            attachItems.addAll(attachFolowDocs);
            attachAdapter.notifyDataSetChanged();
            for (int i = 0; i < attachFolowDocs.size(); i++) {
                // Each document's attachment list is handed to ListUtils.prepareFiles after the
                // adapter refresh.
                ListUtils.prepareFiles(((DocumentItem) attachFolowDocs.get(i)).getAttachments());
            }
        }
    }

    private void showDocumentInfo(List detailList) {
        // parseDocumentDetail returns null only for a null object, otherwise a one-element list,
        // so get(0) below has an element.
        if (detailList == null) {
            return;
        }
        currentDetail = (DocumentDetail) detailList.get(0);
        // Italic placeholder used for every field that stays blank; each field below is replaced
        // only when its trimmed value is non-empty.
        String emptyValueDetail = "<i>"
                + getResources().getString(R.string.text_EmptyValue) + "</>";
        String typeName = emptyValueDetail,
                sender = emptyValueDetail,
                code = emptyValueDetail,
                creator = emptyValueDetail,
                content = emptyValueDetail,
                recieverPlace = emptyValueDetail,
                urgencyLevel = emptyValueDetail,
                creatorDepart = emptyValueDetail,
                createDate = emptyValueDetail,
                signNumber = emptyValueDetail,
                promulgatingDepart = emptyValueDetail,
                deadline = emptyValueDetail;

        // The type name is shown only when the title is non-blank; a blank title leaves the
        // placeholder even if typeName has a value.
        if (currentDetail.getTitle().trim().length() > 0) {
            typeName = currentDetail.getTypeName();
        }
        if (currentDetail.getOfficeSender().trim().length() > 0) {
            sender = currentDetail.getOfficeSender();
        }
        if (currentDetail.getCode().trim().length() > 0) {
            code = currentDetail.getCode();
        }
        if (currentDetail.getCreatorName().trim().length() > 0) {
            creator = currentDetail.getCreatorName();
        }
        if (currentDetail.getDescription().trim().length() > 0) {
            content = currentDetail.getDescription();
        }
        if (currentDetail.getReceiverPlace().trim().length() > 0) {
            recieverPlace = currentDetail.getReceiverPlace();
        }
        // A security code of "2" selects text_security2 and any other non-blank code selects
        // text_security; a blank code keeps the placeholder.
        if (currentDetail.getStypeId().trim().length() > 0) {
            if (currentDetail.getStypeId().equals("2")) {
                urgencyLevel = getResources().getString(R.string.text_security2);
            } else {
                urgencyLevel = getResources().getString(R.string.text_security);
            }

        }
        if (currentDetail.getDeptName().trim().length() > 0) {
            creatorDepart = currentDetail.getDeptName();
        }
        if (currentDetail.getOfficePublishedName().trim().length() > 0) {
            promulgatingDepart = currentDetail.getOfficePublishedName();
        }
        if (currentDetail.getCreateDate().trim().length() > 0) {
            // Keeps only the first 10 characters, so a value in the form "yyyy-MM-dd HH:mm:ss"
            // shows as "yyyy-MM-dd".
            if (currentDetail.getCreateDate().length() > 10) {
                createDate = currentDetail.getCreateDate().substring(0, 10);
            } else {
                createDate = currentDetail.getCreateDate();
            }
        }
        if (currentDetail.getRegisterNumber().trim().length() > 0) {
            signNumber = currentDetail.getRegisterNumber();
        }
        if (currentDetail.getDeadline().trim().length() > 0) {
            deadline = currentDetail.getDeadline();
        }
        if (currentDetail.getExtraInfo().trim().length() > 0) {
            extraText = currentDetail.getExtraInfo();
        }
        // Newlines become <br> for Html.fromHtml, with one extra <br> in front: "a\nb" becomes
        // "<br>a<br>b". Text without newlines is left untouched.
        if (currentDetail.getSummary().trim().length() > 0) {
            contentText = currentDetail.getSummary();
            if (contentText.contains("\n")) {
                contentText = "<br>" + contentText.replace("\n", "<br>");
            }
        }

        String statusResult = "";
        // The header title is formatted through a resource with documentTitle from the extras and
        // rendered as HTML.
        titleText.setText(Html.fromHtml(getResources().getString(
                        R.string.documetSign_title, documentTitle)));

        // Send date handled like the create date: truncated to 10 characters, or the empty-value
        // text when blank.
        if (documentDetail.getSendDate().trim().length() > 0) {
            if (documentDetail.getSendDate().length() > 10) {
                statusResult = documentDetail.getSendDate().substring(0, 10);
            } else {
                statusResult = documentDetail.getSendDate();
            }
        } else {
            statusResult = getApplicationContext().getString(R.string.text_EmptyValue);
        }
        // The info summary combines the description (or its placeholder) with rejectDate from the
        // launch extras.
        inforSignText.setText(Html.fromHtml(getResources().getString(
                        R.string.documetSign_infor_statis, content,
                        rejectDate)));
        itemDetailText1.setVisibility(View.VISIBLE);
        itemDetailText1.setText(Html.fromHtml(getResources().getString(
                        R.string.documetSign_itemdetail_infor1, sender)));
        itemDetailText2.setVisibility(View.VISIBLE);
        // The creator line is clickable; onClick sends its id to AppUtils2.openEmail with the
        // detail's email.
        itemDetailText2.setText(Html.fromHtml(getResources().getString(
                        R.string.documetSign_itemdetail_infor2, creator)));
        itemDetailText2.setOnClickListener(this);
        creatorLayout.setVisibility(View.VISIBLE);
        itemDetailText.setVisibility(View.VISIBLE);
        // A non-empty money amount selects the longer format resource, which takes the amount and
        // its unit text (or the placeholder) as two extra arguments between type name and register
        // number.
        if (currentDetail.getMoneyTransfer().length() > 0) {
            String dealType = emptyValueDetail;
            if (currentDetail.getUnitMoneyText().length() > 0) {
                dealType = currentDetail.getUnitMoneyText();
            }
            itemDetailText.setText(Html.fromHtml(getResources().getString(
                            R.string.documetSign_itemdetail_infor_money_tranfer, createDate,
                            code, urgencyLevel, creatorDepart, promulgatingDepart,
                            typeName, currentDetail.getMoneyTransfer(), dealType, signNumber, deadline,
                            recieverPlace, content)));
        } else {
            itemDetailText.setText(Html.fromHtml(getResources().getString(
                            R.string.documetSign_itemdetail_infor, createDate,
                            code, urgencyLevel, creatorDepart, promulgatingDepart,
                            typeName, signNumber, deadline, recieverPlace, content)));
        }
        // Assigner contact icons switch between the clickable drawables and the gray ones
        // depending on whether an assigner email or mobile was sent.
        if (currentDetail.getAssignerEmail().length() > 0) {
            flashMailButton.setImageResource(R.drawable.bg_button_mail_click);
        } else {
            flashMailButton.setImageResource(R.drawable.ic_mail_gray);
        }
        if (currentDetail.getAssignerMobile().length() > 0) {
            flashSmsButton.setImageResource(R.drawable.bg_button_sms_click);
            flashPhoneButton.setImageResource(R.drawable.bg_button_phone_click);
        } else {
            flashSmsButton.setImageResource(R.drawable.ic_sms_gray);
            flashPhoneButton.setImageResource(R.drawable.ic_mobile_gray);
        }
        // With a mobile number the sms and phone buttons and their parents are made visible;
        // without one they get gray icons and keep the visibility set by the layout.
        if (currentDetail.getMobile().length() > 0) {
            smsButton.setVisibility(View.VISIBLE);
            ((View) smsButton.getParent()).setVisibility(View.VISIBLE);
            phoneButton.setVisibility(View.VISIBLE);
            ((View) phoneButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            smsButton.setImageResource(R.drawable.ic_sms_gray);
            phoneButton.setImageResource(R.drawable.ic_mobile_gray);
        }
        if (currentDetail.getEmail().length() > 0) {
            mailButton.setVisibility(View.VISIBLE);
            ((View) mailButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            mailButton.setImageResource(R.drawable.ic_mail_gray);
        }

        // Reset here so the initial-signer rows rendered later in the same parse receive false.
        flashSignFlag = false;
        String result_cancel_reason = emptyValueDetail;
        if (currentDetail.getCancelReason() != null && currentDetail.getCancelReason().length() > 0) {
            result_cancel_reason = currentDetail.getCancelReason();
        }
        // The cancel-reason line appears only when the parsed state equals "27"; its newlines
        // become <br> before HTML rendering.
        if (AppUtils2.isEqual(stateCode, "27")) {
            cancelReasonText.setVisibility(View.VISIBLE);
            cancelReasonText.setText(Html.fromHtml(getResources().getString(
                    R.string.cancel_reason,
                    result_cancel_reason.replaceAll("\n", "<br>"))));
        } else {
            cancelReasonText.setVisibility(View.GONE);
        }
    }

    private List parseDocumentDetail(JSONObject object) throws JSONException {
        List list = new ArrayList();
        // documentDetail is replaced before the null check, so even a null object leaves a fresh
        // empty detail for the signer renderers that read its security code.
        documentDetail = new DocumentDetail();
        if (object == null)
            return null;
        documentDetail = new DocumentDetail();
        // A JSON-null state sets "" on the detail but leaves the stateCode field unchanged; only a
        // real value updates both.
        if (object.has("state")) {
            if (object.getString("state").equals("null")) {
                documentDetail.setState("");
            } else {
                documentDetail.setState(object.getString("state"));
                stateCode = object.getString("state");
            }
        }
        if (object.has("textId")) {
            if (object.getString("textId").equals("null")) {
                documentDetail.setTextId("");
            } else {
                documentDetail.setTextId(object.getString("textId"));
                textId = object.getString("textId");
            }
        }
        if (object.has("officePublishedName")) {
            documentDetail
                    .setOfficePublishedName(object.getString("officePublishedName").equals("null") ? ""
                            : object.getString("officePublishedName"));
        }
        if (object.has("officePublishedId")) {
            documentDetail
                    .setOfficePublishedId(object.getString("officePublishedId").equals("null") ? ""
                            : object.getString("officePublishedId"));
        }
        // Applied after "officePublishedName", so when present it wins, and it is stored without
        // the "null" text filter.
        if (object.has("promulgatingDepart")) {
            documentDetail.setOfficePublishedName(object.getString("promulgatingDepart"));
        }
        if (object.has("areaId")) {
            documentDetail.setAreaId(object.getString("areaId").equals("null") ? "" : object
                    .getString("areaId"));
        }
        if (object.has("departSentSignId")) {
            documentDetail.setOfficeSenderId(object.getString("departSentSignId").equals("null") ? ""
                    : object.getString("departSentSignId"));
        }
        if (object.has("officeSender")) {
            documentDetail.setOfficeSender(object.getString("officeSender").equals("null") ? ""
                    : object.getString("officeSender"));
        }
        // Falls back to "departSentSign" when "officeSender" is absent or JSON null.
        if (documentDetail.getOfficeSender().equals("") && object.has("departSentSign")) {
            documentDetail.setOfficeSender(object.getString("departSentSign"));
        }
        if (object.has("title")) {
            documentDetail.setTitle(object.getString("title").equals("null") ? "" : object
                    .getString("title"));
        }
        if (object.has("recieverPlace")) {
            documentDetail.setReceiverPlace(object.getString("recieverPlace").equals("null") ? ""
                    : object.getString("recieverPlace"));
        }
        // Server key names differ from the setters: "content" fills description,
        // "urgencyName"/"urgencyCode" fill priority, and "securityCode" fills stypeId.
        if (object.has("content")) {
            documentDetail.setDescription(object.getString("content").equals("null") ? "" : object
                    .getString("content"));
        }
        if (object.has("urgencyName")) {
            documentDetail.setPriorityName(object.getString("urgencyName").equals("null") ? ""
                    : object.getString("urgencyName"));
        }
        if (object.has("urgencyCode")) {
            documentDetail.setPriorityId(object.getString("urgencyCode").equals("null") ? ""
                    : object.getString("urgencyCode"));
        }
        if (object.has("createDate")) {
            documentDetail.setCreateDate(object.getString("createDate").equals("null") ? ""
                    : object.getString("createDate"));
        }
        if (object.has("sendDate")) {
            documentDetail.setSendDate(object.getString("sendDate").equals("null") ? "" : object
                    .getString("sendDate"));
        }
        if (object.has("publishDate")) {
            documentDetail.setPublishDate(object.getString("publishDate").equals("null") ? ""
                    : object.getString("publishDate"));
        }
        if (object.has("loginName")) {
            documentDetail.setLoginName(object.getString("loginName").equals("null") ? "" : object
                    .getString("loginName"));
        }
        if (object.has("signLevel")) {
            documentDetail.setSignLevel(object.getString("signLevel").equals("null") ? "" : object
                    .getString("signLevel"));
        }
        if (object.has("creatorId")) {
            documentDetail.setCreatorId(object.getString("creatorId").equals("null") ? ""
                    : object.getString("creatorId"));
        }
        if (object.has("code")) {
            documentDetail.setCode(object.getString("code").equals("null") ? "" : object
                    .getString("code"));
        }
        if (object.has("typeName")) {
            documentDetail.setTypeName(object.getString("typeName").equals("null") ? "" : object
                    .getString("typeName"));
        }
        if (object.has("securityName")) {
            documentDetail.setSTypeName(object.getString("securityName").equals("null") ? ""
                    : object.getString("securityName"));
        }
        // Also copied into the securityCode field; a JSON null clears both to "".
        if (object.has("securityCode")) {
            if (object.getString("securityCode").equals("null")) {
                securityCode = "";
                documentDetail.setStypeId("");
            } else {
                securityCode = object.getString("securityCode");
                documentDetail.setStypeId(object.getString("securityCode"));
            }
        }
        if (object.has("creator")) {
            documentDetail.setCreatorName(object.getString("creator").equals("null") ? "" : object
                    .getString("creator"));
        }
        if (object.has("areaId")) {
            documentDetail.setAreaId(object.getString("areaId").equals("null") ? "" : object
                    .getString("areaId"));
        }
        if (object.has("areaString")) {
            documentDetail.setAreaName(object.getString("areaString").equals("null") ? "" : object
                    .getString("areaString"));
        }
        if (object.has("typeId")) {
            documentDetail.setTypeId(object.getString("typeId").equals("null") ? "" : object
                    .getString("typeId"));
        }
        if (object.has("registerNumber")) {
            documentDetail.setRegisterNumber(object.getString("registerNumber").equals("null") ? ""
                    : object.getString("registerNumber"));
        }
        // A real document id is copied into documentIdValue as well as the detail; a JSON null
        // clears only the detail's id.
        if (object.has("documentId")) {
            if (object.getString("documentId").equals("null")) {
                documentDetail.setDocumentId("");
            } else {
                documentIdValue = object.getString("documentId");
                documentDetail.setDocumentId(object.getString("documentId"));
                if (!AppUtils2.isEqual(documentIdValue, "0")) {
                    AppUtils2.isEqual(documentIdValue, "");
                }
            }
        }
        if (object.has("assignerComment")) {
            documentDetail.setAssignerComment(object.getString("assignerComment").equals("null") ? ""
                    : object.getString("assignerComment"));
        }
        if (object.has("assignerName")) {
            documentDetail.setAssignerName(object.getString("assignerName").equals("null") ? ""
                    : object.getString("assignerName"));
        }
        if (object.has("email")) {
            documentDetail.setEmail(object.getString("email").equals("null") ? "" : object
                    .getString("email"));
        }
        if (object.has("phoneNumber")) {
            documentDetail.setMobile(object.getString("phoneNumber").equals("null") ? "" : object
                    .getString("phoneNumber"));
        }
        if (object.has("assignerEmail")) {
            documentDetail.setAssignerEmail(object.getString("assignerEmail").equals("null") ? ""
                    : object.getString("assignerEmail"));
        }
        if (object.has("assignerMobile")) {
            documentDetail.setAssignerMobile(object.getString("assignerMobile").equals("null") ? ""
                    : object.getString("assignerMobile"));
        }
        if (object.has("cancelReason")) {
            documentDetail.setCancelReason(object.getString("cancelReason").equals("null") ? ""
                    : object.getString("cancelReason"));
        }
        // The amount is parsed as a double and formatted as US currency with the "$" removed:
        // "1234567.5" becomes "$1,234,567.50" and is stored as "1,234,567.50".
        if (object.has("moneyTranfer")) {
            if (object.getString("moneyTranfer").equals("null")) {
                documentDetail.setMoneyTransfer("");
            } else {
                String moneyTranfer = object
                        .getString("moneyTranfer");
                NumberFormat formatter = NumberFormat
                        .getCurrencyInstance(Locale.US);
                double money = 0;
                try {
                    // A value that is not a number prints a stack trace and leaves money at 0,
                    // which is stored as "0.00".
                    money = Double.parseDouble(moneyTranfer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String moneyString = formatter.format(money);
                documentDetail.setMoneyTransfer(moneyString.replace("$", ""));
            }
        }
        if (object.has("unitMoneyText")) {
            if (object.getString("unitMoneyText").equals("null")) {
                documentDetail.setUnitMoneyText("");
            } else {
                documentDetail.setUnitMoneyText(object
                        .getString("unitMoneyText"));
            }
        }
        // Always a one-element list holding documentDetail, so the caller's get(0) and
        // documentDetail refer to one object.
        list.add(documentDetail);
        return list;
    }

    /**
     * Parses the signer array named by type. An absent key gives an empty list and, for
     * "listSubmitter", no enact rendering at all, so the enact title keeps its layout text.
     */
    private List parseSignerList(JSONObject object, String type) throws JSONException {
        List list = new ArrayList();
        if (object == null) {
            return list;
        }
        if (object.has(type)) {
            JSONArray array = object.getJSONArray(type);
            for (int i = 0; i < array.length(); i++) {
                JSONObject tmp = array.getJSONObject(i);
                ItemInfo item = new ItemInfo();
                item.setDepartmentName(tmp.has("departmentName")
                        && !tmp.getString("departmentName").equals("null") ? tmp
                        .getString("departmentName") : "");
                item.setChiefName(tmp.has("chiefName") && !tmp.getString("chiefName").equals("null") ? tmp
                        .getString("chiefName") : "");
                // The name falls back to "signer" and the id below falls back to "signerId" when
                // the preferred key is absent or JSON null.
                if (item.getChiefName().equals("") && tmp.has("signer")) {
                    item.setChiefName(tmp.getString("signer"));
                }
                // Maps the sign state code to a status string: "0", "3" and "5" give unsigned, "1"
                // secretary refuse, "2" refused, "4" and "43" signed, "42" initial signed and "41"
                // reviewed. Any other code leaves the status text unset.
                if (tmp.has("stateUserSign") && !tmp.getString("stateUserSign").equals("null")) {
                    item.setStateUserSign(tmp.getString("stateUserSign"));
                    if (item.getStateUserSign().equals("0")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_unsigned));
                    }
                    if (item.getStateUserSign().equals("1")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_secretary_refuse));
                    }
                    if (item.getStateUserSign().equals("2")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_refused));
                    }
                    if (item.getStateUserSign().equals("3")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_unsigned));
                    }
                    if (item.getStateUserSign().equals("4")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_signed));
                    }
                    if (item.getStateUserSign().equals("5")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_unsigned));
                    }
                    if (item.getStateUserSign().equals("43")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_signed));
                    }
                    if (item.getStateUserSign().equals("42")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_initial_signed));
                    }
                    if (item.getStateUserSign().equals("41")) {
                        item.setSignStatusText(getResources().getString(R.string.sign_status_reviewed));
                    }
                } else {
                    // Absent or JSON-null state is stored as "", which also leaves the status text
                    // unset.
                    item.setStateUserSign("");
                }
                item.setSignDate(tmp.has("signDate")
                        && !tmp.getString("signDate").equals("null") ? tmp
                        .getString("signDate") : "");
                item.setTextProcessId(tmp.has("textProcessId")
                        && !tmp.getString("textProcessId").equals("null") ? tmp
                        .getString("textProcessId") : "");
                item.setChiefId(tmp.has("chiefId") && !tmp.getString("chiefId").equals("null") ? tmp
                        .getString("chiefId") : "");
                if (item.getChiefId().equals("") && tmp.has("signerId")) {
                    item.setChiefId(tmp.getString("signerId"));
                }
                if (tmp.has("isReplaceSigner")) {
                    item.setIsReplaceSigner(tmp.getString("isReplaceSigner"));
                }

                item.setTextComment(tmp.has("textComment")
                        && !tmp.getString("textComment").equals("null") ? tmp
                        .getString("textComment") : "");
                // When "note" exists it replaces textComment without the "null" filter, so a
                // JSON-null note is stored as the text "null".
                if (tmp.has("note")) {
                    item.setTextComment(tmp.getString("note"));
                }
                item.setSenderIdVO2(tmp.has("senderIdVO2")
                        && !tmp.getString("senderIdVO2").equals("null") ? tmp
                        .getString("senderIdVO2") : "");
                item.setReceivedId(tmp.has("receivedId")
                        && !tmp.getString("receivedId").equals("null") ? tmp
                        .getString("receivedId") : "");
                item.setAssignerComment(tmp.has("assignerComment")
                        && !tmp.getString("assignerComment").equals("null") ? tmp
                        .getString("assignerComment") : "");
                item.setPhoneNumber(tmp.has("phoneNumber")
                        && !tmp.getString("phoneNumber").equals("null") ? tmp
                        .getString("phoneNumber") : "");
                // Equivalent to "key present and not the text null"; the inner !has check is
                // always false once has is true.
                item.setEmail((tmp.has("email")
                        && (!tmp.has("email") || !tmp.getString("email").equals(
                        "null")) ? tmp.getString("email") : ""));
                item.setMobile((tmp.has("mobile")
                        && (!tmp.has("mobile") || !tmp.getString("mobile").equals(
                        "null")) ? tmp.getString("mobile") : ""));
                if (tmp.has("lstFilesCommentSign")) {
                    try {
                        // Parsed from the string form, so the value works whether the server sent
                        // an array or a string containing array text. Any failure prints a stack
                        // trace and keeps the signer with the comment files read so far.
                        JSONArray lstFilesCommentSign = new JSONArray(tmp.getString("lstFilesCommentSign"));
                        for (int m = 0; m < lstFilesCommentSign.length(); m++) {
                            JSONObject fileCommentSign = (JSONObject) lstFilesCommentSign.get(m);
                            KeyValue kObjcet = new KeyValue();
                            if (fileCommentSign.has("filesCommentSignId")) {
                                kObjcet.setId(fileCommentSign
                                        .getString("filesCommentSignId"));
                            }
                            if (fileCommentSign.has("path")) {
                                kObjcet.setPath(fileCommentSign.getString("path"));
                            }
                            if (fileCommentSign.has("name")) {
                                kObjcet.setName(fileCommentSign.getString("name"));
                            }
                            if (fileCommentSign.has("storage")) {
                                kObjcet.setStorage(fileCommentSign.getString("storage"));
                            }
                            item.getCommentFiles().add(kObjcet);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // the last submitter is shown in the enact list instead of the main list
                if (AppUtils2.isEqual(type, "listSubmitter")) {
                    if (i == array.length() - 1) {
                        if (enactSigners == null) {
                            enactSigners = new ArrayList();
                        } else {
                            enactSigners.clear();
                        }
                        enactSigners.add(item);
                        // Renders the enact panel immediately from a one-element list.
                        showEnactSigners(enactSigners);
                    } else {
                        list.add(item);
                    }
                } else {
                    list.add(item);
                }
            }
        }
        return list;
    }

    private void showFlashSigners(List flashSigners) {
        // Stored so onClick can ignore header taps when there are no initial signers.
        this.flashSigners = flashSigners;
        flashSignTitle.setText(getResources().getString(
                R.string.title_file_list_flash_sign) + " (" + flashSigners.size()
                + ")");
        flashSignLayout.removeAllViews();
        flashSignLayout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = flashSignLayout.getLayoutParams();
        // The panel is collapsed to zero height with the closed arrow on every render, and the
        // expanded flag is reset to match.
        params.height = 0;
        flashSignLayout.setLayoutParams(params);
        flashSignArrow.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_cong_black_03));
        flashSignExpanded = false;
        if (flashSigners != null & flashSigners.size() > 0) {

            for (int i = 0; i < flashSigners.size(); i++) {
                ItemInfo item = (ItemInfo) flashSigners.get(i);
                SignerItemView signerItemView = new SignerItemView();
                signerItemView.setShowStatus(true);
                // Only the last row is marked, so SignerItemView can draw it differently from the
                // others.
                if (i == flashSigners.size() - 1) {
                    signerItemView.setLastItem(true);
                }
                // The shared id lists are passed by reference, so this row sees ids from the enact
                // and review lists already rendered in this parse.
                signerItemView.setSignerLists(enactSignerIds, reviewSignerIds, flashSignerIdList, item.getCommentFiles());
                signerItemView.setToggleListener(this);
                signerItemView.setSignerLists(enactSignerIds, reviewSignerIds, flashSignerIdList, item.getCommentFiles());

                View row = signerItemView
                        .createView(this, item.getChiefName(),
                                item.getState(), item.getRemark(), i, item, flashSignFlag,
                                item.getEmail(), documentTitle, 1);
                flashSignLayout.addView(row);
                // Ids are appended to both lists without clearing them, so a second render would
                // add the same ids again.
                flashSignerIds.add(((ItemInfo) flashSigners.get(i)).getChiefId());
                flashSignerIdList.add(item.getChiefId());
                // Set from the first signer rendered and kept afterwards, since later signers only
                // write it while it is still "".
                if (AppUtils2.isEqual(firstFlashSignId, "")) {
                    firstFlashSignId = ((ItemInfo) flashSigners.get(i)).getChiefId();
                }
            }

        } else {
            flashSignArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
        }
    }

    private void showEnactSigners(List signers) {
        // A null list is replaced by an empty one so the title count below can read its size.
        if (signers == null) {
            enactSigners = new ArrayList();
        } else {
            enactSigners = signers;
        }
        issuedTitle.setText(getResources().getString(
                R.string.documetSign_itemdetail_title_list_user_enact)
                + " (" + enactSigners.size() + ")");

        if (signers != null && signers.size() > 0) {
            issuedLayout.removeAllViews();
            issuedLayout.setVisibility(View.VISIBLE);
            // Resets the height only while no signer row has reported a toggle since the last
            // parse, so a toggled panel keeps its current size when rebuilt.
            if (!sizeLocked) {
                ViewGroup.LayoutParams params = issuedLayout.getLayoutParams();
                params.height = 0;
                issuedLayout.setLayoutParams(params);
            }
            issuedArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
            issuedExpanded = false;
            for (int i = 0; i < signers.size(); i++) {
                ItemInfo item = (ItemInfo) signers.get(i);
                SignerItemView signerItemView = new SignerItemView();
                signerItemView.setShowStatus(true);
                if (i == signers.size() - 1) {
                    signerItemView.setLastItem(true);
                }
                signerItemView.setSignerLists(enactSignerIds, reviewSignerIds, flashSignerIdList, item.getCommentFiles());
                signerItemView.setDocumentId(documentKey);
                // Reads documentDetail, which parseDocumentDetail must already have replaced;
                // parseDetailResponse parses the detail before any signer list.
                signerItemView.setDocumentCode(documentDetail.getStypeId());
                signerItemView.setToggleListener(this);
                View row = signerItemView.createView(this,
                        item.getChiefName(), item.getState(), item.getRemark(), i,
                        item, false, item.getEmail(),
                        documentTitle, 1);
                issuedLayout.addView(row);
                // Enact ids are appended for later rows, which receive this list through
                // setSignerLists.
                enactSignerIds.add(item.getChiefId());
            }
        } else {
            issuedArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
        }
    }

    private void showReviewers(List signers) {
        if (signers == null) {
            reviewSigners = new ArrayList();
        } else {
            reviewSigners = signers;
        }
        // Null-safe count: a null list shows 0 in the title.
        int length = 0;
        if (signers != null) {
            length = signers.size();
        }
        reviewSignTitle.setText(
                getResources().getString(
                        R.string.documetSign_itemdetail_titledetail_listuser_review)
                        + " (" + length + ")");

        if (signers != null && length > 0) {
            reviewLayout.removeAllViews();
            reviewLayout.setVisibility(View.VISIBLE);
            // Same sizeLocked rule as the enact panel: height is reset only when no row has
            // toggled since the last parse.
            if (!sizeLocked) {
                ViewGroup.LayoutParams params = reviewLayout.getLayoutParams();
                params.height = 0;
                reviewLayout.setLayoutParams(params);
            }
            reviewSignArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
            reviewExpanded = false;
            for (int i = 0; i < signers.size(); i++) {
                ItemInfo item = (ItemInfo) signers.get(i);
                SignerItemView signerItemView = new SignerItemView();
                signerItemView.setShowStatus(true);
                if (i == signers.size() - 1) {
                    signerItemView.setLastItem(true);
                }
                signerItemView.setSignerLists(enactSignerIds, reviewSignerIds, flashSignerIdList, item.getCommentFiles());
                signerItemView.setDocumentId(documentKey);
                signerItemView.setDocumentCode(documentDetail.getStypeId());
                signerItemView.setToggleListener(this);
                View row = signerItemView.createView(this,
                        item.getChiefName(), item.getState(), item.getRemark(), i,
                        item, false, item.getEmail(),
                        documentTitle, 1);
                reviewLayout.addView(row);
                reviewSignerIds.add(item.getChiefId());
            }
        } else {
            reviewSignArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
        }
    }

    private void showMainSigners(List mainSigners) {
        // The count is read before the null check, so callers must pass a list; parseSignerList
        // always returns one.
        mainSignTitle.setText(getResources().getString(R.string.title_file_list_mail_sign)
                + " (" + mainSigners.size() + ")");
        if (mainSigners != null && mainSigners.size() > 0) {
            mainSignListLayout.removeAllViews();
            mainSignListLayout.setVisibility(View.VISIBLE);
            if (!sizeLocked) {
                ViewGroup.LayoutParams params = mainSignListLayout.getLayoutParams();
                params.height = 0;
                mainSignListLayout.setLayoutParams(params);
            }
            // This second reset runs regardless of sizeLocked, so the main panel always restarts
            // collapsed.
            ViewGroup.LayoutParams params = mainSignListLayout.getLayoutParams();
            params.height = 0;
            mainSignListLayout.setLayoutParams(params);
            mainSignArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
            mainSignExpanded = false;
            for (int i = 0; i < mainSigners.size(); i++) {
                ItemInfo item = (ItemInfo) mainSigners.get(i);
                SignerItemView signerItemView = new SignerItemView();
                // Main-signer rows hide status, use row type 3 and get neither the shared id lists
                // nor the toggle listener, so they never set sizeLocked.
                signerItemView.setShowStatus(false);
                View row = signerItemView.createView(this,
                        item.getChiefName(), item.getState(), item.getRemark(), i,
                        item, false, item.getEmail(),
                        documentTitle, 3);
                mainSignListLayout.addView(row);
                // Appended after the seed entry added in initViews.
                mainSignerIds.add(item.getChiefId());
            }
        } else {
            // An empty main list shows ic_tru_black_06, while the other empty sections show
            // ic_cong_black_03.
            mainSignArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_tru_black_06));
        }
    }

    private void loadSignFileAttachments(JSONObject jResponse)
            throws JSONException {
        // Throws JSONException when "fileAttachFromSign" is absent, skipping the rest of this
        // method including the title update.
        JSONArray array = jResponse.getJSONArray("fileAttachFromSign");
        List list = new ArrayList();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject tmp = array.getJSONObject(i);
                Attachment item = new Attachment();
                item.setFileName(tmp.has("fileName")
                        && !tmp.getString("fileName").equals("null") ? tmp
                        .getString("fileName") : "");
                item.setPath(tmp.has("filePath")
                        && !tmp.getString("filePath").equals("null") ? tmp
                        .getString("filePath") : "");
                // The attachment id fills both the mimeType field and the note, so the remark
                // shown under each row is that id.
                item.setMimeType(tmp.has("fileAttachmentId")
                        && !tmp.getString("fileAttachmentId").equals("null") ? tmp
                        .getString("fileAttachmentId") : "");
                item.setLabel(tmp.has("attachment")
                        && !tmp.getString("attachment").equals("null") ? tmp
                        .getString("attachment") : "");
                item.setNote(tmp.has("fileAttachmentId")
                        && !tmp.getString("fileAttachmentId").equals("null") ? tmp
                        .getString("fileAttachmentId") : "");
                if (tmp.has("lFilePage")) {
                    item.setUrl(tmp.getString("lFilePage"));
                }
                item.setAuthor(tmp.has("lFileSize") ? tmp.getString("lFileSize") : "");
                list.add(item);
            }
        }
        // The title shows the count even when it is 0.
        attachTitle.setText(getResources().getString(R.string.title_file_attath)
                + " (" + list.size() + ")");

        if (list.size() > 0) {
            attachList.removeAllViews();
            attachList.setVisibility(View.VISIBLE);
            // A non-empty list is rendered collapsed: zero height, closed arrow and attachExpanded
            // false.
            ViewGroup.LayoutParams params = attachList.getLayoutParams();
            params.height = 0;
            attachList.setLayoutParams(params);
            attachArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
            attachExpanded = false;

            for (int i = 0; i < list.size(); i++) {
                Attachment item = (Attachment) list.get(i);
                DocumentExtendItemView extendItemView = new DocumentExtendItemView(
                        this, item.getFileName());
                // The size field is reused to carry documentKey, which becomes the documentId
                // parameter of the file URL below.
                item.setSize(documentKey);
                // bindStatistic is used only when both the lFilePage value (url field) and the
                // lFileSize value (author field) are non-empty.
                if (item.getUrl().length() > 0 && item.getAuthor().length() > 0) {
                    extendItemView.bindStatistic(item, i + 1);
                } else {
                    extendItemView.bindData(item, i + 1);
                }
                extendItemView.setRemark(item.getNote());
                attachList.addView(extendItemView);
                // Name and URL are appended together so attachNames and attachUrls stay
                // index-aligned.
                attachNames.add(item.getFileName());
                String attached = item.getPath().toString()
                        .trim();
                byte[] encodedBase64 = null;
                // The only difference between the branches is the isSecretary value, which depends
                // on whether GlobalInfo.retryCount equals 1.
                if (GlobalInfo.retryCount != 1) {
                    // The whole query string is Base64-encoded with commons-codec and sent as a
                    // single _vt parameter.
                    encodedBase64 = Base64
                            .encodeBase64(("attachment="
                                    + attached
                                    + "&documentId="
                                    + item.getSize()
                                    + "&sessionId=aa&numPage=1&paging="
                                    + GlobalInfo.CONNECT_TIMEOUT_MS + "&isSecretary=" + AppConstants2.IS_SECRETARY_NO)
                                    .getBytes());
                } else {
                    encodedBase64 = Base64
                            .encodeBase64(("attachment="
                                    + attached
                                    + "&documentId="
                                    + item.getSize()
                                    + "&sessionId=aa&numPage=1&paging="
                                    + GlobalInfo.CONNECT_TIMEOUT_MS + "&isSecretary=" + AppConstants2.IS_SECRETARY_YES)
                                    .getBytes());
                }
                // Only "+" and "/" are percent-encoded; "=" padding stays as is. For example
                // "ab+c/d==" becomes "ab%2Bc%2Fd==".
                String value = (new String(encodedBase64)).replace("+", "%2B")
                        .replace("/", "%2F");
                // Appended to the server base URL from ServerUrls with the streaming servlet path.
                String url = ServerUrls.vofficeUrl
                        + "FileDataStreamServletIOS?_vt=" + value;
                attachUrls.add(url);
            }
        } else {
            attachArrow.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
        }
    }

    private void showSignAttachments(List mailSignFiles) {
        // A null or empty list leaves the main-sign rows and the shared lists untouched.
        if (mailSignFiles != null && mailSignFiles.size() > 0) {
            attachSignList.removeAllViews();
            for (int i = 0; i < mailSignFiles.size(); i++) {
                Attachment item = (Attachment) mailSignFiles.get(i);
                // Builds each row with the three-argument constructor, and unlike
                // loadSignFileAttachments it does not collapse the panel or set a title count.
                DocumentExtendItemView extendItemView = new DocumentExtendItemView(
                        this, item.getFileName(), "");
                item.setSize(documentKey);
                if (item.getUrl().length() > 0 && item.getAuthor().length() > 0) {
                    extendItemView.bindStatistic(item, i + 1);
                } else {
                    extendItemView.bindData(item, i + 1);
                }
                extendItemView.setRemark(item.getNote());
                attachSignList.addView(extendItemView);
                attachNames.add(item.getFileName());
                // The URL is built exactly as in loadSignFileAttachments: Base64 of the same
                // query, "+" and "/" escaped, then appended to the servlet path.
                String attached = item.getPath().toString()
                        .trim();
                byte[] encodedBase64 = null;
                if (GlobalInfo.retryCount != 1) {
                    encodedBase64 = Base64
                            .encodeBase64(("attachment="
                                    + attached
                                    + "&documentId="
                                    + item.getSize()
                                    + "&sessionId=aa&numPage=1&paging="
                                    + GlobalInfo.CONNECT_TIMEOUT_MS + "&isSecretary=" + AppConstants2.IS_SECRETARY_NO)
                                    .getBytes());
                } else {
                    encodedBase64 = Base64
                            .encodeBase64(("attachment="
                                    + attached
                                    + "&documentId="
                                    + item.getSize()
                                    + "&sessionId=aa&numPage=1&paging="
                                    + GlobalInfo.CONNECT_TIMEOUT_MS + "&isSecretary=" + AppConstants2.IS_SECRETARY_YES)
                                    .getBytes());
                }
                String value = (new String(encodedBase64)).replace("+", "%2B")
                        .replace("/", "%2F");
                String url = ServerUrls.vofficeUrl
                        + "FileDataStreamServletIOS?_vt=" + value;
                attachUrls.add(url);
            }
        }
    }

    /**
     * Shows a non-cancelable confirmation popup reusing the logout layout with the see-all
     * message; the cancel and confirm handlers each receive this activity and the dialog.
     */
    public void showSeeAllDialog() {
        View dialogAll = LayoutInflater.from(this).inflate(
                R.layout.popup_logout, null);
        final Dialog pLogout = new Dialog(this, R.style.MyDialogTheme);
        pLogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pLogout.setContentView(dialogAll);
        // Not cancelable, so the popup closes only through its buttons or its key listener.
        pLogout.setCancelable(false);
        pLogout.show();

        TextView labelLogout = (TextView) dialogAll
                .findViewById(R.id.tv_message);
        LinearLayout llConfirm = (LinearLayout) dialogAll
                .findViewById(R.id.ll_logout);
        TextView labelCancel = (TextView) dialogAll
                .findViewById(R.id.tv_close);
        TextView labelSubmit = (TextView) dialogAll
                .findViewById(R.id.tv_confirm);
        labelLogout.setText(getString(R.string.TEXT_CF_SEEALL));
        llConfirm.setVisibility(View.VISIBLE);

        labelCancel.setOnClickListener(new DialogDismissClickListener2(this, pLogout));

        //submit button
        labelSubmit.setOnClickListener(new RetryLoadClickListener(this, pLogout));

        // Key events on the popup go to BackKeyDismissListener.
        pLogout.setOnKeyListener(new BackKeyDismissListener(this));
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    public void showLoading() {
        // Skipped while isResumed is false, so a request started before onStart runs silently.
        if (loadingDialog != null && isResumed) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Can be called whether or not the dialog is showing; onItemChanged and
        // parseDetailResponse both call it for the same reply.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onToggled(boolean isOpen) {
        sizeLocked = true;
    }

    /**
     * Builds the same popup as showSeeAllDialog, with the same message, handlers and key listener.
     */
    public void showSeeAllConfirmDialog() {
        View dialogAll = LayoutInflater.from(this).inflate(
                R.layout.popup_logout, null);
        final Dialog pLogout = new Dialog(this, R.style.MyDialogTheme);
        pLogout.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pLogout.setContentView(dialogAll);
        pLogout.setCancelable(false);
        pLogout.show();
        TextView labelLogout = (TextView) dialogAll
                .findViewById(R.id.tv_message);
        LinearLayout llConfirm = (LinearLayout) dialogAll
                .findViewById(R.id.ll_logout);
        TextView labelCancel = (TextView) dialogAll
                .findViewById(R.id.tv_close);
        TextView labelSubmit = (TextView) dialogAll
                .findViewById(R.id.tv_confirm);
        labelLogout.setText(getString(R.string.TEXT_CF_SEEALL));
        llConfirm.setVisibility(View.VISIBLE);
        // set cancel button
        labelCancel.setOnClickListener(new DialogDismissClickListener2(this, pLogout));

        //submit button
        labelSubmit.setOnClickListener(new RetryLoadClickListener(this, pLogout));

        pLogout.setOnKeyListener(new BackKeyDismissListener(this));
    }

    @Override
    public void onClick(final View view) {
        // All header toggles below follow one pattern: collapsing animates from the current height
        // to 0, expanding measures the content and animates from 0 to that height, and the
        // expanded flag flips as soon as the animation starts.
        switch (view.getId()) {
            case R.id.img_mail:
                // The contact buttons read currentDetail, which is assigned only when
                // showDocumentInfo runs for a reply.
                AppUtils2.sendEmail(this, currentDetail.getEmail(), documentTitle, 3);
                break;
            case R.id.img_mobile:
                AppUtils2.callPhone(this, currentDetail.getMobile());
                break;
            case R.id.img_sms:
                AppUtils2.sendSms(this, currentDetail.getMobile());
                break;
            // A tap on see-all opens the confirmation popup.
            case R.id.img_see_all:
                showSeeAllDialog();
                break;
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.layout_Thong_Tin_Van_Ban_Top:
                if (infoExpanded) {
                    // Reads the live height, so a tap during an opening animation collapses from
                    // wherever that animation has reached.
                    int initialHeight = infoContainer.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(
                            initialHeight, 0);
                    valueAnimator.addUpdateListener(new InfoCloseListener(this));
                    valueAnimator.start();
                    infoExpanded = false;
                    // The arrow changes only when there was height to collapse, so an empty panel
                    // keeps its icon.
                    if (initialHeight > 0) {
                        infoArrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_cong_black_03));
                    }

                } else {
                    // UNSPECIFIED specs give the full content height regardless of the zero height
                    // set in the layout params, which is the animation target.
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    infoContainer.measure(widthSpec, heightSpec);
                    ValueAnimator mAnimator = ValueAnimator.ofInt(0,
                            infoContainer.getMeasuredHeight());
                    mAnimator
                            .addUpdateListener(new InfoOpenListener(this));
                    mAnimator.start();
                    infoExpanded = true;
                    // The open arrow is shown only when the measured content has height, so an
                    // empty section keeps the closed arrow.
                    if (infoContainer.getMeasuredHeight() > 0) {
                        infoArrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_tru_black_06));
                    }
                }
                break;
            // Same collapse and expand pattern for the sign-attachment panel, with its own
            // listener classes for each direction.
            case R.id.layout_file_dinh_kem_top: {
                if (attachExpanded) {
                    int initialHeight = attachList.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(
                            initialHeight, 0);
                    valueAnimator.addUpdateListener(new AttachCloseListener(this));
                    valueAnimator.start();
                    attachExpanded = false;
                    if (initialHeight > 0) {
                        attachArrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_cong_black_03));
                    }

                } else {
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    attachList.measure(widthSpec, heightSpec);
                    ValueAnimator mAnimator = ValueAnimator.ofInt(0,
                            attachList.getMeasuredHeight());
                    mAnimator.addUpdateListener(new AttachOpenListener(this));
                    mAnimator.start();
                    attachExpanded = true;
                    if (attachList.getMeasuredHeight() > 0) {
                        attachArrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_tru_black_06));
                    }
                }
            }
            break;
            // This id belongs to the one header view held by both reviewSignTopLayout and
            // reviewSignHeaderLayout.
            case R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top:
                if (reviewExpanded) {
                    int initialHeight = reviewLayout.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(
                            initialHeight, 0);
                    valueAnimator.addUpdateListener(new PanelHeightAnimListener(this));
                    valueAnimator.start();
                    reviewExpanded = false;
                    if (initialHeight > 0) {
                        reviewSignArrow.setImageDrawable(getResources()
                                .getDrawable(R.drawable.ic_cong_black_03));
                    }

                } else {
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    reviewLayout.measure(widthSpec, heightSpec);
                    ValueAnimator mAnimator = ValueAnimator.ofInt(0,
                            reviewLayout.getMeasuredHeight());
                    mAnimator.addUpdateListener(new PanelHeightListener(this));
                    mAnimator.start();
                    reviewExpanded = true;
                    if (reviewLayout.getMeasuredHeight() > 0) {
                        reviewSignArrow.setImageDrawable(getResources()
                                .getDrawable(R.drawable.ic_tru_black_06));
                    }
                }
                break;
            case R.id.layout_Danh_Sach_Ky_Chinh_Top:
                if (mainSignExpanded) {
                    int initialHeight = mainSignListLayout.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(
                            initialHeight, 0);
                    valueAnimator.addUpdateListener(new MainSignCloseListener(this));
                    valueAnimator.start();
                    mainSignExpanded = false;
                    if (initialHeight > 0) {
                        mainSignArrow.setImageDrawable(getResources()
                                .getDrawable(R.drawable.ic_cong_black_03));
                    }
                } else {
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    mainSignListLayout.measure(widthSpec, heightSpec);
                    ValueAnimator mAnimator = ValueAnimator.ofInt(0,
                            mainSignListLayout.getMeasuredHeight());
                    mAnimator.addUpdateListener(new MainSignOpenListener(this));
                    mAnimator.start();
                    mainSignExpanded = true;
                    // Focus is requested on the main panel after expanding; the enact panel does
                    // the same.
                    mainSignListLayout.requestFocus();
                    if (mainSignListLayout.getMeasuredHeight() > 0) {
                        mainSignArrow.setImageDrawable(getResources()
                                .getDrawable(R.drawable.ic_tru_black_06));
                    }
                }
                break;
            case R.id.layout_Danh_Sach_Ky_Nhay_Top:
                // Taps are ignored when no initial signers were parsed, so the arrow never changes
                // for an empty list.
                if (flashSigners == null || flashSigners.size() <= 0) {
                    return;
                }
                if (flashSignExpanded) {
                    int initialHeight = flashSignLayout.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(
                            initialHeight, 0);
                    // The same listener class is used for both collapse and expand of this panel.
                    valueAnimator
                            .addUpdateListener(new ExpandHeightListener(this));
                    valueAnimator.start();
                    flashSignExpanded = false;
                    if (initialHeight > 0) {
                        flashSignArrow.setImageDrawable(getResources()
                                .getDrawable(R.drawable.ic_cong_black_03));
                    }
                } else {
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    flashSignLayout.measure(widthSpec, heightSpec);
                    ValueAnimator mAnimator = ValueAnimator.ofInt(0,
                            flashSignLayout.getMeasuredHeight());
                    mAnimator
                            .addUpdateListener(new ExpandHeightListener(this));
                    mAnimator.start();
                    flashSignExpanded = true;
                    // Unlike the other panels, the open arrow is set without checking the measured
                    // height.
                    flashSignArrow
                            .setImageDrawable(getResources().getDrawable(
                                    R.drawable.ic_tru_black_06));
                }
                break;
            // The enact header is wired only in registerClickListeners, so this case runs only
            // after a reply.
            case R.id.layout_Danh_Sach_Ky_ban_hanh_top:
                if (issuedExpanded) {
                    int initialHeight = issuedLayout.getHeight();
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(
                            initialHeight, 0);
                    valueAnimator.addUpdateListener(new SectionHeightAnimListener(this));
                    valueAnimator.start();
                    issuedExpanded = false;
                    if (initialHeight > 0) {
                        issuedArrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_cong_black_03));
                    }

                } else {
                    final int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    issuedLayout.measure(widthSpec, heightSpec);
                    ValueAnimator mAnimator = ValueAnimator.ofInt(0,
                            issuedLayout.getMeasuredHeight());
                    mAnimator.addUpdateListener(new ContentHeightListener(this));
                    mAnimator.start();
                    issuedExpanded = true;
                    issuedLayout.requestFocus();
                    if (issuedLayout.getMeasuredHeight() > 0) {
                        issuedArrow.setImageDrawable(getResources().getDrawable(
                                R.drawable.ic_tru_black_06));
                    }
                }
                break;
            // Tapping the creator line opens an email to the detail's email address.
            case R.id.documentsign_status2:
                AppUtils2.openEmail(this, currentDetail.getEmail());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit transition applied after the back handling, pairing with the enter transition set
        // in onCreate.
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Android calls this only for changes the activity declares it handles itself; otherwise
        // the activity is recreated and onCreate runs again.
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        // Resizes dialogs owned by the picker and chooser helpers for the new configuration.
        UserPicker.resizeDialogForOrientation(this);
        DepartChooser.resizeDialog(this);
        RecipientSelectionHelper.resizeDialog(this);
        // Landscape passes false and portrait passes true; any other orientation value leaves the
        // detail dialog as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DetailDialogs.resizeDetailDialog(this, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DetailDialogs.resizeDetailDialog(this, true);
        }
    }

    @Override
    protected void onResume() {
        // Set before super.onResume, so showLoading can show the dialog from here on.
        StatistisDocDetail_Activity.isResumed = true;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Also set in onStart, so the flag is already true before onResume runs.
        StatistisDocDetail_Activity.isResumed = true;
    }

    @Override
    public void onStop() {
        // Only delegates; isResumed is left unchanged here.
        super.onStop();
    }
}
