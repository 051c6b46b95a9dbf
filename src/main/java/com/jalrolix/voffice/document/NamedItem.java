/*
 * Holds a selectable list entry with four text fields, and turns JSON arrays into lists of such
 * entries. Both parseList overloads create a fresh NamedItem for each array element. They fill
 * itemId, itemName, itemCode and itemPath from the keys named by DocumentConstants.targetGroupId,
 * documentDescription, itemName and isPublic. The JSONObject overload first takes the array stored
 * under DocumentConstants.listGroup. Neither overload reads or changes the instance it is called
 * on, and neither sets selected, so parsed entries start unselected.
 */
package com.jalrolix.voffice.document;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NamedItem {
    /**
     * Starts false. The four strings below start null and stay null when their key is absent from
     * the JSON element.
     */
    Boolean selected = false;
    String itemId;
    String itemName;
    String itemCode;
    String itemPath;

    public NamedItem() {
    }

    public NamedItem(String itemId, String itemName, String itemCode, String itemPath, Boolean selected) {
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemCode = itemCode;
        this.itemPath = itemPath;
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    /**
     * Returns a raw List of NamedItem in array order. A null array gives null rather than an empty
     * list. An element that is not a JSON object makes getJSONObject throw JSONException, which
     * abandons the whole list.
     */
    public List parseList(final JSONArray jArr) throws JSONException {
        final List ret = new ArrayList();
        if (jArr == null) return null;
        final int size = jArr.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = jArr.getJSONObject(i);
            NamedItem namedItem = new NamedItem();
            if (obj.has(DocumentConstants.targetGroupId)) {
                // Empty text stays empty and any other text is stored as read, so the ternary
                // yields the read value in both branches.
                namedItem.setItemId(obj.getString(DocumentConstants.targetGroupId).equals("") ? "" : obj.getString(DocumentConstants.targetGroupId));
            }
            if (obj.has(DocumentConstants.documentDescription)) {
                namedItem.setItemName(obj.getString(DocumentConstants.documentDescription).equals("") ? "" : obj.getString(DocumentConstants.documentDescription));
            }
            if (obj.has(DocumentConstants.itemName)) {
                namedItem.setItemCode(obj.getString(DocumentConstants.itemName).equals("") ? "" : obj.getString(DocumentConstants.itemName));
            }
            if (obj.has(DocumentConstants.isPublic)) {
                namedItem.setItemPath(obj.getString(DocumentConstants.isPublic).equals("") ? "" : obj.getString(DocumentConstants.isPublic));
            }
            ret.add(namedItem);
        }
        return ret;
    }

    /**
     * Returns null when the object is null, or when the listGroup key is absent or JSON null. A
     * present value that is not an array makes getJSONArray throw. Each element is then mapped
     * exactly as in the JSONArray overload, so a change to one mapping must be copied to the
     * other.
     */
    public List parseList(final JSONObject jbObj) throws JSONException {
        final List ret = new ArrayList();
        if (jbObj == null) return null;
        if (jbObj.isNull(DocumentConstants.listGroup)) {
            return null;
        }
        JSONArray jArr = jbObj.getJSONArray(DocumentConstants.listGroup);
        final int size = jArr.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = jArr.getJSONObject(i);
            NamedItem namedItem = new NamedItem();
            if (obj.has(DocumentConstants.targetGroupId)) {
                namedItem.setItemId(obj.getString(DocumentConstants.targetGroupId).equals("") ? "" : obj.getString(DocumentConstants.targetGroupId));
            }
            if (obj.has(DocumentConstants.documentDescription)) {
                namedItem.setItemName(obj.getString(DocumentConstants.documentDescription).equals("") ? "" : obj.getString(DocumentConstants.documentDescription));
            }
            if (obj.has(DocumentConstants.itemName)) {
                namedItem.setItemCode(obj.getString(DocumentConstants.itemName).equals("") ? "" : obj.getString(DocumentConstants.itemName));
            }
            if (obj.has(DocumentConstants.isPublic)) {
                namedItem.setItemPath(obj.getString(DocumentConstants.isPublic).equals("") ? "" : obj.getString(DocumentConstants.isPublic));
            }
            ret.add(namedItem);
        }
        return ret;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemPath(String itemPath) {
        this.itemPath = itemPath;
    }

    public String getItemPath() {
        return itemPath;
    }
}
