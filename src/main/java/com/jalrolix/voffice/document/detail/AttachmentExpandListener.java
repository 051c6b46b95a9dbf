/*
 * Swaps the attachment section's arrow icon when that section expands or collapses, showing the
 * open icon only if file comments exist.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.mb.R;

class AttachmentExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener
{
    final DocumentDetailActivity activity;

    AttachmentExpandListener(DocumentDetailActivity myActivity) {
        activity = myActivity;
    }

    @Override
    public void onExpandStateChanged(boolean expand) {
        // Expanding with an empty fileComments list still shows the closed icon, so an empty
        // section never looks open.
        if (expand && activity.fileComments.size() > 0)
            activity.expandIcon.setImageResource(R.drawable.ic_tru_black_06);
        else
            activity.expandIcon.setImageResource(R.drawable.ic_cong_black_03);
    }
}
