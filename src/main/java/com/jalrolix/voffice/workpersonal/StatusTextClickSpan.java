/*
 * Clickable span on CardAssignFragment's status title that shares filterShown with
 * StatusDismissListener, which clears the flag when the dialog closes.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * The status title: opens the status dialog; filterShown stops a second one while it is open.
 */
class StatusTextClickSpan extends ClickableSpan {
    final CardAssignFragment fragment;

    StatusTextClickSpan(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Example: a first tap sets the flag and opens the dialog; a second tap before any dismiss
        // returns here.
        if (fragment.filterShown) return;
        fragment.filterShown = true;
        fragment.showStatusDialog();
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super applies the default link style first; only the underline and the color are then
        // overridden.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(fragment.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
