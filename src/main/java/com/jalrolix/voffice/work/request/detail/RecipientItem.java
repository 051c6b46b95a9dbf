/*
 * Data bean for a person who can receive a request, matched by CreateRequestItemClickListener
 * against popup option ids. Every field starts as an empty string, so a getter returns null only
 * after its setter was given null. That listener calls trim on recipientId and name, which throws
 * if either was set to null.
 */
package com.jalrolix.voffice.work.request.detail;

public class RecipientItem {
	/**
	 * Compared, after trimming, with String.valueOf of a popup option's id.
	 */
	private String recipientId = "";
	private String recipientCode = "";
	private String role = "";
	private String email = "";
	private String name = "";
	private String phone = "";
	private String department = "";
	private String position = "";

	public String getRecipientId() {
		return recipientId;
	}

	public void setRecipientId(String recipientId) {
		this.recipientId = recipientId;
	}

	public String getRecipientCode() {
		return recipientCode;
	}

	public void setRecipientCode(String recipientCode) {
		this.recipientCode = recipientCode;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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
}
