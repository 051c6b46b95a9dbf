/*
 * Keeps the sign detail screen's department-group icon in step with its expandable layout: minus
 * only when the layout is expanded and groupItems has entries, plus otherwise, including when it
 * is expanded with an empty list.
 */
package com.jalrolix.voffice.documentsign.detail;

import com.jalrolix.voffice.mb.R;

class SignDetailArrowExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {
    final DocumentSignDetailItemActivity activity;

    SignDetailArrowExpandListener(DocumentSignDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExpandStateChanged(boolean isExpanded) {
        if (isExpanded && activity.groupItems.size() > 0) {
            activity.imgStateDepartGroupUser.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            activity.imgStateDepartGroupUser.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
