/*
 * Sign-in screen that also seeds a sample account and routes to the two registration screens. On
 * start it reads the saved account and password from SharedPreferences and, if both are set, opens
 * MainActivity at once. Otherwise the login button checks the typed pair against every row of the
 * user table. On a match it copies that row into the public static fields, saves the pair for next
 * time and opens MainActivity. Other screens read those statics; for example, Layout2 stores
 * Login.account as the publisher.
 */
package com.example.errandapp;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.errandapp.config.config;

public class Login extends AppCompatActivity implements View.OnClickListener {

    private Button btn1;
    private Button btn2;
    private EditText edit1;
    private EditText edit2;
    Intent intent;
    RadioButton rb;
    Registered.MyHelper myHelper;

    /**
     * Process-wide copies of the signed-in user. Name and money are only filled by a manual
     * sign-in, while account and password are also loaded from preferences in onCreate.
     */
    public static String name;
    public static String account;
    public static String password;
    public static int money;

    private SharedPreferences sp;//声明用于保存账户和密码的对象
    private SharedPreferences.Editor edit;//声明编辑器对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        btn1 = findViewById(R.id.button);	//绑定登录按键
        btn2 = findViewById(R.id.button2);
        edit1 = findViewById(R.id.editText1); //账号的输入框
        edit2 = findViewById(R.id.editText2); //密码的输入框
        rb = findViewById(R.id.userbtn);

        myHelper = new Registered.MyHelper(this);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);


        //用户名和密码进行校验，自动登录
        sp = getSharedPreferences("spUtils",MODE_PRIVATE);
        edit = sp.edit();
        // Empty defaults mean nothing was saved, and both values must be non-empty to skip the
        // form. Login is not finished, so it stays beneath MainActivity and the rest of onCreate
        // still runs.
        account = sp.getString("account","");
        password = sp.getString("password","");
        if(!account.isEmpty() && !password.isEmpty()) {
            config.account = account;
            intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }


        //初始化示例用户及其认证信息（只在还没有时）
        SQLiteDatabase db = myHelper.getWritableDatabase();
        // The existence check makes seeding repeatable: the sample user and its approve row are
        // inserted only when that account is absent, so later launches add no duplicates.
        if (DatabaseUtils.queryNumEntries(db, "user", "account=?", new String[]{"123456"}) == 0) {
            ContentValues values = new ContentValues();
            values.put("name", "10001");
            values.put("account", "123456");
            values.put("password", "123456");
            values.put("money", 0);
            db.insert("user",null,values);
            //初始化认证信息
            values.clear();
            values.put("account", "123456");
            values.put("name","");
            values.put("number","");
            db.insert("approve", null, values);
        }

        db.close();
        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Login.this, EmailRegActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(Login.this, PhoneRegActivity.class);
                startActivity(intent);
            }
        });
    }


    public void onClick(View v){
        switch (v.getId()) {
            case R.id.button:
                // The agreement radio button must be checked before any credentials are examined.
                if(rb.isChecked()){
                    String inputAccount = edit1.getText().toString();
                    String inputPassword = edit2.getText().toString();
                    if(!inputAccount.isEmpty() && !inputPassword.isEmpty()) {
                        boolean result = false;
                        SQLiteDatabase db = myHelper.getReadableDatabase();
                        // Reads the whole user table and compares row by row in Java. Columns are
                        // taken by position: 2 is matched against the account, 3 against the
                        // password, and 1 and 4 are read as name and money.
                        Cursor cursor = db.query("user", null, null, null, null, null, null);
                        if (cursor.getCount() == 0)
                            Toast.makeText(this, "密码错误或账号不存在",  Toast.LENGTH_SHORT).show();
                        else {
                            if (cursor.moveToFirst()) {
                                do {
                                    if (inputAccount.equals(cursor.getString(2)) && inputPassword.equals(cursor.getString(3))) {
                                        name = cursor.getString(1);
                                        account = cursor.getString(2);
                                        password = cursor.getString(3);
                                        money = cursor.getInt(4);
                                        intent = new Intent(Login.this, MainActivity.class);
                                        config.account = account;
                                        // commit() writes the preferences synchronously, so the
                                        // saved pair is stored before MainActivity starts and the
                                        // next launch can log in automatically.
                                        edit.putString("account",account);
                                        edit.putString("password",password);
                                        edit.commit();
                                        startActivity(intent);
                                        result  = true;
                                        // The first matching row wins. If the scan ends without a
                                        // match, result stays false and the same toast as for an
                                        // empty table is shown.
                                        break;
                                    }
                                } while (cursor.moveToNext());
                            }
                            if (!result)
                                Toast.makeText(this, "密码错误或账号不存在",  Toast.LENGTH_SHORT).show();
                        }
                        // Cursor and database are closed on both the match and no-match paths,
                        // since the break leaves only the loop.
                        cursor.close();
                        db.close();
                    }
                    else
                        Toast.makeText(this, "请输入账号或者密码并填写登录类型", Toast.LENGTH_LONG).show();
                }
                else
                    Toast.makeText(this, "请勾选用户协议", Toast.LENGTH_SHORT).show();

                break;
            case R.id.button2:
                intent = new Intent(this, Registered.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
