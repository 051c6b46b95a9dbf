/*
 * Clickable span for the end of the owner's date range, drawn in the blue color without underline;
 * a click is ignored while pendingRefresh is set, otherwise it sets the flag and passes toDate
 * with false to loadMissionsByDate.
 */
package com.jalrolix.voffice.work;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class EndDateSpan extends ClickableSpan {
    final UnitsAssignedFragment owner;

    EndDateSpan(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View view) {
        if(this.owner.pendingRefresh) {
            return;
        }
        this.owner.pendingRefresh = true;
        this.owner.loadMissionsByDate(this.owner.toDate, false);
    }

    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(this.owner.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
