/*
 * Loads the receivers for a department group tapped in a list. Taps are ignored while
 * isLoadingReceivers is true.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.document.detail.Recipient;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;

    ItemClickHandler(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (!activity.isLoadingReceivers) {
            // Position i indexes groupItems and the entry is cast to Recipient, so the adapter
            // must show that list in the same order.
            activity.loadDepartmentReceivers((Recipient) activity.groupItems.get(i));
        }
    }
}
