package com.jalrolix.voffice.utils;

import android.content.DialogInterface;

/**
 * A dialog cancel listener that does nothing, so cancelling the dialog triggers no further action.
 */
final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    EmptyCancelListener(){
        super();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }
}
