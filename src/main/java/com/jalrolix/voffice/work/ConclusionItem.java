/*
 * Carries one conclusion row of a meeting-minutes listing as filled by
 * ConclusionFragment.parseConclusions, plus meeting details from a source-map reply. It is handed
 * to the detail screen whole through an Intent bundle, which is why it is Serializable. Every
 * field starts at a default that stays when a reply lacks its key: -1 for int ids, status, delFlag
 * and meetingTypeId, "" for text, "3" for textState, and 0 for checkedState and detailMode. The
 * class only stores values and does no parsing or checking of its own.
 */
package com.jalrolix.voffice.work;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * changing members changes that id, and a serialized item written under the old shape can no
 * longer be read back.
 */
public class ConclusionItem implements Serializable {
    /**
     * -1 stands for an id the reply did not carry. parseConclusions reads conclusionId and
     * meetingMinutesId with getInt, so a non-numeric value drops the whole row instead of reaching
     * these fields.
     */
    private int conclusionId = -1;
    private int meetingMinutesId = -1;
    private String title = "";
    private String conclusionName = "";
    private String conclusionEmployeeCode = "";
    private String conclusionPhoneNumber = "";
    private String conclusionEmail = "";
    private String orgConclusionName = "";
    private String orgConclusionPathName = "";
    /**
     * Stored as text because parseConclusions reads it with getString, while conclusionId is read
     * with getInt.
     */
    private String orgConclusionId = "";
    private String conclusionDate = "";
    /**
     * Set to a localized name for type codes 1 to 8 by parseConclusions; other or missing codes
     * leave "".
     */
    private String typeOfRecordName = "";
    /**
     * The conclusion type code of the record; ConclusionFragment turns it into typeOfRecordName.
     */
    private String typeOfRecordId = "";
    private String code = "";
    private String target = "";
    /**
     * status and delFlag keep -1 unless the reply has their key; a non-numeric value makes getInt
     * throw and drops the row.
     */
    private int status = -1;
    private String createdBy = "";
    private String createdName = "";
    private String createdDate = "";
    private int delFlag = -1;
    private String orgConclusionCode = "";

    private String sourceMapId = "";
    private String sourceType = "";
    private String objectId = "";
    private String sourceName = "";
    private String sourceId = "";

    /**
     * Selection state. parseConclusions never sets it, so every freshly parsed item starts at 0
     * until setCheckedState is called.
     */
    private int checkedState = 0;

    /**
     * "3" stays when a row has no textState key.
     */
    private String textState = "3";
    private String textId = "";

    public int getConclusionId() {
        return conclusionId;
    }

    public void setCheckedState(int checkedState) {
        this.checkedState = checkedState;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the value stored by setCheckedState, or 0 if it was never called.
     */
    public int getCheckedState() {
        return checkedState;
    }

    public void setConclusionId(int conclusionId) {
        this.conclusionId = conclusionId;
    }

    public void setConclusionName(String conclusionName) {
        this.conclusionName = conclusionName;
    }

    public int getMeetingMinutesId() {
        return meetingMinutesId;
    }

    public void setMeetingMinutesId(int meetingMinutesId) {
        this.meetingMinutesId = meetingMinutesId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getConclusionName() {
        return conclusionName;
    }

    public void setConclusionEmployeeCode(String conclusionEmployeeCode) {
        this.conclusionEmployeeCode = conclusionEmployeeCode;
    }

    public String getConclusionEmployeeCode() {
        return conclusionEmployeeCode;
    }

    public void setConclusionPhoneNumber(String conclusionPhoneNumber) {
        this.conclusionPhoneNumber = conclusionPhoneNumber;
    }

    public String getConclusionPhoneNumber() {
        return conclusionPhoneNumber;
    }

    public void setConclusionEmail(String conclusionEmail) {
        this.conclusionEmail = conclusionEmail;
    }

    public String getConclusionEmail() {
        return conclusionEmail;
    }

    public void setOrgConclusionName(String orgConclusionName) {
        this.orgConclusionName = orgConclusionName;
    }

    public String getOrgConclusionName() {
        return orgConclusionName;
    }

    public void setOrgConclusionPathName(String orgConclusionPathName) {
        this.orgConclusionPathName = orgConclusionPathName;
    }

    public String getOrgConclusionPathName() {
        return orgConclusionPathName;
    }

    public void setOrgConclusionId(String orgConclusionId) {
        this.orgConclusionId = orgConclusionId;
    }

    public String getOrgConclusionId() {
        return orgConclusionId;
    }

    public void setConclusionDate(String conclusionDate) {
        this.conclusionDate = conclusionDate;
    }

    public String getConclusionDate() {
        return conclusionDate;
    }

    public void setTypeOfRecordName(String typeOfRecordName) {
        this.typeOfRecordName = typeOfRecordName;
    }

    public String getTypeOfRecordName() {
        return typeOfRecordName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setOrgConclusionCode(String orgConclusionCode) {
        this.orgConclusionCode = orgConclusionCode;
    }

    public String getOrgConclusionCode() {
        return orgConclusionCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }

    public void setSourceMapId(String sourceMapId) {
        this.sourceMapId = sourceMapId;
    }

    public String getSourceMapId() {
        return sourceMapId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getTextState() {
        return textState;
    }

    public void setTextState(String textState) {
        this.textState = textState;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    /**
     * parseConclusions reads the typeOfRecordId key but never calls this setter, so listed items
     * keep "" here and only typeOfRecordName carries the type.
     */
    public void setTypeOfRecordId(String typeOfRecordId) {
        this.typeOfRecordId = typeOfRecordId;
    }

    /**
     * The attachment level type; no reply carries it, so it stays "" (files download by id).
     */
    private String levelType = "";

    /**
     * 1 for an item opened through a source link.
     */
    private int detailMode = 0;

    public String getLevelType() {
        return levelType;
    }

    /**
     * detailMode has a setter but no getter in this class; it still travels with the item when
     * serialized.
     */
    public void setDetailMode(int detailMode) {
        this.detailMode = detailMode;
    }

    // Meeting fields of a source-map reply (Meeting.getSourceMapMission, meetingItem).
    private int meetingTypeId = -1;
    private String sourceTitle = "";
    private String meetingDate = "";
    private String meetingTypeName = "";
    private String chairmanId = "";
    private String chairmanName = "";
    private String conclusionContent = "";
    private String signerId = "";
    private String signerName = "";
    private String processDate = "";

    /**
     * The meeting values have setters but no getters here; they still travel with the item when it
     * is serialized.
     */
    public void setMeetingTypeId(int meetingTypeId) {
        this.meetingTypeId = meetingTypeId;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setMeetingDate(String meetingDate) {
        this.meetingDate = meetingDate;
    }

    public void setMeetingTypeName(String meetingTypeName) {
        this.meetingTypeName = meetingTypeName;
    }

    public void setChairmanId(String chairmanId) {
        this.chairmanId = chairmanId;
    }

    public void setChairmanName(String chairmanName) {
        this.chairmanName = chairmanName;
    }

    public void setConclusionContent(String conclusionContent) {
        this.conclusionContent = conclusionContent;
    }

    public void setSignerId(String signerId) {
        this.signerId = signerId;
    }

    public void setSignerName(String signerName) {
        this.signerName = signerName;
    }

    public void setProcessDate(String processDate) {
        this.processDate = processDate;
    }
}
