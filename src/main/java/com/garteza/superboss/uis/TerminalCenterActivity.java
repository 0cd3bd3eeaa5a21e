/*
 * Shows one of two pairs of terminal list tabs in a pager under a shared search box, chosen by the
 * isActivity Intent extra: activated and unactivated lists, or allocatable and allocated lists.
 * Each tab keeps its own saved query, which is put back in the box when the tab is selected and
 * pushed to the current page through ISearchChange when a search runs. Each onResume asks the
 * presenter for counts, and onSuccess rewrites both tab labels from them. Activity results go to
 * the current page.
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

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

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
import com.garteza.superboss.view.TerminalCenterV;

/***
 *  机具管理，合并
 *  激活管理，合并
 *
 */
@Deprecated
public class TerminalCenterActivity extends LoginedActivity<TerminalCenterP> implements TerminalCenterV {


    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    private int leftCount;
    private int rightCount;
    private String searchLeft = "";
    private String searchRight = "";
    private int PosType;
    private boolean isActivity;
    private int TerminalType;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Missing extras fall back to PosType 1, zero counts, TerminalType 0 and isActivity false,
        // which builds the allocation tab pair.
        PosType = getIntent().getIntExtra("PosType", 1);
        leftCount = getIntent().getIntExtra("leftCount", 0);
        rightCount = getIntent().getIntExtra("rightCount", 0);
        isActivity = getIntent().getBooleanExtra("isActivity", false);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        toolbarTitleView.setTitle(isActivity ? "激活管理" : "机具管理");
        toolbarTitleView.setRightText("下发记录");
        // The right toolbar text opens the allocation records. It is only made visible in
        // allocation mode.
        if (!isActivity) toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // PosType and TerminalType are passed on so the records screen uses the same
                // filter as these tabs.
                Router.newIntent(TerminalCenterActivity.this)
                        .to(AllocationRecordActivity.class)
                        .putInt("PosType", PosType)
                        .putInt("TerminalType", TerminalType)
                        .launch();
            }
        });
        etSearch.setHint("搜索SN号、终端号");
        // Tab labels start from the counts in the Intent and are replaced once onSuccess runs.
        // Each page gets a UsedType: 3 and 4 in activation mode, 1 and 2 in allocation mode. Only
        // the allocatable tab uses TerminalUnAllocationFragment.
        FragmentPagerItems items = new FragmentPagerItems(context);
        if (isActivity) {
            items.add(FragmentPagerItem.of(String.format("已激活(%d)", leftCount), TerminalFragment.class, new Bundler()
                    .putInt("UsedType", 3)
                    .putInt("PosType", PosType)
                    .putInt("TerminalType", TerminalType)
                    .get()));
            items.add(FragmentPagerItem.of(String.format("未激活(%d)", rightCount), TerminalFragment.class, new Bundler()
                    .putInt("UsedType", 4)
                    .putInt("PosType", PosType)
                    .putInt("TerminalType", TerminalType)
                    .get()));
        } else {
            items.add(FragmentPagerItem.of(String.format("可下发(%d)", leftCount), TerminalUnAllocationFragment.class, new Bundler()
                    .putInt("UsedType", 1)
                    .putInt("PosType", PosType)
                    .putInt("TerminalType", TerminalType)
                    .get()));
            items.add(FragmentPagerItem.of(String.format("已下发(%d)", rightCount), TerminalFragment.class, new Bundler()
                    .putInt("UsedType", 2)
                    .putInt("PosType", PosType)
                    .putInt("TerminalType", TerminalType)
                    .get()));
        }

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), items);

        // With two pages, a limit of 1 keeps the page that is not shown instantiated next to the
        // current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        // The listener is set on the tab layout, which passes on the pager events. Position 0 uses
        // the left query and any other position uses the right query.
        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    etSearch.setText(searchLeft);
                } else {
                    etSearch.setText(searchRight);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPagerTab.setViewPager(viewPager);

        // The keyboard search action runs the same search as the icon. Returning true marks the
        // action as handled; any other action returns false and is left alone.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public TerminalCenterP newP() {
        return new TerminalCenterP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminalcenter;
    }

    @OnClick(R.id.imgSearch)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgSearch) {
            onSearch();
        }
    }

    /**
     * Hides the keyboard, saves the trimmed text as the current tab's query, then hands it to the
     * current page. That page must implement ISearchChange, or the cast throws.
     */
    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        String s = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = s;
        } else {
            searchRight = s;
        }

        ((ISearchChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem())).onSearchChange(s);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The current page still gets the result after finish() is called, because finish() does
        // not end this method.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {//结束
            finish();
        }
        ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem())
                .onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Each label becomes name(count): a name of X with a count of 5 gives X(5). Each tab view is
     * cast to TextView. Any exception here, such as from null data, is printed and caught, so the
     * old labels stay.
     */
    @Override
    public void onSuccess(PosCountBean data) {
        try {
            if (isActivity) {
                ((TextView) viewPagerTab.getTabAt(0)).setText(String.format("%s(%d)", data.getActivePosCountName(), data.getActivePosCount()));
                ((TextView) viewPagerTab.getTabAt(1)).setText(String.format("%s(%d)", data.getUnActivePosCountName(), data.getUnActivePosCount()));
            } else {
                ((TextView) viewPagerTab.getTabAt(0)).setText(String.format("%s(%d)", data.getDistributePosCountName(), data.getDistributePosCount()));
                ((TextView) viewPagerTab.getTabAt(1)).setText(String.format("%s(%d)", data.getUnDistributePosCountName(), data.getUnDistributePosCount()));
            }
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
        // Counts are fetched again on every resume, so the labels refresh after coming back from a
        // child screen.
        getP().GetList(PosType, TerminalType);
    }

    /**
     * Returns the trimmed box text and also saves it as the current tab's query, like onSearch but
     * without notifying the page or hiding the keyboard.
     */
    @Override
    public String onGetSearchText() {
        String s = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = s;
        } else {
            searchRight = s;
        }
        return s;
    }
}
