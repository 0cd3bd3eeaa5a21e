/*
 * Top-level promotion screen. It sets up the title bar and asks the presenter for the title list.
 * When onSuccess receives the list, it builds one PromotionIndexFragment tab per title, each
 * carrying that title's subtitles, and opens the tab flagged as selected. Errors are shown as a
 * short toast. Activity results are passed on to the Umeng share API so that share callbacks can
 * finish.
 */
package com.garteza.superboss.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.gyf.immersionbar.ImmersionBar;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.uis.TitleBarActivity;
import com.garteza.superboss.utils.NoAnimationViewPager;

import java.util.List;

public class PromotionIndexActivity extends TitleBarActivity<PromotionP> implements PromotionV {

    @Override
    public void initData(Bundle savedInstanceState) {
        // The screen title comes from the "title" extra of the launching intent.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        // Uses dark status bar icons and pads the toolbar below the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2F).titleBar(toolbarTitleView).init();
        toolbarTitleView.setLeftOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PromotionIndexActivity.this.finish();
            }
        });
        toolbarTitleView.setLeftIcon(R.mipmap.icon_back_black);
        toolbarTitleView.setTitleColor(Color.BLACK);
        toolbarTitleView.setBackgroundColor(Color.WHITE);

        // The result arrives asynchronously in onSuccess or onError.
        getP().GetYxtgTitles();
    }

    @Override
    public PromotionP newP() {
        return new PromotionP(this, this);
    }

    /**
     * Index of the first title whose isSelected is 1; for flags [0,1,1] this is 1. It is never
     * reset, so a later list with no flagged title keeps the old index.
     */
    int currPosition = 0;

    @Override
    public void onSuccess(List<PromotionLeftBean> data) {
        // A null or empty list returns before any adapter is set, so the pager stays empty.
        if (null == data || data.isEmpty()) {

            return;
        }

        for (int i = 0; i < data.size(); i++) {
            if (1 == data.get(i).getIsSelected()) {
                currPosition = i;
                break;
            }
        }

        FragmentPagerItems pages = new FragmentPagerItems(context);
        for (PromotionLeftBean titleBean : data) {
            // The subtitles are stored under "SubTitles", which PromotionIndexFragment.initData
            // reads back.
            pages.add(FragmentPagerItem.of(titleBean.getName(), PromotionIndexFragment.class, new Bundler().putParcelableArrayList("SubTitles", titleBean.getSubTitles()).get()));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        // The tab strip builds its tabs from the pager's adapter, so the adapter must be set
        // first.
        viewPagerTab.setViewPager(viewPager);
        viewPager.setCurrentItem(currPosition);

    }

    /**
     * Only the title list is used here, so the list and group results are ignored.
     */
    @Override
    public void onListSuccess(PromotionListBean data) {
    }

    @Override
    public void onError(String message) {
        T.showShort(context, message);
    }

    @BindView(R.id.viewPagerTab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_promotion_main;
    }

    /**
     * Reports the share outcome as a toast. The error case includes the throwable's message.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            T.showShort(context, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            T.showShort(context, "分享失败：" + throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            T.showShort(context, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the activity result forwarded to deliver share results to its listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGroupSuccess(List<GroupDetailBean> data) {

    }
}
