/*
 * Binds a list of DocumentDetailInfo2 entries to layout_item_comment rows. Each row gets a title,
 * sender and category text, icons shown or styled according to whether the note and deadline are
 * empty, and a nested FileAttachAdapter list when the entry has attachments. Clicks go to listener
 * classes that receive this adapter and the row position and read items and activity back through
 * package-visible fields. Row views are reused through a GroupViewHolder stored as the view's tag.
 */
package com.jalrolix.voffice.document.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.linearlistview.LinearListView;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
	/**
	 * Entries are cast to DocumentDetailInfo2. The constructor replaces this list with the
	 * caller's list, and listeners index it at click time, so it must still match what was
	 * displayed.
	 */
	List items = new ArrayList();
	LayoutInflater inflater;
	Activity activity;
	String basePath;
	
	public CommentAdapter(List items, Activity activity, String basePath) {
		this.items = items;
		this.activity = activity;
		this.basePath = basePath;
		inflater = LayoutInflater.from(this.activity);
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built only for a freshly inflated view; recycled views keep the holder
		// already set as their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.layout_item_comment, parent, false);
			GroupViewHolder groupViewHolder = new GroupViewHolder(this);
			groupViewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_comment1);
			groupViewHolder.subtitleView = (TextView) convertView.findViewById(R.id.tv_comment2);
			groupViewHolder.countView = (TextView) convertView.findViewById(R.id.tv_comment3);
			groupViewHolder.icon1 = (ImageView) convertView.findViewById(R.id.img_mail);
			groupViewHolder.icon2 = (ImageView) convertView.findViewById(R.id.img_sms);
			groupViewHolder.icon3 = (ImageView) convertView.findViewById(R.id.img_mobile);
			groupViewHolder.listView = (LinearListView) convertView.findViewById(R.id.lv_list_file_comment);
			groupViewHolder.container = convertView.findViewById(R.id.v_list_file);
			convertView.setTag(groupViewHolder);
		}

		GroupViewHolder holder = (GroupViewHolder) convertView.getTag();
		// The recipient_name format gets a 1-based index, so position 0 shows as entry 1, followed
		// by the entry's summary.
		holder.titleView.setText(activity.getResources().getString(R.string.recipient_name,
				(position + 1), ((DocumentDetailInfo2) items.get(position)).getSummary()));
		holder.subtitleView.setText(((DocumentDetailInfo2) items.get(position)).getSender());
		holder.countView.setText(((DocumentDetailInfo2) items.get(position)).getCategory());
		holder.icon2 = (ImageView) convertView.findViewById(R.id.img_sms);
		holder.icon1 = (ImageView) convertView.findViewById(R.id.img_mail);
		holder.icon3 = (ImageView) convertView.findViewById(R.id.img_mobile);
		// A non-empty note shows icon3 and icon2 together with their parent containers; an empty
		// note hides all four views. getNote must not return null, because length() is called on
		// it directly.
		if(((DocumentDetailInfo2) items.get(position)).getNote().length() > 0){
			holder.icon3.setVisibility(View.VISIBLE);
			((View) holder.icon3.getParent()).setVisibility(View.VISIBLE);
			holder.icon2.setVisibility(View.VISIBLE);
			((View) holder.icon2.getParent()).setVisibility(View.VISIBLE);
		}else{
			holder.icon3.setVisibility(View.GONE);
			((View) holder.icon3.getParent()).setVisibility(View.GONE);
			holder.icon2.setVisibility(View.GONE);
			((View) holder.icon2.getParent()).setVisibility(View.GONE);
		}
		// Both branches show icon1 and set the same title colour. Only an empty deadline swaps
		// icon1 to the gray mail drawable.
		if(((DocumentDetailInfo2) items.get(position)).getDeadline().length() > 0){
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
			holder.icon1.setVisibility(View.VISIBLE);
			((View) holder.icon1.getParent()).setVisibility(View.VISIBLE);
		}else{
			holder.icon1.setVisibility(View.VISIBLE);
			((View) holder.icon1.getParent()).setVisibility(View.VISIBLE);
			holder.icon1.setImageResource(R.drawable.ic_mail_gray);
			holder.titleView.setTextColor(activity.getResources().getColor(R.color.COLOR_BUTTON));
		}
		
		//Search contact
		holder.titleView.setOnClickListener(new CommentClickListener(this, position));
		
		// New listeners are created on every bind, so a recycled row always reports its current
		// position.
		holder.icon2.setOnClickListener(new ItemOpenListener(this, position));
		holder.icon1.setOnClickListener(new ShowUserDetailClickListener(this, position));
		holder.icon3.setOnClickListener(new OpenFileClickListener(this, position));

		// A null or empty attachment list hides both the nested list and its container. Otherwise
		// a new FileAttachAdapter is created on every bind.
		if (((DocumentDetailInfo2) items.get(position)).getAttachments() != null && 
				((DocumentDetailInfo2) items.get(position)).getAttachments().size() > 0){
			FileAttachAdapter adapter = new FileAttachAdapter(((DocumentDetailInfo2) items.get(position)).getAttachments(), activity);
			holder.listView.setAdapter(adapter);
			holder.listView.setVisibility(View.VISIBLE);
			holder.listView
            .setOnItemClickListener(new DownloadItemClickListener(this, position));
			holder.container.setVisibility(View.VISIBLE);
		}else{
			holder.listView.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);

		}
		return convertView;
	}

}
