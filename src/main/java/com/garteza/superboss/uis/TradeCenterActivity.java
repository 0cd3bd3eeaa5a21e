/*
 * Hosts two pages that share one period filter and one pay-way filter, held in dateBean and
 * payWayBean. initData shows the defaults, builds the pager, then asks PSearch for the option
 * lists; onQueryTimeSuccess and onPayWaySuccess swap those lists in. A pick in the time picker or
 * in the pay-way sheet goes through onDateChange, which updates both labels and passes the pair to
 * the current page. Pages pull the filters back through getDateBean() and getPayWayBean().
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.LayoutMode;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.bottomsheets.BottomSheet;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.superboss.R;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.present.PSearch;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.PickItemInterface;
import com.garteza.superboss.utils.SearchTimeListener;
import com.garteza.superboss.view.ISearchV;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易中心 (Mine menu item 5): collection records (TradePaymentFragment) and settlement records
 * (TradeSettleFragment) under one period and pay-way filter. The options start as the AppTools
 * defaults and are replaced by the server lists from PSearch. Only the visible page is told of a
 * filter change; the other page reads getDateBean()/getPayWayBean() when it loads.
 */
public class TradeCenterActivity extends LoginedActivity<PSearch> implements ISearchV, IDateMixChange {

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Raw, like StandardActivity's, because the picker takes a list of PickItemInterface.
     */
    private List dates = new ArrayList<>();
    /**
     * Kept in the same order as the sheet rows built in showPayWays, so a row index maps straight
     * to a bean here.
     */
    private List<SearchPayWayBean> payWays = new ArrayList<>();
    /**
     * Current picks, set in initData and replaced in onDateChange; pages read them when they
     * resume.
     */
    private SearchDateBean dateBean;
    private SearchPayWayBean payWayBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));

        // Both start at id -1 with the name "全部", the same values the fragments hold before their
        // first resume.
        dateBean = new SearchDateBean(-1, "全部");
        payWayBean = new SearchPayWayBean(-1, "全部");
        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);
        tvTime.setText(dateBean.getName());
        tvPayWay.setText(payWayBean.getName());

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(AppTools.getTemplateBean().MINE_TRADE_PAYMENT, TradePaymentFragment.class)
                .add(AppTools.getTemplateBean().MINE_TRADE_RECEIVE, TradeSettleFragment.class)
                .create());
        // With only two pages, a limit of 2 keeps both fragments alive once they are created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        // Sent after the defaults are in place, so both pickers already work before a reply
        // arrives or if none comes.
        getP().GetQueryTime();
        getP().GetPayWay();
    }

    @OnClick({R.id.tvTime, R.id.tvPayWay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTime:
                AppTools.showSelectSearchTime(context, dates, new SearchTimeListener() {
                    @Override
                    public void onSelect(PickItemInterface item) {
                        // Changes only the period; the current pay way is passed on unchanged.
                        onDateChange((SearchDateBean) item, payWayBean);
                    }
                });
                break;
            case R.id.tvPayWay:
                showPayWays();
                break;
        }
    }

    /**
     * A bottom-sheet list like AppTools.showSelectSearchTimeOld, for the pay ways.
     */
    private void showPayWays() {
        // The names are rebuilt from payWays each time the sheet opens, so a list swapped in by
        // onPayWaySuccess shows up on the next open.
        List<String> content = new ArrayList<>();
        for (SearchPayWayBean bean : payWays) {
            content.add(bean.getName());
        }
        MaterialDialog dialog = new MaterialDialog(context, new BottomSheet(LayoutMode.WRAP_CONTENT));
        dialog.title(0, "请选择支付方式");
        DialogListExtKt.listItems(dialog, 0, content, null, false, (materialDialog, index, text) -> {
            // Example: tapping the third row gives index 2 and payWays.get(2), while the period
            // stays as it is.
            onDateChange(dateBean, payWays.get(index));
            return null;
        });
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trade_center;
    }

    @Override
    public PSearch newP() {
        return new PSearch(this, this);
    }

    @Override
    public void onPayWaySuccess(List<SearchPayWayBean> beans) {
        // An empty reply keeps the default options rather than leaving the sheet blank.
        if (beans.isEmpty()) return;
        payWays.clear();
        payWays.addAll(beans);
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> beans) {
        if (beans.isEmpty()) return;
        // Refilled in place, so the picker always gets the current options.
        dates.clear();
        dates.addAll(beans);
    }

    @Override
    public void onDateChange(SearchDateBean timeBean, SearchPayWayBean payWayBean) {
        // Stored before the page is told, so a page that resumes later reads the new pair through
        // the getters.
        this.dateBean = timeBean;
        this.payWayBean = payWayBean;
        tvTime.setText(timeBean.getName());
        tvPayWay.setText(payWayBean.getName());
        ((IDateMixChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem()))
                .onDateChange(timeBean, payWayBean);
    }

    @Override
    public SearchDateBean getDateBean() {
        // Read by each page in its onResumeLazy.
        return dateBean;
    }

    @Override
    public SearchPayWayBean getPayWayBean() {
        return payWayBean;
    }
}
