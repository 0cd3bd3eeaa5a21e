/*
 * One tab page of the promotion screen. It reads its subtitle list from the arguments and builds a
 * nested child pager with one page per subtitle. The fragment class for each page is chosen by the
 * subtitle's page type. The tab strip is hidden, evenly split or scrollable depending on how many
 * pages result.
 */
package com.garteza.superboss.promotion;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.utils.NoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;

public class PromotionIndexFragment extends XFragment<PromotionP> implements PromotionV {

    private ArrayList<PromotionLeftBean.SubTitleBean> SubTitles;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a "SubTitles" argument, the method returns before the pager gets an adapter.
        SubTitles = getArguments().getParcelableArrayList("SubTitles");
        if (null == SubTitles) return;

        FragmentPagerItems pages = new FragmentPagerItems(context);
        for (PromotionLeftBean.SubTitleBean titleBean : SubTitles) {
            // getByType turns unknown page types into WEB, so those subtitles still get a
            // WebFragment page.
            switch (PromotionEnum.getByType(titleBean.getPageType())) {
                case PIC:
                case VIDEO:
                    // Picture and video subtitles share one fragment class, which receives the id
                    // as "Sid" and the whole subtitle bean.
                    pages.add(FragmentPagerItem.of(titleBean.getName(), PVFragment.class, new Bundler()
                            .putInt("Sid", titleBean.getId())
                            .putParcelable("titleBean", titleBean)
                            .get()));
                    break;
                case WEB:
                case WEBVIDEO:
                    pages.add(FragmentPagerItem.of(titleBean.getName(), WebFragment.class, new Bundler().putInt("Sid", titleBean.getId()).putParcelable("titleBean", titleBean).get()));
                    break;
                case GROUP:
                    // Group pages receive only the id, the ad image URL, and the subtitle's remark
                    // under "AdUrl".
                    pages.add(FragmentPagerItem.of(titleBean.getName(), GroupFragment.class, new Bundler().putInt("Sid", titleBean.getId()).putString("AdImgUrl", titleBean.getAdImgUrl()).putString("AdUrl", titleBean.getRemark()).get()));
                    break;
                case WEBLIST:
                    pages.add(FragmentPagerItem.of(titleBean.getName(), WebListFragment.class, new Bundler().putInt("Sid", titleBean.getId()).get()));
                    break;
            }
        }

        // Zero or one page hides the strip. Two pages split its width evenly. Three or more pages
        // use tab widths by content so the strip can scroll.
        if (pages.size() < 2) {
            viewPagerTab.setVisibility(View.GONE);
        } else {
            if (2 == pages.size()) {
                viewPagerTab.setVisibility(View.VISIBLE);
                viewPagerTab.setDistributeEvenly(true);
            } else {//页面大于2页
                viewPagerTab.setVisibility(View.VISIBLE);
                viewPagerTab.setDistributeEvenly(false);
            }
        }


        // The child fragment manager is used because these pages are nested inside a fragment that
        // is itself a pager page.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public PromotionP newP() {
        // The presenter gets this fragment as its view and the fragment's context.
        return new PromotionP(this, context);
    }

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {


    }

    @Override
    public void onListSuccess(PromotionListBean data) {

    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    int currPosition = 0;

    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promotion_main;
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {

    }
}
