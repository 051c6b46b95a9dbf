/*
 * Marks a text range as clickable but does nothing on tap, drawing it in the app's black colour at
 * normal weight with no underline; CertDialog places it over the number that opens the
 * cancel-style message.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

final class PlainLinkSpan extends ClickableSpan {

    final Activity activity;

    PlainLinkSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(activity.getResources().getColor(R.color.BLACK_COLOR));
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
    }
}
