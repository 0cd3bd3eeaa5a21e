/*
 * Shows a paged list of one record kind, chosen once by the `isUsed` argument: used records when
 * true, deposit records when false. Requests go through the presenter with `pageIndex`. On page 1
 * the success callbacks replace the list; on later pages they append. Load-more turns off once
 * `pageIndex * PAGESIZE` reaches the total count. Pull-down is disabled here, so full reloads come
 * from the hosting screen through `onRefresh`. `onError` steps `pageIndex` back so the failed page
 * is fetched again.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.superboss.R;
import com.garteza.superboss.model.DepositBean;
import com.garteza.superboss.model.DepositRecordBean;
import com.garteza.superboss.model.DepositUsedRecordBean;
import com.garteza.superboss.present.DepositTP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.DepositTV;

public class DepositFragment extends XLazyFragment<DepositTP> implements DepositTV, IDepositListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Items are typed `Object` because the element class depends on `isUsed`. `convert` casts each
     * item to the matching record bean.
     */
    private BaseQuickAdapter<Object, BaseViewHolder> adapter;
    private String Content = "";
    /**
     * The 1-based page requested last. It is shared by load-more, refresh and the success
     * callbacks.
     */
    private int pageIndex = 1;
    private boolean isUsed;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The `"isUsed"` argument is read once here and fixes the item layout, the header and
        // which presenter call is made.
        isUsed = getArguments().getBoolean("isUsed",false);
        int layoutId = R.layout.item_deposit_record;
        if (isUsed) layoutId = R.layout.item_deposit_used;
        adapter = new BaseQuickAdapter<Object, BaseViewHolder>(layoutId) {
            @Override
            protected void convert(BaseViewHolder helper, final Object item) {
                if (isUsed){
                    DepositUsedRecordBean.RecordsBean bean = (DepositUsedRecordBean.RecordsBean) item;
                    helper.setText(R.id.tvUsedTime,bean.getTimeFieldName());
                    helper.setText(R.id.tvTime,bean.getTime());
                    helper.setText(R.id.tvDYJ, AppTools.getTemplateBean().DYJ_RECORD_MONEY);
                    helper.setText(R.id.tvAmount, StringUtil.fen2Yuan(bean.getMoney()));
                } else {
                    DepositRecordBean.RecordsBean bean = (DepositRecordBean.RecordsBean) item;
                    helper.setText(R.id.tvTime,bean.getActiveTime());
                    helper.setText(R.id.tvExpire,bean.getExpire());
                    helper.setText(R.id.tvNum,bean.getTerminalId());
                    // The boolean is shown as yes/no text.
                    helper.setText(R.id.tvRepeat,bean.isSameCardActive()?"是":"否");
                    helper.setText(R.id.tvAmount, "+" + StringUtil.fen2Yuan(bean.getMoney()));
                }
            }
        };
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top2, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        adapter.setEmptyView(emptyView);
        // Only the deposit record list gets a header row, holding column labels from the template
        // bean.
        if (!isUsed) {
            View headView = LayoutInflater.from(context).inflate(R.layout.head_deposit_record, null, false);
            TextView tvTime = headView.findViewById(R.id.tvTime);
            TextView tvSerial = headView.findViewById(R.id.tvSerial);
            TextView tvActive = headView.findViewById(R.id.tvActive);
            TextView tvMoney = headView.findViewById(R.id.tvMoney);
            tvTime.setText(AppTools.getTemplateBean().DYJ_DETAIL_TIME);
            tvSerial.setText(AppTools.getTemplateBean().DYJ_DETAIL_NO);
            tvActive.setText(AppTools.getTemplateBean().DYJ_DETAIL_ACTIVE);
            tvMoney.setText(AppTools.getTemplateBean().DYJ_DETAIL_MONEY);
            // Existing headers are removed first so only this one remains. It stays visible when
            // the list is empty.
            adapter.removeAllHeaderView();
            adapter.setHeaderView(headView);
            adapter.setHeaderWithEmptyEnable(true);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_10, true));
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Would re-enable load-more and restart at page 1. With pull-down disabled below,
                // reloads come through `IDepositListener.onRefresh` instead.
                mRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                if (isUsed){
                    getP().GetDyjUsedRecords(pageIndex);
                } else {
                    getP().GetDyjRecords(pageIndex);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before the request. `onError` undoes this if the request
                // fails.
                pageIndex++;
                if (isUsed){
                    getP().GetDyjUsedRecords(pageIndex);
                } else {
                    getP().GetDyjRecords(pageIndex);
                }
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Pull-down is off, so the gesture never triggers `onRefresh` here.
        mRefreshLayout.setEnableRefresh(false);
        if (isUsed){
            getP().GetDyjUsedRecords(pageIndex);
        } else {
            getP().GetDyjRecords(pageIndex);
        }
    }

    @Override
    public DepositTP newP() {
        // Unlike the activity, this passes `context` rather than the view as the second argument.
        return new DepositTP(this,context);
    }

    @Override
    public void onDepositSuccess(DepositBean data) {}

    @Override
    public void onDepositRecordSuccess(DepositRecordBean data) {
        // Load-more is finished first so the footer stops even if the response is empty. A null or
        // empty response leaves the list, `pageIndex` and the load-more state unchanged.
        mRefreshLayout.finishLoadMore();
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1){
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // For example, with a page size of 10 and a total of 25: page 2 gives 20 < 25, so
            // load-more stays on. Page 3 gives 30 >= 25, so it turns off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()){
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onDepositUsedRecordSuccess(DepositUsedRecordBean data) {
        mRefreshLayout.finishLoadMore();
        // Same paging rules as the deposit records, applied to used records.
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1){
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()){
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                mRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onError(String message) {
        mRefreshLayout.finishLoadMore();
        // Undoing the increment makes the next load-more retry the same page. Page 1 is never
        // decremented.
        if (pageIndex > 1) pageIndex--;
        com.garteza.baselib.T.showShort(context, message);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deposit;
    }

    /**
     * Called by `DepositActivity` on pull-down refresh. Resetting to page 1 makes the success
     * callback replace the list and reset load-more from the total count.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (isUsed){
            getP().GetDyjUsedRecords(pageIndex);
        } else {
            getP().GetDyjRecords(pageIndex);
        }
    }
}
