/*
 * Shows a paged list of documents with a filter bar, loading pageSize rows at a time from
 * "DocumentAction.search" and a total from "DocumentAction.countDocument", with each reply routed
 * by its request code. loadFilter reads the saved filter flag, type, ids and label from
 * preferences keyed by fileSubDir, or by attachmentSubDir when that is empty, and it must run
 * before initViews builds the bar text. refresh, reloadList, handleAction and reloadAfterEdit
 * reset page and send a count and a search. handleResponse and parseDocList then replace or append
 * rows depending on pendingRefresh, and set page to the number of rows held. The busy flag allows
 * one search at a time, and several fields, including activity, are static and so shared by every
 * instance.
 */
package com.jalrolix.voffice.document;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.jalrolix.voffice.doc.fillter.FillterItem;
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

/**
 * Paged document list with a filter bar, pull-to-refresh and load-more on scroll; search and count
 * requests answer through onItemChanged.
 */
public class ReceivedDocumentListFragment extends Fragment implements OnClickListener, ItemChangeListener, DocumentActionListener
{

	public static final int NO_POSITION = -1;

	/**
	 * Static fields are shared by every instance of this fragment.
	 */
	public static int lastLoadedCount = 0;
	/**
	 * Sent as the search type by every search and searchBefore call; because it is static,
	 * changing it affects every instance of this fragment.
	 */
	public static String searchType = "2";
	/**
	 * Receives count results through applyCounts, progress text through onProgress and the unread
	 * total through onMoved; none of these calls checks for null, so the listener must be set
	 * before any reply arrives.
	 */
	private ValueListener listener;

	PullToRefreshListView listView;
	private DocumentAdapter adapter;
	int firstVisible = 0;
	boolean scrolledDown = false;
	/**
	 * The row limit sent with each page request and also the threshold parseDocList uses: a reply
	 * with fewer rows sets reachedEnd.
	 */
	protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;
	/**
	 * The offset sent to search. parseDocList sets it to the number of rows held, so two full
	 * pages of 20 rows leave it at 40.
	 */
	protected int page = 0;
	/**
	 * True once a page came back shorter than pageSize, which stops further load-more requests.
	 */
	Boolean reachedEnd = false;
	/**
	 * True while a load-more page is in flight, so its result is appended instead of replacing the
	 * list.
	 */
	protected Boolean pendingRefresh = false;
	/**
	 * Running counter used for row levels; refresh resets it to 0, and each added row, whether
	 * replacing or appended, increments it.
	 */
	private int loadedIndex = 0;
	Boolean pendingLoad = false;
	Boolean pendingSearch = false;
	/**
	 * Set by searchBefore and by the rebuild path in handleAction, and cleared by parseDocList
	 * when a reply has been merged.
	 */
	boolean isSearching = false;
	/**
	 * visibleToUser and viewCreated must both be true before setUserVisibleHint loads, because the
	 * views are bound only in onCreateView.
	 */
	private boolean visibleToUser = false;
	private boolean viewCreated = false;

	/**
	 * Marks a reload that keeps the old rows on screen; refresh and reloadAfterEdit clear it after
	 * sending, and the offline paths use it to end the pull indicator.
	 */
	boolean forceReload = false;

	LinearLayout loadingLayout;
	private ProgressBar loadingBar;
	private TextView emptyView;

	LinearLayout filterLayout;
	ImageView filterImage;
	TextView filterText;
	boolean hasFilter;

	/**
	 * The search text the shown rows were loaded for; refresh compares it with
	 * DocumentFragment.searchText, and parseDocList updates the unread total only while it is
	 * empty.
	 */
	String currentTag = "";

	/**
	 * Comma-joined ids of the selected filter items, for example "3,7", sent with every search; it
	 * is empty when no filter is saved or all is selected.
	 */
	String filterIds = "";
	String filterLabel = "";

	static Context context;

	static Activity hostActivity;

	/**
	 * The total shown in parentheses on the filter bar, taken from the first row's mode in each
	 * non-empty reply.
	 */
	int totalCount = 0;

	/**
	 * Request codes echoed back to onItemChanged, which uses them to tell a page reply from a
	 * count reply.
	 */
	private final int REQ_SEARCH = 10;
	private final int REQ_COUNT = 11;

	/**
	 * Set in onAttach and used for preferences, resources and every request; being static, it
	 * holds the host of the most recently attached instance.
	 */
	public static VOfficeActivity activity;

	/**
	 * Chooses the bar label: 0 gives the all text, 1 the to text, and any other value the CC text.
	 * loadFilter reads it from preferences, and search sends it with each request.
	 */
	private int filterType = 0;

	/**
	 * The type argument is ignored; every instance starts with filterType 0.
	 */
	public static ReceivedDocumentListFragment newInstance(int type)
	{
		return new ReceivedDocumentListFragment();
	}

	/**
	 * Binds the views and listeners and sets the filter bar text from filterLabel and totalCount.
	 * It expects activity to be attached, and it expects loadFilter to have run so that a saved
	 * filter's label is already in place.
	 */
	private void initViews(View view)
	{
		emptyView = (TextView) view.findViewById(R.id.tvNodata);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		loadingBar = (ProgressBar) view.findViewById(R.id.prBar);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);

		listView.setOnRefreshListener(new ReceivedDocRefreshListener(this));

		listView.setOnScrollListener(new ReceivedDocScrollListener(this));

		// Keeps an existing list and adapter when the view is recreated, so loaded rows survive.
		if (docList == null)
		{
			docList = new DocumentList();
		}

		if (adapter == null)
		{
			adapter = new DocumentAdapter(getActivity(), docList.getDocuments(), this, 0, true);
		}

		listView.setAdapter(adapter);

		// The preference key prefix is fileSubDir when it is non-empty, otherwise
		// attachmentSubDir; the same choice is made in loadFilter, parseDocList and
		// reloadAfterEdit.
		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
		{
			// The label comes from filterType only when no filter is saved; otherwise the label
			// set by loadFilter is kept.
			if (!AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, GlobalInfo.fileSubDir + "fillterDoc", false))
			{
				if (filterType == 0)
				{
					filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
				}
				else if (filterType == 1)
				{
					filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
				}
				else
				{
					filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
				}
			}
		}
		else
		{
			if (!AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, GlobalInfo.attachmentSubDir + "fillterDoc", false))
			{
				if (filterType == 0)
				{
					filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
				}
				else if (filterType == 1)
				{
					filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
				}
				else
				{
					filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
				}
			}
		}

		filterLayout = (LinearLayout) view.findViewById(R.id.lnFillter);
		filterText = (TextView) view.findViewById(R.id.tvFillter);
		// The count shown is whatever totalCount holds now and is updated when a search result
		// arrives.
		filterText.setText(filterLabel + " (" + totalCount + ")");
		// The bar is shown whether or not a filter is saved.
		filterLayout.setVisibility(View.VISIBLE);

		filterImage = (ImageView) view.findViewById(R.id.imgFillter);
		filterImage.setOnClickListener(new FilterClickListener(this));
	}

	/**
	 * Sends a count request whose result goes to the listener through applyCounts; status is not
	 * used.
	 */
	void countDocuments(String status)
	{
		if (!AppUtils2.isNetworkAvailable(activity))
		{
			DialogUtils.showMessage(-1, "", activity);
			loadingBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			// Without a network, a pull-to-refresh in progress is ended after 500 ms so the
			// spinner does not stay up.
			if (forceReload)
			{
				forceReload = false;
				(new Handler()).postDelayed(new StopRefreshDelayedTask(this), 500);
			}
			return;
		}

		// REQ_COUNT sends the reply to applyCounts in onItemChanged rather than to the list
		// parser.
		ServerRequest request = new ServerRequest();
		request.setRequestCode(REQ_COUNT);
		DocumentRequests requests = new DocumentRequests();
		Map<String, String> params = null;
		try
		{
			// If building params throws, the request is still sent with null params.
			params = requests.countTypeParams();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		request.executeRequest(activity, params, "DocumentAction.countDocument", ReceivedDocumentListFragment.this);

	}

	/**
	 * Shared by search and searchBefore, so a reload of the shown rows and a page load never
	 * overlap; a call made while it is set is dropped, not queued.
	 */
	private boolean busy = false;

	/**
	 * Requests one page of pageSize rows starting at offset count. Only one search or searchBefore
	 * runs at a time; busy is cleared when a REQ_SEARCH reply arrives or no network is available.
	 */
	final void search(int count, String searchType)
	{
		if (busy)
		{
			return;
		}
		else
		{
			busy = true;
		}

		// The empty message is hidden at once; parseDocList shows it again if the reply holds no
		// rows.
		emptyView.setVisibility(View.GONE);

		// Without a network, busy is cleared at once so a later search can run.
		if (!AppUtils2.isNetworkAvailable(activity))
		{
			busy = false;
			DialogUtils.showMessage(-1, "", activity);
			loadingBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (forceReload)
			{
				forceReload = false;
				(new Handler()).postDelayed(new ReceivedStopRefreshTask(this), 500);
			}
			return;
		}

		// Start time for the timing event that onItemChanged logs when the reply arrives.
		requestTime = AppUtils2.getCurrentTimestamp();
		ServerRequest request = new ServerRequest();
		request.setRequestCode(REQ_SEARCH);
		DocumentRequests req = new DocumentRequests();
		// The query is the shared search text read at call time, not currentTag.
		String tag = DocumentFragment.searchText;
		Map<String, String> params = null;

		String filter = "";
		// The filter argument is "1" when no saved filter is active and empty when one is.
		if (hasFilter)
		{
			filter = "";
		}
		else
		{
			filter = "1";
		}

		try
		{

			// count goes as the offset and pageSize as the limit, so the third page of 20 rows
			// asks for offset 40 and limit 20.
			params = req.searchParams(searchType, tag, String.valueOf(count), String.valueOf(pageSize), filterIds, filter, filterType);
		}
		catch (JSONException e)
		{
			// If the params cannot be built, the request is still sent with null params, and busy
			// stays set until its reply comes back.
			e.printStackTrace();
		}

		request.executeRequest(activity, params, "DocumentAction.search", ReceivedDocumentListFragment.this);
	}

	/**
	 * Reloads rows 0 to count in one request so the list keeps its current length after an item
	 * action.
	 */
	private void searchBefore(int count, String searchType)
	{
		if (busy)
		{
			return;
		}
		else
		{
			busy = true;
		}

		emptyView.setVisibility(View.GONE);

		if (!AppUtils2.isNetworkAvailable(activity))
		{
			busy = false;
			DialogUtils.showMessage(-1, "", activity);
			loadingBar.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			if (forceReload)
			{
				forceReload = false;
				(new Handler()).postDelayed(new StopRefreshLaterTask(this), 500);
			}
			return;
		}

		// Marks a search in progress; parseDocList clears the flag after merging the reply.
		isSearching = true;
		requestTime = AppUtils2.getCurrentTimestamp();
		ServerRequest request = new ServerRequest();
		request.setRequestCode(REQ_SEARCH);
		DocumentRequests req = new DocumentRequests();
		String tag = DocumentFragment.searchText;
		Map<String, String> params = null;
		String filter = "";
		if (hasFilter)
		{
			filter = "";
		}
		else
		{
			filter = "1";
		}

		try
		{

			// The offset is "0" and count fills the limit slot, so with 35 rows shown a single
			// request asks for rows 0 to 34.
			params = req.searchParams(searchType, tag, "0", String.valueOf(count), filterIds, filter, filterType);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		request.executeRequest(activity, params, "DocumentAction.search", ReceivedDocumentListFragment.this);
	}

	/**
	 * Clears pendingRefresh so the coming reply replaces the list instead of appending.
	 */
	void refresh()
	{
		pendingRefresh = false;
		// When rows are already shown and no forced reload is pending, it reloads only if the
		// search text has changed.
		if (!forceReload && docList != null && docList.getDocuments().size() > 0)
		{
			loadingBar.setVisibility(View.GONE);
			// This compares references, not contents, so an equal but different String also counts
			// as a change.
			if (currentTag != DocumentFragment.searchText)
			{
				currentTag = DocumentFragment.searchText;
				loadingBar.setVisibility(View.VISIBLE);
				loadedIndex = 0;
				docList.getDocuments().clear();
				adapter.notifyDataSetChanged();
				countDocuments(docNotRead);
				page = 0;
				search(this.page, searchType);
				forceReload = false;
			}
			else
			{
				adapter.notifyDataSetChanged();
			}

		}
		else
		{
			// A forced reload keeps the old rows on screen until the reply replaces them.
			if (!forceReload)
			{
				loadingBar.setVisibility(View.VISIBLE);
				// Ends any pull indicator still running, since this path shows the progress bar
				// instead.
				listView.onRefreshComplete();
				if (docList != null && docList.getDocuments() != null)
				{
					docList.getDocuments().clear();
				}

				adapter.notifyDataSetChanged();
			}
			else
			{
				loadingBar.setVisibility(View.GONE);
			}

			loadedIndex = 0;
			currentTag = DocumentFragment.searchText;
			// The count and the first page are sent together, and because pendingRefresh was
			// cleared at the top, the search reply replaces the list.
			countDocuments(docNotRead);
			page = 0;
			search(this.page, searchType);
			forceReload = false;
		}
	}

	/**
	 * Reads the saved flag and type, then rebuilds filterIds and filterLabel either from the all
	 * flag or from the selected items, and clears the rows when the filter changed. The two outer
	 * branches differ only in the key suffix. filterText is updated here only when no filter is
	 * saved; otherwise the new label appears on the next reply or view build.
	 */
	private void loadFilter()
	{
		// Remembers the previous type and ids so the list is cleared only when the filter really
		// changes.
		int tempType = filterType;
		String tempFilterIds = filterIds;
		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
		{
			// When the saved flag is set, hasFilter is true and search then sends an empty filter
			// argument instead of "1".
			hasFilter = AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, GlobalInfo.fileSubDir + "fillterDoc", false);
			filterType = AppUtils2.loadInt(ReceivedDocumentListFragment.activity, "type_fillter_document" + GlobalInfo.fileSubDir, 0);
			if (!hasFilter)
			{
				// With no saved filter, the ids and rows are cleared at once, even if nothing
				// changed since the last call.
				filterIds = "";
				if (docList != null)
				{
					docList.getDocuments().clear();
				}
				// This re-reads the same preference as hasFilter, so inside this branch it is
				// always false.
				if (!AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, GlobalInfo.fileSubDir + "fillterDoc", false))
				{
					if (filterType == 0)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					}
					else if (filterType == 1)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
					}
					else
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
					}
				}

				if (filterText != null)
				{
					filterText.setText(filterLabel + " (" + totalCount + ")");
				}
			}
			else
			{
				// With the all flag set, no ids are sent and the label follows filterType.
				boolean all = AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, "fillter_all_doc" + GlobalInfo.fileSubDir, false);
				if (all)
				{
					filterIds = "";
					filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);
					if (filterType == 0)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					}
					else if (filterType == 1)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
					}
					else
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
					}
				}
				else
				{
					// Only selected items contribute, and ids and names are collected in the same
					// order.
					List<FillterItem> items = AppUtils2.loadSendDocs(ReceivedDocumentListFragment.activity);
					StringBuffer ids = new StringBuffer();
					StringBuffer labels = new StringBuffer();
					// A null item list leaves both buffers empty, which gives empty ids and the
					// type label.
					for (int i = 0; items != null && i < items.size(); i++)
					{
						if (items.get(i).isSelected())
						{
							ids.append(items.get(i).getId()).append(',');
							labels.append(items.get(i).getName()).append("; ");
						}
					}

					// Drops the trailing comma, for example "3,7," becomes "3,7".
					filterIds = ids.length() > 0 ? ids.substring(0, ids.length() - 1) : "";

					// Drops the trailing "; ", for example "A; B; " becomes "A; B".
					filterLabel = labels.length() > 0 ? labels.substring(0, labels.length() - 2) : getResources().getString(R.string.documetReviewSign_nemu_all);

					if (labels.length() <= 0)
					{
						if (filterType == 0)
						{
							filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
						}
						else if (filterType == 1)
						{
							filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
						}
						else
						{
							filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
						}
					}

					// Labels longer than 40 characters are cut to 40 and followed by "...", 43
					// characters in all.
					if (filterLabel.length() > 40)
					{
						String temp = filterLabel.substring(0, 40);
						temp += "...";
						filterLabel = temp;
					}
				}
				// Ids are compared by content, so a change from "3,7" to "3" clears the rows
				// before the next reply fills them.
				if (!tempFilterIds.equals(filterIds) && docList != null)
				{
					docList.getDocuments().clear();
				}
				if (tempType != filterType && docList != null)
				{
					docList.getDocuments().clear();
				}
			}
		}
		else
		{
			// The same steps as above, with attachmentSubDir as the key suffix.
			hasFilter = AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, GlobalInfo.attachmentSubDir + "fillterDoc", false);
			filterType = AppUtils2.loadInt(ReceivedDocumentListFragment.activity, "type_fillter_document" + GlobalInfo.attachmentSubDir, 0);
			if (!hasFilter)
			{
				filterIds = "";
				if (docList != null)
				{
					docList.getDocuments().clear();
				}
				if (!AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, GlobalInfo.attachmentSubDir + "fillterDoc", false))
				{
					if (filterType == 0)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					}
					else if (filterType == 1)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
					}
					else
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
					}
				}
				if (filterText != null)
				{
					filterText.setText(filterLabel + " (" + totalCount + ")");
				}
			}
			else
			{
				boolean all = AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, false);
				if (all)
				{
					filterIds = "";
					filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);

					if (filterType == 0)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					}
					else if (filterType == 1)
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
					}
					else
					{
						filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
					}
				}
				else
				{
					List<FillterItem> items = AppUtils2.loadSendDocs(ReceivedDocumentListFragment.activity);
					StringBuffer ids = new StringBuffer();
					StringBuffer labels = new StringBuffer();
					for (int i = 0; items != null && i < items.size(); i++)
					{
						if (items.get(i).isSelected())
						{
							ids.append(items.get(i).getId()).append(',');
							labels.append(items.get(i).getName()).append("; ");
						}
					}

					filterIds = ids.length() > 0 ? ids.substring(0, ids.length() - 1) : "";

					filterLabel = labels.length() > 0 ? labels.substring(0, labels.length() - 2) : getResources().getString(R.string.documetReviewSign_nemu_all);

					if (labels.length() <= 0)
					{
						if (filterType == 0)
						{
							filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.documetReviewSign_nemu_all);
						}
						else if (filterType == 1)
						{
							filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentTo);
						}
						else
						{
							filterLabel = ReceivedDocumentListFragment.activity.getResources().getString(R.string.select_DocumentCC);
						}
					}

					if (filterLabel.length() > 40)
					{
						String temp = filterLabel.substring(0, 40);
						temp += "...";
						filterLabel = temp;
					}
				}
				if (!tempFilterIds.equals(filterIds) && docList != null)
				{
					docList.getDocuments().clear();
				}
				if (tempType != filterType && docList != null)
				{
					docList.getDocuments().clear();
				}
			}
		}

	}

	/**
	 * Guards only reloadList; refresh and reloadAfterEdit do not read it.
	 */
	boolean refreshing = false;

	/**
	 * Ignores calls made within 300 ms of the last accepted one; ResetRefreshingTask clears the
	 * guard.
	 */
	public void reloadList()
	{
		// A call made while the guard is set returns before touching the list, so it sends no
		// extra count or search. An accepted call schedules ResetRefreshingTask before it sets the
		// guard.
		if (refreshing)
		{
			return;
		}
		else
		{
			(new Handler()).postDelayed(new ResetRefreshingTask(this), 300);
		}
		currentTag = DocumentFragment.searchText;
		pendingRefresh = false;
		refreshing = true;

		// The list is cleared and page reset before the search, and pendingRefresh is false, so
		// the reply fills the list from row 0.
		page = 0;
		loadingBar.setVisibility(View.VISIBLE);
		docList.getDocuments().clear();
		adapter.notifyDataSetChanged();
		countDocuments(docNotRead);
		search(this.page, searchType);
	}

	/**
	 * The status string passed to countDocuments on every reload.
	 */
	public static String docNotRead = "docNotRead";

	/**
	 * Created once in initViews and given to the adapter; reloads clear and refill its documents
	 * rather than replacing the object.
	 */
	DocumentList docList;

	/**
	 * Start timestamp of the last search request, read when its reply is logged.
	 */
	String requestTime;

	@Override
	public void onItemChanged(int id, ServiceResult result)
	{
		// Codes other than these two are ignored.
		switch (id)
		{
			case REQ_SEARCH:
				handleResponse(result);
				// The timing is logged only when the user id, wrapped in commas, appears in the
				// user_vip string.
				if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ","))
				{
					AppUtils2.logActionEvent(activity, "DocumentAction.search", requestTime, AppUtils2.getCurrentTimestamp(), "", result.getCode() + "");
				}
				// Cleared after handling, so a failed reply also lets the next search run.
				busy = false;
				break;
			case REQ_COUNT:
				DocumentRequests req = new DocumentRequests();
				// The count reply goes to applyCounts together with the listener; it does not
				// change totalCount here.
				req.applyCounts(result, listener, activity);
				break;
		}
	}

	@Override
	public void onDocumentChanged(DocumentDetail doc)
	{

	}

	/**
	 * Static total last sent to listener.onMoved; only parseDocList sets it.
	 */
	public static int unreadCount = 0;

	/**
	 * Reacts to the listed action codes and ignores all others.
	 */
	public void handleAction(int action, String param)
	{
		switch (action)
		{
			// Reloads as many rows as are now shown, keeping the scroll depth after an item
			// action.
			case 20451801:
			case 20451802:
			case 20451803:
				pendingRefresh = false;
				int t = docList.getDocuments().size();
				// If a search is already in flight, searchBefore returns at once and only the
				// count request below is sent.
				searchBefore(t, searchType);
				countDocuments(docNotRead);
				break;
			case 20451804:
				// With a doc id in param, every row with that id is marked active; otherwise the
				// selected row and rows sharing its id are.
				int pos = adapter.getSelectedPosition();
				// param must not be null here; an empty param falls through to the selected-row
				// branch.
				if (visibleToUser && param.length() > 0 && adapter.getItems().size() > 0)
				{
					for (int i = 0; i < adapter.getItems().size(); i++)
					{
						// Ids are compared as text, ignoring case, so param "42" matches a row
						// whose id is 42.
						if (param.equalsIgnoreCase("" + adapter.getItems().get(i).getDocId()))
						{
							adapter.getItems().get(i).setActive(true);
						}
					}
					adapter.notifyDataSetChanged();
				}
				else if (visibleToUser && pos >= 0 && adapter.getItems().size() > 0)
				{
					adapter.getItems().get(pos).setActive(true);
					for (int i = 0; i < adapter.getItems().size(); i++)
					{
						// Every row whose id equals the selected row's id is marked, so duplicates
						// of one document change together.
						if (adapter.getItems().get(i).getDocId() == adapter.getItems().get(pos).getDocId())
						{
							adapter.getItems().get(i).setActive(true);
						}
					}
					adapter.notifyDataSetChanged();
				}
				else
				{
					// When the page is hidden or nothing matches, it builds a new adapter and
					// forces a reload from page 0. The return skips the count below, because
					// refresh sends its own.
					if (docList != null)
					{
						page = 0;
						forceReload = true;
						isSearching = true;
						docList.getDocuments().clear();
						// The new adapter wraps the same cleared row list and replaces the old one
						// before the reload.
						adapter = new DocumentAdapter(activity, docList.getDocuments(), this, 0, true);
						listView.setAdapter(adapter);
						// With forceReload set, refresh hides the progress bar and sends a count
						// and a first-page search, then clears the flag.
						refresh();
					}
					return;
				}

				// Both selection branches end with one count request.
				countDocuments(docNotRead);
				break;
		}

	}

	/**
	 * Hides the loading layout for every reply, then passes only code 200 on to parseDocList.
	 */
	void handleResponse(ServiceResult result)
	{
		loadingLayout.setVisibility(View.GONE);

		// Any code other than 200 counts as failure; the list is left as it is and an error is
		// shown.
		if (result.getCode() != 200)
		{
			loadingBar.setVisibility(View.GONE);

			// A failed reply also ends the pull indicator so the list can be pulled again.
			if (listView.isRefreshing())
			{
				listView.onRefreshComplete();
			}

			if (result.getMessage() != null && result.getMessage().length() > 0)
			{
				DialogUtils.showMessage(-100, result.getMessage(), activity);
			}
			else
			{
				DialogUtils.showMessage(404, "", activity);
			}

			return;
		}

		parseDocList(result);
	}

	/**
	 * Must be called before replies arrive, since onProgress, parseDocList and applyCounts use the
	 * listener without a null check.
	 */
	public void setListener(ValueListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onProgress(int id, String flag)
	{
		listener.onText(id, flag);
	}

	/**
	 * A parse error gives an empty page, handled the same as no results.
	 */
	void parseDocList(ServiceResult result)
	{
		// Rows are parsed into a separate list first, so docList changes only in the merge below.
		DocumentList tempList = new DocumentList();
		try
		{
			JSONArray arr = new JSONArray(result.getData());
			tempList.parseDocumentArray(arr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (tempList.getDocuments().size() > 0)
		{
			// The total comes from the mode field of the first row of the page.
			int count = totalCount = tempList.getDocuments().get(0).getMode();
			filterText.setText(filterLabel + " (" + totalCount + ")");

			// The type is read again from preferences here rather than taken from filterType.
			int type = 0;
			if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
			{
				type = AppUtils2.loadInt(ReceivedDocumentListFragment.activity, "type_fillter_document" + GlobalInfo.fileSubDir, 0);
			}
			else
			{
				type = AppUtils2.loadInt(ReceivedDocumentListFragment.activity, "type_fillter_document" + GlobalInfo.attachmentSubDir, 0);
			}

			// The unread badge is updated only for the unfiltered, unsearched, type-0 list.
			if (filterIds.length() == 0 && hasFilter && currentTag.length() == 0 && type == 0)
			{
				unreadCount = count;
				listener.onMoved(unreadCount, -1);
			}
		}
		else
		{
			// An empty page resets the count only if nothing is loaded, so an empty load-more page
			// keeps the total.
			if (docList.getDocuments().size() == 0)
			{
				totalCount = 0;
				filterText.setText(filterLabel + " (0)");
			}
		}

		// pendingRefresh chooses between replacing and appending; refresh, reloadList and the
		// first group in handleAction clear it, so their replies always replace the list.
		if (!pendingRefresh)
		{
			if (tempList.getDocuments().size() > 0)
			{
				emptyView.setVisibility(View.GONE);
				// A non-append reply replaces the list, and row levels are numbered on from
				// loadedIndex.
				docList.getDocuments().clear();
				for (int i = 0; i < tempList.getDocuments().size(); i++)
				{
					loadedIndex++;
					docList.getDocuments().add(tempList.getDocuments().get(i));
					// The list was cleared just before this loop, so index i is the row just
					// added.
					docList.getDocuments().get(i).setLevel(loadedIndex);
				}
			}
			else
			{
				emptyView.setVisibility(View.VISIBLE);
				docList.getDocuments().clear();
			}
		}
		else
		{
			for (int i = 0; i < tempList.getDocuments().size(); i++)
			{
				loadedIndex++;
				docList.getDocuments().add(tempList.getDocuments().get(i));
				// Appended rows continue the numbering, for example levels 21 to 40 after a first
				// page of 20.
				tempList.getDocuments().get(i).setLevel(loadedIndex);
			}
		}

		int loadedCount = tempList.getDocuments().size();
		// This local totalCount is the number of rows now held, separate from the field shown on
		// the filter bar.
		int totalCount = docList.getDocuments().size();
		// A page shorter than pageSize ends paging; the next offset is the number of rows held.
		reachedEnd = loadedCount < pageSize ? true : false;
		page = totalCount;
		isSearching = false;
		adapter.notifyDataSetChanged();
		loadingBar.setVisibility(View.GONE);
		if (listView.isRefreshing())
		{
			listView.onRefreshComplete();
		}
	}

	@Override
	public void onActionStarted()
	{

	}

	@Override
	public void onActionFinished()
	{

	}

	@Override
	public void onActionCancelled()
	{

	}

	/**
	 * Stores the host in the static field before any view is built, because loadFilter and
	 * initViews read preferences and resources through it.
	 */
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		ReceivedDocumentListFragment.activity = (VOfficeActivity) activity;
	}

	@Override
	public void onClick(View v)
	{

	}

	@Override
	public void onActionReset()
	{
		// Assumes a selected position is set; a negative one would throw here.
		if (adapter.getItems().get(adapter.getSelectedPosition()).active)
		{
		}
		else
		{
			adapter.getItems().get(adapter.getSelectedPosition()).active = true;
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Reloads the adapter's filters, then either only redraws or rereads the filter, saves the all
	 * flag and starts a fresh first page, depending on resultCode and the saved edit flag.
	 */
	public void reloadAfterEdit(int resultCode)
	{
		adapter.loadFilters();
		boolean isEdit = false;
		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
		{
			isEdit = AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, "is_edit" + GlobalInfo.fileSubDir, false);
		}
		else
		{
			isEdit = AppUtils2.getBooleanPref(ReceivedDocumentListFragment.activity, "is_edit" + GlobalInfo.attachmentSubDir, false);
		}
		// A resultCode of -1 or a saved edit flag triggers a full reload; otherwise only the
		// adapter is redrawn.
		if (resultCode != -1 && !isEdit)
		{
			adapter.notifyDataSetChanged();
			return;
		}
		// loadFilter may clear rows when the filter changed, and the all flag below is saved from
		// the filterIds it produced.
		loadFilter();
		// No selected ids means the filter is stored as all.
		if (filterIds.length() == 0)
		{
			if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
			{
				AppUtils2.saveBoolean(ReceivedDocumentListFragment.activity, "fillter_all_doc" + GlobalInfo.fileSubDir, true);
			}
			else
			{
				AppUtils2.saveBoolean(ReceivedDocumentListFragment.activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, true);
			}
		}
		else
		{
			if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0)
			{
				AppUtils2.saveBoolean(ReceivedDocumentListFragment.activity, "fillter_all_doc" + GlobalInfo.fileSubDir, false);
			}
			else
			{
				AppUtils2.saveBoolean(ReceivedDocumentListFragment.activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, false);
			}
		}
		countDocuments(docNotRead);
		page = 0;
		// pendingRefresh is not cleared here, so the reply replaces or appends according to its
		// current value.
		search(this.page, searchType);
		forceReload = false;
		docList.getDocuments().clear();
		adapter.notifyDataSetChanged();
		loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Reapplies the app locale after a configuration change.
		AppUtils2.applyLocale(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.document_doc_list, container, false);
		// loadFilter must run before initViews, which builds the bar text from filterLabel and
		// totalCount.
		loadFilter();
		initViews(view);
		// If the page is already visible, it loads now, since setUserVisibleHint can run before
		// the view exists.
		if (visibleToUser)
		{
			refresh();
		}
		// Set after the first load decision, so an earlier setUserVisibleHint call does not try to
		// load before the views exist.
		viewCreated = true;
		return view;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}

	/**
	 * Showing the page after its view exists rereads the filter and refreshes; hiding it removes
	 * the selected row if that row is active.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;

		if (visibleToUser && viewCreated)
		{
			// The filter is read again on every show, so a filter changed elsewhere clears the
			// rows and is used by the refresh.
			loadFilter();
			this.refresh();
		}

		if (!visibleToUser)
		{
			// Drop the opened document and its duplicates when the page is hidden
			if (this.adapter != null && adapter.getItems().size() > 0)
			{
				int position = this.adapter.getSelectedPosition();
				// The position must be inside the item range before the row is read.
				if (this.adapter.getSelectedPosition() >= 0 && position < this.adapter.getItems().size())
				{
					// Only an active row is removed; an inactive selection stays in the list.
					if (adapter.getItems().get(position).active)
					{
						int docId = adapter.getItems().get(position).getDocId();
						this.adapter.getItems().remove(position);
						this.adapter.notifyDataSetChanged();
						// Removing while counting up skips the element right after each removed
						// one, so two adjacent duplicates are not both removed.
						for (int i = 0; i < this.adapter.getItems().size(); i++)
						{
							if (this.adapter.getItems().get(i).getDocId() == docId)
							{
								this.adapter.getItems().remove(i);
							}
						}
						this.adapter.notifyDataSetChanged();
					}
				}
			}

		}

	}

}
