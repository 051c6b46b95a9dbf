/*
 * Adapts a list of ProcessItem objects to list rows, one row per processing step. getView reuses
 * recycled rows through a ProcessViewHolder kept in the view's tag. It fills four text views from
 * HTML-formatted string resources, with resource fallbacks for empty values. The list is held by
 * reference, so changes to it appear on the next bind.
 */
package com.jalrolix.voffice.work.request.detail;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class ProcessListAdapter extends BaseAdapter {

	private ArrayList processes;
	private Activity activity;
	private LayoutInflater inflater;

	public ProcessListAdapter(ArrayList processes, Activity activity) {
		this.processes = processes;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	/*
	 * (non-Javadoc)
	 * 
	 *
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return this.processes.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 *
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return this.processes.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 *
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// Every position returns id 0, so ids cannot tell rows apart.
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 *
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ProcessViewHolder holder;
		// A new row is inflated without attaching it to the parent, and its views are looked up
		// once and cached in the tag; recycled rows skip those lookups.
		if (view == null) {
			view = this.inflater.inflate(R.layout.layout_request_process, parent, false);
			holder = new ProcessViewHolder(this);

			holder.nameView = (TextView) view.findViewById(R.id.tv_name_perform_persion);
			holder.dateView = (TextView) view.findViewById(R.id.tv_date_update_process_persion);
			holder.statusView = (TextView) view.findViewById(R.id.tv_ststus_persion);
			holder.actionView = (TextView) view.findViewById(R.id.tv_action_persion);
			view.setTag(holder);
		} else {
			holder = (ProcessViewHolder) view.getTag();

		}
		ProcessItem processBean = (ProcessItem) this.processes.get(position);

		// Each field resets its typeface, since a recycled row may arrive with the style it had
		// before.
		holder.nameView.setTypeface(null, Typeface.NORMAL);
		// Rows are numbered from one, so position 0 shows 1; a null or empty performer name falls
		// back to the title_system string.
		if (processBean.getPerformerName() != null && processBean.getPerformerName().length() > 0)
			holder.nameView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_perform_name,
					(position + 1), processBean.getPerformerName())));
		else
			holder.nameView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_perform_name,
					(position + 1), activity.getResources().getString(R.string.title_system))));

		holder.dateView.setTypeface(null, Typeface.NORMAL);
		holder.dateView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_task_tv_date_update_process,
				processBean.getUpdateDate())));

		holder.statusView.setTypeface(null, Typeface.NORMAL);
		String status = processBean.getStatus();
		// An empty status uses the text_data_xml string.
		if(status.length() == 0)status = activity.getResources().getString(R.string.text_data_xml);
		holder.statusView.setText(Html.fromHtml(activity.getResources().getString(R.string.request_lever, status)));

		holder.actionView.setTypeface(null, Typeface.NORMAL);
		// The label is typeName only when typeCode is non-empty; it is cut by truncateWords with a
		// limit of 45 before formatDisplayText and escapeSpaces run on it.
		String action = processBean.getTypeCode().length() > 0 ? processBean.getTypeName() : activity.getResources().getString(R.string.text_data_xml);
		holder.actionView.setText(Html.fromHtml(activity.getResources().getString(R.string.str_process_type,
				AppUtils2.escapeSpaces(AppUtils2.formatDisplayText(AppUtils2.truncateWords(action, 45))))));

		return view;
	}

}
