/*
 * Lists agent orders page by page with a text search, and lets the user open an unassigned order
 * to assign it. Every load goes through getP().GetList(pageIndex, content), and the shared
 * pageIndex and content fields decide which page and filter that call asks for. Search, refresh, a
 * tap on the empty view and onResume all restart at page 1. Load-more moves forward one page, and
 * onError steps back so the same page is requested next time. onSuccess replaces the list on page
 * 1, appends on later pages, and turns load-more on only while more records remain.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.AgentOrderBean;
import com.garteza.superboss.present.AgentOrderP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.AgentOrderV;

/**
 * 已作废
 */
@Deprecated
public class AgentOrderActivity extends LoginedActivity<AgentOrderP> implements AgentOrderV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private BaseQuickAdapter<AgentOrderBean.RecordsBean, BaseViewHolder> adapter;


    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The 1-based page number of the latest request. onSuccess and onError read it again to tell
     * the first page from later ones.
     */
    private int pageIndex = 1;
    /**
     * Trimmed text from the last search, kept between loads so refresh and paging reuse the same
     * filter.
     */
    private String content = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchtextrecyclerview;
    }

    @Override
    public AgentOrderP newP() {
        return new AgentOrderP();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        etSearch.setHint("搜索姓名、手机号");
        (adapter = new BaseQuickAdapter<AgentOrderBean.RecordsBean, BaseViewHolder>(R.layout.item_waitforallocation) {
            @Override
            protected void convert(BaseViewHolder viewHolder, final AgentOrderBean.RecordsBean item) {
                ImageView imgAvatar = viewHolder.getView(R.id.imgAvatar);
                // A blank real name shows a fixed placeholder label instead of an empty field.
                viewHolder.setText(R.id.tvName, TextUtils.isEmpty(item.getRealName()) ? "未实名" : item.getRealName());
                // The phone number is shown with its middle part hidden.
                viewHolder.setText(R.id.tvPhone, StringUtil.hideMiddleString(item.getPhone()));
                viewHolder.setText(R.id.tvRemark, item.getDesc());
                viewHolder.setText(R.id.tvOrderTime, item.getAddTime());
                // Glide is tied to the activity's lifecycle.
                Glide.with(context)
                        .load(item.getAvatar())
                        .apply(new RequestOptions().error(R.mipmap.icon_avatar).placeholder(R.mipmap.icon_avatar))
                        .circleCrop()
                        .into(imgAvatar);

                // State 0 shows the assign button and hides the assigned label, and any other
                // state does the reverse.
                if (item.getState() == 0) {
                    //未分配
                    viewHolder.setGone(R.id.tvAllocation, false);
                    viewHolder.setGone(R.id.tvAllocationed, true);
                } else {
                    //已分配
                    viewHolder.setGone(R.id.tvAllocation, true);
                    viewHolder.setGone(R.id.tvAllocationed, false);
                }
            }
        }).addChildClickViewIds(R.id.tvAllocation);
        // Only the assign button was registered for child clicks, so only that button fires this
        // listener.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the terminal screen with the row's terminal type and the whole record,
                // which must therefore be Parcelable.
                Router.newIntent(AgentOrderActivity.this)
                        .putInt("PosType", AgentOrderActivity.this.adapter.getItem(position).getPosType())
                        .putParcelable("orderBean", AgentOrderActivity.this.adapter.getItem(position))
                        .to(TerminalCenterActivity.class)
                        .launch();
            }
        });

        // Tapping the empty view reloads page 1 with the current search text.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(pageIndex, content);
            }
        });
        adapter.setEmptyView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number moves forward before the request, and onError undoes this if the
                // request fails.
                pageIndex++;
                getP().GetList(pageIndex, content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageIndex = 1;
                getP().GetList(pageIndex, content);
            }
        });


        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off, and onSuccess turns it on once a page shows that more records
        // remain.
        smartRefreshLayout.setEnableLoadMore(false);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search, and returning true marks the
                // action as handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onSuccess(AgentOrderBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // An empty first page clears the list and turns load-more off. An empty later page leaves
        // the list and the load-more setting as they were.
        if (data != null && !data.getRecords().isEmpty()) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }

            // For example, with a page size of 10 and totalCount 25, page 2 gives 20 < 25, so
            // load-more stays on. Page 3 gives 30 ≥ 25, so it turns off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else if (pageIndex == 1) {
            adapter.setList(null);
            smartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onError(String message) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Stepping back after a failed load-more makes the next pull retry the same page. Page 1
        // never goes below 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, message);
    }

    @OnClick({R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }

    private void onSearch() {
        // Hides the keyboard before the search text is read.
        KeyboardUtils.hideSoftKeyboard(etSearch);
        content = etSearch.getText().toString().trim();
        // A new search always starts over from page 1, which onSuccess treats as a full
        // replacement.
        pageIndex = 1;
        getP().GetList(pageIndex, content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // initData sends no request, so the first load comes from here. Returning to this screen
        // also reloads page 1 with the last search text.
        pageIndex = 1;
        getP().GetList(pageIndex, content);
    }
}
