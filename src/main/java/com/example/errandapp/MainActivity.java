/*
 * Hosts the three bottom tabs. A check change on the RadioGroup builds a new fragment for the
 * chosen tab and swaps it into the container. Checking the home tab at the end of onCreate fires
 * that listener once, which shows the first screen. Permission results that reach the activity are
 * passed on to every attached fragment.
 */
package com.example.errandapp;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

//主界面：底部三个标签，首页Layout1、发布Layout2、我的Layout3
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = findViewById(R.id.tabs);
        // Any checked id other than tab_home and tab_publish falls through to Layout3, so a new
        // tab button needs its own branch here.
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Fragment fragment;
                if (checkedId == R.id.tab_home)
                    fragment = new Layout1();
                else if (checkedId == R.id.tab_publish)
                    fragment = new Layout2();
                else
                    fragment = new Layout3();
                // replace removes the previous tab's fragment. Each switch constructs a new
                // instance, so nothing held in the old fragment's fields carries over.
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
            }
        });
        // This must follow setOnCheckedChangeListener; checking earlier would put no fragment in
        // the container.
        tabs.check(R.id.tab_home);
    }

    //Layout3通过ActivityCompat.requestPermissions向本界面申请拨号权限，结果转交给各标签页
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every attached fragment receives the result, not only the one that made the request.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
