/*
 * Shows the user's upgrade records in a refreshable list. initData builds the row adapter, the
 * empty view and the refresh listener, then asks the presenter for the list. The presenter answers
 * through onSuccess or onError, and each of these first stops the refresh spinner. A reload can
 * come from a pull or from a tap on the empty view, and both call the same GetList. Load-more is
 * switched off, so onLoadMore stays empty.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.UpgradeRecordsBean;
import com.garteza.superboss.present.UpgradeRecordsP;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.UpgradeRecordsV;

import java.util.List;

/**
 * 晋级记录: the user's level-upgrade orders, opened from HelicopterX5Activity. The server returns
 * the whole list at once, so only pull-to-refresh is offered.
 */
public class UpgradeRecordsActivity extends LoginedActivity<UpgradeRecordsP> implements UpgradeRecordsV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<UpgradeRecordsBean, BaseViewHolder> adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("晋级记录");

        // Each row shows the level name, the state, the order number after its label, the add
        // time, and the amount passed through StringUtil.fen2Yuan with a ￥ sign in front.
        adapter = new BaseQuickAdapter<UpgradeRecordsBean, BaseViewHolder>(R.layout.item_upgrade_record) {
            @Override
            protected void convert(BaseViewHolder helper, UpgradeRecordsBean item) {
                helper.setText(R.id.tvLevelName, item.getLevelName());
                helper.setText(R.id.tvState, item.getState());
                helper.setText(R.id.tvOrderNo, "订单号：" + item.getOrderNo());
                helper.setText(R.id.tvTime, item.getAddTime());
                helper.setText(R.id.tvAmount, "￥" + StringUtil.fen2Yuan(item.getAmount()));
            }
        };
        // The view is inflated with no parent because the adapter places it itself. It is shown
        // while the list is empty, and a tap on it reloads. BGAOnNoDoubleClickListener drops quick
        // repeated taps, so a double tap does not send two requests.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList();
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, false));
        recyclerView.setAdapter(adapter);

        // Load-more is disabled further down, so only onRefresh does any work.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getP().GetList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // First load when the screen opens. It sends the same request as a pull or an empty-view
        // tap.
        getP().GetList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh;
    }

    @Override
    public UpgradeRecordsP newP() {
        return new UpgradeRecordsP(this, this);
    }

    @Override
    public void onSuccess(List<UpgradeRecordsBean> model) {
        // The spinner is stopped before the data is touched. setList replaces the whole list, and
        // an empty result brings back the empty view.
        smartRefreshLayout.finishRefresh();
        adapter.setList(model);
    }

    @Override
    public void onError(String message) {
        // On failure the rows already shown stay in place; only the spinner stops and the message
        // is toasted.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, message);
    }
}
