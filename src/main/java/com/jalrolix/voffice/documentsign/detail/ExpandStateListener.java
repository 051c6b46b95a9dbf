/*
 * Switches the icon in imgStateDepartGroupUserReceived each time the expandable layout opens or
 * closes.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.widget.ImageView;

import com.jalrolix.voffice.mb.R;

class ExpandStateListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentSignDetailItemActivity activity;

    ExpandStateListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean expanded) {
        ImageView view;
        int resId;
        // ic_tru_black_06 is used only when the layout is expanded and initialSignerItems has at
        // least one item. Collapsing, or expanding with an empty list, shows ic_cong_black_03.
        if (expanded && activity.initialSignerItems.size() > 0) {
            view = activity.imgStateDepartGroupUserReceived;
            resId = R.drawable.ic_tru_black_06;
        } else {
            view = activity.imgStateDepartGroupUserReceived;
            resId = R.drawable.ic_cong_black_03;
        }
        view.setImageResource(resId);
    }
}
