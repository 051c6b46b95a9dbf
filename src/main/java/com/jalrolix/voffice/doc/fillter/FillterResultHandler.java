/*
 * Takes a loaded list of people as parallel id and name lists and queues each id not already in
 * the activity's selectedItems into pendingUsers. It then writes the queued names into addUserText
 * in black and opens addUserDialog.
 */
package com.jalrolix.voffice.doc.fillter;

import android.graphics.Color;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.callback.DataLoadListener;

import java.util.List;

class FillterResultHandler implements DataLoadListener {
    final FillterDocActivity activity;

    FillterResultHandler(FillterDocActivity activity) {
        this.activity = activity;
    }
    /**
     * ids and names must be parallel lists of Long and String. Example: ids [5, 7] with
     * selectedItems holding id 7 queues only 5, and the text reads that name followed by "; ".
     */
    @Override
    public void onDataLoaded(Staff staff, List ids, List names, List items, Boolean flag1, Boolean flag2) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            // contains stays true while the id is absent from selectedItems; the inner scan sets
            // it false on the first id match.
            boolean contains = true;
            int j = 0;
            while (true) {
                if (j >= this.activity.selectedItems.size()) break;
                if (((Long) ids.get(i)).longValue() == ((FillterItem) this.activity.selectedItems.get(j)).getId()) {
                    contains = false;
                    break;
                }
                j++;
            }
            if (contains) {
                // The level slot receives the activity's selectedColor.
                this.activity.pendingUsers.add(new FillterItem((String) names.get(i), ((Long) ids.get(i)).longValue(), this.activity.selectedColor, true));
                sb.append((String) names.get(i));
                sb.append("; ");
            }
        }
        this.activity.addUserText.setTextColor(Color.parseColor("#000000"));
        this.activity.addUserText.setText(sb);
        if (this.activity.addUserDialog != null && !this.activity.addUserDialog.isShowing()) {
            this.activity.addUserDialog.show();
        }
    }
}
