/*
 * On a tap, passes the stored member's email and the adapter's activity to
 * AppUtils2.searchContacts; GroupUserAdapter attaches it to the member's name text.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.utils.AppUtils2;

class GroupMailClickListener implements View.OnClickListener
{
	final GroupMemberInfo user;
	final GroupUserAdapter adapter;
	GroupMailClickListener(GroupUserAdapter adapter, GroupMemberInfo u)
	{
		this.adapter = adapter;
		this.user = u;
	}
	public void onClick(View view)
	{
		AppUtils2.searchContacts(adapter.activity, user.getEmail());
	}
}
