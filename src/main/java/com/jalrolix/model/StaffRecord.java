/*
 * Holds eleven text fields of a staff record with plain accessors. A second set of mission-named
 * accessors delegates to nine of those fields, so both names share one stored value.
 */
package com.jalrolix.model;

public class StaffRecord {
	
	String code;
	String label;
	String city;
	String region;
	String department;
	String position;
	
	String fullName;
	String note;
	String  level;
	String  mobile;
	String status;
	
	/**
	 * Every field starts as empty text, so getters return "" rather than null until a setter is
	 * given null.
	 */
	public StaffRecord() {
		code = "";
		label = "";
		city = "";
		region = "";
		department = "";
		position = "";
		fullName = "";
		note = "";
		level = "";
		mobile = "";
		status = "";
	}
	
	public String getFullName() {
		return fullName;
	}
	
	public void setFullName(String fullName) {
		this.fullName=fullName;
	}
	
	public String getLevel() {
		return level;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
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

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/*
	 * A sub-mission of a mission (SubMissionsAdapter); status and note keep their own fields.
	 */
	public void setMissionId(String missionId) {
		// missionId is stored in code and has no mission-named getter, so read it back with
		// getCode.
		setCode(missionId);
	}

	public String getMissionName() {
		return getLabel();
	}

	public void setMissionName(String missionName) {
		setLabel(missionName);
	}

	/**
	 * startDate is stored in region and has only a setter. For example, after setStartDate(x),
	 * getRegion() returns x.
	 */
	public void setStartDate(String startDate) {
		setRegion(startDate);
	}

	/**
	 * endDate is stored in city, so setCity and setEndDate overwrite each other.
	 */
	public String getEndDate() {
		return getCity();
	}

	public void setEndDate(String endDate) {
		setCity(endDate);
	}

	/**
	 * performerName is department, actionContent is position, progress is fullName, result is
	 * level and content is mobile.
	 */
	public String getPerformerName() {
		return getDepartment();
	}

	public void setPerformerName(String performerName) {
		setDepartment(performerName);
	}

	public String getActionContent() {
		return getPosition();
	}

	public void setActionContent(String actionContent) {
		setPosition(actionContent);
	}

	public String getProgress() {
		return getFullName();
	}

	public void setProgress(String progress) {
		setFullName(progress);
	}

	public String getResult() {
		return getLevel();
	}

	public void setResult(String result) {
		setLevel(result);
	}

	public String getContent() {
		return getMobile();
	}

	public void setContent(String content) {
		setMobile(content);
	}
}
