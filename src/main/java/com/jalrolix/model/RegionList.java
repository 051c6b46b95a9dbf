/*
 * Converts JSON arrays of region report rows into Task objects appended to the shared items list.
 * parseJson takes a raw JSON array string, fills each Task's text fields plus an order value, then
 * sorts the whole list with TaskLimitComparator. parseNestedJson reads an array stored under a
 * caller-chosen key of an object and fills the same text fields, but sets no order value and does
 * not sort. Both overwrite count with the latest array length and append without clearing items.
 */
package com.jalrolix.model;

import com.jalrolix.constants.RegionReportConstants;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegionList {

    List items = new ArrayList<Task>();
    int count = 0;


    public int getCount() {
        return count;
    }


    public void setCount(int count) {
        this.count = count;
    }


    /**
     * Throws JSONException if the string is not a JSON array or an element is not an object. Each
     * text field falls back to "" when its key is missing or holds the null marker. For example, a
     * row {"title":"A"} yields a Task with title "A" and every other text field empty.
     */
    public void parseJson(String jsonString) throws JSONException {
        JSONArray dataJsonArr = new JSONArray(jsonString);
        setCount(dataJsonArr.length());
        for (int i = 0; i < getCount(); i++) {
            JSONObject colObj = dataJsonArr.getJSONObject(i);
            Task objectPerMc = new Task();
            String title = (colObj.has(RegionReportConstants.KEY_TITLE) && !colObj.getString(RegionReportConstants.KEY_TITLE).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_TITLE) : "");
            objectPerMc.setTitle(title);
            // Subject and place come from the literal keys regionLevel and codeChartDefault here,
            // whereas parseNestedJson reads KEY_SUBJECT and KEY_PLACE.
            String subject = (colObj.has("regionLevel") && !colObj.getString("regionLevel").equals(AppConstants2.NULL_VALUE) ? colObj
                    .getString("regionLevel") : "");
            objectPerMc.setSubject(subject);
            String content = (colObj.has(RegionReportConstants.KEY_CONTENT) && !colObj.getString(RegionReportConstants.KEY_CONTENT).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_CONTENT) : "");
            objectPerMc.setContent(content);
            String date = (colObj.has(RegionReportConstants.KEY_DATE) && !colObj.getString(RegionReportConstants.KEY_DATE).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_DATE) : "");
            objectPerMc.setDate(date);
            String status = (colObj.has(RegionReportConstants.KEY_STATUS) && !colObj.getString(RegionReportConstants.KEY_STATUS).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_STATUS) : "");
            objectPerMc.setStatus(status);
            String place = (colObj.has("codeChartDefault") && !colObj.getString("codeChartDefault").equals(AppConstants2.NULL_VALUE) ? colObj
                    .getString("codeChartDefault") : "");
            objectPerMc.setPlace(place);
            String sender = (colObj.has(RegionReportConstants.KEY_SENDER) && !colObj.getString(RegionReportConstants.KEY_SENDER).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_SENDER) : "");
            objectPerMc.setSender(sender);
            String receiver = (colObj.has(RegionReportConstants.KEY_RECEIVER) && !colObj.getString(RegionReportConstants.KEY_RECEIVER).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_RECEIVER) : "");
            objectPerMc.setReceiver(receiver);

            String deadline = (colObj.has(RegionReportConstants.KEY_DEADLINE) && !colObj.getString(RegionReportConstants.KEY_DEADLINE).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_DEADLINE) : "");
            objectPerMc.setDeadline(deadline);
            // setLimit
            if (colObj.has("orderIndex")) {
                objectPerMc.setLimit(colObj.getInt("orderIndex"));
            } else {
                objectPerMc.setLimit(0);
            }
            getItems().add(objectPerMc);
        }
        // The sort covers the whole list, so Tasks left from earlier parses are reordered together
        // with the new ones; the comparator is handed this RegionList.
        if (getItems() != null && getItems().size() > 0) {
            Collections.sort(getItems(), new TaskLimitComparator(this));
        }
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * strJson names the array key. A null object, or a missing or null entry, returns without
     * changing items or count. Tasks added here keep Task's default limit and are not sorted.
     */
    public void parseNestedJson(JSONObject dataJson, String strJson) throws JSONException {
        if (dataJson == null)
            return;
        if (dataJson.isNull(strJson))
            return;
        JSONArray dataJsonArr = dataJson.getJSONArray(strJson);
        setCount(dataJsonArr.length());
        for (int i = 0; i < getCount(); i++) {
            JSONObject colObj = dataJsonArr.getJSONObject(i);
            Task objectPerMc = new Task();

            String title = (colObj.has(RegionReportConstants.KEY_TITLE) && !colObj.getString(RegionReportConstants.KEY_TITLE).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_TITLE) : "");
            objectPerMc.setTitle(title);
            String subject = (colObj.has(RegionReportConstants.KEY_SUBJECT) && !colObj.getString(RegionReportConstants.KEY_SUBJECT).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_SUBJECT) : "");
            objectPerMc.setSubject(subject);
            String content = (colObj.has(RegionReportConstants.KEY_CONTENT) && !colObj.getString(RegionReportConstants.KEY_CONTENT).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_CONTENT) : "");
            objectPerMc.setContent(content);
            String date = (colObj.has(RegionReportConstants.KEY_DATE) && !colObj.getString(RegionReportConstants.KEY_DATE).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_DATE) : "");
            objectPerMc.setDate(date);
            String status = (colObj.has(RegionReportConstants.KEY_STATUS) && !colObj.getString(RegionReportConstants.KEY_STATUS).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_STATUS) : "");
            objectPerMc.setStatus(status);
            String place = (colObj.has(RegionReportConstants.KEY_PLACE) && !colObj.getString(RegionReportConstants.KEY_PLACE).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_PLACE) : "");
            objectPerMc.setPlace(place);
            String sender = (colObj.has(RegionReportConstants.KEY_SENDER) && !colObj.getString(RegionReportConstants.KEY_SENDER).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_SENDER) : "");
            objectPerMc.setSender(sender);
            String receiver = (colObj.has(RegionReportConstants.KEY_RECEIVER) && !colObj.getString(RegionReportConstants.KEY_RECEIVER).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_RECEIVER) : "");
            objectPerMc.setReceiver(receiver);

            String deadline = (colObj.has(RegionReportConstants.KEY_DEADLINE) && !colObj.getString(RegionReportConstants.KEY_DEADLINE).equals(
                    AppConstants2.NULL_VALUE) ? colObj.getString(RegionReportConstants.KEY_DEADLINE) : "");
            objectPerMc.setDeadline(deadline);

            getItems().add(objectPerMc);

        }
    }

    public List getItems() {
        return items;
    }
}
