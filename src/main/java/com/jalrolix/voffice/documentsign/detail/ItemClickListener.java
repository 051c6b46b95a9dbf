/*
 * Loads the receivers for the tapped entry of the list given at construction. Taps are ignored
 * while DetailDialogs.detailDialog is showing or while a receiver load is running.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.document.detail.DetailDialogs;
import com.jalrolix.voffice.document.detail.Recipient;

import java.util.List;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DocumentSignDetailItemActivity activity;
    final List list;

    ItemClickListener(DocumentSignDetailItemActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (DetailDialogs.detailDialog != null && DetailDialogs.detailDialog.isShowing()) {
            return;
        }
        if (!activity.isLoadingReceivers) {
            // Position i indexes the stored list and its entry is cast to Recipient, so the list
            // must match the adapter's rows and hold Recipient items.
            activity.loadDepartmentReceivers((Recipient) list.get(i));
        }
    }
}
