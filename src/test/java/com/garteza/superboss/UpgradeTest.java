/*
 * Drives the membership-upgrade web screen through its JavaScript bridge and checks where each
 * choice leads: to the pay screen, to real-name verification, to the shop, or to the upgrade
 * records. Each test signs in a seeded user by phone number and opens HelicopterX5Activity with a
 * title and a shop title. It then calls bridge methods directly on the object the page registered
 * with its WebView, instead of running script. The screens the page asks for are read as intents
 * from next() and, where the test goes on, started by hand with start(). Payment outcomes are
 * checked against the server's recorded state as well as the UI.
 */
package com.garteza.superboss;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteza.superboss.uis.AuthRealNameActivity;
import com.garteza.superboss.uis.HelicopterX5Activity;
import com.garteza.superboss.uis.PayHelicopterActivity;
import com.garteza.superboss.uis.PosShopActivity;
import com.garteza.superboss.uis.UpgradeRecordsActivity;
import com.garteza.superboss.utils.HYMIAndroid;
import com.garteza.superboss.utils.X5WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.State;

import static com.garteza.superboss.Views.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a membership-level upgrade from its web page, and the upgrade records. */
public class UpgradeTest extends ServerCase {

    /**
     * Signing in comes first so the page opens as that user. The "title" extra is what the first
     * test reads back from tvTitle, and "shopTitle" is what the third test expects on the shop
     * intent.
     */
    private HelicopterX5Activity openUpgrade(String phone) {
        signIn(phone);
        return start(HelicopterX5Activity.class, new Intent(RuntimeEnvironment.getApplication(), HelicopterX5Activity.class)
                .putExtra("title", "会员升级").putExtra("shopTitle", "采购商城"));
    }

    /**
     * The X5 wrapper's getView() is cast straight to the platform WebView, so these tests rely on
     * the wrapper holding a system WebView.
     */
    private static WebView web(HelicopterX5Activity page) {
        return (WebView) ((X5WebView) page.findViewById(R.id.htmlwebview_web)).getView();
    }

    /**
     * Robolectric's WebView shadow keeps each object passed to addJavascriptInterface under its
     * name. Looking it up by HYMIAndroid.JSInterfaceTag gives the bridge the page's script would
     * call, so its methods can be called as plain Java.
     */
    private static HelicopterX5Activity.JSInterface js(HelicopterX5Activity page) {
        return (HelicopterX5Activity.JSInterface) shadowOf(web(page)).getJavascriptInterface(HYMIAndroid.JSInterfaceTag);
    }

    @Test
    public void pickedLevelGoesToPayAndStaysUnpaidWithoutWeChat() {
        HelicopterX5Activity page = openUpgrade("13800000002");
        assertEquals("会员升级", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // Only the path suffix is checked, so the host and scheme of the upgrade page are left
        // free.
        assertTrue(shadowOf(web(page)).getLastLoadedUrl().endsWith("/about/upgrade"));
        js(page).upgrade(3);
        // Lets queued main-looper work run, so whatever the bridge call posted has taken effect
        // before the next screen is read.
        idle();
        Intent intent = next(page);
        assertEquals(PayHelicopterActivity.class.getName(), intent.getComponent().getClassName());
        // The pay screen is expected to receive Type 2, and the upgrade page is expected to close
        // itself behind it.
        assertEquals(2, intent.getIntExtra("Type", 0));
        assertTrue(page.isFinishing());

        PayHelicopterActivity pay = start(PayHelicopterActivity.class, intent);
        // This is the amount shown for the chosen level. The order checked below stores 99900 for
        // the same 999.00.
        assertEquals("999.00", ((TextView) pay.findViewById(R.id.tvAmount)).getText().toString());
        RecyclerView levels = pay.findViewById(R.id.recycler_view);
        assertEquals(4, levels.getAdapter().getItemCount());
        // With WeChat selected and no WeChat client present, paying shows the not-installed toast,
        // yet an order has already been written on the server.
        click(pay.findViewById(R.id.rbWX));
        click(pay.findViewById(R.id.btnPay));
        assertEquals("您尚未安装微信客户端", toast());
        // The newest level order is the last in the list. Picking index 3 on the page should
        // produce an order for level 4 at 99900 in state 0, and user 2 should keep level 2 because
        // nothing was paid.
        State.LevelOrder o = server.state().levelOrders.get(server.state().levelOrders.size() - 1);
        assertEquals(4, o.Level);
        assertEquals(99900, o.Price);
        assertEquals(0, o.State);
        assertEquals(2, server.state().user(2).Level);
    }

    @Test
    public void notVerifiedUserIsSentToRealNameVerification() {
        // The seeded user behind this number is expected not to have passed real-name
        // verification, so choosing Alipay and paying leads to AuthRealNameActivity instead of a
        // payment.
        HelicopterX5Activity page = openUpgrade("13800000004");
        js(page).upgrade(1);
        idle();
        PayHelicopterActivity pay = start(PayHelicopterActivity.class, next(page));
        click(pay.findViewById(R.id.rbALI));
        click(pay.findViewById(R.id.btnPay));
        assertEquals(AuthRealNameActivity.class.getName(), next(pay).getComponent().getClassName());
    }

    @Test
    public void upgradeFromMobileOffersTheShopAndRecordsListTheLevelOrders() {
        HelicopterX5Activity page = openUpgrade("13800000001");
        // The arguments are the dialog's title, message and button text. The test then clicks the
        // button by that exact text in the latest dialog's view tree.
        js(page).upgradeFromMobile("升级提示", "采购机具即可升级", "去采购");
        idle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去采购");
        Intent shop = next(page);
        assertEquals(PosShopActivity.class.getName(), shop.getComponent().getClassName());
        // This shop title is the "shopTitle" extra given in openUpgrade.
        assertEquals("采购商城", shop.getStringExtra("title"));

        click(page.findViewById(R.id.tvRecords));
        UpgradeRecordsActivity records = start(UpgradeRecordsActivity.class, next(page));
        RecyclerView rv = records.findViewById(R.id.recycler_view);
        // RecyclerView creates no row views until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition(0) would return null. 1080 by 1920 is simply
        // room enough for the first row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // User 1 is expected to have exactly one level order, shown with its level name, a paid
        // state and the amount with a ￥ sign and two decimals.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("金牌服务商", ((TextView) row.findViewById(R.id.tvLevelName)).getText().toString());
        assertEquals("已支付", ((TextView) row.findViewById(R.id.tvState)).getText().toString());
        assertEquals("￥299.00", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());
    }

    @Test
    public void volumeKeyKeepsTheUpgradePageAndBackLeavesIt() {
        HelicopterX5Activity page = openUpgrade("13800000002");
        // A volume key's down-and-up pair must not close the page, while the same pair for back
        // must finish it.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }
}
