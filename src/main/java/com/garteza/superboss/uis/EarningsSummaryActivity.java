/*
 * Shows how much income each kind brought in for a chosen period. The single field TimeType is
 * shared by the period radio buttons, pull-to-refresh and a tap on the empty view; each of them
 * calls GetIncomeSum with its current value. The list callback replaces the adapter's rows and
 * ends the refresh; the error callback also ends the refresh but keeps the old rows. The total at
 * the top is set once from the intent and is not reloaded with the list.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.EarningsDetailBean;
import com.garteza.superboss.model.EarningsSummaryBean;
import com.garteza.superboss.present.EarningsDetailTP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.EarningsDetailTV;

import java.util.List;

/**
 * 收益汇总, opened from EarningsFragment with "title" and the formatted "totalIncome". Lists the
 * income per kind for yesterday, this month or all time (TimeType 99, 3, -1, the query-time ids
 * the team screens use) through EarningsDetailTP.GetIncomeSum.
 */
public class EarningsSummaryActivity extends LoginedActivity<EarningsDetailTP> implements EarningsDetailTV {

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.rgTime)
    RadioGroup rgTime;
    @BindView(R.id.rbYesterday)
    RadioButton rbYesterday;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rbTotal)
    RadioButton rbTotal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<EarningsSummaryBean, BaseViewHolder> adapter;

    /**
     * Starts at -1 to match rbTotal, which is checked before the first request.
     */
    private int TimeType = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));

        // The total arrives already formatted by the caller.
        tvTotalAmount.setText(getIntent().getStringExtra("totalIncome"));
        rbYesterday.setText(AppTools.getTemplateBean().EARNINGS_DATE_YESTERDAY);
        rbMonth.setText(AppTools.getTemplateBean().EARNINGS_DATE_MONTH);
        rbTotal.setText(AppTools.getTemplateBean().EARNINGS_DATE_TOTAL);

        adapter = new BaseQuickAdapter<EarningsSummaryBean, BaseViewHolder>(R.layout.item_earnings_summary) {
            @Override
            protected void convert(BaseViewHolder holder, EarningsSummaryBean item) {
                holder.setText(R.id.tvName, item.getName());
                // Amounts arrive in fen and are shown in yuan via fen2Yuan with the unit appended.
                holder.setText(R.id.tvAmount, StringUtil.fen2Yuan(item.getAmount()) + "元");
            }
        };
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // A tap on the empty view retries the request for the current period; the no-double-click
        // listener ignores rapid repeat taps.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetIncomeSum(TimeType);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_10, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().GetIncomeSum(TimeType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // The summary is not paged, so loading more is turned off and onLoadMore stays empty.
        smartRefreshLayout.setEnableLoadMore(false);

        // Checked before the listener is attached, so this does not fire a request; the load at
        // the end of initData does.
        rbTotal.setChecked(true);
        rgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Yesterday maps to 99, this month to 3, any other check to -1.
                if (checkedId == R.id.rbYesterday) {
                    TimeType = 99;
                } else if (checkedId == R.id.rbMonth) {
                    TimeType = 3;
                } else {
                    TimeType = -1;
                }
                // Each change of period reloads the list right away.
                getP().GetIncomeSum(TimeType);
            }
        });

        // First load, for the all-time period.
        getP().GetIncomeSum(TimeType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earnings_summary;
    }

    @Override
    public EarningsDetailTP newP() {
        return new EarningsDetailTP(this, this);
    }

    /**
     * Required by the view interface; this screen only asks for the summary.
     */
    @Override
    public void onSuccess(EarningsDetailBean bean) {

    }

    @Override
    public void onSuccess(List<EarningsSummaryBean> result) {
        // Ends the refresh spinner whether the load came from a pull or another trigger.
        smartRefreshLayout.finishRefresh();
        // Replaces all rows; an empty result shows the empty view.
        adapter.setList(result);
    }

    @Override
    public void onError(String message) {
        // Ends the spinner on failure too, so a pull does not stay stuck; the previous rows
        // remain.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }
}
