/*
 * Exercises the mine tab and the screens it opens: the customer-service call gated by the
 * CALL_PHONE permission, the reward video, account deletion, the privacy dialog, real-name details
 * and the two personal lists. addWang and errand insert rows straight into the database to provide
 * a second account and errands for each list. Each test starts by logging in through mine.
 */
package com.example.errandapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** The mine tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Logs in, then switches to the mine tab, where every button these tests tap lives.
     */
    private MainActivity mine(String account, String password) {
        MainActivity main = App.logIn(account, password);
        App.tap(main, R.id.tab_mine);
        return main;
    }

    /** A second account, as a registration leaves it. */
    private void addWang() {
        // Mirrors what registration writes: a user with money 0 and an approve row with an empty
        // name and number.
        ContentValues user = new ContentValues();
        user.put("name", "小王");
        user.put("account", "wang");
        user.put("password", "pw");
        user.put("money", 0);
        App.db().insert("user", null, user);
        ContentValues approve = new ContentValues();
        approve.put("account", "wang");
        approve.put("name", "");
        approve.put("number", "");
        App.db().insert("approve", null, approve);
    }

    private boolean logged(String message) {
        // The reward callbacks are recognised only by exact messages logged under the OneActivity
        // tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneActivity")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    /** button4 asks for CALL_PHONE: the system's permission screen opens, not a call. */
    private Intent askToCall(MainActivity main) {
        App.tap(main, R.id.button4);
        // The request goes through the activity, which MainActivity then relays to its fragments.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        Intent screen = shadowOf(main).getNextStartedActivity();
        // The request shows up as a started activity with the request-permissions action; the test
        // answers it by returning a result to that screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, screen.getAction());
        return screen;
    }

    /** The user's answer on the permission screen, delivered as the system does. */
    private void answer(MainActivity main, Intent screen, int result) {
        // The answer comes back as an activity result carrying the names and results extras, which
        // the activity turns into onRequestPermissionsResult.
        shadowOf(main).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{Manifest.permission.CALL_PHONE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        // Runs what the answer posted, such as the toast or the call.
        App.idle();
    }

    @Test
    public void customerServiceDialsAfterAGrantAndToastsAfterARefusal() {
        MainActivity main = mine("123456", "123456");
        Intent screen = askToCall(main);
        // a second tap while the question is open interrupts nothing and dials nothing
        App.tap(main, R.id.button4);
        assertNull(shadowOf(main).getNextStartedActivity());
        answer(main, screen, PackageManager.PERMISSION_DENIED);
        // After a refusal the user sees the asking toast and no call is started.
        assertEquals("请允许拨号权限后再试", App.toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        screen = askToCall(main);
        // The grant is also recorded on the application, so a later permission check passes.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        answer(main, screen, PackageManager.PERMISSION_GRANTED);
        Intent call = shadowOf(main).getNextStartedActivity();
        // After a grant, a direct ACTION_CALL to the customer-service number starts.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:12312312312", call.getDataString());
    }

    @Test
    public void theRewardVideoLoadsAfterConsentAndALaterTapShowsIt() {
        MainActivity main = mine("123456", "123456");
        // The first tap only loads the video; nothing is shown yet.
        App.tap(main, R.id.button5);
        assertTrue(logged("reward load success"));
        assertFalse(logged("reward show"));

        // The second tap shows the loaded video, and the log records the reward arriving and the
        // video closing.
        App.tap(main, R.id.button5);
        assertTrue(logged("reward show"));
        assertTrue(logged("reward onRewardArrived"));
        assertTrue(logged("reward close"));
    }

    @Test
    public void theSampleAccountCannotBeDeleted() {
        MainActivity main = mine("123456", "123456");
        // The sample account is protected. Deleting it is refused with a toast, its row stays, and
        // the screen stays open.
        App.tap(main, R.id.button111);
        assertEquals("测试账户无法注销！", App.toast());
        assertTrue(App.count("user", "account='123456'") > 0);
        assertFalse(main.isFinishing());
    }

    @Test
    public void deletingAnAccountRemovesItsRowsAndSavedLogIn() {
        addWang();
        // wang is a deletable account, unlike the sample one.
        MainActivity main = mine("wang", "pw");
        View delete = main.findViewById(R.id.button111);
        // performClick is used directly instead of App.tap, so the finishing screen is not
        // destroyed before the second tap.
        delete.performClick();
        assertEquals("注销成功", App.toast());
        assertEquals(0, App.count("user", "account='wang'"));
        assertEquals(0, App.count("approve", "account='wang'"));
        // The saved account in the spUtils preferences is reset to an empty string.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE).getString("account", null));
        assertTrue(main.isFinishing());
        // a second tap before the screen goes finds nothing left to delete
        delete.performClick();
        // The second tap finds no rows left and shows the failure toast. The screen started after
        // deletion is Login.
        assertEquals("注销失败", App.toast());
        assertTrue(App.next(main) instanceof Login);
    }

    @Test
    public void anAccountWithoutItsApproveRowIsStillDeleted() {
        addWang();
        // With wang's approve row already gone, deletion must still remove the user row and clear
        // the saved account.
        App.db().delete("approve", "account='wang'", null);
        MainActivity main = mine("wang", "pw");
        App.tap(main, R.id.button111);
        assertEquals("注销成功", App.toast());
        assertEquals(0, App.count("user", "account='wang'"));
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", Context.MODE_PRIVATE).getString("account", null));
    }

    @Test
    public void privacyDialogAgreeClosesItAndDeclineFinishesTheMainScreen() {
        MainActivity main = mine("123456", "123456");
        App.tap(main, R.id.ys);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策和用户协议", shadowOf(dialog).getTitle().toString());
        // Agreeing dismisses only the dialog and leaves the main screen running.
        App.dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        App.tap(main, R.id.ys);
        // Declining finishes the main screen.
        App.dialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void realNameDetailsAreSavedForTheCurrentAccountOnly() {
        // wang's approve row is here to prove that saving for 123456 leaves other accounts
        // untouched.
        addWang();
        MainActivity main = mine("123456", "123456");
        App.tap(main, R.id.button1);
        MyApproveActivity approve = App.next(main);
        App.type(approve, R.id.name, "张三");
        App.type(approve, R.id.number, "110101199001011234");
        App.tap(approve, R.id.save);
        assertEquals("保存成功", App.toast());
        assertEquals(1, App.count("approve", "account='123456' AND name='张三' AND number='110101199001011234'"));
        // The other account's row keeps its empty name and number.
        assertEquals(1, App.count("approve", "account='wang' AND name='' AND number=''"));

        // Reopening the screen reads the saved values back into the fields.
        App.tap(main, R.id.button1);
        MyApproveActivity again = App.next(main);
        assertEquals("张三", ((EditText) again.findViewById(R.id.name)).getText().toString());
        assertEquals("110101199001011234", ((EditText) again.findViewById(R.id.number)).getText().toString());
    }

    private void errand(String table, String from, String state, String account) {
        ContentValues row = new ContentValues();
        row.put("adderss1", from);
        row.put("adderss2", "图书馆");
        row.put("price", 5);
        // Every errand uses function 2 and price 5, which the lists show as 帮取 and ￥5.
        row.put("function", 2);
        row.put("type", "快递");
        row.put("state", state);
        row.put("account", account);
        App.db().insert(table, null, row);
    }

    /**
     * Taps a button and opens the screen it started. Then joins tv1, tv3 and tv5 of every item
     * with spaces, so one string holds the whole list.
     */
    private String rows(MainActivity main, int button) {
        App.tap(main, button);
        ListView list = App.next(main).findViewById(R.id.lv);
        ListAdapter adapter = list.getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, list);
            for (int id : new int[]{R.id.tv1, R.id.tv3, R.id.tv5}) {
                shown.append(((TextView) item.findViewById(id)).getText()).append(' ');
            }
        }
        return shown.toString().trim();
    }

    @Test
    public void myListsShowOnlyTheCurrentAccountsErrands() {
        errand("issue", "一号楼", "已发布", "123456");
        errand("issue", "二号楼", "已接单", "123456");
        errand("issue", "三号楼", "已发布", "wang");
        errand("torder", "四号楼", "已接单", "123456");
        errand("torder", "五号楼", "已接单", "wang");
        MainActivity main = mine("123456", "123456");
        // button2 lists torder and button3 lists issue, each with only 123456's rows. The other
        // account's rows are left out, and issue rows appear whatever their state.
        assertEquals("四号楼 ￥5 帮取 已接单", rows(main, R.id.button2));
        assertEquals("一号楼 ￥5 帮取 已发布 二号楼 ￥5 帮取 已接单", rows(main, R.id.button3));
    }
}
