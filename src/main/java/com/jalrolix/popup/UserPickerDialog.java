/*
 * Shows a dialog in which the user picks staff members for a document, each with flag "1" or flag
 * "2", and hands the picks back through a DataSaveListener. show builds the views and adapter,
 * then loadStaffPage fetches a page of staff for the current group. handleOrgResponse parses that
 * page into serverStaffList and requestStaffList sends it back with the document id.
 * handleStaffResponse then rebuilds the adapter's staffList, marking rows from the preset lists,
 * the preselected ids and the current selection. The selection lives in four parallel lists
 * (selectedIds, selectedNames, selectedExtraIds, selectedFlags) that toggleStaff, the select-all
 * checkboxes and the show and reset methods edit, and refreshCheckStates or markStaffSelected copy
 * them back onto the rows. Every server reply arrives through onItemChanged, routed by request
 * code.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.adapter.ContactListAdapter;
import com.jalrolix.model.StaffInfo;
import com.jalrolix.voffice.callback.DataSaveListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.contact.ContactApiRequest;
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
 * Acts as its own click, cancel, item-change and request-result listener, so every button, the
 * adapter and every ServerRequest report back to this one instance and share its fields.
 */
public class UserPickerDialog
		implements
			DialogInterface.OnCancelListener,
			View.OnClickListener,
			ItemChangeListener,RequestCodeHandler {
	Context context; //context
	Activity activity;
	/**
	 * Rows shown by the adapter. setupAdapter hands this same list object to ContactListAdapter,
	 * so later code clears and refills it in place and calls notifyDataSetChanged after each
	 * change.
	 */
	List staffList;
	/**
	 * Staff parsed from the reply to requestStaffList; a row whose id appears here is marked
	 * checked when the rows are rebuilt outside search mode or by markStaffSelected.
	 */
	ArrayList loadedStaff;
	Activity dialogActivity;
	public final int mode = 1;
	public DataSaveListener selectionCallback;
	/**
	 * The four selected lists are parallel: index j in each describes the same pick, so each add
	 * and remove touches all four at the same index. toggleStaff writes flag "1" for a row shown
	 * as loaded (the selectToCheck column) and "2" for a row shown as active (the selectCcCheck
	 * column).
	 */
	public List selectedIds = new ArrayList();
	public List selectedNames = new ArrayList();
	public List selectedFlags = new ArrayList();
	/**
	 * Organization id of each pick as a Long. show and resetSelection leave it empty when extraIds
	 * is null, which is why removals check its size first.
	 */
	public List selectedExtraIds = new ArrayList();
	/**
	 * Ids, as Long values, of staff to show as checked; show and resetSelection refill it from the
	 * caller's list.
	 */
	public List preselectedIds; 
	/**
	 * Page of staff parsed from the reply to loadStaffPage; requestStaffList sends it back to the
	 * server and handleStaffResponse reuses its StaffInfo objects as the adapter rows.
	 */
	ArrayList serverStaffList = new ArrayList();
	private TextWatcher searchWatcher = new GroupSearchTextWatcher(this);
	private ProgressBar progressBar;
	AbsListView.OnScrollListener scrollListener = new SearchScrollListener(this);
	ContactListAdapter adapter;
	public Dialog dialog = null;
	public List cachedItems = new ArrayList();
	/**
	 * Number of picks counted on the rows; it is reset and recounted whenever the rows are rebuilt
	 * or markStaffSelected runs.
	 */
	int selectedCount = 0;
	PullToRefreshListView listView;
	ProgressBar loadingBar;
	LinearLayout selectLayout;
	EditText searchInput;
	ImageView searchGroupIcon;
	ImageView clearSearchIcon;
	ImageView departIcon;
	LinearLayout chooseLayout;
	RelativeLayout rootLayout;
	String searchKeyword = "";
	String groupId = "";
	/**
	 * Offset for the next loadStaffPage request; it grows by pageItemCount after each reply and
	 * returns to 0 when the search or the department filter is cleared.
	 */
	int loadedCount = 0;
	/**
	 * searching is set by each request and cleared once a reply is handled; loading only decides
	 * whether the progress bar appears when a request starts.
	 */
	Boolean loading = false;
	Boolean searching = false;
	TextView departText;
	DepartChooser groupPicker;
	RecipientSelectionHelper departmentPicker;
	CheckBox selectToCheck;
	CheckBox selectCcCheck;
	TextView selectButton;
	TextView deleteButton;
	Boolean hasMore = false;
	/**
	 * When true, handleStaffResponse appends the new page to staffList instead of clearing it
	 * first.
	 */
	Boolean searchMode = false;

	/**
	 * Size of the page held in serverStaffList, taken after each reply and used for the offset and
	 * hasMore.
	 */
	private int pageItemCount = 0;
	/**
	 * These lists are compared with String.valueOf(staffId), so they must hold String ids. A match
	 * marks the row locked, deleted or hidden, tried in that order.
	 */
	private List presetSelectedIds;
	private List presetCcIds;
	private List presetToIds;
	List selectedGroupNames;
	List selectedGroupIds;
	String departName = "";
	private String emptyMessage = "";
	/**
	 * Leaf-group mode asks for up to 20000 rows in one request and shows the select-all bar. It
	 * starts from the isLeafGroup preference, and handleStaffResponse may switch it off.
	 */
	Boolean leafGroupMode = false;
	Boolean selectAllMode = false;
	/**
	 * Counts rows marked by a preset list plus rows found in preselectedIds, so a row in both
	 * counts twice; handleStaffResponse compares it with the row count when it chooses the page
	 * size.
	 */
	public int checkedCount = 0;
	TextView noDataText;
	int pageNumber = 0;
	
	/**
	 * Type 2 starts at parentGroupId, fetches that group's name and allows an empty selection to
	 * be reported; types 1 and 2 both force 20-row pages after each reply.
	 */
	int pickerType = 0;
	public void setPickerType(int type) {
		this.pickerType = type;
	}
	String rootGroupId = "";
	String parentGroupId = "";
	private String parentDepartName = "";
	String searchScope = "1";
	private String parentFlag = "0";
	boolean multiSelect = false;
	private String docType = "";
	boolean useAltRoot = false;
	/**
	 * Request codes that onItemChanged uses to tell the org-info and staff-list replies apart;
	 * loadStaffPage uses 26 for its own request.
	 */
	private final int orgInfoRequest =11110,staffListRequest=11111;
	/**
	 * Rows asked for per loadStaffPage request: 20 normally, 20000 in leaf-group mode.
	 */
	int pageSize = 20;
	String docId = "";
	
	/**
	 * Only stores settings and reads preferences. No view exists until show runs, so methods that
	 * touch views must not be called before it. rootGroupId, taken from GlobalInfo.folderName,
	 * later becomes the picker filter when a department is removed.
	 */
	public UserPickerDialog(Context context, Activity activity,
			String docType,List preselectedIds,
			DataSaveListener selectionCallback,boolean useAltRoot, String documentId) {
		this.context = context;
		this.docType = docType;
		rootGroupId = GlobalInfo.folderName;
		this.activity = activity;
		this.selectionCallback = selectionCallback;
		this.docType = docType;
		this.useAltRoot = useAltRoot;
		this.docId = documentId;

		emptyMessage = activity.getResources().getString(
				R.string.documentsendoc_alert_emty);
		// A stored isLeafGroup of 0 gives 20-row pages; any other value turns on leaf-group mode
		// with a 20000-row page.
		int isLeafGroup = AppUtils2.loadInt(activity, "isLeafGroup", 0);
		if (isLeafGroup == 0) {
			leafGroupMode = false;
			pageSize = 20;
		} else {
			leafGroupMode = true;
			pageSize = 20000;
		}
		selectedCount = 0;
	}
	/**
	 * Looks up every view in the inflated layout and attaches the key, text, touch and checkbox
	 * listeners. It must run before bindClickListeners and setupAdapter, which use the fields it
	 * fills.
	 */
	private void initViews(View dlgView) {
		selectLayout = (LinearLayout) dlgView.findViewById(R.id.ll_select);
		selectToCheck = (CheckBox) dlgView.findViewById(R.id.ck_select_to);
		selectToCheck.setOnClickListener(this);
		selectCcCheck = (CheckBox) dlgView.findViewById(R.id.ck_select_cc);
		selectCcCheck.setOnClickListener(this);
		chooseLayout = (LinearLayout) dlgView
				.findViewById(R.id.popuplistuse_ll_choseclick);
		deleteButton = (TextView) dlgView
				.findViewById(R.id.popuplistuser_btn_delete);
		selectButton = (TextView) dlgView
				.findViewById(R.id.popuplistuser_btn_select);
		progressBar = (ProgressBar) dlgView.findViewById(R.id.prBar);
		loadingBar = (ProgressBar) dlgView.findViewById(R.id.progress_loadding);
		searchInput = (EditText) dlgView.findViewById(R.id.editSearch);
		searchInput.setHint(context.getResources().getString(
				R.string.popupSearch_titleSearch_staff));
		searchInput.setOnKeyListener(new UserPickerDialogSearchKeyListener(this));
		searchInput.addTextChangedListener(searchWatcher);
		searchGroupIcon = (ImageView) dlgView
				.findViewById(R.id.img_popupchoseuser_searchgroup);
		clearSearchIcon = (ImageView) dlgView.findViewById(R.id.imgClearSearch);
		noDataText = (TextView) dlgView.findViewById(R.id.tv_nodata);
		rootLayout = (RelativeLayout) dlgView
				.findViewById(R.id.rl_popuplistuser);
		rootLayout.setOnTouchListener(new SearchTouchListener(this));
		listView = (PullToRefreshListView) dlgView.findViewById(R.id.lv_user);
		// Keeps the soft keyboard hidden when the host window gains focus, so the search box does
		// not raise it on its own.
		activity.getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		departIcon = (ImageView) dlgView.findViewById(R.id.imv_check_depart);
		departText = (TextView) dlgView.findViewById(R.id.tv_check_depart);
		// With a department filter set, its name is shown with a remove icon. Otherwise the label
		// shows the start group for the picker type, and the icon and its parent are hidden.
		if(!departName.equals("")) {
			departText.setText(activity.getString(R.string.chart_depart) + " "+ departName);
			departIcon.setImageResource(R.drawable.ic_remove);
			departIcon.setVisibility(View.VISIBLE);
			((View) departIcon.getParent()).setVisibility(View.VISIBLE);
		} else {
			if(pickerType == 2) {
				departText.setText(activity.getString(R.string.chart_depart) + " "+ parentDepartName);
			} else if(this.useAltRoot) {
				departText.setText(activity.getString(R.string.chart_depart) + " "+ GlobalInfo.departmentId);
			} else {
				departText.setText(activity.getString(R.string.chart_depart) + " "+ GlobalInfo.languageCode);
			}
			departIcon.setVisibility(View.GONE);
			((View) departIcon.getParent()).setVisibility(View.GONE);
		}
	}
	/**
	 * Creates a fresh empty staffList and gives it to the adapter, with this instance as both
	 * listener arguments and the two header checkboxes. From then on the list object must stay the
	 * same, which is why later code clears and refills it.
	 */
	private void setupAdapter(Context context) {
		staffList = new ArrayList();
		adapter = new ContactListAdapter(context, staffList, this, this,
				selectToCheck, selectCcCheck);
		// The adapter's filtered mode follows multiSelect as it stood when show ran;
		// setMultiSelect called later does not reach the adapter.
		adapter.setFiltered(multiSelect);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setOnRefreshListener(new SearchPullRefreshListener(this));
	}
	/**
	 * Rebuilds each row's loaded and active marks from the selection lists. Both marks are
	 * cleared, then a matching id with flag "1" sets loaded and any other flag sets active; with
	 * duplicate ids the last matching entry wins. The cost is rows times picks, and toggleStaff
	 * runs it on every change.
	 */
	private void refreshCheckStates() {
		for (int i = 0; i < staffList.size(); i++) {
			((StaffInfo) staffList.get(i)).setLoaded(false);
			((StaffInfo) staffList.get(i)).setActive(false);
			for (int j = 0; j < selectedIds.size(); j++) {
				if (((Long) selectedIds.get(j)).longValue() == ((StaffInfo) staffList
						.get(i)).getStaffId()) {
					if (((String) selectedFlags.get(j)).equals("1")) {
						((StaffInfo) staffList.get(i)).setLoaded(true);
						((StaffInfo) staffList.get(i)).setActive(false);
					} else {
						((StaffInfo) staffList.get(i)).setActive(true);
						((StaffInfo) staffList.get(i)).setLoaded(false);
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * Each of these views goes to onClick, which switches on the view id.
	 */
	private void bindClickListeners() {
		deleteButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		searchGroupIcon.setOnClickListener(this);
		clearSearchIcon.setOnClickListener(this);
		departIcon.setOnClickListener(this);
		departText.setOnClickListener(this);
	}
	/**
	 * Applies the selectCcCheck state to every row. Checked adds each row as a flag "2" pick or
	 * re-flags its existing pick; unchecked removes each row's pick whatever its flag. Each
	 * toggleStaff call also reruns refreshCheckStates, so rows not yet reached are reset from the
	 * lists before this loop sets them. The other header box is then cleared, because a row never
	 * carries both marks.
	 */
	private void selectAllCc() {
		for (int i = 0; i < staffList.size(); i++) {
			((StaffInfo) staffList.get(i)).setActive(selectCcCheck.isChecked());
			((StaffInfo) staffList.get(i)).setLoaded(false);
			toggleStaff(((StaffInfo) staffList.get(i)));
		}
		adapter.notifyDataSetChanged();
		selectToCheck.setChecked(false);
	}
	/**
	 * Mirror of selectAllCc for the loaded mark and flag "1"; unchecking removes every row's pick,
	 * including picks flagged "2".
	 */
	private void selectAllTo() {
		for (int i = 0; i < staffList.size(); i++) {
			((StaffInfo) staffList.get(i)).setLoaded(selectToCheck.isChecked());
			((StaffInfo) staffList.get(i)).setActive(false);
			toggleStaff(((StaffInfo) staffList.get(i)));
		}
		adapter.notifyDataSetChanged();
		selectCcCheck.setChecked(false);
	}
	/**
	 * Selects or deselects every row according to selectAllMode. Clearing removes the first pick
	 * matching each row from all four lists. Setting marks each row loaded and adds a flag "1"
	 * pick only when its id is not yet in selectedIds.
	 */
	private void applySelectAll() {
		for (int i = 0; i < staffList.size(); i++) {
			StaffInfo staffInfo = (StaffInfo) staffList.get(i);
			if (!selectAllMode) {
				staffInfo.setLoaded(false);
				staffInfo.setActive(false);
				selectedCount -= 1;
				for (int j = 0; j < selectedIds.size(); j++) {
					if (staffInfo.getStaffId() == ((Long) selectedIds.get(j))
							.longValue()) {
						selectedIds.remove(j);
						selectedFlags.remove(j);
						selectedNames.remove(j);
						// The extra-id list can be shorter than the others, so its entry is
						// removed only if one exists at j.
						if (selectedExtraIds.size() > j) {
							selectedExtraIds.remove(j);
						}
						break;
					}
				}
			} else {
				staffInfo.setLoaded(true);
				staffInfo.setActive(false);
				selectedCount += 1;
				int j;
				for (j = 0; j < selectedIds.size(); j++) {
					if (staffInfo.getStaffId() == ((Long) selectedIds.get(j))
							.longValue()) {
						break;
					}
				}
				// Reaching the end of the loop means no pick has this id, so a new flag "1" pick
				// is appended to all four lists; an id already present is left as it is in the
				// lists.
				if (j == selectedIds.size() || selectedIds.size() == 0) {
					selectedIds.add(Long.valueOf(staffInfo.getStaffId()));
					selectedNames.add(staffInfo.getDisplayName());
					selectedExtraIds.add(Long.valueOf(staffInfo
							.getOrganizationId()));
					selectedFlags.add("1");
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * Checks selectToCheck only when every row is loaded. An empty list leaves nothing to fail the
	 * test, so the box ends up checked.
	 */
	private void updateToCheckBox() {
		boolean count = true;
		for (int i = 0; i < staffList.size(); i++) {
			if (!((StaffInfo) staffList.get(i)).isLoaded()) {
				count = false;
				break;
			}
		}
		selectToCheck.setChecked(count);
	}
	/**
	 * Same test for the active mark and selectCcCheck; an empty list also leaves this box checked.
	 */
	private void updateCcCheckBox() {
		boolean count = true;
		for (int i = 0; i < staffList.size(); i++) {
			if (!((StaffInfo) staffList.get(i)).isActive()) {
				count = false;
				break;
			}
		}
		selectCcCheck.setChecked(count);
	}
	/**
	 * Turns each JSON object into a StaffInfo. A string field that is missing or holds the text
	 * "null" becomes "", and a missing employeeId or sysOrganizationId becomes 0. A non-numeric id
	 * makes getInt throw, and the whole parse fails with JSONException. The local staffList hides
	 * the field of the same name and does not touch it.
	 */
	public ArrayList parseStaffList(Context context, JSONArray staffArray) throws JSONException {
		ArrayList staffList = new ArrayList();
		for (int i = 0; i < staffArray.length(); i++) {
			JSONObject c = staffArray.getJSONObject(i);
			StaffInfo staffInfos = new StaffInfo();
			if (!c.has("employeeId"))
				staffInfos.setStaffId(0);
			else
				staffInfos.setStaffId(c.getInt("employeeId"));
			staffInfos
					.setDisplayName(c.has("displayName")
							&& !c.getString("displayName").equals("null") ? c
							.getString("displayName") : "");
			staffInfos
					.setEmail(c.has("email")
							&& !c.getString("email").equals("null") ? c
							.getString("email") : "");
			// The server names are mapped as written: position into setSex2, pathName into
			// setPosition and employeeCode into setNote.
			staffInfos
					.setSex2(c.has("position")
							&& !c.getString("position").equals("null") ? c
							.getString("position") : "");
			staffInfos
					.setMobile(c.has("mobilePhone")
							&& !c.getString("mobilePhone").equals("null") ? c
							.getString("mobilePhone") : "");
			staffInfos.setOrgName(c.has("orgName")
					&& !c.getString("orgName").equals("null") ? c
					.getString("orgName") : "");
			if (c.has("sysOrganizationId")
					&& !c.getString("sysOrganizationId").equals("null")) {
				staffInfos.setOrganizationId(c.getInt("sysOrganizationId"));
			} else {
				staffInfos.setOrganizationId(0);
			}
			staffInfos
					.setLoginName(c.has("loginname")
							&& !c.getString("loginname").equals("null") ? c
							.getString("loginname") : "");
			// A sex of "1" gives the male string, and any other value, such as "0" or "2", gives
			// the female string; only a missing or "null" value gives "".
			staffInfos.setSex(c.has("sex")
					&& !c.getString("sex").equals("null") ? c.getString("sex")
					.equals("1") ? context.getString(R.string.male) : context
					.getString(R.string.female) : "");
			staffInfos
					.setBirthDay(c.has("birthDay")
							&& !c.getString("birthDay").equals("null") ? c
							.getString("birthDay") : "");
			staffInfos
					.setPosition(c.has("pathName")
							&& !c.getString("pathName").equals("null") ? c
							.getString("pathName") : "");
			staffInfos
					.setNote(c.has("employeeCode")
							&& !c.getString("employeeCode").equals("null") ? c
							.getString("employeeCode") : "");
			staffList.add(staffInfos);
		}
		return staffList;
	}
	
	/**
	 * Empties the selection lists in place, keeping the same list objects. Once the adapter
	 * exists, it clears every row's marks through refreshCheckStates. Only selectedIds is
	 * null-checked; the other lists are created with the object.
	 */
	public void clearSelection() {
		if (selectedIds != null) {
			selectedIds.clear();
			selectedNames.clear();
			selectedNames.clear();
			selectedExtraIds.clear();
			selectedFlags.clear();
		}
		if (adapter != null) {
			refreshCheckStates();
		}
	}
	/**
	 * Single entry point for the ServerRequest replies of this dialog, routed by the request code.
	 * 26 is the code loadStaffPage sets, and its reply starts the second request through
	 * handleOrgResponse.
	 */
	@Override
	public void onItemChanged(int requestCode, ServiceResult result) {
		switch (requestCode) {
		case orgInfoRequest:
			// A reply that fails to parse is only logged, and the label keeps its current text.
			try {
				JSONObject orgInfo = new JSONObject(result.getData());
				if(orgInfo.has("orgName")) {
					parentDepartName = orgInfo.getString("orgName");
					departText.setText(activity.getString(R.string.chart_depart) + " "+ parentDepartName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case staffListRequest:
			handleStaffResponse(result);
			break;
		case 26:
			handleOrgResponse(result);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {

	}

	/**
	 * Called by the adapter with the row whose mark changed. The row's loaded and active marks
	 * must already be set, since toggleStaff reads them to decide whether to add, re-flag or
	 * remove the pick.
	 */
	@Override
	public void dispatch(int pos, Object selected) {
		StaffInfo selectedStaff = (StaffInfo)selected;
		toggleStaff(selectedStaff);
	}
	/**
	 * Sizes the window to 90% of the screen in each direction, with integer division rounding
	 * down; for example 1080x1920 pixels gives 972x1728.
	 */
	public void resizeDialog(Context context) {
		if(dialog != null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int width = (metrics.widthPixels * 90) / 100;
			int height = (metrics.heightPixels * 90) / 100;
			dialog.getWindow().setLayout(width, height);
		}
	}

	/**
	 * Brings the selection lists in line with one row's marks. A loaded row re-flags its existing
	 * pick to "1" or appends a new one; an active row does the same with "2"; a row with neither
	 * mark has its pick removed from all four lists. Every path ends in refreshCheckStates, which
	 * redraws all rows from the lists.
	 */
	public void toggleStaff(StaffInfo user) {
		int i;
		if (user.isLoaded()) {
			if ((selectedIds != null) && (selectedIds.size() > 0)) {
				boolean flag = true;
				i = 0;
				// The scan runs to the end, so with duplicate ids the last match is the one
				// re-flagged.
				for (int j = 0; j < selectedIds.size(); j++) {
					if (((Long) selectedIds.get(j)).equals(Long.valueOf(user
							.getStaffId()))) {
						i = j;
						flag = false;
					}
				}
				if (!flag) {
					selectedFlags.set(i, "1");
					refreshCheckStates();
					return;
				}
			} else if (selectedIds == null) {
				selectedIds = new ArrayList();
			}
			selectedIds.add(Long.valueOf(user.getStaffId()));
			selectedNames.add(user.getDisplayName());
			selectedExtraIds.add(Long.valueOf(user.getOrganizationId()));
			selectedFlags.add("1");
			selectedCount += 1;
		} else if (user.isActive()) {
			if ((selectedIds != null) && (selectedIds.size() > 0)) {
				boolean flag = true;
				i = 0;
				for (int j = 0; j < selectedIds.size(); j++) {
					if (((Long) selectedIds.get(j)).equals(Long.valueOf(user
							.getStaffId()))) {
						i = j;
						flag = false;
					}
				}
				if (!flag) {
					selectedFlags.set(i, "2");
					refreshCheckStates();
					return;
				}
			} else if (selectedIds == null) {
				selectedIds = new ArrayList();
			}
			selectedIds.add(Long.valueOf(user.getStaffId()));
			selectedNames.add(user.getDisplayName());
			selectedExtraIds.add(Long.valueOf(user.getOrganizationId()));
			selectedFlags.add("2");
			selectedCount += 1;
		} else {
			for (i = 0; i < selectedIds.size(); i++) {
				if (((Long) selectedIds.get(i)).equals(Long.valueOf(user
						.getStaffId()))) {
					selectedIds.remove(i);
					selectedNames.remove(i);
					selectedFlags.remove(i);
					// selectedCount drops only when an extra id is also present at this index, and
					// this path never takes it below 0.
					if (i < selectedExtraIds.size()) {
						selectedExtraIds.remove(i);
						if (selectedCount > 0)
							selectedCount -= 1;
					}
				}
			}
		}
		refreshCheckStates();
	}
	/**
	 * Second half of a load: rebuilds the rows from serverStaffList once requestStaffList answers.
	 * On code 200 the reply is parsed into loadedStaff; on any other code loadedStaff stays empty
	 * and the rows are rebuilt the same way without it. Marks are applied in this order: preset
	 * lists, preselectedIds, loadedStaff, then the current selection. The paging state is updated
	 * last.
	 */
	void handleStaffResponse(ServiceResult result) {
		// Both header boxes start unchecked and are recomputed from the rows at the end of a
		// successful rebuild.
		selectCcCheck.setChecked(false);
		selectToCheck.setChecked(false);
		loadingBar.setVisibility(View.GONE);
		if(loadedStaff != null) {
			loadedStaff.clear();
		} else {
			loadedStaff = new ArrayList();
		}
		
		if (result.getCode() == 200) {
			try {
				JSONArray jsonArray = new JSONArray(result.getData());
				loadedStaff = parseStaffList(context,jsonArray);
				// pageItemCount is the size of the page from the first request, not of this reply,
				// and it drives the paging below.
				if (serverStaffList != null)
					pageItemCount = serverStaffList.size();
				// Outside search mode the rows are replaced and selectedCount is recounted from
				// zero. In search mode the page is appended, and neither is reset.
				if (!searchMode) {
					if ((serverStaffList != null) && (serverStaffList.size() > 0)) {
						checkedCount = 0;
						noDataText.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						staffList.clear();
						selectedCount = 0;
						for (int i = 0; i < serverStaffList.size(); i++) {
							StaffInfo staffInfos = (StaffInfo) serverStaffList
									.get(i);
							Boolean isLocked = false;
							Boolean isDeleted = false;
							// The row is tried against presetSelectedIds, then presetToIds, then
							// presetCcIds, and only the first list that matches marks it. A row is
							// therefore at most one of locked, deleted or hidden, and adds at most
							// one to checkedCount from these lists.
							if ((presetSelectedIds != null)
									&& (presetSelectedIds.size() > 0)) {
								for (int j = 0; j < presetSelectedIds.size(); j++) {
									if (String.valueOf(
											staffInfos.getStaffId()).equals(
											presetSelectedIds.get(j))) {
										staffInfos.setLocked(true);
										isLocked = true;
										checkedCount++;
										break;
									}
								}
							}
							if (!isLocked) {
								if ((presetToIds != null)
										&& (presetToIds.size() > 0)) {
									for (int j = 0; j < presetToIds.size(); j++) {
										if (String.valueOf(
												staffInfos.getStaffId()).equals(
												presetToIds.get(j))) {
											staffInfos.setDeleted(true);
											isDeleted = true;
											checkedCount++;
											break;
										}
									}
								}
							}
							if (!isLocked && !isDeleted) {
								if ((presetCcIds != null) && (presetCcIds.size() > 0)) {
									for (int j = 0; j < presetCcIds.size(); j++) {
										if (String.valueOf(staffInfos.getStaffId()).equals(presetCcIds.get(j))) {
											staffInfos.setHidden(true);
											checkedCount++;
											break;
										}
									}
								}
							}
							// Unlike the preset lists, preselectedIds holds Long values, so
							// contains is given a Long.
							if ((preselectedIds != null)
									&& (preselectedIds.size() > 0)
									&& (preselectedIds.contains(Long
											.valueOf(staffInfos.getStaffId())))) {
								staffInfos.setChecked(true);
								checkedCount++;
							}

							// A row that also appears in this reply is shown checked. The
							// search-mode branch below skips this step.
							if (!staffInfos.isChecked()) {
								if ((loadedStaff != null) && (loadedStaff.size() > 0)) {
									for (int j = 0; j < loadedStaff.size(); j++) {
										if (((StaffInfo) loadedStaff.get(j)).getStaffId() == staffInfos
												.getStaffId()) {
											staffInfos.setChecked(true);
										}
									}
								}
							}
							// Current picks survive the rebuild: the first matching pick sets
							// loaded for flag "1" and active for any other flag, and each matched
							// row adds one to selectedCount.
							if ((selectedIds != null) && (selectedIds.size() > 0)) {
								for (int s = 0; s < selectedIds.size(); s++) {
									if (staffInfos.getStaffId() == ((Long) selectedIds
											.get(s)).longValue()) {
										if (((String) selectedFlags.get(s))
												.equals("1")) {
											staffInfos.setLoaded(true);
											staffInfos.setActive(false);
										} else {
											staffInfos.setActive(true);
											staffInfos.setLoaded(false);
										}
										selectedCount++;
										break;
									}
								}
							}
							staffList.add(staffInfos);
						}

					} else {
						// An empty page shows the no-data text and leaves no rows.
						noDataText.setVisibility(View.VISIBLE);
						staffList.clear();
					}
				} else {
					if ((serverStaffList != null) && (serverStaffList.size() > 0)) {
						checkedCount = 0;
						for (int i = 0; i < serverStaffList.size(); i++) {
							StaffInfo staffInfos = (StaffInfo) serverStaffList
									.get(i);
							Boolean isLocked = false;
							Boolean isDeleted = false;
							if ((presetSelectedIds != null)
									&& (presetSelectedIds.size() > 0)) {
								for (int j = 0; j < presetSelectedIds.size(); j++) {
									if (String.valueOf(
											staffInfos.getStaffId()).equals(
											presetSelectedIds.get(j))) {
										staffInfos.setLocked(true);
										isLocked = true;
										checkedCount++;
										break;
									}
								}
							}
							if (!isLocked) {
								if ((presetToIds != null)
										&& (presetToIds.size() > 0)) {
									for (int j = 0; j < presetToIds.size(); j++) {
										if (String.valueOf(
												staffInfos.getStaffId()).equals(presetToIds.get(j))) {
											staffInfos.setDeleted(true);
											isDeleted = true;
											checkedCount++;
											break;
										}
									}
								}
							}
							if (!isLocked && !isDeleted) {
								if ((presetCcIds != null) && (presetCcIds.size() > 0)) {
									for (int j = 0; j < presetCcIds.size(); j++) {
										if (String.valueOf(staffInfos.getStaffId()).equals(presetCcIds.get(j))) {
											staffInfos.setHidden(true);
											checkedCount++;
											break;
										}
									}
								}
							}
							if ((preselectedIds != null)
									&& (preselectedIds.size() > 0)
									&& preselectedIds.contains(Long
											.valueOf(staffInfos.getStaffId()))) {
								staffInfos.setChecked(true);
								checkedCount++;
							}
							if ((selectedIds != null) && (selectedIds.size() > 0)) {
								for (int s = 0; s < selectedIds.size(); s++) {
									if (staffInfos.getStaffId() == ((Long) selectedIds
											.get(s)).longValue()) {
										if (((String) selectedFlags.get(s))
												.equals("1")) {
											staffInfos.setLoaded(true);
											staffInfos.setActive(false);
										} else {
											staffInfos.setActive(true);
											staffInfos.setLoaded(false);
										}
										selectedCount++;
										break;
									}
								}
							}
							staffList.add(staffInfos);
						}
					}
				}
				// Leaf-group mode ends when it was already off, when checkedCount equals the row
				// count, or when multiSelect is on, but only while the search box is empty. For
				// example, 30 rows with checkedCount 30 and an empty box switch to 20-row pages.
				if ((!leafGroupMode || (staffList.size() == checkedCount) || multiSelect)
						&& searchInput.getText().length() == 0) {
					leafGroupMode = false;
					pageSize = 20;
				}
				// hasMore is true when the page came back shorter than pageSize; for example, 12
				// rows against 20 gives true and a full 20 gives false.
				hasMore = pageItemCount < pageSize;
				// Advancing the offset by the page size makes the next loadStaffPage continue
				// after these rows.
				loadedCount += pageItemCount;
				// check hien thi button view group user
				if (staffList.size() > 0) {
					// With rows present, pageSize follows leafGroupMode and the select-all bar
					// shows only in leaf-group mode; with no rows, the bar is hidden and the
					// no-data text shown.
					if (leafGroupMode) {
						pageSize = 20000;
						selectLayout.setVisibility(View.VISIBLE);
					} else {
						selectLayout.setVisibility(View.GONE);
						pageSize = 20;
					}
				} else {
					noDataText.setVisibility(View.VISIBLE);
					selectLayout.setVisibility(View.GONE);
				}
				// Picker types 1 and 2 and multiSelect end every reply with 20-row pages and
				// leaf-group mode off, whatever was decided above.
				if ((pickerType == 1) || (pickerType == 2) || multiSelect) {
					leafGroupMode = false;
					pageSize = 20;
				}
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				loading = false;
				searching = false;
				progressBar.setVisibility(View.GONE);
				updateToCheckBox();
				updateCcCheckBox();
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtils.hideLoading();
				loading = false;
				searching = false;
				progressBar.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
				staffList.clear();

			}
		} else {
			// Without a valid response the list is rebuilt from the staff already loaded
			try {
				if (serverStaffList != null)
					pageItemCount = serverStaffList.size();
				// loadedStaff was emptied at the top, so on this path no row is checked from a
				// reply; the rest follows the success branch step for step.
				if (!searchMode) {
					if ((serverStaffList != null) && (serverStaffList.size() > 0)) {
						checkedCount = 0;
						noDataText.setVisibility(View.GONE);
						listView.setVisibility(View.VISIBLE);
						staffList.clear();
						selectedCount = 0;
						for (int i = 0; i < serverStaffList.size(); i++) {
							StaffInfo staffInfos = (StaffInfo) serverStaffList
									.get(i);
							Boolean isLocked = false;
							Boolean isDeleted = false;
							if ((presetSelectedIds != null)
									&& (presetSelectedIds.size() > 0)) {
								for (int j = 0; j < presetSelectedIds.size(); j++) {
									if (String.valueOf(
											staffInfos.getStaffId()).equals(
											presetSelectedIds.get(j))) {
										staffInfos.setLocked(true);
										isLocked = true;
										checkedCount++;
										break;
									}
								}
							}
							if (!isLocked) {
								if ((presetToIds != null)
										&& (presetToIds.size() > 0)) {
									for (int j = 0; j < presetToIds.size(); j++) {
										if (String.valueOf(
												staffInfos.getStaffId()).equals(
												presetToIds.get(j))) {
											staffInfos.setDeleted(true);
											isDeleted = true;
											checkedCount++;
											break;
										}
									}
								}
							}
							if (!isLocked && !isDeleted) {
								if ((presetCcIds != null) && (presetCcIds.size() > 0)) {
									for (int j = 0; j < presetCcIds.size(); j++) {
										if (String.valueOf(staffInfos.getStaffId()).equals(presetCcIds.get(j))) {
											staffInfos.setHidden(true);
											checkedCount++;
											break;
										}
									}
								}
							}
							if ((preselectedIds != null)
									&& (preselectedIds.size() > 0)
									&& (preselectedIds.contains(Long
											.valueOf(staffInfos.getStaffId())))) {
								staffInfos.setChecked(true);
								checkedCount++;
							}

							if (!staffInfos.isChecked()) {
								if ((loadedStaff != null) && (loadedStaff.size() > 0)) {
									for (int j = 0; j < loadedStaff.size(); j++) {
										if (((StaffInfo) loadedStaff.get(j)).getStaffId() == staffInfos
												.getStaffId()) {
											staffInfos.setChecked(true);
										}
									}
								}
							}
							if ((selectedIds != null) && (selectedIds.size() > 0)) {
								for (int s = 0; s < selectedIds.size(); s++) {
									if (staffInfos.getStaffId() == ((Long) selectedIds
											.get(s)).longValue()) {
										if (((String) selectedFlags.get(s))
												.equals("1")) {
											staffInfos.setLoaded(true);
											staffInfos.setActive(false);
										} else {
											staffInfos.setActive(true);
											staffInfos.setLoaded(false);
										}
										selectedCount++;
										break;
									}
								}
							}
							staffList.add(staffInfos);
						}

					} else {
						noDataText.setVisibility(View.VISIBLE);
						staffList.clear();
					}
				} else {
					if ((serverStaffList != null) && (serverStaffList.size() > 0)) {
						checkedCount = 0;
						for (int i = 0; i < serverStaffList.size(); i++) {
							StaffInfo staffInfos = (StaffInfo) serverStaffList
									.get(i);
							Boolean isLocked = false;
							Boolean isDeleted = false;
							if ((presetSelectedIds != null)
									&& (presetSelectedIds.size() > 0)) {
								for (int j = 0; j < presetSelectedIds.size(); j++) {
									if (String.valueOf(
											staffInfos.getStaffId()).equals(
											presetSelectedIds.get(j))) {
										staffInfos.setLocked(true);
										isLocked = true;
										checkedCount++;
										break;
									}
								}
							}
							if (!isLocked) {
								if ((presetToIds != null)
										&& (presetToIds.size() > 0)) {
									for (int j = 0; j < presetToIds.size(); j++) {
										if (String.valueOf(
												staffInfos.getStaffId()).equals(presetToIds.get(j))) {
											staffInfos.setDeleted(true);
											isDeleted = true;
											checkedCount++;
											break;
										}
									}
								}
							}
							if (!isLocked && !isDeleted) {
								if ((presetCcIds != null) && (presetCcIds.size() > 0)) {
									for (int j = 0; j < presetCcIds.size(); j++) {
										if (String.valueOf(staffInfos.getStaffId()).equals(presetCcIds.get(j))) {
											staffInfos.setHidden(true);
											checkedCount++;
											break;
										}
									}
								}
							}
							if ((preselectedIds != null)
									&& (preselectedIds.size() > 0)
									&& preselectedIds.contains(Long
											.valueOf(staffInfos.getStaffId()))) {
								staffInfos.setChecked(true);
								checkedCount++;
							}
							if ((selectedIds != null) && (selectedIds.size() > 0)) {
								for (int s = 0; s < selectedIds.size(); s++) {
									if (staffInfos.getStaffId() == ((Long) selectedIds
											.get(s)).longValue()) {
										if (((String) selectedFlags.get(s))
												.equals("1")) {
											staffInfos.setLoaded(true);
											staffInfos.setActive(false);
										} else {
											staffInfos.setActive(true);
											staffInfos.setLoaded(false);
										}
										selectedCount++;
										break;
									}
								}
							}
							staffList.add(staffInfos);
						}
					}
				}
				if ((!leafGroupMode || (staffList.size() == checkedCount) || multiSelect)
						&& searchInput.getText().length() == 0) {
					leafGroupMode = false;
					pageSize = 20;
				}
				hasMore = pageItemCount < pageSize;
				loadedCount += pageItemCount;
				// check hien thi button view group user
				if (staffList.size() > 0) {
					if (leafGroupMode) {
						pageSize = 20000;
						selectLayout.setVisibility(View.VISIBLE);
					} else {
						selectLayout.setVisibility(View.GONE);
						pageSize = 20;
					}
				} else {
					noDataText.setVisibility(View.VISIBLE);
					selectLayout.setVisibility(View.GONE);
				}
				if ((pickerType == 1) || (pickerType == 2) || multiSelect) {
					leafGroupMode = false;
					pageSize = 20;
				}
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				loading = false;
				searching = false;
				progressBar.setVisibility(View.GONE);
				updateToCheckBox();
				updateCcCheckBox();
			} catch (Exception e) {
				e.printStackTrace();
				DialogUtils.hideLoading();
				loading = false;
				searching = false;
				progressBar.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
				staffList.clear();

			}
		}
	}

	/**
	 * Only updates the label text; groupId and the departName field are left as they are, since
	 * the parameter hides the field.
	 */
	public void setDepartName(String departName) {
		if (departName.length() >= 0) {
			departText.setText(activity.getString(R.string.chart_depart) + " "+ departName);
		}
	}
	
	/**
	 * Stores the group the dialog starts from when pickerType is 2, so it must be called before
	 * show copies parentGroupId into groupId. A parentFlag of "0" keeps onClick from opening the
	 * department picker for type 2.
	 */
	public void setParentInfo(String groupId, String parentFlag,String departName) {
		parentGroupId = groupId;
		this.parentFlag = parentFlag;
		parentDepartName = departName;
		searchScope = "1";
	}
	/**
	 * Sends the given staff, written back to JSON, together with docId. handleStaffResponse
	 * handles the reply under staffListRequest, and the rows in that reply become loadedStaff.
	 */
	public void requestStaffList(ArrayList docArray) {
		noDataText.setVisibility(View.GONE);
		searching = true;
		if (!loading) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		// Offline, nothing is sent; a HideGroupLoadingRunnable is posted 200 ms later through a
		// Handler on the calling thread's looper.
		if (!AppUtils2.isNetworkAvailable(activity)) {
			new Handler().postDelayed(new HideGroupLoadingRunnable(this), 200L);
			return;
		}
		ServerRequest task = new ServerRequest();
		task.setRequestCode(staffListRequest);
		
		Map jsonObject = new HashMap();
		try {
			// A null list sends only docId and isGetAll, with no listStaff key.
			if (docArray != null) {
				JSONArray arrJson = new JSONArray();
				for (int i = 0; i < docArray.size(); i++) {
					JSONObject json = new JSONObject();
					json.put("employeeId", ((StaffInfo) docArray.get(i))
							.getStaffId());
					json.put("orgName", ((StaffInfo) docArray.get(i))
							.getOrgName());
					json.put("sysOrganizationId",
							((StaffInfo) docArray.get(i)).getOrganizationId());
					// pathName is filled from getExtraInfo and position from getPosition, so these
					// keys come from different getters than the ones parseStaffList fills.
					json.put("pathName", ((StaffInfo) docArray.get(i))
							.getExtraInfo());
					json.put("displayName", ((StaffInfo) docArray.get(i))
							.getDisplayName());
					json.put("position", ((StaffInfo) docArray.get(i)).getPosition());
					json.put("employeeCode", ((StaffInfo) docArray.get(i)).getNote());
					json.put("mobilePhone", ((StaffInfo) docArray.get(i)).getMobile());
					json.put("email", ((StaffInfo) docArray.get(i)).getEmail());
					arrJson.put(json);
				}
				jsonObject.put("listStaff", arrJson);
			}
			jsonObject.put("docId", docId);
			jsonObject.put("isGetAll", "10");
			task.executeRequest(activity,jsonObject, "DocumentAction.getListStaffReceiveFromDoc", this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the existing dialog again and passes its lists on by position. In updateStaffChecks,
	 * the first list marks rows locked, the second hidden and the third deleted. Does nothing
	 * before show has created the dialog.
	 */
	public void showWithLists(List preselectedIds, List selectedNames,List selectedFlags) {
		if (dialog != null) {
			dialog.show();
			updateStaffChecks(preselectedIds, selectedNames, selectedFlags);
		}
	}
	/**
	 * Builds the dialog and starts the first load. The order matters: views are looked up before
	 * listeners and the adapter use them, groupId is set before loadStaffPage and loadOrgInfo read
	 * it, and the selection is cleared before loading. ids and flags are copied into new lists, so
	 * flags must be non-null whenever ids is, with Long ids and String flags.
	 */
	public void show(List ids, List extraIds, List names,
			List preselected, List flags) {
		dialogActivity = activity;
		View dlgView = LayoutInflater.from(dialogActivity).inflate(R.layout.popuplistuser, null);
		dialog = new Dialog(activity,R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(dlgView);
		dialog.show();
		
		resizeDialogSplit(activity);
		dialog.getWindow().setGravity(Gravity.CENTER);
		initViews(dlgView);
		bindClickListeners();
		setupAdapter(context);
		searchKeyword = "";
		loadedCount = 0;
		// Picker type 2 starts in the parentGroupId given to setParentInfo; the other types start
		// at one of two GlobalInfo values chosen by useAltRoot.
		if(pickerType == 2) {
			groupId = parentGroupId;
		} else {
			if (this.useAltRoot) {
				groupId = GlobalInfo.folderName;
			} else {
				groupId = GlobalInfo.serverUrl;
			}
		}
		clearSelection();
		if (pickerType == 2) {
			loadOrgInfo();
		}
		// The request goes out before the caller's selection is copied in below;
		// handleStaffResponse reads whichever selection lists are current when it handles the
		// reply.
		loadStaffPage();
		this.preselectedIds = new ArrayList();
		if (preselected != null) {
			this.preselectedIds.addAll(preselected);
		}
		if ((ids != null) && (ids.size() >= 0)) {
			selectedIds = new ArrayList();
			selectedNames = new ArrayList();
			selectedFlags = new ArrayList();
			selectedIds.addAll(ids);
			selectedFlags.addAll(flags);
			selectedExtraIds = new ArrayList();
			if (extraIds != null) {
				selectedExtraIds.addAll(extraIds);
			}
			if (names != null) {
				selectedNames.addAll(names);
			}
			// Marks any rows already present; rows that arrive later get the same marks from
			// handleStaffResponse.
			markStaffSelected(ids, names, flags);
		}
		dlgView.findViewById(R.id.lnRootlistUser).setOnTouchListener(
				new SearchTouchListener(this));
	}
	/**
	 * Must be called before show to affect the adapter, since setupAdapter reads it once;
	 * handleStaffResponse and the two buttons read it on each use.
	 */
	public void setMultiSelect(boolean multiSelectNew) {
		multiSelect = multiSelectNew;
	}
	/**
	 * Same as clearSelection, but leaves the rows' marks unchanged; the delete button calls it
	 * just before dismissing.
	 */
	public void clearSelectedLists() {
		if (selectedIds != null) {
			selectedIds.clear();
			selectedNames.clear();
			selectedNames.clear();
			selectedExtraIds.clear();
			selectedFlags.clear();
		}
	}
	/**
	 * Portrait screens (width less than height) get 90% of the width and other screens 50%, with
	 * 90% of the height in both cases; for example 1920x1080 gives 960x972 and 1080x1920 gives
	 * 972x1728.
	 */
	public void resizeDialogSplit(Context context) {
		if(dialog != null) {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			int width = 0;
			if (metrics.widthPixels < metrics.heightPixels) {
				width = (metrics.widthPixels * 90) / 100;
			} else {
				width = (metrics.widthPixels * 50) / 100;
			}
			int height = (metrics.heightPixels * 90) / 100;
			dialog.getWindow().setLayout(width, height);
		}
	}
	/**
	 * First half of a load. On code 200 the page replaces serverStaffList and is sent straight on
	 * through requestStaffList, so the rows change only when that second reply arrives. Any other
	 * code shows an error through DialogUtils and leaves the rows and flags as they were.
	 */
	void handleOrgResponse(ServiceResult result) {
		if (result.getCode() == 200) {
			if(serverStaffList != null) {
				serverStaffList.clear();
			}
			try {
				JSONArray arrJson = new JSONArray(result.getData());
				serverStaffList = parseStaffList(context,arrJson);
				requestStaffList(serverStaffList);

			} catch (Exception e) {
				e.printStackTrace();
				DialogUtils.hideLoading();
				loading = false;
				searching = false;
				progressBar.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
				staffList.clear();
			}
		} else {
			DialogUtils.showError(result.getCode(), "", context);
			DialogUtils.hideLoading();
		}
	}
	/**
	 * Marks rows locked, deleted or hidden by comparing String.valueOf(staffId) with the first,
	 * third and second list, in that order, and the first list that matches wins. Whatever the
	 * parameter names say, all three lists must hold String ids. Marks are only set here, never
	 * cleared, so earlier marks stay.
	 */
	public void updateStaffChecks(List selectedNames,List selectedFlags, List preselectedIds) {
		if (staffList != null && staffList.size() > 0) {
			for (int i = 0; i < staffList.size(); i++) {
				StaffInfo staffInfos = (StaffInfo) staffList.get(i);
				Boolean isLocked = false;
				Boolean isDeleted = false;
				if ((selectedNames != null) && (selectedNames.size() > 0)) {
					for (int j = 0; j < selectedNames.size(); j++) {
						if (String.valueOf(staffInfos.getStaffId()).equals(selectedNames.get(j))) {
							((StaffInfo) staffList.get(i)).setLocked(true);
							isLocked = true;
							break;
						}
					}
				}
				if (!isLocked) {
					if ((preselectedIds != null) && (preselectedIds.size() > 0)) {
						for (int j = 0; j < preselectedIds.size(); j++) {
							if (String.valueOf(staffInfos.getStaffId()).equals(preselectedIds.get(j))) {
								((StaffInfo) staffList.get(i)).setDeleted(true);
								isDeleted = true;
								break;
							}
						}
					}
				}
				if (!isLocked && !isDeleted) {
					if ((selectedFlags != null) && (selectedFlags.size() > 0)) {
						for (int j = 0; j < selectedFlags.size(); j++) {
							if (String.valueOf(staffInfos.getStaffId()).equals(selectedFlags.get(j))) {
								((StaffInfo) staffList.get(i)).setHidden(true);
								break;
							}
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Reuses the existing dialog and its list objects. selectedExtraIds is cleared with the other
	 * three lists before the new ids are added.
	 */
	public void resetSelection(List ids, List extraIds, List names, List preselected, List flags) {
		// preselectedIds is refilled whether or not the dialog exists; the selection lists below
		// are only touched when it does.
		if (this.preselectedIds == null) {
			this.preselectedIds = new ArrayList();
		} else {
			this.preselectedIds.clear();
		}
		if (preselected != null) {
			this.preselectedIds.addAll(preselected);
		}

		if (dialog != null) {
			dialog.show();
			// ids and flags must be non-null here, while a null extraIds or names leaves its list
			// empty.
			if ((selectedIds != null) && (selectedIds.size() >= 0)) {
				selectedIds.clear();
				selectedNames.clear();
				selectedFlags.clear();
				selectedExtraIds.clear();
				selectedIds.addAll(ids);
				selectedFlags.addAll(flags);
				if (extraIds != null) {
					selectedExtraIds.addAll(extraIds);
				}
				if (names != null) {
					selectedNames.addAll(names);
				}
				markStaffSelected(ids, names, flags);
			}
		}
		// The header boxes are recomputed from the rows; with no rows, both end up checked.
		updateToCheckBox();
		updateCcCheckBox();
	}
	public void dismiss() {
		if (dialog != null)
			dialog.dismiss();
	}
	/**
	 * Recomputes every row from the given lists: loaded or active from the selection, and checked
	 * from preselectedIds or, failing that, from loadedStaff. Unlike refreshCheckStates, it resets
	 * selectedCount and counts every matching entry, so a duplicate id counts twice. With no rows
	 * nothing is marked, and selectedCount stays 0.
	 */
	public void markStaffSelected(List selectedIds,List selectedNames,List selectedFlags) {
		selectedCount = 0;
		if (staffList != null && staffList.size() > 0) {
			for (int i = 0; i < staffList.size(); i++) {
				((StaffInfo) staffList.get(i)).setLoaded(false);
				((StaffInfo) staffList.get(i)).setActive(false);
				for (int j = 0; j < selectedIds.size(); j++) {
					if (((Long) selectedIds.get(j)).longValue() == ((StaffInfo) staffList
							.get(i)).getStaffId()) {
						if (((String) selectedFlags.get(j)).equals("1")) {
							((StaffInfo) staffList.get(i)).setLoaded(true);
							((StaffInfo) staffList.get(i)).setActive(false);
						} else {
							((StaffInfo) staffList.get(i)).setLoaded(false);
							((StaffInfo) staffList.get(i)).setActive(true);
						}
						selectedCount += 1;
					}
				}
				if ((preselectedIds != null) && (preselectedIds.size() > 0)
						&& (preselectedIds
								.contains(Long.valueOf(((StaffInfo) staffList
										.get(i)).getStaffId())))) {
					((StaffInfo) staffList.get(i)).setChecked(true);
				} else {
					((StaffInfo) staffList.get(i)).setChecked(false);
				}
				if (!((StaffInfo) staffList.get(i)).isChecked()) {
					if ((loadedStaff != null) && (loadedStaff.size() > 0)) {
						for (int j = 0; j < loadedStaff.size(); j++) {
							if (((StaffInfo) loadedStaff.get(j)).getStaffId() == ((StaffInfo) staffList
									.get(i)).getStaffId()) {
								((StaffInfo) staffList.get(i)).setChecked(true);
							}
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}
	
	public void showDialog() {
		if(dialog != null) {
			dialog.show();
		}
	}
	/**
	 * First request of a load. It asks for up to pageSize staff of groupId, starting at offset
	 * loadedCount and filtered by searchKeyword, and handleOrgResponse handles the reply under
	 * request code 26. Offline, a SearchRefreshTask is posted after 200 ms instead.
	 */
	public void loadStaffPage() {
	    noDataText.setVisibility(View.GONE);
	    searching = true;	
	    progressBar.setVisibility(loading? View.GONE : View.VISIBLE);
		if (!AppUtils2.isNetworkAvailable(activity)) {
			new Handler().postDelayed(new SearchRefreshTask(this), 200L);
			return;
		}
		ServerRequest task = new ServerRequest();
		task.setRequestCode(26);
		ContactApiRequest instance = new ContactApiRequest();
		try {
			Map arguments;
			// Picker type 2 passes the keyword through AppConstants2.formatKeyword and sends "0"
			// where the other types send docType.
			if (pickerType == 2) {
				arguments = instance.buildGroupUserParams(groupId, AppConstants2.formatKeyword(searchKeyword),loadedCount, pageSize, "0", "", "1");
			} else {
				arguments = instance.buildGroupUserParams(groupId, searchKeyword,loadedCount, pageSize, docType, "", "1");
			}
			task.executeRequest(activity,arguments, "staffAction.getListUserMutiGroup", this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches the details of the current groupId, and onItemChanged puts the orgName from the
	 * reply into the department label. Offline, a SearchReloadTask is posted after 200 ms.
	 */
	public void loadOrgInfo() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			new Handler().postDelayed(new SearchReloadTask(this), 200L);
			return;
		} else {
			ServerRequest request = new ServerRequest();
			request.setRequestCode(orgInfoRequest);
			Map map = new HashMap();
			map.put("groupId", groupId);
			request.executeRequest(activity,map, "staffAction.getOrgInfoById", this);
		}
	}

	/**
	 * Resizes and recenters the window at 90% of the screen in both directions, unlike
	 * resizeDialogSplit, which narrows it on landscape screens.
	 */
	public void refreshLayout() {
		if (dialog == null) {
			return;
		}
		dialogActivity = activity;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int width = (metrics.widthPixels * 90) / 100;
		int height = (metrics.heightPixels * 90) / 100;
		dialog.getWindow().setLayout(width, height);
		dialog.getWindow().setGravity(Gravity.CENTER);
	}
	/**
	 * Repeats only the second request with the page already held, so the rows are rebuilt without
	 * fetching a new page.
	 */
	public void reloadStaff() {
		requestStaffList(serverStaffList);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ck_select_to:
			selectAllTo();
			break;
		case R.id.ck_select_cc:
			selectAllCc();
			break;
		// Clearing the search returns to the first unfiltered page: keyword, offset and searchMode
		// are reset and the rows emptied before reloading.
		case R.id.imgClearSearch:
			searchInput.setText("");
			searchKeyword = "";
			loadedCount = 0;
			searchMode = false;
			staffList.clear();
			adapter.notifyDataSetChanged();
			clearSearchIcon.setVisibility(View.GONE);
			((View) clearSearchIcon.getParent()).setVisibility(View.GONE);

			if (searchInput.isFocused()) {
				searchInput.clearFocus();
				InputMethodManager mgr = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			loadStaffPage();
			DialogUtils.hideKeyboard(activity, true);
			break;
		case R.id.tv_check_depart:
		case R.id.img_popupchoseuser_searchgroup:
			// With picker type 2 and a parentFlag of "0", the department picker is not opened.
			if ((pickerType == 2) && AppUtils2.equalsIgnoreCaseText(parentFlag, "0")) {
				break;
			}

			SearchResultCallback searchListener = new SearchResultCallback(this);
			// An existing DepartChooser is reused only while its static dialog field is set; it
			// gets a new callback and the groups picked last time.
			if ((groupPicker != null) && (DepartChooser.dialog != null)) {
				groupPicker.setCallback(searchListener);
				groupPicker.selectDeparts(selectedGroupIds, selectedGroupNames);
			} else {
				groupPicker = new DepartChooser(activity,activity, this,
						false,searchListener,useAltRoot);
				if ((pickerType == 2)) {
					groupPicker.setInitialParent(parentGroupId, parentDepartName);
				}
				groupPicker.showDepartDialog(null,null,null,null);
			}
			break;
		case R.id.imv_check_depart:
			// A department name is set, so the icon removes the filter. Saved group picks and both
			// pickers' static name lists are cleared, and groupId returns to the start group for
			// the picker type. Paging returns to the isLeafGroup preference, and the first page is
			// reloaded.
			if (!AppUtils2.equalsIgnoreCaseText(departName, "")) {
				if (groupPicker != null) {
					groupPicker.setFilter(rootGroupId);
				}
				if ((selectedGroupIds != null) && (selectedGroupIds.size() > 0)) {
					selectedGroupIds.clear();
				}
				departIcon.setVisibility(View.GONE);
				((View) departIcon.getParent()).setVisibility(View.GONE);
				if ((selectedGroupNames != null)&& (selectedGroupNames.size() > 0)) {
					selectedGroupNames.clear();
				}
				if (RecipientSelectionHelper.selectedNames != null) {
					RecipientSelectionHelper.selectedNames.clear();
				}
				if (DepartChooser.selectedNames != null) {
					DepartChooser.selectedNames.clear();
				}
				departName = "";
				if(pickerType == 2) {
					groupId = parentGroupId;
					departText.setText(activity
							.getString(R.string.chart_depart)
							+ " "
							+ parentDepartName);
				} else {
					if (useAltRoot) {
						departText.setText(activity
								.getString(R.string.chart_depart)
								+ " "
								+ GlobalInfo.departmentId);
						groupId = GlobalInfo.folderName;
					} else {
						groupId = GlobalInfo.serverUrl;
						departText.setText(activity
								.getString(R.string.chart_depart)
								+ " "
								+ GlobalInfo.languageCode);
					}
					groupId = groupId.trim();
				}
				loadedCount = 0;
				searchMode = false;
				int level = AppUtils2.loadInt(activity, "isLeafGroup", 0);
				if (level == 0) {
					leafGroupMode = false;
					pageSize = 20;
					selectLayout.setVisibility(View.GONE);
				} else {
					leafGroupMode = true;
					pageSize = 20000;
					selectLayout.setVisibility(View.VISIBLE);
				}
				loadStaffPage();
			} else {
				// With no department set, the icon opens a department picker. If a picker exists,
				// its filter is set first: from app settings when present, otherwise from one of
				// two GlobalInfo values chosen by useAltRoot.
				if (groupPicker != null && groupPicker != null) {
					if (GlobalInfo.appSettings != null) {
						groupPicker.setFilter(GlobalInfo.appSettings.getGroupId());
					} else if (useAltRoot) {
						groupPicker.setFilter(GlobalInfo.currentTabIndex);
					} else {
						groupPicker.setFilter(GlobalInfo.fileTypeCode);
					}
				}
				departIcon.setImageResource(R.drawable.ic_remove);
				departIcon.setVisibility(View.VISIBLE);
				((View) departIcon.getParent()).setVisibility(View.VISIBLE);
				// This global value selects RecipientSelectionHelper instead of DepartChooser.
				if (GlobalInfo.userEmail.equals("681")) {
					departmentPicker = new RecipientSelectionHelper(context,activity,  this,
							new GroupPickCallbackFour(this));
					if (pickerType == 2) {
						departmentPicker.setRootParent(parentGroupId,
								parentDepartName);
					}
					departmentPicker.showDepartDialog(null,null,null,null);
					break;
				}
				// Each time this path runs, a new DepartChooser replaces the one held before.
				groupPicker = new DepartChooser(activity,activity,
						this, false, new GroupPickCallbackFive(this),useAltRoot);
				if (pickerType == 2) {
					groupPicker.setInitialParent(parentGroupId,
							parentDepartName);
				}
				groupPicker.showDepartDialog(null,null,null,null);
				break;
			}
			break;
		// Cancel path: the picks are cleared, and both pickers and their static dialogs are
		// dropped so the next open builds new ones. The dialog then closes without calling
		// selectionCallback.
		case R.id.popuplistuser_btn_delete:
			clearSelectedLists();
			groupPicker = null;
			departmentPicker = null;
			DepartChooser.dialog = null;
			RecipientSelectionHelper.dialog = null;
			if (multiSelect) {
				adapter.setSelectedItem(null);
			}
			dismiss();
			break;
		case R.id.popuplistuser_btn_select:
			// Outside picker type 2, an empty selection shows the alert and keeps the dialog open;
			// type 2 may report an empty selection.
			if (((pickerType != 2) && (selectedIds == null))
					|| ((pickerType != 2) && (selectedIds.size() <= 0))) {
				DialogHelper.showAlertWithAction(
						activity,
						emptyMessage,
						activity.getResources().getString(
								R.string.btn_close_reselect));
				break;
			}
			// The lists themselves are passed, not copies, so a listener that keeps them sees
			// later clears made through this dialog.
			selectionCallback.onDataSaved(adapter.getSelectedItem(),selectedIds, selectedNames,selectedExtraIds, selectedFlags, false,
					false);
			adapter.setSelectedItem(null);
			groupPicker = null;
			departmentPicker = null;
			DepartChooser.dialog = null;
			RecipientSelectionHelper.dialog = null;
			dismiss();
			break;
		}
	}

}
