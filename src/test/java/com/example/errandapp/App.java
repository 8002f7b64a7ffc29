package com.example.errandapp;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does: from the launcher, tapping its own views. */
final class App {
    private static final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    private App() {
    }

    /** Runs what is posted, then destroys the screens that finished, as the system would. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> screen : new ArrayList<ActivityController<?>>(screens)) {
            if (screen.get().isFinishing()) {
                destroy(screen);
            }
        }
    }

    /** Leaves the app: every screen still open is destroyed. */
    static void closeAll() {
        for (ActivityController<?> screen : new ArrayList<ActivityController<?>>(screens)) {
            destroy(screen);
        }
    }

    private static void destroy(ActivityController<?> screen) {
        screens.remove(screen);
        screen.pause().stop().destroy();
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // screens of earlier tests belong to their own application, which is gone
            screens.removeIf(open -> open.get().getApplication() != RuntimeEnvironment.getApplication());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            idle();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen that `from` opened last. */
    static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        return launch(intent);
    }

    /** Taps the launcher icon. */
    static Activity start() {
        return launch(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.errandapp"));
    }

    static void dialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** First launch: agree to the privacy policy, which opens Login. */
    static Login consent() {
        Activity splash = start();
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        return next(splash);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void fillLogin(Login login, String account, String password) {
        ((RadioButton) login.findViewById(R.id.userbtn)).setChecked(true);
        type(login, R.id.editText1, account);
        type(login, R.id.editText2, password);
        tap(login, R.id.button);
    }

    static MainActivity logIn(String account, String password) {
        Login login = consent();
        fillLogin(login, account, password);
        return next(login);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static SQLiteDatabase db() {
        return new Registered.MyHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    }

    static int count(String table, String where, String... args) {
        Cursor cursor = db().query(table, null, where, args, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
