// Stand-in for the text-link library's link (com.text.link): a clickable range start..end of a text, with a tag and a click listener.
package com.text.link;

import android.text.SpannableStringBuilder;

import com.app.resources.ActionCallback;
import com.app.resources.ActionSource;

public class LinkSpec implements ActionSource {

	int start;
	int end;
	SpannableStringBuilder builder;
	CharSequence text;
	Object tag;
	ActionCallback clickListener;

	public void setStart(int start) {
		this.start = start;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	/** The text the range belongs to. */
	public void setBuilder(SpannableStringBuilder builder) {
		this.builder = builder;
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public Object getTag() {
		return tag;
	}

	public void setClickListener(ActionCallback clickListener) {
		this.clickListener = clickListener;
	}
}
