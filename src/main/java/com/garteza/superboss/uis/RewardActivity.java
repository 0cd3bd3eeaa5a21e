/*
 * Hosts three reward tabs in a ViewPager with a SmartTabLayout strip; each tab is a fragment class
 * built with a "State" and an "is" argument. Tab titles and an optional tips image come from
 * AppTools.getTemplateBean(). initData sets up the immersive title bar and the pager adapter, then
 * switches which of three indicator images is visible as pages are selected. The activity has no
 * presenter of its own.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class RewardActivity extends TitleBarActivity {

    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbar_title_ll;

    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;

    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;

    @BindView(R.id.imgIndicatorLeft)
    AppCompatImageView imgIndicatorLeft;
    @BindView(R.id.imgIndicatorCenter)
    AppCompatImageView imgIndicatorCenter;
    @BindView(R.id.imgIndicatorRight)
    AppCompatImageView imgIndicatorRight;

    @BindView(R.id.imgTips)
    AppCompatImageView imgTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward1;
    }

    @Override
    public Object newP() {
        // No presenter is created, so this activity makes no requests itself and leaves all
        // loading to its tab fragments.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Pads the title bar for the status bar and keeps the status bar font light.
        ImmersionBar.with(this)
                .titleBar(toolbar_title_ll)
                .statusBarDarkFont(false, 0.2f)
                .init();

        // The title comes from the intent's "title" extra, and the bar is made transparent so the
        // layout behind it shows through.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbar_title_ll.setBackgroundResource(R.color.transparent);

        // Tab order is platform (State -1), profit (State 1), then activated (State 0).
        // onPageSelected maps positions 0, 1 and 2 to the left, center and right indicators, so
        // reordering tabs means updating that mapping too.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(AppTools.getTemplateBean().AWARD_PLATFORM_TITLE, RewardPlatformFragment.class,
                                new Bundler()
                                        .putInt("State", -1)
                                        .putBoolean("is", true)
                                        .get())
                        .add(AppTools.getTemplateBean().AWARD_PROFIT_TITLE, RewardProfitFragment.class,
                                new Bundler()
                                        .putInt("State", 1)
                                        .putBoolean("is", true)
                                        .get())
                        .add(AppTools.getTemplateBean().AWARD_ACTIVE_TITLE, RewardActivatedFragment.class,
                                new Bundler()
                                        .putInt("State", 0)
                                        .putBoolean("is", true)
                                        .get())
                        .create());
        // A limit of 6 exceeds the three pages, so all three fragments stay attached once created
        // and are not torn down when the user switches tabs.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setAdapter(adapter);

        // Set on the tab strip, which forwards the pager's page events to this listener.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //重置Tab
                if (position == 0) {
                    imgIndicatorLeft.setVisibility(View.VISIBLE);
                    imgIndicatorCenter.setVisibility(View.INVISIBLE);
                    imgIndicatorRight.setVisibility(View.INVISIBLE);
                } else if (1 == position) {
                    imgIndicatorLeft.setVisibility(View.INVISIBLE);
                    imgIndicatorCenter.setVisibility(View.VISIBLE);
                    imgIndicatorRight.setVisibility(View.INVISIBLE);
                } else if (2 == position) {
                    imgIndicatorLeft.setVisibility(View.INVISIBLE);
                    imgIndicatorCenter.setVisibility(View.INVISIBLE);
                    imgIndicatorRight.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPagerTab.setViewPager(viewPager);

        // The tips image loads only when the template value is non-empty; otherwise imgTips keeps
        // its layout default.
        if (!TextUtils.isEmpty(AppTools.getTemplateBean().AWARD_TITLE_TIPS)) {
            Glide.with(context).load(AppTools.getTemplateBean().AWARD_TITLE_TIPS).into(imgTips);
        }
    }


}
