/*
 * Lists TradeOrderBean rows under a header that shows the current date filter, the pay-way filter,
 * the row count and the summed amount. GetList sends the user id, pay way and date id with a
 * signature to the server, fills the adapter on success and shows a toast on failure. It runs on
 * start, on refresh, on load-more and on taps of the empty view. The filter button opens
 * FiltrateActivity for a result; onActivityResult maps the returned ids back to beans from the
 * option lists, and onChangeSelect stores them, updates the header and reloads.
 */
package com.garteza.superboss.recommend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.net.Api;
import com.garteza.superboss.net.BaseFlowAble;
import com.garteza.superboss.net.ErrorResponseCodeException;
import com.garteza.superboss.uis.FiltrateActivity;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransFragment extends XLazyFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * These are the current filter selections read by every GetList. They start as -1 entries and
     * are replaced only through onChangeSelect.
     */
    SearchDateBean dateBean;
    SearchPayWayBean payWayBean;
    /**
     * These views come from the list header and are looked up in initData. They stay null until
     * then, so onChangeSelect and the success callback rely on initData having run.
     */
    TextView tvTime;
    TextView tvType;
    TextView tvTotalCount;
    TextView tvTotalAmount;

    private BaseQuickAdapter<TradeOrderBean, BaseViewHolder> adapter;
    /**
     * These option lists are filled with defaults in initData, passed to FiltrateActivity, and
     * searched in onActivityResult to turn returned ids back into beans.
     */
    private ArrayList<SearchDateBean> dates = new ArrayList<>();
    private ArrayList<SearchPayWayBean> payWays = new ArrayList<>();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dateBean = new SearchDateBean(-1, "全部");
        payWayBean = new SearchPayWayBean(-1, "全部");
        // convert fills one order row; the amount is passed through StringUtil.fen2Yuan and
        // prefixed with the yuan sign.
        adapter = new BaseQuickAdapter<TradeOrderBean, BaseViewHolder>(R.layout.introduce_trade_item) {
            @Override
            protected void convert(BaseViewHolder helper, final TradeOrderBean item) {
                helper.setText(R.id.tvOrderNo, item.getOrderNo());
                helper.setText(R.id.tvState, item.getState());
                helper.setText(R.id.tvStation, item.getStation());
                helper.setText(R.id.tvAddress, item.getAddress());
                helper.setText(R.id.tvTime, item.getTime());
                helper.setText(R.id.tvAmount, "￥" + StringUtil.fen2Yuan(item.getAmount()));
            }
        };


        // Tapping the empty view sends the request again with the current filters.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GetList();
            }
        });

        adapter.setEmptyView(emptyView);
        View recyclerHeadView = LayoutInflater.from(context).inflate(R.layout.introduce_trade_head, null, false);
        adapter.setHeaderView(recyclerHeadView);
        // This keeps the header shown while the list is empty, so the filter button and totals
        // stay reachable when a query returns no rows.
        adapter.setHeaderWithEmptyEnable(true);
        TextView tvFilter = recyclerHeadView.findViewById(R.id.tvFilter);
        tvTime = recyclerHeadView.findViewById(R.id.tvTime);
        tvType = recyclerHeadView.findViewById(R.id.tvType);
        tvTotalCount = recyclerHeadView.findViewById(R.id.tvTotalCount);
        tvTotalAmount = recyclerHeadView.findViewById(R.id.tvTotalAmount);
        tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilter();
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1,
                R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more starts disabled and is switched on by the first pull-to-refresh. After
                // that, both actions reload the whole list with the same filters, because the
                // request carries no page parameter.
                smartRefreshLayout.setEnableLoadMore(true);
                GetList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                GetList();
            }
        });
        // 设置头尾样式
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setEnableLoadMore(false);

        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);

        GetList();
    }

    public void GetList() {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", AppTools.getLoginBean().getUserId());
        map.put("PayWay", payWayBean.getPayWay());
        map.put("QueryTime", dateBean.getId());
        // The signature is computed from the map once it holds the three query entries, and it is
        // added last.
        map.put("Sign", StringUtil.getSignToken(map));
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so the callbacks
        // below stop once the fragment is torn down.
        Api.getService().GetAddOilOrder(map)
                .compose(XApi.<BaseEntity<List<TradeOrderBean>>>getApiTransformer()).compose(XApi.getScheduler())
                .compose(TransFragment.this.<BaseEntity<List<TradeOrderBean>>>bindToLifecycle())
                .subscribe(new BaseFlowAble<List<TradeOrderBean>>(context, "数据加载中..") {
                    @Override
                    protected void onSuccess(BaseEntity<List<TradeOrderBean>> t) throws Exception {
                        // finishRefresh and finishLoadMore run on both success and failure so the
                        // header and footer never stay spinning.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        adapter.setList(t.getData());
                        // When the data is null, the count and total labels keep their previous
                        // values, while setList above still replaces the rows.
                        if (t.getData() != null) {
                            tvTotalCount.setText(t.getData().size() + "");
                            // The raw amounts of all rows are summed before a single conversion.
                            // For rows of 150 and 250 the total is 400, which is then shown
                            // through fen2Yuan.
                            int totalAmount = 0;
                            for (TradeOrderBean bean : t.getData()) {
                                totalAmount += bean.getAmount();
                            }
                            tvTotalAmount.setText(StringUtil.fen2Yuan(totalAmount));
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        String message = "";
                        // A network error, or any exception other than ErrorResponseCodeException,
                        // shows the generic network message. Only a server error code shows the
                        // server's own text from getMsg.
                        if (isNetWorkError || !(e instanceof ErrorResponseCodeException)) {
                            message = "网络不给力";
                        } else {
                            message = message + ((ErrorResponseCodeException) e).getMsg();
                        }
                        T.showShort(context, message);
                    }
                });
    }

    private void onFilter() {
        // Packs both option lists with the current date id and pay way as extras and opens the
        // filter for a result.
        Intent intent = new Intent(context, FiltrateActivity.class);
        intent.putParcelableArrayListExtra("dates", dates);
        intent.putExtra("dateSelect", dateBean.getId());
        intent.putParcelableArrayListExtra("payWays", payWays);
        intent.putExtra("payWaySelect", payWayBean.getPayWay());
        startActivityForResult(intent, AppConstant.INTENT_NORMAL_REQUEST);
    }

    /**
     * FiltrateActivity answers with the picked date id and pay way; the matching entries of the
     * option lists become the new selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, a different request code or null data leaves the selection and the
        // list unchanged.
        if (requestCode == AppConstant.INTENT_NORMAL_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            SearchDateBean date = dateBean;
            for (SearchDateBean bean : dates) {
                // A missing extra falls back to the current id. If no entry matches, the current
                // bean is kept, and with duplicate ids the last match wins. For example, with ids
                // 0, 1 and 2 and a returned value of 2, date becomes the entry whose id is 2.
                if (bean.getId() == data.getIntExtra("dateSelect", dateBean.getId())) date = bean;
            }
            SearchPayWayBean payWay = payWayBean;
            for (SearchPayWayBean bean : payWays) {
                // This is the same lookup for the pay way, matched on getPayWay.
                if (bean.getPayWay() == data.getIntExtra("payWaySelect", payWayBean.getPayWay())) payWay = bean;
            }
            // This is called even when both beans are unchanged, so confirming the same filter
            // still reloads the list.
            onChangeSelect(date, payWay);
        }
    }

    /**
     * Both fields are assigned before GetList because the request reads them, and the header
     * labels show the beans' names.
     */
    private void onChangeSelect(SearchDateBean dateBean, SearchPayWayBean payWayBean) {
        this.dateBean = dateBean;
        this.payWayBean = payWayBean;
        tvTime.setText(dateBean.getName());
        tvType.setText(payWayBean.getName());
        GetList();
    }


    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }
}
