/*
 * Builds the parameter maps for task requests and holds the action names and key strings those
 * requests share. Each builder returns a new HashMap keyed by server field names, so a caller can
 * add entries without affecting another request.
 */
package com.jalrolix.voffice.workpersonal.detail;

import com.jalrolix.voffice.utils.BaseActionRequest;

import java.util.HashMap;
import java.util.Map;

public class TaskApiParams extends BaseActionRequest {

    /**
     * Shared key constants. Their values are the literal keys used, so changing one breaks any
     * reader that expects the old string.
     */
    public static final String ITEM_TASK_KEY = "ITEM_TASK";
    public static final String ITEM_RATE_KEY = "ITEM_RATE";
    public static final String TASK_ID_KEY = "KEY_TASK_ID";

    public static final String TYPE_BUNDLE_KEY = "TYPE_BUNDLE";
    public static final String KEY_FROM_EXTRA = "KEY_FROM";
    public static final int FROM_TYPE_TWO = 2;
    public static final int FROM_TYPE_THREE = 3;
    public static final int FROM_TYPE_ONE = 1;

    /**
     * Action-name strings, one per task request. The two ratio config names differ only in the
     * ByOrg suffix.
     */
    public static final String TASK_DETAIL_ACTION = "taskAction.getTaskDetail";
    public static final String UPDATE_HISTORY_ACTION = "taskAction.getUpdateTaskHistory";
    public static final String FILE_ATTACHMENT_ACTION = "taskAction.getFileAttachmentTask";
    public static final String REQUEST_LIST_ACTION = "taskAction.getRequestList";
    public static final String SOURCE_TASK_ACTION = "taskAction.getSourceTask";
    public static final String RECEIVER_HISTORY_ACTION = "taskAction.getTaskReceiverHistory";
    public static final String DELETE_TASK_ACTION = "taskAction.deleteTask";
    public static final String CLOSE_TASK_ACTION = "taskAction.closeTask";
    public static final String UPDATE_PROCESS_ACTION = "taskAction.updateTaskProcess";
    public static final String APPROVE_PROCESS_ACTION = "taskAction.approveOrRejectTaskProcess";
    public static final String RATIO_CONFIG_ACTION = "taskAction.getListRatioConfig";

    public static final String RATIO_CONFIG_BY_ORG_ACTION = "taskAction.getListRatioConfigByOrg";

    /**
     * Marks the request with isSecurity "1" beside the task id. The language variant below only
     * adds a language entry.
     */
    public Map buildSecureTaskParams(String itemId) {
        Map taskParams = new HashMap();
        taskParams.put("taskId", itemId);
        taskParams.put("isSecurity", "1");
        return taskParams;
    }

    public Map buildSecureLanguageParams(String itemId, String lang) {
        Map taskParams = new HashMap();
        taskParams.put("taskId", itemId);
        taskParams.put("isSecurity", "1");
        taskParams.put("language", lang);
        return taskParams;
    }

    /**
     * Approval sends isApprove "1" plus all four ApproveData values. Any field never set on the
     * ApproveData goes as an empty string.
     */
    public Map buildApproveParams(String taskId, ApproveData approveData) {
        Map taskParams = new HashMap();
        taskParams.put("taskId", taskId);
        taskParams.put("isApprove", "1");
        taskParams.put("completedStatus", approveData.getCompletedStatus());
        taskParams.put("ratingQuality", approveData.getRatingQuality());
        taskParams.put("ratingPoint", approveData.getRatingPoint());
        taskParams.put("taskResult", approveData.getTaskResult());
        return taskParams;
    }

    /**
     * TextQuad slots map out of order: first is status, second ratingPoint, third completedPercent
     * and fourth taskResult. A caller building the quad must fill it in that order.
     */
    public Map buildUpdateParams(String taskId, TextQuad data) {
        Map taskParams = new HashMap();
        taskParams.put("taskId", taskId);
        taskParams.put("status", data.getFirst());
        taskParams.put("taskResult", data.getFourth());
        taskParams.put("completedPercent", data.getThird());
        taskParams.put("ratingPoint", data.getSecond());
        return taskParams;
    }

    /**
     * Builds the same single-entry map as buildTaskOnlyParams.
     */
    public Map buildTaskIdParams(String taskId) {
        Map taskParams = new HashMap();
        taskParams.put("taskId", taskId);
        return taskParams;
    }

    /**
     * Rejection reuses the approve field names with isApprove "0" and only a taskResult; no status
     * or rating fields are sent.
     */
    public Map buildRejectParams(String taskId, String taskResult) {
        Map taskParams = new HashMap();
        taskParams.put("taskId", taskId);
        taskParams.put("isApprove", "0");
        taskParams.put("taskResult", taskResult);
        return taskParams;
    }

    /**
     * The only builder keyed by orgId instead of taskId.
     */
    public Map buildOrgParams(String orgId) {
        Map taskParams = new HashMap();
        taskParams.put("orgId", orgId);
        return taskParams;
    }

    public Map buildTaskOnlyParams(String taskId) {
        Map taskParams = new HashMap();
        taskParams.put("taskId", taskId);
        return taskParams;
    }

}
