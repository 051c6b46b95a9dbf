/*
 * Loads the receivers of the tapped signer group in the detail activity.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.document.detail.Group;

class OnFileItemClickListener implements AdapterView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;

    OnFileItemClickListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> groupList, View v, int position, long id) {
        // Taps are ignored while signers are loading, so only one load runs at a time; the
        // position indexes initialSignerItems directly.
        if (!activity.isLoadingSigners) {
            activity.loadPersonalGroupReceivers((Group) activity.initialSignerItems.get(position));
        }
    }
}
