package com.garteza.superboss.uis;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * goes on to login (or home when still logged in).
 */
public class GuideActivity extends XActivity<GuideP> implements GuideV {

    private static final String[] PAGES = {"机具管理，一手掌握", "收益明细，实时可查", "团队业绩，清晰透明"};
    private static final int[] COLORS = {Color.parseColor("#D01C1B"), Color.parseColor("#F08A24"), Color.parseColor("#3A7BD5")};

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
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(context);
                page.setText(PAGES[position]);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setGravity(Gravity.CENTER);
                page.setBackgroundColor(COLORS[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.btnExperience)
    public void onViewClicked() {
        AppTools.saveIsFirst(context, false);
        LaunchActivity.toMain(context);
        finish();
    }
}
