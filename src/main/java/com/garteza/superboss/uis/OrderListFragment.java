/*
 * Shows a paged, filterable list of orders with a running total of amount and record count.
 * initData wires the list adapter, a tap-to-retry empty view and pull-to-refresh/load-more, fills
 * in default filters, then asks the OrderListP presenter for agents, enum options and page 1.
 * Results come back through the on...Success and onError callbacks, which fill the adapter, the
 * cached pick lists and the summary line. The getters expose the current filter state held in the
 * selection fields and text views. pageIndex is shared by every list request path and must stay in
 * step with what the adapter shows.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.OrderListBean;
import com.garteza.superboss.present.OrderListP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.FilterLevelHelper;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.AgentSelectCall;
import com.garteza.superboss.view.OrderListV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the list view contract, the agent-dialog callback and the level-filter callback, so
 * all three route their results into this one set of filter fields.
 */
public class OrderListFragment extends XFragment<OrderListP> implements OrderListV, AgentSelectCall, FilterLevelHelper.FilterCallback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvStartDate)
    AppCompatTextView tvStartDate;
    @BindView(R.id.tvCloseDate)
    AppCompatTextView tvCloseDate;
    @BindView(R.id.tvLevelType)
    AppCompatTextView tvLevelType;
    @BindView(R.id.linFold)
    LinearLayoutCompat linFold;
    @BindView(R.id.tvPayWay)
    AppCompatTextView tvPayWay;
    @BindView(R.id.tvPosTypeName)
    AppCompatTextView tvPosTypeName;
    @BindView(R.id.tvAgentName)
    AppCompatTextView tvAgentName;
    @BindView(R.id.tvActiveType)
    AppCompatTextView tvActiveType;
    @BindView(R.id.etOrderNo)
    AppCompatEditText etOrderNo;
    @BindView(R.id.etMerchantNo)
    AppCompatEditText etMerchantNo;
    @BindView(R.id.etTerminalId)
    AppCompatEditText etTerminalId;
    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    @BindView(R.id.tvTradeSTime)
    AppCompatTextView tvTradeSTime;
    @BindView(R.id.tvTradeETime)
    AppCompatTextView tvTradeETime;
    @BindView(R.id.tvContainSub)
    AppCompatTextView tvContainSub;
    @BindView(R.id.tvTradeType)
    AppCompatTextView tvTradeType;
    @BindView(R.id.imgFold)
    AppCompatImageView imgFold;

    /**
     * Holds the shown records: page 1 replaces the contents and later pages are appended.
     */
    private BaseQuickAdapter<OrderListBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * One-based page of the most recent list request; raised before load-more, reset to 1 by
     * refresh, query and clear, and lowered again when a load-more fails.
     */
    private int pageIndex = 1;
    private FilterLevelHelper levelHelper;
    /**
     * Stays null until onEnumSuccess; pickers that depend on it request the enums instead of
     * opening.
     */
    private EnumBean enumBean;
    /**
     * A null selection means no filter: getPosType and getActiveType then return -1, getTradeType
     * and getPayWay return 0.
     */
    private EnumBean.KVBean posTypeBean;
    private EnumBean.KVBean tradeType;
    private EnumBean.KVBean payWay;
    private ActiveTypeBean activeTypeBean;
    /**
     * Showing the first entry in tvContainSub makes getIsContainSub return 1; any other text gives
     * 0.
     */
    private List<CharSequence> containList = Arrays.asList("是", "否");
    /**
     * Starts as the logged-in user via setDefaultAgent and is replaced when an agent is picked.
     */
    private AgentSimpleBean agentSimpleBean = new AgentSimpleBean();
    private List<AgentSimpleBean> agentSimpleBeanList = new ArrayList<>();
    /**
     * Active types for the currently chosen product type only; cleared whenever the product type
     * changes.
     */
    private List<ActiveTypeBean> activeTypeBeans = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        (adapter = new BaseQuickAdapter<OrderListBean.RecordsBean, BaseViewHolder>(R.layout.item_order_order) {

            @Override
            protected void convert(BaseViewHolder holder, OrderListBean.RecordsBean item) {
                final AppCompatTextView view = holder.getView(R.id.tvMerchantName);
                view.setText(item.getMerchantName());
                ViewUtils.setTextMiddleBold(view);
                holder.setText(R.id.tvPosTypeName, item.getPosTypeName());
                // Keeps only the text before the first space, i.e. the date part of a "date time"
                // value; the value must contain a space, since indexOf returns -1 otherwise and
                // substring(0, -1) throws.
                holder.setText(R.id.tvTradeTime, item.getTradeTime().substring(0, item.getTradeTime().indexOf(" ")));
                holder.setText(R.id.tvAmount, item.getAmountStr());
                holder.setText(R.id.tvOrderNo, item.getOrderNo());
                holder.setText(R.id.tvTerminalId, item.getTerminalId());
            }
        }).addChildClickViewIds(R.id.tvDetail);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final OrderListBean.RecordsBean bean = (OrderListBean.RecordsBean) adapter.getItem(position);
                if (view.getId() == R.id.tvDetail) {
                    AppTools.showDetail(OrderListFragment.this, getActivity(), bean.getId(), 4);
                }
            }
        });
        // Tapping the empty view re-requests the current page; the no-double-click listener drops
        // rapid repeat taps.
        final View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment so the request asks for the next page; onError undoes it if the
                // load fails.
                getP().GetList(++pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more may have been switched off on the previous last page, so it is
                // re-enabled here and onSuccess decides again.
                refreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        final ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundResource(R.color.bg_color);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until onSuccess finds that more pages exist.
        refreshLayout.setEnableLoadMore(false);
        setDefaultTime();
        levelHelper = new FilterLevelHelper(context, tvLevelType, this);
        // Defaults are set before the first GetList call, so the getters already return them when
        // the list is first requested.
        setDefaultAgent();
        getP().GetAgent();
        getP().GetEnum();
        getP().GetList(pageIndex);
        recyclerView.setFocusable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_order;
    }

    @Override
    public OrderListP newP() {
        return new OrderListP();
    }

    private void setDefaultTime() {
        // Both bounds get the same yyyy-MM-dd value, so the default trade range is a single day.
        tvTradeSTime.setText(StringUtil.getDataTime("yyyy-MM-dd"));
        tvTradeETime.setText(StringUtil.getDataTime("yyyy-MM-dd"));
    }

    @OnClick({R.id.btnQuery,
            R.id.tvPosTypeName, R.id.tvTradeType, R.id.tvPayWay,
            R.id.tvStartDate, R.id.tvCloseDate,
            R.id.tvAgentName, R.id.tvTradeSTime,
            R.id.tvTradeETime, R.id.tvClear, R.id.tvContainSub,
            R.id.imgFold, R.id.tvActiveType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnQuery:
                // The assignment resets the page and passes 1 in one step.
                getP().GetList(pageIndex = 1);
                Kits.KeyBoard.hideKeyboard(context);
                break;
            case R.id.imgFold:
                if (linFold.getVisibility() == View.VISIBLE) {
                    imgFold.setImageResource(R.mipmap.icon_down);
                    linFold.setVisibility(View.GONE);
                } else {
                    imgFold.setImageResource(R.mipmap.icon_up);
                    linFold.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvPosTypeName:
                // Without enums the picker cannot open; this tap only fetches them and the user
                // taps again.
                if (enumBean == null) {
                    getP().GetEnum();
                } else {
                    getP().showPosType(enumBean.getPosType());
                }
                break;
            case R.id.tvTradeType:
                if (enumBean == null) {
                    getP().GetEnum();
                } else {
                    getP().showTradeType(enumBean.getTradeType());
                }
                break;
            case R.id.tvPayWay:
                if (enumBean == null) {
                    getP().GetEnum();
                } else {
                    getP().showPayWay(enumBean.getPayWay());
                }
                break;
            case R.id.tvContainSub:
                getP().showContainDialog(containList);
                break;
            // Clear restores every filter to its default, empties the list and totals at once,
            // then reloads page 1. Trade type and pay way show the "all" label, while product
            // type, active type and the two dates become blank text; for the first four the field
            // is null either way.
            case R.id.tvClear:
                etMerchantNo.setText("");
                etOrderNo.setText("");
                etTerminalId.setText("");
                setDefaultTime();
                setDefaultAgent();
                levelHelper.clear("全部");
                // Back to the first entry, so getIsContainSub returns 1 again.
                tvContainSub.setText(containList.get(0));
                tradeType = null;
                tvTradeType.setText("全部");
                payWay = null;
                tvPayWay.setText("全部");
                posTypeBean = null;
                tvPosTypeName.setText("");
                activeTypeBean = null;
                tvActiveType.setText("");
                tvStartDate.setText("");
                tvCloseDate.setText("");
                // The list and totals are emptied immediately so old results are not shown while
                // the new request runs.
                adapter.setList(new ArrayList<>());
                setSummaryInfo("0", 0);
                getP().GetList(pageIndex = 1);
                Kits.KeyBoard.hideKeyboard(context);
                break;
            case R.id.tvStartDate:
            case R.id.tvCloseDate:
                // Both date fields share one picker; the tapped view is passed so the presenter
                // knows which one it is serving.
                getP().showDate((AppCompatTextView) view);
                break;
            case R.id.tvTradeSTime:
                // true marks the start of the trade range, false (below) the end.
                getP().showTradeDate((AppCompatTextView) view, true);
                break;
            case R.id.tvTradeETime:
                getP().showTradeDate((AppCompatTextView) view, false);
                break;
            case R.id.tvAgentName:
                // If no agents are cached yet this tap only requests them; the dialog opens on a
                // later tap.
                if (agentSimpleBeanList == null || agentSimpleBeanList.isEmpty()) {
                    getP().GetAgent();
                } else {
                    AppTools.showAgentDialog(context, agentSimpleBeanList, this::onAgentSelectCall);
                }
                break;
            case R.id.tvActiveType:
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                // Checks run in order: enums loaded, product types present, a product type chosen;
                // each failure stops with a message or a fetch.
                if (enumBean.getPosType() == null || enumBean.getPosType().isEmpty()) {
                    T.showShort(context, "没有数据");
                    return;
                }
                if (posTypeBean == null) {
                    T.showShort(context, "请先选择产品类型");
                    return;
                }
                // Active types are fetched once per product type and then reused. The first tap
                // only requests them, and the dialog shows on a later tap.
                if (activeTypeBeans.isEmpty()) {
                    getP().GetActiveTypeEnum(posTypeBean.getId());
                } else {
                    getP().showActiveType(activeTypeBeans);
                }
                break;
        }
    }

    @Override
    public void onEnumSuccess(EnumBean data) {
        this.enumBean = data;
        // Level options go to the helper, which drives the tvLevelType picker.
        levelHelper.setList(data.getLevelType());
    }

    @Override
    public void onSuccess(OrderListBean data) {
        // Either a refresh or a load-more may be running, so both are finished.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A missing result empties the list but leaves the load-more setting as it was.
        if (data == null || data.getRecords() == null) {
            adapter.setList(new ArrayList<OrderListBean.RecordsBean>());
            return;
        }
        if (pageIndex == 1) {
            adapter.setList(data.getRecords());
        } else {
            adapter.addData(data.getRecords());
        }
        // 20 records per page; stop loading more once everything is shown
        if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onContainSelect(String contain) {
        // Picking the value already shown changes nothing.
        if (contain.equals(tvContainSub.getText().toString())) {
            return;
        }
        tvContainSub.setText(contain);
    }

    @Override
    public int getLevelType() {
        return levelHelper.getLevelType();
    }

    @Override
    public void onError(String message) {
        // Only a failed load-more (state Loading, page above 1) rolls the counter back, so the
        // next pull retries that page; e.g. page 3 fails and pageIndex returns to 2.
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public String getMerchantNo() {
        return etMerchantNo.getText().toString().trim();
    }

    @Override
    public int getAgentId() {
        return agentSimpleBean.getId();
    }

    @Override
    public int getIsContainSub() {
        // Compares the displayed text with the first option, returning 1 on a match.
        return containList.get(0).toString().equals(tvContainSub.getText().toString()) ? 1 : 0;
    }

    public int getTradeType() {
        return tradeType != null ? tradeType.getId() : 0;
    }

    public int getPayWay() {
        return payWay != null ? payWay.getId() : 0;
    }

    public String getTradeSTime() {
        return tvTradeSTime.getText().toString().trim();
    }

    public String getTradeETime() {
        return tvTradeETime.getText().toString().trim();
    }

    @Override
    public int getActiveType() {
        return activeTypeBean != null ? activeTypeBean.getId() : -1;
    }

    @Override
    public String getStartTime() {
        // Returned untrimmed; empty after a clear.
        return tvStartDate.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvCloseDate.getText().toString();
    }

    @Override
    public void onAgentSuccess(List<AgentSimpleBean> data) {
        // The cached list is refilled in place rather than replaced, so the same list object stays
        // in use.
        agentSimpleBeanList.clear();
        agentSimpleBeanList.addAll(data);
    }

    @Override
    public int getPosType() {
        return posTypeBean != null ? posTypeBean.getId() : -1;
    }

    @Override
    public void onActiveTypeSuccess(List<ActiveTypeBean> data) {
        activeTypeBeans.clear();
        activeTypeBeans.addAll(data);
    }

    /**
     * Active types belong to one product type, so a new choice drops the cached list and the
     * current active-type selection.
     */
    @Override
    public void onPosTypeSelect(EnumBean.KVBean typeBean) {
        this.posTypeBean = typeBean;
        tvPosTypeName.setText(typeBean.getName());
        activeTypeBeans.clear();
        activeTypeBean = null;
        tvActiveType.setText("");
    }

    @Override
    public void onTradeTypeSelect(EnumBean.KVBean typeBean) {
        this.tradeType = typeBean;
        tvTradeType.setText(typeBean.getName());
    }

    @Override
    public void onPayWaySelect(EnumBean.KVBean typeBean) {
        this.payWay = typeBean;
        tvPayWay.setText(typeBean.getName());
    }

    @Override
    public void onActiveTypeSelect(ActiveTypeBean typeBean) {
        this.activeTypeBean = typeBean;
        tvActiveType.setText(typeBean.getName());
    }

    /**
     * Same effect as onAgentSelectCall; this one comes through the view contract, that one through
     * the agent dialog.
     */
    @Override
    public void onAgentSelect(AgentSimpleBean bean) {
        this.agentSimpleBean = bean;
        tvAgentName.setText(bean.getName());
    }

    @Override
    public void onAgentSelectCall(AgentSimpleBean bean) {
        this.agentSimpleBean = bean;
        tvAgentName.setText(bean.getName());
    }

    @Override
    public void onSummarySuccess(ActiveSummaryBean data) {
        // A null summary leaves the previous totals on screen.
        if (data != null) {
            setSummaryInfo(data.getTotalAmountStr(), data.getTotalCount());
        }
    }

    private void setSummaryInfo(String amount, int count) {
        // Builds an HTML line with the amount and count in red and renders it with
        // AppTools.fromHtml; count must be an int for %d.
        tvCount.setText(AppTools.fromHtml(String.format("累计金额：<font color=\"#ff0000\"> %s </font>元 ", amount) + " &emsp;   " +
                String.format("总条数：<font color=\"#ff0000\"> %d </font>条", count)));
    }

    private void setDefaultAgent() {
        // The id comes from the login data and the name from the user info, so both must be loaded
        // before initData or clear runs.
        agentSimpleBean.setId(AppTools.getLoginBean().getUserId());
        agentSimpleBean.setName(App.getInstance().getUserInfoBean().getRealName());
        tvAgentName.setText(agentSimpleBean.getName());
    }

    public String getTerminalId() {
        // Trimmed, like the other typed filter fields.
        return etTerminalId.getText().toString().trim();
    }

    public String getOrderNo() {
        return etOrderNo.getText().toString().trim();
    }

}
