/*
 * Handles the server reply to resetting one attached file. It acts only on code 200. If the data
 * is "1", it clears the FileItem's selected flag, description and created date, refreshes
 * attachmentAdapter2, shows a success message and recomputes the static hasPendingItems flag. Any
 * other data shows a failure message. Any code other than 200 changes nothing.
 */
package com.jalrolix.voffice.document.detail;

import com.jalrolix.voffice.callback.ItemChangeListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.network.ServiceResult;

class ResetFileResponseListener implements ItemChangeListener {

    final DocumentDetailActivity activity;
    final int position;

    ResetFileResponseListener(DocumentDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemChanged(int reqCode, ServiceResult result) {
        if (result.getCode() == 200) {
            // The reply data is compared with the string "1". It must not be null, because equals
            // is called on it directly.
            if (result.getData().equals("1")) {
                ((FileItem) activity.attachedFiles.get(position)).setSelected(false);
                ((FileItem) activity.attachedFiles.get(position)).setDescription("");
                ((FileItem) activity.attachedFiles.get(position)).setCreatedDate("");
                activity.attachmentAdapter2.notifyDataSetChanged();
                activity.showErrorMessage(activity.getResources().getString(
                        R.string.reset_file_success));
                // Kiểm tra còn file nào được đánh dấu hay không
                DocumentDetailActivity.hasPendingItems = false;
                // The scan stops at the first selected file. An empty list leaves hasPendingItems
                // false.
                for (int i = 0; i < activity.attachedFiles.size(); i++) {
                    if (((FileItem) activity.attachedFiles.get(i)).isSelected()) {
                        DocumentDetailActivity.hasPendingItems = true;
                        break;
                    }
                }
            } else
                activity.showErrorMessage(activity.getResources().getString(
                        R.string.reset_file_unsuccess));

        }
    }
}
