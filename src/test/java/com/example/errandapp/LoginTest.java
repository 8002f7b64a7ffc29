/*
 * Covers Login and Registered through the UI: logging in with the seeded sample account, automatic
 * log-in on the next start, the refusal toasts, and registering a new user who can then log in.
 * Database contents are checked straight through App.count.
 */
package com.example.errandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioButton;

import com.example.errandapp.config.config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in, and register with name, account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void sampleAccountLogsInAndTheNextStartLogsInByItself() {
        // The sample account 123456 logs in without registering first. Afterwards config.account
        // and Login's static fields hold its values.
        App.logIn("123456", "123456");
        assertEquals("123456", config.account);
        assertEquals("123456", Login.account);
        assertEquals("10001", Login.name);

        // A second launch goes from Splash through Login to MainActivity without any typing,
        // because the earlier log-in is remembered.
        Activity splash = App.start();
        Login login = App.next(splash);
        assertTrue(App.next(login) instanceof MainActivity);
        // the sample user is seeded once, however often Login starts
        assertEquals(1, App.count("user", "account='123456'"));
        // Login seeds the sample user and its approve row on each start, but no duplicates appear.
        assertEquals(1, App.count("approve", "account='123456'"));
    }

    @Test
    public void loginRefusesUncheckedAgreementEmptyFieldsAndAWrongPair() {
        Login login = App.consent();
        App.type(login, R.id.editText1, "123456");
        App.type(login, R.id.editText2, "123456");
        // Without the radio button that fillLogin checks, the tap is refused with its own toast.
        App.tap(login, R.id.button);
        assertEquals("请勾选用户协议", App.toast());

        App.fillLogin(login, "123456", "");
        // An empty password is refused with the message about missing fields.
        assertEquals("请输入账号或者密码并填写登录类型", App.toast());

        App.fillLogin(login, "123456", "654321");
        assertEquals("密码错误或账号不存在", App.toast());
        // None of the refusals started another screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void registeringWritesTheUserWhoCanThenLogIn() {
        Login login = App.consent();
        App.tap(login, R.id.button2);
        Registered registered = App.next(login);

        ((RadioButton) registered.findViewById(R.id.userbtn)).setChecked(true);
        App.type(registered, R.id.editView, "小王");
        App.type(registered, R.id.editView2, "wang");
        // The password field is still empty, so the tap is refused and no user row is written.
        App.tap(registered, R.id.button2);
        assertEquals("请输入完整注册信息", App.toast());
        assertEquals(0, App.count("user", "account=?", "wang"));

        App.type(registered, R.id.editView4, "pw");
        App.tap(registered, R.id.button2);
        assertEquals("注册完成", App.toast());
        // A new user starts with money 0 and gets an approve row with an empty name and number.
        assertEquals(1, App.count("user", "name=? AND account=? AND password=? AND money=0", "小王", "wang", "pw"));
        assertEquals(1, App.count("approve", "account=? AND name='' AND number=''", "wang"));
        // the same account again, with another password, is refused
        App.type(registered, R.id.editView4, "pw2");
        // The same account with a different password is refused, and the user count stays at one.
        App.tap(registered, R.id.button2);
        assertEquals("账号已存在", App.toast());
        assertEquals(1, App.count("user", "account=?", "wang"));

        // After a successful registration the screen itself opened Login, which accepts the new
        // pair.
        Login again = App.next(registered);
        App.fillLogin(again, "wang", "pw");
        assertTrue(App.next(again) instanceof MainActivity);
        assertEquals("wang", config.account);

        App.tap(registered, R.id.button);
        // button leads back to Login without registering.
        assertTrue(App.next(registered) instanceof Login);
    }
}
