package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.widget.helper.ExpandableHelper;
import com.widget.helper.ProgressListener;
import com.jalrolix.popup.CommentPopup;
import com.jalrolix.popup.DocumentExtentPopup;
import com.jalrolix.popup.FileAttachPopup;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.popup.SharedAttachmentPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentDetail;
import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.document.detail.userfoward.UserFowardDocActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.CreateConclusionActivity;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.mobiledeeplinking.android.LoginActivity;

/**
 * Detail screen for one document. It loads receivers, processors, attachments and file comments
 * from the service, and binds them into expandable sections. Several static fields pass state to
 * other screens, and onDestroy resets them.
 */
public class DocumentDetailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        ProgressListener, CountListener, ItemChangeListener, TaskListener, SelectionCallback {

    /**
     * Shared with other screens through the static field. cacheAssignResponse replaces it on each
     * successful response, and onDestroy sets it to null.
     */
    public static ArrayList attachedFiles2;

    public static DocumentActionListener actionLogger;
    /**
     * Sent to DocumentSendActivity as "isEdited". onDestroy resets it to false so a later detail
     * screen does not inherit the flag.
     */
    public static boolean hasPendingItems;
    static final int REQUEST_CODE = 115;
    public static final int MODE_VIEW = 1;
    private boolean isExpanded = false;
    private List chiDaoList;
    private ListView fileListView;
    private List processList, fileList;
    private TextView emptyText, countText;
    private ProgressBar loadingBar;
    private UserGroupAdapter fileAdapter;
    private ImageView attachIcon, rightIcon, closeIcon;
    ImageView expandIcon;
    private LinearLayout contentLayout;
    private GroupUserAdapter processAdapter;
    ArrayList attachmentNames, attachmentPaths, attachmentIds, attachmentStorages, commentFileNames, commentFileIds, attachmentPages;
    boolean isFetchingFiles = false;
    private boolean hasLoadedAll = false;
    List groupList, receiverGroupList;
    List receiverItems, relatedList, attachedFiles, fileComments;
    private boolean hasLoadedSecond = false;
    private List extensionItems;
    ProcessedDetailPopup documentService;
    private String docFrom = "", docTo = "";
    private int docTypeId;
    DocumentDetail document;
    DocumentDetailInfo detailModel;
    String currentDocumentId;
    TooltipPopup commonHelper;
    private boolean isReadOnly = false;
    private ExpandableLayout chiDaoSection, attachSection;
    Activity activity;
    String documentId;
    ArrayList attachFolowItems;
    ExpandableHelper httpClient;
    boolean isLoading;
    RelativeLayout rootLayout;
    private boolean isLoadingDone;
    private IndexFileReceiver fileResetReceiver;
    private String docType;
    private boolean isLoadingReceivers;
    private GroupAdapter fileCommentAdapter;
    private String docNumber;


    @Override
    public void onFinish() {
        refreshAfterFinish();
    }

    /**
     * Caches the parsed file list only when the response code is 200. Any other code leaves the
     * previous list untouched. The clear step is discarded because parseFiles assigns a new list
     * right after. If parsing throws, the list is left empty or as it was, and an error dialog is
     * shown.
     */
    void cacheAssignResponse(ServiceResult response) {
        if (response.getCode() == 200) {
            if (attachedFiles2 == null)
                attachedFiles2 = new ArrayList<>();
            else
                attachedFiles2.clear();

            try {
                attachedFiles2 = parseFiles(this, new JSONArray(response.getData()));
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showErrorDialog();
            }

        }
    }

    /**
     * Fills the processor list from a response. The flag reset and the finishLoading check run on
     * both the success and the failure path. Without that, a failed request would leave the screen
     * waiting for a call that never comes.
     */
    void showProcessResponse(ServiceResult response) {
        if (response.getCode() != 200) {
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            DialogUtils.showMessage(100, response.getMessage(), this);
        } else {
            JSONArray array;
            array = null;

            // A parse failure leaves array null. The list is still cleared, and the parser call
            // below runs inside its own catch. Bad data therefore shows an empty list instead of
            // crashing.
            try {
                array = new JSONArray(response.getData());
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }

            GroupMemberInfo parser = new GroupMemberInfo();
            processList.clear();

            try {
                processList.addAll(parser.parseStaffArray(array));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            processAdapter.notifyDataSetChanged();
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            // The "no user" label is only ever made visible here. It is never hidden again in this
            // method, so a later non-empty load relies on other code to hide it.
            if (processList.size() == 0) {
                DetailDialogs.noUserText.setVisibility(View.VISIBLE);
            }

        }

        isFetchingFiles = false;
        // finishLoading runs only once the receiver load has finished. Whichever response arrives
        // last is the one that completes loading.
        if (!isLoadingReceivers) {
            finishLoading();
        }

    }

    /**
     * Same pattern as showProcessResponse, but for the file list and its own progress bar and
     * empty label.
     */
    void showFileResponse(ServiceResult response) {
        if (response.getCode() != 200) {
            loadingBar.setVisibility(View.GONE);
            DialogUtils.showMessage(100, response.getMessage(), this);
        } else {
            JSONArray array;
            array = null;

            try {
                array = new JSONArray(response.getData());
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }

            StaffContact parser = new StaffContact();
            fileList.clear();

            try {
                fileList.addAll(parser.parseStaffArray(array));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            fileAdapter.notifyDataSetChanged();
            loadingBar.setVisibility(View.GONE);
            if (fileList.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            }

        }

        isFetchingFiles = false;
        if (!isLoadingReceivers) {
            finishLoading();
        }

    }

    /**
     * The list sits inside a scrolling layout, so its height is set by hand from the measured
     * rows. A plain wrap_content would show only one row. On a failed response the height and
     * count keep their previous values.
     */
    void showInfoResponse(ServiceResult response) {
        if (response.getCode() != 200) {
            DialogUtils.showMessage(100, response.getMessage(), this);
        } else {
            JSONArray array;
            array = null;

            try {
                array = new JSONArray(response.getData());
            } catch (JSONException ex1) {
                ex1.printStackTrace();
            }

            Group parser = new Group();
            fileComments.clear();

            try {
                fileComments.addAll(parser.parseArray(array));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            countText.setText(activity.getResources().getString(R.string.count_type_string, fileComments.size()));
            fileCommentAdapter.notifyDataSetChanged();
            ViewGroup.LayoutParams layoutParams = fileListView.getLayoutParams();
            layoutParams.height = measureListHeight(fileListView);
            fileListView.setLayoutParams(layoutParams);
        }

        // This reset is isExpanded, not isFetchingFiles. The completion check still runs on both
        // paths.
        isExpanded = false;
        if (!isLoadingReceivers) {
            finishLoading();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is task creation and request code 2 is mission creation, both started
        // from onClick. The 300 ms delay lets the returning screen settle before the refresh runs.
        if (requestCode == 1 && resultCode
                == Activity.RESULT_OK) {
            (new Handler()).postDelayed(new RefreshRunnable(this), 300L);
        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            (new Handler()).postDelayed(new ReloadRunnable(this), 300L);
        }

        // The listener is stopped after any result, including a cancelled one or a result for an
        // unrelated request code.
        if (actionLogger != null) {
            actionLogger.onStop();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onClick(View view) {
        String phone;
        String email;
        Intent intent;
        switch (view.getId()) {
            case R.id.ivDocumentExtend:
                new SharedAttachmentPopup().show(this, extensionItems, "");
                break;
            case R.id.doc_img_send:
                intent = new Intent(activity, DocumentSendActivity.class);
                intent.putExtra("title", detailModel.getPriority());
                intent.putExtra("idDoc", documentId);
                intent.putExtra("isConfidential", detailModel.getFlag());
                intent.putExtra("isUserV2", true);
                intent.putExtra("isEdited", hasPendingItems);
                DocumentSendActivity.caller = this;
                startActivity(intent);
                break;
            case R.id.doc_img_save:
                updateProcessingStatus();
                break;
            case R.id.ic_back:
                DocumentDetailActivity.this.onBackPressed();
                break;
            case R.id.tv_group_received_viewall:
                // Loads group receivers using the current global page index. The second value is
                // GlobalInfo.CONNECT_TIMEOUT_MS, passed as a string.
                loadGroups(documentId, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                break;
            case R.id.img_see_all:
                showSeeAllDialog();
                break;
            case R.id.img_mail:
                email = detailModel.getPhone();
                AppUtils2.sendMailBySubjectType(DocumentDetailActivity.this, email, detailModel.getPriority(), 2);
                break;
            case R.id.img_mobile:
                phone = detailModel.getLocation();
                AppUtils2.callNumber(DocumentDetailActivity.this, phone);
                break;
            case R.id.img_sms:
                phone = detailModel.getLocation();
                AppUtils2.sendSmsTo(DocumentDetailActivity.this, phone);
                break;
            case R.id.tv_info_document_detail_user_send:
                email = detailModel.getPhone();
                AppUtils2.searchContacts(DocumentDetailActivity.this, email);
                break;
            case R.id.tv_info_document_detail_seemore:
                openActionDialog();
                break;
            case R.id.tv_detail_seemore_sign:
                // The signer is always the last entry in relatedList. Each signer action is
                // guarded against an empty list, because get(size - 1) would throw on size 0.
                if (detailModel.getDocType().length() > 0 && relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    email = user.getEmail();
                    AppUtils2.searchContacts(DocumentDetailActivity.this, email);
                }
                break;
            case R.id.img_mail_sign:
                if (relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    email = user.getEmail();
                    AppUtils2.sendMailBySubjectType(DocumentDetailActivity.this, email, detailModel.getPriority(), 2);
                }
                break;
            case R.id.img_mobile_sign:
                if (relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    phone = user.getNote();
                    AppUtils2.callNumber(DocumentDetailActivity.this, phone);
                }
                break;
            case R.id.img_sms_sign:
                if (relatedList.size() > 0) {
                    SignerInfo user = (SignerInfo) relatedList.get(relatedList.size() - 1);
                    phone = user.getNote();
                    AppUtils2.sendSmsTo(DocumentDetailActivity.this, phone);
                }
                break;
            case R.id.tv_user_received_viewall:
                // Same call and constant that onCreate uses for the first receiver load, so "view
                // all" reruns that first query.
                loadReceivers(documentId, GlobalInfo.fileSubDir, GlobalInfo.attachmentSubDir, 15811189);
                break;
            case R.id.imgShowFoward:
                // Forwarding is blocked without a network connection, and a toast is shown instead
                // of opening the screen.
                if (AppUtils2.isNetworkAvailable(this)) {
                    intent = new Intent(activity, UserFowardDocActivity.class);
                    intent.putExtra("userIdV1", GlobalInfo.fileSubDir);
                    intent.putExtra("userIdV2", GlobalInfo.attachmentSubDir);
                    intent.putExtra("userNameSend", GlobalInfo.roleName);
                    intent.putExtra("docId", documentId);
                    // Selection string format for the current user, for example
                    // ",userIdV1:12userIdV2:34,". There is no separator between the two ids.
                    intent.putExtra("userSelectID", ",userIdV1:" + GlobalInfo.fileSubDir + "userIdV2:" + GlobalInfo.attachmentSubDir + ",");
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.img_create_mission:
                Bundle bundle = new Bundle();
                bundle.putSerializable("ADD_NEW_MISSION_FORM_DOC", document);
                // The cast assumes attachedFiles holds a Serializable list implementation. If it
                // does not, this line throws ClassCastException.
                bundle.putSerializable("listFile", (Serializable) attachedFiles);
                Intent intentMission = new Intent(this, CreateConclusionActivity.class);
                intentMission.putExtras(bundle);
                intentMission.putExtra("areaId", detailModel.getGroup());
                // Result code 2 triggers ReloadRunnable in onActivityResult.
                startActivityForResult(intentMission, 2);
                break;
            case R.id.task_img_create_task:
                Bundle bundleTask = new Bundle();
                bundleTask.putSerializable("listFile", (Serializable) attachedFiles);
                Intent intentTask = new Intent(this, CreateOrEditWorkActivity.class);
                intentTask.putExtras(bundleTask);
                intentTask.putExtra("sourceId", documentId);
                intentTask.putExtra("sourceName", document.getRemark());
                intentTask.putExtra("sourceType", 4);
                intentTask.putExtra("areaId", detailModel.getGroup());
                intentTask.putExtra("KEY_CREATE", MODE_VIEW);
                // Result code 1 triggers RefreshRunnable in onActivityResult.
                startActivityForResult(intentTask, 1);
                break;
            default:
                break;
        }

    }

    /**
     * The activity handles configuration changes itself, so it is not recreated. Each open popup
     * is resized here. The locale is reapplied first, so text measured during the resize uses the
     * app language.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        DetailDialogs.resizePopupDialog(this.activity);
        FileAttachPopup.resizeDialog(this.activity);
        SharedAttachmentPopup.resize(this);
        // Orientations other than landscape and portrait, such as undefined, leave the detail
        // dialog's size unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DetailDialogs.resizeDetailDialog(this.activity, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DetailDialogs.resizeDetailDialog(this.activity, true);
        }

        CommentPopup.resizeToScreen(this.activity);
        DocumentExtentPopup.resizeDialog(this.activity);
        if (documentService != null) {
            documentService.resize(this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(this);
        setContentView(R.layout.document_detail_fragment);
        activity = this;
        // The document comes from the "oject" extra. If that extra is missing, documentId stays
        // null but the load calls below still run with it.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            Serializable t = bundle.getSerializable("oject");
            if (t != null) {
                this.document = (DocumentDetail) t;
                this.documentId = Integer.toString(document.getDocId());
                this.docNumber = document.getReference();
                this.docFrom = document.getReceiver();
                this.docTo = document.getGroup();
                this.docType = document.getNotice();
                this.docTypeId = document.getType();
            }
        }

        // This calls getExtras() again without a null check. Starting the screen with no extras
        // throws here, even though the bundle check above tolerates it.
        if (this.getIntent().getExtras().get("isView") != null) {
            this.isReadOnly = (Boolean) this.getIntent().getExtras().get("isView");
        }

        // Views and listeners must exist before the loads below, because their response handlers
        // update adapters and views directly.
        this.httpClient = new ExpandableHelper(this);
        this.rootLayout = (RelativeLayout) this.findViewById(R.id.root_layout);
        initViews();
        setClickListeners();
        bindViewListeners();
        // On a first load, the attachment arrays are emptied and the detail and receiver requests
        // are fired. Both loadReceivers calls must run, because each response handler waits on
        // isLoadingReceivers before finishing. If data is already loaded, only the lists are
        // cleared and the detail is rebound.
        if (!this.hasLoadedAll) {
            this.attachmentStorages.clear();
            this.attachmentNames.clear();
            this.attachmentIds.clear();
            this.attachmentPaths.clear();
            this.commentFileNames.clear();
            this.attachmentPages.clear();
            this.commentFileIds.clear();
            this.detailModel = new DocumentDetailInfo();
            this.loadDocumentDetail(this.documentId, this.docNumber, this.docType);
            this.refreshTaskCount();
            this.requestMeetingMissions();
            this.isLoadingDone = false;
            this.loadReceivers(this.documentId, GlobalInfo.fileSubDir, GlobalInfo.attachmentSubDir, 15811189);
            this.loadReceivers(this.documentId, this.docNumber, this.docType, 15811199);
        } else if (!this.hasLoadedSecond) {
            this.attachedFiles.clear();
            this.attachFolowItems.clear();
            this.chiDaoList.clear();
            this.groupList.clear();
            this.receiverGroupList.clear();
            this.receiverItems.clear();
            this.bindDocumentDetail();
        }

        // Registration failures are logged and swallowed. fileResetReceiver may then be null,
        // which onDestroy checks before unregistering.
        try {
            IntentFilter filter = new IntentFilter("broadCastResetFile");
            this.fileResetReceiver = new IndexFileReceiver(this);
            this.registerReceiver(this.fileResetReceiver, filter);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        actionLogger = null;
        attachedFiles2 = null;
        hasPendingItems = false;
        if (fileResetReceiver != null) {
            unregisterReceiver(fileResetReceiver);
        }

        // Runs on a background thread so that clearing the decrypt directory does not block the
        // main thread while the activity is torn down.
        new Thread(new ClearDecryptDirRunnable(this)).start();
    }

    /**
     * Long press shows a tooltip describing the button. It returns true for every view, including
     * ones with no description, so a normal click is never triggered after a long press.
     */
    @Override
    public boolean onLongClick(View view) {
        Resources resources;
        int descriptionId;
        switch (view.getId()) {
            case R.id.doc_img_save:
                resources = getResources();
                descriptionId = R.string.description_button_save_doc;
                break;
            case R.id.doc_img_send:
                resources = getResources();
                descriptionId = R.string.description_button_send_doc;
                break;
            case R.id.img_create_mission:
                resources = getResources();
                descriptionId = R.string.title_add_mission;
                break;
            case R.id.img_see_all:
                resources = getResources();
                descriptionId = R.string.description_button_see_all;
                break;
            case R.id.task_img_create_task:
                resources = getResources();
                descriptionId = R.string.description_button_create_task;
                break;
            default:
                return true;
        }
        AppUtils2.showAnchoredToast(this, resources.getString(descriptionId), view);
        return true;
    }

    /**
     * The shared LoginActivity fields are reset on every resume, before the staff and task-count
     * requests are refreshed.
     */
    @Override
    protected void onResume() {
        LoginActivity.a = false;
        LoginActivity.c = "";
        LoginActivity.b = "";
        requestReceiverStaff();
        refreshTaskCount();
        super.onResume();
    }
}
