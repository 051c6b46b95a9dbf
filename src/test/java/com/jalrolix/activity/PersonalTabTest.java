/*
 * Checks that the personal work list shows a seeded task once its tab is tapped, against one stub
 * server started once for the whole class and stopped after it. The main screen comes from
 * WorkTabTest, and the text search reuses WorkTabTest's collector.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertTrue;

import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The personal work tab, placed second in the tab bar as the tab setting would, lists the user's seeded tasks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PersonalTabTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void personalTabListsTheSeededTasks() throws Exception {
        VOfficeActivity main = WorkTabTest.openMainScreenWithTab(6);
        Tap.on(main.findViewById(R.id.rlTabWorkPersonal));
        // Settling after the tap lets the tab's list load before its texts are read.
        MainScreenTest.settle();

        List<String> texts = WorkTabTest.texts(main);
        System.out.println("Personal tab shows: " + texts);
        assertTrue(texts.toString(), WorkTabTest.shows(texts, "Soạn thảo báo cáo tuần"));
    }
}
