/*
 * Shows the user's downline: a header with total, direct and indirect counts, and a two-page pager
 * of MyUserFragment lists. Page 0 lists direct users and page 1 indirect ones, chosen by each
 * page's UsedType argument, and the header labels and tab titles come from the template bean.
 * Counts are requested from the MyUserP presenter at start and on pull-to-refresh; the refresh
 * also asks the visible page to reload, and onSuccess or onError ends the refresh animation. A
 * toolbar icon opens a search bar whose query goes to page 0. Two image views added under the tab
 * strip mark which page is selected.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.MyUserBean;
import com.garteza.superboss.present.MyUserP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.MyUserV;

public class MyUserActivity extends LoginedActivity<MyUserP> implements MyUserV {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvUserSubCount)
    TextView tvUserSubCount;
    @BindView(R.id.tvUserSubIndirectCount)
    TextView tvUserSubIndirectCount;
    @BindView(R.id.tvTotalStr)
    TextView tvTotalStr;
    @BindView(R.id.tvDirectCountStr)
    TextView tvDirectCountStr;
    @BindView(R.id.tvInDirectCountStr)
    TextView tvInDirectCountStr;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.linSearch)
    LinearLayout linSearch;
    @BindView(R.id.linTab)
    LinearLayout linTab;

    /**
     * Built once in initData with two pages; other methods read the adapter back from viewPager
     * instead.
     */
    FragmentPagerItemAdapter adapter;
    /**
     * A quarter of the screen width in pixels, set in initData before the indicators are created;
     * getIndicatorImageView uses it for margins.
     */
    int displayWidth = 0;
    /**
     * Indicator images under tab 0 and tab 1; onPageSelected swaps their selected and plain
     * images.
     */
    private AppCompatImageView leftIndView;
    private AppCompatImageView rightIndView;

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // The right text and the right icon are shown alternately: the icon opens the search bar
        // and the text hides it again.
        toolbarTitleView.setRightText("取消搜索");
        toolbarTitleView.setRightTextVisibility(false);
        toolbarTitleView.setRightIcon(R.mipmap.icon_search);
        toolbarTitleView.setRightIconVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarTitleView.setRightTextVisibility(false);
                toolbarTitleView.setRightIconVisibility(true);
                linSearch.setVisibility(View.GONE);
            }
        });
        toolbarTitleView.setRightIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbarTitleView.setRightTextVisibility(true);
                toolbarTitleView.setRightIconVisibility(false);
                linSearch.setVisibility(View.VISIBLE);
                KeyboardUtils.showSoftKeyboard(etSearch);
            }
        });
        linSearch.setVisibility(View.GONE);
        // Load-more is turned off on this outer layout, so only pull-down refresh is used.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the header counts and the visible page; the spinner stops when
                // the presenter calls onSuccess or onError.
                getP().GetSubUserCount();

                FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) viewPager.getAdapter();
                ((MyUserFragment) adapter.getPage(viewPager.getCurrentItem())).onRefresh();
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));


        // Both tabs use MyUserFragment; the UsedType argument, 1 for direct and 2 for indirect,
        // selects which list a page shows.
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(AppTools.getTemplateBean().USER_DIRECT, MyUserFragment.class,
                                new Bundler().putInt("UsedType", 1).get())
                        .add(AppTools.getTemplateBean().USER_INDIRECT, MyUserFragment.class,
                                new Bundler().putInt("UsedType", 2).get())
                        .create());
        // With a limit of 1 and only two pages, both fragments stay alive while switching tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // The listener is set on the tab layout, which passes the pager's page events on to it.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Search is offered only on page 0. Selecting page 0 restores the search icon,
                // selecting page 1 hides both the icon and the cancel text, and either way an open
                // search bar is closed.
                if (position == 0) {
                    toolbarTitleView.setRightTextVisibility(false);
                    toolbarTitleView.setRightIconVisibility(true);
                    linSearch.setVisibility(View.GONE);

                    leftIndView.setImageResource(R.mipmap.icon_myuser_indicator_selected);
                    rightIndView.setImageResource(R.mipmap.icon_myuser_indicator);
                } else {
                    toolbarTitleView.setRightTextVisibility(false);
                    toolbarTitleView.setRightIconVisibility(false);
                    linSearch.setVisibility(View.GONE);

                    leftIndView.setImageResource(R.mipmap.icon_myuser_indicator);
                    rightIndView.setImageResource(R.mipmap.icon_myuser_indicator_selected);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPagerTab.setViewPager(viewPager);

        // The keyboard's search action runs the same search as the search button.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });

        tvTotalStr.setText(AppTools.getTemplateBean().USER_TOTALCOUNT);
        tvDirectCountStr.setText(AppTools.getTemplateBean().USER_DIRECTCOUNT);
        tvInDirectCountStr.setText(AppTools.getTemplateBean().USER_INDIRECTCOUNT);

        // Initial count request; onSuccess fills in the header.
        getP().GetSubUserCount();

        // This must run before the two indicator calls below, which read displayWidth; for
        // example, a 1080-pixel-wide screen gives 270.
        displayWidth = Kits.Densities.getDisplayWidth(context) / 4;
        leftIndView = getIndicatorImageView(0);
        rightIndView = getIndicatorImageView(1);
    }

    // Adds a tab indicator image below the first or the second tab
    private AppCompatImageView getIndicatorImageView(int index) {
        // The left margin is one quarter of the width for tab 0 and three quarters for tab 1,
        // minus 32. With displayWidth 270, that gives 238 for tab 0 and 810 − 32 = 778 for tab 1.
        int margin = displayWidth;
        if (index != 0) margin = margin * 3;
        margin -= 16 * 2;

        AppCompatImageView imageView = new AppCompatImageView(context);
        // Fixed 64 by 22 pixel size; the negative top margins below (−28 for tab 0, −20 for tab 1)
        // shift each image upward.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(64, 22);

        layoutParams.leftMargin = margin;
        if (index == 0)
            layoutParams.topMargin = -28;
        else
            layoutParams.topMargin = -20;

        imageView.setLayoutParams(layoutParams);

        // Tab 0 starts with the selected image, matching the pager's initial page.
        imageView.setImageResource(index == 0 ? R.mipmap.icon_myuser_indicator_selected : R.mipmap.icon_myuser_indicator);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        linTab.addView(imageView);
        return imageView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_myuser;
    }

    @Override
    public MyUserP newP() {
        return new MyUserP();
    }

    @OnClick({R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the visible page only when they carry data, and any exception
        // thrown while doing so is caught and dropped.
        if (data != null) {
            try {
                FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) viewPager.getAdapter();
                adapter.getPage(viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Hides the keyboard, then passes the trimmed query, which may be empty, to page 0, the
     * direct-user list.
     */
    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        String key = etSearch.getText().toString().trim();

        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) viewPager.getAdapter();
        ((MyUserFragment) adapter.getPage(0)).onSearchCall(key);
    }

    @Override
    public void onSuccess(MyUserBean data) {
        // Ends the refresh animation for both the initial load and pull-to-refresh.
        mRefreshLayout.finishRefresh();
        if (data != null) {
            // Counts are turned into text by string concatenation; a null result leaves the
            // previously shown values in place.
            tvTotal.setText(data.getSubCount() + "");
            tvUserSubCount.setText(data.getSubUserCount() + "");
            tvUserSubIndirectCount.setText(data.getSubUserCount() + "");
            tvUserSubIndirectCount.setText(data.getSubIndirectUserCount() + "");
        }
    }

    @Override
    public void onError(String data) {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Returns the current trimmed query, so callers can read the search text outside onSearch.
     */
    public String onGetSearchText() {
        return etSearch.getText().toString().trim();
    }
}
