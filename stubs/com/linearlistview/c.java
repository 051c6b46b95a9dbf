// Stand-in for LinearListView's obfuscated item click listener (OnItemClickListener).
package com.linearlistview;

import android.view.View;

public interface c {
	void a(LinearListView parent, View view, int position, long id);
}
