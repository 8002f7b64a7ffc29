/*
 * Lists orders of one category that are still in the 已发布 state and lets the user take one. The six
 * static lists are parallel: index i in each holds one issue row's fields. onCreate fills them
 * from the issue table, and MyBaseAdapter reads them to draw the rows. Confirming the dialog on a
 * row marks that issue 已接单, copies it into torder under Login.account, and removes index i from
 * every list so the row disappears. Because the lists are static, they are cleared on entry and
 * when leaving through the back button.
 */
package com.example.errandapp;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

//显示没有接单人的单号
public class SelectActivity extends AppCompatActivity {
    //存入订单信息
    public static List<String> adderss1s = new ArrayList<String>();
    public static List<String> adderss2s = new ArrayList<String>();
    public static List<Integer> prices = new ArrayList<Integer>();
    public static List<Integer> functions = new ArrayList<Integer>();
    public static List<String> types = new ArrayList<String>();
    /**
     * ids holds issueid values, used to target the update when an order is taken.
     */
    public static List<Integer> ids = new ArrayList<Integer>();
    private ListView mListView;
    private TextView title;
    Registered.MyHelper myHelper;
    SQLiteDatabase db;
    /**
     * One adapter instance reads the static lists directly, so changes to them show after
     * notifyDataSetChanged.
     */
    MyBaseAdapter mAdapter = new MyBaseAdapter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select);
        // Only adderss1s is checked because this class adds to, removes from and clears all six
        // lists together, so they share one size.
        if(adderss1s.size()>0){
            adderss1s.clear();
            adderss2s.clear();
            prices.clear();
            functions.clear();
            types.clear();
            ids.clear();
        }
        final Intent intent = getIntent();
        mListView = findViewById(R.id.lv);
        title = findViewById(R.id.title);
        // The data extra picks the category, and a missing extra gives 0 (帮送); other values leave
        // the title unchanged but are still used as the filter below.
        switch (intent.getIntExtra("data", 0))
        {
            case 0:title.setText("帮送");break;
            case 1:title.setText("帮买");break;
            case 2:title.setText("帮取");break;
        }
        //返回到主界面
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing here keeps these orders out of the next SelectActivity; this activity
                // is not finished, since MainActivity is started on top of it.
                adderss1s.clear();
                adderss2s.clear();
                prices.clear();
                functions.clear();
                types.clear();
                ids.clear();
                Intent intent = new Intent(SelectActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
        myHelper = new Registered.MyHelper(this);
       db = myHelper.getReadableDatabase();
        //读取已经发布的订单
        Cursor cursor = db.query("issue",null,null,null,null,null,null);
        //将游标指向第一行
        if(cursor.moveToFirst())
        {
            //循环行
            do {
                // Index 6 is the state column; only 已发布 rows are listed, so issues already taken
                // are skipped.
                if(cursor.getString(6).equals("已发布"))
                {
                    // Index 4 is function; a row is kept only when it equals the requested
                    // category, so data 1 keeps rows with function 1.
                    if(intent.getIntExtra("data", 0)==cursor.getInt(4))
                    {
                        adderss1s.add(cursor.getString(1));
                        adderss2s.add(cursor.getString(2));
                        prices.add(cursor.getInt(3));
                        functions.add(cursor.getInt(4));
                        types.add(cursor.getString(5));
                        // Each kept row appends to all six lists in the same pass, so one position
                        // lines up across them.
                        ids.add(cursor.getInt(0));
                    }

                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The rows have already been copied into the lists, so the database can close before the
        // list is shown.
        db.close();
        mListView.setAdapter(mAdapter);
        //点击订单询问是否进行接单
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,  long l) {
                new AlertDialog.Builder(SelectActivity.this).setTitle("请问")
                        .setIcon(R.mipmap.ic_launcher).setMessage("是否确定接单？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // A new writable database is opened because the one from onCreate
                                // was already closed.
                                SQLiteDatabase db = myHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("state","已接单");
                                // Marks the issue as taken so the query in onCreate no longer
                                // lists it.
                                db.update("issue",values,"issueid=?",new String[]{String.valueOf(ids.get(position))});

                                values = new ContentValues();
                                values.put("adderss1",adderss1s.get(position));
                                values.put("adderss2",adderss2s.get(position));
                                values.put("price",prices.get(position));
                                values.put("function",functions.get(position));
                                values.put("type",types.get(position));
                                values.put("state","已接单");
                                // The torder copy records the account from Login.account, not the
                                // issue's own account column.
                                values.put("account",Login.account);
                                db.insert("torder",null,values);
                                db.close();
                                //接单后从列表中移除，不能再次接同一单
                                adderss1s.remove(position);
                                adderss2s.remove(position);
                                prices.remove(position);
                                functions.remove(position);
                                types.remove(position);
                                ids.remove(position);
                                // Removing the same position from all six lists keeps them
                                // aligned; the adapter then redraws from the shorter lists.
                                mAdapter.notifyDataSetChanged();

                                Toast.makeText(SelectActivity.this,"已成功接单",Toast.LENGTH_SHORT).show();
                            }
                        }).create().show();
            }
        });
    }
    //将订单信息进行填充显示到界面
    class MyBaseAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The row count is the number of loaded orders, taken from adderss1s because all six
            // lists share one size.
            return adderss1s.size();
        }
        @Override
        public Object getItem(int position) {
            return adderss1s.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A new row view is inflated on every call, and the passed-in view is not reused.
            view = View.inflate(SelectActivity.this,R.layout.select_item,null);
            try {
                TextView from = view.findViewById(R.id.tv1);
                TextView to = view.findViewById(R.id.tv2);
                TextView price = view.findViewById(R.id.tv3);
                TextView type = view.findViewById(R.id.tv4);
                TextView function = view.findViewById(R.id.tv5);
                from.setText(adderss1s.get(position));
                to.setText(adderss2s.get(position));
                // Price is shown with a yuan sign in front, so 15 becomes ￥15.
                price.setText("￥"+prices.get(position));
                switch (functions.get(position))
                {
                    case 0:function.setText("帮送");break;
                    case 1:function.setText("帮买");break;
                    case 2:function.setText("帮取");break;
                    // Function codes outside 0 to 2 display 未定.
                    default:function.setText("未定");break;
                }
                type.setText(types.get(position));
            }catch (Exception e)
            {
                // Any exception while binding this row shows this toast and returns the partly
                // filled view.
                Toast.makeText(SelectActivity.this,"已经滑到尽头啦",Toast.LENGTH_SHORT).show();
            }
            return view;

        }
    }
}
