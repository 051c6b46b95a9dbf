// Stand-in for DragSortListView's obfuscated drop listener (DropListener): a(from, to) when a dragged row is dropped.
package com.mobeta.android.dslv;

public interface q {
	void a(int from, int to);
}
