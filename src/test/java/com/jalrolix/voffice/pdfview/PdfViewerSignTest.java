/*
 * Drives the PDF viewer's own sign dialog through Robolectric against a StubServer whose port
 * comes from the voffice.server property. Each test opens the main screen, finds the text by
 * title, opens its stored file, taps the sign icon, then signs with a note or rejects with a
 * comment picked from CommentTemplateActivity. Outcomes are checked by reopening main and seeing
 * which page lists the title. A last test sends a drag that ends in ACTION_CANCEL to the viewer's
 * SwipeableLayout and checks the page is not left pushed down.
 */
package com.jalrolix.voffice.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import com.jalrolix.templatecomment.CommentTemplateActivity;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.SignInAs;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.documentsign.SignDetailMoreTest;
import com.jalrolix.voffice.documentsign.SignDetailTest;
import com.jalrolix.voffice.mb.R;
import com.lorraro.swipablelayout.SwipeableLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The PDF viewer opened to sign from the sign detail's file: sign with a comment
 * and reject with a comment (picked from the comment templates) from the viewer's own sign
 * dialog; the stand-in keeps each.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfViewerSignTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port is whatever follows the last colon of the property, since the greedy ".*:"
        // removes everything up to it: "host:8089" gives 8089; an unset property throws here.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @After
    public void stopServer() {
        // Stopped after every test, so each test works against its own server instance.
        server.stop();
    }

    /** The viewer of the text's file, opened from the sign tab's row on main, and its sign dialog. */
    static ViewPDFActivity openSignDialog(VOfficeActivity main, String title, String stored) throws Exception {
        // Shared with other tests: opens the detail by title, opens the stored file in the viewer,
        // then taps the sign icon so the dialog is showing when it returns.
        ViewPDFActivity viewer = SignDetailMoreTest.openFile(SignDetailMoreTest.openDetail(main, title), stored);
        SignDetailTest.tap(viewer, R.id.img_ky);
        return viewer;
    }

    @Test
    public void signFromTheViewer() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        ViewPDFActivity viewer = openSignDialog(main, "Tờ trình phê duyệt kế hoạch năm 2027", "9001texts30011KeHoach2027.pdf");
        ((EditText) SignDetailTest.dialogView().findViewById(R.id.document_sign_note)).setText("Đồng ý trình ký");
        SignDetailTest.tapInDialog(R.id.btn_ok);
        // A successful sign closes the viewer.
        assertTrue(viewer.isFinishing());

        // Main is opened again so its lists reload: the signed text leaves page 0 and appears on
        // page 2.
        main = MainScreenTest.openMainScreen();
        assertFalse(SignDetailTest.pageTexts(main, 0).contains("Tờ trình phê duyệt kế hoạch năm 2027"));
        assertTrue(SignDetailTest.pageTexts(main, 2).contains("Tờ trình phê duyệt kế hoạch năm 2027"));
    }

    @Test
    public void rejectFromTheViewerNeedsACommentPickedFromTheTemplates() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        ViewPDFActivity viewer = openSignDialog(main, "Kế hoạch đào tạo nội bộ quý I", "9005texts30051KeHoachDaoTao.pdf");
        // Rejecting with an empty comment is refused and the dialog shows the empty-note alert
        // instead.
        SignDetailTest.tapInDialog(R.id.btn_cancel);
        String shown = SignDetailTest.texts(SignDetailTest.dialogView());
        assertTrue(shown, shown.contains(viewer.getString(R.string.documetSign_itemdetail_alert_emtynotenotsign)));

        // The comment from a template picked through the dialog's link.
        SignDetailTest.tap(viewer, R.id.img_ky);
        EditText comment = SignDetailTest.dialogView().findViewById(R.id.document_sign_note);
        SignDetailTest.tapInDialog(R.id.tvSelectTemplate);
        // Robolectric records the for-result start instead of launching it, so the picker is built
        // by hand from that intent.
        ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
        CommentTemplateActivity picker = Robolectric.buildActivity(CommentTemplateActivity.class, started.intent).setup().get();
        // Lets the picker load its template list before an item is clicked.
        MainScreenTest.settle();
        ListView list = picker.findViewById(R.id.lvTemplate);
        // Clicks the second row; the picker's result intent is then delivered to the viewer, which
        // fills the note field.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(viewer).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Đề nghị bổ sung số liệu", comment.getText().toString());
        // The dialog's reject button is reached through the comment field's root view, then the
        // confirm button finishes the rejection.
        Tap.on(comment.getRootView().findViewById(R.id.btn_cancel));
        MainScreenTest.settle();
        SignDetailTest.tapInDialog(R.id.tv_confirm);

        main = MainScreenTest.openMainScreen();
        assertFalse(SignDetailTest.pageTexts(main, 0).contains("Kế hoạch đào tạo nội bộ quý I"));
        // The rejected text leaves page 0 and is listed on page 4.
        assertTrue(SignDetailTest.pageTexts(main, 4).contains("Kế hoạch đào tạo nội bộ quý I"));
    }

    @Test
    public void aDragCutShortLeavesThePageInPlace() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        ViewPDFActivity viewer = SignDetailMoreTest.openFile(SignDetailMoreTest.openDetail(main, "Kế hoạch đào tạo nội bộ quý I"), "9005texts30051KeHoachDaoTao.pdf");
        Tap.on(viewer.findViewById(R.id.tv_skip));
        SwipeableLayout page = viewer.getSwipeableLayout();
        // A drag down the page that the system cuts short (a call comes in) before the finger lifts.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 300}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_CANCEL, 500}}) {
            page.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 200, e[1], 0));
        }
        MainScreenTest.settle();
        // After settling, the page's Y must be back at or above its layout top, not left at the
        // dragged offset.
        assertTrue("the page stays pushed down to " + page.getY(), page.getY() <= page.getTop());
    }
}
