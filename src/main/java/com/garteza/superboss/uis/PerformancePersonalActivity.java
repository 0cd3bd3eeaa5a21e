/*
 * Shows personal performance in one pager tab per type returned by the TeamWorkTP presenter, and
 * each tab is a PerformancePersonalFragment given its PersonalTypeBean. A time filter lives in
 * time. The two radio buttons set it to 100 or 3, and the date picker sets it to the chosen
 * SearchDateBean id. Each change is pushed to the visible fragment through ITimeChange. initData
 * requests the type list and the selectable dates, and the dates fill the list that the picker
 * later receives.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.MyTeamBean;
import com.garteza.superboss.model.PersonalDetailBean;
import com.garteza.superboss.model.PersonalDetailTotalBean;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.TeamDetailBean;
import com.garteza.superboss.model.TeamDetailTotalBean;
import com.garteza.superboss.present.TeamWorkTP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.NoAnimationViewPager;
import com.garteza.superboss.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PerformancePersonalActivity extends LoginedActivity<TeamWorkTP> implements TeamWorkTV {

    @BindView(R.id.rbLast)
    RadioButton rbLast;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.viewPagerTabMine)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;

    private List<SearchDateBean> dates;
    /**
     * Filter value given to the fragments; it starts at 100, the same value the rbLast button
     * sets.
     */
    private int time = 100;

    /**
     * The list exists before any picker click, so the picker gets an empty list rather than null
     * until dates arrive.
     */
    public PerformancePersonalActivity() {
        dates = new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        rbLast.setText(AppTools.getTemplateBean().TEAM_DATE_TODAY);
        rbMonth.setText(AppTools.getTemplateBean().TEAM_DATE_MONTH);
        tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener checks which button is checked instead of using checkedId. When
                // onDateSelected calls clearCheck, neither branch runs, so the picked time is not
                // overwritten.
                if (rbLast.isChecked()) {
                    time = 100;
                    onTimeChange();
                    // A preset is now in force, so the date label goes back to its generic text.
                    tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);
                } else if (rbMonth.isChecked()) {
                    time = 3;
                    onTimeChange();
                    tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);
                }
            }
        });

        getP().getOrderTypeList();
        getP().GetQueryTime();
    }

    @Override
    public TeamWorkTP newP() {
        return new TeamWorkTP(this, this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_personal;
    }


    @OnClick(R.id.tvDate)
    public void onViewClicked() {
        getP().showDateChoice(this, dates);
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {
        // A null result keeps the old dates. Otherwise the same list object is refilled in place,
        // so the reference the picker holds stays current.
        if (data != null) {
            dates.clear();
            dates.addAll(data);
        }
    }

    @Override
    public void onDateSelected(SearchDateBean data) {
        // Picking the value already in force does nothing; for example, with time 3 a bean with id
        // 3 is ignored. Otherwise the label, time and visible page are updated and both radios are
        // cleared.
        if (data.getId() != time) {
            tvDate.setText(data.getName());
            time = data.getId();
            onTimeChange();
            rg.clearCheck();
        }
    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {
        // Each tab is titled with getTypeName and receives its bean under "typeBean"; a null or
        // empty list shows a toast and closes the screen.
        if (data != null && !data.isEmpty()) {
            FragmentPagerItems pages = new FragmentPagerItems(context);
            for (PersonalTypeBean bean : data) {
                pages.add(FragmentPagerItem.of(bean.getTypeName(), PerformancePersonalFragment.class,
                        new Bundler().putParcelable("typeBean", bean).get()));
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
            viewPagerTab.setViewPager(viewPager);
        } else {
            T.showShort(context, "暂无个人业绩数据");
            finish();
        }
    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean data) {

    }

    @Override
    public void onPersonalDetailTotalSuccess(PersonalDetailTotalBean data) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean data) {

    }

    @Override
    public void onTeamDetailTotalSuccess(TeamDetailTotalBean data) {

    }

    @Override
    public void onTeamSuccess(MyTeamBean data) {

    }

    @Override
    public void onTeamDetailSubListSuccess(boolean isPersonal, TeamDetailBean data) {

    }

    @Override
    public void onError(String error) {
        T.showShort(context, error);
    }


    /**
     * Only the visible page is told. Any failure is caught and printed, such as no adapter yet or
     * a page that is not an ITimeChange, while time still keeps the new value for getTime.
     */
    private void onTimeChange() {
        try {
            FragmentPagerItemAdapter adapter = (FragmentPagerItemAdapter) viewPager.getAdapter();
            ((ITimeChange) adapter.getPage(viewPager.getCurrentItem())).onTimeChange(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getTime() {
        return time;
    }
}
