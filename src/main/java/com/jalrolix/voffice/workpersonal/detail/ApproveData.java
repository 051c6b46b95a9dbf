/*
 * Mutable holder of four approval values kept as strings. It is handed to
 * ApproveCallback.onApprove and read by TaskApiParams.buildApproveParams into the request map.
 */
package com.jalrolix.voffice.workpersonal.detail;

public class ApproveData {
    /**
     * Each field starts as an empty string, so a value never set reaches buildApproveParams as ""
     * rather than null.
     */
    private String completedStatus = "";
    private String ratingQuality = "";
    private String ratingPoint = "";
    private String taskResult = "";

    public ApproveData() {
    }

    public String getCompletedStatus() {
        return this.completedStatus;
    }

    public void setCompletedStatus(String completedStatus) {
        this.completedStatus = completedStatus;
    }

    public String getRatingQuality() {
        return this.ratingQuality;
    }

    public void setRatingQuality(String ratingQuality) {
        this.ratingQuality = ratingQuality;
    }

    public String getRatingPoint() {
        return this.ratingPoint;
    }

    public void setRatingPoint(String ratingPoint) {
        this.ratingPoint = ratingPoint;
    }

    public String getTaskResult() {
        return this.taskResult;
    }

    public void setTaskResult(String taskResult) {
        this.taskResult = taskResult;
    }
}
