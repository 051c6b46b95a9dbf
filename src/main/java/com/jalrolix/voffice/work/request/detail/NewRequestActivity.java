/*
 * Shows one request in detail and lets the user act on it. onCreate reads the request id and calls
 * reloadRequest, which sends a detail call and a role call to the server with this activity as the
 * callback. onItemChanged routes each reply by its request code to a handler that fills the text
 * views and lists, or shows only the action buttons the role reply allows. User actions open
 * popups, other activities or further server calls, and most paths end in reloadRequest. The
 * handlers share requestDetail, solutionText, the two loading flags and a single progress dialog.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.adapter.FileAttachAdapter;
import com.jalrolix.model.SummaryRecord;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.DownloadManager;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.ConclusionItem;
import com.jalrolix.voffice.work.CreateConclusionActivity;
import com.jalrolix.voffice.work.MissionRequestBuilder;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click, long-click and server-reply listener, so every view and every
 * ServerRequest in this class reports back to the methods below.
 */
public class NewRequestActivity extends Activity implements
		OnClickListener, OnLongClickListener, ItemChangeListener, DeleteCallback, SelectionCallback {

	/**
	 * Holds this same activity. It is set in onCreate and passed to dialogs, Toasts and helper
	 * calls.
	 */
	Context context;
	/**
	 * Set to this instance in onCreate and handed to ServerRequest.execute, FileAttachAdapter and
	 * DeleteRequestDialog.
	 */
	private Activity activity;
	/**
	 * Id read from the launch intent. It is the key for every server call and activity launch, so
	 * it must be set before bindViews and reloadRequest run.
	 */
	private String requestId;
	//TextView
	private TextView tvUserRequirement,tvDvUserPerform, tvOpinion,
					tvRequestContent,tvRequestDetail1,tvRequestDetailRed,
					tvAttachCount;
	/**
	 * Shows the process entry count as " (n)". It starts at " (0)" and is rewritten whenever a
	 * detail reply carries a "process" array.
	 */
	private TextView tvProcessCount;
	//ImageView
	ImageView imgStateRequestList, imgStateRequestContent, imgStateAttachList;
	// Image Button
	private ImageButton btnAccess, btnReject, btnForward, btnClose;
	private ImageButton btnRequestMore;
	private ImageView btnBack;
	//LinearLayout
	private LinearLayout layoutRequestMore;
	private LinearLayout layoutSend, layoutEdit, layoutHandle, layoutAssignSubordinate, layoutAssignService, layoutDelete;
	private ExpandableLayout layoutProcess;
	private ExpandableLayout layoutRequestContent;
	private ExpandableLayout layoutAttachRequest;
	private LinearListView listProcess;
	private LinearListView listAttach;
	FileAttachAdapter attachAdapter;
	ArrayList attachList;
	private ProcessListAdapter processAdapter;

	//Thread
	private ServerRequest apiRequest;
	//Popup
	private SendPopup sendPopup;
	private AssignPopup assignPopup;
	private ForwardPopup forwardPopup;
	// new popup 
	private ClosePopup closePopup;
	private DeleteRequestDialog deletePopup;
	private CommentDialog contentPopup;
	private ProgressDialog progressDialog;
	RequestDetailHandler popupCallback;

	private ImageView imgMailAssign,imgSmsAssign,imgMobileAssign,imgMailPerform,imgSmsPerform,imgMobilePerform;
	// Data
	ArrayList processList;
	/**
	 * Last parsed detail object. It is null until the first detail reply with a "detail" key
	 * arrives, and most click handlers read it without a null check, so they rely on that reply
	 * having arrived.
	 */
	RequestInfo requestDetail;

	/**
	 * Request codes passed to ServerRequest.setRequestCode. onItemChanged compares against them to
	 * pick a reply handler. detailRequestCode is also checked as an activity request code in
	 * onActivityResult.
	 */
	private final int detailRequestCode = 1;
	private final int solutionRequestCode = 2;
	private final int roleRequestCode = 3;
	/**
	 * loading tracks the detail call and loadingRole the role call. dismissProgress keeps the
	 * shared dialog open while either one is true, so it closes only after the later of the two
	 * replies.
	 */
	boolean loading = false,loadingRole=false,detailLoaded=false;
	private boolean moreMenuVisible = false;

	/**
	 * Activity request codes that onClick starts with and onActivityResult answers with a
	 * follow-up assignRequest call.
	 */
	final int requestDetailAction = 1110;
	/**
	 * The two constants above are distinct from requestCodeCreate, requestCodeEdit and the literal
	 * 200, so onActivityResult can tell each started activity apart.
	 */
	final int solutionConfirmAction = 1119;
	/**
	 * assignRequest uses this as its reply code, and onItemChanged treats that reply as a signal to
	 * reload.
	 */
	private final int codeRefresh = 555;
	/**
	 * Request codes for the two confirmSolutionRequest variants. Replies to codeConfirmDefault go
	 * to onConfirmResponse and replies to codeConfirmSolution go to onRejectResponse.
	 */
	private final int codeConfirmDefault = 10;
	private final int codeConfirmSolution = 11;
	/**
	 * Comment taken from the first process entry when its action type is "2" or "6".
	 * bindRequestDetail picks the layout string that has a solution slot only when this text is
	 * non-empty. It is never cleared, so a later reload keeps the old text if the new first entry
	 * does not match.
	 */
	String solutionText = "";
	/**
	 * Shared debounce flag for the llEdit and llGiaoCn clicks. It is set on click and reset by a
	 * Runnable posted one second later, so a second tap within that second is ignored.
	 */
	boolean actionPending = false;
	private int requestCodeCreate = 222, requestCodeEdit = 100;
	/**
	 * viewHistory decides whether the process section is visible. viewOnly stops the role reply
	 * from revealing any action button. onCreate overwrites both from the intent.
	 */
	private boolean viewHistory = true;
	private boolean viewOnly = false;
	/**
	 * The intent extras must contain a Bundle under "KEY_REQUEST_BUNDEL". Without it getBundle
	 * yields null and reading the id throws. The "viewHistory" key defaults to false when absent,
	 * which overrides the field's initial true.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		AppUtils2.applyLocale(this);
		setContentView(R.layout.lauyout_request_new);
		context = this;
		activity = NewRequestActivity.this;
		
		Bundle bundle = getIntent().getExtras().getBundle("KEY_REQUEST_BUNDEL");
		requestId = bundle.getString("KEY_REQUEST_ID");
		viewHistory = bundle.getBoolean("viewHistory");
		viewOnly = getIntent().getBooleanExtra("isView", false);
		
		// Views must be bound before reloadRequest, because the reply handlers write straight into
		// these fields.
		bindViews();
		reloadRequest();
		
	}

	/**
	 * Looks up every view and wires this activity as the listener. It creates the empty adapters
	 * that later parse passes refill, then hides all action controls until the role reply decides
	 * which to show.
	 */
	private void bindViews() {
		tvUserRequirement = (TextView) findViewById(R.id.tv_user_requirement);
		tvUserRequirement.setTypeface(null, Typeface.NORMAL);
		tvDvUserPerform = (TextView) findViewById(R.id.tvDVUserPerForm);
		tvDvUserPerform.setTypeface(null, Typeface.NORMAL);
		tvOpinion = (TextView) findViewById(R.id.tvOponion);
		tvOpinion.setTypeface(null, Typeface.NORMAL);
		tvRequestContent = (TextView) findViewById(R.id.tvRequestContentBotton);
		tvRequestContent.setTypeface(null, Typeface.NORMAL);
		tvRequestDetail1 = (TextView) findViewById(R.id.tv_dateil_request_1);
		tvRequestDetail1.setTypeface(null, Typeface.NORMAL);
		tvRequestDetailRed = (TextView) findViewById(R.id.tvRequestDetailRed);
		tvRequestDetailRed.setTypeface(null, Typeface.NORMAL);
		//Button
		btnAccess = (ImageButton) findViewById(R.id.imgBtnAccess);
		btnAccess.setOnClickListener(this);
		btnAccess.setOnLongClickListener(this);
		btnReject = (ImageButton) findViewById(R.id.imgBtnReject);
		btnReject.setOnClickListener(this);
		btnReject.setOnLongClickListener(this);
		btnForward = (ImageButton) findViewById(R.id.imgBtnChuyenCapTren);
		btnForward.setOnClickListener(this);
		btnForward.setOnLongClickListener(this);
		btnClose = (ImageButton) findViewById(R.id.imgBtnClose);
		btnClose.setOnClickListener(this);
		btnClose.setOnLongClickListener(this);
		
		btnRequestMore = (ImageButton) findViewById(R.id.img_btn_request_more);
		btnRequestMore.setOnClickListener(this);
		btnRequestMore.setOnLongClickListener(this);

		layoutSend = (LinearLayout) findViewById(R.id.llSend);
		layoutSend.setOnClickListener(this);
		layoutSend.setOnLongClickListener(this);
		layoutEdit = (LinearLayout) findViewById(R.id.llEdit);
		layoutEdit.setOnClickListener(this);
		layoutEdit.setOnLongClickListener(this);
		layoutHandle = (LinearLayout) findViewById(R.id.llTuGQ);
		layoutHandle.setOnClickListener(this);
		layoutHandle.setOnLongClickListener(this);
		layoutAssignSubordinate = (LinearLayout) findViewById(R.id.llGiaoCn);
		layoutAssignSubordinate.setOnClickListener(this);
		layoutAssignSubordinate.setOnLongClickListener(this);
		layoutAssignService = (LinearLayout) findViewById(R.id.llGiaoDv);
		layoutAssignService.setOnClickListener(this);
		layoutAssignService.setOnLongClickListener(this);
		layoutDelete = (LinearLayout) findViewById(R.id.llDelete);
		layoutDelete.setOnClickListener(this);
		layoutDelete.setOnLongClickListener(this);
		layoutHandle = (LinearLayout) findViewById(R.id.llTuGQ);
		layoutHandle.setOnClickListener(this);
		layoutHandle.setOnLongClickListener(this);
		layoutAssignService  = (LinearLayout) findViewById(R.id.llGiaoDv);
		layoutAssignService.setOnClickListener(this);
		layoutAssignService.setOnLongClickListener(this);
		
		
		// List menu
		layoutRequestMore = (LinearLayout) findViewById(R.id.layout_request_more_show);
		// The more-menu starts hidden. moreMenuVisible stays false to match, so the first tap on
		// the more button opens it.
		layoutRequestMore.setOnTouchListener(new NewRequestTouchListener(this));
		layoutRequestMore.setVisibility(View.GONE);
		
		imgStateRequestContent = (ImageView) findViewById(R.id.img_state_request_content);
		layoutRequestContent = (com.andexert.expandablelayout.library.ExpandableLayout) findViewById(R.id.ll_request_content);
		layoutRequestContent.setOnExpandStateListener(new ExpandArrowListener(this));
		
		//List attach
		tvAttachCount = (TextView) findViewById(R.id.tv_list_attach_request_count);
		// Both counters start at zero. They change only when a detail reply contains the matching
		// JSON key.
		tvAttachCount.setText(" (0)");
		tvProcessCount = (TextView) findViewById(R.id.tv_list_process_request_count);
		tvProcessCount.setText(" (0)");
		layoutAttachRequest = (com.andexert.expandablelayout.library.ExpandableLayout) findViewById(R.id.ll_attach_request);
		imgStateAttachList = (ImageView) findViewById(R.id.img_state_list_attach_request);
		listAttach = (LinearListView) findViewById(R.id.lv_list_attach_request);
		attachList = new ArrayList();
		// The adapter keeps this list instance, so parseDetailJson clears and refills the same
		// list and then calls notifyDataSetChanged instead of replacing it.
		attachAdapter = new FileAttachAdapter(attachList,activity);
		listAttach.setAdapter(attachAdapter);
		listAttach.setOnItemClickListener(new ReceiverItemClickListener(this));
		layoutAttachRequest.setOnExpandStateListener(new ExpandQueueArrowListener(this));
		//Process list
		imgStateRequestList = (ImageView) findViewById(R.id.img_state_list_request);
		layoutProcess = (com.andexert.expandablelayout.library.ExpandableLayout) findViewById(R.id.ll_request_process);
		// Hides the whole process section when the caller passed viewHistory false. The list is
		// still filled from replies, only not shown.
		if(viewHistory) {
			layoutProcess.setVisibility(View.VISIBLE);
		} else {
			layoutProcess.setVisibility(View.GONE);
		}
		layoutProcess.setOnExpandStateListener(new ExpandOptionArrowListener(this));
		listProcess = (LinearListView) findViewById(R.id.lv_request_process);
		processList = new ArrayList();
		processAdapter = new ProcessListAdapter(processList, this);
		listProcess.setAdapter(processAdapter);
		listProcess.setOnItemClickListener(new OptionItemClickListener(this));
		//Button back
		btnBack = (ImageView) findViewById(R.id.ic_back);
		btnBack.setOnClickListener(this);

		// Runs after every button and layout field is assigned, because it sets visibility on all
		// of them. Until a role reply arrives, no action is reachable.
		hideAllButtons();
				//imageView
		imgMailAssign = (ImageView) findViewById(R.id.img_mail_user_asign);
		imgSmsAssign = (ImageView) findViewById(R.id.img_sms_user_asign);
		imgMobileAssign = (ImageView) findViewById(R.id.img_mobile_user_asign);
		imgMailAssign.setOnClickListener(this);
		imgSmsAssign.setOnClickListener(this);
		imgMobileAssign.setOnClickListener(this);


		imgMailPerform = (ImageView) findViewById(R.id.img_mail_user_perform);
		imgSmsPerform = (ImageView) findViewById(R.id.img_sms_user_perform);
		imgMobilePerform = (ImageView) findViewById(R.id.img_mobile_user_perform);
		imgMailPerform.setOnClickListener(this);
		imgSmsPerform.setOnClickListener(this);
		imgMobilePerform.setOnClickListener(this);
	}

	/**
	 * Dispatches every click registered in bindViews and bindRequestDetail. Menu items first close
	 * the more-menu. Actions either open a popup (replacing and dismissing any earlier one of the
	 * same kind), start an activity for a result, or call a helper with requester or recipient
	 * contact data.
	 */
	@Override
	public void onClick(View v) {
		String link;

		switch (v.getId()) {
			case R.id.ic_back:
				onBackPressed();
				break;
			case R.id.img_btn_request_more:
				if (!moreMenuVisible) {
					showMoreMenu();
				} else {
					hideMoreMenu();
				}
				break;
			case R.id.tvOponion:

				// These two labels get this listener only in bindRequestDetail when the matching
				// name is non-empty, so requestDetail is already set when they are clicked.
				link  =  requestDetail.getRecipientEmail();
				AppUtils2.searchContacts(this, link);
				break;
			case R.id.tv_user_requirement:

				link = requestDetail.getRequesterEmail();

				AppUtils2.searchContacts(this, link);
				break;
			case R.id.llSend:
				hideMoreMenu();
				// Send is allowed only when the stored deadline is on or after the deadline
				// computed from today. Otherwise an error message is shown and no popup opens.
				if (isSendDateValid()) {
					if (sendPopup != null && sendPopup.dialog != null) {
						sendPopup.dialog.dismiss();
					}
						sendPopup = new SendPopup(
								requestDetail, requestId, this,
								new RequestRefreshListener(this));
				} else {
					DialogUtils.showMessage(
							-100,
							context.getResources().getString(
									R.string.lable_error_send), context);
				}
				break;
			case R.id.llEdit:
				if (actionPending) {
					return;
				}
				// The return above leaves onClick entirely while the flag is set. The Runnable
				// re-arms the button after 1000 ms.
				actionPending = true; // debounce delay to prevent double click
				Handler debounce = new Handler();
				Runnable armEvent = new Runnable() {

					@Override
					public void run() {
						actionPending = false;
					}
				};
				debounce.postDelayed(armEvent, 1000);
				hideMoreMenu();
				Bundle b = new Bundle();
				b.putString("TYPEDATA", "EDIT");
				b.putSerializable("DATA", requestDetail);
				Intent intent = new Intent();
				intent.setClass(NewRequestActivity.this, CreateNewRequest.class);
				intent.putExtra("INTENTDATA", b);
				startActivityForResult(intent, requestCodeEdit);
				break;
			case R.id.llTuGQ:
				hideMoreMenu();
				if (forwardPopup != null && forwardPopup.dialog != null) {
					forwardPopup.dialog.dismiss();
				}

				forwardPopup = new ForwardPopup(requestDetail, requestId, NewRequestActivity.this, new RequestRefreshListener(this));
				break;
			case R.id.llGiaoCn:
				// Shares actionPending with llEdit, so tapping either one blocks both for the next
				// second.
				if (actionPending) {
					return;
				}
				actionPending = true; // debounce delay to prevent double click
					debounce = new Handler();
					Runnable action = new Runnable() {
						
						@Override
						public void run() {
							actionPending = false;
						}
					};
					debounce.postDelayed(action, 1000);
					hideMoreMenu();
				if (AppUtils2.isNetworkAvailable(context)) {
					// Returns silently when the id or request code is missing. This happens after
					// the debounce is armed and the menu is hidden, so the tap only closes the
					// menu.
					if (requestId == null || requestId.length() == 0 || requestDetail == null || requestDetail.getCode() == null || requestDetail.getCode().length() == 0) {
						return;
					}
					Intent createMission = new Intent(NewRequestActivity.this, CreateOrEditWorkActivity.class);

					createMission.putExtra("sourceId", requestId);
					createMission
							.putExtra("sourceName", requestDetail.getCode());
					// The created work is linked back to this request through sourceId, sourceName
					// and the fixed sourceType. A RESULT_OK reply for requestDetailAction triggers
					// assignRequest(0) in onActivityResult.
					createMission.putExtra("sourceType", 7);
					createMission.putExtra("KEY_CREATE", 1);
					createMission.putExtra("dateDone",
							requestDetail.getDateDone());
					createMission.putExtra("recipientId", requestDetail.getRecipientId());
					createMission.putExtra("curRecipientFullname", requestDetail.getRecipientFullName());
					startActivityForResult(createMission, requestDetailAction);
				} else {
					DialogUtils.showMessage(-1, "", context);
				}
				break;
			case R.id.llGiaoDv:
				hideMoreMenu();

				// Builds the seed item for CreateConclusionActivity. A RESULT_OK reply for
				// solutionConfirmAction later triggers assignRequest(1).
				final ConclusionItem conclusionItem = new ConclusionItem();

				// The id is parsed to an int and turned back into a string, so "0042" becomes
				// "42". A non-numeric id is caught and logged, which leaves the source id unset
				// while the rest of the bundle is still sent.
				try {
					conclusionItem.setSourceId(String.valueOf(Integer.parseInt(requestDetail.getId())));
				} catch (Exception e) {
					e.printStackTrace();
				}

				conclusionItem.setSourceName(requestDetail.getCode());

				Bundle bundle = new Bundle();
				bundle.putSerializable("ADD_NEW_MISSION", conclusionItem);
				bundle.putString("dateDone",requestDetail.getDateDone());
				bundle.putString("recipientId",requestDetail.getRecipientId());
				bundle.putString("curRecipientFullname",requestDetail.getRecipientFullName());
				bundle.putString("curOrgName", requestDetail.getOrgName());
				bundle.putString("curOrgId", requestDetail.getOrgId());
				Intent conclusionIntent = new Intent(context,CreateConclusionActivity.class);
				conclusionIntent.putExtras(bundle);
				startActivityForResult(conclusionIntent,solutionConfirmAction);
				break;
			case R.id.llDelete:
				hideMoreMenu();
				if (deletePopup != null && deletePopup.dialog != null) {
					deletePopup.dialog.dismiss();
				}

				// DeleteRequestDialog reports back through this activity's DeleteCallback, which
				// is onDeleted below.
				deletePopup = new DeleteRequestDialog();
				deletePopup.show(activity, context, requestDetail.getId(), this);
				break;
			case R.id.imgBtnReject:
				showRejectPopup();
				break;
				
			case R.id.imgBtnAccess:
				showAccessConfirm();
				break;
			case R.id.imgBtnChuyenCapTren:

				// Only this toolbar action checks the network before opening its popup. The
				// popup's reply reaches RequestRefreshCallback.
				if (AppUtils2.isNetworkAvailable(context)) {
					if (assignPopup != null && assignPopup.dialog != null) {
						assignPopup.dialog.dismiss();
					}
					assignPopup = new AssignPopup(requestId, NewRequestActivity.this,
							new RequestRefreshCallback(this));
				} else {
					DialogUtils.showMessage(-1, "", context);
				}
				break;
			
			case R.id.imgBtnClose:
				if (closePopup != null && closePopup.dialog != null) {
					closePopup.dialog.dismiss();
				}

				closePopup = new ClosePopup(requestId, NewRequestActivity.this, new RequestRefreshCallback(this));
				break;
			case R.id.img_mail_user_asign:
				// The contact actions do nothing until a detail reply has set requestDetail. Icons
				// for empty contact fields were already made non-clickable in bindRequestDetail.
				if (requestDetail == null) {
					break;
				}
				link = requestDetail.getRequesterEmail();
				AppUtils2.sendEmail(NewRequestActivity.this, link, requestDetail.getCode(), 2);
				break;
			case R.id.img_sms_user_asign:
				if (requestDetail == null) {
					break;
				}
				link = requestDetail.getRequesterMobile();
				AppUtils2.sendSms(NewRequestActivity.this, link);
				break;
			case R.id.img_mobile_user_asign:
				if (requestDetail == null) {
					break;
				}
				link = requestDetail.getRequesterMobile();
				AppUtils2.callPhone(NewRequestActivity.this, link);
				break;
			case R.id.img_mail_user_perform:
				if (requestDetail == null) {
					break;
				}
				link = requestDetail.getRecipientEmail();
				AppUtils2.sendEmail(NewRequestActivity.this, link, requestDetail.getCode(), 2);
				break;
			case R.id.img_sms_user_perform:
				if (requestDetail == null) {
					break;
				}
				link = requestDetail.getRecipientMobile();
				AppUtils2.sendSms(NewRequestActivity.this, link);
				break;
			case R.id.img_mobile_user_perform:
				if (requestDetail == null) {
					break;
				}
				link = requestDetail.getRecipientMobile();
				AppUtils2.callPhone(NewRequestActivity.this, link);
				break;
			default:
				break;
		}
	}

	/**
	 * Shows a tooltip with the action's label for the more button and the four toolbar buttons.
	 */
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.img_btn_request_more:
				AppUtils2.showToolTip(NewRequestActivity.this, getResources().getString(R.string.string_mo_rong), v);
				break;
			case R.id.imgBtnAccess:
				AppUtils2.showToolTip(NewRequestActivity.this, getResources().getString(R.string.request_access), v);
				break;
			case R.id.imgBtnChuyenCapTren:
				AppUtils2.showToolTip(NewRequestActivity.this, getResources().getString(R.string.request_chuyen_cap_tren), v);
				break;
			case R.id.imgBtnClose:
				AppUtils2.showToolTip(NewRequestActivity.this, getResources().getString(R.string.request_close), v);
				break;
			case R.id.imgBtnReject:
				AppUtils2.showToolTip(NewRequestActivity.this, getResources().getString(R.string.request_reject), v);
				break;
		}

		// Returns true for every view, including the menu layouts that have no tooltip case, so a
		// long press never also fires the click.
		return true;
	}

	/**
	 * Clears detailLoaded and sets loading before the call, so the progress dialog cannot close
	 * until onDetailResponse resets loading. Offline, a message is shown and loading is left false
	 * so the dialog can still close.
	 */
	private void loadRequestDetail(String requestTaskId) {
		detailLoaded = false;
		if (AppUtils2.isNetworkAvailable(context)) {
			apiRequest = new ServerRequest();
			apiRequest.setRequestCode(detailRequestCode);
			showProgress(getResources().getString(R.string.TEXT_LOADING));
			loading = true;

			Map mParams = new ForwardRequestBuilder()
					.requestIdParams(requestTaskId);

			apiRequest.execute(activity, mParams, "requestAction.getRequestDetail",
					this);
		} else {
			DialogUtils.showMessage(-1, "", context);
			loading = false;
		}
	}

	/**
	 * Starts the detail and role calls back to back. Each has its own ServerRequest, so apiRequest
	 * ends up holding the role call. Both show the same progress dialog, which closes after
	 * whichever reply comes last.
	 */
	final void reloadRequest() {
		loadRequestDetail(requestId);
		loadRoleRequest(requestId);
	}
	/**
	 * Mirrors loadRequestDetail but drives loadingRole. The reply goes to onRoleResponse, which
	 * decides which action buttons appear.
	 */
	private void loadRoleRequest(String requestTaskId) {
		if (AppUtils2.isNetworkAvailable(context)) {
			apiRequest = new ServerRequest();
			apiRequest.setRequestCode(roleRequestCode);
			showProgress(getResources().getString(R.string.TEXT_LOADING));
			loadingRole = true;

			Map mParams = new ForwardRequestBuilder()
					.requestIdParams(requestTaskId);

			apiRequest.execute(activity, mParams,
					"requestAction.getRoleRequest", this);
		} else {
			DialogUtils.showMessage(-1, "", context);
			loadingRole = false;
		}

	}
	/**
	 * Sends the given solution text with the current request level. The reply is handled by
	 * onRejectResponse because of codeConfirmSolution. It does not set either loading flag.
	 */
	void confirmSolution(String solution) {
		if (AppUtils2.isNetworkAvailable(context)) {
			apiRequest = new ServerRequest();
			apiRequest
					.setRequestCode(codeConfirmSolution);
			showProgress(getResources().getString(R.string.TEXT_LOADING));

			Map mParams = new ForwardRequestBuilder().resolveParams(requestId,solution,requestDetail.getLevel());
			apiRequest.execute(activity, mParams,
					"requestAction.confirmSolutionRequest", this);
		} else {
			DialogUtils.showMessage(-1, "", context);
			loading = false;
		}

	}

	/**
	 * Same server action as confirmSolution, but with an empty solution and level "0". It is
	 * started from the access-confirm dialog, and its reply goes to onConfirmResponse and then
	 * onAccessResponse.
	 */
	final void confirmSolutionDefault() {
		if (AppUtils2.isNetworkAvailable(context)) {
			apiRequest = new ServerRequest();
			apiRequest
					.setRequestCode(codeConfirmDefault);
			showProgress(getResources().getString(R.string.TEXT_LOADING));
			
			Map mParams = new ForwardRequestBuilder().resolveParams(requestId, "", "0");
			apiRequest.execute(activity, mParams,
					"requestAction.confirmSolutionRequest", this);
		} else {
			DialogUtils.showMessage(-1, "", context);
			loading = false;
		}

	}
	
	/**
	 * Called from onSelected with the text chosen in a selection callback. Its reply comes back
	 * under solutionRequestCode and goes to onSolutionResponse.
	 */
	private void updateComment(String taskId, String content) {
		if (AppUtils2.isNetworkAvailable(context)) {
			apiRequest = new ServerRequest();
			apiRequest
					.setRequestCode(solutionRequestCode);
			showProgress(getResources().getString(R.string.TEXT_LOADING));

			Map mParams = new ForwardRequestBuilder().requestSolutionParams(taskId,content);
			apiRequest.execute(activity, mParams,
					"taskAction.updateCommentRequest", this);
		} else {
			DialogUtils.showMessage(-1, "", context);
		}

	}
	//Response
	private void onDetailResponse(ServiceResult result) {
		// On 200 the body is parsed as JSON. If getData or parsing throws, jsonRsp stays null,
		// parseDetailJson returns at once, and detailLoaded is still set to true.
		switch (result.getCode()) {
			case 200:
				String resultValue = "";

				try {
					resultValue = result.getData();
				} catch (Exception e) {
					e.printStackTrace();
				}
				JSONObject jsonRsp = null;
				try {
					jsonRsp = new JSONObject(resultValue);
				} catch (Exception e) {
					e.printStackTrace();
				}

				parseDetailJson(jsonRsp);
				detailLoaded = true;
				break;
			// 801 and 802 both send the user to the login screen and close this activity.
			case 802:
			case 801:
				logoutToLogin();
				finish();
				break;
			// Case 806 shows a toast and then falls through into the empty 404 case. Every other
			// code shows the generic message.
			case 806:
				Toast toast = Toast.makeText(context, getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT);
				toast.show();
			case 404:
				break;
			default:
				DialogUtils.showMessage(404, "", context);
				break;
		}
		// Runs for every code, so the progress dialog can close once the role call has also
		// finished.
		loading = false;
		dismissProgress();
	}

	/**
	 * Renders requestDetail into the header and contact areas. Empty code, type, title or
	 * organisation values are replaced by the text_data_xml string, and non-empty ones are
	 * HTML-escaped before being placed into HTML layout strings read through Html.fromHtml.
	 */
	private void bindRequestDetail(RequestInfo requestDetail) {
		String dataXML = getResources().getString(R.string.text_data_xml);
		String requestCode = requestDetail.getCode();
		if (requestCode.length() > 0) {
			requestCode = AppUtils2.escapeHtml(requestCode);
		} else {
			requestCode = dataXML;
		}
		String typePV = requestDetail.getTypeName();
		if (typePV.length() > 0) {
			typePV = AppUtils2.escapeHtml(typePV);
		} else {
			typePV = dataXML;
		}
		String title = requestDetail.getTitle();
		// A title equal to the text "(null)" counts as missing, just like an empty one.
		if (title.length() == 0 || AppUtils2.isEqual(title, "(null)")) {
			title = dataXML;
		} else {
			title = AppUtils2.escapeHtml(title);
		}
		String state = "";
		// Maps status "1" to "4" onto request_status1 to request_status4, and status "5" onto
		// request_status6. Any other status leaves state empty in the header.
		if (requestDetail.getStatus().equals("1")) {
			state = getString(R.string.request_status1);
		} else if (requestDetail.getStatus().equals("2")) {
			state = getString(R.string.request_status2);
		} else if (requestDetail.getStatus().equals("3")) {
			state = getString(R.string.request_status3);
		} else if (requestDetail.getStatus().equals("4")) {
			state = getString(R.string.request_status4);
		} else if (requestDetail.getStatus().equals("5")) {
			state = getString(R.string.request_status6);
		}

		// The requester label becomes clickable (contact search by e-mail) only when a name is
		// present. Otherwise it shows the placeholder without a listener.
		String link = requestDetail.getRequesterName();

		if (link.length() == 0) {
			tvUserRequirement.setText(Html.fromHtml(getResources().getString(
					R.string.user_requirement_nolink, dataXML)));
		} else {
			tvUserRequirement.setOnClickListener(this);
			tvUserRequirement.setText(Html.fromHtml(getResources().getString(
					R.string.user_requirement_link, link)));
		}

		// Contact icons are only ever grayed out and made non-clickable here, never restored, so
		// once a reload finds an empty field they stay disabled for this activity.
		if (requestDetail.getRequesterEmail().length() <= 0) {
			imgMailAssign.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_mail_gray));
			imgMailAssign.setClickable(false);
		}

		if (requestDetail.getRequesterMobile().length() <= 0) {
			imgSmsAssign.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_sms_gray));
			imgSmsAssign.setClickable(false);

			imgMobileAssign.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_mobile_gray));
			imgMobileAssign.setClickable(false);
		}

		String requesterUnit = requestDetail.getRequesterUnit();
		tvDvUserPerform.setText(Html.fromHtml(getResources().getString(
				R.string.dv_user_requirement, requesterUnit)));

		// Recipient side follows the same pattern as the requester block above, using the
		// recipient name, e-mail and mobile.
		link = requestDetail.getRecipientFullName();
		if (link.length() == 0) {
			tvOpinion.setText(Html.fromHtml(getResources().getString(
					R.string.user_perform_nolink, dataXML)));
		} else {
			tvOpinion.setOnClickListener(this);

			tvOpinion.setText(Html.fromHtml(getResources().getString(
					R.string.user_perform_link, link)));
		}

		if (requestDetail.getRecipientEmail().length() <= 0) {
			imgMailPerform.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_mail_gray));
			imgMailPerform.setClickable(false);
		}

		if (requestDetail.getRecipientMobile().length() <= 0) {
			imgSmsPerform.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_sms_gray));
			imgSmsPerform.setClickable(false);

			imgMobilePerform.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_mobile_gray));
			imgMobilePerform.setClickable(false);
		}

		// Joins start date and due date as "start - done", for example "01/02/2020 - 05/02/2020"
		// for those two stored strings.
		String drafter = requestDetail.getStartDate() + " - " + requestDetail.getDateDone();

		String orgName = requestDetail.getOrgName();
		if (orgName.length() == 0) {
			orgName = dataXML;
		}

		tvRequestContent.setText(Html.fromHtml(getResources().getString(
				R.string.request_detail_botton, orgName,
				requestDetail.getContent(), drafter)));

		String requestDetailString = "";
		// solutionText is filled by parseDetailJson before this method runs. Any non-empty value
		// selects the five-argument header string with a solution slot.
		if (solutionText.length() > 0) {

			solutionText = AppUtils2.escapeHtml(solutionText);
			requestDetailString = getResources().getString(
					R.string.request_detail_top, requestCode, title, typePV,
					state, solutionText);

		} else {

			requestDetailString = getResources().getString(
					R.string.request_detail_top_nosolu, requestCode, title,
					typePV, state);

		}
		tvRequestDetail1.setText(Html.fromHtml(requestDetailString));
	}

	/**
	 * Reads the optional "detail", "process" and "fileAttachment" keys in that order. Each list is
	 * cleared and refilled only when its key is present, so a reply without a key keeps that list
	 * as it was.
	 */
	private void parseDetailJson(JSONObject jsonRsp) {
		if (jsonRsp == null) {
			return;
		}
		try {
			ProposerParser parser = new ProposerParser(context);
			
			// When "detail" is absent, requestDetail keeps its previous value and that value is
			// the one rebound below.
			if (jsonRsp.has("detail")) {
				JSONObject object = jsonRsp.getJSONObject("detail");
				requestDetail = parser.parseDetail(object);
			}
			// The process array must be parsed before bindRequestDetail, because it may set
			// solutionText, which the header layout depends on.
			if (jsonRsp.has("process")) {
				processList.clear();
				JSONArray arrayProcess = jsonRsp.getJSONArray("process");
				if (arrayProcess != null && arrayProcess.length() > 0) {
					for (int i = 0; i < arrayProcess.length(); i++) {
						JSONObject object = arrayProcess.getJSONObject(i);
						processList.add(parser.parseProcess(object));
					}
				}
				tvProcessCount.setText(" (" + processList.size() + ")");
				processAdapter.notifyDataSetChanged();
				// Only the first process entry is checked. An empty or non-matching first entry
				// leaves solutionText unchanged.
				if (processList.size() > 0) {
					if (((ProcessItem) processList.get(0)).getActionType().equals("2")
							|| ((ProcessItem) processList.get(0)).getActionType().equals("6")) {
						solutionText = ((ProcessItem) processList.get(0)).getComment();
					}
				}
			}
			if (jsonRsp.has("fileAttachment")) {
				attachList.clear();
				JSONArray arrayFile = jsonRsp.getJSONArray("fileAttachment");
				if (arrayFile != null && arrayFile.length() > 0) {
					for (int i = 0; i < arrayFile.length(); i++) {
						JSONObject object = arrayFile.getJSONObject(i);
						attachList.add(parser.parseAttachment(object));
					}
				}
				tvAttachCount.setText(" (" + attachList.size() + ")");
				attachAdapter.notifyDataSetChanged();
			}
			
			// Rebinds the header every time a reply parses, even if it only changed a list. A
			// JSONException anywhere in the block skips this call and leaves the views as they
			// were.
			bindRequestDetail(requestDetail);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * On 200 the red detail text is always shown. The action buttons are shown only when the
	 * screen is not view-only, so in view-only mode everything hidden by hideAllButtons stays
	 * hidden.
	 */
	private void onRoleResponse(ServiceResult result) {
		switch (result.getCode()) {
			case 200:
				JSONObject jsonRsp = null;
				try {
					jsonRsp = new JSONObject(result.getData());
				} catch (Exception e) {
					e.printStackTrace();
				}

				tvRequestDetailRed.setVisibility(View.VISIBLE);

				// The parsed role summary decides visibility in showActionButtons. A body that
				// failed to parse leaves jsonRsp null, and that null goes to parseRole.
				if (!viewOnly) {
					ProposerParser parser = new ProposerParser(context);
					showActionButtons(parser.parseRole(jsonRsp));
				}
				break;
			case 802:
			case 801:
				logoutToLogin();
				finish();
				break;
			case 806:
				Toast toast = Toast.makeText(context, getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT);
				toast.show();
			case 404:
				break;
			default:
				DialogUtils.showMessage(404, "", context);
				break;
		}
		loadingRole = false;
		dismissProgress();
	}

	/**
	 * Unlike the other reply handlers, this one dismisses the progress dialog case by case instead
	 * of after the switch, and it leaves both loading flags alone.
	 */
	private void onSolutionResponse(ServiceResult response) {
		switch (response.getCode()) {
			case 200:
				onSolutionUpdated(response);
				break;
			case 802:
				logoutToLogin();
				dismissProgress();
				finish();
				break;
			case 801:
				dismissProgress();
				logoutToLogin();
				finish();
				break;
			// 806 shows the update-failed message and then falls through into the 404 case, which
			// only dismisses the dialog.
			case 806:
				DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_update_solotion_unsuccess),
						context);
			case 404:
				dismissProgress();
				break;
			default:
				dismissProgress();
				DialogUtils.showMessage(404, "", context);
		}

	}

	/**
	 * Success is the exact body "true", compared ignoring case. Success closes the comment popup
	 * if one exists and reloads only the detail, not the roles.
	 */
	private void onSolutionUpdated(ServiceResult result) {
		if (result.getData().equalsIgnoreCase("true")) {
			if(contentPopup!=null){
			   contentPopup.dismiss();
			}
			DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_update_solotion_success),
					context);
			loadRequestDetail(requestId);
		} else {
			DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_update_solotion_unsuccess),
					context);
		}

	}

	/**
	 * Success is the body "1". Any other value, or a failed getData (which keeps the default "0"),
	 * shows the failure message.
	 */
	private void onAccessResponse(ServiceResult response) {
		String value = "0";
		try {
			value = response.getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtils2.isEqual(value, "1")) {
			DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_access_success),
					context);
			reloadRequest();
			// After success, the full reload refreshes detail and roles, and a broadcast with
			// update_after_finished lets list screens listening for this action update.
			Intent intent = new Intent(
					"fragmentMotional_broadsast_delete");
			intent.putExtra("update_after_finished", true);
			sendBroadcast(intent);

		} else {
			DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_access_unsuccess),
					context);
		}

	}

	/**
	 * Same code routing as onConfirmResponse, but a 200 goes to onDejectResponse. It resets
	 * loadingRole and then tries to close the dialog.
	 */
	private void onRejectResponse(ServiceResult result) {
		switch (result.getCode()) {
			case 200:
				onDejectResponse(result);
				break;
			case 802:
			case 801:
				logoutToLogin();
				finish();
				break;
			case 806:
				Toast toast = Toast.makeText(context, getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT);
				toast.show();
			case 404:
				break;
			default:
				DialogUtils.showMessage(404, "", context);
		}
		loadingRole = false;
		dismissProgress();
	}
	
	/**
	 * Success is the body "1". A level of "1" picks request_deject_success and any other level
	 * picks request_deject_success2. Both paths then reload and broadcast like onAccessResponse.
	 */
	private void onDejectResponse(ServiceResult response) {
		String value = "0";
		try {
			value = response.getData();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (AppUtils2.isEqual(value, "1")) {
			if(requestDetail.getLevel().equals("1")) {
				DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_deject_success),
						context);
			} else {
				DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_deject_success2),
						context);
			}
			reloadRequest();
			Intent intent = new Intent(
					"fragmentMotional_broadsast_delete");
			intent.putExtra("update_after_finished", true);
			sendBroadcast(intent);

		} else {
			DialogUtils.showMessage(-100, context.getResources().getString(R.string.request_deject_unsuccess),
					context);
		}
	}
	// Popup
	public void showAccessConfirm() {

		// Confirm runs confirmSolutionDefault before dismissing, so the progress dialog opens on
		// top while this dialog closes. Cancel, or a touch outside, just closes it.
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.popup_access_confirm, null);
		final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(promptsView);
        dialog.setCanceledOnTouchOutside(true);

		dialog.show();

		TextView textCanel = (TextView) promptsView
				.findViewById(R.id.tv_close);
		TextView textConfirm = (TextView) promptsView
				.findViewById(R.id.tv_confirm);

		textCanel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		textConfirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				confirmSolutionDefault();
				dialog.dismiss();
			}
		});
	}

	/**
	 * Builds the reject popup. Text entry, the character counter starting at "(2000)*", and submit
	 * or cancel are each handed to small listener classes that hold this activity, the EditText
	 * and the dialog.
	 */
	public void showRejectPopup() {
		final Dialog dialog = new Dialog(NewRequestActivity.this, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflter = LayoutInflater.from(NewRequestActivity.this);
		View popupView = inflter.inflate(R.layout.popup_deject, null);
		dialog.setContentView(popupView);
		dialog.setCancelable(true);
		Button btnMarkConfirm = (Button) popupView.findViewById(R.id.btn_ok);
		Button btnMarkCancel = (Button) popupView.findViewById(R.id.btn_cancel);

		final TextView tvCount = (TextView) popupView
				.findViewById(R.id.idcountlengthconten);
		final EditText anotherContent = (EditText) popupView
				.findViewById(R.id.document_sign_note);
		tvCount.setText("(2000)*");
		tvCount.setTypeface(null, Typeface.BOLD);
		TextView tv_y_kiencidao = (TextView) popupView
				.findViewById(R.id.tvYKienchiDao);

		tv_y_kiencidao.setText(Html
				.fromHtml(NewRequestActivity.this
						.getString(R.string.y_kien_chidao_sao)));

		InputMethodManager inputMethodManager = (InputMethodManager) NewRequestActivity.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Forces the soft keyboard open as the popup appears. hideKeyboard elsewhere can close it
		// using the current focus.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		ScrollView scrollView = (ScrollView) popupView
				.findViewById(R.id.scrollView);
		scrollView.setOnTouchListener(new EditTextFocusTouchListener(this, anotherContent));

		btnMarkCancel.setOnClickListener(new DismissDialogClickListener(this, anotherContent, dialog));
		btnMarkConfirm.setOnClickListener(new CommentSubmitClickListener(this, anotherContent, dialog));

		dialog.show();

		// The dismiss listener is attached after show(). That is still before any dismissal can
		// happen, since show() returns at once.
		dialog.setOnDismissListener(new DialogDismissListener(this));

		anotherContent.addTextChangedListener(new CharCountTextWatcher(this, tvCount));
	}

	/**
	 * Confirm dialog keyed by the given request id. Close and confirm are handled by separate
	 * listener classes that receive the dialog so they can dismiss it.
	 */
	public void showForwardConfirm(final String requestid) {

		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.popup_deject_confirm2, null);
		final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(promptsView);
		dialog.setCanceledOnTouchOutside(true);

		dialog.show();

		TextView textCanel = (TextView) promptsView
				.findViewById(R.id.tv_close);
		TextView textConfirm = (TextView) promptsView
				.findViewById(R.id.tv_confirm);

		textCanel.setOnClickListener(new CloseDialogClickListener(this, dialog));
		textConfirm.setOnClickListener(new ConfirmCommentClickListener(this, requestid, dialog));
	}

	/**
	 * Creates the dialog only when none exists, so back-to-back calls (detail and role, or
	 * assignRequest followed by a reload) share one dialog and later messages are ignored.
	 */
	public void showProgress(String msg) {
		try {
			// The dialog can be cancelled with back but not by touching outside. Cancelling is
			// handled by NewRequestCancelListener.
			if (progressDialog == null) {
				progressDialog = ProgressDialog.show(this, "", msg, true, true);
				if (progressDialog != null) {
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setOnCancelListener(new NewRequestCancelListener(this));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes and forgets the dialog only when neither the detail nor the role call is pending. A
	 * call made while one of them is pending does nothing, and the later reply closes it.
	 */
	public void dismissProgress() {
		if (progressDialog != null && !loading && !loadingRole) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the deadline as dd/MM/yyyy by adding the weekday-based day count to today.
	 */
	private String calculateDateDone() {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// Deadline from today: Mon/Tue +3 days, Wed/Thu/Fri +5, Sat +4, Sun +3
		Calendar c = Calendar.getInstance();

		// With Monday as the first weekday, setting DAY_OF_WEEK to Monday moves to Monday of the
		// current week. The loop then formats that Monday through the following Sunday into
		// days[0] to days[6].
		c.setFirstDayOfWeek(Calendar.MONDAY);
		c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		String[] days = new String[7];
		for (int i = 0; i < 7; i++) {
			days[i] = sdf.format(c.getTime());
			c.add(Calendar.DATE, 1);
		}

		// Today's weekday is found by string comparison against the seven formatted dates. For
		// example, a Wednesday matches days[2] and adding 5 lands on Monday, while a Saturday
		// matches days[5] and adding 4 lands on Wednesday. A today that matches none of them is
		// returned unchanged.
		Calendar calendar = Calendar.getInstance();
		String today = sdf.format(calendar.getTime());
		if (today.equals(days[0]) || today.equals(days[1])) {
			calendar.add(Calendar.DATE, 3);
		} else if (today.equals(days[2]) || today.equals(days[3])
				|| today.equals(days[4])) {
			calendar.add(Calendar.DATE, 5);
		} else if (today.equals(days[5])) {
			calendar.add(Calendar.DATE, 4);
		} else if (today.equals(days[6])) {
			calendar.add(Calendar.DATE, 3);
		}
		SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		String dateDone = df.format(calendar.getTime());
		return dateDone;
	}

	/**
	 * Compares the computed deadline with the request's stored dateDone, both in dd/MM/yyyy. For
	 * example, computed Friday and stored the Monday after gives 3 days, which is allowed, while a
	 * stored Thursday gives -1, which is refused.
	 */
	private boolean isSendDateValid() {

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		Date do_date;

		boolean result = false;
		String dateDone = calculateDateDone();

		try {
			// A dateDone that does not parse is caught and logged, leaving the result false, so
			// send is refused.
			do_date = sdf.parse(requestDetail.getDateDone());
			if (daysBetween(sdf.parse(dateDone), do_date) >= 0) {
				result = true;
			}
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Milliseconds between the dates divided by 86,400,000 and truncated toward zero. For example
	 * 259,200,000 ms gives 3, and a gap of minus 12 hours gives 0, which isSendDateValid accepts.
	 */
	public int daysBetween(Date d1, Date d2) {
		return (int) ((d2.getTime() - d1.getTime()) / (1000 * 60 * 60 * 24));
	}

	/**
	 * The static loginScreenActive flag keeps more than one reply from each opening a login
	 * screen. The new-task and clear-task flags remove this activity's task stack before login
	 * starts.
	 */
	private void logoutToLogin() {
		if (!LoginActivity2.loginScreenActive) {
			LoginActivity2.loginScreenActive = true;
			Intent loginIntent = new Intent(this, LoginActivity2.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			loginIntent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
			startActivity(loginIntent);
			this.finish();
		}
	}
	
	/**
	 * Also called by menu item handlers and by outside listener classes, so it must work even when
	 * the menu is already hidden.
	 */
	final void hideMoreMenu() {
		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.alpha_image_in);
		layoutRequestMore.startAnimation(anim);
		layoutRequestMore.setVisibility(View.GONE);
		moreMenuVisible = false;
	}

	/**
	 * Makes the menu visible before starting its animation, so the animation runs on a shown view,
	 * and records the state for the more-button toggle.
	 */
	private void showMoreMenu() {
		layoutRequestMore.setVisibility(View.VISIBLE);

		Animation anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.alpha_image_out);
		layoutRequestMore.startAnimation(anim);
		moreMenuVisible = true;
	}

	/**
	 * getCurrentFocus is null when no view has focus, and in that case there is no window token to
	 * hide the keyboard from.
	 */
	final void hideKeyboard() {
		if (getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(), 0);
		}
	}

	/**
	 * Each toolbar button is hidden together with its parent view. showActionButtons toggles the
	 * same button-and-parent pairs, so the two methods stay in step.
	 */
	private void hideAllButtons() {
		layoutRequestMore.setVisibility(View.GONE);
		layoutSend.setVisibility(View.GONE);
		layoutEdit.setVisibility(View.GONE);
		layoutHandle.setVisibility(View.GONE);
		layoutAssignSubordinate.setVisibility(View.GONE);
		layoutAssignService.setVisibility(View.GONE);
		layoutDelete.setVisibility(View.GONE);
		
		btnRequestMore.setVisibility(View.GONE);
		((View) btnRequestMore.getParent()).setVisibility(View.GONE);
		btnAccess.setVisibility(View.GONE);
		((View) btnAccess.getParent()).setVisibility(View.GONE);
		btnReject.setVisibility(View.GONE); 
		((View) btnReject.getParent()).setVisibility(View.GONE);
		btnForward.setVisibility(View.GONE);
		((View) btnForward.getParent()).setVisibility(View.GONE);
		btnClose.setVisibility(View.GONE);
		((View) btnClose.getParent()).setVisibility(View.GONE);
		
		tvRequestDetailRed.setVisibility(View.GONE);
		
	}

	/**
	 * Each role field equal to "1" shows its control. The six menu entries (assign service, assign
	 * subordinate, delete, edit, handle, send) set more, while close, approve and forward are
	 * toolbar buttons shown with their parents.
	 */
	private void showActionButtons(RequestSummary obj) {
		boolean more = false;
		if (obj.getAssignServiceRole().equals("1")) {
			layoutAssignService.setVisibility(View.VISIBLE);
			more = true;
		} else {
			layoutAssignService.setVisibility(View.GONE);
		}

		if (obj.getAssignSubordinateRole().equals("1")) {
			layoutAssignSubordinate.setVisibility(View.VISIBLE);
			more = true;
		} else {
			layoutAssignSubordinate.setVisibility(View.GONE);
		}

		if (obj.getCloseRole().equals("1")) {
			btnClose.setVisibility(View.VISIBLE);
			((View) btnClose.getParent()).setVisibility(View.VISIBLE);
		} else {
			btnClose.setVisibility(View.GONE);
			((View) btnClose.getParent()).setVisibility(View.GONE);
		}

		// One approve role controls both the reject and the access buttons together.
		if (obj.getApproveRole().equals("1")) {
			btnReject.setVisibility(View.VISIBLE);
			((View) btnReject.getParent()).setVisibility(View.VISIBLE);
			btnAccess.setVisibility(View.VISIBLE);
			((View) btnAccess.getParent()).setVisibility(View.VISIBLE);
		} else {
			btnReject.setVisibility(View.GONE);
			((View) btnReject.getParent()).setVisibility(View.GONE);
			btnAccess.setVisibility(View.GONE);
			((View) btnAccess.getParent()).setVisibility(View.GONE);
		}

		if (obj.getDeleteRole().equals("1")) {
			layoutDelete.setVisibility(View.VISIBLE);
			more = true;
		} else {
			layoutDelete.setVisibility(View.GONE);
		}

		if (obj.getEditRole().equals("1")) {
			layoutEdit.setVisibility(View.VISIBLE);
			more = true;
		} else {
			layoutEdit.setVisibility(View.GONE);
		}

		if (obj.getForwardRole().equals("1")) {
			btnForward.setVisibility(View.VISIBLE);
			((View) btnForward.getParent()).setVisibility(View.VISIBLE);
		} else {
			btnForward.setVisibility(View.GONE);
			((View) btnForward.getParent()).setVisibility(View.GONE);
		}

		if (obj.getHandleRole().equals("1")) {
			layoutHandle.setVisibility(View.VISIBLE);
			more = true;
		} else {
			layoutHandle.setVisibility(View.GONE);
		}

		if (obj.getSendRole().equals("1")) {
			layoutSend.setVisibility(View.VISIBLE);
			more = true;
		} else {
			layoutSend.setVisibility(View.GONE);
		}

		// The more button appears only when at least one menu entry is visible. For example, a
		// reply with only editRole "1" shows the edit entry and the more button, and every toolbar
		// button stays hidden.
		if (more) {
			btnRequestMore.setVisibility(View.VISIBLE);
			((View) btnRequestMore.getParent()).setVisibility(View.VISIBLE);
		} else {
			btnRequestMore.setVisibility(View.GONE);
			((View) btnRequestMore.getParent()).setVisibility(View.GONE);
		}

	}
	/**
	 * Handles replies to confirmSolutionDefault. A 200 goes to onAccessResponse, 801 and 802 go to
	 * login, and 806 toasts and then falls through into the empty 404 case.
	 */
	private void onConfirmResponse(ServiceResult result) {
		switch (result.getCode()) {
			case 200:
				onAccessResponse(result);
				break;
			case 802:
			case 801:
				logoutToLogin();
				finish();
				break;
			case 806:
				Toast toast = Toast.makeText(context, getResources().getString(R.string.str_task_not_access), Toast.LENGTH_SHORT);
				toast.show();
			case 404:
				break;
			default:
				DialogUtils.showMessage(404, "", context);
		}
		loadingRole = false;
		dismissProgress();
	}

	/**
	 * Sends the assignment type with the request id under codeRefresh. Any reply then makes
	 * onItemChanged call reloadRequest, which sets both loading flags, so the progress dialog
	 * opened here closes after the reload's replies.
	 */
	private void assignRequest(int type) {
		if (AppUtils2.isNetworkAvailable(context)) {
			showProgress(getResources().getString(R.string.TEXT_LOADING));
			ServerRequest assignApi = new ServerRequest();
			assignApi.setRequestCode(codeRefresh);
			showProgress(getResources().getString(R.string.TEXT_LOADING));

			// Type 0 is sent after work created through llGiaoCn, and type 1 after a conclusion
			// created through llGiaoDv, as chosen in onActivityResult.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("type", type);
			params.put("requestId", requestDetail.getId());
			assignApi.execute(activity, params,
					"requestAction.assignRequest", this);
		} else {
			DialogUtils.showMessage(-1, "", context);
			loading = false;
		}

	}

	/**
	 * Single entry point for every ServerRequest started with this activity as the callback. Codes
	 * that match none of the branches are ignored.
	 */
	@Override
	public void onItemChanged(int code, ServiceResult obj) {

		if (code == codeConfirmDefault) {
			onConfirmResponse(obj);
		} else if (code == codeConfirmSolution) {
			onRejectResponse(obj);
		} else if (code == solutionRequestCode) {
			onSolutionResponse(obj);
		} else if (code == detailRequestCode) {
			onDetailResponse(obj);
		} else if (code == roleRequestCode) {
			onRoleResponse(obj);
		} else if (code == codeRefresh) {
			reloadRequest();
		}
	}

	/**
	 * Shows a one-button alert with the given message and button text. The button's listener gets
	 * both this activity and the passed one, along with the dialog.
	 */
	public void showPopupAlert(Activity activity, String msg, String msgBtn) {
		LayoutInflater layoutInflater = LayoutInflater.from(activity);
		View view = layoutInflater.inflate(R.layout.popup_alert, null);
		final Dialog dialog = new Dialog(activity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);

		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);

		TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
		TextView tvBtn = (TextView) view.findViewById(R.id.tv_OK);
		tvMessage.setText(msg);
		tvBtn.setText(msgBtn);
		
		tvBtn.setOnClickListener(new CloseActivityClickListener(this, activity, dialog));
	}

	/**
	 * Runs when DeleteRequestDialog reports a deletion. It shows the success alert and broadcasts
	 * update_after_delete so listeners can drop the request.
	 */
	@Override
	public void onDeleted(String value) {
		showPopupAlert(activity, context.getResources().getString(R.string.delete_request_success),
				context.getResources().getString(R.string.btn_close));

		Intent intent = new Intent("fragmentMotional_broadsast_delete");
		intent.putExtra("update_after_delete", true);
		sendBroadcast(intent);

	}

	/**
	 * Offline, a message is shown and nothing is sent. Otherwise the file-id parameters are built
	 * from the summary record, and a storage key is added only when the record has a non-empty
	 * key.
	 */
	public void downloadFile(String fileName, SummaryRecord summaryRecord) {
		if (!AppUtils2.isNetworkAvailable(this)) {
			DialogUtils.showMessage(-1, "", context);
			return;
		}

		Map params = new MissionRequestBuilder().createFileIdParams(fileName, summaryRecord.getSecond(), summaryRecord.getThird(), "");
		if(summaryRecord.getKey() != null && summaryRecord.getKey().length() > 0){
			params.put("storage", summaryRecord.getKey());
		}

		DownloadManager downloadManager = new DownloadManager(this, summaryRecord.getSecond(), 
				"TaskPersionDetai", null,  getResources().getString(R.string.log_type_kiennghi), summaryRecord.getFirst(), summaryRecord.getThird());
		downloadManager.startDownload(params, "Files.DownloadContentFile");
	}

	/**
	 * RESULT_OK from create, edit, request code 200, or detailRequestCode simply reloads. Work and
	 * conclusion results broadcast first and then send the matching assignment, which reloads when
	 * it answers. Results that are not RESULT_OK change nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if ((requestCode == requestCodeCreate && resultCode == Activity.RESULT_OK)
				|| (requestCode == detailRequestCode && resultCode == Activity.RESULT_OK)
				|| (requestCode == requestCodeEdit && resultCode == Activity.RESULT_OK)
				|| requestCode == 200 && resultCode == Activity.RESULT_OK) {
			reloadRequest();

		} else if (requestCode == requestDetailAction && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent("fragmentMotional_broadsast_delete");
			sendBroadcast(intent);

			// The broadcast goes out before the assignment call, so list screens may refresh
			// before the server has recorded the assignment.
			assignRequest(0);
		} else if (requestCode == solutionConfirmAction && resultCode == Activity.RESULT_OK) {
			Intent intent = new Intent("fragmentMotional_broadsast_delete");
			sendBroadcast(intent);

			assignRequest(1);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the exit animation after the default back handling has started finishing this
		// activity.
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	/**
	 * Re-applies the app locale after a configuration change, then lets popupCallback refresh any
	 * open popup when one is set.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(this);
		if (popupCallback != null) {
			popupCallback.refresh();
		}
	}

	/**
	 * Receives the text picked in a selection popup and saves it as the comment for the current
	 * request via updateComment.
	 */
	@Override
	public void onSelected(String requestData) {

		updateComment(requestId,requestData);
	}
}
