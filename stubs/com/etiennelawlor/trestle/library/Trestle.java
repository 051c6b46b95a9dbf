// Stand-in for Trestle (com.etiennelawlor.trestle.library): joins plain text and coloured spans into one SpannableString.
package com.etiennelawlor.trestle.library;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;

public class Trestle {

	public static SpannableString getFormattedText(Span... spans) {
		return getFormattedText((String) null, spans);
	}

	/** prefix (may be null) stays plain; each span follows it in order. */
	public static SpannableString getFormattedText(String prefix, Span... spans) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		if (prefix != null) {
			builder.append(prefix);
		}
		for (Span span : spans) {
			int offset = builder.length();
			builder.append(span.text);
			if (span.regex == null) {
				color(builder, span, offset, offset + span.text.length());
			} else if (span.regex.pattern != null) {
				Matcher matcher = span.regex.pattern.matcher(span.text);
				while (matcher.find()) {
					if (matcher.end() > matcher.start()) {
						color(builder, span, offset + matcher.start(), offset + matcher.end());
					}
				}
			}
		}
		return new SpannableString(builder);
	}

	private static void color(SpannableStringBuilder builder, Span span, int start, int end) {
		if (span.foregroundColor != null) {
			builder.setSpan(new ForegroundColorSpan(span.foregroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (span.backgroundColor != null) {
			builder.setSpan(new BackgroundColorSpan(span.backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}
}
