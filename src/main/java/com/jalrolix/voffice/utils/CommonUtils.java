package com.jalrolix.voffice.utils;

/**
 * Other name of the shared helpers in AppUtils2.
 */
public class CommonUtils extends AppUtils2 {
}
