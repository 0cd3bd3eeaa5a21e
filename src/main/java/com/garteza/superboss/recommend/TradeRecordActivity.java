/*
 * Shows a pull-to-refresh list of TradePayBean rows under a toolbar title taken from the launching
 * intent's "title" extra. Refresh, load-more and a tap on the empty view all call GetList. GetList
 * shows a progress dialog and, after a random delay of zero to two seconds, closes it and ends any
 * refresh or load-more in progress. GetList does not touch the adapter.
 */
package com.garteza.superboss.recommend;

import android.os.Bundle;
import android.os.Handler;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TradePayBean;
import com.garteza.superboss.net.ProgressDialog;
import com.garteza.superboss.uis.TitleBarActivity;
import com.garteza.superboss.utils.MyItemDecoration;

import java.util.Random;

public class TradeRecordActivity extends TitleBarActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<TradePayBean, BaseViewHolder> adapter;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        adapter = new BaseQuickAdapter<TradePayBean, BaseViewHolder>(R.layout.item_trade_pay) {
            @Override
            protected void convert(BaseViewHolder helper, final TradePayBean item) {

            }
        };
        // The view is inflated with a null parent because the adapter places the empty view
        // itself. The BGA listener drops quick repeat taps, so one tap triggers one GetList.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                GetList();
            }
        });
        adapter.setEmptyView(emptyView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1,
                R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);


        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more starts disabled below and is switched on by a refresh, so the footer
                // can only be pulled after the first manual refresh.
                smartRefreshLayout.setEnableLoadMore(true);
                GetList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                GetList();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);
        GetList();
    }

    private void GetList() {
        ProgressDialog.show(context, false, "获取数据中");
        Random random = new Random();
        // nextInt(3) yields 0, 1 or 2, so the delay below is 0, 1000 or 2000 ms. Even with 0 the
        // runnable is posted to the calling thread's looper and runs later, not inline.
        int next = random.nextInt(3);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both finish calls are made whichever action started the request, so neither the
                // header nor the footer is left spinning.
                ProgressDialog.cancel();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        }, next * 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

}
