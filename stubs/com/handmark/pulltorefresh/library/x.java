// Stand-in for the pull-to-refresh library's one-way refresh listener (OnRefreshListener): a() runs when the list is pulled down.
package com.handmark.pulltorefresh.library;

public interface x {
	void a(PullToRefreshBase refreshView);
}
