/*
 * Checks the trade query screen, with its list page and its summary page, and the trade centre's
 * payment and settlement pages, with the detail activity reached from a payment record. Tests sign
 * in before starting an activity, then reach each page's views through the fragment manager. A
 * RecyclerView is laid out by hand after each query so that its rows have view holders that can be
 * read. Pop-up menu entries are chosen by their text, found in the first shown ListView. The
 * period wheel is turned by calling NumberPicker through reflection and then confirming.
 */
package com.garteza.superboss;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garteza.superboss.uis.OrderGatherFragment;
import com.garteza.superboss.uis.OrderListFragment;
import com.garteza.superboss.uis.OrderManagerActivity;
import com.garteza.superboss.uis.TradeCenterActivity;
import com.garteza.superboss.uis.TradeDetailActivity;
import com.garteza.superboss.uis.TradePaymentFragment;
import com.garteza.superboss.uis.TradeSettleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.LocalDate;

import static com.garteza.superboss.Views.clickText;
import static com.garteza.superboss.Views.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Terminal trade queries (list and summary with filters) and the trade centre's payment and settlement orders. */
public class TradeQueryTest extends ServerCase {

    /**
     * Returns the first attached fragment of the class and fails the test if there is none.
     */
    private static <T extends Fragment> T fragment(Activity a, Class<T> cls) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls);
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // Measures and lays out at a fixed 1080x4000 size so that rows get bound view holders.
        // Without this layout pass, findViewHolderForAdapterPosition can return null. It is called
        // again after each query because the adapter has changed.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first view of the class that is shown. isShown also
     * needs every ancestor to be visible, so hidden views are skipped. Returns null if none is
     * found.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root) && root.isShown()) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                T v = find(((ViewGroup) root).getChildAt(k), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the entry of the pop-up menu (DialogX PopMenu) shown over the activity. */
    private static void pickMenu(Activity a, String entry) {
        // The first shown ListView in the decor view is taken to be the menu. Entries are matched
        // by the String.valueOf of each adapter item.
        ListView lv = find(a.getWindow().getDecorView(), ListView.class);
        assertNotNull("no menu", lv);
        for (int k = 0; k < lv.getAdapter().getCount(); k++) {
            if (entry.equals(String.valueOf(lv.getAdapter().getItem(k)))) {
                lv.performItemClick(lv.getAdapter().getView(k, null, lv), k, k);
                idle();
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    /** Turns the wheel of the shown picker to an entry and confirms. */
    private static void pickWheel(int index) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // setValueInternal is private. Passing true makes the picker notify its value listener, as
        // a scroll would, before "确定" confirms the choice.
        ReflectionHelpers.callInstanceMethod(find(dialog, NumberPicker.class), "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
        clickText(dialog, "确定");
    }

    private OrderManagerActivity openManager() {
        signIn("13800000001");
        return start(OrderManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderManagerActivity.class).putExtra("title", "交易查询"));
    }

    @Test
    public void tradeListFiltersTotalsAndDetail() {
        OrderManagerActivity manager = openManager();
        View page = fragment(manager, OrderListFragment.class).getView();
        RecyclerView rv = laidOut(page.findViewById(R.id.recyclerView));
        // Today's trades of my terminals and my sub-agents'.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("四季花店", text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.tvMerchantName));
        // The count text is used as the failure message, so a mismatch shows the whole text.
        assertTrue(text(page, R.id.tvCount), text(page, R.id.tvCount).contains("800.00"));

        click(page.findViewById(R.id.tvTradeSTime));
        // The start-date menu lists ISO dates, so the entry six days back is picked by its text.
        pickMenu(manager, LocalDate.now().minusDays(6).toString());
        click(page.findViewById(R.id.btnQuery));
        // Widening the start date to six days back gives 8 trades totalling 7354.00.
        assertEquals(8, laidOut(rv).getAdapter().getItemCount());
        assertTrue(text(page, R.id.tvCount), text(page, R.id.tvCount).contains("7354.00"));

        click(page.findViewById(R.id.tvPayWay));
        pickMenu(manager, "POS扫码");
        click(page.findViewById(R.id.tvContainSub));
        pickMenu(manager, "否");
        click(page.findViewById(R.id.btnQuery));
        // My own scanned trades of the week.
        assertEquals(2, laidOut(rv).getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("P202400000005", text(row, R.id.tvOrderNo));

        click(row.findViewById(R.id.tvDetail));
        View dialog = shownText(manager.getWindow().getDecorView(), "交易详情");
        assertNotNull(dialog);
        assertNotNull(shownText(manager.getWindow().getDecorView(), "好又多超市"));
    }

    @Test
    public void tradeSummaryGroupsByTerminal() {
        OrderManagerActivity manager = openManager();
        View tab = manager.findViewById(R.id.rbRight);
        // The tab is marked pressed before the click, as it would be by a touch.
        tab.setPressed(true);
        click(tab);
        // Page 1 of the pager is the summary.
        assertEquals(1, ((ViewPager) manager.findViewById(R.id.viewPager)).getCurrentItem());
        View page = fragment(manager, OrderGatherFragment.class).getView();
        click(page.findViewById(R.id.tvTradeSTime));
        pickMenu(manager, LocalDate.now().minusDays(6).toString());
        click(page.findViewById(R.id.btnQuery));
        RecyclerView rv = laidOut(page.findViewById(R.id.recyclerView));
        // Up to yesterday, five terminals of my team traded; 88000004 twice.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("6554.00", text(page, R.id.tvTotalAmount));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        // The first summary row counts two trades, one row per terminal.
        assertEquals("共2笔", text(row, R.id.tvTradeType));
        click(row.findViewById(R.id.tvDetail));
        assertNotNull(shownText(manager.getWindow().getDecorView(), "交易汇总"));
    }

    @Test
    public void tradeCentreListsPaymentAndSettlementOrdersOfThePeriod() {
        signIn("13800000001");
        TradeCenterActivity centre = start(TradeCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TradeCenterActivity.class).putExtra("title", "我的交易"));
        RecyclerView days = laidOut(fragment(centre, TradePaymentFragment.class).getView().findViewById(R.id.recycler_view));
        // The default period shows 5 day groups. Wheel entry 1, "近一周", narrows it to 4 groups,
        // today's first.
        assertEquals(5, days.getAdapter().getItemCount());

        click(centre.findViewById(R.id.tvTime));
        pickWheel(1);
        assertEquals("近一周", text(centre.getWindow().getDecorView(), R.id.tvTime));
        assertEquals(4, laidOut(days).getAdapter().getItemCount());
        View today = days.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(LocalDate.now().toString(), text(today, R.id.tvDate));
        assertEquals("合计：￥500.00", text(today, R.id.tvTotalAmount));

        RecyclerView records = laidOut(today.findViewById(R.id.recycler_view));
        // Tapping a record starts the detail activity, whose intent is then started by hand.
        click(records.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = org.robolectric.Shadows.shadowOf(centre).getNextStartedActivity();
        assertEquals(TradeDetailActivity.class.getName(), intent.getComponent().getClassName());
        TradeDetailActivity detail = start(TradeDetailActivity.class, intent);
        assertEquals("￥500.00", text(detail.getWindow().getDecorView(), R.id.tvAmount));
        assertNotNull(shownText(detail.findViewById(R.id.linDetail), "P202400000001"));

        ((ViewPager) centre.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling after switching to page 1 lets the settlement fragment load before its list is
        // read.
        idle();
        RecyclerView settled = laidOut(fragment(centre, TradeSettleFragment.class).getView().findViewById(R.id.recycler_view));
        assertEquals(4, settled.getAdapter().getItemCount());
    }
}
