/*
 * Fills the manager field of CreateConclusionActivity once staff data arrives. It first resets the
 * activity's four filter lists, then walks the staff lists and writes the chosen name and id into
 * the activity. Finally it shows the name and reveals the cancel icon.
 */
package com.jalrolix.voffice.work;

import android.view.View;

import com.jalrolix.model.StaffInfo;
import com.jalrolix.voffice.callback.DataSaveListener;

import java.util.List;

class ConclusionDataLoadListener implements DataSaveListener {
    final CreateConclusionActivity activity;

    ConclusionDataLoadListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onDataSaved(StaffInfo associateInfo, List staffIds, List staffNames, List staffDepartments, List staffPositions, Boolean manager, Boolean isLastPage) {
        // Unboxing means a null manager flag throws NullPointerException; when the flag is true
        // the activity is left untouched.
        if (!manager.booleanValue()) {
            boolean check;
            this.activity.personFilter.clear();
            this.activity.departFilter.clear();
            this.activity.frequencyFilter.clear();
            this.activity.assignerFilter.clear();
            for (int i = 0; i < staffIds.size(); i++) {
                check = true;
                int j = 0;
                while (j < this.activity.personFilter.size()) {
                    if (((Object) staffIds.get(i)) == this.activity.departFilter.get(j)) {
                        check = false;
                        break;
                    } else {
                        j++;
                    }
                }
                // Each entry that passes the check overwrites managerName and managerId, so the
                // last passing entry in staffIds is the one kept.
                if (check) {
                    this.activity.managerName = (String) staffNames.get(i);
                    // Concatenating with an empty string turns the id into text; a null id becomes
                    // "null".
                    this.activity.managerId = ((Object) staffIds.get(i)) + "";
                }
            }
            this.activity.managerText.setText(this.activity.managerName);
            // The cancel icon and its parent are only ever shown here, never hidden, so an empty
            // name leaves their visibility as it was.
            if (!this.activity.managerText.getText().toString().equals("")) {
                this.activity.cancelImage.setVisibility(View.VISIBLE);
                ((View) this.activity.cancelImage.getParent()).setVisibility(View.VISIBLE);
            }
        }
    }
}
