/*
 * Handles a tap on a receiver row in the forwarding screen. Rows whose status text is "0" are
 * ignored. A user already in the row's accumulated selection string gets a toast. Otherwise, when
 * online, a new UserFowardDocActivity opens for that user and carries the selection extended by
 * the user's marker, so each screen holds the chain of users chosen so far. Offline, only a
 * no-internet toast appears.
 */
package com.jalrolix.voffice.document.detail.userfoward;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

class UserFowardItemClickListener implements AdapterView.OnItemClickListener {
    final UserFowardDocActivity activity;

    UserFowardItemClickListener(UserFowardDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id) {
        // A row with status text "0" is not selectable, so the tap has no effect.
        if (activity.receiverList.get(position).getStatusText().equals("0")) {
            return;
        }
        String userSelect = activity.receiverList.get(position).getExtraText();
        // Builds this user's marker from status and remark. For example, 12 and 34 give
        // ",userIdV1:12userIdV2:34,". The surrounding commas separate entries in the concatenated
        // selection string.
        final String userIdSelect = ",userIdV1:" + activity.receiverList.get(position).getStatus()
                + "userIdV2:" + activity.receiverList.get(position).getRemark() + ",";
        if (userSelect.contains(userIdSelect)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.da_co_trong_cay_luan_chuyen),
                    Toast.LENGTH_SHORT).show();
        } else if (AppUtils2.isNetworkAvailable(activity)) {
            Intent intent = new Intent(activity.context, UserFowardDocActivity.class);
            intent.putExtra("userIdV1", activity.receiverList.get(position).getStatus());
            intent.putExtra("userIdV2", activity.receiverList.get(position).getRemark());
            intent.putExtra("userNameSend", activity.receiverList.get(position).getDisplayName());
            intent.putExtra("receiverDate", activity.receiverList.get(position).getTitle());
            // Passes the selection with this user appended, so a later containment check can see
            // every user added along the chain.
            intent.putExtra("userSelectID", userSelect + userIdSelect);
            intent.putExtra("docId", activity.documentId);

            activity.startActivity(intent);

        } else {
            Toast.makeText(activity,
                    activity.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
