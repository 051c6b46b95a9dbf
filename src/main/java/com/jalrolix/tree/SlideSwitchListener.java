package com.jalrolix.tree;

import com.leaking.slideswitch.c;

/**
 * Both callbacks report the switch and the bound setting's code in the same way.
 */
class SlideSwitchListener implements c {

    final SettingItemView owner;

	SlideSwitchListener(SettingItemView settingitemview) {
        owner = settingitemview;
    }

	@Override
	public void a() {
		owner.switchListener.a(owner.slideSwitch, owner.setting.getCode());
	}

	@Override
	public void b() {
		owner.switchListener.a(owner.slideSwitch, owner.setting.getCode());	
	}
}
