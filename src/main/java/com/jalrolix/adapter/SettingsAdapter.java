/*
 * Shows a list of ArchiveRecord settings, each with an icon, an HTML title and, for records
 * flagged important, a slide switch. Row taps and switch changes go through listener objects that
 * check the shared clickLocked flag before dispatching. Callers can lock clicks with
 * setClickLocked. Each notifyDataSetChanged posts a ClickUnlockRunnable that clears the flag 500
 * ms later, so clicks stay ignored for that half second after a refresh.
 */
package com.jalrolix.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.ChangeSwitchButtonListener;
import com.leaking.slideswitch.SlideSwitch;
import com.jalrolix.model.ArchiveRecord;
import com.jalrolix.voffice.mb.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsAdapter extends BaseAdapter {

    List items = new ArrayList();
    Context context;
    LayoutInflater inflater;
    /**
     * Read by SettingItemClickListener, SettingItemFallbackClickListener and
     * SettingSwitchListener; while it is true, their callbacks do nothing.
     */
    boolean clickLocked = false;
    ChangeSwitchButtonListener switchListener;

    public SettingsAdapter(Context context, List items, ChangeSwitchButtonListener switchListener) {
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.switchListener = switchListener;
    }

    public void setClickLocked(boolean clickLocked) {
        this.clickLocked = clickLocked;
    }

    public boolean isClickLocked() {
        return this.clickLocked;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The record's page number serves as the row id.
     */
    @Override
    public long getItemId(int position) {
        return ((ArchiveRecord) items.get(position)).getPageNumber();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SettingViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.setting_item, viewGroup, false);
            holder = new SettingViewHolder(this);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll_setting_item);
            holder.icon = (ImageView) convertView.findViewById(R.id.setting_icon);
            holder.title = (TextView) convertView.findViewById(R.id.setting_text);
            holder.switchView = (SlideSwitch) convertView.findViewById(R.id.sb_touch_id);
            convertView.setTag(holder);
        } else {
            holder = (SettingViewHolder) convertView.getTag();
        }
        // Important records show the switch, set from the archived flag. Of those, only pinned
        // records take row taps; the others get a null listener so a recycled row doesn't keep a
        // listener from its previous record.
        if (((ArchiveRecord) items.get(position)).getImportant()) {
            holder.switchView.setVisibility(View.VISIBLE);
            holder.switchView.setState(((ArchiveRecord) items.get(position)).getArchived());
            holder.switchView.setSlideListener(new SettingSwitchListener(this, holder, position));
            if (((ArchiveRecord) items.get(position)).getPinned())
                holder.container.setOnClickListener(new SettingItemClickListener(this, position));
            else
                holder.container.setOnClickListener(null);
        } else {
            // Records that aren't important hide the switch and always take row taps.
            holder.switchView.setVisibility(View.GONE);
            holder.container.setOnClickListener(new SettingItemFallbackClickListener(this, position));
        }
        // The value from getCount() is passed as a drawable resource id for the icon background.
        holder.icon.setBackgroundResource(((ArchiveRecord) items.get(position)).getCount());
        holder.title.setText(Html.fromHtml(((ArchiveRecord) items.get(position)).getTitle()));

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread.
        super.notifyDataSetChanged();
        // Clicks are re-enabled shortly after the list is refreshed
        new Handler().postDelayed(new ClickUnlockRunnable(this), 500);
    }
}
