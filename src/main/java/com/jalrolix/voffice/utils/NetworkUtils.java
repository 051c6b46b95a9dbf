/*
 * Static helpers for app data paths, HTTP text fetches, first-match regex extraction, recursive
 * deletion, stream-to-file copying, reachability checks, device id lookup and cookie removal. The
 * class has no fields, so the helpers share no state.
 */
package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {
    /**
     * Returns the package data directory with a trailing slash. If the package lookup fails for
     * any reason, it falls back to the files directory, also ending in a slash.
     */
    public static String getAppDataPath(Context context) {
        String path;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            path = packageInfo.applicationInfo.dataDir + "/";
        } catch (Exception ex) {
            path = context.getFilesDir().getAbsolutePath() + "/";
        }
        return path;
    }


    /**
     * Any failure is logged and yields "", because response is set only after the whole body has
     * been read. Every line, including the last, gets a trailing newline.
     */
    public static String fetchText(String urlStr) {
        URL url;
        String response = "";
        try {
            url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoOutput(true);
            conn.setChunkedStreamingMode(0);
            InputStream in = conn.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(in, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = rd.readLine()) != null) {
                sb.append(line + '\n');
            }
            in.close();
            response = sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return response;
    }

    /**
     * Returns the whole first match, or "" when there is none; for example, pattern "\\d+" on
     * "ab12c34" gives "12". An invalid pattern throws PatternSyntaxException to the caller.
     */
    public static String findFirstMatch(String pattern, String block) {
        String rs = "";
        Pattern pt = Pattern.compile(pattern);
        Matcher mc = pt.matcher(block);
        if (mc.find()) {
            rs = mc.group(0);
        }
        return rs;
    }

    /**
     * Deletes children before the directory itself, because only an empty directory can be
     * deleted. The boolean results of delete() are ignored.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Copies in 1 KB chunks until read returns -1, replacing any existing file. It closes the
     * caller's input stream as well as the output.
     */
    public static void copyStreamToFile(InputStream inputStream, String fileName) throws IOException {
        OutputStream out = new FileOutputStream(new File(fileName));
        byte buf[] = new byte[1024];
        int len;
        while ((len = inputStream.read(buf)) != -1) {
            out.write(buf, 0, len);
        }
        inputStream.close();
        out.flush();
        out.close();
    }

    /**
     * Returns false without sending any request when no network is connected. Otherwise it returns
     * true only for HTTP 200, and connect or read failures propagate as IOException.
     */
    public static boolean isUrlReachable(String url, Activity activity) throws IOException {
        boolean ret = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            URL urlServer = new URL(url);
            HttpURLConnection urlConn;
            int HttpResult;
            urlConn = (HttpURLConnection) urlServer.openConnection();
            urlConn.setRequestProperty("Connection", "close");
            // Bounds only the connect phase, at 6000 ms; no read timeout is set here.
            urlConn.setConnectTimeout(6000);
            urlConn.connect();
            HttpResult = urlConn.getResponseCode();
            if (HttpResult == HttpURLConnection.HTTP_OK) {
                ret = true;
            }

        }
        return ret;
    }

    public static String getDeviceId2(Context context) {
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        return deviceId;
    }

    public static void clearCookies(Context context) {
        // The sync manager is created before CookieManager is obtained, and removeAllCookie then
        // drops the stored cookies.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }
}
