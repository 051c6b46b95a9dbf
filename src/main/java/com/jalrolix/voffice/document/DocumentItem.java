/*
 * Turns the array under DocumentConstants.listStaffReceive into DocumentItem rows, one item per
 * entry in array order. parseList reads no fields of the instance it is called on, so any instance
 * can run it. Items are plain holders; parseList never fills author or unit, which stay null
 * unless set.
 */
package com.jalrolix.voffice.document;

import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentItem {
    String name;
    String itemTitle;
    String receiver;
    String unit;
    String date;
    String author;
    String docCode;

    public String getDocCode() {
        return docCode;
    }

    /**
     * Returns null, not an empty list, when the argument is null or the key is missing or JSON
     * null; an empty array gives an empty list. A row missing any of the five keys makes getString
     * throw, and the whole list is lost.
     */
    public List parseList(JSONObject myJson) throws JSONException {
        List list = new ArrayList();
        if (myJson == null) {
            return null;
        } else if (myJson.isNull(DocumentConstants.listStaffReceive)) {
            return null;
        }

        JSONArray colsArr = myJson.getJSONArray(DocumentConstants.listStaffReceive);
        int rowCnt = colsArr.length();
        for (int i = 0; i < rowCnt; i++) {
            JSONObject commObj = colsArr.getJSONObject(i);
            DocumentItem item = new DocumentItem();
            // A value equal to AppConstants2.NULL_TEXT is skipped and leaves that property null;
            // groupId goes to docCode, groupName to name, receiveDate to date, receiverGroupId to
            // receiver and commentContent to itemTitle.
            if (!commObj.getString(DocumentConstants.groupId).equals(AppConstants2.NULL_TEXT))
                item.setDocCode(commObj.getString(DocumentConstants.groupId));
            if (!commObj.getString(DocumentConstants.groupName).equals(AppConstants2.NULL_TEXT))
                item.setName(commObj.getString(DocumentConstants.groupName));
            if (!commObj.getString(DocumentConstants.receiveDate).equals(AppConstants2.NULL_TEXT))
                item.setDate(commObj.getString(DocumentConstants.receiveDate));
            if (!commObj.getString(DocumentConstants.receiverGroupId).equals(AppConstants2.NULL_TEXT))
                item.setReceiver(commObj.getString(DocumentConstants.receiverGroupId));

            if (!commObj.getString(DocumentConstants.commentContent).equals(AppConstants2.NULL_TEXT))
                item.setItemTitle(commObj.getString(DocumentConstants.commentContent));

            list.add(item);
        }
        return list;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
