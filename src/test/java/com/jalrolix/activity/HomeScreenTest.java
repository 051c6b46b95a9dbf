package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.document.DocumentFragment;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mobiledeeplinking.android.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void badgesShowTheSeededCounts() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        // Seed: an.nv waits to sign 9001, 9005 and the financial 9002; documents 8001, 8002,
        // 8004 and 8005 are not done.
        assertEquals("3", badge(main, R.id.tv_noti_sign));
        assertEquals("4", badge(main, R.id.tv_noti_document));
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
            main.findViewById(R.id.rlTabDocument).performClick();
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
        login.findViewById(R.id.btn_login).performClick();
        Intent again = LoginActivity2Test.awaitResult(login);
        assertNotNull(again);
        VOfficeActivity resumed = Robolectric.buildActivity(VOfficeActivity.class, again).setup().get();
        MainScreenTest.settle();
        assertEquals("3", badge(resumed, R.id.tv_noti_sign));
    }
}
