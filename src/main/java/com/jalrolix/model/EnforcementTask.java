/*
 * Holds one enforcement task as string fields filled from a JSON reply, covering the task, its
 * commander, the enforcing person's contacts, times, progress and closing state. loadFromJson
 * copies each key that is present into its field through the matching setter, so absent keys keep
 * whatever the object already held. Every value, flags and percentages included, stays a string;
 * nothing is parsed or checked.
 */
package com.jalrolix.model;

import org.json.JSONObject;

public class EnforcementTask {
    private String startTime = "";
    private String taskId = "";
    private String delayTime = "";
    private String commanderName = "";
    private String status = "";
    private String enforcementName = "";
    private String completedPercent = "";
    private String enforcementId = "";
    private String commanderId = "";
    private String endTime = "";
    private String taskName = "";
    /**
     * isMajor is the only field with a non-empty default, "0"; all others start as "" and a getter
     * returns null only if a setter was given null.
     */
    private String isMajor = "0";
    private String enforcementEmail = "";
    private String enforcementMobilePhone = "";
    private String  taskType  = "";
    private String  commandType  = "";
    private String  isCompleted  = "";
    private String  taskResult  = "";
    private String  isClosed  = "";

    /**
     * Contact details of the enforcing person; loadFromJson fills both only from their own keys,
     * enforcementEmail and enforcementMobilePhone.
     */
    public String getEnforcementEmail() {
        return enforcementEmail;
    }
    public void setEnforcementEmail(String enforcementEmail) {
        this.enforcementEmail = enforcementEmail;
    }

    /**
     * Reads keys in the fixed order below; the first exception, such as from a null json, stops
     * the pass and is printed and swallowed, so keys before it are already applied and keys after
     * it are skipped. Example: if reading "status" throws, the email, phone, startTime, taskId,
     * delayTime and commanderName already hold new values while enforcementName onwards keep their
     * old ones.
     */
    public void loadFromJson(JSONObject json) {
        try {
            // has() guards every read, so a missing key leaves its field unchanged rather than
            // throwing.
            if(json.has("enforcementEmail")) setEnforcementEmail(json.getString("enforcementEmail"));
            if(json.has("enforcementMobilePhone")) setEnforcementMobilePhone(json.getString("enforcementMobilePhone"));
            if(json.has("startTime")) setStartTime(json.getString("startTime"));
            if(json.has("taskId")) setTaskId(json.getString("taskId"));
            if(json.has("delayTime")) setDelayTime(json.getString("delayTime"));
            if(json.has("commanderName")) setCommanderName(json.getString("commanderName"));
            if(json.has("status")) setStatus(json.getString("status"));
            if(json.has("enforcementName")) setEnforcementName(json.getString("enforcementName"));
            // completedPercent is stored as the reply's text; a value such as "75" is not turned
            // into a number here.
            if(json.has("completedPercent")) setCompletedPercent(json.getString("completedPercent"));
            if(json.has("enforcementId")) setEnforcementId(json.getString("enforcementId"));
            if(json.has("commanderId")) setCommanderId(json.getString("commanderId"));
            if(json.has("endTime")) setEndTime(json.getString("endTime"));
            if(json.has("taskName")) setTaskName(json.getString("taskName"));
            // isMajor keeps its "0" default when the reply has no such key, since the field is
            // only overwritten here.
            if(json.has("isMajor")) setIsMajor(json.getString("isMajor"));
            if(json.has("taskType")) setTaskType(json.getString("taskType"));
            if(json.has("commandType")) setCommandType(json.getString("commandType"));
            // isCompleted and isClosed arrive as strings, so callers compare text, not booleans.
            if(json.has("isCompleted")) setIsCompleted(json.getString("isCompleted"));
            if(json.has("taskResult")) setTaskResult(json.getString("taskResult"));
            if(json.has("isClosed")) setIsClosed(json.getString("isClosed"));
        } catch(Exception e) { e.printStackTrace();}
    }
    public String getEnforcementMobilePhone() {
        return enforcementMobilePhone;
    }
    public void setEnforcementMobilePhone(String enforcementMobilePhone) {
        this.enforcementMobilePhone = enforcementMobilePhone;
    }
    public String getStartTime() {
        return startTime;
    }
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getIsMajor() {
        return isMajor;
    }
    public void setIsMajor(String isMajor) {
        this.isMajor = isMajor;
    }
    public String getTaskId() {
        return taskId;
    }
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
    public String getDelayTime() {
        return delayTime;
    }
    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }
    public String getCommanderName() {
        return commanderName;
    }
    public void setCommanderName(String commanderName) {
        this.commanderName = commanderName;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getEnforcementName() {
        return enforcementName;
    }
    public void setEnforcementName(String enforcementName) {
        this.enforcementName = enforcementName;
    }
    public String getCompletedPercent() {
        return completedPercent;
    }
    public void setCompletedPercent(String completedPercent) {
        this.completedPercent = completedPercent;
    }
    public String getEnforcementId() {
        return enforcementId;
    }
    public void setEnforcementId(String enforcementId) {
        this.enforcementId = enforcementId;
    }
    public String getCommanderId() {
        return commanderId;
    }
    public void setCommanderId(String commanderId) {
        this.commanderId = commanderId;
    }
    public String getEndTime() {
        return endTime;
    }
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public String getTaskName() {
        return taskName;
    }
    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getCommandType() {
        return commandType;
    }

    public void setCommandType(String commandType) {
        this.commandType = commandType;
    }

    public String getIsCompleted() {
        return isCompleted;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public String getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }

    public String getIsClosed() {
        return isClosed;
    }

    public void setIsClosed(String isClosed) {
        this.isClosed = isClosed;
    }
}
