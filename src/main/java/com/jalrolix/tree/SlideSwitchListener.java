package com.jalrolix.tree;

import com.leaking.slideswitch.SlideSwitch.SlideListener;

/**
 * Both callbacks report the switch and the bound setting's code in the same way.
 */
class SlideSwitchListener implements SlideListener {

    final SettingItemView tmp;

	SlideSwitchListener(SettingItemView settingitemview) {
        tmp = settingitemview;
    }

	@Override
	public void open() {
		tmp.switchListener.a(tmp.slideSwitch, tmp.setting.getCode());
	}

	@Override
	public void close() {
		tmp.switchListener.a(tmp.slideSwitch, tmp.setting.getCode());	
	}
}
