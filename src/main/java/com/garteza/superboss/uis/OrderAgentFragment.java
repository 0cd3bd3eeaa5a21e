/*
 * Shows a paged list of orders, each order card holding a nested list of its goods. The tab's
 * State and isMine come from the fragment arguments. The OrderFP presenter receives this fragment
 * as its OrderFV and reads those values through getState and isMine. Each fetch sends pageIndex
 * and the current search text Content. Resume, pull-to-refresh, empty-view taps, search changes
 * and order confirmation all reset pageIndex to 1 and reload, while load-more increments it.
 * onSuccess replaces or appends rows depending on pageIndex and toggles load-more, and onError
 * rolls back a failed load-more page.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.OrderBean;
import com.garteza.superboss.present.OrderFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.OrderFV;

import java.util.ArrayList;

public class OrderAgentFragment extends XLazyFragment<OrderFP> implements OrderFV, ISearchChange {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Starts at -1, but initData overwrites it from the arguments, using 0 when the key is absent.
     */
    private int State = -1;
    private boolean isMine = true;
    /**
     * One-based page currently requested or loaded; the presenter gets it with every fetch.
     */
    private int pageIndex = 1;
    /**
     * Search text sent with every request; it stays empty until onSearchChange sets it.
     */
    private String Content = "";

    private BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder> adapter;

    public OrderAgentFragment() {
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Every lazy resume reloads from the first page instead of keeping the pages already
        // loaded.
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null, so the fragment has to be created with a bundle, as
        // OrderCenterActivity does.
        State = getArguments().getInt("State", 0);
        isMine = getArguments().getBoolean("isMine", true);

        //点击悬浮按钮 返回顶部
        fab.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        adapter = new BaseQuickAdapter<OrderBean.RecordsBean, BaseViewHolder>(R.layout.item_orderagent) {
            @Override
            protected void convert(BaseViewHolder holder, OrderBean.RecordsBean item) {
                // This is the card's own nested list, and it shadows the fragment's recyclerView
                // field inside this method.
                RecyclerView recyclerView = holder.getView(R.id.recycler_view);

                // A fresh inner adapter is built on every bind and holds only this order's goods.
                final BaseQuickAdapter<OrderBean.RecordsBean.GoodsBean, BaseViewHolder> adapterItem = new BaseQuickAdapter<OrderBean.RecordsBean.GoodsBean, BaseViewHolder>(R.layout.item_order_item) {

                    @Override
                    protected void convert(BaseViewHolder helper, OrderBean.RecordsBean.GoodsBean item) {
                        ImageView imageView = helper.getView(R.id.imgCover);
                        // Glide is bound to the host activity.
                        Glide.with(OrderAgentFragment.this.context).load(AppTools.getImgUrl(item.getIcon())).apply(new RequestOptions().error(R.color.bg_color).placeholder(R.color.bg_color)).into(imageView);

                        helper.setText(R.id.tvName, item.getName());
                        helper.setText(R.id.tvSummary, item.getDesc());
                        helper.setText(R.id.tvPrice, item.getPrice());
                        helper.setText(R.id.tvNum, item.getCount() + "");
                    }
                };
                recyclerView.setLayoutManager(new LinearLayoutManager(OrderAgentFragment.this.context));
                // Holders are recycled, so the nested list may already carry its divider; checking
                // the count stops another divider being stacked on each rebind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new MyItemDecoration(OrderAgentFragment.this.context, 1, R.drawable.divider_10, false));
                }
                recyclerView.setAdapter(adapterItem);
                // Here item is the outer order, not a goods row, so tapping any product opens that
                // order's detail, the same as tapping the card.
                adapterItem.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Router.newIntent(getActivity()).to(OrderDetailActivity.class)
                                .putBoolean("isMine", isMine)
                                .putInt("OrderId", item.getId())
                                .launch();
                    }
                });

                adapterItem.setList(item.getGoods());

                // Codes 0 to 6 each get their own label. Code 4 and any unknown code share one
                // label in grey text_66, and every other code is shown in text_red.
                switch (item.getState()) {
                    case 0:
                        holder.setText(R.id.tvState, "待付款");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        break;
                    case 1:
                        holder.setText(R.id.tvState, "待发货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        break;
                    case 2:
                        holder.setText(R.id.tvState, "待收货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        break;
                    case 3:
                        holder.setText(R.id.tvState, "已完成");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        break;
                    case 4:
                        holder.setText(R.id.tvState, "已关闭");
                        holder.setTextColorRes(R.id.tvState, R.color.text_66);
                        break;
                    case 5:
                        holder.setText(R.id.tvState, "未提货");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        break;
                    case 6:
                        holder.setText(R.id.tvState, "售后中");
                        holder.setTextColorRes(R.id.tvState, R.color.text_red);
                        break;
                    default:
                        holder.setText(R.id.tvState, "已关闭");
                        holder.setTextColorRes(R.id.tvState, R.color.text_66);
                        break;
                }

                if (isMine) {

                } else {

                }

                holder.setText(R.id.tvOrderNo, item.getOrderNo());
                holder.setText(R.id.tvOrderAmount, item.getTotalMoney());
                holder.setText(R.id.tvAgentName, item.getUserName());
                // The phone number goes through hideMiddleString before it is displayed.
                holder.setText(R.id.tvAgentPhone, StringUtil.hideMiddleString(item.getUserPhone()));
            }
        };

        //点击item
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Router.newIntent(getActivity()).to(OrderDetailActivity.class)
                        .putBoolean("isMine", isMine)
                        .putInt("OrderId", ((OrderBean.RecordsBean) adapter.getItem(position)).getId())
                        .launch();
            }
        });

        //空布局
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries from page 1 with the current search text.
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        //RecyclerView的滚动监听，如果RecyclerView滚动就隐藏FloatingActionButton；如果RecyclerView滚动停止就展示FloatingActionButton
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // By Java precedence this reads dy > 0 || (dy < 0 && fab.isShown()), so any
                // downward scroll hides the button and an upward one hides it only while it is
                // shown.
                if (dy > 0 || dy < 0 && fab.isShown()) {
                    //RecyclerView手指带动向上或者向下方向滑动的时候，隐藏
                    fab.hide();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button comes back once scrolling settles to idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //RecyclerView自动滚动或者手指不带动RecyclerView滑动的时候，就展示
                    fab.show();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        //刷新
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onError steps it back if this
                // load fails.
                pageIndex++;
                getP().GetList(pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh re-enables load-more so that a list which had reached its end can page
                // again; onSuccess then sets the final state.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first successful response shows whether more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public OrderFP newP() {
        // The presenter receives this fragment as its view callback along with the context.
        return new OrderFP(this, context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_orderlist;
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
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        if (data != null) {
            // Page 1 replaces all rows, and any later page appends to them.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }

            // Paging stops once the loaded pages cover the total. With a page size of 10 and 25
            // orders, page 2 gives 20 < 25 and keeps load-more on, while page 3 gives 30 >= 25 and
            // turns it off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null response clears the list and leaves the load-more setting as it was.
            adapter.setList(new ArrayList<>());
        }

        // The back-to-top button is hidden while the list is empty.
        fab.setVisibility(adapter.getData().size() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onOrderConfirmSuccess(String data) {
        // After an order is confirmed, the list reloads from page 1 so the changed order is
        // fetched again.
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }

    @Override
    public void onError(String msg) {
        // Only a failed load-more leaves the layout in Loading with pageIndex already incremented.
        // Stepping back makes the next load-more request the same page again, and page 1 is never
        // decremented.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    @Override
    public void onSearchChange(String content) {
        // New search text restarts paging at page 1, and later load-mores keep sending it.
        Content = content;
        pageIndex = 1;
        getP().GetList(pageIndex, Content);
    }
}
