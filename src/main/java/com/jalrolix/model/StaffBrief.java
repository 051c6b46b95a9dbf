/*
 * Holds nine text fields with plain accessors. A second set of mission-named accessors delegates
 * to those same nine fields, so both names share one stored value.
 */
package com.jalrolix.model;

public class StaffBrief {
	
	String code;
	String label;
	String city;
	String region;
	String department;
	String position;
	
	String fullName;
	String note;
	String  level;
	
	/**
	 * Every field starts as empty text, so any getter, direct or aliased, returns "" until set.
	 */
	public StaffBrief() {
		code = "";
		label = "";
		city = "";
		region = "";
		department = "";
		position = "";
		fullName = "";
		note = "";
		level = "";
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/*
	 * An entry of a mission's transfer history, kept in the nine fields in the order the reply
	 * lists them (TaskSubmissionAdapter shows content, from/to, status name and note).
	 */
	public void setMissionId(String missionId) {
		// missionId is stored in code. No mission-named getter exists for it, so read it back with
		// getCode.
		setCode(missionId);
	}

	public void setMissionName(String missionName) {
		// missionName is stored in label and is read back with getLabel.
		setLabel(missionName);
	}

	public String getPerformOrgName() {
		// performOrgName is city and performerName is region, so a value set under one name
		// overwrites the value set under the other.
		return getCity();
	}

	public void setPerformOrgName(String performOrgName) {
		setCity(performOrgName);
	}

	public String getPerformerName() {
		return getRegion();
	}

	public void setPerformerName(String performerName) {
		setRegion(performerName);
	}

	public void setAssignerName(String assignerName) {
		// assignerName is stored in department and is read back with getDepartment.
		setDepartment(assignerName);
	}

	/**
	 * content is position, status is fullName, statusName is note and transferNote is level. For
	 * example, setStatus("2") makes getFullName() return "2".
	 */
	public String getContent() {
		return getPosition();
	}

	public void setContent(String content) {
		setPosition(content);
	}

	public String getStatus() {
		return getFullName();
	}

	public void setStatus(String status) {
		setFullName(status);
	}

	public String getStatusName() {
		return getNote();
	}

	public void setStatusName(String statusName) {
		setNote(statusName);
	}

	public String getTransferNote() {
		return getLevel();
	}

	public void setTransferNote(String transferNote) {
		setLevel(transferNote);
	}
}
