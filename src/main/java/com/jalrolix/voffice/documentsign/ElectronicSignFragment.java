/*
 * Drives the electronic-signing screen: a ViewPager whose tabs come from one of two
 * SignTabsAdapter instances, chosen by tabMode, plus a search box, a document-type filter and a
 * status filter. The search, filter and top-bar state live in static fields, so the watcher,
 * listener, runnable and animation helper classes can share them with this fragment. onCreateView
 * registers a broadcast receiver, initViews builds the views and adapters and sends two count
 * requests, and bindListeners wires input and may schedule the deep-link search. The two count
 * responses fill per-mode badge maps, and once both have arrived their combined wait-to-sign total
 * goes to the activity badge.
 */
package com.jalrolix.voffice.documentsign;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.mobiledeeplinking.android.LoginActivity;

public class ElectronicSignFragment extends Fragment implements View.OnClickListener, ItemChangeListener, HttpCallback {

    /**
     * Document-type filter: -1 shows all, and 0 and 1 select the two filter strings in
     * updateFilterLabel. onDetach resets it to -1.
     */
    public static int filterType = -1;

    /**
     * Status filter shown on the status label. updateStatusLabel knows 3, 4 and 27, and any other
     * value leaves the part after the prefix empty. onDetach resets it to 3.
     */
    public static int statusFilter = 3;

    /**
     * Search term shared with the watcher, the deep-link runnable and the child pages. An empty
     * string means there is no search, and only then do count responses update the badge
     * unconditionally.
     */
    public static String searchText = "";
    /**
     * newInstance sets this before the constructor runs, and initViews reads it, so it applies to
     * the instance being created.
     */
    public static boolean hideTopBar;
    /**
     * onAttach assigns this, and the static helpers such as hideSignBar and the label builders
     * read it, so they need an attached fragment.
     */
    static VOfficeActivity activity;
    static EditText searchEditText;

    static LinearLayout signTopLayout;

    static RelativeLayout searchLayout;
    private RelativeLayout topBarLayout;
    TextView docStatusText;

    RelativeLayout filterLayout;
    TextView filterText;
    private TextView titleText;
    private ImageView backButton;
    ViewPager viewPager;
    ImageView clearSearchButton;
    /**
     * Both adapters are kept; only the one matching tabMode is set on viewPager, with its own tab
     * strip.
     */
    public SignTabsAdapter primaryAdapter;
    public SignTabsAdapter secondaryAdapter;
    public PagerSlidingTabStrip primaryTabStrip;
    public PagerSlidingTabStrip secondaryTabStrip;
    Dialog dialog;
    private int savedIndex = 0;

    private int previousPosition;

    /**
     * 0 selects primaryAdapter and primaryTabStrip, and any other value selects the secondary
     * pair. resetToPrimaryTab forces it back to 0.
     */
    int tabMode;

    /**
     * Counts the count responses since the last pair of requests. It is -1 before any request and
     * is set to 0 whenever a pair is sent. The handlers stop raising it at 2, which means both
     * maps have arrived.
     */
    int loadCount;
    private int primaryCount;
    private int secondaryCount;

    /**
     * Count maps parsed from the type-0 and type-1 responses. Their countTextWaitSign entries feed
     * primaryCount, secondaryCount and the badge total.
     */
    HashMap primaryData;
    HashMap secondaryData;

    public boolean dataLoaded;

    int pageIndex;
    private boolean pendingFlagG;
    private boolean selectAllPrimary;

    private boolean pendingFlagI;
    private boolean selectAllSecondary;


    /**
     * When this is true as the second response arrives, the badge total is pushed even during a
     * search, and the flag is then cleared.
     */
    boolean refreshPending;
    private TextWatcher searchWatcher;
    BroadcastReceiver afterSignReceiver;

    /**
     * Static side effects come first: it stores the top-bar flag and clears the multi-sign and
     * drafts-list flags, then returns a new fragment.
     */
    public static ElectronicSignFragment newInstance(boolean _hideTopBar) {
        hideTopBar = _hideTopBar;
        SignListFragment.multiSignMode = false;
        DraftsInSigningFragment.isListVisible = false;
        return new ElectronicSignFragment();
    }

    /**
     * The watcher and receiver are built once per fragment, so the object registered in
     * onCreateView is the same one unregistered in onDestroy.
     */
    public ElectronicSignFragment() {
        previousPosition = 0;
        tabMode = 0;
        primaryCount = secondaryCount = -1;
        secondaryCount = 0;

        pendingFlagG = false;
        selectAllPrimary = false;
        pendingFlagI = false;
        selectAllSecondary = false;
        refreshPending = false;
        loadCount = -1;
        dataLoaded = false;
        searchWatcher = new SearchTextWatcher(this);
        afterSignReceiver = new SignReceiver(this);
    }

    /**
     * Runs in a fixed order. updateFilterLabel needs filterText and activity. The adapters are
     * built only when null, so a recreated view keeps its existing adapter and sends no new count
     * requests. updateVisibility runs last because it reads viewPager, filterText and
     * docStatusText.
     */
    private void initViews(View v) {

        filterLayout = (RelativeLayout) v.findViewById(R.id.layout_filter);
        if (tabMode == 0) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
        filterText = (TextView) v.findViewById(R.id.tv_filter);
        updateFilterLabel();

        topBarLayout = (RelativeLayout) v.findViewById(R.id.documentdetail_rl_topbar);
        if (hideTopBar) {
            topBarLayout.setVisibility(View.GONE);
        }
        titleText = (TextView) v.findViewById(R.id.tv_tab_title);
        // A retryCount of 1 switches to the document-review title; other values keep the layout's
        // title.
        if (GlobalInfo.retryCount == 1) {
            titleText.setText(getResources().getString(R.string.title_document_review));
        }
        backButton = (ImageView) v.findViewById(R.id.imv_back);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);


        searchEditText = (EditText) v.findViewById(R.id.editSearch);

        searchEditText.setHint(activity.getResources().getString(R.string.hint_text));
        clearSearchButton = (ImageView) v.findViewById(R.id.imgClearSearch);

        primaryTabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.indicator);
        secondaryTabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.indicatorMoneyTranfer);
        signTopLayout = (LinearLayout) v.findViewById(R.id.lnTopLayoutSign);
        searchLayout = (RelativeLayout) v.findViewById(R.id.lnSearchSign);
        if (tabMode == 0) { // stay with primary tabs
            secondaryTabStrip.setVisibility(View.GONE);
            primaryTabStrip.setVisibility(View.VISIBLE);
            if (primaryAdapter == null) {
                // The adapter flag follows whether GlobalInfo.recentList has entries, the same
                // test that chooses between refreshing and reloading elsewhere.
                primaryAdapter = GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0 ? new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, true) : new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, false);
                // A new adapter starts without badges, so loadCount restarts at 0 and both count
                // requests go out. Their two responses bring it to 2.
                loadCount = 0;
                requestCount(0, 1740000);
                requestCount(1, 1740001);
            }
            primaryAdapter.setTabStrip(primaryTabStrip);
            viewPager.setAdapter(primaryAdapter);
            primaryTabStrip.setViewPager(viewPager);

        } else {
            secondaryTabStrip.setVisibility(View.VISIBLE);
            primaryTabStrip.setVisibility(View.GONE);
            if (secondaryAdapter == null) {
                // The secondary adapter always gets true for its flag, whatever recentList holds.
                secondaryAdapter = new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, true);
                loadCount = 0;
                requestCount(0, 1740000);
                requestCount(1, 1740001);
            }
            secondaryAdapter.setTabStrip(secondaryTabStrip);
            viewPager.setAdapter(secondaryAdapter);
            secondaryTabStrip.setViewPager(viewPager);

        }
        // An offscreen limit of 8 keeps up to eight pages on each side of the current one alive,
        // so changing tabs does not recreate their pages.
        viewPager.setOffscreenPageLimit(8);
        // A search survives view recreation because searchText is static. The clear button and its
        // parent are shown only while there is text.
        if (searchText.length() > 0) {
            searchEditText.setText(searchText);
            clearSearchButton.setVisibility(View.VISIBLE);
            ((View) clearSearchButton.getParent()).setVisibility(View.VISIBLE);
        } else {
            clearSearchButton.setVisibility(View.GONE);
            ((View) clearSearchButton.getParent()).setVisibility(View.GONE);
        }
        refreshTabs();
        primaryTabStrip.setViewPager(viewPager);

        viewPager.setOffscreenPageLimit(8);
        v.findViewById(R.id.lnRootSign).setOnTouchListener(new RootTouchListener(this));
        searchEditText.setOnTouchListener(new SignTouchListener(this,v));
        docStatusText = (TextView) v.findViewById(R.id.tvDocStatus);

        updateVisibility();
    }

    /**
     * Replaces characters 1 to 4 of the hint with the search icon, sized to text_size_big_common
     * and aligned on the baseline. The hint must be at least five characters long, or setSpan
     * throws.
     */
    public static void setSearchHint(EditText editText, Context context, String hint) {
        if (editText != null) {
            SpannableString ss = new SpannableString(hint);
            Drawable d = context.getResources().getDrawable(R.drawable.ic_search_hint);
            d.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.text_size_big_common), (int) context.getResources().getDimension(R.dimen.text_size_big_common));
            ss.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), 1, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            editText.setHint(ss);
        }
    }

    /**
     * Cuts any earlier count suffix at the first '(' before appending the new one, so repeated
     * calls do not stack. For example, "Sign (3)" with 5 becomes "Sign (5)".
     */
    private void setCountLabel(TextView textView, int num) {
        if (textView == null) {
            return;
        }
        String text = textView.getText().toString();
        if (text.contains("(")) {
            text = text.split("\\(")[0].trim();
        }
        textView.setText(text + " (" + num + ")");
    }

    /**
     * Shows the main screen's wait-to-sign count in the title.
     */
    public void showCounting(int count) {
        setCountLabel(titleText, count);
    }

    /**
     * Only the value after the doc_type prefix is clickable, because SignLinkSpan runs from the
     * prefix length to the end. LinkMovementMethod is what routes taps to the span, and the
     * transparent highlight hides the pressed color.
     */
    private void setDocTypeLabel(String title) {
        String normal = activity.getResources().getString(R.string.doc_type) + " ";
        SpannableStringBuilder res = new SpannableStringBuilder(normal + title);
        res.setSpan(new SignLinkSpan(this), normal.length(), res.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        filterText.setMovementMethod(LinkMovementMethod.getInstance());
        filterText.setHighlightColor(Color.TRANSPARENT);
        filterText.setText(res);
    }

    /**
     * Built the same way as the type label, but on docStatusText with SignLinkSpanSecond as the
     * clickable part.
     */
    private void setDocStatusLabel(String title) {
        String normal = activity.getResources().getString(R.string.doc_status) + " ";
        SpannableStringBuilder res = new SpannableStringBuilder(normal + title);
        res.setSpan(new SignLinkSpanSecond(this), normal.length(), res.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        docStatusText.setMovementMethod(LinkMovementMethod.getInstance());
        docStatusText.setHighlightColor(Color.TRANSPARENT);
        docStatusText.setText(res);
    }

    public static void toggleSignBar(boolean flag) {
        if (flag) {
            showSignBar();
        } else {
            hideSignBar();
        }
    }

    private void bindListeners() {

        primaryTabStrip.setOnPageChangeListener(new SignPageListener(this));
        secondaryTabStrip.setOnPageChangeListener(new SignPageListenerSimple(this));

        searchEditText.setOnKeyListener(new SignKeyListener(this));
        searchEditText.addTextChangedListener(searchWatcher);
        clearSearchButton.setOnClickListener(new SignClearListener(this));
        backButton.setOnClickListener(this);
        searchEditText.setFocusableInTouchMode(false);
        resetToPrimaryTab();
    }

    private void refreshTabs() {
        switch (tabMode) {
        }
    }

    /**
     * Returns early when the bar is not shown, so repeated calls do nothing. The bar and search
     * row are set to GONE before the slide-out starts, and SlideOutAnimationListener sets them to
     * GONE again when it ends.
     */
    private static void hideSignBar() {
        if (!signTopLayout.isShown()) {
            return;
        }
        signTopLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);

        Animation animation = AnimationUtils.loadAnimation(
                activity,
                R.anim.slide_out_to_top);
        animation.setAnimationListener(new SlideOutAnimationListener());
        signTopLayout.startAnimation(animation);
    }

    /**
     * Returns early when the bar is already shown. Otherwise it only starts the slide-down
     * animation with an ExtendItem listener and does not change visibility itself.
     */
    private static void showSignBar() {
        if (signTopLayout.isShown()) {
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        animation.setAnimationListener(new ExtendItem());
        signTopLayout.startAnimation(animation);
    }


    /**
     * Does nothing unless LoginActivity.linkPending is set. Otherwise it switches back to the primary tabs
     * if needed, then schedules the login search; the longer delay gives the rebuilt adapter time
     * to settle.
     */
    private void resetToPrimaryTab() {
        if (!LoginActivity.linkPending) {
            return;
        }
        int delay = 1000;
        if (tabMode != 0) {
            filterLayout.setVisibility(View.VISIBLE);
            // Saves the current page before the adapter is replaced and the pager is set to page
            // 0.
            previousPosition = viewPager.getCurrentItem();
            tabMode = 0;
            if (secondaryAdapter != null) {
                secondaryAdapter.setUpdateTabs(false);
            }
            secondaryTabStrip.setVisibility(View.GONE);
            primaryTabStrip.setVisibility(View.VISIBLE);
            primaryAdapter = GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0 ? new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, true) : new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, false);
            primaryAdapter.setTabStrip(primaryTabStrip);
            viewPager.setAdapter(primaryAdapter);
            primaryAdapter.setUpdateTabs(true);
            // Cached type-0 counts are applied at once. Without them, one type-0 count request is
            // sent, and because tabMode is now 0 its response sets the primary badges.
            if (primaryData != null) {
                primaryAdapter.setBadgeCounts(primaryData);
                primaryTabStrip.notifyDataSetChanged();
            } else {
                requestCount(tabMode, 1740000);
            }
            viewPager.setOffscreenPageLimit(8);
            viewPager.setCurrentItem(0);
            primaryTabStrip.setViewPager(viewPager);
            refreshTabs();
            updateVisibility();
            delay = 1500;
        }
        // The delay is 1000 ms, or 1500 ms after a tab rebuild. LoginSearchRunnable waits another
        // 500 ms before applying the search, so the search lands after 1.5 s or 2 s.
        new Handler().postDelayed(new LoginSearchRunnable(this), delay);
    }

    /**
     * Chooses the header row for the current page and mode, then rebuilds both labels from the
     * current filters. The status label replaces the type label only when GlobalInfo.recentList
     * has entries and tabMode is not 1. tabMode 1 hides the whole filter row.
     */
    void updateVisibility() {
        // page 7 of the primary tabs shows the status filter instead of the type filter
        if ((GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) && viewPager.getCurrentItem() == 7 && (tabMode != 1)) {
            filterLayout.setVisibility(View.VISIBLE);
            docStatusText.setVisibility(View.VISIBLE);
            filterText.setVisibility(View.GONE);
        } else {
            if (tabMode != 1)
            {
                docStatusText.setVisibility(View.GONE);
                filterText.setVisibility(View.VISIBLE);
                filterLayout.setVisibility(View.VISIBLE);
            } else {
                filterLayout.setVisibility(View.GONE);
            }
        }
        updateFilterLabel();
        updateStatusLabel();
    }

    public void setPrimaryCount(int cnt) {
        primaryCount = cnt;
    }

    /**
     * Sends one textAction.countTextSignAll query for the given type, and the result comes back
     * through this fragment's callbacks. The code tags the response so the handlers know which map
     * to fill. Callers pair type 0 with 1740000 and type 1 with 1740001.
     */
    public void requestCount(int type, int code) {
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        ServerRequest request = new ServerRequest();
        request.setRequestCode(code);
        Map params = builder.buildFinancialParams(type + "", "");
        request.executeRequest(activity, params, "textAction.countTextSignAll", this);
    }

    /**
     * Passes the refresh to the adapter of the given mode only when that adapter exists; any other
     * mode, or a null adapter, does nothing.
     */
    public void updateAdapterItem(int index, int type, int tabMode) {
        if (tabMode == 1 && secondaryAdapter != null) {
            secondaryAdapter.dispatchRefresh(index, type);
            return;
        }
        if (tabMode == 0 && primaryAdapter != null) {
            primaryAdapter.dispatchRefresh(index, type);
        }
    }

    public int getPrimaryCount() {
        return primaryCount;
    }

    public void setSecondaryCount(int cnt) {
        secondaryCount = cnt;
    }

    public int getSecondaryCount() {
        return secondaryCount;
    }

    /**
     * Returns true while counts are still loading, meaning loadCount is under 2, or when both maps
     * hold entries. If both responses came but either map is null or empty, it resets loadCount,
     * requests both counts again and returns false.
     */
    public boolean ensureDataLoaded(int code) {
        if (loadCount < 2) {
            return true;
        }
        if (primaryData == null || primaryData.size() == 0 || secondaryData == null
                || secondaryData.size() == 0) {
            loadCount = 0;
            requestCount(0, 1740000);
            requestCount(1, 1740001);
            return false;
        }
        return true;
    }

    /**
     * Any filterType other than -1, 0 or 1 leaves an empty value after the prefix.
     */
    public void updateFilterLabel() {
        String value = "";
        switch (filterType) {
            case -1:
                value = ElectronicSignFragment.activity.getResources().getString(R.string.txt_filter_all);
                break;
            case 0:
                value = ElectronicSignFragment.activity.getResources().getString(R.string.txt_filter_vof);
                break;
            case 1:
                value = ElectronicSignFragment.activity.getResources().getString(R.string.txt_filter_ktts);
                break;
        }
        setDocTypeLabel(value);
    }

    public void updateStatusLabel() {
        String value = "";
        switch (statusFilter) {
            case 3:
                value = ElectronicSignFragment.activity.getResources().getString(R.string.cho_ban_hanh);
                break;
            case 4:
                value = ElectronicSignFragment.activity.getResources().getString(R.string.da_ban_hanh);
                break;
            case 27:
                value = ElectronicSignFragment.activity.getResources().getString(R.string.da_huy_ban_hanh);
                break;
        }
        setDocStatusLabel(value);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host must be a VOfficeActivity, or the cast throws ClassCastException. The reference
        // is static, so the most recently attached fragment sets it for all helpers.
        ElectronicSignFragment.activity = (VOfficeActivity) activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_filter:
                DocSignFilterPopup.showTypeFilter(activity, filterType, this);
                break;
            case R.id.imv_back:
                ElectronicSignFragment.activity.onBackPressed();
                break;
            case R.id.layout_filAll: {
                DocSignFilterPopup.dismiss();
                // Choosing the filter already in force only dismisses the popup and returns before
                // the keyboard is hidden.
                if (filterType == -1) {
                    return;
                }
                filterType = -1;
                updateFilterLabel();
                // In primary mode, a new adapter replaces the old one and the pager goes back to
                // the page it was showing. In secondary mode only the label changes.
                if (tabMode == 0) {
                    int index = viewPager.getCurrentItem();
                    if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
                        primaryAdapter = new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, true);

                    } else {
                        primaryAdapter = new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, false);
                    }
                    primaryAdapter.setTabStrip(primaryTabStrip);
                    viewPager.setAdapter(primaryAdapter);
                    viewPager.setCurrentItem(index);
                }
                break;
            }
            case R.id.layout_filVof:
                DocSignFilterPopup.dismiss();
                if (filterType == 0) {
                    return;
                }
                filterType = 0;
                updateFilterLabel();
                if (tabMode == 0) {
                    int index = viewPager.getCurrentItem();
                    if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
                        primaryAdapter = new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, true);

                    } else {
                        primaryAdapter = new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, false);
                    }
                    primaryAdapter.setTabStrip(primaryTabStrip);
                    viewPager.setAdapter(primaryAdapter);
                    viewPager.setCurrentItem(index);
                }
                break;
            case R.id.layout_filKTTS:
                DocSignFilterPopup.dismiss();
                if (filterType == 1) {
                    return;
                }
                filterType = 1;
                updateFilterLabel();
                if (tabMode == 0) {
                    int index = viewPager.getCurrentItem();
                    if (GlobalInfo.recentList != null && GlobalInfo.recentList.size() > 0) {
                        primaryAdapter = new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, true);

                    } else {
                        primaryAdapter = new SignTabsAdapter(getChildFragmentManager(), activity, tabMode, false);
                    }
                    primaryAdapter.setTabStrip(primaryTabStrip);
                    viewPager.setAdapter(primaryAdapter);
                    viewPager.setCurrentItem(index);
                }
                break;
            case R.id.lnWaitEnact:
                DocSignFilterPopup.dismiss();
                if (statusFilter == 3) {
                    return;
                }
                statusFilter = 3;
                updateStatusLabel();
                // A status choice refreshes the draft pages of whichever adapter matches tabMode.
                if (tabMode == 0) {
                    primaryAdapter.refreshDraft();

                } else {
                    secondaryAdapter.refreshDraft();
                }
                break;
            case R.id.lnEnacted:
                DocSignFilterPopup.dismiss();
                if (statusFilter == 4) {
                    return;
                }
                statusFilter = 4;
                updateStatusLabel();
                if (tabMode == 0) {
                    primaryAdapter.refreshDraft();

                } else {
                    secondaryAdapter.refreshDraft();
                }
                break;
            case R.id.lnCancelEnact:
                DocSignFilterPopup.dismiss();
                if (statusFilter == 27) {
                    return;
                }
                statusFilter = 27;
                updateStatusLabel();
                if (tabMode == 0) {
                    primaryAdapter.refreshDraft();

                } else {
                    secondaryAdapter.refreshDraft();
                }
                break;
            case R.id.imgSelectAllMulti:
                // Select-all keeps a separate toggle for page 0 and page 1 and passes it to the
                // primary adapter's fragment at that page. On other pages the click changes
                // nothing.
                if (viewPager.getCurrentItem() == 0) {
                    selectAllPrimary = !selectAllPrimary;
                    primaryAdapter.setFragmentEnabled(viewPager.getCurrentItem(), selectAllPrimary);
                } else if (viewPager.getCurrentItem() == 1) {
                    selectAllSecondary = !selectAllSecondary;
                    primaryAdapter.setFragmentEnabled(viewPager.getCurrentItem(), selectAllSecondary);
                }

                break;
        }
        searchEditText.clearFocus();
        InputMethodManager inputManager = (InputMethodManager)
                v.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard using the clicked view's window token.
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the app locale again, then after 300 ms redraws the primary tab strip through
        // TabStripRefreshRunnable.
        AppUtils2.applyLocale(activity);
        if (primaryTabStrip != null) {
            new Handler().postDelayed(new TabStripRefreshRunnable(this), 300);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity.hideKeyboard();
        AppUtils2.applyLocale(activity);
        View view = inflater.inflate(R.layout.tab_electronic_sign_layout, container, false);
        try {
            // Listens for the afterSignAtTabAll action. From API 33 the receiver is registered as
            // not exported, so other apps cannot send to it. A registration failure is printed,
            // and view setup continues.
            IntentFilter filter = new IntentFilter("afterSignAtTabAll");
            if (Build.VERSION.SDK_INT >= 33) {
                activity.registerReceiver(afterSignReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                activity.registerReceiver(afterSignReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initViews must come before bindListeners, because the listeners attach to views that
        // initViews looks up.
        initViews(view);

        bindListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that was registered in onCreateView.
        if (afterSignReceiver != null) {
            activity.unregisterReceiver(afterSignReceiver);
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        try {
            // Resets the shared search and filter statics to their defaults for the next instance.
            // It then sets Fragment's private mChildFragmentManager field to null through
            // reflection. If that field is missing or not accessible, the exception is printed and
            // ignored.
            super.onDetach();
            searchText = "";
            statusFilter = 3;
            filterType = -1;
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks again for a pending deep link each time the screen resumes.
        resetToPrimaryTab();
    }

    //Response data
    @Override
    public void onItemChanged(int requestCode, ServiceResult result) {
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        JSONObject data = null;
        try {
            // If the body is not valid JSON, data stays null and still goes to parseIntFields; any
            // exception from there is caught below.
            data = new JSONObject(result.getData());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        try {
            HashMap mData = builder.parseIntFields(data, activity);
            switch (requestCode) {
                case 1740000:
                    primaryData = mData;
                    if (primaryData.get(RequestKeys.countTextWaitSign) != null) {
                        // countTextWaitSign must hold an Integer; any other type throws
                        // ClassCastException, which is caught and printed.
                        primaryCount = (Integer) primaryData.get(RequestKeys.countTextWaitSign);
                        if (searchText.length() > 0) {
                        }
                    }
                    if (tabMode == 0) {
                        primaryAdapter.setBadgeCounts(primaryData);
                    }
                    if (refreshPending) {

                    }
                    break;
                case 1740001:
                    secondaryData = mData;
                    if (secondaryData.get(RequestKeys.countTextWaitSign) != null) {
                        secondaryCount = (Integer) secondaryData.get(RequestKeys.countTextWaitSign);
                        if (searchText.length() > 0) {
                        }
                    }

                    if (tabMode == 1) {
                        secondaryAdapter.setBadgeCounts(secondaryData);
                    }
                    if (refreshPending) {

                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            // loadCount counts up to 2 and then stays there. For example, after a reset to 0 the
            // first response makes it 1 and the second makes it 2, which sets dataLoaded and adds
            // both wait-to-sign counts. If either map lacks the entry, the sum throws and the
            // badge is skipped.
            if (loadCount < 2) {
                loadCount++;
            }
            if (loadCount == 2) {
                dataLoaded = true;
                int total = (Integer) primaryData.get(RequestKeys.countTextWaitSign) + (Integer) secondaryData.get(RequestKeys.countTextWaitSign);
                // During a search the badge is left unchanged unless refreshPending is set.
                if (searchText.length() == 0) {
                    activity.updateBadge(total, "tab_sign");
                }
                if (refreshPending) {
                    refreshPending = false;
                    activity.updateBadge(total, "tab_sign");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequest(HttpMessage message) {
        DocumentSignRequestBuilder builder = new DocumentSignRequestBuilder();
        HashMap data = builder.parseResponseIntFields(message, activity);
        try {
            switch (message.getTimeout()) {
                case 1740000:
                    primaryData = data;
                    if (primaryData.get(RequestKeys.countTextWaitSign) != null) {
                        primaryCount = (Integer) primaryData.get(RequestKeys.countTextWaitSign);
                        if (searchText.length() > 0) {
                        }
                    }
                    if (tabMode == 0) {
                        primaryAdapter.setBadgeCounts(primaryData);
                    }
                    if (refreshPending) {

                    }
                    break;
                case 1740001:
                    secondaryData = data;
                    if (secondaryData.get(RequestKeys.countTextWaitSign) != null) {
                        secondaryCount = (Integer) secondaryData.get(RequestKeys.countTextWaitSign);
                        if (searchText.length() > 0) {
                        }
                    }

                    if (tabMode == 1) {
                        secondaryAdapter.setBadgeCounts(secondaryData);
                    }
                    if (refreshPending) {
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (loadCount < 2) {
                loadCount++;
            }
            if (loadCount == 2) {
                dataLoaded = true;
                int total = (Integer) primaryData.get(RequestKeys.countTextWaitSign) + (Integer) secondaryData.get(RequestKeys.countTextWaitSign);
                if (searchText.length() == 0) {
                    activity.updateBadge(total, "tab_sign");
                }
                if (refreshPending) {
                    refreshPending = false;
                    activity.updateBadge(total, "tab_sign");

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponse(HttpResponse response) {
        loadCount++;
    }
}
