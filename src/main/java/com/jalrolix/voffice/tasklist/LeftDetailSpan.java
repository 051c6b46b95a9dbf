/*
 * Clickable span for the start date. On a tap, unless another popup is open, it sets hasFilter and
 * loads units for startDate with false. It is drawn in BLUE_COLOR without an underline.
 */
package com.jalrolix.voffice.tasklist;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class LeftDetailSpan extends ClickableSpan {

    final AssignedTaskFragment owner;

    LeftDetailSpan(AssignedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        if (owner.hasFilter) {
            return;
        }

        // Set before loading so further taps are ignored until the popup's dismiss listener clears
        // it.
        owner.hasFilter = true;
        owner.loadUnitsByDate(owner.startDate, false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(owner.hostActivity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
