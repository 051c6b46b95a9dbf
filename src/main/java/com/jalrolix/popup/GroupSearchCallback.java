/*
 * Applies a group-picker result to UserPickerPopup. When cancelled is true it shows the popup
 * dialog again and shows or hides the remove-department icon, depending on whether departId is
 * empty. When at least one id arrives it rebuilds three things: departId as a "; "-joined name
 * string, currentGroupId as a comma-joined id string, and the shared selectedGroups list. It then
 * restarts paging, empties the user list and calls loadUsers. An empty result shows an empty-group
 * message instead.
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

class GroupSearchCallback implements DataLoadListener {
    /**
     * Popup whose dialog, selection fields and static views this callback rewrites; the
     * constructor sets it once.
     */
    final UserPickerPopup outer;

    GroupSearchCallback(UserPickerPopup outer) {
        this.outer = outer;
    }

    /**
     * Only ids, names and cancelled are read; staff, extra1 and extra3 are ignored.
     */
    @Override
    public void onDataLoaded(Staff staff, List ids, List names, List extra1, Boolean cancelled, Boolean extra3) {
        // cancelled true means the picker was closed without a choice; the icon then just reflects
        // whether a department is already set.
        if (cancelled) {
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
            // A non-cancelled result must carry a non-null ids list; an empty one falls through to
            // the message at the end of the method.
            if (ids.size() > 0) {
                if (outer.dialog != null) {
                    outer.dialog.show();
                }
                UserPickerPopup.checkDepartIcon.setImageResource(R.drawable.ic_remove);
                UserPickerPopup.checkDepartIcon.setVisibility(View.VISIBLE);
                ((View) UserPickerPopup.checkDepartIcon.getParent()).setVisibility(View.VISIBLE);
                // Both strings are cleared and rebuilt, so earlier choices never carry over.
                // Example: ids [5, 7] with names [Sales, HR] give departId "Sales; HR; " and
                // currentGroupId "5,7".
                outer.departId = "";
                outer.currentGroupId = "";
                // selectedGroups is a static field, so replacing it changes the selection seen
                // through the class itself, not just this popup instance.
                UserPickerPopup.selectedGroups = new ArrayList();
                outer.groupSelection = new ArrayList();
                if (names == null) {
                    names = new ArrayList();
                }
                outer.groupSelection.addAll(names);
                for (int i = 0; i < ids.size(); i++) {
                    // Names are added only while names still has entries, so a shorter names list
                    // drops names without failing.
                    if (outer.groupSelection.size() > i) {
                        outer.departId = outer.departId + ((String) names.get(i)) + "; ";
                    }
                    // A comma is added only once currentGroupId is non-empty, so the joined ids
                    // have no leading or trailing comma.
                    outer.currentGroupId = outer.currentGroupId.length() > 0
                            ? (outer.currentGroupId + ",") : outer.currentGroupId;
                    outer.currentGroupId = outer.currentGroupId + ids.get(i);
                    UserPickerPopup.selectedGroups.add(ids.get(i));
                }
                outer.setDepartmentName(outer.departId);
                // The joined ids can only be blank if each id prints as blank; then the search
                // falls back to GlobalInfo.folderName.
                if (outer.currentGroupId.trim().length() <= 0) {
                    outer.currentGroupId = GlobalInfo.folderName;
                }
                // Paging restarts at offset 0 and the list is emptied before loadUsers, so results
                // for the new group replace the old rows instead of being appended.
                outer.offset = 0;
                outer.searchText = UserPickerPopup.searchEdit.getText().toString().trim();
                UserPickerPopup.userList.getItems().clear();
                UserPickerPopup.adapter.notifyDataSetChanged();
                outer.loadUsers();
                // Returning here skips the empty-group message below.
                return;
            }
            DialogHelper.showMessageDelayed(UserPickerPopup.appContext, outer.activity.getResources().getString(R.string.documentsendocgroupsearch_alert_emty));
        }
    }
}
