/*
 * Builds request parameters for the meeting calendar calls and turns their JSON replies into
 * ListItem objects. Both parsers take the DisplayState from the message tag and read a result
 * object holding a code and a data object. They report the outcome through ListItem's position:
 * the server code, or 201 when anything in parsing throws. Parameter builders come in Map and
 * JSONObject forms, and some also fill company id, user id or mode "0".
 */
package com.jalrolix.voffice.calendar;

import android.content.Context;

import com.jalrolix.constants.MeetingConstants;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingApi extends BaseActionRequest {

    /**
     * The tag cast sits outside the try, so a tag that is not a DisplayState throws to the caller
     * instead of producing 201.
     */
    public ListItem parseMeetingList(HttpMessage message, Context context) {
        ListItem listItem = new ListItem();
        DisplayState state = (DisplayState) message.getTag();
        listItem.setState(state);

        JSONObject meetingObject;
        JSONObject object;
        try {
            meetingObject = new JSONObject(message.getContent());
            object = meetingObject.getJSONObject(AppConstants2.KEY_RESULT);
            // Data is read before the code, so a reply whose result lacks a data object ends as
            // 201 even if its code was an error such as 500.
            JSONObject listMeeting = object.getJSONObject(AppConstants2.KEY_DATA);
            int iValue = object.getInt(AppConstants2.KEY_CODE);
            if (iValue == 200) {
                listItem.setPosition(iValue);
                // On 200 the payload is Meeting.parseList of the data object. That is null if
                // lstMeeting is missing or JSON null. A bad meeting inside it throws and turns the
                // result into 201.
                List meetings = new Meeting().parseList(listMeeting);
                listItem.setPayload(meetings);
            } else {
                listItem.setPosition(iValue);
            }
        } catch (Exception e) {

            listItem.setPosition(201);
        }

        return listItem;
    }

    public Map buildListParams(String type, int start_week) {
        Map<String, Object> params = new HashMap<String, Object>();

        // Company id comes from attachmentSubDir when that is non-null and non-empty, otherwise
        // from fileSubDir.
        if ((GlobalInfo.attachmentSubDir != null) && (GlobalInfo.attachmentSubDir.length() > 0)) {
            params.put(MeetingConstants.KEY_COMP_ID, GlobalInfo.attachmentSubDir);
        } else {
            params.put(MeetingConstants.KEY_COMP_ID, GlobalInfo.fileSubDir);
        }
        params.put(MeetingConstants.KEY_USER_ID, GlobalInfo.userId);
        params.put(MeetingConstants.KEY_MODE, "0");
        params.put("type", type);
        // weekAmount is stored as a boxed Integer, not a string as mode is.
        params.put("weekAmount", start_week);
        return params;
    }

    /**
     * On JSONException the stack trace is printed and the object built so far is returned, so
     * callers never see the error. The other JSON builders behave the same.
     */
    public JSONObject buildTypeParams(String commandType) {
        JSONObject params = new JSONObject();
        try {
            params.put(MeetingConstants.KEY_COMMAND_TYPE, commandType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public JSONObject buildIdParams(String compId, String userId, String roleCode) {
        JSONObject params = new JSONObject();
        try {
            params.put(MeetingConstants.KEY_COMP_ID, compId);
            params.put(MeetingConstants.KEY_USER_ID, userId);
            params.put(MeetingConstants.KEY_ROLE_CODE, roleCode);
            params.put(MeetingConstants.KEY_MODE, "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    public JSONObject buildSearchParams(String compId, String userId, String authSupport, String dateFrom, String dateTo) {
        JSONObject params = new JSONObject();
        try {
            params.put(MeetingConstants.KEY_COMP_ID, compId);
            params.put(MeetingConstants.KEY_USER_ID, userId);
            params.put(MeetingConstants.KEY_AUTH_SUPPORT, authSupport);
            params.put(MeetingConstants.KEY_DATE_FROM, dateFrom);
            params.put(MeetingConstants.KEY_DATE_TO, dateTo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Same flow as parseMeetingList, but on code 200 the payload is the result of
     * MeetingCommander.parseFromObject on the data object.
     */
    public ListItem parseMeetingDetail(HttpMessage message, Context context) {
        ListItem listItem = new ListItem();
        DisplayState state = (DisplayState) message.getTag();
        listItem.setState(state);

        JSONObject meetingObject;
        JSONObject object;
        try {
            meetingObject = new JSONObject(message.getContent());
            object = meetingObject.getJSONObject(AppConstants2.KEY_RESULT);
            JSONObject meeting = object.getJSONObject(AppConstants2.KEY_DATA);
            int iCode = object.getInt(AppConstants2.KEY_CODE);
            if (iCode == 200) {
                listItem.setPosition(iCode);
                listItem.setPayload(new MeetingCommander().parseFromObject(meeting));
            } else {
                listItem.setPosition(iCode);
            }
        } catch (Exception e) {
            listItem.setPosition(201);
        }
        return listItem;
    }

    /**
     * Holds only command type and weekAmount; no company or user id is added here.
     */
    public Map buildWeekParams(String commandType, int start_week) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(MeetingConstants.KEY_COMMAND_TYPE, commandType);
        params.put("weekAmount", start_week);
        return params;
    }

    /**
     * Map form of buildSearchParams with the same five keys.
     */
    public Map buildSearchMap(String compId, String userId, String authSupport, String dateFrom, String dateTo) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put(MeetingConstants.KEY_COMP_ID, compId);
        params.put(MeetingConstants.KEY_USER_ID, userId);
        params.put(MeetingConstants.KEY_AUTH_SUPPORT, authSupport);
        params.put(MeetingConstants.KEY_DATE_FROM, dateFrom);
        params.put(MeetingConstants.KEY_DATE_TO, dateTo);
        return params;
    }
}
