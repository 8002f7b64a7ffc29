/*
 * Registers an account by email with a one-time code. The send button generates a six-digit code,
 * remembers it together with the target address, and mails it from a background thread. The
 * register button creates the account only if the typed code and the current email match what was
 * sent. Account creation writes one row to the user table and one to the approve table through
 * Registered.MyHelper. Send must therefore be pressed before register can succeed, and each send
 * replaces the previous code.
 */
package com.example.errandapp;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.security.SecureRandom;

public class EmailRegActivity extends AppCompatActivity {

    private EditText userName, userpassword, yzm;

    private Button send;

    private Button register;
    private Button back;
    /**
     * Both start empty and are set together by the send button; register refuses while sentCode is
     * empty.
     */
    String sentCode ="";
    String address ="";//验证码发往的邮箱
    Intent intent;
    Registered.MyHelper myHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_reg);

        myHelper = new Registered.MyHelper(EmailRegActivity.this);

        userName = findViewById(R.id.userid);
        yzm = findViewById(R.id.yzm);
        userpassword = findViewById(R.id.password);
        send = findViewById(R.id.send);
        register = findViewById(R.id.register);
        back = findViewById(R.id.returnlogin);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmailRegActivity.this.finish();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is regenerated before the input check, so even an empty email discards
                // any code sent earlier. Since generateVerifyCode always returns six digits, only
                // an empty email makes this check fail.
                final String email = userName.getText().toString().trim();
                sentCode = generateVerifyCode();
                final String code = sentCode;
                if (email.isEmpty() || code.isEmpty()) {
                    Toast.makeText(EmailRegActivity.this, "请输入内容",  Toast.LENGTH_SHORT).show();
                    return;
                }
                address = email;

                //发件邮箱的SMTP设置
                SendmailUtil.authenticCode = "YOUR_SMTP_AUTH_CODE";
                SendmailUtil.HOST = "smtp.qq.com";
                SendmailUtil.from = "sender@mail.example";
                // Mailing runs off the UI thread because it does network I/O. The SMTP fields
                // above are written before start(), so the new thread sees them. Each result toast
                // is posted back with runOnUiThread so it is shown from the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SendmailUtil sender = new SendmailUtil(email);
                            sender.sendTextEmail(code);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(EmailRegActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed send still leaves sentCode and address set, so
                                    // register keeps comparing against this code.
                                    Toast.makeText(EmailRegActivity.this, e.toString(), Toast.LENGTH_SHORT).show();
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three must hold: a code was sent, the typed code matches it exactly, and the
                // trimmed email still equals the address the code went to. Editing the email field
                // after sending makes this fail and shows the wrong-code toast.
                if(!sentCode.isEmpty() && yzm.getText().toString().equals(sentCode) && userName.getText().toString().trim().equals(address)){
                    if (userpassword.getText().toString().isEmpty()) {
                        Toast.makeText(EmailRegActivity.this, "请输入内容",  Toast.LENGTH_SHORT).show();
                        return;
                    }
                    SQLiteDatabase db = myHelper.getWritableDatabase();
                    // Rejects an account already present before inserting, so this screen never
                    // adds a second user row for the same account.
                    if (DatabaseUtils.queryNumEntries(db, "user", "account=?", new String[]{userName.getText().toString()}) > 0) {
                        db.close();
                        Toast.makeText(EmailRegActivity.this, "账号已存在",  Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ContentValues values = new ContentValues();
                    values.put("account", userName.getText().toString());
                    values.put("password", userpassword.getText().toString());
                    values.put("money", 0);
                    db.insert("user",null,values);
                    //初始化认证信息
                    values.clear();
                    // A matching approve row with empty name and number is created next to the
                    // user row, keyed by the same account; new accounts start with money 0.
                    values.put("account", userName.getText().toString());
                    values.put("name","");
                    values.put("number","");
                    db.insert("approve", null, values);

                    db.close();
                    Toast.makeText(EmailRegActivity.this, "注册完成",  Toast.LENGTH_SHORT).show();
                    // Finishing returns to the screen that started this one.
                    EmailRegActivity.this.finish();
                }
                else {
                    Toast.makeText(EmailRegActivity.this, "验证码错误",  Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Builds the code by appending six independent digits 0–9 from SecureRandom, so leading zeros
     * are kept: draws 0, 4, 7, 1, 9, 3 give "047193", one of 10^6 possible codes.
     */
    public static String generateVerifyCode() {

        SecureRandom r = new SecureRandom();

        StringBuilder str = new StringBuilder();


        for (int i=0;i < 6; i++) {

            str.append(r.nextInt(10));

        }

        return str.toString();

    }

}
