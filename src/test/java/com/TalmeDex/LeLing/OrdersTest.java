/*
 * Robolectric tests for the order screens run against the test server, with the first test account
 * signed in before each test. The screens covered are the tabbed order list, the details screen,
 * the return and review forms and the badge counts on the main screen's third page. Helpers reach
 * into the ViewPager's fragments and force a layout so that a list row exists. json reads the
 * server's current copy of an order by posting a 200-row query and picking the record by id. Tests
 * often change an order on the server directly, as cancelOnServer does, and then check how a
 * screen holding the older copy reacts.
 */
package com.TalmeDex.LeLing;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.ui.CommentActivity;
import com.TalmeDex.LeLing.ui.MainActivity;
import com.TalmeDex.LeLing.ui.OrderActivity;
import com.TalmeDex.LeLing.ui.OrderDetailsActivity;
import com.TalmeDex.LeLing.ui.ReturnGoodsActivity;
import com.TalmeDex.LeLing.util.Url;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.imagepicker.ImagePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import static com.TalmeDex.LeLing.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/** Orders: list, actions, details, return, review, badges (J16–J20). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Before
    public void setUp() throws Exception {
        startServer();
        // All tests start with the same account; the list test later switches to one with no
        // orders.
        signIn("alice", "123456");
    }

    private static OrderActivity orders(int pos) {
        // pos picks the tab the screen opens on; the list test checks getCurrentItem against it.
        Intent intent = new Intent(getApplication(), OrderActivity.class).putExtra("pos", pos);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    private static View page(Activity activity, int tab) {
        // Relies on getItem returning the fragment the pager already attached, since the page's
        // view is read from it.
        return ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(tab).getView();
    }

    /** The list of the tab, once its first answer arrived. */
    private static LRecyclerView list(OrderActivity activity, int tab) throws Exception {
        View page = page(activity, tab);
        LRecyclerView list = page.findViewById(R.id.list);
        // A tab is ready once it has rows or shows its empty view; for an account with no orders,
        // only the second can happen.
        waitFor(() -> rows(list) > 0 || page.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        return list;
    }

    private static int rows(LRecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static View row(LRecyclerView list, int i) {
        list.scrollToPosition(i);
        // 720 | EXACTLY builds the same spec as makeMeasureSpec(720, EXACTLY), because the size
        // fits in the low bits.
        list.measure(720 | View.MeasureSpec.EXACTLY, 1100 | View.MeasureSpec.EXACTLY);
        list.layout(0, 0, 720, 1100);
        // Without the measure and layout pass, no view holder exists for position i and this
        // lookup would return null.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static View find(Object in, int id) {
        // Accepts a screen or a view, so the same helpers read activities, pages and rows.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    private static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    private static void toast(String text) throws Exception {
        // The toast follows a server answer, so it is polled for rather than read at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean shown(Object in, int id) {
        return find(in, id).getVisibility() == View.VISIBLE;
    }

    /** The order as the server holds it now. */
    private static JsonObject json(String id) throws Exception {
        // Size 200 fetches every order in one page as long as the account has no more than that;
        // an id with no match fails with that id.
        JsonObject q = q("{current:1,size:200,params:{}}");
        for (JsonElement e : post(Url.ORDER, q, JsonObject.class).getAsJsonObject("data").getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private static int status(String id) throws Exception {
        return json(id).get("orderStatus").getAsInt();
    }

    private static OrderBean.DataBean.RecordsBean order(String id) throws Exception {
        // Converted to the bean type so it can be passed as the serializable data extra, like the
        // list does.
        return new com.google.gson.Gson().fromJson(json(id), OrderBean.DataBean.RecordsBean.class);
    }

    /** The newest review of the goods of that category (3 for order 10008, 2 for 10006). */
    private static JsonObject newestReview(int category) throws Exception {
        // The first record is taken as the newest, so the server is expected to return reviews
        // newest first.
        JsonObject q = q("{current:1,size:10,params:{categoryId:" + category + "}}");
        return post(Url.COMMENT, q, JsonObject.class).getAsJsonObject("data")
                .getAsJsonArray("records").get(0).getAsJsonObject();
    }

    private static JsonObject q(String json) {
        // Gson's parser accepts the unquoted keys these literals use.
        return new JsonParser().parse(json).getAsJsonObject();
    }

    /** Cancels the order on the server behind the screens' back. */
    private static void cancelOnServer(String id) throws Exception {
        post(Url.CANCLE_ORDER, q("{id:" + id + "}"), JsonObject.class);
    }

    /** The id of the order handed to the screen of that class, started from the given one. */
    private static String opened(Activity from, Class<?> c) {
        // Reads the next started intent, checks its target class and returns the id of the order
        // passed in the data extra.
        Intent intent = started(from);
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return ((OrderBean.DataBean.RecordsBean) intent.getSerializableExtra("data")).getId();
    }

    /** MainActivity on its third page, the Mine tab. */
    private static Activity mine() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager(main).setCurrentItem(2);
        return main;
    }

    private static <T extends Activity> T open(Class<T> c, String id) throws Exception {
        Intent intent = new Intent(getApplication(), c).putExtra("data", order(id));
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Taps the button and lets WeChat's answer come back to the app. */
    private static void pay(Activity from, View button) throws Exception {
        click(button);
        // Waits until the tap has started another activity, which must already be finishing, then
        // idles the main looper so anything it posted runs.
        waitFor(() -> shadowOf(getApplication()).peekNextStartedActivity() != null);
        assertTrue(next(from).isFinishing());
        shadowOf(from.getMainLooper()).idle();
    }

    /** Receivers listening for WeChat's pay answer. */
    private static int payReceivers() {
        // Counts the receivers registered for the pay-answer action, so a test can see whether
        // repeated taps registered extra ones.
        return shadowOf(getApplication()).getReceiversForIntent(new Intent("com.talmedex.lengling.pay")).size();
    }

    /** Hands the paths to the review screen as the image picker does, and waits for the list. */
    private static void pick(CommentActivity activity, String... paths) throws Exception {
        Intent picker = new Intent(getApplication(), ImagePickerActivity.class);
        // Starting with code 100 records the request, so receiveResult can route the picked paths
        // back to onActivityResult.
        activity.startActivityForResult(picker, 100);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(paths))));
        LRecyclerView images = activity.findViewById(R.id.recycler_view);
        // The image list holds one cell per picked path plus the add cell.
        waitFor(() -> rows(images) == paths.length + 1);
    }

    @Test
    public void orderListOpensOnItsTabPagesRefreshesAndOpensDetails() throws Exception {
        OrderActivity activity = orders(1);
        LRecyclerView unpaid = list(activity, 1);
        assertEquals(1, pager(activity).getCurrentItem());
        assertEquals(2, rows(unpaid));
        View first = row(unpaid, 0);
        assertEquals("待付款", text(first, R.id.status));
        assertEquals("乐龄益生菌 30条", text(first, R.id.content));
        assertEquals("共计2件商品", text(first, R.id.allnum));
        // The total includes the freight shown on the next line.
        assertEquals("￥264.00", text(first, R.id.all_price));
        assertEquals("(含运费￥8.0)", text(first, R.id.p));
        // Order 10002 is cancelled behind the screen; the refresh then drops it, leaving one row.
        cancelOnServer("10002");
        unpaid.refresh();
        waitFor(() -> rows(unpaid) == 1);
        assertEquals("乐龄高钙奶粉 800g", text(row(unpaid, 0), R.id.content));

        pager(activity).setCurrentItem(0);
        LRecyclerView all = list(activity, 0);
        // The first page holds 10 rows; load-more reaches all 14.
        assertEquals(10, rows(all));
        all.scrollBy(0, 100000);
        waitFor(() -> rows(all) == 14);
        View last = row(all, 13);
        assertEquals("待付款", text(last, R.id.status));
        assertEquals("去支付", text(last, R.id.pay));
        assertEquals("取消订单", text(last, R.id.cancel_order));

        click(row(all, 0));
        // The first row of the all-orders tab is order 10014, the highest id.
        Activity details = next(activity);
        assertTrue(details instanceof OrderDetailsActivity);
        assertEquals("订单编号:10014", text(details, R.id.code));

        // Switching to an account with no orders shows the empty view and hides the list.
        signIn("carol", "123456");
        OrderActivity none = orders(0);
        list(none, 0);
        assertTrue(shown(page(none, 0), R.id.empty));
        assertFalse(shown(page(none, 0), R.id.list));
    }

    @Test
    public void unpaidOrderActionsInTheList() throws Exception {
        OrderActivity activity = orders(1);
        LRecyclerView unpaid = list(activity, 1);
        // The adapter is kept so that assertSame can show the list did not reload after a pay
        // answer that left the order unpaid (status still 100).
        Object before = unpaid.getAdapter();
        pay(activity, row(unpaid, 0).findViewById(R.id.pay));
        assertSame(before, unpaid.getAdapter());
        assertEquals(100, status("10002"));

        // A cancel from the list shows a toast, shrinks the tab to one row and sets status 105 on
        // the server.
        click(row(unpaid, 0).findViewById(R.id.cancel_order));
        toast("订单已取消");
        waitFor(() -> rows(unpaid) == 1);
        assertEquals(105, status("10002"));

        // From here on the pay answer reports success, so the list reloads and a new adapter
        // replaces the one shown.
        TestSupport.payAnswersPaid();
        Object shown = unpaid.getAdapter();
        pay(activity, row(unpaid, 0).findViewById(R.id.pay));
        waitFor(() -> unpaid.getAdapter() != shown);
        // the second pay tap keeps the one receiver, so one reload
        assertEquals(1, payReceivers());

        // Cancelled behind the screen, so the list's cancel is refused and the list is not
        // reloaded.
        cancelOnServer("10001");
        before = unpaid.getAdapter();
        click(row(unpaid, 0).findViewById(R.id.cancel_order));
        toast("该订单不能取消");
        assertSame(before, unpaid.getAdapter());
    }

    @Test
    public void receiptReturnAndReviewFromTheList() throws Exception {
        OrderActivity activity = orders(3);
        LRecyclerView toReceive = list(activity, 3);
        View first = row(toReceive, 0);
        assertEquals("确认收货", text(first, R.id.pay));
        assertEquals("申请退货", text(first, R.id.cancel_order));
        click(first.findViewById(R.id.cancel_order));
        // The return button opens the return form with this row's order.
        assertEquals("10006", opened(activity, ReturnGoodsActivity.class));

        // Confirming receipt sets status 103 and removes the order from this tab.
        click(first.findViewById(R.id.pay));
        waitFor(() -> rows(toReceive) == 1);
        assertEquals(103, status("10006"));

        pager(activity).setCurrentItem(4);
        LRecyclerView toReview = list(activity, 4);
        waitFor(() -> rows(toReview) == 3);
        View review = row(toReview, 0);
        // Review rows hide the cancel button and offer review on the pay button.
        assertFalse(shown(review, R.id.cancel_order));
        assertEquals("去评价", text(review, R.id.pay));
        click(review.findViewById(R.id.pay));
        assertEquals("10008", opened(activity, CommentActivity.class));
    }

    @Test
    public void detailsShowTheOrderAndActByStatus() throws Exception {
        Activity v = open(OrderDetailsActivity.class, "10001");
        assertEquals("待付款", text(v, R.id.orderstatu));
        assertEquals("广东省广州市天河区天河路1号", text(v, R.id.address));
        assertEquals("乐龄高钙奶粉 800g", text(v, R.id.content));
        assertEquals("订单编号:10001", text(v, R.id.code));
        assertEquals("下单时间:2019-06-01 10:41:00", text(v, R.id.time));
        assertEquals("￥8.0", text(v, R.id.yunfei));
        assertEquals("￥206.00", text(v, R.id.all_price));
        // An unpaid order shows the pay section, the bottom bar and the cancel button.
        assertTrue(shown(v, R.id.paylayout) && shown(v, R.id.bottom) && shown(v, R.id.cancel_order));
        cancelOnServer("10001");
        click(find(v, R.id.cancel_order));
        toast("该订单不能取消");
        assertFalse(v.isFinishing());

        OrderDetailsActivity paid = open(OrderDetailsActivity.class, "10002");
        // An unpaid answer leaves the details open; after payAnswersPaid the second tap finishes
        // the screen, and both taps leave a single receiver.
        pay(paid, paid.findViewById(R.id.pay));
        assertFalse(paid.isFinishing());
        TestSupport.payAnswersPaid();
        pay(paid, paid.findViewById(R.id.pay));
        assertTrue(paid.isFinishing());
        assertEquals(1, payReceivers());

        OrderDetailsActivity cancel = open(OrderDetailsActivity.class, "10002");
        // A successful cancel finishes the details screen.
        click(cancel.findViewById(R.id.cancel_order));
        waitFor(cancel::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(105, status("10002"));

        // This order offers both return and confirm receipt; the receipt sets status 103.
        OrderDetailsActivity pick = open(OrderDetailsActivity.class, "10005");
        assertEquals("申请退货", text(pick, R.id.cancel_order));
        click(pick.findViewById(R.id.cancel_order));
        assertEquals("10005", opened(pick, ReturnGoodsActivity.class));
        assertEquals("确认收货", text(pick, R.id.pay));
        click(pick.findViewById(R.id.pay));
        waitFor(pick::isFinishing);
        assertEquals(103, status("10005"));

        OrderDetailsActivity review = open(OrderDetailsActivity.class, "10007");
        assertFalse(shown(review, R.id.cancel_order));
        assertEquals("去评价", text(review, R.id.pay));
        click(review.findViewById(R.id.pay));
        assertEquals("10007", opened(review, CommentActivity.class));
        // 10003 shows the pay section without the bottom bar, while 10011 shows neither.
        v = open(OrderDetailsActivity.class, "10003");
        assertTrue(shown(v, R.id.paylayout) && !shown(v, R.id.bottom));
        v = open(OrderDetailsActivity.class, "10011");
        assertFalse(shown(v, R.id.paylayout) || shown(v, R.id.bottom));
    }

    @Test
    public void returnPostsTheCheckedReasonAndListsUnderAfterSale() throws Exception {
        ReturnGoodsActivity activity = open(ReturnGoodsActivity.class, "10006");
        assertEquals("乐龄益生菌 30条×6罐", text(activity, R.id.content));
        assertEquals("商品规格:箱", text(activity, R.id.format));
        // The reason row opens a dialog of radio buttons.
        click(activity.findViewById(R.id.resonl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(R.id.r3)).setChecked(true);
        // Confirm copies the checked reason to the screen and closes the dialog.
        click(dialog.findViewById(R.id.confirm));
        assertEquals("商品与描述不符", text(activity, R.id.reson));
        assertFalse(dialog.isShowing());
        // Submitting sets status 20 and stores the reason under orderRefund.
        click(activity.findViewById(R.id.right));
        waitFor(activity::isFinishing);
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(20, status("10006"));
        assertEquals("商品与描述不符", json("10006").getAsJsonObject("orderRefund").get("reason").getAsString());

        // The after-sale tab is index 5; the returned order is its second row.
        LRecyclerView afterSale = list(orders(5), 5);
        assertEquals(2, rows(afterSale));
        assertEquals("乐龄益生菌 30条×6罐", text(row(afterSale, 1), R.id.content));
        assertEquals("退货/售后", text(row(afterSale, 1), R.id.status));

        // An unpaid order cannot be returned: the toast shows and the screen stays open.
        ReturnGoodsActivity again = open(ReturnGoodsActivity.class, "10001");
        click(again.findViewById(R.id.right));
        toast("该订单不能退货");
        assertFalse(again.isFinishing());
    }

    @Test
    public void reviewWithoutPhotos() throws Exception {
        CommentActivity activity = open(CommentActivity.class, "10008");
        // Empty content is refused before any request.
        click(activity.findViewById(R.id.right));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        // star3 sets score 3; left untouched, the score is 5, as the photo test shows.
        click(activity.findViewById(R.id.star3));
        ((EditText) activity.findViewById(R.id.content)).setText("很好");
        click(activity.findViewById(R.id.right));
        waitFor(activity::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // A review moves the order to status 104.
        assertEquals(104, status("10008"));
        JsonObject review = newestReview(3);
        assertEquals("很好", review.get("userComment").getAsString());
        assertEquals(3, review.get("score").getAsInt());

        // An order that was already reviewed is refused by the server.
        CommentActivity done = open(CommentActivity.class, "10009");
        ((EditText) done.findViewById(R.id.content)).setText("再评");
        click(done.findViewById(R.id.right));
        toast("该订单不能评价");
        assertFalse(done.isFinishing());
    }

    @Test
    public void reviewWithPhotosUploadsShrunkFiles() throws Exception {
        CommentActivity activity = open(CommentActivity.class, "10008");
        LRecyclerView images = activity.findViewById(R.id.recycler_view);
        // Tapping the add cell requests camera and storage access under code 100.
        click(row(images, 0).findViewById(R.id.add));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        String[] both = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        assertArrayEquals(both, asked.requestedPermissions);
        shadowOf(getApplication()).grantPermissions(both);
        // The grant is applied to the shadow application and the callback is invoked directly with
        // 0, which is PERMISSION_GRANTED; it then shows the source dialog.
        activity.onRequestPermissionsResult(100, both, new int[]{0, 0});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ArrayList<String> paths = new ArrayList<>();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            File file = new File(dir, "p" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Widths of 2000 and 2600 at height 1000, both wider than the 1280 limit checked
                // below.
                Bitmap.createBitmap(2000 + i * 600, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        ArrayList<View> album = new ArrayList<>();
        // Finds the album option by its text under the dialog's content view.
        dialog.findViewById(android.R.id.content).findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
        click(album.get(0));
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(100, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", paths));
        // Two pictures plus the add cell.
        waitFor(() -> rows(images) == 3);

        ((EditText) activity.findViewById(R.id.content)).setText("有图");
        click(activity.findViewById(R.id.right));
        waitFor(activity::isFinishing);
        assertEquals(104, status("10008"));
        JsonObject review = newestReview(3);
        assertEquals(5, review.get("score").getAsInt());
        // userPics joins the URLs with commas; each file is downloaded and decoded to check that
        // its longer side was shrunk to at most 1280.
        String[] urls = review.get("userPics").getAsString().split(",");
        assertEquals(2, urls.length);
        for (String url : urls) {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap stored = BitmapFactory.decodeStream(in);
                assertTrue(Math.max(stored.getWidth(), stored.getHeight()) <= 1280);
            }
        }
    }

    @Test
    public void reviewAfterAFailedUploadOrARejection() throws Exception {
        // the only upload fails: the review goes out without the picture
        CommentActivity lost = open(CommentActivity.class, "10008");
        // The path does not exist, so its upload fails and the review is sent without the picture.
        pick(lost, "/nowhere/p.png");
        ((EditText) lost.findViewById(R.id.content)).setText("好");
        click(lost.findViewById(R.id.right));
        waitFor(lost::isFinishing);
        assertEquals(104, status("10008"));

        // refused before the goods are received; tapped again once they are, both pictures go
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(getApplication().getCacheDir(), "q" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // 10006 has not been received, so the server refuses the review; the picked pictures stay
        // on the screen for the second tap.
        CommentActivity early = open(CommentActivity.class, "10006");
        pick(early, paths.toArray(new String[0]));
        ((EditText) early.findViewById(R.id.content)).setText("好");
        click(early.findViewById(R.id.right));
        toast("该订单不能评价");
        // Posts the receipt directly, making the order reviewable.
        post(Url.PICK_ORDER, q("{id:10006}"), JsonObject.class);
        click(early.findViewById(R.id.right));
        waitFor(early::isFinishing);
        // 10006 belongs to category 2, and both pictures were attached.
        assertEquals(2, newestReview(2).get("userPics").getAsString().split(",").length);
    }

    @Test
    public void mineTabBadges() throws Exception {
        // Both unpaid orders are cancelled, so the unpaid badge stays hidden while the others
        // show.
        cancelOnServer("10001");
        cancelOnServer("10002");
        Activity v = mine();
        waitFor(() -> shown(v, R.id.unsend_red));
        assertFalse(shown(v, R.id.unpay_red));
        assertEquals("3", text(v, R.id.unsend_red));
        assertEquals("2", text(v, R.id.unget_red));
        assertEquals("2", text(v, R.id.uncommend_red));
        assertEquals("1", text(v, R.id.service_red));

        JsonObject add = q("{details:[{goodsId:101,number:1,retailPrice:198}]}");
        // Adds 100 unpaid orders, yet the badge is expected to read 99, so the shown count is
        // capped there.
        for (int i = 0; i < 100; i++) post(Url.ADDORDER, add, JsonObject.class);
        Activity w = mine();
        waitFor(() -> shown(w, R.id.unpay_red));
        assertEquals("99", text(w, R.id.unpay_red));
    }
}
