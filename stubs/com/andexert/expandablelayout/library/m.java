// Stand-in for ExpandableLayout's obfuscated state listener: a(true) after the content is shown, a(false) after it is hidden.
package com.andexert.expandablelayout.library;

public interface m {
	void a(boolean expanded);
}
