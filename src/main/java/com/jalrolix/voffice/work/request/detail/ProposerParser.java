/*
 * Turns single JSON objects from the request replies into RecipientItem, RequestInfo, ProcessItem,
 * SummaryRecord and RequestSummary values, all through the text helpers. A missing key or a null
 * object never throws, and every string field ends up non-null. The Context is used only to load
 * the no-data text.
 */
package com.jalrolix.voffice.work.request.detail;

import android.content.Context;

import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.mb.R;

import org.json.JSONObject;

/**
 * Reads the request replies: proposers (TaskService.getListPropose), the request detail, its
 * process steps and attachments (requestAction.getRequestDetail) and the user's rights on it
 * (requestAction.getRoleRequest). A missing text field becomes "", or the no-data text where it is
 * shown to the user.
 */
class ProposerParser {
	final Context context;

	ProposerParser(Context context) {
		this.context = context;
	}

	private String text(JSONObject obj, String key, String fallback) {
		// has and isNull are checked first because optString turns a JSON null into the text
		// "null"; so {"title":null}, a missing key or a null obj all give the fallback.
		return obj != null && obj.has(key) && !obj.isNull(key) ? obj.optString(key, fallback) : fallback;
	}

	private String text(JSONObject obj, String key) {
		return text(obj, key, "");
	}

	/**
	 * One proposer: employeeId, displayName, sysOrganizationId and position.
	 */
	RecipientItem parse(JSONObject obj) {
		RecipientItem item = new RecipientItem();
		item.setRecipientId(text(obj, "employeeId"));
		item.setName(text(obj, "displayName"));
		item.setDepartment(text(obj, "sysOrganizationId"));
		item.setPosition(text(obj, "position"));
		return item;
	}

	RequestInfo parseDetail(JSONObject obj) {
		// Loaded once per call and used as the fallback only for fields shown to the user as text.
		String noData = context.getResources().getString(R.string.text_data_xml);
		RequestInfo info = new RequestInfo();
		info.setId(text(obj, "requestId"));
		info.setCode(text(obj, "code"));
		info.setTypeName(text(obj, "typeName", noData));
		info.setTitle(text(obj, "title", noData));
		info.setContent(text(obj, "content", noData));
		info.setStatus(text(obj, "status"));
		info.setLevel(text(obj, "requestLevel"));
		// A missing level count reads as "0" rather than empty.
		info.setLevelCount(text(obj, "levelCount", "0"));
		info.setStartDate(text(obj, "effectiveDate"));
		info.setDateDone(text(obj, "expiredDate"));
		info.setRequesterName(text(obj, "requesterName", noData));
		info.setRequesterEmail(text(obj, "requesterEmail"));
		info.setRequesterMobile(text(obj, "requesterMobile"));
		info.setRequesterUnit(text(obj, "requesterUnit", noData));
		info.setRecipientId(text(obj, "recipientId"));
		info.setRecipientFullName(text(obj, "recipientFullName", noData));
		info.setRecipientEmail(text(obj, "recipientEmail"));
		info.setRecipientMobile(text(obj, "recipientMobile"));
		info.setOrgId(text(obj, "orgId"));
		info.setOrgName(text(obj, "orgName"));
		// The fields the edit screen (CreateNewRequest) reads back.
		info.setRequestId(info.getId());
		info.setRequestCode(text(obj, "title"));
		info.setRequestTitle(text(obj, "reason"));
		info.setRequestType(text(obj, "content"));
		// Copies expiredDate through getDateDone, so it must stay after setDateDone; likewise
		// setComment must follow setRecipientId.
		info.setRequestContent(info.getDateDone());
		info.setComment(info.getRecipientId());
		info.setForwardedDate(text(obj, "recipientFullName"));
		return info;
	}

	ProcessItem parseProcess(JSONObject obj) {
		ProcessItem item = new ProcessItem();
		item.setProcessId(text(obj, "processId"));
		// actionType fills both actionType and typeCode.
		item.setActionType(text(obj, "actionType"));
		item.setComment(text(obj, "content"));
		item.setPerformerName(text(obj, "performerName"));
		item.setUpdateDate(text(obj, "processDate"));
		item.setStatus(text(obj, "statusName"));
		item.setTypeCode(text(obj, "actionType"));
		item.setTypeName(text(obj, "actionName"));
		return item;
	}

	/**
	 * An attachment as the download code reads it: id, name and path.
	 */
	SummaryRecord parseAttachment(JSONObject obj) {
		SummaryRecord file = new SummaryRecord();
		file.setFileId(text(obj, "fileId"));
		file.setFileName(text(obj, "fileName"));
		file.setFilePath(text(obj, "filePath"));
		return file;
	}

	RequestSummary parseRole(JSONObject obj) {
		RequestSummary role = new RequestSummary();
		// Each right defaults to "0" when it is absent or null, never to empty.
		role.setSendRole(text(obj, "sendRole", "0"));
		role.setEditRole(text(obj, "editRole", "0"));
		role.setHandleRole(text(obj, "handleRole", "0"));
		role.setAssignSubordinateRole(text(obj, "assignSubordinateRole", "0"));
		role.setAssignServiceRole(text(obj, "assignServiceRole", "0"));
		role.setDeleteRole(text(obj, "deleteRole", "0"));
		role.setCloseRole(text(obj, "closeRole", "0"));
		role.setApproveRole(text(obj, "approveRole", "0"));
		role.setForwardRole(text(obj, "forwardRole", "0"));
		return role;
	}
}
