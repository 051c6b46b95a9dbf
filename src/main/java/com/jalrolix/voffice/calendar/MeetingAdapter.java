/*
 * Renders MeetingGroup entries as collapsible sections in the same way as CommanderMeetingAdapter.
 * Each row has a title with the first meeting's user name and count, an arrow, and a container of
 * per-meeting rows. ToggleExpandListener calls toggleExpand, which animates the container with
 * ExpandListener or CollapseListener and flips the group's expanded flag. getView later reads that
 * flag to size the container. The commander header is hidden on each non-empty row, and tapping a
 * meeting goes through DetailListener.
 */
package com.jalrolix.voffice.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingAdapter extends ArrayAdapter {
	FragmentActivity activity = null;
	/**
	 * getCount and getView read this list rather than ArrayAdapter's own, so setItems swaps what
	 * is shown.
	 */
	List items = null;
	ArrayList originalItems = null;
	ArrayList filteredItems = null;
	boolean commanderMode;

	public MeetingAdapter(FragmentActivity a, int textViewResourceId, List objects, boolean commanderMode) {
		super(a, textViewResourceId, objects);
		activity = a;
		items = objects;
		originalItems = new ArrayList();
		originalItems.addAll(objects);
		this.commanderMode = commanderMode;
	}

	/**
	 * Flips the group's flag at once, before the animation ends, so ToggleExpandListener reads the
	 * new state right after the call.
	 */
	final void toggleExpand(final LinearLayout layout, MeetingGroup group) {
		if (!group.isExpanded()) {
			// UNSPECIFIED specs give the full content height even while the params height is 0.
			layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			// E.g. a measured height of 240 makes the animator emit values from 0 up to 240, each
			// applied by ExpandListener.
			ValueAnimator mAnimator = ValueAnimator.ofInt(0, layout.getMeasuredHeight());
			mAnimator.addUpdateListener(new ExpandListener(this, layout));
			mAnimator.start();

			group.setExpanded(true);
		}
		else {
			// Starts from the drawn height, so collapsing works from wherever the container
			// currently stands.
			ValueAnimator mAnimator = ValueAnimator.ofInt(layout.getHeight(), 0);
			mAnimator.addUpdateListener(new CollapseListener(this, layout));
			mAnimator.start();

			group.setExpanded(false);
		}
	}

	public void setItems(List items) {
		this.items = items;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view;
		// A recycled row keeps its old children and listeners, so all of them are rebound below.
		if(convertView == null) {
			view = inflater.inflate(R.layout.layout_item_calendar_bgd, parent, false);
		}
		else {
			view = convertView;
		}

		// Entries must be MeetingGroup; a null or empty group leaves the row unchanged.
		MeetingGroup group = (MeetingGroup) items.get(position);
		// Short-circuit &&: a null group never reaches getItems.
		if (group != null && group.getItems().size() > 0) {

			TextView itemCalendarBgdHeader = (TextView) view.findViewById(R.id.tv_show_comander);

			// Row 0 hides the header outright and other rows hide it when it is visible, so bound
			// rows never show it.
			if (position == 0) {
				itemCalendarBgdHeader.setVisibility(View.GONE);
			}
			else {
				if (itemCalendarBgdHeader.getVisibility() == View.VISIBLE) {
					itemCalendarBgdHeader.setVisibility(View.GONE);
				}
			}

			TextView itemCalendarBgd = (TextView) view.findViewById(R.id.title_item_calendar_bgd);
			// E.g. three meetings give "Name (3)" from the first meeting's user name; index 0
			// exists because of the size check.
			itemCalendarBgd.setText(((Meeting) group.getItems().get(0)).getUserFullName() + " (" + group.getItems().size() + ")");

			RelativeLayout titleItemCalendarBgd = (RelativeLayout) view.findViewById(R.id.layout_title_item_calendar_bgd);
			final ImageView showHideItem = (ImageView) view.findViewById(R.id.img_show_hide_item);
			showHideItem.setImageResource(group.isExpanded() ? R.drawable.ic_tru_black_06 : R.drawable.ic_cong_black_03);
			final LinearLayout layoutAddItemCalendarBgd = (LinearLayout) view.findViewById(R.id.layout_add_item_calendar_bgd);
			// Clears a recycled row's children before adding this group's meetings.
			layoutAddItemCalendarBgd.removeAllViews();

			titleItemCalendarBgd.setOnClickListener(new ToggleExpandListener(this, layoutAddItemCalendarBgd, group, showHideItem));

			for (int index = 0; index < group.getItems().size(); index++) {
				final Meeting item = (Meeting) group.getItems().get(index);
				View itemView = inflater.inflate(R.layout.layout_item_lich_hop, null);

				LinearLayout layoutItem = (LinearLayout) itemView.findViewById(R.id.layout_chilrent_calendar);
				TextView tvShowCommander = (TextView) itemView.findViewById(R.id.tv_show_comander_in_list);
				tvShowCommander.setVisibility(View.GONE);
				TextView lichTitle = (TextView) itemView.findViewById(R.id.tv_lich_title);
				TextView lichBeginTime = (TextView) itemView.findViewById(R.id.tv_lich_begin_time);
				TextView lichEndTime = (TextView) itemView.findViewById(R.id.tv_lich_end_time);
				TextView lichAddress = (TextView) itemView.findViewById(R.id.tv_lich_address);

				String duration = "";
				// Work times are preferred when either one is non-empty; these getters must not
				// return null.
				if (!item.getStartWorkTime().equals("") || !item.getEndWorkTime().equals("")) {
					lichBeginTime.setText(item.getStartWorkTime());
					duration = item.getEndWorkTime();
				}
				else {
					// Without work times, the duration holds "begin-end"
					duration = item.getDuration();
					// "08:00-09:00" gives begin "08:00" and end "09:00"; a duration without "-"
					// leaves the end empty.
					String[] parts = duration.split("-");
					lichBeginTime.setText(parts[0]);
					duration = parts.length > 1 ? parts[1] : "";
				}

				lichEndTime.setText(duration);
				lichTitle.setText(item.getSubject());
				lichAddress.setText(item.getRoomName());

				layoutItem.setOnClickListener(new DetailListener(this, item));
				layoutAddItemCalendarBgd.addView(itemView);
			}

			ViewGroup.LayoutParams params = layoutAddItemCalendarBgd.getLayoutParams();
			// The height comes straight from the flag, with no animation, so a rebound row matches
			// its group.
			if (group.isExpanded()) {
				params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			else {
				params.height = 0;
			}

			layoutAddItemCalendarBgd.setLayoutParams(params);
		}

		return view;
	}
}
