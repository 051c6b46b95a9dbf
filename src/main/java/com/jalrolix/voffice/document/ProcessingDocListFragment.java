/*
 * Shows a paged, pull-to-refresh list of processing documents with a filter bar, fetching pages
 * and totals from the server. Loads start from reloadDocuments, scheduleRefresh, onFilterChanged
 * or onFillterAction, which send search requests and usually a count request, and the answers
 * return through onItemChanged, routed by request code. Search answers pass through handleResponse
 * into parseDocuments, which replaces or extends docList, numbers the items, updates the count in
 * the filter label and moves pageOffset. Filter choices live in preferences keyed by
 * GlobalInfo.fileSubDir, or by attachmentSubDir when that is empty, and updateFilterState turns
 * them into selectedFilterIds, filterType and filterLabel. The first load waits until the view
 * exists and the page is visible to the user.
 */
package com.jalrolix.voffice.document;

import android.app.Activity;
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

public class ProcessingDocListFragment extends Fragment implements View.OnClickListener,
		ItemChangeListener,
		DocumentActionListener {

	public static int docTypeIndex = 0;

	public static ProcessingDocListFragment newInstance(int pos) {
		ProcessingDocListFragment f = new ProcessingDocListFragment();
		return f;
	}

	public static String docType = "4";

	/**
	 * Set in onAttach and static, so the listener classes can reach the host without a fragment
	 * reference, and every instance shares the activity attached last.
	 */
	public static VOfficeActivity activity;
	/**
	 * Display mode given to the adapter and reported with the sent count through
	 * valueListener.onMoved.
	 */
	public static final int listMode = 2;
	DocumentList docList;
	private DocumentAdapter adapter;
	private ProgressBar progressBar;
	private TextView emptyText;
	PullToRefreshListView listView;
	LinearLayout loadingLayout;
	private ValueListener valueListener;
	LinearLayout filterLayout;
	ImageView filterIcon;
	TextView filterText;
	boolean filterEnabled;

	String requestTimestamp;



	/**
	 * Passed by DocListFilterClickListener to startActivityForResult when it opens the filter
	 * screen.
	 */
	public static final int FILTER_REQUEST_CODE = 3030;

	List fillterList;
	// for scrool list
	int scrollFirstVisible = 0;
	// previous => scroll up. Next => scroll down
	boolean scrollingDown = false;
	/**
	 * Number of items asked for per search page, and also the limit that parseDocuments checks to
	 * set noMoreData.
	 */
	protected int pageSize = GlobalInfo.DEFAULT_PAGE_SIZE;// default
															// PAGE_SIZE
	protected int pageOffset = 0;
	/**
	 * Set by parseDocuments when a page brings back fewer than pageSize items.
	 */
	Boolean noMoreData = false;
	protected Boolean loadingMore = false;
	/**
	 * Running number given to each loaded document as its level. It is reset to 0 before each
	 * first-page load, so numbering starts at 1 again.
	 */
	private int itemSequence = 0;

	/**
	 * Total last reported through valueListener.onMoved. It is set only when no search text, no
	 * specific filter ids and filter type 0 apply.
	 */
	int sentCount = 0;
	/**
	 * visibleToUser and viewCreated together gate loading: onCreateView and setUserVisibleHint
	 * each reload only when the other condition already holds.
	 */
	private boolean visibleToUser = false;
	private boolean viewCreated = false;

	/**
	 * True while a user pull started the load. reloadDocuments reads it to pick the full-reload
	 * branch and clears it once the search is sent.
	 */
	boolean refreshing = false;
	/**
	 * Search text in force at the last load. reloadDocuments compares it with
	 * DocumentFragment.searchText to decide whether the cached list can be reused.
	 */
	private String lastFilterKey = "";
	/**
	 * Comma-separated ids of the selected filter items, such as "5,9". An empty string means no
	 * specific ids are sent.
	 */
	String selectedFilterIds = "";
	String filterLabel = "";

	/**
	 * Server total shown in brackets after filterLabel.
	 */
	int totalCount = 0;

	/**
	 * The two request codes let onItemChanged tell search answers from count answers, since both
	 * arrive through the same callback.
	 */
	private final int searchRequestCode = 10;
	private final int countRequestCode = 12;
	/**
	 * Loaded from preferences. 0 selects the "all" label, 1 the "to" label, and any other value
	 * the "CC" label.
	 */
	private int filterType = 0;
	/**
	 * Guards against a second search while one is pending, and is cleared by a search answer in
	 * onItemChanged or when no network is available.
	 */
	private boolean requestInFlight = false;
	public static String docProcessingKey = "docProcessing";

    /**
     * Set true by the reset path in onFillterAction and cleared in parseDocuments once a page has
     * been applied.
     */
    Boolean isLoading=false;

	String keyword = "";

	int positionIndex = 0;
	int itemIndex = 0;
	boolean loaded = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.document_doc_list, container, false);
        // This runs before initViews, while filterText is still null on first creation, so it only
        // computes filter state and initViews writes the label text.
        updateFilterState();
        initViews(rootView);
        if (visibleToUser) {
            reloadDocuments();
        }
        // The flag is set after the visibility check, so if the page becomes visible later,
        // setUserVisibleHint does the first load instead.
        viewCreated = true;
        return rootView;
    }
    @Override
    public void onAttach(Activity hostActivity) {
        super.onAttach(hostActivity);
        // The cast throws ClassCastException if the host is not a VOfficeActivity.
        activity = (VOfficeActivity) hostActivity;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the app's chosen locale again after a configuration change.
        AppUtils2.applyLocale(activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Asks the server for document counts. The answer arrives in onItemChanged under
     * countRequestCode and is applied through valueListener. When offline it shows an error, hides
     * both loaders and, for a user pull, ends the pull indicator 500 ms later.
     */
    void requestCount(String docType) {
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showErrorDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new DocListHideLoadingTask2(this), 500);
            }
        } else {
            ServerRequest request = new ServerRequest();
            request.setRequestCode(countRequestCode);
            DocumentRequests docRequests = new DocumentRequests();
            Map<String, String> value = null;
            try {
                value = docRequests.countTypeParams();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            request.executeRequest(activity, value,"DocumentAction.countDocument", this);
        }
    }

    /**
     * Requests pageSize items starting at offset. While requestInFlight is set, further calls
     * return at once and nothing is queued, so the first request wins.
     */
    final void searchDocuments(int offset, String type) {
        if (requestInFlight) {
            return;
        }
        // Set before the network check; the offline path clears it again.
        requestInFlight = true;
        emptyText.setVisibility(View.GONE);
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showErrorDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new DocListHideLoadingTask(this), 500);
            }
            requestInFlight = false;
        } else {
            // Start time, read in onItemChanged for the timing log.
            requestTimestamp = AppUtils2.getCurrentTimestamp();
            ServerRequest request = new ServerRequest();
            request.setRequestCode(searchRequestCode);
            DocumentRequests docRequests = new DocumentRequests();
            String keySearch = DocumentFragment.searchText;
            Map<String, String> value = null;
            // With the filter off, the manager id parameter is "1". With it on, the parameter is
            // empty and selectedFilterIds narrows the search instead.
            String managerIdParam = filterEnabled ? "" : "1";
            try {
                value = docRequests.searchParams(
                        type,
                        keySearch,
                        String.valueOf(offset),
                        String.valueOf(pageSize),
                        selectedFilterIds,
                        managerIdParam,
                        filterType);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            request.executeRequest(activity, value,"DocumentAction.search", this);
        }
    }

    /**
     * Works like searchDocuments but always starts at offset 0 and asks for length items, so one
     * request can reload everything already shown. For example, 45 loaded items give offset "0"
     * and size "45".
     */
    private void searchDocumentsRange(int length, String type) {
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        emptyText.setVisibility(View.GONE);
        if (!AppUtils2.isNetworkAvailable(activity)) {
            DialogUtils.showErrorDialog(-1, "", activity);
            progressBar.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            if (refreshing) {
                refreshing = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 500);
            }
            requestInFlight = false;
        } else {
            requestTimestamp = AppUtils2.getCurrentTimestamp();
            ServerRequest request = new ServerRequest();
            request.setRequestCode(searchRequestCode);
            DocumentRequests docRequests = new DocumentRequests();
            String keySearch = DocumentFragment.searchText;
            Map<String, String> mapValue = null;
            String managerIdParam = filterEnabled ? "" : "1";
            try {
                mapValue = docRequests.searchParams(
                        type,
                        keySearch,
                        "0",
                        String.valueOf(length),
                        selectedFilterIds,
                        managerIdParam,
                        filterType);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
            request.executeRequest(activity, mapValue,"DocumentAction.search", this);
        }
    }

    // for listener
    // reload content
    final void reloadDocuments() {
        // Does a full reload when a pull is under way or the list is empty. Otherwise it keeps the
        // loaded items and just redraws, unless the search text has changed since the last load.
        this.loadingMore = false;
        if (refreshing || docList == null || docList.getDocuments().size() <= 0) {
            // For a load the user did not start by pulling, the list is emptied and redrawn first
            // so stale rows are not shown while the request runs.
            if (!refreshing) {
                progressBar.setVisibility(View.VISIBLE);
                // neu khong phai refresh tu nguoi dung thi update list truoc cho trong
                listView.onRefreshComplete();
                if (docList != null && docList.getDocuments() != null)
                    docList.getDocuments().clear();
                adapter.notifyDataSetChanged();
            } else {
                progressBar.setVisibility(View.GONE);
            }
            // Numbering and paging restart together, so the first item of the new answer gets
            // level 1 and the search starts at offset 0.
            itemSequence = 0;
            lastFilterKey = DocumentFragment.searchText;
            this.requestCount(docProcessingKey);
            pageOffset = 0;
            this.searchDocuments(pageOffset, docType);
            // Cleared once the search is sent, so a later call with a non-empty list takes the
            // cached branch.
            refreshing = false;
        } else {
            progressBar.setVisibility(View.GONE);
            // Same search text as the last load means the cached items still apply, so only a
            // redraw is needed.
            if (lastFilterKey.equals(DocumentFragment.searchText)) {
                adapter.notifyDataSetChanged();
            } else {
                lastFilterKey = DocumentFragment.searchText;
                progressBar.setVisibility(View.VISIBLE);
                itemSequence = 0;
                docList.getDocuments().clear();
                adapter.notifyDataSetChanged();
                this.requestCount(docProcessingKey);
                pageOffset = 0;
                this.searchDocuments(pageOffset, docType);
                refreshing = false;
            }
        }
    }

	/**
	 * Reads the filter preferences into filterEnabled, filterType, selectedFilterIds and
	 * filterLabel. It empties docList whenever the result changes what the server would return, so
	 * the next reloadDocuments takes its full-reload path.
	 */
	private void updateFilterState() {
		int oldFilterType = filterType;
		String oldIds = selectedFilterIds;
		// Preference keys carry fileSubDir when it is non-empty and attachmentSubDir otherwise.
		// The same choice is repeated for every filter key in this class.
		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
			filterEnabled = AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir + "fillterDoc", false);
		} else {
			filterEnabled = AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir + "fillterDoc", false);
		}

		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
			filterType = AppUtils2.loadInt(activity, "type_fillter_document" + GlobalInfo.fileSubDir, 0);
		} else {
			filterType = AppUtils2.loadInt(activity, "type_fillter_document" + GlobalInfo.attachmentSubDir, 0);
		}
		// With the filter off, no ids are sent and the list is always emptied, so the next load
		// refetches without the filter.
		if (!filterEnabled) {
			selectedFilterIds = "";
			if (docList != null) {
				docList.getDocuments().clear();
			}
			if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
				if (!AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir + "fillterDoc", false)) {
					if (filterType == 0) {
						filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					} else if (filterType == 1) {
						filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
					} else {
						filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
					}
				}
			} else {
				if (!AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir + "fillterDoc", false)) {
					if (filterType == 0) {
						filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					} else if (filterType == 1) {
						filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
					} else {
						filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
					}
				}
			}
			if (filterText != null) {
				// filterText is null on the first call from onCreateView, before initViews has
				// found it.
				filterText.setText(filterLabel + " (" + totalCount + ")");
			}
		} else {
			if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
				// The "all" flag overrides any saved selection: no ids are sent and the label
				// depends only on filterType.
				if (AppUtils2.getBooleanPref(activity, "fillter_all_doc" + GlobalInfo.fileSubDir, false)) {
					selectedFilterIds = "";
					filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);
					if (filterType == 0) {
						filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					} else if (filterType == 1) {
						filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
					} else {
						filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
					}
				} else {
					// Collects the selected items in their saved order, with the ids joined by
					// commas and the names by "; ".
					List fillterList = AppUtils2.loadSendDocs(activity);
					StringBuffer fillTerIDs = new StringBuffer();
					StringBuffer fillTerNames = new StringBuffer();
					if (fillterList != null && fillterList.size() > 0) {
						for (int i = 0; i < fillterList.size(); i++) {
							if (((FillterItem) fillterList.get(i)).isSelected()) {
								fillTerIDs.append(((FillterItem) fillterList.get(i)).getId());
								fillTerIDs.append(',');
								fillTerNames.append(((FillterItem) fillterList.get(i)).getName());
								fillTerNames.append("; ");
							}
						}
					}
					// This drops the trailing separator. For example, selected ids 5 and 9 build
					// "5,9," and become "5,9", while names "A; B; " become "A; B".
					selectedFilterIds = (fillTerIDs.length() > 0) ? fillTerIDs.substring(0, fillTerIDs.length() - 1) : "";
					if (fillTerNames.length() > 0) {
						filterLabel = fillTerNames.substring(0, fillTerNames.length() - 2);
					} else {
						filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);
						if (filterType == 0) {
							filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
						} else if (filterType == 1) {
							filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
						} else {
							filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
						}
					}
					// Long labels are cut to 40 characters plus "...", so the shown label is at
					// most 43 characters before the count is added.
					if (filterLabel.length() > 40) {
						filterLabel = filterLabel.substring(0, 40) + "...";
					}
				}
			} else {
				if (AppUtils2.getBooleanPref(activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, false)) {
					selectedFilterIds = "";
					filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);
					if (filterType == 0) {
						filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
					} else if (filterType == 1) {
						filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
					} else {
						filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
					}
				} else {
					List fillterList = AppUtils2.loadSendDocs(activity);
					StringBuffer fillTerIDs = new StringBuffer();
					StringBuffer fillTerNames = new StringBuffer();
					if (fillterList != null && fillterList.size() > 0) {
						for (int i = 0; i < fillterList.size(); i++) {
							if (((FillterItem) fillterList.get(i)).isSelected()) {
								fillTerIDs.append(((FillterItem) fillterList.get(i)).getId());
								fillTerIDs.append(',');
								fillTerNames.append(((FillterItem) fillterList.get(i)).getName());
								fillTerNames.append("; ");
							}
						}
					}
					selectedFilterIds = (fillTerIDs.length() > 0) ? fillTerIDs.substring(0, fillTerIDs.length() - 1) : "";
					if (fillTerNames.length() > 0) {
						filterLabel = fillTerNames.substring(0, fillTerNames.length() - 2);
					} else {
						filterLabel = getResources().getString(R.string.documetReviewSign_nemu_all);
						if (filterType == 0) {
							filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
						} else if (filterType == 1) {
							filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
						} else {
							filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
						}
					}
					if (filterLabel.length() > 40) {
						filterLabel = filterLabel.substring(0, 40) + "...";
					}
				}
			}
			// The list is emptied only when the id set actually changes, so a reload with the same
			// selection keeps the loaded items.
			if (!oldIds.equals(selectedFilterIds) && docList != null) {
				docList.getDocuments().clear();
			}
		}
		// A change of filter type also empties the list, whether or not the filter is enabled.
		if (oldFilterType != filterType && docList != null) {
			docList.getDocuments().clear();
		}
	}

	/**
	 * Binds the views and listeners. docList and the adapter are created only when null, so they
	 * and the loaded items outlive a recreated view.
	 */
	private void initViews(View view) {
		emptyText = (TextView) view.findViewById(R.id.tvNodata);
		loadingLayout = (LinearLayout) view.findViewById(R.id.ll_loading);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		progressBar = (ProgressBar) view.findViewById(R.id.prBar);
		listView.setOnRefreshListener(new DocListRefreshListener(this));
		listView.setOnScrollListener(new ProcessingDocScrollListener(this));

		if (docList == null) {
			docList = new DocumentList();
		}
		if (adapter == null) {
			// The adapter is built over docList.getDocuments() in listMode.
			adapter = new DocumentAdapter(getActivity(), docList.getDocuments(), this, listMode, false);
		}

		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
			if (AppUtils2.getBooleanPref(activity, GlobalInfo.fileSubDir + "fillterDoc", false) == false) {
                if (filterType == 0) {
                    filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                } else if (filterType == 1) {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                } else {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                }
            }
        } else {
			if (AppUtils2.getBooleanPref(activity, GlobalInfo.attachmentSubDir + "fillterDoc", false) == false) {
                if (filterType == 0) {
                    filterLabel = activity.getResources().getString(R.string.documetReviewSign_nemu_all);
                } else if (filterType == 1) {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentTo);
                } else {
                    filterLabel = activity.getResources().getString(R.string.select_DocumentCC);
                }
            }
        }
		listView.setAdapter(adapter);

		filterLayout = (LinearLayout) view.findViewById(R.id.lnFillter);
		filterText = (TextView) view.findViewById(R.id.tvFillter);
		// Shows the label with the last known total, for example "label (12)". On first creation
		// the total is still 0.
		filterText.setText(filterLabel + " (" + totalCount + ")");
		filterLayout.setVisibility(View.VISIBLE);
		filterIcon = (ImageView) view.findViewById(R.id.imgFillter);
		filterIcon.setOnClickListener(new DocListFilterClickListener(this));
	}

	/**
	 * Restarts the list from offset 0 with a fresh count and search. Calls made within 300 ms of
	 * an accepted one are ignored through refreshScheduled.
	 */
	public void scheduleRefresh() {
		if (refreshScheduled) {
			return;
		}
		// The reset task is posted before the flag is set. Because the task runs on the handler
		// later, the flag is still true for the whole 300 ms.
		new Handler().postDelayed(new DocListRefreshResetTask(this), 300);
		lastFilterKey = DocumentFragment.searchText;
		loadingMore = false;
		refreshScheduled = true;
		pageOffset = 0;
		docList.getDocuments().clear();
		progressBar.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
		this.requestCount(docProcessingKey);
		this.searchDocuments(pageOffset, docType);
	}

	/**
	 * True during the 300 ms after an accepted scheduleRefresh call, until DocListRefreshResetTask
	 * clears it.
	 */
	boolean refreshScheduled = false;

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDocumentChanged(DocumentDetail _item) {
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
	public void onActionReset() {
	}

	@Override
	public void onItemChanged(int requestCode, ServiceResult response) {
		// A search answer is applied, optionally logged, and then releases requestInFlight so the
		// next search can be sent.
		if (requestCode == searchRequestCode) {
			handleResponse(response);
			// log user vip thao tac, kiem tra thao tac load list
			if (activity.getResources().getString(R.string.user_vip).contains("," + GlobalInfo.userId + ",")) {
				// The timing entry is written only when the user_vip resource string contains the
				// current user id wrapped in commas, for example ",42," inside ",7,42,99,".
				String endTimeStamp = AppUtils2.getCurrentTimestamp();
				AppUtils2.logActionEvent(activity, "DocumentAction.search", requestTimestamp, endTimeStamp, "", "" + response.getCode());
			}
			requestInFlight = false;
		} else if (requestCode == countRequestCode) {
			DocumentRequests rqs = new DocumentRequests();
			// Count answers go to DocumentRequests.applyCounts together with valueListener.
			rqs.applyCounts(response, valueListener, activity);
		}
	}

	public void onFillterAction(int requestCode, String value) {
		// For this code, a non-empty value marks every loaded item whose docId matches it as
		// active. Otherwise, the adapter's selected position and every item with the same docId
		// are marked active, provided the page is visible and the list has items.
		if (requestCode == 20451804) {
			int pos = adapter.getSelectedPosition();
			if (visibleToUser && value.length() > 0 && adapter.getItems().size() > 0) {
				for (int i = 0; i < adapter.getItems().size(); i++) {
					if (value.equalsIgnoreCase("" + adapter.getItems().get(i).getDocId())) {
						adapter.getItems().get(i).setActive(true);
					}
				}
			} else if (visibleToUser && pos >= 0 && adapter.getItems().size() > 0) {
				adapter.getItems().get(pos).setActive(true);
				for (int i = 0; i < adapter.getItems().size(); i++) {
					if (adapter.getItems().get(i).getDocId() == adapter.getItems().get(pos).getDocId()) {
						adapter.getItems().get(i).setActive(true);
					}
				}
			} else {
				// When the page is hidden or nothing can be marked, the list is rebuilt with a new
				// adapter in mode 0 and fully reloaded. refreshing is set so reloadDocuments takes
				// its full branch.
				if (docList != null) {
					pageOffset = 0;
					refreshing = true;
					isLoading=true;
					docList.getDocuments().clear();
					adapter = new DocumentAdapter(activity, docList.getDocuments(), this, 0, false);
					listView.setAdapter(adapter);
					this.reloadDocuments();
				}
				// Returns early, so the notify below is not called on the newly created adapter.
				return;
			}
			adapter.notifyDataSetChanged();
		} else if (requestCode == 20451801) {
			// Refetches, in one request, as many items from offset 0 as are currently loaded, then
			// asks for fresh counts.
			this.loadingMore = false;
			this.searchDocumentsRange(docList.getDocuments().size(), docType);
			this.requestCount(docProcessingKey);
		}
	}

	/**
	 * Reloads the adapter's filters. When the passed code equals Activity.RESULT_OK, or the
	 * "is_edit" preference is set, it recomputes the filter state, saves whether "all" applies and
	 * restarts the search from offset 0.
	 */
	public void onFilterChanged(int requestCode) {
		adapter.loadFilters();
		boolean editFilter = false;
		if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
			editFilter = AppUtils2.getBooleanPref(activity, "is_edit" + GlobalInfo.fileSubDir, false);
		} else {
			editFilter = AppUtils2.getBooleanPref(activity, "is_edit" + GlobalInfo.attachmentSubDir, false);
		}
		if (requestCode == Activity.RESULT_OK || editFilter) {
            updateFilterState();
            // No selected ids means every item applies, so the "all" flag is saved true and the
            // next updateFilterState ignores any saved selection.
            if (selectedFilterIds.length() == 0) {
                if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                    AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.fileSubDir, true);
                } else {
                    AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, true);
                }
            } else {
                if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
                    AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.fileSubDir, false);
                } else {
                    AppUtils2.saveBoolean(activity, "fillter_all_doc" + GlobalInfo.attachmentSubDir, false);
                }
            }
			// The search is sent first and the list is emptied right after. parseDocuments
			// replaces the list when its answer arrives, because loadingMore is not set here.
			pageOffset = 0;
			this.searchDocuments(pageOffset, docType);
			refreshing = false;
			docList.getDocuments().clear();
			adapter.notifyDataSetChanged();
			progressBar.setVisibility(View.VISIBLE);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onProgress(int status, String percent) {
		// Upload or action progress is passed through unchanged to valueListener.
		valueListener.onText(status, percent);
	}

	/**
	 * Status 200 is parsed. Any other status hides the loaders and shows the server's message with
	 * code -100 or, when there is no message, the generic 404 dialog.
	 */
	void handleResponse(ServiceResult response) {
		loadingLayout.setVisibility(View.GONE);
		int status = response.getCode();
		if (status == 200) {
			parseDocuments(response);
		} else {
			progressBar.setVisibility(View.GONE);
			if (listView.isRefreshing()) {
				listView.onRefreshComplete();
			}
			if (response.getMessage() != null && response.getMessage().length() > 0) {
				DialogUtils.showErrorDialog(-100, response.getMessage(), activity);

			} else {
				DialogUtils.showErrorDialog(404, "", activity);
			}
		}
	}

	public void setListener(ValueListener listener) {
		valueListener = listener;
	}

	/**
	 * Turns a search answer into list items. A parse failure is printed and leaves the new list
	 * empty, so it is handled as an empty page.
	 */
	void parseDocuments(ServiceResult response) {
		DocumentList newList = new DocumentList();
		try {
			JSONArray jsonArray;
			jsonArray = new JSONArray(response.getData());
			newList.parseDocumentArray(jsonArray);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (newList.getDocuments().size() > 0) {
			// The first item's getMode() is read as the server total for the whole query. For
			// example, a first item with mode 37 shows "label (37)".
			int total = newList.getDocuments().get(0).getMode();
			totalCount = total;
			filterText.setText(filterLabel + " (" + totalCount + ")");
			// The total is also reported as sentCount, but only for the unfiltered "all" view:
			// filter enabled with no ids, no search text and filter type 0.
			if (selectedFilterIds.length() == 0 && filterEnabled) {
				if (lastFilterKey.length() == 0 && filterType == 0) {
					sentCount = total;
					valueListener.onMoved(sentCount, listMode);
				}
			}
		} else if (docList.getDocuments().size() == 0) {
			// An empty answer resets the shown total to 0 only when nothing is loaded, so an empty
			// later page keeps the earlier total.
			totalCount = 0;
			filterText.setText(filterLabel + " (0)");
		}
		// Data from service
		if (!loadingMore) {
			// Without loadingMore, the answer replaces the list. Levels continue from
			// itemSequence, so after a reset, 20 items get levels 1 to 20.
			if (newList.getDocuments().size() > 0) {
				emptyText.setVisibility(View.GONE);
				docList.getDocuments().clear();
				for (int i = 0; i < newList.getDocuments().size(); i++) {
					itemSequence++;
					docList.getDocuments().add(newList.getDocuments().get(i));
					// Index i is valid here because the list was cleared just before the loop.
					docList.getDocuments().get(i).setLevel(itemSequence);
				}
			} else {
				emptyText.setVisibility(View.VISIBLE);
				docList.getDocuments().clear();
			}
		} else {
			// With loadingMore set, items are appended and numbering continues. For example, a
			// second page of 20 after 20 loaded items gets levels 21 to 40.
			for (int i = 0; i < newList.getDocuments().size(); i++) {
				itemSequence++;
				docList.getDocuments().add(newList.getDocuments().get(i));
				newList.getDocuments().get(i).setLevel(itemSequence);
			}
		}
		// A short page marks the end. With pageSize 20, an answer of 13 items sets noMoreData,
		// while exactly 20 leaves it false.
		this.noMoreData = (newList.getDocuments().size() < pageSize) ? true : false;
		// The next page starts after everything already loaded. For example, 40 items give
		// pageOffset 40.
		pageOffset = docList.getDocuments().size();
		isLoading=false;
		adapter.notifyDataSetChanged();
		progressBar.setVisibility(View.GONE);
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		visibleToUser = isVisibleToUser;
		// Reloads only once the view exists. Before that, onCreateView does the load because
		// visibleToUser is already recorded.
		if (isVisibleToUser && viewCreated) {
			// Filter state is refreshed first, so any filter change that emptied docList forces
			// reloadDocuments into its full-reload branch.
			updateFilterState();
			reloadDocuments();
		}
	}
}
