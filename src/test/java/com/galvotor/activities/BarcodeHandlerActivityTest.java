/*
 * Drives the QR scanner from the home drawer with a simulated camera code and checks what
 * BarcodeHandlerActivity does with it. A badge code toasts the user's name, opens their profile
 * and records a contact on the server. Any other code is only toasted, and the handler finishes
 * without opening a screen. The scan helper is reused for both codes from the same home screen.
 */
package com.galvotor.activities;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.galvotor.Items;
import com.galvotor.Screens;
import com.galvotor.camera.BarcodeCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galvotor.activities.ParentDrawerActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BarcodeHandlerActivityTest {

    /** The QR item of the drawer, then the code held up to the camera; returns the handler's screen. */
    private static Activity scan(Activity home, String code) {
        Activity scanner = pick(home, "QR Scanner");
        // The code is set after the scanner screen is open and before Screens.follow reads the
        // activity the scanner starts next.
        BarcodeCamera.show(code, "QR_CODE");
        Activity handler = Screens.follow(scanner);
        assertTrue(handler instanceof BarcodeHandlerActivity);
        return handler;
    }

    @Test
    public void scannedBadgeFollowsItsUserAndOpensThem() throws Exception {
        Activity home = Items.home("bruno@example.com", "stahl-2014");
        // Declares a camera on the package manager before the QR item is picked, so the scan runs
        // with a camera present.
        shadowOf(home.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Activity handler = scan(home, "QR-ADA-1");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Dr Ada Quill - "));
        assertTrue(Screens.describe(Screens.follow(handler)).contains("Anesthesiologist and device designer."));
        // Following a badge adds a contact, so the recorded role/contacts requests must hold the
        // scanned user's id 1.
        assertTrue(Items.server("role/contacts").contains("\"id\":1"));

        // A code that is no badge is only shown.
        handler = scan(home, "not-a-badge");
        assertEquals("not-a-badge", ShadowToast.getTextOfLatestToast());
        // For a non-badge code the handler starts nothing, so follow returns null, and the handler
        // finishes itself.
        assertNull(Screens.follow(handler));
        assertTrue(handler.isFinishing());
    }
}
