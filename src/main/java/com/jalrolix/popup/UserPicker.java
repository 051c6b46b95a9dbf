/*
 * Shows a dialog listing the staff of one group or department, page by page and with keyword
 * search, lets the user tick people and hands the picks to a DataLoadListener. The selection lives
 * in three static lists kept parallel by index (ids, names, codes), next to static views, counters
 * and the dialog itself, so all instances share one selection and one dialog. showPicker builds
 * the dialog, binds views and the adapter, then calls loadUsers, whose reply arrives through
 * onRequest or, on the alternate path, through onItemChanged. Both reply handlers rebuild the
 * rows, flag those that cannot be toggled, and recompute the check-all control from checkedTotal
 * and preselectedCount.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.adapter.UserSelectAdapter;
import com.jalrolix.model.Staff;
import com.jalrolix.model.StaffList;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.contact.ContactApiRequest;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.ApiReply;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpRequest;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves as click handler for the dialog's views, as the adapter's row-toggle target
 * through dispatch, and as receiver of both the HttpCallback replies and the ServerRequest replies
 * that onItemChanged routes by request code.
 */
public class UserPicker implements DialogInterface.OnCancelListener, View.OnClickListener, ItemChangeListener, RequestCodeHandler, HttpCallback {
	 /**
	  * Ids of picked users, held as Long values since every comparison casts entries to Long;
	  * checkedNames and checkedCodes hold the display name and organization id at the same index,
	  * which is why each removal takes the same index out of all three lists together.
	  */
	 public static List checkedIds = new ArrayList();
	 public static List checkedNames = new ArrayList();
	 public static List checkedCodes = new ArrayList();
	    
	 public static final int DEFAULT_TYPE = 1;
	 /**
	  * The single picker dialog, null until showPicker creates it; the static show, resize and
	  * dismiss helpers do nothing while it is null, and dismissDialog keeps the reference so the
	  * same dialog can be shown again.
	  */
	 public static Dialog dialog = null;
	 /**
	  * Set only by the selection-aware constructor and matched against String.valueOf of each
	  * staff id, so entries are expected as strings: a match here locks the row, one in
	  * initialCodeIds marks it deleted and one in initialExtraIds hides it, tested in that order
	  * with the first match winning.
	  */
	 private List initialCheckedIds;
	 private List initialExtraIds;
	 private List initialCodeIds;
	 public static List departNodes = new ArrayList();
	 /**
	  * Whether the check-all row may appear; it starts from the stored isLeafGroup value and is
	  * forced off in pick mode 1, pick mode 2 and single choice.
	  */
	 static Boolean checkAllVisible = false;
	 /**
	  * Current state of the check-all toggle; applyCheckAll reads it to decide whether to add or
	  * remove every selectable row.
	  */
	 static Boolean checkAllChecked = false;
	 /**
	  * Count of rows on the current list that the user cannot toggle; each flag a row gets adds
	  * one, so a row that is both locked and in fixedUserIds counts twice.
	  */
	 public static int preselectedCount = 0;
	 /**
	  * Checked rows counted against the current list; check-all shows ticked when this equals the
	  * row count minus preselectedCount, e.g. 10 rows with 2 preselected need a value of 8.
	  */
	 static int checkedTotal = 0;
	 public DataLoadListener resultCallback;
	 /**
	  * Ids whose rows are marked expanded and cannot be toggled; rows are matched with contains on
	  * the boxed long staff id, so only Long entries match.
	  */
	 public static List fixedUserIds;
	 static Context appContext;
	 static Activity pickerActivity;
	 static UserSelectAdapter adapter;
	 /**
	  * Constructor
	  * 
	  * @param context
	  * @param activity
	  * @param searchType
	  * @param list
	  * @param resultCallback
	  * @param altRoot
	  */
	 public UserPicker(Context context, Activity activity, String searchType, List list, DataLoadListener resultCallback, boolean altRoot) {
		 // Stores the context statically, so creating another picker replaces it for every
		 // instance; the default group id kept here is what the department filter returns to when
		 // a department is removed.
		 appContext = context;
		 this.searchType = searchType;
		 defaultGroupId = GlobalInfo.folderName;
		 this.activity = activity;
		 this.resultCallback = resultCallback;
		 this.searchType = searchType;
		 this.useAltRoot = altRoot;
		 emptyMessage = activity.getResources().getString(R.string.documentsendoc_alert_emty);
		 // The check-all row is offered only when the stored isLeafGroup value is nonzero; with no
		 // stored value the default 0 hides it.
		 Integer isLeafGroup = AppUtils2.loadInt(activity, "isLeafGroup", 0);
		 checkAllVisible = isLeafGroup == 0 ? false : true;
		 checkedTotal = 0;
	 }
	    
	 /**
	  * Constructor - already selected
	  * 
	  * @param context
	  * @param activity
	  * @param initialCheckedIds
	  * @param initialExtraIds
	  * @param initialCodeIds
	  * @param resultCallback
	  * @param altRoot
	  */
	 public UserPicker(Context context, Activity activity, List initialCheckedIds,
	            List initialExtraIds, List initialCodeIds,
	            DataLoadListener resultCallback, boolean altRoot) {
		 // With searchType fixed to "0", the three initial lists given here later decide which
		 // rows are locked, deleted or hidden, and check-all starts hidden.
		 appContext = context;
		 this.searchType = "0";
		 this.activity = activity;
		 this.resultCallback = resultCallback;
		 this.initialCheckedIds = initialCheckedIds;
		 this.initialExtraIds = initialExtraIds;
		 this.initialCodeIds = initialCodeIds;
		 emptyMessage = activity.getResources().getString(R.string.document_sign_arlert_choose_user);
		 checkAllVisible = false;
		 checkedTotal = 0;
		 this.useAltRoot = altRoot;
	 }
	    
	 /**
	  * static void clearSelection()
	  */
	 public static void clearSelection() {
		 // Empties the three selection lists; adapter and userList are created together in
		 // setupList, so a non-null adapter means refreshCheckStates has rows to reset.
		 if (checkedIds != null) {
		  checkedIds.clear();
		  checkedNames.clear();
		  checkedNames.clear();
		  checkedCodes.clear();
		 }
		    
		 if (adapter != null) {
		  refreshCheckStates();
		 }
	 }
	 
	 /**
	  * static void resizeDialog(Context context)
	  * 
	  * @param context
	  */
	 public static void resizeDialog(Context context) {
		 // Sizes the window to 90 percent of each screen side whatever the orientation, e.g. 1080
		 // by 1920 pixels gives 972 by 1728.
		 if (dialog != null) {
		  DisplayMetrics dm = context.getResources().getDisplayMetrics();
		  int w = (dm.widthPixels * 90) / 100;
		  int h = (dm.heightPixels * 90) / 100;
		            
		  dialog.getWindow().setLayout(w, h);
		 }
	 }
	    
	 /**
	  * Views
	  */
	 static LinearLayout chooseClickLayout;
	 /**
	  * The view fields are static and filled by bindViews, so they point at the latest dialog's
	  * views and are null before the first showPicker.
	  */
	 static TextView deleteButton;
	 static TextView selectButton;
	 private ProgressBar searchLoadingBar;
	 ProgressBar loadingBar;
	 static EditText searchEdit;
	 static ImageView searchGroupIcon;
	 static ImageView clearSearchIcon;
	 static TextView noDataText;
	 static RelativeLayout rootLayout;
	 static PullToRefreshListView listView;
	 static ImageView departIcon;
	 static TextView departText;
	 public static ImageView checkAllIcon;
	 public static TextView checkAllText;
	    
	 /**
	  * State
	  */
	 Activity activity;
	 String searchKeyword = "";
	 static StaffList userList;
	 static List departmentIds;
	    
	 String groupId = "";
	 /**
	  * Start index of the next page to request; each received page adds its own row count, and a
	  * new search, cleared search or department change resets it to 0.
	  */
	 int pageOffset = 0;
	 Boolean isRefreshing = false;
	 Boolean isLoadingMore = false;
	 Boolean hasMore = false;
	 Boolean isSearching = false;
	 /**
	  * Rows asked for per request; the size of the last page received is compared with it.
	  */
	 private int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
	 private int lastPageCount = 0;
	 /**
	  * Choosers are reused while their static dialog is still alive; select and delete set both to
	  * null, along with those dialogs, so the next open builds fresh ones.
	  */
	 DepartChooser departmentPicker;
	 RecipientSelectionHelper groupPicker;
	 List selectedDepts;
	 String departmentName = "";
	 private String emptyMessage = "";
	 /**
	  * Filled by the check-all click when exactly one department id is selected; the cast needs
	  * that entry to be a Long.
	  */
	 long singleDepartmentId = 0;
	 /**
	  * Pick mode 2 limits the list to initialDeptId, uses the adapter's single mode and hides
	  * check-all; pick mode 1 also hides check-all once a page arrives; other values give
	  * multi-pick.
	  */
	 int pickMode = 0;
	 String defaultGroupId = "";
	 String initialDeptId = "";
	 private String initialDeptName = "";
	 /**
	  * Sent as the isDept field of the request on the HTTP path, in pick mode 2 only.
	  */
	 String isDept = "1";
	 /**
	  * In pick mode 2, a value equal to "0" ignoring case stops the department label and
	  * search-group icon from opening a chooser.
	  */
	 private String initialDeptFlag = "0";
	 boolean singleChoice = false;
	 private String searchType = "";
	 /**
	  * Chooses the request path in loadUsers and which global value becomes the root group id.
	  */
	 boolean useAltRoot = false;
	 /**
	  * Request code of loadOrgInfo, used by onItemChanged to tell the organization reply from the
	  * staff list reply.
	  */
	 private final int orgRequestCode = 11110;
	 /**
	  * Sent in place of searchType on the ServerRequest path when pick mode is 2.
	  */
	 String parentId = "0";
	    
	 /**
	  * 
	  * @param pickMode
	  */
	 public void setPickMode(int pickMode) {
		 // Must be set before showPicker, since bindViews and setupList read the mode while the
		 // dialog is built.
		 this.pickMode = pickMode;
	 }
	    
	 /**
	  * 
	  * @param resultCode
	  * @param reply
	  */
	 @Override
	 public void onItemChanged(int resultCode, ServiceResult reply) {
		 // Receives ServerRequest replies by request code: 26 carries a page of staff,
		 // orgRequestCode the name of the initial department; other codes are ignored.
		 switch (resultCode) {
		 case 26: // staff list request
		  handleOrgListResponse(reply);
		  break;
		 case orgRequestCode:
		  try {
		   JSONObject joOrgInfo = new JSONObject(reply.getBody());
		   // Without an orgName field the label keeps its old text; a body that is not JSON is
		   // printed and otherwise ignored.
		   if (joOrgInfo.has("orgName")) {
		    String orgName = joOrgInfo.getString("orgName");
		    initialDeptName = orgName;
		    departText.setText(activity.getString(R.string.chart_depart)
		      + " " + initialDeptName);
		   }
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
		  break;
		 }
	 }
	    
	 /**
	  * 
	  * @param code request code of the row event
	  * @param item the toggled staff
	  */
	 @Override
	 public void dispatch(int code, Object item) {
		 // Called by the adapter when a row is toggled; the item must be a Staff or the cast
		 // throws. toggleUser works from the counts alone, so in single-pick modes the check-all
		 // row is hidden again here.
		 toggleUser((Staff) item);
		 if (pickMode == 2 || singleChoice) {
		  checkAllIcon.setVisibility(View.GONE);
		  ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
		 }
	 }
	    
	 /**
	  * static void showDialogView()
	  */
	 public static void showDialogView() {
		 // Shows the existing dialog again without reloading rows or touching the selection.
		 if (dialog != null) {
		  dialog.show();
		 }
	 }
	    
	 /**
	  * 
	  * void setupList(Context context)
	  * 
	  * @param context
	  */
	 private void setupList(Context context) {
		 // A fresh empty StaffList is made on each call and its staff list handed to the adapter;
		 // listView must already be bound, so bindViews has to run first.
		 userList = new StaffList();
		 adapter = new UserSelectAdapter(context, userList.getStaffs(), true, this);
		 // The adapter's check flag follows singleChoice, while pick mode 2 alone selects its
		 // single mode.
		 adapter.setCheckEnabled(singleChoice);
		    
		 if (pickMode == 2) {
		  adapter.setMode(UserSelectAdapter.MODE_SINGLE);
		 } else {
		  adapter.setMode(UserSelectAdapter.MODE_MULTI);
		 }
		 listView.setAdapter(adapter);
		 listView.setOnScrollListener(scrollListener);
		 // Both the load-more scroll listener and the pull-to-refresh listener are given this
		 // picker.
		 listView.setOnRefreshListener(new PullToRefreshListener(this));
	 }
	    
	 /**
	  * Scroll listener of the user list.
	  */
	 AbsListView.OnScrollListener scrollListener = new UserPickerLoadMoreScrollListener(this);
	    
	 /**
	  * 
	  * void bindViews(View view)
	  */
	 private void bindViews(View view) {
		 // Looks up every view of the inflated layout into the static fields, wires the search and
		 // keyboard-hiding listeners, and sets the department label: the chosen department with a
		 // remove icon when one is set, otherwise the root label for the current mode with the
		 // icon row hidden.
		 chooseClickLayout = (LinearLayout) view.findViewById(R.id.popuplistuse_ll_choseclick);
		 deleteButton = (TextView) view.findViewById(R.id.popuplistuser_btn_delete);
		 selectButton = (TextView) view.findViewById(R.id.popuplistuser_btn_select);
		 searchLoadingBar = (ProgressBar) view.findViewById(R.id.prBar);
		 loadingBar = (ProgressBar) view.findViewById(R.id.progress_loadding);
		 searchEdit = (EditText) view.findViewById(R.id.editSearch);
		    
		 String titleSearch = appContext.getResources().getString(R.string.popupSearch_titleSearch_staff);
		 searchEdit.setHint(titleSearch);
		 searchEdit.setOnKeyListener(new UserPickerSearchKeyListener(this));
		    
		 searchEdit.addTextChangedListener(searchWatcher);
		 searchGroupIcon = (ImageView) view.findViewById(R.id.img_popupchoseuser_searchgroup);
		 clearSearchIcon = (ImageView) view.findViewById(R.id.imgClearSearch);
		 noDataText = (TextView) view.findViewById(R.id.tv_nodata);
		 rootLayout = (RelativeLayout) view.findViewById(R.id.rl_popuplistuser);
		 rootLayout.setOnTouchListener(new UserPickerHideKeyboardTouchListener(this));
		    
		 listView = (PullToRefreshListView) view.findViewById(R.id.lv_user);
		    
		 // Keeps the soft keyboard closed when the dialog opens.
		 activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		    
		 departIcon = (ImageView) view.findViewById(R.id.imv_check_depart);
		 departText = (TextView) view.findViewById(R.id.tv_check_depart);
		 checkAllIcon = (ImageView) view.findViewById(R.id.imv_checkall);
		 checkAllText = (TextView) view.findViewById(R.id.tv_checkall);
		    
		 if (!departmentName.equals("")) {
		  departText.setText(activity.getString(R.string.chart_depart)
		    + " " + departmentName);
		  departIcon.setImageResource(R.drawable.ic_remove);
		  departIcon.setVisibility(View.VISIBLE);
		  ((View) departIcon.getParent()).setVisibility(View.VISIBLE);
		 } else {
		  // Without a chosen department the label shows the root: the initial department in pick
		  // mode 2, otherwise one of two global values picked by useAltRoot.
		  if (pickMode == 2) {
		   departText.setText(activity.getString(R.string.chart_depart)
		     + " " + initialDeptName);
		  } else {
		   if (useAltRoot) {
		    departText.setText(activity.getString(R.string.chart_depart)
		      + " " + GlobalInfo.departmentId);
		   } else {
		    departText.setText(activity.getString(R.string.chart_depart)
		      + " " + GlobalInfo.languageCode);
		   }
		  }
		  departIcon.setVisibility(View.GONE);
		  ((View) departIcon.getParent()).setVisibility(View.GONE);
		 }
		    
		 // Single-pick modes never show check-all.
		 if (pickMode == 2 || singleChoice) {
		  checkAllIcon.setVisibility(View.GONE);
		  ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
		 }
		    
	 }
	    
	 /**
	  * 
	  * void bindClickListeners()
	  */
	 private void bindClickListeners() {
		 // Every clickable view goes to onClick, which tells them apart by view id.
		 deleteButton.setOnClickListener(this);
		 selectButton.setOnClickListener(this);
		 searchGroupIcon.setOnClickListener(this);
		 clearSearchIcon.setOnClickListener(this);
		 departIcon.setOnClickListener(this);
		 departText.setOnClickListener(this);
		 checkAllIcon.setOnClickListener(this);
		 checkAllText.setOnClickListener(this);
	 }
	    
	 /**
	  * void setSingleChoice(boolean singleChoice)
	  * 
	  * @param singleChoice
	  */
	 public void setSingleChoice(boolean singleChoice) {
		 // Must be set before showPicker; setupList and bindViews read it.
		 this.singleChoice = singleChoice;
	 }
	    
	 /**
	  * void showPicker(List checkedIds, List extraIds, List checkedNames, List fixedIds)
	  * 
	  * @param checkedIds
	  * @param extraIds
	  * @param checkedNames
	  * @param fixedIds
	  */
	 public void showPicker(final List checkedIds, final List extraIds, final List checkedNames, List fixedIds) {
		 // Builds and shows a new dialog, then runs steps that depend on one another: views are
		 // bound before setupList uses listView, groupId is set before loadOrgInfo and loadUsers
		 // send it, and the selection is cleared before the caller's lists are copied in.
		 LayoutInflater factory = LayoutInflater.from(activity);
		 final View dialogView = factory.inflate(R.layout.popuplistuser, null);
		 pickerActivity = activity;
		 UserPicker.dialog = new Dialog(activity, R.style.MyDialogTheme);
		 UserPicker.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 UserPicker.dialog.setContentView(dialogView);
		 UserPicker.dialog.show();
		    
		 // Sizes the window by orientation once it is showing, then centres it.
		 resizeDialogForOrientation(activity);
		 UserPicker.dialog.getWindow().setGravity(Gravity.CENTER);
		       
		 bindViews(dialogView);
		 bindClickListeners();
		    
		 setupList(appContext);
		   
		 searchKeyword = "";
		 pageOffset = 0;
		 // Root group of the first load: pick mode 2 uses initialDeptId, otherwise useAltRoot
		 // picks between two global values.
		 groupId = (pickMode == 2 ? initialDeptId : (useAltRoot ? GlobalInfo.folderName : GlobalInfo.serverUrl));
		    
		 clearSelection();
		    
		 if (pickMode == 2) {
		  loadOrgInfo();
		 }

		 // The load is asynchronous, so the rows are still empty when the selection below is
		 // restored; the reply handlers apply checkedIds again when the page arrives.
		 loadUsers();

		 fixedUserIds = new ArrayList();
		 if (fixedIds != null) {
		  fixedUserIds.addAll(fixedIds);
		 }
		    
		 // The caller's lists are copied into new lists, so later picks do not change them;
		 // checkedCodes is padded with nulls to the length of checkedIds, e.g. 3 ids and 1 code
		 // give codes [c, null, null], so removals by index stay in range.
		 if (checkedIds != null && checkedIds.size() >= 0) {
		  UserPicker.checkedIds = new ArrayList();
		  UserPicker.checkedNames = new ArrayList();
		  UserPicker.checkedIds.addAll(checkedIds);
		  UserPicker.checkedCodes = new ArrayList();
		  if (extraIds != null) {
		   UserPicker.checkedCodes.addAll(extraIds);
		  }
		  while (UserPicker.checkedCodes.size() < UserPicker.checkedIds.size()) {
		   UserPicker.checkedCodes.add(null);
		  }
		  if (checkedNames != null) {
		   UserPicker.checkedNames.addAll(checkedNames);
		  }
		  restoreChecked(checkedIds, checkedNames);
		 }
		    
		 // Touching the dialog's root closes the keyboard.
		 View root = dialogView.findViewById(R.id.lnRootlistUser);
		 root.setOnTouchListener(new UserPickerHideKeyboardTouchListener(this));
	 }
	    
	 /**
	  * void setInitialDept(String deptId, String flag, String deptName)
	  * 
	  * @param deptId
	  * @param flag
	  * @param deptName
	  */
	 public void setInitialDept(String deptId, String flag, String deptName) {
		 // Meant for pick mode 2 and set before showPicker: deptId becomes the first groupId and
		 // the root of either chooser, deptName its label, and flag decides whether a chooser may
		 // open.
		 this.initialDeptId = deptId;
		 this.initialDeptFlag = flag;
		 this.initialDeptName = deptName;
		 this.isDept = "1";
	 }
	    
	 /**
	  * 
	  * static void clearChecked()
	  */
	 public static void clearChecked() {
		 // Empties the three selection lists without touching row flags; the delete button calls
		 // it just before the dialog closes.
		 if (checkedIds != null) {
		  checkedIds.clear();
		  checkedNames.clear();
		  checkedNames.clear();
		  checkedCodes.clear();
		 }
	 }
	 
	 /**
	  * 
	  * static void resizeDialogForOrientation(Context context)
	  * 
	  * @param context
	  */
	 public static void resizeDialogForOrientation(Context context) {
		 // Width is 90 percent of the screen in portrait and 50 percent in landscape, height 90
		 // percent in both; e.g. 1080 by 1920 gives 972 by 1728, and 1920 by 1080 gives 960 by
		 // 972.
		 if (dialog != null) {
		  DisplayMetrics dm = context.getResources().getDisplayMetrics();
		  int width = dm.widthPixels;
		  int height = dm.heightPixels;
		            
		  int scaledWidth = width < height ? (dm.widthPixels * 90) : ((dm.widthPixels * 50));
		  int scaledHeight = (dm.heightPixels * 90);
		            
		  width = scaledWidth / 100;
		  height = scaledHeight / 100;
		            
		  dialog.getWindow().setLayout(width, height);
		 }
	 }
	    
	 /**
	  * static void showWithSelection(List checkedIds, List codes, List names)
	  * 
	  * @param checkedIds
	  * @param codes
	  * @param names
	  */
	 public static void showWithSelection(List checkedIds, List codes, List names) {
		 // Shows the existing dialog and flags rows from the given lists through markSelected;
		 // nothing happens without a dialog.
		 if (dialog != null) {
		  dialog.show();
		  markSelected(checkedIds, codes, names);
		 }    		
	 }
	    
	 /**
	  * void restoreChecked(List checkedIds, List checkedNames)
	  * 
	  * @param checkedIds
	  * @param checkedNames
	  */
	 public void restoreChecked(List checkedIds, List checkedNames) {
		 // Rebuilds each row's checked flag from checkedIds, whose entries must be Long, and its
		 // expanded flag from fixedUserIds, counting checked rows into checkedTotal; a duplicate
		 // id counts its row twice. The checkedNames argument is not read. The check-all icon then
		 // follows the counts, e.g. 6 rows, 1 preselected and 5 checked show it ticked.
		 checkedTotal = 0;
		 if (userList != null && userList.getStaffs().size() > 0) {
		  for (int i = 0; i < userList.getStaffs().size(); i++) {
		   userList.getStaffs().get(i).setChecked(false);
		   
		   for (int j = 0; j < checkedIds.size(); j++) {
		    if (((Long) checkedIds.get(j)).longValue() == userList.getStaffs().get(i).getStaffId()) {
		     userList.getStaffs().get(i).setChecked(true);
		     checkedTotal++;
		    }
		   }
		   
		   if (fixedUserIds != null && fixedUserIds.size() > 0 && fixedUserIds.contains(userList.getStaffs().get(i).getStaffId())) {
		    userList.getStaffs().get(i).setExpanded(true);
		   } else {
		    userList.getStaffs().get(i).setExpanded(false);
		   }
		  }
		  adapter.notifyDataSetChanged();
		    	  
		  // When every row is preselected or the list is empty, check-all is hidden and
		  // checkAllVisible turned off; nothing in this method turns it back on.
		  if (preselectedCount == userList.getStaffs().size() || userList.getStaffs().size() <= 0) {
		   checkAllIcon.setImageResource(R.drawable.ic_uncheck);
		   checkAllIcon.setVisibility(View.GONE);
		   ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
		   checkAllVisible = false;
		  } else {
		   if (checkedTotal == (userList.getStaffs().size() - preselectedCount)) {
		    checkAllIcon.setImageResource(R.drawable.ic_check);
		   } else {
		    checkAllIcon.setImageResource(R.drawable.ic_uncheck);
		   }
		  }
		 }
		    
		 // Pick mode 2 hides check-all even when the list is empty and the loop above was skipped.
		 if (pickMode == 2) {
		  checkAllIcon.setVisibility(View.GONE);
		  ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
		 }
	 }
	    
	 /**
	  * 
	  * static void markSelected(List checkedIds, List checkedCodes, List checkedNames)
	  * 
	  * @param checkedIds
	  * @param checkedCodes
	  * @param checkedNames
	  */
	 public static void markSelected(List checkedIds, List checkedCodes, List checkedNames) {
		 // Flags rows from the given lists by comparing String.valueOf of each staff id, so
		 // entries must be strings to match: a hit in checkedIds locks the row, else one in
		 // checkedNames marks it deleted, else one in checkedCodes hides it. Flags are only set,
		 // never cleared, and preselectedCount is not changed.
		 if (userList != null && userList.getStaffs().size() > 0) {
		  for (int i = 0; i < userList.getStaffs().size(); i++) {
		   Staff staffObj = userList.getStaffs().get(i);
		   Boolean found = false;
		   Boolean foundDeleted = false;
		   if (checkedIds != null && checkedIds.size() > 0) {
		    for (int j = 0; j < checkedIds.size(); j++) {
		     if (String.valueOf(staffObj.getStaffId()).equals(checkedIds.get(j))) {
		      userList.getStaffs().get(i).setLocked(true);
		      found = true;
		      break;
		     }
		    }
		   }
		      
		   if (!found && checkedNames != null && checkedNames.size() > 0) {
		    for (int j = 0; j < checkedNames.size(); j++) {
		     if (String.valueOf(staffObj.getStaffId()).equals(checkedNames.get(j))) {
		      userList.getStaffs().get(i).setDeleted(true);
		      foundDeleted = true;
		      break;
		     }
		    }
		   }
		      
		   if (!found && !foundDeleted && checkedCodes != null && checkedCodes.size() > 0) {
		    for (int j = 0; j < checkedCodes.size(); j++) {
		     if (String.valueOf(staffObj.getStaffId()).equals(checkedCodes.get(j))) {
		      userList.getStaffs().get(i).setHidden(true);
		      break;
		     }
		    }
		   }
		  }
		  adapter.notifyDataSetChanged();
		 }
	 }
	    
	 /**
	  * private static void refreshCheckStates()
	  */
	 private static void refreshCheckStates() {
		 // Sets every row's checked flag from checkedIds, whose entries must be Long or the cast
		 // throws; checkedTotal is not updated, and userList must already exist.
		 for (int i = 0; i < userList.getStaffs().size(); i++) {
		  userList.getStaffs().get(i).setChecked(false);
		  for (int j = 0; j < checkedIds.size(); j++) {
		      
		   if (((Long) checkedIds.get(j)).longValue() == userList.getStaffs().get(i).getStaffId() ) {
		    userList.getStaffs().get(i).setChecked(true);
		   }
		  }
		 }
		 adapter.notifyDataSetChanged();
	 }
	    
	 /**
	  * static void dismissDialog()
	  */
	 public static void dismissDialog() {
		 // Dismisses without clearing the static reference, so showDialogView or showWithSelection
		 // can bring the same dialog back.
		 if (dialog != null) {
		  dialog.dismiss();
		 }
	 }
	 
	 /**
	  * Listener for changes in the search box.
	  */
	 private TextWatcher searchWatcher = new SecondSearchTextWatcher(this);
	   
	 @Override
	 public void onCancel(DialogInterface dialog) {
	   
	 }
	 
	 /**
	  * Handles clicks on the dialog's buttons and icons.
	  */
	 @Override
	 public void onClick(View view) {
	  // The search-group icon and the department label share the branch that opens a department
	  // chooser; the other ids each have their own branch.
	  switch (view.getId()) {
	  case R.id.img_popupchoseuser_searchgroup:
	  case R.id.tv_check_depart:
	   // In pick mode 2 with initialDeptFlag "0" the department stays fixed, so the click does
	   // nothing.
	   if (pickMode == 2 && AppUtils2.equalsIgnoreCaseText(initialDeptFlag, "0")) {
	    return;
	   }
	         	
	   // DepartChooser is used when useAltRoot is set or userEmail is not "681", otherwise
	   // RecipientSelectionHelper. Either one is reused while its static dialog exists and
	   // reopened with the current departmentIds and selectedDepts; otherwise it is built anew,
	   // with the initial department as root in pick mode 2.
	   if (useAltRoot || !GlobalInfo.userEmail.equals("681")) {
	    SecondSearchCallback chooseGroupCallback = new SecondSearchCallback(
	      this);
	    if (departmentPicker == null
	      || DepartChooser.dialog == null) {
	     departmentPicker = new DepartChooser(activity, activity, this, false, chooseGroupCallback, useAltRoot);
	     if (pickMode == 2) {
	      departmentPicker.setInitialParent(initialDeptId, initialDeptName);
	     }
	     departmentPicker.showDepartDialog(null, null, null, null);
	    } else {
	     departmentPicker.setCallback(chooseGroupCallback);
	     departmentPicker.selectDeparts(departmentIds, selectedDepts);
	     return;
	    }
	   } else {
	    RecipientPickRefreshCallback chooseGroupCallback = new RecipientPickRefreshCallback(
	      this);
	    if (groupPicker == null
	      || RecipientSelectionHelper.dialog == null) {
	     groupPicker = new RecipientSelectionHelper(appContext, activity, this, chooseGroupCallback);
	     if (pickMode == 2) {
	      groupPicker.setRootParent(initialDeptId, initialDeptName);
	      groupPicker.showDepartDialog(null, null, null, null);
	     } else {
	      groupPicker.showDepartDialog(null, null, null, null);
	     }
	    } else {
	     groupPicker.setCallback(chooseGroupCallback);
	     groupPicker.restoreSelection(departmentIds, selectedDepts);
	     return;
	    }
	   }
	   break;
		case R.id.imgClearSearch:
		// Clearing the search returns to the unfiltered first page: keyword, offset and searching
		// flag reset, the rows emptied at once so old results do not linger, check-all restored
		// where allowed, and the keyboard hidden before reloading.
		searchEdit.setText("");
		searchKeyword = "";
		pageOffset = 0;
		isSearching = false;
		userList.getStaffs().clear();
		adapter.notifyDataSetChanged();
		clearSearchIcon.setVisibility(View.GONE);
		((View) clearSearchIcon.getParent()).setVisibility(View.GONE);
		// A search that hid check-all leaves checkAllVisible on, so the row can come back here.
		if(checkAllVisible && pickMode != 2 && !singleChoice){
			checkAllIcon.setVisibility(View.VISIBLE);
			((View) checkAllIcon.getParent()).setVisibility(View.VISIBLE);
		}else{
			checkAllIcon.setVisibility(View.GONE);
			((View) checkAllIcon.getParent()).setVisibility(View.GONE);
		}
		if(searchEdit.isFocused() == true){
			searchEdit.clearFocus();
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		loadUsers();
		DialogUtils.hideKeyboard(activity, true);
		break;
	  case R.id.imv_check_depart:
	   // The same icon removes or picks a department: with a department chosen it clears every
	   // trace of it, including both choosers' static selectedNames, and reloads the root group;
	   // otherwise it opens a chooser.
	   if (!AppUtils2.equalsIgnoreCaseText(departmentName, "")) {
	    if (departmentPicker != null) {
	     departmentPicker.setFilter(defaultGroupId);
	    }
	    if (departmentIds != null && departmentIds.size() > 0) {
	     departmentIds.clear();
	    }
	    departIcon.setVisibility(View.GONE);
	    ((View) departIcon.getParent()).setVisibility(View.GONE);
	    if (selectedDepts != null && selectedDepts.size() > 0) {
	     selectedDepts.clear();
	    }
	    if (RecipientSelectionHelper.selectedNames != null) {
	     RecipientSelectionHelper.selectedNames.clear();
	    }
	    if (DepartChooser.selectedNames != null) {
	     DepartChooser.selectedNames.clear();
	    }
	    departmentName = "";
	      	
	    // Back to the root group, the same choice showPicker makes, with the two global values
	    // trimmed.
	    if (pickMode == 2) {
	     departText.setText(activity.getString(R.string.chart_depart)
	       + " " + initialDeptName);
	     groupId = initialDeptId;
	    } else {
	     if (useAltRoot) {
	      departText.setText(activity.getString(R.string.chart_depart)
	        + " " + GlobalInfo.departmentId);
	      groupId = GlobalInfo.folderName.trim();
	     } else {
	      departText.setText(activity.getString(R.string.chart_depart)
	        + " " + GlobalInfo.languageCode);
	      groupId = GlobalInfo.serverUrl.trim();
	     }
	    }
	    // Check-all starts unticked and its visibility is worked out again from the stored
	    // isLeafGroup value, as in the first constructor.
	    pageOffset = 0;
	    checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	    checkAllIcon.setFilterTouchesWhenObscured(false);
	    checkAllIcon.setVisibility(View.GONE);
	    ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	    Integer isLeafGroup = AppUtils2.loadInt(activity,
	      "isLeafGroup", 0);
	    if (isLeafGroup != 0 && pickMode != 2 && !singleChoice) {
	     checkAllVisible = true;
	     checkAllIcon.setVisibility(View.VISIBLE);
	     ((View) checkAllIcon.getParent()).setVisibility(View.VISIBLE);
	    } else {
	     checkAllVisible = false;
	     checkAllIcon.setVisibility(View.GONE);
	     ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	     checkAllChecked = false;
	    }
	    isSearching = false;
	    loadUsers();
	   } else {
	    // With no department chosen yet, the remove icon shows at once and a new chooser is built
	    // on every click; its filter comes from the app settings' group id when settings exist,
	    // otherwise from one of two global values picked by useAltRoot.
	    if (departmentPicker != null) {
	     departmentPicker
	       .setFilter((GlobalInfo.appSettings != null ? GlobalInfo.appSettings
	         .getGroupId()
	         : (useAltRoot ? GlobalInfo.currentTabIndex
	           : GlobalInfo.fileTypeCode)));
	    }
	    departIcon.setImageResource(R.drawable.ic_remove);
	    departIcon.setVisibility(View.VISIBLE);
	    ((View) departIcon.getParent()).setVisibility(View.VISIBLE);
	    if (GlobalInfo.userEmail.equals("681")) {
	     groupPicker = new RecipientSelectionHelper(appContext, activity, this, new RecipientPickCallback(this));
	     if (pickMode == 2) {
	      groupPicker.setRootParent(initialDeptId, initialDeptName);
	      groupPicker.showDepartDialog(null, null, null, null);
	     } else {
	      groupPicker.showDepartDialog(null, null, null, null);
	     }
	    } else {
	     departmentPicker = new DepartChooser(activity, activity, this, false, new RecipientPickWithCheckCallback(this), useAltRoot);
	     if (pickMode == 2) {
	      departmentPicker.setInitialParent(initialDeptId, initialDeptName);
	     }
	     departmentPicker.showDepartDialog(null, null, null, null);
	    }
	   }
	   break;
	  case R.id.popuplistuser_btn_select:
	   // Outside pick mode 2 an empty selection raises an alert and keeps the dialog open; pick
	   // mode 2 may confirm with nothing in checkedIds, since it reports the adapter's selected
	   // row.
	   if ((pickMode != 2 && checkedIds == null) || (pickMode != 2 && checkedIds.size() <= 0)) {
	    DialogHelper.showAlertWithAction(activity, emptyMessage, activity.getResources().getString(R.string.btn_close_reselect));
	    return;
	   }
	            
	   // The static lists themselves are passed, not copies, so the clearSelection run by the next
	   // showPicker also empties what the listener received if it keeps them. Afterwards the
	   // choosers and their static dialogs are dropped so the next open builds new ones.
	   resultCallback.onDataLoaded(adapter.getSelected(), checkedIds, checkedNames, checkedCodes, false, false);
	   adapter.setSelected((Staff) null);
	   departmentPicker = null;
	   groupPicker = null;
	   DepartChooser.dialog = null;
	   RecipientSelectionHelper.dialog = null;
	   dismissDialog();
	   break;
	  // Closes without calling resultCallback: the selection is emptied, the choosers dropped and
	  // the dialog dismissed.
	  case R.id.popuplistuser_btn_delete:
	   clearChecked();
	   departmentPicker = null;
	   groupPicker = null;
	   DepartChooser.dialog = null;
	   RecipientSelectionHelper.dialog = null;
	   if (singleChoice) {
	    adapter.setSelected((Staff) null);
	   }
	   dismissDialog();
	   break;
	  case R.id.imv_checkall:
	  case R.id.tv_checkall:
	   // Acts only when check-all is allowed and actually on screen; turning it on resets
	   // checkedTotal to 0 because applyCheckAll counts every selectable row back in.
	   if (checkAllVisible && checkAllIcon.isShown()) {
	    if (checkAllChecked) {
	     checkAllChecked = false;
	     checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	    } else {
	     checkedTotal = 0;
	     if (departmentIds != null
	       && departmentIds.size() == 1) {
	      singleDepartmentId = (Long) departmentIds.get(0);
	     }
	     checkAllChecked = true;
	     checkAllIcon.setImageResource(R.drawable.ic_check);
	    }
	    applyCheckAll();
	   }
	   break;
	  default:
	  }
	         	
	 }
	 /**
	  * Fills the list from a parsed page of staff.
	  */
	 private void handleListPayload(ListItem responseItem) {
	  // Called from onRequest for a successful reply; the payload must be a StaffList. When not
	  // searching the page replaces the rows, when searching it is appended; each row is flagged
	  // locked, else deleted, else hidden from the initial lists, expanded when fixed, and checked
	  // when its id is in checkedIds.
	  loadingBar.setVisibility(View.GONE);
	  StaffList tmpUserList = (StaffList) responseItem.getPayload();
	  lastPageCount = tmpUserList.getStaffs().size();
	  if (!isSearching) {
	   if (tmpUserList != null && tmpUserList.getStaffs().size() > 0) {
	    preselectedCount = 0;
	    noDataText.setVisibility(View.GONE);
	    listView.setVisibility(View.VISIBLE);
	    userList.getStaffs().clear();
	    checkedTotal = 0;
	    for (int i = 0; i < tmpUserList.getStaffs().size(); i++) {
	     Staff staffObj = tmpUserList.getStaffs().get(i);
	     Boolean found = false;
	     Boolean foundDeleted = false;
	     // String.valueOf of the id is compared, so the initial lists must hold strings; each
	     // match adds one to preselectedCount.
	     if (initialCheckedIds != null && initialCheckedIds.size() > 0) {
	      for (int j = 0; j < initialCheckedIds.size(); j++) {
	       if (String.valueOf(staffObj.getStaffId()).equals(initialCheckedIds.get(j))) {
	        staffObj.setLocked(true);
	        found = true;
	        preselectedCount++;
	        break;
	       }
	      }
	     }
	         
	     if (!found && initialCodeIds != null && initialCodeIds.size() > 0) {
	      for (int j = 0; j < initialCodeIds.size(); j++) {
	       if (String.valueOf(staffObj.getStaffId()).equals(initialCodeIds.get(j))) {
	        staffObj.setDeleted(true);
	        foundDeleted = true;
	        preselectedCount++;
	        break;
	       }
	      }
	     }
	         
	     if (!found && !foundDeleted && initialExtraIds != null && initialExtraIds.size() > 0) {
	      for (int j = 0; j < initialExtraIds.size(); j++) {
	       if (String.valueOf(staffObj.getStaffId()).equals(initialExtraIds.get(j))) {
	        staffObj.setHidden(true);
	        preselectedCount++;
	        break;
	       }
	      }
	     }
	         
	     // Fixed ids are tested independently of the three lists above, so one row can add two to
	     // preselectedCount.
	     if (fixedUserIds != null && fixedUserIds.size() > 0) {
	      if (fixedUserIds.contains(staffObj.getStaffId())) {
	       staffObj.setExpanded(true);
	       preselectedCount++;
	      }
	     }
	         
	     // Rows already picked come back checked, so a reload keeps the ticks of users still on
	     // the list.
	     if (checkedIds != null && checkedIds.size() > 0) {
	      for (int j = 0; j < checkedIds.size(); j++) {
	       if (staffObj.getStaffId() == ((Long) checkedIds.get(j)).longValue()) {
	        staffObj.setChecked(true);
	        checkedTotal++;
	        break;
	       }
	      }
	     }
	      
	     userList.getStaffs().add(staffObj);
	    }
	   } else {
	    noDataText.setVisibility(View.VISIBLE);
	    userList.getStaffs().clear();
	   }
	  } else {
	   // Search pages are appended and checkedTotal is not reset in this branch, so it keeps
	   // counting across pages.
	   if (tmpUserList != null && tmpUserList.getStaffs().size() > 0) {
	    preselectedCount = 0;
	       
	    for (int i = 0; i < tmpUserList.getStaffs().size(); i++) {
	     Staff staffObj = tmpUserList.getStaffs().get(i);
	     Boolean found = false;
	     Boolean foundDeleted = false;
	     if (initialCheckedIds != null && initialCheckedIds.size() > 0) {
	      for (int j = 0; j < initialCheckedIds.size(); j++) {
	       if (String.valueOf(staffObj.getStaffId()).equals(initialCheckedIds.get(j))) {
	        staffObj.setLocked(true);
	        found = true;
	        preselectedCount++;
	        break;
	       }
	      }
	     }
	         
	     if (!found && initialCodeIds != null && initialCodeIds.size() > 0) {
	      for (int j = 0; j < initialCodeIds.size(); j++) {
	       if (String.valueOf(staffObj.getStaffId()).equals(initialCodeIds.get(j))) {
	        staffObj.setDeleted(true);
	        foundDeleted = true;
	        preselectedCount++;
	        break;
	       }
	      }
	     }
	         
	     if (!found && !foundDeleted && initialExtraIds != null && initialExtraIds.size() > 0) {
	      for (int j = 0; j < initialExtraIds.size(); j++) {
	       if (String.valueOf(staffObj.getStaffId()).equals(initialExtraIds.get(j))) {
	        staffObj.setHidden(true);
	        preselectedCount++;
	        break;
	       }
	      }
	     }
	         
	     if (fixedUserIds != null && fixedUserIds.size() > 0) {
	      if (fixedUserIds.contains(staffObj.getStaffId())) {
	       staffObj.setExpanded(true);
	       preselectedCount++;
	      }
	     }
	         
	     if (checkedIds != null && checkedIds.size() > 0) {
	      for (int j = 0; j < checkedIds.size(); j++) {
	       if (staffObj.getStaffId() == ((Long) checkedIds.get(j)).longValue()) {
	        staffObj.setChecked(true);
	        checkedTotal++;
	        break;
	       }
	      }
	     }
	     
	     userList.getStaffs().add(staffObj);
	    }
	   }
	  }
	       
	  // Check-all reflects the counts, e.g. 12 rows, 2 preselected and 10 checked show it ticked.
	  // When it cannot apply it is hidden, but checkAllVisible is only cleared with an empty
	  // search box, so clearing a search can bring it back.
	  if (checkAllVisible == true
	    && userList.getStaffs().size() != preselectedCount && !singleChoice) {
	   if (checkedTotal == (userList.getStaffs().size() - preselectedCount)) {
	    checkAllIcon.setImageResource(R.drawable.ic_check);
	    checkAllChecked = true;
	   } else {
	    checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	    checkAllChecked = false;
	   }
	  } else {
	   checkAllIcon.setVisibility(View.GONE);
	   ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	   checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	   if(searchEdit.getText().length() == 0){
		   checkAllVisible = false;
	   }
	  }
	       
	  // pageOffset moves on by the rows just received, e.g. 0 plus a page of 20 gives 20 for the
	  // next request.
	  hasMore = lastPageCount < pageSize ? true : false;
	  pageOffset += lastPageCount;
	  if (userList.getStaffs().size() <= 0) {
	   noDataText.setVisibility(View.VISIBLE);
	   checkAllIcon.setVisibility(View.GONE);
	   ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	  } else {
		  if (checkAllVisible == true) {
			  checkAllIcon.setVisibility(View.VISIBLE);
			  ((View) checkAllIcon.getParent()).setVisibility(View.VISIBLE);
		  }	       
	  }
	       
	  // Pick modes 1 and 2 and single choice end with check-all hidden, whatever was decided
	  // above.
	  if (pickMode == 1 || pickMode == 2 || singleChoice) {
	   checkAllVisible = false;
	   checkAllIcon.setVisibility(View.GONE);
	   ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	  }
	            
	  // Redraws the rows, closes the pull-to-refresh header and clears the refresh and load-more
	  // flags set when the load began.
	  adapter.notifyDataSetChanged();
	  listView.onRefreshComplete();
	  isRefreshing = false;
	  isLoadingMore = false;
	  searchLoadingBar.setVisibility(View.GONE);
	   
	 }
	    
	 /**
	  * Checks or unchecks every selectable user of the list.
	  */
	 private void applyCheckAll() {
	  // Unticking clears every row's check and removes its id, name and code at the same index
	  // from the three lists, with checkedTotal dropping once per row. Ticking checks only rows
	  // that are not locked, hidden, deleted or expanded, and appends each id not already present,
	  // found absent when idx walks to the list's size.
	  Staff staffObj;
	  for (int i = 0; i < userList.getStaffs().size(); i++) {
	   staffObj = userList.getStaffs().get(i);
	   if (!checkAllChecked) {
	    userList.getStaffs().get(i).setChecked(false);
	    checkedTotal--;
	    for (int j = 0; j < checkedIds.size(); j++) {
	     if ((staffObj.getStaffId() == ((Long) checkedIds.get(j)).longValue())) {
	      checkedIds.remove(j);
	      checkedNames.remove(j);
	      // showPicker and updateSelection pad checkedCodes to the length of checkedIds; the size
	      // check keeps the remove from going out of bounds all the same.
	      if (checkedCodes.size() > j) {
	       checkedCodes.remove(j);
	      }
	      break;
	     }
	    }
	   } else {
	    if (!staffObj.isLocked() && !staffObj.isHidden() && !staffObj.isDeleted() && !staffObj.isExpanded()) {
	     staffObj.setChecked(true);
	     checkedTotal++;
	            
	     int idx = 0;
	     for (int j = 0; j < checkedIds.size(); j++) {
	      if ((staffObj.getStaffId() == ((Long) checkedIds.get(j)).longValue())) {
	       break;
	      }
	      idx++;
	     }
	     if (idx == checkedIds.size() || checkedIds.size() == 0) {
	      checkedIds.add(staffObj.getStaffId());
	      checkedNames.add(staffObj.getDisplayName());
	      checkedCodes.add(staffObj.getOrganizationId());
	     }
	    }
	   }
	  }
	  adapter.notifyDataSetChanged();
	 }
	    
	 /**
	  * static void toggleUser(Staff user)
	  * 
	  * @param user
	  */
	 public static void toggleUser(Staff user) {
	  // Treats the row's checked flag as its new state: when set, the user is appended to the
	  // three lists unless already present; when clear, matching entries are removed. Locked,
	  // hidden, deleted or expanded rows are left alone, but refreshCheckStates still runs, so
	  // every row's flag ends up matching checkedIds.
	  if (!user.isLocked() && !user.isHidden() && !user.isDeleted() && !user.isExpanded()) {
	   if (user.isChecked()) {
		  if (checkedIds != null && checkedIds.size() > 0) {
			  if (!checkedIds.contains(user.getStaffId() )) {

				  checkedIds.add(user.getStaffId());
				  checkedNames.add(user.getDisplayName());
				  checkedCodes.add(user.getOrganizationId());
				  checkedTotal++;
			  }
		  } else {
			  if (checkedIds == null) {
				  checkedIds = new ArrayList();
			  }
			  checkedIds.add(user.getStaffId() );
			  checkedNames.add(user.getDisplayName());
			  checkedCodes.add(user.getOrganizationId());
			  checkedTotal++;
		  }
	   } else {
	    for (int i = 0; i < checkedIds.size(); i++) {
	     if (((Long) checkedIds.get(i)).equals(user.getStaffId() )) {
	      checkedIds.remove(i);
	      checkedNames.remove(i);
	      // checkedTotal only drops when a code sat at that index, and never below 0.
	      if (checkedCodes.size() > i) {
	       checkedCodes.remove(i);
	       if (checkedTotal > 0) {
	        checkedTotal--;
	       }
	      }
	     }
	    }
	   }
	   // When every row is preselected, check-all is hidden and switched off; otherwise the icon
	   // is ticked only when checkedTotal equals the selectable row count.
	   if (preselectedCount == userList.getStaffs().size()) {
	    checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	    checkAllIcon.setVisibility(View.GONE);
	    ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	    checkAllVisible = false;
	   } else {
	    if (checkedTotal == (userList.getStaffs().size() - preselectedCount)) {
	     checkAllIcon.setImageResource(R.drawable.ic_check);
	    } else {
	     checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	    }
	   }
	  }
	  refreshCheckStates();
	 }
	    
	 /**
	  * void loadUsers()
	  */
	 public void loadUsers() {
		 // Requests the page at pageOffset for groupId and searchKeyword; the search spinner shows
		 // unless the load came from pull-to-refresh. Without useAltRoot the request goes over
		 // HttpRequest and its reply arrives in onRequest or onResponse; otherwise a ServerRequest
		 // with code 26 answers through onItemChanged.
		 noDataText.setVisibility(View.GONE);
		 isLoadingMore = true;
		 if (!isRefreshing) {
		  searchLoadingBar.setVisibility(View.VISIBLE);
		 } else {
		  searchLoadingBar.setVisibility(View.GONE);
		 }
		    
		 if (!useAltRoot) {
		  DisplayState params = new DisplayState();
		  params.position = 26;
		        
		  ContactApiRequest deptRequest = new ContactApiRequest();
		  try {
		   JSONObject joInput = deptRequest.buildConfidentialJson(groupId, AppConstants2.normalizeKeyword(searchKeyword), pageOffset, pageSize, "1", searchType);
		   if (pickMode == 2) {
		    joInput.put("isDept", isDept);
		   }
		            
		   final HttpRequest hcmRequest = deptRequest.buildRequest("staff.searchStaffMgroup", joInput, params, activity, "", this);
		   ApiReply webServiceAsyncTask = new ApiReply(hcmRequest, 30000, activity);
					        
		   // From Honeycomb on, AsyncTask.execute runs tasks one after another on a shared serial
		   // executor, so the thread pool executor lets this load run alongside other tasks.
		   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
		    webServiceAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		   } else {
		    webServiceAsyncTask.execute( new Void[0]);
		   }
		  } catch (JSONException e) {
		   // A JSONException skips the request and leaves isLoadingMore and the spinner as set
		   // above.
		   e.printStackTrace();
		  }	
		        
		 } else {
		  // Offline, the load is handed to a runnable posted 200 ms later and nothing is sent now.
		  if (!AppUtils2.isNetworkAvailable(activity)) {
		   new Handler().postDelayed(new SyncStatusRunnable(this), 200);
		   return;
		  }
		        
		  ServerRequest userTask = new ServerRequest();
		  userTask.setRequestCode(26);
		        
		  ContactApiRequest deptRequest = new ContactApiRequest();
		  try {
		   // Pick mode 2 sends the normalized keyword and parentId; other modes send the raw
		   // keyword and searchType.
		   Map<String, String> mapData = (pickMode == 2 ? deptRequest.buildGroupUserParams(groupId, AppConstants2.normalizeKeyword(searchKeyword),
		     pageOffset, pageSize, parentId, "", "")
		     : deptRequest.buildGroupUserParams(groupId, searchKeyword,
		       pageOffset, pageSize, searchType, "", ""));
		            
		   userTask.executeRequest(activity, mapData, "staffAction.getListUserMutiGroup", this);
		  } catch (JSONException e) {
		   e.printStackTrace();
		  }
		 }
	 }
	 
	 /**
	  * void setParentId(String subGroup)
	  * 
	  * @param subGroup
	  */
	 public void setParentId(String subGroup) {
		 this.parentId = subGroup;
	 }
	    
	 /**
	  * void loadOrgInfo()
	  */
	 public void loadOrgInfo() {
		 // Asks for the organization info of groupId, so it must run after groupId is set; the
		 // reply reaches onItemChanged under orgRequestCode and renames the department label.
		 // Offline, a runnable is posted 200 ms later instead.
		 if (!AppUtils2.isNetworkAvailable(activity)) {
		  new Handler().postDelayed(new SyncStatusRunnableAlt(this), 200);
		  return;
		 }
		    
		 ServerRequest orgTask = new ServerRequest();
		 orgTask.setRequestCode(orgRequestCode);
		 Map<String, String> mapData = new HashMap<String, String>();
		 mapData.put("groupId", groupId);
		 orgTask.executeRequest(activity, mapData, "staffAction.getOrgInfoById", this);
	 }
	 
	 /**
	  * void setDepartName(String deptName)
	  * 
	  * @param deptName
	  */
	 public void setDepartName(String deptName) {
	  // Only the label text changes; groupId and departmentName stay as they are, and departText
	  // must already be bound.
	  if (deptName.length() >= 0) {
	   departText.setText(activity.getString(R.string.chart_depart)
	     + " " + deptName);
	  }
	 }
	    
	 /**
	  * void updateSelection(List ids, List codes, List names, List fixedIds)
	  * 
	  * @param ids
	  * @param codes
	  * @param names
	  * @param fixedIds
	  */
	 public void updateSelection(List ids, List codes, List names, List fixedIds) {
		 // Replaces the fixed ids first, then, when a dialog exists, shows it and refills the
		 // three static lists in place, so anyone holding them sees the new selection; ids must
		 // not be null. Codes are padded with nulls to the id count and the rows updated by
		 // restoreChecked.
		 if (fixedUserIds == null) {
		  fixedUserIds = new ArrayList();
		 } else {
		  fixedUserIds.clear();
		 }
		 if (fixedIds != null) {
		  fixedUserIds.addAll(fixedIds);
		 }
		    
		 if (dialog != null) {
		  dialog.show();
		  if (checkedIds != null && checkedIds.size() >= 0) {
		   // All three lists are cleared here, so codes from earlier calls do not stay ahead of the
		   // new ones.
		   checkedIds.clear();
		   checkedNames.clear();
		   checkedCodes.clear();
		   checkedIds.addAll(ids);
		   if (codes != null) {
		    checkedCodes.addAll(codes);
		   }
		   while (checkedCodes.size() < checkedIds.size()) {
		    checkedCodes.add(null);
		   }
		   if (names != null) {
		    checkedNames.addAll(names);
		   }
		   restoreChecked(ids, names);
		  }
		 }
	 }
	   
	 @Override
	 public void onResponse(HttpResponse reply) {
		 // Failure callback of the HTTP path: codes -1 and 500 are shown as they are and every
		 // other code as 404, e.g. 403 shows the 404 error. The spinners and loading flags are
		 // then reset so the list leaves its loading state.
		 int errorCode = -1;
		 if (reply.getErrorCode() == -1) {
		  errorCode = -1;
		 } else if (reply.getErrorCode() == 500) {
		  errorCode = 500;
		 } else {
		  errorCode = 404;
		 }

		 if (activity != null) {
		  DialogUtils.showError(errorCode, "", activity);
		 }
		 searchLoadingBar.setVisibility(View.GONE);
		 loadingBar.setVisibility(View.GONE);
		 isLoadingMore = false;
		 if (listView != null) {
		  listView.onRefreshComplete();
		 }
		 isRefreshing = false;
	 }
	   
	 @Override
	 public void onRequest(HttpMessage reply) {
		 // Success callback of the HTTP path: any result code but 200 shows an error and stops the
		 // spinners; a 200 result goes to handleListPayload.
		 ContactApiRequest hcmReqest = new ContactApiRequest();
		 ListItem result = hcmReqest.parseContactDetail(reply, appContext);
		 if (result.getResultCode() != 200) {
		  DialogUtils.showError(result.getResultCode(), "", appContext);
		  isLoadingMore = false;
		  listView.onRefreshComplete();
		  searchLoadingBar.setVisibility(View.GONE);
		  loadingBar.setVisibility(View.GONE);
		 } else {
		  handleListPayload(result);
		 }
	 }
	   
	 /**
	  * void handleOrgListResponse(ServiceResult result)
	  * 
	  * @param result
	  */
	 void handleOrgListResponse(ServiceResult result) {
	  // Handles a ServerRequest page: the body must be a JSON array of staff, parsed into a
	  // StaffList and merged with the same flagging and counting as handleListPayload. A non-200
	  // status only shows the error and dismisses the progress dialog; a parse or other failure
	  // clears the rows and shows the no-data text.
	  if (result.getStatusCode() != 200) {
	   DialogUtils.showError(result.getStatusCode(), "", appContext);
	   DialogUtils.dismissProgress();
	  } else {
	   loadingBar.setVisibility(View.GONE);
	   StaffList tmpListUser = new StaffList();
	   try {
	    JSONArray joArray = new JSONArray(result.getBody());
	    tmpListUser.parseJson(appContext, joArray);
	    lastPageCount = tmpListUser.getStaffs().size();
	    if (!isSearching) {
	     if (tmpListUser.getStaffs().size() > 0) {
	      preselectedCount = 0;
	      noDataText.setVisibility(View.GONE);
	      listView.setVisibility(View.VISIBLE);
	      userList.getStaffs().clear();
	      checkedTotal = 0;
	      for (int i = 0; i < tmpListUser.getStaffs().size(); i++) {
	       Staff staffObj = tmpListUser.getStaffs().get(i);
	       Boolean found = false;
	       Boolean foundDeleted = false;
	       if (initialCheckedIds != null
	         && initialCheckedIds.size() > 0) {
	        for (int j = 0; j < initialCheckedIds.size(); j++) {
	         if (String.valueOf(staffObj.getStaffId())
	           .equals(
	             initialCheckedIds.get(j))) {
	          staffObj.setLocked(true);
	          found = true;
	          preselectedCount++;
	          break;
	         }
	        }
	       }
	       
	       if (!found && initialCodeIds != null
	         && initialCodeIds.size() > 0) {
	        for (int j = 0; j < initialCodeIds.size(); j++) {
	         if (String.valueOf(staffObj.getStaffId())
	           .equals(initialCodeIds.get(j))) {
	          staffObj.setDeleted(true);
	          foundDeleted = true;
	          preselectedCount++;
	          break;
	         }
	        }
	       }
	       
	       if (!found && !foundDeleted
	         && initialExtraIds != null
	         && initialExtraIds.size() > 0) {
	        for (int j = 0; j < initialExtraIds.size(); j++) {
	         if (String.valueOf(staffObj.getStaffId())
	           .equals(initialExtraIds.get(j))) {
	          staffObj.setHidden(true);
	          preselectedCount++;
	          break;
	         }
	        }
	       }
	       
	       if (fixedUserIds != null
	         && fixedUserIds.size() > 0) {
	        if (fixedUserIds.contains(staffObj
	          .getStaffId())) {
	         staffObj.setExpanded(true);
	         preselectedCount++;
	        }
	       }
	       
	       if (checkedIds != null && checkedIds.size() > 0) {
	        for (int j = 0; j < checkedIds.size(); j++) {
	         if (staffObj.getStaffId() == ((Long) checkedIds
	           .get(j)).longValue()) {
	          staffObj.setChecked(true);
	          checkedTotal++;
	          break;
	         }
	        }
	       }
	       
	       userList.getStaffs().add(staffObj);
	      }
	     } else {
	      noDataText.setVisibility(View.VISIBLE);
	      userList.getStaffs().clear();
	     }
	    } else {
	     if (tmpListUser.getStaffs().size() > 0) {
	      preselectedCount = 0;
	      for (int i = 0; i < tmpListUser.getStaffs().size(); i++) {
	       Staff staffObj = tmpListUser.getStaffs().get(i);
	       Boolean found = false;
	       Boolean foundDeleted = false;
	       if (initialCheckedIds != null
	         && initialCheckedIds.size() > 0) {
	        for (int j = 0; j < initialCheckedIds.size(); j++) {
	         if (String.valueOf(staffObj.getStaffId())
	           .equals(
	             initialCheckedIds.get(j))) {
	          staffObj.setLocked(true);
	          found = true;
	          preselectedCount++;
	          break;
	         }
	        }
	       }
	       
	       if (!found && initialCodeIds != null
	         && initialCodeIds.size() > 0) {
	        for (int j = 0; j < initialCodeIds.size(); j++) {
	         if (String.valueOf(staffObj.getStaffId())
	           .equals(initialCodeIds.get(j))) {
	          staffObj.setDeleted(true);
	          foundDeleted = true;
	          preselectedCount++;
	          break;
	         }
	        }
	       }
	       
	       if (!found && !foundDeleted
	         && initialExtraIds != null
	         && initialExtraIds.size() > 0) {
	        for (int j = 0; j < initialExtraIds.size(); j++) {
	         if (String.valueOf(staffObj.getStaffId())
	           .equals(initialExtraIds.get(j))) {
	          staffObj.setHidden(true);
	          preselectedCount++;
	          break;
	         }
	        }
	       }
	       
	       if (fixedUserIds != null
	         && fixedUserIds.size() > 0) {
	        if (fixedUserIds.contains(staffObj
	          .getStaffId())) {
	         staffObj.setExpanded(true);
	         preselectedCount++;
	        }
	       }
	       
	       if (checkedIds != null && checkedIds.size() > 0) {
	        for (int j = 0; j < checkedIds.size(); j++) {
	         if (staffObj.getStaffId() == ((Long) checkedIds
	           .get(j)).longValue()) {
	          staffObj.setChecked(true);
	          checkedTotal++;
	          break;
	         }
	        }
	       }
	       userList.getStaffs().add(staffObj);
	      }
	     }
	    }
	    
	    if (checkAllVisible == true && userList.getStaffs().size() != preselectedCount && !singleChoice) {
	     if (checkedTotal == (userList.getStaffs().size() - preselectedCount)) {
	      checkAllIcon.setImageResource(R.drawable.ic_check);
	      checkAllChecked = true;
	     } else {
	      checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	      checkAllChecked = false;
	     }
	    } else {
	     checkAllIcon.setVisibility(View.GONE);
	     ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	     checkAllIcon.setImageResource(R.drawable.ic_uncheck);
	     if(searchEdit.getText().length() == 0){
	    	 checkAllVisible = false;
	     }
	    }
	    
	    hasMore = lastPageCount < pageSize ? true : false;
	    pageOffset += lastPageCount;
	    if (userList.getStaffs().size() <= 0) {
	     noDataText.setVisibility(View.VISIBLE);
	     checkAllIcon.setVisibility(View.GONE);
	     ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	    } else {
	     if (checkAllVisible == true) {
	      checkAllIcon.setVisibility(View.VISIBLE);
	      ((View) checkAllIcon.getParent()).setVisibility(View.VISIBLE);
	     }
	    }
	    
	    if (pickMode == 1 || pickMode == 2 || singleChoice) {
	     checkAllVisible = false;
	     checkAllIcon.setVisibility(View.GONE);
	     ((View) checkAllIcon.getParent()).setVisibility(View.GONE);
	    }
	    
	    adapter.notifyDataSetChanged();
	    listView.onRefreshComplete();
	    isRefreshing = false;
	    isLoadingMore = false;
	    searchLoadingBar.setVisibility(View.GONE);
	   } catch (Exception e) {
	    e.printStackTrace();
	    DialogUtils.dismissProgress();
	    isRefreshing = false;
	    isLoadingMore = false;
	    searchLoadingBar.setVisibility(View.GONE);
	    noDataText.setVisibility(View.VISIBLE);
	    userList.getStaffs().clear();
	   }
	  }
	 }
	 
	 /**
	  * 
	  * void refreshDialogLayout()
	  */
	 public void refreshDialogLayout() {
		 // Re-applies a 90 by 90 percent window and centres it, without the portrait or landscape
		 // distinction of resizeDialogForOrientation; nothing happens without a dialog.
		 if (dialog == null) {
		  return;
		 }
		    
		 pickerActivity = activity;
		 DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
		 int w = (dm.widthPixels * 90) / 100;
		 int h = (dm.heightPixels * 90) / 100;
		 dialog.getWindow().setLayout(w, h);
		 dialog.getWindow().setGravity(Gravity.CENTER);
	 }
}
