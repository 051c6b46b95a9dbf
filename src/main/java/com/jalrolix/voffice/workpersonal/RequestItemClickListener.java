/*
 * Item click handler for the sent list: the request id goes under KEY_REQUEST_ID and viewHistory
 * is false, both in a bundle stored under KEY_REQUEST_BUNDEL for NewRequestActivity.
 */
package com.jalrolix.voffice.workpersonal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.voffice.work.request.detail.NewRequestActivity;

/**
 * Opens the request of the tapped row of the sent list (WorkRecipientInfo keeps the request id in
 * status), as the task detail's request rows do.
 */
class RequestItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalWorkFragment fragment;

    RequestItemClickListener(PersonalWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's header row shifts the positions by one.
        WorkRecipientInfo info = (WorkRecipientInfo) fragment.adapter.getItem(position - 1);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_REQUEST_ID", info.getStatus());
        bundle.putBoolean("viewHistory", false);
        Intent intent = new Intent(fragment.activity, NewRequestActivity.class);
        intent.putExtra("KEY_REQUEST_BUNDEL", bundle);
        // The activity is started through the fragment, not through fragment.activity.
        fragment.startActivity(intent);
    }
}
