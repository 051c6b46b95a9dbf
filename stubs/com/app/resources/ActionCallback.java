// Stand-in for the text-link library's click listener (com.app.resources.ActionCallback): told which link was clicked.
package com.app.resources;

public interface ActionCallback {

	void onAction(ActionSource source);
}
