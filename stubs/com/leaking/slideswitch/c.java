// Stand-in for SlideSwitch's obfuscated slide listener (SlideListener): a() when switched on, b() when switched off.
package com.leaking.slideswitch;

public interface c {
	void a();

	void b();
}
