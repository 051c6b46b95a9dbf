/*
 * Drives a view as a user would. shown first idles the main looper, then asserts that the view
 * exists, is shown and has a nonzero size. word then reads the text the view presents; on falls
 * back to a later sibling drawn over it, and check falls back to the row around it. performClick
 * runs only once a word is found, so a hidden, zero-size or unlabelled control fails rather than
 * being clicked.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Taps a control as a user does: it fails unless the control is shown, has a size and carries a
 * word (its own text or hint, a word inside it, or a word drawn over it), then clicks it.
 */
public final class Tap {
    private Tap() {
    }

    public static void on(View control) {
        String word = shown(control);
        // An image or an empty frame has no word of its own, so a label that a sibling draws on
        // top of it counts instead.
        if (word.isEmpty()) {
            word = wordOver(control);
        }
        assertTrue(name(control) + " shows no word", !word.isEmpty());
        control.performClick();
    }

    /** A check image or box: its word is the row it sits in. */
    public static void check(View control) {
        shown(control);
        String word = word((View) control.getParent());
        assertTrue(name(control) + " sits in a row with no word", !word.isEmpty());
        control.performClick();
    }

    private static String shown(View control) {
        assertNotNull("no such control", control);
        // Idling first runs pending layout and posted work, so visibility and size are read after
        // the screen has caught up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name(control) + " is not shown", control.isShown());
        assertTrue(name(control) + " has no size", control.getWidth() > 0 && control.getHeight() > 0);
        return word(control);
    }

    /** The words a view shows: its own text or hint, or the words of the views it holds. */
    static String word(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A TextView whose text is empty shows its hint instead; a null hint gives "".
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            return shown == null ? "" : shown.toString().trim();
        }
        StringBuilder words = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child's word is prefixed with a space and the result is trimmed only once,
                // so empty children leave inner spaces: children "A", "" and "B" give "A  B".
                words.append(' ').append(word(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words.toString().trim();
    }

    /** A word drawn over the control: a later sibling that overlaps it. */
    private static String wordOver(View control) {
        ViewGroup parent = (ViewGroup) control.getParent();
        Rect bounds = new Rect(control.getLeft(), control.getTop(), control.getRight(), control.getBottom());
        // Only siblings after the control are tried, since those are drawn over it. Bounds are
        // compared in the parent's coordinates, and Rect.intersects does not count rectangles that
        // only share an edge.
        for (int i = parent.indexOfChild(control) + 1; i < parent.getChildCount(); i++) {
            View over = parent.getChildAt(i);
            if (Rect.intersects(bounds, new Rect(over.getLeft(), over.getTop(), over.getRight(), over.getBottom()))
                    && !word(over).isEmpty()) {
                return word(over);
            }
        }
        return "";
    }

    private static String name(View control) {
        return control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
    }
}
