/*
 * Plain constants plus a few static text helpers with no state of their own; getString borrows
 * AppUtils2's package-private appContext. The text helpers come in two groups: removeDiacritics
 * and normalizeText build the accent-free, lower-case form used to compare names locally, while
 * normalizeKeyword and formatKeyword only tidy the spacing of text sent to the server, keeping
 * accents and case.
 */
package com.jalrolix.voffice.utils;

import android.content.Context;

import java.text.Normalizer;
import java.util.Locale;

/**
 * Shared constants of the JSON replies (reply keys, the "null" text the server sends for empty
 * fields, flag values, report periods, mission states) and the keyword helpers used by searches
 * and list filters.
 */
public class AppConstants2 {
    /** Keys of the reply envelope. */
    public static final String KEY_RESULT = "result";
    /**
     * Each name is the literal JSON key, so a reply is read with these names exactly as the server
     * spells them.
     */
    public static final String KEY_RESPONSE = "response";
    public static final String KEY_ERROR_CODE = "errorCode";
    public static final String KEY_DATA = "data";
    public static final String KEY_CODE = "code";

    /** The text the server sends for an empty field. */
    public static final String NULL_VALUE = "null";
    /**
     * All these names carry the same "null" text, so comparing against any of them is the same
     * test.
     */
    public static final String NULL_STRING = "null";
    public static final String NULL_TEXT = "null";
    public static final String NULL_MARKER = "null";
    public static final String MISSING_VALUE = "null";
    public static final String EMPTY = "null";
    public static final String EMPTY_SENDER_ID = "null";

    /**
     * Flags travel as the strings "1" and "0", not as JSON booleans.
     */
    public static final String TRUE_VALUE = "1";
    public static final String FALSE_VALUE = "0";
    public static final boolean DEFAULT_FLAG = false;
    public static final String DEFAULT_VALUE = "0";
    public static final String DEFAULT_ID = "0";
    /**
     * defaultReceiver is the empty string, unlike the "null" constants above.
     */
    public static final String defaultReceiver = "";
    public static final String DATE_FORMAT = "dd/MM/yyyy";

    /** Tree rows: leaf flag "0" marks a node with children; parent nodes have type "1". */
    public static final String TREE_NODE_FLAG = "0";
    /**
     * Several categories share the value "1"; only the constant name tells them apart, so compare
     * a field only against constants of its own category.
     */
    public static final String NODE_TYPE_PARENT = "1";
    public static final String ROOT_STATUS = "1";
    public static final String ROOT_REPORT_LEVEL = "1";
    public static final String DEFAULT_INDICATOR_TYPE = "1";

    /** Report periods and parameter types. */
    public static final String PERIOD_MONTH = "1";
    public static final String PERIOD_QUARTER = "2";
    public static final String PERIOD_YEAR = "3";
    public static final String PERIOD_MULTI_YEAR = "4";
    public static final String PERIOD_BY_INDICATOR = "5";
    public static final String TYPE_MONTHLY = "1";
    public static final String TYPE_QUARTERLY = "2";
    public static final String TYPE_YEARLY = "3";

    /** Mission states. */
    public static final String STATUS_NOT_STARTED = "1";
    public static final String STATUS_IN_PROGRESS = "2";
    public static final String STATUS_COMPLETED = "3";

    public static final String IS_SECRETARY_YES = "1";
    public static final String IS_SECRETARY_NO = "0";

    /** Signer titles that may act on a document in signing. */
    public static final String ASSIGNER_TITLE_FIRST = "1";
    public static final String ASSIGNER_TITLE_SECOND = "2";
    public static final String ASSIGNER_TITLE_THIRD = "3";

    /** Text of a string resource, from the application context the helpers last saw. */
    public static String getString(int resId) {
        // appContext is set only by AppUtils2.getPrefs; before that the current activity is used,
        // and with neither the result is "" instead of an exception.
        Context context = AppUtils2.appContext != null ? AppUtils2.appContext : GlobalInfo.currentActivity;
        return context == null ? "" : context.getString(resId);
    }

    public static boolean isNullOrEmpty(String text) {
        // Example: "  NULL " and "   " both count as empty, while "nullable" does not.
        return text == null || text.trim().length() == 0 || text.trim().equalsIgnoreCase(NULL_VALUE);
    }

    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Vietnamese text without its diacritics: "Đặng Văn Ấn" gives "Dang Van An". Case is kept.
     */
    public static String removeDiacritics(String text) {
        if (text == null) {
            return "";
        }
        // NFD splits a letter such as "Ấ" into A plus combining marks, which the regex removes; đ
        // and Đ are separate letters with no decomposition, so they are mapped by hand.
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "")
                .replace('đ', 'd').replace('Đ', 'D');
    }

    public static String normalize(String text) {
        return removeDiacritics(text);
    }

    /** Form used by list filters: no diacritics, lower case, trimmed. */
    public static String normalizeText(String text) {
        // Diacritics go first, then trimming and lower-casing with the device locale: "  Đặng "
        // gives "dang".
        return removeDiacritics(text).trim().toLowerCase(Locale.getDefault());
    }

    /** Search keyword as sent to the server: trimmed, inner runs of spaces made single. */
    public static String normalizeKeyword(String keyword) {
        if (keyword == null) {
            return "";
        }
        // \s+ also matches tabs and newlines, so " a\t\tb " gives "a b".
        return keyword.trim().replaceAll("\\s+", " ");
    }

    public static String formatKeyword(String keyword) {
        return normalizeKeyword(keyword);
    }
}
