/*
 * Robolectric tests of the order centre, an order's detail and the after-sale request, run against
 * the stub server. openCentre signs in and opens the centre, and list() finds the fragment of a
 * given page by its "State" argument and lays out its RecyclerView so row() can reach view
 * holders. Each test acts through the UI, then checks the stored order through CartTest.order and
 * the refreshed row or label.
 */
package com.garteza.superboss;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garteza.superboss.uis.AfterSaleActivity;
import com.garteza.superboss.uis.OrderAgentFragment;
import com.garteza.superboss.uis.OrderCenterActivity;
import com.garteza.superboss.uis.OrderDetailActivity;
import com.garteza.superboss.uis.OrderFragment;
import com.garteza.superboss.uis.PayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.garteza.superboss.Views.clickText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order centre (own and sub-agents' orders), an order's detail, confirming receipt, after-sale. */
public class OrderTest extends ServerCase {

    /**
     * Signs in the user whose own orders and sub-agents' orders the tests below expect.
     */
    private OrderCenterActivity openCentre() {
        signIn("13800000001");
        return start(OrderCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCenterActivity.class).putExtra("title", "订单中心"));
    }

    /** The list of the shown tab of the pager whose fragments are of this class. */
    private static RecyclerView list(OrderCenterActivity centre, Class<?> cls, int tab) {
        for (Fragment f : centre.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getArguments().getInt("State") == new int[]{-1, 1, 0, 2, 3, 5}[tab]) {
                RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 4000);
                return rv;
            }
        }
        // Reached when no attached fragment of cls carries that tab's State, for example when the
        // pager has not yet created that page.
        throw new AssertionError("no tab " + tab);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only rows bound by the last layout in list() have a holder, so callers fetch the list again
     * after data changes.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * isMine picks between the buyer's own view and the read-only sub-agent view.
     */
    private OrderDetailActivity detail(int orderId, boolean isMine) {
        return start(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("OrderId", orderId).putExtra("isMine", isMine));
    }

    @Test
    public void myOrdersByStateWithPayAndConfirmReceipt() {
        OrderCenterActivity centre = openCentre();
        RecyclerView all = list(centre, OrderFragment.class, 0);
        // This user has three orders; row 1 is the shipped one and row 2 is unpaid.
        assertEquals(3, all.getAdapter().getItemCount());
        View shipped = row(all, 1);
        assertEquals("SO202400000002", text(shipped, R.id.tvOrderNo));
        assertEquals("待收货", text(shipped, R.id.tvState));
        assertEquals("确认收货", text(shipped, R.id.tvPay));

        click(shipped.findViewById(R.id.tvPay));
        // Receipt is confirmed only after the dialog's confirm button.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals(3, CartTest.order(2).State);
        // list() is called again so the refreshed data gets laid out and the row shows the new
        // state.
        assertEquals("已完成", text(row(list(centre, OrderFragment.class, 0), 1), R.id.tvState));

        View unpaid = row(list(centre, OrderFragment.class, 0), 2);
        assertEquals("待付款", text(unpaid, R.id.tvState));
        click(unpaid.findViewById(R.id.tvPay));
        Intent pay = next(centre);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the order id as a string, here order 1.
        assertEquals("1", pay.getStringExtra("Id"));

        ((ViewPager) centre.findViewById(R.id.viewPagerMine)).setCurrentItem(2);
        idle();
        // Tab 2 maps to State 0 and lists only the unpaid order.
        RecyclerView toPay = list(centre, OrderFragment.class, 2);
        assertEquals(1, toPay.getAdapter().getItemCount());
        assertEquals("SO202400000001", text(row(toPay, 0), R.id.tvOrderNo));
    }

    @Test
    public void subAgentsOrdersAreReadOnly() {
        OrderCenterActivity centre = openCentre();
        // Switching to sub-agents shows the agent panel, and the lists below come from
        // OrderAgentFragment.
        click(centre.findViewById(R.id.rbRight));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.linAgent).getVisibility());
        RecyclerView all = list(centre, OrderAgentFragment.class, 0);
        assertEquals(3, all.getAdapter().getItemCount());
        // The agent list is ordered differently, so the shipped order is row 0 here and carries
        // the agent's name.
        View shipped = row(all, 0);
        assertEquals("SO202400000006", text(shipped, R.id.tvOrderNo));
        assertEquals("赵六", text(shipped, R.id.tvAgentName));

        click(shipped);
        Intent intent = next(centre);
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        assertEquals("赵六", ((TextView) detail.findViewById(R.id.tvUserName)).getText().toString());
        // Orders of sub-agents are read-only in detail: both action buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tvPay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tvAfterSale).getVisibility());
    }

    @Test
    public void orderDetailCopiesTheNumberAndConfirmsReceipt() {
        signIn("13800000001");
        OrderDetailActivity detail = detail(2, true);
        assertEquals("待收货", ((TextView) detail.findViewById(R.id.tvState)).getText().toString());
        assertEquals("SF1000000001", ((TextView) detail.findViewById(R.id.tvShippingNo)).getText().toString());
        // Only the order number is copied; the shipping number stays on screen.
        click(detail.findViewById(R.id.tvCopy));
        ClipboardManager cm = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SO202400000002", cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(detail.findViewById(R.id.tvPay));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("收货成功", toast());
        assertEquals("已完成", ((TextView) detail.findViewById(R.id.tvState)).getText().toString());
        // The detail label and the stored order both change, the stored state to 3.
        assertEquals(3, CartTest.order(2).State);
    }

    @Test
    public void afterSaleRequestMovesTheOrderToAfterSale() {
        signIn("13800000001");
        OrderDetailActivity detail = detail(3, true);
        click(detail.findViewById(R.id.tvAfterSale));
        // The after-sale screen is started for a result, so its intent is read from the for-result
        // queue.
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(AfterSaleActivity.class.getName(), intent.getComponent().getClassName());

        AfterSaleActivity afterSale = start(AfterSaleActivity.class, intent);
        click(afterSale.findViewById(R.id.btnSubmit));
        assertEquals("请填写售后原因", toast());
        // (The button drops a second tap within a second; a fresh screen takes the next one.)
        afterSale = start(AfterSaleActivity.class, intent);
        type(afterSale.findViewById(R.id.etRemark), "流量卡无法使用");
        click(afterSale.findViewById(R.id.btnSubmit));
        // Submitting with a reason marks the order as in after-sale (ServiceStatus 1) and stores
        // the reason.
        assertEquals(1, CartTest.order(3).ServiceStatus);
        assertEquals("流量卡无法使用", CartTest.order(3).ServiceRemark);
        assertEquals(100, shadowOf(afterSale).getResultCode());

        // Passing the result code 100 back to the detail screen makes it reload and show the
        // after-sale state.
        shadowOf(detail).receiveResult(intent, 100, null);
        assertEquals("售后中", ((TextView) detail.findViewById(R.id.tvState)).getText().toString());
        // The order centre's after-sale tab now lists it.
        OrderCenterActivity centre = start(OrderCenterActivity.class);
        ((ViewPager) centre.findViewById(R.id.viewPagerMine)).setCurrentItem(4);
        idle();
        // Tab 4 maps to State 3, and that page now lists just this order.
        RecyclerView afterSales = list(centre, OrderFragment.class, 4);
        assertEquals(1, afterSales.getAdapter().getItemCount());
        assertEquals("售后中", text(row(afterSales, 0), R.id.tvState));
    }
}
