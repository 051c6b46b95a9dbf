/*
 * Clickable span that opens the status filter popup seeded with the fragment's current
 * statusFilter and the fragment itself, drawn blue and not underlined.
 */
package com.jalrolix.voffice.documentsign;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.popup.DocSignFilterPopup;
import com.jalrolix.voffice.mb.R;

class SignLinkSpanSecond extends ClickableSpan {
    final ElectronicSignFragment owner;

    SignLinkSpanSecond(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View textView) {
        DocSignFilterPopup.showStatusFilter(ElectronicSignFragment.activity, ElectronicSignFragment.statusFilter, owner);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Default link styling is applied first so the underline and color set after it take
        // precedence.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ElectronicSignFragment.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
