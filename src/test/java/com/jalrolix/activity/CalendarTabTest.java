/*
 * Runs the app on Robolectric against a StubServer started once for the class. The test opens the
 * main screen, switches to the calendar tab and selects a day in the week page. It then collects
 * every text under that page and asserts that the seeded meeting title appears.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.calendar.CalendarWeekFragment3;
import com.jalrolix.voffice.mb.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar tab of the main screen shows this week's meetings from the stand-in (Monday's, once Monday is picked). */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The greedy pattern strips everything up to the last colon. For example, a value ending
        // in ":8089" gives port 8089. If the property is unset, getProperty returns null and
        // replaceAll throws NullPointerException.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void calendarTabShowsThisWeeksMeetings() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();

        Tap.on(main.findViewById(R.id.rlTabCalendar));
        MainScreenTest.settle();
        // The first page (this week) lists the picked day, today at first; the seed's first meeting is on Monday.
        View week = null;
        // The loop keeps the last CalendarWeekFragment3 it finds. If none is found, week stays
        // null and the findViewById call below throws.
        for (Fragment page : main.calendarFragment.getChildFragmentManager().getFragments()) {
            if (page instanceof CalendarWeekFragment3) {
                week = page.getView();
            }
        }
        Tap.on(week.findViewById(R.id.layout_dayOfWeek2));
        // Each tap is followed by settle before the next lookup, so later reads see the screen
        // after the tap.
        MainScreenTest.settle();

        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(week, texts);
        System.out.println("Calendar tab shows: " + texts);
        // The message is the whole text list, so a failing run shows everything that was
        // collected.
        assertTrue(texts.toString(), texts.contains("Họp giao ban đầu tuần"));
    }
}
