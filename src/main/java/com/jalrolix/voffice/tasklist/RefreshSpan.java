/*
 * Clickable span that opens the status popup, unless another popup is open, by setting hasFilter
 * and calling showStatusPopup. It is drawn in BLUE_COLOR without an underline.
 */
package com.jalrolix.voffice.tasklist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * Click span that opens the status popup
 */
class RefreshSpan extends ClickableSpan {

    final AssignedTaskFragment owner;

    RefreshSpan(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        if (owner.hasFilter) {
            return;
        }

        owner.hasFilter = true;
        owner.showStatusPopup();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(owner.hostActivity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
