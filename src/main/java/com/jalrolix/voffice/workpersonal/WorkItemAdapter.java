/*
 * List adapter for recipient rows. Each row has a numbered name line, a sender line and an expiry
 * line, all built from string resources. getView reuses rows through a WorkItemViewHolder stored
 * in the view's tag. viewType is fixed at construction and decides which sender field the middle
 * line shows.
 */
package com.jalrolix.voffice.workpersonal;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.List;

public class WorkItemAdapter extends BaseAdapter {
	/**
	 * Raw list whose entries getView casts to WorkRecipientInfo; any other element type throws
	 * ClassCastException when its row is drawn.
	 */
	private List items;
	private LayoutInflater inflater;
	private Activity activity;
	/**
	 * 2 shows getSendUser and 1 shows getSendUserName; any other value leaves the middle line
	 * untouched, so a recycled row keeps its old text.
	 */
	private int viewType;
	private int mode;

	public WorkItemAdapter(List list, Activity activity, int viewType) {
		items = list;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.viewType = viewType;
	}

	public List getItems() {
		return items;
	}

	public void setMode(int integer) {
		mode = integer;
	}

	/**
	 * Both arguments are ignored; the list is redrawn only when it holds at least one item.
	 */
	public void refreshIfNotEmpty(int i, String s) {
		if (items.size() <= 0) {
			return;
		}
		notifyDataSetChanged();
	}

	public int getMode() {
		return mode;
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
	public View getView(int position, View layout, ViewGroup parent) {
		WorkItemViewHolder holder;
		if (layout == null) {
			layout = inflater.inflate(R.layout.layout_item_work, parent, false);
			holder = new WorkItemViewHolder(this);
			holder.titleView = (TextView) layout.findViewById(R.id.tv_item_work1);
			holder.contentView = (TextView) layout.findViewById(R.id.tv_item_work2);
			holder.dateView = (TextView) layout.findViewById(R.id.tv_item_work3);
			layout.setTag(holder);
		} else {
			holder = (WorkItemViewHolder) layout.getTag();
		}
		WorkRecipientInfo info = (WorkRecipientInfo) items.get(position);
		// Rows are numbered from 1: position 0 shows recipient number 1.
		holder.titleView.setText(activity.getResources().getString(R.string.recipient_name, position + 1, info.getRecipientName()));
		if (viewType == 2) {
			holder.contentView.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_user_send3, info.getSendUser())));
		} else if (viewType == 1) {
			holder.contentView.setText(Html.fromHtml(activity.getResources().getString(R.string.info_document_detail1_user_send2, info.getSendUserName())));
		}
		holder.dateView.setText(Html.fromHtml(activity.getResources().getString(R.string.expiredDate, info.getExpiredDate())));
		return layout;
	}
}
