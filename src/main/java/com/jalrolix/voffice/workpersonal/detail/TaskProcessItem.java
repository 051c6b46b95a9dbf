/*
 * Holds one processing entry of a task and builds it from a JSON object. parseJson copies the raw
 * fields and turns coded values (status, rating point, process type) into strings from the
 * context's resources. It also turns lstFileAttachment into a list of SummaryRecord entries. Every
 * String field starts as "", so a missing key leaves an empty value rather than null. The
 * attachments list stays null unless its key is present. TaskProcessAdapter reads these items, and
 * its name click uses enforcementEmail.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.content.Context;

import com.jalrolix.constants.TaskConstants;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskProcessItem {
    /**
     * Needed by parseJson to resolve string resources, and handed on to the item parseJson
     * creates.
     */
    private Context context;
    private String taskProcessId = "";
    private String completedPercent = "";
    private String createdBy = "";
    private String createdDate = "";
    private String taskResult = "";
    private String ratingText = "";
    private String processTypeText;
    private String completed;
    private String status;
    private String statusText;
    private String enforcementMobilePhone;
    private String enforcementEmail;

    /**
     * Package-visible. Null until parseJson sees lstFileAttachment, then a list of SummaryRecord
     * that may be empty.
     */
    ArrayList attachments;

    /**
     * Fields declared without initializers are set to "" here, so every String getter returns ""
     * on a fresh item.
     */
    public TaskProcessItem(final Context context) {
        this.context = context;
        processTypeText = "";
        completed = "";
        status = "";
        statusText = "";
        enforcementMobilePhone = "";
        enforcementEmail = "";
    }

    /**
     * Returns a new item built from json and leaves this instance unchanged; this instance only
     * supplies the context. Keys are read in order, and any exception is printed while the partly
     * filled item is still returned. For example, a failing getJSONArray leaves the earlier fields
     * set and attachments null. Each key is checked with has() first, so absent keys keep their
     * defaults.
     */
    public TaskProcessItem parseJson(final JSONObject json) {
        TaskProcessItem item = new TaskProcessItem(context);

        try {
            if (json.has("taskProcessId")) {
                item.setTaskProcessId(json.getString("taskProcessId"));
            }
            // The raw code is stored before its text is chosen, so getStatus() returns it even
            // when no text matches.
            if (json.has("status")) {
                item.setStatus(json.getString("status"));
                // Codes "1", "2" and "3" each pick a resource string. Any other value leaves
                // statusText as "". These checks use exact equals, unlike the rating checks below.
                if (item.getStatus().equals("1")) {
                    item.setStatusText(context.getResources().getString(R.string.mission_chua_thuc_hien));
                } else if (item.getStatus().equals("2")) {
                    item.setStatusText(context.getResources().getString(R.string.mission_dang_thuc_hien));
                } else if (item.getStatus().equals("3")) {
                    item.setStatusText(context.getResources().getString(R.string.mission_da_hoan_thanh));
                }
            }
            if (json.has("completedPercent")) {
                item.setCompletedPercent(json.getString("completedPercent"));
            }

            if (json.has("enforcementMobilePhone")) {
                item.setEnforcementMobilePhone(json.getString("enforcementMobilePhone"));
            }

            if (json.has("enforcementEmail")) {
                item.setEnforcementEmail(json.getString("enforcementEmail"));
            }

            if (json.has("createdBy")) {
                item.setCreatedBy(json.getString("createdBy"));
            }
            if (json.has("createdDate")) {
                item.setCreatedDate(json.getString("createdDate"));
            }
            if (json.has("taskResult")) {
                item.setTaskResult(json.getString("taskResult"));
            }
            // Ratings "1" to "6" map to resource strings through AppUtils2.equalsIgnoreCaseText.
            // An unlisted value such as "7" leaves ratingText as "". A missing key gives the
            // text_data_xml string.
            if (json.has("ratingPoint")) {
                String ratingPoint = json.getString("ratingPoint");
                if (AppUtils2.equalsIgnoreCaseText(ratingPoint, "1")) {
                    item.setRatingText(context.getResources().getString(R.string.task_persion_rating1));
                } else if (AppUtils2.equalsIgnoreCaseText(ratingPoint, "2")) {
                    item.setRatingText(context.getResources().getString(R.string.task_persion_rating2));
                } else if (AppUtils2.equalsIgnoreCaseText(ratingPoint, "3")) {
                    item.setRatingText(context.getResources().getString(R.string.task_persion_rating3));
                } else if (AppUtils2.equalsIgnoreCaseText(ratingPoint, "4")) {
                    item.setRatingText(context.getResources().getString(R.string.task_persion_rating4));
                } else if (AppUtils2.equalsIgnoreCaseText(ratingPoint, "5")) {
                    item.setRatingText(context.getResources().getString(R.string.task_persion_rating5));
                } else if (AppUtils2.equalsIgnoreCaseText(ratingPoint, "6")) {
                    item.setRatingText(context.getResources().getString(R.string.task_persion_rating6));
                } else if (AppUtils2.equalsIgnoreCaseText(ratingPoint, "")) {
                    // An empty rating string gets the same text_data_xml string as a missing key.
                    item.setRatingText(context.getResources().getString(R.string.text_data_xml));
                }

            } else {
                item.setRatingText(context.getResources().getString(R.string.text_data_xml));
            }

            // Any processType other than "1" to "6", including a missing key, yields the type0
            // string, the same as "0".
            if (json.has("processType")) {
                String vl = json.getString("processType");
                if (vl.equals("0")) {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type0));
                } else if (json.getString("processType").equals("1")) {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type1));
                } else if (json.getString("processType").equals("2")) {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type2));
                } else if (json.getString("processType").equals("3")) {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type3));
                } else if (json.getString("processType").equals("4")) {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type4));
                } else if (json.getString("processType").equals("5")) {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type5));
                } else if (json.getString("processType").equals("6")) {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type6));
                } else {
                    item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type0));
                }

            } else {
                item.setProcessTypeText(context.getResources().getString(R.string.str_tas_persion_process_type0));
            }
            // isCompleted is kept as the raw string, with no mapping.
            if (json.has("isCompleted")) {
                item.setCompleted(json.getString("isCompleted"));
            }

            // Each array element becomes a SummaryRecord. Second holds the file id, first the file
            // name, third the path and fourth the size. A key missing from an element leaves that
            // slot as "".
            if (json.has("lstFileAttachment")) {
                JSONArray arr = json.getJSONArray("lstFileAttachment");
                ArrayList array = new ArrayList();
                // An empty array still sets attachments to an empty list, not null.
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); ++i) {
                        SummaryRecord record = new SummaryRecord();

                        JSONObject obj = arr.getJSONObject(i);

                        String id = "";
                        String fileName = "";
                        String fileSize = "";
                        String filePath = "";
                        // The id, name and path keys come from TaskConstants, while fileSize is a
                        // literal key.
                        if (obj.has(TaskConstants.KEY_FILE_ID)) {
                            id = obj.getString(TaskConstants.KEY_FILE_ID);
                        }
                        if (obj.has(TaskConstants.KEY_FILE_NAME)) {
                            fileName = obj.getString(TaskConstants.KEY_FILE_NAME);
                        }

                        if (obj.has(TaskConstants.KEY_FILE_PATH)) {
                            filePath = obj.getString(TaskConstants.KEY_FILE_PATH);
                        }

                        if (obj.has("fileSize")) {
                            fileSize = obj.getString("fileSize");
                        }
                        record.setSecond(id);
                        record.setFirst(fileName);
                        record.setThird(filePath);
                        record.setFourth(fileSize);
                        array.add(record);
                    }

                }

                // Set only after the loop finishes, so an exception inside it leaves attachments
                // unset.
                item.setAttachments(array);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return item;
    }

    public ArrayList getAttachments() {
        return attachments;
    }

    /**
     * Stores the reference as given; parseJson passes a freshly built list each time.
     */
    public void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    public String getTaskProcessId() {
        return taskProcessId;
    }

    public void setTaskProcessId(String taskProcessId) {
        this.taskProcessId = taskProcessId;
    }

    public String getCompletedPercent() {
        return completedPercent;
    }

    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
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

    public String getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public String getRatingText() {
        return ratingText;
    }

    public void setRatingText(String ratingText) {
        this.ratingText = ratingText;
    }

    public String getProcessTypeText() {
        return processTypeText;
    }

    public void setProcessTypeText(String processTypeText) {
        this.processTypeText = processTypeText;
    }

    public String getCompleted() {
        return completed;
    }

    public void setCompleted(String completed) {
        this.completed = completed;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEnforcementMobilePhone() {
        return enforcementMobilePhone;
    }

    public void setEnforcementMobilePhone(String enforcementMobilePhone) {
        this.enforcementMobilePhone = enforcementMobilePhone;
    }

    public String getEnforcementEmail() {
        return enforcementEmail;
    }

    public void setEnforcementEmail(String enforcementEmail) {
        this.enforcementEmail = enforcementEmail;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
