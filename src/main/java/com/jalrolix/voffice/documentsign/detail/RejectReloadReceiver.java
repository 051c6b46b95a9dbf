package com.jalrolix.voffice.documentsign.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * On a reload broadcast, resets loading flags and clears cached lists before reloading the
 * document.
 */
class RejectReloadReceiver extends BroadcastReceiver {
    final DocumentRejectDetailActivity activity;

    RejectReloadReceiver(DocumentRejectDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.hideLoading();

        activity.isReloading = true;
        DocumentRejectDetailActivity.isRefreshing = false;
        DocumentRejectDetailActivity.isLoadingList = false;

        activity.pendingRejects.clear();
        activity.rejectedDocs.clear();
        activity.rejectTargets.clear();
        activity.receiverList.clear();
        DocumentRejectDetailActivity.reloadDocument(activity, activity.documentId);
        // The list-reload broadcast goes out one second after the document reload is requested.
        new Handler().postDelayed(new ReloadListBroadcastRunnable(this), 1000);
    }
}
