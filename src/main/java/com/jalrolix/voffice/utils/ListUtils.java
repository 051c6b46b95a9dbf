/*
 * Null-safe static checks where a null list counts as empty and isNullOrEmpty and isBlank only
 * forward to isEmpty; prepareFiles strips nulls from the list it is given.
 */
package com.jalrolix.voffice.utils;

import java.util.List;

/**
 * Null-safe emptiness tests for lists and text.
 */
public class ListUtils {

    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(List list) {
        return isEmpty(list);
    }

    public static boolean isBlank(List list) {
        return isEmpty(list);
    }

    /** Drops the empty (null) entries of an attachment list before it is shown. */
    public static List prepareFiles(List files) {
        if (files != null) {
            // Each remove(null) drops one null and returns true, so the loop ends once none
            // remain; the list is changed in place and returned as is.
            while (files.remove(null)) {
            }
        }
        return files;
    }

    public static boolean isEmptyText(String text) {
        return text == null || text.trim().length() == 0;
    }
}
