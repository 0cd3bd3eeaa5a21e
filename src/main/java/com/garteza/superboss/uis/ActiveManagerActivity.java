/*
 * Shows two fragments in a ViewPager, activation cashback and activation reward, titled from the
 * template bean and switched either by a two-button radio group or by a SmartTabLayout. Both
 * inputs end in onTabChange, which restyles the radio group and then syncs the other input: a
 * swipe checks the matching radio, and a radio tap moves the pager. The isPressed check in the
 * radio listener stops checks made in code from feeding back.
 */
package com.garteza.superboss.uis;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.AppTools;

/**
 * 活动管理 (home module 26). Same layout and switching as OrderManagerActivity: activation
 * cashback at index 0 and activation reward at index 1, switched by the radio group or the
 * SmartTabLayout.
 */
public class ActiveManagerActivity extends LoginedActivity {

    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rbLeft)
    AppCompatRadioButton rbLeft;
    @BindView(R.id.rbRight)
    AppCompatRadioButton rbRight;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.smartTabLayout)
    SmartTabLayout smartTabLayout;
    @BindView(R.id.toolbar_title_ll)
    LinearLayout toolbar_title_ll;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Dark status bar text over the white title bar, which ImmersionBar pads below the status
        // bar. The keyboard resizes the window and starts hidden.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .init();

        toolbar_title_ll.setBackgroundColor(Color.WHITE);
        // The title comes from the starter's "title" extra.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);

        // The order of these two adds fixes the indexes onTabChange uses: 0 is cashback and 1 is
        // reward.
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(AppTools.getTemplateBean().ActiveActive, ActiveCashbackFragment.class)
                .add(AppTools.getTemplateBean().ActiveReward, ActiveRewardFragment.class)
                .create());

        // Higher than the page count, so both pages stay built while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // Page changes are heard through SmartTabLayout, which forwards them from the pager it is
        // given below.
        smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onTabChange(position == 0, true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        smartTabLayout.setViewPager(viewPager);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // -1 means the group was cleared.
                if (-1 != checkedId) {
                    final RadioButton rb = group.findViewById(checkedId);
                    // Only a real tap moves the pager; checks made by onTabChange are ignored.
                    if (rb.isPressed()) {
                        onTabChange(checkedId == R.id.rbLeft, false);
                    }
                }
            }
        });

        rbLeft.setText(AppTools.getTemplateBean().ActiveActive);
        rbRight.setText(AppTools.getTemplateBean().ActiveReward);
    }

    /**
     * Same as OrderManagerActivity.onTabChange: after a swipe only the radio is checked, after a
     * radio tap the pager is moved.
     */
    private void onTabChange(boolean isLeft, boolean isScroll) {
        // The selected side gets its background image and 16sp text, and the other side gets 14sp.
        if (isLeft) {
            rg.setBackgroundResource(R.mipmap.bg_active_left);
            rbLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            rbRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            rg.setBackgroundResource(R.mipmap.bg_active_right);
            rbLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rbRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        // Tapping rbRight, traced: onTabChange(false, false) moves the pager to 1.
        // onPageSelected(1) then calls onTabChange(false, true), which checks rbRight again. It is
        // already checked, so the chain stops there.
        if (isScroll) {
            if (isLeft) rbLeft.setChecked(true);
            else rbRight.setChecked(true);
        } else {
            viewPager.setCurrentItem(isLeft ? 0 : 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_active_manager;
    }

    @Override
    public Object newP() {
        // No presenter.
        return null;
    }
}
