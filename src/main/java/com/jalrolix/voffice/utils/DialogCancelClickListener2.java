package com.jalrolix.voffice.utils;

import android.view.View;

class DialogCancelClickListener2 implements View.OnClickListener {
    final /* synthetic */ DownloadManager downloader;

    DialogCancelClickListener2(DownloadManager paramDownloadManager) {
        this.downloader = paramDownloadManager;
    }

    @Override
    public void onClick(View paramView) {
        // Calls cancel rather than dismiss so the dialog's cancel listener runs its cleanup.
        this.downloader.progressDialog.cancel();
    }
}
