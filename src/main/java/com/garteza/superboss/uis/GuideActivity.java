/*
 * Pages through the images listed in PAGES with a ViewPager whose adapter creates one full-size
 * ImageView per page on demand and removes it when the pager drops it. The guide button saves the
 * first-run flag as false, leaves the choice of next screen to LaunchActivity.toMain and closes
 * this screen.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.garteza.superboss.R;
import com.garteza.superboss.present.GuideP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.GuideV;

/**
 * First-run guide: a few swipeable pages and a "立即体验" button that clears the first-run flag and
 * goes on to login (or home when still logged in). The pages' art is missing: each shows a plain
 * placeholder picture (drawable-nodpi/guide_N).
 */
public class GuideActivity extends XActivity<GuideP> implements GuideV {

    /**
     * The number and order of pages follow this array.
     */
    private static final int[] PAGES = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public GuideP newP() {
        return new GuideP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page view is also its own key object, so the check is identity.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView page = new ImageView(context);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // Added at full size and returned as the key later given to destroyItem.
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Called for pages the pager no longer keeps, so their views leave the container.
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.btnExperience)
    public void onViewClicked() {
        // Saved before navigating, so the next launch skips the guide even if the app is closed
        // right away.
        AppTools.saveIsFirst(context, false);
        LaunchActivity.toMain(context);
        finish();
    }
}
