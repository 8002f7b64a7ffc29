/*
 * Edits the real-name details of the account held in config.account. onCreate reads that account's
 * approve row into the two fields. The save button writes the trimmed text back to the same row.
 * Save only updates and never inserts, so an account without an approve row gets the failure toast
 * and nothing is stored.
 */
package com.example.errandapp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.errandapp.config.config;

//实名认证：当前账号的姓名和身份证号，存在注册时为它建好的approve记录里
public class MyApproveActivity extends AppCompatActivity {
    private EditText name, number;
    Registered.MyHelper myHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_approve);
        name = findViewById(R.id.name);
        number = findViewById(R.id.number);
        myHelper = new Registered.MyHelper(this);

        SQLiteDatabase db = myHelper.getReadableDatabase();
        // Only the first matching row is shown; when no row matches, both fields stay empty.
        Cursor cursor = db.query("approve", new String[]{"name", "number"}, "account=?", new String[]{config.account}, null, null, null);
        if (cursor.moveToFirst()) {
            name.setText(cursor.getString(0));
            number.setText(cursor.getString(1));
        }
        cursor.close();
        db.close();

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database is opened again for each save and closed right after, so nothing
                // stays open between taps.
                SQLiteDatabase db = myHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("name", name.getText().toString().trim());
                values.put("number", number.getText().toString().trim());
                // update returns the number of rows changed, and that count picks the toast: 0
                // means no approve row matched the account.
                int num = db.update("approve", values, "account=?", new String[]{config.account});
                db.close();
                Toast.makeText(MyApproveActivity.this, num > 0 ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
