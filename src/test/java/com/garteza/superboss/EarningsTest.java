/*
 * Exercises the earnings side of the app, reached from the home screen. It covers the earnings tab
 * with balances and money records, the monthly detail and summary screens, withdrawing from a
 * wallet, binding payout accounts, and the piggy-bank, rewards and operating-centre screens opened
 * from home tiles. homeTab signs in and selects a bottom tab, keeping the home activity in a field
 * so later next(home) calls read what that tab started. tile builds on homeTab to tap a module by
 * its type, and follow checks an intent's target before starting it. Assertions compare the
 * screens with the server state, where balances are held in hundredths.
 */
package com.garteza.superboss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.baselib.widget.html.HTMLWebView;
import com.garteza.superboss.model.FunctionBean;
import com.garteza.superboss.uis.AliModifyActivity;
import com.garteza.superboss.uis.AuthIDCardActivity;
import com.garteza.superboss.uis.BankCardBindActivity;
import com.garteza.superboss.uis.DepositActivity;
import com.garteza.superboss.uis.EarningsDetailActivity;
import com.garteza.superboss.uis.EarningsFragment;
import com.garteza.superboss.uis.EarningsSummaryActivity;
import com.garteza.superboss.uis.HomeActivity;
import com.garteza.superboss.uis.HomeFragment;
import com.garteza.superboss.uis.OperatingCenterActivity;
import com.garteza.superboss.uis.OperatingUpgradeActivity;
import com.garteza.superboss.uis.PosShopActivity;
import com.garteza.superboss.uis.RewardActivatedFragment;
import com.garteza.superboss.uis.RewardActivity;
import com.garteza.superboss.uis.RewardDetailActivity;
import com.garteza.superboss.uis.RewardPlatformFragment;
import com.garteza.superboss.uis.WithdrawActivity;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EarningsTest extends ServerCase {

    /**
     * Measures and lays the list out at 1080 by 1920 so its visible children and holders exist;
     * without this, getChildAt and findViewHolderForAdapterPosition return null.
     */
    static RecyclerView laid(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the activity's decor view, so an id anywhere in its window is found.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * Set by every homeTab call, so it always refers to the most recently opened home screen, the
     * one whose started intents next(home) reads.
     */
    private HomeActivity home;

    /** Logs in and opens the home screen on the given bottom tab; answers that tab's view. */
    private View homeTab(String phone, int tab, Class<? extends Fragment> cls) {
        signIn(phone);
        home = start(HomeActivity.class);
        ((BottomNavigationBar) home.findViewById(R.id.bottom_navigation_bar)).selectTab(tab);
        idle();
        // Returns the first fragment of the requested class; with no match the test fails with an
        // AssertionError.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + cls);
    }

    /** Taps the home module tile of the given type and answers the screen it opens (or null). */
    private Intent tile(String phone, int moduleType) {
        View v = homeTab(phone, 0, HomeFragment.class);
        RecyclerView rv = laid(v, R.id.recycler_func);
        BaseQuickAdapter<?, ?> a = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        for (int i = 0; i < a.getData().size(); i++) {
            if (((FunctionBean) a.getData().get(i)).getModuleType() == moduleType) {
                // Adapter positions include the header views, so data index i is shifted by
                // getHeaderLayoutCount; with one header, data item 0 sits at position 1.
                click(rv.findViewHolderForAdapterPosition(i + a.getHeaderLayoutCount()).itemView);
                return next(home);
            }
        }
        throw new AssertionError("no tile " + moduleType);
    }

    private <T extends Activity> T follow(Intent intent, Class<T> cls) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    @Test
    public void overviewShowsTotalsBalancesAndRecords() {
        View v = homeTab("13800000001", 3, EarningsFragment.class);
        RecyclerView rv = laid(v, R.id.recycler_view);
        assertEquals("120.00", text(rv, R.id.tvFeedBackAmount));
        assertEquals("568.00", text(rv, R.id.tvBenefitAmount));
        assertEquals("30.00", text(rv, R.id.tvDaBiaoAmount));
        // One header row plus six records.
        assertEquals(1 + 6, rv.getAdapter().getItemCount());
        assertEquals("+15.60", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tvAmount));
    }

    @Test
    public void aFailedLoadMoreOfTheRecordsLoadsTheSamePageOnTheNextTry() {
        // Adds twenty records for user 1, ids 900 to 919, with times 10 to 29 seconds apart; with
        // the six seeded records, the list should reach 26.
        for (int i = 0; i < 20; i++) {
            State.MoneyRecord m = new State.MoneyRecord();
            m.Id = 900 + i;
            m.UserId = 1;
            m.Name = "分润";
            m.Money = 100;
            m.TradeTime = "2020-01-01 10:00:" + (10 + i);
            server.state().moneyRecords.add(m);
        }
        View v = homeTab("13800000001", 3, EarningsFragment.class);
        loadMoreRefusedThenServed(v.findViewById(R.id.smart_refresh_layout), laid(v, R.id.recycler_view), 26);
    }

    @Test
    public void detailByMonthOpensTheBreakdownOfARow() {
        View v = homeTab("13800000001", 3, EarningsFragment.class);
        click(v.findViewById(R.id.tvTotalAmountDetail));
        EarningsDetailActivity a = follow(next(home), EarningsDetailActivity.class);
        RecyclerView rv = laid(a.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals("383.60", text(rv, R.id.tvTotalAmount));
        assertEquals(1 + 6, rv.getAdapter().getItemCount());
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("20.00", text(d.getWindow().getDecorView(), R.id.tvBack));
        assertEquals("15.60", text(d.getWindow().getDecorView(), R.id.tvProfit));
    }

    @Test
    public void summaryShowsTheSumsTheServerComputed() {
        View v = homeTab("13800000001", 3, EarningsFragment.class);
        click(v.findViewById(R.id.tvSummary));
        EarningsSummaryActivity a = follow(next(home), EarningsSummaryActivity.class);
        RecyclerView rv = laid(a.getWindow().getDecorView(), R.id.recycler_view);
        // Four wallet rows, with the cashback wallet at row 0.
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("返现钱包", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("120.00元", text(rv.getChildAt(0), R.id.tvAmount));
        // Switching to yesterday recomputes the sums: row 1 then reads 15.60 and the cashback row
        // 0.00.
        click(a.findViewById(R.id.rbYesterday));
        rv = laid(a.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals("15.60元", text(rv.getChildAt(1), R.id.tvAmount));
        assertEquals("0.00元", text(rv.getChildAt(0), R.id.tvAmount));
    }

    @Test
    public void withdrawRefusesOverBalanceThenPaysOut() {
        View v = homeTab("13800000001", 3, EarningsFragment.class);
        click(v.findViewById(R.id.tvWithdrawFeedBack));
        WithdrawActivity a = follow(next(home), WithdrawActivity.class);
        // The cashback balance of 120.00 is 12000 in hundredths on the server.
        assertEquals("120.00", text(a, R.id.tvBalanceStr));
        type(a.findViewById(R.id.etMoney), "200");
        // 200 exceeds the 120.00 balance, so the request is refused and the balance stays at
        // 12000.
        click(a.findViewById(R.id.btnWithdraw));
        assertEquals("可提现余额不足", toast());
        assertEquals(12000, server.state().user(1).BackBalance);
        type(a.findViewById(R.id.etMoney), "100");
        click(a.findViewById(R.id.btnWithdraw));
        assertEquals("提现申请已提交", toast());
        assertTrue(a.isFinishing());
        // Withdrawing 100 leaves 12000 - 10000 = 2000, that is 20.00.
        assertEquals(2000, server.state().user(1).BackBalance);
    }

    @Test
    public void bindAlipayFromTheWithdrawChannel() {
        signIn("13800000002");
        // Opened directly with WalletType 1, the cashback withdrawal, as user 2, who has no Alipay
        // account bound.
        WithdrawActivity w = start(WithdrawActivity.class, new Intent(home(), WithdrawActivity.class)
                .putExtra("title", "返现提现").putExtra("WalletType", 1));
        RecyclerView ch = laid(w.getWindow().getDecorView(), R.id.recyclerViewChannel);
        // Channel row 1 shows the unbound state, and tapping its content opens the account screen.
        assertEquals("未绑定", text(ch.getChildAt(1), R.id.tvContent));
        click(ch.getChildAt(1).findViewById(R.id.tvContent));
        AliModifyActivity a = follow(next(w), AliModifyActivity.class);
        type(a.findViewById(R.id.etAccount), "lisi@example.com");
        click(a.findViewById(R.id.btnSubmit));
        // Submitting without a code is refused.
        assertEquals("请输入验证码", toast());
        click(a.findViewById(R.id.tvCaptcha));
        // Uses the code the server last issued to this phone, which the captcha tap above
        // requested.
        type(a.findViewById(R.id.etCode), server.lastCode("13800000002"));
        click(a.findViewById(R.id.btnSubmit));
        assertEquals("支付宝账号绑定成功", toast());
        // Binding sets result code 100 and stores the account on user 2.
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals("lisi@example.com", server.state().user(2).AlipayAccount);
    }

    @Test
    public void bindBankCardWithATypedNumber() {
        signIn("13800000002");
        BankCardBindActivity a = start(BankCardBindActivity.class);
        assertEquals("李四", text(a, R.id.tvRealName));
        assertEquals("绑定银行卡", text(a, R.id.btnNext));
        type(a.findViewById(R.id.etBankCardNo), "6222020000000009999");
        type(a.findViewById(R.id.etPhone), "13800000002");
        click(a.findViewById(R.id.btnNext));
        // With the number and phone typed but no bank chosen, submit is refused.
        assertEquals("请选择银行", toast());
        click(a.findViewById(R.id.tvBankName));
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView banks = laid(d.getWindow().getDecorView(), R.id.md_recyclerview_content);
        // Child 1 of the bank dialog's list becomes bank id 2 on the server.
        click(banks.getChildAt(1));
        assertEquals("中国建设银行", text(a, R.id.tvBankName));
        click(a.findViewById(R.id.btnNext));
        assertEquals("提交成功", toast());
        assertEquals("6222020000000009999", server.state().user(2).BankCardNo);
        assertEquals(2, server.state().user(2).BankId);
    }

    @Test
    public void piggyBankShowsBalanceRulesAndBothRecordTabs() {
        DepositActivity a = follow(tile("13800000001", 21), DepositActivity.class);
        assertEquals("500.00", text(a, R.id.tvDeposit));
        assertEquals("100.00", text(a, R.id.tvDeposited));
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // rows[0] holds the unused-records tab and rows[1] the used one, each chosen by its
        // fragment's isUsed argument.
        int[] rows = new int[2];
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            rows[f.getArguments().getBoolean("isUsed") ? 1 : 0] = rv.getAdapter().getItemCount();
        }
        assertEquals(1 + 2, rows[0]);
        assertEquals(1, rows[1]);
        click(a.findViewById(R.id.layDYJ));
        assertEquals(PosShopActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void rewardsListPlatformAwardsWithDetailAndActivationAd() {
        RewardActivity a = follow(tile("13800000001", 22), RewardActivity.class);
        RecyclerView platform = null;
        RecyclerView activated = null;
        String profitPage = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments are matched by simple class name; for the profit tab, only its web view's
            // URL is read.
            if (f.getClass().getSimpleName().equals("RewardProfitFragment")) {
                profitPage = ((com.tencent.smtt.sdk.WebView) f.getView().findViewById(R.id.htmlwebview_web)).getUrl();
            }
            if (f.getClass().getSimpleName().equals("RewardPlatformFragment")) {
                platform = laid(f.getView(), R.id.recycler_view);
            } else if (f.getClass().getSimpleName().equals("RewardActivatedFragment")) {
                activated = laid(f.getView(), R.id.recycler_view);
            }
        }
        // The message argument makes a failure print the actual URL.
        assertTrue(profitPage, profitPage.startsWith("https://nnb.example/about/index?type=7&t="));
        assertEquals(2, platform.getAdapter().getItemCount());
        // Opening the first platform award shows its detail: the total, the rule and one record
        // for user 1.
        click(platform.getChildAt(0));
        RewardDetailActivity d = follow(next(a), RewardDetailActivity.class);
        assertEquals("汇总：200.00", text(d, R.id.tvTotalAmount));
        assertEquals("终端激活后3日内发放奖励", text(d, R.id.tvRewardRule));
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        // Two activated rows plus the footer, which the adapter counts.
        assertEquals(2 + 1, activated.getAdapter().getItemCount());
        // The ad lives in the adapter's footer layout, not in a row, so it is looked up there.
        click(((BaseQuickAdapter<?, ?>) activated.getAdapter()).getFooterLayout().findViewById(R.id.imgAdv));
        Intent shop = next(a);
        assertEquals(PosShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("去商城采购", shop.getStringExtra("title"));

        // This second tile call signs in user 3 and opens a new home screen, which replaces the
        // home field.
        RewardActivity other = follow(tile("13800000003", 22), RewardActivity.class); // another user: none of their own
        View list = PromotionTest.find(other.getSupportFragmentManager(), RewardActivatedFragment.class).getView();
        // getData counts only real rows, so a header or footer can't hide an empty list.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) laid(list, R.id.recycler_view).getAdapter()).getData().size());
        list = PromotionTest.find(other.getSupportFragmentManager(), RewardPlatformFragment.class).getView();
        click(laid(list, R.id.recycler_view).getChildAt(0));
        d = follow(next(other), RewardDetailActivity.class);
        // For a user with no records of their own, the same award shows a total of 0.00 and an
        // empty list.
        assertEquals("汇总：0.00", text(d, R.id.tvTotalAmount));
        assertEquals(0, ((BaseQuickAdapter<?, ?>) ((RecyclerView) d.findViewById(R.id.recycler_view)).getAdapter()).getData().size());
    }

    @Test
    public void operatingCentreShowsFiguresOrOffersTheUpgrade() {
        OperatingCenterActivity a = follow(tile("13800000001", 12), OperatingCenterActivity.class);
        // User 1 sees income figures and detail rows under both radio tabs; user 2 is sent to the
        // upgrade screen instead.
        assertTrue(((ViewGroup) a.findViewById(R.id.linIncome)).getChildCount() > 0);
        assertTrue(((RecyclerView) a.findViewById(R.id.recyclerDetail)).getAdapter().getItemCount() > 0);
        click(a.findViewById(R.id.rbData));
        assertTrue(((RecyclerView) a.findViewById(R.id.recyclerDetail)).getAdapter().getItemCount() > 0);

        Intent up = tile("13800000002", 12);
        assertEquals(OperatingUpgradeActivity.class.getName(), up.getComponent().getClassName());
        OperatingUpgradeActivity u = start(OperatingUpgradeActivity.class, up);
        assertTrue(((HTMLWebView) u.findViewById(R.id.htmlwebview_web)).getMainWeb().getUrl().endsWith("/about/platform"));
        click(u.findViewById(R.id.btnBuy));
        // The newest running dialog is the message raised by the buy button.
        java.util.List<BaseDialog> shown = BaseDialog.getRunningDialogList();
        MessageDialog hint = (MessageDialog) shown.get(shown.size() - 1);
        assertEquals("开通运营中心，享受团队管理收益", hint.getMessage().toString());
        backStepsBackInTheWebPage(u);
    }

    @Test
    public void withdrawRules() {
        View v = homeTab("13800000004", 3, EarningsFragment.class);
        click(v.findViewById(R.id.tvWithdrawBenefit));
        // User 4 has to verify identity first, so the tap gives a toast and opens the ID-card
        // screen.
        assertEquals("请先实名认证", toast());
        assertEquals(AuthIDCardActivity.class.getName(), next(home).getComponent().getClassName());

        signIn("13800000001");
        WithdrawActivity a = start(WithdrawActivity.class, new Intent(home(), WithdrawActivity.class).putExtra("WalletType", 2));
        click(a.findViewById(R.id.tvAll));
        // All fills in the whole profit balance, 518.00, and the button becomes enabled.
        assertEquals("518.00", text(a, R.id.etMoney));
        assertTrue(a.findViewById(R.id.btnWithdraw).isEnabled());
        type(a.findViewById(R.id.etMoney), "9.99");
        // Below the 10.00 minimum the button turns disabled, yet a tap still produces the minimum
        // toast.
        assertFalse(a.findViewById(R.id.btnWithdraw).isEnabled());
        click(a.findViewById(R.id.btnWithdraw));
        assertEquals("提现金额不可小于10.00", toast());

        signIn("13800000002");
        a = start(WithdrawActivity.class, new Intent(home(), WithdrawActivity.class).putExtra("WalletType", 2));
        type(a.findViewById(R.id.etMoney), "20");
        click(a.findViewById(R.id.btnWithdraw));
        // With no channel chosen the request is refused; after channel 1 is picked, it is refused
        // again because no account is bound.
        assertEquals("请选择到账方式", toast());
        RecyclerView ch = laid(a.getWindow().getDecorView(), R.id.recyclerViewChannel);
        click(ch.getChildAt(1).findViewById(R.id.tvChannelName));
        click(a.findViewById(R.id.btnWithdraw));
        assertEquals("请先绑定账号", toast());
        // ProfitBalance stays at 8800 because both requests were refused.
        assertEquals(8800, server.state().user(2).ProfitBalance);
    }

    /**
     * Application context used as the base for intents built directly.
     */
    private static android.app.Application home() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
