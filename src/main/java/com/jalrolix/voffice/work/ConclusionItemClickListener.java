/*
 * Opens ConclusionDetailActivity for a tapped row. It takes the row's ConclusionItem from the
 * fragment's current adapter, so taps go to the search list or the unfiltered list, whichever is
 * bound, and passes that item serialized in the intent extras.
 */
package com.jalrolix.voffice.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ConclusionItemClickListener implements AdapterView.OnItemClickListener {
    final ConclusionFragment fragment;

    ConclusionItemClickListener(ConclusionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        Intent intent = new Intent(fragment.activity, ConclusionDetailActivity.class);

        Bundle bundle = new Bundle();
        // Position is shifted by one because of the list header
        ConclusionItem item = (ConclusionItem) fragment.adapter.getItem(position - 1);
        // The whole item travels under the key ITEM_CLICK, so any field added to ConclusionItem
        // reaches the detail screen without changes here.
        bundle.putSerializable("ITEM_CLICK", item);
        intent.putExtras(bundle);

        fragment.activity.startActivity(intent);
    }
}
