/*
 * Backs a list of Staff rows in which each row is rendered by a ContactItemView kept in an
 * ItemViewHolder on the recycled view's tag. The loading flag is passed to every row on each bind,
 * and load-more requests pass through a guard that ignores new requests while a load runs. The
 * three-argument constructor ignores isAllStaff and leaves both listeners null, so onLoadMore and
 * onLoadingChanged need the four-argument constructor.
 */
package com.jalrolix.voffice.contact;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalrolix.model.Staff;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends BaseAdapter implements LoadingListener, LoadMoreListener {
	Activity activity;
	LayoutInflater inflater;
	List items = new ArrayList();
	
	boolean loading = false;
	LoadMoreListener loadMoreListener;
	LoadingListener loadingListener;
	
	public ContactListAdapter(Activity activity, List items, Boolean isAllStaff) {
		this.activity = activity;
		this.items = items;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ContactListAdapter(Activity activity, List items, LoadMoreListener loadMoreListener, LoadingListener loadingListener) {
		this.activity = activity;
		this.loadMoreListener = loadMoreListener;
		this.loadingListener = loadingListener;
		this.items = items;
		inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public void onLoadingChanged(boolean loading) {
		notifyDataSetChanged();
		loadingListener.onLoadingChanged(loading);
	}
	
	public boolean isLoading() {
		return loading;
	}
	
	@Override
	public void onLoadMore() {
		// Repeated requests are ignored until setLoading(false) is called, and setting the flag
		// first also redraws the rows in loading mode.
		if (!loading) {
			setLoading(true);
			loadMoreListener.onLoadMore();
		}
	}
	
	public void setLoading(boolean loading) {
		this.loading = loading;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		ItemViewHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.contact_item, null);
			holder = new ItemViewHolder(this);
			// The row is created with the loading flag current at inflation and with this adapter
			// as both its load-more and loading listener. bindItem later passes the current flag
			// on each reuse, and items must hold Staff objects for the cast to succeed.
			holder.row = new ContactItemView(activity, view, loading, this, this);
			view.setTag(holder);
		} else {
			holder = (ItemViewHolder) view.getTag();
		}
		
		holder.row.bindItem((Staff) getItem(i), i, loading);
		return view;
	}
}
