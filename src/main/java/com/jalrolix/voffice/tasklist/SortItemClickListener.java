/*
 * Handles a pick in the status list: marks the chosen row, closes the dialog, clears the shown
 * units and search results, and restarts loading from the first page for the new status.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {

	SortItemClickListener(UnitsAssignedFragment owner)
	{
		this.owner = owner;
	}
	final UnitsAssignedFragment owner;

	public void onItemClick(AdapterView<?> parent, View view,
							final int position, long id) {

		owner.statusAdapter.setSelectedPosition(position);
		owner.statusAdapter.notifyDataSetChanged();
		// selectedStatusIndex takes the same adapter position as the row highlighted above, so the
		// two stay matched.
		owner.selectedStatusIndex = position;
		owner.statusDialog.dismiss();
		if (owner.units != null) {
			owner.units.clear();
		}

		if (owner.searchResults != null) {
			owner.searchResults.clear();
		}

		if (owner.adapter != null) {
			owner.adapter.notifyDataSetChanged();
		}
		owner.updateStatusText(owner.lastCountAll);

		owner.loadingLayout.setVisibility(View.GONE);
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.emptyView.setVisibility(View.GONE);

		// With no units there is nothing to query, so the empty view is shown and no request is
		// made. With two or more units, the unit label and header are rebuilt; with exactly one,
		// the label is hidden.
		if (owner.unitItems.size() != 0) {
			if (owner.unitItems.size() > 1) {
				owner.bindUnitLabel();
				owner.layoutHeader();
			} else {
				owner.unitLabel.setVisibility(View.GONE);
			}
			owner.emptyView.setVisibility(View.GONE);
			owner.emptyVisible = false;

			owner.countMissions();

			// A non-empty searchKeyword reloads the search results from offset 0; otherwise the
			// unfiltered list restarts at offset 0.
			if (owner.searchKeyword != null && owner.searchKeyword.length() > 0) {
				owner.searchOffset = 0;
				owner.loadMissions(owner.searchKeyword, owner.searchOffset);
			} else {
				owner.unitOffset = 0;
				owner.loadMissions("", owner.unitOffset);
			}
		} else {
			owner.emptyView.setVisibility(View.VISIBLE);
			owner.emptyVisible = true;

			owner.loadingLayout.setVisibility(View.GONE);
			owner.progressBar.setVisibility(View.GONE);
		}
	}
};
