package com.jalrolix.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.documentsign.SignDetailTest;
import com.jalrolix.voffice.documentsign.detail.DocumentSignDetailItemActivity;
import com.jalrolix.voffice.mb.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing from the sign tab as a user the SIM/CA signing service refuses. */
@RunWith(RobolectricTestRunner.class)
public class SignRefusedTest {
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signingWithoutACertificateIsRefused() throws Exception {
        // binh.tt has no signing certificate: the SIM/CA service refuses and the text stays to sign.
        Intent next = LoginActivity2Test.awaitResult(LoginActivity2Test.signIn("binh.tt", "Voffice@2024"));
        VOfficeActivity main = Robolectric.buildActivity(VOfficeActivity.class, next).setup().get();
        MainScreenTest.settle();
        AdapterView<?> list = SignDetailTest.find(SignDetailTest.hub(main).primaryAdapter.getItem(0).getView(), AdapterView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (SignDetailTest.texts(row).contains("Công văn gửi đối tác về lịch bảo trì")) {
                row.performClick();
            }
        }
        DocumentSignDetailItemActivity d = Robolectric.buildActivity(DocumentSignDetailItemActivity.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup().get();
        MainScreenTest.settle();
        SignDetailTest.tap(d, R.id.img_ky);
        SignDetailTest.tapInDialog(R.id.btn_ok);
        assertTrue(SignDetailTest.texts(SignDetailTest.dialogView()), SignDetailTest.texts(SignDetailTest.dialogView()).contains(d.getString(R.string.documentSign_alert_sign_fail_814)));
        assertTrue(SignDetailTest.pageTexts(main, 0).contains("Công văn gửi đối tác về lịch bảo trì"));
    }
}
