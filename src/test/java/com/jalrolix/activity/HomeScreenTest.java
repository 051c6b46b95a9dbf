package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.data.UsageDetail;
import com.jalrolix.voffice.data.UsageRecord;
import com.jalrolix.voffice.document.DocumentFragment;
import com.jalrolix.voffice.document.StaffGroup;
import com.jalrolix.voffice.documentsign.ElectronicSignFragment;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.AppUtils2;
import com.jalrolix.voffice.utils.GlobalInfo;
import com.jalrolix.voffice.workpersonal.WorkPersonalInfo;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.mobiledeeplinking.android.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

/** What the main screen does around its tabs: badges, deep links, session expiry. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static String badge(VOfficeActivity main, int id) {
        TextView view = main.findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    @Test
    public void badgesShowTheSeededCountsAndFollowASignature() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        // Seed: an.nv waits to sign 9001, 9005, 9011, 9012 and the financial 9002; documents 8001, 8002,
        // 8004 and 8005 are not done.
        assertEquals("5", badge(main, R.id.tv_noti_sign));
        assertEquals("4", badge(main, R.id.tv_noti_document));

        // Sign 9005 from its row on the sign tab; the next main screen counts one text less.
        ElectronicSignFragment tab = (ElectronicSignFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home);
        AdapterView<?> list = find(tab.primaryAdapter.getItem(0).getView(), AdapterView.class);
        Tap.on(MainScreenTest.shownRow(list, "Kế hoạch đào tạo nội bộ quý I"));
        DocumentSignDetailItemActivity detail = Robolectric.buildActivity(DocumentSignDetailItemActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup().get();
        MainScreenTest.settle();
        Tap.on(detail.findViewById(R.id.img_ky));
        MainScreenTest.settle();
        View sign = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) sign.findViewById(R.id.document_sign_note)).setText("Đồng ý");
        Tap.on(sign.findViewById(R.id.btn_ok));
        MainScreenTest.settle();
        assertEquals("4", badge(MainScreenTest.openMainScreen(), R.id.tv_noti_sign));
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void documentLinkOpensTheDocumentTabAfterSignIn() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("voffice://open?type=vb&id=8001"));
        LoginActivity linkActivity = Robolectric.buildActivity(LoginActivity.class, link).setup().get();
        Intent next = shadowOf(linkActivity).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());

        VOfficeActivity main = MainScreenTest.openMainScreen();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame_home) instanceof DocumentFragment);
    }

    @Test
    public void expiredSessionGoesBackToSignInAndSigningInAgainResumes() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        System.setProperty("stub.server.sessionIdleMs", "0");
        try {
            Thread.sleep(5);
            Tap.on(main.findViewById(R.id.rlTabDocument));
            MainScreenTest.settle();
        } finally {
            System.clearProperty("stub.server.sessionIdleMs");
        }
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), toLogin.getComponent().getClassName());
        assertEquals(-1, toLogin.getIntExtra(GlobalInfo.EXIT_TIMEOUT_ACTION_KEY, 0));
        assertTrue(main.isFinishing());

        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.ed_login_username)).setText("an.nv");
        ((EditText) login.findViewById(R.id.ed_login_password)).setText("Voffice@2024");
        Tap.on(login.findViewById(R.id.btn_login));
        Intent again = LoginActivity2Test.awaitResult(login);
        assertNotNull(again);
        VOfficeActivity resumed = Robolectric.buildActivity(VOfficeActivity.class, again).setup().get();
        MainScreenTest.settle();
        assertEquals("5", badge(resumed, R.id.tv_noti_sign));
    }

    @Test
    public void touchIdWithoutFingerprintHardwareLeavesPasswordSignIn() throws Exception {
        AppUtils2.saveBoolean(RuntimeEnvironment.getApplication(), "useTouchId", true);
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        MainScreenTest.settle();
        // No key store entries and no fingerprint hardware here: the Touch ID button stays hidden.
        assertEquals(View.GONE, login.findViewById(R.id.btn_login_touchid).getVisibility());
        ((EditText) login.findViewById(R.id.ed_login_username)).setText("an.nv");
        ((EditText) login.findViewById(R.id.ed_login_password)).setText("Voffice@2024");
        Tap.on(login.findViewById(R.id.btn_login));
        assertNotNull(LoginActivity2Test.awaitResult(login));
    }

    @Test
    public void favouritesAndOrganizationsComeFromTheStandIn() throws Exception {
        MainScreenTest.openMainScreen();
        List<String> names = new ArrayList<>();
        for (UsageDetail u : AppUtils2.loadChangedFavoriteUsers(RuntimeEnvironment.getApplication())) names.add(u.getStartDate());
        for (UsageRecord d : AppUtils2.loadChangedFavoriteDeparts(RuntimeEnvironment.getApplication())) names.add(d.getRoamingUsage());
        for (StaffGroup g : AppUtils2.loadChangedFavoriteGroupUsers(RuntimeEnvironment.getApplication())) names.add(g.getGroupTitle());
        assertEquals("[Trần Thị Bình, 103, Ban giám đốc]", names.toString());
        List<String> orgs = new ArrayList<>();
        for (Object o : GlobalInfo.selectedDocs) orgs.add(((WorkPersonalInfo) o).getTitle());
        assertEquals("[Văn phòng, Phòng Tài chính, Tổ Hạ tầng]", orgs.toString());
    }

    @Test
    public void unitSyncKeepsTheUsageCountOfASentToUnit() throws Exception {
        Intent next = SignInAs.user("binh.tt", "Voffice@2024");
        // binh.tt has no favourites yet and sent a document once to "Tổ Văn thư" (111), as the send screen counts it.
        AppUtils2.mergeDepartFavorites(RuntimeEnvironment.getApplication(), Arrays.asList("Tổ Văn thư"),
                Arrays.asList(111), Arrays.asList(101), null);
        Robolectric.buildActivity(VOfficeActivity.class, next).setup();
        MainScreenTest.settle();
        List<String> levels = new ArrayList<>();
        for (UsageRecord d : AppUtils2.loadChangedFavoriteDeparts(RuntimeEnvironment.getApplication())) levels.add(d.getLabel() + "=" + d.getLevel());
        assertEquals("[Tổ Văn thư=1]", levels.toString());
    }

    static Dialog certDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.findViewById(R.id.tv_message);
            if (d.isShowing() && message != null && message.getText().toString().contains("Nhà mạng B")) return d;
        }
        return null;
    }

    @Test
    public void certificateNearExpiryIsAlertedAndRemindLaterIsKept() throws Exception {
        MainScreenTest.openMainScreen();
        Dialog alert = certDialog();
        assertNotNull(alert);
        String validTo = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(System.currentTimeMillis() + 7 * 86400000L));
        assertTrue(((TextView) alert.findViewById(R.id.tv_message)).getText().toString().contains(validTo));

        Tap.on(alert.findViewById(R.id.ln3Day));
        assertTrue(!alert.isShowing());
        MainScreenTest.openMainScreen();
        assertEquals(null, certDialog());
    }

    @Test
    public void newerVersionIsNotifiedAndTheUpdateScreenDownloadsThePackage() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        MainScreenTest.settle();
        Notification notice = shadowOf(login.getSystemService(NotificationManager.class)).getNotification(15811101);
        assertTrue(notice.extras.getString(Notification.EXTRA_TEXT).endsWith("VOffice 1.2.2"));

        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        UpdateVesionActivity update = Robolectric.buildActivity(UpdateVesionActivity.class, open).setup().get();
        MainScreenTest.settle();
        assertTrue(((TextView) update.findViewById(R.id.textViewNewVersion)).getText().toString().contains("1.2.2"));
        Tap.on(update.findViewById(R.id.buttonUpdate));
        Intent install = null;
        for (int i = 0; i < 20 && install == null; i++) {
            MainScreenTest.settle();
            install = shadowOf(update).getNextStartedActivity();
        }
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipFile apk = new ZipFile(new File(update.getFilesDir(), "VOffice.apk"))) {
            assertNotNull(apk.getEntry("version.txt"));
        }
    }

    @Test
    public void backAsksBeforeLeavingAndConfirmClosesTheApp() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        main.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        Tap.on(ask.findViewById(R.id.tv_close));
        assertTrue(!ask.isShowing() && !main.isFinishing());

        main.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Tap.on(ask.findViewById(R.id.tv_confirm));
        assertTrue(main.isFinishing());
        assertEquals("", GlobalInfo.tenantName);
    }

    @Test
    public void signFilesArePreDownloadedOnWifiAndResumeAfterAPause() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        // The setting "download sign files in the background", free storage and a Wi-Fi connection.
        AppUtils2.saveBoolean(main, GlobalInfo.fileSubDir + "downloadfile", true);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        File folder = new File(Environment.getExternalStorageDirectory(), "VOfficeFiles");
        for (int i = 0; i < 10 && (folder.list() == null || folder.list().length < 6); i++) MainScreenTest.settle();
        String[] files = folder.list();
        Arrays.sort(files);
        // The files of the texts an.nv waits to sign: 9001 (with its appendix), the financial 9002, 9005, 9011 and 9012.
        assertEquals("[10019001texts30011KeHoach2027.pdf, 10019001texts30012PhuLuc.pdf, 10019002texts30021QD_ThanhToan.pdf, "
                + "10019005texts30051KeHoachDaoTao.pdf, 10019011texts30111KiemToan2026.pdf, 10019012texts30121DeAn_TaiCauTruc.pdf]",
                Arrays.toString(files));

        main.sendBroadcast(new Intent("pausedownloadbackground"));
        MainScreenTest.settle();
        for (File f : folder.listFiles()) f.delete();
        main.sendBroadcast(new Intent("resumedownloadbackground"));
        for (int i = 0; i < 10 && folder.list().length == 0; i++) MainScreenTest.settle();
        // The scan goes on from the file it stopped at, the last of the list.
        assertEquals(1, folder.list().length);
    }

    @Test
    public void runningVersionListedInvalidGetsTheUpdatePopup() throws Exception {
        // The stand-in restarted on a seed whose version info lists the running version 1.2.1 as invalid.
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        seed.getJSONObject("appVersion").put("list_invalid_version", "1.0.0;1.2.1");
        Path invalid = Files.createTempFile("seed", ".json");
        Files.write(invalid, seed.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")), invalid);
        try {
            LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
            MainScreenTest.settle();
            Dialog popup = ShadowDialog.getLatestDialog();
            assertEquals("Bug fixes and performance improvements.", ((TextView) popup.findViewById(R.id.textViewFeatures)).getText().toString());
            Tap.on(popup.findViewById(R.id.buttonUpdate));
            Intent install = null;
            for (int i = 0; i < 20 && install == null; i++) {
                MainScreenTest.settle();
                install = shadowOf(login).getNextStartedActivity();
            }
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            server.stop();
            server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
        }
    }
}
