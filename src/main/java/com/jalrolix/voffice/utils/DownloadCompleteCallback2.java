/*
 * Success callback that hands the decrypted file, together with the owner's targetFile, to
 * FileDownloader2.openEncryptedFile once the file is ready.
 */
package com.jalrolix.voffice.utils;

import java.io.File;

class DownloadCompleteCallback2 implements DecryptSuccessListener {

    final FileDownloader2 owner;

    DownloadCompleteCallback2(FileDownloader2 downloader) {
        owner = downloader;
    }

    @Override
    public void onFileReady(File file) {
        owner.openEncryptedFile(file, owner.targetFile);

    }
}
