/*
 * Holds the app's process-wide state as public static fields that any class reads and writes
 * directly: tokens, the signed-in user, screen keys, list paging and selections. A lazily built
 * singleton from getInstance adds the few instance members: two contexts, a UI Handler, a cached
 * Bitmap and a busy flag. Nothing here loads or saves these values, so they start from the
 * literals below on each process start and keep whatever callers last assigned.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;

import com.jalrolix.model.CodeName;
import com.jalrolix.model.StaffItem;

import java.util.ArrayList;
import java.util.List;

public class GlobalInfo extends Application {
    public static final boolean DEBUG_MODE = false;
    public static final String APP_ID = "681";
    public final String versionName = "1.1";
    /**
     * Built per instance from Build.MODEL and Build.VERSION.SDK, the API level as a string; a
     * model "X" on level 30 gives "X_API Level 30".
     */
    public final String deviceInfo = Build.MODEL + "_API Level " + Build.VERSION.SDK;

    /**
     * Static, so one value is shared across the whole process and lost when the process ends,
     * since nothing in this class stores it.
     */
    public static String accessToken = "";

    public static String userName = "";

    public static String fileSubDir = "";
    public static String deviceId = "";
    public static String userId = "";
    public static CodeName appSettings;
    public static String serverUrl = "";
    public static String authToken = "";

    public static String userEmail = "";
    public static Boolean loggedIn = false;
    public static String sessionId = "";
    public static String languageCode = "";

    public static String domainName = "";
    public static String userPassword = "";


    public static String ACTION_ACTIVITY_KEY = "actionActivity";
    public static String IN_SYSTEM_KEY = "INSYSTEM";
    public static String OUT_SYSTEM_KEY = "OUTSYSTEM";

    public static String FROM_DATE_KEY = "FROMDATE";
    public static String TO_DATE_KEY = "TODATE";
    public static String ONE_DATE_KEY = "ONEDATE";
    public static String CATEGORY_KEY = "cateGory";
    public static String DOCUMENT_DETAIL_KEY = "DOCUMENTDETAIL";
    public static String TASK_DETAIL_KEY = "TASKDETAIL";
    public static String TASK_LIST_USER_REV_KEY = "TASKLISTUSERREV";
    public static String CATE_LIST_USER_KEY = "cateListUser";
    public static String CATE_LIST_DEPART_KEY = "cateListDepart";

    public static String COOKIE_HEADER = "Cookie";
    public static int retryCount = 0;
    public static List cookieList = new ArrayList();
    public static String uploadDir = "";
    public static String fileTypeCode = "2";

    Context activityContext, appContext;

    public static String searchQuery = "";

    public static int sortMode = 0;
    public static String filterText = "";
    public static int pageIndex = 0;
    public static int retryLimit = 5;
    /**
     * defaultPageSize starts at the same 20 as DEFAULT_PAGE_SIZE but is a separate, assignable
     * field, so changing it does not move DEFAULT_PAGE_SIZE or pageSize.
     */
    public static int defaultPageSize = 20;
    /**
     * networkTimeout, readTimeout and bufferSize hold the same numbers as CONNECT_TIMEOUT_MS,
     * READ_TIMEOUT_MS and BUFFER_SIZE below, but each pair is independent: assigning these leaves
     * the constants unchanged.
     */
    public static int networkTimeout = 10000;
    public static int bufferSize = 500;
    public static int readTimeout = 2000;
    public static int pollingInterval = 1000;
    public static float compressionRatio = 0.0065f;
    public static long sessionTimeout = 30;

    public static String dataKey = "";

    public static Boolean firstRun = false;

    public static int badgeCount = 0;

    public static long startTimeMs = 0;
    public static long lastActivityTimeMs = 0;
    public static long lastSyncTimeMs = 0;
    public static String pendingAction = "";


    /** Page size of the paged lists. */
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static int pageSize = DEFAULT_PAGE_SIZE;
    /**
     * Despite the names these are sizes: CONNECT_TIMEOUT_MS is the page size sent when a whole
     * list is wanted, READ_TIMEOUT_MS and BUFFER_SIZE the longest task content and name.
     */
    public static final int CONNECT_TIMEOUT_MS = 10000;
    public static final int READ_TIMEOUT_MS = 2000;
    public static final int BUFFER_SIZE = 500;
    /**
     * MAX_CONTENT_LENGTH and MAX_NAME_LENGTH come out as 2000 and 500 through these aliases; the
     * mutable contentMaxLength and nameMaxLength only start from them, so later writes to those do
     * not touch the constants.
     */
    public static final int MAX_CONTENT_LENGTH = READ_TIMEOUT_MS;
    public static final int MAX_NAME_LENGTH = BUFFER_SIZE;
    public static int contentMaxLength = READ_TIMEOUT_MS;
    public static int nameMaxLength = BUFFER_SIZE;
    /** Other names of EXIT_TIMEOUT_ACTION_KEY, the extra that marks a return to the login screen. */
    public static String KEY_LOGIN_TYPE = "actionExitTimeout";
    /**
     * loginActionKey and loginCodeKey carry the same text as KEY_LOGIN_TYPE and
     * EXIT_TIMEOUT_ACTION_KEY, yet none of them is final, so reassigning one leaves the others on
     * the old value and the keys stop matching.
     */
    public static String loginActionKey = "actionExitTimeout";
    public static String loginCodeKey = "actionExitTimeout";
    /** Tags of the start and end date pickers. */
    public static String startDateTag = "startDate";
    public static String endDateTag = "endDate";

    /**
     * Values of the signed-in user that the sign-in fills in along with userId, userName,
     * fileSubDir and attachmentSubDir: other names of the per-user prefix (currentUserId,
     * savedUserId, currentAccountKey, defaultAccountKey, currentSubDir, defaultSubDir,
     * documentLogin, username, loginUser), the login name, codes and units.
     */
    public static String currentUserId = "";
    public static String savedUserId = "";
    public static String currentAccountKey = "";
    public static String defaultAccountKey = "";
    public static String currentSubDir = "";
    public static String defaultSubDir = "";
    public static String documentLogin = "";
    public static String username = "";
    public static String loginUser = "";
    public static String loginName = "";
    public static String userCode = "";
    public static String unitCode = "";
    public static String staffId = "";
    public static String orgId = "";
    public static String userOrgId = "";
    public static String currentOrgId = "";
    public static String defaultGroupId = "";
    public static String altRootGroupId = "";
    public static int maCaNhan = 0;
    public static int maPhongBan = 0;
    public static String savedPassword = "";
    public static long passwordSavedAt = 0;
    /** Units of the user (CodeName), their child units, and the recent units of the assessors. */
    public static ArrayList orgList = new ArrayList();
    public static ArrayList childOrgList = new ArrayList();
    public static ArrayList inListRecentS = new ArrayList();
    /** Unit chosen in the statistics screens, or null for all. */
    public static StaffItem selectedUnit = null;

    public static String SUPPORT_EMAIL = "support@mail.example";
    public static String ORG_CODE = "1789";
    public static String IS_FROM_DOC_KEY = "isFromDoc";
    public static String EXIT_TIMEOUT_ACTION_KEY = "actionExitTimeout";




    public static List selectedItems = new ArrayList();
    /**
     * Set only by getInstance; onCreate never stores the object the platform creates, so
     * getInstance returns its own separately built GlobalInfo.
     */
    private static GlobalInfo instance = null;

    public static String tempToken = "";
    public static String refreshToken = "";
    public static String tenantId = "";
    public static String tenantName = "";
    public static String tenantCode = "";



    public static ArrayList recentList = new ArrayList<>();
    public static ArrayList pendingList = new ArrayList<>();


    public static String listMode = "0";

    public static String viewMode = "0";

    public static long cacheTimestamp = 0;
    public static String folderId = "";
    public static String folderName = "";
    public static String departmentId = "";
    public static String attachmentSubDir = "";
    public static String departmentName = "";
    public static String roleName = "";
    public static String roleId = "";
    public static ArrayList selectedDocs = new ArrayList<>();
    public static String documentId = "";
    public static String documentTitle = "";

    public static List userList = new ArrayList<>();
    public static String taskId = "";
    public static String taskTitle = "";
    public static String taskStatus = "";
    public static ArrayList attachmentList = new ArrayList<>();
    public static int unreadCount = 0;
    public static int totalCount = 0;
    public static String lastQuery = "";
    public static String lastFilter = "";

    public static String cacheKey = "";
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static String defaultTabIndex = "1";
    /**
     * Both tab fields are strings; currentTabIndex copies "1" at class load and does not follow
     * later changes to defaultTabIndex.
     */
    public static String currentTabIndex = defaultTabIndex;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the instance, so the
     * first getInstance call must come from a thread with a Looper, such as the main thread, or
     * the constructor throws.
     */
    private Handler uiHandler = new Handler();
    private Bitmap cachedBitmap = null;
    public static Activity currentActivity;
    private boolean busy;

    /**
     * Created with new rather than by the system, this instance has no base context of its own;
     * its contexts stay null until setActivityContext or setAppContext is called.
     */
    public static GlobalInfo getInstance() {
        if (instance == null) {
            instance = new GlobalInfo();
            instance.initialize();
        }
        return instance;
    }

    private void initialize() {
    }

    public void setActivityContext(Context activityContext) {
        this.activityContext = activityContext;
    }

    public void setCachedBitmap(Bitmap bitmap) {
        this.cachedBitmap = bitmap;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * After recycle the old Bitmap cannot be drawn, so a reference taken earlier from
     * getCachedBitmap must not be used once this runs; the field is nulled so getCachedBitmap
     * returns null afterwards.
     */
    public void recycleCachedBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * When no activity context was set, returns the application context set through
     * setAppContext, which may itself be null if none was set.
     */
    public Context getActivityContext() {
        if (activityContext == null) {
            return appContext;
        }
        return activityContext;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Handler getUiHandler() {
        return uiHandler;
    }

    /**
     * busy is only stored and returned here; whatever it means comes from the callers that set it.
     */
    public boolean isBusy() {
        return busy;
    }

    /**
     * Only calls the superclass; it neither sets instance nor fills any static field, so all
     * defaults come from the field initializers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

}
