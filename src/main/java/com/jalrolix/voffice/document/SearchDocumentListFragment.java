/*
 * Loads document pages into a pull-to-refresh list and shows their total next to a filter label,
 * with each reply routed by its request code. loadFilterState reads the saved filter flag, type,
 * ids and label from preferences keyed by currentUserId, or by savedUserId when that is empty, and
 * it runs before initViews builds the bar. refreshList, reloadIfQueryChanged, onActionEvent and
 * onEditStateChanged reset pageOffset and send new requests. handleListData then replaces or
 * appends rows according to appendMode and sets pageOffset to the rows held. Each new list request
 * cancels the one in flight, and once a page is filled, a pending login link may open a matching
 * document.
 */
package com.jalrolix.voffice.document;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.voffice.callback.DocumentActionListener;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.callback.ValueListener;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.document.detail.DocumentDetailActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.mobiledeeplinking.android.LoginActivity;

/**
 * Document list screen: pages results from "DocumentAction.search", shows a count from
 * "DocumentAction.countDocument" next to the filter label, and keeps filter state in per-user
 * preferences.
 */
public class SearchDocumentListFragment extends Fragment implements View.OnClickListener,
		ItemChangeListener, DocumentActionListener {

	/**
	 * ACTION_COUNT_TYPE and ACTION_COUNT share the value 11, so a response with either code takes
	 * the ACTION_COUNT branch in onItemChanged and onDataEvent.
	 */
	private final int ACTION_LIST = 10, ACTION_COUNT_TYPE = 11,
			ACTION_COUNT = 11;
	/**
	 * The initial filterType, which labels the bar with the all text.
	 */
	public final static int NO_FILTER_TYPE = 0;

	PullToRefreshListView listView;
	TextView emptyView;

	LinearLayout loadingLayout;
	/**
	 * Set in onAttach and used for resources, preferences and requests, so the fragment must be
	 * attached before its views are built.
	 */
	VOfficeActivity activity;

	DocumentAdapter adapter;
	/**
	 * Created once in initViews and given to the adapter; reloads clear and refill its documents
	 * rather than replacing the object.
	 */
	DocumentList documentList;

	/**
	 * Pagination
	 */
	protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
	/**
	 * Number of items already loaded; it is sent as the offset of the next page request.
	 */
	protected int pageOffset = 0;
	/**
	 * loading blocks a second page request until a response arrives; noMoreData is set once a page
	 * comes back shorter than pageSize.
	 */
	Boolean loading = false, noMoreData = false;
	/**
	 * When true, a response is appended to the list; when false, it replaces the list.
	 */
	protected Boolean appendMode = false;

	ProgressBar progressBar;

	/**
	 * itemIndex is the running counter for row levels; refreshList resets it to 0, and each added
	 * row increments it.
	 */
	int firstVisible = 0, itemIndex = 0;
	boolean scrollingDown = false;

	/**
	 * countLoaded is set whenever onDataEvent handles a count; documentCount holds the last total
	 * sent to the listener.
	 */
	Boolean countLoaded = false;
	int documentCount = 0;
	Boolean countReceived = false;

	/**
	 * userVisible and viewCreated must both be true before setUserVisibleHint triggers a load,
	 * because the views exist only after onCreateView.
	 */
	boolean userVisible = false, firstLoad = true, viewCreated = false,
			refreshing = false, refreshRequested = false, hasFilter;

	LinearLayout filterLayout;
	TextView filterText;
	ImageView filterIcon;

	/**
	 * lastQuery is the search text the shown rows were loaded for, and requestId holds the start
	 * timestamp of the last list request.
	 */
	String lastQuery = "", filterIds = "", filterLabel = "", requestId;

	/**
	 * documentTotal is the total shown on the filter bar, and filterType chooses the bar label and
	 * is sent with every search.
	 */
	int documentTotal = 0, filterType = NO_FILTER_TYPE;
	public static final int REQUEST_FILTER = 3030;
	/**
	 * Receives counts, totals and progress text without a null check, so it must be set before
	 * replies arrive.
	 */
	private ValueListener listener;
	/**
	 * These shared statics are the query and count keys passed with every list and count request.
	 */
	public static String searchKeyword = "0";
	public static String docAllKey = "docAll";
	public static int selectedPosition = 0;
	static Context appContext;
	static Activity appActivity;

	/**
	 * The type argument is not stored, so every instance starts with filterType NO_FILTER_TYPE
	 * until loadFilterState reads the saved type.
	 */
	public static SearchDocumentListFragment newInstance(int type) {
		SearchDocumentListFragment f = new SearchDocumentListFragment();
		return f;
	}

	/**
	 * The adapter and list are created only once, so items survive a view rebuild and the adapter
	 * keeps wrapping the same document collection.
	 */
	private void initViews(View root) {
		emptyView = (TextView) root.findViewById(R.id.tvNodata);
		loadingLayout = (LinearLayout) root.findViewById(R.id.ll_loading);
		listView = (PullToRefreshListView) root
				.findViewById(R.id.pull_refresh_list);
		progressBar = (ProgressBar) root.findViewById(R.id.prBar);

		listView.setOnRefreshListener(new SearchDocumentRefreshListener(this));
		listView.setOnScrollListener(new DocumentScrollListener(this));

		if (documentList == null) {
			documentList = new DocumentList();
		}
		if (adapter == null) {
			adapter = new DocumentAdapter(getActivity(),
					documentList.getDocuments(), this,
					4, false);
		}

		// The user key falls back to savedUserId when currentUserId is null or empty; the same
		// fallback is used for every preference read below.
		if (GlobalInfo.currentUserId != null && GlobalInfo.currentUserId.length() > 0) {
			if (!AppUtils2.getBooleanPref(activity, GlobalInfo.currentUserId
					+ "fillterDoc", false)) {
				// Filter type 0 shows the "all" label, 1 the "to" label, and any other value the
				// "CC" label.
				if (filterType == 0) {
					filterLabel = activity.getResources().getString(
							R.string.documetReviewSign_nemu_all);
				} else if (filterType == 1) {
					filterLabel = activity.getResources().getString(
							R.string.select_DocumentTo);
				} else {
					filterLabel = activity.getResources().getString(
							R.string.select_DocumentCC);
				}
			}
		} else {
			if (!AppUtils2.getBooleanPref(activity, GlobalInfo.savedUserId
					+ "fillterDoc", false)) {
				if (filterType == 0) {
					filterLabel = activity.getResources().getString(
							R.string.documetReviewSign_nemu_all);
				} else if (filterType == 1) {
					filterLabel = activity.getResources().getString(
							R.string.select_DocumentTo);
				} else {
					filterLabel = activity.getResources().getString(
							R.string.select_DocumentCC);
				}
			}
		}

		listView.setAdapter(adapter);
		filterLayout = (LinearLayout) root.findViewById(R.id.lnFillter);
		filterText = (TextView) root.findViewById(R.id.tvFillter);
		// The label shows the last known total in parentheses, for example "All (25)".
		filterText.setText(filterLabel + " (" + documentTotal + ")");
		filterLayout.setVisibility(View.VISIBLE);
		filterIcon = (ImageView) root.findViewById(R.id.imgFillter);

		filterIcon.setOnClickListener(new OpenFilterClickListener(this));
	}

	/**
	 * Requests the number of documents
	 */
	void requestDocumentCount(String query) {

		// When offline, the spinners are hidden, and a pending pull-to-refresh is ended after 500
		// ms rather than left spinning.
		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessage(-1, "", activity);

			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);

			if (refreshRequested) {
				refreshRequested = false;
				new Handler().postDelayed(new DocListReloadTask(this), 500);
			}

			return;
		}
		ServerRequest mServerRequest = new ServerRequest();
		// ACTION_COUNT routes the reply to applyCounts in onItemChanged.
		mServerRequest.setRequestCode(ACTION_COUNT);
		DocumentRequests requests = new DocumentRequests();
		Map param = null;
		// If building the parameters throws, param stays null and the request is still sent with
		// null.
		try {
			param = requests.countTypeParams();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mServerRequest.executeRequest(activity,
				param, "DocumentAction.countDocument", this);
	}

	/**
	 * The list request in flight, kept so that the next search can cancel it.
	 */
	private ServerRequest requestTask;

	/**
	 * Requests one page starting at offset, with up to pageSize items.
	 */
	final void searchDocuments(int offset, String query) {
		// The empty message is hidden first; handleListData shows it again if the reply holds no
		// rows.
		emptyView.setVisibility(View.GONE);

		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessage(-1, "", activity);

			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);

			if (refreshRequested) {
				refreshRequested = false;
				new Handler().postDelayed(new SearchStopRefreshTask(this), 500);
			}

			return;
		}

		// Any request still in flight is cancelled so that a late, stale page cannot overwrite a
		// newer one.
		if (requestTask != null) {
			requestTask.setCancelled(true);
			requestTask = null;
		}

		// The timestamp marks the request start so onItemChanged can log the duration for listed
		// users.
		requestId = AppUtils2.getCurrentTimestamp();
		requestTask = new ServerRequest();
		requestTask.setRequestCode(ACTION_LIST);
		DocumentRequests requests = new DocumentRequests();
		Map param = null;
        // isRead is "1" only when no filter is active; with a filter it is empty.
        String isRead = hasFilter ? "" : "1";
		try {
			// query is sent as the search type, and offset and pageSize as start and limit, so a
			// third page of 20 asks for start 40 and limit 20.
			param = requests.searchParams(query, DocumentFragment.searchText,
					offset + "", pageSize + "", filterIds, isRead, filterType);
		} catch (JSONException e) {
			// If the parameters cannot be built, the request is still sent with null parameters.
			e.printStackTrace();
		}
		requestTask.executeRequest(activity,
				param, "DocumentAction.search", this);
	}

	/**
	 * Variant of searchDocuments that sends "0" as the offset and the current item count in the
	 * page-size slot, so one request reloads every item already shown.
	 */
	private void searchDocumentsFrom(int offset, String query) {
		emptyView.setVisibility(View.GONE);

		if (!AppUtils2.isNetworkAvailable(activity)) {
			DialogUtils.showMessage(-1, "", activity);

			progressBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);

			if (refreshRequested) {
				refreshRequested = false;
				new Handler().postDelayed(new DocListRetryTask(this), 500);
			}

			return;
		}

		if (requestTask != null) {
			requestTask.setCancelled(true);
			requestTask = null;
		}
		requestId = AppUtils2.getCurrentTimestamp();
		requestTask = new ServerRequest();
		requestTask.setRequestCode(ACTION_LIST);
		DocumentRequests requests = new DocumentRequests();
		Map param = null;
        String isRead = hasFilter ? "" : "1";
		try {
			// With 35 items shown, this asks for 35 items from start 0 in a single request.
			param = requests.searchParams(query, DocumentFragment.searchText,
					"0", offset + "", filterIds, isRead, filterType);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestTask.executeRequest(activity,
				param, "DocumentAction.search", this);
	}

	/**
	 * Reloads from offset 0 when a refresh was requested or the list is empty or missing.
	 * Otherwise it reloads only if the search text changed, and if not it just redraws.
	 */
	final void refreshList() {

		// Cleared first so the coming reply replaces the list instead of appending to it.
		appendMode = false;

		if (refreshRequested
				|| documentList == null
				|| (documentList != null && documentList.getDocuments()
						.size() == 0) || adapter == null) {
			// A pull-to-refresh already shows its own indicator, so the progress bar appears only
			// for a programmatic reload.
			if (!refreshRequested) {
				progressBar.setVisibility(View.VISIBLE);
				listView.onRefreshComplete();
				if (documentList != null
						&& documentList.getDocuments() != null)
					documentList.getDocuments().clear();
				if (adapter != null)
					adapter.notifyDataSetChanged();
			} else {
				progressBar.setVisibility(View.GONE);
			}
			itemIndex = 0;
			lastQuery = DocumentFragment.searchText;
			pageOffset = 0;
			// The search is sent before the count; both read the current filter fields, so
			// loadFilterState must already have run.
			searchDocuments(pageOffset, searchKeyword);
			requestDocumentCount(docAllKey);
			// The flag is cleared only after both requests are sent, because the offline paths in
			// them read it to end the pull indicator.
			refreshRequested = false;

		} else {
			progressBar.setVisibility(View.GONE);
			// Texts are compared with equals, so only a real change of search text clears the list
			// and reloads.
			if (!lastQuery.equals(DocumentFragment.searchText)) {
				lastQuery = DocumentFragment.searchText;
				progressBar.setVisibility(View.VISIBLE);
				itemIndex = 0;

				documentList.getDocuments().clear();
				adapter.notifyDataSetChanged();
				requestDocumentCount(docAllKey);
				pageOffset = 0;
				searchDocuments(pageOffset, searchKeyword);
				refreshRequested = false;
			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Reads the saved filter flag, type and selected senders, then rebuilds filterIds and
	 * filterLabel. The list is cleared whenever the ids or type change, so old results are not
	 * shown under the new filter.
	 */
	private void loadFilterState() {
		int prevFilterType = filterType;
		String prevFilterIds = filterIds;
		if (GlobalInfo.currentUserId != null && GlobalInfo.currentUserId.length() > 0) {
			// With no saved flag, hasFilter is false, and the branch below clears the ids and rows
			// at once.
			hasFilter = AppUtils2.getBooleanPref(activity, GlobalInfo.currentUserId
					+ "fillterDoc", false);
			filterType = AppUtils2.loadInt(activity, "type_fillter_document"
					+ GlobalInfo.currentUserId, 0);

		} else {
			hasFilter = AppUtils2.getBooleanPref(activity, GlobalInfo.savedUserId
					+ "fillterDoc", false);
			filterType = AppUtils2.loadInt(activity, "type_fillter_document"
					+ GlobalInfo.savedUserId, 0);

		}

		if (!hasFilter) {
			filterIds = "";
			if (documentList != null)
				documentList.getDocuments().clear();

			if (GlobalInfo.currentUserId != null && GlobalInfo.currentUserId.length() > 0) {
				// This rereads the same flag as hasFilter, so inside this branch the label always
				// follows filterType.
				if (!AppUtils2.getBooleanPref(activity, GlobalInfo.currentUserId
						+ "fillterDoc", false)) {
					if (filterType == 0) {
						filterLabel = activity.getResources().getString(
								R.string.documetReviewSign_nemu_all);
					} else if (filterType == 1) {
						filterLabel = activity.getResources().getString(
								R.string.select_DocumentTo);
					} else {
						filterLabel = activity.getResources().getString(
								R.string.select_DocumentCC);
					}
				}
			} else {
				if (!AppUtils2.getBooleanPref(activity, GlobalInfo.savedUserId
						+ "fillterDoc", false)) {
					if (filterType == 0) {
						filterLabel = activity.getResources().getString(
								R.string.documetReviewSign_nemu_all);
					} else if (filterType == 1) {
						filterLabel = activity.getResources().getString(
								R.string.select_DocumentTo);
					} else {
						filterLabel = activity.getResources().getString(
								R.string.select_DocumentCC);
					}
				}
			}
			// The bar is updated here only when no filter is saved; a saved filter's label appears
			// on the next reply or view build.
			if (filterText != null)
				filterText.setText(filterLabel + " (" + documentTotal + ")");

		} else {

			boolean selectedAll = false;
			if (GlobalInfo.currentUserId != null && GlobalInfo.currentUserId.length() > 0) {
				selectedAll = AppUtils2.getBooleanPref(activity,
						"fillter_all_doc" + GlobalInfo.currentUserId, false);
			} else {
				selectedAll = AppUtils2.getBooleanPref(activity,
						"fillter_all_doc" + GlobalInfo.savedUserId, false);
			}

			// With select-all saved, no ids are sent and the label follows filterType.
			if (selectedAll) {
				filterIds = "";
				filterLabel = getResources().getString(
						R.string.documetReviewSign_nemu_all);
				if (filterType == 0) {
					filterLabel = activity.getResources().getString(
							R.string.documetReviewSign_nemu_all);
				} else if (filterType == 1) {
					filterLabel = activity.getResources().getString(
							R.string.select_DocumentTo);
				} else {
					filterLabel = activity.getResources().getString(
							R.string.select_DocumentCC);
				}
			} else {
				// Only selected items contribute, in list order; a null or empty list leaves both
				// buffers empty.
				List<FillterItem> filterItems = AppUtils2
						.loadSendDocs(activity);
				// buffer collects ids joined by commas and buffer2 collects names joined by "; ".
				// The trailing separator is cut below, so ids 3 and 7 become "3,7".
				StringBuffer buffer = new StringBuffer();
				StringBuffer buffer2 = new StringBuffer();

				if (filterItems != null && filterItems.size() > 0) {
					for (int i = 0; i < filterItems.size(); i++) {
						if (filterItems.get(i).isSelected()) {
							buffer.append(filterItems.get(i).getId());
							buffer.append(',');
							buffer2.append(filterItems.get(i).getName());
							buffer2.append("; ");
						}
					}
				}

				filterIds = buffer.length() > 0 ? buffer.substring(0,
						buffer.length() - 1) : "";
				// If nothing is selected, the type label is used instead of a list of names.
				if (buffer2.length() > 0) {
					filterLabel = buffer2.substring(0, buffer2.length() - 2);
				} else {
					filterLabel = getResources().getString(
							R.string.documetReviewSign_nemu_all);
					if (filterType == 0) {
						filterLabel = activity.getResources().getString(
								R.string.documetReviewSign_nemu_all);
					} else if (filterType == 1) {
						filterLabel = activity.getResources().getString(
								R.string.select_DocumentTo);
					} else {
						filterLabel = activity.getResources().getString(
								R.string.select_DocumentCC);
					}
				}
				// Long labels are cut to 40 characters plus "..." so the filter bar stays on one
				// line.
				if (filterLabel.length() > 40) {
					filterLabel = filterLabel.substring(0, 40) + "...";
				}
			}
		}
		// Ids are compared by content, so a change from "3,7" to "3" clears the rows.
		if (!prevFilterIds.equals(filterIds) && documentList != null) {
			documentList.getDocuments().clear();
		}

		if (prevFilterType != filterType && documentList != null) {
			documentList.getDocuments().clear();
		}
	}

	/**
	 * If login carried a pending "vb" link, opens the loaded document whose id matches it. The
	 * link is consumed even when no loaded document matches.
	 */
	private void openPendingDocument() {
		if (LoginActivity.linkPending
				&& AppUtils2.equalsIgnoreCaseText(LoginActivity.linkType,
				"vb")) {
			LoginActivity.linkPending = false;
			// Ids are compared as text, ignoring case, with linkId; the first match is selected
			// and opened, and the loop stops.
			for (int j = 0; j < documentList.getDocuments().size(); j++) {
				if (AppUtils2.equalsIgnoreCaseText(LoginActivity.linkId
						, documentList.getDocuments().get(
								j).getDocId() + "")) {
					Bundle arg = new Bundle();
					arg.putSerializable("oject", documentList
							.getDocuments().get(j));
					adapter.setSelectedPosition(j);
					// Registers this fragment with DocumentDetailActivity before that activity is
					// started.
					DocumentDetailActivity.setCallback(this);
					Intent i = new Intent(activity, DocumentDetailActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtras(arg);
					activity.startActivity(i);
					break;
				}
			}
			LoginActivity.linkId = "";
			LoginActivity.linkType = "";
		}
	}

	/**
	 * Reloads the count and the first page only when the search text differs from lastQuery;
	 * otherwise it does nothing.
	 */
	public void reloadIfQueryChanged() {
		if (!lastQuery.equals(DocumentFragment.searchText)) {
			lastQuery = DocumentFragment.searchText;
			appendMode = false;
			pageOffset = 0;
			progressBar.setVisibility(View.VISIBLE);
			documentList.getDocuments().clear();
			adapter.notifyDataSetChanged();
			requestDocumentCount(SearchDocumentListFragment.docAllKey);
			searchDocuments(pageOffset, SearchDocumentListFragment.searchKeyword);
		}
	}

	@Override
	public void onItemChanged(int actionCode, ServiceResult res) {
		// Codes other than these two are ignored.
		switch (actionCode) {
		case ACTION_LIST:
			// The list reply is handled before the timing event, which uses the start time saved
			// by the search.
			handleResponse(res);
			// The timing event is logged only when the user code appears, comma-wrapped, in the
			// user_vip string; for example ",42," must occur in ",7,42,".
			if (activity
					.getResources()
					.getString(R.string.user_vip)
					.contains("," + GlobalInfo.userCode + ",")) {
				AppUtils2.logActionEvent(activity,
						"DocumentAction.search",
						requestId, AppUtils2.getCurrentTimestamp(), "",
						res.getCode() + "");
			}
			break;
		case ACTION_COUNT:
			DocumentRequests req = new DocumentRequests();
			// The count reply goes to applyCounts with the listener; documentTotal is not changed
			// here.
			req.applyCounts(res, listener, activity);
			break;
		}
	}

	/**
	 * Reacts to the listed action codes and ignores all others.
	 */
	public void onActionEvent(int action, String uid) {
		switch (action) {
		// After one of these document actions, every loaded item is reloaded together with the
		// count.
		case 20451801:
		case 20451802:
		case 20451803:
			appendMode = false;
			// searchDocumentsFrom cancels any list request still in flight, so this reload of the
			// shown items is the reply that lands.
			searchDocumentsFrom(documentList.getDocuments().size(),
					searchKeyword);
			requestDocumentCount(docAllKey);
			break;

		case 20451804:
			int posSelect = adapter.getSelectedPosition();
			// If a uid is given, every loaded item with that id is marked selected. Otherwise the
			// item at the adapter's selected position and its duplicates are marked. If neither
			// applies, the list is rebuilt from scratch.
			if (this.userVisible && uid.length() > 0
					&& adapter.getItems().size() > 0) {
				for (int i = 0; i < adapter.getItems().size(); i++) {
					if (uid.equalsIgnoreCase(adapter.getItems().get(i)
							.getDocId()
							+ "")) {
						// Ids are compared as text, ignoring case, with uid.
						adapter.getItems().get(i).setSelected(true);
					}
				}
			} else if (this.userVisible && posSelect >= 0
					&& adapter.getItems().size() > 0) {
				adapter.getItems().get(posSelect).setSelected(true);
				for (int i = 0; i < adapter.getItems().size(); i++) {
					if (adapter.getItems().get(i).getDocId() == adapter
							.getItems().get(posSelect).getDocId()) {
						adapter.getItems().get(i).setSelected(true);
					}
				}
			} else {
				pageOffset = 0;
				// refreshRequested makes refreshList take its reload path and hide the progress
				// bar; refreshList clears it after sending.
				refreshRequested = true;
				loading = true;

				if (documentList != null) {
					documentList.getDocuments().clear();
					// A new adapter with mode 0 replaces the one from initViews, which used mode
					// 4.
					adapter = new DocumentAdapter(activity,
							documentList.getDocuments(), this,
							0, false);
					listView.setAdapter(adapter);
					refreshList();
				}
				// Leaves the case before the shared redraw below.
				break;
			}
			adapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Hides the loading layout for every reply, then passes only code 200 on to handleListData.
	 */
	void handleResponse(ServiceResult res) {
		loadingLayout.setVisibility(View.GONE);
		// Any code other than 200 stops the spinners and shows the server message, or falls back
		// to a 404 message when that is empty.
		if (res.getCode() == 200) {

			handleListData(res);

		} else {
			progressBar.setVisibility(View.GONE);
			if (listView.isRefreshing())
				listView.onRefreshComplete();
			if (res.getMessage() != null && res.getMessage().length() > 0) {
				DialogUtils.showMessage(-100, res.getMessage(), activity);
			} else {
				DialogUtils.showMessage(404, "", activity);
			}
		}
	}

	public void setListener(ValueListener listener) {
		this.listener = listener;
	}

	/**
	 * Handles a reply already wrapped in a ListItem, whose state code selects list or count
	 * handling; a list payload is merged the same way as in handleListData.
	 */
	public void onDataEvent(ListItem item) {
		switch (item.getState().code) {
		case ACTION_LIST:
			loadingLayout.setVisibility(View.GONE);
			// The payload is cast to DocumentList. A null payload empties the list when replacing
			// and leaves it as is when appending.
			DocumentList list = (DocumentList) item.getPayload();

			if (appendMode == false) {
				if (list != null && list.getDocuments().size() > 0) {
					emptyView.setVisibility(View.GONE);
					documentList.getDocuments().clear();
					for (int i = 0; i < list.getDocuments().size(); i++) {
						itemIndex++;
						documentList.getDocuments().add(
								list.getDocuments().get(i));
						documentList.getDocuments().get(i)
								.setLevel(itemIndex);
					}
				} else {
					emptyView.setVisibility(View.VISIBLE);
					documentList.getDocuments().clear();
				}
			} else if (list != null) {
				for (int i = 0; i < list.getDocuments().size(); i++) {
					itemIndex++;
					documentList.getDocuments()
							.add(list.getDocuments().get(i));
					list.getDocuments().get(i)
							.setLevel(itemIndex);
				}
			}

			// A full page means more may follow; a short or null page sets noMoreData.
			if (list != null && list.getDocuments().size() >= pageSize) {
				noMoreData = false;
				// The offset grows by the number of rows received, so 20 plus 20 gives 40.
				pageOffset += list.getDocuments().size();
			} else {
				noMoreData = true;
				if (list != null && list.getDocuments() != null) {
					pageOffset += list.getDocuments().size();
				}
			}

			loading = false;
			adapter.notifyDataSetChanged();
			progressBar.setVisibility(View.GONE);
			if (listView.isRefreshing())
				listView.onRefreshComplete();

			break;

		case ACTION_COUNT:
			// A missing or unparsable count is shown as 0. countReceived becomes true only if a
			// non-empty hint arrived.
			String count = item.getHint() != null ? item.getHint().toString().trim() : "";
			int val = 0;
			if (item.getHint() != null && count.length() > 0) {
				try {
					val = Integer.valueOf(count);
				} catch (Exception e) {
					e.printStackTrace();
				}
				countReceived = true;
			}

			documentTotal = val;
			// The count reply sets the bar total even when a sender filter is active.
			filterText.setText(filterLabel + " (" + documentTotal + ")");

			countLoaded = true;
			// The count is passed to the listener only when no sender filter is active, so a
			// filtered total never replaces the overall badge.
			if (filterIds.length() == 0) {
				documentCount = val;
				listener.onMoved(documentCount, 0);
			}
			break;
		}
	}

	@Override
	public void onDocumentChanged(DocumentDetail document) {

	}

	public void setRefreshing(boolean b) {
		refreshing = b;
	}

	@Override
	public void onActionReset() {
		// This throws if the selected position is outside the item range.
		if (!adapter.getItems().get(adapter.getSelectedPosition()).active) {
			adapter.getItems().get(adapter.getSelectedPosition()).active = true;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reloads the adapter's filters first, then either only redraws or rereads the filter state,
	 * saves the select-all flag and may start a first-page search.
	 */
	public void onEditStateChanged(int state) {

		adapter.loadFilters();
		boolean isEdit = false;
		if (GlobalInfo.currentUserId != null && GlobalInfo.currentUserId.length() > 0) {
			isEdit = AppUtils2.getBooleanPref(activity, "is_edit"
					+ GlobalInfo.currentUserId, false);
		} else {
			isEdit = AppUtils2.getBooleanPref(activity, "is_edit"
					+ GlobalInfo.savedUserId, false);
		}

		// State -1 or a saved edit flag reloads the filter and saves whether "all" is selected. A
		// new search starts only when no login link is pending.
		if (state == -1 || isEdit) {
			// loadFilterState may clear rows when the filter changed, and the select-all flag
			// below is saved from the filterIds it produced.
			loadFilterState();

			if (filterIds.length() == 0) {
				if (GlobalInfo.currentUserId != null && GlobalInfo.currentUserId.length() > 0) {
					AppUtils2.saveBoolean(activity, "fillter_all_doc"
							+ GlobalInfo.currentUserId, true);
				} else {
					AppUtils2.saveBoolean(activity, "fillter_all_doc"
							+ GlobalInfo.savedUserId, true);
				}
			} else {
				if (GlobalInfo.currentUserId != null && GlobalInfo.currentUserId.length() > 0) {
					AppUtils2.saveBoolean(activity, "fillter_all_doc"
							+ GlobalInfo.currentUserId, false);
				} else {
					AppUtils2.saveBoolean(activity, "fillter_all_doc"
							+ GlobalInfo.savedUserId, false);
				}
			}

			if (!LoginActivity.linkPending) {
				pageOffset = 0;
				// appendMode is not reset here, so the reply replaces or appends according to its
				// current value, and no count request is sent.
				searchDocuments(pageOffset, searchKeyword);
				refreshRequested = false;
				documentList.getDocuments().clear();
				adapter.notifyDataSetChanged();
				progressBar.setVisibility(View.VISIBLE);
			}
		} else {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onProgress(int action, String text) {
		listener.onText(action, text);
	}

	void handleListData(ServiceResult res) {

		// Rows are parsed into a new list so that documentList changes only in the merge below.
		DocumentList list = new DocumentList();
		try {
			// A parse failure leaves the list empty, which is handled like an empty page.
			list.parseDocumentArray(new JSONArray(res.getData()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (list.getDocuments().size() > 0) {
			// The total count comes from the mode field of the first item in the page.
			documentTotal = list.getDocuments().get(0)
					.getMode();
			filterText.setText(filterLabel + " (" + documentTotal + ")");

			// The badge is updated from the list total only for an active filter with no ids, no
			// query and type 0.
			if (filterIds.length() == 0 && hasFilter && lastQuery.length() == 0
					&& filterType == 0) {
				documentCount = documentTotal;
				listener.onMoved(documentCount, 0);
			}

		} else if (documentList.getDocuments().size() == 0) {
			// An empty page resets the total only when nothing is loaded, so an empty load-more
			// page keeps the shown total.
			documentTotal = 0;
			filterText.setText(filterLabel + " (0)");
		}

		// When not appending, the list is replaced and levels continue from itemIndex.
		if (appendMode == false) {
			if (list != null && list.getDocuments().size() > 0) {
				emptyView.setVisibility(View.GONE);
				documentList.getDocuments().clear();
				for (int i = 0; i < list.getDocuments().size(); i++) {
					itemIndex++;
					documentList.getDocuments().add(list.getDocuments().get(i));
					// The list was cleared before this loop, so index i is the row just added.
					documentList.getDocuments().get(i)
							.setLevel(itemIndex);
				}
			} else {
				emptyView.setVisibility(View.VISIBLE);
				documentList.getDocuments().clear();
			}
		} else {
			for (int i = 0; i < list.getDocuments().size(); i++) {
				itemIndex++;
				documentList.getDocuments().add(list.getDocuments().get(i));
				// Appended rows continue the numbering, for example levels 21 to 40 after a first
				// page of 20.
				list.getDocuments().get(i)
						.setLevel(itemIndex);
			}
		}

		// A page with fewer than pageSize rows, including an empty one, sets noMoreData.
		if (list.getDocuments().size() < pageSize) {
			noMoreData = true;
		} else {
			noMoreData = false;
		}
		// The offset is set to the number of items held, unlike onDataEvent which adds the page
		// size.
		pageOffset = documentList.getDocuments().size();
		loading = false;
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
		if (listView.isRefreshing())
			listView.onRefreshComplete();

		// Runs after the list is filled so a pending document link can be matched against loaded
		// items.
		openPendingDocument();
	}

	@Override
	public void onActionStarted() {
	}

	@Override
	public void onActionFinished() {
	}

	@Override
	public void onActionCancelled() {
	}

	@Override
	public void onAttach(Activity activity) {
		// The host is stored before super.onAttach, because loadFilterState and initViews read
		// preferences and resources through it.
		this.activity = (VOfficeActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Reapplies the app locale after a configuration change.
		AppUtils2.applyLocale(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.document_doc_list, container,
				false);
		// The filter state must be loaded before initViews, which reads filterType and
		// filterLabel.
		loadFilterState();
		initViews(root);
		// If the page is already visible, it loads now, because setUserVisibleHint may have run
		// before viewCreated became true.
		if (userVisible) {
			refreshList();
		}
		viewCreated = true;
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Each show after the view exists rereads the filter state and refreshes; hiding the page does
	 * nothing here.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		userVisible = isVisibleToUser;
		if (userVisible && viewCreated) {
			loadFilterState();
			refreshList();
		}
	}
}
