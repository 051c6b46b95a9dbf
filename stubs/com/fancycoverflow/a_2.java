// Stand-in for FancyCoverFlow's obfuscated adapter base (FancyCoverFlowAdapter): getView hands out the item view a(position, reusableView, parent) builds.
package com.fancycoverflow;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class a_2 extends BaseAdapter {

	public abstract View a(int position, View reusableView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return a(position, convertView, parent);
	}
}
