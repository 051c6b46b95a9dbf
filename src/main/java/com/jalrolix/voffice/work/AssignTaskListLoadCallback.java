/*
 * Fills the assign-task activity's department list from a load result. A null or empty result
 * raises an alert and leaves the current lists as they were. Otherwise it rebuilds three parallel
 * lists in the activity, refreshes the adapter and gives the list view a fixed height for all
 * rows.
 */
package com.jalrolix.voffice.work;

import android.view.View;
import android.widget.LinearLayout;

import com.jalrolix.popup.DialogHelper;
import com.jalrolix.model.Staff;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.mb.R;

import java.util.List;

class AssignTaskListLoadCallback implements DataLoadListener {
    final AssignTaskActivity activity;

    AssignTaskListLoadCallback(AssignTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(Staff account, List listGroup, List listGroupDes, List listGroupId, Boolean isDeleteOld, Boolean isSaveCast) {
        // Returning here keeps the previous entries on screen rather than clearing them.
        if (listGroup == null || listGroup.size() <= 0) {
            DialogHelper.showAlertWithAction(activity.context, activity.context.getResources().getString(R.string.documentsendocgroup_alert_emty), activity.context.getResources().getString(R.string.btn_close));
            return;
        }
        // All three lists are cleared together and refilled by the same index, so position i in
        // items, selectedDepartments and selectedStaff describes one entry. listGroupDes and
        // listGroupId must be at least as long as listGroup, or get throws.
        activity.items.clear();
        activity.selectedDepartments.clear();
        activity.selectedStaff.clear();
        for (int i = 0; i < listGroup.size(); i++) {
            activity.items.add(listGroupDes.get(i));
            activity.selectedDepartments.add(listGroup.get(i));
            activity.selectedStaff.add(listGroupId.get(i));
        }
        // The adapter is notified before measuring, so getView below sees the new items.
        activity.adapter.notifyDataSetChanged();
        if (activity.items.size() > 0) {
            // Only row 0 is built and measured with mode 0 (UNSPECIFIED) specs, and every row is
            // taken to have that height.
            View listItemDepartments = activity.adapter.getView(0, null, activity.departmentList);
            listItemDepartments.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            // list height = (one row's height + spacing) * row count
            int totalHeight = (listItemDepartments.getMeasuredHeight() + activity.getDimensionPixelSize(17)) * activity.items.size();
            // For example, a 48px row plus 8px from getDimensionPixelSize(17) with 3 items gives
            // (48 + 8) * 3 = 168px.
            activity.departmentList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, totalHeight));
        }
    }
}
