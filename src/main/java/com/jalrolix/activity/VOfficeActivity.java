/*
 * Main screen of the app after login: it builds a bottom tab bar from a stored tab order, swaps
 * each tab's fragment into content_frame_home, and repaints tab colours and the sign, document and
 * review badges. Most server calls in this class are ServerRequest calls that pass this activity
 * as the callback, so their results come back through onItemChanged, which routes each one by its
 * request code to a handle method that parses the JSON and saves it through AppUtils2. onCreate
 * runs the whole start-up in a fixed order: keystore aliases, layout, tabs, the first fragment,
 * counts, favourite syncs, fingerprint checks and the certificate check. Network callbacks start,
 * pause or resume a background file download built from two document searches. Fingerprint login
 * and setup prompts use the platform FingerprintManager on M and above, and the Spass SDK
 * otherwise.
 */
package com.jalrolix.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.jalrolix.introduction.CirclePageIndicator;
import com.jalrolix.introduction.IntroPagerAdapter;
import com.jalrolix.popup.CertDialog;
import com.jalrolix.popup.ContactPhotoDialog;
import com.jalrolix.popup.ExitConfirmDialog;
import com.jalrolix.voffice.calendar.CalendarFragment;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.contact.ContactListFragment;
import com.jalrolix.voffice.data.DisplayState;
import com.jalrolix.voffice.data.ListItem;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.document.DocumentFragment;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.document.libsearch.SearchDocumentFragment;
import com.jalrolix.voffice.documentsign.DocumentSignRequestBuilder;
import com.jalrolix.voffice.documentsign.ElectronicSignFragment;
import com.jalrolix.voffice.downloadbackground.DownloadItem;
import com.jalrolix.voffice.downloadbackground.FileDownloadTask;
import com.jalrolix.voffice.downloadbackground.NetworkListener;
import com.jalrolix.voffice.downloadbackground.NetworkStateReceiver;
import com.jalrolix.voffice.lib.api.HttpCallback;
import com.jalrolix.voffice.lib.api.HttpMessage;
import com.jalrolix.voffice.lib.api.HttpRequest;
import com.jalrolix.voffice.lib.api.HttpResponse;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.ExpandStateListener;
import com.jalrolix.voffice.more.MoreFragment;
import com.jalrolix.voffice.network.CryptoHelper;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.DateUtils;
import com.jalrolix.voffice.utils.DialogUtils;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.utils.ListUtils;
import com.jalrolix.voffice.work.FilterConstants;
import com.jalrolix.voffice.workpersonal.WorkPersonalFragment;
import com.jalrolix.voffice.workpersonal.WorkPersonalInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for its own ServerRequest calls (ItemChangeListener), for HttpCallback
 * messages, for network changes from NetworkStateReceiver, for cancelling the progress dialog, for
 * clicks on tab views and for expand-state changes that trigger the fingerprint login check.
 */
public class VOfficeActivity extends FragmentActivity implements DialogInterface.OnCancelListener,
        View.OnClickListener, ItemChangeListener, NetworkListener, HttpCallback,
        ExpandStateListener {
    // main tab
    private RelativeLayout tabWorkPersonalLayout, tabReviewLayout;
    private TextView signTitle, signNoti, documentTitle, documentNoti, contactTitle, calendarTitle,
            moreTitle, statisticsTitle, financeTitle, statisticTitle, workTitle, searchTitle,
            workPersonalTitle, reviewTitle, reviewNoti;
    private ImageView signIcon, documentIcon, calendarIcon, contactIcon, moreIcon,
            statisticsIcon, financeIcon, statisticIcon, workIcon, searchIcon,
            workPersonalIcon, reviewIcon;
    private LinearLayout tabContainer1, tabContainer2, tabContainer3, tabContainer4, tabContainer5;
    private LinearLayout titleBar;
    /**
     * Tab id shown first. Every addTab call sets it to tabOrder[0], and onCreate passes it to
     * showTab right after the tabs are built.
     */
    private int selectedTab;
    private ProgressDialog progressDialog;
    /**
     * Tab ids for the four tab slots, in slot order. setupTabs fills it from one of four stored
     * lists, and addTab and showTab read each id as a case from 0 to 7.
     */
    private int[] tabOrder;
    /**
     * Last badge counts. updateBadge stores them, and they are used to repaint the badges after
     * the tab bar is rebuilt and to fill the sign or review fragment in delayedInit.
     */
    private int signCount, reviewCount, documentCount;

    /**
     * Listens for the "broadCastReload" broadcast. It is registered in onCreate and unregistered
     * in onDestroy.
     */
    private ReloadReceiver fileReceiver;
    /**
     * The one fingerprint intro dialog. A new dialog first dismisses the old one, and the dismiss
     * listener sets the field back to null so resizeDialog skips it.
     */
    Dialog fingerprintDialog;
    private SpassFingerprint samsungFingerprint;
    private Spass spass;
    FileDownloadTask downloadService;
    private PauseDownloadReceiver pauseReceiver;
    private ResumeDownloadReceiver resumeReceiver;
    FingerprintManager fingerprintManager;
    String password;

    public ElectronicSignFragment signFragment;
    public ContactListFragment contactFragment;
    public DocumentFragment documentFragment;
    public CalendarFragment calendarFragment;
    public MoreFragment moreFragment;
    public com.jalrolix.voffice.document.sign.ElectronicSignFragment reviewFragment;
    public FilterConstants workFragment;
    public SearchDocumentFragment searchFragment;
    public WorkPersonalFragment workPersonalFragment;

    RelativeLayout signLayout, documentLayout;
    private RelativeLayout contactLayout, calendarLayout, moreLayout,
            chartLayout, statisticLayout, financeLayout, workLayout, searchLayout;

    /**
     * Tag of the fragment on screen, empty until the first switch. switchFragment uses it to
     * ignore a repeated tab, and updateTabColors uses it to choose the highlighted tab.
     */
    String currentTab = "";
    /**
     * Fragments keyed by tab tag. Put by switchFragment, replaceFragment and pushFragment, removed
     * by removeFragment.
     */
    private Map<String, Fragment> fragments = new HashMap<String, Fragment>();
    public static final int REQUEST_CODE = 5555;

    /**
     * Requests dropped when the user cancels the progress dialog; onCancel hands this list to
     * cancelAllTasks, which empties it.
     */
    private ArrayList<HttpRequest> cancelableTasks = new ArrayList<HttpRequest>();

    /**
     * Set by pushFragment so the next back press pops that fragment and shows the title bar again,
     * instead of asking whether to exit.
     */
    private boolean hasPushedFragment = false;
    private final String UNLOCK_ACTION = "android.credentials.UNLOCK";
    private final String UNLOCK_ACTION_LEGACY = "com.android.credentials.UNLOCK";
    private final String TOUCH_ID_PREFIX = "VOffice_TouchID";

    private boolean spassEnabled = false;
    boolean hasFingerprint = false;
    /**
     * Passed with cryptSalt to CryptoHelper.decrypt for every keystore alias the fingerprint
     * checks scan.
     */
    String cryptKey = "123";
    String cryptSalt = "VOffice";
    /**
     * Static, so it holds one value for all instances: true between onStart and onStop.
     */
    static boolean isInForeground;
    private final int TAB_REVIEW = 1;
    private final int TAB_SIGN = 2;
    private final int TAB_DOCUMENT = 15;
    private final int TAB_CONTACT = 4;
    private final int TAB_CALENDAR = 5;
    private final int TAB_WORK = 6;
    /**
     * Counts the search responses for the background download. The task starts when a response
     * arrives while this is already 1, which is the second successful response.
     */
    private int pendingStepCount = 0;
    private final int TAB_SEARCH = 10;

    /**
     * Request codes for the two searchText calls made by onNetworkAvailable. onItemChanged routes
     * both codes to handleDownloadResponse.
     */
    private final int DOWNLOAD_REQUEST = 12;
    private final int RESUME_REQUEST = 13;
    /**
     * Files waiting for download. saveFileList appends to it, and onNetworkAvailable clears it
     * before a new pair of searches.
     */
    private ArrayList downloadItems = new ArrayList();
    private static final String SLIDER_STATE_KEY = "SliderAnimationSavingState";
    private final int MAX_RETRY = 16;
    private final int MAX_CACHE = 20;
    KeyStore keyStore;
    /**
     * Aliases of AndroidKeyStore, filled by loadKeyAliases. Every fingerprint login check needs at
     * least two aliases before it decrypts them.
     */
    List keyAliases;
    boolean primaryFlag = false, secondaryFlag = false;
    /**
     * While true, setViewAlpha and setViewTranslationX do nothing. The value survives recreation
     * through SLIDER_STATE_KEY.
     */
    private boolean sliderAnimating = false;
    private IntroPagerAdapter pagerAdapter;
    ViewPager viewPager;

    /**
     * The support-info request in flight. It is kept so loadSupportInfo can cancel the previous
     * request before it sends a new one.
     */
    private ServerRequest syncRequest;
    private String supportPhone;

    /**
     * Pairs of lists that share an index: employeeIds with employeeLocalIds, and groupIds with
     * groupLocalIds. They are loaded just before the sync requests with codes 1 and 2, and the
     * handlers use the index to copy a local count onto each returned item.
     */
    private List employeeIds, employeeLocalIds, groupIds, groupLocalIds;

    /**
     * Snapshots sent with request codes 5 and 6. The handlers compare the reply against them for
     * size and to carry over the stored level or retries.
     */
    private ArrayList<UsageDetail> favoriteEmployees;
    private ArrayList<UsageRecord> favoriteDepartments;

    private NetworkStateReceiver networkReceiver;

    /**
     * Only the latest searchText request is kept here. onNetworkAvailable calls searchText twice,
     * so the field then holds the second request.
     */
    private ServerRequest textSearchRequest;

    /**
     * Asks the server for the certificate state with request code 20, sending an empty publicKey
     * and versionCert 0. The reply goes to handleCertSimResponse and then to
     * AppUtils2.checkAccessBlock. Nothing is sent while offline.
     */
    private void fetchCertState() {
        if (!AppUtils2.isNetworkAvailable(this)) {
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(20);

        Map params = new HashMap();
        String publicKey = "";
        params.put("publicKey", publicKey);
        int versionCert = 0;
        params.put("versionCert", versionCert);

        String method = "CertManagementAction.getCertStateNow";
        request.executeRequest(this, params, method, this);

    }

    /**
     * Checks at start-up whether a fingerprint login should run. On M and above it uses
     * FingerprintManager, and below M it uses the Spass SDK, but only on a device that is not
     * rooted and whose manufacturer is samsung. Both paths decrypt every keystore alias and keep
     * the text after the USER and PASS markers. They start FingerprintLoginTask only when the USER
     * value equals GlobalInfo.userId and the PASS value differs from GlobalInfo.domainName.
     * keyAliases must already be loaded, which initKeyStore does earlier in onCreate.
     */
    private void checkFingerprintSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            if (fingerprintManager == null) {
                return;
            }
            if (fingerprintManager.isHardwareDetected()) {
                // With zero or one alias, no login is tried.
                if (keyAliases.size() > 1) {
                    try {
                        String passHash = "";
                        String userHash = "";
                        CryptoHelper helper = new CryptoHelper();
                        for (int i = 0; i < keyAliases.size(); i++) {
                            String temp = (String) keyAliases.get(i);
                            // If any alias fails to decrypt, the exception ends the whole scan,
                            // and no login runs.
                            String tempDecrypt = helper.decrypt(temp, cryptKey, cryptSalt);
                            // A later alias that holds the same marker overwrites an earlier
                            // value. The cut starts at the marker's length, so the value is right
                            // only when the decrypted text begins with the marker. For example, if
                            // the text is the prefix followed by "USER" and then "u01", userHash
                            // becomes "u01".
                            if (tempDecrypt.contains(TOUCH_ID_PREFIX + "PASS"))
                                passHash = tempDecrypt.substring((TOUCH_ID_PREFIX + "PASS").length(), tempDecrypt.length());
                            if (tempDecrypt.contains(TOUCH_ID_PREFIX + "USER"))
                                userHash = tempDecrypt.substring((TOUCH_ID_PREFIX + "USER").length(), tempDecrypt.length());

                        }

                        // Both parts must hold. If no PASS alias is found, passHash stays empty,
                        // and the test then depends only on domainName not being empty.
                        if (userHash.equalsIgnoreCase(GlobalInfo.userId)
                                && !passHash.equalsIgnoreCase(GlobalInfo.domainName)) {
                            runFingerprintLogin();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            try {

                String brand = android.os.Build.MANUFACTURER;
                // Spass is used here only on a device that is not rooted and whose manufacturer
                // matches samsung, ignoring case.
                if (!AppUtils2.isDeviceRooted() && AppUtils2.equalsIgnoreCaseText(brand, "samsung")) {

                    spass = new Spass();
                    try {
                        // A failed initialize is only logged. The isFeatureEnabled call that
                        // follows may then throw, and the outer catch logs it.
                        spass.initialize(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    spassEnabled = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
                    if (spassEnabled) {
                        samsungFingerprint = new SpassFingerprint(this);
                        hasFingerprint = samsungFingerprint.hasRegisteredFinger();
                        if (hasFingerprint) {
                            if (keyAliases.size() > 1) {
                                String passHash = "";
                                String userHash = "";
                                try {
                                    CryptoHelper helper = new CryptoHelper();
                                    for (int i = 0; i < keyAliases.size(); i++) {
                                        String temp = (String) keyAliases.get(i);
                                        String tempDecrypt = helper.decrypt(temp, cryptKey, cryptSalt);
                                        if (tempDecrypt.contains(TOUCH_ID_PREFIX + "PASS"))
                                            passHash = tempDecrypt.substring((TOUCH_ID_PREFIX + "PASS").length(), tempDecrypt.length());
                                        if (tempDecrypt.contains(TOUCH_ID_PREFIX + "USER"))
                                            userHash = tempDecrypt.substring((TOUCH_ID_PREFIX + "USER").length(), tempDecrypt.length());

                                    }

                                    if (userHash.equalsIgnoreCase(GlobalInfo.userId)
                                            && !passHash.equalsIgnoreCase(GlobalInfo.domainName)) {
                                        runFingerprintLogin();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spass variant used by checkFingerprint once this user has already seen the intro dialog.
     * Unlike checkFingerprintSetup, it reads only the USER alias, stops at the first match,
     * ignores the PASS value and does not check for root. It works on local Spass objects and
     * leaves the spass fields alone.
     */
    private void checkSamsungFingerprintLogin() {
        try {
            String brand = android.os.Build.MANUFACTURER;
            if (AppUtils2.equalsIgnoreCaseText(brand, "samsung")) {

                Spass spass = new Spass();
                try {
                    spass.initialize(this);
                } catch (SsdkUnsupportedException e) {
                    e.printStackTrace();
                } catch (UnsupportedOperationException ex) {
                    ex.printStackTrace();
                }

                boolean spassEnabled = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
                if (spassEnabled) {
                    SpassFingerprint samsungFingerprint = new SpassFingerprint(this);
                    boolean hasFingerprint = samsungFingerprint.hasRegisteredFinger();
                    if (hasFingerprint) {

                        // Fewer than two aliases means no login is tried.
                        if (keyAliases.size() > 1) {

                            String userHash = "";
                            try {
                                for (int i = 0; i < keyAliases.size(); i++) {
                                    String temp = (String) keyAliases.get(i);
                                    String tempDecrypt = new CryptoHelper().decrypt(temp, cryptKey, cryptSalt);
                                    // The loop breaks at the first alias that holds the USER
                                    // marker, so any later aliases are not decrypted.
                                    if (tempDecrypt.contains(TOUCH_ID_PREFIX + "USER")) {
                                        userHash = tempDecrypt.substring((TOUCH_ID_PREFIX + "USER").length(), tempDecrypt.length());
                                        break;
                                    }

                                }

                                if (userHash.equalsIgnoreCase(GlobalInfo.userId)) {
                                    runFingerprintLogin();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets a view's alpha only on HONEYCOMB and above, and only while no slider animation is
     * running. Otherwise the call does nothing.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setViewAlpha(View earlyView, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (!sliderAnimating) {
                earlyView.setAlpha(alpha);
            }
        }
    }

    /**
     * Handles request code 1, the reply to syncUserFavorites. It builds a UsageDetail from each
     * employee object and copies the stored local count onto it by finding the staffid among the
     * ids that were sent. Only active employees (isActive "1") are saved as favourites. After a
     * save, the sync time is stored and the old counts are cleared.
     */
    private void handleUserListResponse(ServiceResult result) {
        // result from query employee list

        if (result.getCode() == 200) {
            ArrayList<UsageDetail> resultUserItemList = new ArrayList<UsageDetail>();
            try {
                JSONArray jsonList = new JSONArray(result.getData());
                // The response is accepted only when it has exactly as many entries as ids sent.
                // Otherwise nothing is parsed or saved, and the stored favourites stay as they are.
                if (jsonList.length() == employeeIds.size()) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        UsageDetail usageDetail = new UsageDetail();
                        JSONObject jsonOb = (JSONObject) jsonList.get(i);

                        if (jsonOb.has("groupId")) {
                            usageDetail.setName(jsonOb.getString("groupId"));
                        }

                        if (jsonOb.has("groupName")) {
                            usageDetail.setKind(jsonOb.getString("groupName"));
                        }

                        if (jsonOb.has("email")) {
                            usageDetail.setCode(jsonOb.getString("email"));
                        }

                        if (jsonOb.has("fullName")) {
                            usageDetail.setStartDate(jsonOb.getString("fullName"));
                        }

                        if (jsonOb.has("jobTitle")) {
                            usageDetail.setEndDate(jsonOb.getString("jobTitle"));
                        }

                        if (jsonOb.has("mobile")) {
                            usageDetail.setOwner(jsonOb.getString("mobile"));
                        }
                        if (jsonOb.has("staffid")) {
                            String staffId = jsonOb.getString("staffid");
                            usageDetail.setRegion(staffId);
                            for (int j = 0; j < employeeIds.size(); j++) {
                                // The ids are compared as strings, so a stored Integer 42 matches
                                // a staffid of "42". The count at the same index in
                                // employeeLocalIds goes into retries, and the cast needs that list
                                // to hold Integers.
                                if (staffId.equals("" + employeeIds.get(j))) {
                                    usageDetail.setRetries((Integer) employeeLocalIds.get(j));
                                    break;
                                }
                            }
                        }

                        if (jsonOb.has("employeeId")) {
                            usageDetail.setCategory(jsonOb.getString("employeeId"));
                        }

                        if (jsonOb.has("employeeCode")) {
                            usageDetail.setReference(jsonOb.getString("employeeCode"));
                        }

                        if (jsonOb.has("isActive")) {
                            usageDetail.setComment(jsonOb.getString("isActive"));
                        }

                        // Only the string "1", in any case, keeps the entry. Any other isActive
                        // value drops it from the saved list.
                        if (usageDetail.getComment().equalsIgnoreCase("1")) {
                            resultUserItemList.add(usageDetail);
                        }

                    }

                    // The timestamp is keyed by GlobalInfo.attachmentSubDir. onCreate reads it and
                    // runs syncUserFavoriteList again once four or more days have passed.
                    AppUtils2.saveUsersToFavorites(this, resultUserItemList, true);
                    AppUtils2.saveLong(this, "timeFaVoUser" + GlobalInfo.attachmentSubDir,
                            System.currentTimeMillis());
                    AppUtils2.clearUserCounts(this);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Passes false to setCancelled on every queued HttpRequest, then empties the list so the same
     * requests are not touched again. Each element must be an HttpRequest, or the cast throws
     * ClassCastException.
     */
    private void cancelAllTasks(ArrayList<?> tasks) {
        int count = tasks.size();
        for (int i = 0; i < count; ++i) {
            HttpRequest request = (HttpRequest) tasks.get(i);
            request.setCancelled(false);
        }
        tasks.clear();
    }

    /**
     * Picks the support contact text. Both fallbacks start from the same default string. A
     * "support_phone_vn" key replaces the first and a "support_phone_en" key replaces the second,
     * and the English-language preference then decides which one goes into supportPhone and into
     * the "CustomerInfo" preference. If the JSON cannot be read, the defaults left at that point
     * are used.
     */
    void saveSupportInfo(JSONObject resultObject) {
        String supportPhoneDefaut = getResources().getString(R.string.supportCustomerInfoDefaut);
        String supportEmailDefaut = getResources().getString(R.string.supportCustomerInfoDefaut);
        try {

            if (resultObject.has("support_phone_vn")) {
                supportPhoneDefaut = resultObject.getString("support_phone_vn");
            }
            if (resultObject.has("support_phone_en")) {
                supportEmailDefaut = resultObject.getString("support_phone_en");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isEn = AppUtils2.getBooleanPref(this,
                getResources().getString(R.string.english_text), false);

        if (isEn) {
            supportPhone = supportEmailDefaut;
        } else {
            supportPhone = supportPhoneDefaut;
        }

        AppUtils2.saveString(this, "CustomerInfo", supportPhone);


    }

    /**
     * Parses a message only when its timeout is 10. Any other timeout, or a parse failure, returns
     * a new empty ListItem, so onRequest acts only on messages with timeout 10.
     */
    private ListItem parseApiEvent(HttpMessage httpMessage) {
        ListItem listItem = new ListItem();
        int msgTimeout = httpMessage.getTimeout();
        if (msgTimeout == 10) {
            try {
                listItem = parseResponse(httpMessage, this);
                return listItem;
            } catch (Exception exception) {
                exception.printStackTrace();
                return listItem;
            }

        } else {
            return listItem;
        }
    }

    /**
     * Inflates the tab layout for the tab id at slot index, keeps its title, icon and badge views
     * in fields, and adds it to the matching container. The id must be from 0 to 7: any other id
     * leaves tabView null, and addView then fails. Slots above 3 are skipped, because container
     * five always holds the more tab added by setupTabs.
     */
    private void addTab(int index) {
        View tabView = null;

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int tabId = tabOrder[index];

        // Every call sets this to the same first-slot id, so after the four calls it names the tab
        // in slot 0.
        selectedTab = tabOrder[0];

        switch (tabId) {
            case 0:
                // Tab id 0 is the review tab. Only the review, sign and document tabs have badge
                // views that updateBadge can fill.
                tabView = inflater.inflate(R.layout.layout_tab_reiview, null);
                tabReviewLayout = (RelativeLayout) tabView.findViewById(R.id.rlTabReview);
                reviewTitle = (TextView) tabView.findViewById(R.id.tv_title_review);
                reviewNoti = (TextView) tabView.findViewById(R.id.tv_noti_review);
                reviewIcon = (ImageView) tabView.findViewById(R.id.imv_review);
                tabReviewLayout.setOnClickListener(this);
                break;
            case 1:
                tabView = inflater.inflate(R.layout.layout_tab_sign, null);
                signLayout = (RelativeLayout) tabView.findViewById(R.id.rlTabSign);
                signTitle = (TextView) tabView.findViewById(R.id.tv_title_sign);
                signNoti = (TextView) tabView.findViewById(R.id.tv_noti_sign);
                signIcon = (ImageView) tabView.findViewById(R.id.imv_sign);
                signLayout.setOnClickListener(this);
                break;
            case 2:
                tabView = inflater.inflate(R.layout.layout_tab_document, null);
                documentLayout = (RelativeLayout) tabView.findViewById(R.id.rlTabDocument);
                documentTitle = (TextView) tabView.findViewById(R.id.tv_title_document);
                documentNoti = (TextView) tabView.findViewById(R.id.tv_noti_document);
                documentIcon = (ImageView) tabView.findViewById(R.id.imv_doc);
                documentLayout.setOnClickListener(this);
                break;
            case 3:
                tabView = inflater.inflate(R.layout.layout_tab_contact, null);
                contactLayout = (RelativeLayout) tabView.findViewById(R.id.rlTabContact);
                contactTitle = (TextView) tabView.findViewById(R.id.tv_title_contact);
                contactIcon = (ImageView) tabView.findViewById(R.id.imv_contact);
                contactLayout.setOnClickListener(this);
                break;
            case 4:
                tabView = inflater.inflate(R.layout.layout_tab_calendar, null);
                calendarLayout = (RelativeLayout) tabView.findViewById(R.id.rlTabCalendar);
                calendarTitle = (TextView) tabView.findViewById(R.id.tv_title_calendar);
                calendarIcon = (ImageView) tabView.findViewById(R.id.imv_calendar);
                calendarLayout.setOnClickListener(this);
                break;
            case 5:
                tabView = inflater.inflate(R.layout.layout_tab_work, null);
                workLayout = (RelativeLayout) tabView.findViewById(R.id.rlTabWork);
                workIcon = (ImageView) tabView.findViewById(R.id.imvTabWork);
                workTitle = (TextView) tabView.findViewById(R.id.tv_title_work);
                workLayout.setOnClickListener(this);
                break;
            case 6:
                tabView = inflater.inflate(R.layout.layout_tab_work_personal, null);
                tabWorkPersonalLayout = (RelativeLayout) tabView
                        .findViewById(R.id.rlTabWorkPersonal);
                workPersonalIcon = (ImageView) tabView.findViewById(R.id.imvTabWorkPersonal);
                workPersonalTitle = (TextView) tabView.findViewById(R.id.tv_title_work_personal);
                tabWorkPersonalLayout.setOnClickListener(this);
                break;
            case 7:
                tabView = inflater.inflate(R.layout.layout_tab_search, null);
                searchLayout = (RelativeLayout) tabView.findViewById(R.id.rlTabSearch);
                searchIcon = (ImageView) tabView.findViewById(R.id.imvTabSearch);
                searchTitle = (TextView) tabView.findViewById(R.id.tv_title_search);
                searchLayout.setOnClickListener(this);
                break;
        }
        // Slot index picks the container, so slot 0 goes into ll_tab1 and slot 3 into ll_tab4.
        switch (index) {
            case 0:
                tabContainer1.addView(tabView);
                break;
            case 1:
                tabContainer2.addView(tabView);
                break;
            case 2:
                tabContainer3.addView(tabView);
                break;
            case 3:
                tabContainer4.addView(tabView);
                break;
            default:
                break;
        }

    }

    /**
     * Sends the document search used to collect files for background download, under the given
     * request code and page. The download option comes from the preference keyed by
     * GlobalInfo.fileSubDir when that is set, and otherwise from the one keyed by
     * attachmentSubDir, with 20 when the preference is missing. onNetworkAvailable calls it with
     * codes 12 and 13 for pages 0 and 1.
     */
    private void searchText(int reqCode, int page) {
        DocumentSignRequestBuilder rb = new DocumentSignRequestBuilder();
        textSearchRequest = new ServerRequest();
        textSearchRequest.setRequestCode(reqCode);
        int optionDownload;

        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            optionDownload = AppUtils2.loadInt(this, GlobalInfo.fileSubDir
                    + "optiondownloadfile", 20);
        } else {
            optionDownload = AppUtils2.loadInt(this, GlobalInfo.attachmentSubDir
                    + "optiondownloadfile", 20);
        }
        Map params = rb.buildFilterParams("0", page + "", "", GlobalInfo.userEmail + "",
                optionDownload + "", "0", 1 + "", "", "0");

        textSearchRequest.executeRequest(this, params, "textAction.searchText", this);
    }

    /**
     * Sets the given float as the view's X translation, under the same HONEYCOMB and
     * sliderAnimating conditions as setViewAlpha.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setViewTranslationX(View earlyView, float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (!sliderAnimating) {
                earlyView.setTranslationX(alpha);
            }
        }
    }

    /**
     * Handles request code 15, the reply to syncFavoriteEmployees. For each returned person whose
     * staffid matches a stored send-doc id, the item takes the numeric employeeId as its id and
     * keeps the stored level and selection. The rebuilt list replaces the stored send docs, and
     * the sync is marked done.
     */
    private void handleFilterResponse(ServiceResult result) {
        // result from query employee list

        if (result.getCode() == 200) {
            ArrayList<FillterItem> sendDocs = new ArrayList<FillterItem>();
            List<FillterItem> oldDocs = AppUtils2.loadSendDocs(this);
            try {
                JSONArray jsonList = new JSONArray(result.getData());
                // The response is parsed and saved only when its size equals the stored send-doc
                // list. Otherwise the stored docs stay, and the sync is not recorded as done.
                if (jsonList.length() == oldDocs.size()) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        FillterItem item = new FillterItem();
                        JSONObject jsonOb = (JSONObject) jsonList.get(i);

                        if (jsonOb.has("fullName")) {
                            item.setName(jsonOb.getString("fullName"));
                        }
                        String employeeId = "";
                        if (jsonOb.has("employeeId")) {
                            employeeId = jsonOb.getString("employeeId");
                        }
                        // The id and stored settings are carried over only when employeeId is not
                        // empty and staffid matches the id of an existing entry. Otherwise the
                        // item keeps only its name.
                        if (!AppUtils2.equalsIgnoreCaseText(employeeId, "")) {
                            if (jsonOb.has("staffid")) {
                                String staffId = jsonOb.getString("staffid");
                                for (int j = 0; j < oldDocs.size(); j++) {
                                    if (staffId.equals("" + oldDocs.get(j).getId())) {
                                        try {
                                            // employeeId is parsed as an int and then widened to
                                            // long. Text that is not a number, or is outside int
                                            // range, is only logged, and the item keeps its
                                            // default id.
                                            item.setId((long) Integer.parseInt(employeeId));
                                        } catch (Exception exp) {
                                            exp.printStackTrace();
                                        }
                                        item.setLevel(oldDocs.get(j).getLevel());
                                        item.setSelected(oldDocs.get(j).isSelected());
                                        break;
                                    }
                                }
                            }
                        }
                        String isActive = "0";
                        if (jsonOb.has("isActive")) {
                            isActive = jsonOb.getString("isActive");

                        }

                        // An item is kept when it is active or has an employeeId. employeeId is
                        // never null here, so the inner test always passes once the outer one
                        // does. For example, isActive "0" with employeeId "17" is kept, and
                        // isActive "0" with an empty employeeId is dropped.
                        if (isActive.equalsIgnoreCase("1") || !employeeId.equals("")) {
                            if (isActive.equalsIgnoreCase("1") || employeeId != null) {
                                sendDocs.add(item);
                            }
                        }

                    }

                    // onCreate checks these two values: the flag stops the first-time sync with
                    // type 0, and the timestamp sets when the next sync with type 1 is due.
                    AppUtils2.saveLong(this, "sync_fillter_doc" + GlobalInfo.attachmentSubDir,
                            System.currentTimeMillis());
                    AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "is_sync_fillter_doc", true);
                    AppUtils2.saveSendDocs(sendDocs, this);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Decides whether a certificate alert of the given type may be shown now. It returns true when
     * no previous alert date is stored or the stored date cannot be parsed. Otherwise it returns
     * true only when the current time is after that date and the hour of day is at least the
     * stored alert hour. For example, with yesterday stored and an alert hour of 9, it is false at
     * 8 and true at 10.
     */
    private boolean isCertAlertDue(String certType) {
        int alertHour = AppUtils2.loadInt(this, GlobalInfo.userId + "alert_cert" + certType
                + "hour", 0);
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        Date currentDate = new Date();
        Date previousDate = null;

        String alertDateStr = AppUtils2.loadString(this, GlobalInfo.userId + "alert_cert" + certType,
                "");
        try {
            if (alertDateStr.length() > 0)
                previousDate = DateUtils.parseDateOrYear(alertDateStr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (previousDate != null) {
            // A stored date that is now or in the future blocks the alert.
            if (!currentDate.after(previousDate)) {
                return false;
            }
            if (hour < alertHour)
                return false;
        }
        return true;
    }

    /**
     * Opens the fragment for a tab id from 0 to 7, with the same numbering as addTab. The sign
     * fragment is created only once and then reused, while the other tabs get a new instance on
     * each call. An unknown id switches nothing and only recolours the tabs.
     */
    private void showTab(int tabId) {
        Fragment fragment = null;
        String tag = "";
        switch (tabId) {
            case 0:
                reviewFragment = com.jalrolix.voffice.document.sign.ElectronicSignFragment
                        .newInstance(true);
                tag = "tab_review";
                fragment = reviewFragment;
                break;
            case 1:
                if (signFragment == null)
                    signFragment = ElectronicSignFragment.newInstance(true);
                tag = "tab_sign";
                fragment = signFragment;
                break;
            case 2:
                documentFragment = DocumentFragment.newInstance(true);
                tag = "tab_document";
                fragment = documentFragment;
                break;
            case 3:
                contactFragment = ContactListFragment.newInstance(true);
                tag = "tab_contact";
                fragment = contactFragment;
                break;
            case 4:
                calendarFragment = CalendarFragment.newInstance(true);
                tag = "tab_calendar";
                fragment = calendarFragment;
                break;

            case 5:
                // The work, personal-work and search fragments hide their own top bar here,
                // because the activity's tab bar and title bar already frame them.
                workFragment = FilterConstants.newInstance();
                workFragment.setTopbarHidden(true);
                tag = "tab_work";
                fragment = workFragment;
                break;

            case 6:
                workPersonalFragment = WorkPersonalFragment.newInstance();
                workPersonalFragment.setTopbarHidden(true);
                tag = "tab_work_personal";
                fragment = workPersonalFragment;
                break;

            case 7:
                searchFragment = SearchDocumentFragment.newInstance();
                searchFragment.setTopBarHidden(true);
                tag = "tab_search";
                fragment = searchFragment;
                break;
        }

        if (fragment != null) {
            switchFragment(tag, fragment);
        }
        updateTabColors();
    }


    /**
     * Handles request code 2, the reply to syncOrgFavorites. It builds a UsageRecord for each
     * organisation and uses groupIdVof1 to find the entry's index in groupIds, then copies the
     * local count from groupLocalIds into level. The filtered list is saved, the sync time is
     * recorded and the department counts are cleared.
     */
    private void handleDepartmentResponse(ServiceResult result) {
        // result from query organization

        if (result.getCode() == 200) {
            ArrayList<UsageRecord> resultDepItemList = new ArrayList<UsageRecord>();
            try {
                JSONArray jsonList = new JSONArray(result.getData());
                // When the reply's length does not match the number of ids sent, nothing is parsed
                // or saved, and the stored department favourites stay as they were.
                if (jsonList.length() == groupIds.size()) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        UsageRecord record = new UsageRecord();
                        JSONObject jsonOb = (JSONObject) jsonList.get(i);

                        if (jsonOb.has("path")) {
                            record.setDate(jsonOb.getString("path"));
                        }

                        if (jsonOb.has("orgParentId")) {
                            record.setWifiUsage(jsonOb.getString("orgParentId"));
                        }

                        if (jsonOb.has("orgLevel")) {
                            record.setMobileUsage(jsonOb.getString("orgLevel"));
                        }

                        if (jsonOb.has("orgId")) {
                            record.setRoamingUsage(jsonOb.getString("orgId"));
                        }

                        if (jsonOb.has("orgName")) {
                            record.setLabel(jsonOb.getString("orgName"));
                        }
                        if (jsonOb.has("groupIdVof1")) {
                            record.setSummary(jsonOb.getString("groupIdVof1"));

                            String staffId = jsonOb.getString("groupIdVof1");
                            for (int j = 0; j < groupIds.size(); j++) {
                                // The ids are compared as strings, and the value at the same index
                                // must be an Integer for the cast to work.
                                if (staffId.equals("" + groupIds.get(j))) {
                                    record.setLevel((Integer) groupLocalIds.get(j));
                                    break;
                                }
                            }
                        }
                        if (jsonOb.has("isActive")) {
                            record.setDetail(jsonOb.getString("isActive"));
                        }

                        if (jsonOb.has("orgLevelManage")) {
                            record.setRemark(jsonOb.getString("orgLevelManage"));
                        }

                        // Departments are kept only when isActive is "1".
                        if (record.getDetail().equalsIgnoreCase("1")) {
                            resultDepItemList.add(record);
                        }

                    }

                    AppUtils2.saveDepartFavoritesChecked(this, resultDepItemList, true);
                    AppUtils2.saveLong(this, "timeFaVoDepart" + GlobalInfo.attachmentSubDir,
                            System.currentTimeMillis());
                    AppUtils2.clearDepartCounts(this);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Fingerprint path through the Spass SDK, used when checkTouchIdLogin does not handle the
     * platform fingerprint API. The first time a user reaches it, it records the user under
     * "login_" plus the id and shows the intro dialog, but only if the useTouchId preference is
     * off, the device is not rooted, the manufacturer is samsung and a finger is registered. If
     * the user is already recorded and the view is expanded, it checks for a fingerprint login
     * instead. Any exception is only logged.
     */
    private void checkFingerprint(boolean stateExpand) {
        try {
            String userChanged = AppUtils2.loadString(this, "login_" + GlobalInfo.userId, "");
            boolean hasFirlLogin = AppUtils2.getBooleanPref(this, "useTouchId", false);
            if (!userChanged.equalsIgnoreCase(GlobalInfo.userId)) {
                String brand = android.os.Build.MANUFACTURER;
                if (!hasFirlLogin && !AppUtils2.isDeviceRooted()
                        && AppUtils2.equalsIgnoreCaseText(brand, "samsung")) {

                    spass = new Spass();
                    try {
                        spass.initialize(this);
                    } catch (SsdkUnsupportedException e) {
                        e.printStackTrace();
                    } catch (UnsupportedOperationException ex) {
                        ex.printStackTrace();
                    }

                    spassEnabled = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
                    if (spassEnabled) {
                        samsungFingerprint = new SpassFingerprint(this);
                        hasFingerprint = samsungFingerprint.hasRegisteredFinger();
                        if (hasFingerprint) {
                            // The user is recorded before the dialog opens, so a later call takes
                            // the else branch and the intro is not shown again to the same user.
                            AppUtils2.saveString(this, "login_" + GlobalInfo.userId,
                                    GlobalInfo.userId);

                            DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();

                            // Width is 90% of the screen in portrait and 50% in landscape, and
                            // height is always 90%. For 1080 by 1920 the dialog is 972 by 1728,
                            // and for 1920 by 1080 it is 960 by 972.
                            int widthShow;
                            if (dm.widthPixels < dm.heightPixels)
                                widthShow = dm.widthPixels * 90 / 100;
                            else
                                widthShow = dm.widthPixels * 50 / 100;

                            int heightShow = dm.heightPixels * 90 / 100;
                            LayoutInflater inflater = LayoutInflater.from(this);
                            View layoutUpdate = inflater.inflate(R.layout.popup_confirm_touchid,
                                    null);
                            // Any previous dialog is dismissed first, so only one intro dialog is
                            // ever open.
                            if (fingerprintDialog != null) {
                                fingerprintDialog.dismiss();
                                fingerprintDialog = null;
                            }
                            fingerprintDialog = new Dialog(this, R.style.MyDialogTheme2);
                            fingerprintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            fingerprintDialog.setContentView(layoutUpdate);
                            fingerprintDialog.getWindow().setLayout(widthShow, heightShow);
                            // Setting the field back to null on dismiss tells resizeDialog that no
                            // dialog needs resizing.
                            fingerprintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (fingerprintDialog != null) {
                                        fingerprintDialog = null;
                                    }
                                }
                            });
                            fingerprintDialog.setCanceledOnTouchOutside(true);

                            // The English preference switches the icons array. The same array id
                            // is passed to all three adapter arguments.
                            int resLayout = R.array.icons;
                            if (AppUtils2.getBooleanPref(this,
                                    getResources().getString(R.string.english_text), false)) {
                                resLayout = R.array.icons_en;
                            }

                            viewPager = (ViewPager) layoutUpdate.findViewById(R.id.pager);
                            pagerAdapter = new IntroPagerAdapter(this, resLayout,
                                    resLayout, resLayout);

                            // Set the pager with an adapter
                            viewPager.setAdapter(pagerAdapter);
                            CirclePageIndicator mIndicator = (CirclePageIndicator) layoutUpdate
                                    .findViewById(R.id.indicator);
                            mIndicator.setViewPager(viewPager);

                            viewPager.setPageTransformer(true, new CrossfadePageTransformer(this));

                            // Cancel and OK both just dismiss the dialog. Either way the user
                            // stays recorded, so the intro is not shown again.
                            TextView tvCancel = (TextView) layoutUpdate.findViewById(R.id.tv_cancel);
                            tvCancel.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    fingerprintDialog.dismiss();

                                }
                            });

                            TextView tvOk = (TextView) layoutUpdate.findViewById(R.id.tv_ok);
                            tvOk.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    fingerprintDialog.dismiss();

                                }
                            });
                            fingerprintDialog.show();

                        }
                    }

                }
            } else {
                // Already recorded: a login is tried only while the view is expanded.
                if (stateExpand) {
                    checkSamsungFingerprintLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the ids of the stored send docs with request code 15. The type is 0 for the first sync
     * and 1 for the periodic one, as onCreate passes them, and the reply goes to
     * handleFilterResponse. With no stored docs, no request is sent and the sync is recorded as
     * done at once, so onCreate stops asking for the first-time sync.
     */
    private void syncFavoriteEmployees(int isSaveToServer) {
        List<FillterItem> docList = AppUtils2.loadSendDocs(this);
        if (docList.size() <= 0) {
            AppUtils2.saveLong(this, "sync_fillter_doc" + GlobalInfo.attachmentSubDir,
                    System.currentTimeMillis());
            AppUtils2.saveBoolean(this, GlobalInfo.attachmentSubDir + "is_sync_fillter_doc", true);
            return;
        }
        ServerRequest request = new ServerRequest();
        request.setRequestCode(15);
        Map params = new HashMap();
        JSONArray array = new JSONArray();
        for (int i = 0; i < docList.size(); i++) {
            array.put(docList.get(i).getId());
        }
        params.put("listEmployeeIdSync", array);
        params.put("type", isSaveToServer);
        String method = "syncFavAction.syncEmployeeFav";
        request.executeRequest(this, params, method, this);
    }

    /**
     * Handles request code 4, the reply to loadOrgSpecialized, by rebuilding
     * GlobalInfo.selectedDocs. Each organisation becomes a WorkPersonalInfo with orgId as count,
     * orgName as title and content "0". A non-200 code clears the list and adds nothing.
     */
    private void handleOrgListResponse(ServiceResult result) {

        if (result.getCode() != 200) {
            GlobalInfo.selectedDocs.clear();
            return;
        }
        try {
            JSONArray oBtnArr = new JSONArray(result.getData());

            GlobalInfo.selectedDocs.clear();
            if (oBtnArr.length() > 0) {
                for (int i = 0; i < oBtnArr.length(); i++) {
                    WorkPersonalInfo task = new WorkPersonalInfo();
                    try {
                        // If one entry fails to parse, the error is logged and the partly filled
                        // task is still added, so the list keeps one task for each array element.
                        JSONObject jo = oBtnArr.getJSONObject(i);
                        if (jo.has("orgId")) {
                            int orgId = jo.getInt("orgId");
                            task.setCount(orgId);
                        }
                        if (jo.has("orgName")) {
                            task.setTitle(jo.getString("orgName"));
                        }
                        task.setContent("0");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    GlobalInfo.selectedDocs.add(task);
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Handles request code 10, the reply to loadCounts, and updates the tab badges. The sign badge
     * is the sum of the two wait-sign counts, and a missing or non-numeric field counts as 0, so
     * "3" and "2" show 5. The document and review badges change only when their field is present
     * and numeric; otherwise the old badge stays.
     */
    private void handleCountResponse(ServiceResult result) {
        String strCount = result.getData().toString().trim();
        JSONObject json = null;
        try {
            json = new JSONObject(strCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A body that is not a JSON object leaves every badge as it was.
        if (json == null) {
            return;
        }
        int waitSignCount = 0, waitSignMoneyCount = 0;
        if (json.has("countTextWaitSign")) {
            try {
                String wait = json.getString("countTextWaitSign");
                if (wait.length() > 0) {
                    try {
                        waitSignCount = Integer.parseInt(wait);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (json.has("countTextWaitSignMoney")) {
            try {
                String wait = json.getString("countTextWaitSignMoney");
                if (wait.length() > 0) {
                    try {
                        waitSignMoneyCount = Integer.parseInt(wait);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        updateBadge(waitSignCount + waitSignMoneyCount, "tab_sign");

        if (json.has("docProcessing")) {
            try {
                String wait = json.getString("docProcessing");
                if (wait.length() > 0) {
                    try {
                        documentCount = Integer.parseInt(wait);
                        updateBadge(documentCount, "tab_document");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (json.has("countTextSecretaryWaitSign")) {
            try {
                String wait = json.getString("countTextSecretaryWaitSign");
                if (wait.length() > 0) {
                    try {
                        reviewCount = Integer.parseInt(wait);
                        updateBadge(reviewCount, "tab_review");
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles request code 5, the reply to syncUserFavoriteList. Each employee is matched by
     * employeeId against the saved favourites snapshot. The stored retries value is copied over,
     * and the matched snapshot entry is then removed, so each stored favourite is used at most
     * once. Only active entries are saved, and then the sync time is recorded.
     */
    private void handleUserFavoriteResponse(ServiceResult result) {
        // result from query employee list

        if (result.getCode() == 200) {
            ArrayList<UsageDetail> resultUserItemList = new ArrayList<UsageDetail>();
            try {
                JSONArray jsonList = new JSONArray(result.getData());
                // The size check happens before the loop. During the loop the snapshot shrinks as
                // entries match, which stops a second returned object with the same employeeId
                // from picking up the same stored value.
                if (jsonList.length() == favoriteEmployees.size()) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        UsageDetail usageDetail = new UsageDetail();
                        JSONObject jsonOb = (JSONObject) jsonList.get(i);

                        if (jsonOb.has("groupId")) {
                            usageDetail.setName(jsonOb.getString("groupId"));
                        }

                        if (jsonOb.has("groupName")) {
                            usageDetail.setKind(jsonOb.getString("groupName"));
                        }

                        if (jsonOb.has("email")) {
                            usageDetail.setCode(jsonOb.getString("email"));
                        }

                        if (jsonOb.has("fullName")) {
                            usageDetail.setStartDate(jsonOb.getString("fullName"));
                        }

                        if (jsonOb.has("jobTitle")) {
                            usageDetail.setEndDate(jsonOb.getString("jobTitle"));
                        }

                        if (jsonOb.has("mobile")) {
                            usageDetail.setOwner(jsonOb.getString("mobile"));
                        }
                        if (jsonOb.has("staffid")) {
                            String staffId = jsonOb.getString("staffid");
                            usageDetail.setRegion(staffId);
                        }

                        if (jsonOb.has("employeeId")) {
                            usageDetail.setCategory(jsonOb.getString("employeeId"));

                            String staffId = jsonOb.getString("employeeId");
                            for (int j = 0; j < favoriteEmployees.size(); j++) {
                                if (staffId.equals(favoriteEmployees.get(j).getCategory())) {
                                    usageDetail.setRetries(favoriteEmployees.get(j)
                                            .getRetries());
                                    favoriteEmployees.remove(j);
                                    break;
                                }
                            }
                        }

                        if (jsonOb.has("employeeCode")) {
                            usageDetail.setReference(jsonOb.getString("employeeCode"));
                        }

                        if (jsonOb.has("isActive")) {
                            usageDetail.setComment(jsonOb.getString("isActive"));
                        }

                        if (usageDetail.getComment().equalsIgnoreCase("1")) {
                            resultUserItemList.add(usageDetail);
                        }

                    }

                    AppUtils2.saveUsersToFavorites(this, resultUserItemList, true);
                    AppUtils2.saveLong(this, "timeFaVoUser" + GlobalInfo.attachmentSubDir,
                            System.currentTimeMillis());
                    AppUtils2.clearUserCounts(this);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Binds the five tab containers and the title bar, then builds the tabs. It must run after
     * setContentView, or the findViewById calls return null.
     */
    private void initTabViews() {
        tabContainer1 = (LinearLayout) findViewById(R.id.ll_tab1);
        tabContainer2 = (LinearLayout) findViewById(R.id.ll_tab2);
        tabContainer3 = (LinearLayout) findViewById(R.id.ll_tab3);
        tabContainer4 = (LinearLayout) findViewById(R.id.ll_tab4);
        tabContainer5 = (LinearLayout) findViewById(R.id.ll_tab5);

        titleBar = (LinearLayout) findViewById(R.id.lnTitleBar);

        setupTabs();
    }

    /**
     * Handles request code 6, the reply to syncDepartmentFavoriteList. Each organisation's orgId
     * is matched, as a string, against the stored favourite's getRoamingUsage value, and that
     * favourite's level is copied over. When the reply's length differs from the snapshot nothing
     * is saved. Otherwise the active departments are saved, the time is recorded and the counts
     * are cleared.
     */
    private void handleDepartmentFavoriteResponse(ServiceResult result) {
        // result from query organization

        if (result.getCode() == 200) {
            ArrayList<UsageRecord> resultDepItemList = new ArrayList<UsageRecord>();
            try {
                JSONArray jsonList = new JSONArray(result.getData());
                if (jsonList.length() == favoriteDepartments.size()) {
                    for (int i = 0; i < jsonList.length(); i++) {
                        UsageRecord record = new UsageRecord();
                        JSONObject jsonOb = (JSONObject) jsonList.get(i);

                        if (jsonOb.has("path")) {
                            record.setDate(jsonOb.getString("path"));
                        }

                        if (jsonOb.has("orgParentId")) {
                            record.setWifiUsage(jsonOb.getString("orgParentId"));
                        }

                        if (jsonOb.has("orgLevel")) {
                            record.setMobileUsage(jsonOb.getString("orgLevel"));
                        }

                        if (jsonOb.has("orgId")) {
                            record.setRoamingUsage(jsonOb.getString("orgId"));

                            String staffId = jsonOb.getString("orgId");
                            for (int j = 0; j < favoriteDepartments.size(); j++) {
                                if (staffId.equals("" + favoriteDepartments.get(j).getRoamingUsage())) {
                                    record.setLevel(favoriteDepartments.get(j).getLevel());
                                    break;
                                }
                            }
                        }

                        if (jsonOb.has("orgName")) {
                            record.setLabel(jsonOb.getString("orgName"));
                        }

                        if (jsonOb.has("groupIdVof1")) {
                            record.setSummary(jsonOb.getString("groupIdVof1"));
                        }

                        if (jsonOb.has("isActive")) {
                            record.setDetail(jsonOb.getString("isActive"));
                        }

                        if (jsonOb.has("orgLevelManage")) {
                            record.setRemark(jsonOb.getString("orgLevelManage"));
                        }

                        if (record.getDetail().equalsIgnoreCase("1")) {
                            resultDepItemList.add(record);
                        }

                    }

                    AppUtils2.saveDepartFavoritesChecked(this, resultDepItemList, true);
                    AppUtils2.saveLong(this, "timeFaVoDepart" + GlobalInfo.attachmentSubDir,
                            System.currentTimeMillis());
                    AppUtils2.clearDepartCounts(this);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Chooses the tab order and builds the tab bar. Which loader supplies the order depends on
     * whether GlobalInfo.recentList or attachmentList has items and whether retryCount is 1, which
     * gives four possible sources. Slots 0 to 3 come from tabOrder, and container five always
     * holds the more tab. onActivityResult calls this again with code 1110 after emptying the
     * containers.
     */
    private void setupTabs() {
        if (GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0) {
            if (GlobalInfo.retryCount == 1) {
                tabOrder = AppUtils2.loadExtendedTabIds(this);
            } else {
                tabOrder = AppUtils2.loadTabIds(this);
            }
        } else {
            if (GlobalInfo.retryCount == 1) {
                tabOrder = AppUtils2.loadDefaultTaskTabs(this);
            } else {
                tabOrder = AppUtils2.loadTaskTabIds(this);
            }
        }

        // tabOrder must hold at least four ids, or addTab reads past the end of the array.
        for (int i = 0; i < 4; i++) {
            addTab(i);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View tabView = inflater.inflate(R.layout.layout_tab_more, null);
        tabContainer5.addView(tabView);
        // These lookups search the whole activity and find the more views only because they were
        // added to tabContainer5 just before.
        moreLayout = (RelativeLayout) findViewById(R.id.rlTabMore);
        moreTitle = (TextView) findViewById(R.id.tv_title_more);
        moreIcon = (ImageView) findViewById(R.id.imv_more);
        moreLayout.setOnClickListener(this);
    }

    /**
     * Handles codes 12 and 13, the two download searches. Each successful reply appends its files
     * to downloadItems. The first reply raises pendingStepCount from 0 to 1, and the next one
     * finds it at 1 and starts FileDownloadTask over the files from both replies. A reply with a
     * code other than 200 neither adds files nor counts as a step.
     */
    private void handleDownloadResponse(ServiceResult result) {
        if (result.getCode() == 200) {
            try {

                JSONArray docs = new JSONArray(result.getData());
                saveFileList(docs);

            } catch (JSONException e) {

                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (pendingStepCount == 1) {
                AppUtils2.hasEnoughStorage();
                downloadService = new FileDownloadTask(this, downloadItems);
                downloadService.downloadNext();
            } else {
                pendingStepCount++;
            }
        }
    }

    /**
     * Paints every bound tab grey with the common text colour, then highlights the tab that
     * matches currentTab. Any other tag, including "tab_more" and the empty starting tag,
     * highlights the more tab, so moreIcon and moreTitle must already be bound by setupTabs before
     * the first call. Tabs whose layout is not bound are skipped.
     */
    private void updateTabColors() {
        if (tabReviewLayout != null) {
            reviewIcon.setImageResource(R.drawable.ic_kyvanban);
            reviewTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (signLayout != null) {
            signIcon.setImageResource(R.drawable.ic_kyvanban);
            signTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (documentLayout != null) {
            documentIcon.setImageResource(R.drawable.ic_congvan);
            documentTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (contactLayout != null) {
            contactIcon.setImageResource(R.drawable.ic_danhba);
            contactTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (calendarLayout != null) {
            calendarIcon.setImageResource(R.drawable.ic_lichhop);
            calendarTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (chartLayout != null) {
            statisticsIcon.setImageResource(R.drawable.ic_bieudo_gray);
            statisticsTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (financeLayout != null) {
            financeIcon.setImageResource(R.drawable.ic_taichinh_gray);
            financeTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (statisticLayout != null) {
            statisticIcon.setImageResource(R.drawable.icon_statis_menu_gray);
            statisticTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (moreLayout != null) {
            moreIcon.setImageResource(R.drawable.ic_xemthem);
            moreTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (workLayout != null) {
            workIcon.setImageResource(R.drawable.ic_folder);
            workTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }
        if (tabWorkPersonalLayout != null) {
            workPersonalIcon.setImageResource(R.drawable.ic_congvieccanhan_gray);
            workPersonalTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }

        if (searchLayout != null) {
            searchIcon.setImageResource(R.drawable.ic_search_gray);
            searchTitle.setTextColor(getResources().getColor(R.color.TextColorCommon));
        }


        // Only one branch runs. A matching tag whose layout was never inflated falls through to
        // the more tab.
        if (currentTab.equals("tab_review") && tabReviewLayout != null) {
            reviewIcon.setImageResource(R.drawable.ic_kyvanban_blue_selsect);
            reviewTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else if (currentTab.equals("tab_sign") && signLayout != null) {
            signIcon.setImageResource(R.drawable.ic_kyvanban_blue_selsect);
            signTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else if (currentTab.equals("tab_document") && documentLayout != null) {
            documentIcon.setImageResource(R.drawable.ic_congvan_selsect);
            documentTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else if (currentTab.equals("tab_contact") && contactLayout != null) {
            contactIcon.setImageResource(R.drawable.ic_danhba_selsect);
            contactTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else if (currentTab.equals("tab_calendar") && calendarLayout != null) {
            calendarIcon.setImageResource(R.drawable.ic_lichhop_selsect);
            calendarTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else if (currentTab.equals("tab_work") && workLayout != null) {
            workIcon.setImageResource(R.drawable.ic_folder_select);
            workTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else if (currentTab.equals("tab_work_personal") && tabWorkPersonalLayout != null) {
            workPersonalIcon.setImageResource(R.drawable.ic_congvieccanhan_blue);
            workPersonalTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else if (currentTab.equals("tab_search") && searchLayout != null) {
            searchIcon.setImageResource(R.drawable.ic_search_blue);
            searchTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        } else {
            moreIcon.setImageResource(R.drawable.ic_xemthem_blue_selsect);
            moreTitle.setTextColor(getResources().getColor(R.color.COLOR_BUTTON));
        }
    }

    /**
     * Handles request code 16, the reply to syncFavouriteList. Each entry's functionType decides
     * where it goes. Type "3" adds a FillterItem to GlobalInfo.userList unless an item with the
     * same id is already there. Type "1" with orgId gives an employee favourite, kept once per
     * employeeId, or a department favourite when there is no employeeId. Type "1" with cvGroupId
     * also gives a group favourite. The user list is saved in every case, while the other three
     * are saved, and their flags set, only when they are not empty.
     */
    private void handleFavoriteResponse(ServiceResult result) {
        // result from query employee list
        if (result.getCode() == 200) {
            try {
                ArrayList<UsageDetail> resultUserItemList = new ArrayList<UsageDetail>();
                ArrayList<UsageRecord> resultDepItemList = new ArrayList<UsageRecord>();
                List<StaffGroup> resultGroupItemList = new ArrayList<StaffGroup>();

                JSONArray jsonList = new JSONArray(result.getData());
                for (int i = 0; i < jsonList.length(); i++) {
                    JSONObject jsonOb = (JSONObject) jsonList.get(i);
                    String type = "";
                    if (jsonOb.has("functionType")) {
                        type = jsonOb.getString("functionType");
                        if (type.equals("3")) {
                            FillterItem item = new FillterItem();

                            if (jsonOb.has("employeeFullName")) {
                                item.setName(jsonOb.getString("employeeFullName"));
                            }

                            if (jsonOb.has("employeeId")) {
                                item.setId((long) jsonOb.getInt("employeeId"));
                            }

                            // A negative count marks the item as not selected, and the count is
                            // also turned into the item's level colour through AppUtils2.getColor.
                            if (jsonOb.has("count")) {
                                if (jsonOb.getInt("count") < 0)
                                    item.setSelected(false);
                                else
                                    item.setSelected(true);

                                item.setLevel(AppUtils2.getColor(jsonOb.getInt("count")));
                            }
                            boolean isNew = true;
                            for (int k = 0; k < GlobalInfo.userList.size(); k++) {
                                if (((FillterItem) GlobalInfo.userList.get(k)).getId() == item.getId()) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                GlobalInfo.userList.add(item);
                            }

                        }

                        if (type.equals("1")) {
                            if (jsonOb.has("orgId")) {
                                if (jsonOb.has("employeeId")) {
                                    UsageDetail usageDetail = new UsageDetail();

                                    usageDetail.setCategory(jsonOb.getString("employeeId"));

                                    if (jsonOb.has("employeeCode")) {
                                        usageDetail.setReference(jsonOb.getString("employeeCode"));
                                    }

                                    if (jsonOb.has("employeeFullName")) {
                                        usageDetail.setStartDate(jsonOb
                                                .getString("employeeFullName"));
                                    }

                                    if (jsonOb.has("employeeMobilePhone")) {
                                        usageDetail.setOwner(jsonOb
                                                .getString("employeeMobilePhone"));
                                    }

                                    if (jsonOb.has("employeeEmail")) {
                                        usageDetail.setCode(jsonOb.getString("employeeEmail"));
                                    }

                                    if (jsonOb.has("employeePositionName")) {
                                        usageDetail.setEndDate(jsonOb
                                                .getString("employeePositionName"));
                                    }

                                    usageDetail.setName(jsonOb.getString("orgId"));

                                    if (jsonOb.has("orgPathName")) {
                                        usageDetail.setKind(jsonOb.getString("orgPathName"));
                                    }

                                    if (jsonOb.has("count")) {
                                        usageDetail.setRetries(jsonOb.getInt("count"));
                                    }
                                    boolean isNew = true;
                                    // Duplicates are found by comparing employeeId strings without
                                    // regard to case. The first entry is kept and later ones are
                                    // dropped.
                                    for (int j = 0; j < resultUserItemList.size(); j++) {
                                        if (usageDetail.getCategory().equalsIgnoreCase(
                                                resultUserItemList.get(j).getCategory())) {
                                            isNew = false;
                                            break;
                                        }
                                    }
                                    if (isNew)
                                        resultUserItemList.add(usageDetail);

                                } else {
                                    UsageRecord record = new UsageRecord();

                                    record.setRoamingUsage(jsonOb.getString("orgId"));
                                    if (jsonOb.has("orgPathName")) {
                                        record.setLabel(jsonOb.getString("orgPathName"));
                                    }

                                    if (jsonOb.has("count")) {
                                        record.setLevel(jsonOb.getInt("count"));
                                    }

                                    if (jsonOb.has("orgLevel")) {
                                        record.setMobileUsage(jsonOb.getString("orgLevel"));
                                    }

                                    resultDepItemList.add(record);
                                }
                            }

                            if (jsonOb.has("cvGroupId")) {
                                StaffGroup item = new StaffGroup();
                                item.setGroupId(jsonOb.getString("cvGroupId"));

                                if (jsonOb.has("cvGroupName")) {
                                    item.setGroupTitle(jsonOb.getString("cvGroupName"));
                                }

                                if (jsonOb.has("cvGroupIsPublic")) {
                                    item.setGroupDesc(jsonOb.getString("cvGroupIsPublic"));
                                }

                                if (jsonOb.has("count")) {
                                    item.setStatus(jsonOb.getInt("count"));
                                }

                                resultGroupItemList.add(item);
                            }
                        }

                    }

                }

                AppUtils2.saveSendDocs(GlobalInfo.userList, this);
                if (resultUserItemList.size() > 0) {
                    AppUtils2.saveUsersToFavorites(this, resultUserItemList, true);
                    // These flags make syncFavouriteList send the changed lists from then on,
                    // instead of the full favourite lists.
                    AppUtils2.saveBoolean(this, "Sys_favorite_user_firl", true);
                }
                if (resultDepItemList.size() > 0) {
                    AppUtils2.saveDepartFavoritesChecked(this, resultDepItemList, true);
                    AppUtils2.saveBoolean(this, "Sys_favorite_depart_firl", true);
                }

                if (resultGroupItemList.size() > 0) {
                    AppUtils2.saveFavoriteGroupUsersChanged(this, resultGroupItemList, true);
                    AppUtils2.saveBoolean(this, "Sys_favorite_group_firl", true);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Dismisses the progress dialog and clears the field. If dismiss throws, the field keeps the
     * old dialog.
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Handles request code 20, the certificate state. Only entries with isCertInSim equal to 1 are
     * looked at; the default of 10 skips entries that lack the field. An untrusted certificate
     * sets GlobalInfo.lastQuery to "0". A trusted one stores the days left, in screenHeight, and
     * the mobile value, in cacheKey, then picks an alert from the days left. From 0 to 10 days it
     * shows the validity alert when isCertAlertDue allows it. A negative value shows the expired
     * alert once per user.
     */
    private void handleCertSimResponse(ServiceResult result) {
        if (result.getCode() == 200) {

            try {
                JSONArray json = new JSONArray(result.getData());

                for (int i = 0; i < json.length(); i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    int isCertInSim = 10;
                    if (jsonObject.has("isCertInSim")) {
                        isCertInSim = jsonObject.getInt("isCertInSim");
                    }

                    if (isCertInSim == 1) {
                        if (!jsonObject.has("crtTrusted")
                                || !jsonObject.getString("crtTrusted").equals("1")) {

                            GlobalInfo.lastQuery = "0";
                        } else {
                            GlobalInfo.lastQuery = jsonObject.getString("crtTrusted");

                            int hetHan = 0;
                            if (jsonObject.has("daysOfCertActive")) {
                                hetHan = jsonObject.getInt("daysOfCertActive");

                                GlobalInfo.screenHeight = hetHan;
                            } else {
                                GlobalInfo.screenHeight = 0;
                            }

                            String nhaMang = "";
                            if (jsonObject.has("mobile")) {
                                nhaMang = jsonObject.getString("mobile");
                                GlobalInfo.cacheKey = nhaMang;
                            }

                            String dateHH = "";
                            if (jsonObject.has("validTo")) {
                                dateHH = jsonObject.getString("validTo");
                            }

                            // Both ends count, so 10 and 0 both trigger the alert and 11 does not.
                            // Once the alert is shown, the stored date and hour for this type are
                            // reset to empty and 0, and the next isCertAlertDue call then returns
                            // true.
                            if (hetHan <= 10 && hetHan >= 0) {
                                if (isCertAlertDue("SIM_CA")) {

                                    CertDialog
                                            .showValidityAlertWithAction(
                                                    this,
                                                    getResources().getString(R.string.btn_close),
                                                    nhaMang, dateHH, "SIM_CA");

                                    AppUtils2.saveString(this, GlobalInfo.userId + "alert_certSIM_CA",
                                            "");
                                    AppUtils2.saveInt(this, GlobalInfo.userId + "alert_certSIM_CAhour", 0);
                                }
                            } else if (hetHan < 0 && !AppUtils2.getBooleanPref(this, GlobalInfo.userId + "SIM_CA_HETHAN", false)) {
                                CertDialog.showValidityAlert(this,
                                        getResources().getString(R.string.btn_close), nhaMang,
                                        "SIM_CA_HETHAN");
                                AppUtils2.saveBoolean(this, GlobalInfo.userId + "SIM_CA_HETHAN", true);
                            }

                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Requests the home badge counts with request code 10 and no parameters. The reply goes to
     * handleCountResponse.
     */
    private void loadCounts() {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(10);
        request.executeRequest(this, null, "textAction.getCountHome", this);

    }


    /**
     * Loads the platform key store and reads its aliases. If loading fails, keyStore stays null,
     * the aliases call then throws inside loadKeyAliases, and keyAliases is left as an empty list,
     * which turns the fingerprint login checks off.
     */
    private void initKeyStore() {
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadKeyAliases();
    }

    /**
     * Starts the credential-unlock activity, choosing the intent action by SDK level. If no
     * activity handles that action, a short toast is shown instead of a crash.
     */
    final void openKeystoreUnlock() {
        try {
            try {
                Intent intent;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    intent = new Intent(UNLOCK_ACTION);
                } else {
                    intent = new Intent(UNLOCK_ACTION_LEGACY);
                }
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No keystore unlock activity found.", Toast.LENGTH_SHORT)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts FingerprintLoginTask for this activity. An exception while starting it is only
     * logged.
     */
    final void runFingerprintLogin() {
        try {
            new FingerprintLoginTask(VOfficeActivity.this).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same login check as checkSamsungFingerprintLogin, called from checkTouchIdLogin on M and
     * above when the user is already recorded and the view is expanded. It names the checked
     * crypto exceptions one by one. An unchecked exception from decrypt reaches the outer catch
     * instead.
     */
    private void checkSamsungFingerprintStatus() {
        try {
            String brand = Build.MANUFACTURER;
            if (AppUtils2.equalsIgnoreCaseText(brand, "samsung")) {

                Spass spass = new Spass();
                try {
                    spass.initialize(this);
                } catch (SsdkUnsupportedException e) {
                    e.printStackTrace();
                } catch (UnsupportedOperationException ex) {
                    ex.printStackTrace();
                }

                boolean spassEnabled = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
                if (spassEnabled) {
                    SpassFingerprint samsungFingerprint = new SpassFingerprint(this);
                    boolean hasFingerprint = samsungFingerprint.hasRegisteredFinger();
                    if (hasFingerprint) {

                        if (keyAliases.size() > 1) {
                            String userHash = "";
                            try {
                                for (int i = 0; i < keyAliases.size(); i++) {
                                    String temp = (String) keyAliases.get(i);
                                    String tempDecrypt = new CryptoHelper().decrypt(temp, cryptKey, cryptSalt);
                                    if (tempDecrypt.contains(TOUCH_ID_PREFIX + "USER")) {
                                        userHash = tempDecrypt.substring((TOUCH_ID_PREFIX + "USER").length(), tempDecrypt.length());
                                        break;
                                    }

                                }

                                if (userHash.equalsIgnoreCase(GlobalInfo.userId)) {
                                    runFingerprintLogin();
                                }
                            } catch (InvalidKeyException e) {
                                e.printStackTrace();
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (InvalidAlgorithmParameterException e) {
                                e.printStackTrace();
                            } catch (IllegalBlockSizeException e) {
                                e.printStackTrace();
                            } catch (BadPaddingException e) {
                                e.printStackTrace();
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            } catch (NoSuchPaddingException e) {
                                e.printStackTrace();
                            }

                        }
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refits the open fingerprint dialog after a configuration change, using the same 90% and 50%
     * width rule as when it was built. Half a second later it returns the intro pager to its first
     * page. Nothing happens when no dialog is open.
     */
    private void resizeDialog() {
        if (fingerprintDialog != null) {
            int widthShow;

            DisplayMetrics dm = getResources().getDisplayMetrics();
            widthShow = dm.widthPixels * 90 / 100;

            // The first assignment above is always replaced here. Landscape, width greater than
            // height, gives half the width; otherwise the dialog takes 90%.
            if (dm.widthPixels > dm.heightPixels)
                widthShow = dm.widthPixels * 50 / 100;
            else
                widthShow = dm.widthPixels * 90 / 100;

            int heightShow = dm.heightPixels * 90 / 100;

            fingerprintDialog.getWindow().setLayout(widthShow, heightShow);

            if (viewPager != null) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        viewPager.setCurrentItem(0);
                    }
                }, 500);
            }
        }
    }


    /**
     * Resets supportPhone to the default, cancels the previous support request if there is one,
     * and when online sends a new one with code 1. Its reply goes to an ApiResponseHandler built
     * on this activity, not straight to onItemChanged.
     */
    private void loadSupportInfo() {
        supportPhone = getResources().getString(R.string.supportCustomerInfoDefaut);
        if (syncRequest != null)
            syncRequest.setCancelled(true);

        if (!AppUtils2.isNetworkAvailable(this)) {
            return;
        }
        syncRequest = new ServerRequest();
        syncRequest.setRequestCode(1);
        Map params = new HashMap();
        syncRequest.executeRequest(this, params, "commonAction.getSupportCustomerInfo",
                new ApiResponseHandler(this));
    }

    /**
     * Loads the employee ids and their local counts, as lists that share an index, and sends the
     * ids with code 1 for handleUserListResponse. With no ids, nothing is sent, and the lists are
     * still replaced by the empty ones just loaded.
     */
    private void syncUserFavorites() {
        employeeIds = AppUtils2.loadUserIdsByCount(this);
        employeeLocalIds = AppUtils2.loadUserCountValues(this);
        if (employeeIds.size() <= 0) {
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(1);
        Map params = new HashMap();
        JSONArray array = new JSONArray();
        for (int i = 0; i < employeeIds.size(); i++) {
            array.put(employeeIds.get(i));
        }
        params.put("listEmployeeIdSync", array);
        String method = "syncFavAction.syncEmployeeFav";
        request.executeRequest(this, params, method, this);
    }

    /**
     * Sends the favourite department ids with code 2 for handleDepartmentResponse. It returns
     * without sending when there are none.
     */
    private void syncOrgFavorites() {
        groupIds = AppUtils2.loadDepartIds(this);
        // groupLocalIds holds the usage count of each id in groupIds, at the same index.
        groupLocalIds = AppUtils2.loadDepartCountValues(this);
        if (groupIds.size() <= 0) {
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(2);
        Map params = new HashMap();
        JSONArray array = new JSONArray();
        for (int i = 0; i < groupIds.size(); i++) {
            array.put(groupIds.get(i));
        }
        params.put("listGroupIdSync", array);
        String method = "syncFavAction.syncOrganizationFav";
        request.executeRequest(this, params, method, this);

    }

    /**
     * Always creates a new list first, so keyAliases is never null after this, even when the
     * keystore fails and the list stays empty.
     */
    private void loadKeyAliases() {
        keyAliases = new ArrayList();
        try {
            Enumeration<String> aliases = keyStore.aliases();
            while (aliases.hasMoreElements()) {
                keyAliases.add(aliases.nextElement());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requests the organisation list with code 4 and type 3. The reply rebuilds
     * GlobalInfo.selectedDocs in handleOrgListResponse.
     */
    private void loadOrgSpecialized() {
        ServerRequest request = new ServerRequest();
        request.setRequestCode(4);
        Map params = new HashMap();
        int type = 3;
        params.put("type", type);
        String method = "missionAction.getListOrgSpecialized";
        request.executeRequest(this, params, method, this);
    }

    /**
     * Sends the category value of each saved favourite employee with code 5 and type 1. The loaded
     * list stays in favoriteEmployees so handleUserFavoriteResponse can match the reply against
     * it.
     */
    private void syncUserFavoriteList() {
        favoriteEmployees = AppUtils2.loadFavoriteUsers(this);
        if (favoriteEmployees.size() <= 0) {
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(5);
        Map params = new HashMap();
        JSONArray array = new JSONArray();
        for (int i = 0; i < favoriteEmployees.size(); i++) {
            array.put(favoriteEmployees.get(i).getCategory());
        }
        params.put("listEmployeeIdSync", array);
        params.put("type", 1);
        String method = "syncFavAction.syncEmployeeFav";
        request.executeRequest(this, params, method, this);

    }

    /**
     * Sends the getRoamingUsage value of each saved favourite department with code 6 and type 1,
     * and keeps the list for handleDepartmentFavoriteResponse.
     */
    private void syncDepartmentFavoriteList() {
        favoriteDepartments = AppUtils2.loadFavoriteDeparts(this);
        if (favoriteDepartments.size() <= 0) {
            return;
        }

        ServerRequest request = new ServerRequest();
        request.setRequestCode(6);
        Map params = new HashMap();
        JSONArray array = new JSONArray();
        for (int i = 0; i < favoriteDepartments.size(); i++) {
            array.put(favoriteDepartments.get(i).getRoamingUsage());
        }
        params.put("listGroupIdSync", array);
        params.put("type", 1);
        String method = "syncFavAction.syncOrganizationFav";
        request.executeRequest(this, params, method, this);


    }

    /**
     * Registers the network, pause-download and resume-download receivers in that order. One
     * exception stops the rest from being registered. onCreate calls this only when
     * AppUtils2.enabled is set.
     */
    private void registerReceivers() {
        try {
            // network
            networkReceiver = new NetworkStateReceiver();
            // The receiver calls onNetworkAvailable and onNetworkLost on this activity, and they
            // drive the background download.
            networkReceiver.addListener(this);
            this.registerReceiver(this.networkReceiver, new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION));

            // pause
            IntentFilter pauseFilter = new IntentFilter("pausedownloadbackground");
            pauseReceiver = new PauseDownloadReceiver(this);
            registerReceiver(pauseReceiver, pauseFilter);

            // resume
            IntentFilter resumeFilter = new IntentFilter("resumedownloadbackground");
            resumeReceiver = new ResumeDownloadReceiver(this);
            registerReceiver(resumeReceiver, resumeFilter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 200 ms after a resume, pushes the stored count into the visible sign fragment, or into the
     * review fragment when the review tab is current. A fragment that is still null is skipped.
     */
    private void delayedInit() {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (currentTab.equals("tab_review")
                        && reviewFragment != null) {
                    reviewFragment.showCounting(reviewCount);
                } else {
                    if (signFragment != null)
                        signFragment.showCounting(signCount);
                }
            }
        }, 200);
    }

    /**
     * Sends the full favourites set with code 16 for handleFavoriteResponse. For users,
     * departments and groups, the changed list is sent once its "_firl" flag has been set by an
     * earlier save, and the full favourite list is sent until then.
     */
    private void syncFavouriteList() {
        List<FillterItem> oldDocs = AppUtils2.loadSendDocs(this);

        ArrayList<UsageDetail> resultUserItemList;
        if (AppUtils2.getBooleanPref(this, "Sys_favorite_user_firl", false)) {
            resultUserItemList = AppUtils2.loadChangedFavoriteUsers(this);
        } else {
            resultUserItemList = AppUtils2.loadFavoriteUsers(this);
        }

        ArrayList<UsageRecord> resultDepItemList;
        if (AppUtils2.getBooleanPref(this, "Sys_favorite_depart_firl", false)) {
            resultDepItemList = AppUtils2.loadChangedFavoriteDeparts(this);
        } else {
            resultDepItemList = AppUtils2.loadFavoriteDeparts(this);
        }

        List<StaffGroup> resultGroupItemList;
        if (AppUtils2.getBooleanPref(this, "Sys_favorite_group_firl", false)) {
            resultGroupItemList = AppUtils2.loadChangedFavoriteGroupUsers(this);
        } else {
            resultGroupItemList = AppUtils2.loadFavoriteGroupUsers(this);
        }

        DocumentSignRequestBuilder rb = new DocumentSignRequestBuilder();
        ServerRequest serverRequest = new ServerRequest();
        serverRequest.setRequestCode(16);

        Map params = rb.buildFavouriteParams(oldDocs, resultUserItemList, resultDepItemList,
                resultGroupItemList);
        serverRequest.executeRequest(this, params, "Authenticate.SyncFavouriteList", this);
    }

    /**
     * Reads result.errorCode from the JSON body into the position and, for 200, stores the text of
     * result.response as the hint. The tag must be a DisplayState. Any parse failure, including a
     * missing response object when the code is not 200, gives position 201 and the exception
     * message as the hint.
     */
    public ListItem parseResponse(HttpMessage message, Context context) {

        ListItem listItem = new ListItem();
        listItem.setState((DisplayState) message.getTag());
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            JSONObject resultObject = jsonObject.getJSONObject("result");
            JSONObject responseObject = resultObject.getJSONObject("response");
            int errorCode = resultObject.getInt("errorCode");
            listItem.setPosition(errorCode);
            if (errorCode == 200) {
                listItem.setHint(responseObject.toString());
            } else {
                listItem.setPosition(errorCode);
            }
        } catch (Exception e) {
            listItem.setPosition(201);
            listItem.setHint(e.getMessage());
        }
        return listItem;
    }

    /**
     * Adds the days to the date in the default locale and returns it as day/month/year with no
     * zero padding, with the month moved from 0-based to 1-based. Three days after the 30th of a
     * 31-day month gives the 2nd of the next month.
     */
    String formatDate(Date oldDate, int noOfDaysToAdd) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(oldDate);
        calendar.add(Calendar.DAY_OF_YEAR, noOfDaysToAdd);

        int year = calendar.get(Calendar.YEAR);
        // Month count starts with 0
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day + "/" + month + "/" + year;
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboard() {
        // Check if no view has focus:
        if (this.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Combines the two sign-list counts into the sign badge. loaderId 0 stores the primary count,
     * and any other value stores the secondary one. The badge shows the new count plus the other
     * stored one, so a primary of 4 with a stored secondary of 3 shows 7. Negative counts, a null
     * sign fragment and an active search skip the badge update; during a search the count is still
     * stored.
     */
    public void updateSignCount(int count, int loaderId) {
        if (signFragment == null)
            return;

        if (count < 0)
            return;

        int itemCount = 0;

        if (loaderId == 0) {
            signFragment.setPrimaryCount(count);
            if (ElectronicSignFragment.searchText.length() != 0)
                return;
            else
                itemCount = signFragment.getSecondaryCount();
        } else {
            signFragment.setSecondaryCount(count);
            if (ElectronicSignFragment.searchText.length() != 0)
                return;
            else
                itemCount = signFragment.getPrimaryCount();
        }
        updateBadge(count + itemCount, "tab_sign");
    }

    /**
     * Routes each reply by the request code set on its ServerRequest: 1 and 2 for the local-count
     * syncs, 4 for organisations, 5 and 6 for the favourite syncs, 10 for counts, 12 and 13 for
     * the download searches, 15 for send docs, 16 for the favourites set and 20 for certificates.
     * Other codes are ignored.
     */
    @Override
    public void onItemChanged(int resultCode, ServiceResult response) {

        switch (resultCode) {
            case 1:
                handleUserListResponse(response);
                break;
            case 2:
                handleDepartmentResponse(response);
                break;
            case 4:
                handleOrgListResponse(response);
                break;
            case 5:
                handleUserFavoriteResponse(response);
                break;
            case 6:
                handleDepartmentFavoriteResponse(response);
                break;

            case 10:
                handleCountResponse(response);
                break;

            case 12:
            case 13:
                handleDownloadResponse(response);
                break;

            case 15:
                handleFilterResponse(response);
                break;
            case 16:
                handleFavoriteResponse(response);
                break;
            case 20:
                handleCertSimResponse(response);
                // Runs after the certificate handler with the password that was passed to this
                // activity in its Intent.
                AppUtils2.checkAccessBlock(this, password, this);
                break;

        }
    }

    /**
     * Stores the count and updates the badge for the tab named by loaderId. The count is stored
     * only when that tab's badge view is bound. A count above 99 shows "99+", and zero or less
     * hides the badge.
     */
    public void updateBadge(int count, String loaderId) {

        if (reviewNoti != null && loaderId.equals("tab_review")) {
            reviewCount = count;
            if (reviewCount > 0) {
                reviewNoti.setVisibility(View.VISIBLE);

                if (count > 99) {
                    reviewNoti.setText("99+");
                } else {
                    reviewNoti.setText(Integer.toString(count));
                }

            } else {
                reviewNoti.setVisibility(View.GONE);
            }
        }

        if (signNoti != null && loaderId.equals("tab_sign")) {
            signCount = count;
            if (signCount > 0) {
                signNoti.setVisibility(View.VISIBLE);

                if (count > 99) {
                    signNoti.setText("99+");
                } else {
                    signNoti.setText(Integer.toString(count));
                }

            } else {
                signNoti.setVisibility(View.GONE);
            }
        }
        if (documentNoti != null && loaderId.equals("tab_document")) {
            documentCount = count;
            if (documentCount > 0) {
                documentNoti.setVisibility(View.VISIBLE);

                if (count > 99) {
                    documentNoti.setText("99+");
                } else {
                    documentNoti.setText(Integer.toString(count));
                }

            } else {
                documentNoti.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the counts and updates the visible list in the review or sign fragment for that tag.
     * Any other tag, or a null fragment, does nothing.
     */
    public void dispatchRefresh(int modifier, String loaderId, int retries, int remaining) {
        if (loaderId.equals("tab_review") && reviewFragment != null) {
            reviewFragment.loadCounts();
            reviewFragment.refreshTab(retries, remaining, modifier);
        } else if (loaderId.equals("tab_sign") && signFragment != null) {
            signFragment.requestCount(0, 1740000);
            signFragment.requestCount(1, 1740001);
            signFragment.updateAdapterItem(retries, remaining, modifier);
        }
    }

    /**
     * Focuses the view before asking the input method to show the keyboard for it.
     */
    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    /**
     * HttpCallback path for the home counts. It acts only when the parsed item has code 200 and
     * its DisplayState position is 10, and then updates the same badges as handleCountResponse.
     * Any code other than 200 shows an error dialog. A JSONException from reading a field is not
     * caught here and goes to the caller.
     */
    @Override
    public void onRequest(HttpMessage message) throws JSONException {
        ListItem listItem = parseApiEvent(message);
        if (listItem.getPosition() == 200) {
            DisplayState statePage = listItem.getState();
            if (statePage.position == 10) {
                // The hint holds the response object's JSON text, as set by parseResponse for code
                // 200.
                String strCount = listItem.getHint().toString().trim();
                JSONObject json = new JSONObject(strCount);
                int waitSignCount = 0, waitSignMoneyCount = 0;
                if (json.has("countTextWaitSign")) {
                    String wait = json.getString("countTextWaitSign");
                    if (wait.length() > 0) {
                        try {
                            waitSignCount = Integer.parseInt(wait);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (json.has("countTextWaitSignMoney")) {
                    String wait = json.getString("countTextWaitSignMoney");
                    if (wait.length() > 0) {
                        try {
                            waitSignMoneyCount = Integer.parseInt(wait);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }

                updateBadge(waitSignCount + waitSignMoneyCount, "tab_sign");

                if (json.has("docProcessing")) {
                    String wait = json.getString("docProcessing");
                    if (wait.length() > 0) {
                        try {
                            documentCount = Integer.parseInt(wait);
                            updateBadge(documentCount, "tab_document");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (json.has("countTextSecretaryWaitSign")) {
                    String wait = json.getString("countTextSecretaryWaitSign");
                    if (wait.length() > 0) {
                        try {
                            reviewCount = Integer.parseInt(wait);
                            updateBadge(reviewCount, "tab_review");
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }
            }
        } else {
            DialogUtils.showErrorDialog(listItem.getPosition(), listItem.getLabel(), this);
        }
    }

    @Override
    public void onResponse(HttpResponse message) {

    }

    /**
     * Only removes the entry from the map. The fragment manager and back stack stay as they are.
     */
    public void removeFragment(String tag) {
        fragments.remove(tag);
    }

    /**
     * Shows a tab's fragment unless the tag is already current; the tag is compared without regard
     * to case. It first tries to pop the back stack to an entry named after the fragment's class.
     * When nothing is popped, the replace is added to the back stack under the tag. Then the tab
     * colours are updated.
     */
    public void switchFragment(String tag, Fragment fragment) {
        if (currentTab.equalsIgnoreCase(tag))
            return;
        currentTab = tag;

        fragments.put(tag, fragment);
        String backStateName = fragment.getClass().getName();

        FragmentManager fm = getSupportFragmentManager();
        boolean fragmentPopped = fm.popBackStackImmediate(backStateName, 0);

        FragmentTransaction fragmentTransaction = fm.beginTransaction().replace(
                R.id.content_frame_home, fragment);

        if (!fragmentPopped) {
            fragmentTransaction.addToBackStack(tag);
        }

        fragmentTransaction.commit();
        updateTabColors();
    }

    /**
     * Replaces any dialog already showing with a new indeterminate one. Touching outside never
     * closes it. When cancelable is true, the back key cancels it, and onCancel then drops the
     * queued requests.
     */
    public void showProgress(String message, boolean cancelable) {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                dismissProgress();
            }
            progressDialog = ProgressDialog.show(VOfficeActivity.this, "", message, true, true);
            if (progressDialog != null) {
                progressDialog.setCancelable(cancelable);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(this);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Appends every main and other signing file found in each document to downloadItems. The file
     * lists come as JSON text inside a string field, so they are parsed a second time. Missing
     * fields leave the item's value unset. Nothing is cleared here, so repeated calls add to the
     * list.
     */
    public void saveFileList(JSONArray array) throws JSONException {
        // main file list
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);

            if (json.has("listFileSignMain")) {
                JSONArray fileList = new JSONArray(json.getString("listFileSignMain"));
                for (int j = 0; j < fileList.length(); j++) {
                    DownloadItem item = new DownloadItem();
                    JSONObject jo = fileList.getJSONObject(j);
                    if (jo.has("fileAttachmentId")) {
                        item.setTitle(jo.getString("fileAttachmentId"));
                    }

                    if (jo.has("fileName")) {
                        item.setLink(jo.getString("fileName"));
                    }

                    if (jo.has("filePath")) {
                        item.setFileName(jo.getString("filePath"));
                    }

                    if (jo.has("documentId")) {
                        item.setFileId(jo.getString("documentId"));
                    }

                    if (jo.has("storage")) {
                        item.setDescription(jo.getString("storage"));
                    }

                    downloadItems.add(item);
                }
            }

            if (json.has("listFileSignOther")) {
                JSONArray fileList = new JSONArray(json.getString("listFileSignOther"));
                for (int j = 0; j < fileList.length(); j++) {
                    DownloadItem item = new DownloadItem();
                    JSONObject jo = fileList.getJSONObject(j);
                    if (jo.has("fileAttachmentId")) {
                        item.setTitle(jo.getString("fileAttachmentId"));
                    }

                    if (jo.has("fileName")) {
                        item.setLink(jo.getString("fileName"));
                    }

                    if (jo.has("filePath")) {
                        item.setFileName(jo.getString("filePath"));
                    }

                    if (jo.has("documentId")) {
                        item.setFileId(jo.getString("documentId"));
                    }

                    if (jo.has("storage")) {
                        item.setDescription(jo.getString("storage"));
                    }

                    downloadItems.add(item);
                }
            }

        }
    }

    /**
     * An expand-state change starts the fingerprint login check, passing on whether the view is
     * now expanded.
     */
    @Override
    public void onStateChanged(boolean isExpand) {
        checkTouchIdLogin(isExpand);
    }

    /**
     * Platform fingerprint path for M and above with fingerprint hardware. The first time a user
     * reaches it with useTouchId off, the user is recorded and the intro dialog is shown. A user
     * already recorded gets a login check while the view is expanded. This path returns without
     * falling back. Below M, or with no hardware, checkFingerprint runs instead. A null
     * FingerprintManager ends the call with neither path.
     */
    private void checkTouchIdLogin(boolean isExpand) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            if (fingerprintManager == null) {
                return;
            }
            if (fingerprintManager.isHardwareDetected()) {
                try {
                    String userChanged = AppUtils2.loadString(this, "login_" + GlobalInfo.userId,
                            "");
                    boolean hasFirlLogin = AppUtils2.getBooleanPref(this, "useTouchId", false);
                    if (!userChanged.equalsIgnoreCase(GlobalInfo.userId)) {
                        // Unlike checkFingerprint, this branch does not check for root before the
                        // intro dialog.
                        if (!hasFirlLogin) {
                            AppUtils2.saveString(this, "login_" + GlobalInfo.userId,
                                    GlobalInfo.userId);

                            DisplayMetrics dm = getBaseContext().getResources().getDisplayMetrics();

                            int widthShow;
                            if (dm.widthPixels < dm.heightPixels)
                                widthShow = dm.widthPixels * 90 / 100;
                            else
                                widthShow = dm.widthPixels * 50 / 100;

                            int heightShow = dm.heightPixels * 90 / 100;
                            LayoutInflater inflater = LayoutInflater.from(this);
                            View layoutUpdate = inflater.inflate(R.layout.popup_confirm_touchid,
                                    null);

                            if (fingerprintDialog != null) {
                                fingerprintDialog.dismiss();
                                fingerprintDialog = null;
                            }
                            fingerprintDialog = new Dialog(this, R.style.MyDialogTheme2);
                            fingerprintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            fingerprintDialog.setContentView(layoutUpdate);
                            fingerprintDialog.getWindow().setLayout(widthShow, heightShow);
                            fingerprintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    if (fingerprintDialog != null) {
                                        fingerprintDialog = null;
                                    }
                                }
                            });
                            fingerprintDialog.setCanceledOnTouchOutside(true);

                            int resLayout = R.array.icons;
                            if (AppUtils2.getBooleanPref(this,
                                    getResources().getString(R.string.english_text), false)) {
                                resLayout = R.array.icons_en;
                            }

                            viewPager = (ViewPager) layoutUpdate.findViewById(R.id.pager);
                            pagerAdapter = new IntroPagerAdapter(this, resLayout,
                                    resLayout, resLayout);

                            // Set the pager with an adapter
                            viewPager.setAdapter(pagerAdapter);
                            CirclePageIndicator mIndicator = (CirclePageIndicator) layoutUpdate
                                    .findViewById(R.id.indicator);
                            mIndicator.setViewPager(viewPager);

                            viewPager.setPageTransformer(true, new CrossfadePageTransformer(this));

                            TextView tvCancel = (TextView) layoutUpdate.findViewById(R.id.tv_cancel);
                            tvCancel.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {

                                    fingerprintDialog.dismiss();

                                }
                            });

                            TextView tvOk = (TextView) layoutUpdate.findViewById(R.id.tv_ok);
                            tvOk.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    fingerprintDialog.dismiss();

                                }
                            });
                            fingerprintDialog.show();

                        }
                    } else {
                        if (isExpand) {
                            checkSamsungFingerprintStatus();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
        checkFingerprint(isExpand);
    }

    /**
     * Asks the current list fragment whether its data is ready. The review tab uses isCountReady,
     * and every other tab uses the sign fragment with the request code. When the fragment is null,
     * the answer is true.
     */
    public boolean canGoBack(int requestCode) {
        boolean hasData = true;

        if (currentTab.equals("tab_review")) {
            if (reviewFragment != null) {
                hasData = reviewFragment.isCountReady();
            }
        } else {
            if (signFragment != null) {
                hasData = signFragment.ensureDataLoaded(requestCode);
            }
        }

        return hasData;
    }

    /**
     * titleBar is bound in initTabViews, so this and showTitleBar need that to have run.
     */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Same as dispatchRefresh, but only reloads the counts, without touching the list adapter.
     */
    public void dispatchHide(int modifier, String loaderId) {
        if (loaderId.equals("tab_review") && reviewFragment != null) {
            reviewFragment.loadCounts();
        } else if (loaderId.equals("tab_sign") && signFragment != null) {
            signFragment.requestCount(0, 1740000);
            signFragment.requestCount(1, 1740001);
        }
    }

    /**
     * Same as switchFragment but without the same-tag check, so it replaces the fragment even when
     * the tab is already current. onActivityResult uses this to put a new document fragment on
     * screen.
     */
    public void replaceFragment(String tag, Fragment fragment) {
        currentTab = tag;

        fragments.put(tag, fragment);
        String backStateName = fragment.getClass().getName();

        FragmentManager fm = getSupportFragmentManager();
        boolean fragmentPopped = fm.popBackStackImmediate(backStateName, 0);

        FragmentTransaction fragmentTransaction = fm.beginTransaction().replace(
                R.id.content_frame_home, fragment);

        if (!fragmentPopped) {
            fragmentTransaction.addToBackStack(tag);
        }

        fragmentTransaction.commit();

        updateTabColors();
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a detail fragment on top of the tab content. It always adds to the back stack, does
     * not change currentTab, hides the title bar and sets hasPushedFragment so the next back press
     * undoes it.
     */
    public void pushFragment(String tag, Fragment fragment) {

        fragments.put(tag, fragment);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame_home, fragment);

        fragmentTransaction.addToBackStack(tag);

        fragmentTransaction.commit();
        hideTitleBar();

        hasPushedFragment = true;
    }

    /**
     * Returns a new 256-bit AES key, or null when the platform has no AES KeyGenerator.
     */
    public SecretKey generateAesKey() {
        SecretKey key = null;
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(256);
            key = keyGen.generateKey();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }

        return key;
    }

    /**
     * When background download is on and there is enough storage, either resumes the existing
     * download task or, if none exists, clears the file list and sends the two page searches whose
     * replies start a new task. The preferences are keyed by GlobalInfo.fileSubDir when it is set,
     * and by attachmentSubDir otherwise.
     */
    @Override
    public void onNetworkAvailable() {
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            if (AppUtils2.getBooleanPref(this, GlobalInfo.fileSubDir + "downloadfile", false)
                    && AppUtils2.hasEnoughStorage()) {

                if (downloadService == null) {
                    downloadItems.clear();

                    searchText(DOWNLOAD_REQUEST, 0);
                    searchText(RESUME_REQUEST, 1);
                } else {
                    downloadService.resume();
                }
            }
        } else {
            if (AppUtils2.getBooleanPref(this, GlobalInfo.attachmentSubDir + "downloadfile", false)
                    && AppUtils2.hasEnoughStorage()) {

                if (downloadService == null) {
                    downloadItems.clear();

                    searchText(DOWNLOAD_REQUEST, 0);
                    searchText(RESUME_REQUEST, 1);
                } else {
                    downloadService.resume();
                }
            }
        }
    }

    /**
     * Pauses the download task when background download is on for the active subdirectory key.
     * Without a task, nothing happens.
     */
    @Override
    public void onNetworkLost() {
        if (GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0) {
            if (AppUtils2.getBooleanPref(this, GlobalInfo.fileSubDir + "downloadfile", false)) {
                if (downloadService != null) {
                    downloadService.pause();
                }
            }
        } else {

            if (AppUtils2.getBooleanPref(this, GlobalInfo.attachmentSubDir + "downloadfile", false)) {
                if (downloadService != null) {
                    downloadService.pause();
                }
            }
        }
    }

    /**
     * Sets the static filterType of both sign fragment classes to -1 before finishing, so a value
     * set in this session does not carry into the next one, and plays the slide-out animation.
     */
    @Override
    public void finish() {
        this.overridePendingTransition(R.anim.slide_in2, R.anim.slide_out2);
        ElectronicSignFragment.filterType = -1;
        com.jalrolix.voffice.document.sign.ElectronicSignFragment.filterType = -1;
        super.finish();
    }

    /**
     * 3030 reloads the document tab with the result code. If the reload throws, a new
     * DocumentFragment marked as pending replaces it. 1001 takes the first row of the picked
     * contact and saves its _ID through ContactPhotoDialog. 1110 rebuilds the whole tab bar and
     * repaints the badges from the stored counts, because the new badge views start empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (3030):
                if (currentTab == "tab_document") {
                    try {
                        documentFragment.reloadTab(resultCode);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        documentFragment = DocumentFragment.newInstance(true);
                        documentFragment.markTabPending(true);
                        replaceFragment("tab_document", documentFragment);
                    }
                }
                break;
            case (1001):
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // managedQuery returns a cursor whose lifecycle the activity manages, so it is
                    // not closed here.
                    Cursor c = managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        ContactPhotoDialog.savePhoto(id);
                    }
                }
                break;
            case (1110):
                tabContainer1.removeAllViews();
                tabContainer2.removeAllViews();
                tabContainer3.removeAllViews();
                tabContainer4.removeAllViews();
                tabContainer5.removeAllViews();
                setupTabs();
                updateTabColors();

                updateBadge(reviewCount, "tab_review");
                updateBadge(signCount, "tab_sign");
                updateBadge(documentCount, "tab_document");
                if (moreFragment != null) {
                    moreFragment.refresh();
                }
                break;

        }

    }

    /**
     * A pushed detail fragment is popped first. Otherwise the exit dialog is shown, and only if
     * one is not already open, so repeated presses do not stack dialogs.
     */
    @Override
    public void onBackPressed() {
        if (hasPushedFragment) {
            getSupportFragmentManager().popBackStack();
            showTitleBar();
            hasPushedFragment = false;
        } else {

            if (ExitConfirmDialog.dialog == null) {
                ExitConfirmDialog.show(this);
            }
        }

    }

    /**
     * Only cancelling the progress dialog drops the queued requests. Other dialogs that report
     * here are ignored.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (dialog == progressDialog) {
            cancelAllTasks(cancelableTasks);
        }

    }

    /**
     * Maps each tab view to its fragment and tag, hiding the keyboard first. Sign, review,
     * document, contact and calendar get a new fragment on every click. More, work, personal work
     * and search create theirs once and reuse it. switchFragment then ignores a click on the tab
     * that is already current, and an unknown view does nothing.
     */
    @Override
    public void onClick(View v) {
        hideKeyboard();

        String tab;
        Fragment fragment;
        switch (v.getId()) {
            case R.id.rlTabSign:
                signFragment = ElectronicSignFragment.newInstance(true);
                tab = "tab_sign";
                fragment = signFragment;
                break;
            case R.id.rlTabReview:
                reviewFragment = com.jalrolix.voffice.document.sign.ElectronicSignFragment
                        .newInstance(true);
                tab = "tab_review";
                fragment = reviewFragment;
                break;
            case R.id.rlTabDocument:
                documentFragment = DocumentFragment.newInstance(true);
                tab = "tab_document";
                fragment = documentFragment;
                break;
            case R.id.rlTabContact:
                contactFragment = ContactListFragment.newInstance(true);
                tab = "tab_contact";
                fragment = contactFragment;
                break;
            case R.id.rlTabMore:
                if (moreFragment == null) {
                    moreFragment = MoreFragment.newInstance();
                }
                tab = "tab_more";
                fragment = moreFragment;
                break;
            case R.id.rlTabCalendar:
                calendarFragment = CalendarFragment.newInstance(true);
                tab = "tab_calendar";
                fragment = calendarFragment;
                break;

            case R.id.rlTabWork:
                if (workFragment == null) {
                    workFragment = FilterConstants.newInstance();
                }
                workFragment.setTopbarHidden(true);
                tab = "tab_work";
                fragment = workFragment;
                break;
            case R.id.rlTabWorkPersonal:
                if (workPersonalFragment == null) {
                    workPersonalFragment = WorkPersonalFragment.newInstance();
                }
                workPersonalFragment.setTopbarHidden(true);
                tab = "tab_work_personal";
                fragment = workPersonalFragment;
                break;
            case R.id.rlTabSearch:
                if (searchFragment == null) {
                    searchFragment = SearchDocumentFragment.newInstance();
                }
                searchFragment.setTopBarHidden(true);
                tab = "tab_search";
                fragment = searchFragment;
                break;
            default:
                return;
        }

        switchFragment(tab, fragment);

    }

    /**
     * Applies the saved locale again and refits the fingerprint dialog and the contact photo
     * dialog to the new screen size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils2.applyLocale(this);

        resizeDialog();
        ContactPhotoDialog.resizeDialog(this);
    }

    /**
     * Start-up order matters. initKeyStore must come before checkFingerprintSetup, which reads
     * keyAliases. setContentView must come before initTabViews, which also sets selectedTab for
     * showTab. After the tabs, it loads counts and registers the reload receiver, then starts the
     * syncs. Send docs are synced with type 0 until the first sync is recorded and with type 1
     * every four or more days after that. User and department favourites are refreshed after four
     * or more days. The call ends with the favourites-set sync and the certificate check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        AppUtils2.applyLocale(this);
        this.initKeyStore();
        // The password comes from the starting Intent and is later passed to
        // AppUtils2.checkAccessBlock after the certificate reply.
        password = getIntent().getStringExtra("password");

        setContentView(R.layout.layout_voffice_activity);

        String network = AppUtils2.getNetworkTypeText(this);
        if (network.equalsIgnoreCase(getString(R.string.roaming_text))) {
            AppUtils2.showToast(this, getResources().getString(R.string.roaming_toast));
        }

        loadSupportInfo();

        initTabViews();

        showTab(selectedTab);
        // A deep link kept by the link activity opens its tab once the main screen is up.
        new Handler().post(new TabSelectionRunnable(this));
        loadCounts();

        IntentFilter filter = new IntentFilter("broadCastReload");
        fileReceiver = new ReloadReceiver(this);
        try {
            this.registerReceiver(fileReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        syncUserFavorites();
        syncOrgFavorites();

        checkFingerprintSetup();
        loadOrgSpecialized();

        long timeSyncUserFavorite = AppUtils2.loadLong(this, "timeFaVoUser"
                + GlobalInfo.attachmentSubDir, 0L);

        long timeSyncDepartFavorite = AppUtils2.loadLong(this, "timeFaVoDepart"
                + GlobalInfo.attachmentSubDir, 0L);

        long lastSyncDate = AppUtils2.loadLong(this, "sync_fillter_doc"
                + GlobalInfo.attachmentSubDir, 0L);
        boolean isSaved = AppUtils2.getBooleanPref(this, GlobalInfo.attachmentSubDir
                + "is_sync_fillter_doc", false);
        // isSaved is read once before either call, so at most one of the two send-doc syncs runs
        // here: type 0 when no sync is recorded, type 1 when one is and four or more days have
        // passed.
        if (!isSaved) {
            syncFavoriteEmployees(0);
        }

        if (AppUtils2.daysSince(timeSyncUserFavorite) >= 4) {
            syncUserFavoriteList();
        }

        if (AppUtils2.daysSince(timeSyncDepartFavorite) >= 4) {
            syncDepartmentFavoriteList();
        }

        if (isSaved) {
            if (AppUtils2.daysSince(lastSyncDate) >= 4) {
                syncFavoriteEmployees(1);
            }
        }

        if (AppUtils2.enabled) {
            registerReceivers();
        }
        // Group favourites found in the older store are copied into the changed-groups store and
        // then cleared there, so syncFavouriteList, which runs next, can send them.
        ArrayList favoriteGroups = AppUtils2.loadGroupUsers(this);

        if (!ListUtils.isEmpty(favoriteGroups)) {
            AppUtils2.saveFavoriteGroupUsersChanged(VOfficeActivity.this, favoriteGroups, true);
            AppUtils2.clearGroupFavorites(this);
        }
        syncFavouriteList();
        fetchCertState();
    }


    /**
     * Unregisters the four receivers in order. If one unregister throws, for example because
     * registerReceivers never ran, the rest are skipped and the exception is logged.
     */
    @Override
    protected void onDestroy() {

        try {
            this.unregisterReceiver(fileReceiver);
            this.unregisterReceiver(pauseReceiver);
            this.unregisterReceiver(resumeReceiver);
            this.unregisterReceiver(this.networkReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Restores the slider flag saved by onSaveInstanceState, defaulting to false.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            sliderAnimating = savedInstanceState.getBoolean(SLIDER_STATE_KEY, false);
        }
    }

    /**
     * On each resume, schedules the badge fill for the visible fragment and refreshes the Spass
     * fields spassEnabled and hasFingerprint. The refresh runs only when useTouchId is off, the
     * device is not rooted and the manufacturer is samsung.
     */
    @Override
    protected void onResume() {
        super.onResume();
        delayedInit();
        try {


            boolean hasFirlLogin = AppUtils2.getBooleanPref(this, "useTouchId", false);
            String brand = android.os.Build.MANUFACTURER;
            if (!hasFirlLogin && !AppUtils2.isDeviceRooted()
                    && AppUtils2.equalsIgnoreCaseText(brand, "samsung")) {

                spass = new Spass();
                try {
                    spass.initialize(this);
                } catch (SsdkUnsupportedException e) {
                    e.printStackTrace();
                } catch (UnsupportedOperationException ex) {
                    ex.printStackTrace();
                }

                spassEnabled = spass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
                if (spassEnabled) {
                    samsungFingerprint = new SpassFingerprint(this);
                    hasFingerprint = samsungFingerprint.hasRegisteredFinger();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Saves the slider flag under SLIDER_STATE_KEY before the base class writes its own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean(SLIDER_STATE_KEY, sliderAnimating);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * isInForeground is static, so it is true from onStart until onStop of whichever instance ran
     * last.
     */
    @Override
    protected void onStart() {
        super.onStart();
        isInForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        isInForeground = false;

    }

}
