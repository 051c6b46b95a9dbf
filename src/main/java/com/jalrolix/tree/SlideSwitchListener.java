package com.jalrolix.tree;

import com.leaking.slideswitch.c;

/**
 * Both callbacks report the switch and the bound setting's code in the same way.
 */
class SlideSwitchListener implements c {

    final SettingItemView tmp;

	SlideSwitchListener(SettingItemView settingitemview) {
        tmp = settingitemview;
    }

	@Override
	public void a() {
		tmp.switchListener.a(tmp.slideSwitch, tmp.setting.getCode());
	}

	@Override
	public void b() {
		tmp.switchListener.a(tmp.slideSwitch, tmp.setting.getCode());	
	}
}
