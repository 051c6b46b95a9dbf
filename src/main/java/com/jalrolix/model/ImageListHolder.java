/*
 * Collects staff entries from a JSON reply into one list of StaffItem. loadFromJson takes the
 * arrays under "listImg" and "listStaffTopFlashsign", turns each through parseItems and appends
 * the results, first array first, to the list that getItems returns. parseItems copies eight text
 * fields per object, replacing absent ones and ones equal to AppConstants2.NULL_STRING with an
 * empty string.
 */
package com.jalrolix.model;

import com.jalrolix.constants.TextReportConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListHolder {
    /**
     * Starts as an empty list, and loadFromJson only appends to it, so loading two replies into
     * one holder keeps both sets of entries, duplicates included; setItems replaces the list
     * itself.
     */
    List<StaffItem> items = new ArrayList<StaffItem>();

    public List<StaffItem> getItems() {
        return items;
    }

    public void setItems(List<StaffItem> items) {
        this.items = items;
    }

    /**
     * Builds a fresh list, one StaffItem per array element, and leaves the holder's own list
     * untouched. id, email and level are never set here and keep their StaffItem defaults. An
     * element that is not a JSON object makes getJSONObject throw, which ends the call with no
     * partial result.
     */
    public List<StaffItem> parseItems(JSONArray jsArray) throws JSONException {
        List<StaffItem> items = new ArrayList<StaffItem>();
        for (int i = 0; i < jsArray.length(); i++) {
            JSONObject jsonObj = jsArray.getJSONObject(i);
            StaffItem item = new StaffItem();

            String item_staffCode = "";
            if (jsonObj.has(TextReportConstants.KEY_STAFF_CODE) && !(jsonObj.getString(TextReportConstants.KEY_STAFF_CODE).equals(AppConstants2.NULL_STRING)))
                item_staffCode = jsonObj.getString(TextReportConstants.KEY_STAFF_CODE);
            item.setStaffCode(item_staffCode);

            String item_staffName = "";
            if (jsonObj.has(TextReportConstants.KEY_STAFF_NAME) && !(jsonObj.getString(TextReportConstants.KEY_STAFF_NAME).equals(AppConstants2.NULL_STRING)))
                item_staffName = jsonObj.getString(TextReportConstants.KEY_STAFF_NAME);
            item.setStaffName(item_staffName);

            String item_title = "";
            if (jsonObj.has(TextReportConstants.KEY_STAFF_TITLE) && !(jsonObj.getString(TextReportConstants.KEY_STAFF_TITLE).equals(AppConstants2.NULL_STRING)))
                item_title = jsonObj.getString(TextReportConstants.KEY_STAFF_TITLE);
            item.setTitle(item_title);

            // chiefId, departmentName and empId are read by literal keys, the other five through
            // TextReportConstants.
            String item_chiefId = "";
            if (jsonObj.has("chiefId") && !(jsonObj.getString("chiefId").equals(AppConstants2.NULL_STRING)))
                item_chiefId = jsonObj.getString("chiefId");
            item.setChiefId(item_chiefId);

            String item_unitCode = "";
            if (jsonObj.has(TextReportConstants.KEY_UNIT_CODE) && !(jsonObj.getString(TextReportConstants.KEY_UNIT_CODE).equals(AppConstants2.NULL_STRING)))
                item_unitCode = jsonObj.getString(TextReportConstants.KEY_UNIT_CODE);
            item.setUnitCode(item_unitCode);

            String item_departmentName = "";
            if (jsonObj.has("departmentName") && !(jsonObj.getString("departmentName").equals(AppConstants2.NULL_STRING)))
                item_departmentName = jsonObj.getString("departmentName");
            item.setDepartmentName(item_departmentName);

            String item_role = "";
            if (jsonObj.has(TextReportConstants.KEY_ROLE) && !(jsonObj.getString(TextReportConstants.KEY_ROLE).equals(AppConstants2.NULL_STRING)))
                item_role = jsonObj.getString(TextReportConstants.KEY_ROLE);
            item.setRole(item_role);

            String item_empId = "";
            if (jsonObj.has("empId") && !(jsonObj.getString("empId").equals(AppConstants2.NULL_STRING)))
                item_empId = jsonObj.getString("empId");
            item.setEmpId(item_empId);
            items.add(item);
        }
        return items;
    }

    public void loadFromJson(JSONObject jsObject) throws JSONException {
        if(jsObject==null) return;
        // isNull is true for a missing key and for JSON null; an empty-string value is also
        // skipped. Any other non-array value makes getJSONArray throw JSONException out of this
        // method.
        if(!jsObject.isNull("listImg") && !jsObject.get("listImg").toString().equals("")){
            JSONArray jsImagesArray = jsObject.getJSONArray("listImg");
            List<StaffItem> listImages = new ArrayList<StaffItem>();
            listImages = parseItems(jsImagesArray);
            if(listImages != null && listImages.size() > 0)
            {
                for(int i = 0; i < listImages.size(); i ++)
                {
                    getItems().add(listImages.get(i));
                }
            }
        }
        // This array is taken only when it is present, not null and non-empty; unlike listImg, an
        // empty-string value reaches getJSONArray and throws.
        if(!jsObject.isNull("listStaffTopFlashsign") && jsObject.getJSONArray("listStaffTopFlashsign").length() > 0){
            JSONArray jsImagesArray = jsObject.getJSONArray("listStaffTopFlashsign");
            List<StaffItem> listImages = new ArrayList<StaffItem>();
            listImages = parseItems(jsImagesArray);
            if(listImages != null && listImages.size() > 0)
            {
                for(int i = 0; i < listImages.size(); i ++)
                {
                    getItems().add(listImages.get(i));
                }
            }
        }
        return;
    }
}
