/*
 * Represents one entry of a work list (names, department, status, dates, files and flags) and also
 * serves as the parser that turns server JSON into lists of such entries. Each parse method builds
 * new WorkItem objects but leaves state on the instance it is called on. parseItemsFiltered keeps
 * its running key filter in docCode, parseItems resets docCode to the separator, and mine and
 * changed hold the result for the last entry handled. currentUserId must be set on the parser
 * before parsing.
 */
package com.jalrolix.model;

import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.RequestKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mobiledeeplinking.android.LoginActivity;

public class WorkItem implements Serializable {
    int index;
    List files;
    TaskListener reviewer;
    int level;
    /**
     * These text fields default to "", so parsed and copied items return non-null strings unless a
     * setter is passed null. files and reviewer start as null.
     */
    String name = "", fullName = "", position = "", department = "", role = "", receiveDate = "", attachId = "", status = "", mobile = "", email = "";
    /**
     * Boxed Booleans defaulting to false. The setters accept null, and unboxing a null returned by
     * getUrgent or a similar getter would throw.
     */
    Boolean urgent = false, read = false, handled = false, signed = false;
    String title = "";
    boolean selected = false;
    String content = "";
    /**
     * parseItems copies separator into docCode. Its "," default lets the first key of a later
     * filtered parse match in the ",key," form.
     */
    String separator = ",";
    /**
     * delimiter is only read and written through its own accessors; no parse method uses it.
     */
    String delimiter = ",";
    /**
     * docCode serves several roles: the value from setSignatureTitle, the document code, and the
     * filter string the parse methods leave behind. A parse therefore overwrites a title that was
     * set earlier, and the reverse.
     */
    String docCode = "";
    /**
     * The parse methods write these two fields on the parser instance as well as on each item
     * through its setters. isChanged, isMine and isCurrent read them.
     */
    boolean changed;
    boolean mine;

    /**
     * The parse methods compare this value with each entry's department to set mine. With the ""
     * default, an entry whose department is empty counts as mine until a real id is set.
     */
    private String currentUserId = "";

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return content;
    }

    public String getDocCode() {
        return docCode;
    }

    /*
     * The filter string parseItemsFiltered leaves behind (the keys already listed, handed back on
     * the next page) under the names the list screens read it by.
     */

    public String getNextCursor() {
        return docCode;
    }

    public String getCursor() {
        return docCode;
    }

    public String getPagingCursor() {
        return docCode;
    }

    public String getPaginationToken() {
        return docCode;
    }

    public String getLastDelimiter() {
        return docCode;
    }

    /**
     * Returns docCode, not the separator field. It yields "," after parseItems and the whole key
     * list after parseItemsFiltered.
     */
    public String getSeparator() {
        return docCode;
    }

    /**
     * Same as {@link #parseItemsFiltered(JSONArray, String)}.
     */
    public List parseList(JSONArray jsonArray, String filter) throws JSONException {
        return parseItemsFiltered(jsonArray, filter);
    }

    /**
     * Copies only the fields set below into a new item. index, level, reviewer, attachId, title,
     * content, docCode, mobile, read, handled, signed, selected, changed, mine and currentUserId
     * keep their defaults in the copy. The files list is shared by reference, so adding to one
     * item's files changes the other's.
     */
    public WorkItem copy() {
        WorkItem copyOne = new WorkItem();
        copyOne.setFullName(this.getFullName());
        copyOne.setPosition(this.getPosition());
        copyOne.setStatus(this.getStatus());
        copyOne.setName(this.getName());
        copyOne.setDepartment(this.getDepartment());

        copyOne.setRole(this.getRole());
        copyOne.setReceiveDate(this.getReceiveDate());
        copyOne.setFiles(this.getFiles());
        copyOne.setFullName(this.getFullName());
        // The email value is carried over through setContactEmail, which writes the same field as
        // setEmail.
        copyOne.setContactEmail(this.getEmail());

        copyOne.setUrgent(this.getUrgent());


        return copyOne;
    }


    public String getMobile() {
        return mobile;
    }

    public String getDelimiter() {
        return delimiter;
    }

    /**
     * A light parse of a bare array that reads only full name, department, attach id and receive
     * date, each one optional. Missing keys and the text "null" become "" for three of them.
     * Attach id is copied as read when present, with no "null" check, and otherwise stays "". A
     * null array returns null and leaves docCode as it was.
     */
    public List parseItems(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return null;
        }

        List arrayList = new ArrayList<WorkItem>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WorkItem workItem = new WorkItem();
            workItem.setFullName(jsonObject.has(RequestKeys.FULL_NAME) && !jsonObject.getString(RequestKeys.FULL_NAME).equals("null") ? jsonObject.getString(RequestKeys.FULL_NAME) : "");
            workItem.setDepartment(jsonObject.has(RequestKeys.DEPARTMENT) && !jsonObject.getString(RequestKeys.DEPARTMENT).equals("null") ? jsonObject.getString(RequestKeys.DEPARTMENT) : "");
            if (jsonObject.has(RequestKeys.ATTACH_ID)) {
                workItem.setAttachId(jsonObject.getString(RequestKeys.ATTACH_ID));
            }
            workItem.setReceiveDate(jsonObject.has("receiveDate") && !jsonObject.getString("receiveDate").equals("null") ? jsonObject.getString("receiveDate") : "");
            arrayList.add(workItem);
        }
        // Resets docCode to the separator (by default ","). A following parseItemsFiltered given
        // getNextCursor then starts from an empty key list that still begins with a comma: ","
        // grows to ",D1u1," after one entry.
        docCode = this.separator;
        return arrayList;
    }

    /**
     * Returns the entries whose department-plus-name key is not already in filter and that pass
     * the department check, and leaves docCode holding filter plus every new key. NAME, FULL_NAME,
     * POSITION, DEPARTMENT, STATUS and the listFileSignMain array must be present. A null array
     * returns null without touching docCode. filter must be non-null and should start with "," for
     * its first key to match.
     */
    public List parseItemsFiltered(JSONArray jsonArray, String filter) throws JSONException {
        List arrayList = new ArrayList<WorkItem>();
        if (jsonArray == null) {
            return null;
        }
        String filterStr = filter;
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WorkItem workItem = new WorkItem();
            String user = "";
            if (jsonObject.getString(RequestKeys.NAME).equals("null"))
                workItem.setName("");
            else {
                user = jsonObject.getString(RequestKeys.NAME);
                workItem.setName(user);
            }
            workItem.setFullName(jsonObject.getString(RequestKeys.FULL_NAME).equals("null") ? "" : jsonObject.getString(RequestKeys.FULL_NAME));
            workItem.setPosition(jsonObject.getString(RequestKeys.POSITION).equals("null") ? "" : jsonObject.getString(RequestKeys.POSITION));
            String dept = "";
            if (jsonObject.getString(RequestKeys.DEPARTMENT).equals("null"))
                workItem.setDepartment("");
            else {
                dept = jsonObject.getString(RequestKeys.DEPARTMENT);
                workItem.setDepartment(dept);
            }
            // An entry is kept only if no link is pending, its department is empty, or its
            // department equals LoginActivity.linkId. For example, with linkPending true and
            // linkId "D1", department "D2" is dropped while "D1" and "" pass.
            boolean rightDepartment = !(LoginActivity.linkPending && dept.length() > 0 && !LoginActivity.linkId.equals(dept));
            // The key is the department followed by the name, each trimmed and joined with nothing
            // between them: " D1 " and "u1" give "D1u1".
            String instanceKey = dept.trim() + user.trim();

            // entries already listed in the comma-separated filter string are skipped
            if (!filterStr.contains("," + instanceKey + ",")) {
                // Appending the key and a comma keeps the string in the ",k1,k2," form that the
                // contains check needs. A later entry with key D1u1 then finds ",D1u1," and is
                // skipped. The key is recorded even for an entry the department check drops.
                filterStr += instanceKey + ",";

                // Sets the parser's mine field, not the item's, so after the loop it reflects only
                // the last new entry. The parsed items themselves keep mine false.
                if (workItem.getDepartment().equals(currentUserId))
                    mine = true;
                else
                    mine = false;
                workItem.setReceiveDate(jsonObject.has("receiveDate") && !jsonObject.getString("receiveDate").equals("null") ? jsonObject.getString("receiveDate") : "");
                workItem.setStatus(jsonObject.getString(RequestKeys.STATUS).equals("null") ? "" : jsonObject.getString(RequestKeys.STATUS));
                workItem.setAttachId(jsonObject.has(RequestKeys.ATTACH_ID) && !jsonObject.getString(RequestKeys.ATTACH_ID).equals("null") ? jsonObject.getString(RequestKeys.ATTACH_ID) : "");
                int displayVersion = 0;
                int version = 0;

                // Each version read is guarded separately. A missing key or a value getInt cannot
                // convert leaves 0 and only prints the stack trace, so one bad field does not
                // abort the parse.
                try {
                    if (jsonObject.has(RequestKeys.DISPLAY_VERSION)) {
                        displayVersion = jsonObject.getInt(RequestKeys.DISPLAY_VERSION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    if (jsonObject.has(RequestKeys.VERSION)) {
                        version = jsonObject.getInt(RequestKeys.VERSION);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An entry counts as changed when the two versions differ, for example display 3
                // and version 4. When both are missing they are 0 and 0, so the entry is not
                // changed.
                if (displayVersion != version)
                    changed = true;
                else changed = false;

                workItem.setChanged(changed);

                String remainingDays = "";
                if (jsonObject.has(RequestKeys.REMAINING_DAYS))
                    remainingDays = jsonObject.getString(RequestKeys.REMAINING_DAYS);
                // An entry is urgent only when its remaining days parse to at least 120: "150"
                // gives true, while "119.5", "" or a missing key give false. Non-numeric text
                // makes Float.valueOf throw a NumberFormatException, which is not caught here and
                // ends the parse.
                workItem.setUrgent((remainingDays == null || remainingDays.length() == 0) ? false : (Float.valueOf(remainingDays) >= 120 ? true : false));
                // The remaining-days text is kept in the email field, so getEmail and
                // getContactEmail on parsed items return it.
                workItem.setContactEmail(remainingDays);
                // Files come from "listFileSignMain" under the fileName, filePath and
                // fileAttachmentId keys, unlike parseItemsFromObject, which uses name, path and
                // attachId.
                JSONArray jsonResults = jsonObject.getJSONArray("listFileSignMain");
                List files = new ArrayList<FileAttachment>();
                for (int j = 0; j < jsonResults.length(); j++) {
                    JSONObject jsonResult = (JSONObject) jsonResults.getJSONObject(j);
                    FileAttachment file = new FileAttachment();
                    file.setFileName(jsonResult.getString("fileName").equals("null") ? "" : jsonResult.getString("fileName"));
                    file.setFilePath(jsonResult.getString("filePath").equals("null") ? "" : jsonResult.getString("filePath"));
                    file.setFileAttachmentId(jsonResult.getString("fileAttachmentId").equals("null") ? "" : jsonResult.getString("fileAttachmentId"));
                    files.add(file);
                }

                // content is set only when senderId2 exists. A value equal to
                // AppConstants2.EMPTY_SENDER_ID becomes "", and any other value is kept as read.
                if (jsonObject.has("senderId2"))
                    workItem.setContent(jsonObject.getString("senderId2").equals(AppConstants2.EMPTY_SENDER_ID) ? "" : jsonObject.getString("senderId2"));
                workItem.setFiles(files);
                workItem.setSigned(false);
                if (rightDepartment) {
                    arrayList.add(workItem);
                }
            }
        }
        // The cursor holds the incoming filter plus the keys of all new entries, including dropped
        // ones. Feeding getNextCursor into the next call therefore skips everything seen so far.
        docCode = filterStr;
        return arrayList;
    }

    /**
     * Parses the ITEM_LIST array of a wrapper object with no duplicate filter and no department
     * check, and leaves docCode alone. Returns null for a null root, or when ITEM_LIST is absent
     * or JSON null, since isNull covers both. NAME, FULL_NAME, POSITION, DEPARTMENT, RECEIVE_DATE,
     * STATUS, ATTACH_ID and FILE_LIST are read without guards, so each must be present.
     */
    public List parseItemsFromObject(JSONObject rootObject) throws JSONException {
        List arrayList = new ArrayList<WorkItem>();
        if (rootObject == null) {
            return null;
        }
        if (rootObject.isNull(RequestKeys.ITEM_LIST)) {
            return null;
        }
        JSONArray jsonArray = rootObject.getJSONArray(RequestKeys.ITEM_LIST);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WorkItem workItem = new WorkItem();

            workItem.setName(jsonObject.getString(RequestKeys.NAME).equals("null") ? "" : jsonObject.getString(RequestKeys.NAME));
            workItem.setFullName(jsonObject.getString(RequestKeys.FULL_NAME).equals("null") ? "" : jsonObject.getString(RequestKeys.FULL_NAME));
            workItem.setPosition(jsonObject.getString(RequestKeys.POSITION).equals("null") ? "" : jsonObject.getString(RequestKeys.POSITION));
            workItem.setDepartment(jsonObject.getString(RequestKeys.DEPARTMENT).equals("null") ? "" : jsonObject.getString(RequestKeys.DEPARTMENT));
            // As in parseItemsFiltered, the parser's mine field ends up holding only the last
            // entry's comparison.
            if (workItem.getDepartment().equals(currentUserId))
                mine = true;
            else {
                mine = false;
            }
            workItem.setReceiveDate(jsonObject.getString(RequestKeys.RECEIVE_DATE).equals("null") ? "" : jsonObject.getString(RequestKeys.RECEIVE_DATE));
            workItem.setStatus(jsonObject.getString(RequestKeys.STATUS).equals("null") ? "" : jsonObject.getString(RequestKeys.STATUS));
            workItem.setAttachId(jsonObject.getString(RequestKeys.ATTACH_ID).equals("null") ? "" : jsonObject.getString(RequestKeys.ATTACH_ID));


            int displayVersion = 0;
            int version = 0;

            try {
                if (jsonObject.has(RequestKeys.DISPLAY_VERSION)) {
                    displayVersion = jsonObject.getInt(RequestKeys.DISPLAY_VERSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (jsonObject.has(RequestKeys.VERSION)) {
                    version = jsonObject.getInt(RequestKeys.VERSION);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (displayVersion != version)
                changed = true;
            else changed = false;

            workItem.setChanged(changed);


            String remainingDays = "";
            if (jsonObject.has(RequestKeys.REMAINING_DAYS))
                remainingDays = jsonObject.getString(RequestKeys.REMAINING_DAYS);
            // The same urgency rule applies: at least 120 remaining days, with the text also kept
            // in the email field.
            workItem.setUrgent((remainingDays == null || remainingDays.length() == 0) ? false : (Float.valueOf(remainingDays) >= 120 ? true : false));
            workItem.setContactEmail(remainingDays);


            JSONArray jsonResults = jsonObject.getJSONArray(RequestKeys.FILE_LIST);
            List files = new ArrayList<FileAttachment>();
            for (int j = 0; j < jsonResults.length(); j++) {
                JSONObject jsonResult = (JSONObject) jsonResults.getJSONObject(j);
                FileAttachment file = new FileAttachment();
                file.setFileName(jsonResult.getString("name").equals("null") ? "" : jsonResult.getString("name"));
                file.setFilePath(jsonResult.getString("path").equals("null") ? "" : jsonResult.getString("path"));
                file.setFileAttachmentId(jsonResult.getString("attachId").equals("null") ? "" : jsonResult.getString("attachId"));
                files.add(file);
            }
            workItem.setFiles(files);
            workItem.setSigned(false);
            arrayList.add(workItem);
        }

        return arrayList;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setReviewer(TaskListener reviewer) {
        this.reviewer = reviewer;
    }

    /**
     * Reads SIMPLE_ITEM_LIST and sets only the department and the email field (from CONTACT_EMAIL)
     * on each item. Both keys are required, and the text "null" becomes "". A null root, or a list
     * that is absent or null, returns null.
     */
    public List parseSimpleItems(JSONObject rootObject) throws JSONException {
        List arrayList = new ArrayList<WorkItem>();
        if (rootObject == null) {
            return null;
        }
        if (rootObject.isNull(RequestKeys.SIMPLE_ITEM_LIST)) {
            return null;
        }
        JSONArray jsonArray = rootObject.getJSONArray(RequestKeys.SIMPLE_ITEM_LIST);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            WorkItem workItem = new WorkItem();
            workItem.setDepartment(jsonObject.getString(RequestKeys.DEPARTMENT).equals("null") ? "" : jsonObject.getString(RequestKeys.DEPARTMENT));
            workItem.setContactEmail(jsonObject.getString(RequestKeys.CONTACT_EMAIL).equals("null") ? "" : jsonObject.getString(RequestKeys.CONTACT_EMAIL));
            arrayList.add(workItem);
        }
        return arrayList;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setHandled(Boolean handled) {
        this.handled = handled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public boolean getSelected() {
        return selected;
    }

    public String getContactEmail() {
        return email;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    @Override
    public Object clone() {
        // Delegates to copy, so the result is the same partial copy with a shared files list.
        // super.clone is never called, so no CloneNotSupportedException can arise even though the
        // class is not Cloneable.
        return copy();
    }

    public void setSigned(Boolean signed) {
        this.signed = signed;
    }

    public void setCurrentUserKey(String currentUserId) {
        // An alias of setCurrentUserId; both write the value the parse methods compare departments
        // against.
        this.currentUserId = currentUserId;
    }

    public static long getVersion() {
        // Returns the static serialVersionUID, 1L, which is the same for every instance.
        return serialVersionUID;
    }

    public boolean isMine() {
        return mine;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private static final long serialVersionUID = 1L;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * isSigned and isSignedFlag return the same boxed field, which is null if setSigned(null) was
     * called.
     */
    public Boolean isSigned() {
        return signed;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public boolean isCurrent() {
        // Returns the same flag as isMine.
        return mine;
    }

    public boolean isChanged() {
        return changed;
    }

    public int getLevel() {
        return level;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }


    public TaskListener getReviewer() {
        return reviewer;
    }


    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public Boolean getUrgent() {
        return urgent;
    }


    public Boolean getHandled() {
        return handled;
    }

    public void setContactEmail(String email) {
        // Writes the same field as setEmail. The parse methods use it to store remaining days or
        // CONTACT_EMAIL.
        this.email = email;
    }

    public Boolean getRead() {
        return read;
    }


    public void setTitle(String title) {
        this.title = title;
    }


    public int getIndex() {
        return index;
    }

    public void setContent(String content) {
        this.content = content;

    }

    public Boolean isSignedFlag() {
        return signed;
    }

    public void setSignatureTitle(String docCode) {
        // Writes docCode, the field the parse methods also use as their filter cursor, so a later
        // parse replaces this value.
        this.docCode = docCode;
    }

    public String getName() {
        return name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public String getFullName() {
        return fullName;
    }

    public String getPosition() {
        return position;
    }

    public String getDepartment() {
        return department;
    }

    /**
     * The department slot holds the document's id (list screens match sign results on it).
     */
    public void setDepartment(String department) {
        this.department = department;
    }

    public String getId() {
        // getId and u both read the department slot.
        return department;
    }

    public String u() {
        return department;
    }

    public String getRole() {
        return role;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public String getAttachId() {
        return attachId;
    }

    public List getFiles() {
        return files;
    }

    public String getEmail() {
        return email;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public void setFiles(List files) {
        // Stores the caller's list without copying it, which is why copy ends up sharing the list.
        this.files = files;
    }

    public void setUrgent(Boolean urgent) {
        this.urgent = urgent;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
