/*
 * Shows a paged list of terminal change records with pull-to-refresh, load-more and an empty-view
 * retry. Every request is GetTerminalChangeLog, built from the intent's PosType and TerminalType,
 * the current pageIndex and Content. Of the view callbacks, only onRecordSuccess and onError
 * change the screen, while the others have empty bodies. onRecordSuccess replaces or appends rows
 * and turns load-more on or off from the total count. onError stops the spinners and undoes a
 * failed page step.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.model.TerminalActiveRecordBean;
import com.garteza.superboss.model.TerminalActiveTypeBean;
import com.garteza.superboss.model.TerminalEditBean;
import com.garteza.superboss.present.TerminalActivityFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalActivityFV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TerminalActivityRecordActivity extends LoginedActivity<TerminalActivityFP> implements TerminalActivityFV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private BaseQuickAdapter<TerminalActiveRecordBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * The page number is 1-based. It is raised before load-more and lowered by onError when that
     * load-more fails.
     */
    private int pageIndex = 1;
    private int PosType;
    /**
     * Nothing in this class assigns Content after it is set, so every request carries an empty
     * filter.
     */
    private String Content = "";

    private int TerminalType;


    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("修改记录");
        // Both extras default to 0 when they are missing.
        PosType = getIntent().getIntExtra("PosType", 0);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        adapter = new BaseQuickAdapter<TerminalActiveRecordBean.RecordsBean, BaseViewHolder>(R.layout.item_activity_record) {
            @Override
            protected void convert(final BaseViewHolder helper, final TerminalActiveRecordBean.RecordsBean item) {
                helper.setText(R.id.tvName, item.getPosName());
                helper.setText(R.id.leixing, item.getChangeType());
                helper.setText(R.id.tvSN, "(" + item.getTerminalID() + ")");
                // Shows the old value followed by a connecting word, with the new value in the
                // next view, so the two read as one phrase.
                helper.setText(R.id.tvLastType, item.getOldTypeValue() + " 改为");
                helper.setText(R.id.tvCurrType, item.getNewTypeValue());
                helper.setText(R.id.tvTime, item.getAddTime());
                helper.setText(R.id.tvState, item.getStateValue());
                // A state of 1 hides the reason label and text. Any other state shows them with
                // the record's message.
                if (1 == item.getState()) {
                    helper.setGone(R.id.yuanyin, true);
                    helper.setGone(R.id.tvReason, true);
                } else {
                    helper.setGone(R.id.yuanyin, false);
                    helper.setGone(R.id.tvReason, false);
                    helper.setText(R.id.tvReason, item.getMsg());
                }
            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The empty-view retry always starts again from page 1.
                pageIndex = 1;
                getP().GetTerminalChangeLog(PosType, TerminalType, pageIndex, Content);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is raised before the request. onRecordSuccess appends the results, and
                // onError restores the page on failure.
                pageIndex++;
                getP().GetTerminalChangeLog(PosType, TerminalType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled on refresh, and onRecordSuccess then sets it from the
                // total.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetTerminalChangeLog(PosType, TerminalType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));

        // Load-more stays off until the first page reports that more records exist.
        smartRefreshLayout.setEnableLoadMore(false);
        getP().GetTerminalChangeLog(PosType, TerminalType, pageIndex, Content);

    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public TerminalActivityFP newP() {
        return new TerminalActivityFP(this, this);
    }

    /**
     * Part of the presenter's view interface, but this screen does nothing with the result.
     */
    @Override
    public void onGetRegionTerminalSuccess(String data) {

    }

    @Override
    public void onGetRegionTerminalError(String msg) {

    }

    @Override
    public void onServiceTypesSuccess(List<TerminalActiveTypeBean> data) {

    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {

    }

    @Override
    public void onChangeSuccess(String data) {

    }

    @Override
    public void onDistributeSuccess(String data) {

    }

    @Override
    public void onError(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Only a failed load-more rolls back, so pageIndex never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, msg);
    }

    @Override
    public void onGetTerminalInfoSuccess(TerminalEditBean data) {

    }

    @Override
    public void onRecordSuccess(TerminalActiveRecordBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the rows, and later pages are appended.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Example with a page size of 10: page 2 and a totalCount of 15 give 20 >= 15, so
            // load-more turns off. Page 1 gives 10 < 15, so it stays on.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null result clears the list so the empty view with its retry is shown.
            adapter.setList(new ArrayList<TerminalActiveRecordBean.RecordsBean>());
        }
    }

    @Override
    public void onDataChange() {

    }
}
