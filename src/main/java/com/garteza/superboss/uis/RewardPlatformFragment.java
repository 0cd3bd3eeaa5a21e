/*
 * Shows a pull-to-refresh list of rewards fetched through the RewardP presenter and opens a detail
 * screen for a tapped row. initData builds the adapter, the empty view and the refresh layout,
 * then asks the presenter for awards. The presenter answers through onSuccess or onError, and each
 * of these stops the refresh animation. The same GetAwards fetch runs on first load, on pull-down
 * refresh and on a tap on the empty view.
 */
package com.garteza.superboss.uis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LuckWinBean;
import com.garteza.superboss.model.RewardActivatedBean;
import com.garteza.superboss.model.RewardBean;
import com.garteza.superboss.model.RewardDetailBean;
import com.garteza.superboss.present.RewardP;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.RewardV;

import java.util.ArrayList;
import java.util.List;

public class RewardPlatformFragment extends XFragment<RewardP> implements RewardV {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Holds the rows shown in recyclerView; onSuccess replaces its whole list rather than
     * appending to it.
     */
    private BaseQuickAdapter<RewardBean, BaseViewHolder> adapter;


    @Override
    public void initData(Bundle savedInstanceState) {

        (adapter = new BaseQuickAdapter<RewardBean, BaseViewHolder>(R.layout.item_reward) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, final RewardBean bean) {
                // Fills each item_reward row with the bean's title and summary text.
                baseViewHolder.setText(R.id.tvTitle, bean.getTitle());
                baseViewHolder.setText(R.id.tvContent, bean.getSummary());

            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the row from the adapter's own data list, so the position maps onto
                // whatever list onSuccess last set.
                RewardBean data = (RewardBean) adapter.getData().get(position);
                // Sends title, module type and amount to RewardDetailActivity; the amount goes
                // through StringUtil.fen2Yuan and travels as a string.
                Router.newIntent(context).to(RewardDetailActivity.class).putString("title", data.getTitle()).
                        putInt("ModuleType", data.getModuleType()).putString("AmountStr", StringUtil.fen2Yuan(data.getAmount())).launch();
            }
        });
        // Inflated with no parent; the adapter shows this view whenever its list is empty, and a
        // tap on it retries the fetch.
        View inflate = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // The no-double-click listener drops rapid repeat taps, so one tap sends one request.
        inflate.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetAwards();
            }
        });
        adapter.setEmptyView(inflate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Starts with an empty list so the empty view can show before the first response arrives.
        adapter.setNewInstance(new ArrayList<>());
        smartRefreshLayout.setBackgroundColor(Color.parseColor("#ffe2a6"));
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down reloads the full list; finishRefresh in onSuccess or onError stops
                // the header.
                getP().GetAwards();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Only refresh is used; load more is turned off, so paging never starts.
        smartRefreshLayout.setEnableLoadMore(false);
        // First fetch, once the list and refresh layout are wired; the result arrives in onSuccess
        // or onError.
        getP().GetAwards();

    }

    @Override
    public RewardP newP() {
        // The presenter gets this fragment as its RewardV view, which is how its results reach
        // onSuccess and onError.
        return new RewardP(this, getActivity());
    }

    @Override
    public void onSuccess(List<RewardBean> data) {
        smartRefreshLayout.finishRefresh();
        // A null result is handled like an empty one: the list is cleared and the empty view
        // appears.
        if (data != null) {
            adapter.setList(data);
        } else {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onError(String msg) {
        // On error the current list stays as it is, and only the message is shown as a short
        // toast.
        smartRefreshLayout.finishRefresh();
        T.showShort(context,msg);
    }

    @Override
    public void onDetailSuccess(RewardDetailBean data) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void onADSuccess(LuckWinBean data) {

    }

    @Override
    public void onActivatedSuccess(List<RewardActivatedBean> data) {

    }
}
