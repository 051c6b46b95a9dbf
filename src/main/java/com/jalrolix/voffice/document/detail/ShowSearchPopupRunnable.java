/*
 * Builds and shows the user search popup beneath the user-send field. It replaces any open popup,
 * copies the full contact list into filteredContacts and wraps that copy in a new adapter whose
 * selections go to UserSelectedCallback. It also wires up the title, the info icon and the mode
 * toggle. The other popup helpers reach the activity through this object's activity field and read
 * the popup views that run stores on the activity, so those views exist only after run.
 */
package com.jalrolix.voffice.document.detail;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.jalrolix.voffice.lib.common.GroupUserSendAdapter;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;

import java.util.ArrayList;

class ShowSearchPopupRunnable implements Runnable {
    final DocumentSendActivity activity;

    ShowSearchPopupRunnable(DocumentSendActivity host) {
        this.activity = host;
    }

    @Override
    public void run() {
        // Any existing popup is dismissed and both flags are reset before the new one is built, so
        // only one popup shows at a time.
        if (this.activity.userPopup != null) {
            this.activity.userPopup.dismiss();
            this.activity.searchEnabled = false;
            this.activity.popupVisible = false;
        }
        // popupVisible tells SearchTextWatcher to filter this popup instead of opening another
        // one.
        this.activity.popupVisible = true;
        this.activity.refreshPending = false;
        // clone makes a shallow copy of contacts, so clearing or filtering the copy leaves the
        // full list intact for later toggles.
        this.activity.filteredContacts = (ArrayList) this.activity.contacts.clone();
        this.activity.groupUserAdapter = new GroupUserSendAdapter(this.activity, R.layout.layout_item_group_user_send_to_cc, this.activity.filteredContacts, new UserSelectedCallback(this));
        View popupLayout = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.view_toolbar_search, null);
        // The popup matches the field's width and is 180 dp tall, converted to pixels.
        this.activity.userPopup = new PopupWindow(popupLayout, this.activity.userSendEdit.getWidth(), AppUtils2.dpToPx(180, this.activity));
        this.activity.userPopup.showAsDropDown(this.activity.userSendEdit, 0, 0);
        this.activity.cvProgress = (ProgressWheel) popupLayout.findViewById(R.id.pr_load_contact);
        this.activity.noFindText = (TextView) popupLayout.findViewById(R.id.tvNodata);
        this.activity.searchTitle = (TextView) popupLayout.findViewById(R.id.title_find_in_gruop);
        if (GlobalInfo.appSettings != null) {
            this.activity.searchTitle.setText(this.activity.getResources().getString(R.string.find_in_group_2));
        } else {
            this.activity.searchTitle.setText(this.activity.getResources().getString(R.string.find_in_group));
        }
        this.activity.searchInfoIcon = (ImageView) popupLayout.findViewById(R.id.find_in_group_info);
        this.activity.searchInfoIcon.setOnClickListener(new FindInfoClickListener(this));
        ((LinearLayout) popupLayout.findViewById(R.id.ln_find_in_group)).setOnClickListener(new ToggleFavoriteClickListener(this));
        ListView resultList = (ListView) popupLayout.findViewById(R.id.list_search);
        resultList.setVisibility(View.VISIBLE);
        resultList.setAdapter(this.activity.groupUserAdapter);
        // Applies the field's current text at once, so text typed before the popup opened still
        // filters the list.
        this.activity.groupUserAdapter.getFilter().filter(this.activity.userSendEdit.getText().toString());
        // The empty-state check waits 150 ms for the asynchronous filter started above.
        new Handler().postDelayed(new SearchEmptyStateCheckRunnable(this), 150L);
    }
}
