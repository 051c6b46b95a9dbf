package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.lib.listener.ProgressListener;
import com.linearlistview.LinearListView;
import com.jalrolix.adapter.TaskFromMissAdapter;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentDetail;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.TaskAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for one document's detail. Lists and adapters are built once per instance: each is
 * created only when still null, so calling initViews again keeps the existing data and adapter
 * pairing instead of replacing it.
 */
public class DocumentDetailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, ProgressListener, CountListener, ItemChangeListener, TaskListener, SelectionCallback
{
    /**
     * Static, so it is shared by every instance of this screen and outlives any single one.
     */
    public static DocumentActionListener currentDocument;

    public static final int MODE_VIEW = 1;
    /**
     * Static list shared across instances; a new screen does not reset it.
     */
    public static ArrayList attachedFiles2;
    /**
     * Static flag shared across instances, like attachedFiles2.
     */
    public static boolean hasPendingItems;
    private Dialog loadingDialog;
    private UserGroupAdapter fileAdapter;
    private List fileList;
    private GroupUserAdapter processAdapter;
    private List processList;
    private ImageView backButtonIcon;
    private ImageButton leftButton;
    private ImageButton downloadButton;
    private TextView infoText;
    private TextView chiDaoLabel;
    private TextView attachCountText;
    private TextView followAttachCountText;
    private TextView attachmentCountText;
    private TextView demoSignCountText;
    private TextView fashingSignCountText;
    private TextView deadlineText;
    private TextView copyCountText;
    private TextView departmentText;
    private TextView followUserCountText;
    private TextView enactUserCountText;
    private TextView titleText;
    private TextView commentText;
    private ListView attachmentListView;
    private ListView sentToListView;
    private ListView signReviewListView;
    private ListView fileListView;
    private ListView groupUserListView;
    private ListView enactListView;
    private LinearListView recipientsListView;
    private LinearListView taskFormListView;
    private LinearListView missionFormListView;
    private LinearListView userSendListView;
    private LinearListView attachListView;
    private LinearListView attachFolowListView;
    private LinearListView extendListView;
    private boolean isDownloadable;
    Activity activity;
    List receiverList;
    List attachmentList;
    List attachmentList2;
    List relatedList;
    private SignStatusAdapter signReviewAdapter;
    private SignStatusAdapter attachmentAdapter;
    private SignStatusAdapter sentToAdapter;
    private SignStatusAdapter signEnactAdapter;
    private TextView extraCountText;
    private TextView groupViewAllText;
    private TextView countText;
    private TextView senderText;
    private TextView actionButtonText;
    private TextView signSeeMoreText;
    private TextView dateSeeMoreText;
    private TextView taskCountText;
    private TextView missionCountText;
    private TextView extendCountText;
    String documentId;
    AttachmentAdapter attachmentAdapter2;
    private TaskCreateAdapter chiDaoAdapter;
    private RecipientAdapter groupAdapter;
    List fileComments;
    private GroupAdapter fileCommentAdapter;
    private RecipientAdapter2 recipientsAdapter;
    private RecipientAdapter2 receiverAdapter;
    List attachedFiles;
    private List chiDaoList;
    List groupList;
    List receiverGroupList;
    List receiverItems;
    private ListView groupListView;
    private ImageView showForwardIcon;
    ImageView taskStateIcon;
    ImageView missionStateIcon;
    ImageView extendStateIcon;
    private ImageButton createTaskButton;
    private ImageButton createMissionButton;
    DocumentDetail document;
    private TaskFromMissAdapter commentAdapter;
    ArrayList commentList;
    private TaskAdapter linkAdapter;
    List linkList;
    private ImageView expandIconView;
    ArrayList attachmentNames;
    private ExpandableLayout expandableLayout;
    private ExpandableLayout userReceivedLayout;
    private ExpandableLayout departReceivedLayout;
    private ExpandableLayout chiDaoSection;
    private ExpandableLayout historySection;
    private ExpandableLayout signSection;
    private ExpandableLayout commentSection;
    private ExpandableLayout attachSection;
    private ExpandableLayout groupUserDepartLayout;
    private ExpandableLayout attachLayout;
    private ExpandableLayout attachFolowLayout;
    private ExpandableLayout replySection;
    private ExpandableLayout missionFormLayout;
    private ExpandableLayout extendLayout;
    ImageView infoStateIcon;
    ImageView userSignEmptyIcon;
    ImageView enactEmptyIcon;
    ImageView demoSignStateIcon;
    ImageView fashingSignStateIcon;
    ImageView departStateIcon;
    ImageView userStateIcon;
    ImageView followUserStateIcon;
    ImageView attachStateIcon;
    ImageView attachFolowStateIcon;
    ImageView expandIcon;
    ArrayList attachmentPaths;
    ArrayList attachmentIds;
    ArrayList attachmentStorages;
    ArrayList threadFileNames;
    ArrayList threadFileIds;
    ArrayList commentFileNames;
    private DocumentAdapter attachFolowAdapter;
    ArrayList attachFolowItems;
    ArrayList documentExtends;
    private DocumentDetailAdapter extendAdapter;
    ProcessedDetailPopup documentService;
    TooltipPopup tooltipPopup;
    DocumentDetailHelper detailHelper;
    private ImageView attachIcon;
    private ImageView mobileIcon;
    private ImageView rightIcon;
    private ImageView closeIcon;
    private ImageView smsIcon;
    private ImageView mobileSignIcon;
    private ImageView badgeView;
    private ImageView commentsIcon;
    private LinearLayout contentLayout;
    private boolean isExpanded = false;
    private String savedPath = "";
    private String savedName = "";
    private boolean isReadOnly = false;
    boolean isLoaded;

    /**
     * Builds every list, adapter and view reference and wires the expand listeners. Must run after
     * the content view is set, because every findViewById here would otherwise return null and the
     * first listener call would throw. document must be non-null before this runs, since its
     * remark is passed to most adapters.
     */
    private void initViews() {
        // Each list is created before its adapter so the adapter is built over the same list
        // instance that later updates fill; replacing the list afterwards would leave the adapter
        // showing the old one.
        if (attachedFiles == null) {
            attachedFiles = new ArrayList<>();
        }
        if (attachFolowItems == null) {
            attachFolowItems = new ArrayList<>();
        }
        if (chiDaoList == null) {
            chiDaoList = new ArrayList<>();
        }
        if (chiDaoAdapter == null) {
            chiDaoAdapter = new TaskCreateAdapter(chiDaoList, this);
        }
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        if (groupAdapter == null) {
            groupAdapter = new RecipientAdapter(groupList, this);
        }
        if (receiverGroupList == null) {
            receiverGroupList = new ArrayList<>();
        }
        if (recipientsAdapter == null) {
            // Mode 0 with the trailing flags true and false marks this as the group recipient
            // list; receiverAdapter below uses mode 1 with the flags reversed.
            recipientsAdapter = new RecipientAdapter2(receiverGroupList, this, 0, document.getRemark(), true, false);
            recipientsAdapter.setFilterText(documentId);
        }
        if (receiverItems == null) {
            receiverItems = new ArrayList();
        }
        if (receiverAdapter == null) {
            receiverAdapter = new RecipientAdapter2(receiverItems, this, 1, document.getRemark(), false, true);
            receiverAdapter.setFilterText(documentId);
            // Only the individual receiver list allows recall and reports selections back to this
            // screen through SelectionCallback.
            receiverAdapter.setAllowRecall(true);
            receiverAdapter.setSelectionListener(this);
        }
        if (receiverList == null) {
            receiverList = new ArrayList();
        }
        if (signReviewAdapter == null) {
            // All four SignStatusAdapter instances share the document remark and are filtered by
            // documentId; they differ only in the backing list.
            signReviewAdapter = new SignStatusAdapter(receiverList, this, document.getRemark());
            signReviewAdapter.setKeyword(documentId);
        }
        if (attachmentList == null) {
            attachmentList = new ArrayList();
        }
        if (attachmentAdapter == null) {
            attachmentAdapter = new SignStatusAdapter(attachmentList, this, document.getRemark());
            attachmentAdapter.setKeyword(documentId);
        }
        if (attachmentList2 == null) {
            attachmentList2 = new ArrayList();
        }
        if (sentToAdapter == null) {
            sentToAdapter = new SignStatusAdapter(attachmentList2, this, document.getRemark());
            sentToAdapter.setKeyword(documentId);
        }
        if (fileComments == null) {
            fileComments = new ArrayList();
        }
        if (fileCommentAdapter == null) {
            fileCommentAdapter = new GroupAdapter(fileComments, this);
        }
        if (relatedList == null) {
            relatedList = new ArrayList();
        }
        if (signEnactAdapter == null) {
            signEnactAdapter = new SignStatusAdapter(relatedList, this, document.getRemark());
            signEnactAdapter.setKeyword(documentId);
        }

        contentLayout = (LinearLayout) findViewById(R.id.layout_option_sign);
        // 4 is View.INVISIBLE: the sign option panel keeps its space in the layout but is not
        // drawn until shown elsewhere.
        contentLayout.setVisibility(4);
        attachIcon = (ImageView) findViewById(R.id.img_mail);
        rightIcon = (ImageView) findViewById(R.id.img_sms);
        mobileIcon = (ImageView) findViewById(R.id.img_mobile);
        mobileSignIcon = (ImageView) findViewById(R.id.img_mobile_sign);
        smsIcon = (ImageView) findViewById(R.id.img_sms_sign);
        closeIcon = (ImageView) findViewById(R.id.img_mail_sign);
        commentsIcon = (ImageView) findViewById(R.id.ivDocumentExtend);
        badgeView = (ImageView) findViewById(R.id.img_see_all);
        // These name, path, id and storage lists are always replaced with fresh empty lists on
        // each call, unlike the adapter-backed lists above.
        attachmentStorages = new ArrayList();
        attachmentNames = new ArrayList();
        attachmentPaths = new ArrayList();
        attachmentIds = new ArrayList();
        threadFileNames = new ArrayList();
        threadFileIds = new ArrayList();
        commentFileNames = new ArrayList();
        closeIcon.setOnClickListener(this);
        mobileSignIcon.setOnClickListener(this);
        smsIcon.setOnClickListener(this);
        attachIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        mobileIcon.setOnClickListener(this);
        badgeView.setOnClickListener(this);
        // The see-all badge reacts to both click and long click; both go to this activity's
        // handlers.
        badgeView.setOnLongClickListener(this);
        leftButton = (ImageButton) findViewById(R.id.doc_img_send);
        downloadButton = (ImageButton) findViewById(R.id.doc_img_save);
        backButtonIcon = (ImageView) findViewById(R.id.ic_back);
        infoText = (TextView) findViewById(R.id.tv_info_document_detail);
        commentText = (TextView) findViewById(R.id.tv_detail_seemore);
        signSeeMoreText = (TextView) findViewById(R.id.tv_detail_seemore_sign);
        signSeeMoreText.setOnClickListener(this);
        dateSeeMoreText = (TextView) findViewById(R.id.tv_detail_seemore_date);
        chiDaoLabel = (TextView) findViewById(R.id.tv_info_document_detail_seemore);
        chiDaoLabel.setVisibility(View.GONE);
        attachCountText = (TextView) findViewById(R.id.tv_attach_count);
        followAttachCountText = (TextView) findViewById(R.id.tv_attachfolowdoc_count);
        attachmentCountText = (TextView) findViewById(R.id.tv_listusersign_count);
        demoSignCountText = (TextView) findViewById(R.id.tv_userdemosignfo_count);
        fashingSignCountText = (TextView) findViewById(R.id.tv_userfashingsignfo_count);

        deadlineText = (TextView) findViewById(R.id.tv_listtask_count);
        copyCountText = (TextView) findViewById(R.id.tv_listdepart_count);
        departmentText = (TextView) findViewById(R.id.tv_listuser_count);

        followUserCountText = (TextView) findViewById(R.id.tv_listfolowuser_count);
        countText = (TextView) findViewById(R.id.tv_listdepart_count_group_user);
        senderText = (TextView) findViewById(R.id.tv_info_document_detail_user_send);
        senderText.setOnClickListener(this);
        actionButtonText = (TextView) findViewById(R.id.tv_info_document_detail_button);
        titleText = (TextView) findViewById(R.id.tvTitleDetail);
        groupViewAllText = (TextView) findViewById(R.id.tv_group_received_viewall);
        extraCountText = (TextView) findViewById(R.id.tv_user_received_viewall);
        attachListView = (LinearListView) findViewById(R.id.lv_file_document_detail);
        if (attachmentAdapter2 == null) {
            // The adapter receives the LinearListView it will render into, so the view must be
            // looked up before the adapter is created on the first call.
            attachmentAdapter2 = new AttachmentAdapter(attachedFiles, null, this, this, attachListView, true);
        }

        // LinearListView is not a ListView, so the adapter and item listener are set through its
        // own a(...) methods instead of setAdapter.
        attachListView.a(attachmentAdapter2);
        attachFolowListView = (LinearListView) findViewById(R.id.lv_file_attack_folowdoc);
        if (attachFolowAdapter == null) {
            attachFolowAdapter = new DocumentAdapter(attachFolowItems, this);
        }
        attachFolowListView.a(attachFolowAdapter);
        attachFolowListView.a(new AttachmentClickListener2(this));
        recipientsListView = (LinearListView) findViewById(R.id.lv_recipients_document);
        recipientsListView.a(recipientsAdapter);
        groupListView = (ListView) findViewById(R.id.lv_task_create);
        groupListView.setAdapter(chiDaoAdapter);
        attachmentListView = (ListView) findViewById(R.id.lv_group_received);
        attachmentListView.setAdapter(groupAdapter);
        userSendListView = (LinearListView) findViewById(R.id.lv_user_send);
        userSendListView.a(receiverAdapter);
        sentToListView = (ListView) findViewById(R.id.lv_sign_main);
        sentToListView.setAdapter(attachmentAdapter);
        signReviewListView = (ListView) findViewById(R.id.lv_sign_review);
        signReviewListView.setAdapter(signReviewAdapter);
        fileListView = (ListView) findViewById(R.id.lv_sign_flash);
        // groupUserListView is bound before fileListView gets its adapter; the two bindings are
        // independent, so the order does not matter.
        groupUserListView = (ListView) findViewById(R.id.lv_group_user_received);
        groupUserListView.setAdapter(fileCommentAdapter);
        fileListView.setAdapter(sentToAdapter);
        infoStateIcon = (ImageView) findViewById(R.id.img_state_infodocument);
        userSignEmptyIcon = (ImageView) findViewById(R.id.img_state_listusersignempty);

        demoSignStateIcon = (ImageView) findViewById(R.id.img_statedocumentsign_listuserdemosign);
        fashingSignStateIcon = (ImageView) findViewById(R.id.img_statedocumentsign_listuserfashingsign);

        departStateIcon = (ImageView) findViewById(R.id.img_state_listdepart_received);
        userStateIcon = (ImageView) findViewById(R.id.img_state_listuser_received);

        followUserStateIcon = (ImageView) findViewById(R.id.img_state_listforlowuser_received);
        expandIcon = (ImageView) findViewById(R.id.img_state_listdepart_group_user_received);

        attachStateIcon = (ImageView) findViewById(R.id.img_state_fileattach);
        attachFolowStateIcon = (ImageView) findViewById(R.id.img_state_fileattachfolowdoc);
        expandableLayout = (ExpandableLayout) findViewById(R.id.ll_listfolowuser_received);
        // Each expandable section gets its own listener object, so every section flips only its
        // own state icon.
        expandableLayout.a(new ProcessExpandListener(this));
        userReceivedLayout = (ExpandableLayout) findViewById(R.id.ll_listuser_received);
        userReceivedLayout.a(new ExpandToggleImageListener(this));
        signSection = (ExpandableLayout) findViewById(R.id.ll_listusersign);
        signSection.a(new ExpandToggleImageListener2(this));
        historySection = (ExpandableLayout) findViewById(R.id.ll_listusersign_check);
        historySection.a(new ExpandToggleImageListener3(this));
        departReceivedLayout = (ExpandableLayout) findViewById(R.id.ll_listdepart_received);
        departReceivedLayout.a(new ExpandToggleImageListener4(this));
        chiDaoSection = (ExpandableLayout) findViewById(R.id.ll_listuserfashing);
        chiDaoSection.a(new ExpandToggleImageListener5(this));
        attachLayout = (ExpandableLayout) findViewById(R.id.ll_listattach);

        attachLayout.a(new ExpandToggleImageListener6(this));

        attachFolowLayout = (ExpandableLayout) findViewById(R.id.ll_listattachfolowdoc);
        attachFolowLayout.a(new ExpandToggleImageListener7(this));

        commentSection = (ExpandableLayout) findViewById(R.id.ll_infodocument);
        commentSection.a(new ExpandIconListener(this));
        groupUserDepartLayout = (ExpandableLayout) findViewById(R.id.ll_listdepart_group_user_received);
        groupUserDepartLayout.a(new AttachmentExpandListener(this));
        if (commentList == null) {
            commentList = new ArrayList();
        }
        taskFormListView = (LinearListView) findViewById(R.id.lv_task_form_doc);
        if (commentAdapter == null) {
            commentAdapter = new TaskFromMissAdapter(commentList, this, true, taskFormListView, false, new PersonalWorkRefreshListener(this));
        }
        taskFormListView.a(commentAdapter);
        taskStateIcon = (ImageView) findViewById(R.id.img_state_list_task);
        taskCountText = (TextView) findViewById(R.id.tv_list_task_count);
        replySection = (ExpandableLayout) findViewById(R.id.ll_list_task_form_doc);
        replySection.a(new ReceiverExpandListener(this));
        if (linkList == null) {
            linkList = new ArrayList();
        }
        missionFormListView = (LinearListView) findViewById(R.id.lv_list_misson_form_doc);
        if (linkAdapter == null) {
            linkAdapter = new TaskAdapter(linkList, this, 1, missionFormListView);
        }
        missionFormListView.a(linkAdapter);
        missionStateIcon = (ImageView) findViewById(R.id.img_state_list_mission);
        missionCountText = (TextView) findViewById(R.id.tv_list_misson_count);
        missionFormLayout = (ExpandableLayout) findViewById(R.id.ll_list_mission_form_doc);
        missionFormLayout.a(new OpinionExpandListener(this));

        // The mission section is shown only when either global list has at least one entry; both
        // empty hides it. The same rule drives the create-mission button below.
        if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
            missionFormLayout.setVisibility(View.VISIBLE);
        } else {
            missionFormLayout.setVisibility(View.GONE);
        }

        // Save button: hidden, dimmed or fully shown depending on the saved state strings
        if (isReadOnly || ((savedPath.length() > 0) && (savedName.length() > 0))) {
            downloadButton.setVisibility(View.GONE);
        }

        // Path known but no name: the button is shown dimmed and isDownloadable is set to true.
        if (!isReadOnly && (savedPath.length() > 0) && (savedName.length() == 0)) {
            downloadButton.setVisibility(View.VISIBLE);
            isDownloadable = true;
            downloadButton.setImageResource(R.drawable.ic_download);
            // Alpha runs from 0 to 255, so 155 is about 61% opacity, against 255 for fully opaque
            // in the next block.
            downloadButton.setAlpha(155);
        }
        // Neither string set: the button is shown fully opaque and isDownloadable is false.
        if (!isReadOnly && (savedPath.length() == 0) && (savedName.length() == 0)) {
            downloadButton.setVisibility(View.VISIBLE);
            isDownloadable = false;
            downloadButton.setImageResource(R.drawable.ic_download);
            downloadButton.setAlpha(255);
        }

        // processList and processAdapter are always rebuilt on each call, while fileAdapter is
        // kept if it already exists.
        processList = new ArrayList();
        processAdapter = new GroupUserAdapter(this, 0, processList, document.getRemark());
        fileList = new ArrayList();
        if (fileAdapter == null) {
            // Built with the activity field, not this. If activity has not been set yet, this
            // adapter and loadingDialog receive null.
            fileAdapter = new UserGroupAdapter(activity, 0, fileList, document.getRemark());
        }

        if (loadingDialog == null) {
            loadingDialog = new Dialog(activity, R.style.MyDialogTheme);
        }
        createTaskButton = (ImageButton) findViewById(R.id.task_img_create_task);
        createMissionButton = (ImageButton) findViewById(R.id.img_create_mission);

        // Recomputed here because createMissionButton is only looked up at this point.
        if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
            createMissionButton.setVisibility(View.VISIBLE);
        } else {
            createMissionButton.setVisibility(View.GONE);
        }
        // Read-only mode hides all action buttons last, so it overrides any visibility set above.
        if (isReadOnly) {
            leftButton.setVisibility(View.GONE);
            downloadButton.setVisibility(View.GONE);
            createTaskButton.setVisibility(View.GONE);
            createMissionButton.setVisibility(View.GONE);
        }

        attachSection = (ExpandableLayout) findViewById(R.id.ll_listuserEnact);

        enactEmptyIcon = (ImageView) findViewById(R.id.img_state_listuser_enact_empty);
        enactUserCountText = (TextView) findViewById(R.id.tv_listuser_enact_count);
        enactListView = (ListView) findViewById(R.id.lv_sign_enact);
        enactListView.setAdapter(signEnactAdapter);
        attachSection.a(new EnactExpandListener(this));
        showForwardIcon = (ImageView) findViewById(R.id.imgShowFoward);
        expandIconView = (ImageView) findViewById(R.id.imgRecoverDoc);
        // Tapping the recover icon triggers recall of receivers, matching the recall allowed on
        // receiverAdapter.
        expandIconView.setOnClickListener(new ReceiverRecallClickListener(this));
        extendListView = (LinearListView) findViewById(R.id.lv_list_document_extend);
        if (documentExtends == null) {
            documentExtends = new ArrayList();
        }

        if (extendAdapter == null) {
            extendAdapter = new DocumentDetailAdapter(this, documentExtends, extendListView);
        }

        extendListView.a(extendAdapter);
        extendStateIcon = (ImageView) findViewById(R.id.img_state_list_document_extend);
        extendCountText = (TextView) findViewById(R.id.tv_list_document_extend_count);
        extendLayout = (ExpandableLayout) findViewById(R.id.ll_DocumentExtend);
        extendLayout.a(new ExtraExpandListener(this));
    }

    /**
     * Must run after initViews: every view referenced here is assigned there, and calling this
     * earlier would throw a NullPointerException.
     */
    private void setClickListeners() {
        leftButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        // Send, save and the create buttons also take long clicks, all handled by this activity.
        leftButton.setOnLongClickListener(this);
        downloadButton.setOnLongClickListener(this);
        backButtonIcon.setOnClickListener(this);
        chiDaoLabel.setOnClickListener(this);
        extraCountText.setOnClickListener(this);
        groupViewAllText.setOnClickListener(this);
        createTaskButton.setOnClickListener(this);
        createTaskButton.setOnLongClickListener(this);
        createMissionButton.setOnClickListener(this);
        createMissionButton.setOnLongClickListener(this);
        showForwardIcon.setOnClickListener(this);
        commentsIcon.setOnClickListener(this);

        setItemClickListeners();
    }

    /**
     * Each list gets its own listener class holding this activity, so a tap is handled by the
     * handler for that list. LinearListView lists use a(...) in place of setOnItemClickListener.
     */
    private void setItemClickListeners() {

        sentToListView.setOnItemClickListener(new FirstListItemClickListener(this));
        signReviewListView.setOnItemClickListener(new SecondListItemClickListener(this));
        fileListView.setOnItemClickListener(new ThirdListItemClickListener(this));
        attachmentListView.setOnItemClickListener(new OpenItemClickListener(this));
        userSendListView.a(new LinkedItemClickListener(this));
        recipientsListView.a(new ExpandableItemClickListener(this));
        groupUserListView.setOnItemClickListener(new DocumentItemClickListener(this));
        enactListView.setOnItemClickListener(new PreviewItemClickListener(this));

    }

}
