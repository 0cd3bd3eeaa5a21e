/*
 * Shows one team-performance tab: header totals, a paged list of team members, and a dialog that
 * pages through the sub-list of whichever member is tapped. Requests go out through the TeamWorkTP
 * presenter, and results come back through the TeamWorkTV callbacks implemented here. The main
 * list keeps its paging state in pageIndex and loadingMore, and the dialog keeps its own in
 * subIndex and subItem. The time filter comes from the host PerformanceTeamActivity, or from
 * onTimeChange when it is pushed in. initData must run before any reload, and a sub-list request
 * with true must open the dialog before requests with false can page it.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.IDialog;
import com.hbw020.androidcustomizedialogandpopupwindow.presenter.SYDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.List;

/**
 * 废弃
 */
@Deprecated
public class PerformanceTeamFragment extends XLazyFragment<TeamWorkTP> implements TeamWorkTV, ITimeChange {


    /**
     * Header label filled from the template bean in initData, as is tvShuJu; tvCount and
     * tvTotalAmount are filled only by onTeamDetailTotalSuccess.
     */
    @BindView(R.id.tvHuiZong)
    TextView tvHuiZong;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvShuJu)
    TextView tvShuJu;

    /**
     * Wraps the main list; pull-to-refresh reloads page 1, and load-more stays off until a
     * response shows more records exist.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set in initData so setUserVisibleHint, which can arrive before the views and typeBean exist,
     * only reloads after setup is done.
     */
    protected boolean isCreate = false;

    /**
     * Read from the fragment arguments; its type value is sent with every total, list and sub-list
     * request.
     */
    private PersonalTypeBean typeBean;

    /**
     * 1-based page of the main list: reset to 1 on refresh, visibility, time change or empty-view
     * tap, and raised by one on load-more.
     */
    private int pageIndex = 1;
    /**
     * True only from onLoadMore until a response, so onError can tell a failed load-more from a
     * failed refresh.
     */
    private boolean loadingMore = false;
    private BaseQuickAdapter<TeamDetailBean.RecordsBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teamwork_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isCreate = true;
        // The arguments must carry a parcelable under "typeBean", because every request below
        // dereferences typeBean.
        typeBean = getArguments().getParcelable("typeBean");
        tvHuiZong.setText(AppTools.getTemplateBean().TEAM_SUMMARY);
        tvShuJu.setText(AppTools.getTemplateBean().TEAM_DATA);
        (adapter = new BaseQuickAdapter<TeamDetailBean.RecordsBean, BaseViewHolder>(R.layout.item_performance_team) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final TeamDetailBean.RecordsBean item) {
                viewHolder.setText(R.id.tvName, item.getName());
                viewHolder.setText(R.id.tvLevel, item.getLevelName());
                viewHolder.setText(R.id.tvLevelSub, item.getSubTitle());
                // Counts are joined with an empty string so a text value, not a bare int, goes to
                // setText.
                viewHolder.setText(R.id.tvActiveCount, item.getActiveCount() + "");
                viewHolder.setText(R.id.tvActiveUnit, item.getActiveCountTitle());
                viewHolder.setText(R.id.tvUnActiveCount, item.getUnActiveCount() + "");
                viewHolder.setText(R.id.tvUnActiveUnit, item.getUnActiveCountTitle());
                viewHolder.setText(R.id.tvTotalAmount, StringUtil.fen2Yuan(item.getTradeAmount()));
                viewHolder.setText(R.id.tvTotalUnit, item.getTradeAmountTitle());

            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // A tap restarts the sub-list at page 1 and stores the tapped row, whose user id
                // and title the dialog reuses. The true flag makes the reply open the dialog
                // rather than update one.
                final TeamDetailBean.RecordsBean item = (TeamDetailBean.RecordsBean) baseQuickAdapter.getItem(position);
                subIndex = 1;
                subItem = item;
                getP().TeamDetailSubList(true, item.getUserId(), subIndex, typeBean.getTypeValue(), getTime());
            }
        });

        // Shown by the adapter when the list is empty; tapping it reloads the totals and page 1.
        View layout = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        layout.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                //请求总数据
                getP().TeamDetailTotal(typeBean.getTypeValue(), getTime());
                // 请求团队数据
                getP().TeamDetail(pageIndex, typeBean.getTypeValue(), getTime());
            }
        });
        adapter.setEmptyView(layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, and onError lowers it again if the
                // request fails.
                pageIndex++;
                loadingMore = true;
                //请求总数据
                getP().TeamDetailTotal(typeBean.getTypeValue(), getTime());
                // 请求团队数据
                getP().TeamDetail(pageIndex, typeBean.getTypeValue(), getTime());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                //请求总数据
                getP().TeamDetailTotal(typeBean.getTypeValue(), getTime());
                // 请求团队数据
                getP().TeamDetail(pageIndex, typeBean.getTypeValue(), getTime());
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Starts disabled; onTeamDetailSuccess turns it on once the total count shows a further
        // page.
        smartRefreshLayout.setEnableLoadMore(false);
        //请求总数据
        getP().TeamDetailTotal(typeBean.getTypeValue(), getTime());
        // 请求团队数据
        getP().TeamDetail(pageIndex, typeBean.getTypeValue(), getTime());

    }

    @Override
    public TeamWorkTP newP() {
        // The presenter reports back to this fragment through the TeamWorkTV methods.
        return new TeamWorkTP(this, context);
    }

    @Override
    public void onError(String msg) {
        // Undoes a failed load-more. For example, pageIndex 3 drops back to 2, so the next
        // load-more asks for page 3 again; a failed refresh leaves pageIndex at 1.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);

        // The dialog layout exists only after showSubDialog has built it. If the dialog was
        // loading more, subIndex is lowered so the same page is retried.
        if (null != smartRefreshLayoutDialog) {
            if (smartRefreshLayoutDialog.getState() == RefreshState.Loading) {
                subIndex--;
            }
            smartRefreshLayoutDialog.finishRefresh();
            smartRefreshLayoutDialog.finishLoadMore();
        }
    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> list) {

    }

    @Override
    public void onTeamSuccess(MyTeamBean data) {

    }

    @Override
    public void onDateSelected(SearchDateBean item) {

    }

    @Override
    public void onTeamDetailSuccess(TeamDetailBean data) {
        // Both indicators are stopped whichever request triggered this, so the spinner never stays
        // up.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        loadingMore = false;
        // A null or empty first page replaces the list with an empty one so the empty view set in
        // initData shows. On a later page it only stops load-more.
        if (null != data && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }

            // Worked case: with a page size of 10 and a total of 25, page 2 gives 20 < 25, so
            // load-more stays on; page 3 gives 30 >= 25, so it turns off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else if (pageIndex == 1) {
            adapter.setList(new ArrayList<TeamDetailBean.RecordsBean>());
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean data) {

    }

    @Override
    public void onTeamDetailTotalSuccess(TeamDetailTotalBean data) {
        // Fills the header from the summary response, which is requested alongside every main-list
        // page.
        tvCount.setText(data.getActiveCount() + "");
        tvTotalAmount.setText(StringUtil.fen2Yuan(data.getTradeAmount()));
    }

    @Override
    public void onPersonalDetailTotalSuccess(PersonalDetailTotalBean data) {

    }


    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The parent is updated first; a reload then happens only when the tab becomes visible
        // after initData.
        super.setUserVisibleHint(isVisibleToUser);
        //setUserVisibleHint 会在生命周期之前调用,若view还没创建(即为初始化),则不进行下一步操作 , 避免出错
        if (isVisibleToUser && isCreate) {
            //加载数据
            pageIndex = 1;
            //请求总数据
            getP().TeamDetailTotal(typeBean.getTypeValue(), getTime());
            // 请求团队数据
            getP().TeamDetail(pageIndex, typeBean.getTypeValue(), getTime());
        }
    }

    public int getTime() {
        // The cast requires the host activity to be a PerformanceTeamActivity; any other host
        // throws ClassCastException.
        return ((PerformanceTeamActivity) getActivity()).getTime();
    }

    @Override
    public void onTimeChange(int time) {
        // The new time is passed straight to both requests rather than read back through getTime.
        pageIndex = 1;
        //请求总数据
        getP().TeamDetailTotal(typeBean.getTypeValue(), time);
        // 请求团队数据
        getP().TeamDetail(pageIndex, typeBean.getTypeValue(), time);
    }

    ////////////////////////////下面是弹框
    SmartRefreshLayout smartRefreshLayoutDialog;
    /**
     * Assigned in onBuildChildView each time a dialog is built, so it always refers to the latest
     * dialog's list.
     */
    RecyclerView recyclerViewDialog;
    /**
     * Replaced with each new dialog; onTeamDetailSubListSuccess fills it with later pages.
     */
    private BaseQuickAdapter<TeamDetailBean.RecordsBean, BaseViewHolder> adapterDialog;

    /**
     * 1-based page of the dialog list, kept apart from pageIndex so dialog paging leaves the main
     * list alone.
     */
    private int subIndex = 1;
    /**
     * The row tapped in the main list; its user id drives every dialog page request and its name
     * and subtitle form the title.
     */
    private TeamDetailBean.RecordsBean subItem;

    /**
     * Builds the dialog from the first sub-list page in data. The child-build listener fills the
     * labels and totals and wires the dialog's own list and refresh layout.
     */
    private void showSubDialog(final TeamDetailBean data) {
        // 列表的对话框
        new SYDialog.Builder(context)
                .setDialogView(R.layout.dialog_teamsub) // 设置dialog布局文件
                .setAnimStyle(R.style.AnimDown)         // 添加动画
                .setScreenWidthP(0.85f)      // 屏幕宽度的比例
                .setGravity(Gravity.CENTER)
                .setScreenHeightP(0.8f)
                .setWindowBackgroundP(0.4f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                    }
                })
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                        TextView tvTitle = view.findViewById(R.id.tvTitle);
                        TextView tvHuiZong = view.findViewById(R.id.tvHuiZong);
                        TextView tvWJH = view.findViewById(R.id.tvWJH);
                        TextView tvShuJu = view.findViewById(R.id.tvShuJu);

                        // The dialog labels come from the same template bean as the main header,
                        // plus an extra label for the unactive count.
                        tvHuiZong.setText(AppTools.getTemplateBean().TEAM_SUMMARY);
                        tvWJH.setText(AppTools.getTemplateBean().TEAM_UNACTIVE);
                        tvShuJu.setText(AppTools.getTemplateBean().TEAM_DATA);

                        final TextView tvCount = view.findViewById(R.id.tvCount);
                        final TextView tvWJHCount = view.findViewById(R.id.tvWJHCount);
                        final TextView tvTotalAmount = view.findViewById(R.id.tvTotalAmount);

                        // Name and subtitle are joined with no separator.
                        tvTitle.setText(subItem.getName() + subItem.getSubTitle());
                        // The dialog totals come from the sub-list response's own subtotal fields,
                        // not from the tapped row.
                        tvCount.setText(data.getSubTotalActiveCount() + "");
                        tvWJHCount.setText(data.getSubTotalUnActiveCount() + "");
                        tvTotalAmount.setText(StringUtil.fen2Yuan(data.getSubTotalTradeAmount()));

                        // Kept in fields so onTeamDetailSubListSuccess and onError can reach this
                        // dialog's list later.
                        recyclerViewDialog = view.findViewById(R.id.recycler_view);
                        smartRefreshLayoutDialog = view.findViewById(R.id.smart_refresh_layout);


                        adapterDialog = new BaseQuickAdapter<TeamDetailBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_teamsub) {
                            @Override
                            protected void convert(BaseViewHolder viewHolder, final TeamDetailBean.RecordsBean item) {
                                // Dialog rows show the name through StringUtil.hideName, while the
                                // main list shows the raw name.
                                viewHolder.setText(R.id.tvName, StringUtil.hideName(item.getName()));
                                viewHolder.setText(R.id.tvActiveCount, item.getActiveCount() + "");
                                viewHolder.setText(R.id.tvUnActiveCount, item.getUnActiveCount() + "");
                                viewHolder.setText(R.id.tvTotalAmount, StringUtil.fen2Yuan(item.getTradeAmount()));
                            }
                        };
                        // Empty view for the dialog list; a tap here triggers no request.
                        View layout = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
                        layout.setOnClickListener(new BGAOnNoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                            }
                        });
                        adapterDialog.setEmptyView(layout);

                        recyclerViewDialog.setLayoutManager(new LinearLayoutManager(context));
                        recyclerViewDialog.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
                        recyclerViewDialog.setAdapter(adapterDialog);
                        // Dialog paging requests pass false, so each reply updates this list
                        // instead of opening another dialog.
                        smartRefreshLayoutDialog.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                            @Override
                            public void onLoadMore(RefreshLayout refreshLayout) {
                                // The page is raised before the request; onError lowers it if the
                                // dialog was in the loading state.
                                subIndex++;
                                // 请求团队数据
                                getP().TeamDetailSubList(false, subItem.getUserId(), subIndex, typeBean.getTypeValue(), getTime());
                            }

                            @Override
                            public void onRefresh(RefreshLayout refreshlayout) {
                                subIndex = 1;
                                // 请求团队数据
                                getP().TeamDetailSubList(false, subItem.getUserId(), subIndex, typeBean.getTypeValue(), getTime());
                            }
                        });
                        smartRefreshLayoutDialog.setRefreshHeader(new ClassicsHeader(context));
                        // Load-more starts on only if the first page, by the same 20-per-page
                        // rule, holds fewer records than the total.
                        smartRefreshLayoutDialog.setEnableLoadMore(subIndex * AppConstant.PAGESIZE < data.getTotalCount());
                        // The first page is the one that came with the reply that opened the
                        // dialog.
                        adapterDialog.setList(data.getRecords());


                    }
                })
                .show();

    }


    @Override
    public void onTeamDetailSubListSuccess(boolean isShowDialog, TeamDetailBean data) {
        // A false flag marks a paging reply for a dialog that is already open.
        if (!isShowDialog) {
            smartRefreshLayoutDialog.finishRefresh();
            smartRefreshLayoutDialog.finishLoadMore();
            if (null != data && !data.getRecords().isEmpty()) {
                if (subIndex == 1) {
                    adapterDialog.setList(data.getRecords());
                } else {
                    adapterDialog.addData(data.getRecords());
                }
                // The same page-times-page-size test as the main list, applied to subIndex.
                if (subIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                    smartRefreshLayoutDialog.setEnableLoadMore(false);
                } else {
                    smartRefreshLayoutDialog.setEnableLoadMore(true);
                }
            } else if (subIndex == 1) {
                adapterDialog.setList(new ArrayList<TeamDetailBean.RecordsBean>());
            } else {
                smartRefreshLayoutDialog.setEnableLoadMore(false);
            }
        } else {
            // A true flag means a row was just tapped, so the reply opens a new dialog showing its
            // first page.
            showSubDialog(data);
        }


    }

}
