/*
 * Lets the user pick one service-fee type and a set of activated terminals, then asks the
 * presenter to confirm changing their service fee. Two RecyclerViews are filled from presenter
 * callbacks: onServiceTypesSuccess fills the single-select fee list, and onSuccess fills or
 * appends pages of terminals. SmartRefreshLayout drives refresh and load-more through the shared
 * pageIndex and the Content search text. Selected terminals are kept in tempSelect and matched by
 * id; this selection drives the row check icons, the counter and the select-all box. A scanned
 * start/end terminal range goes through the presenter instead, and onGetRegionTerminalSuccess
 * opens the same confirm dialog with the ids it returns.
 */
package com.garteza.superboss.uis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.model.TerminalActiveRecordBean;
import com.garteza.superboss.model.TerminalActiveTypeBean;
import com.garteza.superboss.model.TerminalEditBean;
import com.garteza.superboss.present.TerminalActivityFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.FilterDialogUtils;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalActivityFV;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc:【机具】- 修改机具服务费 页面
 *
 */
@Deprecated //废弃
public class TerminalActivityTypeActivity extends LoginedActivity<TerminalActivityFP> implements TerminalActivityFV, FilterDialogUtils.ScanInputListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Horizontal list of fee types; tapping a row makes it the only selected one, and that row's
     * active type is what gets submitted.
     */
    @BindView(R.id.recycler_view_fee)
    RecyclerView recyclerViewServiceType;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;
    /**
     * Hidden whenever the terminal list is empty and shown otherwise; set at the end of onSuccess.
     */
    @BindView(R.id.layOperation)
    LinearLayout layOperation;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.tvTerminalNoStart)
    TextView tvTerminalNoStart;
    @BindView(R.id.tvTerminalNoEnd)
    TextView tvTerminalNoEnd;
    /**
     * Select-all box for the loaded rows. Its listener only acts on presses, so onDataChange can
     * set it from code without triggering a select-all.
     */
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tvCheckNum)
    TextView tvCheckNum;
    @BindView(R.id.tvCheck)
    TextView tvCheck;

    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<TerminalActiveTypeBean, BaseViewHolder> adapterServiceType;
    /**
     * 1-based page of the terminal list last requested. It is reset to 1 for a new query, raised
     * on load-more, and lowered again in onError when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Search text sent with every list request; getSearchText refreshes it from etSearch just
     * before each request.
     */
    private String Content = "";
    /**
     * Read from the launching intent with a default of 0, and passed unchanged to every presenter
     * query.
     */
    private int PosType;
    private int TerminalType;

    private FilterDialogUtils filterDialogUtils; //扫码筛选弹框工具

    /**
     * Membership is by id. A refresh replaces the adapter rows but not this list, so it can hold
     * terminals that are not on screen.
     */
    private List<TerminalActivatedBean.RecordsBean> tempSelect = new ArrayList<>();//当前选择的机器数据



    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_activitytype;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The title comes from the intent's title extra.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        PosType = getIntent().getIntExtra("PosType", 0);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        etSearch.setHint("搜索SN号、终端号");
        (adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalActivatedBean.RecordsBean item) {
                // The check icon reflects membership of tempSelect by id, not any flag on the row
                // itself.
                helper.setImageResource(R.id.imgCheck, inSelect(item.getId()) ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
                helper.setText(R.id.tvModel, item.getPosName());
                helper.setText(R.id.tvSN, item.getSN());
                helper.setText(R.id.zhongduan,"服务费");
                helper.setText(R.id.tvTerminal, item.getActiveType());
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Uses the outer adapter field rather than the callback parameter, to get the
                // typed row.
                final TerminalActivatedBean.RecordsBean item = TerminalActivityTypeActivity.this.adapter.getData().get(position);
                // Toggles the row in or out of tempSelect. Only that row is then redrawn, before
                // the counter and select-all box are updated.
                AddOrDelTempData(item); //单选
                TerminalActivityTypeActivity.this.adapter.notifyItemChanged(position);
                onDataChange();
            }
        });

        // Tapping the empty view retries the first page with the current search text.
        View inflate = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        inflate.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getSearchText();
                getP().GetActivatedList(PosType, TerminalType, pageIndex, Content);   //空 刷新
            }
        });
        adapter.setEmptyView(inflate);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);


        (adapterServiceType = new BaseQuickAdapter<TerminalActiveTypeBean, BaseViewHolder>(R.layout.item_activetype_servicefee) {
            @Override
            protected void convert(BaseViewHolder helper, TerminalActiveTypeBean item) {
                helper.setImageResource(R.id.imgCheck, item.isSelected() ? R.mipmap.check_circle_red : R.mipmap.icon_check_gray);
                helper.setTextColorRes(R.id.tvName, item.isSelected() ? R.color.text_11 : R.color.text_99);
                helper.setText(R.id.tvName, item.getName());
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                TerminalActiveTypeBean item = adapterServiceType.getData().get(position);
                // Tapping the already-selected type does nothing, so a type can never be
                // deselected. Otherwise every type is cleared and only the tapped one is set.
                if (item.isSelected()) return;
                for (TerminalActiveTypeBean bean : TerminalActivityTypeActivity.this.adapterServiceType.getData()) {
                    bean.setSelected(false);
                }
                item.setSelected(true);
                // Full redraw, because the position of the previously selected row is not tracked.
                TerminalActivityTypeActivity.this.adapterServiceType.notifyDataSetChanged();
            }
        });
        recyclerViewServiceType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewServiceType.setAdapter(adapterServiceType);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before the request; onError steps it back if the load fails, so the
                // same page is retried.
                pageIndex++;
                getSearchText();
                getP().GetActivatedList(PosType, TerminalType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the fee types as well as page 1 of the terminals.
                getP().GetServiceTypesList(PosType);
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetActivatedList(PosType, TerminalType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off; onSuccess turns it on only when more pages remain.
        smartRefreshLayout.setEnableLoadMore(false);
        // Programmatic setChecked from onDataChange would otherwise add or drop all loaded rows,
        // hence the isPressed guard below.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {//手动点击checkbox
                    AddOrDelAllTempData(isChecked);
                    onDataChange();
                }
            }
        });
        // Initial load: the fee types and the first page, with an empty search because Content
        // starts empty.
        getP().GetServiceTypesList(PosType);
        getP().GetActivatedList(PosType, TerminalType, pageIndex, Content);

        // The scan dialog helper writes into the two terminal-number views and reports back
        // through onScanInputCall.
        filterDialogUtils = new FilterDialogUtils(this, tvTerminalNoStart, tvTerminalNoEnd, this);
    }

    @Override
    public TerminalActivityFP newP() {
        return new TerminalActivityFP(this, this);
    }

    @OnClick({R.id.imgSearch, R.id.tvCheck, R.id.tvTerminalNoStart, R.id.tvSubmit,R.id.tvTerminalNoEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                KeyboardUtils.hideSoftKeyboard(etSearch);
                pageIndex = 1;
                getSearchText();
                getP().GetActivatedList(PosType, TerminalType, pageIndex, Content);
                break;

            case R.id.tvCheck://显示已选机具
                if (tempSelect == null || tempSelect.isEmpty()) {
                    T.showShort(context, "请选择");
                    return;
                }
                getP().showSelectDialog(this, tempSelect);
                break;

            case R.id.tvSubmit://提交修改服务费
                // Keeps the last selected type found; the click handler leaves only one selected
                // after a tap.
                TerminalActiveTypeBean itemSelect = null;
                for (TerminalActiveTypeBean bean : adapterServiceType.getData()) {
                    if (bean.isSelected()) {
                        itemSelect = bean;
                    }
                }
                if (itemSelect == null) {
                    T.showShort(context, "请先选择服务费");
                    return;
                }
                // A fee type is checked before terminals, so with neither chosen the fee message
                // is shown.
                if (tempSelect.size() == 0) {
                    T.showShort(context, "请选择机具");
                    return;
                }
                // getIds joins the selected ids as a comma list; the presenter's dialog also gets
                // the count and the fee name.
                getP().showChangeSubmitDialog(getIds(), itemSelect.getActiveType(), tempSelect.size(), itemSelect.getName());
                break;



            // Both range fields open the same scan dialog, and only once a fee type is chosen.
            case R.id.tvTerminalNoStart:
                scanBarCode();
                break;
            case R.id.tvTerminalNoEnd:
                scanBarCode();
                break;
        }
    }

    @Override
    public void onSuccess(TerminalActivatedBean data) {
        // Both finish calls run whatever kind of request returned, so neither the header nor the
        // footer keeps spinning.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the rows; later pages append.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            //是否加载完成
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                // Load-more stays off once the loaded pages cover the total. With a page size of
                // 10, page 3 of a 25-row total gives 30 >= 25, so loading stops.
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null response clears the list.
            adapter.setList(new ArrayList<>());
        }

        // The operation bar only appears when there are rows to act on.
        layOperation.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRecordSuccess(TerminalActiveRecordBean data) {
    }


    @Override
    public void onServiceTypesSuccess(List<TerminalActiveTypeBean> serviceFeeBeanList) {
        adapterServiceType.setList(serviceFeeBeanList);
    }

    @Override
    public void onGetTerminalInfoSuccess(TerminalEditBean data) {

    }

    @Override
    public void onGetRegionTerminalSuccess(String ids) {
        // ids is a comma-separated list from the range query, and its count comes from splitting
        // it, so "3,7,8" gives 3. The confirm dialog opens once for each selected fee type.
        if (!TextUtils.isEmpty(ids)) {
            for (TerminalActiveTypeBean bean : adapterServiceType.getData()) {
                if (bean.isSelected()) {
                    int size = ids.split(",").length;
                    getP().showChangeSubmitDialog(ids, bean.getActiveType(), size, bean.getName());
                }
            }
        } else {
            T.showShort(context, "机器编号异常");
        }
    }

    @Override
    public void onGetRegionTerminalError(String msg) {
        // Appending "" turns a null message into the text "null" rather than passing null.
        MessageDialog.show("温馨提示", msg + "").setOkButton("确定");
    }

    @Override
    public void onChangeSuccess(String tip) {
        // After a change, clear the range and the whole selection, reset the counter, then
        // reload page 1.
        tvTerminalNoStart.setText("");
        tvTerminalNoEnd.setText("");
        AddOrDelAllTempData(false);
        tempSelect.clear();
        tvCheckNum.setText("0");
        T.showShort(context, tip);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDistributeSuccess(String msg) {
        T.showShort(context, "修改成功");
        // Closes the page after a distribute succeeds.
        finish();
    }

    @Override
    public void onError(String error) {
        // Only a failed load-more (footer loading, past page 1) rolls pageIndex back; a failed
        // refresh leaves it at 1.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, error);
    }

    private void scanBarCode() {
        // getActiveTypeId returns -1 when no fee type is selected, so scanning needs a type first.
        if(-1 == getActiveTypeId()){
            T.showShort(context, "请先选择服务费");
            return;
        }
        filterDialogUtils.showFilterSNDialog();//显示扫码弹框
    }

    public String getSearchText() {
        // Stores the trimmed text in Content as well as returning it; callers rely on the field,
        // not on the return value.
        return Content = etSearch.getText().toString().trim();
    }

    //判断是否选择
    private boolean inSelect(int Id) {
        // Linear scan by id, so each drawn row costs time proportional to the selection size.
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            if (bean.getId() == Id) {
                return true;
            }
        }
        return false;
    }

    //点击列表数据，添加到缓存
    private void AddOrDelTempData(TerminalActivatedBean.RecordsBean itemData) {
        boolean isAdd = true;
        // The removal inside the for-each is followed at once by break, so the iterator is never
        // advanced after the list changes.
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            if (bean.getId() == itemData.getId()) {
                tempSelect.remove(bean);
                isAdd = false;
                break;
            }
        }
        if (isAdd) {
            tempSelect.add(itemData);
        }
    }

    //全选/全不选
    private void AddOrDelAllTempData(boolean isChecked) {
        // Only the rows currently loaded are affected; terminals selected from other pages or
        // earlier searches stay in tempSelect. Removal is handed to the presenter's DelOnly with
        // the id.
        for (TerminalActivatedBean.RecordsBean bean : adapter.getData()) {
            if (inSelect(bean.getId())) {
                if (!isChecked) {
                    getP().DelOnly(tempSelect, bean.getId());
                }
            } else {
                if (isChecked) {
                    tempSelect.add(bean);
                }
            }
        }
    }


    /*
         数据变化：
         1、点击数据项  2、全选/全不选
    */
    @Override
    public void onDataChange() {
        // Also adds any loaded row whose own isSelect flag is set, then shows the selection size.
        for (TerminalActivatedBean.RecordsBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                tempSelect.add(bean);
            }
        }
        tvCheckNum.setText(tempSelect.size() + "");
        // Checked only when the list is non-empty and every loaded row is selected. It is
        // set programmatically, so the isPressed() guard skips it.
        check.setChecked(!adapter.getData().isEmpty() && allLoadedSelected());
        // Full redraw, so every row's check icon follows the new selection.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true for an empty list too, which is why the caller also checks that rows exist.
     */
    private boolean allLoadedSelected() {
        for (TerminalActivatedBean.RecordsBean bean : adapter.getData()) {
            if (!inSelect(bean.getId())) {
                return false;
            }
        }
        return true;
    }

    //检查起始终端号
    private void checkScan() {
        // Both ends must be filled; if either is empty the method returns without a message.
        final String start = tvTerminalNoStart.getText().toString().trim();
        final String end = tvTerminalNoEnd.getText().toString().trim();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return;
        }
        // The first characters must match to count as the same series; the empty check above keeps
        // substring(0, 1) in range.
        if (!start.substring(0, 1).equals(end.substring(0, 1))) {
            T.showShort(context, "不是同一个系列");
            return;
        }
        // Equal ends are accepted. The comparison is by character, not by number, so "A99" to
        // "A100" is rejected because '9' sorts after '1'.
        int value = start.compareTo(end);
        if (value <= 0) {
            getP().GetRegionTerminals(PosType, TerminalType, start, end);
        } else {
            T.showLong(context, "结束终端号不大于起始终端号");
        }
    }

    private String getIds() {
        // For ids 5 and 9 this builds "5,9," and then drops the trailing comma to give "5,9"; an
        // empty selection yields an empty string.
        String ids = "";
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            ids += bean.getId() + ",";
        }
        return ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids;
    }

    private int getActiveTypeId() {
        // Returns the active type of the first selected fee type, or -1 when none is selected.
        for (TerminalActiveTypeBean bean : adapterServiceType.getData()) {
            if (bean.isSelected()) {
                return bean.getActiveType();
            }
        }
        return -1;
    }

    @Override
    public void onScanInputCall(String start, String end) {//扫码输入起始和结束终端号
        // The range goes straight to the presenter; the result arrives in
        // onGetRegionTerminalSuccess or onGetRegionTerminalError.
        getP().GetRegionTerminals(PosType, TerminalType, start, end);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, so the scan helper can pick up its own scan results.
        filterDialogUtils.onActivityResult(requestCode, resultCode, data);

        // Any result code equal to INTENT_NORMAL_RESULT also closes this page, whatever the
        // request code.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        }
    }
}
