/*
 * Swaps the extension section's arrow icon when it expands or collapses, showing the open icon
 * only if documentExtends has entries.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class ExtraExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener
{
    final DocumentDetailActivity activity;

    ExtraExpandListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // Expanding with an empty documentExtends list keeps the closed icon.
        if (expand && activity.documentExtends.size() > 0)
            activity.extendStateIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.extendStateIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
