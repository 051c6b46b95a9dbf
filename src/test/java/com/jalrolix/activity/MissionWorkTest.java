package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.stub.server.StubServer;
import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.ConclusionDetailActivity;
import com.jalrolix.voffice.work.CreateConclusionActivity;
import com.jalrolix.voffice.work.DetailSourceOrientedTask;
import com.jalrolix.voffice.work.SourceWorkFromDocumentActivity;
import com.jalrolix.voffice.work.EditConclusionActivity;
import com.jalrolix.voffice.work.TaskDitailActivity;
import com.jalrolix.voffice.work.request.detail.CreateNewRequest;
import com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The missions tab from the start: the lists, a mission's detail and what the detail lets the user do. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class MissionWorkTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(root, texts);
        return texts;
    }

    static boolean has(List<String> texts, String part) {
        for (String t : texts) {
            if (t.contains(part)) return true;
        }
        return false;
    }

    /** Signs in and opens the missions tab. */
    static VOfficeActivity openWorkTab() throws Exception {
        VOfficeActivity main = WorkTabTest.openMainScreenWithTab(5);
        Tap.on(main.findViewById(R.id.rlTabWork));
        MainScreenTest.settle();
        return main;
    }

    /** The mission list shown in the work tab's sub-tab frame. */
    static ListView missionList(Activity main) {
        View frame = main.findViewById(R.id.content_frame_work);
        return ((PullToRefreshListView) frame.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The texts of every row the list's adapter holds. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /** Taps the list row showing the name (a header row comes first) and returns the screen it started. */
    static <T extends Activity> T tapRow(Activity main, ListView list, String name, Class<T> type) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (has(texts(row), name)) {
                list.performItemClick(row, i, i);
                return open(main, type);
            }
        }
        throw new AssertionError(name + " not in " + rows(list));
    }

    /** Builds the screen the last tap started, as the system would. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        MainScreenTest.settle();
        return screen;
    }

    static TaskDitailActivity openMission(String name) throws Exception {
        VOfficeActivity main = openWorkTab();
        return tapRow(main, missionList(main), name, TaskDitailActivity.class);
    }

    /** Taps the date span (0 from, 1 to) of the list's date line and picks the day so many days back. */
    static void pickDate(Activity main, int span, int daysBack) throws Exception {
        TextView time = main.findViewById(R.id.content_frame_work).findViewById(R.id.tvTime);
        ClickableSpan[] spans = ((Spanned) time.getText()).getSpans(0, time.length(), ClickableSpan.class);
        spans[span].onClick(time);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        DatePicker dates = datePicker(picker.getWindow().getDecorView());
        dates.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Tap.on(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        MainScreenTest.settle();
    }

    static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theListSearchesFiltersByADateRangeAndRefusesAnUpsideDownOne() throws Exception {
        VOfficeActivity main = openWorkTab();
        // Search: the typed words, without their marks, find the mission.
        EditText search = main.findViewById(R.id.editSearch);
        search.setText("quy trinh");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();
        List<String> found = rows(missionList(main));
        assertTrue(found.toString(), has(found, "Hoàn thiện quy trình tiếp nhận văn bản điện tử") && !has(found, "Kiểm kê tài sản cuối năm"));
        search.setText("");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();
        ListView list = missionList(main);
        assertTrue(has(rows(list), "Hoàn thiện quy trình tiếp nhận văn bản điện tử"));
        pickDate(main, 0, 4);
        List<String> shown = rows(list);
        assertTrue(shown.toString(), has(shown, "Kiểm kê tài sản cuối năm"));
        assertFalse(shown.toString(), has(shown, "Hoàn thiện quy trình tiếp nhận văn bản điện tử"));
        // A to-date before the from-date is refused with the screen's own alert; the list stays.
        pickDate(main, 1, 10);
        assertEquals(main.getString(R.string.alert_value_date), ShadowToast.getTextOfLatestToast());
        assertEquals(shown, rows(list));
    }

    @Test
    public void aRowOpensTheMissionWithItsFilesHistoryUnitsAndTasks() throws Exception {
        TaskDitailActivity detail = openMission("Hoàn thiện quy trình tiếp nhận văn bản điện tử");
        for (int id : new int[] {R.id.ll_list_attach_ditail_task, R.id.ll_history_update_progress_task, R.id.ll_progress_subtasks,
                R.id.ll_list_dipart, R.id.ll_history_send_task, R.id.ll_list_assigned_from_task_source}) {
            Tap.on(((ExpandableLayout) detail.findViewById(id)).getHeaderLayout());
        }
        MainScreenTest.settle();
        List<String> shown = texts(detail.getWindow().getDecorView());
        System.out.println("Mission detail shows: " + shown);
        assertTrue(shown.toString(), has(shown, "Nguyễn Văn An"));
        assertTrue(shown.toString(), shown.contains(" (2)"));
        assertTrue(shown.toString(), has(shown, "QuyTrinh_DuThao.docx"));
        assertTrue(shown.toString(), has(shown, "Khảo sát hạ tầng lưu trữ văn bản"));
        assertTrue(shown.toString(), has(shown, "Kiểm thử luồng tiếp nhận"));
        assertTrue(shown.toString(), has(shown, "Đã hoàn thành dự thảo quy trình"));
        assertTrue(shown.toString(), has(shown, "Hỗ trợ phần mềm"));
        assertTrue(shown.toString(), has(shown, "Phần hạ tầng mạng"));
        // Each label beside the value it names; the history names its statuses in the app's language.
        assertTrue(shown.toString(), has(shown, String.format("Assigning unit ID: 100\nPerforming unit: Văn phòng\nStart date: %1$td/%1$tm/%1$tY",
                java.time.LocalDate.now().minusDays(20))) && shown.contains("Assigned by: Trần Thị Bình"));
        assertTrue(shown.toString(), shown.contains("Status: In progress") && shown.contains("Action: Đã hoàn thành dự thảo quy trình"));
    }

    @Test
    public void theDetailReportsProgressApprovesRejectsAndDeletes() throws Exception {
        // A mission past its due date reads Behind schedule (this test runs before another completes that mission).
        TaskDitailActivity overdue = openMission("Lập báo cáo quyết toán năm");
        assertTrue(has(texts(overdue.findViewById(R.id.tv_task_detail_bottom)), "Behind schedule"));
        TaskDitailActivity detail = openMission("Hoàn thiện quy trình tiếp nhận văn bản điện tử");
        // Progress: an empty result takes the popup's own refusal; a written one is stored and shows.
        Tap.on(detail.findViewById(R.id.task_img_update_task));
        Dialog popup = ShadowDialog.getLatestDialog();
        Tap.on(popup.findViewById(R.id.popup_update_select));
        MainScreenTest.settle();
        assertTrue(popup.isShowing());
        View form = popup.getWindow().getDecorView();
        ((EditText) Label.field(form, R.string.srt_task_result_update_task)).setText("Đã trình ban giám đốc duyệt quy trình");
        Tap.on(popup.findViewById(R.id.popup_update_select));
        MainScreenTest.settle();
        assertEquals(" (3)", ((TextView) detail.findViewById(R.id.tv_history_update_progress_task_count)).getText().toString());
        Tap.on(((ExpandableLayout) detail.findViewById(R.id.ll_history_update_progress_task)).getHeaderLayout());
        assertTrue(has(texts(detail.findViewById(R.id.lv_history_update_progress_task)), "Đã trình ban giám đốc duyệt quy trình"));
        // A close request takes only the difficulty and the proposal: its row names the status and the action.
        Tap.on(detail.findViewById(R.id.task_img_update_task));
        popup = ShadowDialog.getLatestDialog();
        form = popup.getWindow().getDecorView();
        choose(form, R.string.text_title_status);
        pickOption("Close requested");
        ((EditText) Label.field(form, R.string.srt_task_difficult)).setText("Chờ ban giám đốc duyệt");
        ((EditText) Label.field(form, R.string.srt_task_proposals)).setText("Đóng khi quy trình được ban hành");
        Tap.on(popup.findViewById(R.id.popup_update_select));
        MainScreenTest.settle();
        List<String> newest = texts(((ViewGroup) detail.findViewById(R.id.lv_history_update_progress_task)).getChildAt(0));
        assertTrue(newest.toString(), newest.contains("Status: Close requested") && newest.contains("Action: Close requested"));
    
        // Reject as the performing unit: an empty reason takes the dialog's own refusal; a written one is stored.
        detail = openMission("Kiểm kê tài sản cuối năm");
        Tap.on(detail.findViewById(R.id.task_img_more));
        Tap.on(detail.findViewById(R.id.ll_img_btn_reject_task));
        Dialog reject = ShadowDialog.getLatestDialog();
        Tap.on(reject.findViewById(R.id.tvApprove));
        assertEquals(detail.getString(R.string.not_input_content_reject), ShadowToast.getTextOfLatestToast());
        ((EditText) reject.findViewById(R.id.editContent)).setText("Chưa đủ nhân sự kiểm kê");
        Tap.on(reject.findViewById(R.id.tvApprove));
        MainScreenTest.settle();
        assertEquals(detail.getString(R.string.rejecct_process_success), ShadowToast.getTextOfLatestToast());
        Tap.on(((ExpandableLayout) detail.findViewById(R.id.ll_history_update_progress_task)).getHeaderLayout());
        assertTrue(has(texts(detail.findViewById(R.id.lv_history_update_progress_task)), "Chưa đủ nhân sự kiểm kê"));

        // Delete a mission the user's unit assigned: confirmed, it leaves the "my missions" list.
        VOfficeActivity main = openWorkTab();
        Tap.on(main.findViewById(R.id.tvMyWork));
        MainScreenTest.settle();
        // Approve as the assigning unit: the comment is stored and shows in the history.
        detail = tapRow(main, missionList(main), "Cấu hình luồng phê duyệt trên phần mềm", TaskDitailActivity.class);
        Tap.on(detail.findViewById(R.id.task_img_more));
        Tap.on(detail.findViewById(R.id.ll_img_btn_approve_task));
        Dialog approve = ShadowDialog.getLatestDialog();
        ((EditText) approve.findViewById(R.id.editContent)).setText("Đồng ý phương án cấu hình");
        Tap.on(approve.findViewById(R.id.tvApprove));
        MainScreenTest.settle();
        assertEquals(detail.getString(R.string.approve_process_success), ShadowToast.getTextOfLatestToast());
        Tap.on(((ExpandableLayout) detail.findViewById(R.id.ll_history_update_progress_task)).getHeaderLayout());
        assertTrue(has(texts(detail.findViewById(R.id.lv_history_update_progress_task)), "Đồng ý phương án cấu hình"));

        detail = tapRow(main, missionList(main), "Chuẩn bị tài liệu hội nghị tổng kết", TaskDitailActivity.class);
        Tap.on(detail.findViewById(R.id.task_img_more));
        Tap.on(detail.findViewById(R.id.ll_img_btn_delete_task));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        MainScreenTest.settle();
        assertTrue(detail.isFinishing());
        List<String> left = rows(missionList(main));
        assertTrue(left.toString(), has(left, "Kiểm kê tài sản cuối năm"));
        assertFalse(left.toString(), has(left, "Chuẩn bị tài liệu hội nghị tổng kết"));
    }

    @Test
    @Config(qualifiers = "vi-w360dp-h1280dp")
    public void eachStatusOfTheUpdateChooserShowsInTheHistory() throws Exception {
        // The user's assisted unit performs this mission; the history names statuses as the popup does.
        TaskDitailActivity detail = openMission("Lập báo cáo quyết toán năm");
        Tap.on(detail.findViewById(R.id.task_img_update_task));
        assertEquals("Đang thực hiện", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content_status)).getText().toString());
        for (String status : new String[] {"Đang thực hiện", "Đề nghị đóng", "Hoàn thành"}) {
            Tap.on(detail.findViewById(R.id.task_img_update_task));
            Dialog popup = ShadowDialog.getLatestDialog();
            View form = popup.getWindow().getDecorView();
            choose(form, R.string.text_title_status);
            pickOption(status);
            for (int label : new int[] {R.string.srt_task_result_update_task, R.string.srt_task_difficult, R.string.srt_task_proposals}) {
                ((EditText) Label.field(form, label)).setText("Báo cáo " + status);
            }
            Tap.on(popup.findViewById(R.id.popup_update_select));
            MainScreenTest.settle();
            List<String> newest = texts(((ViewGroup) detail.findViewById(R.id.lv_history_update_progress_task)).getChildAt(0));
            assertTrue(newest.toString(), newest.contains("Trạng thái: " + status) && has(newest, "Báo cáo " + status));
        }
    }

    @Test
    public void theDetailOpensTaskCreationAndEditingFilledFromTheMission() throws Exception {
        VOfficeActivity main = openWorkTab();
        Tap.on(main.findViewById(R.id.tvMyWork));
        MainScreenTest.settle();
        TaskDitailActivity detail = tapRow(main, missionList(main), "Kiểm kê tài sản cuối năm", TaskDitailActivity.class);
        Tap.on(detail.findViewById(R.id.task_img_create_task));
        CreateOrEditWorkActivity create = open(detail, CreateOrEditWorkActivity.class);
        assertTrue(has(texts(create.getWindow().getDecorView()), "Kiểm kê tài sản cuối năm"));

        Tap.on(detail.findViewById(R.id.task_img_more));
        Tap.on(detail.findViewById(R.id.ll_img_btn_modify_task));
        Intent editIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        EditConclusionActivity edit = open(detail, EditConclusionActivity.class);
        assertTrue(has(texts(edit.getWindow().getDecorView()), "Kiểm kê tài sản cuối năm"));
        assertEquals("Kiểm kê tài sản cố định và công cụ dụng cụ",
                ((EditText) Label.field(edit.getWindow().getDecorView(), R.string.content)).getText().toString());
        // Edit: unit, assigner and field chosen, the name changed and saved; the detail shows it.
        View form = edit.getWindow().getDecorView();
        choose(form, R.string.word_mission_unit);
        pickOption("Văn phòng");
        choose(form, R.string.word_mission_assigner);
        pickOption("Nguyễn Văn An");
        choose(form, R.string.word_mission_field);
        pickOption("Tài chính");
        ((EditText) Label.field(form, R.string.word_work_mission_name)).setText("Kiểm kê tài sản và công cụ cuối năm");
        ((EditText) Label.field(form, R.string.word_work_target)).setText("Đối chiếu sổ sách trước 31/12");
        choose(form, R.string.word_mission_start_date);
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        choose(form, R.string.task_create_selectdepart_html);
        MainScreenTest.settle();
        Dialog units = ShadowDialog.getLatestDialog();
        Tap.check(rowShowing(units.getWindow().getDecorView(), "Phòng Tài chính").findViewById(R.id.node_selector));
        Tap.on(units.findViewById(R.id.popup_unit_btn_chose));
        Tap.on(edit.findViewById(R.id.img_create_task));
        MainScreenTest.settle();
        assertEquals(edit.getString(R.string.edit_mission_success), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, new Intent());
        MainScreenTest.settle();
        assertTrue(has(texts(detail.getWindow().getDecorView()), "Kiểm kê tài sản và công cụ cuối năm"));
    }

    /** Picks the row showing the text in the last popup menu. */
    static void pickOption(String text) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = (ViewGroup) ((ViewGroup) window.getContentView()).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                Tap.on(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(rows));
    }

    /** Taps the Choose or Date the label names: the control itself, or the one beside the value it names. */
    static void choose(View form, int label) {
        View control = Label.field(form, label);
        if (!(control.getParent() instanceof FrameLayout)) {
            ViewGroup row = (ViewGroup) control.getParent();
            control = ((ViewGroup) row.getChildAt(row.indexOfChild(control) + 1)).getChildAt(0);
        }
        Tap.on(control);
    }

    /** The visible lists under a view whose rows show the text. */
    static ListView listShowing(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof PullToRefreshListView) {
            ListView list = ((PullToRefreshListView) view).getRefreshableView();
            return list.getAdapter() != null && has(rows(list), text) ? list : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listShowing(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the view under root that shows exactly the text. */
    static void tapText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            Tap.on(root);
            return;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
    }

    @Test
    public void conclusionsListOpenTheirMissionsFilesAndSources() throws Exception {
        VOfficeActivity main = openWorkTab();
        tapText(main.findViewById(R.id.indicator), main.getString(R.string.list_conclusion));
        MainScreenTest.settle();
        ListView list = listShowing(main.getWindow().getDecorView(), "Kết luận giao ban tháng 11");
        assertNotNull(texts(main.getWindow().getDecorView()).toString(), list);
        ConclusionDetailActivity detail = tapRow(main, list, "Kết luận giao ban tháng 11", ConclusionDetailActivity.class);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Sources (2)") && shown.contains("Attachments (2)"));
        assertTrue(shown.toString(), has(shown, "Nâng cấp hệ thống mạng nội bộ") && has(shown, "KetLuan_GiaoBan.pdf"));
        // Source type 2: the source document.
        ListView sources = detail.findViewById(R.id.lvOriginDocument);
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
        SourceWorkFromDocumentActivity document = open(detail, SourceWorkFromDocumentActivity.class);
        assertTrue(has(texts(document.getWindow().getDecorView()), "Công văn về lịch nghỉ lễ"));
        // Create missions from the conclusion.
        Tap.on(detail.findViewById(R.id.img_create_conclusion));
        Intent createIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        CreateConclusionActivity create = open(detail, CreateConclusionActivity.class);
        View form = create.getWindow().getDecorView();
        choose(form, R.string.create_task_depart_html);
        pickOption("Văn phòng");
        choose(form, R.string.create_task_assigner_html);
        pickOption("Nguyễn Văn An");
        // The screen holds content and target at N/A, hidden; the name is what the user writes.
        ((EditText) Label.field(form, R.string.create_task_content_html_MB)).setText("Rà soát mẫu biểu văn bản");
        for (int label : new int[] {R.string.create_task_startdate_html, R.string.create_task_enddate_html}) {
            choose(form, label);
            Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        }
        choose(form, R.string.task_create_selectdepart_html);
        MainScreenTest.settle();
        Dialog units = ShadowDialog.getLatestDialog();
        Tap.check(rowShowing(units.getWindow().getDecorView(), "Phòng Tài chính").findViewById(R.id.node_selector));
        Tap.on(units.findViewById(R.id.popup_unit_btn_chose));
        Tap.on(create.findViewById(R.id.img_create_task));
        MainScreenTest.settle();
        assertEquals(create.getString(R.string.create_mission_success), ShadowToast.getTextOfLatestToast());
        shadowOf(detail).receiveResult(createIntent, Activity.RESULT_OK, new Intent());
        MainScreenTest.settle();
        assertTrue(has(texts(detail.getWindow().getDecorView()), "Rà soát mẫu biểu văn bản"));
        // Source type 3: the conclusion it came from; type 5: the directive.
        detail = tapRow(main, list, "Kết luận họp ngân sách 2027", ConclusionDetailActivity.class);
        sources = detail.findViewById(R.id.lvOriginDocument);
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
        MainScreenTest.settle();
        ConclusionDetailActivity origin = open(detail, ConclusionDetailActivity.class);
        assertTrue(has(texts(origin.getWindow().getDecorView()), "Kết luận giao ban tháng 11"));
        detail = tapRow(main, list, "Kết luận chỉ đạo về hạ tầng mạng", ConclusionDetailActivity.class);
        sources = detail.findViewById(R.id.lvOriginDocument);
        sources.performItemClick(sources.getAdapter().getView(0, null, sources), 0, 0);
        DetailSourceOrientedTask directive = open(detail, DetailSourceOrientedTask.class);
        List<String> said = texts(directive.getWindow().getDecorView());
        assertTrue(said.toString(), has(said, "Đặng Văn Hùng"));
    }

    @Test
    public void theWordsOfACoordinationUnitStayWhenAnotherIsAdded() throws Exception {
        VOfficeActivity main = openWorkTab();
        tapText(main.findViewById(R.id.indicator), main.getString(R.string.list_conclusion));
        MainScreenTest.settle();
        ListView list = listShowing(main.getWindow().getDecorView(), "Kết luận giao ban tháng 11");
        ConclusionDetailActivity detail = tapRow(main, list, "Kết luận giao ban tháng 11", ConclusionDetailActivity.class);
        Tap.on(detail.findViewById(R.id.img_create_conclusion));
        CreateConclusionActivity create = open(detail, CreateConclusionActivity.class);
        choose(create.getWindow().getDecorView(), R.string.create_task_depart_html);
        pickOption("Văn phòng");
        for (String unit : new String[] {"Phòng Tài chính", "Phòng Công nghệ thông tin"}) {
            Tap.on(create.findViewById(R.id.img_don_vi_phoi_hop));
            MainScreenTest.settle();
            Dialog units = ShadowDialog.getLatestDialog();
            Tap.check(rowShowing(units.getWindow().getDecorView(), unit).findViewById(R.id.node_selector));
            Tap.on(units.findViewById(R.id.popup_unit_btn_chose));
            // What the first unit does, written before the second is added, stays in its box.
            if (unit.equals("Phòng Tài chính")) editIn(create.findViewById(R.id.lv_don_vi_phoi_hop)).setText("Cung cấp số liệu tài sản");
        }
        assertEquals("Cung cấp số liệu tài sản", editIn(create.findViewById(R.id.lv_don_vi_phoi_hop)).getText().toString());
    }

    /** The smallest view group under root that shows the text. */
    static ViewGroup rowShowing(View root, String text) {
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ViewGroup found = rowShowing(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return root instanceof ViewGroup && texts(root).contains(text) ? (ViewGroup) root : null;
    }

    @Test
    public void theDetailTransfersTheMissionToAnotherUnit() throws Exception {
        VOfficeActivity main = openWorkTab();
        Tap.on(main.findViewById(R.id.tvMyWork));
        MainScreenTest.settle();
        TaskDitailActivity detail = tapRow(main, missionList(main), "Kiểm kê tài sản cuối năm", TaskDitailActivity.class);
        Tap.on(detail.findViewById(R.id.task_img_more));
        Tap.on(detail.findViewById(R.id.ll_img_btn_send_dipart_former));
        Dialog transfer = ShadowDialog.getLatestDialog();
        // Nothing chosen yet: the dialog's own refusal.
        Tap.on(transfer.findViewById(R.id.tvApprove));
        assertEquals(detail.getString(R.string.not_input_dipart_combine), ShadowToast.getTextOfLatestToast());
        Tap.on(transfer.findViewById(R.id.img_btn_add_dipart));
        MainScreenTest.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        Tap.check(rowShowing(picker.getWindow().getDecorView(), "Phòng Công nghệ thông tin").findViewById(R.id.node_selector));
        Tap.on(picker.findViewById(R.id.popup_unit_btn_chose));
        Tap.on(transfer.findViewById(R.id.tvApprove));
        MainScreenTest.settle();
        assertEquals(detail.getString(R.string.tranfer_dipart_perform_success), ShadowToast.getTextOfLatestToast());
        assertEquals(" (1)", ((TextView) detail.findViewById(R.id.tv_history_send_task_count)).getText().toString());
        Tap.on(((ExpandableLayout) detail.findViewById(R.id.ll_history_send_task)).getHeaderLayout());
        assertTrue(has(texts(detail.findViewById(R.id.lv_history_send_task)), "Phòng Công nghệ thông tin"));
    }

    @Test
    public void aCombinationUnitWritesWhatItDid() throws Exception {
        // The user's unit (Văn phòng) combines on a mission another unit performs.
        TaskDitailActivity detail = openMission("Chuẩn hoá danh mục hồ sơ điện tử");
        Tap.on(detail.findViewById(R.id.task_img_update_task));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the user's own unit is offered.
        assertEquals(texts(update.getWindow().getDecorView()).toString(), "Văn phòng", spinnerIn(update.getWindow().getDecorView()).getSelectedItem());
        assertEquals(1, spinnerIn(update.getWindow().getDecorView()).getCount());
        editIn(update.getWindow().getDecorView()).setText("Đã gửi danh mục văn thư");
        Tap.on(update.getButton(AlertDialog.BUTTON_POSITIVE));
        MainScreenTest.settle();
        assertEquals(detail.getString(R.string.edit_mission_success), ShadowToast.getTextOfLatestToast());
        Tap.on(((ExpandableLayout) detail.findViewById(R.id.ll_list_dipart)).getHeaderLayout());
        assertTrue(has(texts(detail.findViewById(R.id.lv_list_dipart)), "Đã gửi danh mục văn thư"));
    }

    /** The first drop-down under the view. */
    static android.widget.Spinner spinnerIn(View view) {
        if (view instanceof android.widget.Spinner) return (android.widget.Spinner) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.Spinner found = spinnerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The first text field under the view. */
    static EditText editIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editIn(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
