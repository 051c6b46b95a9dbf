/*
 * Span that draws its text in normal weight, black and without underline, and ignores taps. The
 * Activity supplies the color resource when the text is drawn.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

final class BlackPlainLinkSpanThird extends ClickableSpan {

    final Activity activity;

    BlackPlainLinkSpanThird(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base link styling is applied first and then overridden. Unlike the other black
        // spans, this one uses Typeface.NORMAL, not BOLD.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.BLACK_COLOR));
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }
}
