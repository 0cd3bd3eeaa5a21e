/*
 * Hosts one tab per performance type, plus a time filter shared by all of them. The two radio
 * buttons set time to the fixed ids 99 and 3, and a date picker fed by the presenter's query-time
 * list sets it to the chosen entry's id. Each change is pushed to the visible page through
 * ITimeChange, while getTime lets pages read the current value. Tabs are built in
 * onPersonalTypeSuccess, each one a PerformanceTeamFragment given its PersonalTypeBean as
 * "typeBean". An empty or null type list closes the activity.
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
public class PerformanceTeamActivity extends LoginedActivity<TeamWorkTP> implements TeamWorkTV {

    @BindView(R.id.rbLast)
    RadioButton rbLast;
    @BindView(R.id.rbMonth)
    RadioButton rbMonth;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.viewPagerTabMine)
    SmartTabLayout viewPagerTab;
    @BindView(R.id.viewPager)
    NoAnimationViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_personal;
    }

    /**
     * Current time filter id. It starts at 99, the same value rbLast sets.
     */
    private int time = 99;
    /**
     * Kept as one list instance that onQueryTimeSuccess refills and that is handed to
     * showDateChoice on each tvDate click. It stays empty until the query result arrives.
     */
    private List<SearchDateBean> dates = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        rbLast.setText(AppTools.getTemplateBean().TEAM_DATE_YESTERDAY);
        rbMonth.setText(AppTools.getTemplateBean().TEAM_DATE_MONTH);
        tvDate.setText(AppTools.getTemplateBean().TEAM_DATE_OTHER);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Reads isChecked rather than the id argument. After rg.clearCheck neither button
                // is checked, so neither branch runs and a time picked from the date list is kept.
                if (rbLast.isChecked()) {
                    time = 99;
                    onTimeChange();

                    // Restores the picker label that onDateSelected replaced with a date name.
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

    @OnClick(R.id.tvDate)
    public void onViewClicked() {
        getP().showDateChoice(this, dates);
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {
        // A null result leaves any earlier list in place.
        if (data != null) {
            dates.clear();
            dates.addAll(data);
        }
    }

    @Override
    public void onDateSelected(SearchDateBean data) {
        // Reselecting the current id does nothing, so there is no duplicate reload and the radio
        // state stays as it is.
        if (data.getId() != time) {
            tvDate.setText(data.getName());

            time = data.getId();
            onTimeChange();

            // Cleared only after time is set, so the listener this triggers finds no checked
            // button and leaves time alone.
            rg.clearCheck();
        }
    }

    @Override
    public void onTeamSuccess(MyTeamBean data) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean data) {

    }

    @Override
    public void onTeamDetailTotalSuccess(TeamDetailTotalBean data) {

    }

    @Override
    public void onTeamDetailSubListSuccess(boolean isShow, TeamDetailBean data) {

    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {
        if (data != null && !data.isEmpty()) {
            FragmentPagerItems pages = new FragmentPagerItems(context);
            for (PersonalTypeBean bean : data) {
                // The tab title is the type name, and the bean travels as the "typeBean" argument.
                pages.add(FragmentPagerItem.of(bean.getTypeName(), PerformanceTeamFragment.class,
                        new Bundler()
                                .putParcelable("typeBean", bean)
                                .get()));
            }
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getSupportFragmentManager(), pages);

            viewPager.setAdapter(adapter);
            // All three callbacks are empty, so switching pages does not resend the time.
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
            // Without any type there are no tabs, so the activity closes after the toast.
            T.showShort(context, "暂无团队业绩数据");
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
    public void onError(String message) {
        T.showShort(context, message);
    }

    private void onTimeChange() {
        try {
            // Only the page currently shown is told of the change. If the adapter is not set yet,
            // or that page does not exist or is not an ITimeChange, the exception is printed and
            // the change is not forwarded.
            int index = viewPager.getCurrentItem();
            ((ITimeChange) ((FragmentPagerItemAdapter) viewPager.getAdapter()).getPage(index)).onTimeChange(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTime() {
        return time;
    }
}
