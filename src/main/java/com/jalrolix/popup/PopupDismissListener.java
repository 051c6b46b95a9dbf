/*
 * Click handler that closes DocumentExtentPopup's dialog; that popup attaches it to its OK view.
 */
package com.jalrolix.popup;

import android.view.View;

final class PopupDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DocumentExtentPopup.dismiss();
    }
}
