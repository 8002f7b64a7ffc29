/*
 * Sends one plain-text verification mail to the address fixed at construction. sendTextEmail
 * builds SMTP properties and authenticates with the static from and authenticCode, which must be
 * set before it is called. It then sends synchronously through Transport.send.
 */
package com.example.errandapp;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

//通过SMTP发送验证码邮件。系统属性mail.smtp.host和mail.smtp.port设置时优先于HOST和默认端口
public class SendmailUtil {
    public static String HOST;
    public static String from;
    //发件邮箱的SMTP授权码
    public static String authenticCode;

    private final String to;

    public SendmailUtil(String to) {
        this.to = to;
    }

    public void sendTextEmail(String code) throws MessagingException {
        Properties props = new Properties();
        // The mail.smtp.host system property, when set, overrides HOST; the tests use it to reach
        // a local server.
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", HOST));
        // Without this property no port is set, so the mail library's default SMTP port applies.
        String port = System.getProperty("mail.smtp.port");
        if (port != null) {
            props.put("mail.smtp.port", port);
        }
        props.put("mail.smtp.auth", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // The session calls this when the server asks for a login, because mail.smtp.auth
                // is true.
                return new PasswordAuthentication(from, authenticCode);
            }
        });
        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject("注册验证码", "UTF-8");
        message.setText("您的注册验证码是：" + code, "UTF-8");
        // This blocks until the mail is sent and throws MessagingException on failure, so on
        // Android it belongs off the main thread.
        Transport.send(message);
    }
}
