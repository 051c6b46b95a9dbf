/*
 * Builds request bodies for task and department calls and turns their HTTP replies into ListItem
 * results. Each build method wraps one string under a DepartmentConstants key. Each parse method
 * copies the message tag into the item's state, reads result.errorCode and result.response, and on
 * a code of 200 attaches a DepartTree filled from the response. The error code is stored with
 * setPosition, and any parse failure stores 201 instead.
 */
package com.jalrolix.popup;

import com.jalrolix.constants.DepartmentConstants;
import com.jalrolix.model.DepartTree;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.utils.BaseActionRequest;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskApiParser extends BaseActionRequest {

	public JSONObject buildDetailRequest(String taskId) {
        JSONObject obj = new JSONObject();

        try {
            // A JSONException here is only printed, so the caller still gets the object, possibly
            // without the key.
            obj.put(DepartmentConstants.DETAIL_KEY, taskId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public ListItem parseDetailResponse(HttpMessage message) {
        ListItem item = new ListItem();
        // The tag must be a DisplayState or null; any other type throws ClassCastException here,
        // outside the try, back to the caller.
        DisplayState state = (DisplayState) message.getTag();
        item.setState(state);
        try {
            JSONObject res = new JSONObject(message.getContent());
            JSONObject obj = res.getJSONObject("result");

            int code = obj.getInt("errorCode");
            // The response is read before the code is checked, so a non-200 reply that has no
            // response object ends in the catch and reports 201 instead of its own code.
            JSONObject resObject = obj.getJSONObject("response");
            if (code == 200) {
            	item.setPosition(code);
                DepartTree dt = new DepartTree();
            	dt.parseDetail(resObject);
            	item.setPayload(dt);
            } else {
            	item.setPosition(code);
            }

        } catch (Exception e) {
            // 201 marks a reply that could not be read, for example content that is not JSON or
            // that has no result object.
            item.setPosition(201);
        }

        return item;
    }

    public JSONObject buildListRequest(String taskId) {
        JSONObject obj = new JSONObject();

        try {
            obj.put(DepartmentConstants.LIST_KEY, taskId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public ListItem parseListResponse(HttpMessage message) {
        ListItem item = new ListItem();
        DisplayState state = (DisplayState) message.getTag();
        item.setState(state);
        try {
            JSONObject res = new JSONObject(message.getContent());

            JSONObject obj = res.getJSONObject("result");

            int code = obj.getInt("errorCode");

            JSONObject resObject = obj.getJSONObject("response");

            if (code == 200) {
            	item.setPosition(code);
                DepartTree departTree = new DepartTree();
            	departTree.parseList(resObject);
            	item.setPayload(departTree);
            } else {
            	item.setPosition(code);
            }

        } catch (Exception e) {
            item.setPosition(201);
        }

        return item;
    }

    public JSONObject buildStatusRequest(String data) {
        JSONObject obj = new JSONObject();

        try {
            // Uses the detail key, and parseStatusResponse reads the reply with parseDetail, so
            // status calls share the detail request and reply shape.
            obj.put(DepartmentConstants.DETAIL_KEY, data);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public ListItem parseStatusResponse(HttpMessage message) {
        ListItem item = new ListItem();
        DisplayState state = (DisplayState) message.getTag();
        item.setState(state);
        try {
            JSONObject res = new JSONObject(message.getContent());
            JSONObject obj = res.getJSONObject("result");

            int code = obj.getInt("errorCode");
            JSONObject resObject = obj.getJSONObject("response");

        	if (code == 200) {
            	item.setPosition(code);
                DepartTree dt = new DepartTree();
            	dt.parseDetail(resObject);
            	item.setPayload(dt);
            } else {
            	item.setPosition(code);
            }

        } catch (Exception e) {
            item.setPosition(201);
        }

        return item;
    }

    public Map buildTaskListParams(String taskId) throws JSONException {
        Map req = new HashMap();

        // A null or empty id falls back to GlobalInfo.defaultTabIndex as the parent.
        if (taskId != null && taskId.length() > 0) {
            req.put("parentId", taskId);

        } else {
            req.put("parentId", GlobalInfo.defaultTabIndex);

        }
        req.put("status", "2");
        req.put("startRecord", 0);
        // Starting at record 0 with a page size of 1000000 asks for the whole list in one page;
        // status goes as the string "2" and type as the number 0.
        req.put("pageSize", 1000000);
        req.put("keyword", "");
        req.put("type", 0);

        return req;
    }
}
