/*
 * Holds the views of one attachment row and the terms to highlight in it. collectHighlights walks
 * the hit lists of a SearchResultData, and extractBoldText adds the text found between <b> and
 * </b> tags to highlights. FileSearchAdapter passes that list to the regex spans for the name and
 * the snippet.
 */
package com.jalrolix.voffice.document.libsearch;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class FileSearchViewHolder {
    final FileSearchAdapter adapter;
    TextView titleView;
    TextView sizeView;
    TextView contentView;
    ImageView iconView;
    ArrayList highlights;

    FileSearchViewHolder(FileSearchAdapter fileSearchAdapter) {
        adapter = fileSearchAdapter;
        highlights = new ArrayList();

    }

    /**
     * The fifteen hit lists are read the same way: a null list is skipped, and an empty one adds
     * nothing.
     */
    void collectHighlights(SearchResultData data) {
        if (data.getTitleHits() != null) {
            extractBoldText(data.getTitleHits());

        }

        if (data.getCodeHits() != null) {
            extractBoldText(data.getCodeHits());

        }
        if (data.getDateHits() != null) {
            extractBoldText(data.getDateHits());
        }


        if (data.getNumberHits() != null) {
            extractBoldText(data.getNumberHits());
        }

        if (data.getSummaryHits() != null) {
            extractBoldText(data.getSummaryHits());
        }

        if (data.getSignerHits() != null) {
            extractBoldText(data.getSignerHits());
        }

        if (data.getSenderHits() != null) {
            extractBoldText(data.getSenderHits());
        }

        if (data.getStatusHits() != null) {
            extractBoldText(data.getStatusHits());
        }

        if (data.getAttachHits() != null) {
            extractBoldText(data.getAttachHits());
        }

        if (data.getCommentHits() != null) {
            extractBoldText(data.getCommentHits());
        }

        if (data.getReplyHits() != null) {
            extractBoldText(data.getReplyHits());
        }

        if (data.getRecipientHits() != null) {
            extractBoldText(data.getRecipientHits());
        }

        if (data.getContentHits() != null) {
            extractBoldText(data.getContentHits());
        }

        if (data.getRefHits() != null) {
            extractBoldText(data.getRefHits());
        }
        if (data.getExtraHits() != null) {
            extractBoldText(data.getExtraHits());
        }
    }

    // adds every term wrapped in <b>...</b> to the highlight list
    private void extractBoldText(ArrayList listOfHits) {
        for (int i = 0; i < listOfHits.size(); i++) {
            String text = (String) listOfHits.get(i);
            // The pattern is non-greedy, so each tag pair is its own match: "x <b>a</b> y
            // <b>b</b>" gives "a" and "b". An empty pair never matches, and neither does a pair
            // split by a line break.
            Pattern p = Pattern.compile("<b>(.+?)</b>");
            Matcher m = p.matcher(text);
            while (m.find()) {
                // Trimmed so spaces inside the tags are not part of the term; duplicates are kept.
                highlights.add(m.group(1).trim());
            }
        }

    }
}
