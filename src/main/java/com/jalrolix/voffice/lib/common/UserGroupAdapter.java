/*
 * Adapter for user suggestions whose UserFilter, an inner class, works on the adapter directly:
 * performFiltering reads allItems on the filter's worker thread, and publishResults clears and
 * refills the rows on the UI thread. Unlike the send-screen adapters it has no holder and skips no
 * already-chosen entries, so every matching user is listed.
 */
package com.jalrolix.voffice.lib.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.utils.AppConstants2;
import com.jalrolix.voffice.workpersonal.createoredit.SelectableItem;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Suggestion list of users to pick (task forms): rows show the user's display name (kept in
 * SelectableItem's email field) and position (its department field); a tap on the row reports the
 * user with code "1". The filter matches the typed text against the display name, accents ignored.
 */
public class UserGroupAdapter extends ArrayAdapter
{
	private int resourceId;
	OnUserPickedListener pickListener;
	/**
	 * Copied once at construction and never replaced; there is no setItems, so a different user
	 * list needs a new adapter.
	 */
	ArrayList allItems;
	private Filter filter;

	public UserGroupAdapter(Activity context, int viewResourceId, ArrayList items,
			OnUserPickedListener pickListener)
	{
		// Rows are shown from a copy, so filtering never empties the caller's list.
		super(context, viewResourceId, new ArrayList(items));
		this.resourceId = viewResourceId;
		this.pickListener = pickListener;
		this.allItems = (ArrayList) items.clone();
		// One filter per adapter, reused for every query.
		this.filter = new UserFilter();
	}

	@Override
	public Filter getFilter()
	{
		return filter;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Rows are recycled but have no holder, so all five findViewById lookups run on every
		// bind.
		View v = convertView;
		if (v == null)
		{
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(resourceId, null);
		}
		final SelectableItem user = (SelectableItem) getItem(position);
		((TextView) v.findViewById(R.id.tv_name_GroupUserSend)).setText(user.getEmail());
		((TextView) v.findViewById(R.id.tv_status_group)).setText(user.getDepartment());
		((CheckBox) v.findViewById(R.id.cb_GroupUserSend_to)).setVisibility(View.GONE);
		((CheckBox) v.findViewById(R.id.cb_GroupUserSend_cc)).setVisibility(View.GONE);
		((LinearLayout) v.findViewById(R.id.layout_group)).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// There is no null check, so pickListener must be set.
				pickListener.onUserPicked(user, "1");
			}
		});
		return v;
	}

	private class UserFilter extends Filter
	{
		@Override
		public CharSequence convertResultToString(Object value)
		{
			// The display name, kept in the email field, is the text the dropdown uses for a
			// chosen result.
			return ((SelectableItem) value).getEmail();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint)
		{
			// A null constraint becomes "", so every user is listed.
			String filterSeq = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
			ArrayList matches = new ArrayList();
			for (Object o : allItems)
			{
				SelectableItem user = (SelectableItem) o;
				// Same rule as the department filter: both sides normalized, the name lowercased
				// after normalizing and the typed text before, then a substring match.
				if (filterSeq.length() == 0 || AppConstants2.normalizeText(user.getEmail()).toLowerCase(Locale.getDefault())
						.contains(AppConstants2.normalizeText(filterSeq)))
					matches.add(user);
			}
			FilterResults results = new FilterResults();
			results.values = matches;
			results.count = matches.size();
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results)
		{
			// allItems is left as it is, so a shorter query searches every user again.
			clear();
			for (Object user : (ArrayList) results.values)
				add(user);
			notifyDataSetChanged();
		}
	}
}
