/*
 * Shows one page of per-type performance records for a PerformancePersonalActivity: a summary
 * (active count and trade amount) above a paged list of terminal records. initData reads the
 * "typeBean" argument, builds the adapter and refresh listeners, then asks the TeamWorkTP
 * presenter for the total and for page 1. Every reload path (empty-view tap, pull-to-refresh,
 * load-more, becoming visible, onTimeChange) issues that same pair of requests with the type value
 * and a time taken from the host activity. Results arrive through the TeamWorkTV callbacks, and
 * only the personal detail, detail total and error callbacks act on them. The request side and
 * these callbacks share pageIndex and loadingMore.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.TeamWorkTV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class PerformancePersonalFragment extends XLazyFragment<TeamWorkTP> implements TeamWorkTV, ITimeChange {

    /**
     * Set once initData has run, so setUserVisibleHint only reloads after typeBean and the views
     * exist.
     */
    protected boolean isCreate = false;

    @BindView(R.id.tvHuiZong)
    TextView tvHuiZong;
    @BindView(R.id.tvShuJu)
    TextView tvShuJu;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The 1-based page requested last. It is reset to 1 for a full reload, incremented by
     * load-more, and stepped back by onError when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * True only while a load-more request is outstanding, so onError knows whether pageIndex was
     * advanced.
     */
    private boolean loadingMore = false;
    private BaseQuickAdapter<PersonalDetailBean.RecordsBean, BaseViewHolder> adapter;
    private PersonalTypeBean typeBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teamwork_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isCreate = true;
        // Must be supplied by whoever creates this fragment, because every request below uses its
        // type value.
        typeBean = getArguments().getParcelable("typeBean");

        tvHuiZong.setText(AppTools.getTemplateBean().TEAM_SUMMARY);
        tvShuJu.setText(AppTools.getTemplateBean().TEAM_DATA);

        (adapter = new BaseQuickAdapter<PersonalDetailBean.RecordsBean, BaseViewHolder>(R.layout.item_performance_personal) {
            @Override
            protected void convert(BaseViewHolder helper, final PersonalDetailBean.RecordsBean item) {
                helper.setText(R.id.shanghu, item.getTitle());
                helper.setText(R.id.tvMachine, item.getPosType());
                helper.setText(R.id.tvDetail, item.getTradeAmountTitle());

                helper.setText(R.id.tvRealName, item.getRealName());
                helper.setText(R.id.tvMerchantName, item.getMerchantName());
                helper.setText(R.id.tvAmount, StringUtil.fen2Yuan(item.getTradeAmount()));
                helper.setText(R.id.tvMachineNo, item.getTerminalIdStr());
                helper.setText(R.id.tvTime, item.getRegTime());
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the terminal's detail screen, keyed by terminalId rather than the display
                // string shown in tvMachineNo.
                PersonalDetailBean.RecordsBean item = (PersonalDetailBean.RecordsBean) adapter.getItem(position);
                Router.newIntent(getActivity())
                        .to(TerminalHalfYearDetailActivity.class)
                        .putString("terminalId", item.getTerminalId())
                        .launch();
            }
        });
        // The adapter shows this view whenever its list is empty, and tapping it retries from page
        // 1.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // This listener ignores a quick second tap, so a double tap does not fire two reload
        // pairs.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pageIndex = 1;
                getP().PerformanceDetailTotal(typeBean.getTypeValue(), getTime());
                getP().PerformanceDetail(pageIndex, typeBean.getTypeValue(), getTime());
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // 设置智能刷新控件
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request so onPersonalDetailSuccess appends instead of
                // replacing, and onError rolls it back on failure. The total is refetched as well.
                pageIndex++;
                loadingMore = true;
                getP().PerformanceDetailTotal(typeBean.getTypeValue(), getTime());
                getP().PerformanceDetail(pageIndex, typeBean.getTypeValue(), getTime());
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getP().PerformanceDetailTotal(typeBean.getTypeValue(), getTime());
                getP().PerformanceDetail(pageIndex, typeBean.getTypeValue(), getTime());
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until a page reports more records than have been shown.
        smartRefreshLayout.setEnableLoadMore(false);

        getP().PerformanceDetailTotal(typeBean.getTypeValue(), getTime());
        getP().PerformanceDetail(pageIndex, typeBean.getTypeValue(), getTime());
    }

    @Override
    public TeamWorkTP newP() {
        return new TeamWorkTP(this, context);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads page 1 each time the tab becomes visible. Before initData the bound views and
        // typeBean do not exist yet, hence the isCreate check.
        if (isVisibleToUser && isCreate) {
            pageIndex = 1;
            getP().PerformanceDetailTotal(typeBean.getTypeValue(), getTime());
            getP().PerformanceDetail(pageIndex, typeBean.getTypeValue(), getTime());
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
    public void onTeamDetailSubListSuccess(boolean show, TeamDetailBean data) {

    }

    @Override
    public void onQueryTimeSuccess(List<SearchDateBean> data) {

    }

    @Override
    public void onDateSelected(SearchDateBean data) {

    }

    @Override
    public void onPersonalTypeSuccess(List<PersonalTypeBean> data) {

    }

    @Override
    public void onPersonalDetailSuccess(PersonalDetailBean data) {
        // Both finish calls run whatever the request was, since the same callback serves refresh,
        // load-more and the initial load.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        loadingMore = false;
        // A null or empty first page replaces the list with an empty one, which shows the empty view.
        // On a later page it only stops load-more.
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Enables load-more while fewer records than totalCount have been shown. For example,
            // with a page size of 10 and totalCount 25, page 2 gives 20 < 25 so it stays on, and
            // page 3 gives 30 >= 25 so it turns off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else if (pageIndex == 1) {
            adapter.setList(new ArrayList<PersonalDetailBean.RecordsBean>());
        } else {
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onPersonalDetailTotalSuccess(PersonalDetailTotalBean data) {
        // These summary texts are overwritten on each reload, because every reload refetches the
        // total alongside the page.
        tvCount.setText(data.getActiveCount() + "");
        tvTotalAmount.setText(StringUtil.fen2Yuan(data.getTradeAmount()));
    }

    @Override
    public void onError(String message) {
        // A failed load-more steps pageIndex back so the next pull requests the same page again:
        // page 3 failing leaves 2, and the next onLoadMore asks for 3.
        if (loadingMore && pageIndex > 1) {
            pageIndex--;
        }
        loadingMore = false;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    public int getTime() {
        // Casts the host activity, so this fragment only works inside a
        // PerformancePersonalActivity.
        return ((PerformancePersonalActivity) getActivity()).getTime();
    }

    @Override
    public void onTimeChange(int time) {
        // Uses the time passed in rather than getTime, so the reload matches the host's new
        // choice.
        pageIndex = 1;
        getP().PerformanceDetailTotal(typeBean.getTypeValue(), time);
        getP().PerformanceDetail(pageIndex, typeBean.getTypeValue(), time);
    }
}
