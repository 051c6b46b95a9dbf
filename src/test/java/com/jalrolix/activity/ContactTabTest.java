/*
 * Opens the signed-in main screen through MainScreenTest, taps the contact tab and settles it. It
 * then collects every text under the home content frame and checks that the seeded staff name is
 * among them. One stub server runs for the whole class.
 */
package com.jalrolix.activity;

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

/** The contact tab of the main screen lists the stand-in's seeded staff of the user's unit. */
@RunWith(RobolectricTestRunner.class)
public class ContactTabTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The greedy pattern removes everything up to the last colon of the voffice.server
        // property, so a value ending in ":8080" starts the server on port 8080. If the property
        // is missing, replaceAll throws NullPointerException before any test runs.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void contactTabShowsSeededContacts() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();

        Tap.on(main.findViewById(R.id.rlTabContact));
        MainScreenTest.settle();

        View frame = main.findViewById(R.id.content_frame_home);
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(frame, texts);
        System.out.println("Contact tab shows: " + texts);
        assertTrue(texts.toString(), texts.contains("Bùi Thị Lan"));
    }
}
