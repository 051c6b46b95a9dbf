/*
 * Clears the shown employees and shows the progress bar before reloadEmployees, so rows from the
 * old period are gone while the new period loads.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;

import com.jalrolix.voffice.callback.ConfirmListener;

/**
 * Receives the chosen month and year, stores the period (yyyyMM) and reloads the employees of
 * that period.
 */
class PeriodPickedCallback implements ConfirmListener {
    final CardAssignFragment fragment;

    PeriodPickedCallback(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmed(String month, String year, boolean current) {
        // Example: month "3" becomes "03", so periodValue always has two month digits; month "11"
        // is kept. A month that is not numeric makes parseInt throw NumberFormatException.
        if (Integer.parseInt(month) < 10) {
            month = "0" + month;
        }
        fragment.periodValue = year + month;
        fragment.periodText = fragment.formatPeriod(fragment.periodValue);
        fragment.updateStatusText();
        fragment.shownEmployees.clear();
        fragment.employeeAdapter.notifyDataSetChanged();
        fragment.tvNoData.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.reloadEmployees();
    }
}
