/*
 * Earnings tab: a header with the total, the monthly figure, per-category balances and withdraw
 * shortcuts, above a paged list of wallet records. The presenter's AccountIncome feeds
 * onSuccess(EarningsBean), and GetList(page) feeds onListSuccess. Both are re-requested from page
 * 1 on every onResume and on pull-to-refresh, while load-more asks for the next page. The shared
 * pageIndex field decides whether a list response replaces or appends rows, and it is stepped back
 * when a load-more fails. The last EarningsBean is kept so the header links can open
 * EarningsDetailActivity or EarningsSummaryActivity with the formatted total.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.EarningsBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.model.WalletRecordBean;
import com.garteza.superboss.present.EarningsFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.EarningsFV;

/**
 * 收益View
 *
 */
public class EarningsFragment extends XFragment<EarningsFP> implements EarningsFV, IFragment, View.OnClickListener {
    private TextView tvTotalAmount, tvFeedBackAmount, tvBenefitAmount, tvDaBiaoAmount, tvMonth, tvSummary, tvTotalCount, tvWithdrawFeedBack, tvWithdrawBenefit, tvWithdrawSubsidy;
    private TextView tvFX, tvFR, tvBT, tvTotalAmountDetail;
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
     * Page last requested, counting from 1. onListSuccess reads it to choose between replacing and
     * appending, so it must be set before each GetList call.
     */
    private int pageIndex = 1;
    /**
     * Last income response, possibly null; the header links navigate only once it is present.
     */
    private EarningsBean earningsBean;
    private BaseQuickAdapter<WalletRecordBean.RecordsBean, BaseViewHolder> adapter;

    public static EarningsFragment newInstance() {
        return new EarningsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_earnings;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().EARNINGS_TITLE);
        toolbarTitleView.setLeftIconVisibility(false);

        // ImmersionBar offsets the title view below the status bar and requests light status bar
        // text.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(toolbarTitleView)
                .init();


        adapter = new BaseQuickAdapter<WalletRecordBean.RecordsBean, BaseViewHolder>(R.layout.item_walletrecord) {
            @Override
            protected void convert(BaseViewHolder holder, final WalletRecordBean.RecordsBean item) {
                // Same rounding rule as the detail list: the header is position 0, so records sit
                // at positions 1..size. The first is rounded on top, the last on the bottom, and a
                // single record on all sides.
                if (1 == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module);
                } else if (1 == holder.getLayoutPosition()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_top);
                } else if (holder.getLayoutPosition() == adapter.getData().size()) {
                    holder.setBackgroundResource(R.id.linRoot, R.drawable.bg_module_bottom);
                } else {
                    holder.setBackgroundResource(R.id.linRoot, R.color.white);
                }
                holder.setText(R.id.tvType, item.getName());
                // The plus sign and the red color are both chosen by getMoney() being above zero,
                // while the shown amount text comes from getAddMoney(). Zero or negative amounts
                // get no sign and the text_11 color.
                holder.setText(R.id.tvAmount, (item.getMoney() > 0 ? "+" : "") + item.getAddMoney());
                holder.setTextColor(R.id.tvAmount, ContextCompat.getColor(context, item.getMoney() > 0 ? R.color.text_red : R.color.text_11));
                holder.setText(R.id.tvOrderNo, "" + item.getDesc());
                holder.setText(R.id.tvTime, item.getTradeTime());
            }
        };
        // Tapping the empty placeholder restarts from page 1, so the reply replaces rows rather
        // than appending them.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener(){

            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        View headView = LayoutInflater.from(context).inflate(R.layout.head_earnings, null, false);
        adapter.removeAllHeaderView();
        adapter.setHeaderView(headView);
        // Keeps the header, with its totals and withdraw buttons, visible while the list is empty.
        adapter.setHeaderWithEmptyEnable(true);

        tvTotalAmount = headView.findViewById(R.id.tvTotalAmount);
        tvMonth = headView.findViewById(R.id.tvMonth);

        tvWithdrawFeedBack = headView.findViewById(R.id.tvWithdrawFeedBack);
        tvWithdrawBenefit = headView.findViewById(R.id.tvWithdrawBenefit);
        tvWithdrawSubsidy = headView.findViewById(R.id.tvWithdrawSubsidy);
        tvTotalCount = headView.findViewById(R.id.tvTotalCount);
        tvSummary = headView.findViewById(R.id.tvSummary);
        tvFeedBackAmount = headView.findViewById(R.id.tvFeedBackAmount);
        tvBenefitAmount = headView.findViewById(R.id.tvBenefitAmount);
        tvDaBiaoAmount = headView.findViewById(R.id.tvDaBiaoAmount);
        tvTotalAmountDetail = headView.findViewById(R.id.tvTotalAmountDetail);
        tvFX = headView.findViewById(R.id.tvFX);
        tvFR = headView.findViewById(R.id.tvFR);
        tvBT = headView.findViewById(R.id.tvBT);


        // These section titles come from the template bean rather than the income response; the
        // other header labels are filled in onSuccess.
        tvSummary.setText(AppTools.getTemplateBean().EARNINGS_SUB_TITLE);
        tvTotalCount.setText(AppTools.getTemplateBean().INCOME_HOME_SECTION_TITLE);

        tvSummary.setOnClickListener(this);
        tvTotalAmountDetail.setOnClickListener(this);

        tvWithdrawFeedBack.setOnClickListener(this);
        tvWithdrawBenefit.setOnClickListener(this);
        tvWithdrawSubsidy.setOnClickListener(this);


        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; if the request fails, onError steps it
                // back so the next load-more asks for the same page again.
                pageIndex += 1;
                getP().GetList(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled before reloading page 1 because onListSuccess may have
                // disabled it after the last page. Both the list and the income header are
                // refreshed.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex);
                getP().AccountIncome();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first list response shows that more pages remain.
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public EarningsFP newP() {
        return new EarningsFP();
    }

    @Override
    public View getBarView() {
        return toolbarTitleView;
    }

    @Override
    public void onSuccess(EarningsBean data) {
        // Stored even when null, which makes the header links re-request income instead of
        // navigating.
        this.earningsBean = data;
        if (data != null) {
            tvTotalAmount.setText(AppTools.getMultipleStr(StringUtil.fen2Yuan(data.getTotalIncome()), false));
            // The month line joins the server-provided title and the current month's income with a
            // full-width colon.
            tvMonth.setText(String.format("%s：%s", data.getTitleData().getI1T1IncomeTitle(), AppTools.getMultipleStr(StringUtil.fen2Yuan(data.getCurrentMonthIncome()), false)));
            tvFeedBackAmount.setText(StringUtil.fen2Yuan(data.getBackBalance()));
            tvBenefitAmount.setText(StringUtil.fen2Yuan(data.getProfitBalance()));
            tvDaBiaoAmount.setText(StringUtil.fen2Yuan(data.getTaskBalance()));
            tvTotalAmountDetail.setText(data.getTitleData().getI1T0IncomeTitle());
            tvFX.setText(data.getTitleData().getI2T0IncomeTitle());
            tvFR.setText(data.getTitleData().getI2T1IncomeTitle());
            tvBT.setText(data.getTitleData().getI2T2IncomeTitle());
        }
    }

    @Override
    public void onListSuccess(WalletRecordBean data) {
        // Both indicators are finished first so a spinner never stays up, even when the response
        // is empty.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // An empty or null page changes neither the rows nor the load-more switch.
        if (null != data && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Load-more is turned off once the pages requested cover the total. For instance, were
            // PAGESIZE 10 and getTotalCount 25, page 2 gives 20 < 25 and keeps it on, while page 3
            // gives 30 ≥ 25 and turns it off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }


    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {

    }

    @Override
    public void onError(String message) {
        // Only a failed load-more (state Loading past page 1) rolls pageIndex back; a failed
        // refresh stays on page 1.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads the header and restarts the list from page 1,
        // replacing any appended pages.
        pageIndex = 1;
        getP().AccountIncome();
        getP().GetList(pageIndex);
    }

    @Deprecated
    private void setTotalSummary(int count) {
        tvTotalCount.setText(String.format("%s共%d笔:", "收益明细", count));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTotalAmountDetail:
                // Without income data yet, the tap retries AccountIncome instead of opening the
                // detail screen. The detail screen shows the totalIncome extra as given, so it is
                // formatted here.
                if (null == earningsBean) {
                    getP().AccountIncome();
                } else {
                    Router.newIntent(getActivity())
                            .to(EarningsDetailActivity.class)
                            .putString("totalIncome", StringUtil.fen2Yuan(earningsBean.getTotalIncome()))
                            .launch();
                }
                break;
            case R.id.tvSummary:
                if (null == earningsBean) {
                    getP().AccountIncome();
                } else {
                    Router.newIntent(getActivity())
                            .to(EarningsSummaryActivity.class)
                            .putString("title", AppTools.getTemplateBean().EARNINGS_SUB_TITLE)
                            .putString("totalIncome", StringUtil.fen2Yuan(earningsBean.getTotalIncome()))
                            .launch();
                }
                break;
            case R.id.tvWithdrawFeedBack:
                // Each withdraw shortcut passes its own title and a type code of 1, 2 or 3 to
                // AppTools.toWithdrawAct.
                AppTools.toWithdrawAct(getActivity(), "返现提现", 1);
                break;
            case R.id.tvWithdrawBenefit:
                AppTools.toWithdrawAct(getActivity(), "分润提现", 2);
                break;
            case R.id.tvWithdrawSubsidy:
                AppTools.toWithdrawAct(getActivity(), "奖励提现", 3);
                break;
            default:
                break;

        }
    }
}
