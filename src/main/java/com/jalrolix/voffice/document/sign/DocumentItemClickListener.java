/*
 * Opens the detail screen for one row of DocumentSignAdapter. Before starting the activity it
 * writes the row index into adapter.offset and the row's getDepartment value into adapter.keyword,
 * and copies adapter.hasMore into the item's selected flag. The item travels serialized under
 * "data", together with "index" and "isWithSecretary" set to 0.
 */
package com.jalrolix.voffice.document.sign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrolix.model.WorkItem;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;

/**
 * Click on a row of {@link DocumentSignAdapter}: stores the selection state and
 * starts {@link DocumentSignDetailItemActivity} with the tapped item and its position.
 */
class DocumentItemClickListener implements View.OnClickListener {
    final DocumentSignAdapter adapter;
    final int position;

    DocumentItemClickListener(DocumentSignAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position is fixed when the listener is built, so the click reads whatever item sits
        // at that index at click time.
        WorkItem tapped = (WorkItem) adapter.items.get(position);
        adapter.offset = position;
        adapter.keyword = ((WorkItem) adapter.items.get(position)).getDepartment();
        tapped.setSelected(adapter.hasMore);
        Intent intent = new Intent();
        intent.setClass(adapter.activity, DocumentSignDetailItemActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", tapped);
        intent.putExtra("index", adapter.offset);
        intent.putExtra("isWithSecretary", 0);
        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
