/*
 * Collects text entries from the "listText" array of a JSON reply into one list of TextItem.
 * loadFromJson hands the array to parseItems and appends every parsed item to the list that
 * getItems returns; parseItems copies five fields per object, using an empty string where a key is
 * absent or equals AppConstants2.NULL_STRING.
 */
package com.jalrolix.model;

import com.jalrolix.constants.TextReportConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TextListHolder {
    /**
     * loadFromJson only appends, so two loads into one holder keep both batches; setItems swaps
     * the whole list.
     */
    List<TextItem> items = new ArrayList<TextItem>();

    public List<TextItem> getItems() {
        return items;
    }

    public void setItems(List<TextItem> items) {
        this.items = items;
    }

    /**
     * Returns a new list and does not touch the holder's own; an element that is not a JSON object
     * makes getJSONObject throw and the call returns nothing.
     */
    public List<TextItem> parseItems(JSONArray jsArray) throws JSONException {
        List<TextItem> items = new ArrayList<TextItem>();
        for (int i = 0; i < jsArray.length(); i++) {
            JSONObject jsonObj = jsArray.getJSONObject(i);
            TextItem item = new TextItem();

            String item_sourceId = "";
            if (jsonObj.has(TextReportConstants.KEY_SOURCE_ID) && !(jsonObj.getString(TextReportConstants.KEY_SOURCE_ID).equals(AppConstants2.NULL_STRING)))
                item_sourceId = jsonObj.getString(TextReportConstants.KEY_SOURCE_ID);
            item.setSourceId(item_sourceId);

            String item_title = "";
            if (jsonObj.has(TextReportConstants.KEY_TITLE) && !(jsonObj.getString(TextReportConstants.KEY_TITLE).equals(AppConstants2.NULL_STRING)))
                item_title = jsonObj.getString(TextReportConstants.KEY_TITLE);
            item.setTitle(item_title);

            String item_content = "";
            // content is read from the literal "title" key, while the title field above uses
            // TextReportConstants.KEY_TITLE.
            if (jsonObj.has("title") && !(jsonObj.getString("title").equals(AppConstants2.NULL_STRING)))
                item_content = jsonObj.getString("title");
            item.setContent(item_content);

            String item_date = "";
            if (jsonObj.has(TextReportConstants.KEY_DATE) && !(jsonObj.getString(TextReportConstants.KEY_DATE).equals(AppConstants2.NULL_STRING)))
                item_date = jsonObj.getString(TextReportConstants.KEY_DATE);
            item.setDate(item_date);

            String item_author = "";
            if (jsonObj.has(TextReportConstants.KEY_AUTHOR) && !(jsonObj.getString(TextReportConstants.KEY_AUTHOR).equals(AppConstants2.NULL_STRING)))
                item_author = jsonObj.getString(TextReportConstants.KEY_AUTHOR);
            item.setAuthor(item_author);
            items.add(item);
        }
        return items;
    }

    public void loadFromJson(JSONObject jsObject) throws JSONException {
        if(jsObject==null) return;
        // A missing, null or empty-string listText is skipped; any other non-array value makes
        // getJSONArray throw JSONException to the caller.
        if(!jsObject.isNull("listText") && !jsObject.get("listText").toString().equals("")){
            JSONArray jsImagesArray = jsObject.getJSONArray("listText");
            List<TextItem> listImages = new ArrayList<TextItem>();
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
