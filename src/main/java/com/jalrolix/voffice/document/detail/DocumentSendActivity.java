/*
 * Lets the user choose who receives a document, as departments, individual users and personal
 * staff groups, then posts that choice to the server and handles the replies. Every request goes
 * out through ServerRequest with this activity as callback, and each reply comes back to
 * onItemChanged, which picks a handler by its request code. Several groups of parallel lists hold
 * the choice and must stay aligned by index, while sentDepartIds and sentUserIds hold the ids the
 * server reports as already received, which the pickers and the marking code read. onCreate reads
 * the intent extras, initViews builds the lists and adapters and asks which recipients already got
 * the document, and the send button then runs sendDocument or transferDocument, whose reply
 * handleSendResponse processes.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.linearlistview.LinearListView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalrolix.introduction.CirclePageIndicator;
import com.jalrolix.introduction.IntroPagerAdapter;
import com.jalrolix.model.DepartNode;
import com.jalrolix.model.DepartNode3;
import com.jalrolix.popup.RecipientSelectionHelper;
import com.jalrolix.popup.DepartPickerDialog;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.UserPickerDialog;
import com.jalrolix.templatecomment.TemplateApi;
import com.jalrolix.templatecomment.TemplateItem;
import com.jalrolix.voffice.callback.DocumentViewListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ItemClickListener;
import com.jalrolix.voffice.callback.ItemSelectListener;
import com.jalrolix.voffice.callback.SheetViewListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.contact.ContactApiRequest;
import com.jalrolix.voffice.data.DepartGroup;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.document.DocumentConstants;
import com.jalrolix.voffice.document.DocumentRequests;
import com.jalrolix.voffice.document.NamedItem;
import com.jalrolix.voffice.document.StaffContact;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.document.StaffInfo;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.lib.common.DepartGroupAdapter;
import com.jalrolix.voffice.lib.common.GroupUserSendAdapter;
import com.jalrolix.voffice.lib.common.StaffGroupListAdapter;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.MissionRequestBuilder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each implemented interface is a callback path into this screen: ItemChangeListener receives
 * every server reply in onItemChanged, ItemClickListener and ItemSelectListener open a
 * department's user dropdown, DocumentViewListener and SheetViewListener open a personal group's
 * member dropdown, and the two View listeners serve the buttons bound in bindClickListeners.
 */
public class DocumentSendActivity extends Activity implements
        View.OnClickListener, View.OnLongClickListener, ItemChangeListener, DocumentViewListener, SheetViewListener, ItemClickListener, ItemSelectListener {

    private ImageButton              chooseGroupButton, chooseUserButton,
            sendButton;
    private ImageButton chooseGroupUserButton;
    ImageButton smsToggleButton;
    private TextView sendMessageText;
    /**
     * Static and read without a null check in handleSendResponse, which calls onStart2 and
     * onFinish on it after a successful send, so it must be assigned before any send reply
     * arrives.
     */
    public static TaskListener       taskListener;
    private LinearLayout smsLayout;
    private ImageView infoSmsIcon;
    /**
     * Both pickers are created on first use in onClick and then reused, so a selection made
     * earlier in the session is shown again when the same button is tapped.
     */
    private DepartPickerDialog       deptPicker;
    private UserPickerDialog         userPicker;
    private final int requestFetchGroups = 101;
    private TextView titleText;
    private ImageView backIcon;
    TextView emptyText;
    ListView groupUserListView;
    private LinearListView targetGroupsView, targetUsersView;
    private ProgressBar loadingBar;
    /**
     * Registered in onCreate for the "broadCastReloadFV" action and unregistered in onDestroy; the
     * two calls must stay paired.
     */
    DataRefreshReceiver refreshReceiver;
    PopupWindow userPopup;
    DepartGroupAdapter groupListAdapter;
    GroupUserSendAdapter groupUserAdapter;
    private String                   title;
    /**
     * isEdited comes from the "isEdited" extra and routes the send button through a confirmation
     * dialog; hasChanges is set true by each send attempt and set false in handleSendResponse only
     * when every selected user failed and no department or group was chosen.
     */
    boolean hasChanges, isEdited;
    /**
     * Shows selectedGroups in groupUsersListView; it is built only when still null, so a second
     * initViews call keeps the same adapter.
     */
    SendUserAdapter                  userSendAdapter;
    /**
     * Personal groups the document was already sent to, filled by handlePersonalGroupResponse;
     * handleCvGroupsResponse marks matching cvGroups entries as selected from it.
     */
    List<StaffGroup>                 groupUserSelections;
    /**
     * Replaced by a fresh adapter over cvGroups in handleCvGroupsResponse, so any code holding the
     * old instance stops seeing updates after that reply.
     */
    GroupToCcAdapter                 groupToCcAdapter;
    StaffGroupListAdapter            staffGroupAdapter;
    private ListView                 dropdownListView;
    private TextView                 noResultText;
    EditText                         searchEdit;
    private ProgressBar              dropLoadingBar;
    ProgressWheel                    cvProgress;
    /**
     * groupDialog is rebuilt by each showGroupUsersDialog call and resized on rotation;
     * confirmDialog is the partial-failure dialog that resizeConfirmDialog sizes.
     */
    Dialog                           groupDialog, confirmDialog;
    /**
     * Personal groups fetched by loadCvGroups for the group dialog; a non-empty list makes the
     * group-user button skip a new request.
     */
    List<StaffGroup>                 cvGroups;
    /**
     * Holds whichever member dropdown was opened last, since both showGroupStaffDropdown and
     * showGroupUserDropdown assign a new PopupWindow here and the response handlers resize it.
     */
    PopupWindow                      dropdownPopup;
    ImageView clearSearchIcon, smsCheckIcon;
    TextView                         noFindText;
    TextView                         noGroupText;
    /**
     * The request codes in these fields go to ServerRequest.setRequestCode and come back as
     * requestId in onItemChanged, so each must differ from the others and from the literal codes
     * in that switch.
     */
    private final int requestSend    = 115;
    private final int requestPickTemplate = 112;
    private final int requestSaveTemplate = 113;
    /**
     * toAdapter lists the chosen departments and ccAdapter the chosen users; both read the
     * selected* lists directly, so those lists must be changed in place and followed by
     * notifyDataSetChanged.
     */
    SendRecipientAdapter             toAdapter, ccAdapter;
    private final int requestStaffSearch = 120;
    private final int requestPersonalGroups=121;
    /**
     * Members shown in the group dropdown, cleared and refilled by onDocumentViewAttached,
     * onSheetViewAttached and handleGroupStaffResponse.
     */
    private List                     staffContacts;
    private UserGroupAdapter staffContactAdapter;
    /**
     * Users of one department shown in the dropdown that onItemClicked and onItemSelected open,
     * refilled by handleStaffSearchResponse.
     */
    private List                     staffInfos;
    private UserSendInGroupAdapter staffInfoAdapter;
    /**
     * Set to this activity in initViews and passed to each GroupToCcAdapter built in
     * handleCvGroupsResponse, so group rows call back into onSheetViewAttached.
     */
    private SheetViewListener sheetListener;
    private ProgressDialog           progressDialog;
    private LinearListView           groupUsersListView;
    EditText                         noteEdit;
    public EditText                  userSendEdit;
    /**
     * Id of the document, from the "idDoc" extra; requestStaffByList sends it unless it equals
     * "0", and reloadReceipts asks for receipts only when it is not empty.
     */
    String                           docId;
    /**
     * "0" unless the intent carries a "state" extra; the values "3" and "4" switch sending to
     * transferDocument and change the alert and long-press texts.
     */
    private String state  = "0";
    private String textId ="";
    /**
     * "0" stands for no value here: onCreate turns an empty "idDocText" extra into "0", and
     * requestStaffByList and the user picker fall back to docId when it is "0".
     */
    private String docTextId = "0";
    /**
     * Trimmed note text last saved as a template; it is updated only after the server accepts the
     * save.
     */
    String lastText = "";
    /**
     * From the "isConfidential" extra; the value "2" makes initViews show alertText, and it is
     * passed on to the user picker.
     */
    private String confidential="0";
    TextView lengthText, alertText;
    /**
     * Request code for the "already received" check that requestStaffByList sends after each
     * employee search.
     */
    private final int requestStaffList = 11111;
    /**
     * receiverIds, userNames and receiverIds2 are parallel by index: rebuildUserLists refills all
     * three together and the receipt handlers remove the same index from each, so one list must
     * never change alone.
     */
    private ArrayList<Integer>       receiverIds;
    private ArrayList<Integer>       receiverIds2;
    /**
     * groupIds, groupIds2 and groupNames are parallel by index in the same way, refilled by
     * rebuildGroupLists and trimmed together by the group receipt handlers.
     */
    private ArrayList<Integer>       groupIds;
    private ArrayList<Integer>       groupIds2;
    /**
     * Stored favourite departments; groupItems starts as a new list holding the same element
     * objects, so setActive on a groupItems entry also changes the entry seen here.
     */
    ArrayList                        savedDepartItems;
    ArrayList<DepartGroup>           groupItems;
    /**
     * Stored favourite personal groups, copied by reference into staffGroups and passed back to
     * AppUtils2.mergeGroupFavorites on each send.
     */
    ArrayList                        savedStaffGroups;
    ArrayList<StaffGroup>            staffGroups;
    /**
     * Raw user list loaded by refreshSelectedGroups and copied into contacts on every refresh.
     */
    private ArrayList                allUsers;
    public ArrayAdapter              groupAdapter, userAdapter, extraAdapter;
    /**
     * Time of the latest send, compared with the reply time when onItemChanged logs the send for
     * listed users.
     */
    String                           timestamp;
    public AutoCompleteTextView groupAutoComplete, userAutoComplete;
    /**
     * userNames backs userAdapter and groupNames backs groupAdapter, so removals from them show in
     * those adapters after notifyDataSetChanged.
     */
    public ArrayList                 userNames, groupNames, groupTitles;
    boolean                          popupVisible = false;
    /**
     * contacts holds the stored frequent users; filteredContacts holds the current search results
     * from handleContactResponse, or a shallow copy of contacts after applyStaffReceipts, sharing
     * element objects with it.
     */
    ArrayList<UsageDetail> contacts, filteredContacts;
    /**
     * Request code of the employee search that searchEmployees sends; its reply goes to
     * handleContactResponse.
     */
    private final int                searchTypeId = 1;
    /**
     * Department choice is held in selectedDepartNames, selectedDepartIds, selectedDepartParentIds
     * and departStatuses by index, user choice in selectedUserNames, selectedUserIds,
     * selectedUserOrgIds and userStatuses by index; sentDepartIds and sentUserIds gather ids the
     * server reports as already received.
     */
    public ArrayList                 selectedDepartNames, selectedUserNames, departStatuses,
            userStatuses, selectedDepartIds, selectedUserIds, selectedUserOrgIds,
            selectedDepartParentIds, sentDepartIds, sentUserIds;
    /**
     * Personal groups chosen as recipients, counted by refreshAdapters and serialized by
     * DocumentRequests.fullSendParams.
     */
    public List<StaffGroup>          selectedGroups;
    /**
     * Sent as sendSMS 1 or 0; initViews shows the checked or unchecked icon from its value.
     */
    boolean                          sendSms;
    /**
     * Recomputed by refreshAdapters; the send button shows an alert instead of sending while it is
     * false.
     */
    boolean hasRecipients = false;
    /**
     * Set in onSendClicked and cleared by handleSendResponse or a failed parameter build, it makes
     * the send button ignore taps while a send is in flight.
     */
    boolean isSending=false;
    int                              pendingCount = 0;
    int selectionMode = 0;
    /**
     * searchEmployees does nothing unless searchEnabled is true; refreshPending stops
     * refreshSelectedGroups from queuing a second delayed search before the first runs.
     */
    boolean searchEnabled = false;
    boolean refreshPending = false;
    /**
     * Set while a personal-group list request is in flight so the group-user button does not start
     * a second one; cleared on failure or no network.
     */
    private boolean loadingGroups = false;
    /**
     * When true, setViewAlpha and setViewTranslationX leave the view untouched.
     */
    private boolean animationsDisabled = false;
    TextView saveTemplateText, selectTemplateText;
    private TextView                 userLabel, groupLabel;
    private TextView                 personalGroupLabel;
    /**
     * The latest staff-list request; requestStaffByList cancels it before starting the next one so
     * a slower earlier reply cannot overwrite newer results.
     */
    ServerRequest serverRequest;
    /**
     * Title and info icon of the user search popup (ShowSearchPopupRunnable).
     */
    TextView searchTitle;
    ImageView searchInfoIcon;


    /**
     * Only the template picker result is handled; any other request code falls through to the
     * default branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case requestPickTemplate: {
                if (resultCode == Activity.RESULT_OK) {
                    // Expects the returned intent to carry a "data" string when RESULT_OK, since
                    // its length is read to place the cursor at the end of the inserted text.
                    String result = data.getStringExtra("data");
                    noteEdit.setText(result);
                    noteEdit.setSelection(result.length());
                    // The save-template link is hidden because the note now holds text that came
                    // from a saved template.
                    saveTemplateText.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shown by handleSendResponse when the server reports users it could not reach; OK is bound to
     * a FormDismissListener and Cancel to a FinishSendListener.
     */
    private void showSendFailDialog(final int countNotSend) {
        LayoutInflater inflater = LayoutInflater.from(DocumentSendActivity.this);
        View customView = inflater.inflate(R.layout.popup_confirm_send_doc, null);
        confirmDialog = new Dialog(DocumentSendActivity.this, R.style.MyDialogTheme);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDialog.setContentView(customView);
        confirmDialog.show();
        // Made non-cancelable, so the back key does not close it and one of the two buttons must
        // be used.
        confirmDialog.setCancelable(false);
        Window window = confirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        TextView textview = ((TextView) customView
                .findViewById(R.id.tv_message));
        // The count picks the string: 1 (or 0) uses the title_send_doc_fail_number_member_soit
        // text and 3 uses the title_send_doc_fail_number_member_sonhieu text, each with the number
        // inserted and the HTML rendered.
        if(countNotSend > 1){
            textview.setText(Html.fromHtml(getResources().getString(R.string.title_send_doc_fail_number_member_sonhieu, countNotSend+"")));
        }else {
            textview.setText(Html.fromHtml(getResources().getString(R.string.title_send_doc_fail_number_member_soit, countNotSend+"")));
        }

        TextView btnOK = ((TextView) customView.findViewById(R.id.tv_ok));
        btnOK.setOnClickListener(new FormDismissListener(this));

        TextView btnCancel = ((TextView) customView
                .findViewById(R.id.tv_cancel));
        btnCancel.setOnClickListener(new FinishSendListener(this));


        // Called after setContentView and show so the width set there applies to the window that
        // is now attached.
        resizeConfirmDialog(this);

    }

    /**
     * Sizes a dialog to 90% of the screen in both directions; on a 1080 x 1920 screen that is 972
     * x 1728 pixels. A null dialog is ignored, which onConfigurationChanged relies on when the
     * group dialog was never opened.
     */
    public static void resizeDialog(Context context, Dialog d) {
        if (d != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels * 90 / 100;
            int height = metrics.heightPixels * 90 / 100;

            d.getWindow().setLayout(width, height);
        }
    }



    /**
     * View.setAlpha exists from API level 11, so older platforms skip the call; animationsDisabled
     * turns it off on every platform.
     */
    void setViewAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= 11 && ! animationsDisabled) {
            view.setAlpha(alpha);
        }
    }

    void setViewTranslationX(View view, float transX) {
        if (Build.VERSION.SDK_INT >= 11 && ! animationsDisabled) {
            view.setTranslationX(transX);
        }
    }

    /**
     * Asks the server for the members of one personal group; the reply returns with code 20451800
     * and handleGroupStaffResponse fills the dropdown that onDocumentViewAttached opened just
     * before this call.
     */
    private void loadGroupStaff(String id, final LinearLayout layout) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            Handler handler = new Handler();
            // With no network, the no-network message is shown 200 ms later.
            handler.postDelayed(new RefreshOnStartRunnable(this), 200);
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451800);
        Map params = new HashMap<>();
        params.put("groupId", id);

        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("CvGroupAction.");
        requestUrl.append("getListStaffOfGroup");
        request.executeRequest(this, params, requestUrl.toString(), this);

    }

    /**
     * Asks for the department groups that already received the document; the reply returns with
     * code 15811190 to handleGroupListResponse, and with no network the call returns without any
     * message.
     */
    final void loadDocGroups(String textId, String userName, String orgId, String staffId) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811190);

        Map params = new HashMap<>();
        params.put("documentId", textId);
        params.put("isGetAll", "1");

        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("DocumentAction.");
        requestUrl.append("getListGroup");
        request.executeRequest(this, params, requestUrl.toString(), this);
    }

    /**
     * Asks for the users that already received the document; the reply returns with code 15811189
     * to handleReceiversResponse, which marks those users through applyReceiverStatus.
     */
    private void loadReceiverList(String textId2, String userName, String orgId, String staffId, String isGetAll) {
        if (!AppUtils2.isNetworkAvailable(this)) {

            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(15811189);
        DocumentRequests requests = new DocumentRequests();
        Map params = null;
        try {
            // If documentPageParams throws, params stays null and the stack trace is printed
            // before the request is sent.
            params = requests.documentPageParams(textId2, userName, orgId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        request.executeRequest(this, params, "DocumentAction.getListReceiver", this);
    }

    /**
     * Sends the current search results back to the server to learn which of them already received
     * the document; the reply goes to handleStaffListResponse, which marks those entries in
     * filteredContacts.
     */
    private void requestStaffByList(ArrayList contactsList) {

        // Cancelling the previous request first means only the reply to the newest search is
        // applied.
        if (serverRequest != null) {
            serverRequest.setCancelled(true);
        }
        serverRequest = new ServerRequest();
        serverRequest.setRequestCode(requestStaffList);

        Map params = new HashMap<>();
        try {
            if (contactsList != null) {
                // The JSON keys mirror the mapping in handleContactResponse: getCategory holds the
                // staff id, getName the group id, getKind the group name, getStartDate the full
                // name, getReference the employee code, getOwner the mobile and getCode the email.
                JSONArray array = new JSONArray();
                for (int i = 0; i < contactsList.size(); i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("employeeId",
                            ((UsageDetail) contactsList.get(i)).getCategory());
                    obj.put("orgName",
                            ((UsageDetail) contactsList.get(i)).getKind());
                    obj.put("sysOrganizationId",
                            ((UsageDetail) contactsList.get(i)).getName());
                    obj.put("displayName",
                            ((UsageDetail) contactsList.get(i)).getStartDate());
                    obj.put("employeeCode",
                            ((UsageDetail) contactsList.get(i)).getReference());
                    obj.put("mobilePhone",
                            ((UsageDetail) contactsList.get(i)).getOwner());
                    obj.put("email", ((UsageDetail) contactsList.get(i)).getCode());
                    array.put(obj);

                }

                params.put("listStaff", array);
            }
            // docId is used unless it is "0"; otherwise docTextId is used unless it is also "0",
            // and when both are "0" no docId is sent.
            if (!docId.equals("0")) {
                params.put("docId", docId);
            } else {
                if (!docTextId.equals("0")) {
                    params.put("docId", docTextId);
                }
            }

            params.put("isGetAll", "10");
            serverRequest.executeRequest(this, params, "DocumentAction.getListStaffReceiveFromDoc", this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * For each receiver with a RECEIVER_ID, records the id in sentUserIds, drops that user from
     * the three parallel user lists, marks contacts whose category equals receiverId2 as active
     * and refreshes the adapters.
     */
    private void applyStaffReceipts(JSONObject data) {
        try {
            if (data.has(DocumentConstants.RECEIVER_LIST)) {
                JSONArray groupIdJSArray = new JSONArray();
                groupIdJSArray = data.getJSONArray(DocumentConstants.RECEIVER_LIST);
                for (int i = 0; i < groupIdJSArray.length(); i++) {
                    JSONObject jsonObject = groupIdJSArray.getJSONObject(i);
                    if (jsonObject.has(DocumentConstants.RECEIVER_ID)) {
                        long groupId = 0;
                        try {
                            // An id that does not parse stays 0 and is still added to sentUserIds.
                            groupId = Long.parseLong(jsonObject.getString(DocumentConstants.RECEIVER_ID));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sentUserIds.add(groupId);
                        // The same index is removed from receiverIds, userNames and receiverIds2
                        // so the three lists stay aligned.
                        for (int j = 0; j < receiverIds.size(); j++) {
                            if (groupId == (receiverIds.get(j))) {
                                receiverIds.remove(j);
                                userNames.remove(j);
                                receiverIds2.remove(j);
                            }
                        }

                        for (int k = 0; k < contacts.size(); k++) {
                            if (jsonObject.getString("receiverId2").equals(contacts.get(k).getCategory())) {
                                contacts.get(k).setActive(true);
                            }
                        }
                        // ArrayList.clone makes a shallow copy, so filteredContacts holds the same
                        // UsageDetail objects and later setActive calls show in both lists.
                        filteredContacts = (ArrayList<UsageDetail>) contacts.clone();
                        groupUserAdapter.notifyDataSetChanged();

                    }
                    userAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Submits the chosen recipients for the document identified by docId, with the trimmed note;
     * the reply comes back under requestSend to handleSendResponse, which also closes the loop on
     * isSending.
     */
    void sendDocument(boolean isEditedFlag) {
        // Stored so onItemChanged can log the start and end time of this send.
        timestamp = AppUtils2.getCurrentTimestamp();
        final String note = noteEdit.getText().toString().trim();
        // The progress dialog stays until onItemChanged dismisses it when any reply arrives.
        this.showProgress(getResources().getString(R.string.TEXT_LOADING));

        StringBuffer userOrgIdBuffer = new StringBuffer();
        StringBuffer userIdBuffer = new StringBuffer();
        // Each buffer gets a comma before every id, so user ids 12 and 34 give ",12,34" and the
        // org id buffer gets its entries in the same order.
        for (int i = 0; i < selectedUserIds.size(); i++) {
            userOrgIdBuffer.append(',');
            userOrgIdBuffer.append(selectedUserOrgIds.get(i));
            userIdBuffer.append(',');
            userIdBuffer.append(selectedUserIds.get(i));
        }

        StringBuffer departIdBuffer = new StringBuffer();
        for (int i = 0; i < selectedDepartIds.size(); i++) {
            departIdBuffer.append(',');
            departIdBuffer.append(String.valueOf(selectedDepartIds.get(i)));
        }

        StringBuffer groupIdBuffer = new StringBuffer();
        for (int i = 0; i < selectedGroups.size(); i++) {
            groupIdBuffer.append(',');
            groupIdBuffer.append(String.valueOf(selectedGroups.get(i).getGroupId()));
        }

        // Update the stored favourite recipients with this send
        ArrayList userFavorites = AppUtils2.loadChangedFavoriteUsers(this);
        // The favourite lists are merged before the request goes out, so the stored favourites
        // record this choice even when the send later fails.
        AppUtils2.mergeChangedUserFavorites(this, selectedUserNames, selectedUserIds, selectedUserOrgIds, userFavorites);

        AppUtils2.mergeDepartFavorites(this, selectedDepartNames, selectedDepartIds, selectedDepartParentIds, savedDepartItems);
        ArrayList changedDeptFavorites = AppUtils2.loadChangedFavoriteDeparts(this);
        AppUtils2.mergeChangedDepartFavorites(this, selectedDepartNames, selectedDepartIds, selectedDepartParentIds, changedDeptFavorites);

        AppUtils2.mergeGroupFavorites(this, selectedGroups, savedStaffGroups);

        ArrayList changedGroupFavorites = AppUtils2.loadChangedFavoriteGroupUsers(this);
        AppUtils2.mergeGroupFavoriteCounts(this, selectedGroups, changedGroupFavorites);

        hasChanges = true;
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestSend);

        DocumentRequests requests = new DocumentRequests();
        Map params = null;
        try {
            params = requests.fullSendParams(docId, "",
                    note, selectedGroups, selectedDepartIds, departStatuses, selectedUserIds, userStatuses, selectedUserOrgIds);
            // sendSms becomes the integer 1 or 0 expected under the sendSMS key.
            params.put("sendSMS", sendSms ? 1 : 0);
            params.put("isSendAndWarning","1");
            // Only an edited document, confirmed through the dialog, adds isSendFileComment.
            if(isEditedFlag){
                params.put("isSendFileComment","1");
            }

            request.executeRequest(this, params, "DocumentAction.sendDocument", this);

        } catch (JSONException e) {
            // A failure while building the parameters sends nothing, so isSending is cleared here
            // for the user to try again.
            e.printStackTrace();
            isSending = false;
        }

    }

    /**
     * Loads the users of one department, given its id as text by onItemClicked or onItemSelected;
     * the reply returns under requestStaffSearch to handleStaffSearchResponse.
     */
    private void searchUsers(String searchText) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            Handler handler = new Handler();
            handler.postDelayed(new RefreshOnErrorRunnable(this), 200);
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestStaffSearch);
        ContactApiRequest apiRequest = new ContactApiRequest();
        try {
            // Asks for records 0 to 10000 in a single page, so the whole department arrives in one
            // reply.
            Map params = apiRequest.buildUserParams(searchText, "", 0, 10000, "2", "1", "1");
            request.executeRequest(this, params, "staffAction.getListUser", this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like applyGroupReceipts but reads the array under DocumentConstants.RECEIVER_LIST and the id
     * under RECEIVER_GROUP_ID; an id that does not parse throws, and the outer catch then skips
     * the remaining entries.
     */
    private void applyRecipientGroups(JSONObject data) {
        try {
            if (data.has(DocumentConstants.RECEIVER_LIST)) {

                JSONArray groupIdJSArray = new JSONArray();
                groupIdJSArray = data.getJSONArray(DocumentConstants.RECEIVER_LIST);
                for (int i = 0; i < groupIdJSArray.length(); i++) {
                    JSONObject jsonObject = groupIdJSArray.getJSONObject(i);
                    if (jsonObject.has(DocumentConstants.RECEIVER_GROUP_ID)) {
                        long groupId = 0;
                        groupId = Long.parseLong(jsonObject.getString(DocumentConstants.RECEIVER_GROUP_ID));
                        sentDepartIds.add(groupId);
                        // The three department lists lose the same index together so groupAdapter,
                        // built on groupNames, keeps matching ids and names.
                        for (int j = 0; j < groupIds.size(); j++) {
                            if (groupId == (groupIds.get(j))) {
                                groupIds.remove(j);
                                groupIds2.remove(j);
                                groupNames.remove(j);
                            }
                        }
                        groupAdapter.notifyDataSetChanged();

                        // groupItems entries match on getDate, compared as text with
                        // receiverGroupId2, so "15" matches only an entry whose date field is
                        // "15".
                        for (int k = 0; k < groupItems.size(); k++) {
                            if (jsonObject.getString("receiverGroupId2").equals(groupItems.get(k).getDate())) {
                                groupItems.get(k).setActive(true);
                            }
                        }
                        groupListAdapter.setItems(groupItems);

                        groupListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the reply text as a JSON array; each entry with receiverGroupId2 is recorded in
     * sentDepartIds, removed from the parallel department lists and marked active in groupItems.
     * An id that does not parse ends the loop through the outer catch.
     */
    private void applyGroupReceipts(String data) {
        try {
            JSONArray groupIdJSArray = new JSONArray(data);

            for (int i = 0; i < groupIdJSArray.length(); i++) {
                JSONObject jsonObject = groupIdJSArray.getJSONObject(i);
                if (jsonObject.has("receiverGroupId2")) {
                    long groupId = 0;
                    // With {"receiverGroupId2":"15"}, 15 is added to sentDepartIds, the index
                    // holding 15 in groupIds is removed from all three lists, and groupItems
                    // entries whose date field is "15" become active.
                    groupId = Long.parseLong(jsonObject.getString("receiverGroupId2"));
                    sentDepartIds.add(groupId);
                    for (int j = 0; j < groupIds.size(); j++) {
                        if (groupId == (groupIds.get(j))) {
                            groupIds.remove(j);
                            groupIds2.remove(j);
                            groupNames.remove(j);
                        }
                    }
                    groupAdapter.notifyDataSetChanged();

                    for (int k = 0; k < groupItems.size(); k++) {
                        if (jsonObject.getString("receiverGroupId2").equals(groupItems.get(k).getDate())) {
                            groupItems.get(k).setActive(true);
                        }
                    }
                    groupListAdapter.setItems(groupItems);
                    groupListAdapter.notifyDataSetChanged();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the group member dropdown from the server reply; an error code shows an error dialog
     * instead, and the loading bar is hidden in both cases.
     */
    private void handleGroupStaffResponse(ServiceResult result) {
        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), this);
        } else {
            JSONArray array;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
                array = null;
            }

            StaffContact staffContact = new StaffContact();
            // Cleared before parsing so members from a previously opened group never mix with this
            // group.
            staffContacts.clear();
            try {
                staffContacts.addAll(staffContact.parseStaffArray(array));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            staffContactAdapter.notifyDataSetChanged();
            if (staffContacts.size() == 0) {
                noResultText.setVisibility(View.VISIBLE);
            }
            // With two or more members the popup shrinks to three row heights, measured on the
            // first row; a 60 pixel row gives 180 pixels. With zero or one member the 500 pixel
            // height set in showGroupStaffDropdown stays.
            if (staffContacts.size() > 1) {
                View item = staffContactAdapter.getView(0, null, dropdownListView);

                //try measure the list item, and multiply the measured height.
                int extraHeight = 0;
                item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                extraHeight += item.getMeasuredHeight() * 3;

                int extraWidth = dropdownPopup.getWidth();

                dropdownPopup.update(extraWidth, extraHeight);
            }
        }
        dropLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Reads which users already have the document; an entry counts as received unless its status
     * is exactly "0", so a missing status, left as "", also counts.
     */
    private void applyReceiverStatus(String data) {
        try {
            JSONArray ids = new JSONArray(data);
            for (int i = 0; i < ids.length(); i++) {
                JSONObject jObject = ids.getJSONObject(i);
                String status = "";
                if (jObject.has("status")) {
                    status = jObject.getString("status");
                }

                if (jObject.has("receiverId2")) {
                    long receiverId = 0;
                    try {
                        // A receiverId2 that does not parse stays 0, and 0 is then handled like
                        // any other id.
                        receiverId = Long.parseLong(jObject.getString("receiverId2"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For {"receiverId2":"57","status":"1"}, 57 goes into sentUserIds and its
                    // index is dropped from receiverIds, userNames and receiverIds2.
                    if (!"0".equals(status)) {
                        sentUserIds.add(receiverId);
                        for (int j = 0; j < receiverIds.size(); j++) {
                            if (receiverId == (receiverIds.get(j))) {
                                receiverIds.remove(j);
                                userNames.remove(j);
                                receiverIds2.remove(j);
                            }
                        }


                    }

                    // Contacts and search results are matched by their category text, so receiver
                    // 57 marks entries whose category is "57".
                    if (!"0".equals(status)) {
                        for (int k = 0; k < contacts.size(); k++) {
                            if ((Long.toString(receiverId)).equals(contacts.get(k).getCategory())) {
                                contacts.get(k).setActive(true);
                            }
                        }
                    }

                    if (!"0".equals(status)) {
                        if(filteredContacts != null){
                            for (int k = 0; k < filteredContacts.size(); k++) {
                                if ((Long.toString(receiverId)).equals(filteredContacts.get(k).getCategory())) {
                                    filteredContacts.get(k).setActive(true);
                                }
                            }
                        }

                    }

                    // groupUserAdapter and userAdapter are checked for null because the reply can
                    // arrive before those adapters exist.
                    if(groupUserAdapter != null){
                        groupUserAdapter.setItems(contacts);
                    }
                }
            }
            if (userAdapter != null) {
                userAdapter.notifyDataSetChanged();
            }
            if(groupUserAdapter != null){
                groupUserAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure clears loadingGroups and shows the server message; success hands the raw data to
     * applyGroupReceipts.
     */
    private void handleGroupListResponse(ServiceResult result) {

        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), this);
            loadingGroups = false;
        } else {
            applyGroupReceipts(result.getData());
        }
    }

    /**
     * Asks which personal groups already received the document; unlike the other receipt loaders,
     * no network shows an error dialog here. The reply goes to handlePersonalGroupResponse.
     */
    private void requestPersonalGroups(String docId) {
        if (!AppUtils2.isNetworkAvailable(this)) {
            DialogUtils.showError(-1, "", this);
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(requestPersonalGroups);

        Map params = new HashMap<>();
        params.put(DocumentConstants.DOCUMENT_ID, docId);
        params.put("isGetAll", "1");
        request.executeRequest(this, params,
                "DocumentAction.getListReceivedPersonalGroup", this);
    }

    /**
     * Fills the department user dropdown; it closes the progress dialog first and hides the
     * loading bar whatever the outcome.
     */
    private void handleStaffSearchResponse(ServiceResult result) {
        showProgressDismiss();
        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), this);
        } else {
            JSONArray array = null;
            try {
                array = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            StaffInfo staffInfo = new StaffInfo();
            // Results from the previous department are cleared before the new list is added.
            staffInfos.clear();
            if (array != null) {
                try {
                    staffInfos.addAll(staffInfo.parseList(array));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            staffInfoAdapter.notifyDataSetChanged();
            if (staffInfos.size() == 0) {
                noResultText.setVisibility(View.VISIBLE);
            } else {
                noResultText.setVisibility(View.GONE);
            }
            // With two or more users the popup shrinks to two measured row heights, so a 72 pixel
            // row gives 144 pixels; otherwise the 500 pixel height stays.
            if (staffInfos.size() > 1) {
                View item = staffInfoAdapter.getView(0, null, dropdownListView);

                //try measure the list item, and multiply the measured height.
                int extraHeight = 0;
                item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                extraHeight += item.getMeasuredHeight() * 2;

                int extraWidth = dropdownPopup.getWidth();

                dropdownPopup.update(extraWidth, extraHeight);
            }
        }
        dropLoadingBar.setVisibility(View.GONE);

    }

    /**
     * Shows a non-cancelable dialog with the given message; onSendClicked uses it when the
     * document was edited, and the confirm button is bound to a DismissAndSendListener.
     */
    private void showLogoutDialog(final String message) {

        final Dialog dialog;
        LayoutInflater inflater = LayoutInflater.from(this);
        View customView = inflater.inflate(R.layout.popup_logout, null);
        dialog = new Dialog(this,
                R.style.MyDialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(customView);
        dialog.setCancelable(false);
        dialog.show();

        TextView tvMsg = (TextView) customView
                .findViewById(R.id.tv_message);

        TextView btClose = (TextView) customView
                .findViewById(R.id.tv_close);
        TextView btConfirm = (TextView) customView
                .findViewById(R.id.tv_confirm);

        tvMsg.setText(message);
        btClose.setOnClickListener(new DialogDismissListener(this, dialog));
        btConfirm.setOnClickListener(new DismissAndSendListener(this, dialog));
        // A key listener is needed because the dialog is non-cancelable, so the back key is
        // handled by BackKeyDismissListener4 instead of closing the dialog itself.
        dialog.setOnKeyListener(new BackKeyDismissListener4(this, dialog));

    }

    /**
     * Failure shows the server message and clears loadingGroups; success hands the data to
     * applyReceiverStatus.
     */
    private void handleReceiversResponse(ServiceResult result) {
        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), this);
            loadingGroups = false;
        } else {
            applyReceiverStatus(result.getData());
        }
    }

    /**
     * Builds all list state and views in an order the code depends on: stored lists first, then
     * rebuildGroupLists before groupAdapter uses groupNames, userSendEdit before
     * refreshSelectedGroups reads its length, and the adapters before reloadReceipts sends
     * requests whose replies refresh them.
     */
    @SuppressWarnings("deprecation")
    private void initViews() {
        filteredContacts = new ArrayList<>();
        // The user and department lists start from values stored by AppUtils2 and are later
        // trimmed by the receipt handlers.
        receiverIds = AppUtils2.loadUserIdsByCount(this);
        receiverIds2 = AppUtils2.loadGroupIdsByCount(this);
        userNames = AppUtils2.loadUserNamesByCount(this);
        groupNames = AppUtils2.loadDepartNames(this);
        groupIds = AppUtils2.loadDepartIds(this);
        groupIds2 = AppUtils2.loadDepartParentIds(this);

        savedDepartItems = AppUtils2.loadFavoriteDeparts(this);
        // groupItems is a new list holding the stored favourite departments, so groupListAdapter
        // can change membership without replacing savedDepartItems.
        groupItems = new ArrayList<>();
        groupItems.addAll(savedDepartItems);

        staffGroups = new ArrayList<>();
        savedStaffGroups = AppUtils2.loadFavoriteGroupUsers(this);
        staffGroups.addAll(savedStaffGroups);

        selectedDepartIds = new ArrayList<>();
        selectedDepartParentIds = new ArrayList<>();
        selectedUserIds = new ArrayList<>();
        userStatuses = new ArrayList<>();
        selectedUserOrgIds = new ArrayList<>();
        selectedDepartNames = new ArrayList<>();
        departStatuses = new ArrayList<>();
        selectedUserNames = new ArrayList<>();
        sentDepartIds = new ArrayList<>();
        sentUserIds = new ArrayList<>();
        backIcon = (ImageView) findViewById(R.id.ic_back);
        titleText = (TextView) findViewById(R.id.tv_document_title);
        chooseGroupButton = (ImageButton) findViewById(R.id.img_chosesendgroup);
        chooseUserButton = (ImageButton) findViewById(R.id.img_chosesenduser);
        chooseGroupUserButton = (ImageButton) findViewById(R.id.img_chosesend_group_user);
        titleText.setText(title);
        targetUsersView = (LinearListView) findViewById(R.id.lv_document_targetsuser);
        targetGroupsView = (LinearListView) findViewById(R.id.lv_document_targetsgroup);
        sendButton = (ImageButton) findViewById(R.id.doc_img_send);
        noteEdit = (EditText) findViewById(R.id.ed_document_note);
        saveTemplateText = (TextView) findViewById(R.id.tvSaveTemplate);
        selectTemplateText = (TextView) findViewById(R.id.tvSelectTemplate);
        saveTemplateText.setVisibility(View.GONE);
        alertText = (TextView) findViewById(R.id.tv_alert);
        // Only the value "2" shows the alert; any other value leaves it as the layout defines it.
        if(AppUtils2.equalsIgnoreCaseText(confidential,"2")){
            alertText.setVisibility(View.VISIBLE);
        }
        // Rebuilds groupIds, groupNames and groupIds2 from groupItems so the three lists match the
        // favourites just loaded.
        rebuildGroupLists();
        userSendEdit = (EditText) findViewById(R.id.tv_popupmenu_user_send);
        userAdapter = new ArrayAdapter(this, R.layout.item_list, userNames);
        userSendEdit.setOnFocusChangeListener(new FocusChangeListener(this));
        userSendEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Loads the frequent users (contacts) the user search popup starts from.
        refreshSelectedGroups();
        groupAdapter = new ArrayAdapter(this, R.layout.item_list, groupNames);

        groupAutoComplete = (AutoCompleteTextView) findViewById(R.id.tv_popupmenu_group);
        groupListAdapter = new DepartGroupAdapter(
                this,
                R.layout.layout_item_group_user_send_to_cc, groupItems, new ItemAddedCallback(this));

        groupAutoComplete.setAdapter(groupListAdapter);

        lengthText = (TextView) findViewById(R.id.tv_countlengthconten);
        // The user adapter gets null for parent ids because users carry org ids in
        // selectedUserOrgIds instead.
        toAdapter = new SendRecipientAdapter(selectedDepartNames, selectedDepartIds, selectedDepartParentIds,
                departStatuses, this);
        targetGroupsView.setAdapter(toAdapter);
        ccAdapter = new SendRecipientAdapter(selectedUserNames, selectedUserIds, null, userStatuses, this);
        targetUsersView.setAdapter(ccAdapter);

        // Titles follow staffGroups in the same order, one per group.
        groupTitles = new ArrayList();
        for (int i = 0; i < staffGroups.size(); i++) {
            groupTitles.add(staffGroups.get(i).getGroupTitle());
        }


        userAutoComplete = (AutoCompleteTextView) findViewById(R.id.tv_popupmenu_group_user);

        staffGroupAdapter = new StaffGroupListAdapter(this,
                R.layout.layout_item_group_user_send_to_cc, staffGroups, new DocumentSelectListener(this));
        userAutoComplete.setAdapter(staffGroupAdapter);

        CommentTextWatcher dp1 = new CommentTextWatcher(this);
        noteEdit.addTextChangedListener(dp1);
        groupLabel = (TextView) findViewById(R.id.tv_group);
        userLabel = (TextView) findViewById(R.id.tv_user_doc);
        personalGroupLabel = (TextView) findViewById(R.id.tv_nhom_ca_nhan);
        // Measured with unspecified size so its natural width is known before layout; the
        // department and user labels then take that width so the three labels line up.
        personalGroupLabel.measure(0, 0);
        int width = 0;
        width = personalGroupLabel.getMeasuredWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        groupLabel.setLayoutParams(params);
        userLabel.setLayoutParams(params);

        // Started here so sentDepartIds and sentUserIds fill in while the user is still choosing
        // recipients.
        reloadReceipts();

        noteEdit.setOnFocusChangeListener(new FocusScrollListener(this));
        groupUsersListView = (LinearListView) findViewById(R.id.lv_document_target_group_user);
        selectedGroups = new ArrayList<>();
        cvGroups = new ArrayList<>();
        groupUserSelections = new ArrayList<>();
        if (userSendAdapter == null) {
            userSendAdapter = new SendUserAdapter(this,
                    0, selectedGroups);
        }
        groupUsersListView.setAdapter(userSendAdapter);
        groupToCcAdapter = new GroupToCcAdapter(this, 0, cvGroups, this);

        staffContacts = new ArrayList();

        if (staffContactAdapter == null) {
            staffContactAdapter = new UserGroupAdapter(
                    this, 0, staffContacts, title);
        }

        staffInfos = new ArrayList();
        if (staffInfoAdapter == null) {
            staffInfoAdapter = new UserSendInGroupAdapter(
                    this, 0, staffInfos);
        }

        sheetListener = this;

        // The four input fields start non-focusable in touch mode; the touch listeners set in
        // bindClickListeners and showKeyboard decide when each can take focus.
        userSendEdit.setFocusableInTouchMode(false);
        groupAutoComplete.setFocusableInTouchMode(false);
        userAutoComplete.setFocusableInTouchMode(false);
        noteEdit.setFocusableInTouchMode(false);
        saveTemplateText.setOnClickListener(new SaveTemplateClickListener(this));
        selectTemplateText.setOnClickListener(new TemplateCommentClickListener(this));
        smsToggleButton = (ImageButton) findViewById(R.id.imbt_sendSMSReviewDoc);
        sendMessageText = (TextView) findViewById(R.id.tv_sendmesseage);
        smsToggleButton.setOnClickListener(new CheckToggleListener2(this));

        sendMessageText.setOnClickListener(new CheckToggleListener(this));

        // The checkbox icon reflects sendSms, which is false unless set before this point.
        if (sendSms) {
            smsToggleButton.setImageResource(R.drawable.ic_check);
        } else {
            smsToggleButton.setImageResource(R.drawable.ic_uncheck);
        }
        smsLayout = (LinearLayout) findViewById(R.id.ll_sendSMSDocument);
        // The SMS row shows only when the "<login>SMSSendDocument" preference is true and state is
        // "0"; the login part is documentLogin when it is non-empty, otherwise username.
        if(GlobalInfo.documentLogin != null && GlobalInfo.documentLogin.length()>0){
            if(AppUtils2.getBooleanPref(this, GlobalInfo.documentLogin + "SMSSendDocument",false)  && state.equals("0") ){
                smsLayout.setVisibility(View.VISIBLE);
            }else {
                smsLayout.setVisibility(View.GONE);
            }
        }else{
            if(AppUtils2.getBooleanPref(this, GlobalInfo.username + "SMSSendDocument",false)  && state.equals("0")){
                smsLayout.setVisibility(View.VISIBLE);
            }else {
                smsLayout.setVisibility(View.GONE);
            }
        }

        infoSmsIcon = (ImageView) findViewById(R.id.img_info_sms_senddoc);
        infoSmsIcon.setOnClickListener(new SmsSendListener(this));
    }


    /**
     * Handles the reply to both sendDocument and transferDocument, which share requestSend; an
     * error code clears isSending and shows the message.
     */
    private void handleSendResponse(ServiceResult result) {
        if (result.getCode() != 200) {
            isSending = false;
            DialogUtils.showError(100, result.getMessage(), this);
            if(dropLoadingBar != null){
                dropLoadingBar.setVisibility(View.GONE);
            }
        } else {


            try {
                JSONObject data = new JSONObject(result.getData());
                String sendResult = "";
                if (data.has("sendResult")) {
                    sendResult = data.getString("sendResult");
                }
                int countStaffNotSend = 0;
                if (data.has("countStaffNotSend")) {
                    countStaffNotSend = data.getInt("countStaffNotSend");
                }
                JSONArray lstStaffNotSend = null;
                if (data.has("lstStaffNotSend")) {
                    lstStaffNotSend = data.getJSONArray("lstStaffNotSend");
                }
                // Any sendResult other than "1" only shows a failure toast and keeps the whole
                // selection for another try.
                if(AppUtils2.equalsIgnoreCaseText(sendResult,"1")){
                    // With no failed users the screen closes, the user selection is cleared and
                    // taskListener gets the success message.
                    if(countStaffNotSend == 0) {
                        onBackPressed();
                        if (selectedUserIds != null) {
                            selectedUserIds.clear();

                            selectedUserOrgIds.clear();

                            userStatuses.clear();

                        }

                        finish();

                        taskListener.onStart2(1,
                                getResources().getString(R.string.textsend_alert_sucsess), true, true);
                    }else{
                        // hasChanges becomes false only when nothing got through: for example 3
                        // users selected, 3 failed, with no department and no group chosen.
                        if(countStaffNotSend == selectedUserIds.size() && selectedDepartIds.size() == 0
                                && selectedGroups.size() == 0) {
                            hasChanges = false;
                        }else{
                            hasChanges = true;
                        }
                        showSendFailDialog(countStaffNotSend);
                        // Keep only the users that the server reports as not sent
                        if(lstStaffNotSend != null && (selectedUserIds.size()- countStaffNotSend )>0){
                            // The loop runs from the end so removing index i does not shift the
                            // indices still to be visited.
                            for(int i = selectedUserIds.size()-1; i>=0;i--){
                                boolean isSent = true;
                                for(int j = 0; j < lstStaffNotSend.length(); j++){
                                    JSONObject jsonObject = lstStaffNotSend.getJSONObject(j);
                                    // An entry without userId counts as a match, so the user at
                                    // index i is then kept as not sent.
                                    if (!jsonObject.has("userId")
                                            || ((Long) selectedUserIds.get(i)).longValue() == jsonObject.getInt("userId")) {
                                        isSent = false;
                                        break;
                                    }
                                }
                                // A user not found in lstStaffNotSend was reached and is removed
                                // from all four parallel user lists at once.
                                if(isSent){
                                    selectedUserNames.remove(i);
                                    selectedUserIds.remove(i);
                                    selectedUserOrgIds.remove(i);
                                    userStatuses.remove(i);
                                }
                            }
                            ccAdapter.notifyDataSetChanged();
                        }
                        // The picker reloads its staff so it reflects the users removed above.
                        if(userPicker != null){
                            userPicker.reloadStaff();
                        }
                    }
                    taskListener.onFinish();

                    // Departments and groups are cleared after any sendResult of "1", whether or
                    // not some users failed.
                    selectedDepartNames.clear();
                    departStatuses.clear();
                    selectedDepartIds.clear();
                    selectedDepartParentIds.clear();
                    toAdapter.notifyDataSetChanged();
                    selectedGroups.clear();
                    userSendAdapter.notifyDataSetChanged();
                }else{
                    Toast.makeText(DocumentSendActivity.this,
                            getResources().getString(R.string.textsend_alert_notsucsess), Toast.LENGTH_LONG)
                            .show();
                }

                // isSending is reset after every reply, an error or a parse failure included, so
                // the user can send again.
                isSending = false;
            } catch (Exception e) {
                e.printStackTrace();
                isSending = false;
            }
        }
    }

    /**
     * Saves the trimmed note as a template tagged "doc"; the reply returns under
     * requestSaveTemplate, where onItemChanged hides the save link and records lastText.
     */
    final void submitTemplateComment() {
        String text = noteEdit.getText().toString().trim();
        TemplateItem item = new TemplateItem(text, false, "");
        TemplateApi api = new TemplateApi();
        api.requestSaveTemplate(item, requestSaveTemplate, this, this, "doc");
    }

    /**
     * Turns the employee search reply into UsageDetail entries in filteredContacts, then asks the
     * server through requestStaffByList which of them already received the document.
     */
    private void handleContactResponse(ServiceResult result) {
        cvProgress.setVisibility(View.GONE);
        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), this);
            if(dropLoadingBar != null){
                dropLoadingBar.setVisibility(View.GONE);
            }
        } else {
            try {
                // Results from the previous search are dropped before the new reply is read.
                filteredContacts.clear();
                JSONArray array = new JSONArray(result.getData());
                for (int i = 0; i < array.length(); i++) {
                    UsageDetail usageDetail = new UsageDetail();
                    JSONObject obj = (JSONObject) array.get(i);

                    if (obj.has("groupId")) {
                        usageDetail.setName(obj.getString("groupId"));
                    }
                    if (obj.has("groupName")) {
                        usageDetail.setKind(obj.getString("groupName"));
                    }
                    if (obj.has("email")) {
                        usageDetail.setCode(obj.getString("email"));
                    }
                    if (obj.has("fullName")) {
                        usageDetail.setStartDate(obj.getString("fullName"));
                    }
                    if (obj.has("position")) {
                        usageDetail.setEndDate(obj.getString("position"));
                    }
                    if (obj.has("mobile")) {
                        usageDetail.setOwner(obj.getString("mobile"));
                    }
                    // staffId fills both region and category; category is the field compared
                    // everywhere else in this class.
                    if (obj.has("staffId")) {
                        usageDetail.setRegion(obj.getString("staffId"));
                    }
                    if (obj.has("staffId")) {
                        usageDetail.setCategory(obj.getString("staffId"));
                    }
                    if (obj.has("employeeCode")) {
                        usageDetail.setReference(obj.getString("employeeCode"));
                    }
                    if (obj.has("activate")) {
                        usageDetail.setComment(obj.getString("activate"));
                    }
                    // Only entries whose activate value is "1" are kept; the others are not added
                    // to filteredContacts.
                    if(usageDetail.getComment().equalsIgnoreCase("1")){
                        // Staff held in DocumentDetailActivity.attachedFiles2 and
                        // DocumentSignDetailItemActivity.documentList are marked active by
                        // matching their staff id with the category text.
                        if (DocumentDetailActivity.attachedFiles2 != null) {
                            for (int j = 0; j < DocumentDetailActivity.attachedFiles2.size(); j++) {

                                if (usageDetail.getCategory().equals(Long.toString(((com.jalrolix.model.StaffInfo) DocumentDetailActivity.attachedFiles2.get(j)).getStaffId()))) {
                                    usageDetail.setActive(true);
                                }
                            }

                        }

                        if (DocumentSignDetailItemActivity.documentList != null) {
                            for (int j = 0; j < DocumentSignDetailItemActivity.documentList.size(); j++) {

                                if (usageDetail.getCategory().equals(Long.toString(((com.jalrolix.model.StaffInfo) DocumentSignDetailItemActivity.documentList.get(j)).getStaffId()))) {
                                    usageDetail.setActive(true);
                                }
                            }
                        }


                        // Users already recorded as received in sentUserIds are also marked
                        // active.
                        for (int l = 0; l < sentUserIds.size(); l++) {
                            if ((Long.toString((Long) sentUserIds.get(l))).equals(usageDetail.getCategory())) {
                                usageDetail.setActive(true);
                            }
                        }

                        // A user already chosen gets locked when its userStatuses entry is "1" and
                        // flagged otherwise; this needs userStatuses to stay aligned with
                        // selectedUserIds.
                        for (int l = 0; l < selectedUserIds.size(); l++) {
                            if ((Long.toString((Long) selectedUserIds.get(l))).equals(usageDetail.getCategory())) {
                                if(((String) userStatuses.get(l)).equals("1")){
                                    usageDetail.setLocked(true);
                                    usageDetail.setFlagged(false);
                                }else {
                                    usageDetail.setFlagged(true);
                                    usageDetail.setLocked(false);
                                }

                            }
                        }

                        filteredContacts.add(usageDetail);
                    }
                }
                // The received check runs on the whole new result list, which replaces any earlier
                // request through requestStaffByList.
                requestStaffByList(filteredContacts);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The four text fields get their own touch listeners, while the buttons share this activity's
     * onClick and the send button also gets onLongClick.
     */
    private void bindClickListeners() {
        backIcon.setOnClickListener(this);
        chooseGroupButton.setOnClickListener(this);
        chooseUserButton.setOnClickListener(this);
        chooseGroupUserButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        sendButton.setOnLongClickListener(this);
        userSendEdit.setOnTouchListener(new SearchAnchorTouchListener(this));
        groupAutoComplete.setOnTouchListener(new InputFieldTouchListener(this));
        userAutoComplete.setOnTouchListener(new ComposeTouchListener(this));
        noteEdit.setOnTouchListener(new ScrollToBottomTouchListener(this));
    }

    /**
     * Starts the send chosen by the screen state; isSending then blocks further taps until
     * handleSendResponse clears it.
     */
    void onSendClicked() {

        // An edited document goes through the confirmation dialog first, and isSending is not set
        // on that path.
        if(isEdited){
            showLogoutDialog(getResources().getString(R.string.title_send_doc_edited));
        }else {
            // States "3" and "4" transfer the text; any other state sends the document.
            if(AppUtils2.equalsIgnoreCaseText(state,"3") || AppUtils2.equalsIgnoreCaseText(state,"4")){
                transferDocument();
            }else {
                sendDocument(isEdited);
            }
            isSending = true;

        }
    }

    /**
     * Loads the personal groups for the group dialog; the reply returns with code 20451803 to
     * handleCvGroupsResponse.
     */
    private void loadCvGroups() {
        // The flag is set before the network check and cleared again with no network, so a later
        // tap can start the load.
        loadingGroups = true;
        if (!AppUtils2.isNetworkAvailable(this)) {
            loadingGroups = false;
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20451803);
        Map params = new HashMap<>();
        // Private groups are always requested; public ones only when no unit is selected in
        // GlobalInfo.
        params.put("cvGroupPrivate", 1);
        if (GlobalInfo.selectedUnit == null) {
            params.put("cvGroupPublic", 1);
        }
        params.put("cvGroup", 1);
        params.put("groupType", -1);

        params.put("startRecord", 0);
        // A page size of 100000 starting at record 0 asks for the whole list in one reply.
        params.put("pageSize", 100000);
        StringBuilder requestUrl = new StringBuilder();
        requestUrl.append("CvGroupAction.");
        requestUrl.append("getListGroup");
        request.executeRequest(this, params, requestUrl.toString(), this);
    }

    /**
     * Hides the soft keyboard and makes all four input fields non-focusable again, undoing what
     * showKeyboard allowed.
     */
    final void hideKeyboardAndDisable() {
        // Hide soft keyboard, if visible
        InputMethodManager inputMethodManager = (InputMethodManager)
                getSystemService(Activity.INPUT_METHOD_SERVICE);

        // The keyboard is hidden only when some view holds focus, since its window token is needed
        // for the call.
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        userSendEdit.setFocusableInTouchMode(false);
        groupAutoComplete.setFocusableInTouchMode(false);
        userAutoComplete.setFocusableInTouchMode(false);
        noteEdit.setFocusableInTouchMode(false);

        userSendEdit.setFocusable(false);
        groupAutoComplete.setFocusable(false);
        userAutoComplete.setFocusable(false);
        noteEdit.setFocusable(false);

    }

    /**
     * Same steps as sendDocument, but the request is built from docTextId and textId and goes to
     * DocumentAction.tranferTextPromulgateOrNotPromulgate; it never adds isSendFileComment.
     */
    private void transferDocument() {
        timestamp = AppUtils2.getCurrentTimestamp();
        final String note = noteEdit.getText().toString().trim();
        this.showProgress(getResources().getString(R.string.TEXT_LOADING));

        StringBuffer userOrgIdBuffer = new StringBuffer();
        StringBuffer userIdBuffer = new StringBuffer();
        for (int i = 0; i < selectedUserIds.size(); i++) {
            userOrgIdBuffer.append(',');
            userOrgIdBuffer.append(selectedUserOrgIds.get(i));
            userIdBuffer.append(',');
            userIdBuffer.append(selectedUserIds.get(i));
        }

        StringBuffer departIdBuffer = new StringBuffer();
        for (int i = 0; i < selectedDepartIds.size(); i++) {
            departIdBuffer.append(',');
            departIdBuffer.append(String.valueOf(selectedDepartIds.get(i)));
        }

        StringBuffer groupIdBuffer = new StringBuffer();
        for (int i = 0; i < selectedGroups.size(); i++) {
            groupIdBuffer.append(',');
            groupIdBuffer.append(String.valueOf(selectedGroups.get(i).getGroupId()));
        }

        // Update the stored favourite recipients with this send
        ArrayList userFavorites = AppUtils2.loadChangedFavoriteUsers(this);
        AppUtils2.mergeChangedUserFavorites(this, selectedUserNames, selectedUserIds, selectedUserOrgIds, userFavorites);

        AppUtils2.mergeDepartFavorites(this, selectedDepartNames, selectedDepartIds, selectedDepartParentIds, savedDepartItems);
        ArrayList changedDeptFavorites = AppUtils2.loadChangedFavoriteDeparts(this);
        AppUtils2.mergeChangedDepartFavorites(this, selectedDepartNames, selectedDepartIds, selectedDepartParentIds, changedDeptFavorites);

        AppUtils2.mergeGroupFavorites(this, selectedGroups, savedStaffGroups);

        ArrayList changedGroupFavorites = AppUtils2.loadChangedFavoriteGroupUsers(this);
        AppUtils2.mergeGroupFavoriteCounts(this, selectedGroups, changedGroupFavorites);

        hasChanges = true;
        ServerRequest request = new ServerRequest();
        // The same request code as sendDocument, so handleSendResponse processes this reply as
        // well.
        request.setRequestCode(requestSend);

        DocumentRequests requests = new DocumentRequests();
        Map params = null;
        try {
            params = requests.fullSendParams(docTextId, textId,
                    note, selectedGroups, selectedDepartIds, departStatuses, selectedUserIds, userStatuses, selectedUserOrgIds);
            params.put("sendSMS", sendSms ? 1 : 0);
            params.put("isSendAndWarning","1");

            request.executeRequest(this, params, "DocumentAction.tranferTextPromulgateOrNotPromulgate", this);

        } catch (JSONException e) {
            e.printStackTrace();
            isSending = false;
        }
    }

    /**
     * Refills receiverIds, userNames and receiverIds2 from contacts in one pass; a category or
     * name that does not parse as int becomes 0, so a contact with category "abc" gets staff id 0.
     */
    private void rebuildUserLists() {
        receiverIds.clear();
        userNames.clear();
        receiverIds2.clear();
        for (int i = 0; i < contacts.size(); i++) {
            UsageDetail contact = contacts.get(i);
            String name = contact.getStartDate();
            int staffId;
            try {
                staffId = Integer.parseInt(contact.getCategory());
            } catch (Exception e) {
                e.printStackTrace();
                staffId = 0;
            }
            int orgId;
            try {
                orgId = Integer.parseInt(contact.getName());
            } catch (Exception e) {
                e.printStackTrace();
                orgId = 0;
            }
            userNames.add(name);
            receiverIds.add(staffId);
            receiverIds2.add(orgId);
        }
    }

    /**
     * Refills groupIds, groupNames and groupIds2 from groupItems; a group with date "15" and
     * parent id "" yields id 15 and parent 0.
     */
    private void rebuildGroupLists() {
        groupIds.clear();
        groupNames.clear();
        groupIds2.clear();
        for (int i = 0; i < groupItems.size(); i++) {
            DepartGroup group = groupItems.get(i);
            String name = group.getTitle();
            int id;
            try {
                id = Integer.parseInt(group.getDate());
            } catch (Exception e) {
                e.printStackTrace();
                id = 0;
            }
            int parentId;
            try {
                parentId = Integer.parseInt(group.getParentId());
            } catch (Exception e) {
                e.printStackTrace();
                parentId = 0;
            }
            groupNames.add(name);
            groupIds.add(id);
            groupIds2.add(parentId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the exit animation after the default back handling.
        overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_chosesendgroup:
                // A new department picker is built when none exists or its dialog is gone;
                // otherwise the existing one is reused with the current selection and a new
                // callback.
                GroupLoadCallback callback = new GroupLoadCallback(this);
                if (deptPicker == null || deptPicker.dialog == null) {
                    deptPicker = new DepartPickerDialog(this, this, this, false, this, callback, true);
                    deptPicker.showDialog(selectedDepartIds, selectedDepartNames, selectedDepartParentIds, sentDepartIds, departStatuses);
                } else {
                    deptPicker.setCallback(callback);
                    deptPicker.showWithSelection(selectedDepartIds, selectedDepartNames, selectedDepartParentIds, sentDepartIds, departStatuses);
                }
                break;
            case R.id.img_chosesenduser:
                // The user picker gets docTextId when it is not "0", otherwise docId.
                String docIdVar = "";
                if (userPicker == null || userPicker.dialog == null) {
                    ArrayList selectedRoles = new ArrayList();
                    if (!docTextId.equals("0")) {
                        docIdVar = docTextId;
                    } else {
                        docIdVar = docId;
                    }
                    userPicker = new UserPickerDialog(this, this, confidential, selectedRoles, new UserLoadCallback(this), true, docIdVar);
                    userPicker.show(selectedUserIds, selectedUserOrgIds, selectedUserNames, sentUserIds, userStatuses);
                } else {
                    userPicker.resetSelection(selectedUserIds, selectedUserOrgIds, selectedUserNames, sentUserIds, userStatuses);
                }
                break;
            case R.id.img_chosesend_group_user:
                // With no network a runnable is posted after 200 ms and the group dialog is not
                // opened.
                if (!AppUtils2.isNetworkAvailable(this)) {
                    Handler handler = new Handler();
                    handler.postDelayed(new RefreshOnPauseRunnable(this), 200);
                    return;
                }
                groupToCcAdapter.filter("");
                showGroupUsersDialog();
                // Groups already loaded are shown at once; otherwise a load starts unless one is
                // already in flight, with the loading bar shown meanwhile.
                if (cvGroups.size() > 0) {
                    loadingBar.setVisibility(View.GONE);
                    return;
                }

                if (!loadingGroups) {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadCvGroups();
                }

                break;
            case R.id.ic_back:
                onBackPressed();
                break;
            case R.id.doc_img_send:
                // Sending needs network, at least one recipient and no send in flight; with no
                // recipients an alert explains what to choose, worded by state.
                if (AppUtils2.isNetworkAvailable(this)) {
                    if (hasRecipients == true) {
                        if (isSending == false) {
                            onSendClicked();
                        }
                    } else {
                        int stringResId;
                        if(AppUtils2.equalsIgnoreCaseText(state,"3") || AppUtils2.equalsIgnoreCaseText(state,"4")){
                            stringResId = R.string.in_value_send_text;
                        }else {
                            stringResId = R.string.in_value_send_doc;
                        }
                        DialogHelper.showAlertWithAction(this, getResources().getString(stringResId), getResources().getString(R.string.btn_close_reselect));
                    }
                } else {
                    // With no network, the no-network message is shown 200 ms later.
                    Handler handler = new Handler();
                    handler.postDelayed(new RefreshOnResumeRunnable(this), 200);
                    return;
                }

                break;
        }

    }

    /**
     * Reapplies the locale and resizes any open dialogs for the new screen size; the member
     * dropdown is closed because its position was computed from the old layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);
        if (userPicker != null) {
            userPicker.resizeDialog(this);
        }
        RecipientSelectionHelper.resizeDialog(this);
        if (deptPicker != null) {
            deptPicker.resizeDialog(this);
        }
        resizeDialog(this, groupDialog);
        if(dropdownPopup != null){
            dropdownPopup.dismiss();
        }
    }


    /**
     * Reads the intent extras, which must be present, builds the views, binds listeners, shows the
     * intro once and registers the refresh receiver, in that order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyLocale(this);
        overridePendingTransition(R.anim.slide_in,R.anim.slide_out);
        setContentView(R.layout.document_send_fragment);
        // Walks the whole view tree under R.id.sv so touches outside text fields hide the
        // keyboard.
        applyTouchListener(findViewById(R.id.sv));
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        docId = bundle.getString("idDoc");
        confidential = bundle.getString("isConfidential");

        // The text-transfer extras are read only when a "state" extra exists; otherwise state,
        // textId and docTextId keep their defaults.
        if(bundle.getString("state") != null){
            state = bundle.getString("state");
            textId = bundle.getString("idText");
            docTextId = bundle.getString("idDocText");
            if (AppUtils2.equalsIgnoreCaseText(docTextId, "")) {
                docTextId = "0";
            }
        }

        isEdited = bundle.getBoolean("isEdited");

        initViews();
        bindClickListeners();
        showTouchIdIntro();
        IntentFilter intentFilter = new IntentFilter("broadCastReloadFV");
        refreshReceiver = new DataRefreshReceiver(this);
        // Registration is wrapped in a try so a failure there does not stop the screen from
        // opening.
        try{
            registerReceiver(refreshReceiver, intentFilter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // Only a receiver that was created is unregistered.
        if(refreshReceiver != null){
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

    /**
     * Shows a hint anchored to the send button, worded by state; returning true consumes the long
     * press so no click follows.
     */
    @Override
    public boolean onLongClick(final View view) {
        if (view.getId() == R.id.doc_img_send) {
            int stringResId;
            if(AppUtils2.equalsIgnoreCaseText(state,"3") || AppUtils2.equalsIgnoreCaseText(state,"4")){
                stringResId = R.string.title_send_text;
            }else {
                stringResId = R.string.description_button_send_doc;
            }
            AppUtils2.showAnchoredToast(this, getResources().getString(stringResId), view);
        }
        return true;
    }

    /**
     * Shows an image intro dialog when the "showedGetUser" preference for the current login is not
     * set; the login is documentLogin when non-empty, otherwise username.
     */
    private void showTouchIdIntro(){
        if(GlobalInfo.documentLogin != null && GlobalInfo.documentLogin.length()>0){
            if (!(AppUtils2.getBooleanPref(this, "showedGetUser" + GlobalInfo.documentLogin, false))) {
                AppUtils2.saveString(this,"login_" +GlobalInfo.loginName, GlobalInfo.loginName);

                int width = 0;
                int height = 0;
                DisplayMetrics metrics = getBaseContext().getResources().getDisplayMetrics();
                // Portrait screens use 90% of the width and landscape 50%, with 90% of the height:
                // a 1080 x 1920 screen gives 972 x 1728, and 1920 x 1080 gives 960 x 972.
                if (metrics.widthPixels < metrics.heightPixels) {
                    width = metrics.widthPixels * 90 / 100;
                } else {
                    width = metrics.widthPixels * 50 / 100;
                }
                height = metrics.heightPixels * 90 / 100;

                Dialog dialog;
                LayoutInflater inflater = LayoutInflater.from(this);
                View customView = inflater.inflate(R.layout.popup_confirm_touchid, null);
                dialog = new Dialog(this,R.style.MyDialogTheme2);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(customView);
                dialog.getWindow().setLayout(width, height);
                dialog.setOnDismissListener(new PopupDismissListener(this));
                dialog.setCanceledOnTouchOutside(false);
                int pics;
                // The English image set is used when the preference keyed by the english_text
                // string is true.
                if (AppUtils2.getBooleanPref(this, getResources().getString(R.string.english_text),false)) {
                    pics = R.array.icons_user_en;
                } else {
                    pics = R.array.icons_user;
                }
                ViewPager viewPager = (ViewPager) customView.findViewById(R.id.pager);
                IntroPagerAdapter adapter = new IntroPagerAdapter(this,pics,pics,pics);
                viewPager.setAdapter(adapter);
                CirclePageIndicator indicator = (CirclePageIndicator)customView.findViewById(R.id.indicator);
                indicator.setViewPager(viewPager);

                viewPager.setPageTransformer(true, new SlidePageTransformer(this));
                // Cancel is hidden, so the only button is OK, relabelled with the skip text.
                TextView btnCancel = (TextView)customView.findViewById(R.id.tv_cancel);
                btnCancel.setVisibility(View.GONE);
                btnCancel.setOnClickListener(new DismissDialogClickListener6(this,dialog));
                TextView btnOk = (TextView)customView.findViewById(R.id.tv_ok);
                btnOk.setText(getResources().getString(R.string.skip));
                btnOk.setOnClickListener(new ShowUsersDialogListener(this,dialog));
                dialog.show();
            }
        }else{
            if (!(AppUtils2.getBooleanPref(this, "showedGetUser" + GlobalInfo.username, false))) {
                AppUtils2.saveString(this,"login_" +GlobalInfo.loginName, GlobalInfo.loginName);

                int width = 0;
                int height = 0;
                DisplayMetrics metrics = getBaseContext().getResources().getDisplayMetrics();
                if (metrics.widthPixels < metrics.heightPixels) {
                    width = metrics.widthPixels * 90 / 100;
                } else {
                    width = metrics.widthPixels * 50 / 100;
                }
                height = metrics.heightPixels * 90 / 100;

                Dialog dialog;
                LayoutInflater inflater = LayoutInflater.from(this);
                View customView = inflater.inflate(R.layout.popup_confirm_touchid, null);
                dialog = new Dialog(this,R.style.MyDialogTheme2);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(customView);
                dialog.getWindow().setLayout(width, height);
                dialog.setOnDismissListener(new PopupDismissListener(this));
                dialog.setCanceledOnTouchOutside(false);
                int pics;
                if (AppUtils2.getBooleanPref(this, getResources().getString(R.string.english_text),false)) {
                    pics = R.array.icons_user_en;
                } else {
                    pics = R.array.icons_user;
                }
                ViewPager viewPager = (ViewPager) customView.findViewById(R.id.pager);
                IntroPagerAdapter adapter = new IntroPagerAdapter(this,pics,pics,pics);
                viewPager.setAdapter(adapter);
                CirclePageIndicator indicator = (CirclePageIndicator)customView.findViewById(R.id.indicator);
                indicator.setViewPager(viewPager);

                viewPager.setPageTransformer(true, new SlidePageTransformer(this));
                TextView btnCancel = (TextView)customView.findViewById(R.id.tv_cancel);
                btnCancel.setVisibility(View.GONE);
                btnCancel.setOnClickListener(new DismissDialogClickListener6(this,dialog));
                TextView btnOk = (TextView)customView.findViewById(R.id.tv_ok);
                btnOk.setText(getResources().getString(R.string.skip));
                btnOk.setOnClickListener(new ShowUsersDialogListener(this,dialog));
                dialog.show();
            }
        }
    }

    /**
     * Builds StaffInfo objects from a staff JSON array; a missing field or the text "null", which
     * org.json getString returns for a JSON null, becomes "" or 0.
     */
    public ArrayList<com.jalrolix.model.StaffInfo> parseStaffList(Context context,
                                                  JSONArray jsonArray) throws
            JSONException {

        ArrayList<com.jalrolix.model.StaffInfo> result = new ArrayList<com.jalrolix.model.StaffInfo>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject obj = jsonArray.getJSONObject(i);
            com.jalrolix.model.StaffInfo object = new com.jalrolix.model.StaffInfo();

            if (!obj.has("employeeId")) {
                object.setStaffId(0);
            } else {
                // getInt throws a JSONException on a non-numeric id, which leaves this method and
                // reaches the caller.
                int staffId = obj.getInt("employeeId");
                object.setStaffId(staffId);
            }

            if (obj.has("displayName") && !obj.getString("displayName").equals("null")) {

                String fullName = obj.getString("displayName");
                object.setDisplayName(fullName);

            } else {
                object.setDisplayName("");
            }

            if (obj.has("email") && !obj.getString("email").equals("null")) {

                String positionName = obj.getString("email");
                object.setEmail(positionName);

            } else {
                object.setEmail("");
            }

            // position is stored through setSex2, pathName through setPosition and employeeCode
            // through setNote.
            if (obj.has("position") && !obj.getString("position").equals("null")) {

                String position = obj.getString("position");
                object.setSex2(position);

            } else {
                object.setSex2("");
            }



            if (obj.has("mobilePhone") && !obj.getString("mobilePhone").equals("null")) {

                String mobile = obj.getString("mobilePhone");
                object.setMobile(mobile);

            } else {
                object.setMobile("");
            }
            if (obj.has("orgName") && !obj.getString("orgName").equals("null")) {

                String orgName = obj.getString("orgName");
                object.setOrgName(orgName);

            } else {
                object.setOrgName("");
            }

            if (obj.has("sysOrganizationId") && !obj.getString("sysOrganizationId").equals("null")) {
                int orgId = obj.getInt("sysOrganizationId");
                object.setOrganizationId(orgId);
            } else {
                object.setOrganizationId(0);
            }

            if (obj.has("loginname") && !obj.getString("loginname").equals("null")) {
                String loginName = obj.getString("loginname");
                object.setLoginName(loginName);
            } else {
                object.setLoginName("");
            }

            // sex "1" maps to the male string; any other value maps to the female string.
            if (obj.has("sex") && !obj.getString("sex").equals("null")) {

                String loginName = obj.getString("sex");
                object.setSex(loginName.equals("1") ? context.getString(R.string
                        .male) : context.getString(R.string.female));
            } else {
                object.setSex("");
            }

            if (obj.has("birthDay") && !obj.getString("birthDay").equals("null")) {

                String birthDay = obj.getString("birthDay");
                object.setBirthDay(birthDay);
            } else {
                object.setBirthDay("");
            }

            if (obj.has("pathName") && !obj.getString("pathName").equals("null")) {

                String birthDay = obj.getString("pathName");
                object.setPosition(birthDay);
            } else {
                object.setPosition("");
            }

            if (obj.has("employeeCode") && !obj.getString("employeeCode").equals("null")) {

                String birthDay = obj.getString("employeeCode");
                object.setNote(birthDay);
            } else {
                object.setNote("");
            }

            result.add(object);
        }
        return result;
    }


    /**
     * Dismisses and forgets the progress dialog; an exception from dismiss is printed and the
     * field is left as it was.
     */
    public void showProgressDismiss() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Entry point for every server reply; the progress dialog is dismissed first for all request
     * codes, then requestId picks the handler.
     */
    @Override
    public void onItemChanged(int requestId, ServiceResult result) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        switch (requestId) {
            case searchTypeId: {
                handleContactResponse(result);
                break;
            }
            case requestSend: {
                handleSendResponse(result);
                // Logging runs only when ",<loginName>," occurs in the user_vip string; with
                // ",u1,u2," login u2 matches while login u does not, since the commas keep partial
                // names from matching.
                if (getResources().getString(R.string.user_vip).contains("," + GlobalInfo.loginName + ",")) {
                    AppUtils2.logActionEvent(this, "DocumentAction.sendDocument", timestamp, AppUtils2.getCurrentTimestamp(), docId, "" + result.getCode());
                }
                break;
            }
            case requestStaffSearch: {
                handleStaffSearchResponse(result);
                break;
            }
            case requestStaffList: {
                handleStaffListResponse(result);
                break;
            }
            case requestPersonalGroups:{
                handlePersonalGroupResponse(result);
                break;
            }
            case 15811189:{
                handleReceiversResponse(result);
                break;
            }
            case 20451803: {
                handleCvGroupsResponse(result);
                break;
            }
            case 20451800: {
                handleGroupStaffResponse(result);
                break;
            }
            case 15811190: {
                handleGroupListResponse(result);
                break;
            }
            case requestSaveTemplate: {
                TemplateApi api = new TemplateApi();
                if (api.handleSaveResponse(result, this)) {
                    saveTemplateText.setVisibility(View.GONE);
                    lastText = noteEdit.getText().toString().trim();
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * Opens the group member dropdown under the anchor using staffContactAdapter; it starts 500
     * pixels tall with the loading bar shown until a handler fills and resizes it.
     */
    public void showGroupStaffDropdown(Activity context, View anchorView) {
        dropdownPopup = new PopupWindow(context);
        RelativeLayout viewGroup = (RelativeLayout) context.findViewById(R.id.layout_dropdown);

        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.layout_drop_down_gv, viewGroup);

        dropLoadingBar = (ProgressBar) layout.findViewById(R.id.pr_getListUserInGrUser);
        noResultText = (TextView) layout.findViewById(R.id.tv_no_user_in_group_user);
        noResultText.setVisibility(View.GONE);
        dropLoadingBar.setVisibility(View.VISIBLE);
        dropdownListView = (ListView) layout.findViewById(R.id.lv_User);
        dropdownListView.setAdapter(staffContactAdapter);

        dropdownPopup.setContentView(layout);
        dropdownPopup.setHeight(500);
        // The popup takes 80% of the anchor width and is centred: a 1000 pixel anchor gives an 800
        // pixel popup with offset 100.
        dropdownPopup.setWidth(anchorView.getWidth() * 80 / 100);
        dropdownPopup.setFocusable(true);
        // A background drawable is set because PopupWindow on older platforms closes on outside
        // touch only when one is present.
        dropdownPopup.setBackgroundDrawable(new BitmapDrawable());


        int offsetX = anchorView.getWidth() / 2 - dropdownPopup.getWidth() / 2;
        dropdownPopup.showAsDropDown(anchorView, offsetX, 5);

    }

    /**
     * Sets the partial-failure dialog to 80% of the screen width with height fitted to its
     * content; a 1080 pixel screen gives 864.
     */
    public void resizeConfirmDialog(Context context) {

        if (confirmDialog != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int display_width = metrics.widthPixels;
            int display_height = metrics.heightPixels;

            int width = metrics.widthPixels * 80 / 100;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            confirmDialog.getWindow().setLayout(width, height);
        }
    }

    /**
     * Walks the view tree recursively; each view except EditText fields and the SMS row gets a
     * keyboard-hiding touch listener, and the SMS row's children are not visited.
     */
    public void applyTouchListener(View view) {
        // For every view other than the user search field, an open user popup is dismissed and the
        // search flags are reset.
        if(view != findViewById(R.id.tv_popupmenu_user_send)) {
            if(userPopup != null){
                userPopup.dismiss();
                popupVisible = false;
                searchEnabled = false;
                refreshPending = false;
            }

        }

        if(!(view instanceof EditText) && view != findViewById(R.id.ll_sendSMSDocument))  {
            view.setOnTouchListener(new HideKeyboardTouchListener(this));
        }

        if (view instanceof ViewGroup && view != findViewById(R.id.ll_sendSMSDocument)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {

                View innerView = ((ViewGroup) view).getChildAt(i);

                applyTouchListener(innerView);
            }
        }
    }

    public void showKeyboard(EditText editText){
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is requested only when the input method is not already taking text, then
        // the field is allowed to take focus on touch.
        if(!imm.isAcceptingText()){
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
        editText.setFocusableInTouchMode(true);
    }

    /**
     * Clears the previous department's users before the dropdown opens, so stale rows never show
     * while the search runs.
     */
    @Override
    public void onItemClicked(DepartNode node, View anchorView) {
        staffInfos.clear();
        staffInfoAdapter.notifyDataSetChanged();
        showGroupUserDropdown(this, anchorView);
        searchUsers(String.valueOf(node.getDepartId()));
    }

    @Override
    public void onItemSelected(DepartNode3 node, View anchorView) {
        staffInfos.clear();
        staffInfoAdapter.notifyDataSetChanged();
        showGroupUserDropdown(this, anchorView);
        searchUsers(String.valueOf(node.getDepartId()));
    }

    /**
     * Handles the personal-group list: it refills cvGroups, marks each group enabled or locked
     * from selectedGroups and selected from groupUserSelections, then binds a fresh adapter.
     * emptyText must already exist, and it is assigned only in showGroupUsersDialog.
     */
    void handleCvGroupsResponse(ServiceResult result) {

        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }


        // A failure clears loadingGroups so another tap can retry; a successful reply leaves it
        // set.
        if (result.getCode() != 200) {
            DialogUtils.showError(100, result.getMessage(), this);
            loadingGroups = false;
        } else {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            StaffGroup staffGroup = new StaffGroup();
            cvGroups.clear();
            try {
                cvGroups.addAll(staffGroup.parseList(jsonArray));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (cvGroups.size() > 0) {
                for (int j = 0; j < selectedGroups.size(); j++) {
                    for (int k = 0; k < cvGroups.size(); k++) {
                        if (selectedGroups.get(j).getGroupId().equals(cvGroups.get(k).getGroupId())) {
                            // A chosen group whose enabled flag is true shows enabled and
                            // unlocked; otherwise it shows locked.
                            if(selectedGroups.get(j).getEnabled()){
                                cvGroups.get(k).setEnabled(Boolean.valueOf(true));
                                cvGroups.get(k).setLocked(Boolean.valueOf(false));
                            }else {
                                cvGroups.get(k).setEnabled(Boolean.valueOf(false));
                                cvGroups.get(k).setLocked(Boolean.valueOf(true));
                            }

                        }
                    }
                }
                if (groupUserSelections != null && groupUserSelections.size() > 0) {
                    for (int j = 0; j < groupUserSelections.size(); j++) {
                        for (int k = 0; k < cvGroups.size(); k++) {
                            if (groupUserSelections.get(j).getGroupId().equals(cvGroups.get(k).getGroupId())) {
                                cvGroups.get(k).setSelected(true);
                            }
                        }
                    }
                }
                groupToCcAdapter = new GroupToCcAdapter(this, 0, cvGroups, sheetListener);

                if (groupUserListView != null) {
                    groupUserListView.setAdapter(groupToCcAdapter);
                    groupUserListView.invalidateViews();
                }
                if (staffGroupAdapter != null) {
                    staffGroupAdapter.setItems(staffGroups);
                    staffGroupAdapter.notifyDataSetChanged();
                }
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDocumentSelected(NamedItem item) {

    }

    /**
     * Opens the member dropdown for a group whose members are fetched from the server by id.
     */
    @Override
    public void onDocumentViewAttached(NamedItem item, LinearLayout anchorView) {
        staffContacts.clear();
        showGroupStaffDropdown(this, anchorView);
        loadGroupStaff(item.getItemId(), anchorView);
    }

    @Override
    public void onSheetSelected(StaffGroup item) {

    }

    /**
     * Opens the member dropdown with members already carried by the group, so no request is sent
     * and the sizing runs at once.
     */
    @Override
    public void onSheetViewAttached(StaffGroup group, LinearLayout anchorView) {
        staffContacts.clear();
        staffContacts.addAll(group.getSigners());
        showGroupStaffDropdown(this, anchorView);
        staffContactAdapter.notifyDataSetChanged();

        if (staffContacts.size() == 0) {
            noResultText.setVisibility(View.VISIBLE);
        }
        // Same sizing as handleGroupStaffResponse: two or more members give three measured row
        // heights.
        if (staffContacts.size() > 1) {
            View item = staffContactAdapter.getView(0, null, dropdownListView);

            //try measure the list item, and multiply the measured height.
            int extraHeight = 0;
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            extraHeight += item.getMeasuredHeight() * 3;

            int extraWidth = dropdownPopup.getWidth();

            dropdownPopup.update(extraWidth, extraHeight);
        }
        dropLoadingBar.setVisibility(View.GONE);
    }

    /**
     * Shows a progress dialog with the message, replacing one already showing; back cancels it but
     * a touch outside does not.
     */
    public void showProgress(String msg) {
        try {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ProgressDialog.show(this, "", msg, true, true);
                if (progressDialog != null) {
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog
                            .setOnCancelListener(new NoOpCancelListener(this));
                }
            } else {
                showProgressDismiss();
                progressDialog = ProgressDialog.show(this, "", msg, true, true);
                if (progressDialog != null) {
                    progressDialog.setCancelable(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog
                            .setOnCancelListener(new NoOpCancelListener(this));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Refreshes the recipient lists and recomputes hasRecipients from the three selections;
     * callers must run it after changing a selection so the send button sees the new state.
     */
    public void refreshAdapters() {
        toAdapter.notifyDataSetChanged();
        ccAdapter.notifyDataSetChanged();
        hasRecipients = selectedDepartIds.size() != 0 || selectedUserIds.size() != 0 || selectedGroups.size() != 0;
        userSendAdapter.notifyDataSetChanged();
    }

    /**
     * Same as showGroupStaffDropdown but bound to staffInfoAdapter, for the users of one
     * department.
     */
    public void showGroupUserDropdown(Activity context, View anchorView) {
        dropdownPopup = new PopupWindow(context);
        RelativeLayout viewGroup = (RelativeLayout) context.findViewById(R.id.layout_dropdown);

        LayoutInflater layoutInflater
                = (LayoutInflater) context
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        final View layout = layoutInflater.inflate(R.layout.layout_drop_down_gv, viewGroup);

        dropLoadingBar = (ProgressBar) layout.findViewById(R.id.pr_getListUserInGrUser);
        noResultText = (TextView) layout.findViewById(R.id.tv_no_user_in_group_user);
        noResultText.setVisibility(View.GONE);
        dropLoadingBar.setVisibility(View.VISIBLE);
        dropdownListView = (ListView) layout.findViewById(R.id.lv_User);
        dropdownListView.setAdapter(staffInfoAdapter);

        dropdownPopup.setContentView(layout);
        dropdownPopup.setHeight(500);
        dropdownPopup.setWidth(anchorView.getWidth() * 80 / 100);
        dropdownPopup.setFocusable(true);
        dropdownPopup.setBackgroundDrawable(new BitmapDrawable());


        int offsetX = anchorView.getWidth() / 2 - dropdownPopup.getWidth() / 2;
        dropdownPopup.showAsDropDown(anchorView, offsetX, 5);

    }

    /**
     * Marks personal groups that already received the document as selected in staffGroups and
     * cvGroups; a non-200 reply changes nothing and shows no message.
     */
    void handlePersonalGroupResponse(ServiceResult result) {

        if (result.getCode() == 200) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result.getData());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            StaffGroup staffGroup = new StaffGroup();
            // The list is cleared before parsing so it holds only this reply's groups.
            groupUserSelections.clear();
            try {
                groupUserSelections.addAll(staffGroup.parseList(jsonArray));
                if (groupUserSelections.size() > 0) {
                    for (int j = 0; j < groupUserSelections.size(); j++) {
                        for (int k = 0; k < staffGroups.size(); k++) {
                            if (groupUserSelections.get(j).getGroupId().equals(staffGroups.get(k).getGroupId())) {
                                staffGroups.get(k).setSelected(true);
                            }
                        }

                        if (cvGroups != null) {

                            for (int k = 0; k < cvGroups.size(); k++) {
                                if (groupUserSelections.get(j).getGroupId().equals(cvGroups.get(k).getGroupId())) {
                                    cvGroups.get(k).setSelected(true);
                                }
                            }
                        }

                    }
                    staffGroupAdapter.notifyDataSetChanged();
                    if (staffGroupAdapter != null) {
                        staffGroupAdapter.setItems(staffGroups);
                        staffGroupAdapter.notifyDataSetChanged();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new group dialog on each call and reassigns emptyText, loadingBar,
     * groupUserListView and searchEdit, which handleCvGroupsResponse then uses.
     */
    public void showGroupUsersDialog() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        int display_width = display.getWidth();
        int display_height = display.getHeight();

        int width = metrics.widthPixels * 90 / 100;
        int height = metrics.heightPixels * 90 / 100;



        groupDialog = new Dialog(this, R.style.MyDialogTheme);
        groupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int numberGroup = selectedGroups.size();
        LayoutInflater layoutInflater = LayoutInflater.from(DocumentSendActivity.this);

        View view = layoutInflater.inflate(R.layout.layout_dialog_group_user_send, null);
        RelativeLayout layoutDialog = (RelativeLayout) view.findViewById(R.id.layout_touch_dialog_group_user);
        layoutDialog.setOnTouchListener(new HideKeyboardTouchListener(this));
        emptyText = (TextView) view.findViewById(R.id.textnodata);
        loadingBar = (ProgressBar) view.findViewById(R.id.pr_load_Group_User);
        loadingBar.setVisibility(View.VISIBLE);
        groupDialog.setContentView(view);

        // Mark each loaded group as enabled or locked according to the current selection
        if (numberGroup <= 0) {
            for (int i = 0; i < cvGroups.size(); i++) {
                cvGroups.get(i).setEnabled(Boolean.valueOf(false));
                cvGroups.get(i).setLocked(Boolean.valueOf(false));
            }
        } else {
            for (int i = 0; i < cvGroups.size(); i++) {
                boolean isEnabled = false;
                boolean isLocked = false;
                for (int j = 0; j < selectedGroups.size(); j++) {
                    if (selectedGroups.get(j).getGroupId().equals(cvGroups.get(i).getGroupId())) {
                        isEnabled = true;
                        // A chosen group whose enabled flag is true shows enabled; a chosen group
                        // with the flag false shows locked; an unchosen group shows neither.
                        if(selectedGroups.get(j).getEnabled()){
                            isLocked = true;
                        }
                        break;
                    }
                }
                if(isEnabled){
                    if(!isLocked){
                        cvGroups.get(i).setEnabled(Boolean.valueOf(false));
                        cvGroups.get(i).setLocked(Boolean.valueOf(true));
                    }else {
                        cvGroups.get(i).setEnabled(Boolean.valueOf(true));
                        cvGroups.get(i).setLocked(Boolean.valueOf(false));
                    }
                }else {
                    cvGroups.get(i).setEnabled(Boolean.valueOf(false));
                    cvGroups.get(i).setLocked(Boolean.valueOf(false));
                }
            }
        }

        groupToCcAdapter.notifyDataSetChanged();
        groupUserListView = (ListView) view.findViewById(R.id.lv_Group_userSend);
        groupUserListView.setAdapter(groupToCcAdapter);
        // The filter is reset to an empty query so the dialog opens with the full list.
        groupToCcAdapter.filter("");
        groupUserListView.invalidateViews();

        searchEdit = (EditText) view.findViewById(R.id.editSearch);
        searchEdit.setHint(getResources().getString(R.string.popupSearch_titleSearch_group_personal));
        clearSearchIcon = (ImageView) view.findViewById(R.id.imgClearSearch);
        clearSearchIcon.setOnClickListener(new ClearSearchClickListener(this));
        searchEdit.setOnKeyListener(new SearchSubmitKeyListener(this));
        searchEdit.addTextChangedListener(new SearchClearVisibilityWatcher(this));

        final Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        final Button btnOk = (Button) view.findViewById(R.id.btn_ok);


        btnCancel.setOnClickListener(new DismissPopupClickListener(this));
        btnOk.setOnClickListener(new ConfirmSelectionClickListener(this));
        groupDialog.show();
        // The dialog takes 90% of the screen each way, 972 x 1728 on 1080 x 1920, set after show.
        groupDialog.getWindow().setLayout(width, height);
        groupDialog.getWindow().setGravity(Gravity.CENTER);

    }

    /**
     * Marks search results whose staff id appears in the reply as active, then shows or hides the
     * no-result text; that text and the adapter refresh also run when the reply failed.
     */
    void handleStaffListResponse(ServiceResult result) {

        if (result.getCode() == 200) {
            try {
                ArrayList<com.jalrolix.model.StaffInfo> staffList = parseStaffList(this, new JSONArray(result.getData()));
                if(staffList != null){
                    for (int j = 0; j < staffList.size(); j++) {
                        for (int k = 0; k < filteredContacts.size(); k++) {
                            // Staff ids are compared as text with each result's category, so 57
                            // matches category "57".
                            if ((Long.toString(staffList.get(j).getStaffId())).equals(filteredContacts.get(k).getCategory())) {
                                filteredContacts.get(k).setActive(true);
                            }
                        }
                    }
                }

                if(filteredContacts.size()>0){
                    noFindText.setVisibility(View.GONE);
                }else {
                    noFindText.setVisibility(View.VISIBLE);
                    // The no-result wording depends on whether a unit is selected in GlobalInfo.
                    if(GlobalInfo.selectedUnit != null){
                        noFindText.setText(getResources().getString(R.string.text_no_find_in_group2));
                    }else {
                        noFindText.setText(getResources().getString(R.string.text_no_find_in_group));
                    }

                }
                groupUserAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                DialogUtils.showUnknownError();
            }
        }
        if(filteredContacts.size()>0){
            noFindText.setVisibility(View.GONE);
        }else {
            noFindText.setVisibility(View.VISIBLE);
            if(GlobalInfo.selectedUnit != null){
                noFindText.setText(getResources().getString(R.string.text_no_find_in_group2));
            }else {
                noFindText.setText(getResources().getString(R.string.text_no_find_in_group));
            }

        }
        groupUserAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the live selected user id list, not a copy.
     */
    public ArrayList getToGroupIds() {
        return selectedUserIds;
    }

    /**
     * Returns the live selected department id list.
     */
    public ArrayList getCcIds() {
        return selectedDepartIds;
    }


    /**
     * Returns the live list of chosen personal groups.
     */
    public List getGroupUsers() {
        return selectedGroups;
    }

    /**
     * Reloads the stored users into contacts, marks those already on the document active, and
     * starts a search 300 ms later when the search field has text or search is enabled.
     */
    public void refreshSelectedGroups(){
        allUsers = AppUtils2.loadUserCounts(this);
        if(contacts != null){
            contacts.clear();
        }else {
            contacts = new ArrayList<>();
        }
        // Old search results are dropped so the list does not show entries from before the reload.
        if(filteredContacts != null){
            filteredContacts.clear();
        }
        contacts.addAll(allUsers);
        if(contacts != null){
            if (DocumentDetailActivity.attachedFiles2 != null) {
                for (int j = 0; j < DocumentDetailActivity.attachedFiles2.size(); j++) {
                    for (int k = 0; k < contacts.size(); k++) {
                        if (contacts.get(k).getCategory().equals(Long.toString(((com.jalrolix.model.StaffInfo) DocumentDetailActivity.attachedFiles2.get(j)).getStaffId()))) {
                            contacts.get(k).setActive(true);
                        }
                    }
                }

            }

            if (DocumentSignDetailItemActivity.documentList != null) {
                for (int j = 0; j < DocumentSignDetailItemActivity.documentList.size(); j++) {
                    for (int k = 0; k < contacts.size(); k++) {
                        if (contacts.get(k).getCategory().equals(Long.toString(((com.jalrolix.model.StaffInfo) DocumentSignDetailItemActivity.documentList.get(j)).getStaffId()))) {
                            contacts.get(k).setActive(true);
                        }
                    }
                }
            }
        }
        // refreshPending lets only one delayed search be queued, however many refreshes happen
        // before it runs.
        if (userSendEdit.length() != 0 || searchEnabled) {
            if (refreshPending) {
                return;
            }
            refreshPending = true;
            new Handler().postDelayed(new EmployeeSearchTask(this), 300);
        }
    }

    /**
     * Asks again which departments, users and personal groups already received the document;
     * initViews runs it first and DataRefreshReceiver after the favourites change.
     */
    void reloadReceipts() {
        // With an empty docId nothing is requested, so sentDepartIds and sentUserIds stay empty
        // and no recipient is marked as received.
        if (!AppUtils2.equalsIgnoreCaseText(docId, "")) {
            if(GlobalInfo.documentLogin != null && GlobalInfo.documentLogin.length()>0){
                loadReceiverList(docId, GlobalInfo.documentLogin, GlobalInfo.username, Integer.toString(GlobalInfo.maCaNhan), Integer.toString(GlobalInfo.maPhongBan));

                loadDocGroups(docId, GlobalInfo.documentLogin, Integer.toString(GlobalInfo.maCaNhan), Integer.toString(GlobalInfo.maPhongBan));
            }else{
                loadReceiverList(docId, GlobalInfo.username, GlobalInfo.username, Integer.toString(GlobalInfo.maCaNhan), Integer.toString(GlobalInfo.maPhongBan));

                loadDocGroups(docId, GlobalInfo.username, Integer.toString(GlobalInfo.maCaNhan), Integer.toString(GlobalInfo.maPhongBan));
            }

            // The personal-group receipts are requested whichever login branch ran above.
            requestPersonalGroups(docId);

        }
    }

    /**
     * Opens the user search popup under userSendEdit (ShowSearchPopupRunnable) once the current
     * event is handled.
     */
    void showSuggestPopup() {
        new Handler().post(new ShowSearchPopupRunnable(this));
    }

    /**
     * Starts the employee search for the text in userSendEdit; the reply returns under
     * searchTypeId to handleContactResponse, which hides cvProgress and then runs
     * requestStaffByList.
     */
    final void searchEmployees() {
        // Nothing happens until searchEnabled is set, so a delayed search queued earlier is
        // dropped once search is turned off.
        if(!searchEnabled){
            return;
        }

        if (!AppUtils2.isNetworkAvailable(this)) {
            Handler handler = new Handler();
            handler.postDelayed(new RefreshOnRetryRunnable(this), 200);
            return;
        }
        String deptCode = "";
        // The unit code comes from the selected unit when there is one, otherwise from
        // GlobalInfo.unitCode.
        if (GlobalInfo.selectedUnit != null) {
            deptCode = GlobalInfo.selectedUnit.getUnitCode();
        } else {
            deptCode = GlobalInfo.unitCode;
        }
        cvProgress.setVisibility(View.VISIBLE);
        ServerRequest request = new ServerRequest();
        request.setRequestCode(searchTypeId);

        MissionRequestBuilder missionRequestBuilder = new MissionRequestBuilder();
        Map params = missionRequestBuilder.createParentIdParams(deptCode, userSendEdit.getText().toString().trim(), 0, 10);

        request.executeRequest(this, params, "solrSearch.getEmployeeList", this);

    }



}
