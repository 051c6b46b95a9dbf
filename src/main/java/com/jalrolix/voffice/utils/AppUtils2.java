package com.jalrolix.voffice.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.artifex.mupdfdemo.ListDrawNoteObject;
import com.jalrolix.model.StaffList;
import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.data.DepartGroup;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.doc.fillter.FillterItem;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServerRequest;
import com.jalrolix.voffice.network.ServiceResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Shared static helpers: preference stores (plain values, favourites, tab order, send filters),
 * network state, text helpers, contact/phone/mail intents, local files, sign-in-progress flags and
 * the shared PDF note list. Values are kept in the default shared preferences; per-user stores
 * add the user prefix (GlobalInfo.fileSubDir, else attachmentSubDir) to their key.
 */
public class AppUtils2 {

    /** Notes of the open document, grouped by page; shared with the PDF viewer. */
    public static ArrayList<ListDrawNoteObject> noteList = new ArrayList<ListDrawNoteObject>();
    /** Page count of the file whose notes were loaded last. */
    public static int noteOffset = 0;
    /** Page offset added to the notes of the attachment being loaded in a combined load. */
    public static int lastOffset = 0;
    /** Note requests made for the current file (a failed load is retried once). */
    public static int requestCount = 0;
    /** Ids still to load in a combined load (first list taken before the second). */
    public static List attachmentIds;
    public static List attachIds;
    /** Page offsets matching the ids above. */
    public static List pendingOffsets;
    public static SharedPreferences prefs;
    /** Background download of sign files is offered. */
    public static boolean enabled = true;
    /** Download all attachments through FileDownloadManager instead of FileDownloader2. */
    public static boolean confirmFlag = false;
    /** Set once the start permissions were answered. */
    public static boolean pendingFlag = false;

    static Context appContext;
    static ProgressDialog progressDialog;
    static String signId = "";
    static int signPosition = -1;

    private static final String SIGN_ID_KEY = "VOffice_sign_id";
    private static final String SIGN_POSITION_KEY = "VOffice_sign_position";
    private static final String SIGN_FILE_KEY = "VOffice_sign_file";
    private static final String SIGN_FILE_STATE_KEY = "VOffice_sign_file_state";
    private static final String FILE_PASSWORD_KEY = "VOffice_file_password";
    private static final String SEND_DOCS_KEY = "VOffice_send_docs";
    private static final String USER_COUNTS_KEY = "VOffice_user_counts";
    private static final String DEPART_COUNTS_KEY = "VOffice_depart_counts";
    private static final String GROUP_USERS_KEY = "VOffice_group_users";
    private static final String FAV_USERS_KEY = "VOffice_favorite_users";
    private static final String FAV_DEPARTS_KEY = "VOffice_favorite_departs";
    private static final String FAV_GROUPS_KEY = "VOffice_favorite_groups";
    private static final String CHANGED_USERS_KEY = "VOffice_changed_users";
    private static final String CHANGED_DEPARTS_KEY = "VOffice_changed_departs";
    private static final String CHANGED_GROUPS_KEY = "VOffice_changed_groups";
    private static final String FILE_INFO_KEY = "VOffice_file_info_";
    private static final String SIGNED_COMMENTS_KEY = "VOffice_signed_comments_";
    private static final String LOGIN_STATE_KEY = "VOffice_logged_in";
    private static final String LOG_FILE = "voffice_log.txt";
    private static final String FILES_FOLDER = "VOfficeFiles";

    // ------------------------------------------------------------------ preferences

    static SharedPreferences getPrefs(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
        return prefs;
    }

    /** Key of a per-user store: the user prefix is fileSubDir, or attachmentSubDir when unset. */
    private static String userKey(String key) {
        String prefix = GlobalInfo.fileSubDir != null && GlobalInfo.fileSubDir.length() > 0
                ? GlobalInfo.fileSubDir : GlobalInfo.attachmentSubDir;
        return key + (prefix == null ? "" : prefix);
    }

    public static void saveString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static String loadString(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void savePreference(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static String readPreference(Context context, String key, String defaultValue) {
        return loadString(context, key, defaultValue);
    }

    /** Stores a value in the preferences last opened (no context at hand). */
    public static void saveSetting(String key, String value) {
        if (prefs != null) {
            prefs.edit().putString(key, value).commit();
        }
    }

    /** A stored byte counter (network type + day + month); "0" before the first is stored. */
    public static String getStoredValue(String key) {
        return prefs == null ? "0" : prefs.getString(key, "0");
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static boolean loadBoolean(Context context, String key, boolean defaultValue) {
        return getBooleanPref(context, key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBooleanPref(context, key, defaultValue);
    }

    public static boolean getBooleanSetting(Context context, String key, boolean defaultValue) {
        return getBooleanPref(context, key, defaultValue);
    }

    public static boolean readBooleanPreference(Context context, String key, boolean defaultValue) {
        return getBooleanPref(context, key, defaultValue);
    }

    public static boolean isCurrentLanguage(Context context, String key, boolean defaultValue) {
        return getBooleanPref(context, key, defaultValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static int loadInt(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static void saveLong(Context context, String key, long value) {
        getPrefs(context).edit().putLong(key, value).commit();
    }

    public static long loadLong(Context context, String key, long defaultValue) {
        return getPrefs(context).getLong(key, defaultValue);
    }

    public static void saveLoginState(Context context, boolean loggedIn) {
        saveBoolean(context, LOGIN_STATE_KEY, loggedIn);
    }

    /**
     * Removes a key entry from the Android key store (the Touch ID aliases are rebuilt after).
     */
    public static void saveString(Context context, KeyStore keyStore, Object alias) {
        if (keyStore == null || alias == null) {
            return;
        }
        try {
            keyStore.deleteEntry(alias.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a key pair under the given alias in the Android key store when it has none yet;
     * returns the alias.
     */
    public static String loadString(Context context, KeyStore keyStore, String alias) {
        if (keyStore == null || alias == null) {
            return alias;
        }
        try {
            if (!keyStore.containsAlias(alias)) {
                java.security.KeyPairGenerator generator = java.security.KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(new android.security.keystore.KeyGenParameterSpec.Builder(alias,
                        android.security.keystore.KeyProperties.PURPOSE_ENCRYPT | android.security.keystore.KeyProperties.PURPOSE_DECRYPT)
                        .setEncryptionPaddings(android.security.keystore.KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                        .build());
                generator.generateKeyPair();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alias;
    }

    // ------------------------------------------------------------------ JSON list stores

    private static JSONObject beanToJson(Object bean) throws Exception {
        JSONObject json = new JSONObject();
        for (Class c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !isPlainType(field.getType())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null && !json.has(field.getName())) {
                    json.put(field.getName(), value);
                }
            }
        }
        return json;
    }

    private static boolean isPlainType(Class type) {
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class;
    }

    private static <T> T jsonToBean(JSONObject json, Class<T> type) throws Exception {
        T bean = type.newInstance();
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || !json.has(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Class t = field.getType();
                String name = field.getName();
                if (t == String.class) field.set(bean, json.getString(name));
                else if (t == int.class || t == Integer.class) field.set(bean, json.getInt(name));
                else if (t == long.class || t == Long.class) field.set(bean, json.getLong(name));
                else if (t == boolean.class || t == Boolean.class) field.set(bean, json.getBoolean(name));
                else if (t == double.class || t == Double.class) field.set(bean, json.getDouble(name));
                else if (t == float.class || t == Float.class) field.set(bean, (float) json.getDouble(name));
            }
        }
        return bean;
    }

    static void saveList(Context context, String key, List list) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; list != null && i < list.size(); i++) {
                Object item = list.get(i);
                array.put(isPlainType(item.getClass()) ? item : beanToJson(item));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveString(context, key, array.toString());
    }

    static <T> ArrayList<T> loadList(Context context, String key, Class<T> type) {
        ArrayList<T> list = new ArrayList<T>();
        try {
            JSONArray array = new JSONArray(loadString(context, key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(jsonToBean(array.getJSONObject(i), type));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Saves the document filter items (send docs) of the signed-in user. */
    public static void saveSendDocs(List items, Context context) {
        saveList(context, userKey(SEND_DOCS_KEY), items);
    }

    public static ArrayList<FillterItem> loadSendDocs(Context context) {
        return loadList(context, userKey(SEND_DOCS_KEY), FillterItem.class);
    }

    /** Document filters of the user, as sent with the favourite sync. */
    public static ArrayList<FillterItem> getSelectedUsers(Context context) {
        return loadSendDocs(context);
    }

    public static void saveSignedComments(Context context, List comments, String key) {
        saveList(context, SIGNED_COMMENTS_KEY + key, comments);
    }

    // ------------------------------------------------------------------ tab order

    private static int[] loadIds(Context context, String key, int[] defaults) {
        String stored = loadString(context, userKey(key), "");
        if (stored.length() == 0) {
            return defaults;
        }
        String[] parts = stored.split(",");
        if (parts.length != defaults.length) {
            return defaults;
        }
        int[] ids = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                ids[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return defaults;
        }
        return ids;
    }

    private static void saveIds(Context context, String key, int[] ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; ids != null && i < ids.length; i++) {
            if (i > 0) builder.append(',');
            builder.append(ids[i]);
        }
        saveString(context, userKey(key + (ids == null ? 0 : ids.length)), builder.toString());
    }

    /** Tab kinds: 0 review, 1 sign, 2 document, 3 contact, 4 calendar, 5 work, 6 personal, 7 search. */
    public static int[] loadExtendedTabIds(Context context) {
        return loadIds(context, "tab_order8", new int[]{0, 1, 2, 3, 4, 5, 6, 7});
    }

    public static int[] loadTabIds(Context context) {
        return loadIds(context, "tab_order7", new int[]{1, 2, 3, 4, 5, 6, 7});
    }

    /** Without managed units the work (mission) tab is left out. */
    public static int[] loadDefaultTaskTabs(Context context) {
        return loadIds(context, "task_tab_order7", new int[]{0, 1, 2, 3, 4, 6, 7});
    }

    public static int[] loadTaskTabIds(Context context) {
        return loadIds(context, "task_tab_order6", new int[]{1, 2, 3, 4, 6, 7});
    }

    public static void saveTabOrder(Context context, int[] ids) {
        saveIds(context, "tab_order", ids);
    }

    public static void saveTaskTabOrder(Context context, int[] ids) {
        saveIds(context, "task_tab_order", ids);
    }

    // ------------------------------------------------------------------ favourites

    /** Local usage counts of recipients: entries {id, orgId, name, count}. */
    private static List<JSONObject> loadCounts(Context context, String key) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        try {
            JSONArray array = new JSONArray(loadString(context, userKey(key), "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return b.optInt("count") - a.optInt("count");
            }
        });
        return list;
    }

    private static void addCounts(Context context, String key, List names, List ids, List parentIds) {
        List<JSONObject> list = loadCounts(context, key);
        try {
            for (int i = 0; ids != null && i < ids.size(); i++) {
                int id = Integer.parseInt(ids.get(i).toString());
                JSONObject entry = null;
                for (JSONObject e : list) {
                    if (e.optInt("id") == id) entry = e;
                }
                if (entry == null) {
                    entry = new JSONObject();
                    entry.put("id", id);
                    entry.put("count", 0);
                    list.add(entry);
                }
                entry.put("count", entry.optInt("count") + 1);
                if (names != null && i < names.size()) entry.put("name", String.valueOf(names.get(i)));
                if (parentIds != null && i < parentIds.size()) entry.put("orgId", Integer.parseInt(parentIds.get(i).toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        saveString(context, userKey(key), new JSONArray(list).toString());
    }

    private static ArrayList column(List<JSONObject> list, String name, boolean number) {
        ArrayList values = new ArrayList();
        for (JSONObject e : list) {
            values.add(number ? (Object) Integer.valueOf(e.optInt(name)) : e.optString(name));
        }
        return values;
    }

    public static ArrayList<Integer> loadUserIdsByCount(Context context) {
        return column(loadCounts(context, USER_COUNTS_KEY), "id", true);
    }

    public static ArrayList<Integer> loadGroupIdsByCount(Context context) {
        return column(loadCounts(context, USER_COUNTS_KEY), "orgId", true);
    }

    public static ArrayList<String> loadUserNamesByCount(Context context) {
        return column(loadCounts(context, USER_COUNTS_KEY), "name", false);
    }

    /** Usage counts in the order of loadUserIdsByCount. */
    public static ArrayList<Integer> loadUserCountValues(Context context) {
        return column(loadCounts(context, USER_COUNTS_KEY), "count", true);
    }

    /** The counted users, most used first, as mergeChangedUserFavorites keeps a user (id in category, count in retries). */
    public static ArrayList<UsageDetail> loadUserCounts(Context context) {
        ArrayList<UsageDetail> users = new ArrayList<UsageDetail>();
        for (JSONObject e : loadCounts(context, USER_COUNTS_KEY)) {
            UsageDetail user = new UsageDetail();
            user.setCategory(e.optString("id"));
            user.setRegion(e.optString("id"));
            user.setComment("1");
            user.setStartDate(e.optString("name"));
            user.setName(e.optString("orgId"));
            user.setRetries(e.optInt("count"));
            users.add(user);
        }
        return users;
    }

    public static void clearUserCounts(Context context) {
        getPrefs(context).edit().remove(userKey(USER_COUNTS_KEY)).commit();
    }

    public static ArrayList<Integer> loadDepartIds(Context context) {
        return column(loadCounts(context, DEPART_COUNTS_KEY), "id", true);
    }

    public static ArrayList<String> loadDepartNames(Context context) {
        return column(loadCounts(context, DEPART_COUNTS_KEY), "name", false);
    }

    public static ArrayList<Integer> loadDepartParentIds(Context context) {
        return column(loadCounts(context, DEPART_COUNTS_KEY), "orgId", true);
    }

    /** Usage counts in the order of loadDepartIds. */
    public static ArrayList<Integer> loadDepartCountValues(Context context) {
        return column(loadCounts(context, DEPART_COUNTS_KEY), "count", true);
    }

    public static void clearDepartCounts(Context context) {
        getPrefs(context).edit().remove(userKey(DEPART_COUNTS_KEY)).commit();
    }

    public static ArrayList loadGroupUsers(Context context) {
        return loadList(context, userKey(GROUP_USERS_KEY), StaffGroup.class);
    }

    public static void clearGroupFavorites(Context context) {
        getPrefs(context).edit().remove(userKey(GROUP_USERS_KEY)).commit();
    }

    public static ArrayList<UsageDetail> loadFavoriteUsers(Context context) {
        return loadList(context, userKey(FAV_USERS_KEY), UsageDetail.class);
    }

    public static ArrayList<UsageRecord> loadFavoriteDeparts(Context context) {
        return new ArrayList<UsageRecord>(loadList(context, userKey(FAV_DEPARTS_KEY), DepartGroup.class));
    }

    public static ArrayList<StaffGroup> loadFavoriteGroupUsers(Context context) {
        return loadList(context, userKey(FAV_GROUPS_KEY), StaffGroup.class);
    }

    public static ArrayList<UsageDetail> loadChangedFavoriteUsers(Context context) {
        return loadList(context, userKey(CHANGED_USERS_KEY), UsageDetail.class);
    }

    public static ArrayList<UsageRecord> loadChangedFavoriteDeparts(Context context) {
        return loadList(context, userKey(CHANGED_DEPARTS_KEY), UsageRecord.class);
    }

    public static ArrayList<StaffGroup> loadChangedFavoriteGroupUsers(Context context) {
        return loadList(context, userKey(CHANGED_GROUPS_KEY), StaffGroup.class);
    }

    public static ArrayList<UsageDetail> getFavouriteUsers(Context context) {
        return loadFavoriteUsers(context);
    }

    public static ArrayList<UsageDetail> getSavedFavouriteUsers(Context context) {
        return loadChangedFavoriteUsers(context);
    }

    public static ArrayList<UsageRecord> getFavouriteDepartments(Context context) {
        return loadFavoriteDeparts(context);
    }

    public static ArrayList<UsageRecord> getSavedFavouriteDepartments(Context context) {
        return loadChangedFavoriteDeparts(context);
    }

    public static ArrayList<StaffGroup> getPersonalGroups(Context context) {
        return loadFavoriteGroupUsers(context);
    }

    public static ArrayList<StaffGroup> getSavedPersonalGroups(Context context) {
        return loadChangedFavoriteGroupUsers(context);
    }

    /** Saves the favourite users; with changed set, into the store sent on the next sync. */
    public static void saveUsersToFavorites(Context context, List users, boolean changed) {
        saveList(context, userKey(changed ? CHANGED_USERS_KEY : FAV_USERS_KEY), users);
    }

    public static void saveDepartFavoritesChecked(Context context, List departs, boolean changed) {
        saveList(context, userKey(changed ? CHANGED_DEPARTS_KEY : FAV_DEPARTS_KEY), departs);
    }

    public static void saveFavoriteGroupUsersChanged(Context context, List groups, boolean changed) {
        saveList(context, userKey(changed ? CHANGED_GROUPS_KEY : FAV_GROUPS_KEY), groups);
    }

    /** Counts one more use of each selected user in the changed-favourites store. */
    public static void mergeChangedUserFavorites(Context context, List names, List ids, List orgIds, List favorites) {
        addCounts(context, USER_COUNTS_KEY, names, ids, orgIds);
        if (favorites == null) favorites = new ArrayList();
        for (int i = 0; ids != null && i < ids.size(); i++) {
            String id = String.valueOf(ids.get(i));
            UsageDetail found = null;
            for (Object o : favorites) {
                UsageDetail u = (UsageDetail) o;
                if (id.equals(u.getCategory()) || id.equals(u.getRegion())) found = u;
            }
            if (found == null) {
                found = new UsageDetail();
                found.setCategory(id);
                found.setRegion(id);
                found.setComment("1");
                if (names != null && i < names.size()) found.setStartDate(String.valueOf(names.get(i)));
                if (orgIds != null && i < orgIds.size()) found.setName(String.valueOf(orgIds.get(i)));
                favorites.add(found);
            }
            found.setRetries(found.getRetries() + 1);
        }
        saveUsersToFavorites(context, favorites, true);
    }

    /** Counts one more use of each selected unit and adds new ones to the saved list. */
    public static void mergeDepartFavorites(Context context, List names, List ids, List parentIds, List saved) {
        addCounts(context, DEPART_COUNTS_KEY, names, ids, parentIds);
        if (saved == null) return;
        ArrayList<UsageRecord> favorites = loadFavoriteDeparts(context);
        mergeDeparts(favorites, names, ids, parentIds);
        saveDepartFavoritesChecked(context, favorites, false);
    }

    public static void mergeChangedDepartFavorites(Context context, List names, List ids, List parentIds, List changed) {
        if (changed == null) changed = new ArrayList();
        mergeDeparts(changed, names, ids, parentIds);
        saveDepartFavoritesChecked(context, changed, true);
    }

    private static void mergeDeparts(List favorites, List names, List ids, List parentIds) {
        for (int i = 0; ids != null && i < ids.size(); i++) {
            String id = String.valueOf(ids.get(i));
            UsageRecord found = null;
            for (Object o : favorites) {
                UsageRecord r = (UsageRecord) o;
                if (id.equals(r.getRoamingUsage()) || id.equals(r.getSummary())) found = r;
            }
            if (found == null) {
                found = new UsageRecord();
                found.setRoamingUsage(id);
                found.setSummary(id);
                found.setDetail("1");
                if (names != null && i < names.size()) found.setLabel(String.valueOf(names.get(i)));
                if (parentIds != null && i < parentIds.size()) found.setWifiUsage(String.valueOf(parentIds.get(i)));
                favorites.add(found);
            }
            found.setLevel(found.getLevel() + 1);
        }
    }

    public static void mergeGroupFavorites(Context context, List selected, List saved) {
        ArrayList<StaffGroup> favorites = loadFavoriteGroupUsers(context);
        mergeGroups(favorites, selected);
        saveFavoriteGroupUsersChanged(context, favorites, false);
    }

    public static void mergeGroupFavoriteCounts(Context context, List selected, List changed) {
        if (changed == null) changed = new ArrayList();
        mergeGroups(changed, selected);
        saveFavoriteGroupUsersChanged(context, changed, true);
    }

    private static void mergeGroups(List favorites, List selected) {
        for (int i = 0; selected != null && i < selected.size(); i++) {
            StaffGroup group = (StaffGroup) selected.get(i);
            StaffGroup found = null;
            for (Object o : favorites) {
                StaffGroup g = (StaffGroup) o;
                if (g.getGroupId() != null && g.getGroupId().equals(group.getGroupId())) found = g;
            }
            if (found == null) {
                found = group;
                favorites.add(found);
            }
            found.setStatus(found.getStatus() + 1);
        }
    }

    // ------------------------------------------------------------------ sign flags

    /** Records that the document with this id is being signed, from list position position. */
    public static void markSigning(Context context, String id, int position) {
        signId = id == null ? "" : id;
        signPosition = position;
        getPrefs(context).edit().putString(SIGN_ID_KEY, signId).putInt(SIGN_POSITION_KEY, position).commit();
    }

    public static boolean isSigned(Context context) {
        return loadString(context, SIGN_ID_KEY, "").length() > 0;
    }

    public static boolean isSignIdMatch(Context context, String id) {
        String saved = loadString(context, SIGN_ID_KEY, "");
        return saved.length() > 0 && saved.equals(id);
    }

    /** Plain text match (deep-link kinds such as "vb", "ky"). */
    public static boolean isSignIdMatch(String value, String expected) {
        return equalsIgnoreCaseText(value, expected);
    }

    public static void clearSignId(Context context) {
        signId = "";
        signPosition = -1;
        getPrefs(context).edit().remove(SIGN_ID_KEY).remove(SIGN_POSITION_KEY).commit();
    }

    public static String getSignId() {
        if (signId.length() == 0 && prefs != null) {
            signId = prefs.getString(SIGN_ID_KEY, "");
        }
        return signId;
    }

    public static String getCurrentDocumentId() {
        return getSignId();
    }

    public static int getSignPosition() {
        if (signPosition < 0 && prefs != null) {
            signPosition = prefs.getInt(SIGN_POSITION_KEY, -1);
        }
        return signPosition;
    }

    /** Records that the file with this key is being signed (state as given by the caller). */
    public static void markFileSigning(Context context, String fileKey, int state) {
        getPrefs(context).edit().putString(SIGN_FILE_KEY, fileKey == null ? "" : fileKey)
                .putInt(SIGN_FILE_STATE_KEY, state).commit();
    }

    public static boolean isSignFileMarked(Context context) {
        return loadString(context, SIGN_FILE_KEY, "").length() > 0;
    }

    public static boolean isFileSigning(Context context, String fileKey) {
        String saved = loadString(context, SIGN_FILE_KEY, "");
        return saved.length() > 0 && saved.equals(fileKey);
    }

    public static void clearSignFileId(Context context) {
        getPrefs(context).edit().remove(SIGN_FILE_KEY).remove(SIGN_FILE_STATE_KEY).commit();
    }

    public static void resetSignFileId(Context context) {
        clearSignFileId(context);
    }

    /**
     * Text for a sign result code from the server: "1" signed, "31" handled by someone else,
     * 814-816 certificate problems, 1002 already signed; anything else is a failure, followed by
     * the support contact when one is known.
     */
    public static String getSignErrorMessage(Context context, String code, String customerInfo) {
        String c = code == null ? "" : code.trim();
        if (c.equals("1")) return context.getString(R.string.documentSign_alert_signsucess);
        if (c.equals("31")) return context.getString(R.string.documentSign_alert_rejectnotsucsess31);
        if (c.equals("814")) return context.getString(R.string.documentSign_alert_sign_fail_814);
        if (c.equals("815")) return context.getString(R.string.documentSign_alert_sign_fail_815);
        if (c.equals("816")) return context.getString(R.string.documentSign_alert_sign_fail_816);
        if (c.equals("1002")) return context.getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1002);
        String message = context.getString(R.string.documentSign_alert_signunsucess);
        if (customerInfo != null && customerInfo.length() > 0) {
            message = message + "\n" + customerInfo;
        }
        return message;
    }

    public static String getErrorMessage(Context context, String code, String customerInfo) {
        return getSignErrorMessage(context, code, customerInfo);
    }

    // ------------------------------------------------------------------ network

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    /** "Wifi", "Mobile" or "Roaming" for the active connection (data usage and logs). */
    public static String getNetworkTypeText(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return context.getString(R.string.wifi_text);
        }
        if (info != null && info.isRoaming()) {
            return context.getString(R.string.roaming_text);
        }
        return context.getString(R.string.not_wifi_text);
    }

    // ------------------------------------------------------------------ locale and display

    /**
     * Applies the chosen language (the JVM default locale the language screen sets) to this
     * activity and records under the english_text key whether it is English.
     */
    public static void applyLocale(Activity activity) {
        Locale locale = Locale.getDefault();
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.locale = locale;
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        boolean english = !locale.getLanguage().equalsIgnoreCase("vi");
        saveBoolean(activity, activity.getString(R.string.english_text), english);
        GlobalInfo.languageCode = english ? "en" : "vi";
    }

    public static void applyLanguage(Activity activity) {
        applyLocale(activity);
    }

    public static void updateLocale(Activity activity) {
        applyLocale(activity);
    }

    public static void updateConfiguration(Activity activity) {
        applyLocale(activity);
        updateDisplayMetrics(activity);
    }

    public static void applyConfiguration(Activity activity) {
        updateConfiguration(activity);
    }

    public static void applyDisplaySettings(Activity activity) {
        updateConfiguration(activity);
    }

    public static void updateDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        GlobalInfo.screenWidth = metrics.widthPixels;
        GlobalInfo.screenHeight = metrics.heightPixels;
    }

    public static int dpToPx(int dp, Context context) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isDeviceRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isKeyboardVisible(Context context, View root) {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        int height = root.getRootView().getHeight();
        return height - r.bottom > height * 0.15;
    }

    public static boolean isTouchOutside(EditText editText, MotionEvent event) {
        int[] location = new int[2];
        editText.getLocationOnScreen(location);
        float x = event.getRawX(), y = event.getRawY();
        return x < location[0] || x > location[0] + editText.getWidth()
                || y < location[1] || y > location[1] + editText.getHeight();
    }

    // ------------------------------------------------------------------ toasts

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows text in a toast just below the given view (long-press hints on icons). */
    public static void showAnchoredToast(Context context, String text, View anchor) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            toast.setGravity(Gravity.TOP | Gravity.LEFT, location[0], location[1] + anchor.getHeight());
        }
        toast.show();
    }

    public static void showToolTip(Context context, String text, View anchor) {
        showAnchoredToast(context, text, anchor);
    }

    public static void showTooltip(Context context, String text, View anchor) {
        showAnchoredToast(context, text, anchor);
    }

    public static void dismissProgress() {
        DialogUtils.dismissProgressDialog();
    }

    // ------------------------------------------------------------------ text

    public static boolean equalsIgnoreCaseText(String a, String b) {
        if (a == null || b == null) return a == b;
        return a.trim().equalsIgnoreCase(b.trim());
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean startsWithText(String text, String prefix) {
        return text != null && prefix != null && text.startsWith(prefix);
    }

    /** Cuts text to at most max characters, ending on a whole word and adding "...". */
    public static String truncateWords(String text, int max) {
        if (text == null) return "";
        if (text.length() <= max) return text;
        String cut = text.substring(0, max);
        int space = cut.lastIndexOf(' ');
        if (space > max / 2) cut = cut.substring(0, space);
        return cut + "...";
    }

    public static String truncate(String text, int max) {
        if (text == null) return "";
        return text.length() <= max ? text : text.substring(0, max) + "...";
    }

    /** Null and the text "null" become "", other text is trimmed. */
    public static String normalizeText(String text) {
        if (text == null || text.trim().equalsIgnoreCase("null")) return "";
        return text.trim();
    }

    public static String formatDisplayText(String text) {
        return normalizeText(text).replaceAll("\\s+", " ");
    }

    public static String escapeHtml(String text) {
        if (text == null) return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Escapes text for Html.fromHtml, keeping line breaks. */
    public static String escapeHtmlContent(String text) {
        return escapeHtml(normalizeText(text)).replace("\n", "<br/>");
    }

    public static String toHtmlText(String text) {
        return escapeHtmlContent(text);
    }

    public static String escapeSpaces(String text) {
        return text == null ? "" : text.replace("  ", "&nbsp; ");
    }

    /** Numbers in one field are separated by ",", ";", "/" or spaces. */
    public static String[] splitPhoneNumbers(String numbers) {
        if (numbers == null || numbers.trim().length() == 0) return new String[]{""};
        String[] parts = numbers.trim().split("[,;/\\s]+");
        return parts.length == 0 ? new String[]{""} : parts;
    }

    /** Local Vietnamese numbers (leading 0) get the +84 prefix. */
    public static String toInternationalPhone(String number) {
        if (number == null) return "";
        String n = number.replaceAll("[^0-9+]", "");
        if (n.startsWith("0")) return "+84" + n.substring(1);
        if (n.startsWith("84")) return "+" + n;
        return n;
    }

    /** State text of a task made from a mission: closed, completed, not started or in progress. */
    public static String getMissionStatusText(Context context, String status, String commandType, String isClosed, String isCompleted) {
        if ("1".equals(isClosed)) return context.getString(R.string.mission_dong_ket_luan);
        if ("1".equals(isCompleted)) return context.getString(R.string.mission_da_hoan_thanh);
        if (AppConstants2.STATUS_NOT_STARTED.equals(status)) return context.getString(R.string.mission_chua_thuc_hien);
        return context.getString(R.string.mission_dang_thuc_hien);
    }

    // ------------------------------------------------------------------ time

    public static String getCurrentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
    }

    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getDisplayTime() {
        return new SimpleDateFormat("HH:mm dd/MM/yyyy", Locale.US).format(new Date());
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
    }

    public static Date parseDate(String text, Context context) {
        String[] formats = {"dd/MM/yyyy HH:mm:ss", "dd/MM/yyyy HH:mm", "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String format : formats) {
            try {
                return new SimpleDateFormat(format, Locale.US).parse(text);
            } catch (Exception e) {
                // try the next format
            }
        }
        return null;
    }

    /** Whole days since the given time in milliseconds. */
    public static long daysSince(long timeMillis) {
        return (System.currentTimeMillis() - timeMillis) / (24L * 60 * 60 * 1000);
    }

    public static String bytesToMegabytes(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / (1024.0 * 1024.0));
    }

    // ------------------------------------------------------------------ colours

    /** The filter colour palette (array default_color_choice_values, as ColorUtils reads it). */
    private static int[] colorChoices() {
        if (appContext == null) return null;
        int id = appContext.getResources().getIdentifier("default_color_choice_values", "array", appContext.getPackageName());
        if (id == 0) return null;
        String[] values = appContext.getResources().getStringArray(id);
        int[] colors = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            colors[i] = android.graphics.Color.parseColor(values[i]);
        }
        return colors;
    }

    /** Colour of a document filter from the server count (1-based index into the palette). */
    public static int getColor(int count) {
        int[] colors = colorChoices();
        int index = Math.abs(count) - 1;
        if (colors == null || index < 0 || index >= colors.length) {
            return android.graphics.Color.WHITE;
        }
        return colors[index];
    }

    public static int toCountValue(int count) {
        return getColor(count);
    }

    public static int calculateLevel(int count) {
        return getColor(count);
    }

    /** 1-based palette index of a filter colour, as sent to the server. */
    public static int swapColorIndex(int color) {
        int[] colors = colorChoices();
        for (int i = 0; colors != null && i < colors.length; i++) {
            if (colors[i] == color) return i + 1;
        }
        return 1;
    }

    // ------------------------------------------------------------------ contacts, phone, mail

    public static void callNumber(Activity activity, String number) {
        if (number == null || number.trim().length() == 0) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + toInternationalPhone(number))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callPhone(Activity activity, String number) {
        callNumber(activity, number);
    }

    public static void sendSmsTo(Activity activity, String number) {
        if (number == null || number.trim().length() == 0) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", toInternationalPhone(number), null)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendSms(Activity activity, String number) {
        sendSmsTo(activity, number);
    }

    /** Opens a mail app to the address; type 2 subjects with the task name, others use it as is. */
    public static void sendMailBySubjectType(Activity activity, String email, String subject, int type) {
        if (email == null || email.trim().length() == 0) return;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email.trim(), null));
        if (subject != null && subject.length() > 0) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        try {
            activity.startActivity(Intent.createChooser(intent, email));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEmail(Activity activity, String email, String subject, int type) {
        sendMailBySubjectType(activity, email, subject, type);
    }

    public static void openEmail(Activity activity, String email) {
        sendMailBySubjectType(activity, email, "", 0);
    }

    /** Lets the user pick one of several numbers, then dials it (action 1) or texts it. */
    public static void showPhoneChooser(final Activity activity, final String[] numbers, final int action) {
        new AlertDialog.Builder(activity).setItems(numbers, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (action == 1) callNumber(activity, numbers[which]);
                else sendSmsTo(activity, numbers[which]);
            }
        }).show();
    }

    /** Opens the phone's new-contact screen filled with the staff member and number. */
    public static void addContactToPhone(Context context, com.jalrolix.model.Staff staff, String number) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, staff.getDisplayName());
        intent.putExtra(ContactsContract.Intents.Insert.EMAIL, staff.getEmail());
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, staff.getPosition());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes one contact straight into the phone book. */
    public static void saveContact(Activity activity, String name, String email, String phone, Bitmap photo) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name).build());
        if (phone != null && phone.length() > 0) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                    .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
        }
        if (email != null && email.length() > 0) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Email.DATA, email).build());
        }
        if (photo != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, bitmapToPngBytes(photo)).build());
        }
        try {
            activity.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static List parseStaffList(Context context, JSONArray array) {
        StaffList staffList = new StaffList();
        try {
            staffList.parseStaffArray(context, array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return staffList.getStaffs();
    }

    /**
     * Looks the address up in the directory (staffAction.getListUser with the email as keyword)
     * and opens the contact whose email matches.
     */
    public static void searchContacts(Activity activity, String email) {
        if (email == null || email.trim().length() == 0) return;
        if (!isNetworkAvailable(activity)) {
            DialogUtils.showError(-1, "", activity);
            return;
        }
        ProgressDialog dialog = ProgressDialog.show(activity, null, activity.getString(R.string.TEXT_LOADING), true, true);
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("user", new JSONObject().put("sysOrgId", GlobalInfo.defaultTabIndex).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("keyword", email.trim());
        params.put("startRecord", "0");
        params.put("pageSize", "10000");
        params.put("type", "2");
        params.put("onlyParentGroup", "1");
        params.put("searchType", "1");
        new ServerRequest().executeRequest(activity, params, "staffAction.getListUser",
                new ContactLookupCallback(activity, email.trim(), dialog));
    }

    public static void showSearchContacts(Activity activity, String email) {
        searchContacts(activity, email);
    }

    public static void showContact(Activity activity, String email) {
        searchContacts(activity, email);
    }

    // ------------------------------------------------------------------ files

    /** App folder on external storage (falls back to the app's own files folder). */
    public static File getExternalAppFolder(Context context) {
        File base = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? context.getExternalFilesDir(null) : null;
        return base != null ? base : context.getFilesDir();
    }

    public static File getCacheFolder(Context context, String name) {
        return FileDecryptTask.getOrCreateDirectory(context, name);
    }

    private static File sharedFolder() {
        return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), FILES_FOLDER);
    }

    /** Whether a downloaded copy of the file exists in the VOfficeFiles folder. */
    public static boolean fileExistsInFolder(String path) {
        if (path == null || path.length() == 0) return false;
        File file = new File(path);
        if (file.isAbsolute() && file.exists()) return true;
        return new File(sharedFolder(), path).exists();
    }

    /**
     * Icon of an attachment by its extension: drawables ic_pdf_03, ic_word, ic_excel, ic_ppt,
     * ic_image, ic_zip, and ic_file for any other kind (looked up by name).
     */
    public static int getFileIconRes(String fileName) {
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        String icon = "ic_file";
        if (name.endsWith(".pdf")) icon = "ic_pdf_03";
        else if (name.endsWith(".doc") || name.endsWith(".docx")) icon = "ic_word";
        else if (name.endsWith(".xls") || name.endsWith(".xlsx")) icon = "ic_excel";
        else if (name.endsWith(".ppt") || name.endsWith(".pptx")) icon = "ic_ppt";
        else if (name.matches(".*\\.(jpg|jpeg|png|gif|bmp)$")) icon = "ic_image";
        else if (name.endsWith(".zip") || name.endsWith(".rar")) icon = "ic_zip";
        if (appContext == null) return 0;
        int id = appContext.getResources().getIdentifier(icon, "drawable", appContext.getPackageName());
        return id != 0 ? id : appContext.getResources().getIdentifier("ic_file", "drawable", appContext.getPackageName());
    }

    /** Deletes a file by absolute path, or by name in the VOfficeFiles folder. */
    public static void deleteSharedFile(String name) {
        if (name == null || name.length() == 0) return;
        File file = new File(name).isAbsolute() ? new File(name) : new File(sharedFolder(), name);
        if (file.exists()) file.delete();
    }

    public static void deleteFolderContents(String path) {
        File[] files = new File(path).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteFolderContents(files[i].getAbsolutePath());
            }
            files[i].delete();
        }
    }

    /** Drops downloaded copies older than a week left by earlier sessions. */
    public static void deleteOldFiles() {
        File[] files = sharedFolder().listFiles();
        long limit = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000;
        for (int i = 0; files != null && i < files.length; i++) {
            if (files[i].isFile() && files[i].lastModified() < limit) files[i].delete();
        }
        if (appContext != null) {
            // and the per-day data usage counters of the previous month
            new ClearOldPrefsTask(appContext).execute();
        }
    }

    public static void clearImageCache() {
        if (appContext != null) {
            deleteFolderContents(getCacheFolder(appContext, AppConstants.PICTURE_CACHE_DIR).getAbsolutePath());
        }
    }

    /** At least 50 MB free on external storage. */
    public static boolean hasEnoughStorage() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes() > 50L * 1024 * 1024;
        } catch (Exception e) {
            return false;
        }
    }

    /** Remembers size and page count of a file (type "1": attachment). */
    public static void saveFileInfo(Context context, String type, String fileId, String filePath, int pages, long size) {
        try {
            JSONObject info = new JSONObject();
            info.put("type", type);
            info.put("filePath", filePath);
            info.put("pages", pages);
            info.put("size", size);
            saveString(context, FILE_INFO_KEY + fileId, info.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void updateFilePageInfo(Context context, String type, String fileId, String filePath, int pages, long size) {
        saveFileInfo(context, type, fileId, filePath, pages, size);
    }

    /** Random password of the locally encrypted files, made once per install. */
    public static String getOrCreateFilePassword(Context context) {
        String password = loadString(context, FILE_PASSWORD_KEY, "");
        if (password.length() == 0) {
            password = CryptoHelper.randomHex(AppConstants.PASSWORD_LENGTH * 2);
            saveString(context, FILE_PASSWORD_KEY, password);
        }
        return password;
    }

    public static byte[] deriveAesKey(String password) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(password.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encryptAes(byte[] key, byte[] data) throws Exception {
        return new AesCipher(key, Arrays.copyOf(key, 16)).encrypt(data);
    }

    public static byte[] decryptAes(byte[] key, byte[] data) throws Exception {
        return new AesCipher(key, Arrays.copyOf(key, 16)).decrypt(data);
    }

    /** Decrypts a local file (src) into dest, or into the decrypt folder when dest is "". */
    public static void runProcessTask(Context context, String src, String dest, DecryptSuccessListener listener, DecryptErrorListener errorListener) {
        FileDecryptTask task = new FileDecryptTask(context);
        task.setSuccessListener(listener);
        task.setErrorListener(errorListener);
        task.execute(new String[]{src, dest, getOrCreateFilePassword(context)});
    }

    /** Decrypts a local file at once (off the UI thread); null when that fails. */
    public static File decryptFile(Context context, String password, String src, String dest) {
        return new FileDecryptTask(context).decryptFile(new String[]{src, dest, password});
    }

    public static void preparePdfFile(Context context, String src, String dest, DecryptSuccessListener listener, DecryptErrorListener errorListener) {
        runProcessTask(context, src, dest, listener, errorListener);
    }

    // ------------------------------------------------------------------ notes

    /**
     * Loads the notes of one file (fileCommentDraffId token, attachment key) into noteList; the
     * file has pageCount pages. A retry keeps the request count.
     */
    public static void loadTextNotes(Activity activity, String token, String fileKey, int pageCount, boolean retry) {
        if (!retry) {
            requestCount = 0;
            noteList = new ArrayList<ListDrawNoteObject>();
        } else if (noteList == null) {
            noteList = new ArrayList<ListDrawNoteObject>();
        }
        requestCount++;
        noteOffset = pageCount;
        Map<String, String> params = new HashMap<String, String>();
        params.put("fileCommentDraffId", token == null ? "" : token);
        params.put("fileAttachmentId", fileKey == null ? "" : fileKey);
        new ServerRequest().executeRequest(activity, params, "TextFileCommentAction.getListNote",
                new LoadNotesHandler(activity, token, fileKey, pageCount));
    }

    /**
     * Loads the notes of the next attachment of a combined file: ids are taken from the first
     * non-empty list, with the page offset at the same place in offsets.
     */
    public static void loadAttachmentComments(Activity activity, List ids, List otherIds, List offsets) {
        attachmentIds = ids;
        attachIds = otherIds;
        pendingOffsets = offsets;
        if (noteList == null) {
            noteList = new ArrayList<ListDrawNoteObject>();
        }
        List source = ids != null && ids.size() > 0 ? ids : otherIds != null && otherIds.size() > 0 ? otherIds : null;
        if (source == null) {
            return;
        }
        String id = String.valueOf(source.remove(0));
        lastOffset = 0;
        if (offsets != null && offsets.size() > 0) {
            try {
                lastOffset = Integer.parseInt(String.valueOf(offsets.remove(0)));
            } catch (NumberFormatException e) {
                lastOffset = 0;
            }
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(source == ids ? "fileCommentDraffId" : "fileAttachmentId", id);
        new ServerRequest().executeRequest(activity, params, "TextFileCommentAction.getListNote",
                new LoadAllNotesHandler(activity));
    }

    // ------------------------------------------------------------------ logs

    private static void writeLog(Context context, String kind, Object... fields) {
        StringBuilder line = new StringBuilder(getCurrentTimestamp()).append('|').append(kind);
        for (Object field : fields) {
            line.append('|').append(field);
        }
        Log.d("VOfficeLog", line.toString());
        if (context == null) return;
        try {
            FileWriter writer = new FileWriter(new File(context.getFilesDir(), LOG_FILE), true);
            writer.write(line.append('\n').toString());
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Writes one timing line (action, request id, times, document, result) to the local log. */
    public static void logActionEvent(Context context, Object... fields) {
        writeLog(context, "action", fields);
    }

    public static void logRequest(Context context, Object... fields) {
        writeLog(context, "request", fields);
    }

    public static void logServiceCall(Context context, Object... fields) {
        writeLog(context, "service", fields);
    }

    public static void logVipRequest(Context context, Object... fields) {
        writeLog(context, "vip", fields);
    }

    public static void writeVipLog(Context context, Object... fields) {
        writeLog(context, "vip", fields);
    }

    public static void logFileOperation(Context context, Object... fields) {
        writeLog(context, "file", fields);
    }

    public static void logFileAction(Context context, Object... fields) {
        writeLog(context, "file", fields);
    }

    // ------------------------------------------------------------------ session

    /** Hides the soft keyboard shortly after a dialog closes. */
    public static void scheduleDelayedTask(Activity activity) {
        new Handler().postDelayed(new HideKeyboardRunnable(activity), 200);
    }

    /**
     * For accounts signed in through SSO, asks the server whether the account has been locked
     * (Authenticate.checkLockAccountSSO, plain data "1" when locked); a locked account is signed
     * out and sent back to the login screen.
     */
    public static void checkAccessBlock(final Activity activity, String password, Context context) {
        if (!"1".equals(GlobalInfo.listMode) || !isNetworkAvailable(activity)) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", GlobalInfo.deviceId);
        params.put("password", password == null ? "" : password);
        new ServerRequest().executeRequest(activity, params, "Authenticate.checkLockAccountSSO", new ItemChangeListener() {
            @Override
            public void onItemChanged(int position, ServiceResult result) {
                if (result.getCode() == 200 && "1".equals(normalizeText(result.getData()))) {
                    saveLoginState(activity, false);
                    Intent intent = new Intent();
                    intent.setClassName(activity, "com.jalrolix.activity.LoginActivity2");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, -1);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        });
    }
}
