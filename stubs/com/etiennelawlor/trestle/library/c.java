// Stand-in for Trestle's span builder (com.etiennelawlor.trestle.library, obfuscated Span.Builder): text, optional regex, text and background colours; a() builds the span.
package com.etiennelawlor.trestle.library;

public class c {

	final String text;
	a_2 regex;
	Integer foregroundColor;
	Integer backgroundColor;

	public c(String text) {
		this.text = text == null ? "" : text;
	}

	/** Colours only the parts of the text that regex matches, instead of all of it. */
	public c a(a_2 regex) {
		this.regex = regex;
		return this;
	}

	/** Text colour. */
	public c a(int color) {
		foregroundColor = color;
		return this;
	}

	/** Background colour. */
	public c b(int color) {
		backgroundColor = color;
		return this;
	}

	public b a() {
		return new b(this);
	}
}
