/*
 * Loads, pages and searches the documents of an electronic-sign tab. loadData picks list or search
 * mode from the shared ElectronicSignFragment.searchText, resets that mode's paging state and
 * calls requestList. The reply comes back through onItemChanged, and handleListResponse or
 * handleSearchResponse appends it. The flags isLoading, isPullRefreshing and loadingMore are
 * shared by the lifecycle methods, the refresh and scroll listeners and the response handlers, so
 * each path that sets one must also clear it. The delimiters searchSeparator and searchSeparator2
 * carry parser state from one page to the next and are reset whenever paging restarts.
 */
package com.jalrolix.voffice.documentsign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.model.WorkItem;
import com.jalrolix.popup.DialogHelper;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.TaskListener;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fragment listing documents awaiting electronic signature, with paging, search, pull-to-refresh
 * and a tab counter reported through the callback. List requests and the unsigned-count request
 * share this class as TaskListener and are told apart by request code in onItemChanged.
 */
public class DraftsInSigningFragment extends Fragment implements View.OnClickListener, View.OnLongClickListener,
		ItemChangeListener, TaskListener {
	public static boolean needRefresh;
	/**
	 * Multi-sign selection mode of this list (set by a long press, cleared when the tabs change),
	 * shared through the static field like SignListFragment.multiSignMode.
	 */
	public static boolean isListVisible = false;
	// vars used for controlling lists
	PullToRefreshListView listView;
	/**
	 * Footer row for page loads; both response handlers hide it, and so does the no-network path.
	 */
	LinearLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView txtNodata;

	// the callback notified when the unsigned count of the tab changes
	ValueListener callback;
	// buttons to control selects and deselects for items
	private ImageView imgboxBtn;
	private ImageView umimgboxBtn;
	/**
	 * Built once by initLoadingDialog and not cancellable by the user.
	 */
	Dialog loadingDialog;
	/**
	 * List-mode rows: cleared on reload, on refresh or by a pull-refresh response, and appended
	 * page by page in handleListResponse.
	 */
	List documents; // list to contain list of the docs of this type
	DocumentSignAdapter adapter;
	/**
	 * Start time of the last list request, logged with the end time for users listed in the
	 * user_vip resource.
	 */
	String requestTime;
	/**
	 * Latest list or search request, kept so the next requestList or refresh can cancel it; the
	 * unsigned-count request is never stored here.
	 */
	ServerRequest request;
	int firstVisibleItem = 0;
	boolean scrollingDown = false;

	/**
	 * Page size sent with each list request; handleListResponse compares against
	 * GlobalInfo.DEFAULT_PAGE_SIZE, not this field.
	 */
	protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
	/**
	 * List-mode paging offset: reset to 0 unless preserveList is set, and advanced by the row
	 * count of each page that is not the last.
	 */
	protected int offset = 0;
	/**
	 * Set when a list page is empty or the list stays below the page-size threshold; a later full
	 * page clears it.
	 */
	Boolean noMoreData = false;
	/**
	 * Cleared by loadData and by both response handlers.
	 */
	protected Boolean loadingMore = false;
	/**
	 * Search-mode rows, created lazily by loadSearchData.
	 */
	List searchResults;
	/**
	 * Keyword of the search now loaded, empty in list mode; onItemChanged and setUnsignedCount
	 * route by this field rather than by the shared search text.
	 */
	String searchKeyword = "";
	int unsignedCount = 0; // unsigned document count shown on the tab

	// related to fragments
	private boolean viewCreated = false;
	boolean isPullRefreshing = false;
	/**
	 * Guards against overlapping list requests: set before loadData or requestList and cleared by
	 * the response handlers or when the network is down.
	 */
	boolean isLoading = false; // flag indicates a list request is in progress
	int pendingIndex = 0;
	int pendingCount = 0;

	/**
	 * Passed to every adapter built here and matched by getDepartment in removeItemById and
	 * isItemSelected.
	 */
	private List selectedItems = new ArrayList();
	/**
	 * Request code for list and search pages; onItemChanged routes these replies to the two
	 * response handlers.
	 */
	private static final int SIGN_REQUEST_CODE = 12;
	/**
	 * Request code for the unsigned count, kept apart from SIGN_REQUEST_CODE so that onItemChanged
	 * can tell the replies apart.
	 */
	private final static int UNSIGNED_COUNT_REQUEST_CODE = 15811177;
	String lastQuery = "";
	boolean preserveList = false;
	/**
	 * True between onStart and onStop.
	 */
	boolean isStarted = false;
	boolean canDrawOverlays = true;
	/**
	 * Host activity cast in onAttach; views, requests and dialogs here all use it, so a host that
	 * is not a VOfficeActivity makes onAttach throw ClassCastException.
	 */
	VOfficeActivity activity;

	/**
	 * Get new instance of the fragment.
	 *
	 * @return a new instance for fragment
	 */
	public static DraftsInSigningFragment newInstance() {
		return new DraftsInSigningFragment();
	}

	/**
	 * Callers set isLoading before calling. The centre spinner is shown only when no pull refresh
	 * is running, so the two indicators never show together.
	 */
	final void loadData() {
		loadingMore = false;
		if (!isPullRefreshing) {
			progressBar.setVisibility(View.VISIBLE);
		} else {
			progressBar.setVisibility(View.GONE);
		}

		// The shared search text decides the mode, so switching it between calls moves the
		// fragment between the document list and the search results list.
		if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
			loadSearchData();
		} else {
			searchKeyword = "";
			loadList();
		}

	}

	/**
	 * Initializing list with search data
	 */
	private void loadSearchData() {
		if (searchResults == null) {
			searchResults = new ArrayList();
		}

		// A new keyword resets the search paging state; the same keyword during a pull refresh
		// keeps the old results until the response clears them.
		if (!searchKeyword.equals(ElectronicSignFragment.searchText)) {
			searchKeyword = ElectronicSignFragment.searchText;
			searchExhausted = false;
			searchResults.clear();
		}

		// Outside a pull refresh the results are cleared even when the keyword is unchanged, so a
		// plain reload starts from an empty list.
		if (!isPullRefreshing) {
			searchResults.clear();
		}
		txtNodata.setVisibility(View.GONE);
		// Search always restarts from the first page here; later pages are requested by the scroll
		// listener.
		searchOffset = 0;

		// An adapter exists here once initViews has run; this branch then points it at the search
		// list instead of building a new one.
		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, searchResults, selectedItems, this,
					false, true, type_electronic_sign, false);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(searchResults);
		}

		// Resetting the delimiter passed to the parser restarts its state for a fresh search page
		// sequence.
		searchSeparator2 = ",";
		requestList(searchOffset);
	}

	/**
	 * Parser delimiter carried between list-mode pages; loadList resets it to a comma.
	 */
	private String searchSeparator = ",";
	/**
	 * Parser delimiter carried between search-mode pages; loadSearchData resets it to a comma.
	 */
	private String searchSeparator2 = ",";

	/**
	 * Cancels any previous list request before starting a new one, so only the latest response
	 * should update the list. idx is the paging offset sent to the server.
	 */
	final void requestList(int idx) {
		if (request != null) {
			request.setCancelled(true);
		}
		// Without network no request is sent. A -1 response message is shown, the indicators are
		// hidden and isLoading is cleared so the next trigger can try again.
		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showResponseMessage(-1, "", activity);
			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			// The refresh indicator is stopped after a 500 ms delay rather than at once.
			if (isPullRefreshing) {
				isPullRefreshing = false;
				new Handler().postDelayed(new RefreshStopTask(this), 500L);
			}

			isLoading = false;
			return;
		}
		// Stored so onItemChanged can log the request time together with the reply time.
		requestTime = AppUtils2.getCurrentTimestamp();
		DisplayState dp = new DisplayState();
		dp.position = SIGN_REQUEST_CODE;
		DocumentSignRequestBuilder rqBuilder = new DocumentSignRequestBuilder();
		request = new ServerRequest();
		request.setRequestCode(SIGN_REQUEST_CODE);
		Map<String, String> requestParams;
		// Only document type 0 sends the shared filter type; other types send an empty filter.
		if (docType == 0) {
			requestParams = rqBuilder.buildFilterParams(DOC_ACTION_LIST, docType + "", searchKeyword,
					GlobalInfo.userEmail + "", pageSize + "", idx + "", 1 + "", ElectronicSignFragment.filterType + "",
					"0");
		} else {
			requestParams = rqBuilder.buildFilterParams(DOC_ACTION_LIST, docType + "", searchKeyword,
					GlobalInfo.userEmail + "", pageSize + "", idx + "", 1 + "", "", "0");
		}
		// The reply arrives in onItemChanged under SIGN_REQUEST_CODE, since this fragment is the
		// listener.
		request.executeRequest(activity, requestParams, "textAction.searchText", this);
	}

	/**
	 * Converts dp to pixels by the display density; the int cast truncates, so 3 dp at density
	 * 1.33 gives 3.99, which becomes 3 px.
	 */
	private int dpToPx(int dp) {
		Resources r = activity.getResources();
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
		return px;
	}

	/**
	 * Binds views and listeners, and reuses documents and adapter when they already exist, so
	 * earlier rows come back when the view is recreated.
	 */
	private void initViews(View view) {
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		// get buttons
		imgboxBtn = (ImageView) view.findViewById(R.id.img_ky);
		imgboxBtn.setOnClickListener(this);
		imgboxBtn.setOnLongClickListener(this);
		umimgboxBtn = (ImageView) view.findViewById(R.id.img_close);
		umimgboxBtn.setOnClickListener(this);
		umimgboxBtn.setOnLongClickListener(this);
		// initializing list data
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		progressBar = (ProgressBar) view.findViewById(R.id.prBar);
		txtNodata = (TextView) view.findViewById(R.id.tvNodata);


		listView.setOnRefreshListener(new DraftsInSigningRefreshListener(this));
		listView.setOnScrollListener(new DraftsInSigningScrollListener(this));
		if (documents == null) {
			documents = new ArrayList();
		}
		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, documents, selectedItems, this,
					false, true, type_electronic_sign, false);
		}
		listView.setAdapter(adapter);
		// Top padding of 70 dp on the inner list; for example on a density of 2.0 this is 140 px.
		listView.J().setPadding(0, dpToPx(70), 0, 0);
	}

	/**
	 * Mode value passed to every DocumentSignAdapter built here.
	 */
	private final static int type_electronic_sign = 2;

	/**
	 * The loading flags are cleared first, so a failed or bad reply still lets a new request
	 * start; then the parsed page is appended.
	 */
	private void handleListResponse(ServiceResult response) {
		loadingLayout.setVisibility(View.GONE);
		isLoading = false;
		listView.onRefreshComplete();
		progressBar.setVisibility(View.GONE);

		// A pull refresh keeps the old rows visible until the response arrives, then replaces
		// them.
		if (isPullRefreshing) {
			isPullRefreshing = false;
			listView.onRefreshComplete();
			if (documents != null)
				documents.clear();
		}

		// On any non-200 code the rows stay as they are (already cleared if this was a pull
		// refresh), and offset and noMoreData are not changed.
		if (response.getCode() != 200) {
			DialogUtils.showResponseMessage(100, response.getMessage(), activity);
			loadingMore = false;
		} else {
			// Select-all state and count are taken before the new page is appended, so they
			// describe only the rows already shown.
			boolean allChecked = areAllChecked();
			int checkedCount = countCheckedItems();

			JSONArray array = null;
			try {
				// If the data is not valid JSON, array stays null and is still passed to the
				// parser.
				array = new JSONArray(response.getData());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			List newItems = new ArrayList();
			try {
				WorkItem parser = new WorkItem();
				// If parsing throws, newItems stays an empty list, and the page is treated as the
				// end of data.
				newItems = parser.parseItemsFiltered(array, searchSeparator);

				// The parser's last delimiter is carried into the next page request so paging
				// continues from it.
				searchSeparator = parser.getLastDelimiter();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// When every shown row is checked, new rows are checked too, up to MAX_SIGN_NUMER in
			// total. For example with 45 checked, only the first 5 new rows are checked.
			if (allChecked) {
				// apply check all items
				int maxCount = MAX_SIGN_NUMER - checkedCount; // max
				// of
				// sign
				// items
				for (int j = 0; j < newItems.size(); j++) {
					if (j < maxCount) {
						((WorkItem) newItems.get(j)).setSigned(true);
					} else {
						break;
					}
				}
			}
			if (newItems != null) {
				if (documents == null) {
					documents = new ArrayList();
				}
				documents.addAll(newItems);
			}

			// More pages are expected only if this page had rows and the list holds at least 20
			// documents; otherwise paging stops.
			if (newItems != null && newItems.size() != 0 && documents.size() >= GlobalInfo.DEFAULT_PAGE_SIZE) {
				noMoreData = false;
				// The offset grows by the rows actually received; for example, 0 becomes 15 after
				// a first page of 15 rows.
				offset = offset + newItems.size();
			} else
				noMoreData = true;

			adapter.notifyDataSetChanged();

			// The empty-state text depends on the whole list, not just this page.
			if (documents != null && documents.size() == 0) {
				txtNodata.setVisibility(View.VISIBLE);
			} else {
				txtNodata.setVisibility(View.GONE);
			}

			isLoading = false;
			loadingMore = false;
			progressBar.setVisibility(View.GONE);

			// Once everything is loaded with no filter (-1), the list size is the exact unsigned
			// count and is sent to the tab.
			if (documents != null && noMoreData && unsignedCount != documents.size()) {
				if ((ElectronicSignFragment.filterType == -1)) {
					// all documents are loaded, so the list size is the unsigned count
					unsignedCount = documents.size();
					// refresh countEsignedCount at tabs
					callback.onMoved(unsignedCount, EFFECTIVE_DOCUMENTS_TYPE);
				}
			}
		}
	}

	/**
	 * Handling list data in case of searching
	 * <p>
	 * parse the responsed data
	 *
	 * @param response the response
	 */
	private void handleSearchResponse(ServiceResult response) {
		loadingLayout.setVisibility(View.GONE);
		isLoading = false;
		listView.onRefreshComplete();
		progressBar.setVisibility(View.GONE);

		if (isPullRefreshing) {
			isPullRefreshing = false;
			listView.onRefreshComplete();
			if (searchResults != null)
				searchResults.clear();
		}

		if (response.getCode() != 200) {
			DialogUtils.showResponseMessage(100, response.getMessage(), activity);
			loadingMore = false;
		} else {
			// As in list mode, the select-all state is read before appending, from whichever list
			// the current shared search text selects.
			boolean allChecked = areAllChecked();
			int checkedCount = countCheckedItems();

			JSONArray array = null;
			try {
				array = new JSONArray(response.getData());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			List newItems = new ArrayList();
			try {
				WorkItem parser = new WorkItem();
				// Uses searchSeparator2, so search paging keeps its own delimiter apart from list
				// paging.
				newItems = parser.parseItemsFiltered(array, searchSeparator2);

				searchSeparator2 = parser.getLastDelimiter();
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (allChecked) {
				// apply check all items
				int maxCount = MAX_SIGN_NUMER - checkedCount; // max
				// of
				// sign
				// items
				for (int j = 0; j < newItems.size(); j++) {
					if (j < maxCount) {
						((WorkItem) newItems.get(j)).setSigned(true);
					} else {
						break;
					}
				}
			}
			if (newItems != null)
				searchResults.addAll(newItems);

			// Search paging stops at the first empty page; unlike the list, there is no minimum
			// size check.
			if (newItems != null && newItems.size() != 0) {
				// The next search page starts at the number of results held, for example 15 after
				// one page of 15.
				searchOffset = searchResults.size();
				searchExhausted = false;
			} else
				searchExhausted = true;

			adapter.notifyDataSetChanged();

			if (searchResults != null && searchResults.size() == 0) {
				txtNodata.setVisibility(View.VISIBLE);
			} else {
				txtNodata.setVisibility(View.GONE);
			}
			isLoading = false;
			loadingMore = false;
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Document type sent with every request and passed to dispatchRefresh; only type 0 also sends
	 * the filter type.
	 */
	private int docType = 0;

	/**
	 * Type value sent with every count passed to callback.onMoved.
	 */
	private static final int EFFECTIVE_DOCUMENTS_TYPE = 5;

	/**
	 * Action code shared by list and count requests; the count request differs in its parameters
	 * and request code.
	 */
	private static final String DOC_ACTION_LIST = "5";
	private static final int MAX_SIGN_NUMER = 50; // maxinum of signing
	// documents

	/**
	 * set type of the document page
	 *
	 * @param type
	 */
	public void setDocType(int type) {
		this.docType = type;
	}

	@Override
	public void onItemChanged(int id, ServiceResult response) {
		String data;
		switch (id) {
			case SIGN_REQUEST_CODE:

				// Routing follows the keyword stored when the request was made, not the current
				// search text.
				if (searchKeyword != null && searchKeyword.length() > 0) {
					// in case listing after searching
					handleSearchResponse(response);
				} else {
					handleListResponse(response);
				}

				// The user id is wrapped in commas before the contains check, so id 12 matches
				// ",12," but not ",112,".
				if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
					AppUtils2.logActionEvent(activity, "textAction.searchText", requestTime,
							AppUtils2.getCurrentTimestamp(), "", "" + response.getCode());
				}
				break;
			case UNSIGNED_COUNT_REQUEST_CODE:
				// A non-numeric count keeps the previous value, but the callback is still called
				// with it.
				data = response.getData().toString().trim();
				// An empty body leaves both counts and the callback untouched.
				if (data != null && data.length() > 0) {
					// The target field depends on searchKeyword at reply time, so a count
					// requested in list mode is stored as searchCount if a search has started in
					// the meantime.
					if (searchKeyword != null && searchKeyword.length() > 0) {
						try {
							searchCount = Integer.valueOf(data);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						callback.onMoved(searchCount, EFFECTIVE_DOCUMENTS_TYPE);
					} else {
						try {
							this.unsignedCount = Integer.valueOf(data);
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						callback.onMoved(unsignedCount, EFFECTIVE_DOCUMENTS_TYPE);
					}
				}
				break;
		}

	}

	@Override
	public void onStart2(int positionId, String message, boolean isDeleted, boolean isUpdated) {

	}

	@Override
	public void onStartWithFlag(int requestID, String message, boolean shouldRefresh, boolean showMessage, int flagID) {
		if (showMessage) {
			DialogHelper.showMessageDelayed(activity, message);
		}

		// A refresh asks the activity to refresh tab_sign for this document type; it is skipped
		// once the fragment is detached.
		if (shouldRefresh) {
			if (getActivity() == null) {
				return;
			}
			activity.dispatchRefresh(docType, "tab_sign", 5, flagID);
		}
	}

	public void setCallback(ValueListener callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_close: // deselect all button clicked

				break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (VOfficeActivity) activity;

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppUtils2.applyLocale(activity);
	}

	@SuppressLint("NewApi")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.document_sign_list, container, false);
		// Overlay permission can only be checked at runtime from API 23 (M) onward; older versions
		// keep the default true.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			canDrawOverlays = Settings.canDrawOverlays(activity);
		}
		// The dialog and views are built before viewCreated is set, so setUserVisibleHint never
		// loads into a half-built view.
		initLoadingDialog();
		initViews(view);

		viewCreated = true;

		try {
			IntentFilter i = new IntentFilter("aftersign");
			// From API 33 a dynamically registered receiver must declare whether it is exported;
			// the sign result broadcast is kept app-internal.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				activity.registerReceiver(signResultReceiver, i, Context.RECEIVER_NOT_EXPORTED);
			} else {
				activity.registerReceiver(signResultReceiver, i);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return view;
	}

	@Override
	public void onDestroyView() {
		// Pairs with the registration in onCreateView; if that registration failed, this call
		// throws.
		activity.unregisterReceiver(signResultReceiver);
		super.onDestroyView();
	}

	/**
	 * Runs on each onCreateView but builds the dialog only the first time, because the dialog
	 * field outlives the view.
	 */
	private void initLoadingDialog() {
		if (loadingDialog != null) {
			return;
		}
		View mView = LayoutInflater.from(activity).inflate(R.layout.loading_view, null);
		loadingDialog = new Dialog(activity, R.style.MyDialogTheme);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setContentView(mView);
		TextView txtTitleMes = (TextView) mView.findViewById(R.id.title_progress);
		txtTitleMes.setText(getResources().getString(R.string.TEXT_LOADING));
		loadingDialog.setCancelable(false);
		loadingDialog.getWindow().setGravity(Gravity.CENTER);
		loadingDialog.setOnCancelListener(new LoadingDialogCancelListener(this));
		loadingDialog.setOnKeyListener(new LoadingDialogKeyListener(this));
	}

	/**
	 * Checking if all items are checked
	 *
	 * @return true if all items are selected. false if not
	 */
	private boolean areAllChecked() {
		// Picks the list by the shared search text, not searchKeyword. An empty list counts as not
		// all checked, so select-all is never carried into a fresh list.
		String query = ElectronicSignFragment.searchText;
		if (query != null && query.length() != 0) {
			if (searchResults == null || searchResults.size() <= 0) {
				return false;
			}
			for (int i = 0; i < searchResults.size(); i++) {
				if (!((WorkItem) searchResults.get(i)).isSignedFlag()) {
					return false;
				}
			}
		} else {
			if (documents == null || documents.size() <= 0) {
				return false;
			}
			for (int i = 0; i < documents.size(); i++) {
				if (!((WorkItem) documents.get(i)).isSignedFlag()) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Counts rows with the signed flag, choosing the list the same way as areAllChecked; a null
	 * list gives 0.
	 */
	private int countCheckedItems() {
		String query = ElectronicSignFragment.searchText;
		int selectedCount = 0;
		if (query != null && query.length() != 0) {
			if (searchResults == null) {
				return 0;
			}
			for (int i = 0; i < searchResults.size(); i++) {
				if (((WorkItem) searchResults.get(i)).isSignedFlag()) {
					selectedCount++;
				}
			}
		} else {
			if (documents == null) {
				return 0;
			}
			for (int i = 0; i < documents.size(); i++) {
				if (((WorkItem) documents.get(i)).isSignedFlag()) {
					selectedCount++;
				}
			}
		}
		return selectedCount;
	}

	/**
	 * Created with the fragment, registered in each onCreateView and unregistered in
	 * onDestroyView.
	 */
	BroadcastReceiver signResultReceiver = new SignResultReceiver(this);

	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.img_ky:
				AppUtils2.showAnchoredToast(activity, getResources().getString(R.string.title_multi_sign), v);
				break;
			case R.id.img_close:
				AppUtils2.showAnchoredToast(activity, getResources().getString(R.string.title_unmulti_sign), v);
				break;
		}
		// Returning true consumes the long press, so no click follows it.
		return true;
	}

	/**
	 * Matches items by getDepartment. Removing while moving the index forward skips the element
	 * right after each removal, so consecutive duplicates may stay.
	 */
	public void removeItemById(String signIDNumber) {

		for (int i = 0; i < selectedItems.size(); i++) {
			String id = ((WorkItem) selectedItems.get(i)).getDepartment();
			if (id.equals(signIDNumber)) {
				selectedItems.remove(i);
			}
		}
	}

	/**
	 * Linear scan by getDepartment that stops at the first match.
	 */
	public boolean isItemSelected(String signIDNumber) {
		boolean found = false;
		for (int i = 0; i < selectedItems.size(); i++) {
			if (((WorkItem) selectedItems.get(i)).getDepartment().equals(signIDNumber)) {
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Clears the list at once; if a request is already running, only the spinner is shown and that
	 * request's response fills the list.
	 */
	public void reloadList(int position) {
		// documents must be non-null here; initViews creates it.
		documents.clear();
		if (!isLoading) {
			isLoading = true;
			loadData();
		} else if (!isPullRefreshing) {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	// removes the current document, searching backwards from the given index
	public void removeCurrentDocument(int index) {
		for (; index >= 0; index--) {
			// The size check skips indexes past the end instead of throwing; for example, index 9
			// on a 5-row list steps down to 4 before any row is compared.
			if (adapter.getItems().size() > index
					&& ((WorkItem) adapter.getItems().get(index)).getDepartment().equals(AppUtils2.getCurrentDocumentId())) {
				// Only the first match found moving downward from the start index is removed.
				adapter.getItems().remove(index);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		isStarted = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		isStarted = true;
	}

	public void setSelectAll(boolean isSelectedAll) {
		// Needs the adapter from initViews, so call it only after the view exists.
		adapter.setAllSelected(isSelectedAll);
	}

	@Override
	public void onFinish() {

	}

	/**
	 * Loads data the first time the tab becomes visible after its view exists; if a load is
	 * already running, only the spinner is shown.
	 */
	@Override
	public void setUserVisibleHint(boolean isUserVisibleHint) {
		super.setUserVisibleHint(isUserVisibleHint);
		if (isUserVisibleHint && viewCreated) {
			if (!isLoading) {
				isLoading = true;
				loadData();
			} else {
				if (!isPullRefreshing) {
					if (AppUtils2.isNetworkAvailable(activity)) {
						progressBar.setVisibility(View.VISIBLE);
					}
				}
			}

		}
	}

	/**
	 * Forces a reload even while a request is running; in list mode any pending request is
	 * cancelled and dropped first.
	 */
	public void refresh() {
		progressBar.setVisibility(View.VISIBLE);
		isLoading = true;

		// In search mode the running request is cancelled inside requestList. In list mode it is
		// cancelled and cleared here, so requestList finds nothing left to cancel.
		if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
			loadSearchData();
		} else {
			searchKeyword = "";
			if (searchResults != null)
				searchResults.clear();
			if (request != null) {
				request.setCancelled(true);
				request = null;
			}
			loadList();
		}
	}

	/**
	 * Stores into searchCount in search mode and unsignedCount otherwise, matching onItemChanged,
	 * but sends nothing to the callback.
	 */
	public void setUnsignedCount(int count) {
		if (searchKeyword != null && searchKeyword.length() > 0) {
			searchCount = count;
		} else {
			this.unsignedCount = count;
		}
	}

	private void loadList() {
		// preserveList keeps the current rows and offset so the reload continues from where it
		// stopped.
		if (!isPullRefreshing && !preserveList) {
			documents.clear();
		}

		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, documents, selectedItems, this,
					false, true, type_electronic_sign, false);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(documents);
		}
		txtNodata.setVisibility(View.GONE);

		if (!preserveList)
			offset = 0;
		// request the unsigned count when listing all documents
		if ((ElectronicSignFragment.filterType == -1) && !preserveList) {
			requestUnsignedCount();
		}
		// The delimiter is reset to a comma even when preserveList keeps the offset.
		searchSeparator = ",";
		requestList(offset);
	}

	/**
	 * Count reported while searching, set by count replies or setUnsignedCount.
	 */
	int searchCount = 0;
	/**
	 * Offset of the next search page: reset to 0 by loadSearchData and set to the result count
	 * after each non-empty page.
	 */
	int searchOffset = 0;
	/**
	 * True once a search page comes back empty; a new keyword or a non-empty page clears it.
	 */
	boolean searchExhausted = false;

	/**
	 * Asks for the total unsigned count using filter "-1" and empty paging fields. This uses a
	 * local request, so requestList cancelling does not affect it.
	 */
	final void requestUnsignedCount() {
		// Without network the indicators are reset as in requestList, but isLoading is left
		// unchanged.
		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showResponseMessage(-1, "", activity);
			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (isPullRefreshing) {
				isPullRefreshing = false;
				new Handler().postDelayed(new DelayedRefreshStopTask(this), 500L);
			}
			return;
		}
		DisplayState dp = new DisplayState();
		dp.position = UNSIGNED_COUNT_REQUEST_CODE;
		DocumentSignRequestBuilder rqBuilder = new DocumentSignRequestBuilder();
		ServerRequest request = new ServerRequest();
		request.setRequestCode(UNSIGNED_COUNT_REQUEST_CODE);
		Map<String, String> requestParams;
		// Sends the list action code with no keyword, page size or offset, filter -1 and a final 1
		// instead of the 0 that list requests send.
		requestParams = rqBuilder.buildFilterParams(DOC_ACTION_LIST, docType + "", "", GlobalInfo.userEmail + "", "",
				"", "", "-1", "1");
		request.executeRequest(activity, requestParams, "textAction.searchText", this);
	}
}
