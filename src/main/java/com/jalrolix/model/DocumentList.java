/*
 * Turns server JSON replies into document records. parseJson and parseSyncJson each read an array
 * of document objects into DocumentDetail entries and append them to the shared items list,
 * together with their Attachment and DocumentNote children. parseTextAttachments builds a separate
 * attachment list and leaves items alone. Each string field is read with getString and replaced by
 * an empty string when it equals AppConstants2.NULL_VALUE, so callers see "" instead of that
 * marker. count is overwritten by every parse with the length of the array just read, and items is
 * never cleared here, so a second parse appends its batch after the first while count reports only
 * the second batch.
 */
package com.jalrolix.model;

import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.DocumentDetail;
import com.jalrolix.voffice.document.DocumentNote;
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

public class DocumentList implements Serializable {


    /**
     * Raw list filled by both parse methods; setItems replaces it, and later parses append to
     * whatever list was set last.
     */
    List items = new ArrayList<DocumentDetail>();
    /**
     * Length of the most recently parsed array, which need not equal items.size().
     */
    int count = 0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Returns quietly when the object is null or its listDoc entry is absent or JSON null.
     * Otherwise each element must carry every key read below, because getString, getInt and
     * getJSONArray throw JSONException on a missing key. A receive date that doesn't match
     * DATE_FORMAT throws ParseException. Either exception ends the loop, and entries already added
     * stay in items.
     */
    public void parseJson(JSONObject dataJson) throws ParseException,
            JSONException {
        if (dataJson == null)
            return;

        if (dataJson.isNull(DocumentConstants.listDoc))
            return;
        JSONArray dataJsonArr = dataJson
                .getJSONArray(DocumentConstants.listDoc);
        // count doubles as the loop bound, so it must be set before iterating.
        setCount(dataJsonArr.length());
        for (int i = 0; i < getCount(); i++) {
            JSONObject colObj = dataJsonArr.getJSONObject(i);
            DocumentDetail objectPerMc = new DocumentDetail();
            // fromJson runs first; each setter after it overwrites the field it touches, so the
            // values set below are the ones kept.
            objectPerMc.fromJson(colObj);
            objectPerMc
                    .setDocId(colObj.getInt(DocumentConstants.documentId));
            // The staff-document id is read as an int only when its text is not the null marker;
            // otherwise type keeps whatever fromJson or the default gave it.
            if (!colObj.getString(DocumentConstants.idDocumentInStaff)
                    .equals(AppConstants2.NULL_VALUE)) {
                int filterType = colObj
                        .getInt(DocumentConstants.idDocumentInStaff);
                objectPerMc.setType(filterType);
            }
            // Keys and setters don't line up by name: title goes to remark, signer to title, and
            // staffId to reference.
            objectPerMc.setRemark(colObj.getString(
                    DocumentConstants.title).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.title));
            objectPerMc.setTitle(colObj.getString(
                    DocumentConstants.signer).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.signer));
            objectPerMc.setReference(colObj.getString(
                    DocumentConstants.staffId).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.staffId));
            objectPerMc.setDescription(colObj.getString(
                    DocumentConstants.content).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.content));
            // isMark drives urgent and signed together. TRUE_VALUE makes both true, and any other
            // non-null text makes both false. The null marker sets only urgent, to DEFAULT_FLAG,
            // and leaves signed untouched.
            if (colObj.getString(DocumentConstants.isMark).equals(
                    AppConstants2.NULL_VALUE))
                objectPerMc.setUrgent(AppConstants2.DEFAULT_FLAG);
            else if (colObj.getString(DocumentConstants.isMark).equals(
                    AppConstants2.TRUE_VALUE)) {
                objectPerMc.setUrgent(true);
                objectPerMc.setSigned(true);
            } else {
                objectPerMc.setUrgent(false);
                objectPerMc.setSigned(false);
            }
            // the doc chua doc hoac signed.
            if (colObj.getString(DocumentConstants.isRead).equals(
                    AppConstants2.NULL_VALUE))
                objectPerMc.setActive(AppConstants2.DEFAULT_FLAG);
            else if (colObj.getString(DocumentConstants.isRead).equals(
                    AppConstants2.TRUE_VALUE))
                objectPerMc.setActive(true);
            else
                objectPerMc.setActive(false);
            // The receive date is kept as text in summary. When present, it is also parsed to find
            // its weekday, using the device's default time zone and locale. Calendar.DAY_OF_WEEK
            // runs from 1 for Sunday to 7 for Saturday, so a date falling on a Wednesday stores
            // code "4".
            if (colObj.getString(DocumentConstants.textRevcDate)
                    .equals(AppConstants2.NULL_VALUE))
                objectPerMc.setSummary("");
            else {
                objectPerMc.setSummary(colObj.getString(
                        DocumentConstants.textRevcDate));
                SimpleDateFormat format = new SimpleDateFormat(
                        AppConstants2.DATE_FORMAT);
                Date d = new Date();
                // Surrounding whitespace is trimmed only for parsing; summary keeps the untrimmed
                // text.
                d = format.parse(colObj.getString(DocumentConstants.textRevcDate)
                        .trim());
                Calendar mycal = Calendar.getInstance();
                mycal.setTime(d);
                objectPerMc.setCode(String.valueOf(mycal
                        .get(Calendar.DAY_OF_WEEK)));
            }
            objectPerMc.setPriority(colObj.getInt(DocumentConstants.status));
            objectPerMc.setSenderName(colObj.getString(
                    DocumentConstants.documentExtra).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.documentExtra));
            objectPerMc.setTargetUnit(colObj.getString(
                    DocumentConstants.confirmDate).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.confirmDate));
            objectPerMc.setSentTo(colObj.getString(
                    DocumentConstants.code).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.code));
            objectPerMc.setReceiver(colObj
                    .getString(DocumentConstants.isProcessing).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.isProcessing));
            // group becomes empty both for the null marker and for an empty string; any other
            // processTime text is copied as is.
            objectPerMc
                    .setGroup(!colObj.getString(
                            DocumentConstants.processTime)
                            .equals(AppConstants2.NULL_VALUE)
                            && !colObj.getString(
                            DocumentConstants.processTime)
                            .equals("") ? colObj.getString(
                            DocumentConstants.processTime) : "");
            JSONArray attackFiles = null;
            // getJSONArray throws if the attack key is missing, so every document element needs an
            // attachment array, even an empty one.
            attackFiles = colObj.getJSONArray(
                    DocumentConstants.attack);
            List<Attachment> listAttachment = new ArrayList<Attachment>();
            for (int j = 0; j < attackFiles.length(); j++) {
                JSONObject colAttackObj = attackFiles.getJSONObject(j);
                Attachment objAttachFile = new Attachment();
                objAttachFile
                        .setFileName(colAttackObj.getString(
                                DocumentConstants.fileName).equals(
                                AppConstants2.NULL_VALUE) ? "" : colAttackObj
                                .getString(DocumentConstants.fileName));
                objAttachFile.setPath(colAttackObj.getString(
                        DocumentConstants.path).equals(AppConstants2.NULL_VALUE) ? "" : colAttackObj
                        .getString(DocumentConstants.path));
                listAttachment.add(objAttachFile);
            }
            objectPerMc.setAttachments(listAttachment);
            JSONArray notes = null;
            // Notes are assigned only when the array has at least one entry; for an empty array
            // setNotes is not called and the detail keeps whatever notes fromJson left.
            notes = colObj.getJSONArray(DocumentConstants.note);
            List<DocumentNote> listNote = new ArrayList<DocumentNote>();
            if (notes != null && notes.length() > 0) {
                for (int j = 0; j < notes.length(); j++) {
                    JSONObject objNote = notes.getJSONObject(j);
                    DocumentNote note = new DocumentNote();
                    note.setNoteId(objNote.getInt(DocumentConstants.noteId));
                    note.setContent(objNote.getString(
                            DocumentConstants.content).equals(AppConstants2.NULL_VALUE) ? ""
                            : objNote.getString(DocumentConstants.content));
                    listNote.add(note);
                }
                objectPerMc.setNotes(listNote);
            }
            // Appends through getItems, so the entry lands in whatever list setItems last
            // installed.
            getItems().add(objectPerMc);
        }
    }

    public List getItems() {
        return items;
    }

    /**
     * Reads the listDocSync array with the same null handling as parseJson but fills fewer fields:
     * no reference, active flag, receiver, group or weekday code. It declares no ParseException
     * because no date is parsed here.
     */
    public void parseSyncJson(JSONObject dataJson) throws JSONException {
        if (dataJson == null)
            return;

        if (dataJson.isNull("listDocSync"))
            return;
        JSONArray dataJsonArr = dataJson
                .getJSONArray("listDocSync");
        setCount(dataJsonArr.length());
        for (int i = 0; i < getCount(); i++) {
            JSONObject colObj = dataJsonArr.getJSONObject(i);
            DocumentDetail objectPerMc = new DocumentDetail();
            objectPerMc.fromJson(colObj);
            objectPerMc.setDocId(colObj.getInt("documentId"));
            if (!colObj.getString("idDocumentInStaff")
                    .equals(AppConstants2.NULL_VALUE)) {
                int filterType = colObj
                        .getInt("idDocumentInStaff");
                objectPerMc.setType(filterType);
            }
            objectPerMc.setRemark(colObj.getString(
                    "title").equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString("title"));
            objectPerMc.setTitle(colObj.getString(
                    "signer").equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString("signer"));
            objectPerMc.setDescription(colObj.getString(
                    DocumentConstants.content).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.content));
            // isMark is compared with the literal "1" here, not TRUE_VALUE, and only urgent is
            // set; any non-null value other than "1" means false.
            if (colObj.getString("isMark").equals(
                    AppConstants2.NULL_VALUE))
                objectPerMc.setUrgent(AppConstants2.DEFAULT_FLAG);
            else if (!colObj.getString("isMark").equals("1"))
                objectPerMc.setUrgent(false);
            else
                objectPerMc.setUrgent(true);
            objectPerMc.setSummary(colObj.getString(
                    DocumentConstants.textRevcDate).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.textRevcDate));

            objectPerMc.setPriority(colObj.getInt(DocumentConstants.status));
            objectPerMc.setSenderName(colObj.getString(
                    DocumentConstants.documentExtra).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.documentExtra));
            objectPerMc.setTargetUnit(colObj.getString(
                    DocumentConstants.confirmDate).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.confirmDate));
            objectPerMc.setSentTo(colObj.getString(
                    DocumentConstants.code).equals(AppConstants2.NULL_VALUE) ? ""
                    : colObj.getString(DocumentConstants.code));
            JSONArray attackFiles = null;
            attackFiles = colObj
                    .getJSONArray(DocumentConstants.attack);
            List<Attachment> listAttachment = new ArrayList<Attachment>();
            for (int j = 0; j < attackFiles.length(); j++) {
                JSONObject colAttackObj = attackFiles.getJSONObject(j);
                Attachment objAttachFile = new Attachment();
                // Each attachment's size field carries the owning document id as text, so docId 42
                // gives size "42" on every attachment of that document.
                objAttachFile.setSize(String.valueOf(objectPerMc.getDocId()));
                objAttachFile.setFileName(colAttackObj.getString(
                        DocumentConstants.fileName).equals(
                        AppConstants2.NULL_VALUE) ? "" : colAttackObj
                        .getString(DocumentConstants.fileName));
                objAttachFile.setPath(colAttackObj.getString(
                        DocumentConstants.path).equals(AppConstants2.NULL_VALUE) ? "" : colAttackObj
                        .getString(DocumentConstants.path));
                listAttachment.add(objAttachFile);
            }
            objectPerMc.setAttachments(listAttachment);
            JSONArray notes = null;
            notes = colObj.getJSONArray(DocumentConstants.note);
            List<DocumentNote> listNote = new ArrayList<DocumentNote>();
            // setNotes is called even when the array is empty, so every detail parsed here ends
            // with a fresh, possibly empty, note list.
            for (int j = 0; j < notes.length(); j++) {
                JSONObject objNote = notes.getJSONObject(j);
                DocumentNote note = new DocumentNote();
                note.setNoteId(objNote.getInt(DocumentConstants.noteId));
                note.setContent(objNote.getString(DocumentConstants.content)
                        .equals(AppConstants2.NULL_VALUE) ? ""
                        : objNote.getString(DocumentConstants.content));
                listNote.add(note);
            }
            objectPerMc.setNotes(listNote);
            getItems().add(objectPerMc);
        }
    }

    /**
     * Builds a standalone attachment list from listTextTextAttach without touching items or count.
     * It returns null, not an empty list, when the input or that entry is absent.
     */
    public List parseTextAttachments(JSONObject dataJson) throws JSONException {
        if (dataJson == null)
            return null;
        if (dataJson.isNull("listTextTextAttach"))
            return null;
        JSONArray dataJsonArr = dataJson
                .getJSONArray("listTextTextAttach");
        List<Attachment> f = new ArrayList<Attachment>();
        for (int i = 0; i < dataJsonArr.length(); i++) {
            JSONObject colObj = dataJsonArr.getJSONObject(i);
            Attachment objAttachFile = new Attachment();
            objAttachFile.setFileName(colObj.getString(
                    DocumentConstants.nameAttachment).equals(
                    AppConstants2.NULL_VALUE) ? "" : colObj
                    .getString(DocumentConstants.nameAttachment));
            objAttachFile.setPath(colObj
                    .getString(DocumentConstants.pathAttach).equals(
                            AppConstants2.NULL_VALUE) ? "" : colObj
                    .getString(DocumentConstants.pathAttach));

            // A present documentId is copied into both note and size. With the null marker only
            // note is set, to "", and size keeps the Attachment default.
            if (colObj.getString(DocumentConstants.documentId).equals(
                    AppConstants2.NULL_VALUE))
                objAttachFile.setNote("");
            else {
                objAttachFile.setNote(colObj.getString(DocumentConstants.documentId));
                objAttachFile.setSize(colObj.getString(DocumentConstants.documentId));
            }
            objAttachFile.setContentType(colObj
                    .getString(DocumentConstants.attachType).equals(
                            AppConstants2.NULL_VALUE) ? "" : colObj
                    .getString(DocumentConstants.attachType));
            f.add(objAttachFile);
        }
        return f;
    }

}
