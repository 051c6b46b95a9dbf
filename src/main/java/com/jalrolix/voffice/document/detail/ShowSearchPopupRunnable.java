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
        // Dismissing the old popup prevents stacked windows, and favourite mode returns to off.
        if (this.activity.searchPopup != null) {
            this.activity.searchPopup.dismiss();
            this.activity.favoriteMode = false;
            this.activity.searchPopupShown = false;
        }
        this.activity.searchPopupShown = true;
        this.activity.searchLoaded = false;
        // The popup works on a clone, so filtering never changes allPopupItems.
        this.activity.popupItems = (ArrayList) this.activity.allPopupItems.clone();
        this.activity.popupAdapter = new GroupUserSendAdapter(this.activity, R.layout.layout_item_group_user_send_to_cc, this.activity.popupItems, new UserSelectedCallback(this));
        View popupLayout = ((LayoutInflater) this.activity.getBaseContext().getSystemService("layout_inflater")).inflate(R.layout.view_toolbar_search, null);
        // The popup is as wide as the search field and 180 dp high.
        this.activity.searchPopup = new PopupWindow(popupLayout, this.activity.searchField.getWidth(), AppUtils2.dpToPx(180, this.activity));
        this.activity.searchPopup.showAsDropDown(this.activity.searchField, 0, 0);
        this.activity.searchProgress = (ProgressWheel) popupLayout.findViewById(R.id.pr_load_contact);
        this.activity.emptyText = (TextView) popupLayout.findViewById(R.id.tvNodata);
        this.activity.searchTitle = (TextView) popupLayout.findViewById(R.id.title_find_in_gruop);
        // A non-null appSettings selects the alternate title wording.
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
        resultList.setAdapter(this.activity.popupAdapter);
        // The current search text is applied straight away so the popup opens already filtered.
        this.activity.popupAdapter.getFilter().filter(this.activity.searchField.getText().toString());
        // After 150 ms the asynchronous filter is done and the empty state can be checked.
        new Handler().postDelayed(new SearchEmptyStateCheckRunnable(this), 150L);
    }
}
