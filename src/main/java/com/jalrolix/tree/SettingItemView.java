/*
 * Binds one ArchiveRecord to a settings row: a title, an icon and, for important records, a
 * SlideSwitch whose changes go through SlideSwitchListener to the switch listener. Row taps are
 * sent to the context, which the three-argument constructor requires to implement
 * RequestCodeHandler.
 */
package com.jalrolix.tree;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyleduo.switchbutton.ChangeSwitchButtonListener;
import com.leaking.slideswitch.SlideSwitch;
import com.jalrolix.model.ArchiveRecord;
import com.jalrolix.voffice.callback.RequestCodeHandler;
import com.jalrolix.voffice.mb.R;

public class SettingItemView extends LinearLayout implements View.OnClickListener {
	public SettingItemView(Context context) {
		super(context);
	}

	public SettingItemView(Context context, View view, ChangeSwitchButtonListener switchListener) {
		super(context);
		bindViews(view);
		listener = (RequestCodeHandler) context;
		this.switchListener = switchListener;
	}

	/**
	 * Only views bound by the three-argument constructor can be reset or bound; the context-only
	 * constructor leaves the view fields null.
	 */
	public void resetView() {
		iconView.setBackgroundResource(R.drawable.icon_emai_noread);
		textView.setText("");
	}

	void bindViews(View view) {
		itemLayout = (LinearLayout) view.findViewById(R.id.ll_setting_item);
		itemLayout.setOnClickListener(this);
		iconView = (ImageView) view.findViewById(R.id.setting_icon);
		textView = (TextView) view.findViewById(R.id.setting_text);
		slideSwitch = (SlideSwitch) view.findViewById(R.id.sb_touch_id);

	}

	LinearLayout itemLayout;
	ImageView iconView;
	TextView textView;
	SlideSwitch slideSwitch;
	RequestCodeHandler listener;

	ArchiveRecord setting;

	/**
	 * The switch starts in the record's archived state. getCount() is passed as a drawable
	 * resource id for the icon.
	 */
	public void bind(ArchiveRecord setting) {
		this.resetView();
		this.setting = setting;

		if (this.setting.getImportant()) {
			slideSwitch.setVisibility(VISIBLE);
			slideSwitch.setState(this.setting.getArchived());
			slideSwitch.setSlideListener(new SlideSwitchListener(this));
			if(this.setting.getPinned()){
				itemLayout.setOnClickListener(this);
			}
		} else {
			slideSwitch.setVisibility(GONE);
			itemLayout.setOnClickListener(this);
		}

		iconView.setBackgroundResource(setting.getCount());
		textView.setText(setting.getTitle());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Row taps dispatch code 406 with the record bound last.
		if (id == R.id.ll_setting_item) {
			listener.dispatch(406, this.setting);
		}
	}

	ChangeSwitchButtonListener switchListener;
}
