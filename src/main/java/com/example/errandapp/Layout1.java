/*
 * Home-tab fragment that inflates its layout and starts an auto-rotating ViewFlipper. It wires
 * three image buttons that each open SelectActivity, and the buttons differ only in the integer
 * extra "data" they pass.
 */
package com.example.errandapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

public class Layout1 extends Fragment implements View.OnClickListener {

    private View layoutView;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.layout1, container, false);
        // The context is taken from the inflated view and kept in a field, so the click listeners
        // below can still build Intents after onCreateView returns.
        context = layoutView.getContext();
        // startFlipping rotates the children automatically at the view's flip interval; no further
        // calls are needed here.
        ViewFlipper flipper = layoutView.findViewById(R.id.flipper);
        //开始自动轮播
        flipper.startFlipping();

        // ib1, ib2 and ib3 pass 0, 1 and 2 respectively as "data"; this value is the only
        // difference between the three handlers.
        layoutView.findViewById(R.id.ib1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectActivity.class);
                    intent.putExtra("data", 0);
                    startActivity(intent);
                }
        });

        layoutView.findViewById(R.id.ib2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectActivity.class);
                    intent.putExtra("data", 1);
                    startActivity(intent);
                }
        });

        layoutView.findViewById(R.id.ib3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SelectActivity.class);
                    intent.putExtra("data", 2);
                    startActivity(intent);
                }
        });

        layoutView.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
        });

        return layoutView;

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
