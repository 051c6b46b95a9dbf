/*
 * Status pick handler on CardAssignFragment: the marked row and statusIndex are updated before the
 * dismiss, and the title text is rewritten before filtering.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

/**
 * A status pick: marks the row, closes the dialog and filters the loaded employees locally with
 * the shared search text.
 */
class StatusItemClickListener implements AdapterView.OnItemClickListener {
    final CardAssignFragment fragment;

    StatusItemClickListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.statusAdapter.setSelectedPosition(position);
        fragment.statusAdapter.notifyDataSetChanged();
        fragment.statusIndex = position;
        fragment.statusDialog.dismiss();
        fragment.updateStatusText();
        // searchQuery is a static field of WorkPersonalFragment, so the text typed there applies
        // here too; the filter uses the statusIndex just set.
        fragment.filterEmployees(WorkPersonalFragment.searchQuery, fragment.statusIndex);
    }
}
