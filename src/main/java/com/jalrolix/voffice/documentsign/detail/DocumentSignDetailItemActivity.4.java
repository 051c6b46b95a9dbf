package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.common.SignerItemView;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.detail.DocumentItem;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.ListUtils;

public class DocumentSignDetailItemActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener,
        FlagListener, TaskListener, HttpCallback{
    RelativeLayout rootLayout;
    TextView headerText;
    private ImageView headerIcon;

    WorkItem documentInfo;

    String currentState = "0";
    boolean hasSigned = false;
    private int docStatusCode;

    /**
     * Fills the enact list with one row per user. A null list is kept as an empty list so that
     * enactUsers is never null afterwards.
     */
    private void showEnactUsers(List users1)
    {
        if (users1 == null)
            enactUsers = new ArrayList<ItemInfo>();
        else
            enactUsers = users1;

        // The count shown in the title is taken from enactUsers, so a null input shows "(0)".
        enactTitle.setText(getResources().getString(
                R.string.documetSign_itemdetail_title_list_user_enact)
                + " (" + enactUsers.size() + ")");

        if (users1 == null || users1.size() <= 0)
        {
            enactArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
        else {
            // Rows are rebuilt from scratch on every call; existing rows are removed first so they
            // don't appear twice.
            enactContainer.removeAllViews();
            enactContainer.setVisibility(View.VISIBLE);
            // Outside a reload, the container is collapsed to zero height. isEnactExpanded is
            // reset below to match that collapsed state.
            if (!isLoading2){
                ViewGroup.LayoutParams mainParams = enactContainer.getLayoutParams();
                mainParams.height = 0;
                enactContainer.setLayoutParams(mainParams);
            }
            enactArrow.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            isEnactExpanded = false;

            for (int index = 0; index < users1.size(); index++) {
                ItemInfo info = (ItemInfo) users1.get(index);
                SignerItemView itemView = new SignerItemView();
                itemView.setShowActions(true);
                // Only the last row hides its divider, so there is no line under the final entry.
                if (index == users1.size() - 1)// last item
                {
                    itemView.setHideDivider(true);
                }
                itemView.setSigners(signerNames, reviewerNames, approvedList,
                        info.getItems());
                itemView.setDocumentId(documentInfo.getDepartment());
                itemView.setDocumentCode(detailItem.getStypeId());
                itemView.setSignListener(this);

                View view1 = itemView.createItemView(this, info.getType(),
                        info.getState(), info.getDeadline(), index, info, false,
                        info.getSortKey(), documentInfo.getFullName(), 1);
                enactContainer.addView(view1);
                // The user's name is appended to signerNames in display order. The same list
                // object is handed to every row through setSigners.
                signerNames.add(info.getName());
            }
        }
    }

    /**
     * Builds one DocumentItem per entry of "fileAttachFromDoc". A null object, a missing key or a
     * JSON null value, or an empty array all return an empty list. A value that is not an array
     * makes getJSONArray throw JSONException.
     */
    private List parseDocAttachments(JSONObject jobj1) throws JSONException {
        List result = new ArrayList();
        if (jobj1 == null)
            return result;
        if (jobj1.isNull("fileAttachFromDoc"))
            return result;

        JSONArray array1 = jobj1.getJSONArray("fileAttachFromDoc");
        if (array1 == null || array1.length() == 0)
            return result;

        for (int index = 0; index < array1.length(); index++) {
            DocumentItem docItem = new DocumentItem();

            JSONObject jinObj = array1.getJSONObject(index);

            docItem.setCode(jinObj.has(DocumentConstants.CODE) ? jinObj
                            .getString(DocumentConstants.CODE) : "");
            String docId = "";
            // The id is kept in docId so each file of this document below can be tagged with it.
            // It stays empty when the key is absent.
            if (jinObj.has(DocumentConstants.DOC_ID))
            {
                docItem.setDocId(jinObj.getString(DocumentConstants.DOC_ID));
                docId = jinObj.getString(DocumentConstants.DOC_ID);
            }
            else
            {
                docItem.setDocId("");
            }

            // docStatusCode is a single field that is rewritten for every entry, so after the loop
            // it holds the status of the last entry. It is 0 when that entry has no status.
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
            List tempFileList = new ArrayList();
            // Attachments are set only when "fileAttach" is present. Without the key,
            // setAttachments is never called for this item.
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
                        // Every file carries the id of the document that contains it, not an id of
                        // its own.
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
     * Same layout steps as the enact list. Unlike that list, plist must not be null, because
     * size() is read before the emptiness check.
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
     * These static fields belong to the class rather than to one screen, so their values stay set
     * across activity instances.
     */
    public static boolean isActive;
    public static boolean attachCommentFile;
    public static int signMode2;

    private List approvedList;
    private List pendingList;
    private List reviewerNames;
    private DocumentDetail detailItem;
    private List items;
    ArrayList attachAttachmentIds;
    ArrayList attachAttachments;
    ArrayList attachIdList;
    ArrayList attachPages;
    ArrayList attachFileNames;
    ArrayList attachPaths;
    private List enactUsers;
    int attachType;
    String requestId;
    String currentDocId;
    boolean isRefreshing = false;
    private List signerNames;



    /**
     * Unlike parseDocAttachments, there is no null or missing-key guard here. A null argument, or
     * a response without "fileAttachFromSign", fails inside getJSONArray.
     */
    private List parseSignAttachments(JSONObject jobj1) throws JSONException {
        List result = new ArrayList();

        JSONArray array = jobj1.getJSONArray("fileAttachFromSign");
        if (array != null && array.length() > 0)
        {
            for (int index = 0; index < array.length(); index++) {
                JSONObject jinObj = array.getJSONObject(index);
                Attachment attachment = new Attachment();
                // A value equal to the literal string "null" is treated the same as a missing key
                // and stored as "".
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

                // fileAttachmentId is stored twice, as the mime type and again as the content
                // type. Readers of either getter get the same id.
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

                // getString throws JSONException when "lFilePage" is absent, so every entry must
                // carry it.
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
     * Same layout steps as the enact list, but the names go into reviewerNames instead of
     * signerNames.
     */
    private void showReviewUsers(List users1)
    {
        if (users1 == null)
            pendingList = new ArrayList();
        else
            pendingList = users1;

        // The size is computed separately so a null list shows "(0)" without dereferencing it.
        int sizes = 0;
        if (users1 != null)
            sizes = users1.size();

        reviewTitle.setText(getResources().getString(
                R.string.documetSign_itemdetail_titledetail_listuser_review)
                + " (" + sizes + ")");

        if (users1 == null || users1.size() <= 0)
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

            for (int index = 0; index < users1.size(); index++) {
                ItemInfo info = (ItemInfo) users1.get(index);
                SignerItemView itemView = new SignerItemView();
                itemView.setShowActions(true);
                if (index == users1.size() - 1)// last item
                {
                    itemView.setHideDivider(true);
                }
                itemView.setSigners(signerNames, reviewerNames, approvedList,
                        info.getItems());
                itemView.setDocumentId(documentInfo.getDepartment());
                itemView.setDocumentCode(detailItem.getStypeId());
                itemView.setSignListener(this);

                View view1 = itemView.createItemView(this, info.getType(),
                        info.getState(), info.getDeadline(), index, info, false,
                        info.getSortKey(), documentInfo.getFullName(), 1);
                layoutReviewList.addView(view1);
                reviewerNames.add(info.getName());
            }
        }
    }
    LinearLayout enactContainer;
    /**
     * The attachments of the document.
     */
    LinearLayout attachContainer;
    LinearLayout layoutSignList;
    LinearLayout layoutReviewList;
    private ImageView enactArrow;
    private ImageView imgArrowFileAttach;
    private ImageView imgLeftReviewList;
    private ImageView imgLeftSignList;
    private TextView enactTitle;
    private TextView attachTitle;
    private TextView signerTitle;
    private TextView reviewTitle;
    private RelativeLayout bottomLayout;
    private boolean isLoading2 = false;

    /**
     * Parses the signing attachments and shows them in the attachment list.
     * @param jobj the server response holding the attachments.
     * @throws JSONException if the response is malformed.
     */
    private void showAttachments(JSONObject jobj) throws JSONException {
        JSONArray array1 = jobj.getJSONArray("fileAttachFromSign");

        List allAttachments = new ArrayList();
        if (array1 != null && array1.length() > 0) {

            for (int index = 0; index < array1.length(); index++) {

                JSONObject jinObj = array1.getJSONObject(index);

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
                    // A path containing "_en_cm.pdf" sets the static attachCommentFile to true.
                    // Nothing in this method sets it back to false, so the flag stays true for
                    // later loads.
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

                // The page value must be present. It is also parsed as an integer further down.
                attachment.setUrl(jinObj.getString("lFilePage"));

                tempValue = jinObj.has("lFileSize") ? jinObj.getString("lFileSize") : "";
                attachment.setAuthor(tempValue);

                tempValue = jinObj.has("storage") ? jinObj.getString("storage") : "";
                attachment.setLabel(tempValue);

                allAttachments.add(attachment);
            }
        }
        // The receivers of detailItem are replaced by the attachments just parsed, even when that
        // list is empty.
        detailItem.setReceivers(allAttachments);
        int attachSize = allAttachments.size();
        attachTitle.setText(getResources().getString(R.string.title_file_attath) + " (" + attachSize + ")");

        if (allAttachments.size() > 0) {
            attachContainer.removeAllViews();
            attachContainer.setVisibility(View.VISIBLE);
            // Unlike the user lists, this container is collapsed to zero height on every call,
            // whether or not a load is in progress.
            ViewGroup.LayoutParams mainParams = attachContainer.getLayoutParams();
            mainParams.height = 0;
            attachContainer.setLayoutParams(mainParams);
            imgArrowFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
            isAttachExpanded = false;
            for (int index = 0; index < allAttachments.size(); index++) {
                DocumentExtendItemView itemView = new DocumentExtendItemView(this, currentState, isLoading,
                        this, documentInfo, attachType);

                Attachment currenAttach = (Attachment) allAttachments.get(index);
                // Every attachment's size field is overwritten with the document's department
                // value before it is bound.
                currenAttach.setSize(documentInfo.getDepartment());

                // When both the page value and the size value are non-empty, the row shows
                // statistics; otherwise it shows plain data. Numbering starts at 1.
                if (currenAttach.getUrl().length() > 0 && currenAttach.getAuthor().length() > 0){
                    itemView.bindStatistic(currenAttach, index + 1);
                }
                else itemView.bindData(currenAttach, index + 1);
                itemView.onPagesUpdated(currenAttach.getContentType());
                attachContainer.addView(itemView);
                // The six attach lists are filled in the same order, so one index refers to the
                // same attachment in each of them. They are appended to without being cleared.
                attachFileNames.add(currenAttach.getFileName());
                attachAttachments.add(currenAttach.getLabel());
                attachPaths.add(currenAttach.getPath());
                attachAttachmentIds.add(currenAttach.getContentType());
                attachIdList.add(currenAttach.getMimeType());
                // parseInt throws NumberFormatException for an empty or non-numeric page value,
                // which stops the loop partway through.
                attachPages.add(Integer.parseInt(currenAttach.getUrl()));
            }
        }
        else
        {
            imgArrowFileAttach.setImageDrawable(getResources().getDrawable(R.drawable.ic_cong_black_03));
        }
    }
    boolean isLoading = false;
    private boolean isMainSignExpanded = false;
    private boolean isReviewExpanded = false;
    private boolean isAttachExpanded = false;
    private boolean isEnactExpanded = false;
    /**
     * Asks the server for the text detail of id. The response is delivered to this activity
     * through its HttpCallback methods.
     */
    private void requestTextDetail(String id) {
        // Without a network connection, an error dialog is shown and no request is sent, so
        // requestId and the loading dialog are left untouched.
        if (!AppUtils2.isNetworkAvailable((Context) this)) {
            DialogUtils.showErrorDialog(-1, "", this);
            return;
        }

        // requestId is refreshed before the request goes out, so it always belongs to the most
        // recent request.
        requestId = AppUtils2.getCurrentTimestamp();
        showLoadingDialog();

        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(2045180);
        serverRequest.executeRequest(this, builder.buildListFileParams(id),
                "textAction.getTextDetail", DocumentSignDetailItemActivity.this);
    }
    private void showMessage(String msgTxt) {
        DialogHelper.showMessageDelayed((Context) this, msgTxt);
    }

}
