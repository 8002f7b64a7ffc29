/*
 * Checks the splash screen's privacy consent dialog. Agreeing stores true under "isOK" in the
 * "spUtils" preferences and opens Login. A later launch in the same test reads that flag, shows no
 * dialog and goes straight to Login. Declining finishes the splash, stores nothing and starts no
 * screen.
 */
package com.example.errandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash's privacy consent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    @Test
    public void agreeingStoresConsentAndOpensLogin() {
        Activity splash = App.start();
        assertTrue(splash instanceof SplashActivity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策和用户协议", shadowOf(dialog).getTitle().toString());

        App.dialogButton(AlertDialog.BUTTON_POSITIVE);
        // The default is false, so a missing key fails this check as well as a stored false.
        assertTrue(prefs().getBoolean("isOK", false));
        assertTrue(splash.isFinishing());
        assertTrue(App.next(splash) instanceof Login);

        // a later launch goes straight to Login, without the dialog
        ShadowAlertDialog.reset();
        Activity again = App.start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(again.isFinishing());
        assertTrue(App.next(again) instanceof Login);
    }

    @Test
    public void decliningFinishesAndStoresNothing() {
        Activity splash = App.start();
        App.dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Checks for the key itself, so even a stored false would fail.
        assertFalse(prefs().contains("isOK"));
        // Declining must not start any other screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
