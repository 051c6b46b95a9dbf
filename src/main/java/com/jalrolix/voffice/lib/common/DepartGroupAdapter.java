/*
 * Adapter behind the department suggestion dropdown. It keeps a snapshot of all items in allItems;
 * DepartGroupFilter searches that snapshot, leaves out the activity's chosen ids, and rewrites the
 * adapter's shown rows with clear and add. Row views are recycled through a holder, and each
 * getView binds fresh click listeners that pass the row's item and a code to the
 * ItemSelectListener.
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

import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.document.detail.DocumentSendActivity;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;

/**
 * Suggestion list of the send screen's favourite departments: rows show the department name with a
 * main-recipient and a copy box; a tap on the row or the first box reports code "1", the second box
 * code "2". {@link DepartGroupFilter} narrows the rows by the typed text.
 */
public class DepartGroupAdapter extends ArrayAdapter
{
	/**
	 * The layout inflated for each row; it must contain the four ids looked up in getView.
	 */
	private int resourceId;
	ItemSelectListener selectionListener;
	Filter filter;
	/**
	 * The unfiltered snapshot the filter searches; it changes only in the constructor and in
	 * setItems.
	 */
	ArrayList allItems;
	/**
	 * The latest filter result, assigned by DepartGroupFilter.publishResults.
	 */
	ArrayList filteredItems;
	/**
	 * The filter reads its selectedDepartIds to hide departments that are already chosen.
	 */
	DocumentSendActivity activity;

	public DepartGroupAdapter(DocumentSendActivity context, int viewResourceId,
			ArrayList items, ItemSelectListener selectionListener)
	{
		// Rows are shown from a copy, so filtering never empties the caller's list.
		super(context, viewResourceId, new ArrayList(items));
		this.resourceId = viewResourceId;
		this.selectionListener = selectionListener;
		// clone makes a shallow copy: later changes to the caller's list don't reach the snapshot,
		// but the records themselves are shared.
		this.allItems = (ArrayList) items.clone();
		this.filteredItems = new ArrayList();
		this.activity = context;
		this.filter = new DepartGroupFilter(this);
	}

	/**
	 * Shows the given items, which become the new snapshot for filtering.
	 */
	public void setItems(ArrayList items)
	{
		clear();
		addAll(items);
		// The snapshot is replaced as well, so the next filter pass searches the new items, and
		// the previous filter result is dropped.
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
		GroupRowHolder holder;
		View v = convertView;
		if (v == null)
		{
			holder = new GroupRowHolder();
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resourceId, null);
			holder.nameView = (TextView) v.findViewById(R.id.tv_name_GroupUserSend);
			holder.toBox = (CheckBox) v.findViewById(R.id.cb_GroupUserSend_to);
			holder.ccBox = (CheckBox) v.findViewById(R.id.cb_GroupUserSend_cc);
			holder.layout = (LinearLayout) v.findViewById(R.id.layout_group);
			v.setTag(holder);
		}
		else
		{
			// A recycled row reuses the holder stored in its tag, which avoids repeated
			// findViewById calls.
			holder = (GroupRowHolder) v.getTag();
		}
		UsageRecord item = (UsageRecord) getItem(position);
		holder.nameView.setText(item.getLabel());
		// Both boxes are unchecked and made visible on every bind, because a recycled row can
		// carry state left by an earlier item or an earlier tap.
		holder.toBox.setChecked(false);
		holder.ccBox.setChecked(false);
		holder.toBox.setVisibility(View.VISIBLE);
		holder.ccBox.setVisibility(View.VISIBLE);
		// Listeners are replaced on every bind so a recycled row never reports the item it showed
		// before; the row and the first box both report "1".
		holder.layout.setOnClickListener(new PickClickListener(item, "1"));
		holder.toBox.setOnClickListener(new PickClickListener(item, "1"));
		holder.ccBox.setOnClickListener(new PickClickListener(item, "2"));
		return v;
	}

	static class GroupRowHolder
	{
		TextView nameView;
		CheckBox toBox;
		CheckBox ccBox;
		LinearLayout layout;
	}

	/**
	 * A non-static inner class so it can reach the adapter's selectionListener; a new instance is
	 * made for each clickable view on every bind.
	 */
	class PickClickListener implements View.OnClickListener
	{
		final UsageRecord item;
		final String code;

		PickClickListener(UsageRecord item, String code)
		{
			this.item = item;
			this.code = code;
		}

		@Override
		public void onClick(View v)
		{
			// There is no null check, so the adapter must be built with a listener.
			selectionListener.onItemAdded(item, code);
		}
	}
}
