/*
 * Builds StaffContact objects from two JSON shapes: a bare array read with literal keys, and an
 * object whose array sits under the DocumentConstants.listStaff key and is read with keys taken
 * from DocumentConstants. Each field starts as "", so a key that a record lacks leaves it empty.
 * The array parser accepts a second key for email, user id and mobile, reading the primary key
 * first and the fallback only when the primary left the field empty. The object parser reads one
 * key per field. Neither parser fills department, avatarUrl or staffCode, which change only
 * through their setters.
 */
package com.jalrolix.voffice.document;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffContact {
    String loginName = "";
    String email = "";
    String userId = "";
    String fullName = "";
    String mobile = "";
    String jobTitle = "";
    String department = "";
    String avatarUrl = "";
    String staffCode = "";

    public String getJobTitle() {
        return jobTitle;
    }

    /**
     * Returns null for a null array and otherwise one contact per element, in array order. A
     * non-object element makes getJSONObject throw, and nothing is returned. Each fallback check
     * tests the length of a field set in the step just before it, so each primary key must be read
     * before its fallback.
     */
    public List parseStaffArray(JSONArray response) throws JSONException {
        List<StaffContact> listContact = new ArrayList<StaffContact>();
        if (response == null) {
            return null;
        }
        int length = response.length();
        for (int i = 0; i < length; i++) {
            JSONObject obj = response.getJSONObject(i);
            StaffContact staffInfor = new StaffContact();
            if (obj.has("strEmail")) {
                staffInfor.setEmail(
                        obj.getString("strEmail").equals("") ? "" : obj.getString("strEmail"));
            }
            // email is read only when strEmail was missing or held "", so strEmail wins when both
            // keys have a value.
            if (obj.has("email") && staffInfor.getEmail().length() == 0) {
                staffInfor.setEmail(
                        obj.getString("email").equals("") ? "" : obj.getString("email"));
            }
            if (obj.has("userId")) {
                staffInfor.setUserId(
                        obj.getString("userId").equals("") ? "" : obj.getString("userId"));
            }
            // Example: for {"userId":"","staffId":"42"}, the userId step stores "", the length
            // test sees 0, and the user id becomes "42". For {"userId":"7","staffId":"42"} it
            // stays "7".
            if (obj.has("staffId") && staffInfor.getUserId().length() == 0) {
                staffInfor.setUserId(
                        obj.getString("staffId").equals("") ? "" : obj.getString("staffId"));
            }
            if (obj.has("fullName")) {
                staffInfor.setFullName(
                        obj.getString("fullName").equals("") ? "" : obj.getString("fullName"));
            }
            if (obj.has("loginName")) {
                staffInfor.setLoginName(
                        obj.getString("loginName").equals("") ? "" : obj.getString("loginName"));
            }
            if (obj.has("jobTitle")) {
                staffInfor.setJobTitle(
                        obj.getString("jobTitle").equals("") ? "" : obj.getString("jobTitle"));
            }
            if (obj.has("mobileNumber")) {
                staffInfor.setMobile(
                        obj.getString("mobileNumber").equals("") ? "" : obj.getString("mobileNumber"));
            }
            // mobile fills the field only when mobileNumber was missing or empty, the same rule as
            // the email and user id pairs.
            if (obj.has("mobile") && staffInfor.getMobile().length() == 0) {
                staffInfor.setMobile(
                        obj.getString("mobile").equals("") ? "" : obj.getString("mobile"));
            }
            listContact.add(staffInfor);
        }
        return listContact;
    }

    /**
     * Returns null when response is null or when the DocumentConstants.listStaff entry is missing
     * or JSON null; an empty array gives an empty list. There is no fallback here. The staff id
     * constant feeds userId, so contacts from both parsers expose their identifier through
     * getUserId.
     */
    public List parseStaffList(JSONObject response) throws JSONException {
        List listContact = new ArrayList();
        if (response == null) {
            return null;
        }
        if (response.isNull(DocumentConstants.listStaff)) {
            return null;
        }
        JSONArray jsonArray = response.getJSONArray(DocumentConstants.listStaff);
        int length = jsonArray.length();

        for (int i = 0; i < length; i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            StaffContact staffInfor = new StaffContact();
            if (obj.has(DocumentConstants.loginNameKey)) {
                staffInfor.setLoginName(
                        obj.getString(DocumentConstants.loginNameKey).equals("") ? "" : obj.getString(DocumentConstants.loginNameKey));
            }
            if (obj.has(DocumentConstants.emailAddress)) {
                staffInfor.setEmail(
                        obj.getString(DocumentConstants.emailAddress).equals("") ? "" : obj.getString(DocumentConstants.emailAddress));
            }
            if (obj.has(DocumentConstants.staffIdLower)) {
                staffInfor.setUserId(
                        obj.getString(DocumentConstants.staffIdLower).equals("") ? "" : obj.getString(DocumentConstants.staffIdLower));
            }
            if (obj.has(DocumentConstants.staffFullname)) {
                staffInfor.setFullName(
                        obj.getString(DocumentConstants.staffFullname).equals("") ? "" : obj.getString(DocumentConstants.staffFullname));
            }
            if (obj.has(DocumentConstants.mobileNumber)) {
                staffInfor.setMobile(
                        obj.getString(DocumentConstants.mobileNumber).equals("") ? "" : obj.getString(DocumentConstants.mobileNumber));
            }
            if (obj.has(DocumentConstants.jobTitle)) {
                staffInfor.setJobTitle(
                        obj.getString(DocumentConstants.jobTitle).equals("") ? "" : obj.getString(DocumentConstants.jobTitle));
            }
            // A record that has none of the listed keys still adds a contact whose fields are all
            // empty.
            listContact.add(staffInfor);
        }
        return listContact;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

}
