package com.jalrolix.voffice.utils;

/**
 * Other name of the shared dialogs in DialogUtils.
 */
public class MessageUtils extends DialogUtils {
}
