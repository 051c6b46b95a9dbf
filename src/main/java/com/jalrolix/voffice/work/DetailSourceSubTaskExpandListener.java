/*
 * Switches the origin section's indicator icon as it opens or closes. The minus icon is used only
 * when the section is expanded and listOriginate has entries; otherwise the plus icon is used, so
 * an empty list never looks open.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.mb.R;

class DetailSourceSubTaskExpandListener implements com.andexert.expandablelayout.library.OnExpandStateListener {

    final DetailSourceOrientedTask task;

    DetailSourceSubTaskExpandListener(DetailSourceOrientedTask task) {
        this.task = task;
    }

    @Override
    public void onExpandStateChanged(boolean expaned) {

        if (expaned && task.listOriginate.size() > 0) {
            task.imgLeftOrigin.setImageResource(R.drawable.ic_tru_black_06);
        } else {
            task.imgLeftOrigin.setImageResource(R.drawable.ic_cong_black_03);
        }
    }
}
