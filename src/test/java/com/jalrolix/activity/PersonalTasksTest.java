package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import java.util.Calendar;
import org.robolectric.RuntimeEnvironment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;
import com.linearlistview.LinearListView;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;
import com.jalrolix.voffice.work.SourceWorkFromDocumentActivity;
import com.jalrolix.voffice.work.TaskDitailActivity;
import com.jalrolix.voffice.work.request.detail.NewRequestActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import android.support.v4.app.Fragment;
import com.jalrolix.voffice.tasklist.SpecializedManagementFragment;
import com.jalrolix.voffice.tasklist.UnitsAssignedFragment;
import com.jalrolix.voffice.workpersonal.AssessFragment;
import com.jalrolix.voffice.workpersonal.CardAssignActivity;
import com.jalrolix.voffice.workpersonal.CardAssignFragment;
import com.jalrolix.voffice.workpersonal.PersonalWorkFragment;
import com.jalrolix.voffice.workpersonal.RatingWorkActivity;
import com.jalrolix.voffice.workpersonal.WorkPersonalItem;
import com.jalrolix.voffice.workpersonal.detail.TaskPersionDetaiActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The personal tab from the start: its lists and filters, the task detail and its actions, task creation, approval and rating cards with their signing, the sent requests, and the specialised management tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class PersonalTasksTest {
    static StubServer server;

    /** A fresh store for each test, as the tests change it. */
    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in, opens the personal tab and returns the main screen. */
    static VOfficeActivity openPersonalTab() throws Exception {
        VOfficeActivity main = WorkTabTest.openMainScreenWithTab(6);
        click(main.findViewById(R.id.rlTabWorkPersonal));
        return main;
    }

    /** The work list's row holding the task name, tapped; gives the detail screen the tap started. */
    static TaskPersionDetaiActivity openTask(Activity main, String name) throws Exception {
        ListView list = workList(main.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof WorkPersonalItem && name.equals(((WorkPersonalItem) item).getName())) {
                list.performItemClick(null, i, i);
                return (TaskPersionDetaiActivity) open(main, TaskPersionDetaiActivity.class);
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    static ListView workList(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null
                && ((ListView) view).getAdapter().getCount() > 1
                && ((ListView) view).getAdapter().getItem(1) instanceof WorkPersonalItem) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = workList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Builds the screen of the given class that the last tap on from started. */
    static Activity open(Activity from, Class<? extends Activity> cls) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(cls, next).setup().get();
        MainScreenTest.settle();
        return screen;
    }

    static List<String> texts(Activity screen) {
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(screen.getWindow().getDecorView(), texts);
        return texts;
    }

    static boolean shows(List<String> texts, String part) {
        for (String text : texts) {
            if (text.contains(part)) return true;
        }
        return false;
    }

    /** Taps the link in the text that starts with prefix (the list's filter labels). */
    static void tapLink(View root, String prefix) throws Exception {
        TextView label = label(root, prefix);
        assertNotNull(prefix, label);
        ((Spanned) label.getText()).getSpans(0, label.getText().length(), ClickableSpan.class)[0].onClick(label);
        MainScreenTest.settle();
    }

    static TextView label(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = label(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the given id in the dialog showing on top. */
    static View inDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(id) != null) return dialogs.get(i).findViewById(id);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** Taps the row of the dialog's list whose texts hold text. */
    static void pick(int listId, String text) throws Exception {
        ListView list = (ListView) inDialog(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            View row = list.getAdapter().getView(i, null, list);
            MainScreenTest.collectTexts(row, texts);
            if (texts.contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                MainScreenTest.settle();
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** The texts of the dialogs still showing. */
    static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) MainScreenTest.collectTexts(d.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    static void click(View view) throws Exception {
        Tap.on(view);
        MainScreenTest.settle();
    }

    @Test
    public void theWorkListFiltersByPersonAndType() throws Exception {
        VOfficeActivity main = openPersonalTab();
        // The person filter (type All) offers the people of the user's units; the list keeps that person's tasks.
        tapLink(main.findViewById(R.id.content_frame_home), "Type:");
        pick(R.id.lv_chooseStatus, "All");
        tapLink(main.findViewById(R.id.content_frame_home), "Processor:");
        assertTrue(dialogTexts().toString(), shows(dialogTexts(), "Bùi Thị Lan"));
        tapRow(inDialog(R.id.pullLvUser), "Bùi Thị Lan");
        click(inDialog(R.id.popuplistuser_btn_select));
        List<String> texts = WorkTabTest.texts(main);
        System.out.println("Lan's tasks: " + texts);
        assertTrue(texts.contains("Processor: Bùi Thị Lan"));
        assertTrue(texts.toString(), WorkTabTest.shows(texts, "Tổng hợp ý kiến góp ý quy chế"));
        assertTrue(texts.toString(), !WorkTabTest.shows(texts, "Soạn thảo báo cáo tuần"));
        assertTrue(texts.toString(), !WorkTabTest.shows(texts, "Kiểm tra sao lưu dữ liệu"));

        tapLink(main.findViewById(R.id.content_frame_home), "Type:");
        pick(R.id.lv_chooseStatus, "Assigned by me");

        texts = WorkTabTest.texts(main);
        System.out.println("Assigned by me: " + texts);
        assertTrue(texts.toString(), WorkTabTest.shows(texts, "Chuẩn bị phòng họp giao ban"));
        assertTrue(texts.toString(), WorkTabTest.shows(texts, "Tổng hợp ý kiến góp ý quy chế"));
        assertTrue(texts.toString(), !WorkTabTest.shows(texts, "Soạn thảo báo cáo tuần"));
    }

    @Test
    public void aRowOpensTheDetailWithItsSections() throws Exception {
        VOfficeActivity main = openPersonalTab();
        TaskPersionDetaiActivity detail = openTask(main, "Soạn thảo báo cáo tuần");

        List<String> texts = texts(detail);
        System.out.println("Task detail shows: " + texts);
        assertTrue(texts.toString(), shows(texts, "Soạn thảo báo cáo tuần"));
        assertTrue(texts.toString(), shows(texts, "Trần Thị Bình"));
        assertTrue(texts.toString(), shows(texts, "60%"));
        assertTrue(texts.toString(), shows(texts, "bao-cao-tuan.docx"));
        assertTrue(texts.toString(), shows(texts, "Thông báo họp giao ban tuần"));
        // The units and types beside their labels, from the seed; the acceptance row names its status.
        assertTrue(texts.toString(), shows(texts, "Assigning unit: Phòng Tài chính\nPerforming unit: Văn phòng\nAssign type: Assigned task\nPerform type: Lead"));
        assertTrue(texts.toString(), texts.contains("Performed by: Nguyễn Văn An") && texts.contains("Status: Received"));
        // Each count follows its section's name.
        int[] counts = {R.id.tv_list_attach_ditail_task_count, R.id.tv_source_task_count, R.id.tv_history_update_progress_task_count,
                R.id.tv_task_persion_request_content_count, R.id.tv_task_persion_his_recive_count};
        String[] sections = {"Attachments (2)", "Sources (2)", "Update history (2)", "Requests (5)", "Acceptance history (1)"};
        for (int i = 0; i < counts.length; i++) {
            assertEquals(sections[i], Tap.word((View) detail.findViewById(counts[i]).getParent()));
        }

        // The source rows: a document and a mission, each on its own screen.
        LinearListView sources = detail.findViewById(R.id.lv_list_sourse_ditail_task_pesion);
        click(sources.getChildAt(0));
        assertEquals(SourceWorkFromDocumentActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(sources.getChildAt(1));
        assertEquals(TaskDitailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePerformerReceivesTheTaskAndUpdatesItsProgress() throws Exception {
        TaskPersionDetaiActivity detail = openTask(openPersonalTab(), "Rà soát danh mục hồ sơ lưu trữ");
        assertEquals(View.GONE, detail.findViewById(R.id.task_persion_img_update).getVisibility());

        click(detail.findViewById(R.id.task_persion_img_receive));
        View send = inDialog(R.id.popup_update_select);
        click(send);
        assertTrue(dialogTexts().toString(), dialogTexts().contains(detail.getString(R.string.receive_status_not_result)));
        ((EditText) inDialog(R.id.ed_result_daipart_assign_persion)).setText("Nhận việc, sẽ hoàn thành đúng hạn");
        click(send);
        assertTrue(dialogTexts().toString(), dialogTexts().contains(detail.getString(R.string.receive_task_success)));
        assertEquals(View.GONE, detail.findViewById(R.id.task_persion_img_receive).getVisibility());

        click(detail.findViewById(R.id.task_persion_img_update));
        View update = inDialog(R.id.popup_update_select).getRootView();
        ((EditText) Label.field(update, R.string.word_personal_score_progress)).setText("40");
        ((EditText) Label.field(update, R.string.title_comment)).setText("Đã rà soát hồ sơ quý I, II");
        click(inDialog(R.id.popup_update_select));
        List<String> texts = texts(detail);
        System.out.println("After the update: " + texts);
        assertTrue(texts.toString(), texts.contains("40%"));
        assertTrue(texts.toString(), shows(texts, "Nguyễn Văn An"));
    }

    @Test
    public void theAssignerApprovesEditsAndDeletesTasks() throws Exception {
        VOfficeActivity main = openPersonalTab();
        tapLink(main.findViewById(R.id.content_frame_home), "Type:");
        pick(R.id.lv_chooseStatus, "Assigned by me");
        TaskPersionDetaiActivity detail = openTask(main, "Báo cáo tiến độ dự án phần mềm");

        // A rejection needs its reason.
        click(detail.findViewById(R.id.task_persion_img_reject));
        click(inDialog(R.id.popup_update_select));
        assertTrue(dialogTexts().toString(), dialogTexts().contains(detail.getString(R.string.reject_not_input)));
        click(inDialog(R.id.popup_update_cancel));

        // The approval offers the unit's default score for the status and mark chosen.
        click(detail.findViewById(R.id.task_persion_img_approve));
        View approval = inDialog(R.id.popup_update_select).getRootView();
        EditText score = Label.field(approval, R.string.word_personal_score_progress);
        assertEquals("70", score.getText().toString());
        ((EditText) Label.field(approval, R.string.title_comment)).setText("Báo cáo đầy đủ, đúng hạn");
        click(inDialog(R.id.popup_update_select));
        List<String> texts = texts(detail);
        System.out.println("After the approval: " + texts);
        assertEquals(View.GONE, detail.findViewById(R.id.task_persion_img_approve).getVisibility());
        assertTrue(texts.toString(), shows(texts, "Báo cáo đầy đủ, đúng hạn"));

        // Edit opens the task form with the task.
        click(detail.findViewById(R.id.task_persion_img_more));
        click(detail.findViewById(R.id.ll_img_btn_modify_task_persion));
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateOrEditWorkActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(0, edit.getIntExtra("KEY_CREATE", -1));
        // The form, filled through its labels: a new name, the result the completed task needs and a later due date.
        Activity form = Robolectric.buildActivity(CreateOrEditWorkActivity.class, edit).setup().get();
        MainScreenTest.settle();
        View screen = form.getWindow().getDecorView();
        ((EditText) Label.field(screen, R.string.text_title_work)).setText("Báo cáo tiến độ dự án quý IV");
        ((EditText) Label.field(screen, R.string.ket_qua_html)).setText("Đã nộp báo cáo");
        pickEndDate(form, 9);
        click(form.findViewById(R.id.imgExcute));
        assertEquals(dialogTexts().toString(), form.getString(R.string.edit_task_success), ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, new Intent());
        MainScreenTest.settle();
        assertTrue(texts(detail).toString(), shows(texts(detail), "Báo cáo tiến độ dự án quý IV"));

        // Delete, once confirmed, drops the task from the list.
        detail = openTask(main, "Chuẩn bị phòng họp giao ban");
        click(detail.findViewById(R.id.task_persion_img_more));
        click(detail.findViewById(R.id.ll_img_btn_delete_task_persion));
        click(inDialog(R.id.tvApprove));
        assertTrue(detail.isFinishing());
        texts = WorkTabTest.texts(main);
        assertTrue(texts.toString(), !WorkTabTest.shows(texts, "Chuẩn bị phòng họp giao ban"));
        assertTrue(texts.toString(), WorkTabTest.shows(texts, "Tổng hợp ý kiến góp ý quy chế"));
    }

    @Test
    public void anApprovalWithAWordedScoreIsRefused() throws Exception {
        VOfficeActivity main = openPersonalTab();
        tapLink(main.findViewById(R.id.content_frame_home), "Type:");
        pick(R.id.lv_chooseStatus, "Assigned by me");
        TaskPersionDetaiActivity detail = openTask(main, "Báo cáo tiến độ dự án phần mềm");
        click(detail.findViewById(R.id.task_persion_img_approve));
        View approval = inDialog(R.id.popup_update_select).getRootView();
        ((EditText) Label.field(approval, R.string.word_personal_score_progress)).setText("70 điểm");
        ((EditText) Label.field(approval, R.string.title_comment)).setText("Báo cáo đầy đủ, đúng hạn");
        click(inDialog(R.id.popup_update_select));
        assertTrue(dialogTexts().toString(), shows(dialogTexts(), detail.getString(R.string.task_persion_error_mark_inport)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.task_persion_img_approve).getVisibility());
    }

    /** The approval tab's row for the employee, tapped; gives the card screen the tap started. */
    static CardAssignActivity openCard(VOfficeActivity main, String employee) throws Exception {
        return (CardAssignActivity) openEmployee(main, "Approval", CardAssignFragment.class, employee, CardAssignActivity.class);
    }

    /** In the personal tab's page of the given fragment, the row of the employee, tapped; gives the screen the tap started. */
    static Activity openEmployee(VOfficeActivity main, String tab, Class<?> page, String employee, Class<? extends Activity> screen)
            throws Exception {
        click(label(main.findViewById(R.id.content_frame_home), tab));
        tapRow(fragment(main.getSupportFragmentManager().getFragments(), page).getView(), employee);
        return open(main, screen);
    }

    /** Taps the list row showing the text. */
    static void tapRow(View root, String text) {
        View row = containing(root, text);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView list = (ListView) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
    }

    static Fragment fragment(List<Fragment> fragments, Class<?> page) {
        for (Fragment f : fragments) {
            if (f == null) continue;
            if (page.isInstance(f)) return f;
            Fragment inner = f.getChildFragmentManager().getFragments() == null ? null
                    : fragment(f.getChildFragmentManager().getFragments(), page);
            if (inner != null) return inner;
        }
        return null;
    }

    static View containing(View view, String part) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = containing(((ViewGroup) view).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aTaskIsCreatedForAnEmployeeFromTheApprovalCard() throws Exception {
        VOfficeActivity main = openPersonalTab();
        CardAssignActivity card = openCard(main, "Bùi Thị Lan");
        List<String> texts = texts(card);
        System.out.println("Card shows: " + texts);
        assertTrue(texts.toString(), shows(texts, "Tổng hợp ý kiến góp ý quy chế"));

        click(card.findViewById(R.id.icon_create_task));
        Activity form = open(card, CreateOrEditWorkActivity.class);
        assertTrue(texts(form).contains("Bùi Thị Lan"));

        // Without a title the form refuses to save.
        click(form.findViewById(R.id.imgExcute));
        assertTrue(dialogTexts().toString(), dialogTexts().contains(form.getString(R.string.alert_textemtytitle)));
        fill(form, "Chuẩn bị báo cáo tháng", "Tổng hợp kết quả công việc trong tháng");
        ((EditText) Label.field(form.getWindow().getDecorView(), R.string.title_count_conten_source)).setText("Giao trong kỳ đánh giá");

        // An end before the start is refused too.
        pickEndDate(form, -3);
        click(form.findViewById(R.id.imgExcute));
        assertTrue(dialogTexts().toString(), dialogTexts().contains(form.getString(R.string.str_validate_before)));
        pickEndDate(form, 5);
        click(form.findViewById(R.id.imgExcute));
        assertTrue(dialogTexts().toString(), shows(dialogTexts(), form.getString(R.string.taskrank_createtasksucess)));

        // The new task is among those the user assigned.
        tapLink(main.findViewById(R.id.content_frame_home), "Type:");
        pick(R.id.lv_chooseStatus, "Assigned by me");
        List<String> list = WorkTabTest.texts(main);
        assertTrue(list.toString(), WorkTabTest.shows(list, "Chuẩn bị báo cáo tháng"));
    }

    @Test
    public void aTaskIsCreatedFromAMissionForAPickedProcessor() throws Exception {
        VOfficeActivity main = WorkTabTest.openMainScreenWithTab(5);
        click(main.findViewById(R.id.rlTabWork));
        click(label(main.findViewById(R.id.content_frame_home), "Tasks"));
        tapRow(fragment(main.getSupportFragmentManager().getFragments(), UnitsAssignedFragment.class).getView(), "Kiểm kê tài sản cuối năm");
        Activity mission = open(main, TaskDitailActivity.class);
        click(mission.findViewById(R.id.task_img_create_task));
        Activity form = open(mission, CreateOrEditWorkActivity.class);
        fill(form, "Lập biên bản kiểm kê kho", "Đối chiếu số liệu kho với sổ sách");
        pickEndDate(form, 5);

        // The processors: a unit picked in the unit tree, then one of its staff.
        click(Label.field(form.getWindow().getDecorView(), R.string.work_received_progress_task_title_ex_person));
        click(inDialog(R.id.lnChooseDepart));
        View units = inDialog(R.id.popup_unit_btn_chose).getRootView();
        Tap.check(MissionWorkTest.rowShowing(units, "Phòng Tài chính").findViewById(R.id.node_selector));
        click(units.findViewById(R.id.popup_unit_btn_chose));
        View row = containing(inDialog(R.id.pullLvUser), "Vũ Thị Giang");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        Tap.check(row.findViewById(R.id.imgSelect));
        MainScreenTest.settle();
        click(inDialog(R.id.popuplistuser_btn_select));
        click(form.findViewById(R.id.imgExcute));
        assertEquals(form.getString(R.string.taskrank_createtasksucess), ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());

        // The Work list reads the new task; its detail, the processor.
        main = openPersonalTab();
        tapLink(main.findViewById(R.id.content_frame_home), "Type:");
        pick(R.id.lv_chooseStatus, "Assigned by me");
        List<String> list = WorkTabTest.texts(main);
        assertTrue(list.toString(), WorkTabTest.shows(list, "Lập biên bản kiểm kê kho"));
        list = texts(openTask(main, "Lập biên bản kiểm kê kho"));
        assertTrue(list.toString(), shows(list, "Vũ Thị Giang"));
    }

    /** Taps the entry of the option popup showing that holds text. */
    static void popupPick(String text) throws Exception {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View entry = containing(popup.getContentView(), text);
        while (!(entry.getParent().getParent() instanceof ScrollView)) entry = (View) entry.getParent();
        click(entry);
    }

    /** Picks the form's due date, days from today, in its date picker. */
    static void pickEndDate(Activity form, int days) throws Exception {
        click(Label.field(form.getWindow().getDecorView(), R.string.date_end_html));
        pickDate(days);
    }

    /** Fills the task form's name and content and picks its field, each through its label. */
    static void fill(Activity form, String name, String content) throws Exception {
        View screen = form.getWindow().getDecorView();
        ((EditText) Label.field(screen, R.string.text_title_work)).setText(name);
        ((EditText) Label.field(screen, R.string.text_title_content_work)).setText(content);
        click(Label.field(screen, R.string.linh_vuc_html));
        popupPick("Công nghệ thông tin");
    }

    /** Picks the day, days from today, in the date picker showing. */
    static void pickDate(int days) throws Exception {
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        firstDatePicker(picker.getWindow().getDecorView()).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static DatePicker firstDatePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = firstDatePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void theCardIsReviewedSignedAndItsSignatureCancelled() throws Exception {
        CardAssignActivity card = openCard(openPersonalTab(), "Bùi Thị Lan");
        LinearListView tasks = card.findViewById(R.id.lv_task_personal);

        // A rejection needs its reason.
        click(tasks.getChildAt(0).findViewById(R.id.tv_item_work3));
        View reject = inDialog(R.id.tvApprove);
        click(inDialog(R.id.img_choose_dipart));
        popupPick(card.getString(R.string.str_btn_reject_task));
        click(reject);
        assertEquals(card.getString(R.string.reject_not_input), ShadowToast.getTextOfLatestToast());
        ((EditText) inDialog(R.id.editContent)).setText("Chưa tổng hợp đủ ý kiến");
        click(reject);
        System.out.println("Reviewed: " + texts(card));

        // Sign: the card is exported, then signed by SIM with a comment.
        click(card.findViewById(R.id.button_sign));
        click(inDialog(R.id.tv_ok));
        ((EditText) inDialog(R.id.ed_result_daipart_assign_persion)).setText("Đã rà soát");
        click(inDialog(R.id.popup_update_select));
        List<String> texts = texts(card);
        System.out.println("Signed: " + texts + dialogTexts());
        assertTrue(texts.toString(), shows(texts, "the-cong-viec-NV5008"));
        assertEquals(View.GONE, card.findViewById(R.id.icon_create_task).getVisibility());

        // Cancelling the signature opens the card again.
        click(card.findViewById(R.id.button_sign));
        click(inDialog(R.id.tv_confirm));
        System.out.println("Cancelled: " + texts(card) + dialogTexts());
        assertEquals(View.VISIBLE, card.findViewById(R.id.icon_create_task).getVisibility());
    }

    @Test
    public void aSignedCardsFileDownloadsAndOpens() throws Exception {
        CardAssignActivity card = openCard(openPersonalTab(), "Hoàng Văn Em");
        assertTrue(texts(card).toString(), shows(texts(card), "the-cong-viec-NV5005.pdf"));
        click(((LinearListView) card.findViewById(R.id.lv_file_document_detail)).getChildAt(0));
        Intent pdf = null;
        for (int i = 0; pdf == null && i < 5; i++) {
            MainScreenTest.settle();
            pdf = shadowOf(card).getNextStartedActivity();
        }
        assertNotNull(pdf);
        assertEquals(com.jalrolix.voffice.pdfview.ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("the-cong-viec-NV5005.pdf", pdf.getStringExtra("title"));
    }

    @Test
    public void anEmployeesTasksAreRated() throws Exception {
        VOfficeActivity main = openPersonalTab();
        Activity rating = openEmployee(main, "Statistics", AssessFragment.class, "Bùi Thị Lan", RatingWorkActivity.class);
        LinearListView tasks = rating.findViewById(R.id.lv_task_in_month_personal);

        // A row opens the task in rating mode; its rating goes back to the list.
        click(tasks.getChildAt(1));
        TaskPersionDetaiActivity detail = (TaskPersionDetaiActivity) open(rating, TaskPersionDetaiActivity.class);
        click(detail.findViewById(R.id.task_persion_img_rating));
        // The mark chooser offers the six marks; the one picked shows and goes with the rating.
        View rate = inDialog(R.id.popup_update_select).getRootView();
        click(Label.field(rate, R.string.danh_gia_html));
        MissionWorkTest.pickOption("Fair");
        assertEquals("Fair", ((TextView) inDialog(R.id.tv_content_danh_gia_persion_approve)).getText().toString());
        // A score outside the range of the status and mark is refused.
        EditText score = Label.field(rate, R.string.task_persion_approve_mark_new);
        score.setText("85");
        ((EditText) Label.field(rate, R.string.title_comment)).setText("Hoàn thành tốt");
        click(inDialog(R.id.popup_update_select));
        assertTrue(dialogTexts().toString(), dialogTexts().contains(detail.getString(R.string.task_persion_error_mark_inport) + " 50 - 59"));
        score.setText("55");
        click(inDialog(R.id.popup_update_select));
        List<String> texts = texts(rating);
        System.out.println("Rated: " + texts);
        assertTrue(texts.toString(), texts.contains("Score: 55"));

        // Signing the ratings: export, then SIM signature.
        Tap.check(tasks.getChildAt(1).findViewById(R.id.img_check_item_rating));
        MainScreenTest.settle();
        click(rating.findViewById(R.id.sign_all));
        click(inDialog(R.id.tv_ok));
        ((EditText) inDialog(R.id.ed_result_daipart_assign_persion)).setText("Đồng ý kết quả đánh giá");
        click(inDialog(R.id.popup_update_select));
        texts = texts(rating);
        System.out.println("Signed: " + texts + dialogTexts());
        assertTrue(texts.toString(), shows(texts, "danh-gia-NV5008"));
        assertTrue(texts.toString(), texts.contains("Score: 55"));
        // The rated task keeps its mark: opened again from the statistics, its rating shows it.
        openLansRating(main, 1);
        assertEquals("Fair", ((TextView) inDialog(R.id.tv_content_danh_gia_persion_approve)).getText().toString());
    }

    /** Opens the rating dialog of Bùi Thị Lan's task in the given row of her statistics. */
    static void openLansRating(VOfficeActivity main, int row) throws Exception {
        Activity rating = openEmployee(main, "Statistics", AssessFragment.class, "Bùi Thị Lan", RatingWorkActivity.class);
        click(((LinearListView) rating.findViewById(R.id.lv_task_in_month_personal)).getChildAt(row));
        click(open(rating, TaskPersionDetaiActivity.class).findViewById(R.id.task_persion_img_rating));
    }

    @Test
    public void aTasksCompletedStatusShowsInItsRatingBeforeItHasAMark() throws Exception {
        openLansRating(openPersonalTab(), 0);
        assertEquals("Reject", ((TextView) inDialog(R.id.tv_content_status_persion_approve)).getText().toString());
    }

    @Test
    public void anUnratedTasksRatingShowsTheStatusAndMarkItStartsWith() throws Exception {
        openLansRating(openPersonalTab(), 1);
        assertEquals("Partly approve", ((TextView) inDialog(R.id.tv_content_status_persion_approve)).getText().toString());
        assertEquals("Fair", ((TextView) inDialog(R.id.tv_content_danh_gia_persion_approve)).getText().toString());
    }

    @Test
    public void specializedTasksListMissionsByUnit() throws Exception {
        VOfficeActivity main = WorkTabTest.openMainScreenWithTab(5);
        click(main.findViewById(R.id.rlTabWork));
        click(label(main.findViewById(R.id.content_frame_home), "Tasks"));
        View page = fragment(main.getSupportFragmentManager().getFragments(), UnitsAssignedFragment.class).getView();
        tapLink(page, "Unit:");
        pick(R.id.lv_chooseStatus, "Phòng Tài chính (2)");
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(page, texts);
        System.out.println("Specialized: " + texts);
        assertTrue(texts.toString(), WorkTabTest.shows(texts, "Kiểm kê tài sản cuối năm"));
        assertTrue(texts.toString(), !WorkTabTest.shows(texts, "Nâng cấp hệ thống mạng nội bộ"));

        // A row opens the mission.
        tapRow(page, "Kiểm kê tài sản cuối năm");
        Intent mission = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDitailActivity.class.getName(), mission.getComponent().getClassName());
    }

    @Test
    public void specializedTasksFilterByDates() throws Exception {
        VOfficeActivity main = WorkTabTest.openMainScreenWithTab(5);
        click(main.findViewById(R.id.rlTabWork));
        click(label(main.findViewById(R.id.content_frame_home), "Tasks"));
        View page = fragment(main.getSupportFragmentManager().getFragments(), UnitsAssignedFragment.class).getView();
        tapLink(page, "Unit:");
        pick(R.id.lv_chooseStatus, "Phòng Tài chính (2)");
        assertTrue(WorkTabTest.shows(MissionWorkTest.texts(page), "Lập báo cáo quyết toán năm"));

        // A from-date a week back keeps the mission started since then.
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DAY_OF_MONTH, -7);
        String from = new java.text.SimpleDateFormat("dd/MM/yyyy").format(weekAgo.getTime());
        tapLink(page, "From:");
        pickDate(-7);
        List<String> texts = MissionWorkTest.texts(page);
        System.out.println("From a week back: " + texts);
        assertTrue(texts.toString(), texts.contains("From: " + from + " to " + today));
        assertTrue(texts.toString(), WorkTabTest.shows(texts, "Kiểm kê tài sản cuối năm"));
        assertTrue(texts.toString(), !WorkTabTest.shows(texts, "Lập báo cáo quyết toán năm"));

        // A to-date before the from-date is refused.
        TextView range = label(page, "From:");
        ((Spanned) range.getText()).getSpans(0, range.getText().length(), ClickableSpan.class)[1].onClick(range);
        MainScreenTest.settle();
        pickDate(-10);
        assertEquals(main.getString(R.string.alert_value_date), ShadowToast.getTextOfLatestToast());
        assertTrue(MissionWorkTest.texts(page).contains("From: " + from + " to " + today));
    }

    @Test
    public void aStaffMembersSentRequestsOpenTheRequest() throws Exception {
        Intent next = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("hung.dv", "Voffice@2024"));
        // The personal tab second in the tab bar, as WorkTabTest.openMainScreenWithTab places it.
        AppUtils2.saveTabOrder(RuntimeEnvironment.getApplication(), new int[] {0, 6, 1, 2, 3, 4, 5, 7});
        AppUtils2.saveTabOrder(RuntimeEnvironment.getApplication(), new int[] {1, 6, 2, 3, 4, 5, 7});
        AppUtils2.saveTaskTabOrder(RuntimeEnvironment.getApplication(), new int[] {0, 6, 1, 2, 3, 4, 7});
        AppUtils2.saveTaskTabOrder(RuntimeEnvironment.getApplication(), new int[] {1, 6, 2, 3, 4, 7});
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        MainScreenTest.settle();
        click(main.findViewById(R.id.rlTabWorkPersonal));
        click(label(main.findViewById(R.id.content_frame_home), "Sent"));
        View page = fragment(main.getSupportFragmentManager().getFragments(), PersonalWorkFragment.class).getView();
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(page, texts);
        System.out.println("Sent: " + texts);
        assertTrue(texts.toString(), shows(texts, "Đề nghị cấp thêm máy chủ sao lưu"));
        assertTrue(texts.toString(), shows(texts, "Đề nghị hỗ trợ kiểm thử khôi phục dữ liệu"));

        tapRow(page, "Đề nghị cấp thêm máy chủ sao lưu");
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(NewRequestActivity.class.getName(), request.getComponent().getClassName());
        assertEquals("2601", request.getBundleExtra("KEY_REQUEST_BUNDEL").getString("KEY_REQUEST_ID"));
    }
}
