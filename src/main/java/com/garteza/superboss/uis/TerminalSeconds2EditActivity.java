/*
 * Lists terminals page by page from the presenter, lets the user tick rows into a selection, and
 * submits the selected ids for a change. initData wires search, paging, row taps and the
 * select-all box. Each of these calls the presenter's GetList with the current PosType,
 * TerminalType, pageIndex and Content, and results come back through onSuccess or onError.
 * tempSelect is the shared selection: row taps toggle it, the select-all box adds or removes the
 * loaded rows, and onDataChange recounts it and syncs the box. A range from the filter dialog goes
 * to GetRegionTerminals instead, and its id string reaches the same submit dialog as the ticked
 * rows.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LuckRateBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalSeconds2EditP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.FilterDialogUtils;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalSeconds2EditV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TerminalSeconds2EditActivity extends LoginedActivity<TerminalSeconds2EditP> implements TerminalSeconds2EditV, FilterDialogUtils.ScanInputListener {
    /**
     * One-based page number. It is reset to 1 on refresh, search and empty-view taps, incremented
     * on load-more, and stepped back by onError when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Search text sent with every list request; the initial empty string requests the list with no
     * text filter.
     */
    private String Content = "";


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;// 状态栏
    @BindView(R.id.toolbar_line)
    TextView toolbarLine;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tvCheckNum)
    TextView tvCheckNum;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvTerminalNoStart)
    TextView tvTerminalNoStart;
    @BindView(R.id.tvTerminalNoEnd)
    TextView tvTerminalNoEnd;
    @BindView(R.id.layOperation)
    LinearLayout layOperation;
    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Selection kept across pages and searches, matched by record id rather than by reference, and
     * cleared after a successful change.
     */
    private List<TerminalActivatedBean.RecordsBean> tempSelect = new ArrayList<>();

    /**
     * PosType and TerminalType are read from the intent with defaults 1 and 0, and are passed
     * unchanged into every list and range request.
     */
    private int PosType;
    private int TerminalType;//终端类型


    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_seconds2;
    }

    @Override
    public TerminalSeconds2EditP newP() {
        return new TerminalSeconds2EditP(this, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PosType = getIntent().getIntExtra("PosType", 1);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("批量修改");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().showBatchDateDialog();
            }
        });
        etSearch.setHint("搜索SN号、终端号");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        // The row icon reflects membership in tempSelect, so any change to the selection needs a
        // notify before the icons repaint.
        adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalActivatedBean.RecordsBean item) {
                helper.setImageResource(R.id.imgCheck, inSelect(item.getId()) ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
                helper.setText(R.id.tvModel, item.getPosName());
                helper.setText(R.id.tvSN, item.getSN());
                helper.setText(R.id.tvTerminal, item.getTerminalId());
            }
        };
        // Toggles the tapped record, repaints just that row, then lets onDataChange update the
        // count and the select-all box.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter1, View view, int position) {
                TerminalActivatedBean.RecordsBean item = adapter.getData().get(position);
                AddOrDelTempData(item);
                adapter.notifyItemChanged(position);
                onDataChange();
            }
        });
        // Tapping the empty view reloads page 1 with whatever text is in the search box at that
        // moment.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, TerminalType, pageIndex, Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests the next page; onSuccess appends it, and onError steps pageIndex back
                // if the request fails.
                pageIndex += 1;
                getSearchText();
                getP().GetList(PosType, TerminalType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is re-enabled here and then turned off again by onSuccess if page 1
                // already holds every record.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, TerminalType, pageIndex, Content);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first response shows that more pages remain.
        smartRefreshLayout.setEnableLoadMore(false);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch, so the setChecked call in onDataChange
                // does not feed back into a select-all or clear-all.
                if (buttonView.isPressed()) {
                    AddOrDelAllTempData(isChecked);
                    onDataChange();
                }
            }
        });
        // The first load uses page 1 and the empty search text.
        getP().GetList(PosType, TerminalType, pageIndex, Content);
        tvSubmit.setText("确认修改");

        // The dialog writes the chosen range into the two terminal-number views and reports it
        // back through onScanInputCall.
        filterDialogUtils = new FilterDialogUtils(this, tvTerminalNoStart, tvTerminalNoEnd, this);
    }

    @OnClick({R.id.tvTerminalNoStart, R.id.tvTerminalNoEnd, R.id.tvSubmit, R.id.tvCheck, R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTerminalNoStart:
            case R.id.tvTerminalNoEnd:
                filterDialogUtils.showFilterSNDialog();
                break;
            case R.id.imgSearch:
                onSearch();
                break;
            case R.id.tvCheck:
                if (tempSelect != null && !tempSelect.isEmpty()) {
                    getP().showSelectDialog(this, tempSelect);
                } else {
                    T.showShort(context, "请选择");
                }
                break;
            case R.id.tvSubmit:
                if (tempSelect.size() == 0) {
                    T.showShort(context, "请选择机具");
                    break;
                }
                // Submits the selected ids joined by commas together with their count; for
                // example, ids 5 and 9 give "5,9" and 2.
                getP().showChangeSubmitDialog(getIds(), tempSelect.size());
                break;
        }
    }

    private void onSearch() {
        KeyboardUtils.hideSoftKeyboard(etSearch);
        onSearchChange(etSearch.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public String onGetSearchText() {
        return etSearch.getText().toString().trim();
    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the list, and later pages append to it.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // For a page size of 20, page 3 covers 60 rows, so a total of 55 turns load-more off
            // and a total of 61 keeps it on.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);

            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }

        } else {
            // A null response clears the list.
            adapter.setList(new ArrayList<>());
        }
        // The operation bar is hidden when nothing is loaded; onDataChange then leaves the
        // select-all box unchecked.
        layOperation.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        onDataChange();
    }

    @Override
    public void onSuccess(PosCountBean data) {

    }

    @Override
    public void onRateSuccess(List<LuckRateBean> data) {
    }

    @Override
    public void onGetRegionTerminalSuccess(String data) {
        if (!TextUtils.isEmpty(data)) {
            // The count is the number of comma-separated entries, so "3,7,12" gives 3, and the
            // string itself is passed on as the id list.
            int CheckNum = data.split(",").length;
            getP().showChangeSubmitDialog(data, CheckNum);
        } else {
            T.showShort(context, "机器编号异常");
        }
    }

    @Override
    public void onGetRegionTerminalError(String data) {
        MessageDialog.show("温馨提示", data + "").setOkButton("确定");
    }

    @Override
    public void onChangeSuccess(String data) {
        // Clears the range fields and the selection, resets the count, and autoRefresh triggers
        // onRefresh to reload from page 1.
        tvTerminalNoStart.setText("");
        tvTerminalNoEnd.setText("");
        // This removes the loaded rows through the presenter; the clear below also drops
        // selections made on other pages or searches.
        AddOrDelAllTempData(false);
        tempSelect.clear();
        tvCheckNum.setText("0");
        T.showShort(context, data);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onError(String message) {
        // Only a failed load-more, seen as state Loading, rolls pageIndex back, so the next
        // attempt retries the same page; a failed refresh keeps page 1.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex -= 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    /**
     * Starts a new search from page 1, leaving load-more for onSuccess to switch on or off.
     */
    public void onSearchChange(String search) {
        Content = search;
        pageIndex = 1;
        getP().GetList(PosType, TerminalType, pageIndex, Content);
    }

    /**
     * Copies the box text into Content, so refresh and load-more use what is typed now even if the
     * search was never submitted.
     */
    public String getSearchText() {
        Content = onGetSearchText();
        return Content;
    }

    /**
     * Linear scan by id. convert calls it for every bound row, and onDataChange calls it once per
     * loaded row.
     */
    private boolean inSelect(int Id) {
        boolean isIn = false;
        for (TerminalActivatedBean.RecordsBean item : tempSelect) {
            if (item.getId() == Id) {
                isIn = true;
                break;
            }
        }
        return isIn;
    }

    /**
     * Toggles by id: it removes the first match or appends the item. The break right after remove
     * ends iteration before the modified list is read again.
     */
    private void AddOrDelTempData(TerminalActivatedBean.RecordsBean item) {
        boolean isAdd = true;
        for (TerminalActivatedBean.RecordsBean select : tempSelect) {
            if (select.getId() == item.getId()) {
                isAdd = false;
                tempSelect.remove(select);
                break;
            }
        }
        if (isAdd) {
            tempSelect.add(item);
        }
    }

    /**
     * Touches only the rows currently loaded, so selections made on other pages or searches stay.
     * Removal goes through the presenter's DelOnly, and adding appends the row.
     */
    private void AddOrDelAllTempData(boolean isCheck) {
        List<TerminalActivatedBean.RecordsBean> data = adapter.getData();
        for (TerminalActivatedBean.RecordsBean item : data) {
            if (inSelect(item.getId())) {
                if (!isCheck) {
                    getP().DelOnly(tempSelect, item.getId());
                }
            } else {
                if (isCheck) {
                    tempSelect.add(item);
                }
            }
        }
    }

    @Override
    public void onDataChange() {
        // Any loaded record whose isSelect flag is set is appended to tempSelect before counting.
        List<TerminalActivatedBean.RecordsBean> data = adapter.getData();
        for (TerminalActivatedBean.RecordsBean item : data) {
            if (item.isSelect()) {
                tempSelect.add(item);
            }
        }
        tvCheckNum.setText(tempSelect.size() + "");
        // Checked only when every loaded row is selected; an empty list leaves it unchecked.
        boolean allSelected = !data.isEmpty();
        for (TerminalActivatedBean.RecordsBean item : data) {
            if (!inSelect(item.getId())) {
                allSelected = false;
                break;
            }
        }
        check.setChecked(allSelected);
        // A full repaint so every row icon matches tempSelect.
        adapter.notifyDataSetChanged();
    }

    private FilterDialogUtils filterDialogUtils;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the filter dialog first; any result coded INTENT_NORMAL_RESULT
        // then closes this screen.
        filterDialogUtils.onActivityResult(requestCode, resultCode, data);
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }

    private void checkScan() {
        String start = tvTerminalNoStart.getText().toString().trim();
        String end = tvTerminalNoEnd.getText().toString().trim();
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
            String startPrefix = start.substring(0, 1);
            String endPrefix = end.substring(0, 1);
            if (!startPrefix.equals(endPrefix)) {
                T.showShort(context, "不是同一个系列");
                return;
            }
            int result = start.compareTo(end);
            if (result <= 0) {
                getP().GetRegionTerminals(PosType, TerminalType, start, end);
            } else {
                T.showLong(context, "结束终端号不大于起始终端号");
            }
        }
    }

    /**
     * Sends the range straight to the presenter; the outcome returns through
     * onGetRegionTerminalSuccess or onGetRegionTerminalError.
     */
    @Override
    public void onScanInputCall(String startStr, String endStr) {
        getP().GetRegionTerminals(PosType, TerminalType, startStr, endStr);
    }

    /**
     * Appends each id with a comma, then trims the trailing comma, so ids 4 and 8 build "4,8," and
     * return "4,8"; an empty selection returns "".
     */
    private String getIds() {
        String Poss = "";
        for (TerminalActivatedBean.RecordsBean select : tempSelect) {
            Poss += (select.getId() + ",");
        }
        if (Poss.endsWith(",")) {
            Poss = Poss.substring(0, Poss.length() - 1);
        }
        return Poss;
    }

    public int getPosType() {
        return PosType;
    }
}
