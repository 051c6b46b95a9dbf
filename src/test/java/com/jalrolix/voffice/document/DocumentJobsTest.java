package com.jalrolix.voffice.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jalrolix.activity.Label;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.document.detail.DocumentDetailActivity;
import com.jalrolix.voffice.document.detail.DocumentSendActivity;
import com.jalrolix.voffice.mb.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The incoming-document jobs, each run from sign-in through the document tab. */
@RunWith(RobolectricTestRunner.class)
public class DocumentJobsTest {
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
        List<String> out = new ArrayList<>();
        MainScreenTest.collectTexts(root, out);
        return out;
    }

    static boolean holds(List<String> texts, String part) {
        for (String t : texts) {
            if (t.contains(part)) return true;
        }
        return false;
    }

    /** The first visible view under root whose text holds part. */
    static View find(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), part);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Signs in, taps the document tab and swipes to list tab page. */
    static VOfficeActivity openDocumentTab(int page) throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        Tap.on(main.findViewById(R.id.rlTabDocument));
        MainScreenTest.settle();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
        MainScreenTest.settle();
        return main;
    }

    /** Taps the row of the document titled title and builds the detail screen the tap started. */
    public static DocumentDetailActivity openDetail(VOfficeActivity main, String title) throws Exception {
        android.widget.ListView list = listWith(main.findViewById(R.id.viewpager), title).getRefreshableView();
        int i = 0;
        while (!(list.getAdapter().getItem(i) instanceof DocumentDetail) || !((DocumentDetail) list.getAdapter().getItem(i)).getRemark().equals(title)) i++;
        list.setSelection(i);
        MainScreenTest.settle();
        Tap.on(list.getChildAt(i - list.getFirstVisiblePosition()).findViewById(R.id.ll_itemcontendocument));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DocumentDetailActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<DocumentDetailActivity> opened = Robolectric.buildActivity(DocumentDetailActivity.class, next).setup();
        details.add(opened);
        MainScreenTest.settle();
        return opened.get();
    }

    static final List<org.robolectric.android.controller.ActivityController<DocumentDetailActivity>> details = new ArrayList<>();

    /** The user leaves the detail screens a test opened. */
    @org.junit.After
    public void leaveDetails() {
        for (org.robolectric.android.controller.ActivityController<DocumentDetailActivity> d : details) d.pause().stop().destroy();
        details.clear();
    }

    /** The pull-to-refresh list under root whose rows hold all the titles. */
    static com.handmark.pulltorefresh.library.PullToRefreshListView listWith(View root, String... titles) throws Exception {
        if (root instanceof com.handmark.pulltorefresh.library.PullToRefreshListView) {
            android.widget.ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) root).getRefreshableView();
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof DocumentDetail) all.append(((DocumentDetail) list.getAdapter().getItem(i)).getRemark()).append('|');
            }
            boolean every = true;
            for (String t : titles) every &= all.indexOf(t) >= 0;
            if (every) return (com.handmark.pulltorefresh.library.PullToRefreshListView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                com.handmark.pulltorefresh.library.PullToRefreshListView v = listWith(((ViewGroup) root).getChildAt(i), titles);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The rows of a pull-to-refresh list (its header row left out). */
    static int rows(com.handmark.pulltorefresh.library.PullToRefreshListView list) {
        return list.getRefreshableView().getAdapter().getCount() - 1;
    }

    @Test
    public void documentTabPagesSearchesAndItsCountsFollowReading() throws Exception {
        VOfficeActivity main = openDocumentTab(4);
        // All the user's documents: 21, a page of 20 first; scrolling to its end loads the rest.
        com.handmark.pulltorefresh.library.PullToRefreshListView all = listWith(main.findViewById(R.id.viewpager), "Thông tin nội bộ số 01");
        assertEquals(20, rows(all));
        laidOut(main.getWindow().getDecorView());
        all.getRefreshableView().setSelection(20);
        laidOut(main.getWindow().getDecorView());
        MainScreenTest.settle();
        assertEquals(21, rows(all));

        // A keyword keeps the matching documents only.
        android.widget.EditText search = (android.widget.EditText) main.findViewById(R.id.editSearch);
        search.setText("quy chế");
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();
        assertEquals(1, rows(all));
        assertTrue(holds(texts(all), "Quy chế chi tiêu nội bộ"));
        search.setText("");
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();

        // Reading an unread document takes it off the unread tab and its count once the list refreshes.
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        MainScreenTest.settle();
        com.handmark.pulltorefresh.library.PullToRefreshListView unread = listWith(main.findViewById(R.id.viewpager), "Báo cáo tình hình tài chính tháng", "Công văn triển khai");
        int before = rows(unread);
        assertTrue(holds(texts(main.findViewById(R.id.content_frame_home)), "Received (" + before + ")"));
        DocumentDetailActivity detail = openDetail(main, "Công văn triển khai phần mềm quản lý văn bản");
        detail.finish();
        unread.setRefreshing();
        MainScreenTest.settle();
        List<String> tab = texts(main.findViewById(R.id.content_frame_home));
        assertTrue(tab.toString(), holds(tab, "Received (" + (before - 1) + ")"));
        assertEquals(before - 1, rows(unread));
    }

    @Test
    public void aSearchTriedOfflineLeavesTheListsReloadingOnceBackOnline() throws Exception {
        VOfficeActivity main = openDocumentTab(0);
        DocumentTabsAdapter tabs = ((DocumentFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home)).pagerAdapter;
        android.net.ConnectivityManager network = main.getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        android.widget.EditText search = (android.widget.EditText) main.findViewById(R.id.editSearch);
        // The new, unread and being-processed tabs: Enter offline shows the error, Enter back online lists the documents again.
        for (int page = 0; page < 3; page++) {
            ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(page);
            MainScreenTest.settle();
            com.handmark.pulltorefresh.library.PullToRefreshListView list = listWith(tabs.getItem(page).getView());
            int shown = rows(list);
            shadowOf(network).setActiveNetworkInfo(null);
            search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            MainScreenTest.settle();
            shadowOf(network).setActiveNetworkInfo(online);
            search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
            MainScreenTest.settle();
            assertTrue("tab " + page, shown > 0);
            assertEquals("tab " + page, shown, rows(list));
        }
    }

    /** The receiver row of the detail whose first line holds name. */
    static View receiverRow(Activity detail, String name) {
        View row = find(detail.findViewById(R.id.lv_user_send), name);
        assertNotNull(name, row);
        while (row.findViewById(R.id.icon_call) == null) row = (View) row.getParent();
        return row;
    }

    /** Lays a window's views out on a 720 x 1280 screen, so its lists make their rows. */
    static View laidOut(View root) throws Exception {
        MainScreenTest.settle();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return root;
    }

    static Intent tapForIntent(Activity activity, View view) {
        Tap.on(view);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void detailShowsTheDocumentAndItsActionsWork() throws Exception {
        VOfficeActivity main = openDocumentTab(3);
        assertTrue(holds(texts(main.findViewById(R.id.content_frame_home)), "Stored (2)"));
        DocumentDetailActivity detail = openDetail(main, "Thông báo họp giao ban tuần");
        List<String> shown = texts(detail.getWindow().getDecorView());
        System.out.println("Detail shows: " + shown);
        // The document, its file, its sender and whom the user sent it on to, with their comments.
        assertTrue(shown.toString(), holds(shown, "ThongBaoGiaoBan.pdf"));
        assertTrue(shown.toString(), holds(shown, "Bùi Thị Lan"));
        assertTrue(shown.toString(), holds(shown, "1. Trần Thị Bình"));
        assertTrue(shown.toString(), holds(shown, "Đề nghị chị Bình chuẩn bị số liệu"));
        assertTrue(shown.toString(), holds(shown, "2. Vũ Thị Giang"));
        // Each label names what stands under it; each count counts its list, none is "(null)".
        assertEquals("Summary: Thông báo họp giao ban tuần", ((TextView) detail.findViewById(R.id.tvTitleDetail)).getText().toString());
        String info = ((TextView) detail.findViewById(R.id.tv_info_document_detail)).getText().toString();
        assertTrue(info, info.contains("Issuing office: Văn phòng"));
        assertEquals("(2)", ((TextView) detail.findViewById(R.id.tv_listdepart_count)).getText().toString()); // its two tasks
        assertEquals("(" + ((android.widget.ListView) detail.findViewById(R.id.lv_sign_enact)).getAdapter().getCount() + ")",
                ((TextView) detail.findViewById(R.id.tv_listuser_enact_count)).getText().toString());
        assertTrue(shown.toString(), !holds(shown, "null"));

        // Mail, call and SMS the sender and a receiver carry the seeded address and numbers.
        String sender = Html.fromHtml(detail.getString(R.string.info_document_detail1_user_send, "Bùi Thị Lan")).toString();
        Intent mail = tapForIntent(detail, Label.inRow(detail.getWindow().getDecorView(), sender, detail.getString(R.string.word_email)));
        assertTrue(String.valueOf(mail), mail.toUri(0).contains("lan.bt%40mail.example") || mail.toUri(0).contains("lan.bt@mail.example"));
        Intent call = tapForIntent(detail, Label.inRow(detail.getWindow().getDecorView(), sender, detail.getString(R.string.call)));
        assertTrue(String.valueOf(call), call.getDataString().contains("912000008"));
        View binh = receiverRow(detail, "Trần Thị Bình");
        Intent sms = tapForIntent(detail, binh.findViewById(R.id.icon_sms));
        assertTrue(String.valueOf(sms), sms.getDataString().contains("912000002"));

        // Recall from Giang: the recall list, pick her, confirm.
        Tap.on(detail.findViewById(R.id.imgRecoverDoc));
        android.app.Dialog popup = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView users = (android.widget.ListView) popup.findViewById(R.id.lv_listuser);
        View giang = MainScreenTest.shownRow(users, "Vũ Thị Giang");
        System.out.println("Recall list: " + texts(users.getChildAt(0)));
        Tap.check(giang.findViewById(R.id.imgSelect));
        Tap.on(popup.findViewById(R.id.btRecover));
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Tap.on(confirm.findViewById(R.id.tv_confirm));
        MainScreenTest.settle();
        assertEquals(detail.getString(R.string.thu_hoi_van_ban_thanh_cong), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The next read shows Giang recalled.
        detail.finish();
        detail = openDetail(main, "Thông báo họp giao ban tuần");
        assertTrue(holds(texts(detail.findViewById(R.id.lv_user_send)), "Vũ Thị Giang (recalled)"));
        detail.finish();

        // Save another document: the stored list of the tab gains it.
        detail = openDetail(main, "Công văn về lịch nghỉ lễ");
        Tap.on(detail.findViewById(R.id.doc_img_save));
        MainScreenTest.settle();
        List<String> tab = texts(main.findViewById(R.id.content_frame_home));
        assertTrue(tab.toString(), holds(tab, "Stored (3)"));
    }

    @Test
    public void forwardedByListsWhomTheUserSentToAndWhatTheyDid() throws Exception {
        VOfficeActivity main = openDocumentTab(3);
        DocumentDetailActivity detail = openDetail(main, "Thông báo họp giao ban tuần");
        Intent next = tapForIntent(detail, detail.findViewById(R.id.imgShowFoward));
        com.jalrolix.voffice.document.detail.userfoward.UserFowardDocActivity forwarded = Robolectric.buildActivity(
                com.jalrolix.voffice.document.detail.userfoward.UserFowardDocActivity.class, next).setup().get();
        MainScreenTest.settle();
        android.widget.ListView list = (android.widget.ListView) forwarded.findViewById(R.id.lvUserFoward);
        View binh = MainScreenTest.shownRow(list, "Trần Thị Bình");
        List<String> shown = texts(binh);
        System.out.println("Forwarded to: " + shown);
        assertTrue(shown.toString(), holds(shown, "Trần Thị Bình"));
        assertTrue(shown.toString(), holds(shown, "Đề nghị chị Bình chuẩn bị số liệu"));

        // Bình sent it on: her row opens what she did, whom and which units she sent it to.
        Tap.on(binh.findViewById(R.id.tv_isprocess));
        MainScreenTest.settle();
        List<String> popup = texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        System.out.println("Processed by Bình: " + popup);
        assertTrue(popup.toString(), holds(popup, "Vũ Thị Giang"));
        assertTrue(popup.toString(), holds(popup, "Tổ Hạ tầng"));
    }

    /** The row of the seed's table whose key holds id. */
    static org.json.JSONObject seedRow(org.json.JSONObject seed, String table, String key, int id) throws Exception {
        org.json.JSONArray rows = seed.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) if (rows.getJSONObject(i).getInt(key) == id) return rows.getJSONObject(i);
        return null;
    }

    /** Restarts the stand-in on the same port with seed, or with the project's seed when seed is null. */
    static void restartServer(org.json.JSONObject seed) throws Exception {
        int port = server.getPort();
        server.stop();
        if (seed == null) {
            server = StubServer.start(port);
            return;
        }
        java.nio.file.Path copy = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.write(copy, seed.toString().getBytes("UTF-8"));
        server = StubServer.start(port, copy);
    }

    @Test
    public void whatAReceiverDidListsHerTasksWhenOneIsPartWayThroughAPercent() throws Exception {
        org.json.JSONObject seed = com.jalrolix.voffice.documentsign.SignDetailTest.seed();
        seedRow(seed, "tasks", "taskId", 2101).put("completedPercent", 12.5);
        restartServer(seed);
        try {
            DocumentDetailActivity detail = openDetail(openDocumentTab(3), "Thông báo họp giao ban tuần");
            com.jalrolix.voffice.document.detail.userfoward.UserFowardDocActivity forwarded = Robolectric.buildActivity(
                    com.jalrolix.voffice.document.detail.userfoward.UserFowardDocActivity.class, tapForIntent(detail, detail.findViewById(R.id.imgShowFoward))).setup().get();
            MainScreenTest.settle();
            Tap.on(MainScreenTest.shownRow((android.widget.ListView) forwarded.findViewById(R.id.lvUserFoward), "Trần Thị Bình").findViewById(R.id.tv_isprocess));
            List<String> popup = latestDialog();
            assertTrue(popup.toString(), holds(popup, "Tổng hợp số liệu giao ban tuần"));
        } finally {
            restartServer(null);
        }
    }

    @Test
    public void aDocumentWhoseFilesCameWithoutPathsOpensWithThem() throws Exception {
        org.json.JSONObject seed = com.jalrolix.voffice.documentsign.SignDetailTest.seed();
        org.json.JSONArray files = seedRow(seed, "documents", "documentId", 8003).getJSONArray("attachments");
        for (int i = 0; i < files.length(); i++) files.getJSONObject(i).remove("filePath");
        restartServer(seed);
        try {
            DocumentDetailActivity detail = openDetail(openDocumentTab(3), "Quy chế chi tiêu nội bộ");
            List<String> shown = texts(detail.findViewById(R.id.lv_file_document_detail));
            assertTrue(shown.toString(), holds(shown, "QuyCheChiTieu.pdf") && holds(shown, "BieuMau.docx"));
        } finally {
            restartServer(null);
        }
    }

    @Test
    public void savingADocumentAfterTurningTheScreenSavesIt() throws Exception {
        openDetail(openDocumentTab(4), "Thông tin nội bộ số 05");
        DocumentDetailActivity detail = details.get(details.size() - 1).recreate().get();
        MainScreenTest.settle();
        Tap.on(detail.findViewById(R.id.doc_img_save));
        MainScreenTest.settle();
        assertTrue(holds(latestDialog(), detail.getString(R.string.document_alert_save)));
    }

    /** The texts of every row a list's adapter makes. */
    static List<String> rowTexts(android.widget.ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            MainScreenTest.collectTexts(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    /** The texts of the dialog shown last. */
    static List<String> latestDialog() throws Exception {
        MainScreenTest.settle();
        return texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void sendPicksAPersonalGroupAndTheDetailListsIt() throws Exception {
        VOfficeActivity main = openDocumentTab(0);
        DocumentDetailActivity detail = openDetail(main, "Công văn triển khai phần mềm quản lý văn bản");
        android.widget.ListView sentGroups = (android.widget.ListView) detail.findViewById(R.id.lv_group_user_received);
        assertTrue(!holds(rowTexts(sentGroups), "Ban giám đốc"));
        Intent next = tapForIntent(detail, detail.findViewById(R.id.doc_img_send));
        DocumentSendActivity send = Robolectric.buildActivity(DocumentSendActivity.class, next).setup().get();
        MainScreenTest.settle();

        // Sending with nobody picked is refused.
        Tap.on(send.findViewById(R.id.doc_img_send));
        assertTrue(holds(latestDialog(), send.getString(R.string.in_value_send_doc)));

        // Pick the personal group "Ban giám đốc" (to), write a comment, send.
        pickBoardGroup(send);
        ((android.widget.EditText) send.findViewById(R.id.ed_document_note)).setText("Chuyển Ban giám đốc xem xét");
        Tap.on(send.findViewById(R.id.doc_img_send));
        MainScreenTest.settle();

        // The detail reads the document again and lists the group it went to.
        List<String> shown = rowTexts(sentGroups);
        for (int i = 0; i < 5 && !holds(shown, "Ban giám đốc"); i++) {
            MainScreenTest.settle();
            shown = rowTexts(sentGroups);
        }
        System.out.println("Detail after send: " + shown);
        assertTrue(shown.toString(), holds(shown, "Ban giám đốc"));
    }

    @Test
    public void receivingUnitsShowOnADetailWithoutReviewers() throws Exception {
        DocumentDetailActivity detail = openDetail(openDocumentTab(3), "Thông báo họp giao ban tuần");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lv_group_received).getVisibility());
    }

    @Test
    public void receivingUnitsAreListedAgainWhenTheDetailReloadsAfterASend() throws Exception {
        DocumentDetailActivity detail = openDetail(openDocumentTab(3), "Thông báo họp giao ban tuần");
        // A finished send has the detail read the document again.
        detail.onStart2(1, detail.getString(R.string.textsend_alert_sucsess), true, false);
        MainScreenTest.settle();
        assertTrue(holds(rowTexts((android.widget.ListView) detail.findViewById(R.id.lv_group_received)), "Phòng Tài chính"));
    }

    @Test
    public void extensionsAreListedOnceWhenTheDetailReloadsAfterASend() throws Exception {
        DocumentDetailActivity detail = openDetail(openDocumentTab(3), "Thông báo họp giao ban tuần");
        detail.onStart2(1, detail.getString(R.string.textsend_alert_sucsess), true, false);
        MainScreenTest.settle();
        assertEquals(1, ((com.linearlistview.LinearListView) detail.findViewById(R.id.lv_list_document_extend)).getAdapter().getCount());
    }

    /** Picks the personal group "Ban giám đốc" as "to" in the send screen's group picker. */
    static void pickBoardGroup(DocumentSendActivity send) throws Exception {
        Tap.on(send.findViewById(R.id.img_chosesend_group_user));
        MainScreenTest.settle();
        android.app.Dialog groups = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView list = (android.widget.ListView) groups.findViewById(R.id.lv_Group_userSend);
        Tap.on(MainScreenTest.shownRow(list, "Ban giám đốc").findViewById(R.id.cb_GroupUserSend_to));
        Tap.on(groups.findViewById(R.id.btn_ok));
    }

    /**
     * Opens the send screen from a detail whose favourite groups are not stored yet, picks the
     * personal group "Ban giám đốc" when pick is set, lets the detail reload (and so sync the
     * favourites) and returns the favourite groups the send screen then offers.
     */
    static android.widget.ListAdapter favouriteGroupsOfferedAfterSync(boolean pick) throws Exception {
        VOfficeActivity main = openDocumentTab(4);
        DocumentDetailActivity detail = openDetail(main, "Thông tin nội bộ số 02");
        com.jalrolix.voffice.utils.AppUtils2.saveFavoriteGroupUsersChanged(detail, new ArrayList(), false);
        DocumentSendActivity send = Robolectric.buildActivity(DocumentSendActivity.class,
                tapForIntent(detail, detail.findViewById(R.id.doc_img_send))).setup().get();
        MainScreenTest.settle();
        if (pick) {
            pickBoardGroup(send);
        }
        detail.onStart2(0, "", true, false);
        MainScreenTest.settle();
        return ((android.widget.AutoCompleteTextView) send.findViewById(R.id.tv_popupmenu_group_user)).getAdapter();
    }

    @Test
    public void favouriteGroupsSyncedWhileTheSendScreenHasNoneAreOfferedThere() throws Exception {
        android.widget.ListAdapter offered = favouriteGroupsOfferedAfterSync(true);
        assertEquals(1, offered.getCount());
        assertEquals("Ban giám đốc", ((StaffGroup) offered.getItem(0)).getGroupTitle());
    }

    @Test
    public void favouriteGroupsSyncedWithNoGroupPickedAreOfferedOnTheSendScreen() throws Exception {
        android.widget.ListAdapter offered = favouriteGroupsOfferedAfterSync(false);
        assertEquals(1, offered.getCount());
        assertEquals("Ban giám đốc", ((StaffGroup) offered.getItem(0)).getGroupTitle());
    }

    @Test
    public void detailListsUnitStaffTasksAndMissionsAndCreatesWorkFromTheDocument() throws Exception {
        VOfficeActivity main = openDocumentTab(3);
        DocumentDetailActivity detail = openDetail(main, "Thông báo họp giao ban tuần");
        // Tasks and missions made from the document.
        List<String> tasks = texts(detail.findViewById(R.id.lv_task_form_doc));
        assertTrue(tasks.toString(), holds(tasks, "Tổng hợp số liệu giao ban tuần") && holds(tasks, "Chuẩn bị phòng họp giao ban"));
        List<String> missions = texts(detail.findViewById(R.id.lv_list_misson_form_doc));
        assertTrue(missions.toString(), holds(missions, "Rà soát hạ tầng phục vụ giao ban trực tuyến"));

        // A receiving unit opens its staff.
        android.widget.ListView units = (android.widget.ListView) detail.findViewById(R.id.lv_group_received);
        assertTrue(rowTexts(units).toString(), holds(rowTexts(units), "Phòng Tài chính"));
        units.performItemClick(units.getAdapter().getView(0, null, units), 0, 0);
        MainScreenTest.settle();
        android.app.Dialog staffDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView staff = firstList(staffDialog.getWindow().getDecorView());
        List<String> people = rowTexts(staff);
        System.out.println("Unit staff: " + people);
        assertTrue(people.toString(), holds(people, "Trần Thị Bình") && holds(people, "Vũ Thị Giang"));
        staffDialog.dismiss();
        // So does a receiving personal group.
        android.widget.ListView groups = (android.widget.ListView) detail.findViewById(R.id.lv_group_user_received);
        groups.performItemClick(groups.getAdapter().getView(0, null, groups), 0, 0);
        MainScreenTest.settle();
        android.app.Dialog groupDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<String> members = rowTexts(firstList(groupDialog.getWindow().getDecorView()));
        System.out.println("Group members: " + members);
        assertTrue(members.toString(), holds(members, "Lê Văn Cường") && holds(members, "Trần Thị Bình"));
        groupDialog.dismiss();

        // Open the attachment: the file is fetched and shown in the PDF viewer.
        com.linearlistview.LinearListView files = (com.linearlistview.LinearListView) detail.findViewById(R.id.lv_file_document_detail);
        Tap.on(files.getChildAt(0));
        Intent viewer = null;
        for (int i = 0; viewer == null && i < 5; i++) {
            MainScreenTest.settle();
            viewer = shadowOf(detail).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals(com.jalrolix.voffice.pdfview.ViewPDFActivity.class.getName(), viewer.getComponent().getClassName());
        java.io.File pdf = new java.io.File(android.os.Environment.getExternalStorageDirectory().getAbsoluteFile() + "/VOfficeFiles", viewer.getStringExtra("fileName"));
        assertTrue(pdf.toString(), pdf.length() > 0);

        // Create a task from the document: the create screen is given the document.
        Intent task = tapForIntent(detail, detail.findViewById(R.id.task_img_create_task));
        assertEquals("8002", task.getStringExtra("sourceId"));
        assertEquals("Thông báo họp giao ban tuần", task.getStringExtra("sourceName"));
        Activity create = Robolectric.buildActivity(com.jalrolix.voffice.workpersonal.createoredit.CreateOrEditWorkActivity.class, task).setup().get();
        MainScreenTest.settle();
        List<String> form = texts(create.getWindow().getDecorView());
        assertTrue(form.toString(), holds(form, "Thông báo họp giao ban tuần"));

        // Create missions from the document: the mission form names the document as their origin.
        Intent mission = tapForIntent(detail, detail.findViewById(R.id.img_create_mission));
        Activity conclusion = Robolectric.buildActivity(com.jalrolix.voffice.work.CreateConclusionActivity.class, mission).setup().get();
        MainScreenTest.settle();
        List<String> missionForm = texts(conclusion.findViewById(R.id.tvOrigin));
        assertTrue(missionForm.toString(), holds(missionForm, "Thông báo họp giao ban tuần"));
    }

    static android.widget.ListView firstList(View view) {
        if (view instanceof android.widget.ListView) return (android.widget.ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.ListView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void resettingAFileCommentDraftClearsItOnTheNextRead() throws Exception {
        VOfficeActivity main = openDocumentTab(3);
        DocumentDetailActivity detail = openDetail(main, "Quy chế chi tiêu nội bộ");
        com.linearlistview.LinearListView files = (com.linearlistview.LinearListView) detail.findViewById(R.id.lv_file_document_detail);
        // The user's draft comment on the first file can be reset; the second file has none of the user's.
        assertEquals(View.VISIBLE, files.getChildAt(0).findViewById(R.id.ivResetFile).getVisibility());
        assertEquals(View.GONE, files.getChildAt(1).findViewById(R.id.ivResetFile).getVisibility());
        Tap.on(files.getChildAt(0).findViewById(R.id.ivResetFile));
        MainScreenTest.settle();
        Tap.on(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(holds(latestDialog(), detail.getString(R.string.reset_file_success)));
        detail.finish();

        detail = openDetail(main, "Quy chế chi tiêu nội bộ");
        files = (com.linearlistview.LinearListView) detail.findViewById(R.id.lv_file_document_detail);
        assertEquals(View.GONE, files.getChildAt(0).findViewById(R.id.ivResetFile).getVisibility());
    }

    @Test
    public void sendToAStaffMemberListsHerAmongTheUsersReceivers() throws Exception {
        VOfficeActivity main = openDocumentTab(4);
        DocumentDetailActivity detail = openDetail(main, "Thông tin nội bộ số 01");
        sendToStaff(detail, "Bùi Thị Lan", "Chị Lan tổng hợp");

        // The send screen opens again from the detail that now lists her: she shows as sent,
        // and a send to another staff member works from it.
        sendToStaff(detail, "Ngô Thị Hoa", "Chị Hoa phối hợp", "Bùi Thị Lan");
    }

    /**
     * Opens the send screen from detail; the staff picker marks the staff sent already (and not
     * person); ticks person (to), sends with comment; the detail lists them.
     */
    static void sendToStaff(DocumentDetailActivity detail, String person, String comment, String... sentAlready) throws Exception {
        DocumentSendActivity send = Robolectric.buildActivity(DocumentSendActivity.class,
                tapForIntent(detail, detail.findViewById(R.id.doc_img_send))).setup().get();
        MainScreenTest.settle();
        Tap.on(send.findViewById(R.id.img_chosesenduser));
        MainScreenTest.settle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView staff = ((com.handmark.pulltorefresh.library.PullToRefreshListView) picker.findViewById(R.id.lv_user)).getRefreshableView();
        List<String> offered = rowTexts(staff);
        System.out.println("Staff to send to: " + offered);
        String mark = " " + Html.fromHtml(detail.getString(R.string.doc_send, "")).toString().trim();
        assertTrue(offered.toString(), holds(offered, person) && !holds(offered, person + mark));
        for (String m : sentAlready) assertTrue(offered.toString(), holds(offered, m + mark));
        Tap.on(MainScreenTest.shownRow(staff, person).findViewById(R.id.ck_select_to));
        Tap.on(picker.findViewById(R.id.popuplistuser_btn_select));
        ((android.widget.EditText) send.findViewById(R.id.ed_document_note)).setText(comment);
        Tap.on(send.findViewById(R.id.doc_img_send));
        List<String> shown = texts(detail.findViewById(R.id.lv_user_send));
        for (int i = 0; i < 5 && !holds(shown, person); i++) {
            MainScreenTest.settle();
            shown = texts(detail.findViewById(R.id.lv_user_send));
        }
        assertTrue(shown.toString(), holds(shown, person) && holds(shown, comment));
    }

    @Test
    public void sendToAUnitWithSmsListsTheUnitAmongTheReceivers() throws Exception {
        VOfficeActivity main = openDocumentTab(4);
        // The user has turned "send SMS" on in the settings, which keep it under the user's prefix.
        com.jalrolix.voffice.utils.AppUtils2.saveBoolean(main, com.jalrolix.voffice.utils.GlobalInfo.fileSubDir + "SMSSendDocument", true);
        DocumentDetailActivity detail = openDetail(main, "Thông tin nội bộ số 02");
        android.widget.ListView units = (android.widget.ListView) detail.findViewById(R.id.lv_group_received);
        assertTrue(!holds(rowTexts(units), "Tổ Văn thư"));
        DocumentSendActivity send = Robolectric.buildActivity(DocumentSendActivity.class,
                tapForIntent(detail, detail.findViewById(R.id.doc_img_send))).setup().get();
        MainScreenTest.settle();
        // The units below the user's own: tick "Tổ Văn thư" (to), choose.
        Tap.on(send.findViewById(R.id.img_chosesendgroup));
        MainScreenTest.settle();
        android.app.Dialog picker = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.lv_Depart) != null) picker = d;
        }
        android.widget.ListView tree = (android.widget.ListView) picker.findViewById(R.id.lv_Depart);
        System.out.println("Units to send to: " + rowTexts(tree));
        Tap.on(MainScreenTest.shownRow(tree, "Tổ Văn thư").findViewById(R.id.btn_check_to));
        Tap.on(picker.findViewById(R.id.popupdepartlist_btn_chose));
        // The SMS option shows, as the setting asks; tick it and send.
        assertEquals(View.VISIBLE, send.findViewById(R.id.ll_sendSMSDocument).getVisibility());
        Tap.check(send.findViewById(R.id.imbt_sendSMSReviewDoc));
        Tap.on(send.findViewById(R.id.doc_img_send));
        List<String> shown = rowTexts(units);
        for (int i = 0; i < 5 && !holds(shown, "Tổ Văn thư"); i++) {
            MainScreenTest.settle();
            shown = rowTexts(units);
        }
        assertTrue(shown.toString(), holds(shown, "Tổ Văn thư"));

        // The next send screen offers the unit among the user's usual units.
        send = Robolectric.buildActivity(DocumentSendActivity.class,
                tapForIntent(detail, detail.findViewById(R.id.doc_img_send))).setup().get();
        MainScreenTest.settle();
        android.widget.ListAdapter usual = ((android.widget.AutoCompleteTextView) send.findViewById(R.id.tv_popupmenu_group)).getAdapter();
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < usual.getCount(); i++) MainScreenTest.collectTexts(usual.getView(i, null, null), offered);
        assertTrue(offered.toString(), holds(offered, "Tổ Văn thư"));
    }
}
