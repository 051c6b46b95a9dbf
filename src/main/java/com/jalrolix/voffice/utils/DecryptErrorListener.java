/*
 * Receives FileDecryptTask's error code string and the source file that failed.
 */
package com.jalrolix.voffice.utils;

import java.io.File;

public interface DecryptErrorListener
{

    public abstract void onError(String message, File outputFile);
}
