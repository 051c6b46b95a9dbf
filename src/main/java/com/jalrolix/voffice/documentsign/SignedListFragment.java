/*
 * Shows a paged, pull-to-refreshable list of WorkItem entries, either the plain list in items or
 * keyword results in searchResults. It reports a running total through the ValueListener with the
 * value 4. refresh, resetAndFetch and setUserVisibleHint reach loadData, while reload calls the
 * mode loaders directly. Either way the mode follows ElectronicSignFragment.searchText, and the
 * load ends in requestPage under code 12. Plain mode may also send requestSearchCount under code
 * 15811176. onItemChanged dispatches both codes, sending pages to handleListResponse or
 * handleSearchResponse and counts to totalCount or searchPosition.
 */
package com.jalrolix.voffice.documentsign;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Paged list of documents to sign, backed by two lists: items for the unfiltered view and
 * searchResults when a search keyword is set. The loading flag guards against overlapping page
 * requests; refreshing marks a pull-to-refresh cycle.
 */
public class SignedListFragment extends Fragment
		implements
		ItemChangeListener,
		TaskListener {
	PullToRefreshListView listView;
	LinearLayout loadingLayout;
	int lastFirstVisible = 0;
	boolean scrollingDown = false;
	protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
	/**
	 * Offset of the next plain-list page: 0 in loadDefaultResults, then raised by the size of each
	 * non-empty page.
	 */
	protected int pageOffset = 0;
	/**
	 * Set by an empty or unparsable plain page and cleared only when a later page brings items.
	 */
	Boolean reachedEnd = false;
	protected Boolean loadingMore = false;
	private VOfficeActivity activity;
	/**
	 * Set by setCategory; 0 sends the shared filterType in page requests, while any other value
	 * sends an empty filter.
	 */
	private int category = 0;
	private ValueListener callback;
	/**
	 * Copy of the shared search text at the last load; onItemChanged, onStartWithFlag and
	 * setSearchPosition read this copy, not the shared one.
	 */
	String searchKeyword = "";
	/**
	 * Plain-mode total reported through onMoved. It comes from the count answer, from
	 * setSearchPosition, or from the loaded size at the end of an unfiltered list, and drops by
	 * one per removal.
	 */
	int totalCount = 0;
	private ProgressBar progressBar;
	private boolean viewCreated = false;
	private TextView noDataView;
	/**
	 * Set only by refresh. While it is true, loads keep the current rows, the handlers clear them
	 * after a 200 answer and the full-screen spinner stays hidden.
	 */
	private boolean refreshing = false;
	/**
	 * Time the latest page request was sent; onItemChanged uses it as the start time when it logs
	 * the answer.
	 */
	String requestDate;
	/**
	 * Set before a load and cleared by the handlers or by a network failure in requestPage;
	 * resetAndFetch and setUserVisibleHint start nothing while it is true.
	 */
	boolean loading = false;
	List searchResults;
	private boolean visibleToUser = false;
	/**
	 * The single outstanding page request; requestPage cancels it before sending a new one, and
	 * reload cancels it and sets it to null.
	 */
	ServerRequest request;
	/**
	 * Plain-mode rows, created in initViews and kept when the view is recreated.
	 */
	List items;
	private DocumentSignAdapter adapter;

	public SignedListFragment() {
	}

	public static SignedListFragment newInstance() {
		SignedListFragment f = new SignedListFragment();
		return f;
	}

	private void initViews(View view) {
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		listView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_list);
		progressBar = (ProgressBar) view.findViewById(R.id.prBar);
		noDataView = (TextView) view.findViewById(R.id.tvNodata);
		// The list view calls these listeners: RefreshListener runs refresh(), and ScrollListener
		// requests the next page near the bottom.
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnScrollListener(new ScrollListener(this));
		// Reuse the existing list and adapter when the view is recreated, so data already loaded
		// survives onCreateView.
		if (items == null) {
			items = new ArrayList<WorkItem>();
		}
		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, items, this, false, false);
		}
		listView.setAdapter(adapter);
	}

	/**
	 * Handles a page of the unfiltered list. A refresh clears items only here, after the response
	 * arrives, so the old rows stay visible until then.
	 */
	private void handleListResponse(ServiceResult resultSet) {
		// The loaders are hidden before the code is checked, so the spinners stop on success and
		// on failure alike.
		loadingLayout.setVisibility(View.GONE);
		loading = false;
		listView.onRefreshComplete();
		progressBar.setVisibility(View.GONE);
		// The flag is read before it is cleared, so the rows below are cleared only for a refresh
		// that succeeded; a failed refresh keeps the old rows.
		boolean wasRefreshing = refreshing;
		if (refreshing) {
			refreshing = false;
			listView.onRefreshComplete();
		}
		// On a non-200 result the page is dropped. reachedEnd and pageOffset stay unchanged, so
		// scrolling can try the same offset again.
		if (resultSet.getCode() != 200) {
			DialogUtils.showResultMessage(100, resultSet.getMessage(), activity);
			loadingMore = false;
			return;
		}
		if (wasRefreshing && items != null)
			items.clear();

		JSONArray newResultsJsonArray = null;
		try {
			newResultsJsonArray = new JSONArray(resultSet.getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<WorkItem> newItems = new ArrayList<WorkItem>();
		WorkItem item;
		try {
			item = new WorkItem();
			// The parser receives the current token and hands back the next one, which must be
			// stored before the next page request.
			newItems = item.parseItemsFiltered(newResultsJsonArray, paginationToken);
			paginationToken = item.getPaginationToken();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newItems != null) {
			if (items == null)
				items = new ArrayList<WorkItem>();
			items.addAll(newItems);
		}

		// An empty or failed parse ends paging. Otherwise the offset advances by the page size,
		// e.g. 0 then 20 then 40 with 20-item pages.
		if (newItems == null || newItems.size() == 0) {
			reachedEnd = true;
		} else {
			pageOffset += newItems.size();
			reachedEnd = false;
		}
		adapter.notifyDataSetChanged();

		if (items != null) {
			if (items != null && items.size() == 0) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}
		}
		loading = false;
		loadingMore = false;
		progressBar.setVisibility(View.GONE);
		// Once the end is reached, the real item count replaces the server total, but only with no
		// filter (filterType -1), the case where requestSearchCount runs.
		if (items != null && reachedEnd && totalCount != items.size()
				&& ElectronicSignFragment.filterType == -1) {
			totalCount = items.size();
			callback.onMoved(totalCount, 4);
		}
	}

	/**
	 * Search counterpart of handleListResponse. Results go into searchResults only when that list
	 * already exists (loadSearchResults creates it), and searchOffset is set to the full list size
	 * instead of being incremented.
	 */
	private void handleSearchResponse(ServiceResult resultSet) {
		loadingLayout.setVisibility(View.GONE);
		loading = false;
		listView.onRefreshComplete();
		progressBar.setVisibility(View.GONE);
		boolean wasRefreshing = refreshing;
		if (refreshing) {
			refreshing = false;
			listView.onRefreshComplete();
		}
		if (resultSet.getCode() != 200) {
			DialogUtils.showResultMessage(100, resultSet.getMessage(), activity);
			loadingMore = false;
			return;
		}
		if (wasRefreshing && searchResults != null)
			searchResults.clear();

		JSONArray newResultsJsonArray = null;
		try {
			newResultsJsonArray = new JSONArray(resultSet.getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		List<WorkItem> newItems = new ArrayList<WorkItem>();
		WorkItem item;
		try {
			item = new WorkItem();
			newItems = item.parseItemsFiltered(newResultsJsonArray, searchPaginationToken);
			searchPaginationToken = item.getPaginationToken();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (newItems != null) {
			if (searchResults != null)
				searchResults.addAll(newItems);
		}

		if (newItems == null || newItems.size() == 0) {
			searchEnd = true;
		} else {
			if (searchResults != null) {
				searchOffset = searchResults.size();
				searchEnd = false;
			}
		}
		adapter.notifyDataSetChanged();

		if (searchResults != null) {
			if (searchResults != null && searchResults.size() == 0) {
				noDataView.setVisibility(View.VISIBLE);
			} else {
				noDataView.setVisibility(View.GONE);
			}
		}
		loading = false;
		loadingMore = false;
		progressBar.setVisibility(View.GONE);
	}

/**
 * Only one page request runs at a time: starting a new one cancels the previous request, so only
 * the latest response is used.
 */
final void requestPage(int offset) {
	if (request != null)
		request.setCancelled(true);
	if (!AppUtils2.isNetworkAvailable(activity)) {
		DialogUtils.showResultMessage(-1, "", activity);
		progressBar.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		// Without network the pull-to-refresh header is closed after 500 ms instead of right away.
		if (refreshing) {
			refreshing = false;
			new Handler().postDelayed(new SignedDelayedRefreshStop(this), 500);
		}
		loading = false;
		return;
	}
	requestDate = AppUtils2.getCurrentTime();
	DisplayState state = new DisplayState();
	state.position = 12;
	DocumentSignRequestBuilder requestBuilder = new DocumentSignRequestBuilder();
	request = new ServerRequest();
	request.setRequestCode(12);
	Map filterParams;
	// The filter type is sent only for category 0; other categories send it empty.
	if (category == 0) {
		// Example: for category 0, keyword "abc", a pageSize of 20 and offset 40, the arguments
		// are "4", "0", "abc", the user id, "20", "40", "1", the shared filterType and "0".
		filterParams = requestBuilder.buildFilterParams(
				"4",
				"" + category,
				searchKeyword,
				"" + GlobalInfo.userId,
				"" + pageSize,
				"" + offset,
				1 + "",
				"" + ElectronicSignFragment.filterType,
				"0");
	} else {
		filterParams = requestBuilder.buildFilterParams(
				"4",
				"" + category,
				searchKeyword,
				"" + GlobalInfo.userId,
				pageSize + "",
				"" + offset,
				1 + "",
				"",
				"0");
	}

	// The answer comes back in onItemChanged under code 12.
	request.executeRequest(activity, filterParams, "textAction.searchText", this);

}

	// Tokens handed to the item parser and updated from it after each page
	private String paginationToken = ",";
	private String searchPaginationToken = ",";

	/**
	 * Restarts the search at offset 0 with the token ",". It creates searchResults on first use
	 * and points the adapter at it.
	 */
	private void loadSearchResults() {
		if (searchResults == null) {
			searchResults = new ArrayList<WorkItem>();
		}
		// A changed keyword starts a new search. Results are also cleared on any non-refresh load;
		// a refresh keeps them until the response arrives.
		if (searchKeyword.equals(ElectronicSignFragment.searchText) == false) {
			searchKeyword = ElectronicSignFragment.searchText;
			searchEnd = false;
			searchResults.clear();
		}
		if (refreshing == false) {
			searchResults.clear();
		}
		noDataView.setVisibility(View.GONE);
		searchOffset = 0;
		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, searchResults, this, false, false);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(searchResults);
		}
		searchPaginationToken = ",";
		requestPage(searchOffset);
	}

	/**
	 * Always clears loadingMore and picks the spinner from refreshing; every caller in this class
	 * sets loading before calling.
	 */
	private void loadData() {
		loadingMore = false;
		if (!refreshing)
			progressBar.setVisibility(View.VISIBLE);
		else
			progressBar.setVisibility(View.GONE);
		// The shared search text decides which mode runs, and searchKeyword then mirrors it;
		// onItemChanged and the scroll listener rely on that copy.
		if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
			loadSearchResults();
		} else {
			searchKeyword = "";
			loadDefaultResults();
		}
	}

	// Asks the server for the total number of items (request code 15811176)
	final void requestSearchCount() {
		if (AppUtils2.isNetworkAvailable(activity) == false) {
			DialogUtils.showResultMessage(-1, "", activity);
			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (refreshing) {
				refreshing = false;
				new Handler().postDelayed(new SignedDelayedRefreshStopAlt(this), 500);
			}
			// Unlike requestPage, loading is left unchanged when the network is missing.
			return;
		}
		DisplayState state = new DisplayState();
		state.position = 15811176;
		DocumentSignRequestBuilder requestBuilder = new DocumentSignRequestBuilder();
		// A separate ServerRequest is used and never stored, so requestPage cannot cancel it and
		// both requests can be in flight.
		ServerRequest mRequest = new ServerRequest();
		mRequest.setRequestCode(15811176);
		// The last argument "1" asks for the count instead of items; the keyword is empty, so this
		// is the unfiltered total.
		Map params = requestBuilder.buildFilterParams(
				"4",
				"" + category,
				"",
				"" + GlobalInfo.userId,
				"",
				"",
				"",
				"-1",
				"1");
		mRequest.executeRequest(activity, params, "textAction.searchText", this);
	}

	/**
	 * Used by the next requestPage; nothing is reloaded here.
	 */
	public void setCategory(int category) {
		this.category = category;
	}

	@Override
	public void onItemChanged(int code, ServiceResult resultSet) {
		switch (code) {
		case 12:
			// The mode is chosen from the current keyword, not the one in force when the request
			// was sent.
			if (searchKeyword != null && searchKeyword.length() > 0)
				handleSearchResponse(resultSet);
			else
				handleListResponse(resultSet);
			// The action is logged only for user names listed in the comma-separated user_vip
			// string; the name is wrapped in commas so it cannot match part of another name.
			if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userName + ",")) {
				AppUtils2.logActionEvent(activity, "textAction.searchText",
						requestDate, AppUtils2.getCurrentTime(),
						"", resultSet.getCode() + "");
			}
			break;
		case 15811176:
			// Spaces are trimmed before parsing, e.g. " 35 " becomes 35; an empty body leaves both
			// totals unchanged and reports nothing.
			String sResult = resultSet.getData().toString().trim();
			if (sResult != null && sResult.length() > 0) {
				// The count goes to totalCount in list mode and to searchPosition in search mode.
				// If parsing fails, the previous value is reported again.
				if (searchKeyword == null || searchKeyword.length() == 0) {
					try {
						totalCount = Integer.valueOf(sResult);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					callback.onMoved(totalCount, 4);
				} else {

					try {
						searchPosition = Integer.valueOf(sResult);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					callback.onMoved(searchPosition, 4);
				}
			}
			break;
		}
	}

	private final int requestCode = 12;

	@Override
	public void onStart2(int requestCode, String message, boolean cancellable, boolean cancelPending) {
	}

	@Override
	public void onStartWithFlag(int requestCode, String message, boolean cancellable, boolean showMessage, int focusPosition) {
		// When cancellable is true, one item is removed: scanning backward from focusPosition,
		// capped to the last index, the first item whose department equals AppUtils2.getSignId()
		// is taken out, and the shown count drops by one without going below zero.
		if (showMessage == true) {
			DialogHelper.showMessageDelayed(activity, message);
		}
		if (cancellable == false) {
			return;
		}
		// Example: focusPosition 12 with 10 rows starts the scan at index 9.
		if (focusPosition >= adapter.getItems().size()) {
			focusPosition = adapter.getItems().size() - 1;
		}
		for (int i = focusPosition; i >= 0; i--) {
			if (((WorkItem) adapter.getItems().get(i)).getDepartment().equals(AppUtils2.getSignId())) {
				adapter.getItems().remove(i);
				break;
			}
		}
		adapter.notifyDataSetChanged();
		adapter.notifyDataSetChanged();
		// In search mode with searchPosition already 0, the plain totalCount is lowered instead.
		if (searchKeyword != null && searchKeyword.length() > 0 && searchPosition != 0) {
			searchPosition--;
			callback.onMoved(searchPosition, 4);
		} else {
			if (totalCount != 0) {
				totalCount--;
				callback.onMoved(totalCount, 4);
			}
		}
	}

	@Override
	public void onFinish() {
	}

	public void setCallback(ValueListener call) {
		this.callback = call;
	}

	/**
	 * Sets loading before loadData so the scroll listener cannot start a request alongside it.
	 */
	public void refresh() {
		refreshing = true;
		loading = true;
		// The footer loader is hidden because the pull header shows progress during a refresh.
		loadingLayout.setVisibility(View.GONE);
		loadData();
	}

	/**
	 * Offset of the next search page: 0 in loadSearchResults, then the full searchResults size
	 * after each non-empty page.
	 */
	int searchOffset = 0;
	/**
	 * Set by an empty search page; cleared when the keyword changes or a page brings results.
	 */
	boolean searchEnd = false;
	/**
	 * Search-mode total, reported and lowered the same way as totalCount.
	 */
	int searchPosition = 0;
	float scrollRatio = 0;

	/**
	 * Stores an outside total in the field for the current mode without reporting it; the mode is
	 * read from searchKeyword, so it follows the last load.
	 */
	public void setSearchPosition(int sPos) {
		if (searchKeyword != null && searchKeyword.length() > 0) {
			searchPosition = sPos;
		} else {
			totalCount = sPos;
		}
	}

	/**
	 * Switching back to the unfiltered list cancels any pending request so a stale search page
	 * cannot land in items.
	 */
	public void reload() {
		progressBar.setVisibility(View.VISIBLE);
		loading = true;
		if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
			loadSearchResults();
		} else {
			searchKeyword = "";
			if (searchResults != null)
				searchResults.clear();
			if (request != null) {
				request.setCancelled(true);
				request = null;
			}
			loadDefaultResults();
		}
	}

	String lastQuery = "";
	int searchCount_BK = 0;

	/**
	 * The count is requested only with no filter, matching the check in handleListResponse.
	 */
	private void loadDefaultResults() {
		if (refreshing == false) {
			// A normal load empties items at once; a refresh leaves them for handleListResponse to
			// clear after a 200 answer.
			items.clear();
		}
		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, items, this, false, false);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(items);
		}
		noDataView.setVisibility(View.GONE);
		pageOffset = 0;
		if (ElectronicSignFragment.filterType == -1)
			requestSearchCount();
		paginationToken = ",";
		requestPage(pageOffset);
	}

	/**
	 * flag is not used. If a load is already running, only the spinner is shown and no second
	 * request starts.
	 */
	public void resetAndFetch(int flag) {
		// items is emptied at once, even when no new request starts because a load is already
		// running.
		items.clear();
		if (loading == false) {
			loading = true;
			loadData();
		} else if (refreshing == false) {
			progressBar.setVisibility(View.VISIBLE);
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.document_sign_list, container, false);
		// viewCreated is set only after initViews, so setUserVisibleHint cannot load into views
		// that do not exist yet.
		initViews(view);
		viewCreated = true;
		return view;
	}



	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		// Data loads only after the view exists, since the load touches the views.
		if (isVisibleToUser == true && viewCreated == true) {
			if (loading == false) {
				loading = true;
				loadData();
			} else if (refreshing == false && AppUtils2.isNetworkAvailable(activity) == true)
				progressBar.setVisibility(View.VISIBLE);
		}
	}

}
