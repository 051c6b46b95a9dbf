/*
 * The cancel callback given to the loading dialog in TreeDepartmentView, and cancelling triggers
 * nothing further here.
 */
package com.jalrolix.voffice.contact;

import android.content.DialogInterface;

class DepartmentCancelListener implements DialogInterface.OnCancelListener {

    final TreeDepartmentView owner;

    DepartmentCancelListener(TreeDepartmentView itemView) {
        this.owner = itemView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
