/*
 * Lists unallocated terminals page by page through the presenter and lets the user build a
 * selection that persists across pages in tempSelect. The selection is then submitted in one of
 * two ways: if the host activity's intent carries an order, it is distributed directly and the
 * count must match the order; otherwise the ids go to TerminalReceiverActivity, and the count must
 * be a multiple of Limit. Scanning a start and an end terminal number instead asks the presenter
 * for that range, and the ids it returns are forwarded to the same receiver screen. When the
 * receiver screen returns INTENT_NORMAL_RESULT, the selection is cleared and the list reloads from
 * page 1.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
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
import com.garteza.superboss.R;
import com.garteza.superboss.model.AgentOrderBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.TerminalUnAllocationFP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.BarCodeActivity;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalCenterV;
import com.garteza.superboss.view.TerminalUnAllocationFV;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TerminalUnAllocationFragment extends XLazyFragment<TerminalUnAllocationFP> implements TerminalUnAllocationFV, ISearchChange {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tvCheck)
    TextView tvCheck;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Hidden whenever the loaded list is empty, as set at the end of onSuccess.
     */
    @BindView(R.id.layOperation)
    LinearLayout layOperation;
    @BindView(R.id.tvTerminalNoStart)
    TextView tvTerminalNoStart;
    @BindView(R.id.tvTerminalNoEnd)
    TextView tvTerminalNoEnd;
    /**
     * Shows the size of tempSelect, rewritten on every onDataChange.
     */
    @BindView(R.id.tvCheckNum)
    TextView tvCheckNum;

    // 待分配机具
    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;
    /**
     * One-based page number sent to GetList. It is reset to 1 on refresh, search, empty-view tap
     * and return from the receiver screen, raised on load-more, and rolled back in onError.
     */
    private int pageIndex = 1;
    /**
     * Search text passed to every GetList call; it is overwritten from the host activity by
     * getSearchText or directly by onSearchChange.
     */
    private String Content = "";
    private int PosType;
    private int UsedType;
    /**
     * Defaults to 5 when the argument is absent; it is only checked in the no-order submit branch.
     */
    private int Limit;

    /**
     * Read from the host activity's intent rather than this fragment's arguments; when non-null,
     * submit switches to order mode with an exact count.
     */
    private AgentOrderBean.RecordsBean orderBean;

    private int TerminalType;

    /**
     * Membership is decided by getId, so the same terminal is matched even when a reload creates
     * new bean objects; rows therefore keep their check icon across paging and refresh.
     */
    private List<TerminalActivatedBean.RecordsBean> tempSelect = new ArrayList<>();// 临时选择机具

    @Override
    public int getLayoutId() {
        return R.layout.fragment_terminal_mult;
    }


    /**
     * Routes the four bound views; the two scan views share scanBarCode and differ only by request
     * code.
     */
    @OnClick({R.id.tvCheck, R.id.tvSubmit, R.id.tvTerminalNoStart, R.id.tvTerminalNoEnd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCheck:// 查看已选机具
                showSelectDialog();
                break;
            case R.id.tvSubmit:// 下发
                // Guards both submit modes, so neither the distribute call nor the receiver screen
                // ever gets an empty id string.
                if (tempSelect.size() == 0) {
                    T.showShort(context, "请选择机具");
                    return;
                }

                if (this.orderBean != null) {// 下发 固定数量的机具
                    // Example: an order count of 3 with 3 selected calls AgentDistribute with the
                    // order id, the order's user id and the joined ids; 2 selected shows a dialog
                    // with both numbers instead.
                    if (this.orderBean.getCount() == tempSelect.size()) {
                        getP().AgentDistribute(orderBean.getId(), this.orderBean.getUserId(), getIds());
                    } else {
                        showCountErrorDialog(String.format("订单需要下发%d台，您已选(%d)台", this.orderBean.getCount(), tempSelect.size()));
                    }
                } else {// 任意下发，只检查是否是Limit的整数倍
                    // Example with Limit 5: 12 selected leaves 12 % 5 = 2 and shows the error,
                    // while 10 selected opens the receiver screen whose result comes back through
                    // onActivityResult.
                    if (tempSelect.size() % Limit != 0) {
                        showCountErrorDialog(String.format("下发机具的数量必须是%d的倍数，您已选（%d）台机具", Limit, tempSelect.size()));
                    } else {
                        Router.newIntent(getActivity())
                                .putString("Ids", getIds())
                                .putInt("TerminalType", TerminalType)
                                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                                .to(TerminalReceiverActivity.class)
                                .launch();
                    }
                }
                break;
            case R.id.tvTerminalNoStart:// 扫起始终端号
                // The request code is what onActivityResult uses to decide which text view
                // receives the scanned value.
                scanBarCode(REQUEST_CODE_SCAN_START);
                break;
            case R.id.tvTerminalNoEnd:// 扫结束终端号
                scanBarCode(REQUEST_CODE_SCAN_END);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Type, limit and usage state come from the fragment arguments, each with a default when
        // absent.
        PosType = getArguments().getInt("PosType", 0);// 机具型号
        Limit = getArguments().getInt("Limit", 5);// 限制下发个数
        UsedType = getArguments().getInt("UsedType", 0);// 机具 启用状态
        orderBean = getActivity().getIntent().getParcelableExtra("orderBean");// 订单
        TerminalType = getArguments().getInt("TerminalType", 0);

        //待分配机具列表
        (adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, TerminalActivatedBean.RecordsBean item) {
                holder.setImageResource(R.id.imgCheck, inSelect(item.getId()) ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
                holder.setText(R.id.tvModel, item.getPosName());
                holder.setText(R.id.tvSN, item.getSN());
                holder.setText(R.id.tvTerminal, item.getTerminalId());
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Toggles membership, redraws the tapped row, then lets onDataChange update the
                // counter and the select-all box.
                TerminalActivatedBean.RecordsBean item = TerminalUnAllocationFragment.this.adapter.getData().get(position);
                AddOrDelTempData(item);
                TerminalUnAllocationFragment.this.adapter.notifyItemChanged(position);
                onDataChange();
            }
        });
        // Tapping the empty view reloads the first page using the host activity's current search
        // text.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request; if the request fails, onError lowers it
                // again so the next load-more retries the same page.
                pageIndex++;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Load-more is turned back on here and onSuccess decides from the total count
                // whether it stays on.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more starts off and is only enabled once a successful page shows that more records
        // remain.
        smartRefreshLayout.setEnableLoadMore(false);

        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed filters out the setChecked calls made by onDataChange, so only a real
                // tap bulk-changes the selection. Without it, unselecting one row would uncheck
                // the box and drop the whole page.
                if (buttonView.isPressed()) {
                    // 当前页全部加入或移出临时集合
                    AddOrDelAllTempData(isChecked);
                    onDataChange();
                }
            }
        });
        // First load of page 1 with an empty search.
        getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
    }


    @Override
    public void onSuccess(@Nullable TerminalActivatedBean data) {
        // Both are finished because this callback cannot tell whether a refresh or a load-more
        // triggered it.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the list (refresh, search, reload) and later pages append to it.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }

            // Example with a page size of 10: on page 3 with a total of 25, 30 >= 25 disables
            // load-more; on page 2, 20 < 25 keeps it on.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null response clears the list, which shows the empty view and hides the operation
            // bar.
            adapter.setList(new ArrayList<>());
        }
        layOperation.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        onDataChange();
    }

    // 根据一段码找到所有的机具
    @Override
    public void onGetRegionTerminalSuccess(@NonNull String data) {
        // The returned string is passed as Ids unchanged, so this path skips both tempSelect and
        // the Limit multiple check.
        Router.newIntent(getActivity())
                .putString("Ids", data)
                .putInt("TerminalType", TerminalType)
                .requestCode(AppConstant.INTENT_NORMAL_REQUEST)
                .to(TerminalReceiverActivity.class)
                .launch();
    }

    @Override
    public void onGetRegionTerminalError(@Nullable String data) {
        MDDialogUtils.showDialog(getActivity(), "温馨提示", "" + data, null);
    }

    @Override
    public void onDistributeSuccess(@Nullable String data) {
        T.showShort(context, "下发成功");
        // Closes the host activity after a successful distribution, so no reload is needed here.
        getActivity().finish();
    }

    @Override
    public void onError(String message) {
        // The page is rolled back only for a failed load-more; a failed refresh keeps pageIndex at
        // 1.
        if (smartRefreshLayout.getState() == RefreshState.Loading && pageIndex > 1) {
            pageIndex--;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        T.showShort(context, message);
    }

    @Override
    public void onSearchChange(String searchText) {
        // Starts again from page 1 with the new text; tempSelect is left as is, so selections
        // survive a search.
        Content = searchText;
        pageIndex = 1;
        getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
    }


    @NotNull
    @Override
    public TerminalUnAllocationFP newP() {
        return new TerminalUnAllocationFP();
    }

    public String getSearchText() {
        // Casts the host activity to TerminalCenterV, so hosting this fragment in an activity that
        // does not implement it throws ClassCastException.
        Content = ((TerminalCenterV) getActivity()).onGetSearchText();
        return Content;
    }

    /**
     * Linear scan by id; it runs once per bound row and once per row in each onDataChange pass.
     */
    private boolean inSelect(int id) {
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            if (bean.getId() == id) return true;
        }
        return false;
    }

    /**
     * Toggles by id: it removes the first match or, if none is found, appends the item. The break
     * right after remove stops iterating a list that was just modified.
     */
    private void AddOrDelTempData(TerminalActivatedBean.RecordsBean item) {
        boolean isAdd = true;
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            if (bean.getId() == item.getId()) {
                isAdd = false;
                tempSelect.remove(bean);
                break;
            }
        }
        if (isAdd) {
            tempSelect.add(item);
        }
    }

    /**
     * Removes only the first bean with this id and does nothing if none matches.
     */
    private void DelOnly(int id) {
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            if (bean.getId() == id) {
                tempSelect.remove(bean);
                break;
            }
        }
    }

    /**
     * Acts only on the currently loaded rows; selected terminals from rows not in the adapter stay
     * in tempSelect either way.
     */
    private void AddOrDelAllTempData(boolean isAdd) {
        for (TerminalActivatedBean.RecordsBean bean : adapter.getData()) {
            if (inSelect(bean.getId())) {
                if (!isAdd) {// 删除时操作
                    DelOnly(bean.getId());
                }
            } else {
                if (isAdd) {// 添加时执行
                    tempSelect.add(bean);
                }
            }
        }
    }

    private void onDataChange() {
        for (TerminalActivatedBean.RecordsBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                tempSelect.add(bean);
            }
        }
        // The counter shows the whole selection, including rows not currently loaded, not just the
        // visible page.
        tvCheckNum.setText(tempSelect.size() + "");
        // The box shows checked when every loaded row is selected. An empty list never shows it
        // checked.
        boolean allSelected = !adapter.getData().isEmpty();
        for (TerminalActivatedBean.RecordsBean item : adapter.getData()) {
            if (!inSelect(item.getId())) {
                allSelected = false;
                break;
            }
        }
        check.setChecked(allSelected);
        // A full redraw is needed because a bulk toggle or a dialog delete can change the icons of
        // many rows at once.
        adapter.notifyDataSetChanged();
    }


    /**
     * 采用mylhyl CircleDialog展示已选机具
     */
    CircleDialog.Builder builder;

    private void showSelectDialog() {
        BaseQuickAdapter adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, TerminalActivatedBean.RecordsBean item) {
                holder.setText(R.id.tvName, item.getPosName());
                holder.setText(R.id.tvSN, item.getSN());
            }
        };
        adapter.setList(tempSelect);
        adapter.addChildClickViewIds(R.id.imgDel);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                // The row is removed from tempSelect by id and from the dialog list by position.
                // The title is then refreshed with the new count, the dialog closes once nothing
                // is left, and onDataChange updates the main list's icons and counter.
                TerminalActivatedBean.RecordsBean record = (TerminalActivatedBean.RecordsBean) adapter.getData().get(i);
                DelOnly(record.getId());
                adapter.remove(i);
                builder.setTitle(String.format("已选机具（%d）", tempSelect.size())).refresh();
                if (tempSelect.size() == 0) {
                    builder.dismiss();
                }
                onDataChange();
            }
        });
        // A new builder is created for each showing, which replaces the field used by the delete
        // listener above.
        builder = new CircleDialog.Builder();
        builder.configDialog(params -> {
                    params.backgroundColorPress = Color.CYAN;//按钮按下背景颜色
                    params.gravity = Gravity.CENTER; //设置Dialog在布局的位置
                }
        ).setTitle(String.format("已选机具（%d）", tempSelect.size())).configItems(params -> {
            params.dividerHeight = 1;
        }).setItems(adapter, new LinearLayoutManager(context)).show(getChildFragmentManager());
    }

    /**
     * 采用material-dialog展示已选机具
     */
    private void showSelectedDialog() {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        View customLayout = LayoutInflater.from(context).inflate(R.layout.dialog_unallocation, null, false);
        RecyclerView dialogRecycler = customLayout.findViewById(R.id.recycler_view);
        DialogCustomViewExtKt.customView(dialog, 0, customLayout, true, true, true, true);
        BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.dialog_item_unallocation) {
            @Override
            protected void convert(@NotNull BaseViewHolder holder, TerminalActivatedBean.RecordsBean item) {
                holder.setText(R.id.tvName, item.getPosName());
                holder.setText(R.id.tvSN, item.getSN());
            }
        };
        dialogRecycler.setLayoutManager(new LinearLayoutManager(context));
        dialogRecycler.addItemDecoration(new MyItemDecoration(context, RecyclerView.VERTICAL, R.drawable.divider_20, true));
        dialogRecycler.setAdapter(adapter);
        adapter.setList(tempSelect);
        dialog.title(0, "已选机具");
        dialog.show();
    }

    /**
     * Both buttons only close the dialog; the selection is left for the user to adjust.
     */
    private void showCountErrorDialog(String tips) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(0, "提示");
        dialog.message(0, tips, null);
        dialog.positiveButton(0, "重选", materialDialog -> null);
        dialog.negativeButton(0, "取消", materialDialog -> null);
        dialog.show();
    }


    /**
     * 实例化扫码activity
     * 进行扫码
     */
    public static final int REQUEST_CODE_SCAN_START = 1;
    public static final int REQUEST_CODE_SCAN_END = 2;

    /**
     * Extra keys put on the scanner intent: a title and a flag for continuous scanning.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";

    private void scanBarCode(int requestCode) {
        getRxPermissions()
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // A partial grant is treated the same as a refusal, and the scanner is not
                        // opened.
                        if (!all) {
                            T.showShort(context, "授权拒绝");
                            return;
                        }
                        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeBasic();
                        Intent selector = new Intent(context, BarCodeActivity.class);
                        selector.putExtra(KEY_TITLE, "扫码");
                        // 不连续扫码
                        selector.putExtra(KEY_IS_CONTINUOUS, false);
                        ActivityCompat.startActivityForResult(context, selector, requestCode, optionsCompat.toBundle());
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String tips = "授权拒绝";
                        // When the user has permanently refused, the permission settings screen is
                        // opened and the toast asks for manual enabling.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                            tips += "，请手动开启权限";
                        }
                        T.showShort(context, tips);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The receiver screen's result is checked first: the sent terminals are no longer
        // unallocated, so the selection is cleared and page 1 reloads with the current search
        // text.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            tempSelect.clear();
            pageIndex = 1;
            getP().GetList(PosType, UsedType, TerminalType, pageIndex, Content);
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // An empty or missing scan value only shows a toast and leaves the previous text
                // in place.
                String result = CameraScan.parseScanResult(data);
                if (requestCode == REQUEST_CODE_SCAN_START) {// 扫描起始码
                    if (TextUtils.isEmpty(result)) {
                        T.showShort(context, "扫码失败");
                    } else {
                        tvTerminalNoStart.setText(result);
                        // The range lookup waits until both numbers are present, so scanning them
                        // in either order works.
                        checkScan();
                    }
                } else if (requestCode == REQUEST_CODE_SCAN_END) {// 扫描终止码
                    if (TextUtils.isEmpty(result)) {
                        T.showShort(context, "扫码失败");
                    } else {
                        tvTerminalNoEnd.setText(result);
                        checkScan();
                    }
                }
            }
        }
    }

    /**
     * Needs both numbers. They must share their first character and the start must be strictly
     * less than the end by String.compareTo before the range is requested.
     */
    private void checkScan() {
        String StartNo = tvTerminalNoStart.getText().toString().trim();
        String EndNo = tvTerminalNoEnd.getText().toString().trim();
        if (TextUtils.isEmpty(StartNo) || TextUtils.isEmpty(EndNo)) return;

        // Safe because both strings were checked as non-empty above.
        String start = StartNo.substring(0, 1);
        String end = EndNo.substring(0, 1);
        if (start.equals(end)) {
            // The comparison is lexicographic, not numeric: "A100" against "A099" passes, but
            // "A99" against "A100" is rejected because '9' sorts after '1'. Equal numbers are also
            // rejected.
            if (StartNo.compareTo(EndNo) < 0) {
                getP().GetRegionTerminals(PosType, TerminalType, StartNo, EndNo);
            } else {
                T.showLong(context, "结束终端号不大于起始终端号");
            }
        } else {
            T.showShort(context, "不是同一个系列");
        }
    }

    /**
     * Joins the selected ids with commas in selection order, e.g. 3,7,12; the trailing comma is
     * trimmed, and the result is empty when nothing is selected.
     */
    private String getIds() {
        String ids = "";
        for (TerminalActivatedBean.RecordsBean bean : tempSelect) {
            ids += bean.getId() + ",";
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }


}
