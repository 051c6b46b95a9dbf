/*
 * Clickable span on the sent list's status title; unlike StatusTextClickSpan it keeps no open
 * flag, so every tap calls showStatusDialog.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * The status title of the sent list: opens the status dialog.
 */
class StatusSpan extends ClickableSpan {
    final PersonalWorkFragment fragment;

    StatusSpan(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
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
