/*
 * Models a staff group with its organisation details and a list of signer contacts, and builds
 * such groups from JSON. The two parseList overloads share one mapping; the JSONObject form first
 * takes the array stored under DocumentConstants.listGroup. Each element becomes a new StaffGroup,
 * filled from three sources: top-level keys, an organisation object reparsed from
 * vhrstaffGroupIdVof2, and signer entries from lstUserSignEntity turned into StaffContact objects.
 * The instance parseList is called on is not touched. Status, updateTime, enabled, locked and
 * selected are never written by parsing and keep their defaults.
 */
package com.jalrolix.voffice.document;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffGroup {
    int status;
    /**
     * Text fields start as empty strings, so a key missing from the JSON leaves "" rather than
     * null.
     */
    String groupId = "";
    String groupCode = "";
    String groupTitle = "";
    String groupDesc = "";
    Boolean enabled = false;
    Boolean locked = false;
    String groupType = "";
    String parentGroupId = "";
    String createdUser = "";
    String createdDept = "";
    String sysOrganizationId = "";
    String groupName = "";
    String path = "";
    String orgLevel = "";
    String pathName = "";
    String activeFlag = "";
    String orderNumber = "";
    String abbreviation = "";
    /**
     * status, updateTime and selected change only through their setters; no parse path writes
     * them.
     */
    long updateTime = 0L;
    boolean selected = false;
    /**
     * Each instance gets its own list. getSigners hands out this same list, and parseList appends
     * each signer to it.
     */
    ArrayList<StaffContact> signers = new ArrayList<>();

    public StaffGroup() {
    }

    /**
     * Sets the six identifying fields. Every other field keeps its initializer, including an empty
     * signers list.
     */
    public StaffGroup(String groupId, String groupCode, String groupTitle, String groupDesc, Boolean enabled, Boolean locked) {
        this.groupId = groupId;
        this.groupCode = groupCode;
        this.groupTitle = groupTitle;
        this.groupDesc = groupDesc;
        this.enabled = enabled;
        this.locked = locked;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Returns a raw List of StaffGroup in array order, or null for a null array. A JSONException
     * stops the parse and discards the groups built so far; it can come from a non-object element,
     * a nested value that does not parse, or a getString failure.
     */
    public List parseList(final JSONArray jArr) throws JSONException {
        final List ret = new ArrayList();
        if (jArr == null) return null;
        int j = jArr.length();
        for (int i = 0; i < j; i++) {
            JSONObject obj = jArr.getJSONObject(i);
            StaffGroup item = new StaffGroup();
            if (obj.has(DocumentConstants.targetGroupId)) {
                // The four DocumentConstants keys fill groupId, groupCode, groupTitle and
                // groupDesc in that order. The ternary keeps empty text empty and stores other
                // text unchanged.
                item.setGroupId(obj.getString(DocumentConstants.targetGroupId).equals("") ? "" : obj.getString(DocumentConstants.targetGroupId));
            }
            if (obj.has(DocumentConstants.documentDescription)) {
                item.setGroupCode(obj.getString(DocumentConstants.documentDescription).equals("") ? "" : obj.getString(DocumentConstants.documentDescription));
            }
            if (obj.has(DocumentConstants.itemName)) {
                item.setGroupTitle(obj.getString(DocumentConstants.itemName).equals("") ? "" : obj.getString(DocumentConstants.itemName));
            }
            if (obj.has(DocumentConstants.isPublic)) {
                item.setGroupDesc(obj.getString(DocumentConstants.isPublic).equals("") ? "" : obj.getString(DocumentConstants.isPublic));
            }
            if (obj.has("groupType")) {
                item.setGroupType(obj.getString("groupType").equals("") ? "" : obj.getString("groupType"));
            }
            if (obj.has("staffGroupIdVof2")) {
                // The staffGroupIdVof2 value is what fills parentGroupId.
                item.setParentGroupId(obj.getString("staffGroupIdVof2").equals("") ? "" : obj.getString("staffGroupIdVof2"));
            }
            if (obj.has("createdUserVof2")) {
                item.setCreatedUser(obj.getString("createdUserVof2").equals("") ? "" : obj.getString("createdUserVof2"));
            }
            if (obj.has("createdDeptVof2")) {
                item.setCreatedDept(obj.getString("createdDeptVof2").equals("") ? "" : obj.getString("createdDeptVof2"));
            }
            if (obj.has("vhrstaffGroupIdVof2")) {
                // The value is fetched with getString and reparsed by new JSONObject, so it must
                // be text that parses as a JSON object; otherwise JSONException ends the whole
                // parse. Keys missing from the nested object leave the matching fields at "".
                JSONObject targetGroupObj = new JSONObject(obj.getString("vhrstaffGroupIdVof2"));
                if (targetGroupObj.has("sysOrganizationId")) {
                    item.setSysOrganizationId(targetGroupObj.getString("sysOrganizationId"));
                }
                if (targetGroupObj.has("name")) {
                    item.setGroupName(targetGroupObj.getString("name"));
                }
                if (targetGroupObj.has("path")) {
                    item.setPath(targetGroupObj.getString("path"));
                }
                if (targetGroupObj.has("orgLevel")) {
                    item.setOrgLevel(targetGroupObj.getString("orgLevel"));
                }
                if (targetGroupObj.has("pathName")) {
                    item.setPathName(targetGroupObj.getString("pathName"));
                }
                if (targetGroupObj.has("isActive")) {
                    // The isActive value is kept in its string form in activeFlag.
                    item.setActiveFlag(targetGroupObj.getString("isActive"));
                }
                if (targetGroupObj.has("orderNumber")) {
                    item.setOrderNumber(targetGroupObj.getString("orderNumber"));
                }
                if (targetGroupObj.has("abbreviation")) {
                    item.setAbbreviation(targetGroupObj.getString("abbreviation"));
                }
            }
            if (obj.has("lstUserSignEntity")) {
                // The signer list is read as text and parsed into an array, like the organisation
                // object above. An empty array adds no signers.
                JSONArray jArrOrgs = new JSONArray(obj.getString("lstUserSignEntity"));
                for (int k = 0; k < jArrOrgs.length(); k++) {
                    StaffContact item2 = new StaffContact();
                    // obj is reassigned here to the current signer entry, so after this loop it no
                    // longer refers to the group element. Any further read of group keys must be
                    // placed before this block.
                    obj = jArrOrgs.getJSONObject(k);
                    if (obj.has("employeeId")) {
                        item2.setUserId(obj.getString("employeeId"));
                    }
                    if (obj.has("orgName")) {
                        item2.setDepartment(obj.getString("orgName"));
                    }
                    if (obj.has("sysOrganizationId")) {
                        // The signer's sysOrganizationId is stored through setAvatarUrl.
                        // displayName below fills both the login name and the full name.
                        item2.setAvatarUrl(obj.getString("sysOrganizationId"));
                    }
                    if (obj.has("displayName")) {
                        item2.setLoginName(obj.getString("displayName"));
                        item2.setFullName(obj.getString("displayName"));
                    }
                    if (obj.has("position")) {
                        item2.setJobTitle(obj.getString("position"));
                    }
                    if (obj.has("employeeCode")) {
                        item2.setStaffCode(obj.getString("employeeCode"));
                    }
                    if (obj.has("mobilePhone")) {
                        item2.setMobile(obj.getString("mobilePhone"));
                    }
                    if (obj.has("email")) {
                        item2.setEmail(obj.getString("email"));
                    }
                    // Signers are appended in array order to the list owned by this new group.
                    item.getSigners().add(item2);
                }
            }
            ret.add(item);
        }
        return ret;
    }

    /**
     * After unwrapping, the result rules match the JSONArray overload. A null object, or a
     * listGroup key that is absent or JSON null, returns null; a non-array value there makes
     * getJSONArray throw. The per-element mapping repeats the JSONArray overload, so a change to
     * one must be copied to the other to keep both paths returning the same groups.
     */
    public List parseList(JSONObject jbObj) throws JSONException {
        final List rec = new ArrayList();
        if (jbObj == null) return null;
        if (jbObj.isNull(DocumentConstants.listGroup)) {
            return null;
        }
        JSONArray jArr = jbObj.getJSONArray(DocumentConstants.listGroup);
        final int size = jArr.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = jArr.getJSONObject(i);
            StaffGroup item = new StaffGroup();
            if (obj.has(DocumentConstants.targetGroupId)) {
                item.setGroupId(obj.getString(DocumentConstants.targetGroupId).equals("") ? "" : obj.getString(DocumentConstants.targetGroupId));
            }
            if (obj.has(DocumentConstants.documentDescription)) {
                item.setGroupCode(obj.getString(DocumentConstants.documentDescription).equals("") ? "" : obj.getString(DocumentConstants.documentDescription));
            }
            if (obj.has(DocumentConstants.itemName)) {
                item.setGroupTitle(obj.getString(DocumentConstants.itemName).equals("") ? "" : obj.getString(DocumentConstants.itemName));
            }
            if (obj.has(DocumentConstants.isPublic)) {
                item.setGroupDesc(obj.getString(DocumentConstants.isPublic).equals("") ? "" : obj.getString(DocumentConstants.isPublic));
            }
            if (obj.has("groupType")) {
                item.setGroupType(obj.getString("groupType").equals("") ? "" : obj.getString("groupType"));
            }
            if (obj.has("staffGroupIdVof2")) {
                item.setParentGroupId(obj.getString("staffGroupIdVof2").equals("") ? "" : obj.getString("staffGroupIdVof2"));
            }
            if (obj.has("createdUserVof2")) {
                item.setCreatedUser(obj.getString("createdUserVof2").equals("") ? "" : obj.getString("createdUserVof2"));
            }
            if (obj.has("createdDeptVof2")) {
                item.setCreatedDept(obj.getString("createdDeptVof2").equals("") ? "" : obj.getString("createdDeptVof2"));
            }
            if (obj.has("vhrstaffGroupIdVof2")) {
                // The nested text must parse as a JSON object, exactly as in the other overload.
                JSONObject targetGroupObj = new JSONObject(obj.getString("vhrstaffGroupIdVof2"));
                if (targetGroupObj.has("sysOrganizationId")) {
                    item.setSysOrganizationId(targetGroupObj.getString("sysOrganizationId"));
                }
                if (targetGroupObj.has("name")) {
                    item.setGroupName(targetGroupObj.getString("name"));
                }
                if (targetGroupObj.has("path")) {
                    item.setPath(targetGroupObj.getString("path"));
                }
                if (targetGroupObj.has("orgLevel")) {
                    item.setOrgLevel(targetGroupObj.getString("orgLevel"));
                }
                if (targetGroupObj.has("pathName")) {
                    item.setPathName(targetGroupObj.getString("pathName"));
                }
                if (targetGroupObj.has("isActive")) {
                    item.setActiveFlag(targetGroupObj.getString("isActive"));
                }
                if (targetGroupObj.has("orderNumber")) {
                    item.setOrderNumber(targetGroupObj.getString("orderNumber"));
                }
                if (targetGroupObj.has("abbreviation")) {
                    item.setAbbreviation(targetGroupObj.getString("abbreviation"));
                }
            }
            if (obj.has("lstUserSignEntity")) {
                JSONArray jArrOrgs = new JSONArray(obj.getString("lstUserSignEntity"));
                for (int k = 0; k < jArrOrgs.length(); k++) {
                    StaffContact item2 = new StaffContact();
                    // obj now points at the signer entry rather than the group element, as in the
                    // other overload.
                    obj = jArrOrgs.getJSONObject(k);
                    if (obj.has("employeeId")) {
                        item2.setUserId(obj.getString("employeeId"));
                    }
                    if (obj.has("orgName")) {
                        item2.setDepartment(obj.getString("orgName"));
                    }
                    if (obj.has("sysOrganizationId")) {
                        item2.setAvatarUrl(obj.getString("sysOrganizationId"));
                    }
                    if (obj.has("displayName")) {
                        item2.setLoginName(obj.getString("displayName"));
                        item2.setFullName(obj.getString("displayName"));
                    }
                    if (obj.has("position")) {
                        item2.setJobTitle(obj.getString("position"));
                    }
                    if (obj.has("employeeCode")) {
                        item2.setStaffCode(obj.getString("employeeCode"));
                    }
                    if (obj.has("mobilePhone")) {
                        item2.setMobile(obj.getString("mobilePhone"));
                    }
                    if (obj.has("email")) {
                        item2.setEmail(obj.getString("email"));
                    }
                    item.getSigners().add(item2);
                }
            }
            rec.add(item);
        }
        return rec;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSigners(ArrayList<StaffContact> signers) {
        this.signers = signers;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setLocked(Boolean locked) {
        this.locked = locked;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public Boolean getLocked() {
        return locked;
    }

    /**
     * Stores its argument as parentGroupId; parsing passes the staffGroupIdVof2 value here.
     */
    public void setParentGroupId(String groupChatId) {
        this.parentGroupId = groupChatId;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public String getParentGroupId() {
        return parentGroupId;
    }

    public void setCreatedDept(String createdDept) {
        this.createdDept = createdDept;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setSysOrganizationId(String sysOrganizationId) {
        this.sysOrganizationId = sysOrganizationId;
    }

    public String getCreatedDept() {
        return createdDept;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getSysOrganizationId() {
        return sysOrganizationId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setOrgLevel(String orgLevel) {
        this.orgLevel = orgLevel;
    }

    public String getPath() {
        return path;
    }

    public void setPathName(String pathName) {
        this.pathName = pathName;
    }

    public String getOrgLevel() {
        return orgLevel;
    }

    public void setActiveFlag(String activeFlag) {
        this.activeFlag = activeFlag;
    }

    public String getPathName() {
        return pathName;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    /**
     * Returns the live list, not a copy. parseList adds signers through it, and callers that
     * modify it change this group.
     */
    public ArrayList<StaffContact> getSigners() {
        return signers;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * A primitive flag, unlike the Boolean enabled and locked, so it is never null.
     */
    public boolean isSelected() {
        return selected;
    }
}
