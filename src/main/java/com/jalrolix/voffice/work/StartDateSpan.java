/*
 * Clickable span for the start of the owner's date range, blue and not underlined; a click is
 * ignored while pendingRefresh is set, otherwise it sets the flag and passes fromDate with true to
 * loadMissionsByDate.
 */
package com.jalrolix.voffice.work;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class StartDateSpan extends ClickableSpan {
    final UnitsAssignedFragment owner;

    StartDateSpan(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View view) {
        if(this.owner.pendingRefresh) {
            return;
        }
        this.owner.pendingRefresh = true;
        this.owner.loadMissionsByDate(this.owner.fromDate, true);
    }

    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(this.owner.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
