/*
 * Applies a group-picker result to UserPickerPopup. When showCheckboxes is true it only re-shows
 * the dialog and sets the remove-department icon, depending on whether departId is empty.
 * Otherwise a null or empty ids list raises an alert with a close button. A non-empty list
 * rebuilds departId, currentGroupId and selectedGroups, dismisses the recipient dialog, resets
 * paging and calls loadUsers. Apart from the alert path, which returns early, the method ends by
 * copying checkAllEnabled into the static checkAllAllowed.
 */
package com.jalrolix.popup;

import android.view.View;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.callback.DataLoadListener;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;
import java.util.List;

class GroupSearchCallbackWithAux implements DataLoadListener {
    final UserPickerPopup outer;

    GroupSearchCallbackWithAux(UserPickerPopup outer) {
        this.outer = outer;
    }

    /**
     * staff and filteredGroups are not read; paths supplies the display names, matched to ids by
     * index.
     */
    @Override
    public void onDataLoaded(Staff staff, List ids, List paths, List filteredGroups, Boolean showCheckboxes, Boolean checkAllEnabled) {
        // A true showCheckboxes leaves the selection untouched and only restores the dialog and
        // the icon state.
        if (showCheckboxes) {
            if (outer.dialog != null) {
                outer.dialog.show();
            }
            if (AppUtils2.equalsIgnoreCaseText(outer.departId, "")) {
                UserPickerPopup.checkDepartIcon.setVisibility(View.GONE);
                ((View) UserPickerPopup.checkDepartIcon.getParent()).setVisibility(View.GONE);
            } else {
                UserPickerPopup.checkDepartIcon.setImageResource(R.drawable.ic_remove);
                UserPickerPopup.checkDepartIcon.setVisibility(View.VISIBLE);
                ((View) UserPickerPopup.checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
            }
        } else {
            // Null is checked here as well as emptiness; because of the early return,
            // checkAllAllowed keeps its previous value in this case.
            if (ids == null || ids.size() <= 0) {
                DialogHelper.showAlertWithAction(outer.activity, outer.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty), outer.activity.getResources().getString(R.string.btn_close));
                return;
            } else {
                if (outer.dialog != null) {
                    outer.dialog.show();
                }
                // Set before the reload as well as at the end, so loadUsers already sees the new
                // value.
                UserPickerPopup.checkAllAllowed = checkAllEnabled;
                UserPickerPopup.checkDepartIcon.setImageResource(R.drawable.ic_remove);
                UserPickerPopup.checkDepartIcon.setVisibility(View.VISIBLE);
                ((View) UserPickerPopup.checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
                outer.departId = "";
                outer.currentGroupId = "";
                UserPickerPopup.selectedGroups = new ArrayList();
                outer.groupSelection = new ArrayList();
                if (paths == null) {
                    paths = new ArrayList();
                }
                outer.groupSelection.addAll(paths);
                for (int i = 0; i < ids.size(); i++) {
                    // This reads paths at each index of ids; an index with no path entry adds no
                    // name.
                    if (i < paths.size()) {
                        outer.departId = outer.departId + ((String) paths.get(i)) + "; ";
                    }
                    // Each id is followed by a comma, so the result keeps a trailing one. Example:
                    // ids [5, 7] give "5,7,".
                    outer.currentGroupId = outer.currentGroupId + ids.get(i) + ",";
                    UserPickerPopup.selectedGroups.add(ids.get(i));
                }
                outer.setDepartmentName(outer.departId);
                // Closes the recipient-selection dialog through its static helper before the user
                // list is reloaded.
                RecipientSelectionHelper.dismissDialog();
                if (outer.currentGroupId.trim().length() <= 0) {
                    outer.currentGroupId = GlobalInfo.folderName;
                }
                outer.offset = 0;
                outer.searchText = UserPickerPopup.searchEdit.getText().toString().trim();
                UserPickerPopup.userList.getItems().clear();
                UserPickerPopup.adapter.notifyDataSetChanged();
                outer.loadUsers();
            }
        }
        // Reached after the showCheckboxes branch and after a reload, but never after the empty
        // alert.
        UserPickerPopup.checkAllAllowed = checkAllEnabled;
    }
}
