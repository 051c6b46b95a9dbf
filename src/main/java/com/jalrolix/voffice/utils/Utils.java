package com.jalrolix.voffice.utils;

/**
 * Other name of the shared dialogs in DialogUtils.
 */
public class Utils extends DialogUtils {
}
