/*
 * Draws the selected unit's name as a blue, un-underlined link, and a tap on it opens the unit
 * dialog.
 */
package com.jalrolix.voffice.work;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Clickable unit name that opens the unit popup, guarded by the owner's pendingRefresh flag.
 */
class UnitSpan extends ClickableSpan {
    final UnitsAssignedFragment owner;

    UnitSpan(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View view) {
        // With no units loaded, the tap does nothing.
        if (this.owner.unitList.size() > 0) {
            // Blocks a second show while the dialog is open; UnitDialogDismissListener clears the
            // flag when it closes.
            if (this.owner.pendingRefresh) {
                return;
            }
            this.owner.pendingRefresh = true;
            this.owner.unitDialog.show();
            // The popup is resized after it is shown.
            this.owner.resizeUnitPopup();
        }
    }

    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        // Keeps the link look without the underline ClickableSpan adds by default.
        paint.setUnderlineText(false);
        paint.setColor(this.owner.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
