package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.KeyValue;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.CountUpDialog;
import com.jalrolix.popup.UserPickerPopup;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.common.OptionPopup;
import com.jalrolix.voffice.document.detail.DocumentAdapter;
import com.jalrolix.voffice.document.detail.GroupAdapter;
import com.jalrolix.voffice.document.detail.GroupUserAdapter;
import com.jalrolix.voffice.document.detail.RecipientAdapter;
import com.jalrolix.voffice.document.detail.RecipientAdapter2;
import com.jalrolix.voffice.document.detail.UserGroupAdapter;
import com.jalrolix.voffice.documentsign.SignItemAdapter;
import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.ListenerEditText;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.Group;
import com.jalrolix.voffice.document.detail.Recipient;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.utils.AppUtils2;
import java.util.HashMap;
import java.util.Map;
import android.content.Intent;
import android.text.Html;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.ListUtils;
import android.content.Context;
import android.view.ViewGroup;
import com.jalrolix.voffice.common.SignerItemView;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.StringUtils;
import android.os.Handler;
import android.util.Log;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.network.ServiceResult;
import java.net.HttpURLConnection;
import com.jalrolix.templatecomment.TemplateApi;
import com.jalrolix.templatecomment.TemplateItem;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.model.StaffInfo;
import com.jalrolix.voffice.document.detail.RecipientItem;
import android.view.Display;
import android.widget.Button;
import com.jalrolix.model.Staff;
import com.jalrolix.popup.FlashSignPopup;
import com.jalrolix.voffice.lib.api.HttpResponse;
import android.widget.ScrollView;
import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.document.detail.RecipientItem;
import java.text.ParseException;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import com.jalrolix.popup.DepartChooser;
import com.jalrolix.popup.RecipientSelectionHelper;
import com.jalrolix.popup.FileAttachPopup;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.voffice.document.detail.DocumentSendActivity;
import org.mobiledeeplinking.android.LoginActivity;

/**
 * Detail screen for a document awaiting signature. It parses the server's document and signer JSON
 * into DocumentDetail and ItemInfo models. The static fields are shared by every instance of this
 * screen.
 *
 * Detail screen of a document sign item.
 *
 * Sign-detail screen for one document. Server replies arrive through onItemChanged keyed by an
 * action number, or through onRequest/onResponse for HTTP callbacks. Most handlers end by clearing
 * the stored sign id, dismissing dialogs and resetting isLoading so another sign action can start.
 */
public class DocumentSignDetailItemActivity
        extends Activity
        implements View.OnClickListener, View.OnLongClickListener, DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener, FlagListener, TaskListener, HttpCallback {
    /**
     * Set in onCreate from the "isWithSecretary" extra. Together with GlobalInfo.retryCount it
     * selects review mode: only when retryCount is 1 and this is 0 does resetViews hide reject,
     * showSignDialog show the SMS row, and parseSignerList read the replace-signer flag. Being
     * static, the most recently created screen decides the value for every instance.
     */
    public static int signMode2;
    /**
     * True from onStart or onResume until onStop. Result handlers fall back to a dialog alert only
     * when useToast is false and this is true, and showLoadingDialog shows nothing while it is
     * false, so replies that arrive while the screen is stopped open no dialogs.
     */
    static boolean useDialog;
    /**
     * Replaced by onSignatureListLoaded with the StaffInfo list parsed from the reply to
     * loadReceiverStaff, and set back to null in onDestroy; being static it is reachable from
     * other classes.
     */
    public static ArrayList documentList;
    public static boolean isActive;
    public static boolean isRemove;
    private ImageView imgBack;
    private ImageView imgHome;
    private ImageView imgForward;
    private ImageView imgAttachIcon;
    /**
     * Intent extras read once in onCreate: "data" holds the WorkItem, "index" the attachment type
     * and "isWithSecretary" the mode stored in signMode2.
     */
    private Bundle extras;
    /**
     * The screen itself, assigned in onCreate and used as the context for resources, dialogs and
     * requests, including from the listener classes that receive this instance.
     */
    Activity activity;
    private RelativeLayout headerLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout signLayout;
    private RelativeLayout reviewLayout;
    private RelativeLayout attachLayout;
    private RelativeLayout footerLayout;
    /**
     * The attachments of the document.
     */
    LinearLayout attachContainer;
    LinearLayout layoutSignList;
    LinearLayout infoContainer;
    LinearLayout detailContainer;
    LinearLayout voteContainer;
    private ImageView imgLeftSignList;
    private ImageView enactArrow;
    private ImageView imgLeftReviewList;
    private ImageView imgInfoArrow;
    private ImageView imgDetailArrow;
    private ImageView imgVoteArrow;
    private ImageView imgCommentArrow;
    private TextView tvInfo;
    private TextView tvDetail;
    RelativeLayout rootLayout;
    WorkItem workItem;
    EditText commentInput;
    ImageButton btnSend;
    ImageButton btnCancel;
    private TextView tvDetailInfo1;
    private TextView tvDetailInfo2;
    /**
     * Staff of one department receiver group, filled by onReceiverListLoaded2 and shown through
     * receiverAdapter in the dialog opened by loadDepartmentReceivers; initViews creates the list
     * only when it is still null.
     */
    private List receiverList;
    /**
     * Starts as the empty-value text in onCreate and is replaced in bindDocumentDetail when the
     * server sends a non-blank comment. While it still equals that text, bindDocumentDetail wraps
     * it in italics.
     */
    private String assignerComment;
    /**
     * Support contact text loaded from the "CustomerInfo" preference with a resource default;
     * every call to AppUtils2.getSignErrorMessage receives it.
     */
    private String customerInfo;
    /**
     * Name of the incoming WorkItem; bindDocumentDetail shows the assigner block and clears
     * isReadOnly only when it equals one of the three ASSIGNER_TITLE constants.
     */
    private String docTitle;
    private CountUpDialog countUpDialog;
    Dialog progressDialog;
    private Dialog confirmDialog;
    UserPickerPopup userPickerPopup;
    /**
     * Cancelled together with the count-up dialog when a sign reply arrives, in handleListItem and
     * onRequest, so the waiting task does not act after the result is known.
     */
    ApiReply pendingTask;
    private List attachmentItems;
    /**
     * Backing list of rejectAdapter; showRejectBefore replaces its contents with the earlier
     * rejections of the text.
     */
    ArrayList attachmentList;
    ArrayList signerItems;
    // comment from assigner in doc list
    private TextView tvAssignerName;
    // comment fast sign
    private TextView tvAssignerComment;
    private TextView tvAssignerComment2;
    /**
     * label hiển thị các kiểu bỏ phiếu khác
     */
    TextView otherVoteText;
    /**
     * label hiển thị bỏ phiếu đồng ý
     */
    TextView acceptVoteText;
    /**
     * label hiển thị bỏ phiếu không có ý kiến
     */
    TextView noCommentVoteText;
    private TextView tvCancelReason;
    /**
     * Backing list of groupAdapter on lvUserSend; onGroupListLoaded refills it from parseReceivers
     * and writes its size into groupCountText.
     */
    List groups;
    /**
     * Backing list of groupListAdapter on lvGroupReceived, refilled by onReceiverListLoaded from
     * parseReceiverGroupList.
     */
    List groupItems;
    /**
     * Backing list of departGroupAdapter inside the personal-group dialog;
     * loadPersonalGroupReceivers clears it before the request and onRecordListLoaded refills it.
     */
    private List departGroupItems;
    private TextView tvTitle;
    private TextView tvCode;
    private TextView tvCreator;
    private TextView tvCreateDate;
    private TextView tvPriority;
    private TextView tvSecurity;
    private TextView tvDocType;
    LinearLayout enactContainer;
    ImageView imgVoteIcon;
    private ImageView imgSignerArrow;
    private ImageView imgAttachArrow;
    LinearLayout fileListLayout;
    ImageView imgFileArrow;
    private ImageView imgRelatedArrow;
    private GroupAdapter receivedAdapter;
    private ListView lvSigners;
    private ListView lvReviewers;
    private LinearListView lvVote;
    /**
     * The signer list last passed to showSignerList.
     */
    private List items;
    private RecipientAdapter groupListAdapter;
    /**
     * Shared list handed to every SignerItemView row and to the user picker; resetViews and
     * onToggled clear it before the detail is requested again.
     */
    private List approvedList;
    private UserGroupAdapter departGroupAdapter;
    private ProgressBar progressBar;
    /**
     * Built once by showLoadingDialog2 in onCreate and afterwards only shown or dismissed;
     * showLoadingDialog shows it only while useDialog is true.
     */
    Dialog loadingDialog;
    private TextView tvSignDocument;
    private TextView emptyRecordText;
    private TextView fileListTitle;
    private TextView enactTitle;
    private TextView tvVoteTitle;
    /**
     * Personal groups that received the linked document, backing receivedAdapter;
     * loadReceivedPersonalGroup clears it before requesting, and onDocumentGroupLoaded or
     * onSignerListLoaded refill it.
     */
    ArrayList initialSignerItems;
    /**
     * Backing list of adapter on lvFileAttach, replaced by refreshItemList with the documents
     * attached to the text.
     */
    ArrayList fileItems;
    /**
     * The most recently parsed DocumentDetail. parseDocumentDetail and parseTextViewDetails
     * replace it on every reply, and bindDocumentDetail, the signer rows and the enact button all
     * read whatever instance is current.
     */
    DocumentDetail detailItem;
    Toast toast;
    int selectedPosition;
    String statusText;
    /**
     * Copy of GlobalInfo.retryCount taken in resetViews; onLongClick shows the review tooltip for
     * the sign button when it is 1.
     */
    private int signMode;
    private ImageView imgSignerIcon;
    private ImageView imgReviewerIcon;
    private ImageView imgFileIcon;
    List publishItems;
    List attachmentsFollowDoc;
    /**
     * Backing list of voteAdapter; showVotes clears it and adds the parsed vote entries.
     */
    List selectedUsers;
    private DocumentAdapter documentAdapter;
    private GroupUserAdapter receiverAdapter;
    private ExpandableLayout signerExpandable;
    private ExpandableLayout reviewerExpandable;
    private ExpandableLayout fileExpandable;
    ImageView imgSignerExpand;
    ImageView imgReviewerExpand;
    private RecipientAdapter2 groupAdapter;
    ArrayList relatedFiles;
    private ExpandableLayout relatedExpandable;
    ImageView imgRelatedExpand;
    private TextView tvRelatedTitle;
    private OptionPopup optionPopup;
    private List publishList;
    ArrayList signedUsers;
    ArrayList unsignedUsers;
    private ExpandableLayout commentExpandable;
    ImageView imgCommentExpand;
    private TextView tvCommentTitle;
    TextView tvStatus;
    String signerListString;
    Dialog actionDialog;
    private String signDateString;
    private DocumentDetail originalDetail;
    private List receiverStaffList;
    ListenerEditText commentEditText;
    private List departmentList;
    private List staffList;
    /**
     * The in-flight sign request. signText, signTextWithSms and submitSignature cancel and drop
     * the previous one before creating a new one, so only the latest sign request is left to
     * report back.
     */
    ServerRequest signRequest;
    private ExpandableLayout voteExpandable;
    private LinearListView lvFileAttachFollowDoc;
    List attachers;
    private SignItemAdapter voteAdapter;
    ImageView imgVoteExpand;
    private ServerRequest detailRequest;
    ServerRequest actionRequest;
    private TextView tvReceiverTitle;
    private String receiverString;
    ArrayList commentFiles;
    TextView tvHeaderTitle;
    LinearListView lvSignerList;
    TextView tvSignerCount;
    TextView tvReviewerCount;
    TextView tvFileCount;
    TextView tvRelatedCount;
    /**
     * GlobalInfo.attachmentSubDir captured in onCreate and passed as the third argument of
     * documentPageParams in loadReceivers.
     */
    String currentDocId;
    LinearListView lvReviewerList;
    private RelativeLayout topBar;
    private ImageView imgSignerStatus;
    private ImageView imgReviewerStatus;
    private boolean isFirstLoad = true;
    private boolean isSignerExpanded = false;
    private boolean isReviewerExpanded = false;
    private boolean isFileExpanded = false;
    private boolean isRelatedExpanded = false;
    private boolean isCommentExpanded = false;
    /**
     * The document "state" taken by parseDocumentDetail. "3" and "4" make the receiver sections
     * visible and allow the enact, cancel-enact and send buttons under the rules in the parsers;
     * "27" hides the receiver sections and shows the cancel reason.
     */
    String actionCode = "0";
    private boolean isVoteExpanded = false;
    /**
     * True while a sign action runs; every result handler sets it back to false. Its value at the
     * time a row is built is also passed into each attachment row view.
     */
    boolean isLoading = false;
    /**
     * Decides the sendSMS value of signTextWithSms: true sends "1", false sends "0".
     */
    boolean sendSms = true;
    /**
     * Mirrors isTextMarkChecked each time showSignDialog opens.
     */
    boolean isSmsChecked = false;
    /**
     * Name of the first initial signer shown by showFileList. It is only set while empty, so the
     * first row of the first list wins, and transferToPreSigner sends it as lstSignDraff.
     */
    private String firstFileId = "";
    private boolean isEdoc = false;
    /**
     * Set by onToggled. While true, bindDocumentDetail hides the sign and reject buttons and
     * parseSignerList forces the replace-signer flag to "0".
     */
    private boolean isLoadingRecords = false;
    /**
     * Trimmed comment captured right before a sign request is sent.
     */
    String commentText = "";
    /**
     * Comment text last saved as a template or returned by the voice-input screen.
     */
    String commentText2 = "";
    /**
     * Linked document id from the detail reply. "0" or "" means no linked document: the receiver,
     * group and personal-group requests are then skipped and only the current list sizes are
     * shown.
     */
    private String documentId = "0";
    /**
     * Starts as the WorkItem's department value in onCreate and is overwritten by the textId of
     * the detail reply; it identifies the text in the "aftersign" broadcast, cancel-publish,
     * text-mark and log calls.
     */
    String textId = "";
    boolean hasSigned = false;
    boolean isRefreshing = false;
    boolean isApproved = false;
    boolean isRejected = false;
    /**
     * biến nhận biết xem load xong danh sách hay chưa
     */
    private int responseCount = 0;
    /**
     * Number of list replies to wait for before the counting handlers hide the loading dialog: 1
     * by default, raised to 4 by the parsers when the reply carries a real documentId. The
     * handlers compare with == so the dialog is hidden by them only on the exact count.
     */
    private int expectedResponses = 1;
    /**
     * Set after a successful sign in handleListItem; from then on parseSignerList stops reading
     * the replace-signer flag and stores "0".
     */
    private boolean isPreview = false;
    /**
     * Request code of signText; onItemChanged routes code 27 to handleSignResponse.
     */
    private final int signRequestCode = 27;
    /**
     * Request code of the EnactActivity launch; onActivityResult checks the same value 66666 to
     * reload after enacting.
     */
    private final int refreshRequestCode;
    final int actionSign;
    String firstFileName;
    private final int actionReject;
    String currentFileName;
    private final int requestCodeComment;
    private final int requestCodeForward;
    private final int requestCodeReturn;
    private final int requestCodeAssign;
    private final int requestCodeApprove;
    private final int requestCodeReject;
    private final int requestCodeReview;
    private final int requestCodeSignFile;
    private List pendingUsers;
    /**
     * Set by resetViews together with the sign button's visibility, passed to each main-file view
     * through setSignAllowed, and cleared after a successful sign.
     */
    boolean canSign;
    /**
     * Defaults to "3" and is replaced by the WorkItem name in resetViews. "3" allows sign and
     * reject at positions 0, 3 and 5, "2" allows only sign at position 0, and signText sends the
     * value as signatureType.
     */
    private String signatureType;
    /**
     * giá trị vote hoặc từ chối của người ký
     */
    String documentName;
    /**
     * Overwritten for each attached document in parseDocAttachments, so after parsing it holds the
     * last document's docStatus, or 0 when that document has none.
     */
    private int docStatusCode;
    int listIndex;
    private final int sendSmsCode;
    private final int cancelCode;
    private final int confirmCode;
    /**
     * From the isMark field of the text-mark reply; when true, showSignDialog hides the mark
     * checkbox and shows the already-marked label instead.
     */
    private boolean hasTextMarkSync;
    /**
     * From isTextMarkSyncCheck of the text-mark reply; decides whether the mark checkbox opens
     * checked.
     */
    private boolean isTextMarkChecked;
    /**
     * When true, results are shown with AlertPopup on the application context; otherwise a dialog
     * is used if useDialog allows. On API level M and later, onCreate sets it to whether the app
     * may draw overlays.
     */
    boolean useToast;
    private final int pollRequestCode;
    private final int pageSize;
	/**
	 * Computed in resetViews from position and signature type. It is passed to the attachment
	 * rows, sent as rejectType by returnDocument and stored as the priority of the detail handed
	 * to EnactActivity.
	 */
	String currentState = "0";
	private boolean listRefreshed = false;
	/**
	 * Button ký phê duyệt
	 */
	ImageView btnSign;
	/**
	 * thông tin chi tiết văn bản
	 */
	WorkItem documentInfo;
	/**
	 * dialog load dữ liệu
	 */
	CountUpDialog loadingTask;
	
	/**
	 * Main-file paths appended by showSignerItems; the first one becomes the summary of the detail
	 * passed to EnactActivity.
	 */
	ArrayList assignedGroupIds;
	/**
	 * Main-file names appended by showSignerItems; a size above 1 shows multiSignIcon and the
	 * first name becomes the issue date passed to EnactActivity.
	 */
	ArrayList assignedUserIds;
	/**
	 * Storage labels of the main files and signing attachments, appended in display order by
	 * showSignerItems and showAttachments.
	 */
	ArrayList attachAttachments;
	ArrayList attachAttachmentIds;
	/**
	 * Attachment ids of main files and signing attachments in display order.
	 */
	ArrayList attachIdList;
	/**
	 * Page counts parsed from each file's url value, 0 when it is not a number: "12" gives 12 and
	 * "" gives 0. These per-file lists are cleared only in resetViews, so they must be cleared
	 * before the detail reply appends to them again.
	 */
	ArrayList attachPages;	
	
	/**
	 * Holds the main-file views built by showSignerItems; it is rebuilt only when the new list is
	 * non-empty.
	 */
	private LinearLayout itemContainer;
	boolean isLoadingReceivers = false;
	/**
	 * Attachment type from the "index" extra; passed to each attachment view and to
	 * AppUtils2.markSigning.
	 */
	int attachType;
	
	private TextView initialSignerCountText;
	private TextView initialCountView;
	private TextView groupCountText;	

	
	/**
	 * Button từ chối
	 */
	private ImageView btnReject;
	/**
	 * Shown with its parent only when there is more than one main file; tapping it opens the
	 * see-all confirmation.
	 */
	private ImageView multiSignIcon;

	TextView headerText;

	/**
	 * These three receiver sections become visible when actionCode is "3" or "4" and are hidden
	 * when it is "27".
	 */
	private ExpandableLayout expandSubmitter;
	private ExpandableLayout expandReviewer;
	private ExpandableLayout expandInitialSigner;

	LinearListView signerListView;
	private ImageView headerIcon;
	/**
	 * Copied into GlobalInfo after a successful sign when the SAVEPASS preference for the user is
	 * on.
	 */
	private String savedPassword;
	String extraText;
    private String assignerName;
    /**
     * First element of the parsed detail list. onClick reads the assigner and receiver contacts
     * from it, so the contact icons need a loaded detail.
     */
    private DocumentDetail signDetail;
    private ImageView imgMobileSignFlash;
    private ImageView imgSmsSignFlash;
    // Adapter for attach file
    private DocumentAdapter adapter;
    private ImageView imgSms;
    private TextView tvAttachFollowDocCount;
    /**
     * Holds the last submitter taken out by parseSignerList2; showEnactUsers replaces it with the
     * list it is given.
     */
    private List enactUsers;
    private ImageView approveIcon;
    private boolean isReadOnly = false;
    /**
     * Set to true by parseMainFiles and showAttachments when a file path contains "_en_cm.pdf";
     * rejectDocument and returnDocument then add iscommentFile=1. Static, so it stays set across
     * instances until onDestroy resets it.
     */
    public static boolean attachCommentFile = false;
    /**
     * Reviewer list from showReviewUsers; the type of its last element becomes the assigner id of
     * the detail passed to EnactActivity.
     */
    private List pendingList;
    /**
     * Reviewer names appended by showReviewUsers and handed to every SignerItemView row; nothing
     * in this screen clears it.
     */
    private List reviewerNames;
    ArrayList attachFileNames;
    ArrayList attachPaths;
    /**
     * Timestamp taken when a sign or detail request starts, written to the VIP log together with
     * the reply code.
     */
    String requestId;
    /**
     * Signer names appended by showSignerList and showEnactUsers and handed to every
     * SignerItemView row.
     */
    private List signerNames;
    LinearLayout layoutReviewList;
    private TextView attachTitle;
    private TextView signerTitle;
    private TextView reviewTitle;
    /**
     * True while onToggled reloads the detail. The signer, review and enact sections then keep
     * their current height instead of collapsing to zero; loadDocumentDetail sets it back to
     * false.
     */
    private boolean isLoading2 = false;
    private boolean isMainSignExpanded = false;
    private boolean isReviewExpanded = false;
    private boolean isAttachExpanded = false;
    private boolean isEnactExpanded = false;
    private ImageView flashSignIcon;
    /**
     * Names of the initial signers from showFileList; handed to UserPickerPopup.pendingIds when
     * forwarding, and cleared before transferToPreSigner runs.
     */
    private List<String> attachments;
    /**
     * Initial signer list last shown; its header toggles only when this is non-empty.
     */
    private List<?> fileList;
    /**
     * Shared with the initial signer rows and the user picker; resetViews and onToggled clear it.
     */
    private List<String> fileTypes;
    /**
     * Names of the initial signers appended by showFileList, also handed to the rows and the
     * picker.
     */
    private List<String> enactIds;
    private ImageView btnDelete;
    private ImageView addIcon;
    private ImageView btnShare;
    ImageView backIcon;
    private boolean fileListVisible = false;
    /**
     * Security code of the text. "2" limits the cancel-enact button to state "4"; the value is
     * also passed on to DocumentSendActivity.
     */
    private String isConfidentialText = "";
    String selectedValue;
	
	private RejectListAdapter rejectAdapter;
	/**
	 * The in-flight reject, return, transfer or cancel-publish request; each sender cancels and
	 * replaces the previous one.
	 */
	private ServerRequest actionTask;

	/**
	 * Vote section; hidden when the vote request fails or returns an empty array.
	 */
	private ExpandableLayout expandLayout;
	private ExpandableLayout layoutExpandRejectList;
	private TextView rejectBeforeTitle;
    private RelativeLayout layoutInfoTop;
    private RelativeLayout layoutSignListTop;
    private RelativeLayout layoutIssueListTop;
    private RelativeLayout layoutFourth;
    private RelativeLayout layoutFastSignTop;
    private RelativeLayout layoutFileAttachTop;
    /**
     * trường nhập nội dung ý kiến
     */
    EditText commentEdit;
    /**
     * Registered in onCreate for "broadsact_signdone". While it exists, handleSignResponse
     * broadcasts that action instead of clearing the sign id itself; onDestroy unregisters it.
     */
    private SignTypeReceiver signDoneReceiver;
    TextView titleText;
    TextView subtitleText;
    /**
     * Request codes routed by onItemChanged: 22 reject, 20 transfer to pre-signers, 34 text-mark
     * lookup and 23 return; the first three must stay distinct from the other case values there.
     */
    final int rejectRequestCode = 22;
    final int transferRequestCode = 20;
    final int markSyncRequestCode = 34;
    final int returnRequestCode = 23;

    private ServerRequest pendingRequest;
    /**
     * Reason field of the cancel-publish dialog built by showReasonDialog.
     */
    ListenerEditText rejectReasonInput;
    boolean isProcessing = false;
    TextView dateText;
	private ImageView imgMailSignFlash;
	LinearLayout documentInfoLayout;
	private ImageView imgLeftFileAttach;
	private ImageView imgLeftDocumentInfo;
	private TextView flashSignTitle;
	ImageView imgStateDepartGroupUserReceived;
	private ListView lvGroupReceived;
	private ListView lvGroupUserReceived;
	private LinearListView lvUserSend;
	private TextView tvUserReceivedViewAll;
	private TextView tvGroupReceivedViewAll;
	private ImageView imgSend;
	private ImageView imgCancelEnact;
	private ImageView imgEnact;
	ImageView imgStateDepartGroupUser;
	ImageView imgStateUserReceived;
	private ExpandableLayout layoutExpandFileAttach;
	ImageView imgStateFileAttach;
	ImageView imgStateRejectText;
	LinearListView lvFileAttach;
	private RelativeLayout layoutCreator;
	private ImageView imgMail;
	private ImageView imgMobile;
    private RecipientAdapter2 groupAdapter2;
    /**
     * Progress bar chờ load dữ liệu
     */
    private ProgressBar loadingBar;
    private Dialog userGroupDialog;
    TextView txtDocDate;
    TextView txtDocPlace;
    TextView txtDocContent;
    boolean isShown;

    ImageButton sendSmsButton;
    private TextView sendSmsText;
    ImageButton textMarkSyncButton;
    private TextView textMarkSyncText;

    /**
     * dialog nhập nội dung ý kiến
     */
    Dialog inputDialog;

    /**
     * dialog bỏ phiếu
     */
    Dialog voteDialog;
    /**
     * label hiển thị số kí tự còn lại được nhập
     */
    TextView countText;

    /**
     * label hiển thị khi không có dữ liệu
     */

    private boolean isLoadingDetail = false;

    /**
     * label hiển thị bỏ phiếu không đồng ý
     */
    TextView rejectVoteText;

    /**
     * Save-comment label in the sign dialog, hidden once the comment is saved as a template or
     * replaced by voice input.
     */
    TextView messageTextView;

    String currentTitle;

    boolean isLoadingSigners = false;

    ImageView acceptIcon;
	private ImageView fileAttachArrow;
	private boolean isDocInfoExpanded = true;
	private boolean isReviewListExpanded = false;

	private ImageView documentInfoArrow;

	/**
	 * Request code for the voice-input screen; onActivityResult puts its returned text into the
	 * comment while the sign dialog is open.
	 */
	private static final int CODE_VOICE_DIALOG = 1112;

	private ImageView docPagesIcon;

	Dialog signDialog;
	/**
	 * User picker opened from the forward button; kept so onConfigurationChanged can re-layout it.
	 */
	private UserPickerPopup flashSignDialog;

    /**
     * Only fixes the final request codes and the starting values; views and data are set up in
     * onCreate, because an Activity has no usable context while it is being constructed.
     */
    public DocumentSignDetailItemActivity() {
        refreshRequestCode = 66666;
        actionSign = 1;
        firstFileName = "";
        actionReject = 2;
        currentFileName = "";
        requestCodeComment = 20;
        requestCodeForward = 22;
        requestCodeReturn = 23;
        requestCodeAssign = 24;
        requestCodeApprove = 25;
        requestCodeReject = 26;
        requestCodeReview = 27;
        requestCodeSignFile = 28;
        pendingUsers = new ArrayList<>();
        canSign = false;
        signatureType = "3";
        documentName = "";
        docStatusCode = 0;
        listIndex = 0;
        sendSmsCode = 34;
        cancelCode = 35;
        confirmCode = 36;
        hasTextMarkSync = false;
        isTextMarkChecked = false;
        useToast = true;
        pollRequestCode = 11111;
        pageSize = 16;
    }

    // Sums the measured height of every row and the dividers of the list.
    private int getListViewHeight(ListView view) {
        ListAdapter adapter = view.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View rowView = adapter.getView(i, null, view);
            // makeMeasureSpec(0, 0) is size 0 with mode UNSPECIFIED, so each row reports its
            // natural height; getView is called with no recycled view, so every row is inflated
            // once for measuring.
            rowView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            totalHeight += rowView.getMeasuredHeight();
        }
        // One divider per row is added. Example: three rows of 40 px with a 2 px divider give 120
        // + 6 = 126 px. Callers set this as the list height so a ListView inside the scrolling
        // page shows every row without scrolling itself.
        return totalHeight + view.getDividerHeight() * view.getCount();
    }

    /**
     * Parses the vote list returned by textAction.getVotingList into DocumentDetail objects for
     * voteAdapter. Each field is copied only when the key is present; a JSON null read with
     * getString arrives as the text "null" and is stored as an empty string. An empty array gives
     * an empty list.
     */
    private List parseDocumentItems(JSONArray jSONArray) throws JSONException {
        List arrayList = new ArrayList();
        if (jSONArray.length() > 0) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                new DocumentDetail();
                // A null element ends the whole parse with null instead of a partial list.
                if (jSONObject == null) {
                    return null;
                }
                DocumentDetail doc = new DocumentDetail();
                if (jSONObject.has("state")) {
                    doc.setState(jSONObject.getString("state").equals("null") ? "" : jSONObject.getString("state"));
                }
                if (jSONObject.has("briefId")) {
                    // briefId is copied as it is, including the text "null".
                    doc.setSignerName(jSONObject.getString("briefId"));
                }
                if (jSONObject.has("textId")) {
                    doc.setTextId(jSONObject.getString("textId").equals("null") ? "" : jSONObject.getString("textId"));
                }
                if (jSONObject.has("officePublishedName")) {
                    doc.setOfficePublishedName(jSONObject.getString("officePublishedName").equals("null") ? "" : jSONObject.getString("officePublishedName"));
                }
                if (jSONObject.has("officePublishedId")) {
                    // officePublishedId is kept in the assignee field.
                    doc.setAssignee(jSONObject.getString("officePublishedId").equals("null") ? "" : jSONObject.getString("officePublishedId"));
                }
                if (jSONObject.has("promulgatingDepart")) {
                    // When present, promulgatingDepart replaces the officePublishedName set above,
                    // even with the text "null".
                    doc.setOfficePublishedName(jSONObject.getString("promulgatingDepart"));
                }
                if (jSONObject.has("areaId")) {
                    doc.setAreaId(jSONObject.getString("areaId").equals("null") ? "" : jSONObject.getString("areaId"));
                }
                if (jSONObject.has("departSentSignId")) {
                    doc.setOfficeSenderId(jSONObject.getString("departSentSignId").equals("null") ? "" : jSONObject.getString("departSentSignId"));
                }
                if (jSONObject.has("officeSender")) {
                    doc.setOfficeSender(jSONObject.getString("officeSender").equals("null") ? "" : jSONObject.getString("officeSender"));
                }
                // departSentSign is only a fallback, used when officeSender was absent, "null" or
                // empty.
                if (doc.getOfficeSender().equals("") && jSONObject.has("departSentSign")) {
                    doc.setOfficeSender(jSONObject.getString("departSentSign"));
                }
                if (jSONObject.has("title")) {
                    doc.setTitle(jSONObject.getString("title").equals("null") ? "" : jSONObject.getString("title"));
                }
                if (jSONObject.has("recieverPlace")) {
                    doc.setReceiverPlace(jSONObject.getString("recieverPlace").equals("null") ? "" : jSONObject.getString("recieverPlace"));
                }
                if (jSONObject.has("content")) {
                    doc.setDescription(jSONObject.getString("content").equals("null") ? "" : jSONObject.getString("content"));
                }
                if (jSONObject.has("urgencyName")) {
                    doc.setPriorityName(jSONObject.getString("urgencyName").equals("null") ? "" : jSONObject.getString("urgencyName"));
                }
                if (jSONObject.has("urgencyCode")) {
                    doc.setPriorityId(jSONObject.getString("urgencyCode").equals("null") ? "" : jSONObject.getString("urgencyCode"));
                }
                if (jSONObject.has("createDate")) {
                    doc.setCreateDate(jSONObject.getString("createDate").equals("null") ? "" : jSONObject.getString("createDate"));
                }
                if (jSONObject.has("sendDate")) {
                    // The send date is kept in the signerId field; bindDocumentDetail reads that
                    // field as the date shown in the info line.
                    doc.setSignerId(jSONObject.getString("sendDate").equals("null") ? "" : jSONObject.getString("sendDate"));
                }
                if (jSONObject.has("publishDate")) {
                    doc.setPublishDate(jSONObject.getString("publishDate").equals("null") ? "" : jSONObject.getString("publishDate"));
                }
                if (jSONObject.has("loginName")) {
                    doc.setLoginName(jSONObject.getString("loginName").equals("null") ? "" : jSONObject.getString("loginName"));
                }
                if (jSONObject.has("signLevel")) {
                    doc.setSignLevel(jSONObject.getString("signLevel").equals("null") ? "" : jSONObject.getString("signLevel"));
                }
                if (jSONObject.has("creatorId")) {
                    doc.setCreatorId(jSONObject.getString("creatorId").equals("null") ? "" : jSONObject.getString("creatorId"));
                }
                if (jSONObject.has("code")) {
                    doc.setCode(jSONObject.getString("code").equals("null") ? "" : jSONObject.getString("code"));
                }
                if (jSONObject.has("typeName")) {
                    doc.setTypeName(jSONObject.getString("typeName").equals("null") ? "" : jSONObject.getString("typeName"));
                }
                if (jSONObject.has("securityName")) {
                    doc.setSTypeName(jSONObject.getString("securityName").equals("null") ? "" : jSONObject.getString("securityName"));
                }
                if (jSONObject.has("securityCode")) {
                    doc.setStypeId(jSONObject.getString("securityCode").equals("null") ? "" : jSONObject.getString("securityCode"));
                }
                if (jSONObject.has("creator")) {
                    doc.setCreatorName(jSONObject.getString("creator").equals("null") ? "" : jSONObject.getString("creator"));
                }
                if (jSONObject.has("areaId")) {
                    doc.setAreaId(jSONObject.getString("areaId").equals("null") ? "" : jSONObject.getString("areaId"));
                }
                if (jSONObject.has("areaString")) {
                    doc.setAreaName(jSONObject.getString("areaString").equals("null") ? "" : jSONObject.getString("areaString"));
                }
                if (jSONObject.has("typeId")) {
                    // typeId goes into the unit field; for the screen's own detail,
                    // handleTextMarkSyncResponse opens the vote dialog instead of the sign dialog
                    // when the unit is "15".
                    doc.setUnit(jSONObject.getString("typeId").equals("null") ? "" : jSONObject.getString("typeId"));
                }
                if (jSONObject.has("registerNumber")) {
                    doc.setRegisterNumber(jSONObject.getString("registerNumber").equals("null") ? "" : jSONObject.getString("registerNumber"));
                }
                if (jSONObject.has("documentId")) {
                    if (jSONObject.getString("documentId").equals("null")) {
                        doc.setDocumentId("");
                    } else {
                        doc.setDocumentId(jSONObject.getString("documentId"));

                        // Requests the receiving staff for the activity's documentId field, which
                        // this method does not change; the parsed id is only stored on the item.
                        loadReceiverStaff(documentId);
                    }
                }
                if (jSONObject.has("assignerComment")) {
                    doc.setAssignerComment(jSONObject.getString("assignerComment").equals("null") ? "" : jSONObject.getString("assignerComment"));
                }
                if (jSONObject.has("assignerName")) {
                    doc.setAssignerName(jSONObject.getString("assignerName").equals("null") ? "" : jSONObject.getString("assignerName"));
                }
                if (jSONObject.has("email")) {
                    doc.setEmail(jSONObject.getString("email").equals("null") ? "" : jSONObject.getString("email"));
                }
                if (jSONObject.has("phoneNumber")) {
                    doc.setMobile(jSONObject.getString("phoneNumber").equals("null") ? "" : jSONObject.getString("phoneNumber"));
                }
                if (jSONObject.has("assignerEmail")) {
                    doc.setAssignerEmail(jSONObject.getString("assignerEmail").equals("null") ? "" : jSONObject.getString("assignerEmail"));
                }
                if (jSONObject.has("assignerMobile")) {
                    doc.setAssignerMobile(jSONObject.getString("assignerMobile").equals("null") ? "" : jSONObject.getString("assignerMobile"));
                }
                if (jSONObject.has("cancelReason")) {
                    // The cancel reason is kept in the deptName field, which bindDocumentDetail
                    // shows for state "27".
                    doc.setDeptName(jSONObject.getString("cancelReason").equals("null") ? "" : jSONObject.getString("cancelReason"));
                }
                if (jSONObject.has("moneyTranfer")) {
                    String moneyStr;
                    if (jSONObject.getString("moneyTranfer").equals("null")) {
                        moneyStr = "";
                    } else {
                        String rawMoney = jSONObject.getString("moneyTranfer");
                        // The amount is formatted as US currency and the dollar sign removed, so
                        // "1500000" becomes "1,500,000.00". A value that does not parse is logged
                        // and formatted as "0.00".
                        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US);
                        double money = 0;
                        try {
                            money = Double.parseDouble(rawMoney);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        moneyStr = currencyFormatter.format(money).replace("$", "");
                    }
                    // Kept in the approver field; a non-empty value makes bindDocumentDetail use
                    // the money-transfer template.
                    doc.setApprover(moneyStr);
                }
                if (jSONObject.has("unitMoneyText")) {
                    doc.setDepartment(jSONObject.getString("unitMoneyText").equals("null") ? "" : jSONObject.getString("unitMoneyText"));
                }
                if (jSONObject.has("listSubmitter")) {
                    // Submitters, main files and signing attachments are parsed with the same
                    // helpers as the screen's own detail.
                    doc.setAssignees(parseSignerList(jSONObject, "listSubmitter"));
                }
                if (jSONObject.has("fileMainSign")) {
                    doc.setMainFiles(parseMainFiles(jSONObject));
                }
                if (jSONObject.has("fileAttachFromSign")) {
                    doc.setRelatedFiles(parseSignAttachments(jSONObject));
                }
                arrayList.add(doc);
            }
        }
        return arrayList;
    }

    /**
     * Reads the array under key into ItemInfo rows for the signer sections. The generic setters
     * hold fixed meanings: state is the department, type the signer name, name the signer id,
     * description the raw sign status, deadline its display text, time the sign date and reference
     * the process id. A null object or missing key gives an empty list; a value that is not an
     * array throws JSONException to the caller.
     */
    private List parseSignerList(JSONObject jSONObject, String key) throws JSONException {
        List arrayList = new ArrayList();
        if (jSONObject == null) {
            return arrayList;
        }
        if (jSONObject.has(key)) {
            JSONObject itemObject;
            JSONArray jSONArray = jSONObject.getJSONArray(key);
            for (int i = 0; i < jSONArray.length(); i++) {
                itemObject = jSONArray.getJSONObject(i);
                ItemInfo signer = new ItemInfo();
                // The nested conditional yields "" when the key is absent or holds "null", and
                // otherwise reads the value again.
                signer.setState((!itemObject.has("departmentName") ? null : itemObject.getString("departmentName").equals("null") ? null : itemObject.getString("departmentName")) == null ? "" : itemObject.getString("departmentName"));
                signer.setType((!itemObject.has("chiefName") ? null : itemObject.getString("chiefName").equals("null") ? null : itemObject.getString("chiefName")) == null ? "" : itemObject.getString("chiefName"));
                // chiefName wins; signer is used only when chiefName came out empty.
                if (signer.getType().equals("") && itemObject.has("signer")) {
                    signer.setType(itemObject.getString("signer"));
                }

                // The status code is kept verbatim and mapped to a sign_status_ display string: 0,
                // 3 and 5 unsigned, 1 secretary refuse, 2 refused, 4 and 43 signed, 42 initial
                // signed and 41 reviewed. Any other code leaves the display text unset.
                if (itemObject.has("stateUserSign") && !itemObject.getString("stateUserSign").equals("null")) {
                    signer.setDescription(itemObject.getString("stateUserSign"));
                    if (signer.getDescription().equals("0")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_unsigned));
                    }
                    if (signer.getDescription().equals("1")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_secretary_refuse));
                    }
                    if (signer.getDescription().equals("2")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_refused));
                    }
                    if (signer.getDescription().equals("3")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_unsigned));
                    }
                    if (signer.getDescription().equals("4")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_signed));
                    }
                    if (signer.getDescription().equals("5")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_unsigned));
                    }
                    if (signer.getDescription().equals("43")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_signed));
                    }
                    if (signer.getDescription().equals("42")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_initial_signed));
                    }
                    if (signer.getDescription().equals("41")) {
                        signer.setDeadline(getResources().getString(R.string.sign_status_reviewed));
                    }
                } else {
                    // A missing or "null" status is stored as an empty code with no display text.
                    signer.setDescription("");
                }
                signer.setTime((!itemObject.has("signDate") ? null : itemObject.getString("signDate").equals("null") ? null : itemObject.getString("signDate")) == null ? "" : itemObject.getString("signDate"));
                signer.setReference((!itemObject.has("textProcessId") ? null : itemObject.getString("textProcessId").equals("null") ? null : itemObject.getString("textProcessId")) == null ? "" : itemObject.getString("textProcessId"));
                signer.setName((!itemObject.has("chiefId") ? null : itemObject.getString("chiefId").equals("null") ? null : itemObject.getString("chiefId")) == null ? "" : itemObject.getString("chiefId"));
                // signerId is the fallback id when chiefId is absent or "null".
                if (signer.getName().equals("") && itemObject.has("signerId")) {
                    signer.setName(itemObject.getString("signerId"));
                }
                // The replace-signer flag is read only in the plain sign mode; otherwise it is forced to "0".
                if (GlobalInfo.retryCount == 1 && (GlobalInfo.retryCount != 1 || signMode2 == 0) && !isPreview && !isLoadingRecords) {
                    if (itemObject.has("isReplaceSigner")) {
                        signer.setCount(itemObject.getString("isReplaceSigner"));
                    }
                } else {
                    signer.setCount("0");
                }
                signer.setRemark((!itemObject.has("textComment") ? null : itemObject.getString("textComment").equals("null") ? null : itemObject.getString("textComment")) == null ? "" : itemObject.getString("textComment"));
                // note, when present, overrides textComment, including the text "null".
                if (itemObject.has("note")) {
                    signer.setRemark(itemObject.getString("note"));
                }
                signer.setUnit((!itemObject.has("senderIdVO2") ? null : itemObject.getString("senderIdVO2").equals("null") ? null : itemObject.getString("senderIdVO2")) == null ? "" : itemObject.getString("senderIdVO2"));
                signer.setLevel((!itemObject.has("receivedId") ? null : itemObject.getString("receivedId").equals("null") ? null : itemObject.getString("receivedId")) == null ? "" : itemObject.getString("receivedId"));
                signer.setCode((!itemObject.has("assignerComment") ? null : itemObject.getString("assignerComment").equals("null") ? null : itemObject.getString("assignerComment")) == null ? "" : itemObject.getString("assignerComment"));
                // Contact fields are shifted: phoneNumber goes into email, email into sortKey and
                // mobile into flag. getSortKey, the email, is what the signer sections pass to
                // each row.
                signer.setEmail((!itemObject.has("phoneNumber") ? null : itemObject.getString("phoneNumber").equals("null") ? null : itemObject.getString("phoneNumber")) == null ? "" : itemObject.getString("phoneNumber"));
                signer.setSortKey((!itemObject.has("email") ? null : itemObject.getString("email").equals("null") ? null : itemObject.getString("email")) == null ? "" : itemObject.getString("email"));
                signer.setFlag((!itemObject.has("mobile") ? null : itemObject.getString("mobile").equals("null") ? null : itemObject.getString("mobile")) == null ? "" : itemObject.getString("mobile"));
                // status, note, voteResult and isPresident are copied without the "null" check,
                // into tag, body, sender and receiver.
                if (itemObject.has("status")) {
                    signer.setTag(itemObject.getString("status"));
                }
                if (itemObject.has("note")) {
                    signer.setBody(itemObject.getString("note"));
                }
                if (itemObject.has("voteResult")) {
                    signer.setSender(itemObject.getString("voteResult"));
                }
                if (itemObject.has("isPresident")) {
                    signer.setReceiver(itemObject.getString("isPresident"));
                }
                // lstFilesCommentSign holds a JSON array encoded as a string, so it is parsed a
                // second time. Each entry becomes a KeyValue with key = file id, value = path,
                // label = name and note = storage. A parse error is logged and keeps the files
                // added before it.
                if (itemObject.has("lstFilesCommentSign")) {

                    try {
                        JSONArray jSONArray2 = new JSONArray(itemObject.getString("lstFilesCommentSign"));

                        for (int k = 0; k < jSONArray2.length(); k++) {
                            JSONObject jSONObject2 = (JSONObject) jSONArray2.get(k);
                            KeyValue selectOption = new KeyValue();

                            if (jSONObject2.has("filesCommentSignId")) {
                                selectOption.setKey(jSONObject2.getString("filesCommentSignId"));
                            }
                            if (jSONObject2.has("path")) {
                                selectOption.setValue(jSONObject2.getString("path"));
                            }
                            if (jSONObject2.has("name")) {
                                selectOption.setLabel(jSONObject2.getString("name"));
                            }
                            if (jSONObject2.has("storage")) {

                                selectOption.setNote(jSONObject2.getString("storage"));
                            }
                            signer.getItems().add(selectOption);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                arrayList.add(signer);
            }
        }
        return arrayList;
    }


	/**
	 * Opens the group-members dialog with an emptied list first, then asks for the staff of that
	 * department receiver group. The reply comes back as action 24, where onReceiverListLoaded2
	 * fills receiverList and hides the dialog's progress; isLoadingReceivers stays true until
	 * then.
	 */
	void loadDepartmentReceivers(Recipient item) {
		isLoadingReceivers = true;
		receiverList.clear();
		receiverAdapter.notifyDataSetChanged();
		DetailDialogs.showGroupUsersDialog(activity, receiverAdapter, item.getName());
		ServerRequest request = new ServerRequest();
		request.setRequestCode(24);
		Map params = new HashMap<>();
		params.put("documentId", documentId);
		// role and status carry the group's two receiver ids, taken from receiverGroupId and
		// receiverGroupId2 by parseReceiverGroupList.
		params.put("receiverGroupIdVof1", item.getRole());
		params.put("receiverGroupIdVof2", item.getStatus());
		request.executeRequest(this, params, "DocumentAction.getListReceivedStaffInDepartment", this);
	}

	/**
	 * Clears the member list, opens showUserGroupDialog with its spinner, and requests the members
	 * of a personal group; action 20451800 reaches onRecordListLoaded, which fills
	 * departGroupItems and hides the spinner.
	 */
	void loadPersonalGroupReceivers(Group item) {
		departGroupItems.clear();
		departGroupAdapter.notifyDataSetChanged();
		showUserGroupDialog(item.getGroupName(), documentId);
		ServerRequest request = new ServerRequest();
		request.setRequestCode(20451800);
		Map params = new HashMap<>();
		params.put("documentId", documentId);
		params.put("cvGroupId", item.getGroupId());
		request.executeRequest(this, params, "DocumentAction.getListReceivedStaffInPersonalGroup", this);
	}

	/**
	 * Requests the receivers of the linked document; the reply, action 15811189, goes to
	 * onGroupListLoaded. Only docId, subDir and currentDocId reach documentPageParams, and the
	 * page arguments are not put into the request. If building the parameters throws, the request
	 * is sent with null parameters.
	 */
	private void loadReceivers(String docId, String subDir, String pageIndex, String pageSize) {
		showLoadingDialog();
		ServerRequest request = new ServerRequest();
		request.setRequestCode(15811189);
		DocumentRequests builder = new DocumentRequests();
		Map parameters = null;
		try {
			parameters = builder.documentPageParams(docId, subDir, currentDocId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeRequest(this, parameters, "DocumentAction.getListReceiver", this);
	}


	/**
	 * Renders the main files to sign into itemContainer and appends each file's data to the
	 * parallel lists used by the enact screen and the multi-sign icon. The title is shown even for
	 * an empty list; the container is rebuilt only when there is at least one file, and the
	 * parallel lists are appended to here, never cleared.
	 */
	private void showSignerItems(List attachments) {
		fileListTitle.setVisibility(View.VISIBLE);
		if (attachments != null && attachments.size() > 0) {
			itemContainer.removeAllViews();
			for (int i = 0; i < attachments.size(); i++) {
				Attachment attachment = (Attachment) attachments.get(i);
				DocumentExtendMainView attachmentView = new DocumentExtendMainView(this, currentState, isLoading, this,
						documentInfo, attachType);
				attachmentView.setSignAllowed(canSign);
				// The size field receives the text id from documentInfo.getDepartment().
				attachment.setSize(documentInfo.getDepartment());
				// bindStatistic is used only when both the page count (url) and the file size
				// (author) are present; otherwise the plain binding.
				if (attachment.getUrl().length() > 0 && attachment.getAuthor().length() > 0) {
					attachmentView.bindStatistic(attachment);
				} else {
					attachmentView.bindData(attachment);
				}
				attachmentView.onPagesUpdated(attachment.getMimeType());
				itemContainer.addView(attachmentView);
				assignedUserIds.add(attachment.getFileName());
				attachAttachments.add(attachment.getLabel());
				assignedGroupIds.add(attachment.getPath());
				attachAttachmentIds.add(attachment.getMimeType());
				attachIdList.add(attachment.getMimeType());
				// The page count is parsed to an int, with 0 for a non-numeric value so
				// attachPages keeps one entry per file; "7" gives 7.
				int urlValue;
				try {
					urlValue = Integer.parseInt(attachment.getUrl());
				} catch (Exception ex) {
					ex.printStackTrace();
					urlValue = 0;
				}
				attachPages.add(urlValue);
			}
		}
	}

	/**
	 * Turns an HttpCallback message into a ListItem, choosing the parser by message.getTimeout(),
	 * which carries the request code here. Codes with no case return the empty ListItem, and a
	 * parser exception is logged and also leaves it empty.
	 */
	private ListItem parseServerResponse(HttpMessage message) {
		DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
		ListItem data = new ListItem();
		switch (message.getTimeout()) {
		case 1770000:
			try {
				data = builder.parseResultRaw(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1770001:
			try {
				data = builder.parseResultResultString(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 25:
		case 18995820:
			try {
				data = builder.parseResultOptionalString(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 26:
		case 15811146:
			try {
				data = builder.parseResultString(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2045180:
			try {
				data = builder.parseResultObject(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// 15811181 is parsed inline. errorCode 200 gives position 200 and a hint of statusSign and
		// timeProcessing joined by an underscore, so "1" and "3" give "1_3"; other codes set only
		// the position, and any parse failure gives position 201 with the exception message as
		// hint.
		case 15811181:
			data.setState((DisplayState) message.getTag());
			try {
				JSONObject body = new JSONObject(message.getContent()).getJSONObject("result");
				int statusCode = body.getInt("errorCode");
				JSONObject response = body.getJSONObject("response");
				String statusSign = "";
				String timeProcessing = "";
				if (response.has("statusSign")) {
					statusSign = response.getString("statusSign");
				}
				if (response.has("timeProcessing")) {
					timeProcessing = response.getString("timeProcessing");
				}
				if (statusCode == 200) {
					data.setPosition(statusCode);
					data.setHint(statusSign + "_" + timeProcessing);
				} else {
					data.setPosition(statusCode);
				}
			} catch (Exception e2) {
				data.setPosition(201);
				data.setHint(e2.getMessage());
			}
			break;
		}
		return data;
	}

	/**
	 * Acts on a parsed reply from onRequest, switching on the request code held in the item's
	 * state. For the sign results (25/18995820 and 26/15811146) hint "1" means signed, "31" is
	 * shown with its own message but handled as signed, and anything else is a failure. Code
	 * 2045180 rebuilds the whole detail page.
	 */
	private void handleListItem(ListItem item) {
		switch (item.getState().position) {
		case 25:
		case 18995820:
			// Closes the count-up dialog and suppresses its callback so it does not report after
			// the real result, then cancels the waiting task.
			if (loadingTask != null) {
				loadingTask.dismiss();
				loadingTask.setSuppressCallback(true);
				if (pendingTask != null) {
					pendingTask.setCancelled(true);
				}
			}
			DialogHelper.dismissCurrent();

			String hint = item.getHint();

			// The message for the hint is worked out once; the "31" and failure branches show it,
			// while the "1" branch uses the fixed success text.
			String showMess = AppUtils2.getSignErrorMessage(this, hint, customerInfo);

			if (AppUtils2.equalsIgnoreCaseText(hint, "1")) {	//Ky thanh cong

				// With password saving on for this login, the current time and the password used
				// are copied into GlobalInfo.
				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}
				// Type 1 marks a sign result; isOk true tells the receivers that the document was
				// signed.
				sendAfterSignBroadcast(1, getResources()
						.getString(R.string.documentSign_alert_signsucess), true, false, AppUtils2.getSignPosition());
				// The button's parent is hidden too, so the empty slot does not stay on screen.
				btnSign.setVisibility(View.GONE);
				((View) btnSign.getParent()).setVisibility(View.GONE);
				
				canSign = false;
				
				// Position "1" and name "3" are what resetViews reads as position and signature
				// type; with position "1" the sign button stays hidden on every later refresh.
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				btnReject.setVisibility(View.GONE);
				((View) btnReject.getParent()).setVisibility(View.GONE);

				// A toast is preferred; the dialog is used only when toasts are off and the screen
				// is started.
				if (useToast) {
					AlertPopup.show(getApplicationContext(), getResources()
							.getString(R.string.documentSign_alert_signsucess));
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, getResources()
							.getString(R.string.documentSign_alert_signsucess),
							getResources().getString(R.string.btn_close));
				}
				
				// Other screens registered in ListenerHolder are told that signing finished.
				// initViews sets primary to this screen, whose onEnabledChanged runs resetViews
				// and reloads the detail.
				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				// Clears the id recorded for the sign in progress before the primary listener
				// refreshes.
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null)
					ListenerHolder.primary.onEnabledChanged(true);
				
				// From now on parseSignerList ignores the replace-signer flag.
				isPreview = true;
				
				hideLoadingDialog();
				isLoading = false;
				
			} else if (AppUtils2.equalsIgnoreCaseText(hint, "31")) {

				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}

				sendAfterSignBroadcast(1, showMess, true, false, AppUtils2.getSignPosition());

				btnSign.setVisibility(View.GONE);
				((View) btnSign.getParent()).setVisibility(View.GONE);
				
				canSign = false;
				
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				btnReject.setVisibility(View.GONE);
				((View) btnReject.getParent()).setVisibility(View.GONE);

				if (useToast) {
					AlertPopup.show(getApplicationContext(), showMess);
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, showMess,
							getResources().getString(R.string.btn_close));
				}

				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				AppUtils2.clearSignId(this);
				// Both branches hide the dialog and reset isLoading; the break only leaves the
				// switch early, and the state "27" check after the switch still runs.
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
					hideLoadingDialog();
					isLoading = false;
					break;
				} else {
					hideLoadingDialog();
					isLoading = false;
				}

			} else {

				if (useToast) {
					AlertPopup.show(getApplicationContext(), showMess);
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, showMess, getResources().getString(R.string.btn_close));
				}
				sendAfterSignBroadcast(1, showMess,
						false, false, AppUtils2.getSignPosition());
				AppUtils2.clearSignId(this);
				
				hideLoadingDialog();
				isLoading = false;
			}
			break;
		case 26:
		case 15811146:
			if (loadingTask != null) {
				loadingTask.dismiss();
				loadingTask.setSuppressCallback(true);
				if (pendingTask != null) {
					pendingTask.setCancelled(true);
				}
			}
			// hint and showMess reuse the variables declared in the previous case, which share the
			// switch block's scope.
			hint = item.getHint();
			
			showMess = AppUtils2.getSignErrorMessage(this, hint, customerInfo);
			if (AppUtils2.equalsIgnoreCaseText(hint, "1")) {	//Ky thanh cong

				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}

				btnSign.setVisibility(View.GONE);
				((View) btnSign.getParent()).setVisibility(View.GONE);
				
				canSign = false;
				
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				
				sendAfterSignBroadcast(1, getResources()
						.getString(R.string.documentSign_alert_signsucess), true, false, AppUtils2.getSignPosition());


				if (useToast) {	//Ky thanh cong

					AlertPopup.show(getApplicationContext(), getResources()
							.getString(R.string.documentSign_alert_signsucess));

				} else if (useDialog) {

					DialogHelper.showAlertWithAction(this, getResources()
							.getString(R.string.documentSign_alert_signsucess), getResources().getString(R.string.btn_close));

				}

				DialogHelper.dismissCurrent();
				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
					hideLoadingDialog();
					isLoading = false;
					break;
				} else {
					hideLoadingDialog();
					isLoading = false;
				}

			} else if (hint.equals("31")) {

				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}

				btnSign.setVisibility(View.GONE);
				((View) btnSign.getParent()).setVisibility(View.GONE);
				
				canSign = false;
				
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				sendAfterSignBroadcast(1, showMess, true, false, AppUtils2.getSignPosition());

				if (useToast) {	//Ky thanh cong

					AlertPopup.show(getApplicationContext(), showMess);

				} else if (useDialog) {

					DialogHelper.showAlertWithAction(this, showMess, getResources().getString(R.string.btn_close));

				}

				DialogHelper.dismissCurrent();
				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
					hideLoadingDialog();
					isLoading = false;
					break;
				} else {
					hideLoadingDialog();
					isLoading = false;
				}

			} else { //ky loi
				if (useToast) {
					AlertPopup.show(getApplicationContext(), showMess);
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, showMess, getResources().getString(R.string.btn_close));
				}
				sendAfterSignBroadcast(1, showMess,
						false, false, AppUtils2.getSignPosition());
				AppUtils2.clearSignId(this);
				
				DialogHelper.dismissCurrent();
				hideLoadingDialog();
				isLoading = false;
			}
			
		break;
			
		// Rebuilds the page from the detail object. Each section is parsed in its own try, so a
		// malformed section is logged and the others still render.
		case 2045180:
			JSONObject body = (JSONObject) item.getPayload();
			try {
				// Parsing textViewDetail also updates textId, documentId, expectedResponses and
				// the visibility of the action buttons.
				bindDocumentDetail(parseTextViewDetails(body));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				showSignerItems(parseMainFiles(body));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				showAttachments(body);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				refreshItemList(parseDocAttachments(body));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				// On this path the main signer list comes from listTextSignMain, whereas
				// loadDocumentDetail reads listSubmitter.
				showSignerList(parseSignerList(body, "listTextSignMain"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				showReviewUsers(parseSignerList(body, "listReviewer"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				showFileList(parseSignerList(body, "listInnitialSigner"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// More than one main file shows the multi-sign icon and its parent.
			if (assignedUserIds.size() > 1) {
				multiSignIcon.setVisibility(View.VISIBLE);
				((View) multiSignIcon.getParent()).setVisibility(View.VISIBLE);
			} else {
				multiSignIcon.setVisibility(View.GONE);
				((View) multiSignIcon.getParent()).setVisibility(View.GONE);
			}

			// The dialog is hidden here only when every expected list reply has been counted;
			// otherwise the last counting handler hides it.
			if (responseCount == expectedResponses) {
				hideLoadingDialog();
			}
			// Listeners are bound after the sections exist; binding again on a reload sets the
			// same listeners.
			bindClickListeners();
			listRefreshed = false;
			// States "3" and "4" show the three receiver sections and, with a linked document,
			// load their contents.
			if (AppUtils2.equalsIgnoreCaseText(actionCode, "3") || AppUtils2.equalsIgnoreCaseText(actionCode, "4")) {
				expandReviewer.setVisibility(View.VISIBLE);
				expandSubmitter.setVisibility(View.VISIBLE);
				expandInitialSigner.setVisibility(View.VISIBLE);

				if (!AppUtils2.equalsIgnoreCaseText(documentId, "0") && !AppUtils2.equalsIgnoreCaseText(documentId, "")) {

					loadReceivedPersonalGroup();
					String subDir;
					// The receivers use GlobalInfo.currentSubDir when it is set and defaultSubDir
					// otherwise; requestGroupList gets the same choice.
					if (GlobalInfo.currentSubDir != null && GlobalInfo.currentSubDir.length() > 0) {
						loadReceivers(documentId, GlobalInfo.currentSubDir, Integer.toString(GlobalInfo.pageIndex), Integer
								.toString(GlobalInfo.pageSize));
						subDir = GlobalInfo.currentSubDir;
					} else {
						loadReceivers(documentId, GlobalInfo.defaultSubDir, Integer.toString(GlobalInfo.pageIndex),
								Integer.toString(GlobalInfo.pageSize));
						subDir = GlobalInfo.defaultSubDir;
					}
					requestGroupList(documentId, subDir, Integer.toString(GlobalInfo.pageIndex), Integer
							.toString(GlobalInfo.pageSize));
				} else {

					// Without a linked document no request is made and the counts show the sizes
					// of the lists as they already are.
					initialSignerCountText.setText(activity.getResources()
							.getString(R.string.count_type_string, Integer.valueOf(initialSignerItems.size())));
					groupCountText.setText(activity.getResources()
							.getString(R.string.count_type_string, Integer.valueOf(groups.size())));
					initialCountView.setText(activity.getResources()
							.getString(R.string.count_type_string, Integer.valueOf(groupItems.size())));

				}
			}
			break;
		default:
			break;
		}

		// Runs for every reply: state "27" hides the three receiver sections even when a case
		// above made them visible.
		if (AppUtils2.equalsIgnoreCaseText(actionCode, "27")) {
			expandReviewer.setVisibility(View.GONE);
			expandSubmitter.setVisibility(View.GONE);
			expandInitialSigner.setVisibility(View.GONE);
		}
	}

    /**
     * Same parsing as parseSignerList but with named setters. For the listSubmitter key three
     * submitters, for example, return two rows and put the third in the enact section.
     */
    private List<ItemInfo> parseSignerList2(JSONObject jsonObject,
                                            String apiParam) throws JSONException {
        List<ItemInfo> listResult = new ArrayList<>();
        if (jsonObject == null)
            return listResult;

        if (jsonObject.has(apiParam)) {
            JSONArray temp = jsonObject.getJSONArray(apiParam);
            for (int i = 0; i < temp.length(); i++) {

                JSONObject item = temp.getJSONObject(i);
                ItemInfo itemInfo = new ItemInfo();
                itemInfo.setDepartmentName(item.has("departmentName")
                        && !item.getString("departmentName").equals("null") ? item
                        .getString("departmentName") : "");
                itemInfo.setChiefName(item.has("chiefName")
                        && !item.getString("chiefName").equals("null") ? item
                        .getString("chiefName") : "");
                if (itemInfo.getChiefName().equals("") && item.has("signer"))
                    itemInfo.setChiefName(item.getString("signer"));

                if (item.has("stateUserSign")
                        && !item.getString("stateUserSign").equals("null")) {
                    itemInfo.setStateUserSign(item.getString("stateUserSign"));
                    if (itemInfo.getStateUserSign().equals("0"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_unsigned));

                    if (itemInfo.getStateUserSign().equals("1"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_secretary_refuse));

                    if (itemInfo.getStateUserSign().equals("2"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_refused));
                    if (itemInfo.getStateUserSign().equals("3"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_unsigned));
                    if (itemInfo.getStateUserSign().equals("4"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_signed));
                    if (itemInfo.getStateUserSign().equals("5"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_unsigned));
                    if (itemInfo.getStateUserSign().equals("43")) {
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_signed));
                    }

                    if (itemInfo.getStateUserSign().equals("42"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_initial_signed));

                    if (itemInfo.getStateUserSign().equals("41"))
                        itemInfo.setSignStatusText(getResources().getString(
                                R.string.sign_status_reviewed));
                } else {
                    itemInfo.setStateUserSign("");
                }

                itemInfo.setSignDate(item.has("signDate")
                        && !item.getString("signDate").equals("null") ? item
                        .getString("signDate") : "");
                itemInfo.setTextProcessId(item.has("textProcessId")
                        && !item.getString("textProcessId").equals("null") ? item
                        .getString("textProcessId") : "");

                itemInfo.setChiefId(item.has("chiefId")
                        && !item.getString("chiefId").equals("null") ? item
                        .getString("chiefId") : "");
                if (itemInfo.getChiefId().equals("") && item.has("signerId")) {
                    itemInfo.setChiefId(item.getString("signerId"));
                }

                // The replace-signer flag is only read from the response in this mode
                if (GlobalInfo.retryCount == 1 && signMode2 == 0 && !isPreview && !isLoadingRecords) {
                    if (item.has("isReplaceSigner")) {
                        itemInfo.setIsReplaceSigner(item.getString("isReplaceSigner"));
                    }
                } else {
                    itemInfo.setIsReplaceSigner("0");
                }
                itemInfo.setTextComment(item.has("textComment")
                        && !item.getString("textComment").equals("null") ? item
                        .getString("textComment") : "");
                if (item.has("note")) {
                    itemInfo.setTextComment(item.getString("note"));
                }

                itemInfo.setSenderIdVO2(item.has("senderIdVO2")
                        && !item.getString("senderIdVO2").equals("null") ? item
                        .getString("senderIdVO2") : "");
                itemInfo.setReceivedId(item.has("receivedId")
                        && !item.getString("receivedId").equals("null") ? item
                        .getString("receivedId") : "");

                itemInfo.setAssignerComment(item.has("assignerComment")
                        && !item.getString("assignerComment").equals("null") ? item
                        .getString("assignerComment") : "");

                itemInfo.setPhoneNumber(item.has("phoneNumber")
                        && !item.getString("phoneNumber").equals("null") ? item
                        .getString("phoneNumber") : "");
                // Both email and mobile reduce to: present and not the text "null".
                itemInfo.setEmail(item.has("email")
                        && (!item.has("email") || !item.getString("email")
                        .equals("null")) ? item.getString("email")
                        : "");

                itemInfo.setMobile(item.has("mobile")
                        && (!item.has("mobile") || !item.getString("mobile")
                        .equals("null")) ? item.getString("mobile")
                        : "");

                // The comment files are a JSON array encoded as a string; a parse error is logged
                // and keeps the files added before it.
                if (item.has("lstFilesCommentSign")) {
                    try {
                        String stringAttachComment = item
                                .getString("lstFilesCommentSign");
                        JSONArray jsArrAttachComment = new JSONArray(
                                stringAttachComment);
                        for (int j = 0; j < jsArrAttachComment.length(); j++) {
                            JSONObject objAttachComment = (JSONObject) jsArrAttachComment
                                    .get(j);
                            KeyValue attachCommendInfo = new KeyValue();
                            if (objAttachComment.has("filesCommentSignId")) {
                                attachCommendInfo.setId(objAttachComment
                                        .getString("filesCommentSignId"));
                            }
                            if (objAttachComment.has("path")) {
                                attachCommendInfo.setPath(objAttachComment
                                        .getString("path"));
                            }
                            if (objAttachComment.has("name")) {
                                attachCommendInfo.setName(objAttachComment
                                        .getString("name"));
                            }
                            if (objAttachComment.has("storage")) {
                                attachCommendInfo.setStorage(objAttachComment
                                        .getString("storage"));
                            }
                            itemInfo.getCommentFiles().add(attachCommendInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The last submitter is shown separately instead of being returned
                if (AppUtils2.isEqual(apiParam,
                        "listSubmitter")
                        && i == temp.length() - 1) {
                    if (enactUsers == null)
                        enactUsers = new ArrayList<>();
                    else
                        enactUsers.clear();

                    enactUsers.add(itemInfo);
                    showEnactUsers(enactUsers);
                } else
                    listResult.add(itemInfo);

            }
        }
        return listResult;
    }

    /**
     * Gui broadcast khi thuc hien hanh dong thanh cong hoac khong
     *
     * @param isShowPopup
     * @param isOk
     * @param mess
     * @param index
     * @param type
     */
    private void sendAfterSignBroadcast(int type, String mess, boolean isOk, boolean isShowPopup, int index) {
        String id = textId;
        // The "aftersign" broadcast carries textId as "id" plus the result flags. Callers in this
        // screen pass type 1 for sign results and -1 for reject results, and always pass false for
        // isShowPopup.
        Intent intent = new Intent("aftersign");
        intent.putExtra("id", "" + id);
        intent.putExtra("isShowPopup", isShowPopup);
        intent.putExtra("isOk", isOk);
        intent.putExtra("mess", mess);
        intent.putExtra("index", index);
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    /**
     * Requests the receiver groups of the linked document; only docId is used to build the
     * parameters, and a building failure sends null parameters. The reply arrives as action
     * 15811190, where onReceiverListLoaded fills groupItems.
     */
    private void requestGroupList(String docId, String docActionCode,
                                  String stateDoc, String docStatus) {
        showLoadingDialog();

        ServerRequest server = new ServerRequest();
        server.setTask(15811190);
        Map param;
        try {
            param = new DocumentRequests().documentIdParams(docId);
        } catch (JSONException e1) {
            e1.printStackTrace();
            param = null;
        }
        server.sendRequest(this, param,
                "DocumentAction.getListGroup", this);

    }

    /**
     * Shows the documents attached to the text: the count is set first, 0 for null, and the list
     * is replaced only when docs is not null. The loop stops at the first document that has
     * attachments.
     */
    private void refreshItemList(List<DocumentItem> docs) {
        int position = 0;
        if (docs != null)
            tvAttachFollowDocCount.setText(activity.getResources().getString(
                    R.string.count_type_string, docs.size()));
        else
            tvAttachFollowDocCount.setText(activity.getResources().getString(
                    R.string.count_type_string, 0));
        if (docs != null) {
            fileItems.clear();
            fileItems.addAll(docs);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < docs.size(); i++) {
                DocumentItem item = docs.get(i);
                if (!ListUtils.isEmpty(item.getAttachments())) {
                    position = i;
                    break;
                }
            }
        }
    }

    /**
     * Reads fileMainSign into Attachment objects; a missing key makes getJSONArray throw, which
     * the callers catch and log. mimeType holds the attachment id, url the page count, author the
     * file size and label the storage, the last three filled only while the current value is
     * empty. currentFileName ends as the last file's name.
     */
    private List<Attachment> parseMainFiles(JSONObject jsonObject)
            throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("fileMainSign");
        List<Attachment> list = new ArrayList<>();
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject child = jsonArray.getJSONObject(i);
                Attachment attach = new Attachment();
                if (child.has("name") && !child.getString("name").equals("null")) {
                    attach.setFileName(child.getString("name"));
                    currentFileName = child.getString("name");
                } else {
                    attach.setFileName("");
                    currentFileName = "";
                }

                // fileName and filePath are fallbacks for a missing or "null" name and path.
                if (attach.getFileName().equals("") && child.has("fileName")) {
                    attach.setFileName(child.getString("fileName"));
                    currentFileName = child.getString("fileName");
                }

                attach.setPath(child.has("path")
                        && !child.getString("path").equals("null") ? child
                        .getString("path") : "");

                if (attach.getPath().equals("") && child.has("filePath")) {
                    attach.setPath(child.getString("filePath"));
                }

                // A comment-file path switches on the static flag; nothing here switches it off
                // again.
                if (attach.getPath().length() > 0
                        && attach.getPath().contains("_en_cm.pdf")) {
                    attachCommentFile = true;
                }

                attach.setMimeType(child.has("attachId")
                        && !child.getString("attachId").equals("null") ? child
                        .getString("attachId") : "");

                // fileAttachmentId is the fallback for a missing or "null" attachId.
                if (attach.getMimeType().equals("") && child.has("fileAttachmentId")) {
                    attach.setMimeType(child.getString("fileAttachmentId"));
                }

                if (attach.getUrl().equals("") && child.has("lFilePage")) {
                    attach.setUrl(child.getString("lFilePage"));
                }

                if (attach.getAuthor().equals("") && child.has("lFileSize")) {
                    attach.setAuthor(child.getString("lFileSize"));
                }

                if (attach.getLabel().equals("") && child.has("storage")) {
                    attach.setLabel(child.getString("storage"));
                }

                 list.add(attach);
            }
        }
        return list;
    }

    /**
     * Fills the info, detail and assigner blocks from the first parsed DocumentDetail. Each value
     * starts as an italic empty-value placeholder and is replaced only when the server value is
     * non-blank.
     */
    private void bindDocumentDetail(List items) {
        signDetail = (DocumentDetail) items.get(0);

        String type = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String officeSender = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String code = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String creatorName = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String addressDescription = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String receiverPlace = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String securityType = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String emergency = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String areaName = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String createDate = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String registerNumber = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String officePublishedName = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        String userSignName = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";

        // The type text is taken from typeName whenever the state is non-blank.
        if (signDetail.getState().trim().length() > 0) {
            type = signDetail.getTypeName();
        }
        if (signDetail.getOfficeSender().trim().length() > 0) {
            officeSender = signDetail.getOfficeSender();
        }

        if (signDetail.getCode().trim().length() > 0) {
            code = signDetail.getCode();
        }
        if (signDetail.getCreatorName().trim().length() > 0) {
            creatorName = signDetail.getCreatorName();
        }
        if (signDetail.getDescription().trim().length() > 0) {
            addressDescription = signDetail.getDescription();
        }
        if (signDetail.getReceiverPlace().trim().length() > 0) {
            receiverPlace = signDetail.getReceiverPlace();
        }
        // A security code of "2" shows text_security2; any other non-blank code shows
        // text_security.
        if (signDetail.getStypeId().trim().length() > 0) {
            if (signDetail.getStypeId().equals("2"))
                securityType = getResources().getString(
                        com.jalrolix.voffice.mb.R.string.text_security2);
            else
                securityType = getResources().getString(
                        com.jalrolix.voffice.mb.R.string.text_security);
        }

        if (signDetail.getPriorityName().trim().length() > 0) {
            emergency = signDetail.getPriorityName();
        }

        if (signDetail.getAreaName().trim().length() > 0) {
            areaName = signDetail.getAreaName();
        }
        // Values longer than 10 characters are cut to the first 10, so a 19-character timestamp
        // keeps only its date part.
        if (signDetail.getCreateDate().trim().length() > 0) {
            if (signDetail.getCreateDate().length() > 10) {
                createDate = signDetail.getCreateDate().substring(0, 10);
            } else {
                createDate = signDetail.getCreateDate();
            }
        }

        if (signDetail.getRegisterNumber().trim().length() > 0) {
            registerNumber = signDetail.getRegisterNumber();
        }

        if (signDetail.getOfficePublishedName().trim().length() > 0) {
            officePublishedName = signDetail.getOfficePublishedName();
        }

        if (signDetail.getAssignerName().trim().length() > 0) {
            assignerName = signDetail.getAssignerName();
        }
        if (signDetail.getAssignerComment().trim().length() > 0) {
            assignerComment = signDetail.getAssignerComment();
            // Newlines become <br>, and a multi-line comment also gets a leading <br> so it starts
            // below its label: "a\nb" becomes "<br>a<br>b".
            assignerComment = (assignerComment.contains("\n")) ? "<br>"
                    + assignerComment.replace("\n", "<br>") : assignerComment;
        }

        tvSignDocument.setText(Html.fromHtml(getResources().getString(
                R.string.documetSign_title, documentInfo.getFullName())));

        String dateCreate = "";
        // The date in the info line comes from detailItem's signerId, which holds the sendDate;
        // detailItem is the object just parsed.
        if (detailItem.getSignerId().trim().length() > 0) {
            if (detailItem.getSignerId().length() > 10) {
                dateCreate = detailItem.getSignerId().substring(0, 10);
            } else {
                dateCreate = detailItem.getSignerId();
            }
        } else {
            dateCreate = getApplicationContext().getString(
                    com.jalrolix.voffice.mb.R.string.text_EmptyValue);
        }

        // A selected WorkItem uses the enact template for the info line.
        if (documentInfo.getSelected()) {
            tvInfo.setText(Html.fromHtml(getResources().getString(
                    R.string.document_enact_infor, addressDescription,
                    dateCreate)));
        } else {
            tvInfo.setText(Html.fromHtml(getResources().getString(
                    R.string.documetSign_infor, addressDescription, dateCreate)));
        }

        tvDetailInfo1.setVisibility(View.VISIBLE);
        tvDetailInfo1.setText(Html.fromHtml(getResources().getString(
                R.string.documetSign_itemdetail_infor1, officeSender)));

        tvDetailInfo2.setVisibility(View.VISIBLE);
        tvDetailInfo2.setText(Html.fromHtml(getResources().getString(
                R.string.documetSign_itemdetail_infor2, creatorName)));
        tvDetailInfo2.setOnClickListener(this);

        layoutCreator.setVisibility(View.VISIBLE);

        tvDetail.setVisibility(View.VISIBLE);
        // A money amount switches to the money-transfer template, with the unit text or the
        // placeholder as department.
        if (signDetail.getApprover().length() > 0) {
            String department = userSignName;
            if (signDetail.getDepartment().length() > 0) {
                department = signDetail.getDepartment();
            }
            tvDetail.setText(Html.fromHtml(getResources().getString(
                    R.string.documetSign_itemdetail_infor_money_tranfer,
                    createDate, code, securityType, emergency, areaName,
                    type, signDetail.getApprover(), department, registerNumber,
                    officePublishedName, receiverPlace, addressDescription)));

        } else {

            tvDetail.setText(Html.fromHtml(getResources().getString(
                    R.string.documetSign_itemdetail_infor, createDate,
                    code, securityType, emergency, areaName, type,
                    registerNumber, officePublishedName, receiverPlace,
                    addressDescription)));
        }

        // Hidden here and shown again below only for the assigner titles.
        rootLayout.setVisibility(View.GONE);

        // The flash-sign contact icons are coloured when the assigner has that contact and grey
        // otherwise.
        if (signDetail.getAssignerEmail().length() > 0) {
            imgMailSignFlash.setImageResource(com.jalrolix.voffice.mb.R.drawable.bg_button_mail_click);
        } else {
            imgMailSignFlash
                    .setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_mail_gray);
        }

        if (signDetail.getAssignerMobile().length() > 0) {
            imgSmsSignFlash
                    .setImageResource(com.jalrolix.voffice.mb.R.drawable.bg_button_sms_click);
            imgMobileSignFlash
                    .setImageResource(com.jalrolix.voffice.mb.R.drawable.bg_button_phone_click);
        } else {
            imgSmsSignFlash
                    .setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_sms_gray);
            imgMobileSignFlash
                    .setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_mobile_gray);
        }

        // A comment still equal to the empty-value text is shown in italics.
        if (assignerComment.equals(getResources().getString(
                com.jalrolix.voffice.mb.R.string.text_EmptyValue)))
            tvAssignerComment.setText(Html.fromHtml(getResources().getString(
                    R.string.documetSign_assignerComment_flash_sign,
                    "<i>" + assignerComment + "</>")));
        else
            tvAssignerComment.setText(Html.fromHtml(getResources().getString(
                    R.string.documetSign_assignerComment_flash_sign,
                    assignerComment)));

        if (assignerName.equals(getResources().getString(
                com.jalrolix.voffice.mb.R.string.text_EmptyValue)))
            tvAssignerName.setText(Html.fromHtml(getResources().getString(
                    R.string.documetSign_assignerName_flash_sign,
                    "<i>" + assignerName + "</>")));
        else
            tvAssignerName.setText(Html.fromHtml(getResources().getString(
                    R.string.documetSign_assignerName_flash_sign, assignerName)));

        // A missing mobile or email greys the icons but does not hide them.
        if (signDetail.getMobile().length() > 0) {
            imgSms.setVisibility(View.VISIBLE);
            ((View) imgSms.getParent()).setVisibility(View.VISIBLE);
            imgMobile.setVisibility(View.VISIBLE);
            ((View) imgMobile.getParent()).setVisibility(View.VISIBLE);
        } else {
            imgSms.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_sms_gray);
            imgMobile.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_mobile_gray);
        }

        if (signDetail.getEmail().length() > 0) {
            imgMail.setVisibility(View.VISIBLE);
            ((View) imgMail.getParent()).setVisibility(View.VISIBLE);
        } else {
            imgMail.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_mail_gray);
        }

        // Only the three assigner titles show the assigner block; any other title makes the
        // initial-signer rows read-only.
        if (docTitle.equals(AppConstants2.ASSIGNER_TITLE_FIRST)
                || docTitle.equals(AppConstants2.ASSIGNER_TITLE_SECOND)
                || docTitle.equals(AppConstants2.ASSIGNER_TITLE_THIRD)) {
            this.tvAssignerName.setVisibility(View.VISIBLE);
            tvAssignerComment.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.VISIBLE);
            isReadOnly = false;
        } else {
            this.tvAssignerName.setVisibility(View.GONE);
            tvAssignerComment.setVisibility(View.GONE);
            rootLayout.setVisibility(View.GONE);
            tvAssignerComment2.setVisibility(View.GONE);
            isReadOnly = true;
        }

        // In records mode the sign and reject buttons are hidden regardless of resetViews.
        if (isLoadingRecords) {
            btnReject.setVisibility(View.GONE);
            ((View) btnReject.getParent()).setVisibility(View.GONE);
            btnSign.setVisibility(View.GONE);
            ((View) btnSign.getParent()).setVisibility(View.GONE);
        }

        String cancelReason = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        // The cancel reason comes from the deptName field, with newlines turned into <br>, and is
        // shown only for state "27".
        if (signDetail.getDeptName() != null
                && signDetail.getDeptName().length() > 0) {
            cancelReason = signDetail.getDeptName();
        }
        if (AppUtils2.isEqual(this.actionCode,
                "27")) {
            tvCancelReason.setVisibility(View.VISIBLE);
            tvCancelReason.setText(Html.fromHtml(getResources().getString(
                    R.string.cancel_reason,
                    cancelReason.replaceAll("\n", "<br>"))));
        } else {
            tvCancelReason.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the enact section; null is treated as an empty list for the title count. With rows,
     * the container starts collapsed at height 0 unless a reload is in progress, and the arrow
     * shows the collapsed icon.
     */
    private void showEnactUsers(List users)
    {
        if (users == null)
            enactUsers = new ArrayList<ItemInfo>();
        else
            enactUsers = users;

        enactTitle.setText(getResources().getString(
                R.string.documetSign_itemdetail_title_list_user_enact)
                + " (" + enactUsers.size() + ")");

        if (users == null || users.size() <= 0)
        {
            enactArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
        else {
            enactContainer.removeAllViews();
            enactContainer.setVisibility(View.VISIBLE);
            if (!isLoading2){
                ViewGroup.LayoutParams mainParams = enactContainer.getLayoutParams();
                mainParams.height = 0;
                enactContainer.setLayoutParams(mainParams);
            }
            enactArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            isEnactExpanded = false;

            for (int index = 0; index < users.size(); index++) {
                ItemInfo info = (ItemInfo) users.get(index);
                SignerItemView itemView = new SignerItemView();
                itemView.setShowActions(true);
                // The last row hides its divider.
                if (index == users.size() - 1)// last item
                {
                    itemView.setHideDivider(true);
                }
                itemView.setSigners(signerNames, reviewerNames, approvedList,
                        info.getItems());
                itemView.setDocumentId(documentInfo.getDepartment());
                itemView.setDocumentCode(detailItem.getStypeId());
                itemView.setSignListener(this);

                View signerView = itemView.createItemView(this, info.getType(),
                        info.getState(), info.getDeadline(), index, info, false,
                        info.getSortKey(), documentInfo.getFullName(), 1);
                enactContainer.addView(signerView);
                // Each row's signer id is appended to signerNames, which the following rows also
                // receive.
                signerNames.add(info.getName());
            }
        }
    }

    /**
     * Reads fileAttachFromDoc; isNull covers both a missing key and a JSON null. sender holds the
     * receive date, department the send type, comment the signer, recipientName the title and
     * signer the type. Each FileItem records the id of the document it belongs to.
     */
    private List parseDocAttachments(JSONObject jobj) throws JSONException {
        List result = new ArrayList();
        if (jobj == null)
            return result;
        if (jobj.isNull("fileAttachFromDoc"))
            return result;

        JSONArray array = jobj.getJSONArray("fileAttachFromDoc");
        if (array == null || array.length() == 0)
            return result;

        for (int index = 0; index < array.length(); index++) {
            DocumentItem docItem = new DocumentItem();

            JSONObject jinObj = array.getJSONObject(index);

            docItem.setCode(jinObj.has(DocumentConstants.CODE) ? jinObj
                            .getString(DocumentConstants.CODE) : "");
            String docId = "";
            if (jinObj.has(DocumentConstants.DOC_ID))
            {
                docItem.setDocId(jinObj.getString(DocumentConstants.DOC_ID));
                docId = jinObj.getString(DocumentConstants.DOC_ID);
            }
            else
            {
                docItem.setDocId("");
            }

            // docStatus is read with getInt, so a non-numeric value throws and ends the parse.
            if (jinObj.has(DocumentConstants.DOC_STATUS)){
                docStatusCode = jinObj.getInt(DocumentConstants.DOC_STATUS);
            }else docStatusCode = 0;

            docItem.setSendDate(jinObj.has(DocumentConstants.SEND_DATE) ? jinObj
                    .getString(DocumentConstants.SEND_DATE) : "");
            docItem.setSender(jinObj.has("receiveDate") ? jinObj
                    .getString("receiveDate") : "");
            docItem.setDepartment(jinObj.has("sendDocType") ? jinObj
                    .getString("sendDocType") : "");
            docItem.setComment(jinObj.has("signer") ? jinObj
                    .getString("signer") : "");
            docItem.setRecipientName(jinObj.has("title") ? jinObj
                    .getString("title") : "");


            docItem.setSigner(jinObj.has("type") ? jinObj
                    .getString("type") : "");
            ArrayList tempFileList = new ArrayList();
            // A document without fileAttach keeps the attachments it was created with.
            if (jinObj.has("fileAttach")) {
                JSONArray fileArray = new JSONArray();
                fileArray = jinObj
                        .getJSONArray("fileAttach");
                if (fileArray != null) {
                    for (int i = 0; i < fileArray.length(); i++) {
                        FileItem fitem = new FileItem();
                        JSONObject fObj = fileArray.getJSONObject(i);
                        fitem.setFileName(fObj.has(DocumentConstants.FILE_NAME) ? fObj
                                .getString(DocumentConstants.FILE_NAME) : "");
                        fitem.setFileId(fObj.has(DocumentConstants.FILE_ID) ? fObj.getString(DocumentConstants.FILE_ID)
                                : "");
                        fitem.setFilePath(fObj.has(DocumentConstants.FILE_PATH) ? fObj
                                .getString(DocumentConstants.FILE_PATH) : "");
                        fitem.setDocumentId(docId);
                        fitem.setStorage(fObj.has("storage") ? fObj.getString("storage") : "");
                        tempFileList.add(fitem);

                    }
                }
                docItem.setAttachments(tempFileList);
            }
            result.add(docItem);
        }

        return result;
    }
    /**
     * Rebuilds the main signer section in the same way as the enact section: title with count,
     * collapsed start unless reloading, one row per signer and the signer ids appended to
     * signerNames.
     */
    private void showSignerList(List plist)
    {
        items = plist;

        signerTitle.setText(getResources().getString(
                R.string.documetSign_itemdetail_titledetail_list_sign)
                + " (" + plist.size() + ")");

        if (ListUtils.isEmpty(plist))
        {
            imgLeftSignList.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
        else {
            layoutSignList.removeAllViews();
            layoutSignList.setVisibility(View.VISIBLE);
            if (!isLoading2) {
                ViewGroup.LayoutParams mainParams = layoutSignList.getLayoutParams();
                mainParams.height = 0;
                layoutSignList.setLayoutParams(mainParams);
            }
            imgLeftSignList.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            isMainSignExpanded = false;
            // build the signer list
            for (int index = 0; index < plist.size(); index++) {
                ItemInfo info = (ItemInfo) plist.get(index);

                SignerItemView itemView = new SignerItemView();
                itemView.setShowActions(true);

                if (index == plist.size() - 1)// last item
                {
                    itemView.setHideDivider(true);
                }
                itemView.setSigners(signerNames, reviewerNames, approvedList,
                        info.getItems());
                itemView.setDocumentId(documentInfo.getDepartment());
                itemView.setDocumentCode(detailItem.getStypeId());
                itemView.setSignListener(this);
                View view = itemView.createItemView(this, info.getType(),
                        info.getState(), info.getDeadline(), index, info, false,
                        info.getSortKey(), documentInfo.getFullName(), 1);
                layoutSignList.addView(view);
                signerNames.add(info.getName());
            }
        }
    }



    /**
     * Parses fileAttachFromSign into Attachment objects the same way as showAttachments but
     * without touching the comment-file flag. mimeType and contentType both receive
     * fileAttachmentId, and uploadDate the attachment value. lFilePage is read without a presence
     * check, so an entry lacking it throws and the exception reaches the caller.
     */
    private List parseSignAttachments(JSONObject jobj) throws JSONException {
        List result = new ArrayList();

        JSONArray array = jobj.getJSONArray("fileAttachFromSign");
        if (array != null && array.length() > 0)
        {
            for (int index = 0; index < array.length(); index++) {
                JSONObject jinObj = array.getJSONObject(index);
                Attachment attachment = new Attachment();
                String tempValue = jinObj.has("fileName")
                        && jinObj.getString("fileName").equals("null") == false ? jinObj
                        .getString("fileName") : "";
                attachment.setFileName(tempValue);
                tempValue = jinObj.has("filePath")
                        && jinObj.getString("filePath").equals("null") == false ? jinObj
                        .getString("filePath") : "";
                attachment.setPath(tempValue);

                if (attachment.getPath().length() > 0)
                {
                    tempValue = attachment.getPath();
                    if (tempValue.contains("_en_cm.pdf"))
                    {
                        tempValue = "";
                    }
                    else {
                        tempValue = "";
                    }
                }

                tempValue = jinObj.has("fileAttachmentId")
                        && jinObj.getString("fileAttachmentId").equals("null") == false ? jinObj
                        .getString("fileAttachmentId") : "";
                attachment.setMimeType(tempValue);

                tempValue = jinObj.has("attachment")
                        && jinObj.getString("attachment").equals("null") == false ? jinObj
                        .getString("attachment") : "";
                attachment.setUploadDate(tempValue);

                tempValue = jinObj.has("fileAttachmentId")
                        && jinObj.getString("fileAttachmentId").equals("null") == false ? jinObj
                        .getString("fileAttachmentId") : "";
                attachment.setContentType(tempValue);

                tempValue = jinObj.has("lFilePage")
                        ? ""
                        : "";

                attachment.setUrl(jinObj.getString("lFilePage"));


                tempValue = jinObj.has("lFileSize")
                        ? jinObj.getString("lFileSize") : "";
                attachment.setAuthor(tempValue);

                tempValue = jinObj.has("storage")
                        ? jinObj.getString("storage") : "";
                attachment.setLabel(tempValue);

                result.add(attachment);
            }
        }

        return result;
    }

    /**
     * Rebuilds the reviewer section; null becomes an empty pendingList and a count of 0. With
     * rows, it starts collapsed unless a reload is running, and each reviewer id is appended to
     * reviewerNames.
     */
    private void showReviewUsers(List users)
    {
        if (users == null)
            pendingList = new ArrayList();
        else
            pendingList = users;

        int sizes = 0;
        if (users != null)
            sizes = users.size();

        reviewTitle.setText(getResources().getString(
                R.string.documetSign_itemdetail_titledetail_listuser_review)
                + " (" + sizes + ")");

        if (users == null || users.size() <= 0)
        {
            imgLeftReviewList.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
        else{
            layoutReviewList.removeAllViews();
            layoutReviewList.setVisibility(View.VISIBLE);
            if (!isLoading2) {
                ViewGroup.LayoutParams mainParams = layoutReviewList.getLayoutParams();
                mainParams.height = 0;
                layoutReviewList.setLayoutParams(mainParams);
            }
            imgLeftReviewList.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            isReviewExpanded = false;

            for (int index = 0; index < users.size(); index++) {
                ItemInfo info = (ItemInfo) users.get(index);
                SignerItemView itemView = new SignerItemView();
                itemView.setShowActions(true);
                if (index == users.size() - 1)// last item
                {
                    itemView.setHideDivider(true);
                }
                itemView.setSigners(signerNames, reviewerNames, approvedList,
                        info.getItems());
                itemView.setDocumentId(documentInfo.getDepartment());
                itemView.setDocumentCode(detailItem.getStypeId());
                itemView.setSignListener(this);

                View reviewerView = itemView.createItemView(this, info.getType(),
                        info.getState(), info.getDeadline(), index, info, false,
                        info.getSortKey(), documentInfo.getFullName(), 1);
                layoutReviewList.addView(reviewerView);
                reviewerNames.add(info.getName());
            }
        }
    }

    /**
     * Parses the signing attachments and shows them in the attachment list.
     * @param jobj the server response holding the attachments.
     * @throws JSONException if the response is malformed.
     */
    private void showAttachments(JSONObject jobj) throws JSONException {
        JSONArray array = jobj.getJSONArray("fileAttachFromSign");

        List allAttachments = new ArrayList();
        if (array != null && array.length() > 0) {

            for (int index = 0; index < array.length(); index++) {

                JSONObject jinObj = array.getJSONObject(index);

                Attachment attachment = new Attachment();

                String tempValue = jinObj.has("fileName") && jinObj.getString("fileName").equals("null") == false ? jinObj
                        .getString("fileName") : "";
                attachment.setFileName(tempValue);

                tempValue = jinObj.has("filePath")
                        && jinObj.getString("filePath").equals("null") == false ? jinObj
                        .getString("filePath") : "";
                attachment.setPath(tempValue);

                if (attachment.getPath().length() > 0)
                {
                    tempValue = attachment.getPath();
                    if (tempValue.contains("_en_cm.pdf"))
                    {
                        tempValue = "";
                        attachCommentFile = true;
                    }
                    else {
                        tempValue = "";
                    }
                }

                tempValue = jinObj.has("fileAttachmentId")
                        && jinObj.getString("fileAttachmentId").equals("null") == false ? jinObj
                        .getString("fileAttachmentId") : "";
                attachment.setMimeType(tempValue);

                tempValue = jinObj.has("attachment")
                        && jinObj.getString("attachment").equals("null") == false ? jinObj
                        .getString("attachment") : "";
                attachment.setUploadDate(tempValue);

                tempValue = jinObj.has("fileAttachmentId")
                        && jinObj.getString("fileAttachmentId").equals("null") == false ? jinObj
                        .getString("fileAttachmentId") : "";
                attachment.setContentType(tempValue);

                tempValue = jinObj.has("lFilePage") ? "" : "";

                attachment.setUrl(jinObj.getString("lFilePage"));

                tempValue = jinObj.has("lFileSize") ? jinObj.getString("lFileSize") : "";
                attachment.setAuthor(tempValue);

                tempValue = jinObj.has("storage") ? jinObj.getString("storage") : "";
                attachment.setLabel(tempValue);

                allAttachments.add(attachment);
            }
        }
        // The attachment list is also stored on detailItem as its receivers.
        detailItem.setReceivers(allAttachments);
        int attachSize = allAttachments.size();
        attachTitle.setText(getResources().getString(R.string.title_file_attath) + " (" + attachSize + ")");

        if (allAttachments.size() > 0) {
            attachContainer.removeAllViews();
            attachContainer.setVisibility(View.VISIBLE);
            // This section always restarts collapsed at height 0, even during a reload.
            ViewGroup.LayoutParams mainParams = attachContainer.getLayoutParams();
            mainParams.height = 0;
            attachContainer.setLayoutParams(mainParams);
            imgLeftFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            isAttachExpanded = false;
            for (int index = 0; index < allAttachments.size(); index++) {
                DocumentExtendItemView itemView = new DocumentExtendItemView(this, currentState, isLoading,
                        this, documentInfo, attachType);

                Attachment currenAttach = (Attachment) allAttachments.get(index);
                currenAttach.setSize(documentInfo.getDepartment());

                // Rows are numbered from 1; the statistic binding needs both page count and size.
                if (currenAttach.getUrl().length() > 0 && currenAttach.getAuthor().length() > 0){
                    itemView.bindStatistic(currenAttach, index + 1);
                }
                else itemView.bindData(currenAttach, index + 1);
                itemView.onPagesUpdated(currenAttach.getContentType());
                attachContainer.addView(itemView);
                attachFileNames.add(currenAttach.getFileName());
                attachAttachments.add(currenAttach.getLabel());
                attachPaths.add(currenAttach.getPath());
                attachAttachmentIds.add(currenAttach.getContentType());
                attachIdList.add(currenAttach.getMimeType());
                // An empty or non-numeric page value is stored as 0, so attachPages keeps one
                // entry per attachment.
                int pageValue;
                try {
                    pageValue = Integer.parseInt(currenAttach.getUrl());
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                    pageValue = 0;
                }
                attachPages.add(pageValue);
            }
        }
        else
        {
            imgLeftFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
    }
    /**
     * Asks for the text detail of id; offline, an error dialog is shown and nothing is sent. The
     * reply arrives as action 2045180 and goes to loadDocumentDetail, and requestId is stamped for
     * the VIP log.
     */
    private void requestTextDetail(String id) {
        if (!AppUtils2.isNetworkAvailable((Context) this)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }

        requestId = AppUtils2.getCurrentTimestamp();
        showLoadingDialog();

        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(2045180);
        serverRequest.executeRequest(this, builder.buildListFileParams(id),
                "textAction.getTextDetail", DocumentSignDetailItemActivity.this);
    }
    void showMessage(String msgTxt) {
        DialogHelper.showMessageDelayed((Context) this, msgTxt);
    }

    /**
     * Parses textViewDetail entries into DocumentDetail objects and, as side effects, updates
     * textId, isConfidentialText, documentId, expectedResponses and the visibility of the
     * cancel-enact, enact and send buttons. Returns null when the key is absent, the array is
     * empty or any element is null; detailItem ends as the last parsed entry.
     */
    private List<DocumentDetail> parseTextViewDetails(JSONObject json) throws JSONException {
        List<DocumentDetail> textDetails = null;
        if (json.has("textViewDetail")) {

            JSONArray jsonArrayTextViewDetails = json
                    .getJSONArray("textViewDetail");
            textDetails = new ArrayList<>();
            if (jsonArrayTextViewDetails != null
                    && jsonArrayTextViewDetails.length() > 0) {
                for (int i = 0; i < jsonArrayTextViewDetails.length(); i++) {
                    JSONObject jsonTextViewDetail = jsonArrayTextViewDetails
                            .getJSONObject(i);
                    detailItem = new DocumentDetail();

                    if (jsonTextViewDetail != null) {
                        detailItem = new DocumentDetail();
                        if (jsonTextViewDetail.has("textId")) {
                            if (jsonTextViewDetail.getString("textId")
                                    .equals("null")) {
                                detailItem.setTextId("");
                            } else {
                                detailItem.setTextId(jsonTextViewDetail
                                        .getString("textId"));
                                textId = jsonTextViewDetail.getString("textId");
                            }
                        }

                        if (jsonTextViewDetail.has("officePublishedName")) {
                            detailItem
                                    .setOfficePublishedName(jsonTextViewDetail
                                            .getString(
                                                    "officePublishedName")
                                            .equals("null") ? ""
                                            : jsonTextViewDetail
                                            .getString(
                                                    "officePublishedName"));
                        }
                        if (jsonTextViewDetail.has("areaId")) {
                            detailItem
                                    .setAreaId(jsonTextViewDetail.getString(
                                            "areaId").equals("null") ? ""
                                            : jsonTextViewDetail.getString("areaId"));
                        }

                        if (jsonTextViewDetail.has("departSentSignId")) {
                            detailItem
                                    .setOfficeSenderId(jsonTextViewDetail.getString(
                                            "departSentSignId").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "departSentSignId"));
                        }
                        if (jsonTextViewDetail.has("officeSender")) {
                            detailItem
                                    .setOfficeSender(jsonTextViewDetail.getString(
                                            "officeSender").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "officeSender"));
                        }
                        if (detailItem.getOfficeSender().equals("")
                                && jsonTextViewDetail.has("departSentSign")) {
                            detailItem
                                    .setOfficeSender(jsonTextViewDetail.getString(
                                            "departSentSign"));
                        }
                        if (jsonTextViewDetail.has("title")) {
                            detailItem.setTitle(jsonTextViewDetail
                                    .getString("title").equals("null") ? ""
                                    : jsonTextViewDetail.getString("title"));
                        }
                        if (jsonTextViewDetail.has("recieverPlace")) {
                            detailItem
                                    .setReceiverPlace(jsonTextViewDetail.getString(
                                            "recieverPlace").equals(
                                            "null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "recieverPlace"));
                        }

                        if (jsonTextViewDetail.has("content")) {
                            detailItem
                                    .setDescription(jsonTextViewDetail.getString(
                                            "content").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "content"));
                        }
                        if (jsonTextViewDetail.has("urgencyName")) {
                            detailItem
                                    .setPriorityName(jsonTextViewDetail.getString(
                                            "urgencyName").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "urgencyName"));
                        }
                        if (jsonTextViewDetail.has("urgencyCode")) {
                            detailItem
                                    .setPriorityId(jsonTextViewDetail.getString(
                                            "urgencyCode").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "urgencyCode"));
                        }
                        if (jsonTextViewDetail.has("createDate")) {
                            detailItem
                                    .setCreateDate(jsonTextViewDetail.getString(
                                            "createDate").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "createDate"));
                        }
                        if (jsonTextViewDetail.has("signLevel")) {
                            detailItem
                                    .setSignLevel(jsonTextViewDetail.getString(
                                            "signLevel").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "signLevel"));
                        }

                        if (jsonTextViewDetail.has("creatorId")) {
                            detailItem
                                    .setCreatorId(jsonTextViewDetail.getString(
                                            "creatorId").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "creatorId"));
                        }
                        if (jsonTextViewDetail.has("code")) {
                            detailItem
                                    .setCode(jsonTextViewDetail
                                            .getString("code").equals("null") ? ""
                                            : jsonTextViewDetail
                                            .getString("code"));
                        }

                        if (jsonTextViewDetail.has("typeName")) {
                            detailItem
                                    .setTypeName(jsonTextViewDetail.getString(
                                            "typeName").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "typeName"));
                        }
                        if (jsonTextViewDetail.has("sTypeName")) {
                            detailItem
                                    .setSTypeName(jsonTextViewDetail.getString(
                                            "sTypeName").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "sTypeName"));
                        }
                        if (jsonTextViewDetail.has("stypeId")) {
                            detailItem.setStypeId(jsonTextViewDetail.getString(
                                    "stypeId").equals("null") ? ""
                                    : jsonTextViewDetail.getString(
                                    "stypeId"));
                            // The security code is also kept in isConfidentialText for the button
                            // rules below and for DocumentSendActivity.
                            isConfidentialText = (jsonTextViewDetail.getString(
                                    "stypeId").equals("null") ? ""
                                    : jsonTextViewDetail.getString(
                                    "stypeId"));

                        }
                        //hien button tu choi
                        if (!StringUtils.equalsIgnoreCaseText(isConfidentialText, "2")) {
                            // With any security code other than "2", the cancel-enact button shows
                            // for states "3" and "4"; with "2" only for "4".
                            if (StringUtils.equalsIgnoreCaseText(actionCode, "4") || StringUtils.equalsIgnoreCaseText(actionCode, "3")) {
                                imgCancelEnact.setVisibility(View.VISIBLE);
                                ((View) imgCancelEnact.getParent()).setVisibility(View.VISIBLE);

                            } else {
                                imgCancelEnact.setVisibility(View.GONE);
                                ((View) imgCancelEnact.getParent()).setVisibility(View.GONE);
                            }
                        } else {
                            if (StringUtils.equalsIgnoreCaseText(actionCode, "4")) {
                                imgCancelEnact.setVisibility(View.VISIBLE);
                                ((View) imgCancelEnact.getParent()).setVisibility(View.VISIBLE);

                            } else {
                                imgCancelEnact.setVisibility(View.GONE);
                                ((View) imgCancelEnact.getParent()).setVisibility(View.GONE);
                            }
                        }


                        //hien button van ban dong kem
                        if (StringUtils.equalsIgnoreCaseText(actionCode, "4") && documentInfo.getSelected()
                                || (StringUtils.equalsIgnoreCaseText(actionCode, "3") && documentInfo.getSelected())) {
                            imgEnact.setVisibility(View.VISIBLE);
                            ((View) imgEnact.getParent()).setVisibility(View.VISIBLE);
                        }

                        //hien nut chia se
                        if (StringUtils.equalsIgnoreCaseText(actionCode, "3") && documentInfo.getSelected()) {
                            imgSend.setVisibility(View.VISIBLE);
                            ((View) imgSend.getParent()).setVisibility(View.VISIBLE);

                        } else {
                            imgSend.setVisibility(View.GONE);
                            ((View) imgSend.getParent()).setVisibility(View.GONE);
                        }

                        if (jsonTextViewDetail.has("creatorName")) {
                            detailItem
                                    .setCreatorName(jsonTextViewDetail.getString(
                                            "creatorName").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "creatorName"));
                        }
                        if (jsonTextViewDetail.has("areaId")) {
                            detailItem
                                    .setAreaId(jsonTextViewDetail.getString(
                                            "areaId").equals("null") ? ""
                                            : jsonTextViewDetail.getString("areaId"));
                        }
                        if (jsonTextViewDetail.has("areaName")) {
                            detailItem
                                    .setAreaName(jsonTextViewDetail.getString(
                                            "areaName").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "areaName"));
                        }
                        if (jsonTextViewDetail.has("typeId")) {
                            detailItem
                                    .setUnit(jsonTextViewDetail.getString(
                                            "typeId").equals("null") ? ""
                                            : jsonTextViewDetail.getString("typeId"));
                        }
                        if (jsonTextViewDetail.has("registerNumber")) {
                            detailItem
                                    .setRegisterNumber(jsonTextViewDetail
                                            .getString("registerNumber").equals(
                                                    "null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "registerNumber"));
                        }
                        if (jsonTextViewDetail.has("documentId")) {
                            if (jsonTextViewDetail.getString("documentId")
                                    .equals("null")) {
                                detailItem.setDocumentId("");
                            } else {
                                detailItem.setDocumentId(jsonTextViewDetail
                                        .getString("documentId"));
                                documentId = jsonTextViewDetail
                                        .getString("documentId");
                                if (!StringUtils.equalsIgnoreCaseText(documentId, "0")
                                        && !StringUtils.equalsIgnoreCaseText(documentId, "")) {
                                    // A real linked document means four list replies will arrive
                                    // before the dialog may close.
                                    expectedResponses = 4;
                                }

                            }
                        }

                        if (jsonTextViewDetail.has("assignerComment")) {
                            detailItem
                                    .setAssignerComment(jsonTextViewDetail.getString(
                                            "assignerComment").equals("null") ? ""
                                            : jsonTextViewDetail
                                            .getString("assignerComment"));
                        }

                        if (jsonTextViewDetail.has("assignerName")) {
                            detailItem.setAssignerName(jsonTextViewDetail
                                    .getString("assignerName").equals("null") ? ""
                                    : jsonTextViewDetail.getString("assignerName"));
                        }
                        if (jsonTextViewDetail.has("email")) {
                            detailItem
                                    .setEmail(jsonTextViewDetail.getString(
                                            "email").equals("null") ? ""
                                            : jsonTextViewDetail.getString("email"));
                        }
                        if (jsonTextViewDetail.has("mobile")) {
                            detailItem
                                    .setMobile(jsonTextViewDetail.getString(
                                            "mobile").equals("null") ? ""
                                            : jsonTextViewDetail.getString("mobile"));
                        }
                        if (jsonTextViewDetail.has("assignerEmail")) {
                            detailItem
                                    .setAssignerEmail(jsonTextViewDetail.getString(
                                            "assignerEmail").equals("null") ? ""
                                            : jsonTextViewDetail
                                            .getString("assignerEmail"));
                        }
                        if (jsonTextViewDetail.has("assignerMobile")) {
                            detailItem
                                    .setAssignerMobile(jsonTextViewDetail.getString(
                                            "assignerMobile").equals("null") ? ""
                                            : jsonTextViewDetail
                                            .getString("assignerMobile"));
                        }

                        if (jsonTextViewDetail.has("cancelReason")) {
                            if (jsonTextViewDetail.getString("cancelReason")
                                    .equals("null")) {
                                detailItem.setDeptName("");
                            } else {
                                detailItem.setDeptName(jsonTextViewDetail
                                        .getString("cancelReason"));
                            }
                        }

                        textDetails.add(detailItem);
                    } else {
                        return null;
                    }
                }

            } else {


                return null;
            }
        }

        return textDetails;
    }

    // load danh sach cho phe duyet
    private void loadVotingList(String currentTextId) {
        showLoadingDialog();
        // The reply, action 1770004, reaches onVoteListResponse; isListFile and type are fixed
        // values.
        ServerRequest request = new ServerRequest();
        request.setRequestCode(1770004);
        Map<String, String> params = new HashMap<>();
        params.put("textId", currentTextId);
        params.put("isListFile", "0");
        params.put("type", "15");
        request.executeRequest(this, params, "textAction.getVotingList",
                this);
    }

    // hien thi danh sach van ban dinh kem
    private void showFileList(List<?> list) {
        fileList = list;
        flashSignTitle.setText(getResources().getString(
                R.string.title_file_list_flash_sign)
                + " (" + list.size() + ")");
        // This section is always cleared and collapsed to height 0, unlike the sections that keep
        // their height during a reload.
        fileListLayout.removeAllViews();
        fileListLayout.setVisibility(View.VISIBLE);
        // collapse the list layout
        android.view.ViewGroup.LayoutParams layoutParams = fileListLayout
                .getLayoutParams();
        layoutParams.height = 0;
        fileListLayout.setLayoutParams(layoutParams);
        flashSignIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_cong_black_03));
        fileListVisible = false;
        if (list != null & list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ItemInfo item = (ItemInfo) list.get(i);
                // item view
                SignerItemView signerItem = new SignerItemView();
                signerItem.setShowActions(true);
                if (i == list.size() - 1) {
                    signerItem.setHideDivider(true);
                }
                // The initial signer rows get fileTypes, approvedList and enactIds instead of the
                // name lists used by the other sections.
                signerItem.setSigners(fileTypes, approvedList, enactIds,
                        item.getItems());
                signerItem.setSignListener(this);
                signerItem.setSigners(fileTypes, approvedList, enactIds,
                        item.getItems());
                // xu ly layout cho item chuoi ky
                View view = signerItem.createItemView(this, item.getType(),
                        item.getState(), item.getDeadline(), i, item,
                        isReadOnly, item.getSortKey(), documentInfo
                                .getFullName(), 1);
                fileListLayout.addView(view);
                // add attachment
                attachments.add(((ItemInfo) list.get(i)).getName());
                enactIds.add(item.getName());
                // remember the first attachment
                if (StringUtils.equalsIgnoreCaseText(firstFileId, "")) {
                    firstFileId = ((ItemInfo) list.get(i)).getName();
                }
            }
        } else {
            flashSignIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
        }
    }

	/**
	 * Parses the single detail object returned by textAction.getTextDetail into detailItem and
	 * returns it as a one-element list for bindDocumentDetail. On the way it sets actionCode,
	 * textId, isConfidentialText and documentId, adjusts the enact, cancel-enact and send buttons
	 * and starts loadReceiverStaff. A null object returns null.
	 */
	private List parseDocumentDetail(final JSONObject jsonObj)
			throws JSONException {
		List documentSignList = new ArrayList();

		detailItem = new DocumentDetail();
		if (jsonObj == null) {
			return null;
		}

		detailItem = new DocumentDetail();
		if (jsonObj.has("state")) {
			if (jsonObj.getString("state").equals("null")) {
				detailItem.setState("");
			} else {
				detailItem.setState(jsonObj.getString("state"));
				// A "null" state stores "" on the item but leaves actionCode at its previous
				// value.
				actionCode = jsonObj.getString("state");
			}
		}
		if (jsonObj.has("briefId")) {
			detailItem.setSignerName(jsonObj.getString("briefId"));
		}

		if (jsonObj.has("textId")) {
			if (jsonObj.getString("textId").equals("null")) {
				detailItem.setTextId("");
			} else {
				detailItem.setTextId(jsonObj.getString("textId"));
				textId = jsonObj.getString("textId");
			}
		}

		if (jsonObj.has("officePublishedName")) {
			if (jsonObj.getString("officePublishedName").equals("null")) {
				detailItem.setOfficePublishedName("");
			} else {
				detailItem.setOfficePublishedName(jsonObj
						.getString("officePublishedName"));
			}
		}
		if (jsonObj.has("officePublishedId")) {
			if (jsonObj.getString("officePublishedId").equals("null")) {
				detailItem.setAssignee("");
			} else {
				detailItem.setAssignee(jsonObj.getString("officePublishedId"));
			}
		}

		if (jsonObj.has("promulgatingDepart")) {
			detailItem.setOfficePublishedName(jsonObj.getString("promulgatingDepart"));
		}

		if (jsonObj.has("areaId")) {
			if (jsonObj.getString("areaId").equals("null")) {
				detailItem.setAreaId("");
			} else {
				detailItem.setAreaId(jsonObj.getString("areaId"));
			}
		}
		if (jsonObj.has("departSentSignId")) {
			if (jsonObj.getString("departSentSignId").equals("null")) {
				detailItem.setOfficeSenderId("");
			} else {
				detailItem.setOfficeSenderId(jsonObj.getString("departSentSignId"));
			}
		}
		if (jsonObj.has("officeSender")) {
			if (jsonObj.getString("officeSender").equals("null")) {
				detailItem.setOfficeSender("");
			} else {
				detailItem.setOfficeSender(jsonObj
						.getString("officeSender"));
			}
		}

		if (detailItem.getOfficeSender().equals("")) {
			if (jsonObj.has("departSentSign")) {
				detailItem.setOfficeSender(jsonObj
						.getString("departSentSign"));
			}
		}

		if (jsonObj.has("title")) {
			if (jsonObj.getString("title").equals("null")) {
				detailItem.setTitle("");
			} else {
				detailItem.setTitle(jsonObj.getString("title"));
			}
		}

		if (jsonObj.has("recieverPlace")) {
			if (jsonObj.getString("recieverPlace").equals("null")) {
				detailItem.setReceiverPlace("");
			} else {
				detailItem.setReceiverPlace(jsonObj.getString("recieverPlace"));
			}
		}

		if (jsonObj.has("content")) {
			if (jsonObj.getString("content").equals("null")) {
				detailItem.setDescription("");
			} else {
				detailItem.setDescription(jsonObj.getString("content"));
			}
		}

		if (jsonObj.has("urgencyName")) {
			if (jsonObj.getString("urgencyName").equals("null")) {
				detailItem.setPriorityName("");
			} else {
				detailItem.setPriorityName(jsonObj.getString("urgencyName"));
			}
		}

		if (jsonObj.has("urgencyCode")) {
			if (jsonObj.getString("urgencyCode").equals("null")) {
				detailItem.setPriorityId("");
			} else {
				detailItem.setPriorityId(jsonObj.getString("urgencyCode"));
			}
		}

		if (jsonObj.has("createDate")) {
			if (jsonObj.getString("createDate").equals("null")) {
				detailItem.setCreateDate("");
			} else {
				detailItem.setCreateDate(jsonObj.getString("createDate"));
			}
		}

		if (jsonObj.has("sendDate")) {
			if (jsonObj.getString("sendDate").equals("null")) {
				detailItem.setSignerId("");
			} else {
				detailItem.setSignerId(jsonObj
						.getString("sendDate"));
			}
		}
		if (jsonObj.has("publishDate")) {
			if (jsonObj.getString("publishDate").equals("null")) {
				detailItem.setPublishDate("");
			} else {
				detailItem.setPublishDate(jsonObj
						.getString("publishDate"));
			}
		}
		if (jsonObj.has("loginName")) {
			if (jsonObj.getString("loginName").equals("null")) {
				detailItem.setLoginName("");
			} else {
				detailItem.setLoginName(jsonObj.getString("loginName"));
			}
		}
		if (jsonObj.has("signLevel")) {
			if (jsonObj.getString("signLevel").equals("null")) {
				detailItem.setSignLevel("");
			} else {
				detailItem.setSignLevel(jsonObj.getString("signLevel"));
			}
		}
		if (jsonObj.has("creatorId")) {
			if (jsonObj.getString("creatorId").equals("null")) {
				detailItem.setCreatorId("");
			} else {
				detailItem.setCreatorId(jsonObj.getString("creatorId"));
			}
		}

		if (jsonObj.has("code")) {
			if (jsonObj.getString("code").equals("null")) {
				detailItem.setCode("");
			} else {
				detailItem.setCode(jsonObj.getString("code"));
			}
		}

		if (jsonObj.has("typeName")) {
			if (jsonObj.getString("typeName").equals("null")) {
				detailItem.setTypeName("");
			} else {
				detailItem.setTypeName(jsonObj.getString("typeName"));
			}
		}
		if (jsonObj.has("securityName")) {
			if (jsonObj.getString("securityName").equals("null")) {
				detailItem.setSTypeName("");
			} else {
				detailItem.setSTypeName(jsonObj.getString("securityName"));
			}
		}
		// The security code sets both the item's stypeId and isConfidentialText, which the button
		// rule below reads.
		if (jsonObj.has("securityCode")) {
			if (jsonObj.getString("securityCode").equals("null")) {
				detailItem.setStypeId("");
				isConfidentialText = "";
			} else {
				detailItem.setStypeId(jsonObj.getString("securityCode"));
				isConfidentialText = jsonObj.getString("securityCode");
			}
		}

		// With security code "2" only state "4" shows the delete button, otherwise states "3" and "4" do
		if (!AppUtils2.isEqual(isConfidentialText, "2")
				? AppUtils2.isEqual(actionCode, "4") || AppUtils2.isEqual(actionCode, "3")
				: AppUtils2.isEqual(actionCode, "4")) {
			imgCancelEnact.setVisibility(View.VISIBLE);
			((View) imgCancelEnact.getParent()).setVisibility(View.VISIBLE);
		} else {
			imgCancelEnact.setVisibility(View.GONE);
			((View) imgCancelEnact.getParent()).setVisibility(View.GONE);
		}

		// documentInfo is dereferenced only when actionCode is "3" or "4", because of the
		// short-circuit evaluation. imgEnact is never hidden here; it is hidden only after a
		// successful enact response.
		if (AppUtils2.isEqual(actionCode, "4") && documentInfo.getSelected()) {
			imgEnact.setVisibility(View.VISIBLE);
			((View) imgEnact.getParent()).setVisibility(View.VISIBLE);
		}else if (AppUtils2.isEqual(actionCode, "3") && documentInfo.getSelected()) {
			imgEnact.setVisibility(View.VISIBLE);
			((View) imgEnact.getParent()).setVisibility(View.VISIBLE);
		}

		// The send button is shown only for state "3" on a selected item and hidden otherwise.
		if (AppUtils2.isEqual(actionCode, "3") && documentInfo.getSelected()) {
			imgSend.setVisibility(View.VISIBLE);
			((View) imgSend.getParent()).setVisibility(View.VISIBLE);
		} else {
			imgSend.setVisibility(View.GONE);
			((View) imgSend.getParent()).setVisibility(View.GONE);
		}
		if (jsonObj.has("creator")) {
			if (jsonObj.getString("creator").equals("null")) {
				detailItem.setCreatorName("");
			} else {
				detailItem.setCreatorName(jsonObj.getString("creator"));
			}
		}
		if (jsonObj.has("areaId")) {
			if (jsonObj.getString("areaId").equals("null")) {
				detailItem.setAreaId("");
			} else {
				detailItem.setAreaId(jsonObj.getString("areaId"));
			}
		}
		if (jsonObj.has("areaString")) {
			if (jsonObj.getString("areaString").equals("null")) {
				detailItem.setAreaName("");
			} else {
				detailItem.setAreaName(jsonObj.getString("areaString"));
			}
		}
		if (jsonObj.has("typeId")) {
			if (jsonObj.getString("typeId").equals("null")) {
				detailItem.setUnit("");
			} else {
				detailItem.setUnit(jsonObj
						.getString("typeId"));
			}
		}
		if (jsonObj.has("registerNumber")) {
			if (jsonObj.getString("registerNumber").equals("null")) {
				detailItem.setRegisterNumber("");
			} else {
				detailItem.setRegisterNumber(jsonObj
						.getString("registerNumber"));
			}
		}
		if (jsonObj.has("documentId")) {
			if (jsonObj.getString("documentId").equals("null")) {
				detailItem.setDocumentId("");
			} else {
				detailItem.setDocumentId(jsonObj
						.getString("documentId"));
				documentId = jsonObj.getString("documentId");

				// Any id other than "0" or "" raises the expected reply count to 4.
				if (!AppUtils2.isEqual(documentId, "0") && !AppUtils2.isEqual(documentId, "")) {
					expectedResponses = 4;
				}
				// Called for every id that is not the text "null", including "0".
				loadReceiverStaff(documentId);
			}
		}

		if (jsonObj.has("assignerComment")) {
			if (jsonObj.getString("assignerComment").equals("null")) {
				detailItem.setAssignerComment("");
			} else {
				detailItem.setAssignerComment(jsonObj
						.getString("assignerComment"));
			}
		}
		if (jsonObj.has("assignerName")) {
			if (jsonObj.getString("assignerName").equals("null")) {
				detailItem.setAssignerName("");
			} else {
				detailItem.setAssignerName(jsonObj
						.getString("assignerName"));
			}
		}

		if (jsonObj.has("email")) {
			if (jsonObj.getString("email").equals("null")) {
				detailItem.setEmail("");
			} else {
				detailItem.setEmail(jsonObj.getString("email"));
			}
		}
		if (jsonObj.has("phoneNumber")) {
			if (jsonObj.getString("phoneNumber").equals("null")) {
				detailItem.setMobile("");
			} else {
				detailItem.setMobile(jsonObj.getString("phoneNumber"));
			}
		}

		if (jsonObj.has("assignerEmail")) {
			if (jsonObj.getString("assignerEmail").equals("null")) {
				detailItem.setAssignerEmail("");
			} else {
				detailItem.setAssignerEmail(jsonObj.getString("assignerEmail"));
			}
		}

		if (jsonObj.has("assignerMobile")) {
			if (jsonObj.getString("assignerMobile").equals("null")) {
				detailItem.setAssignerMobile("");
			} else {
				detailItem
						.setAssignerMobile(jsonObj.getString("assignerMobile"));
			}
		}
		if (jsonObj.has("cancelReason")) {
			if (jsonObj.getString("cancelReason").equals("null")) {
				detailItem.setDeptName("");
			} else {
				detailItem.setDeptName(jsonObj.getString("cancelReason"));
			}
		}
		// The amount is formatted as US currency without the dollar sign; "1500000" becomes
		// "1,500,000.00" and an unparseable value "0.00".
		if (jsonObj.has("moneyTranfer")) {
			if (jsonObj.getString("moneyTranfer").equals("null")) {
				detailItem.setApprover("");
			} else {
				String moneyTranfer = jsonObj.getString("moneyTranfer");
				NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
				double money = 0.00;
				try {
					money = Double.parseDouble(moneyTranfer);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String formatNum = format.format(money);
				formatNum = formatNum.replace("$", "");

				detailItem.setApprover(formatNum);
			}
		}
		if (jsonObj.has("unitMoneyText")) {
			if (jsonObj.getString("unitMoneyText").equals("null")) {
				detailItem.setDepartment("");
			} else {
				detailItem.setDepartment(jsonObj.getString("unitMoneyText"));
			}
		}

		documentSignList.add(detailItem);
		return documentSignList;
	}

	/**
	 * The raw reply is logged; a non-200 code hides the vote section, otherwise showVotes parses
	 * the body.
	 */
	private void onVoteListResponse(ServiceResult result) {
		Log.d("VOTE_LIST", result.getData());
		if (result.getCode() != HttpURLConnection.HTTP_OK) {
			expandLayout.setVisibility(View.GONE);
		} else {
			String jsonObjSon = result.getData();
			showVotes(jsonObjSon);
		}
	}

	/**
	 * Fills the vote list from a JSON array body. An empty array hides the section and returns
	 * before the title is updated; a body that is not an array is logged and changes nothing
	 * further.
	 */
	private void showVotes(String jsonObjSon) {
		if (selectedUsers == null) {
			selectedUsers = new ArrayList();
		}
		selectedUsers.clear();

		try {
			JSONArray jsArray = new JSONArray(jsonObjSon);
			if (jsArray.length() == 0) {
				expandLayout.setVisibility(View.GONE);
				return;
			} else {
				expandLayout.setVisibility(View.VISIBLE);
			}

			selectedUsers.addAll(parseDocumentItems(jsArray));
			// The title shows the vote count in parentheses, for example "(3)".
			if (selectedUsers != null && selectedUsers.size() > 0) {
				tvVoteTitle.setText(getResources().getString(
						R.string.header_vote)
						+ "(" + selectedUsers.size() + ")");
			} else {
				tvVoteTitle.setText(getResources().getString(
						R.string.header_vote)
						+ "(" + 0 + ")");
			}
			voteAdapter.notifyDataSetChanged();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Uses the plural title for more than one rejection; null or empty hides the section. A null
	 * list leaves the adapter's contents as they were.
	 */
	private void showRejectBefore(List rejList) {
		if (rejList != null && rejList.size() > 0) {

			if (rejList.size() > 1) {
				rejectBeforeTitle.setText(activity.getResources().getString(
						R.string.title_text_reject_befor2,
						Integer.toString(rejList.size())));
			} else {
				rejectBeforeTitle.setText(activity.getResources().getString(
						R.string.title_text_reject_befor,
						Integer.toString(rejList.size())));
			}
			layoutExpandRejectList.setVisibility(View.VISIBLE);
		} else {
			rejectBeforeTitle.setText(activity.getResources().getString(
					R.string.title_text_reject_befor, "0"));
			layoutExpandRejectList.setVisibility(View.GONE);
		}
		if (rejList != null) {
			attachmentList.clear();
			attachmentList.addAll(rejList);
			rejectAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Reads lstTextRejectBefor into RejectItem objects. title holds the textId and note holds the
	 * text title; isNull covers both a missing key and JSON null.
	 */
	private List parseRejectBefore(JSONObject jsonObject) throws JSONException {
		List list = new ArrayList();
		if (jsonObject == null) {
			return list;
		}

		if (jsonObject.isNull("lstTextRejectBefor")) {
			return list;
		}

		JSONArray array = jsonObject.getJSONArray("lstTextRejectBefor");
		if (array == null || array.length() == 0) {
			return list;
		}
		for(int i =0;i < array.length(); i++){
			RejectItem item = new RejectItem();
			JSONObject jsObj = array.getJSONObject(i);
			item.setTitle(jsObj.has("textId") ? jsObj.getString("textId") : "");
			item.setRejectDate(jsObj.has("rejectSignDate") ? jsObj.getString("rejectSignDate") : "");
			item.setRejectorName(jsObj.has("userReject") ? jsObj.getString("userReject") : "");
			item.setContent(jsObj.has("noteReject") ? jsObj.getString("noteReject") : "");
			item.setNote(jsObj.has("title") ? jsObj.getString("title") : "");
			list.add(item);
		}
		return list;
	}

	/**
	 * Handles the reply to sendCancelPublish (action 2). A non-200 code shows the offline error
	 * when there is no network and the generic error otherwise.
	 */
	private void onEnactResponse(ServiceResult result) {
		String jsonObjSon = "";
		if (result.getCode() != HttpURLConnection.HTTP_OK) {
	
			if (!AppUtils2.isNetworkAvailable((Context) DocumentSignDetailItemActivity.this)) {
				DialogUtils.showError(-1, "", DocumentSignDetailItemActivity.this);
			} else {
				DialogUtils.showError(404, "", DocumentSignDetailItemActivity.this);
			}
		} else {
			jsonObjSon = result.getData();
			// Quotes are stripped so a body of "1" in quotes compares as 1.
			jsonObjSon = jsonObjSon.replace("\"", "");
			if (AppUtils2.isEqual(jsonObjSon, "1")) {
				Toast.makeText(
						DocumentSignDetailItemActivity.this,
						getResources().getString(R.string.deject_enact_success),
						Toast.LENGTH_LONG).show();
				imgEnact.setVisibility(View.GONE);
				((View) imgEnact.getParent()).setVisibility(View.GONE);
				// On success the enact button is hidden, the screen is reset and reloaded, and
				// "reload_enact_sign" tells other screens to refresh.
				resetViews();
				sendBroadcast(new Intent("reload_enact_sign"));
			} else {
				Toast.makeText(
						DocumentSignDetailItemActivity.this,
						getResources().getString(
								R.string.deject_enact_unsuccess),
						Toast.LENGTH_LONG).show();
			}
			return;
		}
	}


	/** Send request cancel publish to server */
	void sendCancelPublish(String updateText) {
		// Offline, a ReloadTaskRunnable is posted 200 ms later instead of sending.
		if (!AppUtils2.isNetworkAvailable((Context) this)) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new ReloadTaskRunnable(this), 200);
			return;
		}
		// A running reject, return, transfer or cancel request is cancelled first.
		if (actionTask != null) {
			actionTask.setCancelled(true);
			actionTask = null;
		}
		actionTask = new ServerRequest();
		actionTask.setRequestCode(2);
		Map dataSend = new HashMap();

		JSONObject jsSend = new JSONObject();
		try {

			jsSend.put("textId", textId);
			jsSend.put("cancelReason", updateText);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The text id and reason travel inside one JSON object under entityText.
		dataSend.put("entityText", jsSend);

		actionTask.executeRequest(this, dataSend, "textAction.cancelDocumentPublish",
				DocumentSignDetailItemActivity.this);
	}

	/** Handles the flash sign response. */
	private void onFlashSignResponse(ServiceResult result) {
		if (result.getCode() != HttpURLConnection.HTTP_OK) {
			
			if (!AppUtils2.isNetworkAvailable((Context) DocumentSignDetailItemActivity.this)) {
				DialogUtils.showError(-1, "", this);
			} else {
				DialogUtils.showError(404, "", this);
			}
		} else {
			String jsonObjSon = result.getData();
			jsonObjSon = jsonObjSon.replace("\"", "");
			// After the quotes are stripped the body must read "True"; any other body is handled
			// as failure. Only success re-enables the registered listeners.
			if (AppUtils2.isEqual(jsonObjSon, "True")) {
				if (useToast) {
					AlertPopup.show(getApplicationContext(), getResources().getString(R.string.document_sign_flashsign_success));
				} else {
					if (useDialog) {
							DialogHelper.showAlertWithAction(DocumentSignDetailItemActivity.this, getResources().getString(R.string.document_sign_flashsign_success),
									getResources().getString(R.string.btn_close));
					}
				}
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
				}
				if (ListenerHolder.secondary != null) {
					ListenerHolder.secondary.onEnabledChanged(true);
				}
			} else {
				if (useToast) {
					AlertPopup.show(getApplicationContext(), getResources().getString(R.string.document_sign_flashsign_fail));
				} else {
					if (useDialog) {
						DialogHelper.showAlertWithAction(DocumentSignDetailItemActivity.this, getResources().getString(R.string.document_sign_flashsign_fail),
								getResources().getString(R.string.btn_close));
					}
				}
				AppUtils2.clearSignId(this);
			}
			// hide dialog
			hideLoadingDialog();
		}
	}

	/**
	 * Sends the locally saved favourite users with the document id and asks for the staff who
	 * received it; reply action 11111 goes to onSignatureListLoaded. Offline, a
	 * RefreshDataRunnable is posted after 200 ms instead.
	 */
	private void loadReceiverStaff(String docId) {
		ArrayList<UsageDetail> standArray = AppUtils2.loadFavoriteUsers(this);

		if (!AppUtils2.isNetworkAvailable((Context) activity)) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new RefreshDataRunnable((this)), 200);
			return;
		} else {
			// This local actionTask shadows the field, so the request does not cancel or replace a
			// running reject or return request.
			ServerRequest actionTask = new ServerRequest();
			actionTask.setRequestCode(11111);
			HashMap dataSend = new HashMap();
			try {
				if (standArray != null) {
					JSONArray listUserJArr = new JSONArray();
					for (int j = 0; j < standArray.size(); j++) {
						JSONObject userSend = new JSONObject();
						userSend.put("employeeId", standArray.get(j).getEmployeeId());
						userSend.put("orgName", standArray.get(j).getOrgName());
						userSend.put("sysOrganizationId", standArray.get(j).getSysOrganizationId());
						userSend.put("displayName", standArray.get(j).getDisplayName());
						userSend.put("employeeCode", standArray.get(j).getEmployeeCode());
						userSend.put("mobilePhone", standArray.get(j).getMobilePhone());
						userSend.put("email", standArray.get(j).getEmail());
						listUserJArr.put(userSend);
					}
					dataSend.put("listStaff", listUserJArr);
				}
				dataSend.put("docId", docId);
				dataSend.put("isGetAll", "10");
				actionTask.executeRequest(activity, dataSend, "DocumentAction.getListStaffReceiveFromDoc", this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


    /**
     * Wires clicks for the section headers and action buttons, and long clicks for the buttons
     * that show a tooltip in onLongClick.
     */
    private void bindClickListeners() {
        layoutInfoTop.setOnClickListener(this);
        layoutSignListTop.setOnClickListener(this);
        layoutIssueListTop.setOnClickListener(this);
        layoutFourth.setOnClickListener(this);
        enactContainer.setOnClickListener(this);
        layoutFastSignTop.setOnClickListener(this);
        btnReject.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        multiSignIcon.setOnClickListener(this);
        btnSign.setOnLongClickListener(this);
        btnReject.setOnLongClickListener(this);
        multiSignIcon.setOnLongClickListener(this);
        tvAssignerName.setOnClickListener(this);
        layoutFileAttachTop.setOnClickListener(this);
        imgCancelEnact.setOnClickListener(this);
        imgCancelEnact.setOnLongClickListener(this);
        imgEnact.setOnClickListener(this);
        imgSend.setOnClickListener(this);
        imgSend.setOnLongClickListener(this);
        imgEnact.setOnLongClickListener(this);
    }


    /**
     * Handles the reply to rejectDocument (action 22). The body is compared after quotes are
     * stripped: "1" is success, "31" is accepted with its own message, anything else is a failure.
     */
    private void handleRejectResponse(ServiceResult result) {
        int responseCode = result.getCode();
        String rawMsg = result.getData();
        rawMsg = rawMsg.replace("\"", "");

        if (responseCode == 200) {
            if (rawMsg.trim().equals("1")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectsignsucsess), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectsignsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectsignsucsess), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else if (rawMsg.trim().equals("31")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess31));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else {
                AppUtils2.clearSignId(this);
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), false, false, AppUtils2.getSignPosition());
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), getResources().getString(R.string.btn_close));
                }
            }
        } else {
            String message;
            // 1002 and 1003 get their own messages and continue to the common failure broadcast
            // below. Other codes clear the sign id, show the offline or generic error and return
            // early, leaving isLoading and the loading dialog as they are.
            switch (responseCode) {
                case 1002:
                    message = getResources().getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1002);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else if (useDialog) {
                        DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                case 1003:
                    message = getResources().getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1003);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else if (useDialog) {
                        DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                default:
                    AppUtils2.clearSignId(this);
                    if (!AppUtils2.isNetworkAvailable(this)) {
                        DialogUtils.showErrorByCode(-1, "", this);
                        return;
                    } else {
                        DialogUtils.showErrorByCode(404, "", this);
                        return;
                    }
            }
            // This failure broadcast uses type 1, not the -1 used by the 200 paths.
            sendAfterSignBroadcast(1, message, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();
        }
        isLoading = false;
        hideLoadingDialog();
    }

    /**
     * Rebuilds the button state from documentInfo and reloads the detail; it runs on create, after
     * external sign results and after enact or cancel-enact. The per-file lists are cleared first
     * because the detail reply appends to them again.
     */
    private void resetViews() {
        this.isLoading = false;
        this.assignedUserIds.clear();
        this.attachAttachments.clear();
        this.assignedGroupIds.clear();
        this.attachAttachmentIds.clear();
        this.fileTypes.clear();
        this.approvedList.clear();
        this.enactIds.clear();
        this.attachIdList.clear();
        this.attachPages.clear();
        String position = this.documentInfo.getPosition();
        this.signatureType = this.documentInfo.getName();
        this.signMode = GlobalInfo.retryCount;

        // Work out the document's current state from its position and signature type
        String pos1 = "0";
        // currentState becomes "1" only when the position is 0, 3 or 5 and the type is "3";
        // otherwise it becomes "0" when the position is 0 with type "2", and any other combination
        // keeps the previous value. Position "3" with type "3" gives "1"; position "0" with type
        // "2" gives "0".
        if (!(AppUtils2.equalsIgnoreCaseText(position, pos1) || AppUtils2.equalsIgnoreCaseText(position, "3") || AppUtils2.equalsIgnoreCaseText(position, "5")) || !AppUtils2.equalsIgnoreCaseText(this.signatureType, "3")) {
            if (AppUtils2.equalsIgnoreCaseText(position, "0")) {
                if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "2")) {
                    this.currentState = pos1;
                }
            }
        } else {
            this.currentState = "1";
        }

        // The positions where signing is offered for type "3" outside review mode.
        boolean isVisibleSign = AppUtils2.equalsIgnoreCaseText(position, pos1) || AppUtils2.equalsIgnoreCaseText(position, "3") || AppUtils2.equalsIgnoreCaseText(position, "5");
        // Review mode offers sign only for type "3" at position 0, and reject is always hidden.
        if (this.signMode == 1 && signMode2 == 0) {

            if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "3")) {
                if (AppUtils2.equalsIgnoreCaseText(position, pos1)) {
                    this.btnSign.setVisibility(View.VISIBLE);
                    ((View) this.btnSign.getParent()).setVisibility(View.VISIBLE);
                    this.canSign = true;
                } else {
                    this.btnSign.setVisibility(View.GONE);
                    ((View) this.btnSign.getParent()).setVisibility(View.GONE);
                    this.canSign = false;
                }
            } else {
                this.btnSign.setVisibility(View.GONE);
                ((View) this.btnSign.getParent()).setVisibility(View.GONE);
                this.canSign = false;
            }

            this.btnReject.setVisibility(View.GONE);
            ((View) this.btnReject.getParent()).setVisibility(View.GONE);
        } else if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "3")) {

            if (isVisibleSign) {
                this.btnSign.setVisibility(View.VISIBLE);
                ((View) this.btnSign.getParent()).setVisibility(View.VISIBLE);
                this.btnReject.setVisibility(View.VISIBLE);
                ((View) this.btnReject.getParent()).setVisibility(View.VISIBLE);
                this.canSign = true;
            } else {
                this.btnSign.setVisibility(View.GONE);
                ((View) this.btnSign.getParent()).setVisibility(View.GONE);
                this.btnReject.setVisibility(View.GONE);
                ((View) this.btnReject.getParent()).setVisibility(View.GONE);
                this.canSign = false;
            }

        } else if (AppUtils2.equalsIgnoreCaseText(this.signatureType, "2")) {
            if (AppUtils2.equalsIgnoreCaseText(position, pos1)) {
                this.btnSign.setVisibility(View.VISIBLE);
                ((View) this.btnSign.getParent()).setVisibility(View.VISIBLE);
                this.canSign = true;
            } else {
                this.btnSign.setVisibility(View.GONE);
                ((View) this.btnSign.getParent()).setVisibility(View.GONE);
                this.canSign = false;
            }

            this.btnReject.setVisibility(View.GONE);
            ((View) this.btnReject.getParent()).setVisibility(View.GONE);
        } else {
            this.btnSign.setVisibility(View.GONE);
            ((View) this.btnSign.getParent()).setVisibility(View.GONE);
            this.btnReject.setVisibility(View.GONE);
            ((View) this.btnReject.getParent()).setVisibility(View.GONE);
            this.canSign = false;
        }

        // While a sign is recorded as in progress for this same text, reject stays hidden.
        if (AppUtils2.isSigned(this) && AppUtils2.isSignIdMatch(this, this.documentInfo.getDepartment())) {
            this.btnReject.setVisibility(View.GONE);
            ((View) this.btnReject.getParent()).setVisibility(View.GONE);
        }

        // A selected item never shows reject.
        if (this.documentInfo.getSelected()) {
            this.btnReject.setVisibility(View.GONE);
            ((View) this.btnReject.getParent()).setVisibility(View.GONE);
        }

        // Every reset ends in a new detail request.
        this.requestTextDetail(this.documentInfo.getDepartment());
    }

    /**
     * Handles the reply to returnDocument (action 23) with the same result rules as
     * handleRejectResponse but its own success text; on 1002 the message comes from
     * getSignErrorMessage.
     */
    private void handleRejectResponseWithCode(ServiceResult result) {
        int code = result.getCode();
        String rawMsg = result.getData();
        rawMsg = rawMsg.replace("\"", "");

        if (code == 200) {
            if (rawMsg.trim().equals("1")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectsucsess), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectsucsess), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else if (rawMsg.trim().equals("31")) {
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), true, false, AppUtils2.getSignPosition());
                documentInfo.setStatus("1");
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess31));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess31), getResources().getString(R.string.btn_close));
                }
                AppUtils2.clearSignId(this);
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
            } else {
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), getResources().getString(R.string.documentSign_alert_rejectnotsucsess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), getResources().getString(R.string.btn_close));
                }
                sendAfterSignBroadcast(-1, getResources().getString(R.string.documentSign_alert_rejectnotsucsess), false, false, AppUtils2.getSignPosition());
                AppUtils2.clearSignId(this);
            }
            hideLoadingDialog();
            isLoading = false;
        } else {
            String message = "";
            switch (code) {
                case 1002:
                    message = AppUtils2.getSignErrorMessage(this, "1002", customerInfo);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else {
                        if (useDialog)
                            DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                case 1003:
                    message = getResources().getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1003);
                    if (useToast) {
                        AlertPopup.show(getApplicationContext(), message);
                    } else {
                        if (useDialog)
                            DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                    }
                    break;
                // Unknown codes clear the sign id, show the offline or generic error and return
                // before isLoading is reset.
                default:
                    AppUtils2.clearSignId(this);
                    if (!AppUtils2.isNetworkAvailable(this)) {
                        DialogUtils.showErrorByCode(-1, "", this);
                        return;
                    } else {
                        DialogUtils.showErrorByCode(404, "", this);
                        return;
                    }
            }
            sendAfterSignBroadcast(1, message, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();
            isLoading = false;
            hideLoadingDialog();
        }
    }

    /**
     * Requests brief information with fixed parameters under request code 1770005.
     */
    private void loadBriefInfo() {
        this.showLoadingDialog();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(1770005);
        Map params = new HashMap<>();
        params.put("briefId", "441");
        params.put("type", "1");
        params.put("isCount", "0");
        params.put("startRecord", "0");
        request.executeRequest(this, params, "Brief.getListBriefInfo", this);
    }

    /**
     * Handles the replies to signText, submitSignature and signTextWithSms (actions 27 and 28). A
     * 200 reply is read like handleListItem: "1" signed, "31" signed with its own message, other
     * bodies failed.
     */
    private void handleSignResponse(ServiceResult result) {
        hideLoadingDialog();
        int code = result.getCode();
        if (code == 200) {
            if (loadingTask != null) {
                loadingTask.dismiss();
                loadingTask.setSuppressCallback(true);
                signRequest.setCancelled(true);
            }
            String respon = result.getData();
            String message = AppUtils2.getSignErrorMessage(this, respon, customerInfo);
            Intent broadcastIntent;
            if (AppUtils2.equalsIgnoreCaseText(respon, "1")) {
                // This path keys the password preference by GlobalInfo.userId and stores into
                // cacheTimestamp and folderId.
                if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.userId, false)) {
                    GlobalInfo.cacheTimestamp = System.currentTimeMillis();
                    GlobalInfo.folderId = savedPassword;
                }
                sendAfterSignBroadcast(1, getResources().getString(R.string.documentSign_alert_signsucess), true, false, AppUtils2.getSignPosition());
                if (useToast) {
                    AlertPopup.show(this, getResources().getString(R.string.documentSign_alert_signsucess));
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, getResources().getString(R.string.documentSign_alert_signsucess), getResources().getString(R.string.btn_close));
                }
                DialogHelper.dismissCurrent();

                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }

                // While the sign-done receiver is registered, it is notified with TypeSign 0
                // instead of the sign id being cleared here.
                if (signDoneReceiver == null) {
                    AppUtils2.clearSignId(this);
                } else {
                    broadcastIntent = new Intent("broadsact_signdone");
                    broadcastIntent.putExtra("TypeSign", 0);
                    sendBroadcast(broadcastIntent);
                }
            } else if (AppUtils2.equalsIgnoreCaseText(respon, "31")) {
                if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.userId, false)) {
                    GlobalInfo.cacheTimestamp = System.currentTimeMillis();
                    GlobalInfo.folderId = savedPassword;
                }
                sendAfterSignBroadcast(1, message, true, false, AppUtils2.getSignPosition());
                if (useToast) {
                    AlertPopup.show(this, message);
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                }
                DialogHelper.dismissCurrent();
                if (ListenerHolder.primary != null) {
                    ListenerHolder.primary.onEnabledChanged(true);
                }
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                if (signDoneReceiver == null) {
                    AppUtils2.clearSignId(this);
                } else {
                    broadcastIntent = new Intent("broadsact_signdone");
                    broadcastIntent.putExtra("TypeSign", 0);
                    sendBroadcast(broadcastIntent);
                }
            } else {
                if (useToast) {
                    AlertPopup.show(getApplicationContext(), message);
                } else if (useDialog) {
                    DialogHelper.showAlertWithAction(this, message, getResources().getString(R.string.btn_close));
                }
                sendAfterSignBroadcast(1, message, false, false, AppUtils2.getSignPosition());
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
            }
        } else if (code == 1002) {
            String errorMessage = AppUtils2.getSignErrorMessage(this, "" + result.getCode(), customerInfo);
            if (useToast) {
                AlertPopup.show(getApplicationContext(), errorMessage);
            } else if (useDialog) {
                DialogHelper.showAlertWithAction(this, errorMessage, getResources().getString(R.string.btn_close));
            }
            sendAfterSignBroadcast(1, errorMessage, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();
        } else {
            AppUtils2.clearSignId(this);
            // Error dialog type: -1 stays -1, 500 stays 500 and every other code becomes 404, so
            // 503 shows the 404 dialog.
            int dialogType = 500;
            if (result.getCode() == -1) {
                dialogType = -1;
            } else if (result.getCode() != 500) {
                dialogType = 404;
            }

            DialogUtils.showErrorByCode(dialogType, "", this);
            if (loadingTask != null) {
                loadingTask.dismiss();
            }
        }

        isLoading = false;
    }

    /**
     * Saves the current comment as a template; the reply is action 1, where
     * TemplateApi.handleSaveResponse decides whether to hide the save label.
     */
    final void submitTemplateComment() {
        showLoadingDialog();
        TemplateItem item = new TemplateItem(commentEdit.getText().toString().trim(), false, "");
        TemplateApi api = new TemplateApi();
        api.requestSaveTemplate(item, 1, this, this, "sign");
    }

    /**
     * Sends a CA-SIM sign for the text with the current comment and signatureType; offline, a
     * no-network message appears after 200 ms and nothing is sent. The reply is action 27.
     */
    final void signText() {
        commentText = commentEdit.getText().toString().trim();
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        if (signRequest != null) {
            signRequest.setCancelled(true);
            signRequest = null;
        }
        requestId = AppUtils2.getCurrentTimestamp();
        signRequest = new ServerRequest();
        signRequest.setRequestCode(signRequestCode);
        Map params = new HashMap();
        params.put("comment", commentText);
        params.put("textId", documentInfo.getDepartment());
        params.put("signatureType", signatureType);
        params.put("title", documentInfo.getFullName());
        signRequest
                .executeRequest(this, params, "Sign.SignTextByCASIM", this);
    }

    /**
     * Like signText but fixes signatureType to 1 and adds sendSMS "1" or "0" from sendSms; the
     * reply is action 28.
     */
    final void signTextWithSms() {
        String comment = commentEdit.getText().toString().trim();
        String smsValue = "0";
        if (sendSms) {
            smsValue = "1";
        }
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        if (signRequest != null) {
            signRequest.setCancelled(true);
            signRequest = null;
        }
        requestId = AppUtils2.getCurrentTimestamp();
        signRequest = new ServerRequest();
        signRequest.setRequestCode(28);
        Map params = new HashMap();
        params.put("comment", comment);
        params.put("textId", documentInfo.getDepartment());
        params.put("signatureType", 1);
        params.put("sendSMS", smsValue);
        params.put("title", documentInfo.getFullName());
        signRequest
                .executeRequest(this, params, "Sign.SignTextByCASIM", this);
    }


    /**
     * Sends the reject request with the comment; offline, a delayed message is shown instead. The
     * text is passed to AppUtils2.markSigning before sending, and the reply handlers clear the
     * sign id again.
     */
    final void rejectDocument() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        String comment = commentEdit.getText().toString().trim();
        showLoadingDialog();
        AppUtils2.markSigning(this, documentInfo.getDepartment(), attachType);
        if (actionTask != null) {
            actionTask.setCancelled(true);
            actionTask = null;
        }

        actionTask = new ServerRequest();
        actionTask.setRequestCode(rejectRequestCode);
        Map params = new HashMap();
        params.put("comment", comment);
        params.put("textId", documentInfo.getDepartment());
        // isSearchTextAll is always 0; iscommentFile is added only when a comment file was seen.
        params.put("isSearchTextAll", 0);
        if (attachCommentFile) {
            params.put("iscommentFile", 1);
        }
        actionTask.executeRequest(this, params, "textAction.rejectSignDocByVTAction", this);
    }


    /**
     * Like rejectDocument but calls rejectSignDocument with currentState as rejectType; the reply
     * is action 23.
     */
    final void returnDocument() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }

        String comment = commentEdit.getText().toString().trim();
        showLoadingDialog();
        AppUtils2.markSigning(this, documentInfo.getDepartment(), attachType);
        if (actionTask != null) {
            actionTask.setCancelled(true);
            actionTask = null;
        }

        actionTask = new ServerRequest();
        actionTask.setRequestCode(returnRequestCode);
        Map params = new HashMap();
        params.put("comment", comment);
        params.put("rejectType", currentState);
        params.put("textId", documentInfo.getDepartment());
        params.put("isSearchTextAll", 0);
        if (attachCommentFile) {
            params.put("iscommentFile", 1);
        }
        actionTask.executeRequest(this, params, "textAction.rejectSignDocument", this);
    }

    /**
     * Forwards the text to the users chosen in the picker. Ids and their group ids are joined with
     * ";": ids [5, 7] with groups [1, 2] give lstPreSigern "5;7" and groupIdAdd "1;2". The comment
     * comes from the flash-sign popup and the reply is action 20.
     */
    private void transferToPreSigner() {
        if (UserPickerPopup.selectedIds != null && UserPickerPopup.selectedIds.size() > 0) {
            showLoadingDialog();
            String groupIds = "";
            String signerIds = "";
            for (int i = 0; i < UserPickerPopup.selectedIds.size(); i++) {
                if (i == 0) {
                    groupIds = ((Long) UserPickerPopup.selectedExtras.get(i)).toString();
                    signerIds = ((Long) UserPickerPopup.selectedIds.get(i)).toString();
                } else {
                    groupIds = groupIds + ";" + UserPickerPopup.selectedExtras.get(i);
                    signerIds = signerIds + ";" + UserPickerPopup.selectedIds.get(i);
                }
            }
            String comment = FlashSignPopup.commentTv.getText().toString().trim();
            if (!AppUtils2.isNetworkAvailable(this)) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        showMessage(AppConstants2
                                .getString(R.string.po_error_4000));
                    }
                }, 200);

                return;
            }

            if (actionTask != null) {
                actionTask.setCancelled(true);
                actionTask = null;
            }

            actionTask = new ServerRequest();
            actionTask.setRequestCode(transferRequestCode);
            Map params = new HashMap();
            params.put("comment", comment);
            params.put("textId", documentInfo.getDepartment());
            params.put("groupIdAdd", groupIds);
            params.put("lstPreSigern", signerIds);
            params.put("lstSignDraff", firstFileId);
            actionTask.executeRequest(this, params, "textAction.transferToPreSigner", this);
        } else {
            // With no user chosen, a prompt is shown and nothing is sent.
            showMessage(AppConstants2.getString(R.string.document_sign_arlert_choose_user));
        }
    }

    /**
     * First step of signing: asks whether the text is marked for sync; the reply, action 34, opens
     * the vote or sign dialog.
     */
    private void loadTextMarkSync() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    showMessage(AppConstants2
                            .getString(R.string.po_error_4000));
                }
            }, 200);

            return;
        }
        showLoadingDialog();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(markSyncRequestCode);
        Map params = new HashMap();
        params.put("textId", textId);
        request.executeRequest(this, params,
                "textMarkSyncAction.getTextMarkSync", this);
    }

    /**
     * Hides the soft keyboard from whichever view has focus; nothing happens without focus.
     */
    final void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Clears the personal-group list and requests it again; the reply, action 20451803, reaches
     * onDocumentGroupLoaded.
     */
    private void loadReceivedPersonalGroup() {
        showLoadingDialog();
        initialSignerItems.clear();
        receivedAdapter.notifyDataSetChanged();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451803);
        Map params = new HashMap();
        params.put(DocumentConstants.documentId, documentId);
        request.executeRequest(this, params,
                "DocumentAction.getListReceivedPersonalGroup", this);
    }



    /**
     * Builds the loading dialog once; a second call returns at once. The dialog cannot be
     * cancelled, but the back key still dismisses it.
     */
    private void showLoadingDialog2() {
        if (loadingDialog != null) {
            return;
        }

        View loadingView = LayoutInflater.from(this).inflate(
                R.layout.loading_view, null);

        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(loadingView);
        TextView loadingLabel = (TextView) loadingView
                .findViewById(R.id.title_progress);
        loadingLabel.setText(getResources().getString(R.string.TEXT_LOADING));

        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoadingDialog();
            }
        });

        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Returning false lets the back key event continue after the dialog is dismissed.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hideLoadingDialog();
                }
                return false;
            }
        });

    }

    /**
     * Reads the text-mark flags and then opens the vote or sign dialog; a malformed body is logged
     * and the dialog opens with the previous flag values.
     */
    private void handleTextMarkSyncResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            try {
                JSONObject json = new JSONObject(result.getData());
                if (json.has("isTextMarkSyncCheck")) {
                    isTextMarkChecked = json.getBoolean("isTextMarkSyncCheck");
                }
                if (json.has("isMark")) {
                    hasTextMarkSync = json.getBoolean("isMark");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unit "15" with a signer name set opens the vote dialog; everything else opens the
            // sign dialog.
            if (detailItem.getUnit().equals("15") && detailItem.getSignerName() != null) {
                showVoteDialog();
            } else {
                showSignDialog();
            }
        } else {
            if (!AppUtils2.isNetworkAvailable(this)) {
                DialogUtils.showRequestError(-1, "", this);
            } else {
                DialogUtils.showRequestError(404, "", this);
            }
        }
    }

    /**
     * Marks the text for sync under request code 35.
     */
    final void addTextMarkSync() {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(35);
        Map params = new HashMap();
        params.put("textId", textId);
        request.executeRequest(this, params, "textMarkSyncAction.addTextMarkSync", this);
    }


    /**
     * Builds the cancel-publish reason dialog: 90 % of the screen width in portrait and 50 % in
     * landscape, so 1080 px wide gives 972 px.
     */
    private void showReasonDialog() {

        DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
        int screenWidth = 0;

        if (displayMetrics.widthPixels < displayMetrics.heightPixels) {
            screenWidth = (displayMetrics.widthPixels * 90) / 100;
        } else {
            screenWidth = (displayMetrics.widthPixels * 50) / 100;
        }

        LayoutInflater inflaterInsertName = LayoutInflater.from(this);
        View vInsertName = inflaterInsertName.inflate(
                R.layout.layout_deject_enact, null);
        final Dialog dialogInputSerial = new Dialog(this,
                R.style.MyDialogTheme);
        dialogInputSerial.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogInputSerial.setContentView(vInsertName);
        dialogInputSerial.getWindow().setLayout(screenWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        dialogInputSerial.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                hideKeyboard();
            }
        });

        dialogInputSerial.setCanceledOnTouchOutside(true);

        final TextView mTitle = (TextView) vInsertName.findViewById(R.id.tv_result_daipart_assign_persion);
        // The title shows how many of the 1000 characters remain.
        mTitle.setText(Html.fromHtml(getResources().getString(R.string.title_reason_html, 1000)));
        rejectReasonInput = (ListenerEditText) vInsertName.findViewById(R.id.ed_result_daipart_assign_persion);
        rejectReasonInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updated after every edit: 25 typed characters show 975.
                mTitle.setText(Html.fromHtml(getResources().getString(R.string.title_reason_html, (1000 - s.toString().length()))));
            }
        });


        TextView tvCancel = (TextView) vInsertName
                .findViewById(R.id.popup_update_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogInputSerial.dismiss();

            }
        });

        TextView tvSelect = (TextView) vInsertName
                .findViewById(R.id.popup_update_select);
        // The confirm button is handled by RejectConfirmClickListener with this dialog.
        tvSelect.setOnClickListener(new RejectConfirmClickListener(this, dialogInputSerial));

        dialogInputSerial.show();
    }


    /**
     * Handles the favourites sync reply (action 16). Entries of functionType "3" become shared
     * send filters, and entries of functionType "1" become favourite users, departments or groups
     * that are saved locally. Afterwards the change-tracking keys are cleared, receiver staff is
     * reloaded and "broadCastReloadFV" is broadcast.
     */
    private void handleFavoriteResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            try {
                ArrayList users = new ArrayList<>();
                ArrayList depart = new ArrayList<>();
                List cvgroup = new ArrayList<>();
                JSONArray newArray = new JSONArray(result.getData());
                for (int index = 0; index < newArray.length(); index++) {
                    JSONObject object = (JSONObject) newArray.get(index);
                    if (object.has("functionType")) {
                        if (object.getString("functionType").equals("3")) {
                            FillterItem fill = new FillterItem();
                            if (object.has("employeeFullName")) {
                                fill.setName(object.getString("employeeFullName"));
                            }
                            if (object.has("employeeId")) {
                                fill.setId((long) object.getInt("employeeId"));
                            }
                            if (object.has("count")) {
                                // A negative count marks the filter unselected; the count is also
                                // converted into its level.
                                if (object.getInt("count") < 0) {
                                    fill.setSelected(false);
                                } else {
                                    fill.setSelected(true);
                                }
                                fill.setLevel(AppUtils2
                                        .toCountValue(object.getInt("count")));
                            }
                            boolean ischeck = true;
                            // A filter is added only when no entry in GlobalInfo.userList already
                            // has its id.
                            for (int i = 0; i < GlobalInfo.userList.size(); i++) {
                                if (((FillterItem) GlobalInfo.userList.get(i)).getId() == fill.getId()) {
                                    ischeck = false;
                                }
                            }
                            if (ischeck) {
                                GlobalInfo.userList.add(fill);
                            }
                        }

                        if (object.getString("functionType").equals("1")) {
                            if (object.has("orgId")) {
                                // An entry with an employee is a favourite user; one with only an
                                // organisation is a favourite department.
                                if (object.has("employeeId")) {
                                    UsageDetail fav = new UsageDetail();
                                    fav.setEmployeeId(object.getString("employeeId"));

                                    if (object.has("employeeCode")) {
                                        fav.setEmployeeCode(object.getString("employeeCode"));
                                    }
                                    if (object.has("employeeFullName")) {
                                        fav.setFullName(object.getString("employeeFullName"));
                                    }
                                    if (object.has("employeeMobilePhone")) {
                                        fav.setMobilePhone(object.getString("employeeMobilePhone"));
                                    }
                                    if (object.has("employeeEmail")) {
                                        fav.setEmail(object.getString("employeeEmail"));
                                    }

                                    if (object.has("employeePositionName")) {
                                        fav.setPositionName(object.getString("employeePositionName"));
                                    }

                                    fav.setOrgId(object.getString("orgId"));
                                    if (object.has("orgPathName")) {
                                        fav.setOrgPathName(object.getString("orgPathName"));
                                    }
                                    if (object.has("count")) {
                                        fav.setCount(object.getInt("count"));
                                    }
                                    boolean isvalue = true;
                                    // Users are de-duplicated by employee id, ignoring case.
                                    for (int index1 = 0; index1 < users.size(); index1++) {
                                        UsageDetail user1 = (UsageDetail) users
                                                .get(index1);
                                        if (fav.getEmployeeId().equalsIgnoreCase(
                                                user1.getEmployeeId())) {
                                            isvalue = false;
                                            break;
                                        }
                                    }
                                    if (isvalue) {
                                        users.add(fav);
                                    }
                                } else {
                                    UsageRecord favUnit = new UsageRecord();
                                    favUnit.setOrgId(object.getString("orgId"));

                                    if (object.has("orgPathName")) {
                                        favUnit.setOrgPathName(object
                                                .getString("orgPathName"));
                                    }
                                    if (object.has("count")) {
                                        favUnit.setCount(object.getInt("count"));
                                    }
                                    if (object.has("orgLevel")) {
                                        favUnit.setOrgLevel(object.getString("orgLevel"));
                                    }
                                    depart.add(favUnit);
                                }
                            }
                            // A group id is read independently of orgId, so one entry can yield
                            // both a user or department and a group.
                            if (object.has("cvGroupId")) {
                                StaffGroup cvGroup = new StaffGroup();
                                cvGroup.setGroupId(object.getString("cvGroupId"));

                                if (object.has("cvGroupName")) {
                                    cvGroup.setGroupName(object.getString("cvGroupName"));
                                }
                                if (object.has("cvGroupIsPublic")) {
                                    cvGroup.setGroupDesc(object
                                            .getString("cvGroupIsPublic"));
                                }
                                if (object.has("count")) {
                                    cvGroup.setStatus(object.getInt("count"));
                                }
                                cvgroup.add(cvGroup);
                            }
                        }

                    }
                }
                // Each kind is saved, and its flag set, only when at least one entry of that kind
                // arrived.
                AppUtils2.saveSendDocs(GlobalInfo.userList, this);
                if (users.size() > 0) {
                    AppUtils2.saveUsersToFavorites(this, users, false);
                    AppUtils2.saveBoolean(this, "Sys_favorite_user_firl", true);
                }
                if (depart.size() > 0) {
                    AppUtils2.saveDepartFavoritesChecked(this,
                            depart, false);
                    AppUtils2.saveBoolean(this,
                            "Sys_favorite_depart_firl", true);
                }
                if (cvgroup.size() > 0) {
                    AppUtils2.saveFavoriteGroupUsersChanged(this,
                            cvgroup, false);
                    AppUtils2.saveBoolean(this, "Sys_favorite_group_firl", true);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            // The change-tracking keys are cleared under fileSubDir when set, otherwise under
            // attachmentSubDir.
            if (GlobalInfo.fileSubDir != null
                    && GlobalInfo.fileSubDir.length() > 0) {
                AppUtils2.saveString(this, "Favo_Group_User_Change_V2"
                                + GlobalInfo.fileSubDir,
                        "");
                AppUtils2.saveString(this,
                        "Favo_User_Change_V2" + GlobalInfo.fileSubDir, "");
                AppUtils2.saveString(this, "Favo_Depart_Change_V2"
                        + GlobalInfo.fileSubDir, "");

            } else {
                AppUtils2.saveString(this, "Favo_Group_User_Change_V2"
                        + GlobalInfo.attachmentSubDir, "");
                AppUtils2.saveString(this,
                        "Favo_User_Change_V2" + GlobalInfo.attachmentSubDir,
                        "");
                AppUtils2.saveString(this, "Favo_Depart_Change_V2"
                        + GlobalInfo.attachmentSubDir, "");

            }


            loadReceiverStaff(documentId);

            Intent reloadFV = new Intent("broadCastReloadFV");
            sendBroadcast(reloadFV);
        }
    }

	/**
	 * Sends the send filters and the favourite users, departments and groups to the server. Each
	 * list is the changed version once its flag was set by a previous sync, otherwise the base
	 * version; the reply is action 16.
	 */
	private void syncFavouriteList() {
		List sendDocs = AppUtils2.loadSendDocs(this);
		ArrayList userFavorites = (AppUtils2.getBooleanPref(this, "Sys_favorite_user_firl", false)) ? AppUtils2
				.loadChangedFavoriteUsers(this) : AppUtils2
				.loadFavoriteUsers(this);
		ArrayList departFavorites = (AppUtils2.getBooleanPref(this,
				"Sys_favorite_depart_firl", false)) ? AppUtils2
				.loadChangedFavoriteDeparts(this) : AppUtils2
				.loadFavoriteDeparts(this);
		ArrayList groupFavorites = (AppUtils2.getBooleanPref(this,
				"Sys_favorite_group_firl", false)) ? AppUtils2
				.loadChangedFavoriteGroupUsers(this) : AppUtils2
				.loadFavoriteGroupUsers(this);
		DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
		ServerRequest serverRequest = new ServerRequest();
		serverRequest.setRequestCode(16);
		serverRequest.executeRequest(this, builder.buildFavouriteParams(
				sendDocs, userFavorites, departFavorites, groupFavorites),
				"Authenticate.SyncFavouriteList", this);
	}

	/**
	 * Parses employee JSON into StaffInfo. A missing employeeId gives 0; sex "1" shows the male
	 * text and any other value the female text. sex2 holds the position, position the path name
	 * and note the employee code.
	 */
	public ArrayList parseEmployees(Context context, JSONArray jsonArr)
			throws JSONException {
		ArrayList datas = new ArrayList();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject newsInfo = jsonArr.getJSONObject(i);
			StaffInfo data = new StaffInfo();
			if (!newsInfo.has("employeeId"))
				data.setStaffId(0);
			else
				data.setStaffId(newsInfo.getInt("employeeId"));
			data.setDisplayName((newsInfo.has("displayName") && !newsInfo
					.getString("displayName").equals("null")) ? newsInfo
					.getString("displayName") : "");
			data.setEmail((newsInfo.has("email") && !newsInfo.getString("email")
					.equals("null")) ? newsInfo.getString("email") : "");
			data.setSex2((newsInfo.has("position") && !newsInfo.getString(
					"position").equals("null")) ? newsInfo
					.getString("position") : "");
			data.setMobile((newsInfo.has("mobilePhone") && !newsInfo.getString(
					"mobilePhone").equals("null")) ? newsInfo
					.getString("mobilePhone") : "");
			data.setOrgName((newsInfo.has("orgName") && !newsInfo.getString(
					"orgName").equals("null")) ? newsInfo.getString("orgName")
					: "");
			data.setOrganizationId((newsInfo.has("sysOrganizationId") && !newsInfo
					.getString("sysOrganizationId").equals("null")) ? newsInfo
					.getInt("sysOrganizationId") : 0);
			data.setLoginName((newsInfo.has("loginname") && !newsInfo
					.getString("loginname").equals("null")) ? newsInfo
					.getString("loginname") : "");
			data.setSex((newsInfo.has("sex") && !newsInfo.getString("sex")
					.equals("null")) ? (newsInfo.getString("sex").equals("1") ? context
					.getString(R.string.male) : context
					.getString(R.string.female)) : "");
			data.setBirthDay((newsInfo.has("birthDay") && !newsInfo.getString(
					"birthDay").equals("null")) ? newsInfo
					.getString("birthDay") : "");
			data.setPosition((newsInfo.has("pathName") && !newsInfo.getString(
					"pathName").equals("null")) ? newsInfo
					.getString("pathName") : "");
			data.setNote((newsInfo.has("employeeCode") && !newsInfo.getString(
					"employeeCode").equals("null")) ? newsInfo
					.getString("employeeCode") : "");
			datas.add(data);
		}
		return datas;
	}

	/**
	 * Parses listStaffReceive into RecipientItem rows. Any exception is logged and the rows parsed
	 * before it are returned.
	 */
	protected List parseDocumentItems(JSONObject itemJson) {

		List documentItems = new ArrayList();

		try {
			if (itemJson.has(DocumentConstants.listStaffReceive)) {

				JSONArray itemArr = new JSONArray();

				itemArr = itemJson
						.getJSONArray(DocumentConstants.listStaffReceive);
				for (int i = 0; i < itemArr.length(); i++) {
					RecipientItem documentItem = new RecipientItem();
					JSONObject staffReceiveJson = itemArr.getJSONObject(i);

					documentItem
							.setUserId((staffReceiveJson
									.has(DocumentConstants.staffCode)) ? staffReceiveJson
									.getString(DocumentConstants.staffCode)
									: "");
					documentItem
							.setPosition((staffReceiveJson
									.has(DocumentConstants.groupName)) ? staffReceiveJson
									.getString(DocumentConstants.groupName)
									: "");
					documentItem
							.setTitle((staffReceiveJson
									.has(DocumentConstants.revcDate)) ? staffReceiveJson
									.getString(DocumentConstants.revcDate) : "");

					// receiveDate is the fallback when revcDate is absent or empty.
					if (documentItem.getTitle().equals(""))
						documentItem
								.setTitle((staffReceiveJson
										.has(DocumentConstants.receiveDate)) ? staffReceiveJson
										.getString(DocumentConstants.receiveDate)
										: "");

					documentItem
							.setUnit((staffReceiveJson
									.has(DocumentConstants.staffId)) ? staffReceiveJson
									.getString(DocumentConstants.staffId) : "");
					documentItem
							.setCode((staffReceiveJson
									.has(DocumentConstants.isReceiveDirect)) ? staffReceiveJson
									.getString(DocumentConstants.isReceiveDirect)
									: "");
					documentItem
							.setDepartment((staffReceiveJson
									.has(DocumentConstants.roleName)) ? staffReceiveJson
									.getString(DocumentConstants.roleName) : "");
					documentItem
							.setEmail((staffReceiveJson
									.has(DocumentConstants.email)) ? staffReceiveJson
									.getString(DocumentConstants.email) : "");
					documentItem
							.setStatus((staffReceiveJson
									.has(DocumentConstants.receiverId)) ? staffReceiveJson
									.getString(DocumentConstants.receiverId)
									: "");
					documentItem
							.setFax((staffReceiveJson
									.has(DocumentConstants.receiverGroupId)) ? staffReceiveJson
									.getString(DocumentConstants.receiverGroupId)
									: "");
					documentItem
							.setNote((staffReceiveJson
									.has(DocumentConstants.receiveName)) ? staffReceiveJson
									.getString(DocumentConstants.receiveName)
									: "");
					documentItem
							.setComment((staffReceiveJson
									.has(DocumentConstants.commentContent)) ? staffReceiveJson
									.getString(DocumentConstants.commentContent)
									: "");

					documentItem
							.setDisplayName((staffReceiveJson
									.has(DocumentConstants.fullName)) ? staffReceiveJson
									.getString(DocumentConstants.fullName) : "");
					documentItem
							.setPhone((staffReceiveJson
									.has(DocumentConstants.mobile)) ? staffReceiveJson
									.getString(DocumentConstants.mobile) : "");
					documentItems.add(documentItem);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return documentItems;
	}

	/**
	 * Looks up the views, registers this screen as ListenerHolder.primary, creates the lists and
	 * adapters, and wires the expandable sections and list clicks. documentInfo must already be
	 * set, because the adapters are built with its full name.
	 */
	public void initViews() {
		this.imgSend = (ImageView) findViewById(R.id.doc_img_send);

		this.imgCancelEnact = (ImageView) findViewById(R.id.imgCancelEnact);

		this.imgEnact = (ImageView) findViewById(R.id.imgEnact);

		// register this screen as the shared listener
		ListenerHolder.primary = this;

		this.layoutCreator = (RelativeLayout) findViewById(R.id.layout_creator);

		this.layoutCreator.setVisibility(View.GONE);

		this.imgMail = (ImageView) findViewById(R.id.img_mail);
		this.imgMail.setOnClickListener(this);
		this.imgSms = (ImageView) findViewById(R.id.img_sms);
		this.imgSms.setOnClickListener(this);
		this.imgMobile = (ImageView) findViewById(R.id.img_mobile);
		this.imgMobile.setOnClickListener(this);
		this.imgMailSignFlash = (ImageView) findViewById(R.id.img_mail_sign_flash);
		this.imgMailSignFlash.setOnClickListener(this);
		this.imgMobileSignFlash = (ImageView) findViewById(R.id.img_mobile_sign_flash);
		this.imgMobileSignFlash.setOnClickListener(this);
		this.imgSmsSignFlash = (ImageView) findViewById(R.id.img_sms_sign_flash);
		this.imgSmsSignFlash.setOnClickListener(this);
		this.imgBack = (ImageView) findViewById(R.id.ic_back);
		this.imgBack.setOnClickListener(this);
		this.tvSignDocument = ((TextView) findViewById(R.id.tvDetailVanBanKy));
		this.imgLeftFileAttach = ((ImageView) findViewById(R.id.imgLeft_File_Dinh_Kem_Ky));
		this.imgLeftDocumentInfo = ((ImageView) findViewById(R.id.imgLeft_Thong_Tin_Van_Ban));
		this.imgLeftSignList = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Chinh));

		this.imgLeftReviewList = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ra_Soat));
		this.flashSignIcon = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Nhay));

		this.fileListTitle = ((TextView) findViewById(R.id.tv_file_sign));
		this.fileListTitle.setVisibility(View.GONE);

		this.attachTitle = ((TextView) findViewById(R.id.tv_File_Dinh_Kem_Ky));
		this.signerTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Chinh));
		this.reviewTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ra_Soat));
		this.flashSignTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Nhay));

		this.tvDetail = ((TextView) findViewById(R.id.documentsign_status));
		this.tvDetail.setVisibility(View.GONE);
		this.tvDetailInfo1 = ((TextView) findViewById(R.id.documentsign_status1));
		this.tvDetailInfo1.setVisibility(View.GONE);
		this.tvDetailInfo2 = ((TextView) findViewById(R.id.documentsign_status2));
		this.tvDetailInfo2.setVisibility(View.GONE);
		this.tvInfo = ((TextView) findViewById(R.id.tv_inforSign));
		this.tvAssignerComment2 = ((TextView) findViewById(R.id.tvshowAssignerComment));

		this.tvAssignerName = ((TextView) findViewById(R.id.documentsign_itemdetail_assignername));
		this.tvAssignerComment = ((TextView) findViewById(R.id.documetSign_assignerComment_flash_sign));
		this.attachments = new ArrayList();
		this.itemContainer = ((LinearLayout) findViewById(R.id.ll_documentsign_listattacksign));
		this.attachContainer = ((LinearLayout) findViewById(R.id.ll_documentsign_listattach));
		this.layoutFileAttachTop = ((RelativeLayout) findViewById(R.id.layout_file_dinh_kem_top));
		this.layoutInfoTop = ((RelativeLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban_Top));
		this.layoutSignListTop = ((RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh_Top));
		this.layoutFourth = ((RelativeLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top));
		this.layoutFastSignTop = ((RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay_Top));
		this.documentInfoLayout = ((LinearLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban));
		this.layoutSignList = ((LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh));
		this.layoutReviewList = ((LinearLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat));
		this.fileListLayout = ((LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay));
		this.rootLayout = ((RelativeLayout) findViewById(R.id.layout_assign_sign_flash));
		this.layoutIssueListTop = ((RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_ban_hanh_top));
		this.enactArrow = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ban_hanh));
		this.enactTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ban_hanh));
		this.enactContainer = ((LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Ban_hanh));
		this.btnSign = ((ImageView) findViewById(R.id.img_ky));
		this.btnReject = ((ImageView) findViewById(R.id.img_chuyen_ky));
		this.multiSignIcon = ((ImageView) findViewById(R.id.img_see_all));
		this.assignedUserIds = new ArrayList();
		this.attachAttachments = new ArrayList();
		this.assignedGroupIds = new ArrayList();
		this.attachAttachmentIds = new ArrayList();
		this.fileTypes = new ArrayList();
		this.approvedList = new ArrayList();
		this.enactIds = new ArrayList();
		this.attachIdList = new ArrayList();
		this.attachPages = new ArrayList();
		this.signerNames = new ArrayList();
		this.reviewerNames = new ArrayList();
		this.attachFileNames = new ArrayList();
		this.attachPaths = new ArrayList();

		// group user received

		this.tvUserReceivedViewAll = ((TextView) findViewById(R.id.tv_user_received_viewall));
		this.tvUserReceivedViewAll.setVisibility(View.GONE);
		this.tvGroupReceivedViewAll = ((TextView) findViewById(R.id.tv_group_received_viewall));
		this.tvGroupReceivedViewAll.setVisibility(View.GONE);
		this.initialSignerCountText = ((TextView) findViewById(R.id.tv_listdepart_count_group_user));
		this.groupCountText = ((TextView) findViewById(R.id.tv_listuser_count));
		this.initialCountView = ((TextView) findViewById(R.id.tv_listdepart_count));
		this.imgStateDepartGroupUser = ((ImageView) findViewById(R.id.img_state_listdepart_received));
		this.imgStateUserReceived = ((ImageView) findViewById(R.id.img_state_listuser_received));
		this.imgStateDepartGroupUserReceived = ((ImageView) findViewById(R.id.img_state_listdepart_group_user_received));

		this.tvCancelReason = ((TextView) findViewById(R.id.tvCancelReason));

		// Lists and adapters are created only when null, so a second call keeps the existing data.
		if (this.receiverList == null)
			this.receiverList = new ArrayList();
		if (this.receiverAdapter == null)
			this.receiverAdapter = new GroupUserAdapter(this, 0, receiverList,
					this.documentInfo.getFullName());
		if (this.groupItems == null)
			this.groupItems = new ArrayList();
		if (this.groupListAdapter == null)
			this.groupListAdapter = new RecipientAdapter(this.groupItems, this);
		if (this.selectedUsers == null)
			this.selectedUsers = new ArrayList();
		if (this.voteAdapter == null)
			this.voteAdapter = new SignItemAdapter(this.selectedUsers, this);
		if (this.groups == null)
			this.groups = new ArrayList();
		if (this.groupAdapter == null) {
			this.groupAdapter = new RecipientAdapter2(this.groups, this, 0,
					this.documentInfo.getFullName(), false, false);
			// The send-user adapter is filtered by the text id known at this point.
			this.groupAdapter.setFilterText(this.textId);
		}
		if (this.initialSignerItems == null)
			this.initialSignerItems = new ArrayList();
		if (this.receivedAdapter == null)
			this.receivedAdapter = new GroupAdapter(this.initialSignerItems,
					this);
		if (this.departGroupItems == null)
			this.departGroupItems = new ArrayList();
		if (this.departGroupAdapter == null)
			this.departGroupAdapter = new UserGroupAdapter(activity, 0,
					this.departGroupItems, this.documentInfo.getFullName());

		this.expandReviewer = ((ExpandableLayout) findViewById(R.id.ll_listdepart_received));
		// Each expandable section reports its state to a listener that receives this screen.
		this.expandReviewer.setOnExpandStateListener(new SignDetailArrowExpandListener(this));
		this.expandLayout = ((ExpandableLayout) findViewById(R.id.ll_vote));
		this.tvVoteTitle = ((TextView) findViewById(R.id.list_vote_title));
		this.backIcon = ((ImageView) findViewById(R.id.img_vote));
		this.lvVote = ((LinearListView) findViewById(R.id.lv_vote));
		this.lvVote.setAdapter(this.voteAdapter);
		this.expandLayout.setOnExpandStateListener(new VoteArrowExpandListener(this));
		this.lvVote.setOnItemClickListener(new VoteItemClickListener(this));
		this.expandSubmitter = ((ExpandableLayout) findViewById(R.id.ll_listuser_received));

		this.expandSubmitter
				.setOnExpandStateListener(new UserReceivedArrowExpandListener(this));
		this.expandInitialSigner = ((ExpandableLayout) findViewById(R.id.ll_listdepart_group_user_received));
		this.expandInitialSigner.setOnExpandStateListener(new ExpandStateListener(this));
		this.lvGroupReceived = ((ListView) findViewById(R.id.lv_group_received));
		this.lvGroupReceived.setAdapter(this.groupListAdapter);
		this.lvGroupReceived.setOnItemClickListener(new ItemClickHandler(this));

		this.lvUserSend = ((LinearListView) findViewById(R.id.lv_user_send));
		this.lvUserSend.setAdapter(this.groupAdapter);
		this.lvUserSend.setOnItemClickListener(new DocumentItemClickListener(this));

		this.lvGroupUserReceived = ((ListView) findViewById(R.id.lv_group_user_received));
		this.lvGroupUserReceived.setAdapter(this.receivedAdapter);
		this.lvGroupUserReceived.setOnItemClickListener(new OnFileItemClickListener(this));
		// attach follow document
		this.tvAttachFollowDocCount = ((TextView) findViewById(R.id.tv_attachfolowdoc_count));

		if (this.fileItems == null)
			this.fileItems = new ArrayList();

		this.lvFileAttach = ((LinearListView) findViewById(R.id.lv_file_attack_folowdoc));
		if (this.adapter == null)
			this.adapter = new DocumentAdapter(this.fileItems, this);
		this.lvFileAttach.setAdapter(this.adapter);
		this.lvFileAttach.setOnItemClickListener(new OpenAttachedDocumentListener(this));

		this.imgStateFileAttach = ((ImageView) findViewById(R.id.img_state_fileattachfolowdoc));

		this.layoutExpandFileAttach = ((ExpandableLayout) findViewById(R.id.ll_listattachfolowdoc));
		this.layoutExpandFileAttach
				.setOnExpandStateListener(new AttachFollowArrowExpandListener(this));
		this.rejectBeforeTitle = ((TextView) findViewById(R.id.title_text_rejecrt));
		if (this.attachmentList == null)
			this.attachmentList = new ArrayList();
		this.signerListView = ((LinearListView) findViewById(R.id.lv_text_reject));
		if (this.rejectAdapter == null)
			this.rejectAdapter = new RejectListAdapter(this,
					this.attachmentList);
		this.signerListView.setAdapter(this.rejectAdapter);
		this.signerListView.setOnItemClickListener(new RejectTextItemClickListener(this));

		this.imgStateRejectText = ((ImageView) findViewById(R.id.img_state_text_reject));
		this.layoutExpandRejectList = ((ExpandableLayout) findViewById(R.id.ll_list_text_reject));
		this.layoutExpandRejectList
				.setOnExpandStateListener(new RejectTextArrowExpandListener(this));
	}

    @Override
    public void onItemChanged(int action, ServiceResult result) {
        // The loading dialog is hidden first for every reply; the handlers may show other dialogs
        // after that.
        hideLoadingDialog();
        switch (action) {
            case 1:
                if (new TemplateApi().handleSaveResponse(result, this)) {
                    messageTextView.setVisibility(View.GONE);
                    commentText2 = commentEdit.getText().toString().trim();
                }
                return;
            case rejectRequestCode:
                handleRejectResponse(result);
                return;
            case returnRequestCode:
                handleRejectResponseWithCode(result);
                return;
            case markSyncRequestCode:
                handleTextMarkSyncResponse(result);
                return;
            case 16:
                handleFavoriteResponse(result);
                return;
            case transferRequestCode:
                onFlashSignResponse(result);
                return;
            case 2:
                onEnactResponse(result);
                return;
            case 24:
                onReceiverListLoaded2(result);
                return;
            case 27:
                handleSignResponse(result);
                // requests of users in the VIP list are logged
                if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.writeVipLog(this, "Sign.SignTextByCASIM", requestId, AppUtils2.getTimestamp(), textId,
                            "" + result.getCode());
                }
                return;
            case 28:
                handleSignResponse(result);
                if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.writeVipLog(this, "Sign.SignTextByCASIM", requestId, AppUtils2.getTimestamp(), textId,
                            "" + result.getCode());
                }
                return;
            case 11111:
                onSignatureListLoaded(result);
                return;
            case 1770004:
                hideLoadingDialog();
                onVoteListResponse(result);
                return;
            case 2045180:
                loadDocumentDetail(result);
                if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
                    AppUtils2.writeVipLog(this, "textAction.getTextDetail", requestId, AppUtils2.getTimestamp(), textId,
                            "" + result.getCode());
                }
                return;
            case 15811189:
                onGroupListLoaded(result);
                return;
            case 15811190:
                onReceiverListLoaded(result);
                return;
            case 20451800:
                onRecordListLoaded(result);
                return;
            case 20451803:
                onDocumentGroupLoaded(result);
                return;
            default:
                return;
        }
    }

    @Override
    public void onStart2(int action, String text, boolean enabled, boolean showMessage) {

        if (!enabled) {
            return;
        }
        if (showMessage) {
            DialogHelper.showAlertWithAction(activity, text, activity.getResources().getString(R.string.btn_close));
        }
        resetViews();
    }

    @Override
    public void onStartWithFlag(int action, String text, boolean enabled, boolean showMessage, int flag) {
        resetViews();
    }

    /**
     * Shows a user list in a dialog of 90 % of the screen's width and height; the close and back
     * controls both dismiss it.
     */
    public void showUserListPopup(Activity context, final List listUsers,
                                  String title) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels * 90 / 100;
        int height = displayMetrics.heightPixels * 90 / 100;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.document_popup_listuserfolowrec, null, false);
        final Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.show();
        dialog.getWindow().setLayout(width, height);
        dialog.getWindow().setGravity(Gravity.CENTER);

        ListView listUserFormwardRec = (ListView) view.findViewById(R.id.lv_listuser);
        Button btnClose = (Button) view.findViewById(R.id.popupdocumentuserfolow_btn_close);
        btnClose.setOnClickListener(new CancelDialogClickListener(this, dialog));
        RecipientAdapter userListAdapter = new RecipientAdapter(listUsers, context);
        listUserFormwardRec.setOnItemClickListener(new ItemClickListener(this, listUsers));
        listUserFormwardRec.setAdapter(userListAdapter);
        ImageView ic_back = (ImageView) view.findViewById(R.id.ic_back);
        ic_back.setOnClickListener(new CloseDialogClickListener(this, dialog));
        TextView tv_title = (TextView) view.findViewById(R.id.title_popup);
        tv_title.setText(title);
    }

    @Override
    public void onDataLoaded(Staff student, List listStaffId, List listUserFlash, List list, Boolean showMessage, Boolean reset) {
        if (!showMessage) {
            if (listStaffId != null && listStaffId.size() > 0) {
                UserPickerPopup.hideDialog();
                FlashSignPopup.showFlashSign(this, this, this, listUserFlash);
            } else {
                showMessage(getResources().getString(R.string.document_sign_arlert_choose_user));
            }
        }
    }

    /**
     * Rebuilds the page from the detail reply. The detail is bound first, because the later
     * sections read detailItem and the flags it sets. For states "3" and "4" with a linked
     * document it loads the receiver lists, and it always requests the voting list last.
     */
    void loadDocumentDetail(ServiceResult result) {

        JSONObject data = null;
        try {
            data = new JSONObject(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A body that is not a JSON object returns with nothing rebuilt.
        if (data == null)
            return;

        try {
            bindDocumentDetail(parseDocumentDetail(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            showSignerItems(parseMainFiles(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showRejectBefore(parseRejectBefore(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showAttachments(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            refreshItemList(parseDocAttachments(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showSignerList(parseSignerList(data, "listSubmitter"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            showReviewUsers(parseSignerList(data, "listReviewer"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            showFileList(parseSignerList(data, "listInnitialSigner"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (assignedUserIds.size() > 1) {
            multiSignIcon.setVisibility(View.VISIBLE);
            ((View) multiSignIcon.getParent()).setVisibility(View.VISIBLE);
        } else {
            multiSignIcon.setVisibility(View.GONE);
            ((View) multiSignIcon.getParent()).setVisibility(View.GONE);
        }

        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        bindClickListeners();
        isLoading2 = false;
        if (AppUtils2.equalsIgnoreCaseText(actionCode, "3") || AppUtils2.equalsIgnoreCaseText(actionCode, "4")) {
            expandReviewer.setVisibility(View.VISIBLE);
            expandSubmitter.setVisibility(View.VISIBLE);
            expandInitialSigner.setVisibility(View.VISIBLE);

            if (AppUtils2.equalsIgnoreCaseText(documentId, "0") || AppUtils2.equalsIgnoreCaseText(documentId, "")) {

                initialSignerCountText.setText(activity.getResources().getString(R.string.count_type_string, initialSignerItems.size()));
                groupCountText.setText(activity.getResources().getString(R.string.count_type_string, groups.size()));
                initialCountView.setText(activity.getResources().getString(R.string.count_type_string, groupItems.size()));
            } else {
                loadReceivedPersonalGroup();
                if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                    // GlobalInfo.CONNECT_TIMEOUT_MS goes into the page-size position; neither
                    // loadReceivers nor requestGroupList puts that argument into its request.
                    loadReceivers(documentId, GlobalInfo.fileSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                    requestGroupList(documentId, GlobalInfo.fileSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                } else {
                    loadReceivers(documentId, GlobalInfo.attachmentSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                    requestGroupList(documentId, GlobalInfo.attachmentSubDir, Integer.toString(GlobalInfo.pageIndex), Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                }
            }
        }

        loadVotingList(documentInfo.getDepartment());
    }

    @Override
    public void onRequest(HttpMessage request) {
        hideLoadingDialog();
        ListItem item = parseServerResponse(request);
        if (item.getPosition() == 200) {
            responseCount++;
            handleListItem(item);
        } else {
            hideLoadingDialog();
            DialogUtils.showErrorByCode(item.getPosition(), item.getLabel(), this);
            switch (item.getState().action) {
                case 1770000:
                    AppUtils2.clearSignId(this);
                    isLoading = false;
                    if (loadingTask != null) {
                        loadingTask.dismiss();
                        loadingTask.setSuppressCallback(true);
                        if (pendingTask != null) {
                            pendingTask.cancel(true);
                        }
                    }
                    break;
                case 18995820:
                    AppUtils2.clearSignId(this);
                    isLoading = false;
                    if (loadingTask != null) {
                        loadingTask.dismiss();
                        loadingTask.setSuppressCallback(true);
                        if (pendingTask != null) {
                            pendingTask.cancel(true);
                        }
                    }
                    break;
                case 26:
                case 15811146:
                    AppUtils2.clearSignId(this);
                    isLoading = false;
                    if (loadingTask != null) {
                        loadingTask.dismiss();
                        loadingTask.setSuppressCallback(true);
                        if (pendingTask != null) {
                            pendingTask.cancel(true);
                        }
                    }
                    break;
                // Other actions return before the current helper dialog is dismissed.
                default:
                    return;
            }
            DialogHelper.dismissCurrent();
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        AppUtils2.clearSignId(this);
        hideLoadingDialog();
        DialogUtils.showErrorByCode(response.getStatusCode() == -1 ? -1 :
                (response.getStatusCode() != 500 ? 404 : 500), "", this);
        if (loadingTask != null) {
            loadingTask.dismiss();
        }
        isLoading = false;
    }

    /**
     * Modal message dialog; close dismisses it and the confirm and back-key behaviour come from
     * their listener classes.
     */
    public void showLogoutDialog(String message) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popup_logout, null, false);
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView tvMsg = (TextView) view.findViewById(R.id.tv_message);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvLogout = (TextView) view.findViewById(R.id.tv_confirm);
        tvMsg.setText(message);
        tvClose.setOnClickListener(new DismissDialogOnClickListener(this, dialog));
        tvLogout.setOnClickListener(new CloseInputClickListener(this, dialog));
        dialog.setOnKeyListener(new DialogBackKeyListener2(this, dialog));
    }

    /**
     * Dialog for the members of a personal group: 90 % width with 50 % height in portrait and 90 %
     * height in landscape. The spinner stays until onRecordListLoaded.
     */
    public void showUserGroupDialog(String title, String documentId) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width, height;
        if (display.getWidth() < display.getHeight()) {
            width = (displayMetrics.widthPixels * 90) / 100;
            height = (displayMetrics.heightPixels * 50) / 100;
        } else {
            width = (displayMetrics.widthPixels * 90) / 100;
            height = (displayMetrics.heightPixels * 90) / 100;
        }
        if (userGroupDialog != null) {
            userGroupDialog = null;
        }
        userGroupDialog = new Dialog(activity, R.style.MyDialogTheme);
        userGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_dialog_user_send_group, null);
        TextView groupNameText = (TextView) dialogView.findViewById(R.id.tv_title_dialog_list_user);
        groupNameText.setText(title.toUpperCase());

        loadingBar = (ProgressBar) dialogView.findViewById(R.id.pr_loaddingUserInGroup);
        loadingBar.setVisibility(View.VISIBLE);
        emptyRecordText = (TextView) dialogView.findViewById(R.id.no_user_in_group);
        emptyRecordText.setVisibility(View.GONE);
        userGroupDialog.setContentView(dialogView);
        userGroupDialog.setCancelable(true);
        ListView groupListView = (ListView) dialogView.findViewById(R.id.lv_userSend_in_Group);
        groupListView.setAdapter(departGroupAdapter);
        userGroupDialog.show();
        userGroupDialog.getWindow().setLayout(width, height);
        userGroupDialog.getWindow().setGravity(Gravity.CENTER);
        userGroupDialog.setOnCancelListener(new CancelFlagListener(this));
        userGroupDialog.setOnDismissListener(new DismissFlagListener(this));
    }

    @Override
    public void onAdded(String id, boolean formattedId) {
        if (loadingTask != null) {
            loadingTask.dismiss();
            loadingTask.setSuppressCallback(true);
            if (signRequest != null) {
                signRequest.cancel(true);
                signRequest = null;
            }
        }
        if (formattedId) {
            sendAfterSignBroadcast(1, id, true, false, AppUtils2.getSignPosition());
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                btnSign.setVisibility(View.GONE);
                ((View) btnSign.getParent()).setVisibility(View.GONE);
                documentInfo.setPosition("1");
                documentInfo.setName("3");
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                resetViews();
            }
            AppUtils2.clearSignId(this);
        } else {
            sendAfterSignBroadcast(1, id, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
            DialogHelper.dismissCurrent();

        }
        hideLoadingDialog();
        isLoading = false;
    }

    @Override
    public void onEnabledChanged(boolean newValue) {
        if (newValue && AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
            documentInfo.setPosition("1");
        }
        resetViews();
    }

    @Override
    public void onToggled(boolean isOn) {
        showLoadingDialog();
        isLoading2 = true;
        isLoadingRecords = isOn;
        fileTypes.clear();
        approvedList.clear();
        enactIds.clear();
        requestTextDetail(documentInfo.getDepartment());
        sendBroadcast(new Intent("broadCastReload"));
    }

    /**
     * Parses listStaffReceive into Recipient rows; documentInGroupId is the fallback department,
     * and staffId is kept in the receive-date field.
     */
    protected List parseDocumentList(JSONObject json) {
        List items = new ArrayList();
        try {
            JSONArray temp = new JSONArray();
            if (json.has(DocumentConstants.listStaffReceive)) {
                temp = json.getJSONArray(DocumentConstants.listStaffReceive);
                for (int i = 0; i < temp.length(); i++) {
                    Recipient user = new Recipient();
                    JSONObject obj = temp.getJSONObject(i);

                    user.setName(obj.has(DocumentConstants.groupName) ? obj.getString(DocumentConstants.groupName) : "");
                    user.setEmail(obj.has(DocumentConstants.receiveDate) ? obj.getString(DocumentConstants.receiveDate) : "");
                    user.setRole(obj.has(DocumentConstants.receiverGroupId) ? obj.getString(DocumentConstants.receiverGroupId) : "");
                    user.setDepartment(obj.has(DocumentConstants.documentId) ? obj.getString(DocumentConstants.documentId) : "");
                    if (user.getDepartment().equals("") && obj.has("documentInGroupId")) {
                        user.setDepartment(obj.getString("documentInGroupId"));
                    }
                    user.setComment(obj.has(DocumentConstants.commentContent) ? obj.getString(DocumentConstants.commentContent) : "");
                    user.setReceiveDate(obj.has("staffId") ? obj.getString("staffId") : "");

                    items.add(user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * The dialog exists only after showLoadingDialog2; while the screen is stopped it is not
     * shown.
     */
    public void showLoadingDialog() {
        if (loadingDialog != null && useDialog)
            loadingDialog.show();
    }

    /**
     * Counts the reply before checking its code, so a failed list still counts toward
     * expectedResponses.
     */
    void onReceiverListLoaded(ServiceResult result) {
        responseCount++;
        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        if (result.getCode() != 200) {
            DialogUtils.showErrorByCode(result.getCode(), result.getMessage(), activity);
            return;
        }
        groupItems.clear();
        groupItems.addAll(parseReceiverGroupList(result.getData()));
        groupListAdapter.notifyDataSetChanged();
        // The list height is set to the sum of its rows so it shows fully inside the page.
        ViewGroup.LayoutParams params = lvGroupReceived.getLayoutParams();
        params.height = getListViewHeight(lvGroupReceived);
        lvGroupReceived.setLayoutParams(params);
        initialCountView.setText(activity.getResources().getString(R.string.count_type_string, groupItems.size()));
    }

    /**
     * Modal message dialog whose confirm button dismisses it through HideDialogClickListener.
     */
    public void showOtpConfirmDialog(String message) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.popup_setting_otp_confirm, null, false);
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView mConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        TextView tvMessage = (TextView) view.findViewById(R.id.tile);
        tvMessage.setText(message);

        mConfirm.setOnClickListener(new HideDialogClickListener(this, dialog));
    }

    @Override
    public void onRemoved(String id, boolean formattedId) {
        if (formattedId) {
            sendAfterSignBroadcast(-1, id, true, false, AppUtils2.getSignPosition());
            hideLoadingDialog();
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                documentInfo.setPosition("1");
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                AppUtils2.clearSignId(this);
                resetViews();
            } else {
                AppUtils2.clearSignId(this);
            }
        } else {
            sendAfterSignBroadcast(-1, id, false, false, AppUtils2.getSignPosition());
            AppUtils2.clearSignId(this);
        }
        hideLoadingDialog();
        isLoading = false;
    }

    /**
     * Parses receiver groups from a JSON array body; a parse error is logged and returns the rows
     * parsed before it.
     */
    protected List parseReceiverGroupList(String data) {
        List items = new ArrayList();
        try {
            JSONArray temp = new JSONArray(data);

            for (int i = 0; i < temp.length(); i++) {
                Recipient user = new Recipient();
                JSONObject obj = temp.getJSONObject(i);
                user.setName(obj.has("receiverGroupName") ? obj.getString("receiverGroupName") : "");
                user.setEmail(obj.has(DocumentConstants.receiveDate) ? obj.getString(DocumentConstants.receiveDate) : "");
                user.setRole(obj.has(DocumentConstants.receiverGroupId) ? obj.getString(DocumentConstants.receiverGroupId) : "");
                user.setDepartment(obj.has(DocumentConstants.documentId) ? obj.getString(DocumentConstants.documentId) : "");
                user.setComment(obj.has(DocumentConstants.commentContent) ? obj.getString(DocumentConstants.commentContent) : "");
                // Without receiverGroupId2, the second group id (status) is left empty and role
                // keeps the value read from receiverGroupId above.
                if (obj.has("receiverGroupId2"))
                    user.setStatus(obj.getString("receiverGroupId2"));
                else
                    user.setStatus("");
                items.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Safe to call repeatedly; dismissing an unshown dialog does nothing.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Reply to DocumentAction.getListReceivedPersonalGroup (loadReceivedPersonalGroup): the
     * personal groups that received the document, shown with their count.
     */
    void onDocumentGroupLoaded(ServiceResult result) {
        // Unlike the other list handlers, this reply is not counted toward expectedResponses.
        hideLoadingDialog();
        if (result.getCode() != 200) {
            DialogUtils.showErrorByCode(result.getCode(), result.getMessage(), activity);
            return;
        }
        initialSignerItems.clear();
        try {
            List received = new Group().parseArray(new JSONArray(result.getData()));
            if (received != null) {
                initialSignerItems.addAll(received);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        receivedAdapter.notifyDataSetChanged();
        initialSignerCountText.setText(activity.getResources().getString(R.string.count_type_string, initialSignerItems.size()));
    }

    /**
     * Counts the reply, then on 200 replaces the send-user groups and updates their count.
     */
    void onGroupListLoaded(ServiceResult result) {
        responseCount++;
        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        if (result.getCode() != 200) {
            DialogUtils.showErrorByCode(result.getCode(), result.getMessage(), activity);
            return;
        }
        groups.clear();
        groups.addAll(parseReceivers(result.getData()));
        groupAdapter.notifyDataSetChanged();
        groupCountText.setText(activity.getResources().getString(R.string.count_type_string, groups.size()));

    }

    @Override
    public void onUpdated(String msg, boolean isUpdated) {
        if (loadingTask != null) {
            loadingTask.dismiss();
            loadingTask.setSuppressCallback(true);
            if (signRequest != null) {
                signRequest.setCancelled(true);
                signRequest = null;
            }
        }
        DialogHelper.dismissCurrent();
        if (isUpdated) {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, msg, true, false, pos);
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                btnSign.setVisibility(View.GONE);
                ((View) btnSign.getParent()).setVisibility(View.GONE);
                documentInfo.setPosition("1");
                documentInfo.setName("3");
                btnReject.setVisibility(View.GONE);
                ((View) btnReject.getParent()).setVisibility(View.GONE);
                hideLoadingDialog();
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                resetViews();
            }
            AppUtils2.clearSignId(this);
        } else {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, msg, false, false, pos);
            AppUtils2.clearSignId(this);
            hideLoadingDialog();
        }
        isLoading = false;
        hideLoadingDialog();
    }

    /**
     * hàm chuyển các phần tử sang dạng receiver
     *
     * @param source nguồn
     * @return danh sách receiver
     */
    protected List parseReceivers(String source) {
        List ids = new ArrayList();
        try {
            JSONArray test = new JSONArray(source);
            for (int i = 0; i < test.length(); i++) {
                RecipientItem rc = new RecipientItem();
                JSONObject inF = test.getJSONObject(i);
                rc.setStatus(inF.has(DocumentConstants.receiverId) ? inF.getString(DocumentConstants.receiverId) : "");
                rc.setTitle(inF.has(DocumentConstants.revcDate) ? inF.getString(DocumentConstants.revcDate) : "");
                if (rc.getTitle().equals("")) {
                    rc.setTitle(inF.has(DocumentConstants.receiveDate) ? inF.getString(DocumentConstants.receiveDate) : "");
                }
                // receiverName fills both the note and the display name.
                rc.setNote(inF.has("receiverName") ? inF.getString("receiverName") : "");
                rc.setEmail(inF.has("receiverEmail") ? inF.getString("receiverEmail") : "");
                rc.setPosition(inF.has("receiverGroupName") ? inF.getString("receiverGroupName") : "");
                rc.setPhone(inF.has("receiverMobile") ? inF.getString("receiverMobile") : "");
                rc.setDisplayName(inF.has("receiverName") ? inF.getString("receiverName") : "");
                rc.setComment(inF.has(DocumentConstants.commentContent) ? inF.getString(DocumentConstants.commentContent) : "");
                ids.add(rc);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ids;
    }

    /**
     * Unchecks all vote options that exist; options are null until the vote dialog is first shown.
     */
    public void resetVoteIcons() {
        if (acceptVoteText != null) {
            acceptVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
        if (rejectVoteText != null) {
            rejectVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
        if (otherVoteText != null) {
            otherVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
        if (noCommentVoteText != null) {
            noCommentVoteText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_uncheck), null, null, null);
        }
    }

    /**
     * Hàm xử lý sau khi load xong danh sách
     *
     * @param sRsp result
     */
    void onSignerListLoaded(ServiceResult sRsp) {
        // Counts toward expectedResponses before checking the code.
        responseCount++;
        if (responseCount == expectedResponses) {
            hideLoadingDialog();
        }
        if (sRsp.getCode() != 200) {
            DialogUtils.showServerError(sRsp.getCode(), sRsp.getMessage(), this);
        } else {
            JSONArray datas = null;
            try {
                datas = new JSONArray(sRsp.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            com.jalrolix.voffice.document.detail.Group e = new com.jalrolix.voffice.document.detail.Group();
            initialSignerItems.clear();
            try {
                initialSignerItems.addAll(e.parseArray(datas));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            initialSignerCountText.setText(activity.getResources().getString(R.string.count_type_string, initialSignerItems.size()));

            receivedAdapter.notifyDataSetChanged();
            ViewGroup.LayoutParams params = lvGroupUserReceived.getLayoutParams();
            int height = getListViewHeight(lvGroupUserReceived);
            params.height = height;
            lvGroupUserReceived.setLayoutParams(params);
        }
        // The dialog is hidden again unless a refresh is still running.
        hasSigned = false;
        if (!isRefreshing) {
            hideLoadingDialog();
        }
    }

    @Override
    public void onSelected(String docId, boolean result) {
        if (result) {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(-1, docId, true, false, pos);
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                documentInfo.setPosition("1");
                btnReject.setVisibility(View.GONE);
                ((View) btnReject.getParent()).setVisibility(View.GONE);
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                AppUtils2.clearSignId(this);
                resetViews();
            } else {
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
            }
        } else {
            // The failure branch broadcasts with success false and only clears the sign id.
            // The buttons stay visible so the user can retry.
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(-1, docId, false, false, pos);
            AppUtils2.clearSignId(this);
        }

        hideLoadingDialog();
        isLoading = false;

    }


    @Override
    public void onFinish() {
        syncFavouriteList();
    }

    /**
     * hàm xử lý khi load xong danh sách
     *
     * @param sResult result
     */
    void onRecordListLoaded(ServiceResult sResult) {
        hideLoadingDialog();
        if (sResult.getCode() != 200) {
            loadingBar.setVisibility(View.GONE);
            DialogUtils.showServerError(sResult.getCode(), sResult.getData(), activity);
        } else {
            JSONArray datas = null;
            try {
                datas = new JSONArray(sResult.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StaffContact e = new StaffContact();
            departGroupItems.clear();
            try {
                departGroupItems.addAll(e.parseStaffArray(datas));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            departGroupAdapter.notifyDataSetChanged();
            loadingBar.setVisibility(View.GONE);
            if (departGroupItems.size() == 0) {
                emptyRecordText.setVisibility(View.VISIBLE);
            }
        }
        isLoadingReceivers = false;
        isLoadingSigners = false;
    }


    @Override
    public void onHidden(String docId, boolean isUpdated) {
        if (loadingTask != null) {
            loadingTask.dismiss();
            loadingTask.setSuppressCallback(true);
            if (signRequest != null) {
                signRequest.setCancelled(true);
                signRequest = null;
            }
        }
        if (isUpdated) {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, docId, true, false, pos);
            if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
                if (ListenerHolder.secondary != null) {
                    ListenerHolder.secondary.onEnabledChanged(true);
                }
                resetViews();
            } else {
                AppUtils2.clearSignId(this);
                DialogHelper.dismissCurrent();
            }
        } else {
            int pos = AppUtils2.getSignPosition();
            sendAfterSignBroadcast(1, docId, false, false, pos);
            AppUtils2.clearSignId(this);
        }
        hideLoadingDialog();
        isLoading = false;
    }

    /**
     * hàm hiển thị dialog bỏ phiếu
     */
    public void showVoteDialog() {
        if (voteDialog != null) {
            voteDialog.cancel();
            voteDialog = null;
        }
        // giá trị bỏ phiếu mặc định là bỏ phiếu đồng ý

        documentName = "1";

        voteDialog = new Dialog(this, R.style.MyDialogTheme);
        // disable title bar
        voteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View fl = inflater.inflate(R.layout.layout_dialog_bophieu, null);
        voteDialog.setContentView(fl);
        voteDialog.setCancelable(true);

        acceptVoteText = (TextView) voteDialog.findViewById(R.id.tvAccep);
        rejectVoteText = (TextView) voteDialog.findViewById(R.id.tvNotAccep);
        otherVoteText = (TextView) voteDialog.findViewById(R.id.tvOther);
        noCommentVoteText = (TextView) voteDialog.findViewById(R.id.tvNocomment);

        acceptVoteText.setOnClickListener(new AcceptVoteClickListener(this));

        rejectVoteText.setOnClickListener(new RejectVoteClickListener(this));

        noCommentVoteText.setOnClickListener(new NoCommentVoteClickListener(this));

        otherVoteText.setOnClickListener(new OtherVoteClickListener(this));

        // Runs the agree option's listener so that option starts checked.
        acceptVoteText.performClick();

        Button btnSubmit = (Button) fl.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) fl.findViewById(R.id.btn_close);
        TextView title = (TextView) fl.findViewById(R.id.document_sign_title);
        countText = (TextView) fl
                .findViewById(R.id.idcountlengthconten);
        commentEdit = (EditText) fl.findViewById(R.id.document_sign_note);
        // The comment draft is restored from the key sub dir + text id + "COMMENT"; the counter
        // shows 2000 minus its length, so a saved 150-character draft shows "(1850)".
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        } else {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        }
        InputMethodManager imm = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        // Forces the soft keyboard open for the comment field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        ScrollView scrollView = (ScrollView) fl
                .findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new VoteScrollTouchListener(this));

        // Submitting is handled by VoteOkClickListener, and the dismiss listener is set after the
        // dialog is shown.
        btnSubmit.setOnClickListener(new VoteOkClickListener(this));

        voteDialog.show();
        voteDialog.setOnDismissListener(new VoteDismissListener(this));

        VoteCommentTextWatcher commentTextWatcher = new VoteCommentTextWatcher(this);
        commentEdit.addTextChangedListener(commentTextWatcher);
    }

    /**
     * Records the chosen vote (1 agree, 2 disagree, 3 no opinion, 4 other) and checks its option,
     * unchecking the other three.
     */
    void selectVoteOption(TextView chosen, String value) {
        documentName = value;
        // Every option is redrawn so exactly one shows the check icon.
        TextView[] options = {acceptVoteText, rejectVoteText, noCommentVoteText, otherVoteText};
        for (TextView option : options) {
            option.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
                    option == chosen ? R.drawable.ic_check : R.drawable.ic_uncheck), null, null, null);
        }
    }

    /**
     * Fills the department group member dialog; the progress indicator hides in both outcomes and
     * the empty label shows for no members.
     */
    void onReceiverListLoaded2(ServiceResult sRsp) {
        hideLoadingDialog();
        if (sRsp.getCode() != 200) {
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            DialogUtils.showServerError(sRsp.getCode(), sRsp.getMessage(), activity);
        } else {
            JSONArray datas = null;
            try {
                datas = new JSONArray(sRsp.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GroupMemberInfo e = new GroupMemberInfo();
            receiverList.clear();
            try {
                receiverList.addAll(e.parseStaffArray(datas));
            } catch (JSONException e1) {
                e1.printStackTrace();
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            receiverAdapter.notifyDataSetChanged();
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            if (receiverList.size() == 0) {
                DetailDialogs.noUserText.setVisibility(View.VISIBLE);
            }
        }
        isLoadingReceivers = false;
    }

    /**
     * Sends the vote together with the sign request; offline, NoNetworkRunnable runs after 200 ms
     * instead. The reply is action 27, and sendSms is sent empty.
     */
    public void submitSignature() {
        commentText = commentEdit.getText().toString().trim();
        if (!AppUtils2.isNetworkAvailable((Context) this)) {
            new Handler().postDelayed(new NoNetworkRunnable(this), 200L);
            return;
        }
        if (signRequest != null) {
            signRequest.setCancelled(true);
            signRequest = null;
        }
        requestId = AppUtils2.getCurrentTimestamp();

        signRequest = new ServerRequest();
        signRequest.setRequestCode(27);

        Map map = new HashMap<>();
        map.put("textId", documentInfo.getDepartment());
        map.put("title", documentInfo.getTitle());
        map.put("comment", commentText);
        map.put("signatureType", signatureType);
        map.put("sendSms", "");
        map.put("voteResult", documentName);
        signRequest.excuteRequest(this, map, "Sign.SignTextByCASIM", this);
    }

    /**
     * On 200 replaces documentList with the parsed staff; a parse error shows the unknown-error
     * dialog. Other codes leave documentList unchanged.
     */
    void onSignatureListLoaded(ServiceResult sResult) {
        if (sResult.getCode() == 200) {
            documentList = new ArrayList();
            try {
                JSONArray datas = new JSONArray(sResult.getData());
                documentList = parseEmployees(this, datas);
            } catch (Exception ex) {
                ex.printStackTrace();
                DialogUtils.showUnknownError();
            }
        }
    }

    /**
     * Builds the sign dialog. In review mode it shows the SMS row and the approval labels; the
     * text-mark row appears only when GlobalInfo.documentTitle is non-empty. The comment draft is
     * restored as in the vote dialog, and the buttons are wired to their confirm and close
     * listeners.
     */
    public void showSignDialog() {
        if (inputDialog != null) {
            inputDialog.cancel();
            inputDialog = null;
        }
        inputDialog = new Dialog(this, R.style.MyDialogTheme);
        // disable title bar
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        final View fl = inflater.inflate(R.layout.layout_dialog_ky, null);
        inputDialog.setContentView(fl);
        inputDialog.setCancelable(true);

        Button btnOk = (Button) fl.findViewById(R.id.btn_ok);
        Button btnSubmit = (Button) fl.findViewById(R.id.btn_cancel);
        Button btnClose = (Button) fl.findViewById(R.id.btn_close);
        TextView title = (TextView) fl.findViewById(R.id.document_sign_title);
        countText = (TextView) fl.findViewById(R.id.idcountlengthconten);
        LinearLayout llSendSMS = (LinearLayout) fl
                .findViewById(R.id.ll_sendSMSDocument);
        if (GlobalInfo.retryCount == 1 && signMode2 == 0) {
            llSendSMS.setVisibility(View.VISIBLE);
            btnOk.setText(getResources().getString(R.string.document_sign_approval_title));
            title.setText(getResources().getString(R.string.title_document_review));
        } else {
            llSendSMS.setVisibility(View.GONE);
        }

        // tv_text_mark_sync
        LinearLayout tv_text_mark = (LinearLayout) fl
                .findViewById(R.id.ll_text_mark_sync);
        if (GlobalInfo.documentTitle.length() > 0) {
            tv_text_mark.setVisibility(View.VISIBLE);
        } else {
            tv_text_mark.setVisibility(View.GONE);
        }


        sendSmsButton = (ImageButton) fl
                .findViewById(R.id.imbt_sendSMSReviewDoc);
        sendSmsText = (TextView) fl.findViewById(R.id.tv_sendmesseage);

        sendSmsButton.setOnClickListener(new SendSmsClickListener(this));

        sendSmsText.setOnClickListener(new SendSmsTextClickListener(this));

        textMarkSyncButton = (ImageButton) fl
                .findViewById(R.id.imbt_text_mark_sync);
        textMarkSyncText = (TextView) fl.findViewById(R.id.tv_text_mark_sync);


        // The mark checkbox starts from the server flag.
        if (isTextMarkChecked) {
            isSmsChecked = true;
            textMarkSyncButton.setImageResource(R.drawable.ic_check);
        } else {
            isSmsChecked = false;
            textMarkSyncButton.setImageResource(R.drawable.ic_uncheck);
        }

        // An already-marked text cannot be changed: the checkbox is hidden and the label switches
        // to the marked text.
        if (hasTextMarkSync == false) {
            textMarkSyncButton.setOnClickListener(new TextMarkSyncClickListener(this));

            textMarkSyncText.setOnClickListener(new TextMarkSyncTextClickListener(this));
        } else {
            textMarkSyncButton.setVisibility(View.INVISIBLE);
            textMarkSyncText.setText(getResources().getString(R.string.type_text_mark_sync_title_dadanhdau));
        }

        ImageButton imbtMarkInfo = (ImageButton) fl.findViewById(R.id.imbt_text_mark_sync_info);
        imbtMarkInfo.setOnClickListener(new TextMarkSyncInfoClickListener(this));


        commentEdit = (EditText) fl.findViewById(R.id.document_sign_note);
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.fileSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        } else {
            commentEdit.setText(AppUtils2.loadString(this, GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT", ""));
            commentEdit.setSelection(commentEdit.getText().toString().length());
            countText.setText("("
                    + (2000 - AppUtils2.loadString(this,
                    GlobalInfo.attachmentSubDir + documentInfo.getDepartment() + "COMMENT",
                    "").length()) + ")");
        }
        InputMethodManager imm = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        ScrollView scrollView = (ScrollView) fl.findViewById(R.id.scrollView);
        scrollView.setOnTouchListener(new SignScrollTouchListener(this));
        btnClose.setOnClickListener(new SignCloseClickListener(this));

        // The btn_cancel button confirms a reject, and btn_ok confirms the sign.
        btnSubmit.setOnClickListener(new ConfirmRejectClickListener(this));

        btnOk.setOnClickListener(new ConfirmSignClickListener(this));

        TextView tvSelectTemplate = (TextView) fl
                .findViewById(R.id.tvSelectTemplate);
        messageTextView = (TextView) fl.findViewById(R.id.tvSaveComment);
        messageTextView.setVisibility(View.GONE);
        inputDialog.show();
        inputDialog.setOnDismissListener(new ActivityDismissListener(this));

        CommentTextWatcher commentTextWatcher = new CommentTextWatcher(this);
        commentEdit.addTextChangedListener(commentTextWatcher);

        messageTextView.setOnClickListener(new ActionClickListener(this));

        tvSelectTemplate.setOnClickListener(new CommentTemplateClickListener(this));
    }

    /**
     * dialog xác nhận
     */
    public void showLogoutDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_logout, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView msg = (TextView) view.findViewById(R.id.tv_message);
        LinearLayout llLogout = (LinearLayout) view.findViewById(R.id.ll_logout);
        TextView close = (TextView) view.findViewById(R.id.tv_close);
        TextView logout = (TextView) view.findViewById(R.id.tv_confirm);
        msg.setText(getString(R.string.TEXT_CF_SEEALL));
        llLogout.setVisibility(View.VISIBLE);
        // Cancel and confirm are handled by the download-all listeners with this dialog.
        close.setOnClickListener(new DownloadAllCancelClickListener(this, dialog));
        logout.setOnClickListener(new DownloadAllSignFilesClickListener(this, dialog));

        dialog.setOnKeyListener(new DismissOnBackKeyListener(this));

    }
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CODE_VOICE_DIALOG && resultCode == Activity.RESULT_OK) {
			String text = data.getStringExtra("data");
			if (inputDialog != null && inputDialog.isShowing()) {
				if (commentEdit != null) {
					commentEdit.setText(text);
					commentEdit.setSelection(text.length());
					messageTextView.setVisibility(View.GONE);
					commentText2 = text;
				}
			}
		}

		if (requestCode == 66666 && resultCode == Activity.RESULT_OK) {
			resetViews();

			try {
				documentId = data.getStringExtra("docId");
				Intent enactReloadIg = new Intent("reload_enact_sign");
				sendBroadcast(enactReloadIg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("InflateParams")
	public void showLogoutPopup() {
		View vPopup = LayoutInflater.from(DocumentSignDetailItemActivity.this)
				.inflate(R.layout.popup_logout, null);
		final Dialog myDialog = new Dialog(DocumentSignDetailItemActivity.this,
				R.style.MyDialogTheme);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(vPopup);
		myDialog.setCancelable(false);
		myDialog.show();
		TextView tvMessage;
		LinearLayout layoutSession;
		TextView tvCancel, tvConfirm;
		tvMessage = (TextView) vPopup.findViewById(R.id.tv_message);
		layoutSession = (LinearLayout) vPopup.findViewById(R.id.ll_logout);
		tvCancel = (TextView) vPopup.findViewById(R.id.tv_close);
		tvConfirm = (TextView) vPopup.findViewById(R.id.tv_confirm);
		tvMessage
				.setText(getString(R.string.TEXT_CF_SEEALL));
		layoutSession.setVisibility(View.VISIBLE);
		tvCancel.setOnClickListener(new DownloadAttachedCancelClickListener(this,
				myDialog));
		tvConfirm.setOnClickListener(new DownloadAttachedDocumentsClickListener(
				this, myDialog));

		myDialog.setOnKeyListener(new BackKeyDismissListener(this));
	}
	
	@Override
	public void onClick(View v) {
		String email = "";
		switch (v.getId()) {
									
			// Mail uses the document's full name for the subject with type 1.
			case R.id.img_mail_sign_flash:
				email = signDetail.getAssignerEmail();
				AppUtils2.sendMailBySubjectType(this, email,
						documentInfo.getFullName(), 1);
				break;
						
			case R.id.img_mobile_sign_flash:
				String assignerMobile = signDetail.getAssignerMobile();
				AppUtils2.callNumber(this, assignerMobile);
				break;

			case R.id.img_mobile:
				String mobileNUmber = signDetail.getMobile();
				AppUtils2.callNumber(this, mobileNUmber);
	
				break;
									
			case R.id.img_sms_sign_flash:

				String smsNumber = signDetail.getAssignerMobile();
				AppUtils2.sendSmsTo(this, smsNumber);
				break;
						
			case R.id.img_sms:
			

				String receiverMobile = signDetail.getMobile();
				AppUtils2.sendSmsTo(this, receiverMobile);
				break;

			case R.id.img_see_all:
				showLogoutDialog();
				break;

			case R.id.ic_back:
				onBackPressed();
				break;

			case R.id.documentsign_itemdetail_assignername:
				if (signDetail.getAssignerEmail() != null) {
					String assignerEmail = signDetail.getAssignerEmail();
					AppUtils2.searchContacts(this, assignerEmail);
				}
				break;

			// Tapping the creator line searches contacts by the receiver's email.
			case R.id.documentsign_status2:
				String receiverPhone = signDetail.getEmail();
				AppUtils2.searchContacts(this, receiverPhone);
				break;
				
			case R.id.img_mail:
				String receiverEmail = signDetail.getEmail();
				AppUtils2.sendMailBySubjectType(this, receiverEmail,
						documentInfo.getFullName(), 1);
				break;
				
			// While any sign is in progress, a message tells whether it is this text or another;
			// otherwise the text-mark lookup starts, and its reply opens the vote or sign dialog.
			case R.id.img_ky:			

				if (AppUtils2.isSigned(this)) {
					String message;
					if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment())) {
						message = getResources().getString(
								R.string.doc_signning);
					} else {
						message = getResources().getString(
								R.string.cf_multi_signdoc);
					}
					showMessage(message);
					return;
				}
				loadTextMarkSync();
				break;
	
			// Forwarding is refused while this text is being signed; otherwise the picker opens
			// with the initial signers as pending ids.
			case R.id.img_chuyen_ky:
				if (AppUtils2.isSignIdMatch(this, documentInfo.getDepartment()))
					showMessage(getResources()
							.getString(R.string.doc_signning));
				else {
					UserPickerPopup.pendingIds = attachments;
					flashSignDialog = new UserPickerPopup(this, this, fileTypes,
							approvedList, enactIds, this);
					flashSignDialog.open(null, null, null);
				}
				break;
				
			
			case R.id.ic_back_popup_flash_sign:
				UserPickerPopup.showDialog();
				// the flash sign popup is closed once the picker is back
				FlashSignPopup.dismiss();
				break;
				
			case R.id.btn_cancel_flashsign:
				UserPickerPopup.clearSelection();
				UserPickerPopup.hideDialog();
				FlashSignPopup.dismiss();
				break;

			// Clears the pending names, closes the popup and sends the forward request.
			case R.id.btn_request_flashsign:
				attachments.clear();
				UserPickerPopup.pendingIds = attachments;
				FlashSignPopup.dismiss();
				transferToPreSigner();
				break;

			// Collapse animates from the current height to 0. Expand first measures with an
			// UNSPECIFIED spec to get the full content height and animates from 0 to it; the arrow
			// changes only when that height is above 0.
			case R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top:

				if (isReviewListExpanded) {
					int initialHeight = layoutReviewList.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new ReviewListCollapseListener(
									this));
					slideUpAnimator.start();
					isReviewListExpanded = false;
					if (initialHeight > 0) {
						imgLeftReviewList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}

				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					layoutReviewList.measure(widthMeasureSpec,
							heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator
							.ofInt(0, layoutReviewList.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new ReviewListExpandListener(
									this));
					slideDownAnimator.start();
					isReviewListExpanded = true;

					if (layoutReviewList.getMeasuredHeight() > 0) {
						imgLeftReviewList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			case R.id.imgCancelEnact:
				showReasonDialog();
				break;

			// Opens DocumentSendActivity with the linked document and text ids, state and security
			// code, and registers this screen as its task listener.
			case R.id.doc_img_send:
				Intent sendIntent = new Intent(this,
						DocumentSendActivity.class);
				sendIntent.putExtra("title", documentInfo.getFullName());
				sendIntent.putExtra("idDoc", documentId);
				sendIntent.putExtra("idDocText", documentId);
				sendIntent.putExtra("state", actionCode);
				sendIntent.putExtra("idText", textId);
				sendIntent.putExtra("isConfidential", isConfidentialText);
				sendIntent.putExtra("isUserV2", true);
				DocumentSendActivity.taskListener = this;
				startActivity(sendIntent);
				break;

			// Offline shows a toast and stops. Otherwise the first main-file name and path,
			// currentState and the last reviewer's name are put on detailItem before it is passed
			// to EnactActivity for result 66666.
			case R.id.imgEnact:

				if (!AppUtils2.isNetworkAvailable(this)) {
					Toast.makeText(this,
							getResources().getString(R.string.no_internet),
							Toast.LENGTH_SHORT).show();
					return;
				}

				Intent enactIntent = new Intent(this, EnactActivity.class);
				Bundle enactBundle = new Bundle();
				if (assignedUserIds != null && assignedUserIds.size() > 0) {
					detailItem.setIssueDate((String) assignedUserIds.get(0));
				}

				if (assignedGroupIds != null && assignedGroupIds.size() > 0) {
					detailItem.setSummary((String) assignedGroupIds.get(0));
				}

				detailItem.setPriority(currentState);
				if (pendingList != null && pendingList.size() > 0)
					detailItem
							.setAssignerId(((ItemInfo) pendingList
									.get(pendingList.size() - 1)).getType());

				enactBundle.putSerializable("data", detailItem);
				enactBundle.putSerializable("objSign", documentInfo);
				enactIntent.putExtras(enactBundle);
				startActivityForResult(enactIntent, 66666);
				break;

			case R.id.layout_Danh_Sach_Ky_Chinh_Top:

				if (isMainSignExpanded) {
					int initialHeight = layoutSignList.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new SignListCollapseListener(
									this));
					slideUpAnimator.start();
					isMainSignExpanded = false;
					if (initialHeight > 0) {
						imgLeftSignList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}

				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					layoutSignList.measure(widthMeasureSpec, heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator
							.ofInt(0, layoutSignList.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new SignListExpandListener(this));
					slideDownAnimator.start();
					isMainSignExpanded = true;

					layoutSignList.requestFocus();
					if (layoutSignList.getMeasuredHeight() > 0) {
						imgLeftSignList.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			// The initial signer list toggles only when it has rows, and its open state is tracked
			// in isReviewExpanded.
			case R.id.layout_Danh_Sach_Ky_Nhay_Top:
				if (fileList != null && fileList.size() > 0) {
					if (isReviewExpanded) {
						int initialHeight = fileListLayout.getHeight();

						ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
								initialHeight, 0);
						slideUpAnimator
								.addUpdateListener(new FileListCollapseListener(
										this));
						slideUpAnimator.start();
						isReviewExpanded = false;
						if (initialHeight > 0) {
							flashSignIcon.setImageDrawable(getResources()
									.getDrawable(R.drawable.ic_cong_black_03));
						}

					} else {
						int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED);
						int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
								View.MeasureSpec.UNSPECIFIED);
						fileListLayout.measure(widthMeasureSpec,
								heightMeasureSpec);
						ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
								fileListLayout.getMeasuredHeight());
						slideDownAnimator
								.addUpdateListener(new FileListExpandListener(
										this));
						slideDownAnimator.start();
						isReviewExpanded = true;
						flashSignIcon.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));

					}
				}

				break;

			case R.id.layout_file_dinh_kem_top:
				if (isAttachExpanded) {
					int initialHeight = attachContainer.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new AttachCollapseListener(this));
					slideUpAnimator.start();
					isAttachExpanded = false;
					if (initialHeight > 0) {
						imgLeftFileAttach.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}

				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					attachContainer.measure(widthMeasureSpec, heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
							attachContainer.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new AttachExpandListener(this));
					slideDownAnimator.start();
					isAttachExpanded = true;
					if (attachContainer.getMeasuredHeight() > 0) {
						imgLeftFileAttach.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			case R.id.layout_Danh_Sach_Ky_ban_hanh_top:
				if (isEnactExpanded) {
					int initialHeight = enactContainer.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new EnactCollapseListener(this));
					slideUpAnimator.start();
					isEnactExpanded = false;
					if (initialHeight > 0) {
						enactArrow.setImageDrawable(getResources().getDrawable(
								R.drawable.ic_cong_black_03));
					}
				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					enactContainer
							.measure(widthMeasureSpec, heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
							enactContainer.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new EnactExpandListener(this));
					slideDownAnimator.start();
					isEnactExpanded = true;

					enactContainer.requestFocus();
					if (enactContainer.getMeasuredHeight() > 0) {
						enactArrow.setImageDrawable(getResources().getDrawable(
								R.drawable.ic_tru_black_06));
					}
				}

				break;

			// The document info section starts expanded, so the first tap collapses it.
			case R.id.layout_Thong_Tin_Van_Ban_Top:
				if (isDocInfoExpanded) {
					int initialHeight = documentInfoLayout.getHeight();

					ValueAnimator slideUpAnimator = ValueAnimator.ofInt(
							initialHeight, 0);
					slideUpAnimator
							.addUpdateListener(new DocumentInfoCollapseListener(
									this));
					slideUpAnimator.start();
					isDocInfoExpanded = false;
					if (initialHeight > 0) {
						imgLeftDocumentInfo.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_cong_black_03));
					}
				} else {
					int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
							View.MeasureSpec.UNSPECIFIED);
					documentInfoLayout.measure(widthMeasureSpec,
							heightMeasureSpec);
					ValueAnimator slideDownAnimator = ValueAnimator.ofInt(0,
							documentInfoLayout.getMeasuredHeight());
					slideDownAnimator
							.addUpdateListener(new DocumentInfoExpandListener(
									this));
					slideDownAnimator.start();
					isDocInfoExpanded = true;

					if (documentInfoLayout.getMeasuredHeight() > 0) {
						imgLeftDocumentInfo.setImageDrawable(getResources()
								.getDrawable(R.drawable.ic_tru_black_06));
					}

				}

				break;

			default:
				break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		AppUtils2.applyLocale(this);
		if (flashSignDialog != null)
			flashSignDialog.updateDialogLayout();
		UserPickerPopup.resizeDialog(activity);
		UserPicker.resizeDialogForOrientation(activity);
		DepartChooser.resizeDialog(activity);
		RecipientSelectionHelper.resizeDialog(activity);
		FileAttachPopup.resizeDialog(activity);
		
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			DetailDialogs.resizeDetailDialog(activity, false);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			DetailDialogs.resizeDetailDialog(activity, true);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		activity = DocumentSignDetailItemActivity.this;

		// Ngon ngu
		AppUtils2.applyLocale(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Toasts are used only when the app may draw overlays.
			useToast = Settings.canDrawOverlays(this);
		}

		/* Init UI */
		setContentView(R.layout.layout_activity_detail_van_ban_ky);
		customerInfo = AppUtils2.loadString(this, "CustomerInfo", getResources()
				.getString(R.string.supportCustomerInfoDefaut));

		extras = getIntent().getExtras();
		documentInfo = (WorkItem) extras.getSerializable("data");
		currentDocId = GlobalInfo.attachmentSubDir;
		docTitle = documentInfo.getName();

		textId = documentInfo.getDepartment();
		attachType = (Integer) getIntent().getExtras().get("index");
		signMode2 = (Integer) getIntent().getExtras().get("isWithSecretary");
		assignerComment = getResources().getString(R.string.text_EmptyValue);
		assignerName = getResources().getString(R.string.text_EmptyValue);
		items = new ArrayList();
		showLoadingDialog2();
		initViews();

		/* Init data */

		resetViews();
		IntentFilter filter = new IntentFilter("broadsact_signdone");
		signDoneReceiver = new SignTypeReceiver(this);
		
		try {
			// Registration failures are logged so the screen still opens.
			registerReceiver(signDoneReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		if (signDoneReceiver != null) {
			unregisterReceiver(signDoneReceiver);
			signDoneReceiver = null;
		}
		if (ListenerHolder.primary != null) {
			ListenerHolder.primary = null;
		}
		attachCommentFile = false;
		documentList = null;
		super.onDestroy();
	}

	@Override
	public boolean onLongClick(View v) {
		int id = v.getId();
		Resources res = getResources();
		String tooltip = "";
		if (id == R.id.img_ky) {
			if (signMode == 1) {
				tooltip = getResources().getString(
						R.string.description_button_sign_review);
			} else {
				tooltip = getResources().getString(
						R.string.description_button_sign);
			}
		} else if (id == R.id.img_chuyen_ky) {
			tooltip = getResources().getString(
					R.string.description_button_fowad_sign);
		} else if (id == R.id.img_see_all) {
			tooltip = getResources().getString(
					R.string.description_button_see_all);
		} else if (id == R.id.imgEnact) {
			tooltip = res.getString(R.string.text_ban_hanh);
		} else if (id == R.id.doc_img_send) {
			tooltip = res.getString(R.string.title_send_text);
		} else if (id == R.id.imgCancelEnact) {
			tooltip = res.getString(R.string.text_huy_ban_hanh);
		} else {
			return true;
		}

		AppUtils2.showAnchoredToast(this, tooltip, v);

		return true;
	}

	@Override
	protected void onResume() {
		useDialog = true;
		if (LoginActivity.linkPending) {
			LoginActivity.linkPending = false;
			LoginActivity.linkId = "";
			LoginActivity.linkType = "";
		}
		isActive = false;
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		useDialog = true;

	}

	@Override
	public void onStop() {
		super.onStop();
		useDialog = false;
	}
}
