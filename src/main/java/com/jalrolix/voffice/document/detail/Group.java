/*
 * Holds one group's id, name, comment and receive date, and turns server JSON into lists of Group
 * objects. parseArray reads a bare array whose entries use the keys groupID and name, while
 * parseObject reads the array under listGroup, whose entries use cvGroupId and cvGroupName; both
 * read commentContent and receiveDate the same way. Both are instance methods that ignore the
 * instance's own fields and return a new list, or null when the input or listGroup is null. A key
 * missing from an entry leaves that field at its default: empty for commentContent and null for
 * the others.
 */
package com.jalrolix.voffice.document.detail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Group {
    String groupId;
    String commentContent = "", groupName, receiveDate;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getReceiveDate() {
        return receiveDate;
    }

    public void setReceiveDate(String receiveDate) {
        this.receiveDate = receiveDate;
    }

    /**
     * Returns one Group per array entry, in array order. An empty array gives an empty list.
     */
    public List parseArray(JSONArray response) throws JSONException {
        List list = new ArrayList();
        if (response == null) {
            return null;
        }

        int length = response.length();

        for (int index = 0; index < length; index++) {
            // getJSONObject throws JSONException if an entry is not an object, so one bad entry
            // aborts the whole parse and no partial list is returned.
            JSONObject currentObject = response.getJSONObject(index);
            Group group = new Group();
            if (currentObject.has("groupID")) {
                group.setGroupId(currentObject.getString("groupID").equals("") ? "" : currentObject.getString("groupID"));
            }

            if (currentObject.has("commentContent")) {
                group.setCommentContent(currentObject.getString("commentContent").equals("") ? "" : currentObject.getString("commentContent"));
            }

            if (currentObject.has("name")) {
                group.setGroupName(currentObject.getString("name").equals("") ? "" : currentObject.getString("name"));
            }

            if (currentObject.has("receiveDate")) {
                group.setReceiveDate(currentObject.getString("receiveDate").equals("") ? "" : currentObject.getString("receiveDate"));
            }
            list.add(group);
        }
        return list;
    }

    public List parseObject(JSONObject response) throws JSONException {
        List list = new ArrayList();
        if (response == null) {
            return null;
        }

        // isNull is true both when listGroup is missing and when it holds JSON null, so both cases
        // return null rather than an empty list.
        if (response.isNull("listGroup")) {
            return null;
        }
        // If listGroup holds something other than an array, getJSONArray throws JSONException to
        // the caller.
        JSONArray groupArray = response.getJSONArray("listGroup");

        int length = groupArray.length();

        for (int index = 0; index < length; index++) {
            JSONObject currentObject = groupArray.getJSONObject(index);
            Group group = new Group();
            // This format uses cvGroupId and cvGroupName for the id and name, where parseArray
            // uses groupID and name.
            if (currentObject.has("cvGroupId")) {
                group.setGroupId(currentObject.getString("cvGroupId").equals("") ? "" : currentObject.getString("cvGroupId"));
            }

            if (currentObject.has("commentContent")) {
                group.setCommentContent(currentObject.getString("commentContent").equals("") ? "" : currentObject.getString("commentContent"));
            }

            if (currentObject.has("cvGroupName")) {
                group.setGroupName(currentObject.getString("cvGroupName").equals("") ? "" : currentObject.getString("cvGroupName"));
            }

            if (currentObject.has("receiveDate")) {
                group.setReceiveDate(currentObject.getString("receiveDate").equals("") ? "" : currentObject.getString("receiveDate"));
            }
            list.add(group);
        }
        return list;
    }
}
