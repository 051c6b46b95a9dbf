/*
 * Handles taps on the LinearListView by looking up the DocumentDetail at the tapped position in
 * the adapter's list and showing it in DocumentExtentPopup with the adapter's activity.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.popup.DocumentExtentPopup;

class DocumentItemClickListener2 implements LinearListView.OnItemClickListener {
    final DocumentDetailAdapter adapter;

    DocumentItemClickListener2(DocumentDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // Reads the adapter's package-private items list directly, so a position outside that list
        // throws.
        DocumentDetail dataItem = (DocumentDetail) this.adapter.items.get(position);
        DocumentExtentPopup.showExtent(this.adapter.activity, dataItem);
    }
}
