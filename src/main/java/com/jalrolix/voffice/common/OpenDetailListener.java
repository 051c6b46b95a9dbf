/*
 * Click handler for the whole signer row that opens the sign-detail dialog for the signer item
 * captured when the row was built.
 */
package com.jalrolix.voffice.common;

import android.app.Activity;
import android.view.View;

import com.jalrolix.model.ItemInfo;
import com.jalrolix.voffice.document.detail.DetailDialogs;

class OpenDetailListener implements View.OnClickListener {

    final Activity activity;
    final ItemInfo signer;
    final boolean showAdd;
    final SignerItemView owner;

    OpenDetailListener(SignerItemView owner, Activity activity, ItemInfo signer, boolean showAdd) {
        this.owner = owner;
        this.activity = activity;
        this.signer = signer;
        this.showAdd = showAdd;
    }

    @Override
    public void onClick(View view) {
        // showAdd carries the row's chidao flag, the same flag that decides whether the row shows
        // its chidao text.
        DetailDialogs.showSignDetailDialog(this.activity, this.signer, this.showAdd);
    }
}
