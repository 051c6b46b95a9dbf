/*
 * Signs in, opens the document tab and checks the first list page's title count and numbered rows.
 * It then switches the pager to page 3, opens a stored document's detail through DocumentJobsTest,
 * and reads each section heading through Tap.word. The stub server is started once for the class,
 * and the detail is left through DocumentJobsTest after the assertions.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.document.DocumentFragment;
import com.jalrolix.voffice.document.DocumentJobsTest;
import com.jalrolix.voffice.document.detail.DocumentDetailActivity;
import com.jalrolix.voffice.mb.R;
import java.util.ArrayList;
import java.util.Arrays;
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
        // Everything up to the last colon of the property is dropped and the rest parsed as the
        // port, so a value ending in ":8080" gives 8080.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void documentTabListsTheSeededDocuments() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        Tap.on(main.findViewById(R.id.rlTabDocument));
        MainScreenTest.settle();

        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(main.findViewById(R.id.content_frame_home), texts);
        System.out.println("Document tab shows: " + texts);
        // The fragment in the home frame must be a DocumentFragment, which confirms the tab tap
        // replaced the frame's content.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home) instanceof DocumentFragment);
        // The first list tab holds the user's new documents, 8001 and 8004 of the seed, with their
        // total, newest first and numbered (a no-break space follows the number).
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.documetReviewSign_nemu_all) + " (2)"));
        assertTrue(texts.toString(), texts.contains("1.\u00a0Công văn về lịch nghỉ lễ"));
        assertTrue(texts.toString(), texts.contains("2.\u00a0Công văn triển khai phần mềm quản lý văn bản"));

        // A stored document's detail names each count's section and reads the user's status in English.
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(3);
        MainScreenTest.settle();
        DocumentDetailActivity detail = DocumentJobsTest.openDetail(main, "Thông báo họp giao ban tuần");
        List<String> sections = new ArrayList<>();
        // Each id names a count view; its parent's text gives the heading with its count. The
        // tv_listdepart_count id is followed by a separate grouped-user id, so both headings are
        // read.
        for (int id : new int[] {R.id.tv_attach_count, R.id.tv_attachfolowdoc_count, R.id.tv_listusersign_count, R.id.tv_userdemosignfo_count,
                R.id.tv_userfashingsignfo_count, R.id.tv_listtask_count, R.id.tv_listdepart_count, R.id.tv_listuser_count,
                R.id.tv_listfolowuser_count, R.id.tv_listdepart_count_group_user, R.id.tv_list_task_count, R.id.tv_list_misson_count,
                R.id.tv_listuser_enact_count}) {
            // Tap.word reads the parent because the count view alone holds only the number, not
            // the heading around it.
            sections.add(Tap.word((View) detail.findViewById(id).getParent()));
        }
        System.out.println("Detail sections: " + sections);
        // The list order follows the id array above, so adding or moving an id requires the same
        // change here.
        assertEquals(Arrays.asList("Attachments (1)", "Receiving units (3)", "Signers (0)", "Reviewers (0)", "Initial signers (0)",
                "Main signers (0)", "Tasks (2)", "Forwarded to (2)", "Recipients (1)", "Receiving groups (1)", "Tasks (2)", "Missions (2)",
                "Issuers (0)"), sections);
        String info = ((TextView) detail.findViewById(R.id.tv_info_document_detail)).getText().toString();
        // The detail's info block must state the status in English.
        assertTrue(info, info.contains("Status: Processing"));
        // A new DocumentJobsTest instance is used only to call its leaveDetails step once the
        // assertions have passed.
        new DocumentJobsTest().leaveDetails();
    }
}
