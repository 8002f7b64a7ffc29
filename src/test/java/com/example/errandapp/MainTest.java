/*
 * Exercises MainActivity logged in as the sample account: switching tabs and flipping the home
 * banner, publishing an errand from the publish tab, listing each kind from home, and accepting an
 * errand in SelectActivity. The publish helper fills the publish form, picks the spinner entry
 * whose text matches, and expects the success toast. Stored rows are checked straight from the
 * database.
 */
package com.example.errandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The main screen's tabs, home, publishing and accepting errands. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void theThreeTabsSwitchAndHomeFlipsItsBanner() {
        MainActivity main = App.logIn("123456", "123456");
        ViewFlipper flipper = main.findViewById(R.id.flipper);
        // The banner starts flipping on its own once the home tab is shown.
        assertTrue(flipper.isFlipping());
        // Robolectric leaves the window GONE; ViewFlipper runs only in a visible window
        main.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        // Advancing the main looper by one flip interval plus 100 ms must move the flipper to
        // another child.
        int shown = flipper.getDisplayedChild();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(flipper.getFlipInterval() + 100));
        assertNotEquals(shown, flipper.getDisplayedChild());

        App.tap(main, R.id.tab_publish);
        // Each tab is recognised by a view that only its fragment inflates. The mine tab shows the
        // sample account's balance as ￥0.
        assertNotNull(main.findViewById(R.id.add));
        App.tap(main, R.id.tab_mine);
        assertEquals("￥0", ((TextView) main.findViewById(R.id.money)).getText().toString());
        App.tap(main, R.id.tab_home);
        assertNotNull(main.findViewById(R.id.flipper));
    }

    private void publish(MainActivity main, String from, String kind) {
        App.tap(main, R.id.tab_publish);
        App.type(main, R.id.et1, from);
        App.type(main, R.id.et2, "图书馆");
        App.type(main, R.id.et3, "5");
        App.type(main, R.id.et5, "一本书");
        Spinner spinner = main.findViewById(R.id.spinner1);
        // Selects by text, so the test does not depend on the spinner's order. When no entry
        // matches, the selection stays as it was.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(kind)) {
                spinner.setSelection(i);
            }
        }
        // add writes the issue row; the toast confirms it.
        App.tap(main, R.id.add);
        assertEquals("已成功发布", App.toast());
    }

    @Test
    public void publishingWritesAnIssueOfTheChosenKind() {
        MainActivity main = App.logIn("123456", "123456");
        publish(main, "一号楼", "帮买");
        // The kind is stored as a number in function, and this kind gives 1. The state is the
        // published text and the account is the logged-in user.
        Cursor issue = App.db().rawQuery("SELECT adderss1, adderss2, price, function, type, state, account FROM issue", null);
        assertEquals(1, issue.getCount());
        issue.moveToFirst();
        assertEquals("一号楼|图书馆|5|1|一本书|已发布|123456", issue.getString(0) + "|" + issue.getString(1) + "|"
                + issue.getInt(2) + "|" + issue.getInt(3) + "|" + issue.getString(4) + "|" + issue.getString(5) + "|" + issue.getString(6));
        issue.close();
    }

    @Test
    public void homeOpensEachKindWithOnlyItsPublishedErrands() {
        MainActivity main = App.logIn("123456", "123456");
        publish(main, "二号楼", "帮送");
        publish(main, "三号楼", "帮取");
        // An errand of kind 0 that is already taken is inserted directly; it must not appear in
        // that kind's list.
        ContentValues taken = new ContentValues();
        taken.put("adderss1", "四号楼");
        taken.put("function", 0);
        taken.put("state", "已接单");
        App.db().insert("issue", null, taken);

        // The three home buttons open kinds 0, 1 and 2 in order. Kind 0 lists only the open 二号楼
        // row, kind 1 lists nothing, and kind 2 lists 三号楼.
        String[] titles = {"帮送", "帮买", "帮取"};
        String[] listed = {"二号楼", null, "三号楼"};
        int[] buttons = {R.id.ib1, R.id.ib2, R.id.ib3};
        App.tap(main, R.id.tab_home);
        for (int kind = 0; kind < 3; kind++) {
            App.tap(main, buttons[kind]);
            // Each button tap opens a new SelectActivity from the main screen.
            SelectActivity select = App.next(main);
            assertEquals(titles[kind], ((TextView) select.findViewById(R.id.title)).getText().toString());
            ListView list = select.findViewById(R.id.lv);
            assertEquals(listed[kind] == null ? 0 : 1, list.getAdapter().getCount());
            if (listed[kind] != null) {
                TextView from = list.getAdapter().getView(0, null, list).findViewById(R.id.tv1);
                assertEquals(listed[kind], from.getText().toString());
            }
        }
    }

    @Test
    public void acceptingAnErrandMarksItTakenAndWritesTheTakersOrder() {
        MainActivity main = App.logIn("123456", "123456");
        // Two identical errands check that accepting one changes only that row, not every row with
        // the same address.
        publish(main, "五号楼", "帮送");
        publish(main, "五号楼", "帮送");
        App.tap(main, R.id.tab_home);
        App.tap(main, R.id.ib1);
        SelectActivity select = App.next(main);
        ListView list = select.findViewById(R.id.lv);
        // Clicking the first item asks for confirmation in a dialog, and its positive button
        // accepts.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        App.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定接单？", shadowOf(dialog).getMessage().toString());
        App.dialogButton(AlertDialog.BUTTON_POSITIVE);

        assertEquals("已成功接单", App.toast());
        assertEquals(1, App.count("issue", "adderss1='五号楼' AND state='已接单'"));
        // Accepting also copies the errand into torder under the taker's account, keeping its kind
        // and the taken state.
        assertEquals(1, App.count("torder", "adderss1='五号楼' AND state='已接单' AND function=0 AND account='123456'"));
        // the other errand from that address stays open and is the only one still listed
        assertEquals(1, App.count("issue", "adderss1='五号楼' AND state='已发布'"));
        // The open list drops the accepted row at once and keeps the other.
        assertEquals(1, list.getAdapter().getCount());

        App.tap(select, R.id.back);
        // back leads to MainActivity.
        assertTrue(App.next(select) instanceof MainActivity);
    }
}
