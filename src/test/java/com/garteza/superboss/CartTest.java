/*
 * Covers the buying flow against the server state. This includes the cart's quantity rules and
 * order placement, choosing or creating a delivery address, the pay screen's three methods, and
 * claiming a machine through the apply screens. Each test signs in as a seeded user, starts a
 * screen with the extras it reads, and taps through it. It then checks both what the screen shows
 * and what the server recorded: orders, cart rows, addresses and balances. order(id) is
 * package-visible; lastOrder takes the newest order appended to the server's list.
 */
package com.garteza.superboss;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteza.superboss.model.AddressBean;
import com.garteza.superboss.uis.AddressEditActivity;
import com.garteza.superboss.uis.ApplyPosActivity;
import com.garteza.superboss.uis.ApplyPosBuyActivity;
import com.garteza.superboss.uis.ApplyPosDetailActivity;
import com.garteza.superboss.uis.AuthRealNameActivity;
import com.garteza.superboss.uis.OrderCenterActivity;
import com.garteza.superboss.uis.PayActivity;
import com.garteza.superboss.uis.ShopCartOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import stubserver.State;

import static com.garteza.superboss.Views.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart and placing an order, its address, paying it, and claiming a machine. */
public class CartTest extends ServerCase {

    /**
     * Builds an explicit intent for a screen from the application context.
     */
    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Lays the list out at 1080 by 1920 so the holder for the position exists before its item view
     * is read; an unbound position would give a null holder.
     */
    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Finds an order in the server state by id, or null when none matches.
     */
    static State.ShopOrder order(int id) {
        return server.state().orders.stream().filter(o -> o.Id == id).findFirst().orElse(null);
    }

    /**
     * Takes the last element of the server's order list, so it relies on new orders being appended
     * and throws on an empty list.
     */
    private static State.ShopOrder lastOrder() {
        return server.state().orders.get(server.state().orders.size() - 1);
    }

    @Test
    public void cartChangesCountAndPlacesTheOrder() {
        signIn("13800000001");
        ShopCartOrderActivity cart = start(ShopCartOrderActivity.class, intent(ShopCartOrderActivity.class).putExtra("GoodsId", 2));
        assertEquals("张三", text(cart, R.id.tvName));
        // 199.00 is one unit's price, so adding one unit doubles it to 398.00.
        assertEquals("199.00", text(cart, R.id.tvTotalAmount));
        // Row 0 is the freight hint.
        click(row(cart, 1).findViewById(R.id.tvAdd));
        assertEquals("2", ((TextView) row(cart, 1).findViewById(R.id.tvNum)).getText().toString());
        assertEquals("398.00", text(cart, R.id.tvTotalAmount));

        click(cart.findViewById(R.id.tvBuy));
        State.ShopOrder o = lastOrder();
        // The server keeps money in hundredths: 398.00 is stored as 39800.
        assertEquals(39800, o.TotalMoney);
        assertEquals(0, o.State);
        // Placing the order removes every cart row of user 1 on the server.
        assertTrue(server.state().carts.stream().noneMatch(c -> c.UserId == 1));
        Intent pay = next(cart);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(String.valueOf(o.Id), pay.getStringExtra("Id"));
        // The pay screen receives the order id as a string extra together with Type 1.
        assertEquals(1, pay.getIntExtra("Type", 0));
    }

    @Test
    public void buyingNothingTickedIsRefused() {
        signIn("13800000001");
        ShopCartOrderActivity cart = start(ShopCartOrderActivity.class);
        // Opened without a GoodsId, the cart has nothing ticked, so buying is refused until a
        // row's check box is tapped.
        click(cart.findViewById(R.id.tvBuy));
        assertEquals("请先选中商品", toast());
        click(row(cart, 1).findViewById(R.id.imgCheck));
        assertEquals("199.00", text(cart, R.id.tvTotalAmount));
    }

    @Test
    public void quantityKeepsToTheMinimumAndStepsAndTheLastStepDeletes() {
        signIn("13800000002");
        ShopCartOrderActivity cart = start(ShopCartOrderActivity.class, intent(ShopCartOrderActivity.class).putExtra("GoodsId", 1));
        // Tapping the count opens an input dialog; 3 is below this product's minimum of 5, so the
        // toast refuses it.
        click(row(cart, 1).findViewById(R.id.tvNum));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog.findViewById(R.id.editText), "3");
        click(dialog.findViewById(R.id.tvAgree));
        assertEquals("起购5台", toast());
        click(row(cart, 1).findViewById(R.id.tvNum));
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog.findViewById(R.id.editText), "10");
        click(dialog.findViewById(R.id.tvAgree));
        assertEquals("10", ((TextView) row(cart, 1).findViewById(R.id.tvNum)).getText().toString());
        // Ten units at 99.00 each give 990.00.
        assertEquals("990.00", text(cart, R.id.tvTotalAmount));

        // One step down from 10 lands on 5, so this product steps by 5; another step down from the
        // minimum asks to delete the row, and that is confirmed here.
        click(row(cart, 1).findViewById(R.id.tvSub));
        assertEquals("5", ((TextView) row(cart, 1).findViewById(R.id.tvNum)).getText().toString());
        click(row(cart, 1).findViewById(R.id.tvSub));
        clickText(cart.getWindow().getDecorView(), "确认");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linEmpty).getVisibility());
        assertTrue(server.state().carts.stream().noneMatch(c -> c.UserId == 2));
    }

    @Test
    public void newAddressFromTheCartComesBackSelectedAndTheOrderGoesOnToPay() {
        // User 3 gets one cart row for goods 3 and loses every address, so the cart opens offering
        // to add an address.
        State.CartItem c = new State.CartItem();
        c.Id = 9;
        c.UserId = 3;
        c.GoodsId = 3;
        c.Count = 1;
        server.state().carts.add(c);
        server.state().addresses.removeIf(a -> a.UserId == 3);
        signIn("13800000003");
        ShopCartOrderActivity cart = start(ShopCartOrderActivity.class, intent(ShopCartOrderActivity.class).putExtra("GoodsId", 3));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tvAddressAdd).getVisibility());
        click(cart.findViewById(R.id.linAddress));
        // The address tap starts the edit screen for a result; its intent is kept so that the
        // result can be delivered back later.
        Intent editIntent = shadowOf(cart).getNextStartedActivityForResult().intent;
        assertEquals(AddressEditActivity.class.getName(), editIntent.getComponent().getClassName());

        AddressEditActivity edit = start(AddressEditActivity.class, editIntent);
        type(edit.findViewById(R.id.etName), "王五");
        type(edit.findViewById(R.id.etPhone), "13800000003");
        type(edit.findViewById(R.id.etAddress), "世纪大道9号");
        click(edit.findViewById(R.id.tvArea));
        for (int level = 0; level < 3; level++) {
            clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        click(edit.findViewById(R.id.btnSave));
        // Saving in this flow sets result code 108, the same code the address list's select mode
        // returns.
        assertEquals(108, shadowOf(edit).getResultCode());
        State.Address saved = server.state().addresses.stream().filter(a -> a.UserId == 3).findFirst().get();
        assertEquals("广东省", saved.Province);
        assertEquals("南山区", saved.Area);

        // Delivering the edit result makes the cart show the new address joined into one line:
        // province, city, area, then street.
        shadowOf(cart).receiveResult(editIntent, 108, shadowOf(edit).getResultIntent());
        assertEquals("王五", text(cart, R.id.tvName));
        assertEquals("广东省深圳市南山区世纪大道9号", text(cart, R.id.tbAddress));
        click(cart.findViewById(R.id.tvBuy));
        // The placed order stores the same joined address string.
        assertEquals("广东省深圳市南山区世纪大道9号", lastOrder().Address);
        assertEquals(PayActivity.class.getName(), next(cart).getComponent().getClassName());
    }

    @Test
    public void deletedAddressIsGoneFromTheCart() {
        signIn("13800000001");
        ShopCartOrderActivity cart = start(ShopCartOrderActivity.class);
        assertEquals("广东省深圳市南山区科技园一路1号", text(cart, R.id.tbAddress));
        // After address 1 is deleted from its edit screen, the open cart falls back to user 1's
        // other address without being restarted.
        deleteAddressOne();
        assertEquals(null, server.state().addresses.stream().filter(a -> a.Id == 1).findFirst().orElse(null));
        assertEquals("广东省广州市天河区体育西路8号", text(cart, R.id.tbAddress));
    }

    @Test
    public void pursePaysTheOrderWhileWeChatAndAlipayLeaveItUnpaid() throws Exception {
        signIn("13800000001");
        // setup runs the screen up to resumed, and the controller is kept so the screen can be
        // destroyed at the end; toOrderCenter is true in this case.
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class,
                intent(PayActivity.class).putExtra("Id", "1").putExtra("Type", 1).putExtra("toOrderCenter", true)).setup();
        idle();
        PayActivity pay = c.get();
        assertEquals("495.00", text(pay, R.id.tvAmount));
        // Three payment rows: position 0 is Alipay, 1 is WeChat and 2 is the purse.
        assertEquals(3, ((RecyclerView) pay.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        click(row(pay, 1));
        click(pay.findViewById(R.id.btnPay));
        // Without WeChat installed, payment stops at a toast and order 1 stays in state 0.
        assertEquals("您尚未安装微信客户端", toast());
        assertEquals(0, order(1).State);

        // Alipay's SDK runs on its own thread and answers without paying.
        click(row(pay, 0));
        click(pay.findViewById(R.id.btnPay));
        // Polls up to 50 times at 100 ms, about five seconds, until a log line under that tag
        // appears, then idles so the screen handles the answer.
        for (int k = 0; k < 50 && ShadowLog.getLogsForTag("支付宝支付信息回调").isEmpty(); k++) {
            Thread.sleep(100);
        }
        idle();
        assertFalse(pay.isFinishing());
        assertEquals(0, order(1).State);

        click(row(pay, 2));
        click(pay.findViewById(R.id.btnPay));
        assertEquals("支付成功", toast());
        // Paying from the purse finishes the screen with result 112 and marks order 1 as state 1.
        assertEquals(112, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        assertEquals(1, order(1).State);
        assertEquals(500, server.state().user(1).DyjBalance);
        // The start of the order centre is checked only after the pay screen has been destroyed.
        c.destroy();
        assertEquals(OrderCenterActivity.class.getName(), next(pay).getComponent().getClassName());
    }

    @Test
    public void notVerifiedUserIsSentToRealNameVerification() {
        // Adds order 50 for user 4, an unverified user, with a total of 2000 in hundredths
        // (20.00).
        State.ShopOrder o = new State.ShopOrder();
        o.Id = 50;
        o.UserId = 4;
        o.TotalMoney = 2000;
        o.OrderNo = "SO50";
        server.state().orders.add(o);
        signIn("13800000004");
        PayActivity pay = start(PayActivity.class, intent(PayActivity.class).putExtra("Id", "50").putExtra("Type", 1).putExtra("toOrderCenter", false));
        click(pay.findViewById(R.id.btnPay));
        assertEquals(AuthRealNameActivity.class.getName(), next(pay).getComponent().getClassName());
        assertEquals("请先完成实名认证", toast());
        // Being sent to verification leaves the pay screen open.
        assertFalse(pay.isFinishing());
    }

    @Test
    public void claimedMachineBecomesAnOrder() {
        signIn("13800000003");
        ApplyPosActivity apply = start(ApplyPosActivity.class, intent(ApplyPosActivity.class).putExtra("title", "申领机具"));
        // User 3 is offered two machines to claim.
        assertEquals(2, ((RecyclerView) apply.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(row(apply, 1));
        Intent detailIntent = next(apply);
        ApplyPosDetailActivity detail = start(ApplyPosDetailActivity.class, detailIntent);
        click(detail.findViewById(R.id.btnBuy));
        Intent buyIntent = next(detail);
        assertEquals(ApplyPosBuyActivity.class.getName(), buyIntent.getComponent().getClassName());

        ApplyPosBuyActivity buy = start(ApplyPosBuyActivity.class, buyIntent);
        assertEquals("王五", text(buy, R.id.tvName));
        assertEquals("物流配送", text(buy, R.id.tvDistribution)); // this product's: from 2, in steps of 2
        assertEquals("398.00", text(buy, R.id.tvTotalAmount));
        // Stepping below the minimum of two is refused; one step up adds two, going from 2 to 4
        // units, so 398.00 doubles to 796.00.
        click(buy.findViewById(R.id.tvSub));
        assertEquals("最少购买2台", toast());
        click(buy.findViewById(R.id.tvAdd));
        assertEquals("796.00", text(buy, R.id.tvTotalAmount));
        click(buy.findViewById(R.id.tvBuy));
        State.ShopOrder o = lastOrder();
        assertEquals(3, o.UserId);
        assertEquals(4, o.Goods.get(0).Count);
        assertEquals(79600, o.TotalMoney);
        // Buying finishes with result 110, which is later handed to the apply list through the
        // detail intent.
        assertEquals(110, shadowOf(buy).getResultCode());
        assertEquals(PayActivity.class.getName(), next(buy).getComponent().getClassName());

        // Once claimed, the machine can't be claimed again.
        shadowOf(apply).receiveResult(detailIntent, 110, null);
        click(row(apply, 1));
        ApplyPosDetailActivity again = start(ApplyPosDetailActivity.class, next(apply));
        assertFalse(again.findViewById(R.id.btnBuy).isEnabled());
        backStepsBackInTheWebPage(again);
    }

    @Test
    public void cartEmptiedMeanwhileShowsEmptyOnReload() {
        signIn("13800000001");
        ShopCartOrderActivity cart = start(ShopCartOrderActivity.class);
        assertEquals(View.VISIBLE, cart.findViewById(R.id.recycler_view).getVisibility());
        // The server cart is emptied behind the open screen; the address delete that follows is
        // what gets the cart to reload and show its empty view.
        server.state().carts.removeIf(c -> c.UserId == 1);
        deleteAddressOne();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.linEmpty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.recycler_view).getVisibility());
    }

    /** Deletes address 1 (the cart's default) from its edit screen, as the user does. */
    private void deleteAddressOne() {
        // The bean carries only the id, name and phone; the delete goes through the title-bar
        // action and a confirm tap.
        AddressBean shown = new AddressBean();
        shown.setId(1);
        shown.setName("张三");
        shown.setPhone("13800000001");
        AddressEditActivity edit = start(AddressEditActivity.class, intent(AddressEditActivity.class).putExtra("addressBean", shown));
        clickText(edit.findViewById(R.id.toolbar_title_view), "删除");
        clickText(edit.getWindow().getDecorView(), "确认");
    }
}
