/*
 * Lists the recipients that one sender forwarded a document to and opens what a processed
 * recipient did with it. onCreate reads the document and sender details from the launching intent,
 * builds the views with a loading dialog and requests the recipient list under request code 1.
 * Both requests pass the activity as listener, and onItemChanged dismisses the dialog and routes
 * replies by code: code 1 fills a ForwardUserAdapter, and detailRequestCode parses up to five
 * lists into a SendDataHolder shown in a ProcessedDetailPopup. isSending keeps a second detail
 * request from starting while one is pending.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.detail.Recipient;
import com.jalrolix.voffice.document.detail.Group;
import com.jalrolix.voffice.document.detail.SendDataHolder;
import com.jalrolix.voffice.document.detail.RecipientItem;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.work.WorkItem;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserFowardDocActivity extends Activity implements ItemChangeListener {

	private ImageView backButton;
	/**
	 * Filled from the userIdV1 and userIdV2 extras; getStringExtra returns null for an absent
	 * extra, which replaces the empty default, and the same holds for the other extras.
	 */
	private String senderIdV1 = "";
	private String senderIdV2 = "";
	private TextView senderText;
	private ListView receiverListView;
	private String senderName = "";
	private TextView noDataText;
	String documentId = "";
	Context context;
	Dialog loadingDialog;
	/**
	 * The popup from the latest successful detail response; onConfigurationChanged resizes it.
	 */
	ProcessedDetailPopup transferHelper;
	// adapter
	private ForwardUserAdapter forwardAdapter;
	/**
	 * An empty list from initViews until a successful code-1 reply replaces it; the adapter is
	 * built on that same list object.
	 */
	List<RecipientItem> receiverList;
	String selectedUserId = "";
	/**
	 * Set when a detail request is sent and cleared by the error branch or by the delayed
	 * runnable; loadProcessedDetail ignores taps while it is set.
	 */
	boolean isSending = false;
	/**
	 * A private final int with a constant initialiser is a compile-time constant, which lets it
	 * serve as a case label in onItemChanged; it must stay different from 1, the recipient-list
	 * code.
	 */
	private final int detailRequestCode = 120;
	/**
	 * loadReceivers overwrites it with the minute-precision form before sending.
	 */
	String receiverDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils2.applyLocale(this);
		setContentView(R.layout.user_foward_doc_layout);
		senderIdV1 = getIntent().getStringExtra("userIdV1");
		senderIdV2 = getIntent().getStringExtra("userIdV2");
		documentId = getIntent().getStringExtra("docId");
		senderName = getIntent().getStringExtra("userNameSend");
		selectedUserId = getIntent().getStringExtra("userSelectID");
		receiverDate = getIntent().getStringExtra("receiverDate");
		context = this;
		// initViews runs first so the list view, the no-data text and the loading dialog exist
		// when the reply is handled.
		initViews();
		loadReceivers();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(this);
		// transferHelper stays null until the first successful detail response, so this branch is
		// skipped before then.
		if (transferHelper != null) {
			transferHelper.resize(this);
		}
	}

	/**
	 * Requests every recipient of the document for both sender ids from
	 * DocumentAction.getListReceiver as one page starting at record 0 with size 100000. Request
	 * code 1 routes the reply to the list branch of onItemChanged. An exception while building or
	 * sending the request is only printed.
	 */
	private void loadReceivers() {
		ServerRequest request = new ServerRequest();
		request.setRequestCode(1);
		DocumentRequests documentRequests = new DocumentRequests();
		try {
			Map rawParams = new HashMap();
			rawParams.put("documentId", documentId);
			rawParams.put("senderId1", senderIdV1);
			rawParams.put("senderId2", senderIdV2);
			// A null or empty date is sent as it is; otherwise it is cut to minutes, and an
			// unparsable value becomes an empty string.
			if (receiverDate != null && receiverDate.length() > 0) {
				receiverDate = formatReceiveDate(receiverDate);
			}
			rawParams.put("receiverDate", receiverDate);
			rawParams.put("startRecord", 0);
			rawParams.put("pageSize", 100000); // lay tat ca
			request.executeRequest(this, rawParams,
					"DocumentAction.getListReceiver", this);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Turns the JSON array text into RecipientItem objects, with missing keys set to an empty
	 * string or 0. The try encloses the whole loop, so a bad element ends parsing and the items
	 * read before it are still returned; text that is not a JSON array yields an empty list, which
	 * onItemChanged shows as no data.
	 */
	protected List parseReceiverList(String jsonString) {
		List receivers = new ArrayList();
		try {
			JSONArray arr = new JSONArray(jsonString);
			for (int i = 0; i < arr.length(); i++) {
				RecipientItem obj = new RecipientItem();
				JSONObject json = arr.getJSONObject(i);
				obj.setReceiverId(json.has(DocumentConstants.receiverId) ? json
						.getString(DocumentConstants.receiverId) : "");
				obj.setReceiverId2(json.has("receiverId2") ? json
						.getString("receiverId2") : "");

				obj.setReceiveDate(json.has(DocumentConstants.revcDate) ? json
						.getString(DocumentConstants.revcDate) : "");
				// When getTitle() is still empty after the revcDate key, the
				// DocumentConstants.receiveDate key is tried instead.
				if (obj.getTitle().equals("")) {
					obj.setReceiveDate(json
							.has(DocumentConstants.receiveDate) ? json
							.getString(DocumentConstants.receiveDate) : "");
				}

				obj.setReceiverName(json
						.has("receiverName") ? json
						.getString("receiverName") : "");
				obj.setEmail(json
						.has("receiverEmail") ? json
						.getString("receiverEmail") : "");
				obj.setGroupName(json
						.has("receiverGroupName") ? json
						.getString("receiverGroupName") : "");
				obj.setMobile(json
						.has("receiverMobile") ? json
						.getString("receiverMobile") : "");
				// receiverName also fills the full name, which is the field the adapter numbers
				// and shows; a missing commentContent below becomes an empty string, which the
				// adapter shows as text_notext.
				obj.setFullName(json
						.has("receiverName") ? json
						.getString("receiverName") : "");
				obj.setComment(json.has("commentContent") ? json
						.getString("commentContent")
						: "");

				// getInt throws on a non-numeric value, which ends the loop through the outer
				// catch.
				if (json.has("isProcessed")) {
					obj.setIsProcessed(json.getInt("isProcessed"));
				} else {
					obj.setIsProcessed(0);
				}
				if (json.has("isRead")) {
					obj.setIsRead(json.getInt("isRead"));
				} else {
					obj.setIsRead(0);
				}
				// The empty-string default keeps the adapter's equals("0") check from meeting
				// null.
				obj.setReceiveStatus(json.has("status") ? json
						.getString("status") : "");
				
				obj.setSelectedUserId(selectedUserId);
				receivers.add(obj);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return receivers;
	}

	/**
	 * Builds the loading dialog and shows it at once; only onItemChanged dismisses it.
	 */
	void initViews() {
		noDataText = (TextView) findViewById(R.id.tvNodata);
		senderText = (TextView) findViewById(R.id.tvUserSend);
		receiverListView = (ListView) findViewById(R.id.lvUserFoward);
		receiverList = new ArrayList();
		backButton = (ImageView) findViewById(R.id.ic_back);
		senderText.setText(getResources().getString(R.string.user_send) + " "
				+ senderName);

		receiverListView.setOnItemClickListener(new UserFowardItemClickListener(this));

		backButton.setOnClickListener(new BackClickListener(this));
		// loading view
		showLoadingDialog();
		loadingDialog.show();
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		// Every reply dismisses the dialog first, including codes with no case below.
		if (loadingDialog != null)
			loadingDialog.dismiss();
		switch (requestCode) {
		case 1:
			// On 200 the parsed list replaces receiverList: an empty list shows the no-data text,
			// otherwise a new adapter is built. On any other code a toast shows the server
			// message, or ERROR_COMMON when that message is null or empty.
			if (result.getCode() == 200) {
				receiverList = parseReceiverList(result.getData());
				if (receiverList.size() == 0) {
					receiverListView.setVisibility(View.GONE);
					noDataText.setVisibility(View.VISIBLE);
				} else {
					// The activity itself must be the context, since ProcessedClickListener casts
					// the adapter's context to UserFowardDocActivity.
					forwardAdapter = new ForwardUserAdapter(receiverList, this, // use activity context
							R.layout.item_user_foward_layout);
					receiverListView.setAdapter(forwardAdapter);
					receiverListView.setVisibility(View.VISIBLE);
					noDataText.setVisibility(View.GONE);
				}
			} else {
				Toast
						.makeText(
								this,
								result.getMessage() != null
										&& result.getMessage().length() > 0 ? result
										.getMessage()
										: getString(R.string.ERROR_COMMON),
								Toast.LENGTH_SHORT).show();
			}
			break;
		case detailRequestCode: {
			parseForwardResponse(result);
		}
			break;
		}
	}

	/**
	 * On an error code the flag is cleared and the server message shown. On success each optional
	 * array is parsed only if its key is present: personal recipients, groups, cv groups, missions
	 * and tasks. All arrays are parsed before the popup is created, so a JSONException in any of
	 * them means no popup, while the delayed flag reset still runs.
	 */
	private void parseForwardResponse(ServiceResult result) {
		if (result.getCode() != 200) {
			isSending = false;
			DialogUtils.showMessage(100, result.getMessage(), this);
		} else {
			try {
				SendDataHolder sendInfo = new SendDataHolder();
				JSONObject jsonResponse = new JSONObject(result.getData());
				if (jsonResponse.has("listTransferedToPersonal")) {
					List userList = new ArrayList();
					JSONArray arr = new JSONArray(jsonResponse
							.getString("listTransferedToPersonal"));
					for (int i = 0; i < arr.length(); i++) {
						JSONObject json = arr.getJSONObject(i);
						RecipientItem item = new RecipientItem();
						if (json.has("receiverId"))
							item.setReceiverId(json
									.getString("receiverId"));
						if (json.has("receiveDate"))
							item.setReceiveDate(json
									.getString("receiveDate"));
						if (json.has("commentContent"))
							item.setComment(json
									.getString("commentContent"));
						if (item.getComment() == null
								|| item.getComment().length() == 0)
							item.setComment(getResources().getString(
									R.string.no_comment));
						if (json.has("receiverGroupId"))
							item.setReceiverGroupId(json
									.getString("receiverGroupId"));
						if (json.has("receiverId2"))
							item.setReceiverId2(json
									.getString("receiverId2"));
						if (json.has("fullName"))
							item.setFullName(json.getString("fullName"));
						if (json.has("groupName"))
							item.setGroupName(json.getString("groupName"));
						if (json.has("receiverName")) {
							item.setReceiverName(json
									.getString("receiverName"));
							// fall back to the receiver name when no full name was given
							if (item.getFullName().length() <= 0)
								item.setFullName(json.getString("receiverName"));
						}
						if (json.has("email"))
							item.setEmail(json.getString("email"));
						if (json.has("mobile"))
							item.setMobile(json.getString("mobile"));
						if (json.has("status")) {
							item.setReceiveStatus(json.getString("status"));
						}
						if (json.has("isProcessed")) {
							item.setIsProcessed(json.getInt("isProcessed"));
						}						
						userList.add(item);
					}
					sendInfo.setPersonalList(userList);
				}
				if (jsonResponse.has("listTransferedToGroup")) {
					List groupList = new ArrayList();
					JSONArray arr = new JSONArray(jsonResponse
							.getString("listTransferedToGroup"));
					for (int i = 0; i < arr.length(); i++) {
						Recipient item = new Recipient();
						JSONObject json = arr.getJSONObject(i);
						// Group keys go through Recipient setters whose names differ from them:
						// receiverGroupId into setRole, staffId into setReceiveDate, receiveDate
						// into setEmail, documentId into setDepartment and receiverGroupId2 into
						// setStatus; code reading these items must follow this mapping.
						if (json.has("receiverGroupId"))
							item.setRole(json.getString("receiverGroupId"));
						if (json.has("staffId"))
							item.setReceiveDate(json.getString("staffId"));
						if (json.has("receiveDate"))
							item.setEmail(json.getString("receiveDate"));
						if (json.has("documentId"))
							item.setDepartment(json.getString("documentId"));
						if (json.has("commentContent"))
							item.setComment(json.getString("commentContent"));
						// Here an empty comment is replaced with no_comment, but a null one is
						// left as it is.
						if (item.getComment() != null
								&& item.getComment().length() == 0)
							item.setComment(getResources().getString(
									R.string.no_comment));
						if (json.has("receiverGroupId2"))
							item.setStatus(json.getString("receiverGroupId2"));
						// The abbreviation is used whenever its key exists, even with an empty
						// value; receiverGroupName is read only when that key is missing.
						if (json.has("abbreviation")) {
							item
									.setName(json.getString("abbreviation"));
						} else {
							if (json.has("receiverGroupName"))
								item.setName(json.getString("receiverGroupName"));
						}
						groupList.add(item);
					}
					sendInfo.setGroupList(groupList);
				}
				
				if (jsonResponse.has("listTransferedToCvGroup")) {
					List cvGroupList = new ArrayList();
					JSONArray arr = new JSONArray(jsonResponse
							.getString("listTransferedToCvGroup"));
					for (int i = 0; i < arr.length(); i++) {
						Group item = new Group();
						JSONObject json = arr.getJSONObject(i);
						if (json.has("groupId"))
							item.setGroupId(json.getString("groupId"));
						if (json.has("name"))
							item.setGroupName(json.getString("name"));
						if (json.has("receiveDate"))
							item.setReceiveDate(json.getString("receiveDate"));
						if (json.has("commentContent"))
							item.setCommentContent(json.getString("commentContent"));
						if (item.getCommentContent().length() == 0)
							item.setCommentContent(getResources().getString(
									R.string.no_comment));
						cvGroupList.add(item);
					}
					sendInfo.setCvGroupList(cvGroupList);
				}
				
				if (jsonResponse.has("listMissionAssigned")) {
					List workItems = new ArrayList();
					JSONArray arr = new JSONArray(jsonResponse
							.getString("listMissionAssigned"));
					for (int i = 0; i < arr.length(); i++) {
						WorkItem item = new WorkItem();
						JSONObject json = arr.getJSONObject(i);
						if (json.has("missionId"))
							item.setMissionId(json.getString("missionId"));
						if (json.has("missionName"))
							item.setMissionName(json.getString("missionName"));
						if (json.has("content"))
							item.setContent(json.getString("content"));
						if (json.has("target"))
							item.setTarget(json.getString("target"));
						if (json.has("dateStart"))
							item.setDateStart(json.getString("dateStart"));
						if (json.has("dateComplete"))
							item.setDateComplete(json.getString("dateComplete"));
						if (json.has("orgAssignId"))
							item.setOrgAssignId(json.getString("orgAssignId"));
						if (json.has("orgAssignName"))
							item.setOrgAssignName(json.getString("orgAssignName"));
						if (json.has("orgPerformId"))
							item.setOrgPerformId(json.getString("orgPerformId"));
						if (json.has("orgPerformAbbreviation"))
							item.setOrgPerformName(json
									.getString("orgPerformAbbreviation"));
						// orgPerformName is used only when getOrgPerformName() is still empty
						// after the abbreviation step.
						if (json.has("orgPerformName")
								&& item.getOrgPerformName().length() == 0)
							item.setOrgPerformName(json.getString("orgPerformName"));
						if (json.has("status"))
							item.setStatus(json.getString("status"));
						if (json.has("createdDate"))
							item.setCreatedDate(json.getString("createdDate"));
						// 0 gives false and any other value, such as 1 or 2, gives true.
						if (json.has("isCompleted"))
							item.setCompleted(json.getInt("isCompleted") == 0 ? false
									: true);
						workItems.add(item);
					}
					sendInfo.setMissionList(workItems);
				}

				if (jsonResponse.has("listTaskAssigned")) {
					List tasks = new ArrayList();
					JSONArray arr = new JSONArray(jsonResponse
							.getString("listTaskAssigned"));
					for (int i = 0; i < arr.length(); i++) {
						WorkPersonalItem item = new WorkPersonalItem();
						JSONObject json = arr.getJSONObject(i);
						if (json.has("taskId"))
							item.setTaskId(json.getString("taskId"));
						if (json.has("taskName"))
							item.setTaskName(json.getString("taskName"));
						if (json.has("startTime"))
							item.setStartTime(json.getString("startTime"));
						if (json.has("endTime"))
							item.setEndTime(json.getString("endTime"));
						if (json.has("commanderId"))
							item.setCommanderId(json.getString("commanderId"));
						if (json.has("commanderName"))
							item.setCommanderName(json.getString("commanderName"));
						if (json.has("enforcementId"))
							item.setEnforcementId(json.getString("enforcementId"));
						if (json.has("enforcementName"))
							item.setEnforcementName(json.getString("enforcementName"));
						if (json.has("enforcementEmail"))
							item.setEnforcementEmail(json.getString("enforcementEmail"));
						// completedPercent, status and isMajor are read with getInt, so a
						// non-numeric value aborts the whole response and no popup is shown.
						if (json.has("completedPercent"))
							item.setCompletedPercent(json.getInt("completedPercent"));
						if (json.has("status"))
							item.setStatus(json.getInt("status"));
						if (json.has("isMajor"))
							item.setIsMajor(json.getInt("isMajor"));
						if (json.has("delayTime"))
							item.setDelayTime(json.getString("delayTime"));
						if (json.has("commanderMobilePhone"))
							item.setCommanderMobilePhone(json
									.getString("commanderMobilePhone"));
						if (json.has("commanderEmail"))
							item.setCommanderEmail(json.getString("commanderEmail"));
						if (json.has("createdDate"))
							item.setCreatedDate(json.getString("createdDate"));
						tasks.add(item);
					}
					sendInfo.setTaskList(tasks);
				}
				
				transferHelper = new ProcessedDetailPopup();
				transferHelper.show(this, sendInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// isSending is cleared 3 s after a successful response, which throttles repeated taps.
			// After an error response it is cleared at once, so the tap can be retried.
			new Handler().postDelayed(new ClearFlagRunnable(this), 3000);
		}
	}

	/**
	 * A tap while isSending is set returns with no feedback. Otherwise the item's getTitle() text
	 * is cut to minutes (an unparsable value is sent as an empty string), the dialog is shown and
	 * the flag set before the request goes out with detailRequestCode, so the reply reaches
	 * parseForwardResponse.
	 */
	public void loadProcessedDetail(RecipientItem item) {
		if (isSending) {
			return;
		}
		String receiveDate = formatReceiveDate(item.getTitle());
		loadingDialog.show();
		isSending = true;
		ServerRequest request = new ServerRequest();

		request.setRequestCode(detailRequestCode);
		Map params = new HashMap();
		params.put("documentId", documentId);
		params.put("receiverDate", receiveDate);
		// The sender ids here come from the item's getStatus() and getRemark() values, not from
		// the activity's sender id fields.
		params.put("senderIdVof1", item.getStatus());
		params.put("senderIdVof2", item.getRemark());
		request.executeRequest(this, params,
				"DocumentAction.getProcessedDetailByUser", this);
	}

	/**
	 * Parses dd/MM/yyyy HH:mm:ss text and writes it as dd/MM/yyyy HH:mm, dropping the seconds. Any
	 * failure, including null input or text without seconds, is caught and gives an empty string,
	 * so callers never get null.
	 */
	public String formatReceiveDate(String itemTitle) {
		SimpleDateFormat format, formatTarget;
		String receiveDate = "";
		try {
			format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			Date result = format.parse(itemTitle);
			formatTarget = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			receiveDate = formatTarget.format(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return receiveDate;
	}

	/**
	 * Builds the dialog only once; later calls return early.
	 */
	private void showLoadingDialog() {
		if (loadingDialog != null)
			return;
		View view = LayoutInflater.from(this).inflate(R.layout.loading_view,
				null);
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(view);
		((TextView) (view.findViewById(R.id.title_progress))).setText(getResources()
				.getString(R.string.TEXT_LOADING));
		// Not cancelable, so the back key and a touch outside do not close it by default; key
		// events go to UserFowardKeyListener first.
		loadingDialog.setCancelable(false);
		Window window = loadingDialog.getWindow();
		window.setGravity(Gravity.CENTER);
		loadingDialog.setOnCancelListener(new DialogCancelListener(UserFowardDocActivity.this));
		loadingDialog.setOnKeyListener(new UserFowardKeyListener(this));
	}
}
