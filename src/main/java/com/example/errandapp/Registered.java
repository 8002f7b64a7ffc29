/*
 * Registers an account from a form and owns the SQLite schema shared by the app's screens. The
 * form path checks that a radio button is selected and all three fields are filled, and refuses an
 * account already in the user table. It then inserts a user row with money 0 plus a blank approve
 * row and opens Login. MyHelper creates user.db with four tables; PhoneRegActivity and
 * SelectActivity instantiate it to read and write the same file.
 */
package com.example.errandapp;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

//注册账号
public class Registered extends AppCompatActivity implements View.OnClickListener{
    Intent intent;

    MyHelper myHelper;
    private Button btn1,btn2;
    private EditText edit1,edit2,edit3;
    RadioButton rb;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered);
        myHelper = new MyHelper(this);
        btn1 = findViewById(R.id.button);
        btn2 = findViewById(R.id.button2);
        edit1 = findViewById(R.id.editView);
        edit2 = findViewById(R.id.editView2);
        edit3 = findViewById(R.id.editView4);
        rb = findViewById(R.id.userbtn);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
    }
    //传递信息到登录页面
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Opens Login without inserting anything.
            case R.id.button:
                intent = new Intent(Registered.this,Login.class);
                startActivity(intent);
                break;
            case R.id.button2:
                // When rb is not checked the click does nothing, and no message is shown.
                if(rb.isChecked()) {
                    String name = edit1.getText().toString().trim();
                    String account = edit2.getText().toString().trim();
                    String password = edit3.getText().toString().trim();
                    // All three values are trimmed first, so input made only of spaces counts as
                    // empty.
                    if(name.isEmpty() || account.isEmpty() || password.isEmpty()){
                        Toast.makeText(this,"请输入完整注册信息",Toast.LENGTH_LONG).show();
                    }else if(DatabaseUtils.queryNumEntries(myHelper.getReadableDatabase(), "user", "account=?", new String[]{account}) > 0){
                        Toast.makeText(this,"账号已存在",Toast.LENGTH_LONG).show();
                    }else {
                        SQLiteDatabase db = myHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("name", name);
                        values.put("account", account);
                        values.put("password", password);
                        values.put("money", 0);
                        db.insert("user", null, values);
                        // The same ContentValues object is reused for the approve row, so it is
                        // cleared first; otherwise password and money would be sent to approve,
                        // which has no such columns.
                        values.clear();
                        values.put("account",account);
                        values.put("name","");
                        values.put("number","");
                        db.insert("approve",null,values);
                        db.close();
                        // This activity is not finished after starting Login, so it stays on the
                        // back stack.
                        intent = new Intent(Registered.this, Login.class);
                        startActivity(intent);
                        Toast.makeText(this, "注册完成", Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
    //建立数据库
    public static class MyHelper extends SQLiteOpenHelper {
        public MyHelper(Context context) {
            // File name user.db, default cursor factory, schema version 1; onCreate below runs
            // only when the file does not yet exist, so edits to it reach only newly created
            // databases.
            super(context,"user.db",null,1);
        }
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            // The column named user is the auto-numbered key; registration fills name, account and
            // password, and sets money to 0.
            String sql = "CREATE TABLE user(user INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name VARCHAR(20)," +
                    "account VARCHAR(20)," +
                    "password VARCHAR(20)," +
                    "money int)";
            sqLiteDatabase.execSQL(sql);

            // Column order matters, because SelectActivity reads issue rows by index: 0 issueid, 1
            // adderss1, 2 adderss2, 3 price, 4 function, 5 type, 6 state.
            String sql_order = "CREATE TABLE issue(issueid INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "adderss1 VARCHAR(50)," +
                    "adderss2 VARCHAR(50)," +
                    "price int," +
                    "function int," +
                    "type VARCHAR(50)," +
                    "state VARCHAR(10)," +
                    "account VARCHAR(20))";
            sqLiteDatabase.execSQL(sql_order);

            // torder has the same columns as issue; SelectActivity copies an issue row into it
            // with state 已接单 and the account from Login.account.
            String torder = "CREATE TABLE torder(torderid INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "adderss1 VARCHAR(50)," +
                    "adderss2 VARCHAR(50)," +
                    "price int," +
                    "function int," +
                    "type VARCHAR(50)," +
                    "state VARCHAR(10)," +
                    "account VARCHAR(20))";
            sqLiteDatabase.execSQL(torder);

            // Both registration screens add one approve row per new account, created with empty
            // name and number.
            String sql_approve = "CREATE TABLE approve(approveid INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "account VARCHAR(20)," +
                    "name VARCHAR(20)," +
                    "number VARCHAR(18))";
            sqLiteDatabase.execSQL(sql_approve);
        }
        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        }

    }
}
