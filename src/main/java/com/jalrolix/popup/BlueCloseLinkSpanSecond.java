/*
 * Underlined blue italic span whose click calls CertDialog.dismiss. The Activity passed in is kept
 * only so the color resource can be read when the text is drawn.
 */
package com.jalrolix.popup;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

final class BlueCloseLinkSpanSecond extends ClickableSpan {
    final Activity activity;

    BlueCloseLinkSpanSecond(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        CertDialog.dismiss();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base link styling is applied first, then overridden with the blue resource color and
        // an italic default typeface.
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(activity.getResources().getColor(R.color.BLUE_COLOR));
        ds.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    }
}
