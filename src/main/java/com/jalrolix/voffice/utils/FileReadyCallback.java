package com.jalrolix.voffice.utils;

import java.io.File;

/**
 * Once decryption yields a file, hands it to the manager to open together with the current
 * download entry.
 */
class FileReadyCallback implements DecryptSuccessListener {
    final /* synthetic */ DownloadManager downloader;

    FileReadyCallback(DownloadManager paramDownloadManager) {
        this.downloader = paramDownloadManager;
    }

    @Override
    public void onFileReady(File paramFile) {
        DownloadManager.openEncryptedFileFor(this.downloader, paramFile,
                this.downloader.currentFile);
    }
}
