/*
 * Drives the terminal manager screen and the rate screen it opens against the stub server, through
 * the helpers inherited from ServerCase. Each test starts through manager(), which logs in before
 * the activity starts, so the list and totals the test sees belong to that account. The tests
 * cover the filter dialog, the detail dialog, copying a row's number, distributing ticked
 * terminals or an SN range, changing the activity policy, saving QR posters and changing rates.
 * Results are checked on the screen and also in the server's state, which terminal() searches. The
 * helpers at the end read views, poll until a background image has loaded and map the album's
 * inserted images to in-memory streams.
 */
package com.garteza.superboss;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garteza.superboss.uis.MerchantRateModifyActivity;
import com.garteza.superboss.uis.TerminalManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The terminal manager (home module 8) and the rate screen it opens. */
public class TerminalManagerTest extends ServerCase {

    /**
     * Login has to come before start: every count the tests assert depends on account 13800000001
     * being signed in when the activity starts.
     */
    private TerminalManagerActivity manager() {
        login("13800000001");
        return start(TerminalManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TerminalManagerActivity.class).putExtra("title", "机具管理"));
    }

    @Test
    public void browseAndFilterTerminalsWithTotals() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The unfiltered list has 14 rows: 6 active plus 8 inactive makes 14, and 7 of them are
        // distributed.
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals("查询记录：14 条", text(root(a), R.id.tvCount));
        assertEquals("6", text(root(a), R.id.tvActivePosCount));
        assertEquals("8", text(root(a), R.id.tvUnActivePosCount));
        assertEquals("7", text(root(a), R.id.tvDistributePosCount));

        tap(a.findViewById(R.id.linFilter));
        // The filter dialog's view stays in f and is reused for every query below, so its fields
        // keep their values between queries until tvClear is tapped.
        View f = dialogView();
        tap(f.findViewById(R.id.tvPosState));
        pick("已激活");
        type(f.findViewById(R.id.etMerchantName), "李家");
        tap(f.findViewById(R.id.btnQuery));
        // Only one active terminal matches the merchant name, and the header totals are recomputed
        // from the filtered rows, so the active count drops from 6 to 1.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("88000009", text(listRow(rv, 0), R.id.tvTerminalId));
        assertEquals("1", text(root(a), R.id.tvActivePosCount));
    }

    @Test
    public void managerFiltersNarrowTheListAndClearRestoresIt() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        tap(a.findViewById(R.id.linFilter));
        View f = dialogView();
        tap(f.findViewById(R.id.tvContainSub));
        pick("否");
        tap(f.findViewById(R.id.btnQuery));
        // With sub-agents excluded, 7 rows remain and the distributed count becomes 0.
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("0", text(root(a), R.id.tvDistributePosCount));

        // Clearing resets the fields to their defaults ("是" for the sub-agent choice) and brings
        // back all 14 rows.
        tap(f.findViewById(R.id.tvClear));
        assertEquals("是", text(f, R.id.tvContainSub));
        assertEquals(14, rv.getAdapter().getItemCount());
        tap(f.findViewById(R.id.tvAgentName));
        // The agent choice opens a second dialog with its own list; row 1 there is the agent "李四".
        tap(listRow(dialogView().findViewById(R.id.recyclerView), 1));
        assertEquals("李四", text(f, R.id.tvAgentName));
        tap(f.findViewById(R.id.tvPosTypeName));
        pick("电签POS");
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(4, rv.getAdapter().getItemCount());

        tap(f.findViewById(R.id.tvClear));
        tap(f.findViewById(R.id.tvLevelType));
        // The level type is chosen from an AlertDialog list, so the item is clicked on that
        // dialog's ListView directly.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("普通服务商", text(f, R.id.tvLevelType));
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(4, rv.getAdapter().getItemCount());

        tap(f.findViewById(R.id.tvClear));
        // The terminal id range is inclusive: 88000002 to 88000004 gives 3 rows.
        type(f.findViewById(R.id.tvStartTerminalId), "88000002");
        type(f.findViewById(R.id.tvEndTerminalId), "88000004");
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(3, rv.getAdapter().getItemCount());

        tap(f.findViewById(R.id.tvClear));
        LocalDate from = LocalDate.now().minusDays(15);
        tap(f.findViewById(R.id.tvActiveSTime));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from 0 while LocalDate.getMonthValue counts from 1, hence
        // the minus one: a date in March is set as month 2.
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(from.toString(), text(f, R.id.tvActiveSTime));
        tap(f.findViewById(R.id.tvActiveETime));
        // The end date is confirmed at the picker's preset value.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(4, rv.getAdapter().getItemCount());
        // All 4 terminals activated in the date window are active, so the active count equals the
        // row count.
        assertEquals("4", text(root(a), R.id.tvActivePosCount));
    }

    @Test
    public void detailOfARowAndCopyItsNumber() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Row 3 is terminal 88000004 with SN 5001000004. In the detail rows, row 0 shows the SN
        // and row 6 shows the merchant name.
        tap(listRow(rv, 3).findViewById(R.id.tvDetail));
        View d = dialogView();
        assertEquals("终端详情", text(d, R.id.tvTitle));
        RecyclerView rows = d.findViewById(R.id.recyclerView);
        assertEquals("5001000004", text(listRow(rows, 0), R.id.tvContent));
        assertEquals("张记小吃店", text(listRow(rows, 6), R.id.tvContent));

        tap(listRow(rv, 3).findViewById(R.id.tvTerminalId));
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("88000004", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void distributeTickedTerminalsToASubAgentWithRewardOwner() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Row 7 is already distributed, so distribution is refused. Tapping it again unticks it
        // before the next attempt.
        tap(listRow(rv, 7).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvDistribute));
        assertEquals("已下发机具不能再下发", toast());
        tap(listRow(rv, 7).findViewById(R.id.imgCheck));
        tap(listRow(rv, 0).findViewById(R.id.imgCheck));
        tap(listRow(rv, 5).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvDistribute));
        // Rows 0 and 5 are of different product types and are refused together. Swapping row 5 for
        // row 1 leaves two terminals of the same type.
        assertEquals("请选择相同类型的产品", toast());
        tap(listRow(rv, 5).findViewById(R.id.imgCheck));
        tap(listRow(rv, 1).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvDistribute));

        View d = dialogView();
        assertEquals("共2台", text(d, R.id.tvCount));
        tap(listRow(d.findViewById(R.id.recycler_view), 0).findViewById(R.id.tvAgent));
        tap(d.findViewById(R.id.btnSubmit));
        // Submitting is refused while the dialog's own agent field is empty, even after tapping
        // the agent field inside a row.
        assertEquals("请选择代理商", toast());
        tap(d.findViewById(R.id.tvAgent));
        RecyclerView agents = dialogView().findViewById(R.id.recyclerView);
        // The sub-agent list has three entries. Row 2 is 王五, shown with phone 13800000003 and
        // stored as owner id 3.
        assertEquals(3, agents.getAdapter().getItemCount());
        tap(listRow(agents, 2));
        assertEquals("王五(13800000003)", text(d, R.id.tvAgent));
        tap(d.findViewById(R.id.btnSubmit));

        assertEquals("下发成功，共2台", toast());
        // These checks read the server's state after distribution, not the screen.
        assertEquals(3, terminal("88000001").OwnerId);
        assertEquals("1-3,2-1", terminal("88000002").RewardBelong);
        assertEquals("5", text(root(a), R.id.tvUnDistributePosCount));
        // Row 0 now shows the receiving agent's name.
        assertEquals("王五", text(listRow(rv, 0), R.id.tvAgentName));
    }

    @Test
    public void aFailedLoadMoreOfTheAgentListLoadsTheSamePageOnTheNextTry() {
        // The extra members give the agent list enough entries to need a load-more, which the
        // helper refuses once and then serves.
        addMembers(22);
        TerminalManagerActivity a = manager();
        tap(listRow(a.findViewById(R.id.recyclerView), 1).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvDistribute));
        tap(dialogView().findViewById(R.id.tvAgent));
        View agents = dialogView();
        loadMoreRefusedThenServed(agents.findViewById(R.id.smart_refresh_layout), agents.findViewById(R.id.recyclerView), 25);
    }

    @Test
    public void distributeAnSnRange() {
        TerminalManagerActivity a = manager();
        tap(a.findViewById(R.id.tvDistributes));
        View d = dialogView();
        tap(d.findViewById(R.id.btnSubmit));
        // The SN range dialog checks in order: a missing start number, a range holding none of the
        // account's terminals, and a range containing an activated terminal, which the toast
        // names.
        assertEquals("请输入起始编号", toast());
        type(d.findViewById(R.id.tvStartSn), "9999000001");
        type(d.findViewById(R.id.tvEndSn), "9999000009");
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("请选择要下发的终端", toast());
        type(d.findViewById(R.id.tvStartSn), "5001000001");
        type(d.findViewById(R.id.tvEndSn), "5001000004");
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("终端5001000004已激活，不可下发", toast());
        type(d.findViewById(R.id.tvEndSn), "5001000003");
        tap(d.findViewById(R.id.btnSubmit));

        // The inclusive range 5001000001 to 5001000003 hands 3 terminals to the batch dialog.
        View b = dialogView();
        assertEquals("共3台", text(b, R.id.tvCount));
        tap(b.findViewById(R.id.tvAgent));
        tap(listRow(dialogView().findViewById(R.id.recyclerView), 0));
        tap(b.findViewById(R.id.btnSubmit));
        assertEquals("下发成功，共3台", toast());
        // Agent row 0 in the picker becomes owner id 2 on the server.
        assertEquals(2, terminal("5001000003").OwnerId);
        assertEquals("1-1,2-1", terminal("5001000001").RewardBelong);
    }

    @Test
    public void changeOneTerminalsPolicy() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Row 3 holds the activated terminal, so its policy change button is hidden.
        assertEquals(View.GONE, listRow(rv, 3).findViewById(R.id.tvChangeActive).getVisibility());
        tap(listRow(rv, 0).findViewById(R.id.tvChangeActive));
        View d = dialogView();
        tap(d.findViewById(R.id.tvActiveType));
        pick("免押活动");
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("修改成功，共1台", toast());
        assertEquals(102, terminal("88000001").ActiveType);
        // The server stores the new activity as a number, and the latest change log entry records
        // its label.
        assertEquals("免押活动", server.state().changeLogs.get(server.state().changeLogs.size() - 1).NewTypeValue);
    }

    @Test
    public void changePolicyForAnSnRange() {
        TerminalManagerActivity a = manager();
        tap(a.findViewById(R.id.tvModifyActives));
        View d = dialogView();
        tap(d.findViewById(R.id.tvActiveType));
        // The activity list depends on the product type, so choosing an activity before a product
        // only produces a toast.
        assertEquals("请先选择产品类型", toast());
        tap(d.findViewById(R.id.tvPosType));
        pick("电签POS");
        tap(d.findViewById(R.id.tvActiveType));
        pick("免押活动");
        type(d.findViewById(R.id.tvStartSn), "5001000002");
        type(d.findViewById(R.id.tvEndSn), "5001000001");
        // A reversed range counts 0 terminals and is refused on submit. The range 5001000001 to
        // 5001000004 counts 4 inclusive.
        assertEquals("0", text(d, R.id.tvCount));
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("请输入正确的起始与结束编号", toast());
        type(d.findViewById(R.id.tvStartSn), "5001000001");
        type(d.findViewById(R.id.tvEndSn), "5001000004");
        assertEquals("4", text(d, R.id.tvCount));
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("终端5001000004已激活，不可修改", toast());
        type(d.findViewById(R.id.tvEndSn), "5001000003");
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("修改成功，共3台", toast());
        assertEquals(102, terminal("5001000001").ActiveType);
        assertEquals(102, terminal("5001000002").ActiveType);
    }

    @Test
    public void saveQrCodePostersToTheAlbum() throws Exception {
        // The image permission is granted before the activity starts, so saving to the album goes
        // ahead without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TerminalManagerActivity a = manager();
        // The album streams are registered before any save, so the 3 posters' inserts land in
        // album[0..2].
        ByteArrayOutputStream[] album = album(a, 3);
        tap(Views.shownText(root(a), "导出二维码"));
        View d = dialogView();
        type(d.findViewById(R.id.tvStartSn), "5001000001");
        type(d.findViewById(R.id.tvEndSn), "5001000003");
        tap(d.findViewById(R.id.btnSubmit));

        View s = dialogView();
        // The poster dialog opens on the first terminal of the range: SN 5001000001 is terminal
        // 88000001.
        assertEquals("88000001", text(s, R.id.tvSN));
        // Saving must wait until the background image has loaded off the main thread.
        awaitBackground(s);
        tap(s.findViewById(R.id.btnSave));
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(a.getContentResolver()).getInsertStatements();
        assertEquals(3, saved.size());
        // Posters are named by terminal id, so the third insert's name starts with 88000003, and
        // its stream must have received bytes.
        assertTrue(saved.get(2).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("88000003"));
        assertTrue(album[2].size() > 0);
    }

    @Test
    public void changeATerminalsRates() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        tap(listRow(rv, 3).findViewById(R.id.tvChangeRate));
        // The rate screen is started with the intent the manager launched, which carries the row's
        // terminal id.
        Intent next = next(a);
        assertEquals("88000004", next.getStringExtra("TerminalId"));
        MerchantRateModifyActivity m = start(MerchantRateModifyActivity.class, next);
        tap(m.findViewById(R.id.btnSubmit));
        // Submitting without changing a rate is refused.
        assertEquals("请更改后提交", toast());
        RecyclerView rates = m.findViewById(R.id.recyclerView);
        assertEquals("0.60%", text(listRow(rates, 0), R.id.tvRate));
        tap(listRow(rates, 0).findViewById(R.id.linRate));
        pick("0.63%");
        assertEquals("0.63%", text(listRow(rates, 0), R.id.tvRate));
        tap(m.findViewById(R.id.btnSubmit));
        assertEquals("费率修改成功", toast());
        // The chosen 0.63% reaches the server as the value 12 under key "1".
        assertEquals(12, (int) terminal("88000004").Rates.get("1"));
        assertTrue(m.isFinishing());
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static State.Terminal terminal(String no) {
        // Either an SN or a terminal id finds the terminal. get() throws NoSuchElementException
        // when nothing matches.
        return server.state().terminals.stream().filter(t -> t.SN.equals(no) || t.TerminalId.equals(no)).findFirst().get();
    }

    /** Waits for the poster background (loaded off the main thread) to show in the save dialog s. */
    static void awaitBackground(View s) throws InterruptedException {
        ImageView bg = s.findViewById(R.id.imgBG);
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the main looper each round so a
        // posted result can reach the view. On timeout it returns without failing.
        for (int k = 0; k < 100 && bg.getDrawable() == null; k++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** Stands in for the phone's album: the streams the next n images saved to it are written to. */
    static ByteArrayOutputStream[] album(Activity a, int n) {
        ShadowContentResolver cr = shadowOf(a.getContentResolver());
        // With the insert counter reset to 0, the k-th insert gets the URI ending in k+1, so for n
        // = 3 the streams sit behind ids 1, 2 and 3.
        cr.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream[] out = new ByteArrayOutputStream[n];
        for (int k = 0; k < n; k++) {
            out[k] = new ByteArrayOutputStream();
            cr.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, k + 1), out[k]);
        }
        return out;
    }
}
