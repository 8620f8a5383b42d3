/*
 * Robolectric tests for the wallet screens run against the test server for a signed-in test
 * account. The screens covered are the assets page, the three log lists, the withdrawal form, the
 * receiving-account form and the bank-card form. Screens are opened with open and driven through
 * click and AccountTest's typing and reading helpers. Their asynchronous loads are awaited with
 * TestSupport.waitFor before any assert. Saves are checked twice: on the screen, and by fetching
 * the account again through info(), which posts to the info endpoint directly. The paged lists
 * share pages, which walks the first page, load-more, the end of the data and a refresh.
 */
package com.TalmeDex.LeLing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.ui.AddCardActivity;
import com.TalmeDex.LeLing.ui.AliActivity;
import com.TalmeDex.LeLing.ui.ApplyActivity;
import com.TalmeDex.LeLing.ui.CommissionActivity;
import com.TalmeDex.LeLing.ui.MoneyActivity;
import com.TalmeDex.LeLing.ui.MyNumActivity;
import com.TalmeDex.LeLing.ui.TixianActivity;
import com.TalmeDex.LeLing.util.Url;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.TalmeDex.LeLing.AccountTest.row;
import static com.TalmeDex.LeLing.AccountTest.rowText;
import static com.TalmeDex.LeLing.AccountTest.rows;
import static com.TalmeDex.LeLing.AccountTest.text;
import static com.TalmeDex.LeLing.AccountTest.toast;
import static com.TalmeDex.LeLing.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** Assets, money logs, withdrawal, receiving account and bank card: J26–J30. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    @Before
    public void setUp() {
        // Each test signs in first, so the server has to be running.
        TestSupport.startServer();
    }

    private static InfoBean.DataBean info() throws Exception {
        // Reads the account state straight from the server with no parameters, bypassing every
        // screen, so a test can confirm what a save stored.
        return TestSupport.post(Url.INFO, null, InfoBean.class).getData();
    }

    private static <T extends Activity> T open(Class<T> c) {
        // setup() runs the lifecycle up to visible, so the screen has started its first request
        // when this returns.
        return Robolectric.buildActivity(c).setup().get();
    }

    private static void click(Activity a, int id) {
        TestSupport.click(a.findViewById(id));
    }

    /** The screen's loading dialog closed: its first answer arrived. */
    private static void loaded() throws Exception {
        // Reads the most recently shown dialog, so it must run after the screen under test opened
        // its loading dialog and before any other dialog appears.
        TestSupport.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static int count(Activity a) {
        RecyclerView.Adapter adapter = ((RecyclerView) a.findViewById(R.id.list)).getAdapter();
        // -1 stands for no adapter yet; it never equals an expected count, so waitFor keeps
        // polling.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** First page of 10, load-more up to all rows, nothing past them, refresh back to the first page. */
    private static void pages(final Activity a, final int header, final int all) throws Exception {
        // header is the number of adapter rows ahead of the data: callers pass 1 for the points
        // and withdrawal logs and 0 for commission.
        TestSupport.waitFor(() -> count(a) == header + 10);
        LRecyclerView list = (LRecyclerView) rows(a, R.id.list);
        // A large scroll reaches the bottom and triggers load-more; waitFor then expects every
        // row, for instance 1 + 13 = 14 items in the points log.
        list.scrollBy(0, 100000);
        TestSupport.waitFor(() -> count(a) == header + all);
        // Scrolling past the end again must not add rows; the sleep gives any further page time to
        // arrive before the count is checked once more.
        rows(a, R.id.list).scrollBy(0, 100000);
        Thread.sleep(300);
        TestSupport.waitFor(() -> count(a) == header + all);
        // Refresh drops the loaded pages and brings back only the first ten.
        list.refresh();
        TestSupport.waitFor(() -> count(a) == header + 10);
    }

    @Test
    public void assetsShowTotalsAndOpenEachRow() throws Exception {
        TestSupport.signIn("alice", "123456");
        final MoneyActivity money = open(MoneyActivity.class);
        // Waits until both totals are shown before reading the card row.
        TestSupport.waitFor(() -> "225.00".equals(text(money, R.id.num)) && "1280".equals(text(money, R.id.integral)));
        assertEquals(View.VISIBLE, money.findViewById(R.id.cardl).getVisibility());
        assertEquals("中国工商银行", text(money, R.id.cardname));
        // Each pair is a tapped view and the screen it must start, checked right after each click.
        Object[][] rows = {{R.id.allintegral, MyNumActivity.class}, {R.id.notes, TixianActivity.class},
                {R.id.ali, AliActivity.class}, {R.id.cardl, AddCardActivity.class},
                {R.id.dap, CommissionActivity.class}, {R.id.apply, ApplyActivity.class}};
        for (Object[] r : rows) {
            click(money, (Integer) r[0]);
            assertEquals(((Class<?>) r[1]).getName(), TestSupport.startedName(money));
        }
    }

    @Test
    public void assetsWithoutAccountRefuseToWithdraw() throws Exception {
        TestSupport.signIn("bob", "123456");
        final MoneyActivity money = open(MoneyActivity.class);
        TestSupport.waitFor(() -> "320".equals(text(money, R.id.integral)));
        // An account without a card keeps the card row hidden.
        assertEquals(View.GONE, money.findViewById(R.id.cardl).getVisibility());
        click(money, R.id.apply);
        // Without a receiving account, the apply row shows a toast and starts no screen.
        assertEquals("请先绑定支付宝", toast());
        assertNull(TestSupport.started(money));
    }

    @Test
    public void logsPageRefreshAndLoadMore() throws Exception {
        TestSupport.signIn("alice", "123456");
        MyNumActivity points = open(MyNumActivity.class);
        // One header row and 13 entries; row 1 is the first entry, the newest.
        pages(points, 1, 13);
        View newest = row(points, 1);
        assertEquals("+10", rowText(newest, R.id.num));
        assertEquals("签到", rowText(newest, R.id.time));
        assertEquals("2019-06-13", rowText(newest, R.id.price));
        assertEquals("-100", rowText(row(points, 3), R.id.num));

        TixianActivity withdrawals = open(TixianActivity.class);
        pages(withdrawals, 1, 11);
        assertEquals("150.00", rowText(row(withdrawals, 1), R.id.num));
        assertEquals("审核中", rowText(row(withdrawals, 1), R.id.time));
        assertEquals("2019-05-11", rowText(row(withdrawals, 1), R.id.price));

        CommissionActivity commission = open(CommissionActivity.class);
        // The commission list has no header row, so its first entry is row 0.
        pages(commission, 0, 12);
        assertEquals("12", text(commission, R.id.num));
        assertEquals("225.00", text(commission, R.id.price));
        View rebate = row(commission, 0);
        // The number is shown masked, with its middle digits replaced by asterisks.
        assertEquals("201****0418", rowText(rebate, R.id.num));
        assertEquals("会员1018", rowText(rebate, R.id.nickname));
        assertEquals("2019-06-12", rowText(rebate, R.id.time));
        assertEquals("32.50", rowText(rebate, R.id.price));
    }

    /** A pull-to-refresh of an empty list ends when its answer arrives. */
    private static void refreshEnds(Activity a) throws Exception {
        // Waits for the toast from the first empty answer, then clears it so the next wait sees
        // only the toast from the refresh.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        ShadowToast.reset();
        ((LRecyclerView) a.findViewById(R.id.list)).refresh();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // getDeclaredField searches only the concrete screen class, so each of the three screens
        // must declare isRefresh itself.
        Field refreshing = a.getClass().getDeclaredField("isRefresh");
        refreshing.setAccessible(true);
        assertFalse(refreshing.getBoolean(a));
    }

    @Test
    public void emptyLogsEndTheirRefresh() throws Exception {
        // An account whose logs are all empty.
        TestSupport.signIn("carol", "123456");
        refreshEnds(open(MyNumActivity.class));
        refreshEnds(open(TixianActivity.class));
        refreshEnds(open(CommissionActivity.class));
    }

    @Test
    public void withdrawChecksTheAmountThenLowersTheBalance() throws Exception {
        TestSupport.signIn("alice", "123456");
        final ApplyActivity apply = open(ApplyActivity.class);
        // The fee rate and the balance arrive from the server, so the test waits for both before
        // typing.
        TestSupport.waitFor(() -> "0.05".equals(text(apply, R.id.feilv)) && text(apply, R.id.num).endsWith("500.00"));
        assertEquals("13800000001", text(apply, R.id.account));
        assertEquals("张乐乐", text(apply, R.id.name));
        type(apply, R.id.money, "33.3");
        // The fee is the amount times the rate: 33.3 × 0.05 = 1.665, shown as 1.67.
        assertEquals("1.67", text(apply, R.id.shouxufei));

        // An empty field and a lone dot get one message and zero another; each toast is read right
        // after its click.
        String[][] refused = {{"", "请输入提现金额"}, {".", "请输入提现金额"}, {"0", "请输入提现金额1"}};
        for (String[] r : refused) {
            type(apply, R.id.money, r[0]);
            click(apply, R.id.sub);
            assertEquals(r[1], toast());
        }
        // One cent above the 500.00 balance: the server refuses, the screen stays open and the
        // stored balance is unchanged.
        type(apply, R.id.money, "500.01");
        click(apply, R.id.sub);
        TestSupport.waitFor(() -> "可提现金额不足".equals(toast()));
        assertFalse(apply.isFinishing());
        assertEquals("500.00", info().getMoneybags().getTotalMoney());

        type(apply, R.id.money, "100");
        // 100 × 0.05 = 5.00.
        assertEquals("5.00", text(apply, R.id.shouxufei));
        click(apply, R.id.sub);
        TestSupport.waitFor(apply::isFinishing);
        // The balance drops by the amount alone: 500.00 − 100 = 400.00.
        assertEquals("400.00", info().getMoneybags().getTotalMoney());
        final TixianActivity list = open(TixianActivity.class);
        TestSupport.waitFor(() -> count(list) > 0);
        // The new withdrawal is the newest entry, directly after the header.
        assertEquals("100.00", rowText(row(list, 1), R.id.num));
        assertEquals("审核中", rowText(row(list, 1), R.id.time));
    }

    @Test
    public void receivingAccountIsChangedOrCreated() throws Exception {
        TestSupport.signIn("alice", "123456");
        final AliActivity alice = open(AliActivity.class);
        // The form is filled from the server, so the name is awaited before the fields are read.
        TestSupport.waitFor(() -> text(alice, R.id.name).length() > 0);
        assertEquals("13800000001", text(alice, R.id.account));
        assertEquals("2019-03-02", text(alice, R.id.time));
        // An empty name and then an empty account are each refused with their own toast.
        type(alice, R.id.name, "");
        click(alice, R.id.right);
        assertEquals("请输入收款人姓名", toast());
        type(alice, R.id.name, "张乐");
        type(alice, R.id.account, "");
        click(alice, R.id.right);
        assertEquals("请输入收款人账号", toast());
        type(alice, R.id.account, "alice@pay.example");
        click(alice, R.id.right);
        TestSupport.waitFor(alice::isFinishing);
        // Saving replaces the existing account instead of adding one: there is still a single
        // entry.
        assertEquals(1, info().getAccount().size());
        assertEquals("alice@pay.example", info().getAccount().get(0).getCustomerAccount());
        assertEquals("张乐", info().getAccount().get(0).getCustomerRealname());

        // A second account with no receiving account: saving creates one, after which the apply
        // row opens the form instead of the toast.
        TestSupport.signIn("bob", "123456");
        final AliActivity bob = open(AliActivity.class);
        loaded();
        type(bob, R.id.name, "李小宝");
        type(bob, R.id.account, "13900000002");
        click(bob, R.id.right);
        TestSupport.waitFor(bob::isFinishing);
        assertEquals("13900000002", info().getAccount().get(0).getCustomerAccount());
        final MoneyActivity money = open(MoneyActivity.class);
        TestSupport.waitFor(() -> "320".equals(text(money, R.id.integral)));
        click(money, R.id.apply);
        assertEquals(ApplyActivity.class.getName(), TestSupport.startedName(money));
    }

    @Test
    public void bankCardSavedUnchangedKeepsItsBranch() throws Exception {
        TestSupport.signIn("alice", "123456");
        final AddCardActivity card = open(AddCardActivity.class);
        TestSupport.waitFor(() -> text(card, R.id.card).length() > 0);
        assertEquals("6222020200112233446", text(card, R.id.card));
        assertEquals("张乐乐", text(card, R.id.name));
        assertEquals("天河支行", text(card, R.id.bankname));
        assertEquals("中国工商银行", text(card, R.id.bname));
        // Saved with no edits; the branch stored on the server stays as it was.
        click(card, R.id.right);
        TestSupport.waitFor(card::isFinishing);
        assertEquals(1, info().getBank().size());
        assertEquals("天河支行", info().getBank().get(0).getBanchBank());
    }

    @Test
    public void bankCardChecksFieldsAndSavingsCard() throws Exception {
        TestSupport.signIn("bob", "123456");
        final AddCardActivity card = open(AddCardActivity.class);
        loaded();
        // The fields are checked in a fixed order (number, name, branch, bank), one toast per tap.
        click(card, R.id.right);
        assertEquals("请填写银行卡号", toast());
        type(card, R.id.card, "42702000000000003");
        // Typing the number fills the bank name before any save.
        assertEquals("中国工商银行", text(card, R.id.bname));
        click(card, R.id.right);
        assertEquals("请填写预留名", toast());
        type(card, R.id.name, "李小宝");
        click(card, R.id.right);
        assertEquals("请填写所属分行", toast());
        type(card, R.id.bankname, "体育西支行");
        type(card, R.id.bname, "");
        click(card, R.id.right);
        assertEquals("请填写开户行", toast());
        type(card, R.id.bname, "中国工商银行");
        click(card, R.id.right);
        // All fields are filled, but this number is still refused as not a savings card.
        assertEquals("请填写储蓄卡", toast());
        type(card, R.id.card, "62284800000000001");
        assertEquals("中国工商银行", text(card, R.id.bname));
        // Two numbers that differ only in their last digit are expected to give different bank
        // names.
        type(card, R.id.card, "62284800000000000");
        assertEquals("中国农业银行", text(card, R.id.bname));
        click(card, R.id.right);
        TestSupport.waitFor(card::isFinishing);
        InfoBean.DataBean.BankBean saved = info().getBank().get(0);
        assertEquals("62284800000000000", saved.getCardNum());
        assertEquals("体育西支行", saved.getBanchBank());
        assertEquals("中国农业银行", saved.getOpenBank());
        assertEquals("李小宝", saved.getOpenerName());
    }
}
