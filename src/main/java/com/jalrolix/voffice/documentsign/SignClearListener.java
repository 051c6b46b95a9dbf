/*
 * Empties the static search field shared through ElectronicSignFragment whenever the view this
 * listener is attached to is clicked.
 */
package com.jalrolix.voffice.documentsign;

import android.view.View;

class SignClearListener implements View.OnClickListener {
    final ElectronicSignFragment owner;

    SignClearListener(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ElectronicSignFragment.searchEditText.setText("");
    }
}
