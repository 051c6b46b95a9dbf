/*
 * Holds one receiver-history record of a task, filled from JSON by parseJson and read by
 * ProcessHistoryAdapter and TaskDetailItemClickListener. The raw status code is kept alongside a
 * status text taken from the context's resources, and the other fields are copied as strings.
 * Every String field starts as "", so a missing key leaves an empty value.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.content.Context;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import org.json.JSONObject;

public class TaskRequestInfo {
    private String status = "";
    private String statusText = "";
    private String createdBy = "";
    private String createdName = "";
    private String createdDate = "";
    private String commanderId = "";
    private String commanderName = "";
    private String receiverComment = "";
    /**
     * Used only by parseJson to look up the status strings.
     */
    private Context context;

    public TaskRequestInfo(final Context context) {
        this.context = context;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Unlike TaskProcessItem.parseJson, fills this instance in place and returns nothing. Keys are
     * read in order, and any exception is printed and stops the rest. For example, a failure at
     * commanderId keeps status, createdBy, createdName and createdDate but leaves commanderId,
     * commanderName and receiverComment as they were.
     */
    public void parseJson(JSONObject obj) {
        try {
            if (obj.has("status")) {
                String sstatus = obj.getString("status");
                setStatus(sstatus);

                // Codes "1", "2" and "3" match through AppUtils2.equalsIgnoreCaseText. Any other
                // code, such as "4", is stored as status but leaves statusText unchanged, which is
                // "" on a new object.
                if (AppUtils2.equalsIgnoreCaseText(sstatus, "1")) {
                    String text = context.getResources().getString(R.string.str_tas_persion_reciver_1);
                    setStatusText(text);
                } else if (AppUtils2.equalsIgnoreCaseText(sstatus, "2")) {
                    String text = context.getResources().getString(R.string.str_tas_persion_reciver_2);
                    setStatusText(text);
                } else if (AppUtils2.equalsIgnoreCaseText(sstatus, "3")) {
                    String text = context.getResources().getString(R.string.str_tas_persion_reciver_3);
                    setStatusText(text);
                }
            }

            if (obj.has("createdBy")) {
                setCreatedBy(obj.getString("createdBy"));
            }
            if (obj.has("createdName")) {
                setCreatedName(obj.getString("createdName"));
            }
            if (obj.has("createdDate")) {
                setCreatedDate(obj.getString("createdDate"));
            }

            if (obj.has("commanderId")) {
                setCommanderId(obj.getString("commanderId"));
            }
            if (obj.has("commanderName")) {
                setCommanderName(obj.getString("commanderName"));
            }
            // ProcessHistoryAdapter shows this comment, and falls back to a resource string when
            // it is empty.
            if (obj.has("receiverComment")) {
                setReceiverComment(obj.getString("receiverComment"));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCommanderId() {
        return commanderId;
    }

    public void setCommanderId(String commanderId) {
        this.commanderId = commanderId;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getCreatedName() {
        return createdName;
    }

    public void setCreatedName(String createdName) {
        this.createdName = createdName;
    }

    public String getCommanderName() {
        return commanderName;
    }

    public void setCommanderName(String commanderName) {
        this.commanderName = commanderName;
    }

    public String getReceiverComment() {
        return receiverComment;
    }

    public void setReceiverComment(String receiverComment) {
        this.receiverComment = receiverComment;
    }
}
