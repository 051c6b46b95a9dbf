/*
 * Opens the request screen for a tapped row of the activity's request list. It takes the
 * RequestInfo from requestContentAdapter by position and passes its id in a nested bundle.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.work.request.detail.NewRequestActivity;

class RequestOpenClickListener  implements LinearListView.OnItemClickListener{

    final TaskPersionDetaiActivity activity;

    RequestOpenClickListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        // The cast assumes the adapter holds RequestInfo items, and another type throws
        // ClassCastException.
        RequestInfo item = (RequestInfo) activity.requestContentAdapter.getItem(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_REQUEST_ID", item.getRequestId());
        bundle.putBoolean("viewHistory", false);
        // The id and viewHistory false travel in a bundle nested under KEY_REQUEST_BUNDEL, not as
        // top-level extras, so the receiving screen has to read that bundle.
        intent.putExtra("KEY_REQUEST_BUNDEL", bundle);
        // The target class is set against activity.activity, while the start call goes through the
        // listener's own activity.
        intent.setClass(activity.activity, NewRequestActivity.class);
        activity.startActivity(intent);
    }
}
