/*
 * Robolectric tests cover the terminal screens: scanning a start SN from a picture, changing one
 * terminal's activity type, the product overview grid, module counts, activated and inactive
 * lists, half-year trade, reward records, filling an agent's buy order, and the allocation centre.
 * The private helpers build intents, count adapter data, fetch pages by the lowercase viewpager id
 * and read an intent's target class, while row and text come from TeamTest. Each test signs in
 * before opening its screen. Navigation is checked by reading the next started intent; only where
 * a flow continues does the test start the next screen itself from that captured intent.
 */
package com.garteza.superboss;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.superboss.uis.AgentOrderActivity;
import com.garteza.superboss.uis.StandardActivity;
import com.garteza.superboss.uis.TerminalActivatedActivity;
import com.garteza.superboss.uis.TerminalActivityTypeEditActivity;
import com.garteza.superboss.uis.TerminalCenterActivity;
import com.garteza.superboss.uis.TerminalDistributeActivity;
import com.garteza.superboss.uis.TerminalHalfYearDetailActivity;
import com.garteza.superboss.uis.ProductManagerActivity;
import com.garteza.superboss.uis.TerminalModulesActivity;
import com.garteza.superboss.uis.TerminalSingleAllocationActivity;
import com.garteza.superboss.utils.BarCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.king.zxing.CameraScan;
import com.king.zxing.analyze.ImageAnalyzer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.garteza.superboss.TeamTest.row;
import static com.garteza.superboss.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TerminalCenterTest extends ServerCase {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data list rather than getItemCount, because BaseQuickAdapter's item
        // count also includes header, footer and load-more views.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    private static androidx.fragment.app.Fragment tab(Activity a, int i) {
        // Uses the lowercase viewpager id, unlike TeamTest.page, which looks up viewPager.
        androidx.viewpager.widget.ViewPager pager = a.findViewById(R.id.viewpager);
        return ((com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter) pager.getAdapter()).getPage(i);
    }

    private static String target(Intent i) {
        return i.getComponent().getClassName();
    }

    @Test
    public void aBarCodeDecodedFromAPictureFillsTheStartSn() throws Exception {
        // The camera permission is granted up front so that tapping the start SN launches the scan
        // screen for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        signIn("13800000001");
        TerminalCenterActivity center = start(TerminalCenterActivity.class, intent(TerminalCenterActivity.class).putExtra("PosType", 1));
        layout(center);
        View tab = tab(center, 0).getView();
        click(tab.findViewById(R.id.tvTerminalNoStart));
        ShadowActivity.IntentForResult scan = shadowOf(center).getNextStartedActivityForResult();
        assertEquals(BarCodeActivity.class.getName(), target(scan.intent));

        // setup() drives the scan screen through create, start, resume and visible, so its
        // CameraScan and analyser exist before they are read.
        BarCodeActivity camera = Robolectric.buildActivity(BarCodeActivity.class, scan.intent).setup().get();
        idle();
        assertEquals("扫码", text(camera.getWindow().getDecorView(), R.id.tvTitle));
        // The camera is a device: a picture of the SN's bar code goes through the analyser the screen
        // configured, and its result into the scan's live result, as a camera frame would.
        int w = 640, h = 480;
        // The SN is encoded as a Code 128 matrix of the requested 360 by 100 size and pasted,
        // black on white, into a 640 by 480 greyscale frame with one byte per pixel.
        BitMatrix code = new Code128Writer().encode("5001000003", BarcodeFormat.CODE_128, 360, 100);
        byte[] frame = new byte[w * h];
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Centring shifts each module by (h − height) / 2 rows and (w − width) / 2
                    // columns. For a 360 by 100 matrix that is row 190 and column 140, so the
                    // code's pixel (0, 0) lands at index 190 × 640 + 140 = 121740.
                    frame[(y + (h - code.getHeight()) / 2) * w + x + (w - code.getWidth()) / 2] = 0;
                }
            }
        }
        CameraScan cameraScan = camera.getCameraScan();
        // The analyser and the result LiveData are private to the CameraScan, so they are read by
        // reflection. The decoded text must equal the encoded SN before it is published.
        Result result = ((ImageAnalyzer) field(cameraScan, "mAnalyzer")).analyze(frame, w, h);
        assertEquals("5001000003", result.getText());
        ((MutableLiveData<Result>) field(cameraScan, "mResultLiveData")).setValue(result);
        idle();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());

        // The scan screen's result is handed back to the centre by hand, after which the start SN
        // field shows the decoded value.
        shadowOf(center).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        idle();
        assertEquals("5001000003", text(tab, R.id.tvTerminalNoStart));
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only fields declared on the runtime class itself, so a field that
        // class inherits throws NoSuchFieldException.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void oneTerminalsActivityTypeIsChanged() {
        signIn("13800000001");
        TerminalActivityTypeEditActivity a = start(TerminalActivityTypeEditActivity.class,
                intent(TerminalActivityTypeEditActivity.class).putExtra("TerminalId", "88000001"));
        RecyclerView backs = a.findViewById(R.id.recycler_view1);
        RecyclerView actives = a.findViewById(R.id.recycler_view2);
        assertEquals("返现到钱包", text(row(backs, 0), R.id.tvTitle));
        assertEquals(2, rows(actives));
        // Submitting before any choice has changed is refused with a toast.
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("请修改后再提交", toast());
        row(actives, 1).performClick();
        click(a.findViewById(R.id.tvSubmit));
        assertEquals("修改成功，共1台", toast());
        // A successful change finishes with result code 100 and stores activity type 102 on the
        // first server terminal.
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals(102, server.state().terminals.get(0).ActiveType);

        // A second screen, opened for an activated terminal, refuses the choice as soon as the row
        // is tapped, before any submit.
        TerminalActivityTypeEditActivity active = start(TerminalActivityTypeEditActivity.class,
                intent(TerminalActivityTypeEditActivity.class).putExtra("TerminalId", "88000004"));
        row(active.findViewById(R.id.recycler_view2), 1).performClick();
        assertEquals("已激活终端不可修改", toast());
    }

    @Test
    public void productOverviewOpensTerminalsActivationsAndRewards() {
        signIn("13800000001");
        ProductManagerActivity a = start(ProductManagerActivity.class, intent(ProductManagerActivity.class).putExtra("title", "产品管理"));
        RecyclerView products = a.findViewById(R.id.recycler_view);
        assertEquals(2, rows(products));
        View first = row(products, 0);
        assertEquals("电签POS", text(first, R.id.tvPosNameLeft));
        RecyclerView grid = first.findViewById(R.id.recycler_view);
        // Grid cell 0 shows the product's terminal count, 9 for the first product, and opens its
        // modules with PosType 1. Cells 1 and 2 open the activated list and the reward standard
        // screen.
        assertEquals("9", text(row(grid, 0), R.id.tvNum));
        row(grid, 0).performClick();
        Intent modules = next(a);
        assertEquals(TerminalModulesActivity.class.getName(), target(modules));
        assertEquals(1, modules.getIntExtra("PosType", 0));
        row(grid, 1).performClick();
        assertEquals(TerminalActivatedActivity.class.getName(), target(next(a)));
        row(grid, 2).performClick();
        assertEquals(StandardActivity.class.getName(), target(next(a)));

        // The right-hand name switches the card to its second product, and the row and its grid
        // are looked up again before they are read.
        click(first.findViewById(R.id.tvPosNameRight));
        first = row(products, 0);
        assertEquals("电签POS(抵用金)", text(first, R.id.tvPosNameLeft));
        grid = first.findViewById(R.id.recycler_view);
        assertEquals("1", text(row(grid, 0), R.id.tvNum));
        row(grid, 0).performClick();
        // For the switched product, the modules intent carries TerminalType 2.
        assertEquals(2, next(a).getIntExtra("TerminalType", 0));
    }

    @Test
    public void terminalModulesShowCountsAndOpenTheirScreens() {
        signIn("13800000001");
        TerminalModulesActivity a = start(TerminalModulesActivity.class, intent(TerminalModulesActivity.class).putExtra("PosType", 1));
        View root = a.getWindow().getDecorView();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // row is called only for its measure and layout, before the header counts are read.
        row(rv, 0);
        assertEquals("9", text(root, R.id.tvTotal));
        assertEquals("5", text(root, R.id.tvLeft));
        assertEquals("3", text(root, R.id.tvRight));
        // The module list holds nine rows. Row 1 opens single allocation and row 8 opens
        // distribution with ModuleId 8.
        assertEquals(9, rows(rv));
        row(rv, 1).performClick();
        assertEquals(TerminalSingleAllocationActivity.class.getName(), target(next(a)));
        row(rv, 8).performClick();
        Intent distribute = next(a);
        assertEquals(TerminalDistributeActivity.class.getName(), target(distribute));
        assertEquals(8, distribute.getIntExtra("ModuleId", 0));
    }

    @Test
    public void activatedAndNotActivatedTerminalsWithSearch() {
        signIn("13800000001");
        TerminalActivatedActivity a = start(TerminalActivatedActivity.class,
                intent(TerminalActivatedActivity.class).putExtra("isActivity", true).putExtra("PosType", 1));
        layout(a);
        RecyclerView activated = tab(a, 0).getView().findViewById(R.id.recycler_view);
        RecyclerView inactive = tab(a, 1).getView().findViewById(R.id.recycler_view);
        assertEquals(3, rows(activated));
        assertEquals(6, rows(inactive));
        type(a.findViewById(R.id.etSearch), "88000009");
        click(a.findViewById(R.id.imgSearch));
        // The search box filters the activated tab in place, leaving only the terminal that was
        // searched for.
        assertEquals(1, rows(activated));
        assertEquals("李家水果行", text(row(activated, 0), R.id.tvMerchantName));
        row(activated, 0).performClick();
        Intent detail = next(a);
        assertEquals(TerminalHalfYearDetailActivity.class.getName(), target(detail));
        assertEquals("88000009", detail.getStringExtra("terminalId"));
    }

    @Test
    public void halfYearTradeOfATerminal() {
        signIn("13800000001");
        TerminalHalfYearDetailActivity a = start(TerminalHalfYearDetailActivity.class,
                intent(TerminalHalfYearDetailActivity.class).putExtra("terminalId", "88000004"));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(6, rows(rv));
        // row is called for its measure and layout before the total is read; terminal 88000004 is
        // expected to show six rows.
        row(rv, 0);
        assertEquals("10300.00", text(a.getWindow().getDecorView(), R.id.tvTotalAmount));
    }

    @Test
    public void rewardStandardRecordsFilteredBySearch() {
        signIn("13800000001");
        StandardActivity a = start(StandardActivity.class, intent(StandardActivity.class)
                .putExtra("RewardName", "激活奖励").putExtra("RewardType", 1));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(6, rows(rv));
        type(a.findViewById(R.id.etSearch), "李四");
        click(a.findViewById(R.id.imgSearch));
        // The search narrows 6 records to the 2 of the member searched for, and the first of them
        // shows an amount of 80.00.
        assertEquals(2, rows(rv));
        assertEquals("80.00", text(row(rv, 0), R.id.tvAmount));
    }

    @Test
    public void anAgentsBuyOrderIsFilledWithItsCountOfTerminals() {
        signIn("13800000001");
        AgentOrderActivity orders = start(AgentOrderActivity.class, intent(AgentOrderActivity.class).putExtra("title", "采购订单"));
        RecyclerView rv = orders.findViewById(R.id.recycler_view);
        assertEquals(2, rows(rv));
        // The second order's allocation link opens the terminal centre, and the test then starts
        // the centre itself from that intent.
        click(row(rv, 1).findViewById(R.id.tvAllocation));
        Intent intent = next(orders);
        assertEquals(TerminalCenterActivity.class.getName(), target(intent));

        TerminalCenterActivity center = start(TerminalCenterActivity.class, intent);
        layout(center);
        View tab = tab(center, 0).getView();
        RecyclerView stock = tab.findViewById(R.id.recycler_view);
        assertEquals(3, rows(stock));
        row(stock, 0).performClick();
        click(tab.findViewById(R.id.tvSubmit));
        // With one terminal ticked, the submit shows a dialog instead of allocating; with two
        // ticked, the hand-over succeeds.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        row(stock, 1).performClick();
        assertEquals("2", text(tab, R.id.tvCheckNum));
        click(tab.findViewById(R.id.tvSubmit));
        assertEquals("下发成功", toast());
        assertTrue(center.isFinishing());
        // After the hand-over the first server terminal belongs to user 2 and the first order's
        // State is 1.
        assertEquals(2, server.state().terminals.get(0).OwnerId);
        assertEquals(1, server.state().agentOrders.get(0).State);
    }

    @Test
    public void terminalCentreListsAllocatableAndAllocatedAndSearches() {
        signIn("13800000001");
        TerminalCenterActivity a = start(TerminalCenterActivity.class, intent(TerminalCenterActivity.class).putExtra("PosType", 2));
        layout(a);
        RecyclerView stock = tab(a, 0).getView().findViewById(R.id.recycler_view);
        RecyclerView handed = tab(a, 1).getView().findViewById(R.id.recycler_view);
        // PosType 2 lists one terminal in stock and two that have already been handed over.
        assertEquals(1, rows(stock));
        assertEquals("5002000001", text(row(stock, 0), R.id.tvSN));
        assertEquals(2, rows(handed));
        // The title view's fourth child is cast to TextView and tapped, and it opens the
        // allocation record screen, matched by class name as a string.
        click(((TextView) ((com.garteza.baselib.widget.TitleView) a.findViewById(R.id.toolbar_title_view)).getChildAt(3)));
        assertEquals("com.garteza.superboss.uis.AllocationRecordActivity", target(next(a)));
    }
}
