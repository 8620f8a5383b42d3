/*
 * Robolectric tests for team totals, member lists, invites, QR posters, WeChat sharing and
 * activation codes, run against the TestSupport server with the seeded users alice, bob and carol.
 * setUp puts a recording wrapper around the static WeChat API in BaseApplication.mWxApi, keeping
 * each sent request in shared before passing it on, and tearDown puts the original back. List
 * helpers lay a RecyclerView out at 720x1280 to read the text of its visible rows, and they send
 * touch drags that trigger paging. decode reads a poster bitmap's QR code with ZXing so the
 * embedded link can be compared.
 */
package com.TalmeDex.LeLing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.ui.GroupInfoActivity;
import com.TalmeDex.LeLing.ui.GroupInfoLevelDetailsActivity;
import com.TalmeDex.LeLing.ui.InviteActivity;
import com.TalmeDex.LeLing.ui.InviteActivity1;
import com.TalmeDex.LeLing.ui.JiHuoActivity;
import com.TalmeDex.LeLing.ui.MyGroupActivity;
import com.TalmeDex.LeLing.ui.QRCodeActivity;
import com.TalmeDex.LeLing.util.Url;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.project.lib.base.BaseApplication;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Team and sharing: J31–J37. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    /**
     * Prefix of the register link carried by the poster's QR code and by the shared web page. The
     * user id follows it, for example 1001 for alice.
     */
    private static final String LINK = "http://www.shop.example/dist/#/register?parentId=";
    /**
     * The app's WeChat API as it was before setUp, kept so tearDown can restore it.
     */
    private IWXAPI wx;
    /**
     * Requests sent through the wrapper, in order. sharedUrl reads the last one.
     */
    private final List<BaseReq> shared = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.startServer();
        // mWxApi is static, so the original must be saved before it is replaced. Otherwise the
        // wrapper would stay in place for later tests.
        wx = BaseApplication.mWxApi;
        final IWXAPI real = wx;
        BaseApplication.mWxApi = new IWXAPI() {
            public boolean registerApp(String appId) {
                return real.registerApp(appId);
            }

            public boolean isWXAppInstalled() {
                return real.isWXAppInstalled();
            }

            // The request is recorded before it is forwarded, so the test can inspect it whatever
            // the real API returns.
            public boolean sendReq(BaseReq req) {
                shared.add(req);
                return real.sendReq(req);
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                return real.handleIntent(intent, handler);
            }
        };
    }

    @After
    public void tearDown() {
        BaseApplication.mWxApi = wx;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out on the screen and returns the text of the given view in each row shown. */
    private static List<String> rows(RecyclerView list, int id) {
        // Robolectric lays nothing out by itself, so the list is measured and laid out at a fixed
        // 720x1280. Only rows that fit become children, so the result covers visible rows only.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows whose layout lacks the view, such as a header, are skipped. Lists read with
            // different ids can therefore differ in length.
            if (t != null) texts.add(t.getText().toString());
        }
        return texts;
    }

    /** The row of the list whose view id shows the text. */
    private static View row(RecyclerView list, int id, String text) {
        // Scrolls back to the top and lays the list out again so the search starts at the first
        // row. Only visible rows are searched; if no row matches, an AssertionError is thrown.
        list.scrollToPosition(0);
        rows(list, id);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null && text.equals(t.getText().toString())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private static int count(RecyclerView list) {
        // Counts every adapter item, including off-screen rows and any header, unlike rows which
        // sees only what is laid out.
        return list.getAdapter().getItemCount();
    }

    /** Scrolls the list to its end as a finger would, then waits for the next page. */
    private static void scrollToEnd(final RecyclerView list) throws Exception {
        // Keeps the count from before the drag; waitFor then keeps checking until the adapter
        // holds more items, meaning the next page arrived.
        final int before = count(list);
        drag(list);
        TestSupport.waitFor(() -> count(list) > before);
    }

    /** Drags the list up to its end, which asks for the next page. */
    private static void drag(RecyclerView list) throws Exception {
        // Called only so the list is laid out before touch events reach it; the texts are
        // discarded.
        rows(list, 0);
        long t = SystemClock.uptimeMillis();
        // Gesture: press at y=1200, move to 1100 so the drag starts, sweep far above the top to
        // -20000, and release there. x stays at 360, the middle of the 720-wide layout, and each
        // event comes 500 ms after the one before.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 1200}, {MotionEvent.ACTION_MOVE, 1100}, {MotionEvent.ACTION_MOVE, -20000},
                {MotionEvent.ACTION_UP, -20000}};
        for (int[] m : moves) list.dispatchTouchEvent(MotionEvent.obtain(t, t += 500, m[0], 360, m[1], 0));
    }

    private static String decode(Bitmap b) throws Exception {
        // Copies every ARGB pixel and passes them through a luminance source and hybrid binarizer
        // to ZXing's QR reader. ZXing throws when no code is found, so a poster without a readable
        // code fails the test.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
    }

    private static Bitmap poster(final Activity a) throws Exception {
        final ImageView bg = a.findViewById(R.id.bg);
        // The poster is set on the bg view asynchronously, so the test waits for a drawable before
        // taking its bitmap.
        TestSupport.waitFor(() -> bg.getDrawable() != null);
        return ((BitmapDrawable) bg.getDrawable()).getBitmap();
    }

    private String sharedUrl() {
        // Takes the last recorded request. With none recorded, get(-1) throws
        // IndexOutOfBoundsException.
        SendMessageToWX.Req req = (SendMessageToWX.Req) shared.get(shared.size() - 1);
        return ((WXWebpageObject) req.message.mediaObject).webpageUrl;
    }

    @Test
    public void teamTotalsAndLook() throws Exception {
        TestSupport.signIn("alice", "123456");
        final Activity a = Robolectric.buildActivity(GroupInfoActivity.class).setup().get();
        // The total is the sum of the two parts shown below it: 150.00 + 75.00 = 225.00. Likewise
        // vipnum is 16 = 12 + 4.
        TestSupport.waitFor(() -> "225.00".equals(text(a, R.id.zongfanli)));
        assertEquals("150.00", text(a, R.id.zhixiaofanli));
        assertEquals("75.00", text(a, R.id.jingxiaofanli));
        assertEquals("16", text(a, R.id.vipnum));
        assertEquals("12", text(a, R.id.zhishu_num));
        assertEquals("4", text(a, R.id.feizhishu_num));
        TestSupport.click(a.findViewById(R.id.look));
        assertEquals(GroupInfoLevelDetailsActivity.class.getName(), TestSupport.startedName(a));
    }

    @Test
    public void membersDrillDownAndBack() throws Exception {
        TestSupport.signIn("alice", "123456");
        final Activity a = Robolectric.buildActivity(GroupInfoLevelDetailsActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // Row 0 is a header showing 12 members. The adapter holds 11 items, the header plus a
        // first page of 10, with member 1002 in the first member row.
        assertEquals("12", rows(list, R.id.num).get(0));
        assertEquals(11, count(list));
        assertEquals("1002", rows(list, R.id.vipcode).get(0));
        scrollToEnd(list);
        // After the second page arrives: header + 12 = 13.
        assertEquals(13, count(list));

        // Drilling into 1002's members gives header + 2 = 3 items, namely 1015 and 1016.
        TestSupport.click(row(list, R.id.vipcode, "1002").findViewById(R.id.look));
        TestSupport.waitFor(() -> count(list) == 3);
        assertEquals("2", rows(list, R.id.num).get(0));
        assertEquals("[1015, 1016]", rows(list, R.id.vipcode).toString());
        drag(list); // this level has no second page: load-more ends with no more
        // One level deeper, 1015 has only 1018, so the adapter holds header + 1 = 2.
        TestSupport.click(row(list, R.id.vipcode, "1015").findViewById(R.id.look));
        TestSupport.waitFor(() -> count(list) == 2);
        assertEquals("[1018]", rows(list, R.id.vipcode).toString());

        // The left button goes back one level, to 1002's three items. The back key then returns to
        // the top level, which shows only its first page (11 items) and can page again.
        TestSupport.click(a.findViewById(R.id.left));
        TestSupport.waitFor(() -> count(list) == 3);
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor(() -> count(list) == 11);
        assertEquals("12", rows(list, R.id.num).get(0));
        scrollToEnd(list);
        assertEquals(13, count(list));
        assertFalse(a.isFinishing());
        // At the top level the left button finishes the screen instead of going back a level.
        TestSupport.click(a.findViewById(R.id.left));
        assertTrue(a.isFinishing());
    }

    @Test
    public void myMembersExpandAndLoadMore() throws Exception {
        // bob has two direct members, 1015 and 1016, and 3 in all counting 1018 under 1015.
        TestSupport.signIn("bob", "123456");
        final Activity a = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        assertEquals("3", text(a, R.id.allnum));
        assertEquals("[No.1015, No.1016]", rows(list, R.id.num).toString());
        View row = row(list, R.id.num, "No.1015");
        RecyclerView customers = row.findViewById(R.id.recycler_view);
        // A member's nested customer list stays hidden until the row's item view is clicked.
        assertEquals(View.GONE, customers.getVisibility());
        TestSupport.click(row.findViewById(R.id.item));
        assertEquals(View.VISIBLE, customers.getVisibility());
        assertEquals("[No.1018]", rows(customers, R.id.num).toString());
        // the row reused for a member with no customers shows none of the last one's
        RecyclerView.ViewHolder holder = list.getChildViewHolder(row);
        // Rebinding the same holder to the next position imitates the list recycling the row.
        list.getAdapter().bindViewHolder(holder, holder.getAdapterPosition() + 1);
        assertEquals("No.1016", ((TextView) row.findViewById(R.id.num)).getText().toString());
        TestSupport.click(row.findViewById(R.id.item));
        // The reused row still opens, but its nested list is empty rather than showing 1018 left
        // over from 1015.
        assertEquals(View.VISIBLE, customers.getVisibility());
        assertEquals("[]", rows(customers, R.id.num).toString());

        // alice has 12 direct members: the second page holds the last two
        TestSupport.signIn("alice", "123456");
        final Activity b = Robolectric.buildActivity(MyGroupActivity.class).setup().get();
        final RecyclerView list2 = b.findViewById(R.id.list);
        TestSupport.waitFor(() -> list2.getAdapter() != null);
        assertEquals("16", text(b, R.id.allnum));
        // Ten members per page: 10 at first, then 12 after the second page.
        assertEquals(10, count(list2));
        scrollToEnd(list2);
        assertEquals(12, count(list2));
        List<String> shown = rows(list2, R.id.num);
        // The last visible row is No.1014, so the list is shown scrolled to its end.
        assertEquals("No.1014", shown.get(shown.size() - 1));
    }

    @Test
    public void inviteCountsFriendsAndOpensTheCode() throws Exception {
        TestSupport.signIn("alice", "123456");
        final Activity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // The count text is filled from a server reply, so the test waits for its prefix before
        // checking the full text.
        TestSupport.waitFor(() -> text(a, R.id.num).startsWith("您已成功邀请"));
        assertEquals("您已成功邀请12位好友", text(a, R.id.num));
        TestSupport.click(a.findViewById(R.id.invite));
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent intent = TestSupport.started(a);
        assertEquals(QRCodeActivity.class.getName(), intent.getComponent().getClassName());
        // alice's extra "s" is 1, which selects the poster background in QRCodeActivity.
        assertEquals(1, intent.getIntExtra("s", -1));
    }

    /** A paid order also gives the right to promote (with its level as "s"); neither gives none. */
    @Test
    public void promotionNeedsLevelOneOrAPaidOrder() throws Exception {
        TestSupport.signIn("bob", "123456");
        final Activity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TestSupport.click(a.findViewById(R.id.invite));
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // bob's invite also opens the code screen, with "s" set to 0.
        assertEquals(0, TestSupport.started(a).getIntExtra("s", -1));

        TestSupport.signIn("carol", "123456");
        final Activity c = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TestSupport.click(c.findViewById(R.id.invite));
        // carol has neither, so the click only toasts the refusal and starts nothing.
        TestSupport.waitFor(() -> "您没有推广权限".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.started(c));
    }

    @Test
    public void qrPosterSavesAndShares() throws Exception {
        TestSupport.signIn("alice", "123456");
        final Activity a = Robolectric.buildActivity(QRCodeActivity.class, new Intent().putExtra("s", 1)).setup().get();
        Bitmap poster = poster(a);
        // The QR code carries the register link with alice's id 1001.
        assertEquals(LINK + "1001", decode(poster));
        Bitmap bg1 = BitmapFactory.decodeResource(a.getResources(), R.mipmap.qr_bg1);
        // With "s" 1, the corner pixel (5,5) matches the qr_bg1 background.
        assertEquals(bg1.getPixel(5, 5), poster.getPixel(5, 5));
        // The avatar is sampled 100 px left of the centre at y=600 against pixel (50,50) of the
        // server's head1.png. ORing both with 0x0f0f0f sets the low four bits of each channel, so
        // small scaling differences vanish: for example 0x12 and 0x1d both become 0x1f.
        int x = poster.getWidth() / 2 - 100;
        assertEquals(BitmapFactory.decodeFile("stubs/server/files/head1.png").getPixel(50, 50) | 0x0f0f0f,
                poster.getPixel(x, 600) | 0x0f0f0f);
        // A point 95 px further left and 95 px higher still shows the background, so the avatar
        // does not cover it.
        assertEquals(bg1.getPixel(x - 95, 505), poster.getPixel(x - 95, 505));

        // A long press on the poster asks for write access to external storage before saving.
        a.findViewById(R.id.bg).performLongClick();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        Object asked = shadowOf(a).getLastRequestedPermission();
        // Request code 100 with result -1, which is PackageManager.PERMISSION_DENIED, refuses the
        // permission.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertSame(asked, shadowOf(a).getLastRequestedPermission()); // a refusal is not asked again
        // The permission is granted in the shadow first, so the app's own check passes when result
        // 0 (PERMISSION_GRANTED) arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        // Saving from the dialog writes Pictures/ExampleApp/share.jpg and toasts its path.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.save));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "ExampleApp/share.jpg");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(saved.getPath()));
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            assertEquals(4, in.read(head));
        }
        // Bytes 1 to 3 of the file read "PNG", so the saved image is PNG data whatever its file
        // name.
        assertEquals("PNG", new String(head, 1, 3, "ASCII"));
        Bitmap file = BitmapFactory.decodeFile(saved.getPath());
        // The saved file keeps the poster's width and still decodes to alice's link.
        assertEquals(poster.getWidth(), file.getWidth());
        assertEquals(LINK + "1001", decode(file));

        // The right button shares the link as a WeChat web page, and the entry activity is
        // started.
        TestSupport.click(a.findViewById(R.id.right));
        assertEquals(LINK + "1001", sharedUrl());
        assertEquals("com.TalmeDex.LeLing.wxapi.WXEntryActivity", TestSupport.startedName(a));

        // With "s" 0, the poster uses the qr_bg background instead.
        Activity other = Robolectric.buildActivity(QRCodeActivity.class, new Intent().putExtra("s", 0)).setup().get();
        assertEquals(BitmapFactory.decodeResource(a.getResources(), R.mipmap.qr_bg).getPixel(5, 5), poster(other).getPixel(5, 5));
    }

    /** Without an avatar the dialog closes; an avatar that is no picture is left off the poster. */
    @Test
    public void posterWithoutAvatar() throws Exception {
        // Copies the seed alone into a fresh temp directory and points leling.seed at it, so the
        // reset server finds no avatar files.
        File dir = Files.createTempDirectory("seed").toFile();
        File seed = new File(dir, "seed.json");
        Files.copy(new File("stubs/server/seed.json").toPath(), seed.toPath());
        System.setProperty("leling.seed", seed.getPath());
        try {
            TestSupport.server.reset(); // no files beside this seed: the server has no avatar
            TestSupport.signIn("alice", "123456");
            Robolectric.buildActivity(QRCodeActivity.class).setup();
            // With no avatar at all, the progress dialog closes.
            TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            new File(dir, "files").mkdir();
            // An avatar file whose bytes are not an image still lets the poster be built with a
            // readable code.
            Files.write(new File(dir, "files/head1.png").toPath(), "no picture".getBytes("UTF-8"));
            Activity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
            assertEquals(LINK + "1001", decode(poster(a)));
        } finally {
            // Clears the property and resets again even on failure, so later tests get the default
            // seed.
            System.clearProperty("leling.seed");
            TestSupport.server.reset();
        }
    }

    @Test
    public void sharePosterOfInviteActivity1() throws Exception {
        TestSupport.signIn("alice", "123456");
        Activity a = Robolectric.buildActivity(InviteActivity1.class, new Intent()).setup().get();
        Bitmap poster = poster(a);
        // The share link ends in a percent-encoded name parameter; the poster's code and the
        // shared page must both carry it unchanged.
        String link = "http://share.example/dist/#/bookhome?name=%E5%BC%A0%E4%B9%90%E4%B9%90";
        assertEquals(link, decode(poster));
        assertEquals(BitmapFactory.decodeResource(a.getResources(), R.mipmap.qr_bg1).getPixel(5, 5), poster.getPixel(5, 5));
        TestSupport.click(a.findViewById(R.id.right));
        assertEquals(link, sharedUrl());
        assertEquals("com.TalmeDex.LeLing.wxapi.WXEntryActivity", TestSupport.startedName(a));
    }

    @Test
    public void activationCodeMakesLevelOne() throws Exception {
        TestSupport.signIn("alice", "123456");
        final Activity a = Robolectric.buildActivity(JiHuoActivity.class).setup().get();
        // alice is already activated, so the image shows and the code entry area ll stays hidden.
        TestSupport.waitFor(() -> a.findViewById(R.id.image).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.ll).getVisibility());
        assertEquals("张乐乐", text(a, R.id.name));

        // carol is not activated, so the entry area shows instead of the image.
        TestSupport.signIn("carol", "123456");
        final Activity c = Robolectric.buildActivity(JiHuoActivity.class).setup().get();
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, c.findViewById(R.id.image).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll).getVisibility());
        ((EditText) c.findViewById(R.id.edit)).setText("LL-2019-0001");
        TestSupport.click(c.findViewById(R.id.jihuo));
        TestSupport.waitFor(() -> c.isFinishing());
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        // Reads carol's level straight from the server with TestSupport.post, bypassing the UI;
        // activation has set it to 1.
        assertEquals(1, TestSupport.post(Url.INFO, null, InfoBean.class).getData().getLevel());
    }

    /** No code, a used one and an unknown one are refused, the screen stays and the level too. */
    @Test
    public void badActivationCodesAreRefused() throws Exception {
        TestSupport.signIn("carol", "123456");
        final Activity c = Robolectric.buildActivity(JiHuoActivity.class).setup().get();
        EditText edit = c.findViewById(R.id.edit);
        // An empty code is refused at once with a toast, before any request is sent.
        TestSupport.click(c.findViewById(R.id.jihuo));
        assertEquals("请填写激活码", ShadowToast.getTextOfLatestToast());
        // Pairs of a code and the toast the server's refusal should produce: one code already
        // used, one unknown.
        String[][] cases = {{"LL-2019-0002", "激活码已被使用"}, {"LL-2019-9999", "激活码不存在"}};
        for (final String[] k : cases) {
            edit.setText(k[0]);
            TestSupport.click(c.findViewById(R.id.jihuo));
            // Each refusal arrives asynchronously, so the test waits for its own toast text before
            // trying the next code.
            TestSupport.waitFor(() -> k[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(c.isFinishing());
        // After the refusals, carol's level is still 2 and the screen is still open.
        assertEquals(2, TestSupport.post(Url.INFO, null, InfoBean.class).getData().getLevel());
    }
}
