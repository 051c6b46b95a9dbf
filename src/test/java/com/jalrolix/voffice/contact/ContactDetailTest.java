/*
 * Taps a seeded staff row of the contact tab and builds ContactDetailActivity from the Intent it
 * started. Each field view is then compared with the seeded record. The detail's call and message
 * icons must start Intents for the same mobile, written with the country code in place of its
 * leading 0.
 */
package com.jalrolix.voffice.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.mb.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A contact row opens the contact's detail with each field in its own place; its buttons call and text that mobile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ContactDetailTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each id is cast to TextView, so it must name a text field of the detail layout.
     */
    static String text(ContactDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void contactRowOpensItsDetail() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        View contacts = ContactSearchTest.openContacts(main);
        // Tapping llContactItem, the body of the row rather than an icon, opens the detail.
        // ContactActionsTest's helpers find the row and read the Intent it started.
        Intent opened = ContactActionsTest.tap(main, ContactActionsTest.row(contacts, "Nguyễn Văn An").findViewById(R.id.llContactItem));

        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, opened).setup().get();
        assertEquals("Nguyễn Văn An", text(detail, R.id.tv_contact_name));
        assertEquals("an.nv@mail.example", text(detail, R.id.tv_contact_email));
        assertEquals("0912000001", text(detail, R.id.tv_contact_phonenumber));
        assertEquals("Văn phòng", text(detail, R.id.tv_department));
        assertEquals("an.nv", text(detail, R.id.tv_contact_code));
        assertEquals("Chánh văn phòng", text(detail, R.id.tv_contact_position));
        // The date of birth shows only the year.
        assertEquals("1978", text(detail, R.id.tv_contact_dateofbirth));

        Tap.on(detail.findViewById(R.id.cimv_phone));
        // Each getNextStartedActivity removes the Intent it returns, so the call and message
        // Intents are read one per tap.
        assertEquals("tel:+84912000001", shadowOf(detail).getNextStartedActivity().getDataString());
        Tap.on(detail.findViewById(R.id.cimv_message));
        assertEquals("+84912000001", shadowOf(detail).getNextStartedActivity().getData().getSchemeSpecificPart());
    }
}
