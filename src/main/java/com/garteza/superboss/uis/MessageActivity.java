/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more. Every request goes
 * through getP().getList(pageIndex), and the presenter answers through onSuccess or onError. Those
 * callbacks read the same pageIndex to decide whether to replace or append rows and whether
 * load-more stays on. A message that has both a title and a URL opens in the in-app web page when
 * tapped.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.MessageBean;
import com.garteza.superboss.present.MessageP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.MessageV;

public class MessageActivity extends LoginedActivity<MessageP> implements MessageV {
    private BaseQuickAdapter<MessageBean.RecordsBean, BaseViewHolder> adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout homeSmartRefreshLayout;
    /**
     * Pages start at 1. The index is reset to 1 on refresh, on a new intent and on an empty-view
     * tap, and it grows by one on each load-more and drops back by one when that load fails.
     */
    private int pageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title text comes from the app's template bean, not from a fixed string.
        toolbarTitleView.setTitle(AppTools.getTemplateBean().MINE_MESSAGE);
        adapter = new BaseQuickAdapter<MessageBean.RecordsBean, BaseViewHolder>(R.layout.item_message) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MessageBean.RecordsBean recordsBean) {
                baseViewHolder.setText(R.id.tvTitle, recordsBean.getContent());
                baseViewHolder.setText(R.id.tvTime, recordsBean.getAddTime());
            }
        };
        // The empty view is inflated without a parent and tapping it reloads page 1. The
        // no-double-click listener keeps a quick second tap from sending a second request.
        View parent = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        parent.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pageIndex = 1;
                getP().getList(pageIndex);
            }
        });
        adapter.setEmptyView(parent);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                MessageBean.RecordsBean recordsBean = adapter.getItem(position);
                // A message without a title or a URL is not clickable.
                if (TextUtils.isEmpty(recordsBean.getTitle()) || TextUtils.isEmpty(recordsBean.getUrl())) {
                    return;
                }
                AppTools.startH5Activity(context, recordsBean.getUrl(), recordsBean.getTitle());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        homeSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the request, and onError steps it back if the request
                // fails.
                pageIndex++;
                getP().getList(pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is turned back on for the refresh, then onSuccess sets it again from
                // the total count.
                homeSmartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().getList(pageIndex);
            }
        });
        homeSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        homeSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first page shows that more records remain.
        homeSmartRefreshLayout.setEnableLoadMore(false);
        getP().getList(pageIndex);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This reloads from page 1, so the result replaces the list.
        pageIndex = 1;
        getP().getList(pageIndex);
    }

    @Override
    public MessageP newP() {
        return new MessageP();
    }

    @Override
    public void onSuccess(MessageBean messageBean) {
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        // Both spinners are stopped first so they end even on an empty result. An empty first
        // page clears the list and turns load-more off; a later empty page changes nothing.
        if (messageBean == null || messageBean.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                // Passing null to setList empties the list, so the empty view is shown.
                adapter.setList(null);
                homeSmartRefreshLayout.setEnableLoadMore(false);
            }
            return;
        }
        if (pageIndex == 1) {
            adapter.setList(messageBean.getRecords());
        } else {
            adapter.addData(messageBean.getRecords());
        }
        // Load-more stays on only while the pages loaded so far hold fewer rows than the total.
        // For example, with a page size of 10 and a total of 25: page 2 gives 20 < 25 and stays
        // on, and page 3 gives 30, which is not below 25, so it turns off.
        if (!((pageIndex * AppConstant.PAGESIZE) < messageBean.getTotalCount())) {
            homeSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            homeSmartRefreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onError(String msg) {
        // A failed load-more returns to the last page that loaded, so the next pull asks for the
        // same page again. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        homeSmartRefreshLayout.finishRefresh();
        homeSmartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }
}
