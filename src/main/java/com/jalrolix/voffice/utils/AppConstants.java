package com.jalrolix.voffice.utils;

public class AppConstants {
    public static final String PAUSE_DOWNLOAD = "pausedownloadbackground";
    public static final String RESUME_DOWNLOAD = "resumedownloadbackground";
    public static String splitToken = "VOFFICESPLIT";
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
}
