/*
 * Decrypt-success listener that passes the ready file, together with the downloader's currentFile,
 * to DownloadManager.openEncryptedFileFor.
 */
package com.jalrolix.voffice.utils;

import java.io.File;

class FileReadyCallback implements DecryptSuccessListener {
    final DownloadManager downloader;

    FileReadyCallback(DownloadManager downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onFileReady(File file) {
        DownloadManager.openEncryptedFileFor(this.downloader, file,
                this.downloader.currentFile);
    }
}
