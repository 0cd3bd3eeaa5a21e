/*
 * Shows the team account summary returned by the presenter's AccountTeam: header totals and titles
 * plus a list that switches between team rows and personal rows with a radio group. AccountTeam is
 * requested in initData, on pull-to-refresh and whenever a MultipleEvent arrives on the event bus.
 * onTeamSuccess caches the response in teamBean, fills the header texts and shows the rows for the
 * checked button; the radio listener reads that cached response, so switching tabs never makes a
 * request. The remaining TeamWorkTV callbacks have empty bodies here.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.MyTeamBean;
import com.garteza.superboss.model.PersonalDetailBean;
import com.garteza.superboss.model.PersonalDetailTotalBean;
import com.garteza.superboss.model.PersonalTypeBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.TeamDetailBean;
import com.garteza.superboss.model.TeamDetailTotalBean;
import com.garteza.superboss.model.UserInfoBean;
import com.garteza.superboss.present.TeamWorkTP;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MultipleEvent;
import com.garteza.superboss.view.TeamWorkTV;

import java.util.List;

@Deprecated
public class TeamWorkFragment extends XFragment<TeamWorkTP> implements TeamWorkTV, IFragment {
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;

    @BindView(R.id.tvT1T0TeamTitle)
    TextView tvT1T0TeamTitle;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvPosCount)
    TextView tvPosCount;
    @BindView(R.id.linTotalDetail)
    LinearLayout linTotalDetail;
    @BindView(R.id.tvT1T2TeamTitle)
    TextView tvT1T2TeamTitle;
    @BindView(R.id.tvFeedBackAmount)
    TextView tvFeedBackAmount;
    @BindView(R.id.linFeedBack)
    LinearLayout linFeedBack;
    @BindView(R.id.tvBenefitAmount)
    TextView tvBenefitAmount;
    @BindView(R.id.linBenefit)
    LinearLayout linBenefit;
    @BindView(R.id.tvDaBiaoAmount)
    TextView tvDaBiaoAmount;
    @BindView(R.id.linDaBiao)
    LinearLayout linDaBiao;

    @BindView(R.id.rbTeam)
    RadioButton rbTeam;
    @BindView(R.id.rbPersonal)
    RadioButton rbPersonal;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Row adapter; its data is replaced whole from teamBean and never appended, since load-more is
     * disabled.
     */
    private BaseQuickAdapter<MyTeamBean.TeamDataBean, BaseViewHolder> adapter;
    /**
     * Latest non-null response; null until the first success, which makes the radio listener do
     * nothing.
     */
    private MyTeamBean teamBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        View barView = getBarView();
        // Titles come from AppTools.getTemplateBean() rather than fixed strings.
        toolbarTitleView.setTitle(AppTools.getTemplateBean().TEAM_TITLE);
        toolbarTitleView.setLeftIconVisibility(false);
        // Light status-bar icons, with the title view used as the bar that ImmersionBar pads below
        // the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(barView)
                .init();
        // Registered before the adapter exists; this is harmless because it returns before
        // touching the adapter until teamBean is set by onTeamSuccess.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (teamBean == null) return;
                if (rbTeam.isChecked()) {
                    adapter.setList(teamBean.getTeamData());
                } else if (rbPersonal.isChecked()) {
                    adapter.setList(teamBean.getPersonData());
                }
            }
        });
        adapter = new BaseQuickAdapter<MyTeamBean.TeamDataBean, BaseViewHolder>(R.layout.item_team) {
            @Override
            protected void convert(BaseViewHolder holder, MyTeamBean.TeamDataBean item) {
                holder.setText(R.id.tvTitle, AppTools.getTemplateBean().TEAM_DETAIL);
                // The detail link is shown only on the first row, and it is the only child view
                // whose clicks are delivered (see addChildClickViewIds).
                holder.setVisible(R.id.tvDetail, holder.getLayoutPosition() == 0);

                holder.setText(R.id.tvTitle, item.getTitleName());
                holder.setText(R.id.tvLeftTitle, item.getMonthFieldName());
                // The boolean given to getMultipleStr is true when the month field name does not
                // contain "元"; the day value below is formatted with that same month-based test.
                holder.setText(R.id.tvLeftContent, AppTools.getMultipleStr(item.getMonthValue(), !item.getMonthFieldName().contains("元")));

                holder.setText(R.id.tvRightTitle, item.getDayFieldName());
                holder.setText(R.id.tvRightContent, AppTools.getMultipleStr(item.getDayValue(), !item.getMonthFieldName().contains("元")));
            }
        };
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view,
                null, false);
        // The empty view swallows taps without reloading; pull-to-refresh is the way to retry.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        adapter.setEmptyView(emptyView);

        // The destination is chosen from the radio button checked at click time, not from the row
        // position.
        adapter.addChildClickViewIds(R.id.tvDetail);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (rbTeam.isChecked()) {
                    Router.newIntent(getActivity()).to(PerformanceTeamActivity.class)
                            .putString("title", AppTools.getTemplateBean().TEAM_PERFORMANCE_MONTH_TEAM)
                            .launch();
                } else {
                    Router.newIntent(getActivity()).to(PerformancePersonalActivity.class)
                            .putString("title", AppTools.getTemplateBean().TEAM_PERFORMANCE_MONTH_PERSONAL)
                            .launch();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Load-more does nothing and is disabled below; refresh re-requests the whole summary.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {}

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getP().AccountTeam();
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setEnableLoadMore(false);

        // Any MultipleEvent triggers a full reload of the summary, whatever the event carries.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<MultipleEvent>() {
            @Override
            public void onEvent(MultipleEvent event) {
                getP().AccountTeam();
            }
        });
        getP().AccountTeam();
    }

    @Override
    public TeamWorkTP newP() {
        return new TeamWorkTP(this, context);
    }

    @Override
    public void onTeamSuccess(MyTeamBean teamBean) {
        smartRefreshLayout.finishRefresh();
        if(teamBean!=null){
            this.teamBean=teamBean;

            tvT1T0TeamTitle.setText(teamBean.getTitleData().getT1T0TeamTitle());
            // Label from the response's title data followed by the POS count formatted with the
            // flag set to true.
            tvPosCount.setText(teamBean.getTitleData().getTEAM_TOTAL_POS_COUNT()+": "+ AppTools.getMultipleStr(teamBean.getTotalPosCount(), true));

            tvT1T2TeamTitle.setText(teamBean.getTitleData().getT1T2TeamTitle());
            tvTotalAmount.setText(AppTools.getMultipleStr(teamBean.getTotalTradeAmount(),false));
            tvFeedBackAmount.setText(teamBean.getYesterdayBackAmount());
            tvBenefitAmount.setText(teamBean.getYesterdayProfitAmount());
            tvDaBiaoAmount.setText(teamBean.getYesterdayTaskAmount());
            rbTeam.setText(teamBean.getTitleData().getT2T0TeamTitle());
            rbPersonal.setText(teamBean.getTitleData().getT3T0TeamTitle());

            // The list is refilled for the checked button so a reload keeps the tab the user was
            // on.
            if (rbTeam.isChecked()) {
                adapter.setList(this.teamBean.getTeamData());
            } else if (rbPersonal.isChecked()) {
                adapter.setList(this.teamBean.getPersonData());
            }
        }
    }

    /**
     * Leaves teamBean and the list as they were and only stops the spinner and shows the message.
     */
    @Override
    public void onError(String error) {
        smartRefreshLayout.finishRefresh();
        T.showShort(context, error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Returns the title view, which initData passes to ImmersionBar as its title bar.
     */
    @Override
    public View getBarView() {
        return toolbarTitleView;
    }

    /**
     * This and the following callbacks are required by TeamWorkTV but ignored by this screen, so
     * those results change nothing here.
     */
    @Override
    public void onTeamDetailTotalSuccess(TeamDetailTotalBean teamDetailTotalBean) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean teamDetailBean) {

    }

    @Override
    public void onTeamDetailSubListSuccess(boolean isPersonal,TeamDetailBean teamDetailBean) {

    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> list) {

    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> list) {

    }

    @Override
    public void onPersonalDetailTotalSuccess(PersonalDetailTotalBean personalDetailTotalBean) {

    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean personalDetailBean) {

    }

    @Override
    public void onDateSelected(SearchDateBean searchDateBean) {

    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean userInfoBean) {

    }
}
