/*
 * Signs in through the launcher screen's real fields and button against a server that the class
 * starts once. awaitResult then spins the main looper until the reply is handled. It ends at
 * either the main screen's intent or a refusal dialog. signIn and awaitResult are static so other
 * test classes reuse them to get past sign-in.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import com.jalrolix.voffice.utils.GlobalInfo;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Signs in on the launcher screen against the backend stand-in (port set in the pom's voffice.server). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {
    /**
     * Shared by every test in the class; it is started before the first test and stopped after the
     * last.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static LoginActivity2 signIn(String user, String password) {
        // setup drives the activity through create, start and resume, so the fields looked up
        // below already exist.
        LoginActivity2 activity = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((EditText) activity.findViewById(R.id.ed_login_username)).setText(user);
        ((EditText) activity.findViewById(R.id.ed_login_password)).setText(password);
        // The call returns right after the tap, so the server's reply may still be on its way.
        Tap.on(activity.findViewById(R.id.btn_login));
        return activity;
    }

    /** Runs the main looper until the sign-in reply has been handled (a dialog or the next screen). */
    static Intent awaitResult(LoginActivity2 activity) throws InterruptedException {
        // 200 rounds with a 50 ms sleep each give the reply roughly ten seconds of real time.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Implicit intents have no component, and only the main screen's class counts as
            // success.
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().endsWith("VOfficeActivity")) {
                return next;
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // A ProgressDialog is itself an AlertDialog shown while the request runs, so it is not
            // taken as the result.
            if (dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog)) {
                return null;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no reply to the sign-in");
    }

    @Test
    public void seededAccountOpensTheMainScreen() throws Exception {
        LoginActivity2 activity = signIn("an.nv", "Voffice@2024");
        Intent next = awaitResult(activity);
        assertNotNull(next);
        // The sign-in hands the typed password on to the main screen as an intent extra.
        assertEquals("Voffice@2024", next.getStringExtra("password"));
        // These are static fields, so the signed-in user stays set for the tests that run after
        // this one.
        assertEquals("1001", GlobalInfo.userId);
        assertNotNull(GlobalInfo.tenantId);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        LoginActivity2 activity = signIn("an.nv", "wrong");
        assertNull(awaitResult(activity));
        assertEquals(activity.getString(R.string.login_alert_fail),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void emptyFieldIsRefusedWithoutARequest() {
        // There is no waiting here: the refusal is expected to be showing already when the tap
        // returns.
        LoginActivity2 activity = signIn("an.nv", "");
        assertEquals(activity.getString(R.string.login_alert_empty),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // No progress dialog means the request was never started.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }
}
