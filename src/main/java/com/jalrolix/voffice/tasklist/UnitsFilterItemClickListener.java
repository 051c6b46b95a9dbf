/*
 * Click handler of the unit filter list in UnitsAssignedFragment. It records the picked position
 * in the adapter and the fragment, closes the unit dialog, wipes the missions shown for the
 * previous unit, resets the loading views and flags, then asks for the count and the first page of
 * the new unit. It only writes the fragment's fields and calls its methods; the fragment does the
 * loading itself.
 */
package com.jalrolix.voffice.tasklist;

import android.view.View;
import android.widget.AdapterView;

/**
 * Picking a unit reloads its missions from offset 0. Taps are ignored while the unit list view is
 * not visible.
 */
class UnitsFilterItemClickListener implements AdapterView.OnItemClickListener {
	UnitsFilterItemClickListener(UnitsAssignedFragment owner)
	{
this.owner = owner;
	}

	final UnitsAssignedFragment owner;

	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

	if (owner.unitListView.getVisibility() != View.VISIBLE) return;

	owner.unitAdapter.setSelectedPosition(position);
				owner.unitAdapter.notifyDataSetChanged();
	// The fragment's index and the adapter's highlighted row are set to the same position, so the
	// label and the list agree.
	owner.selectedUnitIndex = position;
				owner.bindUnitLabel();
				owner.unitDialog.dismiss();
				// Old rows and search hits are cleared and the adapter told before the new
				// request, so the previous unit's missions disappear at once instead of after the
				// reply.
				if (owner.units != null) {
					owner.units.clear();
				}

				if (owner.searchResults != null) {
					owner.searchResults.clear();
				}

				if (owner.adapter != null) {
					owner.adapter.notifyDataSetChanged();
				}
	owner.loadingLayout.setVisibility(View.GONE);
	// Only the progress bar shows during this first-page load; loadingLayout and the empty view
	// are hidden, and emptyVisible is kept in step with the empty view.
	owner.progressBar.setVisibility(View.VISIBLE);
	owner.emptyView.setVisibility(View.GONE);
	owner.emptyVisible = false;

				// Cleared so the first page is not treated as a load-more append.
				owner.loadMoreFlag = false;

	// Offset 0 with an empty keyword asks for the new unit's first page; countMissions runs just
	// before it for the same unit.
	owner.unitOffset = 0;
				owner.countMissions();
	owner.loadMissions("", owner.unitOffset);
}
}
