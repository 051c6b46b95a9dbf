// Stand-in for Trestle's span (com.etiennelawlor.trestle.library): a piece of text with colours for all of it or for the parts its regex matches; built by c.
package com.etiennelawlor.trestle.library;

public class b {

	final String text;
	final a_2 regex;
	final Integer foregroundColor;
	final Integer backgroundColor;

	b(c builder) {
		text = builder.text;
		regex = builder.regex;
		foregroundColor = builder.foregroundColor;
		backgroundColor = builder.backgroundColor;
	}
}
