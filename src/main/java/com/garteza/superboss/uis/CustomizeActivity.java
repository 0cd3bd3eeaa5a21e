/*
 * Deprecated host screen that turns the presenter's list of personal types into swipeable tabs,
 * one CustomizeModulesFragment per type. Each tab is given the type's value under the key
 * "PosType". initData sets the title from the "title" extra and requests the type list, and the
 * answer comes back through onPersonalTypeSuccess. A null or empty list closes the screen with a
 * no-data toast.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.TerminalModuleBean;
import com.garteza.superboss.present.CustomizeTP;
import com.garteza.superboss.utils.NoAnimationViewPager;
import com.garteza.superboss.view.CustomizeTV;

import java.util.List;

/**
 * 机具定制
 */
@Deprecated
public class CustomizeActivity extends LoginedActivity<CustomizeTP> implements CustomizeTV {

    @BindView(R.id.viewPagerTabMine)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;

    @Override
    public void initData(Bundle savedInstanceState) {

        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        getP().getOrderTypeList();
    }

    @Override
    public CustomizeTP newP() {
        // Both constructor arguments are this activity, whereas the fragment passes itself and its
        // host activity.
        return new CustomizeTP(this, this);
    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> list) {
        if (list != null && !list.isEmpty()) {
            FragmentPagerItems pages = new FragmentPagerItems(context);
            for (PersonalTypeBean bean : list) {
                // Each tab's title is the type name. Only PosType is put in the arguments, so the
                // fragment falls back to its default TerminalType of 99.
                pages.add(FragmentPagerItem.of(bean.getTypeName(), CustomizeModulesFragment.class, new Bundler().putInt("PosType", bean.getTypeValue()).get()));
            }
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), pages);
            viewPager.setAdapter(adapter);
            // All three callbacks are empty, so page changes trigger no extra work.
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
            // Linking comes after setAdapter because the tab strip builds its tabs from the
            // pager's adapter.
            viewPagerTab.setViewPager(viewPager);
        } else {
            T.showShort(context, "暂无数据");
            finish();
        }
    }


    /**
     * Module lists are handled by each fragment, so the activity ignores them.
     */
    @Override
    public void onModuleSuccess(List<TerminalModuleBean> data) {

    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customize;
    }

}
