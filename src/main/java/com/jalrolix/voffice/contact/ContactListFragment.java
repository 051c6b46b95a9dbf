/*
 * Shows a paged, searchable list of staff fetched from the server, filtered by departments picked
 * in DepartPopup, and lets the user check rows and save them as device contacts. onCreateView
 * wires the views, binds ContactListAdapter to staffList.getStaffs() and calls updateSearchState,
 * which starts loadEmployees when no rows exist yet. Staff and department-tree requests report
 * back through onItemChanged, keyed by ACTION_EMPLOYEE_LIST or ACTION_DEPART_TREE, or through
 * onRequest and onResponse, and parsed Staff rows are added to staffList. Search, paging, refresh
 * and department changes all share currentOffset, loading, isRefreshing, searchKeyword and
 * departCode, so each path resets the offset and clears the lists before it reloads. Multi-select
 * keeps its state in each Staff's enabled flag plus selectedCount and allSelected.
 */
package com.jalrolix.voffice.contact;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.model.ContactListResult;
import com.jalrolix.model.DepartNode2;
import com.jalrolix.model.Staff;
import com.jalrolix.model.StaffList;
import com.jalrolix.popup.ConfirmDialog;
import com.jalrolix.popup.DepartPopup;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.popup.TaskApiParser;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ServerUrls;
import com.jalrolix.voffice.work.MissionRequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListFragment extends Fragment implements DialogInterface.OnCancelListener, View.OnClickListener,
		ItemChangeListener, LoadingListener, LoadMoreListener, HttpCallback {

	/**
	 * Search box; its trimmed text becomes searchKeyword in updateSearchState, in the department
	 * confirm branch and in the clear-search branch.
	 */
	EditText searchEdit;
	private ImageView chooseDepartIcon;
	private ImageView checkDepartIcon;
	/**
	 * Host activity captured in onAttach; nearly every method dereferences it, so they must only
	 * run after attach.
	 */
	Activity activity;
	private ImageView backIcon;
	private TextView noDataText;
	/**
	 * loading true means a next-page request is in flight, and result handlers then append instead
	 * of replacing staffList; they clear it when done. It is a boxed Boolean, so a null value
	 * would throw when read.
	 */
	Boolean loading = false, hasMore = false;
	/**
	 * Marks a refresh in progress; it makes updateSearchState reload even when rows exist and
	 * keeps the centre progressBar hidden during the request.
	 */
	boolean isRefreshing = false;
	PullToRefreshListView listView;
	/**
	 * Passed to DepartPopup.showPopup and selectNode; updateSearchState drops it to null along
	 * with DepartPopup.dialog.
	 */
	public DepartNode2 dataHolder;
	/**
	 * staffList holds the rows on screen and allStaffList holds rows loaded while no keyword was
	 * set, so clearing a search can restore them without a request.
	 */
	StaffList staffList, allStaffList;
	private RelativeLayout layoutAddContact;
	private ImageView btnSelectAllMulti;
	private ImageView btnBackMultiSelect;
	ContactListAdapter adapter;
	private RelativeLayout topBar;
	private RelativeLayout contactListLayout;
	private RelativeLayout actionBar;
	/**
	 * The latest staff search; it is marked cancelled whenever a new search starts or the search
	 * is cleared.
	 */
	private ServerRequest searchRequest;
	/**
	 * Step added to currentOffset after every page result, whatever the page actually held.
	 */
	private int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
	/**
	 * Offset sent with the next staff request; reset to 0 on every department change so the new
	 * filter starts from the first page.
	 */
	int currentOffset = 0;
	private TextView departText;
	ImageView clearSearchIcon;
	ProgressBar loadingBar, progressBar;
	// key tu khoa tim kiem
	String searchKeyword = "";
	// ma don vi
	private String departCode = "";
	Boolean firstLoad = true;
	/**
	 * Ids confirmed in the last department selection, handed back to DepartPopup.restoreSelection
	 * when the still-open popup is reused.
	 */
	private List selectedDepartments;
	// true: Chon nhieu, false: Khong chon nhieu
	public static boolean isMultiSelectMode;
	/**
	 * Names of the selected departments joined by "; "; an empty value means no department filter,
	 * which is the test onClick uses to choose between clearing the filter and opening the popup.
	 */
	private String departName = "";
	/**
	 * True after select-all; any single uncheck or an appended page clears it.
	 */
	private boolean allSelected = false;
	/**
	 * Count of contacts written by addContactEntry.
	 */
	int savedCount = 0;
	/**
	 * Number of checked rows, kept by onLoadingChanged, select-all, onLoadMore and
	 * exitMultiSelect; the add-contact button needs it above zero.
	 */
	private int selectedCount = 0;
	/**
	 * Request codes set on each ServerRequest and matched in onItemChanged to route the result.
	 */
	private final int ACTION_EMPLOYEE_LIST = 1;
	private final int ACTION_DEPART_TREE = 2;
	/**
	 * Replaced by a new dialog on each showAddContactConfirm call.
	 */
	ConfirmDialog confirmDialog;

	/**
	 * Toggles the soft keyboard rather than setting it: isShow only picks the flag, SHOW_IMPLICIT
	 * for true and SHOW_FORCED for false, and the outcome depends on whether the keyboard is
	 * already up. A null isShow throws when unboxed.
	 */
	public static void toggleKeyboard(Activity context, Boolean isShow) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(isShow ? InputMethodManager.SHOW_IMPLICIT : InputMethodManager.SHOW_FORCED, 0);
	}

	/**
	 * Sized avatar URL: for login name abc it gives activeServiceUrl +
	 * "Files/DownloadStaffImage/abc/400x600". Callers pass getLoginName().
	 */
	private String getStaffImageUrl(String staffCode) {
		return ServerUrls.activeServiceUrl + "Files/DownloadStaffImage/" + staffCode + "/" + "400x600";
	}

	/**
	 * update lai man hinh neu da search
	 */
	final void updateSearchState() {
		// Syncs the clear-search icon with the box, then loads only when needed. An empty box
		// shows the info icon with 8dp padding, which onClick treats as a hint tap; any text shows
		// the cancel icon with 10dp padding.
		searchKeyword = searchEdit.getText().toString().trim();
		if (searchEdit.getText().toString().length() == 0) {
			clearSearchIcon.setVisibility(View.VISIBLE);
			((View) clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
			clearSearchIcon.setImageResource(R.drawable.icon_info);
			int p = AppUtils2.dpToPx(8, activity);
			clearSearchIcon.setPadding(p, p, p, p);
		} else {
			clearSearchIcon.setVisibility(View.VISIBLE);
			((View) clearSearchIcon.getParent()).setVisibility(View.VISIBLE);
			clearSearchIcon.setImageResource(R.drawable.ic_cancel_03);
			int p = AppUtils2.dpToPx(10, activity);
			clearSearchIcon.setPadding(p, p, p, p);
		}
		// Dropping the popup and its tree makes the next department tap build a fresh popup and
		// reload the tree.
		DepartPopup.dialog = null;
		dataHolder = null;
		// Kiem tra list hien tai da co du lieu chua
		// > chua co thi load du lieu
		if (isRefreshing || (staffList == null || staffList.getStaffs().size() == 0)) {
			// Reloads on refresh or when no rows exist yet; a kept non-empty list is shown as it
			// is.
			loadEmployees();
		} else {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * show confirm khi them contact
	 */
	private void showAddContactConfirm(int count) {
		// The count fills the confirm_addContact string; click handling is left to
		// AddAllContactsClickListener.
		confirmDialog = new ConfirmDialog();
		confirmDialog.show(activity, new AddAllContactsClickListener(this), getResources().getString(
				R.string.confirm_addContact, count));
	}

	private void initViews(View view) {

		// Multi-select controls start hidden, together with their parent containers, and appear
		// only through showMultiSelectBar.
		btnBackMultiSelect = (ImageView) view.findViewById(R.id.imgBackMultiSelect);
		btnSelectAllMulti = (ImageView) view.findViewById(R.id.imgSelectAllMulti);

		btnBackMultiSelect.setVisibility(View.GONE);
		((View) btnBackMultiSelect.getParent()).setVisibility(View.GONE);
		btnSelectAllMulti.setVisibility(View.GONE);
		((View) btnSelectAllMulti.getParent()).setVisibility(View.GONE);

		btnBackMultiSelect.setOnClickListener(this);
		btnSelectAllMulti.setOnClickListener(this);

		layoutAddContact = (RelativeLayout) view.findViewById(R.id.layoutAddContact);
		layoutAddContact.setVisibility(View.GONE);
		layoutAddContact.setOnClickListener(this);

		actionBar = (RelativeLayout) view.findViewById(R.id.actionbar1);

		actionBar.setVisibility(View.VISIBLE);

		topBar = (RelativeLayout) view.findViewById(R.id.documentdetail_rl_topbar);
		// isMultiSelectMode is static and set by newInstance, so the most recently created
		// instance decides this for every instance.
		if (isMultiSelectMode) {
			topBar.setVisibility(View.GONE);
		}

		backIcon = (ImageView) view.findViewById(R.id.imv_back);

		searchEdit = (EditText) view.findViewById(R.id.editSearch);
		searchEdit.setHint(activity.getResources().getString(R.string.hint_contact));
		searchEdit.setOnTouchListener(new KeyboardVisibilityTouchListener(ContactListFragment.this, view));

		noDataText = (TextView) view.findViewById(R.id.textnodata);
		departText = (TextView) view.findViewById(R.id.tv_check_depart);
		chooseDepartIcon = (ImageView) view.findViewById(R.id.imv_chooseDepart);
		clearSearchIcon = (ImageView) view.findViewById(R.id.imgClearSearch);
		checkDepartIcon = (ImageView) view.findViewById(R.id.imv_check_depart);
		loadingBar = (ProgressBar) view.findViewById(R.id.progress_loadding);
		loadingBar.setVisibility(View.GONE);

		listView = (PullToRefreshListView) view.findViewById(R.id.lvContact);

		progressBar = (ProgressBar) view.findViewById(R.id.prBar);

		searchEdit.setOnKeyListener(new SearchKeyListener(ContactListFragment.this));
		searchEdit.addTextChangedListener(searchWatcher);

		contactListLayout = (RelativeLayout) view.findViewById(R.id.rl_contactlist);

		// an ban phim luc khoi tao Fragment
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// A kept department name is restored to the label with the remove icon; otherwise the
		// label shows the app settings name, or a fixed group title when settings are absent.
		if (!departName.equals("")) {
			departText.setText(activity.getString(R.string.chart_depart) + " " + departName);
			checkDepartIcon.setImageResource(R.drawable.ic_remove);
			checkDepartIcon.setVisibility(View.VISIBLE);
			((View) checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
		} else {
			departText.setText(GlobalInfo.appSettings != null ? getString(R.string.chart_depart) + " "
					+ GlobalInfo.appSettings.getName() : getString(R.string.chart_depart) + " "
					+ getString(R.string.title_viettel_group));
			checkDepartIcon.setVisibility(View.GONE);
			((View) checkDepartIcon.getParent()).setVisibility(View.GONE);
		}

		View mainLayout = view.findViewById(R.id.lnRootDocument);

		mainLayout.setOnTouchListener(new HideKeyboardTouchListener(ContactListFragment.this));

		// Hides the keyboard unless the search box already has focus, in line with the
		// ALWAYS_HIDDEN soft-input mode set above.
		if (!searchEdit.isFocused()) {
			InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * them contact
	 */
	final void addContactEntry(String displayname, String emailAddress, String phoneNumber, Bitmap bitmapImage) {
		// Entries with neither email nor phone are skipped silently; a null argument or a failure
		// in saveContact is caught and logged, so savedCount counts only saves that returned
		// normally.
		try {
			if (emailAddress.length() == 0 && phoneNumber.length() == 0) {
				return;
			}
			AppUtils2.saveContact(activity, displayname, emailAddress, phoneNumber, bitmapImage);
			savedCount++;

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The mode is stored in the static field before the fragment is created, so it applies to
	 * every instance, including ones already shown.
	 */
	public static ContactListFragment newInstance(boolean isMultiContact) {
		// luu che do chon nhieu vao bien static
		isMultiSelectMode = isMultiContact;
		return new ContactListFragment();
	}

	/**
	 * parse ket qua tra ve theo loai request
	 * (15811182: danh sach nhan vien, 15811174: cay don vi)
	 */
	private ListItem parseResponse(HttpMessage httpResponse) {

		// The value from getTimeout() selects the parser: 15811182 goes to parseContactList and
		// 15811174 to parseContactDetail. Any other value, or a parser exception, returns the
		// empty ListItem created below, so callers always get a non-null result.
		int state = httpResponse.getTimeout();

		ContactApiRequest api = new ContactApiRequest();
		ListItem result = new ListItem();

		try {
			switch (state) {
			case 15811182:
				result = api.parseContactList(httpResponse, activity);
				break;
			case 15811174:
				result = api.parseContactDetail(httpResponse, activity);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * lay path hinh avatar staff
	 */
	private String getStaffImageDir(String staffCode) {
		// Same path as getStaffImageUrl without the size segment.
		return ServerUrls.activeServiceUrl + "Files/DownloadStaffImage/" + staffCode;
	}

	/**
	 * Keeps the activity before any view is created; initViews and the request methods depend on
	 * it.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {

	}

	/**
	 * Single click handler for the header icons, the department popup buttons, the clear-search
	 * icon and the multi-select controls, dispatched on view id.
	 */
	@Override
	public void onClick(View v) {
		Toast toast;
		switch (v.getId()) {
		case R.id.imv_back:
			activity.onBackPressed();
			break;
		// With a department filter active this icon removes it: label, code and both lists are
		// reset and the offset returns to 0 before loadEmployees, which then falls back to the app
		// settings code or defaultTabIndex. With no filter it opens a fresh department popup and
		// loads its tree.
		case R.id.imv_check_depart:
			// lay ma don vi
			if (!AppUtils2.equalsIgnoreCaseText(departName, "")) {
				checkDepartIcon.setVisibility(View.GONE);
				((View) checkDepartIcon.getParent()).setVisibility(View.GONE);
				// reset depart name
				departText.setText(GlobalInfo.appSettings != null ? getString(R.string.chart_depart) + " "
						+ GlobalInfo.appSettings.getName() : getString(R.string.chart_depart) + " "
						+ getString(R.string.title_viettel_group));
				// reset depart code
				departName = "";
				departCode = "";
				// reset list
				staffList.getStaffs().clear();
				allStaffList.getStaffs().clear();
				adapter.notifyDataSetChanged();
				currentOffset = 0;
				// Lay lai danh sach nhan vien
				loadEmployees();
				exitMultiSelect();
			} else {
				DepartPopup.dismissAndReset();
				DepartPopup.dialog = null;
				DepartPopup.showPopup(activity, activity, this, null, 0, true, dataHolder);
				// The popup is shown first and a progress dialog covers it until handleDepartSign
				// or onRequest hands it the tree.
				DialogUtils.showProgress(getString(R.string.EXECUTING), activity, this);
				// The tree root is the app settings code, or currentTabIndex when settings are
				// missing.
				loadDepartTree(GlobalInfo.appSettings != null ? GlobalInfo.appSettings.getCode()
						: GlobalInfo.currentTabIndex, activity);
			}
			break;
		// With a filter active and the popup still alive, the popup is reused with the previous
		// ids restored; otherwise a new popup and tree load start, as for imv_check_depart.
		case R.id.tv_check_depart:
		case R.id.imv_chooseDepart:
			// neu chua chon don vi nao thi load cay don vi
			if (!AppUtils2.equalsIgnoreCaseText(departName, "")) {
				// Van giu cac lua chon truoc do, thi show popup cu hoac load
				// popup moi
				if (DepartPopup.dialog != null) {
					DepartPopup.restoreSelection(selectedDepartments);
				} else {
					DepartPopup.dismissAndReset();
					DepartPopup.dialog = null;
					DepartPopup.showPopup(activity, activity, this, null, 0, true, dataHolder);
					DialogUtils.showProgress(getString(R.string.EXECUTING), activity, this);
					loadDepartTree(
							GlobalInfo.appSettings != null ? GlobalInfo.appSettings.getCode()
									: GlobalInfo.currentTabIndex, activity);
				}
			} else {
				DepartPopup.dismissAndReset();
				DepartPopup.dialog = null;
				DepartPopup.showPopup(activity, activity, this, null, 0, true, dataHolder);
				DialogUtils.showProgress(getString(R.string.EXECUTING), activity, this);
				loadDepartTree(
						GlobalInfo.appSettings != null ? GlobalInfo.appSettings.getCode() : GlobalInfo.currentTabIndex,
						activity);
			}
			break;
		// Confirm in the department popup joins the chosen ids and names: for ids [A, B] and names
		// [X, Y], departCode becomes "A,B" and departName "X; Y; ". selectedNames must be at least
		// as long as selectedIds.
		case R.id.popupdepartlist_btn_chose:
			selectedDepartments = new ArrayList();
			checkDepartIcon.setImageResource(R.drawable.ic_remove);
			checkDepartIcon.setVisibility(View.VISIBLE);
			((View) checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
			departCode = "";
			currentOffset = 0;
			Boolean isFirstDepart = true;

			// With nothing chosen an alert is shown, and the return leaves the popup open.
			if (DepartPopup.selectedIds != null && DepartPopup.selectedIds.size() > 0) {
				departName = "";
				// reset list
				staffList.getStaffs().clear();
				allStaffList.getStaffs().clear();
				adapter.notifyDataSetChanged();
				for (int i = 0; i < DepartPopup.selectedIds.size(); i++) {
					// ghep ma don vi
					if (!isFirstDepart) {
						departCode += ",";
					}
					departCode += DepartPopup.selectedIds.get(i);

					// ghep ten don vi
					departName += DepartPopup.selectedNames.get(i) + "; ";
					isFirstDepart = false;
					// Ids are kept so restoreSelection can reopen the popup with them checked.
					selectedDepartments.add(DepartPopup.selectedIds.get(i));
				}

				departText.setText(getString(R.string.chart_depart) + " " + departName);

				// Takes the current search text so the department filter and the keyword are sent
				// together.
				searchKeyword = searchEdit.getText().toString().trim();
				// load danh sach nhan vien tu server
				loadEmployees();
			} else {
				DialogHelper.showAlertWithAction(activity, activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty), activity
						.getResources().getString(R.string.btn_close));
				return;
			}

			// The popup is hidden and multi-select left only after a non-empty selection.
			DepartPopup.hide();
			exitMultiSelect();

			break;
		// Cancel keeps the previous filter; the remove icon is shown only if a department is still
		// chosen.
		case R.id.popupdepartlist_btn_cancel:
			DepartPopup.hide();
			// Lay ma don vi dang chon trong popup don vi
			if (!AppUtils2.equalsIgnoreCaseText(departName, "")) {
				checkDepartIcon.setImageResource(R.drawable.ic_remove);
				checkDepartIcon.setVisibility(View.VISIBLE);
				((View) checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
			} else {
				checkDepartIcon.setVisibility(View.GONE);
				((View) checkDepartIcon.getParent()).setVisibility(View.GONE);
			}
			break;
		// With an empty box the icon is the info icon set by updateSearchState and only shows a
		// hint toast.
		case R.id.imgClearSearch:
			if (searchEdit.getText().toString().length() == 0) {
				toast = Toast.makeText(activity, activity.getResources().getString(R.string.info_solt), Toast.LENGTH_LONG);
				toast.show();
				return;
			}

			// thoat che do chon nhieu
			if (adapter != null && adapter.isLoading()) {
				// adapter.isLoading() is the flag exitMultiSelect clears, so this leaves
				// multi-select before the rows are swapped.
				exitMultiSelect();
			}

			// huy search request dang chay
			if (searchRequest != null) {
				// Any search still running is marked cancelled before the list is rebuilt.
				searchRequest.setCancelled(true);
			}

			// remove du lieu tim kiem cu
			searchEdit.setText("");
			searchKeyword = "";

			staffList.getStaffs().clear();
			currentOffset = 0;

			if (allStaffList != null && allStaffList.getStaffs().size() > 0) {
				// Restores cached unfiltered rows without a request; currentOffset becomes the
				// cached count, so with 40 cached rows the next page starts at 40.
				staffList.getStaffs().addAll(allStaffList.getStaffs());
				currentOffset = allStaffList.getStaffs().size();
			} else {
				loadEmployees();
			}

			if (adapter != null)
				adapter.notifyDataSetChanged();
			// hide keyboard khi search
			DialogUtils.hideKeyboard(v);
			break;
		case R.id.imgMultiBack:
		case R.id.imgBackMultiSelect:
			exitMultiSelect();
			break;
		case R.id.imgSelectAllMulti:
			// Select All neu chua select, nguoc lai neu da select thi bo chon
			if (!allSelected) {
				// Select-all sets or clears the enabled flag on every loaded row and sets
				// selectedCount to match, e.g. 25 rows gives 25 or 0.
				for (int i = 0; i < staffList.getStaffs().size(); i++) {
					staffList.getStaffs().get(i).setEnabled(true);
				}
				allSelected = true;
				selectedCount = staffList.getStaffs().size();
				btnSelectAllMulti.setImageResource(R.drawable.ic_check);
			} else {
				for (int i = 0; i < staffList.getStaffs().size(); i++) {
					staffList.getStaffs().get(i).setEnabled(false);
				}
				allSelected = false;
				selectedCount = 0;
				btnSelectAllMulti.setImageResource(R.drawable.ic_uncheck);
			}

			// Notifi den adapter
			adapter.notifyDataSetChanged();
			break;
		case R.id.layoutAddContact:
			// The confirm dialog needs at least one checked row; otherwise a short toast is shown.
			if (selectedCount > 0) {
				showAddContactConfirm(selectedCount);
			} else {
				toast = Toast.makeText(activity, activity.getResources().getString(R.string.confirm_NoContact),
						Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
		}
	}

	private void initClickListeners() {
		// khai bao cac lang nghe tren cac thanh phan
		chooseDepartIcon.setOnClickListener(this);
		clearSearchIcon.setOnClickListener(this);
		checkDepartIcon.setOnClickListener(this);
		departText.setOnClickListener(this);
		backIcon.setOnClickListener(this);
	}

	private void initTouchListeners() {
		// su kien an ban phim khi nhan vao man hinh main, trang popup, list,
		// depart name
		contactListLayout.setOnTouchListener(new HideKeyboardTouchListener2(ContactListFragment.this));
		checkDepartIcon.setOnTouchListener(new HideKeyboardListTouchListener(ContactListFragment.this));
		chooseDepartIcon.setOnTouchListener(new HideKeyboardHeaderTouchListener(ContactListFragment.this));
		departText.setOnTouchListener(new HideKeyboardFooterTouchListener(ContactListFragment.this));
		listView.setOnTouchListener(new HideKeyboardTouchListener(ContactListFragment.this));
		noDataText.setOnTouchListener(new DismissKeyboardTouchListener(ContactListFragment.this));
	}

	/**
	 * Init adapter
	 */
	private void initAdapters() {
		// Existing non-empty lists are kept, so rows survive a view recreation on the same
		// instance. The adapter gets staffList.getStaffs(), and every handler refreshes by
		// clearing or adding to that list and calling notifyDataSetChanged.
		if (staffList == null || staffList.getStaffs().size() <= 0) {
			staffList = new StaffList();
		}
		if (allStaffList == null || allStaffList.getStaffs().size() <= 0) {
			allStaffList = new StaffList();
		}
		adapter = new ContactListAdapter(activity, staffList.getStaffs(), this, this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new LoadMoreScrollListener(ContactListFragment.this));
		listView.setOnRefreshListener(new RefreshListener(ContactListFragment.this));
	}

	/**
	 * auto exit multi
	 */
	final void exitMultiSelect() {
		// an nut check all
		layoutAddContact.setVisibility(View.GONE);
		// Resets every multi-select piece: counts, the select-all icon, the adapter's loading flag
		// and each row's enabled flag, then hides the bar. It uses adapter and staffList, so it
		// must not run before initAdapters.
		actionBar.setVisibility(View.VISIBLE);
		allSelected = false;
		selectedCount = 0;
		btnSelectAllMulti.setImageResource(R.drawable.ic_uncheck);
		adapter.setLoading(false);
		for (int i = 0; i < staffList.getStaffs().size(); i++) {
			staffList.getStaffs().get(i).setEnabled(false);
		}
		adapter.notifyDataSetChanged();
		hideMultiSelectBar();
	}

	/**
	 * Shows the back and select-all buttons with an unchecked icon; the same animation plays on
	 * the action bar when showing and when hiding.
	 */
	private void showMultiSelectBar() {
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.show_add_contact);
		actionBar.startAnimation(animation);
		btnBackMultiSelect.setVisibility(View.VISIBLE);
		((View) btnBackMultiSelect.getParent()).setVisibility(View.VISIBLE);
		btnSelectAllMulti.setImageResource(R.drawable.ic_uncheck);
		btnSelectAllMulti.setVisibility(View.VISIBLE);
		((View) btnSelectAllMulti.getParent()).setVisibility(View.VISIBLE);
	}

	private void hideMultiSelectBar() {
		Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.show_add_contact);
		actionBar.startAnimation(animation);
		btnBackMultiSelect.setVisibility(View.GONE);
		((View) btnBackMultiSelect.getParent()).setVisibility(View.GONE);
		btnSelectAllMulti.setImageResource(R.drawable.ic_uncheck);
		btnSelectAllMulti.setVisibility(View.GONE);
		((View) btnSelectAllMulti.getParent()).setVisibility(View.GONE);
	}

	/**
	 * Builds Staff objects from the staff JSON array. JSONObject.getString turns JSON null into
	 * the text "null", so that text counts as missing and becomes "" (or 0 for groupId). A sex of
	 * "1" maps to the male string and any other present value to female. A missing staffId leaves
	 * the id unset; a non-numeric id or groupId throws JSONException to the caller.
	 */
	public List parseStaffList(Context activity, JSONArray jArr) throws JSONException {
		List items = new ArrayList();
		for (int i = 0; i < jArr.length(); i++) {
			JSONObject jObj = jArr.getJSONObject(i);
			// parse cac thuoc tinh trong jsonobject
			Staff staff = new Staff();
			if (jObj.has("staffId") && !jObj.getString("staffId").equals("null")) {
				staff.setStaffId(jObj.getInt("staffId"));
			} else {
				staff.setDisplayName("");
			}
			staff.setDisplayName((jObj.has("fullName") && !jObj.getString("fullName").equals("null")) ? jObj
					.getString("fullName") : "");
			staff.setEmail((jObj.has("email") && !jObj.getString("email").equals("null")) ? jObj.getString("email")
					: "");
			staff.setPosition((jObj.has("position") && !jObj.getString("position").equals("null")) ? jObj
					.getString("position") : "");
			staff.setSex((jObj.has("sex") && !jObj.getString("sex").equals("null")) ? jObj.getString("sex").equals("1") ? activity
					.getString(R.string.male) : activity.getString(R.string.female) : "");
			staff.setBirthDay((jObj.has("birthDay") && !jObj.getString("birthDay").equals("null")) ? jObj
					.getString("birthDay") : "");
			staff.setMobile((jObj.has("mobile") && !jObj.getString("mobile").equals("null")) ? jObj
					.getString("mobile") : "");
			staff.setOrganizationId(jObj.has("groupId") && !jObj.getString("groupId").equals("null") ? jObj
					.getInt("groupId") : 0L);
			staff.setOrgName((jObj.has("groupName") && !jObj.getString("groupName").equals("null")) ? jObj
					.getString("groupName") : "");
			staff.setLoginName((jObj.has("loginName") && !jObj.getString("loginName").equals("null")) ? jObj
					.getString("loginName") : "");
			// Highlighting strings, when present, are copied into the staff's children list.
			if (jObj.has("highlighting")) {
				ArrayList<String> highlightings = new ArrayList<String>();
				JSONArray jArrHighlightings = jObj.getJSONArray("highlighting");
				for (int j = 0; j < jArrHighlightings.length(); j++) {
					highlightings.add(jArrHighlightings.getString(j));
				}
				staff.setChildren(highlightings);
			}
			items.add(staff);
		}
		return items;
	}

	/**
	 * Resizes the department popup and reapplies the locale after rotation or another
	 * configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// config binding on layout changed
		DepartPopup.resizeDialog(activity);
		AppUtils2.applyLocale(activity);
	}

	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
		AppUtils2.applyLocale(activity);
		// tao mainview
		View view = layoutInflater.inflate(R.layout.contact_list, container, false);
		firstLoad = true;
		// khoi tao cac thanh phan tren main view
		initViews(view);

		// Listener setup must follow initViews, which assigns the views these use; initAdapters
		// must precede updateSearchState, which reads staffList and may start loadEmployees.
		initTouchListeners();

		initClickListeners();

		initAdapters();
		updateSearchState();
		return view;
	}

	/**
	 * Callback for ServerRequest results, routed by the request code each request was given.
	 */
	@Override
	public void onItemChanged(int code, ServiceResult result) {
		switch (code) {
		case ACTION_EMPLOYEE_LIST:
			handleEmployeeList(result);
			break;
		case ACTION_DEPART_TREE:
			handleDepartSign(result);
			break;
		default:
			break;
		}
	}

	/**
	 * On 200 the data is parsed as a JSON array into ContactListResult and handed to the popup.
	 * The progress dialog is hidden on success, after a parse exception, and after the error
	 * dialog for any other code.
	 */
	void handleDepartSign(ServiceResult result) {
		int statusCode = result.getCode();
		if (statusCode == 200) {
			ContactListResult payload = new ContactListResult();
			try {
				payload.loadFromResponse(new JSONArray(result.getData()));
				DepartPopup.selectNode(activity, dataHolder, payload);
				DialogUtils.hideProgress();
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			DialogUtils.showError(result.getCode(), "", activity);
		}
		DialogUtils.hideProgress();
	}

	/**
	 * Applies a StaffList page from the onRequest path. A first load (loading false) replaces the
	 * rows and shows the no-data text when empty; a next-page load appends. Each row gets its
	 * sized avatar URL as its tag.
	 */
	public void handleEmployeeResult(ListItem item) {
		StaffList staffs = (StaffList) item.getPayload();

		// load lan dau
		if (!loading) {
			if (staffs == null || staffs.getStaffs().size() <= 0) {
				noDataText.setVisibility(View.VISIBLE);
				staffList.getStaffs().clear();
			} else {
				noDataText.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				staffList.getStaffs().clear();
				for (int i = 0; i < staffs.getStaffs().size(); i++) {
					String path = getStaffImageUrl(staffs.getStaffs().get(i).getLoginName());
					staffs.getStaffs().get(i).setTag(path);
					String tag = getStaffImageDir(staffs.getStaffs().get(i).getLoginName());
					staffs.getStaffs().get(i).setExtraInfo(path);
					staffList.getStaffs().add(staffs.getStaffs().get(i));
				}
			}
		} else {
			// load them
			if (staffs != null && staffs.getStaffs().size() > 0) {
				for (int i = 0; i < staffs.getStaffs().size(); i++) {
					String path = getStaffImageUrl(staffs.getStaffs().get(i).getLoginName());
					staffs.getStaffs().get(i).setTag(path);
					String tag = getStaffImageDir(staffs.getStaffs().get(i).getLoginName());
					staffs.getStaffs().get(i).setExtraInfo(tag);
					staffList.getStaffs().add(staffs.getStaffs().get(i));
				}
			}
		}

		// check xem con nhan vien load nua khong
		hasMore = (staffs != null && staffs.getStaffs().size() < pageSize) ? true : false;
		// The offset always advances by pageSize: with a page size of 20, a first page at 0 makes
		// the next request ask from 20.
		currentOffset = currentOffset + pageSize;
		// refresh lai adapter
		adapter.notifyDataSetChanged();
		// Ends every indicator and flag, so a later scroll or refresh can start a new request.
		listView.onRefreshComplete();
		isRefreshing = false;
		loading = false;
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * getPosition() holds the status, 200 meaning success, and the request type picks staff
	 * handling or a popup update. Errors are shown only while the fragment is attached.
	 */
	@Override
	public void onRequest(HttpMessage httpResponse) {
		ListItem result = parseResponse(httpResponse);
		// khong loi
		if (result.getPosition() == 200) {
			switch (result.getRequest().type) {
			case 15811182:
				if (adapter != null && adapter.isLoading()) {
					adapter.setLoading(false);
				}
				handleEmployeeResult(result);
				break;
			case 15811174:
				ContactListResult payload = (ContactListResult) result.getPayload();
				DepartPopup.selectNode(activity, dataHolder, payload);
				DialogUtils.hideProgress();
				break;
			default:
				break;
			}
		} else {
			loading = false;
			if (getActivity() != null) {
				DialogUtils.showError(result.getPosition(), result.getLabel(), activity);
			}
			progressBar.setVisibility(View.GONE);
			listView.onRefreshComplete();
		}
	}

	/**
	 * Connection-level failure callback. The status is normalised: -1 and 500 stay as they are and
	 * any other code, such as 403, becomes 404. The views are null-checked before use.
	 */
	@Override
	public void onResponse(HttpResponse httpResponse) {

		DialogUtils.hideProgress();
		loading = false;
		int statusCode = httpResponse.getStatusCode() == -1 ? -1 : (httpResponse.getStatusCode() == 500 ? 500 : 404);
		// loi ket noi
		if (getActivity() != null) {
			DialogUtils.showError(statusCode, "", activity);
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}

		if (listView != null) {
			listView.onRefreshComplete();
		}
		isRefreshing = false;
	}

	/**
	 * Requests the department tree under parentId with code ACTION_DEPART_TREE. Without a network
	 * it posts HideProgressRunnable after 200 ms and sends nothing. The network check uses the
	 * parameter, while the request uses the activity field.
	 */
	void loadDepartTree(String parentId, Context activity) {
		// kiem tra co ket noi khong
		if (!AppUtils2.isNetworkAvailable(activity)) {
			// delay 200ms
			new Handler().postDelayed(new HideProgressRunnable(ContactListFragment.this), 200);
			return;
		}

		ServerRequest request = new ServerRequest();
		request.setRequestCode(ACTION_DEPART_TREE);

		TaskApiParser api = new TaskApiParser();
		Map parameters = null;
		try {
			parameters = api.buildTaskListParams(parentId);
			// A JSONException while building the params is only logged, and no request is sent.
			request.executeRequest(this.activity, parameters, "DocumentService.getTreeDepartSign", ContactListFragment.this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * cap nhat staffList
	 */
	public void handleStaffJson(JSONArray jArr) {
		// Applies a parsed JSON page from the onItemChanged path in the same way as
		// handleEmployeeResult, and also hides loadingBar. Any exception resets the flags and
		// indicators so the screen does not stay in a loading state.
		try {
			List parsedStaffs = parseStaffList(activity, jArr);
			if (!loading) {
				if (parsedStaffs == null || parsedStaffs.size() <= 0) {
					noDataText.setVisibility(View.VISIBLE);
					staffList.getStaffs().clear();
				} else {
					noDataText.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					staffList.getStaffs().clear();
					for (int i = 0; i < parsedStaffs.size(); i++) {
						String path = getStaffImageUrl(((Staff) parsedStaffs.get(i)).getLoginName());
						((Staff) parsedStaffs.get(i)).setTag(path);
						String tag = getStaffImageDir(((Staff) parsedStaffs.get(i)).getLoginName());
						((Staff) parsedStaffs.get(i)).setExtraInfo(path);
						staffList.getStaffs().add((Staff) parsedStaffs.get(i));
						// allStaffList gains a row only when searchKeyword is empty at the time
						// the result is applied.
						if (searchKeyword.length() <= 0) {
							allStaffList.getStaffs().add((Staff) parsedStaffs.get(i));
						}
					}
				}
			} else {
				// load tiep
				if (parsedStaffs != null && parsedStaffs.size() > 0) {
					for (int i = 0; i < parsedStaffs.size(); i++) {
						String path = getStaffImageUrl(((Staff) parsedStaffs.get(i)).getLoginName());
						((Staff) parsedStaffs.get(i)).setTag(path);
						String tag = getStaffImageDir(((Staff) parsedStaffs.get(i)).getLoginName());
						((Staff) parsedStaffs.get(i)).setExtraInfo(path);
						staffList.getStaffs().add((Staff) parsedStaffs.get(i));
						if (searchKeyword.length() <= 0) {
							allStaffList.getStaffs().add((Staff) parsedStaffs.get(i));
						}
					}
				}
			}
			// kiem tra con du lieu de load them khong
			hasMore = (parsedStaffs != null && parsedStaffs.size() < pageSize) ? true : false;
			currentOffset = currentOffset + pageSize;
			// refresh lai adapter
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			isRefreshing = false;
			loading = false;
			progressBar.setVisibility(View.GONE);
			loadingBar.setVisibility(View.GONE);
		} catch (Exception e) {
			e.printStackTrace();
			isRefreshing = false;
			loading = false;
			progressBar.setVisibility(View.GONE);
			loadingBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Called as single rows are checked (true) or unchecked (false). Checking the last unchecked
	 * row sets select-all, e.g. 5 rows with 4 checked becomes 5 of 5; any uncheck clears it.
	 */
	@Override
	public void onLoadingChanged(boolean isLoading) {
		if (!isLoading) {
			selectedCount--;
			if (allSelected) {
				allSelected = false;
				btnSelectAllMulti.setImageResource(R.drawable.ic_uncheck);
			}
		} else {
			selectedCount++;
			if (selectedCount == staffList.getStaffs().size()) {
				btnSelectAllMulti.setImageResource(R.drawable.ic_check);
				allSelected = true;
			}
		}
	}

	/**
	 * Enters multi-select when the bar is hidden: shows the bar and the add-contact button and
	 * counts one row as checked, so a one-row list is already fully selected.
	 */
	@Override
	public void onLoadMore() {
		if (btnBackMultiSelect.getVisibility() == View.GONE) {
			Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.show_add_contact);
			layoutAddContact.startAnimation(animation);
			showMultiSelectBar();
			layoutAddContact.setVisibility(View.VISIBLE);
			selectedCount = 1;
			if (selectedCount == staffList.getStaffs().size()) {
				btnSelectAllMulti.setImageResource(R.drawable.ic_check);
				allSelected = true;
			}
		}
	}

	/**
	 * Appends a page without replacing rows; new rows arrive unchecked, so an active select-all is
	 * cleared.
	 */
	public void appendEmployeeResult(ListItem item) {
		loadingBar.setVisibility(View.GONE);
		StaffList staffs = (StaffList) item.getPayload();
		if (staffs != null && staffs.getStaffs().size() > 0) {
			for (int i = 0; i < staffs.getStaffs().size(); i++) {
				String path = getStaffImageUrl(staffs.getStaffs().get(i).getLoginName());
				staffs.getStaffs().get(i).setTag(path);
				String tag = getStaffImageDir(staffs.getStaffs().get(i).getLoginName());
				staffs.getStaffs().get(i).setExtraInfo(tag);
				staffList.getStaffs().add(staffs.getStaffs().get(i));
			}
			if (allSelected) {
				allSelected = false;
				btnSelectAllMulti.setImageResource(R.drawable.ic_uncheck);
			}
		}
		// kiem tra con du lieu de load them khong
		hasMore = (staffs != null && staffs.getStaffs().size() < pageSize) ? true : false;
		currentOffset = currentOffset + pageSize;
		// refresh lai man hinh
		adapter.notifyDataSetChanged();
		loading = false;
	}

	/**
	 * Created with the instance and attached to the search box in initViews.
	 */
	private TextWatcher searchWatcher = new ContactSearchWatcher(ContactListFragment.this);

	/**
	 * Starts a staff search for departCode, searchKeyword and currentOffset with code
	 * ACTION_EMPLOYEE_LIST. Without a network it posts ResetListRunnable after 200 ms instead.
	 */
	void loadEmployees() {
		// khong co ket noi mang thi thu lai sau 200ms
		if (!AppUtils2.isNetworkAvailable(activity)) {
			new Handler().postDelayed(new ResetListRunnable(ContactListFragment.this), 200);
			return;
		}
		noDataText.setVisibility(View.GONE);
		// An empty box sends a fixed placeholder keyword instead of an empty one, and
		// searchKeyword keeps that placeholder afterwards.
		if (searchEdit.getText().toString().equals("")) {
			searchKeyword = "SEARCHALLSEARCHALLSEARCHALLSEARCHALLSEARCHALL";
		}
		// The centre spinner shows only for a fresh load; refresh and next-page loads leave it
		// hidden.
		progressBar.setVisibility(isRefreshing || loading ? View.GONE : View.VISIBLE);
		// With no department filter the search covers the app settings code, or defaultTabIndex
		// when settings are missing.
		if (departCode.trim().length() <= 0) {
			departCode = (GlobalInfo.appSettings != null ? GlobalInfo.appSettings.getCode() : GlobalInfo.defaultTabIndex);
		}
		// Only one search is current: the previous one is marked cancelled before being replaced.
		if (searchRequest != null) {
			searchRequest.setCancelled(true);
		}
		searchRequest = new ServerRequest();
		searchRequest.setRequestCode(ACTION_EMPLOYEE_LIST);

		// The page size sent is GlobalInfo.DEFAULT_PAGE_SIZE, the value pageSize starts with, so
		// offsets advance in step with the requested pages.
		Map parameters = new MissionRequestBuilder().createParentIdParams(departCode, searchKeyword, currentOffset,
				GlobalInfo.DEFAULT_PAGE_SIZE);
		searchRequest.executeRequest(activity, parameters, "solrSearch.getEmployeeList", ContactListFragment.this);
	}

	/**
	 * On 200 the data is parsed as a JSON array and applied by handleStaffJson, and bad JSON
	 * resets the flags and shows the no-data text. Any other code ends refresh and loading; a
	 * non-empty server message is shown through showError with code -100.
	 */
	private void handleEmployeeList(ServiceResult result) {
		int statusCode = result.getCode();
		String message = result.getMessage();
		if (statusCode == 200) {
			try {
				JSONArray jArr = new JSONArray(result.getData());
				handleStaffJson(jArr);
			} catch (JSONException e) {
				e.printStackTrace();
				isRefreshing = false;
				loading = false;
				progressBar.setVisibility(View.GONE);
				noDataText.setVisibility(View.VISIBLE);
				loadingBar.setVisibility(View.GONE);
			}
		} else {
			loading = false;
			isRefreshing = false;
			listView.onRefreshComplete();
			if (message != null && message.length() > 0) {
				if (getActivity() != null) {
					progressBar.setVisibility(View.GONE);
					noDataText.setVisibility(View.VISIBLE);
					DialogUtils.showError(-100, message, getActivity());
				}
			} else {
				if (getActivity() != null) {
					progressBar.setVisibility(View.GONE);
					noDataText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

}
