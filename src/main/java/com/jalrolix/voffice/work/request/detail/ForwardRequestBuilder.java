/*
 * Holds the service action names and bundle keys for request and task screens, and builds the
 * parameter maps sent with those actions. Each method returns a new HashMap, so a caller can
 * change one map without affecting another call's map. Values are stored as given, and only
 * addRequestParams and resolveParams leave a key out depending on their input.
 */
package com.jalrolix.voffice.work.request.detail;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.BaseActionRequest;

import java.util.HashMap;
import java.util.Map;

public class ForwardRequestBuilder extends BaseActionRequest {

	public static final String REQUEST_ID_KEY = "KEY_REQUEST_ID";
	public static final String REQUEST_BUNDLE_KEY="KEY_REQUEST_BUNDEL";
	public static final String GET_TASK_DETAIL_ACTION = "taskAction.getDetailRequest";
	public static final String GET_REQUEST_DETAIL_ACTION = "requestAction.getRequestDetail";
	public static final String GET_ROLE_REQUEST_ACTION = "requestAction.getRoleRequest";
	public static final String GET_LIST_PROPOSE_ACTION = "TaskService.getListPropose";
	public static final String ADD_REQUEST_ACTION = "requestAction.addRequest";
	public static final String DELETE_REQUEST_ACTION = "requestAction.deleteRequest";

	/**
	 * Holds the same action string as GET_LIST_PROPOSE_ACTION, so both constants name one service
	 * call.
	 */
	public static final String GET_LIST_PROPOSE_TASK_ACTION = "TaskService.getListPropose";
	public static final String FORWARD_REQUEST_ACTION = "TaskService.forwardRequest";
	public static final String UPDATE_COMMENT_REQUEST_ACTION = "taskAction.updateCommentRequest";
	public static final String CLOSE_TASK_REQUEST_ACTION = "taskAction.closeRequest";
	public static final String ADD_RESOLVE_ACTION= "requestAction.addResolve";
	public static final String FORWARD_LEVEL_ACTION= "requestAction.forwardLevel";
	public static final String CLOSE_REQUEST_ACTION= "requestAction.closeRequest";
	public static final String CONFIRM_SOLUTION_ACTION="requestAction.confirmSolutionRequest";
	public static final String ASSIGN_REQUEST_ACTION="requestAction.assignRequest";

	/**
	 * The taskId entry is fixed at "0"; only requestId varies.
	 */
	public Map taskDetailParams( String requestId){

		Map params = new HashMap();
		params.put("taskId", "0");
		params.put("requestId",requestId);

		return params;
	}

	/**
	 * The second argument is stored under the key solution.
	 */
	public Map solutionParams( String requestId, String procssId){
		Map params = new HashMap();
		params.put("requestId",requestId);
		params.put("solution",procssId);

		return params;
	}

	/**
	 * Extends the solutionParams entries with a recipientId entry taken from the unit argument.
	 */
	public Map recipientParams( String requestId, String procssId, String unit){
		Map params = new HashMap();
		params.put("requestId",requestId);
		params.put("solution",procssId);
		params.put("recipientId",unit);
		return params;
	}

	/**
	 * requestId is left out when empty, so "" gives six entries and "15" gives seven; a null
	 * requestId throws NullPointerException at the length check. expiredDate is typed Object and
	 * stored without conversion.
	 */
	public Map addRequestParams( String requestId, String type, String title,
									 String reason, String content,
									 Object expiredDate, String recipientId){

		Map params = new HashMap();
		if(requestId.length()>0)
		params.put("requestId",requestId);
		params.put("type",type);
		params.put("title",title);
		params.put("reason",reason);
		params.put("content",content);
		params.put("expiredDate",expiredDate);
		params.put("recipientId",recipientId);

		return params;
	}


	//--------updateRequest================
	public Map updateRequestParams( String requestId,String title, String content,String effectiveDate,
									String expiredDate, String requestLevel,String recipitentId,String status){

		// All eight arguments are stored, empty or not; the recipient goes under the key
		// recipitentId, which differs from the recipientId key used by addRequestParams.
		Map params = new HashMap();
		params.put("requestId",requestId);
		params.put("title",title);
		params.put("content",content);
		params.put("effectiveDate",effectiveDate);
		params.put("expiredDate",expiredDate);
		params.put("requestLevel",requestLevel);
		params.put("recipitentId",recipitentId);
		params.put("status",status);

		return params;
	}

	public Map requestIdParams( String requestId){
		Map params = new HashMap();
		params.put("requestId",requestId);

		return params;
	}

	public Map requestSolutionParams( String requestId,String solution){
		Map params = new HashMap();
		params.put("requestId",requestId);
		params.put("solution",solution);

		return params;
	}

	public Map resolveParams( String requestId,String solution, String type){
		Map params = new HashMap();
		params.put("requestId",requestId);
		// solution is left out when AppUtils2.equalsIgnoreCaseText reports it equal to the empty
		// string, and the map then holds only requestId and type.
		if(!AppUtils2.equalsIgnoreCaseText(solution, "")) params.put("solution",solution);
		params.put("type",type);


		return params;
	}


	public Map deleteRequestParams( String requestId){
		Map params = new HashMap();
		params.put("requestId",requestId);

		return params;
	}
}
