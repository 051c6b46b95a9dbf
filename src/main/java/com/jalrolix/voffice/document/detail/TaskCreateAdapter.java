/*
 * Adapts a list of tasks to rows of the task-create layout. On a row's first bind it inflates the
 * layout, finds the title, assignee, due date, progress text and progress bar views, and caches
 * them in a TaskViewHolder stored as the view's tag. Recycled rows fetch that holder back instead
 * of searching the layout again.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class TaskCreateAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private List tasks;

    /**
     * The task list is kept by reference, so the row count follows later changes made to it.
     */
    public TaskCreateAdapter(List tasks, Activity activity) {
        this.tasks = tasks;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids carry no meaning here.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder;

        // convertView is null only when no recycled row is available; that is the only time the
        // layout is inflated and a holder is created.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.layout_item_task_create, parent, false);
            holder = new TaskViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_item_assign_work1);
            holder.assigneeView = (TextView) convertView.findViewById(R.id.tv_item_assign_work2);
            holder.dueDateView = (TextView) convertView.findViewById(R.id.tv_item_assign_work3);
            holder.progressContentView = (TextView) convertView.findViewById(R.id.tv_progress_content);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_worl);
            convertView.setTag(holder);

        } else {
            holder = (TaskViewHolder) convertView.getTag();
        }

        return convertView;
    }
}
