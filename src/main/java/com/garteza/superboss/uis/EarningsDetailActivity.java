/*
 * Shows a month-by-month breakdown of accumulated earnings as a list under a header holding the
 * total and a summary line. The total arrives as the "totalIncome" intent extra, which
 * EarningsFragment fills with an already formatted amount. The rows come from the presenter's
 * AccountIncomeDetail request, which answers through onSuccess(EarningsDetailBean). Tapping a row
 * opens a centered dialog that splits that month into three figures. Pull-to-refresh and load-more
 * are both switched off, so data is requested only once in initData and again when the user taps
 * the empty view.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.EarningsDetailBean;
import com.garteza.superboss.model.EarningsSummaryBean;
import com.garteza.superboss.present.EarningsDetailTP;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.EarningsDetailTV;

import java.util.List;

/**
 * 累计收益明细
 */
public class EarningsDetailActivity extends LoginedActivity<EarningsDetailTP> implements EarningsDetailTV {
    private TextView tvTotalAmount, tvSummary;

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbarTitleLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds one row per month; its header view takes layout position 0, and the background logic
     * in convert relies on that.
     */
    private BaseQuickAdapter<EarningsDetailBean.DetailBean, BaseViewHolder> adapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_earnings;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("累计总收益");
        adapter = new BaseQuickAdapter<EarningsDetailBean.DetailBean, BaseViewHolder>(R.layout.item_earningsdetail) {
            @Override
            protected void convert(BaseViewHolder holder, final EarningsDetailBean.DetailBean item) {
                // Rows sit at layout positions 1..size because the header takes position 0. The
                // first row gets the rounded top, the last row the rounded bottom, a lone row the
                // fully rounded module, and the rest plain white; with three rows, positions 1, 2
                // and 3 get top, white and bottom.
                if (1 == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module);
                } else if (1 == holder.getLayoutPosition()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_top);
                } else if (holder.getLayoutPosition() == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_bottom);
                } else {
                    holder.setBackgroundResource(R.id.linRoot, R.color.white);
                }
                holder.setText(R.id.tvMonth, item.getMonth());
                // Income is formatted through StringUtil.fen2Yuan and followed by the yuan unit.
                holder.setText(R.id.tvMoney, StringUtil.fen2Yuan(item.getIncome()) + "元");
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The clicked item is captured as final so the dialog's build listener, which runs
                // later when the dialog view is inflated, can read its month and its three income
                // parts.
                final EarningsDetailBean.DetailBean bean = (EarningsDetailBean.DetailBean) adapter.getItem(position);
                new SYDialog.Builder(context)
                        .setDialogView(R.layout.dialog_earningsdetail)
                        .setAnimStyle(R.style.translate_style)
                        .setScreenWidthP(0.85f)
                        .setGravity(Gravity.CENTER)
                        .setWindowBackgroundP(0.2f)
                        .setCancelable(true)
                        .setCancelableOutSide(true)
                        .setOnDismissListener(new IDialog.OnDismissListener() {
                            @Override
                            public void onDismiss(IDialog dialog) {
                            }
                        })
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                TextView tvTitle = view.findViewById(R.id.tvTitle);
                                TextView tvBack = view.findViewById(R.id.tvBack);
                                TextView tvProfit = view.findViewById(R.id.tvProfit);
                                TextView tvSubsidy = view.findViewById(R.id.tvSubsidy);
                                tvTitle.setText(bean.getMonth());
                                tvBack.setText(StringUtil.fen2Yuan(bean.getBackIncome()));
                                tvProfit.setText(StringUtil.fen2Yuan(bean.getProfitIncome()));
                                tvSubsidy.setText(StringUtil.fen2Yuan(bean.getTaskIncome()));
                            }
                        })
                        .show();
            }
        });
        // Tapping the empty placeholder retries the detail request; the no-double-click listener
        // drops rapid repeat taps, so one tap sends one request.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener(){

            @Override
            public void onNoDoubleClick(View v) {
                getP().AccountIncomeDetail();
            }
        });
        adapter.setEmptyView(emptyView);
        View headView = LayoutInflater.from(context).inflate(R.layout.head_earningsdetail, null, false);
        // Existing headers are cleared before the single header is added, and header-with-empty is
        // enabled so the total stays visible even when the list has no rows.
        adapter.removeAllHeaderView();
        adapter.setHeaderView(headView);
        adapter.setHeaderWithEmptyEnable(true);

        // The header's views are looked up once here and kept in fields because onSuccess writes
        // into tvSummary later.
        tvTotalAmount = headView.findViewById(R.id.tvTotalAmount);
        tvSummary = headView.findViewById(R.id.tvSummary);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Both gestures are disabled, so finishRefresh and finishLoadMore in onError only reset
        // the layout's state.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        // Shown as passed in, without reformatting; if the extra is absent, getStringExtra returns
        // null and the text view is left empty.
        tvTotalAmount.setText(getIntent().getStringExtra("totalIncome"));
        getP().AccountIncomeDetail();
    }

    @Override
    public EarningsDetailTP newP() {
        return new EarningsDetailTP(this, this);
    }



    @Override
    public void onSuccess(List<EarningsSummaryBean> result) {

    }


    @Override
    public void onSuccess(EarningsDetailBean data) {
        if (data != null) {
            adapter.setList(data.getDetail());
            tvSummary.setText("" + data.getTitle());
        }
    }


    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }
}
