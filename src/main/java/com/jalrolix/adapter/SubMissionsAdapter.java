/*
 * Shows sub-missions from StaffRecord items; each row gives a numbered performer, the mission
 * name, status, action content and completion date as HTML-formatted lines. Each field falls back
 * to the text_data_xml resource text when the record's value has length zero, and the values are
 * then placed into their string resources. Rows are recycled through a SubMissionsViewHolder tag,
 * so fonts are set once at inflation and each bind only sets text.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.model.StaffRecord;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class SubMissionsAdapter extends BaseAdapter {

	private ArrayList items;
	private Activity context;
	private LayoutInflater inflater;

	public SubMissionsAdapter(ArrayList items, Activity context) {
		this.items = items;
		this.context = context;

		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubMissionsViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_sub_missions,
					parent, false);
			holder = new SubMissionsViewHolder(this);

			holder.performView = (TextView) convertView
					.findViewById(R.id.tv_perform_name);
			// Set here once per inflated view; recycled rows keep the normal style.
			holder.performView.setTypeface(null, Typeface.NORMAL);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name_submissions);

			holder.nameView.setTypeface(null, Typeface.NORMAL);

			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_status_submissions);
			holder.statusView.setTypeface(null, Typeface.NORMAL);
			holder.actionView = (TextView) convertView
					.findViewById(R.id.tv_action_submissions);
			holder.actionView.setTypeface(null, Typeface.NORMAL);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.tv_date_complete);
			holder.dateView.setTypeface(null, Typeface.NORMAL);

			convertView.setTag(holder);
		} else {
			holder = (SubMissionsViewHolder) convertView.getTag();
		}

		StaffRecord item = (StaffRecord) items.get(position);
		// Each of the five values starts as the placeholder and is replaced only by a non-empty
		// record value; for example, an empty end date shows the text_data_xml text on the date
		// line.
		String performerName = context.getResources().getString(R.string.text_data_xml);
		if (item.getPerformerName().length() > 0) {
			performerName = item.getPerformerName();
		}
		String missionName = context.getResources().getString(R.string.text_data_xml);
		if (item.getMissionName().length() > 0) {
			missionName = item.getMissionName();
		}
		String statusText = context.getResources().getString(R.string.text_data_xml);
		if (item.getStatus().length() > 0) {
			statusText = item.getStatus();
		}
		String action = context.getResources().getString(R.string.text_data_xml);
		if (item.getActionContent().length() > 0) {
			action = item.getActionContent();
		}
		String endDate = context.getResources().getString(R.string.text_data_xml);
		if (item.getEndDate().length() > 0) {
			endDate = item.getEndDate();
		}

		// position + 1 numbers rows from 1. Performer and mission names are truncated to 45, while
		// status and end date are passed through unchanged.
		holder.performView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_perform_name, position + 1,
						AppUtils2.truncateWords(performerName, 45))));
		// - Ten cong viec
		holder.nameView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_name_submissions,
						AppUtils2.truncateWords(missionName, 45))));
		// - Trang thai
		holder.statusView.setText(Html.fromHtml(context
				.getResources().getString(
						R.string.str_task_tv_status_submissions, statusText)));
		// - Thao tac ho tro
		action = AppUtils2.formatDisplayText(AppUtils2.truncateWords(action,
				45));
		// The action text is the only value also passed through formatDisplayText before being
		// set.
		holder.actionView.setText(Html.fromHtml(context
				.getResources().getString(
						R.string.str_task_tv_action_submissions, action)));
		// - Ngay hoan thanh
		holder.dateView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_date_complete, endDate)));
		// Visibility is set on every bind, so the date line is shown even on a recycled row.
		holder.dateView.setVisibility(View.VISIBLE);

		return convertView;
	}
}
