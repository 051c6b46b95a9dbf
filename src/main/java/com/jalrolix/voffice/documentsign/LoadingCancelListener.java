/*
 * Cancel listener that the fragment attaches to its loading dialog; its onCancel does nothing, and
 * that dialog is built non-cancelable.
 */
package com.jalrolix.voffice.documentsign;

import android.content.DialogInterface;

class LoadingCancelListener implements DialogInterface.OnCancelListener {

    final SignListFragment fragment;

    LoadingCancelListener(final SignListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
