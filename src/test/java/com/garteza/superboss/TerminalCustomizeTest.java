/*
 * Robolectric tests open the terminal customisation menu and each of its nine modules in row
 * order: single allocation, multiple allocation, allocated list, allocation records, activity
 * type, modification log, business rate, distribution and rate plan end date. module(k, expected)
 * logs in, starts a new menu, taps row k and asserts the target of the started intent, so each
 * module test begins from its own menu screen. Most tests then start the module from that intent,
 * tick rows and submit. Hand-over tests also start the receiver screen from the next intent and
 * confirm in its dialog. Results are checked through toasts, DialogX message dialogs and server
 * terminals read with TerminalManagerTest.terminal.
 */
package com.garteza.superboss;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.superboss.uis.AllocationRecordActivity;
import com.garteza.superboss.uis.CustomizeActivity;
import com.garteza.superboss.uis.TerminalActivityRecordActivity;
import com.garteza.superboss.uis.TerminalActivityTypeActivity;
import com.garteza.superboss.uis.TerminalAllocationedActivity;
import com.garteza.superboss.uis.TerminalDistributeActivity;
import com.garteza.superboss.uis.TerminalLuckAllocationActivity;
import com.garteza.superboss.uis.TerminalLuckTypeEditActivity;
import com.garteza.superboss.uis.TerminalMulitAllocationActivity;
import com.garteza.superboss.uis.TerminalReceiverActivity;
import com.garteza.superboss.uis.TerminalSeconds2EditActivity;
import com.garteza.superboss.uis.TerminalSingleAllocationActivity;
import com.king.zxing.CameraScan;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import static com.garteza.superboss.TerminalManagerTest.album;
import static com.garteza.superboss.TerminalManagerTest.awaitBackground;
import static com.garteza.superboss.TerminalManagerTest.root;
import static com.garteza.superboss.TerminalManagerTest.terminal;
import static com.garteza.superboss.TerminalManagerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The terminal function menu (home module 24) and each module it opens. */
public class TerminalCustomizeTest extends ServerCase {

    /**
     * Each call signs in with login rather than signIn and starts a new menu activity that carries
     * only a title extra.
     */
    private CustomizeActivity customize() {
        login("13800000001");
        return start(CustomizeActivity.class, new Intent(RuntimeEnvironment.getApplication(), CustomizeActivity.class)
                .putExtra("title", "机具定制"));
    }

    /** Taps module row k of the menu's first product tab; returns the screen it starts. */
    private Intent module(int k, Class<?> expected) {
        // A new menu is built on every call, so no two module tests share a menu instance.
        CustomizeActivity c = customize();
        tap(listRow(c.findViewById(R.id.recycler_view), k));
        Intent next = next(c);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static int size(RecyclerView rv) {
        // Counts data rows only; BaseQuickAdapter.getItemCount would also count header, footer and
        // load-more views.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    @Test
    public void customizeMenuListsModulesPerProduct() {
        CustomizeActivity c = customize();
        ViewPager pager = c.findViewById(R.id.viewPager);
        // The page titles give the product order, and the recycler view read next belongs to the
        // first product.
        assertEquals("电签POS", pager.getAdapter().getPageTitle(0));
        assertEquals("大POS", pager.getAdapter().getPageTitle(1));
        RecyclerView rv = c.findViewById(R.id.recycler_view);
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals("单台划拨", text(listRow(rv, 0), R.id.tvTitle));
        assertEquals("搜索或扫码划拨一台终端", text(listRow(rv, 0), R.id.tvDesc));
    }

    @Test
    public void allocateOneTerminal() {
        Intent next = module(0, TerminalSingleAllocationActivity.class);
        // The module intent carries PosType 1 for the first product.
        assertEquals(1, next.getIntExtra("PosType", 0));
        TerminalSingleAllocationActivity a = start(TerminalSingleAllocationActivity.class, next);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        type(a.findViewById(R.id.etSearch), "5001000003");
        // The search narrows the stock list to the one SN that was typed.
        tap(a.findViewById(R.id.imgSearch));
        assertEquals(1, size(rv));
        tap(a.findViewById(R.id.tvSubmit));
        // Submitting with nothing ticked is refused with a toast before any other screen opens.
        assertEquals("请选择机具", toast());
        tap(listRow(rv, 1));
        // The row's nested recycler_view_head is a list of options; tapping its second entry is
        // what yields ProfitId 2 in the next intent.
        tap(listRow(rv, 0).findViewById(R.id.recycler_view_head));
        RecyclerView profits = listRow(rv, 0).findViewById(R.id.recycler_view_head);
        tap(listRow(profits, 1));
        tap(a.findViewById(R.id.tvSubmit));
        Intent receiver = next(a);
        // Ids carries the ticked terminal's id as text, 3 for SN 5001000003.
        assertEquals("3", receiver.getStringExtra("Ids"));
        assertEquals(2, receiver.getIntExtra("ProfitId", 0));

        TerminalReceiverActivity r = start(TerminalReceiverActivity.class, receiver);
        RecyclerView agents = r.findViewById(R.id.recycler_view);
        assertEquals(2, size(agents));
        tap(listRow(agents, 1));
        AlertDialog sure = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing the second agent asks for confirmation in a framework AlertDialog, and its
        // positive button sends the allocation.
        tap(sure.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("下发成功", toast());
        // After the hand-over the terminal belongs to user 3 and holds ProfitId 2, and the
        // receiver finishes with result code 100.
        assertEquals(3, terminal("5001000003").OwnerId);
        assertEquals(2, terminal("5001000003").ProfitId);
        assertEquals(100, shadowOf(r).getResultCode());

        // The camera permission must be granted before the scan button will start the scanner for
        // a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(a.findViewById(R.id.linScan));
        // The scanner itself is not run; its result, an SN under CameraScan.SCAN_RESULT, is
        // delivered straight to the allocation screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, "5001000001"));
        idle();
        // The scanned SN leads to a dialog whose agree button opens the receiver for that
        // terminal, whose id is 1.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tvAgree));
        assertEquals("1", next(a).getStringExtra("Ids"));
    }

    @Test
    public void allocateManyTerminalsInMultiplesOfTheLimit() {
        Intent next = module(1, TerminalMulitAllocationActivity.class);
        // With Limit 2, the ticked count has to be a multiple of 2.
        assertEquals(2, next.getIntExtra("Limit", 0));
        TerminalMulitAllocationActivity a = start(TerminalMulitAllocationActivity.class, next);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(4, size(rv));
        tap(listRow(rv, 0));
        tap(listRow(rv, 1));
        tap(listRow(rv, 2));
        // Three ticks give a check count of 3, which the submit rejects with a dialog that quotes
        // both the limit and the count.
        assertEquals("3", text(root(a), R.id.tvCheckNum));
        tap(a.findViewById(R.id.tvSubmit));
        assertNotNull(Views.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "下发机具的数量必须是2的倍数，您已选（3）台机具"));
        // Unticking the third row leaves 2 ticked, a multiple of the limit, so the receiver screen
        // opens.
        tap(listRow(rv, 2));
        tap(a.findViewById(R.id.tvSubmit));
        Intent receiver = next(a);
        assertEquals(TerminalReceiverActivity.class.getName(), receiver.getComponent().getClassName());

        TerminalReceiverActivity r = start(TerminalReceiverActivity.class, receiver);
        RecyclerView agents = r.findViewById(R.id.recycler_view);
        tap(listRow(agents, 0));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("下发成功", toast());
        assertEquals(2, terminal("5001000001").OwnerId);
        // Both ticked terminals, 5001000001 and 5001000002, now belong to user 2.
        assertEquals(2, terminal("5001000002").OwnerId);
    }

    @Test
    public void viewTerminalsAlreadyDistributed() {
        Intent next = module(2, TerminalAllocationedActivity.class);
        TerminalAllocationedActivity a = start(TerminalAllocationedActivity.class, next);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Five distributed terminals are listed, and a search by SN keeps the one that matches,
        // shown with its terminal id.
        assertEquals(5, size(rv));
        type(a.findViewById(R.id.etSearch), "5001000009");
        tap(a.findViewById(R.id.imgSearch));
        assertEquals(1, size(rv));
        assertEquals("88000013", text(listRow(rv, 0), R.id.tvTerminal));
    }

    @Test
    public void viewAllocationRecordsByPeriodAndSearch() {
        AllocationRecordActivity a = start(AllocationRecordActivity.class, module(3, AllocationRecordActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(3, size(rv));
        type(a.findViewById(R.id.etSearch), "王五");
        tap(a.findViewById(R.id.imgSearch));
        assertEquals(1, size(rv));
        // Each record shows the receiver's name and the SN. Choosing the week period then leaves
        // no records in the list.
        assertEquals("下发给 王五", text(listRow(rv, 0), R.id.tvName));
        assertEquals("5001000008", text(listRow(rv, 0), R.id.tvSN));
        tap(a.findViewById(R.id.imgDate));
        wheel("近一周");
        assertEquals(0, size(rv));
    }

    @Test
    public void changeTheActivityTypeOfTickedOrRangedTerminals() {
        TerminalActivityTypeActivity a = start(TerminalActivityTypeActivity.class, module(4, TerminalActivityTypeActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(4, size(rv));
        // Both the range button and the submit are refused until a fee option has been chosen.
        tap(a.findViewById(R.id.tvTerminalNoStart));
        assertEquals("请先选择服务费", toast());
        tap(listRow(rv, 0));
        tap(a.findViewById(R.id.tvSubmit));
        assertEquals("请先选择服务费", toast());
        RecyclerView fees = a.findViewById(R.id.recycler_view_fee);
        // The second fee row is chosen, and the confirmation message counts the ticked terminals.
        tap(listRow(fees, 1));
        tap(a.findViewById(R.id.tvSubmit));
        MessageDialog m = message();
        assertEquals("将 1 台机具修改为 免押活动 ？", m.getMessage().toString());
        // The DialogX positive button confirms, after which terminal 5001000001 carries ActiveType
        // 102.
        tap(m.getDialogImpl().btnSelectPositive);
        assertEquals("修改成功，共1台", toast());
        assertEquals(102, terminal("5001000001").ActiveType);

        tap(listRow(fees, 1));
        tap(a.findViewById(R.id.tvTerminalNoStart));
        View d = dialogView();
        type(d.findViewById(R.id.tvStartSn), "5001000002");
        // The range from 5001000002 to 5001000004 covers 3 terminals, which is the count the
        // confirmation shows.
        type(d.findViewById(R.id.tvEndSn), "5001000004");
        tap(d.findViewById(R.id.btnSubmit));
        m = message();
        assertEquals("将 3 台机具修改为 免押活动 ？", m.getMessage().toString());
        tap(m.getDialogImpl().btnSelectPositive);
        // The server refuses the range because its last terminal is activated, and the first
        // terminal of the range keeps ActiveType 101.
        assertEquals("终端5001000004已激活，不可修改", message().getMessage().toString());
        assertEquals(101, terminal("5001000002").ActiveType);
    }

    @Test
    public void viewTheModificationLog() {
        TerminalActivityRecordActivity a = start(TerminalActivityRecordActivity.class, module(5, TerminalActivityRecordActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The log lists two changes, and the first is a business rate change on terminal 88000004.
        assertEquals(2, size(rv));
        View first = listRow(rv, 0);
        assertEquals("业务费率", text(first, R.id.leixing));
        assertEquals("(88000004)", text(first, R.id.tvSN));
        assertEquals("标准费率", text(first, R.id.tvCurrType));
    }

    @Test
    public void changeTheBusinessRateOfTickedTerminals() {
        TerminalLuckAllocationActivity a = start(TerminalLuckAllocationActivity.class, module(6, TerminalLuckAllocationActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(5, size(rv));
        tap(a.findViewById(R.id.tvSubmit));
        // Submitting with no tick is refused with a toast before any other screen opens.
        assertEquals("请选择机具", toast());
        tap(listRow(rv, 0));
        tap(listRow(rv, 3));
        tap(a.findViewById(R.id.tvSubmit));
        Intent next = next(a);
        // Ticking rows 0 and 3 gives Ids "1,4", with the terminal ids joined by a comma.
        assertEquals("1,4", next.getStringExtra("Ids"));
        TerminalLuckTypeEditActivity e = start(TerminalLuckTypeEditActivity.class, next);
        RecyclerView rates = e.findViewById(R.id.recycler_view);
        assertEquals("标准费率", text(listRow(rates, 0), R.id.tvContent));
        tap(listRow(rates, 1));
        tap(e.findViewById(R.id.tvSubmit));
        assertEquals("修改成功，共2台", toast());
        // Choosing the second rate row sets BusinessRateId 2 on both terminals, and the editor
        // finishes with result code 100.
        assertEquals(2, terminal("88000001").BusinessRateId);
        assertEquals(2, terminal("88000004").BusinessRateId);
        assertEquals(100, shadowOf(e).getResultCode());
    }

    @Test
    public void distributeTerminalsWithARewardOwner() {
        Intent next = module(7, TerminalDistributeActivity.class);
        // Row 7 of the menu opens distribution with ModuleId 8, and the receiver intent keeps that
        // value.
        assertEquals(8, next.getIntExtra("ModuleId", 0));
        TerminalDistributeActivity a = start(TerminalDistributeActivity.class, next);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(4, size(rv));
        tap(a.findViewById(R.id.tvSubmit));
        assertEquals("请选择机具", toast());
        // On this screen a row is ticked through its imgCheck view rather than by tapping the row.
        tap(listRow(rv, 0).findViewById(R.id.imgCheck));
        tap(listRow(rv, 3).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvSubmit));
        Intent receiver = next(a);
        assertEquals(8, receiver.getIntExtra("ModuleId", 0));

        TerminalReceiverActivity r = start(TerminalReceiverActivity.class, receiver);
        RecyclerView agents = r.findViewById(R.id.recycler_view);
        assertEquals(2, size(agents));
        tap(listRow(agents, 0));
        Dialog d = ShadowDialog.getLatestDialog();
        // Choosing the first agent opens a dialog that shows the agent's name and phone. Tapping
        // tvMine in that dialog's second list row picks the reward owner before the submit.
        assertEquals("李四  13800000002", ((TextView) d.findViewById(R.id.tvAgent)).getText().toString());
        tap(listRow(d.findViewById(R.id.recycler_view), 1).findViewById(R.id.tvMine));
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("下发成功", toast());
        assertEquals(2, terminal("88000001").OwnerId);
        assertEquals(2, terminal("88000005").OwnerId);
        // The reward owner choice is stored on the second ticked terminal as exactly the text
        // asserted.
        assertEquals("1-2,2-1", terminal("88000005").RewardBelong);
    }

    @Test
    public void saveQrCodesFromTheDistributeScreen() throws Exception {
        // READ_MEDIA_IMAGES is granted so that saving the QR image can write to the media store.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TerminalDistributeActivity a = start(TerminalDistributeActivity.class, module(7, TerminalDistributeActivity.class));
        // album, from TerminalManagerTest, is prepared for one image before the QR dialog opens,
        // and its first stream is checked after the save.
        ByteArrayOutputStream[] album = album(a, 1);
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        tap(listRow(rv, 1).findViewById(R.id.tvQRCode));
        View s = dialogView();
        assertEquals("88000002", text(s, R.id.tvSN));
        // The save button is tapped only after awaitBackground has returned for the dialog view.
        awaitBackground(s);
        tap(s.findViewById(R.id.btnSave));
        // The save is expected to make exactly one insert into the content resolver and to leave a
        // non-empty first stream.
        assertEquals(1, shadowOf(a.getContentResolver()).getInsertStatements().size());
        assertTrue(album[0].size() > 0);
    }

    @Test
    public void setTheRatePlanEndDate() {
        TerminalSeconds2EditActivity a = start(TerminalSeconds2EditActivity.class, module(8, TerminalSeconds2EditActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        assertEquals(5, size(rv));
        // Ticking row 3 and confirming sets that one terminal's end date to today, compared as
        // LocalDate text in yyyy-MM-dd form.
        tap(listRow(rv, 3));
        tap(a.findViewById(R.id.tvSubmit));
        MessageDialog m = message();
        assertEquals("修改 1 台机具？", m.getMessage().toString());
        tap(m.getDialogImpl().btnSelectPositive);
        assertEquals("设置成功，共1台", toast());
        assertEquals(LocalDate.now().toString(), terminal("88000004").RateEndDate);

        // The batch button is found by its shown text, and its dialog refuses a submit while no
        // date is set.
        tap(Views.shownText(root(a), "批量修改"));
        View d = dialogView();
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("请选择日期", toast());
        tap(d.findViewById(R.id.tvDate));
        // Confirming the date picker without moving it is expected to choose day 1 of the current
        // month.
        tap(Views.shownText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        String first = LocalDate.now().withDayOfMonth(1).toString();
        assertEquals(first, text(d, R.id.tvDate));
        tap(d.findViewById(R.id.btnSubmit));
        // The batch change applies to all five listed terminals, including 88000005.
        assertEquals("设置成功，共5台", toast());
        assertEquals(first, terminal("88000005").RateEndDate);
    }

    /** The newest DialogX message dialog. */
    private static MessageDialog message() {
        // Walks the running DialogX list from the end, so the last-added MessageDialog is
        // returned. If there is none, an AssertionError makes the test fail at this lookup.
        List<BaseDialog> l = BaseDialog.getRunningDialogList();
        for (int k = l.size() - 1; k >= 0; k--) {
            if (l.get(k) instanceof MessageDialog) {
                return (MessageDialog) l.get(k);
            }
        }
        throw new AssertionError("no message dialog");
    }

    /** Turns the wheel of the newest picker dialog to the item and confirms it. */
    private static void wheel(String item) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker np = find(root, NumberPicker.class);
        // The item must be one of the picker's displayed values; indexOf gives its position, which
        // is then set as the picker's value.
        int i = Arrays.asList(np.getDisplayedValues()).indexOf(item);
        int old = np.getValue();
        np.setValue(i);
        // setValue does not notify the listener, so the test calls it with the old and new index
        // before tapping the confirm text.
        shadowOf(np).getOnValueChangeListener().onValueChange(np, old, i);
        tap(Views.shownText(root, "确定"));
    }

    /**
     * The same depth-first search as TeamTest.find, returning the first view of the class or null.
     */
    private static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) root).getChildCount(); k++) {
                T v = find(((android.view.ViewGroup) root).getChildAt(k), cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    @Test
    public void searchBusinessRateTerminalsByTheIcon() {
        TerminalLuckAllocationActivity a = start(TerminalLuckAllocationActivity.class, module(6, TerminalLuckAllocationActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        tap(listRow(rv, 0));
        // Row 3's SN is read before the search so the single filtered row can be matched against
        // it.
        String sn = text(listRow(rv, 3), R.id.tvSN);
        type(a.findViewById(R.id.etSearch), sn);
        tap(a.findViewById(R.id.imgSearch));
        assertEquals(1, size(rv));
        assertEquals(sn, text(listRow(rv, 0), R.id.tvSN));
        // The tick on row 0 survives the filter: the check count stays at 1 even though that row
        // is hidden, and select-all stays off.
        assertEquals("1", text(root(a), R.id.tvCheckNum));
        assertFalse(((CheckBox) a.findViewById(R.id.check)).isChecked());
    }

    @Test
    public void distributeAScannedRangeInTheOpenedModule() {
        TerminalDistributeActivity a = start(TerminalDistributeActivity.class, module(7, TerminalDistributeActivity.class));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The SNs of the first and last of the four listed terminals bound the range typed into
        // the range dialog.
        String first = text(listRow(rv, 0), R.id.tvSN);
        String last = text(listRow(rv, 3), R.id.tvSN);
        tap(listRow(rv, 0).findViewById(R.id.imgCheck));
        type(a.findViewById(R.id.etSearch), last);
        tap(a.findViewById(R.id.imgSearch));
        assertEquals(1, size(rv));
        // After filtering down to one unticked row, select-all stays off.
        assertFalse(((CheckBox) a.findViewById(R.id.check)).isChecked());

        tap(a.findViewById(R.id.tvTerminalNoStart));
        View d = dialogView();
        type(d.findViewById(R.id.tvStartSn), first);
        type(d.findViewById(R.id.tvEndSn), last);
        // The range dialog's submit goes straight to the receiver screen, which keeps ModuleId 8.
        tap(d.findViewById(R.id.btnSubmit));
        Intent receiver = next(a);
        assertEquals(TerminalReceiverActivity.class.getName(), receiver.getComponent().getClassName());
        assertEquals(8, receiver.getIntExtra("ModuleId", 0));
    }
}
