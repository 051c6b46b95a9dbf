package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.stub.server.StubServer;
import com.andexert.expandablelayout.library.ExpandableLayout;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.work.TaskDitailActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        main.findViewById(R.id.rlTabWork).performClick();
        MainScreenTest.settle();
        return main;
    }

    /** The mission list shown in the work tab's sub-tab frame. */
    static ListView missionList(Activity main) {
        View frame = main.findViewById(R.id.content_frame_work);
        return ((PullToRefreshListView) frame.findViewById(R.id.pull_refresh_list)).getRefreshableView();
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
        throw new AssertionError(name + " not in " + texts(list));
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

    @Test
    public void aRowOpensTheMissionWithItsFilesHistoryUnitsAndTasks() throws Exception {
        TaskDitailActivity detail = openMission("Hoàn thiện quy trình tiếp nhận văn bản điện tử");
        for (int id : new int[] {R.id.ll_list_attach_ditail_task, R.id.ll_history_update_progress_task, R.id.ll_progress_subtasks,
                R.id.ll_list_dipart, R.id.ll_history_send_task, R.id.ll_list_assigned_from_task_source}) {
            ((ExpandableLayout) detail.findViewById(id)).getHeaderLayout().performClick();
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
    }
}
