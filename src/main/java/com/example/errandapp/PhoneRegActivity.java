/*
 * Registers an account after SMS verification. The send button asks the SMS SDK for a code for the
 * entered phone number. The register button checks the inputs and the user table before submitting
 * that code, and the handler built in regist() reacts to the SDK's results. Only a completed code
 * submission writes to the database, adding a user row and a matching approve row through the same
 * helper class Registered uses. The handler is registered in onCreate and unregistered in
 * onDestroy, so it lives as long as this screen.
 */
package com.example.errandapp;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;

//通过SMS短信验证进行注册账号
public class PhoneRegActivity extends AppCompatActivity {
    Registered.MyHelper myHelper;
    private EditText userName, yzm, userpassword;
    Intent intent;
    EventHandler eh;
    private Button send, register, back;
    String flag ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_reg);
        // Called before regist() and before any SMS request leaves this screen, so the SDK has
        // this grant result before it is used.
        MobSDK.submitPolicyGrantResult(true, null);
        myHelper = new Registered.MyHelper(this);
        userName = findViewById(R.id.userid);
        yzm = findViewById(R.id.yzm);
        userpassword = findViewById(R.id.password);
        send = findViewById(R.id.send);
        register = findViewById(R.id.register);
        back = findViewById(R.id.returnlogin);
        // Must run before the user can press send or register, otherwise SDK results would have no
        // handler here to show messages or write the account.
        regist();
        //返回
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //申请验证码
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = userName.getText().toString().trim();
                //判断手机号码为空
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(PhoneRegActivity.this.getApplicationContext(), "输入的手机号不能为空", Toast.LENGTH_LONG).show();
                } else {
                    //请求发送验证码
                    SMSSDK.getVerificationCode("86", phone);
                }
            }
        });
        //完成注册需要输入的功能
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = userName.getText().toString().trim();
                String code = yzm.getText().toString().trim();
                // The password field is only tested for emptiness and is not trimmed, unlike phone
                // and code.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(userpassword.getText())) {
                    Toast.makeText(PhoneRegActivity.this.getApplicationContext(), "请检验您输入的信息", Toast.LENGTH_LONG).show();
                } else if (DatabaseUtils.queryNumEntries(myHelper.getReadableDatabase(), "user", "account=?", new String[]{phone}) > 0) {
                    Toast.makeText(PhoneRegActivity.this.getApplicationContext(), "账号已存在", Toast.LENGTH_LONG).show();
                } else {
                    // Nothing is written yet; the account is inserted only if the SDK later
                    // reports this submission as complete.
                    SMSSDK.submitVerificationCode("86", phone, code);
                }
            }
        });
    }
    //离开界面时注销短信事件回调
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // eh is the instance registered in regist(), so the same object is removed here.
        SMSSDK.unregisterEventHandler(eh);
    }
    //注册短信事件回调（每个界面一次），验证成功后写入账号
    public void regist() {
        eh = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Any result other than RESULT_COMPLETE falls to the failure branch below,
                // whichever event it belongs to.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        // The database write, toast and finish() are posted with runOnUiThread so
                        // they run on the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                SQLiteDatabase db = myHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                // Account and password are read from the fields when the callback
                                // runs; the name column is left unset here, unlike in Registered.
                                values.put("account", userName.getText().toString());
                                values.put("password", userpassword.getText().toString());
                                values.put("money", 0);
                                db.insert("user", null, values);
                                values.clear();
                                values.put("account", userName.getText().toString());
                                // Each new account also gets an approve row with empty name and
                                // number, the same pair Registered creates.
                                values.put("name", "");
                                values.put("number", "");
                                db.insert("approve", null, values);
                                db.close();
                                Toast.makeText(PhoneRegActivity.this, "注册完成", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getApplication(), "已发送验证码，请注意查收", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplication(), "操作失败，重新获取验证码", Toast.LENGTH_SHORT).show();
                        }
                    });
                    ((Throwable) data).printStackTrace();
                }
            }
        };
        SMSSDK.registerEventHandler(eh);

    }
}
