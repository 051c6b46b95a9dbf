/*
 * Turns staff records from JSON into GroupMemberInfo objects with nine string fields, each
 * starting as "" so a key missing from a record leaves that field empty. parseStaffArray reads a
 * bare array whose records use camelCase keys such as loginName and staffId. parseStaffList reads
 * the array stored under listStaff, whose records use the lower-case keys loginname, staffid and
 * fullname. Both parsers build a fresh object for each record and never touch the receiver's
 * fields, so any instance, even an empty one, can be used to call them.
 */
package com.jalrolix.voffice.document;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value is kept as a string, count included, so callers convert when they need a number.
 */
public class GroupMemberInfo {
    String loginName = "";
    String groupName = "";
    String count = "";
    String email = "";
    String staffId = "";
    String groupId = "";
    String fullName = "";
    String jobTitle = "";
    String mobile = "";

    public String getLoginName() {
        return loginName;
    }

    /**
     * Returns null, not an empty list, when response is null, while an empty array gives an empty
     * list. Entries keep array order, one per element, so list index i matches JSON index i. If
     * getJSONObject throws JSONException, for example when the third element is a string, the loop
     * stops and the two records already read are discarded with the list.
     */
    public List parseStaffArray(JSONArray response) throws JSONException, ParseException {
        List listGroupMember = new ArrayList();
        if (response == null) {
            return null;
        }
        int length = response.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = response.getJSONObject(i);
            GroupMemberInfo staffInfor = new GroupMemberInfo();
            // has is true for any present key, including one mapped to JSON null, so that case is
            // left to getString.
            if (obj.has("loginName")) {
                staffInfor.setLoginName(
                        obj.getString("loginName").equals("") ? "" : obj.getString("loginName"));
            }
            if (obj.has("groupName")) {
                staffInfor.setGroupName(
                        obj.getString("groupName").equals("") ? "" : obj.getString("groupName"));
            }
            if (obj.has("count")) {
                staffInfor.setCount(
                        obj.getString("count").equals("") ? "" : obj.getString("count"));
            }
            if (obj.has("email")) {
                staffInfor.setEmail(
                        obj.getString("email").equals("") ? "" : obj.getString("email"));
            }
            if (obj.has("staffId")) {
                staffInfor.setStaffId(
                        obj.getString("staffId").equals("") ? "" : obj.getString("staffId"));
            }
            // The group id comes from lower-case groupid, unlike the camelCase keys around it, so
            // a record that sends only groupId leaves the field "".
            if (obj.has("groupid")) {
                staffInfor.setGroupId(
                        obj.getString("groupid").equals("") ? "" : obj.getString("groupid"));
            }
            if (obj.has("fullName")) {
                staffInfor.setFullName(
                        obj.getString("fullName").equals("") ? "" : obj.getString("fullName"));
            }
            if (obj.has("jobTitle")) {
                staffInfor.setJobTitle(
                        obj.getString("jobTitle").equals("") ? "" : obj.getString("jobTitle"));
            }
            if (obj.has("mobile")) {
                staffInfor.setMobile(
                        obj.getString("mobile").equals("") ? "" : obj.getString("mobile"));
            }

            // Each element adds one entry; a record with none of the nine keys still adds an
            // object holding nine empty strings.
            listGroupMember.add(staffInfor);
        }
        return listGroupMember;
    }

    /**
     * isNull is true both for a missing listStaff key and for an explicit JSON null, and either
     * case returns null. If listStaff holds something other than an array, getJSONArray throws
     * JSONException.
     */
    public List parseStaffList(JSONObject response) throws JSONException {
        List listGroupMember = new ArrayList();
        if (response == null) {
            return null;
        }
        if (response.isNull("listStaff")) {
            return null;
        }
        JSONArray jsonArray = response.getJSONArray("listStaff");
        int length = jsonArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            GroupMemberInfo groupMember = new GroupMemberInfo();
            // Login name, staff id and full name use lower-case keys here, while groupName, count,
            // email, groupid, jobTitle and mobile match the keys in parseStaffArray.
            if (obj.has("loginname")) {
                groupMember.setLoginName(obj.getString("loginname").equals("") ? "" : obj.getString("loginname"));
            }
            if (obj.has("groupName")) {
                groupMember.setGroupName(obj.getString("groupName").equals("") ? "" : obj.getString("groupName"));
            }
            if (obj.has("count")) {
                groupMember.setCount(obj.getString("count").equals("") ? "" : obj.getString("count"));
            }
            if (obj.has("email")) {
                groupMember.setEmail(obj.getString("email").equals("") ? "" : obj.getString("email"));
            }
            if (obj.has("staffid")) {
                groupMember.setStaffId(obj.getString("staffid").equals("") ? "" : obj.getString("staffid"));
            }
            if (obj.has("groupid")) {
                groupMember.setGroupId(obj.getString("groupid").equals("") ? "" : obj.getString("groupid"));
            }
            if (obj.has("fullname")) {
                groupMember.setFullName(obj.getString("fullname").equals("") ? "" : obj.getString("fullname"));
            }
            if (obj.has("jobTitle")) {
                groupMember.setJobTitle(obj.getString("jobTitle").equals("") ? "" : obj.getString("jobTitle"));
            }
            if (obj.has("mobile")) {
                groupMember.setMobile(obj.getString("mobile").equals("") ? "" : obj.getString("mobile"));
            }

            listGroupMember.add(groupMember);
        }
        return listGroupMember;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
