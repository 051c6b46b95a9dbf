/*
 * Finds views the way a user does, by walking the visible view tree depth-first into one ordered
 * list, with parents before their children. field looks up a label's text in that list and returns
 * the first fillable or clickable view after it. Along the way it checks that no other of the
 * app's own strings, in a separate row, sits between the label and that control. inRow finds the
 * first text holding a person's name and searches that row, and the row under it, for a control
 * whose word matches. Each lookup first drains the main looper, so posted updates have reached the
 * views before they are read.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jalrolix.voffice.mb.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reaches a form's fields as a user does: by the label that names them, in the screen's order (the
 * shown views top to bottom, as the layout draws them), and a person's E-mail, SMS or Call in the row
 * that names that person.
 */
public final class Label {
    /**
     * Maps a screen's joined locale tags to the cores of all app strings in that language. The map
     * is static and never cleared, so every test in the same JVM reuses an entry once it is built.
     */
    private static final Map<String, Set<String>> LABELS = new HashMap<>();

    private Label() {
    }

    /**
     * The first field or control after the label that reads these words; fails if the label is not
     * shown or another label comes first (a value beside that control may stand between).
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T field(View screen, String words) {
        List<View> order = shown(screen);
        int at = -1;
        // The `at < 0` condition stops the scan at the first label that names the words, so a
        // later label with the same words is never used.
        for (int i = 0; i < order.size() && at < 0; i++) {
            if (isText(order.get(i)) && names(text(order.get(i)), words)) {
                at = i;
            }
        }
        assertFalse("no label \"" + words + "\" is shown", at < 0);
        // The label set is only needed to judge the texts that lie between the label and the
        // control, so it is loaded after the label has been found.
        Set<String> labels = labels(screen.getResources());
        List<View> between = new ArrayList<>();
        for (int i = at + 1; i < order.size(); i++) {
            View view = order.get(i);
            // A control is an EditText, a CompoundButton or any view with a click listener. The
            // first one after the label is returned, however far down the list it lies.
            if (view instanceof EditText || view instanceof CompoundButton || view.hasOnClickListeners()) {
                // A text between the label and the control fails the test only when three things
                // hold: it is outside the control's parent, it is outside the control's
                // grandparent, and its core is one of the app's strings. So a value shown in the
                // same row as its Choose button passes, while another label on a row of its own
                // fails.
                for (View other : between) {
                    assertFalse("the label \"" + text(other) + "\" stands between \"" + words + "\" and its field",
                            other.getParent() != view.getParent() && other.getParent() != view.getParent().getParent()
                                    && labels.contains(core(text(other))));
                }
                // The cast is unchecked, so asking for the wrong view type throws
                // ClassCastException at the caller's assignment, not here.
                return (T) view;
            }
            if (isText(view)) {
                between.add(view);
            }
        }
        // fail throws an AssertionError, so the return below is never reached and exists only to
        // satisfy the compiler.
        fail("nothing to fill or choose follows \"" + words + "\"");
        return null;
    }

    /** The field or control after the label this string names: its words without markup, mark, star or count. */
    public static <T extends View> T field(View screen, int label) {
        // fromHtml drops the markup and core cuts the rest down. For example, a string
        // "<b>Name</b> (*):" becomes "Name (*):", which is cut at "(" to "Name " and then trimmed
        // and lowercased to "name". names compares case-insensitively, so the lowercasing does no
        // harm.
        String words = core(Html.fromHtml(screen.getResources().getString(label)).toString());
        // An empty core would match every label, because regionMatches over zero characters is
        // always true.
        assertFalse("the string names no words", words.isEmpty());
        return field(screen, words);
    }

    /**
     * The control with this word on the row that names the person (the horizontal line holding the
     * name, or the name alone), or on the row directly under it.
     */
    public static View inRow(View screen, String person, String word) {
        for (View view : shown(screen)) {
            // The person is matched as a substring of any non-editable text, in screen order. If
            // that row holds no matching control, the scan moves on to the next text that holds
            // the name.
            if (view instanceof TextView && !(view instanceof EditText) && text(view).contains(person)) {
                // The row is the horizontal LinearLayout that holds the name. If the name is not
                // inside one, the name view counts as the row by itself.
                View row = view.getParent() instanceof LinearLayout
                        && ((LinearLayout) view.getParent()).getOrientation() == LinearLayout.HORIZONTAL
                        ? (View) view.getParent() : view;
                // The row must have a ViewGroup parent, or this cast throws.
                ViewGroup outer = (ViewGroup) row.getParent();
                int next = outer.indexOfChild(row) + 1;
                List<View> parts = shown(row);
                // The view right after the row in its parent is added only when it exists, so a
                // row at the end of its parent is searched alone.
                if (next < outer.getChildCount()) {
                    parts.addAll(shown(outer.getChildAt(next)));
                }
                for (View part : parts) {
                    String own = Tap.word(part);
                    // A clickable view with no word of its own, such as a bare icon, is matched by
                    // the word of its parent. The comparison ignores case.
                    if (part.hasOnClickListeners()
                            && (own.isEmpty() ? Tap.word((View) part.getParent()) : own).equalsIgnoreCase(word)) {
                        return part;
                    }
                }
            }
        }
        fail("no \"" + word + "\" on the row of " + person);
        return null;
    }

    private static List<View> shown(View screen) {
        assertNotNull("no screen", screen);
        // Runs all pending main-looper tasks, so posted visibility changes and children added by
        // adapters show up in the walk.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> order = new ArrayList<>();
        add(screen, order);
        return order;
    }

    private static void add(View view, List<View> order) {
        // An invisible or gone view is skipped together with its whole subtree, even where a child
        // is marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        order.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                add(((ViewGroup) view).getChildAt(i), order);
            }
        }
    }

    private static boolean isText(View view) {
        // Clickable texts count as controls, not labels, and empty texts are left out. This keeps
        // empty value slots from ending a label search.
        return view instanceof TextView && !(view instanceof EditText) && !view.hasOnClickListeners()
                && ((TextView) view).getText().length() > 0;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString().trim();
    }

    /** A label names these words when it reads them alone, or followed by a mark, a star or a count. */
    private static boolean names(String text, String words) {
        // Prefix test ignoring case. For words "status", the text "Status*" leaves the rest "*"
        // and matches, while "Statuses" leaves "es" and does not.
        if (!text.regionMatches(true, 0, words, 0, words.length())) {
            return false;
        }
        String rest = text.substring(words.length()).trim();
        // charAt(0) only runs when the rest is not empty, because of the short-circuit.
        return rest.isEmpty() || ":*(".indexOf(rest.charAt(0)) >= 0;
    }

    /** A text's words without its mark, star or count. */
    private static String core(String text) {
        int cut = text.length();
        // The cut is made at the earliest of "(", "<" and "%". If none of them is present, the
        // whole text is kept.
        for (char c : "(<%".toCharArray()) {
            if (text.indexOf(c) >= 0) {
                cut = Math.min(cut, text.indexOf(c));
            }
        }
        // For example, "Result (0/500):" is cut to "Result ", then the trailing space, colons and
        // stars are stripped, giving "result".
        return text.substring(0, cut).replaceAll("[\\s:*]+$", "").toLowerCase();
    }

    /** The app's strings in the screen's language, as labels read them, read once a language. */
    private static Set<String> labels(Resources resources) {
        String language = resources.getConfiguration().getLocales().toLanguageTags();
        Set<String> labels = LABELS.get(language);
        if (labels != null) {
            return labels;
        }
        labels = new HashSet<>();
        // Reads every public static field of the generated string class. getInt(null) returns each
        // resource id.
        for (Field name : R.string.class.getFields()) {
            try {
                // A field that cannot be read, or that has no text in this language, is skipped
                // without stopping the loop.
                labels.add(core(resources.getString(name.getInt(null))));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // a name with no text here
            }
        }
        // Strings whose core is empty, such as a string made only of markup, are dropped so they
        // can never count as a label.
        labels.remove("");
        LABELS.put(language, labels);
        return labels;
    }
}
