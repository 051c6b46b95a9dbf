/*
 * Clickable span drawn in the blue color without underline; a click sets the owner's
 * pendingRefresh flag and opens the owner's status popup, and further clicks are ignored until the
 * flag is cleared.
 */
package com.jalrolix.voffice.work;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class LoadMoreSpan extends ClickableSpan {
    final UnitsAssignedFragment owner;

    LoadMoreSpan(UnitsAssignedFragment owner) {
        super();
        this.owner = owner;
    }

    public void onClick(View view) {
        if(this.owner.pendingRefresh) {
            return;
        }
        this.owner.pendingRefresh = true;
        this.owner.showStatusPopup();
    }

    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setUnderlineText(false);
        paint.setColor(this.owner.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
