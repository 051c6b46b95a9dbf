package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.helper.CommonHelper;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.common.TooltipPopup;
import com.jalrolix.voffice.document.DocumentKeys;
import com.jalrolix.voffice.callback.CountListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.listener.ProgressListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.widget.callback.ProcessedListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailActivity extends Activity implements View.OnClickListener,
        View.OnLongClickListener, ProcessedListener, CountListener, ItemChangeListener, TaskListener, SelectionCallback {

   // ####### DEFINE ######
   
   public static final int MODE_VIEW = 1;
   public static final int MODE_EDIT = 2;
   /**
    * Request code used when this activity starts another for a result. It must not clash with
    * other request codes handled here.
    */
   static final int REQUEST_CODE = 115;

   void updateFileComments(JSONArray responseArray) {
      CvGroupTransfer transfer = new CvGroupTransfer();

      // The list is cleared first, so if parsing fails the comment list ends up empty and the
      // count shows zero, not the previous values.
      fileComments.clear();
      try {
         fileComments.addAll(transfer.parse(responseArray));
      } catch (JSONException e) {
         e.printStackTrace();
      } catch (ParseException e) {
         e.printStackTrace();
      }

      countText.setText(activity.getResources().getString(R.string.count_type_string, fileComments.size()));

      fileCommentAdapter.notifyDataSetChanged();

      // Sets the list height to its measured content height, so the list shows every row inside
      // the scrolling detail layout instead of scrolling on its own.
      ViewGroup.LayoutParams params2 = fileListView.getLayoutParams();
      params2.height = measureListHeight(fileListView);
      fileListView.setLayoutParams(params2);


   }

   protected List parseReceivers(String s) {
      List receivers = new ArrayList();
      try {
         JSONArray array = new JSONArray(s);
         for (int n = 0; n < array.length(); n++) {
            ReceiverItem item = new ReceiverItem();
            JSONObject object = array.getJSONObject(n);
            item.setStatus(object.has(DocumentKeys.KEY_STATUS) ? object.getString(DocumentKeys.KEY_STATUS) : "");
            item.setTitle(object.has(DocumentKeys.KEY_TITLE) ? object.getString(DocumentKeys.KEY_TITLE) : "");
            // An empty or absent title falls back to the receiver title key.
            if (item.getTitle().equals("")) {
               item.setTitle(object.has(DocumentKeys.KEY_RECEIVER_TITLE) ? object.getString(DocumentKeys.KEY_RECEIVER_TITLE) : "");
            }
            item.setNote(object.has("receiverName") ? object.getString("receiverName") : "");

            item.setEmail(object.has("receiverEmail") ? object.getString("receiverEmail") : "");
            item.setPosition(object.has("receiverGroupName") ? object.getString("receiverGroupName") : "");
            item.setPhone(object.has("receiverMobile") ? object.getString("receiverMobile") : "");
            item.setDisplayName(object.has("receiverName") ? object.getString("receiverName") : "");
            item.setRemark(object.has("receiverId2") ? object.getString("receiverId2") : "");
            item.setStatusText(object.has("status")?object.getString("status"):"");
            item.setComment(object.has(DocumentKeys.KEY_COMMENT)?object.getString(DocumentKeys.KEY_COMMENT):"");
            // A missing "isProcessed" leaves the processed state at its default and blanks the
            // comment set two lines above. A missing "isInDepartment" below does the same to the
            // comment and reply state.
            if(object.has("isProcessed")) {
               item.setProcessedState(object.getInt("isProcessed"));
            }else{
               item.setComment("");
            }
            if(object.has("isInDepartment")) {
               item.setReplyState(object.getInt("isInDepartment"));
            }else{
               item.setComment("");
            }
            // counts the receivers whose status is "0"
            if(item.getStatusText().equals("0")) {
               pageIndex++;
            }

            if(object.has("listFileAttachComment")) {
               List<AttachmentItem>mList = new ArrayList();
               JSONArray mAttachmentArray = new JSONArray(object.getString("listFileAttachComment"));
               for(int i=0;i<mAttachmentArray.length();i++) {
                  JSONObject obj = mAttachmentArray.getJSONObject(i);
                  AttachmentItem mTmp = new AttachmentItem();
                  mTmp.setDocumentId(documentId);
                  mTmp.setFileName(obj.has("fileNameComment")?obj.getString("fileNameComment"):"");
                  mTmp.setFileId(obj.has(DocumentKeys.KEY_FILE_ID) ? obj.getString(DocumentKeys.KEY_FILE_ID) : "");
                  mTmp.setDescription(obj.has("filesAttachmentCommentId")?obj.getString("filesAttachmentCommentId"):"");
                  mTmp.setCreatedDate(obj.has("pathFileComment")?obj.getString("pathFileComment"):"");
                  mTmp.setModifiedDate(obj.has("documentCommentId")?obj.getString("documentCommentId"):"");
                  mTmp.setStorage(obj.has("storage")?obj.getString("storage"):"");
                  mTmp.setFileExtension(obj.has("filePage")?obj.getString("filePage"):"");
                  mTmp.setFileSize(obj.has("fileSize")?obj.getString("fileSize"):"");
                  mList.add(mTmp);
               }
               item.setAttachments(mList);
            }

            receivers.add(item);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return receivers;
   }

   protected List parseReceiverGroups(JSONObject object) {
      List receiverGroups = new ArrayList();
      try {
         if (object.has(DocumentKeys.KEY_RECEIVER_GROUP_LIST)) {
            // This placeholder array is replaced on the next line. If the key holds a non-array
            // value, getJSONArray throws and an empty list is returned.
            JSONArray array = new JSONArray();
            array = object.getJSONArray(DocumentKeys.KEY_RECEIVER_GROUP_LIST);
            for (int n = 0; n < array.length(); n++) {
               CvGroupItem commonReceiver = new CvGroupItem();
               JSONObject item = array.getJSONObject(n);
               commonReceiver.setName(item.has(DocumentKeys.KEY_GROUP_NAME) ? item.getString(DocumentKeys.KEY_GROUP_NAME) : "");
               commonReceiver.setEmail(item.has(DocumentKeys.KEY_RECEIVER_TITLE) ? item.getString(DocumentKeys.KEY_RECEIVER_TITLE) : "");
               commonReceiver.setRole(item.has(DocumentKeys.KEY_ROLE) ? item.getString(DocumentKeys.KEY_ROLE) : "");
               commonReceiver.setDepartment(item.has(DocumentKeys.KEY_DEPARTMENT) ? item.getString(DocumentKeys.KEY_DEPARTMENT) : "");
               commonReceiver.setComment(item.has(DocumentKeys.KEY_COMMENT) ? item.getString(DocumentKeys.KEY_COMMENT) : "");
               receiverGroups.add(commonReceiver);
            }
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return receiverGroups;
   }


   /**
    * This dialog and showConfirmDialog reuse the logout popup layout and show the same see-all
    * message. They differ only in the confirm action and the back-key handler.
    */
   public void showSeeAllDialog() {
      LayoutInflater inflater = LayoutInflater.from(this);
      View popup = inflater.inflate(R.layout.popup_logout, null);
      final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(popup);
      // The dialog cannot be cancelled by touching outside it. It closes only through the cancel
      // button, the confirm button, or the key listener set below.
      dialog.setCancelable(false);
      dialog.show();

      TextView mMessageTextView = (TextView) popup.findViewById(R.id.tv_message);

      LinearLayout mLogoutLayout = (LinearLayout) popup.findViewById(R.id.ll_logout);
      TextView mCancelTextView = (TextView) popup.findViewById(R.id.tv_close);
      TextView mLogoutButton = (TextView) popup.findViewById(R.id.tv_confirm);

      mMessageTextView.setText(getString(R.string.TEXT_CF_SEEALL));

      mLogoutLayout.setVisibility(View.VISIBLE);
      mCancelTextView.setOnClickListener(new DismissDialogClickListener3(this, dialog));

      mLogoutButton.setOnClickListener(new DownloadCombinedPdfClickListener(this, dialog));

      dialog.setOnKeyListener(new BackKeyDismissListener(this));

   }

   public void showResetFileDialog(int position) {
      LayoutInflater inflater = LayoutInflater.from(this);
      View popup = inflater.inflate(R.layout.popup_logout, null);
      final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(popup);
      dialog.setCancelable(false);
      dialog.show();

      TextView mMessageTextView = (TextView) popup.findViewById(R.id.tv_message);

      LinearLayout mLogoutLayout = (LinearLayout) popup.findViewById(R.id.ll_logout);
      TextView mCancelTextView = (TextView) popup.findViewById(R.id.tv_close);
      TextView mLogoutButton = (TextView) popup.findViewById(R.id.tv_confirm);

      mMessageTextView.setText(getResources().getString(R.string.reset_file_confirm));

      mLogoutLayout.setVisibility(View.VISIBLE);
      mCancelTextView.setOnClickListener(new DismissDialogClickListener4(this, dialog));

      // The position is passed to the confirm listener so it can reset that item's file comment.
      mLogoutButton.setOnClickListener(new ConfirmPositionClickListener(this, dialog, position));
      dialog.setOnKeyListener(new BackKeyDismissListener3(this));

   }

   void handleReceiverGroupResponse(ServiceResult serviceResult) {
      // Any non-200 code shows the server message if one is present, and otherwise a generic 404
      // error. The progress dialog is dismissed on both paths.
      if (serviceResult.getCode() != 200) {
         dismissProgress();
         if (serviceResult.getMessage() != null && serviceResult.getMessage().length() > 0) {
            DialogUtils.showError(-100, serviceResult.getMessage(), this);
         } else {
            DialogUtils.showError(404, "", this);
         }
      } else {
         // The response data is parsed as a JSON array of receiver groups. Unparseable data yields
         // an empty list, which is still shown.
         dismissProgress();
         showReceiverList(this,parseGroupReceivers(serviceResult.getData()),getResources().getString(R.string.document_item_list_groupreceived));
      }
   }
   ArrayList parseSameUserReceivers(JSONObject responseJson) {
      ArrayList receivers = new ArrayList();
      if(responseJson.has("listReceiverSameUser")){
         JSONArray array = new JSONArray();
         try {
            array = responseJson.getJSONArray("listReceiverSameUser");
         } catch (JSONException e) {
            e.printStackTrace();
         }
         // getJSONArray throws on failure rather than returning null. The array then stays the
         // empty one created above, so this check only guards against a null return.
         if(array == null)
            array = new JSONArray();
         if(array.length() == 0){
            detailModel.setDeadline("0");
         }
         for(int i = 0; i < array.length(); i++){
            ReceiverItem item = new ReceiverItem();
            // If getJSONObject fails, mTmp stays null, and the has() calls below throw
            // NullPointerException, which these JSONException catches do not handle.
            JSONObject mTmp = null;
            try {
               mTmp = array.getJSONObject(i);
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setUserId(mTmp.has(DocumentKeys.KEY_USER_ID)?mTmp.getString(DocumentKeys.KEY_USER_ID):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setPosition(mTmp.has("receiverGroupName")?mTmp.getString("receiverGroupName"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setTitle(mTmp.has(DocumentKeys.KEY_RECEIVER_TITLE)?mTmp.getString(DocumentKeys.KEY_RECEIVER_TITLE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setUnit(mTmp.has(DocumentKeys.KEY_UNIT)?mTmp.getString(DocumentKeys.KEY_UNIT):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setCode(mTmp.has(DocumentKeys.KEY_CODE)?mTmp.getString(DocumentKeys.KEY_CODE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setDepartment(mTmp.has(DocumentKeys.KEY_RECEIVER_DEPARTMENT)?mTmp.getString(DocumentKeys.KEY_RECEIVER_DEPARTMENT):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setEmail(mTmp.has("receiverEmail")?mTmp.getString("receiverEmail"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setStatus(mTmp.has(DocumentKeys.KEY_STATUS)?mTmp.getString(DocumentKeys.KEY_STATUS):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setFax(mTmp.has(DocumentKeys.KEY_ROLE)?mTmp.getString(DocumentKeys.KEY_ROLE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setNote(mTmp.has(DocumentKeys.KEY_NOTE)?mTmp.getString(DocumentKeys.KEY_NOTE):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setComment(mTmp.has(DocumentKeys.KEY_COMMENT)?mTmp.getString(DocumentKeys.KEY_COMMENT):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setDisplayName(mTmp.has("receiverName")?mTmp.getString("receiverName"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            try {
               item.setPhone(mTmp.has("receiverMobile")?mTmp.getString("receiverMobile"):"");
            } catch (JSONException e) {
               e.printStackTrace();
            }
            // The deadline takes the first entry's "total". If that key is absent, the deadline
            // keeps the "0" set for an empty array or its earlier value. An empty array always
            // sets the deadline to "0".
            if(i == 0){
               try {
                  detailModel.setDeadline(mTmp.getString("total"));
               } catch (JSONException e) {
                  e.printStackTrace();
               }
            }
            receivers.add(item);
         }
      }
      return receivers;
   }
   protected List parseGroupReceivers(String s) {
      List list = new ArrayList();
      try {
         JSONArray array = new JSONArray(s);
         for (int n = 0; n < array.length(); n++) {
            CvGroupItem commonReceiver = new CvGroupItem();
            JSONObject object = array.getJSONObject(n);
            commonReceiver.setName(object.has("receiverGroupName") ? object.getString("receiverGroupName") : "");
            commonReceiver.setEmail(object.has(DocumentKeys.KEY_RECEIVER_TITLE) ? object.getString(DocumentKeys.KEY_RECEIVER_TITLE) : "");
            commonReceiver.setRole(object.has(DocumentKeys.KEY_ROLE) ? object.getString(DocumentKeys.KEY_ROLE) : "");
            commonReceiver.setDepartment(object.has(DocumentKeys.KEY_DEPARTMENT) ? object.getString(DocumentKeys.KEY_DEPARTMENT) : "");
            commonReceiver.setComment(object.has(DocumentKeys.KEY_COMMENT) ? object.getString(DocumentKeys.KEY_COMMENT) : "");
            // A missing "receiverGroupId2" clears the role set above and leaves the status unset.
            if (object.has("receiverGroupId2"))
               commonReceiver.setStatus(object.getString("receiverGroupId2"));
            else
               commonReceiver.setRole("");
            list.add(commonReceiver);
         }
      } catch (Exception ex) {
         ex.printStackTrace();
      }
      return list;
   }

   public void showConfirmDialog() {
      LayoutInflater inflater = LayoutInflater.from(this);
      View popup = inflater.inflate(R.layout.popup_logout, null);
      final Dialog dialog = new Dialog(this, R.style.MyDialogTheme);
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(popup);
      dialog.setCancelable(false);
      dialog.show();

      TextView mMessageTextView = (TextView) popup.findViewById(R.id.tv_message);

      LinearLayout mLogoutLayout = (LinearLayout) popup.findViewById(R.id.ll_logout);
      TextView mCancelTextView = (TextView) popup.findViewById(R.id.tv_close);
      TextView mLogoutButton = (TextView) popup.findViewById(R.id.tv_confirm);

      mMessageTextView.setText(getString(R.string.TEXT_CF_SEEALL));

      mLogoutLayout.setVisibility(View.VISIBLE);
      mCancelTextView.setOnClickListener(new DismissDialogClickListener5(this, dialog));

      mLogoutButton.setOnClickListener(new DownloadAttachmentsClickListener(this, dialog));
      dialog.setOnKeyListener(new BackKeyDismissListener2(this));
   }

   public void resetFileComment(int position) {
      // With no network, the request is not sent and a refresh notice is posted 200 ms later.
      if (!AppUtils.isNetworkAvailable((Context) activity)) {
         Handler handler = new Handler();
         handler.postDelayed(new NotifyRefreshRunnable2(this), 200);
      } else {
         ServerRequest request = new ServerRequest();
         request.setRequestCode(11112);
         Map mPr = new HashMap();
         // The draft id is sent from the attachment's description field. The position must be a
         // valid index into attachedFiles, or get() throws.
         mPr.put("fileCommentDraffId", ((AttachmentItem) attachedFiles.get(position)).getDescription());
         request.executeRequest(activity,
                 mPr,
                 "TextFileCommentAction.resetFileCommentDraff",
                 new ResetFileResponseListener(this, position));
      }
   }

   void handleReceiverResponse(ServiceResult serviceResult) {
      if (serviceResult.getCode() != 200) {
         dismissProgress();
         if (serviceResult.getMessage() != null && serviceResult.getMessage().length() > 0) {
            DialogUtils.showError(-100, serviceResult.getMessage(), this);
         } else {
            DialogUtils.showError(404, "", this);
         }
      } else {
         dismissProgress();
         // Clears the old list before it is replaced. The adapter and detailModel may still hold
         // that same list, so they briefly see it empty until the new list is set.
         if (receiverItems != null) receiverItems.clear();
         receiverItems = parseReceivers(serviceResult.getData());
         receiverAdapter.setItems(receiverItems);
         // Stores the receiver list on the detail model in its related-docs slot. The cast assumes
         // parseReceivers returns an ArrayList, which the shown code always does.
         detailModel.setRelatedDocs((ArrayList) receiverItems);
         departmentText.setText(activity.getResources().getString(R.string.count_type_string, receiverItems.size()));
         // Expand and collapse icons show only when at least one parsed receiver has a status
         // other than "0". If every receiver is "0", or the list is empty, both icons are hidden.
         if (receiverItems != null && receiverItems.size() > 0 && receiverItems.size() != pageIndex) {
            expandIconView.setVisibility(View.VISIBLE);
            collapseIconView.setVisibility(View.VISIBLE);
         } else {
            expandIconView.setVisibility(View.GONE);
            collapseIconView.setVisibility(View.GONE);
         }
      }
   }

   public void requestReceiverStaff() {
      ArrayList<UsageDetail> mList = AppUtils.loadFavoriteUsers(this);
      // Favourite users are loaded before the network check, so the load happens even when no
      // request is sent.
      if (!AppUtils.isNetworkAvailable((Context) activity)) {
         Handler handler = new Handler();
         handler.postDelayed(new NotifyRefreshRunnable(this), 200);
      } else {
         ServerRequest request = new ServerRequest();
         request.setRequestCode(11111);
         Map map = new HashMap();
         try {
            // A null favourites list leaves out "listStaff" entirely, rather than sending an empty
            // array. docId and isGetAll are always sent.
            if (mList != null) {
               JSONArray mArray = new JSONArray();
               for (int i = 0; i < mList.size(); i++) {
                  JSONObject object = new JSONObject();
                  // The JSON keys are filled from UsageDetail getters in this fixed pairing. The
                  // server reads each value by key, so the pairs must not be reordered or swapped.
                  object.put("employeeId", mList.get(i).getCategory());
                  object.put("orgName", mList.get(i).getKind());
                  object.put("sysOrganizationId", mList.get(i).getName());
                  object.put("displayName", mList.get(i).getStartDate());
                  object.put("employeeCode", mList.get(i).getReference());
                  object.put("mobilePhone", mList.get(i).getOwner());
                  object.put("email", mList.get(i).getCode());
                  mArray.put(object);
               }
               map.put("listStaff", mArray);
            }
            map.put("docId", documentId);
            map.put("isGetAll", "10");

            request.executeRequest(activity, map, "DocumentAction.getListStaffReceiveFromDoc", this);
         } catch (JSONException ex) {
            ex.printStackTrace();
         }
      }
   }


   void handleSaveResponse(ServiceResult serviceResult) {
      if (serviceResult.getCode() == 200) {
         dismissProgress();
         // Only a 200 reply whose data equals "1", ignoring case, toggles the saved state. Any
         // other code or data falls through to the error toast below.
         if (AppUtils.equalsIgnoreCaseText(serviceResult.getData(), "1")) {
            if (isDownloadable) {
               isDownloadable = false;
               downloadButton.setImageResource(R.drawable.ic_download);
               showToast(activity.getResources().getString(R.string.document_alert_unsave));

               // The alpha tells the states apart, not the icon, since both branches set the same
               // drawable. 255 is fully opaque and 155 is dimmed.
               downloadButton.setAlpha(255);

               actionLogger.onProgress(20451803, documentId);
            } else {
               showToast(activity.getResources().getString(R.string.document_alert_save));
               downloadButton.setImageResource(R.drawable.ic_download);

               downloadButton.setAlpha(155);
               isDownloadable = true;

               actionLogger.onProgress(20451802, documentId);
            }
            return;
         }

      }
      Toast.makeText(activity, activity.getResources().getString(R.string.document_alert_error_savefile), Toast.LENGTH_SHORT).show();
   }

   public void showErrorMessage(String s) {
      DialogHelper.showAlertWithAction(activity, s, activity.getResources().getString(R.string.btn_close));
   }

   // ####### DATA ######
   public static ProgressListener actionLogger;
   /**
    * Static, so the value is shared by every instance of this activity and outlives any single
    * one.
    */
   public static boolean hasPendingItems;
   DocumentDetailInfo detailModel;
   ProcessedDetailPopup documentService;
   String documentId;

   //----LAYOUT
   private LinearLayout contentLayout;
   private ListView fileListView;
   private ListView chiDaoListView;
   ImageView expandIcon;
   private TextView countText;
   private TextView departmentText;
   private TextView headerText;
   private ImageButton downloadButton;
   private boolean isDownloadable;
   CommonHelper commonHelper;
   TooltipPopup mTooltipPopup;
   private ExpandableLayout expandableLayout;
   private ImageView expandIconView;
   private ImageView collapseIconView;
   private ProgressDialog progressDialog;
   private ImageView attachIcon;

   Activity activity;
   String currentDocumentId;
   private RecipientAdapter2 receiverAdapter;
   private GroupAdapter fileCommentAdapter;
   private TaskCreateAdapter chiDaoAdapter;

   List attachedFiles;
   List groupList;
   List receiverItems;
   List fileComments;

   List receiverGroupList;
   /**
    * Counts receivers whose status text is "0". It is increased in parseReceivers and read in
    * handleReceiverResponse.
    */
   int pageIndex;

}
