/*
 * Shows one tab's terminals as a paged list with pull-to-refresh and load-more, driven by
 * arguments from its host. UsedType 3 shows extra row fields, a monthly count bar and
 * click-through to a detail screen. Other values hide these. Every request goes through the
 * presenter with the current pageIndex and Content. onSuccess replaces or appends rows depending
 * on pageIndex, and onError rolls back a failed page step. Refresh, load-more and the empty-view
 * retry first copy the search text from the host TerminalActivatedActivity, so the fragment only
 * works inside that activity.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalActivatedFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalActivatedFV;

import java.util.ArrayList;

public class TerminalActivatedFragment extends XLazyFragment<TerminalActivatedFP> implements TerminalActivatedFV, ISearchChange {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.linBottom)
    LinearLayout linBottom;
    @BindView(R.id.tvActivated)
    TextView tvActivated;
    @BindView(R.id.tvActivatedCount)
    TextView tvActivatedCount;

    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * The page number is 1-based. It is reset to 1 for a fresh load, raised before a load-more,
     * and lowered again by onError when that page fails.
     */
    private int pageIndex = 1;
    private int PosType;
    private int UsedType;
    /**
     * The search filter sent with each request. It is updated by onSearchChange or copied from the
     * host by getSearchText.
     */
    private String Content = "";
    private int TerminalType;


    /**
     * Only PosType goes into the arguments, so UsedType and TerminalType read as 0. Rows then take
     * the reduced layout, the bottom bar is hidden and clicks do nothing.
     */
    public static TerminalActivatedFragment newInstance(int PosType) {
        Bundle bundle = new Bundle();
        bundle.putInt("PosType", PosType);
        TerminalActivatedFragment fragment = new TerminalActivatedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_activated;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PosType = getArguments().getInt("PosType", 0);
        UsedType = getArguments().getInt("UsedType", 0);
        TerminalType = getArguments().getInt("TerminalType", 0);
        smartRefreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        // The month count bar is shown only when UsedType is 3.
        linBottom.setVisibility(3 == UsedType ? View.VISIBLE : View.GONE);
        tvActivated.setText(AppTools.getTemplateBean().TERMINAL_CURRENT_MONTH_ACTIVE);
        adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_activated) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalActivatedBean.RecordsBean item) {
                helper.setText(R.id.xinghao, AppTools.getTemplateBean().TERMINAL_TYPE_TITLE);
                helper.setText(R.id.tvModel, item.getPosName());
                helper.setText(R.id.daili, item.getAgentName());
                helper.setText(R.id.tvSN, item.getTerminalId());
                // setGone(id, false) makes the view visible. The model, agent and serial rows are
                // filled in either branch, but transaction amount, activation time and merchant
                // appear only for UsedType 3.
                if (3 == UsedType) {
                    helper.setGone(R.id.imgArrow, false);
                    helper.setGone(R.id.jiaoyi, false);
                    helper.setGone(R.id.tvAmount, false);
                    helper.setGone(R.id.tvRegister, false);
                    helper.setGone(R.id.register, false);
                    helper.setText(R.id.jiaoyi, item.getLeftFieldName());
                    helper.setText(R.id.register, AppTools.getTemplateBean().TERMINAL_ACTIVE_TIME);
                    helper.setText(R.id.tvAmount, item.getTodayTradeAmountStr());
                    helper.setText(R.id.tvRegister, item.getAddDate());
                    helper.setGone(R.id.merchantName, false);
                    helper.setGone(R.id.tvMerchantName, false);
                    helper.setText(R.id.merchantName, AppTools.getTemplateBean().TERMINAL_MERCHANT_TITLE);
                    helper.setText(R.id.tvMerchantName, item.getMerchantName());
                } else {
                    helper.setGone(R.id.imgArrow, true);
                    helper.setGone(R.id.jiaoyi, true);
                    helper.setGone(R.id.tvAmount, true);
                    helper.setGone(R.id.tvRegister, true);
                    helper.setGone(R.id.register, true);
                    helper.setGone(R.id.merchantName, true);
                    helper.setGone(R.id.tvMerchantName, true);
                }
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Taps open the half-year detail screen only for UsedType 3. A fixed label prefix
                // is removed from the terminal id before it is passed on.
                if (3 == UsedType) {
                    TerminalActivatedBean.RecordsBean item = (TerminalActivatedBean.RecordsBean) baseQuickAdapter.getItem(i);
                    Router.newIntent(getActivity()).to(TerminalHalfYearDetailActivity.class).putString("terminalId", item.getTerminalId().replaceAll("终端号:", "")).putInt("TerminalType", TerminalType).launch();
                }
            }
        });
        // Tapping the empty view retries from page 1 with the host's current search text. The
        // no-double-click listener keeps quick taps from sending duplicate requests.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getSearchText();
                getP().GetActivatedList(PosType, UsedType, TerminalType, pageIndex, Content);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is raised before the request, and onSuccess then appends the results.
                // If the request fails, onError lowers the page again, so the next load-more asks
                // for the same page.
                pageIndex++;
                getSearchText();
                getP().GetActivatedList(PosType, UsedType, TerminalType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled because the last result may have turned it off.
                // onSuccess then decides from the total.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetActivatedList(PosType, UsedType, TerminalType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));

        // Load-more stays off until the first result shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
        getP().GetActivatedList(PosType, UsedType, TerminalType, pageIndex, Content);
    }

    @Override
    public TerminalActivatedFP newP() {
        return new TerminalActivatedFP(this, getActivity());
    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the list, so a refresh or a new search drops the old rows. Later
            // pages are appended.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Example with a page size of 10: page 3 and a totalCount of 25 give 30 >= 25, so
            // load-more is turned off. Page 2 gives 20 < 25, so it stays on.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            // The monthly count is written even when the bar is hidden.
            tvActivatedCount.setText(data.getMonthActivePosCount() + "(台)");
        } else {
            // A null result clears the list, which brings up the empty view for a retry.
            adapter.setList(new ArrayList<TerminalActivatedBean.RecordsBean>());
        }
    }

    @Override
    public void onError(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Only a failed load-more rolls back, so pageIndex never drops below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, msg);
    }

    @Override
    public void onSearchChange(String Content) {
        // Takes the text directly from the host's search action, then reloads from page 1.
        this.Content = Content;
        pageIndex = 1;
        getP().GetActivatedList(PosType, UsedType, TerminalType, pageIndex, Content);
    }

    public String getSearchText() {
        // The cast requires TerminalActivatedActivity as the host. Calling this also stores the
        // text under the host's visible tab.
        Content = ((TerminalActivatedActivity) getActivity()).onGetSearchText();//获取父Activity的数据
        return Content;
    }
}
