/*
 * Robolectric tests run the shared library helpers the screens depend on against the test server
 * that setUp starts before each test: the reflective DAO, the countdown on a text view, the
 * loading dialog and the HTTP client. Each request test registers a listener whose callbacks
 * record their argument and fold whether they ran on the main looper into onMain. The test then
 * polls with TestSupport.waitFor until the expected count arrives before asserting. The dialog
 * test needs back() to replay a key press, because the shadowed dialog has no window to deliver
 * one.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.TalmeDex.LeLing.bean.FileBean;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.entiy.OrderEntiy;
import com.TalmeDex.LeLing.ui.AliActivity;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.timer.TimeUtils;
import com.project.lib.db.DBMethodFactroy;
import com.project.lib.http.HttpUtil;
import com.project.lib.view.LoadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The library calls the screens rest on: database, countdown, loading dialog, requests (J38–J40). */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /** A row type of the test only: one column per instance field. */
    public static class Note {
        /**
         * Static, so it is not one of the instance-field columns the class comment describes; the
         * query below names only the five instance fields.
         */
        static int ignored = 7;
        String title;
        int count;
        double price;
        boolean done;
        /**
         * Boxed so that it can hold null: the first insert leaves it null and the cursor check
         * expects SQL NULL in that column.
         */
        Long missing;
    }

    /**
     * The Robolectric application, used for the database path, the views and the HTTP client.
     */
    private Application app;
    /** Whether every callback so far came on the main thread. */
    private boolean onMain = true;

    @Before
    public void setUp() {
        // The server must be up before any screen or request in the test contacts it.
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    private void mainThread() {
        // The &= makes a single off-main callback sticky: once onMain is false, later main-thread
        // callbacks cannot set it back.
        onMain &= Looper.myLooper() == Looper.getMainLooper();
    }

    /** Back as Dialog.dispatchKeyEvent hands it on in a window (Robolectric attaches no dialog window). */
    private static void back(Dialog dialog) {
        // Both events share one DispatcherState, which lets the UP be matched to the tracked DOWN
        // the way KeyEvent dispatch handles back.
        KeyEvent.DispatcherState state = new KeyEvent.DispatcherState();
        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK).dispatch(dialog, state, dialog);
        new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK).dispatch(dialog, state, dialog);
        // Idling the main looper runs any dismissal the back press posted, so the caller can check
        // isShowing right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void daoMakesTheTableAndInsertsTheFieldsAsParameters() {
        Note note = new Note();
        // Quotes, a closing paren and a statement terminator: the title reads back unchanged only
        // if the DAO binds values instead of building them into the SQL text.
        note.title = "it's \"quoted\"); DROP TABLE Note; --";
        note.count = 3;
        note.price = 2.5;
        note.done = true;
        // The two inserts are expected to return 1 and then 2, matching the rowid order the query
        // below reads back.
        assertEquals(1, DBMethodFactroy.getInstance(app, "shell.db").getDao(Note.class).insert(note));
        // The same object is reused: a null String and a now non-null Long check that nulls are
        // stored as NULL and the boxed field as an integer.
        note.title = null;
        note.missing = 9L;
        assertEquals(2, DBMethodFactroy.getInstance(app, "shell.db").getDao(Note.class).insert(note));

        // Opened read-only on the file itself rather than through the DAO, so the check sees what
        // was actually written.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("shell.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT title, count, price, done, missing FROM Note ORDER BY rowid", null)) {
            assertEquals(5, c.getColumnCount());
            assertTrue(c.moveToNext());
            assertEquals("it's \"quoted\"); DROP TABLE Note; --", c.getString(0));
            assertEquals(3, c.getInt(1));
            assertEquals(2.5, c.getDouble(2), 0);
            // The boolean is stored as 1, since SQLite has no boolean type.
            assertEquals(1, c.getInt(3));
            assertTrue(c.isNull(4));
            assertTrue(c.moveToNext());
            assertTrue(c.isNull(0));
            assertEquals(9, c.getLong(4));
            // Exactly two rows exist, so neither insert wrote twice.
            assertFalse(c.moveToNext());
        } finally {
            db.close();
        }
    }

    @Test
    public void timerCountsDownWithClicksOffThenGivesTheListenerBack() {
        TextView view = new TextView(app);
        final int[] taps = {0};
        // The same listener is handed to the timer so it can restore it when the countdown ends.
        View.OnClickListener listener = v -> taps[0]++;
        view.setOnClickListener(listener);
        // 3000 ms gives three one-second ticks: the label reads 3, then 2, then 1, then the
        // resting caption.
        TimeUtils.setTimer(view, 3000, listener);
        // The first tick is posted to run at once, so idling without advancing time already sets
        // the text.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3/ s", view.getText().toString());
        // Taps during the countdown must not reach the listener, which is why taps is still 0
        // after two clicks.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2/ s", view.getText().toString());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1/ s", view.getText().toString());
        assertEquals(0, taps[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the third second passes, the view shows its resting caption and gets the original
        // listener back, so the next tap counts.
        assertEquals("获取验证码", view.getText().toString());
        view.performClick();
        assertEquals(1, taps[0]);
    }

    @Test
    public void loadingDialogShowsOnceAroundARequestAndBackClosesOnlyTheDismissableOne() throws Exception {
        // The screen loads the account from the server, so a session is needed first.
        TestSupport.signIn("alice", "123456");
        Activity ali = Robolectric.buildActivity(AliActivity.class).setup().get();
        // Opening the screen starts a request whose loading dialog is the first dialog shown;
        // waitFor polls until the answer closes it.
        final Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof LoadDialog);
        TestSupport.waitFor(() -> !loading.isShowing());

        LoadDialog.show(ali);
        Dialog fixed = ShadowDialog.getLatestDialog();
        // While the dialog from show(ali) is up, this call neither opens a second dialog nor makes
        // the shown one closable by back.
        LoadDialog.show(ali, false);
        assertSame(fixed, ShadowDialog.getLatestDialog());
        back(fixed);
        assertTrue(fixed.isShowing());
        // The dialog from show(ali) ignores back, so dismiss is what closes it.
        LoadDialog.dismiss(ali);
        assertFalse(fixed.isShowing());

        // Shown with false, the dialog closes on back.
        LoadDialog.show(ali, false);
        Dialog free = ShadowDialog.getLatestDialog();
        assertTrue(free.isShowing());
        back(free);
        assertFalse(free.isShowing());

        // After finish, show opens nothing on the finishing activity: the latest shown dialog is
        // still the previous one.
        ali.finish();
        LoadDialog.show(ali);
        assertSame(free, ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedRequestsEndInOnErrorWithAToast() throws Exception {
        int closed;
        // Binding port 0 and closing the socket yields a port with nothing listening, so the POST
        // below fails to connect.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closed = s.getLocalPort();
        }
        final List<Exception> errors = new ArrayList<>();
        HttpListener<OrderBean> listener = new HttpListener<OrderBean>() {
            @Override
            public void onError(Exception e) {
                mainThread();
                errors.add(e);
            }

            @Override
            public void onSuccess(OrderBean bean) {
                // A success would mean something answered, so it fails the test.
                throw new AssertionError("no answer expected");
            }
        };
        HttpUtil.getInstance(app).setUrl("http://127.0.0.1:" + closed + "/order/pages").post()
                .setParmas("data", "{}").execute(listener);
        TestSupport.waitFor(() -> errors.size() == 1);
        // A connection failure both shows a toast and passes onError an exception with the same
        // text.
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals("网络连接失败", errors.get(0).getMessage());

        // A URL with no scheme fails before any connection: onError receives null and the toast
        // text differs from the connection case.
        HttpUtil.getInstance(app).setUrl("no address").get().execute(listener);
        TestSupport.waitFor(() -> errors.size() == 2);
        assertNull(errors.get(1));
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(onMain);
    }

    @Test
    public void getSendsItsParametersInTheQueryAndTheTokenInAHeader() throws Exception {
        TestSupport.signIn("alice", "123456");
        // Page 1 of size 10, filtered to status 100 for one customer; the query is serialized to
        // JSON and sent as the single data parameter.
        OrderEntiy query = new OrderEntiy();
        query.setCurrent(1);
        query.setSize(10);
        OrderEntiy.DataBean params = new OrderEntiy.DataBean();
        params.setOrderStatus("100");
        params.setCustomerId("1001");
        query.setParams(params);
        final List<OrderBean> answers = new ArrayList<>();
        // get() places the parameters in the query string and setToken adds the saved token as a
        // header; the server answers only the matching orders.
        HttpUtil.getInstance(app).setUrl(Url.ORDER).get().setToken(HttpUtils.getToken(app))
                .setParmas("data", JsonUtil.getStringFromObject(query)).execute(new HttpListener<OrderBean>() {
            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(OrderBean bean) {
                mainThread();
                answers.add(bean);
            }
        });
        TestSupport.waitFor(() -> answers.size() == 1);
        List<OrderBean.DataBean.RecordsBean> orders = answers.get(0).getData().getRecords();
        assertEquals(2, orders.size());
        // Every record returned carries the status from the filter.
        for (OrderBean.DataBean.RecordsBean order : orders) assertEquals(100, order.getOrderStatus());
        assertTrue(onMain);
        // jointParams appends with & because the URL already has ?, and percent-encodes the value:
        // space as %20, & as %26, = as %3D, so "x y&z=1" stays a single parameter.
        assertEquals("a?b=1&q=x%20y%26z%3D1",
                HttpUtil.jointParams("a?b=1", java.util.Collections.<String, Object>singletonMap("q", "x y&z=1")));
    }

    @Test
    public void fileUploadsAsMultipartAndDownloadsWithProgress() throws Exception {
        // 200,000 bytes from a fixed seed make the download long enough to report several progress
        // steps, and a failure repeats identically.
        byte[] bytes = new byte[200_000];
        new Random(4).nextBytes(bytes);
        File photo = new File(app.getCacheDir(), "photo.png");
        Files.write(photo.toPath(), bytes);
        final List<String> address = new ArrayList<>();
        // A File parameter makes the POST multipart; onSuccess gets the stored address, which
        // keeps the .png extension.
        HttpUtil.getInstance(app).setUrl(Url.UPIMAGE).post().setParmas("data", photo).execute(new HttpListener<FileBean>() {
            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(FileBean bean) {
                mainThread();
                address.add(bean.getData());
            }
        });
        TestSupport.waitFor(() -> address.size() == 1);
        assertTrue(address.get(0).endsWith(".png"));

        final List<Integer> progress = new ArrayList<>();
        final List<File> done = new ArrayList<>();
        // setFileName takes the target directory and down() switches to download mode, which
        // reports through onDownloading and onSuccessFile rather than onSuccess.
        HttpUtil.getInstance(app).setUrl(address.get(0)).setFileName(app.getCacheDir().getPath()).down().execute(new HttpListener<Object>() {
            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onDownloading(int p) {
                mainThread();
                progress.add(p);
            }

            @Override
            public void onSuccessFile(File file) {
                mainThread();
                done.add(file);
            }
        });
        TestSupport.waitFor(() -> done.size() == 1);
        // The file is saved in the cache directory under the last path segment of the address.
        assertEquals(new File(app.getCacheDir(), new File(address.get(0)).getName()), done.get(0));
        assertArrayEquals(bytes, Files.readAllBytes(done.get(0).toPath()));
        assertTrue(progress.size() > 2);
        // Progress values rise strictly, with no repeats, and end at 100.
        for (int i = 1; i < progress.size(); i++) assertTrue(progress.get(i) > progress.get(i - 1));
        assertEquals(100, (int) progress.get(progress.size() - 1));
        assertTrue(onMain);
    }
}
