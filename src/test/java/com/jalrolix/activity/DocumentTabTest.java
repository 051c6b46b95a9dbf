package com.jalrolix.activity;

import static org.junit.Assert.assertTrue;

import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.document.DocumentFragment;
import com.jalrolix.voffice.mb.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The document tab lists the incoming documents the stand-in's seed sends the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class DocumentTabTest {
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
    public void documentTabListsTheSeededDocuments() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        main.findViewById(R.id.rlTabDocument).performClick();
        MainScreenTest.settle();

        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(main.findViewById(R.id.content_frame_home), texts);
        System.out.println("Document tab shows: " + texts);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home) instanceof DocumentFragment);
        // The first list tab holds the user's new documents, 8001 and 8004 of the seed, with their
        // total, newest first and numbered (a no-break space follows the number).
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.documetReviewSign_nemu_all) + " (2)"));
        assertTrue(texts.toString(), texts.contains("1.\u00a0Công văn về lịch nghỉ lễ"));
        assertTrue(texts.toString(), texts.contains("2.\u00a0Công văn triển khai phần mềm quản lý văn bản"));
    }
}
