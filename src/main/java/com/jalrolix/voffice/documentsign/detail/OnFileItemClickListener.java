package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

class OnFileItemClickListener implements AdapterView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;

    OnFileItemClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> groupList, View v, int position, long id) {
        // Taps are ignored while signers are loading, so only one load for a group runs at a time.
        if (!activity.isLoadingSigners) {
            activity.loadPersonalGroupReceivers(activity.initialSignerItems.get(position));
        }
    }
}
