/*
 * On a tap, hands the stored group member's mobile number and the adapter's activity to
 * AppUtils2.callNumber; the member is fixed when the row is bound.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.utils.AppUtils2;

class GroupCallClickListener implements View.OnClickListener
{
	final GroupMemberInfo user;
	final GroupUserAdapter adapter;
	GroupCallClickListener(GroupUserAdapter adapter, GroupMemberInfo u)
	{
		this.adapter = adapter;
		this.user = u;
	}
	public void onClick(View view)
	{
		AppUtils2.callNumber(adapter.activity, user.getMobile());
	}
}
