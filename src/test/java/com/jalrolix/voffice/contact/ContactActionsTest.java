/*
 * Opens the contact tab and taps the action icons of seeded staff rows, reading each Intent a tap
 * starts from VOfficeActivity's shadow. Dial and SMS carry the number with the country code, while
 * saving to the phone's contacts carries it as stored, with its leading 0. Mail goes through a
 * chooser. A contact with two numbers shows PhoneNumberPopup first. The avatar opens a photo
 * dialog whose OK starts a contact pick for result.
 */
package com.jalrolix.voffice.contact;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalrolix.activity.MainScreenTest;
import com.jalrolix.activity.Tap;
import com.jalrolix.activity.VOfficeActivity;
import com.jalrolix.popup.ContactPhotoDialog;
import com.jalrolix.popup.PhoneNumberPopup;
import com.jalrolix.stub.server.StubServer;
import com.jalrolix.voffice.calendar.CalendarViewsTest;
import com.jalrolix.voffice.mb.R;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A contact row calls, texts, mails and saves the contact, and shows the contact's photo. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ContactActionsTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(Integer.parseInt(System.getProperty("voffice.server").replaceAll(".*:", "")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The contact list's row of the staff named name. */
    static View row(View contacts, String name) {
        // Only rows the ListView has already made as children are searched, so the wanted staff
        // member must be on screen.
        ViewGroup list = ((PullToRefreshListView) contacts.findViewById(R.id.lvContact)).getRefreshableView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView fullName = (TextView) list.getChildAt(i).findViewById(R.id.tvFullName);
            if (fullName != null && fullName.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    static Intent tap(VOfficeActivity main, View view) {
        Tap.on(view);
        // Returns null when the tap started nothing. Each call removes the Intent it returns, so
        // every tap is read once.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowActionsStartTheirIntentsWithTheContactsOwnDetails() throws Exception {
        VOfficeActivity main = MainScreenTest.openMainScreen();
        View contacts = ContactSearchTest.openContacts(main);
        View lan = row(contacts, "Bùi Thị Lan");

        Intent call = tap(main, lan.findViewById(R.id.imv_phone));
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The dial number puts +84 in place of the leading 0 that the saved contact keeps below.
        assertEquals("tel:+84912000008", call.getData().toString());
        Intent sms = tap(main, lan.findViewById(R.id.imv_sms));
        assertEquals("sms", sms.getData().getScheme());
        assertEquals("+84912000008", sms.getData().getSchemeSpecificPart());
        // The Intent that carries the address sits in the chooser's EXTRA_INTENT.
        Intent mail = tap(main, lan.findViewById(R.id.imv_mail)).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"lan.bt@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent save = tap(main, lan.findViewById(R.id.imv_add_contact));
        assertEquals(ContactsContract.Intents.Insert.ACTION, save.getAction());
        assertEquals("Bùi Thị Lan", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("0912000008", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // A contact with two numbers: saving asks which one.
        Tap.on(row(contacts, "Ngô Thị Hoa").findViewById(R.id.imv_add_contact));
        // The popup is reached through PhoneNumberPopup's static popupDialog. Child 2 of its
        // number list holds the number that is saved below.
        ViewGroup numbers = (ViewGroup) PhoneNumberPopup.popupDialog.findViewById(R.id.ll_addphone);
        assertEquals("0243000131", ((TextView) numbers.getChildAt(2).findViewById(R.id.tv_phonenumber)).getText().toString());
        save = tap(main, numbers.getChildAt(2).findViewById(R.id.imv_add));
        assertEquals("Ngô Thị Hoa", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("0243000131", save.getStringExtra(ContactsContract.Intents.Insert.PHONE));

        // The photo: the stand-in's picture of the signed-in staff; OK picks the phone contact to put it on.
        Tap.on(row(contacts, "Nguyễn Văn An").findViewById(R.id.imvAvatar));
        // The looper is pumped so the picture can arrive before the dialog is checked.
        CalendarViewsTest.settle();
        Dialog photo = ShadowDialog.getLatestDialog();
        // A gone tv_no_image together with a drawable in img_zoom_contact shows that a picture
        // arrived.
        assertEquals(View.GONE, photo.findViewById(R.id.tv_no_image).getVisibility());
        assertNotNull(((ImageView) photo.findViewById(R.id.img_zoom_contact)).getDrawable());
        assertTrue(photo.findViewById(R.id.tv_OK).isClickable());
        Tap.on(photo.findViewById(R.id.tv_OK));
        // OK starts a pick for result, so it is read with getNextStartedActivityForResult, which
        // also yields the request code.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(ContactPhotoDialog.REQUEST_CODE, pick.requestCode);
    }
}
