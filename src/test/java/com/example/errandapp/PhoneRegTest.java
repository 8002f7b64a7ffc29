/*
 * Checks phone registration against the SMS stub, which logs each code it sends under the tag
 * SMSSDK. smsTo reads that log back so a test can type the real code, and registerOnANewScreen
 * chains open, send, read and register into one flow. The tests check toasts, screen finishing and
 * row counts in the user and approve tables, so a wrong code, a repeated number and a left screen
 * can each be shown to leave no account behind.
 */
package com.example.errandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Objects;

/** Registration by phone through the SMS SDK stand-in, which writes each code to the log. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own Login.
     */
    private final Login login = App.consent();

    @After
    public void leaveTheApp() {
        App.closeAll();
    }

    private PhoneRegActivity open() {
        App.tap(login, R.id.phone);
        return App.next(login);
    }

    private String smsTo(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SMSSDK")) {
            // The stub logs "+86 13800000000 code 0421" for that number, and taking the text after
            // the last space yields "0421".
            if (item.msg.startsWith("+86 " + phone + " ")) {
                // Later matches overwrite earlier ones, so the newest code sent to the number
                // wins.
                code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
            }
        }
        // Throws with the number in its message when no SMS was logged for it.
        return Objects.requireNonNull(code, "no SMS to " + phone);
    }

    /** Opens the phone screen, has a code texted to the number and registers with it. */
    private void registerOnANewScreen(String phone, String password) {
        PhoneRegActivity reg = open();
        App.type(reg, R.id.userid, phone);
        App.type(reg, R.id.password, password);
        App.tap(reg, R.id.send);
        App.type(reg, R.id.yzm, smsTo(phone));
        App.tap(reg, R.id.register);
    }

    @Test
    public void theTextedCodeRegistersTheNumberOnceAndAWrongOneDoesNot() {
        PhoneRegActivity reg = open();
        App.tap(reg, R.id.send);
        assertEquals("输入的手机号不能为空", App.toast());
        // An empty number must stop before any code is generated, so nothing is logged.
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());

        App.type(reg, R.id.userid, "13800000000");
        App.tap(reg, R.id.send);
        assertEquals("已发送验证码，请注意查收", App.toast());
        String code = smsTo("13800000000");
        App.type(reg, R.id.password, "pw");

        // Picks a code that cannot match the one sent; the stub keeps the sent code after a wrong
        // submission, so the real one still works below.
        App.type(reg, R.id.yzm, code.equals("0000") ? "1111" : "0000");
        App.tap(reg, R.id.register);
        assertEquals("操作失败，重新获取验证码", App.toast());
        assertEquals(0, App.count("user", "account=?", "13800000000"));
        assertFalse(reg.isFinishing());

        App.type(reg, R.id.yzm, code);
        App.tap(reg, R.id.register);
        assertEquals("注册完成", App.toast());
        assertTrue(reg.isFinishing());
        assertEquals(1, App.count("user", "account=? AND password=?", "13800000000", "pw"));
        // A completed registration also leaves one row for the number in the approve table.
        assertEquals(1, App.count("approve", "account=?", "13800000000"));

        // the same number again, with a new code, is refused
        registerOnANewScreen("13800000000", "other");
        assertEquals("账号已存在", App.toast());
        assertEquals(1, App.count("user", "account=?", "13800000000"));
    }

    @Test
    public void aScreenThatWasLeftRegistersNothing() {
        PhoneRegActivity left = open();
        // Registering before anything is filled in is rejected.
        App.tap(left, R.id.register);
        assertEquals("请检验您输入的信息", App.toast());
        App.type(left, R.id.userid, "13900000001");
        App.type(left, R.id.password, "left");
        // A code is sent for this number, but the screen is left before it is used.
        App.tap(left, R.id.send);
        App.tap(left, R.id.returnlogin);
        assertTrue(left.isFinishing());

        registerOnANewScreen("13900000002", "pw");
        assertEquals("注册完成", App.toast());
        assertEquals(1, App.count("user", "account=?", "13900000002"));
        // The stub reports each outcome to every registered handler, so these rows stay at zero
        // only if the left screen's handler no longer reacts to the later success.
        assertEquals(0, App.count("user", "account=?", "13900000001"));
        assertEquals(0, App.count("approve", "account=?", "13900000001"));
    }
}
