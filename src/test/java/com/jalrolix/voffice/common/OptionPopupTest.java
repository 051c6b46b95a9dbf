/*
 * Builds an OptionPopup over a bare activity and adds two entries, with ids 3 and 1. It shows the
 * popup and taps the second row through the PopupWindow that Robolectric recorded last. The
 * listener must then have seen the popup, position 1 and action 1, and the popup must have closed.
 * getItem(0) still returning 3 shows that entries keep the order they were added in.
 */
package com.jalrolix.voffice.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.jalrolix.activity.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class OptionPopupTest {

    @Test
    public void choosingAnEntryReportsItsPositionAndIdAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout anchor = new FrameLayout(activity);
        activity.setContentView(anchor);

        OptionPopup popup = new OptionPopup(activity, OptionPopup.VERTICAL, Boolean.TRUE);
        popup.addItem(new OptionItem(3, "Approve", null), Boolean.TRUE);
        popup.addItem(new OptionItem(1, "Reject", null), Boolean.FALSE);
        // An array lets the anonymous listener store what it saw, since it can only capture final
        // locals.
        final Object[] seen = new Object[3];
        popup.setItemActionListener(new ItemActionListener() {
            @Override
            public void onItemAction(OptionPopup source, int position, int action) {
                seen[0] = source;
                seen[1] = position;
                seen[2] = action;
            }
        });
        popup.show(anchor, Boolean.FALSE);
        assertTrue(popup.isShowing());

        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is a ScrollView whose only child holds the entry rows and their
        // dividers.
        LinearLayout rows = (LinearLayout) ((ScrollView) window.getContentView()).getChildAt(0);
        // the first entry is followed by its divider, so the second entry is the third child
        Tap.on(rows.getChildAt(2));

        assertSame(popup, seen[0]);
        // Position counts entries only, not dividers, so child 2 is position 1.
        assertEquals(1, seen[1]);
        assertEquals(1, seen[2]);
        assertEquals(3, popup.getItem(0).getValue());
        assertFalse(popup.isShowing());
    }
}
