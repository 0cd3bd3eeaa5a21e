/*
 * Screen for allocating several terminals at once. It hosts a single pager page,
 * TerminalUnAllocationFragment, with its tab strip hidden, plus a search box whose text reaches
 * the current page. initData reads PosType, Limit, TerminalType and the title from the intent and
 * passes the first three to the page as arguments. Each onResume asks the presenter to load data
 * (GetList), and onSuccess(PosCountBean) renames the first tab with the unallocated count. Pages
 * receive the search text through onSearch or pull it through onGetSearchText. Activity results
 * are forwarded to the current page.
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
 * 多台划拨
 */
@Deprecated
public class TerminalMulitAllocationActivity extends LoginedActivity<TerminalCenterP> implements TerminalCenterV {
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    /**
     * Search text is remembered per page: index 0 uses searchLeft and any other index uses
     * searchRight. onPageSelected puts the matching text back into the box when the page changes.
     */
    private String searchLeft = "";
    private String searchRight = "";
    /**
     * Limit defaults to 5 here and again when the intent has no Limit. It is passed to the page as
     * its Limit argument.
     */
    private int Limit = 5;
    private int PosType;
    private int TerminalType;

    @Override
    public void initData(Bundle savedInstanceState) {
        // PosType defaults to 1 when missing, while TerminalType defaults to 0.
        PosType = getIntent().getIntExtra("PosType", 1);
        Limit = getIntent().getIntExtra("Limit", 5);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));

        etSearch.setHint("搜索SN号、终端号");

        FragmentPagerItems pages = new FragmentPagerItems(context);
        // The tab title starts with a zero count and is replaced in onSuccess once counts arrive.
        // UsedType is fixed at 1 for this page.
        pages.add(FragmentPagerItem.of(String.format("可下发(%d)", 0), TerminalUnAllocationFragment.class,
                new Bundler()
                        .putInt("UsedType", 1)
                        .putInt("Limit", Limit)
                        .putInt("PosType", PosType)
                        .putInt("TerminalType", TerminalType)
                        .get()));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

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
                // Only the keyboard's search action triggers a search. Returning false for other
                // actions leaves them to the editor's normal handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });

        // With the single tab strip hidden, a negative top margin pulls the pager up by 15 dp to
        // close the gap. dip2px converts dp to pixels, so the shift scales with screen density.
        viewPagerTab.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, -DensityUtils.dip2px(context, 15), 0, 0);
        viewPager.setLayoutParams(layoutParams);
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
     * Hides the keyboard, saves the trimmed text for the current page and hands it to that page.
     * The cast requires the current page to implement ISearchChange; otherwise it throws
     * ClassCastException.
     */
    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        String searchString = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = searchString;
        } else {
            searchRight = searchString;
        }
        ((ISearchChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem()))
                .onSearchChange(searchString);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of INTENT_NORMAL_RESULT closes this screen. The result is still forwarded
        // to the current page below in every case.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
        ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(viewPager.getCurrentItem())
                .onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(PosCountBean data) {
        // Any exception here, such as null data or a tab view that is not a TextView, is printed
        // and ignored, leaving the title as it was. Otherwise a label L with a count of 3 gives
        // "L(3)".
        try {
            ((TextView) (viewPagerTab.getTabAt(0))).setText(String.format("%s(%d)", data.getUnDistributePosCountName(),
                    data.getUnDistributePosCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fresh data is requested each time the screen returns to the front, including after a
        // screen started from the page closes.
        getP().GetList(PosType, TerminalType);
    }

    /**
     * Pages call this to read the current query. Like onSearch, it records the trimmed text for
     * the current page, but it starts no search.
     */
    @Override
    public String onGetSearchText() {
        String searchString = etSearch.getText().toString().trim();
        if (viewPager.getCurrentItem() == 0) {
            searchLeft = searchString;
        } else {
            searchRight = searchString;
        }
        return searchString;
    }
}
