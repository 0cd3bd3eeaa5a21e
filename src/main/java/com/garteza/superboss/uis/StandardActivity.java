/*
 * Shows a paged, searchable list of records for the terminal type and reward type passed in the
 * launching Intent, loaded through the presenter's GetList. Initial load, pull-to-refresh, an
 * empty-view tap, a search and a date pick all request page 1 with the shared filter state
 * (TerminalType, RewardType, dateBean id, Content); load-more asks for the next page. onSuccess
 * replaces the list on page 1 and appends otherwise, then switches load-more on or off from the
 * total count. onError rolls back a failed page step, and onDateSuccess swaps in the server's date
 * options.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.SearchDateBean;
import com.garteza.superboss.model.StandardBean;
import com.garteza.superboss.present.StandardP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.utils.PickItemInterface;
import com.garteza.superboss.utils.SearchTimeListener;
import com.garteza.superboss.utils.StringUtil;
import com.garteza.superboss.view.StandardV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class StandardActivity extends LoginedActivity<StandardP> implements StandardV {
    /**
     * Read once from Intent extras in initData, with 0 when absent, and passed unchanged to every
     * GetList call.
     */
    private int TerminalType;
    private int RewardType;
    private String RewardName;

    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseQuickAdapter<StandardBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * 1-based page of the latest request; onSuccess tests it against 1 to choose replace or
     * append, so it must be set before each GetList call.
     */
    private int pageIndex = 1;
    /**
     * Date options shown by the picker: filled with defaults in initData, then cleared and
     * refilled in place by onDateSuccess.
     */
    private List dates = new ArrayList<>();
    /**
     * Current date filter whose id goes into every request; it starts as id -1 labelled "全部" until
     * the user picks another.
     */
    private SearchDateBean dateBean;
    /**
     * Search text sent with requests; afterTextChanged copies the raw field on every edit, so
     * refresh and load-more use typed but unsubmitted text, while onSearch stores it trimmed.
     */
    private String Content = "";
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgDate)
    ImageView imgDate;

    @Override
    public void initData(Bundle savedInstanceState) {
        RewardName = getIntent().getStringExtra("RewardName");
        RewardType = getIntent().getIntExtra("RewardType", 0);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        // Concatenating with "" shows the text "null" rather than passing null when the extra is
        // missing.
        toolbarTitleView.setTitle(RewardName + "");
        dateBean = new SearchDateBean(-1, "全部");
        AppTools.getDefaultSearchDates(dates);
        adapter = new BaseQuickAdapter<StandardBean.RecordsBean, BaseViewHolder>(R.layout.item_standard) {
            @Override
            protected void convert(BaseViewHolder holder, StandardBean.RecordsBean item) {
                ImageView imgAvatar = holder.getView(R.id.imgAvatar);
                // A null or empty real name shows the fixed placeholder text instead.
                holder.setText(R.id.tvName, TextUtils.isEmpty(item.getRealName()) ? "未实名" : item.getRealName());
                holder.setText(R.id.tvPhone, StringUtil.hideMiddleString(item.getPhone()));
                holder.setText(R.id.tvAmount, StringUtil.fen2Yuan(item.getMoney()));
                holder.setText(R.id.tvSN, item.getTerminalNo());
                holder.setText(R.id.tvRegDate, item.getAddTime());
                // Glide is tied to the activity lifecycle.
                Glide.with(StandardActivity.this.context)
                        .load(item.getAvatar())
                        .apply(new RequestOptions()
                                .error(R.mipmap.icon_avatar)
                                .placeholder(R.mipmap.icon_avatar)
                        )

                        .circleCrop()
                        .into(imgAvatar);
            }
        };
        // Inflated with no parent; a tap reloads page 1 with the current filters.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view,
                null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getP().GetList(TerminalType, RewardType, dateBean.getId(), Content, pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                getP().GetList(TerminalType, RewardType, dateBean.getId(), Content, pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled before the reload; onSuccess turns it off again if the
                // first page already covers the total.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getP().GetList(TerminalType, RewardType, dateBean.getId(), Content, pageIndex);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Starts disabled so no load-more can fire before the first onSuccess decides whether more
        // pages exist.
        smartRefreshLayout.setEnableLoadMore(false);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Content = s.toString();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs onSearch and consumes the event; other
                // actions return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // The date-options request and the first page request run independently; only dates
        // depends on the first, and GetList uses the default dateBean.
        getP().GetQueryTime();
        getP().GetList(TerminalType, RewardType, dateBean.getId(), Content, pageIndex);
    }

    @Override
    public StandardP newP() {
        return new StandardP();
    }

    @Override
    public void onSuccess(StandardBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A null result only stops the spinners, leaving the list and the load-more state
        // unchanged.
        if (data != null) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // If PAGESIZE were 10, page 3 with totalCount 25 gives 30 >= 25 and disables
            // load-more; with totalCount 31 it stays enabled.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    @Override
    public void onDateSuccess(List<SearchDateBean> list) {
        // Refilled in place rather than replaced, so the same list object keeps being the one
        // passed to the date picker.
        dates.clear();
        dates.addAll(list);
    }


    @Override
    public void onError(String error) {
        // A failed load-more steps back so the next attempt requests the same page again; page 1
        // is never decremented, and the list keeps its old rows.
        if (pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, error);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchdaterecyclerview;
    }

    @OnClick({R.id.imgSearch, R.id.imgDate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                onSearch();
                break;
            case R.id.imgDate:
                // The picker hands back a PickItemInterface that is cast to SearchDateBean, so the
                // options in dates must be of that type.
                AppTools.showSelectSearchTime(context, dates,
                        new SearchTimeListener() {
                            @Override
                            public void onSelect(PickItemInterface selectedDate) {
                                dateBean = (SearchDateBean) selectedDate;
                                pageIndex = 1;
                                getP().GetList(TerminalType, RewardType, dateBean.getId(),
                                        Content, pageIndex);

                            }
                        });
                break;
        }
    }

    /**
     * Hides the keyboard, stores the trimmed search text, and reloads from page 1 with the current
     * date filter.
     */
    private void onSearch() {
        //收起键盘
        KeyboardUtils.hideSoftKeyboard(etSearch);
        Content = etSearch.getText().toString().trim();
        pageIndex = 1;
        getP().GetList(TerminalType, RewardType, dateBean.getId(),
                Content, pageIndex);
    }
}
