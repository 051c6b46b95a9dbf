/*
 * Data bean for one step in a request's processing history, as listed by ProcessListAdapter. Its
 * text fields start as empty strings, so the adapter's length checks on status and typeCode work
 * on an item that was never filled. It also carries a nested list of steps.
 */
package com.jalrolix.voffice.work.request.detail;

import java.util.ArrayList;

public class ProcessItem {

	public String processId = "";
	public String stage = "";
	public String comment = "";
	public String actionType = "";
	public String decision = "";
	public String performerName = "";
	public String roleName = "";
	public String receivedDate = "";
	public String sentDate = "";
	public String typeName = "";
	public String status = "";
	public String updateDate = "";
	public String typeCode = "";
	public String remark = "";
	public String typeId = "";
	/**
	 * Untyped list; setSteps keeps the caller's list object rather than copying it, so later
	 * changes to that list show here.
	 */
	private ArrayList steps = new ArrayList();

	public ArrayList getSteps() {
		return steps;
	}
	public void setSteps(ArrayList steps) {
		this.steps = steps;
	}

	public String getProcessId(){
		return processId;
	}
	
	/**
	 * setProcessId and setProcessIdValue write the same field in the same way.
	 */
	public void setProcessId(String value){
		this.processId = value;
	}

	public void setProcessIdValue(String value){
		this.processId = value;
	}

	public String getStage(){
		return stage;
	}
	
	public void setStage(String value){
		this.stage = value;
	}
	
	public String getComment(){
		return comment;
	}
	
	public void setComment(String value){
		this.comment = value;
	}
	
	public String getActionType(){
		return actionType;
	}
	
	public void setActionType(String value){
		this.actionType = value;
	}
	
	public String getDecision(){
		return decision;
	}
	
	public void setDecision(String value){
		this.decision = value;
	}
	
	public String getPerformerName(){
		return performerName;
	}
	
	public void setPerformerName(String value){
		this.performerName = value;
	}
	
	public String getRoleName(){
		return roleName;
	}
	
	public void setRoleName(String value){
		this.roleName = value;
	}
	
	public String getReceivedDate(){
		return receivedDate;
	}
	
	public void setReceivedDate(String value){
		this.receivedDate = value;
	}
	
	public String getSentDate(){
		return sentDate;
	}
	
	public void setSentDate(String value){
		this.sentDate = value;
	}
	
	/**
	 * ProcessListAdapter calls length() on this value, so a null status throws
	 * NullPointerException when the row is bound.
	 */
	public String getStatus(){
		return status;
	}
	
	public void setStatus(String value){
		this.status = value;
	}
	
	public String getUpdateDate(){
		return updateDate;
	}
	
	public void setUpdateDate(String value){
		this.updateDate = value;
	}
	
	/**
	 * ProcessListAdapter shows typeName only when this code is non-empty, so an item with a name
	 * but an empty code shows the fallback text.
	 */
	public String getTypeCode(){
		return typeCode;
	}
	
	public void setTypeCode(String value){
		this.typeCode = value;
	}
	
	public String getTypeId(){
		return typeId;
	}
	
	public void setTypeId(String value){
		this.typeId = value;
	}
	
	public String getTypeName(){
		return typeName;
	}
	
	public void setTypeName(String value){
		this.typeName = value;
	}
	
	public String getRemark(){
		return remark;
	}
}
