/*
 * Click handler for the fragment's back icon that forwards the tap to the host activity's
 * onBackPressed.
 */
package com.jalrolix.voffice.document;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DocumentFragment owner;

    BackClickListener(DocumentFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.hostActivity.onBackPressed();
    }
}
