/*
 * Receives the month and year picked in a period dialog, stores them as AssessFragment's period,
 * and restarts the employee list load for that period.
 */
package com.jalrolix.voffice.workpersonal;

import android.text.Html;
import android.view.View;

import com.jalrolix.voffice.callback.ConfirmListener;
import com.jalrolix.voffice.mb.R;

class DateSelectCallback
  implements ConfirmListener
{
  final AssessFragment fragment;
  
  DateSelectCallback(AssessFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onConfirmed(String month, String year, boolean isConfirmed)
  {
    // Single-digit months get a leading zero, so the period is the year followed by two month
    // digits; month "7" becomes "07". A non-numeric month throws NumberFormatException.
    if (Integer.parseInt(month) < 10) {
      month = "0" + month;
    }
    this.fragment.periodValue = (year + month);
    this.fragment.periodLabel = AssessFragment.formatPeriodOf(this.fragment, this.fragment.periodValue);
    // isConfirmed becomes the loaded flag, which LinkClickableSpan checks before opening the
    // period popup and when choosing the link colour.
    this.fragment.loaded = isConfirmed;
    this.fragment.statusIndex = 2;
    if (this.fragment.statusIndex == 2)
    {
      this.fragment.periodView.setClickable(true);
      this.fragment.periodView.setText(Html.fromHtml(this.fragment.activity.getResources().getString(R.string.text_time_card_assign_title, new Object[] { this.fragment.periodLabel })));
    }
    else
    {
      this.fragment.periodView.setClickable(false);
      this.fragment.periodView.setText(Html.fromHtml(this.fragment.activity.getResources().getString(R.string.text_time_card_assign_title_black, new Object[] { this.fragment.periodLabel })));
    }
    this.fragment.periodAdapter.notifyDataSetChanged();
    this.fragment.updateStatusLabel();
    // Old rows are cleared and the progress bar is shown before loadEmployees fills the list for
    // the new period.
    this.fragment.shownEmployees.clear();
    this.fragment.ratingListAdapter.notifyDataSetChanged();
    this.fragment.emptyView.setVisibility(View.GONE);
    this.fragment.progressBar.setVisibility(View.VISIBLE);
    this.fragment.loadEmployees();
  }
}
