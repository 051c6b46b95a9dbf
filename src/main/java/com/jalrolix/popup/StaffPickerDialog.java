/*
 * Shows a dialog where the user picks staff members as To or Cc recipients, then hands the picks
 * back through a DataSaveListener. showPicker inflates the layout, binds views and starts a
 * two-step load. loadStaffPage asks for one page of a group's users with code 26, and
 * handleOrgInfoResponse parses that page into allStaff and sends it with docId as a second
 * request. handleStaffListResponse then merges both replies into staffItems, the list the adapter
 * draws. Selection lives in four parallel public lists (ids, names, flags, org ids), and
 * toggleStaff, refreshChecked and applyPreselection keep row check marks and those lists in step.
 * setMode, setInitialGroup and setSingleSelect must be called before showPicker, because it reads
 * those values while building views and the first request.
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
import com.jalrolix.adapter.UserWithoutCcAdapter;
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
 * Acts as its own click, cancel, request-result and row-toggle listener, so every network reply
 * and adapter event comes back to this one object and is sorted by request code or view id.
 */
public class StaffPickerDialog implements DialogInterface.OnCancelListener, View.OnClickListener,
		ItemChangeListener, RequestCodeHandler {

	Context appContext;

	Activity hostActivity;
	Activity inflateActivity;

	TextView deleteButton, selectButton;
	EditText searchEdit;
	ImageView searchGroupIcon, clearSearchIcon, departIcon;

	TextView departText;
	/**
	 * The four selected* lists are kept parallel: entry j of each list belongs to the same person,
	 * so every add and remove has to touch all of them at the same index.
	 */
	public List selectedEmployeeIds = new ArrayList(); // danh sach id staff duoc chon
	public List selectedNames = new ArrayList(); // danh sach ten staff duoc chon
	public List selectedFlags = new ArrayList(); // danh sach {1,2} , 1: chon staff o muc to, 2: chon staff o muc cc
	public List selectedOrgIds = new ArrayList(); // danh sach id don vi tuong ung trong selectedNames

	public Dialog dialog = null;
	public List selectedGroupIds = new ArrayList();

	String searchKeyword = "";
	String currentGroupId = "";
	/**
	 * Paging start sent with each staff page request; handleStaffListResponse advances it by the
	 * number of rows received, and clearing the search or the department filter sets it back to 0.
	 */
	int offset = 0;

	Boolean loadingMore = false;
	Boolean searching = false;
	Boolean hasMore = false;
	/**
	 * When false, each staff response replaces staffItems; when true, rows are appended to what is
	 * already shown and checkedTotal is not reset.
	 */
	Boolean showAllStaff = false;

	/**
	 * Size of allStaff at the moment the follow-up reply is handled; it decides hasMore and how
	 * far offset moves.
	 */
	private int receivedCount = 0;

	String selectedDepartCode = "";
	private String emptyMessage = "";

	/**
	 * Follows the stored isLeafGroup setting; while true the page size is 20000 instead of 20, and
	 * handleStaffListResponse turns it off again after most replies.
	 */
	Boolean leafGroupOnly = false;
	Boolean selectAllMode = false;
	/**
	 * Counts rows found in the to, cc or bcc id lists or in preselectedIds during the last
	 * response; it is compared with the row count to decide whether leaf mode ends.
	 */
	public int checkedCount = 0;

	private boolean initialized = false;
	int loadedPages = 0;
	/**
	 * A value of 2 binds the picker to the group given through setInitialGroup: the label,
	 * starting group, keyword format and filter all change, and the select button no longer
	 * demands a selection.
	 */
	int mode = 0;

	public final int selectMode = 1;
	String rootGroupId = "";
	String initialGroupId = "";
	private String initialOrgName = "";
	String initialType = "1";
	/**
	 * Set from the type argument of setInitialGroup; in mode 2 a value of "0" keeps the department
	 * picker from opening.
	 */
	private String groupPermission = "0";
	boolean singleSelect = false;
	private String staffFilter = "";
	boolean useGlobalGroup = false;
	/**
	 * Request codes routed back to onItemChanged; the staff page request uses the literal 26
	 * rather than a field.
	 */
	private final int orgInfoRequest = 11110;
	private final int staffListRequest = 11111;
	PullToRefreshListView implListView;
	/**
	 * Rows asked for per page request: 20 normally, 20000 while leaf mode is on.
	 */
	int pageLimit = 20;
	LinearLayout selectLayout;
	TextView noDataText;
	CheckBox toCheckBox;
	CheckBox ccCheckBox;
	LinearLayout chooseClickLayout;
	RelativeLayout rootLayout;
	UserWithoutCcAdapter adapter;
	public DataSaveListener callback;
	/**
	 * staffItems is the list handed to the adapter, so it is cleared and refilled in place rather
	 * than replaced; departIds and departNames hold the department picks that the remove icon
	 * clears.
	 */
	List departIds, departNames, staffItems;
	RecipientSelectionHelper departmentPicker;
	DepartChooser groupPicker;
	private ProgressBar progressBar;
	ProgressBar loadingBar;
	String docId = "";

	/**
	 * allStaff holds the parsed page from request 26 and is what gets displayed; loadedStaff holds
	 * the parsed reply to the follow-up request and only serves to flag rows as preselected.
	 */
	ArrayList loadedStaff, allStaff = new ArrayList();

	private TextWatcher searchWatcher = new SearchTextWatcher(this);

	/**
	 * Filled from the bcc argument of showPicker or updateSelection; rows whose id is in it are
	 * flagged preselected and counted in checkedCount.
	 */
	public List preselectedIds;
	/**
	 * Compared as strings, via String.valueOf of the employee id, against each row in
	 * handleStaffListResponse; a to match wins over cc, and cc over bcc.
	 */
	private List toIds, ccIds, bccIds;

	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

	/**
	 * Number of rows currently checked as To or Cc; rebuilt from the selection when data arrives
	 * and adjusted by toggleStaff and toggleAllStaff.
	 */
	int checkedTotal = 0;

	/**
	 * Stores the collaborators and reads the isLeafGroup preference once: 0 gives pages of 20
	 * rows, any other value turns leaf mode on with pages of 20000. No views exist yet; showPicker
	 * builds them.
	 */
	public StaffPickerDialog(Context context, Activity activity, String filter,
			List selectedStaff, DataSaveListener listener, boolean useGlobal,
			String docId) {
		super();
		this.appContext = context;
		this.staffFilter = filter;
		this.rootGroupId = GlobalInfo.folderName;
		this.hostActivity = activity;
		this.callback = listener;
		this.staffFilter = filter;
		this.useGlobalGroup = useGlobal;
		this.docId = docId;
		emptyMessage = activity.getResources().getString(
				R.string.documentsendoc_alert_emty);
		// The same preference check is repeated when the department filter is removed, so both
		// places have to stay in agreement.
		if (AppUtils2.loadInt(activity, "isLeafGroup", 0) == 0) {
			this.leafGroupOnly = false;
			this.pageLimit = 20;
		} else {
			this.leafGroupOnly = true;
			this.pageLimit = 20000;
		}
		this.checkedTotal = 0;
	}

	/**
	 * Looks up every widget in the inflated layout, wires the search box and forces the host
	 * window's soft keyboard hidden. It also sets the department label: a chosen department code
	 * shows with its remove icon, otherwise the label names the initial org in mode 2 or one of
	 * two global values, and the icon row is hidden.
	 */
	private void bindViews(View rootView) {
		selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
		selectLayout.setVisibility(View.GONE);
		toCheckBox = (CheckBox) rootView.findViewById(R.id.ck_select_to);
		toCheckBox.setOnClickListener(this);
		ccCheckBox = (CheckBox) rootView.findViewById(R.id.ck_select_cc);
		ccCheckBox.setOnClickListener(this);
		chooseClickLayout = (LinearLayout) rootView.findViewById(R.id.popuplistuse_ll_choseclick);
		deleteButton = (TextView) rootView.findViewById(R.id.popuplistuser_btn_delete);
		selectButton = (TextView) rootView.findViewById(R.id.popuplistuser_btn_select);
		progressBar = (ProgressBar) rootView.findViewById(R.id.prBar);
		loadingBar = (ProgressBar) rootView.findViewById(R.id.progress_loadding);
		searchEdit = (EditText) rootView.findViewById(R.id.editSearch);
		searchEdit.setHint(appContext.getResources().getString(R.string.popupSearch_titleSearch_staff));
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		searchEdit.addTextChangedListener(searchWatcher);
		searchGroupIcon = (ImageView) rootView.findViewById(R.id.img_popupchoseuser_searchgroup);
		clearSearchIcon = (ImageView) rootView.findViewById(R.id.imgClearSearch);
		noDataText = (TextView) rootView.findViewById(R.id.tv_nodata);
		rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_popuplistuser);
		rootLayout.setOnTouchListener(new StaffPickerHideKeyboardTouchListener(this));
		implListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_user);
		hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		departIcon = (ImageView) rootView.findViewById(R.id.imv_check_depart);
		departText = (TextView) rootView.findViewById(R.id.tv_check_depart);
		if (!selectedDepartCode.equals("")) {
			departText.setText(hostActivity.getString(R.string.chart_depart) + " " + selectedDepartCode);
			departIcon.setImageResource(R.drawable.ic_remove);
			departIcon.setVisibility(View.VISIBLE);
			((View) departIcon.getParent()).setVisibility(View.VISIBLE);
		} else {
			if (mode == 2) {
				departText.setText(hostActivity.getString(R.string.chart_depart)
						+ " " + initialOrgName);
			} else {
				if (useGlobalGroup) {
					departText.setText(hostActivity
							.getString(R.string.chart_depart)
							+ " "
							+ GlobalInfo.departmentId);
				} else {
					departText.setText(hostActivity
							.getString(R.string.chart_depart)
							+ " "
							+ GlobalInfo.languageCode);
				}
			}
			departIcon.setVisibility(View.GONE);
			((View) departIcon.getParent()).setVisibility(View.GONE);
		}
	}

	/**
	 * Creates a fresh staffItems list and gives it to the adapter together with both header
	 * checkboxes and this object as listener. singleSelect is read here, so setSingleSelect only
	 * affects pickers built afterwards.
	 */
	private void initAdapter(Context context) {

		staffItems = new ArrayList();
		adapter = new UserWithoutCcAdapter(context, staffItems,
				this, this, toCheckBox, ccCheckBox);
		adapter.setFiltered(singleSelect);
		this.implListView.setAdapter(adapter);
		this.implListView.setOnScrollListener(scrollListener);
		this.implListView.setOnRefreshListener(new PullRefreshListener(this));
	}

	/**
	 * Recomputes each row's To and Cc marks from the selection lists: a matching id with flag "1"
	 * checks To, any other flag checks Cc, and rows not selected end with both cleared. For
	 * example, selection ids [7, 9] with flags ["1","2"] leave row 7 as To and row 9 as Cc.
	 */
	private void refreshChecked() {
		int i, j;
		for (i = 0; i < this.staffItems.size(); i++) {
			((StaffInfo) staffItems.get(i)).setToChecked(false);
			((StaffInfo) staffItems.get(i)).setCcChecked(false);
			for (j = 0; j < selectedEmployeeIds.size(); j++) {
				if (((Long) selectedEmployeeIds.get(j)).longValue() == ((StaffInfo) staffItems.get(i))
						.getEmployeeId()) {
					if (((String) selectedFlags.get(j)).equals("1")) {
						((StaffInfo) staffItems.get(i)).setToChecked(true);
						((StaffInfo) staffItems.get(i)).setCcChecked(false);
					} else {
						((StaffInfo) staffItems.get(i)).setCcChecked(true);
						((StaffInfo) staffItems.get(i)).setToChecked(false);
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void bindClickListeners() {
		deleteButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		searchGroupIcon.setOnClickListener(this);
		clearSearchIcon.setOnClickListener(this);
		departIcon.setOnClickListener(this);
		departText.setOnClickListener(this);
	}

	/**
	 * Copies the Cc header state onto every row, clears their To marks, and runs each row through
	 * toggleStaff so the selection lists gain or lose the entry; the To header is then unchecked
	 * because a row holds only one of the two marks.
	 */
	private void checkAllCc() {
		for (int i = 0; i < staffItems.size(); i++) {
			((StaffInfo) staffItems.get(i)).setCcChecked(ccCheckBox.isChecked());
			((StaffInfo) staffItems.get(i)).setToChecked(false);
			toggleStaff((StaffInfo) staffItems.get(i));
		}
		adapter.notifyDataSetChanged();
		toCheckBox.setChecked(false);
	}

	/**
	 * Same as checkAllCc for the To column: with the header checked and three unselected rows,
	 * three entries are appended, each flagged "1"; unchecking the header removes them again.
	 */
	private void checkAllTo() {
		for (int i = 0; i < staffItems.size(); i++) {
			((StaffInfo) staffItems.get(i)).setToChecked(toCheckBox.isChecked());
			((StaffInfo) staffItems.get(i)).setCcChecked(false);
			toggleStaff((StaffInfo) staffItems.get(i));
		}
		adapter.notifyDataSetChanged();
		ccCheckBox.setChecked(false);
	}

	/**
	 * Checks or clears the To mark on every row depending on selectAllMode. Clearing removes the
	 * row's entry from the parallel lists; checking appends a "1" entry only when the id is not
	 * yet selected.
	 */
	private void toggleAllStaff() {
		StaffInfo si;
		int j, k;
		for (int i = 0; i < staffItems.size(); i++) {
			si = (StaffInfo) staffItems.get(i);
			if (!selectAllMode) {
				si.setToChecked(false);
				si.setCcChecked(false);
				checkedTotal--;
				for (j = 0; j < selectedEmployeeIds.size(); j++) {
					// co trong list
					if (si.getEmployeeId() == ((Long) selectedEmployeeIds.get(j))
							.longValue()) {
						selectedEmployeeIds.remove(j); // bo ra
						selectedFlags.remove(j);
						selectedNames.remove(j);
						if (selectedOrgIds.size() > i) {
							selectedOrgIds.remove(j);
						}
						break;
					}
				}
			} else {
				si.setToChecked(true);
				si.setCcChecked(false);
				checkedTotal++;
				int count = 0;
				// dem so phan tu dung truoc phan tu trung id
				for (k = 0; k < selectedEmployeeIds.size(); k++) {
					if (si.getEmployeeId() != ((Long) selectedEmployeeIds
							.get(k)).longValue()) {
						count++;
					} else {
						break;
					}
				}
				// count reaches the list size only when no entry matched, so a person already
				// selected is not added a second time.
				if (count == selectedEmployeeIds.size()
						|| selectedEmployeeIds.size() == 0) {

					selectedEmployeeIds.add(Long.valueOf(si.getEmployeeId())); // thi
																				// them
																				// no
					// vao da duoc chon
					selectedNames.add(si.getDisplayName()); // ten
					selectedOrgIds.add(Long.valueOf(si.getSysOrganizationId())); // id cua
																			// org cha
					selectedFlags.add("1");
				}
			}

		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The To header ends checked only when every row is To-checked; an empty list leaves it
	 * checked because the loop never runs.
	 */
	private void syncToCheckBox() {
		boolean allToChecked = true;
		for (int i = 0; i < staffItems.size(); i++) {
			if (!((StaffInfo) staffItems.get(i)).isToChecked()) {
				allToChecked = false;
				break;
			}
		}
		toCheckBox.setChecked(allToChecked);
	}

	/**
	 * Same rule for the Cc header, including the empty-list case.
	 */
	private void syncCcCheckBox() {
		boolean allCcChecked = true;
		for (int i = 0; i < staffItems.size(); i++) {
			if (!((StaffInfo) staffItems.get(i)).isCcChecked()) {
				allCcChecked = false;
				break;
			}
		}
		ccCheckBox.setChecked(allCcChecked);
	}

	/**
	 * Turns the server array into StaffInfo rows. A missing key or the literal string "null"
	 * becomes an empty string, or 0 for the organization id; a missing employeeId also becomes 0.
	 * Sex "1" maps to the male label and any other present value to the female label. A malformed
	 * element throws JSONException to the caller, which then drops the whole page.
	 */
	public ArrayList parseStaffList(Context context, JSONArray array)
			throws JSONException {
		ArrayList list = new ArrayList();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jo = array.getJSONObject(i);
			StaffInfo info = new StaffInfo();
			if (!jo.has("employeeId")) {
				info.setEmployeeId(0);
			} else {
				info.setEmployeeId(jo.getInt("employeeId"));
			}
			info.setDisplayName(jo.has("displayName")
					&& !jo.getString("displayName").equals("null") ? jo
					.getString("displayName") : "");
			info.setEmail(jo.has("email")
					&& !jo.getString("email").equals("null") ? jo
					.getString("email") : "");
			info.setPosition(jo.has("position")
					&& !jo.getString("position").equals("null") ? jo
					.getString("position") : "");
			info.setMobilePhone(jo.has("mobilePhone")
					&& !jo.getString("mobilePhone").equals("null") ? jo
					.getString("mobilePhone") : "");
			info.setOrgName(jo.has("orgName")
					&& !jo.getString("orgName").equals("null") ? jo
					.getString("orgName") : "");
			if (jo.has("sysOrganizationId")
					&& !jo.getString("sysOrganizationId").equals("null")) {
				info.setSysOrganizationId(jo.getInt("sysOrganizationId"));
			} else {
				info.setSysOrganizationId(0);
			}

			info.setLoginName(jo.has("loginname")
					&& !jo.getString("loginname").equals("null") ? jo
					.getString("loginname") : "");
			info.setSex(jo.has("sex") && !jo.getString("sex").equals("null") ? context
					.getString(jo.getString("sex").equals("1") ? R.string.male
							: R.string.female) : "");
			info.setBirthDay(jo.has("birthDay")
					&& !jo.getString("birthDay").equals("null") ? jo
					.getString("birthDay") : "");
			info.setPathName(jo.has("pathName")
					&& !jo.getString("pathName").equals("null") ? jo
					.getString("pathName") : "");
			info.setEmployeeCode(jo.has("employeeCode")
					&& !jo.getString("employeeCode").equals("null") ? jo
					.getString("employeeCode") : "");
			list.add(info);
		}
		return list;
	}

	/**
	 * Empties the selection and, once the adapter exists, clears every row's marks through
	 * refreshChecked; showPicker calls it before loading so a reused picker starts blank.
	 */
	public void clearSelection() {
		if (selectedEmployeeIds != null) {
			selectedEmployeeIds.clear();
			selectedNames.clear();
			selectedNames.clear();
			selectedOrgIds.clear();
			selectedFlags.clear();
		}

		if (adapter != null) {
			refreshChecked();
		}
	}

	public void setMode(int selectMode) {
		this.mode = selectMode;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}

	/**
	 * Dispatches on the clicked view id; the header checkboxes, search clear icon, department
	 * controls and the two footer buttons all share this handler.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ck_select_to:
			checkAllTo();
			break;
		case R.id.ck_select_cc:
			checkAllCc();
			break;
		// Clearing the search goes back to the first page of the unfiltered group: keyword and
		// offset reset, rows removed, keyboard hidden, then loadStaffPage runs again.
		case R.id.imgClearSearch:
			searchEdit.setText("");
			searchKeyword = "";
			offset = 0;
			showAllStaff = false;
			staffItems.clear();
			adapter.notifyDataSetChanged();
			clearSearchIcon.setVisibility(View.GONE);
			((View) clearSearchIcon.getParent()).setVisibility(View.GONE);
			if (searchEdit.isFocused()) {
				searchEdit.clearFocus();
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			loadStaffPage();
			DialogUtils.hideSoftKeyboard(hostActivity, true);
			break;
		case R.id.img_popupchoseuser_searchgroup:
		case R.id.tv_check_depart:
			// In mode 2 a permission value of "0", in any letter case, keeps the department picker
			// closed.
			if(mode == 2){
				if(AppUtils2.equalsIgnoreCaseText(groupPermission, "0")){
					return;
				}
			}
	    	// A new picker is built only when none exists or the shared static
	    	// DepartChooser.dialog has been cleared. Otherwise the existing picker gets a fresh
	    	// callback and the current departments are reselected instead of reopening.
	    	if (groupPicker == null || DepartChooser.dialog == null) {
	    		groupPicker = new DepartChooser(hostActivity, hostActivity,this, false, new GroupPickCallbackThree(this), useGlobalGroup);
				if(mode == 2){
					groupPicker.setInitialParent(initialGroupId, initialOrgName);
				}
			}else{
				groupPicker.setCallback(new GroupPickCallbackThree(this));
				groupPicker.selectDeparts(departIds, departNames);
				return;
			}
			
			groupPicker.showDepartDialog(null, null, null, null);
			break;
		// The remove icon toggles: with a department chosen it drops that filter and reloads the
		// default group; without one it opens a picker to choose a department.
		case R.id.imv_check_depart:
			if (!AppUtils2.equalsIgnoreCaseText(selectedDepartCode, "")) {
				if (groupPicker != null) {
					groupPicker.setFilter(rootGroupId);
				}
				if (departIds != null && departIds.size() > 0) {
					departIds.clear();
				}
				departIcon.setVisibility(View.GONE);
				((View) departIcon.getParent()).setVisibility(View.GONE);
				if (departNames != null && departNames.size() > 0) {
					departNames.clear();
				}
				// The helpers' shared static name lists are cleared too, so a picker opened later
				// does not show the old department as chosen.
				if(RecipientSelectionHelper.selectedNames != null){
					RecipientSelectionHelper.selectedNames.clear();
				}
				if(DepartChooser.selectedNames != null){
					DepartChooser.selectedNames.clear();
				}
				selectedDepartCode = "";
				if (mode == 2) {
					currentGroupId = initialGroupId;
					departText.setText(hostActivity
							.getString(R.string.chart_depart)
							+ " "
							+ initialOrgName);
				} else {
					if (useGlobalGroup) {
						departText.setText(hostActivity
								.getString(R.string.chart_depart)
								+ " "
								+ GlobalInfo.departmentId);
					} else {
						departText.setText(hostActivity
								.getString(R.string.chart_depart)
								+ " "
								+ GlobalInfo.languageCode);
					}
					// Outside mode 2 the group falls back to one of two global values picked by
					// useGlobalGroup, with surrounding spaces trimmed.
					currentGroupId = (useGlobalGroup ? GlobalInfo.folderName
							: GlobalInfo.serverUrl).trim();
				}
				offset = 0;
				showAllStaff = false;

				// Page size is read from the preference again because earlier responses may have
				// switched leaf mode off.
				if (AppUtils2.loadInt(hostActivity, "isLeafGroup", 0) == 0) {
					this.leafGroupOnly = false;
					this.pageLimit = 20;
				} else {
					this.leafGroupOnly = true;
					this.pageLimit = 20000;
				}
				selectLayout.setVisibility(View.GONE);
				loadStaffPage();
			} else {
				if(groupPicker != null){
					if(groupPicker != null && GlobalInfo.appSettings != null){
						groupPicker.setFilter(GlobalInfo.appSettings.getGroupId());
					} else {
						if(useGlobalGroup){
							groupPicker.setFilter(GlobalInfo.currentTabIndex);
						}else{
							groupPicker.setFilter(GlobalInfo.fileTypeCode);
						}
					}
				}
				departIcon.setImageResource(R.drawable.ic_remove);
				departIcon.setVisibility(View.VISIBLE);
				((View) departIcon.getParent()).setVisibility(View.VISIBLE);
				// A userEmail value of "681" selects RecipientSelectionHelper; every other value
				// uses DepartChooser.
				if (GlobalInfo.userEmail.equals("681")) {
					departmentPicker = new RecipientSelectionHelper(appContext,
							hostActivity, this,
							new GroupPickCallbackOne(this));
					if (mode == 2) {
						departmentPicker.setRootParent(initialGroupId,
								initialOrgName);
					}
					departmentPicker.showDepartDialog(null, null, null, null);
				} else {
					groupPicker = new DepartChooser(hostActivity,
							hostActivity, this, false,
							new GroupPickCallbackTwo(this), useGlobalGroup);
					if (mode == 2) {
						groupPicker.setInitialParent(initialGroupId,
								initialOrgName);
					}
					groupPicker.showDepartDialog((List) null,
							(List) null, (List) null, (List) null);
				}
			}
			break;
		// Cancel discards the selection without calling back and drops both pickers and their
		// shared static dialogs, so the next open builds new ones.
		case R.id.popuplistuser_btn_delete:
			clearSelectedData();
			groupPicker = null;
			departmentPicker = null;
			DepartChooser.dialog = null;
			RecipientSelectionHelper.dialog = null;
			if (singleSelect) {
				adapter.setSelected(null);
			}
			dismissDialog();
			break;
		case R.id.popuplistuser_btn_select:
			// Outside mode 2 an empty selection shows an alert and keeps the dialog open; in mode
			// 2 an empty result is passed on as it is.
			if (mode == 2) {
			} else {
				if (selectedEmployeeIds == null || selectedEmployeeIds.size() <= 0) {
					DialogHelper.showAlertWithAction(hostActivity, emptyMessage, 
							hostActivity.getResources().getString(R.string.btn_close_reselect));
					return;
				}
			}
			// Passes the adapter's single-select choice and the four parallel lists; the picker
			// state is reset afterwards so the next open starts fresh.
			callback.onDataSaved(
					adapter.getSelected(),
					selectedEmployeeIds, selectedNames,
					selectedOrgIds,
					selectedFlags, false, false);
			adapter.setSelected(null);
			groupPicker = null;
			departmentPicker = null;
			DepartChooser.dialog = null;
			RecipientSelectionHelper.dialog = null;
			dismissDialog();
			break;
		}
	}

	/**
	 * Routes replies by request code: orgInfoRequest carries organization info whose orgName
	 * updates the label, staffListRequest is the follow-up staff reply, and 26 is the staff page
	 * from loadStaffPage, which handleOrgInfoResponse parses and forwards. Other codes are
	 * ignored.
	 */
	@Override
	public void onItemChanged(int id, ServiceResult data) {
		switch (id) {
		case orgInfoRequest:
			// A parse error is printed and leaves the label unchanged.
			try {
				JSONObject jo = new JSONObject(data.getData());
				if (jo.has("orgName")) {
					initialOrgName = jo.getString("orgName");
					departText.setText(hostActivity
							.getString(R.string.chart_depart) + " " + initialOrgName);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case staffListRequest:
			handleStaffListResponse(data);
			break;
		case 26:
			handleOrgInfoResponse(data);
			break;
		default:
			break;
		}
	}

	/**
	 * Treats any dispatched object as a StaffInfo row whose marks just changed and updates the
	 * selection for it; the id argument is not used.
	 */
	@Override
	public void dispatch(int id, Object data) {
		toggleStaff((StaffInfo) data);
	}

	/**
	 * Sizes the dialog to 90% of the screen in each direction, for example 972 by 1728 pixels on a
	 * 1080 by 1920 display; integer division drops the fractions.
	 */
	public void resizeDialog(Context context) {
		if (dialog != null) {
			// get screen dimensions
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int screenWidth = 90 * dm.widthPixels / 100;
			int screenHeight = 90 * dm.heightPixels / 100;
			// set height and width of the dialog
			dialog.getWindow().setLayout(screenWidth, screenHeight);
		}
	}

	/**
	 * Brings the selection lists in line with one row's marks. A To or Cc mark either re-flags an
	 * existing entry to "1" or "2" or appends a new entry with name and org id, while no mark
	 * removes the entry. checkedTotal changes only when an entry is added or removed, not when it
	 * is re-flagged.
	 */
	public void toggleStaff(StaffInfo data) {
		int flag = 1; // 1=insert, 0=modify
		int index = 0;
		int i;
		if (data.isToChecked()) {
			// The loop does not stop at the first hit, so if an id appears more than once the last
			// match is the one re-flagged.
			if (selectedEmployeeIds != null && selectedEmployeeIds.size() > 0) {
				for (i = 0; i < selectedEmployeeIds.size(); i++) {
					if (((Long) selectedEmployeeIds.get(i))
							.equals(data.getEmployeeId())) {
						flag = 0;
						index = i;
					}
				}
			} else {
				if (selectedEmployeeIds == null) {
					selectedEmployeeIds = new ArrayList();
				}
			}
			if (flag == 0) {
				selectedFlags.set(index, "1");
				refreshChecked();
				return;
			}
			selectedEmployeeIds.add(Long.valueOf(data.getEmployeeId())); // thi
																	// them
																	// no
																	// vao
																	// da
																	// duoc
																	// chon
			selectedNames.add(data.getDisplayName()); // ten
			selectedOrgIds.add(Long.valueOf(data.getSysOrganizationId())); // id
																	// cua
																	// org
																	// cha
			selectedFlags.add("1");
			checkedTotal++;
		} else if (data.isCcChecked()) {
			if (selectedEmployeeIds != null && selectedEmployeeIds.size() > 0) {
				for (i = 0; i < selectedEmployeeIds.size(); i++) {
					if (((Long) selectedEmployeeIds
							.get(i)).equals(data.getEmployeeId())) {
						flag = 0;
						index = i;
					}
				}
			} else {
				if (selectedEmployeeIds == null) {
					selectedEmployeeIds = new ArrayList();
				}
			}
			if (flag == 0) {
				selectedFlags.set(index, "2");
				refreshChecked();
				return;
			}
			selectedEmployeeIds.add(Long.valueOf(data.getEmployeeId())); // thi
																	// them
																	// no
																	// vao
																	// da
																	// duoc
																	// chon
			selectedNames.add(data.getDisplayName()); // ten
			selectedOrgIds.add(Long.valueOf(data.getSysOrganizationId())); // id
																	// cua
																	// org
																	// cha
			selectedFlags.add("2");
			checkedTotal++;
		} else {
			// The removal branch expects the selection list to exist; checkedTotal drops only when
			// the org list also had an entry at that index and the count is above zero.
			for (i = 0; i < selectedEmployeeIds.size(); i++) {
				if (((Long) selectedEmployeeIds.get(i)).equals(data
						.getEmployeeId())) {
					selectedEmployeeIds.remove(i);
					selectedNames.remove(i);
					selectedFlags.remove(i);
					if (i < selectedOrgIds.size()) {
						selectedOrgIds.remove(i);
						if (checkedTotal > 0) {
							checkedTotal--;
						}
					}
				}
			}
		}
		refreshChecked();
	}

	/**
	 * Builds the visible rows from allStaff once the follow-up reply arrives. The reply, used only
	 * when its code is 200, becomes loadedStaff; each allStaff row is then tagged as in the to, cc
	 * or bcc list, as preselected, and with its To or Cc mark from the current selection. The
	 * headers are unchecked first and resynced at the end.
	 */
	void handleStaffListResponse(ServiceResult data) {
		ccCheckBox.setChecked(false);
		toCheckBox.setChecked(false);
		loadingBar.setVisibility(View.GONE);
		if (loadedStaff != null) {
			loadedStaff.clear();
		} else {
			loadedStaff = new ArrayList();
		}
		try {
			if (data.getCode() == 200) {
				JSONArray array = new JSONArray(data.getData());
				loadedStaff = parseStaffList(appContext, array);
			}

			StaffInfo info;
			int i, j;
			Boolean matchedTo, matchedCc;

			if (allStaff != null) {
				receivedCount = allStaff.size();
			}
			// Without showAllStaff the rows replace the list and checkedTotal is rebuilt; with it
			// they are appended and loadedStaff is not consulted.
			if (!showAllStaff) {
				if (allStaff != null && allStaff.size() > 0) {
					checkedCount = 0;

					noDataText.setVisibility(View.GONE);
					implListView.setVisibility(View.VISIBLE);
					staffItems.clear();
					checkedTotal = 0;
					
					for (i = 0; i < allStaff.size(); i++) {
						info = (StaffInfo) allStaff.get(i);
						matchedTo = false;
						matchedCc = false;

						// The three id lists are checked in order and a person is tagged for at
						// most one of them: a to match skips cc and bcc, a cc match skips bcc.
						if (toIds != null && toIds.size() > 0) {
							for (j = 0; j < toIds.size(); j++) {
								if (String.valueOf(info.getEmployeeId()).equals(
										toIds.get(j))) {
									info.setInToList(true);
									matchedTo = true;
									checkedCount++;
									break;
								}
							}
						}

						if (!matchedTo && ccIds != null && ccIds.size() > 0) {
							for (j = 0; j < ccIds.size(); j++) {

								if (String.valueOf(info.getEmployeeId()).equals(
										ccIds.get(j))) {
									info.setInCcList(true);
									matchedCc = true;
									checkedCount++;
									break;
								}
							}
						}

						if (!matchedTo && !matchedCc && bccIds != null
								&& bccIds.size() > 0) {
							for (j = 0; j < bccIds.size(); j++) {
								if (String.valueOf(info.getEmployeeId()).equals(
										bccIds.get(j))) {
									info.setInBccList(true);
									checkedCount++;
									break;
								}
							}
						}

						if (preselectedIds != null && preselectedIds.size() > 0
								&& preselectedIds.contains(info.getEmployeeId())) {
							info.setPreselected(true);
							checkedCount++;
						}

						// A row that the follow-up reply also returned is flagged preselected
						// without adding to checkedCount.
						if (!info.isPreselected()) {
							if (loadedStaff != null && loadedStaff.size() > 0) {
								for (j = 0; j < loadedStaff.size(); j++) {
									if (((StaffInfo) loadedStaff.get(j))
											.getEmployeeId() == info.getEmployeeId()) {
										info.setPreselected(true);
									}
								}
							}
						}
						if (selectedEmployeeIds != null
								&& selectedEmployeeIds.size() > 0) {
							for (j = 0; j < selectedEmployeeIds.size(); j++) {
								if (info.getEmployeeId() == ((Long) selectedEmployeeIds
										.get(j)).longValue()) {
									if (((String) selectedFlags.get(j))
											.equals("1")) {
										info.setToChecked(true);
										info.setCcChecked(false);
									} else {
										info.setCcChecked(true);
										info.setToChecked(false);
									}
									checkedTotal++;
									break;
								}
							}
						}
						staffItems.add(info);
					}
				} else {
					noDataText.setVisibility(View.VISIBLE);
					staffItems.clear();
				}

			} else {
				if (allStaff != null && allStaff.size() > 0) {
					checkedCount = 0;

					for (i = 0; i < allStaff.size(); i++) {
						info = ((StaffInfo) allStaff.get(i));
						matchedTo = false;
						matchedCc = false;

						if (toIds != null && toIds.size() > 0) {
							for (j = 0; j < toIds.size(); j++) {
								if (String.valueOf(info.getEmployeeId()).equals(
										toIds.get(j))) {
									info.setInToList(true);
									matchedTo = true;
									checkedCount++;
									break;
								}
							}
						}

						if (!matchedTo && ccIds != null && ccIds.size() > 0) {
							for (j = 0; j < ccIds.size(); j++) {

								if (String.valueOf(info.getEmployeeId()).equals(
										ccIds.get(j))) {
									info.setInCcList(true);
									matchedCc = true;
									checkedCount++;
									break;
								}
							}
						}

						if (!matchedTo && !matchedCc && bccIds != null
								&& bccIds.size() > 0) {
							for (j = 0; j < bccIds.size(); j++) {
								if (String.valueOf(info.getEmployeeId()).equals(
										bccIds.get(j))) {
									info.setInBccList(true);
									checkedCount++;
									break;
								}
							}
						}

						if (preselectedIds != null && preselectedIds.size() > 0
								&& preselectedIds.contains(info.getEmployeeId())) {
							info.setPreselected(true);
							checkedCount++;
						}

						if (selectedEmployeeIds != null
								&& selectedEmployeeIds.size() > 0) {
							for (j = 0; j < selectedEmployeeIds.size(); j++) {

								if (info.getEmployeeId() == ((Long) selectedEmployeeIds
										.get(j))
										.longValue()) {
									if (((String) selectedFlags.get(j))
											.equals("1")) {
										info.setToChecked(true);
										info.setCcChecked(false);
									} else {
										info.setCcChecked(true);
										info.setToChecked(false);
									}
									checkedTotal++;
									break;
								}
							}
						}

						staffItems.add(info);
					}
				}
			}
			// Leaf mode is turned off, and the page size returned to 20, when it was already off,
			// when every row was already in a recipient list, or in single-select mode, but only
			// while the search box is empty.
			if ((!leafGroupOnly || staffItems.size() == checkedCount || singleSelect)
					&& searchEdit.getText().length() == 0) {
				this.leafGroupOnly = false;
				this.pageLimit = 20;
			}

			// hasMore is true when fewer rows came back than the page size: 12 rows with a limit
			// of 20 give true, 20 rows give false. offset then moves forward by that same count.
			this.hasMore = ((this.receivedCount < this.pageLimit) ? Boolean
					.valueOf(true) : Boolean.valueOf(false));

			this.offset += this.receivedCount;
			if (this.staffItems.size() > 0) {
				if (!leafGroupOnly) {
					selectLayout.setVisibility(View.GONE);
					this.pageLimit = 20;
				} else {
					this.pageLimit = 20000;
					selectLayout.setVisibility(View.GONE);
				}
			} else {
				noDataText.setVisibility(View.VISIBLE);
				selectLayout.setVisibility(View.GONE);
			}

			// Modes 1 and 2 and single-select always end with leaf mode off and pages of 20,
			// whatever was decided above.
			if ((this.mode == 1)
					|| this.mode == 2
					|| singleSelect) {
				this.leafGroupOnly = false;
				this.pageLimit = 20;
			}

			adapter.notifyDataSetChanged();
			this.implListView.onRefreshComplete();
			this.loadingMore = false;
			this.searching = false;
			progressBar.setVisibility(View.GONE);
			syncToCheckBox();
			syncCcCheckBox();
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.closeProgressDialog();
			loadingMore = false;
			searching = false;
			progressBar.setVisibility(View.GONE);

			noDataText.setVisibility(View.VISIBLE);
			staffItems.clear();
		}
	}

	/**
	 * Puts the given name after the department prefix on the label; a null name throws on the
	 * length call.
	 */
	public void setDepartText(String departName) {
		if (departName.length() >= 0) {
			departText.setText(hostActivity
					.getString(R.string.chart_depart) + " " + departName);
		}
	}

	/**
	 * Records the group used in mode 2, its permission value and its display name; call before
	 * showPicker so the first request and the label use them.
	 */
	public void setInitialGroup(String groupCode, String type, String orgName) {
		initialGroupId = groupCode;
		groupPermission = type;
		initialOrgName = orgName;
		initialType = "1";
	}

	/**
	 * Sends the given rows back to the server with docId as request staffListRequest, each row
	 * reduced to nine fields. Without network a runnable is posted after 200 ms instead. A null
	 * list sends only docId and the isGetAll value.
	 */
	public void loadStaffList(ArrayList itemList) {
		noDataText.setVisibility(View.GONE);
		searching = true;
		if (loadingMore == false) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}
		if (!AppUtils2.isNetworkAvailable(hostActivity)) {
			new Handler().postDelayed(new DismissLoadingRunnable(this), 200);
		} else {
			ServerRequest listRequest = new ServerRequest();
			listRequest.setRequestCode(staffListRequest);
			Map params = new HashMap();
			try {
				if (itemList != null) {
					JSONArray jArray = new JSONArray();
					for (int i = 0; i < itemList.size(); i++) {

						JSONObject jgroup = new JSONObject();
						jgroup.put("employeeId",
								((StaffInfo) itemList.get(i)).getEmployeeId());
						jgroup.put("orgName",
								((StaffInfo) itemList.get(i)).getOrgName());
						jgroup.put("sysOrganizationId",
								((StaffInfo) itemList.get(i)).getSysOrganizationId());
						jgroup.put("pathName",
								((StaffInfo) itemList.get(i)).getPathName());
						jgroup.put("displayName",
								((StaffInfo) itemList.get(i)).getDisplayName());
						jgroup.put("position",
								((StaffInfo) itemList.get(i)).getPosition());
						jgroup.put("employeeCode",
								((StaffInfo) itemList.get(i)).getEmployeeCode());
						jgroup.put("mobilePhone",
								((StaffInfo) itemList.get(i)).getMobilePhone());
						jgroup.put("email",
								((StaffInfo) itemList.get(i)).getEmail());
						jArray.put(jgroup);
					}
					params.put("listStaff", jArray);
				}
				params.put("docId", docId);
				params.put("isGetAll", "10");
				listRequest.executeRequest(hostActivity, params,
						"DocumentAction.getListStaffReceiveFromDoc", this);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reopens an existing dialog and tags rows already in the given recipient lists; nothing
	 * happens before showPicker has created the dialog.
	 */
	public void showAndMarkSelected(List to, List bcc, List cc) {
		if (dialog != null) {
			dialog.show();
			markSelectedStaff(to, bcc, cc);
		}
	}

	/**
	 * Builds and shows the dialog, then starts loading. The ccIds argument holds the "1"/"2" flags
	 * for the ids, groupIds the org ids and bccIds becomes preselectedIds.
	 */
	public void showPicker(List ids, List groupIds, List names,
			List ccIds, List bccIds) {
		LayoutInflater li = LayoutInflater.from(inflateActivity = hostActivity);
		View popUpView = li.inflate(R.layout.popuplistuser, null);
		dialog = new Dialog(hostActivity, R.style.MyDialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(popUpView);
		dialog.show();
		resizeDialogHalf(hostActivity);
		dialog.getWindow().setGravity(Gravity.CENTER);

		bindViews(popUpView);
		bindClickListeners();
		initAdapter(appContext);
		this.searchKeyword = "";
		this.offset = 0;

		// Must be set before loadOrgInfo and loadStaffPage, since both read currentGroupId; mode 2
		// starts at the initial group, otherwise one of two global values chosen by
		// useGlobalGroup.
		this.currentGroupId = (mode == 2 ? initialGroupId
				: useGlobalGroup ? GlobalInfo.folderName : GlobalInfo.serverUrl);
		clearSelection();

		if (mode == 2) {
			loadOrgInfo();
		}
		loadStaffPage();

		preselectedIds = new ArrayList();
		if (bccIds != null) {
			preselectedIds.addAll(bccIds);
		}

		// When ids is given, ccIds must be non-null and hold one flag per id, because it fills
		// selectedFlags in parallel; marks seeded here are applied again whenever
		// handleStaffListResponse rebuilds the rows.
		if (ids != null && ids.size() >= 0) {
			selectedEmployeeIds = new ArrayList();
			selectedNames = new ArrayList();
			selectedFlags = new ArrayList();
			selectedEmployeeIds.addAll(ids);
			selectedFlags.addAll(ccIds);
			selectedOrgIds = new ArrayList();
			if (groupIds != null) {
				selectedOrgIds.addAll(groupIds);
			}
			if (names != null) {
				selectedNames.addAll(names);
			}
			applyPreselection(ids, names, ccIds);
		}
		// Touches on the outer layout hide the keyboard as well as touches on the inner one.
		popUpView.findViewById(R.id.lnRootlistUser).setOnTouchListener(
				new StaffPickerHideKeyboardTouchListener(StaffPickerDialog.this));
	}
	
	public void setSingleSelect(boolean value) {
		this.singleSelect = value;
	}

	/**
	 * Empties the selection lists but, unlike clearSelection, leaves the row marks as they are.
	 */
	public void clearSelectedData() {
		if (selectedEmployeeIds != null) {
			selectedEmployeeIds.clear();
			selectedNames.clear();
			selectedNames.clear();
			selectedOrgIds.clear();
			selectedFlags.clear();
		}
	}
	
	/**
	 * Portrait screens get 90% of the width, landscape or square ones 50%; the height is always
	 * 90%. A 1920 by 1080 display gives 960 by 972 pixels.
	 */
	public void resizeDialogHalf(Context context) {
		if (dialog != null) {
			// get screen dimensions
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			int screenWidth = dm.widthPixels < dm.heightPixels?90 * dm.widthPixels / 100:50 * dm.widthPixels / 100;
			int screenHeight = 90 * dm.heightPixels / 100;
			// set height and width of the dialog
			dialog.getWindow().setLayout(screenWidth, screenHeight);
		}
	}

	/**
	 * Handles the staff page from loadStaffPage: a non-200 code shows an error, otherwise the rows
	 * replace allStaff and go on through loadStaffList, whose reply finally fills the list.
	 */
	void handleOrgInfoResponse(ServiceResult data) {
		if (data.getCode() != 200) {
			DialogUtils.showErrorByCode(data.getCode(), "", appContext);
			DialogUtils.closeProgressDialog();
		} else {
			if (allStaff != null) {
				allStaff.clear();
			}
			try {
				JSONArray array = new JSONArray(data.getData());
				allStaff = parseStaffList(appContext, array);
				loadStaffList(allStaff);

			} catch (Exception ex) {
				ex.printStackTrace();
				DialogUtils.closeProgressDialog();
				loadingMore = false;
				searching = false;
				progressBar.setVisibility(View.GONE);

				noDataText.setVisibility(View.VISIBLE);
				staffItems.clear();

				return;
			}
		}
	}


	/**
	 * Tags rows found in the to, cc or bcc lists, in that priority, without touching their To or
	 * Cc marks. Ids are compared as strings, so the lists must hold text such as "42"; the adapter
	 * is notified only when rows exist.
	 */
	public void markSelectedStaff(List to, List bcc,
			List cc) {

		if (staffItems != null && staffItems.size() > 0) {
			for (int i = 0; i < staffItems.size(); i++) {
				StaffInfo info = (StaffInfo) staffItems.get(i);
				int j;
				Boolean matchedTo = false;
				Boolean matchedCc = false;

				if (to != null && to.size() > 0) {
					for (j = 0; j < to.size(); j++) {
						if (String.valueOf(info.getEmployeeId()).equals(
								to.get(j))) {
							((StaffInfo) staffItems.get(i))
									.setInToList(true);
							matchedTo = true;
							break;
						}
					}
				}

				if (!matchedTo && cc != null && cc.size() > 0) {
					for (j = 0; j < cc.size(); j++) {

						if (String.valueOf(info.getEmployeeId()).equals(
								cc.get(j))) {
							((StaffInfo) staffItems.get(i))
									.setInCcList(true);
							matchedCc = true;
							break;
						}
					}
				}

				if (!matchedTo && !matchedCc && bcc != null
						&& bcc.size() > 0) {
					for (j = 0; j < bcc.size(); j++) {

						if (String.valueOf(info.getEmployeeId()).equals(
								bcc.get(j))) {
							((StaffInfo) staffItems.get(i))
									.setInBccList(true);
							break;
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Reopens the dialog with a new selection: bccIds replaces preselectedIds, and when the dialog
	 * exists the four lists are refilled from the arguments and applied to the rows. ids and flags
	 * must be non-null and index-aligned.
	 */
	public void updateSelection(List ids, List orgIds,
			List names, List flags, List bccIds) {
		if (preselectedIds == null) {
			preselectedIds = new ArrayList();
		} else {
			preselectedIds.clear();
		}
		if (bccIds != null) {
			preselectedIds.addAll(bccIds);
		}
		if (dialog != null) {
			dialog.show();
			if (selectedEmployeeIds != null && selectedEmployeeIds.size() >= 0) {
				selectedEmployeeIds.clear();
				selectedNames.clear();
				selectedFlags.clear();
				selectedOrgIds.clear();
				selectedEmployeeIds.addAll(ids);
				selectedFlags.addAll(flags);
				if (orgIds != null) {
					selectedOrgIds.addAll(orgIds);
				}
				if (names != null) {
					selectedNames.addAll(names);
				}
				applyPreselection(ids, names, flags);
			}

		}
		syncToCheckBox();
		syncCcCheckBox();
	}

	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Resets checkedTotal and recomputes each row from the given ids, read as Long values, and the
	 * matching flags: "1" checks To, anything else Cc, and each match adds one to checkedTotal.
	 * Rows are then flagged preselected if their id is in preselectedIds or appears in
	 * loadedStaff.
	 */
	public void applyPreselection(List ids, List names, List ccIds) {
		checkedTotal = 0;
		if (staffItems != null && staffItems.size() > 0) {
			for (int i = 0; i < staffItems.size(); i++) {
				int j;
				((StaffInfo) staffItems.get(i)).setToChecked(false);
				((StaffInfo) staffItems.get(i)).setCcChecked(false);
				for (j = 0; j < ids.size(); j++) {
					if (((Long) ids.get(j)).longValue() == ((StaffInfo) staffItems
							.get(i)).getEmployeeId()) {
						if (((String) ccIds.get(j)).equals("1")) {
							((StaffInfo) staffItems.get(i)).setToChecked(true);
							((StaffInfo) staffItems.get(i)).setCcChecked(false);
						} else {
							((StaffInfo) staffItems.get(i)).setToChecked(false);
							((StaffInfo) staffItems.get(i)).setCcChecked(true);
						}
						checkedTotal++;
					}
				}
				// danh dau staff nam trong danh sach preselectedIds
				((StaffInfo) staffItems.get(i))
						.setPreselected(preselectedIds != null
								&& preselectedIds.size() > 0
								&& preselectedIds
										.contains(((StaffInfo) staffItems
												.get(i)).getEmployeeId()));

				if (!((StaffInfo) staffItems.get(i))
						.isPreselected()) {

					if (loadedStaff != null && loadedStaff.size() > 0) {
						for (j = 0; j < loadedStaff.size(); j++) {
							if (((StaffInfo) loadedStaff
									.get(j)).getEmployeeId() == ((StaffInfo) staffItems
									.get(i)).getEmployeeId()) {
								((StaffInfo) staffItems
										.get(i)).setPreselected(true);
							}
						}
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	public void showDialogView() {
		if (dialog != null) {
			dialog.show();
		}
	}

	/**
	 * Requests one page of the current group's users with code 26; in mode 2 the keyword is
	 * formatted and the filter forced to "0". The reply goes through handleOrgInfoResponse.
	 * Without network a reset runnable is posted after 200 ms instead.
	 */
	public void loadStaffPage() {
		noDataText.setVisibility(View.GONE);
		searching = true;
		if (loadingMore == false) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}

		if (!AppUtils2.isNetworkAvailable(hostActivity)) {
			new Handler().postDelayed(new ResetListRunnable(this), 200);
		} else {
			ServerRequest listRequest = new ServerRequest();
			listRequest.setRequestCode(26);
			ContactApiRequest apiRequest = new ContactApiRequest();
			try {
				Map params = apiRequest.buildGroupUserParams(currentGroupId, (mode == 2) ? AppConstants2.formatKeyword(searchKeyword)
						: searchKeyword, offset, pageLimit , (mode == 2) ? "0" : staffFilter, "", "1");
				listRequest
						.executeRequest(hostActivity, params,
								"staffAction.getListUserMutiGroup", this);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the current group's details with code orgInfoRequest; the orgName in the reply
	 * replaces the department label.
	 */
	public void loadOrgInfo() {
		if (!AppUtils2.isNetworkAvailable(hostActivity)) {
			new Handler().postDelayed(new ClearLoadingRunnable(this), 200);
		} else {
			ServerRequest request = new ServerRequest();
			request.setRequestCode(orgInfoRequest);
			Map params = new HashMap();
			params.put("groupId", currentGroupId);
			request.executeRequest(hostActivity, params,
					"staffAction.getOrgInfoById", this);
		}
	}


	/**
	 * Re-applies a centred size of 90% by 90% of the screen; nothing happens while no dialog
	 * exists.
	 */
	public void refreshDialogLayout() {
		if (dialog == null) {
			return;
		}
		inflateActivity = hostActivity;
		DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
		int dialogWidth = 90 * dm.widthPixels / 100;
		int dialogHeight = 90 * dm.heightPixels / 100;
		// set height and width of the dialog
		dialog.getWindow().setLayout(dialogWidth, dialogHeight);
		dialog.getWindow().setGravity(Gravity.CENTER);
	}

	/**
	 * Resends the last parsed page so that the follow-up reply rebuilds the list with the current
	 * selection marks.
	 */
	public void reloadStaff() {
		loadStaffList(allStaff);
	}

}
