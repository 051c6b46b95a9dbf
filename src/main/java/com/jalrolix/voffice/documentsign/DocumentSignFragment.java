/*
 * Loads a paged list of WorkItems from the server and shows it through a DocumentSignAdapter, in a
 * plain list mode (documents, cursor, offset, searchTotal) or a search mode (searchResults,
 * searchCursor, searchListSize, searchOffset). refreshList and applySearchQuery pick the mode from
 * ElectronicSignFragment.searchText, reset that list and call requestPage; FragmentScrollListener
 * calls requestPage again for later pages. Replies come back through onItemChanged, which sends
 * request code 12 to onListResponse or onSearchResponse by the fragment's own searchText, and
 * count replies to pagingListener. The loadingMore and refreshing flags stop loads from
 * overlapping and decide when old rows are dropped.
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

public class DocumentSignFragment extends Fragment implements ItemChangeListener, TaskListener {
	/**
	 * List-mode rows; replies append to it, and the adapter shows it while no search text is set.
	 */
	List documents;
	List searchResults;
	LinearLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView emptyView;
	private DocumentSignAdapter adapter;
	private VOfficeActivity activity;
	/**
	 * Written by FragmentScrollListener to work out the scroll direction.
	 */
	int firstVisibleItem = 0;
	boolean scrollingDown = false;
	protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
	/**
	 * Number of list items received so far, sent as the position of the next page; loadList resets
	 * it to 0.
	 */
	protected int offset = 0;

	/**
	 * Set when a list reply yields no items, which stops FragmentScrollListener from asking for
	 * more.
	 */
	Boolean endReached = false;
	protected Boolean isLoading = false;
	private int docType = 0;
	String searchText = "";
	/**
	 * List-mode total passed to pagingListener; set from the count reply or from documents.size(),
	 * and lowered when a row is removed.
	 */
	int searchTotal = 0;
	/**
	 * Guards setUserVisibleHint, which can come before onCreateView has found the views.
	 */
	private boolean viewCreated = false;
	/**
	 * Set by reloadList. Lists are then kept until a reply arrives and are cleared only on code
	 * 200, so a failed refresh leaves the old rows showing.
	 */
	private boolean refreshing = false;
	/**
	 * Blocks a new load while one is pending; cleared by each reply and by the offline path in
	 * requestPage.
	 */
	boolean loadingMore = false;
	private boolean visibleToUser = false;

	private ValueListener pagingListener;

	/**
	 * Used as both the request code and a case label in onItemChanged, so it has to stay a
	 * compile-time constant.
	 */
	private final int listRequestCode = 12;

	/**
	 * Passed to parseItemsFiltered and replaced by getNextCursor after each list page; loadList
	 * resets it to the same starting value.
	 */
	private String cursor=",";
	private String searchCursor = ",";
	String lastRequestId = "";
	/**
	 * The pending page request; requestPage cancels it before sending another, so only one page
	 * request is live at a time.
	 */
	ServerRequest request;
	/**
	 * Timestamp taken when a page request starts and logged with its reply.
	 */
	String sessionId;

	/**
	 * searchOffset is the search-mode total shown through pagingListener; searchListSize is the
	 * size of searchResults, used as the next page position.
	 */
	int searchOffset = 0, searchListSize = 0;
	boolean searchEndReached = false;

	PullToRefreshListView listView;

	public DocumentSignFragment() {
	}

	public static DocumentSignFragment newInstance() {
		DocumentSignFragment fragment = new DocumentSignFragment();

		return fragment;
	}

	private void initViews(View view) {
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		progressBar = (ProgressBar) view.findViewById(R.id.prBar);
		emptyView = (TextView) view.findViewById(R.id.tvNodata);

		listView.setOnRefreshListener(new FragmentRefreshListener(DocumentSignFragment.this));
		listView.setOnScrollListener(new FragmentScrollListener(DocumentSignFragment.this));

		// The list and adapter are made only once, so a recreated view keeps its rows and adapter.
		if (documents == null) documents = new ArrayList();

		if (adapter == null) adapter = new DocumentSignAdapter(activity, documents, DocumentSignFragment.this, false, false);
		listView.setAdapter(adapter);
	}

	private void onListResponse(ServiceResult msg) {
		loadingLayout.setVisibility(View.GONE);
		loadingMore = false;
		listView.onRefreshComplete();
		progressBar.setVisibility(View.GONE);

		// Clearing only on code 200 makes a successful refresh replace the rows rather than add to
		// them.
		if (refreshing) {
			refreshing = false;
			listView.onRefreshComplete();
			if (documents != null && msg.getCode() == 200) documents.clear();
		}
		if (msg.getCode() != 200) {
			DialogUtils.showMessageDialog(100, msg.getMessage(), activity);
			isLoading = false;
			return;
		}

		JSONArray data = null;
		try {
			data = new JSONArray(msg.getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Starts as an empty list, so if parsing throws the page counts as empty and endReached is
		// set.
		List workList = new ArrayList();
		try {
			WorkItem item = new WorkItem();
			workList = item.parseItemsFiltered(data, cursor);
			cursor = item.getNextCursor();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (workList != null) {
			if (documents == null) {
				documents = new ArrayList();
			}
			documents.addAll(workList);
		}

		if (workList == null || workList.size() == 0) {
			endReached = true;
		} else {
			// A page of 20 items moves offset from 0 to 20, so the next requestPage asks from
			// position 20.
			offset += workList.size();
			endReached = false;
		}
		adapter.notifyDataSetChanged();
		if ((documents != null && documents.size() == 0)) {
			emptyView.setVisibility(View.VISIBLE);

		} else {
			emptyView.setVisibility(View.GONE);
		}
		loadingMore = false;
		isLoading = false;
		progressBar.setVisibility(View.GONE);

		// With filterType -1, the final count replaces the server total: 37 rows loaded against a
		// total of 40 gives onMoved(37, 25).
		if (documents != null && endReached && searchTotal != documents.size() && ElectronicSignFragment.filterType == -1) {
			searchTotal = documents.size();
			pagingListener.onMoved(searchTotal, 25);
		}
	}

	private void onSearchResponse(ServiceResult msg) {
		loadingLayout.setVisibility(View.GONE);
		loadingMore = false;
		listView.onRefreshComplete();
		progressBar.setVisibility(View.GONE);

		if (refreshing) {
			refreshing = false;
			listView.onRefreshComplete();
			if (searchResults != null && msg.getCode() == 200) searchResults.clear();
		}
		if (msg.getCode() != 200) {
			DialogUtils.showMessageDialog(100, msg.getMessage(), activity);
			isLoading = false;
			return;
		}

		JSONArray data = null;
		try {
			data = new JSONArray(msg.getData());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		List workList = new ArrayList();
		try {
			WorkItem item = new WorkItem();
			workList = item.parseItemsFiltered(data, searchCursor);
			searchCursor = item.getNextCursor();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (workList != null) {
			if (searchResults == null) searchResults = new ArrayList();
			searchResults.addAll(workList);
		}

		if (workList == null || workList.size() == 0) {
			searchEndReached = true;
		} else {
			// Unlike offset, this is set to the whole size of searchResults rather than increased
			// by the page size.
			searchListSize = searchResults.size();
			searchEndReached = false;
		}
		adapter.notifyDataSetChanged();
		if (searchResults != null && searchResults.size() == 0) {
			emptyView.setVisibility(View.VISIBLE);

		} else {
			emptyView.setVisibility(View.GONE);
		}
		loadingMore = false;
		isLoading = false;
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Picks the mode from the static ElectronicSignFragment.searchText; searchList copies that
	 * into searchText, and loadList blanks it, which later decides how replies are routed.
	 */
	private void refreshList() {
		isLoading = false;
		if (!refreshing) progressBar.setVisibility(View.VISIBLE);
		else progressBar.setVisibility(View.GONE);

		if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() > 0) {
			searchList();
		} else {
			searchText = "";
			loadList();
		}
	}

	/**
	 * Cancels any pending page and sends a new one with code 12. docType 0 adds
	 * ElectronicSignFragment.filterType to the params, and any other type sends an empty value.
	 */
	final void requestPage(int position) {
		if (request != null) {
			request.setCancelled(true);
			request = null;
		}

		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessageDialog(-1, "", activity);
			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);

			// Offline, the pull-to-refresh state is ended 500 ms later through DelayedStopRefresh,
			// and loadingMore is cleared so a later scroll can retry.
			if (refreshing) {
				refreshing = false;

				(new Handler()).postDelayed((new DelayedStopRefresh(this)), 500);
			}
			loadingMore = false;
			return;
		}

        sessionId = AppUtils2.getCurrentTimestamp();

        DisplayState ds = new DisplayState();
		ds.position = listRequestCode;

		DocumentSignRequestBuilder rb = new DocumentSignRequestBuilder();

		request = new ServerRequest();
		request.setRequestCode(listRequestCode);
		Map params;
		if (docType == 0) {
			params = rb.buildFilterParams("25", "" + docType, searchText, "" + GlobalInfo.userEmail, "" + pageSize, "" + position, "" + 1, "" + ElectronicSignFragment.filterType, "0");
		} else {
			params = rb.buildFilterParams("25", "" + docType, searchText, "" + GlobalInfo.userEmail, "" + pageSize, "" + position, "" + 1, "", "0");
		}
		request.executeRequest(activity, params, "textAction.searchText", this);
	}
	
	private void searchList() {
		if (searchResults == null) {
			searchResults = new ArrayList();
		} 
		// New text drops the old results. Unless a refresh is running they are also cleared below,
		// so only a refresh with unchanged text keeps rows until the reply.
		if (!searchText.equals(ElectronicSignFragment.searchText)) {
			searchText = ElectronicSignFragment.searchText;
			searchEndReached = false;
			searchResults.clear();// search text changed request new list
		}
		if (!refreshing) {
			searchResults.clear();
		}
		emptyView.setVisibility(View.GONE);

		searchListSize = 0;
		searchOffset = 0;

		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, searchResults, DocumentSignFragment.this, false, false);
			listView.setAdapter(adapter);
		} else {
			adapter.replaceItems(searchResults);
		}
		// Paging starts again from position 0 with a fresh cursor.
		searchCursor = ",";
		requestPage(searchListSize);
	}

	private void loadList() {
		if (!refreshing) {
			documents.clear();
		}
		if (adapter == null) {
			adapter = new DocumentSignAdapter(activity, documents, DocumentSignFragment.this, false, false);
			listView.setAdapter(adapter);
		}
		else {
			adapter.replaceItems(documents);
		}
		emptyView.setVisibility(View.GONE);

		offset = 0;
		searchTotal = 0;
		// Only filterType -1 asks the server for a total here.
		if (ElectronicSignFragment.filterType == -1) requestSearchCount();
		cursor = ",";
		requestPage(offset);

	}

	/**
	 * Uses its own ServerRequest, kept in no field, so requestPage's cancel does not touch it; it
	 * leaves loadingMore as it is.
	 */
	final void requestSearchCount() {
		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessageDialog(-1, "", activity);
			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);

			if (refreshing) {
				refreshing = false;

				(new Handler()).postDelayed((new DelayedStopRefreshRetry(this)), 500);
			}
			return;
		}

		DisplayState ds = new DisplayState();
		ds.position = 15811180;

        DocumentSignRequestBuilder rb = new DocumentSignRequestBuilder();
        ServerRequest countRequest = new ServerRequest();
		countRequest.setRequestCode(15811180);
		Map params = rb.buildFilterParams("25", "" + docType, "", "" + GlobalInfo.userEmail, "", "", "", "-1", "1");
		countRequest.executeRequest(activity, params, "textAction.searchText", this);
	}

	public void setDocType(int type) {
		docType = type;
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult msg) {
		switch (requestCode) {
		case listRequestCode:
			// Routed by the fragment's searchText, which searchList and loadList set before each
			// request.
			if (searchText != null && searchText.length() > 0) {
				onSearchResponse(msg);
			} else {
				onListResponse(msg);
			}

			// Logs only when ",<userId>," occurs in the user_vip string; for example, userId 9
			// matches a value of ",5,9,".
			if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
				AppUtils2.logActionEvent(activity, "textAction.searchText", sessionId, AppUtils2.getCurrentTimestamp(), "", "" + msg.getCode());
			}
			break;
		case 15811180:
			// total count response
			String count = msg.getData().toString().trim();

			// A non-numeric count leaves the old total in place, but onMoved is still called with
			// it.
			if (count != null && count.length() > 0) {
				if (searchText != null && searchText.length() > 0) {
					try {
						searchOffset = Integer.valueOf(count);
					} catch (Exception e) {
						e.printStackTrace();
					}
					pagingListener.onMoved(searchOffset, 25);
				} else {
					try {
						searchTotal = Integer.valueOf(count);
					} catch (Exception e) {
						e.printStackTrace();
					}
					pagingListener.onMoved(searchTotal, 25);
				}
			}
			break;
		}
	}

	@Override
	public void onStart2(int requestCode, String message, boolean proceed, boolean showMessage) {
		// do nothing
	}

	@Override
	public void onStartWithFlag(int requestCode, String message, boolean proceed, boolean showMessage, int flag) {
		if (showMessage) DialogHelper.showMessageDelayed(activity, message);
		if (!proceed) return;

		// flag is a starting index: with 10 rows and flag 15 the scan starts at 9. An empty list
		// gives -1, and the loop does not run.
		if (flag >= adapter.getItems().size()) flag = adapter.getItems().size() - 1;
		for (int i = flag; i >= 0; i--) {
			// Scans backward and removes only the first row whose getDepartment equals
			// AppUtils2.getSignId().
			if (((WorkItem) adapter.getItems().get(i)).getDepartment().equals(AppUtils2.getSignId())) {
				adapter.getItems().remove(i);
				break;
			}
		}
		adapter.notifyDataSetChanged();

		// count should be reduced
		if (searchText != null && searchText.length() > 0 && searchOffset != 0) {
			searchOffset--; // count should be decreased instantly
			pagingListener.onMoved(searchOffset, 25);
		} else {
			// A list total already at 0 is not lowered, and onMoved is skipped.
			if (searchTotal == 0) return;
			searchTotal--; // count should be decreased instantly
			pagingListener.onMoved(searchTotal, 25);
		}
	}

	@Override
	public void onFinish() {	
	}

	public void setPagingListener(ValueListener listener) {
		pagingListener = listener;
	}
 
	public void reloadList() {
		// Setting loadingMore too blocks scroll paging until the reply arrives.
		refreshing = true;
		loadingMore = true;
		loadingLayout.setVisibility(View.GONE);
		refreshList();
	}

	/**
	 * Sets the total for whichever mode the current searchText selects.
	 */
	public void setCurrentOffset(int filteredOffset) {
		if(searchText != null && searchText.length() > 0) {
			searchOffset = filteredOffset;
		}
		else {
			searchTotal = filteredOffset;
		}
	}

	public void applySearchQuery() {
		progressBar.setVisibility(View.VISIBLE);
		loadingMore = true;

		if (ElectronicSignFragment.searchText != null && ElectronicSignFragment.searchText.length() != 0) {
			searchList();
		} else {

			searchText = "";
			if (searchResults != null) searchResults.clear();

			// The pending search page is cancelled before the plain list is loaded.
			if (request != null) {
				request.setCancelled(true);
				request = null;
			}
			loadList();
		}
	}

	public void resetDocuments(int filterType) {
		documents.clear();
		// While a load is pending, only the spinner is shown; no second request starts.
		if (!loadingMore) {
			loadingMore = true;
			refreshList();
		} else {
			if (!refreshing) progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAttach(Activity appCtx) {
		super.onAttach(appCtx);
		// The host activity has to be a VOfficeActivity, or this cast throws.
		activity = (VOfficeActivity) appCtx;
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        AppUtils2.applyLocale(activity);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.document_sign_list, container, false);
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

			// Loads only once both visible and created, and only if no load is already pending.
			if (isVisibleToUser && viewCreated) {
				if (!loadingMore) {
					loadingMore = true;
					refreshList();
				} else {
					if (!refreshing && !AppUtils2.isNetworkAvailable(activity)) {
						progressBar.setVisibility(View.VISIBLE);
					}
				}
			}
	}
}
