/*
 * Shows task sources from CodeValuePair items. Each row has a numbered title taken from the pair's
 * value and a subtitle chosen by its name, which acts as a source code from "1" to "7". Rows are
 * recycled through a TwoTextHolder kept as the view tag, so each call only rebinds the two texts.
 */
package com.jalrolix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.model.CodeValuePair;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;

import java.util.ArrayList;

public class SourceTaskAdapter extends BaseAdapter {

	/**
	 * Raw list holding CodeValuePair objects; getView casts each element to that type.
	 */
	private ArrayList items;
	private Activity context;
	private LayoutInflater inflater;

	public SourceTaskAdapter(ArrayList items, Activity context) {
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
		// Every row reports id 0 regardless of position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TwoTextHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_source_task,
					parent, false);
			holder = new TwoTextHolder(this);

			holder.title = (TextView) convertView
					.findViewById(R.id.tv_title_source);
			holder.subTitle = (TextView) convertView
					.findViewById(R.id.tv_name_source);

			convertView.setTag(holder);
		} else {
			holder = (TwoTextHolder) convertView.getTag();
		}

		// The title is built by plain concatenation; for example, position 0 with value "Plan"
		// gives "1. Plan".
		holder.title.setText((position + 1) + ". "
				+ ((CodeValuePair) items.get(position)).getValue());
		// The name is compared with each code in turn through equalsIgnoreCaseText: "1" gives
		// str_title_follow_orther, "3" gives str_title_follow_meeting and "7" gives
		// str_title_request. Any other name matches no branch, and setText is not called on the
		// subtitle in this bind.
		if (AppUtils2.equalsIgnoreCaseText(
				((CodeValuePair) items.get(position)).getName(), "1")) {
			holder.subTitle.setText(context.getResources().getString(
					R.string.str_title_follow_orther));
		} else if (AppUtils2.equalsIgnoreCaseText(
				((CodeValuePair) items.get(position)).getName(), "2")) {
			holder.subTitle.setText(context.getResources().getString(
					R.string.str_title_follow_doc));
		} else if (AppUtils2.equalsIgnoreCaseText(
				((CodeValuePair) items.get(position)).getName(), "3")) {
			holder.subTitle.setText(context.getResources().getString(
					R.string.str_title_follow_meeting));
		} else if (AppUtils2.equalsIgnoreCaseText(
				((CodeValuePair) items.get(position)).getName(), "4")) {
			holder.subTitle.setText(context.getResources().getString(
					R.string.str_title_follow_plan));
		} else if (AppUtils2.equalsIgnoreCaseText(
				((CodeValuePair) items.get(position)).getName(), "5")) {
			holder.subTitle.setText(context.getResources().getString(
					R.string.str_title_follow_oriented));
		} else if (AppUtils2.equalsIgnoreCaseText(
				((CodeValuePair) items.get(position)).getName(), "6")) {
			holder.subTitle.setText(context.getResources().getString(
					R.string.str_title_follow_miss));
		} else if (AppUtils2.equalsIgnoreCaseText(
				((CodeValuePair) items.get(position)).getName(), "7")) {
			holder.subTitle.setText(context.getResources().getString(
					R.string.str_title_request));
		}

		return convertView;
	}
}
