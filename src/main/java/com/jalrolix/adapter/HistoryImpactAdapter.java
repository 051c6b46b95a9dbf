/*
 * Shows history rows built from PostalAddress items: a numbered, clickable name from the street
 * field, a date line from the district, an impact line from the address, and an action line from
 * the post code. Tapping the name hands the item's note to a contact search through
 * HistoryItemClickListener. Rows are recycled through a HistoryImpactViewHolder kept as the view
 * tag.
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

import com.jalrolix.model.PostalAddress;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class HistoryImpactAdapter extends BaseAdapter {

	private ArrayList items;
	/**
	 * Package-visible so HistoryItemClickListener can pass this activity to the contact search.
	 */
	Activity context;
	private LayoutInflater inflater;

	public HistoryImpactAdapter(ArrayList items, Activity context) {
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
		HistoryImpactViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_task_item_history_impact, parent, false);
			holder = new HistoryImpactViewHolder(this);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_name_perform);
			holder.updateDateView = (TextView) convertView
					.findViewById(R.id.tv_date_update_process);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.tv_ststus);
			holder.actionView = (TextView) convertView
					.findViewById(R.id.tv_action);

			convertView.setTag(holder);
		} else {
			holder = (HistoryImpactViewHolder) convertView.getTag();
		}

		final PostalAddress model = ((PostalAddress) items
				.get(position));
		// Typefaces are reset on each bind, so recycled rows always get the normal style.
		holder.nameView.setTypeface(null, Typeface.NORMAL);
		holder.nameView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_perform_name_lick,
						position + 1, model.getStreet())));

		// A new listener is attached on every bind, so a recycled name view always acts on the
		// item at its current position.
		holder.nameView.setOnClickListener(new HistoryItemClickListener(this, model));

		holder.updateDateView.setTypeface(null, Typeface.NORMAL);
		holder.updateDateView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_date_update_process2,
						model.getDistrict())));
		holder.statusView.setTypeface(null, Typeface.NORMAL);
		holder.statusView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_impact,
						model.getAddress())));

		holder.actionView.setTypeface(null, Typeface.NORMAL);

		// Only the action text is truncated to 45 and passed through formatDisplayText; the other
		// three values go into their resources as they are.
		String action = model.getPostCode();
		action = AppUtils2.formatDisplayText(AppUtils2.truncateWords(action, 45));
		holder.actionView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_comman_impact, action)));
		return convertView;
	}
}
