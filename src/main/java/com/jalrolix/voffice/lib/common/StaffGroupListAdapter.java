/*
 * Adapter behind the staff group dropdown. It keeps every group in allItems and the shown rows in
 * the ArrayAdapter itself, and the BoFilter built with this adapter can reach these
 * package-private fields. Row views are recycled through a BoViewHolder kept in the view's tag,
 * and each bind sets a fresh click listener tied to that row's group.
 */
package com.jalrolix.voffice.lib.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.document.detail.DocumentSendActivity;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

/**
 * Suggestion list of the send screen's staff groups: rows show the group title, {@link BoFilter}
 * narrows them by the typed text and leaves out groups already chosen, and a tap on a row hands the
 * group to the listener.
 */
public class StaffGroupListAdapter extends ArrayAdapter
{
	private int resourceId;
	OnGroupSelectedListener selectionListener;
	Filter filter;
	/**
	 * The snapshot of all groups, replaced only by the constructor and setItems.
	 */
	ArrayList allItems;
	/**
	 * Emptied by setItems; nothing in this class fills it.
	 */
	ArrayList filteredItems;
	/**
	 * Kept for the filter; nothing in this class reads it.
	 */
	DocumentSendActivity activity;

	public StaffGroupListAdapter(DocumentSendActivity context, int viewResourceId,
			ArrayList items, OnGroupSelectedListener selectionListener)
	{
		// Rows are shown from a copy, so filtering never empties the caller's list.
		super(context, viewResourceId, new ArrayList(items));
		this.resourceId = viewResourceId;
		this.selectionListener = selectionListener;
		// A shallow copy: the lists change independently, but the group objects are shared.
		this.allItems = (ArrayList) items.clone();
		this.filteredItems = new ArrayList();
		this.activity = context;
		this.filter = new BoFilter(this);
	}

	/**
	 * Shows the given items, which become the new snapshot for filtering.
	 */
	public void setItems(ArrayList items)
	{
		// The rows and the snapshot are replaced together, so the next filter pass matches what is
		// shown.
		clear();
		addAll(items);
		this.allItems = (ArrayList) items.clone();
		this.filteredItems = new ArrayList();
	}

	@Override
	public Filter getFilter()
	{
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		BoViewHolder holder;
		View v = convertView;
		if (v == null)
		{
			// The holder is built with the adapter, unlike the department adapter's static holder.
			holder = new BoViewHolder(this);
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resourceId, null);
			holder.nameView = (TextView) v.findViewById(R.id.tv_name_GroupUserSend);
			holder.detailView = (TextView) v.findViewById(R.id.tv_status_group);
			holder.toBox = (CheckBox) v.findViewById(R.id.cb_GroupUserSend_to);
			holder.ccBox = (CheckBox) v.findViewById(R.id.cb_GroupUserSend_cc);
			holder.container = (LinearLayout) v.findViewById(R.id.layout_group);
			v.setTag(holder);
		}
		else
		{
			// A recycled row reuses the holder from its tag.
			holder = (BoViewHolder) v.getTag();
		}
		// Declared final so the anonymous listener can capture this bind's group.
		final StaffGroup group = (StaffGroup) getItem(position);
		holder.nameView.setText(group.getGroupTitle());
		// The status line is cleared on each bind so a recycled row shows no old text.
		holder.detailView.setText("");
		// A group is taken whole, so the to / cc boxes are not offered.
		holder.toBox.setVisibility(View.GONE);
		holder.ccBox.setVisibility(View.GONE);
		// A new listener on each bind replaces the old one, so a recycled row reports its current
		// group.
		holder.container.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// There is no null check, so the adapter needs a listener when it is built.
				selectionListener.onGroupSelected(group);
			}
		});
		return v;
	}
}
