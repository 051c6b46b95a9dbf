/*
 * Adds removeAccents, which only forwards to the inherited removeDiacritics.
 */
package com.jalrolix.voffice.utils;

/**
 * Other name of the text helpers in AppConstants2.
 */
public class TextUtil extends AppConstants2 {

    public static String removeAccents(String text) {
        return removeDiacritics(text);
    }
}
