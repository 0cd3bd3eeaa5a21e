/*
 * Shows an order screen with two pages, OrderListFragment and OrderGatherFragment, in a ViewPager
 * that can be switched through a SmartTabLayout or through a two-button radio group. onTabChange
 * restyles the radio group and keeps the pager and the group in step. Which control calls it
 * decides which of the two it updates, and that is what stops the two controls from bouncing
 * changes back and forth.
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

public class OrderManagerActivity extends LoginedActivity {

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
        // Configures the status bar: dark icons, padding for the title view, and an adjust-resize
        // soft keyboard that starts hidden.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(toolbarTitleView)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                        | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
                .init();

        toolbar_title_ll.setBackgroundColor(Color.WHITE);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);

        // Page titles come from the template bean. The radio buttons later get the same two
        // strings, so both switchers show matching labels.
        final FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), FragmentPagerItems.with(this)
                .add(AppTools.getTemplateBean().OrderLeftHint, OrderListFragment.class)
                .add(AppTools.getTemplateBean().OrderRightHint, OrderGatherFragment.class)
                .create());

        // A limit of 3 is larger than the two pages here, so both fragments stay alive and keep
        // their state when the user switches.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        smartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe or tab tap lands here with isScroll true, so onTabChange checks the
                // matching radio button instead of moving the pager again.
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
                // checkedId is -1 when the checks are cleared. isPressed() filters out the
                // setChecked calls made by onTabChange, so only a real tap moves the pager.
                // Without that filter each swipe would call setCurrentItem back.
                if (-1 != checkedId) {
                    final RadioButton rb = group.findViewById(checkedId);
                    if (rb.isPressed()) {
                        onTabChange(checkedId == R.id.rbLeft, false);
                    }
                }
            }
        });

        rbLeft.setText(AppTools.getTemplateBean().OrderLeftHint);
        rbRight.setText(AppTools.getTemplateBean().OrderRightHint);
    }

    /**
     * Enlarges the active label to 16sp and shrinks the other to 14sp, then syncs the other
     * control. Example: tapping rbRight calls (false, false), which sets pager item 1;
     * onPageSelected(1) then calls (false, true), which re-checks the already checked rbRight.
     */
    private void onTabChange(boolean isLeft, boolean isScroll) {
        if (isLeft) {
            rg.setBackgroundResource(R.mipmap.bg_active_left);
            rbLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            rbRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } else {
            rg.setBackgroundResource(R.mipmap.bg_active_right);
            rbLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rbRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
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
        return null;
    }
}
