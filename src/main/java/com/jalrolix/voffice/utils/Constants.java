/*
 * Holds the string keys that callers use when they put values into request parameter objects, so
 * every sender spells each key the same way.
 */
package com.jalrolix.voffice.utils;

/**
 * Request parameter names of the file download (Files.DownloadContentFile) and unit requests.
 */
public class Constants {
    public static final String TYPE = "type";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_PATH = "filePath";
    public static final String DOCUMENT_ID = "documentId";
    public static final String PARAM_ORG_ID = "orgId";
}
