/*
 * Drives a merchant search screen in which filter inputs and picker dialogs set the values
 * returned by the MerchantManagerV getters, and the MerchantManagerP presenter loads results one
 * page at a time. Results and lookups come back through onSuccess, onError, onEnumSuccess and
 * onAgentSuccess. pageIndex is the shared paging cursor: refresh, query and clear reset it to 1,
 * load-more advances it, and onError rolls back a failed advance. Ticked rows can be sent together
 * to MerchantRateModifyActivity if they share one product type. The product type and agent pickers
 * open only after their lists have loaded.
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
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.App;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AgentSimpleBean;
import com.garteza.superboss.model.EnumBean;
import com.garteza.superboss.model.MerchantBean;
import com.garteza.superboss.present.MerchantManagerP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.FilterLevelHelper;
import com.garteza.superboss.utils.ViewUtils;
import com.garteza.superboss.view.AgentSelectCall;
import com.garteza.superboss.view.MerchantManagerV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MerchantManagerActivity extends LoginedActivity<MerchantManagerP> implements MerchantManagerV, AgentSelectCall, FilterLevelHelper.FilterCallback {

    @BindView(R.id.etMerchantName)
    AppCompatEditText etMerchantName;
    @BindView(R.id.etMerchantPhone)
    AppCompatEditText etMerchantPhone;
    @BindView(R.id.etTerminalId)
    AppCompatEditText etTerminalId;

    @BindView(R.id.tvLevelType)
    AppCompatTextView tvLevelType;
    @BindView(R.id.tvPosTypeName)
    AppCompatTextView tvPosTypeName;
    @BindView(R.id.tvAgentName)
    AppCompatTextView tvAgentName;

    @BindView(R.id.tvContainSub)
    AppCompatTextView tvContainSub;
    @BindView(R.id.tvStartDate)
    AppCompatTextView tvStartDate;
    @BindView(R.id.tvCloseDate)
    AppCompatTextView tvCloseDate;

    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    @BindView(R.id.imgFold)
    AppCompatImageView imgFold;
    @BindView(R.id.linFold)
    LinearLayoutCompat linFold;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows are MerchantBean.RecordsBean items; the check icon toggles each row's selection flag,
     * and the submit button reads it back.
     */
    private BaseQuickAdapter<MerchantBean.RecordsBean, BaseViewHolder> adapter;


    private FilterLevelHelper levelHelper;
    private EnumBean enumBean;
    /**
     * 1-based number of the page last requested; onSuccess uses it to decide whether to replace or
     * append rows and whether more pages exist.
     */
    private int pageIndex = 1;
    /**
     * Labels for the include-subordinates picker; getIsContainSub returns 1 only when the shown
     * label equals the first entry.
     */
    private List<CharSequence> containList = Arrays.asList("是", "否");
    /**
     * Agent used as a filter; it starts as the logged-in user through setDefaultAgent and is
     * replaced as a whole object when another agent is picked.
     */
    private AgentSimpleBean agentSimpleBean = new AgentSimpleBean();
    /**
     * Null until a product type is picked, and null again after clearing; getPosType then reports
     * -1.
     */
    private EnumBean.KVBean posTypeBean;
    /**
     * Filled by onAgentSuccess; an empty list makes a tap on the agent field request the data
     * instead of opening the dialog.
     */
    private List<AgentSimpleBean> agentSimpleBeanList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).titleBar(toolbarTitleView).init();
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        adapter = new BaseQuickAdapter<MerchantBean.RecordsBean, BaseViewHolder>(R.layout.item_merchant_manager) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final MerchantBean.RecordsBean item) {
                final AppCompatTextView view = viewHolder.getView(R.id.tvName);
                view.setText(item.getMerchantName());
                ViewUtils.setTextMiddleBold(view);
                viewHolder.setText(R.id.tvAgentName, item.getAgentName());
                viewHolder.setText(R.id.tvTerminalId, item.getTerminalId());
                viewHolder.setText(R.id.tvDate, item.getAddDate());

                // The modify link shows only for records whose isChangeRate is true.
                viewHolder.setGone(R.id.tvModify, !item.isChangeRate());
            }
        };
        // Only these child views raise onItemChildClick; taps elsewhere on a row are not handled
        // here.
        adapter.addChildClickViewIds(R.id.imgCheck, R.id.tvDetail, R.id.tvTrade, R.id.tvModify);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MerchantBean.RecordsBean item = (MerchantBean.RecordsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tvTrade:
                        AppTools.HalfYearData(MerchantManagerActivity.this, MerchantManagerActivity.this, item.getId(), 2);
                        break;
                    case R.id.tvDetail:
                        AppTools.showDetail(MerchantManagerActivity.this, context, item.getId(), 1);
                        break;
                    case R.id.imgCheck:
                        // Flips the row's selection, which btnSubmit later collects;
                        // notifyItemChanged rebinds just this row.
                        item.setSelect(!item.isSelect());
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tvModify:
                        Router.newIntent(context).putString("TerminalId", item.getTerminalId()).to(MerchantRateModifyActivity.class).launch();
                        break;
                }
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top2, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the empty view retries the current page without resetting pageIndex.
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pre-increment stores the new page number before the request; onError undoes it
                // if that load fails.
                getP().GetList(++pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enables load-more on the screen's refresh layout, then restarts at page 1;
                // onSuccess turns load-more off again once the total has been reached.
                refreshLayout.setEnableLoadMore(true);
                getP().GetList(pageIndex = 1);
            }
        });
        refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first onSuccess shows that further pages exist.
        refreshLayout.setEnableLoadMore(false);

        levelHelper = new FilterLevelHelper(this, tvLevelType, this);

        // Runs before the first GetList so that getAgentId already returns the logged-in user's id
        // when the list is first requested.
        setDefaultAgent();

        getP().GetAgent();
        getP().GetEnum();
        getP().GetList(pageIndex);
        recyclerView.setFocusable(false);
    }

    @Override
    public MerchantManagerP newP() {
        return new MerchantManagerP();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_manager;
    }

    @OnClick({R.id.btnQuery, R.id.btnSubmit, R.id.tvPosTypeName, R.id.tvAgentName, R.id.tvClear, R.id.tvCloseDate, R.id.tvStartDate, R.id.tvContainSub, R.id.imgFold})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvPosTypeName) {
            // Product types come from the enum data; if it hasn't arrived, the tap only
            // re-requests it and the user must tap again.
            if (enumBean == null) {
                getP().GetEnum();
                return;
            }
            getP().showPosType(enumBean.getPosType());
        } else if (id == R.id.btnSubmit) {
            // all selected terminals must share one product type
            int posType = 0;
            // The first selected row fixes posType, and any later selected row of a different type
            // aborts the submit with a message.
            String TerminalId = "";
            for (MerchantBean.RecordsBean bean : adapter.getData())
                if (bean.isSelect()) {
                    if (posType == 0)
                        posType = bean.getPosType();
                    else if (posType != bean.getPosType()) {
                        T.showLong(context, "不能选择多个产品类型，请重新选择");
                        return;
                    }
                    // Builds a comma-joined id list: terminals A and B give "A,B,", and the
                    // trailing comma is cut below to give "A,B".
                    TerminalId = TerminalId + bean.getTerminalId() + ",";
                }
            // Still empty here means no row was selected.
            if (TextUtils.isEmpty(TerminalId)) {
                T.showLong(context, "请选择");
                return;
            }
            TerminalId = TerminalId.substring(0, TerminalId.length() - 1);
            Router.newIntent(context).putInt("PosType", posType).putString("TerminalId", TerminalId).to(MerchantRateModifyActivity.class).launch();
        } else if (id == R.id.tvAgentName) {
            // Same pattern as product type: load the agent list first, and open the dialog on a
            // later tap.
            if (agentSimpleBeanList == null || agentSimpleBeanList.isEmpty()) {
                getP().GetAgent();
                return;
            }
            AppTools.showAgentDialog(context, agentSimpleBeanList, this);
        } else if (id == R.id.btnQuery) {
            // The assignment inside the argument resets the cursor and requests page 1 in one
            // step.
            getP().GetList(pageIndex = 1);
            Kits.KeyBoard.hideKeyboard(context);
        } else if (id == R.id.tvClear) {
            etMerchantName.setText("");
            etMerchantPhone.setText("");
            etTerminalId.setText("");
            // Restores the logged-in user as the agent filter and the first containList label, the
            // same defaults the screen starts from.
            setDefaultAgent();
            levelHelper.clear("全部");
            tvContainSub.setText(containList.get(0));
            posTypeBean = null;
            tvPosTypeName.setText("");
            tvStartDate.setText("");
            tvCloseDate.setText("");
            // Empties the rows and zeroes the count at once, so stale results don't show while
            // page 1 reloads.
            adapter.setList(new ArrayList<MerchantBean.RecordsBean>());
            setSummaryInfo(0);
            getP().GetList(pageIndex = 1);
            Kits.KeyBoard.hideKeyboard(context);
        } else if (id == R.id.imgFold) {
            // Toggles the extra filter panel and swaps the arrow icon to match its new state.
            if (linFold.getVisibility() == View.VISIBLE) {
                imgFold.setImageResource(R.mipmap.icon_down);
                linFold.setVisibility(View.GONE);
            } else {
                imgFold.setImageResource(R.mipmap.icon_up);
                linFold.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tvContainSub) {
            getP().showContainDialog(containList);
        } else if (id == R.id.tvStartDate || id == R.id.tvCloseDate) {
            getP().showDate((AppCompatTextView) view);
        }
    }

    @Override
    public void onEnumSuccess(EnumBean data) {
        enumBean = data;
        // Level choices reach levelHelper only here, so the level filter has no options until the
        // enum data loads.
        levelHelper.setList(data.getLevelType());
    }

    @Override
    public void onSuccess(MerchantBean data) {
        // Both finish calls are made so the indicator stops whether the request came from refresh
        // or load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A missing result clears the list and leaves the load-more setting as it was.
        if (data == null || data.getRecords() == null)
            adapter.setList(new ArrayList<MerchantBean.RecordsBean>());
        else {
            // Page 1 replaces the rows and later pages append; for example, page 2 with a total of
            // at most twice PAGESIZE records turns load-more off.
            if (pageIndex == 1)
                adapter.setList(data.getRecords());
            else adapter.addData(data.getRecords());

            // 20 records per page
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount())
                refreshLayout.setEnableLoadMore(false);
            else refreshLayout.setEnableLoadMore(true);
        }
        // The count shown is the server's total, not the number of rows loaded, and 0 when data is
        // null.
        setSummaryInfo(data != null ? data.getTotalCount() : 0);
    }

    @Override
    public void onContainSelect(String contain) {
        // Re-picking the current label changes nothing; neither branch starts a query, so the
        // choice applies at the next load.
        if (contain.equals(tvContainSub.getText().toString()))
            return;
        tvContainSub.setText(contain);
    }

    @Override
    public int getLevelType() {
        return levelHelper.getLevelType();
    }

    @Override
    public void onError(String message) {
        // Only a failed load-more rolls back: if loading page 3 fails, pageIndex returns to 2, so
        // the next pull asks for page 3 again.
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1)
            pageIndex--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public String getMerchantName() {
        return etMerchantName.getText().toString().trim();
    }

    @Override
    public String getPhone() {
        return etMerchantPhone.getText().toString().trim();
    }

    @Override
    public int getAgentId() {
        return agentSimpleBean.getId();
    }

    @Override
    public int getIsContainSub() {
        // 1 when the label equals the first containList entry; 0 for anything else, including an
        // empty label.
        return containList.get(0).toString().equals(tvContainSub.getText().toString()) ? 1 : 0;
    }

    @Override
    public String getTerminalId() {
        return etTerminalId.getText().toString().trim();
    }

    @Override
    public String getStartTime() {
        // The date is passed as the text the date picker wrote into the view, empty when unset.
        return tvStartDate.getText().toString();
    }

    @Override
    public String getEndTime() {
        return tvCloseDate.getText().toString();
    }

    @Override
    public void onAgentSuccess(List<AgentSimpleBean> data) {
        agentSimpleBeanList.clear();
        // Replaces the contents in place, so the field keeps referring to the same list object.
        agentSimpleBeanList.addAll(data);
    }

    @Override
    public int getPosType() {
        // -1 stands for no product type filter.
        return posTypeBean != null ? posTypeBean.getId() : -1;
    }

    @Override
    public void onPosTypeSelect(EnumBean.KVBean bean) {
        posTypeBean = bean;
        tvPosTypeName.setText(bean.getName());
    }

    @Override
    public void onAgentSelect(AgentSimpleBean bean) {
        agentSimpleBean = bean;
        tvAgentName.setText(bean.getName());
    }

    @Override
    public void onAgentSelectCall(AgentSimpleBean bean) {
        // Both selection callbacks end in the same handling.
        onAgentSelect(bean);
    }

    private void setSummaryInfo(int count) {
        // Wraps the total in an HTML font tag so the number renders in red.
        tvCount.setText(AppTools.fromHtml(String.format(String.format("汇总商户数：<font color=\"#ff0000\"> %s </font>条", count))));
    }

    private void setDefaultAgent() {
        // The id comes from the login data and the display name from the app's user info.
        agentSimpleBean.setId(AppTools.getLoginBean().getUserId());
        agentSimpleBean.setName(App.getInstance().getUserInfoBean().getRealName());
        tvAgentName.setText(agentSimpleBean.getName());
    }
}
