/*
 * Runs a keyword search over the document library. resetSearch and the pull-down path
 * onQueryChanged set keyword, then send two requests back to back: a hit count and the first page
 * of hits. Each request first marks its own earlier request cancelled, and both replies land in
 * onItemChanged, told apart by request code. List replies fill documents, the list the adapter
 * shows, and move pageOffset and endReached for later pages fetched through searchDocuments. The
 * type filter is a dialog over three ChoiceItems built once per fragment, and selectedFilterIndex
 * picks the type sent with both requests.
 */
package com.jalrolix.voffice.document.libsearch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.work.FieldListRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Document library search: a keyword box, a type filter and a paged, pull-to-refresh list of
 * hits (solrSearch.getListItem, with the total from solrSearch.getCountItem). A hit opens
 * SearchDetailActivity.
 */
public class SearchDocumentFragment extends Fragment implements ItemChangeListener, View.OnClickListener {

    /**
     * Request codes echoed back as onItemChanged's first argument; they are how a count reply is
     * told from a list reply.
     */
    private static final int REQUEST_LIST = 1;
    private static final int REQUEST_COUNT = 2;
    /**
     * Type filter values sent as "type": "1" every type (FieldListRequest sends it empty), "2"
     * documents, "3" texts.
     */
    private static final String[] FILTER_VALUES = {"1", "2", "3"};
    /**
     * Titles are paired by index with FILTER_VALUES, so both arrays must keep the same length and
     * order.
     */
    private static final int[] FILTER_TITLES = {R.string.txt_filter_all, R.string.log_type_congvan,
            R.string.log_type_vanban};

    Activity activity;
    /**
     * Read only in onCreateView, so setTopBarHidden has effect only when called before the view is
     * built.
     */
    boolean topBarHidden = false;

    PullToRefreshListView listView;
    SearchResultAdapter listAdapter;
    /**
     * Handed to listAdapter in onCreateView. Every change here is followed by
     * notifyDataSetChanged.
     */
    List documents = new ArrayList();
    EditText searchEdit;
    ImageView clearButton;
    TextView noDataText;
    TextView searchCountText;
    TextView filterText;
    LinearLayout loadingLayout;
    ProgressBar progressBar;

    Dialog filterDialog;
    ChoiceAdapter statusAdapter;
    /**
     * Built once in onCreateView and kept across view recreation, so selectedFilterIndex (0 to 2)
     * keeps indexing a valid choice.
     */
    ArrayList filterChoices = new ArrayList();
    int selectedFilterIndex = 0;

    /**
     * The keyword of the results shown; paging continues with it.
     */
    String keyword = "";
    /**
     * Total hit count from the count request, "" while unknown.
     */
    String searchCount = "";
    /**
     * Number of hits held for the current keyword, and so the offset of the next page. Example:
     * with a page size of 20, two full pages give 40.
     */
    int pageOffset = 0;
    /**
     * Every list reply clears isLoading and isSearching, and a refresh reply also clears
     * isRefreshing. endReached turns true once a page shorter than the page size arrives.
     */
    boolean isLoading = false;
    boolean isSearching = false;
    boolean isRefreshing = false;
    boolean endReached = false;
    /**
     * True once a result page has been shown for the current keyword.
     */
    boolean isUserVisible = false;

    /**
     * Kept so that a new request can mark the previous one of the same kind cancelled before
     * replacing it.
     */
    private ServerRequest listRequest;
    private ServerRequest countRequest;

    public static SearchDocumentFragment newInstance() {
        return new SearchDocumentFragment();
    }

    public void setTopBarHidden(boolean hidden) {
        this.topBarHidden = hidden;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The locale is applied before inflating, so the layout and the strings read below use it.
        AppUtils2.applyLocale(activity);
        View view = inflater.inflate(R.layout.layout_search_document, container, false);
        RelativeLayout topBar = (RelativeLayout) view.findViewById(R.id.documentdetail_rl_topbar);
        if (topBarHidden) {
            topBar.setVisibility(View.GONE);
        }
        ImageView backButton = (ImageView) view.findViewById(R.id.imv_back);
        backButton.setOnClickListener(this);

        searchEdit = (EditText) view.findViewById(R.id.editSearch);
        searchEdit.setHint(activity.getResources().getString(R.string.hint_document));
        clearButton = (ImageView) view.findViewById(R.id.imgClearSearch);
        clearButton.setOnClickListener(this);
        filterText = (TextView) view.findViewById(R.id.tv_filter_search);
        filterText.setOnClickListener(this);
        noDataText = (TextView) view.findViewById(R.id.tvNodata);
        searchCountText = (TextView) view.findViewById(R.id.tv_search_count);
        loadingLayout = (LinearLayout) view.findViewById(R.id.ll_load_more);
        progressBar = (ProgressBar) view.findViewById(R.id.pr_search);
        listView = (PullToRefreshListView) view.findViewById(R.id.lv_search_document);

        // Guarded so that a second onCreateView on the same fragment does not add the three
        // choices again.
        if (filterChoices.isEmpty()) {
            for (int i = 0; i < FILTER_VALUES.length; i++) {
                ChoiceItem choice = new ChoiceItem();
                choice.setTitle(activity.getResources().getString(FILTER_TITLES[i]));
                choice.setValue(FILTER_VALUES[i]);
                filterChoices.add(choice);
            }
        }
        // Each new view gets a new adapter, given the kept documents list, which outlives the
        // view.
        listAdapter = new SearchResultAdapter(activity, documents);
        listView.setAdapter(listAdapter);
        // Each helper listener is built with this fragment, so it can reach the fields and methods
        // declared package-private here.
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnScrollListener(new SearchScrollListener(this));
        listView.setOnItemClickListener(new SearchResultClickListener(this));

        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.setOnTouchListener(new SearchTouchListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        // Restores the keyword of the results kept from an earlier view; this also sets the
        // clear button through SearchTextWatcher.
        searchEdit.setText(keyword);
        // The box starts with touch focus off; showKeyboard turns it back on before requesting
        // focus.
        searchEdit.setFocusableInTouchMode(false);

        updateFilterText();
        loadingLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        noDataText.setVisibility(View.GONE);
        showCount();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imv_back) {
            activity.onBackPressed();
        } else if (id == R.id.imgClearSearch) {
            // With text the button clears it; when empty it shows the info icon and explains
            // what to do.
            if (searchEdit.getText().toString().length() > 0) {
                searchEdit.setText("");
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.no_search),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_filter_search) {
            showFilterDialog();
        }
    }

    /**
     * Starts a new search with the typed text from the first page; an empty text clears the
     * results.
     */
    void resetSearch() {
        keyword = searchEdit.getText().toString().trim();
        pageOffset = 0;
        endReached = false;
        searchCount = "";
        // The old hits and count are dropped before any check, so an empty keyword or a missing
        // network also leaves an empty list.
        documents.clear();
        listAdapter.notifyDataSetChanged();
        noDataText.setVisibility(View.GONE);
        showCount();
        if (keyword.length() == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_search),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Without a network no request is sent; LoadFinishRunnable runs 200 ms later instead.
        if (!AppUtils2.isNetworkAvailable(activity)) {
            scheduleRetry();
            return;
        }
        isLoading = true;
        isSearching = true;
        progressBar.setVisibility(View.VISIBLE);
        // Both requests are sent back to back, and onItemChanged handles each reply by its request
        // code whenever it comes.
        requestCount(keyword);
        searchDocuments(0, keyword);
    }

    /**
     * Pull-down: loads the first page again for the typed text.
     */
    void onQueryChanged() {
        // Unlike resetSearch, this does not clear documents. The old rows stay on screen until the
        // first page replaces them in onItemChanged.
        keyword = searchEdit.getText().toString().trim();
        pageOffset = 0;
        endReached = false;
        searchCount = "";
        if (keyword.length() == 0) {
            // An empty keyword ends the pull at once. The reset runnable is posted rather than
            // run, so it executes after the current callback returns.
            isRefreshing = false;
            isLoading = false;
            new Handler().post(new ScrollResetRunnable(this));
            return;
        }
        isSearching = true;
        requestCount(keyword);
        searchDocuments(0, keyword);
    }

    /**
     * No network: shows the error and clears the loading state shortly after.
     */
    void scheduleRetry() {
        // new Handler() binds to the calling thread's looper, so this must be called on the main
        // thread.
        new Handler().postDelayed(new LoadFinishRunnable(this), 200);
    }

    /**
     * Asks for one page of hits from offset on.
     */
    void searchDocuments(int offset, String text) {
        // Marking the old list request cancelled keeps only one list request current when searches
        // overlap.
        if (listRequest != null) {
            listRequest.setCancelled(true);
        }
        listRequest = new ServerRequest();
        listRequest.setRequestCode(REQUEST_LIST);
        // searchCount is sent with every page. It is empty for the first page of a search, because
        // resetSearch and onQueryChanged clear it before calling here.
        Map params = new FieldListRequest().buildItemSearchParams(offset, GlobalInfo.DEFAULT_PAGE_SIZE, text,
                selectedFilterValue(), searchCount);
        listRequest.executeRequest(activity, params, FieldListRequest.GET_LIST_ITEM, this);
    }

    private void requestCount(String text) {
        if (countRequest != null) {
            countRequest.setCancelled(true);
        }
        countRequest = new ServerRequest();
        countRequest.setRequestCode(REQUEST_COUNT);
        String type = selectedFilterValue();
        // As in the list request, type "1" means every type.
        if (AppUtils2.equalsIgnoreCaseText(type, "1")) {
            type = "";
        }
        Map params = new FieldListRequest().buildKeywordTypeParams(text, type);
        countRequest.executeRequest(activity, params, FieldListRequest.GET_COUNT_ITEM, this);
    }

    /**
     * Indexes filterChoices, which must already be built; before onCreateView the list is empty
     * and get throws.
     */
    private String selectedFilterValue() {
        return ((ChoiceItem) filterChoices.get(selectedFilterIndex)).getValue();
    }

    void updateFilterText() {
        // filterText is null until onCreateView runs, so an early call does nothing.
        if (filterText != null) {
            filterText.setText(((ChoiceItem) filterChoices.get(selectedFilterIndex)).getTitle());
        }
    }

    private void showCount() {
        // Example: count "42" with keyword "tax" shows the formatted count_type_string. An empty
        // count or an empty keyword hides the line.
        if (searchCount.length() > 0 && keyword.length() > 0) {
            searchCountText.setVisibility(View.VISIBLE);
            searchCountText.setText(activity.getResources().getString(R.string.count_type_string, searchCount));
        } else {
            searchCountText.setVisibility(View.GONE);
        }
    }

    private void showFilterDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_choose_status, null);
        // A fresh dialog is built on every open and stored in filterDialog, replacing any earlier
        // reference.
        filterDialog = new Dialog(activity, R.style.MyDialogTheme);
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(view);
        filterDialog.setCanceledOnTouchOutside(true);
        TextView title = (TextView) view.findViewById(R.id.tv_title_popup);
        title.setText(activity.getResources().getString(R.string.fillter));
        TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new DismissOnClickListener(this));
        ListView choiceList = (ListView) view.findViewById(R.id.lv_chooseStatus);
        statusAdapter = new ChoiceAdapter(activity, selectedFilterIndex, filterChoices);
        choiceList.setAdapter(statusAdapter);
        choiceList.setOnItemClickListener(new SearchItemClickListener(this));
        // Choice taps go to SearchItemClickListener and closing goes to SearchDismissListener;
        // both receive this fragment.
        filterDialog.setOnDismissListener(new SearchDismissListener(this));
        filterDialog.show();
    }

    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        if (requestCode == REQUEST_COUNT) {
            // A failed or empty count reply is ignored, keeping searchCount as it was (empty right
            // after a reset).
            if (result.getCode() == 200 && result.getData() != null) {
                searchCount = result.getData().trim();
                showCount();
            }
            // Count replies return before the list state below is touched, so they never end
            // loading or change the rows.
            return;
        }
        if (requestCode != REQUEST_LIST) {
            return;
        }
        // Flags and indicators are cleared before the result code is checked, so an error reply
        // also unblocks later loads.
        isLoading = false;
        isSearching = false;
        progressBar.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        // Computed before isRefreshing is cleared. A refresh, or an offset of 0, means the reply
        // replaces the rows instead of appending to them.
        boolean firstPage = isRefreshing || pageOffset == 0;
        if (isRefreshing) {
            isRefreshing = false;
            listView.onRefreshComplete();
        }
        if (result.getCode() != 200) {
            DialogUtils.showError(result.getCode(), result.getMessage(), activity);
            return;
        }
        List page = new ArrayList();
        try {
            // A parse error leaves page empty, so a first page then clears the list and shows the
            // no-data text.
            page = parseItems(new JSONArray(result.getData()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (firstPage) {
            documents.clear();
            pageOffset = 0;
        }
        documents.addAll(page);
        // Worked example with a page size of 20: a first page of 20 rows gives offset 20 and
        // endReached false; a next page of 7 gives offset 27 and endReached true.
        pageOffset += page.size();
        // A short page is the last one.
        endReached = page.size() < GlobalInfo.DEFAULT_PAGE_SIZE;
        listAdapter.notifyDataSetChanged();
        isUserVisible = true;
        // The no-data text follows the whole list, not the last page, so an empty extra page keeps
        // the earlier rows visible.
        noDataText.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * One SearchItem per hit: the document fields, its files ("listFile") and the highlighted
     * fragments per field ("highlight").
     */
    private List parseItems(JSONArray array) throws JSONException {
        List items = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws for a non-object element. The exception leaves parseItems, and
            // onItemChanged then loses the whole page.
            JSONObject obj = array.getJSONObject(i);
            SearchItem item = new SearchItem();
            item.setDocumentCode(obj.optString("documentCode", ""));
            item.setFileName(obj.optString("fileName", ""));
            item.setTitle(obj.optString("title", ""));
            item.setFileSize(obj.optString("fileSize", ""));
            item.setTime(obj.optString("time", ""));
            item.setSummary(obj.optString("summary", ""));
            item.setAuthor(obj.optString("author", ""));
            item.setDepartment(obj.optString("department", ""));
            item.setDescription(obj.optString("description", ""));
            item.setReadStatus(obj.optString("readStatus", ""));
            // Every missing field reads as empty text, except flag, which defaults to "0".
            item.setFlag(obj.optString("flag", "0"));

            SearchResultData detail = new SearchResultData();
            JSONObject hits = obj.optJSONObject("highlight");
            if (hits != null) {
                detail.setTitleHits(readHits(hits, "title"));
                detail.setCodeHits(readHits(hits, "code"));
                detail.setDateHits(readHits(hits, "date"));
                detail.setNumberHits(readHits(hits, "number"));
                detail.setSummaryHits(readHits(hits, "summary"));
                detail.setSignerHits(readHits(hits, "signer"));
                detail.setSenderHits(readHits(hits, "sender"));
                detail.setStatusHits(readHits(hits, "status"));
                detail.setAttachHits(readHits(hits, "attachment"));
                detail.setCommentHits(readHits(hits, "comment"));
                detail.setReplyHits(readHits(hits, "reply"));
                detail.setRecipientHits(readHits(hits, "recipient"));
                detail.setContentHits(readHits(hits, "content"));
                detail.setRefHits(readHits(hits, "reference"));
                detail.setExtraHits(readHits(hits, "other"));
            }
            item.setDetail(detail);

            ArrayList files = new ArrayList();
            JSONArray fileArray = obj.optJSONArray("listFile");
            if (fileArray != null) {
                for (int j = 0; j < fileArray.length(); j++) {
                    JSONObject f = fileArray.getJSONObject(j);
                    AttachmentInfo file = new AttachmentInfo();
                    file.setFileId(f.optString("fileId", ""));
                    file.setFileName(f.optString("fileName", ""));
                    file.setFileUrl(f.optString("fileUrl", ""));
                    file.setTypeCode(f.optString("typeCode", "0"));
                    file.setStatusCode(f.optString("statusCode", "0"));
                    // All files of a hit share this single detail object, so a change made through
                    // one file's detail shows in all of them.
                    file.setDetail(detail);
                    files.add(file);
                }
            }
            item.setHighlights(files);
            items.add(item);
        }
        return items;
    }

    /**
     * The fragments of one field, or null when the field has none.
     */
    private ArrayList readHits(JSONObject hits, String key) throws JSONException {
        // A missing key gives null, while an empty array gives an empty list, so callers can tell
        // the two apart.
        JSONArray array = hits.optJSONArray(key);
        if (array == null) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    void hideKeyboard() {
        if (searchEdit != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Touch focus is switched on first, since onCreateView turned it off and requestFocus
        // fails in touch mode without it.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
