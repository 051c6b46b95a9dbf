/*
 * Receives the decrypted output file once FileDecryptTask finishes successfully.
 */
package com.jalrolix.voffice.utils;

import java.io.File;

public interface DecryptSuccessListener
{

    public abstract void onFileReady(File file);
}
