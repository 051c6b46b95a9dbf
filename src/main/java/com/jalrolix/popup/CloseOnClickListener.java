/*
 * Closes the chart viewer dialog when its close button is tapped.
 */
package com.jalrolix.popup;

import android.view.View;

final class CloseOnClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        ChartViewerDialog.dismissDialog();
    }
}
