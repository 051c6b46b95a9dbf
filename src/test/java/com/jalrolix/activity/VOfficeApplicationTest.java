/*
 * Checks that Robolectric, reading the manifest, creates a VOfficeApplication under the package
 * com.jalrolix.voffice.mb, and that app_name resolves through the app's own resources.
 */
package com.jalrolix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import com.jalrolix.voffice.mb.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VOfficeApplicationTest {
    @Test
    public void manifestStartsTheApplicationWithItsOwnResources() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VOfficeApplication);
        assertEquals("com.jalrolix.voffice.mb", app.getPackageName());
        assertEquals("VOffice", app.getString(R.string.app_name));
    }
}
