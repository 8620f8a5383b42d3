/*
 * Checks that every activity declared under a .ui. package in the manifest can be created, started
 * and resumed from one shared intent. Real records are fetched from the server after signing in
 * and put into that intent as extras. Screens that read an order, an address, goods or a selection
 * therefore find objects of the type they cast to.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.bean.GoodsBean;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.bean.OrderSelectBean;
import com.TalmeDex.LeLing.entiy.GoodsHeadEntiy;
import com.TalmeDex.LeLing.entiy.OrderEntiy;
import com.TalmeDex.LeLing.util.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;

/** Every activity of the manifest opens with the extras its code reads and binds its views. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyActivityOpens() throws Exception {
        // The server and a signed-in session must exist before the posts below, because those
        // posts fetch the records that become the extras.
        TestSupport.startServer();
        TestSupport.signIn("alice", "123456");
        OrderEntiy orders = new OrderEntiy();
        orders.setCurrent(1);
        orders.setSize(10);
        OrderEntiy.DataBean params = new OrderEntiy.DataBean();
        params.setCustomerId("1001");
        orders.setParams(params);
        // Asks for page 1 of size 10 for customer 1001 and takes the first record as the "data"
        // extra; if that customer has no orders, get(0) throws and the test fails here.
        OrderBean.DataBean.RecordsBean order = TestSupport.post(Url.ORDER, orders, OrderBean.class).getData().getRecords().get(0);
        AddressListBean.DataBean address = TestSupport.post(Url.ADDRESS_LIST, null, AddressListBean.class).getData().get(0);
        GoodsHeadEntiy goodsId = new GoodsHeadEntiy();
        goodsId.setId("1");
        GoodsBean.DataBean.GoodsDetailBean goods = TestSupport.post(Url.DETAILS, goodsId, GoodsBean.class).getData().getGoodsDetail().get(0);

        // This plain activity only serves as the package context for setClassName.
        Activity app = Robolectric.buildActivity(Activity.class).get();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // Manifest entries whose class name lacks .ui. are skipped, so they are never built
            // here.
            if (!info.name.contains(".ui.")) continue;
            // Every activity gets the same full set of extras and reads only the keys its own code
            // asks for.
            Intent intent = new Intent().setClassName(app, info.name)
                    .putExtra("data", order).putExtra("address", address).putExtra("goods", goods)
                    .putExtra("num", new OrderSelectBean()).putExtra("id", "1").putExtra("s", 1).putExtra("pos", 0);
            Class<? extends Activity> c = Class.forName(info.name).asSubclass(Activity.class);
            try {
                assertNotNull(Robolectric.buildActivity(c, intent).setup().get());
            } catch (RuntimeException e) {
                // Rethrowing as an AssertionError names the failing activity in the report, with
                // the framework error kept as its cause.
                throw new AssertionError(info.name + " does not open", e);
            }
        }
    }
}
