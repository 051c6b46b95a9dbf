/*
 * Clickable span that opens the type filter popup with the fragment's current filterType, passing
 * the fragment along, and draws its text blue without an underline.
 */
package com.jalrolix.voffice.documentsign;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.popup.DocSignFilterPopup;
import com.jalrolix.voffice.mb.R;

class SignLinkSpan extends ClickableSpan {
    final ElectronicSignFragment owner;

    SignLinkSpan(ElectronicSignFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View textView) {
        DocSignFilterPopup.showTypeFilter(ElectronicSignFragment.activity, ElectronicSignFragment.filterType, owner);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call applies default link styling first; the next two lines then override its
        // underline and color.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(ElectronicSignFragment.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
