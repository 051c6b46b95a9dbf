/*
 * Closes the dialog and saves true under "showedGetUser" plus a sub-directory name: fileSubDir
 * when non-empty, otherwise attachmentSubDir, so a fileSubDir of "a1" gives the key
 * "showedGetUsera1".
 */
package com.jalrolix.voffice.document.detail;

import android.app.Dialog;
import android.view.View;

import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

class ShowUsersDialogListener implements View.OnClickListener {
    final DocumentSendActivity activity;
    final Dialog dialog;

    ShowUsersDialogListener(DocumentSendActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        if (GlobalInfo.fileSubDir == null || GlobalInfo.fileSubDir.length() <= 0) {
            AppUtils2.saveBoolean(this.activity, "showedGetUser" + GlobalInfo.attachmentSubDir, true);
        } else {
            AppUtils2.saveBoolean(this.activity, "showedGetUser" + GlobalInfo.fileSubDir, true);
        }
    }
}
