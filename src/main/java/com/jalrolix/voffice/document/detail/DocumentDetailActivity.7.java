package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.model.StaffInfo;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.FileDownloader2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailActivity extends Activity implements View.OnClickListener,
		View.OnLongClickListener, com.i.a.o, CountListener, ItemChangeListener, TaskListener,
        SelectionCallback {

	public static DocumentActionListener actionLogger;
	public static final int MODE_VIEW = 1;
	public static final int MODE_EDIT = 2;
	static final int REQUEST_CODE = 115;
	public static ArrayList attachedFiles2;
	public static boolean hasPendingItems;
	private Dialog loadingDialog;
	private ProgressBar loadingBar;
	private TextView emptyText;
	private UserGroupAdapter fileAdapter;
	private ImageButton downloadButton;
	private TextView followUserCountText;
	Activity activity;
	List receiverList;
	List attachmentList;
	List attachmentList2;
	private TextView senderText;
	private TextView actionButtonText;
	private TextView signSeeMoreText;
	private TextView dateSeeMoreText;
	private TextView linkCountText;
	private TextView extendCountText;
	String documentId;
	private String docNumber;
	DocumentDetailInfo detailModel;
	private RecipientAdapter2 recipientsAdapter;
	List attachedFiles;
	private List chiDaoList;
	List groupList;
	List receiverGroupList;
	List receiverItems;
	private Toast errorToast;
	Toast noInternetToast;
	private String docType;
	private boolean isLoadingDone;
	ArrayList attachmentNames;
	private ProgressDialog progressDialog;
	// Expandable view for attached files list
	private ExpandableLayout attachSection;
	ImageView expandIcon;
	ArrayList attachmentPaths;
	ArrayList attachmentIds;
	ArrayList attachmentStorages;
	ArrayList commentFileNames;
	ArrayList commentFileIds;
	ArrayList attachmentPages;
	ArrayList attachFolowItems;
	String currentDocumentId;
	ProcessedDetailPopup documentService;
	TooltipPopup commonHelper;
	com.i.a.k httpClient;
	RelativeLayout rootLayout;
	DetailDialogs cvGroup;
	private ImageView attachIcon;
	private ImageView mobileIcon;
	private ImageView rightIcon;
	private ImageView closeIcon;
	private LinearLayout contentLayout;
	private boolean hasLoadedSecond = false;
	private String docFrom = "";
	private String docTo = "";
	private int sendMode;
	private int docTypeId;
	int pageIndex;
	boolean isLoading;

	@Override
	public void onCountChanged(int position) {
		// position indexes attachedFiles directly, so it must be a valid index into that list or
		// get throws before the try block.
		FileItem fileItem = (FileItem) attachedFiles.get(position);
		try {
			if (AppUtils2.isNetworkAvailable((Context) this)) {
				// A non-empty draft id means the file carries draft comments; their text notes are
				// loaded first, then the file is opened.
				if (fileItem.getCommentDraftId() != null
						&& fileItem.getCommentDraftId().length() > 0) {
					// getFileType must hold an integer string; a bad value throws and ends up in
					// the catch below, which shows the read-file error toast.
					AppUtils2.loadTextNotes(this, fileItem.getCommentDraftId(), "",
							Integer.parseInt(fileItem.getFileType()), false);
				}
				openFile(fileItem);
			} else {
				// The previous toast is cancelled so repeated taps while offline show one message
				// instead of queueing several.
				if (noInternetToast != null)
					noInternetToast.cancel();
				noInternetToast = Toast
						.makeText(
								this,getString(R.string.no_internet),
								Toast.LENGTH_SHORT);
				noInternetToast.show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (errorToast != null)
				errorToast.cancel();
			errorToast = Toast
					.makeText(
							activity,
							activity.getResources()
									.getString(
											R.string.document_alert_error_readfile),
							Toast.LENGTH_SHORT);
			errorToast.show();
		}
	}

	/**
	 * Collects the receivers whose status is not "0", skipping duplicates
	 * with the same pair of sender ids.
	 */
	final List collectDistinctReceivers() {
		// Calling this also resets pageIndex to 0, so any paging over the returned list starts
		// again from the first page.
		pageIndex = 0;
		List result = new ArrayList();
		for (int i = 0; i < receiverItems.size(); i++) {
			RecipientItem sender = (RecipientItem) receiverItems.get(i);
			// Receivers with status "0" are skipped entirely, and a missing status parses as ""
			// and so is kept.
			if (!"0".equals(sender.getStatus())) {
				boolean isNew = true;
				for (int j = 0; j < result.size(); j++) {

					// Two receivers count as the same only when both sender ids match; a match on
					// one id alone still adds a new entry. The check is a linear scan, so the cost
					// grows with the square of the list size.
					if (((RecipientItem) result.get(j)).getSenderIdVof2().equals(sender.getSenderIdVof2())
							&& ((RecipientItem) result.get(j)).getSenderIdVof1().equals(
									sender.getSenderIdVof1())) {
						isNew = false;
						break;
					}

				}
				// Every kept receiver, including the ones dropped as duplicates, is left
				// unselected after this pass.
				sender.setSelected(false);
				if (isNew) {
					result.add(sender);
				}
			}
		}
		return result;
	}

	private void requestOnlyReceiveCheck() {
		ServerRequest onlyReceiveCheckReq = new ServerRequest();
		onlyReceiveCheckReq.setRequestCode(REQUEST_CODE);

		Map<String, Object> map = new HashMap();
		// The value sent under documentInStaffId is docTypeId, and the reply comes back under
		// REQUEST_CODE 115.
		map.put("documentInStaffId", docTypeId);

		onlyReceiveCheckReq.send(this, map,
				"DocumentAction.checkIsOnlyReceiveDoc", this);
	}

	private void syncFavouriteList() {

		// For each of the three lists, the matching setting picks the saved copy when true and the
		// regular copy when false or missing.
		ArrayList personalGroups = null, favouriteUsers = null, favouriteDepartments = null;
		List selectedUsers = AppUtils2
				.getSelectedUsers(this);

		if (AppUtils2
				.getBooleanSetting(this,
						"Sys_favorite_user_firl",
                        false))
			favouriteUsers = AppUtils2.getSavedFavouriteUsers(this);
		else
			favouriteUsers = AppUtils2.getFavouriteUsers(this);

		if (AppUtils2
				.getBooleanSetting(this,
						"Sys_favorite_depart_firl",
                        false))
			favouriteDepartments = AppUtils2.getSavedFavouriteDepartments(this);
		else
			favouriteDepartments = AppUtils2.getFavouriteDepartments(this);

		if (AppUtils2
				.getBooleanSetting(this,
						"Sys_favorite_group_firl",
                        false))
			personalGroups = AppUtils2.getSavedPersonalGroups(this);
		else
			personalGroups = AppUtils2.getPersonalGroups(this);

		DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();

		ServerRequest syncFavouriteRequest = new ServerRequest();
		// Request code 16 routes the sync response to handleFavoriteUsers.
		syncFavouriteRequest.setRequestCode(16);

		Map params = builder.buildFavouriteParams(selectedUsers, favouriteUsers,
				favouriteDepartments, personalGroups);
		syncFavouriteRequest.send(this, params,
				"Authenticate.SyncFavouriteList", this);
	}

	/**
	 * Creates a text info view.
	 *
	 * @param content
	 *            Text content
	 * @param textColor
	 *            Text color
	 * @param bgColor
	 *            Background color
	 * @return TextView instance
	 */
	public View createInfoTextView(String content, int textColor, int bgColor) {
		// 8 dp converted to pixels; at density 2.0 the padding is 16 px on every side.
		float density = getResources().getDisplayMetrics().density;
		int padding = (int) (8 * density);

		TextView textView = new TextView(this);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(content);
		textView.setTextColor(textColor);
		textView.setBackgroundColor(bgColor);
		return textView;
	}

	public ArrayList parseStaffList(Context context, JSONArray json)
			throws JSONException {
		ArrayList staffList = new ArrayList();

		for (int i = 0; i < json.length(); i++) {
			JSONObject staffJson = json.getJSONObject(i);
			StaffInfo staffInfo = new StaffInfo();

			// A missing employeeId becomes 0; a present value that is not numeric makes getInt
			// throw and aborts the whole list.
			if (!staffJson.has("employeeId"))
				staffInfo.setEmployeeId(0);
			else
				staffInfo.setEmployeeId(staffJson.getInt("employeeId"));
			// Missing keys and the literal string "null" both become an empty string.
			staffInfo
					.setDisplayName(staffJson.has("displayName")
							&& !staffJson.getString("displayName").equals(
									"null") ? staffJson
							.getString("displayName") : "");
			staffInfo.setEmail(staffJson.has("email")
					&& !staffJson.getString("email").equals("null") ? staffJson
					.getString("email") : "");
			staffInfo.setPosition(staffJson.has("position")
					&& !staffJson.getString("position").equals("null") ? staffJson
					.getString("position") : "");
			staffInfo.setMobilePhone(staffJson.has("mobilePhone")
					&& !staffJson.getString("mobilePhone").equals("null") ? staffJson
					.getString("mobilePhone") : "");
			staffInfo.setOrgName(staffJson.has("orgName")
					&& !staffJson.getString("orgName").equals("null") ? staffJson
					.getString("orgName") : "");

			// sysOrganizationId falls back to 0 when missing or "null"; other non-numeric values
			// throw from getInt.
			if (!staffJson.has("sysOrganizationId")
					|| staffJson.getString("sysOrganizationId").equals("null"))
				staffInfo.setSysOrganizationId(0);
			else
				staffInfo.setSysOrganizationId(staffJson.getInt("sysOrganizationId"));

			staffInfo.setLoginName(staffJson.has("loginname")
					&& !staffJson.getString("loginname").equals("null") ? staffJson
					.getString("loginname") : "");
			// Sex "1" shows the male label, any other non-null value shows the female label, and a
			// missing or "null" value shows nothing.
			staffInfo
					.setSex(staffJson.has("sex")
							&& !staffJson.getString("sex").equals("null") ? staffJson
							.getString("sex").equals("1") ? context
							.getString(R.string.male) : context
							.getString(R.string.female)
							: "");
			staffInfo.setBirthDay(staffJson.has("birthDay")
					&& !staffJson.getString("birthDay").equals("null") ? staffJson
					.getString("birthDay") : "");
			staffInfo.setPathName(staffJson.has("pathName")
					&& !staffJson.getString("pathName").equals("null") ? staffJson
					.getString("pathName") : "");
			staffInfo
					.setEmployeeCode(staffJson.has("employeeCode")
							&& !staffJson.getString("employeeCode").equals(
									"null") ? staffJson
							.getString("employeeCode") : "");

			staffList.add(staffInfo);
		}
		return staffList;
	}

	@SuppressWarnings("unchecked")
	protected List parseRecipientItems(JSONObject jsonObject) {

		// On any parse error the items parsed so far are returned, and the rest of the array is
		// skipped.
		List items = new ArrayList();

		try {
			if (jsonObject.has(DocumentConstants.KEY_RECEIVE_LIST)) {
				// This empty array is replaced on the next line; only the array from the response
				// is read.
				JSONArray receiveListArray = new JSONArray();
				receiveListArray = jsonObject
						.getJSONArray(DocumentConstants.KEY_RECEIVE_LIST);
				for (int i = 0; i < receiveListArray.length(); i++) {
					RecipientItem user = new RecipientItem();
					JSONObject personalInfoJson = receiveListArray
							.getJSONObject(i);

					// Every missing key becomes an empty string, so later code can call equals on
					// these fields without null checks.
					user.setReceiverId((personalInfoJson
							.has(DocumentConstants.KEY_RECEIVER_ID)) ? personalInfoJson
							.getString(DocumentConstants.KEY_RECEIVER_ID) : "");
					user.setStatus((personalInfoJson
							.has(DocumentConstants.KEY_STATUS)) ? personalInfoJson
							.getString(DocumentConstants.KEY_STATUS) : "");
					user.setName(
							(personalInfoJson
									.has(DocumentConstants.KEY_FULL_NAME)) ? personalInfoJson
									.getString(DocumentConstants.KEY_FULL_NAME) : "");
					// fall back to the second name key when the first one is empty
					if (user.getName().equals("")) {
						user.setName(
								(personalInfoJson
										.has(DocumentConstants.KEY_GROUP_NAME)) ? personalInfoJson
										.getString(DocumentConstants.KEY_GROUP_NAME)
										: "");
					}
					user.setPosition((personalInfoJson
							.has(DocumentConstants.KEY_POSITION)) ? personalInfoJson
							.getString(DocumentConstants.KEY_POSITION) : "");
					user.setOrganization((personalInfoJson
							.has(DocumentConstants.KEY_ORGANIZATION)) ? personalInfoJson
							.getString(DocumentConstants.KEY_ORGANIZATION) : "");
					user.setProcessDate((personalInfoJson
							.has(DocumentConstants.KEY_PROCESS_DATE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_PROCESS_DATE) : "");
					user.setReceiveDate((personalInfoJson
							.has(DocumentConstants.KEY_RECEIVE_DATE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_RECEIVE_DATE) : "");
					user.setReadDate((personalInfoJson
							.has(DocumentConstants.KEY_READ_DATE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_READ_DATE) : "");
					user.setSenderIdVof1(
							(personalInfoJson
									.has(DocumentConstants.KEY_SENDER_ID_VOF1)) ? personalInfoJson
									.getString(DocumentConstants.KEY_SENDER_ID_VOF1)
									: "");
					user.setSenderIdVof2((personalInfoJson
							.has(DocumentConstants.KEY_SENDER_ID_VOF2)) ? personalInfoJson
							.getString(DocumentConstants.KEY_SENDER_ID_VOF2) : "");
					user.setComment((personalInfoJson
							.has(DocumentConstants.KEY_COMMENT)) ? personalInfoJson
							.getString(DocumentConstants.KEY_COMMENT) : "");
					user.setDeadline((personalInfoJson
							.has(DocumentConstants.KEY_DEADLINE)) ? personalInfoJson
							.getString(DocumentConstants.KEY_DEADLINE) : "");
					user.setReceiveType(
							(personalInfoJson
									.has(DocumentConstants.KEY_RECEIVE_TYPE)) ? personalInfoJson
									.getString(DocumentConstants.KEY_RECEIVE_TYPE) : "");

					items.add(user);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	/**
	 * Dismisses progress dialog.
	 */
	public void dismissProgress() {

		// The field is cleared after dismiss so a later call does nothing; exceptions during
		// dismiss are only printed.
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onRequestComplete(int requestCode, ServiceResult result) {
		// Each request code here must match the code set on the ServerRequest that produced it; a
		// code with no case falls to default and its result is dropped.
		switch (requestCode) {
		case 1:
			handleSaveResponse(result);
			break;
		case 16:
			handleFavoriteUsers(result);
			break;
		case 110:
			// Code 110 both parses the detail and, when the current user id appears in the
			// user_vip resource wrapped in commas, logs the request; the commas keep id 12 from
			// matching inside 123.
			onDetailResponse(result);
			// extra request logging for users listed in the VIP resource string
			if (getResources().getString(R.string.user_vip)
					.contains("," + GlobalInfo.userId + ",")) {
				AppUtils2.logVipRequest(this, "DocumentAction.getDocumentDetail",
						currentDocumentId, AppUtils2.getCurrentTime(), documentId,
						"" + result.getCode());
			}
			break;
		case 111:
			onCommentResponse(result);
			break;
		case 112:
			onLinkResponse(result);
			break;
		case 113:
			handleRecallResult(result);
			break;
		case 115:
			onOnlyReceiveCheckResponse(result);
			break;
		case 120:
			dismissProgress();
			showProcessResponse(result);
			break;
		case 11111:
			showInfoResponse(result);
			break;
		case 15811189:
			// The receiver response resets paging to the first page and marks loading done before
			// the handler runs, so the handler sees the reset state.
			pageIndex = 0;
			isLoadingDone = true;
			handleReceiverResponse(result);
			break;
		case 15811190:
			handleReceiverGroupResponse(result);
			break;
		case 15811194:
			parseTransferDetails(result);
			break;
		case 15811199:
			handleGroupListResponse(result);
			break;
		case 20451800:
			showFileResponse(result);
			break;
		case 20451803:
			cacheAssignResponse(result);
			break;
		default:
			break;
		}
	}

	@Override
	public void onStart2(int reqId, final String message, boolean toShow,
			boolean back) {

		// When toShow is false nothing is cleared or reloaded, and the error message is not shown
		// even if back is true.
		if (!toShow) {
			return;
		}

		if (back) {
			showErrorMessage(message);
		}

		// All cached lists are emptied before the reload requests below are sent, so responses
		// arriving later fill empty lists instead of appending to stale data.
		attachedFiles.clear();
		attachFolowItems.clear();
		chiDaoList.clear();
		groupList.clear();
		receiverGroupList.clear();
		receiverItems.clear();
		attachmentList2.clear();
		attachmentList.clear();
		receiverList.clear();
		attachmentNames.clear();
		attachmentStorages.clear();
		attachmentPaths.clear();
		commentFileNames.clear();
		attachmentPages.clear();
		commentFileIds.clear();
		attachmentIds.clear();
		// docFrom and docTo go back to "1" on every reload, and the model is replaced with an
		// empty instance.
		docFrom = "1";
		docTo = "1";
		downloadButton.setVisibility(View.GONE);
		detailModel = new DocumentDetailInfo();
		DocumentActionListener listener = DocumentDetailActivity.actionLogger;
		if (listener != null) {
			listener.onAction(20451801, documentId);
		}

		// These requests are sent one after another without waiting, so their responses can arrive
		// in any order; each is routed by its request code in onRequestComplete.
		loadDocumentDetail(documentId, docNumber, docType);
		requestReceivedPersonalGroups();
		requestOnlyReceiveCheck();

		loadReceivers(documentId, GlobalInfo.staffId,
				GlobalInfo.orgId,
                15811189);

		loadReceivers(documentId, docNumber, docType,
                15811199);

		// Set after both receiver loads are sent, not when their responses arrive.
		hasLoadedSecond = true;

		syncFavouriteList();
	}

	@Override
	public void onStartWithFlag(int reqId, String message, boolean toShow,
			boolean back, int flag) {
	}

	public void showUserListPopup(Activity context, List arrayUser, String title) {
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		// The popup takes 90% of each screen dimension; on a 1080 x 1920 screen that is 972 x 1728
		// px.
		int width = 90 * displayMetrics.widthPixels / 100;
		int height = 90 * displayMetrics.heightPixels / 100;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(
				R.layout.document_popup_listuserfolowrec, null);
		Dialog dialog = new Dialog(context, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
		// The window size is set after show, once the dialog window exists.
		dialog.getWindow().setLayout(width, height);
		dialog.getWindow().setGravity(Gravity.CENTER);
		ListView lv_listuser = (ListView) view
				.findViewById(R.id.lv_listuser);
		Button btn_close = (Button) view
				.findViewById(R.id.popupdocumentuserfolow_btn_close);
		Button btRecover = (Button) view.findViewById(R.id.btRecover);
		// This popup only lists users, so the recover button and its divider are hidden.
		btRecover.setVisibility(View.GONE);
		View viewLineAction = view.findViewById(R.id.viewLineAction);
		viewLineAction.setVisibility(View.GONE);
		btn_close.setOnClickListener(new DismissDialogClickListener(this, dialog));
		RecipientAdapter adapters = new RecipientAdapter(arrayUser,
				context);

		lv_listuser
				.setOnItemClickListener(new ListItemClickListener(this, arrayUser));

		lv_listuser.setAdapter(adapters);
		ImageView icBack = view.findViewById(R.id.ic_back);
		icBack.setOnClickListener(new DismissDialogClickListener2(this, dialog));
		TextView title_popup = view.findViewById(R.id.title_popup);
		title_popup.setText(title);

	}

	@Override
	public void a(View selectedView, int position, boolean longPress) {
	}

	void handleGroupListResponse(ServiceResult result) {
		// Any code other than 200 dismisses the progress and shows the server message, or a code
		// 404 message when the server sent none.
		if (result.getCode() != 200) {
			dismissProgress();
			if (result.getMessage() != null
					&& result.getMessage().length() > 0) {
				DialogUtils.showMessage(
						-100, result.getMessage(),
						this);
			} else {
				DialogUtils.showMessage(404, "",
						this);
			}
		} else {
			dismissProgress();
			if (receiverGroupList == null) {
				receiverGroupList = new ArrayList();
			}
			// The group list is replaced, not appended to, on each successful response.
			if (receiverGroupList.size() > 0) {
				receiverGroupList.clear();
			}
			receiverGroupList.addAll(parseReceivers(result
					.getData()));
			// The count label is set from the new list size before the adapter is told to redraw.
			followUserCountText.setText(activity.getResources().getString(
					R.string.count_type_string, (receiverGroupList.size())));
			recipientsAdapter.notifyDataSetChanged();
		}
	}

	protected void openFile(FileItem item) {

		// Without a network the download is not attempted and a generic message is shown instead.
		if (!AppUtils2.isNetworkAvailable((Context) this)) {
			DialogUtils.showMessage(-1, "", activity);
			return;
		}

		Map map = new HashMap();
		map.put(RequestKeys.FILE_MODE, "0");
		map.put(RequestKeys.FILE_NAME, item.getFileName());
		map.put(RequestKeys.FILE_ID, item.getFileId());

		// storage
		if (item.getStorage() != null && item.getStorage().length() > 0)
			map.put("storage", item.getStorage());

		// Files with a comment draft download the commented copy from its comment path; all others
		// download from the plain file path.
		if (item.getCommentDraftId() != null
				&& item.getCommentDraftId().length() > 0) {
			map.put(RequestKeys.FILE_PATH, item.getCommentFilePath());
			map.put("fileCommentDraffId",
					item.getCommentDraftId());
			new FileDownloader2(this, map,
					item.getFileName(), false, item.getFileName(), 0,
					actionLogger,
					item.getFileId(), item.getCommentFilePath(),
					getResources().getString(
							R.string.log_type_congvan),
					0).download("Files.DownloadContentFile");
		} else {
			map.put(RequestKeys.FILE_PATH, item.getFilePath());
			new FileDownloader2(this, map,
					item.getFileName(), false, item.getFileName(), 0,
					actionLogger,
					item.getFileId(), item.getFilePath(),
					getResources().getString(
							R.string.log_type_congvan),
					0).download("Files.DownloadContentFile");
		}
	}

	public void loadProcessedDetail(RecipientItem item) {

		// While a processed-detail request is in flight, further taps are ignored; isLoading is
		// only set here, so it must be cleared elsewhere for a later tap to work.
		if (isLoading) {
			return;
		}

		showProgress(getResources().getString(R.string.LOADING));
		isLoading = true;

		ServerRequest getProcessedDetail = new ServerRequest();
		getProcessedDetail
				.setRequestCode(120);

		Map params = new HashMap();
		// The server looks up the processed detail by document and both sender ids of the tapped
		// receiver.
		params.put("documentId", documentId);
		params.put("senderIdVof1", item.getSenderIdVof1());
		params.put("senderIdVof2", item.getSenderIdVof2());

		getProcessedDetail.send(this, params,
				"DocumentAction.getProcessedDetailByUser", this);
	}

	/**
	 * Shows progress dialog with given message.
	 *
	 * @param msg
	 *            Progress dialog message
	 */
	public void showProgress(String msg) {
		// Any dialog already showing is dismissed first so only one progress dialog exists at a
		// time.
		try {
			if (progressDialog != null && progressDialog.isShowing())
				dismissProgress();
			progressDialog = ProgressDialog.show(this, "", msg, true, true);

			if (progressDialog != null) {
				progressDialog.setCancelable(true);
				// Back cancels the dialog but touching outside does not; the cancel listener
				// handles the cancel.
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new DialogCancelListener(
						this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showGroupDialog(String title, String numberUserInGroup) {
		DisplayMetrics displayMetrics = activity.getResources()
				.getDisplayMetrics();
		int width = 0;
		int height = 0;
		Display display = activity.getWindowManager().getDefaultDisplay();
		int oriWidth = display.getWidth();
		int oriHeight = display.getHeight();

		// Portrait uses 90% width and 50% height; landscape uses 90% of both, for example 1728 x
		// 972 px on a 1920 x 1080 screen.
		if (oriWidth < oriHeight) {
			width = 90 * displayMetrics.widthPixels / 100;
			height = 50 * displayMetrics.heightPixels / 100;
		} else {
			width = 90 * displayMetrics.widthPixels / 100;
			height = 90 * displayMetrics.heightPixels / 100;
		}

		if (loadingDialog != null) {
			loadingDialog = null;
		}
		loadingDialog = new Dialog(activity, R.style.MyDialogTheme);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.layout_dialog_user_send_group,
				null);
		TextView tv_title_dialog_list_user = (TextView) view
				.findViewById(R.id.tv_title_dialog_list_user);
		// The title is shown in upper case using the default locale.
		String titleUpper = title.toUpperCase();
		tv_title_dialog_list_user.setText(titleUpper);
		loadingBar = (ProgressBar) view
				.findViewById(R.id.pr_loaddingUserInGroup);
		// The loading bar starts visible and the empty label hidden until the group's users
		// arrive.
		loadingBar.setVisibility(View.VISIBLE);
		emptyText = (TextView) view.findViewById(R.id.no_user_in_group);
		emptyText.setVisibility(View.GONE);
		loadingDialog.setContentView(view);
		loadingDialog.setCancelable(true);
		ListView listView = (ListView) view
				.findViewById(R.id.lv_userSend_in_Group);
		listView.setAdapter(fileAdapter);
		loadingDialog.show();
		loadingDialog.getWindow().setLayout(width, height);
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
		// Cancel and dismiss both run reset listeners, so closing the dialog either way resets the
		// same state.
		loadingDialog.setOnCancelListener(new DialogCancelResetListener(this));
		loadingDialog.setOnDismissListener(new DialogDismissResetListener(this));
	}

	@Override
	public void onSelectionChanged(List selectedItems, int mode) {
		// The mode is stored before updating receiver status so that the update can read it.
		sendMode = mode;
		updateReceiverStatus(selectedItems, documentId);
	}
}
