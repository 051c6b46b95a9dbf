package com.jalrolix.voffice.documentsign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;
import org.robolectric.util.ReflectionHelpers;
import android.view.View;
import android.widget.AdapterView;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The sign hub from the start: tab titles carry the stand-in's counts, the type filter and the
 * search narrow the list, and a long press starts picking rows for signing together.
 */
@RunWith(RobolectricTestRunner.class)
public class SignHubTest {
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

    static ElectronicSignFragment hub(VOfficeActivity main) {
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
        // Manager (the seeded user manages a unit): 9 tabs, the first counting the 3 (non-financial) texts waiting for him.
        assertEquals(9, tab.primaryAdapter.getCount());
        assertTrue(String.valueOf(tab.primaryAdapter.getPageTitle(0)), tab.primaryAdapter.getPageTitle(0).toString().endsWith("(3)"));
        String all = SignDetailTest.pageTexts(main, 0);
        assertTrue(all, all.contains("Báo cáo kiểm toán nội bộ năm 2026") && !all.contains("Quyết định thanh toán hợp đồng thiết bị"));

        // The type filter: texts of the audit type (KTTS) only.
        tapLink(tab.getView().findViewById(R.id.tv_filter));
        SignDetailTest.tapInDialog(R.id.layout_filKTTS);
        String audit = SignDetailTest.pageTexts(main, 0);
        assertTrue(audit, audit.contains("Báo cáo kiểm toán nội bộ năm 2026") && !audit.contains("Kế hoạch đào tạo"));
        tapLink(tab.getView().findViewById(R.id.tv_filter));
        SignDetailTest.tapInDialog(R.id.layout_filVof);

        // Search: a keyword and Enter.
        ElectronicSignFragment.searchEditText.setText("đào tạo");
        ElectronicSignFragment.searchEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        MainScreenTest.settle();
        String found = SignDetailTest.pageTexts(main, 0);
        assertTrue(found, found.contains("Kế hoạch đào tạo nội bộ quý I") && !found.contains("Tờ trình phê duyệt kế hoạch năm 2027"));
    }

    @Test
    public void longPressThenTapPicksARow() throws Exception {
        // A phone that is not rooted (the long press is refused on rooted ones).
        ReflectionHelpers.setStaticField(Build.class, "TAGS", "release-keys");
        VOfficeActivity main = MainScreenTest.openMainScreen();
        // Signing together is offered for the audit (KTTS) type.
        tapLink(hub(main).getView().findViewById(R.id.tv_filter));
        SignDetailTest.tapInDialog(R.id.layout_filKTTS);
        SignDetailTest.pageTexts(main, 0);
        AdapterView<?> list = SignDetailTest.find(hub(main).primaryAdapter.getItem(0).getView(), AdapterView.class);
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
            row.performClick();
            adapter = (DocumentSignAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        }
        assertTrue(SignListFragment.multiSignMode);
        assertEquals(1, adapter.countSelected());
    }
}
