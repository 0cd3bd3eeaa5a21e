package com.garteza.superboss;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.garteza.superboss.uis.MerchantRateModifyActivity;
import com.garteza.superboss.uis.TerminalManagerActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.PopMenu;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

import stubserver.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TerminalsTest extends ServerCase {

    private static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", "t");
    }

    /** Taps a view as a user would, after the double-tap guard of the app's listeners (on the real clock) has lapsed. */
    static void tap(View v) {
        View.OnClickListener l = shadowOf(v).getOnClickListener();
        if (l instanceof BGAOnNoDoubleClickListener) {
            try {
                Field f = BGAOnNoDoubleClickListener.class.getDeclaredField("mLastClickTime");
                f.setAccessible(true);
                f.setLong(l, 0);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        click(v);
    }

    /** The view of the newest DialogX custom dialog. */
    private static View dialog() {
        List<BaseDialog> l = BaseDialog.getRunningDialogList();
        for (int k = l.size() - 1; k >= 0; k--) {
            if (l.get(k) instanceof CustomDialog) {
                return ((CustomDialog) l.get(k)).getCustomView();
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Picks an entry of the newest pop menu. */
    private static void pick(String text) {
        List<BaseDialog> l = BaseDialog.getRunningDialogList();
        for (int k = l.size() - 1; k >= 0; k--) {
            if (l.get(k) instanceof PopMenu) {
                PopMenu m = (PopMenu) l.get(k);
                int i = m.getMenuList().indexOf(text);
                assertTrue(text + " in " + m.getMenuList(), i >= 0);
                m.getOnMenuItemClickListener().onClick(m, m.getMenuList().get(i), i);
                idle();
                return;
            }
        }
        throw new AssertionError("no menu");
    }

    /** A laid-out row of a list. */
    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920 * 4);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static State.Terminal terminal(String sn) {
        return server.state().terminals.stream().filter(t -> t.SN.equals(sn) || t.TerminalId.equals(sn)).findFirst().get();
    }

    private TerminalManagerActivity manager() {
        login("13800000001");
        return start(TerminalManagerActivity.class, intent(TerminalManagerActivity.class));
    }

    @Test
    public void managerListsTeamTerminalsWithTotalsAndFilters() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(14, rv.getAdapter().getItemCount());
        assertEquals("查询记录：14 条", text(a.getWindow().getDecorView(), R.id.tvCount));
        assertEquals("6", text(a.getWindow().getDecorView(), R.id.tvActivePosCount));
        assertEquals("8", text(a.getWindow().getDecorView(), R.id.tvUnActivePosCount));
        assertEquals("7", text(a.getWindow().getDecorView(), R.id.tvDistributePosCount));

        tap(a.findViewById(R.id.linFilter));
        View f = dialog();
        tap(f.findViewById(R.id.tvPosState));
        pick("已激活");
        type(f.findViewById(R.id.etMerchantName), "李家");
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("88000009", text(row(rv, 0), R.id.tvTerminalId));
        assertEquals("1", text(a.getWindow().getDecorView(), R.id.tvActivePosCount));
    }

    @Test
    public void managerFiltersNarrowTheListAndClearRestoresIt() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        View root = a.getWindow().getDecorView();
        tap(a.findViewById(R.id.linFilter));
        View f = dialog();
        tap(f.findViewById(R.id.tvContainSub));
        pick("否");
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(7, rv.getAdapter().getItemCount());
        assertEquals("0", text(root, R.id.tvDistributePosCount));

        tap(f.findViewById(R.id.tvClear));
        assertEquals("是", text(f, R.id.tvContainSub));
        assertEquals(14, rv.getAdapter().getItemCount());
        tap(f.findViewById(R.id.tvAgentName));
        tap(row(dialog().findViewById(R.id.recyclerView), 1));
        assertEquals("李四", text(f, R.id.tvAgentName));
        tap(f.findViewById(R.id.tvPosTypeName));
        pick("电签POS");
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(4, rv.getAdapter().getItemCount());

        tap(f.findViewById(R.id.tvClear));
        tap(f.findViewById(R.id.tvLevelType));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("普通服务商", text(f, R.id.tvLevelType));
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(4, rv.getAdapter().getItemCount());

        tap(f.findViewById(R.id.tvClear));
        type(f.findViewById(R.id.tvStartTerminalId), "88000002");
        type(f.findViewById(R.id.tvEndTerminalId), "88000004");
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(3, rv.getAdapter().getItemCount());

        tap(f.findViewById(R.id.tvClear));
        LocalDate from = LocalDate.now().minusDays(15);
        tap(f.findViewById(R.id.tvActiveSTime));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(from.toString(), text(f, R.id.tvActiveSTime));
        tap(f.findViewById(R.id.tvActiveETime));
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(f.findViewById(R.id.btnQuery));
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("4", text(root, R.id.tvActivePosCount));
    }

    @Test
    public void detailOfARowAndCopyItsNumber() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        tap(row(rv, 3).findViewById(R.id.tvDetail));
        View d = dialog();
        assertEquals("终端详情", text(d, R.id.tvTitle));
        RecyclerView rows = d.findViewById(R.id.recyclerView);
        assertEquals("5001000004", text(row(rows, 0), R.id.tvContent));
        assertEquals("张记小吃店", text(row(rows, 6), R.id.tvContent));

        tap(row(rv, 3).findViewById(R.id.tvTerminalId));
        ClipboardManager cb = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("88000004", cb.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());
    }

    @Test
    public void distributeTickedTerminalsToASubAgentWithRewardOwner() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        tap(row(rv, 7).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvDistribute));
        assertEquals("已下发机具不能再下发", toast());
        tap(row(rv, 7).findViewById(R.id.imgCheck));
        tap(row(rv, 0).findViewById(R.id.imgCheck));
        tap(row(rv, 5).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvDistribute));
        assertEquals("请选择相同类型的产品", toast());
        tap(row(rv, 5).findViewById(R.id.imgCheck));
        tap(row(rv, 1).findViewById(R.id.imgCheck));
        tap(a.findViewById(R.id.tvDistribute));

        View d = dialog();
        assertEquals("共2台", text(d, R.id.tvCount));
        tap(row(d.findViewById(R.id.recycler_view), 0).findViewById(R.id.tvAgent));
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("请选择代理商", toast());
        tap(d.findViewById(R.id.tvAgent));
        RecyclerView agents = dialog().findViewById(R.id.recyclerView);
        assertEquals(3, agents.getAdapter().getItemCount());
        tap(row(agents, 2));
        assertEquals("王五(13800000003)", text(d, R.id.tvAgent));
        tap(d.findViewById(R.id.btnSubmit));

        assertEquals("下发成功，共2台", toast());
        assertEquals(3, terminal("88000001").OwnerId);
        assertEquals("1-3,2-1", terminal("88000002").RewardBelong);
        assertEquals("5", text(a.getWindow().getDecorView(), R.id.tvUnDistributePosCount));
    }

    @Test
    public void distributeAnSnRange() {
        TerminalManagerActivity a = manager();
        tap(a.findViewById(R.id.tvDistributes));
        View d = dialog();
        tap(d.findViewById(R.id.btnSubmit));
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

        View b = dialog();
        assertEquals("共3台", text(b, R.id.tvCount));
        tap(b.findViewById(R.id.tvAgent));
        tap(row(dialog().findViewById(R.id.recyclerView), 0));
        tap(b.findViewById(R.id.btnSubmit));
        assertEquals("下发成功，共3台", toast());
        assertEquals(2, terminal("5001000003").OwnerId);
        assertEquals("1-1,2-1", terminal("5001000001").RewardBelong);
    }

    @Test
    public void changeOneTerminalsPolicy() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, row(rv, 3).findViewById(R.id.tvChangeActive).getVisibility());
        tap(row(rv, 0).findViewById(R.id.tvChangeActive));
        View d = dialog();
        tap(d.findViewById(R.id.tvActiveType));
        pick("免押活动");
        tap(d.findViewById(R.id.btnSubmit));
        assertEquals("修改成功，共1台", toast());
        assertEquals(102, terminal("88000001").ActiveType);
        assertEquals("免押活动", server.state().changeLogs.get(server.state().changeLogs.size() - 1).NewTypeValue);
    }

    @Test
    public void changePolicyForAnSnRange() {
        TerminalManagerActivity a = manager();
        tap(a.findViewById(R.id.tvModifyActives));
        View d = dialog();
        tap(d.findViewById(R.id.tvActiveType));
        assertEquals("请先选择产品类型", toast());
        tap(d.findViewById(R.id.tvPosType));
        pick("电签POS");
        tap(d.findViewById(R.id.tvActiveType));
        pick("免押活动");
        type(d.findViewById(R.id.tvStartSn), "5001000002");
        type(d.findViewById(R.id.tvEndSn), "5001000001");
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        TerminalManagerActivity a = manager();
        ByteArrayOutputStream[] album = album(a, 3);
        tap(withText(a.getWindow().getDecorView(), "导出二维码"));
        View d = dialog();
        type(d.findViewById(R.id.tvStartSn), "5001000001");
        type(d.findViewById(R.id.tvEndSn), "5001000003");
        tap(d.findViewById(R.id.btnSubmit));

        View s = dialog();
        assertEquals("88000001", text(s, R.id.tvSN));
        ImageView bg = s.findViewById(R.id.imgBG);
        for (int k = 0; k < 100 && bg.getDrawable() == null; k++) {
            Thread.sleep(50);
            idle();
        }
        tap(s.findViewById(R.id.btnSave));
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(a.getContentResolver()).getInsertStatements();
        assertEquals(3, saved.size());
        assertTrue(saved.get(2).getContentValues().getAsString(MediaStore.MediaColumns.DISPLAY_NAME).startsWith("88000003"));
        assertTrue(album[2].size() > 0);
    }

    @Test
    public void changeATerminalsRates() {
        TerminalManagerActivity a = manager();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        tap(row(rv, 3).findViewById(R.id.tvChangeRate));
        Intent next = next(a);
        assertEquals("88000004", next.getStringExtra("TerminalId"));
        MerchantRateModifyActivity m = start(MerchantRateModifyActivity.class, next);
        tap(m.findViewById(R.id.btnSubmit));
        assertEquals("请更改后提交", toast());
        RecyclerView rates = m.findViewById(R.id.recyclerView);
        assertEquals("0.60%", text(row(rates, 0), R.id.tvRate));
        tap(row(rates, 0).findViewById(R.id.linRate));
        pick("0.63%");
        assertEquals("0.63%", text(row(rates, 0), R.id.tvRate));
        tap(m.findViewById(R.id.btnSubmit));
        assertEquals("费率修改成功", toast());
        assertEquals(12, (int) terminal("88000004").Rates.get("1"));
        assertTrue(m.isFinishing());
    }

    /** Stands in for the phone's album: the streams the next n images saved to it are written to. */
    static ByteArrayOutputStream[] album(Activity a, int n) {
        ShadowContentResolver cr = shadowOf(a.getContentResolver());
        cr.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream[] out = new ByteArrayOutputStream[n];
        for (int k = 0; k < n; k++) {
            out[k] = new ByteArrayOutputStream();
            cr.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, k + 1), out[k]);
        }
        return out;
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View v = withText(((ViewGroup) root).getChildAt(k), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
