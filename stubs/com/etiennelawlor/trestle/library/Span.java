// Stand-in for Trestle's Span (com.etiennelawlor.trestle.library): a piece of text with colours for all of it or for the parts its regex matches; built by Span.Builder.
package com.etiennelawlor.trestle.library;

public class Span {

	final String text;
	final Regex regex;
	final Integer foregroundColor;
	final Integer backgroundColor;

	Span(Builder builder) {
		text = builder.text;
		regex = builder.regex;
		foregroundColor = builder.foregroundColor;
		backgroundColor = builder.backgroundColor;
	}

	/** Span.Builder: text, optional regex, text and background colours; build() makes the span. */
	public static class Builder {

		final String text;
		Regex regex;
		Integer foregroundColor;
		Integer backgroundColor;

		public Builder(String text) {
			this.text = text == null ? "" : text;
		}

		/** Colours only the parts of the text that regex matches, instead of all of it. */
		public Builder regex(Regex regex) {
			this.regex = regex;
			return this;
		}

		public Builder foregroundColor(int color) {
			foregroundColor = color;
			return this;
		}

		public Builder backgroundColor(int color) {
			backgroundColor = color;
			return this;
		}

		public Span build() {
			return new Span(this);
		}
	}
}
