/*
 * Follows a tap from the calendar's first week view to Calendar_Detail_ActivityNew. The Intent the
 * row starts is taken from the application's shadow and used to build the detail, whose fields are
 * compared with the seeded meeting. The detail's mail button is then tapped, and the chooser it
 * starts is unwrapped to an ACTION_SEND Intent. Its subject and body must carry the meeting's
 * title, room, chair and time range.
 */
package com.jalrolix.voffice.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A meeting row of the calendar tab opens the meeting's detail, which mails the meeting's text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MeetingDetailTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static String text(Calendar_Detail_ActivityNew detail, int id) {
        // The cast requires each id to name a TextView in the detail's layout.
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void meetingRowOpensItsDetailAndMailsIt() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        Tap.on(main.findViewById(R.id.rlTabCalendar));
        MainScreenTest.settle();
        // CalendarWeekFragment3 is pager item 0, the page shown without moving the pager.
        View week = CalendarViewsTest.page(main, CalendarWeekFragment3.class);
        Tap.on(week.findViewById(R.id.layout_dayOfWeek2));
        CalendarViewsTest.settle();
        ListView list = ((PullToRefreshListView) week.findViewById(R.id.pull_refresh_list_lich_hop)).getRefreshableView();
        View row = null;
        // The loop has no break, so the last visible child holding a meeting row wins. With none,
        // row stays null and Tap.on fails with "no such control".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.layout_chilrent_calendar) != null) {
                row = list.getChildAt(i).findViewById(R.id.layout_chilrent_calendar);
            }
        }
        Tap.on(row);

        // The started Intent is read from the application's shadow and then used to build the
        // detail screen.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Calendar_Detail_ActivityNew detail = Robolectric.buildActivity(Calendar_Detail_ActivityNew.class, opened).setup().get();
        assertEquals("Họp giao ban đầu tuần", text(detail, R.id.calendar_detail_tieude_value));
        assertEquals("Nguyễn Văn An", text(detail, R.id.calendar_detail_nguoichutri_value));
        assertEquals("Bùi Thị Lan", text(detail, R.id.calendar_detail_nguoichuanbi_value));
        assertEquals("Phòng họp tầng 3", text(detail, R.id.calendar_detail_phonghop_value));
        assertEquals("Trần Thị Bình, Lê Văn Cường, Bùi Thị Lan", text(detail, R.id.calendar_detail_thanhphanthamgia_value));
        assertEquals("08:00", text(detail, R.id.tv_lich_begin_time));
        assertEquals("09:30", text(detail, R.id.tv_lich_end_time));

        Tap.on(detail.findViewById(R.id.imgSendMail));
        // The mail button starts a chooser, and the ACTION_SEND Intent sits in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("Họp giao ban đầu tuần"));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must join the start and end times as "08:00 - 09:30".
        assertTrue(body, body.contains("Phòng họp tầng 3") && body.contains("Nguyễn Văn An") && body.contains("08:00 - 09:30"));
    }
}
