/*
 * Drives the sign detail screen under Robolectric against a local stub server to check two screens
 * it opens: the PDF viewer for a text's attached file, and the comment-template picker from the
 * sign dialog. Each test gets its own StubServer, started before and stopped after, so the
 * detail's data comes from that server. The PDF test first writes a three-page file to external
 * storage, then taps the file row and builds the viewer from the intent the detail recorded. The
 * template test builds the picker from the for-result intent and hands its result back to the
 * detail by hand.
 */
package com.jalrolix.voffice.documentsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.MoreTabTest;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.templatecomment.CommentTemplateActivity;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.pdfview.ViewPDFActivity;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The more part's screens as the sign detail opens them: the PDF viewer from the text's file, and
 * the comment templates from the sign dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SignDetailMoreTest {
    /**
     * Created fresh for every test by startServer and released by stopServer.
     */
    StubServer server;

    @Before
    public void startServer() throws Exception {
        // The port is what follows the last colon of the voffice.server property, so "host:8080"
        // gives 8080; a missing property throws NullPointerException and a non-numeric tail throws
        // NumberFormatException.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theTextsFileOpensInTheViewerWithPagesThumbnailsAndRotation() throws Exception {
        DocumentSignDetailItemActivity d = SignDetailTest.openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027");
        ViewPDFActivity viewer = openFile(d, "9001texts30011KeHoach2027.pdf");
        TextView page = viewer.findViewById(R.id.indexPage);
        // page_content is formatted with the current page and the page count, and the viewer opens
        // on page 1 of the 3 that openFile wrote.
        assertEquals(viewer.getString(R.string.page_content, 1, 3), page.getText().toString());

        // A swipe to the next page; the thumbnail strip holds every page.
        ViewGroup pages = viewer.findViewById(R.id.pdflayout);
        // The reader is taken as the last child of pdflayout, so nothing may be added to that
        // layout after it.
        MuPDFReaderView reader = (MuPDFReaderView) pages.getChildAt(pages.getChildCount() - 1);
        // A leftward drag from x 300 to x 50 at one height, over 20 ms, reads as a swipe to the
        // next page.
        reader.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 400, 0));
        reader.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 50, 400, 0));
        // Runs the queued UI work so the page indicator is updated before it is checked.
        MoreTabTest.idle();
        assertEquals(viewer.getString(R.string.page_content, 2, 3), page.getText().toString());
        // The thumbnail adapter holds one item per page, 3 here.
        assertEquals(3, ((AdapterView<?>) viewer.findViewById(R.id.fancyCoverFlow)).getAdapter().getCount());

        // The swipe hid the controls: a tap on the page shows them again.
        reader.dispatchTouchEvent(MotionEvent.obtain(100, 100, MotionEvent.ACTION_DOWN, 300, 400, 0));
        // Down and up at the same point 50 ms apart, with no move, count as a tap rather than a
        // drag.
        reader.dispatchTouchEvent(MotionEvent.obtain(100, 150, MotionEvent.ACTION_UP, 300, 400, 0));
        MoreTabTest.idle();
        Tap.on(viewer.findViewById(R.id.img_reader_right));
        // One right tap from 0 gives 90; two left taps then give 90, 0, 270, so turning left wraps
        // below zero.
        assertEquals(90, reader.getRotate());
        Tap.on(viewer.findViewById(R.id.img_reader_left));
        Tap.on(viewer.findViewById(R.id.img_reader_left));
        assertEquals(270, reader.getRotate());
    }

    /**
     * Taps the detail's file row and opens the viewer it starts, with the file as an earlier
     * download left it on the device (name: textId and the file's path without slashes), 3 pages.
     */
    public static ViewPDFActivity openFile(DocumentSignDetailItemActivity d, String stored) throws Exception {
        // attachmentSubDir is joined straight onto the stored name, so any folder it names must
        // end with its own separator.
        File file = new File(Environment.getExternalStorageDirectory(), "VOfficeFiles/" + GlobalInfo.attachmentSubDir + stored);
        // Creates any missing folders so the FileOutputStream can open; the result of mkdirs is
        // ignored.
        file.getParentFile().mkdirs();
        Document pdf = new Document();
        // The writer is bound before open, and content can only be added between open and close.
        PdfWriter.getInstance(pdf, new FileOutputStream(file));
        pdf.open();
        for (int i = 1; i <= 3; i++) {
            // newPage on a page with no content adds no blank page, so the loop yields exactly
            // three pages.
            pdf.newPage();
            pdf.add(new Paragraph("Trang " + i));
        }
        // Closing flushes and closes the stream, so the file is complete before the viewer reads
        // it.
        pdf.close();

        SignDetailTest.tap(d, R.id.tbDocumentExtend);
        // Consumes the start recorded by the tap; the viewer is then built from this same intent,
        // so it gets the detail's extras.
        Intent open = shadowOf(d).getNextStartedActivity();
        assertEquals(ViewPDFActivity.class.getName(), open.getComponent().getClassName());
        ViewPDFActivity viewer = Robolectric.buildActivity(ViewPDFActivity.class, open).setup().get();
        // Lets pending loading finish so callers can read the page indicator at once.
        MainScreenTest.settle();
        return viewer;
    }

    /** The detail of the text titled title on the main screen's sign tab, first page (to sign). */
    public static DocumentSignDetailItemActivity openDetail(VOfficeActivity main, String title) throws Exception {
        // The main screen must be showing an ElectronicSignFragment in content_frame_home, or this
        // cast throws ClassCastException.
        ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home);
        Tap.on(MainScreenTest.shownRow(SignDetailTest.find(tab.primaryAdapter.getItem(0).getView(), AdapterView.class), title));
        // The start is read from the application's shadow, not the main activity's.
        DocumentSignDetailItemActivity d = Robolectric.buildActivity(DocumentSignDetailItemActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup().get();
        MainScreenTest.settle();
        return d;
    }

    /** The sign dialog's template link, and the picker it starts. */
    static CommentTemplateActivity openTemplates(DocumentSignDetailItemActivity d, View sign) throws Exception {
        Tap.on(sign.findViewById(R.id.tvSelectTemplate));
        // Read as a for-result start, since the picker answers the detail with a result.
        ShadowActivity.IntentForResult started = shadowOf(d).getNextStartedActivityForResult();
        CommentTemplateActivity picker = Robolectric.buildActivity(CommentTemplateActivity.class, started.intent).setup().get();
        MainScreenTest.settle();
        return picker;
    }

    /**
     * A 1280dp-tall screen lays out all four template rows at once, so getChildAt reaches each of
     * them.
     */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void commentTemplatesListAddEditDeleteReorderAndPickFromTheSignDialog() throws Exception {
        DocumentSignDetailItemActivity d = SignDetailTest.openDetail(0, "Kế hoạch đào tạo nội bộ quý I");
        SignDetailTest.tap(d, R.id.img_ky);
        View sign = SignDetailTest.dialogView();
        EditText comment = sign.findViewById(R.id.document_sign_note);
        // The typed text is replaced in full by the picked template, as the final check shows.
        comment.setText("Đồng");
        MoreTabTest.idle();
        CommentTemplateActivity picker = openTemplates(d, sign);
        ListView list = picker.findViewById(R.id.lvTemplate);
        assertEquals(List.of("Đồng ý ký ban hành", "Đề nghị bổ sung số liệu", "Chuyển phòng Tài chính xem xét"), MoreTabTest.templateNames(picker));

        // An empty template is refused and the dialog stays open; then one is added.
        Tap.on(picker.findViewById(R.id.imgAddComment));
        // Whitespace only counts as empty, so the content is trimmed before the check.
        MoreTabTest.saveTemplate("   ");
        assertEquals(picker.getString(R.string.not_input_content), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The new template goes to the end of the list, as the fourth row that is dragged below.
        MoreTabTest.saveTemplate("Kính trình Ban Giám đốc");

        // Edit mode: rename the first, drag the new one to the top, delete the third and fourth.
        Tap.on(picker.findViewById(R.id.tvEditTemplateC));
        MoreTabTest.idle();
        Tap.on(list.getChildAt(0).findViewById(R.id.imgEdit));
        MoreTabTest.saveTemplate("Đồng ý ký ban hành ngay");
        // Drags the fourth row, the new template, onto the first row's position.
        MoreTabTest.touch(list, MotionEvent.ACTION_DOWN, list.getChildAt(3));
        MoreTabTest.idle();
        MoreTabTest.touch(list, MotionEvent.ACTION_MOVE, list.getChildAt(0));
        MoreTabTest.touch(list, MotionEvent.ACTION_UP, list.getChildAt(0));
        MainScreenTest.settle();
        assertEquals(List.of("Kính trình Ban Giám đốc", "Đồng ý ký ban hành ngay", "Đề nghị bổ sung số liệu", "Chuyển phòng Tài chính xem xét"), MoreTabTest.templateNames(picker));
        // After the reorder, rows 2 and 3 hold the second and third of the original templates.
        Tap.check(list.getChildAt(2).findViewById(R.id.imgCheckBox));
        Tap.check(list.getChildAt(3).findViewById(R.id.imgCheckBox));
        Tap.on(picker.findViewById(R.id.imgDeleteTemplate));
        // Deletion goes ahead only after this confirmation.
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        MainScreenTest.settle();

        // The stand-in kept it all: the picker opened again reads the same list; a tap fills the comment.
        picker = openTemplates(d, sign);
        assertEquals(List.of("Kính trình Ban Giám đốc", "Đồng ý ký ban hành ngay"), MoreTabTest.templateNames(picker));
        list = picker.findViewById(R.id.lvTemplate);
        // Position 1 and id 1 pick the second row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // Results are not delivered between separately built activities here, so the picker's
        // result intent is handed to the detail by hand.
        shadowOf(d).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        MoreTabTest.idle();
        assertEquals("Đồng ý ký ban hành ngay", comment.getText().toString());
    }
}
