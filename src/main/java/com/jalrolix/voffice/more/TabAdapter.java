/*
 * ArrayAdapter that draws each tab as its name, with its icon on the left.
 */
package com.jalrolix.voffice.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrolix.model.TextSpan;

import java.util.List;

/**
 * Rows of the tab order list. Each TextSpan holds the tab id (start index), its icon (end index)
 * and its name (text). The list given is the one the adapter changes when rows move.
 */
public class TabAdapter extends ArrayAdapter {

	public TabAdapter(Context context, int layoutId, List tabs) {
		super(context, layoutId, android.R.id.text1, tabs);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The base adapter inflates or recycles the row and fills text1 from the item's toString.
		// The next lines overwrite that text.
		View row = super.getView(position, convertView, parent);
		TextSpan tab = (TextSpan) getItem(position);
		TextView name = (TextView) row.findViewById(android.R.id.text1);
		name.setText(tab.getText());
		// The icon resource goes on the left side. The zeros leave the other sides without
		// drawables.
		name.setCompoundDrawablesWithIntrinsicBounds(tab.getEndIndex(), 0, 0, 0);
		return row;
	}
}
