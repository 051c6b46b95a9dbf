package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more tab's jobs, each run from sign-in. */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(v, texts);
        return texts;
    }

    @Test
    public void overflowEntriesOpenTheirTabs() throws Exception {
        VOfficeActivity main = MoreTabTest.openMoreTab();
        View frame = main.findViewById(R.id.content_frame_home);
        String label = ((android.widget.TextView) frame.findViewById(R.id.tvCalendar)).getText().toString();
        assertEquals(main.getString(R.string.title_tab_work), label);
        frame.findViewById(R.id.llCalendar).performClick();
        MainScreenTest.settle();
        List<String> shown = texts(main.findViewById(R.id.content_frame_home));
        System.out.println("Overflow missions tab shows: " + shown);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith("Kiểm kê tài sản cuối năm")));
    }
}
