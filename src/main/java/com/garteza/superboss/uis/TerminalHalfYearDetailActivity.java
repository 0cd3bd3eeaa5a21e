/*
 * Shows one terminal's half-year trade figures: a header with the total amount and captions taken
 * from the template bean, followed by a list of monthly amounts whose rows are styled by their
 * position. The terminal id comes from the intent extra "terminalId", and initData makes a single
 * request through TerminalHalfYearDetailTP. Refresh and load-more are both disabled, so nothing
 * triggers a second fetch. onSuccess fills the list and the total; onError only stops the
 * indicators and shows a toast.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TerminalHalfYearDetailBean;
import com.garteza.superboss.present.TerminalHalfYearDetailTP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TerminalHalfYearDetailTV;

/**
 * 终端半年交易量详情
 */
@Deprecated
public class TerminalHalfYearDetailActivity extends LoginedActivity<TerminalHalfYearDetailTP> implements TerminalHalfYearDetailTV {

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

    //列表
    private BaseQuickAdapter<TerminalHalfYearDetailBean.DetailsBean, BaseViewHolder> adapter;
    //头部相关
    private TextView tvTotalAmount;
    private TextView tvSummary;
    private TextView tvSubTitle;
    //筛选参数：终端号
    private String terminalId;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().TERMINAL_HALFYEAR_TRADE_TITLE);

        // The value is null if the extra is absent and is passed to the presenter unchanged.
        terminalId = getIntent().getStringExtra("terminalId");

        adapter = new BaseQuickAdapter<TerminalHalfYearDetailBean.DetailsBean, BaseViewHolder>(R.layout.item_terminal_detail) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final TerminalHalfYearDetailBean.DetailsBean item) {
                // Together the backgrounds form one card: a single row is rounded all round, the
                // first row on top, the last row at the bottom, and the rest are plain white. This
                // single-row check comes first because such a row would match both later branches.
                if (1 == adapter.getData().size()) {//只有1个
                    viewHolder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module);
                } else if (1 == viewHolder.getLayoutPosition()) {//第一个
                    viewHolder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_top);
                } else if (viewHolder.getLayoutPosition() == adapter.getData().size()) {//最后一个
                    viewHolder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_bottom);
                } else {
                    viewHolder.setBackgroundResource(R.id.linRoot, R.color.white);
                }
                //月份
                viewHolder.setText(R.id.tvMonth, item.getSumDate());
                //交易金额
                viewHolder.setText(R.id.tvMoney, "" + StringUtil.fen2Yuan(item.getMoney()));
            }
        };
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Taps on the empty view are handled but do nothing, so an empty result cannot be reloaded
        // from here.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

            }
        });
        adapter.setEmptyView(emptyView);

        View headView = LayoutInflater.from(context).inflate(R.layout.head_earningsdetail, null, false);
        // Any existing header is cleared before this one is set, so only one header is ever
        // present.
        adapter.removeAllHeaderView();
        adapter.setHeaderView(headView);
        // Keeps the header visible when the list is empty, so the total and captions still show.
        adapter.setHeaderWithEmptyEnable(true);

        // These views sit in the inflated header rather than the activity layout, so they are
        // looked up here instead of bound with @BindView.
        tvTotalAmount = headView.findViewById(R.id.tvTotalAmount);
        tvSummary = headView.findViewById(R.id.tvSummary);
        tvSubTitle = headView.findViewById(R.id.tvSubTitle);
        tvSummary.setText(AppTools.getTemplateBean().TERMINAL_HALFYEAR_DETAILS);
        tvSubTitle.setText(AppTools.getTemplateBean().TERMINAL_HALFYEAR_TRADE_AMOUNT);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyItemDecoration gridItemDecoration = new MyItemDecoration(context, 1, R.drawable.divider_20, false);
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setAdapter(adapter);
        //下拉刷新、上拉加载相关
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // With both gestures off the data loads only once per screen; the header set above is
        // never shown to the user.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);

        getP().GetHalfYearDetails(terminalId);
    }

    @Override
    public TerminalHalfYearDetailTP newP() {
        return new TerminalHalfYearDetailTP(this, this);
    }

    @Override
    public void onSuccess(TerminalHalfYearDetailBean data) {
        // A null response leaves the list and total text unchanged.
        if (null != data) {
            adapter.setList(data.getDetails());
            tvTotalAmount.setText(StringUtil.fen2Yuan(data.getTotalAmount()));
        }
    }

    @Override
    public void onError(String message) {
        // onSuccess does not make these calls; here they only stop an indicator if one happens to
        // be running.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, or binding throws at startup.
        return R.layout.fragment_earnings;
    }
}
