package com.jalrolix.popup;

import android.content.DialogInterface;

/**
 * Runs on every dismissal path, including back press, so the landscape lock is always released.
 */
final class ResetOrientationListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        ChartViewerDialog.unlockOrientation();
    }
}
