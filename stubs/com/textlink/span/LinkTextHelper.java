// Stand-in for the text-link library's applier under its other name (com.textlink.span = com.text.link.LinkApplier).
package com.textlink.span;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import com.text.link.LinkApplier;

public class LinkTextHelper {

	public static void addLink(ClickableRange link) {
		LinkApplier.addLink(link);
	}

	public static void applyLinks(TextView view, SpannableStringBuilder text, int color) {
		LinkApplier.applyTo(view, text, color);
	}
}
