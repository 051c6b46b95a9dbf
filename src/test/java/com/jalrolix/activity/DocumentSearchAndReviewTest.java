package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.document.detail.DocumentDetailActivity;
import com.jalrolix.voffice.document.libsearch.SearchDetailActivity;
import com.jalrolix.voffice.document.sign.ElectronicSignFragment;
import com.jalrolix.voffice.mb.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The library search and review tabs, from sign-in through the tab to the screens a row opens. */
@RunWith(RobolectricTestRunner.class)
public class DocumentSearchAndReviewTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static List<String> rowTexts(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) MainScreenTest.collectTexts(row, out);
        }
        return out;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        MainScreenTest.collectTexts(view, out);
        return out;
    }

    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    static void enter(EditText box, String text) throws Exception {
        box.setText(text);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();
    }

    @Test
    public void librarySearchPagesFiltersAndOpensAHit() throws Exception {
        VOfficeActivity main = WorkTabTest.openMainScreenWithTab(7);
        Tap.on(main.findViewById(R.id.rlTabSearch));
        MainScreenTest.settle();
        PullToRefreshListView hits = (PullToRefreshListView) main.findViewById(R.id.content_frame_home).findViewById(R.id.lv_search_document);
        ListView list = hits.getRefreshableView();

        // "t" is in more titles and codes than a page holds: 20 first, the rest on scrolling down.
        enter((EditText) main.findViewById(R.id.editSearch), "t");
        assertEquals(20, list.getAdapter().getCount() - 1);
        layOut(main.getWindow().getDecorView());
        list.setSelection(20);
        layOut(main.getWindow().getDecorView());
        MainScreenTest.settle();
        assertTrue(String.valueOf(list.getAdapter().getCount()), list.getAdapter().getCount() - 1 > 20);
        assertTrue(WorkTabTest.texts(main).toString(), WorkTabTest.texts(main).contains(main.getString(R.string.count_type_string, String.valueOf(list.getAdapter().getCount() - 1))));

        // The filter keeps the documents only.
        Tap.on(main.findViewById(R.id.tv_filter_search));
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView choices = (ListView) filter.findViewById(R.id.lv_chooseStatus);
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        MainScreenTest.settle();
        List<String> found = rowTexts(list);
        System.out.println("Documents found: " + found);
        assertTrue(found.toString(), found.toString().contains("Thông tin nội bộ số 01"));
        assertFalse(found.toString(), found.toString().contains("Tờ trình phê duyệt kế hoạch năm 2027"));

        // A hit opens its detail, which opens the document read-only.
        int row = 1;
        while (!texts(list.getAdapter().getView(row, null, list)).toString().contains("Quy chế chi tiêu nội bộ")) row++;
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        SearchDetailActivity hit = Robolectric.buildActivity(SearchDetailActivity.class, next).setup().get();
        MainScreenTest.settle();
        List<String> shown = new ArrayList<>();
        MainScreenTest.collectTexts(hit.getWindow().getDecorView(), shown);
        System.out.println("Search hit shows: " + shown);
        assertTrue(shown.toString(), shown.toString().contains("Quy chế chi tiêu nội bộ"));
        // Its first file downloads and opens in the PDF viewer.
        Tap.on(((com.linearlistview.LinearListView) hit.findViewById(R.id.lv_list_attach_ditail_task)).getChildAt(0));
        Intent pdf = null;
        for (int i = 0; pdf == null && i < 5; i++) {
            MainScreenTest.settle();
            pdf = shadowOf(hit).getNextStartedActivity();
        }
        assertNotNull(pdf);
        assertEquals(com.jalrolix.voffice.pdfview.ViewPDFActivity.class.getName(), pdf.getComponent().getClassName());
        Tap.on(hit.findViewById(R.id.tv_send_document));
        Intent view = shadowOf(hit).getNextStartedActivity();
        assertTrue((Boolean) view.getExtras().get("isView"));
        org.robolectric.android.controller.ActivityController<DocumentDetailActivity> detail = Robolectric.buildActivity(DocumentDetailActivity.class, view).setup();
        MainScreenTest.settle();
        List<String> doc = new ArrayList<>();
        MainScreenTest.collectTexts(detail.get().getWindow().getDecorView(), doc);
        assertTrue(doc.toString(), doc.toString().contains("QuyCheChiTieu.pdf"));
        detail.pause().stop().destroy();
    }

    /** The first list view under a page fragment's view. */
    static ListView firstList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = firstList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void reviewTabsListCountSearchAndOpenTheirTexts() throws Exception {
        Intent signedIn = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024"));
        // The user's own tab choice (as the custom tab screen stores it): sign, then review.
        com.jalrolix.voffice.utils.AppUtils2.saveTabOrder(org.robolectric.RuntimeEnvironment.getApplication(), new int[] {1, 0, 2, 3, 4, 5, 6});
        com.jalrolix.voffice.utils.AppUtils2.saveTaskTabOrder(org.robolectric.RuntimeEnvironment.getApplication(), new int[] {1, 0, 2, 3, 4, 6});
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, signedIn).setup().get();
        MainScreenTest.settle();
        Tap.on(main.findViewById(R.id.rlTabReview));
        MainScreenTest.settle();
        ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home);
        ViewPager pager = (ViewPager) tab.getView().findViewById(R.id.viewpager);
        List<List<String>> pages = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i);
            MainScreenTest.settle();
            pages.add(rowTexts(firstList(tab.pagerAdapter.getItem(i).getView())));
            System.out.println("Review page " + i + ": " + pages.get(i));
        }
        List<String> titles = WorkTabTest.texts(main);
        System.out.println("Review tab shows: " + titles);
        // Waiting for the user's review: two texts; already reviewed: one.
        assertTrue(pages.get(0).toString(), pages.get(0).toString().contains("Công văn gửi đối tác về lịch bảo trì"));
        assertTrue(pages.get(0).toString(), pages.get(0).toString().contains("Tờ trình kinh phí hội nghị khách hàng"));
        assertTrue(pages.get(1).toString(), pages.get(1).toString().contains("Quyết định điều chỉnh lịch làm việc"));
        assertFalse(pages.get(1).toString(), pages.get(1).toString().contains("Tờ trình kinh phí hội nghị khách hàng"));
        // Rejected by the user: two texts; each tab's title carries its count.
        assertTrue(pages.get(2).toString(), pages.get(2).toString().contains("Dự thảo quy định an toàn thông tin")
                && pages.get(2).toString().contains("Kế hoạch tuyển dụng năm 2027"));
        assertFalse(pages.get(2).toString(), pages.get(2).toString().contains("Quyết định điều chỉnh lịch làm việc"));
        String[] tabs = main.getResources().getStringArray(R.array.tab_electronic_sign_review);
        assertTrue(titles.toString(), titles.contains(tabs[0] + " (2)") && titles.contains(tabs[1] + " (1)") && titles.contains(tabs[2] + " (2)"));

        // A keyword narrows the waiting list.
        pager.setCurrentItem(0);
        MainScreenTest.settle();
        enter((EditText) tab.getView().findViewById(R.id.editSearch), "bảo trì");
        ListView waiting = firstList(tab.pagerAdapter.getItem(0).getView());
        List<String> found = rowTexts(waiting);
        assertTrue(found.toString(), found.toString().contains("Công văn gửi đối tác về lịch bảo trì"));
        assertFalse(found.toString(), found.toString().contains("Tờ trình kinh phí hội nghị khách hàng"));

        // A row opens the sign detail.
        Tap.on(waiting.getChildAt(waiting.getHeaderViewsCount() - waiting.getFirstVisiblePosition()));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity.class.getName(), next.getComponent().getClassName());

        // The detail heads its files as files, and each list's title counts that list.
        android.app.Activity detail = Robolectric.buildActivity(com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity.class, next).setup().get();
        MainScreenTest.settle();
        System.out.println("Review detail shows: " + texts(detail.getWindow().getDecorView()));
        android.view.ViewGroup files = (android.view.ViewGroup) detail.findViewById(R.id.ll_documentsign_listattacksign);
        assertTrue(files.getChildCount() > 0);
        assertEquals(detail.getString(R.string.title_file_sign), text(detail, R.id.tv_file_sign));
        assertEquals(detail.getString(R.string.title_file_list_flash_sign) + " (" + ((android.view.ViewGroup) detail.findViewById(R.id.layout_Danh_Sach_Ky_Nhay)).getChildCount() + ")",
                text(detail, R.id.tv_Danh_Sach_Ky_Nhay));
        assertEquals(detail.getString(R.string.title_file_attath) + " (" + ((android.view.ViewGroup) detail.findViewById(R.id.ll_documentsign_listattach)).getChildCount() + ")",
                text(detail, R.id.tv_File_Dinh_Kem_Ky));
    }

    @Test
    public void reloadingAReviewListAfterOpeningATextKeepsEveryRow() throws Exception {
        // Twenty more texts the user rejected as reviewer and twenty waiting for the user's review,
        // so the waiting, rejected and all lists run past a page.
        org.json.JSONObject seed = new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/seed.json")), "UTF-8"));
        org.json.JSONArray texts = seed.getJSONArray("texts");
        org.json.JSONObject rejected = null;
        for (int i = 0; i < texts.length(); i++) if (texts.getJSONObject(i).getInt("textId") == 9014) rejected = texts.getJSONObject(i);
        for (int i = 0; i < 40; i++) {
            org.json.JSONObject text = new org.json.JSONObject(rejected.toString()).put("textId", 9900 + i).put("title", "Văn bản xem xét " + i);
            if (i % 2 == 0) text.getJSONArray("reviewers").getJSONObject(0).put("state", "waiting");
            texts.put(text);
        }
        java.nio.file.Path more = java.nio.file.Files.createTempFile("seed", ".json");
        java.nio.file.Files.write(more, seed.toString().getBytes("UTF-8"));
        int port = server.getPort();
        server.stop();
        server = StubServer.start(port, more);
        try {
            ElectronicSignFragment.searchText = "";
            Intent signedIn = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024"));
            com.jalrolix.voffice.utils.AppUtils2.saveTabOrder(org.robolectric.RuntimeEnvironment.getApplication(), new int[] {1, 0, 2, 3, 4, 5, 6});
            VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, signedIn).setup().get();
            MainScreenTest.settle();
            Tap.on(main.findViewById(R.id.rlTabReview));
            MainScreenTest.settle();
            ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home);
            for (int page : new int[] {0, 2, 4}) {
                ((ViewPager) tab.getView().findViewById(R.id.viewpager)).setCurrentItem(page);
                MainScreenTest.settle();
                ListView list = firstList(tab.pagerAdapter.getItem(page).getView());
                layOut(main.getWindow().getDecorView());
                list.setSelection(20);
                layOut(main.getWindow().getDecorView());
                MainScreenTest.settle();
                int rows = list.getAdapter().getCount() - list.getHeaderViewsCount();
                assertTrue("page " + page + ": " + rows, rows > 21);

                // The first row opens its detail; back from it, the tab reloads the rows around it.
                list.setSelection(0);
                layOut(main.getWindow().getDecorView());
                Tap.on(list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()));
                assertNotNull(shadowOf(main).getNextStartedActivity());
                tab.refreshCurrentTab();
                MainScreenTest.settle();
                assertEquals("page " + page, rows, list.getAdapter().getCount() - list.getHeaderViewsCount());
            }
        } finally {
            server.stop();
            server = StubServer.start(port);
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** The first view with the id under root whose subtree shows text (any when text is null). */
    static View findWith(View root, int id, String text) {
        if (root.getId() == id && (text == null || texts(root).toString().contains(text))) return root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = findWith(((android.view.ViewGroup) root).getChildAt(i), id, text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void filterKeepsTheDocumentsOfThePickedSenderAndType() throws Exception {
        Intent signedIn = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024"));
        // The sender filter switched on, as the settings screen stores it.
        com.jalrolix.voffice.utils.AppUtils2.saveBoolean(org.robolectric.RuntimeEnvironment.getApplication(),
                com.jalrolix.voffice.utils.GlobalInfo.fileSubDir + "fillterDoc", true);
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, signedIn).setup().get();
        MainScreenTest.settle();
        Tap.on(main.findViewById(R.id.rlTabDocument));
        MainScreenTest.settle();
        ListView fresh = ((PullToRefreshListView) findWith(main.findViewById(R.id.viewpager), R.id.pull_refresh_list, null)).getRefreshableView();
        assertTrue(rowTexts(fresh).toString().contains("Công văn triển khai phần mềm quản lý văn bản"));

        // The filter screen: add Bùi Thị Lan as a sender, TO documents only, apply.
        Tap.on(findWith(main.findViewById(R.id.viewpager), R.id.imgFillter, null));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        com.jalrolix.voffice.doc.fillter.FillterDocActivity filter = Robolectric.buildActivity(
                com.jalrolix.voffice.doc.fillter.FillterDocActivity.class, asked.intent).setup().get();
        // Each row says what it picks, each button what it does.
        int[][] words = {{R.id.lnSelectAll, R.string.fillter_all_sender}, {R.id.lnDocumentAll, R.string.fillter_all_doc},
                {R.id.lnDocumentTO, R.string.select_DocumentTo}, {R.id.lnDocumentCC, R.string.select_DocumentCC}, {R.id.rlFillterPerson, R.string.info_send},
                {R.id.imgBack, R.string.back}, {R.id.imgAddUser, R.string.them_ng_gui}, {R.id.imgFillter, R.string.fillter}};
        for (int[] w : words) {
            View v = filter.findViewById(w[0]);
            assertEquals(filter.getString(w[1]), texts(v instanceof android.widget.ImageView ? (View) v.getParent() : v).get(0));
        }
        Tap.on(filter.findViewById(R.id.imgAddUser));
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.imgSelectUser));
        MainScreenTest.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView staff = ((PullToRefreshListView) picker.findViewById(R.id.lv_user)).getRefreshableView();
        System.out.println("Staff to pick: " + rowTexts(staff));
        // Its unit tree names the units under the user's own (unit - own unit).
        Tap.on(picker.findViewById(R.id.tv_check_depart));
        MainScreenTest.settle();
        List<String> units = texts(com.jalrolix.popup.DepartChooser.dialog.getWindow().getDecorView());
        assertTrue(units.toString(), units.contains("Tổ Văn thư - Văn phòng"));
        Tap.on(com.jalrolix.popup.DepartChooser.dialog.findViewById(R.id.popupdepartlist_btn_cancel));
        Tap.check(MainScreenTest.shownRow(staff, "Bùi Thị Lan").findViewById(R.id.ck_select));
        Tap.on(picker.findViewById(R.id.popuplistuser_btn_select));
        MainScreenTest.settle();
        Tap.on(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        Tap.on(filter.findViewById(R.id.lnDocumentTO));
        Tap.on(filter.findViewById(R.id.imgFillter));
        assertTrue(filter.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        MainScreenTest.settle();

        List<String> shown = rowTexts(fresh);
        System.out.println("Filtered: " + shown);
        assertTrue(shown.toString(), shown.toString().contains("Công văn về lịch nghỉ lễ"));
        assertFalse(shown.toString(), shown.toString().contains("Công văn triển khai phần mềm quản lý văn bản"));
    }
}
