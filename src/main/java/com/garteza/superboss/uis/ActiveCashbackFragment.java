/*
 * Shows a paged, pull-to-refresh list of cashback records filtered by a form (merchant, terminal,
 * agent, level, product type, active type, repeat state and two date ranges), and a line with the
 * total amount and record count. ActiveCashbackP sends the requests and reports back through the
 * view callbacks (onSuccess, onError, onEnumSuccess, onAgentSuccess, onActiveTypeSuccess,
 * onSummarySuccess), while the getters turn the form state into request values. pageIndex is
 * shared by every load path: refresh, query and clear reset it to 1, load-more increments it, and
 * onError rolls back a failed load-more. Enum, agent and active-type lists are fetched lazily, so
 * a tap with nothing cached starts a fetch instead of opening a dialog, and the user taps again
 * once the data has arrived.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.king.zxing.CameraScan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ActiveCashbackBean;
import com.garteza.superboss.model.ActiveSummaryBean;
import com.garteza.superboss.model.ActiveTypeBean;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.present.ActiveCashbackP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BarCodeActivity;
import com.garteza.superboss.utils.FilterLevelHelper;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.ActiveCashbackV;
import com.garteza.superboss.view.AgentSelectCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActiveCashbackFragment extends XFragment<ActiveCashbackP> implements ActiveCashbackV, AgentSelectCall, FilterLevelHelper.FilterCallback {

    @BindView(R.id.etMerchantName)
    AppCompatEditText etMerchantName;
    @BindView(R.id.tvPosTypeName)
    AppCompatTextView tvPosTypeName;
    @BindView(R.id.tvActiveType)
    AppCompatTextView tvActiveType;
    @BindView(R.id.tvIsRepeat)
    AppCompatTextView tvIsRepeat;
    @BindView(R.id.tvTargetSTime)
    AppCompatTextView tvTargetSTime;
    @BindView(R.id.tvTargetETime)
    AppCompatTextView tvTargetETime;
    @BindView(R.id.tvStartDate)
    AppCompatTextView tvStartDate;
    @BindView(R.id.tvCloseDate)
    AppCompatTextView tvCloseDate;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linFold)
    LinearLayoutCompat linFold;
    @BindView(R.id.tvLevelType)
    AppCompatTextView tvLevelType;
    @BindView(R.id.tvAgentName)
    AppCompatTextView tvAgentName;
    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    @BindView(R.id.tvContainSub)
    AppCompatTextView tvContainSub;
    @BindView(R.id.tvTerminalId)
    AppCompatEditText tvTerminalId;
    @BindView(R.id.imgFold)
    AppCompatImageView imgFold;
    /**
     * One-based page number of the last request. onSuccess reads it to choose between replacing
     * and appending rows, and to decide whether more pages exist.
     */
    private int pageIndex = 1;
    /**
     * Options for the include-subordinates dialog. Index 0 is the label that getIsContainSub maps
     * to 1, and tvClear restores it. Arrays.asList gives a fixed-size list.
     */
    private List<CharSequence> containList = Arrays.asList("是", "否");
    /**
     * Current agent filter. It starts empty, and setDefaultAgent fills it with the logged-in
     * user's id and name before the first request. Agent selection then replaces the reference.
     */
    private AgentSimpleBean agentSimpleBean = new AgentSimpleBean();
    private List<AgentSimpleBean> agentSimpleBeanList = new ArrayList<>();
    private BaseQuickAdapter<ActiveCashbackBean.RecordsBean, BaseViewHolder> adapter;
    private List<ActiveTypeBean> activeTypeBeans = new ArrayList<>();
    private FilterLevelHelper levelHelper;
    private EnumBean enumBean;
    /**
     * Edit text that the next scan result is written into. toScanBarCode sets it, and it stays
     * null until the first scan.
     */
    private AppCompatEditText etBarCodeTemp;
    /**
     * For this field and the next two, null means no filter. The matching getters then return -1,
     * -1 and 2.
     */
    private EnumBean.KVBean posTypeBean;
    private ActiveTypeBean activeTypeBean;
    private EnumBean.KVBean repeatState;

    /**
     * The launcher is registered during field initialisation because the AndroidX result API
     * requires registration before the fragment is created. Only RESULT_OK is handled, so a
     * cancelled scan is ignored without a message. An empty parse result shows a toast, and any
     * other result is written to etBarCodeTemp.
     */
    ActivityResultLauncher<Intent> mStartForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {
                    if (o.getResultCode() == Activity.RESULT_OK) {
                        String result = CameraScan.parseScanResult(o.getData());
                        if (TextUtils.isEmpty(result)) {
                            T.showShort(context, "扫码失败");
                        } else {
                            if (etBarCodeTemp != null) {
                                etBarCodeTemp.setText(result);
                            }
                        }
                    }
                }
            });

    @Override
    public void initData(Bundle savedInstanceState) {
        // Binds one record per row. The R.id.benji label text comes from the shared template bean,
        // not from the record.
        adapter = new BaseQuickAdapter<ActiveCashbackBean.RecordsBean, BaseViewHolder>(R.layout.item_active_cashback) {
            @Override
            protected void convert(BaseViewHolder holder, ActiveCashbackBean.RecordsBean item) {
                AppCompatTextView tvPosType = holder.getView(R.id.tvPosType);
                tvPosType.setText(item.getPosTypeName());
                ViewUtils.setTextMiddleBold(tvPosType);
                holder.setText(R.id.benji, AppTools.getTemplateBean().ActiveActiveCashback);
                holder.setText(R.id.tvMerchantNo, item.getMerchantNo());
                holder.setText(R.id.tvTerminalId, item.getTerminalId());
                holder.setText(R.id.tvDate, item.getStartTime());
                holder.setText(R.id.tvAgentName, item.getAgentName());
                holder.setText(R.id.tvBackAmount, item.getBackAmountStr());
            }
        };
        //点击事件
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment requests the next page before the result is known. onError
                // decrements it again if that load fails.
                getP().GetList(++pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled here because onSuccess may have turned it off after
                // reaching the last page. The assignment pageIndex = 1 both resets the counter and
                // passes 1 to GetList.
                refreshLayout.setEnableLoadMore(true);
                getP().GetList(pageIndex = 1);
            }
        });
        ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundResource(R.color.bg_color);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first onSuccess shows that more than one page exists.
        refreshLayout.setEnableLoadMore(false);
        setDefaultTime();
        // levelHelper is created before GetEnum is called because onEnumSuccess passes the level
        // list straight into it.
        levelHelper = new FilterLevelHelper(context, tvLevelType, this);
        setDefaultAgent();
        getP().GetAgent();
        getP().GetEnum();
        getP().GetList(pageIndex);
        recyclerView.setFocusable(false);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_active_cashback;
    }

    @Override
    public ActiveCashbackP newP() {
        return new ActiveCashbackP();
    }

    @OnClick({R.id.tvAgentName, R.id.tvContainSub, R.id.tvIsRepeat, R.id.tvPosTypeName, R.id.tvActiveType, R.id.tvTargetSTime, R.id.tvTargetETime, R.id.tvCloseDate, R.id.tvStartDate, R.id.btnQuery, R.id.tvClear, R.id.imgFold})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgFold:
                // Toggles the collapsible filter block and swaps the arrow icon to match its new
                // state.
                if (linFold.getVisibility() == View.VISIBLE) {
                    imgFold.setImageResource(R.mipmap.icon_down);
                    linFold.setVisibility(View.GONE);
                } else {
                    imgFold.setImageResource(R.mipmap.icon_up);
                    linFold.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tvAgentName:
                // With no agents cached, a tap only fetches them and returns. onAgentSuccess fills
                // the list, and the next tap opens the dialog.
                if (agentSimpleBeanList == null || agentSimpleBeanList.isEmpty()) {
                    getP().GetAgent();
                    return;
                }
                AppTools.showAgentDialog(context, agentSimpleBeanList, this::onAgentSelectCall);
                break;
            case R.id.tvPosTypeName:
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showPosType(enumBean.getPosType());
                break;
            case R.id.tvContainSub:
                getP().showContainDialog(containList);
                break;
            case R.id.tvIsRepeat:
                if (enumBean == null) {
                    getP().GetEnum();
                    return;
                }
                getP().showRepeatState(enumBean.getRepeatState());
                break;
            case R.id.tvActiveType:
                if (enumBean == null){
                    getP().GetEnum();
                    return;
                }
                // Active types depend on a product type, so three things are checked in order: the
                // product-type list must be non-empty, a product type must be chosen, and the
                // active types for that product are fetched once. Only then is the cached list
                // shown.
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
                    return;
                }
                getP().showActiveType(activeTypeBeans);
                break;
            case R.id.tvTargetSTime:
            case R.id.tvTargetETime:
            case R.id.tvStartDate:
            case R.id.tvCloseDate:
                // All four date fields share one picker. The tapped view is passed on so the
                // chosen date is written into that field.
                getP().showDate((AppCompatTextView) view);
                break;
            case R.id.btnQuery:
                // A query always restarts from page 1, so onSuccess replaces the list rather than
                // appending to it.
                getP().GetList(pageIndex = 1);
                Kits.KeyBoard.hideKeyboard(context);
                break;
            case R.id.tvClear:
                // Resets every filter to its default. The target dates return to today, while the
                // start and close dates become empty. The list and summary are cleared at once and
                // page 1 is reloaded with the defaults.
                etMerchantName.setText("");
                tvTerminalId.setText("");
                levelHelper.clear("全部");
                setDefaultAgent();
                tvContainSub.setText(containList.get(0));
                repeatState = null;
                tvIsRepeat.setText("全部");
                posTypeBean = null;
                tvPosTypeName.setText("");
                activeTypeBean = null;
                tvActiveType.setText("");
                setDefaultTime();
                tvStartDate.setText("");
                tvCloseDate.setText("");
                adapter.setList(new ArrayList<>());
                setSummaryInfo("0", 0);
                getP().GetList(pageIndex = 1);
                Kits.KeyBoard.hideKeyboard(context);
                break;
        }
    }

    @Override
    public void onEnumSuccess(EnumBean data) {
        enumBean = data;
        levelHelper.setList(data.getLevelType());
    }

    @Override
    public void onSuccess(ActiveCashbackBean data) {
        // Both finish calls are made because the same callback answers a refresh and a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data == null || data.getRecords() == null) {
            adapter.setList(new ArrayList<>());
            return;
        }
        // Page 1 replaces the rows and later pages append. This relies on pageIndex still holding
        // the page that was requested.
        if (pageIndex == 1) adapter.setList(data.getRecords());
        else adapter.addData(data.getRecords());
        // With a page size of 20, page 3 has covered 60 rows. If the total count is 55, load-more
        // is disabled; if it is 65, load-more stays on.
        if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public int getLevelType() {
        return levelHelper.getLevelType();
    }

    @Override
    public void onContainSelect(String contain) {
        // Choosing the label already shown changes nothing.
        if (contain.equals(tvContainSub.getText().toString())) return;
        tvContainSub.setText(contain);
    }

    @Override
    public void onError(String msg) {
        // The Loading state means a load-more failed. Rolling back lets the next pull ask for the
        // same page again: a failure on page 3 returns pageIndex to 2, and the following load-more
        // requests 3 again. A failed refresh keeps page 1.
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1) pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    private void setDefaultTime() {
        // Both target dates default to today's date in yyyy-MM-dd form.
        tvTargetSTime.setText(StringUtil.getDataTime("yyyy-MM-dd"));
        tvTargetETime.setText(StringUtil.getDataTime("yyyy-MM-dd"));
    }

    @Override
    public String getMerchantName() {
        return etMerchantName.getText().toString().trim();
    }

    @Override
    public int getAgentId() {
        return agentSimpleBean.getId();
    }

    @Override
    public int getIsContainSub() {
        // Returns 1 only when the shown label equals containList's first entry. Any other text
        // gives 0.
        return containList.get(0).toString().equals(tvContainSub.getText().toString()) ? 1 : 0;
    }

    @Override
    public int getRepeatState() {
        if (repeatState != null) return repeatState.getId();
        // Returns 2 when no repeat state has been picked, which is also the state after tvClear
        // sets repeatState to null.
        return 2;
    }

    @Override
    public String getTerminalId() {
        return tvTerminalId.getText().toString().trim();
    }

    @Override
    public int getActiveType() {
        // Returns -1 when no active type is chosen, for example after the product type changes or
        // the form is cleared.
        if (activeTypeBean == null) return -1;
        return activeTypeBean.getId();
    }

    public String getTargetSTime() {
        return tvTargetSTime.getText().toString();
    }

    public String getTargetETime() {
        return tvTargetETime.getText().toString();
    }

    @Override
    public String getStartTime() {
        // Returns an empty string when no date has been picked, because tvClear empties these
        // fields.
        return tvStartDate.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvCloseDate.getText().toString();
    }

    @Override
    public void onAgentSuccess(List<AgentSimpleBean> data) {
        // The list is refilled in place, so the same instance that showAgentDialog receives always
        // holds the latest data.
        agentSimpleBeanList.clear();
        agentSimpleBeanList.addAll(data);
    }

    @Override
    public int getPosType() {
        if (posTypeBean == null) return -1;
        return posTypeBean.getId();
    }

    @Override
    public void onActiveTypeSuccess(List<ActiveTypeBean> data) {
        // Cleared and refilled in place; the cache is then used for later active-type taps until
        // another product type is chosen.
        activeTypeBeans.clear();
        activeTypeBeans.addAll(data);
    }

    @Override
    public void onPosTypeSelect(EnumBean.KVBean typeBean) {
        // The product type is compared by id, so picking the same one again keeps the cached
        // active types and the current choice. A different one, or the first pick, clears both.
        if (posTypeBean == null || posTypeBean.getId() != typeBean.getId()) {
            activeTypeBeans.clear();
            activeTypeBean = null;
            tvActiveType.setText("");
        }
        posTypeBean = typeBean;
        tvPosTypeName.setText(typeBean.getName());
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
        // Has the same effect as onAgentSelectCall. One comes from the view interface, and the
        // other is the dialog callback passed as a method reference from onViewClicked.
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
        // A null summary leaves the previous totals on screen.
        if (data != null) {
            setSummaryInfo(data.getTotalAmountStr(), data.getTotalCount());
        }
    }

    private void setSummaryInfo(String totalAmountStr, int totalCount) {
        // Builds an HTML line showing the amount as text and the count as an integer, both in red,
        // and converts it with AppTools.fromHtml before setting it on tvCount.
        tvCount.setText(AppTools.fromHtml(String.format(String.format("累计金额：<font color=\"#ff0000\"> %s </font>元  &emsp;   总条数：<font color=\"#ff0000\"> %d </font>条", totalAmountStr, totalCount))));
    }

    private void setDefaultAgent() {
        // The id comes from the login bean and the display name from the app's user info. The same
        // bean object is updated, and its name is copied to tvAgentName.
        agentSimpleBean.setId(AppTools.getLoginBean().getUserId());
        agentSimpleBean.setName(App.getInstance().getUserInfoBean().getRealName());
        tvAgentName.setText(agentSimpleBean.getName());
    }

    /**
     * Remembers which field should receive the code, then opens BarCodeActivity. The result
     * arrives in the mStartForResult callback, which writes into that remembered field.
     */
    public void toScanBarCode(AppCompatEditText etBarCode) {
        this.etBarCodeTemp = etBarCode;
        Intent intent = new Intent(getContext(), BarCodeActivity.class);
        mStartForResult.launch(intent);
    }
}
