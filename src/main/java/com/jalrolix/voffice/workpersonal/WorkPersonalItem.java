/*
 * Serializable value object for one personal task, shown by WorkPersonalAdapter and sent whole to
 * the detail screen by WorkItemClickListener. Every String field starts as an empty string and
 * every int as 0, so getters return null only if a setter was given null. Two sets of setters
 * write the same fields: the short names read by the list code, and the JSON-named setters further
 * down. The position field is not task data; WorkItemClickListener sets it to the row index before
 * sending the item.
 */
package com.jalrolix.voffice.workpersonal;

import java.io.Serializable;

public class WorkPersonalItem implements Serializable {
    /**
     * The id that WorkItemClickListener sends as KEY_TASK_ID next to the serialized item.
     */
    String taskId = "";
    String startTime = "";
    String name = "";
    String content = "";
    String endTime = "";
    String assigner = "";
    String extra = "";
    String leader = "";
    /**
     * Read directly, without the getter, by WorkPersonalAdapter for the progress bar and its
     * percent text.
     */
    int progress = 0;
    /**
     * WorkPersonalAdapter gives 1 one chair wording and any other value the other, in expanded
     * rows only.
     */
    int chairType = 0;
    /**
     * Statuses 1 and 2 let WorkPersonalAdapter show the red time string when extension is not
     * "-1"; every other status always gets the normal one.
     */
    int status = 0;
    /**
     * Compared with "-1" by WorkPersonalAdapter to choose between the time strings; setDelayTime
     * writes it too.
     */
    String extension = "";
    String subtitle = "";
    String comment = "";
    /**
     * Row index that WorkItemClickListener stores just before the item is serialized.
     */
    int position = 0;
    String reason = "";
    String reference = "";

    public void setTaskId(String name) {
        this.taskId = name;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String name) {
        this.reference = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String name) {
        this.comment = name;
    }

    public void setPosition(int st) {
        position = st;
    }

    public void setStatus(int st) {
        status = st;
    }

    public int getStatus() {
        return status;
    }

    public void setProgress(int st) {
        progress = st;
    }

    public void setChairType(int st) {
        chairType = st;
    }

    public int getChairType() {
        return chairType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setStartTime(String name){
        startTime = name;
    }

    public String getStartTime(){
        return startTime;
    }

    public void setEndTime(String name){
        endTime = name;
    }

    public String getEndTime(){
        return endTime;
    }

    public void setContent(String name){
        content = name;
    }

    public String getContent(){
        return content;
    }

    public void setAssigner(String name){
        assigner = name;
    }

    public String getAssigner(){
        return assigner;
    }

    public void setExtra(String name){
        extra = name;
    }

    public String getExtra(){
        return extra;
    }

    public void setLeader(String name){
        leader = name;
    }

    public String getLeader(){
        return leader;
    }

    public int getProgress(){
        return progress;
    }

    public void setReason(String value){
        reason = value;
    }

    public String getReason(){
        return reason;
    }

    public void setExtension(String value){
        extension = value;
    }

    public void setSubtitle(String title){
        subtitle = title;
    }

    public String getSubtitle(){
        return subtitle;
    }

    public String getExtension(){
        return extension;
    }

    public int getPosition(){
        return position;
    }

    /*
     * A task of taskAction (a document's listTaskAssigned) under its JSON names, stored as
     * PersonalTaskFragment.parseTasks stores it: taskName is the name, commanderId the content,
     * commanderName the assigner, enforcementId the extra, enforcementName the leader,
     * completedPercent the progress, isMajor the chair type, delayTime the extension,
     * commanderMobilePhone the comment, commanderEmail the reason, enforcementEmail the subtitle
     * and createdDate the reference.
     */
    public void setTaskName(String taskName) {
        this.name = taskName;
    }

    public void setCommanderId(String commanderId) {
        this.content = commanderId;
    }

    public void setCommanderName(String commanderName) {
        this.assigner = commanderName;
    }

    public void setEnforcementId(String enforcementId) {
        this.extra = enforcementId;
    }

    public void setEnforcementName(String enforcementName) {
        this.leader = enforcementName;
    }

    /**
     * No range check is made, so the percent is stored as given and later passed straight to the
     * progress bar.
     */
    public void setCompletedPercent(int completedPercent) {
        this.progress = completedPercent;
    }

    /**
     * The value goes straight into chairType, so an isMajor of 1 selects title_chair_html2 in
     * expanded rows.
     */
    public void setIsMajor(int isMajor) {
        this.chairType = isMajor;
    }

    /**
     * A delayTime of "-1" keeps the normal time string; any other value, for status 1 or 2,
     * selects the red one.
     */
    public void setDelayTime(String delayTime) {
        this.extension = delayTime;
    }

    public void setCommanderMobilePhone(String commanderMobilePhone) {
        this.comment = commanderMobilePhone;
    }

    public void setCommanderEmail(String commanderEmail) {
        this.reason = commanderEmail;
    }

    public void setEnforcementEmail(String enforcementEmail) {
        this.subtitle = enforcementEmail;
    }

    public void setCreatedDate(String createdDate) {
        this.reference = createdDate;
    }
}
