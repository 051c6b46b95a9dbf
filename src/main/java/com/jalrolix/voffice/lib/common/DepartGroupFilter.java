/*
 * A Filter whose performFiltering runs on a worker thread over the adapter's snapshot, while
 * publishResults runs on the UI thread and rewrites the adapter's rows.
 */
package com.jalrolix.voffice.lib.common;

import android.widget.Filter;

import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.utils.AppConstants2;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Matches favourite departments whose name contains the typed text (accents ignored), leaving out
 * the departments the send screen already holds as chosen (by department id).
 */
class DepartGroupFilter extends Filter
{
	final DepartGroupAdapter adapter;

	DepartGroupFilter(DepartGroupAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public CharSequence convertResultToString(Object value)
	{
		// The department label is the text the dropdown uses for a chosen result.
		return ((UsageRecord) value).getLabel();
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint)
	{
		// A null constraint becomes "", so an empty field lists every department not yet chosen.
		String filterSeq = constraint == null ? "" : constraint.toString().toLowerCase(Locale.getDefault());
		ArrayList matches = new ArrayList();
		for (Object o : adapter.allItems)
		{
			UsageRecord item = (UsageRecord) o;
			// Both sides go through normalizeText and are lowercased, the label after normalizing
			// and the typed text before, and then a substring match decides.
			if (filterSeq.length() == 0 || AppConstants2.normalizeText(item.getLabel()).toLowerCase(Locale.getDefault())
					.contains(AppConstants2.normalizeText(filterSeq)))
			{
				// Chosen departments are left out even when the text is empty.
				if (!isChosen(item))
					matches.add(item);
			}
		}
		FilterResults results = new FilterResults();
		results.values = matches;
		results.count = matches.size();
		return results;
	}

	private boolean isChosen(UsageRecord item)
	{
		ArrayList chosen = adapter.activity.selectedDepartIds;
		// A null list means nothing has been chosen yet.
		if (chosen == null)
			return false;
		for (Object id : chosen)
		{
			// Ids are compared as strings against getRoamingUsage, so a numeric 42 and the string
			// "42" count as equal.
			if (String.valueOf(id).equals(item.getRoamingUsage()))
				return true;
		}
		return false;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		// Only the shown rows are rebuilt and allItems is left as it is, so a later, shorter query
		// still searches every item.
		adapter.filteredItems = (ArrayList) results.values;
		adapter.clear();
		for (Object item : adapter.filteredItems)
			adapter.add(item);
		adapter.notifyDataSetChanged();
	}
}
