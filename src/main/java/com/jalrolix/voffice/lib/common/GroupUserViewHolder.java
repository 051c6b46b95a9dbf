/*
 * Caches the views of one GroupUserSendAdapter row, its name, status and count texts, two check
 * boxes and layout, so getView finds them once.
 */
package com.jalrolix.voffice.lib.common;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupUserViewHolder 
{
	public TextView nameView;
	public CheckBox toBox;
	public CheckBox ccBox;
	public LinearLayout layout;
	public TextView statusView;
	public TextView countView;
	final GroupUserSendAdapter adapter;
	public GroupUserViewHolder(GroupUserSendAdapter adapter)
	{
		this.adapter=adapter;
	}
}
