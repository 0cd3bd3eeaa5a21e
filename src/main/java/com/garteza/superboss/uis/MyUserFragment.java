/*
 * Shows a paged list of user records whose kind is picked by the "UsedType" argument, and reloads
 * it on demand. initData builds the adapter, the empty view and the refresh listeners, then asks
 * the presenter for page 1. The presenter answers through onListSuccess or onError. pageIndex and
 * Content are shared state: every load path sets them before calling getList, and the callbacks
 * read pageIndex to decide whether to replace or append rows. When UsedType is 1, most reloads
 * first pull the search text from the host activity. The level screen's result is merged back into
 * the matching row.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LevelInfoBean;
import com.garteza.superboss.model.MyUserSubBean;
import com.garteza.superboss.present.MyUserFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.view.MyUserFV;

public class MyUserFragment extends XLazyFragment<MyUserFP> implements MyUserFV, IMyUserListener {
    /**
     * A value of 1 shows the level and summary links and hides the agent name; any other value
     * does the reverse. It defaults to 1, but getArguments() must not be null.
     */
    private int UsedType;
    private BaseQuickAdapter<MyUserSubBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Search filter sent with each request; it starts empty, so the first load is unfiltered.
     */
    private String Content = "";
    /**
     * 1-based number of the page most recently requested.
     */
    private int pageIndex = 1;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Not bound by ButterKnife: it lives in the empty view inflated in initData, so it must not be
     * used before initData runs.
     */
    TextView tvEmptyHint;

    @Override
    public void initData(Bundle savedInstanceState) {
        UsedType = getArguments().getInt("UsedType",1);

        (adapter = new BaseQuickAdapter<MyUserSubBean.RecordsBean, BaseViewHolder>(R.layout.item_myuser) {

            @Override
            protected void convert(BaseViewHolder helper, final MyUserSubBean.RecordsBean item) {
                // A record with an empty name shows a fixed placeholder instead of a blank.
                helper.setText(R.id.tvName, TextUtils.isEmpty(item.getNameStr()) ? "未实名" : item.getNameStr());
                helper.setText(R.id.tvPhone, item.getPhoneStr());
                helper.setText(R.id.tvTime, item.getAddTimeStr());
                helper.setText(R.id.tvLeft, item.getDataKey());
                helper.setText(R.id.tvSubCount, item.getDataValue());

                helper.setText(R.id.tvLevelManger, AppTools.getTemplateBean().USER_LEVEL_MGR);
                helper.setText(R.id.tvSummary, AppTools.getTemplateBean().USER_TRADE_TOTAL);
                helper.setText(R.id.tvLevel, item.getLevelName());

                helper.setText(R.id.tvAgentName, item.getAgentName());
                // setGone(id, true) hides the view, so each branch hides exactly the views the
                // other branch shows.
                if(1 == UsedType)
                {
                    helper.setGone(R.id.tvLevelManger,false);
                    helper.setGone(R.id.tvSummary,false);
                    helper.setGone(R.id.tvAgentName,true);
                }
                else
                {
                    helper.setGone(R.id.tvLevelManger,true);
                    helper.setGone(R.id.tvSummary,true);
                    helper.setGone(R.id.tvAgentName,false);
                }
            }
        }).addChildClickViewIds(R.id.tvLevelManger, R.id.tvSummary);
        // The lambda's adapter parameter shadows the field; both refer to the same adapter.
        adapter.setOnItemChildClickListener((adapter, view, i) -> {
            MyUserSubBean.RecordsBean item = ((MyUserSubBean.RecordsBean) adapter.getItem(i));
            if (view.getId() == R.id.tvLevelManger) {
                // Started for a result with INTENT_NORMAL_REQUEST, so onActivityResult can apply
                // the changed level. The summary screen below is started without a result.
                Router.newIntent(getActivity()).to(MyUserLevelActivity.class)
                        .putString("title",AppTools.getTemplateBean().USER_LEVEL_MGR)
                        .putInt("Sid", item.getId())
                        .putString("LevelName", item.getLevelName())
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST).launch();
            } else if (view.getId() == R.id.tvSummary) {
                Router.newIntent(context)
                        .putInt("AgentId", item.getId())
                        .putString("title",AppTools.getTemplateBean().USER_TRADE_TOTAL)
                        .to(AgentDataActivity.class)
                        .launch();
            }
        });

        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view_top2, null, false);
        tvEmptyHint = view.findViewById(R.id.empty_view_tv);
        tvEmptyHint.setText("数据加载中..");
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if the request
                // fails.
                pageIndex++;
                if(1 == UsedType){
                    getSearchText();
                }
                getP().getList(UsedType,Content, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Re-enabled because the last page of an earlier load may have switched load-more
                // off.
                mRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                if(1 == UsedType){
                    getSearchText();
                }
                getP().getList(UsedType,Content,pageIndex);
            }
        });
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // The pull-down gesture is off; the first page is requested directly below, and later
        // reloads come through onRefresh() or onSearchCall.
        mRefreshLayout.setEnableRefresh(false);
        getP().getList(UsedType,Content, pageIndex);

    }

    @Override
    public MyUserFP newP() {
        return new MyUserFP(this, getActivity());
    }

    @Override
    public void onLevelInfoSuccess(LevelInfoBean data) {

    }

    @Override
    public void onListSuccess(MyUserSubBean data) {
        mRefreshLayout.finishLoadMore();
        // A non-null response must carry a non-null records list, otherwise isEmpty throws.
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1)
                adapter.setList(data.getRecords());
            else
                adapter.addData(data.getRecords());

            // For example, with a page size of 10 and a totalCount of 25: page 2 gives 20 < 25, so
            // load-more stays on; page 3 gives 30 >= 25, so it turns off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount())
                mRefreshLayout.setEnableLoadMore(false);
            else
                mRefreshLayout.setEnableLoadMore(true);
        } else {
            // A null or empty first page clears the list; a later one keeps the rows and stops
            // load-more.
            if (pageIndex > 1) {
                mRefreshLayout.setEnableLoadMore(false);
            } else {
                adapter.setList(data != null ? data.getRecords() : null);
                // Replaces the loading text, so the empty view now reads as a no-data message.
                tvEmptyHint.setText("暂无相关数据");
            }
        }
    }

    @Override
    public void onReviseLevelSuccess(String data, int level, String LevelName) {

    }

    @Override
    public void onError(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore so the next pull-up retries the same page; for
        // example, a failed load of page 3 drops back to 2, and the next request is page 3 again.
        // Page 1 never goes below 1.
        if (pageIndex > 1)
            pageIndex--;
        T.showShort(context, message);
        // The message also appears in the empty view, which is visible only while the list has no
        // rows.
        tvEmptyHint.setText(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data is applied, whatever its result code. Its Sid, Level and
        // LevelName extras come from MyUserLevelActivity.
        if (requestCode == AppConstant.INTENT_NORMAL_REQUEST && data != null) {
            int Sid = data.getIntExtra("Sid", 0);
            int Level = data.getIntExtra("Level", 0);
            String LevelName = data.getStringExtra("LevelName");

            // Stops at the first row whose id equals Sid and redraws only that row.
            for (int i = 0; i < adapter.getData().size(); i++) {
                MyUserSubBean.RecordsBean item = adapter.getData().get(i);
                if (Sid == item.getId()) {
                    item.setLevel(Level);
                    item.setLevelName(LevelName);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_myuser;
    }

    @Override
    public void onRefresh() {
        // Unlike the listener's onRefresh, this does not touch the load-more state; onListSuccess
        // sets it again once rows arrive.
        pageIndex = 1;
        if(1 == UsedType){
            getSearchText();
        }
        getP().getList(UsedType, Content, pageIndex);
    }

    @Override
    public void onSearchCall(String searchText) {
        // The text is taken from the caller directly, so getSearchText is not called here even
        // when UsedType is 1.
        Content = searchText;
        pageIndex = 1;
        getP().getList(UsedType, Content, pageIndex);
    }

    public String getSearchText() {
        // Requires the host activity to be a MyUserActivity, otherwise the cast throws; only the
        // UsedType 1 paths call it.
        Content = ((MyUserActivity) getActivity()).onGetSearchText();
        return Content;
    }
}
