/*
 * On a tap, passes the stored member's email, the adapter's sendTitle and the fixed value 2 to
 * AppUtils2.sendMailBySubjectType; GroupUserAdapter attaches it to the mail icon.
 */
package com.jalrolix.voffice.document.detail;

import android.view.View;

import com.jalrolix.voffice.document.GroupMemberInfo;
import com.jalrolix.voffice.utils.AppUtils2;

class GroupSendMailClickListener implements View.OnClickListener
{
	final GroupMemberInfo user;
	final GroupUserAdapter adapter;
	GroupSendMailClickListener(GroupUserAdapter adapter, GroupMemberInfo u)
	{
		this.adapter = adapter;
		this.user = u;
	}
	public void onClick(View view)
	{
		AppUtils2.sendMailBySubjectType(adapter.activity, user.getEmail(), adapter.sendTitle, 2 );
	}
}
