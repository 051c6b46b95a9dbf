/*
 * Backs a list of Meeting rows and keeps a copy of the starting list so that a weekday text filter
 * can rebuild the shown list in place. getView inflates or reuses a row and fills it from the
 * filtered list. Above the first row it can show a commander line taken from the shared text in
 * CalendarWeekFragment3. It splits the meeting duration on "-" into start and end times and
 * attaches a NewTaskDetailListener built from this adapter and the meeting to the row's child
 * layout.
 */
package com.jalrolix.voffice.calendar;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CalendarListAdapter extends ArrayAdapter {

    FragmentActivity context = null;
    /**
     * This is the same list handed to super, so clearing and refilling it in filter changes what
     * the ArrayAdapter shows.
     */
    List items = null;
    /**
     * A copy taken once in the constructor, so filter can restore every original row after items
     * has been cleared.
     */
    ArrayList allItems = null;
    ArrayList searchResults = null;
    boolean showCommander = false;

    public CalendarListAdapter(FragmentActivity context, int row, List list, boolean isShowCommander) {
        super(context, row, list);
        this.context = context;
        this.items = list;
        allItems = new ArrayList();
        allItems.addAll(list);
        showCommander = isShowCommander;
    }

    public void filter(String charText) {
        // The match is a case-insensitive substring test on getWeekday. For example, "2" keeps
        // meetings whose weekday text contains "2", and an empty string restores all rows.
        charText = charText.toLowerCase(Locale.getDefault());
        items.clear();
        if (charText.length() == 0) {
            items.addAll(allItems);
        } else {
            for (Iterator<Meeting> iterator = allItems.iterator(); iterator
                    .hasNext(); ) {
                Meeting eve = iterator.next();
                if (eve.getWeekday().toLowerCase(Locale.getDefault()).contains(
                        charText)) {
                    items.add(eve);
                }
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.layout_item_lich_hop, parent, false);
        }


        // The position indexes the filtered list, not allItems.
        Meeting meeting = (Meeting) items.get(position);

        if (meeting != null) {
            TextView tvTimeWoork = (TextView) view.findViewById(R.id.tv_show_comander_in_list);
            // The line is hidden on every row first, because a reused view may still be visible
            // from row 0.
            tvTimeWoork.setVisibility(View.GONE);
            if (position == 0 && showCommander == true) {
                if (CalendarWeekFragment3.commanderText != null && CalendarWeekFragment3.commanderText.length() > 0) {
                    tvTimeWoork.setText(Html.fromHtml(context.getResources().getString(R.string.str_commander, CalendarWeekFragment3.commanderText)));
                    tvTimeWoork.setVisibility(View.VISIBLE);
                }
                else{
                    tvTimeWoork.setText("");
                    tvTimeWoork.setVisibility(View.GONE);
                }
            }

            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout_chilrent_calendar);
            TextView tvTime_title = (TextView) view.findViewById(R.id.tv_lich_title);

            TextView tvTime_start = (TextView) view.findViewById(R.id.tv_lich_begin_time);
            TextView tvTime_end = (TextView) view.findViewById(R.id.tv_lich_end_time);
            TextView tvTime_address = (TextView) view.findViewById(R.id.tv_lich_address);
            String time = meeting.getDuration();
            // The duration needs at least one "-". For example, "08:00-09:30" gives "08:00" here
            // and "09:30" for the end time.
            tvTime_start.setText(time.split("-")[0]);
            tvTime_title.setText(meeting.getSubject());
            tvTime_end.setText(time.split("-")[1]);
            tvTime_address.setText(meeting.getRoomName());
            layout.setOnClickListener(new NewTaskDetailListener(this, meeting));
        }

        return view;
    }
}
