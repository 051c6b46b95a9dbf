package com.jalrolix.voffice.documentsign.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.model.StaffInfo;
import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.FlagListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ListenerHolder;
import com.jalrolix.voffice.callback.SwitchListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ToggleListener;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.detail.DocumentAdapter;
import com.jalrolix.voffice.document.detail.GroupAdapter;
import com.jalrolix.voffice.document.detail.GroupUserAdapter;
import com.jalrolix.voffice.document.detail.RecipientAdapter;
import com.jalrolix.voffice.document.detail.RecipientAdapter2;
import com.jalrolix.voffice.document.detail.RecipientItem;
import com.jalrolix.voffice.document.detail.UserGroupAdapter;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.documentsign.SignItemAdapter;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.utils.AppUtils2;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentSignDetailItemActivity extends Activity implements
		View.OnClickListener, View.OnLongClickListener, DataLoadListener,
		ItemChangeListener, ToggleListener, SwitchListener, FlagListener,
		TaskListener, HttpCallback {

	public static boolean isActive;

	private ImageView imgSms;
	private ImageView imgMailSignFlash;
	private ImageView imgMobileSignFlash;
	private ImageView imgSmsSignFlash;
	Activity activity;
	private RelativeLayout layoutFileAttachTop;
	private RelativeLayout layoutInfoTop;
	private RelativeLayout layoutSignListTop;
	private RelativeLayout layoutFourth;
	private RelativeLayout layoutFastSignTop;
	private RelativeLayout layoutIssueListTop;
	LinearLayout documentInfoLayout;
	LinearLayout layoutSignList;
	LinearLayout layoutReviewList;
	LinearLayout fileListLayout;
	LinearLayout enactContainer;
	private ImageView imgLeftFileAttach;
	private ImageView imgLeftDocumentInfo;
	private ImageView imgLeftSignList;
	private ImageView enactArrow;
	private ImageView imgLeftReviewList;
	private ImageView flashSignIcon;
	private ImageView imgBack;
	private TextView attachTitle;
	private TextView signerTitle;
	RelativeLayout rootLayout;
	WorkItem documentInfo;
	private List attachments;
	ArrayList assignedUserIds;
	ArrayList assignedGroupIds;
	private TextView reviewTitle;
	private TextView fileListTitle;
	private TextView enactTitle;
	private TextView flashSignTitle;
	private TextView tvSignDocument;
	private TextView tvVoteTitle;
	private List fileTypes;
	private List approvedList;
	private List enactIds;
	private TextView tvInfo;
	private TextView tvDetail;
	private TextView tvDetailInfo1;
	private TextView tvDetailInfo2;
	// comment from assigner in doc list
	private TextView tvAssignerName;
	// comment fast sign
	private TextView tvAssignerComment;
	private TextView tvAssignerComment2;
	private LinearLayout itemContainer;
	ImageView btnSign;
	private ImageView btnReject;
	private ImageView multiSignIcon;
	LinearLayout attachContainer;
	ImageView imgStateDepartGroupUserReceived;
	private RecipientAdapter2 groupAdapter;
	private ListView lvGroupReceived;
	private ListView lvGroupUserReceived;
	private LinearListView lvUserSend;
	private List receiverList;
	private GroupUserAdapter receiverAdapter;
	private List departGroupItems;
	private UserGroupAdapter departGroupAdapter;
	private TextView initialSignerCountText;
	private TextView initialCountView;
	private TextView groupCountText;
	private TextView tvUserReceivedViewAll;
	private TextView tvGroupReceivedViewAll;
	ArrayList attachAttachmentIds;
	ArrayList attachAttachments;
	private ImageView imgSend;
	private ImageView imgCancelEnact;
	private ImageView imgEnact;
	List groupItems;
	List groups;
	List initialSignerItems;
	private RecipientAdapter groupListAdapter;
	private GroupAdapter receivedAdapter;
	private ExpandableLayout expandSubmitter;
	private ExpandableLayout expandReviewer;
	private ExpandableLayout expandInitialSigner;
	ImageView imgStateDepartGroupUser;
	ImageView imgStateUserReceived;
	// Adapter for attach file
	private DocumentAdapter adapter;
	ArrayList fileItems;
	private ExpandableLayout layoutExpandFileAttach;
	ImageView imgStateFileAttach;
	private TextView tvAttachFollowDocCount;
	ArrayList attachIdList;
	ArrayList attachPages;
	private ExpandableLayout layoutExpandRejectList;
	ImageView imgStateRejectText;
	private TextView rejectBeforeTitle;
	private List enactUsers;
	private ExpandableLayout expandLayout;
	private LinearListView lvVote;
	List selectedUsers;
	private SignItemAdapter voteAdapter;
	ImageView backIcon;
	private TextView tvCancelReason;
	ArrayList attachmentList;
	private RejectListAdapter rejectAdapter;
	TextView headerText;
	LinearListView lvFileAttach;
	LinearListView signerListView;
	private RelativeLayout layoutCreator;
	private ImageView imgMail;
	private ImageView imgMobile;

	String textId = "";
	boolean hasSigned = false;
	boolean isRefreshing = false;

	/**
	 * Sends the locally stored favourites to the server. Each of the three preference flags picks
	 * between the changed list and the saved list, so each category is chosen on its own. The
	 * response comes back through this activity's HttpCallback methods.
	 */
	private void syncFavouriteList() {
		List sendDocs = AppUtils2.loadSendDocs(this);
		ArrayList userFavorites = (AppUtils2.getBooleanPref(this, "Sys_favorite_user_firl", false)) ? AppUtils2
				.loadChangedFavoriteUsers(this) : AppUtils2
				.loadFavoriteUsers(this);
		ArrayList departFavorites = (AppUtils2.getBooleanPref(this,
				"Sys_favorite_depart_firl", false)) ? AppUtils2
				.loadChangedFavoriteDeparts(this) : AppUtils2
				.loadFavoriteDeparts(this);
		ArrayList groupFavorites = (AppUtils2.getBooleanPref(this,
				"Sys_favorite_group_firl", false)) ? AppUtils2
				.loadChangedFavoriteGroupUsers(this) : AppUtils2
				.loadFavoriteGroupUsers(this);
		DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
		ServerRequest serverRequest = new ServerRequest();
		// Request code 16 is how the HttpCallback side tells this reply apart from other requests
		// sent with this activity as the callback, so it must stay unique among them.
		serverRequest.setRequestCode(16);
		serverRequest.executeRequest(this, builder.buildFavouriteParams(
				sendDocs, userFavorites, departFavorites, groupFavorites),
				"Authenticate.SyncFavouriteList", this);
	}

	/**
	 * Turns a JSON array of employees into StaffInfo objects, keeping the array order. If an
	 * element is not a JSON object, getJSONObject throws and the exception reaches the caller, so
	 * no partial list is returned. An empty array gives an empty list.
	 */
	public ArrayList parseEmployees(Context context, JSONArray jsonArr)
			throws JSONException {
		ArrayList datas = new ArrayList();
		for (int i = 0; i < jsonArr.length(); i++) {
			JSONObject newsInfo = jsonArr.getJSONObject(i);
			StaffInfo data = new StaffInfo();
			// A missing employeeId becomes staff id 0 instead of failing. A present but
			// non-numeric value still makes getInt throw.
			if (!newsInfo.has("employeeId"))
				data.setStaffId(0);
			else
				data.setStaffId(newsInfo.getInt("employeeId"));
			// The server can send the literal text "null". Each string field treats that text the
			// same as a missing key and stores "".
			data.setDisplayName((newsInfo.has("displayName") && !newsInfo
					.getString("displayName").equals("null")) ? newsInfo
					.getString("displayName") : "");
			data.setEmail((newsInfo.has("email") && !newsInfo.getString("email")
					.equals("null")) ? newsInfo.getString("email") : "");
			data.setSex2((newsInfo.has("position") && !newsInfo.getString(
					"position").equals("null")) ? newsInfo
					.getString("position") : "");
			data.setMobile((newsInfo.has("mobilePhone") && !newsInfo.getString(
					"mobilePhone").equals("null")) ? newsInfo
					.getString("mobilePhone") : "");
			data.setOrgName((newsInfo.has("orgName") && !newsInfo.getString(
					"orgName").equals("null")) ? newsInfo.getString("orgName")
					: "");
			// Only the key and the "null" text are checked here. A non-numeric value passes that
			// check, then getInt throws JSONException and the whole parse fails.
			data.setOrganizationId((newsInfo.has("sysOrganizationId") && !newsInfo
					.getString("sysOrganizationId").equals("null")) ? newsInfo
					.getInt("sysOrganizationId") : 0);
			data.setLoginName((newsInfo.has("loginname") && !newsInfo
					.getString("loginname").equals("null")) ? newsInfo
					.getString("loginname") : "");
			// Only the exact string "1" maps to the male label. Any other value that is present
			// and not "null" (for example "0" or "2") maps to female.
			data.setSex((newsInfo.has("sex") && !newsInfo.getString("sex")
					.equals("null")) ? (newsInfo.getString("sex").equals("1") ? context
					.getString(R.string.male) : context
					.getString(R.string.female)) : "");
			data.setBirthDay((newsInfo.has("birthDay") && !newsInfo.getString(
					"birthDay").equals("null")) ? newsInfo
					.getString("birthDay") : "");
			data.setPosition((newsInfo.has("pathName") && !newsInfo.getString(
					"pathName").equals("null")) ? newsInfo
					.getString("pathName") : "");
			data.setNote((newsInfo.has("employeeCode") && !newsInfo.getString(
					"employeeCode").equals("null")) ? newsInfo
					.getString("employeeCode") : "");
			datas.add(data);
		}
		return datas;
	}

	/**
	 * Builds recipient rows from the listStaffReceive array. A missing key gives an empty list.
	 * Unlike parseEmployees, a "null" text value is stored as it is, not cleared.
	 */
	protected List parseDocumentItems(JSONObject itemJson) {

		List documentItems = new ArrayList();

		try {
			if (itemJson.has(DocumentConstants.listStaffReceive)) {

				JSONArray itemArr = new JSONArray();

				itemArr = itemJson
						.getJSONArray(DocumentConstants.listStaffReceive);
				for (int i = 0; i < itemArr.length(); i++) {
					RecipientItem documentItem = new RecipientItem();
					JSONObject staffReceiveJson = itemArr.getJSONObject(i);

					documentItem
							.setUserId((staffReceiveJson
									.has(DocumentConstants.staffCode)) ? staffReceiveJson
									.getString(DocumentConstants.staffCode)
									: "");
					documentItem
							.setPosition((staffReceiveJson
									.has(DocumentConstants.groupName)) ? staffReceiveJson
									.getString(DocumentConstants.groupName)
									: "");
					documentItem
							.setTitle((staffReceiveJson
									.has(DocumentConstants.revcDate)) ? staffReceiveJson
									.getString(DocumentConstants.revcDate) : "");

					// Uses revcDate first and falls back to receiveDate only when revcDate is
					// absent or empty. For example, if revcDate is "" and receiveDate is present,
					// the title becomes receiveDate.
					if (documentItem.getTitle().equals(""))
						documentItem
								.setTitle((staffReceiveJson
										.has(DocumentConstants.receiveDate)) ? staffReceiveJson
										.getString(DocumentConstants.receiveDate)
										: "");

					documentItem
							.setUnit((staffReceiveJson
									.has(DocumentConstants.staffId)) ? staffReceiveJson
									.getString(DocumentConstants.staffId) : "");
					documentItem
							.setCode((staffReceiveJson
									.has(DocumentConstants.isReceiveDirect)) ? staffReceiveJson
									.getString(DocumentConstants.isReceiveDirect)
									: "");
					documentItem
							.setDepartment((staffReceiveJson
									.has(DocumentConstants.roleName)) ? staffReceiveJson
									.getString(DocumentConstants.roleName) : "");
					documentItem
							.setEmail((staffReceiveJson
									.has(DocumentConstants.email)) ? staffReceiveJson
									.getString(DocumentConstants.email) : "");
					documentItem
							.setStatus((staffReceiveJson
									.has(DocumentConstants.receiverId)) ? staffReceiveJson
									.getString(DocumentConstants.receiverId)
									: "");
					documentItem
							.setFax((staffReceiveJson
									.has(DocumentConstants.receiverGroupId)) ? staffReceiveJson
									.getString(DocumentConstants.receiverGroupId)
									: "");
					documentItem
							.setNote((staffReceiveJson
									.has(DocumentConstants.receiveName)) ? staffReceiveJson
									.getString(DocumentConstants.receiveName)
									: "");
					documentItem
							.setComment((staffReceiveJson
									.has(DocumentConstants.commentContent)) ? staffReceiveJson
									.getString(DocumentConstants.commentContent)
									: "");

					documentItem
							.setDisplayName((staffReceiveJson
									.has(DocumentConstants.fullName)) ? staffReceiveJson
									.getString(DocumentConstants.fullName) : "");
					documentItem
							.setPhone((staffReceiveJson
									.has(DocumentConstants.mobile)) ? staffReceiveJson
									.getString(DocumentConstants.mobile) : "");
					// Each item is added only after all its fields are set. If a later element
					// fails, the items already added are kept.
					documentItems.add(documentItem);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return documentItems;
	}

	/**
	 * documentInfo must already be set before this runs. The adapters below read getFullName()
	 * from it while they are being built.
	 */
	public void initViews() {
		this.imgSend = (ImageView) findViewById(R.id.doc_img_send);

		this.imgCancelEnact = (ImageView) findViewById(R.id.imgCancelEnact);

		this.imgEnact = (ImageView) findViewById(R.id.imgEnact);

		// register this screen as the shared listener
		ListenerHolder.primary = this;

		this.layoutCreator = (RelativeLayout) findViewById(R.id.layout_creator);

		// The creator row and the status text views start hidden. Other code has to make them
		// visible when there is data to show.
		this.layoutCreator.setVisibility(View.GONE);

		this.imgMail = (ImageView) findViewById(R.id.img_mail);
		this.imgMail.setOnClickListener(this);
		this.imgSms = (ImageView) findViewById(R.id.img_sms);
		this.imgSms.setOnClickListener(this);
		this.imgMobile = (ImageView) findViewById(R.id.img_mobile);
		this.imgMobile.setOnClickListener(this);
		this.imgMailSignFlash = (ImageView) findViewById(R.id.img_mail_sign_flash);
		this.imgMailSignFlash.setOnClickListener(this);
		this.imgMobileSignFlash = (ImageView) findViewById(R.id.img_mobile_sign_flash);
		this.imgMobileSignFlash.setOnClickListener(this);
		this.imgSmsSignFlash = (ImageView) findViewById(R.id.img_sms_sign_flash);
		this.imgSmsSignFlash.setOnClickListener(this);
		this.imgBack = (ImageView) findViewById(R.id.ic_back);
		this.imgBack.setOnClickListener(this);
		this.tvSignDocument = ((TextView) findViewById(R.id.tvDetailVanBanKy));
		this.imgLeftFileAttach = ((ImageView) findViewById(R.id.imgLeft_File_Dinh_Kem_Ky));
		this.imgLeftDocumentInfo = ((ImageView) findViewById(R.id.imgLeft_Thong_Tin_Van_Ban));
		this.imgLeftSignList = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Chinh));

		this.imgLeftReviewList = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ra_Soat));
		this.flashSignIcon = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Nhay));

		this.fileListTitle = ((TextView) findViewById(R.id.tv_file_sign));
		this.fileListTitle.setVisibility(View.GONE);

		this.attachTitle = ((TextView) findViewById(R.id.tv_File_Dinh_Kem_Ky));
		this.signerTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Chinh));
		this.reviewTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ra_Soat));
		this.flashSignTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Nhay));

		this.tvDetail = ((TextView) findViewById(R.id.documentsign_status));
		this.tvDetail.setVisibility(View.GONE);
		this.tvDetailInfo1 = ((TextView) findViewById(R.id.documentsign_status1));
		this.tvDetailInfo1.setVisibility(View.GONE);
		this.tvDetailInfo2 = ((TextView) findViewById(R.id.documentsign_status2));
		this.tvDetailInfo2.setVisibility(View.GONE);
		this.tvInfo = ((TextView) findViewById(R.id.tv_inforSign));
		this.tvAssignerComment2 = ((TextView) findViewById(R.id.tvshowAssignerComment));

		this.tvAssignerName = ((TextView) findViewById(R.id.documentsign_itemdetail_assignername));
		this.tvAssignerComment = ((TextView) findViewById(R.id.documetSign_assignerComment_flash_sign));
		// These lists are recreated every time this method runs, so any contents from an earlier
		// call are discarded.
		this.attachments = new ArrayList();
		this.itemContainer = ((LinearLayout) findViewById(R.id.ll_documentsign_listattacksign));
		this.attachContainer = ((LinearLayout) findViewById(R.id.ll_documentsign_listattach));
		this.layoutFileAttachTop = ((RelativeLayout) findViewById(R.id.layout_file_dinh_kem_top));
		this.layoutInfoTop = ((RelativeLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban_Top));
		this.layoutSignListTop = ((RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh_Top));
		this.layoutFourth = ((RelativeLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat_Top));
		this.layoutFastSignTop = ((RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay_Top));
		this.documentInfoLayout = ((LinearLayout) findViewById(R.id.layout_Thong_Tin_Van_Ban));
		this.layoutSignList = ((LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Chinh));
		this.layoutReviewList = ((LinearLayout) findViewById(R.id.layout_DanhSachT_Danh_Sach_Ky_Ra_Soat));
		this.fileListLayout = ((LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Nhay));
		this.rootLayout = ((RelativeLayout) findViewById(R.id.layout_assign_sign_flash));
		this.layoutIssueListTop = ((RelativeLayout) findViewById(R.id.layout_Danh_Sach_Ky_ban_hanh_top));
		this.enactArrow = ((ImageView) findViewById(R.id.imgLeft_Danh_Sach_Ky_Ban_hanh));
		this.enactTitle = ((TextView) findViewById(R.id.tv_Danh_Sach_Ky_Ban_hanh));
		this.enactContainer = ((LinearLayout) findViewById(R.id.layout_Danh_Sach_Ky_Ban_hanh));
		this.btnSign = ((ImageView) findViewById(R.id.img_ky));
		this.btnReject = ((ImageView) findViewById(R.id.img_chuyen_ky));
		this.multiSignIcon = ((ImageView) findViewById(R.id.img_see_all));
		this.assignedUserIds = new ArrayList();
		this.attachAttachments = new ArrayList();
		this.assignedGroupIds = new ArrayList();
		this.attachAttachmentIds = new ArrayList();
		this.fileTypes = new ArrayList();
		this.approvedList = new ArrayList();
		this.enactIds = new ArrayList();
		this.attachIdList = new ArrayList();
		this.attachPages = new ArrayList();

		// group user received

		this.tvUserReceivedViewAll = ((TextView) findViewById(R.id.tv_user_received_viewall));
		this.tvUserReceivedViewAll.setVisibility(View.GONE);
		this.tvGroupReceivedViewAll = ((TextView) findViewById(R.id.tv_group_received_viewall));
		this.tvGroupReceivedViewAll.setVisibility(View.GONE);
		this.initialSignerCountText = ((TextView) findViewById(R.id.tv_listdepart_count_group_user));
		this.groupCountText = ((TextView) findViewById(R.id.tv_listuser_count));
		this.initialCountView = ((TextView) findViewById(R.id.tv_listdepart_count));
		this.imgStateDepartGroupUser = ((ImageView) findViewById(R.id.img_state_listdepart_received));
		this.imgStateUserReceived = ((ImageView) findViewById(R.id.img_state_listuser_received));
		this.imgStateDepartGroupUserReceived = ((ImageView) findViewById(R.id.img_state_listdepart_group_user_received));

		this.tvCancelReason = ((TextView) findViewById(R.id.tvCancelReason));

		// The adapter lists and adapters below are created only if they are still null. A second
		// call reuses the existing objects, so data loaded into them earlier survives.
		if (this.receiverList == null)
			this.receiverList = new ArrayList();
		if (this.receiverAdapter == null)
			this.receiverAdapter = new GroupUserAdapter(this, 0, receiverList,
					this.documentInfo.getFullName());
		if (this.groupItems == null)
			this.groupItems = new ArrayList();
		if (this.groupListAdapter == null)
			this.groupListAdapter = new RecipientAdapter(this.groupItems, this);
		if (this.selectedUsers == null)
			this.selectedUsers = new ArrayList();
		if (this.voteAdapter == null)
			this.voteAdapter = new SignItemAdapter(this.selectedUsers, this);
		if (this.groups == null)
			this.groups = new ArrayList();
		if (this.groupAdapter == null) {
			this.groupAdapter = new RecipientAdapter2(this.groups, this, 0,
					this.documentInfo.getFullName(), false, false);
			// The filter text is applied only when the adapter is first created. Changing textId
			// later does not reach an existing adapter through this method.
			this.groupAdapter.setFilterText(this.textId);
		}
		if (this.initialSignerItems == null)
			this.initialSignerItems = new ArrayList();
		if (this.receivedAdapter == null)
			this.receivedAdapter = new GroupAdapter(this.initialSignerItems,
					this);
		if (this.departGroupItems == null)
			this.departGroupItems = new ArrayList();
		// This adapter is given the activity field, not this. That field has to be assigned before
		// this point for the adapter to get a context.
		if (this.departGroupAdapter == null)
			this.departGroupAdapter = new UserGroupAdapter(activity, 0,
					this.departGroupItems, this.documentInfo.getFullName());

		this.expandReviewer = ((ExpandableLayout) findViewById(R.id.ll_listdepart_received));
		this.expandReviewer.a(new SignDetailArrowExpandListener(this));
		this.expandLayout = ((ExpandableLayout) findViewById(R.id.ll_vote));
		this.tvVoteTitle = ((TextView) findViewById(R.id.list_vote_title));
		this.backIcon = ((ImageView) findViewById(R.id.img_vote));
		this.lvVote = ((LinearListView) findViewById(R.id.lv_vote));
		// The adapter is attached before the click listener, so the listener only ever sees rows
		// that come from voteAdapter.
		this.lvVote.a(this.voteAdapter);
		this.expandLayout.a(new VoteArrowExpandListener(this));
		this.lvVote.a(new VoteItemClickListener(this));
		this.expandSubmitter = ((ExpandableLayout) findViewById(R.id.ll_listuser_received));

		this.expandSubmitter
				.a(new UserReceivedArrowExpandListener(this));
		this.expandInitialSigner = ((ExpandableLayout) findViewById(R.id.ll_listdepart_group_user_received));
		this.expandInitialSigner.a(new ExpandStateListener(this));
		this.lvGroupReceived = ((ListView) findViewById(R.id.lv_group_received));
		// Each list view is given the adapter that was kept from earlier calls, so refreshing a
		// list means changing the backing list and notifying its adapter.
		this.lvGroupReceived.setAdapter(this.groupListAdapter);
		this.lvGroupReceived.setOnItemClickListener(new ItemClickHandler(this));

		this.lvUserSend = ((LinearListView) findViewById(R.id.lv_user_send));
		this.lvUserSend.a(this.groupAdapter);
		this.lvUserSend.a(new DocumentItemClickListener(this));

		this.lvGroupUserReceived = ((ListView) findViewById(R.id.lv_group_user_received));
		this.lvGroupUserReceived.setAdapter(this.receivedAdapter);
		this.lvGroupUserReceived.setOnItemClickListener(new OnFileItemClickListener(this));
		// attach follow document
		this.tvAttachFollowDocCount = ((TextView) findViewById(R.id.tv_attachfolowdoc_count));

		if (this.fileItems == null)
			this.fileItems = new ArrayList();

		this.lvFileAttach = ((LinearListView) findViewById(R.id.lv_file_attack_folowdoc));
		if (this.adapter == null)
			this.adapter = new DocumentAdapter(this.fileItems, this);
		this.lvFileAttach.a(this.adapter);
		this.lvFileAttach.a(new OpenAttachedDocumentListener(this));

		this.imgStateFileAttach = ((ImageView) findViewById(R.id.img_state_fileattachfolowdoc));

		this.layoutExpandFileAttach = ((ExpandableLayout) findViewById(R.id.ll_listattachfolowdoc));
		this.layoutExpandFileAttach
				.a(new AttachFollowArrowExpandListener(this));
		this.rejectBeforeTitle = ((TextView) findViewById(R.id.title_text_rejecrt));
		// The reject list uses attachmentList as its backing data, so anything added to that list
		// appears in the reject section once the adapter is notified.
		if (this.attachmentList == null)
			this.attachmentList = new ArrayList();
		this.signerListView = ((LinearListView) findViewById(R.id.lv_text_reject));
		if (this.rejectAdapter == null)
			this.rejectAdapter = new RejectListAdapter(this,
					this.attachmentList);
		this.signerListView.a(this.rejectAdapter);
		this.signerListView.a(new RejectTextItemClickListener(this));

		this.imgStateRejectText = ((ImageView) findViewById(R.id.img_state_text_reject));
		this.layoutExpandRejectList = ((ExpandableLayout) findViewById(R.id.ll_list_text_reject));
		this.layoutExpandRejectList
				.a(new RejectTextArrowExpandListener(this));
	}
}
