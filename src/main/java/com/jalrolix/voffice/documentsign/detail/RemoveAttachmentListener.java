/*
 * Removes one attached file from the enact screen and keeps its view list, counter title and
 * section visibility in step.
 */
package com.jalrolix.voffice.documentsign.detail;

import android.view.View;

import com.jalrolix.voffice.mb.R;

class RemoveAttachmentListener implements RemoveItemCallback {
    final EnactActivity activity;

    RemoveAttachmentListener(EnactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void removeAt(int index) {
        // Indexes at or beyond the list size are ignored.
        if (activity.attachedFiles.size() > index) {
            activity.attachedFiles.remove(index);
            // The child view at the same index is removed, so attachedFiles and the layout's
            // children must keep the same order.
            activity.fileListLayout.removeViewAt(index);
            // update title
            activity.fileAttachTitleView
                    .setText(activity.getResources().getString(
                            R.string.title_file_attath_in_doc)
                            + " (" + activity.attachedFiles.size() + ")");
            // The section is hidden once the last file is gone; three files and one removal give
            // the title "(2)".
            if (activity.attachedFiles.size() == 0) {
                activity.fileAttachOtherLayout.setVisibility(View.GONE);
            }
        }
    }
}
