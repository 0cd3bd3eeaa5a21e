/*
 * Lazily loaded fragment that shows a paged list of terminals (model, SN, terminal number) fetched
 * through TerminalActivatedFP. initData reads the filters from the arguments, builds the adapter,
 * empty view and refresh/load-more handling, then requests page 1. The presenter answers through
 * onSuccess or onError: these replace or append rows, decide whether load-more stays on, and on
 * failure roll back pageIndex. pageIndex is shared state: refresh, search and an empty-view tap
 * reset it to 1, and load-more increments it. Except for the first request and onSearchChange, the
 * search text is pulled from the host activity, which must implement TerminalCenterV.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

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
import com.garteza.superboss.present.TerminalActivatedFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalActivatedFV;
import com.garteza.superboss.view.TerminalCenterV;

/**
 * 管理-终端管理-已激活
 */
@Deprecated
public class TerminalFragment extends XLazyFragment<TerminalActivatedFP> implements TerminalActivatedFV, ISearchChange {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    //列表
    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;
    //分页当前界面页码
    private int pageIndex = 1;
    //筛选参数：机具类型
    private int PosType;
    //筛选参数：是否使用过 是否使用
    private int UsedType;
    //筛选参数：机具状态 库存、已激活
    private int TerminalType;
    //筛选参数：搜索内容
    private String Content = "";

    /**
     * Only PosType goes into the arguments, so UsedType and TerminalType fall back to 0 in
     * initData for instances made here.
     */
    public static TerminalFragment newInstance(int PosType) {
        Bundle bundle = new Bundle();
        bundle.putInt("PosType", PosType);
        TerminalFragment fragment = new TerminalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() must be non-null, as it is for instances made by newInstance.
        PosType = getArguments().getInt("PosType", 0);
        UsedType = getArguments().getInt("UsedType", 0);
        TerminalType = getArguments().getInt("TerminalType", 0);

        smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final TerminalActivatedBean.RecordsBean item) {
                //checkBox控件 已激活终端列表不需要勾选
                viewHolder.setGone(R.id.imgCheck, true);
                //设备名称
                viewHolder.setText(R.id.tvModel, item.getPosName());
                //SN
                viewHolder.setText(R.id.tvSN, item.getSN());
                //终端号
                viewHolder.setText(R.id.tvTerminal, item.getTerminalId());
            }
        };

        // Tapping the empty view reloads page 1 with whatever search text the host activity
        // currently holds.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                // getSearchText overwrites Content, so text set earlier by onSearchChange is
                // replaced by the activity's current text.
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
            }
        });
        adapter.setEmptyView(view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        MyItemDecoration gridItemDecoration = new MyItemDecoration(context, 1, R.drawable.divider_20, true);
        recyclerView.addItemDecoration(gridItemDecoration);
        recyclerView.setAdapter(adapter);
        //下拉刷新、上拉加载相关
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; onError steps it back, so a failed load-more is
                // retried at the same page.
                pageIndex = pageIndex + 1;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Turned back on for a refresh; onSuccess then decides from the total whether more
                // pages remain.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Off until the first response shows that more than one page exists.
        smartRefreshLayout.setEnableLoadMore(false);

        // The first request sends Content as "", without asking the activity for its text.
        getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
    }

    @Override
    public TerminalActivatedFP newP() {
        return new TerminalActivatedFP(this, getActivity());
    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null response leaves the rows and the load-more state unchanged.
        if (null != data) {
            // Page 1 replaces the rows; later pages are appended.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Example: with a page size of 10 and 25 records in total, page 2 gives 20 < 25 so
            // load-more stays on, while page 3 gives 30 >= 25 and turns it off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onError(String message) {
        // Undoes a load-more increment; page 1 is never reduced below 1.
        if (pageIndex > 1) {
            pageIndex = pageIndex - 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    /**
     * 搜索回调
     *
     * @param search
     */
    @Override
    public void onSearchChange(String search) {
        // Unlike the other reload paths, this uses the passed text directly and does not ask the
        // activity.
        Content = search;
        pageIndex = 1;
        getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
    }

    public String getSearchText() {
        // The cast throws ClassCastException if the host activity does not implement
        // TerminalCenterV.
        TerminalCenterV terminalCenterV = (TerminalCenterV) getActivity();
        Content = terminalCenterV.onGetSearchText();
        return Content;
    }
}
