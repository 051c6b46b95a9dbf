/*
 * Switches the file section's indicator icon as it opens or closes. The minus icon is used only
 * when the section is expanded and listAttachTask has entries; otherwise the plus icon is used, so
 * an empty list never looks open.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class DetailSourceTaskExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final DetailSourceOrientedTask task;

    DetailSourceTaskExpandListener(DetailSourceOrientedTask task) {
        this.task = task;
    }

    @Override
    public void onExpandStateChanged(boolean expaned) {

        if (expaned && task.listAttachTask.size() > 0) {
            task.imgLeftFile.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            task.imgLeftFile.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
