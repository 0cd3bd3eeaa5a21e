/*
 * Shows summary trade figures and a paged list of per-user trade totals loaded by the presenter
 * with GetList(pageIndex). Toolbar and section labels come from the template bean returned by
 * AppTools. Each reply arrives in onSuccess, which replaces the list on page 1 and appends to it
 * otherwise, decides from the total count whether load-more stays on and fills in the two summary
 * amounts. onError steps back a failed load-more page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.widget.TitleView;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AnKeBean;
import com.garteza.superboss.present.AnKeTP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.AnKeTV;

import java.util.ArrayList;

@Deprecated
public class AnKeSummaryActivity extends LoginedActivity<AnKeTP> implements AnKeTV {

    @BindView(R.id.toolbar_title_view)
    TitleView toolbarTitleView;

    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvTradeAmount)
    TextView tvTradeAmount;
    @BindView(R.id.tvPerson)
    TextView tvPerson;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvJYE)
    TextView tvJYE;
    @BindView(R.id.tvTradeTotal)
    TextView tvTradeTotal;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * One-based page number that load-more raises, that refresh and the empty-view tap reset to 1,
     * and that onError steps back after a failed load-more.
     */
    private int pageIndex = 1;
    private BaseQuickAdapter<AnKeBean.RecordsBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anke_summary;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title and section labels are read from the template bean instead of fixed strings.
        toolbarTitleView.setTitle(AppTools.getTemplateBean().ANKE_TEAM_DETAIL);
        tvPerson.setText(AppTools.getTemplateBean().ANKE_DIRECT_TITLE);
        tvTeam.setText(AppTools.getTemplateBean().ANKE_TEAM_TRADE_TITLE);
        tvTradeTotal.setText(AppTools.getTemplateBean().ANKE_TRADE_TOTAL);

        adapter = new BaseQuickAdapter<AnKeBean.RecordsBean, BaseViewHolder>(R.layout.item_anke_summary) {

            @Override
            protected void convert(BaseViewHolder viewHolder, final AnKeBean.RecordsBean item) {
                // User names are masked through hideName before they are shown.
                viewHolder.setText(R.id.tvTitle, StringUtil.hideName(item.getUserName()));
                viewHolder.setText(R.id.tvTotalAmount, item.getTotalTradeAmount());
            }
        };
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A tap on the empty view reloads page 1.
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(
                new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageIndex++;
                getP().GetList(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is turned back on before the page-1 fetch, and onSuccess decides again
                // from the total count.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first reply shows more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
        getP().GetList(pageIndex);
    }

    @Override
    public AnKeTP newP() {
        return new AnKeTP(this, this);
    }

    @Override
    public void onSuccess(AnKeBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // The list is only used when both the reply and its detail list are non-null; otherwise
        // the else branch shows an empty list.
        if (data != null && data.getDetailList() != null) {
            if (pageIndex == 1) {
                adapter.setList(data.getDetailList());
            } else {
                adapter.addData(data.getDetailList());
            }
            // Page index times PAGESIZE is the number of rows loaded so far; once it reaches the
            // total count, load-more is switched off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            // The direct amount goes through fen2Yuan before display, while the team amount is
            // shown as returned.
            tvTotalAmount.setText(StringUtil.fen2Yuan(data.getTotalDirectAmount()));
            tvTradeAmount.setText(data.getTotalTeamAmount());
        } else {
            // Clearing the list brings up the empty view, from which a tap retries page 1; the
            // load-more state is left as it was.
            adapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A failed load-more is undone so the same page is asked for again next time; page 1 stays
        // at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, message);
    }
}
