package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.ItemInfo;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.common.SignerItemView;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.StringUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSignDetailItemActivity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, DataLoadListener,
        ItemChangeListener, ToggleListener, SwitchListener, FlagListener, TaskListener, HttpCallback {
    public static boolean isActive;
    LinearLayout fileListLayout;
    private ImageView flashSignIcon;
    RelativeLayout rootLayout;
    WorkItem documentInfo;
    private List<String> attachments;
    private List<?> fileList;
    private TextView fileListTitle;
    private List<String> fileTypes;
    private List<String> approvedList;
    private List<String> enactIds;
    private ImageView btnDelete;
    private ImageView addIcon;
    private ImageView btnShare;
    private DocumentDetail detailItem;
    TextView headerText;
    private RelativeLayout bottomLayout;
    private ImageView backIcon;
    private boolean fileListVisible = false;
    private boolean isReadOnly = false;
    private String firstFileId = "";
    String actionCode = "";
    String textId = "";
    private String documentId = "0";
    private String isConfidentialText = "";
    boolean hasSigned = false;
    boolean isRefreshing = false;
    private int expectedResponses = 1;
    String selectedValue;

    /**
     * Builds one DocumentDetail per element of "textViewDetail". Every string field maps the
     * literal text "null" (what JSONObject.getString returns for a JSON null) to "", so setters
     * never receive "null". Parsing also has side effects on activity state: textId, documentId,
     * isConfidentialText, expectedResponses, the shared detailItem field, and the visibility of
     * the reject, attach and share buttons.
     */
    private List<DocumentDetail> parseTextViewDetails(JSONObject json) throws JSONException {
        List<DocumentDetail> textDetails = null;
        // Returns null when the key is absent, when the array is empty, or when any element is
        // null; callers must treat null as "no details", distinct from an empty list, which is
        // never returned because an empty array also yields null.
        if (json.has("textViewDetail")) {

            JSONArray jsonArrayTextViewDetails = json
                    .getJSONArray("textViewDetail");
            textDetails = new ArrayList<>();
            if (jsonArrayTextViewDetails != null
                    && jsonArrayTextViewDetails.length() > 0) {
                for (int i = 0; i < jsonArrayTextViewDetails.length(); i++) {
                    JSONObject jsonTextViewDetail = jsonArrayTextViewDetails
                            .getJSONObject(i);
                    // detailItem is a field, so after the loop it refers to the last parsed
                    // element, not the first.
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
                                // Only a non-"null" textId overwrites the field; with several
                                // elements the last non-null one wins.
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
                        // Fallback only when officeSender is still empty after the step above; if
                        // "officeSender" is absent, this relies on DocumentDetail's default being
                        // a non-null empty string, otherwise equals throws. The fallback value is
                        // taken as is, so a literal "null" here is not mapped to "".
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
                            // isConfidentialText keeps its previous value when "stypeId" is
                            // absent, so a value from an earlier element can carry over into the
                            // button rules below.
                            isConfidentialText = (jsonTextViewDetail.getString(
                                    "stypeId").equals("null") ? ""
                                    : jsonTextViewDetail.getString(
                                    "stypeId"));

                        }
                        //hien button tu choi
                        if (!StringUtils.equalsIgnoreCaseText(isConfidentialText, "2")) {
                            if (StringUtils.equalsIgnoreCaseText(actionCode, "4") || StringUtils.equalsIgnoreCaseText(actionCode, "3")) {
                                btnDelete.setVisibility(View.VISIBLE);

                            } else {
                                btnDelete.setVisibility(View.GONE);
                            }
                        } else {
                            if (StringUtils.equalsIgnoreCaseText(actionCode, "4")) {
                                btnDelete.setVisibility(View.VISIBLE);

                            } else {
                                btnDelete.setVisibility(View.GONE);
                            }
                        }


                        //hien button van ban dong kem
                        if (StringUtils.equalsIgnoreCaseText(actionCode, "4") && documentInfo.getSelected()
                                || (StringUtils.equalsIgnoreCaseText(actionCode, "3") && documentInfo.getSelected())) {
                            addIcon.setVisibility(View.VISIBLE);
                        }

                        //hien nut chia se
                        if (StringUtils.equalsIgnoreCaseText(actionCode, "3") && documentInfo.getSelected()) {
                            btnShare.setVisibility(View.VISIBLE);

                        } else {
                            btnShare.setVisibility(View.GONE);
                        }

                        if (jsonTextViewDetail.has("creatorName")) {
                            detailItem
                                    .setCreatorName(jsonTextViewDetail.getString(
                                            "creatorName").equals("null") ? ""
                                            : jsonTextViewDetail.getString(
                                            "creatorName"));
                        }
                        // Repeats the areaId mapping done earlier with the same input, so the
                        // result is unchanged.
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
                        // typeId is stored through setUnit, not a type setter; readers of the unit
                        // value get the typeId.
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
                                // A real documentId (neither "0" nor "") raises the number of
                                // awaited server responses from 1 to 4; it is never lowered back
                                // here, so once set by one element it stays 4.
                                if (!StringUtils.equalsIgnoreCaseText(documentId, "0")
                                        && !StringUtils.equalsIgnoreCaseText(documentId, "")) {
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

                        // cancelReason is stored through setDeptName; readers of the department
                        // name on this object get the cancel reason.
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
                        // One null element discards everything parsed so far and returns null for
                        // the whole array.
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
        ServerRequest request = new ServerRequest();
        request.setRequestCode(1770004);
        Map<String, String> params = new HashMap<>();
        params.put("textId", currentTextId);
        // Fixed parameters of this request: no file list ("0") and type "15".
        params.put("isListFile", "0");
        params.put("type", "15");
        request.executeRequest(this, params, "textAction.getVotingList",
                this);
    }

    // hien thi danh sach van ban dinh kem
    private void showFileList(List<?> list) {
        fileList = list;
        // Title shows the count, e.g. three items give "<title> (3)".
        fileListTitle.setText(getResources().getString(
                R.string.title_file_list_flash_sign)
                + " (" + list.size() + ")");
        fileListLayout.removeAllViews();
        fileListLayout.setVisibility(View.VISIBLE);
        // collapse the list layout
        android.view.ViewGroup.LayoutParams layoutParams = fileListLayout
                .getLayoutParams();
        // Height 0 hides the rows while keeping the layout VISIBLE, so a later toggle only has to
        // restore the height.
        layoutParams.height = 0;
        fileListLayout.setLayoutParams(layoutParams);
        flashSignIcon.setImageDrawable(getResources().getDrawable(
                R.drawable.ic_cong_black_03));
        fileListVisible = false;
        // The null check uses the non-short-circuit &, so list.size() is evaluated even when list
        // is null; list.size() on the title line above already runs first, so a null list fails
        // before this point either way.
        if (list != null & list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ItemInfo item = (ItemInfo) list.get(i);
                // item view
                SignerItemView signerItem = new SignerItemView();
                signerItem.setShowActions(true);
                // The last row hides its divider so the list has no trailing separator.
                if (i == list.size() - 1) {
                    signerItem.setHideDivider(true);
                }
                signerItem.setSigners(fileTypes, approvedList, enactIds,
                        item.getItems());
                signerItem.setSignListener(this);
                // Second setSigners call with the same arguments as before setSignListener; the
                // resulting signer state is the same as after the first call.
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
            // Empty list: the plus icon is set again, leaving a visible section with a "(0)" title
            // and no rows.
            flashSignIcon.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_cong_black_03));
        }
    }

}
