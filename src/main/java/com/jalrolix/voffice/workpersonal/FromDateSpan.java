/*
 * Clickable span over the from date: a tap passes the current fromDate and true to loadDateInfo,
 * where ToDateSpan passes toDate and false.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

/**
 * The from date of the sent list: opens the date picker on it.
 */
class FromDateSpan extends ClickableSpan {
    final PersonalWorkFragment fragment;

    FromDateSpan(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadDateInfo(fragment.fromDate, true);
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
