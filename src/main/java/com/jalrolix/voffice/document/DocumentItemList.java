/*
 * Parses department and staff lists from server JSON into DepartmentTreeNode objects appended to
 * one shared items list. Four parsers each read a different array key; a null object or a key that
 * is absent or JSON null leaves the list and count unchanged. Because parsers append without
 * clearing, calling two of them collects both arrays' nodes, while count holds only the length of
 * the last array parsed.
 */
package com.jalrolix.voffice.document;

import com.jalrolix.constants.DepartmentConstants;
import com.jalrolix.constants.StaffConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentItemList {
    /**
     * Raw list of DepartmentTreeNode; setItems replaces it with the caller's list, which later
     * parses then append to.
     */
    List items = new ArrayList();
    int count = 0;

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public void parseItems(JSONObject json) throws JSONException {
        if (json != null) {
            // JSONObject.isNull is true both for a missing key and for an explicit JSON null.
            if (json.isNull(StaffConstants.ITEM_LIST)) {
                return;
            }
            JSONArray jsonarray = json.getJSONArray(StaffConstants.ITEM_LIST);
            // The loop bound reads this count, so it must be set before iterating.
            DocumentItemList.this.setCount(jsonarray.length());
            int i = 0;
            while (i < DocumentItemList.this.getCount()) {
                JSONObject jo = jsonarray.getJSONObject(i);
                DepartmentTreeNode group = new DepartmentTreeNode();
                // getInt throws JSONException when the group or parent id is missing or not
                // numeric, ending the parse with earlier nodes already added.
                group.setGroupId(jo.getInt(StaffConstants.GROUP_ID));
                group.setParentId(jo.getInt(StaffConstants.PARENT_ID));
                // A name equal to AppConstants2.NULL_STRING becomes an empty string; other names
                // are kept as sent.
                group.setName(jo.getString(StaffConstants.NAME).equals(AppConstants2.NULL_STRING) ? "" : jo.getString(StaffConstants.NAME));
                DocumentItemList.this.getItems().add(group);
                ++i;
            }
        }
        return;
    }

    public List getItems() {
        return this.items;
    }

    public void parseSummaryItems(JSONObject json) throws JSONException {
        if (json != null) {
            if (json.isNull(DepartmentConstants.SUMMARY_LIST)) {
                return;
            }
            JSONArray jsonarray = json.getJSONArray(DepartmentConstants.SUMMARY_LIST);
            DocumentItemList.this.setCount(jsonarray.length());
            int i = 0;
            while (i < DocumentItemList.this.getCount()) {
                JSONObject jo = jsonarray.getJSONObject(i);
                DepartmentTreeNode group = new DepartmentTreeNode();
                group.setGroupId(jo.getInt(DepartmentConstants.GROUP_ID));
                group.setParentId(jo.getInt(DepartmentConstants.PARENT_ID));
                group.setName(jo.getString(DepartmentConstants.NAME).equals(AppConstants2.NULL_STRING) ? "" : jo.getString(DepartmentConstants.NAME));
                // The description follows the same NULL_STRING-to-empty rule and is required, like
                // the name.
                group.setDescription(jo.getString(DepartmentConstants.DESCRIPTION).equals(AppConstants2.NULL_STRING) ? "" : jo.getString(DepartmentConstants.DESCRIPTION));
                DocumentItemList.this.getItems().add(group);
                ++i;
            }
        }
        return;
    }

    public void parseStatusItems(JSONObject json) throws JSONException {
        if (json != null) {
            if (json.isNull(DepartmentConstants.STATUS_LIST)) {
                return;
            }
            JSONArray jsonarray = json.getJSONArray(DepartmentConstants.STATUS_LIST);
            DocumentItemList.this.setCount(jsonarray.length());
            int i = 0;
            while (i < DocumentItemList.this.getCount()) {
                JSONObject jo = jsonarray.getJSONObject(i);
                DepartmentTreeNode group = new DepartmentTreeNode();
                group.setGroupId(jo.getInt(DepartmentConstants.GROUP_ID));
                group.setParentId(jo.getInt(DepartmentConstants.PARENT_ID));
                group.setName(jo.getString(DepartmentConstants.NAME).equals(AppConstants2.NULL_STRING) ? "" : jo.getString(DepartmentConstants.NAME));
                // The node is active only when the status string is exactly "0"; "1", "" or
                // anything else gives inactive.
                group.setActive(jo.getString(DepartmentConstants.STATUS).equals("0") ? true : false);
                DocumentItemList.this.getItems().add(group);
                ++i;
            }
        }
        return;
    }

    public void parseDetailItems(JSONObject json) throws JSONException {
        if (json != null) {
            if (json.isNull(StaffConstants.DETAIL_LIST)) {
                return;
            }
            JSONArray jsonarray = json.getJSONArray(StaffConstants.DETAIL_LIST);
            DocumentItemList.this.setCount(jsonarray.length());
            int i = 0;
            while (i < DocumentItemList.this.getCount()) {
                JSONObject jo = jsonarray.getJSONObject(i);
                DepartmentTreeNode group = new DepartmentTreeNode();
                // Ids arrive as strings that may carry an "_OUN" suffix
                group.setGroupId(Integer.valueOf(jo.getString(StaffConstants.GROUP_ID).replace("_OUN", "")));
                // Integer.valueOf raises NumberFormatException rather than JSONException if the
                // stripped text is not numeric: "15_OUN" gives 15, but "x_OUN" fails.
                group.setParentId(Integer.valueOf(jo.getString(StaffConstants.PARENT_ID).replace("_OUN", "")));
                // The raw type string is kept, and active is derived from it: exactly "0" means
                // active.
                group.setType(jo.getString(StaffConstants.TYPE));
                group.setActive(jo.getString(StaffConstants.TYPE).equals("0") ? true : false);
                group.setName(jo.getString(StaffConstants.NAME).equals(AppConstants2.NULL_STRING) ? "" : jo.getString(StaffConstants.NAME));
                DocumentItemList.this.getItems().add(group);
                ++i;
            }
        }
        return;
    }
}
