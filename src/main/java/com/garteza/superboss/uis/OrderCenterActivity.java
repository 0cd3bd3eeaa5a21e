/*
 * Hosts two tabbed pagers of order lists and a radio group that chooses which one is visible. The
 * Mine pager holds OrderFragment pages with isMine true, and the Agent pager holds
 * OrderAgentFragment pages with isMine false. Each pager has six tabs, and each tab passes its own
 * State code in its arguments. Tab and radio texts come from AppTools.getTemplateBean(). initData
 * relies on the bound view fields, so it runs after binding, and it builds both pagers before
 * wiring the toggle.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.NoAnimationViewPager;

public class OrderCenterActivity extends TitleBarActivity {

    @BindView(R.id.rayTitle)
    RelativeLayout rayTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.viewPagerTabMine)
    SmartTabLayout viewPagerTabMine;
    @BindView(R.id.viewPagerMine)
    NoAnimationViewPager viewPagerMine;
    @BindView(R.id.linMine)
    LinearLayout linMine;
    @BindView(R.id.viewPagerTabAgent)
    SmartTabLayout viewPagerTabAgent;
    @BindView(R.id.viewPagerAgent)
    NoAnimationViewPager viewPagerAgent;
    @BindView(R.id.linAgent)
    LinearLayout linAgent;
    @BindView(R.id.rbLeft)
    RadioButton rbLeft;
    @BindView(R.id.rbRight)
    RadioButton rbRight;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .titleBarMarginTop(rayTitle)
                .statusBarDarkFont(true, 0.2f)
                .init();

        initMine();
        initAgent();

        // 切换我的/下级订单
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbLeft shows the Mine container; any other checked id shows the Agent container,
                // so exactly one of the two is visible.
                if (checkedId == R.id.rbLeft) {
                    //我
                    linMine.setVisibility(View.VISIBLE);
                    linAgent.setVisibility(View.GONE);

                } else {
                    //下级
                    linMine.setVisibility(View.GONE);
                    linAgent.setVisibility(View.VISIBLE);
                }
            }
        });

        // rbLeft is checked after the listener is registered, so any resulting check change runs
        // the listener and shows Mine at start.
        rbLeft.setChecked(true);
        rbLeft.setText(AppTools.getTemplateBean().MINE_ORDERMANAGER_MINE);
        rbRight.setText(AppTools.getTemplateBean().MINE_ORDERMANAGER_LOWER);
    }

    /**
     * 初始化Mine
     */
    private void initMine() {
        // Each fragment reads State from its bundle. The tabs send -1, 1, 0, 2, 3 and 5 in order,
        // so reordering titles without their bundles changes which orders a tab lists.
        FragmentPagerItemAdapter adapterMine = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_QUANBU, OrderFragment.class, new Bundler().putInt("State", -1).putBoolean("isMine", true).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFAHUO, OrderFragment.class, new Bundler().putInt("State", 1).putBoolean("isMine", true).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFUKUAN, OrderFragment.class, new Bundler().putInt("State", 0).putBoolean("isMine", true).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIFAHUO, OrderFragment.class, new Bundler().putInt("State", 2).putBoolean("isMine", true).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_SHOUHOU, OrderFragment.class, new Bundler().putInt("State", 3).putBoolean("isMine", true).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIGUANBI, OrderFragment.class, new Bundler().putInt("State", 5).putBoolean("isMine", true).get())
                        .create()
        );
        // A limit of 6 covers all six pages, so switching tabs never destroys a page's fragment.
        viewPagerMine.setOffscreenPageLimit(6);
        viewPagerMine.setAdapter(adapterMine);

        // All three methods are empty, so page changes trigger nothing beyond the tab strip's own
        // handling.
        viewPagerTabMine.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The tab strip is linked after the adapter is set so it can build one tab per adapter
        // page.
        viewPagerTabMine.setViewPager(viewPagerMine);
    }

    /**
     * 初始化Agent
     */
    private void initAgent() {
        // Uses the same six titles and State codes as Mine, but with OrderAgentFragment and isMine
        // false.
        FragmentPagerItemAdapter adapterAgent = new FragmentPagerItemAdapter(getSupportFragmentManager(),
                FragmentPagerItems.with(this)
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_QUANBU, OrderAgentFragment.class, new Bundler().putInt("State", -1).putBoolean("isMine", false).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFAHUO, OrderAgentFragment.class, new Bundler().putInt("State", 1).putBoolean("isMine", false).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_DAIFUKUAN, OrderAgentFragment.class, new Bundler().putInt("State", 0).putBoolean("isMine", false).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIFAHUO, OrderAgentFragment.class, new Bundler().putInt("State", 2).putBoolean("isMine", false).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_SHOUHOU, OrderAgentFragment.class, new Bundler().putInt("State", 3).putBoolean("isMine", false).get())
                        .add(AppTools.getTemplateBean().MINE_ORDERMANAGER_TAB_YIGUANBI, OrderAgentFragment.class, new Bundler().putInt("State", 5).putBoolean("isMine", false).get())
                        .create()
        );
        viewPagerAgent.setOffscreenPageLimit(6);
        viewPagerAgent.setAdapter(adapterAgent);

        viewPagerTabAgent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        viewPagerTabAgent.setViewPager(viewPagerAgent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ordercenter;
    }

    @Override
    public Object newP() {
        // This screen has no presenter.
        return null;
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        finish();
    }
}
