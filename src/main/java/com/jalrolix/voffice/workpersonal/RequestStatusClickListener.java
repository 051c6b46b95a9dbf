/*
 * statusIndex is set before the dialog is dismissed, so a dismiss listener that restores the
 * marked row from statusIndex, as StatusDialogDismissListener does, keeps the new pick.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

/**
 * A status pick in the sent list: marks the row, closes the dialog, drops the loaded rows and
 * their count and loads the list for the new status.
 */
class RequestStatusClickListener implements AdapterView.OnItemClickListener {
    final PersonalWorkFragment fragment;

    RequestStatusClickListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.statusIndex = position;
        fragment.statusAdapter.setSelectedPosition(position);
        fragment.statusAdapter.notifyDataSetChanged();
        fragment.statusDialog.dismiss();
        // The null checks let a pick made before either list exists go through.
        if (fragment.basicItems != null) {
            fragment.basicItems.clear();
        }
        if (fragment.advancedItems != null) {
            fragment.advancedItems.clear();
        }
        fragment.basicStatusCode = "0";
        fragment.resetAndReload();
    }
}
