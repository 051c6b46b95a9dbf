/*
 * Converts a JSON array of mission records into WorkItem objects for display. For each object,
 * string fields are copied from known keys, with a missing key or the NULL_TEXT marker becoming an
 * empty string. The status code is turned into a localized label from resources, and a read flag
 * is derived from isCompleted. The context is needed only for those resource lookups.
 */
package com.jalrolix.voffice.work;

import android.content.Context;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionParser {

    Context context;
    /**
     * Reached only through the getter and setter; parseMissions returns a new list and leaves this
     * one alone.
     */
    List missions = new ArrayList();

    public MissionParser(Context context) {
        this.context = context;
    }

    public List getMissions() {
        return missions;
    }

    public void setMissions(List missions) {
        this.missions = missions;
    }

    public List parseMissions(JSONArray missionObject) throws JSONException {
        // A null array returns null rather than an empty list, so callers must check for it.
        if (missionObject == null || missionObject.equals("")) {
            return null;
        }
        List list = new ArrayList();
        // getJSONObject throws JSONException when an element is not an object, which ends the
        // whole parse.
        for (int i = 0; i < missionObject.length(); i++) {
            JSONObject item = missionObject.getJSONObject(i);
            WorkItem mission = new WorkItem();
            // Keys land in WorkItem setters with other names, for example missionId into content
            // and missionName into code, so readers of WorkItem must use the same mapping.
            mission.setContent(item.has("missionId")
                    && !item.getString("missionId").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("missionId") : "");
            mission.setCode(item.has("missionName")
                    && !item.getString("missionName").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("missionName") : "");
            mission.setSubject(item.has("orgAssignName")
                    && !item.getString("orgAssignName").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("orgAssignName") : "");
            mission.setNote(item.has("orgPerformName")
                    && !item.getString("orgPerformName").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("orgPerformName") : "");
            mission.setLocation(item.has("dateStart")
                    && !item.getString("dateStart").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("dateStart") : "");
            mission.setPriority(item.has("dateComplete")
                    && !item.getString("dateComplete").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("dateComplete") : "");
            mission.setType(item.has("percent")
                    && !item.getString("percent").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("percent") : "");
            mission.setReason(item.has("mission_result")
                    && !item.getString("mission_result").equals(AppConstants2.NULL_TEXT) ? item
                    .getString("mission_result") : "");
            String status = "";
            // Three known status codes map to their own labels, any other present value maps to
            // the mission_dong_ket_luan label, and a missing or NULL_TEXT status leaves the label
            // empty.
            if (item.has("status") && !item.getString("status").equals(AppConstants2.NULL_TEXT)) {
                if (item.getString("status").equals(AppConstants2.STATUS_NOT_STARTED)) {
                    status = context.getResources().getString(
                            R.string.mission_chua_thuc_hien);
                } else if (item.getString("status").equals(AppConstants2.STATUS_IN_PROGRESS)) {
                    status = context.getResources().getString(
                            R.string.mission_dang_thuc_hien);
                } else if (item.getString("status").equals(AppConstants2.STATUS_COMPLETED)) {
                    status = context.getResources().getString(
                            R.string.mission_da_hoan_thanh);
                } else {
                    status = context.getResources().getString(
                            R.string.mission_dong_ket_luan);
                }
            }
            // The status label is stored through setCreator.
            mission.setCreator(status);
            // True only when isCompleted is present, is not NULL_TEXT and equals
            // STATUS_NOT_STARTED; in every other case false.
            mission.setRead((item.has("isCompleted")
                    && !item.getString("isCompleted").equals(AppConstants2.NULL_TEXT))
                    && item.getString("isCompleted").equals(
                    AppConstants2.STATUS_NOT_STARTED) ? true : false);
            list.add(mission);
        }
        return list;
    }
}
