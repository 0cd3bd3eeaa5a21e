/*
 * Shows a paged, searchable list of terminals and lets the user build a selection that persists
 * across pages, then opens TerminalLuckTypeEditActivity with the chosen ids. The TerminalLuckP
 * presenter loads pages and calls back into onSuccess or onError, which update the adapter, the
 * paging state and the selection summary. Selection lives only in tempSelect and is matched by id,
 * so list reloads do not clear it. Scanning a start and an end terminal number asks the presenter
 * for that range, and its answer opens the same edit screen. When a launched screen returns
 * INTENT_NORMAL_RESULT, this screen closes.
 */
package com.garteza.superboss.uis;

import android.app.Activity;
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
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGAOnNoDoubleClickListener;
import cn.droidlover.xdroidmvp.kit.PermissionKit;
import cn.droidlover.xdroidmvp.router.Router;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CameraScan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.garteza.baselib.T;
import com.garteza.baselib.util.KeyboardUtils;
import com.garteza.superboss.R;
import com.garteza.superboss.model.LuckRateBean;
import com.garteza.superboss.model.TerminalActivatedBean;
import com.garteza.superboss.present.PosCountBean;
import com.garteza.superboss.present.TerminalLuckP;
import com.garteza.superboss.utils.AppConstant;
import com.garteza.superboss.utils.BarCodeActivity;
import com.garteza.superboss.utils.MDDialogUtils;
import com.garteza.superboss.utils.MyItemDecoration;
import com.garteza.superboss.view.TerminalLuckV;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TerminalLuckAllocationActivity extends LoginedActivity<TerminalLuckP> implements TerminalLuckV {

    /**
     * These request codes are also passed to scanBarCode as its type, so onActivityResult can tell
     * which text view the scanned value belongs in.
     */
    public static final int REQUEST_CODE_SCAN_START = 1;
    public static final int REQUEST_CODE_SCAN_END = 2;
    /**
     * Extra keys put on the scan intent sent to BarCodeActivity: the title to show and whether
     * scanning continues after one read.
     */
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";


    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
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

    /**
     * Row check icons come from tempSelect rather than from the row objects, so any change to
     * tempSelect needs a notify call to show up.
     */
    private BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder> adapter;

    /**
     * The page number is 1-based. Load-more increments it, refresh, search and the empty view
     * reset it to 1, and onError steps it back after a failed later page.
     */
    private int pageIndex = 1;
    /**
     * The search text sent with every GetList call; getSearchText refreshes it from the search box
     * before each refresh, load-more or empty-view reload.
     */
    private String Content = "";

    /**
     * PosType and TerminalType are read once from the intent and passed unchanged to every list
     * and range request.
     */
    private int PosType;
    private int TerminalType;

    /**
     * Selected terminals across all loaded pages. Entries are compared by getId, and setList on
     * the adapter does not touch this list.
     */
    private List<TerminalActivatedBean.RecordsBean> tempSelect = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_terminal_luck;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // If the extras are missing, PosType defaults to 1 and TerminalType to 0.
        PosType = getIntent().getIntExtra("PosType", 1);
        TerminalType = getIntent().getIntExtra("TerminalType", 0);
        toolbarTitleView.setTitle(getIntent().getStringExtra("title"));

        etSearch.setHint("搜索SN号、终端号");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search; other editor actions return
                // false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch();
                    return true;
                }
                return false;
            }
        });

        adapter = new BaseQuickAdapter<TerminalActivatedBean.RecordsBean, BaseViewHolder>(R.layout.item_machine) {
            @Override
            protected void convert(BaseViewHolder helper, final TerminalActivatedBean.RecordsBean entity) {
                // The icon is blue when the row's id is found in tempSelect, otherwise gray.
                helper.setImageResource(R.id.imgCheck, inSelect(entity.getId()) ? R.mipmap.icon_check_blue : R.mipmap.icon_check_gray);
                helper.setText(R.id.tvModel, entity.getPosName());
                helper.setText(R.id.tvSN, entity.getSN());
                helper.setText(R.id.tvTerminal, entity.getTerminalId());
            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener's adapter parameter is wildcard-typed, so the typed outer field is
                // used to get the RecordsBean.
                TerminalActivatedBean.RecordsBean item = TerminalLuckAllocationActivity.this.adapter.getData().get(position);
                AddOrDelTempData(item);
                // Redraw only this row, then update the counter and the select-all box through
                // onDataChange.
                TerminalLuckAllocationActivity.this.adapter.notifyItemChanged(position);
                onDataChange();
            }
        });

        View emptyView = LayoutInflater.from(context).inflate(R.layout.v_layout_empty_view, null, false);
        emptyView.setOnClickListener(new BGAOnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the empty view reloads the first page with whatever is currently in the
                // search box.
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, TerminalType, pageIndex, Content);
            }
        });

        adapter.setEmptyView(emptyView);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new MyItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_20, true));
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // onError decrements this again if the request fails, so the next load-more
                // retries the same page.
                pageIndex++;
                getSearchText();
                getP().GetList(PosType, TerminalType, pageIndex, Content);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Load-more may have been turned off after reaching the last page, so a refresh
                // turns it back on before reloading page 1.
                smartRefreshLayout.setEnableLoadMore(true);
                pageIndex = 1;
                getSearchText();
                getP().GetList(PosType, TerminalType, pageIndex, Content);
            }
        });
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Load-more stays off until onSuccess finds that more pages exist.
        smartRefreshLayout.setEnableLoadMore(false);


        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real tap changes the selection. onDataChange calls setChecked in code,
                // and without this check that call would add or remove every row.
                if (buttonView.isPressed()) {
                    AddOrDelAllTempData(isChecked);
                    onDataChange();
                }
            }
        });
        // The first load uses page 1 and an empty Content.
        getP().GetList(PosType, TerminalType, pageIndex, Content);
        //按钮
        tvSubmit.setText("确认修改");
    }

    @Override
    public TerminalLuckP newP() {
        return new TerminalLuckP(this, this);
    }


    @OnClick({R.id.tvCheck, R.id.tvSubmit,
            R.id.tvTerminalNoStart, R.id.tvTerminalNoEnd, R.id.imgSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCheck:
                // The selection dialog opens only when something is selected; otherwise a toast
                // asks the user to choose.
                if (tempSelect != null && !tempSelect.isEmpty()) {
                    getP().showSelectDialog(this, tempSelect);
                } else {
                    T.showShort(context, "请选择");
                }
                break;
            case R.id.tvSubmit:
                if (tempSelect.size() == 0) {
                    T.showShort(context, "请选择机具");
                    return;
                }
                // Launched with INTENT_NORMAL_REQUEST; if it returns INTENT_NORMAL_RESULT,
                // onActivityResult closes this screen.
                Router.newIntent(context).putString("Ids", getIds()).requestCode(AppConstant.INTENT_NORMAL_REQUEST).to(TerminalLuckTypeEditActivity.class).launch();
                break;
            case R.id.tvTerminalNoStart://扫码开始
                scanBarCode(REQUEST_CODE_SCAN_START);
                break;
            case R.id.tvTerminalNoEnd://扫码结束
                scanBarCode(REQUEST_CODE_SCAN_END);
                break;
            case R.id.imgSearch:
                onSearch();
                break;
        }
    }

    private void onSearch() {
        // Hides the keyboard, then searches for the trimmed text from page 1.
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
        // Both indicators are stopped on every response, whichever gesture started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the list and later pages append to it.
            if (pageIndex == 1) {
                adapter.setList(data.getRecords());
            } else {
                adapter.addData(data.getRecords());
            }
            // For example, with a page size of 10 and a total of 25, page 3 gives 30 >= 25, so
            // load-more is turned off; page 2 gives 20 < 25, so it stays on.
            if (pageIndex * AppConstant.PAGESIZE >= data.getTotalCount()) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        } else {
            // A null response empties the list, and the operation bar is then hidden.
            adapter.setList(new ArrayList<TerminalActivatedBean.RecordsBean>());
        }
        // The select, check and submit bar is shown only while the list has rows.
        layOperation.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
        onDataChange();
    }

    @Override
    public void onRateSuccess(List<LuckRateBean> data) {

    }

    @Override
    public void onGetRegionTerminalSuccess(String data) {
        //去改中奖类型
        Router.newIntent(context).putString("Ids", data).requestCode(AppConstant.INTENT_NORMAL_REQUEST).to(TerminalLuckTypeEditActivity.class).launch();
    }

    @Override
    public void onGetRegionTerminalError(String data) {
        MDDialogUtils.showDialog(this, "温馨提示", data + "", null);
    }


    @Override
    public void onChangeSuccess(String data) {

    }

    @Override
    public void onError(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Undoes the increment from onLoadMore; page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        T.showShort(context, msg);
    }


    /**
     * Setting Content and pageIndex first means the response lands in onSuccess as a replacement
     * of page 1.
     */
    public void onSearchChange(String content) {
        this.Content = content;
        pageIndex = 1;
        getP().GetList(PosType, TerminalType, pageIndex, Content);
    }

    public String getSearchText() {
        this.Content = onGetSearchText();
        return Content;
    }

    /**
     * Linear scan by id, so each call costs the size of the selection.
     */
    private boolean inSelect(int Id) {
        for (TerminalActivatedBean.RecordsBean item : tempSelect) {
            if (item.getId() == Id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles an item: it is removed if an entry with the same id exists, otherwise added.
     */
    private void AddOrDelTempData(TerminalActivatedBean.RecordsBean item) {
        boolean add = true;
        for (TerminalActivatedBean.RecordsBean temp : tempSelect) {
            if (temp.getId() == item.getId()) {
                add = false;
                // The loop stops right after the removal, since carrying on a for-each after
                // remove would throw ConcurrentModificationException.
                tempSelect.remove(temp);
                break;
            }
        }
        if (add) {
            tempSelect.add(item);
        }
    }


    /**
     * Only rows now in the adapter are affected; selected items that are not in the list keep
     * their state. Removal goes through the presenter's DelOnly with tempSelect and the id.
     */
    private void AddOrDelAllTempData(boolean isChecked) {
        for (TerminalActivatedBean.RecordsBean item : adapter.getData()) {
            if (inSelect(item.getId())) {
                if (!isChecked) {
                    getP().DelOnly(tempSelect, item.getId());
                }
            } else {
                if (isChecked) {
                    tempSelect.add(item);
                }
            }
        }
    }

    /**
     * Refreshes the selection summary: the count label, the select-all box and every row's icon.
     */
    @Override
    public void onDataChange() {
        for (TerminalActivatedBean.RecordsBean item : adapter.getData()) {
            if (item.isSelect()) {
                tempSelect.add(item);
            }
        }
        tvCheckNum.setText(tempSelect.size() + "");
        // An empty list never counts as all selected; otherwise the box is checked only if every
        // row's id is in tempSelect.
        boolean allSelected = !adapter.getData().isEmpty();
        for (TerminalActivatedBean.RecordsBean item : adapter.getData()) {
            if (!inSelect(item.getId())) {
                allSelected = false;
                break;
            }
        }
        // This setChecked is not a press, so the isPressed guard keeps it from starting a bulk
        // change.
        check.setChecked(allSelected);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(PosCountBean bean) {

    }


    private void showCountErrorDialog(String msg) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        MaterialDialog title = dialog.title(0, "提示");
        MaterialDialog message = title.message(0, msg, null);
        // Both button callbacks return null and do nothing else.
        MaterialDialog positiveButton = message.positiveButton(0, "重选", materialDialog -> null);
        MaterialDialog negativeButton = positiveButton.negativeButton(0, "取消", materialDialog -> null);
        negativeButton.show();
    }

    //调用扫码
    private void scanBarCode(final int type) {
        // Asks for camera permission. The scanner starts only when every requested permission is
        // granted, in single-scan mode, using type as the request code.
        getRxPermissions(PermissionKit.UsageType.SCAN)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeBasic();
                            Intent intent = new Intent(context, BarCodeActivity.class);
                            intent.putExtra(KEY_TITLE, "扫码");
                            intent.putExtra(KEY_IS_CONTINUOUS, false);
                            ActivityCompat.startActivityForResult(context, intent, type, optionsCompat.toBundle());
                        } else {
                            T.showShort(context, "部分授权");
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        String msg = "授权拒绝";
                        // When the user chose not to be asked again, the system permission
                        // settings screen is opened as well.
                        if (never) {
                            msg += "，请手动开启权限";
                            XXPermissions.startPermissionActivity(context, permissions);
                        }
                        T.showShort(context, msg);
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // INTENT_NORMAL_RESULT is checked before RESULT_OK, so a finished edit screen closes this
        // one whatever request code it carries.
        if (resultCode == AppConstant.INTENT_NORMAL_RESULT) {
            finish();
        } else if (resultCode == Activity.RESULT_OK && data != null) {
            // An empty scan result leaves the target text view unchanged and shows a failure
            // toast.
            String result = CameraScan.parseScanResult(data);//获取扫码回调
            if (requestCode == REQUEST_CODE_SCAN_START) {
                if (TextUtils.isEmpty(result)) {
                    T.showShort(context, "扫码失败");
                } else {
                    tvTerminalNoStart.setText(result);
                    checkScan();
                }
            } else if (requestCode == REQUEST_CODE_SCAN_END) {
                if (TextUtils.isEmpty(result)) {
                    T.showShort(context, "扫码失败");
                } else {
                    tvTerminalNoEnd.setText(result);
                    checkScan();
                }
            }
        }
    }

    /**
     * Runs after each scan but does nothing until both numbers are present. They must share the
     * same first character, and the start must sort before the end; then the presenter is asked
     * for the terminals in that range. The comparison is by characters, not by number, so "A0099"
     * is below "A0100", but "A99" is above "A100".
     */
    private void checkScan() {
        //扫码后开始判断
        String startNo = tvTerminalNoStart.getText().toString().trim();
        if (TextUtils.isEmpty(startNo)) {
            return;
        }
        String endNo = tvTerminalNoEnd.getText().toString().trim();
        if (TextUtils.isEmpty(endNo)) {
            return;
        }
        //判断起始或者结束
        String stastr = startNo.substring(0, 1);
        String endstr = endNo.substring(0, 1);
        if (!stastr.equals(endstr)) {
            T.showShort(context, "不是同一个系列");
            return;
        }
        if (startNo.compareTo(endNo) < 0) {
            getP().GetRegionTerminals(PosType, TerminalType, startNo, endNo);
        } else {
            T.showLong(context, "结束终端号不大于起始终端号");
        }
    }


    /**
     * Joins the selected ids with commas and drops the trailing one, for example ids 3 and 7 give
     * "3,7," and then "3,7"; an empty selection gives "".
     */
    private String getIds() {
        String ids = "";
        for (TerminalActivatedBean.RecordsBean temp : tempSelect) {
            ids += temp.getId() + ",";
        }
        return ids.endsWith(",") ? ids.substring(0, ids.length() - 1) : ids;
    }


}
