// Stand-in for the pull-to-refresh library's two-way refresh listener (OnRefreshListener2): a() for a pull down at the top, b() for a pull up at the end.
package com.handmark.pulltorefresh.library;

public interface y {
	void a(PullToRefreshBase refreshView);

	void b(PullToRefreshBase refreshView);
}
