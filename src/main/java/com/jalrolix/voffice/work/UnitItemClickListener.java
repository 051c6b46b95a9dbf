/*
 * Handles a pick in the unit dialog. It marks the row, stores its index, shows the name and closes
 * the dialog. It then empties both mission lists and resets the loading views and flags. Finally
 * it reloads the count and the first page: of the search results when a search text is set, of the
 * unit's missions otherwise.
 */
package com.jalrolix.voffice.work;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies the picked unit and reloads the active list and its count from the first page.
 */
class UnitItemClickListener implements AdapterView.OnItemClickListener {
    final UnitsAssignedFragment owner;

    UnitItemClickListener(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        this.owner.unitAdapter.setSelectedPosition(position);
        // Redraws the dialog list so the selection mark moves to the new row.
        this.owner.unitAdapter.notifyDataSetChanged();
        this.owner.unitIndex = position;
        this.owner.showUnitName();
        this.owner.unitDialog.dismiss();
        if (this.owner.missionList != null) {
            this.owner.missionList.clear();
        }
        if (this.owner.searchResultList != null) {
            this.owner.searchResultList.clear();
        }
        if (this.owner.missionAdapter != null) {
            this.owner.missionAdapter.notifyDataSetChanged();
        }
        // The list starts over, so the load-more footer and the no-data view are hidden and the
        // main loading bar is shown.
        this.owner.loadingLayout.setVisibility(View.GONE);
        this.owner.loadingBar.setVisibility(View.VISIBLE);
        this.owner.noDataView.setVisibility(View.GONE);
        this.owner.emptyVisible = false;
        this.owner.loadingMore = false;
        this.owner.loadMissionCount();
        // A non-empty searchText restarts the search at offset 0; otherwise the unit listing
        // restarts at 0 with an empty query.
        if (this.owner.searchText != null && this.owner.searchText.length() > 0) {
            this.owner.searchOffset = 0;
            this.owner.loadMissions(this.owner.searchText, this.owner.searchOffset);
        } else {
            this.owner.unitOffset = 0;
            this.owner.loadMissions("", this.owner.unitOffset);
        }
    }
}
