package com.jalrolix.voffice.utils;

public class AppConstants {
    public static final String PAUSE_DOWNLOAD = "pausedownloadbackground";
    public static final String RESUME_DOWNLOAD = "resumedownloadbackground";
    public static String splitToken = "VOFFICESPLIT";
    public static Boolean enabled = false;
    public static long timestamp = 0;
}
