/*
 * Models one request linked to a personal task and is filled from a JSON object by fromJson. Each
 * known key that is present overwrites its field, and a missing key leaves the earlier value,
 * which is empty by default. Source type and status codes also set display names from string
 * resources through the stored context. The lstRequestProcess array is parsed into TaskHistoryItem
 * entries held in processes. The context must be set before fromJson runs, since both the name
 * lookups and every history item use it.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.content.Context;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestInfo {
    
    private String requestId = "";
    private String sourceType = "";
    private String sourceTypeName = "";
    private String title = "";
    private String content = "";
    private String expiredDate = "";
    private String requestLevel = "";
    private String recipientId = "";
    private String recipientName = "";
    private String createdDate = "";
    private String createdBy = "";
    private String createdName = "";
    private String solution = "";
    private String status = "";
    private String statusName = "";
    private String rootUserId = "";
    private String rootUserName = "";
    /**
     * Raw list of TaskHistoryItem filled by fromJson. setProcesses replaces it with the caller's
     * own list object.
     */
    ArrayList processes = new ArrayList();
    /**
     * Used only for string resources and for building history items. A null context makes fromJson
     * stop at the first name lookup.
     */
    private Context context;

    public RequestInfo(Context context){
        super();
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setProcesses(ArrayList processes) {
        this.processes = processes;
    }

    /**
     * Any exception is caught and printed, for example from a null context or a lstRequestProcess
     * value that is not an array. Fields set before the failure keep their new values, and later
     * fields keep their old ones.
     */
    public void fromJson(JSONObject obj) {
        try {
            if (obj.has("requestId")) {
                setRequestId(obj.getString("requestId"));
            }
            if (obj.has("sourceType")) {
                setSourceType(obj.getString("sourceType"));
                // Only codes "1" and "2" get a name. Any other code stores sourceType but leaves
                // sourceTypeName as it was; for example, "3" on a fresh object leaves the name
                // empty.
                if (obj.getString("sourceType")
                        .equals("1")) {
                    setSourceTypeName(context.getResources().getString(
                            R.string.task_persion_request_sourcetype1));
                } else if (obj.getString("sourceType")
                        .equals("2")) {
                    setSourceTypeName(context.getResources().getString(
                            R.string.task_persion_request_sourcetype2));
                }
            }
            if (obj.has("title")) {
                setTitle(obj.getString("title"));
            }
            if (obj.has("content")) {
                setContent(obj.getString("content"));
            }
            if (obj.has("expiredDate")) {
                setExpiredDate(obj.getString("expiredDate"));
            }
            if (obj.has("requestLevel")) {
                setRequestLevel(obj.getString("requestLevel"));
            }
            if (obj.has("recipientId")) {
                setRecipientId(obj.getString("recipientId"));
            }
            if (obj.has("recipientName")) {
                setRecipientName(obj.getString("recipientName"));
            }


            if (obj.has("createdDate")) {
                setCreatedDate(obj.getString("createdDate"));
            }
            if (obj.has("createdBy")) {
                setCreatedBy(obj.getString("createdBy"));
            }
            if (obj.has("createdName")) {
                setCreatedName(obj.getString("createdName"));
            }


            if (obj.has("solution")) {
                setSolution(obj.getString("solution"));
            }
            if (obj.has("status")) {
                setStatus(obj.getString("status"));
                // Codes "1" to "3" map to status names. Any other code stores status but leaves
                // statusName unchanged.
                if (obj.getString("status")
                        .equals("1")) {
                    setStatusName(context.getResources().getString(
                            R.string.task_persion_request_status1));
                } else if (obj.getString("status")
                        .equals("2")) {
                    setStatusName(context.getResources().getString(
                            R.string.task_persion_request_status2));
                } else if (obj.getString("status")
                        .equals("3")) {
                    setStatusName(context.getResources().getString(
                            R.string.task_persion_request_status3));
                }
            }


            if (obj.has("rootUserId")) {
                setRootUserId(obj.getString("rootUserId"));
            }
            if (obj.has("rootUserName")) {
                setRootUserName(obj.getString("rootUserName"));
            }



            if (obj.has("lstRequestProcess")) {
                // The list is cleared first, so parsing twice replaces the old entries instead of
                // appending. If parsing fails partway, the list holds only the items built before
                // the failure.
                processes.clear();
                JSONArray array = obj.getJSONArray("lstRequestProcess");
                JSONObject temp;
                for(int i = 0; i < array.length(); i++){
                    temp = array.getJSONObject(i);
                    // One item per array element, kept in array order. For example, a
                    // three-element array yields three items, with index 0 first.
                    TaskHistoryItem item = new TaskHistoryItem(context);
                    item.parseHistory(temp);
                    processes.add(item);
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public String getStatusName() {
        return statusName;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSolution() {
        return solution;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getStatus() {
        return status;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setRequestLevel(String requestLevel) {
        this.requestLevel = requestLevel;
    }

    public String getRequestLevel() {
        return requestLevel;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setRootUserId(String rootUserId) {
        this.rootUserId = rootUserId;
    }

    public String getRootUserId() {
        return rootUserId;
    }

    public void setRootUserName(String rootUserName) {
        this.rootUserName = rootUserName;
    }

    public String getRootUserName() {
        return rootUserName;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show up in this object.
     */
    public ArrayList getProcesses() {
        return processes;
    }
    
}
