/*
 * Handles a tap on a unit in the unit popup. It marks and records the chosen row, refreshes the
 * unit label and closes the popup. It then empties both mission lists, shows the loading bar and
 * reloads the count and the first page from offset zero.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener for the unit popup
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final AssignedTaskFragment owner;

    FilterItemClickListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {

        // prevent invalid clicks
        if (owner.unitListView.getVisibility() != View.VISIBLE) {
            return;
        }

        owner.unitAdapter.setSelectedPosition(position);
        owner.unitAdapter.notifyDataSetChanged();
        // Stored before updateUnitLabel runs, so the label reflects the new choice.
        owner.selectedUnitIndex = position;

        owner.updateUnitLabel();
        owner.unitDialog.dismiss();

        //clear recordset
        if (owner.missionItems != null) {
            owner.missionItems.clear();
        }
        if (owner.unitMissionItems != null) {
            owner.unitMissionItems.clear();
        }
        if (owner.missionAdapter != null) {
            owner.missionAdapter.notifyDataSetChanged();
        }
        owner.loadingLayout.setVisibility(View.GONE);
        owner.loadingBar.setVisibility(View.VISIBLE);
        owner.noDataText.setVisibility(View.GONE);
        // Reset so an empty result for the new unit can show the no-data text again.
        owner.emptyShown = false;
        owner.isPaging = false;


        // Paging restarts from the first record; requestMissions below gets this zero offset with
        // an empty filter.
        owner.missionOffset = 0;

        owner.requestMissionCount();

        owner.requestMissions("", owner.missionOffset);
    }
}
