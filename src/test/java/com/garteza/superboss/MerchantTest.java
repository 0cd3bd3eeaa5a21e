/*
 * Drives the merchant management screen and the rate change screen for user 1 against the stub
 * server. merchants() opens the list with a title extra. Filters, per-row dialogs and row ticking
 * are checked through rows() and dialog(). The rate test then starts MerchantRateModifyActivity
 * with the intent the list produced and checks the stored rates.
 */
package com.garteza.superboss;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.superboss.uis.MerchantManagerActivity;
import com.garteza.superboss.uis.MerchantRateModifyActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.garteza.superboss.TeamTest.row;
import static com.garteza.superboss.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MerchantTest extends ServerCase {

    private MerchantManagerActivity merchants() {
        signIn("13800000001");
        return start(MerchantManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), MerchantManagerActivity.class)
                .putExtra("title", "商户管理"));
    }

    private static int rows(MerchantManagerActivity a) {
        // Counts the adapter's data rather than laid-out children, so rows beyond the screen count
        // too.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    private static View dialog() {
        // Keeps the last running DialogX dialog and returns its custom view, where the trade and
        // detail content is shown.
        BaseDialog last = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            last = d;
        }
        return ((CustomDialog) last).getCustomView();
    }

    @Test
    public void merchantsAreFilteredByNameProductAndSubAgents() {
        MerchantManagerActivity a = merchants();
        assertEquals(6, rows(a));
        assertTrue(text(a.getWindow().getDecorView(), R.id.tvCount).contains("6"));
        assertEquals("赵记面馆", text(row(a.findViewById(R.id.recyclerView), 0), R.id.tvName));

        // The name filter matches part of a name: one merchant in the seeded six matches this
        // text.
        type(a.findViewById(R.id.etMerchantName), "花店");
        click(a.findViewById(R.id.btnQuery));
        assertEquals(1, rows(a));
        assertEquals("四季花店", text(row(a.findViewById(R.id.recyclerView), 0), R.id.tvName));

        type(a.findViewById(R.id.etMerchantName), "");
        // The product filter and then the sub-agent filter narrow six rows to three and then to
        // one. Clear brings all six back.
        click(a.findViewById(R.id.tvPosTypeName));
        pick("电签POS");
        click(a.findViewById(R.id.btnQuery));
        assertEquals(3, rows(a));
        click(a.findViewById(R.id.tvContainSub));
        pick("否");
        click(a.findViewById(R.id.btnQuery));
        assertEquals(1, rows(a));
        assertEquals("张记小吃店", text(row(a.findViewById(R.id.recyclerView), 0), R.id.tvName));

        click(a.findViewById(R.id.tvClear));
        assertEquals(6, rows(a));
    }

    @Test
    public void merchantHalfYearTradeDetailAndOneRateChange() {
        MerchantManagerActivity a = merchants();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Row 5's trade button opens a dialog with six monthly rows, one for each month of the
        // half year.
        click(row(rv, 5).findViewById(R.id.tvTrade));
        assertEquals("张记小吃店 近半年交易", text(dialog(), R.id.tvTitle));
        assertEquals(6, ((RecyclerView) dialog().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(row(rv, 5).findViewById(R.id.tvDetail));
        assertEquals("商户详情", text(dialog(), R.id.tvTitle));
        RecyclerView detail = dialog().findViewById(R.id.recyclerView);
        assertEquals("张记小吃店", text(row(detail, 0), R.id.tvContent));

        // A single row's modify button passes that row's terminal id on to the rate screen.
        click(row(rv, 5).findViewById(R.id.tvModify));
        Intent intent = next(a);
        assertEquals(MerchantRateModifyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("88000004", intent.getStringExtra("TerminalId"));
    }

    @Test
    public void ratesOfTickedMerchantsOfOneProductAreChanged() {
        MerchantManagerActivity a = merchants();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Submitting with nothing ticked only toasts, and ticking rows of two different products
        // is refused.
        click(a.findViewById(R.id.btnSubmit));
        assertEquals("请选择", toast());
        click(row(rv, 0).findViewById(R.id.imgCheck));
        click(row(rv, 1).findViewById(R.id.imgCheck));
        click(a.findViewById(R.id.btnSubmit));
        assertEquals("不能选择多个产品类型，请重新选择", toast());
        // Unticking row 1 and ticking row 3 leaves rows of one product. Their terminal ids are
        // joined with a comma and sent with that product's PosType.
        click(row(rv, 1).findViewById(R.id.imgCheck));
        click(row(rv, 3).findViewById(R.id.imgCheck));
        click(a.findViewById(R.id.btnSubmit));
        Intent intent = next(a);
        assertEquals("88000013,88000009", intent.getStringExtra("TerminalId"));
        assertEquals(1, intent.getIntExtra("PosType", 0));

        MerchantRateModifyActivity modify = start(MerchantRateModifyActivity.class, intent);
        RecyclerView rates = modify.findViewById(R.id.recyclerView);
        assertEquals("刷卡", text(row(rates, 0), R.id.tvName));
        // Submitting with no rate changed is refused with a toast.
        click(modify.findViewById(R.id.btnSubmit));
        assertEquals("请更改后提交", toast());
        click(row(rates, 0).findViewById(R.id.linRate));
        pick("0.63%");
        assertEquals("0.63%", text(row(rates, 0), R.id.tvRate));
        click(modify.findViewById(R.id.btnSubmit));
        assertTrue(modify.isFinishing());
        // Both ticked terminals, at list positions 12 and 8, now hold 12 under key "1" on the
        // server.
        assertEquals(12, (int) server.state().terminals.get(12).Rates.get("1"));
        assertEquals(12, (int) server.state().terminals.get(8).Rates.get("1"));
    }
}
