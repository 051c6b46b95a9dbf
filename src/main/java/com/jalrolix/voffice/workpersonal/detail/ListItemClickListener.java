/*
 * Opens the history update dialog for the tapped row, looked up by position in the activity's
 * progressHistoryList. The list view must show that list in the same order.
 */
package com.jalrolix.voffice.workpersonal.detail;

import android.view.View;

import com.linearlistview.LinearListView;

class ListItemClickListener  implements LinearListView.OnItemClickListener{

    final TaskPersionDetaiActivity activity;

    ListItemClickListener(TaskPersionDetaiActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        activity.showHistoryUpdateDialog(activity.progressHistoryList.get(position));
    }

}
