/*
 * Click handler that first dismisses the activity's logoutDialog, then opens
 * ServerUrls.changePasswordUrl through an ACTION_VIEW intent; any exception, such as no installed
 * app able to handle the link, is caught and only printed.
 */
package com.jalrolix.voffice.more;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jalrolix.voffice.utils.ServerUrls;

class OpenLinkClickListener implements View.OnClickListener {
    final SettingListActivity activity;

    OpenLinkClickListener(SettingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logoutDialog.dismiss();
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ServerUrls.changePasswordUrl));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
