/*
 * Holds app-wide constants and a few mutable statics shared across screens. These include the
 * intent actions that pause and resume background downloads, tab and fragment tags, preference
 * file names, list and page sizes, and small numeric codes. The non-final fields are plain
 * in-memory statics, so every class sees the same value. All of them go back to these initial
 * values when the process restarts.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;

public class AppConstants {
    /**
     * Action broadcast by DownloadManager.startDownload before a new download starts, so that
     * other downloads pause.
     */
    public static final String PAUSE_DOWNLOAD = "pausedownloadbackground";
    /**
     * Action DownloadTask broadcasts after a failure, after a cancellation, or after any finish
     * except a refused read permission, so that paused downloads may continue.
     */
    public static final String RESUME_DOWNLOAD = "resumedownloadbackground";
    public static String splitToken = "VOFFICESPLIT";
    /**
     * A Boolean object, not a primitive, so it can also hold null, and unboxing it would then
     * throw.
     */
    public static Boolean enabled = false;
    public static long timestamp = 0;
    public static final String VALUE_ZERO = "0";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_TWO = "2";
    /** Years before the chosen one that the report parameters cover. */
    public static final int BEFORE_YEAR = 3;
    /** Sent with the full review search; empty for all assigners. */
    public static String assignerName = "";
    /** State of the document list shown in search (3: processed). */
    public static int docStatus = 0;
    /** Keyword of the search in progress, kept across screens. */
    public static String searchKeyword = "";
    public static final int MAX_LIST_SIZE = 25;
    public static final String APP_PACKAGE_ROOT = "com.jalrolix";
    public static final String PREFERENCE_NAME = "com.jalrolix.preference";
    public static final String PASSWORD_PREF_FILE = "com.jalrolix.pref_file_password2";
    public static final int PASSWORD_LENGTH = 8;
    public static final String ENCRYPTED_SUFFIX = "_encrypted";
    public static final String PICTURE_CACHE_DIR = ".picture_cache";
    public static final int MODE_TWO = 2;
    public static final String TAB_SIGN = "tab_sign";
    public static final String TAB_DOCUMENT = "tab_document";
    public static final String TAB_CONTACT = "tab_contact";
    public static final String TAB_CALENDAR = "tab_calendar";
    public static final String TAB_CHART = "tab_chart";
    public static final String TAB_STATISTIC = "tab_statistic";
    public static final String TAB_MORE = "tab_more";
    public static final String DOCUMENT_SEND = "document_send";
    /**
     * Stays null until some code assigns it, so any read before that point gets null.
     */
    public static Context appContext;
    public static final String TAB_FINANCIAL = "tab_finandial";
    public static final String TAB_WORK = "tab_work";
    public static final String TAB_SPECIALIZED_MANAGEMENT = "tab_specialized_management";
    public static final String TAB_SEARCH = "tab_search";
    public static final String TAB_WORK_PERSONAL = "tab_work_personal";
    public static final String FRAGMENT_WORK_UNITS_ASSIGNED = "fragment_work_units_assigned";
    public static final String FRAGMENT_WORK_ASSIGNED = "fragment_work_assigned";
    public static final String DOCUMENT_DETAIL = "document_detail";
    public static final String DOCUMENT_TASK_USER = "document_task_user";
    public static final String APP_PACKAGE = "com.jalrolix";
    public static final String APP_PACKAGE_ID = "com.jalrolix";
    public static final String TAB_REVIEW = "tab_review";
    public static final int ERROR_CODE_NEG_THREE = -3;
    public static final int RESULT_CODE_ZERO = 0;
    public static final int PAGE_FOUR = 4;
    public static final int PAGE_FIVE = 5;
    public static final int TIMEOUT_FORTY_FIVE = 45;
    public static final int PAGE_SIZE_TEN = 10;
    public static final int DEFAULT_TIMEOUT_SEVEN = 7;
    public static final int RETRY_COUNT_EIGHT = 8;
    public static final int LIMIT_NINE = 9;
    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int NO_VALUE = -1;
    public static final int RESULT_ZERO = 0;
    public static final int LEVEL_THREE = 3;
    public static final int FLAG_ONE = 1;
    public static final int INVALID_POSITION = -1;
    public static final int OPTION_THREE = 3;
    public static final String FRAGMENT_MANAGEMENT = "fragment_management";
    public static final String FRAGMENT_MY_ASSIGN = "fragment_my_assign";
    /**
     * Not final, so unlike the other upper-case fields it can change at runtime.
     */
    public static boolean ENABLED_FLAG = true;
}
