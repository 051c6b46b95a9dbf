/*
 * Holds fourteen text fields of a staff member, plus an organization ContactForm, a raw item list
 * and seven source fields. Each field is set through a plain setter, and no value is derived from
 * another.
 */
package com.jalrolix.model;

import java.util.ArrayList;

public class StaffDetail {
	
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
	/**
	 * The constructor gives organization and items no value, so getOrganization and getItems
	 * return null until their setters run.
	 */
	ContactForm organization;
	
	/**
	 * Kept as a raw ArrayList. setItems stores the given list reference, so later changes to that
	 * list are seen through getItems.
	 */
	ArrayList items;
	
	/**
	 * Fills the fourteen text fields with empty text. The seven source fields get empty text from
	 * their initializers, which run before this body.
	 */
	public StaffDetail() {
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
	}
	
	/**
	 * Setters accept null and nothing replaces it with empty text, so a getter can return null
	 * after such a call.
	 */
	public String getNote() {
		return note;
	}
	
	/**
	 * Stores the reference as given, null included.
	 */
	public void setOrganization(ContactForm contact) {
		organization = contact;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setItems(ArrayList arr) {
		items = arr;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
	public ContactForm getOrganization() {
		return organization;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public void setLabel(String label) {
		this.label = label;
		
	}

	public String getLabel() {
		return label;
	}

	public void setCity(String city) {
		this.city = city;
		
	}

	public String getCity() {
		return city;
	}

	public void setRegion(String region) {
		this.region = region;
		
	}

	public String getRegion() {
		return region;
	}

	public void setDepartment(String department) {
		this.department = department;
		
	}

	public String getDepartment() {
		return department;
	}

	public void setPosition(String position) {
		this.position = position;
		
	}

	public String getPosition() {
		return position;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
		
	}

	public String getFullName() {
		return fullName;
	}

	public void setLevel(String level) {
		this.level = level;
		
	}

	public String getLevel() {
		return level;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
		
	}

	public String getMobile() {
		return mobile;
	}

	public void setStatus(String status) {
		this.status = status;
		
	}

	public String getStatus() {
		return status;
	}

	public void setEmail(String email) {
		this.email = email;
		
	}

	public String getEmail() {
		return email;
	}

	public void setFax(String fax) {
		this.fax = fax;		
	}

	public String getFax() {
		return fax;
	}

	public ArrayList getItems() {
		return items;
	}

	// Source (directive) fields, read from Meeting.getSourceMapMission.
	String orientedId = "";
	String content = "";
	String objectName = "";
	String employeeCode = "";
	String createdDate = "";
	String createdUserName = "";
	String sourceType = "";

	/**
	 * orientedId, content, objectName and sourceType have setters only in this class;
	 * employeeCode, createdDate and createdUserName also have getters.
	 */
	public void setOrientedId(String orientedId) {
		this.orientedId = orientedId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setObjectName(String objectName) {
		this.objectName = objectName;
	}

	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}

	public String getEmployeeCode() {
		return employeeCode;
	}

	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public void setCreatedUserName(String createdUserName) {
		this.createdUserName = createdUserName;
	}

	public String getCreatedUserName() {
		return createdUserName;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}
}
