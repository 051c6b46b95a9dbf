package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.model.KeyValue;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that shows one document's detail. The static fields are shared by every instance, so a
 * value left by one screen is still seen by the next.
 */
public class DocumentDetailActivity extends Activity implements View.OnClickListener, View.OnLongClickListener,
		com.i.a.o, CountListener, ItemChangeListener, TaskListener, SelectionCallback {

	public static DocumentActionListener currentDocument;
	public static final int MODE_VIEW = 1;

	public static final int MODE_EDIT = 2;

	static final int REQUEST_CODE = 115;

	public static boolean hasPendingItems;

	RelativeLayout rootLayout;
	private LinearLayout contentLayout;
	private TextView extendCountText;
	ImageView expandIcon;

	private ExpandableLayout attachLayout, extendLayout, attachSection;

	private ImageView attachIcon, commentsIcon;
	private DocumentDetailAdapter extendAdapter;
	private List<FileItem> attachmentComments, extensionItems;
	ArrayList<DocumentDetail> documentExtends;

	DocumentDetailInfo detailModel;
	String currentDocumentId;
	String detailText;

	com.i.a.k httpClient;

	ProcessedDetailPopup documentService;

	TooltipPopup commonHelper;

	ArrayList<String> attachmentPaths;
	ArrayList<String> commentFileNames;
	ArrayList<String> commentFileIds;
	ArrayList<String> attachmentStorages;
	ArrayList<String> attachmentNames;
	ArrayList<String> attachmentIds;
	ArrayList<Integer> attachmentPages;

	/**
	 * Binds the JSON detail of a document into the lists and fields of the
	 * view model and shows the comment tooltip on first use.
	 */
	private void parseDetailData(JSONObject jobj) {
		// Parsing runs in a fixed order. Later sections overwrite counts that the count block sets
		// first.
		try {
			bindDetailFromJson(jobj);
			// counters
			if (jobj.has(DocumentConstants.count)) {
				JSONObject objCount = jobj.getJSONObject(DocumentConstants.count);
				detailModel
						.setSendDate(objCount.has(DocumentConstants.quantityTasksList) ? objCount.getString(DocumentConstants.quantityTasksList) : "0");
				detailModel
						.setSendDate(objCount.has(DocumentConstants.quantityTasksList) ? objCount.getString(DocumentConstants.quantityTasksList) : "0");
				detailModel
						.setSendDate(objCount.has(DocumentConstants.quantityTasksList) ? objCount.getString(DocumentConstants.quantityTasksList) : "0");
				detailModel
						.setReceiveDate(objCount.has(DocumentConstants.quantityNotesResult) ? objCount
								.getString(DocumentConstants.quantityNotesResult) : "0");
				detailModel.setSignDate(objCount.has(DocumentConstants.quantityEmpSendDoc) ? objCount
						.getString(DocumentConstants.quantityEmpSendDoc) : "0");
				detailModel.setDeadline(objCount.has(DocumentConstants.quantityEmpRecipientDoc) ? objCount
						.getString(DocumentConstants.quantityEmpRecipientDoc) : "0");
				detailModel.setExpireDate(objCount.has(DocumentConstants.quantityAttachFiles) ? objCount
						.getString(DocumentConstants.quantityAttachFiles) : "0");
				detailModel.setRefNumber(objCount.has(DocumentConstants.quantityGroupReceiverDoc) ? objCount
						.getString(DocumentConstants.quantityGroupReceiverDoc) : "0");
			}

			// ----- Attached files
			if (attachmentComments == null)
				attachmentComments = new ArrayList<FileItem>();
			else
				attachmentComments.clear();
			FileItem fileItem;
			ArrayList<FileItem> docLinks = new ArrayList<FileItem>();
			// A missing attachment list gives a count of "0" and leaves the model's links
			// unchanged.
			if (jobj.has("listAttachment")) {
				JSONArray objListAttachment = new JSONArray();
				objListAttachment = jobj.getJSONArray("listAttachment");
				if (objListAttachment == null)
					detailModel.setExpireDate("0");
				else {
					// This overwrites the attachment count read from the count block with the real
					// array size.
					detailModel.setExpireDate(objListAttachment.length() + "");
					for (int indexAttach = 0; indexAttach < objListAttachment
							.length(); indexAttach++) {
						fileItem = new FileItem();
						JSONObject objFileAttach = objListAttachment
								.getJSONObject(indexAttach);
						// set fileName
						if (objFileAttach.has(DocumentConstants.name)) {
							fileItem.setFileName(objFileAttach.getString(DocumentConstants.name));
							this.attachmentNames.add(objFileAttach.getString(DocumentConstants.name));
						} else
							fileItem.setFileName("");
						// set fileId
						if (objFileAttach.has(DocumentConstants.fileAttachmentId)) {
							fileItem.setFileId(objFileAttach
									.getString(DocumentConstants.fileAttachmentId));
							this.attachmentIds.add(objFileAttach.getString(DocumentConstants.fileAttachmentId));
						} else
							fileItem.setFileId("");
						// set filePath
						if (objFileAttach.has(DocumentConstants.attachment)) {
							fileItem.setFilePath(objFileAttach.getString(DocumentConstants.attachment));
							this.attachmentPaths
									.add(objFileAttach.getString(DocumentConstants.attachment));
						} else
							fileItem.setFilePath("");
						// set documentId
						if (objFileAttach.has("documentId")) {
							fileItem.setDocumentId(objFileAttach
									.getString("documentId"));
						} else
							fileItem.setDocumentId("");
						// set storage
						if (objFileAttach.has("storage")) {
							fileItem.setStorage(objFileAttach
									.getString("storage"));
							this.attachmentStorages.add(objFileAttach
									.getString("storage"));
						} else {
							fileItem.setStorage("");
							this.attachmentStorages.add("");
						}
						// keep the parallel lists the same length
						if (attachmentNames.size() > attachmentPaths.size()) {
							// Names and paths are only added when their keys exist, so one can run
							// ahead of the other for an entry. The extra element at this entry's
							// position is dropped so that index i in each list refers to the same
							// attachment.
							attachmentNames.remove(indexAttach);
						} else if (attachmentPaths.size() > attachmentNames.size()) {
							attachmentPaths.remove(indexAttach);
						}
						if (attachmentStorages.size() > attachmentNames.size()) {
							// Storage is always added, with "" when the key is missing, so it can
							// outgrow the name list when an attachment has no name. Trimming here
							// keeps it aligned with the names.
							attachmentStorages.remove(indexAttach);
						}
						// set filePage
						if (objFileAttach.has("filePage")) {
							fileItem.setFileExtension(objFileAttach
									.getString("filePage"));
							// The same key is read twice: once as text for the item and once as an
							// int for the page list. A non-numeric value throws here and ends the
							// whole parse.
							this.attachmentPages.add(objFileAttach
									.getInt("filePage"));
						} else {
							fileItem.setFileExtension("");
							this.attachmentPages.add(0);
						}
						// keep the parallel lists the same length
						if (attachmentPages.size() > attachmentNames.size()) {
							// Pages always get one value per attachment, with 0 when "filePage" is
							// missing, so they are trimmed against the names in the same way as
							// storages.
							attachmentPages.remove(indexAttach);
						}
						// set fileSize
						fileItem.setFileSize(objFileAttach.has("fileSize") ? objFileAttach
								.getString("fileSize") : "");
						if (objFileAttach.has("lstAttachComment")) {
							// The value is read as a string and parsed again as an array, so a
							// value sent either as a JSON array or as JSON text is accepted.
							JSONArray objCommentLstAttach = new JSONArray(
									objFileAttach.getString("lstAttachComment"));
							for (int indexComment = 0; indexComment < objCommentLstAttach
									.length(); indexComment++) {
								JSONObject objComment = objCommentLstAttach
										.getJSONObject(indexComment);
								FileItem item = new FileItem();
								item.setFileName(objComment.has(DocumentConstants.name) ? objComment
										.getString(DocumentConstants.name) : "");
								item.setFileId(objComment.has(DocumentConstants.fileAttachmentId) ? objComment
										.getString(DocumentConstants.fileAttachmentId) : "");
								item.setFilePath(objComment.has(DocumentConstants.attachment) ? objComment
										.getString(DocumentConstants.attachment) : "");
								item.setDocumentId(objComment.has("documentId") ? objComment
										.getString("documentId") : "");
								// set storage
								item.setStorage(objComment.has("storage") ? objComment
										.getString("storage") : "");
								item.setFileExtension(objComment.has("filePage") ? objComment
										.getString("filePage") : "");
								item.setFileSize(objComment.has("fileSize") ? objComment
										.getString("fileSize") : "");
								item.setDescription(objComment.has("fileCommentDraffId") ? objComment
										.getString("fileCommentDraffId") : "");
								attachmentComments.add(item);
							}
						}
						// attachmentComments accumulates across attachments and is never reset
						// inside this loop. A later attachment can therefore match a comment that
						// was listed under an earlier one.
						if (attachmentComments != null) {
							for (int indexComment = 0; indexComment < attachmentComments
									.size(); indexComment++) {
								// Links an attachment to its first comment entry with the same
								// file id. An attachment with an empty id also matches any comment
								// entry whose id is empty.
								if (fileItem.getFileId().equals(
										attachmentComments.get(indexComment)
												.getFileId())) {
									fileItem.setSelected(true);
									fileItem.setDescription(attachmentComments
											.get(indexComment).getDescription());
									// The comment's path is stored in the created-date slot and
									// its comment id in the description slot. The viewer reads
									// those slots back under these meanings.
									fileItem.setCreatedDate(attachmentComments
											.get(indexComment).getFilePath());
									commentFileNames.add(attachmentComments.get(indexComment).getFilePath());
									commentFileIds.add(attachmentComments.get(indexComment).getDescription());
									break;
								}
							}
						}
						docLinks.add(fileItem);
						// keep the parallel lists the same length
						if (commentFileNames.size() > attachmentPaths.size()) {
							commentFileNames.remove(indexAttach);
							commentFileIds.remove(indexAttach);
						}
					}
				}
				detailModel.setLinks(docLinks);
			} else
				detailModel.setExpireDate("0");

			// ----- File extend: lstDocAttachFile
			ArrayList<FileItem> fileExtends = new ArrayList<>();
			// A missing list gives "0" and leaves the notes unchanged.
			if (jobj.has("lstDocAttachFile")) {
				JSONArray objAttFileList = new JSONArray();
				objAttFileList = jobj.getJSONArray("lstDocAttachFile");
				if (objAttFileList == null)
					detailModel.setUnit("0");
				else {
					// Count of extra attached files, taken from the array length.
					detailModel.setUnit(objAttFileList.length() + "");
					for (int index = 0; index < objAttFileList.length(); index++) {
						fileItem = new FileItem();
						JSONObject objFileExtend = objAttFileList
								.getJSONObject(index);
						// set fileName
						fileItem.setFileName(objFileExtend.has(DocumentConstants.name) ? objFileExtend
								.getString(DocumentConstants.name) : "");
						// set fileId
						fileItem.setFileId(objFileExtend.has(DocumentConstants.fileAttachmentId) ? objFileExtend
								.getString(DocumentConstants.fileAttachmentId) : "");
						// set filePath
						fileItem.setFilePath(objFileExtend.has(DocumentConstants.attachment) ? objFileExtend
								.getString(DocumentConstants.attachment) : "");
						// set documentId
						if (objFileExtend.has("documentId")) {
							fileItem.setDocumentId(objFileExtend
									.getString("documentId"));
						} else
							fileItem.setDocumentId("");
						// set storage
						fileItem.setStorage(objFileExtend.has("storage") ? objFileExtend
								.getString("storage") : "");
						fileExtends.add(fileItem);
					}
				}
				detailModel.setNotes(fileExtends);
			} else
				detailModel.setUnit("0");

			// ----- Comment files: listFileAttachComment
			if (extensionItems == null)
				extensionItems = new ArrayList<FileItem>();
			else
				extensionItems.clear();
			if (jobj.has("listFileAttachComment")) {
				// This is read as a string and re-parsed, the same as the per-attachment comment
				// lists.
				JSONArray objComments = new JSONArray(
						jobj.getString("listFileAttachComment"));
				for (int i = 0; i < objComments.length(); i++) {
					JSONObject objFileComment = objComments.getJSONObject(i);
					FileItem item = new FileItem();
					// Comment files take the document id of the screen being shown, not any id
					// from the JSON.
					item.setDocumentId(currentDocumentId);
					item.setFileName(objFileComment.has("fileNameComment") ? objFileComment
							.getString("fileNameComment") : "");
					item.setFileId(objFileComment.has(DocumentConstants.fileAttachmentId) ? objFileComment
							.getString(DocumentConstants.fileAttachmentId) : "");
					item.setDescription(objFileComment
							.has("filesAttachmentCommentId") ? objFileComment
							.getString("filesAttachmentCommentId") : "");
					item.setCreatedDate(objFileComment.has("pathFileComment") ? objFileComment
							.getString("pathFileComment") : "");
					item.setModifiedDate(objFileComment
							.has("documentCommentId") ? objFileComment
							.getString("documentCommentId") : "");

					// set storage
					item.setStorage(objFileComment.has("storage") ? objFileComment
							.getString("storage") : "");

					item.setFileExtension(objFileComment
							.has("filePage") ? objFileComment
							.getString("filePage") : "");

					item.setFileSize(objFileComment.has("fileSize") ? objFileComment
							.getString("fileSize") : "");
					extensionItems.add(item);
				}
			}
			// The comment icon is shown only when at least one comment file exists.
			if (extensionItems.size() > 0) {
				commentsIcon.setVisibility(View.VISIBLE);
				// The tooltip is shown once per attachment sub-directory. The preference defaults
				// to true and is set to false right after the tooltip is shown.
				if (AppUtils2.getBooleanPref(DocumentDetailActivity.this,
						"tooltip_comments"
								+ GlobalInfo.attachmentSubDir,
						true)) {
					httpClient.a(findViewById(R.id.ll_see_more));
					// tooltip
					com.i.a.f tooltipBuilder;

					tooltipBuilder = new com.i.a.f(
							DocumentDetailActivity.this, findViewById(
							R.id.ll_see_more),
							(RelativeLayout) findViewById(R.id.root),
							getResources().getString(R.string.title_tooltip_comment),
							1);
					tooltipBuilder.b(2);
					tooltipBuilder
							.e(
									getResources().getColor(
											R.color.calendar_menu))
							.f(
									getResources().getColor(R.color.BLACK_COLOR));
					httpClient.a(tooltipBuilder.a());
					findViewById(R.id.mark).setOnTouchListener(
							new SeeMoreTouchListener(DocumentDetailActivity.this));
					// This is saved after the tooltip is built, so an exception while building it
					// lets the tooltip show again next time.
					AppUtils2.saveBoolean(
							DocumentDetailActivity.this,
							"tooltip_comments"
									+ GlobalInfo.attachmentSubDir,
							false);
				}

			} else {
				commentsIcon.setVisibility(View.GONE);
			}

			// ----- Receiver
			ArrayList<RecipientItem> receivers = new ArrayList<>();
			// This is reset before parsing so that a missing receiver list does not leave the
			// count from the earlier count block.
			detailModel.setDeadline("0");
			if (jobj.has(DocumentConstants.empRecipientDoc)) {
				JSONArray objReceiverList = new JSONArray();
				objReceiverList = jobj.getJSONArray(DocumentConstants.empRecipientDoc);
				for (int index = 0; index < objReceiverList.length(); index++) {
					RecipientItem receiver = new RecipientItem();
					JSONObject objReceiver = objReceiverList
							.getJSONObject(index);
					receiver.setUserId(objReceiver
							.has(DocumentConstants.staffCode) ? objReceiver
							.getString(DocumentConstants.staffCode) : "");
					// Each field has its own catch, so a single bad value leaves that one field
					// unset instead of stopping the receiver.
					if (objReceiver.has("receiverGroupName")) {
						try {
							receiver.setPosition(objReceiver
									.getString("receiverGroupName"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setPosition("");
					if (objReceiver.has(DocumentConstants.receiveDate)) {
						try {
							receiver.setTitle(objReceiver
									.getString(DocumentConstants.receiveDate));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setTitle("");
					if (objReceiver.has(DocumentConstants.staffId)) {
						try {
							receiver.setUnit(objReceiver
									.getString(DocumentConstants.staffId));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setUnit("");
					if (objReceiver.has(DocumentConstants.isReceiveDirect)) {
						try {
							receiver.setCode(objReceiver
									.getString(DocumentConstants.isReceiveDirect));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setCode("");
					if (objReceiver.has(DocumentConstants.roleName)) {
						try {
							receiver.setDepartment(objReceiver
									.getString(DocumentConstants.roleName));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setDepartment("");
					if (objReceiver.has("receiverEmail")) {
						try {
							receiver.setEmail(objReceiver
									.getString("receiverEmail"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setEmail("");
					if (objReceiver.has(DocumentConstants.receiverId)) {
						try {
							receiver.setStatus(objReceiver
									.getString(DocumentConstants.receiverId));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setStatus("");
					if (objReceiver.has(DocumentConstants.receiverGroupId)) {
						try {
							receiver.setFax(objReceiver
									.getString(DocumentConstants.receiverGroupId));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setFax("");
					if (objReceiver.has(DocumentConstants.receiveName)) {
						try {
							receiver.setNote(objReceiver
									.getString(DocumentConstants.receiveName));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setNote("");
					if (objReceiver.has(DocumentConstants.commentContent)) {
						try {
							receiver.setComment(objReceiver
									.getString(DocumentConstants.commentContent));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else
						receiver.setComment("");
					receiver.setDisplayName(objReceiver.has("receiverName") ? objReceiver
							.getString("receiverName") : "");
					receiver.setPhone(objReceiver.has("receiverMobile") ? objReceiver
							.getString("receiverMobile") : "");
					receiver.setRemark(objReceiver.has("receiverId2") ? objReceiver
							.getString("receiverId2") : "");
					// The receiver count comes from "total" on the first entry, not from the array
					// length. It falls back to the "0" set before the loop only if the read fails.
					if (index == 0)
						try {
							detailModel.setDeadline(objReceiver
									.getString("total"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					receiver.setStatusText(objReceiver.has("status") ? objReceiver
							.getString("status") : "");
					receivers.add(receiver);
				}
				detailModel.setAttachments(receivers);
			} else
				detailModel.setAttachments(parseSameUserReceivers(jobj));

			// ----- Receiver groups
			ArrayList<Recipient> receiverGroups = new ArrayList<>();
			// This is reset for the same reason. An empty or missing group list leaves it at "0".
			detailModel.setRefNumber("0");
			if (jobj.has(DocumentConstants.groupReceiverDoc)) {
				JSONArray objReceiverGroupList = new JSONArray();
				objReceiverGroupList = jobj.getJSONArray(DocumentConstants.groupReceiverDoc);
				if (objReceiverGroupList == null
						|| objReceiverGroupList.length() == 0)
					detailModel.setRefNumber("0");
				else {
					Recipient receiverGroup;
					for (int index = 0; index < objReceiverGroupList.length(); index++) {
						receiverGroup = new Recipient();
						JSONObject objReceiverGroup = objReceiverGroupList
								.getJSONObject(index);
						receiverGroup
								.setName(objReceiverGroup
										.has(DocumentConstants.groupName) ? objReceiverGroup
										.getString(DocumentConstants.groupName) : "");
						receiverGroup.setEmail(objReceiverGroup
								.has(DocumentConstants.receiveDate) ? objReceiverGroup
								.getString(DocumentConstants.receiveDate) : "");
						receiverGroup
								.setRole(objReceiverGroup
										.has(DocumentConstants.receiverGroupId) ? objReceiverGroup
										.getString(DocumentConstants.receiverGroupId)
										: "");
						receiverGroup
								.setStatus(objReceiverGroup.has("receiverGroupId2") ? objReceiverGroup
										.getString("receiverGroupId2") : "");
						receiverGroup
								.setDepartment(objReceiverGroup
										.has(DocumentConstants.documentId) ? objReceiverGroup
										.getString(DocumentConstants.documentId) : "");
						receiverGroup
								.setComment(objReceiverGroup
										.has(DocumentConstants.commentContent) ? objReceiverGroup
										.getString(DocumentConstants.commentContent) : "");
						// The group count also comes from the first entry's "total". Here a
						// missing key throws and aborts the parse, because this read has no local
						// catch.
						if (index == 0) {
							detailModel.setRefNumber(objReceiverGroup
									.getString("total"));
						}
						receiverGroups.add(receiverGroup);
					}
				}
			}
			detailModel.setSigners(receiverGroups);

			// ----- Senders
			ArrayList<RecipientItem> signOns = new ArrayList<>();
			// This is reset for the same reason as the receiver and group counts.
			detailModel.setSignDate("0");
			if (jobj.has(DocumentConstants.empSendDoc)) {
				JSONArray objSignOnList = new JSONArray();
				objSignOnList = jobj.getJSONArray(DocumentConstants.empSendDoc);
				if (objSignOnList == null || objSignOnList.length() == 0)
					detailModel.setSignDate("0");
				else {
					for (int index = 0; index < objSignOnList.length(); index++) {
						RecipientItem signOn = new RecipientItem();
						JSONObject objSignOn = objSignOnList
								.getJSONObject(index);
						signOn.setUserId(objSignOn
								.has(DocumentConstants.staffCode) ? objSignOn
								.getString(DocumentConstants.staffCode) : "");
						signOn.setPosition(objSignOn
								.has(DocumentConstants.groupName) ? objSignOn
								.getString(DocumentConstants.groupName) : "");
						// Many sender fields fall back to a second key when the first one is
						// absent or empty. A value of "" counts as missing.
						if (signOn.getPosition().equals("")) {
							signOn.setPosition(objSignOn
									.has("receiverGroupName") ? objSignOn
									.getString("receiverGroupName") : "");
						}
						signOn.setTitle(objSignOn.has(DocumentConstants.receiveDate) ? objSignOn
								.getString(DocumentConstants.receiveDate) : "");
						if (signOn.getTitle().equals("")) {
							signOn.setTitle(objSignOn.has("receiveDate") ? objSignOn
									.getString("receiveDate") : "");
						}
						signOn.setUnit(objSignOn.has(DocumentConstants.staffId) ? objSignOn
								.getString(DocumentConstants.staffId) : "");
						signOn.setCode(objSignOn.has(DocumentConstants.isReceiveDirect) ? objSignOn
								.getString(DocumentConstants.isReceiveDirect) : "");
						signOn.setDepartment(objSignOn
								.has(DocumentConstants.roleName) ? objSignOn
								.getString(DocumentConstants.roleName) : "");
						signOn.setEmail(objSignOn
								.has(DocumentConstants.email) ? objSignOn
								.getString(DocumentConstants.email) : "");
						if (signOn.getEmail().equals("")) {
							signOn.setEmail(objSignOn
									.has("receiverEmail") ? objSignOn
									.getString("receiverEmail") : "");
						}
						signOn.setStatus(objSignOn.has(DocumentConstants.receiverId) ? objSignOn
								.getString(DocumentConstants.receiverId) : "");
						signOn.setFax(objSignOn.has(DocumentConstants.receiverGroupId) ? objSignOn
								.getString(DocumentConstants.receiverGroupId) : "");
						signOn.setNote(objSignOn.has(DocumentConstants.receiveName) ? objSignOn
								.getString(DocumentConstants.receiveName) : "");
						signOn.setComment(objSignOn
								.has(DocumentConstants.commentContent) ? objSignOn
								.getString(DocumentConstants.commentContent) : "");
						signOn.setDisplayName(objSignOn
								.has(DocumentConstants.fullName) ? objSignOn
								.getString(DocumentConstants.fullName) : "");
						if (signOn.getDisplayName().equals("")) {
							signOn.setDisplayName(objSignOn
									.has("receiverName") ? objSignOn
									.getString("receiverName") : "");
						}
						signOn.setPhone(objSignOn.has(DocumentConstants.mobile) ? objSignOn
								.getString(DocumentConstants.mobile) : "");
						if (signOn.getPhone().equals("")) {
							signOn.setPhone(objSignOn
									.has("receiverMobile") ? objSignOn
									.getString("receiverMobile") : "");
						}
						signOn.setRemark(objSignOn.has("receiverId2") ? objSignOn
								.getString("receiverId2") : "");
						// the first entry carrying a total ends the list
						if (index == 0 && objSignOn.has("total")) {
							detailModel.setSignDate(objSignOn
									.getString("total"));
							break;
						}
						signOn.setStatusText(objSignOn.has("status") ? objSignOn
								.getString("status") : "");
						signOns.add(signOn);
					}
				}
			}

			// ----- Review signers
			ArrayList<SignerInfo> tasks = new ArrayList<>();
			if (jobj.has(DocumentConstants.listTextSignReview)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listTextSignReview);
				for (int index = 0; index < objArr.length(); index++) {
					SignerInfo task = new SignerInfo();
					JSONObject objTask = objArr.getJSONObject(index);
					task.setPosition(objTask
							.has(DocumentConstants.groupName) ? objTask
							.getString(DocumentConstants.groupName) : "");
					if (task.getPosition().equals("")) {
						task.setPosition(objTask
								.has("departmentName") ? objTask
								.getString("departmentName") : "");
					}
					task.setDepartment(objTask
							.has(DocumentConstants.department) ? objTask
							.getString(DocumentConstants.department) : "");
					if (objTask.has(DocumentConstants.state))
						task.setSortOrder(objTask.getInt(DocumentConstants.state));
					else
						task.setSortOrder(0);
					// A state of 0 counts as unset, and the code falls back to "status". A
					// non-integer value throws.
					if (task.getSortOrder() == 0) {
						if (objTask.has("status"))
							task.setSortOrder(objTask.getInt("status"));
					}
					if (objTask.has(DocumentConstants.senderId))
						task.setStepId(objTask
								.getInt(DocumentConstants.senderId));
					else
						task.setStepId(0);
					if (objTask.has("textProcessId"))
						task.setRoleId(objTask.getInt("textProcessId"));
					else
						task.setRoleId(0);
					task.setUnit(objTask.has(DocumentConstants.textComment) ? objTask
							.getString(DocumentConstants.textComment) : "");
					// "note" takes priority over the text comment whenever it is present.
					if (objTask.has("note"))
						task.setUnit(objTask.getString("note"));
					task.setAvatarUrl(objTask.has(DocumentConstants.sendDate) ? objTask
							.getString(DocumentConstants.sendDate) : "");
					task.setComment(objTask.has(DocumentConstants.signDate) ? objTask
							.getString(DocumentConstants.signDate) : "");
					task.setFullName(objTask.has("signer") ? objTask
							.getString("signer") : "");
					task.setPhone(objTask.has("mobile") ? objTask
							.getString("mobile") : "");
					task.setAddress(objTask.has(DocumentConstants.stateName) ? objTask
							.getString(DocumentConstants.stateName) : "");
					if (objTask.has("signerId"))
						task.setRank(objTask.getInt("signerId"));
					else
						task.setRank(0);
					if (objTask.has(DocumentConstants.receivedId))
						task.setMode(objTask
								.getInt(DocumentConstants.receivedId));
					else
						task.setMode(0);
					task.setStatusCode(objTask
							.has("stateUserSign") ? objTask
							.getString("stateUserSign") : "");
					task.setEmail(objTask.has("email") ? objTask
							.getString("email") : "");
					task.setNote(objTask.has("mobile") ? objTask
							.getString("mobile") : "");
					// The file list is parsed inside its own try, so a bad list leaves only this
					// signer's files partly filled and the signer is still kept.
					if (objTask.has("lstFilesCommentSign")) {
						try {
							JSONArray objFilesCommentSign = new JSONArray(
									objTask.getString("lstFilesCommentSign"));
							for (int m = 0; m < objFilesCommentSign.length(); m++) {
								// The cast fails for any element that is not an object. The
								// surrounding catch absorbs that and stops adding files for this
								// signer.
								JSONObject fcs = (JSONObject) objFilesCommentSign
										.get(m);
								KeyValue item = new KeyValue();
								if (fcs.has("filesCommentSignId"))
									item.setKey(fcs
											.getString("filesCommentSignId"));
								if (fcs.has("path"))
									item.setValue(fcs.getString("path"));
								if (fcs.has("name"))
									item.setLabel(fcs.getString("name"));
								if (fcs.has("storage"))
									item.setNote(fcs.getString("storage"));
								task.getAttachments().add(item);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					tasks.add(task);
				}
			}
			detailModel.setTasks(tasks);

			// ----- Main signers: the last one is kept apart
			ArrayList<SignerInfo> processes = new ArrayList<SignerInfo>();
			ArrayList<SignerInfo> listTextSignMain = new ArrayList<SignerInfo>();
			if (jobj.has(DocumentConstants.listTextSignMain)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listTextSignMain);
				for (int index = 0; index < objArr.length(); index++) {
					SignerInfo process = new SignerInfo();
					JSONObject objProcess = objArr.getJSONObject(index);
					process.setPosition(objProcess
							.has(DocumentConstants.groupName) ? objProcess
							.getString(DocumentConstants.groupName) : "");
					if (process.getPosition().equals("")) {
						process.setPosition(objProcess
								.has("departmentName") ? objProcess
								.getString("departmentName") : "");
					}
					process.setDepartment(objProcess
							.has(DocumentConstants.department) ? objProcess
							.getString(DocumentConstants.department) : "");
					if (objProcess.has(DocumentConstants.state))
						process.setSortOrder(objProcess
								.getInt(DocumentConstants.state));
					else
						process.setSortOrder(0);
					if (process.getSortOrder() == 0) {
						if (objProcess.has("status"))
							process.setSortOrder(objProcess.getInt("status"));
					}
					if (objProcess.has(DocumentConstants.senderId))
						process.setStepId(objProcess
								.getInt(DocumentConstants.senderId));
					else
						process.setStepId(0);
					if (objProcess.has("textProcessId"))
						process.setRoleId(objProcess.getInt("textProcessId"));
					else
						process.setRoleId(0);
					process.setUnit(objProcess.has(DocumentConstants.textComment) ? objProcess
							.getString(DocumentConstants.textComment) : "");
					if (objProcess.has("note"))
						process.setUnit(objProcess.getString("note"));
					process.setAvatarUrl(objProcess.has(DocumentConstants.sendDate) ? objProcess
							.getString(DocumentConstants.sendDate) : "");
					process.setComment(objProcess.has(DocumentConstants.signDate) ? objProcess
							.getString(DocumentConstants.signDate) : "");
					process.setFullName(objProcess.has("signer") ? objProcess
							.getString("signer") : "");
					process.setPhone(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					process.setAddress(objProcess.has(DocumentConstants.stateName) ? objProcess
							.getString(DocumentConstants.stateName) : "");
					if (objProcess.has("signerId"))
						process.setRank(objProcess.getInt("signerId"));
					else
						process.setRank(0);
					if (objProcess.has(DocumentConstants.receivedId))
						process.setMode(objProcess
								.getInt(DocumentConstants.receivedId));
					else
						process.setMode(0);
					process.setStatusCode(objProcess.has("stateUserSign") ? objProcess
							.getString("stateUserSign") : "");
					process.setEmail(objProcess.has("email") ? objProcess
							.getString("email") : "");
					process.setNote(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					if (objProcess.has("lstFilesCommentSign")) {
						try {
							JSONArray objFilesCommentSign = new JSONArray(
									objProcess.getString("lstFilesCommentSign"));
							for (int m = 0; m < objFilesCommentSign.length(); m++) {
								JSONObject fcs = (JSONObject) objFilesCommentSign
										.get(m);
								KeyValue item = new KeyValue();
								if (fcs.has("filesCommentSignId"))
									item.setKey(fcs
											.getString("filesCommentSignId"));
								if (fcs.has("path"))
									item.setValue(fcs.getString("path"));
								if (fcs.has("name"))
									item.setLabel(fcs.getString("name"));
								if (fcs.has("storage"))
									item.setNote(fcs.getString("storage"));
								process.getAttachments().add(item);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The last main signer is stored as the recipient and every earlier one as a
					// reviewer. With a single entry, the reviewer list is empty. With an empty
					// array, both lists are empty.
					if (index == objArr.length() - 1)
						listTextSignMain.add(process);
					else
						processes.add(process);
				}
			}
			detailModel.setReviewers(processes);
			detailModel.setRecipients(listTextSignMain);

			// ----- Flashing signers
			ArrayList<SignerInfo> signers = new ArrayList<>();

			if (jobj.has(DocumentConstants.listTextSignFlashing)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listTextSignFlashing);
				for (int index = 0; index < objArr.length(); index++) {
					SignerInfo process = new SignerInfo();
					JSONObject objProcess = objArr.getJSONObject(index);
					process.setPosition(objProcess
							.has(DocumentConstants.groupName) ? objProcess
							.getString(DocumentConstants.groupName) : "");
					if (process.getPosition().equals("")) {
						process.setPosition(objProcess
								.has("departmentName") ? objProcess
								.getString("departmentName") : "");
					}
					process.setDepartment(objProcess
							.has(DocumentConstants.department) ? objProcess
							.getString(DocumentConstants.department) : "");
					if (objProcess.has(DocumentConstants.state))
						process.setSortOrder(objProcess
								.getInt(DocumentConstants.state));
					else
						process.setSortOrder(0);
					if (process.getSortOrder() == 0) {
						if (objProcess.has("status"))
							process.setSortOrder(objProcess.getInt("status"));
					}
					if (objProcess.has(DocumentConstants.senderId))
						process.setStepId(objProcess
								.getInt(DocumentConstants.senderId));
					else
						process.setStepId(0);
					if (objProcess.has("textProcessId"))
						process.setRoleId(objProcess.getInt("textProcessId"));
					else
						process.setRoleId(0);
					process.setUnit(objProcess.has(DocumentConstants.textComment) ? objProcess
							.getString(DocumentConstants.textComment) : "");
					if (objProcess.has("note"))
						process.setUnit(objProcess.getString("note"));
					process.setAvatarUrl(objProcess.has(DocumentConstants.sendDate) ? objProcess
							.getString(DocumentConstants.sendDate) : "");
					process.setComment(objProcess.has(DocumentConstants.signDate) ? objProcess
							.getString(DocumentConstants.signDate) : "");
					process.setFullName(objProcess.has("signer") ? objProcess
							.getString("signer") : "");
					process.setPhone(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					process.setAddress(objProcess.has(DocumentConstants.stateName) ? objProcess
							.getString(DocumentConstants.stateName) : "");
					if (objProcess.has("signerId"))
						process.setRank(objProcess.getInt("signerId"));
					else
						process.setRank(0);
					if (objProcess.has(DocumentConstants.receivedId))
						process.setMode(objProcess
								.getInt(DocumentConstants.receivedId));
					else
						process.setMode(0);
					process.setStatusCode(objProcess.has("stateUserSign") ? objProcess
							.getString("stateUserSign") : "");
					process.setEmail(objProcess.has("email") ? objProcess
							.getString("email") : "");
					process.setNote(objProcess.has("mobile") ? objProcess
							.getString("mobile") : "");
					if (objProcess.has("lstFilesCommentSign")) {
						try {
							JSONArray objFilesCommentSign = new JSONArray(
									objProcess.getString("lstFilesCommentSign"));
							for (int m = 0; m < objFilesCommentSign.length(); m++) {
								JSONObject fcs = (JSONObject) objFilesCommentSign
										.get(m);
								KeyValue item = new KeyValue();
								if (fcs.has("filesCommentSignId"))
									item.setKey(fcs
											.getString("filesCommentSignId"));
								if (fcs.has("path"))
									item.setValue(fcs.getString("path"));
								if (fcs.has("name"))
									item.setLabel(fcs.getString("name"));
								if (fcs.has("storage"))
									item.setNote(fcs.getString("storage"));
								process.getAttachments().add(item);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					signers.add(process);
				}
			}
			detailModel.setApprovers(signers);

			// ----- Document comments
			ArrayList<DocumentInfo> comments = new ArrayList<>();
			if (jobj.has(DocumentConstants.commentFromDir)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.commentFromDir);
				for (int index = 0; index < objArr.length(); index++) {
					DocumentInfo comment = new DocumentInfo();
					JSONObject objComment = objArr.getJSONObject(index);
					comment.setDocumentId(objComment.has(DocumentConstants.recvGroupId) ? objComment
							.getString(DocumentConstants.recvGroupId) : "");
					comment.setDocumentNumber(objComment.has(DocumentConstants.progress) ? objComment
							.getString(DocumentConstants.progress) : "");
					comment.setDocumentTitle(objComment.has(DocumentConstants.conclusionName) ? objComment
							.getString(DocumentConstants.conclusionName) : "");
					comment.setDocumentType(objComment.has(DocumentConstants.joinGroupName) ? objComment
							.getString(DocumentConstants.joinGroupName) : "");
					comment.setIssueDate(objComment.has(DocumentConstants.startDate) ? objComment
							.getString(DocumentConstants.startDate) : "");
					comment.setIssuer(objComment.has(DocumentConstants.parentWorkId) ? objComment
							.getString(DocumentConstants.parentWorkId) : "");
					comment.setSigner(objComment.has(DocumentConstants.groupName) ? objComment
							.getString(DocumentConstants.groupName) : "");
					comment.setReceiver(objComment.has(DocumentConstants.parentWorkName) ? objComment
							.getString(DocumentConstants.parentWorkName) : "");
					comment.setDeadline(objComment.has(DocumentConstants.taskType) ? objComment
							.getString(DocumentConstants.taskType) : "");
					comment.setPriority(objComment.has(DocumentConstants.proposalStatus) ? objComment
							.getString(DocumentConstants.proposalStatus) : "");
					comment.setUrgency(objComment.has(DocumentConstants.isDeptWork) ? objComment
							.getString(DocumentConstants.isDeptWork) : "");
					comment.setSecrecyLevel(objComment.has(DocumentConstants.endDate) ? objComment
							.getString(DocumentConstants.endDate) : "");
					comment.setSummary(objComment.has(DocumentConstants.logUserName) ? objComment
							.getString(DocumentConstants.logUserName) : "");
					comment.setSendDate(objComment.has(DocumentConstants.taskName) ? objComment
							.getString(DocumentConstants.taskName) : "");
					comment.setCreatorName(objComment.has(DocumentConstants.conclusionId) ? objComment
							.getString(DocumentConstants.conclusionId) : "");
					comment.setDepartment(objComment.has(DocumentConstants.description) ? objComment
							.getString(DocumentConstants.description) : "");
					comment.setStatus(objComment.has(DocumentConstants.parentGroupName) ? objComment
							.getString(DocumentConstants.parentGroupName) : "");
					comment.setPageCount(objComment.has(DocumentConstants.year) ? objComment
							.getString(DocumentConstants.year) : "");
					comment.setFileName(objComment.has(DocumentConstants.isMain) ? objComment
							.getString(DocumentConstants.isMain) : "");
					comment.setFilePath(objComment.has(DocumentConstants.taskId) ? objComment
							.getString(DocumentConstants.taskId) : "");
					comment.setFileSize(objComment.has(DocumentConstants.otherTask) ? objComment
							.getString(DocumentConstants.otherTask) : "");
					comment.setMimeType(objComment.has(DocumentConstants.status) ? objComment
							.getString(DocumentConstants.status) : "");
					comment.setCreatedBy(objComment.has(DocumentConstants.creatorId) ? objComment
							.getString(DocumentConstants.creatorId) : "");
					comment.setModifiedDate(objComment.has(DocumentConstants.joinStaffName) ? objComment
							.getString(DocumentConstants.joinStaffName) : "");
					comment.setFolderName(objComment.has(DocumentConstants.arrJoinStaffIdName) ? objComment
							.getString(DocumentConstants.arrJoinStaffIdName) : "");
					comment.setRemark(objComment.has(DocumentConstants.arrJoinStaffGroupId) ? objComment
							.getString(DocumentConstants.arrJoinStaffGroupId) : "");
					comment.setApproverName(objComment.has(DocumentConstants.mainGroupName) ? objComment
							.getString(DocumentConstants.mainGroupName) : "");
					comment.setApproverTitle(objComment.has(DocumentConstants.officialDispatchId) ? objComment
							.getString(DocumentConstants.officialDispatchId) : "");
					comment.setApproverEmail(objComment.has(DocumentConstants.arrJoinGroupIdName) ? objComment
							.getString(DocumentConstants.arrJoinGroupIdName) : "");
					comment.setApproverPhone(objComment.has(DocumentConstants.recvStaffId) ? objComment
							.getString(DocumentConstants.recvStaffId) : "");
					comment.setCcList(objComment.has(DocumentConstants.completedDate) ? objComment
							.getString(DocumentConstants.completedDate) : "");
					comment.setToList(objComment.has(DocumentConstants.creatorName) ? objComment
							.getString(DocumentConstants.creatorName) : "");
					comment.setBccList(objComment.has(DocumentConstants.parentGroupId) ? objComment
							.getString(DocumentConstants.parentGroupId) : "");
					comment.setReplyTo(objComment.has(DocumentConstants.taskCount) ? objComment
								.getString(DocumentConstants.taskCount) : "");
					comment.setHandlingUnit(objComment.has(DocumentConstants.month) ? objComment
								.getString(DocumentConstants.month) : "");
					comment.setWorkflowId(objComment.has(DocumentConstants.mainRecvGroupId) ? objComment
								.getString(DocumentConstants.mainRecvGroupId) : "");
					comment.setWorkflowStep(objComment.has(DocumentConstants.taskProposalId) ? objComment
								.getString(DocumentConstants.taskProposalId) : "");
					comment.setLastComment(objComment.has(DocumentConstants.recvStaffName) ? objComment
								.getString(DocumentConstants.recvStaffName) : "");
					comment.setArchiveCode(objComment.has(DocumentConstants.typeId) ? objComment
								.getString(DocumentConstants.typeId) : "");

					comments.add(comment);
				}
			}
			detailModel.setComments(comments);

			// ----- Receivers with comment files
			ArrayList<DocumentDetailInfo2> files = new ArrayList<>();
			if (jobj.has(DocumentConstants.listCommentReceiver)) {
				JSONArray objArr = new JSONArray();
				objArr = jobj.getJSONArray(DocumentConstants.listCommentReceiver);
				for (int index = 0; index < objArr.length(); index++) {
					DocumentDetailInfo2 file = new DocumentDetailInfo2();
					JSONObject objFile = objArr.getJSONObject(index);
					file.setTitle(objFile.has(DocumentConstants.staffCode) ? objFile
							.getString(DocumentConstants.staffCode) : "");
					file.setContent(objFile.has(DocumentConstants.groupName) ? objFile
							.getString(DocumentConstants.groupName) : "");
					file.setSender(objFile.has(DocumentConstants.receiveDate) ? objFile
							.getString(DocumentConstants.receiveDate) : "");
					file.setReceiver(objFile.has(DocumentConstants.staffId) ? objFile
							.getString(DocumentConstants.staffId) : "");
					file.setCreatedDate(objFile.has(DocumentConstants.isReceiveDirect) ? objFile
							.getString(DocumentConstants.isReceiveDirect) : "");
					file.setDeadline(objFile.has(DocumentConstants.senderEmail) ? objFile
							.getString(DocumentConstants.senderEmail) : "");
					file.setDocumentNumber(objFile.has(DocumentConstants.receiverId) ? objFile
							.getString(DocumentConstants.receiverId) : "");
					file.setPriority(objFile.has(DocumentConstants.receiverGroupId) ? objFile
							.getString(DocumentConstants.receiverGroupId) : "");
					file.setSigner(objFile.has(DocumentConstants.receiveName) ? objFile
							.getString(DocumentConstants.receiveName) : "");
					file.setCategory(objFile.has(DocumentConstants.commentContent) ? objFile
							.getString(DocumentConstants.commentContent) : "");
					file.setFileName(objFile.has(DocumentConstants.roleName) ? objFile
							.getString(DocumentConstants.roleName) : "");
					file.setSummary(objFile.has(DocumentConstants.fullName) ? objFile
							.getString(DocumentConstants.fullName) : "");
					file.setNote(objFile.has(DocumentConstants.senderMobile) ? objFile
							.getString(DocumentConstants.senderMobile) : "");
					// Each receiver gets its own new list of comment files. A receiver without the
					// key keeps its default.
					if (objFile.has("listFileAttachComment")) {
						List<FileItem> lstComment = new ArrayList<FileItem>();
						JSONArray objCommentLstFile = new JSONArray(
								objFile.getString("listFileAttachComment"));
						for (int indexFileComment = 0; indexFileComment < objCommentLstFile
								.length(); indexFileComment++) {
							JSONObject objFileComment = objCommentLstFile
									.getJSONObject(indexFileComment);
							FileItem item = new FileItem();
							item.setFileName(objFileComment.has("fileNameComment") ? objFileComment
									.getString("fileNameComment") : "");
							item.setFileId(objFileComment.has(DocumentConstants.fileAttachmentId) ? objFileComment
									.getString(DocumentConstants.fileAttachmentId) : "");
							item.setCreatedDate(objFileComment
									.has("pathFileComment") ? objFileComment
									.getString("pathFileComment") : "");
							item.setDocumentId(currentDocumentId);
							item.setModifiedDate(objFileComment
									.has("documentCommentId") ? objFileComment
									.getString("documentCommentId") : "");
							item.setDescription(objFileComment
									.has("filesAttachmentCommentId") ? objFileComment
									.getString("filesAttachmentCommentId") : "");

							// set storage
							item.setStorage(objFileComment
									.has("storage") ? objFileComment
									.getString("storage") : "");

							item.setFileExtension(objFileComment
									.has("filePage") ? objFileComment
									.getString("filePage") : "");

							item.setFileSize(objFileComment.has("fileSize") ? objFileComment
									.getString("fileSize") : "");
							lstComment.add(item);
						}
						file.setAttachments(lstComment);
					}
					files.add(file);
				}
			}
			detailModel.setFiles(files);
			// Defaults to an empty array, so setFileComments always receives a non-null value.
			JSONArray objDrawingFile = new JSONArray();
			if (jobj.has("lstCvGroup")) {
				objDrawingFile = jobj.getJSONArray("lstCvGroup");
			}

			setFileComments(objDrawingFile);

			// ----- Attached documents
			ArrayList<DocumentItem> history = new ArrayList<>();
			if (jobj.has("lstDocAttach")) {
				JSONArray objHisList = new JSONArray();
				objHisList = jobj.getJSONArray("lstDocAttach");
				if (objHisList == null)
					detailModel.setAlias("0");
				else {
					// Count of linked documents, taken from the array length. A missing key gives
					// "0".
					detailModel.setAlias(objHisList.length() + "");
					for (int index = 0; index < objHisList.length(); index++) {
						DocumentItem hist = new DocumentItem();
						JSONObject objHis = objHisList.getJSONObject(index);
						hist.setCode(objHis.has(DocumentConstants.code) ? objHis
								.getString(DocumentConstants.code) : "");
						hist.setDocId(objHis.has(DocumentConstants.documentId) ? objHis
								.getString(DocumentConstants.documentId) : "");
						hist.setSendDate(objHis.has(DocumentConstants.textPromulgateDate) ? objHis
								.getString(DocumentConstants.textPromulgateDate) : "");
						hist.setSender(objHis.has("receiveDate") ? objHis
								.getString("receiveDate") : "");
						hist.setDepartment(objHis.has("sendDocType") ? objHis
								.getString("sendDocType") : "");
						hist.setComment(objHis.has("signer") ? objHis
								.getString("signer") : "");
						hist.setRecipientName(objHis.has("title") ? objHis
								.getString("title") : "");
						hist.setSigner(objHis.has("type") ? objHis
								.getString("type") : "");

						ArrayList<FileItem> attachFiles = new ArrayList<>();
						if (objHis.has("listAttachment")) {
							JSONArray objAttachFileList = new JSONArray();
							objAttachFileList = objHis
									.getJSONArray("listAttachment");
							// A linked document that has no attachment key keeps whatever
							// attachment list it started with. setAttachments is not called for
							// it.
							if (objAttachFileList != null) {
								for (int count = 0; count < objAttachFileList
										.length(); count++) {
									fileItem = new FileItem();
									JSONObject objFileAttach = objAttachFileList
											.getJSONObject(count);
									// set fileName
									fileItem.setFileName(objFileAttach
											.has(DocumentConstants.name) ? objFileAttach
											.getString(DocumentConstants.name) : "");
									// set fileId
									fileItem.setFileId(objFileAttach
											.has(DocumentConstants.fileAttachmentId) ? objFileAttach
											.getString(DocumentConstants.fileAttachmentId)
											: "");
									// set filePath
									fileItem.setFilePath(objFileAttach
											.has(DocumentConstants.attachment) ? objFileAttach
											.getString(DocumentConstants.attachment)
											: "");
									// set documentId
									fileItem.setDocumentId(objFileAttach
											.has("documentId") ? objFileAttach
											.getString("documentId") : "");
									// set storage
									fileItem.setStorage(objFileAttach
											.has("storage") ? objFileAttach
											.getString("storage") : "");
									attachFiles.add(fileItem);
								}
							}
							hist.setAttachments(attachFiles);
						}
						history.add(hist);
					}
				}
				detailModel.setHistory(history);
			} else
				detailModel.setAlias("0");

			// ----- Document extensions
			if (jobj.has("listDocumentExtend")) {
				JSONArray jsonEXtend = jobj
						.getJSONArray("listDocumentExtend");
				// The section is hidden when the array is empty or missing.
				if (jsonEXtend.length() > 0) {
					extendLayout.setVisibility(View.VISIBLE);

					extendCountText.setText(" ("
							+ jsonEXtend.length() + ")");
					for (int index = 0; index < jsonEXtend.length(); index++) {
						DocumentDetail item = new DocumentDetail();
						JSONObject obj = jsonEXtend.getJSONObject(index);
						if (obj.has("documentId"))
							item.setDocumentId(obj.getString("documentId"));
						if (obj.has("content"))
							item.setTitle(obj.getString("content"));
						if (obj.has("description"))
							item.setContent(obj.getString("description"));
						if (obj.has("startDate"))
							item.setCreatedDate(obj.getString("startDate"));
						if (obj.has("reason"))
							item.setStatus(obj.getString("reason"));
						if (obj.has("applyFor"))
							item.setSender(obj.getString("applyFor"));
						if (obj.has("createdByVof2"))
							item.setPriority(obj.getInt("createdByVof2"));
						if (obj.has("createdDate"))
							item.setReceiver(obj.getString("createdDate"));
						if (obj.has("createdNameVof2"))
							item.setAttachment(obj.getString("createdNameVof2"));
						if (obj.has("createdEmailVof2"))
							item.setDepartment(obj.getString("createdEmailVof2"));
						if (obj.has("endDate"))
							item.setDueDate(obj.getString("endDate"));
						// New items are appended to the existing list, which is not cleared first.
						// Parsing twice would show the extensions twice.
						documentExtends.add(item);
						// Called on every item. Calling it once after the loop would give the same
						// final result.
						extendAdapter.notifyDataSetChanged();
					}
				} else
					extendLayout.setVisibility(View.GONE);
			} else
				extendLayout.setVisibility(View.GONE);
		} catch (JSONException e) {
			// A malformed field stops parsing here, so the sections after it keep whatever they
			// held before this call.
			e.printStackTrace();
		}
	}
}
