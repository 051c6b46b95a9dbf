/*
 * Opens the main screen with a chosen tab kind forced into the second slot of the tab bar, then
 * reads the texts of the home content frame. openMainScreenWithTab signs in first and saves the
 * orders that order builds. Only then does it build VOfficeActivity from the sign-in Intent, so
 * the stored orders are already in place when the screen is created.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The work (mission) tab, placed second in the tab bar as the tab setting would, lists the seeded missions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class WorkTabTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The voffice.server property must be set. The greedy ".*:" removes everything through the
        // last colon, so "host:8080" starts the StubServer on port 8080.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in, stores a tab order with the given kind in the second slot, then opens the main screen. */
    static VOfficeActivity openMainScreenWithTab(int kind) throws Exception {
        Intent next = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024"));
        assertNotNull(next);
        // For kind 5 the four calls save {0,5,1,2,3,4,6,7}, {1,5,2,3,4,6,7}, {0,5,1,2,3,4,6} and
        // {1,5,2,3,4,6}.
        AppUtils2.saveTabOrder(RuntimeEnvironment.getApplication(), order(kind, new int[] {0, 1, 2, 3, 4, 5, 6, 7}));
        AppUtils2.saveTabOrder(RuntimeEnvironment.getApplication(), order(kind, new int[] {1, 2, 3, 4, 5, 6, 7}));
        AppUtils2.saveTaskTabOrder(RuntimeEnvironment.getApplication(), order(kind, new int[] {0, 1, 2, 3, 4, 6, 7}));
        AppUtils2.saveTaskTabOrder(RuntimeEnvironment.getApplication(), order(kind, new int[] {1, 2, 3, 4, 6, 7}));
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        MainScreenTest.settle();
        return main;
    }

    /** The defaults with kind moved to index 1 (added when the list lacks it, dropping the last kind). */
    private static int[] order(int kind, int[] defaults) {
        List<Integer> list = new ArrayList<>();
        for (int id : defaults) {
            // Removing kind first keeps it from appearing twice once it is inserted at index 1.
            if (id != kind) list.add(id);
        }
        list.add(1, kind);
        int[] ids = new int[defaults.length];
        // Copying only defaults.length entries drops the last one when kind was absent:
        // {0,1,2,3,4,6,7} with kind 5 becomes {0,5,1,2,3,4,6}.
        for (int i = 0; i < ids.length; i++) ids[i] = list.get(i);
        return ids;
    }

    static List<String> texts(VOfficeActivity main) {
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(main.findViewById(R.id.content_frame_home), texts);
        return texts;
    }

    static boolean shows(List<String> texts, String record) {
        for (String text : texts) {
            // endsWith lets a row's numbering or any other prefix come before the expected text.
            if (text.endsWith(record)) return true;
        }
        return false;
    }

    @Test
    public void workTabListsTheSeededMissions() throws Exception {
        VOfficeActivity main = openMainScreenWithTab(5);
        Tap.on(main.findViewById(R.id.rlTabWork));
        MainScreenTest.settle();

        List<String> texts = texts(main);
        System.out.println("Work tab shows: " + texts);
        // Unit missions: the missions the user's units perform or combine on that are not completed, numbered.
        assertTrue(texts.toString(), shows(texts, "Kiểm kê tài sản cuối năm"));
        assertTrue(texts.toString(), shows(texts, "Hoàn thiện quy trình tiếp nhận văn bản điện tử"));
        // Unlike the titles, the status line must equal one collected text exactly.
        assertTrue(texts.toString(), texts.contains("Status: Not completed (4)"));
    }
}
