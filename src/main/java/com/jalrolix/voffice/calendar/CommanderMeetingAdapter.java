/*
 * Renders MeetingGroup entries as collapsible sections. For each row, getView builds a title from
 * the first meeting's user name and the group size, an arrow, and a container holding one inflated
 * row per meeting. Tapping the title goes through CommanderToggleListener to toggleExpand. That
 * animates the container's height with CommanderExpandListener or CommanderCollapseListener and
 * flips the group's expanded flag. getView reads the flag to size the container, so the state
 * outlives view recycling. Row 0 also shows commander names from a static list in
 * CalendarWeekFragment or CalendarWeekFragment2, chosen by commanderMode, and tapping a meeting
 * starts Calendar_Detail_ActivityNew.
 */
package com.jalrolix.voffice.calendar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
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

public class CommanderMeetingAdapter extends ArrayAdapter {
	FragmentActivity activity = null;
	/**
	 * getCount and getView read this list rather than ArrayAdapter's own, so setItems can swap the
	 * data.
	 */
	List items = null;
	ArrayList originalItems = null;
	ArrayList filteredItems = null;
	/**
	 * true picks CalendarWeekFragment's list and staff whose groupLevel is not "0"; false picks
	 * CalendarWeekFragment2's list and staff whose groupLevel is "0".
	 */
	boolean commanderMode;

	public CommanderMeetingAdapter(FragmentActivity a, int textViewResourceId, List objects, boolean commanderMode) {
		super(a, textViewResourceId, objects);
		activity = a;
		items = objects;
		originalItems = new ArrayList();
		originalItems.addAll(objects);
		this.commanderMode = commanderMode;
	}

	/**
	 * The expanded flag flips at once, before the animation ends, so the arrow and a later getView
	 * already see the new state.
	 */
	final void toggleExpand(final LinearLayout layout, MeetingGroup group) {
		if (!group.isExpanded()) {
			// UNSPECIFIED specs measure the full height of the children even while the params
			// height is 0; e.g. three 60 px rows with no padding measure 180, animated from 0 to
			// 180.
			layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

			ValueAnimator mAnimator = ValueAnimator.ofInt(0, layout.getMeasuredHeight());
			mAnimator.addUpdateListener(new CommanderExpandListener(this, layout));
			mAnimator.start();

			group.setExpanded(true);
		}
		else {
			ValueAnimator mAnimator = ValueAnimator.ofInt(layout.getHeight(), 0);
			mAnimator.addUpdateListener(new CommanderCollapseListener(this, layout));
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
		// A recycled convertView still carries the previous group's children and listeners, so
		// everything below is rebound on each call.
		if(convertView == null) {
			view = inflater.inflate(R.layout.layout_item_calendar_bgd, parent, false);
		}
		else {
			view = convertView;
		}

		// Each entry must be a MeetingGroup; a null or empty group leaves the row as it was
		// inflated or recycled.
		MeetingGroup group = (MeetingGroup) items.get(position);
		// Short-circuit &&: a null group skips the getItems call, so the null test guards it.
		if (group != null && group.getItems().size() > 0) {
			TextView itemCalendarBgdHeader = (TextView) view.findViewById(R.id.tv_show_comander);

			// Only row 0 carries the commander header; other rows hide it because a recycled view
			// may have shown it.
			if (position == 0) {
				if (commanderMode == true) {
					if (CalendarWeekFragment.commanderList != null && CalendarWeekFragment.commanderList.size() > 0) {
						StringBuffer mContent = new StringBuffer();

						for (int k = 0; k < CalendarWeekFragment.commanderList.size(); k++) {
							// Keeps staff whose groupLevel is set and not "0"; levels "1", "0",
							// "2" for A, B, C give "A, C".
							if (((MeetingCommander) CalendarWeekFragment.commanderList.get(k)).getGroupLevel() != null && !((MeetingCommander) CalendarWeekFragment.commanderList.get(k)).getGroupLevel().equals("0")) {
								if (mContent.length() != 0) {
									mContent.append(", ");
								}

								mContent.append(((MeetingCommander) CalendarWeekFragment.commanderList.get(k)).getStaffName());
							}
						}

						// The joined names fill str_commander and are parsed as HTML; when no
						// staff match, the header is hidden.
						itemCalendarBgdHeader.setText(Html.fromHtml(activity.getResources().getString(R.string.str_commander, mContent.toString())));
						if (mContent.toString().length() <= 0) {
							itemCalendarBgdHeader.setVisibility(View.GONE);
						}
						else {
							itemCalendarBgdHeader.setVisibility(View.VISIBLE);
						}
					}
				}
				else {
					if (CalendarWeekFragment2.commanderList != null && CalendarWeekFragment2.commanderList.size() > 0) {
						StringBuffer mContent = new StringBuffer();

						for (int k = 0; k < CalendarWeekFragment2.commanderList.size(); k++) {
							// This is the opposite filter to the branch above: only a groupLevel
							// of exactly "0" is kept.
							if (((MeetingCommander) CalendarWeekFragment2.commanderList.get(k)).getGroupLevel() != null && ((MeetingCommander) CalendarWeekFragment2.commanderList.get(k)).getGroupLevel().equals("0")) {
								if (mContent.length() != 0) {
									mContent.append(", ");
								}

								mContent.append(((MeetingCommander) CalendarWeekFragment2.commanderList.get(k)).getStaffName());
							}
						}

						itemCalendarBgdHeader.setText(Html.fromHtml(activity.getResources().getString(R.string.str_commander, mContent.toString())));
						if (mContent.toString().length() <= 0) {
							itemCalendarBgdHeader.setVisibility(View.GONE);
						}
						else {
							itemCalendarBgdHeader.setVisibility(View.VISIBLE);
						}
					}
				}
			}
			else {
				if (itemCalendarBgdHeader.getVisibility() == View.VISIBLE) {
					itemCalendarBgdHeader.setVisibility(View.GONE);
				}
			}

			TextView itemCalendarBgd = (TextView) view.findViewById(R.id.title_item_calendar_bgd);
			// Uses the first meeting's user name and the group size, e.g. "Name (3)"; the size
			// check above guarantees index 0 exists.
			itemCalendarBgd.setText(((Meeting) group.getItems().get(0)).getUserFullName() + " (" + group.getItems().size() + ")");

			RelativeLayout titleItemCalendarBgd = (RelativeLayout) view.findViewById(R.id.layout_title_item_calendar_bgd);
			final ImageView showHideItem = (ImageView) view.findViewById(R.id.img_show_hide_item);
			showHideItem.setImageResource(group.isExpanded() ? R.drawable.ic_tru_black_06 : R.drawable.ic_cong_black_03);
			final LinearLayout layoutAddItemCalendarBgd = (LinearLayout) view.findViewById(R.id.layout_add_item_calendar_bgd);
			// Without clearing, a recycled row would keep its old children and add these after
			// them.
			layoutAddItemCalendarBgd.removeAllViews();

			titleItemCalendarBgd.setOnClickListener(new CommanderToggleListener(this, layoutAddItemCalendarBgd, group, showHideItem));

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
				// Work times are used when either one is non-empty; both getters must return
				// non-null, since equals is called on them.
				if (!item.getStartWorkTime().equals("") || !item.getEndWorkTime().equals("")) {
					lichBeginTime.setText(item.getStartWorkTime());
					duration = item.getEndWorkTime();
				}
				else {
					// Without work times, the duration holds "begin-end"
					duration = item.getDuration();
					// Duration such as "08:00-09:00" splits into begin "08:00" and end "09:00";
					// without a "-" the end is left empty.
					String[] durationParts = duration.split("-");
					lichBeginTime.setText(durationParts[0]);
					duration = durationParts.length > 1 ? durationParts[1] : "";
				}

				lichEndTime.setText(duration);
				lichTitle.setText(item.getSubject());
				lichAddress.setText(item.getRoomName());

				layoutItem.setOnClickListener(new CommanderDetailListener(this, item));
				layoutAddItemCalendarBgd.addView(itemView);
			}

			ViewGroup.LayoutParams params = layoutAddItemCalendarBgd.getLayoutParams();
			// The height comes straight from the flag, with no animation, so a rebound row matches
			// its group's state.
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
