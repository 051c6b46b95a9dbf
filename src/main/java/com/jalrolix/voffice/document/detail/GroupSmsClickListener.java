/*
 * On a tap, passes the stored member's mobile number and the adapter's activity to
 * AppUtils2.sendSmsTo; GroupUserAdapter attaches it to the SMS icon.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.utils.AppUtils2;

class GroupSmsClickListener implements View.OnClickListener
{
	final GroupMemberInfo user;
	final GroupUserAdapter adapter;
	GroupSmsClickListener(GroupUserAdapter adapter, GroupMemberInfo u)
	{
		this.adapter = adapter;
		this.user = u;
	}
	public void onClick(View view)
	{	
		AppUtils2.sendSmsTo(adapter.activity, user.getMobile());
	}
}
