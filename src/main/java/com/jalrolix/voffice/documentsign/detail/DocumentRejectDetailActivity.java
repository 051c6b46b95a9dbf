/*
 * Shows the full detail of a signing document that was rejected earlier. onCreate takes the reject
 * item passed in the intent, uses its title as the text id, builds the views and calls resetState,
 * which sends the detail request. Every server reply comes back through onItemChanged, which
 * routes it by request code. The detail reply is split into document info, main-sign files,
 * attached files, linked documents, earlier rejections and three signer lists, and each part is
 * parsed and bound in its own step. A real document id also starts the staff request, and
 * documents in state 3 or 4 then load receivers, groups and personal groups, whose handlers count
 * their replies in callCount against expectedCalls before hiding the loading dialog. Collapsible
 * sections share expanded flags that onClick toggles with height animations, and static flags such
 * as visible, created and hasEnglishCopy are shared with other code.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
import com.jalrolix.model.Staff;
import com.jalrolix.model.StaffInfo;
import com.jalrolix.popup.DepartChooser;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.FileAttachPopup;
import com.jalrolix.popup.FlashSignPopup;
import com.jalrolix.popup.UserPicker;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.common.SignerItemView;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.DocumentAdapter;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.document.detail.Group;
import com.jalrolix.voffice.document.detail.GroupAdapter;
import com.jalrolix.voffice.document.detail.GroupUserAdapter;
import com.jalrolix.voffice.document.detail.Recipient;
import com.jalrolix.voffice.document.detail.RecipientAdapter;
import com.jalrolix.voffice.document.detail.RecipientAdapter2;
import com.jalrolix.voffice.document.detail.RecipientItem;
import com.jalrolix.voffice.document.detail.UserGroupAdapter;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mobiledeeplinking.android.LoginActivity;

/**
 * Acts as its own listener for clicks, long clicks and every server and signing callback, so the
 * views, row views and requests created here all report back into this same instance.
 */
public class DocumentRejectDetailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener, FlagListener, TaskListener {

    /**
     * Set in onStart and onResume and cleared in onStop. showLoading and showReloadPopup check it,
     * so dialogs open only while the screen can be seen. Being static, it is shared by every
     * instance of the class.
     */
    static boolean visible;
    /**
     * Replaced by handleStaffListResponse with the parsed staff who received the document and set
     * to null in onDestroy. Because it is static, other classes can read it.
     */
    public static ArrayList staffList;
    /**
     * Set to false each time the screen resumes.
     */
    public static boolean paused;
    /**
     * Turns true when any main-sign or attached file path contains the English-copy suffix. It is
     * reset only in onDestroy, so a value set during one load stays through later reloads of the
     * same screen.
     */
    public static boolean hasEnglishCopy;
    /**
     * True from the end of onCreate until onDestroy.
     */
    public static boolean created;

    private ImageView imgMailSignFlash, imgMobileSignFlash, imgSmsSignFlash;
    /**
     * Extras of the starting intent. onCreate needs them to hold a serialized RejectItem under the
     * key rejectObj; without it the screen cannot start.
     */
    private Bundle intentExtras;
    /**
     * Set to this at the start of onCreate, before any view, adapter or request is built, because
     * adapters, dialogs and reply handlers use it as their context.
     */
    Activity activity;

    private RelativeLayout layoutFileAttachTop, layoutInfoTop, layoutMainSignTop, layoutReviewSignTop,
            layoutUrgentSignTop, layoutPublishSignTop;
    LinearLayout layoutInfo, layoutMainSign, layoutReviewSign, layoutUrgentSign, layoutPublishSign;
    private ImageView imgArrowFileAttach, imgArrowInfo, imgArrowMainSign, imgArrowPublish, imgArrowReview,
            imgArrowUrgent, imgBack;
    private TextView tvFileAttachTitle, tvMainSignTitle, tvReviewTitle;
    RelativeLayout layoutAssignSignFlash;

    /**
     * Ids of the initial signers, appended in bindUrgentSignList. It is created in initViews and
     * is not among the lists resetState clears.
     */
    private List urgentSignerIds;
    private String assignerComment;
    private String assignerName;
    /**
     * Holds the current initial-signer list built from listInnitialSigner and is handed to every
     * SignerItemView. The initial-signer header toggles only while this list has entries.
     */
    private List flashFiles;

    // list file co trong van ban
    ArrayList fileNames, filePaths, fileIds, fileStorages;

    /**
     * Detail shown on screen, taken by bindDocumentDetail from the first element of the parsed
     * list. onClick reads its email and phone numbers for the contact actions, so those clicks
     * need a finished detail load.
     */
    private DocumentDetail documentDetail;
    Toast toast;
    /**
     * Name of the last main-sign file parsed, updated for each entry. An entry with neither name
     * nor fileName leaves it empty.
     */
    String lastFileName;

    /**
     * Backing lists for the department groups, received users and personal groups. initViews
     * creates each only when it is null, and the reply handlers clear and refill them in place so
     * the adapters keep the same list objects.
     */
    List departList, userRecipients, groupRecipients;
    private RecipientAdapter departAdapter;
    private GroupAdapter groupAdapter;
    private ExpandableLayout userReceivedExpand, departReceivedExpand, groupUserExpand;
    ImageView imgStateDepart;

    private TextView tvFileSign, tvPublishTitle, tvUrgentTitle, tvDetailTitle;
    /**
     * Signer ids collected while binding the main, review and initial lists; publisher ids are
     * also added to mainSignIds. resetState clears all three before each reload so ids are not
     * added twice.
     */
    List mainSignIds, reviewIds, urgentIds;
    private TextView tvStatus, tvSignInfo, tvStatus1, tvStatus2, tvAssignerName, tvAssignerComment,
            tvShowAssignerComment;
    private LinearLayout llAttachSign;
    private ImageView imgSeeAll;
    LinearLayout llAttach;
    private TextView tvCancelReason;

    private DocumentAdapter attachAdapter;
    ArrayList followDocItems;
    private ExpandableLayout followDocExpand;
    ImageView imgStateFollowDoc;
    private TextView tvFollowDocCount;

    // danh sach tat ca cac page id
    ArrayList pageIds, pageCounts;

    private ExpandableLayout textRejectExpand;
    ImageView imgStateTextReject;
    private TextView tvTextRejectTitle;
    /**
     * Backing list of textRejectAdapter, refilled in place from lstTextRejectBefor on every detail
     * load.
     */
    ArrayList textRejectItems;
    private RejectListAdapter textRejectAdapter;
    /**
     * Rejection passed in through the intent. Its title gives textId, its note gives rejectNote,
     * and bindRejectedReason shows its date, rejector and content.
     */
    private RejectItem rejectItem;
    /**
     * Current main and review signers. Each bind replaces their contents, and both lists are
     * handed to every SignerItemView together with submitterList and flashFiles.
     */
    private List signers, reviewers;
    private TextView tvRejectedReason;
    private TextView tvRejectedDate;
    private TextView tvRejector;
    ImageView imgRejectedReason;
    private ExpandableLayout rejectedReasonExpand;

    ImageView imgStateUser, imgStateGroupUser;
    private RecipientAdapter2 userRecipientAdapter;
    private ListView groupListView, groupUserListView;
    private LinearListView userSendListView;
    private List userSendList;
    private GroupUserAdapter userSendAdapter;
    private List groupUserList;
    private UserGroupAdapter userGroupAdapter;
    private ProgressBar loadingProgress;
    private TextView tvNoUserInGroup;
    private Dialog userGroupDialog;
    private TextView tvGroupUserCount, tvDepartCount, tvUserCount, tvUserViewAll, tvGroupViewAll;

    Dialog loadingDialog;
    /**
     * Detail built by parseDocumentDetail. Later steps of the same reply read its security code
     * and signer id and store the attached files on it, so it has to be parsed before them.
     */
    private DocumentDetail parsedDetail;
    /**
     * Holds only the last entry of listSubmitter. That entry is shown in the publisher section
     * instead of the main list.
     */
    private List submitterList;
    LinearListView followDocListView;
    String currentText;
    RejectReloadReceiver reloadReceiver;
    /**
     * Attachment ids of files that carry a filePathOld value. handleDetailResponse clears or
     * creates it before any parser runs, and the file parsers rely on it being non-null.
     */
    public ArrayList oldFileIds;
    LinearListView textRejectListView;

    private RelativeLayout layoutCreator;
    private ImageView imgMail, imgMobile, imgSms;

    /**
     * The info section starts expanded and the others start collapsed. The bind methods set their
     * section's flag back to false whenever they rebuild it at zero height.
     */
    private boolean infoExpanded = true;
    private boolean mainSignExpanded = false;
    private boolean reviewExpanded = false;
    private boolean urgentExpanded = false;
    private boolean attachExpanded = false;
    private boolean publishExpanded = false;

    /**
     * Passed unchanged to each attachment row view.
     */
    String signerCode = "0";
    private boolean detailLoaded = false;
    /**
     * Reset to false by resetState and passed to every attachment row view.
     */
    boolean compactView = false;
    private String firstSignerId = "";
    /**
     * When true, the main, review and publish binders keep their section's current height instead
     * of collapsing it. handleDetailResponse sets it back to false after each reply.
     */
    boolean keepExpanded = false;
    private boolean secretaryFlag = false;

    // state
    String docState = "";
    /**
     * Id of the text being shown. It starts from the reject item and is overwritten by the textId
     * key of each detail reply. resetState and the reload popup request the detail with it.
     */
    String textId = "";
    /**
     * Document id from the detail reply. The values 0 and empty mean there is none; in that case
     * the receiver lists are not requested and expectedCalls stays 1.
     */
    private String documentId = "0";

    boolean userLoading = false;
    boolean groupLoading = false;
    boolean departLoading = false;
    boolean keepLoadingDialog = false;
    /**
     * The receiver, group and personal group handlers each raise callCount by one and compare it
     * with expectedCalls, and they hide the loading dialog when the two are equal.
     * parseDocumentDetail raises expectedCalls to 4 when a real document id is present.
     */
    private int callCount = 0;
    private int expectedCalls = 1;
    private boolean ignoreReplace = false;
    /**
     * Copied from GlobalInfo in onCreate and passed to the page request parameters in
     * loadReceivers.
     */
    String attachmentSubDir = "";
    /**
     * Same value as the request code of the department staff request, which onItemChanged routes
     * to handleDepartmentStaffResponse.
     */
    private final int detailRequestCode = 24;
    boolean secretVisible = false;
    int retryCount = 0;
    boolean canDrawOverlays = true;
    /**
     * Same value as the request code of the staff-received request, which onItemChanged routes to
     * handleStaffListResponse.
     */
    private final int staffRequestCode = 11111;
    boolean attachDeleted = false;
    boolean mainSignPending = false;
    /**
     * rejectDialogShown stops a second reload popup from opening while one is up, and it is
     * cleared when either button is pressed. rejectReloadEnabled turns true 800 ms after a popup
     * opens.
     */
    boolean rejectDialogShown = false;
    boolean rejectReloadEnabled = false;
    /**
     * Note of the passed reject item. It is given to the adapters, the row views, the mail
     * subjects and the title format string.
     */
    private String rejectNote = "";

    /**
     * Adds the measured height of every row, each measured with no size limit, plus one divider
     * per item. The ListView can then be sized to show all its rows at once; for example three
     * rows of 60 px with 2 px dividers give 180 + 6 = 186. A fresh row view is built for each
     * item, and an adapter with no items gives 0.
     */
    private int measureListHeight(ListView listView) {
        ListAdapter listadp = listView.getAdapter();
        int totalHeight = 0;
        for (int i = 0; i < listadp.getCount(); i++) {
            View listItem = listadp.getView(i, null, listView);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        int h = totalHeight + listView.getDividerHeight() * (listView.getCount());
        return h;
    }

    // danh sach file ky chinh
    private List parseMainSignFiles(JSONObject jsonObject) throws JSONException {
        // getJSONArray throws when fileMainSign is absent. handleDetailResponse catches that and
        // then skips binding the main-sign files altogether.
        JSONArray array = jsonObject.getJSONArray("fileMainSign");
        List list = new ArrayList();
        // Each entry becomes an Attachment whose fields are reused: the attachment id goes into
        // the mime type, the page count into the url, the size into the author and the storage
        // kind into the label. bindAttachments reads them back the same way.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Attachment myObject = new Attachment();
                // name file
                if (json.has("name") && !json.getString("name").equals("null")) {
                    myObject.setFileName(json.getString("name"));
                    lastFileName = json.getString("name");
                } else {
                    myObject.setFileName("");
                    lastFileName = "";
                }
                // neu la file moi gui len
                if (myObject.getFileName().equals("") && json.has("fileName")) {
                    myObject.setFileName(json.getString("fileName"));
                    lastFileName = json.getString("fileName");
                }
                // The path follows the same rule, with filePath as the fallback for new uploads.
                myObject.setPath(json.has("path") && !json.getString("path").equals("null") ? json.getString("path") : "");
                // neu la file moi gui len
                if (myObject.getPath().equals("") && json.has("filePath")) {
                    myObject.setPath(json.getString("filePath"));
                }
                // A path containing the English-copy suffix sets the static flag for the whole
                // screen.
                if (myObject.getPath().length() > 0 && myObject.getPath().contains("_en_cm.pdf")) {
                    hasEnglishCopy = true;
                }
                // attachId becomes the file's id, or fileAttachmentId when attachId is missing or
                // null.
                myObject.setMimeType(
                        json.has("attachId") && !json.getString("attachId").equals("null") ? json.getString("attachId") : "");
                // neu la file moi gui len
                if (myObject.getMimeType().equals("") && json.has("fileAttachmentId")) {
                    myObject.setMimeType(json.getString("fileAttachmentId"));
                }
                // A non-empty filePathOld marks the file as selected and records its id.
                // bindAttachments then puts that id into pageIds instead of an empty string.
                if (json.has("filePathOld") && json.getString("filePathOld").length() > 0) {
                    myObject.setSelected(true);
                    oldFileIds.add(myObject.getMimeType());
                } else
                    myObject.setSelected(false);
                // Every file gets the screen's current deleted flag, which resetState sets to
                // false before each reload.
                myObject.setDeleted(attachDeleted);
                // Page count, size and storage are filled only when the Attachment getter still
                // returns an empty string.
                if (myObject.getUrl().equals("") && json.has("lFilePage"))
                    myObject.setUrl(json.getString("lFilePage"));
                if (myObject.getAuthor().equals("") && json.has("lFileSize"))
                    myObject.setAuthor(json.getString("lFileSize"));
                if (myObject.getLabel().equals("") && json.has("storage"))
                    myObject.setLabel(json.getString("storage"));
                // them id van ban
                myObject.setTextId(textId);
                list.add(myObject);
            }
        }
        return list;
    }

    /**
     * Reads one signer array by key and builds an ItemInfo per entry; a null object or a missing
     * key gives an empty list. For listSubmitter the last entry is kept out of the result and
     * bound straight into the publisher section. With three submitters, for example, the main list
     * gets two and the publisher section one, and a single submitter leaves the main list empty.
     */
    private List parseSignerList(JSONObject jsonObject, String listNameKey) throws JSONException {
        List listSigner = new ArrayList();
        if (jsonObject == null)
            return listSigner;
        JSONArray array;
        ItemInfo info;
        if (jsonObject.has(listNameKey)) {
            array = jsonObject.getJSONArray(listNameKey);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                info = new ItemInfo();
                // phong ban
                info.setState(json.has("departmentName") && !json.getString("departmentName").equals("null")
                        ? json.getString("departmentName")
                        : "");
                // ItemInfo fields are reused: state holds the department name, phone the
                // department sign id, type the chief name or else signer, and name the signer id.
                // email holds the phone number, sortKey the email and flag the mobile.
                info.setPhone(json.has("departmentSignId") && !json.getString("departmentSignId").equals("null")
                        ? json.getString("departmentSignId")
                        : "");
                info.setType(json.has("chiefName") && !json.getString("chiefName").equals("null") ? json.getString("chiefName") : "");
                if (info.getType().equals("") && json.has("signer")) {
                    info.setType(json.getString("signer"));
                }
                // stateUserSign keeps its raw code in the description and a readable label in the
                // deadline. Codes 0, 3 and 5 read unsigned, 1 secretary refused, 2 refused, 4 and
                // 43 signed, 42 initial-signed and 41 reviewed. Any other code leaves the deadline
                // unset, and a missing or null code leaves the description empty.
                if (json.has("stateUserSign") && !json.getString("stateUserSign").equals("null")) {
                    info.setDescription(json.getString("stateUserSign"));
                    if (info.getDescription().equals("0")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_unsigned));
                        if (listNameKey.equals("listSubmitter")) {
                        }
                    }
                    if (info.getDescription().equals("1")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_secretary_refuse));
                    }
                    if (info.getDescription().equals("2")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_refused));
                    }
                    if (info.getDescription().equals("3")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_unsigned));
                        if (listNameKey.equals("listSubmitter")) {
                        }
                    }
                    if (info.getDescription().equals("4")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_signed));
                    }
                    if (info.getDescription().equals("5")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_unsigned));
                    }
                    if (info.getDescription().equals("43")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_signed));
                    }
                    if (info.getDescription().equals("42")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_initial_signed));
                    }
                    if (info.getDescription().equals("41")) {
                        info.setDeadline(getResources().getString(R.string.sign_status_reviewed));
                    }
                } else {
                    info.setDescription("");
                }
                // time holds the sign date and reference holds the text process id.
                info.setTime(json.has("signDate") && !json.getString("signDate").equals("null") ? json.getString("signDate")
                        : "");
                info.setReference(json.has("textProcessId") && !json.getString("textProcessId").equals("null")
                        ? json.getString("textProcessId")
                        : "");
                // id nguoi ky
                info.setName(json.has("chiefId") && !json.getString("chiefId").equals("null") ? json.getString("chiefId") : "");
                // chiefId is the signer id, with signerId as the fallback when chiefId is absent
                // or null.
                if (info.getName().equals("") && json.has("signerId")) {
                    info.setName(json.getString("signerId"));
                }
                // textComment is the remark, but a note key replaces it whenever that key is
                // present, even if its value is empty.
                info.setRemark(
                        json.has("textComment") && !json.getString("textComment").equals("null") ? json.getString("textComment") : "");
                if (json.has("note")) {
                    info.setRemark(json.getString("note"));
                }
                // unit, level and code carry senderIdVO2, receivedId and the assigner's comment
                // for this signer.
                info.setUnit(json.has("senderIdVO2") && !json.getString("senderIdVO2").equals("null")
                        ? json.getString("senderIdVO2")
                        : "");
                info.setLevel(json.has("receivedId") && !json.getString("receivedId").equals("null")
                        ? json.getString("receivedId")
                        : "");
                info.setCode(json.has("assignerComment") && !json.getString("assignerComment").equals("null")
                        ? json.getString("assignerComment")
                        : "");
                info.setEmail(
                        json.has("phoneNumber") && !json.getString("phoneNumber").equals("null") ? json.getString("phoneNumber") : "");
                info.setSortKey(
                        json.has("email") && !(json.has("email") && json.getString("email").equals("null")) ? json.getString("email")
                                : "");
                if (GlobalInfo.retryCount == 1 && GlobalInfo.retryCount != 1 && !ignoreReplace && !secretaryFlag) {
                    if (json.has("isReplaceSigner")) {
                        info.setCount(json.getString("isReplaceSigner"));
                    }
                } else {
                    // isReplaceSigner is copied only when the signer's email equals
                    // GlobalInfo.departmentName; for any other signer the count is 0.
                    info.setCount(
                            (info.getSortKey().equals(GlobalInfo.departmentName) && json.has("isReplaceSigner")) ? json.getString("isReplaceSigner") : "0");
                }
                info.setFlag(
                        json.has("mobile") && !(json.has("mobile") && json.getString("mobile").equals("null")) ? json.getString("mobile")
                                : "");
                // gan ds file dinh kem cua cac nguoi ki
                if (json.has("lstFilesCommentSign")) {
                    try {
                        // The comment files arrive as a JSON string that is parsed again. Each
                        // becomes a KeyValue with the id as key, the path as value, the name as
                        // label and the storage as note. A bad string is logged, and the signer
                        // keeps the files read before the error and is still added to the list.
                        JSONArray commentList = new JSONArray(json.getString("lstFilesCommentSign"));
                        for (int j = 0; j < commentList.length(); j++) {
                            JSONObject fileObject = (JSONObject) commentList.get(j);
                            KeyValue pair = new KeyValue();
                            if (fileObject.has("filesCommentSignId"))
                                pair.setKey(fileObject.getString("filesCommentSignId"));
                            if (fileObject.has("path"))
                                pair.setValue(fileObject.getString("path"));
                            if (fileObject.has("name"))
                                pair.setLabel(fileObject.getString("name"));
                            if (fileObject.has("storage"))
                                pair.setNote(fileObject.getString("storage"));
                            info.getItems().add(pair);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The publisher list is replaced, not appended to, so each reload shows only the
                // newest publisher. bindPublishSignList runs here, during parsing, before the main
                // list is bound.
                if (AppUtils.equalsIgnoreCaseText(listNameKey, "listSubmitter") && i == array.length() - 1) {
                    // nguoi cuoi cua danh sach trinh ky la nguoi ban hanh
                    if (submitterList == null) {
                        submitterList = new ArrayList();
                    } else {
                        submitterList.clear();
                    }
                    submitterList.add(info);
                    bindPublishSignList(submitterList);
                } else {
                    listSigner.add(info);
                }
            }
        }
        return listSigner;
    }

    /**
     * Opens the department users dialog empty and asks the server for that group's members. The
     * recipient's role and status, filled from receiverGroupId and receiverGroupId2 by
     * parseRecipients, are sent as the two group ids. The reply comes back under code 24 to
     * handleDepartmentStaffResponse, which fills userSendList.
     */
    void loadGroupUsers(Recipient recipient) {
        userLoading = true;
        userSendList.clear();
        userSendAdapter.notifyDataSetChanged();
        DetailDialogs.showGroupUsersDialog(activity, userSendAdapter, recipient.getName());
        ServerRequest request = new ServerRequest();
        request.setRequestCode(24);
        Map params = new HashMap();
        params.put("documentId", documentId);
        params.put("receiverGroupIdVof1", recipient.getRole());
        params.put("receiverGroupIdVof2", recipient.getStatus());
        request.executeRequest(this, params, "DocumentAction.getListReceivedStaffInDepartment", this);
    }

    /**
     * Clears the previous members and opens the member dialog before sending the request. The
     * dialog creates loadingProgress and tvNoUserInGroup, which handlePersonalGroupUsersResponse
     * uses when the reply comes back under code 20451800.
     */
    void loadPersonalGroupUsers(Group group) {
        groupUserList.clear();
        userGroupAdapter.notifyDataSetChanged();
        showUserGroupDialog(group.getGroupName(), rejectNote);
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451800);
        Map params = new HashMap();
        params.put("documentId", documentId);
        params.put("cvGroupId", group.getGroupId());
        request.executeRequest(this, params, "DocumentAction.getListReceivedStaffInPersonalGroup", this);
    }

    /**
     * Fetches the users who received the document under code 15811189. The parameters come from
     * the document id, the given sub folder and the attachmentSubDir field; if building them
     * throws, they are left null and the request is still sent.
     */
    private void loadReceivers(String documentId, String fileSubDir, String pageIndex, String pageSize) {
        showLoading();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811189);
        DocumentRequests builder = new DocumentRequests();
        Map params;
        try {
            params = builder.documentPageParams(documentId, fileSubDir, attachmentSubDir);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        request.executeRequest(this, params, "DocumentAction.getListReceiver", this);
    }

    /**
     * Builds one main-file row per attachment and appends its data to the parallel lists
     * fileNames, fileStorages, filePaths, fileIds, pageIds and pageCounts, which share one index
     * per file. bindFileAttachFromSign appends to the same lists afterwards, so main files come
     * first and attached files follow.
     */
    private void bindAttachments(List attachmentList) {
        tvFileSign.setVisibility(View.VISIBLE);
        if (attachmentList != null && attachmentList.size() > 0) {
            llAttachSign.removeAllViews();
            for (int i = 0; i < attachmentList.size(); i++) {
                Attachment att = (Attachment) attachmentList.get(i);
                DocumentExtendMainView item = new DocumentExtendMainView(this, signerCode, compactView, this, null,
                        rejectNote, 0);
                item.setSignAllowed(secretVisible);
                att.setParentTextId(textId);
                // neu la thong ke
                if (att.getUrl().length() > 0 && att.getAuthor().length() > 0) {
                    // A file with both a page count and a size is shown as a statistic row; any
                    // other file gets the plain row.
                    item.bindStatistic(att);
                } else {
                    item.bindData(att);
                }
                llAttachSign.addView(item);
                fileNames.add(att.getFileName());
                fileStorages.add(att.getLabel());
                filePaths.add(att.getPath());
                fileIds.add(att.getMimeType());
                // pageIds holds the id only for files marked by filePathOld and an empty string
                // for the rest, which keeps all parallel lists the same length.
                pageIds.add(att.isSelected() ? att.getMimeType() : "");
                int page;
                // A non-numeric or empty page count is stored as 0; for example "12" gives 12 and
                // "" gives 0.
                try {
                    page = Integer.parseInt(att.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    page = 0;
                }
                pageCounts.add(Integer.valueOf(page));
            }
        }
    }

    /**
     * Reads the other documents linked to this one; an absent or JSON-null fileAttachFromDoc gives
     * an empty list. DocumentItem fields are reused: sender takes receiveDate, department the send
     * type, comment the signer, recipientName the title and signer the type. Each linked file is
     * stamped with its parent document's id.
     */
    private List parseFileAttachFromDoc(JSONObject jsonObject) throws JSONException {
        List listFileAttach = new ArrayList();
        if (jsonObject == null)
            return listFileAttach;
        if (jsonObject.isNull("fileAttachFromDoc")) {
            return listFileAttach;
        }
        JSONArray fileAttachFromDoc = jsonObject.getJSONArray("fileAttachFromDoc");
        if (fileAttachFromDoc != null && fileAttachFromDoc.length() != 0) {
            for (int i = 0; i < fileAttachFromDoc.length(); i++) {
                DocumentItem documentItem = new DocumentItem();
                JSONObject json = fileAttachFromDoc.getJSONObject(i);
                documentItem.setCode(json.has(DocumentConstants.code) ? json.getString(DocumentConstants.code) : "");
                String docId = "";
                if (json.has(DocumentConstants.documentId)) {
                    documentItem.setDocId(json.getString(DocumentConstants.documentId));
                    docId = json.getString(DocumentConstants.documentId);
                } else
                    documentItem.setDocId("");
                documentItem.setSendDate(
                        json.has(DocumentConstants.textPromulgateDate) ? json.getString(DocumentConstants.textPromulgateDate) : "");
                documentItem.setSender(json.has("receiveDate") ? json.getString("receiveDate") : "");
                documentItem.setDepartment(json.has("sendDocType") ? json.getString("sendDocType") : "");
                documentItem.setComment(json.has("signer") ? json.getString("signer") : "");
                documentItem.setRecipientName(json.has("title") ? json.getString("title") : "");
                documentItem.setSigner(json.has("type") ? json.getString("type") : "");
                ArrayList list = new ArrayList();
                if (json.has("fileAttach")) {
                    JSONArray fileAttach = new JSONArray();
                    fileAttach = json.getJSONArray("fileAttach");
                    if (fileAttach != null) {
                        for (int j = 0; j < fileAttach.length(); j++) {
                            FileItem item = new FileItem();
                            JSONObject json_File = fileAttach.getJSONObject(j);
                            // ten file
                            item.setFileName(json_File.has(DocumentConstants.name) ? json_File.getString(DocumentConstants.name) : "");
                            // id file
                            item.setFileId(json_File.has(DocumentConstants.fileAttachmentId)
                                    ? json_File.getString(DocumentConstants.fileAttachmentId)
                                    : "");
                            // file path
                            item.setFilePath(json_File.has(DocumentConstants.attachment)
                                    ? json_File.getString(DocumentConstants.attachment)
                                    : "");
                            item.setDocumentId(docId);
                            item.setStorage(json_File.has("storage") ? json_File.getString("storage") : "");
                            list.add(item);
                        }
                    }
                    documentItem.setAttachments(list);
                }
                listFileAttach.add(documentItem);
            }
        }
        return listFileAttach;
    }

    /**
     * Fetches the receiving department groups under code 15811190, with parameters built from the
     * document id alone. If building them throws, they are left null and the request is still
     * sent.
     */
    private void loadGroups(String documentId, String fileSubDir, String pageIndex, String pageSize) {
        showLoading();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811190);
        DocumentRequests builder = new DocumentRequests();
        Map params;
        try {
            params = builder.documentIdParams(documentId);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        request.executeRequest(this, params, "DocumentAction.getListGroup", this);
    }

    /**
     * Shows the number of linked documents and refills the adapter's list in place. A null list
     * shows 0 but leaves the previous items in the adapter.
     */
    private void updateFollowDocFiles(List files) {
        if (files != null) {
            tvFollowDocCount.setText(activity.getResources().getString(R.string.count_type_string, Integer.toString(files.size())));
        } else {
            tvFollowDocCount.setText(activity.getResources().getString(R.string.count_type_string, "0"));
        }

        if (files != null) {
            followDocItems.clear();
            followDocItems.addAll(files);
            attachAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the earlier-rejections title, using the plural string when there is more than one, and
     * hides the section. The list is refilled in place only when it is non-null.
     */
    private void updateRejectCount(List rejectObj) {
        if (rejectObj != null && rejectObj.size() > 0) {
            if (rejectObj.size() > 1) {
                tvTextRejectTitle.setText(activity.getResources().getString(R.string.title_text_reject_befor2, Integer.toString(rejectObj.size())));
            } else {
                tvTextRejectTitle.setText(activity.getResources().getString(R.string.title_text_reject_befor, Integer.toString(rejectObj.size())));
            }
        } else {
            tvTextRejectTitle.setText(activity.getResources().getString(R.string.title_text_reject_befor, "0"));
        }
        textRejectExpand.setVisibility(View.GONE);
        if (rejectObj != null) {
            textRejectItems.clear();
            textRejectItems.addAll(rejectObj);
            textRejectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the files attached at signing time, stores them on parsedDetail and rebuilds the
     * attachment section, then opens it with an animation from 0 to its measured height. Like the
     * main-sign parser, it throws when the key is absent, and the section then stays as it was.
     */
    private void bindFileAttachFromSign(JSONObject jsonObject) throws JSONException {
        JSONArray array = jsonObject.getJSONArray("fileAttachFromSign");
        List fileList = new ArrayList();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Attachment myObject = new Attachment();
                myObject.setFileName(json.has("fileName") && !json.getString("fileName").equals("null") ? json.getString("fileName") : "");
                myObject.setPath(json.has("filePath") && !json.getString("filePath").equals("null") ? json.getString("filePath") : "");
                // The English-copy and filePathOld rules match those of the main-sign files.
                if (myObject.getPath().length() > 0 && myObject.getPath().contains("_en_cm.pdf")) {
                    hasEnglishCopy = true;
                }
                myObject.setMimeType(json.has("fileAttachmentId") && !json.getString("fileAttachmentId").equals("null") ? json.getString("fileAttachmentId") : "");
                if (json.has("filePathOld") && json.getString("filePathOld").length() > 0) {
                    myObject.setSelected(true);
                    oldFileIds.add(myObject.getMimeType());
                } else
                    myObject.setSelected(false);
                myObject.setDeleted(attachDeleted);
                // The attachment key is stored as the upload date, and the attachment id is stored
                // again as the content type, which is what goes into fileIds here.
                myObject.setUploadDate(json.has("attachment") && !json.getString("attachment").equals("null") ? json.getString("attachment") : "");
                myObject.setContentType(json.has("fileAttachmentId") && !json.getString("fileAttachmentId").equals("null") ? json.getString("fileAttachmentId") : "");
                // So trang cua file
                myObject.setUrl(json.has("lFilePage") ? json.getString("lFilePage") : "");
                // kich thuoc file
                myObject.setAuthor(json.has("lFileSize") ? json.getString("lFileSize") : "");
                // kieu luu tru
                myObject.setLabel(json.has("storage") ? json.getString("storage") : "");
                myObject.setTextId(textId);
                fileList.add(myObject);
            }
        }
        parsedDetail.setAttachFiles(fileList);
        tvFileAttachTitle.setText(getResources().getString(R.string.title_file_attath) + " (" + fileList.size() + ")");
        // The section is first collapsed to zero height and marked closed, so the opening
        // animation starts from an empty layout.
        if (fileList.size() > 0) {
            llAttach.removeAllViews();
            llAttach.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = llAttach.getLayoutParams();
            layoutParams.height = 0;
            llAttach.setLayoutParams(layoutParams);
            imgArrowFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            attachExpanded = false;
            for (int i = 0; i < fileList.size(); i++) {
                // Rows are numbered from 1 in list order.
                DocumentExtendItemView item = new DocumentExtendItemView(this, signerCode, compactView, this, null, 0);
                Attachment att = (Attachment) fileList.get(i);
                att.setParentTextId(textId);
                // neu la thong ke
                if (att.getUrl().length() > 0 && att.getAuthor().length() > 0) {
                    item.bindStatistic(att, i + 1);
                } else {
                    item.bindData(att, i + 1);
                }
                llAttach.addView(item);
                fileNames.add(att.getFileName());
                fileStorages.add(att.getLabel());
                filePaths.add(att.getPath());
                fileIds.add(att.getContentType());
                pageIds.add(att.isSelected() ? att.getMimeType() : "");
                int page;
                try {
                    page = Integer.parseInt(att.getUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                    page = 0;
                }
                pageCounts.add(Integer.valueOf(page));
            }

            // Measuring with no size limit gives the full height the section needs, which becomes
            // the animation's end value.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            llAttach.measure(widthSpec, heightSpec);

            ValueAnimator mAnimator = ValueAnimator.ofInt(0, llAttach.getMeasuredHeight());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = llAttach.getLayoutParams();
                    layoutParams.height = value.intValue();
                    llAttach.setLayoutParams(layoutParams);
                }
            });
            mAnimator.start();
            // The flag is set before the height check, so a section that measures 0 still counts
            // as open but keeps the plus arrow.
            attachExpanded = true;
            if (llAttach.getMeasuredHeight() <= 0)
                return;
            imgArrowFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
        } else {
            imgArrowFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
    }

    /**
     * Reads earlier rejections of the text from lstTextRejectBefor; an absent or null key gives an
     * empty list. RejectItem reuses title for the text id and note for the document title, the
     * same way onCreate reads the passed item.
     */
    private List parseTextRejectBefore(JSONObject jsonObject) throws JSONException {
        List listFileAttach = new ArrayList();
        if (jsonObject == null)
            return listFileAttach;
        if (jsonObject.isNull("lstTextRejectBefor")) {
            return listFileAttach;
        }
        JSONArray fileAttachFromDoc = jsonObject.getJSONArray("lstTextRejectBefor");
        if (fileAttachFromDoc != null && fileAttachFromDoc.length() != 0) {
            for (int i = 0; i < fileAttachFromDoc.length(); i++) {
                RejectItem item = new RejectItem();
                JSONObject json = fileAttachFromDoc.getJSONObject(i);
                item.setTitle(json.has("textId") ? json.getString("textId") : "");
                item.setRejectDate(json.has("rejectSignDate") ? json.getString("rejectSignDate") : "");
                item.setRejectorName(json.has("userReject") ? json.getString("userReject") : "");
                item.setContent(json.has("noteReject") ? json.getString("noteReject") : "");
                item.setNote(json.has("title") ? json.getString("title") : "");
                listFileAttach.add(item);
            }
        }
        return listFileAttach;
    }

    /**
     * Looks up the rejection views and fills them from rejectItem, then expands the section; with
     * no item the section is hidden. A blank reason is replaced by the no-reason string before it
     * goes into the HTML template.
     */
    private void bindRejectedReason() {
        imgRejectedReason = (ImageView) findViewById(R.id.imgEpandRejectedReason);
        rejectedReasonExpand = (ExpandableLayout) findViewById(R.id.expandRejectedReason);

        tvRejectedReason = (TextView) findViewById(R.id.tvRejectedReson);
        tvRejectedDate = (TextView) findViewById(R.id.tvRejectedDate);
        tvRejector = (TextView) findViewById(R.id.tvRejector);

        rejectedReasonExpand.setOnExpandStateListener(new RejectThirdArrowExpandListener(this));
        if (rejectItem != null) {
            rejectedReasonExpand.setVisibility(View.VISIBLE);
            tvRejectedDate.setText(Html
                    .fromHtml(getResources().getString(R.string.title_ngay_tuchoi_html, rejectItem.getRejectDate())));
            tvRejector.setText(Html
                    .fromHtml(getResources().getString(R.string.title_nguoi_tuchoi_html, rejectItem.getRejectorName())));
            // ly do tu choi
            String content = rejectItem.getContent();
            if (content == null || content.length() <= 0)
                content = getResources().getString(R.string.note_reject_null);
            tvRejectedReason.setText(
                    Html.fromHtml(getResources().getString(R.string.title_noidung_tuchoi_html, content)));
            rejectedReasonExpand.show();
        } else {
            rejectedReasonExpand.setVisibility(View.GONE);
        }
    }

    // load chi tiet van ban
    void loadTextDetail(String id) {
        // Requests the text detail under code 2045180; onItemChanged hands the reply to
        // handleDetailResponse.
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(2045180);
        request.executeRequest(this, builder.buildListFileParams(id), "textAction.getTextDetail", this);
    }

    // binding thong tin view
    private void bindDocumentDetail(List docInfos) {
        // Only the first element is used; the list that parseDocumentDetail returns holds one
        // element.
        documentDetail = (DocumentDetail) docInfos.get(0);
        // Each field starts as the italic empty placeholder and is replaced only when the parsed
        // value is not blank.
        String sDocType = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sOfficeSender = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sCode = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sCreatorName = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sDescription = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sReceiverPlace = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sSTypeName = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sPriorityName = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sAreaName = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sCreateDate = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sRegisterNumber = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sOfficePublishedName = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        String sCurrentPlaceInMoney = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        // The type name is shown when the state, not the type name, is non-blank.
        if (documentDetail.getState().trim().length() > 0)
            sDocType = documentDetail.getTypeName();
        if (documentDetail.getOfficeSender().trim().length() > 0)
            sOfficeSender = documentDetail.getOfficeSender();
        if (documentDetail.getCode().trim().length() > 0)
            sCode = documentDetail.getCode();
        if (documentDetail.getCreatorName().trim().length() > 0)
            sCreatorName = documentDetail.getCreatorName();
        if (documentDetail.getDescription().trim().length() > 0)
            sDescription = documentDetail.getDescription();
        if (documentDetail.getReceiverPlace().trim().length() > 0)
            sReceiverPlace = documentDetail.getReceiverPlace();
        // Security code 2 maps to the second security label, and any other non-blank code maps to
        // the first.
        if (documentDetail.getStypeId().trim().length() > 0) {
            if (documentDetail.getStypeId().equals("2")) {
                sSTypeName = getResources().getString(R.string.text_security2);
            } else {
                sSTypeName = getResources().getString(R.string.text_security);
            }
        }
        if (documentDetail.getPriorityName().trim().length() > 0)
            sPriorityName = documentDetail.getPriorityName();
        if (documentDetail.getAreaName().trim().length() > 0)
            sAreaName = documentDetail.getAreaName();
        // Create dates longer than 10 characters are cut to their first 10, so a 19-character
        // value keeps only its first 10 characters.
        if (documentDetail.getCreateDate().trim().length() > 0) {
            if (documentDetail.getCreateDate().length() > 10) {
                sCreateDate = documentDetail.getCreateDate().substring(0, 10);
            } else {
                sCreateDate = documentDetail.getCreateDate();
            }
        }

        if (documentDetail.getRegisterNumber().trim().length() > 0)
            sRegisterNumber = documentDetail.getRegisterNumber();
        if (documentDetail.getOfficePublishedName().trim().length() > 0)
            sOfficePublishedName = documentDetail.getOfficePublishedName();
        if (documentDetail.getAssignerName().trim().length() > 0)
            assignerName = documentDetail.getAssignerName();
        // In a multi-line comment each newline becomes a line break, and a leading break is added
        // so the text starts below its label.
        if (documentDetail.getAssignerComment().trim().length() > 0) {
            assignerComment = documentDetail.getAssignerComment();
            if (assignerComment.contains("\n")) {
                assignerComment = "<br>" + assignerComment.replace("\n", "<br>");
            }
        }

        tvDetailTitle
                .setText(Html.fromHtml(getResources().getString(R.string.documetSign_title, rejectNote)));

        // The signer id field holds the send date from parseDocumentDetail and is cut to 10
        // characters in the same way.
        String signerId = getApplicationContext().getString(R.string.text_EmptyValue);
        if (parsedDetail.getSignerId().trim().length() > 0) {
            if (parsedDetail.getSignerId().length() > 10) {
                signerId = parsedDetail.getSignerId().substring(0, 10);
            } else {
                signerId = parsedDetail.getSignerId();
            }
        }
        tvStatus.setText(Html
                .fromHtml(getResources().getString(R.string.documetSign_infor, sDescription, signerId)));
        tvStatus1.setVisibility(View.VISIBLE);
        tvStatus1.setText(Html.fromHtml(getResources().getString(R.string.documetSign_itemdetail_infor1, sOfficeSender)));
        tvStatus2.setVisibility(View.VISIBLE);
        tvStatus2.setText(Html.fromHtml(getResources().getString(R.string.documetSign_itemdetail_infor2, sCreatorName)));
        tvStatus2.setOnClickListener(this);

        layoutCreator.setVisibility(View.VISIBLE);

        tvSignInfo.setVisibility(View.VISIBLE);
        // A non-empty formatted money amount switches to the money-transfer template, which adds
        // the amount and its unit to the usual fields.
        if (documentDetail.getApprover().length() > 0) {
            if (documentDetail.getDepartment().length() > 0)
                sCurrentPlaceInMoney = documentDetail.getDepartment();
            tvSignInfo.setText(Html.fromHtml(getResources().getString(R.string.documetSign_itemdetail_infor_money_tranfer, sCreateDate, sCode, sSTypeName, sPriorityName, sAreaName, sDocType, documentDetail.getApprover(), sCurrentPlaceInMoney, sRegisterNumber, sOfficePublishedName, sReceiverPlace)));
        } else {
            tvSignInfo.setText(Html.fromHtml(getResources().getString(R.string.documetSign_itemdetail_infor, sCreateDate, sCode, sSTypeName, sPriorityName, sAreaName, sDocType, sRegisterNumber, sOfficePublishedName, sReceiverPlace)));
        }

        // The assigner's contact icons turn active or gray depending on whether an email or a
        // mobile number came back.
        layoutAssignSignFlash.setVisibility(View.GONE);
        if (documentDetail.getAssignerEmail().length() > 0) {
            imgMailSignFlash.setImageResource(R.drawable.bg_button_mail_click);
        } else {
            imgMailSignFlash.setImageResource(R.drawable.ic_mail_gray);
        }
        if (documentDetail.getAssignerMobile().length() > 0) {
            imgSmsSignFlash.setImageResource(R.drawable.bg_button_sms_click);
            imgMobileSignFlash.setImageResource(R.drawable.bg_button_phone_click);
        } else {
            imgSmsSignFlash.setImageResource(R.drawable.ic_sms_gray);
            imgMobileSignFlash.setImageResource(R.drawable.ic_mobile_gray);
        }

        // The assigner name and comment keep the placeholders set in onCreate when the reply has
        // none, and a placeholder is shown in italics.
        if (assignerComment.equals(getResources().getString(R.string.text_EmptyValue))) {
            tvAssignerComment.setText(Html.fromHtml(getResources().getString(R.string.documetSign_assignerComment_flash_sign, "<i>" + assignerComment + "</>")));
        } else {
            tvAssignerComment.setText(Html.fromHtml(getResources().getString(R.string.documetSign_assignerComment_flash_sign, assignerComment)));
        }

        if (assignerName.equals(getResources().getString(R.string.text_EmptyValue))) {
            tvAssignerName.setText(Html.fromHtml(getResources().getString(R.string.documetSign_assignerName_flash_sign, "<i>" + assignerName + "</>")));
        } else {
            tvAssignerName.setText(Html.fromHtml(getResources().getString(R.string.documetSign_assignerName_flash_sign, assignerName)));
        }

        // mobile, email
        if (documentDetail.getMobile().length() > 0) {
            // With a creator phone number the SMS and call icons and their containers are shown;
            // without one the icons turn gray.
            imgSms.setVisibility(View.VISIBLE);
            ((View) imgSms.getParent()).setVisibility(View.VISIBLE);
            imgMobile.setVisibility(View.VISIBLE);
            ((View) imgMobile.getParent()).setVisibility(View.VISIBLE);
        } else {
            imgSms.setImageResource(R.drawable.ic_sms_gray);
            imgMobile.setImageResource(R.drawable.ic_mobile_gray);
        }
        if (documentDetail.getEmail().length() > 0) {
            imgMail.setVisibility(View.VISIBLE);
            ((View) imgMail.getParent()).setVisibility(View.VISIBLE);
        } else {
            imgMail.setImageResource(R.drawable.ic_mail_gray);
        }

        // The assigner block is hidden again after being filled, so it stays out of view on this
        // screen.
        tvAssignerName.setVisibility(View.GONE);
        tvAssignerComment.setVisibility(View.GONE);
        layoutAssignSignFlash.setVisibility(View.GONE);
        tvShowAssignerComment.setVisibility(View.GONE);

        // Passed to the initial-signer rows bound later in the same reply.
        detailLoaded = true;

        // neu da bi thu hoi, hien ly do thu hoi
        String cancelReason = "<i>" + getResources().getString(R.string.text_EmptyValue) + "</>";
        // The cancel reason is parsed into the department-name field. It is shown only when the
        // document state is 27, with newlines turned into breaks.
        if (documentDetail.getDeptName() != null && documentDetail.getDeptName().length() > 0) {
            cancelReason = documentDetail.getDeptName();
        }
        if (AppUtils.equalsIgnoreCaseText(docState, "27")) {
            tvCancelReason.setVisibility(View.VISIBLE);
            String reasonHtml = cancelReason.replaceAll("\n", "<br>");
            tvCancelReason.setText(Html.fromHtml(getResources().getString(R.string.cancel_reason, reasonHtml)));
        } else {
            tvCancelReason.setVisibility(View.GONE);
        }
    }

    // parse thong tin chi tiet van ban
    private List parseDocumentDetail(JSONObject jsonObject) throws JSONException {
        // Copies each known key into a new DocumentDetail and turns the text null into an empty
        // string; absent keys keep the detail's defaults. Besides filling the detail, it updates
        // docState, textId and documentId, and a real document id starts the staff request and
        // raises expectedCalls to 4.
        List list = new ArrayList();
        parsedDetail = new DocumentDetail();
        if (jsonObject == null)
            return null;
        parsedDetail = new DocumentDetail();
        if (jsonObject.has("state")) {
            if (jsonObject.getString("state").equals("null"))
                parsedDetail.setState("");
            else {
                parsedDetail.setState(jsonObject.getString("state"));
                docState = jsonObject.getString("state");
            }
        }
        if (jsonObject.has("textId")) {
            if (jsonObject.getString("textId").equals("null")) {
                parsedDetail.setTextId("");
            } else {
                parsedDetail.setTextId(jsonObject.getString("textId"));
                textId = jsonObject.getString("textId");
            }
        }
        if (jsonObject.has("officePublishedName")) {
            if (jsonObject.getString("officePublishedName").equals("null"))
                parsedDetail.setOfficePublishedName("");
            else
                parsedDetail.setOfficePublishedName(jsonObject.getString("officePublishedName"));
        }
        // The published office id is stored as the assignee.
        if (jsonObject.has("officePublishedId")) {
            if (jsonObject.getString("officePublishedId").equals("null"))
                parsedDetail.setAssignee("");
            else
                parsedDetail.setAssignee(jsonObject.getString("officePublishedId"));
        }
        // When promulgatingDepart is present it overrides officePublishedName, even if that value
        // is the text null.
        if (jsonObject.has("promulgatingDepart")) {
            parsedDetail.setOfficePublishedName(jsonObject.getString("promulgatingDepart"));
        }
        if (jsonObject.has("areaId")) {
            if (jsonObject.getString("areaId").equals("null"))
                parsedDetail.setAreaId("");
            else
                parsedDetail.setAreaId(jsonObject.getString("areaId"));
        }
        if (jsonObject.has("departSentSignId")) {
            if (jsonObject.getString("departSentSignId").equals("null"))
                parsedDetail.setOfficeSenderId("");
            else
                parsedDetail.setOfficeSenderId(jsonObject.getString("departSentSignId"));
        }
        if (jsonObject.has("officeSender")) {
            if (jsonObject.getString("officeSender").equals("null"))
                parsedDetail.setOfficeSender("");
            else
                parsedDetail.setOfficeSender(jsonObject.getString("officeSender"));
        }
        // An empty office sender falls back to departSentSign.
        if (parsedDetail.getOfficeSender().equals("")) {
            if (jsonObject.has("departSentSign")) {
                parsedDetail.setOfficeSender(jsonObject.getString("departSentSign"));
            }
        }

        if (jsonObject.has("title")) {
            if (jsonObject.getString("title").equals("null"))
                parsedDetail.setTitle("");
            else
                parsedDetail.setTitle(jsonObject.getString("title"));
        }
        if (jsonObject.has("recieverPlace")) {
            if (jsonObject.getString("recieverPlace").equals("null"))
                parsedDetail.setReceiverPlace("");
            else
                parsedDetail.setReceiverPlace(jsonObject.getString("recieverPlace"));
        }
        if (jsonObject.has("content")) {
            if (jsonObject.getString("content").equals("null"))
                parsedDetail.setDescription("");
            else
                parsedDetail.setDescription(jsonObject.getString("content"));
        }
        if (jsonObject.has("urgencyName")) {
            if (jsonObject.getString("urgencyName").equals("null"))
                parsedDetail.setPriorityName("");
            else
                parsedDetail.setPriorityName(jsonObject.getString("urgencyName"));
        }
        if (jsonObject.has("urgencyCode")) {
            if (jsonObject.getString("urgencyCode").equals("null"))
                parsedDetail.setPriorityId("");
            else
                parsedDetail.setPriorityId(jsonObject.getString("urgencyCode"));
        }
        if (jsonObject.has("createDate")) {
            if (jsonObject.getString("createDate").equals("null"))
                parsedDetail.setCreateDate("");
            else
                parsedDetail.setCreateDate(jsonObject.getString("createDate"));
        }
        // sendDate is stored in the signer id field, which bindDocumentDetail shows next to the
        // description.
        if (jsonObject.has("sendDate")) {
            if (jsonObject.getString("sendDate").equals("null"))
                parsedDetail.setSignerId("");
            else
                parsedDetail.setSignerId(jsonObject.getString("sendDate"));
        }
        if (jsonObject.has("publishDate")) {
            if (jsonObject.getString("publishDate").equals("null"))
                parsedDetail.setPublishDate("");
            else
                parsedDetail.setPublishDate(jsonObject.getString("publishDate"));
        }
        if (jsonObject.has("loginName")) {
            if (jsonObject.getString("loginName").equals("null"))
                parsedDetail.setLoginName("");
            else
                parsedDetail.setLoginName(jsonObject.getString("loginName"));
        }
        if (jsonObject.has("signLevel")) {
            if (jsonObject.getString("signLevel").equals("null"))
                parsedDetail.setSignLevel("");
            else
                parsedDetail.setSignLevel(jsonObject.getString("signLevel"));
        }
        if (jsonObject.has("creatorId")) {
            if (jsonObject.getString("creatorId").equals("null"))
                parsedDetail.setCreatorId("");
            else
                parsedDetail.setCreatorId(jsonObject.getString("creatorId"));
        }
        if (jsonObject.has("code")) {
            if (jsonObject.getString("code").equals("null"))
                parsedDetail.setCode("");
            else
                parsedDetail.setCode(jsonObject.getString("code"));
        }
        if (jsonObject.has("typeName")) {
            if (jsonObject.getString("typeName").equals("null"))
                parsedDetail.setTypeName("");
            else
                parsedDetail.setTypeName(jsonObject.getString("typeName"));
        }
        if (jsonObject.has("securityName")) {
            if (jsonObject.getString("securityName").equals("null"))
                parsedDetail.setSTypeName("");
            else
                parsedDetail.setSTypeName(jsonObject.getString("securityName"));
        }
        if (jsonObject.has("securityCode")) {
            if (jsonObject.getString("securityCode").equals("null"))
                parsedDetail.setStypeId("");
            else
                parsedDetail.setStypeId(jsonObject.getString("securityCode"));
        }
        if (jsonObject.has("creator")) {
            if (jsonObject.getString("creator").equals("null"))
                parsedDetail.setCreatorName("");
            else
                parsedDetail.setCreatorName(jsonObject.getString("creator"));
        }
        if (jsonObject.has("areaId")) {
            if (jsonObject.getString("areaId").equals("null"))
                parsedDetail.setAreaId("");
            else
                parsedDetail.setAreaId(jsonObject.getString("areaId"));
        }
        if (jsonObject.has("areaString")) {
            if (jsonObject.getString("areaString").equals("null"))
                parsedDetail.setAreaName("");
            else
                parsedDetail.setAreaName(jsonObject.getString("areaString"));
        }
        // typeId is stored as the unit.
        if (jsonObject.has("typeId")) {
            if (jsonObject.getString("typeId").equals("null"))
                parsedDetail.setUnit("");
            else
                parsedDetail.setUnit(jsonObject.getString("typeId"));
        }
        if (jsonObject.has("registerNumber")) {
            if (jsonObject.getString("registerNumber").equals("null"))
                parsedDetail.setRegisterNumber("");
            else
                parsedDetail.setRegisterNumber(jsonObject.getString("registerNumber"));
        }
        if (jsonObject.has("documentId")) {
            if (jsonObject.getString("documentId").equals("null"))
                parsedDetail.setDocumentId("");
            else {
                parsedDetail.setDocumentId(jsonObject.getString("documentId"));
                documentId = jsonObject.getString("documentId");
                // Any id other than 0 or empty means the document has receiver lists.
                // expectedCalls becomes 4, and the staff who received it are requested at once.
                if (!AppUtils.equalsIgnoreCaseText(documentId, "0") && !AppUtils.equalsIgnoreCaseText(documentId, ""))
                    expectedCalls = 4;

                loadStaffReceivedFromDoc(documentId);
            }
        }
        if (jsonObject.has("assignerComment")) {
            if (jsonObject.getString("assignerComment").equals("null"))
                parsedDetail.setAssignerComment("");
            else
                parsedDetail.setAssignerComment(jsonObject.getString("assignerComment"));
        }
        if (jsonObject.has("assignerName")) {
            if (jsonObject.getString("assignerName").equals("null"))
                parsedDetail.setAssignerName("");
            else
                parsedDetail.setAssignerName(jsonObject.getString("assignerName"));
        }
        if (jsonObject.has("email")) {
            if (jsonObject.getString("email").equals("null"))
                parsedDetail.setEmail("");
            else
                parsedDetail.setEmail(jsonObject.getString("email"));
        }
        if (jsonObject.has("phoneNumber")) {
            if (jsonObject.getString("phoneNumber").equals("null"))
                parsedDetail.setMobile("");
            else
                parsedDetail.setMobile(jsonObject.getString("phoneNumber"));
        }
        if (jsonObject.has("assignerEmail")) {
            if (jsonObject.getString("assignerEmail").equals("null"))
                parsedDetail.setAssignerEmail("");
            else
                parsedDetail.setAssignerEmail(jsonObject.getString("assignerEmail"));
        }
        if (jsonObject.has("assignerMobile")) {
            if (jsonObject.getString("assignerMobile").equals("null"))
                parsedDetail.setAssignerMobile("");
            else
                parsedDetail.setAssignerMobile(jsonObject.getString("assignerMobile"));
        }
        // The cancel reason is kept in the department-name field.
        if (jsonObject.has("cancelReason")) {
            if (jsonObject.getString("cancelReason").equals("null")) {
                parsedDetail.setDeptName("");
            } else {
                parsedDetail.setDeptName(jsonObject.getString("cancelReason"));
            }
        }
        // The amount is formatted with the US currency format and the dollar sign dropped, so
        // 1234567.5 becomes 1,234,567.50. Text that is not a number is logged and shown as 0.00.
        if (jsonObject.has("moneyTranfer")) {
            if (jsonObject.getString("moneyTranfer").equals("null")) {
                parsedDetail.setApprover("");
            } else {
                String yourNumber = jsonObject.getString("moneyTranfer");
                NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
                double aDouble = 0.0;
                try {
                    aDouble = Double.parseDouble(yourNumber);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String formatted = formatter.format(aDouble);
                parsedDetail.setApprover(formatted.replace("$", ""));
            }
        }

        // unitMoneyText is the unit shown next to the amount and is stored in the department
        // field.
        if (jsonObject.has("unitMoneyText")) {
            if (jsonObject.getString("unitMoneyText").equals("null")) {
                parsedDetail.setDepartment("");
            } else {
                parsedDetail.setDepartment(jsonObject.getString("unitMoneyText"));
            }
        }

        list.add(parsedDetail);
        return list;
    }

    /**
     * Shows msg through the shared delayed message helper.
     */
    private void showMessage(String msg) {
        DialogHelper.showMessageDelayed((Context) this, msg);
    }

    // binding list ky chinh
    private void bindMainSignList(List listMainSigner) {
        // Replaces the shared signers list, shows its count in the title and rebuilds one
        // SignerItemView per signer. Unless keepExpanded is set, the section collapses to zero
        // height and is marked closed. An empty list only resets the arrow.
        signers.clear();
        signers.addAll(listMainSigner);
        tvMainSignTitle.setText(getResources().getString(R.string.documetSign_itemdetail_titledetail_list_sign) + " ("
                + (listMainSigner.size()) + ")");
        if (ListUtils.isEmpty(listMainSigner)) {
            imgArrowMainSign.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        } else {
            layoutMainSign.removeAllViews();
            layoutMainSign.setVisibility(View.VISIBLE);
            if (!keepExpanded) {
                ViewGroup.LayoutParams layoutParams = layoutMainSign.getLayoutParams();
                layoutParams.height = 0;
                layoutMainSign.setLayoutParams(layoutParams);
            }
            imgArrowMainSign.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            mainSignExpanded = false;
            for (int i = 0; i < listMainSigner.size(); i++) {
                ItemInfo signer = (ItemInfo) listMainSigner.get(i);
                SignerItemView sv = new SignerItemView();
                sv.setShowActions(true);
                // The last row hides its divider, so the list has no trailing line.
                if (i == listMainSigner.size() - 1)
                    sv.setHideDivider(true);
                sv.setAttachmentsData(submitterList, signers, reviewers, flashFiles, signer.getItems());
                sv.setDocumentId(textId);
                sv.setDocumentCode(parsedDetail.getStypeId());
                sv.setSignListener(this);
                View item = sv.createItemView(this, signer.getType(), signer.getState(), signer.getDeadline(),
                        i, signer, false, signer.getSortKey(), rejectNote, 1);
                layoutMainSign.addView(item);
                // Signer ids are collected in display order.
                mainSignIds.add(signer.getName());
            }
        }
    }

    /**
     * Hooks the section headers, the see-all button and the assigner name to this activity's
     * onClick and onLongClick. It runs after every successful detail reply.
     */
    public void bindClickListeners() {
        layoutFileAttachTop.setOnClickListener(this);
        layoutInfoTop.setOnClickListener(this);
        layoutMainSignTop.setOnClickListener(this);
        layoutReviewSignTop.setOnClickListener(this);
        layoutPublishSign.setOnClickListener(this);
        layoutUrgentSignTop.setOnClickListener(this);
        imgSeeAll.setOnClickListener(this);
        imgSeeAll.setOnLongClickListener(this);
        tvAssignerName.setOnClickListener(this);
        layoutPublishSignTop.setOnClickListener(this);
    }

    /**
     * Sends the user's favorite contacts with the document id to fetch the staff who received it,
     * under code 11111. With no network it only shows the connection alert after 200 ms and sends
     * nothing, and a JSON error while building the list also leaves the request unsent.
     * handleStaffListResponse stores the result in staffList.
     */
    private void loadStaffReceivedFromDoc(String docId) {
        ArrayList favoriteUsers = AppUtils.loadFavoriteUsers(this);
        if (!AppUtils.isNetworkAvailable((Context) activity)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogHelper.showMessageDelayed(activity, activity.getString(R.string.alert_connect));
                }
            }, 200L);
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(11111);
        Map agrs = new HashMap();
        try {
            if (favoriteUsers != null) {
                // Each favorite user is copied field by field into a JSON object. With no
                // favorites the listStaff key is left out of the request.
                JSONArray userStrs = new JSONArray();
                for (int i = 0; i < favoriteUsers.size(); i++) {
                    JSONObject userStr = new JSONObject();
                    userStr.put("employeeId", ((UsageDetail) favoriteUsers.get(i)).getEmployeeId());
                    userStr.put("orgName", ((UsageDetail) favoriteUsers.get(i)).getOrgName());
                    userStr.put("sysOrganizationId", ((UsageDetail) favoriteUsers.get(i)).getOrganizationId());
                    userStr.put("displayName", ((UsageDetail) favoriteUsers.get(i)).getDisplayName());
                    userStr.put("employeeCode", ((UsageDetail) favoriteUsers.get(i)).getEmployeeCode());
                    userStr.put("mobilePhone", ((UsageDetail) favoriteUsers.get(i)).getMobilePhone());
                    userStr.put("email", ((UsageDetail) favoriteUsers.get(i)).getEmail());
                    userStrs.put(userStr);
                }
                agrs.put("listStaff", userStrs);
            }
            agrs.put("docId", docId);
            agrs.put("isGetAll", "10");
            request.executeRequest(activity, agrs, "DocumentAction.getListStaffReceiveFromDoc", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // danh sach nguoi ban hanh
    private void bindPublishSignList(List listPublishSigner) {
        // Binds the publisher section the same way as the main list, but its title counts
        // submitterList and its ids also go into mainSignIds.
        tvPublishTitle.setText(getResources().getString(R.string.documetSign_itemdetail_title_list_user_enact) + " ("
                + submitterList.size() + ")");
        if (listPublishSigner == null || listPublishSigner.size() <= 0) {
            imgArrowPublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        } else {
            layoutPublishSign.removeAllViews();
            layoutPublishSign.setVisibility(View.VISIBLE);
            if (!keepExpanded) {
                ViewGroup.LayoutParams layoutParams = layoutPublishSign.getLayoutParams();
                layoutParams.height = 0;
                layoutPublishSign.setLayoutParams(layoutParams);
            }
            imgArrowPublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            publishExpanded = false;
            for (int i = 0; i < listPublishSigner.size(); i++) {
                ItemInfo signer = (ItemInfo) listPublishSigner.get(i);
                SignerItemView sv = new SignerItemView();
                sv.setShowActions(true);
                if (i == listPublishSigner.size() - 1)
                    sv.setHideDivider(true);
                sv.setAttachmentsData(submitterList, signers, reviewers, flashFiles, signer.getItems());
                sv.setDocumentId(textId);
                sv.setDocumentCode(parsedDetail.getStypeId());
                sv.setSignListener(this);
                View item = sv.createItemView(this, signer.getType(), signer.getState(), signer.getDeadline(), i,
                        signer, false, signer.getSortKey(), rejectNote, 1);
                layoutPublishSign.addView(item);
                mainSignIds.add(signer.getName());
            }
        }
    }

    /**
     * Clears the flags and the parallel file and id lists that the binders fill, then requests the
     * detail again. Without the clearing, each reload would append a second copy of every file and
     * id.
     */
    void resetState() {
        mainSignPending = false;
        secretVisible = false;
        attachDeleted = false;
        compactView = false;
        fileNames.clear();
        fileStorages.clear();
        filePaths.clear();
        fileIds.clear();
        mainSignIds.clear();
        reviewIds.clear();
        urgentIds.clear();
        pageIds.clear();
        pageCounts.clear();
        loadTextDetail(textId);
    }

    // binding list ky ra soat
    private void bindReviewSignList(List listReviewSigner) {
        // Replaces the shared reviewers list and rebuilds the review rows the same way as the main
        // list, keeping the height when keepExpanded is set.
        reviewers.clear();
        reviewers.addAll(listReviewSigner);
        int reviewCount = 0;
        if (listReviewSigner != null)
            reviewCount = listReviewSigner.size();
        tvReviewTitle.setText(
                getResources().getString(R.string.documetSign_itemdetail_titledetail_listuser_review) + " (" + reviewCount + ")");
        if (listReviewSigner != null && reviewCount > 0) {
            layoutReviewSign.removeAllViews();
            layoutReviewSign.setVisibility(View.VISIBLE);
            if (!keepExpanded) {
                ViewGroup.LayoutParams layoutParams = layoutReviewSign.getLayoutParams();
                layoutParams.height = 0;
                layoutReviewSign.setLayoutParams(layoutParams);
            }
            imgArrowReview.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            reviewExpanded = false;
            for (int i = 0; i < listReviewSigner.size(); i++) {
                ItemInfo signer = (ItemInfo) listReviewSigner.get(i);
                SignerItemView sv = new SignerItemView();
                sv.setShowActions(true);
                if (i == listReviewSigner.size() - 1)
                    sv.setHideDivider(true);
                sv.setAttachmentsData(submitterList, signers, reviewers, flashFiles, signer.getItems());
                sv.setDocumentId(textId);
                sv.setDocumentCode(parsedDetail.getStypeId());
                sv.setSignListener(this);
                View item = sv.createItemView(this, signer.getType(), signer.getState(), signer.getDeadline(),
                        i, signer, false, signer.getSortKey(), rejectNote, 1);
                layoutReviewSign.addView(item);
                reviewIds.add(signer.getName());
            }
        } else {
            imgArrowReview.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
    }

    /**
     * Clears the personal groups and requests them under code 20451803; the reply goes to
     * handlePersonalGroupsResponse.
     */
    private void loadPersonalGroups() {
        showLoading();
        groupRecipients.clear();
        groupAdapter.notifyDataSetChanged();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451803);
        Map params = new HashMap();
        params.put(DocumentConstants.documentId, documentId);
        request.executeRequest(this, params, "DocumentAction.getListReceivedPersonalGroup", this);
    }

    // binding list ky nhay
    private void bindUrgentSignList(List listUrgentSigner) {
        // Replaces flashFiles with the initial signers and rebuilds their rows. Unlike the other
        // lists, it collapses the section whatever keepExpanded says. Rows get detailLoaded, which
        // is already true here because the detail is bound earlier in the same reply.
        flashFiles.clear();
        flashFiles.addAll(listUrgentSigner);
        tvUrgentTitle.setText(getResources().getString(R.string.title_file_list_flash_sign) + " (" + listUrgentSigner.size()
                + ")");
        layoutUrgentSign.removeAllViews();
        layoutUrgentSign.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = layoutUrgentSign.getLayoutParams();
        layoutParams.height = 0;
        layoutUrgentSign.setLayoutParams(layoutParams);
        imgArrowUrgent.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        urgentExpanded = false;
        if (listUrgentSigner != null & listUrgentSigner.size() > 0) {
            for (int i = 0; i < listUrgentSigner.size(); i++) {
                ItemInfo signer = (ItemInfo) listUrgentSigner.get(i);
                SignerItemView sv = new SignerItemView();
                sv.setShowActions(true);
                if (i == listUrgentSigner.size() - 1)
                    sv.setHideDivider(true);
                sv.setAttachmentsData(submitterList, signers, reviewers, flashFiles, signer.getItems());
                sv.setSignListener(this);
                View item = sv.createItemView(this, signer.getType(), signer.getState(), signer.getDeadline(), i,
                        signer, detailLoaded, signer.getSortKey(), rejectNote, 1);
                layoutUrgentSign.addView(item);
                urgentSignerIds.add(((ItemInfo) listUrgentSigner.get(i)).getName());
                urgentIds.add(signer.getName());
                // firstSignerId is set once, from the first initial signer bound, and then kept,
                // because resetState does not clear it.
                if (AppUtils.equalsIgnoreCaseText(firstSignerId, ""))
                    firstSignerId = ((ItemInfo) listUrgentSigner.get(i)).getName();
            }
        } else {
            imgArrowUrgent.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
    }

    /**
     * Builds the loading dialog once and keeps it in loadingDialog without showing it; showLoading
     * and hideLoading show and dismiss it later. Touches outside cannot cancel it, but the back
     * key dismisses it.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null)
            return;
        View view = LayoutInflater.from(this).inflate(R.layout.loading_view, null);
        loadingDialog = new Dialog(this, R.style.MyDialogTheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(view);
        ((TextView) view.findViewById(R.id.title_progress))
                .setText(getResources().getString(R.string.TEXT_LOADING));
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface p1) {
            }
        });
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface p1, int keyCode, KeyEvent p3) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    loadingDialog.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows the see-all confirmation popup. Both buttons only dismiss it, and the back key is
     * consumed, so the popup cannot be closed that way.
     */
    private void showLogoutPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_logout, null);
        final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        LinearLayout llLogout = (LinearLayout) view.findViewById(R.id.ll_logout);
        TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvMessage.setText(getString(R.string.TEXT_CF_SEEALL));
        llLogout.setVisibility(View.VISIBLE);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int key, KeyEvent event) {
                return key == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * Builds a StaffInfo for each JSON staff entry, turning the text null into empty values and
     * missing ids into 0. getInt throws on a non-numeric id, which stops the whole parse. Fields
     * are reused: position goes into sex2, pathName into position and employeeCode into the note.
     */
    public ArrayList parseStaffInfos(Context context, JSONArray array) throws JSONException {
        ArrayList listStaffInfos = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            StaffInfo object = new StaffInfo();
            if (!json.has("employeeId")) {
                object.setStaffId(0);
            } else {
                object.setStaffId(json.getInt("employeeId"));
            }
            object.setDisplayName(json.has("displayName") && !json.getString("displayName").equals("null")
                    ? json.getString("displayName")
                    : "");
            object.setEmail(json.has("email") && !json.getString("email").equals("null") ? json.getString("email") : "");
            object.setSex2(json.has("position") && !json.getString("position").equals("null") ? json.getString("position") : "");
            object.setMobile(
                    json.has("mobilePhone") && !json.getString("mobilePhone").equals("null") ? json.getString("mobilePhone") : "");
            object.setOrgName(json.has("orgName") && !json.getString("orgName").equals("null") ? json.getString("orgName") : "");
            if (json.has("sysOrganizationId") && !json.getString("sysOrganizationId").equals("null")) {
                object.setOrganizationId(json.getInt("sysOrganizationId"));
            } else {
                object.setOrganizationId(0);
            }
            object.setLoginName(
                    json.has("loginname") && !json.getString("loginname").equals("null") ? json.getString("loginname") : "");
            // A sex value of 1 maps to the male label, and any other non-null value maps to the
            // female label.
            object.setSex(json.has("sex") && !json.getString("sex").equals("null")
                    ? context.getString(json.getString("sex").equals("1") ? R.string.male : R.string.female)
                    : "");
            object.setBirthDay(
                    json.has("birthDay") && !json.getString("birthDay").equals("null") ? json.getString("birthDay") : "");
            object.setPosition(json.has("pathName") && !json.getString("pathName").equals("null") ? json.getString("pathName") : "");
            object.setNote(
                    json.has("employeeCode") && !json.getString("employeeCode").equals("null") ? json.getString("employeeCode") : "");
            listStaffInfos.add(object);
        }
        return listStaffInfos;
    }

    // thong tin nhom nhan van ban
    protected List parseRecipients(String jsonStr) {
        // Parses receiving groups; any error stops the loop and returns the groups read so far.
        // The group id is kept in role and the receive date in email, and loadGroupUsers later
        // sends role and status as the two group ids.
        List list = new ArrayList();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                Recipient rcp = new Recipient();
                JSONObject json = array.getJSONObject(i);
                rcp.setName(json.has("receiverGroupName") ? json.getString("receiverGroupName") : "");
                rcp.setEmail(
                        json.has(DocumentConstants.receiveDate) ? json.getString(DocumentConstants.receiveDate) : "");
                rcp.setRole(json.has(DocumentConstants.receiverGroupId) ? json.getString(DocumentConstants.receiverGroupId) : "");
                rcp.setDepartment(
                        json.has(DocumentConstants.documentId) ? json.getString(DocumentConstants.documentId) : "");
                rcp.setComment(json.has(DocumentConstants.commentContent) ? json.getString(DocumentConstants.commentContent) : "");
                // A missing "receiverGroupId2" leaves the second group id empty.
                if (json.has("receiverGroupId2"))
                    rcp.setStatus(json.getString("receiverGroupId2"));
                else
                    rcp.setStatus("");
                list.add(rcp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Looks up all views, creates the shared lists and adapters and registers this activity as
     * ListenerHolder.primary. It must run after setContentView and after rejectItem, rejectNote
     * and activity are set, because the adapters take rejectNote and bindRejectedReason reads
     * rejectItem. Lists and adapters are created only when still null, so each adapter keeps
     * pointing at the list the handlers later refill.
     */
    public void initViews() {
        ListenerHolder.primary = this;
        layoutCreator = (RelativeLayout) findViewById(R.id.layout_creator);
        layoutCreator.setVisibility(View.GONE);
        imgMail = (ImageView) findViewById(R.id.img_mail);
        imgMail.setOnClickListener(this);
        imgSms = (ImageView) findViewById(R.id.img_sms);
        imgSms.setOnClickListener(this);
        imgMobile = (ImageView) findViewById(R.id.img_mobile);
        imgMobile.setOnClickListener(this);

        imgMailSignFlash = (ImageView) findViewById(R.id.img_mail_sign_flash);
        imgMailSignFlash.setOnClickListener(this);
        imgMobileSignFlash = (ImageView) findViewById(R.id.img_mobile_sign_flash);
        imgMobileSignFlash.setOnClickListener(this);
        imgSmsSignFlash = (ImageView) findViewById(R.id.img_sms_sign_flash);
        imgSmsSignFlash.setOnClickListener(this);

        imgBack = (ImageView) findViewById(R.id.ic_back);
        imgBack.setOnClickListener(this);

        tvDetailTitle = (TextView) findViewById(R.id.tvDetailVanBanKy);

        imgArrowFileAttach = (ImageView) findViewById(R.id.imgLeft_File_Dinh_Kem_Ky);
        imgArrowInfo = (ImageView) findViewById(R.id.imgLeft_Thong_Tin_Van_Ban);
        imgArrowMainSign = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Chinh);
        imgArrowReview = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ra_Soat);
        imgArrowUrgent = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Nhay);

        tvFileSign = (TextView) findViewById(R.id.tv_file_sign);
        tvFileSign.setVisibility(View.GONE);
        tvFileAttachTitle = (TextView) findViewById(R.id.tv_File_Dinh_Kem_Ky);
        tvMainSignTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Chinh);
        tvReviewTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ra_Soat);
        tvUrgentTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Nhay);
        tvSignInfo = (TextView) findViewById(R.id.documentsign_status);
        tvSignInfo.setVisibility(View.GONE);
        tvStatus1 = (TextView) findViewById(R.id.documentsign_status1);
        tvStatus1.setVisibility(View.GONE);
        tvStatus2 = (TextView) findViewById(R.id.documentsign_status2);
        tvStatus2.setVisibility(View.GONE);

        tvStatus = (TextView) findViewById(R.id.tv_inforSign);

        tvShowAssignerComment = (TextView) findViewById(R.id.tvshowAssignerComment);
        tvAssignerName = (TextView) findViewById(R.id.documentsign_itemdetail_assignername);
        tvAssignerComment = (TextView) findViewById(R.id.documetSign_assignerComment_flash_sign);

        urgentSignerIds = new ArrayList();

        llAttachSign = (LinearLayout) findViewById(R.id.ll_documentsign_listattacksign);
        llAttach = (LinearLayout) findViewById(R.id.ll_documentsign_listattach);
        layoutFileAttachTop = (RelativeLayout) findViewById(R.id.layout_file_dinh_kem_top);
        layoutInfoTop = (RelativeLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban_Top);
        layoutMainSignTop = (RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh_Top);
        layoutReviewSignTop = (RelativeLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top);
        layoutUrgentSignTop = (RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay_Top);

        layoutInfo = (LinearLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban);
        layoutMainSign = (LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh);
        layoutReviewSign = (LinearLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat);
        layoutUrgentSign = (LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay);

        layoutAssignSignFlash = (RelativeLayout) findViewById(R.id.layout_assign_sign_flash);
        // van ban ban hanh
        layoutPublishSignTop = (RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_ban_hanh_top);
        imgArrowPublish = (ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ban_hanh);
        tvPublishTitle = (TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ban_hanh);
        layoutPublishSign = (LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Ban_hanh);

        imgSeeAll = (ImageView) findViewById(R.id.img_see_all);
        // khoi tao array list
        fileNames = new ArrayList();
        fileStorages = new ArrayList();
        filePaths = new ArrayList();
        fileIds = new ArrayList();
        mainSignIds = new ArrayList();
        reviewIds = new ArrayList();
        urgentIds = new ArrayList();
        pageIds = new ArrayList();
        pageCounts = new ArrayList();
        if (flashFiles == null) {
            flashFiles = new ArrayList();
        }
        if (signers == null) {
            signers = new ArrayList();
        }
        if (reviewers == null) {
            reviewers = new ArrayList();
        }
        if (submitterList == null) {
            submitterList = new ArrayList();
        }

        tvUserViewAll = (TextView) findViewById(R.id.tv_user_received_viewall);
        tvUserViewAll.setVisibility(View.GONE);
        tvGroupViewAll = (TextView) findViewById(R.id.tv_group_received_viewall);
        tvGroupViewAll.setVisibility(View.GONE);

        tvGroupUserCount = (TextView) findViewById(R.id.tv_listdepart_count_group_user);
        tvUserCount = (TextView) findViewById(R.id.tv_listuser_count);
        tvDepartCount = (TextView) findViewById(R.id.tv_listdepart_count);
        imgStateDepart = (ImageView) findViewById(R.id.img_state_listdepart_received);
        imgStateUser = (ImageView) findViewById(R.id.img_state_listuser_received);
        imgStateGroupUser = (ImageView) findViewById(R.id.img_state_listdepart_group_user_received);

        tvCancelReason = (TextView) findViewById(R.id.tvCancelReason);

        if (userSendList == null) {
            userSendList = new ArrayList();
        }
        if (userSendAdapter == null) {
            userSendAdapter = new GroupUserAdapter(this, 0, userSendList, rejectNote);
        }
        if (departList == null) {
            departList = new ArrayList();
        }
        if (departAdapter == null) {
            departAdapter = new RecipientAdapter(departList, this);
        }
        if (userRecipients == null) {
            userRecipients = new ArrayList();
        }
        if (userRecipientAdapter == null) {
            userRecipientAdapter = new RecipientAdapter2(userRecipients, this, 0, rejectNote, false, false);
        }
        if (groupRecipients == null) {
            groupRecipients = new ArrayList();
        }
        if (groupAdapter == null) {
            groupAdapter = new GroupAdapter(groupRecipients, this);
        }
        if (groupUserList == null) {
            groupUserList = new ArrayList();
        }
        if (userGroupAdapter == null) {
            userGroupAdapter = new UserGroupAdapter(activity, 0, groupUserList, rejectNote);
        }

        // Each expandable list gets its own arrow listener, built with this activity.
        departReceivedExpand = (ExpandableLayout) findViewById(R.id.ll_listdepart_received);
        departReceivedExpand.setOnExpandStateListener(new RejectArrowExpandListener(this));
        userReceivedExpand = (ExpandableLayout) findViewById(R.id.ll_listuser_received);
        userReceivedExpand.setOnExpandStateListener(new RejectListArrowExpandListener(this));
        groupUserExpand = (ExpandableLayout) findViewById(R.id.ll_listdepart_group_user_received);
        groupUserExpand.setOnExpandStateListener(new RejectSecondArrowExpandListener(this));

        groupListView = (ListView) findViewById(R.id.lv_group_received);
        groupListView.setAdapter(departAdapter);
        // Tapping a department group opens its member dialog and requests the members.
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadGroupUsers((Recipient) departList.get(position));
            }
        });

        userSendListView = (LinearListView) findViewById(R.id.lv_user_send);
        userSendListView.setAdapter(userRecipientAdapter);
        userSendListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
            }
        });

        groupUserListView = (ListView) findViewById(R.id.lv_group_user_received);
        groupUserListView.setAdapter(groupAdapter);
        // Tapping a personal group opens its member dialog and requests the members.
        groupUserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                loadPersonalGroupUsers((Group) groupRecipients.get(position));
            }
        });

        // file dinh kem cua van ban khac
        tvFollowDocCount = (TextView) findViewById(R.id.tv_attachfolowdoc_count);
        if (followDocItems == null) {
            followDocItems = new ArrayList();
        }
        followDocListView = (LinearListView) findViewById(R.id.lv_file_attack_folowdoc);
        if (attachAdapter == null) {
            attachAdapter = new DocumentAdapter(followDocItems, this);
        }
        followDocListView.setAdapter(attachAdapter);

        imgStateFollowDoc = (ImageView) findViewById(R.id.img_state_fileattachfolowdoc);
        followDocExpand = (ExpandableLayout) findViewById(R.id.ll_listattachfolowdoc);
        followDocExpand.setOnExpandStateListener(new RejectArrowToggleListener(this));

        // van ban tu choi truoc do
        tvTextRejectTitle = (TextView) findViewById(R.id.title_text_rejecrt);
        if (textRejectItems == null) {
            textRejectItems = new ArrayList();
        }
        textRejectListView = (LinearListView) findViewById(R.id.lv_text_reject);
        if (textRejectAdapter == null) {
            textRejectAdapter = new RejectListAdapter(this, textRejectItems);
        }
        textRejectListView.setAdapter(textRejectAdapter);

        imgStateTextReject = (ImageView) findViewById(R.id.img_state_text_reject);
        textRejectExpand = (ExpandableLayout) findViewById(R.id.ll_list_text_reject);
        textRejectExpand.setVisibility(View.GONE);
        textRejectExpand.setOnExpandStateListener(new RejectArrowToggleListenerB(this));

        bindRejectedReason();
    }

    // xu ly ket qua truy van
    @Override
    public void onItemChanged(int requestCode, ServiceResult object) {
        // Every reply first hides the loading dialog, then is routed by the code its request was
        // sent with; unknown codes are ignored.
        hideLoading();
        switch (requestCode) {
            case 24:
                handleDepartmentStaffResponse(object);
                break;
            case 11111:
                handleStaffListResponse(object);
                break;
            case 2045180:
                handleDetailResponse(object);
                break;
            case 15811189:
                handleReceiversResponse(object);
                break;
            case 15811190:
                handleGroupsResponse(object);
                break;
            case 20451800:
                handlePersonalGroupUsersResponse(object);
                break;
            case 20451803:
                handlePersonalGroupsResponse(object);
                break;
            default:
                break;
        }
    }

    /**
     * Callback from signing actions. Failures are ignored, a finished action shows msg in an
     * alert, and any success reloads the detail through resetState.
     */
    @Override
    public void onStart2(int requestCode, String msg, boolean success, boolean isFinish) {
        if (!success) {
            return;
        }
        if (isFinish) {
            DialogHelper.showAlertWithAction(activity, msg, activity.getResources().getString(R.string.btn_close));
        }
        resetState();
    }

    /**
     * Reloads the detail whatever the result.
     */
    @Override
    public void onStartWithFlag(int requestCode, String msg, boolean success, boolean isFinish, int flag) {
        resetState();
    }

    /**
     * When p5 is false, opens the flash sign popup with p3 if p2 has entries, and otherwise asks
     * the user to choose someone.
     */
    @Override
    public void onDataLoaded(Staff p1, List p2, List p3, List p4, Boolean p5, Boolean p6) {
        if (!p5) {
            if (p2 != null && p2.size() > 0) {
                FlashSignPopup.showFlashSign(this, this, this, p3);
            } else {
                showMessage(getResources().getString(R.string.document_sign_arlert_choose_user));
            }
        }
    }

    /**
     * Handles the detail reply; any code other than 200 shows a reload popup with the server
     * message, or the connection alert when that message is empty. Each part is parsed and bound
     * in its own try block, so a missing key skips only that part. The document detail is bound
     * first because it sets textId, docState, documentId and parsedDetail, which the later steps
     * use.
     */
    void handleDetailResponse(ServiceResult result) {
        if (result.getCode() != 200) {
            keepExpanded = false;
            showReloadPopup(result.getMessage() != null && result.getMessage().length() > 0 ? result.getMessage()
                    : getResources().getString(R.string.alert_connect));
            return;
        }
        // Cleared before the file parsers add to it, so it holds only this reply's old-file ids.
        if (oldFileIds != null) {
            oldFileIds.clear();
        } else {
            oldFileIds = new ArrayList();
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(result.getData());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not a JSON object stops here, before anything is bound.
        if (jsonObject == null)
            return;
        try {
            List docInfos = parseDocumentDetail(jsonObject);
            bindDocumentDetail(docInfos);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            List fileList = parseMainSignFiles(jsonObject);
            bindAttachments(fileList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            bindFileAttachFromSign(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // file dinh kem cua van ban khac
        try {
            List fileList = parseFileAttachFromDoc(jsonObject);
            updateFollowDocFiles(fileList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            List fileAttachRejects = parseTextRejectBefore(jsonObject);
            updateRejectCount(fileAttachRejects);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Parsing listSubmitter also binds the publisher section along the way.
            bindMainSignList(parseSignerList(jsonObject, "listSubmitter"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            bindReviewSignList(parseSignerList(jsonObject, "listReviewer"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            bindUrgentSignList(parseSignerList(jsonObject, "listInnitialSigner"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // hien thi hoac an button xem tat ca
        if (fileNames.size() > 1) {
            // The see-all button and its container show only when more than one file was collected
            // from the main and attached files together.
            imgSeeAll.setVisibility(View.VISIBLE);
            ((View) imgSeeAll.getParent()).setVisibility(View.VISIBLE);
        } else {
            imgSeeAll.setVisibility(View.GONE);
            ((View) imgSeeAll.getParent()).setVisibility(View.GONE);
        }

        if (callCount == expectedCalls)
            hideLoading();
        // Listeners are hooked and keepExpanded reset only after a successful reply; a failure
        // returns earlier and leaves them as they were.
        bindClickListeners();
        keepExpanded = false;
        // Receiver lists are shown and loaded only for document states 3 and 4. With a real
        // document id, the three list requests are sent, preferring GlobalInfo.fileSubDir when it
        // is set; without one, the counts just show the current list sizes.
        if (AppUtils.equalsIgnoreCaseText(docState, "3") || AppUtils.equalsIgnoreCaseText(docState, "4")) {
            departReceivedExpand.setVisibility(View.VISIBLE);
            userReceivedExpand.setVisibility(View.VISIBLE);
            groupUserExpand.setVisibility(View.VISIBLE);
            if (!AppUtils.equalsIgnoreCaseText(documentId, "0") && !AppUtils.equalsIgnoreCaseText(documentId, "")) {
                loadPersonalGroups();
                if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                    loadReceivers(documentId, GlobalInfo.fileSubDir, Integer.toString(GlobalInfo.pageIndex),
                            Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                    loadGroups(documentId, GlobalInfo.fileSubDir, Integer.toString(GlobalInfo.pageIndex),
                            Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                } else {
                    loadReceivers(documentId, GlobalInfo.attachmentSubDir,
                            Integer.toString(GlobalInfo.pageIndex),
                            Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                    loadGroups(documentId, GlobalInfo.attachmentSubDir,
                            Integer.toString(GlobalInfo.pageIndex),
                            Integer.toString(GlobalInfo.CONNECT_TIMEOUT_MS));
                }
            } else {
                tvGroupUserCount.setText(activity.getResources().getString(R.string.count_type_string, Integer.toString(groupRecipients.size())));
                tvUserCount.setText(activity.getResources().getString(R.string.count_type_string, Integer.toString(userRecipients.size())));
                tvDepartCount.setText(activity.getResources().getString(R.string.count_type_string, Integer.toString(departList.size())));
            }
        }
    }

    /**
     * Opens the member dialog for a personal group, sized to 90% of the width and 50% of the
     * height in portrait, or 90% by 90% in landscape; a 1080 by 1920 portrait screen gives 972 by
     * 960. It creates loadingProgress and tvNoUserInGroup, which handlePersonalGroupUsersResponse
     * updates, and shows the progress bar until the reply arrives.
     */
    public void showUserGroupDialog(String title, String code) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width, height;
        if (display.getWidth() < display.getHeight()) {
            width = dm.widthPixels * 90 / 100;
            height = dm.heightPixels * 50 / 100;
        } else {
            width = dm.widthPixels * 90 / 100;
            height = dm.heightPixels * 90 / 100;
        }
        if (userGroupDialog != null) {
            userGroupDialog = null;
        }
        // A new dialog is built on every call and replaces the reference to the previous one.
        userGroupDialog = new Dialog(activity, R.style.MyDialogTheme);
        userGroupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_user_send_group, null);
        ((TextView) view.findViewById(R.id.tv_title_dialog_list_user)).setText(title.toUpperCase());
        loadingProgress = (ProgressBar) view.findViewById(R.id.pr_loaddingUserInGroup);
        loadingProgress.setVisibility(View.VISIBLE);
        tvNoUserInGroup = (TextView) view.findViewById(R.id.no_user_in_group);
        tvNoUserInGroup.setVisibility(View.GONE);
        userGroupDialog.setContentView(view);
        userGroupDialog.setCancelable(true);
        ((ListView) view.findViewById(R.id.lv_userSend_in_Group)).setAdapter(userGroupAdapter);
        userGroupDialog.show();
        userGroupDialog.getWindow().setLayout(width, height);
        userGroupDialog.getWindow().setGravity(Gravity.CENTER);
        userGroupDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface p1) {
            }
        });
        userGroupDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    public void onAdded(String p1, boolean p2) {
    }

    @Override
    public void onEnabledChanged(boolean checked) {
    }

    // thong tin nguoi nhan van ban
    protected List parseReceiverItems(String jsonStr) {
        // Parses received users. The receive date comes from revcDate, falling back to
        // receiveDate; receiverName fills both note and display name, and the group name goes into
        // position. Any error returns the users read so far.
        List list = new ArrayList();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                RecipientItem rcp = new RecipientItem();
                JSONObject json = array.getJSONObject(i);
                rcp.setStatus(json.has(DocumentConstants.receiverId) ? json.getString(DocumentConstants.receiverId) : "");
                rcp.setTitle(json.has(DocumentConstants.revcDate) ? json.getString(DocumentConstants.revcDate) : "");
                if (rcp.getTitle().equals("")) {
                    rcp.setTitle(
                            json.has(DocumentConstants.receiveDate) ? json.getString(DocumentConstants.receiveDate) : "");
                }
                rcp.setNote(json.has("receiverName") ? json.getString("receiverName") : "");
                rcp.setEmail(json.has("receiverEmail") ? json.getString("receiverEmail") : "");
                rcp.setPosition(json.has("receiverGroupName") ? json.getString("receiverGroupName") : "");
                rcp.setPhone(json.has("receiverMobile") ? json.getString("receiverMobile") : "");
                rcp.setDisplayName(json.has("receiverName") ? json.getString("receiverName") : "");
                rcp.setComment(
                        json.has(DocumentConstants.commentContent) ? json.getString(DocumentConstants.commentContent) : "");
                list.add(rcp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Shows the loading dialog only if it has been built and the screen is visible.
     */
    public void showLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null && visible) {
            dialog.show();
        }
    }

    /**
     * Every reply, failed or not, counts toward expectedCalls before the result is checked. On
     * success the department groups are replaced and the list view is resized to fit all its rows.
     */
    void handleGroupsResponse(ServiceResult result) {
        callCount++;
        if (callCount == expectedCalls)
            hideLoading();
        if (result.getCode() != 200) {
            DialogUtils.showServerError(result.getCode(), result.getMessage(), activity);
            return;
        }
        departList.clear();
        departList.addAll(parseRecipients(result.getData()));
        departAdapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = groupListView.getLayoutParams();
        layoutParams.height = measureListHeight(groupListView);
        groupListView.setLayoutParams(layoutParams);
        tvDepartCount.setText(activity.getResources().getString(R.string.count_type_string, Integer.toString(departList.size())));
    }

    @Override
    public void onRemoved(String p1, boolean p2) {
    }

    /**
     * Closes the screen and broadcasts Reload_List_Sign so receivers of that action can refresh.
     */
    @Override
    public void onToggled(boolean p1) {
        finish();
        sendBroadcast(new Intent("Reload_List_Sign"));
    }

    /**
     * Dismisses the loading dialog if it has been built. Every reply calls it first, through
     * onItemChanged.
     */
    public void hideLoading() {
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Counts the reply like the other list handlers, then replaces the received users and updates
     * their count.
     */
    void handleReceiversResponse(ServiceResult result) {
        callCount++;
        if (callCount == expectedCalls)
            hideLoading();
        if (result.getCode() != 200) {
            DialogUtils.showServerError(result.getCode(), result.getMessage(), activity);
            return;
        }
        userRecipients.clear();
        userRecipients.addAll(parseReceiverItems(result.getData()));
        userRecipientAdapter.notifyDataSetChanged();
        tvUserCount.setText(activity.getResources().getString(R.string.count_type_string, Integer.toString(userRecipients.size())));
    }

    /**
     * Offers to reload the detail after a failure. It opens only while the screen is visible and
     * no other reload popup is up. Its width is 50% of the screen in landscape and 90% in
     * portrait, for example 972 px on a 1080 px portrait screen, and its confirm button reloads
     * with the current textId.
     */
    public void showReloadPopup(String msg) {
        if (!rejectDialogShown && visible) {
            rejectReloadEnabled = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rejectReloadEnabled = true;
                }
            }, 800L);
            rejectDialogShown = true;
            View view = LayoutInflater.from(this).inflate(R.layout.popup_setting_sign_confirm, null);
            final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.setCancelable(false);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int width;
            if (dm.widthPixels > dm.heightPixels) {
                width = dm.widthPixels * 50 / 100;
            } else {
                width = dm.widthPixels * 90 / 100;
            }
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            ((TextView) view.findViewById(R.id.tile)).setText(msg);
            TextView tvClose = (TextView) view.findViewById(R.id.tv_close);
            tvClose.setText(getResources().getString(R.string.btn_close));
            TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            tvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rejectDialogShown = false;
                }
            });
            tvConfirm.setText(getResources().getString(R.string.title_reload));
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rejectDialogShown = false;
                    loadTextDetail(textId);
                }
            });
        }
    }

    @Override
    public void onUpdated(String p1, boolean p2) {
    }

    /**
     * Counts the reply, then replaces the personal groups through Group.parseArray; if the body is
     * not a JSON array the parse fails, is logged and the list stays empty. The list view is
     * resized to fit all its rows, and the dialog is hidden unless keepLoadingDialog is set.
     */
    void handlePersonalGroupsResponse(ServiceResult result) {
        callCount++;
        if (callCount == expectedCalls)
            hideLoading();
        if (result.getCode() != 200) {
            DialogUtils.showServerError(result.getCode(), result.getMessage(), this);
        } else {
            JSONArray array = null;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Group info = new Group();
            groupRecipients.clear();
            try {
                groupRecipients.addAll(info.parseArray(array));
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvGroupUserCount.setText(activity.getResources().getString(R.string.count_type_string, Integer.toString(groupRecipients.size())));
            groupAdapter.notifyDataSetChanged();
            ViewGroup.LayoutParams layoutParams = groupUserListView.getLayoutParams();
            layoutParams.height = measureListHeight(groupUserListView);
            groupUserListView.setLayoutParams(layoutParams);
        }
        departLoading = false;
        if (!keepLoadingDialog) {
            hideLoading();
        }
    }

    @Override
    public void onSelected(String p1, boolean p2) {
    }

    @Override
    public void onFinish() {
    }

    /**
     * Fills the personal group member dialog. It needs showUserGroupDialog to have run, since it
     * hides that dialog's progress bar and shows its empty text when no members come back. On
     * failure the error message shows the reply data.
     */
    void handlePersonalGroupUsersResponse(ServiceResult result) {
        hideLoading();
        if (result.getCode() != 200) {
            loadingProgress.setVisibility(View.GONE);
            DialogUtils.showServerError(result.getCode(), result.getData(), activity);
        } else {
            JSONArray array = null;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            StaffContact info = new StaffContact();
            groupUserList.clear();
            try {
                groupUserList.addAll(info.parseStaffArray(array));
            } catch (Exception e) {
                e.printStackTrace();
            }
            userGroupAdapter.notifyDataSetChanged();
            loadingProgress.setVisibility(View.GONE);
            if (groupUserList.size() == 0) {
                tvNoUserInGroup.setVisibility(View.VISIBLE);
            }
        }
        userLoading = false;
        groupLoading = false;
    }

    @Override
    public void onHidden(String p1, boolean p2) {
    }

    /**
     * Fills the department users dialog. Its progress bar and empty text are static views created
     * by DetailDialogs.showGroupUsersDialog, which loadGroupUsers opens before sending the
     * request.
     */
    void handleDepartmentStaffResponse(ServiceResult result) {
        hideLoading();
        if (result.getCode() != 200) {
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            DialogUtils.showServerError(result.getCode(), result.getMessage(), activity);
        } else {
            JSONArray array = null;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GroupMemberInfo info = new GroupMemberInfo();
            userSendList.clear();
            try {
                userSendList.addAll(info.parseStaffArray(array));
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            userSendAdapter.notifyDataSetChanged();
            DetailDialogs.loadingProgress.setVisibility(View.GONE);
            if (userSendList.size() == 0) {
                DetailDialogs.noUserText.setVisibility(View.VISIBLE);
            }
        }
        userLoading = false;
    }

    /**
     * On success it replaces the static staffList. A parse failure leaves it as a new empty list
     * and shows the general error, and any other code leaves the previous list in place.
     */
    void handleStaffListResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            staffList = new ArrayList();
            try {
                staffList = parseStaffInfos(this, new JSONArray(result.getData()));
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showGeneralError();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Plays the reverse slide animation when leaving the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    /**
     * Contact clicks use the assigner's or creator's email and phone from documentDetail, so they
     * need a bound detail. Section headers toggle with a height animation: an open section shrinks
     * from its current height to 0, and a closed one is measured with no limit and grows from 0 to
     * that height. The arrow changes only when that height is above 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.documentsign_itemdetail_assignername:
                if (documentDetail.getAssignerEmail() != null) {
                    AppUtils.showSearchContacts(this, documentDetail.getAssignerEmail());
                }
                break;
            case R.id.documentsign_status2:
                AppUtils.showSearchContacts(this, documentDetail.getEmail());
                break;
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.img_mail:
                String strTo = documentDetail.getEmail();
                AppUtils.sendMailBySubjectType(this, strTo, rejectNote, 1);
                break;
            case R.id.img_mail_sign_flash:
                String strMail = documentDetail.getAssignerEmail();
                AppUtils.sendMailBySubjectType(this, strMail, rejectNote, 1);
                break;
            case R.id.img_mobile:
                String strNb = documentDetail.getMobile();
                AppUtils.callNumber(this, strNb);
                break;
            case R.id.img_mobile_sign_flash:
                String strMb = documentDetail.getAssignerMobile();
                AppUtils.callNumber(this, strMb);
                break;
            case R.id.img_see_all:
                showLogoutPopup();
                break;
            case R.id.img_sms:
                String strSm = documentDetail.getMobile();
                AppUtils.sendSmsTo(this, strSm);
                break;
            case R.id.img_sms_sign_flash:
                String strSMS = documentDetail.getAssignerMobile();
                AppUtils.sendSmsTo(this, strSMS);
                break;
            case R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top:
                if (reviewExpanded) {
                    // Collapsing animates from the current laid-out height down to 0.
                    final int finalHeight = layoutReviewSign.getHeight();
                    ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutReviewSign.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutReviewSign.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    reviewExpanded = false;
                    if (finalHeight > 0)
                        imgArrowReview.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
                } else {
                    // Expanding first measures the full content height, because the layout may
                    // currently be at height 0.
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    layoutReviewSign.measure(widthSpec, heightSpec);

                    ValueAnimator mAnimator = ValueAnimator.ofInt(0, layoutReviewSign.getMeasuredHeight());
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutReviewSign.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutReviewSign.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    reviewExpanded = true;
                    if (layoutReviewSign.getMeasuredHeight() > 0)
                        imgArrowReview.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
                }
                break;
            case R.id.layout_Danh_Sach_Ky_Chinh_Top:
                if (mainSignExpanded) {
                    final int finalHeight = layoutMainSign.getHeight();
                    ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutMainSign.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutMainSign.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    mainSignExpanded = false;
                    if (finalHeight > 0)
                        imgArrowMainSign.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
                } else {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    layoutMainSign.measure(widthSpec, heightSpec);

                    ValueAnimator mAnimator = ValueAnimator.ofInt(0, layoutMainSign.getMeasuredHeight());
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutMainSign.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutMainSign.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    mainSignExpanded = true;
                    // The main and publish sections also take focus when they are opened.
                    layoutMainSign.requestFocus();
                    if (layoutMainSign.getMeasuredHeight() > 0)
                        imgArrowMainSign.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
                }
                break;
            case R.id.layout_Danh_Sach_Ky_Nhay_Top:
                // Toggles only when there are initial signers, and its arrow turns to minus on
                // opening even when the height is 0.
                if (flashFiles != null && flashFiles.size() > 0) {
                    if (urgentExpanded) {
                        final int finalHeight = layoutUrgentSign.getHeight();
                        ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);
                        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                Integer value = (Integer) animation.getAnimatedValue();
                                ViewGroup.LayoutParams layoutParams = layoutUrgentSign.getLayoutParams();
                                layoutParams.height = value.intValue();
                                layoutUrgentSign.setLayoutParams(layoutParams);
                            }
                        });
                        mAnimator.start();
                        urgentExpanded = false;
                        if (finalHeight > 0)
                            imgArrowUrgent.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
                    } else {
                        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        layoutUrgentSign.measure(widthSpec, heightSpec);

                        ValueAnimator mAnimator = ValueAnimator.ofInt(0, layoutUrgentSign.getMeasuredHeight());
                        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                Integer value = (Integer) animation.getAnimatedValue();
                                ViewGroup.LayoutParams layoutParams = layoutUrgentSign.getLayoutParams();
                                layoutParams.height = value.intValue();
                                layoutUrgentSign.setLayoutParams(layoutParams);
                            }
                        });
                        mAnimator.start();
                        urgentExpanded = true;
                        imgArrowUrgent.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
                    }
                }
                break;
            case R.id.layout_Danh_Sach_Ky_ban_hanh_top:
                if (publishExpanded) {
                    final int finalHeight = layoutPublishSign.getHeight();
                    ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutPublishSign.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutPublishSign.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    publishExpanded = false;
                    if (finalHeight > 0)
                        imgArrowPublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
                } else {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    layoutPublishSign.measure(widthSpec, heightSpec);

                    ValueAnimator mAnimator = ValueAnimator.ofInt(0, layoutPublishSign.getMeasuredHeight());
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutPublishSign.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutPublishSign.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    publishExpanded = true;
                    layoutPublishSign.requestFocus();
                    if (layoutPublishSign.getMeasuredHeight() > 0)
                        imgArrowPublish.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
                }
                break;
            case R.id.layout_Thong_Tin_Van_Ban_Top:
                if (infoExpanded) {
                    final int finalHeight = layoutInfo.getHeight();
                    ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutInfo.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutInfo.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    infoExpanded = false;
                    if (finalHeight > 0)
                        imgArrowInfo.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
                } else {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    layoutInfo.measure(widthSpec, heightSpec);

                    ValueAnimator mAnimator = ValueAnimator.ofInt(0, layoutInfo.getMeasuredHeight());
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = layoutInfo.getLayoutParams();
                            layoutParams.height = value.intValue();
                            layoutInfo.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    infoExpanded = true;
                    if (layoutInfo.getMeasuredHeight() > 0)
                        imgArrowInfo.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
                }
                break;
            case R.id.layout_file_dinh_kem_top:
                if (attachExpanded) {
                    final int finalHeight = llAttach.getHeight();
                    ValueAnimator mAnimator = ValueAnimator.ofInt(finalHeight, 0);
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = llAttach.getLayoutParams();
                            layoutParams.height = value.intValue();
                            llAttach.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    attachExpanded = false;
                    if (finalHeight > 0)
                        imgArrowFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
                } else {
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    llAttach.measure(widthSpec, heightSpec);

                    ValueAnimator mAnimator = ValueAnimator.ofInt(0, llAttach.getMeasuredHeight());
                    mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer value = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = llAttach.getLayoutParams();
                            layoutParams.height = value.intValue();
                            llAttach.setLayoutParams(layoutParams);
                        }
                    });
                    mAnimator.start();
                    attachExpanded = true;
                    if (llAttach.getMeasuredHeight() > 0)
                        imgArrowFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_tru_black_06));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies the app locale and resizes the open popups for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils.applyLocale(this);
        FileAttachPopup.resizeDialog(activity);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DetailDialogs.resizeDetailDialog(activity, false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DetailDialogs.resizeDetailDialog(activity, true);
        }
        UserPicker.resizeDialogForOrientation(this);
        DepartChooser.resizeDialog((Context) this);
    }

    /**
     * Reads the reject item from the intent, which must carry a RejectItem under rejectObj, then
     * sets the assigner placeholders, builds the loading dialog and the views, and starts the
     * first detail load. The order matters: initViews uses activity and rejectItem,
     * bindDocumentDetail compares against the placeholders, and the loading dialog must exist
     * before requests run.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        activity = this;
        AppUtils.applyLocale(this);
        // Overlay permission is checked only from Android M, where it is granted at runtime; older
        // versions keep the default true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            canDrawOverlays = Settings.canDrawOverlays(this);
        }
        setContentView(R.layout.layout_activity_detail_van_ban_tuchoi);
        intentExtras = getIntent().getExtras();
        attachmentSubDir = GlobalInfo.attachmentSubDir;
        // textId and rejectNote come from this item before any request is sent.
        rejectItem = (RejectItem) intentExtras.getSerializable("rejectObj");
        textId = rejectItem.getTitle();
        rejectNote = rejectItem.getNote();
        assignerComment = getResources().getString(R.string.text_EmptyValue);
        assignerName = getResources().getString(R.string.text_EmptyValue);
        showLoadingDialog();
        initViews();
        resetState();
        created = true;
    }

    /**
     * Unregisters the reload receiver if one was registered, clears the shared listener and resets
     * the static flags so the next screen does not inherit them.
     */
    @Override
    protected void onDestroy() {
        RejectReloadReceiver receiver = reloadReceiver;
        if (receiver != null) {
            unregisterReceiver(receiver);
            reloadReceiver = null;
        }
        if (ListenerHolder.primary != null) {
            ListenerHolder.primary = null;
        }
        hasEnglishCopy = false;
        staffList = null;
        created = false;
        super.onDestroy();
    }

    /**
     * Long-pressing see-all shows its description next to the button; every long press is
     * consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == R.id.img_see_all) {
            AppUtils.showAnchoredToast(this, getResources().getString(R.string.description_button_see_all), v);
        }
        return true;
    }

    /**
     * Marks the screen visible and not paused, and drops any deep link still pending in
     * LoginActivity.
     */
    @Override
    protected void onResume() {
        visible = true;
        if (LoginActivity.linkPending) {
            LoginActivity.linkPending = false;
            LoginActivity.linkId = "";
            LoginActivity.linkType = "";
        }
        paused = false;
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        visible = true;
    }

    /**
     * visible stays true only between onStart and onStop, which is what showLoading and
     * showReloadPopup check.
     */
    @Override
    public void onStop() {
        super.onStop();
        visible = false;
    }
}
