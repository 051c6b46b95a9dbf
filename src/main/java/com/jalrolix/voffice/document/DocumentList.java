/*
 * Turns server JSON document lists into DocumentDetail objects appended to documents, and
 * separately parses text attachments into Attachment lists. parseDocumentArray checks each
 * optional key with has and fills missing values with empty strings, while parseDocuments first
 * calls DocumentDetail.fromJson and then overrides fields, requiring several keys. Both append
 * without clearing and set count to the raw array length, so getCount can differ from
 * getDocuments().size() after a filtered or repeated parse. JSON keys land in setters with
 * different names, for example title goes to remark and signer to title.
 */
package com.jalrolix.voffice.document;

import com.jalrolix.voffice.utils.AppConstants2;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mobiledeeplinking.android.LoginActivity;

public class DocumentList implements Serializable {
    /**
     * Holds DocumentDetail objects; setDocuments swaps in the caller's list, which later parses
     * append to.
     */
    List documents = new ArrayList();
    int count = 0;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDocuments(List documents) {
        this.documents = documents;
    }

    /**
     * A null array is a no-op; otherwise each entry becomes one DocumentDetail, appended unless
     * the link check drops it.
     */
    public void parseDocumentArray(JSONArray jsonarray) throws ParseException, JSONException {
        if (jsonarray != null) {
            // The loop bound reads this count; it records every array entry, including ones later
            // dropped by the link check.
            DocumentList.this.setCount(jsonarray.length());
            int i = 0;
            while (i < DocumentList.this.getCount()) {
                int j;
                DocumentDetail detail;
                JSONObject jo = jsonarray.getJSONObject(i);
                detail = new DocumentDetail();
                // The document id is required; a missing or non-numeric value throws JSONException
                // and stops parsing, leaving earlier rows already appended.
                j = jo.getInt(DocumentConstants.documentId);
                detail.setDocId(j);

                // When LoginActivity.linkPending is set, only the document whose id equals LoginActivity.linkId is listed
                boolean isShow = false;
                if (LoginActivity.linkPending) {
                    if (LoginActivity.linkId.equals(Integer.toString(j))) {
                        isShow = true;
                    } else {
                        isShow = false;
                    }
                } else {
                    isShow = true;
                }
                // JSON title goes to remark; absent or equal to AppConstants2.NULL_STRING becomes
                // "". The same rule is used for senderId2, signer, staffId and priorityId below.
                detail.setRemark((!jo.has(DocumentConstants.title) || jo.getString(DocumentConstants.title).equals(AppConstants2.NULL_STRING)) ? "" : jo.getString(DocumentConstants.title));
                // The type is set only when present and not NULL_STRING; getInt still throws if
                // the value is non-numeric.
                if (jo.has("documentInStaffId") && !jo.getString("documentInStaffId").equals(AppConstants2.NULL_STRING)) {
                    detail.setType(jo.getInt("documentInStaffId"));
                }
                // senderId2 becomes the notice, which DocumentAdapter compares with saved filter
                // ids to pick a row icon.
                detail.setNotice((!jo.has("senderId2") || jo.getString("senderId2").equals(AppConstants2.NULL_STRING)) ? "" : jo.getString("senderId2"));
                detail.setTitle((!jo.has(DocumentConstants.signer) || jo.getString(DocumentConstants.signer).equals(AppConstants2.NULL_STRING)) ? "" : jo.getString(DocumentConstants.signer));
                detail.setReference((!jo.has(DocumentConstants.staffId) || jo.getString(DocumentConstants.staffId).equals(AppConstants2.NULL_STRING)) ? "" : jo.getString(DocumentConstants.staffId));
                // An isMark equal to NULL_STRING overwrites the reference set just above with
                // AppConstants2.DEFAULT_VALUE and leaves urgent and signed untouched; TRUE_VALUE
                // sets both true, any other value both false.
                if (jo.has(DocumentConstants.isMark)) {
                    if (jo.getString(DocumentConstants.isMark).equals(AppConstants2.NULL_STRING)) {
                        detail.setReference(AppConstants2.DEFAULT_VALUE);
                    } else if (jo.getString(DocumentConstants.isMark).equals(AppConstants2.TRUE_VALUE)) {
                        detail.setUrgent(true);
                        detail.setSigned(true);
                    } else {
                        detail.setUrgent(false);
                        detail.setSigned(false);
                    }
                }
                detail.setFileUrl((!jo.has("priorityId") || jo.getString("priorityId").equals(AppConstants2.NULL_STRING)) ? "" : jo.getString("priorityId"));
                // An isRead equal to NULL_STRING sets code to DEFAULT_VALUE, but a parsed receive
                // date below replaces code with the weekday, so that value only survives when no
                // date is parsed.
                if (jo.has(DocumentConstants.isRead)) {
                    if (jo.getString(DocumentConstants.isRead).equals(AppConstants2.NULL_STRING)) {
                        detail.setCode(AppConstants2.DEFAULT_VALUE);
                    } else if (jo.getString(DocumentConstants.isRead).equals(AppConstants2.TRUE_VALUE)) {
                        detail.setActive(true);
                    } else {
                        detail.setActive(false);
                    }
                }
                // The raw date text becomes the summary and its weekday becomes code, from
                // Calendar.DAY_OF_WEEK: 1 for Sunday through 7 for Saturday, so a Monday date
                // yields "2".
                if (jo.has(DocumentConstants.textRevcDate)) {
                    if (jsonarray.getJSONObject(i).getString(DocumentConstants.textRevcDate).equals(AppConstants2.NULL_STRING)) {
                        detail.setSummary("");
                    } else {
                        try {
                            detail.setSummary(jsonarray.getJSONObject(i).getString(DocumentConstants.textRevcDate));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        SimpleDateFormat formatter = new SimpleDateFormat(AppConstants2.DATE_FORMAT);
                        Date ddd = new Date();
                        // A date not matching AppConstants2.DATE_FORMAT throws ParseException out
                        // of the method, unlike the receiveDate branch below.
                        ddd = formatter.parse(jsonarray.getJSONObject(i).getString(DocumentConstants.textRevcDate).trim());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(ddd);
                        detail.setCode(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
                    }
                } else {
                    // Without textRevcDate the receiveDate field is used; any failure here is
                    // printed and swallowed, so a missing key leaves summary and code unset, and a
                    // bad date leaves the summary set but code unset.
                    try {
                        detail.setSummary(jsonarray.getJSONObject(i).getString("receiveDate"));

                        SimpleDateFormat formatter = new SimpleDateFormat(AppConstants2.DATE_FORMAT);
                        Date ddd = new Date();
                        ddd = formatter.parse(jsonarray.getJSONObject(i).getString("receiveDate").trim());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(ddd);
                        detail.setCode(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (jo.has(DocumentConstants.isProcessing)) {
                    // isProcessing goes to receiver; NULL_STRING becomes "", and an absent key
                    // leaves receiver unset.
                    detail.setReceiver(jo.getString(DocumentConstants.isProcessing).equals(AppConstants2.NULL_STRING) ? "" : jo.getString(DocumentConstants.isProcessing));
                }
                if (jo.has(DocumentConstants.processTime)) {
                    // processTime goes to group; an empty value or NULL_STRING both become "".
                    detail.setGroup(jo.getString(DocumentConstants.processTime).equals(AppConstants2.NULL_STRING) || jo.getString(DocumentConstants.processTime).equals("") ? "" : jo.getString(DocumentConstants.processTime));
                }
                // Attachment keys map name to file name, attachment to path, documentId to note,
                // fileAttachmentId to content type and storage to label, each missing or
                // NULL_STRING value becoming "".
                if (jo.has("listAttachment")) {
                    JSONArray fileList = jo.getJSONArray("listAttachment");
                    ArrayList<Attachment> attaches = new ArrayList<>();
                    int k = 0;
                    while (k < fileList.length()) {
                        JSONObject fo = fileList.getJSONObject(k);
                        Attachment a = new Attachment();
                        a.setFileName(fo.has("name") && !fo.getString("name").equals(AppConstants2.NULL_STRING) ? fo.getString("name") : "");
                        a.setPath(fo.has("attachment") && !fo.getString("attachment").equals(AppConstants2.NULL_STRING) ? fo.getString("attachment") : "");
                        a.setNote(fo.has("documentId") && !fo.getString("documentId").equals(AppConstants2.NULL_STRING) ? fo.getString("documentId") : "");
                        a.setContentType(fo.has("fileAttachmentId") && !fo.getString("fileAttachmentId").equals(AppConstants2.NULL_STRING) ? fo.getString("fileAttachmentId") : "");
                        a.setLabel(fo.has("storage") && !fo.getString("storage").equals(AppConstants2.NULL_STRING) ? fo.getString("storage") : "");
                        attaches.add(a);
                        ++k;
                    }
                    detail.setAttachments(attaches);
                }
                // A non-numeric total is printed and skipped, leaving mode unset; status below
                // follows the same pattern.
                if (jo.has("total")) {
                    try {
                        detail.setMode(jo.getInt("total"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (jo.has("status")) {
                    try {
                        // The integer status is stored as text; "0" makes
                        // DocumentItemClickListener ignore taps on the row.
                        detail.setOwnerUnit(jo.getInt("status") + "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                if (jo.has("sendType")) {
                    // sendType is stored as given, with no NULL_STRING check.
                    detail.setFileName(jo.getString("sendType"));
                }
                // Dropped rows were still fully parsed and are still counted in count.
                if (isShow) {
                    DocumentList.this.getDocuments().add(detail);
                }
                ++i;
            }
        }
        return;
    }

    /**
     * Unlike parseDocumentArray, this variant reads isMark, isRead, isProcessing and processTime
     * without a has check, so a row missing any of them throws JSONException and stops the parse.
     */
    public void parseDocuments(JSONObject json) throws ParseException, JSONException {
        if (json != null) {
            if (json.isNull(DocumentConstants.listDoc)) {
                return;
            }
            JSONArray jsonarray = json.getJSONArray(DocumentConstants.listDoc);
            DocumentList.this.setCount(jsonarray.length());
            int i = 0;
            while (i < DocumentList.this.getCount()) {
                JSONObject jo = jsonarray.getJSONObject(i);
                DocumentDetail detail = new DocumentDetail();
                // fromJson runs first so the explicit setters below take precedence for the fields
                // they set.
                detail.fromJson(jo);
                detail.setDocId(jo.getInt(DocumentConstants.documentId));
                detail.setRemark((!jo.has(DocumentConstants.title) || jo.getString(DocumentConstants.title).equals(AppConstants2.NULL_STRING)) ? "" : jo.getString(DocumentConstants.title));
                detail.setTitle((!jo.has(DocumentConstants.signer) || jo.getString(DocumentConstants.signer).equals(AppConstants2.NULL_STRING)) ? "" : jo.getString(DocumentConstants.signer));
                detail.setReference((!jo.has(DocumentConstants.staffId) || jo.getString(DocumentConstants.staffId).equals(AppConstants2.NULL_STRING)) ? "" : jo.getString(DocumentConstants.staffId));
                // An isMark equal to NULL_STRING overwrites the staffId reference with
                // DEFAULT_VALUE, as in parseDocumentArray.
                if (jo.getString(DocumentConstants.isMark).equals(AppConstants2.NULL_STRING)) {
                    detail.setReference(AppConstants2.DEFAULT_VALUE);
                } else if (jo.getString(DocumentConstants.isMark).equals(AppConstants2.TRUE_VALUE)) {
                    detail.setUrgent(true);
                    detail.setSigned(true);
                } else {
                    detail.setUrgent(false);
                    detail.setSigned(false);
                }
                if (jo.getString(DocumentConstants.isRead).equals(AppConstants2.NULL_STRING)) {
                    detail.setCode(AppConstants2.DEFAULT_VALUE);
                } else if (jo.getString(DocumentConstants.isRead).equals(AppConstants2.TRUE_VALUE)) {
                    detail.setActive(true);
                } else {
                    detail.setActive(false);
                }
                if (jo.has(DocumentConstants.textRevcDate)) {
                    if (jo.getString(DocumentConstants.textRevcDate).equals(AppConstants2.NULL_STRING)) {
                        detail.setSummary("");
                    } else {
                        try {
                            detail.setSummary(jo.getString(DocumentConstants.textRevcDate));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        SimpleDateFormat formatter = new SimpleDateFormat(AppConstants2.DATE_FORMAT);
                        Date ddd = new Date();
                        ddd = formatter.parse(jo.getString(DocumentConstants.textRevcDate).trim());
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(ddd);
                        detail.setCode(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
                    }
                } else {
                    // There is no try here: a missing receiveDate throws JSONException and a
                    // malformed one throws ParseException.
                    detail.setSummary(jo.getString("receiveDate"));
                    SimpleDateFormat formatter = new SimpleDateFormat(AppConstants2.DATE_FORMAT);
                    Date ddd = new Date();
                    ddd = formatter.parse(jo.getString("receiveDate").trim());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(ddd);
                    detail.setCode(String.valueOf(calendar.get(Calendar.DAY_OF_WEEK)));
                }
                // isProcessing goes to receiver and processTime to group, with empty or
                // NULL_STRING values becoming "".
                detail.setReceiver(jo.getString(DocumentConstants.isProcessing).equals(AppConstants2.NULL_STRING) ? "" : jo.getString(DocumentConstants.isProcessing));
                detail.setGroup(jo.getString(DocumentConstants.processTime).equals(AppConstants2.NULL_STRING) || jo.getString(DocumentConstants.processTime).equals("") ? "" : jo.getString(DocumentConstants.processTime));
                // Attachments here carry only file name and path, read from the DocumentConstants
                // keys, and both keys are required in each entry.
                if (jo.has(DocumentConstants.attack)) {
                    JSONArray fileList = jo.getJSONArray(DocumentConstants.attack);
                    ArrayList<Attachment> attaches = new ArrayList<>();
                    int k = 0;
                    while (k < fileList.length()) {
                        JSONObject fo = fileList.getJSONObject(k);
                        Attachment a = new Attachment();
                        a.setFileName(fo.getString(DocumentConstants.fileName).equals(AppConstants2.NULL_STRING) ? "" : fo.getString(DocumentConstants.fileName));
                        a.setPath(fo.getString(DocumentConstants.path).equals(AppConstants2.NULL_STRING) ? "" : fo.getString(DocumentConstants.path));
                        attaches.add(a);
                        ++k;
                    }
                    detail.setAttachments(attaches);
                }
                // Every row is appended; no link filter applies in this variant.
                DocumentList.this.getDocuments().add(detail);
                ++i;
            }
        }
        return;
    }

    /**
     * The parsed rows, all DocumentDetail.
     */
    public List<DocumentDetail> getDocuments() {
        return this.documents;
    }

    /**
     * Returns null when json is null or the listTextTextAttach key is missing or JSON null, but an
     * empty list when the array is empty, so callers must handle both.
     */
    public List parseTextAttachments(JSONObject json) throws JSONException {
        if (json != null) {
            if (json.isNull("listTextTextAttach")) {
                return null;
            }
            JSONArray jsonarray = json.getJSONArray("listTextTextAttach");
            ArrayList<Attachment> attaches = new ArrayList<>();
            int i = 0;
            while (i < jsonarray.length()) {
                JSONObject fo = jsonarray.getJSONObject(i);
                Attachment a = new Attachment();
                a.setFileName(fo.getString(DocumentConstants.name).equals(AppConstants2.NULL_STRING) ? "" : fo.getString(DocumentConstants.name));
                a.setPath(fo.getString(DocumentConstants.attachment).equals(AppConstants2.NULL_STRING) ? "" : fo.getString(DocumentConstants.attachment));
                // A real document id is copied into both note and size; NULL_STRING clears note
                // and leaves size untouched.
                if (fo.getString(DocumentConstants.documentId).equals(AppConstants2.NULL_STRING)) {
                    a.setNote("");
                } else {
                    a.setNote(fo.getString(DocumentConstants.documentId));
                    a.setSize(fo.getString(DocumentConstants.documentId));
                }
                // name, attachment, documentId and fileAttachmentId are all required; any missing
                // key throws JSONException.
                a.setContentType(fo.getString(DocumentConstants.fileAttachmentId).equals(AppConstants2.NULL_STRING) ? "" : fo.getString(DocumentConstants.fileAttachmentId));
                attaches.add(a);
                ++i;
            }
            return attaches;
        }
        return null;
    }
}
