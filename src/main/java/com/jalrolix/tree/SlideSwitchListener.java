/*
 * Forwards both the open and the close of a SettingItemView's switch to its switchListener with
 * the same arguments: the switch and the current setting's code.
 */
package com.jalrolix.tree;

import com.leaking.slideswitch.SlideSwitch.SlideListener;

class SlideSwitchListener implements SlideListener {

    final SettingItemView owner;

	SlideSwitchListener(SettingItemView settingitemview) {
        owner = settingitemview;
    }

	@Override
	public void open() {
		owner.switchListener.a(owner.slideSwitch, owner.setting.getCode());
	}

	@Override
	public void close() {
		owner.switchListener.a(owner.slideSwitch, owner.setting.getCode());	
	}
}
