/*
 * Plain holder for a request's identifying and descriptive text plus the current user's rights on
 * it, all stored as strings. Every field starts empty, so a right that was never set reads as ""
 * rather than "1". Unlike RequestDetail and RequestItems it does not implement Serializable, so
 * Java serialization of it fails.
 */
package com.jalrolix.voffice.work.request.detail;

public class RequestSummary {

	/**
	 * The identity and display fields are free text; no format is enforced, the start and end
	 * times included.
	 */
	private String id="";
	private String code="";
	private String name="";
	private String type="";
	private String description="";
	private String startTime="";
	private String endTime="";
	private String ownerName="";
	private String remark="";

	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getOwnerName() {
		return ownerName;
	}
	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

	// The user's rights on a request, "1" when granted (requestAction.getRoleRequest).
	private String sendRole = "";
	/**
	 * Each of the rights below is empty until its setter runs.
	 */
	private String editRole = "";
	private String handleRole = "";
	private String assignSubordinateRole = "";
	private String assignServiceRole = "";
	private String deleteRole = "";
	private String closeRole = "";
	private String approveRole = "";
	private String forwardRole = "";

	public String getSendRole() {
		return sendRole;
	}

	public void setSendRole(String sendRole) {
		this.sendRole = sendRole;
	}

	public String getEditRole() {
		return editRole;
	}

	public void setEditRole(String editRole) {
		this.editRole = editRole;
	}

	public String getHandleRole() {
		return handleRole;
	}

	public void setHandleRole(String handleRole) {
		this.handleRole = handleRole;
	}

	public String getAssignSubordinateRole() {
		return assignSubordinateRole;
	}

	public void setAssignSubordinateRole(String assignSubordinateRole) {
		this.assignSubordinateRole = assignSubordinateRole;
	}

	public String getAssignServiceRole() {
		return assignServiceRole;
	}

	public void setAssignServiceRole(String assignServiceRole) {
		this.assignServiceRole = assignServiceRole;
	}

	public String getDeleteRole() {
		return deleteRole;
	}

	public void setDeleteRole(String deleteRole) {
		this.deleteRole = deleteRole;
	}

	public String getCloseRole() {
		return closeRole;
	}

	public void setCloseRole(String closeRole) {
		this.closeRole = closeRole;
	}

	public String getApproveRole() {
		return approveRole;
	}

	public void setApproveRole(String approveRole) {
		this.approveRole = approveRole;
	}

	public String getForwardRole() {
		return forwardRole;
	}

	/**
	 * Setters store any string, null included, without checking it against the granted value.
	 */
	public void setForwardRole(String forwardRole) {
		this.forwardRole = forwardRole;
	}
}
