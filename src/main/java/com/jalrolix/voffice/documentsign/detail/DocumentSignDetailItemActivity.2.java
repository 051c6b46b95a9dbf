package com.jalrolix.voffice.documentsign.detail;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.ui.LoadingTask;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.document.Attachment;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.Group;
import com.jalrolix.voffice.document.detail.GroupUserAdapter;
import com.jalrolix.voffice.document.detail.Recipient;
import com.jalrolix.voffice.document.detail.UserGroupAdapter;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.http.request.RequestTask;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSignDetailItemActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
        DataLoadListener, ItemChangeListener, ToggleListener, SwitchListener, FlagListener, TaskListener, HttpCallback {

	static boolean useDialog;
	
	Activity activity;
	String currentState = "0";
	
	boolean isLoading = false;
	
	public static boolean isActive;	
	
	public static int signMode2;	
	
	RelativeLayout rootLayout;
	private boolean listRefreshed = false;
	ImageView btnSign;
	
	WorkItem documentInfo;
	LoadingTask loadingTask;
	RequestTask pendingTask;
	String actionCode = "";
	private String documentId = "0";
	
	List groupItems;
	List groups;
	List initialSignerItems;
	
	ArrayList assignedGroupIds;
	ArrayList assignedUserIds;
	ArrayList attachAttachments;
	ArrayList attachAttachmentIds;
	ArrayList attachIdList;
	ArrayList attachPages;	
	
	private LinearLayout itemContainer;

	private List departGroupItems;
	private UserGroupAdapter departGroupAdapter;
	private List receiverList;
	private GroupUserAdapter receiverAdapter;
	boolean isLoadingReceivers = false;
	int attachType;
	
	boolean hasSigned = false;
	
	private TextView initialSignerCountText;
	private TextView initialCountView;
	private TextView groupCountText;	

	private RelativeLayout bottomLayout;
	
	private ImageView btnReject;
	private ImageView multiSignIcon;

	TextView headerText;

	private TextView emptyView;

	private ExpandableLayout expandSubmitter;
	private ExpandableLayout expandReviewer;
	private ExpandableLayout expandInitialSigner;

	LinearListView signerListView;
	private ImageView headerIcon;
	
	boolean isRefreshing = false;

    private int responseCount = 0;
    private int expectedResponses = 1;
    private boolean isPreview = false;
	private String savedPassword;
	private String customerInfo;

	String currentDocId;
	boolean canSign;
	String extraText;
	boolean useToast;

	/**
	 * Clears the receiver list and opens the dialog before the request is sent, so the dialog
	 * first shows an empty list that the request-code-24 reply fills in. isLoadingReceivers stays
	 * true until that reply is handled.
	 */
	private void loadDepartmentReceivers(Recipient item) {
		isLoadingReceivers = true;
		receiverList.clear();
		receiverAdapter.notifyDataSetChanged();
		DetailDialogs.showGroupUsersDialog(activity, receiverAdapter, item.getName());
		ServerRequest request = new ServerRequest();
		request.setRequestCode(24);
		Map params = new HashMap<>();
		params.put("documentId", documentId);
		params.put("receiverGroupIdVof1", item.getRole());
		params.put("receiverGroupIdVof2", item.getStatus());
		request.executeRequest(this, params, "DocumentAction.getListReceivedStaffInDepartment", this);
	}

	/**
	 * Clears and refreshes the group list before the request is sent. The reply comes back under
	 * request code 20451800.
	 */
	private void loadPersonalGroupReceivers(Group item) {
		departGroupItems.clear();
		departGroupAdapter.notifyDataSetChanged();
		loadGroupReceivers(item.getGroupName(), documentInfo.getOwnerId());
		ServerRequest request = new ServerRequest();
		request.setRequestCode(20451800);
		Map params = new HashMap<>();
		params.put("documentId", documentId);
		params.put("cvGroupId", item.getGroupId());
		request.executeRequest(this, params, "DocumentAction.getListReceivedStaffInPersonalGroup", this);
	}

	/**
	 * pageIndex and pageSize are accepted but not put into the request. The parameters come from
	 * docId, subDir and currentDocId.
	 */
	private void loadReceivers(String docId, String subDir, String pageIndex, String pageSize) {
		showLoadingDialog();
		ServerRequest request = new ServerRequest();
		request.setRequestCode(15811189);
		DocumentRequests builder = new DocumentRequests();
		Map parameters = null;
		try {
			parameters = builder.documentPageParams(docId, subDir, currentDocId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		request.executeRequest(this, parameters, "DocumentAction.getListReceiver", this);
	}


	/**
	 * The empty view is made visible on every call, even when attachments are added below. A null
	 * or empty list leaves the container as it was.
	 */
	private void showSignerItems(List attachments) {
		emptyView.setVisibility(View.VISIBLE);
		if (attachments != null && attachments.size() > 0) {
			itemContainer.removeAllViews();
			for (int i = 0; i < attachments.size(); i++) {
				Attachment attachment = (Attachment) attachments.get(i);
				DocumentExtendMainView attachmentView = new DocumentExtendMainView(this, currentState, isLoading, this,
						documentInfo, attachType);
				attachmentView.setSignAllowed(canSign);
				// The attachment's size field is overwritten with the document's department before
				// binding.
				attachment.setSize(documentInfo.getDepartment());
				// Attachments with both a url and an author bind as statistics. Others bind as
				// plain data. getUrl() and getAuthor() must not be null here.
				if (attachment.getUrl().length() > 0 && attachment.getAuthor().length() > 0) {
					attachmentView.bindStatistic(attachment);
				} else {
					attachmentView.bindData(attachment);
				}
				attachmentView.onPagesUpdated(attachment.getMimeType());
				itemContainer.addView(attachmentView);
				// The attachment id lists grow by one per attachment and are never cleared here,
				// so each call appends to them.
				assignedUserIds.add(attachment.getFileName());
				attachAttachments.add(attachment.getLabel());
				assignedGroupIds.add(attachment.getPath());
				attachAttachmentIds.add(attachment.getMimeType());
				attachIdList.add(attachment.getMimeType());
				// The url is read as a page count. Text that is not a number is stored as 0, so
				// "12" gives 12 and "abc" gives 0.
				int urlValue;
				try {
					urlValue = Integer.parseInt(attachment.getUrl());
				} catch (Exception ex) {
					ex.printStackTrace();
					urlValue = 0;
				}
				attachPages.add(urlValue);
			}
		}
	}

	/**
	 * Picks the parser by message.getTimeout(), used here as the request code. An unmatched code,
	 * or a parser that throws, returns an empty ListItem whose state handleListItem then reads.
	 */
	private ListItem parseServerResponse(HttpMessage message) {
		DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
		ListItem data = new ListItem();
		switch (message.getTimeout()) {
		case 1770000:
			try {
				data = builder.parseResultRaw(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1770001:
			try {
				data = builder.parseResultResultString(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 25:
		case 18995820:
			try {
				data = builder.parseResultOptionalString(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 26:
		case 15811146:
			try {
				data = builder.parseResultString(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 2045180:
			try {
				data = builder.parseResultObject(message, this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		// For this code the tag is copied onto the result first, so the state survives even when
		// the JSON parse fails below.
		case 15811181:
			data.setState((DisplayState) message.getTag());
			try {
				JSONObject body = new JSONObject(message.getContent()).getJSONObject("result");
				int statusCode = body.getInt("errorCode");
				JSONObject response = body.getJSONObject("response");
				String statusSign = "";
				String timeProcessing = "";
				if (response.has("statusSign")) {
					statusSign = response.getString("statusSign");
				}
				if (response.has("timeProcessing")) {
					timeProcessing = response.getString("timeProcessing");
				}
				// Only a 200 gets a hint, built as "statusSign_timeProcessing". Either field may
				// be empty, so a response holding only statusSign "2" gives "2_".
				if (statusCode == 200) {
					data.setPosition(statusCode);
					data.setHint(statusSign + "_" + timeProcessing);
				} else {
					data.setPosition(statusCode);
				}
			} catch (Exception e2) {
				data.setPosition(201);
				data.setHint(e2.getMessage());
			}
			break;
		}
		return data;
	}

	/**
	 * Dispatches on the state position set while parsing. Codes 25/18995820 and 26/15811146 carry
	 * sign results, and 2045180 carries the document detail body. Every branch that finishes a
	 * sign attempt must clear isLoading and hide the loading dialog, or the screen stays blocked.
	 */
	private void handleListItem(ListItem item) {
		switch (item.getState().position) {
		case 25:
		case 18995820:
			// Stops the progress task from firing its own callback and cancels the in-flight
			// request, so a late reply cannot run a second sign outcome after this one.
			if (loadingTask != null) {
				loadingTask.dismiss();
				loadingTask.setSuppressCallback(true);
				if (pendingTask != null) {
					pendingTask.setCancelled(true);
				}
			}
			DialogHelper.dismissCurrent();

			String hint = item.getHint();

			String showMess = AppUtils2.getSignErrorMessage(this, hint, customerInfo);

			// Hint "1" means the sign succeeded, and "31" is also handled as signed but with the
			// server's mapped message. Any other hint is a failure and leaves the sign and reject
			// buttons visible.
			if (AppUtils2.equalsIgnoreCaseText(hint, "1")) {	//Ky thanh cong

				// The password is kept in GlobalInfo, with the time it was saved, only when the
				// per-user SAVEPASS_ preference is on.
				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}
				sendAfterSignBroadcast(1, getResources()
						.getString(R.string.documentSign_alert_signsucess), true, false, AppUtils2.getSignPosition());
				btnSign.setVisibility(View.GONE);
				
				canSign = false;
				
				// These literal values mark the local document as already signed. The same pair is
				// written in every success path, so keep them in step.
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				btnReject.setVisibility(View.GONE);

				if (useToast) {
					AlertPopup.show(getApplicationContext(), getResources()
							.getString(R.string.documentSign_alert_signsucess));
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, getResources()
							.getString(R.string.documentSign_alert_signsucess),
							getResources().getString(R.string.btn_close));
				}
				
				// The secondary listener is notified before the sign id is cleared, and the
				// primary after it. Keep this order when changing the flow.
				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null)
					ListenerHolder.primary.onEnabledChanged(true);
				
				// After a successful sign the screen switches to preview mode.
				isPreview = true;
				
				hideLoadingDialog();
				isLoading = false;
				
			} else if (AppUtils2.equalsIgnoreCaseText(hint, "31")) {

				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}

				sendAfterSignBroadcast(1, showMess, true, false, AppUtils2.getSignPosition());

				btnSign.setVisibility(View.GONE);
				
				canSign = false;
				
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				btnReject.setVisibility(View.GONE);

				if (useToast) {
					AlertPopup.show(getApplicationContext(), showMess);
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, showMess,
							getResources().getString(R.string.btn_close));
				}

				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				AppUtils2.clearSignId(this);
				// The break leaves the switch early, but the else path runs the same cleanup, so
				// both paths end with the dialog hidden. The actionCode "27" check at the end runs
				// either way.
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
					hideLoadingDialog();
					isLoading = false;
					break;
				} else {
					hideLoadingDialog();
					isLoading = false;
				}

			} else {

				if (useToast) {
					AlertPopup.show(getApplicationContext(), showMess);
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, showMess, getResources().getString(R.string.btn_close));
				}
				sendAfterSignBroadcast(1, showMess,
						false, false, AppUtils2.getSignPosition());
				AppUtils2.clearSignId(this);
				
				hideLoadingDialog();
				isLoading = false;
			}
			break;
		case 26:
		case 15811146:
			// Unlike the 25/18995820 case, DialogHelper.dismissCurrent() runs only after the
			// outcome alerts below, so the current dialog is closed late here.
			if (loadingTask != null) {
				loadingTask.dismiss();
				loadingTask.setSuppressCallback(true);
				if (pendingTask != null) {
					pendingTask.setCancelled(true);
				}
			}
			hint = item.getHint();
			
			showMess = AppUtils2.getSignErrorMessage(this, hint, customerInfo);
			if (AppUtils2.equalsIgnoreCaseText(hint, "1")) {	//Ky thanh cong

				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}

				btnSign.setVisibility(View.GONE);
				
				canSign = false;
				
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				
				sendAfterSignBroadcast(1, getResources()
						.getString(R.string.documentSign_alert_signsucess), true, false, AppUtils2.getSignPosition());


				if (useToast) {	//Ky thanh cong

					AlertPopup.show(getApplicationContext(), getResources()
							.getString(R.string.documentSign_alert_signsucess));

				} else if (useDialog) {

					DialogHelper.showAlertWithAction(this, getResources()
							.getString(R.string.documentSign_alert_signsucess), getResources().getString(R.string.btn_close));

				}

				DialogHelper.dismissCurrent();
				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
					hideLoadingDialog();
					isLoading = false;
					break;
				} else {
					hideLoadingDialog();
					isLoading = false;
				}

			} else if (hint.equals("31")) {

				if (AppUtils2.getBooleanPref(this, "SAVEPASS_" + GlobalInfo.loginUser, false)) {
					GlobalInfo.passwordSavedAt = System.currentTimeMillis();
					GlobalInfo.savedPassword = savedPassword;
				}

				btnSign.setVisibility(View.GONE);
				
				canSign = false;
				
				documentInfo.setPosition("1");
				documentInfo.setName("3");
				sendAfterSignBroadcast(1, showMess, true, false, AppUtils2.getSignPosition());

				if (useToast) {	//Ky thanh cong

					AlertPopup.show(getApplicationContext(), showMess);

				} else if (useDialog) {

					DialogHelper.showAlertWithAction(this, showMess, getResources().getString(R.string.btn_close));

				}

				DialogHelper.dismissCurrent();
				if (ListenerHolder.secondary != null)
					ListenerHolder.secondary.onEnabledChanged(true);
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
					hideLoadingDialog();
					isLoading = false;
					break;
				} else {
					hideLoadingDialog();
					isLoading = false;
				}

			} else { //ky loi
				if (useToast) {
					AlertPopup.show(getApplicationContext(), showMess);
				} else if (useDialog) {
					DialogHelper.showAlertWithAction(this, showMess, getResources().getString(R.string.btn_close));
				}
				sendAfterSignBroadcast(1, showMess,
						false, false, AppUtils2.getSignPosition());
				AppUtils2.clearSignId(this);
				
				DialogHelper.dismissCurrent();
				hideLoadingDialog();
				isLoading = false;
			}
			
		break;
			
		case 2045180:
			// Each section is parsed in its own try block, so one malformed part of the body does
			// not stop the other sections from rendering.
			JSONObject body = (JSONObject) item.getPayload();
			try {
				bindDocumentDetail(parseTextViewDetails(body));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				showSignerItems(parseMainFiles(body));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				showAttachments(body);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			try {
				refreshItemList(parseDocAttachments(body));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				showSignerList(parseSignerList2(body, "listTextSignMain"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				showReviewUsers(parseSignerList2(body, "listReviewer"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				showFileList(parseSignerList2(body, "listInnitialSigner"));
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// The multi-sign icon depends on assignedUserIds, which showSignerItems appends to
			// without ever clearing. A repeated detail response therefore also counts the entries
			// from earlier loads.
			if (assignedUserIds.size() > 1) {
				multiSignIcon.setVisibility(View.VISIBLE);
			} else {
				multiSignIcon.setVisibility(View.GONE);
			}

			// The loading dialog is hidden only once every expected response has arrived.
			// responseCount starts at 0 and expectedResponses at 1.
			if (responseCount == expectedResponses) {
				hideLoadingDialog();
			}
			bindClickListeners();
			listRefreshed = false;
			// Action codes "3" and "4" show the receiver sections. A real document id, one that is
			// not "0" and not empty, triggers the receiver requests. Otherwise only the counts
			// from the lists already held are shown.
			if (AppUtils2.equalsIgnoreCaseText(actionCode, "3") || AppUtils2.equalsIgnoreCaseText(actionCode, "4")) {
				expandReviewer.setVisibility(View.VISIBLE);
				expandSubmitter.setVisibility(View.VISIBLE);
				expandInitialSigner.setVisibility(View.VISIBLE);

				if (!AppUtils2.equalsIgnoreCaseText(documentId, "0") && !AppUtils2.equalsIgnoreCaseText(documentId, "")) {

					loadReceivedPersonalGroup();
					String subDir;
					// Uses the current sub-directory when one is set, and falls back to the
					// default. The same value is then passed to requestGroupList.
					if (GlobalInfo.currentSubDir != null && GlobalInfo.currentSubDir.length() > 0) {
						loadReceivers(documentId, GlobalInfo.currentSubDir, Integer.toString(GlobalInfo.pageIndex), Integer
								.toString(GlobalInfo.pageSize));
						subDir = GlobalInfo.currentSubDir;
					} else {
						loadReceivers(documentId, GlobalInfo.defaultSubDir, Integer.toString(GlobalInfo.pageIndex),
								Integer.toString(GlobalInfo.pageSize));
						subDir = GlobalInfo.defaultSubDir;
					}
					requestGroupList(documentId, subDir, Integer.toString(GlobalInfo.pageIndex), Integer
							.toString(GlobalInfo.pageSize));
				} else {

					initialSignerCountText.setText(activity.getResources()
							.getString(R.string.count_type_string, Integer.valueOf(initialSignerItems.size())));
					groupCountText.setText(activity.getResources()
							.getString(R.string.count_type_string, Integer.valueOf(groups.size())));
					initialCountView.setText(activity.getResources()
							.getString(R.string.count_type_string, Integer.valueOf(groupItems.size())));

				}
			}
			break;
		default:
			break;
		}

		// This runs after every case, including sign results and unknown codes, so action "27"
		// always hides the three sections.
		if (AppUtils2.equalsIgnoreCaseText(actionCode, "27")) {
			expandReviewer.setVisibility(View.GONE);
			expandSubmitter.setVisibility(View.GONE);
			expandInitialSigner.setVisibility(View.GONE);
		}
	}

}
