/*
 * Robolectric tests drive the mine tab of MainActivity and the personal-info, phone-binding,
 * address-list and address-editing screens against a server started before each test. Each test
 * signs in a given login first, because the texts shown and the screens opened depend on that
 * account's profile. Helpers read and set views by id, lay out lists so their rows exist, and turn
 * a click into the intent it started. The tests check stored state by fetching the address list
 * straight from the server, as well as through the screen.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.ui.AddAddressActivity;
import com.TalmeDex.LeLing.ui.AddressActivity;
import com.TalmeDex.LeLing.ui.CommissionActivity;
import com.TalmeDex.LeLing.ui.GroupInfoActivity;
import com.TalmeDex.LeLing.ui.InviteActivity;
import com.TalmeDex.LeLing.ui.JiHuoActivity;
import com.TalmeDex.LeLing.ui.MainActivity;
import com.TalmeDex.LeLing.ui.MineInfoActivity;
import com.TalmeDex.LeLing.ui.MoneyActivity;
import com.TalmeDex.LeLing.ui.MyGroupActivity;
import com.TalmeDex.LeLing.ui.OrderActivity;
import com.TalmeDex.LeLing.ui.PhoneActivity;
import com.TalmeDex.LeLing.ui.QRCodeActivity;
import com.TalmeDex.LeLing.ui.WebViewActivity;
import com.TalmeDex.LeLing.util.Url;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab, personal info, phone binding and addresses: J21–J25. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Every address test counts from the same two stored addresses, although earlier tests
        // delete or add some. So the tests rely on the server data being as first loaded when each
        // test begins.
        TestSupport.startServer();
    }

    static String text(Activity a, int id) {
        // The cast fails if the id is not a TextView, which includes Buttons and EditTexts.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The text is set directly, with no key events. Listeners on text changes still run.
     */
    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        // Only the newest toast is returned. If an action shows none, the assertion sees the one
        // shown before it, so a repeated expected text could pass without a new toast.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays the list out on a phone-sized screen so its rows exist. */
    static RecyclerView rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition returns null. A 480 × 800 screen fits the short lists
        // used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    static View row(Activity a, int position) {
        // scrollToPosition only records the target. The second rows call runs the layout that
        // binds that position, and a position that is still unbound makes itemView throw.
        rows(a, R.id.list).scrollToPosition(position);
        return rows(a, R.id.list).findViewHolderForAdapterPosition(position).itemView;
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Activity mineTab() {
        // setup takes the activity through create, start and resume. Page 2 of the pager is the
        // mine tab, and idling the looper runs the page change and anything it posted.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    private static Intent opened(Activity from, int id) {
        TestSupport.click(from.findViewById(id));
        // A null result means the click started no activity, which several tests assert.
        return TestSupport.started(from);
    }

    private static List<AddressListBean.DataBean> addresses() throws Exception {
        // The list is fetched from the server itself rather than read from the screen, so the
        // assertions check what was really stored or deleted.
        return TestSupport.post(Url.ADDRESS_LIST, null, AddressListBean.class).getData();
    }

    @Test
    public void mineTabLoggedOutAsksToSignIn() {
        Activity main = mineTab();
        // With no login, the header shows the sign-in label. The address row then starts nothing
        // and only raises a toast.
        assertEquals("登录/注册", text(main, R.id.name));
        assertNull(opened(main, R.id.address));
        assertEquals("请先登录", toast());
    }

    @Test
    public void mineTabShowsTheUserAndOpensEachRow() throws Exception {
        TestSupport.signIn("bob", "123456");
        final Activity main = mineTab();
        // Both texts are filled from server answers after creation, so the test waits until
        // neither is empty before asserting anything.
        TestSupport.waitFor(() -> text(main, R.id.vip).length() > 0 && text(main, R.id.commission_red).length() > 0);
        assertEquals("李小宝", text(main, R.id.name));
        assertEquals("BOSS编码:1002", text(main, R.id.vip));
        assertEquals("推荐人:张乐乐", text(main, R.id.pnum));
        assertEquals("2", text(main, R.id.commission_red));
        // the header shows the whole name, none of it clipped
        View name = main.findViewById(R.id.name);
        Rect shown = new Rect();
        // The visible rect covers only the part of the name on screen. Equal heights mean no part
        // of it is clipped vertically.
        name.getGlobalVisibleRect(shown);
        assertEquals(name.getHeight(), shown.height());
        final ImageView head = main.findViewById(R.id.head);
        // The loaded bitmap itself must be round. Its alpha (the top eight bits, got with >>> 24)
        // must be 0 at the top-left corner, outside the circle, and nonzero at the centre.
        TestSupport.waitFor(() -> ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0) >>> 24 == 0);
        Bitmap round = ((BitmapDrawable) head.getDrawable()).getBitmap();
        assertNotEquals(0, round.getPixel(round.getWidth() / 2, round.getHeight() / 2) >>> 24);

        int[] tabs = {R.id.order, R.id.un_pay_order, R.id.un_send, R.id.un_get, R.id.un_commend, R.id.service};
        // Every order entry opens OrderActivity with a pos extra equal to its index in tabs, from
        // 0 to 5. A result of −1 would mean the extra is missing.
        for (int pos = 0; pos < tabs.length; pos++) {
            Intent intent = opened(main, tabs[pos]);
            assertEquals(OrderActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pos, intent.getIntExtra("pos", -1));
        }
        // Each pair is a row id and the activity class its click must start, compared by class
        // name.
        Object[][] rows = {{R.id.address, AddressActivity.class}, {R.id.commission_order, CommissionActivity.class},
                {R.id.brank, JiHuoActivity.class}, {R.id.mine_info, MineInfoActivity.class},
                {R.id.money, MoneyActivity.class}, {R.id.mygroup, MyGroupActivity.class},
                {R.id.qr1, InviteActivity.class}, {R.id.qiandao, WebViewActivity.class}};
        for (Object[] r : rows) {
            assertEquals(((Class<?>) r[1]).getName(), opened(main, (Integer) r[0]).getComponent().getClassName());
        }
        Intent qr = opened(main, R.id.qr);
        assertEquals(QRCodeActivity.class.getName(), qr.getComponent().getClassName());
        // The QR row also passes an s extra of 0.
        assertEquals(0, qr.getIntExtra("s", -1));
    }

    @Test
    public void mineTabGroupAndQrWaitForTheProfile() throws Exception {
        TestSupport.signIn("bob", "123456");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        // tapped before the profile answers
        main.findViewById(R.id.mygroup).performClick();
        main.findViewById(R.id.qr).performClick();
        assertNull(TestSupport.started(main));
    }

    @Test
    public void mineTabByLevelAndReferrer() throws Exception {
        TestSupport.signIn("alice", "123456");
        final Activity alice = mineTab();
        TestSupport.waitFor(() -> text(alice, R.id.vip).length() > 0 && text(alice, R.id.commission_red).length() > 0);
        // For this login, the red count is 12 and the referrer line stays empty. The group row
        // opens GroupInfoActivity, not the MyGroupActivity it opens for the bob login, so the
        // target depends on the profile.
        assertEquals("12", text(alice, R.id.commission_red));
        assertEquals("", text(alice, R.id.pnum));
        assertEquals(GroupInfoActivity.class.getName(), opened(alice, R.id.mygroup).getComponent().getClassName());

        TestSupport.signIn("carol", "123456");
        final Activity carol = mineTab();
        // The test waits on the referrer line because the vip line stays empty for this login.
        // Waiting on vip would never end.
        TestSupport.waitFor(() -> text(carol, R.id.pnum).length() > 0);
        assertEquals("推荐人:暂无推广人", text(carol, R.id.pnum));
        assertEquals("", text(carol, R.id.vip));
    }

    @Test
    public void personalInfoBindsAPhoneAndReloads() throws Exception {
        TestSupport.signIn("bob", "123456");
        // The controller is kept so the info screen can later be taken through pause and resume.
        ActivityController<MineInfoActivity> controller = Robolectric.buildActivity(MineInfoActivity.class).setup();
        final Activity info = controller.get();
        TestSupport.waitFor(() -> text(info, R.id.name).length() > 0);
        assertEquals("男", text(info, R.id.sex));
        assertEquals("绑定手机号", text(info, R.id.phone));
        assertEquals("2019-03-05", text(info, R.id.time));
        assertEquals("张乐乐", text(info, R.id.nickname));
        assertEquals("1001", text(info, R.id.id));

        TestSupport.click(info.findViewById(R.id.phonel));
        final Activity phone = TestSupport.next(info);
        assertEquals(PhoneActivity.class, phone.getClass());
        // The phone screen must not send a code for the first number. The sleep gives any request
        // 300 ms to reach the server before the test checks that no code was stored.
        type(phone, R.id.phone, "12345678901");
        TestSupport.click(phone.findViewById(R.id.getcode));
        Thread.sleep(300);
        assertNull(TestSupport.server.smsCode("12345678901"));
        type(phone, R.id.phone, "13912345678");
        TestSupport.click(phone.findViewById(R.id.getcode));
        // The test waits for the button label to change, since the code request is answered
        // asynchronously.
        TestSupport.waitFor(() -> "验证码已发送".equals(text(phone, R.id.getcode)));
        String code = TestSupport.server.smsCode("13912345678");

        // The checks run in order: with no code, with the number changed after the code was sent,
        // and with a wrong code, which must leave the screen open. The last try uses the right
        // code, which must close it.
        TestSupport.click(phone.findViewById(R.id.sub));
        assertEquals("请填写验证码", toast());
        type(phone, R.id.code, code);
        type(phone, R.id.phone, "13912345679");
        TestSupport.click(phone.findViewById(R.id.sub));
        assertEquals("手机号不符", toast());
        type(phone, R.id.phone, "13912345678");
        // The wrong code is 000000 unless the real one is 000000, in which case it is 111111, so
        // it always differs.
        type(phone, R.id.code, code.equals("000000") ? "111111" : "000000");
        TestSupport.click(phone.findViewById(R.id.sub));
        TestSupport.waitFor(() -> "绑定失败".equals(toast()));
        assertFalse(phone.isFinishing());
        type(phone, R.id.code, code);
        TestSupport.click(phone.findViewById(R.id.sub));
        TestSupport.waitFor(() -> "绑定成功".equals(toast()));
        assertTrue(phone.isFinishing());

        // This replays leaving and returning to the info screen. The new number must appear, so
        // the screen reloads its data on one of these lifecycle steps.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitFor(() -> "13912345678".equals(text(info, R.id.phone)));
    }

    @Test
    public void personalInfoOfOthers() throws Exception {
        TestSupport.signIn("carol", "123456");
        final Activity carol = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TestSupport.waitFor(() -> text(carol, R.id.name).length() > 0);
        assertEquals("女", text(carol, R.id.sex));
        // Without a referrer, the nickname and id fields both show the same placeholder text.
        assertEquals("无推荐人", text(carol, R.id.nickname));
        assertEquals("无推荐人", text(carol, R.id.id));

        TestSupport.signIn("alice", "123456");
        final Activity alice = Robolectric.buildActivity(MineInfoActivity.class).setup().get();
        TestSupport.waitFor(() -> text(alice, R.id.name).length() > 0);
        assertEquals("13800000001", text(alice, R.id.phone));
        // Once a number is bound, the phone row starts no activity.
        assertNull(opened(alice, R.id.phonel));
    }

    @Test
    public void addressListEditsAddsAndDeletes() throws Exception {
        TestSupport.signIn("alice", "123456");
        final AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) list.findViewById(R.id.list)).getAdapter() != null);
        View first = row(list, 0);
        assertEquals("张乐乐", rowText(first, R.id.name));
        assertEquals("广东省广州市天河区天河路385号", rowText(first, R.id.address));
        // Only the default address shows the badge: the first row shows it and the second hides
        // it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.isdefault).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.isdefault).getVisibility());

        ShadowActivity shadow = shadowOf(list);
        TestSupport.click(list.findViewById(R.id.icon));
        ShadowActivity.IntentForResult add = shadow.getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), add.intent.getComponent().getClassName());
        // Adding uses request code 1001 and editing uses 1002. The edit request carries the row's
        // bean, here the one with id 2.
        assertEquals(1001, add.requestCode);
        TestSupport.click(row(list, 1).findViewById(R.id.item));
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals(1002, edit.requestCode);
        assertEquals("2", ((AddressListBean.DataBean) edit.intent.getSerializableExtra("bean")).getId());

        TestSupport.click(row(list, 0).findViewById(R.id.btnDelete));
        // Cancel closes the dialog with no request sent, so the server still holds both addresses.
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.cancle));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, addresses().size());
        TestSupport.click(row(list, 0).findViewById(R.id.btnDelete));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.certified));
        TestSupport.waitFor(() -> ((RecyclerView) list.findViewById(R.id.list)).getAdapter().getItemCount() == 1);
        assertEquals("2", addresses().get(0).getId());
        assertEquals(1, addresses().size());
        // substring(9) drops the nine-character region text that comes before the detail. That
        // region is the one shown for this address in the edit test, three groups of three
        // characters.
        assertEquals("东长安街1号", rowText(row(list, 0), R.id.address).substring(9));

        TestSupport.click(row(list, 0).findViewById(R.id.btnDelete));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.certified));
        // Deleting the last address swaps the list for the empty layout.
        TestSupport.waitFor(() -> list.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.list).getVisibility());
        assertTrue(addresses().isEmpty());

        TestSupport.signIn("carol", "123456");
        final AddressActivity none = Robolectric.buildActivity(AddressActivity.class).setup().get();
        TestSupport.waitFor(() -> none.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void pickModeReturnsTheAddressOrAsksToPickOne() throws Exception {
        TestSupport.signIn("alice", "123456");
        // A "from" extra of "d" puts the list in pick mode. There adding uses request code 1101,
        // and tapping a row returns it instead of opening the editor.
        Intent pick = new Intent().putExtra("from", "d");
        pick.setClassName("com.TalmeDex.LeLing", AddressActivity.class.getName());
        final AddressActivity list = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        TestSupport.waitFor(() -> ((RecyclerView) list.findViewById(R.id.list)).getAdapter() != null);
        TestSupport.click(list.findViewById(R.id.icon));
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1101, add.requestCode);
        // An add screen that comes back with result code 1 and no data only raises a toast asking
        // the user to pick an address.
        shadowOf(list).receiveResult(add.intent, 1, new Intent());
        assertEquals("请选择收货地址", toast());

        TestSupport.click(row(list, 1).findViewById(R.id.item));
        assertTrue(list.isFinishing());
        // The picked bean goes back under "data" with result code 1, and the list finishes.
        assertEquals(1, shadowOf(list).getResultCode());
        assertEquals("2", ((AddressListBean.DataBean) shadowOf(list).getResultIntent().getSerializableExtra("data")).getId());
    }

    @Test
    public void addAddressChecksEachFieldThenSavesTheDefault() throws Exception {
        TestSupport.signIn("alice", "123456");
        final AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        assertEquals("新建地址", text(add, R.id.title));
        // Each save fills one more field and must show the toast for the first field still missing
        // or invalid. A seven-digit phone gives the length message, and eleven digits move on to
        // the region. fields[0] is 0 because the first step types nothing.
        String[][] steps = {{"收货人不能为空", null}, {"收货人电话不能为空", "王五"},
                {"收货人电话必须为11位", "1380000"}, {"收货人区域不能为空", "13800000009"}};
        int[] fields = {0, R.id.name, R.id.phone, R.id.phone};
        for (int k = 0; k < steps.length; k++) {
            if (steps[k][1] != null) type(add, fields[k], steps[k][1]);
            TestSupport.click(add.findViewById(R.id.save));
            assertEquals(steps[k][0], toast());
        }
        // The city row is clicked again on each poll until a dialog is showing, so a tap made
        // before the picker can open is retried.
        TestSupport.waitFor(() -> {
            TestSupport.click(add.findViewById(R.id.city));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the picker's first entries, which gives the region
        // text and county code checked below.
        TestSupport.click(button(picker.getWindow().getDecorView(), "确定"));
        assertEquals("北京市北京市东城区", text(add, R.id.city_content));
        TestSupport.click(add.findViewById(R.id.save));
        assertEquals("收货人详细地址不能为空", toast());

        type(add, R.id.area, "西长安街2号");
        ((CompoundButton) add.findViewById(R.id.defaultarea)).setChecked(true);
        TestSupport.click(add.findViewById(R.id.save));
        TestSupport.waitFor(add::isFinishing);
        assertEquals(1, shadowOf(add).getResultCode());
        List<AddressListBean.DataBean> all = addresses();
        // The new address is appended as the third entry. Saving it as the default clears the flag
        // on the old default.
        assertEquals(3, all.size());
        AddressListBean.DataBean added = all.get(2);
        assertEquals("110101", added.getNationalCode());
        assertEquals("东城区", added.getCountyName());
        assertEquals("1", added.getIsDefault());
        assertEquals("0", all.get(0).getIsDefault());
    }

    @Test
    public void editAddressSendsItsIdAndKeepsTheRegion() throws Exception {
        TestSupport.signIn("alice", "123456");
        // The bean comes from the server list, index 1, so the edit screen starts from stored
        // values.
        Intent intent = new Intent().putExtra("bean", addresses().get(1));
        intent.setClassName("com.TalmeDex.LeLing", AddAddressActivity.class.getName());
        final AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get();
        assertEquals("修改地址", text(edit, R.id.title));
        assertEquals("北京市北京市东城区", text(edit, R.id.city_content));
        assertFalse(((CompoundButton) edit.findViewById(R.id.defaultarea)).isChecked());
        type(edit, R.id.area, "东长安街9号");
        TestSupport.click(edit.findViewById(R.id.save));
        TestSupport.waitFor(edit::isFinishing);
        List<AddressListBean.DataBean> all = addresses();
        // The count stays at 2 and the region code is unchanged, so the save updated the record in
        // place. With the box left unchecked, the first address keeps the default.
        assertEquals(2, all.size());
        assertEquals("东长安街9号", all.get(1).getDetailInfo());
        assertEquals("110101", all.get(1).getNationalCode());
        assertEquals("1", all.get(0).getIsDefault());
    }

    private static View button(View root, String label) {
        // This is a depth-first search for the first TextView whose whole text equals the label.
        // It returns null when none does, and Buttons match because they are TextViews.
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = button(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
