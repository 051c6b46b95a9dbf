/*
 * Caches the row views of a StaffGroupListAdapter row, a name and detail text, the two check boxes
 * and the container, so they are looked up once.
 */
package com.jalrolix.voffice.lib.common;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BoViewHolder 
{
	public TextView nameView;
	public TextView detailView;
	public CheckBox toBox;
	public CheckBox ccBox;
	public LinearLayout container;
	final StaffGroupListAdapter adapter;
	public BoViewHolder(StaffGroupListAdapter adapter)
	{
		this.adapter=adapter;
	}
}
