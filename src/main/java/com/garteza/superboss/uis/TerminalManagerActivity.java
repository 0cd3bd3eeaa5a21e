/*
 * Shows a paged list of terminals with pull-to-refresh and load-more, summary counts, per-row
 * actions, and batch actions that read the rows the user has checked. The pageIndex field is
 * shared by the refresh listener, the empty view, onSuccess and onError. It decides whether a
 * response replaces or extends the list, and it is rolled back when a load-more request fails. Row
 * taps and batch buttons either hand off to the presenter or open other screens. The presenter
 * reports back through the TerminalManagerV callbacks, and several of those trigger autoRefresh to
 * reload from page one. toScanBarCode and onActivityResult work as a pair to put a scanned code
 * into a text field that the caller supplies.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.superboss.R;
import com.garteza.superboss.model.TerminalBean;
import com.garteza.superboss.model.TerminalSummaryBean;
import com.garteza.superboss.present.TerminalManagerP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.AppTools;
import com.garteza.superboss.utils.BarCodeActivity;
import com.garteza.superboss.view.TerminalManagerV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 机具管理
 */
public class TerminalManagerActivity extends LoginedActivity<TerminalManagerP> implements TerminalManagerV {

    @BindView(R.id.tvFilter)
    AppCompatTextView tvFilter;
    @BindView(R.id.tvTotalHint)
    AppCompatTextView tvTotalHint;
    @BindView(R.id.tvCount)
    AppCompatTextView tvCount;
    @BindView(R.id.tvActivated)
    AppCompatTextView tvActivated;
    @BindView(R.id.tvUnActivate)
    AppCompatTextView tvUnActivate;
    @BindView(R.id.tvActivePosCount)
    AppCompatTextView tvActivePosCount;
    @BindView(R.id.tvUnActivePosCount)
    AppCompatTextView tvUnActivePosCount;
    @BindView(R.id.tvUnDistributePosCount)
    AppCompatTextView tvUnDistributePosCount;
    @BindView(R.id.tvDistributePosCount)
    AppCompatTextView tvDistributePosCount;
    @BindView(R.id.tvUnDistributeHint)
    AppCompatTextView tvUnDistributeHint;
    @BindView(R.id.tvDistributeHint)
    AppCompatTextView tvDistributeHint;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<TerminalBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * Current 1-based page: reset to 1 on refresh, incremented before a load-more request, and
     * decremented by onError when that load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Text field to receive the next scan result; set by toScanBarCode and read in
     * onActivityResult.
     */
    private AppCompatEditText etBarCodeTemp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_manager;
    }

    @Override
    public void initData(Bundle savedInstanceState) {


        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .titleBar(toolbarTitleView)
                .init();
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        toolbarTitleView.setRightText("导出二维码");
        toolbarTitleView.setRightTextVisibility(true);
        toolbarTitleView.setRightTextColor(Color.WHITE);
        // The export action first requests image access and opens the presenter's batch save
        // dialog only if every requested permission is granted; a partial grant just shows a
        // toast.
        toolbarTitleView.setRightTextOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission("android.permission.READ_MEDIA_IMAGES").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            T.showShort(context, "部分授权");
                            return;
                        }
                        getP().showBatchSaveDialog();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        String message = "授权拒绝";
                        // When the user has chosen not to be asked again, the permission settings
                        // page is opened and the toast tells them to grant it by hand.
                        if (doNotAskAgain) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            message += "，请手动开启权限";
                        }
                        T.showShort(context, message);
                    }
                });
            }
        });

        adapter = new BaseQuickAdapter<TerminalBean.RecordsBean, BaseViewHolder>(R.layout.item_terminal_manager) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, TerminalBean.RecordsBean item) {
                // Selection is a flag stored on the record itself, so it survives rebinding but is
                // lost whenever the list is replaced by a new response.
                baseViewHolder.setBackgroundResource(R.id.linRoot, item.isSelected() ? R.drawable.bg_module_select : R.drawable.bg_module);
                baseViewHolder.setImageResource(R.id.imgCheck, item.isSelected() ? R.mipmap.check_red : R.mipmap.check_grey);
                baseViewHolder.setText(R.id.tvTerminalId, item.getTerminalId());
                baseViewHolder.setText(R.id.tvState, item.getStateName());
                baseViewHolder.setText(R.id.tvAgentName, item.getAgentName());
                baseViewHolder.setGone(R.id.tvChangeActive, !item.isChangeActive());
                baseViewHolder.setGone(R.id.tvChangeRate, !item.isChangeRate());
                // The QR action is hidden when getIsShowQrcode is 0, and its click handler also
                // acts only when the value is exactly 1.
                baseViewHolder.setGone(R.id.tvQRCode, item.getIsShowQrcode() == 0);
            }
        };
        // Tapping the empty view retries the current page rather than resetting to page one.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getP().GetList(pageIndex);
            }
        });
        adapter.setEmptyView(emptyView);
        // Only views listed here reach the child click listener below, so every id handled in its
        // switch must also be added here.
        adapter.addChildClickViewIds(R.id.imgCheck, R.id.tvDetail, R.id.tvChangeActive, R.id.tvChangeRate, R.id.tvTerminalId, R.id.tvAgentName, R.id.tvQRCode);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TerminalBean.RecordsBean item = (TerminalBean.RecordsBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.imgCheck:
                        // Flips the record's flag and redraws only that row; the batch distribute
                        // handler reads these flags later.
                        item.setSelected(!item.isSelected());
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.tvQRCode:
                        if (1 == item.getIsShowQrcode()) {
                            getRxPermissions(PermissionKit.UsageType.IMG_SAVE).permission("android.permission.READ_MEDIA_IMAGES").request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                    if (!allGranted) {
                                        T.showShort(context, "部分授权");
                                        return;
                                    }
                                    // The row's terminal id is passed as both the first and second
                                    // arguments, with null as the third.
                                    getP().GetCodeTerminalIds(item.getTerminalId(), item.getTerminalId(), null);
                                }

                                @Override
                                public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                                    String message = "授权拒绝";
                                    if (doNotAskAgain) {
                                        XXPermissions.startPermissionActivity(context, permissions);
                                        message += "，请手动开启权限";
                                    }
                                    T.showShort(context, message);
                                }
                            });
                        }
                        break;
                    case R.id.tvDetail:
                        AppTools.showDetail(TerminalManagerActivity.this, context, item.getId(), 2);
                        break;
                    case R.id.tvAgentName:
                        AppTools.copyToClipBoard(context, item.getAgentName());
                        break;
                    case R.id.tvTerminalId:
                        AppTools.copyToClipBoard(context, item.getTerminalId());
                        break;
                    case R.id.tvChangeRate:
                        // Opens the rate change screen, passing the row's terminal id as the
                        // "TerminalId" extra.
                        Router.newIntent(context).putString("TerminalId", item.getTerminalId()).to(MerchantRateModifyActivity.class).launch();
                        break;
                    case R.id.tvChangeActive:
                        getP().showModifyActive(item.getSn(), item.getPosType());
                        break;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment makes the request ask for the next page; if it fails, onError
                // steps pageIndex back so the next load-more asks for the same page again.
                getP().GetList(++pageIndex);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned back on because reaching the last page earlier may have
                // turned it off, and pageIndex is set to 1 before the request so onSuccess
                // replaces the list.
                TerminalManagerActivity.this.refreshLayout.setEnableLoadMore(true);
                getP().GetList(pageIndex = 1);
            }
        });

        ClassicsHeader header = new ClassicsHeader(context);
        header.setBackgroundResource(R.color.colorAccent);
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first onSuccess has compared the total count with the rows
        // loaded.
        refreshLayout.setEnableLoadMore(false);
        tvTotalHint.setText(AppTools.getTemplateBean().TerminalManagerTotalHint);
        tvFilter.setText(AppTools.getTemplateBean().TerminalManagerSearchHint);
        tvActivated.setText(AppTools.getTemplateBean().TerminalManagerActivated);
        tvUnActivate.setText(AppTools.getTemplateBean().TerminalManagerUnActivate);
        tvUnDistributeHint.setText(AppTools.getTemplateBean().TerminalManagerUnDistribute);
        tvDistributeHint.setText(AppTools.getTemplateBean().TerminalManagerDistribute);


        // The filter dialog is prepared before the first page is requested.
        getP().initFilterDialog();
        getP().GetList(pageIndex);
    }

    @Override
    public TerminalManagerP newP() {
        return new TerminalManagerP();
    }

    /**
     * Empties the list and then requests the given page; with page 1, onSuccess replaces the data,
     * and any other page is appended to the now empty list.
     */
    public void onRefreshCall(boolean result, int pageIndex) {
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        this.pageIndex = pageIndex;
        getP().GetList(this.pageIndex);
    }

    @OnClick({R.id.tvModifyActives, R.id.tvDistributes, R.id.tvDistribute, R.id.linFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 搜索
             *
             */
            case R.id.linFilter:
                getP().showFilter();
                break;
            /**
             * 批量划拨一代
             *
             */
            case R.id.tvDistributes:
                getP().showBatchDistributeOne();
                break;
            /**
             * 批量下发
             *
             */
            case R.id.tvDistribute:
                // The whole batch is refused if any checked record has getIsSelfPos equal to 0,
                // rather than quietly skipping it.
                if (adapter.getData().stream().filter(i -> i.isSelected()).anyMatch(i -> i.getIsSelfPos() == 0)) {
                    T.showShort(context, "已下发机具不能再下发");
                    return;
                }

                // Joins the terminal ids of checked records whose getIsSelfPos is 1; for example,
                // checked rows A and B give "A,B", and no checked rows give an empty string.
                String Ids = adapter.getData().stream()
                        .filter(i -> i.isSelected() && i.getIsSelfPos() == 1)
                        .map(TerminalBean.RecordsBean::getTerminalId)
                        .collect(Collectors.joining(","));
                if (TextUtils.isEmpty(Ids)) {
                    T.showShort(context, "请选择机具");
                    return;
                }

//                判断是否选择同一类型的进行下发
                List<String> selectIds = Arrays.asList(Ids.split(","));
                // With two or more ids, the first matching record's pos type becomes the reference
                // and -1 means it is not yet set; for example, types 2, 2, 3 stop at the third
                // record with a toast.
                if (selectIds != null && selectIds.size() > 1) {
                    int type = -1;
                    for (TerminalBean.RecordsBean item : adapter.getData()) {
                        if (selectIds.contains(item.getTerminalId())) {
                            if (-1 == type) {
                                type = item.getPosType();
                            } else {
                                if (type != item.getPosType()) {
                                    T.showLong(context, "请选择相同类型的产品");
                                    return;
                                }
                            }
                        }
                    }
                }

                // The comma-joined ids are passed with two empty strings and null for the
                // remaining arguments.
                getP().GetRewardBelongType(Ids, "", "", null);
                break;
            /**
             * 批量改激活
             *
             */
            case R.id.tvModifyActives:
                getP().showBatchModifyActive();
                break;
        }
    }

    @Override
    public void onSuccess(TerminalBean data) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (data != null && data.getRecords() != null) {
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // Load-more stays enabled only while the rows requested so far are fewer than the
            // total; for example, with a page size of 20 and 45 records, page 2 covers 40 and
            // keeps it on, while page 3 covers 60 and turns it off.
            if (data.getTotalCount() <= pageIndex * AppConstant.PAGESIZE) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
            }
            setSummaryInfo(data.getTotalCount());
        } else {
            // A null response or null records list clears the rows and shows a count of 0.
            adapter.setList(new ArrayList<>());
            setSummaryInfo(0);
        }
    }

    @Override
    public void onError(String message) {
        // Only a failed load-more beyond page one is rolled back; a failed refresh keeps pageIndex
        // at 1.
        if (refreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public void onSummarySuccess(TerminalSummaryBean data) {
        if (data != null) {
            // Joining with an empty string passes a String, so if the counts are numeric, setText
            // does not treat them as resource ids.
            tvActivePosCount.setText("" + data.getActivePosCount());
            tvUnActivePosCount.setText("" + data.getUnActivePosCount());
            tvUnDistributePosCount.setText("" + data.getUnDistributePosCount());
            tvDistributePosCount.setText("" + data.getDistributePosCount());
        }
    }

    @Override
    public void onCallbackSuccess(String message, int index) {
        T.showShort(context, "" + message);
        // autoRefresh runs the onRefresh listener above, which reloads from page one.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDistributeSuccess(String message) {
        T.showShort(context, message);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onChangeActiveTypeSuccess(int index, String name, String message) {
        T.showShort(context, message);
        // The index is a position in the adapter's data, and only the record's active type name is
        // updated here.
        adapter.getData().get(index).setActiveTypeName(name);
    }

    @Override
    public void onBatchChangeActiveTypeSuccess(String message) {
        T.showShort(context, message);
        refreshLayout.autoRefresh();
    }

    public void toScanBarCode(AppCompatEditText etBaoNum) {
        // The target field is stored first because the scan result comes back later through
        // onActivityResult.
        etBarCodeTemp = etBaoNum;
        ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeBasic();
        Intent intent = new Intent(context, BarCodeActivity.class);
        // Request code 99 is the value onActivityResult checks for to recognise a scan result.
        ActivityCompat.startActivityForResult(context, intent, 99, activityOptionsCompat.toBundle());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and results without data are ignored, so the stored field keeps its
        // text.
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == 99) {
            String result = CameraScan.parseScanResult(data);
            if (TextUtils.isEmpty(result)) {
                T.showShort(context, "扫码失败");
                return;
            }
            // Nothing is written unless toScanBarCode has stored a target field first.
            if (etBarCodeTemp != null) etBarCodeTemp.setText(result);
        }
    }

    private void setSummaryInfo(int num) {
        // Wraps the count in a red font tag and renders it as HTML; for example, 45 shows the
        // number 45 in red between the two labels.
        tvCount.setText(AppTools.fromHtml(String.format(String.format("查询记录：<font color=\"#ff0000\">%s</font> 条", num))));
    }

}
