package com.jalrolix.voffice.utils;

/**
 * Other name of the file helpers in AppUtils2.
 */
public class FileUtils extends AppUtils2 {
}
