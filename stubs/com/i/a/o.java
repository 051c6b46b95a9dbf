// Stand-in for the tooltips library's listener (com.i.a, obfuscated tip listener): told when a tip goes away.
package com.i.a;

import android.view.View;

public interface o {

	/** tipView was dismissed; anchorViewId is its anchor's id; byUser when a touch dismissed it. */
	void a(View tipView, int anchorViewId, boolean byUser);
}
