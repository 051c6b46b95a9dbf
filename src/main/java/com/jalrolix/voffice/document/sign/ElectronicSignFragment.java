/*
 * Hosts the electronic signature screen: a search box, a document type label and a status label
 * that open filter popups, and a ViewPager of review lists fed by ReviewPagerAdapter. onCreateView
 * registers the review broadcast receiver, then runs initViews, updateStatusVisibility and
 * bindListeners in that order, since each later step uses views found by the earlier ones. Tab
 * counts are requested by loadCounts and come back through the HttpCallback methods, which pass
 * them to the adapter and the activity badge. Search text, type filter, status and top-bar
 * visibility are static fields, shared by every instance and by the helper listeners in this
 * package.
 */
package com.jalrolix.voffice.document.sign;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.popup.DocSignFilterPopup;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.lib.common.PagerSlidingTabStrip;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.RequestKeys;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Electronic signature tab: search box, document type and status filters,
 * and a pager of document lists whose counts come from "textAction.countTextSignAll".
 */
public class ElectronicSignFragment extends Fragment implements View.OnClickListener, ItemChangeListener, HttpCallback {

    private TextView titleText;
    public ReviewPagerAdapter pagerAdapter;
    VOfficeActivity activity;
    PagerSlidingTabStrip tabStrip;

    EditText searchEdit;
    ImageView clearSearch;
    RelativeLayout filterLayout;
    TextView filterText;
    private ImageView backButton;
    ViewPager viewPager;

    private RelativeLayout topBar;
    /**
     * True from loadCounts until a callback clears it; isCountReady reports ready while it is set,
     * so it does not start a second request during one in flight.
     */
    private boolean loadingCounts = false;
    /**
     * Set by AfterReviewReceiver; the next count result then updates the badge even while a search
     * keyword is active.
     */
    boolean reloadPending = false;

    /**
     * Static keyword sent with every count request and compared against the search box text;
     * onDetach resets it to empty.
     */
    public static String searchText = "";
    public static boolean hideTopBar = false;
    /**
     * Holds -1, 0 or 1, set by the popup rows in onClick and mapped to a label by
     * updateFilterLabel; onDetach leaves it as it is.
     */
    public static int filterType = -1;
    TextView statusText;
    /**
     * Holds 3, 4 or 27, mapped to a label by updateStatusLabel; it starts at 3 and onDetach
     * restores 3.
     */
    public static int docStatus = 3;

    private TextWatcher searchWatcher = new SearchTextWatcher(this);

    BroadcastReceiver reviewReceiver = new AfterReviewReceiver(this);

    /**
     * The static flag is written before construction, so the initViews of any instance created
     * afterwards reads it, and the last call wins.
     */
    public static ElectronicSignFragment newInstance(boolean isHideTopBar) {
        hideTopBar = isHideTopBar;
        return new ElectronicSignFragment();
    }

    /**
     * The ImageSpan covers characters 1 to 4 of the hint, so hintText needs at least five
     * characters or setSpan throws. The icon is square, sized to the common big text dimension. A
     * null EditText is skipped.
     */
    public static void setSearchHint(EditText editText, Context context, String hintText) {
        if (editText != null) {
            SpannableString ss = new SpannableString(hintText);
            Drawable d = context.getResources().getDrawable(R.drawable.ic_search_hint);
            int px = (int) context.getResources().getDimension(R.dimen.text_size_big_common);
            d.setBounds(0, 0, px, px);
            ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 1, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            editText.setHint(ss);
        }
    }

    /**
     * Only the value after the localized prefix and its space is clickable: prefix "Type" with
     * value "All" gives "Type All", with the span on "All". LinkMovementMethod is what delivers
     * taps to the span, and the transparent highlight hides the press color.
     */
    private void setDocTypeLink(String type) {
        String base      = activity.getResources().getString(R.string.doc_type) + " ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(base + type);
        ssb.setSpan(new ReviewLinkSpan(this), base.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        filterText.setMovementMethod(LinkMovementMethod.getInstance());
        filterText.setHighlightColor(Color.TRANSPARENT);
        filterText.setText(ssb);
    }

    /**
     * Shows the main screen's wait-to-review count in the title, replacing any earlier " (n)".
     */
    public void showCounting(int count) {
        // The title is found in initViews; before that there is nothing to update.
        if (titleText == null) {
            return;
        }
        String text = titleText.getText().toString();
        // Example: "Review (3)" splits to "Review", and count 5 then gives "Review (5)". A title
        // without "(" just gets the suffix.
        if (text.contains("(")) {
            text = text.split("\\(")[0].trim();
        }
        titleText.setText(text + " (" + count + ")");
    }

    /**
     * Needs activity from onAttach, because updateFilterLabel and the search hint read its
     * resources. The pager adapter is built only once per fragment object, so a recreated view
     * reuses it and its counts, and loadCounts runs only on that first creation.
     */
    private void initViews(View view) {
        filterLayout = (RelativeLayout) view.findViewById(R.id.layout_filter);
        filterLayout.setOnClickListener(this);
        filterLayout        = (RelativeLayout) view.findViewById(R.id.layout_filter);
        filterLayout.setVisibility(View.GONE);
        filterText = (TextView) view.findViewById(R.id.tv_filter);
        updateFilterLabel();
        topBar = (RelativeLayout) view.findViewById(R.id.documentdetail_rl_topbar);
        if (ElectronicSignFragment.hideTopBar) {
            topBar.setVisibility(View.GONE);
        }
        titleText = (TextView) view.findViewById(R.id.tv_tab_title);
        if (GlobalInfo.retryCount == 1) {
            titleText.setText(this.getResources().getString(R.string.title_document_review));
        }
        backButton = (ImageView) view.findViewById(R.id.imv_back);
        backButton.setOnClickListener(new BackClickListener(this));
        view.findViewById(R.id.lnTitleSign).setVisibility(View.GONE);
        viewPager               = (ViewPager) view.findViewById(R.id.viewpager);
        searchEdit              = (EditText) view.findViewById(R.id.editSearch);

        searchEdit.setHint(activity.getResources().getString(R.string.hint_text));
        clearSearch             = (ImageView) view.findViewById(R.id.imgClearSearch);
        if (pagerAdapter == null) {
            pagerAdapter = new ReviewPagerAdapter(getChildFragmentManager(), activity);
            loadCounts();
        }
        viewPager.setAdapter(pagerAdapter);
        tabStrip                = (PagerSlidingTabStrip) view.findViewById(R.id.indicator);
        tabStrip.setViewPager(viewPager);
        // Keeps up to six pages on each side of the current one alive, so switching tabs does not
        // rebuild their lists.
        viewPager.setOffscreenPageLimit(6);
        pagerAdapter.setTabStrip(tabStrip);
        view.findViewById(R.id.lnRootSign).setOnTouchListener(new RootTouchListener(this));
    }

    /**
     * Works like setDocTypeLink but writes to statusText with a StatusLinkSpan; statusText must
     * already have been found by updateStatusVisibility.
     */
    private void setStatusLink(String status) {
        String base = activity.getResources().getString(R.string.doc_status) + " ";
        SpannableStringBuilder ssb = new SpannableStringBuilder(base + status);
        ssb.setSpan(new StatusLinkSpan(this), base.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        statusText.setMovementMethod(LinkMovementMethod.getInstance());
        statusText.setHighlightColor(Color.TRANSPARENT);
        statusText.setText(ssb);
    }

    /**
     * The search box starts non-focusable in touch mode, so it takes no focus until the first
     * touch, when SearchTouchListener enables it.
     */
    private void bindListeners() {
        tabStrip.setOnPageChangeListener(new TabPageChangeListener(this));
        searchEdit.setOnKeyListener(new SearchKeyListener(this));
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setOnTouchListener(new SearchTouchListener(this));
        clearSearch.setOnClickListener(new ClearSearchListener(this));
    }

    private void scheduleAutoSearch() {
        // Applies a pending search keyword from the login screen after a short delay.
        new Handler().postDelayed(new SearchPrefillRunnable(this), 1000);
    }

    /**
     * Sets loadingCounts, then requests "textAction.countTextSignAll" with the current static
     * keyword. The reply returns to this fragment through onRequest, which stores countMap, or
     * onResponse, which only clears the flag. Every call sends a new request, whether or not one
     * is already running.
     */
    public void loadCounts() {
        loadingCounts = true;
        ReviewApi api = new ReviewApi();
        ServerRequest request = new ServerRequest();
        Map params = api.buildKeywordParams(ElectronicSignFragment.searchText);
        request.executeRequest(activity, params, "textAction.countTextSignAll", this);
    }

    /**
     * Does nothing until initViews has created the adapter.
     */
    public void refreshTab(int pageIndex, int direction, int tabIdx) {
        if (this.pagerAdapter != null) {
            this.pagerAdapter.onItemChanged(pageIndex, direction);
        }
    }

    @Override
    public void onItemChanged(int pageIndex, ServiceResult result) {
        ReviewApi api = new ReviewApi();
        try {
            JSONObject data = new JSONObject(result.getData());
            countMap = api.parseCountsFromJson(data, activity);
            pagerAdapter.setTabCounts(countMap);
            // The badge takes only counts fetched without a keyword, because a search narrows the
            // numbers. A reload triggered by AfterReviewReceiver (reloadPending) updates it
            // anyway.
            if (searchText.length() == 0 && countMap.containsKey(RequestKeys.countTextSecretaryWaitSign)) {
                activity.updateBadge((Integer) countMap.get(RequestKeys.countTextSecretaryWaitSign), "tab_review");
            }
            loadingCounts = false;
            if (reloadPending) {
                reloadPending = false;
                if (countMap.containsKey(RequestKeys.countTextSecretaryWaitSign))
                    activity.updateBadge((Integer) countMap.get(RequestKeys.countTextSecretaryWaitSign), "tab_review");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ========================================================================
    //  Fragment implementation
    // ========================================================================

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires a VOfficeActivity host; any other host throws ClassCastException here.
        this.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onClick(View v) {
        // Handles the filter layout and the rows of DocSignFilterPopup, which receives this
        // fragment as its click listener.
        switch (v.getId()) {
            case R.id.layout_filter:
                DocSignFilterPopup.showTypeFilter(activity, filterType, this);
                break;
            case R.id.lnCancelEnact:
                DocSignFilterPopup.dismiss();
                // Choosing the status already shown closes the popup and stops there, so the
                // history tab is not reloaded.
                if (ElectronicSignFragment.docStatus == 27) return;
                ElectronicSignFragment.docStatus = 27;
                updateStatusLabel();
                pagerAdapter.reloadHistoryTab();
                break;
            case R.id.lnEnacted:
                DocSignFilterPopup.dismiss();
                if (docStatus == 4) return;
                docStatus = 4;
                updateStatusLabel();
                pagerAdapter.reloadHistoryTab();
                break;
            case R.id.lnWaitEnact:
                DocSignFilterPopup.dismiss();
                if (docStatus == 3) return;
                docStatus = 3;
                updateStatusLabel();
                pagerAdapter.reloadHistoryTab();
                break;
            case R.id.layout_filAll:
            case R.id.layout_filVof:
            case R.id.layout_filKTTS:
                switch (v.getId()) {
                    case R.id.layout_filAll: DocSignFilterPopup.dismiss(); filterType = -1; updateFilterLabel(); break;
                    case R.id.layout_filVof: DocSignFilterPopup.dismiss(); filterType = 0;  updateFilterLabel(); break;
                    case R.id.layout_filKTTS: DocSignFilterPopup.dismiss(); filterType = 1;  updateFilterLabel(); break;
                }
                // A new adapter is built so every page reloads with the new filter.
                int restorePage = viewPager.getCurrentItem();
                pagerAdapter = new ReviewPagerAdapter(getChildFragmentManager(), activity);
                // The new adapter needs the tab strip, just as in initViews.
                pagerAdapter.setTabStrip(tabStrip);
                viewPager.setAdapter(pagerAdapter);
                // The page is read before setAdapter and set again after it, since installing a
                // new adapter moves the pager back to its first page.
                viewPager.setCurrentItem(restorePage);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.hideKeyboard();
        AppUtils2.applyLocale(activity);
        View rootView = inflater.inflate(R.layout.tab_electronic_sign_layout, container, false);
        try {
            // The receiver is registered on every onCreateView, and onDestroyView unregisters
            // it. The catch keeps view creation going if registration throws.
            IntentFilter elecFilter = new IntentFilter("afterReviewAtTabAll");
            activity.registerReceiver(reviewReceiver, elecFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initViews has to come first: updateStatusVisibility reads viewPager, filterLayout and
        // filterText, and bindListeners uses tabStrip, searchEdit and clearSearch.
        initViews(rootView);
        updateStatusVisibility(rootView);
        bindListeners();
        return rootView;
    }

    /**
     * Finds statusText, so it must run before any updateStatusLabel call. Page index 3 shows the
     * filter layout and status label and hides the type label. Other pages only hide the status
     * label and leave the filter layout as initViews set it.
     */
    void updateStatusVisibility(View view) {
        statusText = (TextView) view.findViewById(R.id.tvDocStatus);
        if (viewPager.getCurrentItem() == 3) {
            filterLayout.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            filterText.setVisibility(View.GONE);
        } else {
            statusText.setVisibility(View.GONE);
        }
        updateFilterLabel();
        updateStatusLabel();
    }

    @Override
    public void onDestroyView() {
        try {
            // Matches the registration in onCreateView. If the receiver was never registered,
            // unregisterReceiver throws, and the catch absorbs it.
            activity.unregisterReceiver(reviewReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        try {
            // super runs first. The static keyword and status are then reset, so the next instance
            // starts without them, while filterType keeps its value.
            super.onDetach();
            ElectronicSignFragment.searchText = "";
            docStatus = 3;
            // Resets the support library's child fragment manager via reflection.
            Field childMgrField = Fragment.class.getDeclaredField("mChildFragmentManager");
            childMgrField.setAccessible(true);
            // With the field null, the next getChildFragmentManager call builds a new manager. If
            // the field is missing, the exception is printed after the static resets have already
            // been done.
            childMgrField.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a pending keyword from the login screen is applied each time
        // the fragment comes back.
        scheduleAutoSearch();
    }

    @Override
    public void onRequest(HttpMessage httpMessage) {
        ReviewApi api = new ReviewApi();
        try {
            countMap = api.parseCounts(httpMessage, activity);
            pagerAdapter.setTabCounts(countMap);
            if (searchText.length() == 0 && countMap.containsKey(RequestKeys.countTextSecretaryWaitSign)) {
                activity.updateBadge((Integer) countMap.get(RequestKeys.countTextSecretaryWaitSign), "tab_review");
            }
            loadingCounts = false;
            if (reloadPending) {
                reloadPending = false;
                if (countMap.containsKey(RequestKeys.countTextSecretaryWaitSign))
                    activity.updateBadge((Integer) countMap.get(RequestKeys.countTextSecretaryWaitSign), "tab_review");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Latest counts keyed by RequestKeys names; null until the first result arrives.
     */
    HashMap countMap;

    /**
     * Returns true while a request is running or counts exist. With no counts it starts loadCounts
     * and returns false. Example: after a result with an empty map, a call reloads and returns
     * false, and the next call returns true because loading is now set.
     */
    public boolean isCountReady() {
        if (loadingCounts) return true;
        if (countMap == null || countMap.size() == 0) {
            loadCounts();
            return false;
        }
        return true;
    }

    public void refreshCurrentTab() {
        try {
            // Exceptions are printed and ignored, for example when the adapter or pager is not yet
            // set before initViews.
            pagerAdapter.reloadTab(viewPager.getCurrentItem());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(HttpResponse httpResponse) {
        loadingCounts = false;
    }

    /**
     * Any filterType other than -1, 0 or 1 leaves only the prefix on the label.
     */
    public void updateFilterLabel() {
        String res = "";
        switch (filterType) {
            case -1: res = activity.getResources().getString(R.string.txt_filter_all);  break;
            case  1: res = activity.getResources().getString(R.string.txt_filter_ktts); break;
            case  0: res = activity.getResources().getString(R.string.txt_filter_vof);   break;
        }
        setDocTypeLink(res);
    }

    /**
     * Any docStatus other than 3, 4 or 27 leaves only the prefix on the label.
     */
    public void updateStatusLabel() {
        String res = "";
        switch (docStatus) {
            case   3: res = activity.getResources().getString(R.string.cho_ban_hanh);   break;
            case   4: res = activity.getResources().getString(R.string.da_ban_hanh);    break;
            case  27: res = activity.getResources().getString(R.string.da_huy_ban_hanh);break;
        }
        setStatusLink(res);
    }
}
