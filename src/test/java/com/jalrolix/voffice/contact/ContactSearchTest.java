/*
 * Drives the contact tab's search box and unit tree against the StubServer's seed. openContacts
 * taps the tab and returns the home content frame that holds the list. treeRow looks rows up in
 * DepartPopup's static listView, which the tree dialog fills. The test lists the default staff,
 * filters by name and clears the filter. It then refuses an empty unit choice, opens a tree row's
 * children and filters by a unit ticked there.
 */
package com.jalrolix.voffice.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.popup.DepartPopup;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.calendar.CalendarViewsTest;
import com.jalrolix.voffice.mb.R;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The contact tab searches staff by name and filters them by a unit picked in the unit tree. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ContactSearchTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static View openContacts(VOfficeActivity main) throws Exception {
        Tap.on(main.findViewById(R.id.rlTabContact));
        MainScreenTest.settle();
        return main.findViewById(R.id.content_frame_home);
    }

    /** The row of the unit tree popup named name. */
    static View treeRow(String name) {
        for (int i = 0; i < DepartPopup.listView.getChildCount(); i++) {
            // Only rows the list has made as children are searched. A missing name fails the test
            // rather than returning null.
            View row = DepartPopup.listView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " not in the unit tree");
    }

    @Test
    public void searchByNameAndFilterByUnit() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        View contacts = openContacts(main);
        // The user's unit and those below it.
        List<String> texts = CalendarViewsTest.texts(contacts);
        assertTrue(texts.toString(), texts.contains("Nguyễn Văn An") && texts.contains("Bùi Thị Lan") && texts.contains("Ngô Thị Hoa"));

        EditText search = (EditText) contacts.findViewById(R.id.editSearch);
        search.setText("lan");
        // One Enter key-down is enough to start the search; no key-up is dispatched.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        CalendarViewsTest.settle();
        texts = CalendarViewsTest.texts(contacts);
        assertTrue(texts.toString(), texts.contains("Bùi Thị Lan"));
        assertFalse(texts.toString(), texts.contains("Nguyễn Văn An"));
        Tap.on(contacts.findViewById(R.id.imgClearSearch));
        CalendarViewsTest.settle();

        // The unit tree lists the units below the user's; a row opens the units below it.
        Tap.on(contacts.findViewById(R.id.tv_check_depart));
        CalendarViewsTest.settle();
        // Choosing with no unit ticked is refused with an alert; the tree stays open.
        Tap.on(DepartPopup.chooseButton);
        CalendarViewsTest.settle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No results found.", ((TextView) alert.findViewById(R.id.tv_message)).getText().toString());
        Tap.on(alert.findViewById(R.id.tv_OK));
        // Closing the alert with OK must leave DepartPopup.dialog showing, so the choice can be
        // made again.
        assertTrue(DepartPopup.dialog.isShowing());
        Tap.on(treeRow("Tổ Văn thư").findViewById(R.id.ll_treedepart));
        CalendarViewsTest.settle();
        // After the row opens, the list must read the row's name, a two-space text and the child
        // unit, in that order, compared as a whole list.
        assertEquals(List.of("Tổ Văn thư", "  ", "Nhóm Lưu trữ"), CalendarViewsTest.texts(DepartPopup.listView));
        // The tick box has no word of its own, so Tap.check takes the word of the row around it.
        Tap.check(treeRow("Nhóm Lưu trữ").findViewById(R.id.btn_check));
        Tap.on(DepartPopup.chooseButton);
        CalendarViewsTest.settle();
        texts = CalendarViewsTest.texts(contacts);
        assertTrue(texts.toString(), texts.contains("Trịnh Văn Khoa"));
        // Only staff of the ticked unit remain; members of the user's own unit must be gone.
        assertFalse(texts.toString(), texts.contains("Bùi Thị Lan") || texts.contains("Ngô Thị Hoa"));
    }
}
