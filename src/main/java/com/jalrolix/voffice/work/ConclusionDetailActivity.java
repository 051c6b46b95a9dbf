/*
 * Shows the detail screen of one meeting conclusion and fills its sections from several server
 * calls. The conclusion arrives as a serialized ConclusionItem under the ITEM_CLICK extra.
 * onCreate builds the loading dialog, reads the item, binds views and then calls reloadData.
 * reloadData draws the header and requests attachments and sources, and for text states 3 and 4
 * also missions. Every reply comes back through onItemChanged, which routes on the request code: 1
 * attachments, 2 missions, 3 sources, 4 source map, 5 signing, and 111 upward per-file size
 * lookups. The list fields are shared with their adapters, so handlers change them in place and
 * then notify the adapter.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.activity.LoginActivity2;
import com.jalrolix.adapter.ConclusionAdapter;
import com.jalrolix.constants.TaskConstants;
import com.jalrolix.model.CodeValuePair;
import com.jalrolix.voffice.document.detail.AttachmentAdapter;
import com.jalrolix.voffice.document.detail.FileItem;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener, dialog cancel listener and network callback, so every
 * ServerRequest started here passes this activity and its reply arrives in onItemChanged.
 */
public class ConclusionDetailActivity extends Activity implements
		DialogInterface.OnCancelListener, OnClickListener,
		ItemChangeListener, RequestCodeHandler {

	/**
	 * Backing list of ConclusionAdapter; handleMissionsResponse and showMissions clear and refill
	 * this same object, so the adapter never needs a new reference.
	 */
	List missionList;
	/**
	 * FileItem list shared with AttachmentAdapter; a file's index here plus FILE_REQUEST_OFFSET is
	 * the request code of its size lookup.
	 */
	List fileList;
	private List selectedFileList;
	private ExpandableLayout missionLayout, attachLayout, originLayout;
	private OriginAdapter originAdapter;
	Dialog loadingDialog;
	Context context;
	/**
	 * missionRequest, attachRequest and signRequest hold the latest request of their kind, so a
	 * new one can mark the previous one cancelled before it starts.
	 */
	ServerRequest missionRequest, attachRequest, originRequest, signRequest;
	private TextView missionInfoText, missionListTitle, fileListTitle,
			missionInfoText2, creatorLabel, originTitle, creatorName;
	private ImageView backIcon, createIcon, signIcon, mailIcon, smsIcon,
			mobileIcon;
	ImageView fileListIcon, originIcon, missionListIcon;
	private LinearListView missionListView, fileListView;
	private ListView originListView;
	private ConclusionAdapter missionAdapter;
	private AttachmentAdapter fileAttachAdapter;
	/**
	 * Source rows shown in the origin list; OriginAdapter holds this list, and
	 * handleSourceListResponse rebuilds it in place.
	 */
	ArrayList<CodeValuePair> originItems;
	Dialog confirmDialog;
	private Bundle intentExtras;
	/**
	 * Conclusion being shown, taken from the ITEM_CLICK extra in onCreate; the header, click
	 * actions and most loaders read it.
	 */
	ConclusionItem conclusionItem;
	/**
	 * Only a result with this code makes onActivityResult run a full reloadData as well as the
	 * mission reload.
	 */
	private final int REQUEST_CODE_EDIT = 10;
	private final int SOURCE_TYPE_DOCUMENT = 1;
	private final int SOURCE_TYPE_FILE = 2;
	/**
	 * Also used as the request code of loadSourceMap, so the source-map reply reaches case 4 of
	 * onItemChanged and passes the meeting check in handleSourceMapResponse.
	 */
	private final int SOURCE_TYPE_MEETING = 4;
	private final int SOURCE_TYPE_TASK = 3;
	final int FILE_POSITION_BASE = 1;
	/**
	 * Per-file size requests use code 111 plus the file's index, e.g. the third file (index 2)
	 * gets 113; starting at 111 keeps them apart from the fixed codes 1 to 5.
	 */
	final int FILE_REQUEST_OFFSET = 111;
	/**
	 * Matches the signing case of onItemChanged.
	 */
	private final int REQUEST_CODE_SIGN = 5;
	/**
	 * Shows the shared loading dialog before starting the requests; each attachment, mission and
	 * source-map handler calls hideLoading, so whichever finishes first dismisses it.
	 */
	private void reloadData() {
		loadingDialog.show();
		if (conclusionItem != null) {
			fillConclusionInfo(conclusionItem);
			// Attachments and sources are keyed by the meeting minutes id; the source call sends
			// it as a string.
			loadFileAttachments(conclusionItem.getMeetingMinutesId());
			loadSourceList(conclusionItem.getMeetingMinutesId() + "");
		} else {
			fillConclusionInfo(null);
		}
	}

	/**
	 * Requests the missions of the given minutes with request code 2; a pending mission request is
	 * marked cancelled first, so repeated calls leave one live request.
	 */
	void loadMissions(int meetingId) {
		if (missionRequest != null)
			missionRequest.setCancelled(true);

		// With no network, no reply will arrive to dismiss the loading dialog, so it is dismissed
		// here after the error dialog.
		if (!AppUtils2.isNetworkAvailable(this)) {
			DialogUtils.showErrorDialog(-1, "", this);
			hideLoading();
		} else {
			missionRequest = new ServerRequest();
			missionRequest.setRequestCode(2);
			FieldListRequest missionRequestParams = new FieldListRequest();
			Map requestMap = missionRequestParams.buildSourceParams(String.valueOf(meetingId),0L, 1000L);
			missionRequest.sendRequest(this, requestMap, "Meeting.getMissionByMeetingId",this);
		}
	}

	/**
	 * Fetches the source-map record of a conclusion whose source is a meeting. The requestCode
	 * passed in is SOURCE_TYPE_MEETING, so the reply goes through case 4 to
	 * handleSourceMapResponse. Unlike the other loaders, it builds a fresh request each time and
	 * keeps no field to cancel it.
	 */
	private void loadSourceMap(int requestCode, String sourceMapId,
			String sourceId, String sourceType) {
		if (!AppUtils2.isNetworkAvailable(context)) {
			DialogUtils.showErrorDialog(-1, "",
					context);
		} else {
			ServerRequest mRequest = new ServerRequest();
			mRequest.setRequestCode(requestCode);
			loadingDialog.show();
			MissionRequestParams sourceMapRequestParams = new MissionRequestParams();
			Map requestMap = sourceMapRequestParams.buildSourceMapParams(
					sourceMapId, sourceId, sourceType);
			mRequest.sendRequest(ConclusionDetailActivity.this, requestMap,
					"Meeting.getSourceMapMission",
					ConclusionDetailActivity.this);
		}
	}

	/**
	 * Parses a mission list reply and refreshes the mission section; if the raw data is not a JSON
	 * array, jsonArray stays null and the error is only logged.
	 */
	private void handleMissionsResponse(ServiceResult serviceResult) {
		MissionParser missionParser = new MissionParser(this);
		List missions = new ArrayList();
		JSONArray jsonArray = null;

		try {
			jsonArray = new JSONArray(serviceResult.getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Error routing shared with handleFileAttachResponse. With no message, a generic 404
		// dialog appears. Codes 803, 804 and 805 also get the generic dialog. Any other failing
		// code shows the server's own message under code -100.
		if (serviceResult.getCode() != 200) {
			if (serviceResult.getMessage() == null
					|| serviceResult.getMessage().length() <= 0) {
				DialogUtils.showErrorDialog(404,
						"", this);
			} else {
				if (serviceResult.getCode() != 803
						&& serviceResult.getCode() != 804
						&& serviceResult.getCode() != 805) {
					DialogUtils.showErrorDialog(
							-100,
							serviceResult.getMessage(), this);
				} else {
					DialogUtils.showErrorDialog(404,
							"", this);
				}
			}
		} else {
			try {
				missions = missionParser.parseMissions(jsonArray);
				// Old rows are cleared and the adapter notified before the new ones are checked,
				// so a reply with no missions leaves the list empty rather than stale.
				if (missionList != null) {
					missionList.clear();
					missionAdapter.notifyDataSetChanged();
				}
				if (missions != null && missions.size() > 0) {
					showMissions(missions);
				} else {
					// Zero missions: the empty-state icon and a (0) count in the title.
					missionListIcon
							.setImageDrawable(getResources()
									.getDrawable(
											R.drawable.ic_cong_black_03));
					missionListTitle
							.setText(getResources().getString(
									R.string.list_conclusion)
									+ " (0)");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Runs on every path, success or error, so the loading dialog does not stay up after this
		// reply.
		hideLoading();
	}

	/**
	 * Stores the size returned for one file. The request code minus FILE_REQUEST_OFFSET is the
	 * file's index, e.g. code 112 updates fileList index 1. The loop finds that index by
	 * comparison and stops there; a code with no matching index changes nothing.
	 */
	private void handleFileSizeResponse(ServiceResult serviceResult,
			int requestCode) {
		try {
			JSONObject jsonObject = new JSONObject(serviceResult.getData());
			String fileSize = jsonObject.getString("fileSize");
			for (int i = 0; i < fileList.size(); i++) {
				if (i + FILE_REQUEST_OFFSET == requestCode) {
					try {
						FileItem fileItem = (FileItem) fileList.get(i);
						// The size is parsed as a long and stored back as text; a non-numeric
						// value throws, is only logged, and leaves the old size in place.
						fileItem.setFileSize(Long.parseLong(fileSize) + "");
					} catch (Exception e) {
						e.printStackTrace();
					}

					break;
				}

			}

			// The adapter is notified once per reply; a malformed reply skips this through the
			// outer catch.
			fileAttachAdapter.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Draws the conclusion header and decides which actions appear. Empty text fields are first
	 * replaced by the text_data_xml placeholder string on the item itself. Later readers of the
	 * same object, such as the signing case of onItemChanged, therefore see the placeholder too.
	 */
	private void fillConclusionInfo(ConclusionItem conclusionItem) {
		if (conclusionItem.getCode().equals("")) {
			conclusionItem
					.setCode(getString(R.string.text_data_xml));
		}
		if (conclusionItem.getTitle().equals("")) {
			conclusionItem.setTitle(getString(R.string.text_data_xml));
		}
		if (conclusionItem.getTarget().equals("")) {
			conclusionItem
					.setTarget(getString(R.string.text_data_xml));
		}
		if (conclusionItem.getOrgConclusionName().equals("")) {
			conclusionItem
					.setOrgConclusionName(getString(R.string.text_data_xml));
		}
		if (conclusionItem.getTypeOfRecordName().equals("")) {
			conclusionItem
					.setTypeOfRecordName(getString(R.string.text_data_xml));
		}
		if (conclusionItem.getConclusionDate().equals("")) {
			conclusionItem
					.setConclusionDate(getString(R.string.text_data_xml));
		}
		if (conclusionItem != null) {
			missionInfoText
					.setText(Html.fromHtml(getResources().getString(
							R.string.info_mission_1,
							conclusionItem.getTitle(),
							conclusionItem.getTarget(),
							conclusionItem.getCode())));
			// An empty conclusion name becomes the placeholder; only a real name is drawn in blue.
			// A tap on the name runs a contact search by email in onClick.
			if (conclusionItem.getConclusionName().equals("")) {
				conclusionItem
						.setConclusionName(getString(R.string.text_data_xml));
			} else
				creatorName.setTextColor(getResources().getColor(
						R.color.BLUE));
			creatorLabel.setText(getResources().getString(R.string.people_conclusion)
					+ " ");
			creatorName.setText(conclusionItem.getConclusionName());

			// Maps textState codes 0 to 6 and 27 to their labels; any other code leaves the state
			// text empty in the second info line.
			String strState = "";
			if (conclusionItem.getTextState().equals("0")) {
				strState = getResources().getString(
						R.string.title_textState_0);
			} else if (conclusionItem.getTextState().equals("1")) {
				strState = getResources().getString(
						R.string.title_textState_1);
			} else if (conclusionItem.getTextState().equals("2")) {
				strState = getResources().getString(
						R.string.title_textState_2);
			} else if (conclusionItem.getTextState().equals("3")) {
				strState = getResources().getString(
						R.string.title_textState_3);
			} else if (conclusionItem.getTextState().equals("4")) {
				strState = getResources().getString(
						R.string.title_textState_4);
			}

			else if (conclusionItem.getTextState().equals("5")) {
				strState = getResources().getString(
						R.string.title_textState_5);
			} else if (conclusionItem.getTextState().equals("6")) {
				strState = getResources().getString(
						R.string.title_textState_6);
			} else if (conclusionItem.getTextState().equals("27")) {
				strState = getResources().getString(
						R.string.title_textState_27);
			}
			missionInfoText2.setText(Html.fromHtml(getResources().getString(
					R.string.info_mission_2, conclusionItem.getOrgConclusionName(),
					conclusionItem.getTypeOfRecordName(),
					conclusionItem.getConclusionDate(),
					strState)));

		} else {
			missionInfoText
					.setText(Html.fromHtml(getResources().getString(
							R.string.info_mission_1, "", "", "")));
			creatorLabel.setText(Html.fromHtml(getResources().getString(
					R.string.info_conclusionname, "")));
			missionInfoText2
					.setText(Html.fromHtml(getResources().getString(
							R.string.info_mission_2, "", "", "")));
		}

		// Contact actions are turned off per channel. No email greys the mail icon; no phone
		// number greys both the SMS and call icons. Nothing here turns them back on.
		if (conclusionItem.getConclusionEmail().length() <= 0) {
			mailIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_mail_gray));
			mailIcon.setClickable(false);
		}
		if (conclusionItem.getConclusionPhoneNumber().length() <= 0) {
			smsIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_sms_gray));
			smsIcon.setClickable(false);
			mobileIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_mobile_gray));
			mobileIcon.setClickable(false);
		}
		// Only states 3 and 4 show the create action and the mission section and start
		// loadMissions. The sign action and its parent are hidden in both branches.
		if (conclusionItem.getTextState().equals("3")
				|| conclusionItem.getTextState().equals("4")) {
			createIcon.setVisibility(View.VISIBLE);
			((View) createIcon.getParent()).setVisibility(View.VISIBLE);
			signIcon.setVisibility(View.GONE);
			((View) signIcon.getParent()).setVisibility(View.GONE);
			loadMissions(this.conclusionItem.getMeetingMinutesId());
			missionLayout.setVisibility(View.VISIBLE);
		} else {
			signIcon.setVisibility(View.GONE);
			((View) signIcon.getParent()).setVisibility(View.GONE);
			createIcon.setVisibility(View.GONE);
			((View) createIcon.getParent()).setVisibility(View.GONE);
			missionLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Copies the parsed missions into missionList so the adapter sees them, and sets the title
	 * count, e.g. three missions give the list_conclusion text followed by (3).
	 */
	private void showMissions(List missions) {
		missionList.clear();
		missionListTitle.setText(getResources().getString(R.string.list_conclusion)
				+ " (" + missions.size() + ")");
		missionListIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_tru_black_06));
		for (int i = 0; i < missions.size(); i++) {
			missionList.add(missions.get(i));
		}

		missionAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a ConclusionItem from the meetingItem object of a source-map reply and opens another
	 * instance of this activity on it. Source map id, type and id are copied from the current
	 * item. Missing text fields mostly fall back to the placeholder string. Code, employee code,
	 * email and org id fall back to an empty string instead, and phone and target stay unset.
	 */
	private void startDetailFromJson(JSONObject response) {
		try {
			String strXml = getResources().getString(
					R.string.text_data_xml);
			int meetingId = 0;

			ConclusionItem myMeeting = new ConclusionItem();
			myMeeting.setSourceMapId(conclusionItem.getSourceMapId());
			myMeeting.setSourceType(conclusionItem.getSourceType());
			myMeeting.setSourceId(conclusionItem.getSourceId());

			// Without a meetingItem object, the new screen gets only the copied source fields and
			// detail mode 1.
			if (response.has("meetingItem")) {
				JSONObject objMeeting = response
						.getJSONObject("meetingItem");
				if (objMeeting.has(TaskConstants.MEETING_MINUTES_ID)) {
					meetingId = objMeeting
							.getInt(TaskConstants.MEETING_MINUTES_ID);
					myMeeting.setMeetingMinutesId(meetingId);
				}
				if (objMeeting.has(TaskConstants.TITLE)) {
					myMeeting.setTitle(objMeeting.getString(TaskConstants.TITLE));
				} else {
					myMeeting.setTitle(strXml);
				}

				myMeeting
						.setCode(objMeeting.has(TaskConstants.CODE) ? objMeeting
								.getString(TaskConstants.CODE) : "");

				if (objMeeting.has(TaskConstants.CONCLUSION_ID)) {
					myMeeting
							.setConclusionId(objMeeting.getInt(TaskConstants.CONCLUSION_ID));
				}

				if (objMeeting.has(TaskConstants.CONCLUSION_NAME)) {
					myMeeting.setConclusionName(objMeeting
							.getString(TaskConstants.CONCLUSION_NAME));
				} else {
					myMeeting.setConclusionName(strXml);
				}

				myMeeting
						.setConclusionEmployeeCode(objMeeting
								.has(TaskConstants.CONCLUSION_EMPLOYEE_CODE) ? objMeeting
								.getString(TaskConstants.CONCLUSION_EMPLOYEE_CODE)
								: "");
				myMeeting.setConclusionEmail(objMeeting.has(TaskConstants.CONCLUSION_EMAIL) ? objMeeting
						.getString(TaskConstants.CONCLUSION_EMAIL) : "");

				if (objMeeting.has(TaskConstants.ORG_CONCLUSION_NAME)) {
					myMeeting.setOrgConclusionName(objMeeting
							.getString(TaskConstants.ORG_CONCLUSION_NAME));
				} else {
					myMeeting.setCreatedDate(strXml);
				}

				if (objMeeting.has(TaskConstants.ORG_CONCLUSION_PATH_NAME)) {
					myMeeting
							.setOrgConclusionPathName(objMeeting
									.getString(TaskConstants.ORG_CONCLUSION_PATH_NAME));
				} else {
					myMeeting.setOrgConclusionPathName(strXml);
				}

				myMeeting
						.setOrgConclusionId(objMeeting
								.has(TaskConstants.ORG_CONCLUSION_ID) ? objMeeting
								.getString(TaskConstants.ORG_CONCLUSION_ID)
								: "");

				if (objMeeting.has(TaskConstants.CONCLUSION_DATE)) {
					myMeeting.setConclusionDate(objMeeting
							.getString(TaskConstants.CONCLUSION_DATE));
				} else {
					myMeeting.setConclusionDate(strXml);
				}

				// typeOfRecordId values 1 to 8 map to record-type labels; any other value leaves
				// the type name unset.
				if (objMeeting.has("typeOfRecordId")) {
					if (objMeeting.getString("typeOfRecordId").equals("1")) {
						myMeeting.setTypeOfRecordName(getString(R.string.conclusion_type_week));
					} else if (objMeeting.getString("typeOfRecordId").equals(
							"2")) {
						myMeeting.setTypeOfRecordName(getString(R.string.conclusion_type_month));
					} else if (objMeeting.getString("typeOfRecordId").equals(
							"3")) {
						myMeeting
								.setTypeOfRecordName(getString(R.string.conclusion_type_quater));
					} else if (objMeeting.getString("typeOfRecordId").equals(
							"4")) {
						myMeeting.setTypeOfRecordName(getString(R.string.conclusion_type_chuyende));
					} else if (objMeeting.getString("typeOfRecordId").equals(
							"5")) {
						myMeeting.setTypeOfRecordName(getString(R.string.conclusion_type_soket));
					} else if (objMeeting.getString("typeOfRecordId").equals(
							"6")) {
						myMeeting.setTypeOfRecordName(getString(R.string.conclusion_type_chidao));
					} else if (objMeeting.getString("typeOfRecordId").equals(
							"7")) {
						myMeeting.setTypeOfRecordName(getString(R.string.conclusion_type_other));
					} else if (objMeeting.getString("typeOfRecordId").equals(
							"8")) {
						myMeeting.setTypeOfRecordName(getString(R.string.conclusion_type_day));
					}
				}

				if (objMeeting.has(TaskConstants.STATUS)) {
					myMeeting.setStatus(objMeeting.getInt(TaskConstants.STATUS));
				}

				if (objMeeting.has(TaskConstants.CREATED_BY)) {
					myMeeting.setCreatedBy(objMeeting.getString(TaskConstants.CREATED_BY));
				} else {
					myMeeting.setCreatedBy(strXml);
				}

				if (objMeeting.has(TaskConstants.CREATED_NAME)) {
					myMeeting.setCreatedName(objMeeting.getString(TaskConstants.CREATED_NAME));
				} else {
					myMeeting.setCreatedName(strXml);
				}

				if (objMeeting.has(TaskConstants.CREATED_DATE)) {
					myMeeting.setCreatedDate(objMeeting.getString(TaskConstants.CREATED_DATE));
				} else {
					myMeeting.setCreatedDate(strXml);
				}

				if (objMeeting.has(TaskConstants.DEL_FLAG)) {
					myMeeting.setDelFlag(objMeeting.getInt(TaskConstants.DEL_FLAG));
				}

				myMeeting
						.setOrgConclusionCode(objMeeting.has(TaskConstants.ORG_CONCLUSION_CODE) ? objMeeting
								.getString(TaskConstants.ORG_CONCLUSION_CODE)
								: strXml);

				if (objMeeting.has("conclusionPhoneNumber")) {
					myMeeting.setConclusionPhoneNumber(objMeeting
							.getString("conclusionPhoneNumber"));
				}

				if (objMeeting.has("target")) {
					myMeeting.setTarget(objMeeting.getString("target"));
				}

			}

			myMeeting.setDetailMode(1);

			Intent intent = new Intent(this, ConclusionDetailActivity.class);
			Bundle mBundles = new Bundle();
			// The item goes under ITEM_CLICK, the same extra onCreate reads, so the new screen
			// loads it like any other conclusion.
			mBundles.putSerializable("ITEM_CLICK", myMeeting);
			intent.putExtras(mBundles);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Creates the shared lists and their adapters before binding views, so each adapter holds the
	 * same list object that the handlers later fill. conclusionItem must already be set, because
	 * the attachment adapter takes its level type and text state.
	 */
	private void initViews() {
		missionList = new ArrayList();
		fileList = new ArrayList<FileItem>();
		selectedFileList = new ArrayList();
		originItems = new ArrayList<CodeValuePair>();
		originAdapter = new OriginAdapter(originItems, this);
		if (missionAdapter == null) {
			missionAdapter = new ConclusionAdapter(missionList, this);
		}
		// ========= FILE ATTACH =======
		fileListView = (LinearListView) findViewById(R.id.lv_file_attach);
		if (fileAttachAdapter == null) {
			fileAttachAdapter = new AttachmentAdapter(fileList, selectedFileList, this, true,
					fileListView, conclusionItem.getLevelType(), conclusionItem.getTextState(), false);
		}
		// ========= MISSION =======
		missionListView = (LinearListView) findViewById(R.id.lv_mission);
		missionListView.setAdapter(missionAdapter);
		fileListView.setAdapter(fileAttachAdapter);

		fileListTitle = (TextView) findViewById(R.id.tv_file_finh_fem_conclusion);
		missionInfoText = (TextView) findViewById(R.id.tv_conclusion_info1);
		missionInfoText2 = (TextView) findViewById(R.id.tv_conclusion_info2);
		creatorLabel = (TextView) findViewById(R.id.tv_conclusion_creator);
		creatorName = (TextView) findViewById(R.id.tv_conclusion_creatorName);
		creatorName.setOnClickListener(this);
		missionListTitle = (TextView) findViewById(R.id.tv_list_conclusion);
		originTitle = (TextView) findViewById(R.id.tv_origin);
		originListView = (ListView) findViewById(R.id.lvOriginDocument);
		originListView.setAdapter(originAdapter);

		backIcon = (ImageView) findViewById(R.id.ic_back);
		missionListIcon = (ImageView) findViewById(R.id.imgLeft_list_conclusion);
		originIcon = (ImageView) findViewById(R.id.imgLeft_origin);
		signIcon = (ImageView) findViewById(R.id.img_ky);
		signIcon.setOnClickListener(this);

		fileListIcon = (ImageView) findViewById(R.id.imgLeft_file_finh_fem_conclusion);
		createIcon = (ImageView) findViewById(R.id.img_create_conclusion);
		createIcon
				.setOnLongClickListener(new ConclusionDetailLongClickListener(this));
		createIcon.setOnClickListener(this);
		missionLayout = (ExpandableLayout) findViewById(R.id.ll_list_mission);
		originLayout = (ExpandableLayout) findViewById(R.id.ll_list_origin_document);
		attachLayout = (ExpandableLayout) findViewById(R.id.ll_listattach);

		// Each section gets its own expand listener, and all three start expanded.
		missionLayout
				.setOnExpandStateListener(new ConclusionDetailGroupExpandListener(this));
		originLayout
				.setOnExpandStateListener(new ConclusionDetailMissionExpandListener(this));
		attachLayout
				.setOnExpandStateListener(new ConclusionDetailSecondExpandListener(this));
		missionLayout.show();
		attachLayout.show();
		originLayout.show();

		mailIcon = (ImageView) findViewById(R.id.img_mail_user_asign);

		smsIcon = (ImageView) findViewById(R.id.img_sms_user_asign);

		mobileIcon = (ImageView) findViewById(R.id.img_mobile_user_asign);
		mailIcon.setOnClickListener(this);
		smsIcon.setOnClickListener(this);
		mobileIcon.setOnClickListener(this);
	}

	/**
	 * Requests attachments with request code 1, replacing any pending attachment request. With no
	 * network, it shows the error and dismisses the loading dialog.
	 */
	private void loadFileAttachments(int meetingId) {
		if (attachRequest != null)
			attachRequest.setCancelled(true);

		if (!AppUtils2.isNetworkAvailable(this)) {
			DialogUtils.showErrorDialog(-1, "", this);
			hideLoading();
		} else {
			attachRequest = new ServerRequest();
			attachRequest.setRequestCode(1);
			FieldListRequest missionRequestParams = new FieldListRequest();
			Map requestMap = missionRequestParams.buildObjectParams(
					String.valueOf(meetingId), "1", 0L, 10L, "1");
			attachRequest
					.sendRequest(this, requestMap, "Meeting.getListFileAttachment", this);
		}
	}

	/**
	 * Routes a source-map reply by status. Codes 404 and 806 are ignored without a message. Code
	 * 200 opens the meeting detail only when the call came from the meeting source type. Codes 801
	 * and 802 send the user to login and close this screen. Any other code shows a generic error.
	 */
	private void handleSourceMapResponse(int requestCode,
			ServiceResult serviceResult) {
		JSONObject jsonObject = null;
		try {
			// If parsing fails, jsonObject stays null and is passed on as null in the 200 case;
			// startDetailFromJson's catch then absorbs the resulting exception.
			jsonObject = new JSONObject(serviceResult.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (serviceResult.getCode()) {
		case 404:
		case 806:
			break;
		case 200:
			if (requestCode == SOURCE_TYPE_MEETING) {
				startDetailFromJson(jsonObject);
			}
			break;
		case 801:
		case 802:
			redirectToLogin();
			// finish runs here even when redirectToLogin skipped opening a login screen because
			// one was already active.
			finish();
			break;
		default:
			DialogUtils.showErrorDialog(404, "",
					this.context);
		}
		hideLoading();
	}

	/**
	 * Parses the attachment reply with the same error routing as handleMissionsResponse; on
	 * success, the parsed files replace fileList, or the section shows a zero count.
	 */
	private void handleFileAttachResponse(ServiceResult serviceResult) {

		List<FileItem> files = new ArrayList<FileItem>();
		JSONArray jsonArray = null;

		try {
			jsonArray = new JSONArray(serviceResult.getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (serviceResult.getCode() != 200) {
			if (serviceResult.getMessage() == null
					|| serviceResult.getMessage().length() <= 0) {
				DialogUtils.showErrorDialog(404,
						"", this);
			} else {
				if (serviceResult.getCode() != 803
						&& serviceResult.getCode() != 804
						&& serviceResult.getCode() != 805) {
					DialogUtils.showErrorDialog(
							-100,
							serviceResult.getMessage(), this);
				} else {
					DialogUtils.showErrorDialog(404,
							"", this);
				}
			}
		} else {
			try {
				files = parseFileAttachments(jsonArray);
				if (files != null && files.size() > 0) {
					showFileAttachments(files);
				} else {
					fileListIcon.setImageDrawable(getResources().getDrawable(
							R.drawable.ic_cong_black_03));
					fileListTitle.setText(getResources().getString(
							R.string.title_file_attath)
							+ " (0)");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		hideLoading();
	}

	/**
	 * Requests the conclusion's source rows with request code 3; this request is not kept in a
	 * field, so a second call does not cancel the first.
	 */
	private void loadSourceList(String meetingMinutesId) {
		if (!AppUtils2.isNetworkAvailable(this)) {
			DialogUtils.showErrorDialog(-1, "", this);
			hideLoading();
		} else {
			Map requestMap = new HashMap<>();
			requestMap.put("meetingMinutesId", meetingMinutesId);
			ServerRequest sourceRequest = new ServerRequest();
			sourceRequest.setRequestCode(3);
			sourceRequest.sendRequest(this, requestMap, "Meeting.GetListSource", this);
		}
	}

	/**
	 * Refills fileList and sets the title count. Each file with an empty page count or size gets
	 * its own size lookup, coded as index plus 111. Those replies land in handleFileSizeResponse
	 * and update the entry later.
	 */
	private void showFileAttachments(List<FileItem> files) {

		fileListTitle.setText(getResources().getString(
				R.string.title_file_attath)
				+ " ("
				+ files.size() + ")");
		fileListIcon.setImageDrawable(getResources().getDrawable(
				R.drawable.ic_tru_black_06));
		fileList.clear();

		for (int i = 0; i < files.size(); i++) {
			fileList.add(files.get(i));
			if (files.get(i).getFilePage().length() <= 0
					|| files.get(i).getFileSize().length() <= 0) {
				// missing size details are fetched per file; the request code encodes the list position
				new MissionRequestBuilder().requestFileSize(
						this,
						((FileItem) fileList.get(i)).getFileAttachmentId(), i
								+ FILE_REQUEST_OFFSET, this);
			}
		}
		fileAttachAdapter.notifyDataSetChanged();

	}

	/**
	 * createIcon's click listener was already set in initViews; setting it again keeps the same
	 * target.
	 */
	private void setListeners() {
		backIcon.setOnClickListener(this);
		createIcon.setOnClickListener(this);
		missionListView
				.setOnItemClickListener(new ConclusionDetailItemClickListener(this));
		// A tap on a source row opens the conclusion's source (the lvOriginDocument case of onClick).
		originListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Passes the ListView itself, whose id is lvOriginDocument, so onClick takes that
				// branch. The row position is not used, so every row opens the conclusion's one
				// source.
				ConclusionDetailActivity.this.onClick(parent);
			}
		});
	}

	/**
	 * Asks the server to sign the given minutes with REQUEST_CODE_SIGN. The signing case of
	 * onItemChanged handles the reply and dismisses the loading dialog shown here.
	 */
	private void requestSigning(int meetingMinutesId) {

		if (signRequest != null)
			signRequest.setCancelled(true);

		if (!AppUtils2.isNetworkAvailable(this)) {
			DialogUtils.showErrorDialog(-1, "", this);
		} else {
			loadingDialog.show();
			signRequest = new ServerRequest();
			signRequest
					.setRequestCode(REQUEST_CODE_SIGN);
			Map requestMap = new HashMap<>();
			requestMap.put("meetingMinutesId", meetingMinutesId);
			signRequest.sendRequest(this, requestMap,
					"Meeting.requestForSigningMeetingMinutes", this);
		}
	}

	/**
	 * Rebuilds the origin list from a source-list reply and updates the section's icon, count and
	 * visibility.
	 */
	private void handleSourceListResponse(ServiceResult serviceResult) {
		JSONArray array = null;
		try {
			array = new JSONArray(serviceResult.getData());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Unparseable data returns early and keeps the rows already shown.
		if (array == null)
			return;
		originItems.clear();
		if (array != null && array.length() > 0) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject myObj = null;
				try {
					myObj = array.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				CodeValuePair mItem = new CodeValuePair();
				// If an element cannot be read, myObj stays null and parseSourceItem catches the
				// resulting exception. A pair is still added, with the fields CodeValuePair starts
				// with.
				parseSourceItem(myObj, mItem);
				originItems.add(mItem);
			}
		}
		originAdapter.notifyDataSetChanged();
		// No rows hides the list and shows a zero count; otherwise the section is expanded, the
		// list shown, and the count written, e.g. two rows give (2).
		if (originItems.size() == 0) {
			originIcon.setImageResource(R.drawable.ic_cong_black_03);
			originTitle.setText(getString(R.string.title_origin_doc) + " (0)");
			originListView.setVisibility(View.GONE);
		} else {
			originIcon.setImageResource(R.drawable.ic_tru_black_06);
			originTitle.setText(getString(R.string.title_origin_doc) + " ("
					+ originItems.size() + ")");
			originLayout.show();
			originListView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The static loginScreenActive flag keeps more than one login screen from opening. The
	 * new-task and clear-task flags drop the existing back stack, and -1 is passed under
	 * EXIT_TIMEOUT_ACTION_KEY.
	 */
	private void redirectToLogin() {
		if (!LoginActivity2.loginScreenActive) {
			LoginActivity2.loginScreenActive = true;
			Intent intent = new Intent(this, LoginActivity2.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Builds the loading dialog once; later calls return early. It is not cancelable, so it closes
	 * through hideLoading or the cancel and key listeners attached here.
	 */
	private void createLoadingDialog() {
		if (loadingDialog != null)
			return;

		View dialogView = LayoutInflater.from(this).inflate(
				R.layout.loading_view, null);
		loadingDialog = new Dialog(this, R.style.MyDialogTheme);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(dialogView);
		final TextView tvTitle = (TextView) dialogView
				.findViewById(R.id.title_progress);
		tvTitle.setText(getResources().getString(R.string.TEXT_LOADING));
		loadingDialog.setCancelable(false);
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
		loadingDialog.setOnCancelListener(new LoadingCancelListener(this));
		loadingDialog.setOnKeyListener(new ConclusionDetailKeyListener(this));
	}

	private void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Builds a new sign confirmation popup on every call; its close, confirm and dismiss handling
	 * live in separate listener classes that receive this activity.
	 */
	private void showSignConfirm() {
		if (confirmDialog != null) {
			confirmDialog = null;
		}

		View popupView = LayoutInflater.from(this).inflate(
				R.layout.popup_count_active_confirm, null);
		confirmDialog = new Dialog(this, R.style.MyDialogTheme);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(popupView);
		confirmDialog.setCanceledOnTouchOutside(true);
		confirmDialog
				.setOnDismissListener(new ConclusionDetailDismissListener(this));
		// This later call overrides the earlier setCanceledOnTouchOutside(true), so a touch
		// outside does not close the popup.
		confirmDialog.setCanceledOnTouchOutside(false);

		TextView closeView = (TextView) popupView.findViewById(R.id.tv_close);
		closeView.setOnClickListener(new ConclusionDetailCloseListener(
				this));

		TextView confirmView = (TextView) popupView.findViewById(R.id.tv_confirm);
		confirmView.setOnClickListener(new ConclusionDetailConfirmListener(
				this));

		confirmDialog.show();
		confirmDialog.getWindow().setGravity(Gravity.CENTER);
		confirmDialog.getWindow().setLayout(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Turns the attachment array into FileItems. Id, name, path and storage become empty when
	 * missing or equal to AppConstants2.EMPTY. lFilePage and lFileSize are taken as given, or
	 * empty when absent. A null array returns null, which handleFileAttachResponse treats like an
	 * empty list. An unreadable element throws JSONException to the caller.
	 */
	public List parseFileAttachments(JSONArray jsonArray) throws JSONException {
		if (jsonArray != null && !jsonArray.equals("")) {
			List fileAttachments = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				FileItem fileAttachment = new FileItem();

				fileAttachment
						.setFileAttachmentId(jsonObject.has("fileAttachmentId")
								&& !jsonObject
										.getString("fileAttachmentId")
										.equals(AppConstants2.EMPTY) ? jsonObject
								.getString("fileAttachmentId") : "");
				fileAttachment
						.setFileName(jsonObject.has("fileName")
								&& !jsonObject.getString("fileName").equals(
										AppConstants2.EMPTY) ? jsonObject
								.getString("fileName") : "");
				fileAttachment
						.setFilePath(jsonObject.has("filePath")
								&& !jsonObject.getString("filePath").equals(
										AppConstants2.EMPTY) ? jsonObject
								.getString("filePath") : "");
				fileAttachment
						.setStorage(jsonObject.has("storage")
								&& !jsonObject.getString("storage").equals(
										AppConstants2.EMPTY) ? jsonObject
								.getString("storage") : "");
				fileAttachment.setFilePage(jsonObject.has("lFilePage") ? jsonObject
						.getString("lFilePage") : "");
				fileAttachment.setFileSize(jsonObject.has("lFileSize") ? jsonObject
						.getString("lFileSize") : "");
				fileAttachments.add(fileAttachment);
			}
			return fileAttachments;
		}
		return null;
	}

	/**
	 * Single entry point for every server reply started here. The file-size range is checked first
	 * and depends on the current list size; e.g. with 4 files, codes 111 to 114 go to
	 * handleFileSizeResponse.
	 */
	@Override
	public void onItemChanged(int requestCode, ServiceResult serviceResult) {
		// request codes from FILE_REQUEST_OFFSET on belong to the per-file size requests
		if(requestCode >= FILE_REQUEST_OFFSET && requestCode < fileList.size() + FILE_REQUEST_OFFSET){
			handleFileSizeResponse(serviceResult, requestCode);
			return;
		}
		switch (requestCode) {
		case 1: {
			handleFileAttachResponse(serviceResult);
			break;
		}
		case 2: {
			handleMissionsResponse(serviceResult);
			break;
		}
		case 3: {
			handleSourceListResponse(serviceResult);
			break;
		}
		case 4: {
			handleSourceMapResponse(4, serviceResult);
			break;
		}
		// Success needs both code 200 and the data string 1; anything else shows the failure popup
		// and leaves the screen unchanged.
		case REQUEST_CODE_SIGN: {
			hideLoading();
			if (serviceResult.getCode() != 200
					|| !serviceResult.getData().equals("1")) {
				showOtpConfirm(getResources().getString(
						R.string.conclusion_sign_unsuccess));
			} else {
				// Broadcast before this screen is updated. The status line is then redrawn locally
				// with the title_textState_1 label instead of being fetched again.
				Intent intent = new Intent("broadCastReloadConclusion");
				sendBroadcast(intent);
				showOtpConfirm(getResources().getString(
						R.string.conclusion_sign_success));
				signIcon.setVisibility(View.GONE);
				((View) signIcon.getParent()).setVisibility(View.GONE);

				missionInfoText2
						.setText(Html.fromHtml(getResources()
								.getString(
												R.string.info_mission_2,
												conclusionItem.getOrgConclusionName(),
												conclusionItem.getTypeOfRecordName(),
												conclusionItem
														.getConclusionDate(),
														getResources().getString(R.string.title_textState_1))));
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Shows a one-button message popup on a local dialog, separate from the confirmDialog field. A
	 * touch outside closes it, and the confirm tap goes to DialogDismissListener together with
	 * this dialog.
	 */
	public void showOtpConfirm(String strNotify) {
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.popup_setting_otp_confirm, null);
		final Dialog confirmDialog = new Dialog(this, R.style.MyDialogTheme);
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.setContentView(popupView);
		confirmDialog.setCanceledOnTouchOutside(true);
		confirmDialog.show();

		TextView confirmView = (TextView) popupView.findViewById(R.id.tv_confirm);
		TextView messageView = (TextView) popupView.findViewById(R.id.tile);
		messageView.setText(strNotify);
		confirmView.setOnClickListener(new DialogDismissListener(this,
				confirmDialog));

	}

	/**
	 * Fills code, name, value and description from a source object, using the placeholder string
	 * for each missing key. Any exception is logged and leaves the remaining fields as they were.
	 */
	public void parseSourceItem(JSONObject myObj, CodeValuePair mItem) {
		String strXml = getResources().getString(
				R.string.text_data_xml);
		try {
			if (myObj.has(TaskConstants.CODE_VALUE_CODE)) {
				mItem.setCode(myObj
						.getString(TaskConstants.CODE_VALUE_CODE));
			} else {
				mItem.setCode(strXml);
			}

			if (myObj.has(TaskConstants.CODE_VALUE_NAME)) {
				mItem.setName(myObj
						.getString(TaskConstants.CODE_VALUE_NAME));
			} else {
				mItem.setName(strXml);
			}

			if (myObj.has(TaskConstants.CODE_VALUE_VALUE)) {
				mItem.setValue(myObj
						.getString(TaskConstants.CODE_VALUE_VALUE));
			} else {
				mItem.setValue(strXml);
			}
			if (myObj.has(TaskConstants.CODE_VALUE_DESCRIPTION)) {
				mItem.setDescription(myObj
						.getString(TaskConstants.CODE_VALUE_DESCRIPTION));
			} else {
				mItem.setDescription(strXml);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs for any returning activity, whatever its result code. Missions are always reloaded; a
	 * REQUEST_CODE_EDIT result also reruns reloadData. In that case a second loadMissions may
	 * follow, and it marks the first mission request cancelled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		loadingDialog.show();
		loadMissions(conclusionItem.getMeetingMinutesId());
		if (requestCode == REQUEST_CODE_EDIT) {
			reloadData();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applies the exit animation pair after super has begun finishing the activity.
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * Dispatches by view id for the header icons, the contact actions, the creator name and the
	 * origin list.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_create_conclusion:
			Bundle mBundles = new Bundle();
			mBundles.putSerializable("ADD_NEW_MISSION", conclusionItem);
			intent = new Intent(ConclusionDetailActivity.this,
					CreateConclusionActivity.class);
			intent.putExtras(mBundles);
			// Request code 1 is not REQUEST_CODE_EDIT, so returning from the create screen reloads
			// only the missions.
			startActivityForResult(intent, 1);
			break;
		case R.id.img_ky:
			showSignConfirm();
			break;
		case R.id.ic_back:
			this.onBackPressed();
			break;
		case R.id.img_mail_user_asign:
			AppUtils2.sendMailBySubjectType(ConclusionDetailActivity.this,
					conclusionItem.getConclusionEmail(), conclusionItem.getTitle(), 2);
			break;
		case R.id.img_sms_user_asign:
			AppUtils2.sendSmsTo(ConclusionDetailActivity.this,
					conclusionItem.getConclusionPhoneNumber());
			break;
		case R.id.img_mobile_user_asign:
			AppUtils2.callNumber(ConclusionDetailActivity.this,
					conclusionItem.getConclusionPhoneNumber());

			break;
		case R.id.tv_conclusion_creatorName:
			AppUtils2.searchContacts(this, conclusionItem.getConclusionEmail());
			break;
		case R.id.lvOriginDocument:
			if (conclusionItem != null) {
				// Source type 2 opens the document source screen by id. Type 3 first fetches the
				// meeting source map, then opens its detail when the reply arrives. Type 5 opens
				// DetailSourceOrientedTask. Other types do nothing.
				if (conclusionItem.getSourceType().equals("2")) {
					intent = new Intent(this, SourceWorkFromDocumentActivity.class);
					intent.putExtra("docAttach", false);
					intent.putExtra("dataID", conclusionItem.getSourceId());
					startActivity(intent);
				}

				if (conclusionItem.getSourceType().equals("3")) {
					loadSourceMap(SOURCE_TYPE_MEETING, conclusionItem.getSourceMapId(),
							conclusionItem.getSourceId(), conclusionItem.getSourceType());
				}

				if (conclusionItem.getSourceType().equals("5")) {
					// The source is packed into a CodeValuePair: description holds the source id,
					// name the type, code the map id and value the source name.
					CodeValuePair item = new CodeValuePair();
					item.setDescription(conclusionItem.getSourceId());
					item.setName(conclusionItem.getSourceType());
					item.setCode(conclusionItem.getSourceMapId());
					item.setValue(conclusionItem.getSourceName());
					intent = new Intent(this, DetailSourceOrientedTask.class);
					mBundles = new Bundle();
					mBundles.putSerializable("DATA_INTENT",
							item);
					intent.putExtras(mBundles);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The app locale is reapplied after each configuration change, as onCreate does at start.
		AppUtils2.applyLocale(this);
	}

	/**
	 * Order matters here. The loading dialog must exist before reloadData shows it. conclusionItem
	 * must be read before initViews, which passes its fields to the attachment adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		AppUtils2.applyLocale(this);
		setContentView(R.layout.layout_conclusion_detail);
		createLoadingDialog();
		// Kept for loadSourceMap and the source-map error dialog, which take a Context instead of
		// this.
		context = this;
		intentExtras = getIntent().getExtras();
		if (intentExtras != null) {
			Serializable mSerializable = intentExtras
					.getSerializable("ITEM_CLICK");
			if (mSerializable != null) {
				conclusionItem = (ConclusionItem) mSerializable;
			}
		}
		initViews();
		setListeners();
		reloadData();
	}

	@Override
	public void dispatch(int requestCode, Object object) {
	}

}
