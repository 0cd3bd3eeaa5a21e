/*
 * Shows a paged, searchable and date-filtered list of records that the presenter loads, one page
 * per request. Every request goes through GetList with PosType, TerminalType, the chosen date id,
 * the search text Content and pageIndex, and the reply comes back through onSuccess or onError.
 * These three pieces of state are shared by all triggers: the first load, the empty-view tap,
 * pull-to-refresh, the date picker and search each reset pageIndex to 1, while load-more advances
 * it. GetQueryTime runs once at start and replaces the default date options through onDateSuccess.
 */
package com.garteza.superboss.uis;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ReceiveRecordBean;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.present.AllocationRecordP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.PickItemInterface;
import com.garteza.superboss.utils.SearchTimeListener;
import com.garteza.superboss.view.AllocationRecordV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AllocationRecordActivity extends LoginedActivity<AllocationRecordP> implements AllocationRecordV {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * One-based page number that load-more raises, that refresh, search, date choice and the
     * empty-view tap reset to 1, and that onError steps back after a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Read from the intent extras, with 1 as the default when the extra is missing; it is passed
     * unchanged to every GetList call.
     */
    private int PosType;
    /**
     * Read from the intent extras, with 0 as the default; it is passed unchanged to every GetList
     * call.
     */
    private int TerminalType;

    @BindView(R.id.imgDate)
    ImageView imgDate;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    private SearchDateBean dateBean;//筛选日期
    /**
     * Raw list of date options handed to the date picker; it starts with the default entries and
     * is replaced wholesale when the presenter returns the server's options.
     */
    private List dates = new ArrayList();//日期筛选数组
    /**
     * Current search text; it is kept in step with every edit and trimmed only when a search is
     * submitted.
     */
    private String Content = "";
    private BaseQuickAdapter<ReceiveRecordBean.RecordsBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchdaterecyclerview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        etSearch.setHint("搜索接收人姓名、机具SN号");
        // Initial filter with id -1 and the label for all dates, so the first load asks for every
        // date.
        dateBean = new SearchDateBean(-1, "全部");
        AppTools.getDefaultSearchDates(dates);
        PosType = getIntent().getIntExtra("PosType", 1);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);

        adapter = new BaseQuickAdapter<ReceiveRecordBean.RecordsBean, BaseViewHolder>(R.layout.item_allocation) {

            @Override
            protected void convert(BaseViewHolder viewHolder, final ReceiveRecordBean.RecordsBean item) {
                // An empty or null real name shows the unverified-name placeholder instead of a
                // blank.
                viewHolder.setText(R.id.tvName, TextUtils.isEmpty(item.getRealName()) ? "未实名" : item.getRealName());
                viewHolder.setText(R.id.tvPhone, "(" + item.getPosName() + ")");
                viewHolder.setText(R.id.tvSN, item.getSN());
                viewHolder.setText(R.id.tvTime, item.getAddTime());
            }
        };
        // Tapping the empty view reloads from page 1 with the current filters; the no-double-click
        // listener keeps quick repeated taps from sending duplicate requests.
        View view = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        view.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(PosType, TerminalType, dateBean.getId(), Content, pageIndex);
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
                getP().GetList(PosType, TerminalType, dateBean.getId(), Content, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched back on before the page-1 fetch; onSuccess then switches
                // it off again if everything fits on one page.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(PosType, TerminalType, dateBean.getId(), Content, pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        // Load-more stays off until the first reply shows there are more pages.
        smartRefreshLayout.setEnableLoadMore(false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Content follows the text as it is typed, untrimmed, so a refresh or a date
                // change uses whatever is in the box even if search was never pressed.
                Content = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //把软键盘放下
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // Date options and the first page are requested together; the list request does not wait
        // for the dates.
        getP().GetQueryTime();
        getP().GetList(PosType, TerminalType, dateBean.getId(), Content, pageIndex);
    }

    @Override
    public AllocationRecordP newP() {
        return new AllocationRecordP();
    }

    @Override
    public void onSuccess(ReceiveRecordBean data) {
        // Both indicators are finished whatever started the request, since one callback serves
        // refresh and load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null reply leaves the list and the load-more state as they were.
        if (data != null) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // If PAGESIZE were 10 with 25 total records, page 2 gives 20 < 25 and load-more stays
            // on, while page 3 gives 30 >= 25 and switches it off.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onDateSuccess(List<SearchDateBean> data) {
        // The server's options replace the defaults rather than being appended to them.
        dates.clear();
        dates.addAll(data);
    }

    @Override
    public void onError(String message) {
        // Undoes the increment of a failed load-more, so the next pull asks for the same page
        // again; page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @OnClick({R.id.imgDate, R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgDate:
                //选择时间
                AppTools.showSelectSearchTime(context, dates, new SearchTimeListener() {
                    @Override
                    public void onSelect(PickItemInterface dateBean1) {
                        // The qualified assignment stores the picked option in the field, and the
                        // next line reads that field, so the new filter is used from page 1.
                        AllocationRecordActivity.this.dateBean = (SearchDateBean) dateBean1;
                        pageIndex = 1;
                        getP().GetList(PosType, TerminalType, dateBean.getId(), Content, pageIndex);
                    }
                });
                break;
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }

    /**
     * Hides the keyboard, trims and stores the search text, then reloads from page 1 with the
     * current date filter.
     */
    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        Content = etSearch.getText().toString().trim();
        pageIndex = 1;
        getP().GetList(PosType, TerminalType, dateBean.getId(), Content, pageIndex);
    }
}
