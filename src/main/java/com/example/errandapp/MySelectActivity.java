/*
 * Lists one table's rows for the current account. onCreate calls table() and titleText(), loads
 * every row whose account equals config.account into rows, and hands the list to MyBaseAdapter.
 * Subclasses change only those two methods. Loading happens once, so the list does not change
 * while the screen stays open.
 */
package com.example.errandapp;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.errandapp.config.config;

import java.util.ArrayList;
import java.util.List;

//我的接单：当前账号接下的订单(torder表)，列表同SelectActivity
public class MySelectActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate and read by the adapter; rows written later are not shown until the
     * screen is reopened.
     */
    private final List<ContentValues> rows = new ArrayList<ContentValues>();

    //列出的表，MyOderActivity换成issue表
    protected String table() {
        return "torder";
    }

    protected String titleText() {
        return "我的接单";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        ((TextView) findViewById(R.id.title)).setText(titleText());
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SQLiteDatabase db = new Registered.MyHelper(this).getReadableDatabase();
        // A null column list selects every column, so the adapter can read any column by name from
        // the copied rows.
        Cursor cursor = db.query(table(), null, "account=?", new String[]{config.account}, null, null, null);
        while (cursor.moveToNext()) {
            ContentValues row = new ContentValues();
            // Each cursor row is copied into its own ContentValues, so rows stays usable after the
            // cursor is closed.
            DatabaseUtils.cursorRowToContentValues(cursor, row);
            rows.add(row);
        }
        cursor.close();
        db.close();
        ((ListView) findViewById(R.id.lv)).setAdapter(new MyBaseAdapter());
    }

    //订单的地址、价格、描述，以及种类和状态
    class MyBaseAdapter extends BaseAdapter {
        /**
         * Indexed by the stored function value, which must be a valid index into this array. For
         * example, function 2 shows the third entry.
         */
        final String[] kinds = getResources().getStringArray(R.array.spinnername);

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled item view passed in by the list is reused; a new one is inflated only
            // when none is given.
            if (view == null)
                view = View.inflate(MySelectActivity.this, R.layout.select_item, null);
            // Columns are read by their exact names, adderss spelling included. tv5 joins the kind
            // from the array with the state text, separated by a space.
            ContentValues row = rows.get(position);
            ((TextView) view.findViewById(R.id.tv1)).setText(row.getAsString("adderss1"));
            ((TextView) view.findViewById(R.id.tv2)).setText(row.getAsString("adderss2"));
            ((TextView) view.findViewById(R.id.tv3)).setText("￥" + row.getAsString("price"));
            ((TextView) view.findViewById(R.id.tv4)).setText(row.getAsString("type"));
            ((TextView) view.findViewById(R.id.tv5)).setText(kinds[row.getAsInteger("function")] + " " + row.getAsString("state"));
            return view;
        }
    }
}
