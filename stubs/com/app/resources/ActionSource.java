// Stand-in for the text-link library's clicked link (com.app.resources.ActionSource): what a link click hands to its ActionCallback.
package com.app.resources;

public interface ActionSource {

	/** The tag set on the link that was clicked. */
	Object getTag();
}
