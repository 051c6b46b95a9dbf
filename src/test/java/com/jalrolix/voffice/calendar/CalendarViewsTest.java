/*
 * Opens the calendar tab and walks its ViewPager through five week fragments, checking the
 * meetings each one lists from the StubServer's seed. page finds a pager fragment by class, texts
 * gathers a view's texts through MainScreenTest.collectTexts, and settle pumps the main looper
 * between steps. The three per-day views are checked on a picked day, moved to the next week and
 * brought back. The two directors' views are checked over the whole week. Every view must then
 * finish a pull-to-refresh and still show the seeded meeting.
 */
package com.jalrolix.voffice.calendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calendar tab's five week views list the stand-in's meetings of the shown week. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class CalendarViewsTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Everything through the last colon of voffice.server is removed, leaving the port.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(view, texts);
        return texts;
    }

    static View page(VOfficeActivity main, Class<?> kind) {
        // Returns the view of the first child fragment of the given class, or null when none
        // matches.
        for (Fragment page : main.calendarFragment.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(page)) {
                return page.getView();
            }
        }
        return null;
    }

    /** Runs the main looper until the stand-in's replies are in (shorter than MainScreenTest.settle). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            // Each round advances the looper clock by 50 ms and also sleeps 50 ms of real time, so
            // work finishing on other threads can post before the next idle. Ten rounds give about
            // half a second of each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    static void assertShows(View week, String... records) {
        List<String> texts = texts(week);
        for (String record : records) {
            // contains on the list needs a collected text equal to the record, not merely one that
            // holds it.
            assertTrue(record + " in " + texts, texts.contains(record));
        }
    }

    @Test
    public void eachWeekViewListsTheShownWeeksMeetings() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        Tap.on(main.findViewById(R.id.rlTabCalendar));
        settle();
        ViewPager pager = (ViewPager) main.calendarFragment.getView().findViewById(R.id.viewpager);
        Class<?>[] kinds = {CalendarWeekFragment3.class, CalendarWeekFragment.class, CalendarWeekFragment2.class,
                WeekMeetingFragment.class, WeeklyCalendarFragment.class};
        for (int i = 0; i < kinds.length; i++) {
            // page looks the fragment up by class rather than by the pager position.
            pager.setCurrentItem(i);
            settle();
            View week = page(main, kinds[i]);
            PullToRefreshListView list = (PullToRefreshListView) week.findViewById(R.id.pull_refresh_list_lich_hop);
            if (i < 3) {
                // The week views list the picked day's meetings; the seed's first meeting is on Monday.
                Tap.on(week.findViewById(R.id.layout_dayOfWeek2));
                settle();
                assertShows(week, "Họp giao ban đầu tuần");
                if (i < 2) {
                    // The week views by role show the commanders on duty of the shown week.
                    assertShows(week, "Commander: Nguyễn Văn An");
                }
                // Moving to the next week and then back leaves the first week on screen, so the
                // refresh below reloads the week that holds the seeded meeting.
                Tap.on(week.findViewById(R.id.img_next_week));
                settle();
                assertShows(week, "Họp giao ban tuần sau");
                Tap.on(week.findViewById(R.id.img_pre_week));
                settle();
            } else {
                // The directors' views list the whole week's meetings a director chairs.
                assertShows(week, "Họp giao ban đầu tuần", "Duyệt ngân sách năm 2027", "Tiếp đoàn kiểm tra");
                assertFalse(texts(week).contains("Đánh giá tiến độ dự án hạ tầng"));
            }
            // setRefreshing starts a reload. After settle, the list must have left the refreshing
            // state and must still list the meeting.
            list.setRefreshing();
            settle();
            assertFalse(list.isRefreshing());
            assertShows(week, "Họp giao ban đầu tuần");
        }
    }

    @Test
    public void meetingButtonBringsTheMeetingsBackAfterTheWorkList() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        Tap.on(main.findViewById(R.id.rlTabCalendar));
        settle();
        ((ViewPager) main.calendarFragment.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        // Pager item 1 is CalendarWeekFragment, the week view by role.
        View week = page(main, CalendarWeekFragment.class);
        Tap.on(week.findViewById(R.id.layout_dayOfWeek2));
        settle();
        // The work list of the week view by role is empty; the meeting button then lists the meetings again.
        Tap.on(week.findViewById(R.id.btn_Calendar_woork));
        settle();
        // The work list replaces the meetings, so the meeting title must be gone before the
        // meeting button brings it back.
        assertFalse(texts(week).contains("Họp giao ban đầu tuần"));
        Tap.on(week.findViewById(R.id.btn_Calendar_meeting));
        settle();
        assertShows(week, "Họp giao ban đầu tuần");
    }
}
