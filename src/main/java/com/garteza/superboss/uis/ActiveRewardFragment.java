/*
 * Shows a paged, pull-to-refresh list of reward records, filtered by agent, merchant, terminal,
 * product type, period, repeat state, active type, level and several dates. initData builds the
 * adapter and refresh layout, fills in today's target dates and the logged-in agent, then asks the
 * presenter for enum data and for page 1. Taps on filter fields open presenter dialogs, and the
 * chosen values come back through the select callbacks and are kept in fields. The getters expose
 * the current filter values through the view interface. Results arrive in onSuccess,
 * onSummarySuccess or onError, which share pageIndex with the refresh, load-more, query and clear
 * handlers.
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
import com.garteza.superboss.model.ActiveRewardBean;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.present.ActiveRewardP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.FilterLevelHelper;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.ActiveRewardV;
import com.garteza.superboss.view.AgentSelectCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the view for ActiveRewardP, as the receiver of picks from the agent dialog, and as the
 * callback target for the level filter helper.
 */
public class ActiveRewardFragment extends XFragment<ActiveRewardP> implements ActiveRewardV, AgentSelectCall, FilterLevelHelper.FilterCallback {

    @BindView(R.id.tvAgentName)
    AppCompatTextView tvAgentName;
    @BindView(R.id.etMerchantName)
    AppCompatEditText etMerchantName;

    @BindView(R.id.linFold)
    LinearLayoutCompat linFold;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    @BindView(R.id.tvPosTypeName)
    AppCompatTextView tvPosTypeName;
    @BindView(R.id.tvTerminalId)
    AppCompatEditText tvTerminalId;
    @BindView(R.id.tvPeriodTypeName)
    AppCompatTextView tvPeriodTypeName;
    @BindView(R.id.tvStartDate)
    AppCompatTextView tvStartDate;
    @BindView(R.id.tvCloseDate)
    AppCompatTextView tvCloseDate;
    @BindView(R.id.tvIsRepeat)
    AppCompatTextView tvIsRepeat;
    @BindView(R.id.tvActiveType)
    AppCompatTextView tvActiveType;
    @BindView(R.id.tvContainSub)
    AppCompatTextView tvContainSub;
    @BindView(R.id.tvTargetSTime)
    AppCompatTextView tvTargetSTime;
    @BindView(R.id.tvTargetETime)
    AppCompatTextView tvTargetETime;

    @BindView(R.id.imgFold)
    AppCompatImageView imgFold;
    @BindView(R.id.tvLevelType)
    AppCompatTextView tvLevelType;

    /**
     * The 1-based page being requested or shown. It is raised before a load-more request and
     * lowered again by onError if that request fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<ActiveRewardBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * The agent whose id getAgentId reports. It starts as a fresh bean that setDefaultAgent fills
     * with the logged-in user, and it is replaced by the bean picked in a dialog.
     */
    private AgentSimpleBean agentSimpleBean = new AgentSimpleBean();
    /**
     * Cache for the agent dialog. onAgentSuccess fills it, and the agents are fetched only while
     * it is empty.
     */
    private List<AgentSimpleBean> agentSimpleBeanList = new ArrayList<>();

    /**
     * Active types for the current product type. The list is emptied whenever a new product type
     * is picked, so the next tap fetches it again.
     */
    private List<ActiveTypeBean> activeTypeBeans = new ArrayList<>();
    /**
     * Options for the contain-sub filter. The first entry is the default, and getIsContainSub maps
     * it to 1 and anything else to 0.
     */
    private List<CharSequence> containList = Arrays.asList("是", "否");
    /**
     * Current dialog selections, where null means nothing is chosen. The matching getter then
     * falls back to a fixed value: -1, 0 or 2.
     */
    private EnumBean.KVBean posTypeBean;
    private EnumBean.KVBean periodTypeBean;
    private EnumBean.KVBean repeatState;
    private ActiveTypeBean activeTypeBean;
    /**
     * Enum data from GetEnum. While it is null, tapping a dialog field requests the data instead
     * of opening a dialog.
     */
    private EnumBean enumBean;
    private FilterLevelHelper levelHelper;


    @Override
    public void initData(Bundle savedInstanceState) {
        (adapter = new BaseQuickAdapter<ActiveRewardBean.RecordsBean, BaseViewHolder>(R.layout.item_active_reward) {
            @Override
            protected void convert(BaseViewHolder helper, final ActiveRewardBean.RecordsBean item) {
                AppCompatTextView tvPosType = helper.getView(R.id.tvPosType);
                tvPosType.setText(item.getPosTypeName());
                ViewUtils.setTextMiddleBold(tvPosType);

                helper.setText(R.id.benji, AppTools.getTemplateBean().ActiveRewardCashback);
                helper.setText(R.id.tvMerchantNo, item.getMerchantNo());
                helper.setText(R.id.tvTerminalId, item.getTerminalId());
                helper.setText(R.id.tvPeriodName, item.getPeriodName());
                helper.setText(R.id.tvAddTime, item.getAddTime());
                helper.setText(R.id.tvTaskAmount, item.getTaskAmountStr());
            }
        }).addChildClickViewIds(R.id.tvDetail);
        // Only the detail button is registered as a child click view, so the switch has one case,
        // which passes the record's id to the presenter.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActiveRewardBean.RecordsBean item = (ActiveRewardBean.RecordsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvDetail:
                        getP().Detail(item.getId());
                        break;
                }
            }
        });
        // Shown when the list has no rows. Tapping it reloads the current page, and the
        // no-double-click listener ignores rapid repeat taps.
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
        // Load more advances pageIndex before requesting that page. Refresh returns to page 1 and
        // re-enables load more, and onSuccess then sets load more again from the total count.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getP().GetList(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundResource(R.color.bg_color);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load more stays off until a response shows that more pages exist.
        refreshLayout.setEnableLoadMore(false);
        // The defaults are set before the first request, so the filter fields already hold today's
        // target dates and the logged-in agent when page 1 is requested.
        setDefaultTime();
        // The helper is built before any request because getLevelType reads from it.
        levelHelper =new FilterLevelHelper(context,tvLevelType,this);
        setDefaultAgent();
        getP().GetEnum();
        getP().GetList(pageIndex);
        // Keeps the list from taking focus.
        recyclerView.setFocusable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_reward;
    }

    @Override
    public ActiveRewardP newP() {
        return new ActiveRewardP();
    }

    @OnClick({R.id.btnQuery, R.id.tvTargetSTime, R.id.tvTargetETime, R.id.imgFold, R.id.tvPosTypeName, R.id.tvStartDate, R.id.tvAgentName,
            R.id.tvClear, R.id.tvCloseDate, R.id.tvPeriodTypeName, R.id.tvContainSub, R.id.tvIsRepeat, R.id.tvActiveType})
    public void onViewClicked(View view) {
        // Dialog fields whose data has not loaded yet start the fetch and return. The user must
        // tap again once the data arrives, because the success callbacks only store it.
        switch (view.getId()) {
            case R.id.tvContainSub:
                getP().showContainDialog(containList);
                break;
            case R.id.imgFold:
                // Toggles the extra filter panel and flips the arrow icon to match.
                if (linFold.getVisibility() == View.VISIBLE) {
                    imgFold.setImageResource(R.mipmap.icon_down);
                    linFold.setVisibility(View.GONE);
                } else {
                    imgFold.setImageResource(R.mipmap.icon_up);
                    linFold.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvTargetSTime:
            case R.id.tvStartDate:
            case R.id.tvTargetETime:
            case R.id.tvCloseDate:
                // All four date fields share one picker, which is given the tapped view.
                getP().showDate((AppCompatTextView) view);
                break;
            case R.id.btnQuery:
                // A new query always starts at page 1, and the assignment also resets the shared
                // counter.
                getP().GetList(pageIndex = 1);
                Kits.KeyBoard.hideKeyboard(context);
                break;
            case R.id.tvAgentName: {
                if (agentSimpleBeanList == null || agentSimpleBeanList.isEmpty()) {
                    getP().GetAgent();
                    return;
                }
                AppTools.showAgentDialog(context, agentSimpleBeanList, this::onAgentSelectCall);
                break;
            }
            case R.id.tvActiveType: {
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                // Product types must exist and one must be chosen first, because the active types
                // are fetched by product type id.
                if ((enumBean.getPosType() == null || enumBean.getPosType().isEmpty())) {
                    T.showShort(context, "没有数据");
                    return;
                }
                if (posTypeBean == null) {
                    T.showShort(context, "请先选择产品类型");
                    return;
                }
                // The active type list is fetched on the first tap for the chosen product type. A
                // later tap shows the cached list.
                if (activeTypeBeans.isEmpty()) {
                    getP().GetActiveTypeEnum(posTypeBean.getId());
                    return;
                }
                getP().showActiveType(activeTypeBeans);
                break;
            }
            case R.id.tvPosTypeName: {
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showPosType(enumBean.getPosType());
                break;
            }
            case R.id.tvPeriodTypeName: {
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showPeriodType(enumBean.getPeriodType());
                break;
            }
            case R.id.tvIsRepeat: {
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showRepeatState(enumBean.getRepeatState());
                break;
            }
            case R.id.tvClear: {
                // Resets every filter to its default: blank text fields, the logged-in agent, the
                // first contain option, the "all" label for level and repeat state, today's target
                // dates, and empty start and close dates.
                etMerchantName.setText("");
                tvTerminalId.setText("");
                setDefaultAgent();
                levelHelper.clear("全部");
                tvContainSub.setText(containList.get(0));
                repeatState=null;
                tvIsRepeat.setText("全部");
                posTypeBean=null;
                tvPosTypeName.setText("");
                periodTypeBean=null;
                tvPeriodTypeName.setText("");
                activeTypeBean=null;
                tvActiveType.setText("");
                setDefaultTime();
                tvStartDate.setText("");
                tvCloseDate.setText("");
                // The list and summary are emptied at once, so old rows and totals are not shown
                // while page 1 loads.
                adapter.setList(new ArrayList<>());
                setSummaryInfo("0",0);
                getP().GetList(pageIndex=1);
                Kits.KeyBoard.hideKeyboard(context);
                break;
            }
        }
    }

    @Override
    public void onEnumSuccess(EnumBean data) {
        // Kept for the dialog fields. The level types go straight to the helper for its own
        // picker.
        enumBean = data;
        levelHelper.setList(data.getLevelType());
    }

    @Override
    public void onSuccess(ActiveRewardBean data) {
        // Both spinners are stopped, whichever action started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A missing body or record list empties the list without changing the load-more switch.
        if (data == null || data.getRecords() == null) {
            adapter.setList(new ArrayList<>());
            return;
        }
        // Page 1 replaces the rows, and later pages are appended.
        if (pageIndex == 1) {
            adapter.setList(data.getRecords());
        } else {
            adapter.addData(data.getRecords());
        }
        // More pages exist while the rows requested so far are fewer than the total. For example,
        // with a page size of 20 and a total of 45, page 2 gives 40 and keeps load more on, while
        // page 3 gives 60 and turns it off.
        if ((pageIndex * AppConstant.PAGESIZE) >= data.getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onError(String message) {
        // Only a failed load-more has already advanced pageIndex, so only then is it stepped back.
        // A failed refresh stays on page 1.
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public String getMerchantName() {
        // Trimmed, so a field holding only spaces gives an empty string.
        return etMerchantName.getText().toString().trim();
    }

    @Override
    public int getAgentId() {
        return agentSimpleBean.getId();
    }

    private void setDefaultTime() {
        // Both target dates default to today in yyyy-MM-dd form. The start and close dates have no
        // default.
        tvTargetSTime.setText(StringUtil.getDataTime("yyyy-MM-dd"));
        tvTargetETime.setText(StringUtil.getDataTime("yyyy-MM-dd"));
    }

    @Override
    public int getRepeatState() {
        // Returns 2 when no repeat state is chosen, which is also the state after clearing.
        if (repeatState != null) {
            return repeatState.getId();
        }
        return 2;
    }

    @Override
    public int getLevelType() {
        return levelHelper.getLevelType();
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
    public int getIsContainSub() {
        // Compares the shown label with the first option, so the result follows the label rather
        // than a stored field.
        boolean isTrue = containList.get(0).toString().equals(tvContainSub.getText().toString());
        return isTrue ? 1 : 0;
    }

    @Override
    public String getTerminalId() {
        return tvTerminalId.getText().toString().trim();
    }

    @Override
    public int getActiveType() {
        // Returns -1 when no active type is chosen, which includes the case after a product type
        // change clears it.
        if (activeTypeBean != null) {
            return activeTypeBean.getId();
        }
        return -1;
    }

    public String getTargetSTime() {
        return tvTargetSTime.getText().toString();
    }

    public String getTargetETime() {
        return tvTargetETime.getText().toString();
    }

    @Override
    public String getStartTime() {
        return tvStartDate.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvCloseDate.getText().toString();
    }

    @Override
    public void onAgentSuccess(List<AgentSimpleBean> data) {
        // Replaces the cache contents in place. The dialog is not opened here.
        agentSimpleBeanList.clear();
        agentSimpleBeanList.addAll(data);
    }

    @Override
    public int getPosType() {
        // Returns -1 when none is chosen, whereas getPeriodType falls back to 0.
        if (posTypeBean != null) {
            return posTypeBean.getId();
        }
        return -1;
    }

    @Override
    public int getPeriodType() {
        if (periodTypeBean != null) {
            return periodTypeBean.getId();
        }
        return 0;
    }

    @Override
    public void onActiveTypeSuccess(List<ActiveTypeBean> data) {
        // Stored only. The dialog opens on the user's next tap.
        activeTypeBeans.clear();
        activeTypeBeans.addAll(data);
    }

    @Override
    public void onPosTypeSelect(EnumBean.KVBean typeBean) {
        // A new product type invalidates the cached active types and the chosen one, because they
        // belong to the previous type.
        posTypeBean = typeBean;
        tvPosTypeName.setText(typeBean.getName());
        activeTypeBeans.clear();
        activeTypeBean = null;
        tvActiveType.setText("");
    }

    @Override
    public void onPeriodTypeSelect(EnumBean.KVBean typeBean) {
        periodTypeBean = typeBean;
        tvPeriodTypeName.setText(typeBean.getName());
    }

    @Override
    public void onRepeatStateSelect(EnumBean.KVBean typeBean) {
        repeatState = typeBean;
        tvIsRepeat.setText(typeBean.getName());
    }

    @Override
    public void onActiveTypeSelect(ActiveTypeBean typeBean) {
        activeTypeBean = typeBean;
        tvActiveType.setText(typeBean.getName());
    }

    @Override
    public void onAgentSelect(AgentSimpleBean bean) {
        // Has the same effect as onAgentSelectCall, which is the callback passed to the agent
        // dialog in this class.
        agentSimpleBean = bean;
        tvAgentName.setText(bean.getName());
    }

    @Override
    public void onAgentSelectCall(AgentSimpleBean bean) {
        agentSimpleBean = bean;
        tvAgentName.setText(bean.getName());
    }

    @Override
    public void onSummarySuccess(ActiveSummaryBean data) {
        // A null summary leaves the last shown totals in place.
        if (data != null) {
            setSummaryInfo(data.getTotalMoneyStr(), data.getTotalCount());
        }
    }

    /**
     * Builds an HTML line with the total amount and row count in red and renders it through
     * AppTools.fromHtml. Clearing calls it with "0" and 0.
     */
    private void setSummaryInfo(String totalMoneyStr,int count){
        tvCount.setText(AppTools.fromHtml(String.format(String.format("累计金额：<font color=\"#ff0000\"> %s </font>元   &emsp;  总条数：<font color=\"#ff0000\"> %d </font>条",
                totalMoneyStr, count))));
    }

    private void setDefaultAgent() {
        // Writes into the current bean rather than creating a new one. The id comes from the login
        // data and the name from the user info.
        agentSimpleBean.setId(AppTools.getLoginBean().getUserId());
        agentSimpleBean.setName(App.getInstance().getUserInfoBean().getRealName());
        tvAgentName.setText(agentSimpleBean.getName());
    }
}
