/*
 * Reuses the MySelectActivity list, pointed at the issue table with its own title.
 */
package com.example.errandapp;

//我的发布：当前账号发布的订单(issue表)，每条带着状态(已发布或已接单)
public class MyOderActivity extends MySelectActivity {
    @Override
    protected String table() {
        return "issue";
    }

    @Override
    protected String titleText() {
        return "我的发布";
    }
}
