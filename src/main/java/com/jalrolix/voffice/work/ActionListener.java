/*
 * Receives the staff picker's result through onDataSaved, writes the chosen name and id into the
 * edit activity's fields, then updates its manager text view and clear icon.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.jalrolix.voffice.callback.DataSaveListener;
import com.jalrolix.model.StaffInfo;

import java.util.List;

/**
 * Takes the manager picked in the staff picker of the edit screen: the last picked staff entry
 * becomes the manager, and the clear icon shows once a name is set.
 */
class ActionListener implements DataSaveListener {
    final EditConclusionActivity activity;

    ActionListener(EditConclusionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataSaved(StaffInfo info, List staffIds, List staffNames, List staffDepartments, List staffPositions, Boolean manager, Boolean isLastPage) {
        // A result flagged as manager is ignored and leaves the current choice untouched.
        if (manager != null && manager.booleanValue()) {
            return;
        }
        // Each pass overwrites both fields, so with ids [5, 9] the manager id ends as "9"; an
        // empty list keeps the previous choice.
        for (int i = 0; i < staffIds.size(); i++) {
            this.activity.managerName = (String) staffNames.get(i);
            this.activity.managerId = staffIds.get(i) + "";
        }
        this.activity.managerView.setText(this.activity.managerName);
        if (!this.activity.managerView.getText().toString().equals("")) {
            this.activity.cancelIcon.setVisibility(View.VISIBLE);
            ((View) this.activity.cancelIcon.getParent()).setVisibility(View.VISIBLE);
        }
    }
}
