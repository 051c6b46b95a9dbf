/*
 * Builds the parameter maps and JSON bodies for document requests, and turns document-service
 * replies into ListItem results or count fields. Each builder creates a fresh HashMap or
 * JSONObject from its arguments and keeps no state. The parse methods share one shape. The message
 * tag becomes the item's state, and the body's "result" object supplies "errorCode" and
 * "response". The error code is stored as the item's position, and any exception sets the position
 * to 201. applyCounts is the method with side effects: it writes the five public count fields and
 * reports each count to a ValueListener.
 */
package com.jalrolix.voffice.document;

import android.content.Context;

import com.jalrolix.constants.TaskRequestConstants;
import com.jalrolix.model.CountSummary;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.BaseActionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentRequests extends BaseActionRequest {
    /**
     * These hold the last counts stored by applyCounts. A field keeps its old value when its key
     * is absent, and becomes 0 when the key is present but its value does not parse as an integer.
     */
    public int countAll = 0;
    public int countProcessing = 0;
    public int countUnread = 0;
    public int countSaved = 0;
    public int countNew = 0;
    /**
     * Wraps one document id under the literal key "documentId", passed through as given.
     */
    public Map documentIdParams(String documentId) throws JSONException {
        Map params = new HashMap();
        params.put("documentId", documentId);
        return params;
    }
    /**
     * A JSONException from any put is printed and swallowed, so the caller always gets an object
     * back. If a put fails, the fields after it are missing. A null argument leaves its key out,
     * because JSONObject.put with a null value removes the key.
     */
    public JSONObject toJsonFour(String homepage, String keyword, String dateNumberBefor, String strStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(DocumentConstants.homepage, homepage);
            jsonObject.put(DocumentConstants.keyword, keyword);
            jsonObject.put(DocumentConstants.dateNumberBefor, dateNumberBefor);
            jsonObject.put(DocumentConstants.strStatus, strStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
    /**
     * Unlike toJsonFour, this lets a JSONException propagate to the caller. The totalPage argument
     * is stored under the startRecord key, and sizePage under the pageSize key.
     */
    public JSONObject toJsonSix(String userId, String searchStatus, String homepage, String keyword, String totalPage, String sizePage) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(DocumentConstants.userId, userId);
        jsonObject.put(DocumentConstants.searchStatus, searchStatus);
        jsonObject.put(DocumentConstants.homepage, homepage);
        jsonObject.put(DocumentConstants.keyword, keyword);
        jsonObject.put(DocumentConstants.startRecord, totalPage);
        jsonObject.put(DocumentConstants.pageSize, sizePage);
        return jsonObject;
    }
    /**
     * Only the status varies; countType 2 and type 3 are the same on every call. countTypeParams
     * instead sends countType 1 alone.
     */
    public Map statusParams(String typeDoc) {
        Map params = new HashMap();
        params.put("countType", 2);
        params.put("type", 3);
        params.put("Status", typeDoc);
        return params;
    }
    /**
     * Requests a whole list in one page. With startRecord 0 and pageSize 100000, no records beyond
     * the first 100000 are asked for.
     */
    public Map documentPageParams(String documentId, String senderId1, String senderId2) throws JSONException {
        Map params = new HashMap();
        params.put("documentId", documentId);
        params.put("senderId1", senderId1);
        params.put("senderId2", senderId2);
        params.put("startRecord", 0);
        params.put("pageSize", 100000);
        return params;
    }
    /**
     * Both values are sent as the strings given, under keys taken from DocumentConstants.
     */
    public Map idParams(String docId, String isProcessing) throws JSONException {
        Map params = new HashMap();
        params.put(DocumentConstants.docId, docId);
        params.put(DocumentConstants.isProcessing, isProcessing);
        return params;
    }

    /**
     * The four strings pass through unchanged; a null value becomes a null map entry.
     */
    public Map keywordParams(String keyword, String cvGroupPrivate, String cvGroupPublic, String cvGroup) {
        Map params = new HashMap();
        params.put("keyword", keyword);
        params.put("cvGroupPrivate", cvGroupPrivate);
        params.put("cvGroupPublic", cvGroupPublic);
        params.put("cvGroup", cvGroup);
        return params;
    }
    public Map countTypeParams() {
        Map params = new HashMap();
        params.put("countType", 1);
        return params;
    }
    /**
     * Reads the "received" object of the result data. For each of the keys all, newDocument,
     * unread, saved and processing that is present, it parses the string value, stores it in the
     * matching field and calls listener.onMoved(count, mode). The modes are 0, 1, -1, 3 and 2, in
     * that order, and DocumentTabsAdapter.onMoved maps them to tabs 4, 0, 1, 3 and 2. Only the
     * new-document count also updates the activity badge for "tab_document". If the data is not
     * JSON or lacks "received", nothing changes and the listener is not called.
     */
    public void applyCounts(ServiceResult result, ValueListener listener, VOfficeActivity activity) {
        try {
            JSONObject obj = new JSONObject(result.getData());
            if (obj.has("received")) {
                JSONObject received = obj.getJSONObject("received");
                if (received.has("all")) {
                    int cAll = 0;
                    // A value that does not parse, such as "12a", is logged and reported as 0, so
                    // the field and the listener are still updated. For example, "all":"12" stores
                    // countAll = 12 and calls onMoved(12, 0).
                    try {
                        cAll = Integer.parseInt(received.getString("all"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    countAll = cAll;
                    listener.onMoved(cAll, 0);
                }
                if (received.has("newDocument")) {
                    int cNew = 0;
                    try {
                        cNew = Integer.parseInt(received.getString("newDocument"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    countNew = cNew;
                    listener.onMoved(cNew, 1);
                    activity.updateBadge(cNew, "tab_document");
                }
                if (received.has("unread")) {
                    int cUnread = 0;
                    try {
                        cUnread = Integer.parseInt(received.getString("unread"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    countUnread = cUnread;
                    listener.onMoved(cUnread, -1);
                }
                if (received.has("saved")) {
                    int cSaved = 0;
                    try {
                        cSaved = Integer.parseInt(received.getString("saved"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    countSaved = cSaved;
                    listener.onMoved(cSaved, 3);
                }
                if (received.has("processing")) {
                    int cPro = 0;
                    try {
                        cPro = Integer.parseInt(received.getString("processing"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    countProcessing = cPro;
                    listener.onMoved(cPro, 2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Parses a document detail reply. "response" is read before "errorCode", so a body without
     * "response" goes to the catch and yields 201, whatever error code the server sent. The tag
     * cast runs outside the try, so a tag that is not a DisplayState throws to the caller.
     */
    public ListItem parseDetailResponse(HttpMessage msg, Context context) {
        ListItem list = new ListItem();
        list.setState((DisplayState) msg.getTag());
        try {
            JSONObject jsonResult = new JSONObject(msg.getContent()).getJSONObject("result");
            JSONObject jsonArtist = jsonResult.getJSONObject("response");
            int errorCode = jsonResult.getInt("errorCode");
            if (errorCode == 200) {
                // On 200 the payload is a DocumentList filled from the response object. If
                // parseDocuments throws, the catch overwrites this 200 with 201 and the payload
                // stays unset.
                list.setPosition(errorCode);
                DocumentList p = new DocumentList();
                p.parseDocuments(jsonArtist);
                list.setPayload(p);
            } else {
                list.setPosition(errorCode);
            }
        } catch (Exception e) {
            list.setPosition(201);
        }
        return list;
    }
    /**
     * type is always 1. A non-zero sendType is nested: for example, sendType 2 adds "document":
     * {"sendType": 2}. With 0 the "document" key is left out.
     */
    public Map searchParams(String status, String keyword, String startRecord, String pageSize, String staffIds, String isSearchMobile, int sendType) throws JSONException {
        Map params = new HashMap();
        params.put("type", 1);
        params.put("status", status);
        params.put("keyword", keyword);
        params.put("startRecord", startRecord);
        params.put("pageSize", pageSize);
        params.put("staffIds", staffIds);
        params.put("isSearchMobile ", isSearchMobile);
        if (sendType != 0) {
            JSONObject json = new JSONObject();
            json.put("sendType", sendType);
            params.put("document", json);
        }
        return params;
    }
    /**
     * lstGroupId must not be null, and each element is cast to NamedItem; any other element type
     * throws ClassCastException. Each element becomes {"groupId": id} in the "lstGroupId" array,
     * in list order.
     */
    public Map groupParams(String docId, String publisherId, List lstGroupId) {
        Map params = new HashMap();
        params.put(DocumentConstants.docId, docId);
        params.put(TaskRequestConstants.publisherKey, publisherId);
        JSONArray docArr = new JSONArray();
        for (int i = 0; i < lstGroupId.size(); i++) {
            JSONObject groupJson = new JSONObject();
            try {
                groupJson.put("groupId", ((NamedItem) lstGroupId.get(i)).getItemId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            docArr.put(groupJson);
        }
        params.put("lstGroupId", docArr);
        return params;
    }
    /**
     * Each element, whatever its type, becomes {"sysOrgId": element}. A null list sends an empty
     * "lstGroup" array.
     */
    public Map publishToGroupsParams(String docId, String comment, String publisherId, ArrayList lstGroup) {
        Map params = new HashMap();
        params.put("docId", docId);
        params.put("comment", comment);
        params.put("publisherId", publisherId);
        JSONArray docArr = new JSONArray();
        if (lstGroup != null) {
            for (int i = 0; i < lstGroup.size(); i++) {
                JSONObject staffJson = new JSONObject();
                try {
                    staffJson.put("sysOrgId", lstGroup.get(i));
                    docArr.put(staffJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("lstGroup", docArr);
        return params;
    }
    /**
     * textId and docId must not be null; an empty string leaves its key out instead of sending "".
     * The arrays come from parallel lists. Index i of lstSysIdGroup pairs with index i of
     * lstSendType, and index i of lstStaffId pairs with index i of lstSysIdStaff and
     * lstStaffSendType. Those partner lists must be at least as long as the list being iterated,
     * since a shorter one throws IndexOutOfBoundsException, which the JSONException catch does not
     * stop.
     */
    public Map fullSendParams(String docId, String textId, String comment, List lstGroup, ArrayList lstSysIdGroup, ArrayList lstSendType, ArrayList lstStaffId, ArrayList lstStaffSendType, ArrayList lstSysIdStaff) throws JSONException {
        Map params = new HashMap();
        if (textId.length() > 0) {
            params.put("textId", textId);
        }
        if (docId.length() > 0) {
            params.put(TaskRequestConstants.docIdKey, docId);
        }
        params.put("comment", comment);
        JSONArray groupArr = new JSONArray();
        if (lstGroup != null) {
            for (int i = 0; i < lstGroup.size(); i++) {
                JSONObject groupJson = new JSONObject();
                try {
                    groupJson.put("groupId", ((StaffGroup) lstGroup.get(i)).getGroupId());
                    // Each group element must be a StaffGroup. getEnabled true sends sendType "1"
                    // and false sends "2", so an enabled group becomes {"groupId": id, "sendType":
                    // "1"}.
                    groupJson.put("sendType", ((StaffGroup) lstGroup.get(i)).getEnabled().booleanValue() ? "1" : "2");
                    groupArr.put(groupJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("lstGroupId", groupArr);
        JSONArray docArr = new JSONArray();
        // Each array is guarded by the list it iterates, so a null list sends that array empty.
        if (lstSysIdGroup != null) {
            for (int i = 0; i < lstSysIdGroup.size(); i++) {
                JSONObject staffJson = new JSONObject();
                try {
                    staffJson.put("sysOrgId", lstSysIdGroup.get(i));
                    staffJson.put("sendType", lstSendType.get(i));
                    docArr.put(staffJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("lstGroup", docArr);
        JSONArray staffArr = new JSONArray();
        if (lstStaffId != null) {
            for (int i = 0; i < lstStaffId.size(); i++) {
                JSONObject staffJson = new JSONObject();
                try {
                    staffJson.put("userId", lstStaffId.get(i));
                    staffJson.put("sysOrgId", lstSysIdStaff.get(i));
                    staffJson.put("sendType", lstStaffSendType.get(i));
                    staffArr.put(staffJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("listStaffReceiver", staffArr);
        return params;
    }
    /**
     * The loop runs over lstSysIdStaff and reads lstStaffId at the same index, so lstStaffId must
     * be at least as long. A null lstSysIdStaff sends an empty "listStaffReceiver" array.
     */
    public Map staffReceiverParams(String docId, String comment, String publisherId, List lstStaffId, List lstSysIdStaff) {
        Map params = new HashMap();
        params.put("docId", docId);
        params.put("comment", comment);
        params.put("publisherId", publisherId);
        JSONArray staffArr = new JSONArray();
        if (lstSysIdStaff != null) {
            for (int i = 0; i < lstSysIdStaff.size(); i++) {
                JSONObject staffJson = new JSONObject();
                try {
                    staffJson.put("userId", lstStaffId.get(i));
                    staffJson.put("sysOrgId", lstSysIdStaff.get(i));
                    staffArr.put(staffJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("listStaffReceiver", staffArr);
        return params;
    }
    /**
     * Builds a CountSummary from whichever of the six count keys are present, storing each integer
     * as its decimal string. A value that is not an integer makes getInt throw, which drops the
     * whole summary: the item ends at 201 with the exception message as its hint.
     */
    public ListItem parseCountSummary(HttpMessage msg, Context context) {
        ListItem item = new ListItem();
        item.setState((DisplayState) msg.getTag());
        try {
            JSONObject body = new JSONObject(msg.getContent()).getJSONObject("result");
            JSONObject data = body.getJSONObject("response");
            int errorCode = body.getInt("errorCode");
            item.setPosition(errorCode);
            if (errorCode == 200) {
                CountSummary summary = new CountSummary();
                // has is checked before get because JSONObject.get throws for a missing key.
                if (data.has(DocumentConstants.docNew) && data.get(DocumentConstants.docNew) != null) {
                    summary.setNewCount(String.valueOf(data.getInt(DocumentConstants.docNew)));
                }
                if (data.has(DocumentConstants.docProcessing) && data.get(DocumentConstants.docProcessing) != null) {
                    summary.setProcessingCount(String.valueOf(data.getInt(DocumentConstants.docProcessing)));
                }
                if (data.has(DocumentConstants.docAll) && data.get(DocumentConstants.docAll) != null) {
                    summary.setAllCount(String.valueOf(data.getInt(DocumentConstants.docAll)));
                }
                if (data.has(DocumentConstants.docSaved) && data.get(DocumentConstants.docSaved) != null) {
                    summary.setSavedCount(String.valueOf(data.getInt(DocumentConstants.docSaved)));
                }
                if (data.has(DocumentConstants.docNotRead) && data.get(DocumentConstants.docNotRead) != null) {
                    summary.setNotReadCount(String.valueOf(data.getInt(DocumentConstants.docNotRead)));
                }
                if (data.has(DocumentConstants.docIsRead) && data.get(DocumentConstants.docIsRead) != null) {
                    summary.setReadCount(String.valueOf(data.getInt(DocumentConstants.docIsRead)));
                }
                item.setPayload(summary);
            } else {
                item.setPosition(errorCode);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }
        return item;
    }

    /**
     * Sends the same ids as documentPageParams plus isVersionNew 1, with no paging fields.
     */
    public Map versionedDocParams(String senderId1, String senderId2, String documentId) throws JSONException {
        Map params = new HashMap();
        params.put("senderId1", senderId1);
        params.put("senderId2", senderId2);
        params.put("documentId", documentId);
        params.put("isVersionNew", 1);
        return params;
    }
    /**
     * Returns the single count under countDocumentByStatus as the item's hint; a response value of
     * 5 gives hint "5". The key is read without a has check, so a 200 reply that lacks it throws
     * and ends at 201 with the exception message as hint.
     */
    public ListItem parseCountResponse(HttpMessage msg, Context context) {
        ListItem list = new ListItem();
        list.setState((DisplayState) msg.getTag());
        try {
            JSONObject jsonBody = new JSONObject(msg.getContent()).getJSONObject("result");
            JSONObject data = jsonBody.getJSONObject("response");
            int errorCode = jsonBody.getInt("errorCode");
            list.setPosition(errorCode);
            if (errorCode == 200) {
                if (data.get(DocumentConstants.countDocumentByStatus) != null)
                    list.setHint(String.valueOf(data.getInt(DocumentConstants.countDocumentByStatus)));
            } else {
                list.setPosition(errorCode);
            }
        } catch (Exception e) {
            list.setPosition(201);
            list.setHint(e.getMessage());
        }
        return list;
    }

    /**
     * Each count key that is present overwrites the same hint, so only the last one present
     * remains. The keys are checked in the order new, processing, all, saved, notRead. For
     * example, with docAll 9, docSaved 4 and no docNotRead, the hint is "4".
     * DocumentTabsAdapter.onRequest reads this hint as a single number.
     */
    public ListItem parseNotificationCounts(HttpMessage msg, Context context) {
        ListItem item = new ListItem();
        item.setState((DisplayState) msg.getTag());
        try {
            JSONObject jsonResult = new JSONObject(msg.getContent()).getJSONObject("result");
            JSONObject jsonArtist = jsonResult.getJSONObject("response");
            int errorCode = jsonResult.getInt("errorCode");
            item.setPosition(errorCode);
            if (errorCode == 200) {
                if (jsonArtist.has(DocumentConstants.docNew)) {
                    if (jsonArtist.get(DocumentConstants.docNew) != null) {
                        item.setHint(String.valueOf(jsonArtist.getInt(DocumentConstants.docNew)));
                    }
                }
                if (jsonArtist.has(DocumentConstants.docProcessing)) {
                    if (jsonArtist.get(DocumentConstants.docProcessing) != null) {
                        item.setHint(String.valueOf(jsonArtist.getInt(DocumentConstants.docProcessing)));
                    }
                }
                if (jsonArtist.has(DocumentConstants.docAll)) {
                    if (jsonArtist.get(DocumentConstants.docAll) != null) {
                        item.setHint(String.valueOf(jsonArtist.getInt(DocumentConstants.docAll)));
                    }
                }
                if (jsonArtist.has(DocumentConstants.docSaved)) {
                    if (jsonArtist.get(DocumentConstants.docSaved) != null) {
                        item.setHint(String.valueOf(jsonArtist.getInt(DocumentConstants.docSaved)));
                    }
                }
                if (jsonArtist.has(DocumentConstants.docNotRead)) {
                    if (jsonArtist.get(DocumentConstants.docNotRead) != null) {
                        item.setHint(String.valueOf(jsonArtist.getInt(DocumentConstants.docNotRead)));
                    }
                }
            } else {
                item.setPosition(errorCode);
            }
        } catch (Exception e) {
            item.setPosition(201);
            item.setHint(e.getMessage());
        }
        return item;
    }
}
