/*
 * Gives MissionDetail's fields mission names. Each accessor forwards to the inherited field that
 * holds the value, so a WorkItem and its MissionDetail view share one set of storage and nothing
 * is copied.
 */
package com.jalrolix.voffice.work;

/**
 * A mission row (missionAction.findMissionByCondition, a document's listMissionAssigned). The
 * server fields are kept in MissionDetail's fields, as MissionParser stores them: missionId in
 * content, missionName in code, dateStart in location, dateComplete in priority, orgAssignId in
 * sender, orgAssignName in subject, orgPerformId in deadline, orgType in title, orgPerformName
 * in note, target in description, status in creator, createdDate in department and isCompleted
 * in read. The lists that open the mission detail put their view mode in label and index and
 * the row's adapter index in count; the detail screen reads them as mission type, type of work
 * (object type) and position, and the org type as the task type.
 */
public class WorkItem extends MissionDetail {

    public String getMissionId() {
        return getContent();
    }

    public void setMissionId(String missionId) {
        setContent(missionId);
    }

    public String getMissionName() {
        return getCode();
    }

    public void setMissionName(String missionName) {
        setCode(missionName);
    }

    public String getDateStart() {
        return getLocation();
    }

    public void setDateStart(String dateStart) {
        setLocation(dateStart);
    }

    public String getDateComplete() {
        return getPriority();
    }

    public void setDateComplete(String dateComplete) {
        setPriority(dateComplete);
    }

    public String getOrgAssignId() {
        return getSender();
    }

    public void setOrgAssignId(String orgAssignId) {
        setSender(orgAssignId);
    }

    public String getOrgAssignName() {
        return getSubject();
    }

    public void setOrgAssignName(String orgAssignName) {
        setSubject(orgAssignName);
    }

    public String getOrgPerformName() {
        return getNote();
    }

    public void setOrgPerformName(String orgPerformName) {
        setNote(orgPerformName);
    }

    /**
     * orgPerformId, target and createdDate only have setters here; of the write-only values, only
     * orgType is read back in this class, through getTaskType.
     */
    public void setOrgPerformId(String orgPerformId) {
        setDeadline(orgPerformId);
    }

    public void setOrgType(String orgType) {
        setTitle(orgType);
    }

    public void setTarget(String target) {
        setDescription(target);
    }

    public void setCreatedDate(String createdDate) {
        setDepartment(createdDate);
    }

    public void setCompleted(boolean completed) {
        // Stored in the read field, which isReadOnly checks.
        setRead(completed);
    }

    /**
     * The org type of the row: the user's role in the mission; empty means the detail screen
     * takes it from the server.
     */
    public String getTaskType() {
        return getTitle();
    }

    public String getMissionType() {
        return getLabel();
    }

    /**
     * getTypeOfWork and getObjectType both return the index field, so they always agree.
     */
    public int getTypeOfWork() {
        return getIndex();
    }

    public int getObjectType() {
        return getIndex();
    }

    /**
     * Returns the adapter index that the lists store in count.
     */
    public int getPosition() {
        return getCount();
    }

    /**
     * A completed mission is opened read-only.
     */
    public boolean isReadOnly() {
        // Boolean.TRUE.equals is true only when read is true, so any other value leaves the
        // mission editable.
        return Boolean.TRUE.equals(getRead());
    }
}
