// Stand-in for ExpandableLayout's state listener: onExpandStateChanged(true) after the content is shown, onExpandStateChanged(false) after it is hidden.
package com.andexert.expandablelayout.library;

public interface OnExpandStateListener {
	void onExpandStateChanged(boolean expanded);
}
