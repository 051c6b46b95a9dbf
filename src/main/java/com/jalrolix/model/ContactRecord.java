/*
 * Holds a contact's sixteen text fields as plain mutable state, with one getter and one setter per
 * field. No method here checks or derives a value, so each setter stores exactly what it is given,
 * null included.
 */
package com.jalrolix.model;

/**
 * Instances only store values, so callers decide which fields to fill and in what order. A setter
 * can be called any number of times, and the last value wins.
 */
public class ContactRecord {
	
	/**
	 * Fields are package-private, so other classes in com.jalrolix.model can read and write them
	 * directly without going through the accessors.
	 */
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
	String email;
	String phone;
	String fax;
	
	String title;
	String website;
	
	/**
	 * Starts every field as empty text, so a getter returns "" rather than null. It can return
	 * null only after its setter is given null.
	 */
	public ContactRecord() {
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
		email = "";
		phone = "";
		fax = "";
		title = "";
		website = "";
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getStatus() {
		return status;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getEmail() {
		return email;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public String getFax() {
		return fax;
	}
	
	public void setFax(String fax) {
		this.fax = fax;
	}
	
	public String getDepartment() {
		return department;
	}
	
	public void setDepartment(String department) {
		this.department=department;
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
		this.fullName=fullName;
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
	
	public String getMobile() {
		return mobile;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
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

}
