package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.transfer.progress.ProgressListener;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.ProcessedDetailPopup;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentConstants;
import java.text.NumberFormat;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailActivity extends Activity implements View.OnClickListener,
		View.OnLongClickListener, ProgressListener, CountListener, ItemChangeListener,
		TaskListener, SelectionCallback {
	String currentDocumentId;
	ImageView expandIcon;
	private LinearLayout contentLayout;
	ProcessedDetailPopup documentService;
	private ExpandableLayout attachSection;
	TooltipPopup commonHelper;
	DocumentDetailInfo detailModel;
	private ImageView attachIcon;
	public final static int MODE_VIEW = 1;
	/**
	 * These static fields are shared by every instance of this activity and outlive any single one
	 * of them.
	 */
	public static boolean hasPendingItems = false;
	public static DocumentActionListener currentDocument;
	final static int REQUEST_CODE = 115;

	// Copies every known field of the document's JSON payload onto the detail model,
	// using an empty value for missing keys.
	private void bindDetailFromJson(JSONObject json) {
		try {
			detailModel.setReceiveDate(json.has("receiveDate") ? json.getString("receiveDate") : "");
			detailModel.setUnitMoney(json.has("unitMoney") ? json.getString("unitMoney") : "");
			if (json.has("tranferMoney")){
				String money = json.getString("tranferMoney");
				// The US currency format groups thousands and fixes two decimals. For example,
				// "1234.5" becomes "$1,234.50", and stripping the dollar sign leaves "1,234.50".
				NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(Locale.US);
				double amount = 0;
				// If the value is not a number, the amount stays 0, so the model gets "0.00"
				// instead of an empty string.
				try {
					amount = Double.parseDouble(money);
				} catch (Exception e) {
					e.printStackTrace();
				}
				money = currencyFormat.format(amount);
				// Only the "$" is removed, so the grouping commas and any sign marks the format
				// adds are kept.
				money = money.replace("$", "");
				detailModel.setTransferMoney(money);
			} else {
				detailModel.setTransferMoney("");
			}

			detailModel.setReceiveUnit(json.has(DocumentConstants.KEY_RECEIVE_UNIT) ? json.getString(DocumentConstants.KEY_RECEIVE_UNIT) : "");
			detailModel.setReceiveNumber(json.has(DocumentConstants.KEY_RECEIVE_NUMBER) ? json.getString(DocumentConstants.KEY_RECEIVE_NUMBER) : "");
			detailModel.setSendUnit(json.has(DocumentConstants.KEY_SEND_UNIT) ? json.getString(DocumentConstants.KEY_SEND_UNIT) : "");
			detailModel.setBookName(json.has(DocumentConstants.KEY_BOOK_NAME) ? json.getString(DocumentConstants.KEY_BOOK_NAME) : "");
			detailModel.setDocumentType(json.has(DocumentConstants.KEY_DOCUMENT_TYPE) ? json.getString(DocumentConstants.KEY_DOCUMENT_TYPE) : "");
			detailModel.setDocumentId(json.has("documentId") ? json.getString("documentId") : "");
			detailModel.setFieldName(json.has(DocumentConstants.KEY_FIELD_NAME) ? json.getString(DocumentConstants.KEY_FIELD_NAME) : "");
			detailModel.setSecurityLevel(json.has(DocumentConstants.KEY_SECURITY_LEVEL) ? json.getString(DocumentConstants.KEY_SECURITY_LEVEL) : "");
			detailModel.setUrgency(json.has(DocumentConstants.KEY_URGENCY) ? json.getString(DocumentConstants.KEY_URGENCY) : "");
			detailModel.setSigner(json.has(DocumentConstants.KEY_SIGNER) ? json.getString(DocumentConstants.KEY_SIGNER) : "");
			detailModel.setAreaId(json.has("areaId") ? json.getString("areaId") : "");
			detailModel.setArea(json.has("area") ? json.getString("area") : "");

			detailModel.setCode(json.has(DocumentConstants.KEY_CODE) ? json.getString(DocumentConstants.KEY_CODE) : "");
			if (json.has(DocumentConstants.KEY_PROMULGATE_DATE)) {
				String promulgate = json.getString(DocumentConstants.KEY_PROMULGATE_DATE);
				// Only the first ten characters are kept, so any part after them is dropped. A
				// shorter value is stored whole.
				if (promulgate.length() > 10) {
					promulgate = promulgate.substring(0, 10);
				}
				detailModel.setPromulgateDate(promulgate);
			} else {
				detailModel.setPromulgateDate("");
			}
			detailModel.setSummary(json.has(DocumentConstants.KEY_SUMMARY) ? json.getString(DocumentConstants.KEY_SUMMARY) : "");
			detailModel.setNote(json.has(DocumentConstants.KEY_NOTE) ? json.getString(DocumentConstants.KEY_NOTE) : "");
			detailModel.setContent(json.has(DocumentConstants.KEY_CONTENT) ? json.getString(DocumentConstants.KEY_CONTENT) : "");
			// Unlike the promulgate date, a deadline shorter than ten characters is stored as
			// empty rather than kept as is.
			detailModel.setDeadline(json.has(DocumentConstants.KEY_DEADLINE) && json.getString(DocumentConstants.KEY_DEADLINE).length() >= 10 ? json.getString(DocumentConstants.KEY_DEADLINE).substring(0, 10) : "");
			detailModel.setStatus(json.has(DocumentConstants.KEY_STATUS) ? json.getString(DocumentConstants.KEY_STATUS) : "");
			detailModel.setPageCount(json.has(DocumentConstants.KEY_PAGE_COUNT) ? json.getString(DocumentConstants.KEY_PAGE_COUNT) : "");
			detailModel.setCopyCount(json.has(DocumentConstants.KEY_COPY_COUNT) ? json.getString(DocumentConstants.KEY_COPY_COUNT) : "");
			detailModel.setAttachmentCount(json.has(DocumentConstants.KEY_ATTACHMENT_COUNT) ? json.getString(DocumentConstants.KEY_ATTACHMENT_COUNT) : "");
			detailModel.setPublisher(json.has(DocumentConstants.KEY_PUBLISHER) ? json.getString(DocumentConstants.KEY_PUBLISHER) : "");
			detailModel.setReceiver(json.has(DocumentConstants.KEY_RECEIVER) ? json.getString(DocumentConstants.KEY_RECEIVER) : "");
			detailModel.setStaffName(json.has("staffName") ? json.getString("staffName") : "");
			detailModel.setCreateDate(json.has(DocumentConstants.KEY_CREATE_DATE) ? json.getString(DocumentConstants.KEY_CREATE_DATE) : "");
			detailModel.setCreator(json.has(DocumentConstants.KEY_CREATOR) ? json.getString(DocumentConstants.KEY_CREATOR) : "");
			// The stypeId default is "0" rather than empty, so it still reads as a numeric id when
			// the key is missing.
			detailModel.setStypeId(json.has("stypeId") ? json.getString("stypeId") : "0");
			if (json.has("priorityId")){
				detailModel.setPriorityId(json.getString("priorityId"));
			} else {
				detailModel.setPriorityId("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showToast(String message) {
		// Messages go through DialogHelper's delayed display instead of an Android Toast, despite
		// this method's name.
		DialogHelper.showMessageDelayed(this, message);
	}

}
