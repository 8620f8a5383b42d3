/*
 * Exercises the shop and checkout flow under Robolectric against the test server. It covers the
 * home tab's ticker, banner and shop list, the goods detail with its reviews and spec popup, the
 * paged review list, checkout prices, postage and discounts, and the handling of pay answers. The
 * private helpers chain into one path that most tests reuse. details opens a goods screen, choose
 * sets spec and quantity in its popup, pickAddress round-trips through the address list as an
 * activity result, and checkout presses pay and opens the resulting PayActivity. Server-side
 * results are read back with newestOrder.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.TalmeDex.LeLing.adapter.DetailsAdapter;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.bean.GoodsBean;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.bean.OrderSelectBean;
import com.TalmeDex.LeLing.entiy.AddressEntiy;
import com.TalmeDex.LeLing.entiy.OrderEntiy;
import com.TalmeDex.LeLing.ui.AddressActivity;
import com.TalmeDex.LeLing.ui.CommentListActivity;
import com.TalmeDex.LeLing.ui.DetailsActivity;
import com.TalmeDex.LeLing.ui.MainActivity;
import com.TalmeDex.LeLing.ui.OrderActivity;
import com.TalmeDex.LeLing.ui.PayActivity;
import com.TalmeDex.LeLing.util.Url;
import com.TalmeDex.LeLing.wxapi.WXPayEntryActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.project.lib.view.VerticalTextview;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop and checkout: J12–J15. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() {
        // Only starts the server; tests that need a session sign in themselves, and some depend on
        // having none.
        TestSupport.startServer();
    }

    @Test
    public void homeTabShowsTickerBannerAndShopsAndOpensTheGoods() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // The list's adapter is set only once the home data has loaded, so the test waits for it
        // before reading any view.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        VerticalTextview ticker = main.findViewById(R.id.broadcast);
        ViewPager pager = ((ConvenientBanner) main.findViewById(R.id.convenientBanner)).getViewPager();
        assertEquals("新用户首单立减20元", text(ticker.getCurrentView()));
        // The banner index is taken modulo 3 because the pager cycles through three images over a
        // wider index range. The ticker has turned over by 4.9 s, while the banner moves between
        // 4.9 s and 5.1 s.
        assertEquals(0, pager.getCurrentItem() % 3);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals("整箱购买享专属折扣", text(ticker.getCurrentView()));
        assertEquals(0, pager.getCurrentItem() % 3);
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, pager.getCurrentItem() % 3);
        // header, three shop items, footer
        assertEquals(5, list.getAdapter().getItemCount());
        // Position 2 is the second shop, after the header. Its picture must match the server's
        // image at pixel (10,10), which shows that this exact file was loaded.
        ImageView picture = row(list, 2).findViewById(R.id.image);
        TestSupport.waitFor(() -> picture.getDrawable() != null);
        assertEquals(BitmapFactory.decodeFile("stubs/server/files/shop2.png").getPixel(10, 10),
                ((GlideBitmapDrawable) picture.getDrawable()).getBitmap().getPixel(10, 10));
        // Tapping the picture opens DetailsActivity, with that shop's id passed as a string extra.
        TestSupport.click(picture);
        Intent intent = TestSupport.started(main);
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("id"));
    }

    @Test
    public void goodsDetailShowsGoodsReviewDescriptionAndOrdersTheChosenSpec() throws Exception {
        TestSupport.signIn("alice", "123456");
        DetailsActivity details = details("1");
        RecyclerView list = details.findViewById(R.id.recycler_view);
        ViewPager pager = ((ConvenientBanner) row(list, 0).findViewById(R.id.convenientBanner)).getViewPager();
        // The count is two images times 1000; the banner multiplies its real page count so it can
        // keep looping.
        assertEquals(2 * 1000, pager.getAdapter().getCount());
        View goods = row(list, 1);
        assertEquals("乐龄高钙奶粉 800g", text(goods.findViewById(R.id.title)));
        // Before any choice, the row shows the first spec with quantity 1 and that spec's price.
        assertEquals("罐X  1", text(goods.findViewById(R.id.title1)));
        assertEquals("198.0", text(goods.findViewById(R.id.price)));
        View review = row(list, 2);
        assertEquals("会员1013", text(review.findViewById(R.id.name)));
        assertEquals("价格实惠，整箱更划算。", text(review.findViewById(R.id.content)));
        // The rating text ends with a space, as the adapter formats it.
        assertEquals("4.0 ", text(review.findViewById(R.id.comment_rate)));
        WebView web = row(list, 3).findViewById(R.id.webView);
        // The description HTML is loaded with a base URL, and its images are styled to full width.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img style='width:100%' src=\""));
        // The titler bar is visible because this goods has reviews; goods 3, which has none, hides
        // it.
        assertEquals(View.VISIBLE, details.findViewById(R.id.titler).getVisibility());

        // Tapping the review header opens the full review list for the same goods id.
        TestSupport.click(review.findViewById(R.id.headl));
        Intent comments = TestSupport.started(details);
        assertEquals(CommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("1", comments.getStringExtra("id"));

        // Choosing spec index 1 with quantity 2 relabels the row with the second spec and shows
        // that spec's price. That price is per unit: the checkout of one unit of this spec later
        // sums to 1128.0.
        choose(details, 1, 2);
        goods = row(list, 1);
        assertEquals("箱X 2", text(goods.findViewById(R.id.title1)));
        assertEquals("1128.0", text(goods.findViewById(R.id.price)));

        // Pay without an address only shows a toast and starts nothing.
        TestSupport.click(details.findViewById(R.id.pay));
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.started(details));

        // Picking the address at position 1 fills the goods row with that address's province, city
        // and county.
        pickAddress(details, row(list, 1).findViewById(R.id.itemaddress), 1);
        assertEquals("北京市北京市东城区", text(row(list, 1).findViewById(R.id.address)));

        TestSupport.click(details.findViewById(R.id.pay));
        // The checkout opens only after an asynchronous answer, hence the wait. Its intent carries
        // the address, the quantity and the chosen spec's goods id.
        TestSupport.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent pay = TestSupport.started(details);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("110101", ((AddressListBean.DataBean) pay.getSerializableExtra("address")).getNationalCode());
        assertEquals(2, ((OrderSelectBean) pay.getSerializableExtra("num")).getNum());
        assertEquals("102", ((GoodsBean.DataBean.GoodsDetailBean) pay.getSerializableExtra("goods")).getId());
    }

    @Test
    public void withoutReviewsOrLoginTheDetailHidesTheReviewsAndTheBuying() throws Exception {
        // Goods 3 has no reviews, and no one is signed in for this test.
        DetailsActivity details = details("3");
        RecyclerView list = details.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, details.findViewById(R.id.titler).getVisibility());
        // banner header, goods, description
        assertEquals(3, list.getAdapter().getItemCount());
        // Without a session, the address row and pay start nothing, and the spec row only asks for
        // a login, with no popup opened.
        TestSupport.click(row(list, 1).findViewById(R.id.itemaddress));
        TestSupport.click(details.findViewById(R.id.pay));
        assertNull(TestSupport.started(details));
        TestSupport.click(row(list, 1).findViewById(R.id.formatll));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void onlyLevelOneOrReferredCustomersMayBuy() throws Exception {
        TestSupport.signIn("carol", "123456");
        // This customer gets an address posted directly, so that one exists to be picked at
        // position 0.
        AddressEntiy home = new AddressEntiy();
        home.setUserName("王芳");
        home.setTelNumber("13900000003");
        home.setProvinceName("广东省");
        home.setCityName("广州市");
        home.setCountyName("天河区");
        home.setDetailInfo("天河路1号");
        home.setNationalCode("440106");
        home.setIsDefault("1");
        // The post must answer flag 1 before the address list can offer this entry.
        assertEquals(1, TestSupport.post(Url.ADDRESS, home, ABaseBean.class).getFlag());
        DetailsActivity details = details("2");
        pickAddress(details, row(details.findViewById(R.id.recycler_view), 1).findViewById(R.id.itemaddress), 0);
        TestSupport.click(details.findViewById(R.id.pay));
        // Pay ends in the no-permission toast, which arrives asynchronously, and no checkout
        // opens.
        TestSupport.waitFor(() -> "您还没有权限购买".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(TestSupport.started(details));
    }

    @Test
    public void reviewsPageByTenWithRefreshAndLoadMore() throws Exception {
        // The goods id extra selects whose reviews are paged.
        Activity activity = Robolectric.buildActivity(CommentListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommentListActivity.class).putExtra("id", "1")).setup().get();
        LRecyclerView list = activity.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        // The first page holds ten reviews. Scrolling to the end loads page two, which adds two
        // more to make 12.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("价格实惠，整箱更划算。", text(row(list, 0).findViewById(R.id.content)));
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("奶粉很好冲，老人喜欢喝。", text(row(list, 11).findViewById(R.id.content)));
        // the third page is empty: the list stays as it is
        list.scrollBy(0, -1000);
        list.scrollBy(0, 100000);
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());
        list.scrollBy(0, -100000);
        // Refresh from the top drops back to the first ten, and load more then fetches page two
        // again, so refresh resets the paging.
        list.refresh();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void checkoutAddsPostageForCansAndStoresTheUnpaidOrder() throws Exception {
        TestSupport.signIn("alice", "123456");
        // Goods 1, first spec, one can, default address at position 0.
        PayActivity pay = checkout("1", 0, 1, 0);
        assertEquals("广东省广州市天河区天河路385号", text(pay.findViewById(R.id.address)));
        assertEquals("乐龄高钙奶粉 800g", text(pay.findViewById(R.id.content)));
        assertEquals("X 1", text(pay.findViewById(R.id.num)));
        assertEquals("198.0", text(pay.findViewById(R.id.price)));
        assertEquals("商品小计：￥198.0", text(pay.findViewById(R.id.all_price)));
        assertEquals("折扣金额:0", text(pay.findViewById(R.id.zhekou)));
        // Postage of 8 is added for cans at this address: 198.0 + 8 = 206.0 to pay.
        assertEquals("配送费用：8", text(pay.findViewById(R.id.yunfei)));
        assertEquals("应付金额： 206.0", text(pay.findViewById(R.id.all_price1)));

        // Picking the address at position 1 makes the postage 15, recomputed asynchronously: 198.0
        // + 15 = 213.0.
        pickAddress(pay, pay.findViewById(R.id.item), 1);
        TestSupport.waitFor(() -> text(pay.findViewById(R.id.yunfei)).equals("配送费用：15"));
        assertEquals("北京市北京市东城区东长安街1号", text(pay.findViewById(R.id.address)));
        assertEquals("应付金额： 213.0", text(pay.findViewById(R.id.all_price1)));

        TestSupport.click(pay.findViewById(R.id.pay));
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Pay stores the order before the pay screen starts. The newest order has status 100, the
        // total including postage, freight 15 and goods id 101 of the first spec.
        OrderBean.DataBean.RecordsBean order = newestOrder();
        assertEquals(100, order.getOrderStatus());
        assertEquals("213.0", order.getActualPrice());
        assertEquals(15.0, order.getFreightPrice(), 0);
        assertEquals("101", order.getDetails().get(0).getGoodsId());

        // The pay result activity sends a broadcast on the pay action. Without a success code its
        // pay extra is false, nothing else starts and the order keeps status 100.
        Activity wx = TestSupport.next(pay);
        assertEquals(WXPayEntryActivity.class, wx.getClass());
        shadowOf(pay.getMainLooper()).idle();
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.talmedex.lengling.pay", answer.getAction());
        assertFalse(answer.getBooleanExtra("pay", true));
        assertNull(TestSupport.started(pay));
        assertEquals(100, newestOrder().getOrderStatus());

        // paying again asks to pay the same order
        TestSupport.click(pay.findViewById(R.id.pay));
        // A second press starts the pay result activity again, and the newest order keeps the same
        // id, so no new order is created.
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(WXPayEntryActivity.class.getName(), TestSupport.startedName(pay));
        assertEquals(order.getId(), newestOrder().getId());
    }

    @Test
    public void discountsFollowFormatQuantityAndCustomer() throws Exception {
        TestSupport.signIn("alice", "123456");
        // Spec 1 with one unit: 50% off a subtotal of 1128.0 gives 564.0 off and 564.0 to pay, and
        // the postage line is left blank.
        PayActivity pay = checkout("1", 1, 1, 0);
        assertEquals("50%", text(pay.findViewById(R.id.method1)));
        assertEquals("折扣金额:564.0", text(pay.findViewById(R.id.zhekou)));
        assertEquals("应付金额： 564.0", text(pay.findViewById(R.id.all_price1)));
        assertEquals("", text(pay.findViewById(R.id.yunfei)));

        // Six cans at 198.0 make 1188.0, with no discount and no postage added to the total.
        pay = checkout("1", 0, 6, 0);
        assertEquals("折扣金额:0", text(pay.findViewById(R.id.zhekou)));
        assertEquals("应付金额： 1188.0", text(pay.findViewById(R.id.all_price1)));

        TestSupport.signIn("bob", "123456");
        // For this customer seven cans earn 25%: 7 × 198.0 = 1386.0, less 346.5, leaves 1039.5.
        pay = checkout("1", 0, 7, 0);
        assertEquals("25%", text(pay.findViewById(R.id.method1)));
        assertEquals("折扣金额:346.5", text(pay.findViewById(R.id.zhekou)));
        assertEquals("应付金额： 1039.5", text(pay.findViewById(R.id.all_price1)));
    }

    @Test
    public void paidAnswerOpensTheOrders() throws Exception {
        // With pay answers set to paid, the broadcast after the pay result activity leads the
        // checkout to open the order list.
        TestSupport.payAnswersPaid();
        TestSupport.signIn("alice", "123456");
        PayActivity pay = checkout("2", 1, 1, 0);
        TestSupport.click(pay.findViewById(R.id.pay));
        TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        TestSupport.next(pay);
        shadowOf(pay.getMainLooper()).idle();
        assertEquals(OrderActivity.class.getName(), TestSupport.startedName(pay));
    }

    @Test
    public void payWithoutAnAddressAsksForOne() throws Exception {
        TestSupport.signIn("alice", "123456");
        DetailsActivity details = details("1");
        choose(details, 1, 1);
        pickAddress(details, row(details.findViewById(R.id.recycler_view), 1).findViewById(R.id.itemaddress), 0);
        TestSupport.click(details.findViewById(R.id.pay));
        TestSupport.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent intent = TestSupport.started(details);
        // Removing the address extra reproduces a checkout opened without an address; pay then
        // only shows the toast and starts nothing.
        intent.removeExtra("address");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        TestSupport.click(pay.findViewById(R.id.pay));
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.started(pay));
    }

    @Test
    public void eachBindOfTheGoodsRowReportsItsHeightOnce() throws Exception {
        DetailsActivity details = details("1");
        row(details.findViewById(R.id.recycler_view), 1);
        // The adapter field is private, so reflection reads it and a listener is set that only
        // counts height reports.
        Field field = DetailsActivity.class.getDeclaredField("adapter");
        field.setAccessible(true);
        DetailsAdapter adapter = (DetailsAdapter) field.get(details);
        int[] reports = {0};
        adapter.setListener(new DetailsAdapter.OnItemHeightListener() {
            public void setOnItemHeightListener(int height, int type) {
                reports[0]++;
            }

            public void showPop(List<GoodsBean.DataBean.GoodsDetailBean> list) {
            }

            public void setOnAddressListener() {
            }
        });
        // Each notify pass rebinds the rows and drains the looper. Three passes must give exactly
        // three reports, one per pass.
        for (int i = 0; i < 3; i++) {
            adapter.notifyDataSetChanged();
            shadowOf(details.getMainLooper()).idle();
        }
        // the banner and the goods row fill the screen
        assertEquals(3, reports[0]);
    }

    /**
     * Reads page 1 of customer 1001's orders and returns the first record, which the assertions
     * treat as the newest order.
     */
    private static OrderBean.DataBean.RecordsBean newestOrder() throws Exception {
        OrderEntiy query = new OrderEntiy();
        query.setCurrent(1);
        query.setSize(10);
        OrderEntiy.DataBean params = new OrderEntiy.DataBean();
        params.setCustomerId("1001");
        query.setParams(params);
        return TestSupport.post(Url.ORDER, query, OrderBean.class).getData().getRecords().get(0);
    }

    /** Opens the goods, picks spec, quantity and address there, taps pay and opens the checkout. */
    private static PayActivity checkout(String goods, int spec, int num, int address) throws Exception {
        DetailsActivity details = details(goods);
        // The popup is opened only when the spec or quantity differs from the default of the first
        // spec and one unit.
        if (spec != 0 || num != 1) choose(details, spec, num);
        pickAddress(details, row(details.findViewById(R.id.recycler_view), 1).findViewById(R.id.itemaddress), address);
        TestSupport.click(details.findViewById(R.id.pay));
        TestSupport.waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        PayActivity pay = (PayActivity) TestSupport.next(details);
        // Waits until the payable total is filled in, because the pricing arrives asynchronously
        // after the screen is set up.
        TestSupport.waitFor(() -> !text(pay.findViewById(R.id.all_price1)).isEmpty());
        return pay;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The row at that adapter position, scrolled into view and laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolling first and draining the looper makes the holder exist;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        shadowOf(list.getContext().getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Opens the goods screen for that id and waits until its list has an adapter, which happens
     * once the goods data has loaded.
     */
    private static DetailsActivity details(String id) throws Exception {
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra("id", id)).setup().get();
        RecyclerView list = details.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        return details;
    }

    /** Picks the spec and the quantity in the spec popup of the goods row. */
    private static void choose(DetailsActivity details, int spec, int num) {
        TestSupport.click(row(details.findViewById(R.id.recycler_view), 1).findViewById(R.id.formatll));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Spec is a child index within size_list. Each plus tap raises the quantity from its start
        // of 1, so num − 1 taps give num.
        TestSupport.click(((ViewGroup) content.findViewById(R.id.size_list)).getChildAt(spec));
        for (int i = 1; i < num; i++) TestSupport.click(content.findViewById(R.id.size_plus));
        TestSupport.click(content.findViewById(R.id.size_confirm));
    }

    /** Taps the view that opens the address list, picks the address at that position, and hands the answer back. */
    private static void pickAddress(Activity from, View opener, int position) throws Exception {
        // The opener must start AddressActivity, and that same request intent is used to build the
        // address screen.
        TestSupport.click(opener);
        Intent request = TestSupport.started(from);
        assertEquals(AddressActivity.class.getName(), request.getComponent().getClassName());
        Activity address = Robolectric.buildActivity(AddressActivity.class, request).setup().get();
        RecyclerView list = address.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter() != null);
        TestSupport.click(row(list, position).findViewById(R.id.item));
        // Tapping a row finishes the address screen. Its result code and intent are handed to the
        // caller with receiveResult, and the caller's looper is drained so its handling has run.
        assertTrue(address.isFinishing());
        shadowOf(from).receiveResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        shadowOf(from.getMainLooper()).idle();
    }
}
