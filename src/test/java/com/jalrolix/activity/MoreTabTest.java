package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.more.SettingListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The "more" tab: shows the signed-in user's name and its entries.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static VOfficeActivity openMoreTab() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        main.findViewById(R.id.rlTabMore).performClick();
        MainScreenTest.settle();
        return main;
    }

    @Test
    public void moreTabShowsTheUserAndItsEntries() throws Exception {
        VOfficeActivity main = openMoreTab();

        View frame = main.findViewById(R.id.content_frame_home);
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(frame, texts);
        System.out.println("More tab shows: " + texts);
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Nguyễn Văn An")));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.TEXT_LOGOUT)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.setting_infoandroid)));
    }

    @Test
    public void settingsEntryOpensTheSettingsList() throws Exception {
        VOfficeActivity main = openMoreTab();
        main.findViewById(R.id.llSetting).performClick();

        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(SettingListActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1110, started.requestCode);

        Activity settings = Robolectric.buildActivity(SettingListActivity.class, started.intent).setup().get();
        MainScreenTest.settle();
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(settings.findViewById(R.id.setting_litview), texts);
        System.out.println("Settings list shows: " + texts);
        assertTrue(texts.toString(), texts.contains(settings.getString(R.string.setting_custom_tab)));
        assertTrue(texts.toString(), texts.contains(settings.getString(R.string.data_usage_text)));
    }
}
