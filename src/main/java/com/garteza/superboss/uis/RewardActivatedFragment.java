/*
 * Shows a pull-to-refresh list of RewardActivatedBean rows with a tappable image footer, and loads
 * both from RewardP. initData builds the adapter, empty view, footer and refresh listener, then
 * calls GetV2AwardActive and GetAwardActiveAd. The presenter answers through the RewardV
 * callbacks: onActivatedSuccess fills the list, and onADSuccess loads the footer image and stores
 * adBean for the footer's click handler. The first load, a pull-down and a tap on the empty view
 * all issue those same two requests, and both onActivatedSuccess and onError end the refresh
 * animation.
 */
package com.garteza.superboss.uis;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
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
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.RewardV;

import java.util.ArrayList;
import java.util.List;

public class RewardActivatedFragment extends XFragment<RewardP> implements RewardV {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Rows use item_reward_activated, and tapping a row opens that row's url in an H5 page titled
     * with its name.
     */
    private BaseQuickAdapter<RewardActivatedBean, BaseViewHolder> adapter;

    /**
     * Null until initData finds it in the inflated foot_adv layout, and onADSuccess loads into it.
     */
    AppCompatImageView imgAdv;
    /**
     * Holds the last non-null ad from onADSuccess and stays null until one arrives, so footer taps
     * before that do nothing; a later null response keeps the previous ad.
     */
    private LuckWinBean adBean;

    @Override
    public RewardP newP() {
        // The presenter reports back to this fragment as its view and uses the host activity as
        // context.
        return new RewardP(this, getActivity());
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerviewbyrefresh2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        adapter = new BaseQuickAdapter<RewardActivatedBean, BaseViewHolder>(R.layout.item_reward_activated) {
            @Override
            protected void convert(BaseViewHolder helper, final RewardActivatedBean bean) {

                ImageView iv = helper.getView(R.id.imgCover);
                // The icon path is resolved through AppTools.getImgUrl, and bg_color fills the
                // image while it loads and when loading fails.
                Glide.with(context).load(AppTools.getImgUrl(bean.getIcon())).error(R.color.bg_color)
                        .placeholder(R.color.bg_color).into(iv);
                helper.setText(R.id.tvName, bean.getName());
                helper.setText(R.id.tvTag, bean.getTag());
                // A null or empty tag collapses the tag view so that it takes no space in the row.
                helper.setGone(R.id.tvTag, TextUtils.isEmpty(bean.getTag()));
                helper.setText(R.id.tvPrice, bean.getPrice());
                helper.setText(R.id.tvReward, bean.getAward());
                helper.setText(R.id.tvFee, bean.getFee());
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the outer typed adapter rather than the wildcard parameter so the bean
                // needs no cast; position indexes the adapter's data list.
                RewardActivatedBean bean = RewardActivatedFragment.this.adapter.getData().get(position);
                AppTools.startH5Activity(context, bean.getUrl(), bean.getName(), false);
            }
        });

        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // The empty view shows when the list has no rows, and tapping it retries both requests;
        // the no-double-click listener drops rapid repeat taps.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetV2AwardActive();
                getP().GetAwardActiveAd();
            }
        });
        adapter.setEmptyView(emptyView);

        View footView = LayoutInflater.from(context).inflate(R.layout.foot_adv, null, false);
        imgAdv = footView.findViewById(R.id.imgAdv);
        imgAdv.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dispatches on the ad's type: 1 opens H5TransActivity at a fixed URL with an
                // empty title, 2 opens the goods detail, 3 opens ShareFinalActivity with a
                // template title, 4 opens the ad's URL as an H5 page, and 5 opens PosShopActivity;
                // any other type does nothing.
                if (adBean != null) {
                    if (1 == adBean.getType()) {
                        Router.newIntent(context).to(H5TransActivity.class)
                                .putString("title", "")
                                .putString("url", "https://app.example/lottery/rule")
                                .launch();
                    } else if (2 == adBean.getType()) {
                        AppTools.startPosDetailActivity(context, adBean.getGoodsId(), adBean.getPosType(), adBean.getUrl(), adBean.getTitle());
                    } else if (3 == adBean.getType()) {
                        Router.newIntent(context).to(ShareFinalActivity.class)
                                .putString("title", AppTools.getTemplateBean().MAIN_SHARE_MONEY)
                                .launch();
                    } else if (4 == adBean.getType()) {
                        AppTools.startH5Activity(context, adBean.getUrl(), adBean.getTitle());
                    } else if (5 == adBean.getType()) {
                        Router.newIntent(context).to(PosShopActivity.class)
                                .putString("title", adBean.getTitle())
                                .launch();
                    }
                }
            }
        });
        adapter.setFooterView(footView);
        // Keeps the footer visible while the empty view shows, so the ad image can appear even
        // when there are no rows.
        adapter.setFooterWithEmptyEnable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Starts with an empty list, so the empty view and footer show until the first response
        // arrives.
        adapter.setNewInstance(new ArrayList<>());

        smartRefreshLayout.setBackgroundColor(Color.WHITE);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetV2AwardActive();
                getP().GetAwardActiveAd();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more is disabled, so the empty onLoadMore body never runs and pull-down refresh is
        // the only gesture wired.
        smartRefreshLayout.setEnableLoadMore(false);

        getP().GetV2AwardActive();
        getP().GetAwardActiveAd();
    }


    @Override
    public void onActivatedSuccess(List<RewardActivatedBean> data) {
        // Stops the refresh header whatever the response; a null list is replaced with an empty
        // one, so stale rows are cleared and the empty view shows.
        smartRefreshLayout.finishRefresh();
        if (null != data) {
            adapter.setList(data);
        } else {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onADSuccess(LuckWinBean data) {
        // A null response is ignored, which leaves the previous image and adBean in place.
        if (data != null) {
            Glide.with(context).load(AppTools.getImgUrl(data.getImageUrl())).into(imgAdv);
            adBean = data;
        }
    }

    @Override
    public void onError(String error) {
        // Ends the refresh so the header does not keep spinning after a failed request, then shows
        // the message as a short toast.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, error);
    }

    @Override
    public void onSuccess(List<RewardBean> data) {
    }

    @Override
    public void onDetailSuccess(RewardDetailBean data) {
    }
}
