/*
 * Shows terminals in two tabs, each holding a TerminalActivatedFragment, with one search box
 * shared by both tabs. The intent supplies PosType, TerminalType and starting counts, which go
 * into each fragment's arguments and the first tab titles. The search text is kept separately for
 * each tab. A search, from the keyboard or the icon, stores the text and passes it to the visible
 * fragment through ISearchChange. Fragments can also read the text back through onGetSearchText.
 * Each onResume asks the presenter for fresh counts, and onSuccess rewrites the two tab titles
 * with them.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalCenterP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.TerminalCenterV;

public class TerminalActivatedActivity extends LoginedActivity<TerminalCenterP> implements TerminalCenterV {

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    /**
     * Read once from the intent and forwarded unchanged to both fragments and to every count
     * query.
     */
    private int PosType;
    private int TerminalType;

    /**
     * Search text kept per tab: page 0 uses searchLeft, any other page uses searchRight. Both
     * start empty, so the first fragment requests carry no filter.
     */
    private String searchLeft = "";
    private String searchRight = "";


    /**
     * Tab counts from the intent, shown only until onSuccess replaces the titles with server
     * counts.
     */
    private int leftCount;
    private int rightCount;

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing PosType defaults to 1, while every other extra defaults to 0.
        PosType = getIntent().getIntExtra("PosType", 1);
        leftCount = getIntent().getIntExtra("leftCount", 0);
        rightCount = getIntent().getIntExtra("rightCount", 0);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        toolbarTitleView.setTitle(AppTools.getTemplateBean().TERMINAL_ACTIVE_TITLE);
        etSearch.setHint(AppTools.getTemplateBean().TERMINAL_ACTIVE_SEARCH_HINT);
        FragmentPagerItems pages = new FragmentPagerItems(context);
        // The fragments differ only in UsedType: 3 for the first tab and 4 for the second. The
        // fragment switches its rows, bottom bar and click handling on the value 3.
        pages.add(FragmentPagerItem.of(String.format("已激活(%d)", leftCount), TerminalActivatedFragment.class, new Bundler().putInt("UsedType", 3).putInt("PosType", PosType).putInt("TerminalType", TerminalType).get()));
        pages.add(FragmentPagerItem.of(String.format("未激活(%d)", rightCount), TerminalActivatedFragment.class, new Bundler().putInt("UsedType", 4).putInt("PosType", PosType).putInt("TerminalType", TerminalType).get()));


        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // With two pages and a limit of 1, both fragments stay alive once created. This keeps each
        // tab's list and paging state when the user switches tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // On a tab switch, the box shows the text last stored for that tab, so each tab
                // keeps its own filter.
                if (0 == i) {
                    etSearch.setText(searchLeft);
                } else {
                    etSearch.setText(searchRight);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPagerTab.setViewPager(viewPager);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_terminalcenter;
    }

    @Override
    public TerminalCenterP newP() {
        return new TerminalCenterP(this, this);
    }

    @OnClick(R.id.imgSearch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }

    /**
     * 搜索
     */
    private void onSearch() {
        // The text is trimmed before it is stored and sent, so surrounding spaces never reach a
        // query.
        KeyboardUtils.hideSoftKeyboard(etSearch);
        String Content = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            this.searchLeft = Content;
        } else {
            this.searchRight = Content;
        }
        FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) viewPager.getAdapter();
        // Casts the live page to ISearchChange, so every page class in this adapter must implement
        // it. The fragment then resets to page 1 and reloads with the text.
        ISearchChange searchUI = (ISearchChange) adapter.getPage(viewPager.getCurrentItem());
        searchUI.onSearchChange(Content);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen whenever a started activity returns INTENT_NORMAL_RESULT, whatever
        // the request code.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }

    @Override
    public void onSuccess(PosCountBean data) {
        // The tab views are cast to TextView. Any exception is printed and the old titles stay in
        // place.
        try {
            TextView tvLeftTitle = (TextView) viewPagerTab.getTabAt(0);
            tvLeftTitle.setText(String.format("%s(%d)", data.getActivePosCountName(), data.getActivePosCount()));
            TextView tvRightTitle = (TextView) viewPagerTab.getTabAt(1);
            tvRightTitle.setText(String.format("%s(%d)", data.getUnActivePosCountName(), data.getUnActivePosCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 查询个数
        getP().GetList(PosType, TerminalType);
    }

    @Override
    public String onGetSearchText() {
        String Content = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            this.searchLeft = Content;
        } else {
            this.searchRight = Content;
        }
        return Content;
    }
}
