// Stand-in for Trestle's Regex (com.etiennelawlor.trestle.library): the words a span marks, each matched literally, with java.util.regex.Pattern flags.
package com.etiennelawlor.trestle.library;

import java.util.List;
import java.util.regex.Pattern;

public class Regex {

	final Pattern pattern;

	/** words: the strings to mark (empty ones are skipped); flags: Pattern flags. */
	public Regex(List words, int flags) {
		StringBuilder alternatives = new StringBuilder();
		if (words != null) {
			for (Object word : words) {
				if (word == null || word.toString().length() == 0) {
					continue;
				}
				if (alternatives.length() > 0) {
					alternatives.append('|');
				}
				alternatives.append(Pattern.quote(word.toString()));
			}
		}
		pattern = alternatives.length() == 0 ? null : Pattern.compile(alternatives.toString(), flags);
	}
}
