// Stand-in for the switch-button library's change listener: a(switch, code) when a setting's switch is flipped.
package com.kyleduo.switchbutton;

import com.leaking.slideswitch.SlideSwitch;

public interface ChangeSwitchButtonListener {
	void a(SlideSwitch switchButton, String code);
}
