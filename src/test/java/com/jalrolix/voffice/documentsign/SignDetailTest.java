package com.jalrolix.voffice.documentsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.Label;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.SignInAs;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import android.widget.TextView;
import com.jalrolix.voffice.document.detail.DocumentSendActivity;
import com.jalrolix.voffice.documentsign.detail.DetailVote;
import com.jalrolix.voffice.documentsign.detail.DocumentRejectDetailActivity;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.documentsign.detail.EnactActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.pdfview.PdfViewFragment;
import com.jalrolix.voffice.utils.AppUtils2;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The sign tab from the start: tab titles carry the stand-in's counts, the type filter and the
 * search narrow the list, a long press starts picking rows; a row tap opens the detail with what
 * the stand-in holds for the text, and its actions (sign, return, transfer, cancel enact, enact)
 * change the store so the next read shows it. Each test gets a fresh store.
 */
@RunWith(RobolectricTestRunner.class)
public class SignDetailTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @After
    public void stopServer() {
        server.stop();
        ElectronicSignFragment.searchText = "";
        ElectronicSignFragment.filterType = -1;
        SignListFragment.multiSignMode = false;
    }

    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String texts(View root) {
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(root, texts);
        return texts.toString();
    }

    /** The rows of the sign tab's page, swiped to as a user would. */
    public static String pageTexts(VOfficeActivity main, int page) throws Exception {
        ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame_home);
        find(tab.getView(), ViewPager.class).setCurrentItem(page);
        MainScreenTest.settle();
        AdapterView<?> list = find(tab.primaryAdapter.getItem(page).getView(), AdapterView.class);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    /** Signs in, taps the row holding title on the sign tab's page and opens the detail it starts. */
    static DocumentSignDetailItemActivity openDetail(int page, String title) throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame_home);
        find(tab.getView(), ViewPager.class).setCurrentItem(page);
        MainScreenTest.settle();
        Tap.on(MainScreenTest.shownRow(find(tab.primaryAdapter.getItem(page).getView(), AdapterView.class), title));
        Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        DocumentSignDetailItemActivity d = Robolectric.buildActivity(DocumentSignDetailItemActivity.class, next).setup().get();
        MainScreenTest.settle();
        return d;
    }

    public static View dialogView() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d.getWindow().getDecorView();
    }

    public static void tap(Activity a, int id) throws Exception {
        Tap.on(a.findViewById(id));
        MainScreenTest.settle();
    }

    public static void tapInDialog(int id) throws Exception {
        Tap.on(dialogView().findViewById(id));
        MainScreenTest.settle();
    }

    @Test
    public void rowTapOpensTheDetailAndCallsTheAssigner() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027");
        String shown = texts(d.getWindow().getDecorView());
        System.out.println("Detail shows: " + shown);
        assertTrue(shown, shown.contains("TTr-01/VP"));
        assertTrue(shown, shown.contains("KeHoach2027.pdf"));
        assertTrue(shown, shown.contains("Nguyễn Văn An") && shown.contains("Trần Thị Bình"));
        assertTrue(shown, shown.contains("Lê Văn Cường"));

        // The submitter's Call stands on the row that names him.
        String dialed = callFromRow(d, R.string.documetSign_assignerName_flash_sign, "Lê Văn Cường");
        assertTrue(dialed, dialed.endsWith("912000003"));
    }

    @Test
    public void anAttachmentWithAnEmptyPageCountStillShowsWithTheRestOfTheDetail() throws Exception {
        // The server gives no page count for text 9001's attached file (seed texts[0].otherFiles).
        JSONObject seed = seed();
        seed.getJSONArray("texts").getJSONObject(0).getJSONArray("otherFiles").getJSONObject(0).put("pages", "");
        restartWith(seed);

        DocumentSignDetailItemActivity d = openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027");
        assertTrue(texts(d.findViewById(R.id.ll_documentsign_listattach)).contains("PhuLuc.pdf"));
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Nguyễn Văn An") && shown.contains("Trần Thị Bình"));
    }

    /** Taps Call on the row this string writes for the person and returns the number it dials. */
    static String callFromRow(Activity a, int row, String person) throws Exception {
        String line = Html.fromHtml(a.getString(row, person)).toString();
        Tap.on(Label.inRow(a.getWindow().getDecorView(), line, a.getString(R.string.call)));
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        return call.getDataString();
    }

    /** Opens the text titled title from the sign page, taps sign, writes comment, taps button (btn_ok signs, btn_cancel returns). */
    static DocumentSignDetailItemActivity answer(String title, String comment, int button) throws Exception {
        DocumentSignDetailItemActivity d = openDetail(0, title);
        tap(d, R.id.img_ky);
        ((EditText) dialogView().findViewById(R.id.document_sign_note)).setText(comment);
        tapInDialog(button);
        return d;
    }

    @Test
    public void signingMovesTheTextToSigned() throws Exception {
        DocumentSignDetailItemActivity d = answer("Kế hoạch đào tạo nội bộ quý I", "Đồng ý", R.id.btn_ok);
        assertTrue(texts(dialogView()), texts(dialogView()).contains(d.getString(R.string.documentSign_alert_signsucess)));

        VOfficeActivity main = MainScreenTest.openMainScreen();
        assertFalse(pageTexts(main, 0).contains("Kế hoạch đào tạo nội bộ quý I"));
        assertTrue(pageTexts(main, 2).contains("Kế hoạch đào tạo nội bộ quý I"));
    }

    @Test
    public void aRejectTheServerRefusesLeavesTheTextToSign() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        DocumentSignDetailItemActivity d = SignDetailMoreTest.openDetail(main, "Tờ trình phê duyệt kế hoạch năm 2027");
        // The viewer marks the text before its reject; the server answers 1002 and the viewer reports it to the detail.
        AppUtils2.markSigning(d, "9001", d.getIntent().getIntExtra("index", -1));
        PdfViewFragment.resultListener.onSelected(d.getString(R.string.DOCUMENT_REJECT_ERR_SIGNRERECT_1002), false);
        MainScreenTest.settle();
        assertTrue(pageTexts(main, 0).contains("Tờ trình phê duyệt kế hoạch năm 2027"));
    }

    @Test
    public void returningNeedsACommentThenTheTextIsRejected() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027");
        tap(d, R.id.img_ky);
        View sign = dialogView();
        Tap.on(sign.findViewById(R.id.btn_cancel));
        MainScreenTest.settle();
        assertTrue(texts(dialogView()), texts(dialogView()).contains(d.getString(R.string.documetSign_itemdetail_alert_emtynotenotsign)));

        ((EditText) sign.findViewById(R.id.document_sign_note)).setText("Cần bổ sung số liệu");
        Tap.on(sign.findViewById(R.id.btn_cancel));
        MainScreenTest.settle();
        tapInDialog(R.id.tv_confirm);

        // On the next read it is under the rejected state, with the reason among its earlier rejections.
        d = openDetail(4, "Tờ trình phê duyệt kế hoạch năm 2027");
        ViewGroup rejections = (ViewGroup) d.findViewById(R.id.lv_text_reject);
        assertTrue(texts(rejections), texts(rejections).contains("Cần bổ sung số liệu"));
    }

    @Test
    public void anEarlierRejectionOpensTheRejectedDetail() throws Exception {
        // Text 9001 was rejected before by Trần Thị Bình (seed texts[].rejects).
        DocumentSignDetailItemActivity d = openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027");
        ViewGroup rejections = (ViewGroup) d.findViewById(R.id.lv_text_reject);
        assertTrue(texts(rejections), texts(rejections).contains("Trần Thị Bình") && texts(rejections).contains("Thiếu dự toán kinh phí"));
        Tap.on(rejections.getChildAt(0));
        DocumentRejectDetailActivity r = Robolectric.buildActivity(DocumentRejectDetailActivity.class,
                shadowOf(d).getNextStartedActivity()).setup().get();
        MainScreenTest.settle();
        String shown = texts(r.getWindow().getDecorView());
        System.out.println("Rejected detail shows: " + shown);
        assertTrue(shown, shown.contains("Thiếu dự toán kinh phí") && shown.contains("TTr-01/VP") && shown.contains("KeHoach2027.pdf"));

        // The creator's Call stands on the "Created by" row.
        String dialed = callFromRow(r, R.string.documetSign_itemdetail_infor2, "Lê Văn Cường");
        assertTrue(dialed, dialed.endsWith("912000003"));
    }

    @Test
    public void cancellingEnactNeedsAReason() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(2, "Báo cáo quý III");
        tap(d, R.id.imgCancelEnact);
        tapInDialog(R.id.popup_update_select);
        assertEquals(d.getString(R.string.deject_enact_no_comment), ShadowToast.getTextOfLatestToast());

        ((EditText) dialogView().findViewById(R.id.ed_result_daipart_assign_persion)).setText("Sai thể thức");
        tapInDialog(R.id.popup_update_select);
        d = openDetail(2, "Báo cáo quý III");
        String shown = texts(d.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Sai thể thức"));
    }

    @Test
    public void transferAsksAPickedColleagueToSignFirst() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027");
        tap(d, R.id.img_chuyen_ky);
        View picker = dialogView();
        Tap.on(MainScreenTest.shownRow(find(picker, AdapterView.class), "Bùi Thị Lan").findViewById(R.id.contact_linerlayout));
        Tap.on(picker.findViewById(R.id.popuplistuser_btn_select));
        MainScreenTest.settle();
        ((EditText) dialogView().findViewById(R.id.ed_flash_comment)).setText("Nhờ anh ký nháy trước");
        tapInDialog(R.id.btn_request_flashsign);
        assertTrue(texts(dialogView()), texts(dialogView()).contains(d.getString(R.string.document_sign_flashsign_success)));

        String shown = texts(openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027").getWindow().getDecorView());
        assertTrue(shown, shown.contains("1. Bùi Thị Lan") && shown.contains("2. Nguyễn Văn An"));
    }

    @Test
    public void typingFastInTheTransferPickerListsOnlyTheLastWordsMatches() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(0, "Tờ trình phê duyệt kế hoạch năm 2027");
        tap(d, R.id.img_chuyen_ky);
        View picker = dialogView();
        // "L", "La", "Lan" typed before any answer comes back: only the last word's matches show.
        for (String typed : new String[] {"L", "La", "Lan"}) {
            ((EditText) picker.findViewById(R.id.editSearch)).setText(typed);
        }
        MainScreenTest.settle();
        AdapterView<?> list = find(picker, AdapterView.class);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String row = texts(list.getAdapter().getView(i, null, list));
            if (!row.equals("[]")) {
                rows.add(row);
            }
        }
        assertEquals(rows.toString(), 1, rows.size());
        assertTrue(rows.toString(), rows.get(0).contains("Bùi Thị Lan"));
    }

    @Test
    public void enactingFromTheEnactListGivesARegisterNumber() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(7, "Quyết định bổ nhiệm cán bộ phòng Tài chính");
        // Send hands the signed text on to the document send screen.
        tap(d, R.id.doc_img_send);
        Intent send = shadowOf(d).getNextStartedActivity();
        assertEquals(DocumentSendActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("9009", send.getStringExtra("idText"));
        tap(d, R.id.imgEnact);
        Intent enactIntent = shadowOf(d).getNextStartedActivityForResult().intent;
        EnactActivity enact = Robolectric.buildActivity(EnactActivity.class, enactIntent).setup().get();
        MainScreenTest.settle();
        View form = enact.getWindow().getDecorView();
        assertEquals("1", ((TextView) Label.field(form, R.string.documetSign_itemdetail_titledetail_numberregis)).getText().toString());
        assertEquals("Quyết định", ((TextView) enact.findViewById(R.id.tvForm)).getText().toString());
        ((EditText) Label.field(form, R.string.word_sign_copies)).setText("3");
        ((EditText) Label.field(form, R.string.word_sign_received_at)).setText("Phòng Tổ chức cán bộ");
        // The scope: its chooser lists the scopes, the second (external) is picked.
        Tap.on(Label.field(form, R.string.word_sign_scope));
        Tap.on(((ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0)).getChildAt(2));
        assertEquals(enact.getResources().getStringArray(R.array.arr_pham_vi)[1], ((TextView) enact.findViewById(R.id.tvLimit)).getText().toString());
        tap(enact, R.id.imgEnact);
        tapInDialog(R.id.tvApprove);
        assertEquals(Activity.RESULT_OK, shadowOf(enact).getResultCode());
        assertTrue(shadowOf(enact).getResultIntent().getStringExtra("docId").length() > 0);

        // The enact list under the "enacted" state of the status filter now holds it.
        VOfficeActivity main = MainScreenTest.openMainScreen();
        assertFalse(pageTexts(main, 7).contains("Quyết định bổ nhiệm cán bộ phòng Tài chính"));
        ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home);
        tapLink(tab.getView().findViewById(R.id.tvDocStatus));
        tapInDialog(R.id.lnEnacted);
        String enacted = pageTexts(main, 7);
        assertTrue(enacted, enacted.contains("Quyết định bổ nhiệm cán bộ phòng Tài chính") && enacted.contains("Thông báo triển khai nội quy mới"));
        ElectronicSignFragment.statusFilter = 3;
    }

    /**
     * Swipes to each page of the hub in turn: its title is pages[p][0] and counts its rows, which
     * are the texts pages[p][1..] (the rows' titles, in any order).
     */
    static void assertPages(VOfficeActivity main, String[][] pages) throws Exception {
        ElectronicSignFragment tab = hub(main);
        assertEquals(pages.length, tab.primaryAdapter.getCount());
        for (int p = 0; p < pages.length; p++) {
            find(tab.getView(), ViewPager.class).setCurrentItem(p);
            MainScreenTest.settle();
            AdapterView<?> list = find(tab.primaryAdapter.getItem(p).getView(), AdapterView.class);
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                List<String> row = new ArrayList<>();
                MainScreenTest.collectTexts(list.getAdapter().getView(i, null, list), row);
                if (!row.isEmpty()) {
                    rows.add(row.get(0).replaceFirst("^\\d+\\.\\u00a0", ""));
                }
            }
            String title = String.valueOf(tab.primaryAdapter.getPageTitle(p));
            System.out.println("Page " + p + ": " + title + " " + rows);
            assertEquals(pages[p][0], title);
            assertTrue(title, title.endsWith(" (" + rows.size() + ")"));
            List<String> expected = new ArrayList<>(List.of(pages[p]).subList(1, pages[p].length));
            Collections.sort(expected);
            Collections.sort(rows);
            assertEquals(title, expected, rows);
        }
    }

    @Test
    public void afterASignAndARejectEachPageListsAndCountsItsState() throws Exception {
        answer("Báo cáo kiểm toán nội bộ năm 2026", "Đồng ý", R.id.btn_ok);
        answer("Kế hoạch đào tạo nội bộ quý I", "Chưa đủ dự toán", R.id.btn_cancel);
        tapInDialog(R.id.tv_confirm);

        String plan = "Kế hoạch sửa chữa trụ sở", review = "Báo cáo sơ kết sáu tháng", holiday = "Thông báo lịch trực Tết",
                team = "Quyết định thành lập tổ công tác số hóa", q3 = "Báo cáo quý III", rules = "Thông báo triển khai nội quy mới";
        assertPages(MainScreenTest.openMainScreen(), new String[][] {
                {"To sign (2)", "Tờ trình phê duyệt kế hoạch năm 2027", "Lấy ý kiến về đề án tái cấu trúc"},
                {"My drafts in signing (2)", "Tờ trình mua sắm thiết bị văn phòng", "Quyết định điều chỉnh lịch làm việc"},
                {"Signed (5)", "Báo cáo kiểm toán nội bộ năm 2026", plan, review, q3, rules},
                {"My drafts signed (2)", holiday, team},
                {"Rejected (2)", "Kế hoạch đào tạo nội bộ quý I", "Đề xuất thuê kho lưu trữ"},
                {"My drafts rejected (2)", "Tờ trình tăng định mức công tác phí", plan},
                {"Signed(leader rejected) (2)", plan, review},
                {"To enact (5)", "Báo cáo kiểm toán nội bộ năm 2026", "Quyết định bổ nhiệm cán bộ phòng Tài chính", holiday, team, q3},
                {"All (9)", "Tờ trình phê duyệt kế hoạch năm 2027", "Lấy ý kiến về đề án tái cấu trúc", "Báo cáo kiểm toán nội bộ năm 2026",
                        "Kế hoạch đào tạo nội bộ quý I", "Đề xuất thuê kho lưu trữ", plan, review, q3, rules}});
    }

    @Test
    public void aUserManagingNoUnitGetsThePlainPagesEachCountingItsState() throws Exception {
        // The seeded user without the unit he manages: the hub without the enact page.
        JSONObject seed = seed();
        seed.getJSONArray("users").getJSONObject(0).put("managementOrgIds", new JSONArray());
        restartWith(seed);

        String approve = "Tờ trình phê duyệt kế hoạch năm 2027", vote = "Lấy ý kiến về đề án tái cấu trúc", audit = "Báo cáo kiểm toán nội bộ năm 2026",
                training = "Kế hoạch đào tạo nội bộ quý I", plan = "Kế hoạch sửa chữa trụ sở", review = "Báo cáo sơ kết sáu tháng",
                q3 = "Báo cáo quý III", rules = "Thông báo triển khai nội quy mới", storage = "Đề xuất thuê kho lưu trữ";
        assertPages(MainScreenTest.openMainScreen(), new String[][] {
                {"To sign (4)", approve, vote, audit, training},
                {"My drafts in signing (2)", "Tờ trình mua sắm thiết bị văn phòng", "Quyết định điều chỉnh lịch làm việc"},
                {"Signed (4)", plan, review, q3, rules},
                {"My drafts signed (2)", "Thông báo lịch trực Tết", "Quyết định thành lập tổ công tác số hóa"},
                {"Rejected (1)", storage},
                {"My drafts rejected (2)", "Tờ trình tăng định mức công tác phí", plan},
                {"Signed(leader rejected) (2)", plan, review},
                {"All (9)", approve, vote, audit, training, plan, review, q3, rules, storage}});
    }

    @Test
    public void sendingATextToEnactListsItsRecipient() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(7, "Báo cáo quý III");
        tap(d, R.id.doc_img_send);
        DocumentSendActivity send = Robolectric.buildActivity(DocumentSendActivity.class, shadowOf(d).getNextStartedActivity()).setup().get();
        MainScreenTest.settle();
        tap(send, R.id.img_chosesenduser);
        View picker = dialogView();
        ListView staff = ((PullToRefreshListView) picker.findViewById(R.id.lv_user)).getRefreshableView();
        Tap.check(MainScreenTest.shownRow(staff, "Ngô Thị Hoa").findViewById(R.id.ck_select_to));
        Tap.on(picker.findViewById(R.id.popuplistuser_btn_select));
        tap(send, R.id.doc_img_send);

        String shown = texts(openDetail(7, "Báo cáo quý III").findViewById(R.id.lv_user_send));
        assertTrue(shown, shown.contains("Ngô Thị Hoa"));
    }

    /** The seed the stand-in starts from. */
    public static JSONObject seed() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
    }

    /** Starts the stand-in again, on its port, from the seed given. */
    void restartWith(JSONObject seed) throws Exception {
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        int port = server.getPort();
        server.stop();
        server = StubServer.start(port, file);
    }

    public static ElectronicSignFragment hub(VOfficeActivity main) {
        return (ElectronicSignFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home);
    }

    /** Taps the link part of a label (the filter choices open from it). */
    static void tapLink(View label) throws Exception {
        CharSequence text = ((TextView) label).getText();
        ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(label);
        MainScreenTest.settle();
    }

    @Test
    public void tabsCountFilterAndSearch() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        ElectronicSignFragment tab = hub(main);
        // Manager (the seeded user manages a unit): 9 tabs, the first counting the 4 (non-financial) texts waiting for him.
        assertEquals(9, tab.primaryAdapter.getCount());
        assertTrue(String.valueOf(tab.primaryAdapter.getPageTitle(0)), tab.primaryAdapter.getPageTitle(0).toString().endsWith("(4)"));
        String all = pageTexts(main, 0);
        assertTrue(all, all.contains("Báo cáo kiểm toán nội bộ năm 2026") && !all.contains("Quyết định thanh toán hợp đồng thiết bị"));

        // The type filter: texts of the audit type (KTTS) only.
        tapLink(tab.getView().findViewById(R.id.tv_filter));
        tapInDialog(R.id.layout_filKTTS);
        String audit = pageTexts(main, 0);
        assertTrue(audit, audit.contains("Báo cáo kiểm toán nội bộ năm 2026") && !audit.contains("Kế hoạch đào tạo"));
        tapLink(tab.getView().findViewById(R.id.tv_filter));
        tapInDialog(R.id.layout_filVof);

        // Search: a keyword and Enter.
        ElectronicSignFragment.searchEditText.setText("đào tạo");
        ElectronicSignFragment.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();
        String found = pageTexts(main, 0);
        assertTrue(found, found.contains("Kế hoạch đào tạo nội bộ quý I") && !found.contains("Tờ trình phê duyệt kế hoạch năm 2027"));
    }

    @Test
    public void longPressThenTapPicksARow() throws Exception {
        // A phone that is not rooted (the long press is refused on rooted ones).
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys");
        VOfficeActivity main = MainScreenTest.openMainScreen();
        // Signing together is offered for the audit (KTTS) type.
        tapLink(hub(main).getView().findViewById(R.id.tv_filter));
        tapInDialog(R.id.layout_filKTTS);
        pageTexts(main, 0);
        AdapterView<?> list = find(hub(main).primaryAdapter.getItem(0).getView(), AdapterView.class);
        DocumentSignAdapter adapter = null;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row == null || !row.hasOnClickListeners()) {
                continue;
            }
            if (adapter == null) {
                row.performLongClick();
            }
            Tap.on(row);
            adapter = (DocumentSignAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        }
        assertTrue(SignListFragment.multiSignMode);
        assertEquals(1, adapter.countSelected());
    }

    @Test
    public void scrollingLoadsMorePagesAndPickingStopsAtFifty() throws Exception {
        // 50 more audit (KTTS) texts wait for the user: with the seeded one, three pages of 20.
        JSONObject seed = seed();
        for (int i = 0; i < 50; i++) {
            seed.getJSONArray("texts").put(new JSONObject().put("textId", 9500 + i).put("code", "BC-" + i + "/KTTS")
                    .put("title", "Báo cáo kiểm toán chi nhánh " + i).put("folderId", 1).put("status", 1).put("creatorEmployeeId", 5002)
                    .put("signers", new JSONArray().put(new JSONObject().put("userId", 1001).put("state", "waiting").put("receivedDate", "today-4"))));
        }
        restartWith(seed);

        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys");
        VOfficeActivity main = MainScreenTest.openMainScreen();
        tapLink(hub(main).getView().findViewById(R.id.tv_filter));
        tapInDialog(R.id.layout_filKTTS);
        pageTexts(main, 0);
        ListView list = (ListView) find(hub(main).primaryAdapter.getItem(0).getView(), AdapterView.class);
        DocumentSignAdapter adapter = (DocumentSignAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(20, adapter.getCount());
        // Scrolling to the end asks for the next page, until none is left.
        for (int k = 0; k < 4; k++) {
            list.setSelection(list.getAdapter().getCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
            MainScreenTest.settle();
        }
        assertEquals(51, adapter.getCount());

        // A long press starts picking: 50 rows are picked, the 51st is refused.
        for (int i = 0; !SignListFragment.multiSignMode && i < list.getChildCount(); i++) {
            if (list.getChildAt(i).hasOnClickListeners()) {
                list.getChildAt(i).performLongClick();
            }
        }
        for (int i = 0; i < 51; i++) {
            int position = i + list.getHeaderViewsCount();
            list.setSelection(position);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Tap.on(list.getChildAt(position - list.getFirstVisiblePosition()));
        }
        assertEquals(50, adapter.countSelected());
        assertEquals(main.getString(R.string.alert_select_50), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVoteOpensItsBrief() throws Exception {
        DocumentSignDetailItemActivity d = openDetail(0, "Lấy ý kiến về đề án tái cấu trúc");
        Tap.on((View) d.findViewById(R.id.list_vote_title).getParent());
        ViewGroup votes = (ViewGroup) d.findViewById(R.id.lv_vote);
        assertTrue(texts(votes), texts(votes).contains("Trần Thị Bình") && texts(votes).contains("Cần thêm phương án nhân sự"));
        Tap.on(votes.getChildAt(0));
        DetailVote v = Robolectric.buildActivity(DetailVote.class, shadowOf(d).getNextStartedActivity()).setup().get();
        MainScreenTest.settle();
        String shown = texts(v.getWindow().getDecorView());
        System.out.println("Vote detail shows: " + shown);
        assertTrue(shown, shown.contains("Đề án tái cấu trúc bộ máy") && shown.contains("Báo cáo tài chính kèm đề án"));
    }

    @Test
    public void signingWithoutACertificateIsRefused() throws Exception {
        // binh.tt has no signing certificate: the SIM/CA service refuses and the text stays to sign.
        Intent next = SignInAs.user("binh.tt", "Voffice@2024");
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        MainScreenTest.settle();
        Tap.on(MainScreenTest.shownRow(find(hub(main).primaryAdapter.getItem(0).getView(), AdapterView.class), "Công văn gửi đối tác về lịch bảo trì"));
        DocumentSignDetailItemActivity d = Robolectric.buildActivity(DocumentSignDetailItemActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup().get();
        MainScreenTest.settle();
        tap(d, R.id.img_ky);
        tapInDialog(R.id.btn_ok);
        assertTrue(texts(dialogView()), texts(dialogView()).contains(d.getString(R.string.documentSign_alert_sign_fail_814)));
        assertTrue(pageTexts(main, 0).contains("Công văn gửi đối tác về lịch bảo trì"));
    }
}
