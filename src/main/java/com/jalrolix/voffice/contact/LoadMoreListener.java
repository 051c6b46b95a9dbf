package com.jalrolix.voffice.contact;

// Class dùng để load trang
public interface LoadMoreListener {
	public void onLoadMore();
}
