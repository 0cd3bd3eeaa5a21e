/*
 * Shows the records, rule and award text for one reward module, chosen by the intent's
 * "ModuleType" extra, on a scrolling page whose title bar fades in. initData rejects a missing or
 * zero ModuleType, then wires the fade, the list adapter, the empty view and pull-to-refresh
 * before calling GetAwardsDetail(ModuleType). RewardP answers through onDetailSuccess or onError,
 * and both end the refresh. The other three RewardV callbacks are empty here.
 */
package com.garteza.superboss.uis;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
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
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.RewardV;

import java.util.ArrayList;
import java.util.List;

public class RewardDetailActivity extends LoginedActivity<RewardP> implements RewardV {

    /**
     * Read once from the intent and reused by every reload; 0 means the extra was absent or zero.
     */
    private int ModuleType = 0;
    /**
     * Title bar height, measured after the first layout, used as the scroll distance for the fade;
     * it stays 0 until that measurement.
     */
    private int imageHeight = 0;

    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbar_title_ll;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvRewardRule)
    TextView tvRewardRule;
    @BindView(R.id.tvReward)
    TextView tvReward;

    private BaseQuickAdapter<RewardDetailBean.RecordBean, BaseViewHolder> adapter;

    @Override
    public RewardP newP() {
        return new RewardP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .titleBar(toolbar_title_ll)
                .statusBarDarkFont(false, 0.2f)
                .init();

        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Java string concatenation appends "null" if the AmountStr extra is missing.
        tvTotalAmount.setText("汇总：" + getIntent().getStringExtra("AmountStr"));

        ModuleType = getIntent().getIntExtra("ModuleType", 0);
        // A missing extra and an explicit 0 look the same, and both show a toast and close the
        // screen; the return skips all listener setup and the request.
        if (ModuleType == 0) {
            T.showShort(context, "数据异常");
            finish();
            return;
        }

        toolbar_title_ll.setBackgroundResource(R.color.transparent);
        ViewTreeObserver vto_follow = toolbar_title_ll.getViewTreeObserver();
        // The bar's height is only known after layout, so the height is measured there. The
        // listener removes itself so it runs once, and only then installs the scroll listener that
        // uses the height.
        vto_follow.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                toolbar_title_ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageHeight = toolbar_title_ll.getHeight();
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Fade the title bar in over the first imageHeight pixels of scrolling
                        if (scrollY <= 0) {
                            toolbar_title_ll.setBackgroundColor(Color.argb(0, 215, 37, 35));
                        } else
                            if (scrollY > 0 && scrollY <= imageHeight) {
                                // Worked example: imageHeight 200 and scrollY 50 give scale 0.25
                                // and alpha 63.75, which the int cast truncates to 63; scrollY 200
                                // gives 255. If imageHeight is 0, every positive scrollY skips
                                // this branch and goes straight to opaque.
                                float scale = (float) scrollY / imageHeight;
                                float alpha = (255 * scale);
                                toolbar_title_ll.setBackgroundColor(Color.argb((int) alpha, 215, 37, 35));
                            } else {
                                // Past imageHeight the bar stays fully opaque.
                                toolbar_title_ll.setBackgroundColor(Color.argb(255, 215, 37, 35));
                            }

                    }
                });
            }
        });

        adapter = new BaseQuickAdapter<RewardDetailBean.RecordBean, BaseViewHolder>(R.layout.item_reward_detail) {
            @Override
            protected void convert(BaseViewHolder helper, final RewardDetailBean.RecordBean bean) {

                // Avatars are circle-cropped, with bg_color shown while loading and when loading
                // fails.
                ImageView iv = helper.getView(R.id.imgAvatar);
                Glide.with(context).load(bean.getAvatar()).apply(new RequestOptions().error(R.color.bg_color)
                        .placeholder(R.color.bg_color)).circleCrop().into(iv);

                // With no phone, the title moves into the phone slot and tvTitle collapses.
                // Otherwise both are shown, with the phone passed through
                // StringUtil.hideMiddleString.
                if (TextUtils.isEmpty(bean.getPhone())) {
                    helper.setGone(R.id.tvTitle, true);
                    helper.setText(R.id.tvPhone, bean.getTitle());
                } else {
                    helper.setGone(R.id.tvTitle, false);
                    helper.setText(R.id.tvTitle, bean.getTitle());
                    helper.setText(R.id.tvPhone, StringUtil.hideMiddleString(bean.getPhone()));
                }
                helper.setText(R.id.tvTime, bean.getAddTime());
                helper.setText(R.id.tvState, bean.getStateName());
                // The amount is passed through StringUtil.fen2Yuan before display.
                helper.setText(R.id.tvTotalAmount, StringUtil.fen2Yuan(bean.getAmount()));
            }
        };

        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view retries the same module request, with rapid repeat taps dropped.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetAwardsDetail(ModuleType);
            }
        });
        adapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Adds divider_20 between rows.
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayout.VERTICAL, R.drawable.divider_20, true));

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().GetAwardsDetail(ModuleType);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more is off, so only pull-down refresh reloads the page.
        smartRefreshLayout.setEnableLoadMore(false);

        getP().GetAwardsDetail(ModuleType);
    }

    @Override
    public void onSuccess(List<RewardBean> data) {
    }

    @Override
    public void onDetailSuccess(RewardDetailBean data) {
        // Stops the refresh header first. Non-null data fills the award text, rule and records. A
        // null response only empties the list, so tvReward and tvRewardRule keep their previous
        // text.
        smartRefreshLayout.finishRefresh();

        if (null != data) {
            tvReward.setText(data.getAwardObject());
            tvRewardRule.setText(data.getRule());
            adapter.setList(data.getRecord());
        } else {
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onADSuccess(LuckWinBean data) {

    }

    @Override
    public void onActivatedSuccess(List<RewardActivatedBean> data) {

    }

    @Override
    public void onError(String error) {
        // Ends the refresh so the header does not keep spinning after a failure, then shows the
        // message as a short toast.
        smartRefreshLayout.finishRefresh();
        T.showShort(context, error);
    }
}
