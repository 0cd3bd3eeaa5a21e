/*
 * Shows a paged list of terminals for issuing one machine, with a grid of profit-rate options in
 * the list header, and passes the chosen terminal to the receiver screen. The presenter loads both
 * lists and calls back into onProfitSuccess, onSuccess and onError, which fill the two adapters
 * and drive the refresh layout. The fields pageIndex, Content and ProfitId hold state across these
 * callbacks. A terminal can be chosen by tapping a row and pressing submit, or by scanning: camera
 * permission, then the barcode screen, then a confirm dialog, then GetRegionTerminals and
 * onGetRegionTerminalSuccess. Both paths open TerminalReceiverActivity for a result, and
 * onActivityResult reloads page 1 when that screen returns INTENT_NORMAL_RESULT.
 */
package com.garteza.superboss.uis;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.DensityUtils;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.ProfitSetBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalAllocationFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.BarCodeActivity;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalAllocationFV;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择或扫码单台机具进行下发
 */
@Deprecated
public class TerminalSingleAllocationActivity extends LoginedActivity<TerminalAllocationFP> implements TerminalAllocationFV {

    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.imgScan)
    ImageView imgScan;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Not bound by annotation, because it lives in the inflated header view; initHeadView looks it
     * up there.
     */
    RecyclerView recyclerViewHead;
    @BindView(R.id.tvSubmit)
    Button tvSubmit;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;
    private BaseQuickAdapter<ProfitSetBean, BaseViewHolder> adapterHead;
    /**
     * One-based page number. Refresh, search, the empty view and a returned result reset it to 1,
     * load-more increments it, and onError steps it back after a failed load-more.
     */
    private int pageIndex = 1;
    /**
     * Last trimmed search text, rewritten by getSearchText before most list requests;
     * onActivityResult reuses the stored value without reading the field again.
     */
    private String Content = "";
    /**
     * Id of the chosen profit-rate option, sent to the receiver screen. It stays 0 until the
     * loaded options contain a selected one or the user taps one.
     */
    private int ProfitId = 0;

    /**
     * Both types come from intent extras, default to 0 and are sent with every presenter request.
     */
    int PosType;
    int TerminalType;
    @BindView(R.id.tvTerminalNo)
    TextView tvTerminalNo;
    @BindView(R.id.layOperation)
    LinearLayout layOperation;

    @Override
    public TerminalAllocationFP newP() {
        return new TerminalAllocationFP(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_single;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller supplies the toolbar title through the "title" extra.
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));
        PosType = getIntent().getIntExtra("PosType", 0);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        etSearch.setHint("搜索SN号、终端号");
        // Each row draws its check icon from the bean's own select flag, so a selection lasts only
        // until page 1 replaces the list.
        adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(BaseViewHolder holder, TerminalActivatedBean.RecordsBean recordsBean) {
                ImageView imgCheck = holder.getView(R.id.imgCheck);
                imgCheck.setImageResource(recordsBean.isSelect() ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);

                holder.setText(R.id.tvModel, recordsBean.getPosName()).
                        setText(R.id.tvSN, recordsBean.getSN()).
                        setText(R.id.tvTerminal, recordsBean.getTerminalId());
            }
        };
        // Single selection: clear every flag, then mark the tapped row. Tapping the row that is
        // already selected returns early, so a selection cannot be removed by tapping it again.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the field rather than the listener parameter, which has the same name but
                // the wildcard type.
                TerminalActivatedBean.RecordsBean item = TerminalSingleAllocationActivity.this.adapter.getData().get(position);

                if (item.isSelect()) {
                    return;
                }

                // 单选：先清除其它选中项
                for (TerminalActivatedBean.RecordsBean recordsBean : TerminalSingleAllocationActivity.this.adapter.getData()) {
                    recordsBean.setSelect(false);
                }

                item.setSelect(true);
                TerminalSingleAllocationActivity.this.adapter.notifyDataSetChanged();
            }
        });
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        // Tapping the empty view reloads both the profit options and the first page of terminals.
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                pageIndex = 1;
                getSearchText();
                getP().GetProfitRate(PosType);
                getP().GetSingleList(PosType, pageIndex, TerminalType, Content);
            }
        });
        this.adapter.setEmptyView(emptyView);

        View view = LayoutInflater.from(context).inflate(R.layout.activity_terminal_single_head, null, false);
        initHeadView(view);
        // Header-with-empty keeps the profit grid visible above the empty view when no terminals
        // come back.
        adapter.setHeaderView(view);
        adapter.setHeaderWithEmptyEnable(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, 1, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the next page; onSuccess appends it, and onError undoes this increment
                // if the request fails.
                pageIndex += 1;
                getSearchText();
                getP().GetSingleList(PosType, pageIndex, TerminalType, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more is switched back on for the refresh; onSuccess then decides from the
                // total count whether to keep it.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetProfitRate(PosType);
                getP().GetSingleList(PosType, pageIndex, TerminalType, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until the first onSuccess shows that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);

        getP().GetProfitRate(PosType);
        getP().GetSingleList(PosType, pageIndex, TerminalType, Content);
    }

    private void initHeadView(View view) {
        // The header gets 15dp side margins and a 10dp top margin, converted to pixels.
        int i = DensityUtils.dip2px(context, 15);
        int j = DensityUtils.dip2px(context, 10);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = i;
        layoutParams.rightMargin = i;
        layoutParams.topMargin = j;
        view.setLayoutParams(layoutParams);

        adapterHead = new BaseQuickAdapter<ProfitSetBean, BaseViewHolder>(R.layout.activity_terminal_single_item) {
            @Override
            protected void convert(BaseViewHolder holder, ProfitSetBean profitSetBean) {
                holder.
                        setBackgroundResource(R.id.frame, profitSetBean.isSelect() ? R.drawable.bg_profit_pink : R.drawable.bg_profit_grey).
                        setGone(R.id.imgCheck, !profitSetBean.isSelect()).
                        setText(R.id.tvName, profitSetBean.getName()).
                        setTextColorRes(R.id.tvName, profitSetBean.isSelect() ? R.color.text_red : R.color.text_11);
            }
        };
        // ProfitId is taken before the already-selected check, so it always matches the tapped
        // option. The loop then marks only the tapped position as selected.
        adapterHead.setOnItemClickListener((adapter, view2, position) -> {
            ProfitSetBean item = (ProfitSetBean) adapter.getItem(position);
            ProfitId = item.getId();

            if (item.isSelect()) {
                return;
            }

            for (int j1 = 0; j1 < adapter.getData().size(); j1++) {
                if (j1 == position) {
                    adapterHead.getData().get(j1).setSelect(true);
                } else {
                    adapterHead.getData().get(j1).setSelect(false);
                }
            }

            adapterHead.notifyDataSetChanged();

        });

        recyclerViewHead = view.findViewById(R.id.recycler_view_head);
        // Profit options are laid out in five vertical staggered columns.
        recyclerViewHead.setLayoutManager(new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL));
        recyclerViewHead.setAdapter(adapterHead);
    }

    @OnClick({R.id.imgSearch, R.id.tvSubmit, R.id.linScan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgSearch:
                KeyboardUtils.hideSoftKeyboard(etSearch);
                // A search resets to page 1 but does not reload the profit options.
                pageIndex = 1;
                getSearchText();
                getP().GetSingleList(PosType, pageIndex, TerminalType, Content);
                break;
            case R.id.tvSubmit:
                // Submit needs a checked row. Its id goes as the string extra "Ids" with
                // INTENT_NORMAL_REQUEST, so the receiver's result comes back to onActivityResult.
                TerminalActivatedBean.RecordsBean selectItem = getSelectItem();
                if (selectItem == null) {
                    T.showShort(context, "请选择机具");
                    return;
                }
                Router.newIntent(context)
                        .putString("Ids", selectItem.getId() + "")
                        .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                        .to(TerminalReceiverActivity.class)
                        .putInt("ProfitId", ProfitId)
                        .putInt("TerminalType", TerminalType)
                        .launch();
                break;
            case R.id.linScan:
                // Scanning needs the camera permission. A partial grant only shows a toast, and a
                // permanent denial (never is true) opens the permission settings page before the
                // toast.
                getRxPermissions(PermissionKit.UsageType.SCAN).
                        permission(Manifest.permission.CAMERA).
                        request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    T.showShort(context, "部分授权");
                                    return;
                                }
                                ActivityOptionsCompat compat = ActivityOptionsCompat.makeBasic();
                                Intent intent = new Intent(context, BarCodeActivity.class);
                                intent.putExtra(KEY_TITLE, "扫码");
                                // Single-shot scanning; the decoded text comes back to
                                // onActivityResult under REQUEST_CODE_SCAN.
                                intent.putExtra(KEY_IS_CONTINUOUS, false);
                                ActivityCompat.startActivityForResult(context, intent, REQUEST_CODE_SCAN, compat.toBundle());
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                                String result = "授权拒绝";
                                if (never) {
                                    XXPermissions.startPermissionActivity(context, permissions);
                                    result += "，请手动开启权限";
                                }
                                T.showShort(context, result);
                            }
                        });
                break;
        }
    }

    @Override
    public void onSuccess(TerminalActivatedBean recordsBean) {
        // Both indicators are stopped whichever request finished, since this callback serves
        // refresh, search and load-more alike.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        if (null != recordsBean) {
            // Page 1 replaces the list, and later pages are appended.
            if (pageIndex == 1) {
                adapter.setList(recordsBean.getRecords());
            } else {
                adapter.addData(recordsBean.getRecords());
            }
            // Load-more stays on only while fewer rows than the total have been requested. For
            // example, with a page size of 10 and a total of 25, page 2 gives 20 < 25 so it stays
            // on, and page 3 gives 30 >= 25 so it turns off.
            if (((pageIndex) * AppConstant.PAGESIZE) >= recordsBean.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null response clears the list, which shows the empty view.
            adapter.setList(new ArrayList<>());
        }

        // The submit bar is hidden whenever there are no rows to choose from.
        layOperation.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDistributeSuccess(String string) {
        // After a successful issue the screen closes.
        T.showShort(context, "下发成功");
        finish();
    }

    @Override
    public void onGetRegionTerminalSuccess(String string) {
        // Success here carries the ids found for the scanned code. These go to the receiver screen
        // with the same extras as the submit path, and an empty result only shows a toast.
        if (!TextUtils.isEmpty(string)) {
            Router.newIntent(context)
                    .putString("Ids", string)
                    .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                    .to(TerminalReceiverActivity.class)
                    .putInt("ProfitId", ProfitId)
                    .putInt("TerminalType", TerminalType)
                    .launch();

        } else {
            T.showShort(context, "机器编号异常");
        }
    }

    @Override
    public void onGetRegionTerminalError(String msg) {

    }

    @Override
    public void onProfitSuccess(List<ProfitSetBean> profitSetBeans) {
        // If several options come flagged as selected, the last one wins. If none is flagged, the
        // previous ProfitId is kept.
        if (null != profitSetBeans) {
            for (ProfitSetBean bean : profitSetBeans) {
                if (bean.isSelect()) {
                    ProfitId = bean.getId();
                }
            }
        }
        adapterHead.setList(profitSetBeans);
    }

    @Override
    public void onError(String msg) {
        // A failed load-more (the layout is still Loading and the page is past 1) steps pageIndex
        // back, so the next pull asks for the same page again. For example, a failed page 3
        // returns to 2, and the next load-more requests 3.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex -= 1;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, msg);
    }

    /**
     * Besides returning the text, this updates the shared Content field that the list requests
     * read.
     */
    public String getSearchText() {
        Content = etSearch.getText().toString().trim();
        return Content;
    }

    /**
     * Extra keys read by BarCodeActivity for its title and its continuous-scan flag.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";
    /**
     * Request code matched in onActivityResult to recognise a scan result.
     */
    public static final int REQUEST_CODE_SCAN = 1;
    public static final int REQUEST_CODE_PHOTO = 2;

    /**
     * Returns the first row whose select flag is set, or null when the list is empty or nothing is
     * checked.
     */
    public TerminalActivatedBean.RecordsBean getSelectItem() {
        if (null == adapter.getData() || adapter.getData().isEmpty()) {
            return null;
        }
        for (TerminalActivatedBean.RecordsBean item : adapter.getData()) {
            if (item.isSelect()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Asks the user to confirm issuing the scanned machine. Agreeing calls GetRegionTerminals with
     * the scanned text, and the answer arrives in onGetRegionTerminalSuccess; cancelling only
     * closes the dialog.
     */
    public void showSelect(String string) {
        CircleDialog.Builder builder = new CircleDialog.Builder();
        builder.setWidth(0.75f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setBodyView(R.layout.dialog_nor, holder -> {
                    TextView tvTitle = holder.findViewById(R.id.tvTitle);
                    TextView tvContent = holder.findViewById(R.id.tvContent);
                    TextView tvCancel = holder.findViewById(R.id.tvCancel);
                    TextView tvAgree = holder.findViewById(R.id.tvAgree);
                    View fenge = holder.findViewById(R.id.fenge);
                    tvTitle.setText("提示");
                    tvAgree.setText("下发机具");
                    tvContent.setText(String.format("确定下发%s这台机器吗?", string));
                    tvCancel.setText("暂不下发");

                    holder.findViewById(R.id.tvCancel).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            builder.dismiss();
                        }
                    });

                    holder.findViewById(R.id.tvAgree).setOnClickListener(new BGAOnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            getP().GetRegionTerminals(PosType, TerminalType, string, "");
                            builder.dismiss();
                        }
                    });

                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is checked before the request code, so any screen returning
        // INTENT_NORMAL_RESULT reloads page 1 with the last search text.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            pageIndex = 1;
            getP().GetSingleList(PosType, pageIndex, TerminalType, Content);
        } else if (resultCode == Activity.RESULT_OK && null != intent) {
            // Only a scan that succeeded and returned data is handled; empty decoded text shows a
            // failure toast instead of the dialog.
            if (requestCode == REQUEST_CODE_SCAN) {
                String result = CameraScan.parseScanResult(intent);
                if (TextUtils.isEmpty(result)) {
                    T.showShort(context, "扫码失败");
                } else {
                    showSelect(result);
                }
            }
        }
    }

}
