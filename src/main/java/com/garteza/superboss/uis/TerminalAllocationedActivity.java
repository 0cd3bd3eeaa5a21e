/*
 * Shows distributed terminals in a pager that holds a single TerminalFragment page, with a search
 * box above it. Extras from the intent set the page's PosType and TerminalType, and the page is
 * always opened with UsedType 2. Search text comes from the keyboard search action or the search
 * icon and goes to the current page through ISearchChange. The text is also stored per page so it
 * can be restored when pages switch. Each onResume asks the presenter for counts, and onSuccess
 * writes the count into the first tab's label.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garteza.baselib.util.DensityUtils;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalCenterP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.view.TerminalCenterV;

/**
 * 类描述：终端资源管理
 */
@Deprecated
public class TerminalAllocationedActivity extends LoginedActivity<TerminalCenterP> implements TerminalCenterV {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;

    private int TerminalType;
    private int PosType;

    /**
     * Remember the last search text for page 0 (left) and for any other page (right).
     * onPageSelected puts the saved text back into the box.
     */
    private String searchLeft = "";
    private String searchRight = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminalcenter;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Defaults are PosType 1 and TerminalType 0 when the extras are missing. Both are passed
        // on to the fragment and the presenter.
        PosType = getIntent().getIntExtra("PosType", 1);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        etSearch.setHint("搜索SN号、终端号");

        final FragmentPagerItems pages = new FragmentPagerItems(context);
        // The tab starts with a count of 0 and is updated once onSuccess receives the real count.
        pages.add(FragmentPagerItem.of(String.format("已下发(%d)", 0), TerminalFragment.class, new Bundler()
                .putInt("UsedType", 2)
                .putInt("PosType", PosType)
                .putInt("TerminalType", TerminalType)
                .get()));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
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
        // With a single page the tab strip is hidden. The pager is given a negative 15dp top
        // margin so it moves up into the space the strip leaves.
        viewPagerTab.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, -DensityUtils.dip2px(context, 15), 0, 0);
        viewPager.setLayoutParams(layoutParams);

    }

    @Override
    public TerminalCenterP newP() {
        return new TerminalCenterP(this, this);
    }

    @Override
    public void onError(String message) {

    }

    @OnClick({R.id.imgSearch})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imgSearch) {
            onSearch();
        }
    }

    private void onSearch() {
        // Hides the keyboard first, then stores the trimmed text for the current page before
        // passing it on.
        KeyboardUtils.hideSoftKeyboard(etSearch);
        String text = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = text;
        } else {
            searchRight = text;
        }
        ((ISearchChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem())).onSearchChange(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result equal to INTENT_NORMAL_RESULT that reaches this activity closes it too, so a
        // finished child flow returns past this screen.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }

    /**
     * 获取未指派数量
     */
    @Override
    public void onSuccess(PosCountBean data) {
        // The tab view is cast to TextView. Any exception, including a null data object, is caught
        // and printed, so a failed label update does not crash the screen.
        try {
            ((TextView) viewPagerTab.getTabAt(0)).setText(String.format("已下发(%d)", data.getUnDistributePosCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs on every resume, so the count is refreshed after returning from a child
        // screen.
        getP().GetList(PosType, TerminalType);
    }

    @Override
    public String onGetSearchText() {
        // Reading the text also saves it for the current page, with the same trimming and
        // left/right rule as onSearch.
        String text = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = text;
        } else {
            searchRight = text;
        }
        return text;
    }
}
