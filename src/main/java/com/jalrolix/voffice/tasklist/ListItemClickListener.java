/*
 * Handles a tap on a status in the status popup. It records and highlights the choice, closes the
 * popup, empties both mission lists and updates the status text. It then reloads missions for the
 * current unit filter, or shows the no-data text when there are no units.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener for the status popup
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    final AssignedTaskFragment owner;

    ListItemClickListener(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        owner.statusAdapter.setSelectedPosition(position);
        owner.statusAdapter.notifyDataSetChanged();

        owner.selectedStatusIndex = position;
        owner.statusDialog.dismiss();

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

        // Uses the last known total, since the new count has not been fetched yet.
        owner.setStatusText(owner.lastTotal);
        owner.loadingLayout.setVisibility(View.GONE);
        owner.loadingBar.setVisibility(View.VISIBLE);
        owner.noDataText.setVisibility(View.GONE);

        // No units means nothing to request: the no-data text is shown and both loaders are
        // hidden. With exactly one unit, the unit label is hidden. With more than one, the label
        // and header are refreshed.
        if (owner.unitList.size() != 0) {
            if (owner.unitList.size() > 1) {
                owner.updateUnitLabel();
                owner.updateHeaderLayout();
            } else {
                owner.unitText.setVisibility(View.GONE);
            }

            owner.noDataText.setVisibility(View.GONE);
            owner.emptyShown = false;
            owner.requestMissionCount();

            // A non-empty unitFilter pages through unitMissionOffset with that filter; otherwise
            // paging uses missionOffset and an empty filter. In both cases the chosen offset
            // restarts at 0.
            if (owner.unitFilter != null && owner.unitFilter.length() > 0) {
                owner.unitMissionOffset = 0;
                owner.requestMissions(owner.unitFilter, owner.unitMissionOffset);
            } else {
                owner.missionOffset = 0;
                owner.requestMissions("", owner.missionOffset);
            }
        } else {
            owner.noDataText.setVisibility(View.VISIBLE);
            owner.emptyShown = true;
            owner.loadingLayout.setVisibility(View.GONE);
            owner.loadingBar.setVisibility(View.GONE);
        }
    }
}
