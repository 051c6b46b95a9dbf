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

/**
 * Detail screen for a document awaiting signature. It parses the server's document and signer JSON
 * into DocumentDetail and ItemInfo models. The static fields are shared by every instance of this
 * screen.
 */
public class DocumentSignDetailItemActivity
        extends Activity
        implements View.OnClickListener, View.OnLongClickListener, DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener, FlagListener, TaskListener, HttpCallback {
    public static int signMode2;
    static boolean useDialog;
    public static ArrayList documentList;
    public static boolean isActive;
    public static boolean isRemove;
    private ImageView imgBack;
    private ImageView imgHome;
    private ImageView imgForward;
    private ImageView imgAttachIcon;
    private Bundle extras;
    Activity activity;
    private RelativeLayout headerLayout;
    private RelativeLayout contentLayout;
    private RelativeLayout signLayout;
    private RelativeLayout reviewLayout;
    private RelativeLayout attachLayout;
    private RelativeLayout footerLayout;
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
    private List receiverList;
    private String assignerComment;
    private String customerInfo;
    private String docTitle;
    private CountUpDialog countUpDialog;
    Dialog progressDialog;
    private Dialog confirmDialog;
    UserPickerPopup userPickerPopup;
    ApiReply pendingTask;
    private List attachmentItems;
    ArrayList attachmentList;
    ArrayList signerItems;
    private TextView tvAssignerName;
    private TextView tvAssignerComment;
    private TextView tvAssignerComment2;
    private TextView otherVoteText;
    TextView acceptVoteText;
    private TextView noCommentVoteText;
    private TextView tvCancelReason;
    private List groups;
    private List groupItems;
    private List departGroupItems;
    private TextView tvTitle;
    private TextView tvCode;
    private TextView tvCreator;
    private TextView tvCreateDate;
    private TextView tvPriority;
    private TextView tvSecurity;
    private TextView tvDocType;
    private LinearLayout enactContainer;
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
    private List items;
    private RecipientAdapter groupListAdapter;
    private List approvedList;
    private UserGroupAdapter departGroupAdapter;
    private ProgressBar progressBar;
    private TextView emptyView;
    private Dialog loadingDialog;
    private TextView tvSignDocument;
    private TextView emptyRecordText;
    private TextView fileListTitle;
    private TextView enactTitle;
    private TextView tvVoteTitle;
    private DetailHandler detailHandler;
    ArrayList initialSignerItems;
    ArrayList fileItems;
    private DocumentDetail detailItem;
    Toast toast;
    int selectedPosition;
    String statusText;
    private int signMode;
    private ImageView imgSignerIcon;
    private ImageView imgReviewerIcon;
    private ImageView imgFileIcon;
    List publishItems;
    List attachmentsFollowDoc;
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
    private ServerRequest signRequest;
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
    private DetailListAdapter detailListAdapter;
    TextView tvHeaderTitle;
    LinearListView lvSignerList;
    TextView tvSignerCount;
    TextView tvReviewerCount;
    TextView tvFileCount;
    TextView tvRelatedCount;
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
    String actionCode = "0";
    private boolean isVoteExpanded = false;
    boolean isLoading = false;
    boolean sendSms = true;
    boolean isSmsChecked = false;
    private String firstFileId = "";
    private boolean isEdoc = false;
    private boolean isLoadingRecords = false;
    String commentText = "";
    String commentText2 = "";
    private String documentId = "0";
    private String textId = "";
    boolean hasSigned = false;
    boolean isRefreshing = false;
    boolean isApproved = false;
    boolean isRejected = false;
    private int responseCount = 0;
    private int expectedResponses = 1;
    private boolean isPreview = false;
    private final int signRequestCode;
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
    boolean canSign;
    private String signatureType;
    String documentName;
    private int docStatusCode;
    int listIndex;
    private final int sendSmsCode;
    private final int cancelCode;
    private final int confirmCode;
    private boolean hasTextMarkSync;
    private boolean isTextMarkChecked;
    boolean useToast;
    private final int pollRequestCode;
    private final int pageSize;

    /**
     * The request and action codes set here are fixed per instance and told apart by value. A new
     * code must not reuse any of these values, or results would be routed to the wrong handler.
     */
    public DocumentSignDetailItemActivity() {
        signRequestCode = 1112;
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
        // pollRequestCode (11111) and refreshRequestCode (66666) sit well away from the small
        // 20–36 action codes so they cannot collide with them.
        pollRequestCode = 11111;
        pageSize = 16;
    }

    // Sums the measured height of every row and the dividers of the list.
    private int getListViewHeight(ListView view) {
        // The adapter must already be set on the view; this method reads it without a null check.
        ListAdapter adapter = view.getAdapter();
        int totalHeight = 0;
        // Each row is inflated fresh with no convertView, so the cost grows with the row count.
        // Keep this for short lists only.
        for (int i = 0; i < adapter.getCount(); i++) {
            View rowView = adapter.getView(i, null, view);
            // A MeasureSpec of (0, 0) is UNSPECIFIED, so each row reports its natural height and
            // is not clipped to the parent.
            rowView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            totalHeight += rowView.getMeasuredHeight();
        }
        // The divider height is multiplied by the full item count. For example, 3 rows of 50px
        // with 2px dividers give 150 + 6 = 156.
        return totalHeight + view.getDividerHeight() * view.getCount();
    }

    /**
     * Turns the document array into a list of DocumentDetail. An empty array gives an empty list.
     * A null element makes the whole result null, so callers must check for null, not only for
     * emptiness.
     */
    private List parseDocumentItems(JSONArray jSONArray) throws JSONException {
        List arrayList = new ArrayList();
        // org.json's getString returns the text "null" for a JSON null. Each field below therefore
        // maps "null" to "", so the models hold empty strings rather than the word null.
        if (jSONArray.length() > 0) {
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                // This object is built and thrown away at once. The DocumentDetail that is kept is
                // the one created after the null check.
                new DocumentDetail();
                if (jSONObject == null) {
                    return null;
                }
                DocumentDetail doc = new DocumentDetail();
                if (jSONObject.has("state")) {
                    doc.setState(jSONObject.getString("state").equals("null") ? "" : jSONObject.getString("state"));
                }
                if (jSONObject.has("briefId")) {
                    doc.setSignerName(jSONObject.getString("briefId"));
                }
                if (jSONObject.has("textId")) {
                    doc.setTextId(jSONObject.getString("textId").equals("null") ? "" : jSONObject.getString("textId"));
                }
                if (jSONObject.has("officePublishedName")) {
                    doc.setOfficePublishedName(jSONObject.getString("officePublishedName").equals("null") ? "" : jSONObject.getString("officePublishedName"));
                }
                if (jSONObject.has("officePublishedId")) {
                    doc.setAssignee(jSONObject.getString("officePublishedId").equals("null") ? "" : jSONObject.getString("officePublishedId"));
                }
                // This runs after officePublishedName and overwrites it whenever
                // promulgatingDepart is present. It has no "null" check, so a JSON null here
                // stores the text "null".
                if (jSONObject.has("promulgatingDepart")) {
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
                // This fallback depends on officeSender having been read first. departSentSign is
                // used only when officeSender is missing, "null" or empty.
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
                // sendDate is stored through setSignerId, so readers of the signer id on this
                // model get the send date.
                if (jSONObject.has("sendDate")) {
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
                // areaId is read a second time with the same mapping, so the result is the same as
                // the first read.
                if (jSONObject.has("areaId")) {
                    doc.setAreaId(jSONObject.getString("areaId").equals("null") ? "" : jSONObject.getString("areaId"));
                }
                if (jSONObject.has("areaString")) {
                    doc.setAreaName(jSONObject.getString("areaString").equals("null") ? "" : jSONObject.getString("areaString"));
                }
                if (jSONObject.has("typeId")) {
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
                // cancelReason is stored through setDeptName.
                if (jSONObject.has("cancelReason")) {
                    doc.setDeptName(jSONObject.getString("cancelReason").equals("null") ? "" : jSONObject.getString("cancelReason"));
                }
                // The amount is formatted as US currency and the "$" is then removed. For example,
                // "1234567.5" becomes "$1,234,567.50", which becomes "1,234,567.50". If the text
                // is unparseable, the exception is only logged and the amount shows as "0.00".
                if (jSONObject.has("moneyTranfer")) {
                    String moneyStr;
                    if (jSONObject.getString("moneyTranfer").equals("null")) {
                        moneyStr = "";
                    } else {
                        String rawMoney = jSONObject.getString("moneyTranfer");
                        NumberFormat currencyFormatter = NumberFormat.getCurrencyInstance(Locale.US);
                        double money = 0;
                        try {
                            money = Double.parseDouble(rawMoney);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        moneyStr = currencyFormatter.format(money).replace("$", "");
                    }
                    // The formatted amount goes into the approver field, and unitMoneyText below
                    // goes into department.
                    doc.setApprover(moneyStr);
                }
                if (jSONObject.has("unitMoneyText")) {
                    doc.setDepartment(jSONObject.getString("unitMoneyText").equals("null") ? "" : jSONObject.getString("unitMoneyText"));
                }
                // The submitters are parsed by parseSignerList and stored as the assignees.
                if (jSONObject.has("listSubmitter")) {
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
     * Builds one ItemInfo per signer from the array under the given key. A null object or a
     * missing key gives an empty list, never null. An element that is not an object makes
     * getJSONObject throw, and that error reaches the caller.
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
                // The departmentName pattern applies to every field of this shape. If the key is
                // missing or holds JSON null (read as the text "null"), the field becomes "".
                // Otherwise the raw string is kept. The value is read again with getString after
                // the check.
                signer.setState((!itemObject.has("departmentName") ? null : itemObject.getString("departmentName").equals("null") ? null : itemObject.getString("departmentName")) == null ? "" : itemObject.getString("departmentName"));
                signer.setType((!itemObject.has("chiefName") ? null : itemObject.getString("chiefName").equals("null") ? null : itemObject.getString("chiefName")) == null ? "" : itemObject.getString("chiefName"));
                // If chiefName is empty, the plain signer name fills in. The signer value is taken
                // as-is, with no "null" mapping.
                if (signer.getType().equals("") && itemObject.has("signer")) {
                    signer.setType(itemObject.getString("signer"));
                }

                // stateUserSign is a status code mapped to a display label. Codes 0, 3 and 5 mean
                // unsigned, 4 and 43 mean signed, 1 is a secretary refusal, 2 is a refusal, 42 is
                // initial-signed and 41 is reviewed. Any other code keeps its description but gets
                // no deadline label.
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
                    // If the status is missing or JSON null, the description is "" and no label is
                    // set.
                    signer.setDescription("");
                }
                signer.setTime((!itemObject.has("signDate") ? null : itemObject.getString("signDate").equals("null") ? null : itemObject.getString("signDate")) == null ? "" : itemObject.getString("signDate"));
                signer.setReference((!itemObject.has("textProcessId") ? null : itemObject.getString("textProcessId").equals("null") ? null : itemObject.getString("textProcessId")) == null ? "" : itemObject.getString("textProcessId"));
                signer.setName((!itemObject.has("chiefId") ? null : itemObject.getString("chiefId").equals("null") ? null : itemObject.getString("chiefId")) == null ? "" : itemObject.getString("chiefId"));
                // If chiefId is empty, signerId fills in, the same way the name fallback works
                // above.
                if (signer.getName().equals("") && itemObject.has("signerId")) {
                    signer.setName(itemObject.getString("signerId"));
                }
                // The replace-signer flag is read only in the plain sign mode; otherwise it is forced to "0".
                if (GlobalInfo.retryCount == 1 && (GlobalInfo.retryCount != 1 || signMode2 == 0) && !isPreview && !isLoadingRecords) {
                    // Given the first clause, the middle clause leaves only signMode2 == 0 to
                    // check. When isReplaceSigner is absent on this path, the count is left
                    // untouched rather than set to "0".
                    if (itemObject.has("isReplaceSigner")) {
                        signer.setCount(itemObject.getString("isReplaceSigner"));
                    }
                } else {
                    signer.setCount("0");
                }
                // textComment is set first. If note is present, it then overwrites the remark.
                // Note is also copied into body below.
                signer.setRemark((!itemObject.has("textComment") ? null : itemObject.getString("textComment").equals("null") ? null : itemObject.getString("textComment")) == null ? "" : itemObject.getString("textComment"));
                if (itemObject.has("note")) {
                    signer.setRemark(itemObject.getString("note"));
                }
                signer.setUnit((!itemObject.has("senderIdVO2") ? null : itemObject.getString("senderIdVO2").equals("null") ? null : itemObject.getString("senderIdVO2")) == null ? "" : itemObject.getString("senderIdVO2"));
                signer.setLevel((!itemObject.has("receivedId") ? null : itemObject.getString("receivedId").equals("null") ? null : itemObject.getString("receivedId")) == null ? "" : itemObject.getString("receivedId"));
                signer.setCode((!itemObject.has("assignerComment") ? null : itemObject.getString("assignerComment").equals("null") ? null : itemObject.getString("assignerComment")) == null ? "" : itemObject.getString("assignerComment"));
                // These fields are stored in model slots under other names: phoneNumber goes to
                // email, email goes to sortKey, and mobile goes to flag.
                signer.setEmail((!itemObject.has("phoneNumber") ? null : itemObject.getString("phoneNumber").equals("null") ? null : itemObject.getString("phoneNumber")) == null ? "" : itemObject.getString("phoneNumber"));
                signer.setSortKey((!itemObject.has("email") ? null : itemObject.getString("email").equals("null") ? null : itemObject.getString("email")) == null ? "" : itemObject.getString("email"));
                signer.setFlag((!itemObject.has("mobile") ? null : itemObject.getString("mobile").equals("null") ? null : itemObject.getString("mobile")) == null ? "" : itemObject.getString("mobile"));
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
                // The comment-file list is read as a string and parsed again. This accepts either
                // a nested JSON array or a string that holds one.
                if (itemObject.has("lstFilesCommentSign")) {

                    try {
                        // A parse error, or an element that is not an object (the cast throws), is
                        // caught and only logged. Files added before the failure stay on the
                        // signer, and the signer is still added to the list.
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
                            // getItems() must return a list that is not null and can be changed,
                            // because each file is added to it in place.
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
}
