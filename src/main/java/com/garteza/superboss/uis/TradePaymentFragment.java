/*
 * Lists collection records grouped by day, each group rendered with its own inner list. The
 * filters are copied from the host on each lazy resume or pushed by the host through onDateChange.
 * Those paths, a pull-to-refresh and a tap on the empty view all call TradePayFP.GetList with the
 * pay way and the period id. onSuccess and onError both end the refresh animation, and onSuccess
 * replaces the whole list.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.model.TradePayBean;
import com.garteza.superboss.present.TradePayFP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TradePayFV;

import java.util.List;

/**
 * 收款记录 page of TradeCenterActivity: one block per day with its total and its orders. The
 * filters come from the host (IDateMixChange) each time the page shows; a row opens
 * TradeDetailActivity.
 */
public class TradePaymentFragment extends XLazyFragment<TradePayFP> implements TradePayFV, IDateMixChange {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<TradePayBean, BaseViewHolder> adapter;
    /**
     * Defaults until onResumeLazy copies the host's filters; id -1 with "全部" matches the host's
     * starting values.
     */
    private SearchDateBean dateBean = new SearchDateBean(-1, "全部");
    private SearchPayWayBean payWayBean = new SearchPayWayBean(-1, "全部");

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each outer row is a day: its date, the day total and a nested RecyclerView of that day's
        // records.
        adapter = new BaseQuickAdapter<TradePayBean, BaseViewHolder>(R.layout.item_trade_center) {
            @Override
            protected void convert(BaseViewHolder holder, TradePayBean item) {
                holder.setText(R.id.tvDate, item.getDate());
                // The total is passed through StringUtil.fen2Yuan and prefixed with "合计：￥".
                holder.setText(R.id.tvTotalAmount, "合计：￥" + StringUtil.fen2Yuan(item.getTotalTradeAmount()));
                // A new inner adapter per bind, as OrderFragment does for its goods.
                RecyclerView recordsView = holder.getView(R.id.recycler_view);
                BaseQuickAdapter<TradePayBean.RecordsBean, BaseViewHolder> recordAdapter =
                        new BaseQuickAdapter<TradePayBean.RecordsBean, BaseViewHolder>(R.layout.item_trade_center_record) {
                            @Override
                            protected void convert(BaseViewHolder recordHolder, TradePayBean.RecordsBean record) {
                                ImageView imgIcon = recordHolder.getView(R.id.imgIcon);
                                // The icon path goes through AppTools.getImgUrl; while loading, or
                                // if loading fails, the image shows the bg_color background.
                                Glide.with(getContext()).load(AppTools.getImgUrl(record.getIcon()))
                                        .apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imgIcon);
                                recordHolder.setText(R.id.tvPayWay, record.getPayWay());
                                recordHolder.setText(R.id.tvTime, record.getTradeTime());
                                recordHolder.setText(R.id.tvAmount, "￥" + StringUtil.fen2Yuan(record.getAmount()));
                                recordHolder.setText(R.id.tvState, record.getState());
                            }
                        };
                recordAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                        // The position is looked up in the inner adapter that was tapped, so it
                        // picks a record of that day, not an item of the outer list.
                        TradePayBean.RecordsBean record = (TradePayBean.RecordsBean) a.getItem(position);
                        // The record's id, and its trade type mapped by
                        // TradeDetailActivity.isOnLineOrder, become the detail screen's extras.
                        Router.newIntent(getActivity()).to(TradeDetailActivity.class)
                                .putInt("Id", record.getId())
                                .putBoolean("isOnLineOrder", TradeDetailActivity.isOnLineOrder(record.getTradeType()))
                                .launch();
                    }
                });
                // The nested view is recycled across days, so each bind gives it a fresh layout
                // manager and adapter, and no rows from the previous day remain.
                recordsView.setLayoutManager(new LinearLayoutManager(context));
                recordsView.setAdapter(recordAdapter);
                recordAdapter.setList(item.getRecords());
            }
        };
        // Inflated with no parent; the outer adapter shows it while the list has no items.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the empty view retries with the filters this page currently holds.
                getP().GetList(payWayBean.getPayWay(), dateBean.getId());
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_10, false));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull reloads with the stored filters and does not reread the host.
                getP().GetList(payWayBean.getPayWay(), dateBean.getId());
            }

            // Left empty because load-more is switched off below.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // The server returns the whole period at once, so there is nothing to page.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The host's filters may have changed while another page was shown.
        dateBean = ((IDateMixChange) getActivity()).getDateBean();
        payWayBean = ((IDateMixChange) getActivity()).getPayWayBean();
        // Example: the host picks a new pay way while the settlement page is visible; switching to
        // this page copies that pair and loads with it.
        getP().GetList(payWayBean.getPayWay(), dateBean.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public TradePayFP newP() {
        return new TradePayFP();
    }

    @Override
    public void onSuccess(List<TradePayBean> model) {
        // Ends the spinner whether the load came from a pull, a resume or a filter change.
        smartRefreshLayout.finishRefresh();
        // setList replaces rather than appends, matching the unpaged reply.
        adapter.setList(model);
    }

    @Override
    public void onError(String message) {
        // The old list stays on screen; only a toast reports the failure.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }

    @Override
    public void onDateChange(SearchDateBean timeBean, SearchPayWayBean payWayBean) {
        // Stored so that a later pull or empty-view tap repeats the same query.
        this.dateBean = timeBean;
        this.payWayBean = payWayBean;
        // Note the argument order: pay way first, then period id.
        getP().GetList(payWayBean.getPayWay(), timeBean.getId());
    }

    @Override
    public SearchDateBean getDateBean() {
        // Returns this page's own copy of the filters, not the host's.
        return dateBean;
    }

    @Override
    public SearchPayWayBean getPayWayBean() {
        return payWayBean;
    }
}
