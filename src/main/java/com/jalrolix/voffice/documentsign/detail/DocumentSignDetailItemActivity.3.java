package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.KeyValue;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.document.detail.DocumentAdapter;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSignDetailItemActivity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, DataLoadListener,
        ItemChangeListener, ToggleListener, SwitchListener, FlagListener,
        TaskListener, HttpCallback {
    public static int signMode2 = 0;
    public static boolean isActive = false;
    Activity activity;
    RelativeLayout rootLayout;
    WorkItem documentInfo;
    private String assignerComment;
    private String assignerName;
    private String docTitle;
    private TextView tvSignDocument;
    private TextView tvInfo;
    private TextView tvDetail;
    private TextView tvDetailInfo1;
    private TextView tvDetailInfo2;
    private TextView tvAssignerName;
    private TextView tvAssignerComment;
    private TextView tvAssignerComment2;
    ImageView btnSign;
    private ImageView imgSecondaryAction;
    private ImageView btnReject;
    private DocumentDetail signDetail;
    String currentFileName;
    private ImageView imgMobileSignFlash;
    private ImageView imgSmsSignFlash;
    private DocumentAdapter adapter;
    ArrayList<DocumentItem> fileItems;
    private ImageView imgSms;
    private TextView tvAttachFollowDocCount;
    private DocumentDetail detailItem;
    private List enactUsers;
    private TextView tvCancelReason;
    TextView headerText;
    private RelativeLayout bottomLayout;
    private ImageView headerIcon;
    private ImageView approveIcon;
    private boolean isReadOnly = false;
    private boolean isLoadingRecords = false;
    String actionCode = "";
    String textId = "";
    boolean hasSigned = false;
    boolean isRefreshing = false;
    public static boolean attachCommentFile = false;
    private boolean isPreview = false;
    String currentDocId;
    int listIndex;

    /**
     * Builds signer rows from the array under apiParam; a null object or missing key yields an
     * empty list. String fields equal to the literal "null" are stored as "" so the UI never shows
     * that word.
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
                // An empty or literal "null" chiefName falls back to "signer", so the same list
                // renders responses that use either field name.
                if (itemInfo.getChiefName().equals("") && item.has("signer"))
                    itemInfo.setChiefName(item.getString("signer"));

                // stateUserSign is kept as a raw string; codes 0, 3 and 5 all show as unsigned, 4
                // and 43 as signed, and any code not listed here leaves the status text unset.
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
                // A present "note" key overrides textComment unconditionally, even when note is
                // the string "null" or empty.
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
                itemInfo.setEmail(item.has("email")
                        && (!item.has("email") || !item.getString("email")
                        .equals("null")) ? item.getString("email")
                        : "");

                itemInfo.setMobile(item.has("mobile")
                        && (!item.has("mobile") || !item.getString("mobile")
                        .equals("null")) ? item.getString("mobile")
                        : "");

                // lstFilesCommentSign arrives as a JSON-encoded string, not a nested array, so it
                // is parsed a second time; a malformed value is logged and skipped so the signer
                // entry is still built, possibly with only some comment files.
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
                    // enactUsers is reused across calls and cleared first, so it only ever holds
                    // the last submitter of the latest parse.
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
        Intent intent = new Intent("aftersign");
        intent.putExtra("id", "" + id);
        intent.putExtra("isShowPopup", isShowPopup);
        intent.putExtra("isOk", isOk);
        intent.putExtra("mess", mess);
        intent.putExtra("index", index);
        intent.putExtra("type", type);
        sendBroadcast(intent);
    }

    private void requestGroupList(String docId, String docActionCode,
                                  String stateDoc, String docStatus) {
        showLoadingDialog();

        ServerRequest server = new ServerRequest();
        // The task number tags this request so the response callback can tell it apart from other
        // ServerRequest tasks.
        server.setTask(15811190);
        Map param;
        try {
            // If building params fails, the request is still sent with null params so the loading
            // dialog started above gets a response to close on.
            param = new DocumentRequests().documentIdParams(docId);
        } catch (JSONException e1) {
            e1.printStackTrace();
            param = null;
        }
        server.sendRequest(this, param,
                "DocumentAction.getListGroup", this);

    }

    /**
     * Updates the count label and replaces the adapter's backing list in place; adapter must share
     * fileItems for notifyDataSetChanged to show it. A null list sets the count to 0 but leaves
     * the current rows.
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
            // Finds the first item with files; the index is kept only in a local.
            for (int i = 0; i < docs.size(); i++) {
                DocumentItem item = docs.get(i);
                if (!ListUtils.isEmpty(item.getFileList())) {
                    position = i;
                    break;
                }
            }
        }
    }

    /**
     * getJSONArray throws if "fileMainSign" is missing, so callers must handle JSONException.
     * currentFileName ends up holding the name of the last file in the array.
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
                    attach.setName(child.getString("name"));
                    currentFileName = child.getString("name");
                } else {
                    attach.setName("");
                    currentFileName = "";
                }

                // Each field first reads the primary key, then falls back to the alternate key
                // ("fileName", "filePath", "fileAttachmentId") when the result is empty.
                if (attach.getName().equals("") && child.has("fileName")) {
                    attach.setName(child.getString("fileName"));
                    currentFileName = child.getString("fileName");
                }

                attach.setPath(child.has("path")
                        && !child.getString("path").equals("null") ? child
                        .getString("path") : "");

                if (attach.getPath().equals("") && child.has("filePath")) {
                    attach.setPath(child.getString("filePath"));
                }

                // A path containing "_en_cm.pdf" sets the static attachCommentFile flag; it is
                // never reset here, so it stays true for later documents too.
                if (attach.getPath().length() > 0
                        && attach.getPath().contains("_en_cm.pdf")) {
                    attachCommentFile = true;
                }

                attach.setAttachId(child.has("attachId")
                        && !child.getString("attachId").equals("null") ? child
                        .getString("attachId") : "");

                if (attach.getAttachId().equals("") && child.has("fileAttachmentId")) {
                    attach.setAttachId(child.getString("fileAttachmentId"));
                }

                // These checks assume a new Attachment returns "" rather than null from its
                // getters, or equals() would throw.
                if (attach.getFilePage().equals("") && child.has("lFilePage")) {
                    attach.setFilePage(child.getString("lFilePage"));
                }

                if (attach.getFileSize().equals("") && child.has("lFileSize")) {
                    attach.setFileSize(child.getString("lFileSize"));
                }

                if (attach.getStorage().equals("") && child.has("storage")) {
                    attach.setStorage(child.getString("storage"));
                }

                 list.add(attach);
            }
        }
        return list;
    }

    /**
     * Only the first element is used; an empty list throws. detailItem, documentInfo and docTitle
     * must be set before this runs.
     */
    private void bindDocumentDetail(List items) {
        signDetail = (DocumentDetail) items.get(0);

        // Every field defaults to an italic empty-value placeholder and is replaced only when the
        // detail value is non-blank after trim.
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

        // The non-empty check is on state, but the value shown is typeName.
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
        // Security type "2" gets its own label; any other non-blank id uses the generic one.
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
        // Dates longer than 10 characters are cut to the first 10, e.g. "2020-01-15 08:30:00"
        // becomes "2020-01-15".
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
            // Newlines become <br> for Html.fromHtml, with a leading <br> so a multi-line comment
            // starts below its label: "a\nb" becomes "<br>a<br>b".
            assignerComment = (assignerComment.contains("\n")) ? "<br>"
                    + assignerComment.replace("\n", "<br>") : assignerComment;
        }

        tvSignDocument.setText(Html.fromHtml(getResources().getString(
                R.string.documetSign_title, documentInfo.getFullName())));

        String dateCreate = "";
        // The date shown in the info line comes from signerId and is cut to 10 characters like
        // createDate.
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

        bottomLayout.setVisibility(View.VISIBLE);

        tvDetail.setVisibility(View.VISIBLE);
        // A non-empty approver selects the longer template, which adds approver and department;
        // department falls back to the placeholder.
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

        rootLayout.setVisibility(View.GONE);

        if (signDetail.getAssignerEmail().length() > 0) {
            btnReject.setImageResource(com.jalrolix.voffice.mb.R.drawable.bg_button_mail_click);
        } else {
            btnReject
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

        // assignerComment and assignerName are only assigned when non-blank, so these equals()
        // calls require both to be set earlier or they throw.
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

        if (signDetail.getMobile().length() > 0) {
            imgSms.setVisibility(View.VISIBLE);
            approveIcon.setVisibility(View.VISIBLE);
        } else {
            imgSms.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_sms_gray);
            approveIcon.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_mobile_gray);
        }

        if (signDetail.getEmail().length() > 0)
            headerIcon.setVisibility(View.VISIBLE);
        else
            headerIcon.setImageResource(com.jalrolix.voffice.mb.R.drawable.ic_mail_gray);

        // Only the three assigner titles show the assigner block and allow actions; any other
        // title makes the screen read-only.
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

        // While loading records, the sign and secondary action buttons are hidden whatever the
        // title check set.
        if (isLoadingRecords) {
            imgSecondaryAction.setVisibility(View.GONE);
            btnSign.setVisibility(View.GONE);
        }

        String cancelReason = "<i>"
                + getResources()
                .getString(
                        com.jalrolix.voffice.mb.R.string.text_EmptyValue)
                + "</>";
        // The cancel reason is read from deptName; it is shown only for action code "27", with
        // newlines turned into <br>.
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
}
