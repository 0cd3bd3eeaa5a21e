/*
 * Shows a paged, pull-to-refresh list of orders, each with a nested list of its goods, and sends
 * list loads, searches and receipt confirmations to the OrderFP presenter. Every reload path
 * (resume, pull-down, search, empty-view tap, confirmed receipt) sets pageIndex to 1 and calls
 * GetList with the current search text. Load-more raises pageIndex first. onSuccess and onError
 * then use pageIndex to decide whether to replace or append rows and whether more pages remain.
 * The arguments State and isMine are read once in initData and are exposed through getState and
 * isMine.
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

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.superboss.R;
import com.garteza.superboss.model.OrderBean;
import com.garteza.superboss.present.OrderFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.OrderFV;

import java.util.ArrayList;

public class OrderFragment extends XLazyFragment<OrderFP> implements OrderFV, ISearchChange {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Outer adapter over order records; each row builds its own inner adapter for that order's
     * goods.
     */
    private BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Overwritten in initData from the "State" argument, which defaults to 0 when absent, so -1 is
     * seen only before initData runs.
     */
    private int State = -1;
    private boolean isMine = true;
    /**
     * 1-based page number of the most recent request; onSuccess and onError read it after the
     * response arrives.
     */
    private int pageIndex = 1;
    /**
     * Current search text, sent with every GetList call; empty until onSearchChange sets it.
     */
    private String Content = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        State = getArguments().getInt("State", 0);
        isMine = getArguments().getBoolean("isMine", true);
        fab.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        adapter = new BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder>(R.layout.item_order) {
            @Override
            protected void convert(BaseViewHolder holder, final OrderBean.RecordsBean item) {
                // This local shadows the fragment's recyclerView field and refers to the nested
                // list inside the order row.
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                BaseQuickAdapter<OrderBean.RecordsBean.GoodsBean, BaseViewHolder> adapter1 = new
                        BaseQuickAdapter<OrderBean.RecordsBean.GoodsBean, BaseViewHolder>(R.layout.item_order_item) {
                            @Override
                            protected void convert(BaseViewHolder holder, final OrderBean.RecordsBean.GoodsBean item) {
                                ImageView img = holder.getView(R.id.imgCover);
                                Glide.with(OrderFragment.this.context).load(AppTools.getImgUrl(item.getIcon())).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(img);

                                holder.setText(R.id.tvName, item.getName());
                                holder.setText(R.id.tvSummary, item.getDesc());
                                holder.setText(R.id.tvPrice, item.getPrice());
                                holder.setText(R.id.tvNum, item.getCount() + "");
                            }
                        };
                // A new inner adapter and layout manager are attached on every bind, so a recycled
                // row always shows the goods of the order now bound to it.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                // Rows are recycled, so without this check each rebind would stack another divider
                // decoration and the gaps would keep growing.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_10, false));
                }
                recyclerView.setAdapter(adapter1);

                // Tapping a goods line opens the detail of its parent order, the same target as
                // tapping the order row itself.
                adapter1.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Router.newIntent(getActivity()).to(OrderDetailActivity.class)
                                .putBoolean("isMine", isMine)
                                .putInt("OrderId", item.getId())
                                .launch();
                    }
                });
                adapter1.setList(item.getGoods());

                // States 0 and 2 show the action button with a label; states 1, 3, 5 and 6 hide
                // it. State 4 and any other code fall to default, the only branch that uses the
                // grey text colour.
                switch (item.getState()) {
                    case 0://未付款
                        holder.setText(R.id.tvState, "待付款");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        holder.setGone(R.id.tvPay, false);
                        holder.setText(R.id.tvPay, "去付款");
                        break;
                    case 1://待发货
                        holder.setText(R.id.tvState, "待发货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        holder.setGone(R.id.tvPay, true);
                        break;
                    case 2://待收货
                        holder.setText(R.id.tvState, "待收货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        holder.setGone(R.id.tvPay, false);
                        holder.setText(R.id.tvPay, "确认收货");
                        break;
                    case 3://已完成
                        holder.setText(R.id.tvState, "已完成");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        holder.setGone(R.id.tvPay, true);
                        break;
                    case 5://未提货
                        holder.setText(R.id.tvState, "未提货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        holder.setGone(R.id.tvPay, true);
                        break;
                    case 6:
                        holder.setText(R.id.tvState, "售后中");
                        holder.setGone(R.id.tvPay, true);
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        break;
                    default://已关闭
                        holder.setText(R.id.tvState, "已关闭");
                        holder.setTextColorRes(R.id.tvState, R.color.text_66);
                        holder.setGone(R.id.tvPay, true);
                        break;
                }
                // For lists that are not the user's own, the action button is hidden whatever
                // state the switch chose.
                if (!isMine) {
                    holder.setGone(R.id.tvPay, true);
                }
                holder.setText(R.id.tvOrderNo, item.getOrderNo());
                holder.setText(R.id.tvOrderAmount, item.getTotalMoney());
            }
        };
        // Registers the action button so that taps on it reach the child-click listener below
        // instead of the row click.
        adapter.addChildClickViewIds(R.id.tvPay);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Also guarded here, even though the button is hidden when isMine is false.
                if (!isMine) return;
                OrderBean.RecordsBean item = (OrderBean.RecordsBean) adapter.getItem(position);
                // State 0 opens the payment screen for this order id. State 2 asks for
                // confirmation before confirming receipt. Any other state does nothing.
                if (item.getState() == 0) {
                    Router.newIntent(getActivity()).to(PayActivity.class)
                            .putBoolean("toOrderCenter", false)
                            .putInt("Type", AppConstant.PAY_TYPE_POS)
                            .putString("Id", item.getId() + "")
                            .launch();
                } else if (2 == item.getState()) {
                    MaterialDialog dialog = new MaterialDialog(OrderFragment.this.context, MaterialDialog.getDEFAULT_BEHAVIOR());
                    dialog.message(0, "确认收货？", null);
                    dialog.positiveButton(0, "确定", dialog1 -> {
                        // The presenter's result arrives in onOrderConfirmSuccess, which reloads
                        // page 1 so the row shows its new state.
                        getP().ConfirmOrder(item.getId());
                        return null;
                    });
                    dialog.negativeButton(0, "取消", dialog1 -> null);
                    dialog.show();
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Router.newIntent(getActivity()).to(OrderDetailActivity.class)
                        .putBoolean("isMine", isMine)
                        .putInt("OrderId", ((OrderBean.RecordsBean) adapter.getItem(position)).getId())
                        .launch();
            }
        });

        // The empty view doubles as a retry button: tapping it reloads page 1 with the current
        // search text.
        View inflate = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        inflate.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });
        adapter.setEmptyView(inflate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With Java precedence this reads dy > 0 || (dy < 0 && fab.isShown()), so any
                // vertical scroll hides the button, and it reappears once scrolling goes idle.
                if (dy > 0 || dy < 0 && fab.isShown())
                    fab.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    fab.show();
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request; onError lowers it again if this load
                // fails.
                pageIndex += 1;
                getP().GetList(pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enabled on refresh so that a list which previously reached its end can page
                // again, until onSuccess decides otherwise.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first onSuccess shows there are more records than the
        // loaded pages hold.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderlist;
    }

    @Override
    public OrderFP newP() {
        return new OrderFP(this, context);
    }

    @Override
    public boolean isMine() {
        return isMine;
    }

    @Override
    public int getState() {
        return State;
    }

    @Override
    public void onSuccess(OrderBean data) {
        // Both are finished on every response because the same callback serves pull-down refresh
        // and load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (null != data) {
            // Page 1 replaces the whole list, for example after a new search; later pages append
            // to it.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }

            // Load-more turns off once the loaded pages cover the total. For example, with a page
            // size of 10 and 25 records, page 2 gives 20 < 25 and stays enabled, while page 3
            // gives 30 >= 25 and disables it.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null response clears the list, which brings up the empty view.
            adapter.setList(new ArrayList<>());
        }

        // The scroll-to-top button is hidden whenever the list has no rows.
        fab.setVisibility(adapter.getData().size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Each lazy resume reloads from page 1, so returning from the detail or payment screens
        // shows current order states.
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }

    @Override
    public void onOrderConfirmSuccess(String data) {
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }

    @Override
    public void onError(String message) {
        // Rolls back a failed load-more so the next attempt requests the same page again. A failed
        // refresh leaves pageIndex at 1.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex -= 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        com.garteza.baselib.T.showShort(context, message);
    }

    @Override
    public void onSearchChange(String search) {
        // A new search always starts again from page 1, and onSuccess will replace the list rather
        // than append to it.
        this.Content = search;
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }
}
