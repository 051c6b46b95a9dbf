/*
 * Dismiss listener for the fragment's periodDialog; it clears filterClicked so that the filter
 * layout's next tap opens a dialog again.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.DialogInterface;

class FilterDismissListener implements DialogInterface.OnDismissListener {
    final AssessFragment fragment;

    FilterDismissListener(AssessFragment assessfragment) {
        this.fragment = assessfragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.fragment.filterClicked = false;
    }
}
