/*
 * Handles a tap in the unit list by writing into the CardAssignFragment's shared fields and then
 * starting three requests on it. The tapped position serves both as the adapter's highlighted row
 * and as the index into GlobalInfo.recentList, which must hold a CodeName at that index.
 */
package com.jalrolix.voffice.workpersonal;

import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.model.CodeName;
import com.jalrolix.voffice.utils.GlobalInfo;

/**
 * A unit pick: stores the index, closes the dialog and loads that unit's employees, task
 * config and ratio config afresh.
 */
class UnitItemClickListener implements AdapterView.OnItemClickListener {
    final CardAssignFragment fragment;

    UnitItemClickListener(CardAssignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.unitAdapter.setSelectedPosition(position);
        fragment.unitAdapter.notifyDataSetChanged();
        fragment.selectedUnitIndex = position;
        fragment.unitDialog.dismiss();
        fragment.updateUnitLabel();
        // Old rows are removed and the adapter is told at once, so the previous unit's employees
        // are not shown under the spinner.
        fragment.shownEmployees.clear();
        fragment.employeeAdapter.notifyDataSetChanged();
        fragment.tvNoData.setVisibility(View.GONE);
        fragment.progressBar.setVisibility(View.VISIBLE);
        // Both the employees and the task config must arrive again before the list is shown.
        fragment.noDataShown = false;
        fragment.loading = false;
        fragment.loadCount = 0;
        fragment.requestEmployees();
        fragment.requestTasks();
        fragment.requestRatioConfig(((CodeName) GlobalInfo.recentList.get(fragment.selectedUnitIndex)).getName());
    }
}
