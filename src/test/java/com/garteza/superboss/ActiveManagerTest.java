/*
 * Drives the activity-management screen as a signed-in user and checks both of its pager tabs
 * against the server's data: the first tab lists activated terminals and the second lists reward
 * tasks. Each test opens the screen through manager() and widens the target start date with
 * targetFrom60DaysAgo. It then narrows the results with the tab's filters and re-runs the query
 * button, counting the rows held by the tab's adapter.
 */
package com.garteza.superboss;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garteza.superboss.uis.ActiveManagerActivity;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static com.garteza.superboss.TeamTest.page;
import static com.garteza.superboss.TeamTest.row;
import static com.garteza.superboss.TeamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ActiveManagerTest extends ServerCase {

    /**
     * Signs in first so the screen opens for that user, then lays the activity out before the
     * tests read its views.
     */
    private ActiveManagerActivity manager() {
        signIn("13800000001");
        ActiveManagerActivity a = start(ActiveManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ActiveManagerActivity.class).putExtra("title", "活动管理"));
        layout(a);
        return a;
    }

    /**
     * Counts the adapter's data items rather than laid-out children, so rows that fall outside the
     * visible area still count.
     */
    private static int rows(View tab) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) tab.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }

    /** Sets the target start date 60 days back through its date picker. */
    private static void targetFrom60DaysAgo(View tab) {
        click(tab.findViewById(R.id.tvTargetSTime));
        // The picker opened by the tap is the latest dialog Robolectric recorded.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate d = LocalDate.now().minusDays(60);
        // DatePicker months start at zero, so a March date is passed as month 2.
        picker.updateDate(d.getYear(), d.getMonthValue() - 1, d.getDayOfMonth());
        click(picker.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    @Test
    public void cashbackTabListsActivatedTerminalsUnderItsFilters() {
        ActiveManagerActivity a = manager();
        assertEquals("激活返现查询", text(a.getWindow().getDecorView(), R.id.rbLeft));
        View tab = page(a, 0).getView();
        // Nothing is listed until a query has run.
        assertEquals(0, rows(tab));
        targetFrom60DaysAgo(tab);
        click(tab.findViewById(R.id.btnQuery));
        assertEquals(6, rows(tab));
        assertTrue(text(tab, R.id.tvCount).contains("6"));

        // The activation-type filter depends on a product type, so tapping it before one is chosen
        // only raises a toast.
        click(tab.findViewById(R.id.tvActiveType));
        assertEquals("请先选择产品类型", toast());
        click(tab.findViewById(R.id.tvPosTypeName));
        pick("大POS");
        click(tab.findViewById(R.id.btnQuery));
        assertEquals(3, rows(tab));
        assertEquals("88000012", text(row(tab.findViewById(R.id.recyclerView), 0), R.id.tvTerminalId));
        // Filters stack: the merchant-name text narrows the three product-type rows down to one.
        type(tab.findViewById(R.id.etMerchantName), "花店");
        click(tab.findViewById(R.id.btnQuery));
        assertEquals(1, rows(tab));
    }

    @Test
    public void rewardTabListsTasksByPeriodAndShowsAMerchantsDetail() {
        ActiveManagerActivity a = manager();
        View tab = page(a, 1).getView();
        targetFrom60DaysAgo(tab);
        click(tab.findViewById(R.id.btnQuery));
        assertEquals(6, rows(tab));
        click(tab.findViewById(R.id.tvPeriodTypeName));
        pick("第一期");
        click(tab.findViewById(R.id.btnQuery));
        assertEquals(4, rows(tab));

        click(row(tab.findViewById(R.id.recyclerView), 0).findViewById(R.id.tvDetail));
        // Walks the running-dialog list to its end to take the most recently shown dialog, which
        // is the task detail.
        BaseDialog last = null;
        for (BaseDialog d : BaseDialog.getRunningDialogList()) {
            last = d;
        }
        View detail = ((CustomDialog) last).getCustomView();
        assertEquals("任务详情", text(detail, R.id.tvTitle));
        assertEquals("1", text(detail, R.id.tvTotalCount));
    }
}
