/*
 * Shows one source document linked to a work item, fetched from the server, together with its
 * attachment list. onCreate reads the source and map ids from the launching intent, binds the
 * attachment list to an adapter over the shared attachments list, and calls requestSourceMap,
 * which shows a progress dialog and sends Meeting.getSourceMapMission. The reply comes back
 * through onItemChanged, which passes only id 1 on to handleResponse. On success, fillDocumentData
 * copies the JSON into documentInfo and refreshView renders it. fillDocumentData also sets
 * isRestricted, which downloadAttachment checks before fetching a file.
 */
package com.jalrolix.voffice.work;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.detail.AttachmentAdapter;
import com.jalrolix.voffice.document.detail.FileItem;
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
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both listener interfaces let this activity be handed to ServerRequest.executeRequest and
 * AttachmentAdapter as its own callback; onCountChanged runs no code.
 */
public class SourceWorkFromDocumentActivity extends Activity implements CountListener, ItemChangeListener
{
	private TextView contentView;
	private TextView attachCountView;
	private TextView titleView;

	private LinearListView attachListView;
	private AttachmentAdapter attachAdapter;
	/**
	 * Backing list of attachAdapter; refreshView appends the parsed FileItems here and then
	 * notifies the adapter.
	 */
	ArrayList attachments;
	/**
	 * Second list handed to AttachmentAdapter; nothing in this class adds to it.
	 */
	private ArrayList pendingAttachments;
	private ProgressDialog progressDialog;
	/**
	 * Holds the parsed document: created in onCreate before the request is sent, filled by
	 * fillDocumentData and read by refreshView.
	 */
	private ConclusionInfo documentInfo;
	Toast toast;
	private ImageView backButton;
	private ExpandableLayout expandLayout;
	ImageView expandIcon;
	private ServerRequest httpRequest;
	/**
	 * Both ids default to empty, so a launch without extras still sends a request; an empty
	 * sourceId changes the error text in handleResponse.
	 */
	private String sourceId="";
	private String sourceMapId="";
	boolean isLoading = false;
	/**
	 * The only id onItemChanged accepts; it equals the request code 1 set in requestSourceMap.
	 */
	private final int requestType = 1;;
	boolean isDocAttach = false;
	/**
	 * Set from stypeId in fillDocumentData, true only when that value is 2; downloadAttachment
	 * then requires a positive unread or total count.
	 */
	private boolean isRestricted = false;

	/**
	 * Runs on the reply to requestSourceMap. It hides the progress dialog first, then shows an
	 * error for a non-200 code or an unparseable body; otherwise it fills documentInfo and
	 * redraws.
	 */
	private void handleResponse(ServiceResult result)
	{
		hideProgressDialog();
		int code = result.getCode();
		String message = result.getMessage();
		JSONObject responseData = null;
		try
		{
			// A body that fails to parse leaves responseData null. A 200 reply is then shown as
			// an error and does not reach fillDocumentData.
			responseData = new JSONObject(result.getData().toString().trim());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		if (code != 200)
		{
			// A non-empty server message is shown as is, unless sourceId is empty, in which case
			// the fixed no-source-id text replaces it; an empty message falls back to the generic
			// 404 error.
			if (message != null && message.length() > 0)
			{
				if (AppUtils2.equalsIgnoreCaseText(sourceId, ""))
					DialogUtils.showError(-100, getResources().getString(R.string.error_no_soucre_id), this);
				else DialogUtils.showError(-100, message, this);

			}
			else
			{
				DialogUtils.showError(404, "", this);
			}
		}
		else if (responseData == null)
		{
			DialogUtils.showError(404, "", this);
		}
		else
		{
			fillDocumentData(sourceId, responseData);
			refreshView();
		}
	}

	private void requestSourceMap(String sourceMapId,String sourceId,String type)
	{

			// Without network the method shows error -1 and returns before any dialog or request
			// is made.
			if (!AppUtils2.isNetworkAvailable(this))
			{
				DialogUtils.showError(-1, "", this);
				return;
			}

		httpRequest = new ServerRequest();
		// Request code 1 matches requestType, the only id onItemChanged hands to handleResponse.
		httpRequest.setRequestCode(1);
		// Shown before sending; handleResponse hides it when the reply arrives.
		showProgressDialog(getResources().getString(R.string.TEXT_LOADING));
		MissionRequestParams missionRequestParams = new MissionRequestParams();
		Map missionParams = missionRequestParams.buildSourceMapParams(sourceMapId, sourceId, type);
		httpRequest.executeRequest(this,missionParams, "Meeting.getSourceMapMission", this);
	}

	/**
	 * Copies the reply into documentInfo and builds one FileItem per attachment entry; a missing
	 * key gets the text_notext string rather than an empty value.
	 */
	private void fillDocumentData(String id, JSONObject document)
	{
		try
		{
			// The JSON keys go into setters with other names: registerNumber to id, officeSender
			// to name, code to value, title to content, textPromulgateDate to typeName, signer to
			// note, receiveDate to typeCode, deadlineDate to createdDate, isArrive to createdBy,
			// priority to deadline, content to status, type to statusName and area to priority;
			// refreshView reads them back through the matching getters.
			if (document.has(DocumentConstants.documentItem))
			{
				JSONObject documentItem = new JSONObject();
				documentItem = document.getJSONObject(DocumentConstants.documentItem);
				if (documentItem.has(DocumentConstants.registerNumber))
				{
					documentInfo.setId(documentItem.getString(DocumentConstants.registerNumber));
				}
				else
				{
					documentInfo.setId(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.officeSender))
				{
					documentInfo.setName(documentItem.getString(DocumentConstants.officeSender));
				}
				else
				{
					documentInfo.setName(getResources().getString(R.string.text_notext));
				}

				if (documentItem.has(DocumentConstants.code))
				{
					documentInfo.setValue(documentItem.getString(DocumentConstants.code));
				}
				else
				{
					documentInfo.setValue(getResources().getString(R.string.text_notext));
				}

			    if (documentItem.has(DocumentConstants.title))
				{
					documentInfo.setContent(documentItem.getString(DocumentConstants.title));
				}
				else
				{
					documentInfo.setContent(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.textPromulgateDate))
				{
					documentInfo.setTypeName(documentItem.getString(DocumentConstants.textPromulgateDate));
				}
				else
				{
					documentInfo.setTypeName(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.signer))
				{
					documentInfo.setNote(documentItem.getString(DocumentConstants.signer));
				}
				else
				{
					documentInfo.setNote(getResources().getString(R.string.text_notext));
				}	
				if (documentItem.has(DocumentConstants.receiveDate))
				{
					documentInfo.setTypeCode(documentItem.getString(DocumentConstants.receiveDate));
				}
				else
				{
					documentInfo.setTypeCode((getResources().getString(R.string.text_notext)));
				}
				if (documentItem.has(DocumentConstants.deadlineDate))
				{
					documentInfo.setCreatedDate(documentItem.getString(DocumentConstants.deadlineDate));
				}
				else
				{
					documentInfo.setCreatedDate(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.isArrive))
				{
					documentInfo.setCreatedBy(documentItem.getString(DocumentConstants.isArrive));
				}
				else
				{
					documentInfo.setCreatedBy(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.priority))
				{
					documentInfo.setDeadline(documentItem.getString(DocumentConstants.priority));
				}
				else
				{
					documentInfo.setDeadline(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.content))
				{
					documentInfo.setStatus(documentItem.getString(DocumentConstants.content));
				}
				else
				{
					documentInfo.setStatus(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.type))
				{
					documentInfo.setStatusName(documentItem.getString(DocumentConstants.type));
				}
				else
				{
					documentInfo.setStatusName(getResources().getString(R.string.text_notext));
				}
				if (documentItem.has(DocumentConstants.area))
				{
					documentInfo.setPriority(documentItem.getString(DocumentConstants.area));
				}
				else
				{
					documentInfo.setPriority(getResources().getString(R.string.text_notext));
				}
				// stypeId 2 marks the document restricted and any other number clears the flag;
				// when the key is absent the previous value, false from construction, stays. A
				// value getInt cannot read as a number throws, which also skips the attachment
				// parsing below.
				if(documentItem.has("stypeId"))
				{
					if(documentItem.getInt("stypeId")==2)
					{
						isRestricted = true;
					}
					else
					{
						isRestricted=false;
					}
				}
			}

			// ----------------------------------------------------------------------------

			// set list attachment
			ArrayList<FileItem> fileItems = new ArrayList<FileItem>();

			// Each array entry must be an object; getJSONObject throws otherwise, and the catch
			// below ends parsing without calling setAttachments.
			if (document.has(DocumentConstants.listAttachment))
			{
				JSONArray fileList = new JSONArray();
				fileList = document.getJSONArray(DocumentConstants.listAttachment);
				for (int i = 0; i < fileList.length(); i++)
				{
					FileItem fileItem = new FileItem();
					JSONObject fileInfo = fileList.getJSONObject(i);

					if (fileInfo.has(DocumentConstants.name))
					{
						fileItem.setFileName(fileInfo.getString(DocumentConstants.name));
					}
					else
					{
						fileItem.setFileName(getResources().getString(R.string.text_notext));
					}

					if (fileInfo.has(DocumentConstants.fileAttachmentId))
					{
						fileItem.setFileId(fileInfo.getString(DocumentConstants.fileAttachmentId));
					}
					else
					{
						fileItem.setFileId(getResources().getString(R.string.text_notext));
					}

					if (fileInfo.has(DocumentConstants.attachment))
					{
						fileItem.setFilePath(fileInfo.getString(DocumentConstants.attachment));
					}
					else
					{
						fileItem.setFilePath(getResources().getString(R.string.text_notext));
					}

					if (fileInfo.has(DocumentConstants.storage))
					{
						fileItem.setStorage(fileInfo.getString(DocumentConstants.storage));
					}
					else
					{
						fileItem.setStorage(getResources().getString(R.string.text_notext));
					}

					// Page and size fall back to an empty string instead of the text_notext
					// placeholder used for the other fields.
					if (fileInfo.has("lFilePage"))
					{
						fileItem.setFileExtension(fileInfo.getString("lFilePage"));
					}
					else
					{
						fileItem.setFileExtension("");
					}
					if (fileInfo.has("lFileSize"))
					{
						fileItem.setFileSize(fileInfo.getString("lFileSize"));
					}
					else
					{
						fileItem.setFileSize("");
					}
					// Every item carries the id passed in, which is sourceId; downloadAttachment
					// sends it as the documentId parameter.
					fileItem.setDocumentId(id);
					fileItems.add(fileItem);
				}
				documentInfo.setAttachments(fileItems);
			}
			else
			{
				// An empty list is still stored, so refreshView shows a count of (0).
				documentInfo.setAttachments(fileItems);
			}
		}
		catch (JSONException e)
		{
			// A JSONException at any point stops the copy: fields already set keep their new
			// values and the rest keep what they had.
			e.printStackTrace();
		}
	}

	/**
	 * Renders documentInfo into the shared attachment list, the count label and the single HTML
	 * content view.
	 */
	protected void refreshView()
	{
		String content = "";
		String statusName = "";
		String status = "";
		String type = "";
		String note = "";
		String value = "";
		String id = "";
		String typecode = "";
		String createddate = "";
		String name = "";
		if (documentInfo.getAttachments() != null)
		{
			// addAll appends to the list the adapter already holds, so notifyDataSetChanged must
			// follow for the rows to appear; the count shows this reply's list size, e.g. (3) for
			// three entries.
			attachments.addAll(documentInfo.getAttachments());
			attachAdapter.notifyDataSetChanged();
			attachCountView.setText("(" + documentInfo.getAttachments().size() + ")");
		}

		content = documentInfo.getContent();
		statusName = documentInfo.getStatusName();
		type = documentInfo.getTypeName();
		// typeName, typeCode and createdDate (holding the promulgate, receive and deadline dates)
		// keep only their first 10 characters: a 19-character value becomes characters 0 to 9,
		// while a value of 10 or fewer is left whole.
		if(type.length()>10)
		{
			type = documentInfo.getTypeName().substring(0,10);
		}
		note = documentInfo.getNote();
		status = documentInfo.getStatus();
		value=documentInfo.getValue();
		id = documentInfo.getId();
		typecode = documentInfo.getTypeCode();
		if(typecode.length()>10)
		{
			typecode = documentInfo.getTypeCode().substring(0,10);
		}
		createddate = documentInfo.getCreatedDate();
		if(createddate.length()>10)
		{
			createddate = documentInfo.getCreatedDate().substring(0,10);
		}
		name = documentInfo.getName();


		// Missing keys already hold text_notext from fillDocumentData, so this HTML placeholder
		// replaces only values the server sent as empty strings.
		if (content.length() <= 0)
			content = getResources().getString(R.string.text_notext_html);
		if (statusName.length() <= 0)
			statusName = getResources().getString(R.string.text_notext_html);
		if(type.length() <= 0)
			type = getResources().getString(R.string.text_notext_html);
		if(note.length() <= 0)
			note = getResources().getString(R.string.text_notext_html);
		if(status.length() <= 0)
			status = getResources().getString(R.string.text_notext_html);
		if(value.length() <=0)
			value = getResources().getString(R.string.text_notext_html);
		if(id.length() <=0)
			id = getResources().getString(R.string.text_notext_html);
		if(typecode.length() <=0)
			typecode = getResources().getString(R.string.text_notext_html);
		if(createddate.length() <=0)
			createddate = getResources().getString(R.string.text_notext_html);
		if(name.length() <=0)
			name = getResources().getString(R.string.text_notext_html);
		// The ten arguments fill the source_from_document_info format in this order, so its
		// placeholders must follow the same sequence; the result goes through Html.fromHtml, so
		// markup inside server values is rendered.
		contentView.setText(Html.fromHtml(getString(R.string.source_from_document_info, content,
				statusName,type,note,status,value,id,typecode,createddate,name)));
	}

	@Override
	public void onCountChanged(int newCount)
	{

	}


	/**
	 * Called when a request finishes; only id requestType (1) is handled, and any other id is
	 * ignored.
	 */
	@Override
	public void onItemChanged(int id, ServiceResult mServiceResult)
	{
		if(id == requestType)
		{
			handleResponse(mServiceResult);
		}
	}

	/**
	 * Opens or downloads an attachment; restricted documents need read permission.
	 *
	 * @param file
	 */
	protected void downloadAttachment(FileItem file)
	{
		// For a restricted document the download is refused with error 1111 only when both
		// GlobalInfo counts are 0 or below; unreadCount 0 with totalCount 5 still proceeds.
		if(isRestricted)
		{
			if(GlobalInfo.unreadCount<=0 && GlobalInfo.totalCount<=0)
			{
				DialogUtils.showError(1111,getResources().getString(R.string.title_is_no_permission_read),this);
				return;
			}
		}
		Map<String, String> params = new HashMap<String, String>();

		// type and token are sent as the fixed string 0; storage is added only when the item has a
		// non-empty value.
		params.put(RequestKeys.type, "0");
		params.put("token", "0");

		params.put(RequestKeys.fileName, file.getFileName());
		params.put(RequestKeys.filePath, file.getFilePath());
		params.put(RequestKeys.documentId, file.getDocumentId());
		if (file.getStorage() != null && file.getStorage().length() > 0)
		{
			params.put("storage", file.getStorage());
		}

		FileDownloader2 fileDownloadTask = new FileDownloader2(this, params, file.getFileName(), false, file.getFileName(), 0, null, file.getDocumentId(), file.getFilePath(), getResources().getString(R.string.log_type_congvan), 1);
		fileDownloadTask.openOrDownload("Files.DownloadContentFile");
	}

	/**
	 * Creates the dialog only when none is held, so a second call while one is showing keeps the
	 * first message; back can cancel it, but a touch outside cannot.
	 */
	public void showProgressDialog(String message)
	{
		try
		{
			if (progressDialog == null)
			{
				progressDialog = ProgressDialog.show(this, "", message, true, true);
				if (progressDialog != null)
				{
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setOnCancelListener(new DialogCancelListener(this));
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Clearing the field after dismiss lets the next showProgressDialog create a new dialog; if
	 * dismiss throws, the old reference is kept.
	 */
	public void hideProgressDialog()
	{
		if (progressDialog != null)
		{
			try
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// Follows super.onBackPressed, which finishes the activity, so the slide_in2 and
		// slide_out2 pair replaces the default exit animation.
		overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Reapplies the app locale when the activity receives a configuration change itself
		// instead of being recreated.
		AppUtils2.applyLocale(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The transition and locale are applied before setContentView, so the layout inflates with
		// the chosen language.
		this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		AppUtils2.applyLocale(this);
		this.setContentView(R.layout.sourcework_fromdocument);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
		{

			// Bundle.getString returns null for an absent key, so a bundle lacking dataID or
			// dataMapID replaces the empty default with null.
			sourceId = bundle.getString("dataID");
			sourceMapId = bundle.getString("dataMapID");
			// docAttach is read only when present, otherwise it stays false; it selects the title
			// text below.
			if(bundle.get("docAttach")!=null)
			{
				isDocAttach = bundle.getBoolean("docAttach");
			}
		}

		// Must exist before requestSourceMap, since the reply fills it.
		documentInfo = new ConclusionInfo();

		titleView = (TextView) findViewById(R.id.documentdetail_tv_title);
		if(isDocAttach)
		{
			titleView.setText(getResources().getString(R.string.documetSign_itemdetail_titledetail_info));
		}
		else
		{
			titleView.setText(getResources().getString(R.string.documetSign_itemdetail_titledetail));
		}
		attachCountView = (TextView) findViewById(R.id.tv_list_attach_ditail_task_count);
		contentView = (TextView) findViewById(R.id.text_content);
		attachListView = (LinearListView) findViewById(R.id.lv_list_attach_ditail_task);
		// The lists and adapter are created only when null, and the adapter shares attachments
		// with refreshView.
		if (attachments == null)
			attachments = new ArrayList();
		if (pendingAttachments == null)
			pendingAttachments = new ArrayList();
		if (attachAdapter == null)
			attachAdapter = new AttachmentAdapter(attachments, pendingAttachments, this, this, null, false);

		attachListView.setAdapter(attachAdapter);
		// Type 2 is sent with both ids to buildSourceMapParams.
		requestSourceMap(sourceMapId,sourceId,"2");

		attachListView.setOnItemClickListener(new SourceItemClickListener(SourceWorkFromDocumentActivity.this));

		backButton = (ImageView) findViewById(R.id.ic_back);
		backButton.setOnClickListener(new BackClickListener(this));

		expandIcon = (ImageView) findViewById(R.id.img_state_list_attach_ditail_task);

		expandLayout = (ExpandableLayout) findViewById(R.id.ll_list_attach_ditail_task);


		expandLayout.setOnExpandStateListener(new ExpandStateListener(this));
	}
}
