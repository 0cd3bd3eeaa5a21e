/*
 * Shows a balance and a used amount (stored in fen, shown via `fen2Yuan`), a list of rules, and
 * two record tabs. Both tabs are `DepositFragment` pages that differ only in their `isUsed`
 * argument. Labels come from the template bean. The presenter fills the summary through
 * `onDepositSuccess`. A pull-down refresh re-requests the summary and tells the visible tab to
 * reload through `IDepositListener`. Tapping `layDYJ` opens the shop screen with the shop title.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garteza.superboss.R;
import com.garteza.superboss.model.DepositBean;
import com.garteza.superboss.model.DepositRecordBean;
import com.garteza.superboss.model.DepositUsedRecordBean;
import com.garteza.superboss.present.DepositTP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.DepositTV;

public class DepositActivity extends LoginedActivity<DepositTP> implements DepositTV {

    @BindView(R.id.tvDeposit)
    TextView tvDeposit;
    @BindView(R.id.tvDeposited)
    TextView tvDeposited;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.DYJ)
    TextView DYJ;
    @BindView(R.id.DYJED)
    TextView DYJED;
    @BindView(R.id.tvRule)
    TextView tvRule;
    /**
     * Rule list adapter, filled in `onDepositSuccess`. In `initData`, the pager adapter is a local
     * variable with the same name, so this field is never replaced by it.
     */
    private BaseQuickAdapter<DepositBean.RuleBean, BaseViewHolder> adapter;
    private String shopTitle;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(AppTools.getTemplateBean().DYJ_TITLE);
        DYJ.setText(AppTools.getTemplateBean().DYJ_BALANCE);
        DYJED.setText(AppTools.getTemplateBean().DYJ_USED);
        tvRule.setText(AppTools.getTemplateBean().DYJ_RULE);
        shopTitle = getIntent().getStringExtra("shopTitle");
        // A missing or empty `shopTitle` extra falls back to a fixed label, which is still passed
        // to the shop screen.
        if (TextUtils.isEmpty(shopTitle)) shopTitle = "在线商城";
        adapter = new BaseQuickAdapter<DepositBean.RuleBean, BaseViewHolder>(R.layout.item_deposit_rule) {
            @Override
            protected void convert(BaseViewHolder helper, final DepositBean.RuleBean item) {
                // The numeric id is turned into text so it is shown as a number.
                helper.setText(R.id.tvSerial, item.getId()+"");
                helper.setText(R.id.tvContent, item.getRule());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Only pull-down refresh is used on this screen; paging happens inside each tab.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().getDyj();
                // The visible page is cast to `IDepositListener`. Both pages are
                // `DepositFragment`, which implements it, so the tab on screen reloads from page
                // 1.
                IDepositListener listener = (IDepositListener) ((FragmentPagerItemAdapter)viewPager.getAdapter()).getPage(viewPager.getCurrentItem());
                listener.onRefresh();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Tab 0 gets `isUsed=false` and tab 1 gets `isUsed=true`, with titles from the template
        // bean.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(AppTools.getTemplateBean().DYJ_DETAIL, DepositFragment.class, new Bundler().putBoolean("isUsed",false).get())
                .add(AppTools.getTemplateBean().DYJ_RECORD, DepositFragment.class, new Bundler().putBoolean("isUsed",true).get())
                .create());
        // With only two pages, a limit of 1 keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
        // First summary request. The tabs load their own lists when created.
        getP().getDyj();
    }

    @Override
    public DepositTP newP() {
        return new DepositTP(this,this);
    }

    @Override
    public void onDepositSuccess(DepositBean data) {
        // The refresh spinner stops even when `data` is null. Rules replace the whole list.
        mRefreshLayout.finishRefresh();
        if (data != null) {
            adapter.setList(data.getRule());
            tvDeposit.setText(StringUtil.fen2Yuan(data.getBalance()));
            tvDeposited.setText(StringUtil.fen2Yuan(data.getConsumedMoney()));
        }
    }

    /**
     * Record callbacks are left empty here; each tab fragment has its own presenter and handles
     * them.
     */
    @Override
    public void onDepositRecordSuccess(DepositRecordBean data) {}

    @Override
    public void onDepositUsedRecordSuccess(DepositUsedRecordBean data) {

    }

    @Override
    public void onError(String message) {
        // The refresh spinner stops and the error text is shown as a short toast.
        mRefreshLayout.finishRefresh();
        com.garteza.baselib.T.showShort(context, message);
    }

    @OnClick({R.id.layDYJ})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layDYJ:
                // The shop title chosen in `initData` is passed as the `"title"` extra.
                Router.newIntent(context)
                        .to(PosShopActivity.class)
                        .putString("title",shopTitle)
                        .launch();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }
}
