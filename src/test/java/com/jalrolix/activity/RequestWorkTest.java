/*
 * Drives the request detail screen end to end under Robolectric against a StubServer that is
 * started once for the class on the port taken from the voffice.server system property. Every test
 * reaches a request through openRequest, which walks from the personal tab to one seeded task's
 * detail and taps the matching row of its request list. The test then acts through the screen's
 * buttons and popups and checks the screen, the latest toast or the latest dialog. After a
 * for-result screen, the tests hand the result back to the request with receiveResult so the
 * request shows the new state. Finding views, tapping and waiting for replies are left to the
 * MissionWorkTest, MainScreenTest, PersonalTasksTest, Label and Tap helpers.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.request.detail.CreateNewRequest;
import com.jalrolix.voffice.work.request.detail.ForwardRequestActivity;
import com.jalrolix.voffice.work.request.detail.NewRequestActivity;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;
import com.linearlistview.LinearListView;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A request from the start: a personal task's request row opens the request, whose actions the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class RequestWorkTest {
    /**
     * One server for every test in the class: startServer creates it before the first test and
     * stopServer ends it after the last, not per test.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The greedy ".*:" removes everything up to the last colon, so a value of the form
        // name:8089 leaves "8089" for parseInt. The property must be set, because getProperty then
        // returns null and replaceAll throws before any test runs.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after every test in the class has finished.
        server.stop();
    }

    /** Opens the seeded task's detail and taps its request row showing the title. */
    static NewRequestActivity openRequest(String title) throws Exception {
        // Every call builds a new personal tab and task detail from the same seeded task, so the
        // request list is read afresh each time. A later reopen therefore shows what the server
        // now returns.
        TaskPersionDetaiActivity task = PersonalTasksTest.openTask(PersonalTasksTest.openPersonalTab(), "Soạn thảo báo cáo tuần");
        LinearListView requests = task.findViewById(R.id.lv_task_persion_request_content);
        // Rows are checked in list order, and the first child whose texts has() accepts the title
        // is the one tapped. Later rows that would also match are never reached.
        for (int i = 0; i < requests.getChildCount(); i++) {
            if (MissionWorkTest.has(MissionWorkTest.texts(requests.getChildAt(i)), title)) {
                Tap.on(requests.getChildAt(i));
                // Settling first lets the tap's activity start be processed before open looks for
                // it.
                MainScreenTest.settle();
                // open builds the activity the tap started from the task screen, typed as
                // NewRequestActivity.
                return MissionWorkTest.open(task, NewRequestActivity.class);
            }
        }
        // No row matched, so the failure message lists the texts of the whole request list.
        throw new AssertionError(title + " not in " + MissionWorkTest.texts(requests));
    }

    /**
     * Only the activity's own window is read. Texts inside popups are not part of this list.
     */
    static List<String> shown(NewRequestActivity request) {
        return MissionWorkTest.texts(request.getWindow().getDecorView());
    }

    /** Taps the button of the last dialog (an AlertDialog) and waits for the reply. */
    static void press(int which) throws Exception {
        // Throws ClassCastException if the newest dialog is not an AlertDialog, which is why the
        // custom reject popup is tapped directly instead. which is one of the AlertDialog.BUTTON_*
        // constants. Settling afterwards lets the server reply land before the caller asserts.
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
        MainScreenTest.settle();
    }

    /**
     * What the request's newest process step (listed first) says in its row. Opened from a task the
     * request hides its process section (viewHistory false), so the row is read, not tapped.
     */
    static List<String> lastStep(NewRequestActivity request) {
        // Index 0 is the newest step because of the order the list keeps. If the list is empty,
        // getChildAt returns null.
        LinearListView steps = request.findViewById(R.id.lv_request_process);
        return MissionWorkTest.texts(steps.getChildAt(0));
    }

    @Test
    public void theRequesterAcceptsAResolvedRequest() throws Exception {
        // This request is one the signed-in user sent, so the accept action applies to it.
        NewRequestActivity request = openRequest("Đề nghị thay mực máy in tầng 2");
        // %1$td/%1$tm/%1$tY prints a zero-padded day and month with a four-digit year. The
        // expected dates are therefore five days before and three days after the day the test
        // runs, computed fresh each time.
        assertTrue(shown(request).toString(), MissionWorkTest.has(shown(request), String.format("Processing unit: Phòng Tài chính\nContent: Thay hộp mực máy in phòng Văn phòng\n"
                + "Start - due date: %1$td/%1$tm/%1$tY - %2$td/%2$tm/%2$tY", java.time.LocalDate.now().minusDays(5), java.time.LocalDate.now().plusDays(3))));
        // The processor's SMS stands on the processor's row and texts that person.
        Tap.on(Label.inRow(request.getWindow().getDecorView(), "Trần Thị Bình", request.getString(R.string.word_sms)));
        // getNextStartedActivity removes the SMS intent from the queue, so a later open does not
        // pick it up. The scheme-specific part of its data URI is the number without the scheme.
        assertEquals("+84912000002", shadowOf(request).getNextStartedActivity().getData().getSchemeSpecificPart());
        // The access button opens a confirm popup. Its tv_confirm view sends the acceptance, and
        // settling waits for the reply.
        Tap.on(request.findViewById(R.id.imgBtnAccess));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        MainScreenTest.settle();
        // The success popup is a new dialog, and its message is the first text found walking its
        // view tree.
        assertEquals(request.getString(R.string.request_access_success), MissionWorkTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        // The acceptance is stored: it is the newest step when the request is opened again.
        request = openRequest("Đề nghị thay mực máy in tầng 2");
        List<String> step = lastStep(request);
        // The reopen goes through a new task screen. The step therefore comes from the server's
        // stored data, not the previous screen.
        assertTrue(step.toString(), MissionWorkTest.has(step, "Action: Accept result"));
    }

    @Test
    public void theRecipientResolvesAndForwardsARequest() throws Exception {
        // Resolve: an empty solution takes the popup's own refusal; a written one resolves it.
        NewRequestActivity request = openRequest("Đề nghị hỗ trợ cài đặt phần mềm ký số");
        // A task made from the request: the task form opens named after the request.
        Tap.on(request.findViewById(R.id.img_btn_request_more));
        // llGiaoCn sits in the more menu opened just before, so img_btn_request_more must be
        // tapped first.
        Tap.on(request.findViewById(R.id.llGiaoCn));
        // peek leaves the intent queued, so open can still start the form. The copy is kept to
        // answer the request later with receiveResult.
        android.content.Intent making = shadowOf(request).peekNextStartedActivityForResult().intent;
        android.app.Activity task = MissionWorkTest.open(request, com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity.class);
        // The seeded string must appear among the form's texts, showing the form was filled from
        // the request.
        assertTrue(MissionWorkTest.has(MissionWorkTest.texts(task.getWindow().getDecorView()), "YC-8103"));
        // Once the task is made the request is taken into work: the assignment is a new step.
        shadowOf(request).receiveResult(making, android.app.Activity.RESULT_OK, null);
        MainScreenTest.settle();
        List<String> step = lastStep(request);
        assertTrue(step.toString(), MissionWorkTest.has(step, "Action: Assign for processing"));
        Tap.on(request.findViewById(R.id.img_btn_request_more));
        // llTuGQ also lives in the more menu, reopened because the earlier menu choice closed it.
        Tap.on(request.findViewById(R.id.llTuGQ));
        press(AlertDialog.BUTTON_POSITIVE);
        // An empty solution gets a toast.
        assertEquals(request.getString(R.string.request_commant_not_input), ShadowToast.getTextOfLatestToast());
        // The refused popup is still the newest dialog, so the same popup is reused for the
        // written solution.
        AlertDialog resolve = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText solution = MissionWorkTest.editIn(resolve.getWindow().getDecorView());
        solution.setText("Đã cài phần mềm ký số cho 3 máy");
        press(AlertDialog.BUTTON_POSITIVE);
        // Both checks read the refreshed request screen, first its status line and then its newest
        // process step.
        assertTrue(shown(request).toString(), MissionWorkTest.has(shown(request), "Status: Resolved"));
        // The step shows its action and the status it left the request in.
        step = lastStep(request);
        assertTrue(step.toString(), MissionWorkTest.has(step, "Action: Resolve") && MissionWorkTest.has(step, "Status: Resolved"));

        // Missions made from the request: the create screen opens from it, and once made the request is taken into work.
        request = openRequest("Đề nghị cấp thêm máy in cho Văn phòng");
        Tap.on(request.findViewById(R.id.img_btn_request_more));
        // llGiaoDv starts the mission creation screen for a result, again from the more menu.
        Tap.on(request.findViewById(R.id.llGiaoDv));
        android.content.Intent missions = shadowOf(request).peekNextStartedActivityForResult().intent;
        // Only the screen's creation is checked; the result is sent without filling anything in.
        MissionWorkTest.open(request, com.jalrolix.voffice.work.CreateConclusionActivity.class);
        shadowOf(request).receiveResult(missions, android.app.Activity.RESULT_OK, null);
        MainScreenTest.settle();
        // RESULT_OK from the mission screen moves the request to Processing.
        assertTrue(shown(request).toString(), MissionWorkTest.has(shown(request), "Status: Processing"));

        // Forward to the superior level with a note: the note is the request's newest step.
        Tap.on(request.findViewById(R.id.imgBtnChuyenCapTren));
        // The forward popup's text field takes the note before the positive button sends it.
        MissionWorkTest.editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Vượt thẩm quyền phê duyệt của phòng");
        press(AlertDialog.BUTTON_POSITIVE);
        step = lastStep(request);
        assertTrue(step.toString(), MissionWorkTest.has(step, "Action: Forward to superior"));

        // Forward to a person from the forward popup: the forward screen, filled from the request.
        Tap.on(request.findViewById(R.id.imgBtnChuyenCapTren));
        // The neutral button of the same forward popup leads to the person-forward screen instead
        // of the superior level.
        press(AlertDialog.BUTTON_NEUTRAL);
        ForwardRequestActivity forward = MissionWorkTest.open(request, ForwardRequestActivity.class);
        View screen = forward.getWindow().getDecorView();
        // The title field is found by its label and must already hold the request's title.
        assertEquals("Đề nghị cấp thêm máy in cho Văn phòng", ((EditText) Label.field(screen, R.string.tieu_de)).getText().toString());
        Tap.on(Label.field(screen, R.string.nguoi_nhan_yeu_cau));
        MissionWorkTest.pickOption("Lê Văn Cường");
        Tap.on(forward.findViewById(R.id.imgForward));
        MainScreenTest.settle();
        // A successful forward closes the forward screen.
        assertTrue(forward.isFinishing());
        // The next queued for-result start is taken and answered with RESULT_OK, so the request
        // reloads and shows the new processor.
        shadowOf(request).receiveResult(shadowOf(request).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, null);
        MainScreenTest.settle();
        assertTrue(shown(request).toString(), MissionWorkTest.has(shown(request), "Processor: Lê Văn Cường"));
    }

    @Test
    public void theRequesterRejectsClosesEditsAndDeletes() throws Exception {
        // Reject the solution: an empty reason is refused; a written one sends it back to processing.
        NewRequestActivity request = openRequest("Đề nghị sửa điều hoà phòng họp");
        // The reject popup is a custom dialog with btn_ok and document_sign_note, not AlertDialog
        // buttons, so press() cannot be used.
        Tap.on(request.findViewById(R.id.imgBtnReject));
        android.app.Dialog reject = ShadowDialog.getLatestDialog();
        Tap.on(reject.findViewById(R.id.btn_ok));
        // An empty reason gets this toast, and the popup stays open for the second tap.
        assertEquals(request.getString(R.string.request_deject_no_comment), ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.document_sign_note)).setText("Điều hoà vẫn chưa mát");
        Tap.on(reject.findViewById(R.id.btn_ok));
        MainScreenTest.settle();
        // A rejected solution puts the request back into Processing.
        assertTrue(shown(request).toString(), MissionWorkTest.has(shown(request), "Status: Processing"));
        // Close it with a note.
        Tap.on(request.findViewById(R.id.imgBtnClose));
        // The close popup is an AlertDialog whose text field holds the note.
        MissionWorkTest.editIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Đã thuê đơn vị ngoài sửa");
        press(AlertDialog.BUTTON_POSITIVE);
        // The close is confirmed with the positive button, and the status line must then read
        // Closed.
        assertTrue(shown(request).toString(), MissionWorkTest.has(shown(request), "Status: Closed"));

        // Edit a draft: the write screen opens filled; the saved title shows on the request.
        request = openRequest("Đề nghị in danh thiếp mới");
        // Edit and delete both sit in the more menu of a draft request.
        Tap.on(request.findViewById(R.id.img_btn_request_more));
        Tap.on(request.findViewById(R.id.llEdit));
        // The queued intent is kept so the edit screen's result can be delivered to the request
        // after saving.
        android.content.Intent editing = shadowOf(request).peekNextStartedActivityForResult().intent;
        CreateNewRequest form = MissionWorkTest.open(request, CreateNewRequest.class);
        ((EditText) Label.field(form.getWindow().getDecorView(), R.string.srt_title_create_request)).setText("Đề nghị in danh thiếp và thẻ tên");
        // Saving closes the form. The request then shows the new title only once the result is
        // delivered below.
        Tap.on(form.findViewById(R.id.imgSave));
        MainScreenTest.settle();
        assertTrue(form.isFinishing());
        shadowOf(request).receiveResult(editing, android.app.Activity.RESULT_OK, null);
        MainScreenTest.settle();
        assertTrue(shown(request).toString(), MissionWorkTest.has(shown(request), "Đề nghị in danh thiếp và thẻ tên"));

        // Delete the draft: confirmed, the task's request list no longer holds it.
        Tap.on(request.findViewById(R.id.img_btn_request_more));
        // Delete opens an AlertDialog whose positive button confirms.
        Tap.on(request.findViewById(R.id.llDelete));
        press(AlertDialog.BUTTON_POSITIVE);
        // The success message is the first text of the newest dialog.
        assertEquals(request.getString(R.string.delete_request_success), MissionWorkTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        // A fresh task screen shows the list as the server now returns it.
        TaskPersionDetaiActivity task = PersonalTasksTest.openTask(PersonalTasksTest.openPersonalTab(), "Soạn thảo báo cáo tuần");
        List<String> left = MissionWorkTest.texts(task.findViewById(R.id.lv_task_persion_request_content));
        // The other seeded request must still be listed. The absent text is the shared start of
        // the draft's old and edited titles.
        assertTrue(left.toString(), MissionWorkTest.has(left, "Đề nghị sửa điều hoà phòng họp") && !MissionWorkTest.has(left, "Đề nghị in danh thiếp"));
    }

    @Test
    public void aStaffMemberWritesARequestFromThePersonalTab() throws Exception {
        // Signs in as a different user. awaitResult returns the intent that opens the main screen.
        android.content.Intent next = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("hung.dv", "Voffice@2024"));
        // The tab order is stored before the main screen is built, so setup reads this order.
        com.jalrolix.voffice.utils.AppUtils2.saveTabOrder(org.robolectric.RuntimeEnvironment.getApplication(), new int[] {1, 6, 2, 3, 4, 5, 7});
        VOfficeActivity main = org.robolectric.Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        MainScreenTest.settle();
        Tap.on(main.findViewById(R.id.rlTabWorkPersonal));
        MainScreenTest.settle();
        // Switches the personal tab's list to the "Sent" page.
        MissionWorkTest.tapText(main.findViewById(R.id.content_frame_home), "Sent");
        MainScreenTest.settle();
        // The list that already shows a seeded sent request is kept, so it can be read again after
        // the form closes.
        android.widget.ListView sent = MissionWorkTest.listShowing(main.getWindow().getDecorView(), "Đề nghị cấp thêm máy chủ sao lưu");
        Tap.on(main.findViewById(R.id.imgBtnCreateRequest));
        // The create button starts CreateNewRequest from the main screen.
        CreateNewRequest form = MissionWorkTest.open(main, CreateNewRequest.class);
        // No title yet: the form's own refusal.
        Tap.on(form.findViewById(R.id.imgSend));
        // With no title, sending stops with this toast and the form stays open.
        assertEquals(form.getString(R.string.note_title_empty), ShadowToast.getTextOfLatestToast());
        View screen = form.getWindow().getDecorView();
        Tap.on(Label.field(screen, R.string.srt_lable_user_perform));
        // The performer is picked from the option list that tapping the field opens.
        MissionWorkTest.pickOption("Lê Văn Cường");
        // The due date field opens an AlertDialog holding a date picker.
        Tap.on(Label.field(screen, R.string.word_work_due_date));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.Calendar day = java.util.Calendar.getInstance();
        // Calendar.add carries over month ends, so the 25th of a 30-day month becomes the 5th of
        // the next.
        day.add(java.util.Calendar.DAY_OF_MONTH, 10);
        // Calendar.MONTH is zero-based, like DatePicker.updateDate's month, so the value passes
        // through unchanged.
        MissionWorkTest.datePicker(picker.getWindow().getDecorView()).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH), day.get(java.util.Calendar.DAY_OF_MONTH));
        press(AlertDialog.BUTTON_POSITIVE);
        ((EditText) Label.field(screen, R.string.srt_title_create_request)).setText("Đề nghị cấp màn hình phụ cho tổ lập trình");
        ((EditText) Label.field(screen, R.string.srt_content_create_request)).setText("Cấp 02 màn hình 27 inch");
        Tap.on(form.findViewById(R.id.imgSend));
        MainScreenTest.settle();
        // A successful send closes the form.
        assertTrue(form.isFinishing());
        // rows reads the list kept earlier, so the new request must be added to the list already
        // on screen.
        assertTrue(MissionWorkTest.rows(sent).toString(), MissionWorkTest.has(MissionWorkTest.rows(sent), "Đề nghị cấp màn hình phụ cho tổ lập trình"));
    }
}
