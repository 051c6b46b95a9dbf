/*
 * Backs a list of CodeNameEntry rows, each shown as three HTML-formatted lines: a numbered name, a
 * content line taken from the entry's type, and an action line taken from its value. Views are
 * recycled through a DepartCombinationViewHolder stored as the row's tag. Inflation and font setup
 * therefore happen once per view, and each later getView call only rebinds text.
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

import com.jalrolix.model.CodeNameEntry;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class DepartCombinationAdapter extends BaseAdapter {

	/**
	 * Raw list expected to hold CodeNameEntry objects; getView casts each element, so any other
	 * type fails with ClassCastException.
	 */
	private ArrayList items;
	private Activity context;
	private LayoutInflater inflater;

	public DepartCombinationAdapter(ArrayList items, Activity context) {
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartCombinationViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_item_depart_combination, parent, false);
			holder = new DepartCombinationViewHolder(this);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_combination_name);
			// Typefaces are set only when the view is first inflated, and recycled views keep
			// them.
			holder.nameView.setTypeface(null, Typeface.NORMAL);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.contentView.setTypeface(null, Typeface.NORMAL);
			holder.actionView = (TextView) convertView
					.findViewById(R.id.tv_action);
			holder.actionView.setTypeface(null, Typeface.NORMAL);

			convertView.setTag(holder);
		} else {
			holder = (DepartCombinationViewHolder) convertView.getTag();
		}
		String name = ((CodeNameEntry) items.get(position)).getName();
		String content = ((CodeNameEntry) items.get(position)).getType();
		// An empty type is replaced by the text_data_xml resource text before truncation, so that
		// text appears in place of a blank content value.
		if (AppUtils2.equalsIgnoreCaseText(content, "")) {
			content = context.getResources().getString(R.string.text_data_xml);
		}
		String action = ((CodeNameEntry) items.get(position)).getValue();

		name = AppUtils2.formatDisplayText(AppUtils2.truncateWords(name, 45));
		// The resource format receives position + 1, so the first row is numbered 1.
		holder.nameView.setText(Html.fromHtml(context
				.getResources().getString(R.string.str_task_tv_perform_name,
						position + 1, name)));
		content = AppUtils2
				.formatDisplayText(AppUtils2.truncateWords(content, 45));
		holder.contentView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_content_combeni, content)));
		action = AppUtils2.formatDisplayText(AppUtils2.truncateWords(action, 45));
		holder.actionView.setText(Html.fromHtml(context.getResources()
				.getString(R.string.str_task_tv_action_combeni, action)));
		return convertView;
	}
}
