/*
 * Robolectric tests that drive the app's "more" tab against a local stub server started once for
 * the class: they open the main screen, tap the more tab, and follow each entry (settings,
 * support, about, logout) into the screens it starts. Started activities are not launched by
 * Robolectric, so helpers such as openSettings and next pop the recorded Intent from the shadow of
 * the starting activity and build the target activity from it. The main looper is paused, so every
 * tap is followed by idle or settle before views are read. Helpers like texts, settingRow and
 * touch are static so other test classes can reuse them.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.artifex.mupdfdemo.MuPDFReaderView;
import com.jalrolix.voffice.pdfview.ViewPDFActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import com.jalrolix.voffice.datausage.DataUsageActivity;
import com.jalrolix.voffice.more.CustomTabActivity;
import com.jalrolix.voffice.more.Setting_ChangePass_Activity;
import com.jalrolix.voffice.more.Setting_Change_Language_Activity;
import com.jalrolix.voffice.utils.AppUtils2;
import com.leaking.slideswitch.SlideSwitch;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import android.widget.TextView;
import com.jalrolix.popup.AboutPopup;
import com.jalrolix.popup.LogoutPopup;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.popup.SupportPopup;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.templatecomment.CommentTemplateActivity;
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
    /**
     * Shared by every test in the class; one server serves them all, and only
     * changePasswordTakesTheChecksAndTheNewPasswordSignsIn restarts it.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The port is whatever follows the last colon of the voffice.server property, since the
        // greedy ".*:" strips everything before it, e.g. "localhost:8080" gives 8080; a missing
        // property makes replaceAll throw a NullPointerException and every test in the class
        // fails.
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Returns the same main activity after switching its content frame to the more tab; idle runs
     * the switch's queued work so the tab's views exist when the caller reads them.
     */
    static VOfficeActivity openMoreTab() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        Tap.on(main.findViewById(R.id.rlTabMore));
        idle();
        return main;
    }

    @Test
    public void moreTabShowsTheUserAndItsEntries() throws Exception {
        VOfficeActivity main = openMoreTab();

        View frame = main.findViewById(R.id.content_frame_home);
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(frame, texts);
        System.out.println("More tab shows: " + texts);
        // Matched with contains rather than equality because the name may be shown inside a longer
        // label; the list is passed as the message so a failure prints what was actually on
        // screen.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("Nguyễn Văn An")));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.TEXT_LOGOUT)));
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.setting_infoandroid)));
    }

    @Test
    public void settingsEntryOpensTheSettingsList() throws Exception {
        VOfficeActivity main = openMoreTab();
        Tap.on(main.findViewById(R.id.llSetting));

        // The settings entry uses startActivityForResult, so it is only visible through
        // getNextStartedActivityForResult, which also removes it from the shadow's queue.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(SettingListActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code is checked because main matches the result it gets back against it.
        assertEquals(1110, started.requestCode);

        Activity settings = Robolectric.buildActivity(SettingListActivity.class, started.intent).setup().get();
        MainScreenTest.settle();
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(settings.findViewById(R.id.setting_litview), texts);
        System.out.println("Settings list shows: " + texts);
        assertTrue(texts.toString(), texts.contains(settings.getString(R.string.setting_custom_tab)));
        assertTrue(texts.toString(), texts.contains(settings.getString(R.string.data_usage_text)));
    }

    /** Runs the main looper past the screens' short delays (no server reply awaited). */
    public static void idle() {
        // idleFor advances the paused looper's clock by 600 ms and runs everything due by then,
        // which covers short postDelayed work but not a network reply that arrives later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Collects every text under v in the order MainScreenTest.collectTexts walks the tree.
     */
    static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        MainScreenTest.collectTexts(v, texts);
        return texts;
    }

    @Test
    public void overflowEntriesOpenTheirTabs() throws Exception {
        VOfficeActivity main = openMoreTab();
        View frame = main.findViewById(R.id.content_frame_home);
        // The fifth tab is shown in the more tab's overflow list; its label is checked first so a
        // tap on llCalendar is known to open that tab.
        assertEquals(main.getString(R.string.title_tab_work), ((TextView) frame.findViewById(R.id.tvCalendar)).getText().toString());
        Tap.on(frame.findViewById(R.id.llCalendar));
        MainScreenTest.settle();
        List<String> shown = texts(main.findViewById(R.id.content_frame_home));
        System.out.println("Overflow missions tab shows: " + shown);
        // endsWith is used because the mission row's text may carry a prefix before the title the
        // stub server returns.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.endsWith("Kiểm kê tài sản cuối năm")));
    }

    static Activity openSettings(VOfficeActivity main) throws Exception {
        Tap.on(main.findViewById(R.id.llSetting));
        // The Intent is taken without a null check, so this throws if the tap did not start an
        // activity for result.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity settings = Robolectric.buildActivity(SettingListActivity.class, intent).setup().get();
        idle();
        return settings;
    }

    /** The activity the last tap on from started, built from its Intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity pops the oldest recorded start, so calling next twice for one tap
        // fails on the second call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        MainScreenTest.settle();
        return next;
    }

    /** The settings row whose title starts with title, or null. */
    static View settingRow(Activity settings, String title) {
        ListView list = settings.findViewById(R.id.setting_litview);
        // Only rows the ListView has laid out are children, so a row scrolled off the screen is
        // reported as null even if the adapter has it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.startsWith(title))) return list.getChildAt(i);
        }
        return null;
    }

    static void tapRow(Activity settings, String title) throws Exception {
        // The click listener sits on the row's inner ll_setting_item, not on the row view, so the
        // tap targets that child.
        Tap.on(settingRow(settings, title).findViewById(R.id.ll_setting_item));
        idle();
    }

    public static void touch(View v, int action, View at) {
        int[] xy = new int[2], base = new int[2];
        at.getLocationInWindow(xy);
        v.getLocationInWindow(base);
        // The event's coordinates are relative to v: at's window position minus v's, plus 4 px to
        // land inside at. With at at (100, 500) and v at (0, 80), the event goes to (104, 424).
        // Down time, event time and meta state are all 0.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[0] - base[0] + 4, xy[1] - base[1] + 4, 0));
    }

    /**
     * The tall screen lets the settings and tab lists lay out all their rows, which settingRow and
     * the child indexes below rely on.
     */
    @Test
    @Config(qualifiers = "w360dp-h1280dp")
    public void settingsRowsDoTheirJobsAndAreKept() throws Exception {
        VOfficeActivity main = openMoreTab();
        Activity settings = openSettings(main);
        Intent settingsIntent = settings.getIntent();
        // No fingerprint hardware here: the fingerprint row is not offered.
        assertNull(settingRow(settings, settings.getString(R.string.touch_id_setting_title)));

        // Tab order: drag "Missions" (fifth) onto the first row by its handle, save; the bar follows.
        tapRow(settings, settings.getString(R.string.setting_custom_tab));
        CustomTabActivity tabs = next(settings, CustomTabActivity.class);
        // Child 4 is the fifth row; both ends of the drag are the rows' handles, because the drag
        // is started from the handle.
        View from = tabs.listView.getChildAt(4).findViewById(R.id.drag_handle);
        View to = tabs.listView.getChildAt(0).findViewById(R.id.drag_handle);
        assertEquals(main.getString(R.string.title_tab_work), texts(tabs.listView.getChildAt(4)).get(0));
        touch(tabs.listView, MotionEvent.ACTION_DOWN, from);
        // Lets work the press queued on the looper run before the move arrives.
        idle();
        touch(tabs.listView, MotionEvent.ACTION_MOVE, to);
        touch(tabs.listView, MotionEvent.ACTION_UP, to);
        assertTrue(tabs.okButton.isEnabled());
        Tap.on(tabs.okButton);
        settings.onBackPressed();
        // Hands main the result the settings screen would return, which makes main rebuild its tab
        // bar; 198 then finds the work tab in the first slot.
        shadowOf(main).receiveResult(settingsIntent, Activity.RESULT_OK, settingsIntent);
        idle();
        assertNotNull(main.findViewById(R.id.ll_tab1).findViewById(R.id.rlTabWork));

        // Data usage shows the day's stored figure (5 MB over Wi-Fi, as a download records it).
        settings = Robolectric.buildActivity(SettingListActivity.class, settingsIntent).setup().get();
        idle();
        Calendar today = Calendar.getInstance();
        // The key is the wifi label, then the day of the month, then the month, with
        // Calendar.MONTH's 0-based value raised by one, e.g. the 7th of March gives the label
        // followed by "73". 5242880 bytes is 5 × 1024 × 1024, shown as "5.00 MB".
        AppUtils2.saveSetting(settings.getString(R.string.wifi_text) + today.get(Calendar.DAY_OF_MONTH) + (today.get(Calendar.MONTH) + 1), "5242880");
        tapRow(settings, settings.getString(R.string.data_usage_text));
        List<String> usage = texts(next(settings, DataUsageActivity.class).getWindow().getDecorView());
        assertTrue(usage.toString(), usage.contains(settings.getString(R.string.wifi, "5.00")) && usage.contains("5.00 MB"));

        // Download size 60 and unit MB/s from their dialogs; the three switches on.
        tapRow(settings, settings.getString(R.string.title_download_file_background));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_chooseStatus)).performItemClick(null, 2, 2);
        // The click above picks position 2 of the size list; the restarted screen shows that
        // choice as " (60)" after the row title.
        idle();
        // The row title carries the current unit, "Mbps" before the change; picking position 1
        // turns it into "MB/s", which is checked after the restart.
        tapRow(settings, settings.getString(R.string.data_dv_download, "Mbps"));
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_chooseStatus)).performItemClick(null, 1, 1);
        idle();
        // Each switch is toggled and the looper idled separately, so each change is stored before
        // the next one.
        for (int title : new int[] {R.string.title_fillter_doc, R.string.title_download_file_background, R.string.title_setting_sms_send_document}) {
            Tap.check(settingRow(settings, settings.getString(title)).findViewById(R.id.sb_touch_id));
            idle();
        }

        // Kept across a restart of the screen.
        settings.finish();
        // Built from the same Intent as a new instance, so the values below can only come from
        // what was stored, not from the old screen's views.
        settings = Robolectric.buildActivity(SettingListActivity.class, settingsIntent).setup().get();
        idle();
        // settingRow matches by prefix, so the size has to appear right after the title.
        assertNotNull(settingRow(settings, settings.getString(R.string.title_download_file_background) + " (60)"));
        assertNotNull(settingRow(settings, settings.getString(R.string.data_dv_download, "MB/s")));
        for (int title : new int[] {R.string.title_fillter_doc, R.string.title_download_file_background, R.string.title_setting_sms_send_document}) {
            assertTrue(((SlideSwitch) settingRow(settings, settings.getString(title)).findViewById(R.id.sb_touch_id)).isOpen());
        }
    }

    /**
     * Settles first so the dialog shown by the last tap exists; only the newest dialog is read, so
     * earlier ones do not mix into the result.
     */
    static List<String> dialogTexts() throws Exception {
        MainScreenTest.settle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void changePass(Activity screen, String old, String pass, String confirm) {
        ((EditText) screen.findViewById(R.id.ed_oldpass)).setText(old);
        ((EditText) screen.findViewById(R.id.ed_newpass)).setText(pass);
        ((EditText) screen.findViewById(R.id.ed_confirmpass)).setText(confirm);
        // No idle here; dialogTexts settles before reading the dialog this tap opens.
        Tap.on(screen.findViewById(R.id.task_btn_write));
    }

    @Test
    public void changePasswordTakesTheChecksAndTheNewPasswordSignsIn() throws Exception {
        Activity settings = openSettings(openMoreTab());
        tapRow(settings, settings.getString(R.string.setting_changepass_title));
        Setting_ChangePass_Activity screen = next(settings, Setting_ChangePass_Activity.class);
        // The four attempts run in order on one screen: a confirmation that differs, a new
        // password the length rule refuses, a wrong old password, then a valid change.
        try {
            changePass(screen, "Voffice@2024", "Voffice@2025", "Voffice@2026");
            assertTrue(dialogTexts().contains(screen.getString(R.string.setting_changepass_alertnotaspass)));
            changePass(screen, "Voffice@2024", "abcdefgh", "abcdefgh");
            assertTrue(dialogTexts().contains(screen.getString(R.string.setting_changepass_alertnewpasslengerr)));
            changePass(screen, "Wrong@2024", "Voffice@2025", "Voffice@2025");
            assertTrue(dialogTexts().contains(screen.getString(R.string.setting_changepass_alertnotsucess)));
            changePass(screen, "Voffice@2024", "Voffice@2025", "Voffice@2025");
            assertTrue(dialogTexts().contains(screen.getString(R.string.setting_changepass_alertsucess)));

            // After the change, signing in with the old password gives a null result and the new
            // one a non-null result.
            assertNull(LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2024")));
            assertNotNull(LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("an.nv", "Voffice@2025")));
        } finally {
            // Restarts the server whatever the outcome, so the next test runs against a newly
            // started server.
            stopServer();
            startServer();
        }
    }

    /** Settings, language row, then the given language: the main screen the pick starts. */
    static VOfficeActivity pickLanguage(VOfficeActivity main, int row) throws Exception {
        // The settings entry lives in the more tab, so main is switched to it first; main may be
        // showing another tab.
        Tap.on(main.findViewById(R.id.rlTabMore));
        idle();
        Activity settings = openSettings(main);
        tapRow(settings, settings.getString(R.string.setting_language_title));
        Activity language = next(settings, Setting_Change_Language_Activity.class);
        // On opening, the current language (the row not picked here) shows its check.
        ImageView current = language.findViewById(row == R.id.ll_english ? R.id.imv_vietnamese : R.id.imv_english);
        assertTrue(current.isShown() && current.getDrawable() != null);
        Tap.on(language.findViewById(row));
        // Picking a language starts a new main activity; the more tab is opened in it so the
        // caller reads texts in the new language.
        VOfficeActivity next = next(language, VOfficeActivity.class);
        Tap.on(next.findViewById(R.id.rlTabMore));
        idle();
        return next;
    }

    @Test
    public void languageSwitchesBetweenVietnameseAndEnglish() throws Exception {
        try {
            VOfficeActivity vi = pickLanguage(MainScreenTest.openMainScreen(), R.id.ll_vietnamese);
            assertTrue(texts(vi.findViewById(R.id.content_frame_home)).containsAll(List.of("Đăng xuất", "Cài đặt")));
            VOfficeActivity en = pickLanguage(vi, R.id.ll_english);
            assertTrue(texts(en.findViewById(R.id.content_frame_home)).contains("Log out"));
        } finally {
            // Restores the JVM default locale so a language left by this test does not carry into
            // later tests.
            Locale.setDefault(Locale.US);
        }
    }

    @Test
    public void supportAboutAndTheUserGuide() throws Exception {
        VOfficeActivity main = openMoreTab();
        // The support number the stand-in gives (the English one, as the app runs in English).
        assertEquals("+84 24 3999 6868", AppUtils2.loadString(main, "CustomerInfo", ""));

        Tap.on(main.findViewById(R.id.llSupport));
        // SupportPopup keeps its views and dialog in static fields, which is how the test reaches
        // them without looking them up.
        Tap.on(SupportPopup.phoneLayout);
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        Tap.on(SupportPopup.emailLayout);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        Tap.on(SupportPopup.guideLayout);
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals("application/pdf", guide.getType());
        // The guide is expected as a copy in the app's files directory, and the view Intent's data
        // has to point at that copy.
        File copy = new File(main.getFilesDir(), "hdsd.pdf");
        assertTrue(guide.getData().toString().endsWith(copy.getPath()));
        // "%PDF" is the standard header every PDF file starts with, so this checks the copy holds
        // real PDF bytes.
        assertTrue(new String(Files.readAllBytes(copy.toPath()), "US-ASCII").startsWith("%PDF"));
        Tap.on(SupportPopup.closeButton);
        // Closing clears the static dialog field, not just hides the dialog.
        assertNull(SupportPopup.dialog);

        Tap.on(main.findViewById(R.id.llProductInfo));
        idle();
        assertTrue(AboutPopup.dialog.isShowing());
        // The about dialog has to show the version string this test expects.
        assertTrue(texts(AboutPopup.dialog.getWindow().getDecorView()).contains("1.2.1"));
        AboutPopup.dismissDialog();
    }

    @Test
    public void logOutEndsTheSessionAndOpensTheLoginScreen() throws Exception {
        VOfficeActivity main = openMoreTab();
        Tap.on(main.findViewById(R.id.llLogout));
        Tap.on(LogoutPopup.confirmButton);
        assertEquals(LoginActivity2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Settles so the logout request finishes before the document tab is tried with the ended
        // session.
        MainScreenTest.settle();

        // The old session is refused: the document tab's request sends the user to sign in again.
        Tap.on(main.findViewById(R.id.rlTabDocument));
        MainScreenTest.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes this fail if the extra is missing; -1 is what the refused request
        // puts in it.
        assertEquals(-1, next.getIntExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, 0));
    }

    public static List<String> templateNames(CommentTemplateActivity screen) {
        // Reads only laid-out rows; a row without a tvCommentContent view is skipped rather than
        // failing.
        ListView list = screen.findViewById(R.id.lvTemplate);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvCommentContent);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    public static void saveTemplate(String text) throws Exception {
        // Assumes the template editor is the newest dialog; the text is set, OK tapped, and the
        // looper settled so the list reflects the save.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editContenTemplate)).setText(text);
        Tap.on(dialog.findViewById(R.id.btnOk));
        MainScreenTest.settle();
    }
}
