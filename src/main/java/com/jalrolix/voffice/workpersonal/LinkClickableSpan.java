/*
 * Clickable period link in AssessFragment's header: opens the period popup and is drawn without an
 * underline, blue once data is loaded and black before.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jalrolix.voffice.mb.R;

class LinkClickableSpan
  extends ClickableSpan
{
  final AssessFragment fragment;
  
  LinkClickableSpan(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View view)
  {
    // filterClicked blocks a second popup while one is open, and ResetFlagDismissListener clears
    // it on dismiss; nothing opens until loaded is true.
    if ((!this.fragment.filterClicked) && (this.fragment.loaded))
    {
      this.fragment.filterClicked = true;
      this.fragment.showPeriodPopup();
    }
  }
  
  @Override
  public void updateDrawState(TextPaint textPaint)
  {
    super.updateDrawState(textPaint);
    textPaint.setUnderlineText(false);
    if (this.fragment.loaded) {
      textPaint.setColor(this.fragment.activity.getResources().getColor(R.color.BLUE_COLOR));
    } else {
      textPaint.setColor(this.fragment.activity.getResources().getColor(R.color.BLACK_COLOR));
    }
  }
}
