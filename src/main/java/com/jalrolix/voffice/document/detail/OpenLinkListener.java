/*
 * Attached to the top line of the sign-detail dialog; a click runs a contact search with the
 * item's sort key in the activity given at construction.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.View;

import com.jalrolix.model.ItemInfo;
import com.jalrolix.voffice.utils.AppUtils2;

final class OpenLinkListener implements View.OnClickListener {
    final Activity activity;
    final ItemInfo detailItem;

    OpenLinkListener(Activity activity, ItemInfo detailItem) {
        this.activity = activity;
        this.detailItem = detailItem;
    }

    @Override
    public void onClick(View view) {
        AppUtils2.searchContacts(activity, detailItem.getSortKey());
    }
}
