package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.model.DocumentDetail;
import com.jalrolix.model.DocumentInfo;
import com.jalrolix.popup.AlertPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.documentsign.SignItemAdapter;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;

import java.net.HttpURLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen of a document sign item.
 */
public class DocumentSignDetailItemActivity extends Activity implements View.OnClickListener,
		View.OnLongClickListener, DataLoadListener, ItemChangeListener, ToggleListener,
		SwitchListener, FlagListener, TaskListener, HttpCallback {

	ArrayList attachmentList;
	Activity activity;
	private TextView tvVoteTitle;
	private SignItemAdapter voteAdapter;
	
	private DocumentDetail detailItem;
	static boolean useDialog;
	public static boolean isActive;
	
	List selectedUsers;
	
	String actionCode = "";
	String textId = "";
	private String documentId = "0";
	private String isConfidentialText = "";
	
	private RejectListAdapter rejectAdapter;
	private ServerRequest actionTask;
	private ImageView btnDelete;
	private ImageView addIcon;
	private ImageView btnShare;

	private int expectedResponses = 1;

	private ExpandableLayout expandLayout;
	private ExpandableLayout layoutExpandRejectList;
	private TextView rejectBeforeTitle;

	TextView headerText;
	private ImageView headerIcon;
	private RelativeLayout bottomLayout;

	boolean hasSigned = false;

	boolean isRefreshing = false;

	RelativeLayout rootLayout;
	boolean useToast;
	DocumentInfo documentInfo;
	int listIndex;

	/**
	 * Builds a single-element list from the detail JSON and also sets the action buttons'
	 * visibility as a side effect. The string "null" is treated as empty for most fields. Returns
	 * null, not an empty list, when jsonObj is null, but detailItem has already been replaced by
	 * then.
	 */
	private List parseDocumentDetail(final JSONObject jsonObj)
			throws JSONException {
		List documentSignList = new ArrayList();

		detailItem = new DocumentDetail();
		if (jsonObj == null) {
			return null;
		}

		detailItem = new DocumentDetail();
		// actionCode and textId keep their previous values when the server sends "null", because
		// only the non-"null" branch assigns them.
		if (jsonObj.has("state")) {
			if (jsonObj.getString("state").equals("null")) {
				detailItem.setState("");
			} else {
				detailItem.setState(jsonObj.getString("state"));
				actionCode = jsonObj.getString("state");
			}
		}
		if (jsonObj.has("briefId")) {
			detailItem.setSignerName(jsonObj.getString("briefId"));
		}

		if (jsonObj.has("textId")) {
			if (jsonObj.getString("textId").equals("null")) {
				detailItem.setTextId("");
			} else {
				detailItem.setTextId(jsonObj.getString("textId"));
				textId = jsonObj.getString("textId");
			}
		}

		if (jsonObj.has("officePublishedName")) {
			if (jsonObj.getString("officePublishedName").equals("null")) {
				detailItem.setOfficePublishedName("");
			} else {
				detailItem.setOfficePublishedName(jsonObj
						.getString("officePublishedName"));
			}
		}
		if (jsonObj.has("officePublishedId")) {
			if (jsonObj.getString("officePublishedId").equals("null")) {
				detailItem.setAssignee("");
			} else {
				detailItem.setAssignee(jsonObj.getString("officePublishedId"));
			}
		}

		// When both keys are present, this overrides the name set from officePublishedName just
		// above, because it runs later and does no "null" check.
		if (jsonObj.has("promulgatingDepart")) {
			detailItem.setOfficePublishedName(jsonObj.getString("promulgatingDepart"));
		}

		if (jsonObj.has("areaId")) {
			if (jsonObj.getString("areaId").equals("null")) {
				detailItem.setAreaId("");
			} else {
				detailItem.setAreaId(jsonObj.getString("areaId"));
			}
		}
		if (jsonObj.has("departSentSignId")) {
			if (jsonObj.getString("departSentSignId").equals("null")) {
				detailItem.setOfficeSenderId("");
			} else {
				detailItem.setOfficeSenderId(jsonObj.getString("departSentSignId"));
			}
		}
		if (jsonObj.has("officeSender")) {
			if (jsonObj.getString("officeSender").equals("null")) {
				detailItem.setOfficeSender("");
			} else {
				detailItem.setOfficeSender(jsonObj
						.getString("officeSender"));
			}
		}

		// departSentSign is used only when officeSender left the sender empty. It is taken without
		// the "null" check, so the literal text "null" can end up stored.
		if (detailItem.getOfficeSender().equals("")) {
			if (jsonObj.has("departSentSign")) {
				detailItem.setOfficeSender(jsonObj
						.getString("departSentSign"));
			}
		}

		if (jsonObj.has("title")) {
			if (jsonObj.getString("title").equals("null")) {
				detailItem.setTitle("");
			} else {
				detailItem.setTitle(jsonObj.getString("title"));
			}
		}

		if (jsonObj.has("recieverPlace")) {
			if (jsonObj.getString("recieverPlace").equals("null")) {
				detailItem.setReceiverPlace("");
			} else {
				detailItem.setReceiverPlace(jsonObj.getString("recieverPlace"));
			}
		}

		if (jsonObj.has("content")) {
			if (jsonObj.getString("content").equals("null")) {
				detailItem.setDescription("");
			} else {
				detailItem.setDescription(jsonObj.getString("content"));
			}
		}

		if (jsonObj.has("urgencyName")) {
			if (jsonObj.getString("urgencyName").equals("null")) {
				detailItem.setPriorityName("");
			} else {
				detailItem.setPriorityName(jsonObj.getString("urgencyName"));
			}
		}

		if (jsonObj.has("urgencyCode")) {
			if (jsonObj.getString("urgencyCode").equals("null")) {
				detailItem.setPriorityId("");
			} else {
				detailItem.setPriorityId(jsonObj.getString("urgencyCode"));
			}
		}

		if (jsonObj.has("createDate")) {
			if (jsonObj.getString("createDate").equals("null")) {
				detailItem.setCreateDate("");
			} else {
				detailItem.setCreateDate(jsonObj.getString("createDate"));
			}
		}

		if (jsonObj.has("sendDate")) {
			if (jsonObj.getString("sendDate").equals("null")) {
				detailItem.setSignerId("");
			} else {
				detailItem.setSignerId(jsonObj
						.getString("sendDate"));
			}
		}
		if (jsonObj.has("publishDate")) {
			if (jsonObj.getString("publishDate").equals("null")) {
				detailItem.setPublishDate("");
			} else {
				detailItem.setPublishDate(jsonObj
						.getString("publishDate"));
			}
		}
		if (jsonObj.has("loginName")) {
			if (jsonObj.getString("loginName").equals("null")) {
				detailItem.setLoginName("");
			} else {
				detailItem.setLoginName(jsonObj.getString("loginName"));
			}
		}
		if (jsonObj.has("signLevel")) {
			if (jsonObj.getString("signLevel").equals("null")) {
				detailItem.setSignLevel("");
			} else {
				detailItem.setSignLevel(jsonObj.getString("signLevel"));
			}
		}
		if (jsonObj.has("creatorId")) {
			if (jsonObj.getString("creatorId").equals("null")) {
				detailItem.setCreatorId("");
			} else {
				detailItem.setCreatorId(jsonObj.getString("creatorId"));
			}
		}

		if (jsonObj.has("code")) {
			if (jsonObj.getString("code").equals("null")) {
				detailItem.setCode("");
			} else {
				detailItem.setCode(jsonObj.getString("code"));
			}
		}

		if (jsonObj.has("typeName")) {
			if (jsonObj.getString("typeName").equals("null")) {
				detailItem.setTypeName("");
			} else {
				detailItem.setTypeName(jsonObj.getString("typeName"));
			}
		}
		if (jsonObj.has("securityName")) {
			if (jsonObj.getString("securityName").equals("null")) {
				detailItem.setSTypeName("");
			} else {
				detailItem.setSTypeName(jsonObj.getString("securityName"));
			}
		}
		// isConfidentialText must be set before the delete-button rule below, which reads it. The
		// same applies to actionCode, set from "state" earlier.
		if (jsonObj.has("securityCode")) {
			if (jsonObj.getString("securityCode").equals("null")) {
				detailItem.setStypeId("");
				isConfidentialText = "";
			} else {
				detailItem.setStypeId(jsonObj.getString("securityCode"));
				isConfidentialText = jsonObj.getString("securityCode");
			}
		}

		// With security code "2" only state "4" shows the delete button, otherwise states "3" and "4" do
		if (!AppUtils2.isEqual(isConfidentialText, "2")
				? AppUtils2.isEqual(actionCode, "4") || AppUtils2.isEqual(actionCode, "3")
				: AppUtils2.isEqual(actionCode, "4")) {
			btnDelete.setVisibility(View.VISIBLE);
		} else {
			btnDelete.setVisibility(View.GONE);
		}

		// documentInfo is dereferenced only when actionCode is "3" or "4", because of the
		// short-circuit evaluation. addIcon is never hidden here; it is hidden only after a
		// successful enact response.
		if (AppUtils2.isEqual(actionCode, "4") && documentInfo.hasPermission()) {
			addIcon.setVisibility(View.VISIBLE);
		}else if (AppUtils2.isEqual(actionCode, "3") && documentInfo.hasPermission()) {
			addIcon.setVisibility(View.VISIBLE);
		}

		// Sharing is offered only in state "3", and only when documentInfo grants permission.
		if (AppUtils2.isEqual(actionCode, "3") && documentInfo.hasPermission()) {
			btnShare.setVisibility(View.VISIBLE);
		} else {
			btnShare.setVisibility(View.GONE);
		}
		if (jsonObj.has("creator")) {
			if (jsonObj.getString("creator").equals("null")) {
				detailItem.setCreatorName("");
			} else {
				detailItem.setCreatorName(jsonObj.getString("creator"));
			}
		}
		if (jsonObj.has("areaId")) {
			if (jsonObj.getString("areaId").equals("null")) {
				detailItem.setAreaId("");
			} else {
				detailItem.setAreaId(jsonObj.getString("areaId"));
			}
		}
		if (jsonObj.has("areaString")) {
			if (jsonObj.getString("areaString").equals("null")) {
				detailItem.setAreaName("");
			} else {
				detailItem.setAreaName(jsonObj.getString("areaString"));
			}
		}
		if (jsonObj.has("typeId")) {
			if (jsonObj.getString("typeId").equals("null")) {
				detailItem.setUnit("");
			} else {
				detailItem.setUnit(jsonObj
						.getString("typeId"));
			}
		}
		if (jsonObj.has("registerNumber")) {
			if (jsonObj.getString("registerNumber").equals("null")) {
				detailItem.setRegisterNumber("");
			} else {
				detailItem.setRegisterNumber(jsonObj
						.getString("registerNumber"));
			}
		}
		// Any non-"null" documentId triggers the receiver-staff request, including "0". Only a
		// real id raises expectedResponses from 1 to 4.
		if (jsonObj.has("documentId")) {
			if (jsonObj.getString("documentId").equals("null")) {
				detailItem.setDocumentId("");
			} else {
				detailItem.setDocumentId(jsonObj
						.getString("documentId"));
				documentId = jsonObj.getString("documentId");

				if (!AppUtils2.isEqual(documentId, "0") && !AppUtils2.isEqual(documentId, "")) {
					expectedResponses = 4;
				}
				loadReceiverStaff(documentId);
			}
		}

		if (jsonObj.has("assignerComment")) {
			if (jsonObj.getString("assignerComment").equals("null")) {
				detailItem.setAssignerComment("");
			} else {
				detailItem.setAssignerComment(jsonObj
						.getString("assignerComment"));
			}
		}
		if (jsonObj.has("assignerName")) {
			if (jsonObj.getString("assignerName").equals("null")) {
				detailItem.setAssignerName("");
			} else {
				detailItem.setAssignerName(jsonObj
						.getString("assignerName"));
			}
		}

		if (jsonObj.has("email")) {
			if (jsonObj.getString("email").equals("null")) {
				detailItem.setEmail("");
			} else {
				detailItem.setEmail(jsonObj.getString("email"));
			}
		}
		if (jsonObj.has("phoneNumber")) {
			if (jsonObj.getString("phoneNumber").equals("null")) {
				detailItem.setMobile("");
			} else {
				detailItem.setMobile(jsonObj.getString("phoneNumber"));
			}
		}

		if (jsonObj.has("assignerEmail")) {
			if (jsonObj.getString("assignerEmail").equals("null")) {
				detailItem.setAssignerEmail("");
			} else {
				detailItem.setAssignerEmail(jsonObj.getString("assignerEmail"));
			}
		}

		if (jsonObj.has("assignerMobile")) {
			if (jsonObj.getString("assignerMobile").equals("null")) {
				detailItem.setAssignerMobile("");
			} else {
				detailItem
						.setAssignerMobile(jsonObj.getString("assignerMobile"));
			}
		}
		if (jsonObj.has("cancelReason")) {
			if (jsonObj.getString("cancelReason").equals("null")) {
				detailItem.setRemark("");
			} else {
				detailItem.setRemark(jsonObj.getString("cancelReason"));
			}
		}
		// The amount is formatted as US currency, and the "$" is then removed. For example,
		// "1500000" becomes "$1,500,000.00" and then "1,500,000.00". Text that cannot be parsed
		// falls back to 0, giving "0.00".
		if (jsonObj.has("moneyTranfer")) {
			if (jsonObj.getString("moneyTranfer").equals("null")) {
				detailItem.setApprover("");
			} else {
				String moneyTranfer = jsonObj.getString("moneyTranfer");
				NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
				double money = 0.00;
				try {
					money = Double.parseDouble(moneyTranfer);
				} catch (Exception e) {
					e.printStackTrace();
				}
				String formatNum = format.format(money);
				formatNum = formatNum.replace("$", "");

				detailItem.setApprover(formatNum);
			}
		}
		// The unit text goes into the department field, next to the amount stored in the approver
		// field.
		if (jsonObj.has("unitMoneyText")) {
			if (jsonObj.getString("unitMoneyText").equals("null")) {
				detailItem.setDepartment("");
			} else {
				detailItem.setDepartment(jsonObj.getString("unitMoneyText"));
			}
		}

		documentSignList.add(detailItem);
		return documentSignList;
	}

	/**
	 * Any non-200 code hides the vote section instead of showing an error.
	 */
	private void onVoteListResponse(ServiceResult result) {
		Log.d("VOTE_LIST", result.getData());
		if (result.getCode() != HttpURLConnection.HTTP_OK) {
			expandLayout.setVisibility(View.GONE);
		} else {
			String jsonObjSon = result.getData();
			showVotes(jsonObjSon);
		}
	}

	/**
	 * The shared selectedUsers list is cleared on every call, so a reply that fails to parse
	 * leaves the vote list empty. An empty array hides the section and returns before the adapter
	 * is notified.
	 */
	private void showVotes(String jsonObjSon) {
		if (selectedUsers == null) {
			selectedUsers = new ArrayList();
		}
		selectedUsers.clear();

		try {
			JSONArray jsArray = new JSONArray(jsonObjSon);
			if (jsArray.length() == 0) {
				expandLayout.setVisibility(View.GONE);
				return;
			} else {
				expandLayout.setVisibility(View.VISIBLE);
			}

			selectedUsers.addAll(parseDocumentItems(jsArray));
			// After addAll the list is never null. The else branch shows "(0)" when parsing yields
			// no items.
			if (selectedUsers != null && selectedUsers.size() > 0) {
				tvVoteTitle.setText(getResources().getString(
						R.string.header_vote)
						+ "(" + selectedUsers.size() + ")");
			} else {
				tvVoteTitle.setText(getResources().getString(
						R.string.header_vote)
						+ "(" + 0 + ")");
			}
			voteAdapter.notifyDataSetChanged();
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * More than one entry selects the plural title string. An empty list still replaces the
	 * adapter contents. A null list leaves attachmentList and the adapter untouched.
	 */
	private void showRejectBefore(List rejList) {
		if (rejList != null && rejList.size() > 0) {

			if (rejList.size() > 1) {
				rejectBeforeTitle.setText(activity.getResources().getString(
						R.string.title_text_reject_befor2,
						Integer.toString(rejList.size())));
			} else {
				rejectBeforeTitle.setText(activity.getResources().getString(
						R.string.title_text_reject_befor,
						Integer.toString(rejList.size())));
			}
			layoutExpandRejectList.setVisibility(View.VISIBLE);
		} else {
			rejectBeforeTitle.setText(activity.getResources().getString(
					R.string.title_text_reject_befor, "0"));
			layoutExpandRejectList.setVisibility(View.GONE);
		}
		if (rejList != null) {
			attachmentList.clear();
			attachmentList.addAll(rejList);
			rejectAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Never returns null. A null object, a missing or JSON-null key, or an empty array all give an
	 * empty list.
	 */
	private List parseRejectBefore(JSONObject jsonObject) throws JSONException {
		List list = new ArrayList();
		if (jsonObject == null) {
			return list;
		}

		// JSONObject.isNull is also true when the key is absent, so this covers both cases.
		if (jsonObject.isNull("lstTextRejectBefor")) {
			return list;
		}

		JSONArray array = jsonObject.getJSONArray("lstTextRejectBefor");
		if (array == null || array.length() == 0) {
			return list;
		}
		for(int i =0;i < array.length(); i++){
			RejectItem item = new RejectItem();
			JSONObject jsObj = array.getJSONObject(i);
			// Each missing field defaults to "", so a partial entry still produces a row.
			item.setTextId(jsObj.has("textId") ? jsObj.getString("textId") : "");
			item.setRejectSignDate(jsObj.has("rejectSignDate") ? jsObj.getString("rejectSignDate") : "");
			item.setUserReject(jsObj.has("userReject") ? jsObj.getString("userReject") : "");
			item.setNoteReject(jsObj.has("noteReject") ? jsObj.getString("noteReject") : "");
			item.setTitle(jsObj.has("title") ? jsObj.getString("title") : "");
			list.add(item);
		}
		return list;
	}

	/**
	 * Offline failures are reported with code -1. Any other non-200 result is shown as 404,
	 * whatever the real code was.
	 */
	private void onEnactResponse(ServiceResult result) {
		String jsonObjSon = "";
		if (result.getCode() != HttpURLConnection.HTTP_OK) {
	
			if (!AppUtils2.isNetworkAvailable((Context) DocumentSignDetailItemActivity.this)) {
				DialogUtils.showError(-1, "", DocumentSignDetailItemActivity.this);
			} else {
				DialogUtils.showError(404, "", DocumentSignDetailItemActivity.this);
			}
		} else {
			jsonObjSon = result.getData();
			// The body arrives as a quoted JSON string, so the quotes are stripped before
			// comparing against "1".
			jsonObjSon = jsonObjSon.replace("\"", "");
			if (AppUtils2.isEqual(jsonObjSon, "1")) {
				Toast.makeText(
						DocumentSignDetailItemActivity.this,
						getResources().getString(R.string.deject_enact_success),
						Toast.LENGTH_LONG).show();
				addIcon.setVisibility(View.GONE);
				// On success the views are reset and other screens are told to reload through the
				// "reload_enact_sign" broadcast.
				resetViews();
				sendBroadcast(new Intent("reload_enact_sign"));
			} else {
				Toast.makeText(
						DocumentSignDetailItemActivity.this,
						getResources().getString(
								R.string.deject_enact_unsuccess),
						Toast.LENGTH_LONG).show();
			}
			return;
		}
	}


	/** Send request cancel publish to server */
	private void sendCancelPublish(String updateText) {
		if (!AppUtils2.isNetworkAvailable((Context) this)) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new ReloadTaskRunnable(this), 200);
			return;
		}
		if (actionTask != null) {
			actionTask.setCancelled(true);
			actionTask = null;
		}
		actionTask = new ServerRequest();
		// Request code 2 lets the shared HTTP callback route the reply.
		actionTask.setRequestCode(2);
		Map dataSend = new HashMap();

		JSONObject jsSend = new JSONObject();
		// If building the JSON fails, the request is still sent with whatever fields were added
		// before the failure.
		try {

			jsSend.put("textId", textId);
			jsSend.put("cancelReason", updateText);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		dataSend.put("entityText", jsSend);

		actionTask.executeRequest(this, dataSend, "textAction.cancelDocumentPublish",
				DocumentSignDetailItemActivity.this);
	}

	/** Handles the flash sign response. */
	private void onFlashSignResponse(ServiceResult result) {
		if (result.getCode() != HttpURLConnection.HTTP_OK) {
			
			if (!AppUtils2.isNetworkAvailable((Context) DocumentSignDetailItemActivity.this)) {
				DialogUtils.showError(-1, "", this);
			} else {
				DialogUtils.showError(404, "", this);
			}
		} else {
			String jsonObjSon = result.getData();
			jsonObjSon = jsonObjSon.replace("\"", "");
			// After the quotes are stripped, the match is case-sensitive, so "true" counts as
			// failure.
			if (AppUtils2.isEqual(jsonObjSon, "True")) {
				// useToast takes priority over useDialog. When both are false, no message is
				// shown, but the sign id is still cleared.
				if (useToast) {
					AlertPopup.show(getApplicationContext(), getResources().getString(R.string.document_sign_flashsign_success));
				} else {
					if (useDialog) {
							DialogHelper.showAlertWithAction(DocumentSignDetailItemActivity.this, getResources().getString(R.string.document_sign_flashsign_success),
									getResources().getString(R.string.btn_close));
					}
				}
				// The sign id is cleared on both success and failure. Only success re-enables the
				// listeners registered in ListenerHolder.
				AppUtils2.clearSignId(this);
				if (ListenerHolder.primary != null) {
					ListenerHolder.primary.onEnabledChanged(true);
				}
				if (ListenerHolder.secondary != null) {
					ListenerHolder.secondary.onEnabledChanged(true);
				}
			} else {
				if (useToast) {
					AlertPopup.show(getApplicationContext(), getResources().getString(R.string.document_sign_flashsign_fail));
				} else {
					if (useDialog) {
						DialogHelper.showAlertWithAction(DocumentSignDetailItemActivity.this, getResources().getString(R.string.document_sign_flashsign_fail),
								getResources().getString(R.string.btn_close));
					}
				}
				AppUtils2.clearSignId(this);
			}
			// hide dialog
			hideLoadingDialog();
		}
	}

	/**
	 * Sends the stored favourite users together with the document id. With no network, it
	 * schedules a data refresh after 200 ms instead.
	 */
	private void loadReceiverStaff(String docId) {
		ArrayList<UsageDetail> standArray = AppUtils2.loadFavoriteUsers(this);

		// Connectivity is checked against the activity field, not this instance, so that field
		// must be set before parsing runs.
		if (!AppUtils2.isNetworkAvailable((Context) activity)) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new RefreshDataRunnable((this)), 200);
			return;
		} else {
			// This local request shadows the actionTask field, so sendCancelPublish cannot cancel
			// it. Request code 11111 routes its reply.
			ServerRequest actionTask = new ServerRequest();
			actionTask.setRequestCode(11111);
			HashMap dataSend = new HashMap();
			try {
				// When there are no stored favourites, "listStaff" is omitted entirely rather than
				// sent as an empty array.
				if (standArray != null) {
					JSONArray listUserJArr = new JSONArray();
					for (int j = 0; j < standArray.size(); j++) {
						JSONObject userSend = new JSONObject();
						userSend.put("employeeId", ((UsageDetail) standArray.get(j)).getEmployeeId());
						userSend.put("orgName", ((UsageDetail) standArray.get(j)).getOrgName());
						userSend.put("sysOrganizationId", ((UsageDetail) standArray.get(j)).getSysOrganizationId());
						userSend.put("displayName", ((UsageDetail) standArray.get(j)).getDisplayName());
						userSend.put("employeeCode", ((UsageDetail) standArray.get(j)).getEmployeeCode());
						userSend.put("mobilePhone", ((UsageDetail) standArray.get(j)).getMobilePhone());
						userSend.put("email", ((UsageDetail) standArray.get(j)).getEmail());
						listUserJArr.put(userSend);
					}
					dataSend.put("listStaff", listUserJArr);
				}
				dataSend.put("docId", docId);
				// "isGetAll" is sent as the string "10", not as a boolean.
				dataSend.put("isGetAll", "10");
				actionTask.executeRequest(activity, dataSend, "DocumentAction.getListStaffReceiveFromDoc", this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}



}
