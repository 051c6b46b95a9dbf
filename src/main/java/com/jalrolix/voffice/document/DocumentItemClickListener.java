/*
 * Opens DocumentDetailActivity for one adapter row, passing its DocumentDetail under the bundle
 * key "oject" and the adapter's listener through a static callback set before the start.
 */
package com.jalrolix.voffice.document;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalrolix.voffice.document.detail.DocumentDetailActivity;

class DocumentItemClickListener implements View.OnClickListener {
    final DocumentAdapter adapter;
    final int position;

    DocumentItemClickListener(DocumentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Rows whose owner unit is "0", filled from the JSON status field, ignore taps.
        if ("0".equals(((DocumentDetail) adapter.items.get(position)).getOwnerUnit()))
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("oject", (DocumentDetail) adapter.getItem(position));
        adapter.selectedPosition = position;
        DocumentDetailActivity.setCallback(adapter.listener);
        Intent it = new Intent(adapter.context, DocumentDetailActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtras(bundle);
        adapter.context.startActivity(it);
    }
}
