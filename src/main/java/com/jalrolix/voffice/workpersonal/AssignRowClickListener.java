/*
 * Handles a tap on CardAssignFragment's employee list. It packs the tapped RecipientInfo and the
 * fragment's current unit index, period and ratio configuration into a Bundle, then starts
 * CardAssignActivity from the fragment's activity.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped employee's task card (CardAssignActivity) with the unit, period and rating
 * configuration the list was loaded for.
 */
class AssignRowClickListener implements AdapterView.OnItemClickListener {
    final CardAssignFragment fragment;

    AssignRowClickListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, CardAssignActivity.class);
        Bundle bundle = new Bundle();
        // Position minus one skips the pull-to-refresh header row, as on the assess list.
        bundle.putSerializable("BUNDLE_DATA_ITEM_TASK", (RecipientInfo) fragment.shownEmployees.get(position - 1));
        // The started activity receives these values by key, so the key strings must stay as
        // written.
        bundle.putString("arrayListRatioConfig", fragment.ratioConfigResponse);
        bundle.putInt("indexUnit", fragment.selectedUnitIndex);
        bundle.putString("period", fragment.periodValue);
        intent.putExtras(bundle);
        fragment.activity.startActivity(intent);
    }
}
