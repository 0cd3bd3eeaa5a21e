/*
 * Sets the toolbar title and shows a pager with a single tab whose page is TransFragment, with a
 * SmartTabLayout strip bound to that pager. The pager adapter is built from FragmentPagerItems, so
 * each tab title and its fragment class come from the same list. The default date and pay-way
 * lists are filled into this activity's own fields.
 */
package com.garteza.superboss.recommend;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.superboss.R;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.SearchPayWayBean;
import com.garteza.superboss.uis.TitleBarActivity;
import com.garteza.superboss.utils.AppTools;

import java.util.ArrayList;

public class TradeActivity extends TitleBarActivity {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;

    private ArrayList<SearchDateBean> dates = new ArrayList<>();
    private ArrayList<SearchPayWayBean> payWays = new ArrayList<>();

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle("交易记录");
        AppTools.getDefaultSearchDates(dates);
        AppTools.getDefaultSearchPayWays(payWays);
        // Each add call pairs a tab title with a fragment class, and the adapter creates that
        // fragment itself when the pager first asks for the page.
        FragmentPagerItemAdapter fragmentPagerItemAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add("交易查询", TransFragment.class)
                .create());
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(fragmentPagerItemAdapter);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This is bound after setAdapter so the tab strip can read the page titles from the
        // adapter already set on the pager.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.introduce_trade;
    }
}
