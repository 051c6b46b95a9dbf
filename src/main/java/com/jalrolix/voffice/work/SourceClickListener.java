/*
 * Turns a tap on a row of the task detail screen's source list into navigation. onItemClick takes
 * the row's CodeValuePair from the activity's sourceItems and hands it to open, which is static
 * and needs no listener instance. open records the title, name and type on the activity, then
 * branches on the type. A type other than 2, 3 or 5 only records those fields.
 */
package com.jalrolix.voffice.work;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.linearlistview.LinearListView;
import com.jalrolix.model.CodeValuePair;

/**
 * Opens the tapped source of the mission: a document (type 2) in SourceWorkFromDocumentActivity,
 * a meeting conclusion (type 3) through its source map, a directive (type 5) in
 * DetailSourceOrientedTask. The pair holds the source id as code, the type as name, the text as
 * value and the source map id as description.
 */
class SourceClickListener implements LinearListView.OnItemClickListener {

    final TaskDitailActivity activity;

    SourceClickListener(TaskDitailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {
        open(activity, (CodeValuePair) activity.sourceItems.get(position));
    }

    static void open(TaskDitailActivity activity, CodeValuePair source) {
        // These fields are set before the branch, so they change even for a type that opens
        // nothing.
        activity.sourceTitle = source.getSourceName();
        activity.sourceName = source.getSourceName();
        activity.sourceType = source.getName();
        // getName() is dereferenced directly, so a pair with a null type throws
        // NullPointerException here.
        if (source.getName().equals("2")) {
            Intent intent = new Intent(activity, SourceWorkFromDocumentActivity.class);
            intent.putExtra("docAttach", false);
            intent.putExtra("dataID", source.getCode());
            activity.startActivity(intent);
        } else if (source.getName().equals("3")) {
            activity.requestSourceMap(activity.requestEdit, source.getDescription(), source.getCode(),
                    source.getName());
        } else if (source.getName().equals("5")) {
            // The type-5 pair is rebuilt with code and description swapped. The source map id
            // travels as code, the source id as description, and the source name as value.
            CodeValuePair item = new CodeValuePair();
            item.setCode(source.getDescription());
            item.setDescription(source.getCode());
            item.setName(source.getName());
            item.setValue(source.getSourceName());
            Intent intent = new Intent(activity, DetailSourceOrientedTask.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DATA_INTENT", item);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
