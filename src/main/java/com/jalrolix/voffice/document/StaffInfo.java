/*
 * Describes one staff member through contact and organisation text fields, and builds lists of
 * such records from two JSON shapes. The JSONArray overload reads fixed key names and turns absent
 * values, or values whose text is "null", into "". It treats employeeId and sysOrganizationId as
 * integers rendered as text, defaulting to "0". The JSONObject overload unwraps the array under
 * DocumentConstants.documentGetDetailDocument and copies keys named by DocumentConstants as plain
 * strings, leaving absent ones null. Neither overload reads or changes the instance it is called
 * on.
 */
package com.jalrolix.voffice.document;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StaffInfo {
    /**
     * All fields start null; which ones a parse fills depends on the overload used.
     */
    String employeeId;
    String displayName;
    String email;
    String position;
    String mobilePhone;
    String orgName;
    String sysOrganizationId;
    String loginName;
    String employeeCode;

    public StaffInfo() {
    }

    public String getLoginName() {
        return loginName;
    }

    /**
     * Returns a raw List of StaffInfo in array order, or null for a null array. A non-object
     * element or a non-numeric id stops the parse with JSONException. employeeCode is never set
     * here and stays null.
     */
    public List parseList(final JSONArray jArr) throws JSONException {
        final List ret = new ArrayList();
        if (jArr == null) return null;
        final int size = jArr.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = jArr.getJSONObject(i);
            StaffInfo staffInfo = new StaffInfo();
            // isNull is true for an absent key or JSON null, and both give "0". Otherwise getInt
            // needs a numeric value, so 1234 becomes the text "1234".
            String employeeId = !obj.isNull("employeeId") ? "" + obj.getInt("employeeId") : "0";
            staffInfo.setEmployeeId(employeeId);
            String displayName = obj.has("displayName") ? (obj.getString("displayName").equals("null") ? "" : obj.getString("displayName")) : "";
            staffInfo.setDisplayName(displayName);
            String email = obj.has("email") ? (obj.getString("email").equals("null") ? "" : obj.getString("email")) : "";
            staffInfo.setEmail(email);
            String position = obj.has("position") ? (obj.getString("position").equals("null") ? "" : obj.getString("position")) : "";
            staffInfo.setPosition(position);
            String mobilePhone = obj.has("mobilePhone") ? (obj.getString("mobilePhone").equals("null") ? "" : obj.getString("mobilePhone")) : "";
            staffInfo.setMobilePhone(mobilePhone);
            String orgName = obj.has("orgName") ? (obj.getString("orgName").equals("null") ? "" : obj.getString("orgName")) : "";
            staffInfo.setOrgName(orgName);
            // Unlike the plain text fields, an absent or "null" organisation id becomes "0", and
            // any other value must be numeric for getInt.
            String sysOrganizationId = obj.has("sysOrganizationId") ? (obj.getString("sysOrganizationId").equals("null") ? "0" : "" + obj.getInt("sysOrganizationId")) : "0";
            staffInfo.setSysOrganizationId(sysOrganizationId);
            // The lowercase key "loginname" is the only source of loginName in this overload.
            String loginname = obj.has("loginname") ? (obj.getString("loginname").equals("null") ? "" : obj.getString("loginname")) : "";
            staffInfo.setLoginName(loginname);
            ret.add(staffInfo);
        }
        return ret;
    }

    /**
     * Returns null when the object is null, or when the documentGetDetailDocument key is absent or
     * JSON null. Otherwise it builds one StaffInfo per array element, in order. Here values whose
     * text is "null" are not turned into "", and sysOrganizationId is kept as the raw string.
     */
    public List parseList(JSONObject jbObj) throws JSONException {
        final List rec = new ArrayList();
        if (jbObj == null) return null;
        if (jbObj.isNull(DocumentConstants.documentGetDetailDocument)) {
            return null;
        }
        JSONArray jArr = jbObj.getJSONArray(DocumentConstants.documentGetDetailDocument);
        final int size = jArr.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = jArr.getJSONObject(i);
            StaffInfo item = new StaffInfo();
            if (obj.has(DocumentConstants.LOGIN_KEY)) {
                // Presence is tested with DocumentConstants.LOGIN_KEY, but the value is read under
                // DocumentConstants.LOGIN_NAME, and getString throws JSONException if that second
                // key is missing. The ternary keeps empty text empty and stores other text
                // unchanged.
                item.setLoginName(obj.getString(DocumentConstants.LOGIN_NAME).equals("") ? "" : obj.getString(DocumentConstants.LOGIN_NAME));
            }
            if (obj.has(DocumentConstants.EMAIL)) {
                item.setEmail(obj.getString(DocumentConstants.EMAIL).equals("") ? "" : obj.getString(DocumentConstants.EMAIL));
            }
            if (obj.has(DocumentConstants.EMPLOYEEID)) {
                item.setEmployeeId(obj.getString(DocumentConstants.EMPLOYEEID).equals("") ? "" : obj.getString(DocumentConstants.EMPLOYEEID));
            }
            if (obj.has(DocumentConstants.DISPLAYNAME)) {
                item.setDisplayName(obj.getString(DocumentConstants.DISPLAYNAME).equals("") ? "" : obj.getString(DocumentConstants.DISPLAYNAME));
            }
            if (obj.has(DocumentConstants.MOBILEPHONE)) {
                item.setMobilePhone(obj.getString(DocumentConstants.MOBILEPHONE).equals("") ? "" : obj.getString(DocumentConstants.MOBILEPHONE));
            }
            if (obj.has(DocumentConstants.POSITION)) {
                item.setPosition(obj.getString(DocumentConstants.POSITION).equals("") ? "" : obj.getString(DocumentConstants.POSITION));
            }
            if (obj.has(DocumentConstants.EMPLOYEECODE)) {
                item.setEmployeeCode(obj.getString(DocumentConstants.EMPLOYEECODE).equals("") ? "" : obj.getString(DocumentConstants.EMPLOYEECODE));
            }
            if (obj.has(DocumentConstants.SYSORGANIZATIONID)) {
                // The organisation id is stored as read, with no integer conversion and no "0"
                // default.
                item.setSysOrganizationId(obj.getString(DocumentConstants.SYSORGANIZATIONID).equals("") ? "" : obj.getString(DocumentConstants.SYSORGANIZATIONID));
            }
            if (obj.has(DocumentConstants.ORGNAME)) {
                item.setOrgName(obj.getString(DocumentConstants.ORGNAME).equals("") ? "" : obj.getString(DocumentConstants.ORGNAME));
            }
            rec.add(item);
        }
        return rec;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getSysOrganizationId() {
        return sysOrganizationId;
    }

    public void setSysOrganizationId(String sysOrganizationId) {
        this.sysOrganizationId = sysOrganizationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }
}
