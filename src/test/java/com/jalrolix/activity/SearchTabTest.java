/*
 * Checks that a keyword search from the search tab lists the seeded documents whose titles hold
 * it. The test signs in, rewrites the stored tab order so the search tab sits in the fourth slot,
 * and builds the main screen from the sign-in intent. It then opens the tab, types the keyword,
 * presses Enter, and checks the result count and the first two numbered hits. chooseSearchTab
 * reads GlobalInfo and must run before the main screen is built, because setup reads the order it
 * stores.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.document.libsearch.SearchDocumentFragment;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search tab finds the seeded documents whose title holds the typed keyword. */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    /**
     * Shared by both lifecycle methods; started once before the test and stopped once after.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Keeps only the text after the last colon of the property as the port. The property must
        // be set.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Puts the search tab (kind 7) in the fourth slot of the tab set the main screen reads, as the tab setting does. */
    private static void chooseSearchTab() {
        // A non-empty recent or attachment list selects the full tab set, otherwise the task tab
        // set.
        boolean full = GlobalInfo.recentList.size() > 0 || GlobalInfo.attachmentList.size() > 0;
        // Only a retryCount of exactly 1 counts as extended.
        boolean extended = GlobalInfo.retryCount == 1;
        // Four loaders cover full and extended, full only, extended only, and neither, in that
        // order.
        int[] order = full ? (extended ? AppUtils2.loadExtendedTabIds(RuntimeEnvironment.getApplication())
                : AppUtils2.loadTabIds(RuntimeEnvironment.getApplication()))
                : (extended ? AppUtils2.loadDefaultTaskTabs(RuntimeEnvironment.getApplication())
                : AppUtils2.loadTaskTabIds(RuntimeEnvironment.getApplication()));
        // If 7 is at index 4 of {1,0,2,3,7}, it is swapped with slot 3, giving {1,0,2,7,3}. If 7
        // is already at slot 3, the swap changes nothing. If 7 is absent, the order is left
        // unchanged.
        for (int i = 0; i < order.length; i++) {
            if (order[i] == 7) {
                order[i] = order[3];
                order[3] = 7;
            }
        }
        // The extended flag only chooses where the order is read from. Writing depends on full
        // alone.
        if (full) {
            AppUtils2.saveTabOrder(RuntimeEnvironment.getApplication(), order);
        } else {
            AppUtils2.saveTaskTabOrder(RuntimeEnvironment.getApplication(), order);
        }
    }

    @Test
    public void searchTabFindsTheSeededDocumentsForAKeyword() throws Exception {
        Intent next = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024"));
        assertNotNull(next);
        chooseSearchTab();
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        MainScreenTest.settle();

        Tap.on(main.findViewById(R.id.rlTabSearch));
        MainScreenTest.settle();
        // Tapping the tab must replace content_frame_home with SearchDocumentFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home) instanceof SearchDocumentFragment);

        // Types a keyword and presses Enter, which starts the search on the screen.
        EditText search = (EditText) main.findViewById(R.id.editSearch);
        search.setText("công văn");
        // A real key press sends both the down and the up event, so both are dispatched.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();

        List<String> texts = new ArrayList<>();
        // Collects every text under the content frame, so the count line and the numbered rows are
        // in one list.
        MainScreenTest.collectTexts(main.findViewById(R.id.content_frame_home), texts);
        System.out.println("Search tab shows: " + texts);
        // Three hits hold "Công văn" in their titles: documents 8001 and 8004 of the seed come
        // before the text the user takes part in.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.count_type_string, "3")));
        // Hits are numbered from 1 in the order the result list shows them.
        assertTrue(texts.toString(), texts.contains("1. Công văn về lịch nghỉ lễ"));
        assertTrue(texts.toString(), texts.contains("2. Công văn triển khai phần mềm quản lý văn bản"));
    }
}
