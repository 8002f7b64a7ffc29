/*
 * Tests e-mail registration end to end against a GreenMail SMTP server on a free local port.
 * System properties point SendmailUtil at that server. Each test walks from consent through Login
 * to EmailRegActivity. The mail is sent on a worker thread, so results are awaited by polling for
 * the toast it posts back.
 */
package com.example.errandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Registration by e-mail, against a real SMTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class EmailRegTest {
    private GreenMail smtp;

    @Before
    public void startSmtpServer() {
        // Port 0 lets the server choose a free port; startSmtpServer then reads that port back for
        // mail.smtp.port.
        smtp = new GreenMail(new ServerSetup(0, "localhost", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        // the sender and authorisation code that EmailRegActivity gives SendmailUtil
        smtp.setUser("sender@mail.example", "YOUR_SMTP_AUTH_CODE");
        // These properties override SendmailUtil's host and default port. stopSmtpServer clears
        // them so they do not reach later tests.
        System.setProperty("mail.smtp.host", "localhost");
        System.setProperty("mail.smtp.port", String.valueOf(smtp.getSmtp().getPort()));
    }

    @After
    public void stopSmtpServer() {
        smtp.stop();
        System.clearProperty("mail.smtp.host");
        System.clearProperty("mail.smtp.port");
    }

    private EmailRegActivity open() {
        Login login = App.consent();
        App.tap(login, R.id.email);
        return App.next(login);
    }

    /** The worker thread reports back on the main thread once the mail is sent or has failed. */
    private String awaitToast() throws InterruptedException {
        // Polls 500 times with 20 ms sleeps, about ten seconds in all. Each round runs the main
        // looper's posted tasks so the worker's toast can appear.
        for (int i = 0; i < 500; i++) {
            App.idle();
            if (App.toast() != null) {
                return App.toast();
            }
            Thread.sleep(20);
        }
        fail("no toast");
        return null;
    }

    @Test
    public void theMailedCodeRegistersTheAddress() throws Exception {
        EmailRegActivity reg = open();
        App.type(reg, R.id.userid, "user@mail.example");
        App.tap(reg, R.id.send);
        assertEquals("发送成功", awaitToast());

        // The first received message is the one just sent, and its recipient must be the typed
        // address.
        MimeMessage mail = smtp.getReceivedMessages()[0];
        assertEquals("user@mail.example", mail.getAllRecipients()[0].toString());
        // The code is the first run of six digits in the body and is reused below.
        Matcher code = Pattern.compile("\\d{6}").matcher((String) mail.getContent());
        assertTrue(code.find());

        // the code belongs to the address it was mailed to
        App.type(reg, R.id.userid, "other@mail.example");
        App.type(reg, R.id.yzm, code.group());
        App.type(reg, R.id.password, "pw");
        App.tap(reg, R.id.register);
        assertEquals("验证码错误", App.toast());
        assertEquals(0, App.count("user", "account=?", "other@mail.example"));

        App.type(reg, R.id.userid, "user@mail.example");
        View register = reg.findViewById(R.id.register);
        // performClick is used directly instead of App.tap, so the finishing screen is not
        // destroyed between the two taps.
        register.performClick();
        assertEquals("注册完成", App.toast());
        assertTrue(reg.isFinishing());
        // a second tap before the screen goes adds no second account
        register.performClick();
        // The second tap finds the account already present. Exactly one user row with that
        // password and one approve row remain.
        assertEquals("账号已存在", App.toast());
        assertEquals(1, App.count("user", "account=? AND password=?", "user@mail.example", "pw"));
        assertEquals(1, App.count("approve", "account=?", "user@mail.example"));
    }

    @Test
    public void emptyAddressWrongCodeAndAFailedSend() throws Exception {
        EmailRegActivity reg = open();
        // With an empty address the send is refused before any mail goes out.
        App.tap(reg, R.id.send);
        assertEquals("请输入内容", App.toast());

        App.type(reg, R.id.userid, "user@mail.example");
        App.type(reg, R.id.yzm, "abc");
        App.tap(reg, R.id.register);
        assertEquals("验证码错误", App.toast());
        assertEquals(0, App.count("user", "account=?", "user@mail.example"));
        // Neither the empty-address send nor the wrong code produced a mail.
        assertEquals(0, smtp.getReceivedMessages().length);

        // with no server listening the exception's text is shown
        smtp.stop();
        // Cleared so that awaitToast cannot return the earlier toast instead of the new one.
        ShadowToast.reset();
        App.tap(reg, R.id.send);
        // With the server stopped, the worker's send fails and the toast carries the exception's
        // text.
        assertTrue(awaitToast().contains("Exception"));

        App.tap(reg, R.id.returnlogin);
        // returnlogin finishes the registration screen.
        assertTrue(reg.isFinishing());
    }
}
