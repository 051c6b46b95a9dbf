/*
 * Caches one group row's child views so GroupToCcAdapter looks them up once per inflated view and
 * reuses them when the view is recycled.
 */
package com.jalrolix.voffice.document.detail;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GroupToCcViewHolder {
final GroupToCcAdapter adapter;

public GroupToCcViewHolder(final GroupToCcAdapter adapter){
this.adapter = adapter;
}

	public CheckBox toCheckBox;
	public CheckBox ccCheckBox;
	public TextView name;
	public TextView status;
	public TextView count;
	public TextView sendedText;
	public LinearLayout layout;
}
