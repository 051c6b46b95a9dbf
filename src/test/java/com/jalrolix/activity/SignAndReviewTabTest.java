/*
 * Checks that the first page of the sign tab and of the review tab lists the seeded texts waiting
 * for the user. The sign test opens the default main screen. The review test signs in, stores both
 * tab orders with kind 0 second, builds the main screen and taps the review tab. Each test takes
 * its fragment from content_frame_home and its first page from that fragment's adapter. rowTexts
 * then builds every row through the first list's adapter and collects their texts. The two tabs
 * use different ElectronicSignFragment classes, from separate packages, with different adapter
 * fields.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.documentsign.ElectronicSignFragment;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sign tab (kind 1, the opening tab by default) and the review tab (kind 0, put on the tab bar
 * through the stored tab order and switched to there): the first page of each lists the seeded
 * texts waiting for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignAndReviewTabTest {
    /**
     * One server for both tests: started before the first and stopped after the last.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Only the text after the last colon of the property is parsed as the port. The property
        // must be set.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The texts of every row the first list under the page's view holds. */
    private static List<String> rowTexts(Fragment page) {
        // Rows come from the adapter, not from the laid-out children, so rows beyond the visible
        // area are included too.
        List<String> texts = new ArrayList<>();
        AdapterView<?> list = firstList(page.getView());
        // A page with no view makes firstList return null, so this check also fails for that case.
        assertNotNull("no list on the page", list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // No recycled view is passed, so each row is built fresh for its position. A null row
            // is skipped.
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) {
                MainScreenTest.collectTexts(row, texts);
            }
        }
        return texts;
    }

    private static AdapterView<?> firstList(View view) {
        // The search is depth-first and checks a view before its children, so the outermost
        // AdapterView found first wins. A list nested inside it is never searched.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdapterView<?> found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void signTabListsTextsWaitingForMySignature() throws Exception {
        // The sign tab is the opening tab of the default tab order.
        VOfficeActivity main = MainScreenTest.openMainScreen();

        // The opening fragment is the documentsign class. Its primaryAdapter's item 0 is the first
        // page.
        ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.content_frame_home);
        List<String> texts = rowTexts(tab.primaryAdapter.getItem(0));
        System.out.println("Sign tab shows: " + texts);
        // contains is run on the joined list string, so it matches part of any row's text, not
        // only a whole text.
        assertTrue(texts.toString(), texts.toString().contains("Tờ trình phê duyệt kế hoạch năm 2027"));
        assertTrue(texts.toString(), texts.toString().contains("Kế hoạch đào tạo nội bộ quý I"));
        // Already signed, and a financial text (listed under the other tab set), are not on it.
        assertFalse(texts.toString(), texts.toString().contains("Báo cáo quý III"));
        assertFalse(texts.toString(), texts.toString().contains("Quyết định thanh toán hợp đồng thiết bị"));
    }

    @Test
    public void reviewTabListsTextsWaitingForMyReview() throws Exception {
        Intent next = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024"));
        assertNotNull(next);
        // The user's own tab choice (as the custom tab screen stores it): sign, then review.
        AppUtils2.saveTabOrder(RuntimeEnvironment.getApplication(), new int[] {1, 0, 2, 3, 4, 5, 6});
        AppUtils2.saveTaskTabOrder(RuntimeEnvironment.getApplication(), new int[] {1, 0, 2, 3, 4, 6});
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        MainScreenTest.settle();
        // rlTabReview exists on the bar only because of the orders stored above.
        Tap.on(main.findViewById(R.id.rlTabReview));
        MainScreenTest.settle();

        // The review tab is the ElectronicSignFragment from document.sign. It exposes pagerAdapter
        // rather than primaryAdapter.
        com.jalrolix.voffice.document.sign.ElectronicSignFragment tab =
                (com.jalrolix.voffice.document.sign.ElectronicSignFragment) main.getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame_home);
        List<String> texts = rowTexts(tab.pagerAdapter.getItem(0));
        System.out.println("Review tab shows: " + texts);
        assertTrue(texts.toString(), texts.toString().contains("Công văn gửi đối tác về lịch bảo trì"));
        assertTrue(texts.toString(), texts.toString().contains("Tờ trình kinh phí hội nghị khách hàng"));
        // This seeded text must be missing from the review tab's first page.
        assertFalse(texts.toString(), texts.toString().contains("Quyết định điều chỉnh lịch làm việc"));
    }
}
