/*
 * Applies a pick from the field popup by finding the ConclusionType in the activity's fieldList
 * whose trimmed id matches the picked item, then storing that id and showing its name.
 */
package com.jalrolix.voffice.work;

import com.jalrolix.voffice.common.ItemActionListener;
import com.jalrolix.voffice.common.OptionItem;
import com.jalrolix.voffice.common.OptionPopup;

class ItemSelectListener implements ItemActionListener {
    final CreateConclusionActivity activity;

    ItemSelectListener(CreateConclusionActivity createConclusionActivity) {
        this.activity = createConclusionActivity;
    }

    @Override
    public void onItemAction(OptionPopup optionPopup, int position, int action) {
        OptionItem item = this.activity.taskFieldPopup.getItem(position);
        for (int i = 0; i < this.activity.fieldList.size(); i++) {
            ConclusionType fieldItem = (ConclusionType) this.activity.fieldList.get(i);
            String fieldId = fieldItem.getId().trim();
            String fieldName = fieldItem.getName().trim();
            // The popup id is compared as text with the trimmed field id; with no match nothing
            // changes, and with several matches the last one wins.
            if (String.valueOf(item.getId()).equals(fieldId)) {
                this.activity.selectedFieldId = fieldId;
                this.activity.taskFieldText.setText(fieldName);
            }
        }
    }
}
