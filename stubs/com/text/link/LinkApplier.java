// Stand-in for the text-link library's applier (com.text.link): links added with addLink become clickable, coloured ranges of the text that applyTo puts on a TextView.
package com.text.link;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LinkApplier {

	private static final List<LinkSpec> pending = new ArrayList<LinkSpec>();

	/** Keeps link for the next applyTo. */
	public static void addLink(LinkSpec link) {
		pending.add(link);
	}

	/** Makes every link added since the last call clickable in text, in color, and shows text on view. */
	public static void applyTo(TextView view, SpannableStringBuilder text, final int color) {
		for (final LinkSpec link : pending) {
			int start = Math.max(0, Math.min(link.start, text.length()));
			int end = Math.max(start, Math.min(link.end, text.length()));
			if (start == end) {
				continue;
			}
			text.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					if (link.clickListener != null) {
						link.clickListener.onAction(link);
					}
				}

				@Override
				public void updateDrawState(TextPaint paint) {
					super.updateDrawState(paint);
					paint.setColor(color);
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		pending.clear();
		view.setText(text);
		view.setMovementMethod(LinkMovementMethod.getInstance());
	}
}
