/*
 * Makes the document type value clickable. A tap opens DocSignFilterPopup's type filter with the
 * current filterType and the fragment as listener, and the fragment's onClick applies the choice.
 */
package com.jalrolix.voffice.document.sign;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.popup.DocSignFilterPopup;
import com.jalrolix.voffice.mb.R;

/** Link on the document type label; opens the type filter popup. */
class ReviewLinkSpan extends ClickableSpan {

    final ElectronicSignFragment owner;

    ReviewLinkSpan(ElectronicSignFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View widget) {
        DocSignFilterPopup.showTypeFilter(owner.activity, ElectronicSignFragment.filterType, owner);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The link is drawn blue without the default underline.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(owner.activity.getResources().getColor(R.color.BLUE_COLOR));
    }
}
