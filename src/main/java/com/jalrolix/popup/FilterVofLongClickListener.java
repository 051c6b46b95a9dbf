/*
 * Long-click handler for the Vof row; it returns false, leaving the press unconsumed.
 */
package com.jalrolix.popup;

import android.view.View;

final class FilterVofLongClickListener implements View.OnLongClickListener {
    public boolean onLongClick(View v) {
        return false;
    }
}
