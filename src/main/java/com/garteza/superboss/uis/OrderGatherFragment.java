/*
 * A RecyclerView screen lists order-gather records with filters and shows summary totals for them.
 * Filter widgets keep the chosen values in fields. The OrderGatherP presenter reads them back
 * through the OrderGatherV getters when it runs GetList, and reports results through the
 * on...Success and on...Select callbacks. Pull-to-refresh, the query button and Clear go back to
 * page 1, and load-more moves to the next page. pageIndex is shared between the request sent and
 * the response handling, so it decides whether rows replace or extend the list. Enum, agent and
 * active-type lists are fetched once and cached, and the first tap on an empty cache only starts a
 * fetch.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.GatherSummaryBean;
import com.garteza.superboss.model.OrderGatherBean;
import com.garteza.superboss.present.OrderGatherP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.FilterLevelHelper;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.AgentSelectCall;
import com.garteza.superboss.view.OrderGatherV;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the view for OrderGatherP, as the target for agent-dialog picks and as the callback for
 * FilterLevelHelper, so all filter state and list rendering sit in this one fragment.
 */
public class OrderGatherFragment extends XFragment<OrderGatherP> implements OrderGatherV, AgentSelectCall, FilterLevelHelper.FilterCallback {

    @BindView(R.id.imgFold)
    AppCompatImageView imgFold;
    @BindView(R.id.tvTradeSTime)
    AppCompatTextView tvTradeSTime;
    @BindView(R.id.tvTradeETime)
    AppCompatTextView tvTradeETime;
    @BindView(R.id.tvLevelType)
    AppCompatTextView tvLevelType;
    @BindView(R.id.tvAgentName)
    AppCompatTextView tvAgentName;
    @BindView(R.id.tvTradeType)
    AppCompatTextView tvTradeType;
    @BindView(R.id.tvPayWay)
    AppCompatTextView tvPayWay;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.etMerchantNo)
    AppCompatEditText etMerchantNo;
    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    @BindView(R.id.tvTotalAmount)
    AppCompatTextView tvTotalAmount;
    @BindView(R.id.tvOtherAmountStr)
    AppCompatTextView tvOtherAmountStr;
    @BindView(R.id.tvPosAmount)
    AppCompatTextView tvPosAmount;
    @BindView(R.id.tvContainSub)
    AppCompatTextView tvContainSub;
    @BindView(R.id.tvPosTypeName)
    AppCompatTextView tvPosTypeName;
    @BindView(R.id.linFold)
    LinearLayoutCompat linFold;
    @BindView(R.id.tvActiveType)
    AppCompatTextView tvActiveType;
    @BindView(R.id.tvPosAmountTitle)
    AppCompatTextView tvPosAmountTitle;
    @BindView(R.id.tvOtherAmountTitle)
    AppCompatTextView tvOtherAmountTitle;
    @BindView(R.id.etTerminalId)
    AppCompatEditText etTerminalId;
    @BindView(R.id.tvStartDate)
    AppCompatTextView tvStartDate;
    @BindView(R.id.tvCloseDate)
    AppCompatTextView tvCloseDate;
    /**
     * Holds the 1-based page last requested. Refresh, query and Clear set it back to 1, load-more
     * raises it, and onError takes it back down when a load-more fails.
     */
    private int pageIndex = 1;
    private FilterLevelHelper levelHelper;
    /**
     * Lists the two options of the include-sub-agents picker. getIsContainSub maps the first entry
     * to 1 and anything else to 0.
     */
    private List<CharSequence> containList = Arrays.asList("是", "否");
    /**
     * Holds the agent filter sent by getAgentId. It starts as the logged-in user through
     * setDefaultAgent and is replaced when an agent is picked.
     */
    private AgentSimpleBean agentSimpleBean = new AgentSimpleBean();
    /**
     * A null value means no filter was picked. getTradeType and getPayWay then send 0, while
     * getPosType sends -1.
     */
    private EnumBean.KVBean tradeType, payWay, posTypeBean;
    private ActiveTypeBean activeTypeBean;
    private EnumBean enumBean;
    /**
     * Caches the agents from onAgentSuccess. The agent picker opens only once this list is
     * non-empty.
     */
    private List<AgentSimpleBean> agentSimpleBeanList = new ArrayList<>();
    /**
     * Holds the active types for the current posTypeBean only. onPosTypeSelect empties it so that
     * the next tap fetches the list for the new product type.
     */
    private List<ActiveTypeBean> activeTypeBeans = new ArrayList<>();
    private BaseQuickAdapter<OrderGatherBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * Sets up the list, the empty view and the refresh control first, then the default filters.
     * Only after that does it fire the agent, enum and first list requests, because the presenter
     * reads the filters through the getters.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        //pos收款//押金
        ViewUtils.setTextMiddleBold(tvTotalAmount);
        ViewUtils.setTextMiddleBold(tvOtherAmountStr);
        ViewUtils.setTextMiddleBold(tvPosAmount);

        (adapter = new BaseQuickAdapter<OrderGatherBean.RecordsBean, BaseViewHolder>(R.layout.item_order_ordergather) {
            @Override
            protected void convert(BaseViewHolder helper, final OrderGatherBean.RecordsBean item) {
                AppCompatTextView view = helper.getView(R.id.tvMerchantName);
                view.setText(item.getMerchantName());
                ViewUtils.setTextMiddleBold(view);
                helper.setText(R.id.leixing, AppTools.getTemplateBean().ORDER_TOTAL_TRADE_TYPE);
                helper.setText(R.id.tvPosTypeName, item.getPosTypeName());
                // Shows only the text before the first space of the start time, and shows an empty
                // cell when there is no start time.
                helper.setText(R.id.tvTradeTime, TextUtils.isEmpty(item.getStartTime()) ? "" : item.getStartTime().substring(0, item.getStartTime().indexOf(" ")));
                helper.setText(R.id.tvAmount, item.getAmountStr());
                helper.setText(R.id.tvTradeType, item.getTradeTypeStr());
                helper.setText(R.id.tvTerminalId, item.getTerminalId());
            }

        }).addChildClickViewIds(R.id.tvDetail);
        // The tvDetail child of a row opens the record's detail screen, passing the record id and
        // the fixed type value 3 to AppTools.showDetail.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderGatherBean.RecordsBean bean = (OrderGatherBean.RecordsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvDetail:
                        AppTools.showDetail(OrderGatherFragment.this, getActivity(), bean.getId(), 3);
                        break;
                }
            }
        });
        // Tapping the empty view asks again for the current page, so a failed or empty load can be
        // retried without pulling to refresh.
        View emptyView = LayoutInflater.from(this.context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is turned back on here because onSuccess may have turned it off once
                // the final page had arrived.
                refreshLayout.setEnableLoadMore(true);
                getP().GetList(pageIndex = 1);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raises the page before the request so that onSuccess appends the rows. If the
                // request fails, onError lowers it again.
                getP().GetList(++pageIndex);
            }
        });

        ClassicsHeader header = new ClassicsHeader(this.context);
        header.setBackgroundResource(R.color.bg_color);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this.context));
        // Load-more stays off until onSuccess finds that more records exist than have been loaded.
        refreshLayout.setEnableLoadMore(false);
        setDefaultTime();
        levelHelper = new FilterLevelHelper(context, tvLevelType, this);
        setDefaultAgent();
        getP().GetAgent();
        getP().GetEnum();
        // This first query runs before the enums arrive, so it uses the default filters: trade
        // type 0, pay way 0, product type -1 and active type -1.
        getP().GetList(pageIndex);
        recyclerView.setFocusable(false);
    }

    private void setDefaultTime() {
        String time = LocalDate.now().plusDays(-1l).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        tvTradeSTime.setText(time);
        tvTradeETime.setText(time);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_ordergather;
    }

    @Override
    public OrderGatherP newP() {
        return new OrderGatherP();
    }

    /**
     * Sends each bound view to its action. Picker taps hand off to presenter dialogs, and their
     * picks come back through the on...Select callbacks.
     */
    @OnClick({R.id.btnQuery, R.id.tvActiveType, R.id.tvStartDate, R.id.tvClear, R.id.tvCloseDate, R.id.tvContainSub, R.id.tvPosTypeName, R.id.tvTradeType, R.id.tvPayWay, R.id.imgFold, R.id.tvAgentName,
            R.id.tvTradeSTime, R.id.tvTradeETime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Active types need the enums loaded, a non-empty product type list and a chosen
            // product type. The first tap for a product type only fetches the list. After that the
            // cached list is shown without another fetch.
            case R.id.tvActiveType:
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                if (enumBean.getPosType() == null || enumBean.getPosType().isEmpty()) {
                    T.showShort(context, "没有数据");
                    return;
                }
                if (posTypeBean == null) {
                    T.showShort(context, "请先选择产品类型");
                    return;
                }
                if (activeTypeBeans.isEmpty()) {
                    getP().GetActiveTypeEnum(posTypeBean.getId());
                } else {
                    getP().showActiveType(activeTypeBeans);
                }
                break;
            case R.id.tvStartDate:
            case R.id.tvCloseDate:
                // The same presenter date picker fills whichever of the two activation-range
                // fields was tapped.
                getP().showDate(((AppCompatTextView) view));
                break;
            case R.id.tvTradeSTime:
                // The boolean tells showTradeDate whether the tapped field is the start (true) or
                // the end (false) of the trade range.
                getP().showTradeDate(((AppCompatTextView) view), true);
                break;
            case R.id.tvTradeETime:
                getP().showTradeDate(((AppCompatTextView) view), false);
                break;
            case R.id.btnQuery:
                // Sets the page back to 1 so that onSuccess replaces the rows rather than
                // appending to them.
                getP().GetList(pageIndex = 1);
                Kits.KeyBoard.hideKeyboard(this.context);
                break;
            // Puts every filter back to its default, then empties the rows and zeroes the totals
            // straight away so that old data is not shown while the new page-1 query runs.
            case R.id.tvClear:
                etMerchantNo.setText("");
                etTerminalId.setText("");
                setDefaultTime();
                setDefaultAgent();
                levelHelper.clear("全部");
                // Selecting the first containList entry again makes getIsContainSub send 1.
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
                adapter.setList(new ArrayList<>());
                setSummaryInfo(null);
                getP().GetList(pageIndex = 1);
                Kits.KeyBoard.hideKeyboard(this.context);
                break;
            case R.id.tvContainSub:
                getP().showContainDialog(containList);
                break;
            case R.id.tvTradeType:
                // Trade type, pay way and product type all need the enum data. Without it, a tap
                // only starts GetEnum, and the user must tap again once the data has arrived.
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showTradeType(enumBean.getTradeType());
                break;
            case R.id.tvPayWay:
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showPayWay(enumBean.getPayWay());
                break;
            case R.id.tvPosTypeName:
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showPosType(enumBean.getPosType());
                break;
            case R.id.imgFold:
                // Switches the extra filter panel between shown and gone, and swaps the arrow icon
                // to match.
                if (linFold.getVisibility() == View.VISIBLE) {
                    imgFold.setImageResource(R.mipmap.icon_down);
                    linFold.setVisibility(View.GONE);
                } else {
                    imgFold.setImageResource(R.mipmap.icon_up);
                    linFold.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvAgentName:
                // An empty cache only starts GetAgent. The picker opens on a later tap once
                // onAgentSuccess has filled the list.
                if (agentSimpleBeanList == null || agentSimpleBeanList.isEmpty()) {
                    getP().GetAgent();
                    return;
                }
                AppTools.showAgentDialog(context, agentSimpleBeanList, this::onAgentSelectCall);
                break;
        }
    }

    @Override
    public void onEnumSuccess(EnumBean data) {
        enumBean = data;
        levelHelper.setList(data.getLevelType());
    }

    @Override
    public void onSuccess(OrderGatherBean data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data == null || data.getRecords() == null) {
            adapter.setList(new ArrayList<>());
            return;
        }
        if (pageIndex == 1) {
            adapter.setList(data.getRecords());
        } else {
            adapter.addData(data.getRecords());
        }
        // Load-more stays on only while fewer records have been requested than the total. For
        // example, with a page size of 10 and 25 records in total, page 3 gives 30 ≥ 25, so
        // load-more turns off.
        if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onContainSelect(String contain) {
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
    public void onError(String error) {
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showShort(this.context, error);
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
        // Compares the label with the first containList entry. A match gives 1 and any other text
        // gives 0.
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
        // Sends -1 when no active type is picked. This differs from the 0 that getTradeType and
        // getPayWay send for no pick.
        return activeTypeBean != null ? activeTypeBean.getId() : -1;
    }

    @Override
    public String getStartTime() {
        // Returns the activation start date as shown, and an empty string when none is chosen or
        // after Clear.
        return tvStartDate.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvCloseDate.getText().toString();
    }

    @Override
    public void onAgentSuccess(List<AgentSimpleBean> data) {
        agentSimpleBeanList.clear();
        agentSimpleBeanList.addAll(data);
    }

    @Override
    public int getPosType() {
        return posTypeBean != null ? posTypeBean.getId() : -1;
    }

    @Override
    public void onActiveTypeSuccess(List<ActiveTypeBean> data) {
        // The next tvActiveType tap finds this list non-empty and shows it without another fetch.
        activeTypeBeans.clear();
        activeTypeBeans.addAll(data);
    }

    @Override
    public void onPosTypeSelect(EnumBean.KVBean typeBean) {
        posTypeBean = typeBean;
        tvPosTypeName.setText(typeBean.getName());
        activeTypeBeans.clear();
        activeTypeBean = null;
        tvActiveType.setText("");
    }

    @Override
    public void onTradeTypeSelect(EnumBean.KVBean typeBean) {
        tradeType = typeBean;
        tvTradeType.setText(typeBean.getName());
    }

    @Override
    public void onPayWaySelect(EnumBean.KVBean typeBean) {
        payWay = typeBean;
        tvPayWay.setText(typeBean.getName());
    }

    @Override
    public void onActiveTypeSelect(ActiveTypeBean typeBean) {
        activeTypeBean = typeBean;
        tvActiveType.setText(typeBean.getName());
    }

    @Override
    public void onAgentSelect(AgentSimpleBean bean) {
        agentSimpleBean = bean;
        tvAgentName.setText(bean.getName());
    }

    @Override
    public void onAgentSelectCall(AgentSimpleBean bean) {
        agentSimpleBean = bean;
        tvAgentName.setText(bean.getName());
    }

    //pos //押金
    @Override
    public void onSummarySuccess(GatherSummaryBean data) {
        if (data != null) setSummaryInfo(data);
    }

    private void setSummaryInfo(GatherSummaryBean bean) {
        // With a null bean the counts and amounts show "0" but the two titles keep their earlier
        // text, because titles are only written when data is present.
        tvCount.setText(bean == null ? "0" : "" + bean.getTotalCount());
        tvTotalAmount.setText(bean == null ? "0" : bean.getTotalAmountStr());
        if (bean != null) {

            tvOtherAmountTitle.setText(bean.getOtherAmountTitle());
            tvPosAmountTitle.setText(bean.getPosAmountTitle());
        }
        tvOtherAmountStr.setText(bean == null ? "0" : bean.getOtherAmountStr());
        tvPosAmount.setText(bean == null ? "0" : bean.getPosAmountStr());
    }

    private void setDefaultAgent() {
        // Fills the current agentSimpleBean object with the logged-in user's id and real name, and
        // shows that name.
        agentSimpleBean.setId(AppTools.getLoginBean().getUserId());
        agentSimpleBean.setName(App.getInstance().getUserInfoBean().getRealName());
        tvAgentName.setText(agentSimpleBean.getName());
    }

    public String getTerminalId() {
        // Returns the terminal id filter with surrounding spaces removed.
        return etTerminalId.getText().toString().trim();
    }
}
